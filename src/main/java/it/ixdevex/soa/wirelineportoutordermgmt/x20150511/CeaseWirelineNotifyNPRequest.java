/*
 * Request wrapper for one CustomerOrderNotifyInputType, which carries characteristic values and an
 * interaction date. It has the same shape as CeaseWirelineNotifyRequest and holds the order by
 * reference.
 */
package it.ixdevex.soa.wirelineportoutordermgmt.x20150511;

import it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CustomerOrderNotifyInputType;

import java.io.Serializable;

public class CeaseWirelineNotifyNPRequest implements Serializable {

	private CustomerOrderNotifyInputType customerOrder;

	public CustomerOrderNotifyInputType getCustomerOrder() {
		return customerOrder;
	}

	public void setCustomerOrder(CustomerOrderNotifyInputType customerOrder) {
		this.customerOrder = customerOrder;
	}

}
