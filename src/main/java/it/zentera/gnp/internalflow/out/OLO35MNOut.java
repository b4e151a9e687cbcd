package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerOlo35MN;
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
 * <p>Title: OLO35MNOut</p>
 * <p>Description: Processo che effettua l'invio a FENP delle richieste di migrazione
 * di rientro per OLO 35MN.</p>
 * <p>Questo processo si occupa di:
 * <ul>
 * <li>inserire la richiesta nella tabella GNP_OLO_RICHIESTE_OUT e
 * <li>creare una richiesta di tipo 1 nella tabella GNP_FENP_RICHIESTE_OUT ed
 * <li>eseguire la generazione dei flussi XML OUT verso FENP.
 * </ul>
 */

public class OLO35MNOut implements Loggable, ProcessIF {

    /**
     * Built in the constructor and shared by every step of execute.
     */
    protected ProcessLogger log;
    /**
     * Process code handed to the LogProcess for this process's log lines.
     */
    protected String codiceProcesso = "ZL";
    protected String versione = "1.0.0";


    /**
     * default constructor
     */
    public OLO35MNOut() throws Exception {
        // The error goes to stdout, since no logger exists yet, and is rethrown so no instance
        // without a logger is created.
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(this.codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente OLO35MNOut : " + ex.toString() );
            throw ex;
        }
    }



    /*
     * @see it.zentera.crontab.processexecutor.ProcessIF#execute(java.lang.String[])
     */
    @Override
    public void execute(String[] args) throws Exception {
        // Every exception is caught and logged with code 0003, and none reaches the caller.
        try {
            this.log.write("0001", versione);
            boolean flagVerticalizzato = false;
            // Only a first argument equal to "Y", in any case, sets verticalizzato. Any other
            // value gives false.
            if ( args.length != 0 ) {
                flagVerticalizzato = "Y".equalsIgnoreCase( args[0] );
                this.log.write("9999", "Creazione file per FENP OLO35MNOut processo verticalizzato [" + args[0] + "]");
            } else {
                this.log.write("9999", "Creazione file per FENP OLO35MNOut processo NON verticalizzato");
            }

            // crea le richieste di migrazione in uscita per FENP
            this.generaRichiesteMigrazione();
            // Requests are created first, so their new GNP_FENP_RICHIESTE_OUT rows are included in
            // the type 1 scan of this same run. If loading fails, both XML steps are skipped.
            this.log.write("9999","ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE RIENTRO OLO35MN DA NOTIFICARE A FENP");

            // delega la generazione del file da inviare a FENP alla classe esterna
            // specializzata OLOControllerFENP
            this.generaFlussiXmlTipo1(flagVerticalizzato);

		    // genera i flussi xml OUT verso fenp per le notifiche di tipo comunicazione 11
		    this.generaFlussiXmlTipo11(flagVerticalizzato);

            // Reached even when an XML step failed, because those steps catch their own errors.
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
        // False because each record is handled in its own UserTransaction inside
        // generaRichiesteMigrazione.
        return false;
    }

    /**
     *
     * Crea la richiesta di migrazione sulla base della informazioni reperite nella
     * tabella GNP_RICHIESTE_OLO_35MN.
     *
     * @throws Exception
     */
    private void generaRichiesteMigrazione() throws Exception {

        // user transaction
        UserTransaction uTX = null;
        // Stays null only when the DAO call throws, and that path rethrows.
        List        olo35MnList    = null;

        GnpRichiesteOlo35mnDAO oloMnDao    = new GnpRichiesteOlo35mnDAO();

        // A failure to read the pending requests aborts the method and, through execute, the XML
        // steps.
        try {
            // recupera le richieste di migrazione
            olo35MnList = oloMnDao.getRichiesteDaInviareFenp();

            this.log.write("9999", "RICHIESTE DI MIGRAZIONE OLO35MN DA INVIARE A FENP : " + olo35MnList.size() );

        } catch (Exception ex) {
            ex.printStackTrace();
            this.log.write("9999","ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE A FENP: " +  ex.toString());
            throw ex;
        }

        // An empty list opens no transaction.
        if ( olo35MnList!=null && olo35MnList.size() > 0 ) {

            GnpRichiesteOlo35mn richOlo35Mn = null;

            // One transaction per record. A failing record is rolled back on its own and the loop
            // continues.
            for ( Iterator it = olo35MnList.iterator(); it.hasNext(); ) {
                // The cleared flag, the DAC and the DN notifications commit together. If anything
                // fails, the record keeps its pending state for a later run.
                try {
                    // richiesta da elaborare
                    richOlo35Mn    = (GnpRichiesteOlo35mn) it.next();

                    // inizio transazione
                    uTX = UserTransactionUtility.beginUserTransaction();

                    // aggiorna la richiesta
                    richOlo35Mn.setDaInviare(new Long(0));
                    // Cow2 is the donor used for the DAC, together with the current time.
                    String donor    = richOlo35Mn.getCow2();
                    // imposta il valore del DAC
                    richOlo35Mn.setDac( RequestManagerOlo35MN.calcolaDac( new Date(), donor,  log) );
                    // Saved only when the transaction commits.
                    oloMnDao.merge(richOlo35Mn);

                    // occorre tenere traccia dell'evento sul DN principale della richiesta
                    OLOControllerFENP.getInstance().notificaEvento(richOlo35Mn, 1,  richOlo35Mn.getDn() );

                    // occorre tenere traccia dell'evento anche sui DN gemelli, se presenti, della richiesta
                    if ( richOlo35Mn.getDn2()!=null && richOlo35Mn.getStatoDn2()!=null) {
                        // notifica fenp dn gemelli
                        OLOControllerFENP.getInstance().notificaEvento(richOlo35Mn, 1,  richOlo35Mn.getDn2() );
                    }
                    // A twin DN is notified only when both the number and its state are non-null.
                    // The same rule applies to DN2 through DN10.
                    if ( richOlo35Mn.getDn3()!=null && richOlo35Mn.getStatoDn3()!=null) {
                        // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo35Mn, 1,  richOlo35Mn.getDn3() );
                    }
                    if ( richOlo35Mn.getDn4()!=null && richOlo35Mn.getStatoDn4()!=null ) {
                        // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo35Mn, 1,  richOlo35Mn.getDn4() );
                    }
                    if ( richOlo35Mn.getDn5()!=null && richOlo35Mn.getStatoDn5()!=null) {
                        // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo35Mn, 1,  richOlo35Mn.getDn5() );
                    }
                    if ( richOlo35Mn.getDn6()!=null && richOlo35Mn.getStatoDn6()!=null ) {
                        // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo35Mn, 1,  richOlo35Mn.getDn6() );
                    }
                    if ( richOlo35Mn.getDn7()!=null && richOlo35Mn.getStatoDn7()!=null) {
                        // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo35Mn, 1,  richOlo35Mn.getDn7() );
                    }
                    if ( richOlo35Mn.getDn8()!=null && richOlo35Mn.getStatoDn8()!=null) {
                         // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo35Mn, 1,  richOlo35Mn.getDn8() );
                    }
                    if ( richOlo35Mn.getDn9()!=null && richOlo35Mn.getStatoDn9()!=null ) {
                        // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo35Mn, 1,  richOlo35Mn.getDn9() );
                    }
                    if ( richOlo35Mn.getDn10()!=null && richOlo35Mn.getStatoDn10()!=null ) {
                        // notifica fenp dn gemelli
                         OLOControllerFENP.getInstance().notificaEvento(richOlo35Mn, 1,  richOlo35Mn.getDn10() );
                    }

                    // Commit happens after every notification for this record has succeeded.
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    this.log.write("9999", "RICHIESTA DI MIGRAZIONE INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: " + richOlo35Mn.getIdRichiesta());
                } catch (Exception ex) {
                    // Undoes the flag, the DAC and any notifications already made for this record.
                    UserTransactionUtility.endUserTransaction(uTX, false);
                    ex.printStackTrace();
                    // Logs code 0010 with the request id, then carries on with the next record.
                    this.log.write("0010", " " + richOlo35Mn.getIdRichiesta() + " - " + ex.toString() );
                }
            } // fine iterazione records in tabella
        }// end if

    } // end generaRichiesteMigrazione

    /**
     *
     * @param flagVerticalizzato
     */
    private void generaFlussiXmlTipo1(boolean flagVerticalizzato) {
        // Errors are logged and swallowed, so type 11 generation still runs.
        try {

            this.log.write("9999","ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1 OLO35MN");

            // effettua la scansione della tabella gnp_fenp_richieste_out alla ricerca delle richieste di
            // rientro per OLO 35mn
            List fenpRichiesteOutList = OLOControllerFENP.getInstance().getOlo35mnRequestToSend("1", flagVerticalizzato);

            // Null and empty both mean that no type 1 file is created.
            if (fenpRichiesteOutList == null || fenpRichiesteOutList.size() == 0 ) {
                this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
            } else {
                // Requests are split into files of at most 100. For example, 230 requests give
                // 100, 100 and 30. Exactly 100 requests go out as a single file in the final call.
                this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
                // regola il numero massimo di dati di import che possiamo inserire nel file
                while ( fenpRichiesteOutList.size() > 100 ) {
                    // crea la lista delle richieste
                    List fileRichiesteOutList = new ArrayList();
                    // aggiunge i primi 100 elementi alla lista richiesteOutList
                    fileRichiesteOutList.addAll( fenpRichiesteOutList.subList(0, 100) );
                    // The first 100 items are copied into their own list, so they stay valid after
                    // the source list shrinks.
                    this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
                    // rimuove i primi 100 elementi elaborati dalla lista
                    fenpRichiesteOutList.removeAll(fileRichiesteOutList);
                    this.log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
                    // esegue la costruzione del documento xml contenete i dati per FENP e la memorizzazione
                    OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList, "KEA", true, flagVerticalizzato);
                    this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");
                } // end while
                // elaborazione finale
                if ( fenpRichiesteOutList.size() != 0 ) {
                    // esegue la costruzione del documento xml contenete i dati per FENP e la memorizzazione
                    OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fenpRichiesteOutList, "KEA", true, flagVerticalizzato);
                } // end if
            	// Logged after the remainder, if any, has been stored.
            	this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
            }

        } catch ( Exception ex ) {
            // Batches stored before the failure stay stored. The rest are not sent in this run.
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
			this.log.write("9999","ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 11 OLO35MN");

			// effettua la scansione della tabella gnp_fenp_richieste_out alla ricerca delle richieste di
			// rientro per OLO
			List fenpRichiesteOutList = OLOControllerFENP.getInstance().getOlo35mnRequestToSend("11", flagVerticalizzato);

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
					// The copy of the current 100 items survives the shrinking of the source list.
					this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
					// rimuove i primi 100 elementi elaborati dalla lista
					fenpRichiesteOutList.removeAll(fileRichiesteOutList);
					this.log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
					// esegue la costruzione del documento xml contenete i dati per FENP e la memorizzazione
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo11(fileRichiesteOutList, "KEA", flagVerticalizzato);
					this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 5");
				} // end while
				// elaborazione finale
				if ( fenpRichiesteOutList.size() != 0 ) {
					// esegue la costruzione del documento xml contenete i dati per FENP e la memorizzazione
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo11(fenpRichiesteOutList, "KEA", flagVerticalizzato);
				} // end if
				// Logged after the final remainder has been stored.
				this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 11");
			}

		} catch ( Exception ex ) {
			// The error is swallowed, and execute still logs code 0002.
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
