/*
 * Serializable holder for a uniqueId, a request id and two Long state values, statoDa and statoA.
 * There is no validation and no link to any other field.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpStoricoCsNpg103 implements Serializable {

	private Long uniqueId;
	private Long idRichiesta;
	private Long statoDa;
	private Long statoA;

	public GnpStoricoCsNpg103() {
	}

	/**
	 * Assigns the request id, statoDa and statoA only; uniqueId stays null until setUniqueId is
	 * called, and no check is made that any argument is non-null.
	 */
	public GnpStoricoCsNpg103(Long idRichiesta, Long statoDa, Long statoA) {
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
