/*
 * Serializable product order in the line-number response, holding just the array of returned
 * characteristic values; the array is handed back by reference, not copied.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class ProductOrderResponse_LineNumber implements Serializable {

	public CharacteristicValueResponse_LineNumber[] getCharacteristicValue() {
		return characteristicValue;
	}
	
	public void setCharacteristicValue(CharacteristicValueResponse_LineNumber[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	private CharacteristicValueResponse_LineNumber[] characteristicValue;
}
