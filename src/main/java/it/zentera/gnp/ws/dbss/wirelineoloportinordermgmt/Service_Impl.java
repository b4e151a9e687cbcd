package it.zentera.gnp.ws.dbss.wirelineoloportinordermgmt;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of Service: the port getter builds its stub once and reuses it. The client handlers come from the
 * deployment descriptor beside it.
 */
public class Service_Impl extends ServiceImpl{
  WirelineOLOPortInOrderMgmtPortType wirelineOLOPortInOrderMgmtPortTypeHttpEndpoint;

  public Service_Impl() throws ServiceException{
    // No WSDL location is passed. The QName must match the service declared in the deployment
    // descriptor at this path.
    super(null,new QName("http://ixdevex.it/SOA/WirelineOLOPortInOrderMgmt/service-b","Service"),"it/zentera/gnp/ws/dbss/wirelineoloportinordermgmt/Service_internaldd.xml",null);
  }

  public WirelineOLOPortInOrderMgmtPortType getWirelineOLOPortInOrderMgmtPortTypeHttpEndpoint() throws ServiceException{
    if(this.wirelineOLOPortInOrderMgmtPortTypeHttpEndpoint == null){
      // The port name must match a port of that service, and later calls reuse this stub.
      this.wirelineOLOPortInOrderMgmtPortTypeHttpEndpoint = new WirelineOLOPortInOrderMgmtPortType_Stub(this._getPort("WirelineOLOPortInOrderMgmtPortTypeHttpEndpoint"),this);
    }
    return this.wirelineOLOPortInOrderMgmtPortTypeHttpEndpoint;
  }
}
