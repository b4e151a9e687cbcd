package it.zentera.gnp.ws.pitagora.donor;

import javax.jws.WebService;

import noNamespace.VerificaNumerazione;

import weblogic.jws.WLHttpTransport;

/**
 * Endpoint for the ValidaNumerazione service; it accepts the request and performs no action.
 */
@WebService(serviceName = "ValidaNumerazione",
targetNamespace = "http://new.webservice.namespace",
endpointInterface = "it.zentera.gnp.ws.pitagora.donor.ServizioValidazioneNumerazione")
@WLHttpTransport(contextPath = "/", serviceUri = "localhost:7002", portName = "ValidaNumerazionePort")
public class ServizioValidazioneNumerazioneImpl implements ServizioValidazioneNumerazione {

	@Override
	public void validaNumerazione(VerificaNumerazione verificaNumerazione) {
		
	}



}
