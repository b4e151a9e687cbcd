package com.zalmerix.security.asn1;

import com.zalmerix.locale.Resources;

import java.io.ByteArrayOutputStream;

/**
 * The RawInputStream contains raw ASN.1 encodings.
 * 
 */
public class RawInputStream {
	/**
	 * The stream of ASN.1 DER (distinguished encoding rules).
	 */
	DERInputStream derStream;

	/**
	 * The collected headers.
	 */
	byte[] header;

	/**
	 * The number of bytes currently used in the header.
	 */
	int bytesUsed;

	/**
	 * Construct a RawInputStream from the specified stream of ASN.1 DER
	 * (distinguished encoding rules) data. Read forward from the current
	 * position of the stream.
	 * 
	 * @param in
	 *            the ASN.1 distinguished encoding rules stream.
	 * @exception com.zalmerix.security.asn1.ASN1ParsingException
	 *                if the argument isn't a <tt>DERInputStream</tt>
	 *                instance.
	 */
	public RawInputStream(ASN1InputStream in) throws ASN1ParsingException {
		// Only a DERInputStream provides the readOrFail calls used below, so other stream types
		// are rejected here, not on first read.
		if (!(in instanceof DERInputStream)) {
			throw new ASN1ParsingException(Resources.getMessage("215"));
		}
		this.derStream = (DERInputStream) in;
		this.header = null;
		this.bytesUsed = 0;
	}

	/**
	 * Returns the specified number of bytes read from the stream.
	 * 
	 * @param length
	 *            the number of bytes to read.
	 * @return the bytes read in a byte array.
	 * @exception com.zalmerix.security.asn1.ASN1ParsingException
	 *                if unable to read from the stream.
	 */
	public byte[] readBytes(int length) throws ASN1ParsingException {
		// The whole length is allocated at once here, so the caller must bound length.
		byte[] buf = new byte[length];
		derStream.readOrFail(buf, 0, length);
		return buf;
	}

	/**
	 * Returns a full ASN.1 DER encoding, including its tag and length.
	 * 
	 * @return a byte encoding of the ASN.1 object.
	 * @exception com.zalmerix.security.asn1.ASN1ParsingException
	 *                if unable to read from the stream or the length is zero
	 *                or invalid.
	 */
	public byte[] readASN1Object() throws ASN1ParsingException {
		// 16 bytes is more than enough, because a header is at most 1 tag octet, 1 length octet
		// and 4 long-form octets, which is 6 bytes.
		header = new byte[16];
		bytesUsed = 0;
		header[bytesUsed++] = derStream.readOrFail();
		int length = decodeLength();
		// This rejects the -1 marker from decodeLength and any length whose sum with the header
		// would overflow an int. For example, with a 6-byte header the largest accepted length is
		// Integer.MAX_VALUE - 6.
		if (length < 0 || length > Integer.MAX_VALUE - bytesUsed) {
			throw new ASN1ParsingException(Resources.getMessage("216"));
		}
		return readWithHeader(length);
	}

	/**
	 * Reads <code>length</code> content bytes from the stream in chunks and
	 * returns them preceded by the collected header bytes.
	 * 
	 * @param length
	 *            the number of content bytes to read.
	 * @return the header followed by the content bytes.
	 * @exception com.zalmerix.security.asn1.ASN1ParsingException
	 *                if unable to read from the stream.
	 */
	private byte[] readWithHeader(int length) throws ASN1ParsingException {
		// Reading in chunks of at most 8192 bytes means a large declared length does not allocate
		// its whole size before the bytes actually arrive.
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream out = new ByteArrayOutputStream(bytesUsed
				+ chunkSize);
		out.write(header, 0, bytesUsed);
		byte[] chunk = new byte[chunkSize];
		int remaining = length;
		// Each pass reads up to one chunk. readOrFail raises an exception if the stream ends
		// before remaining reaches zero.
		while (remaining > 0) {
			int n = Math.min(remaining, chunk.length);
			derStream.readOrFail(chunk, 0, n);
			out.write(chunk, 0, n);
			remaining -= n;
		}
		// The result is the header followed by the contents, byte for byte as read, so it can be
		// parsed again as a complete object.
		return out.toByteArray();
	}

	/**
	 * Parse and return ASN.1 length.
	 * 
	 * @return int - length
	 * @exception com.zalmerix.security.asn1.ASN1ParsingException
	 */
	private int decodeLength() throws ASN1ParsingException {
		int length;
		byte aByte = derStream.readOrFail();
		// The length octets are kept in the header so readASN1Object can return the object exactly
		// as encoded.
		header[bytesUsed++] = aByte;
		if ((aByte & 0x80) != 0) {
			// The low 7 bits give the number of length octets that follow. For example, 0x82 means
			// two octets follow.
			int size = (byte) (aByte & 0x7F);

			// Lengths of more than four octets are not handled.
			if (size > 4) {
				// More than 4 octets could not fit in an int.
				throw new ASN1ParsingException(Resources.getMessage("206"));
			} else {
				byte[] buffer = new byte[size];
				derStream.readOrFail(buffer, 0, size);
				// The long-form octets are appended directly after the first length octet.
				System.arraycopy(buffer, 0, header, bytesUsed, size);
				bytesUsed += size;
				length = 0;
				for (int i = 0; i < size; i++) {
					// The octets are read big-endian. For example, 0x01 0x00 gives 256.
					length = (length << 8) | (buffer[i] & 0xff);
				}
				// Change the length to -1 if zero.
				if (length == 0) {
					// A long-form length of zero becomes -1, so readASN1Object rejects it.
					length = -1;
				}
			}
		} else {
			// Small lengths are handled here.
			length = aByte;
		}
		return length;
	}
}
