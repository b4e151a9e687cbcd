/*
 * Moves a double-donating bridge record (GnpDoppioDonatingOloBridge) from one lifecycle state to
 * another and records each move. Each avanzaStatoIn method reads the starting state and asks
 * DoubleDonatingStateManager.CheckTransition whether the target state is allowed. If it is, the
 * method sets the new state, merges the bridge row and appends a history row through
 * insertStoricoRichiestaDoppioDonating. When the originating system must be told, the related
 * GnpRichiesteRec is loaded and its piattaformaProvenienza picks the receiver: "D" goes to the
 * DBSSController singleton, any other value to the CRM controller from ControllerFactory.
 * Withdrawal instead notifies the OLO through OLOController. The class keeps no state, and every
 * call builds its own DAO instances.
 */
package it.zentera.gnp.manager;

import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridge;
import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridgeDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.dao.db.hb.GnpStoricoRichiesteDd;
import it.zentera.gnp.dao.db.hb.GnpStoricoRichiesteDdDAO;
import it.zentera.gnp.exception.MessageToDiscardException;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.StatoRichiestaDoppioDonating;
import it.zentera.gnp.obj.StatoRichiestaRec;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.AbstractCRMController;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.olo.OLOController;
import it.zentera.gnp.utility.DoubleDonatingStateManager;
import it.zentera.gnp.utility.Func;

import java.util.Date;

/**
 * Has only static methods and no fields. Callers pass the bridge row and a ProcessLogger, and each
 * method both changes the passed object's state and persists it.
 */
public class RequestDoppioDonatingManager {
    	
	/**
	 * Private so the class cannot be instantiated; every entry point is static.
	 */
	private RequestDoppioDonatingManager() {
	}
	
	/**
	 * Moves the row to state 2 (INVIATA). It is the only transition that stores a file name in the
	 * history row and uses direction flag 0 instead of 1. When CheckTransition refuses, nothing is
	 * merged and no history row is written. The method throws MessageToDiscardException if the
	 * starting state is final and StateTransitionNotPossibleException otherwise.
	 */
	public static void avanzaStatoInInviata(GnpDoppioDonatingOloBridge richiestaDD, String nomeFile, ProcessLogger log) throws StateTransitionNotPossibleException, Exception {
		
		log.write("0009", "RequestDoppioDonatingManager - avanzaStatoInInviata - idRichiesta: " + richiestaDD.getIdRichiesta() + " nome file: " + nomeFile);
		
        // Registra storico richiesta 
        int statoPartenza = richiestaDD.getStato().intValue();
        
        GnpDoppioDonatingOloBridgeDAO ddBridgeDAO = new GnpDoppioDonatingOloBridgeDAO();
        try
        {     
        	// CheckTransition receives the target state. Only a return of 0 is treated as refusal;
        	// any other value lets the transition go ahead.
        	int status = DoubleDonatingStateManager.CheckTransition(richiestaDD, 2);
    		
            if (status == 0)
            {
            	log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA DI TIPO DOPPIO DONATING - UNIQUE_ID - "+ richiestaDD.getUniqueId() +" DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO INVIATA");
            	// The starting state, captured before any change, picks the exception. A final
            	// state yields MessageToDiscardException carrying the request id as text; any
            	// other state yields StateTransitionNotPossibleException.
            	if(StatoRichiestaDoppioDonating.isStatoFinale((long)statoPartenza))
            		throw new MessageToDiscardException("Messaggio scartato per richiesta in stato finale: " + richiestaDD.getIdRichiesta(), richiestaDD.getIdRichiesta().toString());
            	else
            		throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
            } 
    		
    		// The state must be set before the merge and before the history insert, because
    		// insertStoricoRichiestaDoppioDonating copies the object's current state as statoA.
    		richiestaDD.setStato(2L);
    		
            ddBridgeDAO.merge(richiestaDD);
            
            // Direction flag 0 and the file name are recorded here. The other transitions pass 1
            // and a null file name.
            insertStoricoRichiestaDoppioDonating(statoPartenza, nomeFile, 0, richiestaDD);
        	
        }
        catch(Exception ex)
        {
        	// Every exception, including the two refusal exceptions thrown above, is logged with
        	// the starting state and rethrown unchanged, so callers still receive the original
        	// exception type.
        	log.write("0009", richiestaDD.getUniqueId() + " DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO INVIATA : " + ex.toString());
        	throw ex;
        }
        
        return;
	}
	

	/* Inserita notifica CRM in caso di richiesta con flag FONIA */
	public static void avanzaStatoInAccettata(GnpDoppioDonatingOloBridge richiestaDoppioDonating, String codiceSessioneOlo, ProcessLogger log) throws Exception {
		
		// Moves the row to state 3 (ACCETTATA), then reports an OK for the ACCETTAZIONE_OLO phase
		// to the originating platform. The state is merged and the history row written before the
		// notification is sent.
		log.write("0009", "RequestDoppioDonatingManager - avanzaStatoInAcettata - idRichiesta: " + richiestaDoppioDonating.getIdRichiesta());
		
		GnpDoppioDonatingOloBridgeDAO recDoppioDonatingDAO = new GnpDoppioDonatingOloBridgeDAO();
                
        // A tipoServizio of "F" selects the FONIA label for the notification; any other value is
        // reported as ADSL. equals is called on the stored value, so a null service type throws
        // NullPointerException.
        boolean flagFonia = richiestaDoppioDonating.getTipoServizio().equals("F");
        GnpRichiesteRecDAO richDAO = new GnpRichiesteRecDAO();
        // The business request is loaded before the transition check and outside the try, so a
        // failure here skips the catch's log line. Its idRichiesta is also used in the discard
        // exception below.
        GnpRichiesteRec richiesta = richDAO.findById(richiestaDoppioDonating.getIdRichiesta());
          
        // Registra storico richiesta 
        int statoPartenza = richiestaDoppioDonating.getStato().intValue();
        try
        {        	
        	// The target is state 3. On refusal the same two exceptions are chosen as in
        	// avanzaStatoInInviata.
        	int status = DoubleDonatingStateManager.CheckTransition(richiestaDoppioDonating, 3);
    		
            if (status == 0)
            {
            	log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA DI TIPO DOPPIO DONATING - UNIQUE_ID - "+ richiestaDoppioDonating.getUniqueId() +" DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO ACCETTATA");
            	if(StatoRichiestaDoppioDonating.isStatoFinale((long)statoPartenza))
            		throw new MessageToDiscardException("Messaggio scartato per richiesta in stato finale: " + richiesta.getIdRichiesta(), richiesta.getIdRichiesta().toString());
            	else
            		throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
            } 
    		
            // The state is changed on the passed object first, so both the merge and the history
            // row see 3.
            richiestaDoppioDonating.setStato(3L);
            recDoppioDonatingDAO.merge(richiestaDoppioDonating);           
            
            log.write("0008", richiestaDoppioDonating.getUniqueId().toString() + " DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO ACCETTATA");
            
            // Direction flag 1 with no file name, as in every transition except INVIATA.
            insertStoricoRichiestaDoppioDonating(statoPartenza, null, 1, richiestaDoppioDonating);
            
          /* Invio della notifica al CRM in caso di richiesta con flag FONIA */    
             if (flagFonia){
                  // The constant-first equals lets a null piattaformaProvenienza fall through to
                  // the CRM path. "D" routes to DBSS, which also receives codiceSessioneOlo; the
                  // CRM call takes no session code.
                  if ("D".equals(richiesta.getPiattaformaProvenienza())) {
                      DBSSController dbssController = DBSSController.getInstance();
                      dbssController.notificaVariazioneStatoRichiestaDoppioDonating(richiesta.getIdRichiesta(),
                              "FONIA", "ACCETTAZIONE_OLO", "OK", null, codiceSessioneOlo);
                      
                  } else {
                        // The factory result is assignable to SistemaCrmIF. The cast to
                        // AbstractCRMController is needed for the call below and throws
                        // ClassCastException if the factory returns another implementation.
                        AbstractCRMController crmController = (AbstractCRMController)ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiesta.getPiattaformaProvenienza());
                  	  crmController.notificaVariazioneStatoRichiestaDoppioDonating(richiesta.getIdRichiesta(),
                            "FONIA", "ACCETTAZIONE_OLO", "OK", null);         
                  }                  
            }else{
                 // Same routing as the FONIA branch; only the service label passed along differs.
                 if ("D".equals(richiesta.getPiattaformaProvenienza())) {
                      DBSSController dbssController = DBSSController.getInstance();
                      dbssController.notificaVariazioneStatoRichiestaDoppioDonating(richiesta.getIdRichiesta(),
                              "ADSL", "ACCETTAZIONE_OLO", "OK", null, codiceSessioneOlo);
                      
                  } else {
                        AbstractCRMController crmController = (AbstractCRMController)ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiesta.getPiattaformaProvenienza());
                  	  crmController.notificaVariazioneStatoRichiestaDoppioDonating(richiesta.getIdRichiesta(),
                            "ADSL", "ACCETTAZIONE_OLO", "OK", null);         
                  }               
            }
        	
        }
        catch(Exception ex)
        {
        	// Logs the starting state with the exception text, then rethrows, so a notification
        	// failure still reaches the caller after the merge call has run.
        	log.write("0009", richiestaDoppioDonating.getUniqueId() + " DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO ACCETTATA : " + ex.toString());
        	throw ex;
        }
	}
	
	/**
	 * Moves the row to state 5 (DA_REINVIARE) and schedules it to be sent again. daInviare is set
	 * to 1, and dataReinvioOlo and the notification depend on the starting state. From state 2 the
	 * delay argument is 1 and code 7 is sent on every retry. From any other state the delay
	 * argument is 15, numKoTraslocoOlo is incremented, and code 12 is sent only on the first such
	 * KO.
	 */
	public static void avanzaStatoInDaReinviare(GnpDoppioDonatingOloBridge richiestaDoppioDonating, int codiceCausale, ProcessLogger log) throws Exception {
		
		log.write("0009", "RequestDoppioDonatingManager - avanzaStatoInDaReinviare - idRichiesta: " + richiestaDoppioDonating.getIdRichiesta());
		
        int statoPartenza = richiestaDoppioDonating.getStato().intValue();
		// richiestaRec stays null if findById returns nothing. The refusal log checks for this and
		// prints SCONOSCIUTO.
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();
		GnpRichiesteRec richiestaRec = null;
		
		GnpDoppioDonatingOloBridgeDAO recDoppioDonatingDAO = new GnpDoppioDonatingOloBridgeDAO();
		        
        try
        {             
        	// The business request is looked up inside the try and before the check, so the
        	// refusal log can include the business request's own state.
        	richiestaRec =  recDAO.findById(richiestaDoppioDonating.getIdRichiesta());
        	// The target is state 5. A refused transition throws before any field of the row is
        	// changed.
        	int status = DoubleDonatingStateManager.CheckTransition(richiestaDoppioDonating, 5);
    		
            if (status == 0)
            {
				log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA DI TIPO DOPPIO DONATING - ID_RICHIESTA - "+ richiestaDoppioDonating.getUniqueId() +" DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO DA_REINVIARE. "
						+ " STATO DELLA RICHIESTA DI BUSINESS: " +  (richiestaRec != null?StatoRichiestaRec.getStatoDescr(richiestaRec.getStato().intValue()):"SCONOSCIUTO"));
				if(StatoRichiestaDoppioDonating.isStatoFinale((long)statoPartenza))
            		throw new MessageToDiscardException("Messaggio scartato per richiesta in stato finale: " + richiestaDoppioDonating.getIdRichiesta(), richiestaDoppioDonating.getIdRichiesta().toString());
            	else
            		throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
            } 
				
			// daInviare = 1 marks the row to be sent again. Both fields are persisted only by the
			// single merge after the branch below.
			richiestaDoppioDonating.setStato(5L); /* Stato = 5 */
			richiestaDoppioDonating.setDaInviare((long)1);
			
			// Reinvio ancora nello stesso stato lo stesso messaggio
			if( statoPartenza == 2){
				/* 
				 * Il reinvio avviene indipendentemente dal contenuto della 
				 * causale di ko.
				 */					
								
				richiestaDoppioDonating.setDataReinvioOlo( Func.calcolaDataReinvioOLO(1));
				
				

				// Reached only when the starting state was 2 (INVIATA). This branch leaves
				// numKoTraslocoOlo unchanged and sends code 7, routed by piattaformaProvenienza in
				// the same way as the other transitions.
				if ("D".equals(richiestaRec.getPiattaformaProvenienza())) {
				    DBSSController dbssController = DBSSController.getInstance();
				    dbssController.notificaDbss(richiestaRec.getIdRichiesta(), 7); //Stato = 07
				} else {
				    SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
				    crmController.notificaCRM(richiestaRec.getIdRichiesta(), 7); //Stato = 07
				}
			}
			else{
				// Any starting state other than 2 takes this branch, with 15 passed as the reinvio
				// delay instead of 1.
				richiestaDoppioDonating.setDataReinvioOlo(Func.calcolaDataReinvioOLO(15));
	
				// A null counter is taken as 0. For example, null becomes 1 and triggers the code
				// 12 notification below, while a stored 1 becomes 2 and sends nothing.
				int numKOTrasloco = (richiestaDoppioDonating.getNumKoTraslocoOlo() == null ? 0 : richiestaDoppioDonating.getNumKoTraslocoOlo().intValue());
				
				richiestaDoppioDonating.setNumKoTraslocoOlo((long)(numKOTrasloco + 1));
				
				// The Long getter is unboxed for the comparison, so this is true only right after
				// the counter goes from 0 or null to 1.
				if(richiestaDoppioDonating.getNumKoTraslocoOlo() == 1){
					if ("D".equals(richiestaRec.getPiattaformaProvenienza())) {
					    DBSSController dbssController = DBSSController.getInstance();
					    dbssController.notificaDbss(richiestaRec.getIdRichiesta(), 12);   /* qui entro solo alla prima ricezione del KO*/
					} else {
					    SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());					    
					    // The CRM call uses the bridge row's idRichiesta, the same key the
					    // business request was loaded with above.
					    crmController.notificaCRM(richiestaDoppioDonating.getIdRichiesta(), 12);
					}
				}
			}
			
			// One merge saves the state, daInviare, dataReinvioOlo and the counter together. It
			// runs after the notification calls, so if a notification throws, this method never
			// merges these changes.
			recDoppioDonatingDAO.merge(richiestaDoppioDonating);
            
			log.write("0008", "RICHIESTA DOPPIO DONATING: " + richiestaDoppioDonating.getUniqueId() + " DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO DA_REINVIARE");
					
			// The history row is written last, after the merge, with the state already set to 5.
			insertStoricoRichiestaDoppioDonating(statoPartenza, null, 1, richiestaDoppioDonating);
						 
        }
        catch(Exception ex)
        {
        	// Logs and rethrows any failure, including the refusal exceptions and lookup or
        	// notification errors.
        	log.write("0009", richiestaDoppioDonating.getUniqueId() + " DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO DA_REINVIARE : " + ex.toString());
        	throw ex;
        }
	}
	
	/**
	 * Moves the row to state 6 (ACCETTATAKO) and reports a KO for the ACCETTAZIONE_OLO phase,
	 * passing codiceCausaleKoOLO as its decimal string (for example, 12 is sent as "12"). This
	 * method creates the DAO and loads the business request only after the transition check
	 * passes.
	 */
	public static void avanzaStatoInAccettataKO(GnpDoppioDonatingOloBridge richiestaDoppioDonating, int codiceCausaleKoOLO, ProcessLogger log) throws Exception {
		
		log.write("0009", "RequestDoppioDonatingManager - avanzaStatoInAccettataKO - idRichiesta: " + richiestaDoppioDonating.getIdRichiesta());
		
	    int statoPartenza = richiestaDoppioDonating.getStato().intValue();
	    
	    boolean flagFonia = richiestaDoppioDonating.getTipoServizio().equals("F");
	     
	    GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();
		GnpRichiesteRec richiestaRec = null;
		
		GnpDoppioDonatingOloBridgeDAO recDoppioDonatingDAO = null;
        
        try
        {
        	
        	// The target is state 6. On refusal nothing is loaded or changed, and the exception
        	// depends on whether the starting state is final.
        	int status = DoubleDonatingStateManager.CheckTransition(richiestaDoppioDonating, 6);
    		
            if (status == 0)
            {
            	log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA DI TIPO DOPPIO DONATING - ID_RICHIESTA - "+ richiestaDoppioDonating.getUniqueId() +" DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO ACCETTATAKO");
            	if(StatoRichiestaDoppioDonating.isStatoFinale((long)statoPartenza))
            		throw new MessageToDiscardException("Messaggio scartato per richiesta in stato finale: " + richiestaDoppioDonating.getIdRichiesta(), richiestaDoppioDonating.getIdRichiesta().toString());
            	else
            		throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
            } 
    		
            // The business request is loaded only after the check passes. The notification
            // branches below read its piattaformaProvenienza.
            richiestaRec =  recDAO.findById(richiestaDoppioDonating.getIdRichiesta());
        	
        	recDoppioDonatingDAO = new GnpDoppioDonatingOloBridgeDAO();
            
    		// The new state is set before the merge so that both the database row and the history
    		// row record 6.
    		richiestaDoppioDonating.setStato(6L);
    		recDoppioDonatingDAO.merge(richiestaDoppioDonating);
            
            log.write("0008", richiestaDoppioDonating.getUniqueId().toString() + " DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO ACCETTATAKO");            
            
            insertStoricoRichiestaDoppioDonating(statoPartenza, null, 1, richiestaDoppioDonating);
        
          /* Invio della notifica al CRM in caso di richiesta con flag FONIA */
            if (flagFonia){
                  // DBSS receives null as session code here. Only avanzaStatoInAccettata forwards
                  // an OLO session code.
                  if ("D".equals(richiestaRec.getPiattaformaProvenienza())) {
                      DBSSController dbssController = DBSSController.getInstance();
                      dbssController.notificaVariazioneStatoRichiestaDoppioDonating(richiestaDoppioDonating.getIdRichiesta(),
                              "FONIA", "ACCETTAZIONE_OLO", "KO", Integer.toString(codiceCausaleKoOLO), null);
                      
                  } else {
                         AbstractCRMController crmController = (AbstractCRMController)ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
                  	  crmController.notificaVariazioneStatoRichiestaDoppioDonating(richiestaDoppioDonating.getIdRichiesta(),
                            "FONIA", "ACCETTAZIONE_OLO", "KO", Integer.toString(codiceCausaleKoOLO));         
                  }
            }else{
                 // ADSL label for every service type other than "F". The routing and KO reason are
                 // the same as in the FONIA branch.
                 if ("D".equals(richiestaRec.getPiattaformaProvenienza())) {
                      DBSSController dbssController = DBSSController.getInstance();
                      dbssController.notificaVariazioneStatoRichiestaDoppioDonating(richiestaDoppioDonating.getIdRichiesta(),
                              "ADSL", "ACCETTAZIONE_OLO", "KO", Integer.toString(codiceCausaleKoOLO), null);
                      
                  } else {
                         AbstractCRMController crmController = (AbstractCRMController)ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
                  	  crmController.notificaVariazioneStatoRichiestaDoppioDonating(richiestaDoppioDonating.getIdRichiesta(),
                            "ADSL", "ACCETTAZIONE_OLO", "KO", Integer.toString(codiceCausaleKoOLO));         
                  }
            }
            
        }
        catch(Exception ex)
        {
        	// Logs the starting state with the exception text and rethrows the original exception.
        	log.write("0009", richiestaDoppioDonating.getUniqueId() + " DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO ACCETTATAKO : " + ex.toString());
        	throw ex;
        }
	}
	
	/**
	 * Moves the row to state 7 (RIFIUTATA) and reports a KO for the VALIDAZIONE_OLO phase, whereas
	 * the acceptance transitions report ACCETTAZIONE_OLO. It can also increment numKoTraslocoOlo,
	 * depending on the KO reason.
	 */
	public static void avanzaStatoInRifiutata(GnpDoppioDonatingOloBridge richiestaDoppioDonating, int codiceCausaleKoOLO, ProcessLogger log) throws Exception {
		
		log.write("0009", "RequestDoppioDonatingManager - avanzaStatoInRifiutata - idRichiesta: " + richiestaDoppioDonating.getIdRichiesta());
		
		int statoPartenza = richiestaDoppioDonating.getStato().intValue();
		boolean flagFonia = richiestaDoppioDonating.getTipoServizio().equals("F"); 
		
		GnpRichiesteRec richiestaRec = null;
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();
		GnpDoppioDonatingOloBridgeDAO recDoppioDonatingDAO = null;
        
        try
        {
        	
        	int status = DoubleDonatingStateManager.CheckTransition(richiestaDoppioDonating, 7);
    		
            if (status == 0)
            {
            	// On refusal this transition writes a shorter log line than the others, but it
            	// chooses the exception in the same way.
            	log.write("0009", richiestaDoppioDonating.getUniqueId() + " IN STATO RIFIUTATA");
            	if(StatoRichiestaDoppioDonating.isStatoFinale((long)statoPartenza))
            		throw new MessageToDiscardException("Messaggio scartato per richiesta in stato finale: " + richiestaDoppioDonating.getIdRichiesta(), richiestaDoppioDonating.getIdRichiesta().toString());
            	else
            		throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
            } 
            
            // The business request is loaded only after the check passes, as in
            // avanzaStatoInAccettataKO.
            richiestaRec = recDAO.findById(richiestaDoppioDonating.getIdRichiesta());
        	
        	recDoppioDonatingDAO = new GnpDoppioDonatingOloBridgeDAO();
            
    		richiestaDoppioDonating.setStato(7L);
			// Example: with reason 4, a stored counter of 2 becomes 3 and a null counter becomes
			// 1. With any other reason the stored value is merged unchanged.
			if(codiceCausaleKoOLO == 4){
				// As in avanzaStatoInDaReinviare, the counter is read from the bridge row and a null
				// counter counts as 0; it is only touched when the KO reason is 4.
				int numKoTrasloco = (richiestaDoppioDonating.getNumKoTraslocoOlo() == null ? 0 : richiestaDoppioDonating.getNumKoTraslocoOlo().intValue()) + 1;
				richiestaDoppioDonating.setNumKoTraslocoOlo((long)numKoTrasloco);
			}
    		
    		// The merge follows the state and counter updates and comes before the notification.
    		// The history row is then written with 7 as statoA.
    		recDoppioDonatingDAO.merge(richiestaDoppioDonating);               
            
            log.write("0008", richiestaDoppioDonating.getUniqueId() + " DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO RIFIUTATA");            
            
            insertStoricoRichiestaDoppioDonating(statoPartenza, null, 1, richiestaDoppioDonating);
   
          /* Invio della notifica al CRM in caso di richiesta con flag FONIA */
            
            if (flagFonia){
                  // Same routing as the other KO transition: "D" goes to DBSS with a null session
                  // code, and any other platform goes to the factory's CRM controller.
                  if ("D".equals(richiestaRec.getPiattaformaProvenienza())) {
                      DBSSController dbssController = DBSSController.getInstance();
                      dbssController.notificaVariazioneStatoRichiestaDoppioDonating(richiestaDoppioDonating.getIdRichiesta(),
                              "FONIA", "VALIDAZIONE_OLO", "KO", Integer.toString(codiceCausaleKoOLO), null);
                      
                  } else {
                         AbstractCRMController crmController = (AbstractCRMController)ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
                  	  crmController.notificaVariazioneStatoRichiestaDoppioDonating(richiestaDoppioDonating.getIdRichiesta(),
                            "FONIA", "VALIDAZIONE_OLO", "KO", Integer.toString(codiceCausaleKoOLO));         
                  }
            }else{
                 if ("D".equals(richiestaRec.getPiattaformaProvenienza())) {
                      DBSSController dbssController = DBSSController.getInstance();
                      dbssController.notificaVariazioneStatoRichiestaDoppioDonating(richiestaDoppioDonating.getIdRichiesta(),
                              "ADSL", "VALIDAZIONE_OLO", "KO", Integer.toString(codiceCausaleKoOLO), null);
                      
                  } else {
                         AbstractCRMController crmController = (AbstractCRMController)ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
                  	  crmController.notificaVariazioneStatoRichiestaDoppioDonating(richiestaDoppioDonating.getIdRichiesta(),
                            "ADSL", "VALIDAZIONE_OLO", "KO", Integer.toString(codiceCausaleKoOLO));         
                  }
            }
            
        }
        catch(Exception ex)
        {
        	// Logs and rethrows, so callers receive the refusal exceptions and notification errors
        	// unchanged.
        	log.write("0009", richiestaDoppioDonating.getUniqueId() + " DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO RIFIUTATA : " + ex.toString());
        	throw ex;
        }
	}
	
	/**
	 * Moves the row to state 4 (VALIDATA) without notifying anyone. Unlike the methods above, a
	 * refused transition is only logged: no exception is thrown and the method returns normally.
	 * The only traces of a refusal are the log line and the unchanged state.
	 */
	public static void avanzaStatoInValidata(GnpDoppioDonatingOloBridge richiestaDoppioDonating, ProcessLogger log) throws Exception {
		
		log.write("0009", "RequestDoppioDonatingManager - avanzaStatoInValidata - idRichiesta: " + richiestaDoppioDonating.getIdRichiesta());
		
		int statoPartenza = richiestaDoppioDonating.getStato().intValue();
		
		GnpDoppioDonatingOloBridgeDAO recDoppioDonatingDAO = null;
        
		// The check runs outside any try. Exceptions from the check, the merge or the history
		// insert propagate without the extra log line the other transitions write.
		int status = DoubleDonatingStateManager.CheckTransition(richiestaDoppioDonating, 4);
		
	    if (status == 0)
	    {
	    	log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA DI TIPO DOPPIO DONATING - UNIQUE_ID - "+ richiestaDoppioDonating.getUniqueId() +" DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO VALIDATA");
	    } 
	    else
	    {			    
		    recDoppioDonatingDAO = new GnpDoppioDonatingOloBridgeDAO();
	        
			// The state is set before the merge and the history insert, so both record 4.
			richiestaDoppioDonating.setStato(4L);
			recDoppioDonatingDAO.merge(richiestaDoppioDonating);
			
			insertStoricoRichiestaDoppioDonating(statoPartenza, null, 1, richiestaDoppioDonating);
	
			log.write("0008", richiestaDoppioDonating.getUniqueId() + " DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO VALIDAT");
	    }
	}
	
	/**
	 * Moves the row to state 8 (DISDETTA). As in avanzaStatoInValidata, a refused transition is
	 * only logged. When the starting state is 2, 3 or 4, the OLO is first notified through
	 * OLOController with event code 2 and the row's tipoServizio.
	 */
	public static void avanzaStatoInDisdetta(GnpDoppioDonatingOloBridge richiestaDoppioDonating, ProcessLogger log) throws Exception {
		
		log.write("0009", "RequestDoppioDonatingManager - avanzaStatoInDisdetta - idRichiesta: " + richiestaDoppioDonating.getIdRichiesta());
		
		int statoPartenza = richiestaDoppioDonating.getStato().intValue();
				
		GnpDoppioDonatingOloBridgeDAO recDoppioDonatingDAO = null;
		
		int status = DoubleDonatingStateManager.CheckTransition(richiestaDoppioDonating, 8);
		
	    if (status == 0)
	    {
	    	log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA DI TIPO DOPPIO DONATING - UNIQUE_ID - "+ richiestaDoppioDonating.getUniqueId() +" DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO DISDETTA");
	    } 
	    else
	    {
		recDoppioDonatingDAO = new GnpDoppioDonatingOloBridgeDAO();
            
        // notificaDisdetta reads the object's current state, so it must run before setStato(8L);
        // placed after it, it would always see 8 and never notify. Example: starting from 3 the
        // OLO is notified, starting from 5 it is not. If the OLO call throws, the state is not
        // merged and no history row is written.
        if(notificaDisdetta(richiestaDoppioDonating)){
			OLOController.getInstance().notificaEventoDoppioDonating(richiestaDoppioDonating, 2, richiestaDoppioDonating.getTipoServizio());
        }
		
		// The state is set only after the OLO notification decision, then merged.
		richiestaDoppioDonating.setStato(8L);
		recDoppioDonatingDAO.merge(richiestaDoppioDonating);
		
		// Uses direction flag 1 and records the starting state captured before the notification.
		insertStoricoRichiestaDoppioDonating(statoPartenza, null, 1, richiestaDoppioDonating);


		log.write("0008", richiestaDoppioDonating.getUniqueId() + " DA STATO : " + StatoRichiestaDoppioDonating.getStatoDescr(statoPartenza) + " IN STATO DISDETTA");
	    }
	}
	
	/**
	 * Appends one history row for a transition already applied to the object. statoA is read from
	 * the row's current state, so callers set the new state first and pass the old one as
	 * stato_da. The history idRichiesta is filled from the bridge's uniqueId, not from its
	 * idRichiesta. nomeFile may be null, and i_o is stored as the IO flag: 0 from
	 * avanzaStatoInInviata, 1 from every other caller.
	 */
	public static void insertStoricoRichiestaDoppioDonating(int stato_da, String nomeFile, int i_o, GnpDoppioDonatingOloBridge richiestaDoppioDonating) throws Exception {
		
		GnpStoricoRichiesteDdDAO richRec = new GnpStoricoRichiesteDdDAO();
		GnpStoricoRichiesteDd storico = new GnpStoricoRichiesteDd();
		
		storico.setIdRichiesta(richiestaDoppioDonating.getUniqueId());
		storico.setNomeFile(nomeFile);
		storico.setStatoDa((long)stato_da);
		storico.setStatoA(richiestaDoppioDonating.getStato());
		storico.setDfw(richiestaDoppioDonating.getDfw());
		storico.setDac(richiestaDoppioDonating.getDac());
		// dataIO and dataLavorazione each get their own Date created at the moment of the call.
		storico.setDataIO(new Date());
		storico.setDataLavorazione(new Date());		
		storico.setIO((long)i_o);
		
		richRec.save(storico);
	}
	
	/**
	 * Indica se la disdetta va notificata all'OLO: solo per le richieste
	 * in stato inviata, accettata o validata.
	 * 
	 * @param richiestaDD
	 * @return true se la disdetta va notificata
	 * @throws Exception
	 */
	private static boolean notificaDisdetta(GnpDoppioDonatingOloBridge richiestaDD) throws Exception{
		// Every state other than 2, 3 or 4 returns false. A null state throws NullPointerException
		// on intValue().
		switch(richiestaDD.getStato().intValue()){
		case 2:
		case 3:
		case 4:
			return true;
		default:
			return false;
		}
	}
}
