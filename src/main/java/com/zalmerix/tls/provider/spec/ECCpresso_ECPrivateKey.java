/*
 * Wraps an ECPrivateKeySpec as a Java private key: the algorithm is EC, and the PKCS#8 bytes come
 * from the spec's own getEncoded, so this class adds no encoding logic.
 */
package com.zalmerix.tls.provider.spec;

import com.zalmerix.ecc.spec.ECPrivateKeySpec;
import com.zalmerix.tls.provider.interfaces.ECPrivateKey;

/**
 * An elliptic-curve private key of the built-in (ECC Presso) provider.
 */
public class ECCpresso_ECPrivateKey implements ECPrivateKey {

	private ECPrivateKeySpec key;

	public ECCpresso_ECPrivateKey(ECPrivateKeySpec key) {
		this.key = key;
	}

	public ECPrivateKeySpec getKey() {
		return key;
	}

	public String getAlgorithm() {
		return "EC";
	}

	public String getFormat() {
		return "PKCS#8";
	}

	public byte[] getEncoded() {
		return key.getEncoded();
	}
}
