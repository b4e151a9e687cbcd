/*
 * Names the CheckRetailPlatform-1.0 service and hands out one stub for its CheckRetailPlatform
 * port, built on first use.
 */
package it.zentera.dbcfx.ws.now.checkretailclient;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of CheckRetailPlatform-1.0: the port getter builds its stub once and reuses it.
 */
public class CheckRetailPlatform10_Impl extends ServiceImpl{
  CheckRetailPlatformPortType checkRetailPlatform;

  public CheckRetailPlatform10_Impl() throws ServiceException{
    super(null,new QName("http://dbcfx/SOA/CheckRetailPlatform","CheckRetailPlatform-1.0"),null,null);
  }

  public CheckRetailPlatformPortType getCheckRetailPlatform() throws ServiceException{
    if(this.checkRetailPlatform == null){
      // If the port lookup or the stub constructor throws, the field stays null and the next call
      // tries again.
      this.checkRetailPlatform = new CheckRetailPlatformPortType_Stub(this._getPort("CheckRetailPlatform"),this);
    }
    return this.checkRetailPlatform;
  }
}
