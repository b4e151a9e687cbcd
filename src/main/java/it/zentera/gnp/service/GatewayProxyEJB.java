package it.zentera.gnp.service;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote gateway: sendFile delivers an XML file to the recipient and returns its acknowledgement XML.
 */
public interface GatewayProxyEJB extends EJBObject {

	/**
	 * All five parameters are Strings, so swapping the order of any two still compiles.
	 */
	public String sendFile(String tipoFile, String destinatario, String mittente, String nomeFile, String xml)
			throws RemoteException;
}
