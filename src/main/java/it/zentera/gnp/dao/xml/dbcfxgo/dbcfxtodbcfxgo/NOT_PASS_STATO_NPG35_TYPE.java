/*
 * Holds one flat record of fifty-two string values and moves it to and from XML through the Castor
 * library. Callers fill the record with the set methods and read it back with the get methods.
 * They either write it with one of the two marshal methods, or build a fresh instance from a
 * reader with the static unmarshal method. Validation runs through validate, which throws, or
 * through isValid, which turns the same check into a boolean; marshal and unmarshal also declare
 * Castor's validation failure. No field depends on another, so the calls can come in any order.
 */
package it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo;

/**
 * Implementing Serializable lets the record also travel through Java object streams; every field
 * is a String, so the whole state is made of serializable values as it stands.
 */
public class NOT_PASS_STATO_NPG35_TYPE implements java.io.Serializable {
	/**
	 * Each backing field starts as null and stays null until its setter runs or Castor fills it.
	 * Nothing here parses, trims or range-checks the text, so a value such as an empty string or a
	 * non-numeric count is kept exactly as given.
	 */
	private String _ID_RICHIESTA;

	private String _PROCESSO;

	private String _STATO;

	private String _ID_ESIGENZA;

	private String _PIATTAFORM_CRM;

	private String _NUMEROTELEFONO;

	private String _COW;

	private String _COS;

	private String _COR;

	private String _COS2;

	private String _COR2;

	private String _CODICE_ORDINE;

	private String _COD_FISCALE_P_IVA;

	private String _DATA_INVIO_FENP;

	private String _NOME_FILE_FENP;

	private String _DATAINVIOCRM;

	private String _CAUSALE_RIFIUTO_FENP;

	private String _CANALE_VENDITA;

	private String _MARCAGGIO;

	private String _DATA_RICEZIONE_RICHIESTA;

	private String _DATA_FINE_WAIT;

	private String _TIMESTAMP_NOTIFICA;

	private String _COD_CORRELAZIONE;

	private String _SUB_CORRELAZIONE;

	private String _FLAG_DICHIARAZIONE;

	private String _DAC;

	private String _COR_DUPLICATO;

	private String _COW2;

	private String _NRO_INVII_FENP;

	private String _FLAG_GNR;

	private String _FLAG_CONSIP;

	private String _CODICE_PROGETTO;

	private String _MODULO_CC;

	private String _MODULO_PARTNER;

	private String _PROTOCOLLO_DMS;

	private String _DATA_CREAZIONE_SR;

	private String _ID_PADRE;

	private String _CAUSALE_KO;

	private String _DATA_CHIUSURA_CRM;

	private String _DATA_PRIMA_ESIGENZA;

	private String _CODICE_MOTIVO_RIFIUTO_FENP;

	private String _DATA_RICEZIONE_TIPOCOM2;

	private String _NUM_TOT_RICHIESTE;

	private String _NUM_SUB_RICHIESTE;

	private String _CLASSIFICAZIONE;

	private String _PRIMARIO;

	private String _RNB;

	private String _RADICALE;

	private String _ID_OL_FITTIZIO;

	private String _NOMINATIVO_CLIENTE;

	private String _RECAPITO_ALTERNATIVO;

	private String _FLAG_SKY;

	/**
	 * Castor's unmarshal creates instances through this public no-argument constructor before
	 * filling their fields, so reading XML into this type would fail without an accessible
	 * no-argument constructor.
	 */
	public NOT_PASS_STATO_NPG35_TYPE() {
		super();
	}

	/**
	 * Each getter returns the stored reference unchanged. The result is null when the matching
	 * setter was never called, or when an unmarshalled document carried no value for it, so
	 * callers must check for null before using the text.
	 */
	public String getCANALE_VENDITA() {
		return this._CANALE_VENDITA;
	}

	public String getCAUSALE_KO() {
		return this._CAUSALE_KO;
	}

	public String getCAUSALE_RIFIUTO_FENP() {
		return this._CAUSALE_RIFIUTO_FENP;
	}

	public String getCLASSIFICAZIONE() {
		return this._CLASSIFICAZIONE;
	}

	public String getCODICE_MOTIVO_RIFIUTO_FENP() {
		return this._CODICE_MOTIVO_RIFIUTO_FENP;
	}

	public String getCODICE_ORDINE() {
		return this._CODICE_ORDINE;
	}

	public String getCODICE_PROGETTO() {
		return this._CODICE_PROGETTO;
	}

	public String getCOD_CORRELAZIONE() {
		return this._COD_CORRELAZIONE;
	}

	public String getCOD_FISCALE_P_IVA() {
		return this._COD_FISCALE_P_IVA;
	}

	public String getCOR() {
		return this._COR;
	}

	public String getCOR2() {
		return this._COR2;
	}

	public String getCOR_DUPLICATO() {
		return this._COR_DUPLICATO;
	}

	public String getCOS() {
		return this._COS;
	}

	public String getCOS2() {
		return this._COS2;
	}

	public String getCOW() {
		return this._COW;
	}

	public String getCOW2() {
		return this._COW2;
	}

	public String getDAC() {
		return this._DAC;
	}

	public String getDATAINVIOCRM() {
		return this._DATAINVIOCRM;
	}

	public String getDATA_CHIUSURA_CRM() {
		return this._DATA_CHIUSURA_CRM;
	}

	public String getDATA_CREAZIONE_SR() {
		return this._DATA_CREAZIONE_SR;
	}

	public String getDATA_FINE_WAIT() {
		return this._DATA_FINE_WAIT;
	}

	public String getDATA_INVIO_FENP() {
		return this._DATA_INVIO_FENP;
	}

	public String getDATA_PRIMA_ESIGENZA() {
		return this._DATA_PRIMA_ESIGENZA;
	}

	public String getDATA_RICEZIONE_RICHIESTA() {
		return this._DATA_RICEZIONE_RICHIESTA;
	}

	public String getDATA_RICEZIONE_TIPOCOM2() {
		return this._DATA_RICEZIONE_TIPOCOM2;
	}

	public String getFLAG_CONSIP() {
		return this._FLAG_CONSIP;
	}

	public String getFLAG_DICHIARAZIONE() {
		return this._FLAG_DICHIARAZIONE;
	}

	public String getFLAG_GNR() {
		return this._FLAG_GNR;
	}

	public String getFLAG_SKY() {
		return this._FLAG_SKY;
	}

	public String getID_ESIGENZA() {
		return this._ID_ESIGENZA;
	}

	public String getID_OL_FITTIZIO() {
		return this._ID_OL_FITTIZIO;
	}

	public String getID_PADRE() {
		return this._ID_PADRE;
	}

	public String getID_RICHIESTA() {
		return this._ID_RICHIESTA;
	}

	public String getMARCAGGIO() {
		return this._MARCAGGIO;
	}

	public String getMODULO_CC() {
		return this._MODULO_CC;
	}

	public String getMODULO_PARTNER() {
		return this._MODULO_PARTNER;
	}

	public String getNOME_FILE_FENP() {
		return this._NOME_FILE_FENP;
	}

	public String getNOMINATIVO_CLIENTE() {
		return this._NOMINATIVO_CLIENTE;
	}

	public String getNRO_INVII_FENP() {
		return this._NRO_INVII_FENP;
	}

	public String getNUMEROTELEFONO() {
		return this._NUMEROTELEFONO;
	}

	public String getNUM_SUB_RICHIESTE() {
		return this._NUM_SUB_RICHIESTE;
	}

	public String getNUM_TOT_RICHIESTE() {
		return this._NUM_TOT_RICHIESTE;
	}

	public String getPIATTAFORM_CRM() {
		return this._PIATTAFORM_CRM;
	}

	public String getPRIMARIO() {
		return this._PRIMARIO;
	}

	public String getPROCESSO() {
		return this._PROCESSO;
	}

	public String getPROTOCOLLO_DMS() {
		return this._PROTOCOLLO_DMS;
	}

	public String getRADICALE() {
		return this._RADICALE;
	}

	public String getRECAPITO_ALTERNATIVO() {
		return this._RECAPITO_ALTERNATIVO;
	}

	public String getRNB() {
		return this._RNB;
	}

	public String getSTATO() {
		return this._STATO;
	}

	public String getSUB_CORRELAZIONE() {
		return this._SUB_CORRELAZIONE;
	}

	public String getTIMESTAMP_NOTIFICA() {
		return this._TIMESTAMP_NOTIFICA;
	}

	/**
	 * Runs the same check as validate but catches only ValidationException and answers false. Any
	 * other runtime exception raised during validation still propagates to the caller, so a true
	 * result means only that Castor reported no validation failure.
	 */
	public boolean isValid() {
		try {
			this.validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Hands the whole object to Castor's static Marshaller, which writes it as XML to the given
	 * writer. This method does not close the writer, so the caller keeps ownership of it and
	 * decides when to flush and close.
	 */
	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * Emits the same content as SAX events to the handler instead of writing text. This lets a
	 * caller feed the record straight into another SAX pipeline without an intermediate string;
	 * IOException is declared because Castor's handler variant of marshal declares it.
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Each setter stores the given reference as is, null included, and replaces any earlier value.
	 * The last call wins and no other field changes, so setters can run in any order before
	 * marshal or validate.
	 */
	public void setCANALE_VENDITA(final String CANALE_VENDITA) {
		this._CANALE_VENDITA = CANALE_VENDITA;
	}

	public void setCAUSALE_KO(final String CAUSALE_KO) {
		this._CAUSALE_KO = CAUSALE_KO;
	}

	public void setCAUSALE_RIFIUTO_FENP(final String CAUSALE_RIFIUTO_FENP) {
		this._CAUSALE_RIFIUTO_FENP = CAUSALE_RIFIUTO_FENP;
	}

	public void setCLASSIFICAZIONE(final String CLASSIFICAZIONE) {
		this._CLASSIFICAZIONE = CLASSIFICAZIONE;
	}

	public void setCODICE_MOTIVO_RIFIUTO_FENP(final String CODICE_MOTIVO_RIFIUTO_FENP) {
		this._CODICE_MOTIVO_RIFIUTO_FENP = CODICE_MOTIVO_RIFIUTO_FENP;
	}

	public void setCODICE_ORDINE(final String CODICE_ORDINE) {
		this._CODICE_ORDINE = CODICE_ORDINE;
	}

	public void setCODICE_PROGETTO(final String CODICE_PROGETTO) {
		this._CODICE_PROGETTO = CODICE_PROGETTO;
	}

	public void setCOD_CORRELAZIONE(final String COD_CORRELAZIONE) {
		this._COD_CORRELAZIONE = COD_CORRELAZIONE;
	}

	public void setCOD_FISCALE_P_IVA(final String COD_FISCALE_P_IVA) {
		this._COD_FISCALE_P_IVA = COD_FISCALE_P_IVA;
	}

	public void setCOR(final String COR) {
		this._COR = COR;
	}

	public void setCOR2(final String COR2) {
		this._COR2 = COR2;
	}

	public void setCOR_DUPLICATO(final String COR_DUPLICATO) {
		this._COR_DUPLICATO = COR_DUPLICATO;
	}

	public void setCOS(final String COS) {
		this._COS = COS;
	}

	public void setCOS2(final String COS2) {
		this._COS2 = COS2;
	}

	public void setCOW(final String COW) {
		this._COW = COW;
	}

	public void setCOW2(final String COW2) {
		this._COW2 = COW2;
	}

	public void setDAC(final String DAC) {
		this._DAC = DAC;
	}

	public void setDATAINVIOCRM(final String DATAINVIOCRM) {
		this._DATAINVIOCRM = DATAINVIOCRM;
	}

	public void setDATA_CHIUSURA_CRM(final String DATA_CHIUSURA_CRM) {
		this._DATA_CHIUSURA_CRM = DATA_CHIUSURA_CRM;
	}

	public void setDATA_CREAZIONE_SR(final String DATA_CREAZIONE_SR) {
		this._DATA_CREAZIONE_SR = DATA_CREAZIONE_SR;
	}

	public void setDATA_FINE_WAIT(final String DATA_FINE_WAIT) {
		this._DATA_FINE_WAIT = DATA_FINE_WAIT;
	}

	public void setDATA_INVIO_FENP(final String DATA_INVIO_FENP) {
		this._DATA_INVIO_FENP = DATA_INVIO_FENP;
	}

	public void setDATA_PRIMA_ESIGENZA(final String DATA_PRIMA_ESIGENZA) {
		this._DATA_PRIMA_ESIGENZA = DATA_PRIMA_ESIGENZA;
	}

	public void setDATA_RICEZIONE_RICHIESTA(final String DATA_RICEZIONE_RICHIESTA) {
		this._DATA_RICEZIONE_RICHIESTA = DATA_RICEZIONE_RICHIESTA;
	}

	public void setDATA_RICEZIONE_TIPOCOM2(final String DATA_RICEZIONE_TIPOCOM2) {
		this._DATA_RICEZIONE_TIPOCOM2 = DATA_RICEZIONE_TIPOCOM2;
	}

	public void setFLAG_CONSIP(final String FLAG_CONSIP) {
		this._FLAG_CONSIP = FLAG_CONSIP;
	}

	public void setFLAG_DICHIARAZIONE(final String FLAG_DICHIARAZIONE) {
		this._FLAG_DICHIARAZIONE = FLAG_DICHIARAZIONE;
	}

	public void setFLAG_GNR(final String FLAG_GNR) {
		this._FLAG_GNR = FLAG_GNR;
	}

	public void setFLAG_SKY(final String FLAG_SKY) {
		this._FLAG_SKY = FLAG_SKY;
	}

	public void setID_ESIGENZA(final String ID_ESIGENZA) {
		this._ID_ESIGENZA = ID_ESIGENZA;
	}

	public void setID_OL_FITTIZIO(final String ID_OL_FITTIZIO) {
		this._ID_OL_FITTIZIO = ID_OL_FITTIZIO;
	}

	public void setID_PADRE(final String ID_PADRE) {
		this._ID_PADRE = ID_PADRE;
	}

	public void setID_RICHIESTA(final String ID_RICHIESTA) {
		this._ID_RICHIESTA = ID_RICHIESTA;
	}

	public void setMARCAGGIO(final String MARCAGGIO) {
		this._MARCAGGIO = MARCAGGIO;
	}

	public void setMODULO_CC(final String MODULO_CC) {
		this._MODULO_CC = MODULO_CC;
	}

	public void setMODULO_PARTNER(final String MODULO_PARTNER) {
		this._MODULO_PARTNER = MODULO_PARTNER;
	}

	public void setNOME_FILE_FENP(final String NOME_FILE_FENP) {
		this._NOME_FILE_FENP = NOME_FILE_FENP;
	}

	public void setNOMINATIVO_CLIENTE(final String NOMINATIVO_CLIENTE) {
		this._NOMINATIVO_CLIENTE = NOMINATIVO_CLIENTE;
	}

	public void setNRO_INVII_FENP(final String NRO_INVII_FENP) {
		this._NRO_INVII_FENP = NRO_INVII_FENP;
	}

	public void setNUMEROTELEFONO(final String NUMEROTELEFONO) {
		this._NUMEROTELEFONO = NUMEROTELEFONO;
	}

	public void setNUM_SUB_RICHIESTE(final String NUM_SUB_RICHIESTE) {
		this._NUM_SUB_RICHIESTE = NUM_SUB_RICHIESTE;
	}

	public void setNUM_TOT_RICHIESTE(final String NUM_TOT_RICHIESTE) {
		this._NUM_TOT_RICHIESTE = NUM_TOT_RICHIESTE;
	}

	public void setPIATTAFORM_CRM(final String PIATTAFORM_CRM) {
		this._PIATTAFORM_CRM = PIATTAFORM_CRM;
	}

	public void setPRIMARIO(final String PRIMARIO) {
		this._PRIMARIO = PRIMARIO;
	}

	public void setPROCESSO(final String PROCESSO) {
		this._PROCESSO = PROCESSO;
	}

	public void setPROTOCOLLO_DMS(final String PROTOCOLLO_DMS) {
		this._PROTOCOLLO_DMS = PROTOCOLLO_DMS;
	}

	public void setRADICALE(final String RADICALE) {
		this._RADICALE = RADICALE;
	}

	public void setRECAPITO_ALTERNATIVO(final String RECAPITO_ALTERNATIVO) {
		this._RECAPITO_ALTERNATIVO = RECAPITO_ALTERNATIVO;
	}

	public void setRNB(final String RNB) {
		this._RNB = RNB;
	}

	public void setSTATO(final String STATO) {
		this._STATO = STATO;
	}

	public void setSUB_CORRELAZIONE(final String SUB_CORRELAZIONE) {
		this._SUB_CORRELAZIONE = SUB_CORRELAZIONE;
	}

	public void setTIMESTAMP_NOTIFICA(final String TIMESTAMP_NOTIFICA) {
		this._TIMESTAMP_NOTIFICA = TIMESTAMP_NOTIFICA;
	}

	/**
	 * Static factory: Castor reads XML from the reader, creates an instance of this class and
	 * fills its fields from the matching content. The result is cast because Castor's call returns
	 * Object. Malformed or unreadable input surfaces as MarshalException, and content that breaks
	 * Castor's constraints surfaces as ValidationException.
	 */
	public static NOT_PASS_STATO_NPG35_TYPE unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (NOT_PASS_STATO_NPG35_TYPE) org.exolab.castor.xml.Unmarshaller.unmarshal(NOT_PASS_STATO_NPG35_TYPE.class,
				reader);
	}

	/**
	 * Builds a new Validator on each call, so no state carries over between calls. It throws
	 * ValidationException when Castor finds a broken constraint and returns normally otherwise;
	 * isValid relies on exactly this throw-or-return contract to produce its boolean.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
