/*
 * Implements the one-way ValidaNumerazione service. It prints the order code from the request to
 * standard output, then passes the whole request to the WSCrmwsController singleton. Any
 * exception, including a null request or a null VerificaNumerazione element, is turned into a
 * SOAPFaultException.
 */
package it.zentera.gnp.ws.crmws.donor;

import it.ixdevex.xsd.dbcfx.phase2chk.Request;
import it.zentera.gnp.systemcontroller.crmws.WSCrmwsController;

import javax.jws.WebService;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.jws.WLHttpTransport;

@WebService(serviceName="ValidaNumerazione",
targetNamespace = "http://new.webservice.namespace", 
endpointInterface="it.zentera.gnp.ws.crmws.donor.ServizioValidazioneNumerazione")
@WLHttpTransport(contextPath = "/wsdbcfxCrmws", serviceUri="verificaSessione",
portName="ValidaNumerazionePort")

public class ServizioValidazioneNumerazioneImpl implements ServizioValidazioneNumerazione{
	
	/**
	 * No state is held, so the constructor does nothing.
	 */
	public ServizioValidazioneNumerazioneImpl() {
	}
	
	public void validaNumerazione(Request parameter) {
		try {
			 System.out.println("WS CRMWS ValidaNumerazione Chiamato -> "+parameter.getVerificaNumerazione().getCodiceOrdine());
			 WSCrmwsController controller = WSCrmwsController.getInstance();
			 controller.acquisisciVerificaNumerazione(parameter);
			} catch (Exception ex) {
				// The fault has a null fault code, the exception message as its fault string,
				// "DBCFX" as its actor, and no detail.
				SOAPFaultException soapfexe = null;
				soapfexe = new SOAPFaultException(null, 
				ex.getMessage(), "DBCFX", null);
				throw soapfexe;
		}
	}
}
