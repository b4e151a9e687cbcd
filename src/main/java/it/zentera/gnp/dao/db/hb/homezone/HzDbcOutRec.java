/*
 * Serializable bean with seven fields, one plain getter and setter each, and no logic or checks.
 * Three constructors cover the empty case, a daScodare-only case and a full case. None of them
 * assigns uniqueId.
 */
package it.zentera.gnp.dao.db.hb.homezone;

import java.io.Serializable;
import java.util.Date;

public class HzDbcOutRec implements Serializable 
{
	/**
	 * Stays null until setUniqueId is called, since no constructor takes it.
	 */
	private Long uniqueId;
	private Long idRichiesta;
	private Long daScodare;
	private Date dataInvio;
	private Long tipoOperazione;
	private String directoryNumber;
	private Date det;

	public HzDbcOutRec() {
	}

	/**
	 * Sets daScodare alone; every other field, including both dates and tipoOperazione, remains
	 * null.
	 */
	public HzDbcOutRec(Long daScodare) {
		this.daScodare = daScodare;
	}
	
	/**
	 * Assigns every field but uniqueId, keeping the given Date references as they are rather than
	 * copying them.
	 */
	public HzDbcOutRec(Long idRichiesta, Long daScodare, Date dataInvio,
			Long tipoOperazione, String directoryNumber, Date det) {
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.dataInvio = dataInvio;
		this.tipoOperazione = tipoOperazione;
		this.directoryNumber = directoryNumber;
		this.det = det;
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

	public Long getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Date getDataInvio() {
		return dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public Long getTipoOperazione() {
		return tipoOperazione;
	}

	public void setTipoOperazione(Long tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}

	public String getDirectoryNumber() {
		return directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	public Date getDet() {
		return det;
	}

	public void setDet(Date det) {
		this.det = det;
	}
	
}
