package it.zentera.dbcfx.ws.dbss.esitofrodi.client;

import dbcfx.soa.esitofrodimgmt.x20160229.EsitoFrodiRequest;
import it.ixdevex.soa.soap.soapheader.HeaderType;
import javax.jws.WebParam;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the EsitoFrodiMgmt-1.0 service, in the shape the client generator gave it.
 */
public interface EsitoFrodiMgmtPortType extends Remote{

  /**
   * Returns nothing, so the only sign of failure the caller gets is a RemoteException.
   */
  public void esitoFrodi(HeaderType header, @WebParam(name = "esitoFrodiRequest", targetNamespace = "http://dbcfx/SOA/EsitoFrodiMgmt/2016-02-29") EsitoFrodiRequest body) throws RemoteException;
}
