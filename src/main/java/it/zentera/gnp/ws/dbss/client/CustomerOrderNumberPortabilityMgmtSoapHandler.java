/*
 * Logs each outgoing request, incoming response and fault of a SOAP exchange as a JAX-RPC handler.
 * Every callback casts the context to SOAPMessageContext and takes a bid from the SOAP header
 * through the inherited getBid. It then writes a start marker, the whole serialized message and an
 * end marker, each under code "9999" and prefixed with that bid. The constructor builds one
 * ProcessLogger with process code "SH", and all three callbacks share it. Any exception inside the
 * try is printed and reported as false; otherwise the callback returns true.
 */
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

public class CustomerOrderNumberPortabilityMgmtSoapHandler extends WSSOAPHandler implements Loggable {


    protected ProcessLogger log;

    public CustomerOrderNumberPortabilityMgmtSoapHandler() throws Exception {

        LogProcess logProcess = new LogProcess();

        logProcess.setCodice("SH");
        logProcess.setProcess(this);
        // The logger must exist before any callback runs; if building it throws, the handler
        // itself cannot be constructed.
        log = new ProcessLogger(logProcess);

    }
  
    
    public boolean handleRequest(MessageContext context) {
    	// The cast sits outside the try, so a context that is not a SOAPMessageContext raises
    	// ClassCastException to the caller instead of producing a false return.
    	SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		String bid;
		
		try{
			SOAPMessage message = soapMsgCtx.getMessage();	// preparo il messaggio soap
			SOAPHeader header = message.getSOAPHeader();	// recupero l'header
			bid=getBid(header);		// recupero il bid	
			log.write("9999", bid+" - [CustomerOrderNumberPortabilityMgmtSoapHandler] - Inizio handleRequest");
			// writeTo serialises the complete envelope into memory, and toString on the next line
			// decodes it with the platform default charset.
			soapMsgCtx.getMessage().writeTo(baos);			
			log.write("9999", bid+" - "+baos.toString());
			log.write("9999", bid+" - [CustomerOrderNumberPortabilityMgmtSoapHandler] - Fine handleRequest");
			return true;
		
		} catch (Exception ex) {
			ex.printStackTrace();
			// Under the JAX-RPC Handler contract, false stops further handler processing for this
			// message, while true lets the chain continue.
			return false;
		}		
			
		
	}
    
    public boolean handleFault(MessageContext context) {
    	SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		String bid;
		
		try{
				
			SOAPMessage message = soapMsgCtx.getMessage();	// preparo il messaggio soap
			SOAPHeader header = message.getSOAPHeader();	// recupero l'header
			bid=getBid(header);		// recupero il bid	
			
			log.write("9999", bid+" - [CustomerOrderNumberPortabilityMgmtSoapHandler] - Inizio handleFault");
			
			soapMsgCtx.getMessage().writeTo(baos);
			
			log.write("9999", bid+" - "+baos.toString());		
			
			log.write("9999", bid+" - [CustomerOrderNumberPortabilityMgmtSoapHandler] - Fine handleFault");	
			
			return true;
		
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}	
		
	}
    
    
    public boolean handleResponse(MessageContext context) {
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		String bid;
		
		try{	
			
			SOAPHeader header = ((SOAPMessageContext) context).getMessage().getSOAPHeader();
			bid=getBid(header);		// recupero il bid					
			log.write("9999", bid+" - [CustomerOrderNumberPortabilityMgmtSoapHandler] - Inizio Log Response Notifica");					
			soapMsgCtx.getMessage().writeTo(baos);			
			log.write("9999", bid+" - "+baos.toString());			
			log.write("9999", bid+" - [CustomerOrderNumberPortabilityMgmtSoapHandler] - Fine Log Response Notifica");
			
			return true;
		
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	      
	}
    
}
