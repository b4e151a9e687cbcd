package it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl;

/**
 * Holds one access record as plain String fields and binds it to XML through Castor's Marshaller,
 * Unmarshaller and Validator. No field is converted, trimmed or checked when it is set. Even
 * values that read like dates, postcodes or numbers (DATA_DISP_SEDE, CAP, NUMERO_CIVICO) stay as
 * text exactly as supplied. Any format rule is enforced only when validate() runs, or when Castor
 * marshals the object.
 */
public class DATI_ACCESSO_TYPE
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Tipo Record
     * 
     */
    private java.lang.String _TIPO_RECORD;

    /**
     * Codice SP< Codice>di Fornitura assegnato
     * da StarProxy
     * 
     */
    private java.lang.String _CODICE_SP;

    /**
     * Codice Ordine SP
     * 
     */
    private java.lang.String _CODICE_ORDINE_SP;

    /**
     * Tipo Richiesta \*
     * 
     */
    private java.lang.String _TIPO_RICHIESTA;

    /**
     * Tipo Servizio \*
     * 
     */
    private java.lang.String _TIPO_SERVIZIO;

    /**
     * Caratteristica \*
     * 
     */
    private java.lang.String _CARATTERISTICA;

    /**
     * Nome Cliente \+*
     * 
     */
    private java.lang.String _NOME;

    /**
     * Cognome Cliente \+*
     * 
     */
    private java.lang.String _COGNOME;

    /**
     * Codice Fiscale \+ \*
     * 
     */
    private java.lang.String _CODICE_FISCALE;

    /**
     * Partita IVA \+ \*
     * 
     */
    private java.lang.String _PARTITA_IVA;

    /**
     * Numero Linea \+*
     * 
     */
    private java.lang.String _NUMERO_LINEA;

    /**
     * Tecnologia
     * 
     */
    private java.lang.String _TECNOLOGIA;

    /**
     * Particella Toponomastica \*
     * 
     */
    private java.lang.String _PARTICELLA_TOPONOMASTICA;

    /**
     * Location Richiesta \*
     * 
     */
    private java.lang.String _INDIRIZZO;

    /**
     * Localita \*
     * 
     */
    private java.lang.String _LOCALITA;

    /**
     * Cap \*
     * 
     */
    private java.lang.String _CAP;

    /**
     * Numero Civico \*
     * 
     */
    private java.lang.String _NUMERO_CIVICO;

    /**
     * Complesso \*
     * 
     */
    private java.lang.String _COMPLESSO;

    /**
     * Scala \*
     * 
     */
    private java.lang.String _SCALA;

    /**
     * Piano \*
     * 
     */
    private java.lang.String _PIANO;

    /**
     * Interno \*
     * 
     */
    private java.lang.String _INTERNO;

    /**
     * Interfaccia Modem/ CLI
     * 
     */
    private java.lang.String _INTERF_MODEM_CLI;

    /**
     * Profilo Tecnico Linea
     * 
     */
    private java.lang.String _PROFILO_TECNICO_LINEA;

    /**
     * Modulazione
     * 
     */
    private java.lang.String _MODULAZIONE;

    /**
     * Tipo Linea
     * 
     */
    private java.lang.String _TIPO_LINEA;

    /**
     * Splitter
     * 
     */
    private java.lang.String _SPLITTER;

    /**
     * Modem
     * 
     */
    private java.lang.String _MODEM;

    /**
     * Codice Modem
     * 
     */
    private java.lang.String _CODICE_MODEM;

    /**
     * Ordine DSL Telecom
     * 
     */
    private java.lang.String _ID_RIFERIMENTO_TI;

    /**
     * Identificativo Della Richiesta del
     * Fornitore
     * 
     * 
     */
    private java.lang.String _ID_RIFERIMENTO_ISP;

    /**
     * Codice Variazione \*
     * 
     */
    private java.lang.String _CODE_VARIAZIONE;

    /**
     * Ispl Originale
     * 
     */
    private java.lang.String _ISP_ORIGINALE;

    /**
     * Tgu Originale \*
     * 
     */
    private java.lang.String _TGU_ORIGINALE;

    /**
     * Tipo Ordine \+
     * 
     */
    private java.lang.String _TIPO_ORDINE;

    /**
     * Note \*
     * 
     */
    private java.lang.String _NOTE;

    /**
     * Protocollo
     * 
     */
    private java.lang.String _PROTOCOLLO;

    /**
     * Modalita di interconnessione
     * 
     */
    private java.lang.String _TEST_MODE;

    /**
     * Codice Progetto
     * 
     */
    private java.lang.String _CODICE_PROGETTO;

    /**
     * Tipo Lmi
     * 
     */
    private java.lang.String _TIPO_LMI;

    /**
     * Offerta Sla PLUS \+ \*
     * 
     */
    private java.lang.String _OFFERTA_SLA_PLUS;

    /**
     * Copertura Oraria
     * 
     */
    private java.lang.String _COPERTURA_ORARIA;

    /**
     * Data Disponibilità
     * 
     */
    private java.lang.String _DATA_DISP_SEDE;

    /**
     * Sla Provis
     * 
     */
    private java.lang.String _SLA_PROVIS;


      //---------------/
     //- Constructors -/
    //---------------/

    public DATI_ACCESSO_TYPE() {
        // A new instance has every field null, so an object that has not been filled in marshals
        // with every element absent. Unmarshal relies on this no-argument constructor to build the
        // object before filling in the fields, so it must stay public and take no arguments.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'CAP'. The field 'CAP' has the
     * following description: Cap \*
     * 
     * 
     * @return the value of field 'CAP'.
     */
    public java.lang.String getCAP()
    {
        // Returns the stored reference unchanged. It is null until setCAP or unmarshal assigns a
        // value, so callers must handle null rather than expect an empty string.
        return this._CAP;
    } //-- java.lang.String getCAP() 

    /**
     * Returns the value of field 'CARATTERISTICA'. The field
     * 'CARATTERISTICA' has the following description:
     * Caratteristica \*
     * 
     * 
     * @return the value of field 'CARATTERISTICA'.
     */
    public java.lang.String getCARATTERISTICA()
    {
        // Null until set. No default value is substituted here.
        return this._CARATTERISTICA;
    } //-- java.lang.String getCARATTERISTICA() 

    /**
     * Returns the value of field 'CODE_VARIAZIONE'. The field
     * 'CODE_VARIAZIONE' has the following description: Codice
     * Variazione \*
     * 
     * 
     * @return the value of field 'CODE_VARIAZIONE'.
     */
    public java.lang.String getCODE_VARIAZIONE()
    {
        return this._CODE_VARIAZIONE;
    } //-- java.lang.String getCODE_VARIAZIONE() 

    /**
     * Returns the value of field 'CODICE_FISCALE'. The field
     * 'CODICE_FISCALE' has the following description: Codice
     * Fiscale \+ \*
     * 
     * 
     * @return the value of field 'CODICE_FISCALE'.
     */
    public java.lang.String getCODICE_FISCALE()
    {
        // Returned exactly as stored. No format check of the fiscal code is done in this class,
        // and it may be null.
        return this._CODICE_FISCALE;
    } //-- java.lang.String getCODICE_FISCALE() 

    /**
     * Returns the value of field 'CODICE_MODEM'. The field
     * 'CODICE_MODEM' has the following description: Codice Modem
     * 
     * 
     * @return the value of field 'CODICE_MODEM'.
     */
    public java.lang.String getCODICE_MODEM()
    {
        return this._CODICE_MODEM;
    } //-- java.lang.String getCODICE_MODEM() 

    /**
     * Returns the value of field 'CODICE_ORDINE_SP'. The field
     * 'CODICE_ORDINE_SP' has the following description: Codice
     * Ordine SP
     * 
     * 
     * @return the value of field 'CODICE_ORDINE_SP'.
     */
    public java.lang.String getCODICE_ORDINE_SP()
    {
        return this._CODICE_ORDINE_SP;
    } //-- java.lang.String getCODICE_ORDINE_SP() 

    /**
     * Returns the value of field 'CODICE_PROGETTO'. The field
     * 'CODICE_PROGETTO' has the following description: Codice
     * Progetto
     * 
     * 
     * @return the value of field 'CODICE_PROGETTO'.
     */
    public java.lang.String getCODICE_PROGETTO()
    {
        return this._CODICE_PROGETTO;
    } //-- java.lang.String getCODICE_PROGETTO() 

    /**
     * Returns the value of field 'CODICE_SP'. The field
     * 'CODICE_SP' has the following description: Codice SP<
     * Codice>di Fornitura assegnato da StarProxy
     * 
     * 
     * @return the value of field 'CODICE_SP'.
     */
    public java.lang.String getCODICE_SP()
    {
        // Null until set. The value is not checked against any list of suppliers here.
        return this._CODICE_SP;
    } //-- java.lang.String getCODICE_SP() 

    /**
     * Returns the value of field 'COGNOME'. The field 'COGNOME'
     * has the following description: Cognome Cliente \+*
     * 
     * 
     * @return the value of field 'COGNOME'.
     */
    public java.lang.String getCOGNOME()
    {
        return this._COGNOME;
    } //-- java.lang.String getCOGNOME() 

    /**
     * Returns the value of field 'COMPLESSO'. The field
     * 'COMPLESSO' has the following description: Complesso \*
     * 
     * 
     * @return the value of field 'COMPLESSO'.
     */
    public java.lang.String getCOMPLESSO()
    {
        return this._COMPLESSO;
    } //-- java.lang.String getCOMPLESSO() 

    /**
     * Returns the value of field 'COPERTURA_ORARIA'. The field
     * 'COPERTURA_ORARIA' has the following description: Copertura
     * Oraria
     * 
     * 
     * @return the value of field 'COPERTURA_ORARIA'.
     */
    public java.lang.String getCOPERTURA_ORARIA()
    {
        return this._COPERTURA_ORARIA;
    } //-- java.lang.String getCOPERTURA_ORARIA() 

    /**
     * Returns the value of field 'DATA_DISP_SEDE'. The field
     * 'DATA_DISP_SEDE' has the following description: Data
     * Disponibilità
     * 
     * 
     * @return the value of field 'DATA_DISP_SEDE'.
     */
    public java.lang.String getDATA_DISP_SEDE()
    {
        // The date is kept as a String. Nothing in this class parses it or checks its format, so
        // comparing or sorting these values compares text, not dates.
        return this._DATA_DISP_SEDE;
    } //-- java.lang.String getDATA_DISP_SEDE() 

    /**
     * Returns the value of field 'ID_RIFERIMENTO_ISP'. The field
     * 'ID_RIFERIMENTO_ISP' has the following description:
     * Identificativo Della Richiesta del Fornitore
     * 
     * 
     * 
     * @return the value of field 'ID_RIFERIMENTO_ISP'.
     */
    public java.lang.String getID_RIFERIMENTO_ISP()
    {
        return this._ID_RIFERIMENTO_ISP;
    } //-- java.lang.String getID_RIFERIMENTO_ISP() 

    /**
     * Returns the value of field 'ID_RIFERIMENTO_TI'. The field
     * 'ID_RIFERIMENTO_TI' has the following description: Ordine
     * DSL Telecom
     * 
     * 
     * @return the value of field 'ID_RIFERIMENTO_TI'.
     */
    public java.lang.String getID_RIFERIMENTO_TI()
    {
        // The two reference fields (ID_RIFERIMENTO_TI and ID_RIFERIMENTO_ISP) are independent.
        // Setting one never fills or clears the other.
        return this._ID_RIFERIMENTO_TI;
    } //-- java.lang.String getID_RIFERIMENTO_TI() 

    /**
     * Returns the value of field 'INDIRIZZO'. The field
     * 'INDIRIZZO' has the following description: Location
     * Richiesta \*
     * 
     * 
     * @return the value of field 'INDIRIZZO'.
     */
    public java.lang.String getINDIRIZZO()
    {
        // The getter name follows the field INDIRIZZO, although its description reads "Location
        // Richiesta". Go by the name INDIRIZZO when mapping this value to XML or other code.
        return this._INDIRIZZO;
    } //-- java.lang.String getINDIRIZZO() 

    /**
     * Returns the value of field 'INTERF_MODEM_CLI'. The field
     * 'INTERF_MODEM_CLI' has the following description:
     * Interfaccia Modem/ CLI
     * 
     * 
     * @return the value of field 'INTERF_MODEM_CLI'.
     */
    public java.lang.String getINTERF_MODEM_CLI()
    {
        return this._INTERF_MODEM_CLI;
    } //-- java.lang.String getINTERF_MODEM_CLI() 

    /**
     * Returns the value of field 'INTERNO'. The field 'INTERNO'
     * has the following description: Interno \*
     * 
     * 
     * @return the value of field 'INTERNO'.
     */
    public java.lang.String getINTERNO()
    {
        return this._INTERNO;
    } //-- java.lang.String getINTERNO() 

    /**
     * Returns the value of field 'ISP_ORIGINALE'. The field
     * 'ISP_ORIGINALE' has the following description: Ispl
     * Originale
     * 
     * 
     * @return the value of field 'ISP_ORIGINALE'.
     */
    public java.lang.String getISP_ORIGINALE()
    {
        return this._ISP_ORIGINALE;
    } //-- java.lang.String getISP_ORIGINALE() 

    /**
     * Returns the value of field 'LOCALITA'. The field 'LOCALITA'
     * has the following description: Localita \*
     * 
     * 
     * @return the value of field 'LOCALITA'.
     */
    public java.lang.String getLOCALITA()
    {
        return this._LOCALITA;
    } //-- java.lang.String getLOCALITA() 

    /**
     * Returns the value of field 'MODEM'. The field 'MODEM' has
     * the following description: Modem
     * 
     * 
     * @return the value of field 'MODEM'.
     */
    public java.lang.String getMODEM()
    {
        return this._MODEM;
    } //-- java.lang.String getMODEM() 

    /**
     * Returns the value of field 'MODULAZIONE'. The field
     * 'MODULAZIONE' has the following description: Modulazione
     * 
     * 
     * @return the value of field 'MODULAZIONE'.
     */
    public java.lang.String getMODULAZIONE()
    {
        return this._MODULAZIONE;
    } //-- java.lang.String getMODULAZIONE() 

    /**
     * Returns the value of field 'NOME'. The field 'NOME' has the
     * following description: Nome Cliente \+*
     * 
     * 
     * @return the value of field 'NOME'.
     */
    public java.lang.String getNOME()
    {
        return this._NOME;
    } //-- java.lang.String getNOME() 

    /**
     * Returns the value of field 'NOTE'. The field 'NOTE' has the
     * following description: Note \*
     * 
     * 
     * @return the value of field 'NOTE'.
     */
    public java.lang.String getNOTE()
    {
        return this._NOTE;
    } //-- java.lang.String getNOTE() 

    /**
     * Returns the value of field 'NUMERO_CIVICO'. The field
     * 'NUMERO_CIVICO' has the following description: Numero Civico
     * \*
     * 
     * 
     * @return the value of field 'NUMERO_CIVICO'.
     */
    public java.lang.String getNUMERO_CIVICO()
    {
        return this._NUMERO_CIVICO;
    } //-- java.lang.String getNUMERO_CIVICO() 

    /**
     * Returns the value of field 'NUMERO_LINEA'. The field
     * 'NUMERO_LINEA' has the following description: Numero Linea
     * \+*
     * 
     * 
     * @return the value of field 'NUMERO_LINEA'.
     */
    public java.lang.String getNUMERO_LINEA()
    {
        // Kept as text, so leading zeros and separators survive unchanged. Converting it to a
        // number would drop them.
        return this._NUMERO_LINEA;
    } //-- java.lang.String getNUMERO_LINEA() 

    /**
     * Returns the value of field 'OFFERTA_SLA_PLUS'. The field
     * 'OFFERTA_SLA_PLUS' has the following description: Offerta
     * Sla PLUS \+ \*
     * 
     * 
     * @return the value of field 'OFFERTA_SLA_PLUS'.
     */
    public java.lang.String getOFFERTA_SLA_PLUS()
    {
        return this._OFFERTA_SLA_PLUS;
    } //-- java.lang.String getOFFERTA_SLA_PLUS() 

    /**
     * Returns the value of field 'PARTICELLA_TOPONOMASTICA'. The
     * field 'PARTICELLA_TOPONOMASTICA' has the following
     * description: Particella Toponomastica \*
     * 
     * 
     * @return the value of field 'PARTICELLA_TOPONOMASTICA'.
     */
    public java.lang.String getPARTICELLA_TOPONOMASTICA()
    {
        return this._PARTICELLA_TOPONOMASTICA;
    } //-- java.lang.String getPARTICELLA_TOPONOMASTICA() 

    /**
     * Returns the value of field 'PARTITA_IVA'. The field
     * 'PARTITA_IVA' has the following description: Partita IVA \+
     * \*
     * 
     * 
     * @return the value of field 'PARTITA_IVA'.
     */
    public java.lang.String getPARTITA_IVA()
    {
        return this._PARTITA_IVA;
    } //-- java.lang.String getPARTITA_IVA() 

    /**
     * Returns the value of field 'PIANO'. The field 'PIANO' has
     * the following description: Piano \*
     * 
     * 
     * @return the value of field 'PIANO'.
     */
    public java.lang.String getPIANO()
    {
        return this._PIANO;
    } //-- java.lang.String getPIANO() 

    /**
     * Returns the value of field 'PROFILO_TECNICO_LINEA'. The
     * field 'PROFILO_TECNICO_LINEA' has the following description:
     * Profilo Tecnico Linea
     * 
     * 
     * @return the value of field 'PROFILO_TECNICO_LINEA'.
     */
    public java.lang.String getPROFILO_TECNICO_LINEA()
    {
        return this._PROFILO_TECNICO_LINEA;
    } //-- java.lang.String getPROFILO_TECNICO_LINEA() 

    /**
     * Returns the value of field 'PROTOCOLLO'. The field
     * 'PROTOCOLLO' has the following description: Protocollo
     * 
     * 
     * @return the value of field 'PROTOCOLLO'.
     */
    public java.lang.String getPROTOCOLLO()
    {
        return this._PROTOCOLLO;
    } //-- java.lang.String getPROTOCOLLO() 

    /**
     * Returns the value of field 'SCALA'. The field 'SCALA' has
     * the following description: Scala \*
     * 
     * 
     * @return the value of field 'SCALA'.
     */
    public java.lang.String getSCALA()
    {
        return this._SCALA;
    } //-- java.lang.String getSCALA() 

    /**
     * Returns the value of field 'SLA_PROVIS'. The field
     * 'SLA_PROVIS' has the following description: Sla Provis
     * 
     * 
     * @return the value of field 'SLA_PROVIS'.
     */
    public java.lang.String getSLA_PROVIS()
    {
        return this._SLA_PROVIS;
    } //-- java.lang.String getSLA_PROVIS() 

    /**
     * Returns the value of field 'SPLITTER'. The field 'SPLITTER'
     * has the following description: Splitter
     * 
     * 
     * @return the value of field 'SPLITTER'.
     */
    public java.lang.String getSPLITTER()
    {
        return this._SPLITTER;
    } //-- java.lang.String getSPLITTER() 

    /**
     * Returns the value of field 'TECNOLOGIA'. The field
     * 'TECNOLOGIA' has the following description: Tecnologia
     * 
     * 
     * @return the value of field 'TECNOLOGIA'.
     */
    public java.lang.String getTECNOLOGIA()
    {
        return this._TECNOLOGIA;
    } //-- java.lang.String getTECNOLOGIA() 

    /**
     * Returns the value of field 'TEST_MODE'. The field
     * 'TEST_MODE' has the following description: Modalita di
     * interconnessione
     * 
     * 
     * @return the value of field 'TEST_MODE'.
     */
    public java.lang.String getTEST_MODE()
    {
        // The name TEST_MODE is kept as it stands, although its description reads "Modalita di
        // interconnessione". Renaming the field or its accessors would change the binding Castor
        // uses for this property.
        return this._TEST_MODE;
    } //-- java.lang.String getTEST_MODE() 

    /**
     * Returns the value of field 'TGU_ORIGINALE'. The field
     * 'TGU_ORIGINALE' has the following description: Tgu Originale
     * \*
     * 
     * 
     * @return the value of field 'TGU_ORIGINALE'.
     */
    public java.lang.String getTGU_ORIGINALE()
    {
        return this._TGU_ORIGINALE;
    } //-- java.lang.String getTGU_ORIGINALE() 

    /**
     * Returns the value of field 'TIPO_LINEA'. The field
     * 'TIPO_LINEA' has the following description: Tipo Linea
     * 
     * 
     * @return the value of field 'TIPO_LINEA'.
     */
    public java.lang.String getTIPO_LINEA()
    {
        return this._TIPO_LINEA;
    } //-- java.lang.String getTIPO_LINEA() 

    /**
     * Returns the value of field 'TIPO_LMI'. The field 'TIPO_LMI'
     * has the following description: Tipo Lmi
     * 
     * 
     * @return the value of field 'TIPO_LMI'.
     */
    public java.lang.String getTIPO_LMI()
    {
        return this._TIPO_LMI;
    } //-- java.lang.String getTIPO_LMI() 

    /**
     * Returns the value of field 'TIPO_ORDINE'. The field
     * 'TIPO_ORDINE' has the following description: Tipo Ordine \+
     * 
     * 
     * @return the value of field 'TIPO_ORDINE'.
     */
    public java.lang.String getTIPO_ORDINE()
    {
        return this._TIPO_ORDINE;
    } //-- java.lang.String getTIPO_ORDINE() 

    /**
     * Returns the value of field 'TIPO_RECORD'. The field
     * 'TIPO_RECORD' has the following description: Tipo Record
     * 
     * 
     * @return the value of field 'TIPO_RECORD'.
     */
    public java.lang.String getTIPO_RECORD()
    {
        return this._TIPO_RECORD;
    } //-- java.lang.String getTIPO_RECORD() 

    /**
     * Returns the value of field 'TIPO_RICHIESTA'. The field
     * 'TIPO_RICHIESTA' has the following description: Tipo
     * Richiesta \*
     * 
     * 
     * @return the value of field 'TIPO_RICHIESTA'.
     */
    public java.lang.String getTIPO_RICHIESTA()
    {
        return this._TIPO_RICHIESTA;
    } //-- java.lang.String getTIPO_RICHIESTA() 

    /**
     * Returns the value of field 'TIPO_SERVIZIO'. The field
     * 'TIPO_SERVIZIO' has the following description: Tipo
     * Servizio \*
     * 
     * 
     * @return the value of field 'TIPO_SERVIZIO'.
     */
    public java.lang.String getTIPO_SERVIZIO()
    {
        return this._TIPO_SERVIZIO;
    } //-- java.lang.String getTIPO_SERVIZIO() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        // validate() is run only to learn whether it throws. Any ValidationException is reported
        // as false, and its message is discarded.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // The reason for the failure is lost here. Call validate() directly when the message
            // is needed.
            return false;
        }
        // Reached only when validate() returned without throwing.
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        
        // Writes this object as XML to the caller's Writer. Castor may validate before writing,
        // which is why ValidationException is declared here. The Writer is neither flushed nor
        // closed by this method, so that stays the caller's job.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        
        // Sends the same XML as SAX events to the given handler instead of a character stream.
        // IOException is declared in addition to the Writer variant's exceptions.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'CAP'. The field 'CAP' has the
     * following description: Cap \*
     * 
     * 
     * @param CAP the value of field 'CAP'.
     */
    public void setCAP(java.lang.String CAP)
    {
        // Stores the argument as given, including null or an empty string. No check is made until
        // validate() or marshal runs.
        this._CAP = CAP;
    } //-- void setCAP(java.lang.String) 

    /**
     * Sets the value of field 'CARATTERISTICA'. The field
     * 'CARATTERISTICA' has the following description:
     * Caratteristica \*
     * 
     * 
     * @param CARATTERISTICA the value of field 'CARATTERISTICA'.
     */
    public void setCARATTERISTICA(java.lang.String CARATTERISTICA)
    {
        // No check on the value, and a later call overwrites an earlier one.
        this._CARATTERISTICA = CARATTERISTICA;
    } //-- void setCARATTERISTICA(java.lang.String) 

    /**
     * Sets the value of field 'CODE_VARIAZIONE'. The field
     * 'CODE_VARIAZIONE' has the following description: Codice
     * Variazione \*
     * 
     * 
     * @param CODE_VARIAZIONE the value of field 'CODE_VARIAZIONE'.
     */
    public void setCODE_VARIAZIONE(java.lang.String CODE_VARIAZIONE)
    {
        this._CODE_VARIAZIONE = CODE_VARIAZIONE;
    } //-- void setCODE_VARIAZIONE(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_FISCALE'. The field
     * 'CODICE_FISCALE' has the following description: Codice
     * Fiscale \+ \*
     * 
     * 
     * @param CODICE_FISCALE the value of field 'CODICE_FISCALE'.
     */
    public void setCODICE_FISCALE(java.lang.String CODICE_FISCALE)
    {
        // Accepts any string, including null. A malformed fiscal code is caught only by schema
        // validation, if the schema constrains it.
        this._CODICE_FISCALE = CODICE_FISCALE;
    } //-- void setCODICE_FISCALE(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_MODEM'. The field
     * 'CODICE_MODEM' has the following description: Codice Modem
     * 
     * 
     * @param CODICE_MODEM the value of field 'CODICE_MODEM'.
     */
    public void setCODICE_MODEM(java.lang.String CODICE_MODEM)
    {
        this._CODICE_MODEM = CODICE_MODEM;
    } //-- void setCODICE_MODEM(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_ORDINE_SP'. The field
     * 'CODICE_ORDINE_SP' has the following description: Codice
     * Ordine SP
     * 
     * 
     * @param CODICE_ORDINE_SP the value of field 'CODICE_ORDINE_SP'
     */
    public void setCODICE_ORDINE_SP(java.lang.String CODICE_ORDINE_SP)
    {
        this._CODICE_ORDINE_SP = CODICE_ORDINE_SP;
    } //-- void setCODICE_ORDINE_SP(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_PROGETTO'. The field
     * 'CODICE_PROGETTO' has the following description: Codice
     * Progetto
     * 
     * 
     * @param CODICE_PROGETTO the value of field 'CODICE_PROGETTO'.
     */
    public void setCODICE_PROGETTO(java.lang.String CODICE_PROGETTO)
    {
        this._CODICE_PROGETTO = CODICE_PROGETTO;
    } //-- void setCODICE_PROGETTO(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_SP'. The field 'CODICE_SP'
     * has the following description: Codice SP< Codice>di
     * Fornitura assegnato da StarProxy
     * 
     * 
     * @param CODICE_SP the value of field 'CODICE_SP'.
     */
    public void setCODICE_SP(java.lang.String CODICE_SP)
    {
        // Stored as given. Passing null clears a value that was set earlier.
        this._CODICE_SP = CODICE_SP;
    } //-- void setCODICE_SP(java.lang.String) 

    /**
     * Sets the value of field 'COGNOME'. The field 'COGNOME' has
     * the following description: Cognome Cliente \+*
     * 
     * 
     * @param COGNOME the value of field 'COGNOME'.
     */
    public void setCOGNOME(java.lang.String COGNOME)
    {
        this._COGNOME = COGNOME;
    } //-- void setCOGNOME(java.lang.String) 

    /**
     * Sets the value of field 'COMPLESSO'. The field 'COMPLESSO'
     * has the following description: Complesso \*
     * 
     * 
     * @param COMPLESSO the value of field 'COMPLESSO'.
     */
    public void setCOMPLESSO(java.lang.String COMPLESSO)
    {
        this._COMPLESSO = COMPLESSO;
    } //-- void setCOMPLESSO(java.lang.String) 

    /**
     * Sets the value of field 'COPERTURA_ORARIA'. The field
     * 'COPERTURA_ORARIA' has the following description: Copertura
     * Oraria
     * 
     * 
     * @param COPERTURA_ORARIA the value of field 'COPERTURA_ORARIA'
     */
    public void setCOPERTURA_ORARIA(java.lang.String COPERTURA_ORARIA)
    {
        this._COPERTURA_ORARIA = COPERTURA_ORARIA;
    } //-- void setCOPERTURA_ORARIA(java.lang.String) 

    /**
     * Sets the value of field 'DATA_DISP_SEDE'. The field
     * 'DATA_DISP_SEDE' has the following description: Data
     * Disponibilità
     * 
     * 
     * @param DATA_DISP_SEDE the value of field 'DATA_DISP_SEDE'.
     */
    public void setDATA_DISP_SEDE(java.lang.String DATA_DISP_SEDE)
    {
        // Any text is accepted, with no date parsing at this point.
        this._DATA_DISP_SEDE = DATA_DISP_SEDE;
    } //-- void setDATA_DISP_SEDE(java.lang.String) 

    /**
     * Sets the value of field 'ID_RIFERIMENTO_ISP'. The field
     * 'ID_RIFERIMENTO_ISP' has the following description:
     * Identificativo Della Richiesta del Fornitore
     * 
     * 
     * 
     * @param ID_RIFERIMENTO_ISP the value of field
     * 'ID_RIFERIMENTO_ISP'.
     */
    public void setID_RIFERIMENTO_ISP(java.lang.String ID_RIFERIMENTO_ISP)
    {
        this._ID_RIFERIMENTO_ISP = ID_RIFERIMENTO_ISP;
    } //-- void setID_RIFERIMENTO_ISP(java.lang.String) 

    /**
     * Sets the value of field 'ID_RIFERIMENTO_TI'. The field
     * 'ID_RIFERIMENTO_TI' has the following description: Ordine
     * DSL Telecom
     * 
     * 
     * @param ID_RIFERIMENTO_TI the value of field
     * 'ID_RIFERIMENTO_TI'.
     */
    public void setID_RIFERIMENTO_TI(java.lang.String ID_RIFERIMENTO_TI)
    {
        this._ID_RIFERIMENTO_TI = ID_RIFERIMENTO_TI;
    } //-- void setID_RIFERIMENTO_TI(java.lang.String) 

    /**
     * Sets the value of field 'INDIRIZZO'. The field 'INDIRIZZO'
     * has the following description: Location Richiesta \*
     * 
     * 
     * @param INDIRIZZO the value of field 'INDIRIZZO'.
     */
    public void setINDIRIZZO(java.lang.String INDIRIZZO)
    {
        // Stores the value of the field INDIRIZZO. See the note on getINDIRIZZO about its
        // description.
        this._INDIRIZZO = INDIRIZZO;
    } //-- void setINDIRIZZO(java.lang.String) 

    /**
     * Sets the value of field 'INTERF_MODEM_CLI'. The field
     * 'INTERF_MODEM_CLI' has the following description:
     * Interfaccia Modem/ CLI
     * 
     * 
     * @param INTERF_MODEM_CLI the value of field
     * 'INTERF_MODEM_CLI'.
     */
    public void setINTERF_MODEM_CLI(java.lang.String INTERF_MODEM_CLI)
    {
        this._INTERF_MODEM_CLI = INTERF_MODEM_CLI;
    } //-- void setINTERF_MODEM_CLI(java.lang.String) 

    /**
     * Sets the value of field 'INTERNO'. The field 'INTERNO' has
     * the following description: Interno \*
     * 
     * 
     * @param INTERNO the value of field 'INTERNO'.
     */
    public void setINTERNO(java.lang.String INTERNO)
    {
        this._INTERNO = INTERNO;
    } //-- void setINTERNO(java.lang.String) 

    /**
     * Sets the value of field 'ISP_ORIGINALE'. The field
     * 'ISP_ORIGINALE' has the following description: Ispl
     * Originale
     * 
     * 
     * @param ISP_ORIGINALE the value of field 'ISP_ORIGINALE'.
     */
    public void setISP_ORIGINALE(java.lang.String ISP_ORIGINALE)
    {
        this._ISP_ORIGINALE = ISP_ORIGINALE;
    } //-- void setISP_ORIGINALE(java.lang.String) 

    /**
     * Sets the value of field 'LOCALITA'. The field 'LOCALITA' has
     * the following description: Localita \*
     * 
     * 
     * @param LOCALITA the value of field 'LOCALITA'.
     */
    public void setLOCALITA(java.lang.String LOCALITA)
    {
        this._LOCALITA = LOCALITA;
    } //-- void setLOCALITA(java.lang.String) 

    /**
     * Sets the value of field 'MODEM'. The field 'MODEM' has the
     * following description: Modem
     * 
     * 
     * @param MODEM the value of field 'MODEM'.
     */
    public void setMODEM(java.lang.String MODEM)
    {
        this._MODEM = MODEM;
    } //-- void setMODEM(java.lang.String) 

    /**
     * Sets the value of field 'MODULAZIONE'. The field
     * 'MODULAZIONE' has the following description: Modulazione
     * 
     * 
     * @param MODULAZIONE the value of field 'MODULAZIONE'.
     */
    public void setMODULAZIONE(java.lang.String MODULAZIONE)
    {
        this._MODULAZIONE = MODULAZIONE;
    } //-- void setMODULAZIONE(java.lang.String) 

    /**
     * Sets the value of field 'NOME'. The field 'NOME' has the
     * following description: Nome Cliente \+*
     * 
     * 
     * @param NOME the value of field 'NOME'.
     */
    public void setNOME(java.lang.String NOME)
    {
        this._NOME = NOME;
    } //-- void setNOME(java.lang.String) 

    /**
     * Sets the value of field 'NOTE'. The field 'NOTE' has the
     * following description: Note \*
     * 
     * 
     * @param NOTE the value of field 'NOTE'.
     */
    public void setNOTE(java.lang.String NOTE)
    {
        this._NOTE = NOTE;
    } //-- void setNOTE(java.lang.String) 

    /**
     * Sets the value of field 'NUMERO_CIVICO'. The field
     * 'NUMERO_CIVICO' has the following description: Numero Civico
     * \*
     * 
     * 
     * @param NUMERO_CIVICO the value of field 'NUMERO_CIVICO'.
     */
    public void setNUMERO_CIVICO(java.lang.String NUMERO_CIVICO)
    {
        this._NUMERO_CIVICO = NUMERO_CIVICO;
    } //-- void setNUMERO_CIVICO(java.lang.String) 

    /**
     * Sets the value of field 'NUMERO_LINEA'. The field
     * 'NUMERO_LINEA' has the following description: Numero Linea
     * \+*
     * 
     * 
     * @param NUMERO_LINEA the value of field 'NUMERO_LINEA'.
     */
    public void setNUMERO_LINEA(java.lang.String NUMERO_LINEA)
    {
        // Kept as text, so leading zeros are preserved.
        this._NUMERO_LINEA = NUMERO_LINEA;
    } //-- void setNUMERO_LINEA(java.lang.String) 

    /**
     * Sets the value of field 'OFFERTA_SLA_PLUS'. The field
     * 'OFFERTA_SLA_PLUS' has the following description: Offerta
     * Sla PLUS \+ \*
     * 
     * 
     * @param OFFERTA_SLA_PLUS the value of field
     * 'OFFERTA_SLA_PLUS'.
     */
    public void setOFFERTA_SLA_PLUS(java.lang.String OFFERTA_SLA_PLUS)
    {
        this._OFFERTA_SLA_PLUS = OFFERTA_SLA_PLUS;
    } //-- void setOFFERTA_SLA_PLUS(java.lang.String) 

    /**
     * Sets the value of field 'PARTICELLA_TOPONOMASTICA'. The
     * field 'PARTICELLA_TOPONOMASTICA' has the following
     * description: Particella Toponomastica \*
     * 
     * 
     * @param PARTICELLA_TOPONOMASTICA the value of field
     * 'PARTICELLA_TOPONOMASTICA'.
     */
    public void setPARTICELLA_TOPONOMASTICA(java.lang.String PARTICELLA_TOPONOMASTICA)
    {
        this._PARTICELLA_TOPONOMASTICA = PARTICELLA_TOPONOMASTICA;
    } //-- void setPARTICELLA_TOPONOMASTICA(java.lang.String) 

    /**
     * Sets the value of field 'PARTITA_IVA'. The field
     * 'PARTITA_IVA' has the following description: Partita IVA \+
     * \*
     * 
     * 
     * @param PARTITA_IVA the value of field 'PARTITA_IVA'.
     */
    public void setPARTITA_IVA(java.lang.String PARTITA_IVA)
    {
        this._PARTITA_IVA = PARTITA_IVA;
    } //-- void setPARTITA_IVA(java.lang.String) 

    /**
     * Sets the value of field 'PIANO'. The field 'PIANO' has the
     * following description: Piano \*
     * 
     * 
     * @param PIANO the value of field 'PIANO'.
     */
    public void setPIANO(java.lang.String PIANO)
    {
        this._PIANO = PIANO;
    } //-- void setPIANO(java.lang.String) 

    /**
     * Sets the value of field 'PROFILO_TECNICO_LINEA'. The field
     * 'PROFILO_TECNICO_LINEA' has the following description:
     * Profilo Tecnico Linea
     * 
     * 
     * @param PROFILO_TECNICO_LINEA the value of field
     * 'PROFILO_TECNICO_LINEA'.
     */
    public void setPROFILO_TECNICO_LINEA(java.lang.String PROFILO_TECNICO_LINEA)
    {
        this._PROFILO_TECNICO_LINEA = PROFILO_TECNICO_LINEA;
    } //-- void setPROFILO_TECNICO_LINEA(java.lang.String) 

    /**
     * Sets the value of field 'PROTOCOLLO'. The field 'PROTOCOLLO'
     * has the following description: Protocollo
     * 
     * 
     * @param PROTOCOLLO the value of field 'PROTOCOLLO'.
     */
    public void setPROTOCOLLO(java.lang.String PROTOCOLLO)
    {
        this._PROTOCOLLO = PROTOCOLLO;
    } //-- void setPROTOCOLLO(java.lang.String) 

    /**
     * Sets the value of field 'SCALA'. The field 'SCALA' has the
     * following description: Scala \*
     * 
     * 
     * @param SCALA the value of field 'SCALA'.
     */
    public void setSCALA(java.lang.String SCALA)
    {
        this._SCALA = SCALA;
    } //-- void setSCALA(java.lang.String) 

    /**
     * Sets the value of field 'SLA_PROVIS'. The field 'SLA_PROVIS'
     * has the following description: Sla Provis
     * 
     * 
     * @param SLA_PROVIS the value of field 'SLA_PROVIS'.
     */
    public void setSLA_PROVIS(java.lang.String SLA_PROVIS)
    {
        this._SLA_PROVIS = SLA_PROVIS;
    } //-- void setSLA_PROVIS(java.lang.String) 

    /**
     * Sets the value of field 'SPLITTER'. The field 'SPLITTER' has
     * the following description: Splitter
     * 
     * 
     * @param SPLITTER the value of field 'SPLITTER'.
     */
    public void setSPLITTER(java.lang.String SPLITTER)
    {
        this._SPLITTER = SPLITTER;
    } //-- void setSPLITTER(java.lang.String) 

    /**
     * Sets the value of field 'TECNOLOGIA'. The field 'TECNOLOGIA'
     * has the following description: Tecnologia
     * 
     * 
     * @param TECNOLOGIA the value of field 'TECNOLOGIA'.
     */
    public void setTECNOLOGIA(java.lang.String TECNOLOGIA)
    {
        this._TECNOLOGIA = TECNOLOGIA;
    } //-- void setTECNOLOGIA(java.lang.String) 

    /**
     * Sets the value of field 'TEST_MODE'. The field 'TEST_MODE'
     * has the following description: Modalita di interconnessione
     * 
     * 
     * @param TEST_MODE the value of field 'TEST_MODE'.
     */
    public void setTEST_MODE(java.lang.String TEST_MODE)
    {
        // The field name and the description differ. Keep the name TEST_MODE, because Castor binds
        // the property by this name.
        this._TEST_MODE = TEST_MODE;
    } //-- void setTEST_MODE(java.lang.String) 

    /**
     * Sets the value of field 'TGU_ORIGINALE'. The field
     * 'TGU_ORIGINALE' has the following description: Tgu Originale
     * \*
     * 
     * 
     * @param TGU_ORIGINALE the value of field 'TGU_ORIGINALE'.
     */
    public void setTGU_ORIGINALE(java.lang.String TGU_ORIGINALE)
    {
        this._TGU_ORIGINALE = TGU_ORIGINALE;
    } //-- void setTGU_ORIGINALE(java.lang.String) 

    /**
     * Sets the value of field 'TIPO_LINEA'. The field
     * 'TIPO_LINEA' has the following description: Tipo Linea
     * 
     * 
     * @param TIPO_LINEA the value of field 'TIPO_LINEA'.
     */
    public void setTIPO_LINEA(java.lang.String TIPO_LINEA)
    {
        this._TIPO_LINEA = TIPO_LINEA;
    } //-- void setTIPO_LINEA(java.lang.String) 

    /**
     * Sets the value of field 'TIPO_LMI'. The field 'TIPO_LMI' has
     * the following description: Tipo Lmi
     * 
     * 
     * @param TIPO_LMI the value of field 'TIPO_LMI'.
     */
    public void setTIPO_LMI(java.lang.String TIPO_LMI)
    {
        this._TIPO_LMI = TIPO_LMI;
    } //-- void setTIPO_LMI(java.lang.String) 

    /**
     * Sets the value of field 'TIPO_ORDINE'. The field
     * 'TIPO_ORDINE' has the following description: Tipo Ordine \+
     * 
     * 
     * @param TIPO_ORDINE the value of field 'TIPO_ORDINE'.
     */
    public void setTIPO_ORDINE(java.lang.String TIPO_ORDINE)
    {
        this._TIPO_ORDINE = TIPO_ORDINE;
    } //-- void setTIPO_ORDINE(java.lang.String) 

    /**
     * Sets the value of field 'TIPO_RECORD'. The field
     * 'TIPO_RECORD' has the following description: Tipo Record
     * 
     * 
     * @param TIPO_RECORD the value of field 'TIPO_RECORD'.
     */
    public void setTIPO_RECORD(java.lang.String TIPO_RECORD)
    {
        this._TIPO_RECORD = TIPO_RECORD;
    } //-- void setTIPO_RECORD(java.lang.String) 

    /**
     * Sets the value of field 'TIPO_RICHIESTA'. The field
     * 'TIPO_RICHIESTA' has the following description: Tipo
     * Richiesta \*
     * 
     * 
     * @param TIPO_RICHIESTA the value of field 'TIPO_RICHIESTA'.
     */
    public void setTIPO_RICHIESTA(java.lang.String TIPO_RICHIESTA)
    {
        this._TIPO_RICHIESTA = TIPO_RICHIESTA;
    } //-- void setTIPO_RICHIESTA(java.lang.String) 

    /**
     * Sets the value of field 'TIPO_SERVIZIO'. The field
     * 'TIPO_SERVIZIO' has the following description: Tipo Servizio
     * \*
     * 
     * 
     * @param TIPO_SERVIZIO the value of field 'TIPO_SERVIZIO'.
     */
    public void setTIPO_SERVIZIO(java.lang.String TIPO_SERVIZIO)
    {
        this._TIPO_SERVIZIO = TIPO_SERVIZIO;
    } //-- void setTIPO_SERVIZIO(java.lang.String) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl.DATI_ACCESSO_TYPE
     */
    public static it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl.DATI_ACCESSO_TYPE unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds a DATI_ACCESSO_TYPE from the reader, and the result is cast to this class.
        // The reader is not closed here. Malformed XML comes back as MarshalException, and content
        // that breaks the schema as ValidationException.
        return (it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl.DATI_ACCESSO_TYPE) org.exolab.castor.xml.Unmarshaller.unmarshal(it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl.DATI_ACCESSO_TYPE.class, reader);
    } //-- it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl.DATI_ACCESSO_TYPE unmarshal(java.io.Reader) 

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on each call, so no validation state is shared between calls
        // or between objects.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Throws ValidationException when this object breaks the schema rules Castor holds for the
        // class. It returns normally otherwise, and changes no field either way.
        validator.validate(this);
    } //-- void validate() 

}
