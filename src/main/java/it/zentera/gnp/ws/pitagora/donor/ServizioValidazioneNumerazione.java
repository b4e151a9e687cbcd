/*
 * Declares a one-way document-literal SOAP contract, bound to the ValidaNumerazione WSDL, that
 * accepts a single numbering-verification message.
 */
package it.zentera.gnp.ws.pitagora.donor;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import noNamespace.VerificaNumerazione;

@WebService(name = "ServizioValidazioneNumerazione",
targetNamespace = "http://new.webservice.namespace",
wsdlLocation = "/wsdls/ValidaNumerazione.wsdl")
@SOAPBinding( 
		style = SOAPBinding.Style.DOCUMENT,
        use = SOAPBinding.Use.LITERAL,
        parameterStyle = SOAPBinding.ParameterStyle.BARE
)
public interface ServizioValidazioneNumerazione {


    /**
     * One-way with bare parameters: the VerificaNumerazione element, in the empty namespace, is
     * the whole body and no output message exists.
     */
    @Oneway
    @WebMethod(operationName = "ValidaNumerazione", action = "urn:#VerificaNumerazione")
    void validaNumerazione(
        @WebParam(name = "VerificaNumerazione", targetNamespace = "")
        VerificaNumerazione verificaNumerazione);

}
