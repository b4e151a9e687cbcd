/*
 * Runs as a scheduled process whose only accepted argument is "TC5", in any case. The DAO supplies
 * today's KO requests. For each one's correlation id, the matching OK requests of today are
 * fetched and each is passed to avanzaStatoInRifiutata with code "28". The manager that handles a
 * request is chosen by its process field. A failure is logged and the loop moves on to the next
 * correlation id.
 */
package it.zentera.gnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerCSNPg103;
import it.zentera.gnp.manager.RequestManagerDonNatOlo103;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.List;

import javax.transaction.UserTransaction;

public class RequestControllerCsNpg103 implements Loggable, ProcessIF {

	/**
	 * Bound to this instance by the constructor. Steps write through it with codes: "0001" marks
	 * the start, "0002" a normal end and "9999" an error.
	 */
	protected ProcessLogger log;

	protected String codiceProcesso = "ZX";

	protected static final String versione = "1.0.0";

	protected static final String PARAM_TIPO_COMM_5 = "TC5";

	/**
	 * No logger exists until this block succeeds, so a failure goes to standard output and is
	 * rethrown, which aborts construction.
	 */
	public RequestControllerCsNpg103() throws Exception {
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

	public void execute(String[] args) throws Exception {

		try {

			log.write("0001", " versione " + versione);

			if (args == null || args.length == 0)
				throw new UnsupportedOperationException(
						"Introdurre parametro di esecuzione ");

			// The comparison ignores case, so "tc5" also runs the check; any other value is logged
			// and rejected with an exception.
			if (args[0].equalsIgnoreCase(PARAM_TIPO_COMM_5)) {
				checkTipoComm5inKO();
			} else {
				log.write("9999 ", " Parametro non riconosciuto: " + args[0]);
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

	public boolean requiredTX() {

		return false;

	}

	private void checkTipoComm5inKO() throws Exception {

		UserTransaction uTX = null;

		GnpRichiesteCsNpg103DAO daoD103 = new GnpRichiesteCsNpg103DAO();

		// Each element is cast to GnpFenpRichiesteOut below; an element of another type throws
		// inside the per-element try and is only logged.
		List richiesteinKOoggi = daoD103.getRichiesteInKoOggi();

		GnpRichiesteCsNpg103 richiestaCs = null;

		if (richiesteinKOoggi != null && richiesteinKOoggi.size() != 0) {

			log
					.write("9999", "ID_CORRELAZIONE IN ERRORE OGGI:"
							+ richiesteinKOoggi.size());

			for (int i = 0; i < richiesteinKOoggi.size(); i++) {

				GnpFenpRichiesteOut rich = null;
				// Reset on each pass so the error log names a request of the current correlation
				// id, or null if the failure happens before one is read.
				richiestaCs = null;
				uTX = null;

				try {

					rich = (GnpFenpRichiesteOut) richiesteinKOoggi.get(i);
					String idCorrelazione = rich.getIdCorrelazione();
					List richiesteDaScartare = daoD103
							.getRichiesteInOKOggi(idCorrelazione);
					if (richiesteDaScartare != null
							&& richiesteDaScartare.size() != 0) {
						for (int j = 0; j < richiesteDaScartare.size(); j++) {

							richiestaCs = (GnpRichiesteCsNpg103) richiesteDaScartare
									.get(j);
							// Each request gets its own transaction. If the third of three fails,
							// the first two stay committed and only the third is rolled back.
							uTX = UserTransactionUtility.beginUserTransaction();
							// The match is exact and case-sensitive. Any other value takes the
							// RequestManagerDonNatOlo103 path, and a null value throws into the
							// catch.
							if (richiestaCs.getProcesso().equals("CSNPg103")) {
								RequestManagerCSNPg103
										.avanzaStatoInRifiutata(richiestaCs,
												log, "28");
							} else {
								RequestManagerDonNatOlo103
										.avanzaStatoInRifiutata(richiestaCs,
												log, "28");
							}

							UserTransactionUtility
									.endUserTransaction(uTX, true);

						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);//ROLLBACK
					log.write("9999",
							"Errore durante l'avanzamento di stato per la richiesta: "
									+ (richiestaCs != null ? richiestaCs.getIdRichiesta() : null) + " - "
									+ ex.toString());
					log.write("0010", " RICHIESTA "
							+ (richiestaCs != null ? richiestaCs.getIdRichiesta() : null));

				}

			}
		}
	}

}
