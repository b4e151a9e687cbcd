/*
 * Holds one GnpDbpDbcIn row as a mapped bean of plain getters and setters with no checks or
 * defaults.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpDbpDbcIn entity: one row of GNP_DBP_DBC_IN.
 */
public class GnpDbpDbcIn implements Serializable {

	private Long uniqueId;
	/**
	 * daScodare is a Long wrapper that is null until set; a test like getDaScodare() == 1 unboxes
	 * it and throws NullPointerException in that case.
	 */
	private Long daScodare;
	/**
	 * Date accessors hand out the stored object, so mutating a returned Date alters this entity.
	 */
	private Date dataRicezione;
	/**
	 * dco is a Date here but a String in GnpDbpDbcScartoIn, so copying it into GnpDbpDbcScartoIn
	 * needs an explicit conversion to text.
	 */
	private Date dco;
	private String idrichiestaDbc;
	private String msisdn;
	private String processoDbc;
	private String recipient;
	private String routingNumber;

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

	public Date getDataRicezione() {
		return this.dataRicezione;
	}

	public void setDataRicezione(Date dataRicezione) {
		this.dataRicezione = dataRicezione;
	}

	public Date getDco() {
		return this.dco;
	}

	public void setDco(Date dco) {
		this.dco = dco;
	}

	public String getIdrichiestaDbc() {
		return this.idrichiestaDbc;
	}

	public void setIdrichiestaDbc(String idrichiestaDbc) {
		this.idrichiestaDbc = idrichiestaDbc;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getProcessoDbc() {
		return this.processoDbc;
	}

	public void setProcessoDbc(String processoDbc) {
		this.processoDbc = processoDbc;
	}

	public String getRecipient() {
		return this.recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public String getRoutingNumber() {
		return this.routingNumber;
	}

	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}

}
