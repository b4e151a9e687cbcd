/*
 * Serializable bean pairing a String value with an array of specifications, rather than the single
 * specification used on the request side.
 */
package it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511;

import java.io.Serializable;

public class CharacteristicValueForVerifySecretCodeResponse implements Serializable {

	/**
	 * Being an array, it may hold several names, none, or be null, so readers must choose which
	 * entry applies.
	 */
	private CharacteristicSpecificationForVerifySecretCodeResponse[] characteristicSpecification;
	private String value;

	public CharacteristicSpecificationForVerifySecretCodeResponse[] getCharacteristicSpecification() {
		return characteristicSpecification;
	}

	public void setCharacteristicSpecification(CharacteristicSpecificationForVerifySecretCodeResponse[] characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
