/*
 * Serializable request wrapper holding one customer order; Request_IDPDA holds this, and the
 * order's items carry the IDPDA2 characteristic values.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class BusinessInteractionRelationshipRequest_IDPDA implements Serializable {
	
	public CustomerOrderRequest_IDPDA getCustomerOrder() {
		return customerOrder;
	}
	
	public void setCustomerOrder(CustomerOrderRequest_IDPDA customerOrder) {
		this.customerOrder = customerOrder;
	}

	private CustomerOrderRequest_IDPDA customerOrder;
			
}
