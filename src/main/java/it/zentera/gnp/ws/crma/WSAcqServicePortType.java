/*
 * Declares the SOAP contract for a single operation that takes a CRM notification as the request
 * body plus a SOAPHeader header block, and answers with a plain string; WSAcqServicePortTypeImpl
 * implements it.
 */
package it.zentera.gnp.ws.crma;

import esb.www.soap.header.SOAPHeader;

import it.ixdevex.crmaffari.dbcfx.acqservicev1.NotificaFromCRM;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * With BARE style, the NotificaFromCRM element is the whole SOAP body rather than being wrapped in
 * an element named after the operation.
 */
@WebService(name = "WSAcqServicePortType", targetNamespace = "http://new.webservice.namespace", wsdlLocation = "/wsdls/WSAcqService.wsdl")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface WSAcqServicePortType {


    /**
     * 
     * @param parameter
     * @param soapHeader
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:#AcqService", operationName = "WSAcqService")
    @WebResult(name = "parameter")
    public String wSAcqService(
        @WebParam(name = "NotificaFromCRM", targetNamespace = "http://ixdevex.it/crmaffari/dbcfx/acqservice-v1")
        NotificaFromCRM parameter,
        @WebParam(name = "SOAPHeader", header = true, targetNamespace = "http://www.ESB/SOAP/Header")
        SOAPHeader soapHeader);

}
