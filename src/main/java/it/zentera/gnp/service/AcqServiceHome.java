package it.zentera.gnp.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the GNP InfoBUS-IN service AcqService.
 */
public interface AcqServiceHome extends EJBHome {

	/**
	 * This no-argument create matches the empty ejbCreate of the bean.
	 */
	public AcqService create() throws CreateException, RemoteException;
}
