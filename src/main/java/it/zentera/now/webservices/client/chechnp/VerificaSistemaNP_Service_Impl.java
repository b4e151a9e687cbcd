package it.zentera.now.webservices.client.chechnp;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of VerificaSistemaNP: the port getter builds its stub once and reuses it. The client handlers come from the
 * deployment descriptor beside it.
 */
public class VerificaSistemaNP_Service_Impl extends ServiceImpl{
  VerificaSistemaNP_PortType verificaSistemaNPSOAP;

  public VerificaSistemaNP_Service_Impl() throws ServiceException{
    // The QName must match the WSDL service's namespace and name; the string is the descriptor
    // holding the client handlers.
    super(null,new QName("http://now.tim.com/wsdl/VerificaSistemaNP","VerificaSistemaNP"),"it/zentera/now/webservices/client/chechnp/VerificaSistemaNP_Service_internaldd.xml",null);
  }

  public VerificaSistemaNP_PortType getVerificaSistemaNPSOAP() throws ServiceException{
    if(this.verificaSistemaNPSOAP == null){
      // The port name must match the WSDL's port name.
      this.verificaSistemaNPSOAP = new VerificaSistemaNP_PortType_Stub(this._getPort("VerificaSistemaNPSOAP"),this);
    }
    return this.verificaSistemaNPSOAP;
  }
}
