package com.zalmerix.tls.provider.spec;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.spec.KeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

/**
 * The standard encodings of the library's RSA keys (X.509 and PKCS#8), made by the JDK.
 */
final class RSAKeys {

	private RSAKeys() {
	}

	/**
	 * Null when the JDK rejects the values.
	 */
	static byte[] encodePublic(BigInteger n, BigInteger e) {
		return encode(new RSAPublicKeySpec(n, e), true);
	}

	/** PKCS#8 of a key with CRT parts when p is known, else of modulus and exponent. */
	static byte[] encodePrivate(BigInteger n, BigInteger e, BigInteger d, BigInteger p,
			BigInteger q, BigInteger dp, BigInteger dq, BigInteger qinv) {
		// The form is picked by p alone. With p given, all the CRT parts and e are passed to the
		// JDK.
		KeySpec spec = p == null ? new RSAPrivateKeySpec(n, d)
				: new RSAPrivateCrtKeySpec(n, e, d, p, q, dp, dq, qinv);
		return encode(spec, false);
	}

	/**
	 * Any failure gives null, unlike the decode methods, which throw.
	 */
	private static byte[] encode(KeySpec spec, boolean isPublic) {
		try {
			KeyFactory kf = KeyFactory.getInstance("RSA");
			return (isPublic ? (java.security.Key) kf.generatePublic(spec) : kf.generatePrivate(spec))
					.getEncoded();
		} catch (Exception ex) {
			return null;
		}
	}

	/** Reads a PKCS#8 RSA key. */
	static java.security.interfaces.RSAPrivateCrtKey decodePrivate(byte[] pkcs8) {
		try {
			// The cast assumes the JDK returns a key with CRT parts. Other keys end in
			// IllegalArgumentException.
			return (java.security.interfaces.RSAPrivateCrtKey) KeyFactory.getInstance("RSA")
					.generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(pkcs8));
		} catch (Exception ex) {
			throw new IllegalArgumentException(ex.getMessage());
		}
	}

	/** Reads an X.509 RSA public key. */
	static java.security.interfaces.RSAPublicKey decodePublic(byte[] x509) {
		try {
			// Malformed input and other failures become IllegalArgumentException.
			return (java.security.interfaces.RSAPublicKey) KeyFactory.getInstance("RSA")
					.generatePublic(new java.security.spec.X509EncodedKeySpec(x509));
		} catch (Exception ex) {
			throw new IllegalArgumentException(ex.getMessage());
		}
	}
}
