/*
 * Serializable bean with nine private fields, a getter and setter for each, and no logic or
 * validation. An instance is either built empty and filled through the setters, or filled by one
 * of two value constructors. No constructor sets uniqueId, so it stays null until setUniqueId is
 * called. Date arguments are stored as the references passed in, so a caller that later mutates
 * such a Date also changes this object.
 */
package it.zentera.gnp.dao.db.hb.homezone;

import java.io.Serializable;
import java.util.Date;

public class HzCrmrInRec implements Serializable 
{
	/**
	 * No constructor assigns this field; only setUniqueId fills it, so a newly built instance
	 * reports null here.
	 */
	private Long uniqueId;
	private Long idRichiesta;
	private Long daScodare;
	private String idSolution;
	private String tipoChiamata;
	private String tipoEvento;
	private String numeroTelefono;
	private Date det;
	private Date dataOperazione;

	/**
	 * Leaves every field null, for code that builds the bean first and then fills it entirely
	 * through the setters.
	 */
	public HzCrmrInRec() {
	}

	/**
	 * Short form: idRichiesta, idSolution and det stay null along with uniqueId, so callers that
	 * need them must set them afterwards.
	 */
	public HzCrmrInRec(Long daScodare, String tipoChiamata,
			String tipoEvento, String numeroTelefono, Date dataOperazione) {
		this.daScodare = daScodare;
		this.tipoChiamata = tipoChiamata;
		this.tipoEvento = tipoEvento;
		this.numeroTelefono = numeroTelefono;
		this.dataOperazione = dataOperazione;
	}
	
	/**
	 * Full form: sets every field except uniqueId.
	 */
	public HzCrmrInRec(Long idRichiesta, Long daScodare, String idSolution,
			String tipoChiamata, String tipoEvento, String numeroTelefono,
			Date det, Date dataOperazione) {
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.idSolution = idSolution;
		this.tipoChiamata = tipoChiamata;
		this.tipoEvento = tipoEvento;
		this.numeroTelefono = numeroTelefono;
		this.det = det;
		this.dataOperazione = dataOperazione;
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

	public String getIdSolution() {
		return idSolution;
	}

	public void setIdSolution(String idSolution) {
		this.idSolution = idSolution;
	}

	public String getTipoChiamata() {
		return tipoChiamata;
	}

	public void setTipoChiamata(String tipoChiamata) {
		this.tipoChiamata = tipoChiamata;
	}

	public String getTipoEvento() {
		return tipoEvento;
	}

	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	public String getNumeroTelefono() {
		return numeroTelefono;
	}

	public void setNumeroTelefono(String numeroTelefono) {
		this.numeroTelefono = numeroTelefono;
	}

	public Date getDet() {
		return det;
	}

	public void setDet(Date det) {
		this.det = det;
	}

	public Date getDataOperazione() {
		return dataOperazione;
	}

	public void setDataOperazione(Date dataOperazione) {
		this.dataOperazione = dataOperazione;
	}
	
}
