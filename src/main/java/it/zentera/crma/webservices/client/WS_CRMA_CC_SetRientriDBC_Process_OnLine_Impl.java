package it.zentera.crma.webservices.client;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of WS_CRMA_CC_SetRientriDBC_Process_OnLine: the port getter builds its stub once and reuses it. The client handlers come from the
 * deployment descriptor beside it.
 */
public class WS_CRMA_CC_SetRientriDBC_Process_OnLine_Impl extends ServiceImpl{
  /**
   * Cached stub; it stays null until the first getPortTypeEndpointHttps call.
   */
  PortType portTypeEndpointHttps;

  public WS_CRMA_CC_SetRientriDBC_Process_OnLine_Impl() throws ServiceException{
    super(null,new QName("http://ixdevex.it/crmaffari/crmesb/setrientri-v1","WS_CRMA_CC_SetRientriDBC_Process_OnLine"),"it/zentera/crma/webservices/client/WS_CRMA_CC_SetRientriDBC_Process_OnLine_internaldd.xml",null);
  }

  public PortType getPortTypeEndpointHttps() throws ServiceException{
    // Not synchronized: concurrent first calls may each build a stub.
    if(this.portTypeEndpointHttps == null){
      this.portTypeEndpointHttps = new PortType_Stub(this._getPort("PortTypeEndpointHttps"),this);
    }
    return this.portTypeEndpointHttps;
  }
}
