/*
 * Serializable bean with three fields, a numeric state id, its description and a Long finale. The
 * fields are filled by the three-argument constructor or by the setters, and the getters return
 * them as stored.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpStatoDonor implements Serializable {

	private Long idStato;
	private String descrStato;
	private Long finale;

	public GnpStatoDonor() {
	}

	public GnpStatoDonor(Long idStato, String descrStato, Long finale) {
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
	 * Yields null when finale was left unset, because the field is a Long and not a primitive.
	 */
	public Long getFinale() {
		return this.finale;
	}

	public void setFinale(Long finale) {
		this.finale = finale;
	}

}
