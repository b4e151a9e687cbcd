package it.zentera.dbss.webservices.client.donor;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeResponse;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the Service service, in the shape the client generator gave it.
 */
public interface WirelineLineCodeQueryPortType extends Remote{

  /**
   * Here the request comes before the header holder, the reverse of the dbcfx ports. The stub
   * keeps this order.
   */
  public VerifySecretCodeResponse verifySecretCode(VerifySecretCodeRequest request, HeaderTypeHolder header) throws RemoteException;
}
