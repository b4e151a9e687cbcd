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

/**
 * Description of <code>WirelinePortOutOrderMgmtSoapHandler</code> class<br>
 * 
 * it contains the implementation of the Soap Message Handler for DBSS
 */
public class WirelinePortOutOrderMgmtSoapHandler extends WSSOAPHandler  implements Loggable {
 
   protected ProcessLogger log;
   
   public WirelinePortOutOrderMgmtSoapHandler() throws Exception {
      LogProcess logProcess = new LogProcess();
      logProcess.setCodice("SH");
      logProcess.setProcess(this);
      log = new ProcessLogger(logProcess);  
   }
	

    /**
     * Writes the request message content in the log, tagged with the business id read from the header
     *
     * @param protocolMessageContext	container of objects identified by a key name that may be used through the dispatch pipeline
     */
    public boolean handleRequest(MessageContext protocolMessageContext) {
    	
        // Assumes a SOAPMessageContext; a different context type fails outside the try and is not
        // turned into false.
        SOAPMessageContext soapMsgCtx = (SOAPMessageContext)protocolMessageContext;

	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    
        try {
	         SOAPMessage message = soapMsgCtx.getMessage();
	         SOAPHeader header = message.getSOAPHeader();
	         // getBid comes from WSSOAPHandler; its value tags each log line of this exchange.
	         String bid=getBid(header);
			 log.write("9999", bid +" - [WirelinePortOutOrderMgmtSoapHandler] - Inizio handleRequest");
		     // The full envelope is buffered in memory before logging.
		     soapMsgCtx.getMessage().writeTo(baos);
		     log.write("9999", bid +" - " + baos.toString());
			 log.write("9999", bid +" - [WirelinePortOutOrderMgmtSoapHandler] - Fine handleRequest");
		     return true;
        } catch(Exception ex) {
           ex.printStackTrace();
           return false;
        }
    }

    /**
     * Writes the fault message content in the log, tagged with the business id read from the header
     *
     * @param protocolMessageContext	Container of objects identified by a key name that may be used through the dispatch pipeline
     */
    public boolean handleFault(MessageContext protocolMessageContext) {
    	
        SOAPMessageContext soapMsgCtx = (SOAPMessageContext)protocolMessageContext;
    	
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    
        try {
	         SOAPMessage message = soapMsgCtx.getMessage();
	         SOAPHeader header = message.getSOAPHeader();
	         String bid=getBid(header);
			 log.write("9999", bid +" - [WirelinePortOutOrderMgmtSoapHandler] - Inizio handleFault");
		     soapMsgCtx.getMessage().writeTo(baos);
		     log.write("9999", bid+ " - " + baos.toString());
			 log.write("9999", bid +" - [WirelinePortOutOrderMgmtSoapHandler] - Fine handleFault");
		     return true;
       } catch(Exception ex) {
          // A logging failure on a fault returns false and stops further fault processing.
          ex.printStackTrace();
          return false;
       }

    }

    /**
     * Writes the response message content in the log, tagged with the business id read from the header
     *
     * @param protocolMessageContext	Container of objects identified by a key name that may be used through the dispatch pipeline
     */
    public boolean handleResponse(MessageContext protocolMessageContext) {
        SOAPMessageContext soapMsgCtx = (SOAPMessageContext)protocolMessageContext;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
           try {
        	    SOAPHeader header = ((SOAPMessageContext) protocolMessageContext).getMessage().getSOAPHeader();
                String bid=getBid(header);
  			    log.write("9999", bid +" - [WirelinePortOutOrderMgmtSoapHandler] - Inizio Log Response Notifica");
                soapMsgCtx.getMessage().writeTo(baos);
                log.write("9999", bid +" - " +  baos.toString());
         	    log.write("9999", bid +" - [WirelinePortOutOrderMgmtSoapHandler] - Fine Log Response Notifica");
                return true;
           } catch(Exception ex) {
              // On error false is returned, ending response handling for the remaining handlers.
              ex.printStackTrace();
              return false;
          }
    }

}
