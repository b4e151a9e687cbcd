package it.zentera.gnp.systemcontroller.olo;

import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpFenpOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpRichCessazione;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35ListadnDAO;
import it.zentera.gnp.dao.xml.GnpFenp103XAO;
import it.zentera.gnp.dao.xml.fenp.response103.Espletamento_Donating;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.manager.RequestManagerVOIP103;
import it.zentera.gnp.manager.RequestManagerVOIP35;
import it.zentera.gnp.obj.DbcfxgoMap;
import it.zentera.gnp.systemcontroller.formatcontroller.olo.OloFormatOutController;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.UserTransactionUtility;
import java.sql.SQLDataException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.transaction.UserTransaction;
import org.hibernate.criterion.Restrictions;

/**
 * Writes FENP outgoing files and notification rows for VOIP35, VOIP103 and cessation requests, and
 * moves the related requests to their next state. Errors are logged under code "9999", and the
 * file name is also logged under "0010".
 */
public class OLOControllerFENP extends AbstractOLOController implements Loggable {
    private void aggiornaFenpRichiesteOutVoip35(List fileRichiesteOutList, String nomeFile) throws Exception {
        String methSig = "[aggiornaFenpRichiesteOutVoip35] for file [" + nomeFile + "] ";
        if (fileRichiesteOutList != null && !fileRichiesteOutList.isEmpty()) {
            GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
            UtilityDao utlDao = new UtilityDao();
            for (Object aFileRichiesteOutList : fileRichiesteOutList) {
                GnpFenpRichiesteOut fenpRichiestaOut = null;
                Long idRichiesta = null;
                try {
                    fenpRichiestaOut = (GnpFenpRichiesteOut) aFileRichiesteOutList;
                    idRichiesta = fenpRichiestaOut.getIdRichiesta();
                    log.write("9999", methSig + "updating GNP_FENP_RICHIESTE_OUT ID_RICHIESTA " + idRichiesta);
                    /* aggiornamento su GNP_RICHIESTE_VOIP35_LISTADN */
                    GnpRichiesteVoip35ListadnDAO voip35ListDNDAO = new GnpRichiesteVoip35ListadnDAO();
                    ArrayList criterion = new ArrayList();
                    criterion.add(Restrictions.eq("gnpRichiesteVoip35.idRichiesta", fenpRichiestaOut.getIdRichiesta()));
                    criterion.add(Restrictions.eq("radicale", fenpRichiestaOut.getDn()));
                    // Marks whether this DN appears as a radicale in the request's VOIP35 DN list.
                    // The flag is passed to updVoip35ListaDn so that radicale rows and other rows
                    // are updated differently.
                    boolean flagGNR = voip35ListDNDAO.findByCriteria(criterion).size() > 0;
                    try {
                        utlDao.updVoip35ListaDn(nomeFile, fenpRichiestaOut.getDataOrdine(), fenpRichiestaOut.getIdRichiesta(), fenpRichiestaOut.getDn(), flagGNR);
                    } catch (SQLDataException e) {
                        // Per the message, an SQLDataException here means NUM_INVII_FENP would go
                        // past 99. Only this record is skipped, so it is not saved and stays
                        // pending. The remaining records are still processed.
                        log.write("9999", methSig + "SKIP AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT for ID_RICHIESTA " + idRichiesta + ", RADICALE " + fenpRichiestaOut.getDn() + " - CHECK GNP_RICHIESTE_VOIP35_LISTADN.NUM_INVII_FENP (max = 99) - " + e.getClass().getName() + ": " + e.getMessage());
                        // Skips dao.save, so DA_PROCESSARE stays unchanged for this record.
                        continue;
                    }
                    /* aggiornamento su GNP_FENP_RICHIESTE_OUT.DA_PROCESSARE = 0 */
                    dao.save(fenpRichiestaOut);
                    log.write("9999", methSig + "EFFETTUATO AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT: DA_PROCESSARE=0, ID_RICHIESTA " + idRichiesta);
                }
                catch(Exception e) {
                    log.write("9999", methSig + "PROBLEMI AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT PER ID_RICHIESTA " + idRichiesta + ": " + e.getMessage());
                    log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
                    e.printStackTrace();
                    // Any other failure is rethrown and stops the loop. Records saved before the
                    // failure are kept unless the caller's transaction rolls them back.
                    throw e;
                }
            }
        }
        else {
            // A null or empty list is an error, not a no-op. The caller must not call this method
            // when there is nothing to send.
            log.write("9999", methSig + "NESSUN RECORD DA INVIARE A FENP");
            throw new Exception("NESSUN RECORD DA INVIARE A FENP");
        }
    }

    /**
     * Moves each request to ESPLETATA when its tipo comunicazione is "8", and otherwise to INVIATA
     * FENP. Requests that no longer exist are skipped. A rejected transition is only logged, and
     * the loop continues. nomeFile is not used.
     */
    public void gestisciAvanzamentoDiStatoRichVoip35(List richiesteDaAggiornare, String nomeFile) throws Exception {
        GnpFenpRichiesteOut fenpRichOut = null;
        GnpRichiesteVoip35 richiestaVoip35 = null;
        GnpRichiesteVoip35DAO richDAO = new GnpRichiesteVoip35DAO();
        // A null list throws NullPointerException here. An empty list does nothing.
        for (Object aRichiesteDaAggiornare : richiesteDaAggiornare) {
            try {
                fenpRichOut = (GnpFenpRichiesteOut) aRichiesteDaAggiornare;
                richiestaVoip35 = richDAO.findById(fenpRichOut.getIdRichiesta());
                if (richiestaVoip35 != null) {
                    if ("8".equalsIgnoreCase(fenpRichOut.getTipoComunicazione()))
                        RequestManagerVOIP35.avanzaStatoInEspletata(richiestaVoip35, log);
                    else
                        RequestManagerVOIP35.avanzaStatoInInviataFenp(richiestaVoip35, log);
                }
            } catch (StateTransitionNotPossibleException e) {
                // richiestaVoip35 is non-null here, because the exception can only come from a
                // call made inside the null check.
                log.write("9999", "[VOIP35] RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA=" + richiestaVoip35.getIdRichiesta());
            }
        }
    }

    /**
     * Same rules as gestisciAvanzamentoDiStatoRichVoip35, but uses the VOIP103 DAO and request
     * manager. The log tag still reads VOIP35.
     */
    public void gestisciAvanzamentoDiStatoRichVoip103(List richiesteDaAggiornare, String nomeFile) throws Exception {
        GnpFenpRichiesteOut fenpRichOut = null;
        GnpRichiesteVoip103 richiestaVoip103 = null;
        GnpRichiesteVoip103DAO richDAO = new GnpRichiesteVoip103DAO();
        for (Object aRichiesteDaAggiornare : richiesteDaAggiornare) {
            try {
                fenpRichOut = (GnpFenpRichiesteOut) aRichiesteDaAggiornare;
                richiestaVoip103 = richDAO.findById(fenpRichOut.getIdRichiesta());
                if (richiestaVoip103 != null) {
                    if ("8".equalsIgnoreCase(fenpRichOut.getTipoComunicazione()))
                        RequestManagerVOIP103.avanzaStatoInEspletata(richiestaVoip103, log);
                    else
                        RequestManagerVOIP103.avanzaStatoInInviataFenp(richiestaVoip103, log);
                }
            } catch (StateTransitionNotPossibleException e) {
                log.write("9999", "[VOIP35] RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA=" + richiestaVoip103.getIdRichiesta());
            }
        }
    }

    /**
     * Inserts a single GNP_FENP_RICHIESTE_OUT row for the cessation request. Save errors reach the
     * caller without being logged here.
     */
    public void notificaEvento(GnpRichCessazione rich, int tipoComunicazione, String causaleRifiuto) throws Exception {
        OloFormatOutController formatter = new OloFormatOutController();

        GnpFenpRichiesteOut fenpOut = formatter.createFenpRichiesteOut(rich, tipoComunicazione, causaleRifiuto);

        GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
        fenpDao.save(fenpOut);
        log.write("9999", "INSERITA NOTIFICA TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpOut.getProgId() + " PER LA RICHIESTA GNP_RICH_CESSAZIONE CON ID " + rich.getIdRichiesta());
    }

    /**
     * Used to manage the creation and storage of xml out in FENP structure
     * <br>Creates the file from the given requests and updates the respective records
     *
     * @param fileRichiesteOutList
     * @param flagVerticalizzato
     * @throws java.lang.Exception
     */
    public void createAndStoreXmlOutTipo13(List fileRichiesteOutList, boolean flagVerticalizzato)
            throws Exception {
        // Takes the next file id from the "KEA" sequence. The id is used both in the file name and
        // in the GnpFenpOut row, so it must be read before the name is built.
        String idFileOlo = Func.findNextFileIdByOlo("KEA");
        OloFormatOutController formatOut = new OloFormatOutController();
        formatOut.createFileNameFenp("KEA", idFileOlo, "R", flagVerticalizzato, false);
        String fileName = formatOut.getNomeFile();
        Date dataInvio = formatOut.getDataCreazioneFile();

        log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 13");
        // The XML is built before the transaction starts. A failure here throws before anything is
        // written to the database.
        String content = generaXMLOutTipo13(fileRichiesteOutList, fileName, dataInvio);
        log.write("9999", "FILE XML " + fileName + " CREATO PER FENP");

        GnpFenpOut fenpOut;
        // The file record, the request updates, the send notification and the DBCFXGO notification
        // all commit or roll back together.
        UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
        try {
            // With a null content no file record is created. The requests are still updated and
            // DBCFXGO is still notified.
            if (content == null) {
                log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
                aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, false);
            } else {
                fenpOut = creaFenpOut(fileName, idFileOlo, content, "R", "KEA");
                aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, false);
                notificaFileDaInviare(fenpOut, 1);
                log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);
            }
            //Notification for DBCFXGO
            getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
            UserTransactionUtility.endUserTransaction(uTX, true);
        } catch (Exception e) {
            e.printStackTrace();
            log.write("9999", "[CessazioneConRientroFENPOut]: Problemi di generazione file per Fenp - " + e.toString());
            log.write("0010", " NOMEFILE " + fileName);
            // If the transaction is ended with rollback, no request updates or file row are kept.
            if (uTX != null) {
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
            throw e;
        }
    }

    /**
     * @return the requests to send to FENP with communication type 14, or null on failure
     */
    public List getOloRequestToSendTipo14() {
        // Stays null if the DAO call fails, so callers must check for null before iterating.
        List result = null;

        try {
            GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();

            result = fenpDao.getRichiesteToSendFenpTipo14();
        } catch(Throwable t) {
            log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
            log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
            t.printStackTrace();
        }

        return result;
    }

    /**
     * Used to manage the creation and storage of xml out in FENP structure
     * <br>Creates the file from the given requests and updates the respective records
     *
     * @param fileRichiesteOutList
     * @throws java.lang.Exception
     */
    public void createAndStoreXmlOutTipo14(List fileRichiesteOutList) throws Exception {
        // Uses the same "KEA" id sequence as type 13, so type 13 and type 14 files share one
        // counter.
        String idFileOlo = Func.findNextFileIdByOlo("KEA");
        OloFormatOutController formatOut = new OloFormatOutController();

        formatOut.createFileNameFenpTC14(idFileOlo);
        String fileName = formatOut.getNomeFile();
        Date dataInvio = formatOut.getDataCreazioneFile();

        // The log text says type 13, but this method produces type 14 files, whose record type is
        // "103R".
        log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 13");
        String content = generaXMLOutTipo14(fileRichiesteOutList, fileName, dataInvio);
        log.write("9999", "FILE XML " + fileName + " CREATO PER FENP");

        GnpFenpOut fenpOut;
        UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
        try {
            // generaXMLOutTipo14 either returns the document or throws on an empty list, so this
            // branch depends only on what getXmlTipo14Document returns.
            if (content == null) {
                log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
                aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, true);
            } else {
                fenpOut = creaFenpOut(fileName, idFileOlo, content, "103R", "KEA");
                aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, true);
                notificaFileDaInviare(fenpOut, 1);
                log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);
            }

            //Notification for DBCFXGO
            getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_DONATING);
            UserTransactionUtility.endUserTransaction(uTX, true);
        } catch (Exception e) {
            e.printStackTrace();
            log.write("9999", "[TC14-FENPOut]: Problemi di generazione file per Fenp - " + e.toString());
            log.write("0010", " NOMEFILE " + fileName);
            if (uTX != null) {
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
            throw e;
        }
    }

    /**
     * Used to generate the XML file to be sent to FENP
     *
     * @param fileRichiesteOutList
     * @return the String with the XML file
     * @throws java.lang.Exception
     */
    private String generaXMLOutTipo14(List fileRichiesteOutList, String fileName,
                                      Date dataCreazioneFile)
            throws Exception {
        List listaEspletamenti = new ArrayList();
        GnpFenpRichiesteOut fenpOut = null;
        Espletamento_Donating richOut = null;
        if (fileRichiesteOutList != null && !fileRichiesteOutList.isEmpty()) {
            for (Object aFileRichiesteOutList : fileRichiesteOutList) {
                fenpOut = (GnpFenpRichiesteOut) aFileRichiesteOutList;
                fenpOut.setDataInvioRichiesta(dataCreazioneFile);
                //inizializzazione invio
                fenpOut.setDaProcessare(0L);
                //setto nome del file in lavorazione
                fenpOut.setNomeFile(fileName);
                richOut = GnpFenp103XAO.getTipoComunicazione14(fenpOut, dataCreazioneFile, "KEA");
                listaEspletamenti.add(richOut);
            }
            return GnpFenp103XAO.getXmlTipo14Document(listaEspletamenti);
        } else {
            log.write("9999", "LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
            // An empty or null list throws, so the caller never receives a document without
            // entries.
            throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
        }
    }

    /**
     * Used to manage the creation and storage of xml out in FENP structure
     * <br>Creates the file from the given requests and updates the respective records
     *
     * for MULTI SECONDARY DN
     *
     * @param fileRichiesteOutList
     * @throws java.lang.Exception
     */
    public void createAndStoreXmlOutTipo1D103MultiSecDn(List fileRichiesteOutList, String cow2, boolean isOlo103Mn, boolean flagVerticalizzato)
            throws Exception {

        log.write("9999", "START createAndStoreXmlOutTipo1D103MultiSecDn");

        GnpFenpOut fenpOut;
        String idFileOlo = "";
        OloFormatOutController formatOut = new OloFormatOutController();
        log.write("9999", "flagVerticalizzato " + flagVerticalizzato);
        log.write("9999", "cow2 " + cow2);
        log.write("9999", "isOlo103Mn " + isOlo103Mn);

        // A verticalized "TLC" request uses the "KEA" id sequence and "KEA" file name, but the
        // GnpFenpOut row is still created with cow2 as the OLO.
        if (flagVerticalizzato && "TLC".equals(cow2)) {
            log.write("9999", "flag verticalizzato true e OLO  " + cow2 + " Generazione nome file per OLO " + "KEA");
            idFileOlo = Func.findNextFileIdByOlo("KEA");
            formatOut.createFileNameFenpD103("KEA", idFileOlo, "103N", flagVerticalizzato, true);
        } else {
            log.write("9999", "flag verticalizzato false e OLO  " + cow2 + " Generazione nome file per OLO " + cow2);
            idFileOlo = Func.findNextFileIdByOlo(cow2);
            formatOut.createFileNameFenpD103(cow2, idFileOlo, "103N", flagVerticalizzato, true);
        }

        String fileName = formatOut.getNomeFile();
        Date dataInvio = formatOut.getDataCreazioneFile();

        log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 1");
        String content = generaXMLOutTipo1D103(fileRichiesteOutList, fileName, dataInvio, isOlo103Mn);
        log.write("9999", "FILE XML " + fileName + " CREATO PER FENP TIPO COMUNICAZIONE 1");

        try {
            if (content == null) {
                log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
                // When content is null the third flag is true, while the non-null branch passes
                // false.
                aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, true, true);
            } else {
                log.write("9999", "content " + content);
                fenpOut = creaFenpOut(fileName, idFileOlo, content, "103N", cow2);
                aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, true);
                // The DAC update for multi-number 103 requests runs only when a file was actually
                // produced.
                if (isOlo103Mn) {
                    log.write("9999", "isOlo103Mn ");
                    aggiornaDacOlo103Mn(fileRichiesteOutList);
                }
                notificaFileDaInviare(fenpOut, 1);
                log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);

                //Notification for DBCFXGO
                getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.write("9999", "[createAndStoreXmlOutTipo1]: Problemi di generazione file per Fenp");
            log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
            log.write("0010", " NOMEFILE " + fileName);
            throw e;
        }
    }

    /**
     * Crea le notifiche di KO/20 per la richiesta.
     * @param rich
     * @param tipoComunicazione
     * @param numTel
     */
    public void notificaEvento(GnpRichiesteVoip103 rich, String tipoComunicazione, String numTel) {
        OloFormatOutController formatter = new OloFormatOutController();

        List<GnpFenpRichiesteOut> fenpOuts = formatter.createFenpRichiesteOut(rich, tipoComunicazione, numTel);
        if(null != fenpOuts && !fenpOuts.isEmpty()) {
            // The first and last PROG_ID are logged as a range, assuming the list is in insertion
            // order.
            log.write("9999", "INSERITE NOTIFICHE [" + fenpOuts.size() + "] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID da " + fenpOuts.get(0).getProgId() + " a " + fenpOuts.get(fenpOuts.size()-1).getProgId() + " A CAUSA DI KO/20 PER LA RICHIESTA GNP_RICHIESTE_VOIP103 con ID " + rich.getIdRichiesta());
        } else {
            log.write("9999", "INSERITE NOTIFICHE [0] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT A CAUSA DI KO/20 PER LA RICHIESTA GNP_RICHIESTE_VOIP103 con ID " + rich.getIdRichiesta());
        }
    }

    /**
     * Crea le notifiche per la richiesta.
     * @param rich
     * @param tipoComunicazione
     */
    public void notificaEvento(GnpRichiesteVoip103 rich, String tipoComunicazione) {
        OloFormatOutController formatter = new OloFormatOutController();

        List<GnpFenpRichiesteOut> fenpOuts = formatter.createFenpRichiesteOut(rich, tipoComunicazione, null);
        if(null != fenpOuts && !fenpOuts.isEmpty()) {
            log.write("9999", "INSERITE NOTIFICHE [" + fenpOuts.size() + "] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID da " + fenpOuts.get(0).getProgId() + " a " + fenpOuts.get(fenpOuts.size()-1).getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_VOIP103 con ID " + rich.getIdRichiesta());
        } else {
            log.write("9999", "INSERITE NOTIFICHE [0] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT PER LA RICHIESTA GNP_RICHIESTE_VOIP103 con ID " + rich.getIdRichiesta());
        }
    }

    /**
     *
     * @param tipoComunicazione
     * @param flagVerticalizzato
     * @return the requests grouped by key, or null on failure
     */
    public Map<String, List<GnpFenpRichiesteOut>> getVOIP103RequestNotToSendMap(
            String tipoComunicazione, boolean flagVerticalizzato) {
        // Stays null when the DAO fails. The failure is logged and not rethrown.
        Map<String, List<GnpFenpRichiesteOut>> result = null;

        try {
            GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();

            result = fenpDao.getVOIP103RequestNotToSendMap(tipoComunicazione, flagVerticalizzato);
        } catch(Throwable t) {
            log.write("9999", "[getVOIP103RequestNotToSendMap] FAIL - [" + t.getClass().getName() + "]: " + t.getMessage());
        }
        return result;
    }

}
