/*
 * Serializable bean with a Long key, a Long codiceRichiesta, a Date, a Clob payload and four
 * String fields, each stored and returned as given by a plain getter and setter.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.sql.Clob;
import java.util.Date;

/**
 * GnpEsitoCessSoapHeaderIn entity: one row of GNP_ESITO_CESS_SOAP_HEADER_IN.
 */
public class GnpEsitoCessSoapHeaderIn implements Serializable {

	private Long uniqueId;
	private String businessId;
	/**
	 * A Long wrapper, so it may be null, and unboxing a null value into a long throws
	 * NullPointerException.
	 */
	private Long codiceRichiesta;
	/**
	 * The getter hands out the stored Date object itself, so changing it changes the entity.
	 */
	private Date dataRicezione;
	private String messageId;
	/**
	 * Kept as a java.sql.Clob, so its text is read through the Clob API rather than as a String,
	 * and a Clob loaded through JDBC stays readable only within the transaction that produced it.
	 */
	private Clob payload;
	private String sourceSystem;
	private String transactionId;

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

	public Long getCodiceRichiesta() {
		return this.codiceRichiesta;
	}

	public void setCodiceRichiesta(Long codiceRichiesta) {
		this.codiceRichiesta = codiceRichiesta;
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

}
