/*
 * Manages outbound SMS records through three steps. The notificaSms* methods insert a GnpSmsOut
 * row ready to send. checkInvio later moves each eligible row to the dequeue state and queues a
 * type-1 notification for it. handleMessage takes such a notification, loads the row, checks the
 * request state, stamps an operation code and send date, and pushes the XML from
 * SmsFormatController to Infobus. The Long flags daInviare, daScodare and nonInviata carry a row
 * through this cycle, and one lazily created instance holds the logger and two DAOs shared by
 * every method.
 */
package it.zentera.gnp.systemcontroller.sms;

import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103Listadn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103ListadnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35Listadn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35ListadnDAO;
import it.zentera.gnp.dao.db.hb.GnpSmsOut;
import it.zentera.gnp.dao.db.hb.GnpSmsOutDAO;
import it.zentera.gnp.exception.infobus.IBSendException;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.proxy.InfobusHandler;
import it.zentera.gnp.proxy.exception.InfobusHandlerException;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.systemcontroller.formatcontroller.sms.SmsFormatController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import org.hibernate.criterion.Restrictions;

/**
 * Also implements Loggable, so it supplies its own LogInfo and passes itself to the ProcessLogger
 * built in the constructor.
 */
public class SmsController extends SystemController implements Loggable {

	/**
	 * Set on the first getInstance call and reused afterwards.
	 */
	private static SmsController onlyInstance;
	/**
	 * Process code given to the LogProcess, which ties the ProcessLogger to this controller.
	 */
	private static final String codiceProcesso = "GA";
	/**
	 * Prefixed to the opening log message of each entry point.
	 */
	private static final String versione = "1.0.0";
	private GnpSmsOutDAO smsDao;
	private GnpRichiesteRecDAO richesteDao;

	/**
	 * Working-day offset from the request's DAC: notificaSms passes it to DateUtils so the send
	 * window opens three working days before the DAC.
	 */
	private static final int GIORNI_FROM_DAC = -3;

	/**
	 * Builds the ProcessLogger first. If that fails the exception propagates, the DAOs are never
	 * created and no instance is stored.
	 */
	private SmsController() throws Exception {

		try{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
		}
		catch(Exception ex){
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}

		this.smsDao = new GnpSmsOutDAO();
		this.richesteDao = new GnpRichiesteRecDAO();
	}

	/**
	 * Lazy singleton: the null check and the assignment are not synchronized, so only one thread
	 * may reach the first call.
	 */
	public static SmsController getInstance () throws Exception{

		if (onlyInstance == null) {

			onlyInstance = new SmsController();
		}

		return (onlyInstance);
	}

	/**
	 * Dispatches on the notification type, and only type 1, the type creaMessaggio gives, leads to
	 * a send. Any other type is logged with the message's field description and completes without
	 * error. Log code 0004 opens the call, 0006 closes a success and 0007 closes a failure.
	 */
	public void handleMessage(NotificationMessage messaggio) throws Exception {
		int notificationtype = messaggio.getNotificationType();
		this.log.write("0004", versione+"TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");

		try{

			switch (notificationtype){

			case 1:

				this.inviaNotifica(messaggio);
				break;

			default: this.log.write("9999", "NOTIFICATION TYPE SCONOSCIUTO" + Func.getFieldDescription(messaggio));

			}

			this.log.write("0006", "TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");
		}
		catch (IBSendException ibe){
			this.log.write("0007", "TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]" +" - " + ibe.toString());
			throw new IBSendException("Messaggio reinserito in coda perch\u00ef\u00bf\u00bd " + ibe.getMessage());
		}
		catch(Throwable th){

			th.printStackTrace();
			this.log.write("9999","EXCEPTION RILEVATA: " + th.toString());
			this.log.write("0007", "TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]" +" - " + th.toString());
			throw new Exception(th.getMessage());
		}

	}

	/**
	 * Acts on the row's daScodare value. 0 and 3 are logged as already handled, 1 leads to a send
	 * attempt, and any other value throws.
	 */
	private void inviaNotifica(NotificationMessage messaggio) throws Exception {

		String tracciato = null;
		// The cast assumes the message is a UniqueIdNotificationMessage, as creaMessaggio builds.
		GnpSmsOut sms = this.smsDao.findById(((UniqueIdNotificationMessage)messaggio).getUnique_id());
		int daScodare = sms.getDaScodare().intValue();

		switch (daScodare){
		// Rows that were already dequeued produce only a log line, so a repeated message for the
		// same unique id does no second send.
		case 0: case 3:
			this.log.write("9999", "RICHIESTA GIA' SCODATA :" + "["+Func.getFieldDescription(sms) +"]");
			break;
		case 1: //Richiesta da inviare

			// A request not in the allowed state is closed as never sent: all three flags move to
			// their final values and nothing goes to Infobus.
			if(!this.checkInvioSms(sms)){

				sms.setDaInviare(new Long(0));
				sms.setDaScodare(new Long(0));
				sms.setNonInviata(new Long(1));
				this.log.write("9999","INVIO SMS NON CONSENTITO PER LO STATO DELLA RICHIESTA: " + sms.getIdRichiesta());
			}
			else{

				//recupero del codice operazione
				UtilityDao utilityDao = new UtilityDao();
				// Concatenating with an empty string turns whatever getSmsOperationCode returns
				// into the String the entity stores.
				String operationCode = ""+utilityDao.getSmsOperationCode();

				sms.setOperationCode(operationCode);
				// daScodare is cleared and merged before the Infobus call. Once that write is
				// committed, a later message for the same unique id falls into case 0 instead of
				// sending again.
				sms.setDaScodare(new Long(0));
				sms.setDataInvio(new Date());
				this.smsDao.merge(sms);

				//formattazione del messaggio sms
				tracciato = SmsFormatController.getXmlSmsOut(sms);
				//invio infobus
				try{

					this.log.write("9999", "INVIO NOTIFICA VIA INFOBUS - UNIQUE_ID :"+sms.getUniqueId());
					this.log.write("9999", "INVIO NOTIFICA VIA INFOBUS - TRACCIATO :"+tracciato);
					this.invioNotificaInfobus(tracciato);
					this.log.write("9999", "INVIO NOTIFICA VIA INFOBUS - UNIQUE_ID :"+sms.getUniqueId());

				}
				catch (IBSendException ibse){

					this.log.write("9999", "INVIO NOTIFICA VIA INFOBUS A NON EFFETTUTATO PER PROBLEMI SU IB - "+ibse.toString());
					throw ibse;
				}
				catch (InfobusHandlerException e){

					this.log.write("9999", "INVIO NOTIFICA VIA INFOBUS A NON EFFETTUTATO PER PROBLEMI SU IB - "+e.toString());
					throw e;
				}
			}
			break;

		default: //Richiesta non presente sulla tabella di uscita

			this.log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA DI USCITA UNIQUE_ID  " + sms.getUniqueId());
			throw new Exception("la richiesta con unique_id:["+ sms.getUniqueId()+"] non esistente sul DB");
		}
	}

	/**
	 * Creates the SMS row for a GnpRichiesteRec request. Its window runs from three working days
	 * before dacCalcolata up to dacCalcolata itself, and no dn is set here.
	 */
	public void notificaSms (long idRichiesta) throws Exception {

		GnpRichiesteRec richieste = null;
		GnpSmsOut gnpSmsOut = null;
		Date dataMin = null;

		try {

			this.log.write("0004",versione+" CREAZIONE NOTIFICA PER IDRICHIESTA:"+idRichiesta);

			// The switch is checked before any database access, so a disabled service neither
			// reads the request nor writes a row.
			if (!Resources.getSMS_ACTIVE()) {
				this.log.write("9999","INVIO DEGLI SMS DISATTIVATO, RICHIESTA NON INVIATA:" + idRichiesta);

				return;
			}

			richieste = this.richesteDao.findById(new Long(idRichiesta));

			try {
				
				// If the working-day calculation fails it is logged here with the request id, then
				// the outer catch logs it again under 0007.
				dataMin = DateUtils.aggiungiGiorniLavorativiTodate(richieste.getDacCalcolata(), GIORNI_FROM_DAC);
			} catch (Exception ex) {
				
				this.log.write("9999","Errore nel calcolo della data minima per la richiesta: " + richieste.getIdRichiesta() + " - " + ex.toString());

				throw ex;
			}

			gnpSmsOut = new GnpSmsOut();

			// Copia dei campi della richesta in gnpSmsOut
			gnpSmsOut.setIdRichiesta(richieste.getIdRichiesta());
			// Initial flags 0/1/0 make the row a candidate for the next checkInvio pass.
			gnpSmsOut.setDaScodare(new Long(0));
			gnpSmsOut.setDaInviare(new Long(1));
			gnpSmsOut.setNonInviata(new Long(0));
			gnpSmsOut.setRecapitoAlternativo(richieste.getRecapitoAlternativo());
			gnpSmsOut.setDataMin(dataMin);
			// dataMax is the last day checkInvio may still queue the SMS. After it the row is
			// marked not sent.
			gnpSmsOut.setDataMax(richieste.getDacCalcolata());
			gnpSmsOut.setProcesso(richieste.getProcesso());			
						
			this.smsDao.save(gnpSmsOut);

			this.log.write("0006"," IDRICHIESTA:"+idRichiesta);
		}
		catch(Exception ex){
			ex.printStackTrace();

			this.log.write("0007"," IDRICHIESTA:"+idRichiesta + " - " +ex.toString());
			throw ex;
		}
	}

	/**
	 * Batch pass over rows whose daInviare is 1, selected by the DAO for today's date. Each row
	 * runs in its own user transaction, so one failure is logged and the loop goes on with the
	 * next row. Errors outside the loop are logged under 0003 and not rethrown.
	 */
	public void checkInvio() throws Exception {
		UserTransaction uTX = null;
		GnpSmsOut gnpSmsOut = null;

		try {

			// The comparison date comes from DateUtils.troncaOra and is used both for the query
			// and for the dataMax check below.
			Date now = DateUtils.troncaOra(new Date());

			this.log.write("0001",versione+" VERIFICA INVIO");

			List gnpSmsOutList = this.smsDao.findByDataMin_DaInviare(now, new Long(1));
			this.log.write("9999","RICHIESTE PER CUI INVIARE SMS:"+gnpSmsOutList.size());

			for(int i=0; i<gnpSmsOutList.size();i++){
				try{

					// Opened per row, so a row's flag update and its enqueue commit or fail
					// together.
					uTX=UserTransactionUtility.beginUserTransaction();

					//Estraggo l'oggetto
					gnpSmsOut = (GnpSmsOut)gnpSmsOutList.get(i);
					this.log.write("9999","CHECK PER LA RICHIESTA ID_RICHIESTA:"+gnpSmsOut.getIdRichiesta() + " PROCESSO: " + gnpSmsOut.getProcesso());
					// Queues while today is on or before dataMax. For example, dataMax equal to
					// today gives compareTo 0 and the SMS is queued, while dataMax equal to
					// yesterday gives a positive result and the row is closed as not sent.
					if(now.compareTo(gnpSmsOut.getDataMax())<=0)
					{
						gnpSmsOut.setDaInviare(new Long(0));
						// daScodare 1 is the value inviaNotifica needs to go ahead when the queued
						// message arrives.
						gnpSmsOut.setDaScodare(new Long(1));
						this.smsDao.merge(gnpSmsOut);

						//creo il messaggio per l'invio
						this.inserisciNotificaInCoda(this.creaMessaggio(gnpSmsOut.getUniqueId(), 1));
						this.log.write("9999","INVIO SMS PER LA RICHIESTA ID_RICHIESTA:"+gnpSmsOut.getIdRichiesta() + " PROCESSO: " + gnpSmsOut.getProcesso());
					}
					else{
						// daScodare stays 0 here, so a stray message for this row would only be
						// logged as already handled.
						gnpSmsOut.setDaInviare(new Long(0));
						gnpSmsOut.setNonInviata(new Long(1));
						this.smsDao.merge(gnpSmsOut);

						this.log.write("9999","SMS NON PIU' INVIABILE PER LA RICHIESTA ID_RICHIESTA:"+gnpSmsOut.getIdRichiesta() + " PROCESSO: " + gnpSmsOut.getProcesso());

					}

					//fisso la fine della transazione con l'esito positivo
					UserTransactionUtility.endUserTransaction(uTX, true);
				}
				catch(Exception ex){

					// Ends the current row's transaction with a negative outcome before logging,
					// then the loop moves on.
					UserTransactionUtility.endUserTransaction(uTX, false);

					ex.printStackTrace();
					this.log.write("9999","Errore durante l'avanzamento di stato per la richiesta: " + gnpSmsOut.getIdRichiesta() + " - " + ex.toString());
					this.log.write("0010"," RICHIESTA " + gnpSmsOut.getIdRichiesta() + " - " +ex.toString());
				}
			}

			this.log.write("0002"," VERIFICA INVIO");
		}
		catch(Exception ex){

			this.log.write("0003"," VERIFICA INVIO");
			this.log.write("9999","EXCEPTION RILEVATA: " + ex.toString());
		}
	}

	/**
	 * Builds the notification that inviaNotifica reads back by unique id.
	 */
	private NotificationMessage creaMessaggio (Long uniqueId, int notificationType){

		NotificationMessage n_message = new UniqueIdNotificationMessage();
		n_message.setNotificationType(notificationType);
		// Uses the same provider value that getSystemControllerProvider returns.
		n_message.setSystemProvider(7);
		((UniqueIdNotificationMessage)n_message).setUnique_id(uniqueId);

		return (n_message);
	}


	@Override
	protected int getSystemControllerProvider() {
		return 7;
	}

	@Override
	public LogInfo getLogInfo() {

		LogInfo logInfo = new LogInfo();

		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());

		return logInfo;
	}

	/**
	 * A new InfobusHandler is created for each send. Both handler exceptions are logged with the
	 * full XML and rethrown unchanged, so inviaNotifica and handleMessage see the original type.
	 */
	protected void invioNotificaInfobus(String tracciato) throws IBSendException, InfobusHandlerException, Exception{

		InfobusHandler handler = new InfobusHandler();

		try{

			handler.notificaSMS(tracciato, this.log);
		}
		catch (IBSendException ibse){
			this.log.write("9999", "RAGGIUNTO NUMERO MASSINO DI INVII ["+tracciato+"]" +" - " + ibse.toString());
			throw ibse;
		}
		catch (InfobusHandlerException e){
			this.log.write("0010", " ["+tracciato+"]" +" - " + e.toString());
			throw e;
		}
	}

	/**
	 * Decides whether a dequeued SMS may still go out, based on the GnpRichiesteRec row with the
	 * same id.
	 */
	private boolean checkInvioSms(GnpSmsOut sms){

		GnpRichiesteRec gnpRichiesteRec = this.richesteDao.findById(sms.getIdRichiesta());

		// When no GnpRichiesteRec row exists, as may happen for ids created by the other
		// notificaSms* methods, sending is allowed.
		if(gnpRichiesteRec==null)
			return true;
		// Only states 10 and 12 allow sending. Any other state makes inviaNotifica close the row
		// without sending.
		if((gnpRichiesteRec.getStato().intValue()==10) || (gnpRichiesteRec.getStato().intValue()==12)){
			return true;
		}
		else
			return false;
	}

	/**
	 * Unlike notificaSms, the window opens at the moment of creation, closes at the request's DAC,
	 * and the dn is copied from the request.
	 */
	public void notificaSmsNpg35(GnpRichiesteNpg35 richiesta)throws Exception {

		try {

			this.log.write("0004",versione+" CREAZIONE NOTIFICA SMS NPg35 PER IDRICHIESTA:"+richiesta.getIdRichiesta());

			if (!Resources.getSMS_ACTIVE()) {
				this.log.write("9999","INVIO DEGLI SMS DISATTIVATO, RICHIESTA NON INVIATA:" + richiesta.getIdRichiesta());

				return;
			}

			/* Setta i campi della nuova tupla di gnpSmsOut */
			GnpSmsOut gnpSmsOut = new GnpSmsOut();
			gnpSmsOut.setIdRichiesta(richiesta.getIdRichiesta());
			gnpSmsOut.setDaScodare(new Long(0));
			gnpSmsOut.setDaInviare(new Long(1));
			gnpSmsOut.setNonInviata(new Long(0));
			gnpSmsOut.setRecapitoAlternativo(richiesta.getRecapitoAlternativo());
			// A full timestamp rather than a working-day offset, so the row can be picked up from
			// the first checkInvio pass that the DAO query admits.
			gnpSmsOut.setDataMin(new Date());
			gnpSmsOut.setDataMax(richiesta.getDac());
			gnpSmsOut.setProcesso(richiesta.getProcesso());
			// The dn is stored on the row so the SMS format has a number to use.
			gnpSmsOut.setDn(richiesta.getNumeroTelefono());

			this.smsDao.save(gnpSmsOut);

			this.log.write("0006"," IDRICHIESTA:"+richiesta.getIdRichiesta());

		}
		catch(Exception ex){

			ex.printStackTrace();
			this.log.write("0007"," IDRICHIESTA:"+richiesta.getIdRichiesta() + " - " +ex.toString());

			throw ex;
		}

	}

	/**
	 * Same row layout as notificaSmsNpg35, filled from a GnpRichiesteNpg103 request.
	 */
	public void notificaSmsNpg103(GnpRichiesteNpg103 richiesta)throws Exception {

		try {

			this.log.write("0004",versione+" CREAZIONE NOTIFICA SMS NPg103 PER IDRICHIESTA:"+richiesta.getIdRichiesta());

			if (!Resources.getSMS_ACTIVE()) {
				this.log.write("9999","INVIO DEGLI SMS DISATTIVATO, RICHIESTA NON INVIATA:" + richiesta.getIdRichiesta());

				return;
			}

			/* Setta i campi della nuova tupla di gnpSmsOut */
			GnpSmsOut gnpSmsOut = new GnpSmsOut();
			gnpSmsOut.setIdRichiesta(richiesta.getIdRichiesta());
			gnpSmsOut.setDaScodare(new Long(0));
			gnpSmsOut.setDaInviare(new Long(1));
			gnpSmsOut.setNonInviata(new Long(0));
			gnpSmsOut.setRecapitoAlternativo(richiesta.getRecapitoAlternativo());
			gnpSmsOut.setDataMin(new Date());
			gnpSmsOut.setDataMax(richiesta.getDac());
			gnpSmsOut.setProcesso(richiesta.getProcesso());
			gnpSmsOut.setDn(richiesta.getNumeroTelefono());

			this.smsDao.save(gnpSmsOut);

			this.log.write("0006"," IDRICHIESTA:"+richiesta.getIdRichiesta());

		}
		catch(Exception ex){

			ex.printStackTrace();
			this.log.write("0007"," IDRICHIESTA:"+richiesta.getIdRichiesta() + " - " +ex.toString());

			throw ex;
		}

	}

	/**
	 * Same row layout as the other creation methods. The 0l and 1l literals are autoboxed to the
	 * Long flags.
	 */
	public void notificaSmsOlo103mn(GnpRichiesteOlo103mn richiesta)throws Exception {

		try {
			this.log.write("0004",versione+" CREAZIONE NOTIFICA SMS Olo103mn PER IDRICHIESTA:"+richiesta.getIdRichiesta());

			if (!Resources.getSMS_ACTIVE()) {
				this.log.write("9999","INVIO DEGLI SMS DISATTIVATO, RICHIESTA NON INVIATA:" + richiesta.getIdRichiesta());

				return;
			}

			/* Setta i campi della nuova tupla di gnpSmsOut */
			GnpSmsOut gnpSmsOut = new GnpSmsOut();
			gnpSmsOut.setIdRichiesta(richiesta.getIdRichiesta());
			gnpSmsOut.setDaScodare(0l);
			gnpSmsOut.setDaInviare(1l);
			gnpSmsOut.setNonInviata(0l);
			gnpSmsOut.setRecapitoAlternativo(richiesta.getRecapitoAlternativo());
			gnpSmsOut.setDataMin(new Date());
			gnpSmsOut.setDataMax(richiesta.getDac());
			gnpSmsOut.setProcesso(richiesta.getProcesso());
			gnpSmsOut.setDn(richiesta.getNumeroTelefono());

			this.smsDao.save(gnpSmsOut);

			this.log.write("0006"," IDRICHIESTA:"+richiesta.getIdRichiesta());

		}
		catch(Exception ex){

			ex.printStackTrace();
			this.log.write("0007"," IDRICHIESTA:"+richiesta.getIdRichiesta() + " - " +ex.toString());

			throw ex;
		}
	}

	/**
	 * Same row layout as notificaSmsNpg35, filled from a GnpRichiesteOlo35mn request.
	 */
	public void notificaSmsOlo35mn(GnpRichiesteOlo35mn richiesta)	throws Exception {

			try {

				this.log.write("0004",versione+" CREAZIONE NOTIFICA SMS Olo35mn PER IDRICHIESTA:"+richiesta.getIdRichiesta());

				if (!Resources.getSMS_ACTIVE()) {
					this.log.write("9999","INVIO DEGLI SMS DISATTIVATO, RICHIESTA NON INVIATA:" + richiesta.getIdRichiesta());

					return;
				}

				/* Setta i campi della nuova tupla di gnpSmsOut */
				GnpSmsOut gnpSmsOut = new GnpSmsOut();
				gnpSmsOut.setIdRichiesta(richiesta.getIdRichiesta());
				gnpSmsOut.setDaScodare(new Long(0));
				gnpSmsOut.setDaInviare(new Long(1));
				gnpSmsOut.setNonInviata(new Long(0));
				gnpSmsOut.setRecapitoAlternativo(richiesta.getRecapitoAlternativo());
				gnpSmsOut.setDataMin(new Date());
				gnpSmsOut.setDataMax(richiesta.getDac());
				gnpSmsOut.setProcesso(richiesta.getProcesso());
				gnpSmsOut.setDn(richiesta.getNumeroTelefono());

				this.smsDao.save(gnpSmsOut);

				this.log.write("0006"," IDRICHIESTA:"+richiesta.getIdRichiesta());

			}
			catch(Exception ex){

				ex.printStackTrace();
				this.log.write("0007"," IDRICHIESTA:"+richiesta.getIdRichiesta() + " - " +ex.toString());

				throw ex;
			}
	}

	/**
	 * The process label is fixed rather than read from the request, and the dn is looked up in the
	 * request's number list instead of a field on the request.
	 */
	public void notificaSmsVoip35(GnpRichiesteVoip35 richiesta)	throws Exception {

		try {

			this.log.write("0004",versione+" CREAZIONE NOTIFICA SMS Voip35 PER ID_RICHIESTA:"+richiesta.getIdRichiesta());

			if (!Resources.getSMS_ACTIVE()) {
				this.log.write("9999","INVIO DEGLI SMS DISATTIVATO, RICHIESTA NON INVIATA:" + richiesta.getIdRichiesta());
				return;
			}

			/* Setta i campi della nuova tupla di gnpSmsOut */
			GnpSmsOut gnpSmsOut = new GnpSmsOut();
			gnpSmsOut.setIdRichiesta(richiesta.getIdRichiesta());
			gnpSmsOut.setDaScodare(0l);
			gnpSmsOut.setDaInviare(1l);
			gnpSmsOut.setNonInviata(0l);
			gnpSmsOut.setRecapitoAlternativo(richiesta.getRecapitoAlternativo());
			gnpSmsOut.setDataMin(new Date());
			gnpSmsOut.setDataMax(richiesta.getDac());
			gnpSmsOut.setProcesso("VOIP35");
			// The dn comes from the first number-list entry, cut to its last 12 characters.
			gnpSmsOut.setDn(this.getDnByIdRichiesta(richiesta));

			this.smsDao.save(gnpSmsOut);

			this.log.write("0006"," IDRICHIESTA:"+richiesta.getIdRichiesta());
		}
		catch(Exception ex){

			ex.printStackTrace();
			this.log.write("0007"," IDRICHIESTA:"+richiesta.getIdRichiesta() + " - " +ex.toString());

			throw ex;
		}
	}

	/**
	 * Reads the numbers linked to the request through the gnpRichiesteVoip35 association and takes
	 * the first result.
	 */
	private String getDnByIdRichiesta(GnpRichiesteVoip35 richiesta){

		GnpRichiesteVoip35ListadnDAO voip35ListDNDAO = new GnpRichiesteVoip35ListadnDAO();

		List criterion = new ArrayList();
		GnpRichiesteVoip35Listadn dnRec;
		String dn = null;

		criterion.add(Restrictions.eq("gnpRichiesteVoip35.idRichiesta", richiesta.getIdRichiesta()));

		List l = voip35ListDNDAO.findByCriteria(criterion);

		// Only the first row returned is used. Any other numbers in the list are ignored.
		dnRec = (GnpRichiesteVoip35Listadn)l.get(0);

		if(dnRec!=null){

			dn = dnRec.getNumTel();
		}

		// Values longer than 12 characters keep their last 12. For example, a 15-character value
		// becomes characters 4 to 15, since substring starts at 15 - 12 = 3.
		if((dn!=null) && (dn.length() > 12)){

			this.log.write("9999","getDnByIdRichiesta richiesta :" + richiesta.getIdRichiesta() + " DN > 12 recuperato: " + dn);
			dn = dn.substring(dn.length() - 12);
		}

		this.log.write("9999","getDnByIdRichiesta richiesta :" + richiesta.getIdRichiesta() + " DN recuperato: " + dn);

		return dn;
	}

	/**
	 * Same flow as notificaSmsVoip35, but the dn comes from the VoIP 103 number list through the
	 * overload below.
	 */
	public void notificaSmsVoip103(GnpRichiesteVoip103 gnpRichiesteVoip103)	throws Exception {

		try {

			this.log.write("0004",versione+" CREAZIONE NOTIFICA SMS Voip103 PER ID_RICHIESTA:"+gnpRichiesteVoip103.getIdRichiesta());

			if (!Resources.getSMS_ACTIVE()) {
				this.log.write("9999","INVIO DEGLI SMS DISATTIVATO, RICHIESTA NON INVIATA:" + gnpRichiesteVoip103.getIdRichiesta());
				return;
			}

			/* Setta i campi della nuova tupla di gnpSmsOut */
			GnpSmsOut gnpSmsOut = new GnpSmsOut();
			gnpSmsOut.setIdRichiesta(gnpRichiesteVoip103.getIdRichiesta());
			gnpSmsOut.setDaScodare(0l);
			gnpSmsOut.setDaInviare(1l);
			gnpSmsOut.setNonInviata(0l);
			gnpSmsOut.setRecapitoAlternativo(gnpRichiesteVoip103.getRecapitoAlternativo());
			gnpSmsOut.setDataMin(new Date());
			gnpSmsOut.setDataMax(gnpRichiesteVoip103.getDac());
			// The SMS format knows the VoIP text under "VOIP35" only, as the E2E notification of
			// VoIP 103 carries the same label; the dn comes from the request's number list.
			gnpSmsOut.setProcesso("VOIP35");
			gnpSmsOut.setDn(this.getDnByIdRichiesta(gnpRichiesteVoip103));

			this.smsDao.save(gnpSmsOut);

			this.log.write("0006"," IDRICHIESTA:"+gnpRichiesteVoip103.getIdRichiesta());
		}
		catch(Exception ex){

			ex.printStackTrace();
			this.log.write("0007"," IDRICHIESTA:"+gnpRichiesteVoip103.getIdRichiesta() + " - " +ex.toString());

			throw ex;
		}
	}

	/**
	 * Mirrors the VoIP 35 lookup, filtering on the gnpRichiesteVoip103 association and taking the
	 * first result.
	 */
	private String getDnByIdRichiesta(GnpRichiesteVoip103 richiesta){

		GnpRichiesteVoip103ListadnDAO voip103ListDNDAO = new GnpRichiesteVoip103ListadnDAO();

		List criterion = new ArrayList();
		GnpRichiesteVoip103Listadn dnRec;
		String dn = null;

		criterion.add(Restrictions.eq("gnpRichiesteVoip103.idRichiesta", richiesta.getIdRichiesta()));

		List l = voip103ListDNDAO.findByCriteria(criterion);

		dnRec = (GnpRichiesteVoip103Listadn)l.get(0);

		if(dnRec!=null){

			dn = dnRec.getNumTel();
		}

		// The same 12-character tail rule as the VoIP 35 lookup, so both VoIP processes store dn
		// values of equal maximum length.
		if((dn!=null) && (dn.length() > 12)){

			this.log.write("9999","getDnByIdRichiesta richiesta :" + richiesta.getIdRichiesta() + " DN > 12 recuperato: " + dn);
			dn = dn.substring(dn.length() - 12);
		}

		this.log.write("9999","getDnByIdRichiesta richiesta :" + richiesta.getIdRichiesta() + " DN recuperato: " + dn);

		return dn;
	}

}
