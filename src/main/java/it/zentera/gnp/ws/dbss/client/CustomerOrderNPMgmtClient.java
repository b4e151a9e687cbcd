/*
 * Sends two operations, renovateDAC and commitPortOut, to a SOAP number-portability order service.
 * The constructor creates a ProcessLogger and reads the endpoint URL and timeout from Resources
 * once. Each operation builds its own port stub and applies those settings. It fills a header from
 * the current time, a new message ID and the caller's business and transaction IDs, then sends it
 * with the body. The two operations differ only in the port method they call. Both log start,
 * send, response and failure lines under a prefix holding the two IDs, and both rethrow any
 * exception.
 */
package it.zentera.gnp.ws.dbss.client;

import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.CommitPortOutRequest;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.CommitPortOutResponse;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.RenovateDACRequest;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.RenovateDACResponse;
import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.ws.dbss.customerordernpmgmt.CustomerOrderNumberPortabilityMgmtPortType;
import it.zentera.gnp.ws.dbss.customerordernpmgmt.Service_Impl;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ejb.CreateException;
import javax.xml.rpc.Stub;

import tim.infobus.data.TID;

public class CustomerOrderNPMgmtClient implements Loggable {

	/**
	 * Read once in the constructor; every later call reuses it.
	 */
	private String url;
	private int timeOut;
	/**
	 * Used when the timeout property fails to parse as an int.
	 */
	private static final int defaultTimeOut = 30000;

	private static final String dateFormat = "yyyy-MM-dd";
	private static final String timeFormat = "HH:mm:ss";
	protected ProcessLogger log;
	protected String codiceProcesso = "CO";
	private static final String SYSTEM_DBCFX = "DBCFX";

	protected String versione = "1.0.0.0";

	public CustomerOrderNPMgmtClient() throws Exception {

		// The class name starts the error and log texts built below.
		String methodName = CustomerOrderNPMgmtClient.class.getSimpleName();
		String errorDescription = methodName + "- errore nel costruttore - ";

		try {
			LogProcess lp = new LogProcess();
			lp.setCodice(codiceProcesso);
			lp.setProcess(this);
			// Created first because every following step writes through log, error paths included.
			this.log = new ProcessLogger(lp);
		} catch (Exception e) {
			e.printStackTrace();
			errorDescription += "errore nella creazione del ProcessLogger: " + e.toString();
			System.out.println(errorDescription);
			// Callers see only a CreateException; the cause is printed to the console.
			throw new CreateException();
		}

		log.write("0001", " versione " + versione);

		url = Resources.getURL_WS_CUSTOMER_ORDER_NP_MGMT();
		// An empty URL ends construction with an Exception whose message holds the accumulated
		// description and the property name.
		if ("".equals(url)) {
			errorDescription += "url del ws nulla da property [URL_WS_CUSTOMER_ORDER_NP_MGMT]";
			log.write("0003", errorDescription);
			throw new Exception(errorDescription);
		}
		String timeOutStr = Resources.getTIMEOUT_WS_CUSTOMER_ORDER_NP_MGMT();

        log.write("9999", " " + CustomerOrderNPMgmtClient.class.getSimpleName() + " - url: " + url + " - timeOut: " + timeOutStr);

		try {
			// "15000" gives 15000; a null, empty or non-numeric string throws
			// NumberFormatException and timeOut becomes 30000.
			timeOut = Integer.parseInt(timeOutStr);
		} catch (NumberFormatException nfe) {
			log.write("9999", new StringBuilder(methodName).append(
					" - valore di timeout del ws nullo da property [TIMEOUT_WS_CUSTOMER_ORDER_NP_MGMT] - impostato valore di default: ").append(defaultTimeOut).toString());
			timeOut = defaultTimeOut;
		}
	}

	public RenovateDACResponse renovateDAC(RenovateDACRequest body, String businessID, String transactionID) throws Exception {

		// The prefix carries both IDs, so all lines of one call can be matched in the log.
		String methSig = "[CustomerOrderNPMgmtClient.renovateDAC] on TID [" + transactionID + "], BID [" + businessID + "] ";
		log.write("9999", methSig + "start");

		try {

			Service_Impl cc = new Service_Impl();
			// A new service and port are built per call, so the endpoint and timeout set next
			// apply to this stub only.
			CustomerOrderNumberPortabilityMgmtPortType pt = cc.getCustomerOrderNumberPortabilityMgmtPortTypeHTTPEndpoint();

			((javax.xml.rpc.Stub) pt)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);
			((javax.xml.rpc.Stub) pt)._setProperty("weblogic.wsee.transport.connection.timeout", timeOut);

			HeaderTypeHolder header = new HeaderTypeHolder();
			HeaderType headerType = new HeaderType();
			// One Date drives both formatters, so the yyyy-MM-dd date and the HH:mm:ss time belong
			// to the same instant; the formatters are built fresh on each call.
			Date date = new Date();
			InteractionDateType idt = new InteractionDateType();
			idt.setDate(new SimpleDateFormat(dateFormat).format(date));
			idt.setTime(new SimpleDateFormat(timeFormat).format(date));
			headerType.setInteractionDate(idt);
			headerType.setSourceSystem(SYSTEM_DBCFX);
			// Only the message ID is generated here; the business and transaction IDs are taken
			// exactly as passed.
			headerType.setMessageID(new TID().toString());
			headerType.setBusinessID(businessID);
			headerType.setTransactionID(transactionID);
			header.value = headerType;

			log.write("9999", methSig + "send request");
			// This port takes the body before the header, the reverse of the argument order in the
			// other clients' calls.
			RenovateDACResponse response = pt.renovateDAC(body, header);
			log.write("9999", methSig + "return response");
			return response;

		} catch (Exception t) {
			log.write("0003", methSig + "FAIL: [" + t.getClass().getName() + "] " + t.getMessage());
			// Rethrows the caught exception unchanged after logging its class and message.
			throw t;
		}

	}

	public CommitPortOutResponse commitPortOut(CommitPortOutRequest body, String businessID, String transactionID) throws Exception {

		String methSig = "[CustomerOrderNPMgmtClient.commitPortOut] on TID [" + transactionID + "], BID [" + businessID + "] ";
		log.write("9999", methSig + "start");

		try {

			// Same per-call stub and header setup as renovateDAC; only the port method called
			// differs.
			Service_Impl cc = new Service_Impl();
			CustomerOrderNumberPortabilityMgmtPortType pt = cc.getCustomerOrderNumberPortabilityMgmtPortTypeHTTPEndpoint();

			((javax.xml.rpc.Stub) pt)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);
			((javax.xml.rpc.Stub) pt)._setProperty("weblogic.wsee.transport.connection.timeout", timeOut);

			HeaderTypeHolder header = new HeaderTypeHolder();
			HeaderType headerType = new HeaderType();
			Date date = new Date();
			InteractionDateType idt = new InteractionDateType();
			idt.setDate(new SimpleDateFormat(dateFormat).format(date));
			idt.setTime(new SimpleDateFormat(timeFormat).format(date));
			headerType.setInteractionDate(idt);
			headerType.setSourceSystem(SYSTEM_DBCFX);
			headerType.setMessageID(new TID().toString());
			headerType.setBusinessID(businessID);
			headerType.setTransactionID(transactionID);
			header.value = headerType;

			log.write("9999", methSig + "send request");
			CommitPortOutResponse response = pt.commitPortOut(body, header);
			log.write("9999", methSig + "return response");
			return response;

		} catch (Exception t) {
			log.write("0003", methSig + "FAIL: [" + t.getClass().getName() + "] " + t.getMessage());
			throw t;
		}

	}

	@Override
	public LogInfo getLogInfo() throws Exception {

		// The process name comes from the runtime class, so a subclass logs under its own name.
		LogInfo li = new LogInfo();
		li.setProcess(this.getClass().getName());
		li.setLogPath(Resources.getLogPath());
		li.setTypeInfo(Resources.getTypeInfo());
		li.setTypeDebug(Resources.getTypeDebug());
		li.setTypeError(Resources.getTypeError());
		return li;
	}
}
