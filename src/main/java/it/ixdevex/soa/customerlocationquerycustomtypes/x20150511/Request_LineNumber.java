/*
 * Root of the line-number request tree, holding a relationship that leads through the product
 * order, order items and bundle down to product characteristic values, plus a top-level array of
 * characteristic values.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class Request_LineNumber implements Serializable {
	
	public BusinessInteractionRelationship_LineNumber getBusinessInteractionRelationship() {
		return businessInteractionRelationship;
	}
	
	public void setBusinessInteractionRelationship(BusinessInteractionRelationship_LineNumber businessInteractionRelationship) {
		this.businessInteractionRelationship = businessInteractionRelationship;
	}

	public CharacteristicValueRequest_LineNumber[] getCharacteristicValue() {
		return characteristicValue;
	}
	
	public void setCharacteristicValue(CharacteristicValueRequest_LineNumber[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	/**
	 * The two fields are independent and either may be null; serializing the request walks the
	 * whole tree reachable from them.
	 */
	private BusinessInteractionRelationship_LineNumber businessInteractionRelationship;
	private CharacteristicValueRequest_LineNumber[] characteristicValue;
	
	
}
