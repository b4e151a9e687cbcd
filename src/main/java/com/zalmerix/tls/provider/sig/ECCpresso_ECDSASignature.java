package com.zalmerix.tls.provider.sig;

import java.security.NoSuchAlgorithmException;

/**
 * The built-in ECDSA signature: 1 over a ready hash, 2 over the data with SHA-1.
 */
public final class ECCpresso_ECDSASignature extends JdkSignature {

	public ECCpresso_ECDSASignature(int type) throws NoSuchAlgorithmException {
		// Any type other than 1 gives SHA1withECDSA.
		super(type == 1 ? "NONEwithECDSA" : "SHA1withECDSA");
	}
}
