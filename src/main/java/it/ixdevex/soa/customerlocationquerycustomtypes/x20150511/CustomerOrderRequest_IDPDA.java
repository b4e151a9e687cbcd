/*
 * Serializable customer order for the IDPDA request: an array of order items, sitting between
 * BusinessInteractionRelationshipRequest_IDPDA and the items' characteristic values.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class CustomerOrderRequest_IDPDA implements Serializable {

	public CustomerOrderItemRequest_IDPDA[] getCustomerOrderItem() {
		return customerOrderItem;
	}

	public void setCustomerOrderItem(CustomerOrderItemRequest_IDPDA[] customerOrderItem) {
		this.customerOrderItem = customerOrderItem;
	}

	private CustomerOrderItemRequest_IDPDA[] customerOrderItem;
	
}
