package com.zalmerix.security.asn1;

import com.zalmerix.locale.Resources;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The DER set output stream is an implementation of
 * {@link com.zalmerix.security.asn1.ASN1OutputStream}
 * used to encode the components of an ASN.1
 * <code>SET ({@link com.zalmerix.security.asn1.ASN1Set ASN1Set})</code>
 * in distinguished encoding rules (DER) and output the encodings to the given
 * output stream in sorted order.
 * 
 * @see com.zalmerix.security.asn1.ASN1OutputStream
 */
class DERSetOutputStream implements ASN1OutputStream {

	/**
	 * The total length of all of the components written to this stream.
	 */
	private int totalLength;

	/**
	 * The vector of encodings.
	 */
	private Vector components;

	/**
	 * Creates a <code>DERSetOutputStream</code>.
	 */
	public DERSetOutputStream() {
		// The components are kept as separate arrays so writeTo can sort them as whole encodings.
		totalLength = 0;
		components = new Vector();
	}

	/**
	 * Return the total number of bytes written to this stream.
	 * 
	 * @return the length of the DER encoding of the set.
	 */
	public int length() {
		// The sum of component lengths, without any SET header.
		return totalLength;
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
		encodeComponent(bitString);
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
		encodeComponent(aBoolean);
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
		encodeComponent(integer);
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
		encodeComponent(aNull);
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
		encodeComponent(octetString);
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
		encodeComponent(aString);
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
		encodeComponent(oid);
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
		encodeComponent(aTime);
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
		encodeComponent(sequence);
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
		encodeComponent(set);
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
		encodeComponent(setOf);
	}

	/**
	 * This method adds a byte array to the vector of components.
	 * 
	 * @param bytes
	 *            a non-null DER-encoded ASN.1 component.
	 * @param offset
	 *            the offset in the byte array.
	 * @param length
	 *            the number of bytes of data.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if the DER cannot be copied to the stream.
	 */
	public void write(byte[] bytes, int offset, int length)
			throws ASN1EncodingException {
		// Ensure that bytes and length are valid.
		if (bytes == null || length == 0 || offset + length > bytes.length) {
			// The same message is used for null input, zero length and an out-of-range slice.
			throw new ASN1EncodingException(Resources.getMessage("213"));
		}
		// Add the bytes to the vector of components.
		components.addElement(bytes);
		// Increment the length.
		totalLength += length;
	}

	/**
	 * Return the collected DER encodings as a byte array.
	 * 
	 * @return always <code>null</code>.
	 */
	public byte[] toByteArray() {
		// This stream produces output only through writeTo. Callers must not rely on the return
		// value.
		return null;
	}

	/**
	 * Encode the given ASN.1 Type component and add the encoding to the array.
	 * Additionally, update the total length of all components written to the
	 * stream.
	 * 
	 * @param type
	 *            the ASN.1 Type component to DER encode and write to the stream.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if the component isn't encoded or added properly to the
	 *                stream.
	 */
	private void encodeComponent(ASN1Type type) throws ASN1EncodingException {
		// Each component is fully encoded, header included, so the comparison in writeTo sees its
		// identifier octet first.
		byte[] encoding = type.encode();
		if (encoding == null) {
			// A component that produces no encoding stops the whole set, because it cannot take
			// part in sorting.
			throw new ASN1EncodingException(Resources.getMessage("213"));
		}
		components.addElement(encoding);
		totalLength += encoding.length;
	}

	/**
	 * Sort the ASN.1 set components and write the DER-encoded data to the given
	 * outputstream.
	 * 
	 * @param outputStream
	 *            the outputstream to write the components to.
	 * @exception com.zalmerix.security.asn1.ASN1EncodingException
	 *                if the components are not written appropriately.
	 */
	public void writeTo(OutputStream outputStream) throws ASN1EncodingException {
		// Locals.
		int nElements = components.size();
		// After each pass the largest remaining element has moved to the end, so the next pass can
		// stop one position earlier.
		int unsorted = nElements;
		int index = 0;
		byte[] left;
		byte[] right;
		boolean exchange = false;

		// Iterate, sorting the array.
		while (exchange == false) {
			// The loop repeats until a pass makes no swaps. An empty or single-element set
			// finishes after one pass.
			exchange = true;
			for (index = 1; index < unsorted; index++) {
				left = (byte[]) components.elementAt(index - 1);
				right = (byte[]) components.elementAt(index);
				// Elements are swapped only when strictly greater, so equal keys keep their
				// insertion order.
				if (compare(left, right) > 0) {
					components.setElementAt(right, index - 1);
					components.setElementAt(left, index);
					exchange = false;
				}
			}
			unsorted--;
		}

		// Add the components to the entry output stream.
		try {
			// Elements are written in sorted order with no separators, since each one carries its
			// own header.
			for (index = 0; index < nElements; index++) {
				outputStream.write((byte[]) components.elementAt(index));
			}
		} catch (IOException ioException) {
			// A write failure ends the output partway. Elements already written stay in the target
			// stream.
			throw new ASN1EncodingException(Resources.getMessage("214"));
		}

	}

	/**
	 * Compares two values by looking at the first byte.
	 * 
	 * @return a negative integer, zero, or a positive integer as this object is
	 *         less than, equal to, or greater than the specified object.
	 */
	protected int compare(byte[] left, byte[] right) {
		// The comparison uses signed Java bytes, so values of 0x80 and above sort before 0x00 to
		// 0x7F.
		if (left[0] < right[0]) {
			return -1;
		} else if (left[0] > right[0]) {
			return 1;
		}
		// Elements whose first bytes are equal compare as equal.
		return 0;
	}
}
