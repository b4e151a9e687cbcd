package it.zentera.gnp.dao.xml.sms;

/**
 * Class ResultTypeSMS.
 */
public class ResultTypeSMS implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables --/
    // --------------------------/

    /**
     * Field _smsOperationCode
     */
    private java.lang.String _smsOperationCode;

    /**
     * Field _timeStamp
     */
    private java.util.Date _timeStamp;

    /**
     * Field _result
     */
    private it.zentera.gnp.dao.xml.sms.types.ResultType _result;

    /**
     * Field _resultDescription
     */
    private it.zentera.gnp.dao.xml.sms.ResultDescription _resultDescription;

    // ----------------/
    // - Constructors --/
    // ----------------/

    public ResultTypeSMS() {
        super();
    }

    // -----------/
    // - Methods --/
    // -----------/

    /**
     * Returns the value of field 'result'.
     * 
     * @return the value of field 'Result'.
     */
    public it.zentera.gnp.dao.xml.sms.types.ResultType getResult() {
        // This is the types.ResultType enumeration, not the abstract ResultType list class in this
        // package; the two share a simple name.
        return this._result;
    }

    /**
     * Returns the value of field 'resultDescription'.
     * 
     * @return the value of field 'ResultDescription'.
     */
    public it.zentera.gnp.dao.xml.sms.ResultDescription getResultDescription() {
        return this._resultDescription;
    }

    /**
     * Returns the value of field 'smsOperationCode'.
     * 
     * @return the value of field 'SmsOperationCode'.
     */
    public java.lang.String getSmsOperationCode() {
        return this._smsOperationCode;
    }

    /**
     * Returns the value of field 'timeStamp'.
     * 
     * @return the value of field 'TimeStamp'.
     */
    public java.util.Date getTimeStamp() {
        // The Date is returned by reference, so a caller's changes to it alter this object.
        return this._timeStamp;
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
        // True only if validate() threw nothing for this object and its description.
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
        // Validation runs before writing, so a missing required field throws before any output.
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
        // Output goes to the SAX handler instead of a character stream.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'result'.
     * 
     * @param result the value of field 'result'.
     */
    public void setResult(final it.zentera.gnp.dao.xml.sms.types.ResultType result) {
        this._result = result;
    }

    /**
     * Sets the value of field 'resultDescription'.
     * 
     * @param resultDescription the value of field
     * 'resultDescription'.
     */
    public void setResultDescription(final it.zentera.gnp.dao.xml.sms.ResultDescription resultDescription) {
        this._resultDescription = resultDescription;
    }

    /**
     * Sets the value of field 'smsOperationCode'.
     * 
     * @param smsOperationCode the value of field 'smsOperationCode'
     */
    public void setSmsOperationCode(final java.lang.String smsOperationCode) {
        this._smsOperationCode = smsOperationCode;
    }

    /**
     * Sets the value of field 'timeStamp'.
     * 
     * @param timeStamp the value of field 'timeStamp'.
     */
    public void setTimeStamp(final java.util.Date timeStamp) {
        // The Date is stored by reference, not copied.
        this._timeStamp = timeStamp;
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
     * it.zentera.gnp.dao.xml.sms.ResultTypeSMS
     */
    public static ResultTypeSMS unmarshal(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        // Schema-invalid input fails inside Castor before the cast.
        return (ResultTypeSMS) org.exolab.castor.xml.Unmarshaller.unmarshal(ResultTypeSMS.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A fresh Validator is created on each call.
        validator.validate(this);
    }

}
