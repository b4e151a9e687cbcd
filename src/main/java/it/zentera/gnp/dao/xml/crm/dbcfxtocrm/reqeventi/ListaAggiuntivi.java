package it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class ListaAggiuntivi.
 */
public class ListaAggiuntivi implements java.io.Serializable {

    /**
     * Field _items.
     */
    private java.util.List<ListaAggiuntiviItem> _items;

    /**
     * Constructor ListaAggiuntivi.
     */
    public ListaAggiuntivi() {
        super();
        // The list is created here and never replaced, so getters and iterators never see a null
        // collection; an empty list marshals with no items.
        this._items = new java.util.ArrayList<ListaAggiuntiviItem>();
    }

    /**
     * Method addListaAggiuntiviItem.
     *
     * @param vListaAggiuntiviItem
     */
    public void addListaAggiuntiviItem(final ListaAggiuntiviItem vListaAggiuntiviItem)
            throws java.lang.IndexOutOfBoundsException {
        // Null items are accepted by the ArrayList and kept as entries.
        this._items.add(vListaAggiuntiviItem);
    }

    /**
     * Method addListaAggiuntiviItem.
     *
     * @param index
     * @param vListaAggiuntiviItem
     * @throws java.lang.IndexOutOfBoundsException if the index given is outside the bounds of the collection
     */
    public void addListaAggiuntiviItem(final int index, final ListaAggiuntiviItem vListaAggiuntiviItem)
            throws java.lang.IndexOutOfBoundsException {
        // Valid indexes run from 0 to size inclusive; index equal to size appends.
        this._items.add(index, vListaAggiuntiviItem);
    }

    /**
     * Method enumerateListaAggiuntiviItem.
     *
     * @return an Enumeration over the java.util.List<ListaAggiuntiviItem>
     */
    public java.util.Enumeration<? extends ListaAggiuntiviItem> enumerateListaAggiuntiviItem() {
        // The enumeration reads the live list, so changing the list while enumerating it gives
        // undefined results.
        return java.util.Collections.enumeration(this._items);
    }

    /**
     * Method getListaAggiuntiviItem.
     *
     * @param index
     * @return the value of the ListaAggiuntiviItem at the given index
     * @throws java.lang.IndexOutOfBoundsException if the index given is outside the bounds of the collection
     */
    public ListaAggiuntiviItem getListaAggiuntiviItem(final int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._items.size()) {
            // Reports the range as [0..size-1]; with an empty list this reads [0..-1].
            throw new IndexOutOfBoundsException(
                    "getListaAggiuntiviItem: Index value '" + index + "' not in range [0.." + (this._items.size() - 1) + "]");
        }

        return this._items.get(index);
    }

    /**
     * Method getListaAggiuntiviItem.Returns the contents of the collection in an Array.
     *
     * @return this collection as an Array
     */
    public ListaAggiuntiviItem[] getListaAggiuntiviItem() {
        ListaAggiuntiviItem[] array = new ListaAggiuntiviItem[0];
        // Passing a zero-length array lets toArray allocate one of the right size and element
        // type; the result is a copy, so writing into it leaves the list unchanged.
        return this._items.toArray(array);
    }

    /**
     * Method getListaAggiuntiviItemCount.
     *
     * @return the size of this collection
     */
    public int getListaAggiuntiviItemCount() {
        return this._items.size();
    }

    /**
     * Method isValid.
     *
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateListaAggiuntiviItem.
     *
     * @return an Iterator over the java.util.List<ListaAggiuntiviItem>
     */
    public java.util.Iterator<? extends ListaAggiuntiviItem> iterateListaAggiuntiviItem() {
        // The iterator is backed by the live list; its remove() alters this collection and other
        // changes during iteration fail fast.
        return this._items.iterator();
    }

    /**
     * Method marshal.
     *
     * @param out
     */
    public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     *
     * @param handler
     */
    public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml
            .MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    public void removeAllListaAggiuntiviItem() {
        this._items.clear();
    }

    /**
     * Method removeListaAggiuntiviItem.
     *
     * @param vListaAggiuntiviItem
     * @return true if the object was removed from the collection.
     */
    public boolean removeListaAggiuntiviItem(final ListaAggiuntiviItem vListaAggiuntiviItem) {
        // Removes only the first element equal to the argument, using equals(), which
        // ListaAggiuntiviItem does not override, so matching is by identity.
        boolean removed = _items.remove(vListaAggiuntiviItem);
        return removed;
    }

    /**
     * Method removeListaAggiuntiviItemAt.
     *
     * @param index
     * @return the element removed from the collection
     */
    public ListaAggiuntiviItem removeListaAggiuntiviItemAt(final int index) {
        // Unlike the get and set methods there is no explicit bounds check; an out-of-range index
        // throws the list's own IndexOutOfBoundsException.
        java.lang.Object obj = this._items.remove(index);
        return (ListaAggiuntiviItem) obj;
    }

    /**
     * Method setListaAggiuntiviItem.
     *
     * @param index
     * @param vListaAggiuntiviItem
     * @throws java.lang.IndexOutOfBoundsException if the index given is outside the bounds of the collection
     */
    public void setListaAggiuntiviItem(final int index, final ListaAggiuntiviItem vListaAggiuntiviItem)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._items.size()) {
            // Set only replaces an existing slot; use addListaAggiuntiviItem to grow the list.
            throw new IndexOutOfBoundsException(
                    "setListaAggiuntiviItem: Index value '" + index + "' not in range [0.." + (this._items.size() - 1) + "]");
        }

        this._items.set(index, vListaAggiuntiviItem);
    }

    /**
     * Method setListaAggiuntiviItem.
     *
     * @param vListaAggiuntiviItemArray
     */
    public void setListaAggiuntiviItem(final ListaAggiuntiviItem[] vListaAggiuntiviItemArray) {
        //-- copy array
        _items.clear();

        // A null array throws NullPointerException after the list has already been cleared,
        // leaving it empty.
        for (int i = 0; i < vListaAggiuntiviItemArray.length; i++) {
            this._items.add(vListaAggiuntiviItemArray[i]);
        }
    }

    /**
     * Method unmarshal.
     *
     * @param reader
     * @return the unmarshaled
     * {@link ListaAggiuntivi}
     */
    public static ListaAggiuntivi unmarshal(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (ListaAggiuntivi) Unmarshaller.unmarshal(ListaAggiuntivi.class, reader);
    }

    /**
     * Method validate.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
