/*
 * Represents a version-2 certificate request made of one authentication-type byte and a challenge.
 * Parsing reads the type and then exactly 16 challenge bytes, and initMessage writes the same two
 * fields back into a version-2 buffer in the same order.
 */
package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.record.Util;

import java.io.IOException;
import java.io.InputStream;

final class MessageRequestCertificate extends HandshakeMessage {
	private int AuthenticateType;
	private byte[] Certificate_Challenge;

	MessageRequestCertificate(int authenticateType, byte[] challenge) {
		this.AuthenticateType = authenticateType;
		this.Certificate_Challenge = challenge;
	}

	MessageRequestCertificate(InputStream stream) throws IOException {
		this.AuthenticateType = Util.readUInt8(stream);
		// The parsed challenge is always 16 bytes, while the other constructor accepts an array of
		// any length.
		this.Certificate_Challenge = new byte[16];
		Util.readFully(this.Certificate_Challenge, stream);
	}

	int getHandshakeType() {
		return 7;
	}

	public int getMessageType() {
		return 0;
	}

	public int getAuthenticateType() {
		return this.AuthenticateType;
	}

	public byte[] getCertificate_Challenge() {
		return this.Certificate_Challenge;
	}

	void initMessage() {
		initBufferVersion2(32);
		try {
			this.buffer.write(this.AuthenticateType);
			this.buffer.write(this.Certificate_Challenge);
		} catch (IOException e) {
			WeblogicHandler.debugEaten(e);
		}
	}
}
