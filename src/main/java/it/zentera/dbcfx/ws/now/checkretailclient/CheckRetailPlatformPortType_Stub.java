/*
 * Sends a header holder and a CheckRetailPlatformRequest to the checkDN operation, discards what
 * invoke returns, and wraps every failure in a RemoteException.
 */
package it.zentera.dbcfx.ws.now.checkretailclient;

import dbcfx.soa.checkretailplatform.x20160704.CheckRetailPlatformRequest;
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
 * Client stub for the CheckRetailPlatformPortType port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class CheckRetailPlatformPortType_Stub extends StubImpl implements CheckRetailPlatformPortType{
  public CheckRetailPlatformPortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,CheckRetailPlatformPortType.class,service);
  }

  @Override
  public void checkDN(HeaderTypeHolder header, CheckRetailPlatformRequest body) throws RemoteException{
    ArrayList args=new ArrayList();
    // The header goes as a JAX-RPC Holder, the type JAX-RPC maps to an in-out or out part; the
    // array element is the holder object itself, not its value.
    args.add(header);
    args.add(body);
    try{
      this._invoke("checkDN",args.toArray());
    }
    catch(JAXRPCException e){
      throw new RemoteException(e.getMessage(),e.getLinkedCause());
    }
    catch(SOAPFaultException e){
      // The fault text comes from the base stub's rendering, and the fault is kept as the cause.
      throw new RemoteException(this._soapFault2String(e),e);
    }
    catch(Throwable e){
      throw new RemoteException(e.getMessage(),e);
    }
  }
}
