/*
 * Adapts an InputSSLIO back into a java.io InputStream, forwarding read, available and close
 * unchanged.
 */
package com.zalmerix.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * A java.io input stream over an InputSSLIO.
 */
public class InputSSLIOStreamWrapper extends InputStream {

	private InputSSLIO in;

	public InputSSLIOStreamWrapper(InputSSLIO in) {
		this.in = in;
	}

	public int read() throws IOException {
		return in.read();
	}

	/**
	 * InputStream.read(byte[]) is inherited and calls this overload, so whole-array reads also
	 * reach the InputSSLIO.
	 */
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
