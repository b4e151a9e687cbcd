package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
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
import java.util.List;

import javax.transaction.UserTransaction;

/**
 * Questa classe si occuperà di inserire tutte le richieste di migrazione che saranno da segnalare a FENP.
 */
public class OloDel35MonoDonorOut implements Loggable, ProcessIF {
	
	//! Attributi!
	protected ProcessLogger log;
	/**
	 * Process code MO identifies this process to the ProcessLogger, in the same way that ME does
	 * in the Del103 process.
	 */
	protected String codiceProcesso = "MO";
	protected String versione = "1.0.0";
	
	//! Costruttore!
	public OloDel35MonoDonorOut()throws Exception {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch(Exception ex) {
			// Errore durante l'inizializzazione del processLogger.
			System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente OLORientroOut : " + ex.toString());
			throw ex;
		}
	}
	
	
	//! Il metodo 'requiredTX' sarà usato per specificare se il processo ha bisogno di una transazione o no.
	@Override
	public boolean requiredTX() {
		return false;
	}
	
	//! Il metodo 'execute' sarà chiamato per far scattare la segnalazione a fenp del del35.

	@Override
	public void execute(String[] args) throws Exception {
		try {
			// The version is logged first, with message code 0001, so every run starts with the
			// process version.
			this.log.write("0001", this.versione);
			
			// Verticalizzazione
			boolean flagVerticalizzato = false;
			if (args.length != 0) {
				flagVerticalizzato = "Y".equalsIgnoreCase(args[0]);
				this.log.write("9999", "Creazione file per FENP OloDel35MonoDonorOut processo verticalizzato [" + args[0] + "]");
			} else {
				this.log.write("9999", "Creazione file per FENP OloDel35MonoDonorOut processo NON verticalizzato");
			}
			
			generaRichiesteMigrazione();
			this.log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE RIENTRO NPg35 DA NOTIFICARE A FENP");
			// Generazione dei flussi XML per FENP - Tipo 1
			generaFlussiXmlTipo1(flagVerticalizzato);
			
			this.log.write("0002", "");
		} catch(Exception e) {
			this.log.write("0003", "ERRORE : " + e.toString());
			e.printStackTrace();
		}
	}

	
	//! Il metodo 'generaRichiesteMigrazione' si occuperà di inserire le richieste di migrazione.

	private void generaRichiesteMigrazione() throws Exception {
		UserTransaction uTX = null;
		List standardNpg35List = null;
		GnpRichiesteNpg35DAO npg35Dao = new GnpRichiesteNpg35DAO(); 
		try {
			// Estrazione delle richieste da inviare a FENP.
			standardNpg35List = npg35Dao.getRichiesteDaInviareFenpNpg35MonoD( Resources.getDATA_NPg35() );
			this.log.write("9999", "RICHIESTE DI MIGRAZIONE NPg35 DA INVIARE A FENP : " + standardNpg35List.size() );
		} catch( Exception ex) {
			ex.printStackTrace();
			this.log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE A FENP: " + ex.toString());
			throw ex;
		}
			
		// Se la lista non è vuota procedo all'inserimento delle richieste di migrazione in OLO
		if( !( standardNpg35List == null ) && ( standardNpg35List.size() > 0 ) ) {
			GnpRichiesteNpg35 richiesteNpg35 = null;
			for( int i = 0; i < standardNpg35List.size(); i++ ) {
				try {
					uTX = UserTransactionUtility.beginUserTransaction();
					richiesteNpg35 = (GnpRichiesteNpg35)standardNpg35List.get(i);
					this.log.write("9999", "richiesteNpg35 " + richiesteNpg35.getIdRichiesta() );
					// The request is marked as no longer to be sent before it is merged, so a
					// later extraction will not pick it up again.
					richiesteNpg35.setDaInviare( new Long( 0L ) );
					// Calcolo della DAC in base al donor (cow2)
					String donor = richiesteNpg35.getCow2();
					
					// The DAC is calculated from the current date and the donor read from cow2,
					// and it is stored on the request before the merge.
					richiesteNpg35.setDac(RequestManagerNPg35.calcolaDac(new java.util.Date(), donor, this.log));
					
					this.log.write("9999", "Dac valorizzata " + richiesteNpg35.getDac());
					// Update della richiesta NPg 35
					npg35Dao.merge( richiesteNpg35 );
					OLOControllerFENP.getInstance().notificaEvento( richiesteNpg35 );
					
					this.log.write("9999", "Generazione fenp per primo DN completata " +richiesteNpg35.getDn());
					
					// A second notification is raised only when a second DN is present. It runs in
					// the same transaction, so a failure on either DN rolls back both.
					if (richiesteNpg35.getDn2() != null) {
						OLOControllerFENP.getInstance().notificaEvento(richiesteNpg35, richiesteNpg35.getDn2());
						this.log.write("9999", "Generazione fenp per primo DN completata " +richiesteNpg35.getDn2());
					}
					
					// Commit follows both notifications. The confirmation log line comes after the
					// commit, so it appears only for requests that were saved.
					UserTransactionUtility.endUserTransaction(uTX, true);
					this.log.write("9999", "RICHIESTA DI MIGRAZIONE INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: " + richiesteNpg35.getIdRichiesta() );
				} catch(Exception ex) {
					// Se si è verificato un problema, rollbacko i db.
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					// richiesteNpg35 holds the request taken from the list in this iteration. If
					// the failure happens before that assignment, it still holds the previous one.
					this.log.write("0010", " " + richiesteNpg35.getIdRichiesta() + " - " + ex.toString());
					this.log.write("0010", "exception" + ex.getMessage());
				}
			}
			
		}
	}
	
	
	
	//! Metodo 'generaFlussiXmlTipo1' : metodo che prende le richieste di migrazione da OLO e genera i flussi XML
	//	da inviare a FENP.
	
	private void generaFlussiXmlTipo1( boolean flagVerticalizzato ) {
		try {
			this.log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");
			List fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo1MonoD(flagVerticalizzato);
			
			if( fenpRichiesteOutList == null || fenpRichiesteOutList.size() == 0 ) {
				// Nessuna richiesta da notificare a Fenp.
				this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
			} else {
				this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
				// Limita a 100 il numero di richieste da inserire in ciascun file xml
				while(fenpRichiesteOutList.size() > 100) {
					List fileRichiesteOutList = new ArrayList<>();
					
					fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
					this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
					fenpRichiesteOutList.removeAll(fileRichiesteOutList);	
					this.log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList, "KEA", flagVerticalizzato);
					this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");
				}
				// Crea il file con le richieste rimanenti
				if (fenpRichiesteOutList.size() != 0) {
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fenpRichiesteOutList, "KEA", flagVerticalizzato);
				}
				this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
			}
		} catch(Exception ex) {
			this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - " + ex.toString());
			ex.printStackTrace();
		}
	}
	
	
	//! Metodo 'generaFlussiXmlTipo5' : metodo che prende le richieste da notificare e genera i flussi XML tipo 5 da inviare a FENP.
	
	private void generaFlussiXmlTipo5( boolean flagVerticalizzato ) {
		try {
			this.log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 5");
			// Unlike type 1, the extraction here does not take the vertical flag; the flag is used
			// only when the files are created.
			List fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo5();
			
			if( fenpRichiesteOutList == null || fenpRichiesteOutList.size() == 0 ) {
				// Nessuna richiesta da notificare a Fenp.
				this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 5");
			} else {
				this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 5 - fenpRichiesteOutList.size():" + fenpRichiesteOutList.size());
				
				// Limita a 100 il numero di richieste da inserire in ciascun file xml
				while(fenpRichiesteOutList.size() > 100) {
					List fileRichiesteOutList = new ArrayList<>();
					
					fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
					this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
					fenpRichiesteOutList.removeAll(fileRichiesteOutList);	
					this.log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo5(fileRichiesteOutList, flagVerticalizzato);
					this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 5");
				}
				// Crea il file con le richieste rimanenti
				if (fenpRichiesteOutList.size() != 0) {
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo5(fenpRichiesteOutList, flagVerticalizzato);
				}
				
				this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 5");
			}
		} catch(Exception ex) {
			this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - " + ex.toString());
			ex.printStackTrace();
		}
	}

	/**
	 * Il metodo 'getLogInfo' sarà usato per restituire le info specifiche del processo (percorso di log, livelli di verbosità ed errore)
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

}
