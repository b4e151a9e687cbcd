package it.zentera.crmws.webservices.client.donor;

import it.ixdevex.xsd.crmwholesale.dbcfx.response.Phase2CheckResponse_Type;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the ReceiveResponse service, in the shape the client generator gave it.
 */
public interface VerificaEsitoFaseDueITRF extends Remote{

  /**
   * Sends a phase-two check response; no result comes back.
   */
  public void verificaEsito(Phase2CheckResponse_Type response) throws RemoteException;
}
