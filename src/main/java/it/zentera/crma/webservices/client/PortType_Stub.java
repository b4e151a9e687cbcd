package it.zentera.crma.webservices.client;

import it.ixdevex.crmaffari.crmesb.setrientriv1.NotificaToCRM;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.wsee.jaxrpc.ServiceImpl;
import weblogic.wsee.jaxrpc.StubImpl;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Client stub for the PortType port type: each operation hands its arguments, in the order of the
 * operation's parts, to the base stub's invoke.
 */
public class PortType_Stub extends StubImpl implements PortType{
  public PortType_Stub(WsdlPort port,ServiceImpl service) throws ServiceException{
    super(port,PortType.class,service);
  }

  @Override
  public void setRientriDBC(NotificaToCRM notifica) throws RemoteException{
    // The argument order must match the operation's parts; here there is only the notification.
    ArrayList args=new ArrayList();
    args.add(notifica);
    try{
      this._invoke("setRientriDBC",args.toArray());
    }
    catch(JAXRPCException e){
      // Keeps only the linked cause, not the JAXRPCException itself.
      throw new RemoteException(e.getMessage(),e.getLinkedCause());
    }
    catch(SOAPFaultException e){
      throw new RemoteException(this._soapFault2String(e),e);
    }
    catch(Throwable e){
      // Any other failure, runtime errors included, also becomes RemoteException.
      throw new RemoteException(e.getMessage(),e);
    }
  }
}
