/*
 * Sends ceasedPortIn calls to the wireline OLO port-in endpoint. The request and header holder go
 * to _invoke under the operation's name, and the reply is cast to CeasedPortInResponse. Runtime
 * errors, SOAP faults and any other Throwable are all rethrown as RemoteException.
 */
package it.zentera.gnp.ws.dbss.wirelineoloportinordermgmt;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.CeasedPortInRequest;
import it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.CeasedPortInResponse;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.wsee.jaxrpc.ServiceImpl;
import weblogic.wsee.jaxrpc.StubImpl;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Client stub for the WirelineOLOPortInOrderMgmtPortType port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class WirelineOLOPortInOrderMgmtPortType_Stub extends StubImpl implements WirelineOLOPortInOrderMgmtPortType{
  /**
   * Ties the stub to its WSDL port and interface; the cached instance is created by the package's
   * Service_Impl.
   */
  public WirelineOLOPortInOrderMgmtPortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,WirelineOLOPortInOrderMgmtPortType.class,service);
  }

  @Override
  public CeasedPortInResponse ceasedPortIn(CeasedPortInRequest request, HeaderTypeHolder header) throws RemoteException{
    // Request first, header second, matching the operation's part order.
    ArrayList args=new ArrayList();
    args.add(request);
    args.add(header);
    try{
      // The cast is inside the try, so a wrong reply type is wrapped by the final catch.
      Object result=this._invoke("ceasedPortIn",args.toArray());
      return (CeasedPortInResponse)result;
    }
    catch(JAXRPCException e){
      // The linked cause becomes the cause, or none when it is null.
      throw new RemoteException(e.getMessage(),e.getLinkedCause());
    }
    catch(SOAPFaultException e){
      // The fault is turned into text by the base stub's _soapFault2String.
      throw new RemoteException(this._soapFault2String(e),e);
    }
    catch(Throwable e){
      throw new RemoteException(e.getMessage(),e);
    }
  }
}
