/*
 * Serializable root of the request product tree: an array of
 * CustomerOrderItemForVerifySecretCodeRequest, each wrapping one product bundle of name/value
 * characteristics.
 */
package it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511;

import java.io.Serializable;

public class ProductOrderForVerifySecretCodeRequest implements Serializable {

	private CustomerOrderItemForVerifySecretCodeRequest[] customerOrderItem;

	public CustomerOrderItemForVerifySecretCodeRequest[] getCustomerOrderItem() {
		return customerOrderItem;
	}

	public void setCustomerOrderItem(CustomerOrderItemForVerifySecretCodeRequest[] customerOrderItem) {
		this.customerOrderItem = customerOrderItem;
	}

}
