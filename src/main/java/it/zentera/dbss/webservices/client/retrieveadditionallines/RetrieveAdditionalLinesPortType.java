package it.zentera.dbss.webservices.client.retrieveadditionallines;

import it.ixdevex.soa.retrieveadditionallines.x20201210.GetRequest;
import it.ixdevex.soa.retrieveadditionallines.x20201210.GetResponse;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the Service service, in the shape the client generator gave it.
 */
public interface RetrieveAdditionalLinesPortType extends Remote{

  /**
   * Request first, then header holder. The service can hand back a new header through the holder.
   */
  public GetResponse get(GetRequest request, HeaderTypeHolder header) throws RemoteException;
}
