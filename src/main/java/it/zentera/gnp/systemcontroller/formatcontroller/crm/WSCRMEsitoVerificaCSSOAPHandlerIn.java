/*
 * Audits an incoming EsitoVerificaCS call and its response. handleRequest logs the serialized
 * request and then saves one GnpDbssSoapHeaderIn row in a user transaction. The row holds
 * sourceSystem, messageID and transactionID from the header, businessID, ORDER_ITEM_ID from the
 * body, the receipt time, the service name, the SOAPAction and the full payload. handleFault and
 * handleResponse only log the message. Request-side errors are swallowed, while handleResponse
 * reports its own outcome.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.crm;

import it.zentera.gnp.dao.db.hb.GnpDbssSoapHeaderIn;
import it.zentera.gnp.dao.db.hb.GnpDbssSoapHeaderInDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.io.ByteArrayOutputStream;
import java.sql.Clob;
import java.util.Date;

import javax.transaction.UserTransaction;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import org.hibernate.Hibernate;

public class WSCRMEsitoVerificaCSSOAPHandlerIn extends WSSOAPHandler implements Loggable
{
	protected ProcessLogger log;
	/**
	 * Namespace in which ORDER_ITEM_ID is searched for in the body.
	 */
	private static final String bodyNamespaceURI = "http://dbcfx/SOA/EsitoVerificaCS/2022-11-21";

	public WSCRMEsitoVerificaCSSOAPHandlerIn() throws Exception
	{
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice(codiceProcesso);
		logProcess.setProcess(this);
		log = new ProcessLogger(logProcess);
	}
	
	@Override
	public boolean handleFault(MessageContext msgctx)
	{
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
		ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();
		try
		{		
         	SOAPMessage message = soapMsgCtx.getMessage();
		    SOAPHeader header = message.getSOAPHeader();
		    
		    String bid = getBid(header);
			log.write("9999", bid + " - WSCRMEsitoVerificaCSSOAPHandlerIn (Fault Handler) - " + new Date());
		    message.writeTo(payloadStringOut);
		    
			log.write("9999", bid + " - " + payloadStringOut.toString());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return super.handleRequest(msgctx);
	}

	@Override
	public boolean handleRequest(MessageContext msgctx) 
	{
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
		ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();
		try
		{
			SOAPMessage message = soapMsgCtx.getMessage();
			MimeHeaders mimeHeaders = message.getMimeHeaders();
		    SOAPHeader header = message.getSOAPHeader();
		    SOAPBody body = message.getSOAPBody();
		    
		    String bid = getBid(header);
			log.write("9999", bid + " - WSCRMEsitoVerificaCSSOAPHandlerIn - " + new Date());
	        
			message.writeTo(payloadStringOut);
			// Only the first SOAPAction MIME header value is kept; it is null when the header is
			// absent or empty, and it is stored as the operation name.
			String[] soapActionArr = mimeHeaders.getHeader("SOAPAction");
			String soapAction = soapActionArr != null && soapActionArr.length > 0 ? soapActionArr[0] : null;
			
			log.write("9999", bid + " - " + payloadStringOut.toString());
			UserTransaction utx = null;
		   	try
			{       	
        		utx = UserTransactionUtility.beginUserTransaction();
	        	
	        	// Insert Header
	        	
				GnpDbssSoapHeaderInDAO daoHeader = new GnpDbssSoapHeaderInDAO();
				GnpDbssSoapHeaderIn headerIn = new GnpDbssSoapHeaderIn();
				// Each lookup returns null when its element is missing, so any of these columns
				// may be null. The literal namespace equals the inherited headerNamespaceURI.
				headerIn.setSourceSystem(this.getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "sourceSystem"));
				headerIn.setBusinessId(bid);
				headerIn.setMessageId(this.getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "messageID"));
				headerIn.setTransactionId(this.getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "transactionID"));
				headerIn.setOrderItemId(this.getNodeValue(body, bodyNamespaceURI, "ORDER_ITEM_ID"));
				// Receipt time comes from the server clock at storage time, not from the message.
				headerIn.setDataRicezione(new Date());
				headerIn.setWebServiceName("EsitoVerificaCS");
				headerIn.setOperationName(soapAction);
				Clob clob = Hibernate.createClob(payloadStringOut.toString());
				headerIn.setPayload(clob);
				daoHeader.save(headerIn);
				
				UserTransactionUtility.endUserTransaction(utx, true);
			}
	        catch (Exception ex)
	        {
				ex.printStackTrace();
		    	// Rolls back only when the transaction was actually started; the request still
		    	// proceeds.
		    	if (utx != null) UserTransactionUtility.endUserTransaction(utx, false);
			};
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// The request always continues regardless of storage errors.
		return super.handleRequest(msgctx);
	}
	
	// Logs the outgoing response message
	@Override
	public boolean handleResponse(MessageContext context) 
	{
		// Unlike the request side, this method returns its own result. A logging failure returns
		// false, which in a JAX-RPC chain stops the remaining response handlers.
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
        try 
        {
        	SOAPHeader header = ((SOAPMessageContext)context).getMessage().getSOAPHeader();
        	
        	String bid = getBid(header);
        	log.write("9999", bid + " - [WSCRMEsitoVerificaCSSOAPHandlerIn] - Inizio Log Response Notifica");
			// The response is serialized only after the header lookup, so the start marker may be
			// logged even if serialization then fails.
			soapMsgCtx.getMessage().writeTo(baos);
			log.write("9999", bid + " - " + baos.toString());
			log.write("9999", bid + " - [WSCRMEsitoVerificaCSSOAPHandlerIn] - Fine Log Response Notifica");
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	
	
	
}
