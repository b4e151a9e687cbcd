/*
 * Runs as a scheduled process with two jobs, selected by the first argument. "f" takes donor
 * requests whose wait has expired, passes each to avanzaStatoInAccettata and records a
 * GnpScartiVerificaCs row for it. "m" takes expired requests still in an active state and passes
 * each to passaggioStatoScaduta. In both jobs each request has its own user transaction, and one
 * failure is rolled back, logged and skipped. A missing or unknown argument is logged and rethrown
 * by execute.
 */
package it.zentera.gnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCs;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCsDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerDonor;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.Date;
import java.util.List;

import javax.naming.NamingException;
import javax.transaction.UserTransaction;

public class RequestControllerDonor implements Loggable, ProcessIF {

	protected ProcessLogger log;

	protected String codiceProcesso = "CB";

	protected static final String versione = "1.0.0";

	/**
	 * Both values are matched against the first argument ignoring case, so "F" and "M" work too;
	 * any further arguments are ignored.
	 */
	private static final String PARAM_CHECK_FINE_WAIT_OLO = "f";
	private static final String PARAM_CHECK_CHIUSURA_RICHIESTA_MIGRAZIONE = "m";

	public RequestControllerDonor() throws Exception {

		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out
					.println("Errore nella creazione del ProcessLogger");
			throw ex;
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

	public boolean requiredTX() {

		return false;

	}

	public void execute(String[] args) throws Exception {

		try {

			log.write("0001", " versione " + versione);

			if (args == null || args.length == 0)
				throw new UnsupportedOperationException(
						"Introdurre parametro di esecuzione ");

			// Checked in order, and only one job runs per call. Any other value, such as "x",
			// throws UnsupportedOperationException after a "9999" log line.
			if (args[0].equalsIgnoreCase(PARAM_CHECK_FINE_WAIT_OLO)) {
				checkFineWaitOlo();
			} else if (args[0]
					.equalsIgnoreCase(PARAM_CHECK_CHIUSURA_RICHIESTA_MIGRAZIONE)) {
				checkChiusuraRichiestaMigrazione();
			} else {
				log.write("9999 ", " Paramentro non riconosciuto: " + args[0]);
				throw new UnsupportedOperationException(
						"Parametro di esecuzione non riconosciuto ");

			}
			
			log.write("0002", "");
		} catch (Exception ex) {
			log.write("0003", "" + ex.toString());
			log.write("9999", "ECCEZIONE RILEVATA : " + ex.toString());
			ex.printStackTrace();
			throw ex;
		}
	}

	private void checkFineWaitOlo() throws NamingException, Exception {

		UserTransaction uTX = null;

		GnpRichiesteDonorDAO daoRichDonor = new GnpRichiesteDonorDAO();

		// A null or empty list only logs that there is nothing to process.
		List fineWaitOlo = daoRichDonor.getRichiesteFineWaitScaduto();

		if (fineWaitOlo != null && fineWaitOlo.size() != 0) {

			log.write("9999", "RICHIESTE DONOR FINE WAIT SCADUTO DA ELABORARE:"
					+ fineWaitOlo.size());

			for (int i = 0; i < fineWaitOlo.size(); i++) {

				GnpRichiesteDonor gnpRichiesteDonor = null;

				try {

					gnpRichiesteDonor = (GnpRichiesteDonor) fineWaitOlo.get(i);

					// One transaction covers both the acceptance and the discard row. With five
					// requests where the second fails, requests one, three, four and five are
					// committed and two is rolled back.
					uTX = UserTransactionUtility.beginUserTransaction();

					RequestManagerDonor.avanzaStatoInAccettata(
							gnpRichiesteDonor, log);

					// The fixed texts mark the row as produced by the wait-expiry job. No
					// communication type is passed or set.
					buildScartiVerificaCs(gnpRichiesteDonor,
							"RICHIESTA ELABORATA PER FINE WAIT",
							"Richiesta processata per silenzio assenso", log);

					UserTransactionUtility.endUserTransaction(uTX, true);

				} catch (Exception ex) {
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					log.write("9999",
							"Errore durante l'avanzamento di stato per la richiesta: "
									+ gnpRichiesteDonor.getIdRichiesta() + " - "
									+ ex.toString());
					log.write("0010", " RICHIESTA "
							+ gnpRichiesteDonor.getIdRichiesta());

				}

			}
		} else {
			log.write("9999", "NESSUNA RICHIESTA DONOR DA ELABORARE");
		}
	}

	/**
	 * Creates and merges a discard row for a donor request, stamped with the current date. It has
	 * no transaction of its own, so it relies on the one the caller opened.
	 */
	private static void buildScartiVerificaCs(GnpRichiesteDonor richiestaDon,
			String tipoAnomalia, String descrizioneAnomalia, ProcessLogger log) {
		log.write("9999", "START buildScartiVerificaCs  DN: "
				+ richiestaDon.getDn() + "Idrichiesta: "
				+ richiestaDon.getIdRichiesta());

		GnpScartiVerificaCsDAO scartiVerificaCsDao = new GnpScartiVerificaCsDAO();
		GnpScartiVerificaCs scartiVerificaCs = new GnpScartiVerificaCs();

		scartiVerificaCs.setIdRichiesta(richiestaDon.getIdRichiesta());
		scartiVerificaCs.setDn(richiestaDon.getDn());
		scartiVerificaCs.setTipoAnomalia(tipoAnomalia);
		scartiVerificaCs.setDescrizioneAnomalia(descrizioneAnomalia);
		// The secret-code column is filled from getCowDonating, not from a secret-code getter.
		scartiVerificaCs.setCodiceSegreto(richiestaDon.getCowDonating());
		scartiVerificaCs.setDataInserimento(new Date());

		scartiVerificaCsDao.merge(scartiVerificaCs);

		log.write("9999", "END buildScartiVerificaCs  DN: "
				+ richiestaDon.getDn() + "Idrichiesta: "
				+ richiestaDon.getIdRichiesta());
	}

	private void checkChiusuraRichiestaMigrazione() throws NamingException,
			Exception {

		UserTransaction uTX = null;

		GnpRichiesteDonorDAO daoRichDonor = new GnpRichiesteDonorDAO();

		// Unlike the wait-expiry job, this one writes no discard row, only the state change.
		List richiesteAttive = daoRichDonor
				.getRichiesteScaduteConStatoAttivo();

		if (richiesteAttive != null && richiesteAttive.size() != 0) {

			log.write("9999", "RICHIESTE ATTIVE SCADUTE :"
					+ richiesteAttive.size());

			for (int i = 0; i < richiesteAttive.size(); i++) {

				GnpRichiesteDonor gnpRichiesteDonor = null;

				try {
					gnpRichiesteDonor = (GnpRichiesteDonor) richiesteAttive
							.get(i);

					// Only the state change runs inside this transaction, so a rollback leaves the
					// request as the DAO returned it.
					uTX = UserTransactionUtility.beginUserTransaction();

					RequestManagerDonor.passaggioStatoScaduta(gnpRichiesteDonor,
							log);

					UserTransactionUtility.endUserTransaction(uTX, true);

				} catch (Exception ex) {
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					log.write("9999",
							"Errore durante la chiusura migrazione per la richiesta: "
									+ gnpRichiesteDonor.getIdRichiesta() + " - "
									+ ex.toString());
					log.write("0010", " RICHIESTA "
							+ gnpRichiesteDonor.getIdRichiesta());

				}
			}
		} else {
			// Same message as the wait-expiry job, so the log does not show which job found
			// nothing.
			log.write("9999", "NESSUNA RICHIESTA DONOR DA ELABORARE");
		}

	}
}
