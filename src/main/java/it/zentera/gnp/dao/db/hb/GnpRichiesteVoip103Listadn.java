/*
 * Holds a phone number and the string, Long and Date values that go with it, linked to one
 * GnpRichiesteVoip103 instance, as a serializable bean reached through paired getters and setters.
 * Instances are built empty, with five core values, or with every value except progId, which only
 * setProgId assigns. No method validates, converts or derives anything: each getter returns
 * exactly what the last constructor or setter stored. Equality falls back to object identity
 * because equals and hashCode are not overridden.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpRichiesteVoip103Listadn implements Serializable {

	/**
	 * Neither constructor assigns this field, so it stays null until setProgId is called.
	 */
	private Long progId;
	/**
	 * Stored as passed with no null check; the link to the GnpRichiesteVoip103 instance exists
	 * only if a constructor or the setter supplies one.
	 */
	private GnpRichiesteVoip103 gnpRichiesteVoip103;
	private String numTel;
	private String classificazione;
	private String donor;
	private String primario;
	private String radicale;
	private String esitoFenp;
	/**
	 * The numeric fields are Long wrappers, so each can be null; a caller that unboxes one into a
	 * long while it is null gets a NullPointerException.
	 */
	private Long codiceMotivoRifiutoFenp;
	private Long numInviiFenp;
	private Long daInviare;
	private String nomeFileFenp;
	/**
	 * The Date fields hold the caller's object by reference, so changing that Date later also
	 * changes what this bean reports.
	 */
	private Date dataInvioFenp;
	private Date dataInvioCrm;
	private String idCorrelazione;
	private String subCorrelazione;
	private Long numTotRichieste;
	private Long numSubRichieste;

	/**
	 * Leaves every field null.
	 */
	public GnpRichiesteVoip103Listadn() {
	}

	/**
	 * Sets only the five values passed; the other twelve fields and progId remain null.
	 */
	public GnpRichiesteVoip103Listadn(GnpRichiesteVoip103 gnpRichiesteVoip103, String numTel,
			String classificazione, Long numInviiFenp, Long daInviare) {
		this.gnpRichiesteVoip103 = gnpRichiesteVoip103;
		this.numTel = numTel;
		this.classificazione = classificazione;
		this.numInviiFenp = numInviiFenp;
		this.daInviare = daInviare;
	}

	/**
	 * Assigns every field except progId, in the same order as the parameters.
	 */
	public GnpRichiesteVoip103Listadn(GnpRichiesteVoip103 gnpRichiesteVoip103, String numTel,
			String classificazione, String donor, String primario, String radicale, String esitoFenp,
			Long codiceMotivoRifiutoFenp, Long numInviiFenp, Long daInviare, String nomeFileFenp,
			Date dataInvioFenp, Date dataInvioCrm, String idCorrelazione, String subCorrelazione,
			Long numTotRichieste, Long numSubRichieste) {
		this.gnpRichiesteVoip103 = gnpRichiesteVoip103;
		this.numTel = numTel;
		this.classificazione = classificazione;
		this.donor = donor;
		this.primario = primario;
		this.radicale = radicale;
		this.esitoFenp = esitoFenp;
		this.codiceMotivoRifiutoFenp = codiceMotivoRifiutoFenp;
		this.numInviiFenp = numInviiFenp;
		this.daInviare = daInviare;
		this.nomeFileFenp = nomeFileFenp;
		this.dataInvioFenp = dataInvioFenp;
		this.dataInvioCrm = dataInvioCrm;
		this.idCorrelazione = idCorrelazione;
		this.subCorrelazione = subCorrelazione;
		this.numTotRichieste = numTotRichieste;
		this.numSubRichieste = numSubRichieste;
	}

	public Long getProgId() {
		return progId;
	}

	/**
	 * The only way progId gets a value.
	 */
	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public GnpRichiesteVoip103 getGnpRichiesteVoip103() {
		return gnpRichiesteVoip103;
	}

	public void setGnpRichiesteVoip103(GnpRichiesteVoip103 gnpRichiesteVoip103) {
		this.gnpRichiesteVoip103 = gnpRichiesteVoip103;
	}

	public String getNumTel() {
		return numTel;
	}

	public void setNumTel(String numTel) {
		this.numTel = numTel;
	}

	public String getClassificazione() {
		return classificazione;
	}

	public void setClassificazione(String classificazione) {
		this.classificazione = classificazione;
	}

	public String getDonor() {
		return donor;
	}

	public void setDonor(String donor) {
		this.donor = donor;
	}

	public String getPrimario() {
		return primario;
	}

	public void setPrimario(String primario) {
		this.primario = primario;
	}

	public String getRadicale() {
		return radicale;
	}

	public void setRadicale(String radicale) {
		this.radicale = radicale;
	}

	public String getEsitoFenp() {
		return esitoFenp;
	}

	public void setEsitoFenp(String esitoFenp) {
		this.esitoFenp = esitoFenp;
	}

	public Long getCodiceMotivoRifiutoFenp() {
		return codiceMotivoRifiutoFenp;
	}

	public void setCodiceMotivoRifiutoFenp(Long codiceMotivoRifiutoFenp) {
		this.codiceMotivoRifiutoFenp = codiceMotivoRifiutoFenp;
	}

	public Long getNumInviiFenp() {
		return numInviiFenp;
	}

	public void setNumInviiFenp(Long numInviiFenp) {
		this.numInviiFenp = numInviiFenp;
	}

	public Long getDaInviare() {
		return daInviare;
	}

	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	public String getNomeFileFenp() {
		return nomeFileFenp;
	}

	public void setNomeFileFenp(String nomeFileFenp) {
		this.nomeFileFenp = nomeFileFenp;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so mutating the result alters this bean.
	 */
	public Date getDataInvioFenp() {
		return dataInvioFenp;
	}

	public void setDataInvioFenp(Date dataInvioFenp) {
		this.dataInvioFenp = dataInvioFenp;
	}

	public Date getDataInvioCrm() {
		return dataInvioCrm;
	}

	public void setDataInvioCrm(Date dataInvioCrm) {
		this.dataInvioCrm = dataInvioCrm;
	}

	public String getIdCorrelazione() {
		return idCorrelazione;
	}

	public void setIdCorrelazione(String idCorrelazione) {
		this.idCorrelazione = idCorrelazione;
	}

	public String getSubCorrelazione() {
		return subCorrelazione;
	}

	public void setSubCorrelazione(String subCorrelazione) {
		this.subCorrelazione = subCorrelazione;
	}

	public Long getNumTotRichieste() {
		return numTotRichieste;
	}

	/**
	 * Nothing ties this total to numSubRichieste; the two stay consistent only if callers keep
	 * them so.
	 */
	public void setNumTotRichieste(Long numTotRichieste) {
		this.numTotRichieste = numTotRichieste;
	}

	public Long getNumSubRichieste() {
		return numSubRichieste;
	}

	/**
	 * Accepts any value, including null or a number larger than numTotRichieste.
	 */
	public void setNumSubRichieste(Long numSubRichieste) {
		this.numSubRichieste = numSubRichieste;
	}

}
