package com.zalmerix.security.asn1;

/**
 * A value whose encoding is a header followed by the encodings of its components.
 */
abstract class ASN1Constructed extends ASN1Type {

	protected void decodeValue(DERInputStream in) throws ASN1ParsingException {
		// begin and end bracket the components to the length read from the header.
		in.begin(in.readHeader(tag()));
		decodeContents(in);
		in.end();
	}
}
