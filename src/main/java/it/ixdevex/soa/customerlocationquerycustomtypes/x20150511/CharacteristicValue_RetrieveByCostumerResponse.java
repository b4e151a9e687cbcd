/*
 * Serializable value plus specification held as an array by Customer_Type, which is reached from a
 * party interaction role's customer. Getters hand back the stored references, so callers share the
 * specification object rather than a copy.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class CharacteristicValue_RetrieveByCostumerResponse implements Serializable {
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}

	public CharacteristicSpecification_RetrieveByCostumerResponse getCharacteristicSpecification() {
		return characteristicSpecification;
	}
	
	public void setCharacteristicSpecification(CharacteristicSpecification_RetrieveByCostumerResponse characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	private String value;
	private CharacteristicSpecification_RetrieveByCostumerResponse characteristicSpecification;
		
}
