/*
 * Logs the full SOAP traffic of the verification-outcome exchange. For a request, a response or a
 * fault, each handler method reads the SOAP header and derives an identifier through the inherited
 * getBid. It then serializes the whole message into an in-memory buffer and writes it between
 * start and end markers. All three methods share the ProcessLogger created in the constructor
 * under code "SH".
 */
package it.zentera.gnp.ws.now.rispostaverificaesitofase2;

import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.WSSOAPHandler;

import java.io.ByteArrayOutputStream;

import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

public class RispVerEsitoFase2SOAPHandler extends WSSOAPHandler implements Loggable {

	protected ProcessLogger log;

	/**
	 * Any failure building the ProcessLogger propagates, so the handler cannot be created without
	 * a working logger.
	 */
	public RispVerEsitoFase2SOAPHandler() throws Exception {
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice("SH");
		logProcess.setProcess(this);
		this.log = new ProcessLogger(logProcess);
	}

	@Override
	public boolean handleRequest(final MessageContext context) {
		// Grab the SOAP Request
		final SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		// The message is written to a byte buffer and turned into text with the platform default
		// charset.
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			final SOAPMessage message = soapMsgCtx.getMessage();
			final SOAPHeader header = message.getSOAPHeader();
			final String bid = this.getBid(header);
			log.write("9999", bid + " - [RispVerEsitoFase2SOAPHandler] - Inizio Log Request");
			soapMsgCtx.getMessage().writeTo(baos);
			// Unlike the response and fault paths, the request body line carries no bid prefix.
			log.write("9999", baos.toString());
			log.write("9999", bid + " - [RispVerEsitoFase2SOAPHandler] - Fine Log Request");
			// Returning true lets handler processing continue; the false below is reached only
			// after an exception, which is printed rather than logged.
			return true;
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		return false;

	}

	@Override
	public boolean handleResponse(final MessageContext context) {
		final SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			final SOAPHeader header = ((SOAPMessageContext) context).getMessage().getSOAPHeader();
			final String bid = this.getBid(header);
			log.write("9999", bid + " - [RispVerEsitoFase2SOAPHandler] - Inizio Log Response");
			soapMsgCtx.getMessage().writeTo(baos);
			log.write("9999", bid + " - " + baos.toString());
			log.write("9999", bid + " - [RispVerEsitoFase2SOAPHandler] - Fine Log Response");
			return true;
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		// Same outcome rule as handleRequest: true after logging, false after any exception.
		return false;
	}

	@Override
	public boolean handleFault(final MessageContext context) {
		// solo per log
		final SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			final SOAPMessage message = soapMsgCtx.getMessage();
			final SOAPHeader header = message.getSOAPHeader();
			final String bid = this.getBid(header);
			log.write("9999", bid + " - [RispVerEsitoFase2SOAPHandler] - Inizio Log Error");
			soapMsgCtx.getMessage().writeTo(baos);
			log.write("9999", bid + " - " + baos.toString());
			log.write("9999", bid + " - [RispVerEsitoFase2SOAPHandler] - Fine Log Error");
			return true;
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		// Fault messages follow the same log-then-return-true pattern, so a logging error here
		// also yields false.
		return false;

	}
}
