package it.zentera.gnp.service;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;

/**
 * GNP service that takes a CRM HZ notification arriving on InfoBUS.
 */
public interface AcqServiceHZ extends EJBObject {

	/**
	 * This is a remote EJB method, so RemoteException is required alongside IBException.
	 */
	public void richiestaCRM(IBData ibData) throws RemoteException, IBException;
}
