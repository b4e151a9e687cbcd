/*
 * Stand-in for the "ECC Presso" crypto toolkit (com.zalmerix.ecc), outside code that no package
 * registry serves: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.zalmerix.ecc.spec;

import com.zalmerix.ecc.interfaces.ECPrivateKey;

/** An elliptic-curve private key, held as a JCA key. */
public class ECPrivateKeySpec implements ECPrivateKey {

	private java.security.interfaces.ECPrivateKey key;

	public ECPrivateKeySpec(java.security.interfaces.ECPrivateKey key) {
		this.key = key;
	}

	public java.security.Key getJavaKey() {
		return key;
	}

	public byte[] getEncoded() {
		return key.getEncoded();
	}
}
