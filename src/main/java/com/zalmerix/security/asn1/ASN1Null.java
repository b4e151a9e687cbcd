/*
 * Represents NULL, whose encoding has no content octets.
 */
package com.zalmerix.security.asn1;

/**
 * The ASN.1 NULL.
 */
public class ASN1Null extends ASN1Primitive {

	public byte typeTag() {
		return 5;
	}

	public byte[] toByteArray() {
		// No contents exist, so null is returned rather than an array.
		return null;
	}

	protected void setContents(byte[] contents) throws ASN1ParsingException {
		// Any content octet makes the encoding invalid.
		if (contents.length != 0) {
			throw new ASN1ParsingException();
		}
	}

	protected void encodeValue(ASN1OutputStream out) throws ASN1EncodingException {
		out.encodeNull(this);
	}
}
