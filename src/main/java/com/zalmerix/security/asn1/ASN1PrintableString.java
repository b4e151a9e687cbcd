/*
 * Supplies the PrintableString tag and maps content octets one-to-one to characters through
 * ISO-8859-1.
 */
package com.zalmerix.security.asn1;

import java.nio.charset.StandardCharsets;

/**
 * The ASN.1 PrintableString (universal tag 19).
 */
public class ASN1PrintableString extends ASN1SimpleString {

	public byte typeTag() {
		return 19;
	}

	protected String convert(byte[] value) {
		return new String(value, StandardCharsets.ISO_8859_1);
	}

	protected byte[] convert(String value) {
		// Characters outside ISO-8859-1 become the charset's replacement byte, so they don't
		// survive a round trip.
		return value.getBytes(StandardCharsets.ISO_8859_1);
	}
}
