package it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx;

/**
 * Dati di accesso.
 */
public class DATI_ACCESSO_TYPE implements java.io.Serializable {
    // --------------------------/
    // - Class/Member Variables -/
    // --------------------------/

    /**
     * Field _CODICE_ISP
     */
    private java.lang.String _CODICE_ISP;

    /**
     * Field _CODICE_ORDINE_ISP
     */
    private java.lang.String _CODICE_ORDINE_ISP;

    /**
     * Field _CODICE_PROGETTO
     */
    private java.lang.String _CODICE_PROGETTO;

    /**
     * Field _IDENTIFICATIVO_RISORSA
     */
    private java.lang.String _IDENTIFICATIVO_RISORSA;

    /**
     * Field _NOME
     */
    private java.lang.String _NOME;

    /**
     * Field _COGNOME
     */
    private java.lang.String _COGNOME;

    /**
     * Field _DISTRETTO
     */
    private java.lang.String _DISTRETTO;

    /**
     * Field _NUMERO
     */
    private java.lang.String _NUMERO;

    /**
     * Field _TIPO_LINEA
     */
    private java.lang.String _TIPO_LINEA;

    /**
     * Field _CODICE_ORDINE_PITAGORA
     */
    private java.lang.String _CODICE_ORDINE_PITAGORA;

    /**
     * Field _CODE_TD
     */
    private java.lang.String _CODE_TD;

    /**
     * Field _TIPO_RICHIESTA
     */
    private java.lang.String _TIPO_RICHIESTA;

    /**
     * Field _TIPO_ORDINE
     */
    private java.lang.String _TIPO_ORDINE;

    /**
     * Field _TIPO_SERVIZIO
     */
    private java.lang.String _TIPO_SERVIZIO;

    /**
     * Field _DATA_NOTIFICA
     */
    private java.lang.String _DATA_NOTIFICA;

    /**
     * Field _STATO
     */
    private java.lang.String _STATO;

    /**
     * Field _CODICE_CAUSALE_ERRORE
     */
    private java.lang.String _CODICE_CAUSALE_ERRORE;

    /**
     * Field _DESCRIZIONE_ERRORE
     */
    private java.lang.String _DESCRIZIONE_ERRORE;

    /**
     * Field _CODICE_SOSPENSIONE
     */
    private java.lang.String _CODICE_SOSPENSIONE;

    /**
     * Field _DESCRIZIONE_SOSPENSIONE
     */
    private java.lang.String _DESCRIZIONE_SOSPENSIONE;

    /**
     * Field _DISTRETTO_AGGIUNTIVO
     */
    private java.lang.String _DISTRETTO_AGGIUNTIVO;

    /**
     * Field _NUMERO_AGGIUNTIVO
     */
    private java.lang.String _NUMERO_AGGIUNTIVO;

    /**
     * Field _PROTOCOLLO
     */
    private java.lang.String _PROTOCOLLO;

    /**
     * Field _NOTE
     */
    private java.lang.String _NOTE;

    /**
     * Field _NUMERO_VC
     */
    private java.lang.String _NUMERO_VC;

    /**
     * Justificazione nel caso di uno scarto formale.
     */
    private java.lang.String _CAMPO_SCARTO_FORMALE;

    /**
     * Field _MODEM_RETE_TI
     */
    private java.lang.String _MODEM_RETE_TI;

    /**
     * Banda Richiesta Upload
     */
    private java.lang.String _BANDA_PREQ_UP;

    /**
     * Banda Richiesta Download
     */
    private java.lang.String _BANDA_PREQ_DOWN;

    /**
     * Data appuntamento richiesta
     */
    private java.lang.String _DATA_APPUNTAMENTO;

    /**
     * Nome del referente
     */
    private java.lang.String _NOME_REF;

    /**
     * Cognome del referente
     */
    private java.lang.String _COGNOME_REF;

    /**
     * Telefono del referente
     */
    private java.lang.String _TEL_REF;

    /**
     * Cellulare
     */
    private java.lang.String _MOB_REF;

    // ----------------/
    // - Constructors -/
    // ----------------/

    public DATI_ACCESSO_TYPE() {
        // Every field starts as null. The setters accept null, so any field can be unset again,
        // and its getter then returns null.
        super();
    }

    // -----------/
    // - Methods -/
    // -----------/

    /**
     * Returns the value of field 'BANDA_PREQ_DOWN'. The field
     * 'BANDA_PREQ_DOWN' has the following description: Banda Richiesta
     * Download
     * 
     * @return the value of field 'BANDA_PREQ_DOWN'.
     */
    public java.lang.String getBANDA_PREQ_DOWN() {
        return this._BANDA_PREQ_DOWN;
    }

    /**
     * Returns the value of field 'BANDA_PREQ_UP'. The field
     * 'BANDA_PREQ_UP' has the following description: Banda Richiesta
     * Upload
     * 
     * @return the value of field 'BANDA_PREQ_UP'.
     */
    public java.lang.String getBANDA_PREQ_UP() {
        return this._BANDA_PREQ_UP;
    }

    /**
     * Returns the value of field 'CAMPO_SCARTO_FORMALE'.
     * Justificazione nel caso di uno scarto formale.
     * 
     * 
     * @return the value of field 'CAMPO_SCARTO_FORMALE'.
     */
    public java.lang.String getCAMPO_SCARTO_FORMALE() {
        return this._CAMPO_SCARTO_FORMALE;
    }

    /**
     * Returns the value of field 'CODE_TD'.
     * 
     * @return the value of field 'CODE_TD'.
     */
    public java.lang.String getCODE_TD() {
        return this._CODE_TD;
    }

    /**
     * Returns the value of field 'CODICE_CAUSALE_ERRORE'.
     * 
     * @return the value of field 'CODICE_CAUSALE_ERRORE'.
     */
    public java.lang.String getCODICE_CAUSALE_ERRORE() {
        return this._CODICE_CAUSALE_ERRORE;
    }

    /**
     * Returns the value of field 'CODICE_ISP'.
     * 
     * @return the value of field 'CODICE_ISP'.
     */
    public java.lang.String getCODICE_ISP() {
        return this._CODICE_ISP;
    }

    /**
     * Returns the value of field 'CODICE_ORDINE_ISP'.
     * 
     * @return the value of field 'CODICE_ORDINE_ISP'.
     */
    public java.lang.String getCODICE_ORDINE_ISP() {
        return this._CODICE_ORDINE_ISP;
    }

    /**
     * Returns the value of field 'CODICE_ORDINE_PITAGORA'.
     * 
     * @return the value of field 'CODICE_ORDINE_PITAGORA'.
     */
    public java.lang.String getCODICE_ORDINE_PITAGORA() {
        return this._CODICE_ORDINE_PITAGORA;
    }

    /**
     * Returns the value of field 'CODICE_PROGETTO'.
     * 
     * @return the value of field 'CODICE_PROGETTO'.
     */
    public java.lang.String getCODICE_PROGETTO() {
        return this._CODICE_PROGETTO;
    }

    /**
     * Returns the value of field 'CODICE_SOSPENSIONE'.
     * 
     * @return the value of field 'CODICE_SOSPENSIONE'.
     */
    public java.lang.String getCODICE_SOSPENSIONE() {
        return this._CODICE_SOSPENSIONE;
    }

    /**
     * Returns the value of field 'COGNOME'.
     * 
     * @return the value of field 'COGNOME'.
     */
    public java.lang.String getCOGNOME() {
        return this._COGNOME;
    }

    /**
     * Returns the value of field 'COGNOME_REF'. The field
     * 'COGNOME_REF' has the following description: Cognome del
     * referente
     * 
     * @return the value of field 'COGNOME_REF'.
     */
    public java.lang.String getCOGNOME_REF() {
        return this._COGNOME_REF;
    }

    /**
     * Returns the value of field 'DATA_APPUNTAMENTO'. The field
     * 'DATA_APPUNTAMENTO' has the following description: Data
     * appuntamento richiesta
     * 
     * @return the value of field 'DATA_APPUNTAMENTO'.
     */
    public java.lang.String getDATA_APPUNTAMENTO() {
        return this._DATA_APPUNTAMENTO;
    }

    /**
     * Returns the value of field 'DATA_NOTIFICA'.
     * 
     * @return the value of field 'DATA_NOTIFICA'.
     */
    public java.lang.String getDATA_NOTIFICA() {
        return this._DATA_NOTIFICA;
    }

    /**
     * Returns the value of field 'DESCRIZIONE_ERRORE'.
     * 
     * @return the value of field 'DESCRIZIONE_ERRORE'.
     */
    public java.lang.String getDESCRIZIONE_ERRORE() {
        return this._DESCRIZIONE_ERRORE;
    }

    /**
     * Returns the value of field 'DESCRIZIONE_SOSPENSIONE'.
     * 
     * @return the value of field 'DESCRIZIONE_SOSPENSIONE'.
     */
    public java.lang.String getDESCRIZIONE_SOSPENSIONE() {
        return this._DESCRIZIONE_SOSPENSIONE;
    }

    /**
     * Returns the value of field 'DISTRETTO'.
     * 
     * @return the value of field 'DISTRETTO'.
     */
    public java.lang.String getDISTRETTO() {
        return this._DISTRETTO;
    }

    /**
     * Returns the value of field 'DISTRETTO_AGGIUNTIVO'.
     * 
     * @return the value of field 'DISTRETTO_AGGIUNTIVO'.
     */
    public java.lang.String getDISTRETTO_AGGIUNTIVO() {
        return this._DISTRETTO_AGGIUNTIVO;
    }

    /**
     * Returns the value of field 'IDENTIFICATIVO_RISORSA'.
     * 
     * @return the value of field 'IDENTIFICATIVO_RISORSA'.
     */
    public java.lang.String getIDENTIFICATIVO_RISORSA() {
        return this._IDENTIFICATIVO_RISORSA;
    }

    /**
     * Returns the value of field 'MOB_REF'. The field 'MOB_REF' has
     * the following description: Cellulare
     * 
     * @return the value of field 'MOB_REF'.
     */
    public java.lang.String getMOB_REF() {
        return this._MOB_REF;
    }

    /**
     * Returns the value of field 'MODEM_RETE_TI'.
     * 
     * @return the value of field 'MODEM_RETE_TI'.
     */
    public java.lang.String getMODEM_RETE_TI() {
        return this._MODEM_RETE_TI;
    }

    /**
     * Returns the value of field 'NOME'.
     * 
     * @return the value of field 'NOME'.
     */
    public java.lang.String getNOME() {
        return this._NOME;
    }

    /**
     * Returns the value of field 'NOME_REF'. The field 'NOME_REF'
     * has the following description: Nome del referente
     * 
     * @return the value of field 'NOME_REF'.
     */
    public java.lang.String getNOME_REF() {
        return this._NOME_REF;
    }

    /**
     * Returns the value of field 'NOTE'.
     * 
     * @return the value of field 'NOTE'.
     */
    public java.lang.String getNOTE() {
        return this._NOTE;
    }

    /**
     * Returns the value of field 'NUMERO'.
     * 
     * @return the value of field 'NUMERO'.
     */
    public java.lang.String getNUMERO() {
        return this._NUMERO;
    }

    /**
     * Returns the value of field 'NUMERO_AGGIUNTIVO'.
     * 
     * @return the value of field 'NUMERO_AGGIUNTIVO'.
     */
    public java.lang.String getNUMERO_AGGIUNTIVO() {
        return this._NUMERO_AGGIUNTIVO;
    }

    /**
     * Returns the value of field 'NUMERO_VC'.
     * 
     * @return the value of field 'NUMERO_VC'.
     */
    public java.lang.String getNUMERO_VC() {
        return this._NUMERO_VC;
    }

    /**
     * Returns the value of field 'PROTOCOLLO'.
     * 
     * @return the value of field 'PROTOCOLLO'.
     */
    public java.lang.String getPROTOCOLLO() {
        return this._PROTOCOLLO;
    }

    /**
     * Returns the value of field 'STATO'.
     * 
     * @return the value of field 'STATO'.
     */
    public java.lang.String getSTATO() {
        return this._STATO;
    }

    /**
     * Returns the value of field 'TEL_REF'. The field 'TEL_REF' has
     * the following description: Telefono del referente
     * 
     * @return the value of field 'TEL_REF'.
     */
    public java.lang.String getTEL_REF() {
        return this._TEL_REF;
    }

    /**
     * Returns the value of field 'TIPO_LINEA'.
     * 
     * @return the value of field 'TIPO_LINEA'.
     */
    public java.lang.String getTIPO_LINEA() {
        return this._TIPO_LINEA;
    }

    /**
     * Returns the value of field 'TIPO_ORDINE'.
     * 
     * @return the value of field 'TIPO_ORDINE'.
     */
    public java.lang.String getTIPO_ORDINE() {
        return this._TIPO_ORDINE;
    }

    /**
     * Returns the value of field 'TIPO_RICHIESTA'.
     * 
     * @return the value of field 'TIPO_RICHIESTA'.
     */
    public java.lang.String getTIPO_RICHIESTA() {
        return this._TIPO_RICHIESTA;
    }

    /**
     * Returns the value of field 'TIPO_SERVIZIO'.
     * 
     * @return the value of field 'TIPO_SERVIZIO'.
     */
    public java.lang.String getTIPO_SERVIZIO() {
        return this._TIPO_SERVIZIO;
    }

    /**
     * Method isValid
     * 
     * 
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            // Only ValidationException is turned into false. Any other runtime exception thrown
            // during validation still reaches the caller.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal
     * 
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor looks up the mapping for this class and may reject the object with
        // ValidationException before anything is written. In that case some output may already
        // have gone to the writer.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Method marshal
     * 
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this object
     * is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Same as the Writer form, but events go to the SAX handler, and I/O errors surface as
        // IOException.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'BANDA_PREQ_DOWN'. The field
     * 'BANDA_PREQ_DOWN' has the following description: Banda Richiesta
     * Download
     * 
     * @param BANDA_PREQ_DOWN the value of field 'BANDA_PREQ_DOWN'.
     */
    public void setBANDA_PREQ_DOWN(final java.lang.String BANDA_PREQ_DOWN) {
        this._BANDA_PREQ_DOWN = BANDA_PREQ_DOWN;
    }

    /**
     * Sets the value of field 'BANDA_PREQ_UP'. The field
     * 'BANDA_PREQ_UP' has the following description: Banda Richiesta
     * Upload
     * 
     * @param BANDA_PREQ_UP the value of field 'BANDA_PREQ_UP'.
     */
    public void setBANDA_PREQ_UP(final java.lang.String BANDA_PREQ_UP) {
        this._BANDA_PREQ_UP = BANDA_PREQ_UP;
    }

    /**
     * Sets the value of field 'CAMPO_SCARTO_FORMALE'.
     * Justificazione nel caso di uno scarto formale.
     * 
     * 
     * @param CAMPO_SCARTO_FORMALE the value of field
     * 'CAMPO_SCARTO_FORMALE'.
     */
    public void setCAMPO_SCARTO_FORMALE(final java.lang.String CAMPO_SCARTO_FORMALE) {
        this._CAMPO_SCARTO_FORMALE = CAMPO_SCARTO_FORMALE;
    }

    /**
     * Sets the value of field 'CODE_TD'.
     * 
     * @param CODE_TD the value of field 'CODE_TD'.
     */
    public void setCODE_TD(final java.lang.String CODE_TD) {
        this._CODE_TD = CODE_TD;
    }

    /**
     * Sets the value of field 'CODICE_CAUSALE_ERRORE'.
     * 
     * @param CODICE_CAUSALE_ERRORE the value of field
     * 'CODICE_CAUSALE_ERRORE'.
     */
    public void setCODICE_CAUSALE_ERRORE(final java.lang.String CODICE_CAUSALE_ERRORE) {
        this._CODICE_CAUSALE_ERRORE = CODICE_CAUSALE_ERRORE;
    }

    /**
     * Sets the value of field 'CODICE_ISP'.
     * 
     * @param CODICE_ISP the value of field 'CODICE_ISP'.
     */
    public void setCODICE_ISP(final java.lang.String CODICE_ISP) {
        this._CODICE_ISP = CODICE_ISP;
    }

    /**
     * Sets the value of field 'CODICE_ORDINE_ISP'.
     * 
     * @param CODICE_ORDINE_ISP the value of field 'CODICE_ORDINE_ISP'.
     */
    public void setCODICE_ORDINE_ISP(final java.lang.String CODICE_ORDINE_ISP) {
        this._CODICE_ORDINE_ISP = CODICE_ORDINE_ISP;
    }

    /**
     * Sets the value of field 'CODICE_ORDINE_PITAGORA'.
     * 
     * @param CODICE_ORDINE_PITAGORA the value of field
     * 'CODICE_ORDINE_PITAGORA'.
     */
    public void setCODICE_ORDINE_PITAGORA(final java.lang.String CODICE_ORDINE_PITAGORA) {
        this._CODICE_ORDINE_PITAGORA = CODICE_ORDINE_PITAGORA;
    }

    /**
     * Sets the value of field 'CODICE_PROGETTO'.
     * 
     * @param CODICE_PROGETTO the value of field 'CODICE_PROGETTO'.
     */
    public void setCODICE_PROGETTO(final java.lang.String CODICE_PROGETTO) {
        this._CODICE_PROGETTO = CODICE_PROGETTO;
    }

    /**
     * Sets the value of field 'CODICE_SOSPENSIONE'.
     * 
     * @param CODICE_SOSPENSIONE the value of field
     * 'CODICE_SOSPENSIONE'.
     */
    public void setCODICE_SOSPENSIONE(final java.lang.String CODICE_SOSPENSIONE) {
        this._CODICE_SOSPENSIONE = CODICE_SOSPENSIONE;
    }

    /**
     * Sets the value of field 'COGNOME'.
     * 
     * @param COGNOME the value of field 'COGNOME'.
     */
    public void setCOGNOME(final java.lang.String COGNOME) {
        this._COGNOME = COGNOME;
    }

    /**
     * Sets the value of field 'COGNOME_REF'. The field 'COGNOME_REF'
     * has the following description: Cognome del referente
     * 
     * @param COGNOME_REF the value of field 'COGNOME_REF'.
     */
    public void setCOGNOME_REF(final java.lang.String COGNOME_REF) {
        this._COGNOME_REF = COGNOME_REF;
    }

    /**
     * Sets the value of field 'DATA_APPUNTAMENTO'. The field
     * 'DATA_APPUNTAMENTO' has the following description: Data
     * appuntamento richiesta
     * 
     * @param DATA_APPUNTAMENTO the value of field
     * 'DATA_APPUNTAMENTO'.
     */
    public void setDATA_APPUNTAMENTO(final java.lang.String DATA_APPUNTAMENTO) {
        this._DATA_APPUNTAMENTO = DATA_APPUNTAMENTO;
    }

    /**
     * Sets the value of field 'DATA_NOTIFICA'.
     * 
     * @param DATA_NOTIFICA the value of field 'DATA_NOTIFICA'.
     */
    public void setDATA_NOTIFICA(final java.lang.String DATA_NOTIFICA) {
        this._DATA_NOTIFICA = DATA_NOTIFICA;
    }

    /**
     * Sets the value of field 'DESCRIZIONE_ERRORE'.
     * 
     * @param DESCRIZIONE_ERRORE the value of field
     * 'DESCRIZIONE_ERRORE'.
     */
    public void setDESCRIZIONE_ERRORE(final java.lang.String DESCRIZIONE_ERRORE) {
        this._DESCRIZIONE_ERRORE = DESCRIZIONE_ERRORE;
    }

    /**
     * Sets the value of field 'DESCRIZIONE_SOSPENSIONE'.
     * 
     * @param DESCRIZIONE_SOSPENSIONE the value of field
     * 'DESCRIZIONE_SOSPENSIONE'.
     */
    public void setDESCRIZIONE_SOSPENSIONE(final java.lang.String DESCRIZIONE_SOSPENSIONE) {
        this._DESCRIZIONE_SOSPENSIONE = DESCRIZIONE_SOSPENSIONE;
    }

    /**
     * Sets the value of field 'DISTRETTO'.
     * 
     * @param DISTRETTO the value of field 'DISTRETTO'.
     */
    public void setDISTRETTO(final java.lang.String DISTRETTO) {
        this._DISTRETTO = DISTRETTO;
    }

    /**
     * Sets the value of field 'DISTRETTO_AGGIUNTIVO'.
     * 
     * @param DISTRETTO_AGGIUNTIVO the value of field
     * 'DISTRETTO_AGGIUNTIVO'.
     */
    public void setDISTRETTO_AGGIUNTIVO(final java.lang.String DISTRETTO_AGGIUNTIVO) {
        this._DISTRETTO_AGGIUNTIVO = DISTRETTO_AGGIUNTIVO;
    }

    /**
     * Sets the value of field 'IDENTIFICATIVO_RISORSA'.
     * 
     * @param IDENTIFICATIVO_RISORSA the value of field
     * 'IDENTIFICATIVO_RISORSA'.
     */
    public void setIDENTIFICATIVO_RISORSA(final java.lang.String IDENTIFICATIVO_RISORSA) {
        this._IDENTIFICATIVO_RISORSA = IDENTIFICATIVO_RISORSA;
    }

    /**
     * Sets the value of field 'MOB_REF'. The field 'MOB_REF' has the
     * following description: Cellulare
     * 
     * @param MOB_REF the value of field 'MOB_REF'.
     */
    public void setMOB_REF(final java.lang.String MOB_REF) {
        this._MOB_REF = MOB_REF;
    }

    /**
     * Sets the value of field 'MODEM_RETE_TI'.
     * 
     * @param MODEM_RETE_TI the value of field 'MODEM_RETE_TI'.
     */
    public void setMODEM_RETE_TI(final java.lang.String MODEM_RETE_TI) {
        this._MODEM_RETE_TI = MODEM_RETE_TI;
    }

    /**
     * Sets the value of field 'NOME'.
     * 
     * @param NOME the value of field 'NOME'.
     */
    public void setNOME(final java.lang.String NOME) {
        this._NOME = NOME;
    }

    /**
     * Sets the value of field 'NOME_REF'. The field 'NOME_REF' has
     * the following description: Nome del referente
     * 
     * @param NOME_REF the value of field 'NOME_REF'.
     */
    public void setNOME_REF(final java.lang.String NOME_REF) {
        this._NOME_REF = NOME_REF;
    }

    /**
     * Sets the value of field 'NOTE'.
     * 
     * @param NOTE the value of field 'NOTE'.
     */
    public void setNOTE(final java.lang.String NOTE) {
        this._NOTE = NOTE;
    }

    /**
     * Sets the value of field 'NUMERO'.
     * 
     * @param NUMERO the value of field 'NUMERO'.
     */
    public void setNUMERO(final java.lang.String NUMERO) {
        this._NUMERO = NUMERO;
    }

    /**
     * Sets the value of field 'NUMERO_AGGIUNTIVO'.
     * 
     * @param NUMERO_AGGIUNTIVO the value of field
     * 'NUMERO_AGGIUNTIVO'.
     */
    public void setNUMERO_AGGIUNTIVO(final java.lang.String NUMERO_AGGIUNTIVO) {
        this._NUMERO_AGGIUNTIVO = NUMERO_AGGIUNTIVO;
    }

    /**
     * Sets the value of field 'NUMERO_VC'.
     * 
     * @param NUMERO_VC the value of field 'NUMERO_VC'.
     */
    public void setNUMERO_VC(final java.lang.String NUMERO_VC) {
        this._NUMERO_VC = NUMERO_VC;
    }

    /**
     * Sets the value of field 'PROTOCOLLO'.
     * 
     * @param PROTOCOLLO the value of field 'PROTOCOLLO'.
     */
    public void setPROTOCOLLO(final java.lang.String PROTOCOLLO) {
        this._PROTOCOLLO = PROTOCOLLO;
    }

    /**
     * Sets the value of field 'STATO'.
     * 
     * @param STATO the value of field 'STATO'.
     */
    public void setSTATO(final java.lang.String STATO) {
        this._STATO = STATO;
    }

    /**
     * Sets the value of field 'TEL_REF'. The field 'TEL_REF' has the
     * following description: Telefono del referente
     * 
     * @param TEL_REF the value of field 'TEL_REF'.
     */
    public void setTEL_REF(final java.lang.String TEL_REF) {
        this._TEL_REF = TEL_REF;
    }

    /**
     * Sets the value of field 'TIPO_LINEA'.
     * 
     * @param TIPO_LINEA the value of field 'TIPO_LINEA'.
     */
    public void setTIPO_LINEA(final java.lang.String TIPO_LINEA) {
        this._TIPO_LINEA = TIPO_LINEA;
    }

    /**
     * Sets the value of field 'TIPO_ORDINE'.
     * 
     * @param TIPO_ORDINE the value of field 'TIPO_ORDINE'.
     */
    public void setTIPO_ORDINE(final java.lang.String TIPO_ORDINE) {
        this._TIPO_ORDINE = TIPO_ORDINE;
    }

    /**
     * Sets the value of field 'TIPO_RICHIESTA'.
     * 
     * @param TIPO_RICHIESTA the value of field 'TIPO_RICHIESTA'.
     */
    public void setTIPO_RICHIESTA(final java.lang.String TIPO_RICHIESTA) {
        this._TIPO_RICHIESTA = TIPO_RICHIESTA;
    }

    /**
     * Sets the value of field 'TIPO_SERVIZIO'.
     * 
     * @param TIPO_SERVIZIO the value of field 'TIPO_SERVIZIO'.
     */
    public void setTIPO_SERVIZIO(final java.lang.String TIPO_SERVIZIO) {
        this._TIPO_SERVIZIO = TIPO_SERVIZIO;
    }

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     * @return the unmarshaled it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.DATI_ACCESSO_TYPE
     */
    public static it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.DATI_ACCESSO_TYPE unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The result is cast to this class. Input whose root does not map to DATI_ACCESSO_TYPE
        // fails inside Castor or at this cast, and the reader is read from its current position.
        return (it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.DATI_ACCESSO_TYPE) org.exolab.castor.xml.Unmarshaller
        .unmarshal(it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.DATI_ACCESSO_TYPE.class, reader);
    }

    /**
     * Method validate
     * 
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on each call, so no state carries over between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
