package com.zalmerix.security.asn1;

/**
 * The ASN.1 GeneralizedTime (universal tag 24).
 */
public class ASN1GeneralizedTime extends ASN1Time {

	public byte typeTag() {
		return 24;
	}

	/**
	 * The year is written with four digits, yyyy.
	 */
	protected int yearDigits() {
		return 4;
	}
}
