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
 * Description of <code>WirelineOLOPortInOrderMgmtSoapHandler</code> class<br>
 * 
 * it contains the implementation of the Soap Message Handler for DBSS
 */
public class WirelineOLOPortInOrderMgmtSoapHandler extends WSSOAPHandler  implements Loggable {
 
   protected ProcessLogger log;
   
   public WirelineOLOPortInOrderMgmtSoapHandler() throws Exception {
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
    	
        // The cast assumes the SOAP runtime always supplies a SOAPMessageContext; any other
        // context throws ClassCastException outside the try.
        SOAPMessageContext soapMsgCtx = (SOAPMessageContext)protocolMessageContext;

	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    
        try {
	         SOAPMessage message = soapMsgCtx.getMessage();
	         SOAPHeader header = message.getSOAPHeader();
	         // getBid is inherited from WSSOAPHandler; its result prefixes every line so request,
	         // response and fault of one business flow can be correlated.
	         String bid=getBid(header);
			 log.write("9999", bid +" - [WirelineOLOPortInOrderMgmtSoapHandler] - Inizio handleRequest");
		     // The whole envelope is serialized into memory and logged at once, so large messages
		     // are held fully in memory.
		     soapMsgCtx.getMessage().writeTo(baos);
		     log.write("9999", bid +" - " + baos.toString());
			 log.write("9999", bid +" - [WirelineOLOPortInOrderMgmtSoapHandler] - Fine handleRequest");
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
			 log.write("9999", bid +" - [WirelineOLOPortInOrderMgmtSoapHandler] - Inizio handleFault");
		     soapMsgCtx.getMessage().writeTo(baos);
		     log.write("9999", bid+ " - " + baos.toString());
			 log.write("9999", bid +" - [WirelineOLOPortInOrderMgmtSoapHandler] - Fine handleFault");
		     return true;
       } catch(Exception ex) {
          // As in handleRequest, a failure while logging a fault returns false and halts further
          // fault handling.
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
        	    // Same extraction as the other handlers, reached through a second cast of the same
        	    // context.
        	    SOAPHeader header = ((SOAPMessageContext) protocolMessageContext).getMessage().getSOAPHeader();
                String bid=getBid(header);
  			    log.write("9999", bid +" - [WirelineOLOPortInOrderMgmtSoapHandler] - Inizio Log Response Notifica");
                soapMsgCtx.getMessage().writeTo(baos);
                log.write("9999", bid +" - " +  baos.toString());
         	    log.write("9999", bid +" - [WirelineOLOPortInOrderMgmtSoapHandler] - Fine Log Response Notifica");
                return true;
           } catch(Exception ex) {
              // A failure while logging the response returns false and stops response processing
              // for the remaining handlers.
              ex.printStackTrace();
              return false;
          }
    }

}
