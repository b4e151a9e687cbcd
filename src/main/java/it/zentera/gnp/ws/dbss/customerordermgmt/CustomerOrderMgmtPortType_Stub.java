/*
 * Sends inFlightCancel calls to the customer order endpoint through the WebLogic JAX-RPC base
 * stub. The call passes the header holder and the request to _invoke under the operation's name
 * and casts the reply to InFlightCancelResponse. Every failure leaves the method as a
 * RemoteException.
 */
package it.zentera.gnp.ws.dbss.customerordermgmt;

import dbss_com.customerordermgmt.x20150511.InFlightCancelRequest;
import dbss_com.customerordermgmt.x20150511.InFlightCancelResponse;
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
 * Client stub for the CustomerOrderMgmtPortType port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class CustomerOrderMgmtPortType_Stub extends StubImpl implements CustomerOrderMgmtPortType{
  public CustomerOrderMgmtPortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,CustomerOrderMgmtPortType.class,service);
  }

  @Override
  public InFlightCancelResponse inFlightCancel(HeaderTypeHolder header, InFlightCancelRequest request) throws RemoteException{
    // Here the header is the first part and the request the second, following this interface's
    // parameter order. Swapping the two adds would send each value as the other part.
    ArrayList args=new ArrayList();
    args.add(header);
    args.add(request);
    try{
      // The cast sits inside the try, so a reply of another type also surfaces as a
      // RemoteException through the last catch.
      Object result=this._invoke("inFlightCancel",args.toArray());
      return (InFlightCancelResponse)result;
    }
    catch(JAXRPCException e){
      // The linked cause, not the JAXRPCException itself, becomes the cause. When there is no
      // linked cause, the RemoteException carries none.
      throw new RemoteException(e.getMessage(),e.getLinkedCause());
    }
    catch(SOAPFaultException e){
      throw new RemoteException(this._soapFault2String(e),e);
    }
    catch(Throwable e){
      // Any other Throwable, errors included, is wrapped as well, so callers only ever handle
      // RemoteException.
      throw new RemoteException(e.getMessage(),e);
    }
  }
}
