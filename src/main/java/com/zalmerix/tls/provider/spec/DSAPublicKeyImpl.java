/*
 * Holds a DSA public value y with p, q and g, and builds its X.509 encoding on demand by having
 * the JDK's DSA KeyFactory rebuild the key from these numbers.
 */
package com.zalmerix.tls.provider.spec;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.DSAParams;
import java.security.spec.DSAParameterSpec;
import java.security.spec.DSAPublicKeySpec;

/**
 * A DSA public key: y with the domain parameters p, q and g.
 */
public class DSAPublicKeyImpl implements java.security.interfaces.DSAPublicKey {

	private BigInteger y;

	private DSAParameterSpec params;

	/**
	 * Arguments come in the order p, q, g, y, unlike DSAPublicKeySpec, which takes y first.
	 */
	public DSAPublicKeyImpl(BigInteger p, BigInteger q, BigInteger g, BigInteger y) {
		this.y = y;
		this.params = new DSAParameterSpec(p, q, g);
	}

	public BigInteger getY() {
		return y;
	}

	public DSAParams getParams() {
		return params;
	}

	public String getAlgorithm() {
		return "DSA";
	}

	public String getFormat() {
		return "X.509";
	}

	public byte[] getEncoded() {
		// The key is rebuilt on each call, and any failure of the JDK KeyFactory yields null, not
		// an exception.
		try {
			return KeyFactory.getInstance("DSA").generatePublic(new DSAPublicKeySpec(y,
					params.getP(), params.getQ(), params.getG())).getEncoded();
		} catch (Exception e) {
			return null;
		}
	}
}
