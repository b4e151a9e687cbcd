/*
 * Carries one incoming record between Hibernate and the CRM web-service code. Every field is a
 * wrapper type or a String, so each may be null. The getters and setters only read and write the
 * fields, with no checks or conversion.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

/**
 * GnpCrmwsDonorIn entity: one row of GNP_CRMWS_DONOR_IN.
 */
public class GnpCrmwsDonorIn implements Serializable {

	/**
	 * This is a wrapper Long, so an unsaved instance can hold null here.
	 */
	private Long uniqueId;
	private String codiceOrdine;
	/**
	 * This is a Long here, while GnpCrmwsDonorOut keeps daScodare as a String, so copying a value
	 * between the two needs an explicit conversion.
	 */
	private Long daScodare;
	private String idLinea;
	private String idRichiesta;
	private String sistemaSorgente;
	private String tipoComunicazione;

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

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public String getIdLinea() {
		return this.idLinea;
	}

	public void setIdLinea(String idLinea) {
		this.idLinea = idLinea;
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getSistemaSorgente() {
		return this.sistemaSorgente;
	}

	public void setSistemaSorgente(String sistemaSorgente) {
		this.sistemaSorgente = sistemaSorgente;
	}

	public String getTipoComunicazione() {
		return this.tipoComunicazione;
	}

	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

}
