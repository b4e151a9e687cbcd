package it.zentera.gnp.ws.dbss.wirelineoloportinordermgmt;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.CeasedPortInRequest;
import it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.CeasedPortInResponse;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the Service service, in the shape the client generator gave it.
 */
public interface WirelineOLOPortInOrderMgmtPortType extends Remote{

  /**
   * Request first and header second, and the stub passes them to invoke in this order.
   */
  public CeasedPortInResponse ceasedPortIn(CeasedPortInRequest request, HeaderTypeHolder header) throws RemoteException;
}
