package it.zentera.gnp.dao.xml.sms;

/**
 * Class MobileTerminatedType.
 */
public abstract class MobileTerminatedType implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables --/
    // --------------------------/

    /**
     * Field _mobileTerminatedSMSList
     */
    private java.util.List<MobileTerminatedSMS> _mobileTerminatedSMSList;

    // ----------------/
    // - Constructors --/
    // ----------------/

    public MobileTerminatedType() {
        super();
        // The list is created eagerly so that callers never see null; empty means no SMS elements.
        this._mobileTerminatedSMSList = new java.util.ArrayList<MobileTerminatedSMS>();
    }

    // -----------/
    // - Methods --/
    // -----------/

    /**
     * 
     * 
     * @param vMobileTerminatedSMS
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addMobileTerminatedSMS(final MobileTerminatedSMS vMobileTerminatedSMS)
            throws java.lang.IndexOutOfBoundsException {
        // No null or duplicate check; order of addition is the document order when marshalled.
        this._mobileTerminatedSMSList.add(vMobileTerminatedSMS);
    }

    /**
     * 
     * 
     * @param index
     * @param vMobileTerminatedSMS
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addMobileTerminatedSMS(final int index, final MobileTerminatedSMS vMobileTerminatedSMS)
            throws java.lang.IndexOutOfBoundsException {
        // The index must be between 0 and size inclusive, or ArrayList throws.
        this._mobileTerminatedSMSList.add(index, vMobileTerminatedSMS);
    }

    /**
     * Method enumerateMobileTerminatedSMS.
     * 
     * @return an Enumeration over all
     * it.zentera.gnp.dao.xml.sms.MobileTerminatedSMS elements
     */
    public java.util.Enumeration<? extends MobileTerminatedSMS> enumerateMobileTerminatedSMS() {
        // Backed by the live list; do not modify the list while enumerating.
        return java.util.Collections.enumeration(this._mobileTerminatedSMSList);
    }

    /**
     * Method getMobileTerminatedSMS.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the
     * it.zentera.gnp.dao.xml.sms.MobileTerminatedSMS at the
     * given index
     */
    public MobileTerminatedSMS getMobileTerminatedSMS(final int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._mobileTerminatedSMSList.size()) {
            // With an empty list the reported range reads [0..-1].
            throw new IndexOutOfBoundsException("getMobileTerminatedSMS: Index value '" + index
                    + "' not in range [0.." + (this._mobileTerminatedSMSList.size() - 1)
                    + "]");
        }

        return _mobileTerminatedSMSList.get(index);
    }

    /**
     * Method getMobileTerminatedSMS.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public MobileTerminatedSMS[] getMobileTerminatedSMS() {
        final MobileTerminatedSMS[] array = new MobileTerminatedSMS[0];
        // Returns a new array each call; changing it does not affect the list.
        return this._mobileTerminatedSMSList.toArray(array);
    }

    /**
     * Method getMobileTerminatedSMSCount.
     * 
     * @return the size of this collection
     */
    public int getMobileTerminatedSMSCount() {
        return this._mobileTerminatedSMSList.size();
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
     * Method iterateMobileTerminatedSMS.
     * 
     * @return an Iterator over all
     * it.zentera.gnp.dao.xml.sms.MobileTerminatedSMS elements
     */
    public java.util.Iterator<? extends MobileTerminatedSMS> iterateMobileTerminatedSMS() {
        // A live iterator; its remove() changes this collection.
        return this._mobileTerminatedSMSList.iterator();
    }

    public void removeAllMobileTerminatedSMS() {
        this._mobileTerminatedSMSList.clear();
    }

    /**
     * Method removeMobileTerminatedSMS.
     * 
     * @param vMobileTerminatedSMS
     * @return true if the object was removed from the collection.
     */
    public boolean removeMobileTerminatedSMS(final MobileTerminatedSMS vMobileTerminatedSMS) {
        // Identity match only, since equals() is not overridden in MobileTerminatedSMS.
        final boolean removed = _mobileTerminatedSMSList.remove(vMobileTerminatedSMS);
        return removed;
    }

    /**
     * Method removeMobileTerminatedSMSAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public MobileTerminatedSMS removeMobileTerminatedSMSAt(final int index) {
        // No explicit bounds check here, unlike get and set; ArrayList throws on a bad index.
        final java.lang.Object obj = this._mobileTerminatedSMSList.remove(index);
        return (MobileTerminatedSMS) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vMobileTerminatedSMS
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setMobileTerminatedSMS(final int index, final MobileTerminatedSMS vMobileTerminatedSMS)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._mobileTerminatedSMSList.size()) {
            // Set cannot append; the index must already exist.
            throw new IndexOutOfBoundsException("setMobileTerminatedSMS: Index value '" + index
                    + "' not in range [0.." + (this._mobileTerminatedSMSList.size() - 1)
                    + "]");
        }

        this._mobileTerminatedSMSList.set(index, vMobileTerminatedSMS);
    }

    /**
     * 
     * 
     * @param vMobileTerminatedSMSArray
     */
    public void setMobileTerminatedSMS(final MobileTerminatedSMS[] vMobileTerminatedSMSArray) {
        // -- copy array to list
        this._mobileTerminatedSMSList.clear();
        // The clear runs first, so a null array leaves the list empty and then throws.
        for (int i = 0; i < vMobileTerminatedSMSArray.length; i++) {
            this._mobileTerminatedSMSList.add(vMobileTerminatedSMSArray[i]);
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
        // Rules come from the concrete subclass descriptor.
        validator.validate(this);
    }

}
