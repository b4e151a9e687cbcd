/*
 * Wraps one SOAP call to a remote verification-outcome service. The constructor first builds a
 * process logger under code "RV", then reads the endpoint URL and timeout from Resources. checkDN
 * uses those two values to configure a fresh stub, attach a header and send the request. The
 * logger must exist before anything else, because every later step, including the failure paths,
 * writes through it. checkDN only reads the fields, so one client can serve several calls.
 */
package it.zentera.gnp.ws.now.rispostaverificaesitofase2;

import com.tim.now.xsd.rispostaverificaesitofase2.RispostaVerificaEsitoFase2_Ack;
import com.tim.now.xsd.rispostaverificaesitofase2.RispostaVerificaEsitoFase2_Request;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.now.webservices.client.rispostaverificaesitofase2.RispostaVerificaEsitoFase2PortType_PortType;
import it.zentera.now.webservices.client.rispostaverificaesitofase2.RispostaVerificaEsitoFase2PortType_Service_Impl;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ejb.CreateException;
import javax.xml.rpc.Stub;

import tim.infobus.data.TID;

public class RispVerEsitoFase2Client implements Loggable  {

	private String url;

	/**
	 * Connection timeout set on the stub; it falls back to defaultTimeOut when the configured text
	 * is not an integer.
	 */
	private int timeOut;

	private static final int defaultTimeOut = 30000;

	private static final String dateFormat = "yyyy-MM-dd";

	private static final String timeFormat = "HH:mm:ss";
	
	protected ProcessLogger log;
	
	/**
	 * Process code handed to LogProcess when the logger is built.
	 */
	protected String codiceProcesso = "RV";
	
	/**
	 * Source system written into each request header.
	 */
	private static final String SYSTEM_DBCFX = "DBCFX";
	
	protected String versione = "1.0.0.0";

	/**
	 * @throws CreateException
	 */
	public RispVerEsitoFase2Client() throws Exception {

		try {

			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
    
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out
					.println("Errore nella creazione del ProcessLogger, classe:"
							+ RispVerEsitoFase2Client.class + " - " + ex.toString());
			// The original exception is only printed; callers receive a CreateException with no
			// cause attached.
			throw new CreateException();
		}
		
		this.log.write("0001", " versione " + this.versione);

		// recupera l'url del servizio
		this.url = Resources.getURL_WS_NOW_RISP_VER_ESITO_FASE2();

		// Only an empty string aborts construction here, and it is logged under code "0003".
		if ("".equals(this.url)) {
			log.write("0003", "");
			throw new Exception("Errore in creazione client - impossibile recuperare url del ws da properties");
		}

		String timeOutStr = Resources.getTIMEOUT_WS_NOW_RISP_VER_ESITO_FASE2();

		log.write("9999", " now client - url: " + this.url + " - timeOut: " + timeOutStr);

		try {

			// Integer.parseInt throws NumberFormatException for null, empty or non-numeric text
			// such as "30s", so each of those lands on the 30000 default.
			this.timeOut = Integer.parseInt(timeOutStr);

		} catch (NumberFormatException nfe) {
			log.write("9999", " impossibile recuperare property timeout - impostato valore di default: " + defaultTimeOut);
			this.timeOut = defaultTimeOut;
		}
	}

	public RispostaVerificaEsitoFase2_Ack checkDN(RispostaVerificaEsitoFase2_Request request)
			throws Exception {

		log.write("9999", "checkDN start");

		try {

			// A new service and stub are built on every call, and the endpoint address and timeout
			// are set on that stub before it is used.
			RispostaVerificaEsitoFase2PortType_Service_Impl service = new RispostaVerificaEsitoFase2PortType_Service_Impl();
			RispostaVerificaEsitoFase2PortType_PortType endPoint = service.getRispostaVerificaEsitoFase2PortTypeSOAP();

			((Stub) endPoint)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY,
					this.url);

			((Stub) endPoint)._setProperty("weblogic.wsee.transport.connection.timeout",
					this.timeOut);

			// imposta l'header della richiesta
			HeaderTypeHolder holder = new HeaderTypeHolder();
			HeaderType header = new HeaderType();
			header.setSourceSystem(SYSTEM_DBCFX);
			
			TID tid = new TID();
			// The transaction ID comes from a newly built TID on each call.
			header.setTransactionID(tid.toString());

			// One Date feeds both formatters, so the date and time in the header describe the same
			// instant: a hyphenated year-month-day and a 24-hour hours:minutes:seconds.
			Date date = new Date();
			InteractionDateType idt = new InteractionDateType();
			idt.setDate((new SimpleDateFormat(dateFormat)).format(date));
			idt.setTime((new SimpleDateFormat(timeFormat)).format(date));
			header.setInteractionDate(idt);

			holder.value = header;

			// invoca il servizio
			RispostaVerificaEsitoFase2_Ack ack = endPoint.checkDN(holder, request);

			log.write("9999", "checkDN end");

			return ack;

		} catch (Exception e) {

			// The failure is logged with code "0003" and the same exception is rethrown, so the
			// caller still decides how to handle it.
			log.write("0003", "eccezione durante l'invocazione del ws [RispVerEsitoFase2Client.checkDN]: " + e);
			throw e;
		}
	}
	
	/**
	 * Metodo richiesto da <code>Loggable<code>
	 * Restituisce info per il logger
	 */
	public LogInfo getLogInfo() throws Exception{
		// Returns the process name plus the log path and log type settings from Resources for the
		// logger.
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());;
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());;
		logInfo.setTypeError(Resources.getTypeError());;
		return logInfo;
	}
}
