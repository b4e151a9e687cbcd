/*
 * Serializable value plus specification used inside ProductOffering_Type, which belongs to each
 * agreement item. The two fields are set independently, so a value can exist without a
 * specification and the other way round, and callers should check both for null.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class CharacteristicValue_GetAgreementListResponse implements Serializable {
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
		
	public CharacteristicSpecification_GetAgreementListResponse getCharacteristicSpecification() {
		return characteristicSpecification;
	}
	
	public void setCharacteristicSpecification(CharacteristicSpecification_GetAgreementListResponse characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	private String value;
	private CharacteristicSpecification_GetAgreementListResponse characteristicSpecification;
		
}
