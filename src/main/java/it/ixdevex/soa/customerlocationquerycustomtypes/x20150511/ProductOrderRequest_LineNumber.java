/*
 * Serializable product order in the line-number request holding an array of customer order items,
 * each wrapping a product bundle with its characteristic values.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class ProductOrderRequest_LineNumber implements Serializable {

	public CustomerOrderItemRequest_LineNumber[] getCustomerOrderItem() {
		return customerOrderItem;
	}
	
	public void setCustomerOrderItem(CustomerOrderItemRequest_LineNumber[] customerOrderItem) {
		this.customerOrderItem = customerOrderItem;
	}

	private CustomerOrderItemRequest_LineNumber[] customerOrderItem;
}
