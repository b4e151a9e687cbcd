/*
 * Holds one flat record of String values that Castor XML binds to and from a document. unmarshal
 * builds an instance from a Reader, the getters expose each value, the setters fill an instance
 * field by field, and marshal writes the instance out to a Writer or a SAX ContentHandler. Every
 * field is a java.lang.String that stays null until it is set, so no value is parsed, converted or
 * checked when it is stored. validate runs Castor's Validator over the whole object and isValid
 * turns its outcome into a boolean. Both marshal overloads and unmarshal also declare
 * ValidationException, so Castor can reject an object at those points too. Output goes set,
 * optionally isValid, then marshal; input goes unmarshal, then the getters.
 */
package it.zentera.gnp.dao.xml.crm.crmtodbcfx;

/**
 * Implements java.io.Serializable so an instance can also travel through Java serialization; every
 * field is a String, which is itself Serializable, so no extra code is needed for that.
 */
public class NotificaFromCRM implements java.io.Serializable {
	/**
	 * Each field holds one value as raw text and has no initializer, so an unset field stays null
	 * and its getter returns null.
	 */
	private java.lang.String _ID_ESIGENZA;
    private java.lang.String _ID_SOLUTION;
    private java.lang.String _TIPO_CHIAMATA;
    private java.lang.String _TIPO_EVENTO;
    private java.lang.String _PIATTAFORMA_PROVENIENZA;
    
    private java.lang.String _CANALE_PROVENIENZA;

    private java.lang.String _NUMERO_TELEFONO;

    private java.lang.String _COR;
    
    private java.lang.String _COW;
    
    private java.lang.String _COS;
    
    private java.lang.String _NOMINATIVO_CLIENTE;
    
    private java.lang.String _CODICE_FISCALE_PARTIVA_IVA;
    
    private java.lang.String _RECAPITO_ALTERNATIVO;
    
    private java.lang.String _SLA;
        
    private java.lang.String _DAC;
        
    private java.lang.String _DET;
    
    private java.lang.String _COW2;
    
    private java.lang.String _COR2;
    
    private java.lang.String _COS2;
    
    /**
     * DN1 to DN10 are ten separate fields rather than an array, so each position has its own
     * getter and setter, and code that walks them must name each one in turn.
     */
    private java.lang.String _DN1;
    
    private java.lang.String _DN2;
    
    private java.lang.String _DN3;
    
    private java.lang.String _DN4;
    
    private java.lang.String _DN5;
    
    private java.lang.String _DN6;
    
    private java.lang.String _DN7;
    
    private java.lang.String _DN8;
    
    private java.lang.String _DN9;
    
    private java.lang.String _DN10;
    
    /**
     * The status run goes from STATO_DN2 to STATO_DN10, nine fields that pair by number with DN2
     * through DN10; DN1 has no STATO_ field in this class.
     */
    private java.lang.String _STATO_DN2;
    
    private java.lang.String _STATO_DN3;
    
    private java.lang.String _STATO_DN4;
    
    private java.lang.String _STATO_DN5;
    
    private java.lang.String _STATO_DN6;
    
    private java.lang.String _STATO_DN7;
    
    private java.lang.String _STATO_DN8;
    
    private java.lang.String _STATO_DN9;
    
    private java.lang.String _STATO_DN10;
    
    private java.lang.String _CAUSALE_RIFIUTO;
    
    /**
     * Dates here, in DATA_CREAZIONE_SR and in DATA_CHIUSURA_CRM are held as Strings, so their
     * format is whatever the caller or the XML supplied; nothing in this class parses or checks
     * it.
     */
    private java.lang.String _DATA_OPERAZIONE;
    
    private java.lang.String _COD_CORRELAZIONE;
    
    /**
     * A count kept as text: a value such as "3" is stored and returned as the String "3", and a
     * non-numeric value is accepted just the same.
     */
    private java.lang.String _NUM_TOT_RICHIESTE;
    
    private java.lang.String _COD_MARCAGGIO_CLIENTE;
    
    private java.lang.String _COD_CANALE_VENDITA;
    
    private java.lang.String _FLAG_DICHIARAZIONE;
    
    private java.lang.String _TIPO_DISDETTA;
    
    private java.lang.String _FLAG_NAKED;
    
    private java.lang.String _CODICE_OL;
    
    private java.lang.String _ID_OL;
    
    private java.lang.String _FLAG_GNR;
    
    private java.lang.String _FLAG_CONSIP;
    
    private java.lang.String _CODICE_PROGETTO;
    
    private java.lang.String _MODULO_CC;
    
    private java.lang.String _MODULO_PARTNER;
    
    private java.lang.String _PROTOCOLLO_DMS;
    
    private java.lang.String _DATA_CREAZIONE_SR;
    
    private java.lang.String _ID_PADRE;
    
    private java.lang.String _CAUSALE_KO;
    
    private java.lang.String _DATA_CHIUSURA_CRM;
    
    private java.lang.String _FLAG_SKY;
    
    private java.lang.String _FLAG_VERTICALIZZATO;
    
    private java.lang.String _RN;
    
    private java.lang.String _TI_COW_DN2;
    
    /**
     * Getters return the stored reference unchanged, null included, and are sorted by property
     * name in character order rather than in field order.
     */
    public java.lang.String getCANALE_PROVENIENZA() {
		return _CANALE_PROVENIENZA;
	}

	public java.lang.String getCAUSALE_KO() {
		return _CAUSALE_KO;
	}

	public java.lang.String getCAUSALE_RIFIUTO() {
		return _CAUSALE_RIFIUTO;
	}

	public java.lang.String getCODICE_FISCALE_PARTIVA_IVA() {
		return _CODICE_FISCALE_PARTIVA_IVA;
	}

	public java.lang.String getCODICE_OL() {
		return _CODICE_OL;
	}

	public java.lang.String getCODICE_PROGETTO() {
		return _CODICE_PROGETTO;
	}

	public java.lang.String getCOD_CANALE_VENDITA() {
		return _COD_CANALE_VENDITA;
	}

	public java.lang.String getCOD_CORRELAZIONE() {
		return _COD_CORRELAZIONE;
	}

	public java.lang.String getCOD_MARCAGGIO_CLIENTE() {
		return _COD_MARCAGGIO_CLIENTE;
	}

	public java.lang.String getCOR() {
		return _COR;
	}

	public java.lang.String getCOR2() {
		return _COR2;
	}

	public java.lang.String getCOS() {
		return _COS;
	}

	public java.lang.String getCOS2() {
		return _COS2;
	}

	public java.lang.String getCOW() {
		return _COW;
	}

	public java.lang.String getCOW2() {
		return _COW2;
	}

	public java.lang.String getDAC() {
		return _DAC;
	}

	public java.lang.String getDATA_CHIUSURA_CRM() {
		return _DATA_CHIUSURA_CRM;
	}

	public java.lang.String getDATA_CREAZIONE_SR() {
		return _DATA_CREAZIONE_SR;
	}

	public java.lang.String getDATA_OPERAZIONE() {
		return _DATA_OPERAZIONE;
	}

	public java.lang.String getDET() {
		return _DET;
	}

	public java.lang.String getDN1() {
		return _DN1;
	}

	/**
	 * Character-order sorting is why DN10 sits here, between DN1 and DN2, and why the same happens
	 * for STATO_DN10 and the DN setters further down.
	 */
	public java.lang.String getDN10() {
		return _DN10;
	}

	public java.lang.String getDN2() {
		return _DN2;
	}

	public java.lang.String getDN3() {
		return _DN3;
	}

	public java.lang.String getDN4() {
		return _DN4;
	}

	public java.lang.String getDN5() {
		return _DN5;
	}

	public java.lang.String getDN6() {
		return _DN6;
	}

	public java.lang.String getDN7() {
		return _DN7;
	}

	public java.lang.String getDN8() {
		return _DN8;
	}

	public java.lang.String getDN9() {
		return _DN9;
	}

	public java.lang.String getFLAG_CONSIP() {
		return _FLAG_CONSIP;
	}

	public java.lang.String getFLAG_DICHIARAZIONE() {
		return _FLAG_DICHIARAZIONE;
	}

	public java.lang.String getFLAG_GNR() {
		return _FLAG_GNR;
	}

	public java.lang.String getFLAG_NAKED() {
		return _FLAG_NAKED;
	}

	public java.lang.String getFLAG_SKY() {
		return _FLAG_SKY;
	}

	public java.lang.String getFLAG_VERTICALIZZATO() {
		return _FLAG_VERTICALIZZATO;
	}
	
	public java.lang.String getID_ESIGENZA() {
		return _ID_ESIGENZA;
	}

	public java.lang.String getID_OL() {
		return _ID_OL;
	}

	public java.lang.String getID_PADRE() {
		return _ID_PADRE;
	}

	public java.lang.String getID_SOLUTION() {
		return _ID_SOLUTION;
	}

	public java.lang.String getMODULO_CC() {
		return _MODULO_CC;
	}

	public java.lang.String getMODULO_PARTNER() {
		return _MODULO_PARTNER;
	}

	public java.lang.String getNOMINATIVO_CLIENTE() {
		return _NOMINATIVO_CLIENTE;
	}

	public java.lang.String getNUMERO_TELEFONO() {
		return _NUMERO_TELEFONO;
	}

	public java.lang.String getNUM_TOT_RICHIESTE() {
		return _NUM_TOT_RICHIESTE;
	}

	public java.lang.String getPIATTAFORMA_PROVENIENZA() {
		return _PIATTAFORMA_PROVENIENZA;
	}

	public java.lang.String getPROTOCOLLO_DMS() {
		return _PROTOCOLLO_DMS;
	}

	public java.lang.String getRECAPITO_ALTERNATIVO() {
		return _RECAPITO_ALTERNATIVO;
	}

	public java.lang.String getRN() {
		return _RN;
	}

	public java.lang.String getSLA() {
		return _SLA;
	}

	public java.lang.String getSTATO_DN10() {
		return _STATO_DN10;
	}

	public java.lang.String getSTATO_DN2() {
		return _STATO_DN2;
	}

	public java.lang.String getSTATO_DN3() {
		return _STATO_DN3;
	}

	public java.lang.String getSTATO_DN4() {
		return _STATO_DN4;
	}

	public java.lang.String getSTATO_DN5() {
		return _STATO_DN5;
	}

	public java.lang.String getSTATO_DN6() {
		return _STATO_DN6;
	}

	public java.lang.String getSTATO_DN7() {
		return _STATO_DN7;
	}

	public java.lang.String getSTATO_DN8() {
		return _STATO_DN8;
	}

	public java.lang.String getSTATO_DN9() {
		return _STATO_DN9;
	}

	public java.lang.String getTIPO_CHIAMATA() {
		return _TIPO_CHIAMATA;
	}

	public java.lang.String getTIPO_DISDETTA() {
		return _TIPO_DISDETTA;
	}

	public java.lang.String getTIPO_EVENTO() {
		return _TIPO_EVENTO;
	}

	public java.lang.String getTI_COW_DN2() {
		return _TI_COW_DN2;
	}

	/**
	 * Converts the outcome of validate into a boolean. A ValidationException becomes false and a
	 * normal return becomes true; any other exception thrown while validating is not caught and
	 * still reaches the caller.
	 */
	public boolean isValid() {
        try {
            // Calls the same method that callers can invoke directly, so isValid and validate
            // always apply identical checks.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }
	
    /**
     * Writes this object as XML to out through Castor's static Marshaller. The ValidationException
     * in the signature means an object Castor judges invalid can fail here as well, not only in
     * validate.
     */
    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }
   
    /**
     * Produces the same content as the Writer overload but delivers it as SAX events to handler,
     * so the XML can feed another SAX pipeline without an intermediate text form; this overload
     * also declares IOException.
     */
    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

	/**
	 * Setters store the argument exactly as given, with no null, empty or format check, so any
	 * check on the value happens later in validate or marshal, or not at all.
	 */
	public void setCANALE_PROVENIENZA(java.lang.String CANALE_PROVENIENZA) {
		_CANALE_PROVENIENZA = CANALE_PROVENIENZA;
	}

	public void setCAUSALE_KO(java.lang.String CAUSALE_KO) {
		_CAUSALE_KO = CAUSALE_KO;
	}

	public void setCAUSALE_RIFIUTO(java.lang.String CAUSALE_RIFIUTO) {
		_CAUSALE_RIFIUTO = CAUSALE_RIFIUTO;
	}

	public void setCODICE_FISCALE_PARTIVA_IVA(
			java.lang.String CODICE_FISCALE_PARTIVA_IVA) {
		_CODICE_FISCALE_PARTIVA_IVA = CODICE_FISCALE_PARTIVA_IVA;
	}

	public void setCODICE_OL(java.lang.String CODICE_OL) {
		_CODICE_OL = CODICE_OL;
	}

	public void setCODICE_PROGETTO(java.lang.String CODICE_PROGETTO) {
		_CODICE_PROGETTO = CODICE_PROGETTO;
	}

	public void setCOD_CANALE_VENDITA(java.lang.String COD_CANALE_VENDITA) {
		_COD_CANALE_VENDITA = COD_CANALE_VENDITA;
	}

	public void setCOD_CORRELAZIONE(java.lang.String COD_CORRELAZIONE) {
		_COD_CORRELAZIONE = COD_CORRELAZIONE;
	}

	public void setCOD_MARCAGGIO_CLIENTE(
			java.lang.String COD_MARCAGGIO_CLIENTE) {
		_COD_MARCAGGIO_CLIENTE = COD_MARCAGGIO_CLIENTE;
	}

	public void setCOR(java.lang.String COR) {
		_COR = COR;
	}

	public void setCOR2(java.lang.String COR2) {
		_COR2 = COR2;
	}

	public void setCOS(java.lang.String COS) {
		_COS = COS;
	}

	public void setCOS2(java.lang.String COS2) {
		_COS2 = COS2;
	}

	public void setCOW(java.lang.String COW) {
		_COW = COW;
	}

	public void setCOW2(java.lang.String COW2) {
		_COW2 = COW2;
	}

	public void setDAC(java.lang.String DAC) {
		_DAC = DAC;
	}

	public void setDATA_CHIUSURA_CRM(java.lang.String DATA_CHIUSURA_CRM) {
		_DATA_CHIUSURA_CRM = DATA_CHIUSURA_CRM;
	}

	public void setDATA_CREAZIONE_SR(java.lang.String DATA_CREAZIONE_SR) {
		_DATA_CREAZIONE_SR = DATA_CREAZIONE_SR;
	}

	public void setDATA_OPERAZIONE(java.lang.String DATA_OPERAZIONE) {
		_DATA_OPERAZIONE = DATA_OPERAZIONE;
	}

	public void setDET(java.lang.String DET) {
		_DET = DET;
	}

	public void setDN1(java.lang.String DN1) {
		_DN1 = DN1;
	}

	/**
	 * Like every setter here, this replaces the previous value outright; passing null clears the
	 * field.
	 */
	public void setDN10(java.lang.String DN10) {
		_DN10 = DN10;
	}

	public void setDN2(java.lang.String DN2) {
		_DN2 = DN2;
	}
	
	public void setDN3(java.lang.String DN3) {
		_DN3 = DN3;
	}

	public void setDN4(java.lang.String DN4) {
		_DN4 = DN4;
	}

	public void setDN5(java.lang.String DN5) {
		_DN5 = DN5;
	}

	public void setDN6(java.lang.String DN6) {
		_DN6 = DN6;
	}

	public void setDN7(java.lang.String DN7) {
		_DN7 = DN7;
	}

	public void setDN8(java.lang.String DN8) {
		_DN8 = DN8;
	}

	public void setDN9(java.lang.String DN9) {
		_DN9 = DN9;
	}

	public void setFLAG_CONSIP(java.lang.String FLAG_CONSIP) {
		_FLAG_CONSIP = FLAG_CONSIP;
	}

	public void setFLAG_DICHIARAZIONE(java.lang.String FLAG_DICHIARAZIONE) {
		_FLAG_DICHIARAZIONE = FLAG_DICHIARAZIONE;
	}

	public void setFLAG_GNR(java.lang.String FLAG_GNR) {
		_FLAG_GNR = FLAG_GNR;
	}

	public void setFLAG_NAKED(java.lang.String FLAG_NAKED) {
		_FLAG_NAKED = FLAG_NAKED;
	}

	public void setFLAG_SKY(java.lang.String FLAG_SKY) {
		_FLAG_SKY = FLAG_SKY;
	}

	public void setFLAG_VERTICALIZZATO(
			java.lang.String FLAG_VERTICALIZZATO) {
		_FLAG_VERTICALIZZATO = FLAG_VERTICALIZZATO;
	}

	public void setID_ESIGENZA(java.lang.String ID_ESIGENZA) {
		_ID_ESIGENZA = ID_ESIGENZA;
	}

	public void setID_OL(java.lang.String ID_OL) {
		_ID_OL = ID_OL;
	}

	public void setID_PADRE(java.lang.String ID_PADRE) {
		_ID_PADRE = ID_PADRE;
	}

	public void setID_SOLUTION(java.lang.String ID_SOLUTION) {
		_ID_SOLUTION = ID_SOLUTION;
	}

	public void setMODULO_CC(java.lang.String MODULO_CC) {
		_MODULO_CC = MODULO_CC;
	}

	public void setMODULO_PARTNER(java.lang.String MODULO_PARTNER) {
		_MODULO_PARTNER = MODULO_PARTNER;
	}

	public void setNOMINATIVO_CLIENTE(
			java.lang.String NOMINATIVO_CLIENTE) {
		_NOMINATIVO_CLIENTE = NOMINATIVO_CLIENTE;
	}

	public void setNUMERO_TELEFONO(java.lang.String NUMERO_TELEFONO) {
		_NUMERO_TELEFONO = NUMERO_TELEFONO;
	}

	public void setNUM_TOT_RICHIESTE(
			java.lang.String NUM_TOT_RICHIESTE) {
		_NUM_TOT_RICHIESTE = NUM_TOT_RICHIESTE;
	}

	public void setPIATTAFORMA_PROVENIENZA(
			java.lang.String PIATTAFORMA_PROVENIENZA) {
		_PIATTAFORMA_PROVENIENZA = PIATTAFORMA_PROVENIENZA;
	}

	public void setPROTOCOLLO_DMS(java.lang.String PROTOCOLLO_DMS) {
		_PROTOCOLLO_DMS = PROTOCOLLO_DMS;
	}

	public void setRECAPITO_ALTERNATIVO(
			java.lang.String RECAPITO_ALTERNATIVO) {
		_RECAPITO_ALTERNATIVO = RECAPITO_ALTERNATIVO;
	}

	public void setRN(java.lang.String RN) {
		_RN = RN;
	}

	public void setSLA(java.lang.String SLA) {
		_SLA = SLA;
	}

	/**
	 * The STATO_ setters follow the same name order, so STATO_DN10 comes before STATO_DN2.
	 */
	public void setSTATO_DN10(java.lang.String STATO_DN10) {
		_STATO_DN10 = STATO_DN10;
	}

	public void setSTATO_DN2(java.lang.String STATO_DN2) {
		_STATO_DN2 = STATO_DN2;
	}

	public void setSTATO_DN3(java.lang.String STATO_DN3) {
		_STATO_DN3 = STATO_DN3;
	}

	public void setSTATO_DN4(java.lang.String STATO_DN4) {
		_STATO_DN4 = STATO_DN4;
	}

	public void setSTATO_DN5(java.lang.String STATO_DN5) {
		_STATO_DN5 = STATO_DN5;
	}

	public void setSTATO_DN6(java.lang.String STATO_DN6) {
		_STATO_DN6 = STATO_DN6;
	}

	public void setSTATO_DN7(java.lang.String STATO_DN7) {
		_STATO_DN7 = STATO_DN7;
	}

	public void setSTATO_DN8(java.lang.String STATO_DN8) {
		_STATO_DN8 = STATO_DN8;
	}

	public void setSTATO_DN9(java.lang.String STATO_DN9) {
		_STATO_DN9 = STATO_DN9;
	}

	public void setTIPO_CHIAMATA(java.lang.String TIPO_CHIAMATA) {
		_TIPO_CHIAMATA = TIPO_CHIAMATA;
	}

	public void setTIPO_DISDETTA(java.lang.String TIPO_DISDETTA) {
		_TIPO_DISDETTA = TIPO_DISDETTA;
	}

	public void setTIPO_EVENTO(java.lang.String TIPO_EVENTO) {
		_TIPO_EVENTO = TIPO_EVENTO;
	}

	public void setTI_COW_DN2(java.lang.String TI_COW_DN2) {
		_TI_COW_DN2 = TI_COW_DN2;
	}
	
	/**
	 * Static factory: Castor creates a new NotificaFromCRM and fills it from the XML read from
	 * reader, so the caller receives a populated instance instead of calling the setters.
	 */
	public static it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Unmarshaller.unmarshal returns Object, hence the cast; it matches because the class
        // handed to Castor is this same class.
        return (it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM) org.exolab.castor.xml.Unmarshaller.unmarshal(it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM.class, reader);
    }
    
    /**
     * Returns normally when the object passes Castor's checks and throws ValidationException
     * otherwise; isValid depends on exactly this contract.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is built on every call, so no validator state carries over between calls
        // on this or any other instance.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
