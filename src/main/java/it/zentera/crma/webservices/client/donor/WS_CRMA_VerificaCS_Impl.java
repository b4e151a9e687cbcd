/*
 * Service object for WS_CRMA_VerificaCS that hands out a PortType stub bound to the port named
 * VerificaCSHttpsPort.
 */
package it.zentera.crma.webservices.client.donor;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of WS_CRMA_VerificaCS: the port getter builds its stub once and reuses it.
 */
public class WS_CRMA_VerificaCS_Impl extends ServiceImpl{
  /**
   * Null until the first getVerificaCSHttpsPort call, after which this instance returns the same
   * stub on every call.
   */
  PortType verificaCSHttpsPort;

  public WS_CRMA_VerificaCS_Impl() throws ServiceException{
    // Names the service by namespace and local name, and passes null for the other three
    // constructor arguments.
    super(null,new QName("http://ixdevex.it/crmaffari/VerificaCS","WS_CRMA_VerificaCS"),null,null);
  }

  public PortType getVerificaCSHttpsPort() throws ServiceException{
    if(this.verificaCSHttpsPort == null){
      this.verificaCSHttpsPort = new PortType_Stub(this._getPort("VerificaCSHttpsPort"),this);
    }
    return this.verificaCSHttpsPort;
  }
}
