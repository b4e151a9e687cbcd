/*
 * Root of the IDPDA request tree: one relationship leading to a customer order, its items and
 * their characteristic values. Every link is a plain reference, so a null at any level ends the
 * chain.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class Request_IDPDA implements Serializable {
	
	public BusinessInteractionRelationshipRequest_IDPDA getBusinessInteractionRelationship() {
		return businessInteractionRelationship;
	}
	
	public void setBusinessInteractionRelationship(BusinessInteractionRelationshipRequest_IDPDA businessInteractionRelationship) {
		this.businessInteractionRelationship = businessInteractionRelationship;
	}

	private BusinessInteractionRelationshipRequest_IDPDA businessInteractionRelationship;
	
}
