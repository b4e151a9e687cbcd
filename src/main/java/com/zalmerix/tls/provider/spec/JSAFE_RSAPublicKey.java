/*
 * Pairs a JSAFE RSA public key with its modulus and public exponent. The X.509 and numeric
 * constructors create the JSAFE key through set, while the JSAFE-key constructor reads the two
 * numbers back from its key data, so the getters and getEncoded never consult JSAFE.
 */
package com.zalmerix.tls.provider.spec;

import com.rsa.jsafe.JSAFE_PublicKey;

import java.math.BigInteger;

/**
 * An RSA public key of the JSAFE provider.
 */
public class JSAFE_RSAPublicKey implements java.security.interfaces.RSAPublicKey {

	private BigInteger modulus;

	private BigInteger publicExponent;

	private JSAFE_PublicKey key;

	/** From an X.509 SubjectPublicKeyInfo. */
	public JSAFE_RSAPublicKey(byte[] encoding) {
		java.security.interfaces.RSAPublicKey k = RSAKeys.decodePublic(encoding);
		set(k.getModulus(), k.getPublicExponent());
	}

	public JSAFE_RSAPublicKey(BigInteger modulus, BigInteger publicExponent) {
		set(modulus, publicExponent);
	}

	public JSAFE_RSAPublicKey(JSAFE_PublicKey key) {
		this.key = key;
		byte[][] data = key.getKeyData();
		// Key data is read as unsigned magnitudes, so a leading zero byte written by the set path
		// does not change the value.
		modulus = new BigInteger(1, data[0]);
		publicExponent = new BigInteger(1, data[1]);
	}

	private void set(BigInteger n, BigInteger e) {
		modulus = n;
		publicExponent = e;
		try {
			key = JSAFE_PublicKey.getInstance("RSA", "Java");
			key.setKeyData(new byte[][] { n.toByteArray(), e.toByteArray() });
		} catch (Exception ex) {
			throw new IllegalArgumentException(ex.getMessage());
		}
	}

	public JSAFE_PublicKey getKey() {
		return key;
	}

	public BigInteger getModulus() {
		return modulus;
	}

	public BigInteger getPublicExponent() {
		return publicExponent;
	}

	public String getAlgorithm() {
		return "RSA";
	}

	public String getFormat() {
		return "X.509";
	}

	public byte[] getEncoded() {
		return RSAKeys.encodePublic(modulus, publicExponent);
	}
}
