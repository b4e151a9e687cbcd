/*
 * Serializable holder of four values with plain getters and setters and no other logic.
 * GnpReportFenpFiDet keeps one as its id, so these four fields together form that entity's
 * identifier.
 */
package it.zentera.gnp.dao.db.hb.report;

import java.io.Serializable;
import java.util.Date;

public class GnpReportFenpFiDetId implements Serializable {

	// Fields

	private static final long serialVersionUID = 1L;

	private Date dataCorrente;
	private String analisiStatoFile;
	private String stato;
	private String nomeFile;

	/**
	 * Lets an empty id be built and then filled field by field through the setters.
	 */
	public GnpReportFenpFiDetId() {
	}

	public GnpReportFenpFiDetId(Date dataCorrente, String analisiStatoFile,
			String stato, String nomeFile) {
		this.dataCorrente = dataCorrente;
		this.analisiStatoFile = analisiStatoFile;
		this.stato = stato;
		this.nomeFile = nomeFile;
	}

	public Date getDataCorrente() {
		return this.dataCorrente;
	}

	public void setDataCorrente(Date dataCorrente) {
		this.dataCorrente = dataCorrente;
	}

	public String getAnalisiStatoFile() {
		return this.analisiStatoFile;
	}

	/**
	 * The parameter is spelled analisi_stato_file but writes analisiStatoFile, the field that
	 * getAnalisiStatoFile returns.
	 */
	public void setAnalisiStatoFile(String analisi_stato_file) {
		this.analisiStatoFile = analisi_stato_file;
	}

	public String getStato() {
		return this.stato;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

}
