/*
 * Serializable bean of thirteen string fields set and read one by one with no checks; a new
 * instance has every field null. DN0 to DN7 are separate fields, not a list, so a caller reading
 * all eight must call each getter.
 */
package noNamespace;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming a field changes it and stops earlier serialized instances from being read.
 */
public class EsitoVerificaCS implements Serializable {

	private String CODICE_SESSIONE;
	private String ESITO;
	private String CAUSALE;
	private String ADSL;
	private String RADICALE_GNR;
	private String DN0;
	private String DN1;
	private String DN2;
	private String DN3;
	private String DN4;
	private String DN5;
	private String DN6;
	private String DN7;

	/**
	 * Bean introspection keeps names whose first two letters are capitals, so this pair forms
	 * property CODICE_SESSIONE.
	 */
	public String getCODICE_SESSIONE() {
		return CODICE_SESSIONE;
	}

	public void setCODICE_SESSIONE(String CODICE_SESSIONE) {
		this.CODICE_SESSIONE = CODICE_SESSIONE;
	}

	public String getESITO() {
		return ESITO;
	}

	public void setESITO(String ESITO) {
		this.ESITO = ESITO;
	}

	public String getCAUSALE() {
		return CAUSALE;
	}

	public void setCAUSALE(String CAUSALE) {
		this.CAUSALE = CAUSALE;
	}

	public String getADSL() {
		return ADSL;
	}

	public void setADSL(String ADSL) {
		this.ADSL = ADSL;
	}

	public String getRADICALE_GNR() {
		return RADICALE_GNR;
	}

	public void setRADICALE_GNR(String RADICALE_GNR) {
		this.RADICALE_GNR = RADICALE_GNR;
	}

	public String getDN0() {
		return DN0;
	}

	public void setDN0(String DN0) {
		this.DN0 = DN0;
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

	public String getDN3() {
		return DN3;
	}

	public void setDN3(String DN3) {
		this.DN3 = DN3;
	}

	public String getDN4() {
		return DN4;
	}

	public void setDN4(String DN4) {
		this.DN4 = DN4;
	}

	public String getDN5() {
		return DN5;
	}

	public void setDN5(String DN5) {
		this.DN5 = DN5;
	}

	public String getDN6() {
		return DN6;
	}

	public void setDN6(String DN6) {
		this.DN6 = DN6;
	}

	public String getDN7() {
		return DN7;
	}

	public void setDN7(String DN7) {
		this.DN7 = DN7;
	}

}
