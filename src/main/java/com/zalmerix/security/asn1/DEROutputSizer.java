/*
 * Computes how many octets a DER encoding would take without producing them. Each encode call adds
 * one tag octet, the length octets and the content length to a running total. A constructed value
 * is first sized by running its contents through a nested sizer. Raw writes, such as an
 * explicit-tag wrapper from ASN1Type.encode, are counted as they are.
 */
package com.zalmerix.security.asn1;

/**
 * Counts the bytes a <code>DEROutputStream</code> would write, without writing them.
 */
class DEROutputSizer implements ASN1OutputStream {

	/**
	 * The running total of octets; it is read through length().
	 */
	private int length;

	public int length() {
		return length;
	}

	/** Writes a DER length to <code>out</code>. */
	static void writeLength(DERByteArrayOutputStream out, int length) {
		// size counts the initial length octet as well, for example 2 for 200 and 3 for 300.
		int size = lengthSize(length);
		if (size > 1) {
			// Long form: the first octet carries the number of octets that follow, for example
			// 0x82 for a size of 3.
			out.write(0x80 | (size - 1));
		}
		for (int i = size - 2; i >= 0; i--) {
			// Writes the value big-endian; write keeps only the low 8 bits, so for 300 this gives
			// 0x01 and then 0x2C, and the result is 82 01 2C.
			out.write(length >> (8 * i));
		}
		if (size == 1) {
			// Short form: lengths below 128 are a single octet.
			out.write(length);
		}
	}

	/** The number of octets of a DER length. */
	private static int lengthSize(int length) {
		if (length < 128) {
			return 1;
		}
		int size = 2;
		// Adds an octet while higher bytes remain, capped at 5 (the prefix plus four value
		// octets); for 200, 200 >>> 8 is 0, so size stays 2.
		while (size < 5 && (length >>> (8 * (size - 1))) != 0) {
			size++;
		}
		return size;
	}

	private void primitive(byte[] contents, int extra) {
		// extra adds octets the encoding carries beyond toByteArray, which is 1 for a bit string;
		// null contents are sized as empty, so the total is 2 octets.
		int n = (contents == null ? 0 : contents.length + extra);
		// The 1 is the tag octet; multi-octet tags are not counted.
		length += 1 + lengthSize(n) + n;
	}

	private void constructed(ASN1Type type) throws ASN1EncodingException {
		DEROutputSizer inner = new DEROutputSizer();
		// Sizing the contents first gives the inner length that the length octets depend on.
		type.encodeContents(inner);
		length += 1 + lengthSize(inner.length) + inner.length;
	}

	public void encodeBitString(ASN1BitString bitString) {
		primitive(bitString.toByteArray(), 1);
	}

	public void encodeBoolean(ASN1Boolean aBoolean) {
		primitive(aBoolean.toByteArray(), 0);
	}

	public void encodeInteger(ASN1Integer integer) {
		primitive(integer.toByteArray(), 0);
	}

	public void encodeNull(ASN1Null aNull) {
		primitive(aNull.toByteArray(), 0);
	}

	public void encodeOctetString(ASN1OctetString octetString) {
		primitive(octetString.toByteArray(), 0);
	}

	public void encodeString(ASN1String aString) {
		primitive(aString.toByteArray(), 0);
	}

	public void encodeOID(ASN1OID oid) {
		primitive(oid.toByteArray(), 0);
	}

	public void encodeTime(ASN1Time aTime) {
		primitive(aTime.toByteArray(), 0);
	}

	public void encodeSequence(ASN1Sequence sequence) throws ASN1EncodingException {
		constructed(sequence);
	}

	public void encodeSet(ASN1Set set) throws ASN1EncodingException {
		constructed(set);
	}

	public void encodeSetOf(ASN1SetOf setOf) throws ASN1EncodingException {
		constructed(setOf);
	}

	public void write(byte[] bytes, int offset, int length) {
		this.length += length;
	}

	/**
	 * No bytes are ever produced; callers read length() instead.
	 */
	public byte[] toByteArray() {
		return null;
	}
}
