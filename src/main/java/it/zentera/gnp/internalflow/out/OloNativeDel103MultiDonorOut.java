/*
 * Batch process, code "OM", that takes the pending native OLO multi-donor Npg103 requests, updates
 * each one and notifies FENP of it inside its own user transaction. It then writes the queued
 * outgoing requests as type-1 XML files. These arrive as a map of string keys to lists, and each
 * key's list is split into files of at most 100. execute runs the request phase before the file
 * phase, and args[0] equal to "Y" in any case selects the verticalized variant. The public
 * second-DN entry point generates one migration and then runs its own file pass twice,
 * verticalized first. The constructor's logger is the only shared state.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Del35MultiDUtils;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.UserTransaction;

public class OloNativeDel103MultiDonorOut implements Loggable, ProcessIF {
    /**
     * Logger del processo
     */
    protected ProcessLogger log;
    /**
     * Codice processo
     */
    protected String codiceProcesso = "OM";
    /**
     * Versione
     */
    protected String versione = "1.0.0";

    /**
     * @throws Exception
     */
    public OloNativeDel103MultiDonorOut() throws Exception {
        // A failure is printed to standard output because the logger does not exist yet, then
        // rethrown so no instance is left without a logger.
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            this.log = new ProcessLogger(logProcess);
        }
        catch (Exception ex) {
            System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente OLORientroOut : " + ex.toString());
            throw ex;
        }
    }

    /**
     * Normal runs log 0001 and 0002. Any exception reaching this catch is logged as 0003 and
     * swallowed, including a failed initial lookup.
     */
    @Override
    public void execute(String[] args) throws Exception {
        try {
            log.write("0001", versione);

            boolean flagVerticalizzato = false;
            // A first argument of "y" or "Y" sets the verticalized flag. Any other value, or no
            // argument at all, leaves it false.
            if (args.length != 0) {
                flagVerticalizzato = "Y".equalsIgnoreCase(args[0]);
                log.write("9999", "Creazione file per FENP OloNativeDel103MultiDonorOut processo verticalizzato [" + args[0] + "]");
            } else {
                log.write("9999", "Creazione file per FENP OloNativeDel103MultiDonorOut processo NON verticalizzato");
            }

            //Genera le Richieste della migrazione che devono essere notificate a FENP
            this.generaRichiesteMigrazione();
            log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI RIENTRO NATIVI DEL103 MULTIDONOR OLO e GNR DA NOTIFICARE A FENP");

            //Genera i file XML di Tipo 1
            this.generaFlussiXmlTipo1(flagVerticalizzato);


            log.write("0002", "");

        } catch (Exception e) {
            log.write("0003", "ERRORE : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Cerco le richieste OLO del 103 MultiDonor di tipo NATIVO da inviare a FENP,
     * le aggiorno e notifico l'evento a FENP, ciascuna nella propria transazione
     *
     * @throws Exception
     */
    private void generaRichiesteMigrazione() throws Exception {
        UserTransaction uTX = null;
        List<GnpRichiesteNpg103> standardNpg103List = null;
        GnpRichiesteNpg103DAO npg103Dao = new GnpRichiesteNpg103DAO();

        // A lookup failure, or a null result that makes size() fail, is logged and rethrown, so no
        // request is processed.
        try {
            standardNpg103List = npg103Dao.getRichiesteNativeOLO103MultiDdaInviareFenp(Resources.getDATA_NPg35());
            log.write("9999", "RICHIESTE DI RIENTRO NATIVI OLO MultiDonor 103 DA INVIARE A FENP : " + standardNpg103List.size());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI RIENTRO NATIVI OLO A FENP: " + ex.toString());
            throw ex;
        }

        //Per ogni richiesta di rientro NATIVO DEL 103 processa e calcola la data di migrazione
        for (GnpRichiesteNpg103 richiesteNpg103 : standardNpg103List) {
            try {
                log.write("9999", "Gestione richiesta npg35 con id= " + richiesteNpg103.getIdRichiesta());
                // Each request is updated on its main row and then on its multi-donor row, and
                // FENP is notified, all inside one transaction that is committed only if all three
                // steps succeed.
                uTX = UserTransactionUtility.beginUserTransaction();
                Del35MultiDUtils.aggiornaRichiestaNpg103Princ(npg103Dao, richiesteNpg103, log);
                log.write("9999", "Completato Update richiesteNpg103 con id" + richiesteNpg103.getIdRichiesta());

                log.write("9999", "Dac calcolata " + richiesteNpg103.getDac());
                Del35MultiDUtils.aggiornaRichiestaDel103MultiD(richiesteNpg103, log);
                //Notifica l'evento ad FENP
                OLOControllerFENP.getInstance().notificaEvento(richiesteNpg103);
                log.write("9999", "RICHIESTA DI MIGRAZIONE INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: " + richiesteNpg103.getIdRichiesta());

                UserTransactionUtility.endUserTransaction(uTX, true);
            }
            catch (Exception ex) {
                // The transaction is ended without committing, and the request id and message are
                // logged under 0010. The remaining requests are still processed.
                UserTransactionUtility.endUserTransaction(uTX, false);
                ex.printStackTrace();
                log.write("0010", " " + richiesteNpg103.getIdRichiesta() + " - " + ex.toString());
                log.write("0010", " ex.getMessage() " + ex.getMessage());
            }
        }
    }


    /**
     * Cerco all'interno della tabella gnp_fenp_richieste_out le richieste, raggruppate per destinatario,
     * per produrre il file XML e inviare la notifica di presa in carico a FENP
     */
    private void generaFlussiXmlTipo1(boolean flagVertYorN) {
        // Unlike the second-DN variant, this method declares no exception. Every error, including
        // a null map that fails on keySet, is logged and swallowed.
        try {
            log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");
            Map mpFenpRichiesteOutList = OLOControllerFENP.getInstance().getNativiOlo103RequestToSendMapMultiD(flagVertYorN);
            Set st = mpFenpRichiesteOutList.keySet();
            Iterator it1 = st.iterator();
            // The try wraps the whole loop, so an exception in one group skips every group not yet
            // visited.
            while (it1.hasNext()) {
                String cow2 = (String) it1.next();

                // Each key is passed unchanged as the second argument of
                // createAndStoreXmlOutTipo1, so each file holds requests from a single group.
                List<GnpFenpRichiesteOut> fenpRichiesteOutList = (List) mpFenpRichiesteOutList.get(cow2);
                if (fenpRichiesteOutList == null || fenpRichiesteOutList.size() == 0) {
                    log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
                } else {
                    log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
                    // Each group is batched on its own. For example, a group of 130 gives a file
                    // of 100 and then one of 30. An empty group is only logged.
                    while (fenpRichiesteOutList.size() > 100) {
                        List fileRichiesteOutList = new ArrayList();
                        // A copy is needed because subList is a view of the list that removeAll
                        // modifies next. removeAll matches by equals, so equal entries later in
                        // the group are removed too.
                        fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
                        log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
                        fenpRichiesteOutList.removeAll(fileRichiesteOutList);

                        log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
                        OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList, cow2, flagVertYorN);
                        log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");

                    }
                    if (fenpRichiesteOutList.size() != 0) {
                        OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fenpRichiesteOutList, cow2, flagVertYorN);
                    }
                    log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
                }
            }//end while

        }
        catch (Exception ex) {
            log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - " + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Genera la richiesta di migrazione per il secondo DN della richiesta
     * presa in carico e produce i file XML di Tipo 1, verticalizzati e non
     *
     * @param richiestaPresaInCarico
     * @throws Exception
     */
    public void processaRichiestaSecondoDnDel103MultiD(GnpRichiesteDel103MultiD richiestaPresaInCarico) throws Exception {

        // Both passes always run, verticalized first, whatever argument execute received.
        Boolean flagVertY = Boolean.TRUE;
        Boolean flagVertN = Boolean.FALSE;

        try {

            // A generation failure skips both file passes. A failure in the first pass skips the
            // second, because generaFlussiXmlTipo1SecondoDn rethrows. The error is logged and
            // rethrown to the caller.
            Del35MultiDUtils.generaRichiestaMigrazioneSecondoDn(richiestaPresaInCarico, log);
            log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE RIENTRO NPg35 DA NOTIFICARE A FENP");

            //Genera i file XML di Tipo 1
            this.generaFlussiXmlTipo1SecondoDn(flagVertY);
            this.generaFlussiXmlTipo1SecondoDn(flagVertN);


        }
        catch (Exception ex) {
            ex.printStackTrace();
            log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE A FENP: " + ex.toString());
            throw ex;
        }
    }


    /**
     * Produce i file XML di Tipo 1 per il secondo DN, un gruppo per ogni destinatario
     *
     * @throws Exception
     */
    private void generaFlussiXmlTipo1SecondoDn(boolean flagVertYorN) throws Exception {
        try {
            log.write("9999", "START generaFlussiXmlTipo1SecondoDn");
            log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");
            // The groups come from getNativiOloRequestToSendMapMultiD, not from the 103 lookup
            // used by generaFlussiXmlTipo1.
            Map mpFenpRichiesteOutList = OLOControllerFENP.getInstance().getNativiOloRequestToSendMapMultiD(flagVertYorN);
            Set st = mpFenpRichiesteOutList.keySet();
            Iterator it1 = st.iterator();
            while (it1.hasNext()) {
                String cow2 = (String) it1.next();
                List<GnpFenpRichiesteOut> fenpRichiesteOutList = (List) mpFenpRichiesteOutList.get(cow2);
                if (fenpRichiesteOutList == null || fenpRichiesteOutList.size() == 0) {
                    log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
                } else {

                    log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
                    // Full batches and the remainder go through different calls. A group of 250
                    // gives two files through the five-argument createAndStoreXmlOutTipo1 and a
                    // file of 50 through createAndStoreXmlOutTipo1D103MultiSecDn. A group of
                    // exactly 100 goes only through the latter.
                    while (fenpRichiesteOutList.size() > 100) {
                        List fileRichiesteOutList = new ArrayList();
                        fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
                        log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
                        fenpRichiesteOutList.removeAll(fileRichiesteOutList);

                        log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
                        // The boolean arguments are passed as false, the flag and true, in that
                        // order.
                        OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList,cow2, false, flagVertYorN, true);
                        log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");
                    }


                    if (fenpRichiesteOutList.size() != 0) {
                        OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1D103MultiSecDn(fenpRichiesteOutList,cow2, false, flagVertYorN);
                    }
                    log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
                }
            }//while


            log.write("9999", "END generaFlussiXmlTipo1SecondoDn");

        }
        catch (Exception ex) {
            log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - " + ex.toString());
            ex.printStackTrace();
            throw ex;
        }
    }


    /**
     * The process name comes from the runtime class. The log path and the log types are read from
     * Resources each time.
     */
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

    /**
     * Returns false because transactions are opened and closed per request inside
     * generaRichiesteMigrazione.
     */
    @Override
    public boolean requiredTX() {
        return false;
    }
}
