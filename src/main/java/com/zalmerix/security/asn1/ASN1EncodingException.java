package com.zalmerix.security.asn1;

/**
 * Thrown when an ASN.1 encoding can't be encoded.
 */
public class ASN1EncodingException extends Exception {

	/**
	 * Without a message, getMessage returns null.
	 */
	public ASN1EncodingException() {
	}

	public ASN1EncodingException(String message) {
		super(message);
	}
}
