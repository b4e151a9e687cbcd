package com.zalmerix.security.asn1;

/**
 * An output stream that encodes ASN.1 values; each value calls back the method of its kind.
 */
public interface ASN1OutputStream {

	/**
	 * Each encodeX is reached from the value's own encodeValue, which calls the method for its
	 * kind.
	 */
	void encodeBitString(ASN1BitString bitString) throws ASN1EncodingException;

	void encodeBoolean(ASN1Boolean aBoolean) throws ASN1EncodingException;

	void encodeInteger(ASN1Integer integer) throws ASN1EncodingException;

	void encodeNull(ASN1Null aNull) throws ASN1EncodingException;

	void encodeOctetString(ASN1OctetString octetString) throws ASN1EncodingException;

	void encodeString(ASN1String aString) throws ASN1EncodingException;

	void encodeOID(ASN1OID oid) throws ASN1EncodingException;

	void encodeTime(ASN1Time aTime) throws ASN1EncodingException;

	void encodeSequence(ASN1Sequence sequence) throws ASN1EncodingException;

	void encodeSet(ASN1Set set) throws ASN1EncodingException;

	void encodeSetOf(ASN1SetOf setOf) throws ASN1EncodingException;

	/** Writes bytes that are already encoded. */
	void write(byte[] bytes, int offset, int length) throws ASN1EncodingException;

	/** Returns the encodings written so far. */
	byte[] toByteArray();
}
