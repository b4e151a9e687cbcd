/*
 * Root of the line-number response, holding only the relationship through which the product
 * order's characteristic values are read; it is null until set, so readers should check it first.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class Response_LineNumber implements Serializable {
	
	public BusinessInteractionRelationshipResponse_LineNumber getBusinessInteractionRelationship() {
		return businessInteractionRelationship;
	}
	
	public void setBusinessInteractionRelationship(BusinessInteractionRelationshipResponse_LineNumber businessInteractionRelationship) {
		this.businessInteractionRelationship = businessInteractionRelationship;
	}

	private BusinessInteractionRelationshipResponse_LineNumber businessInteractionRelationship;
	
	
}
