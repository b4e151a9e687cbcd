/*
 * Serializable request bean with the same shape as CommitPortOutRequest: one CustomerOrderType
 * holding order characteristics and items with product bundles.
 */
package it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511;

import it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511.CustomerOrderType;

import java.io.Serializable;

public class RenovateDACRequest implements Serializable {

	private CustomerOrderType customerOrder;

	public CustomerOrderType getCustomerOrder() {
		return customerOrder;
	}

	public void setCustomerOrder(CustomerOrderType customerOrder) {
		this.customerOrder = customerOrder;
	}

}
