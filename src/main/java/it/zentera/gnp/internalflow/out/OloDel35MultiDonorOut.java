/*
 * Batch process that takes the pending Npg35 multi-donor requests, updates each one and notifies
 * FENP of it inside its own user transaction, then turns the queued type-1 outgoing requests into
 * XML files of at most 100 entries each. execute runs these two phases in that order. When args[0]
 * equals "Y" in any case, execute selects the verticalized file variant. The public second-DN
 * entry point generates the migration for a single request that has already been taken on, then
 * runs the file phase twice, first verticalized and then not. The only state the methods share is
 * the logger built in the constructor.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Del35MultiDUtils;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.UserTransaction;

public class OloDel35MultiDonorOut implements Loggable, ProcessIF {
    /**
     * Logger del processo
     */
    protected ProcessLogger log;
    /**
     * Codice processo
     */
    protected String codiceProcesso = "MD";
    /**
     * Versione
     */
    protected String versione = "1.0.0";

    /**
     * @throws Exception
     */
    public OloDel35MultiDonorOut() throws Exception {
        // The logger is bound to this instance and to code "MD". No logger exists yet if this
        // fails, so the failure goes to standard output and is then rethrown, which means no
        // instance is ever created without a logger.
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            this.log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente OLORientroOut : " + ex.toString());
            throw ex;
        }
    }

    /**
     * A normal run is bracketed by codes 0001 and 0002. Any exception that reaches here ends with
     * code 0003 and is swallowed, so execute returns normally. This includes the one rethrown when
     * the initial lookup fails.
     */
    @Override
    public void execute(String[] args) throws Exception {
        try {
            log.write("0001", versione);
            log.write("9999", "Inizializzato processo OloNpg35MultiDonorOut");

            boolean flagVerticalizzato = false;
            // With no arguments the run is non-verticalized. A first argument such as "y" gives
            // true. "N" or "yes" gives false, and that argument is still echoed in the log.
            if (args.length != 0) {
                flagVerticalizzato = "Y".equalsIgnoreCase(args[0]);
                log.write("9999", "Creazione file per FENP OLONpg35Out processo verticalizzato [" + args[0] + "]");
            } else {
                log.write("9999", "Creazione file per FENP OLONpg35Out processo NON verticalizzato");
            }

            //Genera le Richieste della migrazione che devono essere notificate a FENP
            this.generaRichiesteMigrazione();
            // This message is written even when some requests failed, because failures for
            // individual requests are caught inside generaRichiesteMigrazione and never reach
            // here.
            log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE RIENTRO NPg35 DA NOTIFICARE A FENP");

            //Genera i file XML di Tipo 1
            this.generaFlussiXmlTipo1(flagVerticalizzato);


            log.write("0002", "");

        } catch (Exception e) {
            log.write("0003", "ERRORE : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Cerco le richieste del 35 MultiDonor da inviare a FENP, le aggiorno
     * e notifico l'evento a FENP, ciascuna nella propria transazione
     *
     * @throws Exception
     */
    private void generaRichiesteMigrazione() throws Exception {
        UserTransaction uTX = null;
        List<GnpRichiesteNpg35> standardNpg35List = null;
        GnpRichiesteNpg35DAO npg35Dao = new GnpRichiesteNpg35DAO();

        // A lookup failure aborts the whole method and is rethrown to execute. A null result also
        // lands here, because size() is called inside the same try.
        try {
            standardNpg35List = npg35Dao.getRichiesteDaInviareFenpNpg35MultiD(Resources.getDATA_NPg35());
            log.write("9999", "RICHIESTE DI MIGRAZIONE NPg35 DA INVIARE A FENP : " + standardNpg35List.size());
        } catch (Exception ex) {
            ex.printStackTrace();
            log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE A FENP: " + ex.toString());
            throw ex;
        }

        //Per ogni richiesta di rientro Standard DEL 35 processa e calcola la data di migrazione
        for (GnpRichiesteNpg35 richiesteNpg35 : standardNpg35List) {
            try {
                log.write("9999", "Gestione richiesta npg35 con id= " + richiesteNpg35.getIdRichiesta());
                // Each request gets its own transaction covering the main-row update, the
                // multi-donor update and the FENP notification, in that order. One failing request
                // rolls back only its own work, and the loop moves on.
                uTX = UserTransactionUtility.beginUserTransaction();
                Del35MultiDUtils.aggiornaRichiestaNpg35Princ(npg35Dao, richiesteNpg35, log);
                log.write("9999", "Completato Update richiesteNpg35 con id" + richiesteNpg35.getIdRichiesta());

                // getDac is read after aggiornaRichiestaNpg35Princ, so the log shows the value as
                // that update left it.
                log.write("9999", "Dac calcolata " + richiesteNpg35.getDac());
                Del35MultiDUtils.aggiornaRichiestaDel35MultiD(richiesteNpg35, log);
                //Notifica l'evento ad FENP
                OLOControllerFENP.getInstance().notificaEvento(richiesteNpg35);
                log.write("9999", "RICHIESTA DI MIGRAZIONE INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: " + richiesteNpg35.getIdRichiesta());

                UserTransactionUtility.endUserTransaction(uTX, true);
            } catch (Exception ex) {
                // Passing false ends the transaction without committing. The request id and the
                // error are logged under code 0010, and processing continues with the next
                // request.
                UserTransactionUtility.endUserTransaction(uTX, false);
                ex.printStackTrace();
                log.write("0010", " " + richiesteNpg35.getIdRichiesta() + " - " + ex.toString());
                log.write("0010", " ex.getMessage() " + ex.getMessage());
            }
        }
    }


    /**
     * Genera la richiesta di migrazione per il secondo DN della richiesta
     * presa in carico e produce i file XML di Tipo 1, verticalizzati e non
     *
     * @param richiestaPresaInCarico
     * @throws Exception
     */
    public void processaRichiestaSecondoDnDel35MultiD(GnpRichiesteDel35MultiD richiestaPresaInCarico) throws Exception {

        // Unlike execute, this entry point does not take the flag from arguments. It always
        // produces both the verticalized and the non-verticalized files.
        Boolean flagVertY = Boolean.TRUE;
        Boolean flagVertN = Boolean.FALSE;

        try {

            // Both file passes run only if generating the second-DN migration succeeds. The
            // second-DN file method rethrows, so a failure in the verticalized pass skips the
            // non-verticalized one and propagates to the caller.
            Del35MultiDUtils.generaRichiestaMigrazioneSecondoDn(richiestaPresaInCarico, log);
            log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE RIENTRO NPg35 DA NOTIFICARE A FENP");

            //Genera i file XML di Tipo 1
            this.generaFlussiXmlTipo1SecondoDn(flagVertY);
            this.generaFlussiXmlTipo1SecondoDn(flagVertN);


        } catch (Exception ex) {
            ex.printStackTrace();
            log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE A FENP: " + ex.toString());
            throw ex;
        }
    }


    /**
     * Cerco all'interno della tabella gnp_fenp_richieste_out le richieste di tipo standard
     * per produrre il file XML e inviare la notifica di presa in carico a FENP
     *
     * @throws Exception
     */
    private void generaFlussiXmlTipo1(boolean flagVerticalizzato) throws Exception {
        try {
            log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");
            // A null or empty list only produces a log line and no file.
            List fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo1MultiD(flagVerticalizzato);
            if (fenpRichiesteOutList == null || fenpRichiesteOutList.size() == 0) {
                log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
            } else {
                log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
                // The list is split into files of 100, with the remainder written last. For
                // example, 250 requests give files of 100, 100 and 50. Exactly 200 gives one pass
                // of the loop and then a remainder file of 100.
                while (fenpRichiesteOutList.size() > 100) {
                    List fileRichiesteOutList = new ArrayList();
                    // The batch is copied into a new ArrayList because subList is a view of the
                    // source list, which removeAll changes on the very next step.
                    fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
                    log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
                    // removeAll compares with equals, so any later entry equal to one already in
                    // this batch is removed along with it.
                    fenpRichiesteOutList.removeAll(fileRichiesteOutList);

                    log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
                    OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList, "KEA", flagVerticalizzato);
                    log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");

                }
                if (fenpRichiesteOutList.size() != 0) {
                    OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fenpRichiesteOutList, "KEA", flagVerticalizzato);
                }
                log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
            }


        } catch (Exception ex) {
            log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP in generaFlussiXmlTipo1  - " + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Cerco all'interno della tabella gnp_fenp_richieste_out le richieste di tipo standard
     * per produrre il file XML e inviare la notifica di presa in carico a FENP
     *
     * @throws Exception
     */
    private void generaFlussiXmlTipo1SecondoDn(boolean flagVerticalizzato) throws Exception {
        // The query and the batching match generaFlussiXmlTipo1, but each file is written through
        // createAndStoreXmlOutTipo1Del35MultiSecDn.
        try {
            log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");
            List fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo1MultiD(flagVerticalizzato);
            if (fenpRichiesteOutList == null || fenpRichiesteOutList.size() == 0) {
                log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
            } else {
                log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
                while (fenpRichiesteOutList.size() > 100) {
                    List fileRichiesteOutList = new ArrayList();
                    fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
                    log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
                    fenpRichiesteOutList.removeAll(fileRichiesteOutList);

                    log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
                    OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1Del35MultiSecDn(fileRichiesteOutList, "KEA", flagVerticalizzato);
                    log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");

                }
                if (fenpRichiesteOutList.size() != 0) {
                    OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1Del35MultiSecDn(fenpRichiesteOutList, "KEA", flagVerticalizzato);
                }
                log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
            }


        } catch (Exception ex) {
            log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP in generaFlussiXmlTipo1  - " + ex.toString());
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * The process name is the runtime class name. The other settings are read from Resources on
     * every call.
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
     * Returns false because this class begins and ends its own transaction for each request
     * through UserTransactionUtility.
     */
    @Override
    public boolean requiredTX() {
        return false;
    }
}
