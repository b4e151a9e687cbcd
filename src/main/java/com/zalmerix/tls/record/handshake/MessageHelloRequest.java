/*
 * Builds a handshake message with an empty body, reported as handshake type 0.
 */
package com.zalmerix.tls.record.handshake;

final class MessageHelloRequest extends HandshakeMessage {
	void initMessage() {
		initBuffer(0);
	}

	int getHandshakeType() {
		return 0;
	}
}
