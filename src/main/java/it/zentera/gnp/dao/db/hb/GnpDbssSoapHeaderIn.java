/*
 * Serializable bean with a Long key, a Date, a Clob payload and seven String fields, each stored
 * and returned as given by a plain getter and setter with no checks. GnpDbssSoapHeaderInDAO
 * filters these records on orderItemId and sorts them by dataRicezione, then uniqueId.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.sql.Clob;
import java.util.Date;

/**
 * GnpDbssSoapHeaderIn entity: one row of GNP_DBSS_SOAP_HEADER_IN.
 */
public class GnpDbssSoapHeaderIn implements Serializable {

	/**
	 * Second sort key in GnpDbssSoapHeaderInDAO.getLastOrderItemId, used to order rows whose
	 * dataRicezione is equal.
	 */
	private Long uniqueId;
	private String businessId;
	/**
	 * The getter returns and the setter keeps this same mutable Date object, so changing it
	 * through either reference changes the entity's value.
	 */
	private Date dataRicezione;
	private String messageId;
	private String operationName;
	private String orderItemId;
	/**
	 * Held as a java.sql.Clob rather than a String, so its text is read through the Clob API, and
	 * a Clob loaded through JDBC stays readable only within the transaction that produced it.
	 */
	private Clob payload;
	private String sourceSystem;
	private String transactionId;
	private String webServiceName;

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getBusinessId() {
		return this.businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public Date getDataRicezione() {
		return this.dataRicezione;
	}

	public void setDataRicezione(Date dataRicezione) {
		this.dataRicezione = dataRicezione;
	}

	public String getMessageId() {
		return this.messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getOperationName() {
		return this.operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	public String getOrderItemId() {
		return this.orderItemId;
	}

	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}

	public Clob getPayload() {
		return this.payload;
	}

	public void setPayload(Clob payload) {
		this.payload = payload;
	}

	public String getSourceSystem() {
		return this.sourceSystem;
	}

	public void setSourceSystem(String sourceSystem) {
		this.sourceSystem = sourceSystem;
	}

	public String getTransactionId() {
		return this.transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getWebServiceName() {
		return this.webServiceName;
	}

	public void setWebServiceName(String webServiceName) {
		this.webServiceName = webServiceName;
	}

}
