/*
 * Stand-in for the application server's exception (com.bea.sslplus) raised when the socket fails
 * during a handshake with client authentication.
 */
package com.bea.sslplus;

import java.net.SocketException;

public class TwoWaySSLHandshakeStageSocketException extends SocketException {

	public TwoWaySSLHandshakeStageSocketException(String message, Throwable cause) {
		super(message);
		initCause(cause);
	}
}
