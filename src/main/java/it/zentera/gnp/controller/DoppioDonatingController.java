/*
 * Coordinates "doppio donating" requests, where one business request (GnpRichiesteRec) is backed
 * by one or two bridge records towards OLO: a fonia record and, when needed, a dati record.
 * notificaRichiestaDoppioDonating queues a type-2 notification, and handleMessage routes type-2
 * messages to handleOutgoingMessages, which builds and saves the bridge records and moves the
 * business request to invio OLO. elaboraRispostaOLO then advances a bridge record on each OLO
 * reply and derives the business state from the states of both records. verificaA375 acts on A375
 * verification results, while gestisciDisdetta and gestisciEmissione move bridge records into
 * disdetta. A single instance holds the logger and bridge DAO used by all of these.
 */
package it.zentera.gnp.controller;

import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridge;
import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridgeDAO;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpPitagoraA375In;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.jms.MessageHandler;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestDoppioDonatingManager;
import it.zentera.gnp.manager.RequestManagerRec;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.obj.StatoRichiestaDoppioDonating;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.doppiodonating.DoppioDonatingFormatController;
import it.zentera.gnp.systemcontroller.pitagora.WSPitagoraController;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;

public class DoppioDonatingController extends SystemController implements Loggable {
	/**
	 * Built in the constructor and passed to every manager call, so all state transitions log
	 * under this process.
	 */
	protected ProcessLogger log = null;
	/**
	 * Instance initializers run before the constructor body, so this code is already set when the
	 * constructor passes it to LogProcess.
	 */
	protected String codiceProcesso ="YB";		
	protected static final String versione = "1.0.0";
	/**
	 * Created once in the constructor and reused for saving and looking up bridge records; other
	 * methods open a new DAO per call.
	 */
	private GnpDoppioDonatingOloBridgeDAO richiesteDDDAO;	
	/**
	 * Set once by getInstance and returned to every later caller.
	 */
	private static DoppioDonatingController onlyInstance = null;
	
	/**
	 * Service type of the fonia bridge record. A record with any other type is the dati (OLO2)
	 * side, and gestisciDisdetta also compares its tipoDisdetta argument with this code.
	 */
	private static final String TIPO_SERVIZIO_FONIA = "F";
	
	/**
	 * Protected so callers go through getInstance. A failure is printed and rethrown, so
	 * getInstance leaves onlyInstance null and the next call tries again.
	 */
	protected DoppioDonatingController() throws Exception{
		LogProcess logProcess = null;
		try{
			logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
			richiesteDDDAO = new GnpDoppioDonatingOloBridgeDAO();
		}catch(Exception e){
			System.out.println("Errore nella creazione del ProcessLogger");
			throw e;
		}
	}
	
	/**
	 * Double-checked creation: the second null test inside the lock stops two threads that both
	 * saw null from building two controllers.
	 */
	public static DoppioDonatingController getInstance()throws Exception
	{
		if(onlyInstance == null)
		{	synchronized (DoppioDonatingController.class) {
			if(onlyInstance == null){
				onlyInstance = new DoppioDonatingController();
				}
			}
		}
		return onlyInstance;
	}
	
	@Override
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	
	@Override
	public void handleMessage(NotificationMessage messaggio) throws Exception {
		int notificationtype = messaggio.getNotificationType();
		log.write("0004",getVersione()+"TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");
		try{
			switch (notificationtype) {
				case 2:
					// task da eseguire per la presa in carico di una messaggio di tipo OUT
					handleOutgoingMessages(messaggio);
					break;				
				default:
					log.write("9999", "NOTIFICATION TYPE SCONOSCIUTO" +Func.getFieldDescription(messaggio));
					break;
			}
			
			log.write("0006","TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");
			
		}catch(Exception ex){
			log.write("0007","TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"] -"+ex.toString()+" - tracciato:"+Func.getFieldDescription(messaggio));
			ex.printStackTrace();
			throw ex;
		}catch(Throwable th){
			th.printStackTrace();
			log.write("0007","TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"] -"+th.toString()+" - tracciato:"+Func.getFieldDescription(messaggio));
			throw new Exception(th.toString());
		}
	}

	

	public void notificaRichiestaDoppioDonating(GnpRichiesteRec richiestaRec) throws Exception {
		NotificationMessage messaggioOut = null;

		// The request's processo becomes the message's process type, and its id becomes the unique
		// id that handleOutgoingMessages later loads.
		messaggioOut = creaNotificationMessageDoppioDonatingOut(richiestaRec.getIdRichiesta(), richiestaRec.getProcesso());
		if (null != messaggioOut)
			inserisciMessaggioInCoda(messaggioOut);
	}
	
	public void elaboraRispostaOLO(GnpDoppioDonatingOloBridge richiestaDoppioDonating, GnpOloRichiesteIn oloRichiestaIn) throws Exception{
		try{
			boolean changedState = false;
			
			// Type 2 is the acceptance reply and type 3 the validation reply. In both,
			// statoRichiesta 1 means KO, and codiceMotivoRifiuto must then be numeric or parseInt
			// throws NumberFormatException.
			if(oloRichiestaIn.getTipoComunicazione().intValue() == 2){
				//statoRichiesta == 1 = ko		
				if(oloRichiestaIn.getStatoRichiesta().intValue() == 1){
					int codiceCausale = Integer.parseInt(oloRichiestaIn.getCodiceMotivoRifiuto());
					gestisciKoOLO(oloRichiestaIn.getTipoComunicazione().intValue(),codiceCausale, richiestaDoppioDonating);
				}else{
					//ricevuto OK
					RequestDoppioDonatingManager.avanzaStatoInAccettata(richiestaDoppioDonating, oloRichiestaIn.getCodiceSessione(), log);					
				}
				changedState = true;
			}else if(oloRichiestaIn.getTipoComunicazione().intValue() == 3){				
				//statoRichiesta == 1 = ko		
				if(oloRichiestaIn.getStatoRichiesta().intValue() == 1){
					int codiceCausale = Integer.parseInt(oloRichiestaIn.getCodiceMotivoRifiuto());
					gestisciKoOLO(oloRichiestaIn.getTipoComunicazione().intValue(), codiceCausale, richiestaDoppioDonating);	
				}else{		
					//ricevuto OK
						RequestDoppioDonatingManager.avanzaStatoInValidata(richiestaDoppioDonating, log);
					
				}
				changedState = true;
			}else if(oloRichiestaIn.getTipoComunicazione().intValue() == 5){				
				//mutata volonta': si marca la richiesta business
				updateMutataVolonta(richiestaDoppioDonating);
				log.write("9999", "ACQUISITA TIPO COMUNICAZIONE MUTATA VOLONTA' PER ID_RICHIESTA : "+richiestaDoppioDonating.getUniqueId());
			}else{
				log.write("9999", "TIPO COMUNICAZIONE:"+oloRichiestaIn.getTipoComunicazione().intValue()+" NON SUPPORTATO PER LA RICHIESTA CON ID_ESIGENZA: "+oloRichiestaIn.getCodiceOrdineRecipient());
			}
			
			// The business state is recomputed only after this bridge record has changed state, so
			// it reflects the new state together with the dual record's state.
			if(changedState)
				modificaRichiestaBusinessPerOLOIn(richiestaDoppioDonating, oloRichiestaIn);			
		}catch(StateTransitionNotPossibleException e){
			log.write("9999", "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="+richiestaDoppioDonating.getUniqueId());
			throw e;
		}
	}
	
	private void updateMutataVolonta(GnpDoppioDonatingOloBridge richiestaDoppioDonating) {
		// The business request must exist for the bridge's idRichiesta; a null from findById makes
		// the setter throw.
		GnpRichiesteRecDAO daoBusiness = new GnpRichiesteRecDAO();
		GnpRichiesteRec richiestaRec  = daoBusiness.findById(richiestaDoppioDonating.getIdRichiesta());
		richiestaRec.setMutataVolonta(new Long(1));
		daoBusiness.merge(richiestaRec);
	}

	public void verificaA375(GnpRichiesteRec richiestaRec, GnpPitagoraA375In pitagoraA375In, boolean isSpeciale, boolean isInbound, boolean isFlagDichiarazioneChecked) throws Exception
	{
		SistemaCrmIF crmController;
		// For tipoProcesso "R", stato "0" sends the request to the Pitagora WS. KO "A1" is
		// overridden when the request is speciale, or inbound with the declaration flag checked:
		// verificataA375 is reset to "0", saved, and the request is still sent. Otherwise "A1"
		// goes to verificata KO, and any other KO code goes to rifiutata Pitagora with the code
		// and description.
		if (pitagoraA375In.getTipoProcesso().equals("R")) {
			if (pitagoraA375In.getStato().equals("0"))
				WSPitagoraController.getInstance().gestisciRichiestaDaInviareAlWS(richiestaRec);
			else if (pitagoraA375In.getCodiceKo().equals("A1")) {
				if (isSpeciale || (isInbound && isFlagDichiarazioneChecked)) {
					GnpRichiesteRecDAO richRecDAO = new GnpRichiesteRecDAO();
					richiestaRec.setVerificataA375("0");
					richRecDAO.merge(richiestaRec);
					WSPitagoraController.getInstance().gestisciRichiestaDaInviareAlWS(richiestaRec);
				} else {
					RequestManagerRec.avanzaStatoInVerificataKO(richiestaRec, "A1", log);
				}
			} else{
				RequestManagerRec.avanzaStatoInRifiutataPitagora(richiestaRec, pitagoraA375In.getCodiceKo(), pitagoraA375In.getDescrizioneKo(),true, 8, log);
			}
		} else {
			// For any other tipoProcesso, an OK closes the CRM ticket (event 9) only when
			// verificataA375 is "0", for example after an earlier A1 override, and then moves to
			// verificata OK. KO codes other than "A1" change nothing in this branch.
			if (pitagoraA375In.getStato().equals("0")) {
				if (richiestaRec.getVerificataA375().equals("0")) {
					//notifica al CRM x chiudere il ticket
					crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
					crmController.notificaCRM(richiestaRec.getIdRichiesta(), 9);
				} 
				RequestManagerRec.avanzaStatoInVerificataOK(richiestaRec, "0", true, log);
			} else {
				if (pitagoraA375In.getCodiceKo().equals("A1")) {
					// The override here saves the flag and closes the CRM ticket but leaves the
					// state unchanged. Without the override, the request goes to verificata KO and
					// the CRM gets event 8.
					if (isSpeciale || (isInbound && isFlagDichiarazioneChecked)) {
						GnpRichiesteRecDAO richRecDAO = new GnpRichiesteRecDAO();
						richiestaRec.setVerificataA375("0");
						richRecDAO.merge(richiestaRec);
						//notifica al CRM x chiudere il ticket
						crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
						crmController.notificaCRM(richiestaRec.getIdRichiesta(), 9);
					} else {
						RequestManagerRec.avanzaStatoInVerificataKO(richiestaRec, "A1", log);
						//notifica al CRM dell'esito KO
						crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
						crmController.notificaCRM(richiestaRec.getIdRichiesta(), 8);
					}
				}
			}
		}
	}

	/**
	 * Maps an OLO KO to the bridge record's next state; tipoCom is the communication type and
	 * codiceCausale the parsed rejection code.
	 */
	private void gestisciKoOLO(int tipoCom, int codiceCausale, GnpDoppioDonatingOloBridge richiestaDoppioDonating) throws Exception{
		switch (tipoCom) {
		case 2:
			// On acceptance, cause 2 leads to a resend (da reinviare), and every other cause goes
			// to accettata KO.
			if(codiceCausale == 2){
				RequestDoppioDonatingManager.avanzaStatoInDaReinviare(richiestaDoppioDonating, codiceCausale, log);
			}else{				
				RequestDoppioDonatingManager.avanzaStatoInAccettataKO(richiestaDoppioDonating, codiceCausale, log);
			}
			break;
		case 3:			
			if(codiceCausale == 4){
				// A null stored count gives 0, otherwise the stored count plus one. With a stored
				// 1 the result is 2, which is below 3, so the request is resent; with a stored 2
				// the result is 3, so the request is rejected. This method only reads the counter.
				int numKoTrasloco = richiestaDoppioDonating.getNumKoTraslocoOlo() == null ? 0
													: richiestaDoppioDonating.getNumKoTraslocoOlo().intValue() + 1;
				if(numKoTrasloco < 3){
					RequestDoppioDonatingManager.avanzaStatoInDaReinviare(richiestaDoppioDonating, codiceCausale, log);
				}else{
					log.write("9999", "RAGGIUNTO NUMERO MASSIMO DI KO PER RICHIESTA DOPPIO DONATING CON CODICE :4, ID_RICHIESTA : "+richiestaDoppioDonating.getUniqueId());
					RequestDoppioDonatingManager.avanzaStatoInRifiutata(richiestaDoppioDonating, codiceCausale, log);
				}
			}else{
				RequestDoppioDonatingManager.avanzaStatoInRifiutata(richiestaDoppioDonating, codiceCausale, log);
			}			
			break;
		default:
			// elaboraRispostaOLO calls this only for types 2 and 3, so this case is reached only
			// by other callers.
			throw new Exception("Tipo Comunicazione sconosciuto durante la gestione del KO da OLO PER RICHIESTA DOPPIO DONATING");			
		}
	}

	private void modificaRichiestaBusinessPerOLOIn(GnpDoppioDonatingOloBridge richiestaDD, GnpOloRichiesteIn richiestaIn) throws Exception{
		GnpDoppioDonatingOloBridgeDAO dao = new GnpDoppioDonatingOloBridgeDAO();
		
		// The dual record may be null; that side's state is then passed as null.
		GnpDoppioDonatingOloBridge richDuale = dao.findRichiestaDuale(richiestaDD);
		
		GnpRichiesteRecDAO daoBusiness = new GnpRichiesteRecDAO();
		GnpRichiesteRec richBusiness = daoBusiness.findById(richiestaDD.getIdRichiesta());

		// A fonia record supplies the OLO1 state and the dual record the OLO2 state; for a dati
		// record the roles swap.
		boolean richOlo1 = richiestaDD.getTipoServizio().equals(TIPO_SERVIZIO_FONIA)?true:false;
		//se lo è, lo stato va messo nel campo stato del olo1, altrimenti in stato sper olo2
		Long stato_OLO1 = richOlo1? richiestaDD.getStato(): null == richDuale ? null : richDuale.getStato();
		//se lo è, lo stato va messo nel campo stato del olo1, altrimenti in stato sper olo2
		Long stato_OLO2 = richOlo1? null == richDuale ? null : richDuale.getStato(): richiestaDD.getStato();
		
		int codiceCausaleKoOLO = 0;
		// Combines the two OLO states and the current business state into the new business state;
		// null means no business transition. Example: a fonia record passes its own state as
		// stato_OLO1 and the dual's state, or null, as stato_OLO2.
		Long statoRichBusiness = StatoRichiestaDoppioDonating.checkTransizioneRichiestaBase(stato_OLO1, stato_OLO2, richBusiness.getStato(), richOlo1);
		if(statoRichBusiness != null){
			// Only results 13 (accettata), 22 (invio OLO), 14 (accettata KO) and 3 (rifiutata OLO)
			// act; any other value is ignored. Cases 14 and 3 parse codiceMotivoRifiuto, so it
			// must be numeric.
			switch (statoRichBusiness.intValue()) {
			case 13:
				RequestManagerRec.avanzaStatoInAccettata(richBusiness, richiestaIn.getCodiceSessione(), 
						!richOlo1, false, log);
				break;
			case 22:
				RequestManagerRec.avanzaStatoInInvioOlo(richBusiness, log);
				break;
			case 14:
				codiceCausaleKoOLO = Integer.parseInt(richiestaIn.getCodiceMotivoRifiuto());
				RequestManagerRec.avanzaStatoInAccettataKO(richBusiness, codiceCausaleKoOLO, false, log);
				break;

			case 3:
				codiceCausaleKoOLO = Integer.parseInt(richiestaIn.getCodiceMotivoRifiuto());
				RequestManagerRec.avanzaStatoInRifiutataOlo(richBusiness, codiceCausaleKoOLO, false, log);
				break;
			}
		}

		// aggiorna i campi della richiesta business in base allo stato della richiesta doppio donating
		switch (richiestaDD.getStato().intValue()) {
			// This switch uses the bridge record's own state after the transition. State 3 stores
			// the OLO session code, and states 5, 6 and 7 store the rejection code, each in the
			// OLO or OLO2 field chosen by richOlo1.
			case 3:	
				if(richOlo1){
					richBusiness.setCodiceSessioneOlo(richiestaIn.getCodiceSessione());
				}else{
					richBusiness.setCodiceSessioneOlo2(richiestaIn.getCodiceSessione());
				}
				break;
			case 5:
				// In state 5, the communication type decides the field: 3 means a validation KO,
				// and anything else is treated as an acceptance KO.
				if(richiestaIn.getTipoComunicazione()== 3){
					//in_validazione_ko
					codiceCausaleKoOLO = Integer.parseInt(richiestaIn.getCodiceMotivoRifiuto());
					if(richOlo1){
						richBusiness.setCodiceRifiutoOloValidazione(new Long(codiceCausaleKoOLO));
					}else{
						richBusiness.setCodiceRifiutoOlo2Validaz(new Long(codiceCausaleKoOLO));
					}
				}else{ //altrimenti si tratta di una risposta di tipo comunicazione 2 (accettazione)
					//in_accettazione_ko
					codiceCausaleKoOLO = Integer.parseInt(richiestaIn.getCodiceMotivoRifiuto());
					if(richOlo1){
						richBusiness.setCodiceRifiutoOloAccett(new Long(codiceCausaleKoOLO));
					}else{
						richBusiness.setCodiceRifiutoOlo2Accett(new Long(codiceCausaleKoOLO));
					}
				}
				break;
			case 6:
				//in_accettazione_ko
				codiceCausaleKoOLO = Integer.parseInt(richiestaIn.getCodiceMotivoRifiuto());
				if(richOlo1){
					richBusiness.setCodiceRifiutoOloAccett(new Long(codiceCausaleKoOLO));
				}else{
					richBusiness.setCodiceRifiutoOlo2Accett(new Long(codiceCausaleKoOLO));
				}
				break;
			case 7:
				//in_validazione_ko
				codiceCausaleKoOLO = Integer.parseInt(richiestaIn.getCodiceMotivoRifiuto());
				if(richOlo1){
					richBusiness.setCodiceRifiutoOloValidazione(new Long(codiceCausaleKoOLO));
				}else{
					richBusiness.setCodiceRifiutoOlo2Validaz(new Long(codiceCausaleKoOLO));
				}
				break;
		}
	}

	private void handleOutgoingMessages(NotificationMessage msg) throws Exception {
		// The cast needs a UniqueIdNotificationMessage, otherwise ClassCastException. The unique
		// id is the business request's id.
		UniqueIdNotificationMessage messaggio = (UniqueIdNotificationMessage) msg;
		GnpRichiesteRecDAO richiesteDao = new GnpRichiesteRecDAO();     
		GnpRichiesteRec richiestaRec  = richiesteDao.findById(messaggio.getUnique_id());
        DoppioDonatingFormatController formatController = new DoppioDonatingFormatController();
        // The first record, built with flag true, is always saved.
        GnpDoppioDonatingOloBridge richDD = formatController.createDoubleDonatingRequest(richiestaRec, true);

        //doppio donating compilazione richiesta dati business per OLO_IN
        this.richiesteDDDAO.save( richDD );
        // A second record, built with flag false, is created only when cow and cow2 differ: cow
        // "A" and cow2 "B" give two records, equal values give one. getCow must not be null.
        if (!richiestaRec.getCow().equals(richiestaRec.getCow2()) ){
        	//doppio donating compilazione richiesta traffico dati business per OLO_IN
	        richDD = formatController.createDoubleDonatingRequest(richiestaRec, false);
	        this.richiesteDDDAO.save( richDD );
        }
        // The business request moves to invio OLO only after its bridge records are saved.
        RequestManagerRec.avanzaStatoInInvioOlo(richiestaRec, log);
	}
	
	protected String getVersione() {
		return versione;
	}
	
	@Override
	protected int getSystemControllerProvider() {
		// Provider 12, the same value the message builders below put in setSystemProvider.
		return 12;
	}

	protected void inserisciMessaggioInCoda( NotificationMessage messaggio) throws Exception {
		MessageHandler messageH = null;
		messageH = MessageHandler.getInstance();
		// Hands the message to the shared MessageHandler queue.
		messageH.insertQueue(messaggio);
	}
	
	//notification type =1 verso doppio donating in entrata
	protected NotificationMessage creaNotificationMessageDoppioDonatingIn(Long uniqueId, String tipoServizio) {
		// Same as the OUT builder except for notification type 1.
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(1);
		messaggio.setProcessType(tipoServizio);
		messaggio.setSystemProvider(12);
		return messaggio;
	}
	
	protected NotificationMessage creaNotificationMessageDoppioDonatingOut(Long uniqueId, String tipoServizio) {
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		// Type 2, the only type handleMessage acts on.
		messaggio.setNotificationType(2);
		messaggio.setProcessType(tipoServizio);
		messaggio.setSystemProvider(12);
		return messaggio;
	}
	
	
	/**
	 * Gestisce la disdetta di una richiesta doppio donating.
	 * Per la fonia porta in disdetta entrambe le richieste doppio donating (fonia e duale) se esistono
	 * e la richiesta business; per i dati solo la richiesta dati.
	 */
	public void gestisciDisdetta(GnpRichiesteRec richiestaRec, String tipoDisdetta, String tipoEvento) throws Exception{
		// Fonia cancellation moves the business request to disdetta even when no bridge record is
		// found. The dual is searched from the fonia record, which may be null here.
		if (TIPO_SERVIZIO_FONIA.equals(tipoDisdetta)) {
			// disdetta fonia
			GnpDoppioDonatingOloBridge ddFonia = this.richiesteDDDAO.findRichiestaFonia( richiestaRec.getIdRichiesta() );
			if ( ddFonia != null ){
				RequestDoppioDonatingManager.avanzaStatoInDisdetta(ddFonia, log);
			}
			GnpDoppioDonatingOloBridge ddDati = this.richiesteDDDAO.findRichiestaDuale( ddFonia );
			if ( ddDati != null ){
				RequestDoppioDonatingManager.avanzaStatoInDisdetta(ddDati, log);
			}
			
			RequestManagerRec.avanzaStatoInDisdetta(richiestaRec, tipoEvento);
		} else {
			// disdetta dati
			GnpDoppioDonatingOloBridge richiestaDD = this.richiesteDDDAO.findRichiestaDati( richiestaRec.getIdRichiesta() );
			// Dati cancellation touches only the dati record and, when it exists, clears the OLO2
			// session code on the business request in memory.
			if ( richiestaDD != null ){
				//creare stato di disdetta per richiesta doppio donating
				RequestDoppioDonatingManager.avanzaStatoInDisdetta(richiestaDD, log);
				richiestaRec.setCodiceSessioneOlo2("");
			}
		}	
	}
	
	// porta in disdetta la richiesta dati doppio donating se la richiesta business e' in uno degli stati previsti
	public void gestisciEmissione(GnpRichiesteRec richiestaRec) throws Exception{	
		// Only business states 5, 13 and 22 cancel the dati bridge record; every other state does
		// nothing.
		switch (richiestaRec.getStato().intValue()) {
		case 5:
		case 13:
		case 22:	{
			GnpDoppioDonatingOloBridge ddDati = this.richiesteDDDAO.findRichiestaDati( richiestaRec.getIdRichiesta() );
			if ( ddDati != null ){
				RequestDoppioDonatingManager.avanzaStatoInDisdetta(ddDati, log);
			}
			} break;
		default:
			break;
		}
	}
		
	
}
