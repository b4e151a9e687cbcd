/*
 * Creates the VerificaNumerazioni service by its qualified name and hands out a single port stub:
 * the first getter call looks up the port named VerificaNumerazioniSOAP11Port_Http and wraps it,
 * and later calls return that same stub.
 */
package it.zentera.pitagora.webservices.client;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of VerificaNumerazioni: the port getter builds its stub once and reuses it.
 */
public class VerificaNumerazioni_Impl extends ServiceImpl implements VerificaNumerazioni{
  /**
   * Null until the first getter call.
   */
  VerificaNumerazioniPortType verificaNumerazioniSOAP11Port_Http;

  public VerificaNumerazioni_Impl() throws ServiceException{
    super(null,new QName("http://new.webservice.namespace","VerificaNumerazioni"),null,null);
  }

  public VerificaNumerazioniPortType getVerificaNumerazioniSOAP11Port_Http() throws ServiceException{
    if(this.verificaNumerazioniSOAP11Port_Http == null){
      this.verificaNumerazioniSOAP11Port_Http = new VerificaNumerazioniPortType_Stub(this._getPort("VerificaNumerazioniSOAP11Port_Http"),this);
    }
    return this.verificaNumerazioniSOAP11Port_Http;
  }
}
