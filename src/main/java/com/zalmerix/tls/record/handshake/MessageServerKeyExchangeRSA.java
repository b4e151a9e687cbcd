/*
 * Parses an RSA server key exchange from a byte-array stream. The modulus and exponent are read as
 * two-byte-length-prefixed unsigned values, then the stream is reset so those same bytes are
 * captured as the raw signed message, and the signature is read after them. The modulus and
 * exponent become an RSAPublicKey through the provider's KeyFactory, while the other constructor
 * only stores a prebuilt message and signature for initMessage.
 */
package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.provider.KeyFactory;
import com.zalmerix.tls.record.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;

final class MessageServerKeyExchangeRSA extends HandshakeMessage {
	private RSAPublicKey publicKey;
	private byte[] message;
	private byte[] signature;

	MessageServerKeyExchangeRSA(byte[] message, byte[] signature) {
		this.message = message;
		this.signature = signature;
	}

	MessageServerKeyExchangeRSA(ByteArrayInputStream stream) throws IOException {
		Object unused1 = null;
		Object unused2 = null;

		byte[] modulusBytes = null;
		byte[] exponentBytes = null;
		modulusBytes = Util.readBytesLength16(stream, maxServerKeyExchangeComponentLength);
		if (modulusBytes == null) {
			throw new IOException(Resources.getMessage("280"));
		}
		exponentBytes = Util.readBytesLength16(stream, maxServerKeyExchangeComponentLength);
		if (exponentBytes == null) {
			throw new IOException(Resources.getMessage("280"));
		}

		stream.reset();

		// re-read the two length-prefixed parameters as the raw signed message
		this.message = new byte[modulusBytes.length + exponentBytes.length + 4];

		Util.readFully(this.message, stream);

		// Unlike the DH form, the signature is read unconditionally and with a limit argument of 0
		// instead of maxServerKeyExchangeComponentLength.
		this.signature = Util.readBytesLength16(stream, 0);

		BigInteger modulus = new BigInteger(1, modulusBytes);
		BigInteger exponent = new BigInteger(1, exponentBytes);

		try {
			this.publicKey = ((RSAPublicKey) KeyFactory.getInstance("RSA").createPublicKey(modulus,
					exponent));
		} catch (NoSuchAlgorithmException e) {
			// A missing RSA algorithm becomes an IOException carrying its text.
			WeblogicHandler.debugEaten(e);
			throw new IOException(e.toString());
		}
	}

	void initMessage() {
		try {
			initBuffer(this.message.length + this.signature.length);
			this.buffer.write(this.message);
			this.buffer.write(this.signature);
		} catch (IOException e) {
			WeblogicHandler.debugEaten(e);
		}
	}

	RSAPublicKey getPublicKey() {
		return this.publicKey;
	}

	int getHandshakeType() {
		return 12;
	}

	byte[] getRSAMessage() {
		return this.message;
	}

	byte[] getSignature() {
		return this.signature;
	}
}
