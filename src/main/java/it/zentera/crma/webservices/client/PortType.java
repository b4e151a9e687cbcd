package it.zentera.crma.webservices.client;

import it.ixdevex.crmaffari.crmesb.setrientriv1.NotificaToCRM;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the WS_CRMA_CC_SetRientriDBC_Process_OnLine service, in the shape the client generator gave it.
 */
public interface PortType extends Remote{

  /**
   * Returns nothing; every failure reaches the caller as RemoteException.
   */
  public void setRientriDBC(NotificaToCRM notifica) throws RemoteException;
}
