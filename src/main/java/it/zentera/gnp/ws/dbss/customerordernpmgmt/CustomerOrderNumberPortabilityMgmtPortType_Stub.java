/*
 * Calls renovateDAC and commitPortOut on the number-portability endpoint. Both build the same
 * two-element argument array, request then header holder, pass it to _invoke under the operation's
 * name and cast the reply. The two methods differ only in operation name and types, and both turn
 * any failure into a RemoteException.
 */
package it.zentera.gnp.ws.dbss.customerordernpmgmt;

import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.CommitPortOutRequest;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.CommitPortOutResponse;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.RenovateDACRequest;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.RenovateDACResponse;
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
 * Client stub for the CustomerOrderNumberPortabilityMgmtPortType port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class CustomerOrderNumberPortabilityMgmtPortType_Stub extends StubImpl implements CustomerOrderNumberPortabilityMgmtPortType{
  /**
   * Binds the stub to one WSDL port and to the interface it implements. The service passed in is
   * the Service_Impl whose port getter creates this stub once and caches it.
   */
  public CustomerOrderNumberPortabilityMgmtPortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,CustomerOrderNumberPortabilityMgmtPortType.class,service);
  }

  @Override
  public RenovateDACResponse renovateDAC(RenovateDACRequest request, HeaderTypeHolder header) throws RemoteException{
    // The order must follow the operation's parts, request before header, as in the interface
    // signature.
    ArrayList args=new ArrayList();
    args.add(request);
    args.add(header);
    try{
      // The name string must match the WSDL operation. The cast stays inside the try, so an
      // unexpected reply type becomes a RemoteException.
      Object result=this._invoke("renovateDAC",args.toArray());
      return (RenovateDACResponse)result;
    }
    catch(JAXRPCException e){
      // The linked cause is kept as the cause, and it is null when the runtime error has none.
      throw new RemoteException(e.getMessage(),e.getLinkedCause());
    }
    catch(SOAPFaultException e){
      // A SOAP fault becomes a RemoteException whose message is the fault rendered as text by the
      // base stub.
      throw new RemoteException(this._soapFault2String(e),e);
    }
    catch(Throwable e){
      // Anything else, errors included, is wrapped too, so the only checked outcome for callers is
      // RemoteException.
      throw new RemoteException(e.getMessage(),e);
    }
  }

  @Override
  public CommitPortOutResponse commitPortOut(CommitPortOutRequest request, HeaderTypeHolder header) throws RemoteException{
    // Same sequence as renovateDAC, with its own operation name and reply type.
    ArrayList args=new ArrayList();
    args.add(request);
    args.add(header);
    try{
      Object result=this._invoke("commitPortOut",args.toArray());
      return (CommitPortOutResponse)result;
    }
    catch(JAXRPCException e){
      // As in renovateDAC, a JAX-RPC error contributes its linked cause, possibly null.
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
