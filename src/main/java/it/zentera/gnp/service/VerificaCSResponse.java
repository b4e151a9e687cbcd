package it.zentera.gnp.service;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import tim.infobus.data.IBData;

public interface VerificaCSResponse extends EJBObject {

	public void esitoVerificaCS(IBData ibData) throws RemoteException;
}
