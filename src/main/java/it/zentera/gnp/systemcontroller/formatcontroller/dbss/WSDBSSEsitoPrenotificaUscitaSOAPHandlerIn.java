/*
 * Inbound SOAP handler for the exit-prenotification outcome service. A request is logged with its
 * business id and serialized envelope, then saved in its own transaction as one row holding the
 * header ids, the body's ORDER_ITEM_ID, the SOAPAction and the raw payload. A fault is only
 * logged, and a response is logged between start and end markers. Request and fault return the
 * inherited handleRequest result, while handleResponse reports whether its logging worked.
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

public class WSDBSSEsitoPrenotificaUscitaSOAPHandlerIn extends WSSOAPHandler implements Loggable {
	/**
	 * Shared by all three handler methods; the constructor ties it to this instance with process
	 * code "SH".
	 */
	protected ProcessLogger log;
	/**
	 * Namespace of the body element ORDER_ITEM_ID that is read when the request row is saved.
	 */
	private static final String bodyNamespaceURI = "http://dbcfx/SOA/EsitoPrenotificaUscitaMgmt/2016-12-14";

	public WSDBSSEsitoPrenotificaUscitaSOAPHandlerIn() throws Exception {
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
			log.write("9999", bid + " - " + "WSDBSSEsitoPrenotificaUscitaSOAPHandlerIn (Fault Handler) - " + new Date());

			message.writeTo(payloadStringOut);
			log.write("9999", bid + " - " + payloadStringOut.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Logging errors are only printed; the returned value comes from the inherited
		// handleRequest, not from this method's work.
		return super.handleRequest(msgctx);
	}

	/**
	 * @see javax.xml.rpc.handler.Handler#handleRequest(javax.xml.rpc.handler.MessageContext)
	 */
	public boolean handleRequest(MessageContext msgctx) {
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
		// One buffer holds the serialized message for both the log line and the stored Clob.
		ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();
		
		try {
			SOAPMessage message = soapMsgCtx.getMessage();
			MimeHeaders mimeHeaders = message.getMimeHeaders();
			SOAPHeader header = message.getSOAPHeader();
			SOAPBody body = message.getSOAPBody();
			String bid = getBid(header);
			log.write("9999", bid + " - " + "WSDBSSEsitoPrenotificaUscitaSOAPHandlerIn - " + new Date());
			
			message.writeTo(payloadStringOut);
			
			String[] soapActionArr = mimeHeaders.getHeader("SOAPAction");
			// First SOAPAction value, or null when the MIME header is absent or empty.
			String soapAction = soapActionArr != null && soapActionArr.length > 0 ? soapActionArr[0] : null;
			log.write("9999", bid + " - " + payloadStringOut.toString());

			UserTransaction utx = null;
			try {
				utx = UserTransactionUtility.beginUserTransaction();
				GnpDbssSoapHeaderInDAO daoHeader = new GnpDbssSoapHeaderInDAO();
				GnpDbssSoapHeaderIn headerIn = new GnpDbssSoapHeaderIn();

				headerIn.setSourceSystem(getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "sourceSystem"));
				// Business id comes from getBid, the same value that prefixes every log line for
				// this message.
				headerIn.setBusinessId(bid);
				headerIn.setMessageId(getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "messageID"));
				headerIn.setTransactionId(getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "transactionID"));

				headerIn.setOrderItemId(getNodeValue(body, bodyNamespaceURI, "ORDER_ITEM_ID"));

				headerIn.setDataRicezione(new Date());
				headerIn.setWebServiceName("EsitoPrenotificaUscitaMgmt");
				headerIn.setOperationName(soapAction);
				
				Clob clob = Hibernate.createClob(payloadStringOut.toString());
				headerIn.setPayload(clob);
				
				daoHeader.save(headerIn);

				// The true end call runs only once save returns; on any exception the catch below
				// ends the transaction with false if begin had succeeded, and processing still
				// continues.
				UserTransactionUtility.endUserTransaction(utx, true);
			} catch (Exception e) {
				e.printStackTrace();
				if(utx != null)
					UserTransactionUtility.endUserTransaction(utx, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after both catches, so a failed save never blocks the request from moving on.
		return super.handleRequest(msgctx);
	}
	
	/**
     * @see javax.xml.rpc.handler.Handler#handleResponse(javax.xml.rpc.handler.MessageContext)
     */	
	public boolean handleResponse(MessageContext context) {
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// The header is read from the response message, so the logged business id is the one
			// carried by the reply.
			SOAPHeader header = ((SOAPMessageContext) context).getMessage().getSOAPHeader();
			String bid = getBid(header);
			log.write("9999", bid + " - " + "[WSDBSSEsitoPrenotificaUscitaSOAPHandlerIn] - Inizio Log Response Notifica");
			soapMsgCtx.getMessage().writeTo(baos);			
			log.write("9999", bid + " - " + baos.toString());
			log.write("9999", bid + " - " + "[WSDBSSEsitoPrenotificaUscitaSOAPHandlerIn] - Fine Log Response Notifica");
		} catch (Exception e) {
			e.printStackTrace();
			// Returning false from a JAX-RPC handleResponse stops the remaining handlers in the
			// chain from processing the response.
			return false;
		}
		return true;
	}

}
