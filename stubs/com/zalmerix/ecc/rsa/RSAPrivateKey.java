/*
 * Stand-in for the "ECC Presso" crypto toolkit (com.zalmerix.ecc), outside code that no package
 * registry serves: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.zalmerix.ecc.rsa;

import java.math.BigInteger;

/** An RSA private key: modulus, private exponent and, when known, the CRT parts. */
public class RSAPrivateKey {

	private BigInteger n;

	private BigInteger d;

	private BigInteger p;

	private BigInteger q;

	public RSAPrivateKey(BigInteger n, BigInteger d, BigInteger p, BigInteger q) {
		this.n = n;
		this.d = d;
		this.p = p;
		this.q = q;
	}

	public BigInteger n() {
		return n;
	}

	public BigInteger d() {
		return d;
	}

	public BigInteger p() {
		return p;
	}

	public BigInteger q() {
		return q;
	}
}
