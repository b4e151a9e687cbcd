package com.zalmerix.security.asn1;

import com.zalmerix.locale.Resources;

import java.io.IOException;

/**
 * The distinguished encoding rules (DER) output stream is an implementation of
 * <code>ASN1OutputStream</code> that encodes ASN.1 objects in distinguished
 * encoding rules.
 */
public class DEROutputStream implements ASN1OutputStream {

	/**
	 * The byte array output stream.
	 */
	private DERByteArrayOutputStream ostream;

	/**
	 * Creates a DEROutputStream.
	 */
	public DEROutputStream() {
		// All encodings accumulate in this one buffer, so toByteArray returns everything encoded
		// since construction, in call order.
		ostream = new DERByteArrayOutputStream();
	}

	/**
	 * This method encodes an ASN.1
	 * <code>BIT STRING ({@link com.zalmerix.security.asn1.ASN1BitString ASN1BitString})</code>.
	 * 
	 * @param bitString
	 *            the data to encode.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if <code>bitString</code> can't be encoded.
	 */
	public void encodeBitString(ASN1BitString bitString)
			throws ASN1EncodingException {
		// A bit string's content is one leading octet giving the unused bit count, followed by the
		// bit bytes.
		byte[] encoding = bitString.toByteArray();
		if (encoding != null) {
			// The length counts the unused-bits octet too, which is why it is one more than the
			// encoding. For example, 3 data bytes give a length of 4.
			encodeHeader(bitString.tag(), encoding.length + 1, true);
			// This octet must come directly after the header and before the data bytes.
			write((byte)bitString.getUnusedBits());
			write(encoding);
		} else {
			// A null encoding is written as a header with zero length and no unused-bits octet.
			encodeHeader(bitString.tag(), 0, true);
		}
	}

	/**
	 * This method encodes an ASN.1
	 * <code>BOOLEAN ({@link com.zalmerix.security.asn1.ASN1Boolean ASN1Boolean})</code>.
	 * 
	 * @param aBoolean
	 *            the data to encode.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if <code>aBoolean</code> can't be encoded.
	 */
	public void encodeBoolean(ASN1Boolean aBoolean) throws ASN1EncodingException {
		encodePrimitive(aBoolean);
	}

	/**
	 * This method encodes an ASN.1
	 * <code>INTEGER ({@link com.zalmerix.security.asn1.ASN1Integer ASN1Integer})</code>.
	 * 
	 * @param integer
	 *            the data to encode.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if <code>integer</code> can't be encoded.
	 */
	public void encodeInteger(ASN1Integer integer) throws ASN1EncodingException {
		encodePrimitive(integer);
	}

	/**
	 * This method encodes an ASN.1
	 * <code>NULL ({@link com.zalmerix.security.asn1.ASN1Null ASN1Null})</code>.
	 * 
	 * @param aNull
	 *            the data to encode.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if <code>aNull</code> can't be encoded.
	 */
	public void encodeNull(ASN1Null aNull) throws ASN1EncodingException {
		encodePrimitive(aNull);
	}

	/**
	 * This method encodes an ASN.1
	 * <code>OCTET STRING ({@link com.zalmerix.security.asn1.ASN1OctetString ASN1OctetString})</code>.
	 * 
	 * @param octetString
	 *            the data to encode.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if <code>octetString</code> can't be encoded.
	 */
	public void encodeOctetString(ASN1OctetString octetString)
			throws ASN1EncodingException {
		encodePrimitive(octetString);
	}

	/**
	 * This method encodes an ASN.1
	 * <code>STRING ({@link com.zalmerix.security.asn1.ASN1String ASN1String})</code>.
	 * 
	 * @param aString
	 *            the data to encode.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if <code>aString</code> can't be encoded.
	 */
	public void encodeString(ASN1String aString) throws ASN1EncodingException {
		encodePrimitive(aString);
	}

	/**
	 * This method encodes an ASN.1
	 * <code>OBJECT ({@link com.zalmerix.security.asn1.ASN1OID ASN1OID})</code>.
	 * 
	 * @param oid
	 *            the data to encode.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if <code>oid</code> can't be encoded.
	 */
	public void encodeOID(ASN1OID oid) throws ASN1EncodingException {
		encodePrimitive(oid);
	}

	/**
	 * This method encodes an ASN.1
	 * <code>TIME ({@link com.zalmerix.security.asn1.ASN1Time ASN1Time})</code>.
	 * 
	 * @param aTime
	 *            the data to encode.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if <code>aTime</code> can't be encoded.
	 */
	public void encodeTime(ASN1Time aTime) throws ASN1EncodingException {
		encodePrimitive(aTime);
	}

	/**
	 * This method encodes an ASN.1
	 * <code>SEQUENCE ({@link com.zalmerix.security.asn1.ASN1Sequence ASN1Sequence})</code>.
	 * 
	 * @param sequence
	 *            the data to encode.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if <code>sequence</code> can't be encoded.
	 */
	public void encodeSequence(ASN1Sequence sequence)
			throws ASN1EncodingException {
		// DER puts the definite length before the contents, so a first pass through a sizer
		// measures the contents without writing them.
		DEROutputSizer sizer = new DEROutputSizer();
		sequence.encodeContents(sizer);
		// The header must be written before the second pass, and both passes must produce the same
		// bytes or the length will not match the contents.
		encodeHeader(sequence.tag(), sizer.length(), false);
		// The second pass writes the contents to this stream, directly after the header.
		sequence.encodeContents(this);
	}

	/**
	 * This method encodes an ASN.1
	 * <code>SET ({@link com.zalmerix.security.asn1.ASN1Set ASN1Set})</code>.
	 * 
	 * @param set
	 *            the data to encode.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if <code>set</code> can't be encoded.
	 */
	public void encodeSet(ASN1Set set) throws ASN1EncodingException {
		// Sizing works as it does for a sequence. The length of a set does not depend on the order
		// of its components.
		DEROutputSizer sizer = new DEROutputSizer();
		set.encodeContents(sizer);
		encodeHeader(set.tag(), sizer.length(), false);

		// The components are collected separately so they can be sorted before they reach the main
		// buffer, as DER requires for a SET.
		DERSetOutputStream setStream = new DERSetOutputStream();
		set.encodeContents(setStream);
		// The sorted components go straight into the underlying buffer, after the header written
		// above.
		setStream.writeTo(ostream);
	}

	/**
	 * This method encodes an ASN.1
	 * <code>SET OF ({@link com.zalmerix.security.asn1.ASN1SetOf ASN1SetOf})</code>.
	 * 
	 * @param setOf
	 *            the data to encode.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if <code>setOf</code> can't be encoded.
	 */
	public void encodeSetOf(ASN1SetOf setOf) throws ASN1EncodingException {
		DEROutputSizer sizer = new DEROutputSizer();
		setOf.encodeContents(sizer);
		encodeHeader(setOf.tag(), sizer.length(), false);

		// A SET OF is collected and written out the same way, through its own stream type.
		DERSetOfOutputStream setOfStream = new DERSetOfOutputStream();
		setOf.encodeContents(setOfStream);
		setOfStream.writeTo(ostream);
	}

	/**
	 * This method writes <code>length</code> bytes from <code>bytes</code>
	 * into this output stream starting at <code>offset</code>.
	 * 
	 * @param bytes
	 *            the array to write from.
	 * @param offset
	 *            the offset in <code>bytes</code>.
	 * @param length
	 *            the number of bytes to write.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if an error occurs while writing to this stream.
	 */
	public void write(byte[] bytes, int offset, int length)
			throws ASN1EncodingException {
		// The bytes go to the buffer unchanged, with no header added.
		ostream.write(bytes, offset, length);
	}

	/**
	 * Encode the ASN.1 tag to the stream. The constructed bit (0x20) is
	 * cleared for primitives and set otherwise.
	 * 
	 * @param value
	 *            the tag value.
	 * @param primitive
	 *            <code>true</code> if the ASN.1 value is a primitive;
	 *            <code>false</code> otherwise.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if the ASN.1 tag can't be encoded.
	 */
	private void encodeIdentifier(byte value, boolean primitive)
			throws ASN1EncodingException {
		// Bit 0x20 of the identifier octet is the constructed flag. It is cleared here for
		// primitives, so a tag of 0x30 would be written as 0x10.
		if (primitive) {
			write((byte) (value & ~0x20));
		} else {
			// Bit 0x20 is set for constructed values, so SEQUENCE 0x10 is written as 0x30.
			write((byte) (value | 0x20));
		}
	}

	/**
	 * Encode an ASN.1 header.
	 * 
	 * @param tag
	 *            the ASN.1 tag.
	 * @param length
	 *            the length of the value.
	 * @param primitive
	 *            <code>true</code> if an ASN.1 primitive; <code>false</code>
	 *            otherwise.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if the header can't be encoded.
	 */
	private void encodeHeader(byte tag, int length, boolean primitive)
			throws ASN1EncodingException {
		// Identifier first, then length, which is the order of every DER header.
		encodeIdentifier(tag, primitive);
		encodeLength(length);
	}

	/**
	 * Write the contents of an ASN.1 encoded length to the stream.
	 * 
	 * @param length
	 *            the length of an ASN.1 value.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if the length can't be encoded.
	 */
	private void encodeLength(int length) throws ASN1EncodingException {
		// Short form: lengths 0 to 127 fit in one octet with the high bit clear.
		if (length < 128) {
			write((byte) length);
		} else {
			// size is the number of big-endian octets needed. For example, 300 needs 2 octets,
			// giving 0x82 0x01 0x2C.
			int size = 1;
			if (length >= 256) {
				size = 2;
				if (length >= 65536) {
					size = 3;
					if (length >= 16777216) {
						size = 4;
					}
				}
			}
			// Long form: high bit set, followed by the number of length octets.
			write((byte) (0x80 | size));
			// The cases fall through on purpose, so each case also writes every lower-order octet,
			// most significant first.
			switch (size) {
			case 4:
				write((byte) (length >> 24));
			case 3:
				write((byte) (length >> 16));
			case 2:
				write((byte) (length >> 8));
			case 1:
				write((byte) length);
			}
		}
	}

	/**
	 * This method encodes an ASN.1 primitive as a distinguished encoding.
	 * 
	 * @param primitive
	 *            the ASN.1 primitive to encode.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if an ASN.1 encoding error occurs.
	 */
	private void encodePrimitive(ASN1Primitive primitive)
			throws ASN1EncodingException {
		// The primitive supplies only its content octets, and the header is built here from its
		// tag and their count.
		byte[] encoding = primitive.toByteArray();
		if (encoding != null) {
			encodeHeader(primitive.tag(), encoding.length, true);
			write(encoding);
		} else {
			// A null content encoding is written as zero length, for example the two bytes of an
			// ASN.1 NULL.
			encodeHeader(primitive.tag(), 0, true);
		}
	}

	/**
	 * Return the collected DER encodings as a byte array.
	 * 
	 * @return the DER encodings as a byte array.
	 */
	public byte[] toByteArray() {
		// Returns everything written so far. The stream is not reset.
		return ostream.toByteArray();
	}

	// --- Private methods ----------------------------------------------------

	/**
	 * Writes <code>b</code> to this output stream.
	 * 
	 * @param b
	 *            the value to write.
	 */
	private void write(byte b) {
		ostream.write(b);
	}

	/**
	 * Write all of the bytes in <code>bytes</code> to this output stream.
	 * 
	 * @param bytes
	 *            the array to write.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if an error occurs while writing to this stream.
	 */
	private void write(byte[] bytes) throws ASN1EncodingException {
		try {
			ostream.write(bytes);
		} catch (IOException io) {
			// The IOException is replaced by an encoding exception, and the original cause is not
			// attached.
			throw new ASN1EncodingException(Resources.getMessage("212"));
		}
	}
}
