/*
 * Records inbound SOAP traffic and faults for this handler, then delegates to the inherited
 * WSSOAPHandler request handling. A ProcessLogger tagged SH is built once in the constructor and
 * shared by both methods. For each message it writes a line with the bid extracted from the header
 * and the current time, followed by the whole envelope as text. Any exception inside the logging
 * block is printed and swallowed, so the superclass call still runs.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.dbss;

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

public class WSEspletamentoDonatingSOAPHandlerIn extends WSSOAPHandler implements Loggable {
	protected ProcessLogger log;
	private final static String bodyNamespaceURI = "http://dbcfx/SOA/EspletamentoDonating/2022-11-17";

	public WSEspletamentoDonatingSOAPHandlerIn() throws Exception {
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
			SOAPMessage message = soapMsgCtx.getMessage();
			SOAPHeader header = message.getSOAPHeader();
			String bid = getBid(header);
			log.write("9999", bid + " - WSEspletamentoDonatingSOAPHandlerIn (Fault Handler) - " + new Date());
			// Because the first entry is written before writeTo, a serialization failure still
			// leaves the timestamp line in the log.
			message.writeTo(payloadStringOut);
			log.write("9999", bid + " - " + payloadStringOut.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The result of the superclass handleRequest is what the chain sees, even for faults.
		return super.handleRequest(msgctx);
	}

	@Override
	public boolean handleRequest(MessageContext msgctx) {
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
		ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();
		try {
			SOAPMessage message = soapMsgCtx.getMessage();
			SOAPHeader header = message.getSOAPHeader();
			String bid = getBid(header);
			// Here the envelope is serialized before either entry, so a writeTo failure skips both
			// log lines.
			message.writeTo(payloadStringOut);
			log.write("9999", bid + " - WSEspletamentoDonatingSOAPHandlerIn - " + new Date());
			log.write("9999", bid + " - " + payloadStringOut.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return super.handleRequest(msgctx);
	}

}
