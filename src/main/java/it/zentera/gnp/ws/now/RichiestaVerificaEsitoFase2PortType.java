/*
 * Declares the document/literal, bare SOAP contract of richiestaVerifica: one Request body in, one
 * Ack out, both in the 2016-09-15 namespace. Unlike the other contracts in this package, it takes
 * no SOAP header parameter.
 */
package it.zentera.gnp.ws.now;

import dbcfx.soa.richiestaverificaesitofase2.x20160915.Ack;
import dbcfx.soa.richiestaverificaesitofase2.x20160915.Request;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Contract of the RichiestaVerificaEsitoFase2 service: NOW's request to verify the phase 2 outcome
 * of a number, answered with an Ack.
 */
@WebService(name = "RichiestaVerificaEsitoFase2PortType", targetNamespace = "http://dbcfx/SOA/RichiestaVerificaEsitoFase2")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface RichiestaVerificaEsitoFase2PortType {

	/**
	 * The element names Request and Ack and their namespace set the wire format; the Java names do
	 * not.
	 */
	@WebMethod(operationName = "richiestaVerifica", action = "richiestaVerifica")
	@WebResult(name = "Ack", targetNamespace = "http://dbcfx/SOA/RichiestaVerificaEsitoFase2/2016-09-15")
	public Ack richiestaVerifica(
		@WebParam(name = "Request", targetNamespace = "http://dbcfx/SOA/RichiestaVerificaEsitoFase2/2016-09-15", partName = "body")
		Request body);

}
