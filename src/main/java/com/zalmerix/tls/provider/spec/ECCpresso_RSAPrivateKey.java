/*
 * Wraps the library's RSAPrivateKey as a Java RSA private key and keeps the public exponent beside
 * it, because only getEncoded uses that exponent.
 */
package com.zalmerix.tls.provider.spec;

import com.zalmerix.ecc.rsa.RSAPrivateKey;

import java.math.BigInteger;

/**
 * An RSA private key of the built-in (ECC Presso) provider.
 */
public class ECCpresso_RSAPrivateKey implements java.security.interfaces.RSAPrivateKey {

	private RSAPrivateKey key;

	private BigInteger publicExponent;

	private BigInteger[] crt;

	public ECCpresso_RSAPrivateKey(BigInteger modulus, BigInteger publicExponent,
			BigInteger privateExponent, BigInteger p, BigInteger q, BigInteger dp, BigInteger dq,
			BigInteger qinv) {
		this(new RSAPrivateKey(modulus, privateExponent, p, q), modulus, publicExponent);
		crt = new BigInteger[] { dp, dq, qinv };
	}

	public ECCpresso_RSAPrivateKey(RSAPrivateKey key, BigInteger modulus,
			BigInteger publicExponent) {
		this.key = key;
		this.publicExponent = publicExponent;
	}

	public RSAPrivateKey getKey() {
		return key;
	}

	public BigInteger getModulus() {
		return key.n();
	}

	public BigInteger getPrivateExponent() {
		return key.d();
	}

	public String getAlgorithm() {
		return "RSA";
	}

	public String getFormat() {
		return "PKCS#8";
	}

	public byte[] getEncoded() {
		BigInteger p = key.p();
		BigInteger q = key.q();
		// Without both primes only the modulus and d are encoded, and RSAKeys then ignores the
		// public exponent.
		if (p == null || q == null) {
			return RSAKeys.encodePrivate(key.n(), publicExponent, key.d(), null, null, null, null, null);
		}
		// Derived parts follow the CRT definitions dp = d mod (p-1), dq = d mod (q-1) and qinv =
		// q^-1 mod p; with p = 5, q = 11 and d = 27 these are 3, 7 and 1.
		BigInteger[] parts = crt != null ? crt : new BigInteger[] {
				key.d().mod(p.subtract(BigInteger.ONE)), key.d().mod(q.subtract(BigInteger.ONE)),
				q.modInverse(p) };
		return RSAKeys.encodePrivate(key.n(), publicExponent, key.d(), p, q, parts[0], parts[1],
				parts[2]);
	}
}
