/*
 * Adapts a JDK Signature of a given algorithm name to the library's signature type, passing every
 * call to one JDK instance. Callers must call initSign or initVerify before update, then finish
 * with sign or verify; the JDK instance holds that state and throws if the order is broken.
 */
package com.zalmerix.tls.provider.sig;

import com.zalmerix.tls.provider.Signature;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;

/**
 * The built-in DSA and ECDSA signatures, computed by the JDK's signature of the given name.
 */
class JdkSignature extends Signature {

	private java.security.Signature signature;

	JdkSignature(String algorithm) throws NoSuchAlgorithmException {
		signature = java.security.Signature.getInstance(algorithm);
	}

	public void initSign(PrivateKey privateKey, SecureRandom random) throws InvalidKeyException {
		// A null random lets the JDK pick its own source of randomness.
		if (random == null) {
			signature.initSign(privateKey);
		} else {
			signature.initSign(privateKey, random);
		}
	}

	public void initVerify(PublicKey publicKey) throws InvalidKeyException {
		signature.initVerify(publicKey);
	}

	public void update(byte b) throws SignatureException {
		signature.update(b);
	}

	public void update(byte[] b) throws SignatureException {
		signature.update(b);
	}

	public void update(byte[] b, int off, int len) throws SignatureException {
		signature.update(b, off, len);
	}

	public byte[] sign() throws SignatureException {
		return signature.sign();
	}

	public boolean verify(byte[] sigBytes) throws SignatureException {
		return signature.verify(sigBytes);
	}

	/**
	 * This is the JDK name, such as NONEwithDSA, not a name of the library.
	 */
	public String getAlgorithm() {
		return signature.getAlgorithm();
	}
}
