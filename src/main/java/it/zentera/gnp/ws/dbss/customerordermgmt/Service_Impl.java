package it.zentera.gnp.ws.dbss.customerordermgmt;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of Service: the port getter builds its stub once and reuses it. The client handlers come from the
 * deployment descriptor beside it.
 */
public class Service_Impl extends ServiceImpl{
  /**
   * Holds the stub once the getter has built it.
   */
  CustomerOrderMgmtPortType customerOrderMgmtHttpEndpoint;

  public Service_Impl() throws ServiceException{
    // No WSDL location is passed. The QName must match the service in the deployment descriptor
    // named here.
    super(null,new QName("http://ixdevex.it/SOA/CustomerOrderMgmt/service-b","Service"),"it/zentera/gnp/ws/dbss/customerordermgmt/Service_internaldd.xml",null);
  }

  public CustomerOrderMgmtPortType getCustomerOrderMgmtHttpEndpoint() throws ServiceException{
    if(this.customerOrderMgmtHttpEndpoint == null){
      // The port name must match a port of that service.
      this.customerOrderMgmtHttpEndpoint = new CustomerOrderMgmtPortType_Stub(this._getPort("CustomerOrderMgmtHttpEndpoint"),this);
    }
    return this.customerOrderMgmtHttpEndpoint;
  }
}
