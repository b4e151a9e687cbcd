/*
 * Holds a DSA private value x with p, q and g, and builds its PKCS#8 encoding on demand by having
 * the JDK's DSA KeyFactory rebuild the key from these numbers.
 */
package com.zalmerix.tls.provider.spec;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.DSAParams;
import java.security.spec.DSAParameterSpec;
import java.security.spec.DSAPrivateKeySpec;

/**
 * A DSA private key: x with the domain parameters p, q and g.
 */
public class DSAPrivateKeyImpl implements java.security.interfaces.DSAPrivateKey {

	private BigInteger x;

	private DSAParameterSpec params;

	/**
	 * Arguments come in the order p, q, g, x, unlike DSAPrivateKeySpec, which takes x first.
	 */
	public DSAPrivateKeyImpl(BigInteger p, BigInteger q, BigInteger g, BigInteger x) {
		this.x = x;
		this.params = new DSAParameterSpec(p, q, g);
	}

	public BigInteger getX() {
		return x;
	}

	public DSAParams getParams() {
		return params;
	}

	public String getAlgorithm() {
		return "DSA";
	}

	public String getFormat() {
		return "PKCS#8";
	}

	public byte[] getEncoded() {
		// The key is rebuilt on each call, and any failure of the JDK KeyFactory yields null, not
		// an exception.
		try {
			return KeyFactory.getInstance("DSA").generatePrivate(new DSAPrivateKeySpec(x,
					params.getP(), params.getQ(), params.getG())).getEncoded();
		} catch (Exception e) {
			return null;
		}
	}
}
