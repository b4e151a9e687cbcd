/*
 * Moves donor-side migration requests through numbered states. Each avanzaStato* method asks
 * StateManagerDonor.checkTransition whether the move is allowed and sets the new state on the
 * GnpRichiesteDonor. It then persists the request through a DAO and writes a history row with
 * logStoricoPassaggioStato. Requests enter at state 1 through avanzaStatoInAcquisita.
 * avanzaStatoInPresaInCarico then accepts or rejects on a whitelist result, or else queries
 * customerLocationQuery (checkDN) for the competent platform and runs the DBSS secret-code check,
 * simulates a CRM OK for multiline business lines, or notifies the CRM. Cases with no decision are
 * recorded through buildScartiVerificaCs. Every member is static and each call builds its own
 * DAOs.
 */
package it.zentera.gnp.manager;

import dbcfx.soa.checkretailplatform.x20160704.CheckRetailPlatformRequest;

import it.ixdevex.soa.customerlocationquery.x20150511.Parameter;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByLineNumberRequestMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByLineNumberResponseMessage;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.BusinessInteractionRelationship_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.CharacteristicSpecificationRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.CharacteristicValueRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.CustomerOrderItemRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.ProductBundleRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.ProductCharacteristicValueRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.ProductOrderRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.ProductSpecCharacteristicRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.Request_LineNumber;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeResponse;
import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpAnagCowLineaTelecom;
import it.zentera.gnp.dao.db.hb.GnpAnagCowLineaTelecomDAO;
import it.zentera.gnp.dao.db.hb.GnpAnagCowTelecom;
import it.zentera.gnp.dao.db.hb.GnpAnagCowTelecomDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssDonorOut;
import it.zentera.gnp.dao.db.hb.GnpDbssDonorOutDAO;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorIn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCs;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCsDAO;
import it.zentera.gnp.dao.db.hb.GnpStoricoRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpStoricoRichiesteDonorDAO;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.StatoRichiestaDon;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.WirelineLineCodeQueryResponseUtils;
import it.zentera.gnp.systemcontroller.formatcontroller.now.NowController;
import it.zentera.gnp.systemcontroller.olo.OLOControllerDonor;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.StateManagerDonor;
import it.zentera.gnp.ws.dbss.client.CustomerLocationQueryClient;

import java.util.Date;
import java.util.List;

/**
 * Static-only class: the private constructor below blocks instances, and callers pass the request
 * entity and logger on every call.
 */
public class RequestManagerDonor {

    private static NowController instance;
    /**
     * Fixed values that checkDN places in the retrieveByLineNumber request: the characteristic
     * named operationName carries lineValue, and the product characteristic named serviceNumber
     * carries the DN.
     */
    private static final String operationName = "OperationCode";
    private static final String lineValue = "1";
    private static final String serviceNumber = "ServiceNumber";
    //codici di ritorno dal ws customerLocationQuery
    //Return code: 0=servizio OK / 1=Servizio OK, ma utenza non presente / 2=Servizio KO
    public static final int RET_CODE_OK_FROM_WS = 0;
    public static final int RET_CODE_UTENZA_NON_PRESENTE_FROM_WS = 1;
    public static final int RET_CODE_ERRORE_GENERICO_WS = 2;
    /**
     * Codes 4 and 5 are handled exactly like code 2 in gestisciResponseCheckRetail: a scarti row
     * is written and no competent platform is set.
     */
    public static final int RET_CODE_SERV_CRMB_NON_DISPONIBILE = 4;
    public static final int RET_CODE_SERV_CRMR_NON_DISPONIBILE = 5;
    //codici anomalia per la tabella SCARTI_VERIFICA_CS
    public static final String ANOMALIA_LINEA_NON_PRESENTE_CCC = "LINEA_NON_PRESENTE";
    public static final String ANOMALIA_LINEA_NON_PRESENTE_CCC_DESCRIZIONE = "Linea non presente sull'operation retrieveByLineNumber di customerLocationQuery";
    /**
     * gestisciResponseCheckRetail appends the numeric return code to these descriptions, so return
     * code 2 is stored as the description text followed by "2".
     */
    public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC = "CODICE_ERRORE_SERVIZIO_CCC";
    public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC_DESCRIZIONE = "L'operation retrieveByLineNumber di customerLocationQuery ha restituito un errore : ";
    public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC = "CODICE_NON_PREVISTO_ERRORE_SERVIZIO_CCC";
    public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC_DESCRIZIONE = "L'operation retrieveByLineNumber di customerLocationQuery ha restituito un errore non previsto : ";
    
    //verifica Codice Segreto dell'utenza
    public static final String VERIFICA_CS_ERRATA_DBSS = "VERIFICA_CODICE_SEGRETO_ERRORE_DBSS";
    public static final String VERIFICA_CS_ERRATA_DBSS_DESCRIZIONE = "VERIFICA CODICE SEGRETO ERRORE INASPETTATO DBSS";
    
    //verifica Codice Segreto dell'utenza
    public static final String VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA = "VERIFICA_CODICE_SEGRETO_NUMERAZIONE_NON_GESTITA";
    public static final String VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA_DESCRIZIONE = "VERIFICA CODICE SEGRETO NUMERAZIONE NON GESTITA DBSS";
    
    /**
     * Used both for a DBSS outcome that none of the WirelineLineCodeQueryResponseUtils checks
     * recognises and for a null DBSS response.
     */
    public static final String VERIFICA_CS_DBSS_ESITO_NON_GESTITO = "VERIFICA_CODICE_SEGRETO_ESITO_NON_GESTITO";
    public static final String VERIFICA_CS_DBSS_ESITO_NON_GESTITO_DESCRIZIONE = "VERIFICA CODICE SEGRETO ESITO NON GESTITO DBSS";

    private RequestManagerDonor() {
    }

    /**
     * Avanza lo stato della richiesta in ACQUISITA
     *
     * @param oloRichiesteDonorIn
     * @return id della richiesta creata
     * @throws Exception
     */
    public static Long avanzaStatoInAcquisita(GnpOloRichiesteDonorIn oloRichiesteDonorIn, ProcessLogger log) throws Exception {
        // The new entity is already at state 1 with its deadlines computed; it is not yet
        // persisted.
        GnpRichiesteDonor richiestaDonor = creaRichiestaMigrazione(oloRichiesteDonorIn);

        GnpRichiesteDonorDAO richiesteDonorDAO = new GnpRichiesteDonorDAO();
        // The id is read from the entity only after save, so the history row and the return value
        // both use the id that the save left on it.
        richiesteDonorDAO.save(richiestaDonor);

        // The from-state -1 marks creation; logStoricoPassaggioStato prints "INIZIALE" for it
        // instead of looking up a state description.
        logStoricoPassaggioStato(richiestaDonor.getIdRichiesta(), -1, 1, log);

        return richiestaDonor.getIdRichiesta();
    }

    /**
     * Writes one history row and one log line for a move that has already been applied to the
     * request; it does not change or persist the request itself. Callers read statoDa before
     * calling setStato so that the row carries the previous state.
     */
    public static void logStoricoPassaggioStato(Long idRichiesta, int statoDa, int statoA, ProcessLogger log) throws Exception {

        GnpStoricoRichiesteDonor storicoRich = new GnpStoricoRichiesteDonor();
        storicoRich.setIdRichiesta(idRichiesta);
        storicoRich.setStatoDa(new Long(statoDa));
        storicoRich.setStatoA(new Long(statoA));
        GnpStoricoRichiesteDonorDAO storicoDonorDAO = new GnpStoricoRichiesteDonorDAO();
        storicoDonorDAO.save(storicoRich);

        // Only the from-state is guarded for -1; the to-state is always looked up through
        // StatoRichiestaDon.getStatoDescr.
        log.write("9999", "ID RICHIESTA DONOR " + idRichiesta.toString() + " PASSA DALLO STATO " + (statoDa != -1 ? StatoRichiestaDon.getStatoDescr(statoDa) : "INIZIALE") + " ALLO STATO " + StatoRichiestaDon.getStatoDescr(statoA));
    }

    /**
     * Maps an inbound OLO record to a request at state 1: donating and recipient operator codes,
     * DN from getCor, recipient order code and receipt date. Both deadlines are derived from the
     * receipt date through DateUtils. The result is not saved here; avanzaStatoInAcquisita does
     * that.
     */
    public static GnpRichiesteDonor creaRichiestaMigrazione(GnpOloRichiesteDonorIn oloRichiesteDonorIn) throws Exception {

        GnpRichiesteDonor richiesteDonor = new GnpRichiesteDonor();
        richiesteDonor.setCowDonating(oloRichiesteDonorIn.getCodiceOperatoreDonating());
        richiesteDonor.setCowRecipient(oloRichiesteDonorIn.getCodiceOperatoreRecipient());
        richiesteDonor.setDn(oloRichiesteDonorIn.getCor());
        richiesteDonor.setCodiceOrdineRecipient(oloRichiesteDonorIn.getCodiceOrdineRecipient());
        richiesteDonor.setStato(new Long(1L));
        richiesteDonor.setDataRicezione(oloRichiesteDonorIn.getDataRicezione());
        //calcola date scadenza /24 ore lavorative successive
        richiesteDonor.setDfw(DateUtils.aggiungi24OreLavorative(oloRichiesteDonorIn.getDataRicezione()));

        // Passes 17, 0, 0, 0 as the time fields, so the deadline is set at 17:00 rather than at
        // the receipt time.
        richiesteDonor.setDataScadenza(DateUtils.aggiungiGiorniLavorativiTodateImpostaOra(oloRichiesteDonorIn.getDataRicezione(), 17, 00, 00, 00));
        return richiesteDonor;
    }

    /**
     * Accepts the request (state 4). The deadline is recalculated from now at 16:00, and every
     * other request that DateUtils' sibling query returns for the same DN and recipient COW is
     * moved to state 7 with the same deadline. Throws when checkTransition returns 0.
     */
    public static void avanzaStatoInAccettata(GnpRichiesteDonor richiesta, ProcessLogger log) throws Exception {
        GnpRichiesteDonorDAO ricDonorDAO = new GnpRichiesteDonorDAO();
        // Read before setStato so the history row records the state the request actually left.
        int statoDa = richiesta.getStato().intValue();
        //verifico la transizione di stato verso lo stato su cui voglio spostarmi
        int check = StateManagerDonor.checkTransition(richiesta.getIdRichiesta(), 4);

        if (check != 0) {
            //calcolo la DFW in giorni lavorativi - 16:00
            Date dataScadenza = DateUtils.aggiungiGiorniLavorativiTodateImpostaOra(new Date(), 16, 00, 00, 00);
            //cambio stato e data di scadenza
            richiesta.setStato(new Long(4L));
            richiesta.setDataScadenza(dataScadenza);
            ricDonorDAO.merge(richiesta);

            logStoricoPassaggioStato(richiesta.getIdRichiesta(), statoDa, 4, log);

            //richieste con stesso codice di migrazione (DN - Recipient)
            List altreRichieste = ricDonorDAO.getAltreRichiesteStessoCowDN(richiesta.getDn(), richiesta.getCowRecipient());
            if (altreRichieste != null && altreRichieste.size() > 0) {
                for (Object anAltreRichieste : altreRichieste) {
                    GnpRichiesteDonor altraR = (GnpRichiesteDonor) anAltreRichieste;
                    // Reassigned for each sibling so that its history row shows that sibling's own
                    // previous state.
                    statoDa = altraR.getStato().intValue();
                    //passaggio in stato 7
                    altraR.setStato(new Long(7L));
                    altraR.setDataScadenza(dataScadenza); //stessa DFW
                    ricDonorDAO.merge(altraR);
                    logStoricoPassaggioStato(altraR.getIdRichiesta(), statoDa, 7, log);
                }
            }
        } else {
            throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
        }
    }

    /**
     * Rejects the request (state 9) and queues a KO toward the donor, or only flags koNonInviato.
     * With checkTransition allowing the move, the KO path runs when cowNonTI is true, or when the
     * state is 3 and the DFW is still in the future. Example: cowNonTI false, state 3, DFW
     * tomorrow gives state 9 and a queued KO. The same request with the DFW yesterday keeps its
     * state and gets koNonInviato "1". Any other state with cowNonTI false also takes the
     * flag-only branch.
     */
    public static void avanzaStatoInRifiutata(GnpRichiesteDonor richiesta, String descrizioneRifiuto, int codMotivoRifiuto, boolean cowNonTI, ProcessLogger log) throws Exception {
        GnpRichiesteDonorDAO dao = new GnpRichiesteDonorDAO();

        //verifico la transizione di stato
        int check = StateManagerDonor.checkTransition(richiesta.getIdRichiesta(), 9);
        int statoDa = richiesta.getStato().intValue();
        if (check != 0) {

            if (cowNonTI || (statoDa == 3 && richiesta.getDfw().after(new Date()))) {

                log.write("9999", "Passaggio di stato in RIFIUTATA ID RICHIESTA " + richiesta.getIdRichiesta());

                //AVANZAMENTO STATO IN 9 - RIFIUTATA
                richiesta.setStato(new Long(9L));
                // The validation code 1 is stored together with the move to state 9.
                richiesta.setCodValidazione(new Long(1));

                // accodo un KO Richiesta out per il donor
                OLOControllerDonor.getInstance().accodaKORichiestaOloDonorOut(richiesta, descrizioneRifiuto, codMotivoRifiuto, 1,
                        3);

                logStoricoPassaggioStato(richiesta.getIdRichiesta(), statoDa, 9, log);
            } else {
                log.write("9999", "Passaggio di stato in RIFIUTATA non effettuato perche DFW scaduta: ID RICHIESTA " + richiesta.getIdRichiesta());
                // SE SCADUTA LA RICHIESTA NON DEVO INVIARE NESSUNA
                // NOTIFICA AL CM
                richiesta.setKoNonInviato("1");
            }

            // richiesta aggiornata, che sia una normale rifiuta o che sia scaduta
            dao.merge(richiesta);

        } else if (statoDa == 4) { // se la richiesta e' gia' accettata non la rifiuto
            // This branch sets the flag on the passed entity only; the method does not merge it,
            // and no exception is thrown.
            log.write("9999", "Passaggio di stato in RIFIUTATA non effettuato perche richiesta gia in ACCETTATA: ID RICHIESTA " + richiesta.getIdRichiesta());
            // richiesta gia' accettata: non si deve inviare la notifica KO
            richiesta.setKoNonInviato("1");
        } else {
            throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
        }
    }

    /**
     * Takes the request in charge (state 2) and decides its next step. It returns false only when
     * the donating COW has no registry entry. It returns true in every other case, including when
     * the competent platform could not be retrieved. Throws when checkTransition refuses state 2.
     * The new state and date are set in memory first and written later by whichever branch
     * persists the request.
     */
    public static boolean avanzaStatoInPresaInCarico(GnpRichiesteDonor richiesta, ProcessLogger log) throws Exception {

        GnpRichiesteDonorDAO dao = new GnpRichiesteDonorDAO();
        GnpDbssDonorOutDAO dbssDonorOutRecDAO = new GnpDbssDonorOutDAO();
        //verifico la transizione di stato verso lo stato su cui voglio spostarmi
        boolean ret = true;

        int check = StateManagerDonor.checkTransition(richiesta.getIdRichiesta(), 2);
        if (check != 0) {
            // Read before setStato so the history rows written below show the pre-charge state.
            int statoDa = richiesta.getStato().intValue();

            //cambio stato e data di presa in carico
            richiesta.setStato(new Long(2L));
            richiesta.setDataPresaincarico(new Date());
            log.write("9999", "PRESA IN CARICO del DN :" + richiesta.getDn() + " IdRichiesta: " + richiesta.getIdRichiesta() + richiesta.getDataPresaincarico());
            // verifica dei CS su WhiteList
            WhiteListManager whiteListManager = new WhiteListManager();
            // Three outcomes: TRUE accepts, FALSE rejects with reason code 11, null falls through
            // to the platform lookup.
            Boolean verificaWhiteList = whiteListManager.verificaCsWhiteListDonorDel274(richiesta.getDn(),
                    richiesta.getCowDonating());

            if (verificaWhiteList != null && verificaWhiteList) {
                log.write("9999", "Risultato Verifica in WhiteList [TRUE]. Passaggio in ACCETTATA DN: " + richiesta.getDn());

                // se il CS e' corretto rendo la richiesta ACCETTATA
                RequestManagerDonor.avanzaStatoInAccettata(richiesta, log);

            } else if (verificaWhiteList != null && !verificaWhiteList) {
                log.write("9999", "Verifica cs whitelist false IDRichiesta: " + richiesta.getIdRichiesta());
                // Traced through avanzaStatoInRifiutata with checkTransition allowing state 9: the
                // entity is at state 2 and cowNonTI is false, so the KO condition fails. The
                // request is merged with state 2 and koNonInviato "1", and no KO is queued.
                RequestManagerDonor.avanzaStatoInRifiutata(richiesta, "Codice Segreto Errato", 11, false, log);
            } else {// se non riesco a verificare i CS con white list procedo
                log.write("9999", "Verifica cs whitelist null");
                GnpAnagCowLineaTelecom anagCowLineaTelecom = null;
                GnpAnagCowTelecomDAO anagCowDAO = new GnpAnagCowTelecomDAO();
                // A null result here means the donating COW is unknown. Unless the line override
                // below replaces it, the method returns false.
                GnpAnagCowTelecom anagCowTelecom = anagCowDAO.findById(richiesta.getCowDonating());
                // When the flag is on, a line-specific table can map this DN and old COW to a new
                // COW.
                if (Resources.getFLAG_CHECK_ANAG_COW_LINEA()) {
                    log.write("9999", "CONTROLLO SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " + richiesta.getIdRichiesta() + " COW: " + richiesta.getCowDonating() + " DN:" + richiesta.getDn());
                    GnpAnagCowLineaTelecomDAO cowLineaDao = new GnpAnagCowLineaTelecomDAO();
                    anagCowLineaTelecom = cowLineaDao.findByDnAndCowOld(richiesta.getDn(),
                            richiesta.getCowDonating());
                }

                // The override replaces the donating COW. A placeholder registry entity holding
                // the new COW makes the null check below pass. The save also writes state 2, which
                // was already set above.
                if (anagCowLineaTelecom != null) {
                    log.write("9999", "TROVATA LINEA SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " + richiesta.getIdRichiesta() + " COW VECCHIO: " + richiesta.getCowDonating() + " COW NUOVO:" + anagCowLineaTelecom.getCowNew() + " DN:" + richiesta.getDn());
                    //modifico la richiesta mettendo il nuovo cow,
                    anagCowTelecom = new GnpAnagCowTelecom();
                    anagCowTelecom.setCow(anagCowLineaTelecom.getCowNew());
                    // SetCow Donating richiesta
                    richiesta.setCowDonating(anagCowLineaTelecom.getCowNew());
                    dao.save(richiesta);
                }

                // VERIFICO VALIDITA'/IDONEITA' LINEA--->O COW
                if (anagCowTelecom == null) {
                    // No merge or history row on this path, so state 2 stays in memory only,
                    // unless the override save above ran.
                    ret = false;
                } else { //RECUPERO IL CRM di COMPETENZA 

                    // On false, no merge or history row is written. For error return codes,
                    // gestisciResponseCheckRetail has already written a scarti row.
                    if (!callCheckRetailPlatform(richiesta, log)) {
                        // CRM di competenza non recuperato
                        log.write("9999", "callCheckRetailPlatform false : " + richiesta.getIdRichiesta() + " COW DONATING: " + richiesta.getCowDonating() + "CRM recuperato: " + richiesta.getCrmCompetenza());
                        ret = true;
                        return ret;
                    } else { //CRM DI COMPETENZA RECUPERATO DA WS
                        String crmCompetenza = richiesta.getCrmCompetenza();
                        boolean utenzaDbss = false;
                        // Needs both the DBSS donor flag and platform "D". The DBSS secret-code
                        // check then accepts, rejects or records a scarto by itself, so no CRM
                        // notification and no state-2 history row follow.
                        if (Resources.getDBSS_DONOR_ACTIVE() && isUtenzaDBSS(crmCompetenza)) {

                            log.write("9999", "isUtenzaDBSS: " + crmCompetenza + " DN:" + richiesta.getDn() + " Id-Richiesta: " + richiesta.getIdRichiesta());
                            callVerificaCSDBSS(log, richiesta, dbssDonorOutRecDAO);

                            // la verifica cs ha gia' gestito la richiesta:
                            // forzo la var utenzaDbss a TRUE per non fare la notifica al CRM
                            utenzaDbss = true;
                        }
                        UtilityDao utilityDao = new UtilityDao();
                        // crmCompetenza is non-null here because gestisciResponseCheckRetail sets
                        // it whenever it returns true. Multiline business lines on "B" skip the
                        // CRM: the request is persisted at state 2, moved to state 3 through the
                        // session-code lookup, then accepted.
                        if (utilityDao.isDnMultilinea(richiesta.getDn()) && crmCompetenza.equalsIgnoreCase("B") && !utenzaDbss) { //business multilinea gestita su B
                            log.write("9999", "DN BUSINESS MULTILINEA: DBCFX SIMULA LA NOTIFICA OK DA CRM");
                            dao.merge(richiesta);
                            logStoricoPassaggioStato(richiesta.getIdRichiesta(), statoDa, 2, log);

                            RequestManagerDonor.avanzaStatoInAttesaVerifica(richiesta.getCodiceSessione(), log);
                            RequestManagerDonor.avanzaStatoInAccettata(richiesta, log);
                        } else if (!utenzaDbss) {
                            log.write("9999", "DN NON MULTILINEA");
                            // The controller is chosen by the platform letter. Only the request id
                            // is passed to the notification, and the state-2 merge follows it.
                            SistemaCrmIF crmController = ControllerFactory.getSistemaCRMDonor(crmCompetenza);

                            crmController.notificaCRMDonor(richiesta.getIdRichiesta());

                            dao.merge(richiesta);
                            logStoricoPassaggioStato(richiesta.getIdRichiesta(), statoDa, 2, log);

                        }

                    }

                }

            }
        } else {
            // Thrown before any field of the request is changed.
            throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
        }
        return ret;
    }

    /**
     * Builds a one-field request holding the DN, sends it through checkDN, and lets
     * gestisciResponseCheckRetail set crmCompetenza in memory. The result is true only when a
     * platform was set. methSig is only a label for the log lines.
     */
    protected static boolean callCheckRetailPlatform(GnpRichiesteDonor richiestaDonor, ProcessLogger log) throws Exception {
        log.write("9999", " START callCheckRetailPlatform : " + richiestaDonor.getIdRichiesta() + "DN: " + richiestaDonor.getDn());

        String methSig = "[RequestManagerCSNPg35].[callCheckRetailPlatform] ";
        boolean res = false;

        CheckRetailPlatformRequest body = new CheckRetailPlatformRequest();
        body.setDN(richiestaDonor.getDn());

        //chiamata al servizio generico
        RetrieveByLineNumberResponseMessage resp = checkDN(body, log);

        res = gestisciResponseCheckRetail(methSig, resp, log, richiestaDonor);
        log.write("9999", " END callCheckRetailPlatform : " + richiestaDonor.getIdRichiesta() + "DN: " + richiestaDonor.getDn() + "con esito: " + res);
        return res;

    }

    /**
     * Maps the web-service return code to a platform letter: "B" or "D" on success, "B" when the
     * line is absent, and false with a scarti row on error codes. The letter is set only on the
     * in-memory entity; callers persist it.
     */
    private static boolean gestisciResponseCheckRetail(String methSig, RetrieveByLineNumberResponseMessage resp, ProcessLogger log, GnpRichiesteDonor richiestaDon) throws Exception {

        //Return code: 0=servizio OK / 1=Servizio OK, ma utenza non presente / 2=Servizio KO
        int retCode = new Integer(resp.getProcessData().getReturnCode());
        log.write("9999", " return code ricevuto da ws: " + retCode);
        boolean foundByWs = false;
        String crmComp = "";
        switch (retCode) {
            case RET_CODE_OK_FROM_WS:
                Parameter[] params = resp.getProcessData().getParameters().getParameter();
                //Parameter con Value=Y: CRMB --> B, CRMR o DBSS --> D, altri nomi --> B
                for (Parameter p : params) {
                    if ("Y".equalsIgnoreCase(p.getValue())) {
                        //trovato el con val = Y
                        log.write("9999", methSig + " - trovato el. con val. = Y e name " + p.getName());
                        if ("CRMB".equals(p.getName())) {
                            crmComp = "B";
                            foundByWs = true;

                        } else if ("CRMR".equals(p.getName())) {
                            //residenziale
                            crmComp = "D";
                            foundByWs = true;
                        } else if ("DBSS".equals(p.getName())) {
                            //DBSS
                            crmComp = "D";
                            foundByWs = true;
                        } else {
                            //CASI CHE NON DOVREBBERO MAI VERIFICARSI
                            log.write("9999", methSig + " valore non previsto");
                            log.write("0002", methSig + " ws response return code: " + retCode);
                            log.write("9999", methSig + " non avanza stato in rifiutato : " + retCode);
                            //per default il CRM di competenza e' B
                            log.write("9999", methSig + " PER RICHIESTA DI BERTOLDI VIENE SETTATO IL CRM DI COMPETENZA A B");
                            crmComp = "B";
                            foundByWs = true;
                        }

                    }
                }

                break;
            // Code 1 still counts as found, so the caller continues with platform "B".
            case RET_CODE_UTENZA_NON_PRESENTE_FROM_WS:
                //utenza non presente su WS: il CRM di competenza e' B
                crmComp = "B";

                log.write("9999", methSig + " ws response return code [" + retCode + "] corrispondente a LINEA NON PRESENTE SU WS"
                        + "ANCHE SE DBSS RESTITUISCE UTENZA NON PRESENTE,PER RICHIESTA DI BERTOLDI VIENE SETTATO IL CRM DI COMPETENZA A B");
                foundByWs = true;
                break;
            // Codes 2, 4 and 5 leave foundByWs false; the appended code tells them apart in the
            // scarti row.
            case RET_CODE_ERRORE_GENERICO_WS:
            case RET_CODE_SERV_CRMB_NON_DISPONIBILE:
            case RET_CODE_SERV_CRMR_NON_DISPONIBILE:
                log.write("0002", methSig + " ws response return code: " + retCode + "corrispondente a un errore interno di CCC scrivo solo nella SCARTI CS");
                buildScartiVerificaCs(richiestaDon,
                        ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC,
                        ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC_DESCRIZIONE + retCode, log);
                break;
            // Any other code, such as 3, is recorded with the "non previsto" anomaly type.
            default: //NON PREVISTA
                log.write("9999", methSig + " ws response return code [" + retCode + "] non previsto da interfaccia");
                log.write("0002", methSig + " ws response return code: " + retCode + "corrispondente a un errore interno di CCC");
                buildScartiVerificaCs(richiestaDon,
                        ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC,
                        ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC_DESCRIZIONE + retCode, log);
                break;
        }
        if (foundByWs) {
            log.write("9999", methSig + " crm recuperato da DBSS e settato nella richiesta : " + crmComp);
            richiestaDon.setCrmCompetenza(crmComp);
        }

        return foundByWs;
    }

    /**
     * Writes one scarti row stamped with the current time. The codiceSegreto column receives the
     * donating COW code. The request itself is not changed.
     */
    private static void buildScartiVerificaCs(GnpRichiesteDonor richiestaDon, String tipoAnomalia, String descrizioneAnomalia, ProcessLogger log) {
        log.write("9999", "START buildScartiVerificaCs  DN: " + richiestaDon.getDn() + "Idrichiesta: " + richiestaDon.getIdRichiesta());
        GnpScartiVerificaCsDAO scartiVerificaCsDao = new GnpScartiVerificaCsDAO();
        GnpScartiVerificaCs scartiVerificaCs = new GnpScartiVerificaCs();
        scartiVerificaCs.setIdRichiesta(richiestaDon.getIdRichiesta());
        scartiVerificaCs.setDn(richiestaDon.getDn());
        scartiVerificaCs.setTipoAnomalia(tipoAnomalia);
        scartiVerificaCs.setDescrizioneAnomalia(descrizioneAnomalia);
        scartiVerificaCs.setCodiceSegreto(richiestaDon.getCowDonating());
        scartiVerificaCs.setDataInserimento(new Date());
        scartiVerificaCsDao.merge(scartiVerificaCs);
        log.write("9999", "END buildScartiVerificaCs  DN: " + richiestaDon.getDn() + "Idrichiesta: " + richiestaDon.getIdRichiesta());
    }

    /**
     * Interroga l'operation retrieveByLineNumber di customerLocationQuery per il DN della richiesta.
     */
    public static RetrieveByLineNumberResponseMessage checkDN(CheckRetailPlatformRequest body, ProcessLogger log) throws Exception {
        RetrieveByLineNumberResponseMessage retrieveByLineNumberResponseMessage;

        String requestDn = body.getDN();
        log.write("9999", "NowController RetrieveByLineNumberResponseMessage - Ricevuta richiesta DN [" + requestDn + "]");

        CustomerLocationQueryClient client = new CustomerLocationQueryClient();

        RetrieveByLineNumberRequestMessage requestMessage = new RetrieveByLineNumberRequestMessage();
        Request_LineNumber request = new Request_LineNumber();

        //Start CharacteristicValue
        CharacteristicValueRequest_LineNumber characteristicValueRequest = new CharacteristicValueRequest_LineNumber();
        characteristicValueRequest.setValue(lineValue);
        CharacteristicSpecificationRequest_LineNumber characteristicSpecification = new CharacteristicSpecificationRequest_LineNumber();
        characteristicSpecification.setName(operationName);
        characteristicValueRequest.setCharacteristicSpecification(characteristicSpecification);
        CharacteristicValueRequest_LineNumber[] characteristicValueArray = {characteristicValueRequest};
        request.setCharacteristicValue(characteristicValueArray);
        //End CharacteristicValue

        //Start BusinessInteractionRelationship
        BusinessInteractionRelationship_LineNumber businessInteractionRelationship = new BusinessInteractionRelationship_LineNumber();
        ProductOrderRequest_LineNumber productOrder = new ProductOrderRequest_LineNumber();
        CustomerOrderItemRequest_LineNumber customerOrder = new CustomerOrderItemRequest_LineNumber();
        ProductBundleRequest_LineNumber productBundle = new ProductBundleRequest_LineNumber();
        ProductCharacteristicValueRequest_LineNumber productCharacteristic = new ProductCharacteristicValueRequest_LineNumber();
        productCharacteristic.setValue(requestDn);
        ProductSpecCharacteristicRequest_LineNumber productSpecCharachteristic = new ProductSpecCharacteristicRequest_LineNumber();
        productSpecCharachteristic.setName(serviceNumber);
        productCharacteristic.setProductSpecCharacteristic(productSpecCharachteristic);
        ProductCharacteristicValueRequest_LineNumber[] productCharacteristicValue = {productCharacteristic};
        productBundle.setProductCharacteristicValue(productCharacteristicValue);

        customerOrder.setProductBundle(productBundle);
        CustomerOrderItemRequest_LineNumber[] customerOrderItem = {customerOrder};
        productOrder.setCustomerOrderItem(customerOrderItem);
        businessInteractionRelationship.setProductOrder(productOrder);

        request.setBusinessInteractionRelationship(businessInteractionRelationship);
        //End BusinessInteractionRelationship

        requestMessage.setRequest(request);
        retrieveByLineNumberResponseMessage = client.retrieveByLineNumber(requestMessage);
        // The null guards keep logging from failing when the client returns no response or no
        // process data.
        String retCode = (retrieveByLineNumberResponseMessage != null && retrieveByLineNumberResponseMessage.getProcessData() != null) ? retrieveByLineNumberResponseMessage.getProcessData().getReturnCode() : null;
        log.write("9999", "NowController RetrieveByLineNumberResponseMessage Ottenuta risposta DN [" + requestDn + "] codice [" + retCode + "]");
        String descr = (retrieveByLineNumberResponseMessage != null && retrieveByLineNumberResponseMessage.getProcessData() != null) ? retrieveByLineNumberResponseMessage.getProcessData().getReturnDescription() : null;
        log.write("9999", "NowController RetrieveByLineNumberResponseMessage Ottenuta risposta DN [" + requestDn + "] descrizione [" + descr + "]");

        return retrieveByLineNumberResponseMessage;
    }

    /**
     * Presa in carico da tool: la piattaforma di competenza e' passata dal chiamante.
     */
    public static boolean avanzaStatoInPresaInCaricoTool(GnpRichiesteDonor richiesta, String piattaformaCompetenza, ProcessLogger log) throws Exception {

        GnpRichiesteDonorDAO dao = new GnpRichiesteDonorDAO();
        GnpDbssDonorOutDAO dbssDonorOutRecDAO = new GnpDbssDonorOutDAO();
        boolean ret = true;

        int check = 1; // il tool non verifica la transizione di stato
        if (check != 0) {
            int statoDa = richiesta.getStato().intValue();

            //cambio stato
            richiesta.setStato(new Long(2L));
            log.write("9999", "Verifica cs whitelist null");
            GnpAnagCowLineaTelecom anagCowLineaTelecom = null;
            GnpAnagCowTelecomDAO anagCowDAO = new GnpAnagCowTelecomDAO();
            GnpAnagCowTelecom anagCowTelecom = anagCowDAO.findById(richiesta.getCowDonating());
            if (Resources.getFLAG_CHECK_ANAG_COW_LINEA()) {
                log.write("9999", "CONTROLLO SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " + richiesta.getIdRichiesta() + " COW: " + richiesta.getCowDonating() + " DN:" + richiesta.getDn());
                GnpAnagCowLineaTelecomDAO cowLineaDao = new GnpAnagCowLineaTelecomDAO();
                anagCowLineaTelecom = cowLineaDao.findByDnAndCowOld(richiesta.getDn(),
                        richiesta.getCowDonating());
            }

            if (anagCowLineaTelecom != null) {
                log.write("9999", "TROVATA LINEA SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " + richiesta.getIdRichiesta() + " COW VECCHIO: " + richiesta.getCowDonating() + " COW NUOVO:" + anagCowLineaTelecom.getCowNew() + " DN:" + richiesta.getDn());
                //modifico la richiesta mettendo il nuovo cow,
                anagCowTelecom = new GnpAnagCowTelecom();
                anagCowTelecom.setCow(anagCowLineaTelecom.getCowNew());
                // SetCow Donating richiesta
                richiesta.setCowDonating(anagCowLineaTelecom.getCowNew());
                dao.save(richiesta);
            }

            //VERIFICO VALIDITA'/IDONEITA' LINEA--->O COW
            if (anagCowTelecom == null) {
                ret = false;
            } else {
                log.write("9999", "Piattaforma notificata da BO : " + piattaformaCompetenza + " DN:" + richiesta.getDn() + " Id-Richiesta: " + richiesta.getIdRichiesta());
                String crmCompetenza = piattaformaCompetenza;
                richiesta.setCrmCompetenza(crmCompetenza);
                boolean utenzaDbss = false;
                // The platform is tested before the DBSS flag. With "D" and the flag off,
                // utenzaDbss stays false and the request is notified through the CRM controller
                // for "D".
                if (isUtenzaDBSS(piattaformaCompetenza)) {

                    log.write("9999", "isUtenzaDBSS: " + piattaformaCompetenza + " DN:" + richiesta.getDn() + " Id-Richiesta: " + richiesta.getIdRichiesta());
                    if (Resources.getDBSS_DONOR_ACTIVE()) {
                        callVerificaCSDBSS(log, richiesta, dbssDonorOutRecDAO);
                        // la verifica cs ha gia' gestito la richiesta:
                        // forzo la var utenzaDbss a TRUE per non fare la notifica al CRM
                        utenzaDbss = true;

                    }

                }

                UtilityDao utilityDao = new UtilityDao();
                // Same multiline business shortcut as in avanzaStatoInPresaInCarico, here keyed on
                // the caller-supplied platform.
                if (utilityDao.isDnMultilinea(richiesta.getDn()) && crmCompetenza.equalsIgnoreCase("B") && !utenzaDbss) { //business multilinea gestita su B
                    log.write("9999", "DN BUSINESS MULTILINEA: DBCFX SIMULA LA NOTIFICA OK DA CRM");
                    dao.merge(richiesta);
                    logStoricoPassaggioStato(richiesta.getIdRichiesta(), statoDa, 2, log);

                    RequestManagerDonor.avanzaStatoInAttesaVerifica(richiesta.getCodiceSessione(), log);
                    RequestManagerDonor.avanzaStatoInAccettata(richiesta, log);
                } else if (!utenzaDbss) {
                    log.write("9999", "DN NON MULTILINEA");
                    SistemaCrmIF crmController = ControllerFactory.getSistemaCRMDonor(crmCompetenza);
                    crmController.notificaCRMDonor(richiesta.getIdRichiesta());

                    dao.merge(richiesta);
                    logStoricoPassaggioStato(richiesta.getIdRichiesta(), statoDa, 2, log);

                }

            }

        } else {
            throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
        }
        return ret;
    }

    /**
     * Asks DBSS to verify the secret code and acts on the outcome. A correct code accepts the
     * request and an incorrect one rejects it. An unhandled numbering or an unknown outcome only
     * writes a scarti row. The outbound record is then updated with the return description. If the
     * accept or reject call throws, that update is skipped.
     */
    private static void callVerificaCSDBSS(ProcessLogger log, GnpRichiesteDonor richiesta, GnpDbssDonorOutDAO dbssDonorOutRecDAO) throws Exception {
        log.write("9999", "START Chiamata al WS WirelineLineCodeQuery DBSS DN:[" + richiesta.getDn() + "]");
        DBSSController dbssController = DBSSController.getInstance();
        // The outbound record is built by DBSSController before the call and is merged only after
        // a non-null response.
        GnpDbssDonorOut dbssDonorOut = dbssController.creaRichiestaVerificaCS(richiesta);
        VerifySecretCodeResponse dbssResponse = dbssController.callVerificaCS(dbssDonorOut);
        String esito = null;
        if (dbssResponse != null) {
            WirelineLineCodeQueryResponseUtils util = new WirelineLineCodeQueryResponseUtils(dbssResponse);
            esito = dbssResponse.getProcessData().getReturnDescription();
            if (util.isCodiceSegretoCorretto()) {
                log.write("9999", "CodiceSegreto Corretto: " + richiesta.getCrmCompetenza() + " DN:" + richiesta.getDn() + " Id-Richiesta: " + richiesta.getIdRichiesta());
                // Set before avanzaStatoInAccettata so that its merge persists "D" together with
                // state 4.
                richiesta.setCrmCompetenza("D");
                dbssDonorOut.setRespCodiceCliente(util.getCodiceCliente());
                //se la verifica cs e' con esito positivo posso passare in stato accettata la richiesta
                RequestManagerDonor.avanzaStatoInAccettata(richiesta, log);

            } else if (util.isCodiceSegretoErrato()) {
                log.write("9999", "CodiceSegreto Errato: " + richiesta.getCrmCompetenza() + " DN:" + richiesta.getDn() + " Id-Richiesta: " + richiesta.getIdRichiesta());
                richiesta.setCrmCompetenza("D");
                // cowNonTI is true, so avanzaStatoInRifiutata queues the KO whatever the current
                // state or DFW, provided checkTransition allows state 9.
                RequestManagerDonor.avanzaStatoInRifiutata(richiesta, "Codice Segreto Errato", 11, true, log);

            } else if (util.isNumerazioneNonGestita()) {
                log.write("9999", "Numerazione non gestita: " + richiesta.getCrmCompetenza() + " DN:" + richiesta.getDn() + " Id-Richiesta: " + richiesta.getIdRichiesta());
                // The request state is left as the caller set it; only the scarti row records the
                // outcome.
                RequestManagerDonor.buildScartiVerificaCs(richiesta,
                        VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA,
                        VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA_DESCRIZIONE, log);
            } else { //ESITO NON PREVISTO
                log.write("9999", "Esito non gestito: " + richiesta.getCrmCompetenza() + " DN:" + richiesta.getDn() + " Id-Richiesta: " + richiesta.getIdRichiesta());
                RequestManagerDonor.buildScartiVerificaCs(richiesta,
                        VERIFICA_CS_DBSS_ESITO_NON_GESTITO,
                        VERIFICA_CS_DBSS_ESITO_NON_GESTITO_DESCRIZIONE, log);
            }
            dbssDonorOut.setRespCodEsito(esito);
            dbssDonorOut.setRespDataRicezione(new Date());
            dbssDonorOutRecDAO.merge(dbssDonorOut);
        } else { //RISPOSTA VUOTA--->SCARTO
            // No outbound-record update on this path; only the scarti row is written.
            log.write("9999", "Risposta vuota non gestita: " + richiesta.getCrmCompetenza() + " DN:" + richiesta.getDn() + " Id-Richiesta: " + richiesta.getIdRichiesta());
            RequestManagerDonor.buildScartiVerificaCs(richiesta,
                    VERIFICA_CS_DBSS_ESITO_NON_GESTITO,
                    VERIFICA_CS_DBSS_ESITO_NON_GESTITO_DESCRIZIONE, log);
        }
        log.write("9999", "END Chiamata al WS WirelineLineCodeQuery DBSS DN:[" + richiesta.getDn() + "]");
    }

    private static boolean isUtenzaDBSS(String piattaforma) {
        // Case-insensitive; null or any other letter gives false.
        return "D".equalsIgnoreCase(piattaforma);
    }

    /**
     * Moves the request to state 8 and persists it. Throws when checkTransition returns 0.
     */
    public static void avanzaStatoInPresaInCaricoKO(GnpRichiesteDonor richiesta, ProcessLogger log) throws Exception {
        GnpRichiesteDonorDAO dao = new GnpRichiesteDonorDAO();

        //verifico la transizione di stato verso lo stato su cui voglio spostarmi
        int check = StateManagerDonor.checkTransition(richiesta.getIdRichiesta(), 8);
        if (check != 0) {
            int statoDa = richiesta.getStato().intValue();

            //cambio stato
            richiesta.setStato(new Long(8L));
            dao.merge(richiesta);

            logStoricoPassaggioStato(richiesta.getIdRichiesta(), statoDa, 8, log);
        } else {
            throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
        }

    }

    /**
     * No transition check: any request is set to state 7, persisted, and logged from its previous
     * state.
     */
    public static void passaggioStatoScaduta(GnpRichiesteDonor richiesta, ProcessLogger log) throws Exception {
        GnpRichiesteDonorDAO ricDonorDAO = new GnpRichiesteDonorDAO();
        int statoDa = richiesta.getStato().intValue();
        richiesta.setStato(new Long(7L));
        ricDonorDAO.merge(richiesta);

        logStoricoPassaggioStato(richiesta.getIdRichiesta(), statoDa, 7, log);

    }

    /**
     * Reloads the request by session code and moves it to state 3. Throws a plain Exception when
     * no request matches, and StateTransitionNotPossibleException when checkTransition returns 0.
     */
    public static void avanzaStatoInAttesaVerifica(String codiceSessione, ProcessLogger log) throws Exception {
        GnpRichiesteDonorDAO dao = new GnpRichiesteDonorDAO();
        GnpRichiesteDonor richiesta = dao.findByCodiceSessione(codiceSessione);
        if (richiesta == null) {
            throw new Exception("Richiesta con codice sessione " + codiceSessione + " non trovata");
        }
        //verifico la transizione di stato verso lo stato su cui voglio spostarmi
        int statoDa = StateManagerDonor.checkTransition(richiesta.getIdRichiesta(), 3);
        if (statoDa != 0) {
            //cambio stato
            richiesta.setStato(new Long(3L));
            dao.merge(richiesta);

            logStoricoPassaggioStato(richiesta.getIdRichiesta(), statoDa, 3, log);
        } else {
            throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
        }
    }
}
