/*
 * Stand-in for DBSS's WirelinePortOutOrderMgmt port: the cease notifications answer return code
 * 0, or 1 when they carry no customer order (or no request at all).
 */
package appserver.partners;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyNPRequest;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyNPResponse;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyRequest;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyResponse;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.ProcessData;
import it.zentera.gnp.ws.dbss.wirelineportoutordermgmt.WirelinePortOutOrderMgmtPortType;

public class DbssWirelinePortOutOrderMgmt implements WirelinePortOutOrderMgmtPortType {

	public CeaseWirelineNotifyResponse ceaseWirelineNotify(CeaseWirelineNotifyRequest request, HeaderTypeHolder header) {
		CeaseWirelineNotifyResponse response = new CeaseWirelineNotifyResponse();
		response.setProcessData(processData(request.getCustomerOrder() != null));
		return response;
	}

	public CeaseWirelineNotifyNPResponse ceaseWirelineNotifyNP(CeaseWirelineNotifyNPRequest request, HeaderTypeHolder header) {
		CeaseWirelineNotifyNPResponse response = new CeaseWirelineNotifyNPResponse();
		response.setProcessData(processData(request != null && request.getCustomerOrder() != null));
		return response;
	}

	private static ProcessData processData(boolean ok) {
		ProcessData pd = new ProcessData();
		pd.setReturnCode(ok ? "0" : "1");
		pd.setReturnDescription(ok ? "OK" : "customerOrder mancante");
		return pd;
	}
}
