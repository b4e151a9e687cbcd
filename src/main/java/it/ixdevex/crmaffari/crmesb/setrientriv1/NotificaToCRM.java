/*
 * Serializable bean of ten independent String fields with one getter and one setter each; no field
 * is checked, derived from another or required, and each starts null.
 */
package it.ixdevex.crmaffari.crmesb.setrientriv1;

import java.io.Serializable;

public class NotificaToCRM implements Serializable {

	/**
	 * Bean introspection keeps these names unchanged as property names because each begins with
	 * two capitals, e.g. getTIPO_EVENTO yields the property TIPO_EVENTO, so renaming a field's
	 * accessors renames the property that introspection sees.
	 */
	private String ID_ESIGENZA;
	private String TIPO_EVENTO;
	private String TIPO_CHIAMATA;
	private String ID_SOLUTION;
	private String CANALE_PROVENIENZA;
	private String ESITO;
	private String CAUSALE;
	private String DAC;
	/**
	 * Both date fields are plain Strings: no format is parsed or enforced here, so any text, empty
	 * or null, is accepted and returned unchanged.
	 */
	private String DATA_OPERAZIONE;
	private String DATA_TRANSIZIONE;

	public String getID_ESIGENZA() {
		return ID_ESIGENZA;
	}

	public void setID_ESIGENZA(String ID_ESIGENZA) {
		this.ID_ESIGENZA = ID_ESIGENZA;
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

	public String getID_SOLUTION() {
		return ID_SOLUTION;
	}

	public void setID_SOLUTION(String ID_SOLUTION) {
		this.ID_SOLUTION = ID_SOLUTION;
	}

	public String getCANALE_PROVENIENZA() {
		return CANALE_PROVENIENZA;
	}

	public void setCANALE_PROVENIENZA(String CANALE_PROVENIENZA) {
		this.CANALE_PROVENIENZA = CANALE_PROVENIENZA;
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

	public String getDAC() {
		return DAC;
	}

	public void setDAC(String DAC) {
		this.DAC = DAC;
	}

	public String getDATA_OPERAZIONE() {
		return DATA_OPERAZIONE;
	}

	public void setDATA_OPERAZIONE(String DATA_OPERAZIONE) {
		this.DATA_OPERAZIONE = DATA_OPERAZIONE;
	}

	public String getDATA_TRANSIZIONE() {
		return DATA_TRANSIZIONE;
	}

	public void setDATA_TRANSIZIONE(String DATA_TRANSIZIONE) {
		this.DATA_TRANSIZIONE = DATA_TRANSIZIONE;
	}

}
