/*
 * Sends a header and a RichiestaAttivazioneRequest to the richiestaAttivazione operation and
 * returns the reply as a RichiestaAttivazioneResponse, wrapping every failure in a
 * RemoteException.
 */
package it.zentera.dbcfx.ws.dbss.client;

import dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneRequest;
import dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneResponse;
import it.ixdevex.soa.soap.soapheader.HeaderType;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.wsee.jaxrpc.ServiceImpl;
import weblogic.wsee.jaxrpc.StubImpl;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Client stub for the WirelineNumberPortabilityMgmtPortType port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class WirelineNumberPortabilityMgmtPortType_Stub extends StubImpl implements WirelineNumberPortabilityMgmtPortType{
  public WirelineNumberPortabilityMgmtPortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,WirelineNumberPortabilityMgmtPortType.class,service);
  }

  @Override
  public RichiestaAttivazioneResponse richiestaAttivazione(HeaderType header, RichiestaAttivazioneRequest body) throws RemoteException{
    // The array gets header first and body second; null values are kept as elements, so it always
    // has two entries.
    ArrayList args=new ArrayList();
    args.add(header);
    args.add(body);
    try{
      Object result=this._invoke("richiestaAttivazione",args.toArray());
      // A null result casts to null; a result of another type throws ClassCastException, which the
      // Throwable catch turns into a RemoteException.
      return (RichiestaAttivazioneResponse)result;
    }
    catch(JAXRPCException e){
      // The RemoteException carries the linked cause, not the JAXRPCException itself.
      throw new RemoteException(e.getMessage(),e.getLinkedCause());
    }
    catch(SOAPFaultException e){
      // The message is the fault as rendered by the base stub, and the fault itself is kept as the
      // cause.
      throw new RemoteException(this._soapFault2String(e),e);
    }
    catch(Throwable e){
      throw new RemoteException(e.getMessage(),e);
    }
  }
}
