/*
 * Acknowledgement bean with a code and a description string; the setters store whatever they
 * receive, and both fields are null until set.
 */
package com.tim.now.xsd.rispostaverificaesitofase2;

import java.io.Serializable;

public class RispostaVerificaEsitoFase2_Ack implements Serializable {

	private String codice;
	private String descrizione;

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

}
