package com.zalmerix.tls.provider.spec;

import com.zalmerix.ecc.spec.ECPublicKeySpec;
import com.zalmerix.tls.provider.interfaces.ECPublicKey;

/**
 * An elliptic-curve public key of the built-in (ECC Presso) provider.
 */
public class ECCpresso_ECPublicKey implements ECPublicKey {

	private ECPublicKeySpec key;

	public ECCpresso_ECPublicKey(ECPublicKeySpec key) {
		this.key = key;
	}

	public ECPublicKeySpec getKey() {
		return key;
	}

	public String getAlgorithm() {
		return "EC";
	}

	public String getFormat() {
		return "X.509";
	}

	public byte[] getEncoded() {
		return key.getEncoded();
	}
}
