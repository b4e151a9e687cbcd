package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mnDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerOlo103MN;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

/**
 *
 * <p>Title: OLO103MNOut</p>
 * <p>Description: Processo che effettua l'invio a FENP delle richieste di migrazione
 * di rientro per OLO 103MN.</p>
 * <p>Questo processo si occupa di:
 * <ul>
 * <li>inserire la richiesta nella tabella GNP_OLO_RICHIESTE_OUT e
 * <li>creare una richiesta di tipo 1 nella tabella GNP_FENP_RICHIESTE_OUT ed
 * <li>eseguire la generazione dei flussi XML OUT verso FENP.
 * </ul>
 */

public class OLO103MNOut implements Loggable, ProcessIF {

    /**
     * Created once in the constructor and used by every step of execute; nothing else assigns it.
     */
    protected ProcessLogger log;
    /**
     * Process code handed to the LogProcess, so log lines from this process carry it.
     */
    protected String codiceProcesso = "ZU";
    protected String versione = "1.0.0";


    /**
     * default constructor
     */
    public OLO103MNOut() throws Exception {
        // The logger is built before any work. On failure the error goes to stdout, because no
        // logger exists yet, and is rethrown so no instance without a logger is created.
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(this.codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente OLO103MNOut : " + ex.toString() );
            throw ex;
        }
    }


    /*
     * @see it.zentera.crontab.processexecutor.ProcessIF#execute(java.lang.String[])
     */
    @Override
    public void execute(String[] args) throws Exception {
        // Every exception is caught here and logged with code 0003, so the caller never sees it. A
        // failed run looks like a normal return apart from the log.
        try {
            this.log.write("0001", versione);
            boolean flagVerticalizzato = false;
            // Only a first argument equal to "Y", in any case, makes the run verticalizzato. Any
            // other value, such as "N" or "yes", gives false. Extra arguments are ignored.
            if ( args.length != 0 ) {
                flagVerticalizzato = "Y".equalsIgnoreCase( args[0] );
                this.log.write("9999", "Creazione file per FENP OLO103MNOut processo verticalizzato [" + args[0] + "]");
            } else {
                this.log.write("9999", "Creazione file per FENP OLO103MNOut processo NON verticalizzato");
            }

            // crea le richieste di migrazione in uscita per FENP
            this.generaRichiesteMigrazione();
            // Migration requests are created first, so the rows they add to GNP_FENP_RICHIESTE_OUT
            // are picked up by the type 1 scan in this same run. If loading the requests throws,
            // the exception jumps to the outer catch and neither XML step runs.
            this.log.write("9999","ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE RIENTRO OLO103MN DA NOTIFICARE A FENP");

            // delega la generazione del file da inviare a FENP alla classe esterna
            // specializzata OLOControllerFENP
            this.generaFlussiXmlTipo1(flagVerticalizzato);

            // genera i flussi xml OUT verso fenp per le notifiche di tipo comunicazione 11
            this.generaFlussiXmlTipo11(flagVerticalizzato);

            // Written only when all three steps return. The XML steps catch their own errors, so a
            // failure there still ends with code 0002.
            this.log.write("0002", "");
        } catch ( Exception e ) {
            this.log.write("0003", "ERRORE : " + e.toString());
            e.printStackTrace();
        }
    }

    /*
     * @see it.zentera.crontab.processexecutor.ProcessIF#requiredTX()
     */
    @Override
    public boolean requiredTX() {
        // False because generaRichiesteMigrazione opens and closes its own UserTransaction for
        // each record. A surrounding transaction is not expected.
        return false;
    }

    /**
     *
     * Crea la richiesta di migrazione sulla base della informazioni reperite nella
     * tabella GNP_RICHIESTE_OLO_103MN.
     *
     * @throws Exception
     */
    private void generaRichiesteMigrazione() throws Exception {

        // user transaction
        UserTransaction uTX = null;
        // Stays null if the DAO call throws. That case rethrows before the list is used.
        List        olo103MnList    = null;

        GnpRichiesteOlo103mnDAO oloMnDao    = new GnpRichiesteOlo103mnDAO();

        // A failure to read the pending requests aborts the whole method, unlike failures on
        // single records further down.
        try {
            // recupera le richieste di migrazione
            olo103MnList = oloMnDao.getRichiesteDaInviareFenp();

            this.log.write("9999", "RICHIESTE DI MIGRAZIONE OLO103MN DA INVIARE A FENP : " + olo103MnList.size() );

        } catch (Exception ex) {
            ex.printStackTrace();
            this.log.write("9999","ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE A FENP: " +  ex.toString());
            throw ex;
        }

        // An empty list skips the loop without opening any transaction.
        if ( olo103MnList!=null && olo103MnList.size() > 0 ) {

            GnpRichiesteOlo103mn richOlo103Mn = null;

            // Each record gets its own transaction. A failure rolls back only that record, and the
            // loop moves on to the next.
            for ( Iterator it = olo103MnList.iterator(); it.hasNext(); ) {
                // Clearing the da-inviare flag, the DAC update and every DN notification are
                // committed together. If any notification fails, the flag is not saved and the
                // record is picked up again on a later run.
                try {
                    // richiesta da elaborare
                    richOlo103Mn    = (GnpRichiesteOlo103mn) it.next();

                    // inizio transazione
                    uTX = UserTransactionUtility.beginUserTransaction();

                    // aggiorna la richiesta
                    richOlo103Mn.setDaInviare(new Long(0));
                    // Cow2 is passed as the donor, and the DAC is computed from it and the current
                    // time.
                    String donor    = richOlo103Mn.getCow2();
                    // imposta il valore del DAC
                    richOlo103Mn.setDac( RequestManagerOlo103MN.calcolaDac( new Date(), donor,  log) );
                    // The merge runs inside the transaction, so the record is saved only on
                    // commit.
                    oloMnDao.merge(richOlo103Mn);

                    // occorre tenere traccia dell'evento sul DN principale della richiesta
                    OLOControllerFENP.getInstance().notificaEvento(richOlo103Mn, 1,  richOlo103Mn.getDn() );

                    // occorre tenere traccia dell'evento anche sui DN gemelli, se presenti, della richiesta
                    if ( richOlo103Mn.getDn2()!=null && richOlo103Mn.getStatoDn2()!=null) {
                        // notifica fenp dn gemelli
                        OLOControllerFENP.getInstance().notificaEvento(richOlo103Mn, 1,  richOlo103Mn.getDn2() );
                    }
                    // A twin DN is notified only when both the number and its state are set. A DN
                    // that has a number but no state is skipped. The same rule applies to DN2
                    // through DN10.
                    if ( richOlo103Mn.getDn3()!=null && richOlo103Mn.getStatoDn3()!=null) {
                        // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo103Mn, 1,  richOlo103Mn.getDn3() );
                    }
                    if ( richOlo103Mn.getDn4()!=null && richOlo103Mn.getStatoDn4()!=null ) {
                        // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo103Mn, 1,  richOlo103Mn.getDn4() );
                    }
                    if ( richOlo103Mn.getDn5()!=null && richOlo103Mn.getStatoDn5()!=null) {
                        // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo103Mn, 1,  richOlo103Mn.getDn5() );
                    }
                    if ( richOlo103Mn.getDn6()!=null && richOlo103Mn.getStatoDn6()!=null ) {
                        // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo103Mn, 1,  richOlo103Mn.getDn6() );
                    }
                    if ( richOlo103Mn.getDn7()!=null && richOlo103Mn.getStatoDn7()!=null) {
                        // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo103Mn, 1,  richOlo103Mn.getDn7() );
                    }
                    if ( richOlo103Mn.getDn8()!=null && richOlo103Mn.getStatoDn8()!=null) {
                         // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo103Mn, 1,  richOlo103Mn.getDn8() );
                    }
                    if ( richOlo103Mn.getDn9()!=null && richOlo103Mn.getStatoDn9()!=null ) {
                        // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo103Mn, 1,  richOlo103Mn.getDn9() );
                    }
                    if ( richOlo103Mn.getDn10()!=null && richOlo103Mn.getStatoDn10()!=null ) {
                        // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo103Mn, 1,  richOlo103Mn.getDn10() );
                    }

                    // Committed only after the main DN and all the present twin DNs were notified.
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    this.log.write("9999", "RICHIESTA DI MIGRAZIONE INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: " + richOlo103Mn.getIdRichiesta());
                } catch (Exception ex) {
                    // Rolls back the flag, the DAC and any notifications already made for this
                    // record.
                    UserTransactionUtility.endUserTransaction(uTX, false);
                    ex.printStackTrace();
                    // Logs the request id with code 0010 and carries on with the next record.
                    this.log.write("0010", " " + richOlo103Mn.getIdRichiesta() + " - " + ex.toString() );
                }
            } // fine iterazione records in tabella
        }// end if

    } // end generaRichiesteMigrazione

    /**
     *
     * @param flagVerticalizzato
     */
    private void generaFlussiXmlTipo1(boolean flagVerticalizzato) {
        // Errors are logged and swallowed, so the type 11 step still runs after a type 1 failure.
        try {

            this.log.write("9999","ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1 OLO103MN");

            // effettua la scansione della tabella gnp_fenp_richieste_out alla ricerca delle richieste di
            // rientro per OLO 103mn
            List fenpRichiesteOutList = OLOControllerFENP.getInstance().getOlo103mnRequestToSend("1", flagVerticalizzato);

            // Null and empty both mean there is nothing to send, and no file is created.
            if (fenpRichiesteOutList == null || fenpRichiesteOutList.size() == 0 ) {
                this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
            } else {
                // The requests are split into files of at most 100 items. For example, 250
                // requests give files of 100, 100 and 50. Exactly 100 requests skip the loop,
                // because its test is strictly greater than, and go out as one file in the final
                // call.
                this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
                // regola il numero massimo di dati di import che possiamo inserire nel file
                while ( fenpRichiesteOutList.size() > 100 ) {
                    // crea la lista delle richieste
                    List fileRichiesteOutList = new ArrayList();
                    // aggiunge i primi 100 elementi alla lista richiesteOutList
                    fileRichiesteOutList.addAll( fenpRichiesteOutList.subList(0, 100) );
                    // The copy of the first 100 items keeps its own list, because the sublist
                    // becomes unusable once the source list is changed.
                    this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
                    // rimuove i primi 100 elementi elaborati dalla lista
                    fenpRichiesteOutList.removeAll(fileRichiesteOutList);
                    this.log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
                    // esegue la costruzione del documento xml contenete i dati per FENP e la memorizzazione
                    OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList, "KEA", true, flagVerticalizzato, true);
                    this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");
                } // end while
                // elaborazione finale
                if ( fenpRichiesteOutList.size() != 0 ) {
                    // esegue la costruzione del documento xml contenete i dati per FENP e la memorizzazione
                    OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fenpRichiesteOutList, "KEA", true, flagVerticalizzato, true);
                } // end if
            	// Logged even when the list held fewer than 100 items and only the final call ran.
            	this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
            }

        } catch ( Exception ex ) {
            // Any failure in the controller stops the remaining batches. Files already stored stay
            // stored.
            this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - " + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     *
     * @param flagVerticalizzato
     */
    private void generaFlussiXmlTipo11(boolean flagVerticalizzato) {
        // Same batching as type 1, using type 11 requests and createAndStoreXmlOutTipo11.
        try {
        	this.log.write("9999","ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 11 OLO103MN");

            // effettua la scansione della tabella gnp_fenp_richieste_out alla ricerca delle richieste di
            // rientro per OLO
            List fenpRichiesteOutList = OLOControllerFENP.getInstance().getOlo103mnRequestToSend("11", flagVerticalizzato);

        	// Null and empty both mean that no type 11 file is created.
        	if (fenpRichiesteOutList == null || fenpRichiesteOutList.size() == 0 ) {
        		this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 11");
        	} else {
        		// Batches of at most 100. For example, 101 requests give one file of 100 and one
        		// of 1.
        		this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 11 - fenpRichiesteOutList.size():" + fenpRichiesteOutList.size());
        		// regola il numero massimo di dati di import che possiamo inserire nel file
        		while ( fenpRichiesteOutList.size() > 100 ) {
        			// crea la lista delle richieste
        			List fileRichiesteOutList = new ArrayList();
        			// aggiunge i primi 100 elementi alla lista richiesteOutList
        			fileRichiesteOutList.addAll( fenpRichiesteOutList.subList(0, 100) );
        			// The copy keeps the current 100 items after the source list is reduced.
        			this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
        			// rimuove i primi 100 elementi elaborati dalla lista
        			fenpRichiesteOutList.removeAll(fileRichiesteOutList);
        			this.log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
        			// esegue la costruzione del documento xml contenete i dati per FENP e la memorizzazione
        			OLOControllerFENP.getInstance().createAndStoreXmlOutTipo11(fileRichiesteOutList, "KEA", flagVerticalizzato, true);
        			this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 5");
        		} // end while
        		// elaborazione finale
        		if ( fenpRichiesteOutList.size() != 0 ) {
        			// esegue la costruzione del documento xml contenete i dati per FENP e la memorizzazione
        			OLOControllerFENP.getInstance().createAndStoreXmlOutTipo11(fenpRichiesteOutList, "KEA", flagVerticalizzato, true);
        		} // end if
        		// Logged after the final remainder, if any, has been stored.
        		this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 11");
        	}

        } catch ( Exception ex ) {
            // The error is swallowed, so execute still logs code 0002 after this.
            this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - " + ex.toString());
            ex.printStackTrace();
        }
    }


    /*
     * @see it.zentera.gnp.log.Loggable#getLogInfo()
     */
    @Override
    public LogInfo getLogInfo() throws Exception {
        // Log settings come from Resources. The process name is the runtime class name.
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath( Resources.getLogPath() );
        logInfo.setTypeInfo( Resources.getTypeInfo() );
        logInfo.setTypeDebug( Resources.getTypeDebug() );
        logInfo.setTypeError( Resources.getTypeError() );
        return logInfo;
    }

}
