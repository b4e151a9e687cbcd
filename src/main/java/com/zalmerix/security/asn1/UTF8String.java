package com.zalmerix.security.asn1;

import java.io.UnsupportedEncodingException;

/**
 * The <code>UTF8String</code> is an implementation of a <code>STRING</code>
 * using the UTF8 ASN.1 string type.
 */
public final class UTF8String extends ASN1SimpleString {

	// --- Constructors -------------------------------------------------------

	/**
	 * Creates a <code>UTF8String</code> without initial data.
	 */
	public UTF8String() {
	}

	/**
	 * Creates a <code>UTF8String</code> using the specified encoding.
	 * 
	 * @param encoding
	 *            the ASN1Encoded source of the <code>ASN1String</code>.
	 * @exception com.zalmerix.security.asn1.ASN1ParsingException
	 *                if the source encoding has problems.
	 */
	public UTF8String(byte[] encoding) throws ASN1ParsingException {
		// setValue parses the encoding, and a malformed encoding is reported as
		// ASN1ParsingException.
		super();
		setValue(encoding);
	}

	/**
	 * Returns the universal tag of the UTF8String type.
	 */
	@Override
	public byte typeTag() {
		// 12 is the ASN.1 universal tag number for UTF8String.
		return 12;
	}

	// --- Protected methods --------------------------------------------------

	/**
	 * Converts the given byte array into a <code>String</code> representing the
	 * ASN1String value.
	 * 
	 * @param value
	 *            an octet array representing a <code>ASN1EncodedString</code>.
	 * @return a String converted from the octet array.
	 */
	@Override
	protected String convert(byte[] value) {
		String result = null;
		try {
			// "UTF8" is an alias the Java platform accepts for the UTF-8 charset.
			result = new String(value, "UTF8");
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 is not supported, this falls back to the platform default charset, so the
			// text may differ.
			result = new String(value);
		}
		return result;
	}

	/**
	 * Converts the given String object into an array of bytes representing a
	 * value.
	 * 
	 * @param value
	 *            a string representing an ASN1String.
	 * @return an octet array representing the given String value.
	 */
	@Override
	protected byte[] convert(String value) {
		byte[] result = null;
		try {
			// Encodes with the same charset used when decoding, so converting to bytes and back
			// gives the same string.
			result = value.getBytes("UTF8");
		} catch (UnsupportedEncodingException e) {
			// The fallback uses the platform default charset, which matches the fallback used when
			// decoding.
			result = value.getBytes();
		}
		return result;
	}

}
