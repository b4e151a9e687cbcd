/*
 * Remote contract of the phase-two outcome check: four strings go in and nothing comes back, so a
 * call only signals failure through RemoteException.
 */
package it.zentera.pitagora.webservices.client.donor;

import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the VerificaEsitoFaseDue service, in the shape the client generator gave it.
 */
@WebService(targetNamespace = "http://new.webservice.namespace")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
public interface VerificaEsitoFaseDueITRF extends Remote{

  /**
   * Each parameter is a message part named by its partName in RPC-literal style.
   */
  public void verificaEsito(@WebParam(partName = "tipoComunicazione") String tipoComunicazione, @WebParam(partName = "codiceOrdine") String codiceOrdine, @WebParam(partName = "idLinea") String idLinea, @WebParam(partName = "xmlEsiti") String xmlEsiti) throws RemoteException;
}
