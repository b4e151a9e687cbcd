/*
 * Runs as a scheduled process that moves the VOIP103 requests returned by
 * GnpRichiesteVoip103DAO.getRichiesteSilenzioAssenso into the accepted state through
 * RequestManagerVOIP103. execute does this work only when the first argument is "s". Each request
 * is reattached to the DAO session and advanced inside its own user transaction. A failure on one
 * request rolls back and logs only that request, and the loop then moves on.
 */
package it.zentera.gnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerVOIP103;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.List;

import javax.transaction.UserTransaction;

public class RequestControllerVoip103 implements Loggable, ProcessIF {

	protected static final String versione = "1.0.0";
	protected static final String PARAM_DATA_SILENZIO_ASSENSO = "s";
	protected ProcessLogger log;
	/**
	 * The constructor copies this process code into LogProcess; the field initializer has already
	 * run by then.
	 */
	protected String codiceProcesso = "ZS";

	public RequestControllerVoip103() throws Exception {
		try {

			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);

		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}

	/**
	* @see Loggable#getLogInfo()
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
	* @see Loggable#requiredTX()
	*/
	public boolean requiredTX() {
		return false;
	}

	/**
	* @see ProcessIF#execute(java.lang.String[])
	*/

	public void execute(String[] args) throws Exception {
		try {

			log.write("0001", " versione " + versione);
			if (args == null || args.length == 0) {
				throw new UnsupportedOperationException("Introdurre parametro di esecuzione ");
			}

			// Any other non-empty argument returns without doing any work and without an error,
			// while a missing argument throws.
			if (args[0].equalsIgnoreCase(PARAM_DATA_SILENZIO_ASSENSO)) {
				this.checkSilenzioAssenso();
			}

		} catch (Exception ex) {

			log.write("0003", "" + ex.toString());
			log.write("9999", "ECCEZIONE RILEVATA : " + ex.toString());
			ex.printStackTrace();
			throw ex;
		}
	}

	private void checkSilenzioAssenso() throws Exception {

		UserTransaction uTX = null;
		GnpRichiesteVoip103DAO voip103Dao = new GnpRichiesteVoip103DAO();
		List<GnpRichiesteVoip103> silenzioAssenso = voip103Dao.getRichiesteSilenzioAssenso();
		for (GnpRichiesteVoip103 gnpRichiesteVoip103 : silenzioAssenso) {

		// This sits inside the loop, so it is written once per request, each time with the size of
		// the whole list.
		log.write("9999", "RICHIESTE VOIP103 DA ELABORARE PER SILENZIO ASSENSO:" + silenzioAssenso.size());
		
		try {

			uTX = UserTransactionUtility.beginUserTransaction();
			// Session.update reattaches the loaded entity to the DAO's session, so the state
			// change below takes place in this transaction.
			voip103Dao.getSession().update(gnpRichiesteVoip103);

			RequestManagerVOIP103.avanzaStatoInAccettata(gnpRichiesteVoip103, log);
			

			// The commit applies to this request only, so earlier requests stay committed if a
			// later one fails.
			UserTransactionUtility.endUserTransaction(uTX, true);

			} catch (Exception ex) {

				// The null check skips the rollback when no transaction has been started.
				if(uTX !=null)
					UserTransactionUtility.endUserTransaction(uTX, false);

				
				ex.printStackTrace();
				// The request id is logged and the loop continues with the next request instead of
				// aborting the run.
				log.write("9999", "Errore durante l'avanzamento di stato per la richiesta: " + gnpRichiesteVoip103.getIdRichiesta() + " - " + ex.toString());
				log.write("0010", " RICHIESTA " + gnpRichiesteVoip103.getIdRichiesta());
				
				}
			}		
		}
}
