package com.zalmerix.security.asn1;

/**
 * An ASN.1 character string.
 */
public abstract class ASN1String extends ASN1Primitive {

	/** Returns the characters of the string. */
	public abstract String getString();

	/** Sets the string from characters. */
	public abstract void setValue(String value);

	/** Sets the string from its content octets. */
	public abstract void setValue(byte[] value) throws ASN1ParsingException;

	/**
	 * Decoded content octets go straight to setValue(byte[]), where a subclass may reject them.
	 */
	protected void setContents(byte[] contents) throws ASN1ParsingException {
		setValue(contents);
	}

	protected void encodeValue(ASN1OutputStream out) throws ASN1EncodingException {
		out.encodeString(this);
	}

	/**
	 * Gives the characters, not the encoding.
	 */
	public String toString() {
		return getString();
	}
}
