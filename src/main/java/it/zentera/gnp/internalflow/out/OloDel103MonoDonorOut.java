package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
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
 * Batch process for NPg103 mono-donor migrations to FENP. It updates the pending requests and
 * records their events, then writes the type 1 XML files under the fixed donor "KEA".
 */
public class OloDel103MonoDonorOut implements Loggable, ProcessIF {
	
	protected ProcessLogger log;
	
	protected String codiceProcesso = "MQ";
	
	protected String versione = "1.0.0";
	
	/**
	 * Builds the process logger under code "MQ". A failure is printed to the console and rethrown.
	 */
	public OloDel103MonoDonorOut() throws Exception {
		
		super();
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
		}
		catch (Exception ex) {
			System.out.println(
					"Errore durante l'inizializzazione del ProcessLogger" + " per il componente " + "OLORientroOut" + " : " + ex.toString());
			throw ex;
		}
	}
	
	/**
	 * Entry point. Exceptions are logged with code 0003 and not rethrown. Only a first argument
	 * equal to "Y" (any case) sets the verticalised mode.
	 */
	public void execute(String[] args) throws Exception {
		try {
			this.log.write("0001", this.versione);
			
			boolean flagVerticalizzato = false;
			if (args.length != 0) {
				flagVerticalizzato = "Y".equalsIgnoreCase(args[0]);
				
				this.log.write("9999", "Creazione file per FENP " + "OloDel103MonoDonorOut" + " processo verticalizzato [" + args[0] + "]");
				
			}
			else {
				this.log.write("9999", "Creazione file per FENP " + "OloDel103MonoDonorOut" + " processo NON verticalizzato");
				
			}
			// This must run first, so that the events it creates are available when the XML files
			// are built. If it throws, file generation is skipped.
			this.generaRichiesteMigrazione();
			this.log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE RIENTRO NPg103 DA NOTIFICARE A FENP");
			
			this.generaFlussiXmlTipo1(flagVerticalizzato);
			
			this.log.write("0002", "");
		}
		catch (Exception e) {
			this.log.write("0003", "ERRORE : " + e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the pending requests using the Resources.getDATA_NPg35() value as a filter. Each
	 * request is updated in its own transaction, and only a failure while reading the list is
	 * rethrown.
	 */
	private void generaRichiesteMigrazione() throws Exception {
		UserTransaction uTX = null;
		
		List standardNpg103List = null;
		GnpRichiesteNpg103DAO npg103Dao = new GnpRichiesteNpg103DAO();
		try {
			standardNpg103List = npg103Dao.getRichiesteDaInviareFenpD103MonoD(Resources.getDATA_NPg35());
			this.log.write("9999", "RICHIESTE DI MIGRAZIONE NPg103 DA INVIARE A FENP : " + standardNpg103List.size());
		}
		catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER " + "LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE "
					+ " A FENP: " + ex.toString());
			throw ex;
		}
		
		if (standardNpg103List != null && standardNpg103List.size() > 0) {
			GnpRichiesteNpg103 richiesteNpg103 = null;
			for (int i = 0; i < standardNpg103List.size(); i++) {
				try {
					
					// The transaction is opened before the element is fetched, so a failure on any
					// later step of this iteration is rolled back.
					uTX = UserTransactionUtility.beginUserTransaction();
					
					richiesteNpg103 = (GnpRichiesteNpg103) standardNpg103List.get(i);
					this.log.write("9999", "richiesteNpg103 " + richiesteNpg103.getIdRichiesta());
					richiesteNpg103.setDaInviare(new Long(0));
					// The DAC is computed from the current date and the donor taken from cow2.
					// Rerunning the process on another day can give a different value.
					String donor = richiesteNpg103.getCow2();
					richiesteNpg103.setDac(RequestManagerNPg35.calcolaDac(new Date(), donor, log));
					this.log.write("9999", "Dac valorizzata " + richiesteNpg103.getDac());
					npg103Dao.merge(richiesteNpg103);
					
					// creates eventi FENP
					OLOControllerFENP.getInstance().notificaEvento(richiesteNpg103);
					this.log.write("9999", "Generazione fenp per primo DN completata " + richiesteNpg103.getDn());
					// A second event is created only when dn2 is set, so a request produces one or
					// two events in the same transaction.
					if (richiesteNpg103.getDn2() != null) {
						OLOControllerFENP.getInstance().notificaEvento(richiesteNpg103, richiesteNpg103.getDn2());
						this.log.write("9999", "Generazione fenp per primo DN completata " + richiesteNpg103.getDn2());
					}
					
					UserTransactionUtility.endUserTransaction(uTX, true);
					
					this.log.write("9999",
							"RICHIESTA DI MIGRAZIONE INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: " + richiesteNpg103.getIdRichiesta());
				}
				catch (Exception ex) {
					// The rollback undoes the flag, the DAC and the events for this request only.
					// The request stays pending for the next run.
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					this.log.write("0010", " " + richiesteNpg103.getIdRichiesta() + " - " + ex.toString());
					this.log.write("0010", "exception" + ex.getMessage());
				}
			}
		}
	}
	
	/**
	 * Writes type 1 files for all sendable requests, always under donor "KEA", at most 100
	 * requests per file.
	 */
	private void generaFlussiXmlTipo1(boolean flagVerticalizzato) {
		try {
			this.log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT" + " PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");
			
			List fenpRichiesteOutList = null;
			
			// qui chiami direttamente la classe di controllo
			// che si occupa della conversione dei dati.
			// questo metodo ritorna la lista delle richieste che
			// dovranno essere notificate al fornitore.
			fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo1MonoDNpg103(flagVerticalizzato);
			
			// se la lista è vuota o non contiene nulla allora
			// non genero alcun file
			if ((fenpRichiesteOutList == null) || (fenpRichiesteOutList.size() == 0)) {
				this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP" + " TIPO COMUNICAZIONE 1");
			}
			else {
				this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
				
				// se la lista contiene piu' di 100 richieste fenp
				// suddividiamo la lista in blocchi da 100
				// e generiamo un file ogni 100 richeiste fenp
				List fileRichiesteOutList;
				// More than 100 requests go out as full files of 100. For example, 230 requests
				// give files of 100, 100 and 30.
				while (fenpRichiesteOutList.size() > 100) {
					fileRichiesteOutList = new ArrayList();
					fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
					
					this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE " + "PER FENP");
					
					// rimuoviamo dalla lista principale i record inseriti nel
					// file
					fenpRichiesteOutList.removeAll(fileRichiesteOutList);
					this.log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE " + "PER FENP");
					
					// abbiamo la lista di richieste
					// che deve essere notificato al fornitore
					// chiamiamo quindi il nostro controller di generazione del
					// file per FENP.
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList, "KEA", false, flagVerticalizzato, true);
					this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");
				}
				// An empty remainder, such as exactly 200 requests, writes no extra file.
				if (fenpRichiesteOutList.size() != 0) {
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fenpRichiesteOutList, "KEA", flagVerticalizzato);
				}
				
				this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP" + " TIPO COMUNICAZIONE 1");
			}
		}
		catch (Exception ex) {
			this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP" + " - " + ex.toString());
			ex.printStackTrace();
		}
	}
	
	/**
	 * Type 5 counterpart that takes no donor. It calls the long overload with true for full chunks
	 * and the short one for the remainder.
	 */
	private void generaFlussiXmlTipo5(boolean flagVerticalizzato) {
		try {
			this.log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT" + " PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 5");
			
			List fenpRichiesteOutList = null;
			
			// qui chiami direttamente la classe di controllo
			// che si occupa della conversione dei dati.
			// questo metodo ritorna la lista delle richieste che
			// dovranno essere notificate al fornitore.
			fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo5CsNpg103();
			
			// se la lista è vuota o non contiene nulla allora
			// non genero alcun file
			if ((fenpRichiesteOutList == null) || (fenpRichiesteOutList.size() == 0)) {
				this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP" + " TIPO COMUNICAZIONE 5");
			}
			else {
				this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 5" + " - fenpRichiesteOutList.size():"
						+ fenpRichiesteOutList.size());
				
				// se la lista contiene piu' di 100 richieste fenp
				// suddividiamo la lista in blocchi da 100
				// e generiamo un file ogni 100 richeiste fenp
				List fileRichiesteOutList;
				while (fenpRichiesteOutList.size() > 100) {
					fileRichiesteOutList = new ArrayList();
					fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
					
					this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE " + "PER FENP");
					
					// rimuoviamo dalla lista principale i record inseriti nel
					// file
					fenpRichiesteOutList.removeAll(fileRichiesteOutList);
					this.log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE " + "PER FENP");
					
					// abbiamo la lista di richieste
					// che deve essere notificato al fornitore
					// chiamiamo quindi il nostro controller di generaizone del
					// file per FENP.
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo5(fileRichiesteOutList, flagVerticalizzato, true);
					this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 5");
				}
				if (fenpRichiesteOutList.size() != 0) {
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo5(fenpRichiesteOutList, flagVerticalizzato);
				}
				
				this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP" + " TIPO COMUNICAZIONE 5");
			}
		}
		catch (Exception ex) {
			this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP" + " - " + ex.toString());
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns false. This class manages its own transactions for each request.
	 */
	@Override
	public boolean requiredTX() {
		return false;
	}
	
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
