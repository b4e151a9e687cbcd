/*
 * Encodes and parses a Certificate message: a 24-bit total length, then each certificate as a
 * 24-bit length followed by its DER bytes.
 */
package com.zalmerix.tls.record.handshake;

import com.zalmerix.security.cert.internal.x509.X509V3CertImpl;
import com.zalmerix.tls.record.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Vector;

/**
 * Certificate (11): the sender's chain, leaf first; empty when a client has none.
 */
final class MessageCertificate extends HandshakeMessage {

	private X509Certificate[] chain;

	MessageCertificate(X509Certificate[] chain) {
		// Null becomes an empty chain, which encodes as a total length of zero.
		this.chain = chain == null ? new X509Certificate[0] : chain;
	}

	MessageCertificate(InputStream in) throws IOException, CertificateException {
		int total = Util.readUInt24(in);
		Vector certs = new Vector();
		while (total > 0) {
			int length = Util.readUInt24(in);
			certs.addElement(new X509V3CertImpl(Util.readBytes(in, length)));
			// Each entry uses its length plus three length bytes. For example, a total of 1203
			// with entries of 600 and 597 bytes goes 1203, 600, 0.
			total -= length + 3;
		}
		chain = new X509Certificate[certs.size()];
		certs.copyInto(chain);
	}

	X509Certificate[] getChain() {
		return chain;
	}

	int getHandshakeType() {
		return 11;
	}

	void initMessage() {
		initBuffer(2048);
		try {
			ByteArrayOutputStream certs = new ByteArrayOutputStream();
			for (int i = 0; i < chain.length; i++) {
				byte[] der = chain[i].getEncoded();
				Util.writeUInt24(der.length, certs);
				certs.write(der);
			}
			// The total is known only after every entry is written, hence the separate buffer.
			Util.writeUInt24(certs.size(), buffer);
			certs.writeTo(buffer);
		} catch (IOException e) {
		} catch (CertificateEncodingException e) {
			// A certificate that cannot be encoded stops message building with an unchecked
			// exception.
			throw new IllegalStateException(e.getMessage());
		}
	}
}
