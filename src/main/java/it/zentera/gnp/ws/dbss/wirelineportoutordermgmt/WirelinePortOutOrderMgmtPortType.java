/*
 * Declares the two wireline port-out cease notifications, ceaseWirelineNotify and its NP variant.
 * Each takes the request first and the header holder second, and surfaces call failures as
 * RemoteException.
 */
package it.zentera.gnp.ws.dbss.wirelineportoutordermgmt;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyNPRequest;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyNPResponse;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyRequest;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyResponse;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the Service service, in the shape the client generator gave it.
 */
public interface WirelinePortOutOrderMgmtPortType extends Remote{

  public CeaseWirelineNotifyResponse ceaseWirelineNotify(CeaseWirelineNotifyRequest request, HeaderTypeHolder header) throws RemoteException;

  /**
   * The NP variant has its own request and response types but the same argument order.
   */
  public CeaseWirelineNotifyNPResponse ceaseWirelineNotifyNP(CeaseWirelineNotifyNPRequest request, HeaderTypeHolder header) throws RemoteException;
}
