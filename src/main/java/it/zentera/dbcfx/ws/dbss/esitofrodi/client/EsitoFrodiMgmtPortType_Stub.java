/*
 * Passes a header and an EsitoFrodiRequest to the esitoFrodi operation, ignores what invoke
 * returns, and turns every failure into a RemoteException.
 */
package it.zentera.dbcfx.ws.dbss.esitofrodi.client;

import dbcfx.soa.esitofrodimgmt.x20160229.EsitoFrodiRequest;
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
 * Client stub for the EsitoFrodiMgmtPortType port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class EsitoFrodiMgmtPortType_Stub extends StubImpl implements EsitoFrodiMgmtPortType{
  public EsitoFrodiMgmtPortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,EsitoFrodiMgmtPortType.class,service);
  }

  @Override
  public void esitoFrodi(HeaderType header, EsitoFrodiRequest body) throws RemoteException{
    // The array holds header then body, null elements included, so it always has two entries.
    ArrayList args=new ArrayList();
    args.add(header);
    args.add(body);
    try{
      this._invoke("esitoFrodi",args.toArray());
    }
    catch(JAXRPCException e){
      // Only the linked cause survives as the RemoteException's cause.
      throw new RemoteException(e.getMessage(),e.getLinkedCause());
    }
    catch(SOAPFaultException e){
      throw new RemoteException(this._soapFault2String(e),e);
    }
    catch(Throwable e){
      // Catches every other failure, runtime exceptions and errors alike; Java requires it to stay
      // after the narrower catches.
      throw new RemoteException(e.getMessage(),e);
    }
  }
}
