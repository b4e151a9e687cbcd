/*
 * Serializable header bean of four String identifiers plus an InteractionDateType; all fields
 * start null and are set one by one, which is the state that HeaderTypeHolder's default
 * constructor leaves them in.
 */
package it.ixdevex.soa.soap.soapheader;

import java.io.Serializable;

public class HeaderType implements Serializable {

	private String sourceSystem;
	private String businessID;
	private String messageID;
	private String transactionID;
	/**
	 * Date and time arrive as a separate bean of two Strings, so no Calendar parsing or time-zone
	 * handling happens here.
	 */
	private InteractionDateType interactionDate;

	public String getSourceSystem() {
		return sourceSystem;
	}

	public void setSourceSystem(String sourceSystem) {
		this.sourceSystem = sourceSystem;
	}

	public String getBusinessID() {
		return businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	public InteractionDateType getInteractionDate() {
		return interactionDate;
	}

	public void setInteractionDate(InteractionDateType interactionDate) {
		this.interactionDate = interactionDate;
	}

}
