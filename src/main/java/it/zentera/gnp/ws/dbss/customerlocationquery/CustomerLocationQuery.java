/*
 * Declares the JAX-RPC service view for a customer location query service, from which callers
 * obtain a CustomerLocationQueryPortType stub. It offers three port variants, each reachable with
 * no credentials, String credentials or byte-array credentials, plus access to the WebLogic
 * web-service context.
 */
package it.zentera.gnp.ws.dbss.customerlocationquery;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.context.ContextNotFoundException;
import weblogic.wsee.context.WebServiceContext;

public interface CustomerLocationQuery extends Service {
    public WebServiceContext context();

    /**
     * Unlike context(), this is declared to throw ContextNotFoundException, so callers must handle
     * the case where there is no context to join.
     */
    public WebServiceContext joinContext() throws ContextNotFoundException;

    /**
     * Each port getter throws ServiceException when a stub cannot be produced; the overloads
     * differ only in whether, and in what form, a username and password are supplied.
     */
    public CustomerLocationQueryPortType getCustomerLocationQueryHttpsMPortType() throws ServiceException;

    public CustomerLocationQueryPortType getCustomerLocationQueryHttpsMPortType(String username, String password)
        throws ServiceException;

    public CustomerLocationQueryPortType getCustomerLocationQueryHttpsMPortType(byte[] username,
                                                                                byte[] password) throws ServiceException;

    public CustomerLocationQueryPortType getCustomerLocationQueryHttpPortType() throws ServiceException;

    public CustomerLocationQueryPortType getCustomerLocationQueryHttpPortType(String username, String password)
        throws ServiceException;

    public CustomerLocationQueryPortType getCustomerLocationQueryHttpPortType(byte[] username,
                                                                              byte[] password) throws ServiceException;

    public CustomerLocationQueryPortType getCustomerLocationQueryHttpsPortType() throws ServiceException;

    public CustomerLocationQueryPortType getCustomerLocationQueryHttpsPortType(String username,
                                                                               String password) throws ServiceException;

    public CustomerLocationQueryPortType getCustomerLocationQueryHttpsPortType(byte[] username,
                                                                               byte[] password) throws ServiceException;
}
