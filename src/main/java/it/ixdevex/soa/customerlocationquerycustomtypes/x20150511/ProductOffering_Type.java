/*
 * Serializable product offering with a description string and an array of agreement-list
 * characteristic values; AgreementItem_Type pairs it with product bundles. Fields start null, and
 * the setters accept any value, including null or an empty array.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class ProductOffering_Type implements Serializable {
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public CharacteristicValue_GetAgreementListResponse[] getCharacteristicValue() {
		return characteristicValue;
	}
	
	public void setCharacteristicValue(CharacteristicValue_GetAgreementListResponse[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	private String description;
	private CharacteristicValue_GetAgreementListResponse[] characteristicValue;
				
}
