/*
 * Serializable holder of seven values (a date, two strings and four Long counters) that
 * GnpReportFenpFiSum uses as its whole identifier; GnpReportFenpDao.findById takes one of these.
 * It has only plain accessors, an empty constructor and a seven-argument one. It does no checks or
 * arithmetic, so counters such as numeroRecord are stored exactly as given, including null.
 */
package it.zentera.gnp.dao.db.hb.report;

import java.io.Serializable;
import java.util.Date;

public class GnpReportFenpFiSumId implements Serializable {

	// Fields

	private Date dataCorrente;
	private String analisiStatoFile;
	private String stato;
	/**
	 * These four counters are Long wrappers, so unlike primitives they may be null, and callers
	 * must check for null before unboxing them for arithmetic.
	 */
	private Long numeroFile;
	private Long numeroRecord;
	private Long numeroRecordOk;
	private Long numeroRecordScartati;

	public GnpReportFenpFiSumId() {
	}

	public GnpReportFenpFiSumId(Date dataCorrente, String analisiStatoFile,
			String stato, Long numeroFile, Long numeroRecord,
			Long numeroRecordOk, Long numeroRecordScartati) {
		this.dataCorrente = dataCorrente;
		this.analisiStatoFile = analisiStatoFile;
		this.stato = stato;
		this.numeroFile = numeroFile;
		this.numeroRecord = numeroRecord;
		this.numeroRecordOk = numeroRecordOk;
		this.numeroRecordScartati = numeroRecordScartati;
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

	public Long getNumeroFile() {
		return this.numeroFile;
	}

	public void setNumeroFile(Long numeroFile) {
		this.numeroFile = numeroFile;
	}

	public Long getNumeroRecord() {
		return this.numeroRecord;
	}

	public void setNumeroRecord(Long numeroRecord) {
		this.numeroRecord = numeroRecord;
	}

	public Long getNumeroRecordOk() {
		return this.numeroRecordOk;
	}

	public void setNumeroRecordOk(Long numeroRecordOk) {
		this.numeroRecordOk = numeroRecordOk;
	}

	public Long getNumeroRecordScartati() {
		return this.numeroRecordScartati;
	}

	public void setNumeroRecordScartati(Long numeroRecordScartati) {
		this.numeroRecordScartati = numeroRecordScartati;
	}

}
