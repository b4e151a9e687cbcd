package it.zentera.gnp.dao.xml.sms;

/**
 * Class StatusReportINFO.
 */
public class StatusReportINFO implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables --/
    // --------------------------/

    /**
     * Field _timeStamp
     */
    private java.util.Date _timeStamp;

    /**
     * Field _timeStampDelivery
     */
    private java.lang.String _timeStampDelivery;

    /**
     * Field _DST
     */
    private java.lang.String _DST;

    /**
     * Field _RSN
     */
    private int _RSN;

    /**
     * keeps track of state for field: _RSN
     */
    private boolean _has_RSN;

    // ----------------/
    // - Constructors --/
    // ----------------/

    public StatusReportINFO() {
        super();
    }

    // -----------/
    // - Methods --/
    // -----------/

    public void deleteRSN() {
        // Only the flag is cleared; getRSN() still returns the last value set.
        this._has_RSN = false;
    }

    /**
     * Returns the value of field 'DST'.
     * 
     * @return the value of field 'DST'.
     */
    public java.lang.String getDST() {
        return this._DST;
    }

    /**
     * Returns the value of field 'RSN'.
     * 
     * @return the value of field 'RSN'.
     */
    public int getRSN() {
        // Returns 0 if never set; use hasRSN() to tell that from an explicit 0.
        return this._RSN;
    }

    /**
     * Returns the value of field 'timeStamp'.
     * 
     * @return the value of field 'TimeStamp'.
     */
    public java.util.Date getTimeStamp() {
        return this._timeStamp;
    }

    /**
     * Returns the value of field 'timeStampDelivery'.
     * 
     * @return the value of field 'TimeStampDelivery'.
     */
    public java.lang.String getTimeStampDelivery() {
        return this._timeStampDelivery;
    }

    /**
     * Method hasRSN.
     * 
     * @return true if the RSN field has been set
     */
    public boolean hasRSN() {
        // Decides whether the optional RSN element is present when marshalled.
        return this._has_RSN;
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
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     */
    public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        // Validation happens before output is written.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException,
            org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // SAX variant of marshal; IOException comes from the handler.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'DST'.
     * 
     * @param DST the value of field 'DST'.
     */
    public void setDST(final java.lang.String DST) {
        this._DST = DST;
    }

    /**
     * Sets the value of field 'RSN'.
     * 
     * @param RSN the value of field 'RSN'.
     */
    public void setRSN(final int RSN) {
        this._RSN = RSN;
        // Any int marks the field as present; range checks are left to validate().
        this._has_RSN = true;
    }

    /**
     * Sets the value of field 'timeStamp'.
     * 
     * @param timeStamp the value of field 'timeStamp'.
     */
    public void setTimeStamp(final java.util.Date timeStamp) {
        // Stored by reference; timeStampDelivery, by contrast, is kept as plain text.
        this._timeStamp = timeStamp;
    }

    /**
     * Sets the value of field 'timeStampDelivery'.
     * 
     * @param timeStampDelivery the value of field
     * 'timeStampDelivery'.
     */
    public void setTimeStampDelivery(final java.lang.String timeStampDelivery) {
        this._timeStampDelivery = timeStampDelivery;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled object
     * it.zentera.gnp.dao.xml.sms.StatusReportINFO
     */
    public static StatusReportINFO unmarshal(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Input that does not match the schema throws here.
        return (StatusReportINFO) org.exolab.castor.xml.Unmarshaller.unmarshal(StatusReportINFO.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A fresh Validator is created per call, so no state is kept between calls.
        validator.validate(this);
    }

}
