/*
 * Declares ValidaNumerazione as a one-way, document/literal, bare SOAP operation whose single body
 * part is a phase2chk Request. The WSDL location is fixed.
 */
package it.zentera.gnp.ws.crmws.donor;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://new.webservice.namespace", name="ServizioValidazioneNumerazione", wsdlLocation = "/wsdls/ValidaNumerazione.wsdl")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE, style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL)
public interface ServizioValidazioneNumerazione {
	
	
    @WebMethod(action="urn:#VerificaNumerazione", operationName = "ValidaNumerazione")
    @Oneway
    void validaNumerazione(@WebParam(name = "Request", 
    		targetNamespace = "http://xsd.ixdevex.it/dbcfx/phase2chk") it.ixdevex.xsd.dbcfx.phase2chk.Request Request);
}
