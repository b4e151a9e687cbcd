package it.zentera.gnp.ws.dbss.wirelineportoutordermgmt;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of Service: the port getter builds its stub once and reuses it. The client handlers come from the
 * deployment descriptor beside it.
 */
public class Service_Impl extends ServiceImpl{
  WirelinePortOutOrderMgmtPortType wirelinePortOutOrderMgmtHTTPEndpoint;

  public Service_Impl() throws ServiceException{
    // No WSDL location is passed. The QName must match the service in the deployment descriptor at
    // this path.
    super(null,new QName("http://ixdevex.it/SOA/WirelinePortOutOrderMgmt/service-b","Service"),"it/zentera/gnp/ws/dbss/wirelineportoutordermgmt/Service_internaldd.xml",null);
  }

  public WirelinePortOutOrderMgmtPortType getWirelinePortOutOrderMgmtHTTPEndpoint() throws ServiceException{
    if(this.wirelinePortOutOrderMgmtHTTPEndpoint == null){
      // The port name must match a port of that service, and the stub is kept for later calls.
      this.wirelinePortOutOrderMgmtHTTPEndpoint = new WirelinePortOutOrderMgmtPortType_Stub(this._getPort("WirelinePortOutOrderMgmtHTTPEndpoint"),this);
    }
    return this.wirelinePortOutOrderMgmtHTTPEndpoint;
  }
}
