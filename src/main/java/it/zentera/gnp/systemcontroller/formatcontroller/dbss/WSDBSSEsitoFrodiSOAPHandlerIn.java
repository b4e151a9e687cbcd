/*
 * Inbound SOAP handler for the fraud-outcome service. On each request it logs the business id and
 * the full serialized message, then stores the header fields, the body's ORDER_ITEM_ID, the
 * SOAPAction and the raw payload as one row in its own transaction. The fault path only logs.
 * Failures inside the try blocks are printed and swallowed, so both paths end by returning the
 * inherited handleRequest result.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.dbss;

import it.zentera.gnp.dao.db.hb.GnpDbssSoapHeaderIn;
import it.zentera.gnp.dao.db.hb.GnpDbssSoapHeaderInDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.WSSOAPHandler;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.io.ByteArrayOutputStream;
import java.sql.Clob;
import java.util.Date;

import javax.transaction.UserTransaction;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import org.hibernate.Hibernate;

public class WSDBSSEsitoFrodiSOAPHandlerIn extends WSSOAPHandler implements Loggable {
	/**
	 * Process logger built in the constructor under code "SH"; every log line in this handler goes
	 * through it.
	 */
	protected ProcessLogger log;
	/**
	 * Namespace used to locate ORDER_ITEM_ID in the SOAP body; the header fields are read under
	 * the fixed SOAPHeader namespace instead.
	 */
	private static final String bodyNamespaceURI = "http://dbcfx/SOA/EsitoFrodiMgmt/2016-02-29";

	public WSDBSSEsitoFrodiSOAPHandlerIn() throws Exception {
		// inizializzo il log di processo
		LogProcess logProcess = new LogProcess();
		// stabilisco che su GNP_LOGPROCESS vada scritto il codice di processo
		logProcess.setCodice("SH");
		// lego il log al processo
		logProcess.setProcess(this);
		log = new ProcessLogger(logProcess);
	}

	/**
	 * @see javax.xml.rpc.handler.Handler#handleFault(javax.xml.rpc.handler.MessageContext)
	 */
	public boolean handleFault(MessageContext msgctx) {
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
		ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();
		try {
			SOAPMessage message = soapMsgCtx.getMessage();
			SOAPHeader header = message.getSOAPHeader();
			String bid = getBid(header);
			log.write("9999", bid + " - " + "WSDBSSEsitoFrodiSOAPHandlerIn (Fault Handler) - " + new Date());

			// Serializes the whole envelope into the buffer; toString decodes it with the platform
			// default charset.
			message.writeTo(payloadStringOut);
			log.write("9999", bid + " - " + payloadStringOut.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.handleRequest(msgctx);
	}

	/**
	 * @see javax.xml.rpc.handler.Handler#handleRequest(javax.xml.rpc.handler.MessageContext)
	 */
	public boolean handleRequest(MessageContext msgctx) {
		try {
			SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
			ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();

			SOAPMessage message = soapMsgCtx.getMessage();
			SOAPHeader header = message.getSOAPHeader();
			String bid = getBid(header);
			log.write("9999", bid + " - " + "WSDBSSEsitoFrodiSOAPHandlerIn - " + new Date());

			MimeHeaders mimeHeaders = message.getMimeHeaders();
			SOAPBody body = message.getSOAPBody();
			message.writeTo(payloadStringOut);
			log.write("9999", bid + " - " + payloadStringOut.toString());

			String[] soapActionArr = mimeHeaders.getHeader("SOAPAction");
			// Only the first SOAPAction MIME header value is kept; a missing or empty header
			// leaves the operation name null.
			String soapAction = soapActionArr != null && soapActionArr.length > 0 ? soapActionArr[0] : null;

			UserTransaction utx = null;
			try {
				utx = UserTransactionUtility.beginUserTransaction();
				GnpDbssSoapHeaderInDAO daoHeader = new GnpDbssSoapHeaderInDAO();
				GnpDbssSoapHeaderIn headerIn = new GnpDbssSoapHeaderIn();

				headerIn.setSourceSystem(getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "sourceSystem"));
				// Business id is read again from the header here rather than reusing bid from
				// getBid.
				headerIn.setBusinessId(getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "businessID"));
				headerIn.setMessageId(getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "messageID"));
				headerIn.setTransactionId(getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "transactionID"));

				headerIn.setOrderItemId(getNodeValue(body, bodyNamespaceURI, "ORDER_ITEM_ID"));

				headerIn.setDataRicezione(new Date());
				headerIn.setWebServiceName("EsitoFrodiMgmt");
				headerIn.setOperationName(soapAction);
				
				// The Clob is built from the same buffer that was just logged, so the stored
				// payload and the logged payload match.
				Clob clob = Hibernate.createClob(payloadStringOut.toString());
				headerIn.setPayload(clob);
				
				daoHeader.save(headerIn);

				// endUserTransaction is called with true only after save returns; on any exception
				// the catch calls it with false, provided a transaction had begun.
				UserTransactionUtility.endUserTransaction(utx, true);
			} catch (Exception e) {
				e.printStackTrace();
				if(utx != null)
					UserTransactionUtility.endUserTransaction(utx, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached even when logging or saving failed, since both catches only print the stack
		// trace.
		return super.handleRequest(msgctx);
	}
}
