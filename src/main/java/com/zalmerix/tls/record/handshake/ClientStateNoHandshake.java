package com.zalmerix.tls.record.handshake;

/**
 * The client before a handshake or after one: only a server's HelloRequest is expected, which
 * starts a new handshake.
 */
final class ClientStateNoHandshake extends HandshakeState {

	ClientStateNoHandshake(HandshakeHandler handler) {
		super(handler);
	}

	/**
	 * Only HelloRequest (type 0) is accepted; anything else is unexpected_message.
	 */
	void handle(HandshakeMessage message) throws Exception {
		if (message.getHandshakeType() != 0) {
			unexpected();
			return;
		}
		handler.startHandshake();
	}
}
