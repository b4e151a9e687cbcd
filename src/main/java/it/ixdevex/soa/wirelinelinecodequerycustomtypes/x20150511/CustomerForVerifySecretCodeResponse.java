/*
 * Serializable customer bean holding only an array of
 * CharacteristicValueForVerifySecretCodeResponse entries, each a value with its specification
 * names.
 */
package it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511;

import java.io.Serializable;

public class CustomerForVerifySecretCodeResponse implements Serializable {

	private CharacteristicValueForVerifySecretCodeResponse[] characteristicValue;

	public CharacteristicValueForVerifySecretCodeResponse[] getCharacteristicValue() {
		return characteristicValue;
	}

	/**
	 * Stores the array reference as given, without a copy.
	 */
	public void setCharacteristicValue(CharacteristicValueForVerifySecretCodeResponse[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

}
