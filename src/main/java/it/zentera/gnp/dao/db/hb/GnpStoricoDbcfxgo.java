/*
 * Serializable holder with a uniqueId, a Long daScodare, a creation date and a notification-type
 * string. Its accessors store and return the fields without checks.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpStoricoDbcfxgo implements Serializable {

	private Long uniqueId;
	private Long daScodare;
	private Date dataCreazione;
	private String tipoNotifica;

	public GnpStoricoDbcfxgo() {
	}

	/**
	 * Sets only daScodare and tipoNotifica, so uniqueId and dataCreazione stay null until their
	 * setters run. The dataCreazione getter also returns the stored Date object itself, not a
	 * copy.
	 */
	public GnpStoricoDbcfxgo(Long daScodare, String tipoNotifica) {
		this.daScodare = daScodare;
		this.tipoNotifica = tipoNotifica;
	}

	public Date getDataCreazione() {
		return dataCreazione;
	}

	public void setDataCreazione(Date dataCreazione) {
		this.dataCreazione = dataCreazione;
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public String getTipoNotifica() {
		return this.tipoNotifica;
	}

	public void setTipoNotifica(String tipoNotifica) {
		this.tipoNotifica = tipoNotifica;
	}

}
