package it.zentera.gnp.systemcontroller.pitagoraxdsl;

import it.zentera.gnp.dao.db.hb.GnpPitXdslScartiRicIn;
import it.zentera.gnp.dao.db.hb.GnpPitXdslScartiRicInDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraXdslOutRec;
import it.zentera.gnp.dao.db.hb.GnpPitagoraXdslOutRecDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraXdslRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpPitagoraXdslRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraXdslScartiIn;
import it.zentera.gnp.dao.db.hb.GnpPitagoraXdslScartiInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.exception.WaitException;
import it.zentera.gnp.exception.xml.MalformedXmlException;
import it.zentera.gnp.internalflow.in.PitagoraInternalReceiverProcess;
import it.zentera.gnp.internalflow.in.PitagoraXdslInternalReceiverProcess;
import it.zentera.gnp.manager.PitagoraXdslFileManagerRec;
import it.zentera.gnp.manager.RequestManagerRec;
import it.zentera.gnp.obj.jms.FTPNotificationMessage;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UIDRedeliveryModeNotificationMessage;
import it.zentera.gnp.recovery.RecoveryIF;
import it.zentera.gnp.systemcontroller.dumbo.DumboFileManager;
import it.zentera.gnp.systemcontroller.formatcontroller.pitagoraxdsl.PitagoraXdslFormatControllerIn;
import it.zentera.gnp.systemcontroller.formatcontroller.pitagoraxdsl.PitagoraXdslFormatControllerOut;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import org.hibernate.Hibernate;

/**
 * Controller con il compito di pilotare ed autorizzare le richieste di gestione
 * dei file in arrivo e partenza da e per Pitagora.
 * 
 * <br>E' il controller che ha l'autorità per evolvere lo stato delle richieste
 * secondo la notifica acquisizione e uscita file xml.
 * 
 */
public class PitagoraXdslController extends DumboFileManager implements RecoveryIF {

	/**
	 * Single shared instance created lazily by getInstance; the field is not volatile, so the
	 * double check relies on the class lock for the first creation.
	 */
	private static PitagoraXdslController onlyInstance = null;	
	private static final String codiceLog = "XA";
	private static final String versione = "1.0.0";
	

	private GnpPitagoraXdslOutRecDAO pitagoraXdslOutDAO;
	private GnpRichiesteRecDAO richiesteDAO;
	private GnpPitagoraXdslRichiesteInDAO pitagoraXdslRichiesteInDAO;
	private GnpPitagoraXdslScartiInDAO pitagoraXdslScartiInDAO;	
	private GnpPitXdslScartiRicInDAO pitXdslScartiRicInDAO;
	
	public final static String MAND_CLIENTE_SOVRASCRITTURA = "SI";
	public final static String MAND_CLIENTE_ESPLETAMENTO = "OK";
	public final static String VALIDAZIONE_OK = "AQ";	
	public final static String VALIDAZIONE_KO = "KO";
	public final static String FLUSSO_RIENTRO = "RIENTRO";
	public final static String DATA = "ddMMyyyy";
	public final static String FLUSSO_VALIDAZIONE = "VALIDAZIONE";
	
	
	/**
	 * Private so that the instance can only be obtained through getInstance; the logger is
	 * initialised before the DAOs so that failures can be logged.
	 */
	private PitagoraXdslController() throws Exception {
		   
		try { 			    
			logInit(codiceLog);			    		
			pitagoraXdslOutDAO = new GnpPitagoraXdslOutRecDAO();
			richiesteDAO =  new GnpRichiesteRecDAO();
			pitagoraXdslRichiesteInDAO = new GnpPitagoraXdslRichiesteInDAO();
			pitagoraXdslScartiInDAO = new GnpPitagoraXdslScartiInDAO();
			pitXdslScartiRicInDAO = new GnpPitXdslScartiRicInDAO();									
		}
		catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;

		}

	}
	
	/**
	 * Metodo per ottenere l'istanza del controller per la gestione XDSL.
	 * 
	 * @return l'istanza del controller.
	 * 
	 * @throws Exception in caso di errore.
	 */
	public static PitagoraXdslController getInstance() throws Exception {
		// primo controllo per evitare la sincronizzazione
		if (onlyInstance == null) {
			// inizio l'area di sincronizzazione
			synchronized (PitagoraXdslController.class) {
				if (onlyInstance == null)
					onlyInstance = new PitagoraXdslController();
			}
		}
		return onlyInstance;

	}

	@Override
	protected int getSystemControllerProvider() {
		// Provider code 5 must stay aligned with the system provider set on the messages this
		// controller creates.
		return 5;
	}

	@Override
	public void handleMessage(NotificationMessage messaggio) throws Exception {

		// Types 1 to 4 map to XML acquisition, per-record processing, send check and reject-file
		// acquisition; other values are only logged.
		int notificationtype = messaggio.getNotificationType();
		log.write("0004", versione + " TIPO_NOTIFICA = [" +
				messaggio.getNotificationType() + "]");
		log.write("9999", "ATTRIBUTI MESSAGGIO: " 
				+ Func.getFieldDescription(messaggio));
		
		try {
			switch (notificationtype) {
			case 1:
				//acquisizione file.
				acquisisciFileXML(messaggio);
				break;
			case 2:
				// consegna del record XDSL
				processaAcquisizione(messaggio);
				break;

			case 3:
				// verifica invio file da parte del sender.
				verificaInvioFile(messaggio);
				break;
			case 4:
				
				// acquisizione file di rifiuto da parte di Pitagora X
				acquisisciFileBad(messaggio);
				
				break;	
			default:
				log.write("9999", "NOTIFICATION TYPE SCONOSCIUTO" + Func.getFieldDescription(messaggio));
				break;

			}
			log.write("0006", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		} catch (Throwable th) {
			th.printStackTrace();
			log.write("9999", "EXCEPTION RILEVATA: " + th.toString() );			
			// log exception
			log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - " + th.toString());
			// Every Throwable, Errors included, is rethrown as a plain Exception with only its
			// message, so the original type and stack trace reach only the log.
			throw new Exception (th.getMessage());
	
		}
	}
	
	/**
     * Il metodo imposta il file di Pitagora nello stato Rifiutato,
     * nonché riporta le relative richieste nello stato Validating.
     * 
     * @param messaggio
     *            l'oggetto FTPNotificationMessage che contiene il nome del file.
     * 
     */
	
	private void acquisisciFileBad(NotificationMessage messaggio) throws Exception{

		String nomeFile = ((FTPNotificationMessage) messaggio).getNomeFile();

		try {
			//ricavo il nome del file originale sostituendo l'estensione
			String nomeFileOrig = nomeFile.substring(0, nomeFile.lastIndexOf(".")) + Resources.getPITAGORAXDSL_FILENAME_EXT();
			Long idFilePitagora = PitagoraXdslFileManagerRec.avanzaStatoInRifiutato(nomeFileOrig, log);

			//imposto la richiesta nello stato Validating.
			impostaReinvioRichieste(idFilePitagora);

			// cancellazione e backup del file
			PitagoraInternalReceiverProcess pitagoraInternal = new PitagoraInternalReceiverProcess(
				log);
			// The reject file is removed and backed up only after all requests were moved back, so
			// a failure leaves it in place for a retry.
			pitagoraInternal.deleteAndBackupFile(nomeFile);
		} catch (Exception ex) {
			// log exception
			log.write("9999", "EXCEPTION RILEVATA: " + ex.toString() );
			ex.printStackTrace();
			throw ex;
			
		}
	}
	
	/**
     * Il metodo imposta la richiesta nello stato Validating, sulla base del parametro
     * idFilePitagora nella tabella pitagora_xdsl_out_rec.
     * 
     * @param idFilePitagora
     *            l'id del file Pitagora per la ricerca delle richieste da reinviare.
     * 
     */
	private void impostaReinvioRichieste(Long idFilePitagora) throws Exception{
		// Nothing to do when the rejected file could not be matched to a sent file.
		if (idFilePitagora == null) return;
		GnpPitagoraXdslOutRecDAO dao = new GnpPitagoraXdslOutRecDAO();
		
		List pitagoraList = dao.findByProperty("idFilePitagora", idFilePitagora);
		log.write("9999", "lunghezza lista : " + pitagoraList.size());
		for (int i = 0; i < pitagoraList.size(); i++) {
			
			GnpRichiesteRec richiestaRec = richiesteDAO.findById(((GnpPitagoraXdslOutRec) pitagoraList.get(i)).getIdRichiesta());
			RequestManagerRec.avanzaStatoInValidating(richiestaRec,log);	
		}
	}
	
	/**
     * Il metodo è usato per processare la richiesta di rientro; se l'evento di
     * notifica e' stato ricevuto piu di REDELIVERY_LIMIT volte da JMS, il messaggio viene
     * scodato e non viene piu' processato il relativo record. In base al flag DA_SCODARE
     * del record in gnp_pitagora_xdsl_richieste_in:
     * <br> DA_SCODARE=0, 3, 5		messaggi gia' scodati, viene scritto
     * solo un messaggio di log
     * <br> DA_SCODARE=1		record inserito, che deve ancora
     * essere processato
     * 
     * @param msg
     *            l'oggetto UIDRedeliveryModeNotificationMessage.
     * 
     * @throws Exception in caso di errore nel processare l'acquisizione della richiesta.
     */
	
	private void processaAcquisizione(NotificationMessage msg) throws Exception{
		
		UIDRedeliveryModeNotificationMessage messaggio = (UIDRedeliveryModeNotificationMessage) msg;
		GnpPitagoraXdslRichiesteIn xdslInRec =pitagoraXdslRichiesteInDAO.findById(messaggio.getUnique_id()); 
       
		int daScodare = -1;
		// A null DA_SCODARE on the record is not handled and fails before the switch.
		daScodare = xdslInRec.getDaScodare().intValue();
		
		switch (daScodare) {
		
		// Values 0, 3 and 5 mean the record is closed, so a redelivered or duplicate message has
		// no effect.
		case 0:
		case 3:
		case 5:
			//richiesta gia' scodata
		    log.write("9999","RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(xdslInRec) + "]");  
			break;
			
		case 1:
			
			//verifico il superamento del redelivery limit
			if (messaggio.getRedeliveryCount() >= Resources.getPitagoraRedeliveryLimit()) {
				//chiudo il record per supero del redelivery limit
				xdslInRec.setDaScodare(new Long (5L));
				log.write("9999","MESSAGGIO UNIQUE ID: " + messaggio.getUnique_id() +" SCODATO PER EVENTO NON ELABORATO");
				log.write("9999","REDELIVERY LIMIT RAGGIUNTO: " + Resources.getPitagoraRedeliveryLimit());
				pitagoraXdslRichiesteInDAO.merge(xdslInRec);
				break;
			}
				
			try {
				
				// DA_SCODARE is set to 0 only after the state change returns normally, so a record
				// whose processing throws anything other than WaitException stays at 1 and its
				// message fails back to the caller.
				avanzaStatoRichiesta(xdslInRec);
				xdslInRec.setDaScodare(new Long (0L));
				pitagoraXdslRichiesteInDAO.merge(xdslInRec);
			    } catch (WaitException wex) {
					//in attesa elaborazione applicativa asincrona riaccoda
					NotificationMessage newMessage =
						creaNotificationMessagePitagoraBatchInRec(xdslInRec.getUniqueId(), messaggio.getProcessType(), messaggio.getRedeliveryCount());
					inserisciNotificaInCoda(newMessage, Resources.getPitagoraMessageDelay());
					xdslInRec.setDaScodare(new Long (1L));
					log.write("9999","MESSAGGIO RIACCODATO PER WAIT APPLICATIVO - UNIQUE ID=" + xdslInRec.getUniqueId());
					break;
				
			}
			break;
			
		default:
			log.write("9999","PARAMETRO DA_SCODARE SCONOSCIUTO " + daScodare + " RICHIESTA UNIQUE_ID  " + xdslInRec.getUniqueId() );
		}
		
	}
	
	/**
     * Il metodo determina lo stato della richiesta da avanzare sulla base del
     * record di rientro scodato dall'evento di notifica JMS.
     * Se l'esito e' KO la richiesta viene rifiutata o riportata in Validating,
     * altrimenti si valuta il tipo comunicazione ricevuto.
     * 
     * @param xdslInRec il record di rientro di Pitagora.
     * 
     * @throws Exception in caso di errore.
     */
	
	private void avanzaStatoRichiesta (GnpPitagoraXdslRichiesteIn xdslInRec) throws Exception {
		
		GnpRichiesteRec richiestaRec = null; 
		boolean isACQ = false;
		boolean isBTS = false;
				
		// The file name suffix alone decides ACQ versus BTS: any name not ending in
		// _XDSL_BTS_ACQ.XML, compared case-insensitively, is treated as BTS.
		if (xdslInRec.getNomeFile().toUpperCase().endsWith("_XDSL_BTS_ACQ.XML")){
			isACQ = true;
		} else {
			isACQ = false;
		}
		isBTS = !isACQ;
		//se il codice ordine recipient e' null si usa il codice ordine isp
		String idEsigenza = xdslInRec.getCodiceOrdineRecipient();
		// The recipient order code takes priority; the ISP order code is the lookup key only when
		// the recipient code is null.
		if (idEsigenza == null)
			idEsigenza = xdslInRec.getCodiceOrdineIsp(); 
		
				
			List listRichiestaRec = null; 
			int statoPartenza = -2;
						
			listRichiestaRec = richiesteDAO.findByProperty("idEsigenza", idEsigenza); 
			// The order code must match exactly one request; zero or several matches stop
			// processing with an exception, so the record is not marked as dequeued.
			if (listRichiestaRec.size() == 0)
				throw new Exception ("RICHIESTA NON PRESENTE SULLA TABELLA GNP_RICHIESTE_REC ID_ESIGENZA : " +
						idEsigenza);
			 
			if (listRichiestaRec.size() > 1 )
				throw new Exception ("RICHIESTE DUPLICATE PRESENTI SULLA TABELLA GNP_RICHIESTE_REC ID_ESIGENZA : " +
						idEsigenza);
			
			richiestaRec = (GnpRichiesteRec) listRichiestaRec.get(0);
			statoPartenza = richiestaRec.getStato().intValue();
			
			String esitoValidazione = xdslInRec.getDmStato();
			
			//in assenza di DM_STATO si usa DA_STATO
			if(esitoValidazione == null) {
				esitoValidazione = xdslInRec.getDaStato();
			}
			
			// ramo KO validazione
			if (esitoValidazione.equals(PitagoraXdslController.VALIDAZIONE_KO)) 
			{
				// occorre scartare la richiesta solo se i codici sono altri rispetto agli speciali Y08 e 903, altrimenti avanzare di stato
				if ("Y08".equals(xdslInRec.getCodiceMotivoRifiuto()) || "903".equals(xdslInRec.getCodiceMotivoRifiuto())) {		
					try {
						 								
						RequestManagerRec.avanzaStatoInValidating(richiestaRec,log);
												
					} 	catch (StateTransitionNotPossibleException stex) {
						// transizione non possibile: evento ignorato
				      		
					}	
									
						
				} else {
			
					try {
						
						PitagoraXdslFileManagerRec.avanzaStatoInElaboratoPitagora(richiestaRec.getIdRichiesta(),log);
					
						RequestManagerRec.avanzaStatoInRifiutataPitagora(richiestaRec, xdslInRec.getCodiceMotivoRifiuto(),
										xdslInRec.getMotivoRifiuto(), true, log);	
											
					} 	catch (StateTransitionNotPossibleException stex) {
						// transizione non possibile: evento ignorato
				      		
					}
						
				  }
				
			} else { // ramo OK validazione
												
				// An ACQ outcome is either communication type 5, or no type together with DA_STATO
				// "OK" on an ACQ file.
				if ("5".equals(xdslInRec.getTipoComunicazione()) || 
				    (xdslInRec.getTipoComunicazione() == null && "OK".equals(xdslInRec.getDaStato()) && isACQ)){
									
					try { 
					// Requests whose source platform is "D" advance to AcquisitaPitagora without
					// the NAKED and ADSL checks below.
					if ("D".equals(richiestaRec.getPiattaformaProvenienza()) )
					{				    	
						PitagoraXdslFileManagerRec.avanzaStatoInElaboratoPitagora(richiestaRec.getIdRichiesta(),log);
					    RequestManagerRec.avanzaStatoInAcquisitaPitagora(richiestaRec,log);
					    
					}
				    else {
				    	
						if ("NAKED".equals(richiestaRec.getProcesso()) || "NAKED_BKL".equals(richiestaRec.getProcesso())) {
							log.write("9999", "EVENTO IGNORATO PER IL PROCESSO NAKED, CODICE ORDINE RECIPIENT :" + idEsigenza);
						} else {
							// se la richiesta ADSL ha gia' ricevuto un messaggio
							// di rifiuto non andare in Acquisita, ma lasciare nello stesso stato
					  	if ("ADSL".equals(richiestaRec.getProcesso()) && 8 == richiestaRec.getStato().intValue()) {
							  log.write("9999", "EVENTO IGNORATO PER IL PROCESSO ADSL, PER RICHIESTA GIA\' IN STATO " +
							  		    "RIFIUTATAPITAGORA :" + idEsigenza);
					  	} else {
												
					      PitagoraXdslFileManagerRec.avanzaStatoInElaboratoPitagora(richiestaRec.getIdRichiesta(),log);
						  RequestManagerRec.avanzaStatoInAcquisitaPitagora(richiestaRec,log);
					  	}
						} 
					}
					
					} catch (StateTransitionNotPossibleException stex) {
						// transizione non possibile: evento ignorato
				      		
					}
										
				} else {// BTS
					// A BTS outcome is communication type 6 or 7, or no type together with
					// DA_STATO "OK" on a file not named as ACQ.
					if ("6".equals(xdslInRec.getTipoComunicazione()) || "7".equals(xdslInRec.getTipoComunicazione()) ||
							((xdslInRec.getTipoComunicazione() == null) && "OK".equals(xdslInRec.getDaStato()) &&
							 (isBTS))) {
									

							Date dacPitagora = null;
						
							try {
								
								if ("NAKED".equals(richiestaRec.getProcesso()) || "NAKED_BKL".equals(richiestaRec.getProcesso())) {								
									log.write("9999", "EVENTO IGNORATO PER IL PROCESSO NAKED, CODICE ORDINE RECIPIENT :" + idEsigenza);
								} else {
									
								// The DAC date from the return record is passed on to the Validata
								// transition.
								dacPitagora = xdslInRec.getDac();
								
								PitagoraXdslFileManagerRec.avanzaStatoInElaboratoPitagora(richiestaRec.getIdRichiesta(),log);
								RequestManagerRec.avanzaStatoInValidataPitagora(richiestaRec,dacPitagora,log);
								}
								
							} catch (StateTransitionNotPossibleException stex) {				
					
									// si determina l'azione di recupero in base allo stato di partenza
									// e al tipo comunicazione ricevuto.
									String tipoCom="";
									if(xdslInRec.getTipoComunicazione()!=null)
									{
										tipoCom=xdslInRec.getTipoComunicazione();
									}
									else
									{
										tipoCom=xdslInRec.getDaStato();
									}
									// The recovery action depends on the request state captured
									// before any transition was attempted and on the communication
									// type, or on DA_STATO when the type is absent.
									PitagoraRecoveryAction action = PitagoraRecoveryAction.getAction(statoPartenza,tipoCom);
									// QUEUE_MESSAGE_ACTION becomes a plain exception, so
									// processaAcquisizione leaves DA_SCODARE at 1 and the error
									// propagates out of handleMessage.
									if (action.equals(PitagoraRecoveryAction.QUEUE_MESSAGE_ACTION)) {
										throw new Exception ("Transizione di stato non possibile: " + 
												(richiestaRec.getProcesso()));
									} else if (action.equals(PitagoraRecoveryAction.QUEUE_MESSAGE_DELAY_ACTION)) {
										// Only the delayed-requeue action on a BTS file raises
										// WaitException, which processaAcquisizione turns into a
										// requeue with the Pitagora message delay.
										if (isBTS) {
											//riaccodamento con ritardo
											throw new WaitException();
										} else {
											throw new Exception ("Transizione di stato non possibile: " + 
													(richiestaRec.getProcesso()));
										}
									} else {
										log.write("9999", "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE - ID_RICHIESTA=" + richiestaRec.getIdRichiesta());
									}
								}				
							
					} else {	
						
				
						// evento 8 oppure stato RD: si aggiorna solo lo stato del file
						// e la richiesta non procede.
						if ("8".equals(xdslInRec.getTipoComunicazione()) || "RD".equals(xdslInRec.getDaStato())) {  
							
							PitagoraXdslFileManagerRec.avanzaStatoInElaboratoPitagora(richiestaRec.getIdRichiesta(),log);
							log.write("9999", "EVENTO RICEVUTO 8 o RD, CODICE ORDINE RECIPIENT :" + idEsigenza);
							
	        	        //	non ricoda nulla												
						} else {
							log.write("9999", "TIPO COMUNICAZIONE RICEVUTO DA PITAGORA XDSL SCONOSCIUTO : " + xdslInRec.getTipoComunicazione());
						}		
					}
			}			
	}
	}

	/**
	 * 
     * Il metodo acquisisce un file xml di rientro di Pitagora X: salva le risposte
	 * valide accodandone la notifica e salva le risposte scartate.
	 * 
     * @param messaggio l'oggetto FTPNotificationMessage che contiene il nome del file.
     * 
     * @throws Exception in caso di errore.
     */
	private void acquisisciFileXML(NotificationMessage messaggio)
			throws Exception {
			    				    		    				
		GnpPitagoraXdslRichiesteIn[] pitagoraXdslRichiesteIn=null;
		GnpPitXdslScartiRicIn[] pitXdslScartiRicIn=null;
					
		String nomeFile = ((FTPNotificationMessage) messaggio).getNomeFile();
		PitagoraXdslInternalReceiverProcess internalReceiver = new PitagoraXdslInternalReceiverProcess(log);
		
		//recupero stringa file xml
		String xml = internalReceiver.loadFile(nomeFile);
		
		PitagoraXdslFormatControllerIn formatter = new PitagoraXdslFormatControllerIn();
							
		try{
			log.write("9999", "*************************  Utilizzo  checkXmlFileNoMassive  **********************************");
			int ris=formatter.checkXmlFileNoMassive(xml,nomeFile);					
			// A result of -1 means an empty file: it is backed up apart and nothing is saved or
			// queued.
			if(ris!=-1){				    
					pitagoraXdslRichiesteIn = formatter.getListRicIn();
					if(pitagoraXdslRichiesteIn!=null){
					    log.write("9999","RICEVUTE "+pitagoraXdslRichiesteIn.length+" RISPOSTE VALIDE DA PITAGORA XDSL");
					    for(int i=0; i< pitagoraXdslRichiesteIn.length; i++) {
					    	if (pitagoraXdslRichiesteIn[i] == null) {
					    		log.write("9999","RICEVUTA null");
					    	}
					  	    GnpRichiesteRecDAO richiestaDAO = new GnpRichiesteRecDAO();
					  	    String id_esigenza = "";
					    	if (pitagoraXdslRichiesteIn[i].getCodiceOrdineRecipient() != null) {
					    		id_esigenza = pitagoraXdslRichiesteIn[i].getCodiceOrdineRecipient();
					    	} else if (pitagoraXdslRichiesteIn[i].getCodiceOrdineIsp() != null) {
					    		id_esigenza = pitagoraXdslRichiesteIn[i].getCodiceOrdineIsp();
					    	}
					    	// Records with neither order code are neither saved nor queued.
					    	if (!"".equals(id_esigenza)) {
						  	    // ricerco la richiesta con il codice ordine
						  	    java.util.List recList = richiestaDAO.findByProperty("idEsigenza", id_esigenza);
						  	    String processo = recList.isEmpty() ? null : ((GnpRichiesteRec) recList.get(0)).getProcesso();
						  	    
						    	// Each valid record is saved with DA_SCODARE=1 before its message
						    	// is queued, so recovery(1) can requeue it if the message is lost.
						    	pitagoraXdslRichiesteIn[i].setDaScodare(new Long (1L));
	        	        	
                        		pitagoraXdslRichiesteInDAO.save (pitagoraXdslRichiesteIn[i]);                        
                    
						        NotificationMessage message =
									creaNotificationMessagePitagoraBatchInRec(pitagoraXdslRichiesteIn[i].getUniqueId(), processo);
	        	 
	        	        	    //accodamento del messaggio
	        	        	    inserisciNotificaInCoda(message);
	        	        	    log.write("9999", "INSERITO IN CODA IL RECORD : " + Func.getFieldDescription (pitagoraXdslRichiesteIn[i]));
					    	}
	        	        	
						}
					}
					pitXdslScartiRicIn = formatter.getListScartiRicIn();
				    if(pitXdslScartiRicIn!=null ){
				    	log.write("9999","RICEVUTE "+pitXdslScartiRicIn.length+" RISPOSTE NON VALIDE DA PITAGORA XDSL");
				      	for(int i=0; i< pitXdslScartiRicIn.length; i++)
				      	{
		    
				      		// Rejected rows are saved only for analysis; no message is queued for
				      		// them.
				      		pitXdslScartiRicInDAO.save(pitXdslScartiRicIn[i]);
	        				log.write("9999", "SCARTATO IL RECORD : " + Func.getFieldDescription (pitXdslScartiRicIn[i]));
	        				
				      	}
				     }
					// cancellazione e backup del file
				     internalReceiver.deleteAndBackupFile(nomeFile);
	        			
					} else{		// file vuoto
			        		 		     internalReceiver.deleteAndBackupFileEmpty(nomeFile);
			        		 		     
			        	 }	
					
			
	    	}catch(MalformedXmlException mex){

				log.write("9999","TRACCIATO XML PROVENIENTE DA PITAGORA XDSL NON PARSABILE - SCARTATO :" + mex.toString()) ;		    	
				mex.printStackTrace();
				//salvataggio del tracciato scartato per analisi
				 
				try
				{
				   GnpPitagoraXdslScartiIn pitagoraXdslScartiIn = new GnpPitagoraXdslScartiIn ();				   
				   pitagoraXdslScartiIn.setNomeFile(nomeFile);
				   pitagoraXdslScartiIn.setTracciato(Hibernate.createClob(xml));
				   pitagoraXdslScartiInDAO.save(pitagoraXdslScartiIn);
				   							
				} catch (Exception ex) {
				    log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA GNP_PITAGORA_XDSL_SCARTI_IN:" + ex.toString());
				   	ex.printStackTrace();					
				}
		    
			} catch (Exception e) {
				log.write("9999","TRACCIATO XML PROVENIENTE DA PITAGORA XDSL NON LAVORABILE - SCARTATO :" + e.toString()) ;
				e.printStackTrace();
				try
				{
				   GnpPitagoraXdslScartiIn pitagoraXdslScartiIn = new GnpPitagoraXdslScartiIn ();				   
				   pitagoraXdslScartiIn.setNomeFile(nomeFile);
				   pitagoraXdslScartiIn.setTracciato(Hibernate.createClob(xml));
				   pitagoraXdslScartiInDAO.save(pitagoraXdslScartiIn);
				   							
				} catch (Exception ex) {
				    log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA GNP_PITAGORA_XDSL_SCARTI_IN:" + ex.toString());
				    ex.printStackTrace();					
				}
																
			} 
				
		return;                                                           
	}

	
	
	/**
	 * Il metodo permette di processare il rientro degli oggetti
	 * PitagoraXdslOutRec; per quelli di tipo evento 1 passa lo stato
	 * della richiesta a InviataDumbo.
	 * 
	 * @param pitagoraXdslList
	 *            la lista di oggetti PitagoraXdslOutRec.
	 * 
	 * @param fileName
	 *            il nome del file con il quale stiamo operando.
	 * 
	 * @throws Exception
	 *             se non riesce a completare il rientro.
	 */
	public void processaRientroOut(List pitagoraXdslList, String fileName)
			throws Exception {

		GnpRichiesteRec richiesteRec = null;
		GnpPitagoraXdslOutRec pitagoraXdslOutRec = null;

		for (int i = 0; i < pitagoraXdslList.size(); i++) {

			pitagoraXdslOutRec = (GnpPitagoraXdslOutRec) pitagoraXdslList.get(i);
			richiesteRec = (richiesteDAO
					.findById(pitagoraXdslOutRec.getIdRichiesta()));

			// Only event type 1 moves the request to InviataDumbo; other types are read but leave
			// the request state untouched.
			if (pitagoraXdslOutRec.getTipoEvento().intValue() == 1) {

				try {
					RequestManagerRec.avanzaStatoInInviataDumbo(richiesteRec,pitagoraXdslOutRec.getDac(), fileName, log);
					log.write("0008",richiesteRec.getIdRichiesta().toString()+ " IN INVIATADUMBO" );
				} catch (StateTransitionNotPossibleException ex) {
					log.write("0009",richiesteRec.getIdRichiesta().toString()+ " IN STATO INVIATADUMBO");
					// A failed transition is rethrown, so one request in the wrong state stops the
					// whole file.
					throw ex;
				} catch (Exception ex) {
					log.write("9999", "EXCEPTION RILEVATA: " + ex.toString());
					throw ex;
				}

			}// fine if
			int num=50;
			// The session is flushed and cleared on indexes 0, 50, 100 and so on to bound the
			// Hibernate cache on large files; the index 0 call runs after the first record.
			if (i % num == 0) {
				// Forzo sul DB le modifiche e svuoto la cache.
				log
						.write(
								"9999",
								"Dopo l'analisi della richiesta "
										+ richiesteRec.getIdRichiesta()
												.toString() + "flushAndClear");
				richiesteDAO.flushAndClear();
			}

		}// fine for richieste

	}// fine metodo

	
	/**
	 * Il metodo crea il tracciato xml a partire da una lista di gnp_pitagora_xdsl_out_rec.
	 * 
	 * @param pitagoraXdslOutRecList la lista di notifiche da cui derivare il tracciato.
	 * 
	 * @return il tracciato di Pitagora da mandare via FTP.
	 * 
	 * @throws Exception in casi di errore.
	 */
	public String creaTracciatoFile(List pitagoraXdslOutRecList)
			throws Exception {

		PitagoraXdslFormatControllerOut formatter = new PitagoraXdslFormatControllerOut();
		String xml = null;

		try {
			// The configuration flag chooses between the 1.11 and 1.12 XSD layouts for the
			// outgoing file.
			if (Resources.isOldTYPE_XSD_CRMWS()) {
				log
						.write("9999",
								"Versione XSD 1.11 ");
				xml = formatter
						.creaTracciatoFileXml(pitagoraXdslOutRecList);
			} else {
				log.write("9999","Versione XSD 1.12 ");
				xml = formatter
						.creaNewTracciatoFileXml(pitagoraXdslOutRecList);
			}
			log.write("9999",
					"CREATO TRACCIATO FILE XML :" + xml);
		} catch (Exception ex) {
			log.write("9999", "ERRORE NELLA CREAZIONE DEL TRACCIATO XML : "
					+ ex.toString());
			throw ex;

		}

		return xml;
	
	}// fine metodo
	
	protected NotificationMessage creaNotificationMessagePitagoraBatchInRec(Long uniqueId,
			String tipoProcesso) {

		UIDRedeliveryModeNotificationMessage messaggio = new UIDRedeliveryModeNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(2);
		messaggio.setProcessType(tipoProcesso);
		// Notification type 2 is routed back to processaAcquisizione by handleMessage.
		messaggio.setSystemProvider(5);
		return messaggio;
	}
	
	/**
	 * The redelivery count is increased by one here, so the caller passes the count of the message
	 * just received.
	 */
	protected NotificationMessage creaNotificationMessagePitagoraBatchInRec(Long uniqueId,
			String tipoProcesso, int redeliveryCount) {

		UIDRedeliveryModeNotificationMessage messaggio = (UIDRedeliveryModeNotificationMessage)
		
		creaNotificationMessagePitagoraBatchInRec(uniqueId, tipoProcesso);
		
		//aumentare redeliveryCount
		redeliveryCount++;
		messaggio.setRedeliveryCount(redeliveryCount);
		
		return messaggio;
	
	}
	

	/**
	 * Il metodo salva sulla tabella gnp_pitagora_xdsl_out_rec le informazioni relative
	 * al tipo evento da inviare.
	 * Il campo DA_INVIARE viene avvalorato a 1.
	 * 
	 * @param richiesta la richiesta interessata all'invio della notifica.
	 * 
	 * @param tipoEvento il tipo di evento che si scrive come notifica in
	 * pitagora_xdsl_out_rec.
	 * 
	 * @throws Exception
	 *             in caso di eventuali errori durante l'operazione.
	 */
	public void notifica(GnpRichiesteRec richiesta, int tipoEvento)
			throws Exception {
       
		GnpPitagoraXdslOutRec pitagoraOut = null;
		PitagoraXdslFormatControllerOut formatter = new PitagoraXdslFormatControllerOut();
		// Costruttore con il tipo evento.
		pitagoraOut = formatter.createPitagoraXdslOutRec(tipoEvento,richiesta);
		// DA_INVIARE=1 marks the notification as waiting to be sent in the next file.
		pitagoraOut.setDaInviare(new Long(1L));
		pitagoraOut.setProcesso(richiesta.getProcesso());
		pitagoraXdslOutDAO.save(pitagoraOut);

		log.write("9999", "CREATA NOTIFICA PER LA RICHIESTA ID_RICHIESTA : "
				+ richiesta.getIdRichiesta().toString());
		return;
	}// fine metodo

	
	/**
	 * Il metodo annulla le notifiche di tipoEvento per la richiesta.
	 * <br> Il metodo scorre fra le notifiche in out su DB collegate alla
	 * richiesta, se trova una di tipoEvento allora mette DA_INVIARE a -6.
	 * 
	 * @param richiesta
	 *            la richiesta che sto considerando.
	 * @param tipoEvento
	 *            il tipoEvento da annullare.
	 * 
	 * @throws Exception
	 *             in caso di errori gravi di qualunque natura.
	 */

	public void annullaNotifica(GnpRichiesteRec richiesta, int tipoEvento)
			throws Exception {

		// cerco quelle collegate con la richiesta.
		List notificheDaAnnullare = pitagoraXdslOutDAO.findByProperty(
				"idRichiesta", richiesta.getIdRichiesta());

		if (notificheDaAnnullare != null) {

			for (int i = 0; i < notificheDaAnnullare.size(); i++) {

				GnpPitagoraXdslOutRec rec = (GnpPitagoraXdslOutRec) notificheDaAnnullare
						.get(i);

				// Only notifications of the requested event type are set to DA_INVIARE=-6, yet
				// every linked notification is merged; an empty list does nothing.
				if (rec.getTipoEvento() != null && rec.getTipoEvento().longValue() == tipoEvento) {

					// annullo la notifica.
					rec.setDaInviare(new Long(-6L));
				}

				this.pitagoraXdslOutDAO.merge(rec);

			}// fine for

		}// fine controllo sulle notifiche non null

	}// fine metodo

	
	/**
	 * Il metodo crea il messaggio di notifica per la verifica di invio del file.
	 * 
	 * @param nomeFile
	 *            il nome del file.
	 * @return il messaggio di notifica.
	 */
	@Override
	protected NotificationMessage createNotificationMessageFileOut(String nomeFile) {
		FTPNotificationMessage message = new FTPNotificationMessage();
		message.setNomeFile(nomeFile);
		// Type 3 routes the message back to verificaInvioFile through handleMessage.
		message.setNotificationType(3);
		message.setSystemProvider(5);
		return message;
	}// fine metodo
	

	/**
	 * Il metodo ritorna la lista degli idRichiesta collegati al file.
	 * 
	 * @param nomeFile
	 *            il nome del file da usare nel risolvere la relazione.
	 * @return la lista degli id richiesta.
	 */
	@Override
	protected List getIdRichieste(String nomeFile) {

		List result = new ArrayList();
		 List pitagoraList=null;
		
		// cerco le richieste collegate con il file.
		pitagoraList = pitagoraXdslOutDAO.findByProperty("nomeFile", nomeFile);
		
		for (int i = 0; i < pitagoraList.size(); i++) {
			result.add(((GnpPitagoraXdslOutRec) pitagoraList.get(i))
					.getIdRichiesta());
		}
		
		return result;
	}// fine metodo



	/**
	 * Il metodo recupera eventuali (anche zero) messaggi nello stato DA_SCODARE uguale al parametro,
	 * riportandoli a DA_SCODARE=1 e riaccodando il relativo messaggio.
	 * @param daScodare il valore del da_scodare.
	 * 
	 * @throws Exception in caso di eventuali errori a livello sistemistico.
	 */
	@Override
	public void recovery(int daScodare) throws Exception {
       
		//nel recovery non posso recuperare i messaggi gia' scodati.
		if(daScodare==0){
			throw new Exception ("Impossibile recuperare messaggi con il daScodare=" + daScodare);
		}
		log.write("9999", "INIZIO RECUPERO MESSAGGI CON DA_SCODARE: " + daScodare);
		List richieste = pitagoraXdslRichiesteInDAO.findByProperty("daScodare", new Long(daScodare));
		
		NotificationMessage message = null;
		GnpPitagoraXdslRichiesteIn xdslInRec = null;
		UserTransaction uTX=null;
		for (int i = 0, n = richieste.size(); i < n; i++) {
		    xdslInRec = (GnpPitagoraXdslRichiesteIn) richieste.get(i);
			try{
				// Each record gets its own transaction, so one failed requeue is rolled back and
				// logged without stopping the others.
				uTX = UserTransactionUtility.beginUserTransaction();
			
				xdslInRec.setDaScodare(new Long (1L));
				pitagoraXdslRichiesteInDAO.merge(xdslInRec);	

				//nel riaccodamento il tipo processo non e' disponibile.
				message = creaNotificationMessagePitagoraBatchInRec(xdslInRec.getUniqueId(),null);
				
		        inserisciNotificaInCoda(message);
		       
		        log.write("9999", "MESSAGGIO RIACCODATO - ID_ESIGENZA=" + xdslInRec.getCodiceOrdineRecipient());
		        
		        //commit della transazione.
				UserTransactionUtility.endUserTransaction(uTX, true);
			}catch (Exception e) {
		        //riaccodamento non riuscito; rollback.
		        
				log.write("9999", "MESSAGGIO NON RIACCODATO - ID_ESIGENZA=" + xdslInRec.getCodiceOrdineRecipient() + " - " + e.toString());
		    	
		        UserTransactionUtility.endUserTransaction (uTX, false);
		    
			}
		}
		log.write("9999", "FINE RECUPERO MESSAGGI CON DA_SCODARE: " + daScodare);
	}

	
}
