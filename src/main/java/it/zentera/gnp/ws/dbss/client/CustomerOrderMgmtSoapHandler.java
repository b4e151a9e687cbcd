/*
 * Logs the outgoing requests, faults and responses of the order-management SOAP calls in full,
 * prefixed with the value getBid returns for the message header. Each method writes the serialized
 * message between a start line and an end line. If reading or serializing fails, it prints the
 * stack trace and returns false.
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

public class CustomerOrderMgmtSoapHandler extends WSSOAPHandler implements Loggable {

	protected ProcessLogger log;

	/**
	 * The logger uses process code "SH".
	 */
	public CustomerOrderMgmtSoapHandler() throws Exception {
		LogProcess lp = new LogProcess();
		lp.setCodice("SH");
		lp.setProcess(this);
		log = new ProcessLogger(lp);
	}

	@Override
	public boolean handleRequest(MessageContext context) {

		SOAPMessageContext smc = (SOAPMessageContext) context;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {

			SOAPMessage msg = smc.getMessage();
			SOAPHeader header = msg.getSOAPHeader();
			// The header is read first, so the start, body and end lines share one prefix.
			String bid = getBid(header);

			log.write("9999", bid + " - [CustomerOrderNumberPortabilityMgmtSoapHandler] - Inizio handleRequest");
			// Serializes the full envelope; bos.toString decodes it with the platform default
			// charset.
			smc.getMessage().writeTo(bos);
			log.write("9999", bid + " - " + bos.toString());
			log.write("9999", bid + " - [CustomerOrderNumberPortabilityMgmtSoapHandler] - Fine handleRequest");

		} catch (Exception ex) {
			// Failures here go only to standard error, not to the process log; returning false
			// stops further processing of the handler chain.
			ex.printStackTrace();
			return false;
		}

		// After logging, the return value is whatever the inherited handleRequest gives for this
		// context.
		return super.handleRequest(context);

	}

	@Override
	public boolean handleFault(MessageContext context) {

		SOAPMessageContext smc = (SOAPMessageContext) context;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {

			SOAPMessage msg = smc.getMessage();
			SOAPHeader header = msg.getSOAPHeader();
			String bid = getBid(header);

			log.write("9999", bid + " - [CustomerOrderNumberPortabilityMgmtSoapHandler] - Inizio handleFault");
			smc.getMessage().writeTo(bos);
			log.write("9999", bid + " - " + bos.toString());
			log.write("9999", bid + " - [CustomerOrderNumberPortabilityMgmtSoapHandler] - Fine handleFault");

		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		return super.handleRequest(context);

	}

	@Override
	public boolean handleResponse(MessageContext context) {

		SOAPMessageContext smc = (SOAPMessageContext) context;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {

			// Same header lookup as the other methods, reached through a direct cast of context.
			SOAPHeader header = ((SOAPMessageContext) context).getMessage().getSOAPHeader();
			String bid = getBid(header);

			log.write("9999", bid + " - [CustomerOrderNumberPortabilityMgmtSoapHandler] - Inizio Log Response Notifica");
			smc.getMessage().writeTo(bos);
			log.write("9999", bid + " - " + bos.toString());
			log.write("9999", bid + " - [CustomerOrderNumberPortabilityMgmtSoapHandler] - Fine Log Response Notifica");

		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		return super.handleRequest(context);
	}

}
