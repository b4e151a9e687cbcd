package com.zalmerix.tls.record.handshake;

import com.zalmerix.tls.interfaceimpl.TLSSystem;
import com.zalmerix.tls.provider.Cipher;
import com.zalmerix.tls.provider.MessageDigest;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;

/**
 * A state of the handshake: it handles the next handshake message and moves the handler on.
 */
abstract class HandshakeState {

	protected HandshakeHandler handler;

	HandshakeState(HandshakeHandler handler) {
		this.handler = handler;
	}

	/** Handles a message; one not expected in this state ends the handshake. */
	abstract void handle(HandshakeMessage message) throws Exception;

	/** Sends unexpected_message. */
	void unexpected() throws Exception {
		handler.fireAlert(2, 10);
	}

	/** MD5 followed by SHA-1 of the concatenated parts, as signed in key exchanges. */
	static byte[] md5sha(byte[][] parts) throws Exception {
		// Both digests see the same parts in the same order.
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		MessageDigest sha = MessageDigest.getInstance("SHA");
		for (int i = 0; i < parts.length; i++) {
			md5.update(parts[i]);
			sha.update(parts[i]);
		}
		return concat(md5.digest(), sha.digest());
	}

	static byte[] concat(byte[] a, byte[] b) {
		byte[] r = new byte[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	/** An RSA signature with PKCS#1 block type 1 over the raw hashes. */
	byte[] rsaSign(PrivateKey key, byte[] hashes) throws Exception {
		// The modulus length in bytes, for example 1024 bits gives 128 and 1025 bits gives 129.
		int length = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
		Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
		rsa.init(1, key, TLSSystem.getRandomNumberGenerator());
		// The 36 hash bytes are padded directly, with no algorithm identifier, as SSL 3.0 and TLS
		// 1.0/1.1 sign them.
		return rsa.doFinal(handler.addPKCS1Padding(length, hashes));
	}

	/** Checks an RSA signature made by <code>rsaSign</code>. */
	boolean rsaVerify(PublicKey key, byte[] hashes, byte[] signature) throws Exception {
		Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
		rsa.init(2, key, TLSSystem.getRandomNumberGenerator());
		byte[] block = rsa.doFinal(signature);
		int length = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
		// Raw RSA output can lose leading zero bytes; a PKCS#1 block starts with 00, so it is
		// left-padded to the modulus length first.
		if (block.length < length) {
			block = concat(new byte[length - block.length], block);
		}
		return MessageDigest.isEqual(hashes, handler.removePKCS1Padding(block));
	}
}
