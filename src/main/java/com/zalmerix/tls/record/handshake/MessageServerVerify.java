/*
 * Holds the challenge bytes of a version-2 server verify message, taken as given or read as
 * everything the stream reports available, and writes them into a version-2 buffer.
 */
package com.zalmerix.tls.record.handshake;

import com.zalmerix.tls.record.Util;

import java.io.IOException;
import java.io.InputStream;

final class MessageServerVerify extends HandshakeMessage {
	private byte[] challenge;

	MessageServerVerify(byte[] challenge) {
		this.challenge = challenge;
	}

	MessageServerVerify(InputStream stream) throws IOException {
		try {
			this.challenge = new byte[stream.available()];
			Util.readFully(this.challenge, stream);
		} catch (IOException e) {
			System.err.println(e.toString());
		}
	}

	void initMessage() {
		initBufferVersion2(32);
		try {
			this.buffer.write(this.challenge);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getMessageType() {
		return 0;
	}

	byte[] getChallenge() {
		return this.challenge;
	}

	int getHandshakeType() {
		return 5;
	}
}
