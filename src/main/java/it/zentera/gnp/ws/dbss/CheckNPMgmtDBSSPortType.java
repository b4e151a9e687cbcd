/*
 * Declares the CheckNPMgmtDBSS SOAP port as a document/literal, bare request-response operation
 * "check". The SOAP header travels in and out through a holder, and the body carries a
 * CheckNPDBSSRequest in the dated namespace.
 */
package it.zentera.gnp.ws.dbss;

import dbcfx.soa.checknpmgmtdbss.x20170329.CheckNPDBSSRequest;
import dbcfx.soa.checknpmgmtdbss.x20170329.CheckNPDBSSResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "CheckNPMgmtDBSSPortType", targetNamespace = "http://dbcfx/SOA/CheckNPMgmtDBSS", wsdlLocation = "/wsdls/CheckNPMgmtDBSS.wsdl")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CheckNPMgmtDBSSPortType {

    /**
     * 
     * @param Header
     * @param body
     * @return returns CheckNPDBSSResponse
     */
    @WebMethod(operationName = "check", action = "check")
    @WebResult(targetNamespace = "http://dbcfx/SOA/CheckNPMgmtDBSS/2017-03-29", name = "CheckNPDBSSResponse")
    public CheckNPDBSSResponse check(
        @WebParam(name = "Header", targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", partName = "Header", mode = WebParam.Mode.INOUT, header = true)
        HeaderTypeHolder Header,
        @WebParam(name = "CheckNPDBSSRequest", targetNamespace = "http://dbcfx/SOA/CheckNPMgmtDBSS/2017-03-29", partName = "body")
        CheckNPDBSSRequest body);

}
