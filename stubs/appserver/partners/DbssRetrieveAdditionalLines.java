/*
 * Stand-in for DBSS's RetrieveAdditionalLines port: get answers return code 0 and no additional
 * line.
 */
package appserver.partners;

import it.ixdevex.soa.retrieveadditionallines.x20201210.GetRequest;
import it.ixdevex.soa.retrieveadditionallines.x20201210.GetResponse;
import it.ixdevex.soa.retrieveadditionallines.x20201210.ProcessData;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.dbss.webservices.client.retrieveadditionallines.RetrieveAdditionalLinesPortType;

public class DbssRetrieveAdditionalLines implements RetrieveAdditionalLinesPortType {

	public GetResponse get(GetRequest request, HeaderTypeHolder header) {
		ProcessData pd = new ProcessData();
		pd.setReturnCode("0");
		pd.setReturnDescription("OK");
		GetResponse response = new GetResponse();
		response.setProcessData(pd);
		return response;
	}
}
