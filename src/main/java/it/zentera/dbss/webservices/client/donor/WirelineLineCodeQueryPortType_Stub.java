/*
 * Sends a VerifySecretCodeRequest and a header holder to the verifySecretCode operation and
 * returns the reply as a VerifySecretCodeResponse; every failure leaves as a RemoteException.
 */
package it.zentera.dbss.webservices.client.donor;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeResponse;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.wsee.jaxrpc.ServiceImpl;
import weblogic.wsee.jaxrpc.StubImpl;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Client stub for the WirelineLineCodeQueryPortType port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class WirelineLineCodeQueryPortType_Stub extends StubImpl implements WirelineLineCodeQueryPortType{
  public WirelineLineCodeQueryPortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,WirelineLineCodeQueryPortType.class,service);
  }

  @Override
  public VerifySecretCodeResponse verifySecretCode(VerifySecretCodeRequest request, HeaderTypeHolder header) throws RemoteException{
    // Unlike richiestaAttivazione, the request comes before the header here, and the array order
    // follows that parameter order.
    ArrayList args=new ArrayList();
    args.add(request);
    // The holder object, not its value, is what goes into the array.
    args.add(header);
    try{
      Object result=this._invoke("verifySecretCode",args.toArray());
      // A null result is returned as null; any other type fails the cast, and the Throwable catch
      // reports it as a RemoteException.
      return (VerifySecretCodeResponse)result;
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
