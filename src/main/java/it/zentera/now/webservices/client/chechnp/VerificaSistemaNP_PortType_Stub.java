/*
 * Proxy for the verificaSistemaGestioneNP operation: the caller's header and request are sent as
 * the first two arguments, and the answer comes back only through the two holders, because the
 * method returns nothing. Every failure of the call reaches the caller as a RemoteException.
 */
package it.zentera.now.webservices.client.chechnp;

import com.tim.now.wsdl.verificasistemanp.RichiestaType;
import com.tim.now.wsdl.verificasistemanp.TestataType;
import com.tim.now.wsdl.verificasistemanp.holders.RispostaTypeHolder;
import com.tim.now.wsdl.verificasistemanp.holders.TestataTypeHolder;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.wsee.jaxrpc.ServiceImpl;
import weblogic.wsee.jaxrpc.StubImpl;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Client stub for the VerificaSistemaNP_PortType port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class VerificaSistemaNP_PortType_Stub extends StubImpl implements VerificaSistemaNP_PortType{
  public VerificaSistemaNP_PortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,VerificaSistemaNP_PortType.class,service);
  }

  @Override
  public void verificaSistemaGestioneNP(TestataType testata, RichiestaType richiesta, TestataTypeHolder testataOut, RispostaTypeHolder risposta) throws RemoteException{
    ArrayList args=new ArrayList();
    args.add(testata);
    args.add(richiesta);
    // Under the JAX-RPC holder convention the invocation fills these holders with the reply header
    // and response, so callers read them only after the call returns.
    args.add(testataOut);
    args.add(risposta);
    try{
      this._invoke("verificaSistemaGestioneNP",args.toArray());
    }
    catch(JAXRPCException e){
      // The linked cause, not the JAX-RPC wrapper, is kept as the cause.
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
