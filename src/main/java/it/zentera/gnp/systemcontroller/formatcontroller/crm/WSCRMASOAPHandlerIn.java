/*
 * Logs and stores each incoming SOAP request, and logs SOAP faults. handleRequest reads the
 * businessID from the header through the inherited getBid and the IDMsg element from the ESB
 * header namespace. It then serializes the whole message, logs it, and saves the IDMsg together
 * with the payload as a CLOB in a GnpCrmaHeaderIn row inside a user transaction. Every exception
 * is printed and swallowed, so the message always continues down the handler chain.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.crm;

import it.zentera.gnp.dao.db.hb.crm.GnpCrmaHeaderIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaHeaderInDAO;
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
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import org.hibernate.Hibernate;
import org.w3c.dom.NodeList;

public class WSCRMASOAPHandlerIn extends WSSOAPHandler implements Loggable
{
	protected ProcessLogger log;

	/**
	 * Binds a LogProcess carrying the inherited process code "SH" to this handler, which is passed
	 * as the process, before any log.write call can run.
	 */
	public WSCRMASOAPHandlerIn() throws Exception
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
		    
		    // bid is null when the header has no businessID, so log lines then begin with "null".
		    String bid = getBid(header);
			log.write("9999", bid + " - WSCRMASOAPHandlerIn (Fault Handler) - " + new Date());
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
		try 
		{
			SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
			ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();
         	SOAPMessage message = soapMsgCtx.getMessage();
		    SOAPHeader header = message.getSOAPHeader();
		    
		    String bid = getBid(header);
			log.write("9999", bid + " - WSCRMASOAPHandlerIn - " + new Date());
	
	        // Header SOAP
	        
			NodeList nl = header.getElementsByTagNameNS("http://www.ESB/SOAP/Header","IDMsg");
	        String IDMsg = null;  
	        // When the ESB header has no IDMsg, the row is still saved, with a null IDMsg.
	        if (nl.getLength() > 0)
	        {
	        	IDMsg = getNodeValue(nl.item(0));
	        }
			// The serialized message is reused unchanged for both the log line and the stored
			// CLOB.
			message.writeTo(payloadStringOut);
			
			log.write("9999", payloadStringOut.toString());
			UserTransaction utx = null;
		   	try
			{       	
        		// Row insertion runs in its own transaction: it commits with true on success, and
        		// a failure rolls back without affecting the request.
        		utx = UserTransactionUtility.beginUserTransaction();
	        	
	        	// Insert Header
	        	
				GnpCrmaHeaderInDAO daoHeader = new GnpCrmaHeaderInDAO();
				GnpCrmaHeaderIn headerIn = new GnpCrmaHeaderIn();
				headerIn.setIdmsg(IDMsg);
				Clob clob = Hibernate.createClob(payloadStringOut.toString());
				headerIn.setPayload(clob);
				daoHeader.save(headerIn);
				
				UserTransactionUtility.endUserTransaction(utx, true);
			}
	        catch (Exception ex)
	        {
				ex.printStackTrace();
		    	// utx is still null only when beginning the transaction itself failed, so there is
		    	// nothing to roll back.
		    	if (utx != null) UserTransactionUtility.endUserTransaction(utx, false);
			};
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// Storage failures never block the request; the result always comes from the base handler.
		return super.handleRequest(msgctx);
	}
	
}
