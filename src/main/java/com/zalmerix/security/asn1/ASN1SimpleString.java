package com.zalmerix.security.asn1;

/**
 * A character string kept as its content octets, converted to and from characters by the
 * subclass.
 */
public abstract class ASN1SimpleString extends ASN1String {

	private byte[] value = new byte[0];

	public String getString() {
		return convert(value);
	}

	public void setValue(String value) {
		this.value = convert(value);
	}

	public void setValue(byte[] value) throws ASN1ParsingException {
		// Keeps the caller's array itself, so later changes to that array change this value.
		this.value = value;
	}

	public byte[] toByteArray() {
		// Returns the stored array itself, not a copy.
		return value;
	}

	/** Converts content octets to characters. */
	protected abstract String convert(byte[] value);

	/** Converts characters to content octets. */
	protected abstract byte[] convert(String value);
}
