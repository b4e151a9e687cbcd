/*
 * Logs the outgoing request, the incoming response and any fault of the RetrieveAdditionalLines
 * SOAP exchange. Each callback takes a bid from the SOAP header through the inherited getBid. It
 * then writes a start marker carrying that bid, the complete serialized message without the bid,
 * and an end marker, all under code "9999". The constructor creates one ProcessLogger with process
 * code "SH", and the callbacks share it. Exceptions are printed and answered with false; otherwise
 * true is returned after the try block.
 */
package it.zentera.gnp.ws.dbss.client;

import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.WSSOAPHandler;

import java.io.ByteArrayOutputStream;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

public class RetrieveAdditionalLinesSOAPHandler extends WSSOAPHandler implements Loggable{

    private QName[] headers;
	protected ProcessLogger log;

    
    public QName[] getHeaders() {		
        return headers;        
    }
    
    public RetrieveAdditionalLinesSOAPHandler() throws Exception {
    
    	LogProcess logProcess = new LogProcess();

		logProcess.setCodice("SH");
        logProcess.setProcess(this);
        log = new ProcessLogger(logProcess);
	
	}

    public boolean handleRequest(MessageContext context) {
		
		// This cast is outside the try, so a non-SOAP context throws ClassCastException rather
		// than yielding false.
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		String bid;

		try {
			SOAPMessage message = soapMsgCtx.getMessage(); // preparo il messaggio
															
			SOAPHeader header = message.getSOAPHeader(); // recupero l'header

			bid = this.getBid(header); // recupero il bid

			log.write("9999", bid + " - [RetrieveAdditionalLinesSOAPHandler] - Inizio Log Invio Request");

			// The whole envelope, body included, is buffered in memory and logged as one entry
			// decoded with the default charset.
			soapMsgCtx.getMessage().writeTo(baos);
			log.write("9999", baos.toString());
			log.write("9999", bid + " - [RetrieveAdditionalLinesSOAPHandler] - Fine Log Invio Request");

		}
		catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		// Reached only when every logging step succeeded; per the JAX-RPC handler contract, true
		// lets processing continue along the chain.
		return true;
	}
	
	
	public boolean handleResponse(MessageContext context) {
		
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext)context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		String bid;		
		
		try {
			// Same cast as in handleRequest, again outside the try.
			SOAPHeader header = ((SOAPMessageContext)context).getMessage().getSOAPHeader();
			bid = this.getBid(header); // recupero il bid					

			log.write("9999", bid + " - [RetrieveAdditionalLinesSOAPHandler] - Inizio Log Ricezione Response");
			soapMsgCtx.getMessage().writeTo(baos);
			log.write("9999", baos.toString());
			log.write("9999", bid + " - [RetrieveAdditionalLinesSOAPHandler] - Fine Log Ricezione Response");
	      	  
		}
		catch (Exception ex) {
			ex.printStackTrace();
			// false tells the handler chain to stop processing this message.
			return false;
		}

		return true;
	}
	
	
	public boolean handleFault(MessageContext context) {
		
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		String bid;

		try {
			SOAPMessage message = soapMsgCtx.getMessage(); // preparo il messaggio
															
			SOAPHeader header = message.getSOAPHeader(); // recupero l'header
			
			bid = this.getBid(header); // recupero il bid
			
			log.write("9999", bid +	" - [RetrieveAdditionalLinesSOAPHandler] - Inizio Log Errore Invio Notifica");
			
			soapMsgCtx.getMessage().writeTo(baos);
			log.write("9999", baos.toString());
			
			log.write("9999", bid + " - [RetrieveAdditionalLinesSOAPHandler] - Fine Log Errore Invio Notifica");
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} 

		return true;
	}
	
}
