/*
 * Stand-in for the RSA BSAFE Crypto-J toolkit (com.rsa.jsafe), which is outside code not served by
 * a package registry: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.rsa.jsafe;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

/** An RSA public key; its key data is { modulus, public exponent }. */
public class JSAFE_PublicKey {

	private byte[][] keyData;

	public static JSAFE_PublicKey getInstance(String algorithm, String device)
			throws JSAFE_UnimplementedException {
		if (!"RSA".equals(algorithm)) {
			throw new JSAFE_UnimplementedException(algorithm);
		}
		return new JSAFE_PublicKey();
	}

	public byte[][] getKeyData() {
		return keyData;
	}

	public void setKeyData(byte[][] keyData) throws JSAFE_InvalidKeyException {
		if (keyData == null || keyData.length < 2) {
			throw new JSAFE_InvalidKeyException("RSAPublicKey");
		}
		this.keyData = keyData;
	}

	/** The key as a JCA key. */
	PublicKey toJava() throws JSAFE_InvalidKeyException {
		try {
			return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
					new BigInteger(1, keyData[0]), new BigInteger(1, keyData[1])));
		} catch (Exception e) {
			throw new JSAFE_InvalidKeyException(e.getMessage());
		}
	}
}
