/*
 * Declares the JAX-WS service contract for WirelineNumberPortabilityMgmt. It has one operation,
 * richiestaAttivazione, which takes the SOAP header holder and the request body and returns the
 * response. WirelineNumberPortabilityMgmtPortTypeImpl implements it.
 */
package it.zentera.gnp.ws.dbss;

import dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneRequest;
import dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * With DOCUMENT style and BARE parameters, the request element is the whole body part. The Header
 * parameter is an INOUT SOAP header, so any value an implementation puts back into the holder is
 * sent back in the reply header.
 */
@WebService(name = "WirelineNumberPortabilityMgmtPortType", targetNamespace = "http://dbcfx/SOA/WirelineNumberPortabilityMgmt", wsdlLocation = "/wsdls/WirelineNumberPortabilityMgmt.wsdl")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE, style = SOAPBinding.Style.DOCUMENT)
public interface WirelineNumberPortabilityMgmtPortType {

    /**
     * 
     * @param body
     * @param header
     * @return
     *     returns dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneResponse
     */
    @WebMethod(operationName = "richiestaAttivazione", action = "richiestaAttivazione")
    @WebResult(name = "richiestaAttivazioneResponse", targetNamespace = "http://dbcfx/SOA/WirelineNumberPortabilityMgmt/2016-02-29")
    public RichiestaAttivazioneResponse richiestaAttivazione(
        @WebParam(partName = "Header", name = "Header", mode = WebParam.Mode.INOUT, targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", header = true)
        HeaderTypeHolder header,
        @WebParam(partName = "body", name = "richiestaAttivazioneRequest", targetNamespace = "http://dbcfx/SOA/WirelineNumberPortabilityMgmt/2016-02-29")
        RichiestaAttivazioneRequest body);

}
