/*
 * Wraps the library's RSAPublicKey as a Java RSA public key; the modulus and exponent are read
 * from the wrapped key, and RSAKeys rebuilds the X.509 encoding from them on every call, giving
 * null if the JDK cannot build it.
 */
package com.zalmerix.tls.provider.spec;

import com.zalmerix.ecc.rsa.RSAPublicKey;

import java.math.BigInteger;

/**
 * An RSA public key of the built-in (ECC Presso) provider.
 */
public class ECCpresso_RSAPublicKey implements java.security.interfaces.RSAPublicKey {

	private RSAPublicKey key;

	public ECCpresso_RSAPublicKey(BigInteger modulus, BigInteger publicExponent) {
		this(new RSAPublicKey(modulus, publicExponent));
	}

	public ECCpresso_RSAPublicKey(RSAPublicKey key) {
		this.key = key;
	}

	public RSAPublicKey getKey() {
		return key;
	}

	public BigInteger getModulus() {
		return key.n();
	}

	public BigInteger getPublicExponent() {
		return key.e();
	}

	public String getAlgorithm() {
		return "RSA";
	}

	public String getFormat() {
		return "X.509";
	}

	public byte[] getEncoded() {
		return RSAKeys.encodePublic(key.n(), key.e());
	}
}
