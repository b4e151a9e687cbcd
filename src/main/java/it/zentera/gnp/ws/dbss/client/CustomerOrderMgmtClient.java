/*
 * Calls the in-flight cancel operation of a SOAP order-management service. The constructor creates
 * a ProcessLogger and reads the endpoint URL and timeout from Resources. inFlightCancel then
 * builds a new port stub per request and fills a header whose business and transaction IDs come
 * from the caller. It sends that header with the request body. Every log line of a call carries
 * those two IDs, so the lines of one call can be matched up.
 */
package it.zentera.gnp.ws.dbss.client;

import dbss_com.customerordermgmt.x20150511.InFlightCancelRequest;
import dbss_com.customerordermgmt.x20150511.InFlightCancelResponse;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.ws.dbss.customerordermgmt.CustomerOrderMgmtPortType;
import it.zentera.gnp.ws.dbss.customerordermgmt.Service_Impl;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ejb.CreateException;
import javax.xml.rpc.Stub;

import tim.infobus.data.TID;

public class CustomerOrderMgmtClient implements Loggable {

	private String url;
	private int timeOut;
	private static final int defaultTimeOut = 30000;

	private static final String dateFormat = "yyyy-MM-dd";
	private static final String timeFormat = "HH:mm:ss";
	protected ProcessLogger log;
	protected String codiceProcesso = "CO";
	private static final String SYSTEM_DBCFX = "DBCFX";

	protected String versione = "1.0.0.0";

	public CustomerOrderMgmtClient() throws Exception {

		String methodName = CustomerOrderMgmtClient.class.getSimpleName();
		// Collects context for the error message; the URL branch and the logger branch append to
		// it before reporting.
		String errorDescription = methodName + "- errore nel costruttore - ";

		try {
			LogProcess lp = new LogProcess();
			lp.setCodice(codiceProcesso);
			lp.setProcess(this);
			this.log = new ProcessLogger(lp);
		} catch (Exception e) {
			e.printStackTrace();
			errorDescription += "errore nella creazione del ProcessLogger: " + e.toString();
			System.out.println(errorDescription);
			// The caller sees only a CreateException; the logger failure text goes to standard
			// output.
			throw new CreateException();
		}

		log.write("0001", " versione " + versione);

		url = Resources.getURL_WS_CUSTOMER_ORDER_MGMT();
		// An empty URL stops construction with an Exception whose message holds the accumulated
		// description and the property name.
		if ("".equals(url)) {
			errorDescription += "url del ws nulla da property [URL_WS_CUSTOMER_ORDER_MGMT]";
			log.write("0003", errorDescription);
			throw new Exception(errorDescription);
		}
		String timeOutStr = Resources.getTIMEOUT_WS_CUSTOMER_ORDER_MGMT();

        log.write("9999", " " + CustomerOrderMgmtClient.class.getSimpleName() + " - url: " + url + " - timeOut: " + timeOutStr);

		try {
			// For example, "20000" yields 20000, while a null or non-numeric property lands in the
			// catch and leaves 30000.
			timeOut = Integer.parseInt(timeOutStr);
		} catch (NumberFormatException nfe) {
			log.write("9999", new StringBuilder(methodName).append(
					" - valore di timeout del ws nullo da property [TIMEOUT_WS_CUSTOMER_ORDER_NP_MGMT] - impostato valore di default: ").append(defaultTimeOut).toString());
			timeOut = defaultTimeOut;
		}
	}

	public InFlightCancelResponse inFlightCancel(InFlightCancelRequest body, String businessID, String transactionID) throws Exception {

		String methSig = "[CustomerOrderMgmtClient.inFlightCancel] on TID [" + transactionID + "], BID [" + businessID + "] ";
		log.write("9999", methSig + "start");

		try {

			Service_Impl cc = new Service_Impl();
			// The stub is created per call, so the two properties below bind this endpoint and
			// timeout to this request only; timeOut is boxed to an Integer.
			CustomerOrderMgmtPortType pt = cc.getCustomerOrderMgmtHttpEndpoint();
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
			// Only the message ID is generated here; the business and transaction IDs are passed
			// through as given, which is also why they appear in methSig.
			headerType.setBusinessID(businessID);
			headerType.setTransactionID(transactionID);
			header.value = headerType;

			log.write("9999", methSig + "send request");
			InFlightCancelResponse response = pt.inFlightCancel(header, body);
			log.write("9999", methSig + "return response");
			return response;

		} catch (Exception t) {
			// Logs the exception class and message under the same prefix, then rethrows the very
			// same exception.
			log.write("0003", methSig + "FAIL: [" + t.getClass().getName() + "] " + t.getMessage());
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
