/*
 * Stand-in for the "ECC Presso" crypto toolkit (com.zalmerix.ecc), outside code that no package
 * registry serves: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.zalmerix.ecc.spec;

import com.zalmerix.ecc.interfaces.ECPublicKey;

/** An elliptic-curve public key, held as a JCA key. */
public class ECPublicKeySpec implements ECPublicKey {

	private java.security.interfaces.ECPublicKey key;

	public ECPublicKeySpec(java.security.interfaces.ECPublicKey key) {
		this.key = key;
	}

	public java.security.Key getJavaKey() {
		return key;
	}

	public byte[] getEncoded() {
		return key.getEncoded();
	}
}
