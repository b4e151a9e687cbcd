package com.zalmerix.tls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.zalmerix.TestKeys;
import com.zalmerix.tls.provider.Cipher;
import com.zalmerix.tls.provider.KeyAgreement;
import com.zalmerix.tls.provider.KeyPairGenerator;
import com.zalmerix.tls.provider.Mac;
import com.zalmerix.tls.provider.Signature;
import com.zalmerix.tls.provider.spec.DHParameters;
import com.zalmerix.tls.provider.spec.GenericKey;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;

/**
 * Crypto through the library's provider names, once over the JCE and once over the built-in
 * classes, checked against the JDK.
 */
public class ProviderTest {

	private static final String JCE = "com.bea.sslplus.useJCEProvider";

	@After
	public void restore() {
		System.clearProperty(JCE);
	}

	@Test
	public void jceProvider() throws Exception {
		cryptoThroughProviderNames();
	}

	@Test
	public void builtInProvider() throws Exception {
		System.setProperty(JCE, "false");
		cryptoThroughProviderNames();
	}

	private void cryptoThroughProviderNames() throws Exception {
		SecureRandom random = new SecureRandom();
		byte[] key = new byte[24];
		byte[] iv = new byte[16];
		byte[] data = new byte[64];
		random.nextBytes(key);
		random.nextBytes(iv);
		random.nextBytes(data);

		String[][] ciphers = { { "AES", "AES/CBC/NoPadding", "16" }, { "DESede", "DESede/CBC/NoPadding", "24" },
				{ "RC4", "ARCFOUR", "16" } };
		for (String[] c : ciphers) {
			byte[] k = java.util.Arrays.copyOf(key, Integer.parseInt(c[2]));
			String alg = c[0].equals("RC4") ? "ARCFOUR" : c[0];
			Cipher enc = Cipher.getInstance(c[0]);
			enc.init(1, new GenericKey(k, c[0]), iv);
			byte[] encrypted = enc.update(data);
			javax.crypto.Cipher jdk = javax.crypto.Cipher.getInstance(c[1]);
			if (c[0].equals("RC4")) {
				jdk.init(2, new SecretKeySpec(k, alg));
			} else {
				jdk.init(2, new SecretKeySpec(k, alg), new IvParameterSpec(iv, 0, enc.getBlockSize()));
			}
			assertArrayEquals(c[0], data, jdk.doFinal(encrypted));
			Cipher dec = Cipher.getInstance(c[0]);
			dec.init(2, new GenericKey(k, c[0]), iv);
			assertArrayEquals(c[0], data, dec.update(encrypted));
		}

		X509Certificate cert = TestKeys.certificate("rsa");
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(1, cert.getPublicKey(), random);
		byte[] secret = rsa.doFinal(key);
		rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(2, TestKeys.key("rsa"), random);
		assertArrayEquals(key, rsa.doFinal(secret));

		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new GenericKey(key));
		javax.crypto.Mac jdkMac = javax.crypto.Mac.getInstance("HmacSHA1");
		jdkMac.init(new SecretKeySpec(key, "HmacSHA1"));
		assertArrayEquals(jdkMac.doFinal(data), mac.doFinal(data));

		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(TestKeys.key("rsa"), random);
		signer.update(data);
		java.security.Signature verifier = java.security.Signature.getInstance("SHA1withRSA");
		verifier.initVerify(cert);
		verifier.update(data);
		assertTrue(verifier.verify(signer.sign()));

		DHParameters params = new DHParameters(new BigInteger(
				"fca682ce8e12caba26efccf7110e526db078b05edecbcd1eb4a208f3ae1617ae01f35b91a47e6df63413c5e12ed0899bcd132acd50d99151bdc43ee737592e17", 16),
				BigInteger.valueOf(2));
		KeyPair a = generate(params, random);
		KeyPair b = generate(params, random);
		assertArrayEquals(agree(a, b, random), agree(b, a, random));
	}

	private static KeyPair generate(DHParameters params, SecureRandom random) throws Exception {
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("DH");
		kpg.initialize(params, random);
		return kpg.genKeyPair();
	}

	private static byte[] agree(KeyPair mine, KeyPair theirs, SecureRandom random) throws Exception {
		KeyAgreement ka = KeyAgreement.getInstance("DiffieHellman");
		ka.init(mine.getPrivate(), random);
		ka.doPhase(theirs.getPublic(), true);
		return ka.generateSecret();
	}
}
