/*
 * Adapts a JDK MessageDigest to the library's digest type: the constructor looks the name up once,
 * and every update, digest, reset and length call passes to that single JDK instance, whose
 * running state is this object's state.
 */
package com.zalmerix.tls.provider.md;

import com.zalmerix.tls.provider.MessageDigest;

import java.security.NoSuchAlgorithmException;

/**
 * The built-in digests, computed by the JDK's digest of the same name.
 */
class JdkDigest extends MessageDigest implements Cloneable {

	private java.security.MessageDigest md;

	private String algorithm;

	JdkDigest(String algorithm) {
		this.algorithm = algorithm;
		try {
			md = java.security.MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public void update(byte b) {
		md.update(b);
	}

	public void update(byte[] b) {
		md.update(b);
	}

	public void update(byte[] b, int off, int len) {
		md.update(b, off, len);
	}

	public byte[] digest() {
		return md.digest();
	}

	public void reset() {
		md.reset();
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public int getDigestLength() {
		return md.getDigestLength();
	}

	public String toString() {
		return algorithm;
	}

	public Object clone() throws CloneNotSupportedException {
		JdkDigest copy = (JdkDigest) super.clone();
		// Copies the JDK digest as well, so the clone and the original hash independently from the
		// same partial input.
		copy.md = (java.security.MessageDigest) md.clone();
		return copy;
	}
}
