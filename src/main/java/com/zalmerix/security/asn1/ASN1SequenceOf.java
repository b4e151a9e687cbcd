/*
 * Keeps a list of items that are written one after another as the contents of a SEQUENCE. On
 * decoding, each item is a new instance of the prototype's class, created by reflection, so that
 * class needs an accessible no-argument constructor.
 */
package com.zalmerix.security.asn1;

import com.zalmerix.locale.Resources;

import java.util.Vector;

/**
 * An ASN.1 SEQUENCE OF: items decoded as new instances of the prototype's class. A null prototype
 * skips the items when decoding.
 */
public class ASN1SequenceOf extends ASN1Sequence {

	private ASN1Type prototype;

	private Vector items = new Vector();

	public ASN1SequenceOf(ASN1Type prototype) {
		this.prototype = prototype;
	}

	public int size() {
		return items.size();
	}

	public ASN1Type getItem(int index) {
		return (ASN1Type) items.elementAt(index);
	}

	public void addItem(ASN1Type item) {
		items.addElement(item);
	}

	protected void encodeContents(ASN1OutputStream out) throws ASN1EncodingException {
		for (int i = 0; i < items.size(); i++) {
			getItem(i).encode(out);
		}
	}

	protected void decodeContents(ASN1InputStream in) throws ASN1ParsingException {
		// Clears earlier items, so decoding the same object twice replaces its items rather than
		// adding to them.
		items.removeAllElements();
		// With a null prototype the loop never runs and the list stays empty; otherwise it runs
		// until eof reports the end of the enclosing value.
		while (prototype != null && !in.eof()) {
			ASN1Type item;
			try {
				// Any reflection failure, such as a missing no-argument constructor, becomes an
				// ASN1ParsingException.
				item = (ASN1Type) prototype.getClass().newInstance();
			} catch (Exception e) {
				throw new ASN1ParsingException(Resources.getMessage("215"));
			}
			item.decode(in);
			items.addElement(item);
		}
	}
}
