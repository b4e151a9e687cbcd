/*
 * Stand-in for the "ECC Presso" crypto toolkit (com.zalmerix.ecc), outside code that no package
 * registry serves: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.zalmerix.ecc.scheme;

import java.util.Random;

/**
 * A cryptographic transform chosen by name through the CryptoManager. Subclasses implement one of
 * the two <code>transform</code> forms; the other goes through it.
 */
public class CryptoTransform {

	/** The type name transforms are registered under. */
	public static final String TYPE = "CryptoTransform";

	protected String name;

	protected int mode;

	protected Object[] params;

	protected Random random;

	public CryptoTransform(String name) {
		this.name = name;
	}

	public void reset() {
	}

	/** Prepares the transform: mode 1 sign, 2 verify, 3 encrypt, 4 decrypt, 5 generate, 6/7 agree. */
	public void init(int mode, Object[] params, Random random) throws IllegalArgumentException {
		this.mode = mode;
		this.params = params;
		this.random = random;
	}

	public byte[] transform(byte[] in, int offset, int length, boolean last) {
		byte[] out = new byte[outputSize(length, last)];
		int n = transform(in, offset, length, out, 0, last);
		if (n == out.length) {
			return out;
		}
		byte[] result = new byte[n];
		System.arraycopy(out, 0, result, 0, n);
		return result;
	}

	public int transform(byte[] in, int offset, int length, byte[] out, int outOffset,
			boolean last) throws IllegalArgumentException, IllegalStateException {
		byte[] result = transform(in, offset, length, last);
		if (out != null) {
			System.arraycopy(result, 0, out, outOffset, result.length);
		}
		return result.length;
	}

	public Object transformToObject(byte[] in, int offset, int length, boolean last) {
		return transform(in, offset, length, last);
	}

	public boolean verify(byte[] signature, int offset, int length) {
		throw new IllegalStateException(name);
	}

	public int outputSize(int length, boolean last) throws IllegalStateException {
		return length;
	}
}
