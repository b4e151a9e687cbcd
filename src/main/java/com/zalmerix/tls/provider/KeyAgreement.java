/*
 * Selects a built-in key agreement by name, ignoring case, and leaves the agreement steps to the
 * subclass returned. Callers depend only on the abstract methods, not on which implementation they
 * get.
 */
package com.zalmerix.tls.provider;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.provider.ka.ECCpresso_DHKeyAgreement;
import com.zalmerix.tls.provider.ka.ECCpresso_ECDHKeyAgreement;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * A key agreement of the library: "DiffieHellman" (or "DH") and "ECDH".
 */
public abstract class KeyAgreement {

	public static KeyAgreement getInstance(String algorithm) throws NoSuchAlgorithmException {
		try {
			// DiffieHellman and DH give the same implementation.
			if (algorithm.equalsIgnoreCase("DiffieHellman") || algorithm.equalsIgnoreCase("DH")) {
				return new ECCpresso_DHKeyAgreement();
			} else if (algorithm.equalsIgnoreCase("ECDH")) {
				return new ECCpresso_ECDHKeyAgreement();
			}
		} catch (Throwable t) {
			WeblogicHandler.debugEaten(t);
		}
		throw new NoSuchAlgorithmException(algorithm);
	}

	public abstract void init(Key key, SecureRandom random) throws InvalidKeyException;

	public abstract Key doPhase(Key key, boolean lastPhase)
			throws IllegalStateException, InvalidKeyException;

	public abstract byte[] generateSecret() throws IllegalStateException;

	public abstract String getAlgorithm();
}
