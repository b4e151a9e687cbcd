package it.zentera.gnp.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the gateway that delivers files to the OLO and FENP systems.
 */
public interface GatewayProxyEJBHome extends EJBHome {

	/**
	 * This no-argument create returns the remote gateway interface.
	 */
	public GatewayProxyEJB create() throws CreateException, RemoteException;
}
