package com.zalmerix.security.asn1;

/**
 * An ASN.1 CHOICE: encoded as the chosen alternative, whose tag <code>typeTag</code> answers.
 */
public abstract class ASN1Choice extends ASN1Type {

	protected void encodeValue(ASN1OutputStream out) throws ASN1EncodingException {
		// No header of its own: the alternative's encoding stands in its place.
		encodeContents(out);
	}

	protected void decodeValue(DERInputStream in) throws ASN1ParsingException {
		decodeContents(in);
	}
}
