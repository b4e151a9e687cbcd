/*
 * Serializable holder for a numeric state id, its description text and a Long finale. It can be
 * constructed empty, with two values, or with three, and its accessors perform no checks.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpStatoVoip35 implements Serializable {

	private Long idStato;
	private String descrStato;
	private Long finale;

	public GnpStatoVoip35() {
	}

	/**
	 * This two-value form skips finale, leaving it null; getFinale then returns null until
	 * setFinale runs.
	 */
	public GnpStatoVoip35(Long idStato, String descrStato) {
		this.idStato = idStato;
		this.descrStato = descrStato;
	}

	public GnpStatoVoip35(Long idStato, String descrStato, Long finale) {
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
