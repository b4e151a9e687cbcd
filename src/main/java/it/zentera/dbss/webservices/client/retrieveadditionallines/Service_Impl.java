package it.zentera.dbss.webservices.client.retrieveadditionallines;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of Service: the port getter builds its stub once and reuses it. The client handlers come from the
 * deployment descriptor beside it.
 */
public class Service_Impl extends ServiceImpl{
  RetrieveAdditionalLinesPortType retrieveAdditionalLinesHttpPortType;

  public Service_Impl() throws ServiceException{
    // The third argument is the classpath path of the client handler descriptor. It must match the
    // file's location.
    super(null,new QName("http://ixdevex.it/SOA/RetrieveAdditionalLines/service-b","Service"),"it/zentera/dbss/webservices/client/retrieveadditionallines/Service_internaldd.xml",null);
  }

  public RetrieveAdditionalLinesPortType getRetrieveAdditionalLinesHttpPortType() throws ServiceException{
    if(this.retrieveAdditionalLinesHttpPortType == null){
      // The stub is built on the first call only. The port name must match the service's port.
      this.retrieveAdditionalLinesHttpPortType = new RetrieveAdditionalLinesPortType_Stub(this._getPort("RetrieveAdditionalLinesHttpPortType"),this);
    }
    return this.retrieveAdditionalLinesHttpPortType;
  }
}
