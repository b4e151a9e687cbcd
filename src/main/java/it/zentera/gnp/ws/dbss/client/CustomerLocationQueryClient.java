/*
 * Wraps one call of a SOAP location-lookup service. The constructor sets up a ProcessLogger and
 * reads the endpoint URL and connection timeout from Resources. retrieveByLineNumber then uses
 * those two values to build a fresh port stub and a standard header for each request. Because url
 * and timeOut are fixed at construction, a changed property affects only clients created
 * afterwards. getLogInfo supplies the log settings that Loggable requires.
 */
package it.zentera.gnp.ws.dbss.client;

import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByLineNumberRequestMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByLineNumberResponseMessage;
import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.ws.dbss.customerlocationquery.CustomerLocationQueryPortType;
import it.zentera.gnp.ws.dbss.customerlocationquery.CustomerLocationQuery_Impl;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ejb.CreateException;
import javax.xml.rpc.Stub;

import tim.infobus.data.TID;

public class CustomerLocationQueryClient implements Loggable {

	/**
	 * Endpoint address, read once in the constructor; only an empty string is rejected there.
	 */
	private String url;
	private int timeOut;
	/**
	 * Fallback used when the timeout property cannot be parsed; a null value also lands here,
	 * because Integer.parseInt throws NumberFormatException for null.
	 */
	private static final int defaultTimeOut = 30000;

	private static final String dateFormat = "yyyy-MM-dd";
	private static final String timeFormat = "HH:mm:ss";
	protected ProcessLogger log;
	protected String codiceProcesso = "CL";
	private static final String SYSTEM_DBCFX = "DBCFX";

	protected String versione = "1.0.0.0";

	public CustomerLocationQueryClient() throws Exception {
		
		// The logger must exist first, because every later step writes through log, including the
		// error paths. If building it fails, the caller gets a bare CreateException and the cause
		// appears only on the console.
		try {
			LogProcess lp = new LogProcess();
			lp.setCodice(codiceProcesso);
			lp.setProcess(this);
			this.log = new ProcessLogger(lp);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + CustomerLocationQueryClient.class + " - " + e.toString());
			throw new CreateException();
		}
		
       log.write("0001", " versione " + versione);
		
	    url = Resources.getURL_WS_CUSTOMER_LOCATION_QUERY();
	    if ("".equals(url)) {
		      log.write("0003", "");
		      throw new Exception("Errore in creazione client - impossibile recuperare url del ws da properties");
	    }
	    String timeOutStr = Resources.getTIMEOUT_WS_CUSTOMER_LOCATION_QUERY();
	
        log.write("9999", " " + CustomerLocationQueryClient.class.getSimpleName() + " - url: " + url + " - timeOut: " + timeOutStr);
	
	    try {
		      // A property of "45000" gives 45000; "abc", "" or null go to the catch and leave
		      // 30000.
		      timeOut = Integer.parseInt(timeOutStr);
			}
		catch ( NumberFormatException nfe ) {
			  log.write("9999", " impossibile recuperare property timeout - impostato valore di default: "+defaultTimeOut);
		      timeOut = defaultTimeOut;
		}
	}
    

	public RetrieveByLineNumberResponseMessage retrieveByLineNumber(
			RetrieveByLineNumberRequestMessage body ) throws Exception {
		log.write("9999", "retrieveByLineNumber start");		
		try {
			// A new service and port are built on every call, so the endpoint and timeout
			// properties set below bind to this request's stub only.
			CustomerLocationQuery_Impl cc = new CustomerLocationQuery_Impl();
			CustomerLocationQueryPortType pt = cc.getCustomerLocationQueryHttpPortType();

			((javax.xml.rpc.Stub) pt)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY,url);
			((javax.xml.rpc.Stub) pt)._setProperty("weblogic.wsee.transport.connection.timeout", timeOut);
			HeaderTypeHolder header = new HeaderTypeHolder();
			HeaderType headerType = new HeaderType();
	    	// One Date feeds both formatters, so the ten-character yyyy-MM-dd date and the
	    	// eight-character HH:mm:ss time describe the same instant.
	    	Date date = new Date();
			InteractionDateType idt = new InteractionDateType();
	    	idt.setDate(new SimpleDateFormat(dateFormat).format(date));
	    	idt.setTime(new SimpleDateFormat(timeFormat).format(date));
			headerType.setInteractionDate(idt);
			headerType.setSourceSystem(SYSTEM_DBCFX);
			// Each of the three IDs gets its own new TID, so the message, business and transaction
			// IDs of a request differ from one another.
			headerType.setMessageID(new TID().toString());
			headerType.setBusinessID(new TID().toString());
			headerType.setTransactionID(new TID().toString());
			header.value = headerType;
			RetrieveByLineNumberResponseMessage response = pt
					.retrieveByLineNumber(header, body);
			log.write("9999", "retrieveByLineNumber end");
			return response;
		} catch (Exception t) {
			 // Logs the failure and rethrows the same exception, so callers still see its original
			 // type.
			 log.write("0003", "eccezione durante l'invocazione del ws ["+CustomerLocationQueryClient.class.getSimpleName()+".retrieveByLineNumber]: " + t);
		     throw t;
		}
	 
	}

	@Override
	public LogInfo getLogInfo() throws Exception {

		LogInfo li = new LogInfo();
	    li.setProcess(this.getClass().getName());
	    li.setLogPath(Resources.getLogPath());
	    li.setTypeInfo(Resources.getTypeInfo());
	    li.setTypeDebug(Resources.getTypeDebug());
	    li.setTypeError(Resources.getTypeError());
	    return li;
	}
}
