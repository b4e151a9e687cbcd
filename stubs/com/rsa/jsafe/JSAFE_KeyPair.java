/*
 * Stand-in for the RSA BSAFE Crypto-J toolkit (com.rsa.jsafe), which is outside code not served by
 * a package registry: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.rsa.jsafe;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;

/** RSA key pair generation. */
public class JSAFE_KeyPair {

	private KeyPairGenerator generator;

	private KeyPair pair;

	/**
	 * The device argument is ignored in this stub, unlike Crypto-J, which uses it to choose the
	 * implementation; only "RSA" is accepted.
	 */
	public static JSAFE_KeyPair getInstance(String algorithm, String device)
			throws JSAFE_UnimplementedException, JSAFE_InvalidParameterException {
		if (!"RSA".equals(algorithm)) {
			throw new JSAFE_UnimplementedException(algorithm);
		}
		return new JSAFE_KeyPair();
	}

	/** Starts generation; <code>parameters</code> holds the modulus bits and public exponent. */
	public void generateInit(Object unused, int[] parameters, SecureRandom random)
			throws JSAFE_InvalidParameterException {
		try {
			generator = KeyPairGenerator.getInstance("RSA");
			RSAKeyGenParameterSpec spec = new RSAKeyGenParameterSpec(parameters[0],
					BigInteger.valueOf(parameters[1]));
			if (random != null) {
				generator.initialize(spec, random);
			} else {
				generator.initialize(spec);
			}
		} catch (Exception e) {
			throw new JSAFE_InvalidParameterException(e.getMessage());
		}
	}

	public void generate() throws JSAFE_InvalidUseException {
		if (generator == null) {
			throw new JSAFE_InvalidUseException("generateInit");
		}
		pair = generator.generateKeyPair();
	}

	public JSAFE_PublicKey getPublicKey() throws JSAFE_InvalidUseException {
		RSAPublicKey key = (RSAPublicKey) pair.getPublic();
		JSAFE_PublicKey result = new JSAFE_PublicKey();
		try {
			result.setKeyData(new byte[][] { key.getModulus().toByteArray(),
					key.getPublicExponent().toByteArray() });
		} catch (JSAFE_InvalidKeyException e) {
			throw new JSAFE_InvalidUseException(e.getMessage());
		}
		return result;
	}

	public JSAFE_PrivateKey getPrivateKey() throws JSAFE_InvalidUseException {
		RSAPrivateKey key = (RSAPrivateKey) pair.getPrivate();
		JSAFE_PrivateKey result = new JSAFE_PrivateKey();
		try {
			result.setKeyData("RSAPrivateKey", new byte[][] { key.getModulus().toByteArray(),
					key.getPrivateExponent().toByteArray() });
		} catch (JSAFE_InvalidKeyException e) {
			throw new JSAFE_InvalidUseException(e.getMessage());
		}
		return result;
	}
}
