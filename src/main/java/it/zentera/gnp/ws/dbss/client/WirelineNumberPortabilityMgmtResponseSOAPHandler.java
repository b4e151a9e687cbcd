/*
 * Logs outgoing requests and faults of a SOAP exchange; this class overrides handleRequest and
 * handleFault only. Each takes a bid from the SOAP header through the inherited getBid and writes
 * a start marker, the serialized message without the bid, and an end marker under code "9999". The
 * constructor creates one ProcessLogger with process code "SH", and both callbacks share it.
 * Caught exceptions are printed and answered with false.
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

public class WirelineNumberPortabilityMgmtResponseSOAPHandler extends WSSOAPHandler implements Loggable {

	private QName[] headers;
	protected ProcessLogger log;

	public WirelineNumberPortabilityMgmtResponseSOAPHandler() throws Exception {

		LogProcess logProcess = new LogProcess();

		logProcess.setCodice("SH");
		logProcess.setProcess(this);
		log = new ProcessLogger(logProcess);

	}
	
	public QName[] getHeaders() {
		return headers;
	}
	
	public boolean handleRequest(MessageContext context) {		
		
		// The cast is outside the try, so a context that is not SOAP throws ClassCastException to
		// the caller.
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		String bid;

		try {

			SOAPMessage message = soapMsgCtx.getMessage(); // preparo il messaggio
			
			SOAPHeader header = message.getSOAPHeader(); // recupero l'header
			
			bid = this.getBid(header); // recupero il bid
			
			log.write("9999", bid +	" - [WirelineNumberPortabilityMgmtResponseSOAPHandler] - Inizio Log Invio Notifica");
			
			// writeTo buffers the whole envelope in memory before it is logged with the default
			// charset.
			soapMsgCtx.getMessage().writeTo(baos);
			log.write("9999", baos.toString());
			
			log.write("9999", bid +	" - [WirelineNumberPortabilityMgmtResponseSOAPHandler] - Fine Log Invio Notifica");
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		// Returned only after every logging step succeeded; true lets the JAX-RPC chain continue.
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
			
			log.write("9999", bid +	" - [WirelineNumberPortabilityMgmtResponseSOAPHandler] - Inizio Log Errore Invio Notifica");
			
			soapMsgCtx.getMessage().writeTo(baos);
			log.write("9999", baos.toString());
			
			log.write("9999", bid +	" - [WirelineNumberPortabilityMgmtResponseSOAPHandler] - Fine Log Errore Invio Notifica");
			
		}
		catch (Exception ex) {
			ex.printStackTrace();
			// false stops the handler chain from processing this fault further.
			return false;
		}

		return true;
	}
}
