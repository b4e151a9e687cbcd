/*
 * BMPString contents are two-byte big-endian code units, so both conversions use UTF-16BE: "A"
 * encodes as 0x00 0x41.
 */
package com.zalmerix.security.asn1;

import java.nio.charset.StandardCharsets;

/**
 * The ASN.1 BMPString (universal tag 30).
 */
public class ASN1BMPString extends ASN1SimpleString {

	public byte typeTag() {
		return 30;
	}

	protected String convert(byte[] value) {
		return new String(value, StandardCharsets.UTF_16BE);
	}

	protected byte[] convert(String value) {
		return value.getBytes(StandardCharsets.UTF_16BE);
	}
}
