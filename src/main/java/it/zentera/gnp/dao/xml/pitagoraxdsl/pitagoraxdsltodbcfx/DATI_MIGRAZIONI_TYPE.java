package it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx;

/**
 * Class DATI_MIGRAZIONI_TYPE.
 */
public class DATI_MIGRAZIONI_TYPE implements java.io.Serializable {


	/**
	 * Field _TIPO_COMUNICAZIONE.
	 */
	private java.lang.String _TIPO_COMUNICAZIONE;

	/**
	 * Field _CODICE_OPERATORE_RECIPIENT.
	 */
	private java.lang.String _CODICE_OPERATORE_RECIPIENT;

	/**
	 * Field _CODICE_OPERATORE_DONATING.
	 */
	private java.lang.String _CODICE_OPERATORE_DONATING;

	/**
	 * Field _CODICE_ORDINE_RECIPIENT.
	 */
	private java.lang.String _CODICE_ORDINE_RECIPIENT;

	/**
	 * Field _CODICE_ORDINE_TI_WH.
	 */
	private java.lang.String _CODICE_ORDINE_TI_WH;

	/**
	 * Field _CODICE_RISORSA_1.
	 */
	private java.lang.String _CODICE_RISORSA_1;

	/**
	 * Field _CODICE_SESSIONE_1.
	 */
	private java.lang.String _CODICE_SESSIONE_1;

	/**
	 * Field _CODICE_RISORSA_2.
	 */
	private java.lang.String _CODICE_RISORSA_2;

	/**
	 * Field _CODICE_SESSIONE_2.
	 */
	private java.lang.String _CODICE_SESSIONE_2;

	/**
	 * Field _STATO.
	 */
	private java.lang.String _STATO;

	/**
	 * Field _CAUSALE_RIFIUTO.
	 */
	private java.lang.String _CAUSALE_RIFIUTO;

	/**
	 * Field _CODICE_MOTIVO_RIFIUTO.
	 */
	private java.lang.String _CODICE_MOTIVO_RIFIUTO;

	/**
	 * Field _MOTIVO_RIFIUTO.
	 */
	private java.lang.String _MOTIVO_RIFIUTO;

	/**
	 * Field _DIRECTORY_NUMBER_1.
	 */
	private java.lang.String _DIRECTORY_NUMBER_1;

	/**
	 * Field _DIRECTORY_NUMBER_2.
	 */
	private java.lang.String _DIRECTORY_NUMBER_2;

	/**
	 * Field _DIRECTORY_NUMBER_3.
	 */
	private java.lang.String _DIRECTORY_NUMBER_3;

	/**
	 * Field _DIRECTORY_NUMBER_4.
	 */
	private java.lang.String _DIRECTORY_NUMBER_4;

	/**
	 * Field _DIRECTORY_NUMBER_5.
	 */
	private java.lang.String _DIRECTORY_NUMBER_5;

	/**
	 * Field _DIRECTORY_NUMBER_6.
	 */
	private java.lang.String _DIRECTORY_NUMBER_6;

	/**
	 * Field _DIRECTORY_NUMBER_7.
	 */
	private java.lang.String _DIRECTORY_NUMBER_7;

	/**
	 * Field _DIRECTORY_NUMBER_8.
	 */
	private java.lang.String _DIRECTORY_NUMBER_8;

	/**
	 * Field _DIRECTORY_NUMBER_9.
	 */
	private java.lang.String _DIRECTORY_NUMBER_9;

	/**
	 * Field _DIRECTORY_NUMBER_10.
	 */
	private java.lang.String _DIRECTORY_NUMBER_10;

	/**
	 * Field _ROUTING_NUMBER.
	 */
	private java.lang.String _ROUTING_NUMBER;

	/**
	 * Field _DATA_ESPLETAMENTO_ORDINE.
	 */
	private java.lang.String _DATA_ESPLETAMENTO_ORDINE;

	/**
	 * Field _CODICE_ORDINE_PITAGORA.
	 */
	private java.lang.String _CODICE_ORDINE_PITAGORA;

	/**
	 * Field _DAC.
	 */
	private java.lang.String _DAC;

	/**
	 * Field _DATA_NOTIFICA.
	 */
	private java.lang.String _DATA_NOTIFICA;

	/**
	 * Field _DATA_RICEZIONE_ORDINE.
	 */
	private java.lang.String _DATA_RICEZIONE_ORDINE;


	// ----------------/
	// - Constructors -/
	// ----------------/

	public DATI_MIGRAZIONI_TYPE() {
		// Castor's Unmarshaller creates instances through this public no-argument constructor, so
		// it must stay. Every field starts null, which marshaling treats as absent.
		super();
	}


	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'CAUSALE_RIFIUTO'.
	 * 
	 * @return the value of field 'CAUSALE_RIFIUTO'.
	 */
	public java.lang.String getCAUSALE_RIFIUTO() {
		// All accessors hand back the stored reference unchanged, with no trimming, defaulting or
		// format check. Null means the element was absent from the XML or was never set.
		return this._CAUSALE_RIFIUTO;
	}

	/**
	 * Returns the value of field 'CODICE_MOTIVO_RIFIUTO'.
	 * 
	 * @return the value of field 'CODICE_MOTIVO_RIFIUTO'.
	 */
	public java.lang.String getCODICE_MOTIVO_RIFIUTO() {
		return this._CODICE_MOTIVO_RIFIUTO;
	}

	/**
	 * Returns the value of field 'CODICE_OPERATORE_DONATING'.
	 * 
	 * @return the value of field 'CODICE_OPERATORE_DONATING'.
	 */
	public java.lang.String getCODICE_OPERATORE_DONATING() {
		return this._CODICE_OPERATORE_DONATING;
	}

	/**
	 * Returns the value of field 'CODICE_OPERATORE_RECIPIENT'.
	 * 
	 * @return the value of field 'CODICE_OPERATORE_RECIPIENT'.
	 */
	public java.lang.String getCODICE_OPERATORE_RECIPIENT() {
		return this._CODICE_OPERATORE_RECIPIENT;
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
	 * Returns the value of field 'CODICE_ORDINE_RECIPIENT'.
	 * 
	 * @return the value of field 'CODICE_ORDINE_RECIPIENT'.
	 */
	public java.lang.String getCODICE_ORDINE_RECIPIENT() {
		return this._CODICE_ORDINE_RECIPIENT;
	}

	/**
	 * Returns the value of field 'CODICE_ORDINE_TI_WH'.
	 * 
	 * @return the value of field 'CODICE_ORDINE_TI_WH'.
	 */
	public java.lang.String getCODICE_ORDINE_TI_WH() {
		return this._CODICE_ORDINE_TI_WH;
	}

	/**
	 * Returns the value of field 'CODICE_RISORSA_1'.
	 * 
	 * @return the value of field 'CODICE_RISORSA_1'.
	 */
	public java.lang.String getCODICE_RISORSA_1() {
		return this._CODICE_RISORSA_1;
	}

	/**
	 * Returns the value of field 'CODICE_RISORSA_2'.
	 * 
	 * @return the value of field 'CODICE_RISORSA_2'.
	 */
	public java.lang.String getCODICE_RISORSA_2() {
		return this._CODICE_RISORSA_2;
	}

	/**
	 * Returns the value of field 'CODICE_SESSIONE_1'.
	 * 
	 * @return the value of field 'CODICE_SESSIONE_1'.
	 */
	public java.lang.String getCODICE_SESSIONE_1() {
		return this._CODICE_SESSIONE_1;
	}

	/**
	 * Returns the value of field 'CODICE_SESSIONE_2'.
	 * 
	 * @return the value of field 'CODICE_SESSIONE_2'.
	 */
	public java.lang.String getCODICE_SESSIONE_2() {
		return this._CODICE_SESSIONE_2;
	}

	/**
	 * Returns the value of field 'DAC'.
	 * 
	 * @return the value of field 'DAC'.
	 */
	public java.lang.String getDAC() {
		return this._DAC;
	}

	/**
	 * Returns the value of field 'DATA_ESPLETAMENTO_ORDINE'.
	 * 
	 * @return the value of field 'DATA_ESPLETAMENTO_ORDINE'.
	 */
	public java.lang.String getDATA_ESPLETAMENTO_ORDINE() {
		// Every date field is held as a plain String, so no date parsing or format check happens
		// in this class. Any conversion has to be done by the caller.
		return this._DATA_ESPLETAMENTO_ORDINE;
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
	 * Returns the value of field 'DATA_RICEZIONE_ORDINE'.
	 * 
	 * @return the value of field 'DATA_RICEZIONE_ORDINE'.
	 */
	public java.lang.String getDATA_RICEZIONE_ORDINE() {
		return this._DATA_RICEZIONE_ORDINE;
	}

	/**
	 * Returns the value of field 'DIRECTORY_NUMBER_1'.
	 * 
	 * @return the value of field 'DIRECTORY_NUMBER_1'.
	 */
	public java.lang.String getDIRECTORY_NUMBER_1() {
		// Directory numbers 1 to 10 are separate fields, not a list, so each slot is read and
		// written on its own. Gaps are allowed, for example slot 3 can be null while slot 4 is
		// set.
		return this._DIRECTORY_NUMBER_1;
	}

	/**
	 * Returns the value of field 'DIRECTORY_NUMBER_10'.
	 * 
	 * @return the value of field 'DIRECTORY_NUMBER_10'.
	 */
	public java.lang.String getDIRECTORY_NUMBER_10() {
		return this._DIRECTORY_NUMBER_10;
	}

	/**
	 * Returns the value of field 'DIRECTORY_NUMBER_2'.
	 * 
	 * @return the value of field 'DIRECTORY_NUMBER_2'.
	 */
	public java.lang.String getDIRECTORY_NUMBER_2() {
		return this._DIRECTORY_NUMBER_2;
	}

	/**
	 * Returns the value of field 'DIRECTORY_NUMBER_3'.
	 * 
	 * @return the value of field 'DIRECTORY_NUMBER_3'.
	 */
	public java.lang.String getDIRECTORY_NUMBER_3() {
		return this._DIRECTORY_NUMBER_3;
	}

	/**
	 * Returns the value of field 'DIRECTORY_NUMBER_4'.
	 * 
	 * @return the value of field 'DIRECTORY_NUMBER_4'.
	 */
	public java.lang.String getDIRECTORY_NUMBER_4() {
		return this._DIRECTORY_NUMBER_4;
	}

	/**
	 * Returns the value of field 'DIRECTORY_NUMBER_5'.
	 * 
	 * @return the value of field 'DIRECTORY_NUMBER_5'.
	 */
	public java.lang.String getDIRECTORY_NUMBER_5() {
		return this._DIRECTORY_NUMBER_5;
	}

	/**
	 * Returns the value of field 'DIRECTORY_NUMBER_6'.
	 * 
	 * @return the value of field 'DIRECTORY_NUMBER_6'.
	 */
	public java.lang.String getDIRECTORY_NUMBER_6() {
		return this._DIRECTORY_NUMBER_6;
	}

	/**
	 * Returns the value of field 'DIRECTORY_NUMBER_7'.
	 * 
	 * @return the value of field 'DIRECTORY_NUMBER_7'.
	 */
	public java.lang.String getDIRECTORY_NUMBER_7() {
		return this._DIRECTORY_NUMBER_7;
	}

	/**
	 * Returns the value of field 'DIRECTORY_NUMBER_8'.
	 * 
	 * @return the value of field 'DIRECTORY_NUMBER_8'.
	 */
	public java.lang.String getDIRECTORY_NUMBER_8() {
		return this._DIRECTORY_NUMBER_8;
	}

	/**
	 * Returns the value of field 'DIRECTORY_NUMBER_9'.
	 * 
	 * @return the value of field 'DIRECTORY_NUMBER_9'.
	 */
	public java.lang.String getDIRECTORY_NUMBER_9() {
		return this._DIRECTORY_NUMBER_9;
	}

	/**
	 * Returns the value of field 'MOTIVO_RIFIUTO'.
	 * 
	 * @return the value of field 'MOTIVO_RIFIUTO'.
	 */
	public java.lang.String getMOTIVO_RIFIUTO() {
		return this._MOTIVO_RIFIUTO;
	}

	/**
	 * Returns the value of field 'ROUTING_NUMBER'.
	 * 
	 * @return the value of field 'ROUTING_NUMBER'.
	 */
	public java.lang.String getROUTING_NUMBER() {
		return this._ROUTING_NUMBER;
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
	 * Returns the value of field 'TIPO_COMUNICAZIONE'.
	 * 
	 * @return the value of field 'TIPO_COMUNICAZIONE'.
	 */
	public java.lang.String getTIPO_COMUNICAZIONE() {
		return this._TIPO_COMUNICAZIONE;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// This turns the checked ValidationException into a boolean, so the cause of the failure
		// is lost. Call validate() directly when the reason is needed.
		try {
			// Any schema constraint the validator checks, such as a required field left null,
			// makes this throw. The catch below then turns that into false.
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
	 * @throws org.exolab.castor.xml.MarshalException	if object is
	 * null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException	if this
	 * object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor's marshaller may validate the object before writing, so an invalid instance can
		// fail here with ValidationException. In that case partial output may already be in the
		// writer.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException	if an IOException occurs during
	 * marshaling
	 * @throws org.exolab.castor.xml.ValidationException	if this
	 * object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException	if object is
	 * null or if any SAXException is thrown during marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
	throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// This is the same as the Writer overload, but SAX events go to the handler instead of
		// text. I/O errors from the handler come through as IOException.
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the value of field 'CAUSALE_RIFIUTO'.
	 * 
	 * @param CAUSALE_RIFIUTO the value of field 'CAUSALE_RIFIUTO'.
	 */
	public void setCAUSALE_RIFIUTO(final java.lang.String CAUSALE_RIFIUTO) {
		// Setters store the given reference as is, null included. Nothing is checked until
		// validate() or marshal runs.
		this._CAUSALE_RIFIUTO = CAUSALE_RIFIUTO;
	}

	/**
	 * Sets the value of field 'CODICE_MOTIVO_RIFIUTO'.
	 * 
	 * @param CODICE_MOTIVO_RIFIUTO the value of field
	 * 'CODICE_MOTIVO_RIFIUTO'.
	 */
	public void setCODICE_MOTIVO_RIFIUTO(final java.lang.String CODICE_MOTIVO_RIFIUTO) {
		this._CODICE_MOTIVO_RIFIUTO = CODICE_MOTIVO_RIFIUTO;
	}

	/**
	 * Sets the value of field 'CODICE_OPERATORE_DONATING'.
	 * 
	 * @param CODICE_OPERATORE_DONATING the value of field
	 * 'CODICE_OPERATORE_DONATING'.
	 */
	public void setCODICE_OPERATORE_DONATING(final java.lang.String CODICE_OPERATORE_DONATING) {
		this._CODICE_OPERATORE_DONATING = CODICE_OPERATORE_DONATING;
	}

	/**
	 * Sets the value of field 'CODICE_OPERATORE_RECIPIENT'.
	 * 
	 * @param CODICE_OPERATORE_RECIPIENT the value of field
	 * 'CODICE_OPERATORE_RECIPIENT'.
	 */
	public void setCODICE_OPERATORE_RECIPIENT(final java.lang.String CODICE_OPERATORE_RECIPIENT) {
		this._CODICE_OPERATORE_RECIPIENT = CODICE_OPERATORE_RECIPIENT;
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
	 * Sets the value of field 'CODICE_ORDINE_RECIPIENT'.
	 * 
	 * @param CODICE_ORDINE_RECIPIENT the value of field
	 * 'CODICE_ORDINE_RECIPIENT'.
	 */
	public void setCODICE_ORDINE_RECIPIENT(final java.lang.String CODICE_ORDINE_RECIPIENT) {
		this._CODICE_ORDINE_RECIPIENT = CODICE_ORDINE_RECIPIENT;
	}

	/**
	 * Sets the value of field 'CODICE_ORDINE_TI_WH'.
	 * 
	 * @param CODICE_ORDINE_TI_WH the value of field
	 * 'CODICE_ORDINE_TI_WH'.
	 */
	public void setCODICE_ORDINE_TI_WH(final java.lang.String CODICE_ORDINE_TI_WH) {
		this._CODICE_ORDINE_TI_WH = CODICE_ORDINE_TI_WH;
	}

	/**
	 * Sets the value of field 'CODICE_RISORSA_1'.
	 * 
	 * @param CODICE_RISORSA_1 the value of field 'CODICE_RISORSA_1'
	 */
	public void setCODICE_RISORSA_1(final java.lang.String CODICE_RISORSA_1) {
		this._CODICE_RISORSA_1 = CODICE_RISORSA_1;
	}

	/**
	 * Sets the value of field 'CODICE_RISORSA_2'.
	 * 
	 * @param CODICE_RISORSA_2 the value of field 'CODICE_RISORSA_2'
	 */
	public void setCODICE_RISORSA_2(final java.lang.String CODICE_RISORSA_2) {
		this._CODICE_RISORSA_2 = CODICE_RISORSA_2;
	}

	/**
	 * Sets the value of field 'CODICE_SESSIONE_1'.
	 * 
	 * @param CODICE_SESSIONE_1 the value of field 'CODICE_SESSIONE_1'.
	 */
	public void setCODICE_SESSIONE_1(final java.lang.String CODICE_SESSIONE_1) {
		this._CODICE_SESSIONE_1 = CODICE_SESSIONE_1;
	}

	/**
	 * Sets the value of field 'CODICE_SESSIONE_2'.
	 * 
	 * @param CODICE_SESSIONE_2 the value of field 'CODICE_SESSIONE_2'.
	 */
	public void setCODICE_SESSIONE_2(final java.lang.String CODICE_SESSIONE_2) {
		this._CODICE_SESSIONE_2 = CODICE_SESSIONE_2;
	}

	/**
	 * Sets the value of field 'DAC'.
	 * 
	 * @param DAC the value of field 'DAC'.
	 */
	public void setDAC(final java.lang.String DAC) {
		this._DAC = DAC;
	}

	/**
	 * Sets the value of field 'DATA_ESPLETAMENTO_ORDINE'.
	 * 
	 * @param DATA_ESPLETAMENTO_ORDINE the value of field
	 * 'DATA_ESPLETAMENTO_ORDINE'.
	 */
	public void setDATA_ESPLETAMENTO_ORDINE(final java.lang.String DATA_ESPLETAMENTO_ORDINE) {
		this._DATA_ESPLETAMENTO_ORDINE = DATA_ESPLETAMENTO_ORDINE;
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
	 * Sets the value of field 'DATA_RICEZIONE_ORDINE'.
	 * 
	 * @param DATA_RICEZIONE_ORDINE the value of field
	 * 'DATA_RICEZIONE_ORDINE'.
	 */
	public void setDATA_RICEZIONE_ORDINE(final java.lang.String DATA_RICEZIONE_ORDINE) {
		this._DATA_RICEZIONE_ORDINE = DATA_RICEZIONE_ORDINE;
	}

	/**
	 * Sets the value of field 'DIRECTORY_NUMBER_1'.
	 * 
	 * @param DIRECTORY_NUMBER_1 the value of field
	 * 'DIRECTORY_NUMBER_1'.
	 */
	public void setDIRECTORY_NUMBER_1(final java.lang.String DIRECTORY_NUMBER_1) {
		// Setting one directory-number slot never shifts or clears the others. The numbered slots
		// stay independent of each other.
		this._DIRECTORY_NUMBER_1 = DIRECTORY_NUMBER_1;
	}

	/**
	 * Sets the value of field 'DIRECTORY_NUMBER_10'.
	 * 
	 * @param DIRECTORY_NUMBER_10 the value of field
	 * 'DIRECTORY_NUMBER_10'.
	 */
	public void setDIRECTORY_NUMBER_10(final java.lang.String DIRECTORY_NUMBER_10) {
		this._DIRECTORY_NUMBER_10 = DIRECTORY_NUMBER_10;
	}

	/**
	 * Sets the value of field 'DIRECTORY_NUMBER_2'.
	 * 
	 * @param DIRECTORY_NUMBER_2 the value of field
	 * 'DIRECTORY_NUMBER_2'.
	 */
	public void setDIRECTORY_NUMBER_2(final java.lang.String DIRECTORY_NUMBER_2) {
		this._DIRECTORY_NUMBER_2 = DIRECTORY_NUMBER_2;
	}

	/**
	 * Sets the value of field 'DIRECTORY_NUMBER_3'.
	 * 
	 * @param DIRECTORY_NUMBER_3 the value of field
	 * 'DIRECTORY_NUMBER_3'.
	 */
	public void setDIRECTORY_NUMBER_3(final java.lang.String DIRECTORY_NUMBER_3) {
		this._DIRECTORY_NUMBER_3 = DIRECTORY_NUMBER_3;
	}

	/**
	 * Sets the value of field 'DIRECTORY_NUMBER_4'.
	 * 
	 * @param DIRECTORY_NUMBER_4 the value of field
	 * 'DIRECTORY_NUMBER_4'.
	 */
	public void setDIRECTORY_NUMBER_4(final java.lang.String DIRECTORY_NUMBER_4) {
		this._DIRECTORY_NUMBER_4 = DIRECTORY_NUMBER_4;
	}

	/**
	 * Sets the value of field 'DIRECTORY_NUMBER_5'.
	 * 
	 * @param DIRECTORY_NUMBER_5 the value of field
	 * 'DIRECTORY_NUMBER_5'.
	 */
	public void setDIRECTORY_NUMBER_5(final java.lang.String DIRECTORY_NUMBER_5) {
		this._DIRECTORY_NUMBER_5 = DIRECTORY_NUMBER_5;
	}

	/**
	 * Sets the value of field 'DIRECTORY_NUMBER_6'.
	 * 
	 * @param DIRECTORY_NUMBER_6 the value of field
	 * 'DIRECTORY_NUMBER_6'.
	 */
	public void setDIRECTORY_NUMBER_6(final java.lang.String DIRECTORY_NUMBER_6) {
		this._DIRECTORY_NUMBER_6 = DIRECTORY_NUMBER_6;
	}

	/**
	 * Sets the value of field 'DIRECTORY_NUMBER_7'.
	 * 
	 * @param DIRECTORY_NUMBER_7 the value of field
	 * 'DIRECTORY_NUMBER_7'.
	 */
	public void setDIRECTORY_NUMBER_7(final java.lang.String DIRECTORY_NUMBER_7) {
		this._DIRECTORY_NUMBER_7 = DIRECTORY_NUMBER_7;
	}

	/**
	 * Sets the value of field 'DIRECTORY_NUMBER_8'.
	 * 
	 * @param DIRECTORY_NUMBER_8 the value of field
	 * 'DIRECTORY_NUMBER_8'.
	 */
	public void setDIRECTORY_NUMBER_8(final java.lang.String DIRECTORY_NUMBER_8) {
		this._DIRECTORY_NUMBER_8 = DIRECTORY_NUMBER_8;
	}

	/**
	 * Sets the value of field 'DIRECTORY_NUMBER_9'.
	 * 
	 * @param DIRECTORY_NUMBER_9 the value of field
	 * 'DIRECTORY_NUMBER_9'.
	 */
	public void setDIRECTORY_NUMBER_9(final java.lang.String DIRECTORY_NUMBER_9) {
		this._DIRECTORY_NUMBER_9 = DIRECTORY_NUMBER_9;
	}

	/**
	 * Sets the value of field 'MOTIVO_RIFIUTO'.
	 * 
	 * @param MOTIVO_RIFIUTO the value of field 'MOTIVO_RIFIUTO'.
	 */
	public void setMOTIVO_RIFIUTO(final java.lang.String MOTIVO_RIFIUTO) {
		this._MOTIVO_RIFIUTO = MOTIVO_RIFIUTO;
	}

	/**
	 * Sets the value of field 'ROUTING_NUMBER'.
	 * 
	 * @param ROUTING_NUMBER the value of field 'ROUTING_NUMBER'.
	 */
	public void setROUTING_NUMBER(final java.lang.String ROUTING_NUMBER) {
		this._ROUTING_NUMBER = ROUTING_NUMBER;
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
	 * Sets the value of field 'TIPO_COMUNICAZIONE'.
	 * 
	 * @param TIPO_COMUNICAZIONE the value of field
	 * 'TIPO_COMUNICAZIONE'.
	 */
	public void setTIPO_COMUNICAZIONE(final java.lang.String TIPO_COMUNICAZIONE) {
		this._TIPO_COMUNICAZIONE = TIPO_COMUNICAZIONE;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 * null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 * @return the unmarshaled it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.DATI_MIGRAZIONI_TYPE
	 */
	public static it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.DATI_MIGRAZIONI_TYPE unmarshal(final java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// The cast is safe only because the target class is passed explicitly. Malformed XML
		// surfaces as MarshalException, and schema violations as ValidationException.
		return (it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.DATI_MIGRAZIONI_TYPE) org.exolab.castor.xml.Unmarshaller.unmarshal(it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.DATI_MIGRAZIONI_TYPE.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 */
	public void validate()
	throws org.exolab.castor.xml.ValidationException {
		// A new Validator is built on each call, so validation keeps no state between calls. It
		// reads the constraints from the class's Castor descriptor.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
