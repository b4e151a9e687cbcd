package it.zentera.gnp.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface VerificaCSResponseHome extends EJBHome {

	public VerificaCSResponse create() throws CreateException, RemoteException;
}
