/*
 * Serializable customer bean holding an organization, identified by its company registrations, and
 * an array of characteristic values; PartyInteractionRole_Type links it to an interaction role.
 * Setters store references without copying or null checks.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class Customer_Type implements Serializable {
	
	public Organization_Type getOrganization() {
		return organization;
	}
	
	public void setOrganization(Organization_Type organization) {
		this.organization = organization;
	}

	public CharacteristicValue_RetrieveByCostumerResponse[] getCharacteristicValue() {
		return characteristicValue;
	}
	
	public void setCharacteristicValue(CharacteristicValue_RetrieveByCostumerResponse[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	private Organization_Type organization;
	private CharacteristicValue_RetrieveByCostumerResponse[] characteristicValue;	
}
