/*
 * Order body of InFlightCancelRequest: ID and purchaseOrderNumber strings plus an array of
 * CharacteristicValueType entries.
 */
package dbss_com.customerordermgmtcustomtypes.x20150511;

import java.io.Serializable;

public class InFlightCancelCustomerOrderType implements Serializable {

	private String ID;
	private String purchaseOrderNumber;
	/**
	 * The array is stored and returned by reference, not copied, so editing the returned array
	 * changes this order; null and a zero-length array are both accepted.
	 */
	private CharacteristicValueType[] characteristicValue;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public CharacteristicValueType[] getCharacteristicValue() {
		return characteristicValue;
	}

	public void setCharacteristicValue(CharacteristicValueType[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

}
