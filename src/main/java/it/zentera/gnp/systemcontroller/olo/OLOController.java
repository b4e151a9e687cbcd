/*
 * Exchanges request records with external operators as XML files in both directions and moves each
 * linked request through its states. Outbound, createAndStoreXmlOut stamps pending
 * GnpOloRichiesteOut rows into one file and queues a type-2 notification. handleMessage hands that
 * notification to processaRichiestaOut, which checks the SLA and sends the file inside the
 * operator window. On a '00' ack it advances the file's requests, otherwise it puts them back.
 * Inbound, acquisisciFileOloIn checks a received file with retries, saves each response with
 * daScodare=1 and queues a type-1 notification, which processaRispostaIn matches by recipient
 * order code to accept, validate, resend or refuse the request.
 */
package it.zentera.gnp.systemcontroller.olo;

import it.zentera.gnp.controller.DoppioDonatingController;
import it.zentera.gnp.dao.db.hb.GnpAnagOlo;
import it.zentera.gnp.dao.db.hb.GnpAnagOloDAO;
import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridge;
import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridgeDAO;
import it.zentera.gnp.dao.db.hb.GnpOloAckOut;
import it.zentera.gnp.dao.db.hb.GnpOloOut;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpOloScartiRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExt;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExtDAO;
import it.zentera.gnp.dao.db.hb.GnpStoricoKoDel274;
import it.zentera.gnp.dao.db.hb.GnpStoricoKoDel274Dao;
import it.zentera.gnp.dao.xml.GnpOloXAO;
import it.zentera.gnp.dao.xml.olo.gnpolo.request.Request;
import it.zentera.gnp.dao.xml.olo.messagereplyolo.ack.ReturnCode;
import it.zentera.gnp.exception.ConcurrentAccessException;
import it.zentera.gnp.exception.MessageToDiscardException;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.helper.MultiLineaHelper;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.manager.RequestDoppioDonatingManager;
import it.zentera.gnp.manager.RequestManagerRec;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdAndDateNotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.obj.olo.OLOMap;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.formatcontroller.olo.OloFormatInController;
import it.zentera.gnp.systemcontroller.formatcontroller.olo.OloFormatOutController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;
import it.zentera.gnp.utility.XmlUtility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import org.hibernate.StaleObjectStateException;

/**
 * Singleton controller. handleMessage is the entry point for queued notifications; the other
 * public methods are called directly to build outgoing files, receive incoming files and record
 * events.
 */
public class OLOController extends AbstractOLOController implements Loggable{

    /**
     * Prefixed to the start log line written by handleMessage, through getVersione.
     */
    private static final String versione = "1.0.0";
    
    /**
     * Holds the object created by the first getInstance call; every later call returns it.
     */
    private static OLOController onlyInstance;

    private OLOController() throws Exception {
        super();
    }

    protected int getSystemControllerProvider() {
        return 1;
    }
    
    protected String getVersione() {
        return versione;
    }
    
    /**
     * Creates the instance on the first call and returns the same object afterwards. The private
     * constructor makes this the only way to obtain one.
     */
    public static OLOController getInstance() throws Exception {
        if(onlyInstance == null) {
            onlyInstance = new OLOController();
        }
        return onlyInstance;
    }
    
    
    /**
     * Returns the outgoing rows the DAO selects for the given donating operator code. It returns
     * null when the code is null or blank, and also when the query throws, because that failure is
     * only logged. Callers must therefore treat null as both 'nothing to send' and 'lookup
     * failed'.
     */
    public List getOloRequestToSend(String oloDonating) {
        List result = null;
        if(oloDonating == null || oloDonating.trim().length() == 0) {
            log.write("9999", "IDENTIFICATIVO DI OLO NON VALIDO, RICEVUTO CODICE OLO= " + oloDonating);
            return null;
        }
        
        try {
            GnpOloRichiesteOut oloOutExample = new GnpOloRichiesteOut();
            oloOutExample.setCow(oloDonating);
            oloOutExample.setDaProcessare(new Long(1));
            result = oloRichiesteOutDAO.getRichiesteToSendOLO(oloDonating);
        } catch (Throwable t) {
            log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_OLO_RICHIESTE_OUT: " + t.toString());
            t.printStackTrace();
        }
        return result;
    }

    /**
     * Collects the codes of operators with flagAttivo=1, in the DAO's list order. It returns null,
     * not an empty array, when none are active, so callers must null-check before iterating.
     */
    public String[] getOLO() {
    	String[] olo = null;
    	GnpAnagOloDAO gnpOloDAO = new GnpAnagOloDAO();
    	List list = gnpOloDAO.findByProperty("flagAttivo",new Long(1));	
    	if(list == null || list.isEmpty()) {
    		log.write("9999", "NON ESISTONO OLO CONFIGURATI A SISTEMA: NESSUN FILE VERRA' INVIATO ALL'ESTERNO");
    		return olo;
    	}
    	olo = new String[list.size()];
    	for(int i = 0; i < list.size(); i++) {
    		olo[i] = ((GnpAnagOlo)list.get(i)).getCodOlo();
    	}
    	return olo;
    }
    
    /**
     * Persists the outgoing rows after generaXMLOut has already set their send date,
     * daProcessare=0, valido and file name on these same objects, so it must run after
     * generaXMLOut. A null or empty list throws. The first failed merge is logged and rethrown,
     * which skips the remaining rows, and createAndStoreXmlOut then rolls back the whole
     * transaction.
     */
    private void aggiornaRichiesteOloOutDopoGenerazioneFile(
    		List fileRichiesteOutList, String nomeFile, String olo) throws Exception {

		if(fileRichiesteOutList != null && !fileRichiesteOutList.isEmpty()) {
			int i = 0;
			while(i < fileRichiesteOutList.size()) {
				GnpOloRichiesteOut oloRichiestaOut = null;
				try {
					oloRichiestaOut = (GnpOloRichiesteOut)fileRichiesteOutList.get(i);
					oloRichiesteOutDAO.merge(oloRichiestaOut);
					
					log.write("9999", "EFFETTUATO AGGIORNAMENTO OLO_RICHIESTE_OUT: " +
							"DA_PROCESSARE =0, NOME_FILE =" + nomeFile +
							", ID_RICHIESTA= " + oloRichiestaOut.getIdRichiesta()+ 
							", VALIDA="+oloRichiestaOut.getValido());
					// The index advances only after a successful merge; a failure leaves the loop
					// through the rethrow, so the loop cannot spin on one row.
					i++;
				}
				catch(Exception e) {
					log.write("9999", "PROBLEMI NELLA TRANSIZIONE DI STATO DELLA RICHIESTA "+
							oloRichiestaOut.getIdRichiesta() + ": "+ e.toString());
					e.printStackTrace();
					throw e;
				}
			}
		}
		else {
			log.write("9999", "NESSUN RECORD DA INVIARE ALL'OLO " + olo);
			throw new Exception("NESSUN RECORD DA INVIARE ALL'OLO " + olo);
		}
    }
    

    /**
     * Builds the file body and stamps each row on the way. Every row gets the file's creation date
     * and daProcessare=0. Valid rows also get valido=1 and the file name; invalid rows get
     * valido=0 and their XML is logged. It returns null when no row produced a valid element, e.g.
     * three rows all invalid, and the caller then still persists the rows but creates no file. A
     * null or empty list throws.
     */
    private String generaXMLOut(List fileRichiesteOutList,String nomeFile , Date dataCreazioneFile) throws Exception {
		GnpOloRichiesteOut oloOut = null;
		Request elementOloOut = null;
		String xml = null;
		
		if(fileRichiesteOutList != null && !fileRichiesteOutList.isEmpty()) {
			List rientri = new ArrayList();
			for(int i = 0; i < fileRichiesteOutList.size(); i++) {
				oloOut = (GnpOloRichiesteOut)fileRichiesteOutList.get(i);
				oloOut.setDataInvioRichiesta(dataCreazioneFile);
				oloOut.setDaProcessare(new Long(0));
				elementOloOut = GnpOloXAO.getXmlFromBO(oloOut);
                if (elementOloOut.isValid()) {
                    oloOut.setValido(new Long(1));
                    oloOut.setNomeFile(nomeFile);
                    // Only valid elements reach the combined document; invalid rows keep no file
                    // name, so later lookups by file name do not find them.
                    rientri.add(elementOloOut); 
                }else {
                    oloOut.setValido(new Long(0));
                    xml= XmlUtility.getXmlStringFromCastorXmlObject(elementOloOut, false);
                    log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+oloOut.getIdRichiesta()+" tracciato:"+xml);

                }
			}
			
			if(rientri.size() ==0) {
			    return null;
			}
			// Overwrites any invalid-record text left in xml by the loop with the combined
			// document of the valid elements.
			xml = GnpOloXAO.getXmlFromListaGNPRecord(rientri);
		}
		else{
			log.write("9999", "LA LISTA DEI RECORD DA INVIARE ALL'OLO RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE ALL'OLO RISULTA VUOTA");
		}
    	return xml;
    }
    
    /**
     * Queues a type-1 notification for a stored response. handleMessage routes type 1 to
     * processaRispostaIn, which reads the row back by this unique id, so the row must already be
     * saved.
     */
    private void notificaPresenzaRisposta(Long uniqueId) throws Exception {
        NotificationMessage messaggio = null;
        
        messaggio = creaNotificationMessageOloOut(uniqueId,1);
        inserisciNotificaInCoda(messaggio);
    }
    
    /**
     * Dispatches on the notification type: 1 processes an incoming response, 2 sends an outgoing
     * file, and any other type is only logged. MessageToDiscardException is swallowed, so the
     * message counts as consumed. ConcurrentAccessException is rethrown unchanged, keeping its
     * type for the caller. Other exceptions are rethrown after logging, and throwables that are
     * not Exceptions are wrapped in a plain Exception carrying only their message.
     */
    public void handleMessage(NotificationMessage messaggio) throws Exception{
    	int notificationtype = messaggio.getNotificationType();
        log.write("0004",getVersione() + "TIPO_NOTIFICA = [" + messaggio.getNotificationType()+"]");
        try{
            switch(notificationtype){
                case 1 : processaRispostaIn(messaggio);
                break;
                
                case 2 : processaRichiestaOut(messaggio);
                break;
                
                default : {
                    log.write("9999", "NOTIFICATION TYPE SCONOSCIUTO" + Func.getFieldDescription(messaggio));
                }
                break;
            }
            log.write("0006","TIPO_NOTIFICA = [" + messaggio.getNotificationType()+"]");
        }
        catch(MessageToDiscardException msgEx){
            log.write("9999", "Messaggio scartato e consumato - "+msgEx.getMessage());
        }
        catch(ConcurrentAccessException caEx){
        	log.write("0007","TIPO_NOTIFICA = [" + messaggio.getNotificationType()+" - "+caEx.toString());
        	throw caEx;
        }
        catch(Exception ex) {
        	log.write("0007","TIPO_NOTIFICA = [" + messaggio.getNotificationType()+"]" + " - " +ex.toString());
        	ex.printStackTrace();
            throw ex;
        }
        catch(Throwable th){
        	th.printStackTrace();
        	log.write("0007","TIPO_NOTIFICA = [" + messaggio.getNotificationType()+"]" + " - " + th.toString());
        	throw new Exception(th.getMessage());
        }
    }
    
    /**
     * Handles a type-2 notification for one GnpOloOut file row, and runs the SLA check first
     * because an expired SLA can KO the requests instead of sending. daInviare then decides the
     * branch: 0 or 3 means already handled and is ignored. 1 sends the file inside the operator
     * window and otherwise resets it. Any other value throws.
     */
    protected void processaRichiestaOut(NotificationMessage messaggio) throws Exception{	
    	UniqueIdAndDateNotificationMessage uniqueDateMessage = (UniqueIdAndDateNotificationMessage)messaggio;
    	// The cast requires the message to carry an insert date, which checkIsInSla needs; a
    	// type-2 message of another class fails here with ClassCastException.
    	GnpOloOut oloOut = oloOutDAO.findById(uniqueDateMessage.getUnique_id());
    	if(checkIsInSla(uniqueDateMessage,oloOut)) {
        	int da_inviare  = oloOut.getDaInviare().intValue();
    		String nomeFile = oloOut.getNomeFile();
    		ReturnCode ret = null;
    		String oloResponse = null;
    		String code = null;
    		String descr = null;
    		
    		log.write("9999","Start processaRichiestaOut per nomeFile "+nomeFile);
    		
    		switch (da_inviare){
    			case 0:
    			case 3:
    				log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(oloOut) + "]");
    				break;
    			case 1:
    				if(this.isInOLOWindowTime()) {
    					log.write("9999","Olo in window time");
    					log.write("9999","invio richiesta ad olo");
    					
    					//SPEDIZIONE AD OLO
                        oloResponse = super.invioFileOlo(oloOut,nomeFile);
                        
                        log.write("9999","oloResponse "+oloResponse);
                        // An empty or whitespace-only reply is treated as a failure and thrown.
                        // This branch does not change daInviare or the requests.
                        if(oloResponse!= null && oloResponse.trim().length()!= 0) {
                            ret = super.getCodeRetDescr(oloResponse, nomeFile);
                            code = ret.getCodice();
                            descr = ret.getDescrizione();
                            
                            log.write("9999","ret "+ret+" code "+code+" descr "+descr);
                            
                            try{
                                // Any code other than '00' resets the file and its requests to the
                                // pre-send state. The negative ack is still saved below.
                                if(!"00".equals(code)) {
                                    log.write("9999", "INVIO FILE NOMEFILE: [" + nomeFile +
                                            "] OK. RICEVUTO ACK NEGATIVO CON ACK CODE: " + code + ";DESC: " + descr);
                                    //ack negativo: errore generico di trasmissione, 
                                    //riporto il file e le sue richieste allo stato precedente all'invio
                                    this.ripristinaRichiesteFuoriFinestreTemporali(oloOut);
                                }
                                else {
                                    log.write("9999", "PER IL FILE NOMEFILE: " + nomeFile +
                                            ", RICEVUTO ACK CODE: " + code + ";DESC: " + descr);
                                    
                                    // The file's rows are fetched in three groups, standard
                                    // (false), multiline (true) and double-donating, because each
                                    // group sets dates and advances state differently. All three
                                    // run inside the same try, so a failure in one group stops the
                                    // later ones and skips saving the ack.
                                    List standardOloRichiesteOutList = oloRichiesteOutDAO.getOloRequestByFileName(nomeFile, false);
                                    List multilineaOloRichiesteOutList = oloRichiesteOutDAO.getOloRequestByFileName(nomeFile, true);
                                    List doppioDonatingOloRichiesteOutList = oloRichiesteOutDAO.getOloRequestDoppioDonatingByFileName(nomeFile);

                                    gestisciAvanzamentoDiStatoRichiesteStandard(standardOloRichiesteOutList, nomeFile);
                                    gestisciAvanzamentoDiStatoRichiesteMultilinea(multilineaOloRichiesteOutList, nomeFile);
                                    gestisciAvanzamentoDiStatoRichiesteDoppioDonating(doppioDonatingOloRichiesteOutList, nomeFile);
                                }
                                
                                // Saved for both positive and negative acks, but only when the
                                // state handling above did not throw.
                                GnpOloAckOut ackOut = new GnpOloAckOut(nomeFile,oloResponse,code,descr);
                                oloAckOutDAO.save(ackOut);
                                
                            }catch (StaleObjectStateException soEx) {
                            	//Questo record di business è già stato modificato
                            	log.write("9999", "ACCESSO CONCORRENTE AL DB. RIPROVO IN SEGUITO. UNIQUE_ID "+oloOut.getUniqueId());
                            	// A stale Hibernate object means the business record was changed
                            	// elsewhere. Converting it lets handleMessage pass it on as
                            	// ConcurrentAccessException instead of a generic failure.
                            	throw new ConcurrentAccessException("Accesso concorrente al record di business. Riprovo in seguito");
                            }catch (Exception e) {
                                /*
                                 * RILANCIO L'ECCEZIONE E NON TRANSITO ALLO STATO SUCCESSIVO
                                 */
                                e.printStackTrace();
                                log.write("9999", "RISPOSTA RICEVUTA DALL'OLO NON VALIDA: " +
                                "UNIQUE_ID  " + oloOut.getUniqueId() + " - " + e.toString());
                                throw e;
                            }
                        } else {
                            log.write("9999", "ACK RICEVUTO VUOTO");
                            log.write("9999", "RISPOSTA RICEVUTA DALL'OLO NON VALIDA: " +
                            "UNIQUE_ID  " + oloOut.getUniqueId());
                            throw new Exception("ack ricevuto non valido");
                        }
    				}
    				else {
    					log.write("9999", "MESSAGGIO FUORI DALLE FINESTRE TEMPORALI, NOME_FILE: "+oloOut.getNomeFile());
    					// Outside the sending window the file is put back, not sent: daInviare
    					// becomes 0 and its requests return to daProcessare=1.
    					this.ripristinaRichiesteFuoriFinestreTemporali(oloOut);                        
    				}
    				break;
    			default:
    				// da_inviare ha un valore sconosciuto
                    log.write("9999", "DA_INVIARE=" + da_inviare + " PER RICHIESTA UNIQUE_ID:" + oloOut.getUniqueId());
                    // An unexpected daInviare value fails the message instead of being silently
                    // skipped.
                    throw new Exception("da_inviare inconsistente per la richiesta con unique_id:["+oloOut.getUniqueId()+"] ");
    		}
    	}else {
    		log.write("9999", "Lo sla per la richiesta è SCADUTO");
    	}
    }

	/**
	 * Returns false only when the SLA has run out and at least one request in the file comes from
	 * platform 'D'. Those requests move to accepted-KO and are reported, and the caller then skips
	 * sending. When the SLA has run out but no request is from 'D', it still returns true and the
	 * file is processed normally. The SLA falls back to 0 when unset, so any non-negative elapsed
	 * time counts as expired, and a non-numeric setting makes parseInt throw.
	 */
	private boolean checkIsInSla(	UniqueIdAndDateNotificationMessage uniqueDateMessage, 
									GnpOloOut oloOut) throws ParseException,
															 Exception {
		try {
			log.write("9999","Start checkSla per nome dile "+oloOut.getNomeFile());
			boolean checkSla = true;
			Date dataInserimentoMessaggio = uniqueDateMessage.getInsertDate();
			int sla = Integer.parseInt(Resources.getOLO_SLA_INVIO_KO()!= null?Resources.getOLO_SLA_INVIO_KO():"0");
			long diff = DateUtils.calculateDiffFromTwoDate(new Date(), dataInserimentoMessaggio);
			
			
			String nomeFile = oloOut.getNomeFile();
			log.write("9999","Il tempo passato dall'inserimento del messaggio in coda è "+diff);
			if(checkDiffWithSla(sla,diff)) {
				log.write("9999","SLA scaduto");
				List<GnpOloRichiesteOut> listStandardAndDoppioRichiesteOut = getListaRichiesteFromNomeFile(nomeFile);
				log.write("9999","listStandardAndDoppioRichiesteOut "+listStandardAndDoppioRichiesteOut);
				
				// Only standard and double-donating rows are checked; multiline rows are not in
				// this list. The loop does not stop at the first 'D' request, so every 'D' request
				// in the file is moved to KO.
				for(GnpOloRichiesteOut ric : listStandardAndDoppioRichiesteOut) {
					
					GnpRichiesteRec richiesta = richiestaRecDAO.findById(ric.getIdRichiesta());

					log.write("9999","La richiesta "+richiesta.getIdRichiesta()+"  è da portare in KO per SLA SCADUTO");
					// Requests from other platforms are left untouched, and they do not affect the
					// returned flag.
					if(richiesta.getPiattaformaProvenienza().equals("D")) {
						invioNotificaKoEdAvanzaStato(richiesta);
						checkSla = false;
					} 
				}
			}else { 
				log.write("9999","La richiesta NON è da portare in KO per SLA SCADUTO");
			}
			
			return checkSla;
		}catch(Exception ex) {
			log.write("9999","Exception in checkIsInSla "+ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Moves the business request to accepted-KO, then notifies through DBSSController with the
	 * arguments 5 and '29'. If the state change throws, no notification is sent. Any error is
	 * logged and rethrown, which makes checkIsInSla, and so processaRichiestaOut, fail.
	 */
	private void invioNotificaKoEdAvanzaStato(GnpRichiesteRec richiesta) throws Exception {
		try {
			log.write("9999","SendKoForAssenzaRipostaOlo - Avanzamento di stato della richiesta con id "+richiesta.getIdRichiesta());
			RequestManagerRec.avanzaStatoInAccettataKO(richiesta,log);
			log.write("9999","SendKoForAssenzaRipostaOlo - Invio della notifica a DBSS della richiesta con id "+richiesta.getIdRichiesta());
			DBSSController dbssController = DBSSController.getInstance();
			dbssController.notificaDbss(richiesta,5,"29");
		}catch(Exception ex) {
			log.write("9999","Exception in gestione idrichiesta "+richiesta.getIdRichiesta()+" exeption "+ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Combines the standard and double-donating rows of one file; multiline rows are left out.
	 */
	private List<GnpOloRichiesteOut> getListaRichiesteFromNomeFile(String nomeFile) {
		List<GnpOloRichiesteOut> standardOloRichiesteOutList = oloRichiesteOutDAO.getOloRequestByFileName(nomeFile, false);
		List<GnpOloRichiesteOut> doppioDonatingOloRichiesteOutList = oloRichiesteOutDAO.getOloRequestDoppioDonatingByFileName(nomeFile);
		
		List<GnpOloRichiesteOut> listStandardAndDoppioRichiesteOut = getCompleteList(standardOloRichiesteOutList, doppioDonatingOloRichiesteOutList);
		return listStandardAndDoppioRichiesteOut;
	}

	/**
	 * True when the elapsed time has reached or passed the SLA. With sla=30: diff=45 gives -15,
	 * expired; diff=30 gives 0, expired; diff=29 gives 1, still within. Both values must be in the
	 * unit returned by DateUtils.calculateDiffFromTwoDate.
	 */
	private boolean checkDiffWithSla(int sla, long diff) {
		return sla - diff <=0 ;
	}

	/**
	 * Standard rows come first, then double-donating rows. Neither input may be null, since addAll
	 * on null throws NullPointerException.
	 */
	private List<GnpOloRichiesteOut> getCompleteList(	List<GnpOloRichiesteOut> standardOloRichiesteOutList, 
														List<GnpOloRichiesteOut> doppioDonatingOloRichiesteOutList) {
		List<GnpOloRichiesteOut> listStandardAndDoppioRichiesteOut = new ArrayList<GnpOloRichiesteOut>(); 
		listStandardAndDoppioRichiesteOut.addAll(standardOloRichiesteOutList);
		listStandardAndDoppioRichiesteOut.addAll(doppioDonatingOloRichiesteOutList);
		return listStandardAndDoppioRichiesteOut;
	}
	
    /**
     * Handles a type-1 notification for one stored GnpOloRichiesteIn row. daScodare 0 or 3 means
     * already consumed and is only logged, 1 processes the row, and any other value throws. A
     * response without a matching outgoing row, or one that fails its format check, is recorded as
     * a discard and deleted. Otherwise it goes to DoppioDonatingController for double-donating
     * requests, or to elaboraRispostaOLO for standard ones.
     */
    protected void processaRispostaIn(NotificationMessage messaggio) throws Exception{
        int daScodare = -1;
        
        Long uniqueId = ((UniqueIdNotificationMessage)messaggio).getUnique_id();
        GnpOloRichiesteIn oloRichiestaIn = oloRichiesteInDAO.findById(uniqueId);

        daScodare = oloRichiestaIn.getDaScodare().intValue();
        
    	//creo il DAO per accedere ai dati GnpDoppioDonatingOloBridge
        GnpDoppioDonatingOloBridgeDAO doppioDonatingDAO = new GnpDoppioDonatingOloBridgeDAO();

        
        switch (daScodare){
            case 0:
            case 3:
            	log.write("9999", "IL RECORD CON UNIQUE_ID="+uniqueId+" NON RISULTA DA SCODARE, daScodare = "+daScodare);
            	break;
            case 1:
            	try{
	                OloFormatInController formatController = new OloFormatInController();
	                
	                //Acquisisco la risposta portandola alla fine della coda
	                oloRichiestaIn.setDaScodare(new Long(0));
	                // Marked as consumed before matching, so a repeated notification for the same
	                // row falls into the already-handled cases.
	                oloRichiesteInDAO.merge(oloRichiestaIn);
	                
	                // Responses are matched to outgoing rows by codiceOrdineRecipient alone.
	                List oloRichiesteOutList = oloRichiesteOutDAO.findByProperty("codiceOrdineRecipient", oloRichiestaIn.getCodiceOrdineRecipient());
	                if(oloRichiesteOutList.size() == 0){
	                	/*
	                	 * La richiesta non esiste: registro lo scarto della risposta
	                	 */ 
                    	scartaOloResponseFase2(oloRichiestaIn
                                ,formatController.creaOloScartiRichiesteInFase2Inesistente(oloRichiestaIn));
	                }else{

	                	// When several outgoing rows share the order code, only the first one in
	                	// the DAO's list order decides which request is updated and whether it is
	                	// double-donating.
	                	Long idRichiesta = ((GnpOloRichiesteOut)oloRichiesteOutList.get(0)).getIdRichiesta();
	                	oloRichiesteOutDAO.findByProperty("idRichiesta", idRichiesta);

	                	Long idRichiestaDD = ((GnpOloRichiesteOut)oloRichiesteOutList.get(0)).getIdRichiestaDd();
                		// A non-null double-donating id sends the response to
                		// DoppioDonatingController for the bridge record, after a DD-specific
                		// check against the state of the business request idRichiesta. A null id
                		// takes the standard path.
                		if(idRichiestaDD!=null) {
                    		//Richiesta Doppio Donating!	                        		
	                        
                        	//scodo l'identificativo della richiesta che ha causato l'invio della proposta
	                    	GnpRichiesteRec richiesta =  richiestaRecDAO.findById(idRichiesta);
	
		                	//controllo della risposta OLO per il doppio donating
	                    	if(formatController.checkOloResponseFase2DD(oloRichiestaIn,richiesta.getStato(), log)){
		                        //Reperisco la richiesta Doppio Donating
			                	GnpDoppioDonatingOloBridge richiestaDD =  doppioDonatingDAO.findById(idRichiestaDD);

	                    		//Invoco il metodo del Controller per il Doppio Donating
		                        DoppioDonatingController.getInstance().elaboraRispostaOLO(richiestaDD , oloRichiestaIn);                        	
	                    	}else{
	                        	//scodo e scarto
	                        	scartaOloResponseFase2(oloRichiestaIn
                                        ,formatController.creaOloScartiRichiesteInFase2(oloRichiestaIn)
	                        	);
	                    	}
	                    	
                    	} else {
		                	// Standard path: the response must pass checkOloResponseFase2 for the
		                	// request's current state before elaboraRispostaOLO applies it.
		                	GnpRichiesteRec richiesta =  richiestaRecDAO.findById(idRichiesta);
	                    	
	                    	//controllo della risposta OLO
	                    	if(formatController.checkOloResponseFase2(oloRichiestaIn,richiesta.getStato(), log)){
	                    		//Invoco il metodo del Controller
		                        elaboraRispostaOLO(richiesta, oloRichiestaIn);
	                    	}else{
	                        	//scodo e scarto
	                        	scartaOloResponseFase2(oloRichiestaIn
                                        ,formatController.creaOloScartiRichiesteInFase2(oloRichiestaIn)
	                        	);
	                    	}
                    	}

	                }
	            } catch (Exception ex) {
            		// Logs the whole response row and rethrows, so handleMessage sees the failure.
            		log.write("9999", "ERRORE DURANTE IL PROCESSAMENTO DELLA RICHIESTA : ["+ 
	                		Func.getFieldDescription(oloRichiestaIn) +"]" + 
	                		" - " + ex.toString());
            		throw ex;
				}
                break;
            default:{
                //Solleva eccezione: daScodare ha valore sconosciuto
                throw new Exception("Parametro daScodare sconosciuto : "+daScodare);
        	}
        }
    }
    
	/**
	 * Recipient - processo File OLO IN
	 * 
	 */
	public String acquisisciFileOloIn(String fileName, 
										String tipoFile, 
										String oloMittente, 
										String xml)throws Exception{

		// Processes a received file and returns the acknowledgement XML. If the superclass's
		// acquisisciFileOloIn returns a non-null response, that response is returned unchanged and
		// no checks run here. Otherwise the formal check yields a code. '00' stores the file with
		// its responses and discards; any other code stores the file as discarded. In both cases
		// an ack with that code is built, and it carries the discard id only in the discarded
		// case.
		log.write("9999", "INIZIO OLOController.acquisisciFileOloIn() - PROCESSO RECIPIENT");
		String codice;
		GnpOloRichiesteIn[] risposteList = null;
		GnpOloScartiRichiesteIn[] scartiRisposteList = null;
		Long progIdScarti = null;
		String xmlResponse = null;	
		
		xmlResponse = super.acquisisciFileOloIn(fileName,tipoFile,oloMittente,xml);
		if(xmlResponse != null){
			return xmlResponse;
		}

		// parserXML
		OloFormatInController oloFormat = new OloFormatInController();
		// controlli formali sul file
		codice = oloFormat.controllaFileOloInRecipient(fileName, tipoFile, oloMittente, xml,log);
		
		// con esito 05 ritento l'acquisizione del file
		if ("05".equals(codice)) {
			// A '05' result is retried: one immediate retry, then up to six more in the loop
			// (tentativi 3 to 8), each followed by a 5-second sleep. That makes at most eight
			// checks and about 30 seconds of waiting. The loop stops once the code differs from
			// '05', though the sleep after that last check still runs. If every attempt returns
			// '05', the file is discarded with that code.
			log.write("9999", "******************* NUOVO TENTATIVO ACQUISIZIONE FILE : ["+fileName+"] "
	                              +"DA [" + oloMittente + "]");
			log.write("9999", "XML ["+xml+"]");
			codice = oloFormat.controllaFileOloInRecipient(fileName, tipoFile, oloMittente, xml,log);
			log.write("9999", "******************* ESITO NUOVO TENTATIVO ACQUISIZIONE FILE : ["+fileName+"] "
					              +"DA [" + oloMittente + "] ESITO ["+codice+"]");
			int tentativi=3;
			while ("05".equals(codice) && tentativi<=8) {
				log.write("9999", "******************* TENTATIVO n. ["+tentativi+"] ACQUISIZIONE FILE : ["+fileName+"] "
	                              +"DA [" + oloMittente + "]");
				codice = oloFormat.controllaFileOloInRecipient(fileName, tipoFile, oloMittente, xml,log);
				log.write("9999", "******************* ESITO TENTATIVO n. ["+tentativi+"] ACQUISIZIONE FILE : ["+fileName+"] "
	                              +"DA [" + oloMittente + "] ESITO ["+codice+"]");
				tentativi++;
				try {
					Thread.sleep(5000);
			    } catch (InterruptedException e) {
					// An interrupt during the wait restores the thread's interrupt flag, and the
					// loop carries on.
					Thread.currentThread().interrupt();
			    }
			}
		}
		
		// acquisizione e processo risposte, e scarti se necessario.
		if(codice.equalsIgnoreCase("00")) {
			risposteList = oloFormat.getRisposteList();
			scartiRisposteList = oloFormat.getScartiRisposteList();

			acqFileAndResponse(fileName,
	                              oloMittente,
	                              tipoFile,
	                              xml,
	                              risposteList,
	                              scartiRisposteList
	                              );
			log.write("9999", "ACQUISIZIONE FILE NOMEFILE: " + fileName);
		}
		else { // Il file viene scartato
			log.write("9999", "SCARTO FILE NOMEFILE: " + fileName);
			// The returned discard id is passed to creaAckIn below; on the accepted path it stays
			// null.
			progIdScarti = super.scartaFile(fileName,oloMittente,tipoFile,xml);
		}

		// crea l'xml di acknowledgement
		xmlResponse = super.creaAckIn(fileName,oloMittente,tipoFile,codice,progIdScarti);
		log.write("9999", "ACK CREATO RELATIVO A FILE NOMEFILE: " + fileName);
		log.write("9999", "FINE OLOController.acquisisciFileOloIn() - PROCESSO RECIPIENT");

		return xmlResponse;
	}	

	/**
	 * salva tutti gli oggetti attingendo al db
	 * 
	 * @param fileName
	 * @param oloMittente
	 * @param tipoFile
	 * @param xml
	 * @param risposteList
	 * @param scartiList
	 * @throws Exception
	 */
	private final void acqFileAndResponse(String fileName,
			String oloMittente,
			String tipoFile,
			String xml,
			GnpOloRichiesteIn[] risposteList,
			GnpOloScartiRichiesteIn[] scartiList) throws Exception {
		
		// Stores the file first, then each response with daScodare=1, the current time and the
		// sender code. A type-1 notification is queued after each row is saved, so
		// processaRispostaIn can read it back by id. Format-level discards are stored last,
		// without notifications. Both arrays must be non-null.
		super.acqFile(fileName,oloMittente,tipoFile,xml, new Long(0));
		GnpOloRichiesteIn oloRichiestaIn;
		for(int i = 0; i < risposteList.length ; i++){
			oloRichiestaIn = risposteList[i];
			
			oloRichiestaIn.setDaScodare(new Long(1));
			oloRichiestaIn.setDataRicezione(new Date());
			oloRichiestaIn.setOloMittente(oloMittente);
			oloRichiesteInDAO.save(oloRichiestaIn);
			
			this.notificaPresenzaRisposta(oloRichiestaIn.getUniqueId());
		}
		
		for(int i = 0; i < scartiList.length ; i++){
			oloScartiRichiesteInDAO.save(scartiList[i]);
		}
		
	}
	
	/**
	 * Builds one outgoing file for an operator and records it in a user transaction. If no row was
	 * valid, the rows are still persisted but no file row is created or notified. Otherwise the
	 * GnpOloOut row is written, the rows are persisted and a type-2 notification is queued. A
	 * failure inside the transaction is logged and rolled back without being rethrown. An empty
	 * list, though, makes generaXMLOut throw before the transaction starts, and that exception
	 * reaches the caller.
	 */
	public final void createAndStoreXmlOut(List fileRichiesteOutList,
									       String codiceOlo) throws Exception {
		String fileName = null;
		UserTransaction uTX = null;
		String content = null;
		String idFileOlo = Func.getIdFileOlo();
		GnpOloOut oloOut = null;

		
		OloFormatOutController formatOut = new OloFormatOutController();
		formatOut.createFileName(codiceOlo,idFileOlo);
		fileName = formatOut.getNomeFile();
		Date dataInvio = formatOut.getDataCreazioneFile();
		
		log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER L'OLO:" + codiceOlo);
		
		// Runs before the transaction because it mutates the row objects that
		// aggiornaRichiesteOloOutDopoGenerazioneFile then merges.
		content = this.generaXMLOut(fileRichiesteOutList, fileName, dataInvio);		
		
		log.write("9999", "FILE XML " + fileName + " CREATO PER L'OLO:" + codiceOlo);

		
		uTX = UserTransactionUtility.beginUserTransaction();
		try {
			if(content == null){
				log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER L'OLO:" + codiceOlo);
				this.aggiornaRichiesteOloOutDopoGenerazioneFile(fileRichiesteOutList, fileName, codiceOlo);
			}
			else{
				oloOut = super.aggiornaOloOutDopoGenerazioneFile(fileName, codiceOlo, idFileOlo, content,"N");
				aggiornaRichiesteOloOutDopoGenerazioneFile(fileRichiesteOutList, fileName, codiceOlo);
				
				// Type 2 is the value handleMessage sends to processaRichiestaOut.
				super.notificaFileOloDaInviare(oloOut,2);
				
				log.write("9999", "FINE GENERAZIONE FILE: " + fileName + "; OLO: " + codiceOlo);					
			}
			// Commits the file row, the request rows and the notification together, and only when
			// every step above succeeded.
			UserTransactionUtility.endUserTransaction(uTX, /*commit*/true);
		}
		catch (Exception e) {
			e.printStackTrace();
			log.write("9999", "[OLORientroOut]: Problemi con la richiesta per "+
					"l'OLO: "+codiceOlo+" - " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			if(uTX != null)
				UserTransactionUtility.endUserTransaction(uTX, /*commit*/false);
		}
	}
	
	
	/**
	 * Applies a format-checked response to a standard request according to tipoComunicazione. 2
	 * moves the request to accepted with the response's session code, and 3 moves it to
	 * OLO-validated; in both, a statoRichiesta of 1 goes to gestisciKoOLO instead. 5 sets
	 * mutataVolonta=1 and merges the request, and any other type is only logged. A state
	 * transition that is not allowed is logged and does not fail the message.
	 */
	private void elaboraRispostaOLO(GnpRichiesteRec richiestaRec, GnpOloRichiesteIn oloRichiestaIn) throws Exception{
		
		if( oloRichiestaIn.getTipoComunicazione().intValue() == 2){ //RICHIESTA E INSERIMENTO CON CODICE SESSIONE
			if( oloRichiestaIn.getStatoRichiesta().intValue() == 1){ //STATO RICHIESTA KO
				// The rejection reason must be numeric text: '4' becomes 4, while a non-numeric
				// value makes parseInt throw NumberFormatException, which fails the whole response
				// through processaRispostaIn.
				int codiceCausale = Integer.parseInt(oloRichiestaIn.getCodiceMotivoRifiuto());
				gestisciKoOLO(oloRichiestaIn.getTipoComunicazione().intValue(), codiceCausale, richiestaRec, oloRichiestaIn);
			}
			else{
                try {
                    RequestManagerRec.avanzaStatoInAccettata(
                            richiestaRec
                            ,oloRichiestaIn.getCodiceSessione()
                            , log);
                }catch(StateTransitionNotPossibleException e) {
                    log.write("9999", 
                            "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="
                            +richiestaRec.getIdRichiesta()
                            );
                }
			}
		}
		else if(oloRichiestaIn.getTipoComunicazione().intValue() == 3) { //MNP DIRECTION
			if( oloRichiestaIn.getStatoRichiesta().intValue() == 1){ //STATO RICHIESTA KO
				int codiceCausale = Integer.parseInt(oloRichiestaIn.getCodiceMotivoRifiuto());
				gestisciKoOLO(oloRichiestaIn.getTipoComunicazione().intValue(), codiceCausale, richiestaRec, oloRichiestaIn);
			}
			else{
			    try {
	                RequestManagerRec.avanzaStatoInValidataOLO(
	                        richiestaRec
	                        ,log);
	            }catch(StateTransitionNotPossibleException e) {
	                log.write("9999", 
	                        "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="
	                        +richiestaRec.getIdRichiesta()
	                        );
	            }
			}
		}
		else {
			if(oloRichiestaIn.getTipoComunicazione().intValue()==5) {
				richiestaRec.setMutataVolonta(new Long(1));
                richiestaRecDAO.merge(richiestaRec);
                log.write("9999", "ACQUISITA TIPO COMUNICAZIONE MUTATA VOLONTA' PER ID_RICHIESTA : "+richiestaRec.getIdRichiesta());
			} else 
			log.write("9999", "TIPO COMUNICAZIONE:"+oloRichiestaIn.getTipoComunicazione().intValue()+
					" NON SUPPORTATO PER LA RICHIESTA CON ID_ESIGENZA: "+oloRichiestaIn.getCodiceOrdineRecipient());
		}
		
	}
	
	
	/**
	 * Puts a file back to its pre-send state. daInviare=0 on the file row makes a later type-2
	 * notification for it fall into the already-handled case. Every request with this file name
	 * gets daProcessare=1 with its send date and file name cleared, which undoes what generaXMLOut
	 * stamped.
	 */
	private void ripristinaRichiesteFuoriFinestreTemporali(GnpOloOut oloOut) throws Exception{
        oloOut.setDaInviare(new Long(0));
        oloOutDAO.merge(oloOut);
        
        GnpOloRichiesteOut requestToReset;
        List requestToResetList = oloRichiesteOutDAO.findByProperty("nomeFile", oloOut.getNomeFile());
        
        Iterator iter = requestToResetList.iterator();
        while(iter.hasNext()){
        	requestToReset = (GnpOloRichiesteOut)iter.next();
            requestToReset.setDaProcessare(new Long(1));
            requestToReset.setDataInvioRichiesta(null);
            requestToReset.setNomeFile(null);
            oloRichiesteOutDAO.merge(requestToReset);
        }
	}	

    /**
     * Notifica Recipient nei vari momenti del processo
     *  
     * @param richiesta
     * @param tipoEvento
     * @throws Exception
     */
    public void notificaEvento(GnpRichiesteRec richiesta, int tipoEvento) throws Exception {
        // Creates and saves one outgoing row describing an event on a request. For tipoEvento 2
        // the recipient order code is looked up for the request first; otherwise null is passed to
        // the formatter.
        OloFormatOutController formatter = new OloFormatOutController();
        
        String codiceOrdineRecipient = null;
        if(tipoEvento==2) { //recupero il codice ordine recipient per la disdetta
        	codiceOrdineRecipient = oloRichiesteOutDAO.getCodiceOrdineRecipientPerDisdetta(richiesta.getIdRichiesta());
        }
        GnpOloRichiesteOut oloRichiestaOut = formatter.createOloRichiesteOut(richiesta, tipoEvento, codiceOrdineRecipient);
        oloRichiesteOutDAO.save(oloRichiestaOut);
        log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_OLO_RICHIESTE_OUT :" + OLOMap.getDescTipoEvento(tipoEvento)); 
    }
    

    /**
     * Notifica Recipient nei vari momenti del processo, relativa a richieste di doppio donating
     *  
     * @param richiesta
     * @param tipoEvento
     * @throws Exception
     */
    public void notificaEventoDoppioDonating(GnpDoppioDonatingOloBridge richiesta, int tipoEvento) throws Exception {
    	// Delegates with a null tipoDisdetta.
    	notificaEventoDoppioDonating( richiesta,  tipoEvento, null);
    }
    
    /**
     * Notifica Recipient nei vari momenti del processo, relativa a richieste di doppio donating
     *  
     * @param richiesta
     * @param tipoEvento
     * @param tipoDisdetta
     * @throws Exception
     */
    public void notificaEventoDoppioDonating(GnpDoppioDonatingOloBridge richiesta, int tipoEvento, String tipoDisdetta) throws Exception {
        // Same as notificaEvento, but for a double-donating bridge record, using the DD lookup for
        // tipoEvento 2. flagOLO1 is true only when the record's tipoServizio is exactly 'F'.
        OloFormatOutController formatter = new OloFormatOutController();
        
        String codiceOrdineRecipient = null;
        if(tipoEvento==2) { //recupero il codice ordine recipient per la disdetta
        	codiceOrdineRecipient = oloRichiesteOutDAO.getCodiceOrdineRecipientPerDisdettaDD(richiesta.getIdRichiesta());
        }
        boolean flagOLO1 = richiesta.getTipoServizio().equals("F");

        GnpOloRichiesteOut oloRichiestaOut = formatter.createOloRichiesteOutDoppioDonating(richiesta, 
        																tipoEvento, 
        																codiceOrdineRecipient,
        																flagOLO1);

        oloRichiesteOutDAO.save(oloRichiestaOut);
        log.write("9999", "INSERITA NOTIFICA DOPPIO DONATING NELLA TABELLA GNP_OLO_RICHIESTE_OUT :" + OLOMap.getDescTipoEvento(tipoEvento)); 
    }
	
	/**
	 * Saves the discard row, then deletes the response, so a rejected response leaves only its
	 * discard record behind.
	 */
	private void scartaOloResponseFase2(GnpOloRichiesteIn oloRichiestaIn,GnpOloScartiRichiesteIn oloScartiRichiesteIn){
		
		//1 - Inserisco lo scarto
		oloScartiRichiesteInDAO.save(oloScartiRichiesteIn);
		//2 - Rimuovo la richiesta
		oloRichiesteInDAO.delete(oloRichiestaIn);
		
	}
	
	/**
	 * Gestico il KO ricevuto da OLO.
	 * Posso trovarmi nel tipo COMUNICAZIONE 2 (inserimento con codice sessione) oppure 3 (in mnp direction)
	 */
	private void gestisciKoOLO(int tipoCom, int codiceCausale, GnpRichiesteRec richiestaRec,GnpOloRichiesteIn oloRichiestaIn) throws Exception{
		
		// Chooses the target state for a KO. For type 2, reason 2 goes to awaiting resend and any
		// other reason to accepted-KO. For type 3, reason 4 goes to awaiting resend while the
		// stored relocation-KO count plus one is below 3, and to OLO-refused after that. Platform
		// 'B' is always refused, and other type-3 reasons are refused. Refused transitions are
		// only logged. Both handled types then store the KO in the history, while an unknown type
		// throws before that.
		switch (tipoCom){
			case 2: //RICHIESTA E INSERIMENTO CON CODICE SESSIONE
				if(codiceCausale==2)  //RICHIESTA DA MANDARE IN ATTESA REINVIO
	                try {
	                    RequestManagerRec.avanzaStatoInAttesaReinvio(
	                            richiestaRec
	                            ,codiceCausale
	                            , log);
	                }catch(StateTransitionNotPossibleException e) {
	                    log.write("9999", 
	                            "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="
	                            +richiestaRec.getIdRichiesta()
	                            );
	                }
	            else{
	            	try {
	            		RequestManagerRec.avanzaStatoInAccettataKO(richiestaRec, codiceCausale, log);
	            	}catch(StateTransitionNotPossibleException e) {
	                    log.write("9999", 
	                            "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="
	                            +richiestaRec.getIdRichiesta()
	                            );
	            	}
	            }
                break;
			case 3: //MNP IN DIRECTION
			    // Worked count: a stored count of 0 or 1 gives 1 or 2, below 3, so the request
			    // waits for resend; a stored count of 2 gives 3 and the request is refused.
			    if(codiceCausale == 4) {
			        // The platform comparison ignores case, so 'b' also takes the direct-refusal
			        // branch.
			        if(!"B".equalsIgnoreCase(richiestaRec.getPiattaformaProvenienza())) {
			            int numKoTrasloco = richiestaRec.getNumKoTraslocoOlo().intValue();
                        numKoTrasloco = numKoTrasloco +1;
                        
                        if(numKoTrasloco <3) {
                            try {
                                log.write("9999", "NUMERO KO INFERIORE AL LIMITE MASSIMO CON CODICE :"+codiceCausale+", ID_RICHIESTA : "+richiestaRec.getIdRichiesta());
                                RequestManagerRec.avanzaStatoInAttesaReinvio(
                                        richiestaRec
                                        ,codiceCausale
                                        , log);
                            }catch(StateTransitionNotPossibleException e) {
                                log.write("9999", 
                                        "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="
                                        +richiestaRec.getIdRichiesta()
                                        );
                            }
                            
                        } else { //NUMERO MASSIMO DI KO RAGGIUNTO
                            try {
                                log.write("9999", "RAGGIUNTO NUMERO MASSIMO DI KO CON CODICE :"+codiceCausale+", ID_RICHIESTA : "+richiestaRec.getIdRichiesta());
                                RequestManagerRec.avanzaStatoInRifiutataOlo(
                                        richiestaRec
                                        ,codiceCausale, 
                                        log);
                            }catch(StateTransitionNotPossibleException e) {
                                log.write("9999", 
                                        "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="
                                        +richiestaRec.getIdRichiesta()
                                        );
                            }
                        }
                    } else {
                        try {
                            log.write("9999", "NOTIFICA A CRMB DEL KO CON CODICE :"+codiceCausale+", ID_RICHIESTA : "+richiestaRec.getIdRichiesta() 
                                    +" PER CLIENTELA DI TIPO : "+richiestaRec.getPiattaformaProvenienza());
                            RequestManagerRec.avanzaStatoInRifiutataOlo(
                                    richiestaRec
                                    ,codiceCausale
                                    , log);
                        }catch(StateTransitionNotPossibleException e) {
                            log.write("9999", 
                                    "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="
                                    +richiestaRec.getIdRichiesta()
                                    );
                        }
                    }
                } else {
                    try {
                        RequestManagerRec.avanzaStatoInRifiutataOlo(
                                richiestaRec
                                ,codiceCausale
                                , log);
                    }catch(StateTransitionNotPossibleException e) {
                        log.write("9999", 
                                "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="
                                +richiestaRec.getIdRichiesta()
                                );
                    }
                }
                break;
            default:
                throw new Exception("Tipo Comunicazione sconosciuto durante la gestione del KO da OLO");
		}
		// Storicizzo il KO ricevuto
		this.saveInStoricoKo(tipoCom, codiceCausale, richiestaRec, oloRichiestaIn);
	}

	/**
	 * Copies the request's ids, CDM codes, Dn1 to Dn10 and dfw-based flag, together with the
	 * response's sender, order code, session code and receive date, into a new history row. Any
	 * error is logged and rethrown, which fails gestisciKoOLO after the state change has already
	 * been applied in memory.
	 */
	private void saveInStoricoKo(int tipoCom, int codiceCausale, GnpRichiesteRec richiestaRec,GnpOloRichiesteIn oloRichiestaIn) throws Exception {
		log.write("9999","Start saveInStoricoKo per id richiesta "+richiestaRec.getIdRichiesta());
		GnpStoricoKoDel274Dao gnpStoricoKoDel274Dao = new GnpStoricoKoDel274Dao();
		GnpStoricoKoDel274 gnpStoricoKoDel274 = new GnpStoricoKoDel274();
		try {
			gnpStoricoKoDel274.setIdRichiesta(richiestaRec.getIdRichiesta());
            gnpStoricoKoDel274.setCDM1(richiestaRec.getCDM1());
            gnpStoricoKoDel274.setCDM2(richiestaRec.getCDM2());
            gnpStoricoKoDel274.setCodDonating(oloRichiestaIn.getOloMittente());
            gnpStoricoKoDel274.setCodKo(new Long(codiceCausale));
            gnpStoricoKoDel274.setDn1(richiestaRec.getDn1());
            gnpStoricoKoDel274.setDn2(richiestaRec.getDn2());
            gnpStoricoKoDel274.setDn3(richiestaRec.getDn3());
            gnpStoricoKoDel274.setDn4(richiestaRec.getDn4());
            gnpStoricoKoDel274.setDn5(richiestaRec.getDn5());
            gnpStoricoKoDel274.setDn6(richiestaRec.getDn6());
            gnpStoricoKoDel274.setDn7(richiestaRec.getDn7());
            gnpStoricoKoDel274.setDn8(richiestaRec.getDn8());
            gnpStoricoKoDel274.setDn9(richiestaRec.getDn9());
            gnpStoricoKoDel274.setDn10(richiestaRec.getDn10());
            gnpStoricoKoDel274.setCodOrdine(oloRichiestaIn.getCodiceOrdineRecipient());
            gnpStoricoKoDel274.setCodSessione(oloRichiestaIn.getCodiceSessione());
            gnpStoricoKoDel274.setDataRicezioneKo(oloRichiestaIn.getDataRicezione());
            gnpStoricoKoDel274.setFlagKoInDfsa(this.setFlagKo(oloRichiestaIn.getDataRicezione(), richiestaRec.getDfw()));
            gnpStoricoKoDel274Dao.save(gnpStoricoKoDel274);
		}catch (Exception ex) {
			log.write("9999","Exception rilevata in saveInStoricoKo"+ex.getMessage());
			throw ex;
		}
		log.write("9999","End Storico KO ");
	}

	/**
	 * Compares calendar days only: both dates are formatted as dd/MM/yyyy and parsed back, which
	 * drops the time. It returns 'Y' when the KO arrived on or before the dfw day, 'N' when it
	 * arrived after, and null when either date is missing. For example, a KO received on the
	 * evening of the dfw day gives 'Y' even though its timestamp is later than dfw.
	 */
	private String setFlagKo(Date dataRicezione, Date dfw) throws ParseException {
		
		String flagKo;
		log.write("9999","Start setFlagKO ");
		log.write("9999","Data ricezione "+dataRicezione +" dfw " +dfw);
		DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		
		if(dataRicezione!=null && dfw!=null) {
			Date ricezioneWithoutTime = formatter.parse(formatter.format(dataRicezione));
			Date dfwWithoutTime = formatter.parse(formatter.format(dfw));
			if(ricezioneWithoutTime.compareTo(dfwWithoutTime)<=0) {
				flagKo = "Y";
			}else {
				flagKo = "N";
			}
		}else {
			log.write("9999","Una delle due date è null viene settato il flag a zero");
			flagKo=null;
		}
		log.write("9999","End setFlagKO ");
		return flagKo;
	}

    /**
     * Moves to sent each standard request whose outgoing row has tipoComunicazione 1. Before that
     * it sets dfw from the request's cos and the calculated DAC from cos, sla and the requested
     * DAC. Rows of other types are skipped. A refused transition is logged and the loop goes on;
     * other exceptions stop it and reach processaRichiestaOut.
     */
    public void gestisciAvanzamentoDiStatoRichiesteStandard(
    		List standardOloRichiesteOutList, 
    		String nomeFile)
    		throws Exception {
        
        GnpOloRichiesteOut oloRichiesteOut =null;
        GnpRichiesteRec richiesta=null;
        
            for(int i = 0; i < standardOloRichiesteOutList.size(); i++) {
            	oloRichiesteOut = (GnpOloRichiesteOut)standardOloRichiesteOutList.get(i);
                richiesta = richiestaRecDAO.findById(oloRichiesteOut.getIdRichiesta());
                
                if(oloRichiesteOut.getTipoComunicazione().intValue() == 1) {
                    try {
                        richiesta.setDfw(Func.calcolaDFWRecipient(richiesta.getCos()));
                        richiesta.setDacCalcolata(
                                Func.calcolaPreliminareDACRecipient(
                                        richiesta.getCos(),
                                        richiesta.getSla().intValue() ,
                                        richiesta.getDac()));
        
                        RequestManagerRec.avanzaStatoInInviata(
                                richiesta, 
                                nomeFile, 
                                log);
    
                    }catch(StateTransitionNotPossibleException e) {
                        log.write("9999", 
                          "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="
                         +richiesta.getIdRichiesta()
                        );
                    }
                }
            }
    }

    /**
     * For each type-1 row, loads the bridge record, the business request and its extension. The
     * business request keeps the later of its current dfw and the one computed from the bridge's
     * cos, while the bridge always gets the new one. The DAC computed from the bridge's cos, the
     * business request's sla and the bridge's DAC goes to both records. With several bridges on
     * one business request, dfw ends as the latest across them, but dacCalcolata holds the value
     * from the last one processed.
     */
    public void gestisciAvanzamentoDiStatoRichiesteDoppioDonating(
    		List standardOloRichiesteOutList, 
    		String nomeFile)
    		throws Exception {
        
        GnpOloRichiesteOut oloRichiesteOut =null;
        GnpDoppioDonatingOloBridge richiesta=null;
        GnpRichiesteRec richiestaBusinessAssociata=null;
        GnpRichiesteRecExt richiestaBusinessExt=null;        
        GnpRichiesteRecExtDAO richiestaExtDAO = new GnpRichiesteRecExtDAO();
        
            for(int i = 0; i < standardOloRichiesteOutList.size(); i++) {
            	oloRichiesteOut = (GnpOloRichiesteOut)standardOloRichiesteOutList.get(i);
                richiesta = richiestaDoppioDonatingDAO.findById(oloRichiesteOut.getIdRichiestaDd());
                richiestaBusinessAssociata = richiestaRecDAO.findById(oloRichiesteOut.getIdRichiesta());
                richiestaBusinessExt = richiestaExtDAO.findById(oloRichiesteOut.getIdRichiesta());
                
                if(oloRichiesteOut.getTipoComunicazione().intValue() == 1) {
                    try {
                    	// la richiesta di business mantiene la DFW piu' lontana
                    	Date dataFineWaitInRichRec = richiestaBusinessAssociata.getDfw();
                        Date dataFineWaitRichiestaDDCorrente = Func.calcolaDFWRecipient(richiesta.getCos());
                        richiestaBusinessAssociata.setDfw(
                        		dataFineWaitInRichRec.before(dataFineWaitRichiestaDDCorrente)
                        		? dataFineWaitRichiestaDDCorrente : dataFineWaitInRichRec );
                        richiesta.setDfw(dataFineWaitRichiestaDDCorrente);
                        Date dacRichiestaDDCorrente = 
                            Func.calcolaPreliminareDACRecipient(
                                    richiesta.getCos(),
                                    richiestaBusinessAssociata.getSla().intValue() ,
                                    richiesta.getDac());
                        
                        richiestaBusinessAssociata.setDacCalcolata(dacRichiestaDDCorrente);
                        richiesta.setDac(dacRichiestaDDCorrente);
                        
                        //setto il campo data di invio olo
                        richiestaBusinessExt.setDataInvioOlo(new java.util.Date());
                        
                        // The business request is merged before the bridge's transition, so its
                        // new dates are stored even when that transition is refused and only
                        // logged.
                        richiestaRecDAO.merge(richiestaBusinessAssociata);
        
                        RequestDoppioDonatingManager.avanzaStatoInInviata(richiesta, nomeFile, log);
    
                    }catch(StateTransitionNotPossibleException e) {
                        log.write("9999", 
                          "RICHIESTA DI TRANSIZIONE DI STATO PER RICHIESTA DOPPIO DONATING INCONSISTENTE SU ID_RICHIESTA="
                         +richiesta.getIdRichiesta()
                        );
                    }
                }
            }
    }

    
    
    /**
     * Runs two passes over the rows. The first pass covers every row regardless of type and
     * refreshes the group values keyed by codCorrelazione: dfw becomes the later of the group
     * value and this request's computed dfw, and the DAC is recomputed from the request's cos and
     * sla with the group DAC as input. The second pass copies the group values onto each type-1
     * request and moves it to sent. Every member therefore carries the values left after all
     * members were folded in.
     */
    public void gestisciAvanzamentoDiStatoRichiesteMultilinea(
    		List multilineaOloRichiesteOutList, 
    		String nomeFile)
    		throws Exception {
        
        GnpOloRichiesteOut oloRichiesteOut =null;
        GnpRichiesteRec richiesta=null;
        MultiLineaHelper helper = new MultiLineaHelper();
        // aggiorno DAC e DFW comuni al gruppo multilinea
        for(int i = 0; i < multilineaOloRichiesteOutList.size(); i++) {
        	oloRichiesteOut = (GnpOloRichiesteOut)multilineaOloRichiesteOutList.get(i);
            richiesta = richiestaRecDAO.findById(oloRichiesteOut.getIdRichiesta());
            
            Date dacMultilinea = helper.getDACMultilineaByID(richiesta.getCodCorrelazione());
            Date dfwMultilinea = helper.getDfwMultilineaByID(richiesta.getCodCorrelazione());
            
            // For example, with members A and B: if A's computed dfw is later than the group's,
            // the group takes A's; if B's is earlier, the group keeps A's, and both requests
            // receive it in the second pass.
            Date newDfw = (dfwMultilinea.after(Func.calcolaDFWRecipient(richiesta.getCos())) ?
                    dfwMultilinea : Func.calcolaDFWRecipient(richiesta.getCos()));
            Date newDac = Func.calcolaPreliminareDACRecipient(
                    richiesta.getCos(),
                    richiesta.getSla().intValue() ,
                    dacMultilinea);
            
            helper.updateDac(richiesta.getCodCorrelazione(), newDac);
            helper.updateDfw(richiesta.getCodCorrelazione(), newDfw);
            
        }
        // applico DAC e DFW del gruppo ad ogni richiesta e la porto in inviata
        for(int i = 0; i < multilineaOloRichiesteOutList.size(); i++) {
        	oloRichiesteOut = (GnpOloRichiesteOut)multilineaOloRichiesteOutList.get(i);
        	richiesta = richiestaRecDAO.findById(oloRichiesteOut.getIdRichiesta());
            
            if(oloRichiesteOut.getTipoComunicazione().intValue() == 1) {
                try {
                    // Reads the group values back through the helper after the first pass has
                    // written them for every member, rather than using this request's own computed
                    // dates.
                    Date dacMultilinea = helper.getDACMultilineaByID(richiesta.getCodCorrelazione());
                    Date dfwMultilinea = helper.getDfwMultilineaByID(richiesta.getCodCorrelazione());
                    
                    richiesta.setDfw(dfwMultilinea);
                    richiesta.setDacCalcolata(dacMultilinea);
                    
                    RequestManagerRec.avanzaStatoInInviata(
                            richiesta, 
                            nomeFile, 
                            log);

                }catch(StateTransitionNotPossibleException e) {
                    log.write("9999", 
                      "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="
                     +richiesta.getIdRichiesta()
                    );
                }
            }
        }
    }
}
