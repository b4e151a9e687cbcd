/*
 * Adapts an OutputSSLIO to a java.io OutputStream; every write form ends in the array write, which
 * forwards to the OutputSSLIO.
 */
package com.zalmerix.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A java.io output stream over an OutputSSLIO.
 */
public class OutputSSLIOStreamWrapper extends OutputStream {

	private OutputSSLIO out;

	public OutputSSLIOStreamWrapper(OutputSSLIO out) {
		this.out = out;
	}

	/**
	 * Keeps the low eight bits of b, as OutputStream requires: 0x1FF is written as the single byte
	 * 0xFF.
	 */
	public void write(int b) throws IOException {
		write(new byte[] { (byte) b }, 0, 1);
	}

	public void write(byte[] b, int offset, int length) throws IOException {
		out.write(b, offset, length);
	}

	public void flush() throws IOException {
		out.flush();
	}

	public void close() throws IOException {
		out.close();
	}
}
