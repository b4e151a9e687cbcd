package com.zalmerix.tls.event;

import java.util.EventListener;

/**
 * Told when a connection completes its handshake.
 */
public interface TLSHandshakeCompletedListener extends EventListener {

	/**
	 * The event's getConnection() gives the connection whose handshake finished.
	 */
	void handshakeCompleted(TLSHandshakeCompletedEvent event);
}
