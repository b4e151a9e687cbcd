/*
 * Holds one field entry's properties (position, value, lengths, pattern, pattern type, fill,
 * mandatory and a nested InfoFill) and converts them to and from XML through Castor. Each int and
 * boolean property has a companion flag. Its setter raises that flag and its delete method lowers
 * it, so callers can tell an explicit 0 or false from a value never given. The String and InfoFill
 * properties have no flag and use null instead. The delete methods leave the stored value in
 * place, so read hasX before getX.
 */
package it.zentera.gnp.dao.xml.infotracciati;

public class InfoFields implements java.io.Serializable {


    /**
     * Defaults to 0; only hasPosition says whether 0 was actually set.
     */
    private int _position;

    /**
     * keeps track of state for field: _position
     */
    private boolean _has_position;
    private String _value;
    private int _fieldLength;

    /**
     * keeps track of state for field: _fieldLength
     */
    private boolean _has_fieldLength;
    private int _maxFieldLength;

    /**
     * keeps track of state for field: _maxFieldLength
     */
    private boolean _has_maxFieldLength;
    private String _pattern;
    /**
     * Defaults to 0 like the other ints, so hasPatternType tells whether a pattern type was given.
     */
    private int _patternType;

    /**
     * keeps track of state for field: _patternType
     */
    private boolean _has_patternType;
    /**
     * Defaults to false and is read by both getFill and isFill; only hasFill separates an explicit
     * false from an absent value.
     */
    private boolean _fill;

    /**
     * keeps track of state for field: _fill
     */
    private boolean _has_fill;
    /**
     * Defaults to false, read by getMandatory and isMandatory; hasMandatory tells whether it was
     * set.
     */
    private boolean _mandatory;

    /**
     * keeps track of state for field: _mandatory
     */
    private boolean _has_mandatory;
    private InfoFill _infoFill;

    public InfoFields() {
        super();
    }


    public void deleteFieldLength() {
        this._has_fieldLength = false;
    }


    public void deleteFill() {
        // After setFill(true) and then deleteFill(), hasFill() is false, but getFill() and
        // isFill() still return true.
        this._has_fill = false;
    }


    public void deleteMandatory() {
        this._has_mandatory = false;
    }


    public void deleteMaxFieldLength() {
        this._has_maxFieldLength = false;
    }


    public void deletePatternType() {
        this._has_patternType = false;
    }


    public void deletePosition() {
        // Only the flag drops: after setPosition(3) and deletePosition(), getPosition() still
        // returns 3.
        this._has_position = false;
    }


    public int getFieldLength() {
        return this._fieldLength;
    }


    public boolean getFill() {
        return this._fill;
    }


    public InfoFill getInfoFill() {
        return this._infoFill;
    }


    public boolean getMandatory() {
        return this._mandatory;
    }


    public int getMaxFieldLength() {
        return this._maxFieldLength;
    }


    public String getPattern() {
        return this._pattern;
    }


    public int getPatternType() {
        return this._patternType;
    }


    public int getPosition() {
        return this._position;
    }


    public String getValue() {
        return this._value;
    }


    public boolean hasFieldLength() {
        return this._has_fieldLength;
    }


    public boolean hasFill() {
        return this._has_fill;
    }


    public boolean hasMandatory() {
        return this._has_mandatory;
    }


    public boolean hasMaxFieldLength() {
        return this._has_maxFieldLength;
    }


    public boolean hasPatternType() {
        return this._has_patternType;
    }


    public boolean hasPosition() {
        return this._has_position;
    }


    /**
     * Gives the same result as getFill, since both read the one _fill field.
     */
    public boolean isFill() {
        return this._fill;
    }


    /**
     * Same result as getMandatory, from the same field.
     */
    public boolean isMandatory() {
        return this._mandatory;
    }


    public boolean isValid() {
        try {
            // Any exception other than ValidationException passes to the caller.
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


    public void setFieldLength(final int fieldLength) {
        this._fieldLength = fieldLength;
        this._has_fieldLength = true;
    }


    public void setFill(final boolean fill) {
        this._fill = fill;
        this._has_fill = true;
    }


    public void setInfoFill(final InfoFill infoFill) {
        this._infoFill = infoFill;
    }


  /**
   * The flag is raised even for false, so setMandatory(false) makes hasMandatory true.
   */
  public void setMandatory( final boolean mandatory ) {
    this._mandatory = mandatory;
        this._has_mandatory = true;
    }


    public void setMaxFieldLength(final int maxFieldLength) {
        this._maxFieldLength = maxFieldLength;
        this._has_maxFieldLength = true;
    }


    /**
     * Pattern has no flag, so passing null is the only way to mark it absent.
     */
    public void setPattern(final String pattern) {
        this._pattern = pattern;
    }


    public void setPatternType(final int patternType) {
        this._patternType = patternType;
        this._has_patternType = true;
    }


    public void setPosition(final int position) {
        this._position = position;
        // The position is stored and flagged together, so hasPosition is true after any call,
        // including setPosition(0).
        this._has_position = true;
    }


    public void setValue(final String value) {
        this._value = value;
    }


    public static InfoFields unmarshal(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor reads the XML into a new InfoFields instance.
        return (InfoFields) org.exolab.castor.xml.Unmarshaller.unmarshal(InfoFields.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
