/*
 * Sends the ceaseWirelineNotify and ceaseWirelineNotifyNP requests to a remote SOAP service
 * through a JAX-RPC stub. The constructor must succeed first. It builds the process logger, then
 * reads the endpoint URL and the connection timeout from Resources, failing on an empty URL and
 * defaulting a non-numeric timeout. Both operation methods run the same sequence with those two
 * fields. They create a new service and stub, set the endpoint address and timeout properties, and
 * fill a header with the current date and time, the source system, a fresh message ID and the
 * caller's business and transaction IDs. Then they make the remote call, logging and rethrowing
 * any failure.
 */
package it.zentera.gnp.ws.dbss.client;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyNPRequest;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyNPResponse;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyRequest;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyResponse;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.ws.dbss.wirelineportoutordermgmt.Service_Impl;
import it.zentera.gnp.ws.dbss.wirelineportoutordermgmt.WirelinePortOutOrderMgmtPortType;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ejb.CreateException;
import javax.xml.rpc.Stub;

import tim.infobus.data.TID;

/**
 * Description of <code>WirelinePortOutOrderMgmtClient</code> class<br>
 * 
 * it contains the implementation of the client of the <i>WirelinePortOutOrderMgmt</i> WS
 */

public class WirelinePortOutOrderMgmtClient implements Loggable {

    /**
     * Endpoint address, read once by the constructor and set on the stub that each operation
     * creates; after construction it is never the empty string.
     */
    private String url;
    /**
     * Connection timeout passed to every new stub; the constructor sets it from the property or
     * from defaultTimeOut.
     */
    private int timeOut;
    /**
     * Fallback used when the timeout property cannot be parsed as an int.
     */
    private static final int defaultTimeOut = 30000;
    /**
     * Pattern for the header date, e.g. four-digit year, two-digit month and two-digit day joined
     * by hyphens.
     */
    private static final String dateFormat = "yyyy-MM-dd";
    /**
     * Pattern for the header time on a 24-hour clock, so 3:07:09 in the afternoon becomes
     * "15:07:09".
     */
    private static final String timeFormat = "HH:mm:ss";
    protected ProcessLogger log;
    /**
     * Process code handed to the ProcessLogger; as a field initializer it is set before the
     * constructor body runs.
     */
    protected String codiceProcesso = "CW";
    /**
     * Source system written into every outgoing header by both operations.
     */
    private static final String SYSTEM_DBCFX = "DBCFX";
    
    /**
     * Written to the log once, when the constructor runs.
     */
    protected String versione = "1.0.0.0";

    public WirelinePortOutOrderMgmtClient() throws Exception {
        String prefix = "WirelinePortOutOrderMgmtClient";
        String errorMsg = prefix + "- errore nel costruttore - ";

        // The logger must exist before anything else, since the URL and timeout checks report
        // through it; a failure here can only be printed.
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            ex.printStackTrace();
            errorMsg = errorMsg + "errore nella creazione del ProcessLogger: " + ex.toString();
            System.out.println(errorMsg);
            // Any logger failure becomes a CreateException, and its details are visible only on
            // standard output.
            throw new CreateException();
        }

        // scriviamo la versione nel log
        log.write("0001", " versione " + versione);

        // An empty URL is logged under code 0003 and ends construction with an Exception, so no
        // usable instance exists without an address.
        url = Resources.getURL_WS_WIRELINE_PORTOUT_ORDER_MGMT();
        if ("".equals(url)) {
        	errorMsg = errorMsg + "url del ws nulla da property [URL_WS_WIRELINE_PORTOUT_ORDER_MGMT]";
            log.write("0003", errorMsg);
            throw new Exception(errorMsg);
            
        }
        String timeOutStr = Resources.getTIMEOUT_WS_WIRELINE_PORTOUT_ORDER_MGMT();
        log.write("9999", " WirelinePortOutOrderMgmtClient - url: " + url + " - timeOut: " +  timeOutStr );
        
        try {
        
          // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so
          // "60000" gives 60000 while "abc" gives 30000; construction goes on either way.
          timeOut = Integer.parseInt(timeOutStr);
        } catch (NumberFormatException nfe)  {
        	 log.write("9999", prefix +  " - valore di timeout del ws nullo da property [TIMEOUT_WS_WIRELINE_PORTOUT_ORDER_MGMT]" + 
        	           " - impostato valore di default: " + defaultTimeOut);
        	 timeOut = defaultTimeOut;
        }

    }

    /**
     * Invokes the <b>ceaseWirelineNotify</b> operation of the <i>WirelinePortOutOrderMgmt</i> Web Service
     *
     * @param body						the input parameters container to invoke the service
     * @param businessID 			    the business id set in the header
     * @param transactionID			    the transaction id set in the header
     * @throws Exception				the exception thrown by the channel in case of an error
     * @return          				an object received in response from the invocation
     */
    public CeaseWirelineNotifyResponse ceaseWirelineNotify(CeaseWirelineNotifyRequest body, String businessID, String transactionID) throws Exception {
        
    	// The stub, service and header are all rebuilt on every call, so nothing is shared between
    	// calls except url, timeOut and the logger.
    	log.write("9999", "ceaseWirelineNotify start" );
    	try {
  
  	        it.zentera.gnp.ws.dbss.wirelineportoutordermgmt.Service_Impl service = new
		        it.zentera.gnp.ws.dbss.wirelineportoutordermgmt.Service_Impl();
		
		    // Returns the generated port interface; the cast to Stub below lets the code set the
		    // endpoint address and the WebLogic connection timeout on it.
		    WirelinePortOutOrderMgmtPortType endPoint = service.getWirelinePortOutOrderMgmtHTTPEndpoint();
		
		    ((Stub) endPoint)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);
	                       ((Stub) endPoint)._setProperty("weblogic.wsee.transport.connection.timeout", new Integer(this.timeOut));
		
		    // The port method takes the header as a holder parameter, so it is wrapped before the
		    // call.
		    HeaderTypeHolder header = new HeaderTypeHolder();
		    
		    HeaderType headerType = new HeaderType();
	        // A single Date feeds both formatters, so the date and time always describe the same
	        // instant in the JVM default time zone.
	        Date date = new Date();
	        InteractionDateType idt = new InteractionDateType();
	        SimpleDateFormat df = new SimpleDateFormat(dateFormat);
	        idt.setDate(df.format(date));
	        SimpleDateFormat tf = new SimpleDateFormat(timeFormat);
	        idt.setTime(tf.format(date));
	        headerType.setInteractionDate(idt);
	        headerType.setSourceSystem(SYSTEM_DBCFX);
	        // A new TID gives each request its own message ID, while the business and transaction
	        // IDs are copied from the arguments.
	        headerType.setMessageID(new TID().toString());
	        headerType.setBusinessID(businessID);
	        headerType.setTransactionID(transactionID);
	        header.value = headerType;
	   
	        // The remote call either returns the response or throws, and a throw lands in the
	        // catch below.
	        CeaseWirelineNotifyResponse ceaseWirelineNotifyResponse = endPoint.ceaseWirelineNotify(body,header);
	        log.write("9999", "ceaseWirelineNotify end" );
	        return ceaseWirelineNotifyResponse;
    } catch (Exception e) {
   		// The failure is logged under code 0003 with the exception text and rethrown unchanged, so
   		// the caller still sees the original exception.
   		log.write("0003", "eccezione durante l'invocazione del ws [WirelinePortOutOrderMgmtClient.ceaseWirelineNotify]: " + e);
		throw e;
		}

    }
    
    // init del LogInfo
    public LogInfo getLogInfo() throws Exception {
      // Fills a LogInfo with the runtime class name and the log path and type settings from
      // Resources, for the Loggable interface.
      LogInfo logInfo = new LogInfo();
      logInfo.setProcess(this.getClass().getName());
      logInfo.setLogPath(Resources.getLogPath());
      logInfo.setTypeInfo(Resources.getTypeInfo());
      logInfo.setTypeDebug(Resources.getTypeDebug());
      logInfo.setTypeError(Resources.getTypeError());
      return logInfo;
    }
    
	 
	 /**
	  * Invokes the <b>ceaseWirelineNotifyNP</b> operation of the <i>WirelinePortOutOrderMgmt</i> Web Service
	  *
	  * @param body						the input parameters container to invoke the service
	  * @param businessID 				the business id set in the header
	  * @param transactionID			the transaction id set in the header
	  * @throws Exception				the exception thrown by the channel in case of an error
	  * @return          				an object received in response from the invocation
	  */
	 public CeaseWirelineNotifyNPResponse ceaseWirelineNotifyNP(CeaseWirelineNotifyNPRequest body, String businessID, String transactionID) throws Exception {
	     
		// Same sequence as ceaseWirelineNotify, but it sends a CeaseWirelineNotifyNPRequest to the
		// ceaseWirelineNotifyNP operation on the same endpoint, URL and timeout.
		log.write("9999", "ceaseWirelineNotify start" );
	 	try {
	 	    it.zentera.gnp.ws.dbss.wirelineportoutordermgmt.Service_Impl service = new
		     it.zentera.gnp.ws.dbss.wirelineportoutordermgmt.Service_Impl();
		
		   // The same HTTP endpoint serves both operations, so only the method invoked on it below
		   // differs.
		   WirelinePortOutOrderMgmtPortType endPoint = service.getWirelinePortOutOrderMgmtHTTPEndpoint();
		
		   ((Stub) endPoint)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);
	                  ((Stub) endPoint)._setProperty("weblogic.wsee.transport.connection.timeout", new Integer(this.timeOut));
		
		   HeaderTypeHolder header = new HeaderTypeHolder();
		    
		   HeaderType headerType = new HeaderType();
	       // Date and time come from one instant, formatted with the same patterns as the other
	       // operation.
	       Date date = new Date();
	       InteractionDateType idt = new InteractionDateType();
	       SimpleDateFormat df = new SimpleDateFormat(dateFormat);
	       idt.setDate(df.format(date));
	       SimpleDateFormat tf = new SimpleDateFormat(timeFormat);
	       idt.setTime(tf.format(date));
	       headerType.setInteractionDate(idt);
	       headerType.setSourceSystem(SYSTEM_DBCFX);
	       headerType.setMessageID(new TID().toString());
           headerType.setBusinessID(businessID);
	       headerType.setTransactionID(transactionID);
	       header.value = headerType;
		   
		   // The response is returned as is; any exception goes to the catch, which logs it with
		   // the operation name and rethrows it.
		   CeaseWirelineNotifyNPResponse ceaseWirelineNotifyNPResponse = endPoint.ceaseWirelineNotifyNP(body,header);
	       log.write("9999", "ceaseWirelineNotifyNP end" );
	       return ceaseWirelineNotifyNPResponse;
	   } catch (Exception e) {
	  		log.write("0003", "eccezione durante l'invocazione del ws [WirelinePortOutOrderMgmtClient.ceaseWirelineNotifyNP]: " + e);
			throw e;
		}

	 }
    
}
