/*
 * Calls the CeasedPortIn operation of a remote SOAP service through a JAX-RPC stub. The
 * constructor must succeed first. It builds the process logger, then reads the endpoint URL and
 * the connection timeout from Resources, and it fails if the URL is empty. ceasedPortIn reuses
 * those two fields on every call. Each call builds a fresh stub and a header stamped with the
 * current date and time, the source system, a new message ID and the caller's business and
 * transaction IDs. getLogInfo supplies the logger settings.
 */
package it.zentera.gnp.ws.dbss.client;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.CeasedPortInRequest;
import it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.CeasedPortInResponse;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.ws.dbss.wirelineoloportinordermgmt.Service_Impl;
import it.zentera.gnp.ws.dbss.wirelineoloportinordermgmt.WirelineOLOPortInOrderMgmtPortType;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ejb.CreateException;
import javax.xml.rpc.Stub;

import tim.infobus.data.TID;

/**
 * Description of <code>WirelineOLOPortInOrderMgmtClient</code> class<br>
 * 
 * it contains the implementation of the client of the <i>WirelineOLOPortInOrderMgmt</i> WS
 */

public class WirelineOLOPortInOrderMgmtClient implements Loggable {

    /**
     * Endpoint address, read once in the constructor and applied to each new stub; after
     * construction it is never the empty string.
     */
    private String url;
    /**
     * Connection timeout set on the stub at each call; it falls back to defaultTimeOut when the
     * property is not an integer.
     */
    private int timeOut;
    private static final int defaultTimeOut = 30000;
    private static final String dateFormat = "yyyy-MM-dd";
    private static final String timeFormat = "HH:mm:ss";
    protected ProcessLogger log;
    /**
     * Process code handed to the ProcessLogger; field initializers run before the constructor
     * body, so it is already set when the logger is built.
     */
    protected String codiceProcesso = "CZ";
    private static final String SYSTEM_DBCFX = "DBCFX";
    
    protected String versione = "1.0.0.0";


    public WirelineOLOPortInOrderMgmtClient() throws Exception {
        String prefix = "WirelineOLOPortInOrderMgmtClient";
        String errorMsg = prefix + "- errore nel costruttore - ";

        // The logger comes first because every later step, including the URL check, reports
        // through it; if it fails, the only report goes to standard output.
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            ex.printStackTrace();
            errorMsg = errorMsg + "errore nella creazione del ProcessLogger: " + ex.toString();
            System.out.println(errorMsg);
            // Any logger failure surfaces as a CreateException, and its details appear only on
            // standard output.
            throw new CreateException();
        }

        // scriviamo la versione nel log
        log.write("0001", " versione " + versione);

        url = Resources.getURL_WS_WIRELINE_OLO_PORTIN_ORDER_MGMT();
        // An empty URL is logged under code 0003 and aborts construction, so no instance exists
        // without an address.
        if ("".equals(url)) {
        	errorMsg = errorMsg + "url del ws nulla da property [URL_WS_WIRELINE_OLO_PORTIN_ORDER_MGMT]";
            log.write("0003", errorMsg);
            throw new Exception(errorMsg);
            
        }
        String timeOutStr = Resources.getTIMEOUT_WS_WIRELINE_OLO_PORTIN_ORDER_MGMT();
        log.write("9999", " WirelineOLOPortInOrderMgmtClient - url: " + url + " - timeOut: " +  timeOutStr );
        
        try {
        
          // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so
          // "45000" gives 45000 while "" or "30s" gives the 30000 default; a bad timeout never
          // stops construction.
          timeOut = Integer.parseInt(timeOutStr);
        } catch (NumberFormatException nfe)  {
        	 log.write("9999", prefix +  " - valore di timeout del ws nullo da property [TIMEOUT_WS_WIRELINE_OLO_PORTIN_ORDER_MGMT]" + 
        	           " - impostato valore di default: " + defaultTimeOut);
        	 timeOut = defaultTimeOut;
        }

    }
   

    
    /**
     * Invokes the Ceased Port In service (<b>CeasedPortIn</b>) of the <i>WirelineOLOPortInOrderMgmt</i> Web Service
     *
     * @param body						the input parameters container to invoke the service
     * @param businessID 			    the business id set in the header
     * @param transactionID			    the transaction id set in the header
     * @throws Exception				the exception thrown by the channel in case of an error
     * @return          				an object received in response from the invocation
     */
    public CeasedPortInResponse ceasedPortIn(CeasedPortInRequest body, String businessID, String transactionID) throws Exception {
        
    	// Each call builds a new Service_Impl and stub, points it at url with timeOut, fills the
    	// header and invokes the remote operation; any exception is logged under code 0003 and
    	// rethrown unchanged.
    	log.write("9999", "ceaseWirelineNotify start" );
    	try {
  
  	        it.zentera.gnp.ws.dbss.wirelineoloportinordermgmt.Service_Impl service = new
		        it.zentera.gnp.ws.dbss.wirelineoloportinordermgmt.Service_Impl();
		
		    WirelineOLOPortInOrderMgmtPortType endPoint = service.getWirelineOLOPortInOrderMgmtPortTypeHttpEndpoint();
		
		    ((Stub) endPoint)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);
	                       ((Stub) endPoint)._setProperty("weblogic.wsee.transport.connection.timeout", new Integer(this.timeOut));
		
		    // The generated port method takes the header as a holder, so it is wrapped here before
		    // the call.
		    HeaderTypeHolder header = new HeaderTypeHolder();
		    
		    HeaderType headerType = new HeaderType();
	        // One Date feeds both formatters, so the date and time describe the same instant;
	        // SimpleDateFormat uses the JVM default time zone, so a call at 9:05:03 gives the time
	        // "09:05:03".
	        Date date = new Date();
	        InteractionDateType idt = new InteractionDateType();
	        SimpleDateFormat df = new SimpleDateFormat(dateFormat);
	        idt.setDate(df.format(date));
	        SimpleDateFormat tf = new SimpleDateFormat(timeFormat);
	        idt.setTime(tf.format(date));
	        headerType.setInteractionDate(idt);
	        headerType.setSourceSystem(SYSTEM_DBCFX);
	        // A new TID per call gives each message its own ID, while the business and transaction
	        // IDs pass through from the caller as given.
	        headerType.setMessageID(new TID().toString());
	        headerType.setBusinessID(businessID);
	        headerType.setTransactionID(transactionID);
	        header.value = headerType;
	   
	        CeasedPortInResponse ceaseWirelineNotifyResponse = endPoint.ceasedPortIn(body,header);
	        log.write("9999", "ceaseWirelineNotify end" );
	        return ceaseWirelineNotifyResponse;
    } catch (Exception e) {
   		log.write("0003", "eccezione durante l'invocazione del ws [WirelineOLOPortInOrderMgmtClient.ceasedPortIn]: " + e);
		throw e;
		}

    }
    
    // init del LogInfo
    public LogInfo getLogInfo() throws Exception {
      // Builds the logger settings for the Loggable interface from the runtime class name and the
      // log path and type values held in Resources.
      LogInfo logInfo = new LogInfo();
      logInfo.setProcess(this.getClass().getName());
      logInfo.setLogPath(Resources.getLogPath());
      logInfo.setTypeInfo(Resources.getTypeInfo());
      logInfo.setTypeDebug(Resources.getTypeDebug());
      logInfo.setTypeError(Resources.getTypeError());
      return logInfo;
    }
    
}
