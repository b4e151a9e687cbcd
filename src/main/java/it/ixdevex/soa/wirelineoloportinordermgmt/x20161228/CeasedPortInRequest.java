/*
 * Request wrapper carrying one CustomerOrderInputType from the dbss_goa entities package. The
 * order is held by reference and starts null until set.
 */
package it.ixdevex.soa.wirelineoloportinordermgmt.x20161228;

import dbss_goa.wirelineportinordermgmtentities.CustomerOrderInputType;

import java.io.Serializable;

public class CeasedPortInRequest implements Serializable {

	private CustomerOrderInputType customerOrder;

	public CustomerOrderInputType getCustomerOrder() {
		return customerOrder;
	}

	public void setCustomerOrder(CustomerOrderInputType customerOrder) {
		this.customerOrder = customerOrder;
	}

}
