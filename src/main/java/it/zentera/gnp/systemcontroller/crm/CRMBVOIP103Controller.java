/*
 * Takes VOIP103 notifications arriving from CRMB, checks their format and stores each one either
 * in the IN table or in the discard table, then routes it by event type. A CHIUSURA event notifies
 * the Tool KO with a closure, a CLONATOXTOOL event notifies it with a clone, and any other valid
 * event is queued as a type-1 message. Queued messages come back through handleMessage: type 1
 * advances the VOIP103 request, and type 2 sends an OUT record's XML to CRM over Infobus. The
 * DA_SCODARE column on IN and OUT records is a shared flag. Saving a record with 1 makes it
 * pending, the consumer sets it to 0 before working it, and recovery sets chosen IN records back
 * to 1 and queues them again.
 */
package it.zentera.gnp.systemcontroller.crm;

import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103DAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103InRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103InRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103OutRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103OutRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103ScartiIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103ScartiInDAO;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.voip35.NotificaVOIPFromCRM;
import it.zentera.gnp.exception.ConcurrentAccessException;
import it.zentera.gnp.exception.MessageToDiscardException;
import it.zentera.gnp.exception.infobus.IBSendException;
import it.zentera.gnp.exception.xml.MalformedXmlException;
import it.zentera.gnp.manager.RequestManagerVOIP103;
import it.zentera.gnp.obj.CRMMap;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.proxy.InfobusHandler;
import it.zentera.gnp.proxy.exception.InfobusHandlerException;
import it.zentera.gnp.recovery.RecoveryIF;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.systemcontroller.dbcfxgo.DbcfxgoController;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.CRMBVOIP103FormatController;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import org.exolab.castor.xml.ValidationException;

/**
 * Singleton controller for system provider 3. Its log code and version feed every log line it
 * writes, and it also serves as a recovery target.
 */
public class CRMBVOIP103Controller extends SystemController implements RecoveryIF {
	/**
	 * Codice che identifica il controller all'interno dei messaggi di log
	 */
	private static final String codiceLog = "BA";
	
	/**
	 * Costante per tenere traccia della versione del controller
	 */
	private static final String versione = "1.0.0";

	/**
	 * Created lazily by getInstance and shared by every caller afterwards.
	 */
	private static CRMBVOIP103Controller onlyInstance;
	
	/**
	 * DAO per accedere alla tabella degli scarti in ingresso
	 */
	protected GnpCrmbVoip103ScartiInDAO scartiInDAO = null;
	
	/**
	 * DAO per accedere alla tabella di IN
	 */
	protected GnpCrmbVoip103InRecDAO crmInDAO = null;
	
	/**
	 * DAO per accedere alla tabella di OUT
	 */
	protected GnpCrmbVoip103OutRecDAO crmOutDAO = null;
	
	/**
	 * logInit runs first so that the log is ready before anything else uses it. Each DAO is then
	 * created once here and reused by every method of the instance.
	 */
	private CRMBVOIP103Controller() throws Exception {
		logInit(getCodiceLog());
		this.crmInDAO = new GnpCrmbVoip103InRecDAO();
		this.crmOutDAO = new GnpCrmbVoip103OutRecDAO();
		this.scartiInDAO = new GnpCrmbVoip103ScartiInDAO();
	}
	
	/**
	 * The first call builds the instance, and later calls return the same object. If the
	 * constructor throws, the field stays null, so the next call tries again.
	 */
	public static CRMBVOIP103Controller getInstance() throws Exception {
		if (onlyInstance == null)
			onlyInstance = new CRMBVOIP103Controller();
		return onlyInstance;
	}
	
	/**
	 * The format controller result decides the path. Result 0 means valid and the record is stored
	 * and routed. Any other value stores a discard, and only value 1 also sends a KO response back
	 * to CRM. ValidationException and MalformedXmlException are absorbed after trying to store a
	 * discard, so the caller sees a normal return. Any other exception is printed and rethrown.
	 */
	public void acquisisciDaCrm(String tracciato, String idSystem, NotificaVOIPFromCRM notificaFromCRM) throws Exception {
		CRMBVOIP103FormatController formatController = new CRMBVOIP103FormatController(); 
		GnpCrmbVoip103InRec crmInRec = null;
		GnpCrmbVoip103OutRec crmOutRec = null;
		GnpCrmbVoip103ScartiIn crmScartiIn = null;
		NotificationMessage messaggioIn = null;
		int esito = -1;
		
		try {
			log.write("9999", "ecco il tracciato arrivato :" + tracciato, true);		

			// Esecuzione dei controlli formali del tracciato xml
			esito = formatController.checkAttivazione(idSystem, notificaFromCRM);
			// The IN bean is filled by checkAttivazione and is only used when the result is 0.
			crmInRec = formatController.getCrmInRecBean();
			
			// Se il l'XML è valido
			if (esito == 0) {
				// The process type is derived from the call type and event type. Only the generic
				// branch below puts it into a queue message.
				String tipoProcesso = CRMMap.getTipoProcessoByTipoChiamata(crmInRec.getTipoChiamata(), false, null,
						crmInRec.getTipoEvento(), "N", false);
				log.write("9999", "esito ok - TIPO_PROCESSO: "+tipoProcesso+" - ID_RICHIESTA: "+crmInRec.getIdRichiesta()+" - ID_ESIGENZA: "+crmInRec.getIdEsigenza()+" - TIPO_EVENTO: "+crmInRec.getTipoEvento(), true);

				// Per gli eventi "CHIUSURA" e "CLONATOXTOOL" il record non va scodato
				if (!(crmInRec.getTipoEvento().equals("CHIUSURA")) && 
						!(crmInRec.getTipoEvento().equals("CLONATOXTOOL"))	) {
					// Flag 1 marks the record for processaRichiesta. Generic events get 1 because
					// a type-1 message will be queued for them.
					crmInRec.setDaScodare(Long.valueOf("1"));

				} else {
					// CHIUSURA and CLONATOXTOOL records are saved with 0 because no type-1 message
					// is queued for them. A message for them would therefore be logged as already
					// dequeued.
					crmInRec.setDaScodare(Long.valueOf("0"));
				}

				// salva l'oggetto su db
				crmInDAO.save(crmInRec);
				
				// Se l'evento non e' di tipo "CHIUSURA" o "CLONATOXTOOL" allora veicola messaggio in coda
				if ( (crmInRec.getTipoEvento().equals("CHIUSURA")) ) {
					log.write("9999", "Caso 'CHIUSURA' per VOIP103. Nessun messaggio inserito in coda - ID_RICHIESTA: " + 
							crmInRec.getIdRichiesta() + " -  ID_ESIGENZA: "+crmInRec.getIdEsigenza(), true);
					// The VOIP103 request is looked up by idEsigenza. If none is found, the
					// closure is only logged and no notification is sent.
					GnpRichiesteVoip103 richiestaVoip103 = formatController.getRichiestaVoip103(crmInRec.getIdEsigenza());
					if (richiestaVoip103 != null) {
						log.write("9999", "Trovata una richiesta VOIP103 - ID_ESIGENZA: " + richiestaVoip103.getIdEsigenza(), true);
						
						//inviamo la notifica chiusura al Tool KO per VOIP103
						notificaChiusuraAlToolKO(richiestaVoip103, crmInRec);
					} else {
						log.write("9999", "Nessuna richiesta VOIP103 trovata per ID_ESIGENZA ["  + crmInRec.getIdEsigenza()+ "]", true);
					}
				
				} else if ( (crmInRec.getTipoEvento().equals("CLONATOXTOOL")) ) {
					log.write("9999", "Caso 'CLONATOXTOOL' per VOIP103. Invio notifica apertura pratiche sul TOOLKO" +
							" - ID_ESIGENZA: " + crmInRec.getIdEsigenza(), true);
					
					//inviamo la notifica apertura pratica al Tool KO per VOIP103
					notificaDbcfxgoClonatoXTool(crmInRec);
					
				} else {			
					// The message carries the unique id read after the save above, so that
					// processaRichiesta can reload this record with findById.
					messaggioIn = creaNotificationMessageCRMInRec(crmInRec.getUniqueId(), tipoProcesso);
					log.write("9999", "Caso diverso da 'CHIUSURA' per VOIP103 - UNIQUE_ID: " + crmInRec.getUniqueId() + 
							" - ID_ESIGENZA: " + crmInRec.getIdEsigenza() + " - ID_RICHIESTA " + crmInRec.getIdRichiesta(), true);
					inserisciNotificaInCoda(messaggioIn);
				}
			// Se invece l'XML è andato in errore nella validazione
			} else {
				// scrive il messaggio XML in entrata nella tabella  degli scarti in ingresso		
				crmScartiIn = formatController.getCrmScartiInBean(tracciato); 
				// Every non-zero result stores the incoming XML as a discard, including results
				// other than 1.
				scartiInDAO.save(crmScartiIn); 
				log.write("9999", "TRACCIATO XML PROVENIENTE DA CRM NON VALIDO : " + formatController.getCausaleEsitoKO() + " - SCARTATO : [" + tracciato + "]", true);
				
				// Se l'XML non ha superato la validazione
				if (esito == 1) {
					log.write("9999", "esito = KO_VALIDAZIONE_XML", true);
					
					// The KO response object is saved and queued as a type-2 message, which
					// inviaNotificaCRM later sends to CRM.
					crmOutRec = formatController.createResponseObject(true);
					
					notificaVariazioneStatoCRM(crmOutRec, "VOIP103"); 
				}
			}
		
		} catch (ValidationException vex) {
			// No bean exists after a validation failure, so the discard is built straight from the
			// raw XML. If that save fails, the failure is only logged and the method still returns
			// normally.
			log.write("9999", "TRACCIATO XML PROVENIENTE DA CRM NON VALIDO - NON LAVORATO : [" + tracciato + "] CON ERRORE " + vex.getMessage(), true);
			log.write("9999", "ECCEZIONE RILEVATA: " + vex.toString(), true);
			try {
				crmScartiIn = formatController.getGnpCrmScartiInAfterXmlException(tracciato);
				scartiInDAO.save(crmScartiIn);
			} catch (Exception ex) {
				log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA GNP_CRM_SCARTI_IN:"+ex.toString(), true);
				ex.printStackTrace();
			}
		
		} catch (MalformedXmlException mex) {
			// Same handling as the validation case, but for XML that does not match the schema.
			log.write("9999", "TRACCIATO XML PROVENIENTE DA CRM NON CONFORME ALL'XSD - SCARTATO : [" + tracciato + "] CON ERRORE " + mex.getMessage(), true);
			log.write("9999", "ECCEZIONE RILEVATA: " + mex.toString(), true);
			try {
				crmScartiIn = formatController.getGnpCrmScartiInAfterXmlException(tracciato);	
				scartiInDAO.save(crmScartiIn);
			} catch (Exception ex) {
				log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA GNP_CRM_SCARTI_IN:"+ex.toString(), true);
				ex.printStackTrace();
			}
		
		} catch (Exception ex) {
			// Any other failure reaches the caller unchanged after its stack trace is printed.
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Rejects 0 and loads the IN records whose flag equals the argument. Each record is set to 1,
	 * merged and queued with a null process type, inside its own user transaction. A failure rolls
	 * back only that record and the loop goes on with the next one. Example: recovery(3) picks
	 * rows with flag 3, which processaRichiesta would skip, and makes them pending again.
	 */
	public void recovery(int daScodare) throws Exception {
		if (daScodare == 0) {
			throw new Exception("Impossibile recuperare messaggi con il daScodare=0");
		}
		
		GnpCrmbVoip103InRecDAO crmbInDAO = new GnpCrmbVoip103InRecDAO();
		
		GnpCrmbVoip103InRec crmbInRec;
		log.write("9999", "INIZIO RECUPERO MESSAGGI CON DA_SCODARE: "+daScodare, true);
		
		// The int argument is widened to long to match the property type of the flag.
		List richieste = crmbInDAO.findByProperty("daScodare", (long)daScodare);
		
		UserTransaction uTX = null;
		NotificationMessage message;
		
		for(Object richiesta : richieste) {
			crmbInRec = (GnpCrmbVoip103InRec) richiesta;
			
			try {
				//Apertura transazione
				uTX = UserTransactionUtility.beginUserTransaction();
				
				// The flag must be 1 before the message is consumed, otherwise processaRichiesta
				// would log the record as already dequeued.
				crmbInRec.setDaScodare(1L);
				crmbInDAO.merge(crmbInRec);

				message = creaNotificationMessageCRMInRec(crmbInRec.getUniqueId(), null);
				
				inserisciNotificaInCoda(message);
				log.write("9999", "MESSAGGIO RIACCODATO - ID_ESIGENZA="+crmbInRec.getIdRichiesta(), true);

				// Called with true after a successful requeue, and with false in the catch path
				// below.
				UserTransactionUtility.endUserTransaction(uTX, true);
			}
			catch (Exception e) {
				log.write("9999", "MESSAGGIO NON RIACCODATO - ID_ESIGENZA="+crmbInRec.getIdRichiesta()+" - "+e.toString(), true);
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			
		}
		
		log.write("9999", "FINE RECUPERO MESSAGGI CON DA_SCODARE: "+daScodare, true);
	}
	
	public void handleMessage(NotificationMessage messaggio) throws Exception {
		// Type 1 goes to processaRichiesta, type 2 to inviaNotificaCRM, and any other type is
		// logged and consumed. An IBSendException is rethrown as a new one whose message says the
		// message goes back in the queue. A MessageToDiscardException is swallowed, so the message
		// is consumed. A ConcurrentAccessException is rethrown as it is. Any other Throwable
		// becomes a plain Exception that keeps only its message.
		int notificationtype = messaggio.getNotificationType();
		log.write("0004", getVersione() + " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]", true);
		try {
			switch (notificationtype) {
				case 1:
					this.processaRichiesta(messaggio);
					break;
				case 2:
					this.inviaNotificaCRM(messaggio);
					break;
				default:
					log.write("9999", "NOTIFICATION TYPE SCONOSCIUTO" + Func.getFieldDescription(messaggio), true);
					break;	
			}
			log.write("0006", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]", true);	
		} catch (IBSendException ibe) {
			log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "] - "+ ibe.toString(), true);
			throw new IBSendException("Messaggio reinserito in coda perche' "+ ibe.getMessage());
		} catch (MessageToDiscardException msgEx) {
			log.write("9999", "Messaggio scartato e consumato - " + msgEx.getMessage(), true);
		} catch (ConcurrentAccessException caEx) {
			log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "] - " + caEx.toString(), true);
			throw caEx;
		} catch (Throwable th) {
			th.printStackTrace();
			log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "] - "+ th.toString(), true);
			throw new Exception(th.getMessage());
		}
	}
	
//	Message Driven
	protected NotificationMessage creaNotificationMessageCRMInRec(Long uniqueId, String tipoProcesso) {
		// Type 1 refers to an IN record. The process type may be null when the message comes from
		// recovery.
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(1);
		messaggio.setProcessType(tipoProcesso);
		messaggio.setSystemProvider(3);
		
		return messaggio;
	}

//	Message Driven
	protected NotificationMessage creaNotificationMessageCRMOutRec(Long uniqueId, String tipoProcesso) {
		// Type 2 refers to an OUT record and is handled by inviaNotificaCRM.
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(2);
		messaggio.setSystemProvider(3);
		messaggio.setProcessType(tipoProcesso);
		
		return messaggio;
	}
	
	protected String getSystemProviderDesc() {
		return "CRMB";
	}
	
	protected int getSystemControllerProvider() {
		// Provider code 3, the same value these messages carry as system provider.
		return 3;
	}
	
	protected String getCodiceLog() {
		return codiceLog;
	}
	
	protected String getVersione() {
		return versione;
	}
	
	/**
	 * The trace is cast to String and sent through a fresh InfobusHandler. Both Infobus exceptions
	 * are logged, with different codes, and then rethrown so the caller can react to them.
	 */
	protected void invioNotifica(Object tracciato, Object idEsigenza) throws Exception {
		log.write("9999", "CRMBVOIP103Controller.invioNotifica - ID_ESIGENZA: " + idEsigenza, true);
		//invia all'operatore ...
		InfobusHandler handler = new InfobusHandler();
		try {
			handler.notificaCRMB_VOIP35((String)tracciato, log);
		} catch (IBSendException ibse) {
			log.write("9999", new StringBuilder().append("RAGGIUNTO NUMERO MASSINO DI INVII A:").append(this.getSystemProviderDesc()).append(" [").append(tracciato).append("]").append(" - ").append(ibse.toString()).toString(), true);
			throw ibse;
		} catch (InfobusHandlerException e) {
			log.write("0010", new StringBuilder().append(this.getSystemProviderDesc()).append(" [").append(tracciato).append("]").append(" - ").append(e.toString()).toString(), true);
			throw e;
		}
	}
	
	protected void inserisciNotificaInCoda(NotificationMessage messaggio) throws Exception {
		// Delegates to the superclass without adding anything.
		super.inserisciNotificaInCoda(messaggio);
	}
	
	protected void processaRichiesta(NotificationMessage messaggio) throws Exception {
		// Stays -1 when no IN record is found, which sends control to the default branch.
		int da_scodare=-1;
		String processo = messaggio.getProcessType();
		log.write("9999", "CRMBVOIP103.processaRichiesta - processo: "+processo, true);
		GnpCrmbVoip103InRec crmInRec = crmInDAO.findById(((UniqueIdNotificationMessage)messaggio).getUnique_id());
		
		if (crmInRec != null) {
			da_scodare = crmInRec.getDaScodare().intValue();			
		} 
		
		switch (da_scodare) {
			case 1:
			{	
				log.write("9999", "setto DA_SCODARE a 0 per richiesta con ID_ESIGENZA: "+crmInRec.getIdEsigenza()+" - ID_RICHIESTA: "+crmInRec.getIdRichiesta(), true);
				// The flag is set to 0 and merged before the state change. A redelivered message
				// for the same id then hits case 0 and is only logged.
				crmInRec.setDaScodare(0L);
				crmInDAO.merge(crmInRec);
				
				// The ANNULLAMENTO check ignores case. Every other event type advances the request
				// to acquired, using the IN record.
				if ("ANNULLAMENTO".equalsIgnoreCase(crmInRec.getTipoEvento())) {
					log.write("9999", "CRMVOIP103 - caso annullamento - ID_ESIGENZA: "+crmInRec.getIdEsigenza()+" - ID_RICHIESTA: "+crmInRec.getIdRichiesta(), true);
	
					GnpRichiesteVoip103DAO voip103DAO=new GnpRichiesteVoip103DAO();
					List<GnpRichiesteVoip103> lista=voip103DAO.findByProperty("idEsigenza", crmInRec.getIdEsigenza());
								
					if (lista!=null && lista.size()>0) {
						// Only the first request found for the idEsigenza is cancelled.
						RequestManagerVOIP103.avanzaStatoInAnnullata(lista.get(0), log);
					} else {
						log.write("9999", "GESTIONE EVENTO ANNULLAMENTO. NESSUNA RICHIESTA VOIP103 TROVATA PER ID_ESIGENZA["+crmInRec.getIdEsigenza()+"]", true);	
					}
				} else {
					RequestManagerVOIP103.avanzaStatoInAcquisita(crmInRec, log);
				}
				break;
			}
				
			case 0:
			case 3:
				log.write("9999", "RICHIESTA GIA' SCODATA :["+Func.getFieldDescription(crmInRec)+"]",true);
				break;
			default:
				// il record puo' non esistere: l'id si prende dal messaggio
				Long uniqueId = ((UniqueIdNotificationMessage)messaggio).getUnique_id();
				log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA DI INGRESSO DI " + this.getSystemProviderDesc() + 
						"UNIQUE_ID  "+uniqueId, true);
				throw new Exception("la richiesta con unique_id:[" + uniqueId + "] non esistente sul DB");
		}
	}
	
	/**
	 * Genera un record nella tabella di OUT CRM e veicola un messaggio in coda per la notifica al
	 * CRM
	 * @param richiesta
	 * @param codiceNotifica
	 * @throws Exception
	 */  
	public void notificaCRM(GnpRichiesteVoip103 richiesta, int codiceNotifica) throws Exception {
		// The format controller builds the OUT record from the request and the notification code.
		// notificaVariazioneStatoCRM then stores it and queues it under process type VOIP103. Any
		// failure is logged, with the request id when one exists, and rethrown.
		log.write("9999", "CRMBVOIP103Controller.notificaCRM INIZIO ID_RICHIESTA= " + richiesta.getIdRichiesta() + " - ID_ESIGENZA= " + richiesta.getIdEsigenza(), true);
		GnpCrmbVoip103OutRec crmOutRec;
		try {
			CRMBVOIP103FormatController formatController = new CRMBVOIP103FormatController();
			crmOutRec = formatController.createNotificaCRM(richiesta, codiceNotifica, log);
			notificaVariazioneStatoCRM(crmOutRec, "VOIP103"); 
		} catch (Exception ex) {
			log.write("9999","PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + this.getSystemProviderDesc() + 
					 "- ID_RICHIESTA : " + (richiesta != null ? richiesta.getIdRichiesta() : "NON IDENTIFICATA") + " - " + ex.toString(), true);
			throw ex;
		}
		log.write("9999", "2010X1:  AbstractCRMController.notificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica) FINE", true);
	}
	
	/**
	 * Genera la stringa xml relativa ad un oggetto di OUT CRM e la invia all'operatore tramite IB 
	 * @param messaggio
	 * @throws Exception
	 */
	protected void inviaNotificaCRM(NotificationMessage messaggio) throws Exception {
		// The OUT record is loaded by the message's unique id. With flag 1 it is marked as sent,
		// its XML is built and sent, and the linked request may be advanced. Flags 0 and 3 are
		// only logged, and any other flag throws.
		GnpCrmbVoip103OutRec crmOutRec = crmOutDAO.findById(((UniqueIdNotificationMessage)messaggio).getUnique_id());
		log.write("9999", "inviaNotificaCRM - ID_ESIGENZA: "+crmOutRec.getIdEsigenza()+" - ID_RICHIESTA: "+crmOutRec.getIdRichiesta(), true);
		Object tracciato = null;
		int daScodare = crmOutRec.getDaScodare().intValue();

		switch (daScodare) {
			case 1:
			{		
				log.write("9999", "setto DA_SCODARE a 0 per richiesta con ID_ESIGENZA: "+crmOutRec.getIdEsigenza()+" - ID_RICHIESTA: "+crmOutRec.getIdRichiesta(), true);
				crmOutRec.setDaScodare(0L);
				// The send date is stored with the merge, and the same value is passed to
				// avanzaStatoInInviataCrm below.
				crmOutRec.setDataInvio(new Date());
				crmOutDAO.merge(crmOutRec);
			
				CRMBVOIP103FormatController formatController = new CRMBVOIP103FormatController();
				String idEsigenza = crmOutRec.getIdEsigenza();
				// generazione stringa (relativa all'oggetto) pronta per l'invio all'operatore
				tracciato = formatController.getResponseCRM(crmOutRec);
				// scrittura tracciato su queue di IB (scrittura antecedente alla modifica dello stato su DB)
				try {
					log.write("9999", "INVIO NOTIFICA - ID_ESIGENZA :"+idEsigenza+" - ID_RICHIESTA: "+crmOutRec.getIdRichiesta(), true);
					invioNotifica(tracciato, idEsigenza);
					
					// The request advances only when the package result is not blank and not
					// KOTOTALE, and the event is neither KOPIC nor RIMODULAZIONE_DAC. Example:
					// result "OK" with another event advances; result "KOTOTALE" or an all-blank
					// result does not.
					if (crmOutRec.getEsitoPacchetto() != null && 
						!(crmOutRec.getEsitoPacchetto().trim().equals("")) &&
						!(crmOutRec.getEsitoPacchetto().trim().equals("KOTOTALE")) &&
						!(crmOutRec.getTipoEvento().equals("KOPIC")) &&
						!(crmOutRec.getTipoEvento().equals("RIMODULAZIONE_DAC"))) {
						GnpRichiesteVoip103DAO voip103DAO=new GnpRichiesteVoip103DAO();
						// The request is looked up by the OUT record's idRichiesta.
						GnpRichiesteVoip103 rich = voip103DAO.findById(crmOutRec.getIdRichiesta());
						RequestManagerVOIP103.avanzaStatoInInviataCrm(rich, log, crmOutRec.getDataInvio());
					}
					
					log.write("9999", "NOTIFICA INVIATA A " + this.getSystemProviderDesc() + 
						" [" + tracciato + "]", true);
				}
				catch (IBSendException ibse) {
					log.write("9999", "INVIO NOTIFICA VIA INFOBUS A " + this.getSystemProviderDesc() + 
							" NON EFFETTUTATO PER PROBLEMI SU IB - " + ibse.toString(), true);
					ibse.printStackTrace();
					// Rethrown so that handleMessage turns it into a requeue IBSendException.
					throw ibse;
				}
				catch (InfobusHandlerException e) {
					log.write("9999", "INVIO NOTIFICA VIA INFOBUS A " + this.getSystemProviderDesc() + 
							" NON EFFETTUTATO PER PROBLEMI SU IB - " + e.toString(), true);
					e.printStackTrace();
					throw e;
				}
				break;
			}
			
			// Records with flag 0 or 3 have already been handled, so they are only logged.
			case 0:
			case 3:
				log.write("9999", "RICHIESTA GIA' SCODATA :["+Func.getFieldDescription(crmOutRec)+"]",true);
				break;
			// Any other flag value is reported as missing and throws, so handleMessage rethrows it
			// as a plain Exception.
			default:
				log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA DI INGRESSO DI " + this.getSystemProviderDesc() + 
						"UNIQUE_ID  "+crmOutRec.getUniqueId(), true);
				throw new Exception("la richiesta con unique_id:[" + crmOutRec.getUniqueId() + "] non esistente sul DB");
		}
	}

	/**
	 * Salva l'oggetto di OUT CRM sulla tabella db e veicola un messaggio in coda 
	 * @param crmOutRec
	 * @throws Exception
	 */
	private void notificaVariazioneStatoCRM(GnpCrmbVoip103OutRec crmOutRec, String tipoProcesso) throws Exception{

		// The flag is set to 1 before the save, so the type-2 consumer treats the record as
		// pending. The message is built after the save and uses the record's unique id.
		log.write("9999", "notificaVariazioneStatoCRM - ID_RICHIESTA: "+crmOutRec.getIdRichiesta()+" - ID_ESIGENZA: "+crmOutRec.getIdEsigenza(), true);
		NotificationMessage messaggio = null;
		
		crmOutRec.setDaScodare(Long.valueOf("1"));
		crmOutDAO.save(crmOutRec);
		messaggio = creaNotificationMessageCRMOutRec(crmOutRec.getUniqueId(), tipoProcesso); 
		log.write("9999", "notificaVariazioneStatoCRM - ID_RICHIESTA: "+crmOutRec.getIdRichiesta()+" - ID_ESIGENZA: "+crmOutRec.getIdEsigenza()+
				" - inserisco in coda con UNIQUE_ID: "+crmOutRec.getUniqueId()+" - TIPO_PROCESSO: "+tipoProcesso, true);
		inserisciNotificaInCoda(messaggio);
	}
	
	private void notificaChiusuraAlToolKO(GnpRichiesteVoip103 richiestaVoip103, GnpCrmbVoip103InRec crmInRec) throws Exception {
		log.write("9999", "Invio notifica chiusura al Tool KO per VOIP103, ID_ESIGENZA [" 
				+ crmInRec.getIdEsigenza() + "] ....", true);
		// The original state is kept so that the in-memory request can be put back after the Tool
		// KO gets the notification with state 18. The closure date and KO reason copied from the
		// IN record stay set afterwards.
		Long statoApp = richiestaVoip103.getStato();
		richiestaVoip103.setStato(Long.valueOf(18));
		richiestaVoip103.setDataChiusuraSr(crmInRec.getDataChiusuraSr());
		richiestaVoip103.setCausaleKoPdc(crmInRec.getCausaleKoPdc());
		DbcfxgoController.getInstance().notificaVariazioneStatoVoip103Dbcfxgo(richiestaVoip103);
		log.write("9999", "Notifica di chiusura inviata al Tool KO per VOIP103, per ID_ESIGENZA [" 
				+ crmInRec.getIdEsigenza() + "]", true);
		richiestaVoip103.setStato(statoApp);
	}

	/**
	 * Hands the IN record to the DbcfxgoController singleton, which opens the clone notice on the
	 * Tool KO. This controller keeps no state of its own for that step.
	 */
	private void notificaDbcfxgoClonatoXTool(GnpCrmbVoip103InRec crmInRec) throws Exception {
		log.write("9999", "Invio notifica apertura pratica Tool KO per VOIP103, evento CLONATOXTOOL, ID_ESIGENZA [" 
				+ crmInRec.getIdEsigenza() + "] ....", true);
		DbcfxgoController.getInstance().notificaClonatoToolVoip103Dbcfxgo(crmInRec);
		log.write("9999", "Notifica di apertura pratica inviata al Tool KO per VOIP103, " +
				", evento CLONATOXTOOL, per ID_ESIGENZA [" 
				+ crmInRec.getIdEsigenza() + "]", true);
	}
}
