/*
 * Validates activation requests that arrive from the DBSS platform and builds the records and
 * messages exchanged with it: inbound rows, replies, discard rows, donor notifications and the
 * secret-code verification request. checkAttivazione first stores the request in notificaFromDbss.
 * It then runs three stages in order: field checks in isOkOtherXMLControl, header identifier
 * checks, and business checks in isBusinessControlOk that query the request tables. The first
 * failing check writes its reason to causaleEsitoKO and ends the chain. The outcome lands in
 * esitoOK, and any matching stored request id lands in IdRichiestaRicavato. createResponseObject,
 * createGnpDbssInRec, getDbssInRecForBAM and getDbssScartiInRec read that per-instance state, so
 * they depend on a prior validation on the same object. The remaining builders map a numeric
 * notification code to outcome and event through DBSSMap.getInfoNotifica and copy fields from
 * stored request rows.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.dbss;

import dbcfx.soa.esitofrodimgmt.x20160229.EsitoFrodiRequest;
import dbcfx.soa.esitoprenotificauscitamgmt.x20161214.EsitoPrenotificaUscitaRequest;
import dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSRequest;
import dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneRequest;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.Parameter;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.Parameters;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.ProcessData;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.CustomerOrderItemForVerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductBundleForVerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductCharacteristicValueForVerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductOrderForVerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductSpecCharacteristicForVerifySecretCodeRequest;
import it.zentera.gnp.dao.db.hb.GnpAnagOlo;
import it.zentera.gnp.dao.db.hb.GnpAnagOloDAO;
import it.zentera.gnp.dao.db.hb.GnpAnagraficaCos;
import it.zentera.gnp.dao.db.hb.GnpAnagraficaCosDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssDonorOut;
import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpDbssInRecDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssOutRec;
import it.zentera.gnp.dao.db.hb.GnpDbssScartiInRec;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowXdslRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichCessazione;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOut;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.DBSSMap;
import it.zentera.gnp.obj.DBSSMapInfo;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.SOAPException;

import org.apache.commons.lang.StringUtils;
import org.hibernate.criterion.Restrictions;

/**
 * Holds mutable per-request state (stored request, outcome, reason, derived request id), so one
 * instance serves one validation at a time. Its results are read back through the getters and
 * builders below.
 */
public class DBSSFormatController extends FormatController {
    /**
     * Ambito values for GnpCrmNotifyDonorOut. Del.35 is used by the Npg35 and native-OLO CS
     * notifications, Del.103 by the Npg103 one, and Del.274 by both donor notifications built from
     * NOW inputs.
     */
    protected static final String AMBITO_USCITADEL35 = "Del.35";
    protected static final String AMBITO_USCITADEL103 = "Del.103";
    /**
     * Fixed note written by the xDSL overload of createNotificaDonor, whatever the event type.
     * Unlike the NOW overload, that overload never reads a note from its input.
     */
    private static final String CAMPO_NOTE_DEFAULT_NGA_XDSL = "MANTENIMENTOPRODOTTI:0|BANDADACESSARE:F+D|";
    protected static final String AMBITO_USCITA_274 = "Del.274";
    /**
     * Used both as ambito and as tipo evento in creaNotificaCessazione, so the two fields of that
     * notification carry the same text.
     */
    protected static final String AMBITO_CESS_CON_RIENTRO = "CESSAZIONECONRIENTRO";
    /**
     * Written to nativoTlc, and also the value FLAG_GNR is compared against, case-insensitively,
     * in the conditional CODICE_OL and ID_OL checks. A null or any other flag counts as "not Y".
     */
    private static final String FLAG_NATIVO_YES = "Y";
    private static final String FLAG_NATIVO_NO = "N";

    // mem. variabile per conservazione id richiesta
    protected Long IdRichiestaRicavato = null;

    // esito validazione
    public static final int OK_VALIDAZIONE = 0;
    /**
     * Integer results of the check methods. XML covers missing or malformed fields and the header
     * identifiers, while business covers rules that need database lookups or cross-field
     * combinations.
     */
    public static final int KO_VALIDAZIONE_XML = 1;
    public static final int KO_VALIDAZIONE_BUSINESS = 2;
    /**
     * String forms of the three validation codes, with the same numeric order as the integer
     * constants above.
     */
    public static final String OK_VALID = "000";
    public static final String KO_VALID_XML = "001";
    public static final String KO_VALID_BUSINESS = "002";

    // piattaforma
    private static final String PIATTAFORMA_PROVENIENZA_DBSS = "D";

    // dimensione numero telefono adsl
    protected static final int MAX_LENGTH_NUM_TEL_ADSL = 10;

    // causale scarto
    protected static final String COD_SCARTO_DBSS_XML_KO = "1";
    /**
     * Public discard reason code kept as a string, next to COD_SCARTO_DBSS_XML_KO, which the
     * subclasses can also reach.
     */
    public static final String COD_CAUSALE_SCARTO_OLO_IN_BKL = "2";

    /**
     * DAC and DET are day-month-year strings with two-digit day and month, four-digit year and
     * dashes. The fields are static but not final, so a change here affects every instance.
     */
    protected static String DAC_DET_FORMAT = "dd-MM-yyyy";
    /**
     * DATA_OPERAZIONE adds a 24-hour time to the day-month-year date. createGnpDbssInRec and
     * getDbssInRecForBAM parse it with this pattern.
     */
    protected static String DATA_OPERAZIONE_FORMAT = "dd-MM-yyyy HH:mm:ss";

    // messaggi di errore
    private static final String ERRORE_TIPOCHIAMATA_TIPOEVENTO = "TIPO CHIAMATA INCOMPATIBILE CON TIPO EVENTO";
    private static final String ERRORE_TIPOCHIAMATA_COS = "COS INCOMPATIBILE CON TIPO CHIAMATA";
    /**
     * Messages ending in ": " get the field name appended. For example ERRORE_CAMPO_NULLO + "COW"
     * gives "CAMPO NULLO : COW", which is what later goes into discard records.
     */
    private static final String ERRORE_CAMPO_NULLO = "CAMPO NULLO : ";
    private static final String ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO =
"TIPO CHIAMATA INCOMPATIBILE PER STATO_DN RICEVUTO : ";
    /**
     * Reported when GnpDbssInRec already holds a row with the same ID_ESIGENZA and TIPO_EVENTO,
     * for processes and call types that are not exempt from the duplicate check.
     */
    private static final String ERRORE_RICHIESTA_DUPLICATA = "RICHIESTA DUPLICATA TIPO_EVENTO-ID_ESIGENZA ESISTENTI";
    private static final String ERRORE_RICHIESTA_NON_TROVATA = "RICHIESTA NON TROVATA : ";
    /**
     * The text states the limit as 10, matching MAX_LENGTH_NUM_TEL_ADSL. Changing one without the
     * other makes the reason misleading.
     */
    private static final String ERRORE_LENGTH_TELEFONO = "LUNGHEZZA NUMERO_TELEFONO MAGGIORE DI 10";
    private static final String ERRORE_PIATTAFORMA_PROV = "PIATTAFORMA NON CONFORME AL SISTEMA CRM MITTENTE";
    private static final String ERRORE_CAMPO_NON_APP_AL_DOMINIO = "IL CAMPO NON APPARTIENE AL DOMINIO DI VALORI PREVISTI : ";
    private static final String ERRORE_CAMPO_NULLO_CONDIZIONATO = 
        "CAMPO CON OBBLIGATORIETA CONDIZIONATA NON VALORIZZATO : ";
    private static final String ERRORE_FORMATTAZIONE_ERRATA = "CAMPO FORMATTATO ERRONEAMENTE : ";
    /**
     * Set by isOkTidBid when the SOAP header lacks BusinessID or TransactionID. The failure is
     * classified as an XML-level KO.
     */
    private static final String ERRORE_TID_BID =
        "TID E BID NON CORRETTAMENTE VALORIZZATI";

    /**
     * Positive outcome text exposed as a public constant for callers that report a successful
     * activation.
     */
    public static final String OK_VALIDAZIONE_ESITO =
        "ESITO POSITIVO - ATTIVAZIONE OK";

    // causale errore da notificare con risp. ko
    protected String causaleEsitoKO = null;
    // esito finale
    protected boolean esitoOK = false;
    // rich inviata da dbss
    private RichiestaAttivazioneRequest notificaFromDbss;

    /**
     * The flag set here decides whether createResponseObject writes OK or KO. checkAttivazione
     * sets it on every normal return but not when an exception escapes.
     */
    protected void setEsito(boolean esito) {
        this.esitoOK = esito;
    }

    /**
     * 
     * @return string
     */
    public String getCausaleEsitoKO() {
        // Holds the reason from the most recent failing check. A passing validation does not clear
        // it, so a reason from an earlier call on this instance can remain.
        return causaleEsitoKO;
    }

    /**
     * 
     * @param causaleEsitoKO string 
     */
    public void setCausaleEsitoKO(String causaleEsitoKO) {
        // Each failing check overwrites the previous reason, so only the first failure of a
        // validation run is kept, because the run stops right after it.
        this.causaleEsitoKO = causaleEsitoKO;
    }

    /**
     * 
     * @param wsReq richiesta
     * @return int
     */
    public int checkEsitoFrodi(EsitoFrodiRequest wsReq) {
        // Controllo 1 - Campo obbligatorio
        if (wsReq.getORDER_ITEM_ID() == null ||
            wsReq.getORDER_ITEM_ID().trim().equals("")) {
            // A null ORDER_ITEM_ID, or one that is empty after trim, is treated as absent. This
            // path stores no causale, so callers get only the integer code.
            return KO_VALIDAZIONE_XML;
        }
        // Only the order item id is checked here. The fraud code and description are not validated
        // before updateRequest stores them.
        return OK_VALIDAZIONE;
    }

    /**
     * 
     * @param wsReq EsitoPrenotificaUscitaRequest
     * @return int
     */
    public int checkEsitoPrenotificaUscita(EsitoPrenotificaUscitaRequest wsReq) {
        // Controllo 1 - Campo obbligatorio
        if (wsReq.getCODICE_RICHIESTA() == null ||
            wsReq.getCODICE_RICHIESTA().trim().equals("")) {
            // Same presence rule as the fraud outcome check, applied to CODICE_RICHIESTA;
            // whitespace-only values are rejected.
            return KO_VALIDAZIONE_XML;
        }
        return OK_VALIDAZIONE;
    }

    /**
     * 
     * @param wsReq richiesta
     * @return int
     */
    public int checkEsitoVerificaCS(EsitoVerificaCSRequest wsReq) {
        // Controllo 1 - Campo obbligatorio
        if (wsReq.getCODICE_RICHIESTA() == null ||
            wsReq.getCODICE_RICHIESTA().trim().equals("")) {
            // Secret-code verification outcomes need only CODICE_RICHIESTA, checked with the same
            // trim rule as the other outcome checks.
            return KO_VALIDAZIONE_XML;
        }
        return OK_VALIDAZIONE;
    }

    /**
     * 
     * @param orderItemId string
     * @param codiceEsitoFrodi string
     * @param descrEsitoFrodi string
     * @throws SOAPException SOAPException
     */
    public void
    updateRequest(String orderItemId, String codiceEsitoFrodi,
                  String descrEsitoFrodi) throws SOAPException {
        // Looks up the request by order item id through the DAO's getLastByOrderItemId. When
        // several rows share that id, only the one the DAO returns is updated.
        GnpRichiesteRecDAO richDao = new GnpRichiesteRecDAO();
        GnpRichiesteRec req = richDao.getLastByOrderItemId(orderItemId);
        if (req != null) {
            req.setCodEsitoFrodi(codiceEsitoFrodi);
            req.setDescrEsitoFrodi(descrEsitoFrodi);
            // merge persists the fraud code and description onto the loaded row. The other columns
            // keep their stored values.
            richDao.merge(req);
        } else {
            // A missing request is reported as a SOAPException that names the order item id, and
            // nothing is written.
            throw new SOAPException("richiesta con order item id " +
                                    orderItemId + " non trovata");
        }
    }

    /**
     * 
     * @param body message
     * @return boolean
     * @throws Exception Exception
     */
    protected boolean isOkOtherXMLControl(RichiestaAttivazioneRequest body) throws Exception {
        // Field-level checks that run before any business rule. On the first failure it stores a
        // reason and returns false, so the order of the checks decides which reason the caller
        // sees.
        String processo;
        try {
            // The process type comes from call type, COS, event type and whether the input carries
            // extra DN pairs. Any exception is swallowed and becomes "", so the process-specific
            // checks below then never match.
            processo =
                    DBSSMap.getTipoProcessoByTipoChiamata(body.getTIPO_CHIAMATA(),
                                                          false, body.getCOS(),
                                                          body.getTIPO_EVENTO(),
                                                          isInputMultiDn(body));
        } catch (Exception e) {
            // non identificato il tipo di processo
            processo = "";
        }

        String tipoChiamata = body.getTIPO_CHIAMATA();

        // campi obbligatori
        if (!isInMaxLength(body.getNUMERO_TELEFONO(), MAX_LENGTH_NUM_TEL_ADSL) &&
            tipoChiamata.equals("ADSL")) {
            setCausaleEsitoKO(ERRORE_LENGTH_TELEFONO);
            return false;
        }
        if (isNull(body.getNOMINATIVO_CLIENTE())) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "NOMINATIVO_CLIENTE");
            return false;
        }
        if (isNull(body.getCODICE_FISCALE_PARTIVA_IVA())) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "CODICE_FISCALE_PARTIVA_IVA");
            return false;
        }
        // The constant comes first in the comparison, so a null platform is rejected instead of
        // throwing. Only exactly "D" passes.
        if (!PIATTAFORMA_PROVENIENZA_DBSS.equals(body.getPIATTAFORMA_PROVENIENZA())) {
            setCausaleEsitoKO(ERRORE_PIATTAFORMA_PROV);
            return false;
        }
        // COW must exist as a key in the GnpAnagOlo registry; each call runs one lookup through a
        // new DAO.
        if (!isValidCow(body.getCOW())) {
            setCausaleEsitoKO(ERRORE_CAMPO_NON_APP_AL_DOMINIO +
                              "COW");
            return false;
        }
        
        //Codice siebel
        if ((processo.equals("NPg35") || processo.equals("NPg35GNR")) 
                && isNull(body.getCODICE_OL()) && "RIENTRO".equalsIgnoreCase(body.getTIPO_EVENTO()) && !FLAG_NATIVO_YES.equalsIgnoreCase(body.getFLAG_GNR())) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "CODICE_OL");
            return false;
        }
        
        //ID OL
        if ((processo.equals("NPg35") || processo.equals("NPg35GNR")) 
                && isNull(body.getID_OL()) && "RIENTRO".equalsIgnoreCase(body.getTIPO_EVENTO()) && !FLAG_NATIVO_YES.equalsIgnoreCase(body.getFLAG_GNR())) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "ID_OL");
            return false;
        }

        //Codice siebel
        if ((processo.equals("NATIVIOLO") || processo.equals("OLO35GNR"))
                && isNull(body.getCODICE_OL()) && "NATIVIOLO".equalsIgnoreCase(body.getTIPO_EVENTO()) && !FLAG_NATIVO_YES.equalsIgnoreCase(body.getFLAG_GNR())) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "CODICE_OL");
            return false;
        }

        //ID OL
        if ((processo.equals("NATIVIOLO") || processo.equals("OLO35GNR"))
                && isNull(body.getID_OL()) && "NATIVIOLO".equalsIgnoreCase(body.getTIPO_EVENTO()) && !FLAG_NATIVO_YES.equalsIgnoreCase(body.getFLAG_GNR())) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "ID_OL");
            return false;
        }

        //CANALE PROVENIENZA
        if (isNull(body.getCANALE_PROVENIENZA()) && body.getTIPO_CHIAMATA().equals("ADSL")) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO +
                              "CANALE_PROVENIENZA");
            return false;
        }

        //DAC
        if (isNull(body.getDAC())) {
            // DAC Opzionale
        } else { // DAC
            // is formatted
            if (!checkDataisOk(body.getDAC(), DAC_DET_FORMAT)) {
                setCausaleEsitoKO(ERRORE_FORMATTAZIONE_ERRATA +
                                  "DAC");
                return false;
            }
        } // check DAC

        //DET
        if (isNull(body.getDET()) && body.getTIPO_EVENTO().equals("ESPLETAMENTO") && body.getTIPO_CHIAMATA().equals("ADSL")) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO +
                              "DET");
            return false;
        }
        // DET is also mandatory for OLO35 CESSAZIONE. In the else branch any present DET gets a
        // format check. Example: ADSL ESPLETAMENTO with a DET passes both conditions and its
        // format is checked there.
        if (isNull(body.getDET()) && body.getTIPO_EVENTO().equals("CESSAZIONE") && body.getTIPO_CHIAMATA().equals("OLO35")) {
                 setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO +
                                   "DET");
                 return false;
        } else { // DET
            // is formatted
            if (!isNull(body.getDET()) && !checkDataisOk(body.getDET(), DAC_DET_FORMAT)) {
                setCausaleEsitoKO(ERRORE_FORMATTAZIONE_ERRATA +
                                  "DET");
                return false;
            }
        } // check DET

        //COS
        if (isNull(body.getCOS()) &&
            (body.getTIPO_CHIAMATA().equals("ADSL") ||
             body.getTIPO_CHIAMATA().equals("FONIA") ||
             body.getTIPO_CHIAMATA().equals("NAKED"))) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO + "COS");
            return false;
        }
        // A present COS must exist as a key in the GnpAnagraficaCos registry; an absent COS passes
        // here for other call types.
        if (!isNull(body.getCOS()) && !isValidCos(body.getCOS())) {
            setCausaleEsitoKO(ERRORE_CAMPO_NON_APP_AL_DOMINIO + "COS");
            return false;
        }

        // Reached only when every field check passed. causaleEsitoKO is left as it was.
        return true;
    }

    /**
     *
     * @param body RichiestaAttivazioneRequest
     * @param header HeaderType
     * @return int
     * @throws Exception
     */
    public int checkAttivazione(RichiestaAttivazioneRequest body, HeaderType header) throws Exception {

        // set notifica for dbss
        try {
            // The request is stored before any check, so createResponseObject can build a reply
            // for KO results too.
            setNotificaFromDbss(body);
            // Stages run in order: field checks, header identifiers, then business checks. The
            // business stage queries several tables, so it runs only after the cheaper checks
            // pass.
            if (isOkOtherXMLControl(body)) {
                if (isOkTidBid(header)) {
                    if (isBusinessControlOk(body)) {
                        // esitoOK is what createResponseObject reads to choose between "OK" and
                        // "KO".
                        setEsito(true);
                        return OK_VALIDAZIONE;
                    } else {
                        setEsito(false);
                        return KO_VALIDAZIONE_BUSINESS;
                    }
                } else {
                    setEsito(false);
                    // A header identifier failure returns the XML code, not the business one, even
                    // though it comes second.
                    return KO_VALIDAZIONE_XML;
                }
            } else {
                setEsito(false);
                return KO_VALIDAZIONE_XML;
            }
        } catch (Exception ex) {
            // Exceptions, for example duplicate GNP_RICHIESTE_REC rows found by getRichiestaDto,
            // are rethrown unchanged. esitoOK is not updated on that path.
            throw ex;
        }
    }

    /**
     *
     * @param header HeaderType
     * @return boolean
     */
    private boolean isOkTidBid(HeaderType header) {
        // StringUtils.isEmpty rejects only null or zero-length values, so a whitespace-only
        // BusinessID or TransactionID passes.
        if (StringUtils.isEmpty(header.getBusinessID()) ||
            StringUtils.isEmpty(header.getTransactionID())) {
            setCausaleEsitoKO(ERRORE_TID_BID);
            return false;
        }
        return true;
    }

    /**
     *
     * @param body RichiestaAttivazioneRequest
     */
    private void setNotificaFromDbss(RichiestaAttivazioneRequest body) {
        // Keeps the request object itself for the reply builder. Later changes to that object are
        // visible to createResponseObject.
        notificaFromDbss = body;
    }

    /**
     * 
     * @param body RichiestaAttivazioneRequest
     * @return boolean
     * @throws Exception Exception
     */
    protected boolean isBusinessControlOk(RichiestaAttivazioneRequest body) throws Exception {
        // Business rules: mandatory fields, duplicate and existence checks against the request
        // tables, then call-type and event-specific requirements. It returns false at the first
        // failure with the reason stored.
        String processo = null;
        try {
            // Derives the process type the same way as the field checks. A failed derivation again
            // becomes "" and then counts as "not one of the listed processes" in every rule below.
            processo =
                    DBSSMap.getTipoProcessoByTipoChiamata(body.getTIPO_CHIAMATA(),
                                                          false, body.getCOS(),
                                                          body.getTIPO_EVENTO(),
                                                          isInputMultiDn(body));
        } catch (Exception e) {
            // non identificato il tipo di processo
            processo = "";
        }

        String orderItemId = body.getORDER_ITEM_ID();
        String idEsigenza = body.getID_ESIGENZA();
        String tipoEvento = body.getTIPO_EVENTO();
        String tipoChiamata = body.getTIPO_CHIAMATA();
        String flagGnr = body.getFLAG_GNR();
        String canaleProvenienza = body.getCANALE_PROVENIENZA();
        String piattProvenienza = body.getPIATTAFORMA_PROVENIENZA();
        String numeroTel = body.getNUMERO_TELEFONO();
        String cow = body.getCOW();
        String nomCliente = body.getNOMINATIVO_CLIENTE();
        String codFisPartIVA = body.getCODICE_FISCALE_PARTIVA_IVA();
        String recAlternativo = body.getRECAPITO_ALTERNATIVO();
        String dataOperazione = body.getDATA_OPERAZIONE();
        String flagDichiarazione = body.getFLAG_DICHIARAZIONE();
        String flagConsip = body.getFLAG_CONSIP();
        String cor = body.getCOR();
        String cos = body.getCOS();
        String sla = body.getSLA();
        String cow2 = body.getCOW2();
        String cor2 = body.getCOR2();
        String statoDn2 = body.getSTATO_DN2();
        String statoDn3 = body.getSTATO_DN3();
        String statoDn4 = body.getSTATO_DN4();
        String statoDn5 = body.getSTATO_DN5();
        String statoDn6 = body.getSTATO_DN6();
        String statoDn7 = body.getSTATO_DN7();
        String statoDn8 = body.getSTATO_DN8();
        String statoDn9 = body.getSTATO_DN9();
        String statoDn10 = body.getSTATO_DN10();
        String dn2 = body.getDN2();
        String dn3 = body.getDN3();
        String dn4 = body.getDN4();
        String dn5 = body.getDN5();
        String dn6 = body.getDN6();
        String dn7 = body.getDN7();
        String dn8 = body.getDN8();
        String dn9 = body.getDN9();
        String dn10 = body.getDN10();
        String causaleRifiuto = body.getCAUSALE_RIFIUTO();
        String tipoDisdetta = body.getTIPO_DISDETTA();
        String codiceOl = body.getCODICE_OL();
        String idOl = body.getID_OL();


        // campi obbligatori
        if (isNull(orderItemId)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "ORDER_ITEM_ID");
            return false;
        }
        if (isNull(idEsigenza)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "ID_ESIGENZA");
            return false;
        }
        if (isNull(tipoEvento)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "TIPO_EVENTO");
            return false;
        }
        if (isNull(tipoChiamata)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "TIPO_CHIAMATA");
            return false;
        }
        if (isNull(piattProvenienza)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO +
                              "PIATTAFORMA_PROVENIENZA");
            return false;
        }
        if (isNull(numeroTel)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "NUMERO_TELEFONO");
            return false;
        }
        if (isNull(cow)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "COW");
            return false;
        }
        if (isNull(nomCliente)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO +
                              "NOMINATIVO_CLIENTE");
            return false;
        }
        if (isNull(codFisPartIVA)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO +
                              "CODICE_FISCALE_PARTIVA_IVA");
            return false;
        }
        if (isNull(recAlternativo)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO +
                              "RECAPITO_ALTERNATIVO");
            return false;
        }
        if (isNull(dataOperazione)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO +
                              "DATA_OPERAZIONE");
            return false;
        }
        if (isNull(flagDichiarazione)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO +
                              "FLAG_DICHIARAZIONE");
            return false;
        }
        if (isNull(flagGnr)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO +
                              "FLAG_GNR");
            return false;
        }
        if (isNull(flagConsip)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO +
                              "FLAG_CONSIP");
            return false;
        }

        // verifica se esiste un'altra richiesta con lo stesso id esigenza
        if (!processo.equals("NPg35") && 
            !processo.equals("NPg103") && 
            !processo.equals("NPg35GNR") &&
            !processo.equals("NPg103GNR") &&
            !processo.equals("OLO35MN") &&
            !processo.equals("OLO103MN") && 
            !body.getTIPO_CHIAMATA().equals("ADSL_DD") &&
            !body.getTIPO_CHIAMATA().equals("DOPPIO_DONATING") && 
            !body.getTIPO_CHIAMATA().equals("OLO35") &&
            !body.getTIPO_CHIAMATA().equals("OLO103") &&
            existRequest(body.getID_ESIGENZA(), body.getTIPO_EVENTO())) {
                setCausaleEsitoKO(ERRORE_RICHIESTA_DUPLICATA);
                return false;
        }


        // verifica se esiste già una determinata richiesta
        GnpRichiesteRec richiestaRec =
            getRichiestaDto(body.getID_ESIGENZA(), body.getPIATTAFORMA_PROVENIENZA());
        GnpRichiesteNpg35 richiestaNpg35 =
            getRichiestaNpg35Dto(body.getID_ESIGENZA(), body.getPIATTAFORMA_PROVENIENZA());
        GnpRichiesteOlo35mn richiestaOlo35mn =
            getRichiestaOlo35Dto(body.getID_ESIGENZA(), body.getPIATTAFORMA_PROVENIENZA());
        GnpRichiesteNpg103 richiestaNpg103 =
            getRichiestaNpg103Dto(body.getID_ESIGENZA(), body.getPIATTAFORMA_PROVENIENZA());
        GnpRichiesteOlo103mn richiestaOlo103mn =
            getRichiestaOlo103Dto(body.getID_ESIGENZA(), body.getPIATTAFORMA_PROVENIENZA());
        
        // The id found here is read by createGnpDbssInRec, createResponseObject,
        // getDbssInRecForBAM and the first createCustomResponseObject. When no row exists the
        // field is not reset.
        if ( null != richiestaRec ) {
            //apposizione valore per notifica ok/ko, serve nel caso di esito negativo remoto
            setIdRichiestaRicavato ( richiestaRec.getIdRichiesta() );
        }
        
        // Not found in three cases. First, no GNP_RICHIESTE_REC row for an event other than
        // RIENTRO on a process outside the listed ones. Second, an EMISSIONE for a 35 process with
        // neither an Npg35 nor an Olo35mn row. Third, the same for 103. Example: NPg35 EMISSIONE
        // with only an Olo35mn row passes; with neither row it fails.
        if (((richiestaRec == null) && 
            (!body.getTIPO_EVENTO().equals("RIENTRO") && 
            !processo.equals("A375NPg35") &&
            !processo.equals("NATIVIOLO") &&
            !processo.equals("NATIVIOLO103") &&
            !processo.equals("OLO35GNR") &&
            !processo.equals("OLO103GNR") &&
            !processo.equals("CESS_OLO35") &&
            !processo.equals("CESS_OLO103") &&
            !processo.equals("OLO35MN") &&
            !processo.equals("OLO103MN") &&
            !processo.equals("NPg35") &&
            !processo.equals("NPg103") &&
            !processo.equals("NPg35GNR") && 
            !processo.equals("NPg103GNR"))) || 
            ( (richiestaNpg35 == null) && (richiestaOlo35mn == null) && body.getTIPO_EVENTO().equals("EMISSIONE") && 
              ( processo.equals("NATIVIOLO") || processo.equals("OLO35GNR") || 
                processo.equals("OLO35MN") || processo.equals("NPg35") || 
                processo.equals("NPg35GNR") ) ) ||
            ( (richiestaNpg103 == null) && (richiestaOlo103mn == null) && body.getTIPO_EVENTO().equals("EMISSIONE") && 
              ( processo.equals("NATIVIOLO103") || processo.equals("OLO103GNR") || 
                processo.equals("OLO103MN") || processo.equals("NPg103") || 
                processo.equals("NPg103GNR") ) )
          ) {
            // The message quotes the esigenza in brackets, for example "RICHIESTA NON TROVATA :
            // ID_ESIGENZA [X] PIATTAFORMA DBSS".
            setCausaleEsitoKO(ERRORE_RICHIESTA_NON_TROVATA + "ID_ESIGENZA [" + body.getID_ESIGENZA() +
                              "] PIATTAFORMA DBSS");
            return false;
        }

        // controllo compatibilità tipo chiamata - tipo evento
        if (tipoChiamata.equalsIgnoreCase("ADSL_DD")) {
            if (!(tipoEvento.equalsIgnoreCase("ESPLETAMENTO") || tipoEvento.equalsIgnoreCase("ANNULLAMENTO"))) {
                setCausaleEsitoKO(ERRORE_TIPOCHIAMATA_TIPOEVENTO);
                return false;
            }
        }

        // canale_provenienza
        if (tipoChiamata.equalsIgnoreCase("ADSL") && isNull(canaleProvenienza)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "CANALE_PROVENIENZA");
            return false;
        }

        // COR FONIA
        if (tipoChiamata.equals("FONIA")) {
            if (isNull(cor)) {
                setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "COR");
                return false;
            }
        }

        // cos
        if ((tipoChiamata.equalsIgnoreCase("FONIA") || tipoChiamata.equalsIgnoreCase("ADSL")) &&
            isNull(cos)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "COS");
            return false;
        }

        // check COS tipo Chiamata
        if (("007".equals(cos) || "011".equals(cos) || "014".equals(cos)) &&
            !tipoChiamata.equalsIgnoreCase("NAKED")) {
            setCausaleEsitoKO(ERRORE_TIPOCHIAMATA_COS);
            return false;
        }

        //SLA
        if (!(processo.equalsIgnoreCase("NPg35") || 
              processo.equalsIgnoreCase("NPg35GNR")  ||
              processo.equalsIgnoreCase("CESS_OLO35") ||
              processo.equalsIgnoreCase("NATIVIOLO") ||
              processo.equalsIgnoreCase("OLO35GNR") ||
              processo.equalsIgnoreCase("OLO35MN") ||
              processo.equalsIgnoreCase("NPg103") ||
              processo.equalsIgnoreCase("NPg103GNR") ||
              processo.equalsIgnoreCase("CESS_OLO103") ||
              processo.equalsIgnoreCase("NATIVIOLO103") ||
              processo.equalsIgnoreCase("OLO103GNR") ||
              processo.equalsIgnoreCase("OLO103MN") ) && 
            isNull(sla)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "SLA");
            return false;
        }
        
        // DOPPIO_DONATING requires COW2 for every event.
        if (tipoChiamata.equalsIgnoreCase("DOPPIO_DONATING") && isNull(cow2)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "COW2");
            return false;
        }

        // OLO35 or OLO103 with event NATIVIOLO requires COW2; the next rule adds the same
        // requirement for CESSAZIONE.
        if ((tipoChiamata.equalsIgnoreCase("OLO35") || 
             tipoChiamata.equalsIgnoreCase("OLO103")) &&
             tipoEvento.equalsIgnoreCase("NATIVIOLO") &&
            isNull(cow2)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "COW2");
            return false;
        }
        
        if ((tipoChiamata.equalsIgnoreCase("OLO35") || 
                tipoChiamata.equalsIgnoreCase("OLO103")) &&
                tipoEvento.equalsIgnoreCase("CESSAZIONE") &&
                isNull(cow2)) {
               setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "COW2");
               return false;
        }
        
        // For native OLO without GNR, at least one of COR2 and ROUTING_NUMBER must be present. The
        // message names both fields plus call type and event, for example "CAMPO NULLO : COR2 e
        // ROUTING_NUMBER per OLO35 NATIVIOLO".
        if ((tipoChiamata.equalsIgnoreCase("OLO35") || tipoChiamata.equalsIgnoreCase("OLO103")) && 
            tipoEvento.equalsIgnoreCase("NATIVIOLO") && !flagGnr.equalsIgnoreCase("Y")) {
            if (isNull(cor2) && isNull(body.getROUTING_NUMBER())) {
                setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "COR2 e ROUTING_NUMBER per " + tipoChiamata + " " + tipoEvento );
                return false;
            }
        }

        // verifica stato_dn non nullo con dn valorizzati
        if (isNull(statoDn2) && !isNull(dn2)) {
            setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO +
                              "STATO_DN2");
            return false;
        }
        if (isNull(statoDn3) && !isNull(dn3)) {
            setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO +
                              "STATO_DN3");
            return false;
        }
        if (isNull(statoDn4) && !isNull(dn4)) {
            setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO +
                              "STATO_DN4");
            return false;
        }
        if (isNull(statoDn5) && !isNull(dn5)) {
            setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO +
                              "STATO_DN5");
            return false;
        }
        if (isNull(statoDn6) && !isNull(dn6)) {
            setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO +
                              "STATO_DN6");
            return false;
        }
        if (isNull(statoDn7) && !isNull(dn7)) {
            setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO +
                              "STATO_DN7");
            return false;
        }
        if (isNull(statoDn8) && !isNull(dn8)) {
            setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO +
                              "STATO_DN8");
            return false;
        }
        if (isNull(statoDn9) && !isNull(dn9)) {
            setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO +
                              "STATO_DN9");
            return false;
        }
        if (isNull(statoDn10) && !isNull(dn10)) {
            setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO +
                              "STATO_DN10");
            return false;
        }
        // A KO_PITAGORA event must carry CAUSALE_RIFIUTO, reported with the conditional-obligation
        // message.
        if (tipoEvento.equalsIgnoreCase("KO_PITAGORA") && isNull(causaleRifiuto)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO +
                              "CAUSALE_RIFIUTO");
            return false;
        }

        // TIPO_DISDETTA is needed only for the DOPPIO_DONATING and DISDETTA combination.
        if (tipoChiamata.equalsIgnoreCase("DOPPIO_DONATING") && tipoEvento.equalsIgnoreCase("DISDETTA")) {
            if (isNull(tipoDisdetta)) {
                setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "TIPO_DISDETTA");
                return false;
            }
        }

        //CODICE SIEBEL
        if ((tipoChiamata.equalsIgnoreCase("NPg35") || 
             tipoChiamata.equalsIgnoreCase("NPg103")) &&
             tipoEvento.equalsIgnoreCase("RIENTRO") &&
             !flagGnr.equalsIgnoreCase("Y") && isNull(codiceOl)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "CODICE_OL");
            return false;
        }
        
        //CODICE SIEBEL
        if ((tipoChiamata.equalsIgnoreCase("OLO35") || 
             tipoChiamata.equalsIgnoreCase("OLO103")) &&
             tipoEvento.equalsIgnoreCase("NATIVIOLO") &&
             !flagGnr.equalsIgnoreCase("Y") && isNull(codiceOl)) {
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "CODICE_OL");
            return false;
        }
        
        //ID OL
        if ((tipoChiamata.equalsIgnoreCase("NPg35") || 
                tipoChiamata.equalsIgnoreCase("NPg103")) &&
                tipoEvento.equalsIgnoreCase("RIENTRO") &&
                !flagGnr.equalsIgnoreCase("Y") && isNull(idOl)) {
               setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "ID_OL");
               return false;
           }
           
           //ID OL
           if ((tipoChiamata.equalsIgnoreCase("OLO35") || 
                tipoChiamata.equalsIgnoreCase("OLO103")) &&
                tipoEvento.equalsIgnoreCase("NATIVIOLO") &&
                !flagGnr.equalsIgnoreCase("Y") && isNull(idOl)) {
               setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "ID_OL");
               return false;
           }

        // All business rules passed; checkAttivazione then sets a positive outcome.
        return true;
    }

    /**
     *
     * @param body RichiestaAttivazioneRequest
     * @throws Exception Exception
     * @return GnpDbssInRec
     */

    protected GnpDbssInRec
    createGnpDbssInRec(RichiestaAttivazioneRequest body) throws Exception {
        // Maps the validated request onto a new inbound record. The request id comes from
        // IdRichiestaRicavato, so this gives a correct link only after isBusinessControlOk ran for
        // the same request.
        GnpDbssInRec gnpDbssInRec = new GnpDbssInRec();

        gnpDbssInRec.setOrderItemId(body.getORDER_ITEM_ID());
        gnpDbssInRec.setIdEsigenza(body.getID_ESIGENZA());
        gnpDbssInRec.setIdSolution(body.getID_SOLUTION());
        gnpDbssInRec.setCanaleProvenienza(body.getCANALE_PROVENIENZA());
        gnpDbssInRec.setIdRichiesta(getIdRichiestaRicavato());
        gnpDbssInRec.setTipoChiamata(body.getTIPO_CHIAMATA());
        gnpDbssInRec.setTipoEvento(body.getTIPO_EVENTO());
        gnpDbssInRec.setPiattaformaProvenienza(body.getPIATTAFORMA_PROVENIENZA());
        gnpDbssInRec.setCanaleProvenienza(body.getCANALE_PROVENIENZA());
        gnpDbssInRec.setNumeroTelefono(body.getNUMERO_TELEFONO());
        gnpDbssInRec.setCor(body.getCOR());
        gnpDbssInRec.setCos(body.getCOS());
        gnpDbssInRec.setCow(body.getCOW());
        gnpDbssInRec.setNominativoCliente(body.getNOMINATIVO_CLIENTE());
        gnpDbssInRec.setCodiceFiscalePartivaIva(body.getCODICE_FISCALE_PARTIVA_IVA());
        gnpDbssInRec.setRecapitoAlternativo(body.getRECAPITO_ALTERNATIVO());
        // SLA is converted with new Long, so a non-numeric value throws NumberFormatException. The
        // validation stages check only that it is present.
        if (!isNull(body.getSLA()) ) {
            gnpDbssInRec.setSla(new Long(body.getSLA()));
        }
        // DAC and DET are parsed only when present; their format was already checked by the field
        // stage.
        if (!(isNull(body.getDAC())) ) {
            gnpDbssInRec.setDac(DateUtils.toDate(body.getDAC(), DAC_DET_FORMAT));
        }
        if (!(isNull(body.getDET())) ) {
            gnpDbssInRec.setDet(DateUtils.toDate(body.getDET(), DAC_DET_FORMAT));
        }
        gnpDbssInRec.setCor2(body.getCOR2());
        gnpDbssInRec.setCos2(body.getCOS2());
        gnpDbssInRec.setCow2(body.getCOW2());
        gnpDbssInRec.setDn1(body.getDN1());
        gnpDbssInRec.setDn2(body.getDN2());
        gnpDbssInRec.setDn3(body.getDN3());
        gnpDbssInRec.setDn4(body.getDN4());
        gnpDbssInRec.setDn5(body.getDN5());
        gnpDbssInRec.setDn6(body.getDN6());
        gnpDbssInRec.setDn7(body.getDN7());
        gnpDbssInRec.setDn8(body.getDN8());
        gnpDbssInRec.setDn9(body.getDN9());
        gnpDbssInRec.setDn10(body.getDN10());
        gnpDbssInRec.setStatoDn2(body.getSTATO_DN2());
        gnpDbssInRec.setStatoDn3(body.getSTATO_DN3());
        gnpDbssInRec.setStatoDn4(body.getSTATO_DN4());
        gnpDbssInRec.setStatoDn5(body.getSTATO_DN5());
        gnpDbssInRec.setStatoDn6(body.getSTATO_DN6());
        gnpDbssInRec.setStatoDn7(body.getSTATO_DN7());
        gnpDbssInRec.setStatoDn8(body.getSTATO_DN8());
        gnpDbssInRec.setStatoDn9(body.getSTATO_DN9());
        gnpDbssInRec.setStatoDn10(body.getSTATO_DN10());
        gnpDbssInRec.setCausaleRifiuto(body.getCAUSALE_RIFIUTO());
        // DATA_OPERAZIONE is parsed without a presence guard. The business stage requires it, but
        // its format is not checked there, so whatever DateUtils.toDate raises propagates.
        gnpDbssInRec.setDataOperazione(DateUtils.toDate(body.getDATA_OPERAZIONE(), DATA_OPERAZIONE_FORMAT));
        gnpDbssInRec.setCodMarcaggioCliente(body.getCOD_MARCAGGIO_CLIENTE());
        gnpDbssInRec.setCodCanaleVendita(body.getCOD_CANALE_VENDITA());
        gnpDbssInRec.setFlagDichiarazione(body.getFLAG_DICHIARAZIONE());
        gnpDbssInRec.setTipoDisdetta(body.getTIPO_DISDETTA());
        // FLAG_NAKED is numeric in the record; a present value is converted with new Long, with
        // the same exception behaviour as SLA.
        if (!isNull(body.getFLAG_NAKED()) ) {
            gnpDbssInRec.setFlagNaked(new Long(body.getFLAG_NAKED()));
        }
        gnpDbssInRec.setCodiceOl(body.getCODICE_OL());
        gnpDbssInRec.setIdOl(body.getID_OL());
        gnpDbssInRec.setFlagGnr(body.getFLAG_GNR());
        gnpDbssInRec.setFlagConsip(body.getFLAG_CONSIP());
        gnpDbssInRec.setCodiceProgetto(body.getCODICE_PROGETTO());
        gnpDbssInRec.setFlagSky(body.getFLAG_SKY());
        // A missing FLAG_VERTICALIZZATO is stored as "Y"; an empty string is kept as sent because
        // only null triggers the default.
        if (body.getFLAG_VERTICALIZZATO() != null) {
            gnpDbssInRec.setFlagVerticalizzato(body.getFLAG_VERTICALIZZATO());
        } else {
            gnpDbssInRec.setFlagVerticalizzato("Y");
        }
        gnpDbssInRec.setRoutingNumber(body.getROUTING_NUMBER());

        return gnpDbssInRec;
    }

    /**
     *
     * @param idEsigenza string
     * @param piattaforma string
     * @return GnpRichiesteRec
     * @throws Exception Exception
     */
    protected GnpRichiesteRec getRichiestaDto(String idEsigenza, String piattaforma) throws Exception {
        // Builds two equality criteria, on idEsigenza and piattaformaProvenienza. Zero matches
        // give null, one gives the row, and two or more throw an Exception naming the esigenza.
        GnpRichiesteRecDAO richiestaRecDAO = new GnpRichiesteRecDAO();
        ArrayList criterion = new ArrayList();
        criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
        criterion.add(Restrictions.eq("piattaformaProvenienza",
                                      piattaforma));

        List resultRichieste = richiestaRecDAO.findByCriteria(criterion);
        if (resultRichieste.size() > 1)
            throw new Exception("Richieste duplicate sono presenti nella tabella GNP_RICHIESTE_REC per ID_ESIGENZA :" +
                                idEsigenza);
        if (resultRichieste.size() == 0)
            return null;
        return (GnpRichiesteRec) resultRichieste.get(0);
    }

    /**
     * 
     * @param idEsigenza string
     * @param piattaforma string
     * @return GnpRichiesteNpg35
     */
    public GnpRichiesteNpg35
    getRichiestaNpg35Dto(String idEsigenza,
                         String piattaforma) {
        // Same two criteria on the Npg35 table, but with no duplicate guard: when several rows
        // match, the first one the DAO returns is used.
        GnpRichiesteNpg35DAO richiestaNpg35DAO =
            new GnpRichiesteNpg35DAO();
        ArrayList criterion = new ArrayList();
        criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
        criterion.add(Restrictions.eq("piattaformaProvenienza",
                                      piattaforma));

        List resultRichieste =
            richiestaNpg35DAO.findByCriteria(criterion);

        if (resultRichieste.isEmpty()) {
            return null;
        }
        return (GnpRichiesteNpg35) resultRichieste.get(0);
    }
    
    /**
     * 
     * @param idEsigenza string
     * @param piattaforma string
     * @return GnpRichiesteNpg103
     */
    public GnpRichiesteNpg103
    getRichiestaNpg103Dto(String idEsigenza,
                         String piattaforma) {
        // Npg103 counterpart of the Npg35 lookup, with the same first-match behaviour.
        GnpRichiesteNpg103DAO richiestaNpg103DAO =
            new GnpRichiesteNpg103DAO();
        ArrayList criterion = new ArrayList();
        criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
        criterion.add(Restrictions.eq("piattaformaProvenienza",
                                      piattaforma));

        List resultRichieste =
            richiestaNpg103DAO.findByCriteria(criterion);

        if (resultRichieste.isEmpty()) {
            return null;
        }
        return (GnpRichiesteNpg103) resultRichieste.get(0);
    }

    /**
     * 
     * @param idEsigenza string
     * @param piattaforma string
     * @return GnpRichiesteOlo35mn
     */
    public GnpRichiesteOlo35mn
    getRichiestaOlo35Dto(String idEsigenza,
                         String piattaforma) {
        // Olo35mn lookup. An empty result gives null and otherwise the first row wins, as in the
        // other table lookups.
        GnpRichiesteOlo35mnDAO richiestaOlo35mnDAO =
            new GnpRichiesteOlo35mnDAO();
        ArrayList criterion = new ArrayList();
        criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
        criterion.add(Restrictions.eq("piattaformaProvenienza",
                                      piattaforma));

        List resultRichieste =
            richiestaOlo35mnDAO.findByCriteria(criterion);

        if (resultRichieste.size() == 0) {
            return null;
        }
        return (GnpRichiesteOlo35mn) resultRichieste.get(0);
    }

    /**
     * 
     * @param idEsigenza string
     * @param piattaforma string
     * @return GnpRichiesteOlo103mn
     */
    public GnpRichiesteOlo103mn
    getRichiestaOlo103Dto(String idEsigenza,
                         String piattaforma) {
        // Olo103mn lookup with the same first-match rule. isBusinessControlOk uses its result only
        // for the 103 EMISSIONE rule.
        GnpRichiesteOlo103mnDAO richiestaOlo103mnDAO =
            new GnpRichiesteOlo103mnDAO();
        ArrayList criterion = new ArrayList();
        criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
        criterion.add(Restrictions.eq("piattaformaProvenienza",
                                      piattaforma));

        List resultRichieste =
            richiestaOlo103mnDAO.findByCriteria(criterion);

        if (resultRichieste.size() == 0) {
            return null;
        }
        return (GnpRichiesteOlo103mn) resultRichieste.get(0);
    }

    /**
     * 
     * @param idEsigenza string
     * @param tipoEvento string
     * @return boolean
     * @throws Exception Exception
     */
    protected boolean
    existRequest(String idEsigenza,
                 String tipoEvento) throws Exception {
        // Builds a probe record carrying only the event and esigenza and asks the DAO to match it
        // by example. One or more matches count as an existing request.
        GnpDbssInRecDAO dbssInRecDAO = new GnpDbssInRecDAO();
        GnpDbssInRec dbssInRec = new GnpDbssInRec();
        dbssInRec.setTipoEvento(tipoEvento);
        dbssInRec.setIdEsigenza(idEsigenza);
        List result = dbssInRecDAO.findByExample(dbssInRec);
        return (result.size() > 0);
    }

    /**
     * Controlla se nei campi di tipo DN e STATO_DN c'e' qualcosa
     * @param gnpDbssInRec GnpDbssInRec
     * @return boolean
     */
    public boolean isRichiestaMultiDn(GnpDbssInRec gnpDbssInRec) {
        // True when at least one pair among positions 2 to 10 has both a non-empty DN and a
        // non-empty state. DN1 is ignored and nothing is trimmed. Example: only DN5 and STATO_DN5
        // filled gives true.
        boolean retCode = false;
        if ((gnpDbssInRec.getDn2() != null &&
             gnpDbssInRec.getDn2().length() > 0 &&
             gnpDbssInRec.getStatoDn2() != null &&
             gnpDbssInRec.getStatoDn2().length() > 0) ||
            (gnpDbssInRec.getDn3() != null &&
             gnpDbssInRec.getDn3().length() > 0 &&
             gnpDbssInRec.getStatoDn3() != null &&
             gnpDbssInRec.getStatoDn3().length() > 0) ||
            (gnpDbssInRec.getDn4() != null &&
             gnpDbssInRec.getDn4().length() > 0 &&
             gnpDbssInRec.getStatoDn4() != null &&
             gnpDbssInRec.getStatoDn4().length() > 0) ||
            (gnpDbssInRec.getDn5() != null &&
             gnpDbssInRec.getDn5().length() > 0 &&
             gnpDbssInRec.getStatoDn5() != null &&
             gnpDbssInRec.getStatoDn5().length() > 0) ||
            (gnpDbssInRec.getDn6() != null &&
             gnpDbssInRec.getDn6().length() > 0 &&
             gnpDbssInRec.getStatoDn6() != null &&
             gnpDbssInRec.getStatoDn6().length() > 0) ||
            (gnpDbssInRec.getDn7() != null &&
             gnpDbssInRec.getDn7().length() > 0 &&
             gnpDbssInRec.getStatoDn7() != null &&
             gnpDbssInRec.getStatoDn7().length() > 0) ||
            (gnpDbssInRec.getDn8() != null &&
             gnpDbssInRec.getDn8().length() > 0 &&
             gnpDbssInRec.getStatoDn8() != null &&
             gnpDbssInRec.getStatoDn8().length() > 0) ||
            (gnpDbssInRec.getDn9() != null &&
             gnpDbssInRec.getDn9().length() > 0 &&
             gnpDbssInRec.getStatoDn9() != null &&
             gnpDbssInRec.getStatoDn9().length() > 0) ||
            (gnpDbssInRec.getDn10() != null &&
             gnpDbssInRec.getDn10().length() > 0 &&
             gnpDbssInRec.getStatoDn10() != null &&
             gnpDbssInRec.getStatoDn10().length() > 0)) {
            retCode = true;
        }
        return retCode;
    }

    /**
     * Controlla se nei campi di tipo DN e STATO_DN c'e' qualcosa in input
     * @param input RichiestaAttivazioneRequest
     * @return boolean
     */
    public boolean isInputMultiDn(RichiestaAttivazioneRequest input) {
        // Same rule applied to the incoming request. Its result is passed to
        // DBSSMap.getTipoProcessoByTipoChiamata, so adding a DN pair can change the derived
        // process.
        boolean retCode = false;
        if ((input.getDN2() != null && input.getDN2().length() > 0 &&
             input.getSTATO_DN2() != null &&
             input.getSTATO_DN2().length() > 0) ||
            (input.getDN3() != null && input.getDN3().length() > 0 &&
             input.getSTATO_DN3() != null &&
             input.getSTATO_DN3().length() > 0) ||
            (input.getDN4() != null && input.getDN4().length() > 0 &&
             input.getSTATO_DN4() != null &&
             input.getSTATO_DN4().length() > 0) ||
            (input.getDN5() != null && input.getDN5().length() > 0 &&
             input.getSTATO_DN5() != null &&
             input.getSTATO_DN5().length() > 0) ||
            (input.getDN6() != null && input.getDN6().length() > 0 &&
             input.getSTATO_DN6() != null &&
             input.getSTATO_DN6().length() > 0) ||
            (input.getDN7() != null && input.getDN7().length() > 0 &&
             input.getSTATO_DN7() != null &&
             input.getSTATO_DN7().length() > 0) ||
            (input.getDN8() != null && input.getDN8().length() > 0 &&
             input.getSTATO_DN8() != null &&
             input.getSTATO_DN8().length() > 0) ||
            (input.getDN9() != null && input.getDN9().length() > 0 &&
             input.getSTATO_DN9() != null &&
             input.getSTATO_DN9().length() > 0) ||
            (input.getDN10() != null && input.getDN10().length() > 0 &&
             input.getSTATO_DN10() != null &&
             input.getSTATO_DN10().length() > 0)) {
            retCode = true;
        }
        return retCode;
    }

    /**
     * 
     * @param cow string
     * @return boolean
     */
    protected boolean isValidCow(String cow) {
        // COW is valid when the GnpAnagOlo DAO finds a row with that id; a new DAO is created for
        // each check.
        GnpAnagOloDAO dao = new GnpAnagOloDAO();
        GnpAnagOlo anagCow = dao.findById(cow);
        return anagCow != null;
    }

    /**
     * 
     * @param cos string
     * @return boolean
     */
    protected boolean isValidCos(String cos) {
        // COS is valid when the GnpAnagraficaCos DAO finds that id; the field stage calls this
        // only for a present COS.
        GnpAnagraficaCosDAO dao = new GnpAnagraficaCosDAO();
        GnpAnagraficaCos anagCos = dao.findById(cos);
        return anagCos != null;
    }

    /**
     * 
     * @return Long
     */
    protected Long getIdRichiestaRicavato() {
        // May be null when no GNP_RICHIESTE_REC row matched. It may also still hold an earlier
        // value, because the setter is called only on a match.
        return IdRichiestaRicavato;
    }

    /**
     * 
     * @param idRichiestaRic Long
     */
    protected void setIdRichiestaRicavato(Long idRichiestaRic) {
        this.IdRichiestaRicavato = idRichiestaRic;
    }

    /**
     * 
     * @return GnpDbssOutRec
     * @throws Exception Exception
     */
    public GnpDbssOutRec createResponseObject() throws Exception {
        // Builds the reply to DBSS from the request stored by checkAttivazione. Without that
        // earlier call notificaFromDbss is null and the first dereference fails.
        GnpDbssOutRec dbssOutRec = new GnpDbssOutRec();
        dbssOutRec.setIdRichiesta(getIdRichiestaRicavato());
        dbssOutRec.setIdEsigenza(notificaFromDbss.getID_ESIGENZA());
        dbssOutRec.setIdSolution(notificaFromDbss.getID_SOLUTION());
        // DOPPIO_DONATING is reported back as FONIA; every other call type is echoed unchanged.
        if(notificaFromDbss.getTIPO_CHIAMATA().equals("DOPPIO_DONATING")) {
        		dbssOutRec.setTipoChiamata("FONIA");
        } else {
        		dbssOutRec.setTipoChiamata(notificaFromDbss.getTIPO_CHIAMATA());
        }
        dbssOutRec.setTipoEvento(notificaFromDbss.getTIPO_EVENTO());
        dbssOutRec.setCanaleProvenienza(notificaFromDbss.getCANALE_PROVENIENZA());
        // KO replies carry causale "1" whatever check failed. The specific text stays in
        // causaleEsitoKO for getDbssScartiInRec.
        if(esitoOK) {
            dbssOutRec.setEsito("OK");
        } else {
            dbssOutRec.setEsito("KO");
            dbssOutRec.setCausale("1");
        }
        // ID_OL and CODICE_OL are copied only when non-null, so absent values leave the record's
        // defaults.
        if (notificaFromDbss.getID_OL() != null)
            dbssOutRec.setIdOl(notificaFromDbss.getID_OL());
        if (notificaFromDbss.getCODICE_OL() != null)
            dbssOutRec.setCodiceOl(notificaFromDbss.getCODICE_OL());

        // The operation date is the time the reply is built, not the DATA_OPERAZIONE from the
        // request.
        dbssOutRec.setDataOperazione(new Date());

        return dbssOutRec;
    }

    /**
     * 
     * @param orderitemid string
     * @return GnpDbssScartiInRec
     * @throws Exception Exception
     */
    public GnpDbssScartiInRec getDbssScartiInRec(String orderitemid) throws Exception {
        // Pairs the order item id with the current causaleEsitoKO. Call it right after a failed
        // validation so the reason belongs to this request.
        GnpDbssScartiInRec scartiIn = new GnpDbssScartiInRec();
        scartiIn.setRecordScartato(orderitemid);
        scartiIn.setCausaleScarto(getCausaleEsitoKO());
        return scartiIn;

    }

    /** Metodo che crea un oggetto di tipo GnpDbssInRec popolato con i dati in ingresso
     *
     * @param body RichiestaAttivazioneRequest
     * @return GnpDbssInRec
     */
    public GnpDbssInRec getDbssInRecForBAM(RichiestaAttivazioneRequest body) {

        // Lenient copy of the request, unlike createGnpDbssInRec. It does not set the order item
        // id, and it ignores date parse failures.
        GnpDbssInRec dbssInRec = new GnpDbssInRec();
        dbssInRec.setIdRichiesta(getIdRichiestaRicavato());
        dbssInRec.setIdEsigenza(body.getID_ESIGENZA());
        dbssInRec.setIdSolution(body.getID_SOLUTION());
        dbssInRec.setTipoChiamata(body.getTIPO_CHIAMATA());
        dbssInRec.setTipoEvento(body.getTIPO_EVENTO());
        dbssInRec.setPiattaformaProvenienza(body.getPIATTAFORMA_PROVENIENZA());
        dbssInRec.setCanaleProvenienza(body.getCANALE_PROVENIENZA());
        dbssInRec.setNumeroTelefono(body.getNUMERO_TELEFONO());
        dbssInRec.setCor(body.getCOR());
        dbssInRec.setCow(body.getCOW());
        dbssInRec.setCos(body.getCOS());
        dbssInRec.setNominativoCliente(body.getNOMINATIVO_CLIENTE());
        dbssInRec.setCodiceFiscalePartivaIva(body.getCODICE_FISCALE_PARTIVA_IVA());
        dbssInRec.setRecapitoAlternativo(body.getRECAPITO_ALTERNATIVO());
        // The SLA conversion sits outside the try block, so a non-numeric SLA still throws
        // NumberFormatException out of this method.
        if (!isNull(body.getSLA()) ) {
            dbssInRec.setSla(new Long(body.getSLA()));
        }

        // The three date parses run in order inside one try block. An exception from the DAC parse
        // leaves DAC, DET and DataOperazione all unset; one from DET leaves DET and DataOperazione
        // unset.
        try {
            dbssInRec.setDac(DateUtils.toDate(body.getDAC(), DAC_DET_FORMAT));
            dbssInRec.setDet(DateUtils.toDate(body.getDET(), DAC_DET_FORMAT));
            dbssInRec.setDataOperazione(DateUtils.toDate(body.getDATA_OPERAZIONE(),
                                                                DATA_OPERAZIONE_FORMAT));
        } catch (Exception ex) {

        }

        dbssInRec.setCor2(body.getCOR2());
        dbssInRec.setCos2(body.getCOS2());
        dbssInRec.setDn1(body.getDN1());
        dbssInRec.setDn2(body.getDN2());
        dbssInRec.setDn3(body.getDN3());
        dbssInRec.setDn4(body.getDN4());
        dbssInRec.setDn5(body.getDN5());
        dbssInRec.setDn6(body.getDN6());
        dbssInRec.setDn7(body.getDN7());
        dbssInRec.setDn8(body.getDN8());
        dbssInRec.setDn9(body.getDN9());
        dbssInRec.setDn10(body.getDN10());
        dbssInRec.setCausaleRifiuto(body.getCAUSALE_RIFIUTO());
        dbssInRec.setCodMarcaggioCliente(body.getCOD_MARCAGGIO_CLIENTE());
        dbssInRec.setCodCanaleVendita(body.getCOD_CANALE_VENDITA());
        dbssInRec.setCow2(body.getCOW2());
        dbssInRec.setTipoDisdetta(body.getTIPO_DISDETTA());
        if (!isNull(body.getFLAG_NAKED()) ) {
            dbssInRec.setFlagNaked(new Long(body.getFLAG_NAKED()));
        }
        dbssInRec.setIdOl(body.getID_OL());
        dbssInRec.setCodiceOl(body.getCODICE_OL());
        if (!isNull(body.getFLAG_GNR())) {
            dbssInRec.setFlagGnr(body.getFLAG_GNR());
        }
        if (!isNull(body.getFLAG_CONSIP())) {
            dbssInRec.setFlagConsip(body.getFLAG_CONSIP());
        }
        
        dbssInRec.setCodiceProgetto(body.getCODICE_PROGETTO());
        dbssInRec.setFlagGnr(body.getFLAG_GNR());
        // Same FLAG_VERTICALIZZATO default as createGnpDbssInRec: null becomes "Y".
        if (body.getFLAG_VERTICALIZZATO() != null) {
            dbssInRec.setFlagVerticalizzato(body.getFLAG_VERTICALIZZATO());
        } else {
            dbssInRec.setFlagVerticalizzato("Y");
        }


        return dbssInRec;
    }

    /**
     * Crea oggetto GnpDbssOutRec con i data della richiesta parametro.
     * @param crmInRec GnpDbssInRec
     * @param tipoChiamata string
     * @param evento string
     * @param esito string
     * @param codiceScarto string
     * @return GnpDbssOutRec
     * @throws Exception Exception
     */
    public GnpDbssOutRec createCustomResponseObject(GnpDbssInRec crmInRec,
                                                    String tipoChiamata,
                                                    String evento,
                                                    String esito,
                                                    String codiceScarto) throws Exception {
        // Reply built from a stored inbound record. The request id comes from IdRichiestaRicavato,
        // not from crmInRec, so it reflects the last business validation on this instance.
        GnpDbssOutRec crmOutRec = new GnpDbssOutRec();
        crmOutRec.setUniqueId(crmInRec.getUniqueId());
        crmOutRec.setCodiceOl(crmInRec.getCodiceOl());
        
        crmOutRec.setIdRichiesta(getIdRichiestaRicavato());
        crmOutRec.setIdEsigenza(crmInRec.getIdEsigenza());

        crmOutRec.setTipoChiamata(tipoChiamata);
        crmOutRec.setTipoEvento(evento);
        crmOutRec.setOrderItemId(crmInRec.getOrderItemId());
        crmOutRec.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
        crmOutRec.setEsito(esito);
        // A null or empty discard code leaves causale unset instead of writing an empty value.
        if (codiceScarto != null && !codiceScarto.equals("")) {
            crmOutRec.setCausale(codiceScarto);
        }
        crmOutRec.setIdOl(crmInRec.getIdOl());
        crmOutRec.setDataOperazione(new Date());

        return crmOutRec;
    }

    /**
     * Crea oggetto GnpDbssOutRec con i data della richiesta parametro.
     * @param richiestaRec GnpRichiesteRec
     * @param tipoChiamata string
     * @param evento string
     * @param esito string
     * @param codiceScarto string
     * @param codiceSessioneOlo string
     * @return GnpDbssOutRec
     * @throws Exception Exception
     */
    public GnpDbssOutRec createCustomResponseObject(GnpRichiesteRec richiestaRec, String tipoChiamata, String evento,
                                                    String esito, String codiceScarto,
                                                    String codiceSessioneOlo) throws Exception {
        // Reply built from a stored request row. Here the request id, esigenza, order item and
        // channel all come from richiestaRec.
        GnpDbssOutRec dbssOutRec = new GnpDbssOutRec();

        dbssOutRec.setIdRichiesta(richiestaRec.getIdRichiesta());
        dbssOutRec.setIdEsigenza(richiestaRec.getIdEsigenza());
        dbssOutRec.setTipoChiamata(tipoChiamata);
        dbssOutRec.setTipoEvento(evento);
        dbssOutRec.setOrderItemId(richiestaRec.getOrderItemId());
        dbssOutRec.setCanaleProvenienza(richiestaRec.getCanaleProvenienza());
        dbssOutRec.setEsito(esito);
        if (codiceScarto != null && !codiceScarto.equals(""))
            dbssOutRec.setCausale(codiceScarto);

        dbssOutRec.setDataOperazione(new Date());

        // A session code passed in by the caller takes precedence; otherwise the request's stored
        // OLO session code is used, with Func.isNull as the emptiness test.
        if (!Func.isNull(codiceSessioneOlo))
            dbssOutRec.setCodiceSessione(codiceSessioneOlo);
        else
            dbssOutRec.setCodiceSessione(richiestaRec.getCodiceSessioneOlo());
        
        // Only the DOPPIO_DONATING process carries a second OLO session code into the reply.
        if (richiestaRec.getProcesso().equals("DOPPIO_DONATING")) {
            dbssOutRec.setCodiceSessioneOlo2(richiestaRec.getCodiceSessioneOlo2());
        }
        // ID_OL comes from the first GnpDbssInRec linked to this request id, in the order the DAO
        // returns. With no linked record, idOl stays unset.
        List<GnpDbssInRec> listRec = new GnpDbssInRecDAO().findByProperty("idRichiesta",
                                                                  richiestaRec.getIdRichiesta());
        GnpDbssInRec rec = null;
        if (null == listRec || listRec.isEmpty())
            rec = null;
        else {
            Iterator<GnpDbssInRec> i = listRec.iterator();
            if (i.hasNext()) {
                rec = i.next();
                dbssOutRec.setIdOl(rec.getIdOl());
            }
        }

        return dbssOutRec;
    }

    /**
     * Crea un oggetto di tipo GnpDbssDonorOut
     * @param richiesta GnpRichiesteDonor
     * @return GnpDbssDonorOut
     * @throws Exception Exception
     */
    public GnpDbssDonorOut createNotificaCsDonor(GnpRichiesteDonor richiesta) throws Exception {
        // Donor-side record used as input to getXmlForVerificaCS. cowDonating becomes the OLOCode
        // value, dn the CORCode value and codiceSessione the Codice_Sessione parameter.
        GnpDbssDonorOut dbssDonorOut = new GnpDbssDonorOut();

        dbssDonorOut.setCowDonating(richiesta.getCowDonating());

        dbssDonorOut.setDn(richiesta.getDn());
        dbssDonorOut.setCodiceSessione(richiesta.getCodiceSessione());

        // codice esitoCs (cs ok) va a <tipo_chiamata> di su dbss_out
        dbssDonorOut.setTipoChiamata("1");

        return dbssDonorOut;
    }

    /**
     * Crea un oggetto di tipo GnpDbssDonorOut
     * @param richiesta GnpRichiesteCsNpg35
     * @return GnpDbssDonorOut
     * @throws Exception Exception
     */
    public GnpDbssDonorOut createNotificaCsNpg35(GnpRichiesteCsNpg35 richiesta) throws Exception {
        // For Npg35 the secret code goes into cowDonating and the request id, as text, becomes the
        // session code. getXmlForVerificaCS therefore sends the secret code as OLOCode.
        GnpDbssDonorOut dbssDonorOut = new GnpDbssDonorOut();

        dbssDonorOut.setCowDonating(richiesta.getCodiceSegreto());
        dbssDonorOut.setDn(richiesta.getDn());
        dbssDonorOut.setCodiceSessione(richiesta.getIdRichiesta().toString());

        // codice esitoCs (cs ok) va a <tipo_chiamata> di su dbss_out
        dbssDonorOut.setTipoChiamata("1");

        return dbssDonorOut;
    }

    /**
     * Crea un oggetto di tipo GnpDbssDonorOut
     * @param richiesta GnpRichiesteDonNatOlo
     * @return GnpDbssDonorOut
     * @throws Exception Exception
     */
    public GnpDbssDonorOut createNotificaCsDonNatOlo(GnpRichiesteDonNatOlo richiesta) throws Exception {
        // Native-OLO counterpart with the same field mapping as the Npg35 version.
        GnpDbssDonorOut dbssDonorOut = new GnpDbssDonorOut();

        dbssDonorOut.setCowDonating(richiesta.getCodiceSegreto());

        dbssDonorOut.setDn(richiesta.getDn());
        dbssDonorOut.setCodiceSessione(richiesta.getIdRichiesta().toString());

        // codice esitoCs (cs ok) va a <tipo_chiamata> di su dbss_out
        dbssDonorOut.setTipoChiamata("1");

        return dbssDonorOut;
    }

    /**
     * Crea un oggetto di tipo DbssOutRec con i data della richiesta parametro.
     * @param richiestaRec GnpRichiesteRec
     * @param codiceNotifica int
     * @return GnpDbssOutRec
     * @throws Exception Exception
     */
    public GnpDbssOutRec
    createNotificaDbss(GnpRichiesteRec richiestaRec,
                       int codiceNotifica) throws Exception {
        // DBSSMap.getInfoNotifica turns the notification code into the outcome and event type; the
        // remaining fields come from the stored request.
        GnpDbssOutRec dbssOutRec = new GnpDbssOutRec();
        DBSSMapInfo info = DBSSMap.getInfoNotifica(codiceNotifica);
        Date now = new Date();

        dbssOutRec.setOrderItemId(richiestaRec.getOrderItemId());
        dbssOutRec.setIdEsigenza(richiestaRec.getIdEsigenza());
        dbssOutRec.setIdRichiesta(richiestaRec.getIdRichiesta());
        dbssOutRec.setEsito(info.getEsito());

        // The call type reported to DBSS is the request's atterraggio value, not its original call
        // type.
        dbssOutRec.setTipoChiamata(richiestaRec.getAtterraggio());

        dbssOutRec.setTipoEvento(info.getTipoEvento());
        dbssOutRec.setCanaleProvenienza(richiestaRec.getCanaleProvenienza());
        dbssOutRec.setDac(richiestaRec.getDacCalcolata());

        // The source of causale depends on the code. For 5 it is the OLO acceptance refusal code
        // and for 1 the OLO validation refusal code, both converted with toString. For 2 it is the
        // Pitagora code, only when non-null. Other codes set no causale.
        if (codiceNotifica == 5) {
            dbssOutRec.setCausale(richiestaRec.getCodiceRifiutoOloAccett().toString());
        } else {
            if (codiceNotifica == 1) {
                dbssOutRec.setCausale(richiestaRec.getCodiceRifiutoOloValidazione().toString());
            } else {
                if (codiceNotifica == 2) {
                    if (richiestaRec.getCodiceRifiutoPitagora() != null)
                        dbssOutRec.setCausale(richiestaRec.getCodiceRifiutoPitagora());
                }
            }
        }

        // Transition date: code 6 uses the same instant as the operation date. Code 12 uses the
        // receipt date of the OLO inbound message found by COR and OLO session code. Other codes
        // leave it unset.
        if (codiceNotifica == 6) {
            dbssOutRec.setDataTransizione(now);
        } else {
            if (codiceNotifica == 12) {
                GnpOloRichiesteInDAO dao = new GnpOloRichiesteInDAO();
                GnpOloRichiesteIn gorp = 
                    dao.getRichiestaFromMsisdnAndCodSession(richiestaRec.getCor(), 
                                                            richiestaRec.getCodiceSessioneOlo());
                dbssOutRec.setDataTransizione(gorp.getDataRicezione());
            }
        }

        dbssOutRec.setDataOperazione(now);

        dbssOutRec.setCodiceSessione(richiestaRec.getCodiceSessioneOlo());
        if (richiestaRec.getProcesso().equals("DOPPIO_DONATING")) {
        		dbssOutRec.setCodiceSessioneOlo2(richiestaRec.getCodiceSessioneOlo2());
        }
        // ID_OL lookup as in createCustomResponseObject: the first linked inbound record, if any.
        List<GnpDbssInRec> listRec = new GnpDbssInRecDAO().findByProperty("idRichiesta",
                                                                  richiestaRec.getIdRichiesta());
        GnpDbssInRec rec = null;
        if (null == listRec || listRec.isEmpty())
            rec = null;
        else {
            Iterator<GnpDbssInRec> i = listRec.iterator();
            if (i.hasNext()) {
                rec = i.next();
                dbssOutRec.setIdOl(rec.getIdOl());
            }
        }

        // Only code 4 fills dfsa, taken from the request's dfw.
        if (4 == codiceNotifica) { // Set dfsa
            dbssOutRec.setDfsa(richiestaRec.getDfw());
        }

        return dbssOutRec;
    }
    
    /**
     * Crea un oggetto di tipo DbssOutRec con i dati della richiesta parametro e il parametro causale.
     * @param richiestaRec GnpRichiesteRec
     * @param codiceNotifica int
     * @param causale String
     * @return GnpDbssOutRec
     * @throws Exception Exception
     */
    public GnpDbssOutRec
    createNotificaDbssCausale(GnpRichiesteRec richiestaRec,
                       int codiceNotifica, String causale) throws Exception {
        // Same as createNotificaDbss, except that the caller supplies causale directly and no
        // transition date is set for any code.
        GnpDbssOutRec dbssOutRec = new GnpDbssOutRec();
        DBSSMapInfo info = DBSSMap.getInfoNotifica(codiceNotifica);
        Date now = new Date();

        dbssOutRec.setOrderItemId(richiestaRec.getOrderItemId());
        dbssOutRec.setIdEsigenza(richiestaRec.getIdEsigenza());
        dbssOutRec.setIdRichiesta(richiestaRec.getIdRichiesta());
        dbssOutRec.setEsito(info.getEsito());

        dbssOutRec.setTipoChiamata(richiestaRec.getAtterraggio());

        dbssOutRec.setTipoEvento(info.getTipoEvento());
        dbssOutRec.setCanaleProvenienza(richiestaRec.getCanaleProvenienza());
        dbssOutRec.setDac(richiestaRec.getDacCalcolata());

        dbssOutRec.setCausale(causale);

        dbssOutRec.setDataOperazione(now);

        dbssOutRec.setCodiceSessione(richiestaRec.getCodiceSessioneOlo());
        if (richiestaRec.getProcesso().equals("DOPPIO_DONATING")) {
                dbssOutRec.setCodiceSessioneOlo2(richiestaRec.getCodiceSessioneOlo2());
        }
        List<GnpDbssInRec> listRec = new GnpDbssInRecDAO().findByProperty("idRichiesta",
                                                                  richiestaRec.getIdRichiesta());
        GnpDbssInRec rec = null;
        if (null == listRec || listRec.isEmpty())
            rec = null;
        else {
            Iterator<GnpDbssInRec> i = listRec.iterator();
            if (i.hasNext()) {
                rec = i.next();
                dbssOutRec.setIdOl(rec.getIdOl());
            }
        }

        if (4 == codiceNotifica) { // Set dfsa
            dbssOutRec.setDfsa(richiestaRec.getDfw());
        }

        return dbssOutRec;
    }

    /**
     * Crea un oggetto di tipo GnpDbssOutRec con i data della richiesta parametro.
     * @param richiesta GnpRichiesteNpg35
     * @param codiceNotifica int
     * @return GnpDbssOutRec
     * @throws Exception Exception
     */
    public GnpDbssOutRec createNotificaNpg35(GnpRichiesteNpg35 richiesta, int codiceNotifica) throws Exception {
        // Reply for the Npg35 family. Outcome and event come from DBSSMap, and the process is
        // copied so DBSS can tell native OLO from number portability.
        GnpDbssOutRec dbssOutRec = new GnpDbssOutRec();
        DBSSMapInfo info = DBSSMap.getInfoNotifica(codiceNotifica);
        Date now = new Date();

        dbssOutRec.setOrderItemId(richiesta.getOrderItemId());
        dbssOutRec.setIdEsigenza(richiesta.getIdEsigenza());
        dbssOutRec.setIdRichiesta(richiesta.getIdRichiesta());
        dbssOutRec.setIdSolution(richiesta.getIdSolution());
        dbssOutRec.setEsito(info.getEsito());
        // NATIVIOLO and OLO35GNR are reported as call type OLO35; every other process in this
        // table is reported as NPg35.
        if (richiesta.getProcesso().equals("NATIVIOLO") || 
            richiesta.getProcesso().equals("OLO35GNR")) {
            dbssOutRec.setTipoChiamata("OLO35");
        } else {
            dbssOutRec.setTipoChiamata("NPg35");
        }
        dbssOutRec.setTipoEvento(info.getTipoEvento());
        dbssOutRec.setCanaleProvenienza(richiesta.getCanaleProvenienza());
        dbssOutRec.setDac(richiesta.getDac());
        dbssOutRec.setDataOperazione(now);
        dbssOutRec.setCodiceOl(richiesta.getCodiceOl());
        dbssOutRec.setIdOl(richiesta.getIdOl());
        // Codes 1 and 5 carry the FENP refusal code as causale, but only when that code is
        // present.
        if (codiceNotifica == 1 ||
            codiceNotifica == 5) {
            if (richiesta.getCodiceMotivoRifiutoFenp() != null) {
                dbssOutRec.setCausale(richiesta.getCodiceMotivoRifiutoFenp().toString());
            }
        }
        // For code 14 the DAC field carries the request's DET instead, overwriting the DAC set
        // above.
        if (codiceNotifica == 14) {
            dbssOutRec.setDac(richiesta.getDet());
        }
        dbssOutRec.setProcesso(richiesta.getProcesso());
        if (richiesta.getDataSilenzioAssenso() != null) {
            dbssOutRec.setDfsa(richiesta.getDataSilenzioAssenso());
        }

        return dbssOutRec;
    }


    /**
     * Crea un oggetto di tipo GnpCrmNotifyDonorOut per la notifica donating tlc richiesta da CS.
     * @param richiesta GnpRichiesteCsNpg35
     * @param fenpIn GnpFenpRichiesteIn
     * @param codiceNotifica int
     * @return GnpCrmNotifyDonorOut
     * @throws Exception Exception
     */
    public GnpCrmNotifyDonorOut
    createNotificaCsNpg35(GnpRichiesteCsNpg35 richiesta,
                          GnpFenpRichiesteIn fenpIn,
                          int codiceNotifica) throws Exception {
        // Notification queued for immediate dispatch (daScodare 1) under Del.35, with nativoTlc
        // "Y". The event type comes from DBSSMap for the given code.
        GnpCrmNotifyDonorOut notifyOut = new GnpCrmNotifyDonorOut();

        // 0 se da scodare asincrona, immediata altrimenti
        notifyOut.setDaScodare(1L);

        // valorizzare con Del.35 o Del.103 o Del.274
        notifyOut.setAmbito(AMBITO_USCITADEL35);

        // leggere da DBSSMap associando il tipoEvento dell'input
        String tipoEevento =
            DBSSMap.getInfoNotifica(codiceNotifica).getTipoEvento();
        notifyOut.setTipoEvento(tipoEevento);

        notifyOut.setDirectoryNumber(richiesta.getDn());

        notifyOut.setCodiceRichiesta(richiesta.getIdRichiesta());

        notifyOut.setNativoTlc(FLAG_NATIVO_YES);

        // The competent system is fixed to "D", the same value the field stage requires as
        // PIATTAFORMA_PROVENIENZA.
        notifyOut.setSistComp("D");

        notifyOut.setCodiceOrdineOlo(richiesta.getCodiceOrdine());

        notifyOut.setIdOperatoreDonating(richiesta.getCodOpDonating());

        notifyOut.setCognomeCliente(richiesta.getNominativoCliente());

        notifyOut.setDac(richiesta.getDac());
        // DES is filled, from the FENP order date, only for ESPLETAMENTO; fenpIn is read only in
        // that case.
        if (tipoEevento.equals("ESPLETAMENTO"))
            notifyOut.setDes(fenpIn.getDataOrdine());

        // A present tipo linea is converted with new Long, so a non-numeric value throws
        // NumberFormatException.
        if (!isNull(richiesta.getTipoLinea()))
            notifyOut.setTipoLinea(new Long(richiesta.getTipoLinea()));

        notifyOut.setDataOrdine(richiesta.getDataOrdine());
        
        // The COW field carries the request's secret code, not an operator code.
        notifyOut.setCow(richiesta.getCodiceSegreto());
        notifyOut.setIdOperatoreDonor(richiesta.getCodOpDonor());

        return notifyOut;
    }

    /**
     * Crea un oggetto di tipo GnpCrmNotifyDonorOut per la notifica donating tlc richiesta da CS.
     * @param richiesta GnpRichiesteDonNatOlo
     * @param fenpIn GnpFenpRichiesteIn
     * @param codiceNotifica int
     * @return GnpCrmNotifyDonorOut
     * @throws Exception Exception
     */
    public GnpCrmNotifyDonorOut
    createNotificaCsDonNatOlo(GnpRichiesteDonNatOlo richiesta,
                          GnpFenpRichiesteIn fenpIn,
                          int codiceNotifica) throws Exception {
        // Identical to the Npg35 CS notification except that nativoTlc is "N", which marks the
        // number as not native.
        GnpCrmNotifyDonorOut notifyOut = new GnpCrmNotifyDonorOut();

        // 0 se da scodare asincrona, immediata altrimenti
        notifyOut.setDaScodare(1L);

        // valorizzare con Del.35 o Del.103 o Del.274
        notifyOut.setAmbito(AMBITO_USCITADEL35);

        // leggere da DBSSMap associando il tipoEvento dell'input
        String tipoEevento =
            DBSSMap.getInfoNotifica(codiceNotifica).getTipoEvento();
        notifyOut.setTipoEvento(tipoEevento);

        notifyOut.setDirectoryNumber(richiesta.getDn());

        notifyOut.setCodiceRichiesta(richiesta.getIdRichiesta());

        notifyOut.setNativoTlc(FLAG_NATIVO_NO);

        notifyOut.setSistComp("D");

        notifyOut.setCodiceOrdineOlo(richiesta.getCodiceOrdine());

        notifyOut.setIdOperatoreDonating(richiesta.getCodOpDonating());

        notifyOut.setCognomeCliente(richiesta.getNominativoCliente());

        notifyOut.setDac(richiesta.getDac());
        if (tipoEevento.equals("ESPLETAMENTO"))
            notifyOut.setDes(fenpIn.getDataOrdine());

        if (!isNull(richiesta.getTipoLinea()))
            notifyOut.setTipoLinea(new Long(richiesta.getTipoLinea()));

        notifyOut.setDataOrdine(richiesta.getDataOrdine());
        notifyOut.setCow(richiesta.getCodiceSegreto());
        notifyOut.setIdOperatoreDonor(richiesta.getCodOpDonor());

        return notifyOut;
    }
    
    /**
     * Crea oggetto GnpDbssOutRec con i dati della richiesta parametro.
     * @param dateRichiesta Date
     * @param richiesta GnpRichiesteOlo35mn
     * @param codiceNotifica int
     * @return GnpDbssOutRec
     * @throws Exception Exception
     */
    public GnpDbssOutRec createNotificaOlo35Mn(Date dateRichiesta, 
                                               GnpRichiesteOlo35mn richiesta, 
                                               int codiceNotifica) throws Exception {
        // Reply for the Olo35mn table. The call type is fixed to NPg35 regardless of process, and
        // the process is copied through.
        GnpDbssOutRec dbssOutRec = new GnpDbssOutRec();
        DBSSMapInfo info = DBSSMap.getInfoNotifica(codiceNotifica);
        Date now = new Date();

        dbssOutRec.setOrderItemId(richiesta.getOrderItemId());
        dbssOutRec.setIdEsigenza(richiesta.getIdEsigenza());
        dbssOutRec.setIdRichiesta(richiesta.getIdRichiesta());

        dbssOutRec.setEsito(info.getEsito());
        dbssOutRec.setIdSolution(richiesta.getIdSolution());
        dbssOutRec.setTipoChiamata("NPg35");

        dbssOutRec.setTipoEvento(info.getTipoEvento());
        dbssOutRec.setCanaleProvenienza(richiesta.getCanaleProvenienza());
        dbssOutRec.setDac(richiesta.getDac());
        // For code 5 the operation date is the caller-supplied dateRichiesta; for every other code
        // it is the current time.
        if ( codiceNotifica == 5 ){
            dbssOutRec.setDataOperazione(dateRichiesta);
        } else {
            dbssOutRec.setDataOperazione(now);
        }
        dbssOutRec.setCodiceOl(richiesta.getCodiceOl());
        dbssOutRec.setIdOl(richiesta.getIdOl());
        dbssOutRec.setProcesso(richiesta.getProcesso());
        
        // Only code 5 carries the FENP refusal code as causale, and only when it is present.
        if ( codiceNotifica == 5 ){
            if (richiesta.getCodiceMotivoRifiutoFenp() != null) {
                dbssOutRec.setCausale(richiesta.getCodiceMotivoRifiutoFenp().toString());
            }
        }

        if (richiesta.getDataSilenzioAssenso() != null) {
            dbssOutRec.setDfsa(richiesta.getDataSilenzioAssenso());
        }
        
        return dbssOutRec;
    }

    /**
     * 
     * @param dbssDonorOut GnpDbssDonorOut
     * @return VerifySecretCodeRequest
     */
    public VerifySecretCodeRequest getXmlForVerificaCS(GnpDbssDonorOut dbssDonorOut) {
        // Builds a request with one product order. It holds a single customer order item whose
        // product bundle has two characteristics, OLOCode and CORCode, plus process data with one
        // Codice_Sessione parameter.
        VerifySecretCodeRequest request = new VerifySecretCodeRequest();

        // PRODUCT ORDER
        ProductOrderForVerifySecretCodeRequest po = new ProductOrderForVerifySecretCodeRequest();

        CustomerOrderItemForVerifySecretCodeRequest custOrderItems[] = new CustomerOrderItemForVerifySecretCodeRequest[1];

        CustomerOrderItemForVerifySecretCodeRequest order = new CustomerOrderItemForVerifySecretCodeRequest();

        ProductBundleForVerifySecretCodeRequest pb = new ProductBundleForVerifySecretCodeRequest();

        // Exactly two slots: index 0 holds OLOCode and index 1 holds CORCode.
        ProductCharacteristicValueForVerifySecretCodeRequest characteristics[] = new ProductCharacteristicValueForVerifySecretCodeRequest[2];

        // costruisco l'oggetto che rappresenta il codice Olo sotto forma di
        // productcharactheristic
        ProductCharacteristicValueForVerifySecretCodeRequest oloCode =
            new ProductCharacteristicValueForVerifySecretCodeRequest();

        ProductSpecCharacteristicForVerifySecretCodeRequest oloCodeName =
            new ProductSpecCharacteristicForVerifySecretCodeRequest();

        // Characteristic names are plain strings; the receiving service matches on "OLOCode" and
        // "CORCode" exactly as written here.
        oloCodeName.setName("OLOCode");
        oloCode.setProductSpecCharacteristic(oloCodeName);
        oloCode.setValue(dbssDonorOut.getCowDonating());

        characteristics[0] = oloCode;

        // costruisco l'oggetto che rappresenta il directory number sotto forma
        // di productcharactheristic
        ProductCharacteristicValueForVerifySecretCodeRequest corCode =
            new ProductCharacteristicValueForVerifySecretCodeRequest();

        ProductSpecCharacteristicForVerifySecretCodeRequest corCodeName =
            new ProductSpecCharacteristicForVerifySecretCodeRequest();

        corCodeName.setName("CORCode");
        corCode.setProductSpecCharacteristic(corCodeName);

        corCode.setValue(dbssDonorOut.getDn());

        characteristics[1] = corCode;

        // aggiungo il codice olo e il directory number al product bundle
        pb.setProductCharacteristicValue(characteristics);

        // aggiungo il product bundle al primo customer order item
        order.setProductBundle(pb);
        custOrderItems[0] = order;

        // aggiungo la lista dei customer order item al product order
        po.setCustomerOrderItem(custOrderItems);

        // aggiungo il product order alla request finale
        request.setProductOrder(po);

        // PROCESS DATA
        ProcessData pd = new ProcessData();
        Parameters parameters = new Parameters();

        // A single parameter carries the session code, taken from the donor record's
        // codiceSessione.
        Parameter[] params = new Parameter[1];
        Parameter parametro = new Parameter();
        parametro.setName("Codice_Sessione");
        parametro.setValue(dbssDonorOut.getCodiceSessione());

        params[0] = parametro;
        parameters.setParameter(params);

        pd.setParameters(parameters);

        request.setProcessData(pd);

        return request;
    }

    /**
     * 
     * @param richiesta GnpRichCessazione
     * @return GnpCrmNotifyDonorOut
     * @throws Exception Exception
     */
    public GnpCrmNotifyDonorOut creaNotificaCessazione(GnpRichCessazione richiesta) throws Exception {
        // Cessation notification queued for immediate dispatch. It sets no nativoTlc, COW or DES,
        // and it copies the message send date from the request.
        GnpCrmNotifyDonorOut notifyOut = new GnpCrmNotifyDonorOut();

        // 0 se da scodare asincrona, immediata altrimenti
        notifyOut.setDaScodare(1L);

        notifyOut.setAmbito(AMBITO_CESS_CON_RIENTRO);

        notifyOut.setTipoEvento(AMBITO_CESS_CON_RIENTRO);

        notifyOut.setDirectoryNumber(richiesta.getDn());

        notifyOut.setCodiceRichiesta(richiesta.getIdRichiesta());

        notifyOut.setIdOperatoreDonating(richiesta.getCodOpDonating());

        notifyOut.setCognomeCliente(richiesta.getNominativoCliente());

        notifyOut.setDataInvioMessaggio(richiesta.getDataInvioMessaggio());

        notifyOut.setCodiceOrdineOlo(richiesta.getCodiceOrdine());

        notifyOut.setSistComp("D");

        if (!isNull(richiesta.getTipoLinea()))
            notifyOut.setTipoLinea(new Long(richiesta.getTipoLinea()));

        notifyOut.setDac(richiesta.getDac());

        notifyOut.setDataOrdine(richiesta.getDataOrdine());

        notifyOut.setIdOperatoreDonor(richiesta.getCodOpDonor());

        return notifyOut;
    }

    /**
     * 
     * @param richiesta GnpRichiesteDonor
     * @param nowIn GnpNowRichiesteIn
     * @param codiceNotifica int
     * @param log ProcessLogger
     * @return GnpCrmNotifyDonorOut
     * @throws Exception Exception
     */
    public GnpCrmNotifyDonorOut
    createNotificaDonor(GnpRichiesteDonor richiesta,
                        GnpNowRichiesteIn nowIn,
                        int codiceNotifica, ProcessLogger log) throws Exception {
        // Donor notification under Del.274 built from a NOW inbound request. Most dates, the OLO
        // order code and the donor operator come from nowIn, while identity, COW and competent
        // system come from the request.
        GnpCrmNotifyDonorOut notifyOut = new GnpCrmNotifyDonorOut();

        // 0 se da scodare asincrona, immediata altrimenti
        notifyOut.setDaScodare(1L);

        // valorizzare con Del.35 o Del.103 o Del.274
        notifyOut.setAmbito(AMBITO_USCITA_274);

        // leggere da DBSSMap associando il tipoEvento dell'input
        String tipoEvento =
            DBSSMap.getInfoNotifica(codiceNotifica).getTipoEvento();
        notifyOut.setTipoEvento(tipoEvento);

        // con TiOuNumRid valorizzato il dn si prende da codiceRisorsa1
        if ( nowIn.getTiOuNumRid() != null ){
            log.write("9999", "...nowIn.getTiOuNumRid valorizzato quindi per la SM_509 il dn viene prelevato dalla GnpNowRichiesteIn dal campo codiceRisorsa1:" + nowIn.getCodiceRisorsa1());
            notifyOut.setDirectoryNumber(nowIn.getCodiceRisorsa1());
        } else {
            log.write("9999", "...nowIn.getTiOuNumRid non valorizzato quindi lascito invariata la valorizzazione del dn : " + richiesta.getDn());
            notifyOut.setDirectoryNumber(richiesta.getDn());
        }
                                  
        notifyOut.setCodiceRichiesta(richiesta.getIdRichiesta());

        notifyOut.setCodiceOrdineOlo(nowIn.getCodiceOrdineRifTiWh());

        notifyOut.setNativoTlc(FLAG_NATIVO_YES);

        notifyOut.setDac(nowIn.getDataDac());

        // A NOW note is copied whenever it is non-null. Otherwise only RIMODULAZIONE_DAC and
        // ANNULLAMENTO get the configured default from Resources, and other events get no note.
        if (null != nowIn.getNote()) {
            notifyOut.setNote(nowIn.getNote());
        } else {
            // inserire valore default
            if ("RIMODULAZIONE_DAC".equals(tipoEvento)
                    || "ANNULLAMENTO".equals(tipoEvento)) {
                notifyOut.setNote(Resources.getNOW_CAMPO_NOTE_DEFAULT_SR_DBSS());
            }
        }
        // Non-empty additional DNs 1 to 9 are joined with ";" and the trailing separator is
        // dropped. Example: Agg1 "A" and Agg3 "C" build "A;C;", which becomes "A;C". With none
        // present, aggiuntivi stays unset.
        String aggiuntivi = new String("");
        if(!Func.isNull(nowIn.getNpDnAgg1())) aggiuntivi = aggiuntivi + nowIn.getNpDnAgg1()+";";
        if(!Func.isNull(nowIn.getNpDnAgg2())) aggiuntivi = aggiuntivi + nowIn.getNpDnAgg2()+";";
        if(!Func.isNull(nowIn.getNpDnAgg3())) aggiuntivi = aggiuntivi + nowIn.getNpDnAgg3()+";";
        if(!Func.isNull(nowIn.getNpDnAgg4())) aggiuntivi = aggiuntivi + nowIn.getNpDnAgg4()+";";
        if(!Func.isNull(nowIn.getNpDnAgg5())) aggiuntivi = aggiuntivi + nowIn.getNpDnAgg5()+";";
        if(!Func.isNull(nowIn.getNpDnAgg6())) aggiuntivi = aggiuntivi + nowIn.getNpDnAgg6()+";";
        if(!Func.isNull(nowIn.getNpDnAgg7())) aggiuntivi = aggiuntivi + nowIn.getNpDnAgg7()+";";
        if(!Func.isNull(nowIn.getNpDnAgg8())) aggiuntivi = aggiuntivi + nowIn.getNpDnAgg8()+";";
        if(!Func.isNull(nowIn.getNpDnAgg9())) aggiuntivi = aggiuntivi + nowIn.getNpDnAgg9()+";";
        
        if (aggiuntivi.endsWith(";")) {
            aggiuntivi = aggiuntivi.substring(0,aggiuntivi.length() - 1);
        }
        if (!aggiuntivi.equals("")) {
            notifyOut.setAggiuntivi(aggiuntivi);    
        }

        // flagNp is "Y" exactly when the NOW request carries npDn, checked with Func.isNull.
        if(!Func.isNull(nowIn.getNpDn())){
            notifyOut.setFlagNp("Y");
        }
        else{
            notifyOut.setFlagNp("N");
        }

        // Gestione automatica per transcodifica CrmCompetenza
        notifyOut.setSistComp(richiesta.getCrmCompetenza());

        // DES, from the NOW completion date, is set for both ESPLETAMENTO and ANNULLAMENTO.
        if (tipoEvento.equals("ESPLETAMENTO") ||
            tipoEvento.equals("ANNULLAMENTO"))
            notifyOut.setDes(nowIn.getDataEspletamento());

        notifyOut.setDataOrdine(nowIn.getDro());

        notifyOut.setCow(richiesta.getCowDonating());

        notifyOut.setIdOperatoreDonor(nowIn.getCodiceOperatoreDonor());


        return notifyOut;
    }

    /**
     * 
     * @param richiesta GnpRichiesteDonor
     * @param nowXdsl GnpNowXdslRichiesteIn
     * @param codiceNotifica int
     * @param log ProcessLogger
     * @return GnpCrmNotifyDonorOut
     * @throws Exception Exception
     */
    public GnpCrmNotifyDonorOut
    createNotificaDonor(GnpRichiesteDonor richiesta,
                        GnpNowXdslRichiesteIn nowXdsl,
                        int codiceNotifica, ProcessLogger log) throws Exception {
        // xDSL donor notification under Del.274. The DN is always the request's, the note is the
        // fixed NGA/xDSL default, and dac, order date and OLO order code come from nowXdsl.
        GnpCrmNotifyDonorOut notifyOut = new GnpCrmNotifyDonorOut();

        // 0 se da scodare asincrona, immediata altrimenti
        notifyOut.setDaScodare(Long.valueOf(1));

        // valorizzare con Del.35 o Del.103 o Del.274
        notifyOut.setAmbito(AMBITO_USCITA_274);

        // leggere da DBSSMap associando il tipoEvento dell'input
        String tipoEvento =
            DBSSMap.getInfoNotifica(codiceNotifica).getTipoEvento();
        notifyOut.setTipoEvento(tipoEvento);

        notifyOut.setDirectoryNumber(richiesta.getDn());

        notifyOut.setCodiceRichiesta(richiesta.getIdRichiesta());

        notifyOut.setNativoTlc(FLAG_NATIVO_YES);

        notifyOut.setDac(nowXdsl.getDac());
        // flagNp starts as "N" and becomes "Y" when Dn1 is present.
        notifyOut.setFlagNp("N");
        notifyOut.setNote(CAMPO_NOTE_DEFAULT_NGA_XDSL);
        String aggiuntivi = new String("");
        // Dn1 is both the trigger for flagNp and the first entry of aggiuntivi. Example: Dn1 "A"
        // and Dn4 "D" give "A;D" with flagNp "Y".
        if(!Func.isNull(nowXdsl.getDn1())){
            aggiuntivi = aggiuntivi + nowXdsl.getDn1()+";";
            notifyOut.setFlagNp("Y");
        }
        if(!Func.isNull(nowXdsl.getDn2())) aggiuntivi = aggiuntivi + nowXdsl.getDn2()+";";
        if(!Func.isNull(nowXdsl.getDn3())) aggiuntivi = aggiuntivi + nowXdsl.getDn3()+";";
        if(!Func.isNull(nowXdsl.getDn4())) aggiuntivi = aggiuntivi + nowXdsl.getDn4()+";";
        if(!Func.isNull(nowXdsl.getDn5())) aggiuntivi = aggiuntivi + nowXdsl.getDn5()+";";
        if(!Func.isNull(nowXdsl.getDn6())) aggiuntivi = aggiuntivi + nowXdsl.getDn6()+";";
        if(!Func.isNull(nowXdsl.getDn7())) aggiuntivi = aggiuntivi + nowXdsl.getDn7()+";";
        if(!Func.isNull(nowXdsl.getDn8())) aggiuntivi = aggiuntivi + nowXdsl.getDn8()+";";
        if(!Func.isNull(nowXdsl.getDn9())) aggiuntivi = aggiuntivi + nowXdsl.getDn9()+";";
        if(!Func.isNull(nowXdsl.getDn10())) aggiuntivi = aggiuntivi + nowXdsl.getDn10()+";";
        
        if (aggiuntivi.endsWith(";")) {
            aggiuntivi = aggiuntivi.substring(0,aggiuntivi.length() - 1);
        }
        if (!"".equals(aggiuntivi)) {
            notifyOut.setAggiuntivi(aggiuntivi);    
        }
        
        // Gestione automatica per transcodifica CrmCompetenza
        notifyOut.setSistComp(richiesta.getCrmCompetenza());
        
        // Unlike the NOW overload, DES is set only for ESPLETAMENTO and not for ANNULLAMENTO.
        if ("ESPLETAMENTO".equals(tipoEvento))
        {
        	notifyOut.setDes(nowXdsl.getDataEspletamentoOrdine());
        }
        notifyOut.setDataOrdine(nowXdsl.getDataRicezioneOrdine());

        notifyOut.setCow(richiesta.getCowDonating());

        // The send date is the build time, and the donor operator below is a fixed literal rather
        // than a value read from the input.
        notifyOut.setDataInvioMessaggio(new Date());
               
        notifyOut.setCodiceOrdineOlo(nowXdsl.getCodiceOrdineTiWh());
        
        notifyOut.setIdOperatoreDonor("TLC");
        
        return notifyOut;
    }

    /**
     * Crea un oggetto di tipo GnpDbssOutRec con i data della richiesta parametro.
     * @param richiesta GnpRichiesteNpg103
     * @param codiceNotifica int
     * @return GnpDbssOutRec
     * @throws Exception Exception
     */
    public GnpDbssOutRec createNotificaNpg103(GnpRichiesteNpg103 richiesta, int codiceNotifica) throws Exception {
        // Npg103 counterpart of createNotificaNpg35, with the same code-dependent causale, the DET
        // override for code 14 and the silence-consent date.
        GnpDbssOutRec dbssOutRec = new GnpDbssOutRec();
        DBSSMapInfo info = DBSSMap.getInfoNotifica(codiceNotifica);
        Date now = new Date();

        dbssOutRec.setOrderItemId(richiesta.getOrderItemId());
        dbssOutRec.setIdEsigenza(richiesta.getIdEsigenza());
        dbssOutRec.setIdRichiesta(richiesta.getIdRichiesta()); 
        dbssOutRec.setIdSolution(richiesta.getIdSolution());
        dbssOutRec.setEsito(info.getEsito());
        // NATIVIOLO103 and OLO103GNR are reported as OLO103; every other process in this table is
        // reported as NPg103.
        if (richiesta.getProcesso().equals("NATIVIOLO103") || 
                richiesta.getProcesso().equals("OLO103GNR")) {
            dbssOutRec.setTipoChiamata("OLO103");
        } else {
            dbssOutRec.setTipoChiamata("NPg103");
        }
        dbssOutRec.setTipoEvento(info.getTipoEvento());
        dbssOutRec.setCanaleProvenienza(richiesta.getCanaleProvenienza());
        dbssOutRec.setDac(richiesta.getDac());
        dbssOutRec.setDataOperazione(now);
        dbssOutRec.setCodiceOl(richiesta.getCodiceOl());
        dbssOutRec.setIdOl(richiesta.getIdOl());
        if (codiceNotifica == 1 ||
            codiceNotifica == 5) {
            if (richiesta.getCodiceMotivoRifiutoFenp() != null) {
                dbssOutRec.setCausale(richiesta.getCodiceMotivoRifiutoFenp().toString());
            }
        }
        if (codiceNotifica == 14) {
            dbssOutRec.setDac(richiesta.getDet());
        }
        dbssOutRec.setProcesso(richiesta.getProcesso());
        if (richiesta.getDataSilenzioAssenso() != null) {
            dbssOutRec.setDfsa(richiesta.getDataSilenzioAssenso());
        }
        return dbssOutRec;
    }
    
    /**
     * Crea un oggetto di tipo GnpDbssDonorOut
     * @param richiesta GnpRichiesteCsNpg103
     * @return GnpDbssDonorOut
     */
    public GnpDbssDonorOut createNotificaCsNpg103(GnpRichiesteCsNpg103 richiesta) {
        // Npg103 donor-side record with the same mapping as the Npg35 one: secret code into
        // cowDonating and request id into the session code.
        GnpDbssDonorOut dbssDonorOut = new GnpDbssDonorOut();

        dbssDonorOut.setCowDonating(richiesta.getCodiceSegreto());
        dbssDonorOut.setDn(richiesta.getDn());
        dbssDonorOut.setCodiceSessione(richiesta.getIdRichiesta().toString());

        // codice esitoCs (cs ok) va a <tipo_chiamata> di su dbss_out
        dbssDonorOut.setTipoChiamata("1");

        return dbssDonorOut;
    }
    
    /**
     * Crea un oggetto di tipo GnpCrmNotifyDonorOut per la notifica donating tlc richiesta da CS.
     * @param richiesta GnpRichiesteCsNpg103
     * @param fenpIn GnpFenpRichiesteIn
     * @param codiceNotifica int
     * @return GnpCrmNotifyDonorOut
     * @throws Exception Exception
     */
    public GnpCrmNotifyDonorOut
    createNotificaCsNpg103(GnpRichiesteCsNpg103 richiesta,
                          GnpFenpRichiesteIn fenpIn,
                          int codiceNotifica) throws Exception {
        // Del.103 CS notification. Unlike the two 35 methods, one method here covers both native
        // and non-native cases by inspecting the process.
        GnpCrmNotifyDonorOut notifyOut = new GnpCrmNotifyDonorOut();

        // 0 se da scodare asincrona, immediata altrimenti
        notifyOut.setDaScodare(1L);

        // valorizzare con Del.35 o Del.103 o Del.274
        notifyOut.setAmbito(AMBITO_USCITADEL103);

        // leggere da DBSSMap associando il tipoEvento dell'input
        String tipoEevento =
            DBSSMap.getInfoNotifica(codiceNotifica).getTipoEvento();
        notifyOut.setTipoEvento(tipoEevento);

        notifyOut.setDirectoryNumber(richiesta.getDn());

        notifyOut.setCodiceRichiesta(richiesta.getIdRichiesta());
        //nativo TLC
        if (richiesta.getProcesso().equalsIgnoreCase("DONOR_NAT_OLO")){
        	notifyOut.setNativoTlc(FLAG_NATIVO_NO);
        } else {
            notifyOut.setNativoTlc(FLAG_NATIVO_YES);
        }

        notifyOut.setSistComp("D");

        notifyOut.setCodiceOrdineOlo(richiesta.getCodiceOrdine());

        notifyOut.setIdOperatoreDonating(richiesta.getCodOpDonating());

        notifyOut.setCognomeCliente(richiesta.getNominativoCliente());

        notifyOut.setDac(richiesta.getDac());
        if (tipoEevento.equals("ESPLETAMENTO"))
            notifyOut.setDes(fenpIn.getDataOrdine());

        if (!isNull(richiesta.getTipoLinea()))
            notifyOut.setTipoLinea(new Long(richiesta.getTipoLinea()));

        notifyOut.setDataOrdine(richiesta.getDataOrdine());
        
        notifyOut.setCow(richiesta.getCodiceSegreto());
        notifyOut.setIdOperatoreDonor(richiesta.getCodOpDonor());

        return notifyOut;
    }
    

    /**
     * Crea oggetto GnpDbssOutRec con i dati della richiesta parametro.
     * @param dateRichiesta Date
     * @param richiesta GnpRichiesteOlo103mn
     * @param codiceNotifica int
     * @return GnpDbssOutRec
     * @throws Exception Exception
     */
    public GnpDbssOutRec createNotificaOlo103Mn(Date dateRichiesta, 
                                               GnpRichiesteOlo103mn richiesta, 
                                               int codiceNotifica) throws Exception {
        // Olo103mn counterpart of createNotificaOlo35Mn. The call type is fixed to NPg103, and
        // code 5 uses dateRichiesta together with the FENP causale.
        GnpDbssOutRec dbssOutRec = new GnpDbssOutRec();
        DBSSMapInfo info = DBSSMap.getInfoNotifica(codiceNotifica);
        Date now = new Date();

        dbssOutRec.setOrderItemId(richiesta.getOrderItemId());
        dbssOutRec.setIdEsigenza(richiesta.getIdEsigenza());
        dbssOutRec.setIdRichiesta(richiesta.getIdRichiesta());

        dbssOutRec.setEsito(info.getEsito());
        dbssOutRec.setIdSolution(richiesta.getIdSolution());
        dbssOutRec.setTipoChiamata("NPg103");

        dbssOutRec.setTipoEvento(info.getTipoEvento());
        dbssOutRec.setCanaleProvenienza(richiesta.getCanaleProvenienza());
        dbssOutRec.setDac(richiesta.getDac());
        if ( codiceNotifica == 5 ){
            dbssOutRec.setDataOperazione(dateRichiesta);
        } else {
            dbssOutRec.setDataOperazione(now);
        }
        dbssOutRec.setCodiceOl(richiesta.getCodiceOl());
        dbssOutRec.setIdOl(richiesta.getIdOl());
        dbssOutRec.setProcesso(richiesta.getProcesso());
        
        if ( codiceNotifica == 5 ){
            if (richiesta.getCodiceMotivoRifiutoFenp() != null) {
                dbssOutRec.setCausale(richiesta.getCodiceMotivoRifiutoFenp().toString());
            }
        }

        if (richiesta.getDataSilenzioAssenso() != null) {
            dbssOutRec.setDfsa(richiesta.getDataSilenzioAssenso());
        }
        
        return dbssOutRec;
    }
}
