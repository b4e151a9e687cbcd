/*
 * Logs the raw SOAP messages of the CheckNPMgmt service. For requests and faults it reads the
 * header, derives an identifier through the inherited getBid, serializes the message and writes it
 * under that identifier. It then leaves the return value to the inherited request handling. Both
 * methods share the ProcessLogger created under code "SH".
 */
package it.zentera.gnp.ws.retail;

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

public class CheckNPMgmtSOAPHandler extends WSSOAPHandler implements Loggable {
	// gestione standard log
	protected ProcessLogger log;


	/**
	 * A logger failure propagates, so no handler exists without one.
	 */
	public CheckNPMgmtSOAPHandler() throws Exception {
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice("SH");
		logProcess.setProcess(this);
		this.log = new ProcessLogger(logProcess);
	}

	@Override
	public boolean handleFault(MessageContext msgctx) {

		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
		ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();

		try {
			SOAPMessage message = soapMsgCtx.getMessage();

			SOAPHeader header = message.getSOAPHeader();

			String bid = this.getBid(header);

			message.writeTo(payloadStringOut);

			log.write("9999", bid + " - " + payloadStringOut.toString());


		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Logging errors are only printed; the result always comes from the parent's
		// handleRequest, whatever happened above.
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

			// A timestamp line precedes the payload so each request dump can be placed in time.
			log.write("9999", bid + " - "  + "CheckNPMgmtSOAPHandler - " + new Date());

			message.writeTo(payloadStringOut);

			log.write("9999", bid + " - " + payloadStringOut.toString());

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// As in handleFault, the outcome is decided by the parent class, not by whether logging
		// succeeded.
		return super.handleRequest(msgctx);
	}

}
