/*
 * Calls the remote RetrieveAdditionalLines get operation. The constructor prepares the
 * ProcessLogger and reads the endpoint URL and timeout from Resources. It rejects an empty URL and
 * falls back to a default timeout when the property is not a number. get then uses those two
 * fields to configure a freshly created stub. It fills a mandatory SOAP header with the current
 * date and time, a fixed source system and three generated IDs, and invokes the service. Failures
 * are logged under code "0003" and rethrown.
 */
package it.zentera.gnp.ws.dbss.client;

import it.ixdevex.soa.retrieveadditionallines.x20201210.GetRequest;
import it.ixdevex.soa.retrieveadditionallines.x20201210.GetResponse;
import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.dbss.webservices.client.retrieveadditionallines.RetrieveAdditionalLinesPortType;
import it.zentera.dbss.webservices.client.retrieveadditionallines.Service_Impl;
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

public class RetrieveAdditionalLinesClient implements Loggable {

	private String url;		// recuperato da properties
	private int timeOut;	// recuperato da properties
	private static final int defaultTimeOut = 30000;	// valore di timeout di default da utilizzare in caso di errore nel recupero del timeout da properties
	private static final String dateFormat = "yyyy-MM-dd";	// definisco formato data
	private static final String timeFormat = "HH:mm:ss";	// definisco formato ora
	protected ProcessLogger log;
	/**
	 * Field initialisers run before the constructor body, so this code is already set when the
	 * constructor hands it to LogProcess.
	 */
	protected String codiceProcesso = "AL";	// definisco codice processo
	private static final String SYSTEM_DBCFX = "DBCFX";
	protected String versione = "1.0.0.0";	// versione della classe
	
	
	public RetrieveAdditionalLinesClient() throws Exception{
		
		try {
			LogProcess logProcess = new LogProcess();		
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);	
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println( "Errore nella creazione del ProcessLogger, classe:" + RetrieveAdditionalLinesClient.class + " - " + ex.toString() );
			// The caught exception is only printed; the CreateException thrown here carries
			// neither message nor cause.
			throw new CreateException();
		}
		
		log.write("0001", " versione " + versione);   
				
		// recupero la url del ws da properties
		url = Resources.getURL_WS_DBSS_RETRIEVE_ADDITIONAL();
		
		// controllo che la url non sia vuota
		if ( "".equals(url) ){		
			// Only the empty string is rejected here, because "".equals returns false for null, so
			// a null URL gets past this check.
			log.write("0003", "");
			throw new Exception("Errore in creazione client - impossibile recuperare url del ws da properties");
		}
		
		// recupero timeout da property
		String timeOutStr = Resources.getTIMEOUT_WS_DBSS_RETRIEVE_ADDITIONAL();				
		log.write("9999", " dbss client - url: " + url + " - timeOut: " + timeOutStr );				
		
		// converto in int il timeout recuperato da property, se non riesco, imposto valore di default 
		try{			
			// Integer.parseInt throws NumberFormatException for both null and non-numeric text, so
			// "45000" gives 45000 while a missing value or "30s" falls back to 30000.
			this.timeOut = Integer.parseInt(timeOutStr);
		}catch (NumberFormatException nfe){			
			log.write("9999", " impossibile recuperare property timeout - impostato valore di default: " + defaultTimeOut);			 				
			this.timeOut = RetrieveAdditionalLinesClient.defaultTimeOut;			
		}	
	}

	
	/**
	 * Supplies the runtime class name as process name, plus log path and info, debug and error
	 * types, all read from Resources.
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
	
	public GetResponse get(GetRequest request) throws Exception {
		log.write("9999", "get start" );		
    	try{
    		// Service and stub are created on every call, so the URL and timeout set below apply
    		// only to this invocation.
    		Service_Impl service= new Service_Impl();    		
    		RetrieveAdditionalLinesPortType endPoint = service.getRetrieveAdditionalLinesHttpPortType();
    		// imposto url e timeout recuperati da properties
    		((Stub)endPoint)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);    		
    	    ((Stub)endPoint)._setProperty("weblogic.wsee.transport.connection.timeout", new Integer(timeOut));    	    
    	    //instanzio l'header con le informazioni obbligatorie da passare
			HeaderType header = new HeaderType();
			// One Date feeds both formatters, so date and time describe the same instant; new
			// SimpleDateFormat objects per call avoid sharing a class that is not thread-safe.
			Date date = new Date();
			InteractionDateType idt = new InteractionDateType();			
			idt.setDate(new SimpleDateFormat(dateFormat).format(date));
			idt.setTime(new SimpleDateFormat(timeFormat).format(date));
			header.setInteractionDate(idt);
			header.setSourceSystem(RetrieveAdditionalLinesClient.SYSTEM_DBCFX);
			// Message, business and transaction IDs each come from their own TID instance.
			header.setMessageID(new TID().toString());
			header.setBusinessID(new TID().toString());
			header.setTransactionID(new TID().toString());			
			// The header travels in a JAX-RPC holder, an in/out parameter; anything the service
			// writes back into it is not read here.
			GetResponse response = endPoint.get(request, new HeaderTypeHolder(header));			
			log.write("9999", "get end" );				
			return response;
    	}catch (Exception e) {
    		log.write("0003", "eccezione durante l'invocazione del ws [RetrieveAdditionalLinesResponse.get]: " + e );    		
    		// The exception is rethrown unchanged after logging, so callers see the service or
    		// transport failure itself.
    		throw e;
    	}
    }
}
