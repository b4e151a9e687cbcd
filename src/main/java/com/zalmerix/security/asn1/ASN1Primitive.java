package com.zalmerix.security.asn1;

/**
 * A value whose encoding is its content octets under one header.
 */
public abstract class ASN1Primitive extends ASN1Type {

	/** Returns the content octets. */
	public abstract byte[] toByteArray();

	/** Sets the value from its content octets. */
	protected abstract void setContents(byte[] contents) throws ASN1ParsingException;

	protected void decodeValue(DERInputStream in) throws ASN1ParsingException {
		// The length from the header sizes the buffer, so setContents sees exactly the content
		// octets.
		byte[] contents = new byte[in.readHeader(tag())];
		in.readOrFail(contents, 0, contents.length);
		setContents(contents);
	}
}
