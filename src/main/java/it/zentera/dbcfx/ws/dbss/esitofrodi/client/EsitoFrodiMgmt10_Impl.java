/*
 * Names the EsitoFrodiMgmt-1.0 service and lazily builds the stub for its EsitoFrodiMgmt port.
 */
package it.zentera.dbcfx.ws.dbss.esitofrodi.client;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of EsitoFrodiMgmt-1.0: the port getter builds its stub once and reuses it.
 */
public class EsitoFrodiMgmt10_Impl extends ServiceImpl{
  /**
   * Null until getEsitoFrodiMgmt first runs; later calls return this same stub while it is
   * non-null.
   */
  EsitoFrodiMgmtPortType esitoFrodiMgmt;

  public EsitoFrodiMgmt10_Impl() throws ServiceException{
    super(null,new QName("http://dbcfx/SOA/EsitoFrodiMgmt","EsitoFrodiMgmt-1.0"),null,null);
  }

  public EsitoFrodiMgmtPortType getEsitoFrodiMgmt() throws ServiceException{
    if(this.esitoFrodiMgmt == null){
      this.esitoFrodiMgmt = new EsitoFrodiMgmtPortType_Stub(this._getPort("EsitoFrodiMgmt"),this);
    }
    return this.esitoFrodiMgmt;
  }
}
