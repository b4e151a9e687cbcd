package it.zentera.gnp.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the GNP InfoBUS-IN service VerificaCSResponse.
 */
public interface VerificaCSResponseHome extends EJBHome {

	/**
	 * Creates the service bean. The container reports a failure as CreateException or
	 * RemoteException.
	 */
	public VerificaCSResponse create() throws CreateException, RemoteException;
}
