/*
 * Links a characteristic specification to its value string. Both fields start null and are stored
 * by reference, with no check.
 */
package it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511;

import java.io.Serializable;

public class CharacteristicValueForportOutResult2 implements Serializable {

	/**
	 * Typed with CharacteristicSpecificationForportOutResult2. This variant is the one
	 * CustomerOrderItemForportOutResult holds.
	 */
	private CharacteristicSpecificationForportOutResult2 characteristicSpecification;
	private String value;

	public CharacteristicSpecificationForportOutResult2 getCharacteristicSpecification() {
		return characteristicSpecification;
	}

	public void setCharacteristicSpecification(CharacteristicSpecificationForportOutResult2 characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
