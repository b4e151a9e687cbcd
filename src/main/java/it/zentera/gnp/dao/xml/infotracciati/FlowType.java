/*
 * Holds one flow's settings as plain properties and converts them to and from XML through Castor's
 * Marshaller, Unmarshaller and Validator. The int properties fieldsNum, recordsNum and
 * recordLength each pair with a boolean flag, because an int cannot be null to mark it as absent.
 * setX raises that flag and deleteX lowers it. The String properties and the nested ListFields
 * have no flag and use null for absent instead. Callers should check hasX before trusting getX.
 */
package it.zentera.gnp.dao.xml.infotracciati;

public class FlowType implements java.io.Serializable {


    private String _flow;
    /**
     * This is 0 until setFieldsNum, so getFieldsNum alone cannot tell an explicit 0 from a value
     * never given; hasFieldsNum answers that.
     */
    private int _fieldsNum;

    /**
     * keeps track of state for field: _fieldsNum
     */
    private boolean _has_fieldsNum;
    /**
     * The String fields here and below default to null and carry no flag, so null is the only sign
     * of absence.
     */
    private String _separator;
    private String _decorator;
    private String _recordFinalChar;
    private int _recordsNum;

    /**
     * keeps track of state for field: _recordsNum
     */
    private boolean _has_recordsNum;
    private int _recordLength;

    /**
     * keeps track of state for field: _recordLength
     */
    private boolean _has_recordLength;
    /**
     * Null until setListFields, which stores the given reference as it is.
     */
    private ListFields _listFields;

    public FlowType() {
        super();
    }


    public void deleteFieldsNum() {
        // Only the flag is cleared. After setFieldsNum(12) and then deleteFieldsNum(),
        // hasFieldsNum() is false while getFieldsNum() still returns 12.
        this._has_fieldsNum = false;
    }


    public void deleteRecordLength() {
        // The stored recordLength stays as it was; only hasRecordLength changes.
        this._has_recordLength = false;
    }


    public void deleteRecordsNum() {
        this._has_recordsNum = false;
    }


    public String getDecorator() {
        return this._decorator;
    }


    public String getRecordFinalChar() {
        return this._recordFinalChar;
    }


    public int getFieldsNum() {
        return this._fieldsNum;
    }


    public String getFlow() {
        return this._flow;
    }


    public ListFields getListFields() {
        return this._listFields;
    }


    public int getRecordLength() {
        return this._recordLength;
    }


    public int getRecordsNum() {
        return this._recordsNum;
    }


    public String getSeparator() {
        return this._separator;
    }


    public boolean hasFieldsNum() {
        return this._has_fieldsNum;
    }


    public boolean hasRecordLength() {
        return this._has_recordLength;
    }


    public boolean hasRecordsNum() {
        return this._has_recordsNum;
    }


    public boolean isValid() {
        try {
            // Only ValidationException becomes false; other exceptions still propagate.
            validate();
        } catch (final org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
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


    public void setDecorator(final String decorator) {
        this._decorator = decorator;
    }


    public void setRecordFinalChar(final String recordFinalChar) {
        this._recordFinalChar = recordFinalChar;
    }


    public void setFieldsNum(final int fieldsNum) {
        this._fieldsNum = fieldsNum;
        // Raising the flag here is the only way hasFieldsNum becomes true, even when fieldsNum is
        // 0.
        this._has_fieldsNum = true;
    }


    public void setFlow(final String flow) {
        this._flow = flow;
    }


    public void setListFields(final ListFields listFields) {
        this._listFields = listFields;
    }


    public void setRecordLength(final int recordLength) {
        this._recordLength = recordLength;
        this._has_recordLength = true;
    }


    public void setRecordsNum(final int recordsNum) {
        this._recordsNum = recordsNum;
        this._has_recordsNum = true;
    }


    public void setSeparator(final String separator) {
        this._separator = separator;
    }


    public static FlowType unmarshal(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new FlowType from the reader's XML.
        return (FlowType) org.exolab.castor.xml.Unmarshaller.unmarshal(FlowType.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
