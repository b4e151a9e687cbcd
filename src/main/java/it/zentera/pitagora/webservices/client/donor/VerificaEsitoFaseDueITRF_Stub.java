/*
 * Proxy for verificaEsito: the four strings are listed in declaration order and sent under that
 * operation name; any result of the invocation is ignored, and every failure surfaces as a
 * RemoteException.
 */
package it.zentera.pitagora.webservices.client.donor;


import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.wsee.jaxrpc.ServiceImpl;
import weblogic.wsee.jaxrpc.StubImpl;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Client stub for the VerificaEsitoFaseDueITRF port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class VerificaEsitoFaseDueITRF_Stub extends StubImpl implements VerificaEsitoFaseDueITRF{
  public VerificaEsitoFaseDueITRF_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,VerificaEsitoFaseDueITRF.class,service);
  }

  @Override
  public void verificaEsito(String tipoComunicazione, String codiceOrdine, String idLinea, String xmlEsiti) throws RemoteException{
    ArrayList args=new ArrayList();
    args.add(tipoComunicazione);
    args.add(codiceOrdine);
    args.add(idLinea);
    // Position in this list decides the part each value fills, so the order must follow the
    // interface's parameter order.
    args.add(xmlEsiti);
    try{
      this._invoke("verificaEsito",args.toArray());
    }
    catch(JAXRPCException e){
      // The linked cause becomes the cause, dropping the JAX-RPC wrapper.
      throw new RemoteException(e.getMessage(),e.getLinkedCause());
    }
    catch(SOAPFaultException e){
      throw new RemoteException(this._soapFault2String(e),e);
    }
    catch(Throwable e){
      // Throwable also catches Errors, so they too reach the caller as RemoteException.
      throw new RemoteException(e.getMessage(),e);
    }
  }
}
