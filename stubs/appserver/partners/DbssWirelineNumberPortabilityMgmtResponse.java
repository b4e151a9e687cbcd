/*
 * Stand-in for DBSS's WirelineNumberPortabilityMgmtResponse port: takes the port-in and port-out
 * results; one without a product order is refused with a fault.
 */
package appserver.partners;

import javax.xml.rpc.soap.SOAPFaultException;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortInResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortOutResult;
import it.zentera.dbss.webservices.client.response.WirelineNumberPortabilityMgmtResponsePortType;

public class DbssWirelineNumberPortabilityMgmtResponse implements WirelineNumberPortabilityMgmtResponsePortType {

	public void portInResult(PortInResult request, HeaderType header) {
		if (request.getProductOrder() == null)
			throw new SOAPFaultException(null, "productOrder mancante", null, null);
	}

	public void portOutResult(PortOutResult request, HeaderType header) {
		if (request.getProductOrder() == null)
			throw new SOAPFaultException(null, "productOrder mancante", null, null);
	}
}
