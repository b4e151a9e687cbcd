/*
 * Serializable bean keeping a Long state id, a description string and a Long finale. Its
 * constructors and accessors only store and return those three fields, with no checks.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpStatoDonNatOlo implements Serializable {

	private Long idStato;
	private String descrStato;
	private Long finale;

	public GnpStatoDonNatOlo() {
	}

	public GnpStatoDonNatOlo(Long idStato, String descrStato, Long finale) {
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
	 * May be null if the no-argument constructor was used and setFinale was never called, so
	 * unboxing needs a guard.
	 */
	public Long getFinale() {
		return finale;
	}

	public void setFinale(Long finale) {
		this.finale = finale;
	}

}
