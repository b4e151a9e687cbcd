/*
 * Serializable value holder tied to a request id, storing three Long values, a send date, an
 * alternative contact string, a pair of bounding dates and three string codes. Two constructors
 * fill different subsets of the fields and the setters fill the rest. No member checks or derives
 * anything, so the getters return exactly what was stored.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpSmsOut implements Serializable {

	private Long uniqueId;
	private Long idRichiesta;
	private Long daScodare;
	private Long daInviare;
	private Long nonInviata;
	private Date dataInvio;
	private String recapitoAlternativo;
	private Date dataMin;
	private Date dataMax;
	private String operationCode;

	private String processo;

	private String dn;

	public GnpSmsOut() {
	}

	/**
	 * This short form sets seven fields and leaves uniqueId, dataInvio, operationCode, processo
	 * and dn null until their setters are called, so code that reads those getters must handle
	 * null.
	 */
	public GnpSmsOut(Long idRichiesta, Long daScodare, Long daInviare, Long nonInviata, String recapitoAlternativo,
			Date dataMin, Date dataMax) {
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.daInviare = daInviare;
		this.nonInviata = nonInviata;
		this.recapitoAlternativo = recapitoAlternativo;
		this.dataMin = dataMin;
		this.dataMax = dataMax;
	}

	/**
	 * This full form sets every field except uniqueId. Neither constructor assigns uniqueId, so it
	 * only gets a value through setUniqueId.
	 */
	public GnpSmsOut(Long idRichiesta, Long daScodare, Long daInviare, Long nonInviata, Date dataInvio,
			String recapitoAlternativo, Date dataMin, Date dataMax, String operationCode, String processo, String dn) {
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.daInviare = daInviare;
		this.nonInviata = nonInviata;
		this.dataInvio = dataInvio;
		this.recapitoAlternativo = recapitoAlternativo;
		this.dataMin = dataMin;
		this.dataMax = dataMax;
		this.operationCode = operationCode;
		this.processo = processo;
		this.dn = dn;
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Long getDaInviare() {
		return this.daInviare;
	}

	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	public Long getNonInviata() {
		return this.nonInviata;
	}

	public void setNonInviata(Long nonInviata) {
		this.nonInviata = nonInviata;
	}

	/**
	 * Returns the stored Date object itself, so mutating it alters this bean's dataInvio. The
	 * dataMin and dataMax getters behave the same way.
	 */
	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public String getRecapitoAlternativo() {
		return this.recapitoAlternativo;
	}

	public void setRecapitoAlternativo(String recapitoAlternativo) {
		this.recapitoAlternativo = recapitoAlternativo;
	}

	/**
	 * Nothing here compares dataMin with dataMax, so any pair is stored as given, including one
	 * where dataMin is later or either date is null.
	 */
	public Date getDataMin() {
		return this.dataMin;
	}

	public void setDataMin(Date dataMin) {
		this.dataMin = dataMin;
	}

	public Date getDataMax() {
		return this.dataMax;
	}

	public void setDataMax(Date dataMax) {
		this.dataMax = dataMax;
	}

	public String getOperationCode() {
		return this.operationCode;
	}

	public void setOperationCode(String operationCode) {
		this.operationCode = operationCode;
	}

	public String getProcesso() {
		return processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

}
