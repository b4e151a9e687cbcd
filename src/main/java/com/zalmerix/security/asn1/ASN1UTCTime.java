package com.zalmerix.security.asn1;

/**
 * The ASN.1 UTCTime (universal tag 23).
 */
public class ASN1UTCTime extends ASN1Time {

	public byte typeTag() {
		return 23;
	}

	protected int yearDigits() {
		// Two-digit years, which getTime resolves into 1950 through 2049.
		return 2;
	}
}
