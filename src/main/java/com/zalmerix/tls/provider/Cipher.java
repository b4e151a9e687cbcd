/*
 * getInstance returns NullCipher for that name; otherwise, when the handler allows the JCE, it
 * maps the name to a JCE transformation and wraps the result, falling back to built-in subclasses
 * if the handler refuses it or the lookup fails. Wrapping instances delegate init, update and
 * doFinal to the JCE cipher, turning checked exceptions into unchecked ones.
 */
package com.zalmerix.tls.provider;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.provider.cipher.ECCpresso_AESCBCNoPad;
import com.zalmerix.tls.provider.cipher.ECCpresso_RC4;
import com.zalmerix.tls.provider.cipher.ECCpresso_RSACipher;
import com.zalmerix.tls.provider.cipher.JSAFE_RSA;
import com.zalmerix.tls.provider.cipher.NullCipher;
import com.zalmerix.tls.provider.cipher.des.ECCpresso_DESCBCNoPad;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A cipher of the library: the JCE's when the handler allows it, otherwise a built-in one. Names:
 * NullCipher, RC4, DES, DESede, AES (CBC, no padding), RSA/ECB/PKCS1Padding, RSA/ECB/NoPadding.
 * Modes: 1 encrypt, 2 decrypt.
 */
public class Cipher {

	private javax.crypto.Cipher jceCipher;

	private String jceAlgorithm;

	protected Cipher() {
	}

	private Cipher(javax.crypto.Cipher cipher, String algorithm) {
		jceCipher = cipher;
		jceAlgorithm = algorithm;
	}

	public static Cipher getInstance(String algorithm) throws NoSuchAlgorithmException {
		if (algorithm.equalsIgnoreCase("NullCipher")) {
			return new NullCipher();
		}
		String rsa = null;
		if (algorithm.equalsIgnoreCase("RSA/ECB/PKCS1Padding")) {
			rsa = "RSA/ECB/PKCS1Padding";
		} else if (algorithm.equalsIgnoreCase("RSA/ECB/NoPadding")) {
			rsa = "RSA/ECB/NoPadding";
		}
		if (WeblogicHandler.useJCEProvider()) {
			try {
				// Example: RC4 becomes ARCFOUR with no mode, AES becomes AES/CBC/NoPadding and
				// DESede becomes DESede/CBC/NoPadding; the key algorithm is kept for building the
				// SecretKeySpec in init.
				String keyAlgorithm = algorithm.equalsIgnoreCase("RC4") ? "ARCFOUR" : algorithm;
				String transformation = rsa != null ? rsa
						: keyAlgorithm.equals("ARCFOUR") ? keyAlgorithm : keyAlgorithm + "/CBC/NoPadding";
				javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(transformation);
				// A cipher the handler does not accept is dropped and the built-in path is tried.
				if (WeblogicHandler.isSupported(cipher)) {
					return new Cipher(cipher, keyAlgorithm);
				}
			} catch (GeneralSecurityException e) {
				WeblogicHandler.debugEaten(e);
			}
		}
		try {
			if (rsa != null) {
				// Any failure building the first RSA implementation, errors included, falls back
				// to the second.
				try {
					return new JSAFE_RSA(rsa);
				} catch (Throwable t) {
					WeblogicHandler.debugEaten(t);
					return new ECCpresso_RSACipher(rsa);
				}
			} else if (algorithm.equalsIgnoreCase("RC4")) {
				return new ECCpresso_RC4();
			} else if (algorithm.equalsIgnoreCase("AES")) {
				return new ECCpresso_AESCBCNoPad();
			} else if (algorithm.equalsIgnoreCase("DES")) {
				return new ECCpresso_DESCBCNoPad("DES");
			} else if (algorithm.equalsIgnoreCase("DESede")) {
				return new ECCpresso_DESCBCNoPad("TDES");
			}
		} catch (Throwable t) {
			WeblogicHandler.debugEaten(t);
		}
		throw new NoSuchAlgorithmException(algorithm);
	}

	public int getBlockSize() {
		return jceCipher.getBlockSize();
	}

	public void init(int opmode, Key key) throws InvalidKeyException {
		init(opmode, key, (SecureRandom) null);
	}

	public void init(int opmode, Key key, byte[] iv) {
		try {
			SecretKeySpec spec = new SecretKeySpec(key.getEncoded(), jceAlgorithm);
			// A stream cipher reports block size 0 and is initialised without an IV; otherwise
			// only the first block-size bytes of iv are used, so iv must hold at least that many.
			if (iv == null || jceCipher.getBlockSize() == 0) {
				jceCipher.init(opmode, spec);
			} else {
				jceCipher.init(opmode, spec, new IvParameterSpec(iv, 0, jceCipher.getBlockSize()));
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	public void init(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		if (random == null) {
			jceCipher.init(opmode, key);
		} else {
			jceCipher.init(opmode, key, random);
		}
	}

	public byte[] update(byte[] input) {
		return update(input, 0, input.length);
	}

	public byte[] update(byte[] input, int offset, int length) {
		// The JCE returns null when no output is ready yet, for example while a block cipher
		// buffers a partial block; callers always get an array.
		byte[] out = jceCipher.update(input, offset, length);
		return out == null ? new byte[0] : out;
	}

	public byte[] doFinal(byte[] input) {
		return doFinal(input, 0, input.length);
	}

	public byte[] doFinal(byte[] input, int offset, int length) {
		if (jceCipher == null) {
			return update(input, offset, length);
		}
		try {
			// With NoPadding, input that is not a whole number of blocks fails here and surfaces
			// as IllegalStateException.
			return jceCipher.doFinal(input, offset, length);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
