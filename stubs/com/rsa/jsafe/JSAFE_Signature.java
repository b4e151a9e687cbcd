/*
 * Stand-in for the RSA BSAFE Crypto-J toolkit (com.rsa.jsafe), which is outside code not served by
 * a package registry: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.rsa.jsafe;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.Signature;

/**
 * PKCS#1 v1.5 RSA signatures, "<digest>/RSA/PKCS1Block01Pad" with NoDigest, SHA1, MD5 or MD2.
 * The data is buffered, so a signature object can be cloned at any point.
 */
public class JSAFE_Signature implements Cloneable {

	private String algorithm;

	private JSAFE_PrivateKey privateKey;

	private JSAFE_PublicKey publicKey;

	private SecureRandom random;

	private ByteArrayOutputStream data = new ByteArrayOutputStream();

	private JSAFE_Signature(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * The device argument is ignored here, whereas Crypto-J uses it to choose the implementation
	 * that serves the algorithm.
	 */
	public static JSAFE_Signature getInstance(String algorithm, String device)
			throws JSAFE_UnimplementedException, JSAFE_InvalidParameterException {
		String[] parts = algorithm.split("/");
		if (parts.length != 3 || !"RSA".equals(parts[1]) || !"PKCS1Block01Pad".equals(parts[2])) {
			throw new JSAFE_UnimplementedException(algorithm);
		}
		String digest = parts[0];
		if ("NoDigest".equals(digest)) {
			return new JSAFE_Signature("NONEwithRSA");
		} else if ("SHA1".equals(digest) || "MD5".equals(digest) || "MD2".equals(digest)) {
			return new JSAFE_Signature(digest + "withRSA");
		}
		throw new JSAFE_InvalidParameterException(algorithm);
	}

	public void signInit(JSAFE_PrivateKey key, SecureRandom random) {
		privateKey = key;
		this.random = random;
		data.reset();
	}

	public void signUpdate(byte[] b, int offset, int length) {
		data.write(b, offset, length);
	}

	public byte[] signFinal() throws JSAFE_InvalidUseException, JSAFE_InvalidKeyException {
		try {
			Signature signature = Signature.getInstance(algorithm);
			if (random != null) {
				signature.initSign(privateKey.toJava(), random);
			} else {
				signature.initSign(privateKey.toJava());
			}
			signature.update(data.toByteArray());
			return signature.sign();
		} catch (GeneralSecurityException e) {
			throw new JSAFE_InvalidUseException(e.getMessage());
		} finally {
			data.reset();
		}
	}

	public void verifyInit(JSAFE_PublicKey key, SecureRandom random) {
		publicKey = key;
		data.reset();
	}

	public void verifyUpdate(byte[] b, int offset, int length) {
		data.write(b, offset, length);
	}

	public boolean verifyFinal(byte[] b, int offset, int length)
			throws JSAFE_InvalidUseException, JSAFE_InvalidKeyException {
		try {
			Signature signature = Signature.getInstance(algorithm);
			signature.initVerify(publicKey.toJava());
			signature.update(data.toByteArray());
			return signature.verify(b, offset, length);
		} catch (GeneralSecurityException e) {
			throw new JSAFE_InvalidUseException(e.getMessage());
		} finally {
			data.reset();
		}
	}

	public Object clone() {
		JSAFE_Signature copy = new JSAFE_Signature(algorithm);
		copy.privateKey = privateKey;
		copy.publicKey = publicKey;
		copy.random = random;
		byte[] bytes = data.toByteArray();
		copy.data.write(bytes, 0, bytes.length);
		return copy;
	}
}
