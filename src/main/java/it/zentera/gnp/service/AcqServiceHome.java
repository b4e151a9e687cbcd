package it.zentera.gnp.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AcqServiceHome extends EJBHome {

	public AcqService create() throws CreateException, RemoteException;
}
