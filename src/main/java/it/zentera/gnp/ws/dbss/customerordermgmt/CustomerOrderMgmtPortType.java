package it.zentera.gnp.ws.dbss.customerordermgmt;

import dbss_com.customerordermgmt.x20150511.InFlightCancelRequest;
import dbss_com.customerordermgmt.x20150511.InFlightCancelResponse;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the Service service, in the shape the client generator gave it.
 */
public interface CustomerOrderMgmtPortType extends Remote{

  /**
   * Here the header comes first and the request second, and the stub invokes with the parts in
   * this order.
   */
  public InFlightCancelResponse inFlightCancel(HeaderTypeHolder header, InFlightCancelRequest request) throws RemoteException;
}
