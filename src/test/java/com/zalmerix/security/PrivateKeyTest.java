package com.zalmerix.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalmerix.TestKeys;
import com.zalmerix.security.pkcs.pkcs8.PrivateKeyInfo;
import com.zalmerix.security.sslplus.EncryptedPrivateKey;

import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.RSAPrivateKey;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.junit.Test;

/** Reading PKCS#8 and password-encrypted private keys. */
public class PrivateKeyTest {

	@Test
	public void readsPkcs8Keys() throws Exception {
		RSAPrivateKey rsa = (RSAPrivateKey) TestKeys.key("rsa");
		PrivateKeyInfo info = new PrivateKeyInfo();
		info.decode(rsa.getEncoded());
		RSAPrivateKey read = (RSAPrivateKey) info.getPrivateKey();
		assertEquals(rsa.getModulus(), read.getModulus());
		assertEquals(rsa.getPrivateExponent(), read.getPrivateExponent());

		KeyPairGenerator kpg = KeyPairGenerator.getInstance("DSA");
		kpg.initialize(1024);
		DSAPrivateKey dsa = (DSAPrivateKey) kpg.generateKeyPair().getPrivate();
		info = new PrivateKeyInfo();
		info.decode(dsa.getEncoded());
		DSAPrivateKey readDsa = (DSAPrivateKey) info.getPrivateKey();
		assertEquals(dsa.getX(), readDsa.getX());
		assertEquals(dsa.getParams().getP(), readDsa.getParams().getP());
	}

	@Test
	public void encryptsAndReadsPrivateKey() throws Exception {
		PrivateKey key = TestKeys.key("rsa");
		byte[] encoded = new EncryptedPrivateKey(key.getEncoded(), "secret", new SecureRandom()).encode();

		// the JDK reads what the library wrote
		EncryptedPrivateKeyInfo jdk = new EncryptedPrivateKeyInfo(encoded);
		Cipher cipher = Cipher.getInstance(jdk.getAlgName());
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(jdk.getAlgName())
				.generateSecret(new PBEKeySpec("secret".toCharArray())), jdk.getAlgParameters());
		assertArrayEquals(key.getEncoded(), jdk.getKeySpec(cipher).getEncoded());

		EncryptedPrivateKey read = new EncryptedPrivateKey();
		read.decode(encoded);
		assertArrayEquals(key.getEncoded(), read.getPrivateKey("secret"));
		assertNull(read.getPrivateKey("wrong"));
	}
}
