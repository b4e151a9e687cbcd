package com.zalmerix.io;

import java.io.IOException;

/**
 * A source of bytes for the SSL engine.
 */
public interface InputSSLIO {

	/** Reads one byte, or -1 at the end. */
	int read() throws IOException;

	/** Reads up to <code>length</code> bytes; -1 at the end. */
	int read(byte[] b, int offset, int length) throws IOException;

	/** The number of bytes that can be read without blocking. */
	int available() throws IOException;

	/**
	 * Closes the source; what a read after close does is up to the implementation.
	 */
	void close() throws IOException;
}
