/*
 * Serializable order item in the IDPDA request holding only an array of characteristic values; the
 * getter returns that array itself, so edits through it change this item.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class CustomerOrderItemRequest_IDPDA implements Serializable {

	public CharacteristicValueRequest_IDPDA2[] getCharacteristicValue() {
		return characteristicValue;
	}

	public void setCharacteristicValue(CharacteristicValueRequest_IDPDA2[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}
	
	private CharacteristicValueRequest_IDPDA2[] characteristicValue;
		
}
