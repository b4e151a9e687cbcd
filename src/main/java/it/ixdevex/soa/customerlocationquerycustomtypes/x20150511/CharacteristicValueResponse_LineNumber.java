/*
 * Serializable value plus specification read back in the line-number response, reached through
 * Response_LineNumber, its relationship and the product order. Nothing is validated, so either
 * field may be null and readers must check before use.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class CharacteristicValueResponse_LineNumber implements Serializable {
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}

	public CharacteristicSpecificationResponse_LineNumber getCharacteristicSpecification() {
		return characteristicSpecification;
	}
	
	public void setCharacteristicSpecification(CharacteristicSpecificationResponse_LineNumber characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	private String value;
	private CharacteristicSpecificationResponse_LineNumber characteristicSpecification;
	
	
}
