/*
 * Declares NotificaDbc as a document/literal, bare request-response SOAP operation. It takes a
 * NotificaFromDbc element in the empty namespace and returns a String result named "parameter".
 */
package it.zentera.gnp.ws.dbc;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import noNamespace.NotificaFromDbc;

@WebService(targetNamespace = "http://new.webservice.namespace", name="ServizioNotificaDbc", 
wsdlLocation = "/wsdls/NotificaDBC.wsdl")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE, 
		style = SOAPBinding.Style.DOCUMENT, 
		use = SOAPBinding.Use.LITERAL)
public interface ServizioNotificaDbc {
	
	
    @WebMethod(action="urn:#NotificaDbc", operationName = "NotificaDbc")
    @WebResult(name = "parameter")
    String notificaDbc(@WebParam(name = "NotificaFromDbc", 
	targetNamespace = "") NotificaFromDbc NotificaFromDbc);

}
