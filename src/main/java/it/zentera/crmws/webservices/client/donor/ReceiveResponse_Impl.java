/*
 * Service object for ReceiveResponse that hands out a VerificaEsitoFaseDueITRF stub bound to the
 * port named SOAPEventSource.
 */
package it.zentera.crmws.webservices.client.donor;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of ReceiveResponse: the port getter builds its stub once and reuses it.
 */
public class ReceiveResponse_Impl extends ServiceImpl{
  /**
   * Null until the first getSOAPEventSource call, after which this instance returns the same
   * VerificaEsitoFaseDueITRF_Stub on every call.
   */
  VerificaEsitoFaseDueITRF sOAPEventSource;

  public ReceiveResponse_Impl() throws ServiceException{
    // Names the service by namespace and local name, and passes null for the other three
    // constructor arguments.
    super(null,new QName("http://xsd.ixdevex.it/crmwholesale/dbcfx","ReceiveResponse"),null,null);
  }

  public VerificaEsitoFaseDueITRF getSOAPEventSource() throws ServiceException{
    if(this.sOAPEventSource == null){
      this.sOAPEventSource = new VerificaEsitoFaseDueITRF_Stub(this._getPort("SOAPEventSource"),this);
    }
    return this.sOAPEventSource;
  }
}
