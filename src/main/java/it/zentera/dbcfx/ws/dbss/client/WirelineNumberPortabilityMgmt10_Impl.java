/*
 * Names the WirelineNumberPortabilityMgmt-1.0 service by namespace and local part, and hands out a
 * stub for its WirelineNumberPortabilityMgmt port.
 */
package it.zentera.dbcfx.ws.dbss.client;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of WirelineNumberPortabilityMgmt-1.0: the port getter builds its stub once and reuses it.
 */
public class WirelineNumberPortabilityMgmt10_Impl extends ServiceImpl{
  /**
   * Null until the getter first runs; after that, later calls return this same stub while it stays
   * non-null.
   */
  WirelineNumberPortabilityMgmtPortType wirelineNumberPortabilityMgmt;

  public WirelineNumberPortabilityMgmt10_Impl() throws ServiceException{
    super(null,new QName("http://dbcfx/SOA/WirelineNumberPortabilityMgmt","WirelineNumberPortabilityMgmt-1.0"),null,null);
  }

  public WirelineNumberPortabilityMgmtPortType getWirelineNumberPortabilityMgmt() throws ServiceException{
    if(this.wirelineNumberPortabilityMgmt == null){
      // The port is looked up by its name in this service, and the stub also receives this
      // service.
      this.wirelineNumberPortabilityMgmt = new WirelineNumberPortabilityMgmtPortType_Stub(this._getPort("WirelineNumberPortabilityMgmt"),this);
    }
    return this.wirelineNumberPortabilityMgmt;
  }
}
