package it.zentera.now.webservices.client.rispostaverificaesitofase2;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.jaxrpc.ServiceImpl;

/**
 * Service implementation of RispostaVerificaEsitoFase2PortType_Service: the port getter builds its stub once and reuses it. The client handlers come from the
 * deployment descriptor beside it.
 */
public class RispostaVerificaEsitoFase2PortType_Service_Impl extends ServiceImpl{
  RispostaVerificaEsitoFase2PortType_PortType rispostaVerificaEsitoFase2PortTypeSOAP;

  public RispostaVerificaEsitoFase2PortType_Service_Impl() throws ServiceException{
    // The QName must match the WSDL service's namespace and name; the string is the descriptor
    // holding the client handlers.
    super(null,new QName("http://now.tim.com/wsdl/RispostaVerificaEsitoFase2","RispostaVerificaEsitoFase2PortType_Service"),"it/zentera/now/webservices/client/rispostaverificaesitofase2/RispostaVerificaEsitoFase2PortType_Service_internaldd.xml",null);
  }

  public RispostaVerificaEsitoFase2PortType_PortType getRispostaVerificaEsitoFase2PortTypeSOAP() throws ServiceException{
    // Built on the first call only. Later calls return the same stub, so its settings carry over.
    if(this.rispostaVerificaEsitoFase2PortTypeSOAP == null){
      this.rispostaVerificaEsitoFase2PortTypeSOAP = new RispostaVerificaEsitoFase2PortType_PortType_Stub(this._getPort("RispostaVerificaEsitoFase2PortTypeSOAP"),this);
    }
    return this.rispostaVerificaEsitoFase2PortTypeSOAP;
  }
}
