/*
 * Serializable value used as the id of GnpReportFenpRiDet, holding a date, two scarto strings and
 * a request count. It is filled either through the four-argument constructor or field by field
 * after the no-argument one.
 */
package it.zentera.gnp.dao.db.hb.report;

import java.util.Date;

public class GnpReportFenpRiDetId implements java.io.Serializable {
	/**
	 * Stored by reference: the getter returns the same mutable Date that was passed in.
	 */
	private Date dataCorrente;
	private String tipologiaScarto;
	private String macroTipologiaScarto;
	/**
	 * Long rather than long, so an absent count stays null instead of 0.
	 */
	private Long numeroRichieste;
	
	/**
	 * tipologiaScarto and macroTipologiaScarto are adjacent Strings, so passing them in swapped
	 * order compiles silently.
	 */
	public GnpReportFenpRiDetId(Date dataCorrente, String tipologiaScarto,
			String macroTipologiaScarto, Long numeroRichieste) {
		this.dataCorrente = dataCorrente;
		this.tipologiaScarto = tipologiaScarto;
		this.macroTipologiaScarto = macroTipologiaScarto;
		this.numeroRichieste = numeroRichieste;
	}

	public GnpReportFenpRiDetId() {}

	public Date getDataCorrente() {
		return dataCorrente;
	}

	public void setDataCorrente(Date dataCorrente) {
		this.dataCorrente = dataCorrente;
	}

	public String getTipologiaScarto() {
		return tipologiaScarto;
	}

	public void setTipologiaScarto(String tipologiaScarto) {
		this.tipologiaScarto = tipologiaScarto;
	}

	public String getMacroTipologiaScarto() {
		return macroTipologiaScarto;
	}

	public void setMacroTipologiaScarto(String macroTipologiaScarto) {
		this.macroTipologiaScarto = macroTipologiaScarto;
	}

	public Long getNumeroRichieste() {
		return numeroRichieste;
	}

	public void setNumeroRichieste(Long numeroRichieste) {
		this.numeroRichieste = numeroRichieste;
	}

}
