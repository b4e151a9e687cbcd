/*
 * Serializable holder pairing a numeric state id with its description and a Long finale value. It
 * is built either empty or with all three values, and each accessor just stores or returns its
 * field.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpStatoA375Npg35 implements Serializable {

	private Long idStato;
	private String descrStato;
	private Long finale;

	public GnpStatoA375Npg35() {
	}

	public GnpStatoA375Npg35(Long idStato, String descrStato, Long finale) {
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
	 * Because this is a Long, it is null when the empty constructor was used and setFinale was
	 * never called.
	 */
	public Long getFinale() {
		return this.finale;
	}

	public void setFinale(Long finale) {
		this.finale = finale;
	}

}
