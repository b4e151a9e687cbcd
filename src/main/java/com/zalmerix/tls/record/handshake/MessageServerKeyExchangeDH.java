/*
 * Parses a Diffie-Hellman server key exchange from a byte-array stream. p, g and y are each read
 * as a two-byte-length-prefixed unsigned value, then the stream is reset so the same bytes can be
 * re-read as the raw message the signature covers, followed by an optional signature. The values
 * yield a public key and a parameter object, while the other constructor only stores a prebuilt
 * message and signature for initMessage.
 */
package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.provider.spec.DHParameters;
import com.zalmerix.tls.provider.spec.DHPublicKey;
import com.zalmerix.tls.record.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;

final class MessageServerKeyExchangeDH extends HandshakeMessage {
	private BigInteger y;
	private BigInteger p;
	private BigInteger g;
	private DHPublicKey key;
	private DHParameters params;
	private byte[] message;
	private byte[] signature;

	MessageServerKeyExchangeDH(byte[] message, byte[] signature) {
		this.message = message;
		this.signature = signature;
	}

	MessageServerKeyExchangeDH(ByteArrayInputStream stream) throws IOException {
		Object unused1 = null;
		Object unused2 = null;
		byte[] gBytes = null;
		byte[] pBytes = null;
		pBytes = Util.readBytesLength16(stream, maxServerKeyExchangeComponentLength);
		if (pBytes == null) {
			throw new IOException(Resources.getMessage("280"));
		}
		gBytes = Util.readBytesLength16(stream, maxServerKeyExchangeComponentLength);
		if (gBytes == null) {
			throw new IOException(Resources.getMessage("280"));
		}
		byte[] yBytes = Util.readBytesLength16(stream, maxServerKeyExchangeComponentLength);
		if (yBytes == null) {
			throw new IOException(Resources.getMessage("280"));
		}

		// Signum 1 keeps each value non-negative even when its leading byte has the high bit set.
		this.p = new BigInteger(1, pBytes);
		this.g = new BigInteger(1, gBytes);
		this.y = new BigInteger(1, yBytes);
		// reset returns to the stream's mark, which by default is where it began, so the capture
		// assumes the stream starts at p's length prefix.
		stream.reset();

		// re-read the three length-prefixed parameters as the raw signed message
		this.message = new byte[pBytes.length + gBytes.length + yBytes.length + 6];

		Util.readFully(this.message, stream);

		// With nothing left after the message, the signature stays null.
		if (stream.available() > 0) {
			this.signature = Util.readBytesLength16(stream, maxServerKeyExchangeComponentLength);
			if (this.signature == null) {
				throw new IOException(Resources.getMessage("280"));
			}
		}

		this.key = new DHPublicKey(this.y, this.p, this.g);
		this.params = new DHParameters(this.p, this.g);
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

	BigInteger getP() {
		return this.p;
	}

	BigInteger getG() {
		return this.g;
	}

	BigInteger getY() {
		return this.y;
	}

	DHPublicKey getDHPublicKey() {
		return this.key;
	}

	DHParameters getDHParameters() {
		return this.params;
	}

	byte[] getDHMessage() {
		return this.message;
	}

	byte[] getSignature() {
		return this.signature;
	}

	int getHandshakeType() {
		return 12;
	}
}
