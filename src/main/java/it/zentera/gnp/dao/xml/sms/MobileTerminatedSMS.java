package it.zentera.gnp.dao.xml.sms;

import it.zentera.gnp.dao.xml.sms.types.SmsConcatType;
import it.zentera.gnp.dao.xml.sms.types.SmsRequestRiconciliationType;
import it.zentera.gnp.dao.xml.sms.types.SmsStatusReportType;
import it.zentera.gnp.dao.xml.sms.types.SmsTypeType;

/**
 * Class MobileTerminatedSMS.
 */
public class MobileTerminatedSMS implements java.io.Serializable {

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
     * Field _smsConcat
     */
    private SmsConcatType _smsConcat;

    /**
     * Field _smsStatusReport
     */
    private SmsStatusReportType _smsStatusReport;

    /**
     * Field _smsRequestReconciliation
     */
    private SmsRequestRiconciliationType _smsRequestReconciliation;

    /**
     * Field _validPeriod
     */
    private int _validPeriod;

    /**
     * keeps track of state for field: _validPeriod
     */
    private boolean _has_validPeriod;

    /**
     * Field _mobileTerminatedINFO
     */
    private MobileTerminatedINFO _mobileTerminatedINFO;

    // ----------------/
    // - Constructors --/
    // ----------------/

    public MobileTerminatedSMS() {
        // An int field cannot be null, so _has_validPeriod records whether validPeriod was given.
        super();
    }

    // -----------/
    // - Methods --/
    // -----------/

    public void deleteValidPeriod() {
        // Only the flag is reset; _validPeriod keeps its old number, and getValidPeriod() still
        // returns it.
        this._has_validPeriod = false;
    }

    /**
     * Returns the value of field 'mobileTerminatedINFO'.
     * 
     * @return the value of field 'MobileTerminatedINFO'.
     */
    public MobileTerminatedINFO getMobileTerminatedINFO() {
        return this._mobileTerminatedINFO;
    }

    /**
     * Returns the value of field 'smsConcat'.
     * 
     * @return the value of field 'SmsConcat'.
     */
    public SmsConcatType getSmsConcat() {
        return this._smsConcat;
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
     * Returns the value of field 'smsRequestReconciliation'.
     * 
     * @return the value of field 'SmsRequestReconciliation'.
     */
    public SmsRequestRiconciliationType getSmsRequestReconciliation() {
        return this._smsRequestReconciliation;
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
     * Returns the value of field 'smsStatusReport'.
     * 
     * @return the value of field 'SmsStatusReport'.
     */
    public SmsStatusReportType getSmsStatusReport() {
        return this._smsStatusReport;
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
     * Returns the value of field 'validPeriod'.
     * 
     * @return the value of field 'ValidPeriod'.
     */
    public int getValidPeriod() {
        // Returns 0 when the field was never set; check hasValidPeriod() to tell that apart from
        // an explicit 0.
        return this._validPeriod;
    }

    /**
     * Method hasValidPeriod.
     * 
     * @return true if the ValidPeriod field has been set
     */
    public boolean hasValidPeriod() {
        // Castor uses this flag to decide whether the optional element is written.
        return this._has_validPeriod;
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
        // True means the whole tree, including the concat, status report and reconciliation
        // objects, passed validation.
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
        // Validation happens before output, so a bad field throws before anything is written.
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
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'mobileTerminatedINFO'.
     * 
     * @param mobileTerminatedINFO the value of field
     * 'mobileTerminatedINFO'.
     */
    public void setMobileTerminatedINFO(final MobileTerminatedINFO mobileTerminatedINFO) {
        this._mobileTerminatedINFO = mobileTerminatedINFO;
    }

    /**
     * Sets the value of field 'smsConcat'.
     * 
     * @param smsConcat the value of field 'smsConcat'.
     */
    public void setSmsConcat(final SmsConcatType smsConcat) {
        this._smsConcat = smsConcat;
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
     * Sets the value of field 'smsRequestReconciliation'.
     * 
     * @param smsRequestReconciliation the value of field
     * 'smsRequestReconciliation'.
     */
    public void setSmsRequestReconciliation(final SmsRequestRiconciliationType smsRequestReconciliation) {
        // The Riconciliation spelling in the type name differs from the field name and is kept as
        // it stands.
        this._smsRequestReconciliation = smsRequestReconciliation;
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
     * Sets the value of field 'smsStatusReport'.
     * 
     * @param smsStatusReport the value of field 'smsStatusReport'.
     */
    public void setSmsStatusReport(final SmsStatusReportType smsStatusReport) {
        this._smsStatusReport = smsStatusReport;
    }

    /**
     * Sets the value of field 'smsType'.
     * 
     * @param smsType the value of field 'smsType'.
     */
    public void setSmsType(final SmsTypeType smsType) {
        this._smsType = smsType;
    }

    /**
     * Sets the value of field 'validPeriod'.
     * 
     * @param validPeriod the value of field 'validPeriod'.
     */
    public void setValidPeriod(final int validPeriod) {
        // The value is stored before the flag is raised; both must be set together for the element
        // to be emitted.
        this._validPeriod = validPeriod;
        // Any int, including 0 or a negative number, counts as set; range rules are left to
        // validate().
        this._has_validPeriod = true;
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
     * it.zentera.gnp.dao.xml.sms.MobileTerminatedSMS
     */
    public static MobileTerminatedSMS unmarshal(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor may also validate during unmarshalling, so schema-invalid input throws here.
        return (MobileTerminatedSMS) org.exolab.castor.xml.Unmarshaller.unmarshal(MobileTerminatedSMS.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
