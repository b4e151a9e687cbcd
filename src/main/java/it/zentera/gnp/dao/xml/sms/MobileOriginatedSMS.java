package it.zentera.gnp.dao.xml.sms;

import it.zentera.gnp.dao.xml.sms.types.SmsTypeType;

/**
 * Class MobileOriginatedSMS.
 */
public class MobileOriginatedSMS implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables --/
    // --------------------------/

    /**
     * Field _smsOperationCode
     */
    private java.lang.String _smsOperationCode;

    /**
     * Field _smsDestination
     */
    private java.lang.String _smsDestination;

    /**
     * Field _smsSource
     */
    private java.lang.String _smsSource;

    /**
     * Field _smsType
     */
    private SmsTypeType _smsType;

    /**
     * Field _smsMessage
     */
    private java.lang.String _smsMessage;

    /**
     * Field _mobileOriginatedINFO
     */
    private MobileOriginatedINFO _mobileOriginatedINFO;

    // ----------------/
    // - Constructors --/
    // ----------------/

    public MobileOriginatedSMS() {
        super();
    }

    // -----------/
    // - Methods --/
    // -----------/

    /**
     * Returns the value of field 'mobileOriginatedINFO'.
     * 
     * @return the value of field 'MobileOriginatedINFO'.
     */
    public MobileOriginatedINFO getMobileOriginatedINFO() {
        // Getters return the stored reference as is, with no copy, so a caller that mutates the
        // nested info object changes this message too.
        return this._mobileOriginatedINFO;
    }

    /**
     * Returns the value of field 'smsDestination'.
     * 
     * @return the value of field 'SmsDestination'.
     */
    public java.lang.String getSmsDestination() {
        return this._smsDestination;
    }

    /**
     * Returns the value of field 'smsMessage'.
     * 
     * @return the value of field 'SmsMessage'.
     */
    public java.lang.String getSmsMessage() {
        return this._smsMessage;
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
     * Returns the value of field 'smsSource'.
     * 
     * @return the value of field 'SmsSource'.
     */
    public java.lang.String getSmsSource() {
        return this._smsSource;
    }

    /**
     * Returns the value of field 'smsType'.
     * 
     * @return the value of field 'SmsType'.
     */
    public SmsTypeType getSmsType() {
        return this._smsType;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid() {
        try {
            // Validation runs the Castor Validator over this object's descriptor, so a missing
            // required element or an out-of-range SmsTypeType value surfaces here.
            this.validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // A ValidationException is turned into false and its message is lost; call validate()
            // directly when the reason for the failure is needed.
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
        // Castor validates before writing by default, so an incomplete message can throw
        // ValidationException here even though the Writer is never touched.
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
        // Same marshalling as the Writer form, but the output goes as SAX events to the handler;
        // an IOException comes from the handler side.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'mobileOriginatedINFO'.
     * 
     * @param mobileOriginatedINFO the value of field
     * 'mobileOriginatedINFO'.
     */
    public void setMobileOriginatedINFO(final MobileOriginatedINFO mobileOriginatedINFO) {
        // Null is accepted and simply clears the nested info; whether the schema allows that is
        // checked only by validate().
        this._mobileOriginatedINFO = mobileOriginatedINFO;
    }

    /**
     * Sets the value of field 'smsDestination'.
     * 
     * @param smsDestination the value of field 'smsDestination'.
     */
    public void setSmsDestination(final java.lang.String smsDestination) {
        this._smsDestination = smsDestination;
    }

    /**
     * Sets the value of field 'smsMessage'.
     * 
     * @param smsMessage the value of field 'smsMessage'.
     */
    public void setSmsMessage(final java.lang.String smsMessage) {
        this._smsMessage = smsMessage;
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
     * Sets the value of field 'smsSource'.
     * 
     * @param smsSource the value of field 'smsSource'.
     */
    public void setSmsSource(final java.lang.String smsSource) {
        this._smsSource = smsSource;
    }

    /**
     * Sets the value of field 'smsType'.
     * 
     * @param smsType the value of field 'smsType'.
     */
    public void setSmsType(final SmsTypeType smsType) {
        // Null is stored as given; required-element checks happen only in validate() or during
        // marshalling.
        this._smsType = smsType;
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
     * it.zentera.gnp.dao.xml.sms.MobileOriginatedSMS
     */
    public static MobileOriginatedSMS unmarshal(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast is safe only because the class passed to Castor is this one; a root element
        // mapped to a different class fails in Castor before the cast.
        return (MobileOriginatedSMS) org.exolab.castor.xml.Unmarshaller.unmarshal(MobileOriginatedSMS.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is built on every call, so validation keeps no state between calls and
        // does not depend on earlier results.
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
