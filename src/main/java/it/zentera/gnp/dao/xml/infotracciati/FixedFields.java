/*
 * Holds two independent ordered lists, one of FixedFieldsSequence and one of FixedFieldsSequence2,
 * with a matching set of accessors for each. Each list has add at the end or at an index, a
 * bounds-checked get or set, an array copy, a count, live enumeration and iteration, and removal
 * by value, by index or of all entries. The marshal, unmarshal and validate methods wrap Castor's
 * static Marshaller and Unmarshaller and a fresh Validator. Nothing synchronises access to either
 * list.
 */
package it.zentera.gnp.dao.xml.infotracciati;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class FixedFields implements Serializable {
	/**
	 * Both lists are created in the constructor and never replaced; the array setters clear and
	 * refill the same list objects.
	 */
	private List<FixedFieldsSequence> _fixedFieldsSequenceList;
	private List<FixedFieldsSequence2> _fixedFieldsSequence2List;
	private Object _choiceValue;

	/**
	 * Both lists start empty, so the counts return 0 and the array getters return zero-length
	 * arrays rather than null.
	 */
	public FixedFields() {
		this._fixedFieldsSequenceList = new ArrayList<>();
		this._fixedFieldsSequence2List = new ArrayList<>();
	}

	public void addFixedFieldsSequence(FixedFieldsSequence vFixedFieldsSequence) throws IndexOutOfBoundsException {
		this._fixedFieldsSequenceList.add(vFixedFieldsSequence);
	}

	public void addFixedFieldsSequence(int index, FixedFieldsSequence vFixedFieldsSequence)
			throws IndexOutOfBoundsException {
		// Inserts before the given position and shifts later entries; valid indexes run from 0 to
		// the size inclusive.
		this._fixedFieldsSequenceList.add(index, vFixedFieldsSequence);
	}

	public void addFixedFieldsSequence2(FixedFieldsSequence2 vFixedFieldsSequence2) throws IndexOutOfBoundsException {
		this._fixedFieldsSequence2List.add(vFixedFieldsSequence2);
	}

	public void addFixedFieldsSequence2(int index, FixedFieldsSequence2 vFixedFieldsSequence2)
			throws IndexOutOfBoundsException {
		// Uses the same insertion rules as the first list, applied to the second list only.
		this._fixedFieldsSequence2List.add(index, vFixedFieldsSequence2);
	}

	public Enumeration<? extends FixedFieldsSequence> enumerateFixedFieldsSequence() {
		// Wraps the live list, so modifying it during enumeration can throw
		// ConcurrentModificationException.
		return Collections.enumeration(this._fixedFieldsSequenceList);
	}

	public Enumeration<? extends FixedFieldsSequence2> enumerateFixedFieldsSequence2() {
		return Collections.enumeration(this._fixedFieldsSequence2List);
	}

	public Object getChoiceValue() {
		return this._choiceValue;
	}

	public FixedFieldsSequence getFixedFieldsSequence(int index) throws IndexOutOfBoundsException {
		// With three entries, index 3 is rejected and the message names the range [0..2]; an empty
		// list shows [0..-1].
		if ((index < 0) || (index >= this._fixedFieldsSequenceList.size())) {
			throw new IndexOutOfBoundsException(
					"getFixedFieldsSequence: Index value '" + index + "' not in range [0.." + (this._fixedFieldsSequenceList.size() - 1) + "]");
		}
		return this._fixedFieldsSequenceList.get(index);
	}

	public FixedFieldsSequence[] getFixedFieldsSequence() {
		FixedFieldsSequence[] array = new FixedFieldsSequence[0];
		// Returns a new array, so writing into it does not affect the list, although the elements
		// are the same objects.
		return this._fixedFieldsSequenceList.toArray(array);
	}

	public FixedFieldsSequence2 getFixedFieldsSequence2(int index) throws IndexOutOfBoundsException {
		if ((index < 0) || (index >= this._fixedFieldsSequence2List.size())) {
			throw new IndexOutOfBoundsException(
					"getFixedFieldsSequence2: Index value '" + index + "' not in range [0.." + (this._fixedFieldsSequence2List.size() - 1) + "]");
		}
		return this._fixedFieldsSequence2List.get(index);
	}

	public FixedFieldsSequence2[] getFixedFieldsSequence2() {
		FixedFieldsSequence2[] array = new FixedFieldsSequence2[0];
		// Copies the second list in the same way as the first.
		return this._fixedFieldsSequence2List.toArray(array);
	}

	public int getFixedFieldsSequence2Count() {
		return this._fixedFieldsSequence2List.size();
	}

	public int getFixedFieldsSequenceCount() {
		return this._fixedFieldsSequenceList.size();
	}

	public boolean isValid() {
		try {
			// A ValidationException yields false; any other runtime exception from validate
			// propagates to the caller.
			validate();
		} catch (ValidationException vex) {
			return false;
		}
		return true;
	}

	public Iterator<? extends FixedFieldsSequence> iterateFixedFieldsSequence() {
		// Calling remove on this iterator deletes from the stored list itself.
		return this._fixedFieldsSequenceList.iterator();
	}

	public Iterator<? extends FixedFieldsSequence2> iterateFixedFieldsSequence2() {
		return this._fixedFieldsSequence2List.iterator();
	}

	public void marshal(Writer out) throws MarshalException, ValidationException {
		// Castor writes this object to the writer and may throw MarshalException or
		// ValidationException.
		Marshaller.marshal(this, out);
	}

	public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void removeAllFixedFieldsSequence() {
		this._fixedFieldsSequenceList.clear();
	}

	public void removeAllFixedFieldsSequence2() {
		this._fixedFieldsSequence2List.clear();
	}

	public boolean removeFixedFieldsSequence(FixedFieldsSequence vFixedFieldsSequence) {
		// Uses equals and removes only the first matching entry; returns false when nothing
		// matched.
		boolean removed = this._fixedFieldsSequenceList.remove(vFixedFieldsSequence);
		return removed;
	}

	public boolean removeFixedFieldsSequence2(FixedFieldsSequence2 vFixedFieldsSequence2) {
		boolean removed = this._fixedFieldsSequence2List.remove(vFixedFieldsSequence2);
		return removed;
	}

	public FixedFieldsSequence2 removeFixedFieldsSequence2At(int index) {
		// Unchecked, so a bad index gets ArrayList's own IndexOutOfBoundsException; otherwise the
		// removed element is returned.
		Object obj = this._fixedFieldsSequence2List.remove(index);
		return (FixedFieldsSequence2) obj;
	}

	public FixedFieldsSequence removeFixedFieldsSequenceAt(int index) {
		Object obj = this._fixedFieldsSequenceList.remove(index);
		return (FixedFieldsSequence) obj;
	}

	public void setFixedFieldsSequence(int index, FixedFieldsSequence vFixedFieldsSequence)
			throws IndexOutOfBoundsException {
		// Only replaces an existing slot; to append when the index equals the size, use
		// addFixedFieldsSequence instead.
		if ((index < 0) || (index >= this._fixedFieldsSequenceList.size())) {
			throw new IndexOutOfBoundsException(
					"setFixedFieldsSequence: Index value '" + index + "' not in range [0.." + (this._fixedFieldsSequenceList.size() - 1) + "]");
		}
		this._fixedFieldsSequenceList.set(index, vFixedFieldsSequence);
	}

	public void setFixedFieldsSequence(FixedFieldsSequence[] vFixedFieldsSequenceArray) {
		// Clears first, then copies the array references in order; a null array throws
		// NullPointerException after the list has already been emptied.
		this._fixedFieldsSequenceList.clear();
		for (int i = 0; i < vFixedFieldsSequenceArray.length; i++) {
			this._fixedFieldsSequenceList.add(vFixedFieldsSequenceArray[i]);
		}
	}

	public void setFixedFieldsSequence2(int index, FixedFieldsSequence2 vFixedFieldsSequence2)
			throws IndexOutOfBoundsException {
		if ((index < 0) || (index >= this._fixedFieldsSequence2List.size())) {
			throw new IndexOutOfBoundsException(
					"setFixedFieldsSequence2: Index value '" + index + "' not in range [0.." + (this._fixedFieldsSequence2List.size() - 1) + "]");
		}
		this._fixedFieldsSequence2List.set(index, vFixedFieldsSequence2);
	}

	public void setFixedFieldsSequence2(FixedFieldsSequence2[] vFixedFieldsSequence2Array) {
		// Same replace-all behaviour as setFixedFieldsSequence, applied to the second list only.
		this._fixedFieldsSequence2List.clear();
		for (int i = 0; i < vFixedFieldsSequence2Array.length; i++) {
			this._fixedFieldsSequence2List.add(vFixedFieldsSequence2Array[i]);
		}
	}

	public static FixedFields unmarshal(Reader reader) throws MarshalException, ValidationException {
		// Castor creates and fills a new FixedFields from the reader, and the result is cast to
		// this type.
		return (FixedFields) Unmarshaller.unmarshal(FixedFields.class, reader);
	}

	public void validate() throws ValidationException {
		// A new Validator is built on every call, so nothing is kept between validations.
		Validator validator = new Validator();
		validator.validate(this);
	}
}
