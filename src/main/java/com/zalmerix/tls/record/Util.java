package com.zalmerix.tls.record;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * Reading and writing the big-endian unsigned integers and length-prefixed vectors of the SSL
 * and TLS wire formats.
 */
public final class Util {

	private Util() {
	}

	/**
	 * An end of stream throws IOException instead of returning -1.
	 */
	public static int readUInt8(InputStream in) throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new IOException();
		}
		return b;
	}

	public static int readUInt16(InputStream in) throws IOException {
		// Java evaluates operands from left to right, so the first byte read is the high byte.
		// Example: 0x01 0x02 gives 258.
		return (readUInt8(in) << 8) | readUInt8(in);
	}

	public static int readUInt24(InputStream in) throws IOException {
		// Reads 3 bytes big-endian. Example: 0x01 0x00 0x00 gives 65536.
		return (readUInt8(in) << 16) | readUInt16(in);
	}

	public static byte[] readBytes(InputStream in, int length) throws IOException {
		byte[] b = new byte[length];
		readFully(b, in);
		return b;
	}

	/**
	 * Reads a vector with a two-byte length; null when the length exceeds <code>max</code>
	 * (0: no limit).
	 */
	public static byte[] readBytesLength16(InputStream in, int max) throws IOException {
		int length = readUInt16(in);
		// An oversized vector gives null. Its bytes are left unread in the stream.
		if (max > 0 && length > max) {
			return null;
		}
		return readBytes(in, length);
	}

	/** Fills <code>b</code> from <code>in</code>, failing at the end of the stream. */
	public static void readFully(byte[] b, InputStream in) throws IOException {
		int n = 0;
		while (n < b.length) {
			int r = in.read(b, n, b.length - n);
			if (r < 0) {
				throw new IOException();
			}
			n += r;
		}
	}

	public static byte[] toUInt8(int value) {
		return new byte[] { (byte) value };
	}

	/**
	 * Only the low 16 bits are kept.
	 */
	public static byte[] toUInt16(int value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	public static byte[] toUInt32(int value) {
		return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8),
				(byte) value };
	}

	public static byte[] toUInt64(long value) {
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++) {
			// The most significant byte comes first. When i is 0, the shift is 56.
			b[i] = (byte) (value >> (56 - 8 * i));
		}
		return b;
	}

	/** The magnitude of a non-negative number without a leading zero byte. */
	public static byte[] toUnsignedInteger(BigInteger value) {
		byte[] b = value.toByteArray();
		if (b.length > 1 && b[0] == 0) {
			byte[] t = new byte[b.length - 1];
			System.arraycopy(b, 1, t, 0, t.length);
			return t;
		}
		return b;
	}

	public static void writeUInt8(int value, OutputStream out) throws IOException {
		// OutputStream.write keeps only the low 8 bits.
		out.write(value);
	}

	public static void writeUInt16(int value, OutputStream out) throws IOException {
		out.write(toUInt16(value));
	}

	public static void writeUInt24(int value, OutputStream out) throws IOException {
		// Writes the high byte, then the low two bytes. Example: 0x010203 is written as 01 02 03.
		out.write(value >> 16);
		writeUInt16(value, out);
	}

	/**
	 * The length must fit in one byte, since only its low 8 bits are written.
	 */
	public static void writeBytesLength8(byte[] b, OutputStream out) throws IOException {
		writeUInt8(b.length, out);
		out.write(b);
	}

	/**
	 * The length must fit in two bytes, since only its low 16 bits are written.
	 */
	public static void writeBytesLength16(byte[] b, OutputStream out) throws IOException {
		writeUInt16(b.length, out);
		out.write(b);
	}

	/**
	 * Prints a record to standard output for the connection's debug flag: the content type,
	 * then <code>length</code> bytes in hex.
	 */
	public static void PrintDebugMessage(byte[] b, int direction, int type, int length) {
		StringBuffer sb = new StringBuffer("type ").append(type).append(':');
		// Stops at length or at the end of the array, whichever comes first. A new line starts
		// every 16 bytes.
		for (int i = 0; i < length && i < b.length; i++) {
			// Setting bit 8 gives three hex digits, and dropping the first keeps two. Example:
			// 0x0a becomes "10a", then "0a".
			sb.append(i % 16 == 0 ? "\n" : " ").append(Integer.toHexString((b[i] & 0xff) | 0x100).substring(1));
		}
		System.out.println(sb);
	}
}
