/*
 * Proxy for the checkDN operation: the header holder and the request are sent in that order, and
 * the acknowledgement the base stub returns is cast and handed back. Any failure, including a
 * failed cast, surfaces as a RemoteException.
 */
package it.zentera.now.webservices.client.rispostaverificaesitofase2;

import com.tim.now.xsd.rispostaverificaesitofase2.RispostaVerificaEsitoFase2_Ack;
import com.tim.now.xsd.rispostaverificaesitofase2.RispostaVerificaEsitoFase2_Request;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.wsee.jaxrpc.ServiceImpl;
import weblogic.wsee.jaxrpc.StubImpl;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Client stub for the RispostaVerificaEsitoFase2PortType_PortType port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class RispostaVerificaEsitoFase2PortType_PortType_Stub extends StubImpl implements RispostaVerificaEsitoFase2PortType_PortType{
  public RispostaVerificaEsitoFase2PortType_PortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,RispostaVerificaEsitoFase2PortType_PortType.class,service);
  }

  @Override
  public RispostaVerificaEsitoFase2_Ack checkDN(HeaderTypeHolder header, RispostaVerificaEsitoFase2_Request request) throws RemoteException{
    ArrayList args=new ArrayList();
    // The header travels in a holder, so under the JAX-RPC holder convention the reply header can
    // be written back into it while the acknowledgement is the return value.
    args.add(header);
    args.add(request);
    try{
      Object result=this._invoke("checkDN",args.toArray());
      // The cast sits inside the try, so a result of another type ends in the Throwable branch as
      // a RemoteException.
      return (RispostaVerificaEsitoFase2_Ack)result;
    }
    catch(JAXRPCException e){
      throw new RemoteException(e.getMessage(),e.getLinkedCause());
    }
    catch(SOAPFaultException e){
      throw new RemoteException(this._soapFault2String(e),e);
    }
    catch(Throwable e){
      throw new RemoteException(e.getMessage(),e);
    }
  }
}
