/*
 * Declares the remote operations of the customer location query service as a JAX-RPC port type.
 * Six queries (retrieve by line, agreement, customer, line number and IDPDA, plus the agreement
 * list) each come in two forms. The blocking form returns a typed response message, and the Async
 * form returns nothing and takes an AsyncPreCallContext first. Every method takes the SOAP header
 * through a HeaderTypeHolder and may throw RemoteException.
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

import java.rmi.Remote;
import java.rmi.RemoteException;

import weblogic.wsee.async.AsyncPreCallContext;

public interface CustomerLocationQueryPortType extends Remote {
    /**
     * The header is a JAX-RPC holder, an in/out parameter: the caller puts the outgoing header in
     * it, and after the call the holder can contain the header returned by the service, so reusing
     * one holder across calls must allow for that.
     */
    public RetrieveByLineResponseMessage retrieveByLine(HeaderTypeHolder header,
                                                        RetrieveByLineRequestMessage body) throws RemoteException;

    /**
     * Returns void, so the response message is not available from this call; ctxt carries per-call
     * context that WebLogic's asynchronous invocation associates with the later response.
     */
    public void retrieveByLineAsync(AsyncPreCallContext ctxt, HeaderTypeHolder header,
                                    RetrieveByLineRequestMessage body) throws RemoteException;

    public RetrieveByAgreementResponseMessage retrieveByAgreement(HeaderTypeHolder header,
                                                                  RetrieveByAgreementRequestMessage body) throws RemoteException;

    public void retrieveByAgreementAsync(AsyncPreCallContext ctxt, HeaderTypeHolder header,
                                         RetrieveByAgreementRequestMessage body) throws RemoteException;

    public RetrieveByCustomerResponseMessage retrieveByCustomer(HeaderTypeHolder header,
                                                                RetrieveByCustomerRequestMessage body) throws RemoteException;

    public void retrieveByCustomerAsync(AsyncPreCallContext ctxt, HeaderTypeHolder header,
                                        RetrieveByCustomerRequestMessage body) throws RemoteException;

    /**
     * The remaining operations follow the same pattern: the blocking method returns its typed
     * response message, and its Async twin takes the same header and body after an
     * AsyncPreCallContext.
     */
    public GetAgreementListResponseMessage getAgreementList(HeaderTypeHolder header,
                                                            GetAgreementListRequestMessage body) throws RemoteException;

    public void getAgreementListAsync(AsyncPreCallContext ctxt, HeaderTypeHolder header,
                                      GetAgreementListRequestMessage body) throws RemoteException;

    public RetrieveByLineNumberResponseMessage retrieveByLineNumber(HeaderTypeHolder header,
                                                                    RetrieveByLineNumberRequestMessage body) throws RemoteException;

    public void retrieveByLineNumberAsync(AsyncPreCallContext ctxt, HeaderTypeHolder header,
                                          RetrieveByLineNumberRequestMessage body) throws RemoteException;

    public RetrieveByIDPDAResponseMessage retrieveByIDPDA(HeaderTypeHolder header,
                                                          RetrieveByIDPDARequestMessage body) throws RemoteException;

    public void retrieveByIDPDAAsync(AsyncPreCallContext ctxt, HeaderTypeHolder header,
                                     RetrieveByIDPDARequestMessage body) throws RemoteException;
}
