package com.zalmerix.security.asn1;

/**
 * An ASN.1 BIT STRING: the bit bytes and the number of unused bits in the last one.
 */
public class ASN1BitString extends ASN1Primitive {

	private byte[] value;

	/**
	 * Stays 0 until setContents; the byte[] constructors don't set it.
	 */
	private int unusedBits;

	public ASN1BitString() {
		this(new byte[0]);
	}

	public ASN1BitString(byte[] value) {
		this.value = value;
	}

	public byte typeTag() {
		return 3;
	}

	public int getUnusedBits() {
		return unusedBits;
	}

	/** Returns the bit bytes, without the unused-bits octet. */
	public byte[] toByteArray() {
		return value;
	}

	protected void setContents(byte[] contents) throws ASN1ParsingException {
		// The unused-bits octet is required, so empty contents throw.
		if (contents.length == 0) {
			throw new ASN1ParsingException();
		}
		// The first octet is the unused-bit count: 03 A0 gives value A0 with 3 unused bits.
		unusedBits = contents[0] & 0xff;
		value = new byte[contents.length - 1];
		System.arraycopy(contents, 1, value, 0, value.length);
	}

	protected void encodeValue(ASN1OutputStream out) throws ASN1EncodingException {
		out.encodeBitString(this);
	}
}
