/*
 * Client-side proxy for a SOAP location-query service. Each of the six operations has two forms: a
 * blocking form that returns the typed response, and an Async form that returns nothing and takes
 * a caller-supplied pre-call context. Every method packs the header holder and the request into an
 * argument array, in that order, and passes it with the operation name to the inherited _invoke.
 * Async forms first put per-call properties on the stub, which is shared state, and remove them in
 * finally. Failures leave as RemoteException, and on serialization the stub is swapped for a
 * wrapper naming the service and port.
 */
package it.zentera.gnp.ws.dbss.customerlocationquery;

import it.ixdevex.soa.customerlocationquery.x20150511.GetAgreementListRequestMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.GetAgreementListResponseMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByAgreementRequestMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByAgreementResponseMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByCustomerRequestMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByCustomerResponseMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByIDPDARequestMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByIDPDAResponseMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByLineNumberRequestMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByLineNumberResponseMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByLineRequestMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByLineResponseMessage;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.wsee.async.AsyncPreCallContext;
import weblogic.wsee.jaxrpc.ServiceImpl;
import weblogic.wsee.jaxrpc.StubImpl;
import weblogic.wsee.tools.clientgen.stubgen.StubSerialWrapper;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Although it is Serializable, writeReplace substitutes a StubSerialWrapper, so Java serialization
 * writes the wrapper and never this object's own fields.
 */
public class CustomerLocationQueryPortType_Stub extends StubImpl implements CustomerLocationQueryPortType,Serializable{
  /**
   * Hands the port, the service interface class and the owning service to StubImpl;
   * CustomerLocationQuery_Impl builds one stub per named port this way.
   */
  public CustomerLocationQueryPortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,CustomerLocationQueryPortType.class,service);
  }

  @Override
  public RetrieveByLineResponseMessage retrieveByLine(HeaderTypeHolder header,RetrieveByLineRequestMessage request) throws RemoteException{
    // Argument order must match the remote operation: the header holder first, then the request
    // body. Every operation in this class uses the same two-slot layout.
    ArrayList args=new ArrayList();
    args.add(header);
    args.add(request);
    try{
      // The string, not the Java method name, selects the remote operation, so it must name that
      // operation exactly.
      Object result=this._invoke("retrieveByLine",args.toArray());
      // The cast sits inside the try, so a reply of another type raises ClassCastException, which
      // the Throwable branch below wraps as RemoteException.
      return (RetrieveByLineResponseMessage)result;
    }
    catch(JAXRPCException e){
      // Passes the linked cause rather than the JAXRPCException itself, so the caller sees the
      // underlying error as the cause. If nothing was linked, that cause is null.
      throw new RemoteException(e.getMessage(),e.getLinkedCause());
    }
    catch(SOAPFaultException e){
      // _soapFault2String turns the fault into the message text, and the fault object stays
      // attached as the cause.
      throw new RemoteException(this._soapFault2String(e),e);
    }
    catch(Throwable e){
      // Catches everything else, errors included, so any other failure from the call reaches the
      // caller as RemoteException.
      throw new RemoteException(e.getMessage(),e);
    }
  }

  @Override
  public void retrieveByLineAsync(AsyncPreCallContext context,HeaderTypeHolder header,RetrieveByLineRequestMessage request) throws RemoteException{
    ArrayList args=new ArrayList();
    // These properties are set on the stub before _invoke so that call sees them. They carry the
    // async flag, the caller's context, the method and operation names, and the expected reply
    // type as a class name string.
    this._setProperty("weblogic.wsee.async.invoke","true");
    this._setProperty("weblogic.wsee.async.pre.call.context",context);
    this._setProperty("weblogic.wsee.method.name","retrieveByLine");
    this._setProperty("weblogic.wsee.operation.name","retrieveByLine");
    this._setProperty("weblogic.wsee.return.type",RetrieveByLineResponseMessage.class.getName());
    args.add(header);
    args.add(request);
    try{
      // The return value is discarded; this method reports only failures, and it reports them as
      // RemoteException.
      this._invoke("retrieveByLine",args.toArray());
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
    finally{
      // Runs on success and on failure alike, so these per-call entries don't stay on the stub and
      // affect later calls made through it.
      this._removeProperty("weblogic.wsee.async.invoke");
      this._removeProperty("weblogic.wsee.async.pre.call.context");
      this._removeProperty("weblogic.wsee.method.name");
      this._removeProperty("weblogic.wsee.return.type");
    }
  }

  /**
   * Same flow as retrieveByLine; only the operation string and the response type differ.
   */
  @Override
  public RetrieveByAgreementResponseMessage retrieveByAgreement(HeaderTypeHolder header,RetrieveByAgreementRequestMessage request) throws RemoteException{
    ArrayList args=new ArrayList();
    args.add(header);
    args.add(request);
    try{
      Object result=this._invoke("retrieveByAgreement",args.toArray());
      // A null result passes the cast and is returned as null.
      return (RetrieveByAgreementResponseMessage)result;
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

  @Override
  public void retrieveByAgreementAsync(AsyncPreCallContext context,HeaderTypeHolder header,RetrieveByAgreementRequestMessage request) throws RemoteException{
    ArrayList args=new ArrayList();
    this._setProperty("weblogic.wsee.async.invoke","true");
    this._setProperty("weblogic.wsee.async.pre.call.context",context);
    this._setProperty("weblogic.wsee.method.name","retrieveByAgreement");
    this._setProperty("weblogic.wsee.operation.name","retrieveByAgreement");
    this._setProperty("weblogic.wsee.return.type",RetrieveByAgreementResponseMessage.class.getName());
    args.add(header);
    args.add(request);
    try{
      this._invoke("retrieveByAgreement",args.toArray());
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
    finally{
      this._removeProperty("weblogic.wsee.async.invoke");
      this._removeProperty("weblogic.wsee.async.pre.call.context");
      this._removeProperty("weblogic.wsee.method.name");
      this._removeProperty("weblogic.wsee.return.type");
    }
  }

  /**
   * Blocking call: the method returns only after _invoke returns, or throws.
   */
  @Override
  public RetrieveByCustomerResponseMessage retrieveByCustomer(HeaderTypeHolder header,RetrieveByCustomerRequestMessage request) throws RemoteException{
    ArrayList args=new ArrayList();
    args.add(header);
    args.add(request);
    try{
      Object result=this._invoke("retrieveByCustomer",args.toArray());
      return (RetrieveByCustomerResponseMessage)result;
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

  @Override
  public void retrieveByCustomerAsync(AsyncPreCallContext context,HeaderTypeHolder header,RetrieveByCustomerRequestMessage request) throws RemoteException{
    ArrayList args=new ArrayList();
    this._setProperty("weblogic.wsee.async.invoke","true");
    this._setProperty("weblogic.wsee.async.pre.call.context",context);
    this._setProperty("weblogic.wsee.method.name","retrieveByCustomer");
    this._setProperty("weblogic.wsee.operation.name","retrieveByCustomer");
    // The class name recorded here must be the response type of this operation, the same type the
    // blocking retrieveByCustomer casts to.
    this._setProperty("weblogic.wsee.return.type",RetrieveByCustomerResponseMessage.class.getName());
    args.add(header);
    args.add(request);
    try{
      this._invoke("retrieveByCustomer",args.toArray());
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
    finally{
      this._removeProperty("weblogic.wsee.async.invoke");
      this._removeProperty("weblogic.wsee.async.pre.call.context");
      this._removeProperty("weblogic.wsee.method.name");
      this._removeProperty("weblogic.wsee.return.type");
    }
  }

  /**
   * Follows the same header-then-request argument order as the other operations.
   */
  @Override
  public GetAgreementListResponseMessage getAgreementList(HeaderTypeHolder header,GetAgreementListRequestMessage request) throws RemoteException{
    ArrayList args=new ArrayList();
    args.add(header);
    args.add(request);
    try{
      Object result=this._invoke("getAgreementList",args.toArray());
      return (GetAgreementListResponseMessage)result;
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

  @Override
  public void getAgreementListAsync(AsyncPreCallContext context,HeaderTypeHolder header,GetAgreementListRequestMessage request) throws RemoteException{
    ArrayList args=new ArrayList();
    this._setProperty("weblogic.wsee.async.invoke","true");
    this._setProperty("weblogic.wsee.async.pre.call.context",context);
    this._setProperty("weblogic.wsee.method.name","getAgreementList");
    this._setProperty("weblogic.wsee.operation.name","getAgreementList");
    // The reply type is recorded by name only, so the Async form needs no cast.
    this._setProperty("weblogic.wsee.return.type",GetAgreementListResponseMessage.class.getName());
    args.add(header);
    args.add(request);
    try{
      this._invoke("getAgreementList",args.toArray());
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
    finally{
      this._removeProperty("weblogic.wsee.async.invoke");
      this._removeProperty("weblogic.wsee.async.pre.call.context");
      this._removeProperty("weblogic.wsee.method.name");
      this._removeProperty("weblogic.wsee.return.type");
    }
  }

  /**
   * Same pattern again, for the retrieveByLineNumber operation.
   */
  @Override
  public RetrieveByLineNumberResponseMessage retrieveByLineNumber(HeaderTypeHolder header,RetrieveByLineNumberRequestMessage request) throws RemoteException{
    ArrayList args=new ArrayList();
    args.add(header);
    args.add(request);
    try{
      Object result=this._invoke("retrieveByLineNumber",args.toArray());
      return (RetrieveByLineNumberResponseMessage)result;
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

  @Override
  public void retrieveByLineNumberAsync(AsyncPreCallContext context,HeaderTypeHolder header,RetrieveByLineNumberRequestMessage request) throws RemoteException{
    ArrayList args=new ArrayList();
    this._setProperty("weblogic.wsee.async.invoke","true");
    this._setProperty("weblogic.wsee.async.pre.call.context",context);
    this._setProperty("weblogic.wsee.method.name","retrieveByLineNumber");
    this._setProperty("weblogic.wsee.operation.name","retrieveByLineNumber");
    // The async flag is stored as the string "true", not as a Boolean.
    this._setProperty("weblogic.wsee.return.type",RetrieveByLineNumberResponseMessage.class.getName());
    args.add(header);
    args.add(request);
    try{
      this._invoke("retrieveByLineNumber",args.toArray());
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
    finally{
      this._removeProperty("weblogic.wsee.async.invoke");
      this._removeProperty("weblogic.wsee.async.pre.call.context");
      this._removeProperty("weblogic.wsee.method.name");
      this._removeProperty("weblogic.wsee.return.type");
    }
  }

  /**
   * The operation string here must keep the IDPDA casing exactly as written, since _invoke matches
   * it as given.
   */
  @Override
  public RetrieveByIDPDAResponseMessage retrieveByIDPDA(HeaderTypeHolder header,RetrieveByIDPDARequestMessage request) throws RemoteException{
    ArrayList args=new ArrayList();
    args.add(header);
    args.add(request);
    try{
      Object result=this._invoke("retrieveByIDPDA",args.toArray());
      return (RetrieveByIDPDAResponseMessage)result;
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

  @Override
  public void retrieveByIDPDAAsync(AsyncPreCallContext context,HeaderTypeHolder header,RetrieveByIDPDARequestMessage request) throws RemoteException{
    ArrayList args=new ArrayList();
    this._setProperty("weblogic.wsee.async.invoke","true");
    this._setProperty("weblogic.wsee.async.pre.call.context",context);
    this._setProperty("weblogic.wsee.method.name","retrieveByIDPDA");
    this._setProperty("weblogic.wsee.operation.name","retrieveByIDPDA");
    // As with the other Async forms, nothing is returned, and the entries removed in finally are
    // cleared even if _invoke throws.
    this._setProperty("weblogic.wsee.return.type",RetrieveByIDPDAResponseMessage.class.getName());
    args.add(header);
    args.add(request);
    try{
      this._invoke("retrieveByIDPDA",args.toArray());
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
    finally{
      this._removeProperty("weblogic.wsee.async.invoke");
      this._removeProperty("weblogic.wsee.async.pre.call.context");
      this._removeProperty("weblogic.wsee.method.name");
      this._removeProperty("weblogic.wsee.return.type");
    }
  }

  // Serializes the stub as a wrapper that recreates it from the service and port name
  private Object writeReplace() throws ObjectStreamException{
    // Keys equal values, so the lookup returns the current port name when it is one of these three
    // and null for any other port. That null then goes into the wrapper as it is.
    HashMap portNames=new HashMap();
    portNames.put("CustomerLocationQueryHttpsMPortType","CustomerLocationQueryHttpsMPortType");
    portNames.put("CustomerLocationQueryHttpPortType","CustomerLocationQueryHttpPortType");
    portNames.put("CustomerLocationQueryHttpsPortType","CustomerLocationQueryHttpsPortType");
    // The service is named as a class name string rather than passed as an object. The user
    // properties go into the wrapper with the names and are serialized along with it.
    return new StubSerialWrapper("it.zentera.gnp.ws.dbss.customerlocationquery.CustomerLocationQuery",(String)portNames.get(this._getPortName()),this._getUserProperties());
  }
}
