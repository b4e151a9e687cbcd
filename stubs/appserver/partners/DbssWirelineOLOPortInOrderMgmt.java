/*
 * Stand-in for DBSS's WirelineOLOPortInOrderMgmt port: ceasedPortIn answers return code 0, or 1
 * when it carries no customer order.
 */
package appserver.partners;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.CeasedPortInRequest;
import it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.CeasedPortInResponse;
import it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.ProcessData;
import it.zentera.gnp.ws.dbss.wirelineoloportinordermgmt.WirelineOLOPortInOrderMgmtPortType;

public class DbssWirelineOLOPortInOrderMgmt implements WirelineOLOPortInOrderMgmtPortType {

	public CeasedPortInResponse ceasedPortIn(CeasedPortInRequest request, HeaderTypeHolder header) {
		boolean ok = request.getCustomerOrder() != null;
		ProcessData pd = new ProcessData();
		pd.setReturnCode(ok ? "0" : "1");
		CeasedPortInResponse response = new CeasedPortInResponse();
		response.setProcessData(pd);
		return response;
	}
}
