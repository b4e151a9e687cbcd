/*
 * Serializable value and specification pair for the IDPDA request path, kept as arrays inside
 * CustomerOrderItemRequest_IDPDA. Both fields start null, and the setters accept null, so readers
 * must check either one before use.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class CharacteristicValueRequest_IDPDA2 implements Serializable {
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}

	public CharacteristicSpecificationRequest_IDPDA2 getCharacteristicSpecification() {
		return characteristicSpecification;
	}
	
	public void setCharacteristicSpecification(CharacteristicSpecificationRequest_IDPDA2 characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	private String value;
	private CharacteristicSpecificationRequest_IDPDA2 characteristicSpecification;
	
	
}
