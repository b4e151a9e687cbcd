/*
 * Serializable pairing of an interaction role string with the customer playing that role;
 * Request_Type holds an array of these, while Response_Type holds a single one.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class PartyInteractionRole_Type implements Serializable {
	
	public String getInteractionRole() {
		return interactionRole;
	}
	
	public void setInteractionRole(String interactionRole) {
		this.interactionRole = interactionRole;
	}

	public Customer_Type getCustomer() {
		return customer;
	}
	
	public void setCustomer(Customer_Type customer) {
		this.customer = customer;
	}

	private String interactionRole;
	private Customer_Type customer;
		
}
