/*
 * JAX-RPC service view whose one getter yields the VerificaNumerazioniPortType port, throwing
 * ServiceException on failure.
 */
package it.zentera.pitagora.webservices.client;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Service factory of VerificaNumerazioni.
 */
public interface VerificaNumerazioni extends Service{
  public VerificaNumerazioniPortType getVerificaNumerazioniSOAP11Port_Http() throws ServiceException;
}
