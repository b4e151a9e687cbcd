package it.zentera.dbss.webservices.client.response;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortInResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortOutResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the WirelineNumberPortabilityMgmtResponse service, in the shape the client generator gave it.
 */
public interface WirelineNumberPortabilityMgmtResponsePortType extends Remote{

  /**
   * Request first, then header. The header is a plain value, so nothing comes back through it.
   */
  public void portInResult(PortInResult request, HeaderType header) throws RemoteException;

  /**
   * Same argument order as portInResult.
   */
  public void portOutResult(PortOutResult request, HeaderType header) throws RemoteException;
}
