/*
 * Serializable holder for a state id, its description text and a finale value. It is created empty
 * or fully set, and its accessors read and write the fields unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpStatoCsNpg35 implements Serializable {

	private Long idStato;
	private String descrStato;
	private Long finale;

	public GnpStatoCsNpg35() {
	}

	public GnpStatoCsNpg35(Long idStato, String descrStato, Long finale) {
		this.idStato = idStato;
		this.descrStato = descrStato;
		this.finale = finale;
	}

	public Long getIdStato() {
		return this.idStato;
	}

	public void setIdStato(Long idStato) {
		this.idStato = idStato;
	}

	public String getDescrStato() {
		return this.descrStato;
	}

	public void setDescrStato(String descrStato) {
		this.descrStato = descrStato;
	}

	/**
	 * Returns null rather than a number when finale was never assigned, so callers that unbox it
	 * must check first.
	 */
	public Long getFinale() {
		return this.finale;
	}

	public void setFinale(Long finale) {
		this.finale = finale;
	}

}
