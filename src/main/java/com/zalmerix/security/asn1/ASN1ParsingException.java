package com.zalmerix.security.asn1;

/**
 * Thrown when an ASN.1 encoding can't be decoded.
 */
public class ASN1ParsingException extends Exception {

	public ASN1ParsingException() {
	}

	/**
	 * getMessage returns this text; ASN1OID passes the message id followed by the dotted text it
	 * couldn't parse.
	 */
	public ASN1ParsingException(String message) {
		super(message);
	}
}
