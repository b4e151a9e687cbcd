package it.zentera.gnp.service;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import tim.infobus.data.IBData;

public interface AcqService extends EJBObject {

	public void richiestaCRM(IBData ibData) throws RemoteException;
}
