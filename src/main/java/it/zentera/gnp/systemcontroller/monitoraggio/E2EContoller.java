/*
 * A lazily created singleton writes monitoring rows for request state changes and for discarded
 * inbound records, and takes in donating completion requests. The state-change overloads first
 * read the global enable flag from Resources. They then filter on a fixed list of process names
 * and build rows with a new E2EFormatController. The rows are saved through one shared DAO, and
 * any failure is logged and rethrown. The discard methods save a row only when an ID_ESIGENZA is
 * present, and they log errors instead of throwing them. acquisisciRichiestaEspletamento validates
 * inside a user transaction, saves an inbound record in a table chosen by SISTEMA, and queues a
 * message carrying that record's uniqueId. It returns a coded response.
 */
package it.zentera.gnp.systemcontroller.monitoraggio;

import dbcfx.soa.espletamentodonating.x20221117.RichiestaEspletamentoRequest;
import dbcfx.soa.espletamentodonating.x20221117.RichiestaEspletamentoResponse;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.zentera.gnp.dao.db.hb.GnpDbssEsplDonatingIn;
import it.zentera.gnp.dao.db.hb.GnpDbssEsplDonatingInDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioE2e;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioE2eDAO;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioE2eScarti;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioE2eScartiDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiDDao;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiDDao;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbEsplDonatingIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbEsplDonatingInDAO;
import it.zentera.gnp.jms.MessageHandler;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.systemcontroller.formatcontroller.monitoraggio.E2EFormatController;
import it.zentera.gnp.utility.Del35MultiDUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

/**
 * Implements Loggable through getLogInfo, and passes itself to the LogProcess that its
 * ProcessLogger is built from.
 */
public class E2EContoller implements Loggable
{
	// Processo
	protected ProcessLogger log;
	/**
	 * Code given to the LogProcess when the logger is created in the constructor.
	 */
	private static final String codiceProcesso = "EE";
	private static final String versione = "1.0.0";
	
	/**
	 * Set only by getInstance on its first successful call; each later call returns this same
	 * object and its DAO.
	 */
	private static E2EContoller instance;
	/**
	 * Process names that produce state-change rows; a request whose getProcesso() is not listed,
	 * or is null, gets only the start and end log lines and no row.
	 */
	private static List<String> dominioProcessi = Arrays.asList("NPg35", "NPg103", "NATIVIOLO", "NATIVIOLO103", "OLO35MN", "OLO103MN", "VOIP35", "VOIP103", "FONIA", "ADSL", "DOPPIO_DONATING", "NAKED");

	/**
	 * Created once in the constructor and reused by every state-change overload; discard rows use
	 * their own DAO created per call.
	 */
	private GnpMonitoraggioE2eDAO e2eDAO;

	/**
	 * The logger is built before the DAO. If either step throws, the exception reaches
	 * getInstance, instance stays null, and the next call tries again.
	 */
	private E2EContoller() throws Exception
	{
		// Creazione del loggatore
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice(E2EContoller.codiceProcesso);
		logProcess.setProcess(this);
		this.log = new ProcessLogger(logProcess);
		
		// Creazione della DAO
		this.e2eDAO = new GnpMonitoraggioE2eDAO();
	}


	/**
	 *
	 * @return
	 * @throws Exception 
	 */
	public static E2EContoller getInstance() throws Exception
	{
		if (instance == null) instance = new E2EContoller();
		return instance;
	}
	
	
	/*
	 *************
	 * NOTIFICHE *
	 *************
	 */

	/**
	 * 
	 * @param richiestaNpg103
	 * @param tipoEvento
	 * @param data
	 * @throws Exception
	 */
	public void notificaVariazioneStato(GnpRichiesteNpg103 richiestaNpg103, String tipoEvento, Date data) throws Exception
	{
		// When monitoring is disabled the call only logs: no row is saved and no exception is
		// thrown.
		if (!Resources.isMONITORAGGIO_E2E_ENABLED()) this.log.write("9999", "MONITORAGGIO E2E DISABILITATO");
		else
		{
			this.log.write("9999", "INIZIO TRATTAMENTO NOTIFICA TRANSIZIONE STATO E2E - ID_RICHIESTA: " + richiestaNpg103.getIdRichiesta());
			try
			{
				if (dominioProcessi.contains(richiestaNpg103.getProcesso()))
				{
					// Multidonor requests go to the helper, which may save nothing; the other
					// requests always save exactly one row.
					if (richiestaNpg103.isD103Multidonor()) {
						gestioneDel103MultiDonor(richiestaNpg103, tipoEvento, data);	
					} else {
						E2EFormatController formatController = new E2EFormatController();
						GnpMonitoraggioE2e monTransStato = formatController.createNotificaVariazioneStato(richiestaNpg103, tipoEvento, data);
						this.e2eDAO.save(monTransStato);
						this.log.write("9999", "NOTIFICA: " + Func.getFieldDescription(monTransStato));	
					}				 
				}
				this.log.write("9999", "FINE TRATTAMENTO NOTIFICA TRANSIZIONE STATO MONITORAGGIO E2E - ID_RICHIESTA: " + richiestaNpg103.getIdRichiesta());
			}
			catch (Exception ex)
			{
				this.log.write("9999", "PROBLEMI DURANTE NOTIFICA TRANSIZIONE STATO MONITORAGGIO E2E - ID_RICHIESTA : " + richiestaNpg103.getIdRichiesta() + " - " + ex.toString());
				// Rethrown after logging, so a failure in the format controller, in the multidonor
				// lookup or in the save reaches the caller.
				throw ex;
			}
		}
	}

	/**
	 * 
	 * @param richiestaNpg35
	 * @param tipoEvento
	 * @param date
	 * @throws Exception
	 */
	public void notificaVariazioneStato(GnpRichiesteNpg35 richiestaNpg35, String tipoEvento, Date date) throws Exception
	{
		if (!Resources.isMONITORAGGIO_E2E_ENABLED()) this.log.write("9999", "MONITORAGGIO E2E DISABILITATO");
		else
		{
			this.log.write("9999", "INIZIO TRATTAMENTO NOTIFICA TRANSIZIONE STATO E2E - ID_RICHIESTA: " + richiestaNpg35.getIdRichiesta());
			try
			{
				if (dominioProcessi.contains(richiestaNpg35.getProcesso()))
				{
					// Same split as the 103 overload: a multidonor request saves a row only when
					// the helper's check allows it.
					if(richiestaNpg35.isDel35Multidonor()) {
						gestioneDel35MultiDonor(richiestaNpg35, tipoEvento, date);
					} else {
						E2EFormatController formatController = new E2EFormatController();
						GnpMonitoraggioE2e monTransStato = formatController.createNotificaVariazioneStato(richiestaNpg35, tipoEvento, date);
						this.e2eDAO.save(monTransStato);
						this.log.write("9999", "NOTIFICA: " + Func.getFieldDescription(monTransStato));	
					}
				}
				this.log.write("9999", "FINE TRATTAMENTO NOTIFICA TRANSIZIONE STATO MONITORAGGIO E2E - ID_RICHIESTA: " + richiestaNpg35.getIdRichiesta());
			}
			catch (Exception ex)
			{
				this.log.write("9999", "PROBLEMI DURANTE NOTIFICA TRANSIZIONE STATO MONITORAGGIO E2E - ID_RICHIESTA : " + richiestaNpg35.getIdRichiesta() + " - " + ex.toString());
				throw ex;
			}
		}
	}

	/**
	 * Loads the taken-in-charge record for the request's ID. It saves the one row only when
	 * Del35MultiDUtils.haveToSendNotification returns true; otherwise it returns silently, with no
	 * log line. Exceptions go back to the caller's catch block.
	 */
	private void gestioneDel35MultiDonor(GnpRichiesteNpg35 richiestaNpg35, String tipoEvento, Date date) throws Exception {

		GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao = new GnpRichiesteDel35MultiDDao();
		GnpRichiesteDel35MultiD gnpRichiesteDel35MultiD = gnpRichiesteDel35MultiDDao.getRichiestaPresaInCarico(richiestaNpg35.getIdRichiesta());

		if (Del35MultiDUtils.haveToSendNotification(gnpRichiesteDel35MultiD)) {

			E2EFormatController formatController = new E2EFormatController();
			GnpMonitoraggioE2e monTransStato = formatController.createNotificaVariazioneStato(richiestaNpg35, tipoEvento, date);
			this.e2eDAO.save(monTransStato);
			this.log.write("9999", "NOTIFICA: " + Func.getFieldDescription(monTransStato));	
		}
	}

	private void gestioneDel103MultiDonor(GnpRichiesteNpg103 richiestaNpg103, String tipoEvento, Date data) throws Exception {

		GnpRichiesteDel103MultiDDao gnpRichiesteDel103MultiDDao = new GnpRichiesteDel103MultiDDao();
		GnpRichiesteDel103MultiD gnpRichiesteDel103MultiD = gnpRichiesteDel103MultiDDao.getRichiestaPresaInCarico(richiestaNpg103.getIdRichiesta());

		// The same Del35MultiDUtils check used for the 35 multidonor case decides here for the 103
		// record.
		if  (Del35MultiDUtils.haveToSendNotification(gnpRichiesteDel103MultiD)) {

			E2EFormatController formatController = new E2EFormatController();
			GnpMonitoraggioE2e monTransStato = formatController.createNotificaVariazioneStato(richiestaNpg103, tipoEvento, data);
			this.e2eDAO.save(monTransStato);
			this.log.write("9999", "NOTIFICA: " + Func.getFieldDescription(monTransStato));	
		}
	}

	/**
	 * 
	 * @param richiestaOlo35Mn
	 * @param tipoEvento
	 * @param data
	 * @throws Exception
	 */
	public void notificaVariazioneStato(GnpRichiesteOlo35mn richiestaOlo35Mn, String tipoEvento, Date data) throws Exception
	{
		if (!Resources.isMONITORAGGIO_E2E_ENABLED()) this.log.write("9999", "MONITORAGGIO E2E DISABILITATO");
		else
		{
			this.log.write("9999", "INIZIO TRATTAMENTO NOTIFICA TRANSIZIONE STATO E2E - ID_RICHIESTA: " + richiestaOlo35Mn.getIdRichiesta());
			try
			{
				// This overload has no multidonor branch: every OLO35MN request with a listed
				// process saves one row.
				if (dominioProcessi.contains(richiestaOlo35Mn.getProcesso()))
				{
					E2EFormatController formatController = new E2EFormatController();
					GnpMonitoraggioE2e monTransStato = formatController.createNotificaVariazioneStato(richiestaOlo35Mn, tipoEvento, data);
					this.e2eDAO.save(monTransStato);
					this.log.write("9999", "NOTIFICA: " + Func.getFieldDescription(monTransStato));	
				}
				this.log.write("9999", "FINE TRATTAMENTO NOTIFICA TRANSIZIONE STATO MONITORAGGIO E2E - ID_RICHIESTA: " + richiestaOlo35Mn.getIdRichiesta());
			}
			catch (Exception ex)
			{
				this.log.write("9999", "PROBLEMI DURANTE NOTIFICA TRANSIZIONE STATO MONITORAGGIO E2E - ID_RICHIESTA : " + richiestaOlo35Mn.getIdRichiesta() + " - " + ex.toString());
				throw ex;
			}
		}
	}

	/**
	 * 
	 * @param richiestaVoip35
	 * @param tipoEvento
	 * @param data
	 * @throws Exception
	 */
	public void notificaVariazioneStato(GnpRichiesteVoip35 richiestaVoip35, String tipoEvento, Date data) throws Exception
	{
		if (!Resources.isMONITORAGGIO_E2E_ENABLED()) this.log.write("9999", "MONITORAGGIO E2E DISABILITATO");
		else
		{
			this.log.write("9999", "INIZIO TRATTAMENTO NOTIFICA TRANSIZIONE STATO E2E - ID_RICHIESTA: " + richiestaVoip35.getIdRichiesta());
			try
			{
				// The check uses the literal "VOIP35", not the request's process. It passes
				// whenever that name is in dominioProcessi, so removing it from the list turns off
				// every VOIP35 notification.
				if (dominioProcessi.contains("VOIP35"))
				{
					E2EFormatController formatController = new E2EFormatController();
					// The format controller may return several rows for one event. Each row is
					// saved in turn, an empty list saves nothing, and unlike the single-row
					// overloads no NOTIFICA line is logged.
					List<GnpMonitoraggioE2e> monTransStato = formatController.createNotificaVariazioneStato(richiestaVoip35, tipoEvento, data);
					for (GnpMonitoraggioE2e aMonTransStato : monTransStato)
					{
						this.e2eDAO.save(aMonTransStato);
					}
				}
				this.log.write("9999", "FINE TRATTAMENTO NOTIFICA TRANSIZIONE STATO MONITORAGGIO E2E - ID_RICHIESTA: " + richiestaVoip35.getIdRichiesta());
			}
			catch (Exception ex)
			{
				this.log.write("9999", "PROBLEMI DURANTE NOTIFICA TRANSIZIONE STATO MONITORAGGIO E2E - ID_RICHIESTA : " + richiestaVoip35.getIdRichiesta() + " - " + ex.toString());
				throw ex;
			}
		}
	}
	
	
	/**
	 * 
	 * @param richiesta
	 * @param tipoEvento
	 * @throws Exception
	 */
	public void notificaVariazioneStato(GnpRichiesteRec richiesta, String tipoEvento) throws Exception
	{
		// This overload takes no date; only the event type is passed to the format controller.
		if (!Resources.isMONITORAGGIO_E2E_ENABLED()) this.log.write("9999", "MONITORAGGIO E2E DISABILITATO");
		else
		{
			this.log.write("9999", "INIZIO TRATTAMENTO NOTIFICA TRANSIZIONE STATO E2E - ID_RICHIESTA: " + richiesta.getIdRichiesta());
			try
			{
				// The process is logged before filtering, so requests that are skipped still show
				// their process name in the log.
				this.log.write("9999", "Processo: "+ richiesta.getProcesso());
				if (dominioProcessi.contains(richiesta.getProcesso()))
				{
					E2EFormatController formatController = new E2EFormatController();
					GnpMonitoraggioE2e monTransStato = formatController.createNotificaVariazioneStato(richiesta, tipoEvento);
					this.e2eDAO.save(monTransStato);
					this.log.write("9999", "NOTIFICA: " + Func.getFieldDescription(monTransStato));
				}
				this.log.write("9999", "FINE TRATTAMENTO NOTIFICA TRANSIZIONE STATO MONITORAGGIO E2E - ID_RICHIESTA: " + richiesta.getIdRichiesta());
			}
			catch (Exception ex)
			{
				this.log.write("9999", "PROBLEMI DURANTE NOTIFICA TRANSIZIONE STATO MONITORAGGIO E2E - ID_RICHIESTA : " + richiesta.getIdRichiesta() + " - " + ex.toString());
				throw ex;
			}
		}
	}

	@Override
	public LogInfo getLogInfo() throws Exception
	{
		// A new LogInfo is built on each call from the current Resources settings, with the
		// runtime class name as the process.
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	/**
	 * 
	 * @param crmInRec
	 * @param causaleScarto
	 */
		
	public void notificaScartoCRM(AbstractGnpCrmInRec crmInRec,
			String causaleScarto) {
		// The start line is written before the enable check, unlike the state-change overloads.
		this.log.write("9999","INIZIO TRATTAMENTO NOTIFICA SCARTO MONITORAGGIO E2E");
		
		if(!Resources.isMONITORAGGIO_E2E_ENABLED()) {
			this.log.write("9999","MONITORAGGIO E2E DISABILITATO");
			// This return comes before the try, so the finally block does not run and no end line
			// is logged when monitoring is disabled.
			return;
		}
		
		try {
			
			// An ID made only of whitespace counts as missing. This return is inside the try, so
			// the finally block still logs the end line.
			if ( crmInRec.getIdEsigenza() == null || crmInRec.getIdEsigenza().trim().length() == 0 ) {
				this.log.write("9999","Scarto da CRM non notificato a E2E. Manca ID_ESIGENZA - " + causaleScarto);
				return;
			}
			
			GnpMonitoraggioE2eScarti scarto = new GnpMonitoraggioE2eScarti();
			
			scarto.setCausaleScarto(causaleScarto);
			// The notification date is the current time at save, not a time taken from the inbound
			// record.
			scarto.setDataNotifica(new Date());
			scarto.setIdEsigenza(crmInRec.getIdEsigenza());
			scarto.setPiattaformaCrm(crmInRec.getPiattaformaProvenienza());
			
			GnpMonitoraggioE2eScartiDAO dao = new GnpMonitoraggioE2eScartiDAO();
			
			dao.save(scarto);
			
			this.log.write("9999", "NOTIFICA SCARTO: " + Func.getFieldDescription(scarto));	
			
		} catch (Exception e) {
			// The error is logged and printed but not rethrown, so a failed discard row never
			// interrupts the caller.
			this.log.write("9999", "ERRORE DURANTE LA NOTIFICA SCARTO A E2E - CAUSALE : " + causaleScarto + " ID ESIGENZA : " + crmInRec.getIdEsigenza() + " - " + e.toString());
			e.printStackTrace();
		}
		finally {
			
			// Runs for each path that enters the try: after a save, after the missing-ID return,
			// and after an error.
			this.log.write("9999","FINE TRATTAMENTO NOTIFICA SCARTO E2E ");
			
		}		
		
	}
	
	/**
	 * 
	 * @param dbssInRec
	 * @param causaleScarto
	 */
	public void notificaScartoDBSS(GnpDbssInRec dbssInRec,
			String causaleScarto) {
		// Same flow as notificaScartoCRM for a DBSS inbound record; its source platform is also
		// stored through setPiattaformaCrm.
		this.log.write("9999","INIZIO TRATTAMENTO NOTIFICA SCARTO DA DBSS PER MONITORAGGIO E2E");
		
		if(!Resources.isMONITORAGGIO_E2E_ENABLED()) {
			this.log.write("9999","MONITORAGGIO E2E DISABILITATO");
			return;
		}
		
		try {
			
			// As in the CRM variant, a null or whitespace-only ID_ESIGENZA saves nothing, and the
			// end line is still logged.
			if ( dbssInRec.getIdEsigenza() == null || dbssInRec.getIdEsigenza().trim().length() == 0 ) {
				this.log.write("9999","Scarto da DBSS non notificato a E2E. Manca ID_ESIGENZA - " + causaleScarto);
				return;
			}
			
			GnpMonitoraggioE2eScarti scarto = new GnpMonitoraggioE2eScarti();
			
			scarto.setCausaleScarto(causaleScarto);
			scarto.setDataNotifica(new Date());
			scarto.setIdEsigenza(dbssInRec.getIdEsigenza());
			scarto.setPiattaformaCrm(dbssInRec.getPiattaformaProvenienza());
			
			GnpMonitoraggioE2eScartiDAO dao = new GnpMonitoraggioE2eScartiDAO();
			
			dao.save(scarto);
			
			this.log.write("9999", "NOTIFICA SCARTO DBSS: " + Func.getFieldDescription(scarto));	
			
		} catch (Exception e) {
			this.log.write("9999", "ERRORE DURANTE LA NOTIFICA SCARTO A E2E - CAUSALE : " + causaleScarto + " ID ESIGENZA : " + dbssInRec.getIdEsigenza() + " - " + e.toString());
			// Errors stop here; the caller gets no exception.
			e.printStackTrace();
		}
		finally {
			
			this.log.write("9999","FINE TRATTAMENTO NOTIFICA SCARTO a E2E ");
			
		}		
		
	}

	/**
	 * 
	 * @param body
	 * @param header 
	 * @return
	 * @throws Exception
	 */
	public RichiestaEspletamentoResponse acquisisciRichiestaEspletamento(RichiestaEspletamentoRequest body, HeaderType header) throws Exception
	{
		int esito;
		NotificationMessage messaggioIn;
		
		// SISTEMA chooses the inbound table later on. "DBSS" in any letter case goes to the DBSS
		// table, and any other value, including null, goes to the CRMB table.
		String piattaformaProvenienza = body.getSISTEMA();
		log.write("9999","Ricevuta richiesta ESPLETAMENTO DONATING da " + body.getSISTEMA() + ", codice ordine: "+ body.getCODICE_ORDINE() + " ]");
		RichiestaEspletamentoResponse ret = new RichiestaEspletamentoResponse();
		UserTransaction utx = null;

		try {
			// The transaction is begun before validation. If it cannot begin, the error is
			// rethrown and no response object is returned.
			utx = UserTransactionUtility.beginUserTransaction();
		} catch (Exception e) {
			this.log.error(e, "DBSSController.acquisisciRichiestaEspletamento: beginUserTransaction");
			throw e;
		}

		E2EFormatController formatController = new E2EFormatController();
		
		
		GnpDbssEsplDonatingInDAO dbssEsplDonatingInDAO = new GnpDbssEsplDonatingInDAO();
		GnpCrmbEsplDonatingInDAO crmbEsplDonatingInDAO = new GnpCrmbEsplDonatingInDAO();
		
		// The same process type is put on both message kinds.
		String tipoProcesso = "USCITA D103";
				
		try{
			// The result drives the reply: 0 saves and queues with "000", while 1 and 2 only fill
			// the reply with "001" or "002" and the controller's reason.
			esito = formatController.checkEspletamentoDonating(body, header);
			
			if(esito == 0){
				this.log.write("9999", "Validazione avvenuta con successo");
				
				//Creazione del record nella tavola di colloquio del sistema di provenienza
				if("DBSS".equalsIgnoreCase(piattaformaProvenienza)){
					GnpDbssEsplDonatingIn richiestaDbss= formatController.createGnpDbssEsplDonatingInRec(body);
					richiestaDbss.setDaScodare(1L);
					
					dbssEsplDonatingInDAO.save(richiestaDbss);
					
					// The message is built from getUniqueId after save, so the saved record must
					// carry its ID by the time save returns.
					messaggioIn = creaNotificationMessageDBSSIn( richiestaDbss.getUniqueId(), tipoProcesso );
				} else {
					GnpCrmbEsplDonatingIn richiestaCrmb= formatController.createGnpCrmbEsplDonatingInRec(body);
					richiestaCrmb.setDaScodare(1L);
					
					crmbEsplDonatingInDAO.save(richiestaCrmb);
					
					messaggioIn = creaNotificationMessageCRMBIn( richiestaCrmb.getUniqueId(), tipoProcesso );
				}					
				
				// Queuing happens after the save and inside the transaction; an exception here
				// goes to the catch block and the reply becomes "002".
				inserisciNotificaInCoda(messaggioIn);
				
				ret.setCOD_RISPOSTA("000");
				ret.setDESC_RISPOSTA("ESITO POSITIVO - ATTIVAZIONE OK");
			}
			else {
				log.write("9999", "XML PROVENIENTE DA DBSS NON VALIDO : " + formatController.getCausaleEsitoKO());
				// Values other than 0, 1 and 2 leave COD_RISPOSTA and DESC_RISPOSTA unset on the
				// reply.
				if (esito == 1){
					ret.setCOD_RISPOSTA("001");
					ret.setDESC_RISPOSTA(formatController.getCausaleEsitoKO());
				}
				if (esito == 2){
					ret.setCOD_RISPOSTA("002");
					ret.setDESC_RISPOSTA(formatController.getCausaleEsitoKO());
				}		
			}
			// The success path and the catch path both end the transaction with the same true
			// argument.
			UserTransactionUtility.endUserTransaction(utx, true);
		}
		catch(Exception ex){
			log.write("9999","Errore in acquisisciRichiestaEspletamento: ] codiceordine["
				+ body.getCODICE_ORDINE() + "]" + " exception " + ex.getMessage());

			// Any exception during validation, save or queuing is reported with the same "002"
			// code as validation result 2, using the exception message. Nothing is rethrown, so
			// the caller always gets a reply once the transaction has begun.
			ret.setCOD_RISPOSTA("002");
			ret.setDESC_RISPOSTA(ex.getMessage());
			ex.printStackTrace();
			UserTransactionUtility.endUserTransaction(utx, true);
		}
		
		
		return ret;
	}

	/**
	 * @param uniqueId
	 * @param tipoProcesso
	 * @return
	 */
	protected NotificationMessage creaNotificationMessageDBSSIn( Long uniqueId, String tipoProcesso ) {
		// The DBSS and CRMB builders differ only in their notificationType and systemProvider
		// values. The caller supplies the uniqueId and the process type.
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(96);
		messaggio.setProcessType(tipoProcesso);
		messaggio.setSystemProvider(18);
		return messaggio;
	}
	
	/**
	 * @param uniqueId
	 * @param tipoProcesso
	 * @return
	 */
	protected NotificationMessage creaNotificationMessageCRMBIn( Long uniqueId, String tipoProcesso ) {
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(65);
		messaggio.setProcessType(tipoProcesso);
		messaggio.setSystemProvider(3);
		return messaggio;
	}
	

	/**
	 * @param messaggio
	 * @throws Exception
	 */
	protected void inserisciNotificaInCoda(NotificationMessage messaggio) throws Exception {
		MessageHandler messageH = null;
		// Uses the shared MessageHandler. Any exception from getting it or from insertQueue
		// reaches the caller, which is the catch block in acquisisciRichiestaEspletamento.
		messageH = MessageHandler.getInstance();
		messageH.insertQueue  (messaggio);
	}


	/**
	 * 
	 * @param richiestaVoip103
	 * @param tipoEvento
	 * @param data
	 * @throws Exception 
	 */
	public void notificaVariazioneStato(GnpRichiesteVoip103 richiestaVoip103, String tipoEvento, Date data) throws Exception
	{
		if (!Resources.isMONITORAGGIO_E2E_ENABLED()) this.log.write("9999", "MONITORAGGIO E2E DISABILITATO");
		else
		{
			this.log.write("9999", "INIZIO TRATTAMENTO NOTIFICA TRANSIZIONE STATO E2E - ID_RICHIESTA: " + richiestaVoip103.getIdRichiesta());
			try
			{
				// Like the VOIP35 overload, it checks the literal name and not the request's
				// process. Each returned row is saved, with no per-row NOTIFICA log line.
				if (dominioProcessi.contains("VOIP103"))
				{
					E2EFormatController formatController = new E2EFormatController();
					List<GnpMonitoraggioE2e> monTransStato = formatController.createNotificaVariazioneStato(richiestaVoip103, tipoEvento, data);
					for (GnpMonitoraggioE2e aMonTransStato : monTransStato)
					{
						this.e2eDAO.save(aMonTransStato);
					}
				}
				this.log.write("9999", "FINE TRATTAMENTO NOTIFICA TRANSIZIONE STATO MONITORAGGIO E2E - ID_RICHIESTA: " + richiestaVoip103.getIdRichiesta());
			}
			catch (Exception ex)
			{
				this.log.write("9999", "PROBLEMI DURANTE NOTIFICA TRANSIZIONE STATO MONITORAGGIO E2E - ID_RICHIESTA : " + richiestaVoip103.getIdRichiesta() + " - " + ex.toString());
				throw ex;
			}
		}
	}

	/**
	 * 
	 * @param richiestaOlo103Mn
	 * @param eventoRientro
	 * @param object
	 */
	public void notificaVariazioneStato(GnpRichiesteOlo103mn richiestaOlo103Mn,String eventoRientro, Object object) {
	}	
}
