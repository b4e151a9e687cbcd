/*
 * Stand-in for DBSS's CustomerOrderMgmt port: inFlightCancel answers one order item carrying the
 * characteristic values of the order to cancel.
 */
package appserver.partners;

import dbss_com.customerordermgmt.x20150511.InFlightCancelRequest;
import dbss_com.customerordermgmt.x20150511.InFlightCancelResponse;
import dbss_com.customerordermgmtcustomtypes.x20150511.InFlightCancelResultType;
import dbss_com.customerordermgmtcustomtypes.x20150511.ResultCustomerOrderItemType;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.ws.dbss.customerordermgmt.CustomerOrderMgmtPortType;

public class DbssCustomerOrderMgmt implements CustomerOrderMgmtPortType {

	public InFlightCancelResponse inFlightCancel(HeaderTypeHolder header, InFlightCancelRequest request) {
		ResultCustomerOrderItemType item = new ResultCustomerOrderItemType();
		if (request.getCustomerOrder() != null)
			item.setCharacteristicValue(request.getCustomerOrder().getCharacteristicValue());
		InFlightCancelResultType result = new InFlightCancelResultType();
		result.setCustomerOrderItem(new ResultCustomerOrderItemType[] { item });
		InFlightCancelResponse response = new InFlightCancelResponse();
		response.setResult(result);
		return response;
	}
}
