/*
 * Keeps an ordered, growable list of FixedFieldsSequenceItem entries and converts the whole object
 * to and from XML through Castor's Marshaller, Unmarshaller and Validator. Callers fill the list
 * with the add and set methods. They read it back by index, as an array, an enumeration or an
 * iterator, and can check it with validate or isValid. Every accessor works on the single _items
 * list made in the constructor, so the list is never null and starts empty. Indexed get and set
 * check bounds themselves; indexed add and removeAt leave that to ArrayList, which throws
 * IndexOutOfBoundsException on its own.
 */
package it.zentera.gnp.dao.xml.infotracciati;

public class FixedFieldsSequence implements java.io.Serializable {


    /**
     * Insertion order is kept and is the order every read method returns. Duplicates and null
     * entries are accepted, as ArrayList allows both.
     */
    private java.util.List<it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequenceItem> _items;

    public FixedFieldsSequence() {
        super();
        this._items = new java.util.ArrayList<it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequenceItem>();
    }

    public void addFixedFieldsSequenceItem(
            final it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequenceItem vFixedFieldsSequenceItem)
            throws java.lang.IndexOutOfBoundsException {
        this._items.add(vFixedFieldsSequenceItem);
    }

    public void addFixedFieldsSequenceItem(final int index,
                                           final it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequenceItem vFixedFieldsSequenceItem)
            throws java.lang.IndexOutOfBoundsException {
        // The index may run from 0 to the current size inclusive. With 3 items, index 3 appends at
        // the end, while index 4 makes ArrayList throw IndexOutOfBoundsException.
        this._items.add(index, vFixedFieldsSequenceItem);
    }


    public java.util.Enumeration<? extends FixedFieldsSequenceItem> enumerateFixedFieldsSequenceItem() {
        // The enumeration reads the live list through an iterator, so changing the list while
        // enumerating makes the next read throw ConcurrentModificationException.
        return java.util.Collections.enumeration(this._items);
    }


    public it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequenceItem getFixedFieldsSequenceItem(final int index)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._items.size()) {
            // The upper bound is printed as size minus one, so on an empty list the message reads
            // "not in range [0..-1]".
            throw new IndexOutOfBoundsException("getFixedFieldsSequenceItem: Index value '" + index
                    + "' not in range [0.." + (this._items.size() - 1) + "]");
        }

        return _items.get(index);
    }


    public it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequenceItem[] getFixedFieldsSequenceItem() {
        // The zero-length array only carries the element type. toArray allocates a new
        // FixedFieldsSequenceItem[] of the list's size, so the cast below succeeds, and replacing
        // slots in the returned array does not change the list.
        final it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequenceItem[] array = new it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequenceItem[0];
        return (FixedFieldsSequenceItem[]) this._items
                .toArray((Object[]) array);
    }


    public int getFixedFieldsSequenceItemCount() {
        return this._items.size();
    }


    public boolean isValid() {
        // Only ValidationException is turned into false; any other exception raised during
        // validation still reaches the caller.
        try {
            validate();
        } catch (final org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }


    public java.util.Iterator<? extends FixedFieldsSequenceItem> iterateFixedFieldsSequenceItem() {
        // The iterator walks the internal list itself, so calling its remove deletes the item from
        // this sequence.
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


    public void removeAllFixedFieldsSequenceItem() {
        this._items.clear();
    }


    public boolean removeFixedFieldsSequenceItem(
            final it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequenceItem vFixedFieldsSequenceItem) {
        // Matching uses equals, only the first match is deleted, and false comes back when nothing
        // matched.
        final boolean removed = _items.remove(vFixedFieldsSequenceItem);
        return removed;
    }


    public it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequenceItem removeFixedFieldsSequenceItemAt(
            final int index) {
        // There is no own bounds check here: ArrayList.remove throws IndexOutOfBoundsException for
        // a bad index, and the later items shift down one place.
        final java.lang.Object obj = this._items.remove(index);
        return (it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequenceItem) obj;
    }


    public void setFixedFieldsSequenceItem(final int index,
                                           final it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequenceItem vFixedFieldsSequenceItem)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._items.size()) {
            throw new IndexOutOfBoundsException("setFixedFieldsSequenceItem: Index value '" + index
                    + "' not in range [0.." + (this._items.size() - 1) + "]");
        }

        // The item is replaced in place, so the size is unchanged. Unlike the indexed add, an
        // index equal to the size is rejected above.
        this._items.set(index, vFixedFieldsSequenceItem);
    }


    public void setFixedFieldsSequenceItem(
            final it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequenceItem[] vFixedFieldsSequenceItemArray) {
        // -- copy array
        _items.clear();

        // The list has already been emptied, so a null array leaves it empty and then throws
        // NullPointerException here. Null elements inside the array are added as they are.
        for (int i = 0; i < vFixedFieldsSequenceItemArray.length; i++) {
            this._items.add(vFixedFieldsSequenceItemArray[i]);
        }
    }


    public static it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence unmarshal(
            final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        // Castor builds a new FixedFieldsSequence from the reader's XML; the cast holds because
        // that class is passed as the target.
        return (it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence) org.exolab.castor.xml.Unmarshaller
                .unmarshal(it.zentera.gnp.dao.xml.infotracciati.FixedFieldsSequence.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is made on each call, so no state is carried between validations.
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
