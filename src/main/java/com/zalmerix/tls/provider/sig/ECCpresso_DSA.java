package com.zalmerix.tls.provider.sig;

import java.security.NoSuchAlgorithmException;

/**
 * The built-in DSA signature: over a ready SHA-1 hash (RAW) or over the data (SHA1).
 */
public final class ECCpresso_DSA extends JdkSignature {

	public static final int RAW = 1;

	public static final int SHA1 = 2;

	public ECCpresso_DSA(int type) throws NoSuchAlgorithmException {
		// Any type other than RAW gives SHA1withDSA. With NONEwithDSA the caller feeds the
		// finished SHA-1 hash.
		super(type == RAW ? "NONEwithDSA" : "SHA1withDSA");
	}
}
