/*
 * Flat serializable holder for a RichiestaAttivazione request: each of its fifty-four fields is a
 * String with a plain getter and setter, and RichiestaAttivazioneResponse's COD_RISPOSTA and
 * DESC_RISPOSTA answer it. No setter validates, trims or links fields, so any combination can be
 * built, including one with every field null. Repeated data is modelled as numbered fields rather
 * than arrays: COW, COR and COS have a second set with the suffix 2, and DN1 to DN10 are separate
 * fields, with a STATO_DN field for each of DN2 to DN10 but none for DN1.
 */
package dbcfx.soa.wirelinenumberportabilitymgmt.x20160229;

import java.io.Serializable;

public class RichiestaAttivazioneRequest implements Serializable {

	/**
	 * ORDER_ITEM_ID also appears in EsitoFrodiRequest and EsitoPrenotificaUscitaRequest; here too
	 * it is a plain String with no check of its content.
	 */
	private String ORDER_ITEM_ID;
	private String TIPO_EVENTO;
	private String TIPO_CHIAMATA;
	private String ID_ESIGENZA;
	private String ID_SOLUTION;
	private String ID_OL;
	private String CODICE_OL;
	private String CODICE_PROGETTO;
	private String CANALE_PROVENIENZA;
	private String PIATTAFORMA_PROVENIENZA;
	/**
	 * Held as text; nothing in this class parses it, so any format the caller supplies is passed
	 * on unchanged.
	 */
	private String DATA_OPERAZIONE;
	/**
	 * Both this and ROUTING_NUMBER are Strings, so leading zeros and a leading plus sign are kept,
	 * which a numeric type would lose.
	 */
	private String NUMERO_TELEFONO;
	private String ROUTING_NUMBER;
	/**
	 * COW, COR and COS form one group, and COW2, COR2 and COS2 a second; each of the six is set
	 * independently, so a partly filled group is not rejected.
	 */
	private String COW;
	private String COR;
	private String COS;
	private String COW2;
	private String COR2;
	private String COS2;
	/**
	 * DAC, DET and SLA are separate strings with no relation enforced between them.
	 */
	private String DAC;
	private String DET;
	private String SLA;
	/**
	 * Stored verbatim; toString is not overridden, so printing the object shows only the class
	 * name and hash, not these values.
	 */
	private String NOMINATIVO_CLIENTE;
	private String CODICE_FISCALE_PARTIVA_IVA;
	private String RECAPITO_ALTERNATIVO;
	private String COD_CANALE_VENDITA;
	private String COD_MARCAGGIO_CLIENTE;
	private String CAUSALE_RIFIUTO;
	private String TIPO_DISDETTA;
	/**
	 * The FLAG_ fields are Strings rather than booleans, so they can hold null or any text; an
	 * unset flag is null, not false, and a caller testing one must compare strings.
	 */
	private String FLAG_CONSIP;
	private String FLAG_DICHIARAZIONE;
	private String FLAG_GNR;
	private String FLAG_NAKED;
	private String FLAG_SKY;
	private String FLAG_VERTICALIZZATO;
	/**
	 * DN1 has no STATO_DN1 partner, unlike DN2 through DN10, so code that walks DN1 to DN10 by
	 * index must treat index 1 apart, because there is no status to read for it.
	 */
	private String DN1;
	/**
	 * Each DNn from 2 to 10 sits next to its STATO_DNn, but the pairing is by name only: setting
	 * one never sets or clears the other.
	 */
	private String DN2;
	private String STATO_DN2;
	private String DN3;
	private String STATO_DN3;
	private String DN4;
	private String STATO_DN4;
	private String DN5;
	private String STATO_DN5;
	private String DN6;
	private String STATO_DN6;
	private String DN7;
	private String STATO_DN7;
	private String DN8;
	private String STATO_DN8;
	private String DN9;
	private String STATO_DN9;
	/**
	 * Ten slots is the fixed maximum: with no array or list, an eleventh number cannot be stored
	 * without adding fields and accessors.
	 */
	private String DN10;
	private String STATO_DN10;

	/**
	 * Accessors follow field order; each getter returns the stored reference and each setter
	 * overwrites it, and passing null clears a field.
	 */
	public String getORDER_ITEM_ID() {
		return ORDER_ITEM_ID;
	}

	public void setORDER_ITEM_ID(String ORDER_ITEM_ID) {
		this.ORDER_ITEM_ID = ORDER_ITEM_ID;
	}

	public String getTIPO_EVENTO() {
		return TIPO_EVENTO;
	}

	public void setTIPO_EVENTO(String TIPO_EVENTO) {
		this.TIPO_EVENTO = TIPO_EVENTO;
	}

	public String getTIPO_CHIAMATA() {
		return TIPO_CHIAMATA;
	}

	public void setTIPO_CHIAMATA(String TIPO_CHIAMATA) {
		this.TIPO_CHIAMATA = TIPO_CHIAMATA;
	}

	public String getID_ESIGENZA() {
		return ID_ESIGENZA;
	}

	public void setID_ESIGENZA(String ID_ESIGENZA) {
		this.ID_ESIGENZA = ID_ESIGENZA;
	}

	public String getID_SOLUTION() {
		return ID_SOLUTION;
	}

	public void setID_SOLUTION(String ID_SOLUTION) {
		this.ID_SOLUTION = ID_SOLUTION;
	}

	/**
	 * The first two letters of names such as ID_OL are capitals, so JavaBeans introspection keeps
	 * the property name exactly as ID_OL rather than lower-casing it; the same holds for every
	 * accessor in this class.
	 */
	public String getID_OL() {
		return ID_OL;
	}

	public void setID_OL(String ID_OL) {
		this.ID_OL = ID_OL;
	}

	public String getCODICE_OL() {
		return CODICE_OL;
	}

	public void setCODICE_OL(String CODICE_OL) {
		this.CODICE_OL = CODICE_OL;
	}

	public String getCODICE_PROGETTO() {
		return CODICE_PROGETTO;
	}

	public void setCODICE_PROGETTO(String CODICE_PROGETTO) {
		this.CODICE_PROGETTO = CODICE_PROGETTO;
	}

	public String getCANALE_PROVENIENZA() {
		return CANALE_PROVENIENZA;
	}

	public void setCANALE_PROVENIENZA(String CANALE_PROVENIENZA) {
		this.CANALE_PROVENIENZA = CANALE_PROVENIENZA;
	}

	public String getPIATTAFORMA_PROVENIENZA() {
		return PIATTAFORMA_PROVENIENZA;
	}

	public void setPIATTAFORMA_PROVENIENZA(String PIATTAFORMA_PROVENIENZA) {
		this.PIATTAFORMA_PROVENIENZA = PIATTAFORMA_PROVENIENZA;
	}

	public String getDATA_OPERAZIONE() {
		return DATA_OPERAZIONE;
	}

	public void setDATA_OPERAZIONE(String DATA_OPERAZIONE) {
		this.DATA_OPERAZIONE = DATA_OPERAZIONE;
	}

	public String getNUMERO_TELEFONO() {
		return NUMERO_TELEFONO;
	}

	public void setNUMERO_TELEFONO(String NUMERO_TELEFONO) {
		this.NUMERO_TELEFONO = NUMERO_TELEFONO;
	}

	public String getROUTING_NUMBER() {
		return ROUTING_NUMBER;
	}

	public void setROUTING_NUMBER(String ROUTING_NUMBER) {
		this.ROUTING_NUMBER = ROUTING_NUMBER;
	}

	public String getCOW() {
		return COW;
	}

	public void setCOW(String COW) {
		this.COW = COW;
	}

	public String getCOR() {
		return COR;
	}

	public void setCOR(String COR) {
		this.COR = COR;
	}

	public String getCOS() {
		return COS;
	}

	public void setCOS(String COS) {
		this.COS = COS;
	}

	public String getCOW2() {
		return COW2;
	}

	public void setCOW2(String COW2) {
		this.COW2 = COW2;
	}

	public String getCOR2() {
		return COR2;
	}

	public void setCOR2(String COR2) {
		this.COR2 = COR2;
	}

	public String getCOS2() {
		return COS2;
	}

	public void setCOS2(String COS2) {
		this.COS2 = COS2;
	}

	public String getDAC() {
		return DAC;
	}

	public void setDAC(String DAC) {
		this.DAC = DAC;
	}

	public String getDET() {
		return DET;
	}

	public void setDET(String DET) {
		this.DET = DET;
	}

	public String getSLA() {
		return SLA;
	}

	public void setSLA(String SLA) {
		this.SLA = SLA;
	}

	public String getNOMINATIVO_CLIENTE() {
		return NOMINATIVO_CLIENTE;
	}

	public void setNOMINATIVO_CLIENTE(String NOMINATIVO_CLIENTE) {
		this.NOMINATIVO_CLIENTE = NOMINATIVO_CLIENTE;
	}

	public String getCODICE_FISCALE_PARTIVA_IVA() {
		return CODICE_FISCALE_PARTIVA_IVA;
	}

	/**
	 * Stores the argument exactly as passed, including any spaces or lower-case letters; this
	 * setter does no normalization.
	 */
	public void setCODICE_FISCALE_PARTIVA_IVA(String CODICE_FISCALE_PARTIVA_IVA) {
		this.CODICE_FISCALE_PARTIVA_IVA = CODICE_FISCALE_PARTIVA_IVA;
	}

	public String getRECAPITO_ALTERNATIVO() {
		return RECAPITO_ALTERNATIVO;
	}

	public void setRECAPITO_ALTERNATIVO(String RECAPITO_ALTERNATIVO) {
		this.RECAPITO_ALTERNATIVO = RECAPITO_ALTERNATIVO;
	}

	public String getCOD_CANALE_VENDITA() {
		return COD_CANALE_VENDITA;
	}

	public void setCOD_CANALE_VENDITA(String COD_CANALE_VENDITA) {
		this.COD_CANALE_VENDITA = COD_CANALE_VENDITA;
	}

	public String getCOD_MARCAGGIO_CLIENTE() {
		return COD_MARCAGGIO_CLIENTE;
	}

	public void setCOD_MARCAGGIO_CLIENTE(String COD_MARCAGGIO_CLIENTE) {
		this.COD_MARCAGGIO_CLIENTE = COD_MARCAGGIO_CLIENTE;
	}

	public String getCAUSALE_RIFIUTO() {
		return CAUSALE_RIFIUTO;
	}

	public void setCAUSALE_RIFIUTO(String CAUSALE_RIFIUTO) {
		this.CAUSALE_RIFIUTO = CAUSALE_RIFIUTO;
	}

	public String getTIPO_DISDETTA() {
		return TIPO_DISDETTA;
	}

	public void setTIPO_DISDETTA(String TIPO_DISDETTA) {
		this.TIPO_DISDETTA = TIPO_DISDETTA;
	}

	/**
	 * Flags pass through as text; the setter stores its argument unchanged, so Y, y and true are
	 * three distinct values to anything that reads them.
	 */
	public String getFLAG_CONSIP() {
		return FLAG_CONSIP;
	}

	public void setFLAG_CONSIP(String FLAG_CONSIP) {
		this.FLAG_CONSIP = FLAG_CONSIP;
	}

	public String getFLAG_DICHIARAZIONE() {
		return FLAG_DICHIARAZIONE;
	}

	public void setFLAG_DICHIARAZIONE(String FLAG_DICHIARAZIONE) {
		this.FLAG_DICHIARAZIONE = FLAG_DICHIARAZIONE;
	}

	public String getFLAG_GNR() {
		return FLAG_GNR;
	}

	public void setFLAG_GNR(String FLAG_GNR) {
		this.FLAG_GNR = FLAG_GNR;
	}

	public String getFLAG_NAKED() {
		return FLAG_NAKED;
	}

	public void setFLAG_NAKED(String FLAG_NAKED) {
		this.FLAG_NAKED = FLAG_NAKED;
	}

	public String getFLAG_SKY() {
		return FLAG_SKY;
	}

	public void setFLAG_SKY(String FLAG_SKY) {
		this.FLAG_SKY = FLAG_SKY;
	}

	public String getFLAG_VERTICALIZZATO() {
		return FLAG_VERTICALIZZATO;
	}

	public void setFLAG_VERTICALIZZATO(String FLAG_VERTICALIZZATO) {
		this.FLAG_VERTICALIZZATO = FLAG_VERTICALIZZATO;
	}

	public String getDN1() {
		return DN1;
	}

	public void setDN1(String DN1) {
		this.DN1 = DN1;
	}

	public String getDN2() {
		return DN2;
	}

	public void setDN2(String DN2) {
		this.DN2 = DN2;
	}

	public String getSTATO_DN2() {
		return STATO_DN2;
	}

	public void setSTATO_DN2(String STATO_DN2) {
		this.STATO_DN2 = STATO_DN2;
	}

	public String getDN3() {
		return DN3;
	}

	public void setDN3(String DN3) {
		this.DN3 = DN3;
	}

	public String getSTATO_DN3() {
		return STATO_DN3;
	}

	public void setSTATO_DN3(String STATO_DN3) {
		this.STATO_DN3 = STATO_DN3;
	}

	public String getDN4() {
		return DN4;
	}

	public void setDN4(String DN4) {
		this.DN4 = DN4;
	}

	public String getSTATO_DN4() {
		return STATO_DN4;
	}

	public void setSTATO_DN4(String STATO_DN4) {
		this.STATO_DN4 = STATO_DN4;
	}

	public String getDN5() {
		return DN5;
	}

	public void setDN5(String DN5) {
		this.DN5 = DN5;
	}

	public String getSTATO_DN5() {
		return STATO_DN5;
	}

	public void setSTATO_DN5(String STATO_DN5) {
		this.STATO_DN5 = STATO_DN5;
	}

	public String getDN6() {
		return DN6;
	}

	public void setDN6(String DN6) {
		this.DN6 = DN6;
	}

	public String getSTATO_DN6() {
		return STATO_DN6;
	}

	public void setSTATO_DN6(String STATO_DN6) {
		this.STATO_DN6 = STATO_DN6;
	}

	public String getDN7() {
		return DN7;
	}

	public void setDN7(String DN7) {
		this.DN7 = DN7;
	}

	public String getSTATO_DN7() {
		return STATO_DN7;
	}

	public void setSTATO_DN7(String STATO_DN7) {
		this.STATO_DN7 = STATO_DN7;
	}

	public String getDN8() {
		return DN8;
	}

	public void setDN8(String DN8) {
		this.DN8 = DN8;
	}

	public String getSTATO_DN8() {
		return STATO_DN8;
	}

	public void setSTATO_DN8(String STATO_DN8) {
		this.STATO_DN8 = STATO_DN8;
	}

	public String getDN9() {
		return DN9;
	}

	public void setDN9(String DN9) {
		this.DN9 = DN9;
	}

	public String getSTATO_DN9() {
		return STATO_DN9;
	}

	public void setSTATO_DN9(String STATO_DN9) {
		this.STATO_DN9 = STATO_DN9;
	}

	public String getDN10() {
		return DN10;
	}

	/**
	 * Each slot is a named field, so adding a DN11 takes a new field pair and four new accessors.
	 */
	public void setDN10(String DN10) {
		this.DN10 = DN10;
	}

	public String getSTATO_DN10() {
		return STATO_DN10;
	}

	public void setSTATO_DN10(String STATO_DN10) {
		this.STATO_DN10 = STATO_DN10;
	}

}
