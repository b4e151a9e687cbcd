/*
 * Serializes each inbound message with writeTo into an in-memory buffer and logs it as text, after
 * a timestamp line, with both lines under code 9999. The single ProcessLogger made in the
 * constructor serves every call on this handler instance.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.pitagora;

import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.WSSOAPHandler;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;

/**
 * Inbound SOAP handler of the Pitagora EsitoA375 service: writes each request or fault to the
 * process log under code "SH", then defers to WSSOAPHandler.
 */
public class WSPitagoraSOAPHandler extends WSSOAPHandler implements Loggable {
	protected ProcessLogger log;

	/**
	 * Registers this handler as the owning process, under code SH, on the LogProcess before the
	 * logger is built from it.
	 */
	public WSPitagoraSOAPHandler() throws Exception {
		super();
		LogProcess processo = new LogProcess();
		processo.setCodice("SH");
		processo.setProcess(this);
		log = new ProcessLogger(processo);
	}

	@Override
	public boolean handleFault(MessageContext msgctx) {
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
		ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();
		try {
			// A failure to serialize or write the log is only printed as a stack trace, so the
			// message still reaches the parent handler.
			soapMsgCtx.getMessage().writeTo(payloadStringOut);
			log.write("9999", "WSPitagoraSOAPHandler (Fault Handler) - " + new Date());
			// toString decodes the buffered bytes with the platform default charset.
			log.write("9999", payloadStringOut.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return super.handleRequest(msgctx);
	}

	@Override
	public boolean handleRequest(MessageContext msgctx) {
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
		ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();
		try {
			soapMsgCtx.getMessage().writeTo(payloadStringOut);
			log.write("9999", "WSPitagoraSOAPHandler - " + new Date());
			log.write("9999", payloadStringOut.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return super.handleRequest(msgctx);
	}

}
