/*
 * Declares the two number-portability operations of the customer order service. Each takes its
 * request first and the SOAP header holder second, and reports any call failure as
 * RemoteException.
 */
package it.zentera.gnp.ws.dbss.customerordernpmgmt;

import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.CommitPortOutRequest;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.CommitPortOutResponse;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.RenovateDACRequest;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.RenovateDACResponse;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the Service service, in the shape the client generator gave it.
 */
public interface CustomerOrderNumberPortabilityMgmtPortType extends Remote{

  /**
   * renovateDAC answers with a RenovateDACResponse; the header holder follows the request.
   */
  public RenovateDACResponse renovateDAC(RenovateDACRequest request, HeaderTypeHolder header) throws RemoteException;

  public CommitPortOutResponse commitPortOut(CommitPortOutRequest request, HeaderTypeHolder header) throws RemoteException;
}
