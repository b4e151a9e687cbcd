/*
 * Runs one pass that re-sends tool notifications. The constructor builds a ProcessLogger under
 * process code "ZL" and hands it to the DEL35, DEL103 and DEL274 helpers and a DBSS adapter.
 * execute then calls their retrieve steps in a fixed order between the 0001 and 0002 log entries.
 * An exception from any step is logged with code 0003 and swallowed, so the later steps are
 * skipped and execute still returns normally.
 */
package it.zentera.gnp.internalflow.toolcrm;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;

public class NotificaRichiesteToolOut implements Loggable, ProcessIF {

	protected ProcessLogger log;

	protected String codiceProcesso = "ZL";

	protected String versione = "1.0.0";
	
	
	private Del35Helper del35Helper;
	private Del274Helper del274Helper;
	private Del103Helper del103Helper;
	
	private DBSSToolAdapter dbssAdapter;

	public NotificaRichiesteToolOut() throws Exception {

		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);

		} catch (Exception ex) {
			System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente NorificaCRMOut : " 
					+ ex.toString());
			// A logger failure is printed and rethrown, so no helper is built and the process is
			// not created.
			throw ex;
		}

		log.write("9999", "Init property for NorificaCRMOut");
		del35Helper = new Del35Helper(log);
		del274Helper = new Del274Helper(log);
		del103Helper = new Del103Helper(log);
		dbssAdapter = new DBSSToolAdapter(log);
	}

	public void execute(String[] args) throws Exception {
		try {

			log.write("0001", versione);
			del35Helper.retrieveRichiesteDel35();
			del103Helper.retrieveRichiesteDel103();
			del274Helper.retrieveRichiesteDel274();
			del274Helper.retrieveVerificaCsDel274();
			del274Helper.retrieveRichiesteXdslDel274();
			dbssAdapter.retrieveDBSSRichieste();
			log.write("9999", "FINE REINVIO NOTIFICHE ");
			log.write("0002", "");

		} catch (Exception e) {
			log.write("0003", "ERRORE : " + e.toString());
			e.printStackTrace();
		}
	}
	
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	
	@Override
	public boolean requiredTX() {
		return false;
	}


}
