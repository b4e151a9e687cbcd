/*
 * Serializable bean with a type string and an array of Agreement_Type; both Request_Type and
 * Response_Type reference it, so the same structure is used in either direction.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class BusinessInteractionRelationship_Type implements Serializable {
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	public Agreement_Type[] getAgreement() {
		return agreement;
	}
	
	public void setAgreement(Agreement_Type[] agreement) {
		this.agreement = agreement;
	}

	private String type;
	private Agreement_Type[] agreement;
		
}
