/*
 * Declares EsitoFrodiMgmt as a one-way, document/literal, bare SOAP operation. It takes a SOAP
 * header and an EsitoFrodiRequest body in the dated namespace and sends no reply.
 */
package it.zentera.gnp.ws.dbss;

import dbcfx.soa.esitofrodimgmt.x20160229.EsitoFrodiRequest;

import it.ixdevex.soa.soap.soapheader.HeaderType;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://dbcfx/SOA/EsitoFrodiMgmt", name = "EsitoFrodiMgmtPortType", wsdlLocation = "/wsdls/EsitoFrodiMgmt.wsdl")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE, 
			 style = SOAPBinding.Style.DOCUMENT, 
		     use = SOAPBinding.Use.LITERAL)
public interface EsitoFrodiMgmtPortType {

    /**
     * Since nothing goes back to the caller, the header is a plain HeaderType here rather than an
     * INOUT holder.
     */
    @WebMethod(operationName = "esitoFrodi", action = "esitoFrodi")
    @Oneway
	void esitoFrodi(
        @WebParam(name = "Header", targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", partName = "Header", header = true)
        HeaderType Header,
        @WebParam(name = "esitoFrodiRequest", targetNamespace = "http://dbcfx/SOA/EsitoFrodiMgmt/2016-02-29", partName = "body")
        EsitoFrodiRequest body
    );
	
	
}
