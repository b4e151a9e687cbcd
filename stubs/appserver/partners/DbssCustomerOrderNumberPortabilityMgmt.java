/*
 * Stand-in for DBSS's CustomerOrderNumberPortabilityMgmt port: renovateDAC and commitPortOut
 * answer return code 0, or 1 when they carry no customer order.
 */
package appserver.partners;

import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.CommitPortOutRequest;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.CommitPortOutResponse;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.ProcessData;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.RenovateDACRequest;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.RenovateDACResponse;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.ws.dbss.customerordernpmgmt.CustomerOrderNumberPortabilityMgmtPortType;

public class DbssCustomerOrderNumberPortabilityMgmt implements CustomerOrderNumberPortabilityMgmtPortType {

	public RenovateDACResponse renovateDAC(RenovateDACRequest request, HeaderTypeHolder header) {
		RenovateDACResponse response = new RenovateDACResponse();
		response.setProcessData(processData(request.getCustomerOrder() != null));
		return response;
	}

	public CommitPortOutResponse commitPortOut(CommitPortOutRequest request, HeaderTypeHolder header) {
		CommitPortOutResponse response = new CommitPortOutResponse();
		response.setProcessData(processData(request.getCustomerOrder() != null));
		return response;
	}

	private static ProcessData processData(boolean ok) {
		ProcessData pd = new ProcessData();
		pd.setReturnCode(ok ? "0" : "1");
		return pd;
	}
}
