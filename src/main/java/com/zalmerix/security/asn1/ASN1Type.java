package com.zalmerix.security.asn1;

import com.zalmerix.locale.Resources;

/**
 * The base of every ASN.1 value. A value is encoded by calling back the output stream method of
 * its kind; constructed values supply <code>encodeContents</code> and
 * <code>decodeContents</code>. A value may carry an explicit tag, which wraps its encoding, or an
 * implicit tag, which replaces its own tag.
 */
public abstract class ASN1Type {

	/**
	 * 0 means no explicit tag, and the same holds for implicitTag. Context tags are 0x80 or above,
	 * so [0] still counts as set.
	 */
	private byte explicitTag;

	private byte implicitTag;

	/** Returns the universal tag of this type. */
	public abstract byte typeTag();

	/** Returns the tag this value is encoded under, explicit tags aside. */
	public byte tag() {
		return implicitTag != 0 ? implicitTag : typeTag();
	}

	public void setExplicitTag(int tag) {
		// Only the low eight bits are kept.
		explicitTag = (byte) tag;
	}

	public void setImplicitTag(int tag) {
		implicitTag = (byte) tag;
	}

	/** Encodes this value, its explicit tag included, to <code>out</code>. */
	public void encode(ASN1OutputStream out) throws ASN1EncodingException {
		if (explicitTag == 0) {
			encodeValue(out);
			return;
		}
		// The value is encoded separately first, because the wrapper's length has to be known
		// before its contents are written.
		DEROutputStream inner = new DEROutputStream();
		encodeValue(inner);
		byte[] contents = inner.toByteArray();
		DERByteArrayOutputStream wrapped = new DERByteArrayOutputStream();
		// The explicit wrapper is always constructed, hence the 0x20 bit.
		wrapped.write((byte) (explicitTag | 0x20));
		DEROutputSizer.writeLength(wrapped, contents.length);
		wrapped.write(contents, 0, contents.length);
		byte[] encoding = wrapped.toByteArray();
		// Written as raw bytes, so a DEROutputSizer counts the wrapper through write.
		out.write(encoding, 0, encoding.length);
	}

	/** Returns the distinguished encoding of this value, or null if it can't be encoded. */
	public byte[] encode() {
		DEROutputStream out = new DEROutputStream();
		try {
			encode(out);
		} catch (ASN1EncodingException e) {
			// The failure is swallowed here, so callers must check for null.
			return null;
		}
		return out.toByteArray();
	}

	/** Decodes this value, its explicit tag included, from <code>in</code>. */
	public void decode(ASN1InputStream in) throws ASN1ParsingException {
		// Decoding relies on the header and limit handling that only DERInputStream has.
		if (!(in instanceof DERInputStream)) {
			throw new ASN1ParsingException(Resources.getMessage("215"));
		}
		DERInputStream der = (DERInputStream) in;
		if (explicitTag == 0) {
			decodeValue(der);
			return;
		}
		// Reads the wrapper header. Afterwards, end() skips anything the inner decoder left
		// unread.
		der.begin(der.readHeader(explicitTag));
		decodeValue(der);
		der.end();
	}

	/** Decodes this value from its distinguished encoding. */
	public void decode(byte[] encoding) throws ASN1ParsingException {
		decode(new DERInputStream(encoding));
	}

	/** Encodes this value under its own or implicit tag. */
	protected abstract void encodeValue(ASN1OutputStream out) throws ASN1EncodingException;

	/** Decodes this value under its own or implicit tag. */
	protected abstract void decodeValue(DERInputStream in) throws ASN1ParsingException;

	/** Encodes the components of a constructed value. */
	protected void encodeContents(ASN1OutputStream out) throws ASN1EncodingException {
	}

	/** Decodes the components of a constructed value. */
	protected void decodeContents(ASN1InputStream in) throws ASN1ParsingException {
	}
}
