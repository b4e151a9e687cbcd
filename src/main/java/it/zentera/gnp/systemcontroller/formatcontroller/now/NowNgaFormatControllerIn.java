/*
 * Parses an inbound XML notification, checks each request in it and splits the requests into
 * accepted rows and discard rows. checkXmlFile drives the flow: it parses the XML through
 * NowNgaXAO and stops with -1 when no request carries DATI_MIGRAZIONI. Otherwise it runs
 * checkRICHIESTA on each request and builds a GnpNowXdslRichiesteIn for those that pass or a
 * GnpNowXdslScartiRichIn for those that fail. The two lists live on the instance and grow across
 * calls, so callers read them through the array getters after checking. checkRICHIESTA stores the
 * discard reason in causaleScartoTracciato, and createNowXdslScartiRicIn reads it, so the check
 * must always run before the discard row is built.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.now;

import it.ixdevex.xsd.crm.xdsl.nga.NOTIFICAOLONGADocument;
import it.zentera.gnp.dao.db.hb.GnpNowXdslRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowXdslScartiRichIn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;
import it.zentera.gnp.dao.xml.NowNgaXAO;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Restrictions;

public class NowNgaFormatControllerIn extends
		FormatController {

	/**
	 * Each TIPO_COM code is one of the four values checkRICHIESTA accepts for TIPO_COMUNICAZIONE;
	 * any other value, such as "14", sends the request to the discards.
	 */
	public static final String TIPO_COM_PRENOTIFICA = "11";
	public static final String TIPO_COM_ESPLETAMENTO = "12";
	public static final String TIPO_COM_RDAC = "13";
	public static final String TIPO_COM_ANNULLAMENTO = "18";

	/**
	 * These are the only STATO values accepted when STATO is present; KO also makes the rejection
	 * fields mandatory.
	 */
	public static final String ESITO_STATO_OK = "OK";
	public static final String ESITO_STATO_KO = "KO";

	/**
	 * The pattern is passed to both checkDataisOk and toDate, so a field validated here is
	 * converted with the same pattern later.
	 */
	private static final String DATE_10_FORMAT = "dd/MM/yyyy";
	/**
	 * Used only for DATA_NOTIFICA, the one field that carries a time.
	 */
	private static final String DATE_16_FORMAT = "dd/MM/yyyy HH:mm";

	/**
	 * Prefix of the discard reason; the name of the failing field is appended to it.
	 */
	private static final String ERRORE_FORMATO_CAMPO_TRACCIATO = "FORMATO CAMPO ERRATO: ";
	private static final String ERRORE_CAUSALE_SCARTO_MANCANTE = "CAUSALE SCARTO O CODICE MOTIVO RIFIUTO MANCANTE ";
	/**
	 * The code appended to this message comes from CODICE_RISORSA_1.
	 */
	private static final String ERRORE_RICHIESTE_INESISTENTE = "RICHIESTA DONOR NON PRESENTE PER CODICE_SESSIONE: ";
	/**
	 * Each text field of a discard row is passed through truncString with this cap.
	 */
	private static final int MAX_LENGTH_SCARTI = 255;

	// Liste lette dal tracciato
	private List listScartiIn;
	/**
	 * Accepted rows. Like listScartiIn, it is filled only by checkXmlFile and never cleared, so a
	 * second file parsed on the same instance adds to the rows of the first.
	 */
	private List listInRec;

	/**
	 * Holds the reason from the most recent failed check; each failure overwrites it and no
	 * success clears it.
	 */
	private String causaleScartoTracciato = null;

	public NowNgaFormatControllerIn() {
		super();
		listScartiIn = new ArrayList();
		listInRec = new ArrayList();
	}

	// GETTER delle liste caricate
	public GnpNowXdslScartiRichIn[] getListScartiRicIn() {
		// Returns null rather than an empty array when nothing was discarded, so callers must test
		// for null.
		GnpNowXdslScartiRichIn[] listScarti = null;

		if (listScartiIn.size() > 0) {
			listScarti = new GnpNowXdslScartiRichIn[listScartiIn.size()];
			listScarti = (GnpNowXdslScartiRichIn[]) listScartiIn
					.toArray(listScarti);
		}

		return listScarti;
	}

	/**
	 * Same contract as getListScartiRicIn: null when no request was accepted.
	 */
	public GnpNowXdslRichiesteIn[] getListRicIn() {
		GnpNowXdslRichiesteIn[] listRicIn = null;

		if (listInRec.size() > 0) {
			listRicIn = new GnpNowXdslRichiesteIn[listInRec.size()];
			listRicIn = (GnpNowXdslRichiesteIn[]) listInRec.toArray(listRicIn);
		}

		return listRicIn;
	}

	private void setCausaleScartoTracciato(String errore) {
		this.causaleScartoTracciato = errore;
	}

	private String getCausaleScartoTracciato() {
		return this.causaleScartoTracciato;
	}

	// Check File XML
	public int checkXmlFile(String xml, String nomeFile) throws Exception {

		NOTIFICAOLONGADocument.NOTIFICAOLONGA notifica = NowNgaXAO
				.getRispostaNowNgaFromXml(xml, nomeFile);
		NOTIFICAOLONGADocument.NOTIFICAOLONGA.RICHIESTA[] richieste = notifica.getRICHIESTAArray();

		// Scans only until it finds the first request that has DATI_MIGRAZIONI. With three
		// requests where the second has data, the loop exits with y=2 and isEmpty false, and the
		// file is processed.
		boolean isEmpty = true;
		int y;

		for (y = 0; y < richieste.length && isEmpty; y++) {
			isEmpty = this.isEmptyRichiesta(richieste[y]);
		}

		// Both conditions are needed because y also equals the length when only the last request
		// has data; in that case isEmpty is false. A file with zero requests also returns -1,
		// since the loop never runs.
		if (y == richieste.length && isEmpty)
			return -1;

		// Every request is routed, including those without DATI_MIGRAZIONI; each check in
		// checkRICHIESTA requires DATI_MIGRAZIONI, so these pass and become accepted rows that
		// hold only the file name.
		for (NOTIFICAOLONGADocument.NOTIFICAOLONGA.RICHIESTA aRichiesta : richieste) {
			if (this.checkRICHIESTA(aRichiesta)) {

				listInRec.add(this.createNowXdslRichiesteIn(aRichiesta,
						nomeFile));
			} else {

				listScartiIn.add(this
						.createNowXdslScartiRicIn(aRichiesta, nomeFile));
			}
		}

		// 0 means the requests were partitioned, even if every one was discarded.
		return 0;
	}

	private boolean isEmptyRichiesta(
			NOTIFICAOLONGADocument.NOTIFICAOLONGA.RICHIESTA ric) {

		// A request counts as empty only when the whole DATI_MIGRAZIONI block is absent; blank
		// fields inside it do not matter here.
		if (ric.getDATIMIGRAZIONI() != null) {
			return false;
		}
		return true;
	}

	// Metodo di verifica scarti del tracciato
	private boolean checkRICHIESTA(
			NOTIFICAOLONGADocument.NOTIFICAOLONGA.RICHIESTA richiesta)
			throws Exception {

		// The checks run in a fixed order and stop at the first failure, whose reason is the one
		// recorded. Because && binds tighter than ||, this condition reads as "TIPO_COMUNICAZIONE
		// is null, or it is none of the four codes".
		if (richiesta.getDATIMIGRAZIONI() != null
				&& (isNull(richiesta.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE()) || !TIPO_COM_ANNULLAMENTO
						.equals(richiesta.getDATIMIGRAZIONI()
								.getTIPOCOMUNICAZIONE().trim())
						&& !TIPO_COM_ESPLETAMENTO.equals(richiesta
								.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE()
								.trim()) && !TIPO_COM_RDAC
						.equals(richiesta.getDATIMIGRAZIONI()
								.getTIPOCOMUNICAZIONE().trim())
						&& !TIPO_COM_PRENOTIFICA.equals(richiesta
								.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE()
								.trim()))) {

			this.setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO
					+ "TIPO COMUNICAZIONE");
			return false; // KO

		} else if (richiesta.getDATIMIGRAZIONI() != null
				&& richiesta.getDATIMIGRAZIONI().getSTATO() != null
				&& !richiesta.getDATIMIGRAZIONI().getSTATO().trim()
						.equals(ESITO_STATO_OK)
				&& !richiesta.getDATIMIGRAZIONI().getSTATO().trim()
						.equals(ESITO_STATO_KO)) {

			// STATO is optional. It is rejected only when present and neither OK nor KO, compared
			// after trimming.
			this.setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO
					+ "DATI MIGRAZIONI --> STATO");
			return false; // KO

		} else if (richiesta.getDATIMIGRAZIONI() != null
				&& (isNull(richiesta.getDATIMIGRAZIONI().getDATANOTIFICA())
						|| !checkDataisOk(richiesta
						.getDATIMIGRAZIONI().getDATANOTIFICA().trim(),
						DATE_16_FORMAT))) {

			// DATA_NOTIFICA is mandatory and must match dd/MM/yyyy HH:mm. createNowXdslRichiesteIn
			// converts it without a presence test, and it relies on this check.
			this.setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO
					+ "DATI MIGRAZIONI --> DATA_NOTIFICA");
			return false; // KO

		} else if (richiesta.getDATIMIGRAZIONI() != null
				&& !isNull(richiesta.getDATIMIGRAZIONI()
						.getDATAESPLETAMENTOORDINE())
				&& !checkDataisOk(richiesta.getDATIMIGRAZIONI()
						.getDATAESPLETAMENTOORDINE().trim(), DATE_10_FORMAT)) {

			// DATA_ESPLETAMENTO_ORDINE is optional and its format is checked only when it is
			// present.
			this.setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO
					+ "DATA_ESPLETAMENTO_ORDINE");
			return false; // KO

		} else if (richiesta.getDATIMIGRAZIONI() != null
				&& !isNull(richiesta.getDATIMIGRAZIONI().getDAC())
				&& !checkDataisOk(richiesta.getDATIMIGRAZIONI().getDAC().trim(), DATE_10_FORMAT)) {

			// DAC follows the same optional-date rule as DATA_ESPLETAMENTO_ORDINE.
			this.setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO
					+ "DAC");
			return false; // KO

		} else if (richiesta.getDATIMIGRAZIONI() != null
				&& (isNull(richiesta.getDATIMIGRAZIONI()
						.getDATARICEZIONEORDINE()) || !checkDataisOk(
						richiesta.getDATIMIGRAZIONI().getDATARICEZIONEORDINE()
								.trim(), DATE_10_FORMAT))) {

			// DATA_RICEZIONE_ORDINE is mandatory, like DATA_NOTIFICA, for the same reason.
			this.setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO
					+ "DATA_RICEZIONE_ORDINE");
			return false; // KO

		} else if (richiesta.getDATIMIGRAZIONI() != null
				&& richiesta.getDATIMIGRAZIONI().getSTATO() != null
				&& richiesta.getDATIMIGRAZIONI().getSTATO().trim()
						.equals(ESITO_STATO_KO)
				&& (isNull(richiesta.getDATIMIGRAZIONI().getCAUSALERIFIUTO()) || isNull(richiesta
						.getDATIMIGRAZIONI().getCODICEMOTIVORIFIUTO()))) {

			// With STATO KO, both CAUSALE_RIFIUTO and CODICE_MOTIVO_RIFIUTO must be present;
			// either one missing rejects the request.
			this.setCausaleScartoTracciato(ERRORE_CAUSALE_SCARTO_MANCANTE);
			return false; // KO

		} else if (richiesta.getDATIMIGRAZIONI() != null
				&& !existRequestForDN(richiesta.getDATIMIGRAZIONI()
						.getCODICERISORSA1())) {

			// This database lookup runs last, after every format check has passed, so a malformed
			// request never triggers a query.
			this.setCausaleScartoTracciato(ERRORE_RICHIESTE_INESISTENTE
					+ richiesta.getDATIMIGRAZIONI().getCODICERISORSA1());

			return false; // KO

		}

		// Reached when every check passes or when DATI_MIGRAZIONI is absent.
		return true; // OK la richiesta é corretta
	}

	// Crea riga in tabella per richiesta OK
	private GnpNowXdslRichiesteIn createNowXdslRichiesteIn(
			NOTIFICAOLONGADocument.NOTIFICAOLONGA.RICHIESTA richiesta,
			String nomeFile) throws Exception {

		String methSig = "[NowNgaFormatControllerIn].[createNowXdslRichiesteIn] file ["
				+ nomeFile + "] ";
		System.out.println(methSig + "BEGIN");

		GnpNowXdslRichiesteIn result = new GnpNowXdslRichiesteIn();
		NOTIFICAOLONGADocument.NOTIFICAOLONGA.RICHIESTA.DATIMIGRAZIONI datiMigrazioni = richiesta
				.getDATIMIGRAZIONI();

		result.setNomeFile(nomeFile);

		// Without DATI_MIGRAZIONI the row carries only the file name.
		if (datiMigrazioni != null) {

			// These fields are trimmed without a presence test. Only TIPO_COMUNICAZIONE goes
			// through isNull in checkRICHIESTA, so the XML must supply the rest.
			result.setTipoComunicazione(datiMigrazioni.getTIPOCOMUNICAZIONE()
					.trim());
			result.setCodiceOperatoreRecipient(datiMigrazioni
					.getCODICEOPERATORERECIPIENT().trim());
			result.setCodiceOperatoreDonating(datiMigrazioni
					.getCODICEOPERATOREDONATING().trim());
			result.setCodiceOrdineRecipient(datiMigrazioni
					.getCODICEORDINERECIPIENT().trim());
			result.setCodiceOrdineTiWh(datiMigrazioni.getCODICEORDINETIWH()
					.trim());
			result.setCodiceRisorsa1(datiMigrazioni.getCODICERISORSA1().trim());
			result.setCodiceSessione1(datiMigrazioni.getCODICESESSIONE1()
					.trim());

			if (!isNull(datiMigrazioni.getCODICERISORSA2()))
				result.setCodiceRisorsa2(datiMigrazioni.getCODICERISORSA2()
						.trim());

			if (!isNull(datiMigrazioni.getCODICESESSIONE2()))
				result.setCodiceSessione2(datiMigrazioni.getCODICESESSIONE2()
						.trim());

			if (!isNull(datiMigrazioni.getSTATO()))
				result.setStato(datiMigrazioni.getSTATO().trim());

			// se l'espletamento e KO sposto sull'annullamento richiesta
			if (TIPO_COM_ESPLETAMENTO.equals(result.getTipoComunicazione())
					&& ESITO_STATO_KO.equals(result.getStato())) {

				System.out.println(methSig + "ESPLETAMENTO KO -> ANNULLAMENTO per CodiceOrdine ["
						+ result.getCodiceOrdineTiWh() + "] Risorsa ["
						+ result.getCodiceRisorsa1() + "]");

				result.setTipoComunicazione(TIPO_COM_ANNULLAMENTO);
			}

			if (!isNull(datiMigrazioni.getCAUSALERIFIUTO()))
				result.setCausaleRifiuto(datiMigrazioni.getCAUSALERIFIUTO()
						.trim());

			if (!isNull(datiMigrazioni.getCODICEMOTIVORIFIUTO()))
				result.setCodiceMotivoRifiuto(datiMigrazioni
						.getCODICEMOTIVORIFIUTO().trim());

			if (!isNull(datiMigrazioni.getMOTIVORIFIUTO()))
				result.setMotivoRifiuto(datiMigrazioni.getMOTIVORIFIUTO()
						.trim());

			if (!isNull(datiMigrazioni.getDIRECTORYNUMBER1()))
				result.setDn1(datiMigrazioni.getDIRECTORYNUMBER1().trim());

			if (!isNull(datiMigrazioni.getDIRECTORYNUMBER2()))
				result.setDn2(datiMigrazioni.getDIRECTORYNUMBER2().trim());

			if (!isNull(datiMigrazioni.getDIRECTORYNUMBER3()))
				result.setDn3(datiMigrazioni.getDIRECTORYNUMBER3().trim());

			if (!isNull(datiMigrazioni.getDIRECTORYNUMBER4()))
				result.setDn4(datiMigrazioni.getDIRECTORYNUMBER4().trim());

			if (!isNull(datiMigrazioni.getDIRECTORYNUMBER5()))
				result.setDn5(datiMigrazioni.getDIRECTORYNUMBER5().trim());

			if (!isNull(datiMigrazioni.getDIRECTORYNUMBER6()))
				result.setDn6(datiMigrazioni.getDIRECTORYNUMBER6().trim());

			if (!isNull(datiMigrazioni.getDIRECTORYNUMBER7()))
				result.setDn7(datiMigrazioni.getDIRECTORYNUMBER7().trim());

			if (!isNull(datiMigrazioni.getDIRECTORYNUMBER8()))
				result.setDn8(datiMigrazioni.getDIRECTORYNUMBER8().trim());

			if (!isNull(datiMigrazioni.getDIRECTORYNUMBER9()))
				result.setDn9(datiMigrazioni.getDIRECTORYNUMBER9().trim());

			if (!isNull(datiMigrazioni.getDIRECTORYNUMBER10()))
				result.setDn10(datiMigrazioni.getDIRECTORYNUMBER10().trim());

			if (!isNull(datiMigrazioni.getROUTINGNUMBERRECIPIENT()))
				result.setRoutingNumberRecipient(datiMigrazioni
						.getROUTINGNUMBERRECIPIENT().trim());

			// Optional dates are converted only when present and keep the value they had in the
			// new object otherwise.
			if (!isNull(datiMigrazioni.getDATAESPLETAMENTOORDINE()))
				result.setDataEspletamentoOrdine(this.toDate(datiMigrazioni
						.getDATAESPLETAMENTOORDINE().trim(), DATE_10_FORMAT));

			if (!isNull(datiMigrazioni.getDAC()))
				result.setDac(this.toDate(
						datiMigrazioni.getDAC().trim(), DATE_10_FORMAT));

			// Both dates were already checked for presence and format by checkRICHIESTA.
			result.setDataNotifica(this.toDate(datiMigrazioni.getDATANOTIFICA()
					.trim(), DATE_16_FORMAT));
			result.setDataRicezioneOrdine(this.toDate(datiMigrazioni
					.getDATARICEZIONEORDINE().trim(), DATE_10_FORMAT));

			System.out.println(methSig + "CodiceOrdine ["
					+ result.getCodiceOrdineTiWh() + "] Risorsa ["
					+ result.getCodiceRisorsa1() + "] END");
		}

		return result;
	}

	// Crea riga in tabella per richiesta con problemi (scarti)
	private GnpNowXdslScartiRichIn createNowXdslScartiRicIn(
			NOTIFICAOLONGADocument.NOTIFICAOLONGA.RICHIESTA richiesta,
			String nomeFile) throws Exception {

		// The discard row keeps the raw values, truncated instead of trimmed, and keeps the dates
		// as text, because the failure may be the date format itself. It stores
		// CODICE_ORDINE_PITAGORA where the accepted row stores CODICE_ORDINE_TIWH.
		GnpNowXdslScartiRichIn result = new GnpNowXdslScartiRichIn();
		NOTIFICAOLONGADocument.NOTIFICAOLONGA.RICHIESTA.DATIMIGRAZIONI datiMigrazioni = richiesta
				.getDATIMIGRAZIONI();

		result.setNomeFile(nomeFile);
		if (datiMigrazioni != null) {
			result.setTipoComunicazione(this.truncString(datiMigrazioni
					.getTIPOCOMUNICAZIONE(), MAX_LENGTH_SCARTI));
			result.setCodiceOperatoreRecipient(this.truncString(datiMigrazioni
					.getCODICEOPERATORERECIPIENT(), MAX_LENGTH_SCARTI));
			result.setCodiceOperatoreDonating(this.truncString(datiMigrazioni
					.getCODICEOPERATOREDONATING(), MAX_LENGTH_SCARTI));
			result.setCodiceOrdineRecipient(this.truncString(datiMigrazioni
					.getCODICEORDINERECIPIENT(), MAX_LENGTH_SCARTI));
			result.setCodiceOrdinePitagora(this.truncString(datiMigrazioni
					.getCODICEORDINEPITAGORA(), MAX_LENGTH_SCARTI));

			result.setCodiceRisorsa1(this.truncString(datiMigrazioni
					.getCODICERISORSA1(), MAX_LENGTH_SCARTI));
			result.setCodiceSessione1(this.truncString(datiMigrazioni
					.getCODICESESSIONE1(), MAX_LENGTH_SCARTI));
			result.setStato(this.truncString(datiMigrazioni.getSTATO(),
					MAX_LENGTH_SCARTI));

			result.setCausaleRifiuto(this.truncString(datiMigrazioni
					.getCAUSALERIFIUTO(), MAX_LENGTH_SCARTI));
			result.setCodiceMotivoRifiuto(this.truncString(datiMigrazioni
					.getCODICEMOTIVORIFIUTO(), MAX_LENGTH_SCARTI));

			result.setDac((this.truncString(
					datiMigrazioni.getDAC(), MAX_LENGTH_SCARTI)));
			result.setDataNotifica(this.truncString(datiMigrazioni
					.getDATANOTIFICA(), MAX_LENGTH_SCARTI));
			result.setDataEspletamentoOrdine(this.truncString(datiMigrazioni
					.getDATAESPLETAMENTOORDINE(), MAX_LENGTH_SCARTI));
			result.setDataRicezioneOrdine(this.truncString(datiMigrazioni
					.getDATARICEZIONEORDINE(), MAX_LENGTH_SCARTI));

		}
		// The reason comes from the checkRICHIESTA call that rejected this same request just
		// before in checkXmlFile.
		result.setCausaleScarto(this.getCausaleScartoTracciato());

		return result;
	}

	// Metodo per verificare esistenza di una Request nel DB tramite codice sessione
	private boolean existRequest(String codiceSessione)
			throws Exception {

		// Looks up donor requests by equality on codiceSessione. More than one match throws,
		// exactly one gives true and none gives false.
		GnpRichiesteDonorDAO richiesteDonorDAO = new GnpRichiesteDonorDAO();
		List requestList;
		boolean result;
		List criterion = new ArrayList();

		criterion
				.add(Restrictions.eq("codiceSessione", codiceSessione));
		requestList = richiesteDonorDAO.findByCriteria(criterion);

		if (requestList.size() > 1) {
			throw new Exception(
					"Richieste con codiceSessione duplicato presenti in GNP_RICHIESTE_DONOR, CODICE_SESSIONE_1: "
							+ codiceSessione);
		} else if (requestList.size() == 1) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	// Metodo per verificare esistenza di una Request nel DB tramite dn
	private boolean existRequestForDN(String codiceRisorsa) throws Exception {

		// Looks up donor requests by equality on the dn column. Unlike existRequest, duplicates do
		// not throw: one match or several both give true, and only zero matches gives false.
		GnpRichiesteDonorDAO richiesteDonorDAO = new GnpRichiesteDonorDAO();
		List requestList;
		boolean result;
		List criterion = new ArrayList();

		criterion.add(Restrictions.eq("dn", codiceRisorsa));
		requestList = richiesteDonorDAO.findByCriteria(criterion);

		if (requestList.size() > 1) {
			result = true;
		} else if (requestList.size() == 1) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}
}
