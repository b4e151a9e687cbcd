/*
 * Calls ceaseWirelineNotify and ceaseWirelineNotifyNP on the wireline port-out endpoint. Each
 * packs request then header holder into an argument array, invokes the operation by name through
 * the base stub and casts the reply to its own type. The two methods differ only in operation name
 * and types, and any failure reaches the caller as RemoteException.
 */
package it.zentera.gnp.ws.dbss.wirelineportoutordermgmt;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyNPRequest;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyNPResponse;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyRequest;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyResponse;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.wsee.jaxrpc.ServiceImpl;
import weblogic.wsee.jaxrpc.StubImpl;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Client stub for the WirelinePortOutOrderMgmtPortType port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class WirelinePortOutOrderMgmtPortType_Stub extends StubImpl implements WirelinePortOutOrderMgmtPortType{
  /**
   * Binds the stub to a WSDL port and to the interface it implements. The Service_Impl in this
   * package creates it on the first port lookup and reuses it.
   */
  public WirelinePortOutOrderMgmtPortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,WirelinePortOutOrderMgmtPortType.class,service);
  }

  @Override
  public CeaseWirelineNotifyResponse ceaseWirelineNotify(CeaseWirelineNotifyRequest request, HeaderTypeHolder header) throws RemoteException{
    // Request before header, as the operation's parts and the interface signature require.
    ArrayList args=new ArrayList();
    args.add(request);
    args.add(header);
    try{
      // The operation name must match the WSDL. The cast stays inside the try, so an unexpected
      // reply type is also reported as RemoteException.
      Object result=this._invoke("ceaseWirelineNotify",args.toArray());
      return (CeaseWirelineNotifyResponse)result;
    }
    catch(JAXRPCException e){
      // The JAX-RPC error's linked cause is kept as the cause, and it may be null.
      throw new RemoteException(e.getMessage(),e.getLinkedCause());
    }
    catch(SOAPFaultException e){
      // A SOAP fault is rendered as text by the base stub for the RemoteException message.
      throw new RemoteException(this._soapFault2String(e),e);
    }
    catch(Throwable e){
      // Every other Throwable, errors included, is wrapped as well.
      throw new RemoteException(e.getMessage(),e);
    }
  }

  @Override
  public CeaseWirelineNotifyNPResponse ceaseWirelineNotifyNP(CeaseWirelineNotifyNPRequest request, HeaderTypeHolder header) throws RemoteException{
    // Same steps as ceaseWirelineNotify, differing only in the operation name and the reply type.
    ArrayList args=new ArrayList();
    args.add(request);
    args.add(header);
    try{
      // The NP operation name must match its WSDL operation; the cast to the NP response is
      // covered by the same catches.
      Object result=this._invoke("ceaseWirelineNotifyNP",args.toArray());
      return (CeaseWirelineNotifyNPResponse)result;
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
