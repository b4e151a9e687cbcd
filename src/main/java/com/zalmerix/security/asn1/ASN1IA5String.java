/*
 * Converts contents with US-ASCII; encoding turns a non-ASCII character into '?', and decoding
 * turns a byte at or above 0x80 into U+FFFD.
 */
package com.zalmerix.security.asn1;

import java.nio.charset.StandardCharsets;

/**
 * The ASN.1 IA5String (universal tag 22).
 */
public class ASN1IA5String extends ASN1SimpleString {

	public byte typeTag() {
		return 22;
	}

	protected String convert(byte[] value) {
		return new String(value, StandardCharsets.US_ASCII);
	}

	protected byte[] convert(String value) {
		return value.getBytes(StandardCharsets.US_ASCII);
	}
}
