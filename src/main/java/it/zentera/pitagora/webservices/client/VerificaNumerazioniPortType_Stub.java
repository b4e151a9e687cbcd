/*
 * Proxy for wS_Richiesta_Verifica: the seven strings are put into a list in declaration order,
 * sent to the base stub's invoke under that operation name, and the returned object is cast to
 * StructResult. Every failure, including a failed cast, surfaces as a RemoteException.
 */
package it.zentera.pitagora.webservices.client;

import utility.struct.xsd.StructResult;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.wsee.jaxrpc.ServiceImpl;
import weblogic.wsee.jaxrpc.StubImpl;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Client stub for the VerificaNumerazioniPortType port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class VerificaNumerazioniPortType_Stub extends StubImpl implements VerificaNumerazioniPortType{
  public VerificaNumerazioniPortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,VerificaNumerazioniPortType.class,service);
  }

  @Override
  public StructResult wS_Richiesta_Verifica(String tipoComunicazione, String codiceOrdine, String tipoProcesso, String tipoAtterraggio, String idLinea, String cor, String dataCheck) throws RemoteException{
    ArrayList args=new ArrayList();
    // Position in this list, not the Java name, decides which part each value fills, so swapping
    // two adds swaps the values on the wire.
    args.add(tipoComunicazione);
    args.add(codiceOrdine);
    args.add(tipoProcesso);
    args.add(tipoAtterraggio);
    args.add(idLinea);
    args.add(cor);
    args.add(dataCheck);
    try{
      Object result=this._invoke("wS_Richiesta_Verifica",args.toArray());
      return (StructResult)result;
    }
    catch(JAXRPCException e){
      // Keeps the JAX-RPC linked cause rather than the wrapper.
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
