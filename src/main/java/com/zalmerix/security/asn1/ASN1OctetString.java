/*
 * Holds an OCTET STRING as a byte array; decoding accepts contents of any length, including zero.
 */
package com.zalmerix.security.asn1;

/**
 * An ASN.1 OCTET STRING.
 */
public class ASN1OctetString extends ASN1Primitive {

	private byte[] value;

	public ASN1OctetString() {
		this(new byte[0]);
	}

	public ASN1OctetString(byte[] value) {
		this.value = value;
	}

	public byte typeTag() {
		return 4;
	}

	/**
	 * Returns the stored array itself, not a copy; setBufferTo and setContents likewise keep the
	 * array they get, so callers share it.
	 */
	public byte[] toByteArray() {
		return value;
	}

	/** Sets the octets. */
	public void setBufferTo(byte[] value) {
		this.value = value;
	}

	protected void setContents(byte[] contents) {
		value = contents;
	}

	protected void encodeValue(ASN1OutputStream out) throws ASN1EncodingException {
		out.encodeOctetString(this);
	}
}
