package it.zentera.gnp.ws.dbc;

import it.zentera.gnp.systemcontroller.dbc.DBCController;

import javax.jws.WebService;
import javax.xml.rpc.soap.SOAPFaultException;

import noNamespace.NotificaFromDbc;

import weblogic.jws.WLHttpTransport;

@WebService(serviceName = "NotificaDbc", 
targetNamespace = "http://new.webservice.namespace", 
endpointInterface = "it.zentera.gnp.ws.dbc.ServizioNotificaDbc" )
@WLHttpTransport(contextPath = "/", serviceUri="localhost:7002", portName="NotificaDbcPort")
public class ServizioNotificaDbcImpl implements ServizioNotificaDbc{
	
	/**
	 * Passes the notification to the DBC controller; any exception becomes a SOAP fault with
	 * "DBCFX" as the fault actor.
	 */
	@Override
	public String notificaDbc(NotificaFromDbc NotificaFromDbc) {
		try {
			DBCController.getInstance().acquisisciNotificaDbc(NotificaFromDbc);
			return "OK";
		} catch (Exception ex) {
			throw new SOAPFaultException(null, ex.getMessage(), "DBCFX", null);
		}
	}

}
