/*
 * Wraps an ECPublicKeySpec as a Java public key: getEncoded() returns the spec's X.509 bytes, and
 * getEncoded(int) writes the bare point from the spec's JDK key, with each coordinate padded to
 * the field's byte length.
 */
package com.zalmerix.tls.provider.spec;

import com.zalmerix.ecc.spec.ECPublicKeySpec;
import com.zalmerix.tls.provider.interfaces.ECPublicKey;

/**
 * An elliptic-curve public key of the built-in (ECC Presso) provider.
 */
public class ECCpresso_ECPublicKey implements ECPublicKey {

	private ECPublicKeySpec key;

	public ECCpresso_ECPublicKey(ECPublicKeySpec key) {
		this.key = key;
	}

	public ECPublicKeySpec getKey() {
		return key;
	}

	public String getAlgorithm() {
		return "EC";
	}

	public String getFormat() {
		return "X.509";
	}

	public byte[] getEncoded() {
		return key.getEncoded();
	}

	/** The point alone: form 4 uncompressed (04, x, y), form 2 compressed (02 or 03, x). */
	public byte[] getEncoded(int form) {
		java.security.spec.ECPoint w = ((java.security.interfaces.ECPublicKey) key.getJavaKey()).getW();
		// Field bits are rounded up to whole bytes: 256 bits gives 32, so form 4 is 65 bytes and
		// form 2 is 33.
		int size = (((java.security.interfaces.ECPublicKey) key.getJavaKey()).getParams().getCurve()
				.getField().getFieldSize() + 7) / 8;
		byte[] out = new byte[form == 2 ? 1 + size : 1 + 2 * size];
		out[0] = (byte) (form == 2 ? (w.getAffineY().testBit(0) ? 3 : 2) : 4);
		put(w.getAffineX(), out, 1, size);
		if (form != 2) {
			put(w.getAffineY(), out, 1 + size, size);
		}
		return out;
	}

	private static void put(java.math.BigInteger value, byte[] out, int offset, int size) {
		byte[] b = value.toByteArray();
		int n = Math.min(b.length, size);
		// Right-aligns the last n bytes, which drops a sign byte added by toByteArray and leaves
		// zero padding in front of a short value.
		System.arraycopy(b, b.length - n, out, offset + size - n, n);
	}
}
