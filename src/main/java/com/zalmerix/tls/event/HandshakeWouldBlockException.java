package com.zalmerix.tls.event;

/**
 * Thrown when a handshake step needs peer data that has not arrived yet (non-blocking I/O).
 */
public class HandshakeWouldBlockException extends Exception {

	/**
	 * No message or cause is set; the exception type alone signals that the step must wait for
	 * more peer data.
	 */
	public HandshakeWouldBlockException() {
	}
}
