/*
 * Serializable order bean at the root of the request tree: order-level CharacteristicValue_Type
 * entries plus an array of CustomerOrderItem_Element2 items, each with its own characteristics and
 * product bundle.
 */
package it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511;

import java.io.Serializable;

public class CustomerOrderType implements Serializable {

	private CharacteristicValue_Type[] characteristicValue;
	/**
	 * Null until set, so iterate it only after a null check.
	 */
	private CustomerOrderItem_Element2[] customerOrderItem;

	public CharacteristicValue_Type[] getCharacteristicValue() {
		return characteristicValue;
	}

	public void setCharacteristicValue(CharacteristicValue_Type[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	public CustomerOrderItem_Element2[] getCustomerOrderItem() {
		return customerOrderItem;
	}

	public void setCustomerOrderItem(CustomerOrderItem_Element2[] customerOrderItem) {
		this.customerOrderItem = customerOrderItem;
	}

}
