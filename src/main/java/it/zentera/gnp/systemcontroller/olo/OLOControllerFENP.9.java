package it.zentera.gnp.systemcontroller.olo;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.manager.RequestManagerCSNPg35;
import it.zentera.gnp.manager.RequestManagerDonNatOlo;
import it.zentera.gnp.manager.RequestManagerOlo35MN;
import it.zentera.gnp.manager.RequestManagerVOIP103;
import it.zentera.gnp.manager.RequestManagerVOIP35;
import it.zentera.gnp.obj.DbcfxgoMap;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.CRMBVOIP103Controller;
import it.zentera.gnp.systemcontroller.crm.CRMBVOIP35Controller;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;

// Handlers for incoming FENP requests of the CS NPG35, VOIP35, VOIP103 and OLO35MN types,
// dispatched by communication type, which send the matching notifications.
public class OLOControllerFENP extends AbstractOLOController implements Loggable {


	/**
	 * Handles an incoming FENP message for a CS NPG35 request, dispatching on the communication
	 * type: 7 espletamento, 10 DAC change, 11 annullamento. Competence platform "D" is notified
	 * through DBSS, every other value through the CRM controller chosen by the factory, and the
	 * two receive different codes for the same event (14 against 16 for espletamento, 13 against
	 * 15 for annullamento; 11 for both on DAC change).
	 */
	public void processaRichiestaCsNpg35(GnpRichiesteCsNpg35 richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {

		Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
		Long progId = fenpRichiestaIn.getProgId();
		Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
		String dn = fenpRichiestaIn.getDn();
		Long idRichTarget = richiesta.getIdRichiesta();
		Long statoRichiesta = richiesta.getStato();
		String sistemaComp = richiesta.getPiattaformaCompetenza();
		String processo = richiesta.getProcesso();

		String methSig = "[processaRichiestaCsNpg35] from [GNP_FENP_RICHIESTE_IN] "
				+"ProgId [" + progId + "] TC" + tipoCom + " idRichiesta [" + idRichiesta + "] DN [" + dn + "] "
				+"for [GNP_RICHIESTE_CS_NPG35] "
				+"idRichiesta [" + idRichTarget + "] "
				+"stato ["+statoRichiesta+"] "
				+"Processo ["+processo+"]"
				+" CRM ["+sistemaComp+"] "
		;
		log.write("9999", methSig + "BEGIN");

		// DONATING
		inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(), DbcfxgoMap.TIPO_NOTIFICA_DONATING);

		// The DONATING notification sits outside this try, so it is always attempted before
		// dispatch, even for communication types that end up ignored in the default branch.
		try {

			GnpRichiesteCsNpg35DAO csNpg35Dao = new GnpRichiesteCsNpg35DAO();

			switch(tipoCom.intValue()) {

			// espletamento
			case 7: {

				// State 4 is ignored for espletamento, as it is for the DAC change below.
				if (4 == statoRichiesta.intValue()){
					log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");

				} else {
					log.write("9999", methSig + "notifica a CRM competenza");

					if ("D".equals(sistemaComp))
					{
						final DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(richiesta, fenpRichiestaIn, 14);
					}
					else
					{
						final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
						crmController.notificaCRM(richiesta, fenpRichiestaIn, 16);
					}
				}
				break;
				}

			// variazione DAC
			case 10: {

				if (4 == statoRichiesta.intValue()) {

					log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
				}
				else {
					log.write("9999", methSig + "notifica a CRM competenza");

					// scrivo campo dac sulla richiesta
					richiesta.setDac(fenpRichiestaIn.getDac());
					// The DAC is merged before notifying, so the notified request already carries
					// the new value.
					csNpg35Dao.merge(richiesta);

					if ("D".equals(sistemaComp))
					{
						final DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(richiesta, fenpRichiestaIn, 11);
					}
					else
					{
						final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
						crmController.notificaCRM(richiesta, fenpRichiestaIn, 11);
					}
				}
				break;
				}

			// annullamento
			case 11: {
				// Cancellation is accepted only when the request is in state 3 or 5; any other
				// state is logged and ignored with no state change.
				if (3 != statoRichiesta.intValue()
						&& 5 != statoRichiesta.intValue()) {

					log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
				}
				else {
					// avanza stato in annullata
					log.write("9999", methSig + "avanza stato e notifica a CRM competenza");


					// The state is advanced before the notification, so the platform is notified
					// about a request already in the cancelled state.
					RequestManagerCSNPg35.avanzaStatoInAnnullata(richiesta, log);

					if ("D".equals(sistemaComp))
					{
						final DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(richiesta, fenpRichiestaIn, 13);
					}
					else
					{
						final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
						crmController.notificaCRM(richiesta,fenpRichiestaIn, 15);
					}
				}
				break;
				}


			// CASO NON PREVISTO
			default: {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
				break;
				}
			} // switch

			log.write("9999", methSig + "END");

		}
		catch(Exception e) {
			e.printStackTrace();
			log.write("9999", methSig + "FAIL: [" + e.getClass().getName() + "] " + e.getMessage());
		}
	}



	protected void processaRichiestaCsNpg35(GnpFenpRichiesteIn richiestaFenp) throws Exception {

		RequestManagerCSNPg35.avanzaStatoInAcquisita(richiestaFenp, log);
	}


	protected void processaRichiestaDonNatOlo(GnpFenpRichiesteIn richiestaFenp) throws Exception {

		RequestManagerDonNatOlo.avanzaStatoInAcquisita(richiestaFenp, log);
	}



	/**
	 * Unlike the CS NPG35 handler, this method has no try/catch, so any exception from a manager,
	 * DAO or controller propagates to the caller after the RECIPIENT notification has already been
	 * sent.
	 */
	public void processaRichiestaVoip35(GnpRichiesteVoip35 richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {

		Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
		Long progId = fenpRichiestaIn.getProgId();
		Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
		String dn = fenpRichiestaIn.getDn();
		Long statoRichiesta = richiesta.getStato();
		String sistemaProv = richiesta.getPiattaformaProvenienza();
		String flagVert = richiesta.getFlagVerticalizzato();

		String methSig = "[processaRichiestaVoip35] from [GNP_FENP_RICHIESTE_IN] "
				+"ProgId [" + progId + "] TC" + tipoCom + " idRichiesta [" + idRichiesta + "] DN [" + dn + "] "
				+"for [GNP_RICHIESTE_VOIP35] "
				+"stato ["+statoRichiesta+"] "
				+"Verticalizzato ["+flagVert+"]"
				+" CRM ["+sistemaProv+"] "
		;
		log.write("9999", methSig + "BEGIN");

		// RECIPIENT
		inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(), DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);

		final GnpRichiesteVoip35DAO richDao = new GnpRichiesteVoip35DAO();

		switch(tipoCom.intValue()) {

		// verifica
		case 2: {
			// getEsito and, on KO, getCodiceMotivoRifiuto are unboxed directly, so a null value
			// throws a NullPointerException here.
			if (0 == fenpRichiestaIn.getEsito().intValue()) {
				log.write("9999", methSig + "esito OK, avanza stato a VERIFICATA_FENP");

				RequestManagerVOIP35.avanzaStatoInVerificata_fenp(richiesta, log);
			}
			else {

				// The KO detail is recorded first because isAllDonorKO reads it to decide between
				// a total and a partial rejection. A partial KO that does not carry reason 20
				// leaves the request verified.
				RequestManagerVOIP35.updateRichiestaVoip35_KO(richiesta, fenpRichiestaIn, log);

				if (RequestManagerVOIP35.isAllDonorKO(richiesta) 
						|| fenpRichiestaIn.getCodiceMotivoRifiuto().intValue() == 20) {


					log.write("9999", methSig + "esito KO totale o 20, avanza stato a RIFIUTATA_FENP");

					RequestManagerVOIP35.avanzaStatoInRifiutata_fenp(richiesta, log, fenpRichiestaIn);
				}
				else {
					log.write("9999", methSig + "esito KO parziale, avanza stato a VERIFICATA_FENP");

					RequestManagerVOIP35.avanzaStatoInVerificata_fenp(richiesta, log);
				}
			}

			break;
			}

		// rifiuto
		case 6: {
			if (0 != fenpRichiestaIn.getEsito().intValue()){

				log.write("9999", methSig + "esito KO, avanza stato a RIFIUTATA_FENP");


				RequestManagerVOIP35.updateRichiestaVoip35_KO(richiesta, fenpRichiestaIn, log);

				// With multiple donors a single KO only records the failure; the request moves to
				// rejected only when there is one donor.
				if (!RequestManagerVOIP35.isMultiDonor(richiesta))
					RequestManagerVOIP35.avanzaStatoInRifiutata_fenp(richiesta, log, fenpRichiestaIn);
			}
			else {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			break;
			}

		// espletamento
		case 7: {
			// Espletamento matters only for verticalised requests ("Y", case insensitive); any
			// other flag, including null, is ignored.
			if (!"Y".equalsIgnoreCase(flagVert)) {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			else {
				// notifica E2E a ESPLETAMENTO
				E2EContoller.getInstance().notificaVariazioneStato(richiesta, "ESPLETAMENTO", fenpRichiestaIn.getDataOrdine());
			}

			break;
			}
		// variazione DAC
		case 10: {
			// This branch has no state or flag check: every DAC change is merged, sent to CRM with
			// code 11 and reported to E2E.
			log.write("9999", methSig + "avanza stato e notifica a CRM competenza");

			// scrivo campo dac sulla richiesta
			richiesta.setDac(fenpRichiestaIn.getDac());
			richDao.merge(richiesta);


			final CRMBVOIP35Controller crmController = CRMBVOIP35Controller.getInstance();
			crmController.notificaCRM(richiesta, 11);
			// notifica E2E a RIMODULAZIONE_DAC
			E2EContoller.getInstance().notificaVariazioneStato(richiesta, "RIMODULAZIONE_DAC", null);
			break;
		}

			// CASO NON PREVISTO
		default: {
			log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
			break;
			}
		} // switch

		log.write("9999", methSig + "END");
	}



	/**
	 * Follows the same flow as processaRichiestaVoip35, using the VOIP103 managers and
	 * controllers. The log tag below still names GNP_RICHIESTE_VOIP35.
	 */
	public void processaRichiestaVoip103(GnpRichiesteVoip103 richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {

		Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
		Long progId = fenpRichiestaIn.getProgId();
		Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
		String dn = fenpRichiestaIn.getDn();
		Long statoRichiesta = richiesta.getStato();
		String sistemaProv = richiesta.getPiattaformaProvenienza();
		String flagVert = richiesta.getFlagVerticalizzato();

		String methSig = "[processaRichiestaVoip103] from [GNP_FENP_RICHIESTE_IN] "
				+"ProgId [" + progId + "] TC" + tipoCom + " idRichiesta [" + idRichiesta + "] DN [" + dn + "] "
				+"for [GNP_RICHIESTE_VOIP35] "
				+"stato ["+statoRichiesta+"] "
				+"Verticalizzato ["+flagVert+"]"
				+" CRM ["+sistemaProv+"] "
		;
		log.write("9999", methSig + "BEGIN");

		// RECIPIENT
		inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(), DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);

		GnpRichiesteVoip103DAO richDao = new GnpRichiesteVoip103DAO();

		switch(tipoCom.intValue()) {

		// verifica
		case 2: {
			if (0 == fenpRichiestaIn.getEsito().intValue()) {
				log.write("9999", methSig + "esito OK, avanza stato a VERIFICATA_FENP");

				RequestManagerVOIP103.avanzaStatoInVerificata_fenp(richiesta, log);
			}
			else {

				RequestManagerVOIP103.updateRichiestaVoip103_KO(richiesta, fenpRichiestaIn, log);

				if (RequestManagerVOIP103.isAllDonorKO(richiesta)
						|| fenpRichiestaIn.getCodiceMotivoRifiuto().intValue() == 20) {


					log.write("9999", methSig + "esito KO totale o 20, avanza stato a RIFIUTATA_FENP");


					RequestManagerVOIP103.avanzaStatoInRifiutata_fenp(richiesta, log, fenpRichiestaIn);
				}
				else {
					log.write("9999", methSig + "esito KO parziale, avanza stato a VERIFICATA_FENP");


					RequestManagerVOIP103.avanzaStatoInVerificata_fenp(richiesta, log);
				}
			}
			break;
			}

		// rifiuto
		case 6: {
			if (0 != fenpRichiestaIn.getEsito().intValue()) {

				log.write("9999", methSig + "esito KO, avanza stato a RIFIUTATA_FENP");

				RequestManagerVOIP103.updateRichiestaVoip103_KO(richiesta, fenpRichiestaIn, log);

				if (!RequestManagerVOIP103.isMultiDonor(richiesta))
					RequestManagerVOIP103.avanzaStatoInRifiutata_fenp(richiesta, log, fenpRichiestaIn);
			}
			else {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			break;
			}

		// espletamento
		case 7: {
			if (!"Y".equalsIgnoreCase(flagVert)) {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			} else {
				// notifica E2E a ESPLETAMENTO
				E2EContoller.getInstance().notificaVariazioneStato(richiesta, "ESPLETAMENTO", fenpRichiestaIn.getDataOrdine());
			}

			break;
			}
		// variazione DAC
		case 10: {
			log.write("9999", methSig + "avanza stato e notifica a CRM competenza");


			// scrivo campo dac sulla richiesta
			richiesta.setDac(fenpRichiestaIn.getDac());
			richDao.merge(richiesta);


			final CRMBVOIP103Controller crmController = CRMBVOIP103Controller.getInstance();
			crmController.notificaCRM(richiesta, 11);
			// notifica E2E a RIMODULAZIONE_DAC
			E2EContoller.getInstance().notificaVariazioneStato(richiesta, "RIMODULAZIONE_DAC", null);
			break;
		}

			// CASO NON PREVISTO
		default: {
			log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
			break;
			}
		} // switch

		log.write("9999", methSig + "END");
	}


	/**
	 * OLO35MN handling: here reason code 20 always sends the request back to verified so it can be
	 * resubmitted, for both verifica (2) and rifiuto (6). Every other KO code rejects it, and
	 * there is no multi-donor logic.
	 */
	public void processaRichiestaOlo35mn(GnpRichiesteOlo35mn richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {

		Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
		Long progId = fenpRichiestaIn.getProgId();
		Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
		String dn = fenpRichiestaIn.getDn();
		Long statoRichiesta = richiesta.getStato();
		String sistemaProv = richiesta.getPiattaformaProvenienza();
		String flagVert = richiesta.getFlagVerticalizzato();
		String numeroTel =  richiesta.getNumeroTelefono();

		final String methSig = "[processaRichiestaOlo35mn] from [GNP_FENP_RICHIESTE_IN] "
				+"ProgId [" + progId + "] TC" + tipoCom + " idRichiesta [" + idRichiesta + "] DN [" + dn + "] "
				+"for [GNP_RICHIESTE_OLO35MN] "
				+"stato ["+statoRichiesta+"] "
				+"Verticalizzato ["+flagVert+"]"
				+" CRM ["+sistemaProv+"] "
				+"NumTel ["+numeroTel+"]"
		;
		log.write("9999", methSig + "BEGIN");

		// RECIPIENT
		inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(), DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);

		GnpRichiesteOlo35mnDAO richDao = new GnpRichiesteOlo35mnDAO();

		switch(tipoCom.intValue()) {

		// verifica
		case 2: {

			if (0 == fenpRichiestaIn.getEsito().intValue()) {
				log.write("9999", methSig + "esito OK, avanza stato a VERIFICATA_FENP");


				RequestManagerOlo35MN.avanzaStatoInVerificata_fenp(richiesta, fenpRichiestaIn, log);
			}
			else {

				// KO 20: la richiesta va in verificata per la risottomissione
				if (20 == fenpRichiestaIn.getCodiceMotivoRifiuto().intValue()) {

					log.write("9999", methSig + "esito KO = 20, avanza stato a VERIFICATA_FENP per RISOTTOMISSIONE");

					RequestManagerOlo35MN.avanzaStatoInVerificata_fenp(richiesta, fenpRichiestaIn, log);
				}

				else { // | sempre tutte le altre KO

					log.write("9999", methSig + "esito KO <> 20, avanza stato a RIFIUTATA_FENP");

					RequestManagerOlo35MN.avanzaStatoInRifiutata_fenp(
							fenpRichiestaIn.getDataRicezione(),
							richiesta, 
							fenpRichiestaIn.getDn(),
							fenpRichiestaIn.getCodiceMotivoRifiuto(),
							log
							);
				}

				log.write("9999", methSig + "esito KO, avanza stato a ");
			}

			break;
			}

		// rifiuto
		case 6: {
			if (0 != fenpRichiestaIn.getEsito().intValue()) {

				// KO 20: la richiesta va in verificata per la risottomissione
				if (20 == fenpRichiestaIn.getCodiceMotivoRifiuto().intValue()) {

					log.write("9999", methSig + "esito KO 20, avanza stato a VERIFICATA_FENP per RISOTTOMISSIONE");

					RequestManagerOlo35MN.avanzaStatoInVerificata_fenp(richiesta, fenpRichiestaIn, log);
				}
				else { // | sempre tutte le altre KO

					log.write("9999", methSig + "esito KO <> 20, avanza stato a RIFIUTATA_FENP");

					RequestManagerOlo35MN.avanzaStatoInRifiutata_fenp(
							fenpRichiestaIn.getDataRicezione(),
							richiesta, 
							fenpRichiestaIn.getDn(),
							fenpRichiestaIn.getCodiceMotivoRifiuto(),
							log
							);
				}
			}
			else {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			break;
			}
		// espletamento
		case 7: {
			if ("Y".equalsIgnoreCase(flagVert)) {

				// The order date is copied onto the request in memory only; nothing in this branch
				// merges it, unlike the DAC handling of the other request types.
				richiesta.setDet(fenpRichiestaIn.getDataOrdine());

				// notifica E2E a ESPLETAMENTO
				E2EContoller.getInstance().notificaVariazioneStato(richiesta, "ESPLETAMENTO", fenpRichiestaIn.getDataOrdine());

				log.write("9999", methSig + "notifica a CRM competenza");
				if ("D".equals(sistemaProv))
				{
					final DBSSController dbssController = DBSSController.getInstance();
					// DBSS receives the FENP reception date and the phone number in place of the
					// FENP record itself.
					dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richiesta, 14, numeroTel);
				}
				else {
					final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
					crmController.notificaCRM(richiesta, 16, numeroTel);
				}

			} else {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			break;
			}
		// variazione DAC
		case 10:{
			// DAC changes apply only to verticalised requests, and the new DAC is set without a
			// merge. E2E is notified first, then DBSS for platform "D", otherwise the CRM
			// controller from the factory, both with code 11.
			if (  "Y".equalsIgnoreCase(flagVert)){
				richiesta.setDac(fenpRichiestaIn.getDac());
				// notifica E2E a RIMODULAZIONE_DAC
				E2EContoller.getInstance().notificaVariazioneStato(richiesta, "RIMODULAZIONE_DAC", null);
				log.write("9999", methSig + "notifica a CRM competenza");
				if ("D".equals(sistemaProv))
				{
					final DBSSController dbssController = DBSSController.getInstance();
					dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richiesta, 11, numeroTel);
				}
				else {
					final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
					crmController.notificaCRM(richiesta, 11, numeroTel);
				}


			}
			else {
				log.write("9999",methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
		break;
			}

		// CASO NON PREVISTO
		default: {

			log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");

			break;
		}
		} // switch

		log.write("9999", methSig + "END");
	}



}
