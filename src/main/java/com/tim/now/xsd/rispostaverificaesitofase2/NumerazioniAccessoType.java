/*
 * Bean pairing an access DN string with its DirezionalitaType; the request carries an array of
 * these, and both fields stay null until set.
 */
package com.tim.now.xsd.rispostaverificaesitofase2;

import java.io.Serializable;

public class NumerazioniAccessoType implements Serializable {

	private String DN;
	private DirezionalitaType direzionalita;

	public String getDN() {
		return DN;
	}

	public void setDN(String DN) {
		this.DN = DN;
	}

	public DirezionalitaType getDirezionalita() {
		return direzionalita;
	}

	public void setDirezionalita(DirezionalitaType direzionalita) {
		this.direzionalita = direzionalita;
	}

}
