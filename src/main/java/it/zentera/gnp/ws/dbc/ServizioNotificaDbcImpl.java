package it.zentera.gnp.ws.dbc;

import javax.jws.WebService;

import noNamespace.NotificaFromDbc;

import weblogic.jws.WLHttpTransport;

@WebService(serviceName = "NotificaDbc", 
targetNamespace = "http://new.webservice.namespace", 
endpointInterface = "it.zentera.gnp.ws.dbc.ServizioNotificaDbc" )
@WLHttpTransport(contextPath = "/", serviceUri="localhost:7002", portName="NotificaDbcPort")
public class ServizioNotificaDbcImpl implements ServizioNotificaDbc{
	
	@Override
	public String notificaDbc(NotificaFromDbc NotificaFromDbc) {
		String res = null;
		
		return res;
	}

}
