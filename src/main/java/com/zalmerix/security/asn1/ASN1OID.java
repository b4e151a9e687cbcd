/*
 * Converts an OBJECT IDENTIFIER between dotted text and base-128 content octets. toString decodes
 * the octets, and equals and hashCode both work on that text.
 */
package com.zalmerix.security.asn1;

import com.zalmerix.locale.Resources;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

/**
 * An ASN.1 OBJECT IDENTIFIER, read and written in dotted form.
 */
public class ASN1OID extends ASN1Primitive {

	private byte[] value;

	public ASN1OID() {
		value = new byte[0];
	}

	public ASN1OID(String dotted) throws ASN1ParsingException {
		try {
			String[] arcs = dotted.split("\\.");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The first two arcs form one subidentifier, 40 × first + second: "1.2.840" yields 42
			// (0x2A), then 0x86 0x48 for 840.
			BigInteger first = new BigInteger(arcs[0]).multiply(BigInteger.valueOf(40));
			writeArc(out, first.add(new BigInteger(arcs[1])));
			for (int i = 2; i < arcs.length; i++) {
				writeArc(out, new BigInteger(arcs[i]));
			}
			value = out.toByteArray();
		} catch (RuntimeException e) {
			throw new ASN1ParsingException(Resources.getMessage("229") + dotted);
		}
	}

	private static void writeArc(ByteArrayOutputStream out, BigInteger arc) {
		// Rounds bitLength up to whole 7-bit groups, with at least one group so arc 0 writes 0x00;
		// 840 (10 bits) needs two groups.
		int groups = Math.max(1, (arc.bitLength() + 6) / 7);
		for (int i = groups - 1; i >= 0; i--) {
			int bits = arc.shiftRight(7 * i).intValue() & 0x7f;
			// Sets 0x80 on all but the last group: 840 gives 0x86 then 0x48.
			out.write(i > 0 ? bits | 0x80 : bits);
		}
	}

	public byte typeTag() {
		return 6;
	}

	public byte[] toByteArray() {
		return value;
	}

	protected void setContents(byte[] contents) throws ASN1ParsingException {
		// A final octet with the continuation bit set would leave the last arc unfinished.
		if (contents.length == 0 || (contents[contents.length - 1] & 0x80) != 0) {
			throw new ASN1ParsingException();
		}
		value = contents;
	}

	protected void encodeValue(ASN1OutputStream out) throws ASN1EncodingException {
		out.encodeOID(this);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		BigInteger arc = BigInteger.ZERO;
		boolean first = true;
		for (int i = 0; i < value.length; i++) {
			arc = arc.shiftLeft(7).or(BigInteger.valueOf(value[i] & 0x7f));
			if ((value[i] & 0x80) == 0) {
				if (first) {
					// Below 80, the first subidentifier is divided by 40 (42 gives 1.2); from 80
					// on, the top arc is 2, so 1079 gives 2.999.
					int top = arc.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : arc.intValue() / 40;
					sb.append(top).append('.').append(arc.subtract(BigInteger.valueOf(40L * top)));
					first = false;
				} else {
					sb.append('.').append(arc);
				}
				arc = BigInteger.ZERO;
			}
		}
		return sb.toString();
	}

	public boolean equals(Object other) {
		return other instanceof ASN1OID && toString().equals(other.toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}
}
