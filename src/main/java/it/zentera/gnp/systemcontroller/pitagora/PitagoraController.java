/*
 * Handles the notifications of the Pitagora regulatory flow: handleMessage dispatches on the
 * notification type and runs one step of a multi-phase pipeline. Types 1 and 5 load an incoming
 * file (records or XML) and run it through PitagoraFormatControllerIn. Each valid response is
 * saved with daScodare=1 and gets its own type 2 message, which carries its unique id and process.
 * Type 2 reloads that row, clears its flag and advances the matching GnpRichiesteRec by outcome.
 * Type 4 marks an outgoing Pitagora file refused and sends its requests back to validating. Type 3
 * goes to the inherited verificaInvioFile, and notifica, createNotificationMessageFileOut and
 * getIdRichieste feed the outgoing side.
 */
package it.zentera.gnp.systemcontroller.pitagora;

import it.zentera.gnp.dao.db.hb.GnpPitagoraOutRec;
import it.zentera.gnp.dao.db.hb.GnpPitagoraOutRecDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpPitagoraRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraScartiRicIn;
import it.zentera.gnp.dao.db.hb.GnpPitagoraScartiRicInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.dao.xml.PitagoraRegXAO;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.exception.xml.MalformedXmlException;
import it.zentera.gnp.internalflow.in.PitagoraInternalReceiverProcess;
import it.zentera.gnp.manager.PitagoraFileManagerRec;
import it.zentera.gnp.manager.RequestManagerRec;
import it.zentera.gnp.obj.jms.FTPNotificationMessage;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.systemcontroller.dumbo.DumboFileManager;
import it.zentera.gnp.systemcontroller.formatcontroller.pitagora.PitagoraFormatControllerIn;
import it.zentera.gnp.systemcontroller.formatcontroller.pitagora.PitagoraFormatControllerOut;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import noNamespace.NotificaOloRegolatorioDocument;

import org.hibernate.criterion.Restrictions;

public class PitagoraController extends DumboFileManager {

	/**
	 * Lazily built by getInstance, so every caller shares this single instance and the four DAOs
	 * below.
	 */
	private static PitagoraController onlyInstance;
	/**
	 * Log code passed to logInit in the constructor.
	 */
	private static final String codiceLog = "PA";
	/**
	 * Prefixed to the 0004 log line written when each message arrives.
	 */
	private static final String versione = "1.0.0";
	/**
	 * Created once in the constructor and reused by every handler; impostaReinvioRichieste uses it
	 * to load requests by id.
	 */
	private GnpRichiesteRecDAO richiesteDAO;
	/**
	 * Used by notifica, getIdRichieste and impostaReinvioRichieste, all of which read or write
	 * outgoing records.
	 */
	private GnpPitagoraOutRecDAO pitagoraOutRecDAO;
	/**
	 * Holds valid incoming responses between the acquisition phase (types 1 and 5) and processing
	 * (type 2).
	 */
	private GnpPitagoraRichiesteInDAO pitagoraRichiesteInDao; 
	/**
	 * Stores records the format checks rejected, in both the record and the XML acquisition paths.
	 */
	private GnpPitagoraScartiRicInDAO pitagoraScartiRichiesteInDao; 
	
	/**
	 * Flow name given to the formatter by creaRientroOut.
	 */
	private static final String FLOW_OUT_RIENTRO = "RIENTRO";
	

	private PitagoraController() throws Exception {
		try {
			// logInit runs first so that log is ready before any handler writes to it.
			logInit(codiceLog);
			richiesteDAO = new GnpRichiesteRecDAO();
			pitagoraOutRecDAO = new GnpPitagoraOutRecDAO();
			pitagoraRichiesteInDao = new GnpPitagoraRichiesteInDAO();
			pitagoraScartiRichiesteInDao  = new GnpPitagoraScartiRicInDAO();
		}
		catch (Exception ex){
			System.out.println("Errore nella creazione del ProcessLogger");
			// The exception is rethrown, so onlyInstance stays null and the next getInstance call
			// tries again.
			throw ex;
		}
	}

	public static PitagoraController getInstance() throws Exception {
		if (onlyInstance == null) {
			// The second null check inside the lock stops two threads that both saw null from
			// building two instances.
			synchronized(PitagoraController.class) {
				if (onlyInstance == null)
					onlyInstance = new PitagoraController();
			}
		}

		return onlyInstance;
	}

	@Override
	protected int getSystemControllerProvider() {
		// Same provider code as the setSystemProvider(4) calls on the messages this class creates.
		return 4;
	}

	/**
	 * handle dei diversi tipi di messaggio
	 */
	@Override
	public void handleMessage(NotificationMessage messaggio) throws Exception {

		// Type 1 and type 5 are the phase 1 acquisitions; each valid record they save produces a
		// type 2 message back here.
		int notificationtype = messaggio.getNotificationType();
		
		log.write("0004", versione + "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

		try {
			switch (notificationtype)	{
				case 1: 
					// fase di scodamento
					acquisisciFile(messaggio);
					break;					
				case 2:
					processaAcquisizione(messaggio);
					break;
				case 3: //FASE 3
					verificaInvioFile(messaggio);
					break;
				case 4: //SCARTATO
					acquisisciFileBad(messaggio);
					break;
				case 5: // fase di scodamento xml
					acquisisciFileXml(messaggio);
					break;				
				default:
					log.write("9999", "NOTIFICATION TYPE SCONOSCIUTO" + Func.getFieldDescription(messaggio));
			}
			
			log.write("0006", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		}
		catch (Throwable th) {
			// Any Throwable is caught here, including Errors from the handlers.
			th.printStackTrace();
			
			log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + 
					"] - " + th.toString());
			// Only the message survives in the rethrown Exception; the original type and stack
			// appear only in the printed trace and the 0007 log line.
			throw new Exception(th.getMessage());
		}
	}
	
	/**
	 * Expects a UniqueIdNotificationMessage built by creaNotificationMessagePitagoraBatchInRec, so
	 * it carries the unique id of the saved row and the process found at acquisition.
	 */
	private void processaAcquisizione(NotificationMessage msg) throws Exception { 
		
		UniqueIdNotificationMessage messaggio = (UniqueIdNotificationMessage)msg;
		//RECUPERO RIGA INSERITA NELLA FASE 1
		GnpPitagoraRichiesteIn pitagoraRichiesteIn = pitagoraRichiesteInDao.findById(messaggio.getUnique_id());
		//RECUPERO DAL MESSAGGIO PASSATO IL PROCESSO
		String processo = messaggio.getProcessType();
		
		//EFFETTUA SCODAMENTO. 
		int daScodare = pitagoraRichiesteIn.getDaScodare().intValue();
		// daScodare is 1 for a row that acquisition has saved but not yet processed; 0 or 3 means
		// it was already taken; any other value is only logged.
		switch (daScodare) { 
		
			case 0: 
			case 3: 
				log.write("9999","RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(pitagoraRichiesteIn)+"]");
				break; 
			case 1: 
				// The flag is cleared and merged before the state is advanced, so a second message
				// for the same unique id falls into case 0 and is only logged.
				pitagoraRichiesteIn.setDaScodare(Long.valueOf(0));
				
				pitagoraRichiesteInDao.merge(pitagoraRichiesteIn);
				//AVANZA STATO IN BASE AL TIPO DI ESITO E AL PROCESSO
				
				avanzaStatoRichiesta(pitagoraRichiesteIn, processo);
			
				break;
			default: 
				log.write("9999","PARAMETRO DA_SCODARE SCONOSCIUTO "+daScodare +" RICHIESTA UNIQUE_ID  "+pitagoraRichiesteIn.getUniqueId());
				break; 
		} 
		
		
	}
	
	/*
	 * Questo metodo ricevuto il record in input 
	 * recupera il GnpRichiesteRec associato, avanza lo stato in ELABORATO_PITAGORA 
	 * ed avanza ancora lo stato della richiesta in base all'esito
	 * */
	private void avanzaStatoRichiesta(GnpPitagoraRichiesteIn pitagoraRichiesteIn, String processo) throws Exception {
		
		//STATO_RICHIESTA = 1 CON CODICE Y08 O 903: LA RICHIESTA TORNA IN VALIDATING
		if ("1".equals(pitagoraRichiesteIn.getStatoRichiesta()) && ("Y08".equals(pitagoraRichiesteIn.getCodiceMotivoRifiuto()) || "903".equals(pitagoraRichiesteIn.getCodiceMotivoRifiuto()))) {
			
			// The Y08/903 check comes first, so for example stato "1" with code "Y08" goes back to
			// validating while stato "1" with "Y12" is refused by the next branch.
			String idEsigenza = pitagoraRichiesteIn.getCodiceOrdineRecipient();
			GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
			List criterion = new ArrayList();
			// The request is matched on idEsigenza plus the process carried by the message, so
			// requests with the same idEsigenza in other processes are left alone.
			criterion.add(Restrictions.eq("idEsigenza", pitagoraRichiesteIn.getCodiceOrdineRecipient()));
			//prendo solo quella relativa al processo passato
			criterion.add(Restrictions.eq("processo", processo));
			
			List listRichiestaRec = dao.findByCriteria(criterion);
			//SE LA LISTA  SUPERA LA 1
			if (listRichiestaRec.size() > 1) {
				// More than one match aborts the whole message; the code goes on to read element 0
				// without checking for an empty list.
				throw new Exception("RICHIESTE DUPLICATE PRESENTI SULLA TABELLA GNP_RICHIESTE_REC ID_ESIGENZA : " + idEsigenza);
			}
			
			GnpRichiesteRec richiestaRec = (GnpRichiesteRec)listRichiestaRec.get(0);
			
			// The file transition runs first; if it throws StateTransitionNotPossibleException,
			// the request transition is skipped and nothing is logged.
			try {
				
				//AVANZA STATO SU FILE PITAGORA IN ELABORATO_PITAGORA
				PitagoraFileManagerRec.avanzaStatoInElaboratoPitagora(richiestaRec.getIdRichiesta(), log);

				//AVANZA STATO SU GnpRichiesteRec IN VALIDATING
				RequestManagerRec.avanzaStatoInValidating(richiestaRec, log);
				
			}
			catch (StateTransitionNotPossibleException stex) {
			}
			
		}
		//STATO_RICHIESTA = 1 CON CODICE DIVERSO DA 700: LA RICHIESTA VIENE RIFIUTATA
		else if (!"700".equals(pitagoraRichiesteIn.getCodiceMotivoRifiuto()) && "1".equals(pitagoraRichiesteIn.getStatoRichiesta())) {
			
			// Reached for stato "1" with any code other than 700; Y08 and 903 never get here
			// because the first branch took them.
			String idEsigenza = pitagoraRichiesteIn.getCodiceOrdineRecipient();
			
			GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
			List criterion = new ArrayList();
			criterion.add(Restrictions.eq("idEsigenza", pitagoraRichiesteIn.getCodiceOrdineRecipient()));
			//prendo solo quella relativa al processo passato
			criterion.add(Restrictions.eq("processo", processo));
			List listRichiestaRec = dao.findByCriteria(criterion);

			//SE LA LISTA  SUPERA LA 1
			if (listRichiestaRec.size() > 1) {
				throw new Exception("RICHIESTE DUPLICATE PRESENTI SULLA TABELLA GNP_RICHIESTE_REC ID_ESIGENZA : " + idEsigenza);
			}
			
			GnpRichiesteRec richiestaRec = (GnpRichiesteRec)listRichiestaRec.get(0);
			
			try {
				//AVANZA STATO SU FILE PITAGORA IN ELABORATO_PITAGORA
				PitagoraFileManagerRec.avanzaStatoInElaboratoPitagora(richiestaRec.getIdRichiesta(), log);
				//AVANZA STATO SU GnpRichiesteRec IN RIFIUTATA PITAGORA
				RequestManagerRec.avanzaStatoInRifiutataPitagora(richiestaRec, pitagoraRichiesteIn.getCodiceMotivoRifiuto(), pitagoraRichiesteIn.getMotivoRifiuto(), true, log);
			} 
			catch (StateTransitionNotPossibleException stex) {
			}
		}
		else if ("0".equals(pitagoraRichiesteIn.getStatoRichiesta())) {
			/*
			 * esito positivo: per le richieste provenienti da DBSS
			 * lo stato di GnpRichiesteRec avanza in ACQUISITA_PITAGORA
			 * */
			
			String idEsigenza = pitagoraRichiesteIn.getCodiceOrdineRecipient();

			GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
			List criterion = new ArrayList();
			criterion.add(Restrictions.eq("idEsigenza", pitagoraRichiesteIn.getCodiceOrdineRecipient()));
			//prendo solo quella relativa al processo passato
			criterion.add(Restrictions.eq("processo", processo));
			
			List listRichiestaRec = dao.findByCriteria(criterion);

			//SE LA LISTA  SUPERA LA 1
			if (listRichiestaRec.size() > 1) {
				throw new Exception("RICHIESTE DUPLICATE PRESENTI SULLA TABELLA GNP_RICHIESTE_REC ID_ESIGENZA : " + idEsigenza);
			}
			
			GnpRichiesteRec richiestaRec = (GnpRichiesteRec)listRichiestaRec.get(0);

			// Only requests whose platform is "D" (case-insensitive) move on; for any other
			// platform a positive outcome changes no state and writes no log.
			if ("D".equalsIgnoreCase(richiestaRec.getPiattaformaProvenienza())) {
				log.write("9999","RICEVUTO ESITO POSITIVO DA CRMWS PER RICHIESTA DBSS : [" + richiestaRec.getIdRichiesta() +"].");
				try {
					//AVANZA STATO SU FILE PITAGORA 
					PitagoraFileManagerRec.avanzaStatoInElaboratoPitagora(richiestaRec.getIdRichiesta(), log);
					RequestManagerRec.avanzaStatoInAcquisitaPitagora(richiestaRec, log);
					
				}
				catch (StateTransitionNotPossibleException stex) {
					// Unlike the two branches above, a refused transition is logged here, and the
					// file transition may already have happened.
					log.write("9999","TRANSIZIONE NON POSSIBILE A STATO ACQUISITA_PITAGORA PER ID_RICHIESTA ["+richiestaRec.getIdRichiesta()+"]");
				}
			}
		}
		else {
			// Covers stato "1" with code 700, and any stato other than "0" or "1".
			log.write("9999","NESSUN AVANZAMENTO DI STATO EFFETTUATO PER LA RICHIESTA, TRACCIATO : ["+Func.getFieldDescription(pitagoraRichiesteIn) +"]");
			log.write("9999","CODICE MOTIVO RIFIUTO UGUALE A 700 E/0 STATO_RICHIESTA DIVERSO DA 1, ID_ESIGENZA : " + pitagoraRichiesteIn.getCodiceOrdineRecipient());
		}
		
	}
	

	/**
	 * Caricamento del file di esito fornendo il nome del file da caricare
	 * @param messaggio
	 * @throws Exception
	 */
	private void acquisisciFile(NotificationMessage messaggio) throws Exception {
		// Declared outside the try so the catch block can log the name, which is still null if the
		// cast failed.
		String nomeFile = null;
		
		
		try {
			// cast del messaggio ricevuto al tipo di dato corretto
			nomeFile = ((FTPNotificationMessage)messaggio).getNomeFile();			
			// acquisisce il file
			PitagoraInternalReceiverProcess pitagoraInternal = new PitagoraInternalReceiverProcess(log);
			String records[] = pitagoraInternal.loadFile(nomeFile);
			
			PitagoraFormatControllerIn formatter = new PitagoraFormatControllerIn();
			// effettua i controlli necessari
			formatter.checkFileRecords(records);
			
			// Salva i recod validi di acquisizione (formato, contenuto)
			GnpPitagoraRichiesteIn [] pitagoraRichiesteIn = formatter.getPitagoraRichiesteIn();
			if (pitagoraRichiesteIn!= null) {
				//Ora occorre recuperare dalla richiesteRec il processo che ha riportato l'idEsigenza atteso.
				
				
				log.write("9999", "RICEVUTE "+pitagoraRichiesteIn.length+" RISPOSTE VALIDE DA PITAGORA REGOLATORIO");

				for (int i=0; i<pitagoraRichiesteIn.length;i++) {
					
					GnpRichiesteRecDAO richiestaDAO = new GnpRichiesteRecDAO();
					
					// The lookup uses idEsigenza alone, and the first match sets the process;
					// avanzaStatoRichiesta later filters by idEsigenza and that process together.
					List recList = richiestaDAO.findByProperty("idEsigenza",pitagoraRichiesteIn[i].getCodiceOrdineRecipient());
					
					if (recList.isEmpty()) {
						log.write("9999", "NESSUNA RICHIESTA TROVATA PER ID_ESIGENZA : " + pitagoraRichiesteIn[i].getCodiceOrdineRecipient());
						// A response with no matching request is neither saved nor queued, so it
						// leaves no trace but this log line.
						continue;
					}
					String processo = ((GnpRichiesteRec)recList.get(0)).getProcesso();
					
					// Marks the row as pending for the type 2 step, whose switch accepts only 1 as
					// work to do.
					pitagoraRichiesteIn[i].setDaScodare(Long.valueOf(1));

					pitagoraRichiesteIn[i].setNomeFile(nomeFile);
					
					// Saved before the message is built, because the message carries getUniqueId
					// read from the saved record.
					pitagoraRichiesteInDao.save(pitagoraRichiesteIn[i]);
					

					//Passo poi nel messaggio il processo 
					
					NotificationMessage message = creaNotificationMessagePitagoraBatchInRec(pitagoraRichiesteIn[i].getUniqueId(),processo);
					
					// One type 2 message per saved record; three valid responses give three
					// separate processing messages.
					inserisciNotificaInCoda(message);
					
					log.write("9999", "INSERITO IN CODA IL RECORD : " + Func.getFieldDescription(pitagoraRichiesteIn[i]));
				}
			}
			
			// Salva gli scarti in acquisizione
			GnpPitagoraScartiRicIn [] pitagoraScartiRichiesteIn = formatter.getPitagoraScartiRichiesteIn();
			if (pitagoraScartiRichiesteIn!= null) {
				log.write("9999", "RICEVUTE "+pitagoraScartiRichiesteIn.length+" RISPOSTE NON VALIDE DA PITAGORA REGOLATORIO");
				for (int i=0; i<pitagoraScartiRichiesteIn.length;i++) {
					pitagoraScartiRichiesteInDao.save(pitagoraScartiRichiesteIn[i]);
					log.write("9999", "SCARTATO IL RECORD : " + Func.getFieldDescription(pitagoraScartiRichiesteIn[i]));
				}
			}

			// cancella il file e ne fa il backup
			pitagoraInternal.deleteAndBackupFile(nomeFile);
		} 
		catch (Exception e) {
			e.printStackTrace();
			System.out.println("ERRORE DURANTE ACQUISIZIONE FLUSSO PITAGORA REGOLAORIO:" + e.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
			log.write("9999", " Errore nell'acquisizione del file:" + nomeFile);
			// Rethrown so that handleMessage writes its 0007 line and passes the failure on.
			throw e;
		}
		
		log.write("9999", "FILE CARICATO CON SUCCESSO :" + nomeFile);
	}


	/**
	 * Turns one outgoing record into its text form, using the configured XML path and the RIENTRO
	 * flow name.
	 */
	public String creaRientroOut(GnpPitagoraOutRec pitagoraRec) throws Exception {
				
		PitagoraFormatControllerOut formatter = new PitagoraFormatControllerOut();
		
		return formatter.createRecord(pitagoraRec, Resources.getPITAGORA_XML_CONF_FILE_PATH(), FLOW_OUT_RIENTRO,log);
	}

	


	/**
	 * Builds the outgoing record from the request, copies its process and sets daInviare to 1,
	 * which flags it as still to be sent.
	 */
	public void notifica(GnpRichiesteRec gestioneRec) throws Exception {
		GnpPitagoraOutRec pitagoraOutRec = null;
		PitagoraFormatControllerOut formatter = new PitagoraFormatControllerOut();
		
		try {
			pitagoraOutRec = formatter.createPitagoraOutRec(gestioneRec);
			//memorizza nella tabella di scodamento anche il processo della richiesta
			pitagoraOutRec.setProcesso(gestioneRec.getProcesso());
			pitagoraOutRec.setDaInviare(Long.valueOf(1));
			pitagoraOutRecDAO.save(pitagoraOutRec);
			log.write("9999", "CREATA NOTIFICA PER LA RICHIESTA ID_RICHIESTA : "+gestioneRec.getIdRichiesta().toString());
			
		} 
		catch (Exception ex) {
			log.write("9999", Func.getFieldDescription(gestioneRec));
			// pitagoraOutRec is still null here if createPitagoraOutRec itself failed.
			log.write("9999", Func.getFieldDescription(pitagoraOutRec));
			log.write("9999", "EXCEPTION RILEVATA: " + ex.toString());
			throw ex;
		}
	}

	
	/**
	 * Creates the type 2 message that handleMessage sends to processaAcquisizione; the process
	 * saved here is the one used to match the request.
	 */
	protected NotificationMessage creaNotificationMessagePitagoraBatchInRec(Long uniqueId, String tipoProcesso) {
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(2);
		messaggio.setProcessType(tipoProcesso);
		messaggio.setSystemProvider(4);
		return messaggio;
	}

	
	@Override
	protected NotificationMessage createNotificationMessageFileOut(String nomeFile) {
		FTPNotificationMessage message = new FTPNotificationMessage();
		message.setNomeFile(nomeFile);
		// handleMessage sends type 3 to verificaInvioFile.
		message.setNotificationType(3); // fase di verifica invio file - FASE 3
		message.setSystemProvider(4);
		
		return message;
	}
	
	@Override
	protected List getIdRichieste(String nomeFile) {
		
		// Gets one idRichiesta for each outgoing record saved under this file name, in DAO order;
		// with no matching records the list is empty.
		List result = new ArrayList();
		
		List pitagoraList = pitagoraOutRecDAO.findByProperty("nomeFile", nomeFile);
		for (Iterator it = pitagoraList.iterator(); it.hasNext(); ) {
			result.add(((GnpPitagoraOutRec)it.next()).getIdRichiesta()); 
		}
		
		return result;
	}
	
	
	/**
	 * Scarto del file, le richieste devono essere rinviate.
	 * @param messaggio
	 * @throws Exception
	 */


	private void acquisisciFileBad(NotificationMessage messaggio) throws Exception {
		// The cast happens before the try, so a wrong message type skips this method's log line
		// and reaches handleMessage directly.
		String nomeFile = ((FTPNotificationMessage)messaggio).getNomeFile();
		
		
		try{
			
			// Swaps the rejected file's extension for the configured Pitagora one, e.g. "F1.ko"
			// becomes "F1" followed by that extension, to name the file originally sent.
			String nomeFileOrig = nomeFile.substring(0, nomeFile.lastIndexOf(".")) + 
											Resources.getPITAGORA_FILENAME_EXT();
			
			// The returned file id drives the resend; a null id makes impostaReinvioRichieste do
			// nothing, but the file is still deleted and backed up.
			Long idFilePitagora = PitagoraFileManagerRec.avanzaStatoInRifiutato(nomeFileOrig, log);
			
			impostaReinvioRichieste(idFilePitagora);
			
			// cancella il file e ne fa il backup
			PitagoraInternalReceiverProcess pitagoraInternal = new PitagoraInternalReceiverProcess(log);
			
			pitagoraInternal.deleteAndBackupFile(nomeFile);
		}
		catch (Exception ex) {
			log.write("9999", "EXCEPTION RILEVATA: " + ex.toString());
			ex.printStackTrace();
			throw ex;			
		}

	}
	
	
	private void impostaReinvioRichieste(Long idFilePitagora) throws Exception {
		// A null id returns at once, so no requests are reset.
		if (idFilePitagora == null) return;
		
		List pitagoraList = pitagoraOutRecDAO.findByProperty("idFilePitagora", idFilePitagora);
		// Each request in the refused file goes back to validating; an exception from one
		// transition is not caught here and stops the rest of the loop.
		for (Iterator it = pitagoraList.iterator(); it.hasNext(); ) {
			GnpRichiesteRec richiestaRec = richiesteDAO.findById(((GnpPitagoraOutRec)it.next()).getIdRichiesta());
			
			RequestManagerRec.avanzaStatoInValidating(richiestaRec, log);
			
		}
	}
	
	
	private void acquisisciFileXml(NotificationMessage messaggio) throws Exception {
		
		String nomeFile = null;
		// Built before the try, so only the delete and backup at the end of the success path use
		// it.
		PitagoraInternalReceiverProcess pitagoraInternal = new PitagoraInternalReceiverProcess(log);
		// Stays null if the failure happens before it is created, so the catch blocks below hit
		// their inner catch when they read the discards.
		PitagoraFormatControllerIn formatter = null;
		
		NotificaOloRegolatorioDocument doc = null;
	
		
		try {
			// cast del messaggio ricevuto al tipo di dato corretto
			nomeFile = ((FTPNotificationMessage)messaggio).getNomeFile();			
			// acquisisce il file
			
			formatter = new PitagoraFormatControllerIn();
			// effettua i controlli necessari
			doc = PitagoraRegXAO.getPitagoraDocumentNoMassive(nomeFile);
			// Fills the same valid and discard arrays that checkFileRecords fills in the record
			// path.
			formatter.checkXmlIn(doc);

			
			// Salva i recod validi di acquisizione (formato, contenuto)
			GnpPitagoraRichiesteIn [] pitagoraRichiesteIn = formatter.getPitagoraRichiesteIn();
			// Same steps as the valid-record loop in acquisisciFile: look up the process, flag,
			// save, then queue a type 2 message.
			if (pitagoraRichiesteIn!= null) {
				//Ora occorre recuperare dalla richiesteRec il processo che ha riportato l'idEsigenza atteso.
				
				log.write("9999", "RICEVUTE "+pitagoraRichiesteIn.length+" RISPOSTE FORMALMENTE VALIDE DA PITAGORA REGOLATORIO");
				
				for (int i=0; i<pitagoraRichiesteIn.length;i++) {
					
					GnpRichiesteRecDAO richiestaDAO = new GnpRichiesteRecDAO();
					
					List recList = richiestaDAO.findByProperty("idEsigenza",pitagoraRichiesteIn[i].getCodiceOrdineRecipient());
					
					if (recList.isEmpty()) {
						log.write("9999", "NESSUNA RICHIESTA TROVATA PER ID_ESIGENZA : " + pitagoraRichiesteIn[i].getCodiceOrdineRecipient());
						continue;
					}
					String processo = ((GnpRichiesteRec)recList.get(0)).getProcesso();
					
					pitagoraRichiesteIn[i].setDaScodare(Long.valueOf(1));

					
					//Setto il nomefile rec
					pitagoraRichiesteIn[i].setNomeFile(nomeFile);
					
					pitagoraRichiesteInDao.save(pitagoraRichiesteIn[i]);
					
					

					//Passo poi nel messaggio il processo 
					
					NotificationMessage message = creaNotificationMessagePitagoraBatchInRec(pitagoraRichiesteIn[i].getUniqueId(),processo);
					
					inserisciNotificaInCoda(message);
					
					log.write("9999", "INSERITO IN CODA IL RECORD : " + Func.getFieldDescription(pitagoraRichiesteIn[i]));
				}
			}
			
			// Salva gli scarti in acquisizione
			GnpPitagoraScartiRicIn [] pitagoraScartiRichiesteIn = formatter.getPitagoraScartiRichiesteIn();
			if (pitagoraScartiRichiesteIn!= null) {
				log.write("9999", "RICEVUTE "+pitagoraScartiRichiesteIn.length+" RISPOSTE NON VALIDE DA PITAGORA REGOLATORIO");
				for (int i=0; i<pitagoraScartiRichiesteIn.length;i++) {
					pitagoraScartiRichiesteInDao.save(pitagoraScartiRichiesteIn[i]);
					log.write("9999", "SCARTATO IL RECORD : " + Func.getFieldDescription(pitagoraScartiRichiesteIn[i]));
				}
			}
			
			// cancella il file e ne fa il backup
			pitagoraInternal.deleteAndBackupFile(nomeFile);
		} 
		catch  (MalformedXmlException mex) {
			// La richiesta non è parsabile occorre salvare gli scarti                                                                                                                                                                              
			log.write("9999","TRACCIATO XML PROVENIENTE DA PITAGORA REGOLATORIO NON PARSABILE - SCARTATO :" + mex.toString());
			mex.printStackTrace();
			try {
			// With no discards the method returns with nothing to save.
			if(formatter.getPitagoraScartiRichiesteIn() == null)
			{
				log.write("9999","nessun record scarti da salvare");
				return;
			}
			else // salvo gli scarti
			{
				GnpPitagoraScartiRicIn[] vettoreScarti= formatter.getPitagoraScartiRichiesteIn();
				
				for (GnpPitagoraScartiRicIn scarto : vettoreScarti) {
					
					// The formatter's file name and the received one are logged side by side,
					// since each discard is saved with its own name.
					log.write("9999","nome file da formatter: "+scarto.getNomeFile());
					log.write("9999","nome file da acquisizione: "+nomeFile);
					
					// Discards are saved one by one; a failure stops the loop, and earlier saves
					// are not undone here.
					pitagoraScartiRichiesteInDao.save(scarto);
				}
			}
			}
			
			

			 catch (Exception ex) {
				log.write("9999","IMPOSSIBILE SALVARE NELLA TABELLA GNP_PITAGORA_SCARTI_RIC_IN: "+ex.toString());
				ex.printStackTrace();
			}
			// Returning here skips the final success log.
			return;
		}
		
		
		catch (Exception e) {
			// La richiesta non è lavorabile occorre salvare gli scarti               
			log.write("9999","TRACCIATO XML PROVENIENTE DA PITAGORA REGOLATORIO NON LAVORABILE - SCARTATO :" + e.toString());
			e.printStackTrace();
			try {
			if(formatter.getPitagoraScartiRichiesteIn() == null)
			{
				log.write("9999","nessun record scarti da salvare");
				return;
			}
			else // salvo gli scarti
			{
				GnpPitagoraScartiRicIn[] vettoreScarti= formatter.getPitagoraScartiRichiesteIn();
				
				for (GnpPitagoraScartiRicIn scarto : vettoreScarti) {
					
					log.write("9999","nome file da formatter: "+scarto.getNomeFile());
					log.write("9999","nome file da acquisizione: "+nomeFile);
					
					pitagoraScartiRichiesteInDao.save(scarto);
					
				}
			}
			}
			
			

			 catch (Exception ex) {
				log.write("9999","IMPOSSIBILE SALVARE NELLA TABELLA GNP_PITAGORA_SCARTI_RIC_IN: "+ex.toString());
				ex.printStackTrace();
			}
			return;
		}
		
		// Logged only when the whole try block completed.
		log.write("9999", "FILE CARICATO CON SUCCESSO :" + nomeFile);
	}
	
}
