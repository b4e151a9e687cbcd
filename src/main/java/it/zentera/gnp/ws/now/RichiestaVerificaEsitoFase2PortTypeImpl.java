package it.zentera.gnp.ws.now;

import dbcfx.soa.richiestaverificaesitofase2.x20160915.Ack;
import dbcfx.soa.richiestaverificaesitofase2.x20160915.Request;

import it.zentera.gnp.systemcontroller.formatcontroller.now.NowController;

import javax.jws.WebService;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.jws.WLHttpTransport;

/**
 * WS RICHIESTA VERIFICA ESITO FASE 2: passes NOW's request to NowController and answers its Ack;
 * any exception becomes a SOAP fault with "DBCFX" as the fault actor.
 */
@WebService(serviceName = "RichiestaVerificaEsitoFase2", targetNamespace = "http://dbcfx/SOA/RichiestaVerificaEsitoFase2", endpointInterface = "it.zentera.gnp.ws.now.RichiestaVerificaEsitoFase2PortType")
@WLHttpTransport(contextPath = "wsnow", serviceUri = "RichiestaVerificaEsitoFase2", portName = "RichiestaVerificaEsitoFase2")
public class RichiestaVerificaEsitoFase2PortTypeImpl implements RichiestaVerificaEsitoFase2PortType {

	public Ack richiestaVerifica(Request body) {
		try {
			// An Ack comes back only when acquisisciRichiestaVerifica completes. Any checked or
			// runtime failure reaches NOW as a SOAP fault carrying just the exception message,
			// with no code and no detail.
			return NowController.getInstance().acquisisciRichiestaVerifica(body);
		} catch (Exception ex) {
			throw new SOAPFaultException(null, ex.getMessage(), "DBCFX", null);
		}
	}

}
