/*
 * Phase-two check request made of an ID_Richiesta string, a sistemaSorgente string and one
 * VerificaNumerazione. Every field is a plain reference that starts null and is stored without any
 * check.
 */
package it.ixdevex.xsd.dbcfx.phase2chk;

import java.io.Serializable;

public class Request implements Serializable {

	private String ID_Richiesta;
	private String sistemaSorgente;
	/**
	 * This nested object carries the communication type, order code and line id that the response
	 * echoes in its own fields.
	 */
	private VerificaNumerazione verificaNumerazione;

	public String getID_Richiesta() {
		return ID_Richiesta;
	}

	public void setID_Richiesta(String ID_Richiesta) {
		this.ID_Richiesta = ID_Richiesta;
	}

	public String getSistemaSorgente() {
		return sistemaSorgente;
	}

	public void setSistemaSorgente(String sistemaSorgente) {
		this.sistemaSorgente = sistemaSorgente;
	}

	public VerificaNumerazione getVerificaNumerazione() {
		return verificaNumerazione;
	}

	public void setVerificaNumerazione(VerificaNumerazione verificaNumerazione) {
		this.verificaNumerazione = verificaNumerazione;
	}

}
