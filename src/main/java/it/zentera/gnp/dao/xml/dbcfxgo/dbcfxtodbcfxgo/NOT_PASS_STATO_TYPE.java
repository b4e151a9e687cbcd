/*
 * Holds one record of string-valued fields in memory and converts it to and from XML through the
 * Castor library. An instance is filled either by the no-argument constructor followed by setters,
 * or by the static unmarshal, which reads XML from a Reader and returns a new instance. The object
 * is written back out by one of the two marshal overloads, to a character Writer or as SAX events
 * to a ContentHandler. validate and isValid run a Castor Validator over the current field values;
 * the class's own code checks nothing, so every failure comes from the Validator. All state is the
 * private String fields of each instance, with nothing static or shared between instances.
 */
package it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * A plain bean in which every field is a private String with one getter and one setter. Fields
 * have no initializer, so each reads as null until set. It implements Serializable, and since
 * every field is a String, which is serializable, the whole object can go through Java object
 * serialization.
 */
public class NOT_PASS_STATO_TYPE implements java.io.Serializable {
	/**
	 * Fields are declared in a fixed order here, while the getters and setters below are sorted
	 * alphabetically by property name, so a new field needs its accessors placed in that sort
	 * order to keep the layout consistent.
	 */
	private String _PROCESSO;

	private String _STATO;

	private String _ID_ESIGENZA;

	private String _PIATTAFORMA_CRM;

	private String _NUMERO_TELEFONO;

	private String _COW;

	private String _COS;

	private String _COR;

	private String _COS2;

	private String _COR2;

	private String _CODICE_ORDINE;

	private String _DAC;

	private String _COD_FISCALE_P_IVA;

	private String _CAUSALE_RIFIUTO_OLO;

	private String _CAUSALE_RIFIUTO_PITAGORA;

	private String _CANALE_VENDITA;

	private String _MARCAGGIO;

	/**
	 * Every field whose name begins with DATA is a plain String, not a date type; this class does
	 * no parsing or format check, so any text is stored and marshalled exactly as given.
	 */
	private String _DATA_RICEZIONE_RICHIESTA;

	private String _DATA_RICEZIONE_PIC;

	private String _DATA_INVIO_OLO;

	private String _COD_SESSIONE_OLO;

	private String _DATA_INVIO_PITAGORA;

	private String _DATA_FINE_WAIT;

	private String _DATA_REINVIO_OLO;

	private String _NOME_FILE_OLO;

	private String _NOME_FILE_PITAGORA;

	private String _DATA_RICEZIONE_KO_OLO;

	private String _DATA_RICEZIONE_KO_PITAGORA;

	private String _TIMESTAMP;

	private String _COR_DUPLICATO;

	/**
	 * Flag fields are Strings rather than booleans, so any text can be stored in them, not just
	 * two values, and a caller must compare the text itself.
	 */
	private String _FLAG_GNR;

	private String _FLAG_CONSIP;

	private String _CODICE_PROGETTO;

	/**
	 * Ten numbered slots, DN1 to DN10, are held as separate fields rather than an array. The
	 * STATO_DN and ESITO_DNAGG_A375 groups further down use the same 1 to 10 numbering, but
	 * nothing in this class ties a slot in one group to the same index in another. Adding an
	 * eleventh slot means a new field plus its getter and setter in each group that needs it.
	 */
	private String _DN1;

	private String _DN2;

	private String _DN3;

	private String _DN4;

	private String _DN5;

	private String _DN6;

	private String _DN7;

	private String _DN8;

	private String _DN9;

	private String _DN10;

	private String _STATO_DN1;

	private String _STATO_DN2;

	private String _STATO_DN3;

	private String _STATO_DN4;

	private String _STATO_DN5;

	private String _STATO_DN6;

	private String _STATO_DN7;

	private String _STATO_DN8;

	private String _STATO_DN9;

	private String _STATO_DN10;

	private String _COD_CORRELAZIONE;

	private String _FLAG_DICHIARAZIONE;

	private String _FLAG_DICHIARAZIONE_A375;

	private String _ESITO_A375_PITAGORA;

	/**
	 * A third group of ten numbered slots, indexed 1 to 10 like DN and STATO_DN, again as separate
	 * fields with no shared storage.
	 */
	private String _ESITO_DNAGG_A375_1;

	private String _ESITO_DNAGG_A375_2;

	private String _ESITO_DNAGG_A375_3;

	private String _ESITO_DNAGG_A375_4;

	private String _ESITO_DNAGG_A375_5;

	private String _ESITO_DNAGG_A375_6;

	private String _ESITO_DNAGG_A375_7;

	private String _ESITO_DNAGG_A375_8;

	private String _ESITO_DNAGG_A375_9;

	private String _ESITO_DNAGG_A375_10;

	/**
	 * Declared after the numbered groups even though COW sits near the top; field order here has
	 * no effect on the getters, which are alphabetical.
	 */
	private String _COW2;

	private String _MODULO_CC;

	private String _MODULO_PARTNER;

	private String _PROTOCOLLO_DMS;

	private String _DATA_CREAZIONE_SR;

	private String _ID_PADRE;

	private String _CAUSALE_KO;

	private String _DATA_CHIUSURA_CRM;

	private String _DATA_PRIMA_ESIGENZA;

	private String _DATA_RICEZIONE_TIPOCOM2;

	private String _NOMINATIVO_CLIENTE;

	private String _RECAPITO_ALTERNATIVO;

	private String _FLAG_SKY;

	/**
	 * Leaves every field null. Castor needs a public no-argument constructor to create the
	 * instance during unmarshal, so removing or hiding this constructor would stop unmarshal from
	 * building objects.
	 */
	public NOT_PASS_STATO_TYPE() {
		super();
	}

	/**
	 * Getters return the stored reference unchanged, with no copy or default; a field that was
	 * never set returns null, so callers must handle null on every getter.
	 */
	public String getCANALE_VENDITA() {
		return this._CANALE_VENDITA;
	}

	public String getCAUSALE_KO() {
		return this._CAUSALE_KO;
	}

	public String getCAUSALE_RIFIUTO_OLO() {
		return this._CAUSALE_RIFIUTO_OLO;
	}

	public String getCAUSALE_RIFIUTO_PITAGORA() {
		return this._CAUSALE_RIFIUTO_PITAGORA;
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

	public String getCOD_SESSIONE_OLO() {
		return this._COD_SESSIONE_OLO;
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

	public String getDATA_CHIUSURA_CRM() {
		return this._DATA_CHIUSURA_CRM;
	}

	public String getDATA_CREAZIONE_SR() {
		return this._DATA_CREAZIONE_SR;
	}

	public String getDATA_FINE_WAIT() {
		return this._DATA_FINE_WAIT;
	}

	public String getDATA_INVIO_OLO() {
		return this._DATA_INVIO_OLO;
	}

	public String getDATA_INVIO_PITAGORA() {
		return this._DATA_INVIO_PITAGORA;
	}

	public String getDATA_PRIMA_ESIGENZA() {
		return this._DATA_PRIMA_ESIGENZA;
	}

	public String getDATA_REINVIO_OLO() {
		return this._DATA_REINVIO_OLO;
	}

	public String getDATA_RICEZIONE_KO_OLO() {
		return this._DATA_RICEZIONE_KO_OLO;
	}

	public String getDATA_RICEZIONE_KO_PITAGORA() {
		return this._DATA_RICEZIONE_KO_PITAGORA;
	}

	public String getDATA_RICEZIONE_PIC() {
		return this._DATA_RICEZIONE_PIC;
	}

	public String getDATA_RICEZIONE_RICHIESTA() {
		return this._DATA_RICEZIONE_RICHIESTA;
	}

	public String getDATA_RICEZIONE_TIPOCOM2() {
		return this._DATA_RICEZIONE_TIPOCOM2;
	}

	/**
	 * Sorted as text, so DN10 falls between DN1 and DN2; the same ordering applies to the
	 * STATO_DN10 and ESITO_DNAGG_A375_10 accessors.
	 */
	public String getDN1() {
		return this._DN1;
	}

	public String getDN10() {
		return this._DN10;
	}

	public String getDN2() {
		return this._DN2;
	}

	public String getDN3() {
		return this._DN3;
	}

	public String getDN4() {
		return this._DN4;
	}

	public String getDN5() {
		return this._DN5;
	}

	public String getDN6() {
		return this._DN6;
	}

	public String getDN7() {
		return this._DN7;
	}

	public String getDN8() {
		return this._DN8;
	}

	public String getDN9() {
		return this._DN9;
	}

	public String getESITO_A375_PITAGORA() {
		return this._ESITO_A375_PITAGORA;
	}

	public String getESITO_DNAGG_A375_1() {
		return this._ESITO_DNAGG_A375_1;
	}

	public String getESITO_DNAGG_A375_10() {
		return this._ESITO_DNAGG_A375_10;
	}

	public String getESITO_DNAGG_A375_2() {
		return this._ESITO_DNAGG_A375_2;
	}

	public String getESITO_DNAGG_A375_3() {
		return this._ESITO_DNAGG_A375_3;
	}

	public String getESITO_DNAGG_A375_4() {
		return this._ESITO_DNAGG_A375_4;
	}

	public String getESITO_DNAGG_A375_5() {
		return this._ESITO_DNAGG_A375_5;
	}

	public String getESITO_DNAGG_A375_6() {
		return this._ESITO_DNAGG_A375_6;
	}

	public String getESITO_DNAGG_A375_7() {
		return this._ESITO_DNAGG_A375_7;
	}

	public String getESITO_DNAGG_A375_8() {
		return this._ESITO_DNAGG_A375_8;
	}

	public String getESITO_DNAGG_A375_9() {
		return this._ESITO_DNAGG_A375_9;
	}

	public String getFLAG_CONSIP() {
		return this._FLAG_CONSIP;
	}

	public String getFLAG_DICHIARAZIONE() {
		return this._FLAG_DICHIARAZIONE;
	}

	public String getFLAG_DICHIARAZIONE_A375() {
		return this._FLAG_DICHIARAZIONE_A375;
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

	public String getID_PADRE() {
		return this._ID_PADRE;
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

	public String getNOME_FILE_OLO() {
		return this._NOME_FILE_OLO;
	}

	public String getNOME_FILE_PITAGORA() {
		return this._NOME_FILE_PITAGORA;
	}

	public String getNOMINATIVO_CLIENTE() {
		return this._NOMINATIVO_CLIENTE;
	}

	public String getNUMERO_TELEFONO() {
		return this._NUMERO_TELEFONO;
	}

	public String getPIATTAFORMA_CRM() {
		return this._PIATTAFORMA_CRM;
	}

	public String getPROCESSO() {
		return this._PROCESSO;
	}

	public String getPROTOCOLLO_DMS() {
		return this._PROTOCOLLO_DMS;
	}

	public String getRECAPITO_ALTERNATIVO() {
		return this._RECAPITO_ALTERNATIVO;
	}

	public String getSTATO() {
		return this._STATO;
	}

	public String getSTATO_DN1() {
		return this._STATO_DN1;
	}

	public String getSTATO_DN10() {
		return this._STATO_DN10;
	}

	public String getSTATO_DN2() {
		return this._STATO_DN2;
	}

	public String getSTATO_DN3() {
		return this._STATO_DN3;
	}

	public String getSTATO_DN4() {
		return this._STATO_DN4;
	}

	public String getSTATO_DN5() {
		return this._STATO_DN5;
	}

	public String getSTATO_DN6() {
		return this._STATO_DN6;
	}

	public String getSTATO_DN7() {
		return this._STATO_DN7;
	}

	public String getSTATO_DN8() {
		return this._STATO_DN8;
	}

	public String getSTATO_DN9() {
		return this._STATO_DN9;
	}

	public String getTIMESTAMP() {
		return this._TIMESTAMP;
	}

	/**
	 * Converts the outcome of validate into a boolean. Only ValidationException is caught; a
	 * runtime exception thrown during validation still reaches the caller. For example, if
	 * validate throws because of a failing check, this returns false and the exception, with its
	 * message, is discarded, so call validate directly when the reason for the failure is needed.
	 */
	public boolean isValid() {
		try {
			this.validate();
		} catch (ValidationException vex) {
			// The caught exception is dropped here, which is why isValid cannot report which check
			// failed.
			return false;
		}
		return true;
	}

	/**
	 * Writes this object as XML to out through Castor's static Marshaller.marshal. The Writer is
	 * not closed by this method, so opening and closing it stays with the caller. MarshalException
	 * and ValidationException from Castor pass straight through without being wrapped.
	 */
	public void marshal(Writer out) throws MarshalException,
			ValidationException {
		Marshaller.marshal(this, out);
	}

	/**
	 * Same output as the Writer form but delivered as SAX events to handler, so the result can
	 * feed another SAX consumer without an intermediate string. Unlike the Writer overload, this
	 * one also declares IOException, which callers must handle.
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
			throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	/**
	 * Setters store the argument as given, with no null check, trimming or format check; passing
	 * null simply sets the field back to null, the same state as a new instance.
	 */
	public void setCANALE_VENDITA(String CANALE_VENDITA) {
		this._CANALE_VENDITA = CANALE_VENDITA;
	}

	public void setCAUSALE_KO(String CAUSALE_KO) {
		this._CAUSALE_KO = CAUSALE_KO;
	}

	public void setCAUSALE_RIFIUTO_OLO(String CAUSALE_RIFIUTO_OLO) {
		this._CAUSALE_RIFIUTO_OLO = CAUSALE_RIFIUTO_OLO;
	}

	public void setCAUSALE_RIFIUTO_PITAGORA(String CAUSALE_RIFIUTO_PITAGORA) {
		this._CAUSALE_RIFIUTO_PITAGORA = CAUSALE_RIFIUTO_PITAGORA;
	}

	public void setCODICE_ORDINE(String CODICE_ORDINE) {
		this._CODICE_ORDINE = CODICE_ORDINE;
	}

	public void setCODICE_PROGETTO(String CODICE_PROGETTO) {
		this._CODICE_PROGETTO = CODICE_PROGETTO;
	}

	public void setCOD_CORRELAZIONE(String COD_CORRELAZIONE) {
		this._COD_CORRELAZIONE = COD_CORRELAZIONE;
	}

	public void setCOD_FISCALE_P_IVA(String COD_FISCALE_P_IVA) {
		this._COD_FISCALE_P_IVA = COD_FISCALE_P_IVA;
	}

	public void setCOD_SESSIONE_OLO(String COD_SESSIONE_OLO) {
		this._COD_SESSIONE_OLO = COD_SESSIONE_OLO;
	}

	public void setCOR(String COR) {
		this._COR = COR;
	}

	public void setCOR2(String COR2) {
		this._COR2 = COR2;
	}

	public void setCOR_DUPLICATO(String COR_DUPLICATO) {
		this._COR_DUPLICATO = COR_DUPLICATO;
	}

	public void setCOS(String COS) {
		this._COS = COS;
	}

	public void setCOS2(String COS2) {
		this._COS2 = COS2;
	}

	public void setCOW(String COW) {
		this._COW = COW;
	}

	public void setCOW2(String COW2) {
		this._COW2 = COW2;
	}

	public void setDAC(String DAC) {
		this._DAC = DAC;
	}

	public void setDATA_CHIUSURA_CRM(String DATA_CHIUSURA_CRM) {
		this._DATA_CHIUSURA_CRM = DATA_CHIUSURA_CRM;
	}

	public void setDATA_CREAZIONE_SR(String DATA_CREAZIONE_SR) {
		this._DATA_CREAZIONE_SR = DATA_CREAZIONE_SR;
	}

	public void setDATA_FINE_WAIT(String DATA_FINE_WAIT) {
		this._DATA_FINE_WAIT = DATA_FINE_WAIT;
	}

	public void setDATA_INVIO_OLO(String DATA_INVIO_OLO) {
		this._DATA_INVIO_OLO = DATA_INVIO_OLO;
	}

	public void setDATA_INVIO_PITAGORA(String DATA_INVIO_PITAGORA) {
		this._DATA_INVIO_PITAGORA = DATA_INVIO_PITAGORA;
	}

	public void setDATA_PRIMA_ESIGENZA(String DATA_PRIMA_ESIGENZA) {
		this._DATA_PRIMA_ESIGENZA = DATA_PRIMA_ESIGENZA;
	}

	public void setDATA_REINVIO_OLO(String DATA_REINVIO_OLO) {
		this._DATA_REINVIO_OLO = DATA_REINVIO_OLO;
	}

	public void setDATA_RICEZIONE_KO_OLO(String DATA_RICEZIONE_KO_OLO) {
		this._DATA_RICEZIONE_KO_OLO = DATA_RICEZIONE_KO_OLO;
	}

	public void setDATA_RICEZIONE_KO_PITAGORA(
			String DATA_RICEZIONE_KO_PITAGORA) {
		this._DATA_RICEZIONE_KO_PITAGORA = DATA_RICEZIONE_KO_PITAGORA;
	}

	public void setDATA_RICEZIONE_PIC(String DATA_RICEZIONE_PIC) {
		this._DATA_RICEZIONE_PIC = DATA_RICEZIONE_PIC;
	}

	public void setDATA_RICEZIONE_RICHIESTA(String DATA_RICEZIONE_RICHIESTA) {
		this._DATA_RICEZIONE_RICHIESTA = DATA_RICEZIONE_RICHIESTA;
	}

	public void setDATA_RICEZIONE_TIPOCOM2(String DATA_RICEZIONE_TIPOCOM2) {
		this._DATA_RICEZIONE_TIPOCOM2 = DATA_RICEZIONE_TIPOCOM2;
	}

	public void setDN1(String DN1) {
		this._DN1 = DN1;
	}

	public void setDN10(String DN10) {
		this._DN10 = DN10;
	}

	public void setDN2(String DN2) {
		this._DN2 = DN2;
	}

	public void setDN3(String DN3) {
		this._DN3 = DN3;
	}

	public void setDN4(String DN4) {
		this._DN4 = DN4;
	}

	public void setDN5(String DN5) {
		this._DN5 = DN5;
	}

	public void setDN6(String DN6) {
		this._DN6 = DN6;
	}

	public void setDN7(String DN7) {
		this._DN7 = DN7;
	}

	public void setDN8(String DN8) {
		this._DN8 = DN8;
	}

	public void setDN9(String DN9) {
		this._DN9 = DN9;
	}

	public void setESITO_A375_PITAGORA(String ESITO_A375_PITAGORA) {
		this._ESITO_A375_PITAGORA = ESITO_A375_PITAGORA;
	}

	public void setESITO_DNAGG_A375_1(String ESITO_DNAGG_A375_1) {
		this._ESITO_DNAGG_A375_1 = ESITO_DNAGG_A375_1;
	}

	public void setESITO_DNAGG_A375_10(String ESITO_DNAGG_A375_10) {
		this._ESITO_DNAGG_A375_10 = ESITO_DNAGG_A375_10;
	}

	public void setESITO_DNAGG_A375_2(String ESITO_DNAGG_A375_2) {
		this._ESITO_DNAGG_A375_2 = ESITO_DNAGG_A375_2;
	}

	public void setESITO_DNAGG_A375_3(String ESITO_DNAGG_A375_3) {
		this._ESITO_DNAGG_A375_3 = ESITO_DNAGG_A375_3;
	}

	public void setESITO_DNAGG_A375_4(String ESITO_DNAGG_A375_4) {
		this._ESITO_DNAGG_A375_4 = ESITO_DNAGG_A375_4;
	}

	public void setESITO_DNAGG_A375_5(String ESITO_DNAGG_A375_5) {
		this._ESITO_DNAGG_A375_5 = ESITO_DNAGG_A375_5;
	}

	public void setESITO_DNAGG_A375_6(String ESITO_DNAGG_A375_6) {
		this._ESITO_DNAGG_A375_6 = ESITO_DNAGG_A375_6;
	}

	public void setESITO_DNAGG_A375_7(String ESITO_DNAGG_A375_7) {
		this._ESITO_DNAGG_A375_7 = ESITO_DNAGG_A375_7;
	}

	public void setESITO_DNAGG_A375_8(String ESITO_DNAGG_A375_8) {
		this._ESITO_DNAGG_A375_8 = ESITO_DNAGG_A375_8;
	}

	public void setESITO_DNAGG_A375_9(String ESITO_DNAGG_A375_9) {
		this._ESITO_DNAGG_A375_9 = ESITO_DNAGG_A375_9;
	}

	public void setFLAG_CONSIP(String FLAG_CONSIP) {
		this._FLAG_CONSIP = FLAG_CONSIP;
	}

	public void setFLAG_DICHIARAZIONE(String FLAG_DICHIARAZIONE) {
		this._FLAG_DICHIARAZIONE = FLAG_DICHIARAZIONE;
	}

	public void setFLAG_DICHIARAZIONE_A375(String FLAG_DICHIARAZIONE_A375) {
		this._FLAG_DICHIARAZIONE_A375 = FLAG_DICHIARAZIONE_A375;
	}

	public void setFLAG_GNR(String FLAG_GNR) {
		this._FLAG_GNR = FLAG_GNR;
	}

	public void setFLAG_SKY(String FLAG_SKY) {
		this._FLAG_SKY = FLAG_SKY;
	}

	public void setID_ESIGENZA(String ID_ESIGENZA) {
		this._ID_ESIGENZA = ID_ESIGENZA;
	}

	public void setID_PADRE(String ID_PADRE) {
		this._ID_PADRE = ID_PADRE;
	}

	public void setMARCAGGIO(String MARCAGGIO) {
		this._MARCAGGIO = MARCAGGIO;
	}

	public void setMODULO_CC(String MODULO_CC) {
		this._MODULO_CC = MODULO_CC;
	}

	public void setMODULO_PARTNER(String MODULO_PARTNER) {
		this._MODULO_PARTNER = MODULO_PARTNER;
	}

	public void setNOME_FILE_OLO(String NOME_FILE_OLO) {
		this._NOME_FILE_OLO = NOME_FILE_OLO;
	}

	public void setNOME_FILE_PITAGORA(String NOME_FILE_PITAGORA) {
		this._NOME_FILE_PITAGORA = NOME_FILE_PITAGORA;
	}

	public void setNOMINATIVO_CLIENTE(String NOMINATIVO_CLIENTE) {
		this._NOMINATIVO_CLIENTE = NOMINATIVO_CLIENTE;
	}

	public void setNUMERO_TELEFONO(String NUMERO_TELEFONO) {
		this._NUMERO_TELEFONO = NUMERO_TELEFONO;
	}

	public void setPIATTAFORMA_CRM(String PIATTAFORMA_CRM) {
		this._PIATTAFORMA_CRM = PIATTAFORMA_CRM;
	}

	public void setPROCESSO(String PROCESSO) {
		this._PROCESSO = PROCESSO;
	}

	public void setPROTOCOLLO_DMS(String PROTOCOLLO_DMS) {
		this._PROTOCOLLO_DMS = PROTOCOLLO_DMS;
	}

	public void setRECAPITO_ALTERNATIVO(String RECAPITO_ALTERNATIVO) {
		this._RECAPITO_ALTERNATIVO = RECAPITO_ALTERNATIVO;
	}

	public void setSTATO(String STATO) {
		this._STATO = STATO;
	}

	public void setSTATO_DN1(String STATO_DN1) {
		this._STATO_DN1 = STATO_DN1;
	}

	public void setSTATO_DN10(String STATO_DN10) {
		this._STATO_DN10 = STATO_DN10;
	}

	public void setSTATO_DN2(String STATO_DN2) {
		this._STATO_DN2 = STATO_DN2;
	}

	public void setSTATO_DN3(String STATO_DN3) {
		this._STATO_DN3 = STATO_DN3;
	}

	public void setSTATO_DN4(String STATO_DN4) {
		this._STATO_DN4 = STATO_DN4;
	}

	public void setSTATO_DN5(String STATO_DN5) {
		this._STATO_DN5 = STATO_DN5;
	}

	public void setSTATO_DN6(String STATO_DN6) {
		this._STATO_DN6 = STATO_DN6;
	}

	public void setSTATO_DN7(String STATO_DN7) {
		this._STATO_DN7 = STATO_DN7;
	}

	public void setSTATO_DN8(String STATO_DN8) {
		this._STATO_DN8 = STATO_DN8;
	}

	public void setSTATO_DN9(String STATO_DN9) {
		this._STATO_DN9 = STATO_DN9;
	}

	public void setTIMESTAMP(String TIMESTAMP) {
		this._TIMESTAMP = TIMESTAMP;
	}

	/**
	 * Static factory: Castor reads XML from reader and builds a new instance of this class, which
	 * is cast from the Object that Unmarshaller.unmarshal returns. Malformed or unmappable input
	 * surfaces as MarshalException, and ValidationException passes through from Castor. The reader
	 * is not closed here; the caller keeps ownership of it.
	 */
	public static NOT_PASS_STATO_TYPE unmarshal(Reader reader)
			throws MarshalException, ValidationException {
		return (NOT_PASS_STATO_TYPE) Unmarshaller.unmarshal(
				NOT_PASS_STATO_TYPE.class, reader);
	}

	/**
	 * Runs a Castor Validator over this object and returns normally when all checks pass, throwing
	 * ValidationException otherwise. isValid depends on exactly this contract, so changing the
	 * exception type here would change what isValid catches.
	 */
	public void validate() throws ValidationException {
		// A fresh Validator is built on each call, so no state carries over from one validation to
		// the next and concurrent calls on different instances share nothing.
		Validator validator = new Validator();
		validator.validate(this);
	}

}
