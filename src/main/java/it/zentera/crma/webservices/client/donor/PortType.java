package it.zentera.crma.webservices.client.donor;

import noNamespace.EsitoVerificaCS;
import noNamespace.VerificaCS;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the WS_CRMA_VerificaCS service, in the shape the client generator gave it.
 */
public interface PortType extends Remote{

  /**
   * Returns the check outcome; transport and SOAP faults arrive as RemoteException.
   */
  public EsitoVerificaCS verificaCodiceSegreto(VerificaCS verificaCS) throws RemoteException;
}
