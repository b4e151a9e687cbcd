/*
 * Links a port-out characteristic specification to its value string. Both fields start null and
 * are stored by reference, with no check.
 */
package it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511;

import java.io.Serializable;

public class CharacteristicValueForportOutResult implements Serializable {

	/**
	 * Typed with CharacteristicSpecificationForportOutResult, while the Result2 variant uses
	 * CharacteristicSpecificationForportOutResult2. ProductOrderForportOutResult holds this one.
	 */
	private CharacteristicSpecificationForportOutResult characteristicSpecification;
	private String value;

	public CharacteristicSpecificationForportOutResult getCharacteristicSpecification() {
		return characteristicSpecification;
	}

	public void setCharacteristicSpecification(CharacteristicSpecificationForportOutResult characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
