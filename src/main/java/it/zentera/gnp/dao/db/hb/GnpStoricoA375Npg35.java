/*
 * Serializable bean holding a request id, two Long state values named statoDa and statoA, and a
 * uniqueId. Values pass through the constructor and setters unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpStoricoA375Npg35 implements Serializable {

	private Long uniqueId;
	private Long idRichiesta;
	private Long statoDa;
	private Long statoA;

	public GnpStoricoA375Npg35() {
	}

	/**
	 * Sets the request id and both state values but leaves uniqueId null; it only gets a value
	 * through setUniqueId, so code reading getUniqueId first must allow null.
	 */
	public GnpStoricoA375Npg35(Long idRichiesta, Long statoDa, Long statoA) {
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
