/*
 * Holds the signature of a CertificateVerify, carried as a byte string with a 16-bit length.
 */
package com.zalmerix.tls.record.handshake;

import com.zalmerix.tls.record.Util;

import java.io.IOException;
import java.io.InputStream;

/**
 * CertificateVerify (15): the client's signature over the handshake hashes.
 */
final class MessageCertificateVerify extends HandshakeMessage {

	private byte[] signature;

	MessageCertificateVerify(byte[] signature) {
		this.signature = signature;
	}

	MessageCertificateVerify(InputStream in) throws IOException {
		signature = Util.readBytesLength16(in, maxServerKeyExchangeComponentLength);
		// A null result from the reader is rejected as malformed.
		if (signature == null) {
			throw new IllegalArgumentException();
		}
	}

	byte[] getSignature() {
		return signature;
	}

	int getHandshakeType() {
		return 15;
	}

	void initMessage() {
		// Room for the signature plus its two length bytes.
		initBuffer(signature.length + 2);
		try {
			Util.writeBytesLength16(signature, buffer);
		} catch (IOException e) {
		}
	}
}
