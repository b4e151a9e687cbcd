/*
 * Resends pending number-portability requests to the platform now marked on each one, and routes
 * each by communication type and by the sender operator code taken from its file name.
 * retrieveRichiesteDel35 opens one user transaction, loads the requests to resend and passes each
 * to gestisciRichiestaFenpIn. That method picks a target process and then always calls
 * resetRichiestaFenpIn. The public gestioneRichieste* methods form a separate lookup chain keyed
 * by idRichiesta: NPg35 first, then OLO35MN only when no NPg35 record came back, then VoIP35 only
 * when neither did.
 */
package it.zentera.gnp.internalflow.toolcrm;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOloDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerCSNPg35;
import it.zentera.gnp.manager.RequestManagerDonNatOlo;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.obj.DbcfxgoMap;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

public class Del35Helper {

	/**
	 * Logger used by every method; it is set only by the one-argument constructor, so with the
	 * no-argument constructor the first log.write throws a NullPointerException.
	 */
	protected ProcessLogger	log;

	public Del35Helper() {
		super();
	}

	public Del35Helper(ProcessLogger log) {
		super();
		this.log = log;
	}

	/**
	 * Every request from retrieveFenpRichiesteInDaReinviareCRM is handled in one user transaction
	 * that commits only after the whole list is done. An exception on any row rolls the
	 * transaction back and then propagates.
	 */
	public void retrieveRichiesteDel35() throws Exception {
		// The transaction is opened before any DAO work so that every merge done for every request
		// in the loop belongs to it.
		UserTransaction uTX = null;
		uTX = UserTransactionUtility.beginUserTransaction();
		try {
			log.write("9999", "Retrieve richieste DEL35 in FenpRichiesteIn");
			GnpFenpRichiesteInDAO rineviRichDao = new GnpFenpRichiesteInDAO();
			List<GnpFenpRichiesteIn> listRichieste = rineviRichDao.retrieveFenpRichiesteInDaReinviareCRM();
			// An empty list still reaches the commit below, which then has nothing to write.
			if (!listRichieste.isEmpty()) {

				log.write("9999", "Retrieve size richieste: " + listRichieste.size());
				for (GnpFenpRichiesteIn richiesta : listRichieste) {
					gestisciRichiestaFenpIn(richiesta);
				}

			} else {
				log.write("9999", "Nessun richiesta prelevata per DEL35");
			}
		} catch (Exception e) {
			UserTransactionUtility.endUserTransaction(uTX, false);
			throw e;
		}

		// The commit runs only when the loop finishes without an exception, since the catch block
		// rethrows after its rollback.
		UserTransactionUtility.endUserTransaction(uTX, true);
		log.write("9999", "FINE Retrieve richieste DEL35 in FenpRichiesteIn");
	}

	/**
	 * Dispatches one request. Type 3 (TC3) from sender KEA goes to the CS check, to the
	 * prenotification resend or to a logged skip. TC3 from any other sender goes to the native-OLO
	 * donor process. Every other type, null included, goes to gestisciVerificaCs.
	 */
	private void gestisciRichiestaFenpIn(GnpFenpRichiesteIn richiesta) throws Exception {
		log.write("9999", " gestisciRichiestaFenpIn idRichiesta: " + richiesta.getIdRichiesta() + " DN: " + richiesta.getDn() + " Piattaforma Da reinviare: " + richiesta.getPiattaformaNotifica() + " Tipo comunicazione: " + richiesta.getTipoComunicazione());
		String piattaformaCompetenza = richiesta.getPiattaformaNotifica();
		Long tipoCom = richiesta.getTipoComunicazione();

		if (isComunicazioneTC3(tipoCom)) {
			log.write("9999", "TIPO comunicazione TC3(3) idRichiesta: " + richiesta.getIdRichiesta());

			// Reads the third underscore-separated token of the file name. A name with fewer than
			// three tokens throws, which rolls back the whole batch.
			String codiceOperatoreMittente = retrieveCodiceOperatoreMittenteFromFile(richiesta.getNomeFile());

			if (isOperatoreKea(codiceOperatoreMittente)) {
				log.write("9999", "IsOperatoreMittente:" + codiceOperatoreMittente);
				log.write("9999", "CodOpDonor:" + richiesta.getCodOpDonor());
				// isVerificaCs is tested first. isPrenotifica then runs only for rows that failed
				// it, and it logs its own skip message when the DAC equals the fixed constant.
				if (isVerificaCs(richiesta)) {
					log.write("9999", "VERIFICA CS " + richiesta.getDn());
					log.write("9999", "TC3 2017 uniqueId " + "Request [" + richiesta.getIdRichiesta() + "]" + " Case 1.b.1. Processing as Verifica CS su processo " + "NPg35 " + "(Donor TI) " + "ASSIMILATO [richNpgCs35] ");

					RequestManagerCSNPg35.avanzaStatoInAcquisitaTool(richiesta, log);
				} else if (isPrenotifica(richiesta)) {
					log.write("9999", "TC3 2017 uniqueId " + "Request [" + richiesta.getIdRichiesta() + "]" + " Case 1.b.2. Processing as Prenotifica su processo " + "NPg35 " + "(Donor TI) " + "ASSIMILATO");

					elaboraPrenotifica(richiesta, piattaformaCompetenza);

				} else {
					// An inconsistent tuple is only logged. The reset below still runs for it, so
					// the row is not picked up again for this platform.
					log.write("9999", "TUPLA INCONSISTENTE TC3(3) idRichiesta: " + richiesta.getIdRichiesta());
					log.write("9999", "TC3 2017 uniqueId " + " Request [" + richiesta.getIdRichiesta() + "]" + " Case 1.b.1. SKIP on invalid field combination, expected " + "[" + "KEA" + "][" + "KEA" + "][" + "TLC" + "], found " + "[" + codiceOperatoreMittente + "][" + richiesta.getCodOpDonor() + "][" + richiesta.getDac() + "]");
				}

			} else {
				log.write("9999", "TC3 2017 uniqueId " + "Request [" + richiesta.getIdRichiesta() + "]" + " Case 1.a. Processing as Verifica CS da OLO vecchia catena su " + "processo Donor Nativi OLO " + "[richNatOlo]");

				RequestManagerDonNatOlo.avanzaStatoInAcquisitaTool(richiesta, log);
			}

		} else {
			log.write("9999", "Comunicazione diversa da TC3(3) idRichiesta: " + richiesta.getIdRichiesta() + "Comunicazione : " + tipoCom);
			gestisciVerificaCs(richiesta);
		}

		// Runs after every branch, including the skip branches. It is reached only when the chosen
		// branch throws no exception.
		resetRichiestaFenpIn(richiesta);
	}

	/**
	 * Finds the CS NPg35 record for the DN with findByDnNoKo and copies the target platform into
	 * it. It then notifies DBSS with type 15 when the platform is "D", and otherwise notifies the
	 * CRM chosen from the platform with type 17. The record is merged only after the notification
	 * returns. With no record for the DN, only a log line is written.
	 */
	private void elaboraPrenotifica(GnpFenpRichiesteIn richiesta, String piattaformaCompetenza) throws Exception {

		log.write("9999", "REINVIO PRENOTIFICA IdRichiesta : " + richiesta.getIdRichiesta() + " Piattaforma: " + piattaformaCompetenza);
		GnpRichiesteCsNpg35DAO richiesteNpg35Dao = new GnpRichiesteCsNpg35DAO();
		GnpRichiesteCsNpg35 richNpgCs35 = richiesteNpg35Dao.findByDnNoKo(richiesta.getDn());
		if (richNpgCs35 != null) {
			log.write("9999", "REINVIO PRENOTIFICA: Verifica CS trovata IdRichiesta : " + richiesta.getIdRichiesta());
			log.write("9999", "REINVIO PRENOTIFICA: DAC TROVATA IN GNP_FENP_RICHIESTE_IN : " + richiesta.getDac());
			// Set before notifying, so the DBSS or CRM notification sees the platform it is being
			// sent to.
			richNpgCs35.setPiattaformaCompetenza(piattaformaCompetenza);
			if ("D".equals(piattaformaCompetenza)) {
				log.write("9999", "notificaRichiestaFenpDBSS Dn: " + richiesta.getDn() + " DA: " + richNpgCs35.getPiattaformaCompetenza() + " A: " + richiesta.getPiattaformaNotifica());
				DBSSController dbssController = DBSSController.getInstance();
				dbssController.notificaDbss(richNpgCs35, richiesta, 15);
			} else {
				notificaRichiestaFenpCRM(17, richiesta, richNpgCs35, piattaformaCompetenza);
			}
			richiesteNpg35Dao.merge(richNpgCs35);
		}
		else {
			log.write("9999", "REINVIO PRENOTIFICA: Verifica CS non trovata per IdRichiesta : " + richiesta.getIdRichiesta());
		}
	}

	/**
	 * The CRM implementation is chosen from the platform code, so each platform value other than
	 * "D" is handled by the controller that ControllerFactory returns for it.
	 */
	private void notificaRichiestaFenpCRM(int tipoNotifica, GnpFenpRichiesteIn richiesta, GnpRichiesteCsNpg35 richNpgCs35, String piattaformaCompetenza) throws Exception {
		log.write("9999", "notificaRichiestaFenpCRM idRichiesta: " + richiesta.getDn() + " DA: " + richNpgCs35.getPiattaformaCompetenza() + " A: " + richiesta.getPiattaformaNotifica());
		SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(piattaformaCompetenza);
		crmController.notificaCRM(richNpgCs35, richiesta, tipoNotifica);
	}

	/**
	 * Records a resend in the request's notification log and clears its target platform before
	 * merging the row.
	 */
	private void resetRichiestaFenpIn(GnpFenpRichiesteIn richiesta) {
		log.write("9999", "START resetRichiestaFenpIn per IdRichiesta : " + richiesta.getIdRichiesta());
		GnpFenpRichiesteInDAO gnpfenpRichiesteDao = new GnpFenpRichiesteInDAO();
		String piattaformaCompetenza = richiesta.getPiattaformaNotifica();
		String logReinvio = richiesta.getLogNotifica();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Each entry has the form "<platform> : yyyy-MM-dd HH:mm:ss". For example, platform "C"
		// gives "C : <timestamp>", and a second resend to "D" then makes the log "C : <t1> | D :
		// <t2>".
		String newLog = piattaformaCompetenza + " : " + sdf.format(new Date());

		// The first entry is stored as is. Later entries are appended with a " | " separator, so
		// earlier resends stay in the text.
		if (logReinvio != null) {
			logReinvio = logReinvio.concat(" | " + newLog);
		} else {
			logReinvio = newLog;
		}

		log.write("9999", "resetRichiestaFenpIn logReinvio: " + logReinvio);
		// Clearing the platform is what marks this request as handled. The old value is kept in
		// the local variable so it can still be written into the log and the final message.
		richiesta.setPiattaformaNotifica(null);
		richiesta.setLogNotifica(logReinvio);
		gnpfenpRichiesteDao.merge(richiesta);
		log.write("9999", "END resetRichiestaFenpIn per IdRichiesta : " + richiesta.getIdRichiesta() + " Piattaforma: " + piattaformaCompetenza);
	}

	private String retrieveCodiceOperatoreMittenteFromFile(String nomeFile) {

		log.write("9999", "retrieveCodiceOperatoreMittenteFromFile : " + nomeFile);

		String[] tc3FileNameTokens = nomeFile.split("_");
		// For example, "X_Y_KEA_Z.txt" splits into [X, Y, KEA, Z.txt] and yields "KEA". A null
		// file name throws before the split.
		String codOperatoreMittente = tc3FileNameTokens[2];
		log.write("9999", "codOperatoreMittente : " + codOperatoreMittente);

		return codOperatoreMittente;
	}

	private boolean isOperatoreKea(String codOperatoreMittente) {
		return "KEA".equals(codOperatoreMittente);
	}

	/**
	 * A null type is treated as not TC3, so such requests fall through to gestisciVerificaCs
	 * instead of failing here.
	 */
	private boolean isComunicazioneTC3(Long tipoCom) {
		return tipoCom != null && tipoCom.intValue() == 3;
	}

	/**
	 * True only when the recipient is KEA, the donor is TLC and the DAC, formatted to day
	 * precision, equals the constant in dacFittiziaAsString. The time of day is ignored. A null
	 * DAC makes the formatter throw.
	 */
	private boolean isVerificaCs(GnpFenpRichiesteIn richiesta) {
		String dacFittiziaAsString = "9999/12/31";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		String dacAsString = sdf.format(richiesta.getDac());
		return "KEA".equals(richiesta.getCodOpRecipient()) && "TLC".equals(richiesta.getCodOpDonor()) && dacFittiziaAsString.equals(dacAsString);
	}

	/**
	 * True when the recipient is not KEA and the DAC differs from the constant. A row whose DAC
	 * equals the constant is always rejected here, and a skip line is logged for it.
	 */
	private boolean isPrenotifica(GnpFenpRichiesteIn richiesta) {
		String dacFittiziaAsString = "9999/12/31";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		String dacAsString = sdf.format(richiesta.getDac());

		if (dacFittiziaAsString.equals(dacAsString)) {
			log.write("9999", "TC3 2017 uniqueId " + "Request [" + richiesta.getIdRichiesta() + "]" + " Case 1.b.2. SKIP on invalid field combination, expected " + "[" + "KEA" + "][<>" + "KEA" + "][<any>][<>" + dacFittiziaAsString + "]," + "[" + richiesta.getCodOpDonor() + "][" + dacAsString + "]");
		}

		return !"KEA".equals(richiesta.getCodOpRecipient()) && !dacFittiziaAsString.equals(dacAsString);
	}

	/**
	 * Returns the NPg35 record for a positive idRichiesta and processes it in the same call. A
	 * null, zero or negative id, or an id with no record, returns null. The caller passes that
	 * null on to gestioneRichiesteOlo35.
	 */
	public GnpRichiesteNpg35 gestioneRichiesteNpg35(GnpFenpRichiesteIn richiesta) throws Exception {

		log.write("9999", "gestioneRichiesteNpg35 : " + richiesta.getIdRichiesta());

		GnpRichiesteNpg35 richNpg35 = null;
		GnpRichiesteNpg35DAO richNpgDao = new GnpRichiesteNpg35DAO();

		if (this.checkIdRichiesta(richiesta.getIdRichiesta())) {
			richNpg35 = richNpgDao.findById(richiesta.getIdRichiesta());
			if (richNpg35 != null) {
				processaRichiesteNpg35(richNpg35, richiesta);
			}
			else {
				log.write("9999", "gestioneRichiesteNpg35 :nessuna richiesta trovata di tipo NPG35 " + richiesta.getIdRichiesta());
			}
		}

		log.write("9999", "gestioneRichiesteNpg35 : " + richiesta.getIdRichiesta() + "Richiesta npg35 recuperata : " + richNpg35);

		return richNpg35;
	}

	public GnpRichiesteVoip35 gestioneRichiesteVoip35(GnpFenpRichiesteIn richiesta, GnpRichiesteNpg35 richNpg35, GnpRichiesteOlo35mn richOlo35mn) throws Exception {

		log.write("9999", "gestioneRichiesteVoip35 : " + richiesta.getIdRichiesta());

		GnpRichiesteVoip35DAO richVoip35Dao = new GnpRichiesteVoip35DAO();
		GnpRichiesteVoip35 richVoip35 = null;

		// The VoIP35 lookup runs only when both earlier lookups returned null, so one request id
		// is handled by at most one of the three processes.
		if (this.checkIdRichiesta(richiesta.getIdRichiesta()) && (null == richOlo35mn && richNpg35 == null)) {
			richVoip35 = richVoip35Dao.findById(richiesta.getIdRichiesta());

			if (null != richVoip35) {
				log.write("9999", "idRichiesta trovato in [GNP_RICHIESTE_VOIP35] - PROCESSO VOIP35");
				processaRichiestaVoip35(richVoip35, richiesta);
			}
		}

		log.write("9999", "gestioneRichiesteOlo35 : " + richiesta.getIdRichiesta() + "Richiesta npg35 recuperata : " + richNpg35);

		return richVoip35;
	}

	public GnpRichiesteOlo35mn gestioneRichiesteOlo35(GnpFenpRichiesteIn richiesta, GnpRichiesteNpg35 richNpg35) throws Exception {

		log.write("9999", "gestioneRichiesteOlo35 : " + richiesta.getIdRichiesta());

		GnpRichiesteOlo35mnDAO richOlo35mnDao = new GnpRichiesteOlo35mnDAO();
		GnpRichiesteOlo35mn richOlo35mn = null;

		// Skipped whenever an NPg35 record was already found, even if an OLO35MN row exists for
		// the same id.
		if (this.checkIdRichiesta(richiesta.getIdRichiesta()) && null == richNpg35) {
			richOlo35mn = richOlo35mnDao.findById(richiesta.getIdRichiesta());

			if (richOlo35mn != null) {
				log.write("9999", "idRichiesta trovato in [GNP_RICHIESTE_OLO35MN] - PROCESSO OLO35MN");
				processaRichiestaOlo35mn(richOlo35mn, richiesta);
			}
		}

		log.write("9999", "gestioneRichiesteOlo35 : " + richiesta.getIdRichiesta() + "Richiesta npg35 recuperata : " + richNpg35);

		return richOlo35mn;
	}

	/**
	 * Handles non-TC3 requests by DN. When both the native-OLO donor record and the CS NPg35
	 * record exist, the native-OLO one wins and the CS record is left untouched. When neither
	 * exists, the request is only logged.
	 */
	private void gestisciVerificaCs(GnpFenpRichiesteIn richiesta) throws Exception {

		log.write("9999", "idRichiesta NON trovato in [GNP_RICHIESTE_NPG35]," + " [GNP_RICHIESTE_OLO35MN]," + " [GNP_RICHIESTE_VOIP35] - ricerca per DN");

		GnpRichiesteDonNatOloDAO donNatDao = new GnpRichiesteDonNatOloDAO();
		GnpRichiesteDonNatOlo richNatOlo = donNatDao.findByDn(richiesta.getDn());
		GnpRichiesteCsNpg35DAO csNpg35DAO = new GnpRichiesteCsNpg35DAO();
		GnpRichiesteCsNpg35 richNpgCs35 = csNpg35DAO.findByDn(richiesta.getDn());

		if (isNotRichieste(richNatOlo, richNpgCs35)) {
			log.write("9999", "DN NON trovato in [GNP_RICHIESTE_DON_NAT_OLO], [GNP_RICHIESTE_CS_NPG35]:" + " richiesta inesistente - STORICIZZATO E IGNORATO per DN: " + richiesta.getDn());
		}
		else if (isRichiestaNativoOlo(richNatOlo)) {
			log.write("9999", "RICHIESTA NATIVO OLO, TROVATO RECORD SU GNP_RICHIESTE_DON_NAT_OLO PER DN: " + richiesta.getDn());
			// The target platform is stored and merged before the OLO controller processes the
			// record, so that processing works on the updated competence.
			richNatOlo.setPiattaformaCompetenza(richiesta.getPiattaformaNotifica());
			donNatDao.merge(richNatOlo);
			log.write("9999", "RICHIESTA NATIVO OLO, AGGIORNATO RECORD SU GNP_RICHIESTE_DON_NAT_OLO CON CRM " + richiesta.getPiattaformaNotifica() + " PER DN: " + richiesta.getDn());
			OLOControllerFENP.getInstance().processaRichiestaDonNatOlo(richNatOlo, richiesta);

		}
		else {
			log.write("9999", "DN trovato in [GNP_RICHIESTE_CS_NPG35]" + " - PROCESSO CS NPg35 per DN" + richiesta.getDn());
			richNpgCs35.setPiattaformaCompetenza(richiesta.getPiattaformaNotifica());
			csNpg35DAO.merge(richNpgCs35);
			log.write("9999", "RICHIESTA NPG 35, AGGIORNATO RECORD SU GNP_RICHIESTE_CS_NPG35 CON CRM " + richiesta.getPiattaformaNotifica() + " PER DN: " + richiesta.getDn());
			OLOControllerFENP.getInstance().processaRichiestaCsNpg35(richNpgCs35, richiesta);
		}
	}

	public void processaRichiestaVoip35(GnpRichiesteVoip35 richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {
		// Da implementare
	}

	/**
	 * Sends the DbcfxGo donating notification first for every communication type, including the
	 * ones ignored below. For verticalised requests, it then notifies DBSS or the CRM chosen from
	 * the platform of origin. Requests that are not verticalised are only logged.
	 */
	public void processaRichiestaOlo35mn(GnpRichiesteOlo35mn richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {

		Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
		Long progId = fenpRichiestaIn.getProgId();
		Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
		String dn = fenpRichiestaIn.getDn();
		Long statoRichiesta = richiesta.getStato();
		String sistemaProv = richiesta.getPiattaformaProvenienza();
		String flagVert = richiesta.getFlagVerticalizzato();
		String numeroTel = richiesta.getNumeroTelefono();

		String methSig = "[processaRichiestaOlo35mn] from [GNP_FENP_RICHIESTE_IN] ProgId [" + progId + "] TC" + tipoCom + " idRichiesta [" + idRichiesta + "] DN [" + dn + "] for [GNP_RICHIESTE_OLO35MN] stato [" + statoRichiesta + "] Verticalizzato [" + flagVert + "] CRM [" + sistemaProv + "] NumTel [" + numeroTel + "]";
		log.write("9999", methSig + "BEGIN");

		OLOControllerFENP.getInstance().inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(), DbcfxgoMap.TIPO_NOTIFICA_DONATING);

		// A null communication type throws here, after the DbcfxGo notification has already gone
		// out.
		switch (tipoCom.intValue()) {
			case 7:
				if ("Y".equalsIgnoreCase(flagVert)) {
					// For TC7 the DET is taken from the order date before notifying. This method
					// does not merge the record itself.
					richiesta.setDet(fenpRichiestaIn.getDataOrdine());
					log.write("9999", methSig + "notifica a CRM competenza");

					if ("D".equals(sistemaProv)) {
						DBSSController dbssController = DBSSController.getInstance();
						// TC7 uses code 14 towards DBSS and code 16 towards other CRMs. TC10 below
						// uses 11 for both.
						dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richiesta, 14, numeroTel);
					}
					else {
						SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
						crmController.notificaCRM(richiesta, 16, numeroTel);
					}
				}
				else log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
				break;
			case 10:
				if ("Y".equalsIgnoreCase(flagVert)) {
					log.write("9999", methSig + "notifica a CRM competenza");
					if ("D".equals(sistemaProv)) {
						DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richiesta, 11, numeroTel);
					}
					else {
						SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
						crmController.notificaCRM(richiesta, 11, numeroTel);
					}
				}
				else log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
				break;
			default:
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
		}

		log.write("9999", methSig + "END");
	}

	/**
	 * The same DbcfxGo notification opens this method. TC7 matches the OLO35MN handling without
	 * the phone number. TC10 moves the DAC, and what follows depends on the stored state.
	 */
	private void processaRichiesteNpg35(GnpRichiesteNpg35 richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {

		log.write("9999", "idRichiesta trovato in [GNP_RICHIESTE_NPG35] - PROCESSO NPG35");

		Long statoRichiesta = richiesta.getStato();
		String sistemaProv = richiesta.getPiattaformaProvenienza();
		String flagVert = richiesta.getFlagVerticalizzato();
		String processo = richiesta.getProcesso();
		GnpRichiesteNpg35DAO richNpgDao = new GnpRichiesteNpg35DAO();

		String methSigTail = "for [GNP_RICHIESTE_VOIP35] stato [" + statoRichiesta + "] Processo [" + processo + "] Verticalizzato [" + flagVert + "] CRM [" + sistemaProv + "] ";

		OLOControllerFENP.getInstance().inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(), DbcfxgoMap.TIPO_NOTIFICA_DONATING);

		switch (fenpRichiestaIn.getTipoComunicazione().intValue()) {
			case 7:
				if ("Y".equalsIgnoreCase(flagVert)) {
					log.write("9999", methSigTail + "notifica a CRM competenza");
					richiesta.setDet(fenpRichiestaIn.getDataOrdine());
					if ("D".equals(sistemaProv)) {
						DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richiesta, 14);
					}
					else {
						SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
						crmController.notificaCRM(richiesta, 16);
					}
				}
				else log.write("9999", methSigTail + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
				break;
			case 10:
				// States 1, 2 and 3 take the new DAC, are merged, move to Accettata and raise a
				// RIMODULAZIONE_DAC event. This happens whether or not the request is
				// verticalised.
				if (1 == statoRichiesta.intValue() || 2 == statoRichiesta.intValue() || 3 == statoRichiesta.intValue()) { // Avanza stato
					log.write("9999", methSigTail + "avanza stato");
					if ("OLO35GNR".equals(richiesta.getProcesso())) {
						// For OLO35GNR the DAC becomes the later of the two dates. For example, if
						// calcolaDacGnr(now) returns a day after the incoming DAC, that day is
						// kept. If it returns the same day or earlier, the incoming DAC is used.
						Date dacRicalcolata = RequestManagerNPg35.calcolaDacGnr(new Date());
						if (dacRicalcolata.after(fenpRichiestaIn.getDac())) richiesta.setDac(dacRicalcolata);
						else richiesta.setDac(fenpRichiestaIn.getDac());
					} else {
						richiesta.setDac(fenpRichiestaIn.getDac());
					}
					// Merged before avanzaStatoInAccettata, so the state change works on a record
					// that already holds the new DAC.
					richNpgDao.merge(richiesta);
					RequestManagerNPg35.avanzaStatoInAccettata(fenpRichiestaIn.getDataRicezione(), richiesta, log);
					E2EContoller.getInstance().notificaVariazioneStato(richiesta, "RIMODULAZIONE_DAC", null);
				} else if (6 == statoRichiesta.intValue()) { // notifica a crm competenza
					log.write("9999", methSigTail + "avanza stato e notifica a CRM competenza");
					richiesta.setDac(fenpRichiestaIn.getDac());
					richNpgDao.merge(richiesta);
					if ("Y".equalsIgnoreCase(flagVert)) {
						if ("D".equals(sistemaProv)) {
							DBSSController dbssController = DBSSController.getInstance();
							dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richiesta, 11);
						}
						else {
							SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
							crmController.notificaCRM(richiesta, 11);
						}
					}
					E2EContoller.getInstance().notificaVariazioneStato(richiesta, "RIMODULAZIONE_DAC", null);
				} else log.write("9999", methSigTail + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
				break;
			default:
				log.write("9999", "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
				break;
		}
	}

	private boolean isRichiestaNativoOlo(GnpRichiesteDonNatOlo richNatOlo) {
		return ((richNatOlo != null) ? true : false);
	}

	/**
	 * Accepts only non-null, strictly positive ids. Zero and negative values block all three
	 * gestioneRichieste lookups.
	 */
	private boolean checkIdRichiesta(Long idRichiesta) {
		return (null != idRichiesta && 0L < idRichiesta);
	}

	private boolean isNotRichieste(GnpRichiesteDonNatOlo richNatOlo, GnpRichiesteCsNpg35 richNpgCs35) {
		return (null == richNatOlo && null == richNpgCs35);
	}

}
