package it.zentera.gnp.service;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;

/**
 * GNP service that takes the CRM answer to a secret-code check arriving on InfoBUS.
 */
public interface VerificaCSResponse extends EJBObject {

	/**
	 * This is a remote EJB method, so RemoteException is required alongside IBException.
	 */
	public void esitoVerificaCS(IBData ibData) throws RemoteException, IBException;
}
