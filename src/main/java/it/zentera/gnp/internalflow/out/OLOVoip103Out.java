/*
 * Turns pending VOIP103 migration requests into FENP events, then writes the pending FENP outbound
 * requests to XML files, grouped by donor and communication type. execute runs four steps in a
 * fixed order: flag and notify each pending VOIP103 request as a type 1 event, then build XML for
 * types 1, 11 and 16. Each XML step asks OLOControllerFENP for a map from donor to request list
 * and writes files of at most 100 requests each. Errors are logged rather than thrown out of
 * execute, so a scheduler always sees a normal return.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.transaction.UserTransaction;

/**
 * Runs as a scheduled process through ProcessIF and supplies its own logging setup through
 * Loggable.
 */
public class OLOVoip103Out implements Loggable, ProcessIF {

	protected ProcessLogger log;
	/**
	 * Process code passed to the LogProcess that identifies this process to ProcessLogger.
	 */
	protected String codiceProcesso = "ZV";
	/**
	 * Version string written with message code 0001 when execute starts.
	 */
	protected String versione = "1.0.0";

	/**
	 * Communication type codes passed to OLOControllerFENP to choose which requests to read and
	 * which XML builder to use.
	 */
	private static final String TIPO_COMUNICAZIONE_MIGRAZIONE = "1";
	private static final String TIPO_COMUNICAZIONE_ANNULLAMENTI = "11";
	private static final String TIPO_COMUNICAZIONE_RIMODULAZIONE_DAC = "16";

	/**
	 * The logger must exist before execute runs, since every step writes through it.
	 */
	public OLOVoip103Out() throws Exception {

		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);

			this.log = new ProcessLogger(logProcess);
		}
		catch (Exception ex) {

			System.out.println(
					"Errore durante l'inizializzazione del ProcessLogger per il componente OLORientroOut : " + ex.toString()
					);

			// The exception is rethrown, so the process cannot be built without a working logger.
			throw ex;
		}

	}

	/**
	 * args[0] chooses the mode: only "Y", in any case, turns the flag on, and no arguments means
	 * off. Any other value also leaves it off, but the log still prints that value under the
	 * verticalized message. The flag is passed to each XML step and decides the NCD or VCD label
	 * in its logs.
	 */
	public void execute(final String[] args) throws Exception {

		try {

			log.write("0001", this.versione);
			boolean flagVerticalizzato = false;
			if (args.length != 0) {
				flagVerticalizzato = "Y".equalsIgnoreCase(args[0]);
				this.log.write("9999", "Creazione file per FENP OLOVoip103Out processo verticalizzato [" + args[0]
						+ "]");
			} else {
				this.log.write("9999", "Creazione file per FENP OLOVoip103Out processo NON verticalizzato");
			}

			// If this step cannot read its pending list it throws, and control jumps to the catch
			// below, so no XML step runs in that run. Failures on single records do not stop the
			// run.
			this.generaRichiesteMigrazione();
			
			this.log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI RIENTRO VOIP103 DA NOTIFICARE A FENP");

			// This runs after the migration step, so the type 1 events notified there can already
			// be in the to-send map that this step reads.
			this.generaFlussiXmlTipo1(flagVerticalizzato);

			this.generaFlussiXmlTipo11(flagVerticalizzato);

			this.generaFlussiXmlTipo16(flagVerticalizzato);

			log.write("0002", "");

		}
		catch (Exception e) {

			// Message code 0003 is logged instead of 0002, and the exception is not propagated to
			// the caller.
			log.write("0003", "ERRORE : " + e.toString());
			e.printStackTrace();

		}

	}

	/**
	 * Each record gets its own user transaction. Clearing its to-send flag and notifying its FENP
	 * event are committed together, or rolled back together if either step fails. A failing record
	 * is logged with code 0010 and its request id, and the loop goes on with the next record.
	 */
	private void generaRichiesteMigrazione() throws Exception {

		UserTransaction uTX = null;
		List<GnpRichiesteVoip103> voip103List = null;
		final GnpRichiesteVoip103DAO voip103Dao = new GnpRichiesteVoip103DAO();
		
		try {
			// A read failure here is logged and rethrown, which ends the whole execute run.
			voip103List = voip103Dao.getRichiesteDaInviareFenp();
			this.log.write("9999", "RICHIESTE DI RIENTRO VOIP103 DA INVIARE A FENP : " + voip103List.size());
		} catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("9999",
					"ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI RIENTRO  VOIP103 A FENP: " + ex.toString());
			throw ex;
		}

		if (voip103List.size() > 0) {
			for (final GnpRichiesteVoip103 richiesteVoip103 : voip103List) {
				try {

					uTX = UserTransactionUtility.beginUserTransaction();
					// Attaches the entity to the DAO session before it is changed, so the merge
					// below works on a session-bound object.
					voip103Dao.getSession().update(richiesteVoip103);
					this.log.write("9999", "Inizio transazione " + uTX.toString());
					richiesteVoip103.setDaInviare(0L);
					voip103Dao.merge(richiesteVoip103);

					// Notifica evento VOIP103 da inviare a FENP
					OLOControllerFENP.getInstance().notificaEventoVoip103(richiesteVoip103, TIPO_COMUNICAZIONE_MIGRAZIONE);
					// The commit happens only after the notification call returns, so a failed
					// notification leaves the cleared flag uncommitted.
					UserTransactionUtility.endUserTransaction(uTX, true);
					this.log.write("9999",
							"RICHIESTA DI RIENTRO VOIP103 INSERITA NELLA TABELLA GNP_FENP_RICHIESTE_OUT: "
									+ richiesteVoip103.getIdRichiesta());
				} catch (final Exception ex) {
					ex.printStackTrace();
					// Rolls back only the current record's transaction. Records committed earlier
					// in the loop stay committed.
					UserTransactionUtility.endUserTransaction(uTX, false);
					this.log.write("0010", " " + richiesteVoip103.getIdRichiesta() + " - " + ex.toString());
				}

			}
		}

	}

	/**
	 * Works in two separate phases. First it only logs the requests that cannot be sent, the ones
	 * the log message ties to NUM_INVII_FENP reaching 99. Then it writes the type 1 XML files for
	 * the sendable requests, one series per donor. A failure in the listing phase is logged and
	 * does not stop file generation.
	 */
	private void generaFlussiXmlTipo1(final boolean flagVerticalizzato) {
		final int MAXSIZE = 100;

		try {
			this.log.write("9999",
					"[GNP_FENP_RICHIESTE_OUT] [VOIP103] LIST TC1 NON INVIABILI PER RAGGIUNTO LIMITE [GNP_RICHIESTE_VOIP103_LISTADN].[NUM_INVII_FENP] = 99 "
							+ (flagVerticalizzato ? "NCD" : "VCD") );
			// This map is used only for logging here: its entries are listed one per line with
			// their donor and request id, and nothing is written for them.
			final Map<String, List<GnpFenpRichiesteOut>> mpFenpRichiesteOutListNotTosend = OLOControllerFENP
					.getInstance().getVOIP103RequestNotToSendMap(TIPO_COMUNICAZIONE_MIGRAZIONE, flagVerticalizzato);
			// mostro elementi che saranno esclusi
			for (final String donorExekudedNTS : mpFenpRichiesteOutListNotTosend.keySet()) {
				final List<GnpFenpRichiesteOut> fenpRichiesteOutList = mpFenpRichiesteOutListNotTosend.get(donorExekudedNTS);
				if (null != fenpRichiesteOutList) {
					final Iterator<GnpFenpRichiesteOut> iter = fenpRichiesteOutList.iterator();
					while (iter.hasNext()) {
						this.log.write("9999",
								"--> [VOIP103] TC1 SKIP OLO [" + donorExekudedNTS + "] ID_RICHIESTA ["
										+ iter.next().getIdRichiesta() + "]");
					}
				}
			}
			this.log.write("9999",
					"[GNP_FENP_RICHIESTE_OUT] [VOIP103] LIST TC1 NON INVIABILI END");
		} catch (final Exception ex) {
			this.log.write("9999", "[GNP_FENP_RICHIESTE_OUT] [VOIP103] LIST TC1 NON INVIABILI FAIL [" + ex.getClass().getName()
					+ "]: " + ex.getMessage());
		}

		try {
			this.log.write("9999",
					"ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE "
							+ TIPO_COMUNICAZIONE_MIGRAZIONE);

			// Keys are donor codes. Each donor's list is split into files of MAXSIZE records, and
			// a null or empty list only logs that there is nothing to notify.
			final Map<String, List<GnpFenpRichiesteOut>> mpFenpRichiesteOutList = OLOControllerFENP.getInstance()
					.getVOIP103RequestToSendMap(TIPO_COMUNICAZIONE_MIGRAZIONE, flagVerticalizzato);
			for (final String donorToSend : mpFenpRichiesteOutList.keySet()) {

				List<GnpFenpRichiesteOut> fenpRichiesteOutList = mpFenpRichiesteOutList.get(donorToSend);

				if ((fenpRichiesteOutList == null) || (fenpRichiesteOutList.size() == 0)) {
					this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE "
							+ TIPO_COMUNICAZIONE_MIGRAZIONE);
				} else {

					final int requestListSize = fenpRichiesteOutList.size();
					// Se ci sono più di {MAXSIZE} elementi effettuo la divisione in
					// file composti al massimo da {MAXSIZE] record di richiesta
					this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE "
							+ TIPO_COMUNICAZIONE_MIGRAZIONE);
					// The list is cut in place. For example, 250 requests give one file of 100
					// (150 left), another file of 100 (50 left), and the loop stops because 50 is
					// not over 100. The 50 then go into the final file below.
					while (fenpRichiesteOutList.size() > MAXSIZE) {
						final List fileRichiesteOutList = new ArrayList();
						fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, MAXSIZE));

						this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");

						// removeAll drops every element equal to one in the batch, so the map's
						// own list shrinks. An entry that appears twice is removed on its first
						// batch and written only once.
						fenpRichiesteOutList.removeAll(fileRichiesteOutList);

						this.log.write("9999",
								"RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");

						// Creo il file con i migrati per fenp
						OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1ForVoip103(fileRichiesteOutList, donorToSend,
								flagVerticalizzato);
						this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE "
								+ TIPO_COMUNICAZIONE_MIGRAZIONE);
					}

					// Creo il file con i migrati per fenp
					if (fenpRichiesteOutList.size() != 0) {
						OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1ForVoip103(fenpRichiesteOutList,
								donorToSend, flagVerticalizzato);
					}
					this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE "
							+ TIPO_COMUNICAZIONE_MIGRAZIONE);
				}
			}
		} catch (final Exception ex) {
			// An exception from any donor stops the remaining donors for type 1. Types 11 and 16
			// still run, since execute calls them separately.
			this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE MIGRAZIONE PER FENP - " + ex.toString());
			ex.printStackTrace();
		}

	}

	/**
	 * Same two phases as type 1, for cancellation requests. It lists the unsendable ones, then
	 * writes batched XML per donor through the type 11 builder.
	 */
	private void generaFlussiXmlTipo11(final boolean flagVerticalizzato) {

		try {
			this.log.write("9999",
					"[GNP_FENP_RICHIESTE_OUT] [VOIP103] TC11 NON INVIABILI PER RAGGIUNTO LIMITE [GNP_RICHIESTE_VOIP103_LISTADN].[NUM_INVII_FENP] = 99 "
							+ (flagVerticalizzato ? "NCD" : "VCD")  );
			// Logging only: these entries are reported as skipped, and no files are produced for
			// them.
			final Map<String, List<GnpFenpRichiesteOut>> mpFenpRichiesteOutListNotTosend = OLOControllerFENP
					.getInstance().getVOIP103RequestNotToSendMap(TIPO_COMUNICAZIONE_ANNULLAMENTI, flagVerticalizzato);
			// mostro elementi che saranno esclusi
			for (final String donorExekudedNTS : mpFenpRichiesteOutListNotTosend.keySet()) {
				final List<GnpFenpRichiesteOut> fenpRichiesteOutList = mpFenpRichiesteOutListNotTosend.get(donorExekudedNTS);
				if (null != fenpRichiesteOutList) {
					final Iterator<GnpFenpRichiesteOut> iter = fenpRichiesteOutList.iterator();
					while (iter.hasNext()) {
						this.log.write("9999",
								"--> [VOIP103] TC11 SKIP OLO [" + donorExekudedNTS + "] ID_RICHIESTA ["
										+ iter.next().getIdRichiesta() + "]");
					}

				}
			}
			this.log.write("9999", "[GNP_FENP_RICHIESTE_OUT] [VOIP103] TC11 NON INVIABILI END");
		} catch (final Exception ex) {
			this.log.write("9999", "[GNP_FENP_RICHIESTE_OUT] [VOIP103] TC11 NON INVIABILI FAIL [" + ex.getClass().getName()
					+ "]: " + ex.getMessage());
		}

		try {
			this.log.write("9999",
					"ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE "
							+ TIPO_COMUNICAZIONE_ANNULLAMENTI);

			final int MAXSIZE = 100;

			// The batching below follows the same rule as type 1: full files of 100 are cut from
			// the front of the list, then one file holds the remainder.
			final Map<String, List<GnpFenpRichiesteOut>> mpFenpRichiesteOutList = OLOControllerFENP.getInstance()
					.getVOIP103RequestToSendMap(TIPO_COMUNICAZIONE_ANNULLAMENTI, flagVerticalizzato);

			for (final String donorPre : mpFenpRichiesteOutList.keySet()) {
				List<GnpFenpRichiesteOut> fenpRichiesteOutList = mpFenpRichiesteOutList.get(donorPre);

				if ((fenpRichiesteOutList == null) || (fenpRichiesteOutList.size() == 0)) {
					this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE "
							+ TIPO_COMUNICAZIONE_ANNULLAMENTI);

				} else {

					final int requestListSize = fenpRichiesteOutList.size();
					// Se ci sono più di {MAXSIZE} elementi effettuo la divisione in
					// file composti al massimo da {MAXSIZE] record di richiesta
					this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE "
							+ TIPO_COMUNICAZIONE_ANNULLAMENTI);

					// For example, 101 requests give one file of 100 inside the loop and a
					// one-record file after it.
					while (fenpRichiesteOutList.size() > MAXSIZE) {
						final List fileRichiesteOutList = new ArrayList();
						fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, MAXSIZE));

						this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");

						fenpRichiesteOutList.removeAll(fileRichiesteOutList);

						this.log.write("9999",
								"RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");

						// Creo il file con gli annullamenti per fenp
						OLOControllerFENP.getInstance().createAndStoreXmlOutTipo11ForVoip103(fileRichiesteOutList, donorPre,
								flagVerticalizzato);
						this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE "
								+ TIPO_COMUNICAZIONE_ANNULLAMENTI);

					}

					// Creo il file con gli annullamenti per fenp
					if (fenpRichiesteOutList.size() != 0) {
						OLOControllerFENP.getInstance().createAndStoreXmlOutTipo11ForVoip103(fenpRichiesteOutList, donorPre,
								flagVerticalizzato);
					}
					this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE "
							+ TIPO_COMUNICAZIONE_ANNULLAMENTI);

				}

			}
		} catch (final Exception ex) {
			// Ends the type 11 work for the remaining donors. The type 16 step still runs
			// afterwards.
			this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE ANNULLAMENTI PER FENP - " + ex.toString());
			ex.printStackTrace();
		}

	}

	/**
	 * Writes type 16 XML files per donor, in batches of at most 100, through the type 16 builder.
	 * Unlike types 1 and 11, it has no listing phase for unsendable requests.
	 */
	private void generaFlussiXmlTipo16(final boolean flagVerticalizzato) {

		try {
			this.log.write("9999",
					"ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE "
							+ TIPO_COMUNICAZIONE_RIMODULAZIONE_DAC);

			final int MAXSIZE = 100;

			// Keys are donors. Null or empty lists produce no file, only a log line.
			final Map<String, List<GnpFenpRichiesteOut>> mpFenpRichiesteOutList = OLOControllerFENP.getInstance()
					.getVOIP103RequestToSendMap(TIPO_COMUNICAZIONE_RIMODULAZIONE_DAC, flagVerticalizzato);

			for (final String donorPre : mpFenpRichiesteOutList.keySet()) {
				List<GnpFenpRichiesteOut> fenpRichiesteOutList = mpFenpRichiesteOutList.get(donorPre);

				if ((fenpRichiesteOutList == null) || (fenpRichiesteOutList.size() == 0)) {
					this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE "
					+ TIPO_COMUNICAZIONE_ANNULLAMENTI);

				} else {

					final int requestListSize = fenpRichiesteOutList.size();
					// Se ci sono più di {MAXSIZE} elementi effettuo la divisione in
					// file composti al massimo da {MAXSIZE] record di richiesta
					this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE "
					+ TIPO_COMUNICAZIONE_ANNULLAMENTI);

					// Same in-place split as the other types: 230 requests give files of 100, 100
					// and 30.
					while (fenpRichiesteOutList.size() > MAXSIZE) {
						final List fileRichiesteOutList = new ArrayList();
						fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, MAXSIZE));

						this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");

						fenpRichiesteOutList.removeAll(fileRichiesteOutList);

						this.log.write("9999",
								"RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");

						// Creo il file con le rimodulazioni DAC per fenp
						OLOControllerFENP.getInstance().createAndStoreXmlOutTipo16ForVoip103(fileRichiesteOutList, donorPre,
								flagVerticalizzato);
						this.log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE "
						+ TIPO_COMUNICAZIONE_ANNULLAMENTI);

					}

					// Creo il file con le rimodulazioni DAC per fenp
					if (fenpRichiesteOutList.size() != 0) {
						OLOControllerFENP.getInstance().createAndStoreXmlOutTipo16ForVoip103(fenpRichiesteOutList, donorPre,
								flagVerticalizzato);
					}
					this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE "
					+ TIPO_COMUNICAZIONE_ANNULLAMENTI);

				}

			}
		} catch (final Exception ex) {
			// Any exception ends the type 16 step for the remaining donors. execute then logs its
			// 0002 end code as normal.
			this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE ANNULLAMENTI PER FENP - " + ex.toString());
			ex.printStackTrace();
		}

	}

	/**
	 * Builds a new LogInfo on each call from the class name and the log settings in Resources,
	 * which ProcessLogger can use to set up this process's log output.
	 */
	public LogInfo getLogInfo() throws Exception {

		LogInfo logInfo = new LogInfo();

		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());

		return logInfo;

	}

	/**
	 * Returning false means the process does not ask its runner for an enclosing transaction. The
	 * migration step opens and closes its own transaction for each record.
	 */
	public boolean requiredTX() {

		return false;

	}

}
