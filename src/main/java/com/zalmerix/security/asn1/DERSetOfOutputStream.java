package com.zalmerix.security.asn1;

/**
 * Collects the items of a <code>SET OF</code> and writes them sorted by their whole encodings,
 * compared as unsigned octets, as the distinguished encoding rules require.
 */
class DERSetOfOutputStream extends DERSetOutputStream {

	protected int compare(byte[] left, byte[] right) {
		int n = Math.min(left.length, right.length);
		for (int i = 0; i < n; i++) {
			// Compared as unsigned values: 0x80 sorts after 0x7F, an order that signed bytes would
			// reverse.
			int diff = (left[i] & 0xff) - (right[i] & 0xff);
			if (diff != 0) {
				return diff;
			}
		}
		// When one encoding is a prefix of the other, the shorter one sorts first.
		return left.length - right.length;
	}
}
