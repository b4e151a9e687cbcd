/*
 * Holds a BOOLEAN whose contents are exactly one octet.
 */
package com.zalmerix.security.asn1;

/**
 * An ASN.1 BOOLEAN.
 */
public class ASN1Boolean extends ASN1Primitive {

	private boolean value;

	public ASN1Boolean(boolean value) {
		this.value = value;
	}

	public byte typeTag() {
		return 1;
	}

	public boolean toBoolean() {
		return value;
	}

	/**
	 * True is written as 0xFF, the DER form; false is written as 0x00.
	 */
	public byte[] toByteArray() {
		return new byte[] { (byte) (value ? 0xff : 0) };
	}

	protected void setContents(byte[] contents) throws ASN1ParsingException {
		if (contents.length != 1) {
			throw new ASN1ParsingException();
		}
		// Any nonzero octet decodes as true, so 0x01 reads true and re-encodes as 0xFF.
		value = contents[0] != 0;
	}

	protected void encodeValue(ASN1OutputStream out) throws ASN1EncodingException {
		out.encodeBoolean(this);
	}
}
