/*
 * Converts VOIP103 notifications between CRM XML value objects and persistence records, in both
 * directions. On the inbound side, checkAttivazione stores the parsed notification and the IB
 * system in instance fields and validates the DN list. createResponseObject, getCrmInRecBean and
 * createCrmScartInRec then read that stored state, so checkAttivazione has to run first on the
 * same instance. On the outbound side, createNotificaCRM builds an out record from a stored
 * request, querying FENP inbound data for each DN to decide the per-DN and whole-package outcome.
 * getResponseCRM serializes such an out record to XML.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.crm;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103Listadn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103InRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103InRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103InRecListadn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103ListdnOutRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103OutRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103ScartiIn;
import it.zentera.gnp.dao.xml.CrmXAO;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.voip35.DN;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.voip35.NotificaVOIPFromCRM;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.voip35.LISTA_DN;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.voip35.NotificaVOIPToCRM;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.CRMMap;
import it.zentera.gnp.obj.CRMMapInfo;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.criterion.Restrictions;

/**
 * Calls on one instance share the fields below, so an instance follows one inbound notification at
 * a time.
 */
public class CRMBVOIP103FormatController extends FormatController {

	/**
	 * Maximum number of characters of a raw record kept by both discard builders.
	 */
	public static final int MAX_LENGTH_RECORD = 3999;

	// CODICI USCITA VALIDAZIONE
	public static final int OK_VALIDAZIONE = 0;
	/**
	 * checkAttivazione returns either OK_VALIDAZIONE or this code.
	 */
	public static final int KO_VALIDAZIONE_XML = 1; // SCARTATO
	public static final int KO_VALIDAZIONE_BUSINESS = 2; // SCARTATO

	/**
	 * Used both to parse the inbound DAC and to format DAC and DFSA in the outbound XML.
	 */
	private static String DAC_DET_FORMAT = "dd-MM-yyyy";
	/**
	 * Used both to parse the inbound DATA_OPERAZIONE and to format the outbound one in
	 * getResponseCRM.
	 */
	private static String DATA_OPERAZIONE_FORMAT = "dd-MM-yyyy HH:mm:ss";
	private static String DATA_TRANSIZIONE_FORMAT = "dd-MM-yyyy HH:mm:ss";
	private static String DATA_CREAZIONE_SR_FORMAT = "dd-MM-yyyy HH:mm:ss";
	private static String DATA_CHIUSURA_SR_FORMAT = "dd-MM-yyyy HH:mm:ss";

	// ERRORI
	private static final String ERRORE_CAMPO_NULLO = "CAMPO NULLO : ";
	/**
	 * Prefix of the reason given when an XF number has no matching XB entry in the same
	 * notification.
	 */
	private static final String ERRORE_ELEMENTO_NON_PRESENTE = "ELEMENTO NON PRESENTE : ";

	// AREA LOGICA
	private NotificaVOIPFromCRM notificaFromCrm = null;
	/**
	 * Set by checkAttivazione and read by createResponseObject to choose OK or KO.
	 */
	private boolean esitoOK = false;
	private Long idRichiestaRicavato = null;
	/**
	 * Holds the reason of the latest failed check only, because each failing check overwrites it.
	 * Nothing in this class resets it to null.
	 */
	private String causaleEsitoKO = null;
	/**
	 * IB system type passed to checkAttivazione.
	 */
	private String tipoSistemaIB = null;

	public void setNotificaFromCrm(NotificaVOIPFromCRM notificaFromCrm) {
		this.notificaFromCrm = notificaFromCrm;
	}

	public String getCausaleEsitoKO() {

		return causaleEsitoKO;
	}

	public void setCausaleEsitoKO(String causaleEsitoKO) {
		this.causaleEsitoKO = causaleEsitoKO;
	}

	public void setTipoSistemaIB(String tipoSisIB) {
		this.tipoSistemaIB = tipoSisIB;
	}

	public void setEsito(boolean esito) {
		this.esitoOK = esito;
	}

	/**
	 * Stores the notification and system before validating, so the getters that follow work even
	 * when the result is KO. The catch rethrows the same exception unchanged.
	 */
	public int checkAttivazione(String ibSystem, NotificaVOIPFromCRM notificaFromCRM) throws Exception {
		try {
			setNotificaFromCrm(notificaFromCRM);
			setTipoSistemaIB(ibSystem);
			if (!isOkOtherXMLControl(notificaFromCRM)) {
				setEsito(false);
				return KO_VALIDAZIONE_XML;
			} else {
				setEsito(true);
				return OK_VALIDAZIONE;
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Builds the acknowledgement record from the stored notification. A notification must have
	 * been set first, because its fields are read without a null check. tipoEvento is set only for
	 * koPic and otherwise keeps the record's default. The operation date is the current time, not
	 * the date sent by CRM.
	 */
	public GnpCrmbVoip103OutRec createResponseObject(boolean koPic) throws Exception {
		GnpCrmbVoip103OutRec crmOutRec = new GnpCrmbVoip103OutRec();
		crmOutRec.setIdRichiesta(idRichiestaRicavato);
		crmOutRec.setIdEsigenza(notificaFromCrm.getID_ESIGENZA());
		crmOutRec.setTipoChiamata(notificaFromCrm.getTIPO_CHIAMATA());
		if (koPic == true) {
			crmOutRec.setTipoEvento("KOPIC");
		}
		if (esitoOK) {
			crmOutRec.setEsitoPacchetto("OK");
		} else {
			crmOutRec.setEsitoPacchetto("KO");
		}
		crmOutRec.setDataOperazione(new Date());

		if (notificaFromCrm.getID_OL_FITTIZIO() != null) {
			crmOutRec.setIdOlFittizio(notificaFromCrm.getID_OL_FITTIZIO());
		}

		return crmOutRec;
	}

	/**
	 * The raw record is truncated to MAX_LENGTH_RECORD (3999) characters before it is stored as a
	 * parse-failure discard. createCrmScartInRec below truncates it the same way.
	 */
	public GnpCrmbVoip103ScartiIn getGnpCrmScartiInAfterXmlException(String tracciato) throws Exception {
		GnpCrmbVoip103ScartiIn scartiIn = new GnpCrmbVoip103ScartiIn();
		scartiIn.setRecordScartato(truncString(tracciato, MAX_LENGTH_RECORD));
		scartiIn.setCausaleScarto("IMPOSSIBILE ESEGUIRE PARSER XML");
		return scartiIn;
	}

	/**
	 * Uses the stored validation reason as the discard cause. Since that reason is never cleared
	 * here, a call after a passing validation carries null or a reason left from an earlier
	 * notification on the same instance.
	 */
	public GnpCrmbVoip103ScartiIn createCrmScartInRec(String tracciato) throws Exception {
		GnpCrmbVoip103ScartiIn scartiIn = new GnpCrmbVoip103ScartiIn();
		scartiIn.setRecordScartato(truncString(tracciato, MAX_LENGTH_RECORD));
		scartiIn.setCausaleScarto(getCausaleEsitoKO());
		return scartiIn;
	}

	/**
	 * Same result as createCrmScartInRec, under another name.
	 */
	public GnpCrmbVoip103ScartiIn getCrmScartiInBean(String tracciato) throws Exception {
		return createCrmScartInRec(tracciato);
	}

	/**
	 * Copies the notification field by field into a new inbound record. The DAC, operation, SR
	 * creation and SR closing dates are parsed with their patterns above.
	 */
	protected GnpCrmbVoip103InRec createGnpCrmInRec(NotificaVOIPFromCRM notificaFromCRM) throws Exception {
		GnpCrmbVoip103InRec gnpCrmInRec = new GnpCrmbVoip103InRec();
		Iterator iterator = null;
		System.out.println("CRMBVOIP103FormatController.getCrmScartiInBean " + idRichiestaRicavato);
		gnpCrmInRec.setIdRichiesta(idRichiestaRicavato);
		gnpCrmInRec.setIdEsigenza(notificaFromCRM.getID_ESIGENZA());
		gnpCrmInRec.setTipoChiamata(notificaFromCRM.getTIPO_CHIAMATA());
		gnpCrmInRec.setTipoEvento(notificaFromCRM.getTIPO_EVENTO());
		gnpCrmInRec.setPiattaformaProvenienza(notificaFromCRM.getPIATTAFORMA_PROVENIENZA());
		gnpCrmInRec.setCow(notificaFromCRM.getCOW());
		gnpCrmInRec.setNominativoCliente(notificaFromCRM.getNOMINATIVO_CLIENTE());
		gnpCrmInRec.setCodiceFiscalePartivaIva(notificaFromCRM.getCODICE_FISCALE_PARTIVA_IVA());
		gnpCrmInRec.setRecapitoAlternativo(notificaFromCRM.getRECAPITO_ALTERNATIVO());
		gnpCrmInRec.setDac(DateUtils.toDate(notificaFromCRM.getDAC(), DAC_DET_FORMAT));
		gnpCrmInRec.setRnb(notificaFromCRM.getRNB());
		gnpCrmInRec.setDataOperazione(DateUtils.toDate(notificaFromCRM.getDATA_OPERAZIONE(), DATA_OPERAZIONE_FORMAT));
		gnpCrmInRec.setCodMarcaggioCliente(notificaFromCRM.getCOD_MARCAGGIO_CLIENTE());
		gnpCrmInRec.setCodCanaleVendita(notificaFromCRM.getCOD_CANALE_VENDITA());
		gnpCrmInRec.setIdOlFittizio(notificaFromCRM.getID_OL_FITTIZIO());
		// FLAG_CONSIP is copied only when the inherited isNull check does not report it as null;
		// otherwise the record keeps its default.
		if (isNull(notificaFromCRM.getFLAG_CONSIP()) == false) {
			gnpCrmInRec.setFlagConsip(notificaFromCRM.getFLAG_CONSIP());
		}

		gnpCrmInRec.setCodiceProgetto(notificaFromCRM.getCODICE_PROGETTO());
		gnpCrmInRec.setModuloCc(notificaFromCRM.getMODULO_CC());
		gnpCrmInRec.setModuloPartner(notificaFromCRM.getMODULO_PARTNER());
		gnpCrmInRec.setProtocolloDms(notificaFromCRM.getPROTOCOLLO_DMS());
		gnpCrmInRec
				.setDataCreazioneSr(DateUtils.toDate(notificaFromCRM.getDATA_CREAZIONE_SR(), DATA_CREAZIONE_SR_FORMAT));
		gnpCrmInRec.setIdPadre(notificaFromCRM.getID_PADRE());
		gnpCrmInRec.setCausaleKoPdc(notificaFromCRM.getCAUSALE_KO_PDC());
		gnpCrmInRec.setDataChiusuraSr(DateUtils.toDate(notificaFromCRM.getDATA_CHIUSURA_SR(), DATA_CHIUSURA_SR_FORMAT));

		// LISTA DN
		iterator = notificaFromCRM.getLISTA_DN().iterateDN();
		// Each DN becomes a child record linked back to the parent record. Before each add, the
		// children collected so far are printed.
		while (iterator.hasNext()) {
			GnpCrmbVoip103InRecListadn newDn = new GnpCrmbVoip103InRecListadn();
			DN next = (DN) iterator.next();
			newDn.setGnpCrmbVoip103InRec(gnpCrmInRec);
			newDn.setNumTel(next.getNUM_TEL());
			newDn.setClassificazione(next.getCLASSIFICAZIONE());
			newDn.setDonor(next.getDONOR());
			newDn.setPrimario(next.getPRIMARIO());
			newDn.setRadicale(next.getRADICALE());
			Iterator<GnpCrmbVoip103InRecListadn> dnIt;
			Set<GnpCrmbVoip103InRecListadn> listaDn = gnpCrmInRec.getGnpCrmbVoip103InRecListadns();
			if (listaDn != null) {
				dnIt = listaDn.iterator();
				while (dnIt.hasNext()) {
					GnpCrmbVoip103InRecListadn dn = dnIt.next();
					String classif = dn.getClassificazione();
					String radic = dn.getRadicale();
					String primar = dn.getPrimario();
					String numTel = dn.getNumTel();
					String donor = dn.getDonor();
					Long idRic = dn.getIdRichiesta();
					System.out.println("reading: classificazione: " + classif + " - primario: " + primar + " - donor: "
							+ donor + " - numtel: " + numTel + " - radicale: " + radic + " - id rich: " + idRic);
				}
			}
			// The children live in a Set, so the entity's equality decides whether two identical
			// DNs are kept as one entry or as two.
			gnpCrmInRec.getGnpCrmbVoip103InRecListadns().add(newDn);

			System.out.println("adding: classificazione: " + next.getCLASSIFICAZIONE() + " - primario: "
					+ next.getPRIMARIO() + " - donor: " + next.getDONOR() + " - numtel: " + next.getNUM_TEL()
					+ " - radicale: " + next.getRADICALE());
		}

		gnpCrmInRec.setRoutingNumber(notificaFromCRM.getRN());

		// A missing flag defaults to "N". For example, FLAG_VERTICALIZZATO absent gives "N", and
		// "S" is kept as "S".
		if (Func.isNull(notificaFromCRM.getFLAG_VERTICALIZZATO())) {
			gnpCrmInRec.setFlagVerticalizzato("N");
		} else {
			gnpCrmInRec.setFlagVerticalizzato(notificaFromCRM.getFLAG_VERTICALIZZATO());
		}

		return gnpCrmInRec;
	}

	/**
	 * Works on the notification stored by checkAttivazione.
	 */
	public GnpCrmbVoip103InRec getCrmInRecBean() throws Exception {
		return createGnpCrmInRec(notificaFromCrm);
	}

	/**
	 * Query by example on tipoEvento and idEsigenza. It returns true when at least one stored
	 * inbound record matches.
	 */
	protected boolean existRequest(String idEsigenza, String tipoEvento) throws Exception {
		GnpCrmbVoip103InRecDAO crmInDao = new GnpCrmbVoip103InRecDAO();
		GnpCrmbVoip103InRec crmInRec = new GnpCrmbVoip103InRec();
		crmInRec.setTipoEvento(tipoEvento);
		crmInRec.setIdEsigenza(idEsigenza);
		List result = crmInDao.findByExample(crmInRec);
		return result.size() > 0;
	}

	// STUB PER SAPERE SE E' BACK O FRONT OFFICE
	protected String getPiattaformaProvenienza() {
		// Fixed value: this controller always reports back office.
		return "B";
	}

	/**
	 * Builds the notification for CRM from a stored request. The header comes from the request and
	 * from the CRMMap entry for codiceNotifica, and the call type is fixed to VOIP103. Only codes
	 * 4, 11 and 5 fill in the DN list and the package outcome.
	 */
	public GnpCrmbVoip103OutRec createNotificaCRM(GnpRichiesteVoip103 richiesta, int codiceNotifica, ProcessLogger log)
			throws Exception {

		GnpCrmbVoip103OutRec crmOutRec = new GnpCrmbVoip103OutRec();
		GnpFenpRichiesteInDAO fenpInDao = new GnpFenpRichiesteInDAO();
		CRMMapInfo info = CRMMap.getInfoNotifica(codiceNotifica);
		Date now = new Date();

		crmOutRec.setIdEsigenza(richiesta.getIdEsigenza());
		crmOutRec.setIdRichiesta(richiesta.getIdRichiesta());
		crmOutRec.setTipoChiamata("VOIP103");
		crmOutRec.setTipoEvento(info.getTipoEvento());
		crmOutRec.setDataOperazione(now);
		crmOutRec.setIdOlFittizio(richiesta.getIdOlFittizio());
		crmOutRec.setDac(richiesta.getDac());
		crmOutRec.setDfsa(richiesta.getDataSilenzioAssenso());

		if (codiceNotifica == 4 || codiceNotifica == 11 || codiceNotifica == 5) {
			// Package-level flags gathered across all DNs and combined after the loop into the
			// package outcome.
			boolean esisteKoDBC99NelPacchetto = false;

			// rifiuto dall'OLR
			boolean esisteRifiutoFENPNelPacchetto = false;
			boolean esisteKO20Pacchetto = false;

			boolean esisteTC2nonPervenutaNelPacchetto = false;
			boolean esisteNoKO = false;
			GnpFenpRichiesteInDAO fenpInDAO = new GnpFenpRichiesteInDAO();

			// One out DN per request DN, added in the order the request's collection iterates.
			Iterator iterator = richiesta.getGnpRichiesteVoip103Listadns().iterator();
			while (iterator.hasNext()) {
				GnpRichiesteVoip103Listadn richiesteVoip103Listadn = (GnpRichiesteVoip103Listadn) iterator.next();
				boolean esisteTC2nonPervenuta = false;

				log.write("9999", " Creazione OUT_REC per DN [" + richiesteVoip103Listadn.getNumTel()
						+ "] CausaleRifiuto [" + richiesteVoip103Listadn.getCodiceMotivoRifiutoFenp() + "]");

				// #LISTA DN
				GnpCrmbVoip103ListdnOutRec dnOut = new GnpCrmbVoip103ListdnOutRec();
				dnOut.setGnpCrmbVoip103OutRec(crmOutRec);
				dnOut.setNumTel(richiesteVoip103Listadn.getNumTel());
				dnOut.setClassificazione(richiesteVoip103Listadn.getClassificazione());
				dnOut.setDonor(richiesteVoip103Listadn.getDonor());
				dnOut.setPrimario(richiesteVoip103Listadn.getPrimario());
				dnOut.setRadicale(richiesteVoip103Listadn.getRadicale());

				// Definisco se un messaggio ha trovato rifiuto da parte di
				// FENP
				// Preso dall'OLR oppure dai messaggi in authority
				// ad esempio DBC99
				boolean rifiutoFENP = richiesteVoip103Listadn.getCodiceMotivoRifiutoFenp() != null;

				// Stesso trattamento se sono record di diversa
				// classificazione
				boolean isGNR = richiesteVoip103Listadn.getClassificazione().equalsIgnoreCase("XC")
						|| richiesteVoip103Listadn.getClassificazione().equalsIgnoreCase("XE");

				// Without a stored cause, FENP inbound data is queried. A cause found there is
				// written back onto the request DN, which changes the request passed in. The
				// missing-TC2 check runs only for code 4.
				if (!rifiutoFENP) {
					Long causaleKOFromFenpIn;
					if (isGNR) {
						causaleKOFromFenpIn = fenpInDAO.findCausaleKO(richiesta.getIdRichiesta(),
								richiesteVoip103Listadn.getRadicale());
						esisteTC2nonPervenuta = codiceNotifica == 4 && fenpInDAO.checkNonEsisteTC2(
								richiesta.getIdRichiesta(), richiesteVoip103Listadn.getRadicale());
					} else {
						causaleKOFromFenpIn = fenpInDAO.findCausaleKO(richiesta.getIdRichiesta(),
								richiesteVoip103Listadn.getNumTel());
						esisteTC2nonPervenuta = codiceNotifica == 4 && fenpInDAO.checkNonEsisteTC2(
								richiesta.getIdRichiesta(), richiesteVoip103Listadn.getNumTel());
					}

					if (causaleKOFromFenpIn != null) {
						rifiutoFENP = true;
						richiesteVoip103Listadn.setCodiceMotivoRifiutoFenp(causaleKOFromFenpIn);

					}
					log.write("9999", " Creazione OUT_REC per DN [" + richiesteVoip103Listadn.getNumTel()
							+ "] Risposta negativa da FENP [" + rifiutoFENP + "] con causale [" + causaleKOFromFenpIn
							+ "]");
				}

				// Accumulated on every DN, so once any DN has FENP cause 20 it stays true for the
				// whole package. The check on the output cause further down also sets it to true.
				esisteKO20Pacchetto = esisteKO20Pacchetto
						|| (rifiutoFENP && richiesteVoip103Listadn.getCodiceMotivoRifiutoFenp() != null)
						&& richiesteVoip103Listadn.getCodiceMotivoRifiutoFenp().intValue() == 20;
				if (!esisteRifiutoFENPNelPacchetto && rifiutoFENP) {
					esisteRifiutoFENPNelPacchetto = true;
				}

				// Provisional outcome; the donor and TC2 branches below can still turn an OK into
				// a KO.
				dnOut.setEsitoDn(rifiutoFENP ? "KO" : "OK");
				if (esisteTC2nonPervenuta) {
					esisteTC2nonPervenutaNelPacchetto = true;
				}

				// A DN without a donor is checked against donor "TLC".
				String donor = richiesteVoip103Listadn.getDonor() != null ? richiesteVoip103Listadn.getDonor() : "TLC";
				boolean esisteKoDonor = fenpInDao.esisteKoDaDonor(richiesta.getIdRichiesta(), donor);
				// A KO from the donor forces a KO outcome. An existing FENP cause is kept except
				// 99, which is shown as "DBC99"; for example cause 15 gives "15" and cause 99
				// gives "DBC99". A DN with no FENP cause gets "DBC99".
				if (esisteKoDonor) {
					if (!esisteKoDBC99NelPacchetto) {
						esisteKoDBC99NelPacchetto = true;
					}
					if (rifiutoFENP)
						dnOut.setCausaleKo(
								richiesteVoip103Listadn.getCodiceMotivoRifiutoFenp().longValue() != 99L 
									? String.valueOf(richiesteVoip103Listadn.getCodiceMotivoRifiutoFenp())
									: "DBC99");
					else {
						dnOut.setEsitoDn("KO");
						dnOut.setCausaleKo("DBC99");
					}
				} else
				if (rifiutoFENP)
					dnOut.setCausaleKo(String.valueOf(richiesteVoip103Listadn.getCodiceMotivoRifiutoFenp()));
				else
				if (esisteTC2nonPervenuta) {
					dnOut.setEsitoDn("KO");
					dnOut.setCausaleKo("ZZ");
				} else
					dnOut.setCausaleKo("00");

				// A communication type of 2 maps to VALIDAZIONE_OLO and 6 to ACCETTAZIONE_OLO. Any
				// other non-null value leaves tipoEsito unset.
				Long tipoComunicazioneKO;
				if (isGNR) {
					tipoComunicazioneKO = fenpInDao.findTipoCommKO(richiesta.getIdRichiesta(),
							richiesteVoip103Listadn.getRadicale());
				} else {
					tipoComunicazioneKO = fenpInDao.findTipoCommKO(richiesta.getIdRichiesta(),
							richiesteVoip103Listadn.getNumTel());
				}

				if (tipoComunicazioneKO != null) {
					if (tipoComunicazioneKO == 2L)
						dnOut.setTipoEsito("VALIDAZIONE_OLO");
					else if (tipoComunicazioneKO == 6L)
						dnOut.setTipoEsito("ACCETTAZIONE_OLO");
				} else {
					// Reached when no KO communication type was found. The lookup is repeated with
					// the same arguments, and a null result defaults tipoEsito to
					// ACCETTAZIONE_OLO.
					Long tipoComunicazioneOK;
					if (isGNR)
						tipoComunicazioneOK = fenpInDao.findTipoCommKO(richiesta.getIdRichiesta(),
								richiesteVoip103Listadn.getRadicale());
					else
						tipoComunicazioneOK = fenpInDao.findTipoCommKO(richiesta.getIdRichiesta(),
								richiesteVoip103Listadn.getNumTel());
					if (tipoComunicazioneOK != null) {
						if (tipoComunicazioneOK == 2L)
							dnOut.setTipoEsito("VALIDAZIONE_OLO");
						else if (tipoComunicazioneOK == 6L)
							dnOut.setTipoEsito("ACCETTAZIONE_OLO");
					} else {
						dnOut.setTipoEsito("ACCETTAZIONE_OLO");
					}
				}
				// A DN whose cause ends up as "20" also marks the package, along with the
				// accumulation above.
				if ("20".equalsIgnoreCase(dnOut.getCausaleKo())) {
					esisteKO20Pacchetto = true;
				}

				crmOutRec.getGnpCrmbVoip103ListdnOutRecs().add(dnOut);
				// True as soon as any DN ends with OK. It separates KOPARZIALE from KOTOTALE for
				// code 4.
				esisteNoKO = esisteNoKO || dnOut.getEsitoDn().equals("OK");
			}
			// Code 11 without cause 20 gives KOPARZIALE on any DBC99 or FENP refusal, otherwise
			// OKTOTALE. Code 4 without cause 20 also counts missing TC2. If every DN is KO the
			// result is KOTOTALE, otherwise KOPARZIALE; for example DN1 "00" and DN2 "ZZ" give
			// KOPARZIALE. Code 5, or any DN with cause 20, always gives KOTOTALE.
			if (codiceNotifica == 11 && !esisteKO20Pacchetto) {
				crmOutRec.setEsitoPacchetto((esisteKoDBC99NelPacchetto || esisteRifiutoFENPNelPacchetto)
						? "KOPARZIALE"
						: "OKTOTALE");
			} else {
				if (codiceNotifica == 4 && !esisteKO20Pacchetto) {
					if (esisteKoDBC99NelPacchetto || esisteRifiutoFENPNelPacchetto 
							|| esisteTC2nonPervenutaNelPacchetto) {  
						crmOutRec.setEsitoPacchetto((!esisteNoKO) 
								? "KOTOTALE" : "KOPARZIALE");
					} else {
						crmOutRec.setEsitoPacchetto("OKTOTALE");
					}
				} else {
					crmOutRec.setEsitoPacchetto("KOTOTALE");
				}
			}
		} else {
			// Any other code leaves the package outcome null and the DN list empty.
			crmOutRec.setEsitoPacchetto(null);
		}

		return crmOutRec;
	}

	// controlli ausiliari
	protected boolean isOkOtherXMLControl(NotificaVOIPFromCRM notificaFromCrm) {
		boolean result = true;
		Iterator iterator = notificaFromCrm.getLISTA_DN().iterateDN();
		while (iterator.hasNext()) {
			DN singleDn = (DN) iterator.next();
			// VERIFICHE CAMPI NULLI
			if ("XC".equalsIgnoreCase(singleDn.getCLASSIFICAZIONE())) {
				if (isNull(singleDn.getRADICALE())) {
					setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "RADICALE");
					result = false;
				}
			}
			if ("XD".equalsIgnoreCase(singleDn.getCLASSIFICAZIONE())) {
				if (isNull(singleDn.getDONOR())) {
					setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "DONOR");
					result = false;
				}
			}
			if ("XE".equalsIgnoreCase(singleDn.getCLASSIFICAZIONE())) {
				if (isNull(singleDn.getDONOR())) {
					setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "DONOR");
					result = false;
				}
				if (isNull(singleDn.getRADICALE())) {
					setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "RADICALE");
					result = false;
				}
			}
			if ("XF".equalsIgnoreCase(singleDn.getCLASSIFICAZIONE())) {
				if (isNull(singleDn.getPRIMARIO())) {
					setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "PRIMARIO");
					result = false;
				} else {
					//XB corrispondente presente ?
					if (!esisteElementoXB(notificaFromCrm, singleDn.getPRIMARIO())) {
						setCausaleEsitoKO(ERRORE_ELEMENTO_NON_PRESENTE + " XB RELATIVO AL NUMERO "
								+ singleDn.getPRIMARIO());
						result = false;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Linear scan over the whole DN list. Classification and number are both compared ignoring
	 * case.
	 */
	private boolean esisteElementoXB(NotificaVOIPFromCRM notificaFromCrm, String numTel) {
		Iterator iterator = notificaFromCrm.getLISTA_DN().iterateDN();
		while (iterator.hasNext()) {
			DN singleDn = (DN) iterator.next();
			if ("XB".equalsIgnoreCase(singleDn.getCLASSIFICAZIONE())) {
				if (singleDn.getNUM_TEL().equalsIgnoreCase(numTel)) {
					return true;
				}
			}
		}
		return false;
	}

	// costruisco l'XML di risposta
	public Object getResponseCRM(GnpCrmbVoip103OutRec crmOutRec) throws Exception {
		NotificaVOIPToCRM notificaToCRM = new NotificaVOIPToCRM();
		notificaToCRM.setID_ESIGENZA(crmOutRec.getIdEsigenza());
		notificaToCRM.setESITO_PACCHETTO(crmOutRec.getEsitoPacchetto());
		notificaToCRM.setTIPO_CHIAMATA(crmOutRec.getTipoChiamata());
		notificaToCRM.setTIPO_EVENTO(crmOutRec.getTipoEvento());
		notificaToCRM.setDATA_OPERAZIONE(DateUtils.toString(crmOutRec.getDataInvio(), DATA_OPERAZIONE_FORMAT));
		if (crmOutRec.getIdOlFittizio() != null) {
			notificaToCRM.setID_OL_FITTIZIO(crmOutRec.getIdOlFittizio());
		}
		// DFSA is sent for every event except KOPIC, and only when present.
		if (!crmOutRec.getTipoEvento().equals("KOPIC")) {
			if (crmOutRec.getDfsa() != null) {
				notificaToCRM.setDFSA(DateUtils.toString(crmOutRec.getDfsa(), DAC_DET_FORMAT));
			}
		}

		// TI_DAC is sent only for RIMODULAZIONE_DAC, and only when a DAC is present.
		if (crmOutRec.getTipoEvento().equals("RIMODULAZIONE_DAC")) {
			if (crmOutRec.getDac() != null) {
				notificaToCRM.setTI_DAC(DateUtils.toString(crmOutRec.getDac(), DAC_DET_FORMAT));
			}

		}

		// TIPOCOMM1 and KOPIC notifications carry no DN list; every other event copies each out DN
		// into the XML.
		if (!(crmOutRec.getTipoEvento().equals("TIPOCOMM1")
				|| crmOutRec.getTipoEvento().equals("KOPIC"))) {

			LISTA_DN listaDn = new LISTA_DN();
			for (GnpCrmbVoip103ListdnOutRec gnpListdnOutRec : crmOutRec.getGnpCrmbVoip103ListdnOutRecs()) {

				// Fully qualified because the imported DN type belongs to the inbound package.
				it.zentera.gnp.dao.xml.crm.dbcfxtocrm.voip35.DN dn = new it.zentera.gnp.dao.xml.crm.dbcfxtocrm.voip35.DN();
				dn.setNUM_TEL(gnpListdnOutRec.getNumTel());
				dn.setCLASSIFICAZIONE(gnpListdnOutRec.getClassificazione());
				dn.setDONOR(gnpListdnOutRec.getDonor());
				dn.setPRIMARIO(gnpListdnOutRec.getPrimario());
				dn.setESITO_DN(gnpListdnOutRec.getEsitoDn());
				dn.setCAUSALEKO(gnpListdnOutRec.getCausaleKo());
				dn.setRADICALE(gnpListdnOutRec.getRadicale());
				dn.setTIPO_ESITO(gnpListdnOutRec.getTipoEsito());
				listaDn.addDN(dn);

			}
			notificaToCRM.setLISTA_DN(listaDn);

		}
		String tracciato = CrmXAO.getXmlFromVO(notificaToCRM);
		return tracciato;
	}

	/**
	 * Returns the first request with the given idEsigenza, or null when none matches. When there
	 * are duplicates, the DAO's result order decides which one is returned.
	 */
	public GnpRichiesteVoip103 getRichiestaVoip103(String idEsigenza) throws Exception {
		GnpRichiesteVoip103DAO voip103DAO = new GnpRichiesteVoip103DAO();
		List resultRichieste;
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
		resultRichieste = voip103DAO.findByCriteria(criterion);
		if (resultRichieste.size() == 0)
			return null;
		return (GnpRichiesteVoip103) resultRichieste.get(0);
	}

}
