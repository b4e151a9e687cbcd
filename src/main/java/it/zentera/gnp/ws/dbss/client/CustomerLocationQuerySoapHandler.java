/*
 * Logs each outgoing SOAP request and each fault in full, prefixed with the value getBid returns
 * for the message header. If the message cannot be read or serialized, it returns false to the
 * handler chain.
 */
package it.zentera.gnp.ws.dbss.client;

import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.WSSOAPHandler;

import java.io.ByteArrayOutputStream;

import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

public class CustomerLocationQuerySoapHandler extends WSSOAPHandler implements Loggable{


	protected ProcessLogger log;
	
    /**
     * Uses its own logger with process code "SH", separate from the clients' loggers.
     */
    public CustomerLocationQuerySoapHandler() throws Exception {
		LogProcess lp = new LogProcess();
		lp.setCodice("SH");
		lp.setProcess(this);
		this.log = new ProcessLogger(lp);
	}
	
	@Override
	public boolean handleRequest(MessageContext context) {
		SOAPMessageContext smc = (SOAPMessageContext) context;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try
		{
			SOAPMessage msg=smc.getMessage();
			SOAPHeader header = msg.getSOAPHeader();
			// The header is read first, so the start, body and end lines of one message all carry
			// the same prefix.
			String bid = getBid(header);
			
			log.write("9999", bid + " - [CustomerLocationQuerySoapHandler] - Inizio handleRequest");
			// writeTo serializes the whole envelope into bos; toString then decodes it with the
			// platform default charset.
			smc.getMessage().writeTo(bos);
			log.write("9999", bid + " - " + bos.toString());
			log.write("9999", bid + " - [CustomerLocationQuerySoapHandler] - Fine handleRequest");
		}
		catch (Exception ex)
		{
			log.write("9999"," - [CustomerLocationQuerySoapHandler].[handleRequest] FAIL [" + ex.getClass().getName() + "] " + ex.getMessage());
			// In JAX-RPC, a false return from a handler stops further processing of the handler
			// chain for this message.
			return false;
		}
		return true;
		
	}

	@Override
	public boolean handleFault(MessageContext context) {
		SOAPMessageContext smc = (SOAPMessageContext) context;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try
		{
			SOAPMessage msg=smc.getMessage();
			SOAPHeader header = msg.getSOAPHeader();
			String bid = getBid(header);
			log.write("9999", bid + " - [CustomerLocationQuerySoapHandler] - Inizio handleFault");
			smc.getMessage().writeTo(bos);
			log.write("9999", bid + " - " + bos.toString());
			log.write("9999", bid + " - [CustomerLocationQuerySoapHandler] - Fine handleFault");
		}
		catch (Exception ex)
		{
			log.write("9999", " - [CustomerLocationQuerySoapHandler].[handleFault] FAIL [" + ex.getClass().getName() + "] " + ex.getMessage());
			return false;
		}		
	    return true;
	}
}
