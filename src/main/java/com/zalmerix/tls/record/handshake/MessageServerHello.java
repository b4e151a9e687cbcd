/*
 * Models a server hello. The stream constructor reads the protocol version, a 32-byte random, the
 * session ID and a two-byte cipher suite tag, then consumes one compression byte. initMessage
 * writes the same fields in the same order and always emits 0 for compression, so the two layouts
 * must stay aligned field by field.
 */
package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.interfaceimpl.SessionID;

import java.io.IOException;
import java.io.InputStream;

final class MessageServerHello extends HandshakeMessage {
	private ProtocolVersion protocolVersion;
	private MessageRandom random;
	private SessionID sessionID;
	private int cipherSuiteTag;

	MessageServerHello(SessionID sessionID, int cipherSuiteTag, MessageRandom random,
			ProtocolVersion protocolVersion) {
		this.sessionID = sessionID;
		this.cipherSuiteTag = cipherSuiteTag;
		this.random = random;
		this.protocolVersion = protocolVersion;
	}

	MessageServerHello(InputStream stream) throws IOException {
		this.protocolVersion = new ProtocolVersion(stream);
		this.random = new MessageRandom(stream);
		this.sessionID = new SessionID(stream);
		// The tag is assembled big-endian: the high byte is shifted left 8 and ORed with the low
		// byte, so bytes 0x00, 0x2F give 47.
		this.cipherSuiteTag = stream.read() << 8;
		this.cipherSuiteTag |= stream.read();
		// compression method, ignored
		stream.read();
	}

	void initMessage() {
		initBuffer(68);
		try {
			byte[] versionBytes = this.protocolVersion.toByteArray();
			byte[] randomBytes = this.random.toByteArray();
			byte[] sessionIDBytes = this.sessionID.toByteArray();
			this.buffer.write(versionBytes);
			this.buffer.write(randomBytes);
			this.buffer.write(sessionIDBytes);
			// write(int) keeps only the low 8 bits, so shifting right 8 emits the high byte and
			// the next line emits the low byte.
			this.buffer.write(this.cipherSuiteTag >> 8);
			this.buffer.write(this.cipherSuiteTag);
			this.buffer.write(0);
		} catch (IOException e) {
			WeblogicHandler.debugEaten(e);
		}
	}

	SessionID getSessionID() {
		return this.sessionID;
	}

	MessageRandom getRandom() {
		return this.random;
	}

	ProtocolVersion getProtocolVersion() {
		return this.protocolVersion;
	}

	int getCipherSuiteTag() {
		return this.cipherSuiteTag;
	}

	int getHandshakeType() {
		return 2;
	}
}
