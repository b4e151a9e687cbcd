/*
 * Root of the general request: a business interaction relationship with its agreements, arrays of
 * interaction items and party roles, and top-level characteristic values. Getters and setters pass
 * references straight through, so the arrays are shared with callers.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class Request_Type implements Serializable {
	
	public BusinessInteractionRelationship_Type getBusinessInteractionRelationship() {
		return businessInteractionRelationship;
	}
	
	public void setBusinessInteractionRelationship(BusinessInteractionRelationship_Type businessInteractionRelationship) {
		this.businessInteractionRelationship = businessInteractionRelationship;
	}

	public BusinessInteractionItem_Type[] getBusinessInteractionItem() {
		return businessInteractionItem;
	}
	
	public void setBusinessInteractionItem(BusinessInteractionItem_Type[] businessInteractionItem) {
		this.businessInteractionItem = businessInteractionItem;
	}

	public PartyInteractionRole_Type[] getPartyInteractionRole() {
		return partyInteractionRole;
	}
	
	public void setPartyInteractionRole(PartyInteractionRole_Type[] partyInteractionRole) {
		this.partyInteractionRole = partyInteractionRole;
	}

	public CharacteristicValue_Type[] getCharacteristicValue() {
		return characteristicValue;
	}
	
	public void setCharacteristicValue(CharacteristicValue_Type[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	/**
	 * Unlike Response_Type, which holds a single party role, this request keeps an array of roles.
	 */
	private BusinessInteractionRelationship_Type businessInteractionRelationship;
	private BusinessInteractionItem_Type[] businessInteractionItem;
	private PartyInteractionRole_Type[] partyInteractionRole;
	/**
	 * These characteristic values use CharacteristicValue_Type, the same element type that
	 * Agreement_Type uses.
	 */
	private CharacteristicValue_Type[] characteristicValue;

}
