/*
 * Root of the port-in order tree. It holds an ID string, an array of order-level characteristic
 * values, and one customer order item that carries item-level values and the product bundle. Every
 * field is a plain reference, null until set.
 */
package it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511;

import java.io.Serializable;

public class ProductOrderForportInResult implements Serializable {

	/**
	 * By the JavaBeans naming rule, getID gives a property named ID rather than iD, because its
	 * first two letters are upper case.
	 */
	private String ID;
	private CharacteristicValueForportInResult[] characteristicValue;
	private CustomerOrderItemForportInResult customerOrderItem;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public CharacteristicValueForportInResult[] getCharacteristicValue() {
		return characteristicValue;
	}

	public void setCharacteristicValue(CharacteristicValueForportInResult[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	public CustomerOrderItemForportInResult getCustomerOrderItem() {
		return customerOrderItem;
	}

	public void setCustomerOrderItem(CustomerOrderItemForportInResult customerOrderItem) {
		this.customerOrderItem = customerOrderItem;
	}

}
