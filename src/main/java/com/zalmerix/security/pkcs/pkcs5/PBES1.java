package com.zalmerix.security.pkcs.pkcs5;

import java.security.GeneralSecurityException;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * The PKCS#5 password-based encryption scheme 1 with "MD5/DES-CBC" (pbeWithMD5AndDES-CBC).
 * Constructed with a plain message and a random source it encrypts under a new salt; with an
 * encrypted message and its parameters it decrypts. A failure leaves the result null.
 */
public class PBES1 {

	private PBEParameter parameters;

	private byte[] plainMessage;

	private byte[] encryptedMessage;

	public PBES1(String algorithm, byte[] plain, String password, Random random,
			int iterationCount) {
		// Eight bytes, the size PBEParameter gives its salt.
		byte[] salt = new byte[8];
		random.nextBytes(salt);
		// Must be set before run, which reads the salt and count from parameters.
		parameters = new PBEParameter(salt, iterationCount);
		plainMessage = plain;
		encryptedMessage = run(Cipher.ENCRYPT_MODE, plain, password);
	}

	public PBES1(String algorithm, byte[] encrypted, String password, PBEParameter parameters) {
		// Must be set before run, which reads the salt and count from it.
		this.parameters = parameters;
		encryptedMessage = encrypted;
		plainMessage = run(Cipher.DECRYPT_MODE, encrypted, password);
	}

	/**
	 * Any GeneralSecurityException gives null, so a failed run shows up as a null message.
	 */
	private byte[] run(int mode, byte[] input, String password) {
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
			// The key comes from the password characters only; the salt and count come from
			// parameters.
			cipher.init(mode, factory.generateSecret(new PBEKeySpec(password.toCharArray())),
					new PBEParameterSpec(parameters.getSalt(), parameters.getIterationCount()));
			return cipher.doFinal(input);
		} catch (GeneralSecurityException e) {
			return null;
		}
	}

	public PBEParameter getParameters() {
		return parameters;
	}

	public byte[] getEncryptedMessage() {
		return encryptedMessage;
	}

	public byte[] getPlainMessage() {
		return plainMessage;
	}
}
