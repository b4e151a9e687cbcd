/*
 * Carries one record as thirteen String fields, dates included, so values keep whatever text form
 * their source gives and are never parsed here. It is Serializable with a fixed serialVersionUID.
 * GnpRientroCCCHB holds it as its id, and toString lists every field.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpRientroCCC implements Serializable{
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	private String idSiebelSol;
	private String bid;
	private String idOrdine;
	private String processo;
	private String stato;
	private String descrizioneStato;
	private String faseProcesso;
	private String dfw;
	/**
	 * This field, dataVariazioneStato and dataScadenzaCodSessione are Strings, so sorting or
	 * comparing them works on text, not on time.
	 */
	private String dataPrimaEsigenza;
	private String dataVariazioneStato;
	private String nomeFileOlo;
	private String codiceSessione;
	private String dataScadenzaCodSessione;
	
	public GnpRientroCCC() {
	}

	/**
	 * Sets only idSiebelSol; the other twelve fields start null.
	 */
	public GnpRientroCCC(String idSiebelSol) {
		super();
		this.idSiebelSol = idSiebelSol;
	}
	
	public String getIdSiebelSol() {
		return idSiebelSol;
	}
	public void setIdSiebelSol(String idSiebelSol) {
		this.idSiebelSol = idSiebelSol;
	}
	public String getBid() {
		return bid;
	}
	public void setBid(String bid) {
		this.bid = bid;
	}
	public String getIdOrdine() {
		return idOrdine;
	}
	public void setIdOrdine(String idOrdine) {
		this.idOrdine = idOrdine;
	}
	public String getProcesso() {
		return processo;
	}
	public void setProcesso(String processo) {
		this.processo = processo;
	}
	public String getStato() {
		return stato;
	}
	public void setStato(String stato) {
		this.stato = stato;
	}
	public String getDescrizioneStato() {
		return descrizioneStato;
	}
	public void setDescrizioneStato(String descrizioneStato) {
		this.descrizioneStato = descrizioneStato;
	}
	public String getFaseProcesso() {
		return faseProcesso;
	}
	public void setFaseProcesso(String faseProcesso) {
		this.faseProcesso = faseProcesso;
	}
	public String getDfw() {
		return dfw;
	}
	public void setDfw(String dfw) {
		this.dfw = dfw;
	}
	public String getDataPrimaEsigenza() {
		return dataPrimaEsigenza;
	}
	public void setDataPrimaEsigenza(String dataPrimaEsigenza) {
		this.dataPrimaEsigenza = dataPrimaEsigenza;
	}
	public String getDataVariazioneStato() {
		return dataVariazioneStato;
	}
	public void setDataVariazioneStato(String dataVariazioneStato) {
		this.dataVariazioneStato = dataVariazioneStato;
	}
	public String getNomeFileOlo() {
		return nomeFileOlo;
	}
	public void setNomeFileOlo(String nomeFileOlo) {
		this.nomeFileOlo = nomeFileOlo;
	}
	public String getCodiceSessione() {
		return codiceSessione;
	}
	public void setCodiceSessione(String codiceSessione) {
		this.codiceSessione = codiceSessione;
	}
	public String getDataScadenzaCodSessione() {
		return dataScadenzaCodSessione;
	}
	public void setDataScadenzaCodSessione(String dataScadenzaCodSessione) {
		this.dataScadenzaCodSessione = dataScadenzaCodSessione;
	}	

	@Override
	public String toString() {
		// Concatenates all thirteen fields; a null field prints as the text null.
		return "GnpRientroCCC [idSiebelSol=" + idSiebelSol + ", bid=" + bid
				+ ", idOrdine=" + idOrdine + ", processo=" + processo
				+ ", stato=" + stato + ", descrizioneStato=" + descrizioneStato
				+ ", faseProcesso=" + faseProcesso + ", dfw=" + dfw
				+ ", dataPrimaEsigenza=" + dataPrimaEsigenza
				+ ", dataVariazioneStato=" + dataVariazioneStato
				+ ", nomeFileOlo=" + nomeFileOlo + ", codiceSessione="
				+ codiceSessione + ", dataScadenzaCodSessione="
				+ dataScadenzaCodSessione + "]";
	}
	
}
