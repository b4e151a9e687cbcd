/*
 * Serializable bean of four independent string fields with no checks; every getter returns null
 * until its setter runs.
 */
package noNamespace;

import java.io.Serializable;

public class VerificaCS implements Serializable {

	private String CODICE_SESSIONE;
	private String COW;
	private String COS;
	private String TIPO_CHIAMATA;

	/**
	 * As the first two letters are capitals, introspection names this property CODICE_SESSIONE,
	 * not cODICE_SESSIONE.
	 */
	public String getCODICE_SESSIONE() {
		return CODICE_SESSIONE;
	}

	public void setCODICE_SESSIONE(String CODICE_SESSIONE) {
		this.CODICE_SESSIONE = CODICE_SESSIONE;
	}

	public String getCOW() {
		return COW;
	}

	public void setCOW(String COW) {
		this.COW = COW;
	}

	public String getCOS() {
		return COS;
	}

	public void setCOS(String COS) {
		this.COS = COS;
	}

	public String getTIPO_CHIAMATA() {
		return TIPO_CHIAMATA;
	}

	public void setTIPO_CHIAMATA(String TIPO_CHIAMATA) {
		this.TIPO_CHIAMATA = TIPO_CHIAMATA;
	}

}
