/*
 * Keeps an ordered list of SystemFlowsItem entries and converts the whole object to and from XML
 * through Castor's Marshaller, Unmarshaller and Validator. Entries are added, replaced and removed
 * through the methods below. They are read by index, as a typed array, an enumeration or an
 * iterator. Every method uses the same _items list built in the constructor, so it is never null
 * and starts empty. Bounds for indexed get and set are checked here; indexed add and removeAt rely
 * on ArrayList to throw IndexOutOfBoundsException.
 */
package it.zentera.gnp.dao.xml.infotracciati;

public class SystemFlows implements java.io.Serializable {


    /**
     * Keeps insertion order, which all read methods return. ArrayList allows null and repeated
     * entries, so both are kept.
     */
    private java.util.List<it.zentera.gnp.dao.xml.infotracciati.SystemFlowsItem> _items;

    public SystemFlows() {
        super();
        this._items = new java.util.ArrayList<it.zentera.gnp.dao.xml.infotracciati.SystemFlowsItem>();
    }


    public void addSystemFlowsItem(
            final it.zentera.gnp.dao.xml.infotracciati.SystemFlowsItem vSystemFlowsItem)
            throws java.lang.IndexOutOfBoundsException {
        this._items.add(vSystemFlowsItem);
    }

    public void addSystemFlowsItem(final int index,
                                   final it.zentera.gnp.dao.xml.infotracciati.SystemFlowsItem vSystemFlowsItem)
            throws java.lang.IndexOutOfBoundsException {
        // Accepts indexes 0 through size. With 4 items, index 4 appends at the end, and index 6
        // makes ArrayList throw IndexOutOfBoundsException.
        this._items.add(index, vSystemFlowsItem);
    }


    public java.util.Enumeration<? extends SystemFlowsItem> enumerateSystemFlowsItem() {
        // This enumerates the live list, so a change to the list during enumeration makes the next
        // call throw ConcurrentModificationException.
        return java.util.Collections.enumeration(this._items);
    }


    public it.zentera.gnp.dao.xml.infotracciati.SystemFlowsItem getSystemFlowsItem(final int index)
            throws java.lang.IndexOutOfBoundsException {
        // -- check bounds for index
        if (index < 0 || index >= this._items.size()) {
            // The printed bound is size minus one, so an empty list gives "[0..-1]".
            throw new IndexOutOfBoundsException("getSystemFlowsItem: Index value '" + index
                    + "' not in range [0.." + (this._items.size() - 1) + "]");
        }

        return _items.get(index);
    }


    public it.zentera.gnp.dao.xml.infotracciati.SystemFlowsItem[] getSystemFlowsItem() {
        // The zero-length array only fixes the element type. toArray creates a new
        // SystemFlowsItem[] holding every item, so the cast is valid, and edits to the array's
        // slots do not reach the list.
        final it.zentera.gnp.dao.xml.infotracciati.SystemFlowsItem[] array = new it.zentera.gnp.dao.xml.infotracciati.SystemFlowsItem[0];
        return (SystemFlowsItem[]) this._items.toArray((Object[]) array);
    }


    public int getSystemFlowsItemCount() {
        return this._items.size();
    }


    public boolean isValid() {
        try {
            // Only ValidationException yields false; other exceptions propagate.
            validate();
        } catch (final org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }


    public java.util.Iterator<? extends SystemFlowsItem> iterateSystemFlowsItem() {
        // The iterator's remove deletes directly from this list.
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


    public void removeAllSystemFlowsItem() {
        this._items.clear();
    }


    public boolean removeSystemFlowsItem(
            final it.zentera.gnp.dao.xml.infotracciati.SystemFlowsItem vSystemFlowsItem) {
        // Removes the first item equal by equals and returns false if none matches.
        final boolean removed = _items.remove(vSystemFlowsItem);
        return removed;
    }


    public it.zentera.gnp.dao.xml.infotracciati.SystemFlowsItem removeSystemFlowsItemAt(
            final int index) {
        // ArrayList checks the index and throws IndexOutOfBoundsException if it is out of range;
        // later items shift down one.
        final java.lang.Object obj = this._items.remove(index);
        return (it.zentera.gnp.dao.xml.infotracciati.SystemFlowsItem) obj;
    }


    public void setSystemFlowsItem(final int index,
                                   final it.zentera.gnp.dao.xml.infotracciati.SystemFlowsItem vSystemFlowsItem)
            throws java.lang.IndexOutOfBoundsException {
        // -- check bounds for index
        if (index < 0 || index >= this._items.size()) {
            throw new IndexOutOfBoundsException("setSystemFlowsItem: Index value '" + index
                    + "' not in range [0.." + (this._items.size() - 1) + "]");
        }

        // This replaces in place without changing the size; an index equal to the size is refused
        // by the check above.
        this._items.set(index, vSystemFlowsItem);
    }


    public void setSystemFlowsItem(
            final it.zentera.gnp.dao.xml.infotracciati.SystemFlowsItem[] vSystemFlowsItemArray) {
        // -- copy array
        _items.clear();

        // The list is cleared first, so a null array leaves it empty before the
        // NullPointerException on length; null elements are copied in.
        for (int i = 0; i < vSystemFlowsItemArray.length; i++) {
            this._items.add(vSystemFlowsItemArray[i]);
        }
    }


    public static it.zentera.gnp.dao.xml.infotracciati.SystemFlows unmarshal(
            final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        // Castor reads the XML into a new SystemFlows; the cast matches the class argument.
        return (it.zentera.gnp.dao.xml.infotracciati.SystemFlows) org.exolab.castor.xml.Unmarshaller
                .unmarshal(it.zentera.gnp.dao.xml.infotracciati.SystemFlows.class, reader);
    }


    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is made for every call.
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
