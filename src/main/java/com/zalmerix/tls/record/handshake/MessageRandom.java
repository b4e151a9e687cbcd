/*
 * Holds the random value carried in hello messages. It is read as exactly 32 bytes from a stream,
 * wrapped from a caller's array, or generated as a timestamp followed by random bytes up to a
 * chosen total length (32 by default). getRandomBytes and toByteArray return the same stored
 * array.
 */
package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.interfaceimpl.TLSSystem;
import com.zalmerix.tls.record.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class MessageRandom {
	private byte[] randomBytes;

	MessageRandom(InputStream stream) throws IOException {
		this.randomBytes = new byte[32];
		Util.readFully(this.randomBytes, stream);
	}

	MessageRandom(byte[] randomBytes) {
		this.randomBytes = randomBytes;
	}

	MessageRandom() {
		initialize(32);
	}

	MessageRandom(int length) {
		initialize(length);
	}

	byte[] getRandomBytes() {
		return this.randomBytes;
	}

	// Builds a 4-byte timestamp (seconds) followed by length - 4 random bytes.
	private void initialize(int length) {
		try {
			// A length below 4 makes this size negative, and the NegativeArraySizeException that
			// follows is not an IOException.
			byte[] randomPart = new byte[length - 4];
			TLSSystem.getRandomNumberGenerator().nextBytes(randomPart);
			// Seconds are cast to int before being turned into four bytes; for example, length 32
			// gives 4 + 28 = 32 bytes in all.
			long seconds = System.currentTimeMillis() / 1000L;
			ByteArrayOutputStream out = new ByteArrayOutputStream(32);
			out.write(Util.toUInt32((int) seconds));
			out.write(randomPart);
			byte[] result = out.toByteArray();
			this.randomBytes = result;
		} catch (IOException e) {
			WeblogicHandler.debugEaten(e);
		}
	}

	byte[] toByteArray() {
		return getRandomBytes();
	}
}
