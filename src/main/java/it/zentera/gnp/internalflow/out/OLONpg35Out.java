/*
 * Batch process that works in two steps for NPg35 migration requests. First each request due for
 * FENP is marked as no longer to send, given a DAC where its flags require one, merged and
 * notified to OLOControllerFENP, each in its own user transaction. Then the type-1 requests for
 * the selected mode are fetched and written as XML in groups of at most 100. execute runs these
 * steps in that order, and every method shares the logger created by the constructor. Errors are
 * logged and do not escape execute.
 */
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

import java.util.List;

import javax.transaction.UserTransaction;

public class OLONpg35Out implements Loggable, ProcessIF
{
	/**
	 * Created in the constructor and shared by all methods; it is also handed to
	 * RequestManagerNPg35.calcolaDac.
	 */
	protected ProcessLogger log;
	/**
	 * Process code set on the LogProcess used to build the logger; the NPg103 process uses "ZW".
	 */
	protected String codiceProcesso = "ZC";
	/**
	 * Version written with start code 0001.
	 */
	protected String versione = "1.0.0";

	/**
	 * If the ProcessLogger cannot be built, the exception is printed and rethrown, so construction
	 * fails.
	 */
	public OLONpg35Out() throws Exception {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente OLORientroOut : " + ex.toString());
			throw ex;
		}
	}
	
	/**
	 * Verticalized mode is on only when args[0] equals "Y", ignoring case; for example {"Y"} turns
	 * it on, while {"no"} or an empty array leaves it off. An exception from the migration step
	 * skips file generation and is logged with code 0003.
	 */
	public void execute(String[] args) throws Exception {
		try {
			log.write("0001", this.versione);
			
			boolean flagVerticalizzato = false;
			
			if(args.length != 0) {
				flagVerticalizzato = "Y".equalsIgnoreCase(args[0]);
				log.write("9999", "Creazione file per FENP OLONpg35Out processo verticalizzato [" + args[0] + "]");
			}
			else {
				log.write("9999", "Creazione file per FENP OLONpg35Out processo NON verticalizzato");
			}

			this.generaRichiesteMigrazione();
			log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE RIENTRO NPg35 DA NOTIFICARE A FENP");

			this.generaFlussiXmlTipo1(flagVerticalizzato);

			log.write("0002", "");
		} 
		catch (Exception e) {
			log.write("0003", ("ERRORE : " + e.toString()));
			e.printStackTrace();
		}
	}

	//-------------------------ORDINE PROCESSO PER RIENTRI-------------------------------
	// 1. ESEGUO INSERIMENTO RICHIESTE DI MIGRAZIONE (NPG35) DA NOTIFICARE A FENP
	// 2. ESEGUO GENERAZIONE FLUSSI PER FENP
	//-----------------------------------------------------------------------------------
	private void generaRichiesteMigrazione() throws Exception {
		// The same variable is reused for every request, so the catch block ends the transaction
		// begun for the element that failed.
		UserTransaction uTX = null;
		List<?> standardNpg35List = null;
		GnpRichiesteNpg35DAO npg35Dao = new GnpRichiesteNpg35DAO();
		
		// If loading fails, the error is logged and rethrown to execute, so no file is generated
		// in this run.
		try {
			standardNpg35List = npg35Dao.getRichiesteDaInviareFenp(Resources.getDATA_NPg35());
			log.write("9999", ("RICHIESTE DI MIGRAZIONE NPg35 DA INVIARE A FENP : " + standardNpg35List.size()));
		} catch(Exception ex) {
			ex.printStackTrace();
			log.write("9999",  "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE A FENP: " + ex.toString());
			throw ex;
		}
			
		// A failing request is rolled back and logged with code 0010, and the loop continues with
		// the rest.
		if(((standardNpg35List != null) && (standardNpg35List.size() > 0))) {
			GnpRichiesteNpg35 richiesteNpg35 = null;
			for (int i = 0 ; i < standardNpg35List.size(); i++) {
				try {
					uTX = UserTransactionUtility.beginUserTransaction();
					richiesteNpg35 = (GnpRichiesteNpg35) standardNpg35List.get(i);
					// Set before merge so the cleared flag and any new DAC are saved together.
					richiesteNpg35.setDaInviare(new Long(0));
					// The DAC changes only for a source platform other than "X" (case-insensitive;
					// null counts as other). If flagGnr is "Y", the GNR rule from today is applied
					// unless flagDacCrm is "Y", which keeps the current DAC. Otherwise the DAC is
					// computed from the donor in cow2.
					if (!"X".equalsIgnoreCase(richiesteNpg35.getPiattaformaProvenienza())) {
						if (richiesteNpg35.getFlagGnr().equalsIgnoreCase("Y")) {
							if (!richiesteNpg35.getFlagDacCrm().equals("Y")) {
								java.util.Date dac = RequestManagerNPg35.calcolaDacGnr(new java.util.Date());
								richiesteNpg35.setDac(dac);
							}
						} else {
							String donor = richiesteNpg35.getCow2();
							java.util.Date dac = RequestManagerNPg35.calcolaDac(new java.util.Date(), donor, this.log);
							richiesteNpg35.setDac(dac);
						}
					}
					// Merge and notification both precede the commit, so if either throws, the
					// catch rolls the request back.
					npg35Dao.merge(richiesteNpg35);
					OLOControllerFENP.getInstance().notificaEvento(richiesteNpg35);
					UserTransactionUtility.endUserTransaction(uTX, true);
					log.write("9999", ("RICHIESTA DI MIGRAZIONE INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: " + richiesteNpg35.getIdRichiesta()) );
				} catch (Exception ex) {
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					log.write("0010", (" " + richiesteNpg35.getIdRichiesta() + " - " + ex.toString()));
				}
			}
		}
	}

	/**
	 * Requests come from getOloRequestToSendTipo1 for the chosen mode and are written in files of
	 * at most 100 each; for example 205 requests give 100, 100 and 5. Each pass copies the first
	 * 100, removes them from the fetched list and passes the copy on. Errors are logged, not
	 * rethrown.
	 */
	private void generaFlussiXmlTipo1(boolean flagVerticalizzato) {
		try {
			this.log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");
			List<?> fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo1(flagVerticalizzato);
			if((fenpRichiesteOutList != null) && (fenpRichiesteOutList.size() != 0)) {
				this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");

				// Only more than 100 remaining starts another pass. Exactly 100 is left for the
				// final call, and 0 writes no file.
				while(fenpRichiesteOutList.size() > 100) {
					List<Object> fileRichiesteOutList = new java.util.ArrayList<Object>();
					fileRichiesteOutList.addAll( fenpRichiesteOutList.subList(0, 100) );
					this.log.write("9999", "ELABORAZIONE DI "+fileRichiesteOutList.size()+" RICHIESTE PER FENP");
					
					fenpRichiesteOutList.removeAll(fileRichiesteOutList);
					this.log.write("9999", "RIMASTE "+fenpRichiesteOutList.size()+" RICHIESTE DA ELABORARE PER FENP");
					
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList, "KEA", flagVerticalizzato);
					this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");
				}
				
				if(fenpRichiesteOutList.size() != 0)
				{
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fenpRichiesteOutList, "KEA", flagVerticalizzato);
				}
				
				this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
			} else {
				this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
			}
		} catch(Exception ex) {
			this.log.write("9999",  "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - " + ex.toString());
			ex.printStackTrace();			
		}
	}
	
	/**
	 * Same batching as type 1, using getOloRequestToSendTipo5, which takes no mode; the flag is
	 * passed only to createAndStoreXmlOutTipo5.
	 */
	private void generaFlussiXmlTipo5(boolean flagVerticalizzato) {
		try {
			this.log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 5");
			List<?> fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo5();
			if((fenpRichiesteOutList != null) && (fenpRichiesteOutList.size() != 0)) {
				this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 5 - fenpRichiesteOutList.size():"+fenpRichiesteOutList.size());
				while(fenpRichiesteOutList.size() > 100) {
					List<Object> fileRichiesteOutList = new java.util.ArrayList<Object>();
					fileRichiesteOutList.addAll( fenpRichiesteOutList.subList(0, 100) );
					this.log.write("9999", "ELABORAZIONE DI "+fileRichiesteOutList.size()+" RICHIESTE PER FENP");
					
					fenpRichiesteOutList.removeAll(fileRichiesteOutList);
					this.log.write("9999", "RIMASTE "+fenpRichiesteOutList.size()+" RICHIESTE DA ELABORARE PER FENP");
					
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo5(fileRichiesteOutList, flagVerticalizzato);
					this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 5");
				}
				// Writes the last group of 1 to 100 requests left after the loop.
				if(fenpRichiesteOutList.size() != 0)
				{
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo5(fenpRichiesteOutList, flagVerticalizzato);
				}
				this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 5");
			} else {
				this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 5");
			}
		} catch(Exception ex) {
			this.log.write("9999",  "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - " + ex.toString());
			ex.printStackTrace();			
		}
	}

	
	/**
	 * Log path and type settings come from Resources, and the process name is the runtime class
	 * name.
	 */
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
	 * Returns false; transactions are opened here, one per request.
	 */
	public boolean requiredTX()
	{
		return false;
	}
}
