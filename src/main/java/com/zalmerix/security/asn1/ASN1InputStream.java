package com.zalmerix.security.asn1;

/**
 * An input stream of ASN.1 encodings.
 */
public interface ASN1InputStream {

	/**
	 * Returns the tag of the next value without reading it, the constructed bit cleared; 0 at
	 * the end of the enclosing value or of the stream.
	 */
	byte peekTag() throws ASN1ParsingException;

	/** Returns true at the end of the enclosing value or of the stream. */
	boolean eof() throws ASN1ParsingException;

	/** Returns the number of bytes left in the enclosing value. */
	int available() throws ASN1ParsingException;

	/** Skips the next value. */
	void skip() throws ASN1ParsingException;

	/** Starts keeping a copy of every byte read. */
	void enableKeepReadBytes();

	/** Stops keeping the bytes read. */
	void disableKeepReadBytes();

	/** Returns the bytes read since keeping was enabled. */
	byte[] getKeptBytes();
}
