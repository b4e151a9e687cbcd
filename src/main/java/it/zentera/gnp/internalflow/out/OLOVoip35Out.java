/*
 * Runs as a scheduled process in two stages. First, each VOIP35 return request awaiting dispatch
 * is marked as sent and gets a FENP event with communication type 1, each in its own user
 * transaction. Then the type 1 and type 11 flows run. Each flow logs the requests the controller
 * reports as not sendable, then asks it for the sendable ones grouped by donor, and writes XML
 * files of at most 100 requests each. The logger built in the constructor is the only shared
 * state. If loading the pending requests fails, neither XML flow runs.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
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
 * The instance passes itself to LogProcess in the constructor, which lets the logger reach
 * getLogInfo.
 */
public class OLOVoip35Out implements Loggable, ProcessIF {

	protected ProcessLogger log;

	/**
	 * Field initializers run after super() and before the rest of the constructor body, so this
	 * code is already set when the constructor passes it to LogProcess.
	 */
	protected String codiceProcesso = "ZO";

	protected String versione = "1.0.0";

	/**
	 * Passed to the controller both for the events raised in generaRichiesteMigrazione and for the
	 * first XML flow.
	 */
	private static final String TIPO_COMUNICAZIONE_MIGRAZIONE = "1";

	/**
	 * Used only by generaFlussiXmlTipo11, for both the not-sendable map and the sendable map.
	 */
	private static final String TIPO_COMUNICAZIONE_ANNULLAMENTI = "11";

	/**
	 * On any failure while building the logger, the message goes to standard output and the
	 * exception is rethrown, so no instance exists without a logger.
	 */
	public OLOVoip35Out() throws Exception {
		super();
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente " + "OLORientroOut" + " : " + ex.toString());
			throw ex;
		}
	}

	/**
	 * Only a first argument equal to "Y", ignoring case, turns on the verticalizzato mode. For
	 * example, {"y"} gives true, while {"N"} or no arguments gives false. Exceptions are logged
	 * with code 0003 and swallowed, so the caller always sees a normal return.
	 */
	public void execute(String[] args) throws Exception {
		try {
			this.log.write("0001", this.versione);

			boolean flagVerticalizzato = false;
			if (args.length != 0) {
				flagVerticalizzato = "Y".equalsIgnoreCase(args[0]);

				this.log.write("9999", "Creazione file per FENP " + "OLOVoip35Out" + " processo verticalizzato [" + args[0] + "]");
			} else
				this.log.write("9999", "Creazione file per FENP " + "OLOVoip35Out" + " processo NON verticalizzato");

			// This is the only call whose exception reaches the catch below. When it throws, both
			// XML flows are skipped for this run.
			this.generaRichiesteMigrazione();
			this.log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI RIENTRO VOIP35 DA NOTIFICARE A FENP");

			// TIPO COMUNICAZIONE 1 (migrazione)
			this.generaFlussiXmlTipo1(flagVerticalizzato);

			// TIPO COMUNICAZIONE 11 (annullamenti)
			this.generaFlussiXmlTipo11(flagVerticalizzato);

			this.log.write("0002", "");
		} catch (Exception e) {
			this.log.write("0003", "ERRORE : " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * A failure to load the list is logged and rethrown. After that, each request is handled in
	 * its own transaction. One failing request is rolled back and logged with code 0010 and its
	 * id, and the loop goes on to the next one.
	 */
	private void generaRichiesteMigrazione() throws Exception {
		UserTransaction uTX = null;

		List<GnpRichiesteVoip35> voip35List = null;
		GnpRichiesteVoip35DAO voip35Dao = new GnpRichiesteVoip35DAO();

		try {
			voip35List = voip35Dao.getRichiesteDaInviareFenp();
			// A null list from the DAO would throw here, inside this try, so it is logged and
			// rethrown like any other lookup failure.
			this.log.write("9999", "RICHIESTE DI RIENTRO VOIP35 DA INVIARE A FENP : " + voip35List.size());
		} catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER " + "LA CREAZIONE DELLE RICHIESTE DI RIENTRO " + " VOIP35 A FENP: " + ex.toString());
			throw ex;
		}

		if (voip35List.size() > 0) {
			for (GnpRichiesteVoip35 richiestaVoip35 : voip35List) {
				try {
					uTX = UserTransactionUtility.beginUserTransaction();

					// Associates the loaded entity with the DAO session after the transaction has
					// begun, before the flag is changed and merged.
					voip35Dao.getSession().update(richiestaVoip35);

					this.log.write("9999", "Inizio transazione " + uTX.toString());

					// The flag change is committed only if notificaEventoVoip35 also returns
					// normally. Otherwise endUserTransaction is called with false.
					richiestaVoip35.setDaInviare(new Long(0));
					voip35Dao.merge(richiestaVoip35);

					// genero l'evento per la FENP
					OLOControllerFENP.getInstance().notificaEventoVoip35(richiestaVoip35, TIPO_COMUNICAZIONE_MIGRAZIONE);
					UserTransactionUtility.endUserTransaction(uTX, true);

					this.log.write("9999", "RICHIESTA DI RIENTRO " + "VOIP35 INSERITA NELLA TABELLA GNP_FENP_RICHIESTE_OUT: " + richiestaVoip35.getIdRichiesta());
				} catch (Exception ex) {
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
					this.log.write("0010", " " + richiestaVoip35.getIdRichiesta() + " - " + ex.toString());
				}
			}
		}
	}

	/**
	 * Runs two independent try blocks. A failure while listing the not-sendable requests is
	 * logged, and the sendable requests are still processed.
	 */
	private void generaFlussiXmlTipo1(boolean flagVerticalizzato) {
		// Comunicazione non inviabili
		try {
			this.log.write("9999",
					"[GNP_FENP_RICHIESTE_OUT] [VOIP35] LIST TC" + TIPO_COMUNICAZIONE_MIGRAZIONE + " NON INVIABILI PER RAGGIUNTO LIMITE [GNP_RICHIESTE_VOIP35_LISTADN].[NUM_INVII_FENP] = 99 "
							+ (flagVerticalizzato ? "NCD" : "VCD"));
			Map<String, List<GnpFenpRichiesteOut>> mpFenpRichiesteOutListNotTosend = OLOControllerFENP.getInstance().getVOIP35RequestNotToSendMap(TIPO_COMUNICAZIONE_MIGRAZIONE, flagVerticalizzato);

			// Only logs skipped requests, one line per request id per donor. A donor whose list is
			// null is passed over.
			for (String donor : mpFenpRichiesteOutListNotTosend.keySet()) {
				List<GnpFenpRichiesteOut> fenpRichiesteOutList = mpFenpRichiesteOutListNotTosend.get(donor);
				if (null != fenpRichiesteOutList) {
					Iterator<GnpFenpRichiesteOut> iter = fenpRichiesteOutList.iterator();
					while (iter.hasNext())
						this.log.write("9999", "--> " + "[VOIP35] TC" + TIPO_COMUNICAZIONE_MIGRAZIONE + " SKIP OLO [" + donor + "] ID_RICHIESTA [" + iter.next().getIdRichiesta() + "]");
				}
			}
			this.log.write("9999", "[GNP_FENP_RICHIESTE_OUT] [VOIP35] LIST TC" + TIPO_COMUNICAZIONE_MIGRAZIONE + " NON INVIABILI END");

		} catch (Exception ex) {
			this.log.write("9999",
					"[GNP_FENP_RICHIESTE_OUT] [VOIP35] LIST TC" + TIPO_COMUNICAZIONE_MIGRAZIONE + " NON INVIABILI FAIL [" + ex.getClass().getName() + "]: " + ex.getMessage());
		}

		// Comunicazione inviabili
		try {
			this.log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP " + "TIPO COMUNICAZIONE " + TIPO_COMUNICAZIONE_MIGRAZIONE);

			// qui chiami direttamente la classe di controllo
			// che si occupa della conversione dei dati.
			// questo metodo ritorna un hashMap di List delle richieste che
			// dovranno essere notificate al fornitore.
			Map<String, List<GnpFenpRichiesteOut>> mpFenpRichiesteOutList = OLOControllerFENP.getInstance().getVOIP35RequestToSendMap(TIPO_COMUNICAZIONE_MIGRAZIONE, flagVerticalizzato);
			List<GnpFenpRichiesteOut> fenpRichiesteOutList = null;
			for (String donor : mpFenpRichiesteOutList.keySet()) {
				// recupero la lista di richieste di quel donor;
				fenpRichiesteOutList = mpFenpRichiesteOutList.get(donor);
				// se la lista e' vuota o non contiene nulla allora
				// proseguo con il ciclo successivo
				if ((fenpRichiesteOutList == null) || (fenpRichiesteOutList.size() == 0)) {
					this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP " + "TIPO COMUNICAZIONE " + TIPO_COMUNICAZIONE_MIGRAZIONE);
					continue;
				}
				fenpRichiesteOutList.size();
				this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP " + "TIPO COMUNICAZIONE " + TIPO_COMUNICAZIONE_MIGRAZIONE);
				// se la lista contiene piu' di 100 richieste fenp
				// suddividiamo la lista in blocchi da 100
				// e generiamo un file ogni 100 richeiste fenp
				List fileRichiesteOutList;
				// Splits the list into chunks of 100. For example, 250 requests give two files of
				// 100 here and one of 50 at the remainder check. Exactly 100 skips this loop and
				// gives one file there. 101 gives 100 here and 1 there.
				while (fenpRichiesteOutList.size() > 100) {
					fileRichiesteOutList = new ArrayList();
					// The chunk is copied into its own list because subList is a view backed by
					// the list. Changing that list with removeAll on the next lines would
					// invalidate the view.
					fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));

					this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");

					// rimuoviamo dalla lista principale i record inseriti nel
					// file
					fenpRichiesteOutList.removeAll(fileRichiesteOutList);

					this.log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");

					// abbiamo la lista di richieste
					// che deve essere notificato al fornitore
					// chiamiamo quindi il nostro controller di generaizone del
					// file per FENP.
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1ForVoip35(fileRichiesteOutList, donor, flagVerticalizzato);

					this.log.write("9999", "FILE XML CREATO PER FENP " + "TIPO COMUNICAZIONE " + TIPO_COMUNICAZIONE_MIGRAZIONE);
				}
				// Sends the leftover part of the list, at most 100 requests. When the list held
				// 100 or fewer from the start, this is the only file for the donor.
				if (fenpRichiesteOutList.size() != 0)
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1ForVoip35(fenpRichiesteOutList, donor, flagVerticalizzato);

				this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP " + "TIPO COMUNICAZIONE " + TIPO_COMUNICAZIONE_MIGRAZIONE);
			}
		} catch (Exception ex) {
			this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE MIGRAZIONE PER FENP - " + ex.toString());
			ex.printStackTrace();
		}
	}

	/**
	 * Follows the same steps as generaFlussiXmlTipo1, using type 11 and
	 * createAndStoreXmlOutTipo11ForVoip35. Here too a failure in the not-sendable part does not
	 * block the sendable part.
	 */
	private void generaFlussiXmlTipo11(boolean flagVerticalizzato) {
		// Comunicazioni non inviabili
		try {
			this.log.write("9999",
					"[GNP_FENP_RICHIESTE_OUT] [VOIP35] TC" + TIPO_COMUNICAZIONE_ANNULLAMENTI + " NON INVIABILI PER RAGGIUNTO LIMITE [GNP_RICHIESTE_VOIP35_LISTADN].[NUM_INVII_FENP] = 99 "
							+ (flagVerticalizzato ? "NCD" : "VCD"));
			Map<String, List<GnpFenpRichiesteOut>> mpFenpRichiesteOutListNotTosend = OLOControllerFENP.getInstance().getVOIP35RequestNotToSendMap(TIPO_COMUNICAZIONE_ANNULLAMENTI,
					flagVerticalizzato);

			for (String donor : mpFenpRichiesteOutListNotTosend.keySet()) {
				List<GnpFenpRichiesteOut> fenpRichiesteOutList = mpFenpRichiesteOutListNotTosend.get(donor);
				if (null != fenpRichiesteOutList) {
					Iterator<GnpFenpRichiesteOut> iter = fenpRichiesteOutList.iterator();
					while (iter.hasNext()) {
						this.log.write("9999", "--> " + "[VOIP35] TC" + TIPO_COMUNICAZIONE_ANNULLAMENTI + " SKIP OLO [" + donor + "] ID_RICHIESTA [" + iter.next().getIdRichiesta() + "]");
					}
				}
			}
			this.log.write("9999", "[GNP_FENP_RICHIESTE_OUT] [VOIP35] TC" + TIPO_COMUNICAZIONE_ANNULLAMENTI + " NON INVIABILI END");

		} catch (Exception ex) {
			this.log.write("9999",
					"[GNP_FENP_RICHIESTE_OUT] [VOIP35] TC" + TIPO_COMUNICAZIONE_ANNULLAMENTI + " NON INVIABILI FAIL [" + ex.getClass().getName() + "]: " + ex.getMessage());
		}

		// Comunicazioni inviabili
		try {
			this.log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP " + "TIPO COMUNICAZIONE " + TIPO_COMUNICAZIONE_ANNULLAMENTI);

			Map<String, List<GnpFenpRichiesteOut>> mpFenpRichiesteOutList = OLOControllerFENP.getInstance().getVOIP35RequestToSendMap(TIPO_COMUNICAZIONE_ANNULLAMENTI, flagVerticalizzato);
			List<GnpFenpRichiesteOut> fenpRichiesteOutList = null;
			// As in the type 1 flow, an exception for one donor ends the loop for all the
			// remaining donors.
			for (String donor : mpFenpRichiesteOutList.keySet()) {
				// recupero la lista di richieste di quel donor;
				fenpRichiesteOutList = mpFenpRichiesteOutList.get(donor);
				// se la lista e' vuota o non contiene nulla allora
				// proseguo con il ciclo successivo
				if ((fenpRichiesteOutList == null) || (fenpRichiesteOutList.size() == 0)) {
					this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP " + "TIPO COMUNICAZIONE " + TIPO_COMUNICAZIONE_ANNULLAMENTI);
					continue;
				}
				fenpRichiesteOutList.size();
				this.log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP " + "TIPO COMUNICAZIONE " + TIPO_COMUNICAZIONE_ANNULLAMENTI);
				// se la lista contiene piu' di 100 richieste fenp
				// suddividiamo la lista in blocchi da 100
				// e generiamo un file ogni 100 richeiste fenp
				List fileRichiesteOutList;
				// Gives the same chunks of 100 as in the type 1 flow. For example, 230 requests
				// give 100 and 100 here, then 30 at the remainder check.
				while (fenpRichiesteOutList.size() > 100) {
					fileRichiesteOutList = new ArrayList();
					// The chunk is copied into a separate list before removeAll changes the list
					// that the subList view is backed by.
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
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo11ForVoip35(fileRichiesteOutList, donor, flagVerticalizzato);

					this.log.write("9999", "FILE XML CREATO PER FENP " + "TIPO COMUNICAZIONE " + TIPO_COMUNICAZIONE_ANNULLAMENTI);
				}
				// Sends whatever is left after the chunking, at most 100 requests, or the whole
				// list when it never went above 100.
				if (fenpRichiesteOutList.size() != 0)
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo11ForVoip35(fenpRichiesteOutList, donor, flagVerticalizzato);

				this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP " + "TIPO COMUNICAZIONE " + TIPO_COMUNICAZIONE_ANNULLAMENTI);
			}
		} catch (Exception ex) {
			this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE " + "ANNULLAMENTI PER FENP - " + ex.toString());
			ex.printStackTrace();
		}
	}

	/**
	 * Returns false. Transactions are opened per request inside generaRichiesteMigrazione instead.
	 */
	public boolean requiredTX() {
		return false;
	}

	/**
	 * Builds a new LogInfo on each call from the current Resources settings. The process name
	 * comes from the runtime class, so a subclass reports its own name.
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
}
