package it.zentera.gnp.dao.xml.fenp.request;

/**
 * Class ComunicazioneNP.
 */
@SuppressWarnings("serial")
public class ComunicazioneNP implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _items
     */
    private java.util.List<it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem> _items;


      //----------------/
     //- Constructors -/
    //----------------/

    public ComunicazioneNP() {
        super();
        // The list is never null, so an empty message has zero items rather than a missing list.
        _items = new java.util.ArrayList<it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem>();
    } //-- it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNP()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addComunicazioneNPItem
     * 
     * 
     * 
     * @param vComunicazioneNPItem
     */
    public void addComunicazioneNPItem(it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem vComunicazioneNPItem)
        throws java.lang.IndexOutOfBoundsException
    {
        // The list is unbounded and accepts null, so a null item stays in it and surfaces only on
        // validate or marshal.
        _items.add(vComunicazioneNPItem);
    } //-- void addComunicazioneNPItem(it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem) 

    /**
     * Method addComunicazioneNPItem
     * 
     * 
     * 
     * @param index
     * @param vComunicazioneNPItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addComunicazioneNPItem(int index, it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem vComunicazioneNPItem)
        throws java.lang.IndexOutOfBoundsException
    {
        // An index equal to the size appends to the end; any index outside 0 to size makes the
        // list throw.
        _items.add(index, vComunicazioneNPItem);
    } //-- void addComunicazioneNPItem(int, it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem) 

    /**
     * Method enumerateComunicazioneNPItem
     * 
     * 
     * 
     * @return an Enumeration over all
     * it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem
     * elements
     */
    public java.util.Enumeration<? extends it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem> enumerateComunicazioneNPItem()
    {
        // This enumeration is backed by the live list, so changing the list while enumerating can
        // throw ConcurrentModificationException.
        return java.util.Collections.enumeration(_items);
    } //-- java.util.Enumeration<? extends it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem> enumerateComunicazioneNPItem() 

    /**
     * Method getComunicazioneNPItem
     * 
     * 
     * 
     * @param index
     * @return the value of the
     * it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem
     * at the given index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem getComunicazioneNPItem(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _items.size()) {
            // On an empty list the message reads "[0..-1]".
            throw new java.lang.IndexOutOfBoundsException("getComunicazioneNPItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }
        return _items.get(index);
    } //-- it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem getComunicazioneNPItem(int) 

    /**
     * Method getComunicazioneNPItem
     * 
     * 
     * 
     * @return this collection as an Array
     */
    public it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem[] getComunicazioneNPItem()
    {
        it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem[] array = new it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem[0];
        // Returns a new array, so changes to the array do not affect the list, though the items
        // themselves are shared.
        return this._items.toArray(array);
    } //-- it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem[] getComunicazioneNPItem() 

    /**
     * Method getComunicazioneNPItemCount
     * 
     * 
     * 
     * @return the size of this collection
     */
    public int getComunicazioneNPItemCount()
    {
        return this._items.size();
    } //-- int getComunicazioneNPItemCount() 

    /**
     * Method isValid
     * 
     * 
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method iterateComunicazioneNPItem
     * 
     * 
     * 
     * @return an Iterator over all
     * it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem
     * elements
     */
    public java.util.Iterator<? extends it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem> iterateComunicazioneNPItem()
    {
        // The iterator is live; its remove() changes this object's list.
        return _items.iterator();
    } //-- java.util.Iterator<? extends it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem> iterateComunicazioneNPItem() 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Marshalling validates first by default and fails if the item count or contents break the
        // schema.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAllComunicazioneNPItem
     */
    public void removeAllComunicazioneNPItem()
    {
        _items.clear();
    } //-- void removeAllComunicazioneNPItem() 

    /**
     * Method removeComunicazioneNPItem
     * 
     * 
     * 
     * @param vComunicazioneNPItem
     * @return true if the object was removed from the collection.
     */
    public boolean removeComunicazioneNPItem(it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem vComunicazioneNPItem)
    {
        // Matching uses equals, which here is identity unless ComunicazioneNPItem overrides it;
        // only the first match is removed.
        boolean removed = _items.remove(vComunicazioneNPItem);
        return removed;
    } //-- boolean removeComunicazioneNPItem(it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem) 

    /**
     * Method removeComunicazioneNPItemAt
     * 
     * 
     * 
     * @param index
     * @return the element removed from the collection
     */
    public it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem removeComunicazioneNPItemAt(int index)
    {
        // No explicit bounds check here, unlike get and set; the list throws
        // IndexOutOfBoundsException itself.
        java.lang.Object obj = _items.remove(index);
        return (it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem) obj;
    } //-- it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem removeComunicazioneNPItemAt(int) 

    /**
     * Method setComunicazioneNPItem
     * 
     * 
     * 
     * @param index
     * @param vComunicazioneNPItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setComunicazioneNPItem(int index, it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem vComunicazioneNPItem)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _items.size()) {
            // Set only replaces an existing item; it never appends, so index must be below the
            // size.
            throw new java.lang.IndexOutOfBoundsException("setComunicazioneNPItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }
        _items.set(index, vComunicazioneNPItem);
    } //-- void setComunicazioneNPItem(int, it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem) 

    /**
     * Method setComunicazioneNPItem
     * 
     * 
     * 
     * @param vComunicazioneNPItemArray
     */
    public void setComunicazioneNPItem(it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem[] vComunicazioneNPItemArray)
    {
        //-- copy array
        _items.clear();
        // A null array throws NullPointerException after the clear, which leaves the list empty.
        for (int i = 0; i < vComunicazioneNPItemArray.length; i++) {
                this._items.add(vComunicazioneNPItemArray[i]);
        }
    } //-- void setComunicazioneNPItem(it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem[]) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     * @return the unmarshaled it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNP
     */
    public static it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNP unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The root element must map to ComunicazioneNP, or the cast fails.
        return (it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNP) org.exolab.castor.xml.Unmarshaller.unmarshal(it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNP.class, reader);
    } //-- it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNP unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // Item count and item contents are checked against the constraints in the Castor
        // descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
