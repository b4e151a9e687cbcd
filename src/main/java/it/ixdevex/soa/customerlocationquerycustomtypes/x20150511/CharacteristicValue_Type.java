/*
 * Serializable value plus CharacteristicSpecification, used as arrays by Agreement_Type and at the
 * top level of Request_Type. Both fields default to null and the setters take any reference,
 * including null.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class CharacteristicValue_Type implements Serializable {
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}

	public CharacteristicSpecification getCharacteristicSpecification() {
		return characteristicSpecification;
	}
	
	public void setCharacteristicSpecification(CharacteristicSpecification characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	private String value;
	private CharacteristicSpecification characteristicSpecification;
		
}
