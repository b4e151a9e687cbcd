package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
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
import java.util.List;

import javax.transaction.UserTransaction;

/**
 * Questa classe si occuperà di inserire tutte le richieste di migrazione che saranno da segnalare a FENP.
 */
public class OloDel103MultiDonorOut implements Loggable, ProcessIF {

    protected ProcessLogger log;
    protected String codiceProcesso = "ME";
    protected String versione = "1.0.0";
    //! Costruttore!

    public OloDel103MultiDonorOut() throws Exception {
        // The logger is built here with process code ME. If this fails, the constructor rethrows,
        // so no instance exists without a logger.
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(this.codiceProcesso);
            logProcess.setProcess(this);
            this.log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente OLORientroOut : " + ex.toString());
            throw ex;
        }
    }
    //! Il metodo 'requiredTX' sarà usato per specificare se il processo ha bisogno di una transazione o no.

    @Override
    public boolean requiredTX() {
        // Returns false, so each method manages its own UserTransaction.
        return false;
    }

    @Override
    public void execute(String[] args) throws Exception {
        try {
            this.log.write("0001", this.versione);
            this.log.write("9999", "Inizializzato processo OloDel103MultiDonorOut");
            // Verticalizzazione
            boolean flagVerticalizzato = false;
            // Only the first argument is read. "Y" in any letter case turns on the vertical
            // variant; any other value, or no argument, leaves it off.
            if (args.length != 0) {
                flagVerticalizzato = "Y".equalsIgnoreCase(args[0]);
                this.log.write("9999", "Creazione file per FENP OloDel103MultiDonorOut processo verticalizzato [" + args[0] + "]");
            } else {
                this.log.write("9999", "Creazione file per FENP OloDel103MultiDonorOut processo NON verticalizzato");
            }
            // Requests must be inserted before the files are generated, because file generation
            // reads the rows written in this step.
            generaRichiesteMigrazione();
            this.log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE RIENTRO NPg35 DA NOTIFICARE A FENP");

            // Generazione dei flussi XML per FENP - Tipo 1
            generaFlussiXmlTipo1(flagVerticalizzato);

            this.log.write("0002", "");
        } catch (Exception e) {
            this.log.write("0003", "ERRORE : " + e.toString());
            e.printStackTrace();
        }
    }

    //! Il metodo 'generaRichiesteMigrazione' si occuperà di inserire le richieste di migrazione.

    private void generaRichiesteMigrazione() throws Exception {
        UserTransaction uTX = null;
        List<GnpRichiesteNpg103> standardNp103List = null;
        GnpRichiesteNpg103DAO np103Dao = new GnpRichiesteNpg103DAO();
        try {
            // Estrazione delle richieste da inviare a FENP.
            standardNp103List = np103Dao.getRichiesteDaInviareFenpD103MultiD(Resources.getDATA_NPg35());
            this.log.write("9999", "RICHIESTE DI MIGRAZIONE NPg35 DA INVIARE A FENP : " + standardNp103List.size());
        } catch (Exception ex) {
            ex.printStackTrace();
            this.log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE A FENP: " + ex.toString());
            throw ex;
        }

        // Ogni richiesta viene gestita in una propria transazione
        for (GnpRichiesteNpg103 richiestaNp103 : standardNp103List) {
            try {
                this.log.write("9999", "Gestione richiesta npg35 con id= " + richiestaNp103.getIdRichiesta());
                uTX = UserTransactionUtility.beginUserTransaction();
                // The main NPg record is updated first; the DAC logged just below is read from
                // this same object after the update.
                Del35MultiDUtils.aggiornaRichiestaNpg103Princ(np103Dao, richiestaNp103, this.log);
                this.log.write("9999", "Completato Update richiesteNpg35 con id" + richiestaNp103.getIdRichiesta());
                this.log.write("9999", "Dac calcolata " + richiestaNp103.getDac());
                Del35MultiDUtils.aggiornaRichiestaDel103MultiD(richiestaNp103, this.log);
                // The event is raised only after both updates have succeeded, so a failed update
                // never produces a notification.
                OLOControllerFENP.getInstance().notificaEvento(richiestaNp103);
                this.log.write("9999", "RICHIESTA DI MIGRAZIONE INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: " + richiestaNp103.getIdRichiesta());
                // Commit comes last, so the update, the Del103 multi-donor row and the FENP event
                // are saved together or not at all.
                UserTransactionUtility.endUserTransaction(uTX, true);
            } catch (Exception ex) {
                // Se si è verificato un problema, rollbacko i db.
                UserTransactionUtility.endUserTransaction(uTX, false);
                ex.printStackTrace();
                this.log.write("0010", " " + richiestaNp103.getIdRichiesta() + " - " + ex.toString());
                this.log.write("0010", " ex.getMessage() " + ex.getMessage());
            }
        }
    }

    /**
     * Public entry point for one request taken over by the second DN. It builds the type 1
     * migration request, then produces files for both the vertical and non-vertical variants, and
     * rethrows any error.
     */
    public void processaRichiestaSecondoDnDel103MultiD(GnpRichiesteDel103MultiD richiestaPresaInCarico) throws Exception {
        Boolean flagVertY = true;
        Boolean flagVertN = false;
        try {
            // GENERA RICHIESTA TIPO 1 DA NOTIFICARE solo per appartenenza secondo DN 
            Del35MultiDUtils.generaRichiestaMigrazioneSecondoDn(richiestaPresaInCarico, this.log);
            this.log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE RIENTRO NPg35 DA NOTIFICARE A FENP");
            // Generazione dei flussi XML per FENP - Tipo 1 solo per appartenenza secondo DN 
            // Creo file verticalizzati e non
            generaFlussiXmlTipo1SecondoDn(flagVertY);
            generaFlussiXmlTipo1SecondoDn(flagVertN);
        } catch (Exception ex) {
            ex.printStackTrace();
            this.log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE A FENP: " + ex.toString());
            throw ex;
        }

    }

    //! Metodo 'generaFlussiXmlTipo1' : metodo che prende le richieste di migrazione da OLO e genera i flussi XML
    //! da inviare a FENP.

    private void generaFlussiXmlTipo1(boolean flagVerticalizzato) throws Exception {
        try {
            this.log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");
            List fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo1MultiD_d103(flagVerticalizzato);
            if ((fenpRichiesteOutList == null) || (fenpRichiesteOutList.size() == 0)) {
                // Nessuna richiesta da notificare a Fenp.
                this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
            } else {
                this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
                // Limita a 100 il numero di richieste da inserire in ciascun file xml
                while (fenpRichiesteOutList.size() > 100) {
                    List fileRichiesteOutList = new ArrayList<>();
                    // The block is copied into a new list, so it does not depend on the source
                    // list, which removeAll changes next.
                    fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
                    this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
                    // Removing the block shrinks the source list, which is how the while loop
                    // reaches its end.
                    fenpRichiesteOutList.removeAll(fileRichiesteOutList);
                    this.log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
                    // This call and the one for the remaining requests must pass the same
                    // arguments, so all files of one run are built the same way.
                    OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList, "KEA", false, flagVerticalizzato, true);
                    this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");
                }
                // Crea il file con le richieste rimanenti
                if (fenpRichiesteOutList.size() != 0) {
                    OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fenpRichiesteOutList, "KEA", false, flagVerticalizzato, true);
                }
                this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
            }
        } catch (Exception ex) {
            this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP in generaFlussiXmlTipo1  - " + ex.toString());
            ex.printStackTrace();
        }
    }

    //! Metodo 'generaFlussiXmlTipo1SecondoDn' solo per appartenenza secondo DN : metodo che prende le richieste di migrazione da OLO e genera i flussi XML
    //! da inviare a FENP.

    private void generaFlussiXmlTipo1SecondoDn(boolean flagVerticalizzato) throws Exception {
        try {
            this.log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");
            List fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo1MultiD_d103(flagVerticalizzato);
            if ((fenpRichiesteOutList == null) || (fenpRichiesteOutList.size() == 0)) {
                // Nessuna richiesta da notificare a Fenp.
                this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
            } else {
                this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
                // Limita a 100 il numero di richieste da inserire in ciascun file xml
                while (fenpRichiesteOutList.size() > 100) {
                    List fileRichiesteOutList = new ArrayList<>();
                    fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
                    this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
                    fenpRichiesteOutList.removeAll(fileRichiesteOutList);
                    this.log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
                    OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1D103MultiSecDn(fileRichiesteOutList, "KEA", flagVerticalizzato);
                    this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");
                }
                // Crea il file con le richieste rimanenti
                if (fenpRichiesteOutList.size() != 0) {
                    OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1D103MultiSecDn(fenpRichiesteOutList, "KEA", flagVerticalizzato);
                }
                this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
            }
        } catch (Exception ex) {
            this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP in generaFlussiXmlTipo1  - " + ex.toString());
            ex.printStackTrace();
            // This method rethrows, unlike generaFlussiXmlTipo1, so
            // processaRichiestaSecondoDnDel103MultiD can propagate the failure to its caller.
            throw ex;
        }
    }

    //! Il metodo 'getLogInfo' sarà usato per restituire le info specifiche del processo (percorso di log, livelli di verbosità ed errore)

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
}
