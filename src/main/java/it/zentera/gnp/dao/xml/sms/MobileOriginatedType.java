package it.zentera.gnp.dao.xml.sms;

/**
 * Class MobileOriginatedType.
 */
public abstract class MobileOriginatedType implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables --/
    // --------------------------/

    /**
     * Field _mobileOriginatedSMSList
     */
    private java.util.List<MobileOriginatedSMS> _mobileOriginatedSMSList;

    // ----------------/
    // - Constructors --/
    // ----------------/

    public MobileOriginatedType() {
        super();
        // The list is created eagerly so that no accessor needs a null check; an empty list means
        // no SMS elements.
        this._mobileOriginatedSMSList = new java.util.ArrayList<MobileOriginatedSMS>();
    }

    // -----------/
    // - Methods --/
    // -----------/

    /**
     * 
     * 
     * @param vMobileOriginatedSMS
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addMobileOriginatedSMS(final MobileOriginatedSMS vMobileOriginatedSMS)
            throws java.lang.IndexOutOfBoundsException {
        // Appends without a null or duplicate check, so the same instance can appear more than
        // once.
        this._mobileOriginatedSMSList.add(vMobileOriginatedSMS);
    }

    /**
     * 
     * 
     * @param index
     * @param vMobileOriginatedSMS
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addMobileOriginatedSMS(final int index, final MobileOriginatedSMS vMobileOriginatedSMS)
            throws java.lang.IndexOutOfBoundsException {
        // The index may equal the current size to append; anything outside 0..size throws from
        // ArrayList itself.
        this._mobileOriginatedSMSList.add(index, vMobileOriginatedSMS);
    }

    /**
     * Method enumerateMobileOriginatedSMS.
     * 
     * @return an Enumeration over all
     * it.zentera.gnp.dao.xml.sms.MobileOriginatedSMS elements
     */
    public java.util.Enumeration<? extends MobileOriginatedSMS> enumerateMobileOriginatedSMS() {
        // The Enumeration is backed by the live list, so changing the list while enumerating gives
        // undefined results.
        return java.util.Collections.enumeration(this._mobileOriginatedSMSList);
    }

    /**
     * Method getMobileOriginatedSMS.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the
     * it.zentera.gnp.dao.xml.sms.MobileOriginatedSMS at the
     * given index
     */
    public MobileOriginatedSMS getMobileOriginatedSMS(final int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._mobileOriginatedSMSList.size()) {
            // For an empty list the message shows the range as [0..-1].
            throw new IndexOutOfBoundsException("getMobileOriginatedSMS: Index value '" + index
                    + "' not in range [0.." + (this._mobileOriginatedSMSList.size() - 1)
                    + "]");
        }

        return _mobileOriginatedSMSList.get(index);
    }

    /**
     * Method getMobileOriginatedSMS.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public MobileOriginatedSMS[] getMobileOriginatedSMS() {
        final MobileOriginatedSMS[] array = new MobileOriginatedSMS[0];
        // A zero-length array makes toArray allocate a new array of the right size, so changing
        // the returned array leaves the list as it is.
        return this._mobileOriginatedSMSList.toArray(array);
    }

    /**
     * Method getMobileOriginatedSMSCount.
     * 
     * @return the size of this collection
     */
    public int getMobileOriginatedSMSCount() {
        return this._mobileOriginatedSMSList.size();
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid() {
        try {
            this.validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateMobileOriginatedSMS.
     * 
     * @return an Iterator over all
     * it.zentera.gnp.dao.xml.sms.MobileOriginatedSMS elements
     */
    public java.util.Iterator<? extends MobileOriginatedSMS> iterateMobileOriginatedSMS() {
        // The iterator is live; its remove() changes this collection, and a concurrent add makes
        // it fail fast.
        return this._mobileOriginatedSMSList.iterator();
    }

    public void removeAllMobileOriginatedSMS() {
        this._mobileOriginatedSMSList.clear();
    }

    /**
     * Method removeMobileOriginatedSMS.
     * 
     * @param vMobileOriginatedSMS
     * @return true if the object was removed from the collection.
     */
    public boolean removeMobileOriginatedSMS(final MobileOriginatedSMS vMobileOriginatedSMS) {
        // Removal uses equals(), which these classes do not override, so only the same instance is
        // removed.
        final boolean removed = _mobileOriginatedSMSList.remove(vMobileOriginatedSMS);
        return removed;
    }

    /**
     * Method removeMobileOriginatedSMSAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public MobileOriginatedSMS removeMobileOriginatedSMSAt(final int index) {
        // Unlike the get and set methods, there is no explicit bounds check here; a bad index
        // throws ArrayList's own exception.
        final java.lang.Object obj = this._mobileOriginatedSMSList.remove(index);
        return (MobileOriginatedSMS) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vMobileOriginatedSMS
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setMobileOriginatedSMS(final int index, final MobileOriginatedSMS vMobileOriginatedSMS)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._mobileOriginatedSMSList.size()) {
            // Set replaces an element and cannot grow the list, so the index must be below size.
            throw new IndexOutOfBoundsException("setMobileOriginatedSMS: Index value '" + index
                    + "' not in range [0.." + (this._mobileOriginatedSMSList.size() - 1)
                    + "]");
        }

        this._mobileOriginatedSMSList.set(index, vMobileOriginatedSMS);
    }

    /**
     * 
     * 
     * @param vMobileOriginatedSMSArray
     */
    public void setMobileOriginatedSMS(final MobileOriginatedSMS[] vMobileOriginatedSMSArray) {
        // -- copy array to list
        this._mobileOriginatedSMSList.clear();
        // The list is cleared first, so a null array throws after the old content is already gone.
        for (int i = 0; i < vMobileOriginatedSMSArray.length; i++) {
            // Elements are copied one by one; null entries are kept as they are.
            this._mobileOriginatedSMSList.add(vMobileOriginatedSMSArray[i]);
        }
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // The validation rules come from the concrete subclass descriptor, since this class is
        // abstract.
        validator.validate(this);
    }

}
