package it.zentera.now.webservices.client.rispostaverificaesitofase2;

import com.tim.now.xsd.rispostaverificaesitofase2.RispostaVerificaEsitoFase2_Ack;
import com.tim.now.xsd.rispostaverificaesitofase2.RispostaVerificaEsitoFase2_Request;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the RispostaVerificaEsitoFase2PortType_Service service, in the shape the client generator gave it.
 */
public interface RispostaVerificaEsitoFase2PortType_PortType extends Remote{

  /**
   * header is a holder, so the call may replace its value with the reply's header; the Ack is the
   * result.
   */
  public RispostaVerificaEsitoFase2_Ack checkDN(HeaderTypeHolder header, RispostaVerificaEsitoFase2_Request request) throws RemoteException;
}
