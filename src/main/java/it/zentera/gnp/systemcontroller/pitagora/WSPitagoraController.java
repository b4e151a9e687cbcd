/*
 * Connects local porting-request records with an external number-verification web service, using
 * interface tables and a notification queue. Incoming outcomes and number-verification requests
 * are validated, saved with a daScodare flag of "1" and announced by a queued message.
 * handleMessage later dispatches on the message type (1, 2, 3, 5 or 6), reloads the row by its
 * unique id, clears the flag and then advances request states or calls a SOAP service. Outbound
 * requests use the same save-then-queue pattern before the synchronous call. The singleton's DAO
 * fields are shared by all paths, and the flag decides whether a dequeued row is still processed.
 */
package it.zentera.gnp.systemcontroller.pitagora;

import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpAnagCanaleVendita;
import it.zentera.gnp.dao.db.hb.GnpAnagCanaleVenditaDAO;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsede;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsedeDAO;
import it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveRec;
import it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveRecDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraA375AckOut;
import it.zentera.gnp.dao.db.hb.GnpPitagoraA375AckOutDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraA375In;
import it.zentera.gnp.dao.db.hb.GnpPitagoraA375InDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraA375Out;
import it.zentera.gnp.dao.db.hb.GnpPitagoraA375OutDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraA375ScartiIn;
import it.zentera.gnp.dao.db.hb.GnpPitagoraA375ScartiInDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraDonorIn;
import it.zentera.gnp.dao.db.hb.GnpPitagoraDonorInDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraDonorLineeOut;
import it.zentera.gnp.dao.db.hb.GnpPitagoraDonorLineeOutDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraDonorOut;
import it.zentera.gnp.dao.db.hb.GnpPitagoraDonorOutDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraScartiDonorIn;
import it.zentera.gnp.dao.db.hb.GnpPitagoraScartiDonorInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteA375Npg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteA375Npg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExt;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExtDAO;
import it.zentera.gnp.dao.db.hb.GnpVerificaRidDonor;
import it.zentera.gnp.dao.db.hb.GnpVerificaRidDonorDAO;
import it.zentera.gnp.dao.xml.CrmXAO;
import it.zentera.gnp.dao.xml.GenericXAO;
import it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.NotificaEsitoRid;
import it.zentera.gnp.dao.xml.wspitagoradonor.dbcfxtowspitagoradonor.ESITO_FASE_DUE;
import it.zentera.gnp.dao.xml.wspitagoradonor.dbcfxtowspitagoradonor.VERIFICA_FASE_DUE;
import it.zentera.gnp.dao.xml.wspitagoradonor.dbcfxtowspitagoradonor.types.ESITO_TYPE;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.jms.MessageHandler;
import it.zentera.gnp.manager.RequestManagerA375NPg35;
import it.zentera.gnp.manager.RequestManagerRec;
import it.zentera.gnp.obj.ProcessMapper;
import it.zentera.gnp.obj.StatoRichiestaDon;
import it.zentera.gnp.obj.StatoRichiestaRec;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.obj.wsPitagora.EsitoValidazione;
import it.zentera.gnp.proxy.InfobusHandler;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.CRMBFormatController;
import it.zentera.gnp.systemcontroller.formatcontroller.pitagora.WSPitagoraFormatControllerIn;
import it.zentera.gnp.systemcontroller.formatcontroller.pitagora.WSPitagoraFormatControllerOut;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;
import it.zentera.pitagora.webservices.client.VerificaNumerazioni;
import it.zentera.pitagora.webservices.client.VerificaNumerazioniPortType;
import it.zentera.pitagora.webservices.client.VerificaNumerazioniPortType_Stub;
import it.zentera.pitagora.webservices.client.VerificaNumerazioni_Impl;
import it.zentera.pitagora.webservices.client.donor.VerificaEsitoFaseDue;
import it.zentera.pitagora.webservices.client.donor.VerificaEsitoFaseDueITRF;
import it.zentera.pitagora.webservices.client.donor.VerificaEsitoFaseDueITRF_Stub;
import it.zentera.pitagora.webservices.client.donor.VerificaEsitoFaseDue_Impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;
import javax.xml.rpc.ServiceException;

import noNamespace.VerificaNumerazione;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

import utility.struct.xsd.StructResult;

/**
 * Singleton controller with system provider code 11. It produces notifications through the
 * creaNotificationMessage* methods and consumes them in handleMessage, so the notification types
 * set by those builders must stay in step with the switch cases there.
 */
public class WSPitagoraController extends SystemController {

	//ESITO OK DALLA RICHIESTA DI VERIFICA NUMERICA
	public static final String ESITO_OK = "0";
	//ESITO KO DALLA RICHIESTA DI VERIFICA NUMERICA
	public static final String ESITO_KO = "1";
	//ESITO KO 'NON DI COMPETENZA' DAL WEB SERVICE PITAGORA
	//da processare come un esito positivo
	public static final String ESITO_KO_A375 = "A1";
	/**
	 * Istanza Singleton della classe, unica in tutto il sistema.
	 */
	private static WSPitagoraController onlyInstance;
	/**
	 * Codice Identificativo del Processo, costante
	 */
	private static final String codiceLog = "WP";
	/**
	 * Versione del sistema, si deve migliorare...
	 */
	private static final String versione = "1.0.0";
	
	/**
	 * Main request table. Rows are looked up by idEsigenza, taken from the interface row's
	 * codiceOrdine, when an outcome or an outbound row is processed, and by daInviare, stato and
	 * dataCheck in recoveryA375.
	 */
	private GnpRichiesteRecDAO richiesteDAO;

	
	//Tabelle di interfaccia BD GNP - BD WS_PITAGORA x invio richieste 
	private GnpPitagoraA375InDAO pitagoraA375InDAO;
	/**
	 * The In table holds outcomes received through acquisisciEsito; the Out table holds requests
	 * that callPitagoraClientWS sends. Both carry a String daScodare flag that the queue handlers
	 * read before acting.
	 */
	private GnpPitagoraA375OutDAO pitagoraA375OutDAO;

	//Tabelle richieste NPg35
	private GnpRichiesteA375Npg35DAO richiesteA375Npg35DAO;
	
	//tabelle MessageDrivenPitagoraDonor
	private GnpRichiesteDonorDAO richiesteDonorDAO;
	/**
	 * Holds number-verification requests received through acquisisciVerificaNumerazione. Unlike
	 * the A375 tables, its daScodare flag is stored as a Long.
	 */
	private GnpPitagoraDonorInDAO pitagoraDonorInDAO;
	private GnpPitagoraDonorLineeOutDAO pitagoraDonorLineeOutDAO;
	/**
	 * One DonorOut row is the reply header, and many DonorLineeOut rows point to it through
	 * uniqueIdOut; invioEsitoPitagora later collects the lines by that id.
	 */
	private GnpPitagoraDonorOutDAO pitagoraDonorOutDAO;
	

	//codice parametro DA_SCODARE
	private static final String DA_SCODARE="1";
	/**
	 * "1" means a row is saved and waiting for its queued message; "0" means the handler has
	 * already acted on it. Handlers reject or only log any other value.
	 */
	private static final String NON_DA_SCODARE="0";
	
	//Canale vendita in bound
	private static final String CV_INBOUND = "1";
	//Canale vendita E-commerce (che simula l'in bound)
	private static final String CV_ECOMMERCE = "1";
	
	/**
	 * Compared with the request's flagDichiarazione; together with an inbound sales channel it
	 * turns an "A1" KO into an accepted outcome.
	 */
	private static final String FLAG_DICH_UTENTE_TRUE = "1";
	
	/**
	 * Values stored in GnpNumAggiuntiveRec.validatoA375 by avanzaStatoRichiestaDNAgg: 0 means no
	 * outcome yet, 1 is OK from stato "0", 2 is an "A1" KO accepted for an inbound channel with
	 * the declaration flag, 3 is any other "A1" KO, and 4 is a different KO code. Only 3 blocks
	 * the definitive OK, and 4 triggers a CRM notification.
	 */
	public static final Long VALID_A375_AGG_DEF = new Long(0);
	public static final Long VALID_A375_AGG_OK1 = new Long(1);
	public static final Long VALID_A375_AGG_OK2 = new Long(2);
	public static final Long VALID_A375_AGG_KO3 = new Long(3);
	public static final Long VALID_A375_AGG_OK4 = new Long(4);

	/**
	 * logInit runs before the DAOs are created, so the log is ready for every later call. Any
	 * failure is printed and rethrown, which leaves getInstance without an instance so a later
	 * call tries again.
	 */
	protected WSPitagoraController() throws Exception {
		super();
		try {
			this.logInit(codiceLog);
			richiesteDAO = new GnpRichiesteRecDAO();

			
			//Richieste DonorDAO
			richiesteDonorDAO = new GnpRichiesteDonorDAO();			
			
			//Interfaccia BD
			pitagoraA375InDAO = new GnpPitagoraA375InDAO();
			pitagoraA375OutDAO = new GnpPitagoraA375OutDAO();

			richiesteA375Npg35DAO = new GnpRichiesteA375Npg35DAO();
			
			//interfaccia DonorDAO
			pitagoraDonorInDAO = new GnpPitagoraDonorInDAO();
			pitagoraDonorOutDAO = new GnpPitagoraDonorOutDAO();
			pitagoraDonorLineeOutDAO = new GnpPitagoraDonorLineeOutDAO();
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}

	}
	
	/**
	 * Lazy creation with double-checked locking: the second null test inside the lock stops two
	 * threads that both saw null from building two controllers.
	 */
	public static WSPitagoraController getInstance() throws Exception {
		if (onlyInstance == null) {
			synchronized (PitagoraController.class) {
				if (onlyInstance == null)
					onlyInstance = new WSPitagoraController();
			}
		}
		return onlyInstance;
	}
	
	/**
	 * Must match the systemProvider value 11 that every notification built in this class carries.
	 */
	protected int getSystemControllerProvider() {
		return 11;
	}
	
	/**
	 * Entry point for dequeued notifications: 1 is an incoming A375 outcome, 2 an outbound
	 * request, 3 an outbound request for an additional number, 5 a donor verification request, and
	 * 6 the donor reply. Unknown types are only logged, so the message counts as handled.
	 */
	public void handleMessage(NotificationMessage messaggio) throws Exception {
		int notificationtype = messaggio.getNotificationType();
		log.write("0004", versione + " TIPO_NOTIFICA = ["
				+ messaggio.getNotificationType() + "]");
		try {
			switch (notificationtype) {
			case 1:
				processaAcquisizione(messaggio);
				break;
			case 2:
				processaOutbound(messaggio);
				break;
			case 3:
				processaOutboundAgg(messaggio);
				break;
			case 5:
				elaboraPitagoraDonorIn(messaggio);
				break;
			case 6:
				elaboraPitagoraDonorOut(messaggio);
				break;
			default:
				log.write("9999", "NOTIFICATION TYPE SCONOSCIUTO"
                    + Func.getFieldDescription(messaggio));
				break;
			}
			log.write("0006", "TIPO_NOTIFICA = ["
                    + messaggio.getNotificationType() + "]");
		} catch (Throwable th) {
			// Any Throwable, including runtime errors, is logged with the notification type and
			// rethrown as a plain Exception that carries only the message text, so callers see
			// neither the original type nor its stack.
			th.printStackTrace();
			log.write("0007", "TIPO_NOTIFICA = ["
					+ messaggio.getNotificationType() + "]" + " - "
					+ th.toString());
			throw new Exception(th.getMessage());
		}
	}

	// Recupera le richieste ancora da inviare e le rimette in coda verso Pitagora
	public void recoveryA375() throws Exception {
		// Resends requests still flagged daInviare 1 with stato 1 and a dataCheck set; each
		// request is handled in its own transaction so one failure does not undo the others.
		log.write("9999", "INIZIO RECUPERO MESSAGGI CON DA_INVIARE: "
						+ DA_SCODARE + " e STATO=1");

		List criterion = new ArrayList();
		criterion.add(Restrictions.eq("daInviare",new Long(DA_SCODARE)));
		criterion.add(Restrictions.eq("stato" ,new Long(1)));
		criterion.add(Restrictions.isNotNull("dataCheck"));
		List richieste = richiesteDAO.findByCriteria(criterion);

		GnpRichiesteRec richiestaRec = null;
		UserTransaction uTX = null;
		int n = richieste.size();
		// codCorrelazione values of multi-line groups already sent in this pass, used so that one
		// group is not sent again once for every member.
		List gruppiInviati = new ArrayList();

		for (int i = 0; i < n; i++) {
			richiestaRec = (GnpRichiesteRec) richieste.get(i);
			try {
				// Skipping happens before the transaction starts, so an already sent group costs
				// no transaction.
				if (richiestaRec.getPrjMlMs().intValue() == 1
						&& gruppiInviati.contains(richiestaRec.getCodCorrelazione())) {
					continue;
				}

				uTX = UserTransactionUtility.beginUserTransaction();
				
				// A multi-line member is sent through the group method with forzaInvio false, so
				// the whole group goes out only when every request in it is acquired or discarded;
				// a single request goes out alone.
				if (richiestaRec.getPrjMlMs().intValue() == 1) {
					gestisciMultiLineaDaInviareAlWS(richiestaRec,false);
				} else {
					gestisciRichiestaDaInviareAlWS(richiestaRec);
				}
				log.write("9999", "RECUPERATA RICHIESTA - ID_RICHIESTA="
						+ richiestaRec.getIdRichiesta());

				UserTransactionUtility.endUserTransaction(uTX, true);
				// The group is recorded only after the commit, so if one member fails, a later
				// member of the same group retries the whole group in this pass. It is recorded
				// even when the group method sent nothing because the group was not yet complete.
				if (richiestaRec.getPrjMlMs().intValue() == 1) {
					gruppiInviati.add(richiestaRec.getCodCorrelazione());
				}
			} catch (Exception e) {
				// The failed request is rolled back and the loop goes on with the next one; the
				// error is not rethrown, so recoveryA375 itself completes.
				log.write("9999", "RICHIESTA NON RECUPERATA PER ERRORI"
						+ "- ID_RICHIESTA=" + richiestaRec.getIdRichiesta()
						+ " - " + e.toString());
				e.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
		log.write("9999", "FINE RECUPERO RICHIESTE A375");
	}
	
	// NOTIFICATION TYPE = 1
	private void processaAcquisizione(NotificationMessage msg) throws Exception {
		// Handles type 1. The cast assumes the queued message was built by
		// creaNotificationMessageWSPitagoraA375In, and the row is reloaded by the unique id it
		// carries.
		UniqueIdNotificationMessage messaggio = (UniqueIdNotificationMessage) msg;
		GnpPitagoraA375In pitagoraA375In = pitagoraA375InDAO.findById(messaggio.getUnique_id());
    	int daScodare = -1;
    	// daScodare is a String here; a non-numeric value makes the Integer constructor throw
    	// NumberFormatException before the switch.
    	daScodare = new Integer(pitagoraA375In.getDaScodare()).intValue();
    	switch(daScodare) {
			case 1:
				// The flag is set to "0" and merged before the state change, so a second delivery
				// of the same message finds "0" and only logs, provided this work is committed.
				pitagoraA375In.setDaScodare(WSPitagoraController.NON_DA_SCODARE);
				pitagoraA375InDAO.merge(pitagoraA375In);
				avanzaStatoRichiesta(pitagoraA375In);
				break;
			// Values 3 and 0 both mean the row has already been dequeued; only a log entry is
			// written.
			case 3:
				log.write("9999", "RICHIESTA GIA' SCODATA"
							+ " :[" + Func.getFieldDescription(pitagoraA375In) + "]");
				break;
			case 0:
				log.write("9999", "RICHIESTA GIA' SCODATA"
							+ " :[" + Func.getFieldDescription(pitagoraA375In) + "]");
				break;				
			default:
				log.write("9999", "PARAMETRO DA_SCODARE SCONOSCIUTO "
    				+ daScodare + " RICHIESTA UNIQUE_ID  " + pitagoraA375In.getUniqueId());        				
				break;
    	}
	}
	
	// NOTIFICATION TYPE = 2
	private void processaOutbound(NotificationMessage msg) throws Exception {
		// Handles type 2: same flag guard as type 1, but on the Out table, and the work goes to
		// the Out overload of avanzaStatoRichiesta, which also calls the web service.
		UniqueIdNotificationMessage messaggio = (UniqueIdNotificationMessage) msg;
		GnpPitagoraA375Out pitagoraA375Out = pitagoraA375OutDAO.findById(messaggio.getUnique_id());
    	int daScodare = -1;
    	daScodare = new Integer(pitagoraA375Out.getDaScodare()).intValue();
    	switch(daScodare) {
			case 1:
				pitagoraA375Out.setDaScodare(WSPitagoraController.NON_DA_SCODARE);
				pitagoraA375OutDAO.merge(pitagoraA375Out);
				avanzaStatoRichiesta(pitagoraA375Out);
				break;
			case 3:
				log.write("9999", "RICHIESTA GIA' SCODATA"
							+ " :[" + Func.getFieldDescription(pitagoraA375Out) + "]");
				break;	
			case 0:
				log.write("9999", "RICHIESTA GIA' SCODATA"
						+ " :[" + Func.getFieldDescription(pitagoraA375Out) + "]");
			break;		
			default:
				log.write("9999", "PARAMETRO DA_SCODARE SCONOSCIUTO "
    				+ daScodare + " RICHIESTA UNIQUE_ID  " + pitagoraA375Out.getUniqueId());        				
				break;
    	}
	}
	
	// NOTIFICATION TYPE = 3
	private void processaOutboundAgg(NotificationMessage msg) throws Exception {
		// Handles type 3 for additional numbers: same flag guard, then inviaRichiestaAgg, which
		// stamps the send time and calls the service without any state transition on the main
		// request.
		UniqueIdNotificationMessage messaggio = (UniqueIdNotificationMessage) msg;
		GnpPitagoraA375Out pitagoraA375Out = pitagoraA375OutDAO.findById(messaggio.getUnique_id());
    	int daScodare = -1;
    	daScodare = new Integer(pitagoraA375Out.getDaScodare()).intValue();
    	switch(daScodare) {
			case 1:
				pitagoraA375Out.setDaScodare(WSPitagoraController.NON_DA_SCODARE);
				pitagoraA375OutDAO.merge(pitagoraA375Out);
				inviaRichiestaAgg(pitagoraA375Out);
				break;
			case 3:
				log.write("9999", "RICHIESTA GIA' SCODATA"
							+ " :[" + Func.getFieldDescription(pitagoraA375Out) + "]");
				break;	
			case 0:
				log.write("9999", "RICHIESTA GIA' SCODATA"
						+ " :[" + Func.getFieldDescription(pitagoraA375Out) + "]");
			break;		
			default:
				log.write("9999", "PARAMETRO DA_SCODARE SCONOSCIUTO "
    				+ daScodare + " RICHIESTA UNIQUE_ID  " + pitagoraA375Out.getUniqueId());        				
				break;
    	}
	}
	
	
	/**
	 * Applies an incoming outcome. An idEsigenza match in GNP_RICHIESTE_REC is a normal request;
	 * with no match the codiceOrdine is taken as the idRichiesta of an A375NPg35 request.
	 */
	private void avanzaStatoRichiesta(GnpPitagoraA375In pitagoraA375In) throws Exception {

		String idEsigenza = pitagoraA375In.getCodiceOrdine();
		List listRichiestaRec = null;
		
		listRichiestaRec = richiesteDAO.findByProperty("idEsigenza",idEsigenza);

		// More than one match is an error; the exception goes up through handleMessage.
		if (listRichiestaRec.size() > 1) {
			throw new Exception("RICHIESTE DUPLICATE PRESENTI SULLA "
					+ "TABELLA GNP_RICHIESTE_REC ID_ESIGENZA : " + idEsigenza);
		} else {
			if (listRichiestaRec.size() == 1) {
				GnpRichiesteRec richiestaRec = 
								(GnpRichiesteRec) listRichiestaRec.get(0);
				
				GnpRichiesteRecExtDAO extDAO = 
					new GnpRichiesteRecExtDAO();
				
				// The extension row shares the request's id and supplies the sales channel;
				// without it the outcome cannot be classified, so processing stops with an
				// exception.
				GnpRichiesteRecExt richExt = extDAO.findById(richiestaRec.getIdRichiesta());
				
				if(richExt==null){
					throw new Exception("NESSUNA RICHIESTA PRESENTE SULLA "
							+ "TABELLA GNP_RICHIESTE_REC_EXT ID_ESIGENZA : " + richiestaRec.getIdEsigenza());
				}
				
				// Only states 23 or 24 accept an outcome for double-donating processes and only 19
				// or 25 for the others; any other state writes a discard row with the reason and
				// returns without an exception.
				if (ProcessMapper.isDoppioDonating(richiestaRec.getProcesso())) {
					if (   richiestaRec.getStato().intValue() != 23
						&& richiestaRec.getStato().intValue() != 24) {
						log.write("9999", "ERRORE: Stato per richiesta Doppio Donating non compatibile");
						scartaRichiesta(pitagoraA375In, "Stato per richiesta Doppio Donating non compatibile con gestione esito A375"); 
						return;
					}
				}
				else
				{
					if(richiestaRec.getStato().intValue()!=19&&richiestaRec.getStato().intValue()!=25){							
						log.write("9999", "ERRORE: Stato non compatibile");
						scartaRichiesta(pitagoraA375In, "Stato non compatibile con gestione esito A375");
						return;
					}
				}
				
				String canaleVendita = richExt.getCanaleVendita();
			
				// An outcome for the request's own phone number advances the request itself; any
				// other line is taken as one of its additional numbers.
				if (pitagoraA375In.getIdLinea().equals(richiestaRec.getNumeroTelefono())) {

					avanzaStatoRichiestaDNPrimario(pitagoraA375In,richiestaRec,canaleVendita);
				
				} else {
					avanzaStatoRichiestaDNAgg(pitagoraA375In,richiestaRec,canaleVendita);	

				}
				
			} else {
					//DEVE ESSERE UNA RICHIESTA A375NPg35
					String idRichiesta = pitagoraA375In.getCodiceOrdine();
					List listRicA375Npg35 = null;
					
					// Here the A375NPg35 table is searched by idRichiesta with the String
					// codiceOrdine, while the Out overload searches with the Long idRichiesta of
					// the Out row.
					listRicA375Npg35 = richiesteA375Npg35DAO.findByProperty("idRichiesta",idRichiesta);
					
					// Exactly one match is processed and none throws; with two or more matches
					// nothing happens and no error is raised.
					if(listRicA375Npg35.size()==1){
						GnpRichiesteA375Npg35 richiestaA375Npg35 = 
							(GnpRichiesteA375Npg35) listRicA375Npg35.get(0);
				
						processaEsitoA375Npg35(richiestaA375Npg35,pitagoraA375In);
					}else{
						if(listRicA375Npg35.size()==0){
							throw new Exception("NESSUNA RICHIESTA PRESENTE : "+idRichiesta);
						}
					}
			}
		}
	}
	
	//Processa i messaggi che arrivano da pitagora. 
	// In base al canale vendita si dispone lo stato giusto e se il messaggio e' di KO tale ko si porta 
	//avanti anche sullo stato.
	//lo stato potra essere :
	//
	//se inbound(e tutti i canali vendita creati da internet screening)e cliente dichiara KO
	// rifiutatata ko all'operatore
	//altrimenti se pitagora dice OK =============>acquisita
	//		altrimenti se e' PITAGORA a dire KO =====>rifiutatata ko all'operatore

	private void processaEsitoA375Npg35(GnpRichiesteA375Npg35 richiesteA375Gnp35,GnpPitagoraA375In pitagoraA375In) throws Exception{
		// Maps an outcome to one of three A375NPg35 transitions: 3 (verified OK), 4 (verified KO)
		// or 5 (rejected). Every branch below assigns a value, so -1 never reaches the switch.
		// Example: stato "1", codiceKo "A1", an inbound channel and flagDichiarazione "1" give 3;
		// the same outcome on an unknown channel gives 4.
		log.write("9999", "2010X1:  WSPitagoraController.processaEsitoA375Npg35() INIZIO");

		boolean inBound = false;
		boolean cvSpeciale=false;
		
		String canaleVendita = richiesteA375Gnp35.getCanaleVendita();
		
		// A blank, null or unknown channel leaves both flags false, so it is handled as outbound.
		if (canaleVendita != null && canaleVendita.trim().length() > 0) {

			GnpAnagCanaleVenditaDAO canaleVenditaDAO = new GnpAnagCanaleVenditaDAO();

			GnpAnagCanaleVendita canaleVenditaRec = canaleVenditaDAO
					.findById(canaleVendita);
			
			if (canaleVenditaRec == null) {
				log.write("9999", "CANALE VENDITA NON TROVATO : "
						+ canaleVendita + " - VALE OUTBOUND"+" PER ID RICHIESTA="+richiesteA375Gnp35.getIdRichiesta());
			} else {
				// The ecommerce column is tested first; when it matches, inbound is not read and
				// the channel counts as special, which accepts an "A1" KO without checking the
				// declaration flag.
				if(canaleVenditaRec.getEcommerce().equals(CV_ECOMMERCE)){
					cvSpeciale=true;
				}else{
					inBound = canaleVenditaRec.getInbound().equals(CV_INBOUND);
				}
			}
		} else {
			log.write("9999", "CANALE VENDITA VUOTO - VALE OUTBOUND"+" PER ID RICHIESTA="+richiesteA375Gnp35.getIdRichiesta());
		}

		int stato_finale = -1;
		
		// stato "0" is a positive outcome. Otherwise only codiceKo "A1" can still be accepted; any
		// other code gives 5. A null codiceKo on a non-"0" stato throws NullPointerException here,
		// unlike the null check in the DN methods.
		if (pitagoraA375In.getStato().equals("0")) {
			stato_finale = 3;
		} else {
			if (pitagoraA375In.getCodiceKo().equals("A1")) {
				if(cvSpeciale){
					stato_finale=3;					
				}else{
					if (inBound && (richiesteA375Gnp35.getFlagDichiarazione().equals(FLAG_DICH_UTENTE_TRUE))) {
										
							stato_finale = 3;
					}else{
							stato_finale = 4;
					}
				}
				
			} else {
				stato_finale = 5;
			}
		}
			
			// No default case is needed because stato_finale is always 3, 4 or 5 at this point.
			switch (stato_finale) {
			case 3:
				RequestManagerA375NPg35.avanzaStatoInVerificataOK(richiesteA375Gnp35, log);
				break;
			case 4:
				RequestManagerA375NPg35.avanzaStatoInVerificataKO(richiesteA375Gnp35, pitagoraA375In.getCodiceKo(),pitagoraA375In.getDescrizioneKo(), log);
				break;
			case 5:
				RequestManagerA375NPg35.avanzaStatoInRifiutataPitagora(richiesteA375Gnp35, pitagoraA375In.getCodiceKo(),pitagoraA375In.getDescrizioneKo(), log);
				break;
			}
		log.write("9999", "2010X1:  WSPitagoraController.processaEsitoA375Npg35() FINE");
			
		
	}
	
	/**
	 * Same classification as the A375NPg35 method, mapped to request states 20 (verified OK), 21
	 * (verified KO) and 8 (rejected). verificata is true only for stato "0", so an "A1" KO that is
	 * accepted still reaches state 20 with verificata false.
	 */
	private void avanzaStatoRichiestaDNPrimario(GnpPitagoraA375In pitagoraA375In,GnpRichiesteRec richiestaRec, String canaleVendita) throws Exception{
		
		
		boolean inBound = false;
		boolean cvSpeciale=false;
		if (canaleVendita != null && canaleVendita.trim().length() > 0) {

			GnpAnagCanaleVenditaDAO canaleVenditaDAO = new GnpAnagCanaleVenditaDAO();

			GnpAnagCanaleVendita canaleVenditaRec = canaleVenditaDAO
					.findById(canaleVendita);
			
			if (canaleVenditaRec == null) {
				log.write("9999", "CANALE VENDITA NON TROVATO : "
						+ canaleVendita + " - VALE OUTBOUND");
			} else {
				if(canaleVenditaRec.getEcommerce().equals(CV_ECOMMERCE)){
					cvSpeciale=true;
				}else{
					inBound = canaleVenditaRec.getInbound().equals(CV_INBOUND);
				}
			}
		} else {
			log.write("9999", "CANALE VENDITA VUOTO - VALE OUTBOUND");
		}

		int stato_finale = -1;
		boolean verificata =false;
		
		if (pitagoraA375In.getStato().equals("0")) {
			stato_finale = 20;
			verificata=true;
		} else {
			// With a null codiceKo, stato_finale stays -1, and the default case below throws
			// "ESITO DA PITAGORA ERRATO", which the generic catch logs and rethrows.
			if(pitagoraA375In.getCodiceKo() == null){
				log.write("9999", "ERRORE: Codice KO mancante");
			}else{
				if (pitagoraA375In.getCodiceKo().equals("A1")) {
					if(cvSpeciale){
						stato_finale = 20;
					}else{
						if (inBound && (richiestaRec.getFlagDichiarazione().equals(FLAG_DICH_UTENTE_TRUE))) {
							stato_finale = 20;
						}else{
							stato_finale = 21;
						}
					}
					
				} else {
					stato_finale = 8;
				}
			}
		}
			
		try {			
			switch (stato_finale) {				
				case 8:
					RequestManagerRec.avanzaStatoInRifiutataPitagora(richiestaRec,
							pitagoraA375In.getCodiceKo(), pitagoraA375In.getDescrizioneKo(),
							true, 8, log);
					break;
				case 20:
					// For double-donating processes, tipoProcesso "R" moves the request to waiting
					// for data verification; other types go to verified OK, with verificata forced
					// false when the request's verificataA375 is "0".
					if (ProcessMapper.isDoppioDonating(richiestaRec.getProcesso())) {
						if(pitagoraA375In.getTipoProcesso().equals("R")){
							RequestManagerRec.avanzaStatoInAttesaVerificaDati(richiestaRec,verificata, log);
						}
						else {
							if (richiestaRec.getVerificataA375() !=null && richiestaRec.getVerificataA375().equals("0")) {
								verificata = false;
							}
							RequestManagerRec.avanzaStatoInVerificataOK(richiestaRec,
									pitagoraA375In.getCodiceKo(), verificata,log);
						}
					} else {
						RequestManagerRec.avanzaStatoInVerificataOK(richiestaRec,
								pitagoraA375In.getCodiceKo(), verificata, log);
						// After the OK, processes that need A375 checks for additional numbers
						// continue: for source platform "B" the additional numbers are queued, and
						// the request waits for them only if at least one was sent. Otherwise, or
						// on other platforms, it goes straight to definitive OK.
						if (ProcessMapper.haVerificaA375aggiuntiviNoEx(richiestaRec.getProcesso())) {
							if (richiestaRec.getPiattaformaProvenienza().equals("B")) {
								if (gestisciAggRichiestaDaInviareAlWS(richiestaRec)) {
									RequestManagerRec.avanzaStatoInAttesaVerificaDNAgg(richiestaRec, log);
								}
								else {
									RequestManagerRec.avanzaStatoInVerificataOKDefinitivo(richiestaRec, log);
								}
							}
							else {
								RequestManagerRec.avanzaStatoInVerificataOKDefinitivo(richiestaRec, log);
							}
						}
					}
					break;
				case 21:
					RequestManagerRec.avanzaStatoInVerificataKO(richiestaRec,
							pitagoraA375In.getCodiceKo(), log);						
					break;				
				default:
					throw new Exception("ESITO DA PITAGORA ERRATO : "
							+ richiestaRec.getIdEsigenza());
				}
		} catch (StateTransitionNotPossibleException stnpEx) {
			log.write("0009", richiestaRec.getIdRichiesta().toString() 
					+ " DA STATO "
					+ StatoRichiestaRec.getStatoDescr(richiestaRec.getStato().intValue())
					+ " IN STATO "
					+ StatoRichiestaRec.getStatoDescr(stato_finale));
			scartaRichiesta(pitagoraA375In, "Transizione di stato impossibile");
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("9999",
					"EXCEPTION RILEVATA: " + ex.toString());
			throw ex;   
		}
	}
	

	/**
	 * Records the outcome for one additional number and, once no numbers remain pending, settles
	 * the whole request. Unlike the primary path, there is no ecommerce check here, so only the
	 * inbound column decides.
	 */
	private void avanzaStatoRichiestaDNAgg(GnpPitagoraA375In pitagoraA375In,GnpRichiesteRec richiestaRec, String canaleVendita) throws Exception{
		//recupero il canale vendita della richiesta
		boolean inBound = false;
		if (canaleVendita != null && canaleVendita.trim().length() > 0) {

			GnpAnagCanaleVenditaDAO canaleVenditaDAO = new GnpAnagCanaleVenditaDAO();

			GnpAnagCanaleVendita canaleVenditaRec = canaleVenditaDAO
					.findById(canaleVendita);
			
			if (canaleVenditaRec == null) {
				log.write("9999", "CANALE VENDITA NON TROVATO : "
						+ canaleVendita + " - VALE OUTBOUND");
			} else {
				inBound = canaleVenditaRec.getInbound().equals(CV_INBOUND);
			}
		} else {
			log.write("9999", "CANALE VENDITA VUOTO - VALE OUTBOUND");
		}
		//calcolo lo stato
		Long stato_finale = VALID_A375_AGG_DEF;
		
		// A null codiceKo leaves the value at 0, so the number stays pending after the merge and
		// the request cannot be settled by this outcome.
		if (pitagoraA375In.getStato().equals("0")) {
			stato_finale = VALID_A375_AGG_OK1;
		} else {
			if (pitagoraA375In.getCodiceKo() == null) {
				log.write("9999", "ERRORE: Codice KO mancante");
			} else {
				if (pitagoraA375In.getCodiceKo().equals("A1")) {
					if (inBound && richiestaRec.getFlagDichiarazione().equals(FLAG_DICH_UTENTE_TRUE)) {
						stato_finale = VALID_A375_AGG_OK2;
					}
					else {
						stato_finale = VALID_A375_AGG_KO3;
					}
				}
				else {
					stato_finale = VALID_A375_AGG_OK4;
				}
			}
		}
		
		//recupero il numero
		GnpNumAggiuntiveRecDAO numAggDAO = new GnpNumAggiuntiveRecDAO();
		List<Criterion> criterion = new ArrayList<Criterion>();
		// The additional number must exist exactly once for this request and line; zero or
		// duplicate rows throw.
		criterion.add(Restrictions.eq("idRichiesta", richiestaRec.getIdRichiesta()));
		criterion.add(Restrictions.eq("dn", pitagoraA375In.getIdLinea()));
		List listDNAgg = null;
		listDNAgg = numAggDAO.findByCriteria(criterion);
		
		if (listDNAgg.size()==0) {
			throw new Exception("NON PRESENTI SU "
					+ "TABELLA GNP_NUM_AGGIUNTIVE_REC ID_RICHIESTA : " + richiestaRec.getIdRichiesta() 
					+ " - DN: " + pitagoraA375In.getIdLinea());
		}		
		if (listDNAgg.size()>1) {
			throw new Exception("DUPLICATI SU "
					+ "TABELLA GNP_NUM_AGGIUNTIVE_REC ID_RICHIESTA : " + richiestaRec.getIdRichiesta() 
					+ " - DN: " + pitagoraA375In.getIdLinea());
		}
		
		GnpNumAggiuntiveRec numAgg = (GnpNumAggiuntiveRec) listDNAgg.get(0);
		// stato 0 means no verification was requested for this number, so the outcome is ignored
		// with a log entry.
		if (numAgg.getStato().intValue()==0) {
			log.write("9999", "ERRORE: GNP_NUM_AGGIUNTIVE_REC ID_RICHIESTA : " + richiestaRec.getIdRichiesta()
					+ " - DN: " + pitagoraA375In.getIdLinea()
					+ " ESITO non RICHIESTO");
			return;
		}
		// Only the first outcome per number is stored; a later one for a number that already has a
		// non-zero validatoA375 is logged and dropped.
		if (numAgg.getValidatoA375().intValue() != VALID_A375_AGG_DEF.intValue()) {
			log.write("9999", "ERRORE: GNP_NUM_AGGIUNTIVE_REC ID_RICHIESTA : " + richiestaRec.getIdRichiesta()
					+ " - DN: " + pitagoraA375In.getIdLinea()
					+ " ESISTE PRECEDENTE ESITO");
			return;
		}
		//aggiorno l'esito sui numeri agg
		Date adesso = new Date();
		// The receive time and outcome are merged before the count below, so this number no longer
		// counts as pending.
		numAgg.setDataRicezioneA375(adesso);
		numAgg.setValidatoA375(stato_finale);
		numAggDAO.merge(numAgg);
		//controllo se ce ne sono ancora in attesa
		criterion = new ArrayList<Criterion>();
		// Pending means stato 1 with validatoA375 still 0. Example: with three numbers in stato 1,
		// the first two outcomes find pending rows and stop here; the third finds none and settles
		// the request.
		criterion.add(Restrictions.eq("idRichiesta", richiestaRec.getIdRichiesta()));
		criterion.add(Restrictions.eq("stato", new Long(1)));
		criterion.add(Restrictions.eq("validatoA375", VALID_A375_AGG_DEF));
		List listDNAggDaVer = null;
		listDNAggDaVer = numAggDAO.findByCriteria(criterion);
		if (listDNAggDaVer.size() == 0) {
			//1)se si trovano anche degli stati "4" devo fare la notificaAgg di 
			//tutti quelli in stato "4" al CRM
			//2)con stati "3" passo alla 
			//verificata ko
			//3)altrimenti passo alla verificata ok definitiva
			
			criterion = new ArrayList<Criterion>();
			criterion.add(Restrictions.eq("idRichiesta", richiestaRec.getIdRichiesta()));
			criterion.add(Restrictions.eq("validatoA375", VALID_A375_AGG_KO3));
			List listDNAggDaKO = numAggDAO.findByCriteria(criterion);
			// Any number with value 3 makes the whole request verified KO, using the KO code of
			// the outcome that arrived last; with none, the request becomes definitive OK and the
			// CRM is told about each number with value 4.
			if (listDNAggDaKO.size() == 0) {
				//3)
				RequestManagerRec.avanzaStatoInVerificataOKDefinitivo(richiestaRec, log);
				//1)
				criterion = new ArrayList<Criterion>();
				criterion.add(Restrictions.eq("idRichiesta", richiestaRec.getIdRichiesta()));
				criterion.add(Restrictions.eq("validatoA375", VALID_A375_AGG_OK4));
				List listDNAggKO4 = numAggDAO.findByCriteria(criterion);
				SistemaCrmIF crmController;
				for (int i = 0; i < listDNAggKO4.size(); i++) {
					// The CRM controller is chosen from the request's source platform for each
					// number; the state has already changed before these calls, so a failing
					// notification throws after the transition.
					crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
					crmController.notificaCRMAgg(richiestaRec, (GnpNumAggiuntiveRec)listDNAggKO4.get(i));
				}
			}
			else {
				//2)
				RequestManagerRec.avanzaStatoInVerificataKO(richiestaRec, pitagoraA375In.getCodiceKo(), log);
			}
		}
	}
	
	/**
	 * Marks the request as waiting for verification and then calls the web service synchronously
	 * with the Out row's data. The lookup uses the same idEsigenza rule as the In path.
	 */
	private void avanzaStatoRichiesta(GnpPitagoraA375Out pitagoraA375Out) throws Exception {

		String idEsigenza = pitagoraA375Out.getCodiceOrdine();
		List listRichiestaRec = null;
		List<Criterion> criterion = new ArrayList<Criterion>();
        criterion.add(Restrictions.eq("idEsigenza", pitagoraA375Out.getCodiceOrdine()));
		listRichiestaRec = richiesteDAO.findByCriteria(criterion);
						
		if (listRichiestaRec.size() > 1) {
			throw new Exception("RICHIESTE DUPLICATE PRESENTI SULLA "
					+ "TABELLA GNP_RICHIESTE_REC ID_ESIGENZA : " + idEsigenza);
		} else {
			if (listRichiestaRec.size() == 1) {
				GnpRichiesteRec richiestaRec = (GnpRichiesteRec) listRichiestaRec.get(0);
			
				// For double-donating processes only tipoProcesso "R" changes state, to waiting
				// for the voice check; other types leave the state as it is but still reach the
				// web-service call below.
				if (ProcessMapper.isDoppioDonating(richiestaRec.getProcesso())) {
					if(pitagoraA375Out.getTipoProcesso().equals("R")){
						RequestManagerRec.avanzaStatoInAttesaVerificaFonia(richiestaRec, log);																
					}
									
				}else{
					 RequestManagerRec.avanzaStatoInAttesaVerifica(richiestaRec, 
					    													 richiestaRec.getIdRichiesta().intValue(), 
					    													 log);
				}
				
			}	else {
				System.out.println("E UNA RICHIESTA A375NPg35");
				// With no idEsigenza match, the row is taken as an A375NPg35 request; its id comes
				// from the Out row's own idRichiesta, and no match throws.
				Long idRichiesta = pitagoraA375Out.getIdRichiesta();
				List listRichiestaA375Npg35 = null;
				List<Criterion> criterionA375Npg35 = new ArrayList<Criterion>();
				
		        System.out.println("GnpRichiesteA375Npg35DAO.HIB_PROP_IDRICHIESTA" + "idRichiesta");
		        System.out.println("idRichiesta" + idRichiesta);
		        criterionA375Npg35.add(Restrictions.eq("idRichiesta", idRichiesta));
		        listRichiestaA375Npg35 = richiesteA375Npg35DAO.findByCriteria(criterionA375Npg35);
				
				if(listRichiestaA375Npg35.size()==0){
					 				throw new Exception("NESSUNA RICHIESTA PRESENTE :"+idRichiesta);
    			}
				GnpRichiesteA375Npg35 richiestaA375Npg35 = 
					(GnpRichiesteA375Npg35) listRichiestaA375Npg35.get(0);
				
				// If two or more rows match, only the first one is advanced.
				RequestManagerA375NPg35.avanzaStatoInAttesaVerifica(richiestaA375Npg35, log);
			}
			// Runs for every path that did not throw, after the state change, so a failing call
			// throws after the state has already moved.
			callPitagoraClientWS(pitagoraA375Out);
		}
	}
	
	/**
	 * Sends one additional-number check. The main request must exist: a duplicate idEsigenza
	 * throws, and with no match get(0) throws IndexOutOfBoundsException.
	 */
	private void inviaRichiestaAgg(GnpPitagoraA375Out pitagoraA375Out) throws Exception {
		log.debug(">>inviaRichiestaAgg");
		String idEsigenza = pitagoraA375Out.getCodiceOrdine();
		List listRichiestaRec = null;
		List<Criterion> criterion = new ArrayList<Criterion>();
        criterion.add(Restrictions.eq("idEsigenza", pitagoraA375Out.getCodiceOrdine()));
		
        listRichiestaRec = richiesteDAO.findByCriteria(criterion);
		if (listRichiestaRec.size() > 1) {
			throw new Exception("RICHIESTE DUPLICATE PRESENTI SULLA "
					+ "TABELLA GNP_RICHIESTE_REC ID_ESIGENZA : " + idEsigenza);
		}
		
		GnpRichiesteRec richiestaRec = (GnpRichiesteRec) listRichiestaRec.get(0);
		
		//recupero il numero
		GnpNumAggiuntiveRecDAO numAggDAO = new GnpNumAggiuntiveRecDAO();
		criterion = new ArrayList<Criterion>();
		criterion.add(Restrictions.eq("idRichiesta", richiestaRec.getIdRichiesta()));
		// The number is matched on both request id and line, and must exist exactly once.
		criterion.add(Restrictions.eq("dn", pitagoraA375Out.getIdLinea()));
		List listDNAgg = null;
		listDNAgg = numAggDAO.findByCriteria(criterion);
		
		if (listDNAgg.size()==0) {
			throw new Exception("NON PRESENTI SU "
					+ "TABELLA GNP_NUM_AGGIUNTIVE_REC ID_RICHIESTA : " + richiestaRec.getIdRichiesta() 
					+ " - DN: " + pitagoraA375Out.getIdLinea());
		}		
		if (listDNAgg.size()>1) {
			throw new Exception("DUPLICATI SU "
					+ "TABELLA GNP_NUM_AGGIUNTIVE_REC ID_RICHIESTA : " + richiestaRec.getIdRichiesta() 
					+ " - DN: " + pitagoraA375Out.getIdLinea());
		}
		
		GnpNumAggiuntiveRec numAgg = (GnpNumAggiuntiveRec) listDNAgg.get(0);
		
		//ok, invio
		Date adesso = new Date();
		// Only the request time is stamped here; the outcome and its receive time are written
		// later by avanzaStatoRichiestaDNAgg.
		numAgg.setDataRichiestaA375(adesso);
		numAggDAO.merge(numAgg);

		callPitagoraClientWS(pitagoraA375Out);
		log.debug("<<inviaRichiestaAgg");
	}

	
	

	// -------------------------------------------------
	// Inizio gestione verifiche numerazione WS sincrono
	// -------------------------------------------------
	private void callPitagoraClientWS(GnpPitagoraA375Out pitagoraOut) throws Exception,ServiceException {


		// The endpoint comes from configuration at every call, so a change takes effect without a
		// restart; a null URL stops before any SOAP work.
		String servUrl = Resources.getPITAGORA_WS_A375_URL();

		if (servUrl == null) {
			throw new Exception("Definire la URL del servizio");

		}
		
		//Preparazione richiesta SOAP
        VerificaNumerazioni richValidazioneService = new VerificaNumerazioni_Impl();
       
        // The generated JAX-RPC port is cast to its stub so the configured URL can replace the
        // endpoint given in the service description.
        VerificaNumerazioniPortType servizio = richValidazioneService.getVerificaNumerazioniSOAP11Port_Http();
        
        //Scrittura dell'url
        ((VerificaNumerazioniPortType_Stub) servizio)._setProperty(
                javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, servUrl );
        
        // Richiamo il webservice
        StructResult r = servizio.wS_Richiesta_Verifica(pitagoraOut.getTipoComunicazione(),
        												pitagoraOut.getCodiceOrdine(),
														pitagoraOut.getTipoProcesso(),
														pitagoraOut.getTipoAtterraggio(),
														pitagoraOut.getIdLinea(),
														pitagoraOut.getCor(),
														DateUtils.toString(pitagoraOut.getDataCheck(), "yyyyMMdd"));

        
        // Every reply is stored as one acknowledgement row linked to the Out row through
        // uniqueIdOut; fields the service returned as null are left unset.
        GnpPitagoraA375AckOutDAO ackOutDAO = new GnpPitagoraA375AckOutDAO();
        GnpPitagoraA375AckOut ackOut = new GnpPitagoraA375AckOut();
        
        if (r.getCodiceErrore() != null) {
        	ackOut.setCodiceErrore(r.getCodiceErrore());
        }
        if (r.getDescErrore() != null) {
        	ackOut.setDescErrore(r.getDescErrore());
        }
        if (r.getStatoRichiesta() != null) {
        	// The Integer status from the reply is widened to Long to fit the entity.
        	ackOut.setStatoRichiesta(new Long(r.getStatoRichiesta().intValue()));
        }
        ackOut.setUniqueIdOut(pitagoraOut.getUniqueId());
        ackOutDAO.save(ackOut);
	}
	
	/**
	 * Sends a single request with no explicit process type and the request's own COR.
	 */
	public void gestisciRichiestaDaInviareAlWS(GnpRichiesteRec richiestaRec) throws Exception {
		gestisciRichiestaDaInviareAlWS(richiestaRec, null, richiestaRec.getCor());
	}	
	
	/**
	 * Builds the Out row from the request, saves it to obtain its unique id, and only then queues
	 * a type 2 message carrying that id, so the handler can reload the row.
	 */
	public void gestisciRichiestaDaInviareAlWS(GnpRichiesteRec richiestaRec, String tipoProcesso, String cor) throws Exception {
		
		//creazione del messaggio verso Pitagora
		WSPitagoraFormatControllerOut formatControllerOut = new WSPitagoraFormatControllerOut();
    	GnpPitagoraA375Out pitagoraA375Out = null;
    	NotificationMessage messaggioOut = null;
    	
		pitagoraA375Out = formatControllerOut.createPitagoraA375Out(richiestaRec, tipoProcesso, cor);
		pitagoraA375OutDAO.save(pitagoraA375Out);
        Long uniqueId = pitagoraA375Out.getUniqueId();
        // If the save leaves no unique id, nothing is queued and the Out row stays without a
        // message.
        if (uniqueId != null) {
        	messaggioOut = creaNotificationMessageWSPitagoraA375Out(uniqueId, pitagoraA375Out.getTipoProcesso());
        }
        if (messaggioOut != null) {
        	inserisciMessaggioInCoda(messaggioOut);
        }

	}
	
	/**
	 * Same save-then-queue pattern for A375NPg35 requests, using the format controller's overload
	 * for that entity; the message is type 2, so it comes back through processaOutbound.
	 */
	public void gestisciNPg35DaInviareAlWS(GnpRichiesteA375Npg35 gestioneRecA375Npg35) throws Exception {
		log.write("9999", "2010X1: WSPitagoraController.gestisciNPg35DaInviareAlWS() INIZIO ID RICHIESTA = "+gestioneRecA375Npg35.getIdRichiesta());	
		
		//creazione del messaggio verso Pitagora
		WSPitagoraFormatControllerOut formatControllerOut = new WSPitagoraFormatControllerOut();
    	GnpPitagoraA375Out pitagoraA375Out = null;
    	NotificationMessage messaggioOut = null;

		pitagoraA375Out = formatControllerOut.createPitagoraA375Out(gestioneRecA375Npg35);
		pitagoraA375OutDAO.save(pitagoraA375Out);

        Long uniqueId = pitagoraA375Out.getUniqueId();
        
        if (uniqueId != null) {
        	messaggioOut = creaNotificationMessageWSPitagoraA375Out(uniqueId, pitagoraA375Out.getTipoProcesso());
        }
        if (messaggioOut != null) {
        	inserisciMessaggioInCoda(messaggioOut);
        }


        log.write("9999", "2010X1: WSPitagoraController.gestisciNPg35DaInviareAlWS() FINE ID RICHIESTA = "+gestioneRecA375Npg35.getIdRichiesta());
        
        
	}
	
	/**
	 * Queues one type 3 message for each additional number in stato 1 and returns whether there
	 * was at least one. Example: numbers in states 1, 0 and 1 give two Out rows, two messages and
	 * true.
	 */
	public boolean gestisciAggRichiestaDaInviareAlWS(GnpRichiesteRec richiestaRec) throws Exception {
		//creazione del messaggio verso Pitagora
		WSPitagoraFormatControllerOut formatControllerOut = new WSPitagoraFormatControllerOut();
    	GnpPitagoraA375Out pitagoraA375Out = null;
    	NotificationMessage messaggioOut = null;
    	boolean esistonoAggConVerifica = false;
    	
    	GnpNumAggiuntiveRecDAO numAggDAO = new GnpNumAggiuntiveRecDAO();
		List aggList = numAggDAO.findByProperty("idRichiesta",richiestaRec.getIdRichiesta());
		
		for (int i=0; i<aggList.size(); i++) {
			if (((GnpNumAggiuntiveRec)aggList.get(i)).getStato().longValue() == 1L) {
				esistonoAggConVerifica = true;
				// The additional row reuses the request's COR with no process type, while the line
				// is the additional number's dn.
				pitagoraA375Out = formatControllerOut.createPitagoraA375OutAgg(richiestaRec, null, richiestaRec.getCor(), ((GnpNumAggiuntiveRec)aggList.get(i)).getDn());
				pitagoraA375OutDAO.save(pitagoraA375Out);
		        Long uniqueId = pitagoraA375Out.getUniqueId();
		        if (uniqueId != null) {
		        	messaggioOut = creaNotificationMessageWSPitagoraA375AggOut(uniqueId, pitagoraA375Out.getTipoProcesso());
		        }
		        if (messaggioOut != null) {
		        	inserisciMessaggioInCoda(messaggioOut);
		        }
			}
		}
		return esistonoAggConVerifica;
	}
	
	/**
	 * Sends every request that shares the codCorrelazione when forced or when
	 * isUltimaRichiestaDelMultilinea reports the group complete; otherwise it does nothing.
	 */
	public void gestisciMultiLineaDaInviareAlWS(GnpRichiesteRec richiestaRec, boolean forzaInvio) throws Exception {
			
		if (forzaInvio || isUltimaRichiestaDelMultilinea(richiestaRec)) {
		
			List recList =  richiesteDAO.findByProperty(
					"codCorrelazione",
					richiestaRec.getCodCorrelazione());				
			Iterator i = recList.iterator();
			while (i.hasNext()) {
				GnpRichiesteRec richiestaCorrente = (GnpRichiesteRec) i.next();
				gestisciRichiestaDaInviareAlWS(richiestaCorrente);
			}
		}

	}

	/**
	 * Receives an outcome from the web service. A validation failure writes a discard row, commits
	 * it and rethrows; a valid outcome becomes an In row with daScodare "1" and a type 1
	 * notification, both committed together.
	 */
	public void acquisisciEsito(EsitoValidazione esito) throws Exception {
		UserTransaction utx =null;
		try {
			utx = UserTransactionUtility.beginUserTransaction();
		} catch (Exception e) {
			log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
			e.printStackTrace();
			throw e;
		}
		
		// Failing to open the transaction is rethrown before any data is touched.
		try {
			WSPitagoraFormatControllerIn controller = new WSPitagoraFormatControllerIn();
			controller.checkData(esito);
		} catch (Exception ex) {
			log.write("9999",
					"EXCEPTION RILEVATA: " + ex.toString()
							+ " - scartaRichiesta...");
			scartaRichiesta(esito, ex.getMessage());
			// The commit here is needed for the discard row to persist even though the caller
			// still gets the validation exception.
			UserTransactionUtility.endUserTransaction(utx, true);
			throw ex;
		}
		
		try {
			GnpPitagoraA375In recIn = new GnpPitagoraA375In();
	
			recIn.setCodiceOrdine(esito.getCodiceOrdine());
			// Optional fields are copied only when present, so entity defaults stay in place for
			// absent values.
			if (esito.getCodiceRisorsa() != null) {
				recIn.setCor(esito.getCodiceRisorsa());
			}
			recIn.setIdLinea(esito.getIdLinea());
			if (esito.getTipoAtterraggio() != null) {
				recIn.setTipoAtterraggio(esito.getTipoAtterraggio());
			}
			recIn.setTipoComunicazione(esito.getTipoComunicazione());
			recIn.setTipoProcesso(esito.getTipoProcesso());
			if (esito.getDataCheck() != null) {
				recIn.setDataCheck(esito.getDataCheck());
			}
			recIn.setStato(esito.getStatoRichiesta());
			if (esito.getCodiceKO() != null) {
				recIn.setCodiceKo(esito.getCodiceKO());
			}
			if (esito.getDescrizioneKO() != null) {
				recIn.setDescrizioneKo(esito.getDescrizioneKO());
			}
	
			recIn.setDaScodare(WSPitagoraController.DA_SCODARE);
			
			pitagoraA375InDAO.save(recIn);

			// The message is built after the save, because it must carry the generated unique id;
			// it goes through inserisciNotificaInCoda, not inserisciMessaggioInCoda like the
			// outbound paths.
			NotificationMessage msg = creaNotificationMessageWSPitagoraA375In(
					recIn.getUniqueId(), esito.getTipoProcesso());
			inserisciNotificaInCoda(msg);
			
			log.write("9999","INSERITO IN CODA L'ESITO PER L'ESIGENZA: " + esito.getCodiceOrdine());		
			UserTransactionUtility.endUserTransaction(utx, true);
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("9999",
					"EXCEPTION RILEVATA: " + ex.toString());
			// A failing rollback is only logged, so the caller still gets the original exception.
			try {
				UserTransactionUtility.endUserTransaction(utx, false);
			} catch (Exception e) {
				log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
				e.printStackTrace();
			}			
			throw ex;
		}
		

	}
	
	/**
	 * Type 1 matches processaAcquisizione in handleMessage; the process type travels with the
	 * message.
	 */
	protected NotificationMessage creaNotificationMessageWSPitagoraA375In(
			Long uniqueId, String tipoProcesso) {
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio
		.setNotificationType(1);
		messaggio.setProcessType(tipoProcesso);
		messaggio.setSystemProvider(11);
		return messaggio;
	}
	
	/**
	 * Type 2 matches processaOutbound.
	 */
	protected NotificationMessage creaNotificationMessageWSPitagoraA375Out(
			Long uniqueId, String tipoProcesso) {
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(2);
		messaggio.setProcessType(tipoProcesso);
		messaggio.setSystemProvider(11);
		return messaggio;
	}
	
	/**
	 * Type 3 matches processaOutboundAgg.
	 */
	protected NotificationMessage creaNotificationMessageWSPitagoraA375AggOut(
			Long uniqueId, String tipoProcesso) {
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(3);
		messaggio.setProcessType(tipoProcesso);
		messaggio.setSystemProvider(11);
		return messaggio;
	}
	
	protected String getSystemProviderDesc() {		
		return "WS_PITAGORA";
	}
	
	/**
	 * Queues through the MessageHandler singleton.
	 */
	protected void inserisciMessaggioInCoda(NotificationMessage messaggio) throws Exception {	
		MessageHandler messageH = null;  		
		messageH = MessageHandler.getInstance();
		messageH.insertQueue(messaggio);
	}
	

	/**
	 * A group is complete when acquired plus discarded equals the total. Example: total 4,
	 * acquired 3, discarded 1 gives 4 == 4, so it is complete; with 2 and 1 it is not.
	 */
	private boolean isUltimaRichiestaDelMultilinea(GnpRichiesteRec richiesta) {
		// La richiesta corrente e' inclusa nel conteggio dopo l'avvenuto
		// aggiornamento dello stato
		// e quindi del numero di richieste acquisite/scartate
		GnpMlineaMsedeDAO mLineaDao = new GnpMlineaMsedeDAO();

		GnpMlineaMsede mLineaInstance = mLineaDao
				.findById(richiesta.getCodCorrelazione());

		int numeroTotaleRichieste = mLineaInstance.getNumTotRichieste()
				.intValue();
		int richiesteScartate = mLineaInstance.getScartate().intValue();
		int richiesteAcquisite = mLineaInstance.getAcquisite().intValue();
		int totaleRichiesteProcessate = richiesteAcquisite + richiesteScartate;

		if (numeroTotaleRichieste == totaleRichiesteProcessate) {
			return true;
		} else {
			return false;
		}

	}
	
	/**
	 * Saves a discard row built from the rejected web-service outcome together with the reason.
	 * Errors while saving are logged and swallowed, so the caller's own exception handling is not
	 * disturbed.
	 */
	private void scartaRichiesta(EsitoValidazione esito, String causaleScarto) {
		try {
			GnpPitagoraA375ScartiInDAO scartiDAO = 
				new GnpPitagoraA375ScartiInDAO();
			GnpPitagoraA375ScartiIn scarto = new GnpPitagoraA375ScartiIn();
			
			scarto.setCodiceKo(esito.getCodiceKO());
			scarto.setCodiceOrdine(esito.getCodiceOrdine());
			scarto.setCor(esito.getCodiceRisorsa());
			scarto.setDescrizioneKo(esito.getDescrizioneKO());
			scarto.setIdLinea(esito.getIdLinea());
			scarto.setDataCheck(esito.getDataCheck());
			scarto.setStato(esito.getStatoRichiesta());
			scarto.setTipoAtterraggio(esito.getTipoAtterraggio());
			scarto.setTipoComunicazione(esito.getTipoComunicazione());
			scarto.setTipoProcesso(esito.getTipoProcesso());
			scarto.setCausaleScarto(causaleScarto);
			scartiDAO.save(scarto);
						
		} catch (Exception ex) {
			log.write("9999",
					"EXCEPTION RILEVATA: " + ex.toString());
			ex.printStackTrace();
		}
	}
	
	/**
	 * Same discard record, but built from an already stored In row when the request state refuses
	 * the outcome; save errors are swallowed here as well.
	 */
	private void scartaRichiesta(GnpPitagoraA375In richIn, String causaleScarto) {
		try {
			GnpPitagoraA375ScartiInDAO scartiDAO = 
				new GnpPitagoraA375ScartiInDAO();
			GnpPitagoraA375ScartiIn scarto = new GnpPitagoraA375ScartiIn();
			
			scarto.setCodiceKo(richIn.getCodiceKo());
			scarto.setCodiceOrdine(richIn.getCodiceOrdine());
			scarto.setCor(richIn.getCor());
			scarto.setDescrizioneKo(richIn.getDescrizioneKo());
			scarto.setIdLinea(richIn.getIdLinea());
			scarto.setDataCheck(richIn.getDataCheck());
			scarto.setStato(richIn.getStato());
			scarto.setTipoAtterraggio(richIn.getTipoAtterraggio());
			scarto.setTipoComunicazione(richIn.getTipoComunicazione());
			scarto.setTipoProcesso(richIn.getTipoProcesso());
			scarto.setCausaleScarto(causaleScarto);
			scartiDAO.save(scarto);
						
		} catch (Exception ex) {
			log.write("9999",
					"EXCEPTION RILEVATA: " + ex.toString());
			ex.printStackTrace();
		}
	}
	
	
	// ----------------------------------------------------
	// Inizio acquisizione verifica numerazione da donator
	// ----------------------------------------------------

	public void acquisisciVerificaNumerazione(VerificaNumerazione verNum) throws Exception {
		
		UserTransaction utx =null;
		try {
			// Mirrors acquisisciEsito for donor verification requests: a validation failure saves
			// a discard row, commits and rethrows; a valid request is saved with daScodare 1 and
			// announced as type 5.
			utx = UserTransactionUtility.beginUserTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999","EXCEPTION RILEVATA: " + e.toString());
			throw e;
		}
		
        try {
            WSPitagoraFormatControllerIn controller = new WSPitagoraFormatControllerIn();
            controller.checkVerificaNum(verNum);
        } catch (Exception ex) {
        	log.write("9999", "EXCEPTION RILEVATA: " + ex.toString() + " - scartaRichiestaVerNum...");
            // scartaRichiestaVerNum rethrows save errors, so if the discard cannot be written, the
            // commit on the next line is skipped and that error replaces the validation error.
            scartaRichiestaVerNum(verNum, ex.getMessage());
            UserTransactionUtility.endUserTransaction(utx, true);
            throw ex;
        } 

        //se il check data ha avuto successo si salva e si notifica
		try {
			GnpPitagoraDonorIn recIn = new GnpPitagoraDonorIn();
			recIn.setCodiceOrdine(verNum.getCodiceOrdine());
			// The donor In table stores the flag as a Long, so the String constant is converted.
			recIn.setDaScodare(Long.valueOf(WSPitagoraController.DA_SCODARE));
			recIn.setIdLinea(verNum.getIdLinea());
			recIn.setTipoComunicazione(verNum.getTipo_Comunicazione());			
			pitagoraDonorInDAO.save(recIn);
			
			NotificationMessage msg = creaNotificationMessageDonor(recIn.getUniqueId(),5);
			inserisciNotificaInCoda(msg);
			
			log.write("9999","INSERITA IN CODA LA VERIFICA NUMERICA " + verNum.getCodiceOrdine());	
			UserTransactionUtility.endUserTransaction(utx, true);
		} catch (Exception ex) {
			log.write("9999","EXCEPTION RILEVATA: " + ex.toString());
			ex.printStackTrace();
			try {
				UserTransactionUtility.endUserTransaction(utx, false);
			} catch (Exception e) {
				log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
				e.printStackTrace();
			}						
			throw ex;
		}		        
	}
	
	//Logga su database 
	private void scartaRichiestaVerNum(VerificaNumerazione verNum,String causaleScarto) throws Exception {
		// Writes a donor discard row with the reason; unlike the A375 discard methods it rethrows
		// any error after logging.
		try{
			GnpPitagoraScartiDonorIn scarto = new GnpPitagoraScartiDonorIn();
			GnpPitagoraScartiDonorInDAO scartiDAO = new GnpPitagoraScartiDonorInDAO(); 
			scarto.setCausaleScarto(causaleScarto);
			scarto.setCodiceOrdine(verNum.getCodiceOrdine());
			scarto.setIdLinea(verNum.getIdLinea());
			scarto.setTipoComunicazione(verNum.getTipo_Comunicazione());
			scartiDAO.save(scarto);
		}catch (Exception ex) {
			log.write("9999","EXCEPTION RILEVATA: " + ex.toString());
			ex.printStackTrace();
			throw ex;
		}
	}
	
	//Tipo notifica =5(in) o =6(out)
	protected NotificationMessage creaNotificationMessageDonor(Long uniqueId,int notificationType) {
		// Used for types 5 and 6; unlike the A375 builders, no process type is set.
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(notificationType);
		messaggio.setSystemProvider(11);
		return messaggio;
	}
	
	
	//Operazioni fase 1
	private void elaboraPitagoraDonorIn(NotificationMessage messaggio) throws Exception{
		// Phase one of a donor request. Unlike the A375 handlers, the flag is cleared only after
		// verificaValiditaSessione succeeds, so a failure leaves it at 1 for a retry, and any
		// value other than 0 or 1, including 3, throws.
		log.write("9999","PROCESSO PITAGORA - verificaValiditaSessione inizio elaborazione");
		GnpPitagoraDonorIn pitagoraDonorIn = pitagoraDonorInDAO.findById(new Long(((UniqueIdNotificationMessage)messaggio).getUnique_id().longValue()));
		int daScodare = pitagoraDonorIn.getDaScodare().intValue();
	    switch(daScodare) {
			case 0:
				log.write("9999", "RICHIESTA GIA' SCODATA"
							+ " :[" + pitagoraDonorIn.getUniqueId().toString() + "]");
				break;
			case 1:
				verificaValiditaSessione(pitagoraDonorIn);
				pitagoraDonorIn.setDaScodare(Long.valueOf(WSPitagoraController.NON_DA_SCODARE));
				pitagoraDonorInDAO.merge(pitagoraDonorIn);
				break;				
			default:
			    log.write("9999", "PARAMETRO DA_SCODARE SCONOSCIUTO "+daScodare+" RICHIESTA UNIQUE_ID  "
			    		+ pitagoraDonorIn.getUniqueId().toString());
				throw new Exception("da_inviare inconsistente per la richiesta pitagora donor in con unique_id:["
									+ pitagoraDonorIn.getUniqueId().toString() + "] ");
	    }
	    
	    
				
	}
	
	/**
	 * Builds the reply: one DonorOut header, then one line for each matching donor request, and
	 * queues a type 6 message so phase two can send it.
	 */
	private void verificaValiditaSessione(GnpPitagoraDonorIn pitagoraDonorIn) throws Exception{
		String numero_telefonico= new String();

		try {
			numero_telefonico = pitagoraDonorIn.getIdLinea();
			//Popolo GNP_PITAGORA_DONOR_OUT
			List richDonor = richiesteDonorDAO.getRichiesteDonorPerNumeroTelefono(numero_telefonico);
			
			//prima inserisco su GnpPitagoraDonorOut
			Long uniqueIdPitagoraDonorOut = inserisciGnpPitagoraDonorOut(pitagoraDonorIn);
			
			// With no donor requests for the number, lines come from the multi-line or RID
			// fallback instead.
			if(richDonor==null || richDonor.size()==0){
				//In caso di "listedidonor" vuoto e dn multilinea, viene inserito un esito fittizio
				inseriscoRecordGnpPitagoraDonorLineeOutNoRichiesta(uniqueIdPitagoraDonorOut,pitagoraDonorIn.getCodiceOrdine(),numero_telefonico);
			}else{
				//Allora inserisco su GNP_PITAGORA_DONOR_LINEE_OUT
				for(int i=0;i< richDonor.size() ;i++){
					GnpRichiesteDonor richiesteDonor = (GnpRichiesteDonor)richDonor.get(i);
					inseriscoRecordGnpPitagoraDonorLineeOut(richiesteDonor,uniqueIdPitagoraDonorOut,pitagoraDonorIn.getCodiceOrdine());
					// The break runs after the line for index 50 is saved, so at most 51 lines are
					// written.
					if(i==50)
						break;
				}
			}
			
			
			
			//Rimando la notifica a GNP
			NotificationMessage message = creaNotificationMessageDonor(
					uniqueIdPitagoraDonorOut,6);
			inserisciNotificaInCoda(message);
			
			log.write("9999","INSERITO SULLA CODA MESSAGEQUEUEPITAGORAOUT:"+uniqueIdPitagoraDonorOut);	
	
		}catch (Exception ex) {
			log.write("9999","EXCEPTION RILEVATA: " + ex.toString());
			ex.printStackTrace();
			throw ex;
		}	
	}
	
	/**
	 * Copies the request fields into a new header marked to be dequeued and returns its generated
	 * id as a primitive long, which the caller boxes again.
	 */
	private long inserisciGnpPitagoraDonorOut(GnpPitagoraDonorIn pitagoraDonorIn) throws Exception{
		log.write("9999","Inserimento su GNP_PITAGORA_DONOR_OUT");
		
		GnpPitagoraDonorOut pitagoraDonorOut = new GnpPitagoraDonorOut();
		pitagoraDonorOut.setTipoComunicazione(pitagoraDonorIn.getTipoComunicazione());
		pitagoraDonorOut.setCodiceOrdine(pitagoraDonorIn.getCodiceOrdine());
		pitagoraDonorOut.setIdLinea(pitagoraDonorIn.getIdLinea());
		pitagoraDonorOut.setDaScodare(DA_SCODARE);
	
		pitagoraDonorOutDAO.save(pitagoraDonorOut);

		return pitagoraDonorOut.getUniqueId().longValue();
	}
	
	/**
	 * Maps a donor request to a reply line: esito "2" for final state 7, "1" for any other final
	 * state, "0" when the state is not final. codiceOrdine is not used.
	 */
	private void inseriscoRecordGnpPitagoraDonorLineeOut(GnpRichiesteDonor richiesteDonor,Long uniqueIdOut, String codiceOrdine )throws Exception{
		log.write("9999","Inserimento su GNP_PITAGORA_DONOR_LINEE_OUT");
		
		GnpPitagoraDonorLineeOut pitagoraDonorLineeOut = new GnpPitagoraDonorLineeOut();
		pitagoraDonorLineeOut.setUniqueIdOut(uniqueIdOut);
		pitagoraDonorLineeOut.setCodOlo(richiesteDonor.getCowRecipient());
		pitagoraDonorLineeOut.setDataPic(richiesteDonor.getDataPresaincarico());
		
		if(StatoRichiestaDon.isStatoFinale(richiesteDonor.getStato())){	
			if (richiesteDonor.getStato().intValue() == 7) {
				pitagoraDonorLineeOut.setEsito("2");
			}
			else {
				pitagoraDonorLineeOut.setEsito("1");
			}
		}else{
			pitagoraDonorLineeOut.setEsito("0");
		}
		pitagoraDonorLineeOutDAO.save(pitagoraDonorLineeOut);
	}
	
	/**
	 * Fallback when no donor request matches the number: a multi-line number gets one placeholder
	 * line, and any other number is resolved through the RID check into the donor requests for the
	 * returned TI_OU_NUM.
	 */
	private void inseriscoRecordGnpPitagoraDonorLineeOutNoRichiesta(Long uniqueIdOut, String codiceOrdine,String dn)throws Exception{
		log.write("9999","inseriscoRecordGnpPitagoraDonorLineeOutNoRichiesta() inizio...");
		
		UtilityDao utilityDao = new UtilityDao();
		if(utilityDao.isDnMultilinea(dn)){
			GnpPitagoraDonorLineeOut pitagoraDonorLineeOut = new GnpPitagoraDonorLineeOut();
			pitagoraDonorLineeOut.setUniqueIdOut(uniqueIdOut);
			pitagoraDonorLineeOut.setCodOlo("PPI");
			long dataMilli = System.currentTimeMillis();
			// 1000*60*60*24 is 86,400,000 ms, which fits in an int, so the pick-up date is exactly
			// 24 hours before now.
			Date dataIeri = new Date(dataMilli-(1000*60*60*24));
			pitagoraDonorLineeOut.setDataPic(dataIeri);
			pitagoraDonorLineeOut.setEsito("0");
			pitagoraDonorLineeOutDAO.save(pitagoraDonorLineeOut);
			log.write("9999","DN Multilinea: "+dn+" - inserito esito fittizio PPI");
		}else{
			//chiamata alla verifica RID
			log.write("9999", "DN NON Multilinea: "+dn+" - chiamo servizio rid..");
			// A null result means the RID check gave no usable TI_OU_NUM; the header then has no
			// lines at all.
			String tiOuNumRid = checkMultilineaVerificaRid(dn);
			
			if (tiOuNumRid != null) {
				List richDonor = richiesteDonorDAO.getRichiesteDonorPerTiOuNum(tiOuNumRid);
				log.write("9999", "RU_144 : trovate " + richDonor.size() + "occorrenze per " + tiOuNumRid);
				
				for (int i = 0; i < richDonor.size(); i++) {
					GnpRichiesteDonor richiesteDonor = (GnpRichiesteDonor) richDonor.get(i);
					inseriscoRecordGnpPitagoraDonorLineeOut(richiesteDonor, uniqueIdOut, codiceOrdine);
					//limite di linee associate ad un RID
					if(i==50){
						break;
					}
				}
			}
		}
	
		log.write("9999","inseriscoRecordGnpPitagoraDonorLineeOutNoRichiesta() fine...");
	}
	
	//chiamo verificaRid sui tiinum tiounum
	private String checkMultilineaVerificaRid(Long idRichiesta, String dn) throws Exception {
		// Runs a synchronous RID check through InfobusHandler and stores one audit row per call.
		// It returns TI_OU_NUM only for an OK reply that carries one; every other outcome returns
		// null with a reason in causaleScarto.
		String retCode = null;
		// Building the request and the call itself sit outside the try, so their exceptions
		// propagate; only parsing and the checks below are caught.
		String tracciato = new CRMBFormatController().getTracciatoVerificaRid(idRichiesta, dn);
		GnpVerificaRidDonor verificaRidDto = new GnpVerificaRidDonor();
		verificaRidDto.setIdRichiesta(idRichiesta);
		verificaRidDto.setDn(dn);

		log.write("9999","checkMultilineaVerificaRid(): chiamo CRMB per numero: "+dn);
		InfobusHandler iHandler = new InfobusHandler();
		String esitoVerificaRid = iHandler.richiestaVerificaRid(tracciato, log);
		GnpVerificaRidDonorDAO ridDao = new GnpVerificaRidDonorDAO();
		try {
			NotificaEsitoRid esitoRid = CrmXAO.getEsitoVerificaRid(esitoVerificaRid);
			verificaRidDto.setEsito(esitoRid.getESITO());
			verificaRidDto.setDescrizioneEsito(esitoRid.getDESCRIZIONE_ESITO());
			
//			verif x errore
			if (!esitoRid.getESITO().equalsIgnoreCase("OK") &&
			   !esitoRid.getESITO().equalsIgnoreCase("KO")
			) {
				// The checks run in order: unexpected ESITO, KO without description, then OK
				// without TI_OU_NUM. ESITO is compared case-insensitively, so "ok" also counts as
				// OK.
				log.write("9999", "VALORE ESITO NOTIFICA RID NON PREVISTO:" +esitoRid.getESITO());
				verificaRidDto.setCausaleScarto("VALORE ESITO NOTIFICA RID NON PREVISTO:"+esitoRid.getESITO());
			}
			else {
//			verif x errore
			
				if (esitoRid.getESITO().equalsIgnoreCase("KO") &&
				        (esitoRid.getDESCRIZIONE_ESITO() == null || esitoRid.getDESCRIZIONE_ESITO().length() == 0)
				) {
					log.write("9999", "DESCRIZIONE ESITO OBBLIGATORIA PER ESITI RID KO!");
					verificaRidDto.setCausaleScarto("DESCRIZIONE ESITO OBBLIGATORIA PER ESITI RID KO!");
				}
				else {
					if (esitoRid.getESITO().equalsIgnoreCase("OK") &&
						(esitoRid.getTI_OU_NUM() == null || esitoRid.getTI_OU_NUM().length() == 0)
					) {
						log.write("9999", "TI_OU_NUM OBBLIGATORIO PER ESITI RID OK!");
						verificaRidDto.setCausaleScarto("TI_OU_NUM OBBLIGATORIO PER ESITI RID OK!");
					}
					else {
						// A KO that has a description reaches here without a reason set, so it is
						// stored as a plain KO and null is returned.
						if (esitoRid.getESITO().equalsIgnoreCase("OK")) {
							retCode = esitoRid.getTI_OU_NUM();
							log.write("9999", "ESITO OK DA VERIFICA RID, TI_OU_NUM="+retCode);
						}
					}
				}
			}
			ridDao.save(verificaRidDto);
		}
		catch (Throwable t) {
			// Any Throwable while parsing or checking, including a null ESITO, lands here and is
			// recorded as a parse error instead of being thrown.
			log.warning("checkMultilineaVerificaRid - errore in fase di parse dell'esito: "+t.getMessage());
			log.warning("checkMultilineaVerificaRid - tracciato esito rid ricevuto: "+esitoVerificaRid);
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
			verificaRidDto.setCausaleScarto("ERRORE PARSE XML ESITO RICEVUTO");
			ridDao.save(verificaRidDto);			
		}
		return retCode;
	}
	//chiamo verificaRid
	private String checkMultilineaVerificaRid(String dn) throws Exception {
		// The audit row's request id is drawn from UtilityDao's next donor request id, since this
		// path has no donor request of its own.
		return checkMultilineaVerificaRid(new UtilityDao().getNextIdRichiestaDonor(),
														 dn);
	}

	//Operazioni fase 2
	private void elaboraPitagoraDonorOut(NotificationMessage messaggio) throws Exception{
		// Phase two: sends the stored reply, then sets the flag to "0" and stamps the send date. A
		// failed send throws before the merge, so the flag stays "1".
		log.write("9999","PROCESSO PITAGORA - elaboraPitagoraDonorOut inizio elaborazione");
		GnpPitagoraDonorOut pitagoraDonorOut = pitagoraDonorOutDAO.findById(new Long(((UniqueIdNotificationMessage)messaggio).getUnique_id().longValue()));
		// The donor Out flag is a String, parsed with the Integer constructor as on the A375
		// tables.
		int daScodare = new Integer(pitagoraDonorOut.getDaScodare()).intValue();
		switch(daScodare) {
			case 0:
				log.write("9999","RICHIESTA GIA' SCODATA"
						+ " :[" + pitagoraDonorOut.getUniqueId().toString() + "]");
				break;
			case 1:
				invioEsitoPitagora(pitagoraDonorOut);
				pitagoraDonorOut.setDaScodare(NON_DA_SCODARE);
				pitagoraDonorOut.setDataInvio(new Date());
				pitagoraDonorOutDAO.merge(pitagoraDonorOut);
				break;				
			default:
				log.write("9999","PARAMETRO DA_SCODARE SCONOSCIUTO "+daScodare+" RICHIESTA UNIQUE_ID  "
			    		+ pitagoraDonorOut.getUniqueId().toString());
				throw new Exception("da_inviare inconsistente per la richiesta pitagora donor in con unique_id:["
									+ pitagoraDonorOut.getUniqueId().toString() + "] ");
		}	
	}
	
	private void invioEsitoPitagora(GnpPitagoraDonorOut pitOut) throws Exception{
		// The query-by-example sets only uniqueIdOut, so it returns every line linked to this
		// header; a header with no lines sends an empty list.
		GnpPitagoraDonorLineeOut lOut = new GnpPitagoraDonorLineeOut();
		lOut.setUniqueIdOut(pitOut.getUniqueId());
		List lineeOut = pitagoraDonorLineeOutDAO.findByExample(lOut);
		
		VERIFICA_FASE_DUE vLinee = new VERIFICA_FASE_DUE();
		log.write("9999","INVIO ESITO FASE2, creazione xmlEsiti per "+lineeOut.size()+" linee...");
		for(int i=0;i<lineeOut.size();i++){
			GnpPitagoraDonorLineeOut lineaOut =  (GnpPitagoraDonorLineeOut)lineeOut.get(i);
			ESITO_FASE_DUE esitoLinea = new ESITO_FASE_DUE();
			// Each line becomes one element with its pick-up date as yyyyMMdd, its outcome and its
			// CODOLO value; the outcome string must be one ESITO_TYPE accepts.
			esitoLinea.setDATA_PIC(DateUtils.toString(lineaOut.getDataPic(), "yyyyMMdd"));
			esitoLinea.setESITO(ESITO_TYPE.fromValue(lineaOut.getEsito()));
			esitoLinea.setOLO(lineaOut.getCodOlo());
			vLinee.addESITO_FASE_DUE(esitoLinea);
		}
		
		// The collected lines are serialized to XML and sent as one string argument together with
		// the header fields.
		callPitagoraDonorWS(pitOut.getTipoComunicazione(),pitOut.getCodiceOrdine(),
				pitOut.getIdLinea(),GenericXAO.getXmlFromVO(vLinee));
	}
	
	//Chiamo metodo singolo di esito fase due
	private void callPitagoraDonorWS(String tipoComunicazione,String codiceOrdine, String idLinea, String xmlEsiti)throws Exception,ServiceException{
		// The endpoint is read from configuration at every call, and a null URL throws before the
		// SOAP stub is built.
		String servUrl = Resources.getPITAGORA_DONOR_URL();

		if (servUrl == null) 
			throw new Exception("Definire la URL del servizio");

		log.write("9999","callPitagoraDonorWS richiamo il servizio Pitagora Verifica Esito Fase 2 alla url "+servUrl);
		
		//Preparazione richiesta SOAP
        VerificaEsitoFaseDue verEsitoService = new VerificaEsitoFaseDue_Impl();
       
        // The stub's endpoint property is replaced with the configured URL; the result of
        // verificaEsito is not read, so only an exception marks a failed send.
        VerificaEsitoFaseDueITRF servizio = verEsitoService.getVerificaEsitoFaseDueITRFPort();
        
        //Scrittura dell'url
        ((VerificaEsitoFaseDueITRF_Stub) servizio)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, servUrl );
        
        // Richiamo il webservice
        
        servizio.verificaEsito(tipoComunicazione, codiceOrdine, idLinea, xmlEsiti);
        
	}
	

}
