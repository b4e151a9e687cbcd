/*
 * Links a port-in characteristic specification to its value string. Both fields start null and are
 * stored by reference, with no check.
 */
package it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511;

import java.io.Serializable;

public class CharacteristicValueForportInResult2 implements Serializable {

	/**
	 * Same fields as CharacteristicValueForportInResult. This variant is the one
	 * CustomerOrderItemForportInResult holds, while the other is held by
	 * ProductOrderForportInResult.
	 */
	private CharacteristicSpecificationForportInResult characteristicSpecification;
	private String value;

	public CharacteristicSpecificationForportInResult getCharacteristicSpecification() {
		return characteristicSpecification;
	}

	public void setCharacteristicSpecification(CharacteristicSpecificationForportInResult characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
