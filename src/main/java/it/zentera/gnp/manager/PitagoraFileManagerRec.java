package it.zentera.gnp.manager;

import it.zentera.gnp.dao.db.hb.GnpPitagoraOutFile;
import it.zentera.gnp.dao.db.hb.GnpPitagoraOutFileDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraOutRecDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraStoricoOut;
import it.zentera.gnp.dao.db.hb.GnpPitagoraStoricoOutDAO;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.StatoFilePitagora;
import it.zentera.gnp.utility.FilePitagoraStateManager;

import java.util.Date;
import java.util.List;

/**
 * Static helpers that move a file sent to Pitagora through its states. Each transition updates the
 * file row and also adds one history row with the from and to states.
 */
public class PitagoraFileManagerRec {
	/**
	 * The constructor is protected so the class is not instantiated from outside, but it can still
	 * be subclassed.
	 */
	protected PitagoraFileManagerRec(){
		
	}
	
	
	//crea il file PitagoraOutFile e setta lo stato a CREATO. Restituisce l'id appena creato.
	public static Long avanzaStatoInCreato(String fileName) throws Exception {
		GnpPitagoraOutFileDAO gnpPitagoraOutFileDAO = new GnpPitagoraOutFileDAO();
		GnpPitagoraOutFile gnpPitagoraOutFile = new GnpPitagoraOutFile();
		// -1 is the "from" state stored in history for a newly created file, since it had no
		// earlier state.
		int statoIniziale = -1;
		int statoCorrente = 1;
		gnpPitagoraOutFile.setNomeFile(fileName);
		gnpPitagoraOutFile.setStato(new Long(statoCorrente));
		// The file must be saved before the history row is written, so that getIdFilePitagora()
		// holds the id used both by the history row and by the return value.
		gnpPitagoraOutFileDAO.save(gnpPitagoraOutFile);
		insertStoricoRichiestaRec(statoIniziale, statoCorrente, gnpPitagoraOutFile);
		return gnpPitagoraOutFile.getIdFilePitagora();
	}
	
	/**
	 * Writes one history row for the file, with the current time as processing date. The file must
	 * already carry its id.
	 */
	private static void insertStoricoRichiestaRec(int statoDa, int statoA, GnpPitagoraOutFile gnpPitagoraOutFile) throws Exception {
		GnpPitagoraStoricoOut gnpPitagoraStoricoOut = new GnpPitagoraStoricoOut();
		GnpPitagoraStoricoOutDAO gnpPitagoraStoricoOutDAO = new GnpPitagoraStoricoOutDAO();
		gnpPitagoraStoricoOut.setIdFilePitagora(gnpPitagoraOutFile.getIdFilePitagora());
		gnpPitagoraStoricoOut.setDataLavorazione(new Date());
		gnpPitagoraStoricoOut.setStatoDa(new Long(statoDa));
		gnpPitagoraStoricoOut.setStatoA(new Long(statoA));
		gnpPitagoraStoricoOutDAO.save(gnpPitagoraStoricoOut);
	}
	

	/**
	 * Dal file passato, gli avanza lo stato a INVIATO
	 * Scrive log se non trova il file da aggiornare
	 * Scrive log/Exception se non e' possibile aggiornare lo stato del file
	 * @param nomeFile
	 * @param log
	 * @throws Exception
	 */
	public static void avanzaStatoInInviato(String nomeFile,ProcessLogger log) throws Exception{
		GnpPitagoraOutFileDAO dao = new GnpPitagoraOutFileDAO();
		// A file name with no match is not an error: it is logged and the method returns with
		// nothing changed.
		Long idFilePitagora = dao.getIdFileFromNomeFile(nomeFile);
		if (idFilePitagora==null){
			log.write("9999","FILE PER PITAGORA NON TROVATO - NOME FILE - " + nomeFile);
			return;
		}else{
			GnpPitagoraOutFile outFile = dao.findById(idFilePitagora);
			// The starting state is read before any change, so both the history row and the
			// failure log show the state the file had.
			int statoPartenza = outFile.getStato().intValue();
			//controllo stato file
			int nuovoStato = 2;
			try{
				//Controllo di transizione 	
				if (FilePitagoraStateManager.checkTransition(idFilePitagora, nuovoStato)){
					// Only the move to INVIATO sets the send date.
					outFile.setDataInvio(new Date());
					outFile.setStato(new Long(nuovoStato));
						
					// The history row is saved before merge. If merge fails, the exception still
					// reaches the catch, is logged and rethrown.
					insertStoricoRichiestaRec(statoPartenza,nuovoStato,outFile);
					dao.merge(outFile);
				}else
					throw new Exception("Transizione di stato non possibile per il file");			
			}catch(Exception ex){
				ex.printStackTrace();
				log.write("9999","NON ESEGUITA TRANSIZIONE DI STATO PER IL FILE PITAGORA - " + nomeFile + " ID "+ idFilePitagora +" DA STATO : " + StatoFilePitagora.getStatoDescr(statoPartenza) + " IN STATO INVIATO : "  +  ex.toString());			
				// Every failure, a refused transition included, is logged and rethrown to the
				// caller.
				throw ex;
			}
		}
	}
	
	
	
	/**
	 * Dal file passato, gli avanza lo stato a NON_INVIATO
	 * Scrive log se non trova il file da aggiornare
	 * Scrive log/Exception se non e' possibile aggiornare lo stato del file
	 * @param nomeFile
	 * @param log
	 * @throws Exception
	 */
	public static void avanzaStatoInNonInviato(String nomeFile,ProcessLogger log) throws Exception{
		GnpPitagoraOutFileDAO dao = new GnpPitagoraOutFileDAO();
		// Follows the same steps as avanzaStatoInInviato, but targets NON_INVIATO and leaves the
		// send date unset.
		Long idFilePitagora = dao.getIdFileFromNomeFile(nomeFile);
		if (idFilePitagora==null){
			log.write("9999","FILE PER PITAGORA NON TROVATO - NOME FILE - " + nomeFile);
			return;
		}else{
			GnpPitagoraOutFile outFile = dao.findById(idFilePitagora);
			int statoPartenza = outFile.getStato().intValue();
			//controllo stato file
			int nuovoStato = 5;
			try{
				//Controllo di transizione 	
				if (FilePitagoraStateManager.checkTransition(idFilePitagora, nuovoStato)){
					outFile.setStato(new Long(nuovoStato));
						
					insertStoricoRichiestaRec(statoPartenza,nuovoStato,outFile);
					dao.merge(outFile);
				}else
					throw new Exception("Transizione di stato non possibile per il file");			
			}catch(Exception ex){
				log.write("9999","NON ESEGUITA TRANSIZIONE DI STATO PER IL FILE PITAGORA - " + nomeFile + " ID " + idFilePitagora + " DA STATO : " + StatoFilePitagora.getStatoDescr(statoPartenza)  + " IN STATO NON_INVIATO : " +  ex.toString());			
				throw ex;
			}
		}
	}
	

	/**
	 * Dall'ID della richiesta trova il file per pitagora associato, se lo stato e' diverso da ELABORATOPITAGORA lo avanza
	 * Scrive log se non trova il file da aggiornare 
	 * Scrive log/Exception se non e' possibile aggiornare lo stato del file 
	 * @param idRichiesta
	 * @param log
	 * @throws Exception
	 */
	public static void avanzaStatoInElaboratoPitagora(Long idRichiesta,ProcessLogger log) throws Exception{
		GnpPitagoraOutRecDAO pitagoraOutRecDAO = new GnpPitagoraOutRecDAO();
		// No file linked to the request means nothing to do: the method returns silently without
		// writing a log.
		Long idFilePitagora = pitagoraOutRecDAO.getIdFileFromIdRichiesta(idRichiesta);
		if (idFilePitagora==null){
			return;
		}else{
			GnpPitagoraOutFileDAO dao = new GnpPitagoraOutFileDAO();
			// The lookup by id goes through findByProperty rather than findById so that an empty
			// result and a duplicate result can each be handled.
			List<GnpPitagoraOutFile> outFileList = dao.findByProperty("idFilePitagora", idFilePitagora);
			if (outFileList!=null && outFileList.size()!=0){
				// More than one row for a single id is treated as a data error: it is logged and
				// thrown.
				if (outFileList.size()>1){
					log.write("9999", "Troppi record trovati per il file con ID "+idFilePitagora);
					throw new Exception("Troppi record trovati per il file con ID "+idFilePitagora);
				}
				GnpPitagoraOutFile outFile = outFileList.get(0);
				int statoPartenza = outFile.getStato().intValue();
				int nuovoStato = 3;
				try{
					// When the file is already ELABORATOPITAGORA, only a log line is written. No
					// transition check or history row is done, so calling this again for other
					// requests of the same file is harmless.
					if (statoPartenza==nuovoStato){
						log.write("9999", "Il file è già in stato ELABORATOPITAGORA, transizione non necessaria");
					}else{
						//Controllo di transizione 	
						if (FilePitagoraStateManager.checkTransition(idFilePitagora, nuovoStato)){
							outFile.setStato(new Long(nuovoStato));
							insertStoricoRichiestaRec(statoPartenza,nuovoStato,outFile);
							dao.merge(outFile);
						}else
							throw new Exception("Transizione di stato non possibile per il file");			
					}
				}catch(Exception ex){
					log.write("9999","NON ESEGUITA TRANSIZIONE DI STATO PER IL FILE PITAGORA CON ID - " + idFilePitagora + " DA STATO : " + StatoFilePitagora.getStatoDescr(statoPartenza) + " IN STATO ELABORATOPITAGORA : " + ex.toString());			
					throw ex;
				}
			}else{
				// A linked id with no file row is only logged, not thrown.
				log.write("9999","FILE PER PITAGORA NON TROVATO - ID FILE - " + idFilePitagora);
			}
		}
	}
	
	/**
	 * Dal file passato, gli avanza lo stato a RIFIUTATO
	 * Scrive log se non trova il file da aggiornare 
	 * Scrive log/Exception se non e' possibile aggiornare lo stato del file 
	 * @param nomeFile
	 * @param log
	 * @throws Exception
	 */
	public static Long avanzaStatoInRifiutato(String nomeFile,ProcessLogger log) throws Exception{
		// Returns the file id after a successful move to RIFIUTATO. Returns null when the file is
		// not found or the transition is refused.
		Long idFilePitagora = null;
		GnpPitagoraOutFileDAO dao = new GnpPitagoraOutFileDAO();
		idFilePitagora = dao.getIdFileFromNomeFile(nomeFile);
		if (idFilePitagora==null){
			log.write("9999","FILE PER PITAGORA NON TROVATO - NOME FILE - " + nomeFile);
		}else{
			GnpPitagoraOutFile outFile = dao.findById(idFilePitagora);
			int statoPartenza = outFile.getStato().intValue();
			int nuovoStato = 4;
			//controllo stato file
			try{
				//Controllo di transizione 	
				if (FilePitagoraStateManager.checkTransition(idFilePitagora, nuovoStato)){
					outFile.setStato(new Long(nuovoStato));
					insertStoricoRichiestaRec(statoPartenza,nuovoStato,outFile);
					dao.merge(outFile);
				}else
					throw new StateTransitionNotPossibleException("Transizione di stato non possibile per il file");			
			}catch(StateTransitionNotPossibleException stnpEx){
				// A refused transition is logged and swallowed, returning null. The log text
				// states the message is dequeued and will not be reprocessed.
				log.write("9999","NON ESEGUITA TRANSIZIONE DI STATO PER IL FILE PITAGORA - " + nomeFile + " ID "+ idFilePitagora +" DA STATO : " + StatoFilePitagora.getStatoDescr(statoPartenza)  + " IN STATO RIFIUTATO. IL MESSAGGIO VIENE SCODATO E NON SARA' RIELABORATO.");			
				return null;						
			}catch(Exception ex){
				// Any other error is rethrown, so the caller can treat it differently from a
				// refused transition.
				log.write("9999","NON ESEGUITA TRANSIZIONE DI STATO PER IL FILE PITAGORA - " + nomeFile + " ID "+ idFilePitagora +" DA STATO : " + StatoFilePitagora.getStatoDescr(statoPartenza)  + " IN STATO RIFIUTATO : "  +  ex.toString());			
				throw ex;						
			}
		}
		return idFilePitagora;
	}
}
