/*
 * Base of the handshake messages. It builds a sent message's wire form from the body a subclass
 * writes, and parses received bytes into the right subclass. create reads one SSL 3.0/TLS message
 * from the buffer and chooses the key exchange classes by the pending suite's key agreement.
 * createVersion2 does the same for the SSL 2.0 types. Both store the raw bytes in received, so
 * toByteArray returns them unchanged.
 */
package com.zalmerix.tls.record.handshake;

import com.zalmerix.tls.ciphersuite.CipherSuite;
import com.zalmerix.tls.event.HandshakeWouldBlockException;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.interfaceimpl.TLSSystem;
import com.zalmerix.tls.record.Message;
import com.zalmerix.tls.record.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.Vector;

/**
 * A handshake message. Subclasses write their body into <code>buffer</code> in
 * <code>initMessage</code>; a received message keeps the bytes it came in, so the handshake
 * hashes see exactly what was received.
 */
abstract class HandshakeMessage implements Message {

	/**
	 * Length caps for subclass parsers; MessageCertificateVerify passes the first as its signature
	 * limit.
	 */
	static final int maxServerKeyExchangeComponentLength = 1024;

	static final int maxClientKeyExchangeMessageLength = 1024;

	static final int maxSSL2HelloMessageComponentLength = 1024;

	static final int maxSSL2MasterKeyComponentLength = 1024;

	protected ByteArrayOutputStream buffer;

	/**
	 * Set by initBuffer or initBufferVersion2, and decides whether toByteArray writes the three
	 * length bytes.
	 */
	private boolean version2;

	/**
	 * Null for messages built locally; set only by create and createVersion2.
	 */
	private byte[] received;

	abstract void initMessage();

	abstract int getHandshakeType();

	void initBuffer(int size) {
		buffer = new ByteArrayOutputStream(size);
		version2 = false;
	}

	void initBufferVersion2(int size) {
		buffer = new ByteArrayOutputStream(size);
		version2 = true;
	}

	public int getMessageType() {
		return Message.HANDSHAKE;
	}

	public int getMessageLength() {
		// Counts header and body. For a sent message, each call rebuilds the body through
		// initMessage.
		return toByteArray().length;
	}

	/** The message with its header: type and 24-bit length, or the type alone for SSL 2.0. */
	public byte[] toByteArray() {
		if (received != null) {
			return received;
		}
		// initMessage starts a new buffer on every call, so the body always reflects the current
		// fields.
		initMessage();
		byte[] body = buffer.toByteArray();
		ByteArrayOutputStream out = new ByteArrayOutputStream(body.length + 4);
		out.write(getHandshakeType());
		if (!version2) {
			// ByteArrayOutputStream.write keeps only the low eight bits, so a 300-byte body gives
			// the length bytes 0, 1, 44.
			out.write(body.length >> 16);
			out.write(body.length >> 8);
			out.write(body.length);
		}
		out.write(body, 0, body.length);
		return out.toByteArray();
	}

	/**
	 * Reads the next SSL 3.0/TLS handshake message; IOException when it has not fully arrived.
	 */
	static HandshakeMessage create(HandshakeInputBuffer in, CipherSuite pending,
			ProtocolVersion version)
			throws IOException, CertificateException, HandshakeWouldBlockException {
		int available = in.available();
		// Fewer than four bytes cannot hold the header. The IOException reports an incomplete
		// message, and the read position may already have moved.
		if (available < 4) {
			throw new IOException();
		}
		int type = Util.readUInt8(in);
		int length = Util.readUInt24(in);
		// A length over the configured maximum is rejected as malformed instead of being waited
		// for.
		if (length > TLSSystem.getMaxHandshakeMessageLength()) {
			throw new IllegalArgumentException(String.valueOf(length));
		}
		// A header announcing 300 bytes needs at least 304 available, counting the four header
		// bytes.
		if (available < length + 4) {
			throw new IOException();
		}
		byte[] body = Util.readBytes(in, length);
		ByteArrayInputStream b = new ByteArrayInputStream(body);
		// The pending suite must already be set, as ClientStateSentHello does from the
		// ServerHello, because message types 12 and 16 are parsed by its key agreement.
		int agreement = pending.getKeyAgreementAlgorithm();
		HandshakeMessage m;
		switch (type) {
		case 0:
			m = new MessageHelloRequest();
			break;
		case 1:
			m = new MessageClientHello(b, version);
			break;
		case 2:
			m = new MessageServerHello(b);
			break;
		case 11:
			m = new MessageCertificate(b);
			break;
		case 12:
			if (agreement == 7 || agreement == 8) {
				m = new MessageServerKeyExchangeRSA(b);
			} else {
				m = new MessageServerKeyExchangeDH(b);
			}
			break;
		case 13:
			m = new MessageCertificateRequest(b);
			break;
		case 14:
			m = new MessageServerHelloDone();
			break;
		case 15:
			m = new MessageCertificateVerify(b);
			break;
		case 16:
			if (agreement == 5 || agreement == 12) {
				m = new MessageClientKeyExchangeECDH(b);
			} else if (agreement == 6 || agreement == 7 || agreement == 8) {
				m = new MessageClientKeyExchangeRSA(b, version);
			} else {
				m = new MessageClientKeyExchangeDH(b);
			}
			break;
		case 20:
			m = new MessageFinished(b, version);
			break;
		default:
			throw new IllegalArgumentException(String.valueOf(type));
		}
		// The header is rebuilt from the parsed type and length, so the stored bytes equal those
		// that were read.
		byte[] whole = new byte[length + 4];
		whole[0] = (byte) type;
		whole[1] = (byte) (length >> 16);
		whole[2] = (byte) (length >> 8);
		whole[3] = (byte) length;
		System.arraycopy(body, 0, whole, 4, length);
		m.received = whole;
		return m;
	}

	/**
	 * Reads an SSL 2.0 handshake message (type byte and body).
	 */
	static HandshakeMessage createVersion2(byte[] data, Vector enabledSuites)
			throws IOException, HandshakeWouldBlockException {
		if (data.length == 0) {
			throw new IllegalArgumentException();
		}
		// An SSL 2.0 message has no length field here: the first byte is the type and the rest is
		// the body.
		ByteArrayInputStream b = new ByteArrayInputStream(data, 1, data.length - 1);
		HandshakeMessage m;
		switch (data[0]) {
		case 0:
			m = new MessageSSL2Error(b);
			break;
		case 1:
			m = new MessageClientHelloVersion2(b, enabledSuites);
			break;
		case 2:
			m = new MessageClientMasterKey(b);
			break;
		case 3:
			m = new MessageFinishedVersion2(1, b);
			break;
		case 4:
			m = new MessageServerHelloVersion2(b, enabledSuites);
			break;
		case 5:
			m = new MessageServerVerify(b);
			break;
		case 6:
			m = new MessageFinishedVersion2(0, b);
			break;
		case 7:
			m = new MessageRequestCertificate(b);
			break;
		default:
			throw new IllegalArgumentException(String.valueOf(data[0]));
		}
		// The whole array, type byte included, is kept as the received form.
		m.received = data;
		return m;
	}
}
