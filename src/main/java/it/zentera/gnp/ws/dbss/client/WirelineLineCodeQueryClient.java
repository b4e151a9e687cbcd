/*
 * Calls the remote WirelineLineCodeQuery verifySecretCode operation. The constructor prepares the
 * ProcessLogger and reads the endpoint URL and timeout from Resources. An empty URL aborts
 * construction, while an unparsable timeout falls back to a default. verifySecretCode builds a
 * fresh stub configured with those fields. It attaches a mandatory header holding the current date
 * and time, a fixed source system and three generated IDs, and sends the request. Any failure is
 * logged under code "0003" and rethrown.
 */
package it.zentera.gnp.ws.dbss.client;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeResponse;
import it.zentera.dbss.webservices.client.donor.Service_Impl;
import it.zentera.dbss.webservices.client.donor.WirelineLineCodeQueryPortType;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ejb.CreateException;
import javax.xml.rpc.Stub;

import tim.infobus.data.TID;

public class WirelineLineCodeQueryClient implements Loggable{

	private String url;		// recuperato da properties
	private int timeOut;	// recuperato da properties
	private static final int defaultTimeOut = 30000;	// valore di default del timeout
	private static final String dateFormat = "yyyy-MM-dd";	
	private static final String timeFormat = "HH:mm:ss";
	protected ProcessLogger log;
	/**
	 * Initialised before the constructor body runs, so the value is already set when passed to
	 * LogProcess.
	 */
	protected String codiceProcesso = "WW";	// definisco codice processo
	private static final String SYSTEM_DBCFX = "DBCFX";
	protected String versione = "1.0.0.0";
	
	public WirelineLineCodeQueryClient() throws Exception{
				
		String prefix = "WirelineLineCodeQueryClient";
		// Grows with the specific cause before being printed, logged or thrown, so each failure
		// message names its step.
		String errorMsg = prefix + "- errore nel costruttore - ";
		
		try {
			LogProcess logProcess = new LogProcess();		
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);	
		} catch (Exception ex) {
			ex.printStackTrace();
			errorMsg += "errore nella creazione del ProcessLogger: " + ex.toString();
			System.out.println( errorMsg );
			// The cause reaches only standard output; the CreateException itself carries no
			// message or cause.
			throw new CreateException();
		}
		
		log.write("0001", " versione " + versione);   		 
				
		// recupero la url del ws da properties
		url = Resources.getURL_WS_DBSS_WIRELINE_LINE_CODE_QUERY();
		
		// controllo che la url non sia vuota
		if ( "".equals(url) ){
			// Only "" is rejected; "".equals(null) is false, so a null URL is not stopped here.
			// The message names the property so the setting to fix shows in the log.
			errorMsg += "url del ws nulla da property [URL_WS_DBSS_WIRELINE_LINE_CODE_QUERY]";
			log.write("0003", errorMsg);
			throw new Exception(errorMsg);
		}
		
		// recupero timeout da property
		String timeOutStr = Resources.getTIMEOUT_WS_DBSS_WIRELINE_LINE_CODE_QUERY();				
		log.write("9999", " WirelineLineCodeQueryClient - url: " + url + " - timeOut: " + timeOutStr );				
		
		// converto in int il timeout recuperato da property
		try{			
			// parseInt throws NumberFormatException for null and for non-numeric text alike, so
			// "20000" gives 20000 while "abc" or a missing property gives 30000.
			timeOut = Integer.parseInt(timeOutStr);
		}catch (NumberFormatException nfe){
			
			// The text speaks of a null value, but this branch handles any unparsable timeout.
			log.write("9999", prefix+" - valore di timeout del ws nullo da property [TIMEOUT_WS_DBSS_WIRELINE_LINE_CODE_QUERY]" +
					" - impostato valore di default: " + defaultTimeOut );			 				
			timeOut = WirelineLineCodeQueryClient.defaultTimeOut;
			
		}	
	}
	
	
	
	/**
	 * Builds log settings from Resources, using the runtime class name as process name.
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess( getClass().getName() );
		logInfo.setLogPath( Resources.getLogPath() );
		logInfo.setTypeInfo( Resources.getTypeInfo() );
		logInfo.setTypeDebug( Resources.getTypeDebug() );
		logInfo.setTypeError( Resources.getTypeError() );
		return logInfo;
	}
	
	
	public VerifySecretCodeResponse verifySecretCode(VerifySecretCodeRequest body) throws Exception{
		
		log.write("9999", "verifySecretCode start" );
		// Stays null only until the call succeeds; on failure the catch rethrows, so null is never
		// returned.
		VerifySecretCodeResponse response = null;
	  	try{

	  		// A new service and stub per call, so the URL and timeout below affect only this
	  		// invocation.
	  		Service_Impl service = new Service_Impl();
	  		WirelineLineCodeQueryPortType endPoint = service.getWirelineLineCodeQueryHttpEndpoint();
	  		
	  		// imposto url e timeout recuperati da properties
	  		((Stub)endPoint)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);
	  	    ((Stub)endPoint)._setProperty("weblogic.wsee.transport.connection.timeout", new Integer(timeOut));
	    	
	  	    //instanzio l'header con le informazioni obbligatorie da passare
			HeaderType header = new HeaderType();
			// A single Date supplies both date and time so they match; formatters are created per
			// call since SimpleDateFormat is not thread-safe.
			Date date = new Date();
			InteractionDateType idt = new InteractionDateType();			
			idt.setDate(new SimpleDateFormat(dateFormat).format(date));
			idt.setTime(new SimpleDateFormat(timeFormat).format(date));
			header.setInteractionDate(idt);
			header.setSourceSystem(WirelineLineCodeQueryClient.SYSTEM_DBCFX);
			// Each of the three IDs comes from a separate TID instance.
			header.setMessageID(new TID().toString());
			header.setBusinessID(new TID().toString()); 			
			header.setTransactionID(new TID().toString());
			// The JAX-RPC holder wraps the header as an in/out parameter; its content after the
			// call is not read.
			HeaderTypeHolder holder = new HeaderTypeHolder(header);
			
			response = endPoint.verifySecretCode(body, holder);
			log.write("9999", "verifySecretCode end" );	
			
			return response;  		
					
	  	}catch (Exception e) {
	  		
	  		log.write("0003", "eccezione durante l'invocazione del ws [WirelineLineCodeQuery.verifySecretCode]: " + e );  		
	  		// Rethrown as is, so the caller receives the underlying SOAP or transport exception.
	  		throw e;
	  	}
	}
}
