/*
 * Stand-in for the "ECC Presso" crypto toolkit (com.zalmerix.ecc), outside code that no package
 * registry serves: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.zalmerix.ecc.rsa;

import com.zalmerix.ecc.scheme.CryptoTransform;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;

/**
 * RSA key generation: init(5, { Integer modulusBits }, random), then transformToObject gives
 * { RSAPrivateKey, RSAPublicKey }.
 */
public class RSAKeyGen extends CryptoTransform {

	public RSAKeyGen() {
		super("RSAKEYGEN");
	}

	public Object transformToObject(byte[] in, int offset, int length, boolean last) {
		try {
			KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
			int bits = ((Integer) params[0]).intValue();
			if (random instanceof SecureRandom) {
				kpg.initialize(bits, (SecureRandom) random);
			} else {
				kpg.initialize(bits);
			}
			RSAPrivateCrtKey key = (RSAPrivateCrtKey) kpg.generateKeyPair().getPrivate();
			BigInteger n = key.getModulus();
			return new Object[] {
					new RSAPrivateKey(n, key.getPrivateExponent(), key.getPrimeP(), key.getPrimeQ()),
					new RSAPublicKey(n, key.getPublicExponent()) };
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
