/*
 * Root of the general response, reusing the request's item and relationship types so that both
 * sides share one structure for agreements and bundles. It holds one party interaction role rather
 * than an array.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class Response_Type implements Serializable {

	public BusinessInteractionItem_Type[] getBusinessInteractionItem() {
		return businessInteractionItem;
	}
	
	public void setBusinessInteractionItem(BusinessInteractionItem_Type[] businessInteractionItem) {
		this.businessInteractionItem = businessInteractionItem;
	}

	public BusinessInteractionRelationship_Type getBusinessInteractionRelationship() {
		return businessInteractionRelationship;
	}
	
	public void setBusinessInteractionRelationship(BusinessInteractionRelationship_Type businessInteractionRelationship) {
		this.businessInteractionRelationship = businessInteractionRelationship;
	}

	/**
	 * Returns the single role, which stays null if it was never set, so callers reading the
	 * customer through it must check it first.
	 */
	public PartyInteractionRole_Type getPartyInteractionRole() {
		return partyInteractionRole;
	}
	
	public void setPartyInteractionRole(PartyInteractionRole_Type partyInteractionRole) {
		this.partyInteractionRole = partyInteractionRole;
	}

	private BusinessInteractionItem_Type[] businessInteractionItem;
	private BusinessInteractionRelationship_Type businessInteractionRelationship;
	private PartyInteractionRole_Type partyInteractionRole;
		

}
