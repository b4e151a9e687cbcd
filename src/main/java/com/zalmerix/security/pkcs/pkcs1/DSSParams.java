/*
 * Holds the three DSA domain parameters as ASN.1 integers and converts them to and from the JDK's
 * DSAParams. Encoding and decoding use the fixed order p, q, g as the contents of the SEQUENCE.
 */
package com.zalmerix.security.pkcs.pkcs1;

import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1Integer;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;

import java.math.BigInteger;
import java.security.interfaces.DSAParams;
import java.security.spec.DSAParameterSpec;

/**
 * The DSS parameters: SEQUENCE { p INTEGER, q INTEGER, g INTEGER }.
 */
public class DSSParams extends ASN1Sequence {

	private ASN1Integer p;

	private ASN1Integer q;

	private ASN1Integer g;

	public DSSParams() {
		// This form starts with blank integers that decoding fills in.
		p = new ASN1Integer();
		q = new ASN1Integer();
		g = new ASN1Integer();
	}

	public DSSParams(BigInteger p, BigInteger q, BigInteger g) {
		this.p = new ASN1Integer(p);
		this.q = new ASN1Integer(q);
		this.g = new ASN1Integer(g);
	}

	public DSSParams(DSAParams params) {
		// params must be non-null, since its getters are called straight away.
		this(params.getP(), params.getQ(), params.getG());
	}

	public BigInteger getP() {
		return p.toBigInteger();
	}

	public BigInteger getQ() {
		return q.toBigInteger();
	}

	public BigInteger getG() {
		return g.toBigInteger();
	}

	public DSAParams getParams() {
		// DSAParameterSpec implements DSAParams; each call builds a new spec from the current
		// values.
		return new DSAParameterSpec(getP(), getQ(), getG());
	}

	protected void decodeContents(ASN1InputStream in) throws ASN1ParsingException {
		// The order must match encodeContents; reading the integers in any other order would swap
		// parameters.
		p.decode(in);
		q.decode(in);
		g.decode(in);
	}

	protected void encodeContents(ASN1OutputStream out) throws ASN1EncodingException {
		p.encode(out);
		q.encode(out);
		g.encode(out);
	}
}
