/*
 * Holds one GnpDbpDbcScartoIn row as a mapped bean with plain getters and setters.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * GnpDbpDbcScartoIn entity: one row of GNP_DBP_DBC_SCARTO_IN.
 */
public class GnpDbpDbcScartoIn implements Serializable {

	/**
	 * No serialVersionUID is declared, so the serialized form's version is computed from the class
	 * structure; adding or removing a field makes copies serialized before the change unreadable.
	 */
	private Long progId;
	private String causaleScarto;
	/**
	 * dco is free text here, unlike the Date in GnpDbpDbcIn, so nothing checks that a stored value
	 * is a valid date.
	 */
	private String dco;
	private String idrichiestaDbc;
	private String msisdn;
	private String processoDbc;
	private String recipient;
	private String routingNumber;

	public Long getProgId() {
		return this.progId;
	}

	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public String getCausaleScarto() {
		return this.causaleScarto;
	}

	public void setCausaleScarto(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}

	public String getDco() {
		return this.dco;
	}

	public void setDco(String dco) {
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
