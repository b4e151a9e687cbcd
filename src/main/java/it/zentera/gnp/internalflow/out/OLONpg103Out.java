/*
 * Batch process that works in two steps for NPg103 migration requests. First it loads the requests
 * due for FENP, clears their to-send flag, recomputes the DAC where needed, merges each one and
 * notifies it to OLOControllerFENP. Then it fetches the type-1 requests for the chosen mode and
 * writes them as XML in groups of at most 100. execute runs the steps in that order and shares the
 * ProcessLogger built in the constructor. Each request gets its own user transaction, and errors
 * are logged rather than thrown out of execute.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerNPg103;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.List;

import javax.transaction.UserTransaction;

public class OLONpg103Out implements Loggable, ProcessIF
{
	/**
	 * Built once in the constructor and used by every method; it is also passed to
	 * RequestManagerNPg103.calcolaDac.
	 */
	protected ProcessLogger log;
	/**
	 * Process code put on the LogProcess before the logger is built; the NPg35 process uses "ZC".
	 */
	protected String codiceProcesso = "ZW";
	/**
	 * Version logged with start code 0001.
	 */
	protected String versione = "1.0.0";

	/**
	 * If the logger cannot be built, the error goes to standard output and is rethrown, so no
	 * instance exists without a logger.
	 */
	public OLONpg103Out() throws Exception {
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
	 * The optional first argument selects the verticalized mode: "Y" in any case gives true, and
	 * any other value or no argument gives false. For example, {"y"} gives true and {"N"} gives
	 * false. If the migration step throws, the file step is skipped and the error is logged with
	 * code 0003.
	 */
	public void execute(String[] args) throws Exception {
		try {
			log.write("0001", this.versione);
			
			boolean flagVerticalizzato = false;
			
			if(args.length != 0) {
				flagVerticalizzato = "Y".equalsIgnoreCase(args[0]);
				log.write("9999", "Creazione file per FENP OLONpg103Out processo verticalizzato [" + args[0] + "]");
			}
			else {
				log.write("9999", "Creazione file per FENP OLONpg103Out processo NON verticalizzato");
			}

			this.generaRichiesteMigrazione();
			log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE RIENTRO NPg103 DA NOTIFICARE A FENP");
		
			this.generaFlussiXmlTipo1(flagVerticalizzato);

			log.write("0002", "");
		} 
		catch (Exception e) {
			log.write("0003", ("ERRORE : " + e.toString()));
			e.printStackTrace();
		}
	}

	//-------------------------ORDINE PROCESSO PER RIENTRI-------------------------------
	// 1. ESEGUO INSERIMENTO RICHIESTE DI MIGRAZIONE (NPG103) DA NOTIFICARE A FENP
	// 2. ESEGUO GENERAZIONE FLUSSI PER FENP
	//-----------------------------------------------------------------------------------
	private void generaRichiesteMigrazione() throws Exception {
		// uTX is reassigned for each request, so the catch block ends only the current element's
		// transaction.
		UserTransaction uTX = null;
		List<?> standardNpg103List = null;
		GnpRichiesteNpg103DAO npg103Dao = new GnpRichiesteNpg103DAO();
		
		// A load failure is logged and rethrown, which ends the run before any file is generated.
		try {
			standardNpg103List = npg103Dao.getRichiesteDaInviareFenp(Resources.getDATA_NPg103());
			log.write("9999", ("RICHIESTE DI MIGRAZIONE NPg103 DA INVIARE A FENP : " + standardNpg103List.size()));
		} catch(Exception ex) {
			ex.printStackTrace();
			log.write("9999",  "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE A FENP: " + ex.toString());
			throw ex;
		}
			
		// Each element is handled on its own: a failure rolls back only that request, logs code
		// 0010 and moves on to the next.
		if(((standardNpg103List != null) && (standardNpg103List.size() > 0))) {
			GnpRichiesteNpg103 richiesteNpg103 = null;
			for (int i = 0 ; i < standardNpg103List.size(); i++) {
				try {
					uTX = UserTransactionUtility.beginUserTransaction();
					richiesteNpg103 = (GnpRichiesteNpg103) standardNpg103List.get(i);
					// The flag is set on the entity before merge, so it is saved in the same
					// transaction as any new DAC.
					richiesteNpg103.setDaInviare(new Long(0));
					// The DAC is recomputed only when the source platform is not "X"
					// (case-insensitive; null counts as not "X"). With flagGnr "Y", the GNR rule
					// starting from today is used unless flagDacCrm is "Y", in which case the
					// existing DAC is kept. Any other flagGnr uses the donor read from cow2.
					if (!"X".equalsIgnoreCase(richiesteNpg103.getPiattaformaProvenienza())) {
						if (richiesteNpg103.getFlagGnr().equalsIgnoreCase("Y")) {
							if (!richiesteNpg103.getFlagDacCrm().equals("Y")) {
								java.util.Date dac = RequestManagerNPg103.calcolaDacGnr(new java.util.Date());
								richiesteNpg103.setDac(dac);
							}
						} else {
							String donor = richiesteNpg103.getCow2();
							java.util.Date dac = RequestManagerNPg103.calcolaDac(new java.util.Date(), donor, this.log);
							richiesteNpg103.setDac(dac);
						}
					}
					// The commit comes after both merge and notification, so an exception from
					// either leads to the rollback in the catch.
					npg103Dao.merge(richiesteNpg103);
					OLOControllerFENP.getInstance().notificaEvento(richiesteNpg103);
					UserTransactionUtility.endUserTransaction(uTX, true);
					log.write("9999", ("RICHIESTA DI MIGRAZIONE INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: " + richiesteNpg103.getIdRichiesta()) );
				} catch (Exception ex) {
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					log.write("0010", (" " + richiesteNpg103.getIdRichiesta() + " - " + ex.toString()));
				}
			}
		}
	}

	/**
	 * Requests are split into files of at most 100 each. For example, 250 requests give files of
	 * 100, 100 and 50. Each pass copies the first 100 into a new list, removes them from the
	 * fetched list, then passes the copy on with the mode flag. Errors are logged and not
	 * rethrown.
	 */
	private void generaFlussiXmlTipo1(boolean flagVerticalizzato) {
		try {
			this.log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");
			List<?> fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo1Npg103(flagVerticalizzato);
			if((fenpRichiesteOutList != null) && (fenpRichiesteOutList.size() != 0)) {
				this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");

				// The loop runs only while more than 100 remain. A remainder of exactly 100 is
				// written by the call below, and a remainder of 0 writes nothing.
				while(fenpRichiesteOutList.size() > 100) {
					List<Object> fileRichiesteOutList = new java.util.ArrayList<Object>();
					fileRichiesteOutList.addAll( fenpRichiesteOutList.subList(0, 100) );
					this.log.write("9999", "ELABORAZIONE DI "+fileRichiesteOutList.size()+" RICHIESTE PER FENP");
					
					fenpRichiesteOutList.removeAll(fileRichiesteOutList);
					this.log.write("9999", "RIMASTE "+fenpRichiesteOutList.size()+" RICHIESTE DA ELABORARE PER FENP");
					
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList, "KEA", false, flagVerticalizzato, true);
					this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");
				}
				
				if(fenpRichiesteOutList.size() != 0)
				{
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fenpRichiesteOutList, "KEA", false, flagVerticalizzato, true);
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
	 * Uses the same batching of 100 as the type-1 step. The list comes from
	 * getOloRequestToSendTipo5CsNpg103, which takes no mode, and the flag goes only to
	 * createAndStoreXmlOutTipo5.
	 */
	private void generaFlussiXmlTipo5(boolean flagVerticalizzato) {
		try {
			this.log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 5");
			List<?> fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo5CsNpg103();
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
	 * Log settings come from Resources, with the runtime class name as the process name.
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
	 * Returns false; this class opens its own user transactions, one per request.
	 */
	public boolean requiredTX()
	{
		return false;
	}
}
