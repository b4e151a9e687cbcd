/*
 * Declares the richiestaEspletamento operation, which requests the completion of a donating
 * portability. It takes one RichiestaEspletamentoRequest as the SOAP body and returns a
 * RichiestaEspletamentoResponse. The SOAP header is exchanged in both directions through a
 * HeaderTypeHolder marked INOUT.
 */
package it.zentera.gnp.ws.dbss;

import dbcfx.soa.espletamentodonating.x20221117.RichiestaEspletamentoRequest;
import dbcfx.soa.espletamentodonating.x20221117.RichiestaEspletamentoResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Because the parameter style is bare, the request element is the entire body and maps to a single
 * parameter. The body elements use the dated namespace set on the method rather than the port's
 * undated one.
 */
@WebService(name = "EspletamentoDonatingPortType", targetNamespace = "http://dbcfx/SOA/EspletamentoDonating", wsdlLocation = "/wsdls/EspletamentoDonating.wsdl")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface EspletamentoDonatingPortType {

    /**
     * 
     * @param Header
     * @param body
     * @return returns RichiestaEspletamentoResponse
     */
    @WebMethod(operationName = "richiestaEspletamento", action = "richiestaEspletamento")
    @WebResult(targetNamespace = "http://dbcfx/SOA/EspletamentoDonating/2022-11-17", name = "RichiestaEspletamentoResponse")
    public RichiestaEspletamentoResponse richiestaEspletamento(
        @WebParam(name = "Header", targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", partName = "Header", mode = WebParam.Mode.INOUT, header = true)
        HeaderTypeHolder Header,
        @WebParam(name = "RichiestaEspletamentoRequest", targetNamespace = "http://dbcfx/SOA/EspletamentoDonating/2022-11-17", partName = "body")
        RichiestaEspletamentoRequest body);

}
