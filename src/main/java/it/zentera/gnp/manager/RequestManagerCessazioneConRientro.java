/*
 * Moves cessation-with-return requests stored in GNP_RICH_CESSAZIONE through their states.
 * Acquisition creates the row in state 1 from an inbound FENP row, and the other avanzaStatoIn
 * methods move it to state 2, 3, 4 or 5 when StateManagerCessConRientro.CheckTransition returns
 * nonzero. Each applied transition sets the new state on the entity, merges it, may notify FENP
 * through OLOControllerFENP, and then calls insertStoricoCess. That call must come after the state
 * change because it reads the new state from the entity. Only one overload of
 * avanzaStatoInEspletata manages its own user transaction.
 */
package it.zentera.gnp.manager;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichCessazione;
import it.zentera.gnp.dao.db.hb.GnpRichCessazioneDAO;
import it.zentera.gnp.dao.db.hb.GnpStoricoRichCess;
import it.zentera.gnp.dao.db.hb.GnpStoricoRichCessDAO;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.StatoRichiestaCessazioneConRientro;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.StateManagerCessConRientro;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.transaction.UserTransaction;

public class RequestManagerCessazioneConRientro {
	/**
	 * Refusal code checked in avanzaStatoInRifiutata; when it matches, the request is refused
	 * without any FENP notification.
	 */
	private static final String ESITO_LINEA_TIMEOUT_SCADUTO = "80808";
	/**
	 * Returns the saved entity in state 1 with its generated id; the history row uses -1 as the
	 * starting state because there is no prior state.
	 */
	public static GnpRichCessazione avanzaStatoInAcquisita(GnpFenpRichiesteIn richiestaFenp, ProcessLogger log) throws Exception {
		String methSig = "[avanzaStatoInAcquisita] ";
		log.write("0008",methSig+"begin");
		GnpRichCessazioneDAO richDAO = new GnpRichCessazioneDAO();
		int statoPartenza = -1;
		log.write("0008", methSig+" in acquisizione da [GNP_FENP_RICHIESTE_IN] a [GNP_RICH_CESSAZIONE]");
		GnpRichCessazione richiestaCess = creaRichiesta(richiestaFenp, "CESS_RIENTRO");
		richDAO.save(richiestaCess);
		log.write("0008", methSig+" acquisita da [GNP_FENP_RICHIESTE_IN] a [GNP_RICH_CESSAZIONE] con ID_RICHIESTA [" + richiestaCess.getIdRichiesta() + "]");
		// The id is read only after the save above and copied onto the inbound FENP row, which is
		// saved again so both rows refer to the same request.
		richiestaFenp.setIdRichiesta(richiestaCess.getIdRichiesta());
		GnpFenpRichiesteInDAO fenpRichiesteInDAO = new GnpFenpRichiesteInDAO();
		fenpRichiesteInDAO.save(richiestaFenp);
		log.write("0008", methSig+" aggiornata in [GNP_RICH_CESSAZIONE] con ID_RICHIESTA [" + richiestaCess.getIdRichiesta() + "]");
		insertStoricoCess(statoPartenza, richiestaCess, log);
		log.write("9999", methSig+"storicizzata in [GNP_STORICO_RICH_CESS] con ID_RICHIESTA [" + richiestaCess.getIdRichiesta() + "]");
		return richiestaCess;
	}

	/**
	 * Writes one history row from stato_da to whatever state richiesta holds now, so callers must
	 * call setStato first; for example after setStato(4) on a request that was in state 2, the row
	 * stores 2 to 4.
	 */
	public static void insertStoricoCess(int stato_da, GnpRichCessazione richiesta, ProcessLogger log) throws Exception {
		log.write("9999", "insertStoricoCess begin");
		GnpStoricoRichCessDAO storicoDAO = new GnpStoricoRichCessDAO();
		GnpStoricoRichCess storico = new GnpStoricoRichCess();
		storico.setIdRichiesta(richiesta.getIdRichiesta());
		storico.setStatoDa(new Long(stato_da));
		storico.setStatoA(richiesta.getStato());
		storicoDAO.save(storico);
		log.write("9999", "insertStoricoCess end");
	}

	/**
	 * Builds an unsaved entity in state 1 for the given process name, copying order, customer,
	 * operator, line and DAC fields from the inbound row; the reception date is the current time
	 * and the platform is always "B".
	 */
	private static GnpRichCessazione creaRichiesta(GnpFenpRichiesteIn fenpIn, String processo) throws Exception {
		GnpRichCessazione richiesta = new GnpRichCessazione();
		richiesta.setStato(new Long(1));
		richiesta.setProcesso(processo);
		richiesta.setCodiceOrdine(fenpIn.getCodiceOrdine());
		richiesta.setDataOrdine(fenpIn.getDataOrdine());
		richiesta.setDataRicezione(new Date());
		richiesta.setDn(fenpIn.getDn());
		richiesta.setNominativoCliente(fenpIn.getNominativoCliente());
		richiesta.setTelReferenteRich(fenpIn.getTelReferenteRich());
		richiesta.setEmailReferenteRich(fenpIn.getEmailReferenteRich());
		richiesta.setDataInvioMessaggio(fenpIn.getDataInvioMessaggio());
		richiesta.setCodOpDonating(fenpIn.getCodOpDonating());
		richiesta.setCodOpDonor(fenpIn.getCodOpDonor());
		richiesta.setTipoLinea(fenpIn.getTipoLinea());
		richiesta.setPiattaformaCompetenza("B");
		richiesta.setDac(fenpIn.getDac());
		return richiesta;
	}

	/**
	 * Moves the request to state 2. A request already in state 2 is left untouched, with no merge
	 * and no history row. A transition that CheckTransition rejects (returns 0) is only logged,
	 * and no exception is thrown.
	 */
	public static void avanzaStatoInInviataRetail(GnpRichCessazione richiesta, ProcessLogger log) throws Exception {
		String methSig = "[avanzaStatoInInviataRetail] ";
		log.write("0008", methSig+"begin");
		GnpRichCessazioneDAO cessDAO = new GnpRichCessazioneDAO();
		try {
			int statoPartenza =  richiesta.getStato().intValue() ;
			log.write("0008",methSig+"[GNP_RICH_CESSAZIONE] ID_RICHIESTA ["+richiesta.getIdRichiesta()+"] verifica transizione DA STATO: "+StatoRichiestaCessazioneConRientro.getStatoDescr(statoPartenza)+" a INVIATA_RETAIL");
			// stato 2 = INVIATA_RETAIL
			if ( 2 == statoPartenza ) {
				log.write("0008",methSig+"[GNP_RICH_CESSAZIONE] ID_RICHIESTA ["+richiesta.getIdRichiesta()+"] cicla in STATO INVIATA_RETAIL");
			} else {
				int status = StateManagerCessConRientro.CheckTransition(richiesta.getStato().intValue(), 2, log );	
				if (0 == status ) {
					log.write("0008", methSig+"[GNP_RICH_CESSAZIONE] ID_RICHIESTA ["+richiesta.getIdRichiesta()+"] transizione DA STATO: "+StatoRichiestaCessazioneConRientro.getStatoDescr(statoPartenza)+" a INVIATA_RETAIL non ammessa" );
				} else {
					richiesta.setStato(new Long(2));
					cessDAO.merge(richiesta);
					log.write("0008",methSig+"ID_RICHIESTA ["+richiesta.getIdRichiesta().toString()+"] transizione DA STATO: "+StatoRichiestaCessazioneConRientro.getStatoDescr(statoPartenza)+" a INVIATA_RETAIL" );
					insertStoricoCess(statoPartenza, richiesta, log);
					log.write("0008",methSig+"ID_RICHIESTA ["+richiesta.getIdRichiesta().toString()+"] transizione a INVIATA_RETAIL storicizzata in [GNP_STORICO_RICH_CESS]");
				}
			}
		} catch (Exception ex) {
			// Failures are logged with their class name and rethrown unchanged; this method opens
			// no transaction of its own.
			log.write("9999", methSig+"FAIL: ["+ex.getClass().getName()+"] "+ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Moves the request to state 4. Unless the code is ESITO_LINEA_TIMEOUT_SCADUTO, it notifies
	 * FENP with event 13 and the refusal code. A rejected transition is only logged. statoPartenza
	 * starts at -2 only so it has a value before the real state is read.
	 */
	public static void avanzaStatoInRifiutata(GnpRichCessazione richiesta, ProcessLogger log, String codMotivoRifiuto) throws Exception {
		String methSig = "[avanzaStatoInRifiutata] ";
		log.write("0008", methSig+"begin");
		int statoPartenza = -2;
		GnpRichCessazioneDAO cessDAO = new GnpRichCessazioneDAO();
		try {
			Long idRichiesta = richiesta.getIdRichiesta();
			// The method tag is widened with the id so that every later log line, including the
			// failure line, carries it.
			methSig  = "[avanzaStatoInRifiutata] idRichiesta ["+idRichiesta+"] ";
			statoPartenza = richiesta.getStato().intValue() ;
			log.write("0008",methSig+"[GNP_RICH_CESSAZIONE] verifica transizione DA STATO: "+StatoRichiestaCessazioneConRientro.getStatoDescr(statoPartenza)+" a RIFIUTATA");
			// stato 4 = RIFIUTATA
			int status = StateManagerCessConRientro.CheckTransition(statoPartenza, 4,log);
			if ( 0 == status ) {
				log.write("0008",methSig+"transizione DA STATO : "+StatoRichiestaCessazioneConRientro.getStatoDescr(statoPartenza)+" IN RIFIUTATA codice ["+codMotivoRifiuto+"] non ammessa");
			} else {
				richiesta.setStato(new Long(4));
				cessDAO.merge(richiesta);
				// The timeout code is tested before the default substitution below, so its five
				// characters are never replaced by 23.
				if (ESITO_LINEA_TIMEOUT_SCADUTO.equals(codMotivoRifiuto)) {
					log.write("0008",methSig+"transizione DA STATO: "+StatoRichiestaCessazioneConRientro.getStatoDescr(statoPartenza)+" IN RIFIUTATA codice ["+codMotivoRifiuto+"] SENZA notifica a FENP R1C-17-1441");
				} else {
					log.write("0008",methSig+"transizione DA STATO: "+StatoRichiestaCessazioneConRientro.getStatoDescr(statoPartenza)+" IN RIFIUTATA codice ["+codMotivoRifiuto+"] CON notifica a FENP R1C-17-1441");
					// FENP receives at most two characters: a null, empty or longer code becomes
					// 23. For example, "123" becomes "23", while "7" passes unchanged.
					if ( codMotivoRifiuto == null || "".equals(codMotivoRifiuto) || 2 < codMotivoRifiuto.length()){
						log.write("0008", "Il valore di codMotivoRifiuto \u00e8 "+ codMotivoRifiuto +" viene settato al valore di default 23");
						codMotivoRifiuto = "23";
					}
					OLOControllerFENP.getInstance().notificaEvento(richiesta,13, codMotivoRifiuto);
				}
				// Runs after the notification, so if notificaEvento throws, no history row is
				// written and the exception reaches the catch below.
				insertStoricoCess(statoPartenza, richiesta, log);
				log.write("0008",methSig+"transizione IN RIFIUTATA codice ["+codMotivoRifiuto+"] storicizzata in [GNP_STORICO_RICH_CESS]");
			}
		} catch (Exception ex) {
			log.write("9999", methSig+"FAIL: ["+ex.getClass().getName()+"] "+ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Moves the request to state 5, optionally replacing its DAC with dacAsString parsed as
	 * day-month-four-digit-year; a null string keeps the existing DAC. FENP is then notified with
	 * event 13 and no code, and the history row is written last.
	 */
	public static void avanzaStatoInEspletata(GnpRichCessazione richiesta, ProcessLogger log, String dacAsString) throws Exception {
		String methSig = "[avanzaStatoInEspletata] ";
		log.write("0008", methSig+"begin");
		int statoPartenza = -2;
		GnpRichCessazioneDAO cessDAO = new GnpRichCessazioneDAO();
		try {
			Long idRichiesta = richiesta.getIdRichiesta();
			methSig  = "[avanzaStatoInEspletata] idRichiesta ["+idRichiesta+"] DAC ["+dacAsString+"] ";
			statoPartenza = richiesta.getStato().intValue() ;
			log.write("0008",methSig+"[GNP_RICH_CESSAZIONE] verifica transizione DA STATO: "+StatoRichiestaCessazioneConRientro.getStatoDescr(statoPartenza)+" a ESPLETATA");
			// stato 5 = ESPLETATA
			int status = StateManagerCessConRientro.CheckTransition(statoPartenza, 5,log);
			if ( 0 == status ) {
				log.write("0008",methSig+" DA STATO: "+StatoRichiestaCessazioneConRientro.getStatoDescr(statoPartenza)+" a ESPLETATA non ammessa");
			} else {
				richiesta.setStato(new Long(5));
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				if (null != dacAsString) {
					// A string that does not match the pattern makes parse throw before the merge,
					// so the state 5 set above stays only on the in-memory entity.
					richiesta.setDac(sdf.parse(dacAsString));
				}
				cessDAO.merge(richiesta);
				log.write("0008",methSig+" DA STATO: "+StatoRichiestaCessazioneConRientro.getStatoDescr(statoPartenza)+" a ESPLETATA con notifica a FENP");
				OLOControllerFENP.getInstance().notificaEvento(richiesta,13, null);
				insertStoricoCess(statoPartenza, richiesta, log);
				log.write("0008", methSig+"transizione IN ESPLETATA storicizzata in [GNP_STORICO_RICH_CESS]");
			}
		} catch (Exception ex) {
			log.write("9999", methSig+"FAIL: ["+ex.getClass().getName()+"] "+ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Transactional variant: it begins a user transaction, runs the merge, the FENP notification
	 * and the history write inside it, and commits with true only after all three succeed. A
	 * rejected transition ends the transaction with false. On a failure it rolls back with false,
	 * logs any rollback error separately and rethrows the original exception. No DAC is changed
	 * here.
	 */
	public static void avanzaStatoInEspletata(GnpRichCessazione richiesta, ProcessLogger log) throws Exception {
		UserTransaction utx = null;
		int statoPartenza =  richiesta.getStato().intValue() ;
		GnpRichCessazioneDAO cessDAO = new GnpRichCessazioneDAO();
		try {
			utx = UserTransactionUtility.beginUserTransaction();
			int status = StateManagerCessConRientro.CheckTransition(richiesta.getStato().intValue(), 5, log );	
			// When the transition is not allowed, the transaction that was begun is rolled back.
			if (status != 0) {
				richiesta.setStato(new Long(5));
				cessDAO.merge(richiesta);
				log.write("0008",richiesta.getIdRichiesta().toString()+" DA STATO : "+ StatoRichiestaCessazioneConRientro.getStatoDescr(statoPartenza) + " IN ESPLETATA");
				OLOControllerFENP.getInstance().notificaEvento(richiesta,13, null);
				insertStoricoCess(statoPartenza, richiesta, log);
				if (utx != null)
					UserTransactionUtility.endUserTransaction(utx, true);
				else
					log.write("9999","transazione nulla");
			} else if (utx != null) {
				UserTransactionUtility.endUserTransaction(utx, false);
			}
		} catch (Exception ex) {
			log.write("9999", "eccezione " +ex.getMessage());
			if (utx != null) {
				try {
					UserTransactionUtility.endUserTransaction(utx, false);
				} catch (Exception rbEx) {
					log.write("9999", "rollback non riuscito " + rbEx.getMessage());
				}
			}
			throw ex;
		} 
	}

	/**
	 * Moves the request to state 3 and notifies FENP with event 11. A rejected transition returns
	 * without any log line, and this method opens no transaction of its own.
	 */
	public static void avanzaStatoInAnnullata(GnpRichCessazione richiesta, ProcessLogger log) throws Exception {
		int statoPartenza =  richiesta.getStato().intValue() ;
		log.write("9999","RequestManagerCessazioneConRientro avanzaStatoInAnnullata");
		GnpRichCessazioneDAO cessDAO = new GnpRichCessazioneDAO();
		try {
			// stato 3 = ANNULLATA
			int status = StateManagerCessConRientro.CheckTransition(richiesta.getStato().intValue(), 3, log );	
			if (status != 0) {
				richiesta.setStato(new Long(3));
				cessDAO.merge(richiesta);
				log.write("0008",richiesta.getIdRichiesta().toString()+" DA STATO : "+ StatoRichiestaCessazioneConRientro.getStatoDescr(statoPartenza) + " IN ANNULLATA");
				OLOControllerFENP.getInstance().notificaEvento(richiesta,11, null); //aggiornamento stato richiesta FENP
				insertStoricoCess(statoPartenza, richiesta, log);
			}
		} catch (Exception ex) {
			log.write("9999", ex.getMessage());
			throw ex;
		} 
	}
	 
}
