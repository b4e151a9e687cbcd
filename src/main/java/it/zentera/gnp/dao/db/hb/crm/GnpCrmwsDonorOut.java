/*
 * Plain serializable bean for one outgoing record, mapped by Hibernate through its getters and
 * setters. Every field is an object type and may be null, and no accessor validates or converts
 * its value.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpCrmwsDonorOut entity: one row of GNP_CRMWS_DONOR_OUT.
 */
public class GnpCrmwsDonorOut implements Serializable {

	private Long uniqueId;
	private String codiceOrdine;
	/**
	 * This is a String here, unlike the Long daScodare of GnpCrmwsDonorIn, so a value cannot be
	 * copied across without conversion.
	 */
	private String daScodare;
	/**
	 * java.util.Date is mutable, and the getter and setter pass the same object. Changing that
	 * object after setDataInvio therefore changes this entity too.
	 */
	private Date dataInvio;
	private String idLinea;
	private String idRichiesta;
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

	public String getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(String daScodare) {
		this.daScodare = daScodare;
	}

	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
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

	public String getTipoComunicazione() {
		return this.tipoComunicazione;
	}

	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

}
