/*
 * Calls the get operation with a GetRequest and a header holder, returns the reply cast to
 * GetResponse, and reports every failure as a RemoteException.
 */
package it.zentera.dbss.webservices.client.retrieveadditionallines;

import it.ixdevex.soa.retrieveadditionallines.x20201210.GetRequest;
import it.ixdevex.soa.retrieveadditionallines.x20201210.GetResponse;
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
 * Client stub for the RetrieveAdditionalLinesPortType port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class RetrieveAdditionalLinesPortType_Stub extends StubImpl implements RetrieveAdditionalLinesPortType{
  /**
   * The interface class passed up binds the stub to the RetrieveAdditionalLinesPortType operations
   * on the given port.
   */
  public RetrieveAdditionalLinesPortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,RetrieveAdditionalLinesPortType.class,service);
  }

  @Override
  public GetResponse get(GetRequest request, HeaderTypeHolder header) throws RemoteException{
    ArrayList args=new ArrayList();
    args.add(request);
    args.add(header);
    try{
      // A null reply returns null; a reply of another type fails the cast and is wrapped by the
      // Throwable catch.
      Object result=this._invoke("get",args.toArray());
      return (GetResponse)result;
    }
    catch(JAXRPCException e){
      // Only the linked cause is kept as the cause.
      throw new RemoteException(e.getMessage(),e.getLinkedCause());
    }
    catch(SOAPFaultException e){
      throw new RemoteException(this._soapFault2String(e),e);
    }
    catch(Throwable e){
      // Catches everything else, errors included, and keeps the original as the cause.
      throw new RemoteException(e.getMessage(),e);
    }
  }
}
