/*
 * Serializable bean holding a request id, two Long state values, statoDa and statoA, and a
 * uniqueId. Each accessor simply stores or returns its field.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpStoricoDonNatOlo implements Serializable {

	private Long uniqueId;
	private Long idRichiesta;
	private Long statoDa;
	private Long statoA;

	public GnpStoricoDonNatOlo() {
	}

	/**
	 * Fills the request id and both state values; uniqueId is left null, so getUniqueId returns
	 * null until setUniqueId is called.
	 */
	public GnpStoricoDonNatOlo(Long idRichiesta, Long statoDa, Long statoA) {
		this.idRichiesta = idRichiesta;
		this.statoDa = statoDa;
		this.statoA = statoA;
	}

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getStatoDa() {
		return statoDa;
	}

	public void setStatoDa(Long statoDa) {
		this.statoDa = statoDa;
	}

	public Long getStatoA() {
		return statoA;
	}

	public void setStatoA(Long statoA) {
		this.statoA = statoA;
	}
}
