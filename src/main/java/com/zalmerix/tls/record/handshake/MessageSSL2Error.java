/*
 * Carries a version-2 error code as a two-byte value that is parsed from, and written as, just
 * those two bytes. Severity never appears on the wire and keeps its default of 2 unless the
 * two-argument constructor sets it.
 */
package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.record.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;

final class MessageSSL2Error extends HandshakeMessage {
	private int error;
	private int severity = 2;

	MessageSSL2Error(int severity, int error) {
		this.severity = severity;
		this.error = error;
	}

	MessageSSL2Error(int error) {
		this.error = error;
	}

	MessageSSL2Error(ByteArrayInputStream stream) throws IOException {
		this.error = Util.readUInt16(stream);
	}

	public int getMessageType() {
		return 0;
	}

	void initMessage() {
		initBufferVersion2(2);
		try {
			Util.writeUInt16(this.error, this.buffer);
		} catch (IOException e) {
			WeblogicHandler.debugEaten(e);
		}
	}

	int getHandshakeType() {
		return 0;
	}

	int getError() {
		return this.error;
	}

	int getSeverity() {
		return this.severity;
	}
}
