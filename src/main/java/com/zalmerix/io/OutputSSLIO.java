package com.zalmerix.io;

import java.io.IOException;

/**
 * A sink of bytes for the SSL engine.
 */
public interface OutputSSLIO {

	/**
	 * May leave bytes pending; hasPendingBytes tells whether any are left.
	 */
	void write(byte[] b, int offset, int length) throws IOException;

	void flush() throws IOException;

	/** True while written bytes wait to be sent. */
	boolean hasPendingBytes();

	void close() throws IOException;
}
