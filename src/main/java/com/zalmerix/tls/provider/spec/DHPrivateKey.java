/*
 * Holds a Diffie-Hellman private value x together with p and g, kept in a DHParameterSpec so the
 * JDK's DH interfaces can read them.
 */
package com.zalmerix.tls.provider.spec;

import java.math.BigInteger;

import javax.crypto.spec.DHParameterSpec;

/**
 * A Diffie-Hellman private key: x with the domain parameters p and g.
 */
public class DHPrivateKey implements javax.crypto.interfaces.DHPrivateKey {

	private BigInteger x;

	private DHParameterSpec params;

	public DHPrivateKey(BigInteger x, BigInteger p, BigInteger g) {
		this.x = x;
		this.params = new DHParameterSpec(p, g);
	}

	public BigInteger getX() {
		return x;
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
	 * There is no encoded form: format and encoding are both null, so code that needs the key must
	 * use getX and getParams.
	 */
	public String getFormat() {
		return null;
	}

	public byte[] getEncoded() {
		return null;
	}
}
