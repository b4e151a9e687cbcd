/*
 * Gives concrete system controllers shared plumbing: logger setup, queue insertion through
 * MessageHandler, festivity and time-window checks, and parsing of OLO acknowledgement replies.
 * Subclasses supply handleMessage and getSystemControllerProvider. The log field is the shared
 * state: logInit must run before getCodeRetDescr or getXmlContent, which write through it.
 */
package it.zentera.gnp.systemcontroller;

import it.zentera.gnp.dao.xml.MessageReplyOloXAO;
import it.zentera.gnp.dao.xml.olo.messagereplyolo.ack.Reply;
import it.zentera.gnp.dao.xml.olo.messagereplyolo.ack.ReturnCode;
import it.zentera.gnp.exception.xml.NotValidXMLException;
import it.zentera.gnp.jms.MessageHandler;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.ImpostaDate;
import it.zentera.gnp.utility.Resources;

import java.sql.Clob;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public abstract class SystemController implements SystemControllerIF, Loggable {	
	protected ProcessLogger log;
	
    protected abstract int getSystemControllerProvider();

	/**
	 * Status codes for queued messages. DA_SCODARE and DA_INVIARE share the value 1, so once
	 * stored the two cannot be told apart.
	 */
	protected static final int SCODATO=0;
	protected static final int DA_SCODARE=1;
	protected static final int ERRORE_GENERAZIONE_XML=2;
	protected static final int DA_INVIARE=1;
	protected static final int SCODATO_FINESTRE_TEMPORALI=3;	
	protected static final int SCODATO_EVENTO_NON_ELABORATO=5;

	abstract public void handleMessage(NotificationMessage messaggio) throws Exception;
	
	/**
	 * True on any day that ImpostaDate.isFestivity does not flag for the current date and time.
	 */
	public boolean messaggioDaScodare () {
		GregorianCalendar cal = new GregorianCalendar();
		if (ImpostaDate.isFestivity(cal)){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * Same test as messaggioDaScodare, with ImpostaDate.isFestivity_SabatoLav in place of
	 * isFestivity.
	 */
	public boolean messaggioDaScodare_SabatoLav () {
		GregorianCalendar cal = new GregorianCalendar();
		if (ImpostaDate.isFestivity_SabatoLav(cal)){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Builds the ProcessLogger under the given code, with this controller set as the process.
	 * Calling it again replaces the earlier logger.
	 */
	protected void logInit(String codiceLog) throws Exception {
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice(codiceLog);
		logProcess.setProcess(this);
		log=new ProcessLogger(logProcess);
	}

	/**
	 * getClass returns the runtime subclass, so each concrete controller logs under its own class
	 * name rather than SystemController.
	 */
	public LogInfo getLogInfo () throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}	
	
	protected void inserisciNotificaInCoda (NotificationMessage messaggio) throws Exception {
		MessageHandler messageH=null;
		messageH=MessageHandler.getInstance();
		messageH.insertQueue(messaggio);
	}	
	
	protected void inserisciNotificaInCoda (NotificationMessage messaggio, Hashtable properties) throws Exception {
		MessageHandler messageH=null;
		messageH=MessageHandler.getInstance();
		messageH.insertQueue(messaggio, properties);
	}		
	
	protected void inserisciNotificaInCoda (NotificationMessage messaggio, long delay) throws Exception {
		MessageHandler messageH=null;
		messageH=MessageHandler.getInstance();
		messageH.insertQueue(messaggio, delay);
	}	
	
	/**
	 * True only on a day that messaggioDaScodare allows and strictly between today's configured
	 * start and end times. Both bounds are exclusive. With a 08:00:00 to 20:00:00 window, a check
	 * at the exact start instant is false. A window whose end is not after its start never
	 * matches.
	 */
	protected boolean isInOLOWindowTime(){
		boolean result = false;
		Date dateToCompare = new Date();
		Date data=new Date();
		int startHour=Resources.getOLO_ORA_INIZIO_FINESTRA_TEMPORALE();
		int startMinute=Resources.getOLO_MINUTI_INIZIO_FINESTRA_TEMPORALE();
		int startSecond=Resources.getOLO_SECONDI_INIZIO_FINESTRA_TEMPORALE();
		Date start=DateUtils.setHourAndMinute(data, startHour, startMinute, startSecond);
		int endHour=Resources.getOLO_ORA_FINE_FINESTRA_TEMPORALE();
		int endinute=Resources.getOLO_MINUTI_FINE_FINESTRA_TEMPORALE();
		int endSecond=Resources.getOLO_SECONDI_FINE_FINESTRA_TEMPORALE();
		Date end=DateUtils.setHourAndMinute(data, endHour, endinute, endSecond);
		if (messaggioDaScodare() && dateToCompare.after(start) && dateToCompare.before(end)){
			result=true; 
		}else{
			result=false;
		}
		return result;
	}

	/**
	 * Same window as isInOLOWindowTime, but the day test is messaggioDaScodare_SabatoLav.
	 */
	protected boolean isInOLOWindowTime_SabatoLav(){
		boolean result = false;
		Date dateToCompare = new Date();
		Date data=new Date();
		int startHour=Resources.getOLO_ORA_INIZIO_FINESTRA_TEMPORALE();
		int startMinute=Resources.getOLO_MINUTI_INIZIO_FINESTRA_TEMPORALE();
		int startSecond=Resources.getOLO_SECONDI_INIZIO_FINESTRA_TEMPORALE();
		Date start=DateUtils.setHourAndMinute(data, startHour, startMinute, startSecond);
		int endHour=Resources.getOLO_ORA_FINE_FINESTRA_TEMPORALE();
		int endinute=Resources.getOLO_MINUTI_FINE_FINESTRA_TEMPORALE();
		int endSecond=Resources.getOLO_SECONDI_FINE_FINESTRA_TEMPORALE();
		Date end=DateUtils.setHourAndMinute(data, endHour, endinute, endSecond);
		if (messaggioDaScodare_SabatoLav() && dateToCompare.after(start) && dateToCompare.before(end)){
			result=true; 
		}else{
			result=false;
		}
		return result;
	}	

	/**
	 * Parses an OLO acknowledgement and returns its return code only when both code and
	 * description are non-blank. A blank field throws NotValidXMLException, which the first catch
	 * logs again with the raw response before rethrowing, so that case writes two log lines. Any
	 * other failure, such as a parse error or a NullPointerException from a null return code, is
	 * logged once and rethrown unchanged.
	 */
	protected ReturnCode getCodeRetDescr(String oloResponse, String nomeFile) throws Exception{
		ReturnCode ret = null;
		String code = null;
		String descr = null;
		Reply ack = null;
		try {
			ack = MessageReplyOloXAO.getMessageReplyFromString(oloResponse);			
			ret = ack.getReturnCode();
			code = ret.getCodice();
			descr = ret.getDescrizione();
			if (code==null || code.trim().length()==0 || descr==null || descr.trim().length()==0) {
				log.write("9999","ERRORE, PER IL FILE NOMEFILE: " + nomeFile + ", RICEVUTO ACK CODE NULLO O DESCRIZIONE NULLA");
				throw new NotValidXMLException("Ricevuto Codice=null oppure Descrizione=null");		
			}
			return ret;
		} catch (NotValidXMLException ex1) {
			log.write("9999","FILE ACK NON VALIDO:"+oloResponse+" - "+ex1.toString());
			throw ex1;
		} catch (Exception ex1) {
			log.write("9999","FILE ACK NON VALIDO:"+oloResponse+" - "+ex1.toString());
			throw ex1;
		}
	}
	
	/**
	 * JDBC CLOB positions start at 1, so (1, length) spans the whole content. The full text is
	 * logged before it is returned.
	 */
	protected String getXmlContent(java.sql.Clob xml) throws Exception {
		String result=xml.getSubString(1,(int)xml.length());
		log.write("9999","TRACCIATO INVIATO : ["+result+"]");
		return result;
	}
}
