package com.zalmerix.security.asn1;

import com.zalmerix.locale.Resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads ASN.1 values in distinguished encoding rules from a byte stream. The end of each
 * constructed value being decoded is kept, so that <code>eof</code> and <code>peekTag</code>
 * answer for the enclosing value.
 */
public class DERInputStream implements ASN1InputStream {

	private InputStream in;

	/** Bytes read so far. */
	private long position;

	/** The byte read ahead by peekTag, or -1. */
	private int peeked = -1;

	/** The end positions of the enclosing constructed values. */
	private long[] limits = new long[16];

	/**
	 * The number of entries of limits in use; 0 at the top level.
	 */
	private int depth;

	/**
	 * When not null, every consumed byte is copied here.
	 */
	private ByteArrayOutputStream kept;

	public DERInputStream(InputStream in) {
		this.in = in;
	}

	public DERInputStream(byte[] encoding) {
		this(new ByteArrayInputStream(encoding));
	}

	public byte peekTag() throws ASN1ParsingException {
		if (eof()) {
			// 0 also stands for the end of the enclosing value, not only for the end of the
			// stream.
			return 0;
		}
		// eof() has already read this byte ahead. The constructed bit is cleared so that explicit
		// and implicit tags compare equal.
		return (byte) (peeked & ~0x20);
	}

	public boolean eof() throws ASN1ParsingException {
		// Inside a constructed value, its end counts as the end even if the stream holds more
		// bytes.
		if (depth > 0 && position >= limits[depth - 1]) {
			return true;
		}
		if (peeked < 0) {
			try {
				peeked = in.read();
			} catch (IOException e) {
				throw new ASN1ParsingException(e.getMessage());
			}
		}
		return peeked < 0;
	}

	public int available() throws ASN1ParsingException {
		if (depth > 0) {
			// Within a constructed value, only the bytes left up to its end count.
			return (int) (limits[depth - 1] - position);
		}
		try {
			// The peeked byte is added because the underlying stream no longer holds it.
			return in.available() + (peeked >= 0 ? 1 : 0);
		} catch (IOException e) {
			throw new ASN1ParsingException(e.getMessage());
		}
	}

	public void skip() throws ASN1ParsingException {
		if (!eof()) {
			// Handles only one-byte tags: it reads the tag, the length, and then that many content
			// bytes.
			readOrFail();
			int length = readLength();
			while (length-- > 0) {
				readOrFail();
			}
		}
	}

	public void enableKeepReadBytes() {
		kept = new ByteArrayOutputStream();
	}

	public void disableKeepReadBytes() {
		kept = null;
	}

	public byte[] getKeptBytes() {
		return kept == null ? null : kept.toByteArray();
	}

	/**
	 * Reads one byte, failing at the end of the stream.
	 */
	public byte readOrFail() throws ASN1ParsingException {
		// A byte read ahead by eof is consumed first, so it is counted and kept like any other
		// byte.
		int b = peeked;
		peeked = -1;
		if (b < 0) {
			try {
				b = in.read();
			} catch (IOException e) {
				throw new ASN1ParsingException(e.getMessage());
			}
			if (b < 0) {
				throw new ASN1ParsingException(Resources.getMessage("216"));
			}
		}
		// Every consumed byte must be counted here, or begin and eof would compute wrong limits.
		position++;
		if (kept != null) {
			kept.write(b);
		}
		return (byte) b;
	}

	/**
	 * Reads exactly <code>length</code> bytes, failing at the end of the stream.
	 */
	public void readOrFail(byte[] buf, int offset, int length) throws ASN1ParsingException {
		for (int i = 0; i < length; i++) {
			buf[offset + i] = readOrFail();
		}
	}

	/** Reads a definite length. */
	int readLength() throws ASN1ParsingException {
		int first = readOrFail() & 0xff;
		if (first < 0x80) {
			return first;
		}
		// Long form: the low seven bits give the number of length octets, from 1 to 4. For
		// example, 0x82 0x01 0x2C is 300.
		int size = first & 0x7f;
		if (size == 0 || size > 4) {
			throw new ASN1ParsingException(Resources.getMessage("206"));
		}
		int length = 0;
		for (int i = 0; i < size; i++) {
			length = (length << 8) | (readOrFail() & 0xff);
		}
		// Four octets with the top bit set overflow int and come out negative.
		if (length < 0) {
			throw new ASN1ParsingException(Resources.getMessage("206"));
		}
		return length;
	}

	/**
	 * Reads a header whose tag must be <code>tag</code> and returns its length.
	 */
	int readHeader(byte tag) throws ASN1ParsingException {
		// The constructed bit is ignored on both sides, so primitive and constructed forms match.
		// Being at the end of input also fails.
		if (eof() || (readOrFail() & ~0x20) != (tag & ~0x20)) {
			throw new ASN1ParsingException(Resources.getMessage("216"));
		}
		return readLength();
	}

	/** Enters a constructed value of <code>length</code> content bytes. */
	void begin(int length) {
		if (depth == limits.length) {
			// Doubles the stack, so nesting depth has no fixed cap.
			long[] more = new long[depth * 2];
			System.arraycopy(limits, 0, more, 0, depth);
			limits = more;
		}
		// Called right after readHeader, so position is where the contents start.
		limits[depth++] = position + length;
	}

	/** Leaves the constructed value, skipping what its decoder did not read. */
	void end() throws ASN1ParsingException {
		// Must pair with begin. Leftover content is read and dropped so that the next read starts
		// after this value.
		long limit = limits[--depth];
		while (position < limit) {
			readOrFail();
		}
	}
}
