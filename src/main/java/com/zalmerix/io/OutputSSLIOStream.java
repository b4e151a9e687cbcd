/*
 * Adapts a java.io OutputStream to OutputSSLIO by forwarding write, flush and close.
 */
package com.zalmerix.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An OutputSSLIO writing to a java.io output stream.
 */
public class OutputSSLIOStream implements OutputSSLIO {

	private OutputStream out;

	public OutputSSLIOStream(OutputStream out) {
		this.out = out;
	}

	public void write(byte[] b, int offset, int length) throws IOException {
		out.write(b, offset, length);
	}

	public void flush() throws IOException {
		out.flush();
	}

	/**
	 * Always false: write hands bytes straight to the stream and this class buffers nothing, so
	 * any buffering inside the stream itself is not reported.
	 */
	public boolean hasPendingBytes() {
		return false;
	}

	public void close() throws IOException {
		out.close();
	}
}
