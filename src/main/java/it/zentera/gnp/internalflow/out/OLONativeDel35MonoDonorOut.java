/*
 * Batch job that passes pending native-OLO requests of the 35 family on to FENP, logging under
 * process code MM. execute first takes the requests the DAO returns for Resources.getDATA_NPg35().
 * Each one gets its send flag set to 0, a DAC from RequestManagerNPg35 and a merge, then a FENP
 * notification per number it holds, all in one transaction per request. Next, the outgoing records
 * come back from OLOControllerFENP keyed by donor code and are written as type-1 XML files in
 * batches of 100, using the three-argument writer. Both passes log through the logger made in the
 * constructor.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.UserTransaction;

public class OLONativeDel35MonoDonorOut implements Loggable, ProcessIF {
    /**
     * The process logger. Steps log errors under 0003 or 0010 and trace lines under 9999.
     */
    protected ProcessLogger log;

    /**
     * Read by the constructor when it builds LogProcess; the initializer has already run by then.
     */
    protected String codiceProcesso = "MM";

    protected String versione = "1.0.0";

    /**
     * The logger is built from a LogProcess holding the code and this instance. A failure can only
     * be printed to standard output here, and it is rethrown so construction fails.
     */
    public OLONativeDel35MonoDonorOut() throws Exception {
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            System.out
                    .println("Errore durante l'inizializzazione del ProcessLogger per il componente OLORientroOut : " + ex.toString());
            throw ex;
        }
    }

    /**
     * An argument of "Y" or "y" switches the vertical mode on for the XML pass. Without arguments,
     * or with another value, the mode stays off. The catch logs with 0003 and returns normally, so
     * the outcome is visible only in the log.
     */
    public void execute(String[] args) throws Exception {
        try {
            log.write("0001", versione);
            boolean flagVerticalizzato = false;
            if (args.length != 0) {
                flagVerticalizzato = "Y".equalsIgnoreCase(args[0]);
                log.write("9999", "Creazione file per FENP OLONativeDel35MonoDonorOut processo verticalizzato [" + args[0] + "]");
            } else {
                log.write("9999", "Creazione file per FENP OLONativeDel35MonoDonorOut processo NON verticalizzato");
            }

            // A failure here comes only from loading the list. It skips the XML pass, because
            // execute jumps straight to its catch.
            generaRichiesteMigrazione();
            log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI RIENTRO NATIVI OLO e GNR DA NOTIFICARE A FENP");

            generaFlussiXmlTipo1(flagVerticalizzato);
            log.write("0002", "");
        } catch (Exception e) {
            log.write("0003", "ERRORE : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Per-request errors are caught inside the loop, so one bad request never stops the others.
     * Only a failed list load propagates to execute.
     */
    private void generaRichiesteMigrazione() throws Exception {
        UserTransaction uTX = null;

        List standardNpg35List = null;

        GnpRichiesteNpg35DAO npg35Dao = new GnpRichiesteNpg35DAO();

        try {
            standardNpg35List = npg35Dao.getRichiesteNativeOLO35MonoDdaInviareFenp(Resources.getDATA_NPg35());
            log.write("9999", "RICHIESTE DI RIENTRO NATIVI OLO DA INVIARE A FENP : " + standardNpg35List.size());
        } catch (Exception ex) {
            ex.printStackTrace();
            log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI RIENTRO NATIVI OLO A FENP: "
                    + ex.toString());
            throw ex;
        }

        // With no candidates, the loop is skipped and nothing is merged or notified.
        if ((standardNpg35List != null) && (standardNpg35List.size() > 0)) {
            GnpRichiesteNpg35 richiesteNpg35 = null;
            for (int i = 0; i < standardNpg35List.size(); i++) {
                try {

                    // The transaction covers the flag reset, DAC, merge and notifications of this
                    // request only. It is ended with true at the end of the try, or with false in
                    // the catch.
                    uTX = UserTransactionUtility.beginUserTransaction();
                    log.write("9999", "transazione " + uTX.toString());

                    richiesteNpg35 = (GnpRichiesteNpg35) standardNpg35List.get(i);
                    log.write("9999", "richiesteNpg35 " + richiesteNpg35.getIdRichiesta());
                    
                    richiesteNpg35.setDaInviare(new Long(0));
                    String donor = richiesteNpg35.getCow2();
                    // The DAC is derived from the current time and the donor code in cow2, then
                    // logged.
                    richiesteNpg35.setDac(RequestManagerNPg35.calcolaDac(new Date(), donor, log));
                    log.write("9999", "Dac valorizzata " + richiesteNpg35.getDac());
                    
                    npg35Dao.merge(richiesteNpg35);
                    
                    OLOControllerFENP.getInstance().notificaEvento(richiesteNpg35);
                    log.write("9999", "Generazione fenp per primo DN completata " + richiesteNpg35.getDn());

                    // A request may carry a second number; when dn2 is non-null, it gets a
                    // separate notification naming that number.
                    if (richiesteNpg35.getDn2() != null) {
                        OLOControllerFENP.getInstance().notificaEvento(richiesteNpg35, richiesteNpg35.getDn2());
                        log.write("9999", "Generazione fenp per primo DN completata " + richiesteNpg35.getDn2());
                    }
                    
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    log.write("9999", "RICHIESTA DI RIENTRO NATIVI OLO INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: "
                            + richiesteNpg35.getIdRichiesta());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Ending with false leaves this request's changes uncommitted. The loop then
                    // moves to the next index.
                    UserTransactionUtility.endUserTransaction(uTX, false);
                    log.write("0010", " " + richiesteNpg35.getIdRichiesta() + " - " + ex.toString());
                    log.write("0010", "exception" + ex.getMessage());
                }
            }
        }
    }

    /**
     * Fetches the mono-donor map with the vertical flag and writes each donor's records in files
     * of at most 100. The catch logs with 9999 and does not rethrow.
     */
    private void generaFlussiXmlTipo1(boolean flagVerticalizzato) {
        try {
            log.write("9999",
                    "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");
            Map mpFenpRichiesteOutList = OLOControllerFENP.getInstance().getNativiOloRequestToSendMapMonoD(flagVerticalizzato);
            Set st = mpFenpRichiesteOutList.keySet();
            Iterator it1 = st.iterator();
            while (it1.hasNext()) {
                String cow2 = (String) it1.next();
                List<GnpFenpRichiesteOut> fenpRichiesteOutList = (List<GnpFenpRichiesteOut>) mpFenpRichiesteOutList.get(cow2);
                // A donor with a null or empty list just logs that nothing is to be notified.
                if ((fenpRichiesteOutList != null) && (fenpRichiesteOutList.size() != 0)) {
                    log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
                    List fileRichiesteOutList = null;
                    // Example with 300 records: the loop writes three files of 100 and leaves 0,
                    // so the check below writes nothing. With 200 records, it writes one file here
                    // and the check writes the other 100.
                    while (fenpRichiesteOutList.size() > 100) {
                        // The batch is copied out because subList is a live view of the source.
                        // removeAll would invalidate that view before the file is written.
                        fileRichiesteOutList = new ArrayList<GnpFenpRichiesteOut>();
                        fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
                        log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
                        fenpRichiesteOutList.removeAll(fileRichiesteOutList);
                        log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
                        // Uses the three-argument type-1 writer, with the donor code and the
                        // vertical flag.
                        OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList, cow2, flagVerticalizzato);
                        log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");
                    }
                    if (fenpRichiesteOutList.size() != 0) {
                        OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fenpRichiesteOutList, cow2, flagVerticalizzato);
                    }
                    log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
                } else {
                    log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
                }
            }
        } catch (Exception ex) {
            log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - " + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same batching of 100 per donor, but over the map from
     * getNativiOloCessazioniToSendMap, writing each batch with createAndStoreXmlOutTipo8.
     */
    private void generaFlussiXmlTipo8(boolean flagVerticalizzato) {
        try {
            log.write("9999",
                    "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 8");
            Map mpFenpRichiesteOutList = OLOControllerFENP.getInstance().getNativiOloCessazioniToSendMap(flagVerticalizzato);
            Set st = mpFenpRichiesteOutList.keySet();
            Iterator it1 = st.iterator();
            while (it1.hasNext()) {
                String cow2 = (String) it1.next();
                List<GnpFenpRichiesteOut> fenpRichiesteOutList = (List<GnpFenpRichiesteOut>) mpFenpRichiesteOutList.get(cow2);
                if ((fenpRichiesteOutList != null) && (fenpRichiesteOutList.size() != 0)) {
                    log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
                    List fileRichiesteOutList = null;
                    while (fenpRichiesteOutList.size() > 100) {
                        fileRichiesteOutList = new ArrayList<>();
                        fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
                        log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
                        fenpRichiesteOutList.removeAll(fileRichiesteOutList);
                        log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
                        OLOControllerFENP.getInstance().createAndStoreXmlOutTipo8(fileRichiesteOutList, cow2, flagVerticalizzato);
                        log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 8");
                    }
                    if (fenpRichiesteOutList.size() != 0) {
                        OLOControllerFENP.getInstance().createAndStoreXmlOutTipo8(fenpRichiesteOutList, cow2, flagVerticalizzato);
                    }
                    log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 8");
                } else {
                    log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 8");
                }
            }
        } catch (Exception ex) {
            log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - " + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * @see it.zentera.gnp.log.Loggable#getLogInfo()
     */
    public LogInfo getLogInfo() throws Exception {
        // Each call returns a fresh LogInfo built from the runtime class name and the Resources
        // log settings.
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

    /*
     * (non-Javadoc)
     *
     * @see it.zentera.crontab.processexecutor.ProcessIF#requiredTX()
     */
    public boolean requiredTX() {
        // Reports false; the class handles its transactions itself, one per request, in
        // generaRichiesteMigrazione.
        return false;
    }
}
