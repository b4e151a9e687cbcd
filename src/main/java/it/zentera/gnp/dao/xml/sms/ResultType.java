package it.zentera.gnp.dao.xml.sms;

/**
 * Class ResultType.
 */
public abstract class ResultType implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables --/
    // --------------------------/

    /**
     * Field _resultTypeSMSList
     */
    private java.util.List<ResultTypeSMS> _resultTypeSMSList;

    // ----------------/
    // - Constructors --/
    // ----------------/

    public ResultType() {
        super();
        // Eager allocation means accessors never see null; empty means no results.
        this._resultTypeSMSList = new java.util.ArrayList<ResultTypeSMS>();
    }

    // -----------/
    // - Methods --/
    // -----------/

    /**
     * 
     * 
     * @param vResultTypeSMS
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addResultTypeSMS(final ResultTypeSMS vResultTypeSMS) throws java.lang.IndexOutOfBoundsException {
        // Appends with no null or duplicate check.
        this._resultTypeSMSList.add(vResultTypeSMS);
    }

    /**
     * 
     * 
     * @param index
     * @param vResultTypeSMS
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addResultTypeSMS(final int index, final ResultTypeSMS vResultTypeSMS)
            throws java.lang.IndexOutOfBoundsException {
        // Valid indexes are 0..size inclusive; others throw from ArrayList.
        this._resultTypeSMSList.add(index, vResultTypeSMS);
    }

    /**
     * Method enumerateResultTypeSMS.
     * 
     * @return an Enumeration over all
     * it.zentera.gnp.dao.xml.sms.ResultTypeSMS elements
     */
    public java.util.Enumeration<? extends ResultTypeSMS> enumerateResultTypeSMS() {
        // The Enumeration reads the live list.
        return java.util.Collections.enumeration(this._resultTypeSMSList);
    }

    /**
     * Method getResultTypeSMS.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the
     * it.zentera.gnp.dao.xml.sms.ResultTypeSMS at the given
     * index
     */
    public ResultTypeSMS getResultTypeSMS(final int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._resultTypeSMSList.size()) {
            // An empty list reports the range as [0..-1].
            throw new IndexOutOfBoundsException("getResultTypeSMS: Index value '" + index
                    + "' not in range [0.." + (this._resultTypeSMSList.size() - 1)
                    + "]");
        }

        return _resultTypeSMSList.get(index);
    }

    /**
     * Method getResultTypeSMS.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public ResultTypeSMS[] getResultTypeSMS() {
        final ResultTypeSMS[] array = new ResultTypeSMS[0];
        // The zero-length array makes toArray return a fresh, correctly sized array.
        return this._resultTypeSMSList.toArray(array);
    }

    /**
     * Method getResultTypeSMSCount.
     * 
     * @return the size of this collection
     */
    public int getResultTypeSMSCount() {
        return this._resultTypeSMSList.size();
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
     * Method iterateResultTypeSMS.
     * 
     * @return an Iterator over all
     * it.zentera.gnp.dao.xml.sms.ResultTypeSMS elements
     */
    public java.util.Iterator<? extends ResultTypeSMS> iterateResultTypeSMS() {
        // The iterator is live and fails fast on concurrent modification.
        return this._resultTypeSMSList.iterator();
    }

    public void removeAllResultTypeSMS() {
        this._resultTypeSMSList.clear();
    }

    /**
     * Method removeResultTypeSMS.
     * 
     * @param vResultTypeSMS
     * @return true if the object was removed from the collection.
     */
    public boolean removeResultTypeSMS(final ResultTypeSMS vResultTypeSMS) {
        // Matches by identity because equals() is not overridden.
        final boolean removed = _resultTypeSMSList.remove(vResultTypeSMS);
        return removed;
    }

    /**
     * Method removeResultTypeSMSAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public ResultTypeSMS removeResultTypeSMSAt(final int index) {
        // A bad index throws ArrayList's own exception, not the custom message.
        final java.lang.Object obj = this._resultTypeSMSList.remove(index);
        return (ResultTypeSMS) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vResultTypeSMS
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setResultTypeSMS(final int index, final ResultTypeSMS vResultTypeSMS)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._resultTypeSMSList.size()) {
            // Set only replaces an existing element.
            throw new IndexOutOfBoundsException("setResultTypeSMS: Index value '" + index
                    + "' not in range [0.." + (this._resultTypeSMSList.size() - 1)
                    + "]");
        }

        this._resultTypeSMSList.set(index, vResultTypeSMS);
    }

    /**
     * 
     * 
     * @param vResultTypeSMSArray
     */
    public void setResultTypeSMS(final ResultTypeSMS[] vResultTypeSMSArray) {
        // -- copy array to list
        this._resultTypeSMSList.clear();
        // Clearing happens before the copy, so a null array loses the old content before throwing.
        for (int i = 0; i < vResultTypeSMSArray.length; i++) {
            this._resultTypeSMSList.add(vResultTypeSMSArray[i]);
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
        // Validates this list of results against the subclass descriptor.
        validator.validate(this);
    }

}
