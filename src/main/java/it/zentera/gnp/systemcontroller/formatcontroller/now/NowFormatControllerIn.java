/*
 * Validates incoming regulatory notification XML, sorts each NotificaVsDonorDonating element into
 * an accepted GnpNowRichiesteIn record or a GnpNowScartiRichiesteIn reject record, and returns
 * both sets as arrays. checkXmlIn runs a fixed chain on each element: schema validation, a
 * dispatch on which of the four notification blocks is set, the intra-OAO filter, the
 * reference-order check and finally a DN lookup in checkRequestForDn. When no donor request
 * matches the DN, that lookup falls back to a RID verification sent over InfoBus, whose outcome is
 * saved through GnpVerificaRidDonorDAO. The two instance lists are the shared state: callers run
 * checkXmlIn first and then read getNowRichiesteIn and getNowScartiRichiesteIn.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.now;

import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpNowRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowScartiRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;
import it.zentera.gnp.dao.db.hb.GnpVerificaRidDonor;
import it.zentera.gnp.dao.db.hb.GnpVerificaRidDonorDAO;
import it.zentera.gnp.dao.xml.CrmXAO;
import it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.NotificaEsitoRid;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.proxy.InfobusHandler;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.CRMBFormatController;
import it.zentera.gnp.utility.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import noNamespace.NotificaOloRegolatorioDocument;

import org.apache.xmlbeans.XmlOptions;
import org.hibernate.criterion.Restrictions;

/**
 * Results collect in two instance lists. No method shown here clears them, so repeated checkXmlIn
 * calls on one instance add to the same lists.
 */
public class NowFormatControllerIn extends FormatController {
	/**
	 * Internal outcome codes of the checks; each non-zero code is turned into the reject text
	 * stored with a scarto by getErrorCodeDesc.
	 */
	private static final int REQUEST_OK = 0;

	private static final int ERR_CODE_REQUEST_NOT_FOUND = 1;

	private static final int ERR_CODE_COR = 2;

	private static final int ERR_CODE_COD_SESSIONE = 3;

	private static final int ERR_NOTIFICA_NON_ATTESA = 4;

	private static final int ERR_GENERIC_EX = 5;

	private static final int ERR_CODE_NOTIFICA_NOT_OK = 6;
	
	private static final int ERR_CODE_VALIDAZIONE = 7;

	/**
	 * Reject causes written to causaleScarto; getErrorCodeDesc pairs each one with the code of the
	 * same suffix.
	 */
	private static final String DESCR_ERR_REQUEST_NOT_FOUND = "LA RICHIESTA NON ESISTE SUL DB";

	private static final String DESCR_ERR_COR = "ERRORE OBBLIGATORIETA' CONDIZIONATA CODICE RISORSA";

	private static final String DESCR_ERR_COD_SESSIONE = "ERRORE OBBLIGATORIETA' CONDIZIONATA CODICE SESSIONE";

	private static final String DESCR_ERR_NOTIFICA_NON_ATTESA = "ERRORE TIPO NOTIFICA NON ATTESA";

	private static final String DESCR_GENERIC_EX = "ERRORE GENERICO";

	private static final String DESCR_ERR_NOT_OK = "ERRORE RICHIESTA NOK DA SCARTARE";
	
	private static final String DESCR_ERR_VALID = "ERRORE VALIDAZIONE XML";

	/**
	 * Values written to tipoComunicazione by createNowRichiesteIn. An ESPLETAMENTO block carrying
	 * RichiestaNok is also stored as ANNULLAMENTO.
	 */
	public static final String TIPO_COM_PRENOTIFICA = "PRENOTIFICA";

	public static final String TIPO_COM_RDAC = "RIMODULAZIONE_DAC";

	public static final String TIPO_COM_ESPLETAMENTO = "ESPLETAMENTO";

	public static final String TIPO_COM_ANNULLAMENTO = "ANNULLAMENTO";

	// Valore per INTRA OAO
	private static final String VAL_COD_RECIPIENT_INTRA_OAO = "TLC";

	/**
	 * A notification is treated as intra-OAO only when both the recipient code and this file-name
	 * prefix match.
	 */
	private static final String VAL_FILE_PREFIX_INTRA_OAO = "N_TLC_";

	/* richieste da salvare in tabella di produzione */
	private List nowRichiesteDonorInList = new ArrayList();

	/*
	 * richieste da salvare in tabella di scarti
	 */
	private List nowScartiRichiesteDonorInList = new ArrayList();

	/**
	 * True only when both conditions hold. For example, recipient "TLC" with file "N_TLC_x.xml"
	 * gives true, while recipient "TLC" with file "N_ABC.xml" gives false. fileName is
	 * dereferenced only after the recipient matches, because && short-circuits.
	 */
	private boolean isNotificaNonAttesa(String codiceRecipient, String fileName) {
		// controllo notifica intra-oao: codice recipient = TLC e nome file che
		// inizi con 'N_TLC'
		if ((VAL_COD_RECIPIENT_INTRA_OAO.equals(codiceRecipient))
				&& (fileName.startsWith(VAL_FILE_PREFIX_INTRA_OAO))) {
			return true;
		}
		return false;
	}

	/**
	 * Each element is handled in isolation, so a failure in one element becomes a scarto for that
	 * element and never stops the loop. Every element ends in exactly one of the two lists, unless
	 * creating the scarto itself throws inside the catch.
	 */
	public void checkXmlIn(NotificaOloRegolatorioDocument doc, String fileName, ProcessLogger log) throws Exception {
		String methSig = "[NowFormatControllerIn]" + ".[checkXmlIn] file [" + fileName + "] ";
		System.out.println(methSig + "BEGIN");

		// Elements of the document in order. An empty array leaves both lists unchanged.
		NotificaOloRegolatorioDocument.NotificaOloRegolatorio.NotificaVsDonorDonating[] notVsArray = doc
				.getNotificaOloRegolatorio().getNotificaVsDonorDonatingArray();

		for (int i = 0; i < notVsArray.length; i++) {
			try {
				// effettuo validazione XMLBeans
				XmlOptions validationOptions = new XmlOptions();
				// XmlBeans adds every validation error to this list through the error listener.
				// The errors are only printed, and the scarto records just the generic validation
				// text.
				ArrayList validationErrors = new ArrayList();
				validationOptions.setErrorListener(validationErrors);
				// A schema-invalid element skips all business checks and is rejected whole with
				// DESCR_ERR_VALID.
				if (!notVsArray[i].validate(validationOptions)) {
					for (Iterator it = validationErrors.iterator(); it.hasNext();) {
						System.out.println("validazione fallita per errore: " + it.next().toString());
					}
					// The full XML text of the element is the stored record. koPropertyName is
					// passed as null, so no single field is named as wrong.
					nowScartiRichiesteDonorInList.add(createNowScartiRichiesteIn(notVsArray[i].toString(), null,
							DESCR_ERR_VALID, fileName));
					System.out.println(methSig + "validation FAIL: [" + DESCR_ERR_VALID
							+ "], file rejected, see [GNP_NOW_SCARTI_IN]");
				} else {
					// code starts as OK and each check may overwrite it. nowRichiestaIn stays null
					// whenever a check fails, and it is used only when code is still OK.
					int code = REQUEST_OK;
					GnpNowRichiesteIn nowRichiestaIn = null;

					// controllo TIPO NOTIFICA ACCETTATO
					// uno solo viene valorizzato
					if (notVsArray[i].isSetAccettazione()) {
						// The schema allows only one of the blocks to be set, so the else-if chain
						// picks that block. An ACCETTAZIONE without RichiestaOk is rejected with
						// ERR_CODE_NOTIFICA_NOT_OK and is never converted into a record.
						if (notVsArray[i].getAccettazione().isSetRichiestaOk()) {

							System.out.println(methSig + "ACCETTAZIONE OK");

							// The same intra-OAO filter is repeated in each branch, reading the
							// recipient from whichever block is set.
							String codiceRecipient = (notVsArray[i].getAccettazione() != null) ? notVsArray[i]
									.getAccettazione().getCodiceRecipient()
									: null;
							if (isNotificaNonAttesa(codiceRecipient, fileName)) {
								System.out.println(methSig + "Notifica IntraOAO DBCFX_RU_271 -> scarto");
								code = ERR_NOTIFICA_NON_ATTESA;
							} else {
								nowRichiestaIn = createNowRichiesteIn(notVsArray[i]);
							}
						} else {
							System.out.println(methSig + "ACCETTAZIONE KO");
							code = ERR_CODE_NOTIFICA_NOT_OK;
						}
					} else if (notVsArray[i].isSetEspletamento()) {

						if (notVsArray[i].getEspletamento().isSetRichiestaOk()) {

							System.out.println(methSig + "ESPLETAMENTO OK");

							String codiceRecipient = (notVsArray[i].getEspletamento() != null) ? notVsArray[i]
									.getEspletamento().getCodiceRecipient()
									: null;
							if (isNotificaNonAttesa(codiceRecipient, fileName)) {
								System.out.println(methSig + "Notifica IntraOAO DBCFX_RU_271 -> scarto");
								code = ERR_NOTIFICA_NON_ATTESA;
							} else {
								nowRichiestaIn = createNowRichiesteIn(notVsArray[i]);
							}
						} else {
							// Unlike ACCETTAZIONE KO, an ESPLETAMENTO KO is still converted;
							// createNowRichiesteIn maps it to an ANNULLAMENTO with stato "1".
							System.out.println(methSig + "ESPLETAMENTO KO -> ANNULLAMENTO");
							String codiceRecipient = (notVsArray[i].getEspletamento() != null) ? notVsArray[i]
									.getEspletamento().getCodiceRecipient()
									: null;
							if (isNotificaNonAttesa(codiceRecipient, fileName)) {
								System.out.println(methSig + "Notifica IntraOAO DBCFX_RU_271 -> scarto");
								code = ERR_NOTIFICA_NON_ATTESA;
							} else {
								nowRichiestaIn = createNowRichiesteIn(notVsArray[i]);
							}
						}
					} else if (notVsArray[i].isSetRimodulazioneDAC()) {

						System.out.println(methSig + "RDAC");

						String codiceRecipient = (notVsArray[i].getRimodulazioneDAC() != null) ? notVsArray[i]
								.getRimodulazioneDAC().getCodiceRecipient()
								: null;
						if (isNotificaNonAttesa(codiceRecipient, fileName)) {
							System.out.println(methSig + "Notifica IntraOAO DBCFX_RU_271 -> scarto");
							code = ERR_NOTIFICA_NON_ATTESA;
						} else {
							nowRichiestaIn = createNowRichiesteIn(notVsArray[i]);
						}
					} else if (notVsArray[i].isSetAnnullamento()) {

						System.out.println(methSig + "ANNULLAMENTO");

						String codiceRecipient = (notVsArray[i].getAnnullamento() != null) ? notVsArray[i]
								.getAnnullamento().getCodiceRecipient()
								: null;
						if (isNotificaNonAttesa(codiceRecipient, fileName)) {
							System.out.println(methSig + "Notifica IntraOAO DBCFX_RU_271 -> scarto");
							code = ERR_NOTIFICA_NON_ATTESA;
						} else {
							nowRichiestaIn = createNowRichiesteIn(notVsArray[i]);
						}
					} else {
						// None of the four known blocks is set, so the element is rejected as an
						// unexpected notification.
						System.out.println(methSig + "Notifica inattesa");
						code = ERR_NOTIFICA_NON_ATTESA;
					}

					// controllo se CODICE_ORDINE_RIF_TI_WH e' presente nel file, altrimenti scarto
					if (!checkCodiceOrdineRiferimento(notVsArray[i])) {
						System.out.println(methSig + "Codice Ordine Riferimento non presente");
						// This check runs after the dispatch and overrides any earlier code, so a
						// missing reference order is always reported as ERR_NOTIFICA_NON_ATTESA,
						// even if the dispatch itself succeeded.
						code = ERR_NOTIFICA_NON_ATTESA;
					}

					// The DN lookup runs only when every earlier check passed, which guarantees
					// that nowRichiestaIn is non-null here.
					if (code == REQUEST_OK) {
						code = checkRequestForDn(nowRichiestaIn, log);
					}

					// The checkRequestForDn result decides the list. Its code 1 maps to
					// DESCR_ERR_REQUEST_NOT_FOUND in getErrorCodeDesc.
					if (code == REQUEST_OK) {
						nowRichiesteDonorInList.add(nowRichiestaIn);
					} else {
						nowScartiRichiesteDonorInList.add(createNowScartiRichiesteIn(notVsArray[i].toString(), null,
								getErrorCodeDesc(code), fileName));
					}
				}
			} catch (Exception ex) {
				// Any exception from the checks, from the date parsing in createNowRichiesteIn or
				// from the DAO and InfoBus calls lands here and is stored as DESCR_GENERIC_EX.
				System.out.println(methSig + "FAIL: [" + ex.getClass().getName() + "] " + ex.getMessage());
				ex.printStackTrace();
				nowScartiRichiesteDonorInList.add(createNowScartiRichiesteIn(notVsArray[i].toString(), null,
						DESCR_GENERIC_EX, fileName));
			}
		}
	}

	/**
	 * Controlla che CODICE_ORDINE_RIF_TI_WH sia presente sul file
	 */
	private boolean checkCodiceOrdineRiferimento(NotificaOloRegolatorioDocument.NotificaOloRegolatorio.NotificaVsDonorDonating notifica) {
		// Checks the getTestataNotifica() null case first, so the second call never runs on a null
		// header.
		return (notifica.getTestataNotifica() != null && notifica.getTestataNotifica().getCodiceOrdineRiferimentoTI() != null);
	}

	/**
	 * Copies the header fields, then fills the type-specific fields from the one block that is
	 * set. The branch order matters: ESPLETAMENTO with RichiestaNok must be tested before plain
	 * ESPLETAMENTO, or it would be stored as ESPLETAMENTO.
	 */
	private GnpNowRichiesteIn createNowRichiesteIn(NotificaOloRegolatorioDocument.NotificaOloRegolatorio.NotificaVsDonorDonating notifica)
			throws Exception {

		String methSig = "[NowFormatControllerIn]" + ".[createNowRichiesteIn] ";

		GnpNowRichiesteIn result = new GnpNowRichiesteIn();
		// The reception time is the moment of conversion, not a value taken from the file.
		result.setDataRicezione(new Date());
		// Etichetta super tag (TESTATA NOTIFICA)
		result.setCodiceOperatoreDonating(notifica.getTestataNotifica().getCodiceDonating());

		// CODICE_ORDINE da file xml letto e salvato con codice riferimento ti wh
		result.setCodiceOrdineRifTiWh(notifica.getTestataNotifica().getCodiceOrdineRiferimentoTI());
		
		result.setCodiceRisorsa1(notifica.getTestataNotifica().getCodiceRisorsa1());
		result.setCodiceRisorsa2(notifica.getTestataNotifica().getCodiceRisorsa2());
		result.setCodiceSessione1(notifica.getTestataNotifica().getCodiceSessione1());
		result.setCodiceSessione2(notifica.getTestataNotifica().getCodiceSessione2());
		// The notification date carries hours and minutes, while the DRO date is parsed as a date
		// only. The format is fixed, so a header written in another layout throws here.
		result.setDataNotifica(DateUtils.toDate(notifica.getTestataNotifica().getDataNotifica(), "dd/MM/yyyy HH:mm"));
		result.setDro(DateUtils.toDate(notifica.getTestataNotifica().getDataDRO(), "dd/MM/yyyy"));
		result.setNote(notifica.getTestataNotifica().getNote());

		// A negative ESPLETAMENTO is recorded as a cancellation, keeping its donor, recipient, DN
		// and fulfilment date.
		if (notifica.isSetEspletamento() && notifica.getEspletamento().isSetRichiestaNok()) {
			System.out.println(methSig + "ESPLETAMENTO KO -> ANNULLAMENTO per CodiceOrdine ["
					+ result.getCodiceOrdineRifTiWh() + "] Risorsa [" + result.getCodiceRisorsa1() + "]");

			result.setTipoComunicazione(TIPO_COM_ANNULLAMENTO);
			result.setStatoRichiesta("1");
			result.setCodiceOperatoreDonor(notifica.getEspletamento().getCodiceDonor());
			result.setCodiceOperatoreRecipient(notifica.getEspletamento().getCodiceRecipient());

			if (null != notifica.getEspletamento().getNP() && null != notifica.getEspletamento().getNP().getDN()) {
				result.setNpDn(notifica.getEspletamento().getNP().getDN());
			}

			result.setDataEspletamento(DateUtils.toDate(notifica.getEspletamento().getDataEspletamento(), "dd/MM/yyyy"));

			if (null != notifica.getEspletamento().getNP()
					&& null != notifica.getEspletamento().getNP().getDNaggiuntiveArray()) {
				String[] arrayAggiuntivi = notifica.getEspletamento().getNP().getDNaggiuntiveArray();
				// Up to nine extra DNs are spread over NpDnAgg1 to NpDnAgg9 in order. For example,
				// three entries fill Agg1 to Agg3 and leave Agg4 to Agg9 null, and any entries
				// past the ninth are not stored.
				result.setNpDnAgg1((arrayAggiuntivi.length >= 1 ? arrayAggiuntivi[0] : null));
				result.setNpDnAgg2((arrayAggiuntivi.length >= 2 ? arrayAggiuntivi[1] : null));
				result.setNpDnAgg3((arrayAggiuntivi.length >= 3 ? arrayAggiuntivi[2] : null));
				result.setNpDnAgg4((arrayAggiuntivi.length >= 4 ? arrayAggiuntivi[3] : null));
				result.setNpDnAgg5((arrayAggiuntivi.length >= 5 ? arrayAggiuntivi[4] : null));
				result.setNpDnAgg6((arrayAggiuntivi.length >= 6 ? arrayAggiuntivi[5] : null));
				result.setNpDnAgg7((arrayAggiuntivi.length >= 7 ? arrayAggiuntivi[6] : null));
				result.setNpDnAgg8((arrayAggiuntivi.length >= 8 ? arrayAggiuntivi[7] : null));
				result.setNpDnAgg9((arrayAggiuntivi.length >= 9 ? arrayAggiuntivi[8] : null));
			}

		} else if (notifica.isSetAnnullamento()) {

			System.out.println(methSig + "ANNULLAMENTO -> ANNULLAMENTO per CodiceOrdine ["
					+ result.getCodiceOrdineRifTiWh() + "] Risorsa [" + result.getCodiceRisorsa1() + "]");

			result.setTipoComunicazione(TIPO_COM_ANNULLAMENTO);
			result.setStatoRichiesta("1");
			result.setCodiceOperatoreDonor(notifica.getAnnullamento().getCodiceDonor());
			result.setCodiceOperatoreRecipient(notifica.getAnnullamento().getCodiceRecipient());

			if (null != notifica.getAnnullamento().getNP() && null != notifica.getAnnullamento().getNP().getDN()) {
				result.setNpDn(notifica.getAnnullamento().getNP().getDN());
			}
			if (null != notifica.getAnnullamento().getNP()
					&& null != notifica.getAnnullamento().getNP().getDNaggiuntiveArray()) {
				String[] arrayAggiuntivi = notifica.getAnnullamento().getNP().getDNaggiuntiveArray();
				result.setNpDnAgg1((arrayAggiuntivi.length >= 1 ? arrayAggiuntivi[0] : null));
				result.setNpDnAgg2((arrayAggiuntivi.length >= 2 ? arrayAggiuntivi[1] : null));
				result.setNpDnAgg3((arrayAggiuntivi.length >= 3 ? arrayAggiuntivi[2] : null));
				result.setNpDnAgg4((arrayAggiuntivi.length >= 4 ? arrayAggiuntivi[3] : null));
				result.setNpDnAgg5((arrayAggiuntivi.length >= 5 ? arrayAggiuntivi[4] : null));
				result.setNpDnAgg6((arrayAggiuntivi.length >= 6 ? arrayAggiuntivi[5] : null));
				result.setNpDnAgg7((arrayAggiuntivi.length >= 7 ? arrayAggiuntivi[6] : null));
				result.setNpDnAgg8((arrayAggiuntivi.length >= 8 ? arrayAggiuntivi[7] : null));
				result.setNpDnAgg9((arrayAggiuntivi.length >= 9 ? arrayAggiuntivi[8] : null));
			}

		} else if (notifica.isSetAccettazione()) {
			// checkXmlIn only calls this method for an ACCETTAZIONE that has RichiestaOk, so on
			// that path stato is always "0".
			if (notifica.getAccettazione().isSetRichiestaOk()) {
				result.setStatoRichiesta("0");
			} else {
				result.setStatoRichiesta("1");
			}
			System.out.println(methSig + "PRENOTIFICA -> PRENOTIFICA per CodiceOrdine ["
					+ result.getCodiceOrdineRifTiWh() + "] Risorsa [" + result.getCodiceRisorsa1() + "] stato ["
					+ result.getStatoRichiesta() + "]");

			result.setTipoComunicazione(TIPO_COM_PRENOTIFICA);

			// Etichetta super tag (ACCETTAZIONE)
			result.setCodiceOperatoreDonor(notifica.getAccettazione().getCodiceDonor());
			result.setCodiceOperatoreRecipient(notifica.getAccettazione().getCodiceRecipient());
			// NP is optional here, so the DN, the routing number and the extra DNs are read only
			// when the NP block is set.
			if (notifica.getAccettazione().isSetNP()) {
				if (notifica.getAccettazione().getNP() != null && notifica.getAccettazione().getNP().getDN() != null) {
					result.setNpDn(notifica.getAccettazione().getNP().getDN());
				}
				result.setNpRnRecipient(notifica.getAccettazione().getNP().getRoutingNumberRecipient());
				// An empty extra-DN list leaves all nine NpDnAgg fields unset.
				if (notifica.getAccettazione().getNP().sizeOfDNaggiuntiveArray() != 0) {
					String[] arrayAggiuntivi = notifica.getAccettazione().getNP().getDNaggiuntiveArray();
					result.setNpDnAgg1((arrayAggiuntivi.length >= 1 ? arrayAggiuntivi[0] : null));
					result.setNpDnAgg2((arrayAggiuntivi.length >= 2 ? arrayAggiuntivi[1] : null));
					result.setNpDnAgg3((arrayAggiuntivi.length >= 3 ? arrayAggiuntivi[2] : null));
					result.setNpDnAgg4((arrayAggiuntivi.length >= 4 ? arrayAggiuntivi[3] : null));
					result.setNpDnAgg5((arrayAggiuntivi.length >= 5 ? arrayAggiuntivi[4] : null));
					result.setNpDnAgg6((arrayAggiuntivi.length >= 6 ? arrayAggiuntivi[5] : null));
					result.setNpDnAgg7((arrayAggiuntivi.length >= 7 ? arrayAggiuntivi[6] : null));
					result.setNpDnAgg8((arrayAggiuntivi.length >= 8 ? arrayAggiuntivi[7] : null));
					result.setNpDnAgg9((arrayAggiuntivi.length >= 9 ? arrayAggiuntivi[8] : null));
				}
			}
			// The DAC date is set whether or not NP is present, and it goes through the same fixed
			// date format.
			result.setDataDac(DateUtils.toDate(notifica.getAccettazione().getDataDAC(), "dd/MM/yyyy"));

		} else if (notifica.isSetRimodulazioneDAC()) {

			System.out.println(methSig + "RDAC -> RDAC per CodiceOrdine [" + result.getCodiceOrdineRifTiWh()
					+ "] Risorsa [" + result.getCodiceRisorsa1() + "]");

			result.setTipoComunicazione(TIPO_COM_RDAC);
			result.setStatoRichiesta("1");
			result.setCodiceOperatoreDonor(notifica.getRimodulazioneDAC().getCodiceDonor());
			result.setCodiceOperatoreRecipient(notifica.getRimodulazioneDAC().getCodiceRecipient());
			if (notifica.getRimodulazioneDAC().getNP() != null && notifica.getRimodulazioneDAC().getNP().getDN() != null) {
				result.setNpDn(notifica.getRimodulazioneDAC().getNP().getDN());
			}
			// This branch fills the same DN fields as the other blocks but sets no fulfilment
			// date; it stores the new DAC date below instead.
			if (notifica.getRimodulazioneDAC().getNP() != null
					&& notifica.getRimodulazioneDAC().getNP().sizeOfDNaggiuntiveArray() > 0) {
				String[] arrayAggiuntivi = notifica.getRimodulazioneDAC().getNP().getDNaggiuntiveArray();
				result.setNpDnAgg1((arrayAggiuntivi.length >= 1 ? arrayAggiuntivi[0] : null));
				result.setNpDnAgg2((arrayAggiuntivi.length >= 2 ? arrayAggiuntivi[1] : null));
				result.setNpDnAgg3((arrayAggiuntivi.length >= 3 ? arrayAggiuntivi[2] : null));
				result.setNpDnAgg4((arrayAggiuntivi.length >= 4 ? arrayAggiuntivi[3] : null));
				result.setNpDnAgg5((arrayAggiuntivi.length >= 5 ? arrayAggiuntivi[4] : null));
				result.setNpDnAgg6((arrayAggiuntivi.length >= 6 ? arrayAggiuntivi[5] : null));
				result.setNpDnAgg7((arrayAggiuntivi.length >= 7 ? arrayAggiuntivi[6] : null));
				result.setNpDnAgg8((arrayAggiuntivi.length >= 8 ? arrayAggiuntivi[7] : null));
				result.setNpDnAgg9((arrayAggiuntivi.length >= 9 ? arrayAggiuntivi[8] : null));
			}
			result.setDataDac(DateUtils.toDate(notifica.getRimodulazioneDAC().getDataDAC(), "dd/MM/yyyy"));
		} else if (notifica.isSetEspletamento()) {

			// This path is reached only for an ESPLETAMENTO without RichiestaNok, because the KO
			// case was taken by the first branch.
			System.out.println(methSig + "ESPLETAMENTO OK -> ESPLETAMENTO OK per CodiceOrdine ["
					+ result.getCodiceOrdineRifTiWh() + "] Risorsa [" + result.getCodiceRisorsa1() + "]");

			result.setTipoComunicazione(TIPO_COM_ESPLETAMENTO);
			result.setStatoRichiesta("1");
			result.setCodiceOperatoreDonor(notifica.getEspletamento().getCodiceDonor());
			result.setCodiceOperatoreRecipient(notifica.getEspletamento().getCodiceRecipient());
			if (notifica.getEspletamento().getNP() != null && notifica.getEspletamento().getNP().getDN() != null) {
				result.setNpDn(notifica.getEspletamento().getNP().getDN());
			}
			result.setDataEspletamento(DateUtils.toDate(notifica.getEspletamento().getDataEspletamento(), "dd/MM/yyyy"));
			if (notifica.getEspletamento().getNP() != null
					&& notifica.getEspletamento().getNP().sizeOfDNaggiuntiveArray() > 0) {
				String[] arrayAggiuntivi = notifica.getEspletamento().getNP().getDNaggiuntiveArray();
				result.setNpDnAgg1((arrayAggiuntivi.length >= 1 ? arrayAggiuntivi[0] : null));
				result.setNpDnAgg2((arrayAggiuntivi.length >= 2 ? arrayAggiuntivi[1] : null));
				result.setNpDnAgg3((arrayAggiuntivi.length >= 3 ? arrayAggiuntivi[2] : null));
				result.setNpDnAgg4((arrayAggiuntivi.length >= 4 ? arrayAggiuntivi[3] : null));
				result.setNpDnAgg5((arrayAggiuntivi.length >= 5 ? arrayAggiuntivi[4] : null));
				result.setNpDnAgg6((arrayAggiuntivi.length >= 6 ? arrayAggiuntivi[5] : null));
				result.setNpDnAgg7((arrayAggiuntivi.length >= 7 ? arrayAggiuntivi[6] : null));
				result.setNpDnAgg8((arrayAggiuntivi.length >= 8 ? arrayAggiuntivi[7] : null));
				result.setNpDnAgg9((arrayAggiuntivi.length >= 9 ? arrayAggiuntivi[8] : null));
			}
		}

		return result;
	}

	/**
	 * Builds a reject row stamped with the current time; the caller supplies the cause text and
	 * the source file name.
	 */
	private GnpNowScartiRichiesteIn createNowScartiRichiesteIn(String record, String koPropertyName, String causaleScarto,
			String nomeFile) {
		GnpNowScartiRichiesteIn scarto = new GnpNowScartiRichiesteIn();
		scarto.setCampoErrato(koPropertyName);
		scarto.setCausaleScarto(causaleScarto);
		scarto.setDataInserimento(new Date());

		// A record longer than 750 characters is stored as substring(0, 749), its first 749
		// characters. A record of exactly 750 characters is stored whole. A null record would
		// throw here.
		if (record.length() > 750) {
			scarto.setRecordScartato(record.substring(0, 749));
		} else {
			scarto.setRecordScartato(record);
		}

		scarto.setNomeFile(nomeFile);

		return scarto;
	}

	/**
	 * Returns REQUEST_OK, ERR_CODE_COR or 1. A DN already present in the donor requests passes
	 * directly. Otherwise the request passes only if the RID verification returns a TI_OU_NUM that
	 * itself matches a donor request.
	 */
	private int checkRequestForDn(GnpNowRichiesteIn richiesta, ProcessLogger log) throws Exception {
		log.write("9999", "checkRequestForDn DN:  " + richiesta.getCodiceRisorsa1());
		NowFormatControllerIn formatter = null;
		// The verification runs on a separate instance. It reads and writes nothing in this
		// controller's lists.
		formatter = new NowFormatControllerIn();
		int code;
		// codiceRisorsa1 is used as the DN in both the lookup and the verification. codiceRisorsa2
		// is only checked in the null test below.
		if (!existRequestForDN(richiesta.getCodiceRisorsa1())) {
			log.write("9999", "checkRequestForDn non trovato nessun DN per codice risorsa:  "
					+ richiesta.getCodiceRisorsa1());
			log.write("9999", "SM_509:Invocazine checkMultilineaVerificaRid con codice risorsa:  "
					+ richiesta.getCodiceRisorsa1());
			String tiOuNumRid = formatter.checkMultilineaVerificaRid(richiesta.getCodiceRisorsa1(), log);

			// A non-null result means the remote check answered OK with a TI_OU_NUM. That value is
			// stored on the request even if no donor request turns out to match it.
			if (tiOuNumRid != null) {
				log.write("9999", "SM_509:checkMultilineaVerificaRid esito OK con tiOutNum: "
						+ tiOuNumRid);
				richiesta.setTiOuNumRid(tiOuNumRid);

				GnpRichiesteDonorDAO richiesteDonorDAO = new GnpRichiesteDonorDAO();
				List richDonor = richiesteDonorDAO.getRichiesteDonorPerTiOuNum(tiOuNumRid);
				// Only the first matching donor request is logged. Any match is enough to accept.
				if (!richDonor.isEmpty()) {
					GnpRichiesteDonor richiesteDonor = (GnpRichiesteDonor) richDonor.get(0);
					log.write("9999", "SM_509:richiesta Donor trovata con tiOuNumRid " + tiOuNumRid
							+ "DN associato :" + richiesteDonor.getDn() + " IdRichiesta: "
							+ richiesteDonor.getIdRichiesta());
					code = 0;
				} else {
					log.write("9999", "SM_509:Nessuna richiesta Donor trovata con tiOuNumRid "
							+ tiOuNumRid + "DN :" + richiesta.getCodiceRisorsa1());
					// The literal 1 equals ERR_CODE_REQUEST_NOT_FOUND, so the scarto reads as a
					// missing request.
					code = 1;
				}

			} else {
				log.write("9999", "SM_509:checkMultilineaVerificaRid esito KO per DN "
						+ richiesta.getCodiceRisorsa1());
				code = 1;
			}
		} else if (isNull(richiesta.getCodiceRisorsa1()) && isNull(richiesta.getCodiceRisorsa2())) {
			// Both resource codes empty is a conditional-mandatory error, tested only after a
			// donor match was found for codiceRisorsa1.
			code = ERR_CODE_COR;
		} else {
			code = REQUEST_OK;
		}

		log.write("9999", "existRequestForDN DN:  "+richiesta.getCodiceRisorsa1()+"return code: "+code);
		
		return code;
	}

	/**
	 * Takes a fresh id from UtilityDao for each call, so every verification gets its own request
	 * id.
	 */
	public String checkMultilineaVerificaRid(String dn, ProcessLogger log) throws Exception {
		return this.checkMultilineaVerificaRid(new UtilityDao().getNextIdRichiestaDonor(), dn, log); 
	}

	/**
	 * Returns the TI_OU_NUM only for an OK reply that carries a non-empty TI_OU_NUM, and null in
	 * every other case. Once the reply is parsed or fails to parse, one verification row is saved
	 * with the outcome.
	 */
	public String checkMultilineaVerificaRid(Long idRichiesta, String dn, ProcessLogger log) throws Exception {
		String retCode = null;

		// Costruzione tracciato verifica RID e invocazione InfoBus
		String tracciato = new CRMBFormatController().getTracciatoVerificaRid(idRichiesta, dn);

		// Successivamente al controllo, viene creato un record su GNP_VERIFICA_RID_DONOR
		GnpVerificaRidDonor verificaRidDto = new GnpVerificaRidDonor();
		// The row is keyed by the same id used in the outgoing message, which links the request to
		// its answer.
		verificaRidDto.setIdRichiesta(idRichiesta);
		verificaRidDto.setDn(dn);

		log.write("9999", "checkMultilineaVerificaRid(): chiamo CRMB per numero: " + dn);

		InfobusHandler iHandler = new InfobusHandler();
		// A synchronous call. If it throws, the exception reaches the caller before any row is
		// saved, and checkXmlIn turns it into a generic scarto.
		String esitoVerificaRid = iHandler.richiestaVerificaRid(tracciato, log);
		GnpVerificaRidDonorDAO ridDao = new GnpVerificaRidDonorDAO();

		try {
			// The raw ESITO and its description are stored before they are checked, so even
			// rejected replies keep what was received.
			NotificaEsitoRid esitoRid = CrmXAO.getEsitoVerificaRid(esitoVerificaRid);
			// Registro comunque l'esito ricevuto
			verificaRidDto.setEsito(esitoRid.getESITO());
			verificaRidDto.setDescrizioneEsito(esitoRid.getDESCRIZIONE_ESITO());

			// The comparisons ignore case, so "ok" or "Ko" are accepted. Only the first matching
			// rule sets the causaleScarto, and a valid KO with a description sets none and returns
			// null.
			if (!esitoRid.getESITO().equalsIgnoreCase("OK") && !esitoRid.getESITO().equalsIgnoreCase("KO")) {
				log.write("9999", "VALORE ESITO NOTIFICA RID NON PREVISTO:" + esitoRid.getESITO() + "DN: "
						+ dn);
				verificaRidDto.setCausaleScarto("VALORE ESITO NOTIFICA RID NON PREVISTO:" + esitoRid.getESITO());
			} else if (esitoRid.getESITO().equalsIgnoreCase("KO")
					&& (esitoRid.getDESCRIZIONE_ESITO() == null || esitoRid.getDESCRIZIONE_ESITO().length() == 0)) {
				log.write("9999", "DESCRIZIONE ESITO OBBLIGATORIA PER ESITI RID KO!DN: " + dn);
				verificaRidDto.setCausaleScarto("DESCRIZIONE ESITO OBBLIGATORIA PER ESITI RID KO!");
			} else if (esitoRid.getESITO().equalsIgnoreCase("OK")
					&& (esitoRid.getTI_OU_NUM() == null || esitoRid.getTI_OU_NUM().length() == 0)) {
				log.write("9999", "TI_OU_NUM OBBLIGATORIO PER ESITI RID OK!DN: " + dn);
				verificaRidDto.setCausaleScarto("TI_OU_NUM OBBLIGATORIO PER ESITI RID OK!");
			} else if (esitoRid.getESITO().equalsIgnoreCase("OK")) {
				// This is the only branch that sets a return value.
				retCode = esitoRid.getTI_OU_NUM();
				log.write("9999", "ESITO OK DA VERIFICA RID, TI_OU_NUM=" + retCode + "DN: " + dn);
			}
			// If this save throws, the catch below saves the same object again with the
			// parse-error cause.
			ridDao.save(verificaRidDto);
		} catch (Throwable t) {
			log.warning("checkMultilineaVerificaRid - errore in fase di parse dell'esito: " + t.getMessage());
			log.warning("checkMultilineaVerificaRid - tracciato esito rid ricevuto: " + esitoVerificaRid);
			t.printStackTrace();
			// Reached on any Throwable, including a null ESITO. Esito fields set before the
			// failure stay on the row next to this cause.
			verificaRidDto.setCausaleScarto("ERRORE PARSE XML ESITO RICEVUTO");
			ridDao.save(verificaRidDto);
		}

		return retCode;
	}

	/**
	 * Same shape as checkRequestForDn but keyed on codiceSessione1, returning
	 * ERR_CODE_REQUEST_NOT_FOUND when no donor request has that session code.
	 */
	private int checkRequest(GnpNowRichiesteIn richiesta) throws Exception {
		int code;

		if (!existRequest(richiesta.getCodiceSessione1())) {
			code = ERR_CODE_REQUEST_NOT_FOUND;
		} else if (isNull(richiesta.getCodiceRisorsa1()) && isNull(richiesta.getCodiceRisorsa2())) {
			code = ERR_CODE_COR;
		} else {
			code = REQUEST_OK;
		}

		return code;
	}

	/**
	 * True when one or more donor requests have this DN. Duplicates are accepted here, unlike in
	 * existRequest.
	 */
	private boolean existRequestForDN(String codiceRisorsa) throws Exception {
		System.out.println("existRequestForDN - BEGIN - codiceRisorsa: "+codiceRisorsa);
		GnpRichiesteDonorDAO richiesteDonorDAO = new GnpRichiesteDonorDAO();
		List requestList = richiesteDonorDAO.findByCriteria(createCriterionExistRequestByDn(codiceRisorsa));
		boolean result;
		if (requestList.size() > 1) {
			result = true;
		} else if (requestList.size() == 1) {
			result = true;
		} else {
			result = false;
		}
		System.out.println("existRequestForDN - END - result: "+result);
		return result;
	}

	/**
	 * Needs exactly one match: none gives false, and more than one throws, which a caller inside
	 * checkXmlIn would turn into a generic scarto.
	 */
	private boolean existRequest(String codiceSessione) throws Exception {
		GnpRichiesteDonorDAO richiesteDonorDAO = new GnpRichiesteDonorDAO();
		List requestList = richiesteDonorDAO.findByCriteria(createCriterionExistRequest(codiceSessione));
		boolean result;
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

	/**
	 * Both builders return a single equality restriction on a mapped property, in the list form
	 * that findByCriteria takes.
	 */
	private List createCriterionExistRequest(String codiceSessione) {
		List criterion = new ArrayList();
		criterion.add(Restrictions.eq("codiceSessione", codiceSessione));
		return criterion;
	}

	private List createCriterionExistRequestByDn(String numeroTelefono) {
		List criterion = new ArrayList();
		criterion.add(Restrictions.eq("dn", numeroTelefono));
		return criterion;
	}

	/**
	 * Turns a check result into reject text. REQUEST_OK and unknown codes fall to the default
	 * text.
	 */
	private String getErrorCodeDesc(int errCode) {
		String errDesc;
		switch (errCode) {
		case ERR_CODE_REQUEST_NOT_FOUND:
			errDesc = DESCR_ERR_REQUEST_NOT_FOUND;
			break;
		case ERR_CODE_COR:
			errDesc = DESCR_ERR_COR;
			break;
		case ERR_CODE_COD_SESSIONE:
			errDesc = DESCR_ERR_COD_SESSIONE;
			break;
		case ERR_NOTIFICA_NON_ATTESA:
			errDesc = DESCR_ERR_NOTIFICA_NON_ATTESA;
			break;
		case ERR_GENERIC_EX:
			errDesc = DESCR_GENERIC_EX;
			break;
		case ERR_CODE_NOTIFICA_NOT_OK:
			errDesc = DESCR_ERR_NOT_OK;
			break;
		case ERR_CODE_VALIDAZIONE:
			errDesc = DESCR_ERR_VALID;
			break;
		default:
			errDesc = "Errore Generico";
			break;
		}

		return errDesc;
	}

	/**
	 * Copies the accepted records into a typed array. An empty list gives a zero-length array,
	 * never null.
	 */
	public GnpNowRichiesteIn[] getNowRichiesteIn() {
		GnpNowRichiesteIn[] result = new GnpNowRichiesteIn[this.nowRichiesteDonorInList.size()];
		result = (GnpNowRichiesteIn[]) this.nowRichiesteDonorInList.toArray(result);
		return result;
	}

	/**
	 * Same typed-array copy for the rejects, including validation failures and caught exceptions.
	 */
	public GnpNowScartiRichiesteIn[] getNowScartiRichiesteIn() {
		GnpNowScartiRichiesteIn[] result = new GnpNowScartiRichiesteIn[this.nowScartiRichiesteDonorInList.size()];
		result = (GnpNowScartiRichiesteIn[]) this.nowScartiRichiesteDonorInList.toArray(result);
		return result;
	}

}
