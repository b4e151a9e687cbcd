/*
 * Declares the single richiestaAttivazione call of the service; as a Remote interface, each method
 * reports failures as RemoteException.
 */
package it.zentera.dbcfx.ws.dbss.client;

import dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneRequest;
import dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneResponse;
import it.ixdevex.soa.soap.soapheader.HeaderType;
import javax.jws.WebParam;
import javax.jws.WebResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the WirelineNumberPortabilityMgmt-1.0 service, in the shape the client generator gave it.
 */
public interface WirelineNumberPortabilityMgmtPortType extends Remote{

  /**
   * The response and the body parameter bind to the operation's versioned namespace, while the
   * header parameter has no annotation and goes as a plain HeaderType.
   */
  @WebResult(name = "richiestaAttivazioneResponse", targetNamespace = "http://dbcfx/SOA/WirelineNumberPortabilityMgmt/2016-02-29")
  public RichiestaAttivazioneResponse richiestaAttivazione(HeaderType header, @WebParam(name = "richiestaAttivazioneRequest", targetNamespace = "http://dbcfx/SOA/WirelineNumberPortabilityMgmt/2016-02-29") RichiestaAttivazioneRequest body) throws RemoteException;
}
