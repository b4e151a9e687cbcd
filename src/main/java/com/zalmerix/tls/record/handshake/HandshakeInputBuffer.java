package com.zalmerix.tls.record.handshake;

import java.io.ByteArrayInputStream;

/**
 * The handshake bytes received and not yet handled; a mark lets an incomplete message be read
 * again when more bytes arrive.
 */
final class HandshakeInputBuffer extends ByteArrayInputStream {

	HandshakeInputBuffer(byte[] b) {
		super(b);
	}

	HandshakeInputBuffer(byte[] b, int offset, int length) {
		super(b, offset, length);
	}

	/** Marks the current position. */
	void mark() {
		// ByteArrayInputStream ignores the read limit, so reset always returns here however much
		// has been read since.
		mark(0);
	}
}
