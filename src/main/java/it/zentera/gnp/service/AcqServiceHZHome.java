package it.zentera.gnp.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AcqServiceHZHome extends EJBHome {

	public AcqServiceHZ create() throws CreateException, RemoteException;
}
