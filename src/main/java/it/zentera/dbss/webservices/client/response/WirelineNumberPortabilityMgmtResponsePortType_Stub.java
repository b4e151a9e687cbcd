/*
 * Sends a PortInResult or a PortOutResult together with a header: each of the two operations packs
 * request then header, passes them to the base stub's invoke, ignores the returned value, and
 * converts every failure into a RemoteException.
 */
package it.zentera.dbss.webservices.client.response;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortInResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortOutResult;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.wsee.jaxrpc.ServiceImpl;
import weblogic.wsee.jaxrpc.StubImpl;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Client stub for the WirelineNumberPortabilityMgmtResponsePortType port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class WirelineNumberPortabilityMgmtResponsePortType_Stub extends StubImpl implements WirelineNumberPortabilityMgmtResponsePortType{
  /**
   * The service implementation's port getter supplies both arguments, and the interface class
   * binds the stub to this port type.
   */
  public WirelineNumberPortabilityMgmtResponsePortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,WirelineNumberPortabilityMgmtResponsePortType.class,service);
  }

  @Override
  public void portInResult(PortInResult request, HeaderType header) throws RemoteException{
    // The array gets two elements, request then header, with nulls included.
    ArrayList args=new ArrayList();
    args.add(request);
    args.add(header);
    try{
      this._invoke("portInResult",args.toArray());
    }
    catch(JAXRPCException e){
      // Only the linked cause becomes the RemoteException's cause.
      throw new RemoteException(e.getMessage(),e.getLinkedCause());
    }
    catch(SOAPFaultException e){
      throw new RemoteException(this._soapFault2String(e),e);
    }
    catch(Throwable e){
      throw new RemoteException(e.getMessage(),e);
    }
  }

  @Override
  public void portOutResult(PortOutResult request, HeaderType header) throws RemoteException{
    // This uses the same packing and error mapping as portInResult; only the operation name and
    // the request type differ.
    ArrayList args=new ArrayList();
    args.add(request);
    args.add(header);
    try{
      this._invoke("portOutResult",args.toArray());
    }
    catch(JAXRPCException e){
      throw new RemoteException(e.getMessage(),e.getLinkedCause());
    }
    catch(SOAPFaultException e){
      throw new RemoteException(this._soapFault2String(e),e);
    }
    catch(Throwable e){
      // As the last catch, it wraps any remaining exception or error with its own message.
      throw new RemoteException(e.getMessage(),e);
    }
  }
}
