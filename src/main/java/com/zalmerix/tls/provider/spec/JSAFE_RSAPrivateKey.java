/*
 * Pairs a JSAFE RSA private key with the numbers behind it in parts, ordered modulus, public
 * exponent, private exponent, p, q, dp, dq, qinv. The PKCS#8 and numeric constructors fill all
 * eight slots and, through set, load only the modulus and private exponent into a new JSAFE key;
 * the JSAFE-key constructor reads those two back into a three-slot array.
 */
package com.zalmerix.tls.provider.spec;

import com.rsa.jsafe.JSAFE_PrivateKey;

import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;

/**
 * An RSA private key of the JSAFE provider.
 */
public class JSAFE_RSAPrivateKey implements java.security.interfaces.RSAPrivateKey {

	private BigInteger[] parts;

	private JSAFE_PrivateKey key;

	/** From a PKCS#8 PrivateKeyInfo. */
	public JSAFE_RSAPrivateKey(byte[] encoding) {
		// Decoding fails with IllegalArgumentException when the bytes are not a PKCS#8 RSA key
		// with CRT parts.
		RSAPrivateCrtKey k = RSAKeys.decodePrivate(encoding);
		set(new BigInteger[] { k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(),
				k.getPrimeP(), k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(),
				k.getCrtCoefficient() });
	}

	public JSAFE_RSAPrivateKey(BigInteger modulus, BigInteger publicExponent,
			BigInteger privateExponent, BigInteger p, BigInteger q, BigInteger dp, BigInteger dq,
			BigInteger qinv) {
		set(new BigInteger[] { modulus, publicExponent, privateExponent, p, q, dp, dq, qinv });
	}

	public JSAFE_RSAPrivateKey(JSAFE_PrivateKey key) {
		this.key = key;
		try {
			byte[][] data = key.getKeyData("RSAPrivateKey");
			// Slot 1, the public exponent, is unknown here, and the short array makes getEncoded
			// write only the modulus and private exponent.
			parts = new BigInteger[] { new BigInteger(1, data[0]), null, new BigInteger(1, data[1]) };
		} catch (Exception ex) {
			throw new IllegalArgumentException(ex.getMessage());
		}
	}

	private void set(BigInteger[] parts) {
		this.parts = parts;
		try {
			key = JSAFE_PrivateKey.getInstance("RSA", "Java");
			// JSAFE receives the signed big-endian bytes of the modulus, then those of the private
			// exponent.
			key.setKeyData("RSAPrivateKey", new byte[][] { parts[0].toByteArray(),
					parts[2].toByteArray() });
		} catch (Exception ex) {
			throw new IllegalArgumentException(ex.getMessage());
		}
	}

	public JSAFE_PrivateKey getKey() {
		return key;
	}

	public BigInteger getModulus() {
		return parts[0];
	}

	public BigInteger getPrivateExponent() {
		return parts[2];
	}

	public String getAlgorithm() {
		return "RSA";
	}

	public String getFormat() {
		return "PKCS#8";
	}

	public byte[] getEncoded() {
		if (parts.length < 8) {
			return RSAKeys.encodePrivate(parts[0], null, parts[2], null, null, null, null, null);
		}
		return RSAKeys.encodePrivate(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5],
				parts[6], parts[7]);
	}
}
