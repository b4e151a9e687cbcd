/*
 * Stand-in for the RSA BSAFE Crypto-J toolkit (com.rsa.jsafe), which is outside code not served by
 * a package registry: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.rsa.jsafe;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;

/** RSA encryption: "RSA/PKCS1Block02Pad" (PKCS#1 v1.5) or "RSA/NoPad" (raw). */
public class JSAFE_AsymmetricCipher {

	private String transformation;

	private Cipher cipher;

	private ByteArrayOutputStream input = new ByteArrayOutputStream();

	private JSAFE_AsymmetricCipher(String transformation) {
		this.transformation = transformation;
	}

	/**
	 * The device argument is ignored in this stub, unlike Crypto-J, which uses it to choose the
	 * implementation; only the two listed algorithm names are accepted, and any other throws
	 * JSAFE_UnimplementedException.
	 */
	public static JSAFE_AsymmetricCipher getInstance(String algorithm, String device)
			throws JSAFE_UnimplementedException, JSAFE_InvalidParameterException {
		if ("RSA/PKCS1Block02Pad".equals(algorithm)) {
			return new JSAFE_AsymmetricCipher("RSA/ECB/PKCS1Padding");
		} else if ("RSA/NoPad".equals(algorithm)) {
			return new JSAFE_AsymmetricCipher("RSA/ECB/NoPadding");
		}
		throw new JSAFE_UnimplementedException(algorithm);
	}

	private void init(int mode, Key key, SecureRandom random) throws JSAFE_InvalidKeyException {
		try {
			cipher = Cipher.getInstance(transformation);
			if (random != null) {
				cipher.init(mode, key, random);
			} else {
				cipher.init(mode, key);
			}
			input.reset();
		} catch (GeneralSecurityException e) {
			throw new JSAFE_InvalidKeyException(e.getMessage());
		}
	}

	public void encryptInit(JSAFE_PublicKey key, SecureRandom random)
			throws JSAFE_InvalidUseException, JSAFE_InvalidKeyException {
		init(Cipher.ENCRYPT_MODE, key.toJava(), random);
	}

	public void decryptInit(JSAFE_PrivateKey key)
			throws JSAFE_InvalidUseException, JSAFE_InvalidKeyException {
		init(Cipher.DECRYPT_MODE, key.toJava(), null);
	}

	private byte[] update(byte[] b, int offset, int length) throws JSAFE_InvalidUseException {
		if (cipher == null) {
			throw new JSAFE_InvalidUseException(transformation);
		}
		input.write(b, offset, length);
		return new byte[0];
	}

	private byte[] doFinal() throws JSAFE_InvalidUseException, JSAFE_PaddingException {
		if (cipher == null) {
			throw new JSAFE_InvalidUseException(transformation);
		}
		try {
			return cipher.doFinal(input.toByteArray());
		} catch (GeneralSecurityException e) {
			throw new JSAFE_PaddingException(e.getMessage());
		} finally {
			input.reset();
		}
	}

	public byte[] encryptUpdate(byte[] b, int offset, int length)
			throws JSAFE_InputException, JSAFE_InvalidUseException {
		return update(b, offset, length);
	}

	public byte[] encryptFinal()
			throws JSAFE_InputException, JSAFE_InvalidUseException, JSAFE_PaddingException {
		return doFinal();
	}

	public byte[] decryptUpdate(byte[] b, int offset, int length)
			throws JSAFE_InputException, JSAFE_InvalidUseException {
		return update(b, offset, length);
	}

	public byte[] decryptFinal()
			throws JSAFE_InputException, JSAFE_InvalidUseException, JSAFE_PaddingException {
		return doFinal();
	}
}
