package com.zalmerix.security.asn1;

/**
 * An ASN.1 SEQUENCE; subclasses encode and decode their components in order.
 */
public abstract class ASN1Sequence extends ASN1Constructed {

	/**
	 * 0x10 is kept without the constructed bit; the output stream adds it when writing.
	 */
	public byte typeTag() {
		return 0x10;
	}

	protected void encodeValue(ASN1OutputStream out) throws ASN1EncodingException {
		out.encodeSequence(this);
	}
}
