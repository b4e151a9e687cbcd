package it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx;

/**
 * Serializable bean for a CS verification result sent from CRM to DBCFX, with Castor marshal and
 * unmarshal helpers. Every field is a String that starts as null, and the setters accept null or
 * empty values without checking them.
 */
public class EsitoVerificaCS implements java.io.Serializable {

    private java.lang.String _CODICE_SESSIONE;

    private java.lang.String _PIATTAFORMA_PROVENIENZA;

    private java.lang.String _ESITO;

    private java.lang.String _CAUSALE;

    private java.lang.String _RADICALE_GNR;

    /**
     * DN0 to DN7 are eight separate fields rather than an array, so each has its own getter and
     * setter and maps to its own XML element.
     */
    private java.lang.String _DN0;

    private java.lang.String _DN1;

    private java.lang.String _DN2;

    private java.lang.String _DN3;

    private java.lang.String _DN4;

    private java.lang.String _DN5;

    private java.lang.String _DN6;

    private java.lang.String _DN7;

    private java.lang.String _ADSL;

    private java.lang.String _TI_OU_NUM;

    public EsitoVerificaCS() {
        super();
    }

    /**
     * Returns the value of field 'ADSL'.
     * 
     * @return the value of field 'ADSL'.
     */
    public java.lang.String getADSL() {
        return this._ADSL;
    }

    /**
     * Returns the value of field 'CAUSALE'.
     * 
     * @return the value of field 'CAUSALE'.
     */
    public java.lang.String getCAUSALE() {
        return this._CAUSALE;
    }

    /**
     * Returns the value of field 'CODICE_SESSIONE'.
     * 
     * @return the value of field 'CODICE_SESSIONE'.
     */
    public java.lang.String getCODICE_SESSIONE() {
        return this._CODICE_SESSIONE;
    }

    /**
     * Returns the value of field 'DN0'.
     * 
     * @return the value of field 'DN0'.
     */
    public java.lang.String getDN0() {
        return this._DN0;
    }

    /**
     * Returns the value of field 'DN1'.
     * 
     * @return the value of field 'DN1'.
     */
    public java.lang.String getDN1() {
        return this._DN1;
    }

    /**
     * Returns the value of field 'DN2'.
     * 
     * @return the value of field 'DN2'.
     */
    public java.lang.String getDN2() {
        return this._DN2;
    }

    /**
     * Returns the value of field 'DN3'.
     * 
     * @return the value of field 'DN3'.
     */
    public java.lang.String getDN3() {
        return this._DN3;
    }

    /**
     * Returns the value of field 'DN4'.
     * 
     * @return the value of field 'DN4'.
     */
    public java.lang.String getDN4() {
        return this._DN4;
    }

    /**
     * Returns the value of field 'DN5'.
     * 
     * @return the value of field 'DN5'.
     */
    public java.lang.String getDN5() {
        return this._DN5;
    }

    /**
     * Returns the value of field 'DN6'.
     * 
     * @return the value of field 'DN6'.
     */
    public java.lang.String getDN6() {
        return this._DN6;
    }

    /**
     * Returns the value of field 'DN7'.
     * 
     * @return the value of field 'DN7'.
     */
    public java.lang.String getDN7() {
        return this._DN7;
    }

    /**
     * Returns the value of field 'ESITO'.
     * 
     * @return the value of field 'ESITO'.
     */
    public java.lang.String getESITO() {
        return this._ESITO;
    }

    /**
     * Returns the value of field 'PIATTAFORMA_PROVENIENZA'.
     * 
     * @return the value of field 'PIATTAFORMA_PROVENIENZA'.
     */
    public java.lang.String getPIATTAFORMA_PROVENIENZA() {
        return this._PIATTAFORMA_PROVENIENZA;
    }

    /**
     * Returns the value of field 'RADICALE_GNR'.
     * 
     * @return the value of field 'RADICALE_GNR'.
     */
    public java.lang.String getRADICALE_GNR() {
        return this._RADICALE_GNR;
    }

    /**
     * Returns the value of field 'TI_OU_NUM'.
     * 
     * @return the value of field 'TI_OU_NUM'.
     */
    public java.lang.String getTI_OU_NUM() {
        return this._TI_OU_NUM;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        // Only ValidationException is turned into false; any other runtime exception from
        // validation still propagates to the caller.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor validates before writing by default, so an invalid instance throws here, and some
        // output may already have reached the writer.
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
    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Same as the Writer variant, but emits SAX events to the given handler; IOException from
        // that handler propagates.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'ADSL'.
     * 
     * @param ADSL the value of field 'ADSL'.
     */
    public void setADSL(java.lang.String ADSL) {
        this._ADSL = ADSL;
    }

    /**
     * Sets the value of field 'CAUSALE'.
     * 
     * @param CAUSALE the value of field 'CAUSALE'.
     */
    public void setCAUSALE(java.lang.String CAUSALE) {
        this._CAUSALE = CAUSALE;
    }

    /**
     * Sets the value of field 'CODICE_SESSIONE'.
     * 
     * @param CODICE_SESSIONE the value of field 'CODICE_SESSIONE'.
     */
    public void setCODICE_SESSIONE(java.lang.String CODICE_SESSIONE) {
        this._CODICE_SESSIONE = CODICE_SESSIONE;
    }

    /**
     * Sets the value of field 'DN0'.
     * 
     * @param DN0 the value of field 'DN0'.
     */
    public void setDN0(java.lang.String DN0) {
        this._DN0 = DN0;
    }

    /**
     * Sets the value of field 'DN1'.
     * 
     * @param DN1 the value of field 'DN1'.
     */
    public void setDN1(java.lang.String DN1) {
        this._DN1 = DN1;
    }

    /**
     * Sets the value of field 'DN2'.
     * 
     * @param DN2 the value of field 'DN2'.
     */
    public void setDN2(java.lang.String DN2) {
        this._DN2 = DN2;
    }

    /**
     * Sets the value of field 'DN3'.
     * 
     * @param DN3 the value of field 'DN3'.
     */
    public void setDN3(java.lang.String DN3) {
        this._DN3 = DN3;
    }

    /**
     * Sets the value of field 'DN4'.
     * 
     * @param DN4 the value of field 'DN4'.
     */
    public void setDN4(java.lang.String DN4) {
        this._DN4 = DN4;
    }

    /**
     * Sets the value of field 'DN5'.
     * 
     * @param DN5 the value of field 'DN5'.
     */
    public void setDN5(java.lang.String DN5) {
        this._DN5 = DN5;
    }

    /**
     * Sets the value of field 'DN6'.
     * 
     * @param DN6 the value of field 'DN6'.
     */
    public void setDN6(java.lang.String DN6) {
        this._DN6 = DN6;
    }

    /**
     * Sets the value of field 'DN7'.
     * 
     * @param DN7 the value of field 'DN7'.
     */
    public void setDN7(java.lang.String DN7) {
        this._DN7 = DN7;
    }

    /**
     * Sets the value of field 'ESITO'.
     * 
     * @param ESITO the value of field 'ESITO'.
     */
    public void setESITO(java.lang.String ESITO) {
        this._ESITO = ESITO;
    }

    /**
     * Sets the value of field 'PIATTAFORMA_PROVENIENZA'.
     * 
     * @param PIATTAFORMA_PROVENIENZA the value of field
     * 'PIATTAFORMA_PROVENIENZA'.
     */
    public void setPIATTAFORMA_PROVENIENZA(java.lang.String PIATTAFORMA_PROVENIENZA) {
        this._PIATTAFORMA_PROVENIENZA = PIATTAFORMA_PROVENIENZA;
    }

    /**
     * Sets the value of field 'RADICALE_GNR'.
     * 
     * @param RADICALE_GNR the value of field 'RADICALE_GNR'.
     */
    public void setRADICALE_GNR(java.lang.String RADICALE_GNR) {
        this._RADICALE_GNR = RADICALE_GNR;
    }

    /**
     * Sets the value of field 'TI_OU_NUM'.
     * 
     * @param TI_OU_NUM the value of field 'TI_OU_NUM'.
     */
    public void setTI_OU_NUM(java.lang.String TI_OU_NUM) {
        this._TI_OU_NUM = TI_OU_NUM;
    }

    /**
     * 
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.EsitoVerificaCS
     */
    public static it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.EsitoVerificaCS unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Static factory that builds a new instance from the reader. Castor validates by default
        // after unmarshalling, so malformed or schema-invalid input throws rather than returning a
        // partial object.
        return (it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.EsitoVerificaCS) org.exolab.castor.xml.Unmarshaller.unmarshal(it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.EsitoVerificaCS.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on every call, so validation keeps no state between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
