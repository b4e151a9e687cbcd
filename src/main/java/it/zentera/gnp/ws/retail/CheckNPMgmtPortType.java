/*
 * Declares the CheckNPMgmt SOAP contract: one document-literal operation that takes a header plus
 * a request body and returns a response.
 */
package it.zentera.gnp.ws.retail;

import dbcfx.soa.checknpmgmt.x20160916.CheckNPRequest;
import dbcfx.soa.checknpmgmt.x20160916.CheckNPResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "CheckNPMgmtPortType", targetNamespace = "http://dbcfx/SOA/CheckNPMgmt", wsdlLocation = "/wsdls/CheckNPMgmt.wsdl")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)


public interface CheckNPMgmtPortType {


	/**
	 * The Header parameter is bound to the SOAP header and is INOUT, so the holder carries the
	 * incoming header and whatever value it holds after the call goes back in the reply header.
	 * The body is the bare CheckNPRequest element.
	 */
	@WebMethod(operationName = "check", action = "check")
    @WebResult(name = "CheckNPResponse", targetNamespace = "http://dbcfx/SOA/CheckNPMgmt/2016-09-16")
    public CheckNPResponse check(
        @WebParam(partName = "Header", name = "Header", targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", header = true, mode = WebParam.Mode.INOUT)
        HeaderTypeHolder Header,
        @WebParam(partName = "body", name = "CheckNPRequest", targetNamespace = "http://dbcfx/SOA/CheckNPMgmt/2016-09-16")
        CheckNPRequest body);

}
