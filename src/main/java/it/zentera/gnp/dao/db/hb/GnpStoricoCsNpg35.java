/*
 * Serializable bean carrying a request id, statoDa and statoA as Long values, plus a uniqueId. Its
 * accessors read and write the fields as given.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpStoricoCsNpg35 implements Serializable {

	private Long uniqueId;
	private Long idRichiesta;
	private Long statoDa;
	private Long statoA;

	public GnpStoricoCsNpg35() {
	}

	/**
	 * Leaves uniqueId null while setting the other three fields directly from the arguments;
	 * uniqueId can only be filled through setUniqueId.
	 */
	public GnpStoricoCsNpg35(Long idRichiesta, Long statoDa, Long statoA) {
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
