/*
 * Response entry pairing one DN string with a SistemaDiCompetenza value; RispostaType carries an
 * array of these, and both fields stay null until set.
 */
package com.tim.now.wsdl.verificasistemanp;

import java.io.Serializable;

public class Sistema_DNType implements Serializable {

	private String DN;
	private SistemaDiCompetenza sistemaDiCompetenza;

	public String getDN() {
		return DN;
	}

	public void setDN(String DN) {
		this.DN = DN;
	}

	public SistemaDiCompetenza getSistemaDiCompetenza() {
		return sistemaDiCompetenza;
	}

	public void setSistemaDiCompetenza(SistemaDiCompetenza sistemaDiCompetenza) {
		this.sistemaDiCompetenza = sistemaDiCompetenza;
	}

}
