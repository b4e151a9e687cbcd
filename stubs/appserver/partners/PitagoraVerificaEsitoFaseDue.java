/*
 * Stand-in for Pitagora's donor VerificaEsitoFaseDue port: takes the phase-two results; results
 * without an order are refused with a fault.
 */
package appserver.partners;

import javax.xml.rpc.soap.SOAPFaultException;

import it.zentera.pitagora.webservices.client.donor.VerificaEsitoFaseDueITRF;

public class PitagoraVerificaEsitoFaseDue implements VerificaEsitoFaseDueITRF {

	public void verificaEsito(String tipoComunicazione, String codiceOrdine, String idLinea, String xmlEsiti) {
		if (codiceOrdine == null)
			throw new SOAPFaultException(null, "codiceOrdine mancante", null, null);
	}
}
