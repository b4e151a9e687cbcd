/*
 * Represents a version-2 server hello, either built for sending from a connection ID, a
 * session-hit flag, cipher suites and a certificate, or parsed from a stream. Parsing reads the
 * hit flag, certificate type, version and three two-byte lengths, and checks the connection ID
 * length. It then reads the certificate, the cipher specs and the connection ID in that order,
 * keeping only suites found in enabledSuites. initMessage writes the same layout back, including
 * the certificate and specs only when session_ID_hit is 0.
 */
package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.security.cert.internal.x509.X509V3CertImpl;
import com.zalmerix.tls.ciphersuite.CipherSuite;
import com.zalmerix.tls.ciphersuite.CipherSuiteSupport;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.record.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Vector;

final class MessageServerHelloVersion2 extends HandshakeMessage {
	private int cipherSuiteTag;
	private ProtocolVersion protocolVersion = new ProtocolVersion(0, 2);
	private byte[] ConnectionID;
	private int cert_length;
	private int cipher_spec_length = 0;

	private int session_ID_hit;

	private int CertificateType;

	private X509Certificate ServerCertificate;

	private CipherSuite[] cipherSuites;

	MessageServerHelloVersion2(byte[] connectionID, int sessionIDHit, CipherSuite[] cipherSuites,
			X509Certificate certificate) {
		this.ConnectionID = connectionID;
		this.cipherSuites = cipherSuites;
		this.session_ID_hit = sessionIDHit;
		this.ServerCertificate = certificate;
	}

	/**
	 * Accepts lengths 16 through 32 inclusive; 15 and 33 are rejected.
	 */
	boolean IsValidConnectionID(int length) {
		if ((length > 15) && (length < 33)) {
			return true;
		}
		return false;
	}

	MessageServerHelloVersion2(InputStream stream, Vector enabledSuites) throws IOException {
		this.session_ID_hit = stream.read();
		this.CertificateType = Util.readUInt8(stream);
		this.protocolVersion = new ProtocolVersion(stream);
		int certLength = Util.readUInt16(stream);
		int cipherSpecLength = Util.readUInt16(stream);
		int connectionIDLength = Util.readUInt16(stream);
		if (!IsValidConnectionID(connectionIDLength)) {
			throw new IOException("ConnectionID length invalid");
		}
		// A zero length leaves ServerCertificate null, and a decoding failure is rethrown as an
		// IOException carrying the same message.
		if (certLength > 0) {
			try {
				byte[] certBytes = new byte[certLength];
				Util.readFully(certBytes, stream);
				this.ServerCertificate = new X509V3CertImpl(certBytes);
			} catch (CertificateException e) {
				WeblogicHandler.debugEaten(e);
				throw new IOException(e.getMessage());
			}
		}
		CipherSuite cipherSuite;
		// A cipherSpecLength not divisible by 3 still reads a full 3 bytes on the last pass; for
		// example, 4 reads 6 bytes. Specs that resolve to no known suite are skipped.
		Vector acceptedSuites = new Vector(cipherSpecLength / 3);
		// each SSLv2 cipher spec is 3 bytes; keep only the ones that are enabled
		for (int offset = 0; offset < cipherSpecLength; offset += 3) {
			try {
				cipherSuite = CipherSuiteSupport.getCipherSuite(
						MapCipher.mapCipherToTLS(Util.readUInt24(stream)));
				if (enabledSuites.contains(cipherSuite)) {
					acceptedSuites.addElement(cipherSuite);
				}
			} catch (NoSuchAlgorithmException e) {
				WeblogicHandler.debugEaten(e);
			}
		}
		this.cipherSuites = new CipherSuite[acceptedSuites.size()];
		acceptedSuites.copyInto(this.cipherSuites);

		this.ConnectionID = new byte[connectionIDLength];
		Util.readFully(this.ConnectionID, stream);
	}

	int getHandshakeType() {
		return 4;
	}

	public int getMessageType() {
		return 0;
	}

	byte[] getConnectionID() {
		return this.ConnectionID;
	}

	int getCertificateType() {
		return this.CertificateType;
	}

	CipherSuite[] getCipherSuites() {
		return this.cipherSuites;
	}

	public X509Certificate getCertificateChain() {
		return this.ServerCertificate;
	}

	int getSession_ID_hit() {
		return this.session_ID_hit;
	}

	void initMessage() {
		// cert_length and cipher_spec_length only size the initial buffer, and the lengths
		// actually written come from the encoded certificate and the specs built below; for
		// example, a 16-byte connection ID gives a starting size of 27.
		int size = 11 + this.ConnectionID.length + this.cert_length + this.cipher_spec_length;
		ByteArrayOutputStream cipherSpecs = new ByteArrayOutputStream();
		byte[] certBytes = null;
		int certLength = 0;

		initBufferVersion2(size);
		try {
			this.buffer.write(this.session_ID_hit);
			// The byte after the hit flag is 0 on a hit and 1 otherwise, and it sits in the
			// position the parser reads as CertificateType.
			if (this.session_ID_hit != 0) {
				this.buffer.write(0);
			} else {
				this.buffer.write(1);
			}
			// Only a fresh session sends the certificate and specs; on a hit both stay empty, so
			// the two lengths below are written as 0.
			if (this.session_ID_hit == 0) {
				byte[] unused = new byte[size];

				certBytes = this.ServerCertificate.getEncoded();
				certLength = certBytes.length;

				for (int index = 0; index < this.cipherSuites.length; index++) {
					Util.writeUInt24(MapCipher.mapCipherToSSL2(this.cipherSuites[index].getTag()), cipherSpecs);
				}
			}

			this.buffer.write(this.protocolVersion.toByteArray());

			Util.writeUInt16(certLength, this.buffer);
			Util.writeUInt16(cipherSpecs.size(), this.buffer);

			Util.writeUInt16(this.ConnectionID.length, this.buffer);
			if (certLength != 0) {
				this.buffer.write(certBytes);
			}
			if (cipherSpecs.size() != 0) {
				this.buffer.write(cipherSpecs.toByteArray());
			}
			this.buffer.write(this.ConnectionID);
		} catch (Exception e) {
			WeblogicHandler.debugEaten(e);
		}
	}
}
