/*
 * Wraps one InFlightCancelResultType as the whole reply; it adds no fields, and the result stays
 * null until setResult runs.
 */
package dbss_com.customerordermgmt.x20150511;

import dbss_com.customerordermgmtcustomtypes.x20150511.InFlightCancelResultType;

import java.io.Serializable;

public class InFlightCancelResponse implements Serializable {

	private InFlightCancelResultType result;

	public InFlightCancelResultType getResult() {
		return result;
	}

	public void setResult(InFlightCancelResultType result) {
		this.result = result;
	}

}
