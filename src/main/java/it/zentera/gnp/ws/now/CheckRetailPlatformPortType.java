/*
 * Declares the document/literal, bare SOAP contract of checkDN. A CheckRetailPlatformRequest body
 * comes in and a RetrieveByLineNumberResponseMessage of the CustomerLocationQuery schema goes out.
 * The SOAP header travels apart from the body as an in-out holder, so an implementation may also
 * set the header sent back.
 */
package it.zentera.gnp.ws.now;

import dbcfx.soa.checkretailplatform.x20160704.CheckRetailPlatformRequest;

import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByLineNumberResponseMessage;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Contract of the CheckRetailPlatform-1.0 service, as its client
 * (it.zentera.dbcfx.ws.now.checkretailclient) calls it: the SOAP header as a holder beside the
 * CheckRetailPlatformRequest body.
 */
@WebService(name = "CheckRetailPlatformPortType", targetNamespace = "http://dbcfx/SOA/CheckRetailPlatform")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CheckRetailPlatformPortType {

	/**
	 * In bare style the element names and namespaces in WebParam and WebResult set the XML on the
	 * wire, not the Java method or parameter names. Changing them changes what callers must send.
	 */
	@WebMethod(operationName = "checkDN", action = "checkDN")
	@WebResult(name = "RetrieveByLineNumberResponseMessage", targetNamespace = "http://ixdevex.it/SOA/CustomerLocationQuery/2015-05-11")
	public RetrieveByLineNumberResponseMessage checkDN(
		@WebParam(name = "Header", targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", partName = "Header", mode = WebParam.Mode.INOUT, header = true)
		HeaderTypeHolder header,
		@WebParam(name = "CheckRetailPlatformRequest", targetNamespace = "http://dbcfx/SOA/CheckRetailPlatform/2016-07-04", partName = "body")
		CheckRetailPlatformRequest body);

}
