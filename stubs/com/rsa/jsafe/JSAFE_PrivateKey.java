/*
 * Stand-in for the RSA BSAFE Crypto-J toolkit (com.rsa.jsafe), which is outside code not served by
 * a package registry: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.rsa.jsafe;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.RSAPrivateKeySpec;

/** An RSA private key; its "RSAPrivateKey" key data is { modulus, private exponent }. */
public class JSAFE_PrivateKey {

	private byte[][] keyData;

	public static JSAFE_PrivateKey getInstance(String algorithm, String device)
			throws JSAFE_UnimplementedException {
		if (!"RSA".equals(algorithm)) {
			throw new JSAFE_UnimplementedException(algorithm);
		}
		return new JSAFE_PrivateKey();
	}

	public byte[][] getKeyData(String format) throws JSAFE_InvalidUseException {
		if (!"RSAPrivateKey".equals(format)) {
			throw new JSAFE_InvalidUseException(format);
		}
		return keyData;
	}

	public void setKeyData(String format, byte[][] keyData) throws JSAFE_InvalidKeyException {
		if (!"RSAPrivateKey".equals(format) || keyData == null || keyData.length < 2) {
			throw new JSAFE_InvalidKeyException(format);
		}
		this.keyData = keyData;
	}

	/** The key as a JCA key. */
	PrivateKey toJava() throws JSAFE_InvalidKeyException {
		try {
			return KeyFactory.getInstance("RSA").generatePrivate(new RSAPrivateKeySpec(
					new BigInteger(1, keyData[0]), new BigInteger(1, keyData[1])));
		} catch (Exception e) {
			throw new JSAFE_InvalidKeyException(e.getMessage());
		}
	}
}
