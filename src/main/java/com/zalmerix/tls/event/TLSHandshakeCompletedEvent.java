/*
 * Carries the connection that finished its handshake to TLSHandshakeCompletedListener
 * implementations.
 */
package com.zalmerix.tls.event;

import com.zalmerix.tls.TLSConnection;

import java.util.EventObject;

/**
 * Tells that a connection completed its handshake.
 */
public class TLSHandshakeCompletedEvent extends EventObject {

	public TLSHandshakeCompletedEvent(TLSConnection connection) {
		super(connection);
	}

	public TLSConnection getConnection() {
		// The cast holds because the constructor only takes a TLSConnection.
		return (TLSConnection) getSource();
	}
}
