package com.zalmerix.security.pkix;

import com.zalmerix.security.asn1.ASN1BitString;

/**
 * The X.509 KeyUsage extension value (RFC 2459): a BIT STRING of the permitted key uses.
 */
public class KeyUsage extends ASN1BitString {

	/**
	 * All behaviour is inherited from ASN1BitString; this type only marks the extension value.
	 */
	public KeyUsage() {
	}
}
