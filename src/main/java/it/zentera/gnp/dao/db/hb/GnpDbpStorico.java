/*
 * Holds one GnpDbpStorico row as a mapped bean with the same fields as GnpDbp except daInviare.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpDbpStorico entity: one row of GNP_DBP_STORICO.
 */
public class GnpDbpStorico implements Serializable {

	private String msisdn;
	/**
	 * Both Date fields are shared with callers by reference; a caller that mutates a returned Date
	 * changes this entity, so it should copy it first with new Date(d.getTime()).
	 */
	private Date dco;
	private String recipient;
	private String routingNumber;
	private Date timeStamp;

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public Date getDco() {
		return this.dco;
	}

	public void setDco(Date dco) {
		this.dco = dco;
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

	public Date getTimeStamp() {
		return this.timeStamp;
	}

	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}

}
