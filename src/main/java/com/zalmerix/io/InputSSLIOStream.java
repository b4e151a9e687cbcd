/*
 * Adapts a java.io InputStream to InputSSLIO by passing each call straight through. The -1 at the
 * end, the blocking behaviour and any IOExceptions are therefore those of the wrapped stream.
 */
package com.zalmerix.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * An InputSSLIO reading from a java.io input stream.
 */
public class InputSSLIOStream implements InputSSLIO {

	private InputStream in;

	public InputSSLIOStream(InputStream in) {
		this.in = in;
	}

	public int read() throws IOException {
		return in.read();
	}

	public int read(byte[] b, int offset, int length) throws IOException {
		return in.read(b, offset, length);
	}

	public int available() throws IOException {
		return in.available();
	}

	public void close() throws IOException {
		in.close();
	}
}
