/*
 * Holds an ordered list of DynamicFieldsItem objects and exposes it through index-based and
 * value-based add, get, set and remove, an array copy, and live enumeration or iteration. The
 * marshal, unmarshal and validate methods wrap Castor's static Marshaller, Unmarshaller and a new
 * Validator. The list is not synchronised.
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

public class DynamicFields implements Serializable {
	/**
	 * Created once in the constructor and never replaced; nothing here rejects null or duplicate
	 * entries.
	 */
	private List<DynamicFieldsItem> _items;

	public DynamicFields() {
		this._items = new ArrayList<>();
	}

	public void addDynamicFieldsItem(DynamicFieldsItem vDynamicFieldsItem) throws IndexOutOfBoundsException {
		this._items.add(vDynamicFieldsItem);
	}

	/**
	 * The index may range from 0 to the current size inclusive; later items shift right, and
	 * ArrayList throws IndexOutOfBoundsException outside that range.
	 */
	public void addDynamicFieldsItem(int index, DynamicFieldsItem vDynamicFieldsItem) throws IndexOutOfBoundsException {
		this._items.add(index, vDynamicFieldsItem);
	}

	public Enumeration<? extends DynamicFieldsItem> enumerateDynamicFieldsItem() {
		// Enumerates the live list, so adding or removing items while enumerating can throw
		// ConcurrentModificationException.
		return Collections.enumeration(this._items);
	}

	public DynamicFieldsItem getDynamicFieldsItem(int index) throws IndexOutOfBoundsException {
		// Checked explicitly to produce a readable message; on an empty list the range shows as
		// [0..-1].
		if ((index < 0) || (index >= this._items.size())) {
			throw new IndexOutOfBoundsException(
					"getDynamicFieldsItem: Index value '" + index + "' not in range [0.." + (this._items.size() - 1) + "]");
		}
		return this._items.get(index);
	}

	public DynamicFieldsItem[] getDynamicFieldsItem() {
		// A zero-length array makes toArray allocate one of exact size, so changing the result
		// does not change the list, although the items themselves are shared.
		DynamicFieldsItem[] array = new DynamicFieldsItem[0];
		return this._items.toArray(array);
	}

	public int getDynamicFieldsItemCount() {
		return this._items.size();
	}

	public boolean isValid() {
		try {
			// Only ValidationException is turned into false; any other exception from validate
			// propagates.
			validate();
		} catch (ValidationException vex) {
			return false;
		}
		return true;
	}

	public Iterator<? extends DynamicFieldsItem> iterateDynamicFieldsItem() {
		return this._items.iterator();
	}

	public void marshal(Writer out) throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

	public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void removeAllDynamicFieldsItem() {
		this._items.clear();
	}

	public boolean removeDynamicFieldsItem(DynamicFieldsItem vDynamicFieldsItem) {
		// Matches by equals, and DynamicFieldsItem does not override it, so this removes only the
		// first entry that is this exact object.
		boolean removed = this._items.remove(vDynamicFieldsItem);
		return removed;
	}

	public DynamicFieldsItem removeDynamicFieldsItemAt(int index) {
		// No range check here, so a bad index gets ArrayList's own IndexOutOfBoundsException.
		Object obj = this._items.remove(index);
		return (DynamicFieldsItem) obj;
	}

	public void setDynamicFieldsItem(int index, DynamicFieldsItem vDynamicFieldsItem)
			throws IndexOutOfBoundsException {
		if ((index < 0) || (index >= this._items.size())) {
			throw new IndexOutOfBoundsException(
					"setDynamicFieldsItem: Index value '" + index + "' not in range [0.." + (this._items.size() - 1) + "]");
		}
		this._items.set(index, vDynamicFieldsItem);
	}

	public void setDynamicFieldsItem(DynamicFieldsItem[] vDynamicFieldsItemArray) {
		// The list is cleared before the array is read, so a null array throws
		// NullPointerException and leaves the list empty.
		this._items.clear();
		for (int i = 0; i < vDynamicFieldsItemArray.length; i++) {
			this._items.add(vDynamicFieldsItemArray[i]);
		}
	}

	public static DynamicFields unmarshal(Reader reader) throws MarshalException, ValidationException {
		// Castor builds a new DynamicFields from the reader, and the result is cast to this type.
		return (DynamicFields) Unmarshaller.unmarshal(DynamicFields.class, reader);
	}

	public void validate() throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}
}
