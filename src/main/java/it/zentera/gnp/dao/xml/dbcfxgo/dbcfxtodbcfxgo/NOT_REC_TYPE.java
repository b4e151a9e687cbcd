package it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo;

/**
 * Class NOT_REC_TYPE.
 * 
 */
public class NOT_REC_TYPE implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public NOT_REC_TYPE() {
        // Every field starts as null. Nothing here fills a default, so a fresh instance marshals
        // with no values until the setters are called.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'CODICE_ORDINE'.
     * 
     * @return the value of field 'CODICE_ORDINE'.
     */
    public java.lang.String getCODICE_ORDINE()
    {
        // Getters return the stored reference as is, so they return null for any field that has
        // not been set or unmarshalled.
        return this._CODICE_ORDINE;
    } //-- java.lang.String getCODICE_ORDINE() 

    /**
     * Returns the value of field 'CODICE_PROGETTO'.
     * 
     * @return the value of field 'CODICE_PROGETTO'.
     */
    public java.lang.String getCODICE_PROGETTO()
    {
        return this._CODICE_PROGETTO;
    } //-- java.lang.String getCODICE_PROGETTO() 

    /**
     * Returns the value of field 'CODICE_RIFIUTO'.
     * 
     * @return the value of field 'CODICE_RIFIUTO'.
     */
    public java.lang.String getCODICE_RIFIUTO()
    {
        return this._CODICE_RIFIUTO;
    } //-- java.lang.String getCODICE_RIFIUTO() 

    /**
     * Returns the value of field 'CODICE_SEGRETO'.
     * 
     * @return the value of field 'CODICE_SEGRETO'.
     */
    public java.lang.String getCODICE_SEGRETO()
    {
        return this._CODICE_SEGRETO;
    } //-- java.lang.String getCODICE_SEGRETO() 

    /**
     * Returns the value of field 'COD_CORRELAZIONE'.
     * 
     * @return the value of field 'COD_CORRELAZIONE'.
     */
    public java.lang.String getCOD_CORRELAZIONE()
    {
        return this._COD_CORRELAZIONE;
    } //-- java.lang.String getCOD_CORRELAZIONE() 

    /**
     * Returns the value of field 'COD_OP_DONATING'.
     * 
     * @return the value of field 'COD_OP_DONATING'.
     */
    public java.lang.String getCOD_OP_DONATING()
    {
        return this._COD_OP_DONATING;
    } //-- java.lang.String getCOD_OP_DONATING() 

    /**
     * Returns the value of field 'COD_OP_DONOR'.
     * 
     * @return the value of field 'COD_OP_DONOR'.
     */
    public java.lang.String getCOD_OP_DONOR()
    {
        return this._COD_OP_DONOR;
    } //-- java.lang.String getCOD_OP_DONOR() 

    /**
     * Returns the value of field 'DAC'.
     * 
     * @return the value of field 'DAC'.
     */
    public java.lang.String getDAC()
    {
        return this._DAC;
    } //-- java.lang.String getDAC() 

    /**
     * Returns the value of field
     * 'DATA_ESPLETAMENTO_ORDINE'.
     * 
     * @return the value of field 'DATA_ESPLETAMENTO_ORDINE'.
     */
    public java.lang.String getDATA_ESPLETAMENTO_ORDINE()
    {
        // Dates, counts and codes are all kept as plain strings. No parsing or format check
        // happens in this class, so any format rule is up to the schema validation or the caller.
        return this._DATA_ESPLETAMENTO_ORDINE;
    } //-- java.lang.String getDATA_ESPLETAMENTO_ORDINE() 

    /**
     * Returns the value of field 'DATA_INVIO_RICHIESTA'.
     * 
     * @return the value of field 'DATA_INVIO_RICHIESTA'.
     */
    public java.lang.String getDATA_INVIO_RICHIESTA()
    {
        return this._DATA_INVIO_RICHIESTA;
    } //-- java.lang.String getDATA_INVIO_RICHIESTA() 

    /**
     * Returns the value of field 'DATA_KO'.
     * 
     * @return the value of field 'DATA_KO'.
     */
    public java.lang.String getDATA_KO()
    {
        return this._DATA_KO;
    } //-- java.lang.String getDATA_KO() 

    /**
     * Returns the value of field 'DESCRIZIONE_RIFIUTO'.
     * 
     * @return the value of field 'DESCRIZIONE_RIFIUTO'.
     */
    public java.lang.String getDESCRIZIONE_RIFIUTO()
    {
        return this._DESCRIZIONE_RIFIUTO;
    } //-- java.lang.String getDESCRIZIONE_RIFIUTO() 

    /**
     * Returns the value of field 'ESITO'.
     * 
     * @return the value of field 'ESITO'.
     */
    public java.lang.String getESITO()
    {
        return this._ESITO;
    } //-- java.lang.String getESITO() 

    /**
     * Returns the value of field 'ID_ESIGENZA'.
     * 
     * @return the value of field 'ID_ESIGENZA'.
     */
    public java.lang.String getID_ESIGENZA()
    {
        return this._ID_ESIGENZA;
    } //-- java.lang.String getID_ESIGENZA() 

    /**
     * Returns the value of field 'NOME_FILE_FENP'.
     * 
     * @return the value of field 'NOME_FILE_FENP'.
     */
    public java.lang.String getNOME_FILE_FENP()
    {
        return this._NOME_FILE_FENP;
    } //-- java.lang.String getNOME_FILE_FENP() 

    /**
     * Returns the value of field 'NUMERO_TELEFONO'.
     * 
     * @return the value of field 'NUMERO_TELEFONO'.
     */
    public java.lang.String getNUMERO_TELEFONO()
    {
        return this._NUMERO_TELEFONO;
    } //-- java.lang.String getNUMERO_TELEFONO() 

    /**
     * Returns the value of field 'NUM_TOT_RICHIESTE'.
     * 
     * @return the value of field 'NUM_TOT_RICHIESTE'.
     */
    public java.lang.String getNUM_TOT_RICHIESTE()
    {
        // The count is a string, not a number, so arithmetic on it needs an explicit parse.
        // Parsing throws if the value is null or not numeric.
        return this._NUM_TOT_RICHIESTE;
    } //-- java.lang.String getNUM_TOT_RICHIESTE() 

    /**
     * Returns the value of field 'PIATTAFORMA_CRM'.
     * 
     * @return the value of field 'PIATTAFORMA_CRM'.
     */
    public java.lang.String getPIATTAFORMA_CRM()
    {
        return this._PIATTAFORMA_CRM;
    } //-- java.lang.String getPIATTAFORMA_CRM() 

    /**
     * Returns the value of field 'PROG_ID'.
     * 
     * @return the value of field 'PROG_ID'.
     */
    public java.lang.String getPROG_ID()
    {
        return this._PROG_ID;
    } //-- java.lang.String getPROG_ID() 

    /**
     * Returns the value of field 'ROUTING_NUMBER'.
     * 
     * @return the value of field 'ROUTING_NUMBER'.
     */
    public java.lang.String getROUTING_NUMBER()
    {
        return this._ROUTING_NUMBER;
    } //-- java.lang.String getROUTING_NUMBER() 

    /**
     * Returns the value of field 'TIPO_COMUNICAZIONE'.
     * 
     * @return the value of field 'TIPO_COMUNICAZIONE'.
     */
    public java.lang.String getTIPO_COMUNICAZIONE()
    {
        return this._TIPO_COMUNICAZIONE;
    } //-- java.lang.String getTIPO_COMUNICAZIONE() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        // This method converts a validation failure into false. Only ValidationException is
        // caught; any other runtime exception still propagates.
        try {
            // This runs the same check as validate(), so both methods agree on what counts as
            // valid.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        // Reached only when validate() completed without throwing.
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor writes this object as XML to the writer, using the descriptor classes in the
        // descriptors package. A getter or setter rename that the descriptor does not match will
        // break the mapping. Validation errors surface here as ValidationException.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Same as the Writer overload, but emits SAX events to the handler instead of text. This
        // lets the caller fold the output into a larger document.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'CODICE_ORDINE'.
     * 
     * @param CODICE_ORDINE the value of field 'CODICE_ORDINE'.
     */
    public void setCODICE_ORDINE(java.lang.String CODICE_ORDINE)
    {
        // Setters store the argument as given, with no null, empty or length check. Invalid
        // content is only caught when validate(), isValid() or marshal runs.
        this._CODICE_ORDINE = CODICE_ORDINE;
    } //-- void setCODICE_ORDINE(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_PROGETTO'.
     * 
     * @param CODICE_PROGETTO the value of field 'CODICE_PROGETTO'
     */
    public void setCODICE_PROGETTO(java.lang.String CODICE_PROGETTO)
    {
        this._CODICE_PROGETTO = CODICE_PROGETTO;
    } //-- void setCODICE_PROGETTO(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_RIFIUTO'.
     * 
     * @param CODICE_RIFIUTO the value of field 'CODICE_RIFIUTO'.
     */
    public void setCODICE_RIFIUTO(java.lang.String CODICE_RIFIUTO)
    {
        this._CODICE_RIFIUTO = CODICE_RIFIUTO;
    } //-- void setCODICE_RIFIUTO(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_SEGRETO'.
     * 
     * @param CODICE_SEGRETO the value of field 'CODICE_SEGRETO'.
     */
    public void setCODICE_SEGRETO(java.lang.String CODICE_SEGRETO)
    {
        this._CODICE_SEGRETO = CODICE_SEGRETO;
    } //-- void setCODICE_SEGRETO(java.lang.String) 

    /**
     * Sets the value of field 'COD_CORRELAZIONE'.
     * 
     * @param COD_CORRELAZIONE the value of field 'COD_CORRELAZIONE
     * '.
     */
    public void setCOD_CORRELAZIONE(java.lang.String COD_CORRELAZIONE)
    {
        this._COD_CORRELAZIONE = COD_CORRELAZIONE;
    } //-- void setCOD_CORRELAZIONE(java.lang.String) 

    /**
     * Sets the value of field 'COD_OP_DONATING'.
     * 
     * @param COD_OP_DONATING the value of field 'COD_OP_DONATING'.
     */
    public void setCOD_OP_DONATING(java.lang.String COD_OP_DONATING)
    {
        this._COD_OP_DONATING = COD_OP_DONATING;
    } //-- void setCOD_OP_DONATING(java.lang.String) 

    /**
     * Sets the value of field 'COD_OP_DONOR'.
     * 
     * @param COD_OP_DONOR the value of field 'COD_OP_DONOR'.
     */
    public void setCOD_OP_DONOR(java.lang.String COD_OP_DONOR)
    {
        this._COD_OP_DONOR = COD_OP_DONOR;
    } //-- void setCOD_OP_DONOR(java.lang.String) 

    /**
     * Sets the value of field 'DAC'.
     * 
     * @param DAC the value of field 'DAC'.
     */
    public void setDAC(java.lang.String DAC)
    {
        this._DAC = DAC;
    } //-- void setDAC(java.lang.String) 

    /**
     * Sets the value of field 'DATA_ESPLETAMENTO_ORDINE'.
     * 
     * @param DATA_ESPLETAMENTO_ORDINE the value of field
     * 'DATA_ESPLETAMENTO_ORDINE'.
     */
    public void setDATA_ESPLETAMENTO_ORDINE(java.lang.String DATA_ESPLETAMENTO_ORDINE)
    {
        this._DATA_ESPLETAMENTO_ORDINE = DATA_ESPLETAMENTO_ORDINE;
    } //-- void setDATA_ESPLETAMENTO_ORDINE(java.lang.String) 

    /**
     * Sets the value of field 'DATA_INVIO_RICHIESTA'.
     * 
     * @param DATA_INVIO_RICHIESTA the value of field
     * 'DATA_INVIO_RICHIESTA'.
     */
    public void setDATA_INVIO_RICHIESTA(java.lang.String DATA_INVIO_RICHIESTA)
    {
        this._DATA_INVIO_RICHIESTA = DATA_INVIO_RICHIESTA;
    } //-- void setDATA_INVIO_RICHIESTA(java.lang.String) 

    /**
     * Sets the value of field 'DATA_KO'.
     * 
     * @param DATA_KO the value of field 'DATA_KO'.
     */
    public void setDATA_KO(java.lang.String DATA_KO)
    {
        this._DATA_KO = DATA_KO;
    } //-- void setDATA_KO(java.lang.String) 

    /**
     * Sets the value of field 'DESCRIZIONE_RIFIUTO'.
     * 
     * @param DESCRIZIONE_RIFIUTO the value of field
     * 'DESCRIZIONE_RIFIUTO'.
     */
    public void setDESCRIZIONE_RIFIUTO(java.lang.String DESCRIZIONE_RIFIUTO)
    {
        this._DESCRIZIONE_RIFIUTO = DESCRIZIONE_RIFIUTO;
    } //-- void setDESCRIZIONE_RIFIUTO(java.lang.String) 

    /**
     * Sets the value of field 'ESITO'.
     * 
     * @param ESITO the value of field 'ESITO'.
     */
    public void setESITO(java.lang.String ESITO)
    {
        this._ESITO = ESITO;
    } //-- void setESITO(java.lang.String) 

    /**
     * Sets the value of field 'ID_ESIGENZA'.
     * 
     * @param ID_ESIGENZA the value of field 'ID_ESIGENZA'.
     */
    public void setID_ESIGENZA(java.lang.String ID_ESIGENZA)
    {
        this._ID_ESIGENZA = ID_ESIGENZA;
    } //-- void setID_ESIGENZA(java.lang.String) 

    /**
     * Sets the value of field 'NOME_FILE_FENP'.
     * 
     * @param NOME_FILE_FENP the value of field 'NOME_FILE_FENP'.
     */
    public void setNOME_FILE_FENP(java.lang.String NOME_FILE_FENP)
    {
        this._NOME_FILE_FENP = NOME_FILE_FENP;
    } //-- void setNOME_FILE_FENP(java.lang.String) 

    /**
     * Sets the value of field 'NUMERO_TELEFONO'.
     * 
     * @param NUMERO_TELEFONO the value of field 'NUMERO_TELEFONO'.
     */
    public void setNUMERO_TELEFONO(java.lang.String NUMERO_TELEFONO)
    {
        // No normalisation is applied. Whitespace or formatting in the number is kept exactly as
        // passed.
        this._NUMERO_TELEFONO = NUMERO_TELEFONO;
    } //-- void setNUMERO_TELEFONO(java.lang.String) 

    /**
     * Sets the value of field 'NUM_TOT_RICHIESTE'.
     * 
     * @param NUM_TOT_RICHIESTE the value of field
     * 'NUM_TOT_RICHIESTE'.
     */
    public void setNUM_TOT_RICHIESTE(java.lang.String NUM_TOT_RICHIESTE)
    {
        this._NUM_TOT_RICHIESTE = NUM_TOT_RICHIESTE;
    } //-- void setNUM_TOT_RICHIESTE(java.lang.String) 

    /**
     * Sets the value of field 'PIATTAFORMA_CRM'.
     * 
     * @param PIATTAFORMA_CRM the value of field 'PIATTAFORMA_CRM'
     */
    public void setPIATTAFORMA_CRM(java.lang.String PIATTAFORMA_CRM)
    {
        this._PIATTAFORMA_CRM = PIATTAFORMA_CRM;
    } //-- void setPIATTAFORMA_CRM(java.lang.String) 

    /**
     * Sets the value of field 'PROG_ID'.
     * 
     * @param PROG_ID the value of field 'PROG_ID'.
     */
    public void setPROG_ID(java.lang.String PROG_ID)
    {
        this._PROG_ID = PROG_ID;
    } //-- void setPROG_ID(java.lang.String) 

    /**
     * Sets the value of field 'ROUTING_NUMBER'.
     * 
     * @param ROUTING_NUMBER the value of field 'ROUTING_NUMBER'.
     */
    public void setROUTING_NUMBER(java.lang.String ROUTING_NUMBER)
    {
        this._ROUTING_NUMBER = ROUTING_NUMBER;
    } //-- void setROUTING_NUMBER(java.lang.String) 

    /**
     * Sets the value of field 'TIPO_COMUNICAZIONE'.
     * 
     * @param TIPO_COMUNICAZIONE the value of field
     * 'TIPO_COMUNICAZIONE'.
     */
    public void setTIPO_COMUNICAZIONE(java.lang.String TIPO_COMUNICAZIONE)
    {
        this._TIPO_COMUNICAZIONE = TIPO_COMUNICAZIONE;
    } //-- void setTIPO_COMUNICAZIONE(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.NOT_REC_TYPE unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast holds because Castor is asked for exactly this class. Malformed XML surfaces as
        // MarshalException, and schema violations as ValidationException.
        return (it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.NOT_REC_TYPE) org.exolab.castor.xml.Unmarshaller.unmarshal(it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.NOT_REC_TYPE.class, reader);
    } //-- it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.NOT_REC_TYPE unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on each call, so repeated validation keeps no state between
        // calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // This throws ValidationException on the first rule broken. The object is left unchanged
        // either way.
        validator.validate(this);
    } //-- void validate() 

    /**
     * These field names are what the Castor descriptor reaches through the accessors. Renaming a
     * field without its getter and setter pair, or changing a pair, breaks marshalling.
     */
    private java.lang.String _PROG_ID;

    private java.lang.String _CODICE_ORDINE;

    private java.lang.String _ID_ESIGENZA;

    private java.lang.String _PIATTAFORMA_CRM;

    private java.lang.String _NUMERO_TELEFONO;

    private java.lang.String _DAC;

    private java.lang.String _COD_CORRELAZIONE;

    private java.lang.String _NUM_TOT_RICHIESTE;

    private java.lang.String _NOME_FILE_FENP;

    private java.lang.String _TIPO_COMUNICAZIONE;

    private java.lang.String _ESITO;

    private java.lang.String _CODICE_RIFIUTO;

    private java.lang.String _DESCRIZIONE_RIFIUTO;

    private java.lang.String _CODICE_SEGRETO;

    private java.lang.String _CODICE_PROGETTO;

    private java.lang.String _DATA_KO;

    private java.lang.String _DATA_INVIO_RICHIESTA;

    private java.lang.String _COD_OP_DONATING;

    private java.lang.String _COD_OP_DONOR;

    private java.lang.String _ROUTING_NUMBER;

    private java.lang.String _DATA_ESPLETAMENTO_ORDINE;

}
