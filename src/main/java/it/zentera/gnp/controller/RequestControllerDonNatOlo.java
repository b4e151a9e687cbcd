/*
 * Runs as a scheduled process whose only accepted argument is "s", in any case. The DAO supplies
 * the donor native OLO requests due for silent assent. Each one, in its own user transaction, is
 * passed to avanzaStatoInEspletata and then recorded as a GnpScartiVerificaCs row with description
 * "TIMEOUT CRM". Both writes are committed together. On failure the transaction is rolled back,
 * the error is logged and the next request is processed.
 */
package it.zentera.gnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOloDAO;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCs;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCsDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerDonNatOlo;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.Date;
import java.util.List;

import javax.naming.NamingException;
import javax.transaction.UserTransaction;

public class RequestControllerDonNatOlo implements Loggable, ProcessIF {

	protected ProcessLogger log;

	protected String codiceProcesso = "ZH";

	protected static final String versione = "1.0.0";

	protected static final String PARAM_DATA_SILENZIO_ASSENSO = "s";

	/**
	 * Written as the communication type of every discard row built here. The KO text that follows
	 * is used as the anomaly type.
	 */
	public static final Long ESITO_VERIFICA_CS = new Long(3);
	public static final String ESITO_VERIFICA_CS_KO = "VERIFICA_CODICE_SEGRETO_SILENZIO ASSENSO_CRM";

	public RequestControllerDonNatOlo() throws Exception {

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

			// The comparison ignores case, so "S" also selects the check; any other value is
			// logged and then thrown.
			if (args[0].equalsIgnoreCase(PARAM_DATA_SILENZIO_ASSENSO)) {
				checkSilenzioAssenso();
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

	private void checkSilenzioAssenso() throws NamingException, Exception {

		UserTransaction uTX = null;

		GnpRichiesteDonNatOloDAO donNatOloDAO = new GnpRichiesteDonNatOloDAO();

		// A null or empty result only logs a "nothing to process" line and opens no transaction.
		List silenzioAssenso = donNatOloDAO.getRichiesteSilenzioAssenso();

		if (silenzioAssenso != null && silenzioAssenso.size() != 0) {

			log.write("9999",
					"RICHIESTE DONOR NATIVI OLO DA ELABORARE PER SILENZIO ASSENSO:"
							+ silenzioAssenso.size());

			for (int i = 0; i < silenzioAssenso.size(); i++) {

				GnpRichiesteDonNatOlo rich = null;

				try {

					rich = (GnpRichiesteDonNatOlo) silenzioAssenso.get(i);

					// The state change and the discard row share this transaction. If the merge
					// fails, the state change of the same request is rolled back as well.
					uTX = UserTransactionUtility.beginUserTransaction();

					RequestManagerDonNatOlo.avanzaStatoInEspletata(rich, log);

					// Runs only after the state change returned normally, so a discard row is
					// never written for a request whose advance threw.
					buildScartiVerificaCsDonorNatOlo(rich,
							ESITO_VERIFICA_CS_KO, "TIMEOUT CRM", log);

					UserTransactionUtility.endUserTransaction(uTX, true);

				} catch (Exception ex) {
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					log.write("9999",
							"Errore durante l'avanzamento di stato per la richiesta: "
									+ rich.getIdRichiesta() + " - "
									+ ex.toString());
					log.write("0010", " RICHIESTA " + rich.getIdRichiesta()
							+ " - " + ex.toString());

				}

			}
		} else {
			log.write("9999", "NESSUNA RICHIESTA DONOR DA ELABORARE");
		}
	}

	/**
	 * Builds a new discard row from the request. It copies the id, DN and secret code, adds the
	 * given anomaly texts, communication type 3 and the current date, and saves the row through
	 * the DAO's merge. It runs inside the caller's open transaction.
	 */
	private static void buildScartiVerificaCsDonorNatOlo(
			GnpRichiesteDonNatOlo richiesta, String tipoAnomalia,
			String descrizioneAnomalia, ProcessLogger log) {
		log.write("9999", "START buildScartiVerificaCs  DN: "
				+ richiesta.getDn() + "Idrichiesta: "
				+ richiesta.getIdRichiesta());

		GnpScartiVerificaCsDAO scartiVerificaCsDao = new GnpScartiVerificaCsDAO();
		GnpScartiVerificaCs scartiVerificaCs = new GnpScartiVerificaCs();

		scartiVerificaCs.setIdRichiesta(richiesta.getIdRichiesta());
		scartiVerificaCs.setDn(richiesta.getDn());
		scartiVerificaCs.setTipoAnomalia(tipoAnomalia);
		scartiVerificaCs.setDescrizioneAnomalia(descrizioneAnomalia);
		// The donor variant of this builder leaves the communication type unset; this one always
		// sets it from ESITO_VERIFICA_CS.
		scartiVerificaCs.setTipoComunicazione(ESITO_VERIFICA_CS);
		scartiVerificaCs.setCodiceSegreto(richiesta.getCodiceSegreto());
		scartiVerificaCs.setDataInserimento(new Date());

		scartiVerificaCsDao.merge(scartiVerificaCs);

		log.write("9999", "END buildScartiVerificaCs  DN: "
				+ richiesta.getDn() + "Idrichiesta: "
				+ richiesta.getIdRichiesta());
	}

}
