/*
 * Stand-in for CRM wholesale's ReceiveResponse port: takes the phase-two check results; one
 * without an order is refused with a fault.
 */
package appserver.partners;

import javax.xml.rpc.soap.SOAPFaultException;

import it.ixdevex.xsd.crmwholesale.dbcfx.response.Phase2CheckResponse_Type;
import it.zentera.crmws.webservices.client.donor.VerificaEsitoFaseDueITRF;

public class CrmwsReceiveResponse implements VerificaEsitoFaseDueITRF {

	public void verificaEsito(Phase2CheckResponse_Type response) {
		if (response.getCodiceOrdine() == null)
			throw new SOAPFaultException(null, "CodiceOrdine mancante", null, null);
	}
}
