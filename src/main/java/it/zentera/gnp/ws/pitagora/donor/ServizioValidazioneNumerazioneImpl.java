/*
 * Implements that contract by forwarding each verification message to the WSPitagoraController
 * singleton, keeping no state of its own.
 */
package it.zentera.gnp.ws.pitagora.donor;

import it.zentera.gnp.systemcontroller.pitagora.WSPitagoraController;

import javax.jws.WebService;
import javax.xml.rpc.soap.SOAPFaultException;

import noNamespace.VerificaNumerazione;

import weblogic.jws.WLHttpTransport;

/**
 * Endpoint for the ValidaNumerazione service; it passes the request to the Pitagora controller.
 */
@WebService(serviceName = "ValidaNumerazione",
targetNamespace = "http://new.webservice.namespace",
endpointInterface = "it.zentera.gnp.ws.pitagora.donor.ServizioValidazioneNumerazione")
@WLHttpTransport(contextPath = "/", serviceUri = "localhost:7002", portName = "ValidaNumerazionePort")
public class ServizioValidazioneNumerazioneImpl implements ServizioValidazioneNumerazione {

	@Override
	public void validaNumerazione(VerificaNumerazione verificaNumerazione) {
		try {
			WSPitagoraController.getInstance().acquisisciVerificaNumerazione(verificaNumerazione);
		} catch (Exception ex) {
			// Any exception from the controller is turned into a SOAP fault carrying the exception
			// message and actor "DBCFX"; on success the method simply returns.
			throw new SOAPFaultException(null, ex.getMessage(), "DBCFX", null);
		}
	}



}
