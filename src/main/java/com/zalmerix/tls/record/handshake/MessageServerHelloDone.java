package com.zalmerix.tls.record.handshake;

/**
 * ServerHelloDone (14): the end of the server's hello flight.
 */
final class MessageServerHelloDone extends HandshakeMessage {

	void initMessage() {
		// The body is empty, so the whole message is 0E 00 00 00.
		initBuffer(0);
	}

	int getHandshakeType() {
		return 14;
	}
}
