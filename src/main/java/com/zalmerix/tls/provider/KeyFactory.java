package com.zalmerix.tls.provider;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1Integer;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;
import com.zalmerix.security.pkcs.pkcs8.PrivateKeyInfo;
import com.zalmerix.tls.provider.kf.DSAKeyFactory;
import com.zalmerix.tls.provider.kf.ECCpresso_ECKeyFactory;
import com.zalmerix.tls.provider.kf.ECCpresso_RSAKeyFactory;
import com.zalmerix.tls.provider.kf.JSAFE_RSAKeyFactory;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateParsingException;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;

/**
 * Builds the library's keys from their encodings: "RSA", "DSA", "EC" (or "ECDSA").
 */
public abstract class KeyFactory {

	public static KeyFactory getInstance(String algorithm) throws NoSuchAlgorithmException {
		try {
			if (algorithm.equalsIgnoreCase("RSA")) {
				// The first RSA implementation is tried, and the second is used if constructing it
				// fails.
				try {
					return new JSAFE_RSAKeyFactory();
				} catch (Throwable t) {
					WeblogicHandler.debugEaten(t);
					return new ECCpresso_RSAKeyFactory();
				}
			} else if (algorithm.equalsIgnoreCase("DSA")) {
				return new DSAKeyFactory();
			} else if (algorithm.equalsIgnoreCase("EC") || algorithm.equalsIgnoreCase("ECDSA")) {
				return new ECCpresso_ECKeyFactory();
			}
		} catch (Throwable t) {
			WeblogicHandler.debugEaten(t);
		}
		throw new NoSuchAlgorithmException(algorithm);
	}

	/** Builds a private key from <code>encoding</code> in the named format (null: PKCS#8). */
	public abstract PrivateKey createPrivateKey(byte[] encoding, String format);

	/** Builds a public key from its encoding. */
	public abstract PublicKey createPublicKey(byte[] encoding, String format);

	/** Builds a public key from modulus and exponent. */
	public abstract PublicKey createPublicKey(BigInteger modulus, BigInteger exponent);

	/** Reads the INTEGERs of a SEQUENCE. */
	private static BigInteger[] readIntegers(byte[] encoding, final int count)
			throws CertificateParsingException {
		final BigInteger[] values = new BigInteger[count];
		ASN1Sequence sequence = new ASN1Sequence() {
			protected void decodeContents(ASN1InputStream in) throws ASN1ParsingException {
				// Exactly count INTEGERs are decoded, in order.
				for (int i = 0; i < count; i++) {
					ASN1Integer value = new ASN1Integer();
					value.decode(in);
					values[i] = value.toBigInteger();
				}
			}
		};
		try {
			sequence.decode(encoding);
		} catch (ASN1ParsingException e) {
			// Parse errors are reported as CertificateParsingException.
			throw new CertificateParsingException(e.getMessage());
		}
		return values;
	}

	/** Reads a PKCS#1 RSAPrivateKey. */
	protected RSAPrivateCrtKeySpec decodePKCS1RSAPrivateKey(byte[] encoding)
			throws CertificateParsingException {
		BigInteger[] v = readIntegers(encoding, 9);
		// v[0] is the version and is skipped. The rest are modulus, public exponent, private
		// exponent, p, q, the two CRT exponents and the coefficient.
		return new RSAPrivateCrtKeySpec(v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8]);
	}

	/** Reads a PKCS#8 PrivateKeyInfo holding an RSA key. */
	protected RSAPrivateCrtKeySpec decodePKCS8RSAPrivateKey(byte[] encoding)
			throws CertificateParsingException {
		// The raw key inside the PKCS#8 wrapper is a PKCS#1 RSAPrivateKey.
		return decodePKCS1RSAPrivateKey(decodePKCS8(encoding).getRawKey());
	}

	/** Reads a PKCS#8 PrivateKeyInfo holding a DSA key; null if it holds none. */
	protected DSAPrivateKeySpec decodePKCS8DSAPrivateKey(byte[] encoding)
			throws CertificateParsingException {
		return decodePKCS8(encoding).getDSAKeySpec();
	}

	/** Reads an OpenSSL DSA key: SEQUENCE { version, p, q, g, y, x }. */
	protected DSAPrivateKeySpec decodePEMDSAPrivateKey(byte[] encoding)
			throws CertificateParsingException {
		BigInteger[] v = readIntegers(encoding, 6);
		// DSAPrivateKeySpec takes (x, p, q, g). The public value y in v[4] is not used.
		return new DSAPrivateKeySpec(v[5], v[1], v[2], v[3]);
	}

	private static PrivateKeyInfo decodePKCS8(byte[] encoding) throws CertificateParsingException {
		PrivateKeyInfo info = new PrivateKeyInfo();
		try {
			info.decode(encoding);
		} catch (ASN1ParsingException e) {
			throw new CertificateParsingException(e.getMessage());
		}
		return info;
	}
}
