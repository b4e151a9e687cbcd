/*
 * Wraps an INTEGER as a BigInteger; contents are its two's-complement big-endian bytes in both
 * directions.
 */
package com.zalmerix.security.asn1;

import java.math.BigInteger;

/**
 * An ASN.1 INTEGER.
 */
public class ASN1Integer extends ASN1Primitive {

	public static final BigInteger ZERO = BigInteger.ZERO;

	private BigInteger value;

	public ASN1Integer() {
		this(ZERO);
	}

	public ASN1Integer(BigInteger value) {
		this.value = value;
	}

	public ASN1Integer(int value) {
		this(BigInteger.valueOf(value));
	}

	public byte typeTag() {
		return 2;
	}

	public BigInteger toBigInteger() {
		return value;
	}

	public byte[] toByteArray() {
		// Gives the shortest two's-complement form: 127 gives 0x7F, 128 gives 0x00 0x80, and -1
		// gives 0xFF.
		return value.toByteArray();
	}

	protected void setContents(byte[] contents) throws ASN1ParsingException {
		// Rejected here because the BigInteger constructor would throw a runtime exception on zero
		// bytes.
		if (contents.length == 0) {
			throw new ASN1ParsingException();
		}
		value = new BigInteger(contents);
	}

	protected void encodeValue(ASN1OutputStream out) throws ASN1EncodingException {
		out.encodeInteger(this);
	}

	/** Equal to an ASN1Integer or a BigInteger of the same value. */
	public boolean equals(Object other) {
		// Unwraps an ASN1Integer so both cases end in BigInteger.equals; hashCode below uses the
		// same BigInteger, so equal values have equal hashes.
		if (other instanceof ASN1Integer) {
			other = ((ASN1Integer) other).value;
		}
		return value.equals(other);
	}

	public int hashCode() {
		return value.hashCode();
	}
}
