package it.zentera.dbss.webservices.client.donor;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of Service: the port getter builds its stub once and reuses it. The client handlers come from the
 * deployment descriptor beside it.
 */
public class Service_Impl extends ServiceImpl{
  WirelineLineCodeQueryPortType wirelineLineCodeQueryHttpEndpoint;

  public Service_Impl() throws ServiceException{
    // The third argument is the classpath path of the deployment descriptor with the client
    // handlers. Moving or renaming that file means changing this string.
    super(null,new QName("http://ixdevex.it/SOA/WirelineLineCodeQuery/service-b","Service"),"it/zentera/dbss/webservices/client/donor/Service_internaldd.xml",null);
  }

  public WirelineLineCodeQueryPortType getWirelineLineCodeQueryHttpEndpoint() throws ServiceException{
    if(this.wirelineLineCodeQueryHttpEndpoint == null){
      // The stub is built once. The port name must match the port of the service.
      this.wirelineLineCodeQueryHttpEndpoint = new WirelineLineCodeQueryPortType_Stub(this._getPort("WirelineLineCodeQueryHttpEndpoint"),this);
    }
    return this.wirelineLineCodeQueryHttpEndpoint;
  }
}
