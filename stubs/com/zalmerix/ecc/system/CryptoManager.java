/*
 * Stand-in for the "ECC Presso" crypto toolkit (com.zalmerix.ecc), outside code that no package
 * registry serves: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.zalmerix.ecc.system;

import com.zalmerix.ecc.interfaces.ECKey;
import com.zalmerix.ecc.interfaces.ECParams;
import com.zalmerix.ecc.interfaces.ECPrivateKey;
import com.zalmerix.ecc.rsa.RSAPrivateKey;
import com.zalmerix.ecc.rsa.RSAPublicKey;
import com.zalmerix.ecc.scheme.CryptoTransform;
import com.zalmerix.ecc.spec.ECPrivateKeySpec;
import com.zalmerix.ecc.spec.ECPublicKeySpec;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hands out transforms by name: AES, ARC4, DES (DES and TDES), RSA (PKCS#1 v1.5 encryption and
 * signatures, raw RSA), DH, DHKEYGEN, ECDH, KEYGEN and KEYFAC (EC), RSAKEYFAC, SHA-1, and the
 * schemes added by name.
 */
public final class CryptoManager {

	private static final Map SCHEMES = new HashMap();

	private CryptoManager() {
	}

	/** Registers a transform class by name. */
	public static void addScheme(String name, String interfaceClass, String implClass,
			Object unused) {
		synchronized (SCHEMES) {
			SCHEMES.put(name, implClass);
		}
	}

	public static Object getInstance(String type, String name) {
		String impl;
		synchronized (SCHEMES) {
			impl = (String) SCHEMES.get(name);
		}
		if (impl != null) {
			try {
				return Class.forName(impl).newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException(name);
			}
		}
		if ("AES".equals(name) || "ARC4".equals(name) || "DES".equals(name)) {
			return new SymmetricTransform(name);
		} else if ("RSA".equals(name)) {
			return new RSATransform();
		} else if ("SHA-1".equals(name)) {
			return new DigestTransform(name);
		} else if ("DH".equals(name) || "DHKEYGEN".equals(name) || "ECDH".equals(name)
				|| "KEYGEN".equals(name) || "KEYFAC".equals(name) || "RSAKEYFAC".equals(name)) {
			return new KeyTransform(name);
		}
		throw new IllegalArgumentException(name);
	}

	private static java.security.SecureRandom secure(java.util.Random random) {
		return random instanceof java.security.SecureRandom
				? (java.security.SecureRandom) random : new java.security.SecureRandom();
	}

	/** AES-CBC, RC4 and DES/3DES-CBC without padding. */
	static final class SymmetricTransform extends CryptoTransform {

		private Cipher cipher;

		SymmetricTransform(String name) {
			super(name);
		}

		public void init(int mode, Object[] params, java.util.Random random) {
			super.init(mode, params, random);
			int op = mode == 3 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
			try {
				if ("ARC4".equals(name)) {
					cipher = Cipher.getInstance("ARCFOUR");
					cipher.init(op, new SecretKeySpec((byte[]) params[0], "ARCFOUR"));
					return;
				}
				String alg = "AES";
				byte[] key;
				if ("TDES/CBC".equals(params[0])) {
					alg = "DESede";
					byte[][] parts = (byte[][]) params[2];
					key = new byte[24];
					for (int i = 0; i < 3; i++) {
						System.arraycopy(parts[i], 0, key, 8 * i, 8);
					}
				} else {
					alg = "DES/CBC".equals(params[0]) ? "DES" : "AES";
					key = (byte[]) params[2];
				}
				byte[] iv = params.length > 3 ? (byte[]) params[3]
						: new byte["AES".equals(alg) ? 16 : 8];
				cipher = Cipher.getInstance(alg + "/CBC/NoPadding");
				cipher.init(op, new SecretKeySpec(key, alg), new IvParameterSpec(iv));
			} catch (Exception e) {
				throw new IllegalArgumentException(e.getMessage());
			}
		}

		public byte[] transform(byte[] in, int offset, int length, boolean last) {
			byte[] out = cipher.update(in, offset, length);
			return out == null ? new byte[0] : out;
		}
	}

	/** A message digest over the JDK's. */
	static final class DigestTransform extends CryptoTransform {

		private java.security.MessageDigest md;

		DigestTransform(String name) {
			super(name);
			try {
				md = java.security.MessageDigest.getInstance(name);
			} catch (Exception e) {
				throw new IllegalArgumentException(name);
			}
		}

		public void init(int mode, Object[] params, java.util.Random random) {
			super.init(mode, params, random);
			md.reset();
		}

		public byte[] transform(byte[] in, int offset, int length, boolean last) {
			if (length > 0) {
				md.update(in, offset, length);
			}
			return last ? md.digest() : new byte[0];
		}
	}

	/**
	 * RSA. Modes 3 and 4 encrypt and decrypt ("EME-PKCS1-v1_5-*" or "RawExpRsa"); modes 1 and 2
	 * sign and verify, "EMSA-PKCS1-v1_5-Encode" over the digest scheme named first in the
	 * instance parameters, or "RawRSA" over an already padded block.
	 */
	static final class RSATransform extends CryptoTransform {

		private static final Map DIGEST_INFO = new HashMap();

		static {
			DIGEST_INFO.put("SHA-1", new BigInteger("3021300906052b0e03021a05000414", 16));
			DIGEST_INFO.put("MD5", new BigInteger("3020300c06082a864886f70d020505000410", 16));
			DIGEST_INFO.put("MD2", new BigInteger("3020300c06082a864886f70d020205000410", 16));
		}

		private ByteArrayOutputStream data = new ByteArrayOutputStream();

		private CryptoTransform digest;

		private String digestName;

		private byte[] result;

		RSATransform() {
			super("RSA");
		}

		public void init(int mode, Object[] params, java.util.Random random) {
			super.init(mode, params, random);
			data.reset();
			digest = null;
			if ("EMSA-PKCS1-v1_5-Encode".equals(params[1])) {
				digestName = (String) ((Object[]) params[2])[0];
				digest = (CryptoTransform) getInstance(TYPE, digestName);
				digest.init(mode, null, random);
			}
		}

		private java.security.Key key() throws Exception {
			KeyFactory kf = KeyFactory.getInstance("RSA");
			if (params[0] instanceof RSAPublicKey) {
				RSAPublicKey k = (RSAPublicKey) params[0];
				return kf.generatePublic(new RSAPublicKeySpec(k.n(), k.e()));
			}
			RSAPrivateKey k = (RSAPrivateKey) params[0];
			return kf.generatePrivate(new RSAPrivateKeySpec(k.n(), k.d()));
		}

		public byte[] transform(byte[] in, int offset, int length, boolean last) {
			if (digest != null) {
				byte[] hash = digest.transform(in, offset, length, last);
				if (!last) {
					return new byte[0];
				}
				byte[] prefix = ((BigInteger) DIGEST_INFO.get(digestName)).toByteArray();
				data.write(prefix, 0, prefix.length);
				data.write(hash, 0, hash.length);
			} else if (length > 0) {
				data.write(in, offset, length);
			}
			if (!last) {
				return new byte[0];
			}
			byte[] input = data.toByteArray();
			data.reset();
			try {
				java.security.Key key = key();
				if (mode == 2) {
					result = input;
					return new byte[0];
				}
				if (mode == 1 && digest != null) {
					Signature s = Signature.getInstance("NONEwithRSA");
					s.initSign((java.security.PrivateKey) key, secure(random));
					s.update(input);
					return s.sign();
				}
				if (mode == 1) {
					BigInteger n = ((RSAKey) key).getModulus();
					BigInteger d = ((RSAPrivateKey) params[0]).d();
					return fixed(new BigInteger(1, input).modPow(d, n), (n.bitLength() + 7) / 8);
				}
				String padding = "RawExpRsa".equals(params[1]) ? "NoPadding" : "PKCS1Padding";
				Cipher c = Cipher.getInstance("RSA/ECB/" + padding);
				c.init(mode == 3 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, secure(random));
				return c.doFinal(input);
			} catch (Exception e) {
				throw new IllegalStateException(e.getMessage());
			}
		}

		private static byte[] fixed(BigInteger value, int length) {
			byte[] b = value.toByteArray();
			byte[] out = new byte[length];
			int n = Math.min(b.length, length);
			System.arraycopy(b, b.length - n, out, length - n, n);
			return out;
		}

		public boolean verify(byte[] signature, int offset, int length) {
			try {
				RSAPublicKey k = (RSAPublicKey) params[0];
				BigInteger recovered = new BigInteger(1, signature).modPow(k.e(), k.n());
				int size = (k.n().bitLength() + 7) / 8;
				byte[] expected = result;
				if (digest != null) {
					byte[] block = new byte[size - 1];
					block[0] = 1;
					for (int i = 1; i < block.length - expected.length - 1; i++) {
						block[i] = (byte) 0xff;
					}
					System.arraycopy(expected, 0, block, block.length - expected.length,
							expected.length);
					expected = block;
				}
				return recovered.equals(new BigInteger(1, expected));
			} catch (RuntimeException e) {
				return false;
			}
		}
	}

	/** Diffie-Hellman and elliptic-curve key agreement, generation and decoding. */
	static final class KeyTransform extends CryptoTransform {

		KeyTransform(String name) {
			super(name);
		}

		public byte[] transform(byte[] in, int offset, int length, boolean last) {
			try {
				if ("DH".equals(name)) {
					BigInteger p = new BigInteger(1, (byte[]) params[0]);
					BigInteger y = new BigInteger(1, (byte[]) params[1]);
					BigInteger x = new BigInteger(1, (byte[]) params[2]);
					return y.modPow(x, p).toByteArray();
				}
				KeyAgreement ka = KeyAgreement.getInstance("ECDH");
				ka.init(((ECKey) params[0]).getJavaKey());
				ka.doPhase(((ECKey) params[1]).getJavaKey(), true);
				return ka.generateSecret();
			} catch (Exception e) {
				throw new IllegalStateException(e.getMessage());
			}
		}

		public Object transformToObject(byte[] in, int offset, int length, boolean last) {
			try {
				if ("DHKEYGEN".equals(name)) {
					BigInteger p = new BigInteger(1, (byte[]) params[0]);
					BigInteger g = new BigInteger(1, (byte[]) params[2]);
					BigInteger x;
					do {
						x = new BigInteger(p.bitLength() - 1, secure(random));
					} while (x.signum() == 0);
					return new Object[] { x.toByteArray(), g.modPow(x, p).toByteArray() };
				} else if ("KEYGEN".equals(name)) {
					KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
					kpg.initialize(new ECGenParameterSpec(((ECParams) params[0]).getName()),
							secure(random));
					KeyPair pair = kpg.generateKeyPair();
					return new ECKey[] {
							new ECPrivateKeySpec((java.security.interfaces.ECPrivateKey) pair.getPrivate()),
							new ECPublicKeySpec((java.security.interfaces.ECPublicKey) pair.getPublic()) };
				}
				byte[] der = new byte[length];
				System.arraycopy(in, offset, der, 0, length);
				if ("RSAKEYFAC".equals(name)) {
					java.security.interfaces.RSAPublicKey k = (java.security.interfaces.RSAPublicKey)
							KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
					return new RSAPublicKey(k.getModulus(), k.getPublicExponent());
				}
				KeyFactory kf = KeyFactory.getInstance("EC");
				if (params[0] == ECPrivateKey.class) {
					return new ECPrivateKeySpec((java.security.interfaces.ECPrivateKey)
							kf.generatePrivate(new PKCS8EncodedKeySpec(der)));
				}
				return new ECPublicKeySpec((java.security.interfaces.ECPublicKey)
						kf.generatePublic(new X509EncodedKeySpec(der)));
			} catch (Exception e) {
				throw new IllegalArgumentException(e.getMessage());
			}
		}
	}
}
