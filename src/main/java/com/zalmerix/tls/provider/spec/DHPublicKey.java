/*
 * Holds a Diffie-Hellman public value y together with p and g, kept in a DHParameterSpec so the
 * JDK's DH interfaces can read them.
 */
package com.zalmerix.tls.provider.spec;

import java.math.BigInteger;

import javax.crypto.spec.DHParameterSpec;

/**
 * A Diffie-Hellman public key: y with the domain parameters p and g.
 */
public class DHPublicKey implements javax.crypto.interfaces.DHPublicKey {

	private BigInteger y;

	private DHParameterSpec params;

	public DHPublicKey(BigInteger y, BigInteger p, BigInteger g) {
		this.y = y;
		this.params = new DHParameterSpec(p, g);
	}

	public BigInteger getY() {
		return y;
	}

	public BigInteger getP() {
		return params.getP();
	}

	public BigInteger getG() {
		return params.getG();
	}

	public DHParameterSpec getParams() {
		return params;
	}

	public String getAlgorithm() {
		return "DH";
	}

	/**
	 * Format and encoding are both null, so a peer's value must be taken from getY rather than
	 * getEncoded.
	 */
	public String getFormat() {
		return null;
	}

	public byte[] getEncoded() {
		return null;
	}
}
