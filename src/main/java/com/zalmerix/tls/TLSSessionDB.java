package com.zalmerix.tls;

/**
 * The cache of resumable sessions: keyed by the peer identifier on the client side and by the
 * session ID on the server side.
 */
public interface TLSSessionDB {

	TLSSession get(Object key);

	/**
	 * Store under the same kind of key that get will later be called with.
	 */
	void put(Object key, TLSSession session);

	void remove(Object key);
}
