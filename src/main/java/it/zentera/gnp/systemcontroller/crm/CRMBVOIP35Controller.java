/*
 * Receives VOIP35 notifications from CRMB, checks them through a format controller, stores valid
 * ones in an inbound table and either queues a type-1 message or notifies the KO tool directly.
 * Rejected tracings go to a discard table. Queued messages come back through handleMessage, which
 * sends type 1 to processaRichiesta to advance the request state and type 2 to inviaNotificaCRM to
 * send outbound records over Infobus. The DA_SCODARE flag on inbound and outbound records is the
 * shared state: 1 marks a record waiting to be dequeued, while 0 or 3 means it is already handled.
 * Each handler sets the flag to 0 before acting, so a repeated delivery is only logged.
 * notificaCRM and the validation-KO path write outbound records with flag 1 and queue type-2
 * messages, and recovery re-queues inbound records that carry a given flag.
 */
package it.zentera.gnp.systemcontroller.crm;

import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35InRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35InRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35OutRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35OutRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35ScartiIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35ScartiInDAO;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.voip35.NotificaVOIPFromCRM;
import it.zentera.gnp.exception.ConcurrentAccessException;
import it.zentera.gnp.exception.MessageToDiscardException;
import it.zentera.gnp.exception.infobus.IBSendException;
import it.zentera.gnp.exception.xml.MalformedXmlException;
import it.zentera.gnp.manager.RequestManagerVOIP35;
import it.zentera.gnp.obj.CRMMap;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.proxy.InfobusHandler;
import it.zentera.gnp.proxy.exception.InfobusHandlerException;
import it.zentera.gnp.recovery.RecoveryIF;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.systemcontroller.dbcfxgo.DbcfxgoController;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.CRMBVOIP35FormatController;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import org.exolab.castor.xml.ValidationException;

/**
 * Singleton controller for system provider 3, which is the value stamped on every message it
 * builds and the value returned by getSystemControllerProvider.
 */
public class CRMBVOIP35Controller extends SystemController implements RecoveryIF
{
	/**
	 * Log code passed to logInit in the constructor, so every log line of this controller carries
	 * it.
	 */
	private static final String codiceLog = "BA";
	private static final String versione = "1.0.0";
	
	/**
	 * Shared instance, built on the first getInstance call and reused afterwards.
	 */
	private static CRMBVOIP35Controller onlyInstance = null;
	
	/**
	 * The three DAOs are built once in the constructor and shared by every call made through the
	 * singleton.
	 */
	protected GnpCrmbVoip35ScartiInDAO scartiInDAO = null;
	protected GnpCrmbVoip35InRecDAO crmInDAO = null;
	protected GnpCrmbVoip35OutRecDAO crmOutDAO = null;

	/**
	 * Logging is initialised before the DAOs are created, so the log is ready when any later
	 * method runs.
	 */
	private CRMBVOIP35Controller() throws Exception{

		logInit( getCodiceLog() );
		crmInDAO = new GnpCrmbVoip35InRecDAO() ;
		crmOutDAO = new GnpCrmbVoip35OutRecDAO() ;
		scartiInDAO = new GnpCrmbVoip35ScartiInDAO();

	}

	/**
	 * 	restituisce l' istanza singleton di questa classe 
	 * @throws Exception
	 */
	public static CRMBVOIP35Controller getInstance() throws Exception{

		// If the constructor throws, onlyInstance stays null and the next call tries to build the
		// instance again.
		if ( onlyInstance == null ){
			onlyInstance = new CRMBVOIP35Controller();
		}
		
	   return onlyInstance;
	}
	
	/**
	 * Acquisisce una richiesta CRMB VOIP35
	 * 
	 * @param tracciato
	 * @param idSystem
	 * @param notificaFromCRM
	 * @throws Exception
	 */
	public void acquisisciDaCrm( String tracciato, String idSystem, NotificaVOIPFromCRM notificaFromCRM) throws Exception{

		// A new format controller is built on each call. The beans returned by its getters come
		// from checkAttivazione on this same instance, so those getters must be called after it.
		CRMBVOIP35FormatController formatController = new CRMBVOIP35FormatController();
		
		GnpCrmbVoip35InRec crmInRec = null;
		GnpCrmbVoip35OutRec crmOutRec = null;
		GnpCrmbVoip35ScartiIn crmScartiIn = null; 
		NotificationMessage messaggioIn = null;
		// Stays -1 until checkAttivazione returns. 0 means valid, 1 is logged as
		// KO_VALIDAZIONE_XML and answered to CRM, and any other non-zero value is discarded with
		// no reply.
		int esito  = -1;
		
		try 
		{
			log.write( "9999" , "ecco il tracciato arrivato :" + tracciato,  true );
			
			// crmInRec is read right after the check on both branches, but it is used only when
			// esito is 0.
			esito = formatController.checkAttivazione( idSystem, notificaFromCRM );
			crmInRec = formatController.getCrmInRecBean();
			
			if ( esito   ==  0  ){
				
				// gestione di CHIUSURA e di CLONATOXTOOL
				String tipoProcesso  = CRMMap.getTipoProcessoByTipoChiamata(crmInRec.getTipoChiamata(), false, null, crmInRec.getTipoEvento(),"N",false);				
				log.write("9999", "esito ok - TIPO_PROCESSO: " + tipoProcesso + " - ID_RICHIESTA: " + crmInRec.getIdRichiesta() + 
						" - ID_ESIGENZA: " + crmInRec.getIdEsigenza() + " - TIPO_EVENTO: " + crmInRec.getTipoEvento(), true);
				
				
				// impostazione del flag da_scodare sul bean
				if(crmInRec.getTipoEvento().equals("CHIUSURA") || crmInRec.getTipoEvento().equals("CLONATOXTOOL") ){
					// chiusura è una comunicazione usata solo per sollecitare il tool KO
					crmInRec.setDaScodare(new Long(0));
					
				}else{
					crmInRec.setDaScodare(new Long(1));
				}
				
				// The record is saved before any branch runs, so the uniqueId in the queued
				// message points to a stored row that processaRichiesta later loads by id.
				crmInDAO.save(crmInRec);
				
				if( crmInRec.getTipoEvento().equals("CHIUSURA") ){
					// CaseA: se l'evento specificato è la chiusura della SR, non si inserisce alcun messaggio sulla coda di gestione degli eventi ma si notifica
					// immediatamente al Tool Ko che la richiesta VOIP35 associata è Chiusa.
					log.write( "9999" , "Caso 'CHIUSURA' per VOIP35. Nessun messaggio inserito in coda - ID_RICHIESTA: " + crmInRec.getIdRichiesta() + 
							" -  ID_ESIGENZA: " + crmInRec.getIdEsigenza(), true );
					
					// Looks up the VOIP35 request by idEsigenza. When it is null, only a log line
					// is written and no KO tool notification is sent.
					GnpRichiesteVoip35 richiestaVoip35 =  formatController.getRichiestaVoip35(crmInRec.getIdEsigenza());
			    	
			    	if(richiestaVoip35 != null){
			    		// Notifica dell'avvenuta chiusura della richiesta al TOOL KO
			    		log.write( "9999" , "Trovata una richiesta VOIP35 - ID_ESIGENZA: " + richiestaVoip35.getIdEsigenza(), true );
    					notificaChiusuraAlToolKO( richiestaVoip35, crmInRec );
			    	}else{
    					log.write( "9999" , "Nessuna richiesta VOIP35 trovata per ID_ESIGENZA [" + crmInRec.getIdEsigenza() + "]", true );
    				}
			    	
			    } else if (crmInRec.getTipoEvento().equals("CLONATOXTOOL")){
			    	// CaseB: se l'evento specificato è l'apertura della pratica KO, non si inserisce alcun messaggio sulla coda di gestione degli eventi ma si notifica
			    	// immediatamente al Tool Ko l'apertura della pratica.
			    	log.write( "9999" , "Caso 'CLONATOXTOOL' per VOIP35. Invio notifica apertura pratiche sul TOOLKO - ID_ESIGENZA: " +
			    			crmInRec.getIdEsigenza(), true );
			    	// CLONATOXTOOL goes straight to the DB controller with the inbound record and
			    	// no queue message.
			    	notificaDbcfxgoClonatoXTool(crmInRec);
			    	
				} else{
					
					// Builds a type-1 message. For example, a NUOVA-like event gets the computed
					// tipoProcesso and is later handled by processaRichiesta.
					messaggioIn = creaNotificationMessageCRMInRec( crmInRec.getUniqueId(), tipoProcesso );
					log.write( "9999" , "Caso diverso da 'CHIUSURA' per VOIP35 - UNIQUE_ID: " + crmInRec.getUniqueId() + " - ID_ESIGENZA: " + 
							crmInRec.getIdEsigenza() + " - ID_RICHIESTA " + crmInRec.getIdRichiesta(), true );
					inserisciNotificaInCoda(messaggioIn);
				}
				
			} else{
				
				// Every non-zero esito saves the raw tracing to the discard table before the code
				// checks whether a reply is needed.
				crmScartiIn = formatController.getCrmScartiInBean( tracciato );
				scartiInDAO.save( crmScartiIn );
				log.write( "9999" , "TRACCIATO XML PROVENIENTE DA CRM NON VALIDO : "  +  	formatController.getCausaleEsitoKO() + 
																	" - SCARTATO : [" + tracciato + "]",  true );
				
				// Only esito 1 sends a KO response to CRM. createResponseObject(true) builds the
				// outbound record, which is then stored with flag 1 and queued as type 2 with
				// process "VOIP35".
				if( esito == 1 ){
					log.write( "9999" , "esito = KO_VALIDAZIONE_XML",  true );
					crmOutRec = formatController.createResponseObject(true);
					notificaVariazioneStatoCRM( crmOutRec , "VOIP35" ) ;
				}
			}
			
		}catch( ValidationException vex){
			
			log.write("9999" , "TRACCIATO XML PROVENIENTE DA CRM NON VALIDO - NON LAVORATO : [" + tracciato + "] CON ERRORE " + vex.getMessage(), true );
			log.write( "9999" ,"ECCEZIONE RILEVATA: " +  vex.toString() ,  true );
			
			try {
				crmScartiIn = formatController.getGnpCrmScartiInAfterXmlException( tracciato ) ;
				scartiInDAO.save( crmScartiIn );
			} catch (Exception ex) {
				// A failure to save the discard is only logged and printed, and it never reaches
				// the caller.
				log.write("9999" , "IMPOSSIBILE SALVARE NELLA TABELLA GNP_CRM_SCARTI_IN:" + ex.toString(), true );
				ex.printStackTrace();
			}
			
			
		}catch( MalformedXmlException mex){
			
			log.write("9999" , "TRACCIATO XML PROVENIENTE DA CRM NON CONFORME ALL'XSD - SCARTATO : [" + tracciato + "] CON ERRORE " + mex.getMessage(), true );
			log.write( "9999" ,"ECCEZIONE RILEVATA: " +  mex.toString() ,  true );
			
			try {
				crmScartiIn = formatController.getGnpCrmScartiInAfterXmlException( tracciato ) ;
				scartiInDAO.save( crmScartiIn );
			} catch (Exception ex) {
				log.write("9999" , "IMPOSSIBILE SALVARE NELLA TABELLA GNP_CRM_SCARTI_IN:" + ex.toString(), true );
				ex.printStackTrace();
			}
			
			
		} catch (Exception ex) {
			// Any other exception is printed and rethrown unchanged to the caller.
			ex.printStackTrace();
			throw ex;
		}
				
	}

	/**
	 * Re-queues inbound records whose flag equals daScodare. 0 is refused because processed
	 * records and inline CHIUSURA or CLONATOXTOOL records all carry 0.
	 */
	@Override
	public void recovery( int daScodare)throws Exception 
	{ 
		if (daScodare == 0)	{
			throw new Exception("Impossibile recuperare messaggi con il daScodare=0");
		}
		
		// Uses a new DAO instead of the shared crmInDAO.
		GnpCrmbVoip35InRecDAO crmbInDAO = new GnpCrmbVoip35InRecDAO();
		
		log.write("9999", "INIZIO RECUPERO MESSAGGI CON DA_SCODARE: " +  daScodare, true);
		
		//caricamento dei messaggi con daScodare richiesto
		List richieste = crmbInDAO.findByProperty("daScodare", new Long ( daScodare ));
		
		//dichiaro l'oggetto transazione
		UserTransaction uTX = null;
		
		//scorrimento dei messaggi nella transazione
		for ( Object richiesta : richieste ) { 
			// Each record gets its own transaction: flag set to 1, merged, queued, then committed.
			// A failure rolls back only that record, and the loop moves on. For example, with
			// daScodare 3, every record flagged 3 becomes 1 and is queued again.
			GnpCrmbVoip35InRec crmbInRec = (GnpCrmbVoip35InRec) richiesta;
			
			try
			{  
				//apertura della transazione 
				uTX = UserTransactionUtility.beginUserTransaction();
				//settaggio del daScodare=1 sul messaggio
				crmbInRec.setDaScodare(new Long(1));
				crmbInDAO.merge(crmbInRec);
				
				//creazione NotificationMessage e inserimento nella coda 
				NotificationMessage message = creaNotificationMessageCRMInRec(crmbInRec.getUniqueId(), null);
				inserisciNotificaInCoda(message);
				log.write("9999", "MESSAGGIO RIACCODATO - ID_ESIGENZA=" + crmbInRec.getIdRichiesta(), true);
				//commit della transazione
				UserTransactionUtility.endUserTransaction(uTX, true);
			}
			catch (Exception e) 
			{
				//errore sulla transazione per quel singolo messaggio: rollback
				log.write("9999", "MESSAGGIO NON RIACCODATO - ID_ESIGENZA=" + crmbInRec.getIdRichiesta() + " - " +  e.toString(), true);
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
		log.write("9999", "FINE RECUPERO MESSAGGI CON DA_SCODARE: " +  daScodare, true);
	}
	
	@Override
	public void handleMessage(NotificationMessage messaggio) throws Exception {

		// Type 1 comes from creaNotificationMessageCRMInRec and type 2 from
		// creaNotificationMessageCRMOutRec.
		int notificationtype = messaggio.getNotificationType();
		log.write( "0004" ,getVersione() + " TIPO_NOTIFICA = ["  +  messaggio.getNotificationType() +  "]", true);
		
		try {
			
			switch (notificationtype) {
			
			case 1:
				processaRichiesta(messaggio);
				break;

			case 2: // CASO 2 - Notifica a CRM OUT
				inviaNotificaCRM(messaggio);
				break;

			// Unknown types are only logged, so the message is consumed without an error.
			default:
				log.write("9999" , "NOTIFICATION TYPE SCONOSCIUTO" + Func.getFieldDescription(messaggio), true );
				break;
			}		
			
			log.write( "0006" ,"TIPO_NOTIFICA = ["  +  messaggio.getNotificationType() +  "]", true);
			
		} catch (IBSendException ibe) {
			log.write( "0007" , "TIPO_NOTIFICA = ["  +  messaggio.getNotificationType() +  "] - " + ibe.toString(), true);
			// Rethrows a new IBSendException that keeps only the original message text, which
			// states that the message is put back in the queue.
			throw new IBSendException("Messaggio reinserito in coda perche' " + ibe.getMessage());
			
		} catch (MessageToDiscardException msgEx) {
			// A discard exception is swallowed, so the message counts as consumed.
			log.write("9999", "Messaggio scartato e consumato - " + msgEx.getMessage(), true);
			
		} catch (ConcurrentAccessException caEx) {
			log.write( "0007", "TIPO_NOTIFICA = ["  +  messaggio.getNotificationType() +  "] - " + caEx.toString(), true);
			// Concurrent-access errors are passed on unchanged, not wrapped.
			throw caEx;
			
		} catch (Throwable th) {
			// Any other Throwable, Errors included, becomes a plain Exception that holds only the
			// message. The original stack is only printed.
			th.printStackTrace();
			log.write( "0007", "TIPO_NOTIFICA = ["  +  messaggio.getNotificationType() +  "] - " + th.toString(), true);
			throw new Exception( th.getMessage());			
		}
		
		
	}
	
	
	/**
	 * Crea la notification message relativa ad un record di CRM_IN
	 * 
	 * @param uniqueId
	 * @param tipoProcesso
	 * @return
	 */
	protected NotificationMessage creaNotificationMessageCRMInRec(Long uniqueId, String tipoProcesso) {
		// Inbound messages use type 1 and provider 3, which handleMessage routes to
		// processaRichiesta.
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType( 1 );
		messaggio.setProcessType(tipoProcesso);
		messaggio.setSystemProvider( 3 );
		return messaggio;
	}
	
	/**
	 * Outbound messages use type 2, which handleMessage routes to inviaNotificaCRM.
	 */
	protected NotificationMessage creaNotificationMessageCRMOutRec(Long uniqueId, String tipoProcesso) {
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(2); // Tipo 2
		messaggio.setSystemProvider( 3 );
		messaggio.setProcessType( tipoProcesso);
		return messaggio;
	}
	
	protected String getSystemProviderDesc() {
		return "CRMB";
	}
	
	@Override
	protected int getSystemControllerProvider() {
		return 3;
		
	}

	protected String getCodiceLog() {
		return codiceLog;
	}

	protected String getVersione(){
		return versione;
	}

	/**
	 * tracciato is cast to String, so any other type raises ClassCastException before sending.
	 */
	protected void invioNotifica( Object tracciato, Object idEsigenza) throws Exception {
		log.write( "9999" ,"CRMBVOIP35Controller.invioNotifica - ID_ESIGENZA: " + idEsigenza, true);
		InfobusHandler handler = new InfobusHandler();
		try {
			handler.notificaCRMB_VOIP35( (String)tracciato, log );
		} catch (IBSendException ibse) {
			// Logs an IBSendException as "maximum number of sends reached", then rethrows it so
			// handleMessage can wrap it.
			log.write("9999", "RAGGIUNTO NUMERO MASSINO DI INVII A:" + getSystemProviderDesc() + " [" + tracciato + "]"  + " - " + ibse.toString(), true );
			throw ibse;
		} catch (InfobusHandlerException e) {
			log.write("0010", getSystemProviderDesc() + " [" + tracciato + "]"  + " - " + e.toString() , true );
			throw e;
		}
	}
	
	@Override
	protected void  inserisciNotificaInCoda(NotificationMessage messaggio) throws Exception{
		// Only delegates to the superclass and adds no behaviour.
		super.inserisciNotificaInCoda(messaggio);
	}

	/**
	 * Processa la richiesta ricevuta (acquisita da CRMB VOIP35) 
	 * 
	 * Fa avanzare lo stato della richiesta in Acquisita, o in Annullata per l'evento ANNULLAMENTO
	 * 
	 */
	protected void processaRichiesta(NotificationMessage messaggio) throws Exception {

		// Stays -1 when no record matches, which falls to the default case and throws.
		int da_scodare = -1;

		String processo = messaggio.getProcessType();
		log.write( "9999" ,"CRMBVOIP35.processaRichiesta - processo: " + processo,  true );

		// The cast assumes a UniqueIdNotificationMessage; any other type raises
		// ClassCastException.
		GnpCrmbVoip35InRec crmInRec =  crmInDAO.findById(  ( (UniqueIdNotificationMessage) messaggio ).getUnique_id() );
		if ( crmInRec != null) {
			da_scodare = crmInRec.getDaScodare().intValue();
		}

		switch(da_scodare)
		{

		case 0:// 0
		case 3: // 3
			// Flags 0 and 3 are only logged, so a repeated or late delivery has no effect.
			log.write("9999" , "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription( crmInRec ) + "]", true );
			break;

		case 1: //1
			log.write("9999", "setto DA_SCODARE a 0 per richiesta con ID_ESIGENZA: " + crmInRec.getIdEsigenza() + " - ID_RICHIESTA: " + crmInRec.getIdRichiesta(), true);
			// The flag is cleared and merged before the state change, so a later delivery of the
			// same message lands in the already-dequeued case.
			crmInRec.setDaScodare(new Long(0));
			crmInDAO.merge( crmInRec );
			
			// This check ignores case, unlike the equals checks used at acquisition.
			if("ANNULLAMENTO".equalsIgnoreCase(crmInRec.getTipoEvento())){
				//Annullo la richiesta se è annullabile
				log.write( "9999" , "CRMVOIP35 - caso annullamento - ID_ESIGENZA: " + crmInRec.getIdEsigenza() + " - ID_RICHIESTA: " + crmInRec.getIdRichiesta(), true);
				GnpRichiesteVoip35DAO voip35DAO = new GnpRichiesteVoip35DAO();
				List<GnpRichiesteVoip35> lista =  voip35DAO.findByProperty("idEsigenza", crmInRec.getIdEsigenza());
				
				if (lista != null && lista.size() > 0) {
					// When several requests share the idEsigenza, only the first in the returned
					// list is cancelled.
					RequestManagerVOIP35.avanzaStatoInAnnullata(lista.get(0), log);

				} else {
					log.write("9999", "GESTIONE EVENTO ANNULLAMENTO. NESSUNA RICHIESTA VOIP35 TROVATA PER ID_ESIGENZA[" + crmInRec.getIdEsigenza() + "]", true);
				}
				
			} else{
				RequestManagerVOIP35.avanzaStatoInAcquisita( crmInRec , log);
			}
			
			break;

		default:
			// il record può non esistere: l'unique_id si prende dal messaggio
			Long uniqueId = ( (UniqueIdNotificationMessage) messaggio ).getUnique_id();
			log.write("9999" , "RICHIESTA NON PRESENTE SULLA TABELLA DI INGRESSO DI " + getSystemProviderDesc() +
					"UNIQUE_ID  " + uniqueId , true );
			throw new Exception("la richiesta con unique_id:[" + uniqueId + "] non esistente sul DB");
		}
	}
	
	/**
	 * Inserisce in gnpCRMBvoip35OutRec dei messaggi che andranno recapitati al crm
	 * 
	 * @param richiesta
	 * @param codiceNotifica
	 * @throws Exception
	 */
	public void notificaCRM( GnpRichiesteVoip35 richiesta, int codiceNotifica) throws Exception 
	{
		log.write( "9999" , "CRMBVOIP35Controller.notificaCRM INIZIO ID_RICHIESTA= " + richiesta.getIdRichiesta() + " - ID_ESIGENZA= " + richiesta.getIdEsigenza(), true );
		
		try {
			CRMBVOIP35FormatController formatController = new CRMBVOIP35FormatController();				
			// The format controller builds the outbound record from the request and notification
			// code. It is then saved with flag 1 and queued as type 2.
			GnpCrmbVoip35OutRec crmOutRec  = formatController.createNotificaCRM(richiesta,codiceNotifica,log);
			notificaVariazioneStatoCRM(crmOutRec,"VOIP35");
			
		} catch (Exception ex) {
			log.write("9999" , "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : " + 
					( (richiesta != null) ? richiesta.getIdRichiesta() : "NON IDENTIFICATA" ) + " - " + ex.toString() , true );
			// The request id is logged when known, and the original exception is rethrown.
			throw ex;
		}

		log.write( "9999" , "2010X1:  AbstractCRMController.notificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica) FINE", true );
	}
	
	/**
	 * Invia al CRMB la notifica relativa a un record di GNP_CRMB_VOIP35_OUT_REC
	 *  
	 */
	protected void inviaNotificaCRM( NotificationMessage messaggio) throws Exception {
		
		GnpCrmbVoip35OutRec crmOutRec =  crmOutDAO.findById(  ( (UniqueIdNotificationMessage) messaggio ).getUnique_id() );
		log.write("9999", "inviaNotificaCRM - ID_ESIGENZA: " + crmOutRec.getIdEsigenza() + " - ID_RICHIESTA: " + crmOutRec.getIdRichiesta(), true );
		
		Object tracciato = null;
		// Flag of the outbound record, read the same way as in processaRichiesta: 0 and 3 are
		// skipped, and only 1 leads to a send.
		int daScodare = crmOutRec.getDaScodare().intValue();
		
		switch(daScodare)
		{
		case 0 : // 0
		case 3 : // 3
			log.write("9999" , "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription( crmOutRec ) + "]", true );
			break;

		case 1: //1
			log.write("9999", "setto DA_SCODARE a 0 per richiesta con ID_ESIGENZA: " + crmOutRec.getIdEsigenza() + " - ID_RICHIESTA: " + crmOutRec.getIdRichiesta(), true);
			crmOutRec.setDaScodare(new Long(0));
			// The send date is set before sending and merged with flag 0. The same date is later
			// passed to the state change.
			crmOutRec.setDataInvio(new Date());
			crmOutDAO.merge(crmOutRec);
			
			CRMBVOIP35FormatController formatController = new CRMBVOIP35FormatController();
			String idEsigenza = crmOutRec.getIdEsigenza();
			// The tracing is built from the merged outbound record and then sent as a String by
			// invioNotifica.
			tracciato = formatController.getResponseCRM( crmOutRec );
			try {
							
				log.write("9999", "INVIO NOTIFICA - ID_ESIGENZA :" + idEsigenza + " - ID_RICHIESTA: " + crmOutRec.getIdRichiesta(), true );
				invioNotifica(tracciato,idEsigenza);
				// The state advances only when esitoPacchetto is not blank and not KOTOTALE, and
				// the event is not KOPIC or RIMODULAZIONE_DAC. For example, esito "OK" with event
				// ATTIVAZIONE advances, while esito "  " trims to empty and does not.
				if(crmOutRec.getEsitoPacchetto() != null && !crmOutRec.getEsitoPacchetto().trim().equals("") 
						&& !crmOutRec.getEsitoPacchetto().trim().equals("KOTOTALE") 
						&& !crmOutRec.getTipoEvento().equals("KOPIC")
						&& !crmOutRec.getTipoEvento().equals("RIMODULAZIONE_DAC")){
					// Salvo la data di invio in GNP_RICHIESTE_VOIP35, solo se il record di CrmOut contiene l'esito pacchetto ...
					GnpRichiesteVoip35DAO voip35DAO = new GnpRichiesteVoip35DAO();
					// Loads the request by primary key using the outbound record's idRichiesta.
					GnpRichiesteVoip35 rich =  voip35DAO.findById(crmOutRec.getIdRichiesta());
					RequestManagerVOIP35.avanzaStatoInInviataCrm(rich,log, crmOutRec.getDataInvio());
				}
				
				log.write( "9999" ,"NOTIFICA INVIATA A " + getSystemProviderDesc() + " [" + tracciato +  "]",  true);
				
			} catch (IBSendException ibse) {
				log.write( "9999" ,"INVIO NOTIFICA VIA INFOBUS A " + getSystemProviderDesc() + " NON EFFETTUTATO PER PROBLEMI SU IB - " + ibse.toString(),  true);
				ibse.printStackTrace();
				// Infobus send failures are logged and rethrown, so handleMessage can turn them
				// into a requeue.
				throw ibse;
			} catch (InfobusHandlerException e) {
				log.write( "9999" ,"INVIO NOTIFICA VIA INFOBUS A " + getSystemProviderDesc() + " NON EFFETTUTATO PER PROBLEMI SU IB - " + e.toString(),  true);
				e.printStackTrace();
				throw e;
			} 
			
			break;

		default:
			// Any flag other than 0, 1 or 3, for example 2, ends here and throws.
			log.write("9999" , "RICHIESTA NON PRESENTE SULLA TABELLA DI INGRESSO DI " + getSystemProviderDesc() +
					"UNIQUE_ID  " + crmOutRec.getUniqueId() , true );
			throw new Exception("la richiesta con unique_id:[" + crmOutRec.getUniqueId() + "] non esistente sul DB");
		}

	}
	
	/**
	 * inserisce un messaggio in gestione per l'invio di una notifica di variazione stato al CRM
	 *  
	 */
	private void notificaVariazioneStatoCRM(GnpCrmbVoip35OutRec crmOutRec, String tipoProcesso) throws Exception{

		log.write("9999", "notificaVariazioneStatoCRM - ID_RICHIESTA: " + crmOutRec.getIdRichiesta() + " - ID_ESIGENZA: " + crmOutRec.getIdEsigenza(), true );
		
		NotificationMessage messaggio = null;
		// Every record stored here gets flag 1, so inviaNotificaCRM will send it when the type-2
		// message arrives.
		crmOutRec.setDaScodare(new Long(1));

		// Saved before the message is built, so the message carries the uniqueId that
		// inviaNotificaCRM uses to load this row.
		crmOutDAO.save( crmOutRec );
		
		// Si crea il messaggio da accodare, con il processo indicato

		messaggio = creaNotificationMessageCRMOutRec( crmOutRec.getUniqueId() ,tipoProcesso);
		log.write("9999", "notificaVariazioneStatoCRM - ID_RICHIESTA: " + crmOutRec.getIdRichiesta() + " - ID_ESIGENZA: " + 
				crmOutRec.getIdEsigenza() +	" - inserisco in coda con UNIQUE_ID: " + crmOutRec.getUniqueId() + " - TIPO_PROCESSO: " + tipoProcesso , true );
		inserisciNotificaInCoda(messaggio);
	}
	
	/**
	 * Invio della notifica di chiusura della richiesta (SR Ko) al Tool KO
	 * 
	 * @param richiestaVoip35
	 * @param crmInRec
	 */
	private void notificaChiusuraAlToolKO(GnpRichiesteVoip35 richiestaVoip35, GnpCrmbVoip35InRec crmInRec) throws Exception  {
		
		// Invio notifica immediata di chiusura al Tool KO
		
		log.write("9999", "Invio notifica chiusura al Tool KO per VOIP35, ID_ESIGENZA ["+ crmInRec.getIdEsigenza() + "] ....", true);
		
		// The state is set to 18 only for the notification and restored afterwards. The closing
		// date and KO cause set on the object stay changed.
		Long statoApp = richiestaVoip35.getStato();
		richiestaVoip35.setStato(18L);	// fixo gli stati
		richiestaVoip35.setDataChiusuraSr(crmInRec.getDataChiusuraSr());
		richiestaVoip35.setCausaleKoPdc(crmInRec.getCausaleKoPdc());
		
    	// The DB controller singleton gets the request object with the changed fields at the
    	// moment of the call.
    	DbcfxgoController.getInstance().notificaVariazioneStatoVoip35Dbcfxgo(richiestaVoip35 );

		log.write("9999", "Notifica di chiusura inviata al Tool KO per VOIP35, per ID_ESIGENZA ["+ crmInRec.getIdEsigenza() + "]", true);
		
		richiestaVoip35.setStato(statoApp);	// reimposto lo stato iniziale
		
	}
	
	private void notificaDbcfxgoClonatoXTool(GnpCrmbVoip35InRec crmInRec) throws Exception  {

		log.write("9999", "Invio notifica apertura pratica Tool KO per VOIP35, evento CLONATOXTOOL, ID_ESIGENZA ["+ crmInRec.getIdEsigenza() + "] ....", true);
    	
		// Passes the inbound record itself, not a VOIP35 request, to the DB controller.
		DbcfxgoController.getInstance().notificaClonatoToolVoip35Dbcfxgo(crmInRec);
		
		log.write("9999", "Notifica di apertura pratica inviata al Tool KO per VOIP35, , evento CLONATOXTOOL, per ID_ESIGENZA ["+ crmInRec.getIdEsigenza() + "]", true);
		
	}
	
}
