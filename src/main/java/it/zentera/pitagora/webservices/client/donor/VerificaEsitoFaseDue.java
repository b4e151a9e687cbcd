/*
 * JAX-RPC service view whose one getter yields the VerificaEsitoFaseDueITRF port, throwing
 * ServiceException on failure.
 */
package it.zentera.pitagora.webservices.client.donor;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Service factory of VerificaEsitoFaseDue.
 */
public interface VerificaEsitoFaseDue extends Service{
  public VerificaEsitoFaseDueITRF getVerificaEsitoFaseDueITRFPort() throws ServiceException;
}
