/*
 * Inbound SOAP handler for the CS verification outcome service, with the same flow as the other
 * DBSS handlers in this package: handleRequest logs and persists, handleFault only logs, and
 * handleResponse logs the reply. Persistence writes one GnpDbssSoapHeaderIn row per request with
 * the source system, business, message and transaction ids, the body's ORDER_ITEM_ID, a receipt
 * timestamp, the SOAPAction and the raw envelope. Errors inside the try blocks are printed and not
 * rethrown, so a message that could not be logged or saved still moves on.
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

public class WSDBSSEsitoVerificaCSSOAPHandlerIn extends WSSOAPHandler implements Loggable {
    /**
     * Process logger set up in the constructor with code "SH" and this handler as its process.
     */
    protected ProcessLogger log;
    /**
     * Namespace under which the body's ORDER_ITEM_ID is looked up; header values use the
     * SOAPHeader namespace.
     */
    private static final String bodyNamespaceURI = "http://dbcfx/SOA/EsitoVerificaCS/2022-11-21";

    public WSDBSSEsitoVerificaCSSOAPHandlerIn() throws Exception {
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
            log.write("9999", bid + " - " + "WSDBSSEsitoVerificaCSSOAPHandlerIn (Fault Handler) - " + new Date());

            message.writeTo(payloadStringOut);
            log.write("9999", bid + " - " + payloadStringOut.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failures while logging the fault are swallowed; the result is taken from the inherited
        // handleRequest.
        return super.handleRequest(msgctx);
    }

    /**
     * @see javax.xml.rpc.handler.Handler#handleRequest(javax.xml.rpc.handler.MessageContext)
     */
    public boolean handleRequest(MessageContext msgctx) {
        SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
        // Created before the try so the serialized envelope fills it once and feeds both the log
        // line and the Clob.
        ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();

        try {
            SOAPMessage message = soapMsgCtx.getMessage();
            MimeHeaders mimeHeaders = message.getMimeHeaders();
            SOAPHeader header = message.getSOAPHeader();
            SOAPBody body = message.getSOAPBody();
            // bid is computed once; it prefixes each log line and also becomes the stored business
            // id.
            String bid = getBid(header);
            log.write("9999", bid + " - " + "WSDBSSEsitoVerificaCSSOAPHandlerIn - " + new Date());

            message.writeTo(payloadStringOut);

            String[] soapActionArr = mimeHeaders.getHeader("SOAPAction");
            // Keeps the first SOAPAction header value; without that header the stored operation
            // name is null.
            String soapAction = soapActionArr != null && soapActionArr.length > 0 ? soapActionArr[0] : null;
            log.write("9999", bid + " - " + payloadStringOut.toString());

            UserTransaction utx = null;
            try {
                utx = UserTransactionUtility.beginUserTransaction();
                GnpDbssSoapHeaderInDAO daoHeader = new GnpDbssSoapHeaderInDAO();
                GnpDbssSoapHeaderIn headerIn = new GnpDbssSoapHeaderIn();

                headerIn.setSourceSystem(getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "sourceSystem"));
                headerIn.setBusinessId(bid);
                headerIn.setMessageId(getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "messageID"));
                headerIn.setTransactionId(getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "transactionID"));

                headerIn.setOrderItemId(getNodeValue(body, bodyNamespaceURI, "ORDER_ITEM_ID"));

                // Receipt time is the handler's clock at save time, not a value taken from the
                // message.
                headerIn.setDataRicezione(new Date());
                headerIn.setWebServiceName("EsitoVerificaCS");
                headerIn.setOperationName(soapAction);

                Clob clob = Hibernate.createClob(payloadStringOut.toString());
                headerIn.setPayload(clob);

                daoHeader.save(headerIn);

                // endUserTransaction gets true only when save returned; any earlier exception goes
                // to the catch, which passes false, and only if beginUserTransaction had returned
                // a transaction.
                UserTransactionUtility.endUserTransaction(utx, true);
            } catch (Exception e) {
                e.printStackTrace();
                if (utx != null)
                    UserTransactionUtility.endUserTransaction(utx, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned whether or not the row was saved, since both catches just print the stack
        // trace.
        return super.handleRequest(msgctx);
    }

    /**
     * @see javax.xml.rpc.handler.Handler#handleResponse(javax.xml.rpc.handler.MessageContext)
     */
    public boolean handleResponse(MessageContext context) {
        SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            SOAPHeader header = ((SOAPMessageContext) context).getMessage().getSOAPHeader();
            String bid = getBid(header);
            log.write("9999", bid + " - " + "[WSDBSSEsitoVerificaCSSOAPHandlerIn] - Inizio Log Response Notifica");
            soapMsgCtx.getMessage().writeTo(baos);
            log.write("9999", bid + " - " + baos.toString());
            log.write("9999", bid + " - " + "[WSDBSSEsitoVerificaCSSOAPHandlerIn] - Fine Log Response Notifica");
        } catch (Exception e) {
            e.printStackTrace();
            // A false result from handleResponse stops the rest of the JAX-RPC handler chain for
            // this response; success returns true.
            return false;
        }
        return true;
    }

}
