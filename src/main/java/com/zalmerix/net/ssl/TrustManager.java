package com.zalmerix.net.ssl;

import java.security.cert.X509Certificate;

/**
 * Decides whether a peer's certificate chain is trusted after the library has checked it.
 */
public interface TrustManager {

	/**
	 * Called with the peer's chain and the library's validation result (0: valid); returns true
	 * to accept the chain.
	 */
	boolean certificateCallback(X509Certificate[] chain, int validateErr);
}
