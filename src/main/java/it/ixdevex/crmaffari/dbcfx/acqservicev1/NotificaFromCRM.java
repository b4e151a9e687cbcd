/*
 * Carries one notification record as thirty-seven String fields, each exposed through a
 * getter/setter pair that stores or returns the reference unchanged, with no validation, trimming
 * or defaults. A caller builds it with the no-arg constructor and fills only the fields it needs,
 * and the rest stay null. There is no shared state and no required call order, and Java's default
 * serialization writes every field as it is.
 */
package it.ixdevex.crmaffari.dbcfx.acqservicev1;

import java.io.Serializable;

public class NotificaFromCRM implements Serializable  {

    /**
     * Each field name lowercases only the first letter of an otherwise upper-case name, so field
     * names never match the property names derived from the accessors. Tools that bind by field
     * and tools that bind by getter therefore see different keys.
     */
    private String iD_ESIGENZA;
	private String iD_SOLUTION;
	private String tIPO_CHIAMATA;
	private String tIPO_EVENTO;
	private String pIATTAFORMA_PROVENIENZA;
	private String cANALE_PROVENIENZA;
	private String nUMERO_TELEFONO;
	private String cOR;
	private String cOW;
	private String cOS;
	private String nOMINATIVO_CLIENTE;
	private String cODICE_FISCALE_PARTIVA_IVA;
	private String rECAPITO_ALTERNATIVO;
	private String sLA;
	private String dAC;
	private String dET;
	/**
	 * cOW2, cOR2 and cOS2 are separate slots from cOW, cOR and cOS, and nothing copies or links
	 * them, so setting one leaves its counterpart unchanged.
	 */
	private String cOW2;
	private String cOR2;
	private String cOS2;
	/**
	 * dN1 through dN10 are ten independent fields rather than a list, so code that walks them must
	 * call each accessor by name, and adding an eleventh needs a new field, getter and setter.
	 */
	private String dN1;
	private String dN2;
	private String dN3;
	private String dN4;
	private String dN5;
	private String dN6;
	private String dN7;
	private String dN8;
	private String dN9;
	private String dN10;
	private String cAUSALE_RIFIUTO;
	private String dATA_OPERAZIONE;
	private String cOD_CORRELAZIONE;
	/**
	 * This count is stored as text and never parsed here, so "" or "abc" are kept as given. A
	 * caller doing arithmetic must convert it first: Integer.parseInt("3") gives 3, while "abc"
	 * throws NumberFormatException in the caller.
	 */
	private String nUM_TOT_RICHIESTE;
	private String cOD_MARCAGGIO_CLIENTE;
	private String cOD_CANALE_VENDITA;
	/**
	 * A flag held as a String accepts null, an empty string or any text, and the class does not
	 * map it to a boolean.
	 */
	private String fLAG_DICHIARAZIONE;
	private String tIPO_DISDETTA;
	
	/**
	 * Leaves all thirty-seven fields null. Keep this constructor if others are added, because Java
	 * then stops supplying a default no-arg one.
	 */
	public NotificaFromCRM() {
		
	}

	/**
	 * Introspection keeps a name whose first two letters are capitals, so getID_ESIGENZA yields
	 * the property ID_ESIGENZA, getCOR yields COR and getDN10 yields DN10.
	 */
	public String getID_ESIGENZA() {
		return iD_ESIGENZA;
	}

	public void setID_ESIGENZA(String iD_ESIGENZA) {
		this.iD_ESIGENZA = iD_ESIGENZA;
	}

	public String getID_SOLUTION() {
		return iD_SOLUTION;
	}

	public void setID_SOLUTION(String iD_SOLUTION) {
		this.iD_SOLUTION = iD_SOLUTION;
	}

	public String getTIPO_CHIAMATA() {
		return tIPO_CHIAMATA;
	}

	public void setTIPO_CHIAMATA(String tIPO_CHIAMATA) {
		this.tIPO_CHIAMATA = tIPO_CHIAMATA;
	}

	public String getTIPO_EVENTO() {
		return tIPO_EVENTO;
	}

	public void setTIPO_EVENTO(String tIPO_EVENTO) {
		this.tIPO_EVENTO = tIPO_EVENTO;
	}

	public String getPIATTAFORMA_PROVENIENZA() {
		return pIATTAFORMA_PROVENIENZA;
	}

	public void setPIATTAFORMA_PROVENIENZA(String pIATTAFORMA_PROVENIENZA) {
		this.pIATTAFORMA_PROVENIENZA = pIATTAFORMA_PROVENIENZA;
	}

	public String getCANALE_PROVENIENZA() {
		return cANALE_PROVENIENZA;
	}

	public void setCANALE_PROVENIENZA(String cANALE_PROVENIENZA) {
		this.cANALE_PROVENIENZA = cANALE_PROVENIENZA;
	}

	public String getNUMERO_TELEFONO() {
		return nUMERO_TELEFONO;
	}

	public void setNUMERO_TELEFONO(String nUMERO_TELEFONO) {
		this.nUMERO_TELEFONO = nUMERO_TELEFONO;
	}

	public String getCOR() {
		return cOR;
	}

	public void setCOR(String cOR) {
		this.cOR = cOR;
	}

	public String getCOW() {
		return cOW;
	}

	public void setCOW(String cOW) {
		this.cOW = cOW;
	}

	public String getCOS() {
		return cOS;
	}

	public void setCOS(String cOS) {
		this.cOS = cOS;
	}

	public String getNOMINATIVO_CLIENTE() {
		return nOMINATIVO_CLIENTE;
	}

	public void setNOMINATIVO_CLIENTE(String nOMINATIVO_CLIENTE) {
		this.nOMINATIVO_CLIENTE = nOMINATIVO_CLIENTE;
	}

	public String getCODICE_FISCALE_PARTIVA_IVA() {
		return cODICE_FISCALE_PARTIVA_IVA;
	}

	public void setCODICE_FISCALE_PARTIVA_IVA(String cODICE_FISCALE_PARTIVA_IVA) {
		this.cODICE_FISCALE_PARTIVA_IVA = cODICE_FISCALE_PARTIVA_IVA;
	}

	public String getRECAPITO_ALTERNATIVO() {
		return rECAPITO_ALTERNATIVO;
	}

	public void setRECAPITO_ALTERNATIVO(String rECAPITO_ALTERNATIVO) {
		this.rECAPITO_ALTERNATIVO = rECAPITO_ALTERNATIVO;
	}

	public String getSLA() {
		return sLA;
	}

	public void setSLA(String sLA) {
		this.sLA = sLA;
	}

	public String getDAC() {
		return dAC;
	}

	public void setDAC(String dAC) {
		this.dAC = dAC;
	}

	public String getDET() {
		return dET;
	}

	public void setDET(String dET) {
		this.dET = dET;
	}

	public String getCOW2() {
		return cOW2;
	}

	public void setCOW2(String cOW2) {
		this.cOW2 = cOW2;
	}

	public String getCOR2() {
		return cOR2;
	}

	public void setCOR2(String cOR2) {
		this.cOR2 = cOR2;
	}

	public String getCOS2() {
		return cOS2;
	}

	public void setCOS2(String cOS2) {
		this.cOS2 = cOS2;
	}

	public String getDN1() {
		return dN1;
	}

	public void setDN1(String dN1) {
		this.dN1 = dN1;
	}

	public String getDN2() {
		return dN2;
	}

	public void setDN2(String dN2) {
		this.dN2 = dN2;
	}

	public String getDN3() {
		return dN3;
	}

	public void setDN3(String dN3) {
		this.dN3 = dN3;
	}

	public String getDN4() {
		return dN4;
	}

	public void setDN4(String dN4) {
		this.dN4 = dN4;
	}

	public String getDN5() {
		return dN5;
	}

	public void setDN5(String dN5) {
		this.dN5 = dN5;
	}

	public String getDN6() {
		return dN6;
	}

	public void setDN6(String dN6) {
		this.dN6 = dN6;
	}

	public String getDN7() {
		return dN7;
	}

	public void setDN7(String dN7) {
		this.dN7 = dN7;
	}

	public String getDN8() {
		return dN8;
	}

	public void setDN8(String dN8) {
		this.dN8 = dN8;
	}

	public String getDN9() {
		return dN9;
	}

	public void setDN9(String dN9) {
		this.dN9 = dN9;
	}

	public String getDN10() {
		return dN10;
	}

	public void setDN10(String dN10) {
		this.dN10 = dN10;
	}

	public String getCAUSALE_RIFIUTO() {
		return cAUSALE_RIFIUTO;
	}

	public void setCAUSALE_RIFIUTO(String cAUSALE_RIFIUTO) {
		this.cAUSALE_RIFIUTO = cAUSALE_RIFIUTO;
	}

	public String getDATA_OPERAZIONE() {
		return dATA_OPERAZIONE;
	}

	public void setDATA_OPERAZIONE(String dATA_OPERAZIONE) {
		this.dATA_OPERAZIONE = dATA_OPERAZIONE;
	}

	public String getCOD_CORRELAZIONE() {
		return cOD_CORRELAZIONE;
	}

	public void setCOD_CORRELAZIONE(String cOD_CORRELAZIONE) {
		this.cOD_CORRELAZIONE = cOD_CORRELAZIONE;
	}

	public String getNUM_TOT_RICHIESTE() {
		return nUM_TOT_RICHIESTE;
	}

	public void setNUM_TOT_RICHIESTE(String nUM_TOT_RICHIESTE) {
		this.nUM_TOT_RICHIESTE = nUM_TOT_RICHIESTE;
	}

	public String getCOD_MARCAGGIO_CLIENTE() {
		return cOD_MARCAGGIO_CLIENTE;
	}

	public void setCOD_MARCAGGIO_CLIENTE(String cOD_MARCAGGIO_CLIENTE) {
		this.cOD_MARCAGGIO_CLIENTE = cOD_MARCAGGIO_CLIENTE;
	}

	public String getCOD_CANALE_VENDITA() {
		return cOD_CANALE_VENDITA;
	}

	public void setCOD_CANALE_VENDITA(String cOD_CANALE_VENDITA) {
		this.cOD_CANALE_VENDITA = cOD_CANALE_VENDITA;
	}

	public String getFLAG_DICHIARAZIONE() {
		return fLAG_DICHIARAZIONE;
	}

	public void setFLAG_DICHIARAZIONE(String fLAG_DICHIARAZIONE) {
		this.fLAG_DICHIARAZIONE = fLAG_DICHIARAZIONE;
	}

	public String getTIPO_DISDETTA() {
		return tIPO_DISDETTA;
	}

	/**
	 * Like every setter here, it stores the given reference as is, so passing null clears the
	 * field.
	 */
	public void setTIPO_DISDETTA(String tIPO_DISDETTA) {
		this.tIPO_DISDETTA = tIPO_DISDETTA;
	}
	
}
