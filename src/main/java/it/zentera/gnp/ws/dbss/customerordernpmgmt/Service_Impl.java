package it.zentera.gnp.ws.dbss.customerordernpmgmt;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of Service: the port getter builds its stub once and reuses it. The client handlers come from the
 * deployment descriptor beside it.
 */
public class Service_Impl extends ServiceImpl{
  CustomerOrderNumberPortabilityMgmtPortType customerOrderNumberPortabilityMgmtPortTypeHTTPEndpoint;

  public Service_Impl() throws ServiceException{
    // No WSDL location is passed. The QName must match the service declared in the deployment
    // descriptor at this path.
    super(null,new QName("http://ixdevex.it/SOA/CustomerOrderNumberPortabilityMgmt/service-b","Service"),"it/zentera/gnp/ws/dbss/customerordernpmgmt/Service_internaldd.xml",null);
  }

  public CustomerOrderNumberPortabilityMgmtPortType getCustomerOrderNumberPortabilityMgmtPortTypeHTTPEndpoint() throws ServiceException{
    if(this.customerOrderNumberPortabilityMgmtPortTypeHTTPEndpoint == null){
      // The port name must match a port of that service, and the stub is reused on later calls.
      this.customerOrderNumberPortabilityMgmtPortTypeHTTPEndpoint = new CustomerOrderNumberPortabilityMgmtPortType_Stub(this._getPort("CustomerOrderNumberPortabilityMgmtPortTypeHTTPEndpoint"),this);
    }
    return this.customerOrderNumberPortabilityMgmtPortTypeHTTPEndpoint;
  }
}
