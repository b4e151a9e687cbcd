/*
 * Pairs a salt octet string with an iteration-count integer, and encodes and decodes them, salt
 * first, as the contents of the SEQUENCE.
 */
package com.zalmerix.security.pkcs.pkcs5;

import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1Integer;
import com.zalmerix.security.asn1.ASN1OctetString;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;

/**
 * The PKCS#5 PBEParameter: SEQUENCE { salt OCTET STRING (SIZE(8)), iterationCount INTEGER }.
 */
public class PBEParameter extends ASN1Sequence {

	private ASN1OctetString salt;

	private ASN1Integer iterationCount;

	public PBEParameter() {
		// This form starts with blank components for decoding to fill.
		salt = new ASN1OctetString();
		iterationCount = new ASN1Integer();
	}

	public PBEParameter(byte[] salt, int iterationCount) {
		// The salt length is taken as given; PBES1 passes eight random bytes.
		this.salt = new ASN1OctetString(salt);
		this.iterationCount = new ASN1Integer(iterationCount);
	}

	public byte[] getSalt() {
		return salt.toByteArray();
	}

	public int getIterationCount() {
		// intValue keeps only the low 32 bits, so a decoded count above Integer.MAX_VALUE comes
		// back wrapped and may be negative.
		return iterationCount.toBigInteger().intValue();
	}

	protected void decodeContents(ASN1InputStream in) throws ASN1ParsingException {
		// The salt must come first to match the encoded order.
		salt.decode(in);
		iterationCount.decode(in);
	}

	protected void encodeContents(ASN1OutputStream out) throws ASN1EncodingException {
		salt.encode(out);
		iterationCount.encode(out);
	}
}
