/*
 * Remote contract of the numbering check: seven strings go in and a StructResult comes back, and
 * every call may throw RemoteException as java.rmi.Remote requires.
 */
package it.zentera.pitagora.webservices.client;

import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import utility.struct.xsd.StructResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the VerificaNumerazioni service, in the shape the client generator gave it.
 */
@WebService(targetNamespace = "http://new.webservice.namespace")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
public interface VerificaNumerazioniPortType extends Remote{

  /**
   * In RPC-literal style each parameter travels as a message part named by its partName, so
   * renaming a partName changes the wire message.
   */
  public StructResult wS_Richiesta_Verifica(@WebParam(partName = "tipoComunicazione") String tipoComunicazione, @WebParam(partName = "codiceOrdine") String codiceOrdine, @WebParam(partName = "tipoProcesso") String tipoProcesso, @WebParam(partName = "tipoAtterraggio") String tipoAtterraggio, @WebParam(partName = "idLinea") String idLinea, @WebParam(partName = "cor") String cor, @WebParam(partName = "dataCheck") String dataCheck) throws RemoteException;
}
