/*
 * Holds the identifier bytes of a version-2 finished message and writes them into a version-2
 * buffer; the bytes are either given directly or read from the stream, and IsClient only selects
 * which handshake type number is reported.
 */
package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.record.Util;

import java.io.IOException;
import java.io.InputStream;

final class MessageFinishedVersion2 extends HandshakeMessage {
	private byte[] ID;
	private int IsClient;

	MessageFinishedVersion2(int isClient, byte[] id) throws IOException {
		this.ID = id;
		this.IsClient = isClient;
	}

	MessageFinishedVersion2(int isClient, InputStream stream) throws IOException {
		this.IsClient = isClient;
		// Everything the stream reports as available becomes the identifier, so the stream must
		// hold only this message's bytes.
		this.ID = new byte[stream.available()];
		Util.readFully(this.ID, stream);
	}

	void initMessage() {
		initBufferVersion2(16);
		try {
			this.buffer.write(this.ID);
		} catch (Exception e) {
			WeblogicHandler.debugEaten(e);
		}
	}

	public int getMessageType() {
		return 0;
	}

	byte[] getID() {
		return this.ID;
	}

	int getHandshakeType() {
		return this.IsClient == 0 ? 6 : 3;
	}
}
