package it.zentera.dbss.webservices.client.response;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of WirelineNumberPortabilityMgmtResponse: the port getter builds its stub once and reuses it. The client handlers come from the
 * deployment descriptor beside it.
 */
public class WirelineNumberPortabilityMgmtResponse_Impl extends ServiceImpl{
  /**
   * The port name ends in HTTP and belongs to the WirelineNumberPortabilityMgmtPortTypeHTTP port.
   * Its type is the response port type.
   */
  WirelineNumberPortabilityMgmtResponsePortType wirelineNumberPortabilityMgmtPortTypeHTTP;

  public WirelineNumberPortabilityMgmtResponse_Impl() throws ServiceException{
    // The handlers come from this classpath descriptor. Its path must follow the file if the file
    // is moved.
    super(null,new QName("http://ixdevex.it/SOA/WirelineNumberPortabilityMgmtResponse/service-b","WirelineNumberPortabilityMgmtResponse"),"it/zentera/dbss/webservices/client/response/WirelineNumberPortabilityMgmtResponse_internaldd.xml",null);
  }

  public WirelineNumberPortabilityMgmtResponsePortType getWirelineNumberPortabilityMgmtPortTypeHTTP() throws ServiceException{
    if(this.wirelineNumberPortabilityMgmtPortTypeHTTP == null){
      // The stub is built on first use and reused afterwards.
      this.wirelineNumberPortabilityMgmtPortTypeHTTP = new WirelineNumberPortabilityMgmtResponsePortType_Stub(this._getPort("WirelineNumberPortabilityMgmtPortTypeHTTP"),this);
    }
    return this.wirelineNumberPortabilityMgmtPortTypeHTTP;
  }
}
