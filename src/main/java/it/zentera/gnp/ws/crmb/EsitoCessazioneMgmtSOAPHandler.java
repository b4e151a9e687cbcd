/*
 * Intercepts SOAP messages for the cessation outcome service. Each incoming request is logged in
 * full under its business id. Its header fields, the CODICE_RICHIESTA from the body and the whole
 * serialized message are then saved as one GnpEsitoCessSoapHeaderIn row in a separate user
 * transaction. Faults are logged the same way but not saved. Errors while logging or saving are
 * printed and swallowed, so both handlers always return the parent WSSOAPHandler's handleRequest
 * result.
 */
package it.zentera.gnp.ws.crmb;

import it.zentera.gnp.dao.db.hb.GnpEsitoCessSoapHeaderIn;
import it.zentera.gnp.dao.db.hb.GnpEsitoCessSoapHeaderInDAO;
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
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import org.hibernate.Hibernate;

public class EsitoCessazioneMgmtSOAPHandler 
extends  WSSOAPHandler
implements Loggable
{
    protected ProcessLogger log;
    
    /**
     * Namespace of the request element in the body, used to locate CODICE_RICHIESTA.
     */
    private final static String bodyNamespaceURI = "http://dbcfx/SOA/EsitoCessazioneMgmt/2016-09-16";
	
	
	/**
	 * Unlike the endpoint classes, this constructor lets a logger failure propagate out of it.
	 */
	public EsitoCessazioneMgmtSOAPHandler()
	throws Exception
	{
        LogProcess logProcess = new LogProcess();
        logProcess.setCodice("SH");
        logProcess.setProcess(this);
        this.log = new ProcessLogger( logProcess );
	}
	
	@Override
    public boolean handleFault( MessageContext msgctx ) {
	    
        SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
        // The whole message is serialized into this buffer only so it can be written to the log.
        ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();

        try {
            SOAPMessage message = soapMsgCtx.getMessage();
            SOAPHeader header = message.getSOAPHeader();

            String bid = getBid(header);
            log.write("9999", bid + " - EsitoCessazioneMgmtSOAPHandler (Fault Handler) - "+ new Date() );

            message.writeTo(payloadStringOut);
            log.write("9999", bid + " - " + payloadStringOut.toString() );
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        
        return super.handleRequest(msgctx);
	}
	
	@Override
    public boolean handleRequest(MessageContext msgctx) {

        SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;

        ByteArrayOutputStream payloadStringOut = new ByteArrayOutputStream();

        try {
            SOAPMessage message = soapMsgCtx.getMessage();
            SOAPHeader 	 	 header = message.getSOAPHeader();
            SOAPBody  	 body = message.getSOAPBody();

            String bid = getBid(header);
            log.write("9999", bid + " - EsitoCessazioneMgmtSOAPHandler - " + new Date());

            message.writeTo(payloadStringOut);
            log.write("9999", bid + " - " + payloadStringOut.toString());

            try {
                // Declared inside the inner try so the catch rolls back only when the transaction
                // was actually opened.
                UserTransaction utx = null;
                
                try {
                    // inizio transazione
                    utx = UserTransactionUtility.beginUserTransaction();

                    GnpEsitoCessSoapHeaderInDAO headerDAO = new GnpEsitoCessSoapHeaderInDAO();
                    GnpEsitoCessSoapHeaderIn headerToSave = new GnpEsitoCessSoapHeaderIn();

                    headerToSave.setSourceSystem(getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "sourceSystem"));
                    headerToSave.setBusinessId(bid);
                    headerToSave.setMessageId(getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "messageID"));
                    headerToSave.setTransactionId(getNodeValue(header, "http://ixdevex.it/SOA/SOAP/SOAPHeader", "transactionID"));
                    // new Long throws NumberFormatException when the value is missing or not
                    // numeric; the catch then rolls back, nothing is saved, and the request still
                    // continues.
                    headerToSave.setCodiceRichiesta( new Long ( getNodeValue(body, bodyNamespaceURI, "CODICE_RICHIESTA") ));
                     
                    headerToSave.setDataRicezione(new Date());

                    // The saved payload is the same serialized text that was logged, stored as a
                    // CLOB through Hibernate.
                    Clob clob = Hibernate.createClob(payloadStringOut.toString());
                    headerToSave.setPayload(clob);
                    headerDAO.save(headerToSave);
                    // fine transazione
                    UserTransactionUtility.endUserTransaction(utx, true);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    // If the rollback itself throws, the surrounding catch prints the error.
                    if (utx != null)
                        UserTransactionUtility.endUserTransaction(utx, false);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        // Returned whatever happened above, so a failed log or save never blocks the request.
        return super.handleRequest(msgctx);
	}
}
