/*
 * Sorts the requests of an incoming bitstream migration notification XML into accepted records and
 * discard records. checkXmlFile or checkXmlFileNoMassive parses the XML through PitagoraXdslXAO
 * and returns -1 when no request carries data; otherwise it runs checkRICHIESTA on each request in
 * document order. A request that passes becomes a GnpPitagoraXdslRichiesteIn in listInRec. One
 * that fails becomes a GnpPitXdslScartiRicIn in listScartiIn, carrying the reason checkRICHIESTA
 * has just stored in causaleScartoTracciato. Callers then read both lists as arrays through
 * getListRicIn and getListScartiRicIn.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.pitagoraxdsl;

import it.ixdevex.xsd.crm.xdsl.order.NOTIFICAOLOBITSTREAMDocument.NOTIFICAOLOBITSTREAM;
import it.ixdevex.xsd.crm.xdsl.order.NOTIFICAOLOBITSTREAMDocument.NOTIFICAOLOBITSTREAM.RICHIESTA.DATIACCESSO;
import it.ixdevex.xsd.crm.xdsl.order.NOTIFICAOLOBITSTREAMDocument.NOTIFICAOLOBITSTREAM.RICHIESTA.DATIMIGRAZIONI;
import it.zentera.gnp.dao.db.hb.GnpPitXdslScartiRicIn;
import it.zentera.gnp.dao.db.hb.GnpPitagoraXdslRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.dao.xml.PitagoraXdslXAO;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class PitagoraXdslFormatControllerIn extends FormatController {

    /**
     * Only value accepted for CODICE_ISP in the access section, compared after trimming.
     */
    private final static String COD_ISP_TELECOM = "002";

    private final static String TIPO_RICHIESTA_MIG = "MIG";
    private final static String STATO_ACQUISIZIONE = "AQ";
    private final static String STATO_VER_TECNICHE = "VT";
    private final static String STATO_ACCETTAZIONE = "AC";
    private final static String STATO_COD_SESSIONE_ERRATO = "CS";

    /**
     * Allowed TIPO_COMUNICAZIONE values in a migration section: acquisition files accept only "5",
     * every other file accepts only "6", "7" or "8".
     */
    public final static String TIPO_COM_PIC = "5";
    public final static String TIPO_COM_VALIDAZIONE = "6";
    public final static String TIPO_COM_VALIDAZIONE_2 = "7";
    public final static String TIPO_COM_VALIDAZIONE_RD = "8";

    private final static String COD_OPERATORE_REC = "TLC";

    private final static String DATE_10_FORMAT = "dd/MM/yyyy";
    private final static String DATE_8_FORMAT = "ddMMyyyy";
    private final static String DATE_16_FORMAT = "dd/MM/yyyy HH:mm";
    private final static String DATE_12_FORMAT = "ddMMyyyyHHmm";

    /**
     * Allowed values for both STATO fields, except that acquisition files without a migration
     * section accept only OK and KO in the access STATO.
     */
    public final static String ESITO_STATO_OK = "OK";
    public final static String ESITO_STATO_KO = "KO";
    public final static String ESITO_STATO_RD = "RD";

    /**
     * When the access STATO is "CS" and a migration section is present, CAUSALE_RIFIUTO must equal
     * this value or the request is discarded.
     */
    public final static String CAUSALE_RIFIUTO_CS = "3";

    private final static String MSG_ERRORE_RICH_INESISTENTE = "richiesta non presente nel sistema, idEsigenza : ";
    private final static String ERRORE_CAUSALE_SCARTO_MANCANTE = "CAUSALE SCARTO O CODICE MOTIVO RIFIUTO MANCANTE ";
    private final static String ERRORE_FORMATO_CAMPO_TRACCIATO = "FORMATO CAMPO ERRATO: ";
    private final static String ERRORE_ID_ESIGENZA_DIVERSI = "CAMPO CODICE ORDINE ISP DIVERSO DA CODICE ORDINE RECIPIENT";
    private final static String ERRORE_CAUSALE_RIFIUTO_NON_COERENTE = "CAUSALE RIFIUTO NON COERENTE CON STATO NOTIFICA";

    /**
     * Compared against the upper-cased file name, so a name ending in "_xdsl_bts_acq.xml" also
     * counts as an acquisition file.
     */
    public final static String POST_FIX_ACQ = "_XDSL_BTS_ACQ.XML";

    /**
     * Length limit handed to truncString for every text field copied into a discard record.
     */
    private final static int MAX_LENGTH_SCARTI = 255;

    /**
     * Both lists start empty and are only appended to, so repeated check calls on one instance
     * accumulate their results; the getters cast the raw contents to the record types.
     */
    private List listScartiIn;
    private List listInRec;

    /**
     * Discard reason written by the failing branch of checkRICHIESTA and read by
     * createPitXdslScartiRicIn. It is meaningful only right after a failed check, because a
     * passing check leaves the previous value in place.
     */
    private String causaleScartoTracciato = null;

    public PitagoraXdslFormatControllerIn() {
        listScartiIn = new ArrayList();
        listInRec = new ArrayList();
    }

    /**
     * Returns null, not an empty array, when no request was discarded, so callers must test for
     * null.
     */
    public GnpPitXdslScartiRicIn[] getListScartiRicIn() {
        GnpPitXdslScartiRicIn[] listScarti = null;
        if (listScartiIn.size() > 0) {
            listScarti = new GnpPitXdslScartiRicIn[listScartiIn.size()];
            listScarti = (GnpPitXdslScartiRicIn[]) listScartiIn.toArray(listScarti);
        }
        return listScarti;
    }

    /**
     * Like getListScartiRicIn, this returns null rather than an empty array when nothing was
     * accepted.
     */
    public GnpPitagoraXdslRichiesteIn[] getListRicIn() {
        GnpPitagoraXdslRichiesteIn[] listRicIn = null;

        if (listInRec.size() > 0) {
            listRicIn = new GnpPitagoraXdslRichiesteIn[listInRec.size()];

            listRicIn = (GnpPitagoraXdslRichiesteIn[]) listInRec.toArray(listRicIn);
        }
        return listRicIn;
    }

    /**
     * Returns -1 when the file holds no RICHIESTA or every RICHIESTA has all seven data sections
     * null, and 0 otherwise. Exceptions from parsing, from the checks or from the database lookup
     * propagate and abort the whole file.
     */
    public int checkXmlFile(String xml, String nomeFile) throws Exception {

        NOTIFICAOLOBITSTREAM rispostaNewPitagora = PitagoraXdslXAO.getRispostaNewPitagoraXdslFromXml(xml, nomeFile);

        NOTIFICAOLOBITSTREAM.RICHIESTA[] richiesteNew = rispostaNewPitagora.getRICHIESTAArray();

        // The scan stops at the first non-empty request. Example: with three requests and data
        // only in the second, the loop ends with y = 2 and isEmpty false, so the file is
        // processed; with all three empty it ends with y = 3 and isEmpty true.
        boolean isEmpty = true;

        int y = 0;
        while ((y < richiesteNew.length) && isEmpty) {
            isEmpty = isEmptyRichiesta(richiesteNew[y]);
            y++;
        }
        // With zero requests the loop never runs, so y is 0, isEmpty stays true and an empty array
        // also yields -1.
        if ((y == richiesteNew.length) && (isEmpty == true)) {
            // l'XML non contiene alcuna informazione: errore grave
            return -1;
        }
        // Each request is checked before its discard record is built, because
        // createPitXdslScartiRicIn reads the reason that checkRICHIESTA stored.
        for (int i = 0; i < richiesteNew.length; i++) {
            if (checkRICHIESTA(richiesteNew[i], nomeFile)) {
                listInRec.add(createPitagoraXdslRichiesteIn(richiesteNew[i], nomeFile));
            } else {
                listScartiIn.add(createPitXdslScartiRicIn(richiesteNew[i], nomeFile));
            }
        }
        return 0;
    }

    /**
     * Sorts the requests the same way as checkXmlFile, but the XAO returns them as a list, and the
     * emptiness test looks only at the list size, not at the sections inside each request.
     */
    public int checkXmlFileNoMassive(String xml, String nomeFile) throws Exception {

        List<NOTIFICAOLOBITSTREAM.RICHIESTA> richieste = PitagoraXdslXAO.getRispostaNewPitagoraXdslFromXmlNoMassive(xml, nomeFile);

        // This condition holds only when the list has no elements.
        if ((richieste.size() <= 0) && (richieste.isEmpty() == true)) {
            // l'XML non contiene alcuna informazione: errore grave
            return -1;
        }
        for (NOTIFICAOLOBITSTREAM.RICHIESTA aRichiesta : richieste) {
            if (checkRICHIESTA(aRichiesta, nomeFile)) {
                listInRec.add(createPitagoraXdslRichiesteIn(aRichiesta, nomeFile));
            } else {
                listScartiIn.add(createPitXdslScartiRicIn(aRichiesta, nomeFile));
            }
        }
        return 0;
    }

    private void setCausaleScartoTracciato(String errore) {
        this.causaleScartoTracciato = errore;
    }

    private String getCausaleScartoTracciato() {
        return this.causaleScartoTracciato;
    }

    /**
     * Verifico se la richiesta e' presente sul db
     */
    private boolean checkExistRequest(String idEsigenza) throws Exception {
        // Looks up rows through GnpRichiesteRecDAO.findByCriteria, matching the given idEsigenza
        // and one of the four listed processes. More than one match throws, exactly one gives
        // true, and none gives false.
        boolean result = false;
        GnpRichiesteRecDAO richiesteRecDAO = new GnpRichiesteRecDAO();
        List<Criterion> criterion = new ArrayList<>();
        criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
        criterion.add(Restrictions.in("processo", new String[]{"ADSL", "ADSL_BKL", "NAKED", "NAKED_BKL"}));

        List requestList = richiesteRecDAO.findByCriteria(criterion);
        // A duplicate is a hard error: the exception is not caught by either check method, so it
        // stops the whole file instead of discarding one request.
        if (requestList.size() > 1) {
            throw new Exception("Richieste con idEsigenza duplicato presenti in GNP_RICHIESTE_REC, ID_ESIGENZA: " + idEsigenza);
        } else if (requestList.size() == 1) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns true only when all seven sections are null; any single present section makes the
     * request count as carrying data.
     */
    private boolean isEmptyRichiesta(NOTIFICAOLOBITSTREAM.RICHIESTA ric) {
        if (ric.getDATIVC() == null && ric.getDATIMIGRAZIONI() == null && ric.getDATIACCESSO() == null && ric.getDATIREFERENTE() == null
                && ric.getDATIUserVlan() == null && ric.getDATIVLAN() == null && ric.getDATIPrequalifica() == null) {
            return true;
        }
        return false;
    }

    /**
     * Builds the discard record from the raw fields without trimming or parsing dates, so
     * malformed values are kept as text, and a missing section leaves its columns unset. Each
     * value passes through the inherited truncString with the 255 limit.
     */
    private GnpPitXdslScartiRicIn createPitXdslScartiRicIn(NOTIFICAOLOBITSTREAM.RICHIESTA richiesta, String nomeFile) throws Exception {
        GnpPitXdslScartiRicIn result = new GnpPitXdslScartiRicIn();

        DATIACCESSO datiAccesso = richiesta.getDATIACCESSO();
        DATIMIGRAZIONI datiMigrazioni = richiesta.getDATIMIGRAZIONI();
        result.setNomeFile(nomeFile);
        if (datiAccesso != null) {
            result.setCodiceIsp(truncString(datiAccesso.getCODICEISP(), MAX_LENGTH_SCARTI));
            result.setCodiceOrdineIsp(truncString(datiAccesso.getCODICEORDINEISP(), MAX_LENGTH_SCARTI));
            result.setTipoRichiesta(truncString(datiAccesso.getTIPORICHIESTA(), MAX_LENGTH_SCARTI));
            result.setTipoServizio(truncString(datiAccesso.getTIPOSERVIZIO(), MAX_LENGTH_SCARTI));
            result.setDaDataNotifica(truncString(datiAccesso.getDATANOTIFICA(), MAX_LENGTH_SCARTI));
            result.setDaStato(truncString(datiAccesso.getSTATO(), MAX_LENGTH_SCARTI));
        }
        if (datiMigrazioni != null) {
            result.setTipoComunicazione(truncString(datiMigrazioni.getTIPOCOMUNICAZIONE(), MAX_LENGTH_SCARTI));
            result.setCodiceOperatoreRecipient(truncString(datiMigrazioni.getCODICEOPERATORERECIPIENT(), MAX_LENGTH_SCARTI));
            result.setCodiceOperatoreDonating(truncString(datiMigrazioni.getCODICEOPERATOREDONATING(), MAX_LENGTH_SCARTI));
            result.setCodiceOrdineRecipient(truncString(datiMigrazioni.getCODICEORDINERECIPIENT(), MAX_LENGTH_SCARTI));
            result.setCodiceOrdinePitagora(truncString(datiMigrazioni.getCODICEORDINEPITAGORA(), MAX_LENGTH_SCARTI));
            result.setCodiceRisorsa1(truncString(datiMigrazioni.getCODICERISORSA1(), MAX_LENGTH_SCARTI));
            result.setCodiceSessione1(truncString(datiMigrazioni.getCODICESESSIONE1(), MAX_LENGTH_SCARTI));
            result.setDmStato(truncString(datiMigrazioni.getSTATO(), MAX_LENGTH_SCARTI));
            result.setCausaleRifiuto(truncString(datiMigrazioni.getCAUSALERIFIUTO(), MAX_LENGTH_SCARTI));
            result.setCodiceMotivoRifiuto(truncString(datiMigrazioni.getCODICEMOTIVORIFIUTO(), MAX_LENGTH_SCARTI));
            result.setDac(truncString(datiMigrazioni.getDAC(), MAX_LENGTH_SCARTI));
            result.setDmDataNotifica(truncString(datiMigrazioni.getDATANOTIFICA(), MAX_LENGTH_SCARTI));
            result.setDataEspletamentoOrdine(truncString(datiMigrazioni.getDATAESPLETAMENTOORDINE(), MAX_LENGTH_SCARTI));
            result.setDataRicezioneOrdine(truncString(datiMigrazioni.getDATARICEZIONEORDINE(), MAX_LENGTH_SCARTI));
        }
        // Must run right after checkRICHIESTA has failed for this same request; otherwise the
        // reason belongs to an earlier request or is still null.
        result.setCausaleScarto(getCausaleScartoTracciato());

        return result;
    }

    /**
     * Called only after checkRICHIESTA passed, so the date strings converted here have already
     * been validated with the same patterns. Text fields are trimmed, and dates become values
     * through the inherited toDate.
     */
    private GnpPitagoraXdslRichiesteIn createPitagoraXdslRichiesteIn(NOTIFICAOLOBITSTREAM.RICHIESTA richiesta, String nomeFile) throws Exception {
        GnpPitagoraXdslRichiesteIn result = new GnpPitagoraXdslRichiesteIn();

        DATIACCESSO datiAccesso = richiesta.getDATIACCESSO();
        DATIMIGRAZIONI datiMigrazioni = richiesta.getDATIMIGRAZIONI();

        result.setNomeFile(nomeFile);
        if (datiAccesso != null) {
            result.setCodiceIsp(datiAccesso.getCODICEISP().trim());
            result.setCodiceOrdineIsp(datiAccesso.getCODICEORDINEISP().trim());
            result.setTipoRichiesta(datiAccesso.getTIPORICHIESTA().trim());
            result.setTipoServizio(datiAccesso.getTIPOSERVIZIO().trim());
            // The access notification date uses the compact ddMMyyyyHHmm pattern, while the
            // migration dates below use slash-separated patterns.
            result.setDaDataNotifica(toDate(datiAccesso.getDATANOTIFICA().trim(), DATE_12_FORMAT));
            result.setDaStato(datiAccesso.getSTATO().trim());
        }
        if (datiMigrazioni != null) {
            result.setTipoComunicazione(datiMigrazioni.getTIPOCOMUNICAZIONE().trim());
            result.setCodiceOperatoreRecipient(datiMigrazioni.getCODICEOPERATORERECIPIENT().trim());
            result.setCodiceOperatoreDonating(datiMigrazioni.getCODICEOPERATOREDONATING().trim());
            result.setCodiceOrdineRecipient(datiMigrazioni.getCODICEORDINERECIPIENT().trim());

            // Optional migration fields are guarded with isNull and stay unset when absent.
            if (!isNull(datiMigrazioni.getCODICEORDINEPITAGORA())) {

                result.setCodiceOrdinePitagora(datiMigrazioni.getCODICEORDINEPITAGORA().trim());
            }

            result.setCodiceRisorsa1(datiMigrazioni.getCODICERISORSA1().trim());
            result.setCodiceSessione1(datiMigrazioni.getCODICESESSIONE1().trim());
            if (!isNull(datiMigrazioni.getSTATO())) {

                result.setDmStato(datiMigrazioni.getSTATO().trim());
            }
            if (!isNull(datiMigrazioni.getCAUSALERIFIUTO())) {

                result.setCausaleRifiuto(datiMigrazioni.getCAUSALERIFIUTO().trim());
            }

            if (!isNull(datiMigrazioni.getCODICEMOTIVORIFIUTO())) {

                result.setCodiceMotivoRifiuto(datiMigrazioni.getCODICEMOTIVORIFIUTO().trim());
            }

            if (!isNull(datiMigrazioni.getMOTIVORIFIUTO())) {

                // MOTIVORIFIUTO is stored without trimming, unlike the other text fields.
                result.setMotivoRifiuto(datiMigrazioni.getMOTIVORIFIUTO());
            }

            if (!isNull(datiMigrazioni.getDAC())) {

                result.setDac(toDate(datiMigrazioni.getDAC().trim(), DATE_10_FORMAT));
            }
            // The check treats this date as mandatory, so it is converted without a guard, using
            // the dd/MM/yyyy HH:mm pattern.
            result.setDmDataNotifica(toDate(datiMigrazioni.getDATANOTIFICA().trim(), DATE_16_FORMAT));
            if (!isNull(datiMigrazioni.getDATAESPLETAMENTOORDINE())) {

                result.setDataEspletamentoOrdine(toDate(datiMigrazioni.getDATAESPLETAMENTOORDINE().trim(), DATE_10_FORMAT));
            }
            result.setDataRicezioneOrdine(toDate(datiMigrazioni.getDATARICEZIONEORDINE().trim(), DATE_10_FORMAT));
        }
        return result;
    }

    /**
     * Applies the rules in a fixed else-if order: the first rule that fires stores its reason in
     * causaleScartoTracciato and makes the method return false, and true comes back only when no
     * rule fires. Rules on a section are skipped when that section is null, and the database
     * lookup comes after all format rules, so a malformed request never reaches it.
     */
    private boolean checkRICHIESTA(NOTIFICAOLOBITSTREAM.RICHIESTA richiesta, String nomeFile) throws Exception {
        boolean result = false;

        boolean isACQ = false;
        boolean isBTS = false;

        // Example: "A_XDSL_BTS_ACQ.XML" and "a_xdsl_bts_acq.xml" are both acquisition files, while
        // any other name is treated as BTS; isBTS is always the opposite of isACQ.
        if (nomeFile.toUpperCase().endsWith(POST_FIX_ACQ)) {
            isACQ = true;
        } else {
            isACQ = false;
        }
        isBTS = (isACQ == true ? false : true);

        if ((richiesta.getDATIACCESSO() != null) && (isNull(richiesta.getDATIACCESSO().getCODICEISP().trim())
                || !richiesta.getDATIACCESSO().getCODICEISP().trim().equals(PitagoraXdslFormatControllerIn.COD_ISP_TELECOM))) {
            // Rejected when the trimmed CODICE_ISP is reported by isNull or differs from "002".
            result = false;
            setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO + "CODICE_ISP");
        } else if ((richiesta.getDATIACCESSO() != null)
                && !richiesta.getDATIACCESSO().getTIPORICHIESTA().trim().equals(TIPO_RICHIESTA_MIG)) {
            // TIPO_RICHIESTA must be MIG after trimming.
            result = false;
            setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO + "TIPO_RICHIESTA");
        } else if ((richiesta.getDATIACCESSO() != null) && isNull(richiesta.getDATIACCESSO().getTIPOSERVIZIO().trim())) {
            // Rejected when isNull reports the trimmed TIPO_SERVIZIO.
            result = false;
            setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO + "TIPO_SERVIZIO");
        } else if ((richiesta.getDATIACCESSO() != null) && (richiesta.getDATIMIGRAZIONI() == null)
                && ((isBTS && !richiesta.getDATIACCESSO().getSTATO().trim().equals(ESITO_STATO_OK)
                && !richiesta.getDATIACCESSO().getSTATO().trim().equals(ESITO_STATO_KO)
                && !richiesta.getDATIACCESSO().getSTATO().trim().equals(ESITO_STATO_RD))
                || (isACQ && !richiesta.getDATIACCESSO().getSTATO().trim().equals(ESITO_STATO_OK)
                && !richiesta.getDATIACCESSO().getSTATO().trim().equals(ESITO_STATO_KO)))) {
            // The access STATO is validated here only when there is no migration section: BTS
            // files allow OK, KO or RD, acquisition files only OK or KO. Example: RD in an
            // acquisition file without migration data is rejected here.
            result = false;
            setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO + "DATI ACCESSO-->STATO");
        } else if ((richiesta.getDATIMIGRAZIONI() != null) && (isBTS && (isNull(richiesta.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE())
                || (!richiesta.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE().trim().equals(TIPO_COM_VALIDAZIONE)
                && !richiesta.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE().trim().equals(TIPO_COM_VALIDAZIONE_2)
                && !richiesta.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE().trim().equals(TIPO_COM_VALIDAZIONE_RD))))) {
            // In BTS files a migration section must carry TIPO_COMUNICAZIONE 6, 7 or 8.
            result = false;
            setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO + "TIPO COMUNICAZIONE");
        } else if ((richiesta.getDATIMIGRAZIONI() != null) && (isACQ && (isNull(richiesta.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE())
                || !richiesta.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE().trim().equals(TIPO_COM_PIC)))) {
            // In acquisition files a migration section must carry TIPO_COMUNICAZIONE 5.
            result = false;
            setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO + "TIPO_COMUNICAZIONE");
        } else if ((richiesta.getDATIMIGRAZIONI() != null)
                && (!richiesta.getDATIMIGRAZIONI().getCODICEOPERATORERECIPIENT().trim().equals(COD_OPERATORE_REC))) {
            // CODICE_OPERATORE_RECIPIENT must be TLC after trimming.
            result = false;
            setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO + "CODICE_OPERATORE_RECIPIENT");
        } else if ((richiesta.getDATIMIGRAZIONI() != null) && (richiesta.getDATIMIGRAZIONI().getSTATO() != null)
                && (!richiesta.getDATIMIGRAZIONI().getSTATO().trim().equals(ESITO_STATO_OK)
                && !richiesta.getDATIMIGRAZIONI().getSTATO().trim().equals(ESITO_STATO_KO)
                && !richiesta.getDATIMIGRAZIONI().getSTATO().trim().equals(ESITO_STATO_RD))) {
            // The migration STATO is optional, but when present it must be OK, KO or RD.
            result = false;
            setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO + "DATI MIGRAZIONI-->STATO");
        } else if ((richiesta.getDATIMIGRAZIONI() != null) && (richiesta.getDATIACCESSO() != null)
                && !richiesta.getDATIMIGRAZIONI().getCODICEORDINERECIPIENT().trim().equals(richiesta.getDATIACCESSO().getCODICEORDINEISP().trim())) {
            // When both sections exist, the trimmed recipient order code must equal the ISP order
            // code, since the recipient code is the key used later for the database lookup.
            result = false;
            setCausaleScartoTracciato(ERRORE_ID_ESIGENZA_DIVERSI);
        } else if ((richiesta.getDATIACCESSO() != null) && (isNull(richiesta.getDATIACCESSO().getDATANOTIFICA().trim())
                || !checkDataisOk(richiesta.getDATIACCESSO().getDATANOTIFICA().trim(), DATE_12_FORMAT))) {
            // The access DATA_NOTIFICA must be present and pass checkDataisOk with the
            // ddMMyyyyHHmm pattern.
            result = false;
            setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO + "DATI ACCESSO-->DATA_NOTIFICA");
        } else if ((richiesta.getDATIMIGRAZIONI() != null) && (isNull(richiesta.getDATIMIGRAZIONI().getDATANOTIFICA())
                || !checkDataisOk(richiesta.getDATIMIGRAZIONI().getDATANOTIFICA().trim(), DATE_16_FORMAT))) {
            // The migration DATA_NOTIFICA is mandatory and must pass checkDataisOk with the
            // dd/MM/yyyy HH:mm pattern.
            result = false;
            setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO + "DATI MIGRAZIONI-->DATA_NOTIFICA");
        } else if ((richiesta.getDATIMIGRAZIONI() != null) && !isNull(richiesta.getDATIMIGRAZIONI().getDATAESPLETAMENTOORDINE())
                && (!checkDataisOk(richiesta.getDATIMIGRAZIONI().getDATAESPLETAMENTOORDINE().trim(), DATE_10_FORMAT))) {
            // DATA_ESPLETAMENTO_ORDINE is optional and is checked against dd/MM/yyyy only when
            // present.
            result = false;
            setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO + "DATA_ESPLETAMENTO_ORDINE");
        } else if ((richiesta.getDATIMIGRAZIONI() != null) && !isNull(richiesta.getDATIMIGRAZIONI().getDAC())
                && (!checkDataisOk(richiesta.getDATIMIGRAZIONI().getDAC().trim(), DATE_10_FORMAT))) {
            // DAC follows the same rule: optional, and checked against dd/MM/yyyy only when
            // present.
            result = false;
            setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO + "DAC");
        } else if ((richiesta.getDATIMIGRAZIONI() != null) && (isNull(richiesta.getDATIMIGRAZIONI().getDATARICEZIONEORDINE())
                || !checkDataisOk(richiesta.getDATIMIGRAZIONI().getDATARICEZIONEORDINE().trim(), DATE_10_FORMAT))) {
            // DATA_RICEZIONE_ORDINE is mandatory and must pass checkDataisOk with the dd/MM/yyyy
            // pattern.
            result = false;
            setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO + "DATA_RICEZIONE_ORDINE");
        } else if (richiesta.getDATIMIGRAZIONI() != null
                && (!checkExistRequest(richiesta.getDATIMIGRAZIONI().getCODICEORDINERECIPIENT().trim()))) {
            // The trimmed recipient order code must match a stored request; a duplicate throws
            // from checkExistRequest instead of producing a discard.
            result = false;
            setCausaleScartoTracciato(MSG_ERRORE_RICH_INESISTENTE + richiesta.getDATIMIGRAZIONI().getCODICEORDINERECIPIENT().trim());
        } else if (richiesta.getDATIMIGRAZIONI() != null && richiesta.getDATIMIGRAZIONI().getSTATO() != null
                && richiesta.getDATIMIGRAZIONI().getSTATO().trim().equals(ESITO_STATO_KO) && (isNull(richiesta.getDATIMIGRAZIONI().getCAUSALERIFIUTO())
                || isNull(richiesta.getDATIMIGRAZIONI().getCODICEMOTIVORIFIUTO()))) {
            // A KO migration outcome needs both CAUSALE_RIFIUTO and CODICE_MOTIVO_RIFIUTO.
            result = false;
            setCausaleScartoTracciato(ERRORE_CAUSALE_SCARTO_MANCANTE);
        } else if (richiesta.getDATIMIGRAZIONI() != null && richiesta.getDATIACCESSO() != null
                && richiesta.getDATIACCESSO().getSTATO().trim().equals(STATO_COD_SESSIONE_ERRATO) && !CAUSALE_RIFIUTO_CS.equals(richiesta.getDATIMIGRAZIONI().getCAUSALERIFIUTO())) {
            // An access STATO of CS with migration data requires CAUSALE_RIFIUTO to be exactly
            // "3", compared without trimming.
            result = false;
            setCausaleScartoTracciato(ERRORE_CAUSALE_RIFIUTO_NON_COERENTE);
        } else {
            // Reached only when every earlier rule was skipped or passed.
            result = true;
        }

        return result;
    }
}
