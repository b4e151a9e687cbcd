/*
 * Declares the sendEsito operation that delivers the outcome of an outbound prenotification. The
 * body is one EsitoPrenotificaUscitaRequest element, answered by an
 * EsitoPrenotificaUscitaResponse. The SOAP header is exchanged in both directions through a
 * HeaderTypeHolder, as the INOUT mode requires.
 */
package it.zentera.gnp.ws.dbss;

import dbcfx.soa.esitoprenotificauscitamgmt.x20161214.EsitoPrenotificaUscitaRequest;
import dbcfx.soa.esitoprenotificauscitamgmt.x20161214.EsitoPrenotificaUscitaResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * With the bare parameter style, the single body part maps straight onto the request type. The
 * service namespace has no date, whereas the body elements live under the dated namespace declared
 * on the method.
 */
@WebService(name = "EsitoPrenotificaUscitaMgmtPortType", targetNamespace = "http://dbcfx/SOA/EsitoPrenotificaUscitaMgmt", wsdlLocation = "/wsdls/EsitoPrenotificaUscitaMgmt.wsdl")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface EsitoPrenotificaUscitaMgmtPortType {

    /**
     * 
     * @param Header
     * @param body
     * @return returns EsitoPrenotificaUscitaResponse
     */
    @WebMethod(operationName = "sendEsito", action = "sendEsito")
    @WebResult(targetNamespace = "http://dbcfx/SOA/EsitoPrenotificaUscitaMgmt/2016-12-14", name = "EsitoPrenotificaUscitaResponse")
    public EsitoPrenotificaUscitaResponse sendEsito(
        @WebParam(name = "Header", targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", partName = "Header", mode = WebParam.Mode.INOUT, header = true)
        HeaderTypeHolder Header,
        @WebParam(name = "EsitoPrenotificaUscitaRequest", targetNamespace = "http://dbcfx/SOA/EsitoPrenotificaUscitaMgmt/2016-12-14", partName = "body")
        EsitoPrenotificaUscitaRequest body);

}
