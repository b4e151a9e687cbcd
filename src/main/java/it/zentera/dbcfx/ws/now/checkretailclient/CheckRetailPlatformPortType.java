package it.zentera.dbcfx.ws.now.checkretailclient;

import dbcfx.soa.checkretailplatform.x20160704.CheckRetailPlatformRequest;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the CheckRetailPlatform-1.0 service, in the shape the client generator gave it.
 */
public interface CheckRetailPlatformPortType extends Remote{

  /**
   * The header travels in a holder, so the call can replace its value with the header the service
   * sends back.
   */
  public void checkDN(HeaderTypeHolder header, CheckRetailPlatformRequest body) throws RemoteException;
}
