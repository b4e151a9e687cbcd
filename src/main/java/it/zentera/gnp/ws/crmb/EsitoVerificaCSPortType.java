/*
 * Declares the sendEsito operation that carries a CS verification outcome. One
 * EsitoVerificaCSRequest travels as the SOAP body and an EsitoVerificaCSResponse comes back. The
 * shared SOAP header is passed in and out through a HeaderTypeHolder.
 */
package it.zentera.gnp.ws.crmb;

import dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSRequest;
import dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * In the bare document/literal style the request element is the whole body, so the method takes it
 * as a single parameter. The port's namespace is undated, while the request and response elements
 * sit in the dated namespace given on the method.
 */
@WebService(name = "EsitoVerificaCSPortType", targetNamespace = "http://dbcfx/SOA/EsitoVerificaCS", wsdlLocation = "/wsdls/EsitoVerificaCS.wsdl")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface EsitoVerificaCSPortType {

    /**
     * 
     * @param Header
     * @param body
     * @return returns EsitoVerificaCSResponse
     */
    @WebMethod(operationName = "sendEsito", action = "sendEsito")
    @WebResult(targetNamespace = "http://dbcfx/SOA/EsitoVerificaCS/2022-11-21", name = "EsitoVerificaCSResponse")
    public EsitoVerificaCSResponse sendEsito(
        @WebParam(name = "Header", targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", partName = "Header", mode = WebParam.Mode.INOUT, header = true)
        HeaderTypeHolder Header,
        @WebParam(name = "EsitoVerificaCSRequest", targetNamespace = "http://dbcfx/SOA/EsitoVerificaCS/2022-11-21", partName = "body")
        EsitoVerificaCSRequest body);

}
