package com.zalmerix.tls.provider.spec;

import java.math.BigInteger;

/**
 * Diffie-Hellman domain parameters: prime p and generator g.
 */
public class DHParameters {

	private BigInteger p;

	private BigInteger g;

	/**
	 * Stored as given, with no check of p or g.
	 */
	public DHParameters(BigInteger p, BigInteger g) {
		this.p = p;
		this.g = g;
	}

	public BigInteger getP() {
		return p;
	}

	public BigInteger getG() {
		return g;
	}
}
