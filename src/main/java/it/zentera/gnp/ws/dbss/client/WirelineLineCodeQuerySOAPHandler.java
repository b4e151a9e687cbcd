/*
 * Each of the three callbacks takes a bid from the SOAP header through the inherited getBid. It
 * then writes a start marker with that bid, the full serialized message and an end marker, all
 * under code "9999". The constructor creates one ProcessLogger with process code "SH", and every
 * callback shares it. A true return lets the JAX-RPC handler chain proceed, while false, returned
 * on any caught exception after printing it, stops it.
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

/**
 * SOAP handler che logga i messaggi del ws WirelineLineCodeQuery
 * 
 */
public class WirelineLineCodeQuerySOAPHandler extends WSSOAPHandler implements Loggable {

	private QName[] headers;
	protected ProcessLogger log;

	public QName[] getHeaders() {
		return headers;
	}
	
	
	public WirelineLineCodeQuerySOAPHandler() throws Exception {
		
		LogProcess logProcess = new LogProcess();

		logProcess.setCodice("SH");
		logProcess.setProcess(this);
		log = new ProcessLogger(logProcess);

	}
	
	
	public boolean handleRequest(MessageContext context) {	
		
		try {
		
			// Here the cast is inside the try, so a context that is not SOAP yields a printed
			// ClassCastException and false.
			SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			String bid;
			
			SOAPMessage message = soapMsgCtx.getMessage(); 		// preparo il messaggio
			SOAPHeader header = message.getSOAPHeader(); 		// recupero l'header
			bid = this.getBid(header); 							// recupero il bid
			log.write("9999", bid + " - [WirelineLineCodeQuerySOAPHandler] - Inizio Log Invio Notifica");			
			// The entire envelope is serialised into memory and logged as one entry, decoded with
			// the platform default charset.
			soapMsgCtx.getMessage().writeTo(baos);
			log.write("9999", baos.toString());			
			log.write("9999", bid + " - [WirelineLineCodeQuerySOAPHandler] - Fine Log Invio Notifica");
			return true;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
	
	
	public boolean handleResponse(MessageContext context) {
		
		// Unlike handleRequest and handleFault, this cast is outside the try, so a
		// ClassCastException reaches the caller instead of producing false.
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		String bid;		
		
		try {
			
			SOAPHeader header = ((SOAPMessageContext) context).getMessage().getSOAPHeader();
			bid = this.getBid(header); // recupero il bid 
			
			log.write("9999", bid + " - [WirelineLineCodeQuerySOAPHandler] - Inizio Log Ricezione Response");				
			soapMsgCtx.getMessage().writeTo(baos);	
			log.write("9999", baos.toString());			
			log.write("9999", bid + " - [WirelineLineCodeQuerySOAPHandler] - Fine Log ricezione Response");
			return true;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
	
	
	public boolean handleFault(MessageContext context) {
		
		try {
		
			// Cast inside the try again, so any failure, including the cast, is turned into false.
			SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			String bid;
			SOAPMessage message = soapMsgCtx.getMessage(); 		// preparo il messaggio
			SOAPHeader header = message.getSOAPHeader(); 		// recupero l'header
			bid = this.getBid(header); 							// recupero il bid
			log.write("9999", bid + " - [WirelineLineCodeQuerySOAPHandler] - Inizio Log Errore Invio Notifica");	
			soapMsgCtx.getMessage().writeTo(baos);
			log.write("9999", baos.toString());
			log.write("9999", bid + " - [WirelineLineCodeQuerySOAPHandler] - Fine Log Errore Invio Notifica");
			return true;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
}
