/*
 * Sends port-in and port-out outcome messages to a remote SOAP service through a generated JAX-RPC
 * stub. The constructor sets up a process logger and then reads the endpoint URL and connection
 * timeout from Resources. Both publishing methods depend on those fields. Each publishing call
 * builds a fresh stub and points it at the configured URL. It wraps the body with a header
 * carrying the current date and time, a fixed source system, a newly generated message id and the
 * caller's business and transaction ids, then sends it. Failures are logged and rethrown
 * unchanged.
 */
package it.zentera.gnp.ws.dbss.client;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortInResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortOutResult;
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

/**
 * Implements Loggable; the constructor hands this instance to the LogProcess it wraps in a
 * ProcessLogger.
 */
public class WirelineResponseClient implements Loggable {

	private String url;

	/**
	 * Connection timeout set on each stub; it comes from Resources, or from defaultTimeOut when
	 * that value does not parse as an int.
	 */
	private int timeOut;

	private static final int defaultTimeOut = 30000;

	private static final String dateFormat = "yyyy-MM-dd";

	private static final String timeFormat = "HH:mm:ss";

	protected ProcessLogger log;

	protected String codiceProcesso = "WR";

	/**
	 * Source system written into every outgoing header by both publishing methods.
	 */
	private final static String SYSTEM_DBCFX = "DBCFX";
	
	protected String versione = "1.0.0.0";

	public WirelineResponseClient() throws Exception {

		super();

		// A failure while building the logger is printed to the console and turned into a
		// CreateException, because no logger exists yet to record it.
		try {

			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);

			log = new ProcessLogger(logProcess);

		} catch (Exception ex) {

			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + WirelineResponseClient.class + " - " + ex.toString());

			throw new CreateException();
		}
		
		// Logging starts only here, after the logger has been created.
		log.write("0001", " versione " + this.versione);

		this.url = Resources.getURL_WS_DBSS_WIRELINE_RESPONSE();
		
		// Only an empty URL stops construction here; it is logged under code 0003, the same code
		// this class writes on its other failure paths.
		if ("".equals(this.url)) {

			log.write("0003", "");

			throw new Exception("Errore in creazione client - impossibile recuperare url del ws da properties");
		}

		String timeOutStr = Resources.getTIMEOUT_WS_DBSS_WIRELINE_RESPONSE();

		log.write("9999", " dbss client - url: " + this.url + " - timeOut: " + timeOutStr);

		// A missing or non-numeric timeout makes parseInt throw NumberFormatException, so a
		// property such as "30s" leaves timeOut at 30000 instead of failing construction.
		try {
			this.timeOut = Integer.parseInt(timeOutStr);
		} catch (NumberFormatException nfe) {

			log.write("9999", " impossibile recuperare property timeout - impostato valore di default: " + this.defaultTimeOut);
			this.timeOut = this.defaultTimeOut;
		}
	}

	/**
	 * Log settings are read from Resources, except the process name, which is the runtime class
	 * name so a subclass logs under its own name.
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	/**
	 * Sends a port-in outcome; tid becomes the header's transaction id and bid its business id,
	 * and a normal return means the remote call raised no exception.
	 */
	public void portInResult(PortInResult body, String tid, String bid) throws Exception {

		log.write("9999", "PortInResult start");

		try {

			// A new service and stub are made on every call, so the URL and timeout set below
			// apply to this call only and no stub is shared between threads.
			it.zentera.dbss.webservices.client.response.WirelineNumberPortabilityMgmtResponse_Impl service = new it.zentera.dbss.webservices.client.response.WirelineNumberPortabilityMgmtResponse_Impl();

			it.zentera.dbss.webservices.client.response.WirelineNumberPortabilityMgmtResponsePortType endPoint = service.getWirelineNumberPortabilityMgmtPortTypeHTTP();

			((Stub) endPoint)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, this.url);
			((Stub) endPoint)._setProperty("weblogic.wsee.transport.connection.timeout", this.timeOut);

			HeaderType header = new HeaderType();

			// One Date feeds both formatters, so the header's date and time describe the same
			// instant; new formatters per call avoid sharing SimpleDateFormat, which is not
			// thread-safe.
			Date date = new Date();

			InteractionDateType idt = new InteractionDateType();

			idt.setDate(new SimpleDateFormat(WirelineResponseClient.dateFormat).format(date));
			idt.setTime(new SimpleDateFormat(WirelineResponseClient.timeFormat).format(date));

			header.setInteractionDate(idt);
			header.setSourceSystem(WirelineResponseClient.SYSTEM_DBCFX);

			// Each call gets a freshly generated TID as message id, while the transaction and
			// business ids are passed through as given.
			header.setMessageID(new TID().toString());
			header.setBusinessID(bid);
			header.setTransactionID(tid);

			endPoint.portInResult(body, header);

			log.write("9999", "PortInResult end");

		} catch (Exception e) {

			// The exception is logged with the operation name and rethrown as is, so callers see
			// the original failure.
			log.write("0003", "eccezione durante l'invocazione del ws [WirelineNumberPortabilityMgmtResponse.portInResult]: " + e);

			throw e;
		}
	}

	/**
	 * Same steps as portInResult, differing only in the body type, the remote operation invoked
	 * and the log text; a change to header building or stub setup has to be made in both.
	 */
	public void portOutResult(PortOutResult body, String tid, String bid) throws Exception {

		log.write("9999", "PortOutResult start");

		try {

			it.zentera.dbss.webservices.client.response.WirelineNumberPortabilityMgmtResponse_Impl service = new it.zentera.dbss.webservices.client.response.WirelineNumberPortabilityMgmtResponse_Impl();

			it.zentera.dbss.webservices.client.response.WirelineNumberPortabilityMgmtResponsePortType endPoint = service.getWirelineNumberPortabilityMgmtPortTypeHTTP();

			((Stub) endPoint)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, this.url);
			((Stub) endPoint)._setProperty("weblogic.wsee.transport.connection.timeout", this.timeOut);

			HeaderType header = new HeaderType();

			Date date = new Date();

			InteractionDateType idt = new InteractionDateType();

			idt.setDate(new SimpleDateFormat(WirelineResponseClient.dateFormat).format(date));
			idt.setTime(new SimpleDateFormat(WirelineResponseClient.timeFormat).format(date));

			header.setInteractionDate(idt);
			header.setSourceSystem(WirelineResponseClient.SYSTEM_DBCFX);

			header.setMessageID(new TID().toString());
			header.setBusinessID(bid);
			header.setTransactionID(tid);

			endPoint.portOutResult(body, header);

			log.write("9999", "PortOutResult end");

		} catch (Exception e) {

			log.write("0003", "eccezione durante l'invocazione del ws [WirelineNumberPortabilityMgmtResponse.PortOutResult]: " + e);

			throw e;
		}
	}
}
