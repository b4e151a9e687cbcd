/*
 * Wraps one InFlightCancelCustomerOrderType as the whole request body; the getter returns the
 * stored object itself, so changes made through it alter this request.
 */
package dbss_com.customerordermgmt.x20150511;

import dbss_com.customerordermgmtcustomtypes.x20150511.InFlightCancelCustomerOrderType;

import java.io.Serializable;

public class InFlightCancelRequest implements Serializable {

	private InFlightCancelCustomerOrderType customerOrder;

	public InFlightCancelCustomerOrderType getCustomerOrder() {
		return customerOrder;
	}

	public void setCustomerOrder(InFlightCancelCustomerOrderType customerOrder) {
		this.customerOrder = customerOrder;
	}

}
