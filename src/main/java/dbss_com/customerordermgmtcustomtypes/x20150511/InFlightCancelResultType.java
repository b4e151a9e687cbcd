/*
 * Serializable bean wrapping a single array of ResultCustomerOrderItemType results, with a plain
 * getter and setter.
 */
package dbss_com.customerordermgmtcustomtypes.x20150511;

import java.io.Serializable;

public class InFlightCancelResultType implements Serializable {

	private ResultCustomerOrderItemType[] customerOrderItem;

	public ResultCustomerOrderItemType[] getCustomerOrderItem() {
		return customerOrderItem;
	}

	/**
	 * Keeps the caller's array itself, not a copy, so later edits to that array show up here.
	 */
	public void setCustomerOrderItem(ResultCustomerOrderItemType[] customerOrderItem) {
		this.customerOrderItem = customerOrderItem;
	}

}
