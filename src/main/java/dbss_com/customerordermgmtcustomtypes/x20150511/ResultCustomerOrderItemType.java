/*
 * Serializable bean carrying one array of CharacteristicValueType entries for a result item.
 */
package dbss_com.customerordermgmtcustomtypes.x20150511;

import java.io.Serializable;

public class ResultCustomerOrderItemType implements Serializable {

	private CharacteristicValueType[] characteristicValue;

	public CharacteristicValueType[] getCharacteristicValue() {
		return characteristicValue;
	}

	/**
	 * Stores the reference as given; a null or empty array passes unchecked.
	 */
	public void setCharacteristicValue(CharacteristicValueType[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

}
