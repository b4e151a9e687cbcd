/*
 * Serializable bean pairing a state id with a description and a finale value. It is built empty or
 * with all three, and each getter and setter simply moves its field.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpStatoRichCessazione implements Serializable {
	private Long idStato;
	private String descrStato;
	private Long finale;

	public GnpStatoRichCessazione() {
	}

	public GnpStatoRichCessazione(Long idStato, String descrStato, Long finale) {
		this.idStato = idStato;
		this.descrStato = descrStato;
		this.finale = finale;
	}

	public Long getIdStato() {
		return idStato;
	}

	public void setIdStato(Long idStato) {
		this.idStato = idStato;
	}

	public String getDescrStato() {
		return descrStato;
	}

	public void setDescrStato(String descrStato) {
		this.descrStato = descrStato;
	}

	/**
	 * Null when finale was never assigned, because the field is a Long, so guard before unboxing.
	 */
	public Long getFinale() {
		return finale;
	}

	public void setFinale(Long finale) {
		this.finale = finale;
	}

}
