package com.zalmerix.tls.interfaceimpl;

import com.zalmerix.locale.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * A session ID of up to 32 bytes; empty when no session is proposed. Equal IDs are equal keys
 * of the session cache.
 */
public class SessionID implements java.io.Serializable {

	private byte[] id;

	/** The empty ID. */
	public SessionID() {
		id = new byte[0];
	}

	/** A new random 32-byte ID. */
	public SessionID(SecureRandom random) {
		id = new byte[32];
		random.nextBytes(id);
	}

	/** Reads a length-prefixed ID. */
	public SessionID(InputStream in) throws IOException {
		int length = in.read();
		// A length over 32, or end of stream, counts as malformed input.
		if (length < 0 || length > 32) {
			throw new IOException(Resources.getMessage("278"));
		}
		id = new byte[length];
		// A short read is treated as malformed, not retried.
		if (length > 0 && in.read(id) != length) {
			throw new IOException(Resources.getMessage("278"));
		}
	}

	public SessionID(byte[] id) {
		// The array is kept without a copy or a length check. Changing it later changes this ID's
		// hash while it sits in a cache.
		this.id = id;
	}

	public byte[] getID() {
		return id;
	}

	public boolean isEmpty() {
		return id.length == 0;
	}

	/** The ID with its length byte in front. */
	public byte[] toByteArray() {
		byte[] b = new byte[id.length + 1];
		// For example, a 32-byte ID gives 33 bytes starting with 0x20.
		b[0] = (byte) id.length;
		System.arraycopy(id, 0, b, 1, id.length);
		return b;
	}

	public boolean equals(Object other) {
		// Equality is by content, so an ID parsed from the wire matches the one stored in the
		// cache.
		return other instanceof SessionID && Arrays.equals(id, ((SessionID) other).id);
	}

	public int hashCode() {
		return Arrays.hashCode(id);
	}
}
