/*
 * Stand-in for the "ECC Presso" crypto toolkit (com.zalmerix.ecc), outside code that no package
 * registry serves: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.zalmerix.ecc.rsa;

import java.math.BigInteger;

/** An RSA public key (n, e). */
public class RSAPublicKey {

	private BigInteger n;

	private BigInteger e;

	public RSAPublicKey(BigInteger n, BigInteger e) {
		this.n = n;
		this.e = e;
	}

	public BigInteger n() {
		return n;
	}

	public BigInteger e() {
		return e;
	}
}
