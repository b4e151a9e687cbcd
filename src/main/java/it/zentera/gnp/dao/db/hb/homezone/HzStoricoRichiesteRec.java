/*
 * Serializable bean with five Long fields and plain accessors. Its constructors cover the empty
 * case, the case of statoA, statoDa and idRichiesta, and those three plus IO. None of them sets
 * uniqueId.
 */
package it.zentera.gnp.dao.db.hb.homezone;

import java.io.Serializable;

public class HzStoricoRichiesteRec implements Serializable 
{
	private Long uniqueId;
	private Long statoA;
	private Long statoDa;
	private Long idRichiesta;
	/**
	 * The accessors are getIO and setIO; because the first two letters of the name are capitals,
	 * JavaBeans introspection reports the property as IO, not io.
	 */
	private Long IO;

	public HzStoricoRichiesteRec() {
	}
	
	/**
	 * IO stays null with this form; use the four-argument constructor or setIO to fill it.
	 */
	public HzStoricoRichiesteRec(Long statoA, Long statoDa, Long idRichiesta) {
		this.statoA = statoA;
		this.statoDa = statoDa;
		this.idRichiesta = idRichiesta;
	}

	public HzStoricoRichiesteRec(Long statoA, Long statoDa, Long idRichiesta, Long IO) {
		this.statoA = statoA;
		this.statoDa = statoDa;
		this.idRichiesta = idRichiesta;
		this.IO = IO;
	}

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getStatoA() {
		return statoA;
	}

	public void setStatoA(Long statoA) {
		this.statoA = statoA;
	}

	public Long getStatoDa() {
		return statoDa;
	}

	public void setStatoDa(Long statoDa) {
		this.statoDa = statoDa;
	}

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getIO() {
		return IO;
	}

	public void setIO(Long IO) {
		this.IO = IO;
	}
	
}
