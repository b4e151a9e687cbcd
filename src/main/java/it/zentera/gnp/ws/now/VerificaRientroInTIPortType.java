/*
 * Declares the document/literal, bare SOAP contract of checkRientro. A verificaRientroInTIRequest
 * body comes in and a verificaRientroInTIResponse goes out, both in the 2021-10-05
 * VerificaRientroInTI namespace. The shared SOAPHeader is passed beside them as an in-out header
 * holder.
 */
package it.zentera.gnp.ws.now;

import dbcfx.soa.verificarientrointi.x20211005.VerificaRientroInTIRequest;
import dbcfx.soa.verificarientrointi.x20211005.VerificaRientroInTIResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The wsdlLocation points at a packaged WSDL, so the operation, element and namespace names below
 * must stay in step with that file.
 */
@WebService(name = "VerificaRientroInTIPortType", targetNamespace = "http://dbcfx/SOA/VerificaRientroInTI", wsdlLocation = "/wsdls/VerificaRientroInTI.wsdl")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface VerificaRientroInTIPortType {

    /**
     * 
     * @param Header
     * @param body
     * @return returns VerificaRientroInTIResponse
     */
    @WebMethod(operationName = "checkRientro", action = "checkRientro")
    @WebResult(targetNamespace = "http://dbcfx/SOA/VerificaRientroInTI/2021-10-05", name = "verificaRientroInTIResponse")
    public VerificaRientroInTIResponse checkRientro(
        @WebParam(name = "Header", targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", partName = "Header", mode = WebParam.Mode.INOUT, header = true)
        HeaderTypeHolder Header,
        @WebParam(name = "verificaRientroInTIRequest", targetNamespace = "http://dbcfx/SOA/VerificaRientroInTI/2021-10-05", partName = "body")
        VerificaRientroInTIRequest body);

}
