package com.zalmerix.security.asn1;

/**
 * Tag values of the context-specific class. Tags are kept without the constructed bit (0x20):
 * the output streams set it for constructed values and the input stream clears it when peeking,
 * so an explicit and an implicit tag of the same number have the same value.
 */
public final class ASN1Tag {

	private ASN1Tag() {
	}

	/** Returns the context-specific tag [n] used as an explicit tag. */
	public static byte getExplicitTag(byte n) {
		// Only n from 0 to 30 fit this one-byte form: 31 marks a multi-byte tag, and 32 and up
		// reach the constructed bit. For example, [3] gives 0x83.
		return (byte) (0x80 | n);
	}

	/** Returns the context-specific tag [n] used as an implicit tag. */
	public static byte getImplicitTag(byte n) {
		// [0] gives 0x80, which is nonzero, so it is not mistaken for "no tag".
		return (byte) (0x80 | n);
	}
}
