/*
 * Serializable value plus characteristic specification for the line-number request;
 * Request_LineNumber keeps an array of these next to its relationship. The setters store
 * references unchecked, so a null specification is serialized as null.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class CharacteristicValueRequest_LineNumber implements Serializable {
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}

	public CharacteristicSpecificationRequest_LineNumber getCharacteristicSpecification() {
		return characteristicSpecification;
	}
	
	public void setCharacteristicSpecification(CharacteristicSpecificationRequest_LineNumber characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	private String value;
	private CharacteristicSpecificationRequest_LineNumber characteristicSpecification;
	
}
