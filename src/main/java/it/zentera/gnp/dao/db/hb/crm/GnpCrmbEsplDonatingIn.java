/*
 * Serializable, mutable holder for one order record: order code, source platform, several dates, a
 * project code, a correlation id and a total-request count kept as text. A caller either uses the
 * no-arg constructor and fills fields through setters, or uses the ten-argument constructor, which
 * fills every field except uniqueId and daScodare. Those two stay null until their setters run.
 * Dates are stored as the references passed in, so a caller that later mutates its Date changes
 * this record too.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;
import java.util.Date;

public class GnpCrmbEsplDonatingIn implements Serializable {

	private Long uniqueId;
	/**
	 * Left null by both constructors and written only through setDaScodare.
	 */
	private Long daScodare;
	private String codiceOrdine;
	private String piattaformaProvenienza;
	private Date dataOrdine;
	private Date dac;
	private String dn;
	private String codiceProgetto;
	private String idCorrelazione;
	/**
	 * Held as a String rather than a number, so no parsing or range check happens here.
	 */
	private String numTotRichieste;
	private Date dataInvioRichiesta;
	private Date dataEspletamentoOrdine;

	public GnpCrmbEsplDonatingIn() {
	}

	/**
	 * dataInvioRichiesta and dataEspletamentoOrdine arrive in that order but are assigned in
	 * reverse at the end; each still lands in the field of the same name.
	 */
	public GnpCrmbEsplDonatingIn(String codiceOrdine, String piattaformaProvenienza, Date dataOrdine, Date dac,
			String dn, String codiceProgetto, String idCorrelazione, String numTotRichieste,
			Date dataInvioRichiesta, Date dataEspletamentoOrdine) {
		this.codiceOrdine = codiceOrdine;
		this.piattaformaProvenienza = piattaformaProvenienza;
		this.dataOrdine = dataOrdine;
		this.dac = dac;
		this.dn = dn;
		this.codiceProgetto = codiceProgetto;
		this.idCorrelazione = idCorrelazione;
		this.numTotRichieste = numTotRichieste;
		this.dataEspletamentoOrdine = dataEspletamentoOrdine;
		this.dataInvioRichiesta = dataInvioRichiesta;
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getCodiceOrdine() {
		return this.codiceOrdine;
	}

	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}

	public String getPiattaformaProvenienza() {
		return this.piattaformaProvenienza;
	}

	public void setPiattaformaProvenienza(String piattaformaProvenienza) {
		this.piattaformaProvenienza = piattaformaProvenienza;
	}

	public Date getDataOrdine() {
		return this.dataOrdine;
	}

	public void setDataOrdine(Date dataOrdine) {
		this.dataOrdine = dataOrdine;
	}

	public Date getDac() {
		return this.dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public String getDn() {
		return this.dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public String getCodiceProgetto() {
		return this.codiceProgetto;
	}

	public void setCodiceProgetto(String codiceProgetto) {
		this.codiceProgetto = codiceProgetto;
	}

	public String getIdCorrelazione() {
		return this.idCorrelazione;
	}

	public void setIdCorrelazione(String idCorrelazione) {
		this.idCorrelazione = idCorrelazione;
	}

	public String getNumTotRichieste() {
		return this.numTotRichieste;
	}

	public void setNumTotRichieste(String numTotRichieste) {
		this.numTotRichieste = numTotRichieste;
	}

	public Date getDataEspletamentoOrdine() {
		return this.dataEspletamentoOrdine;
	}

	public void setDataEspletamentoOrdine(Date dataEspletamentoOrdine) {
		this.dataEspletamentoOrdine = dataEspletamentoOrdine;
	}

	public Date getDataInvioRichiesta() {
		return dataInvioRichiesta;
	}

	public void setDataInvioRichiesta(Date dataInvioRichiesta) {
		this.dataInvioRichiesta = dataInvioRichiesta;
	}

	/**
	 * @return the daScodare
	 */
	public Long getDaScodare() {
		return daScodare;
	}

	/**
	 * @param daScodare the daScodare to set
	 */
	public void setDaScodare(long daScodare) {
		// The parameter is a primitive long, so a caller passing a null Long fails with
		// NullPointerException during unboxing. Once set, this field can no longer become null
		// through this method.
		this.daScodare = daScodare;
	}

}
