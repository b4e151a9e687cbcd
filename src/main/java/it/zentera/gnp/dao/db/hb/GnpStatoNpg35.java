/*
 * Serializable holder for a numeric state id, a description string and a finale value. It has
 * empty, two-value and three-value constructors and plain field accessors.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpStatoNpg35 implements Serializable {

	private Long idStato;
	private String descrStato;
	private Long finale;

	public GnpStatoNpg35() {
	}

	/**
	 * The finale field is not assigned here, so it stays null until setFinale runs.
	 */
	public GnpStatoNpg35(Long idStato, String descrStato) {
		this.idStato = idStato;
		this.descrStato = descrStato;
	}

	public GnpStatoNpg35(Long idStato, String descrStato, Long finale) {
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

	public Long getFinale() {
		return finale;
	}

	public void setFinale(Long finale) {
		this.finale = finale;
	}

}
