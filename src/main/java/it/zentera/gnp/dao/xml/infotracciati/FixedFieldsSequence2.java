/*
 * Keeps an ordered list of FixedFieldsSequence2Item entries and converts the whole object to and
 * from XML through Castor's Marshaller, Unmarshaller and Validator. Items go in through the add
 * and set methods and come out by index, as a typed array, an enumeration or an iterator. validate
 * and isValid check the object before or after marshalling. All methods share the one _items list
 * created in the constructor, so it is never null and begins empty. get and set at an index check
 * bounds here, while indexed add and removeAt rely on ArrayList to throw
 * IndexOutOfBoundsException.
 */
package it.zentera.gnp.dao.xml.infotracciati;

public class FixedFieldsSequence2 implements java.io.Serializable {


    /**
     * Holds items in insertion order, which every accessor returns. Null and duplicate entries are
     * allowed because ArrayList accepts them.
     */
    private java.util.List<it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2Item> _items;

    public FixedFieldsSequence2() {
        super();
        this._items = new java.util.ArrayList<it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2Item>();
    }

    public void addFixedFieldsSequence2Item(
            final it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2Item vFixedFieldsSequence2Item)
            throws java.lang.IndexOutOfBoundsException {
        this._items.add(vFixedFieldsSequence2Item);
    }


    public void addFixedFieldsSequence2Item(final int index,
                                            final it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2Item vFixedFieldsSequence2Item)
            throws java.lang.IndexOutOfBoundsException {
        // Valid indexes are 0 through size inclusive. With 2 items, index 2 appends at the end,
        // and index 5 makes ArrayList throw IndexOutOfBoundsException.
        this._items.add(index, vFixedFieldsSequence2Item);
    }


    public java.util.Enumeration<? extends FixedFieldsSequence2Item> enumerateFixedFieldsSequence2Item() {
        // The enumeration wraps an iterator over the live list, so modifying the list
        // mid-enumeration makes the next step throw ConcurrentModificationException.
        return java.util.Collections.enumeration(this._items);
    }


    public it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2Item getFixedFieldsSequence2Item(final int index)
            throws java.lang.IndexOutOfBoundsException {
        // -- check bounds for index
        if (index < 0 || index >= this._items.size()) {
            // The range shown is size minus one, so an empty list yields "[0..-1]" in the message.
            throw new IndexOutOfBoundsException("getFixedFieldsSequence2Item: Index value '" + index
                    + "' not in range [0.." + (this._items.size() - 1) + "]");
        }

        return _items.get(index);
    }


    public it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2Item[] getFixedFieldsSequence2Item() {
        // The empty array only supplies the runtime type. toArray returns a fresh
        // FixedFieldsSequence2Item[] sized to the list, so the cast works, and changes to that
        // array's slots leave the list alone.
        final it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2Item[] array = new it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2Item[0];
        return (FixedFieldsSequence2Item[]) this._items
                .toArray((Object[]) array);
    }


    public int getFixedFieldsSequence2ItemCount() {
        return this._items.size();
    }


    public boolean isValid() {
        try {
            // Only ValidationException maps to false; other exceptions from validation propagate.
            validate();
        } catch (final org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }


    public java.util.Iterator<? extends FixedFieldsSequence2Item> iterateFixedFieldsSequence2Item() {
        // The iterator is over the internal list, so its remove deletes from this object.
        return this._items.iterator();
    }


    public void marshal(final java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }


    public void marshal(final org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }


    public void removeAllFixedFieldsSequence2Item() {
        this._items.clear();
    }


    public boolean removeFixedFieldsSequence2Item(
            final it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2Item vFixedFieldsSequence2Item) {
        // Uses equals, removes just the first equal item, and returns false if none was found.
        final boolean removed = _items.remove(vFixedFieldsSequence2Item);
        return removed;
    }


    public it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2Item removeFixedFieldsSequence2ItemAt(
            final int index) {
        // ArrayList.remove does the bounds check and throws IndexOutOfBoundsException for a bad
        // index; the following items move down by one.
        final java.lang.Object obj = this._items.remove(index);
        return (it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2Item) obj;
    }


    public void setFixedFieldsSequence2Item(final int index,
                                            final it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2Item vFixedFieldsSequence2Item)
            throws java.lang.IndexOutOfBoundsException {
        // -- check bounds for index
        if (index < 0 || index >= this._items.size()) {
            throw new IndexOutOfBoundsException("setFixedFieldsSequence2Item: Index value '" + index
                    + "' not in range [0.." + (this._items.size() - 1) + "]");
        }

        // The item is replaced in place, so the size stays the same, and an index equal to the
        // size is refused above.
        this._items.set(index, vFixedFieldsSequence2Item);
    }


    public void setFixedFieldsSequence2Item(
            final it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2Item[] vFixedFieldsSequence2ItemArray) {
        // -- copy array
        _items.clear();

        // The earlier clear runs first, so a null array leaves the list empty before the
        // NullPointerException from length. Null elements are copied in unchanged.
        for (int i = 0; i < vFixedFieldsSequence2ItemArray.length; i++) {
            this._items.add(vFixedFieldsSequence2ItemArray[i]);
        }
    }


    public static it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2 unmarshal(
            final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        // Castor reads the XML into a new FixedFieldsSequence2; the cast matches the class passed
        // in.
        return (it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2) org.exolab.castor.xml.Unmarshaller
                .unmarshal(it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence2.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        // Each call uses its own Validator instance.
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
