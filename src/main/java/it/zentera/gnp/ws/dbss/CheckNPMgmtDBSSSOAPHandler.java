/*
 * A JAX-RPC SOAP handler for the CheckNPMgmtDBSS chain that logs each whole SOAP message on
 * request, response and fault. Each log line is prefixed with a business id that the inherited
 * getBid reads from the SOAP header. Logging errors are caught and printed, so request and fault
 * handling always go on to the WSSOAPHandler superclass's handleRequest.
 */
package it.zentera.gnp.ws.dbss;

import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.WSSOAPHandler;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

public class CheckNPMgmtDBSSSOAPHandler extends WSSOAPHandler implements Loggable {

	protected ProcessLogger log;
	
	/**
	 * Unlike the service classes, this constructor lets a logger setup failure propagate, so the
	 * handler instance is not created.
	 */
	public CheckNPMgmtDBSSSOAPHandler() throws Exception {
		super();
		LogProcess logProcess = new LogProcess();

		// Dati di configurazione
		logProcess.setCodice("SH");
		logProcess.setProcess(this);
		this.log = new ProcessLogger(logProcess);
	}

	/**
	 * Logs the fault message and then returns whatever the superclass's handleRequest returns for
	 * the same context.
	 */
	@Override
	public boolean handleFault(MessageContext msgctx) {
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
		ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();
		
		try {
			SOAPMessage message = soapMsgCtx.getMessage();
			SOAPHeader header = message.getSOAPHeader();
						
			String bid = this.getBid(header);
		
			message.writeTo(payloadStringOut);
			
			this.log.write("9999", bid + " - " + payloadStringOut.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return super.handleRequest(msgctx);
	}

	@Override
	public boolean handleRequest(MessageContext msgctx) {
		try {
			
		
			SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
			
			ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();
			
			SOAPMessage message = soapMsgCtx.getMessage();
			SOAPHeader header = message.getSOAPHeader();
			
			String bid = this.getBid(header);
			
			// A timestamped entry marks the start of the request before the full envelope is
			// logged.
			this.log.write("9999", bid + " - CheckNPMgmtDBSSSOAPHandler - " + new Date());
			
				message.writeTo(payloadStringOut);
				this.log.write("9999", bid + " - " + payloadStringOut.toString());
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return super.handleRequest(msgctx);
	}

	/**
	 * Returns true after logging the response. If logging fails it returns false, which stops the
	 * remaining handlers from processing the response.
	 */
	public boolean handleResponse(MessageContext context) {
		
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			SOAPHeader header = ((SOAPMessageContext) context).getMessage().getSOAPHeader();
			
			String bid = this.getBid(header);
			
			this.log.write("9999", bid + " - [CheckNPMgmtDBSSSOAPHandler] - Inizio Log Response Notifica");
							
			soapMsgCtx.getMessage().writeTo(baos);
			
			this.log.write("9999", bid + " - " + baos.toString());
			
			this.log.write("9999", bid + " - [CheckNPMgmtDBSSSOAPHandler] - Fine Log Response Notifica");
								
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
}
