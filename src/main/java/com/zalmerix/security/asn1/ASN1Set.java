package com.zalmerix.security.asn1;

/**
 * An ASN.1 SET; its components are sorted when encoded.
 */
public abstract class ASN1Set extends ASN1Constructed {

	/**
	 * 0x11 is kept without the constructed bit; the output stream adds it when writing.
	 */
	public byte typeTag() {
		return 0x11;
	}

	protected void encodeValue(ASN1OutputStream out) throws ASN1EncodingException {
		out.encodeSet(this);
	}
}
