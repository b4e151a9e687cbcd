/*
 * Creates the VerificaEsitoFaseDue service by its qualified name and hands out a single port stub:
 * the first getter call looks up VerificaEsitoFaseDueITRFPort and wraps it, and later calls return
 * the same stub.
 */
package it.zentera.pitagora.webservices.client.donor;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of VerificaEsitoFaseDue: the port getter builds its stub once and reuses it.
 */
public class VerificaEsitoFaseDue_Impl extends ServiceImpl implements VerificaEsitoFaseDue{
  /**
   * Null until the first getter call creates the stub.
   */
  VerificaEsitoFaseDueITRF verificaEsitoFaseDueITRFPort;

  public VerificaEsitoFaseDue_Impl() throws ServiceException{
    super(null,new QName("http://new.webservice.namespace","VerificaEsitoFaseDue"),null,null);
  }

  public VerificaEsitoFaseDueITRF getVerificaEsitoFaseDueITRFPort() throws ServiceException{
    if(this.verificaEsitoFaseDueITRFPort == null){
      this.verificaEsitoFaseDueITRFPort = new VerificaEsitoFaseDueITRF_Stub(this._getPort("VerificaEsitoFaseDueITRFPort"),this);
    }
    return this.verificaEsitoFaseDueITRFPort;
  }
}
