/*
 * Converts VOIP35 notifications between the CRM XML objects and the database records, and builds
 * the notifications sent back to the CRM. An incoming NotificaVOIPFromCRM is first passed to
 * checkAttivazione, which stores it with the IB system and sets the OK/KO outcome.
 * createResponseObject, getCrmInRecBean and the reject builders then read that stored state, so
 * checkAttivazione must run before them. createNotificaCRM works from a stored GnpRichiesteVoip35
 * instead, merging FENP lookups per DN into a per-DN outcome and a package outcome. getResponseCRM
 * turns such an out record into the XML string for the CRM, and validation messages kept in
 * causaleEsitoKO become the reason of a reject record.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.crm;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35Listadn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35InRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35InRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35InRecListadn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35ListdnOutRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35OutRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35ScartiIn;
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

public class CRMBVOIP35FormatController extends FormatController {

    /**
     * Upper bound, in characters, on the raw message stored in a reject record; longer text is cut
     * by truncString before saving.
     */
    public static final int MAX_LENGTH_RECORD = 3999;
    /**
     * Codes returned by checkAttivazione; that method returns only OK_VALIDAZIONE or
     * KO_VALIDAZIONE_XML.
     */
    public static final int OK_VALIDAZIONE = 0;
    public static final int KO_VALIDAZIONE_XML = 1;
    public static final int KO_VALIDAZIONE_BUSINESS = 2;
    /**
     * Message being processed, set by checkAttivazione or setNotificaFromCrm; createResponseObject
     * and getCrmInRecBean read it and throw NullPointerException while it is still null.
     */
    private NotificaVOIPFromCRM notificaFromCrm = null;
    /**
     * Result of the last checkAttivazione; createResponseObject maps true to package outcome OK
     * and false to KO.
     */
    private boolean esitoOK = false;
    /**
     * Request id copied as it stands, null included, into both the in record and the response
     * record.
     */
    private Long idRichiestaRicavato = null;
    /**
     * Reason of the last failed DN check; a later failure overwrites an earlier one.
     */
    private String causaleEsitoKO = null;
    private String tipoSistemaIB = null;
    /**
     * Pattern for date-only values (DAC, DFSA, TI_DAC); the patterns below add the time of day
     * down to the second.
     */
    private static String DAC_DET_FORMAT = "dd-MM-yyyy";
    private static String DATA_OPERAZIONE_FORMAT = "dd-MM-yyyy HH:mm:ss";
    private static String DATA_TRANSIZIONE_FORMAT = "dd-MM-yyyy HH:mm:ss";
    private static String DATA_CREAZIONE_SR_FORMAT = "dd-MM-yyyy HH:mm:ss";
    private static String DATA_CHIUSURA_SR_FORMAT = "dd-MM-yyyy HH:mm:ss";
    /**
     * Prefixes of the KO reasons; the field or element name is appended, as in "CAMPO NULLO :
     * DONOR".
     */
    private static final String ERRORE_CAMPO_NULLO = "CAMPO NULLO : ";
    private static final String ERRORE_ELEMENTO_NON_PRESENTE = "ELEMENTO NON PRESENTE : ";

    public CRMBVOIP35FormatController() {
        // COSTRUTTORE
    }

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
     * Stores the message and IB system before validating, so the state is in place even when
     * validation fails and a reject or KO response must still be built. Returns KO_VALIDAZIONE_XML
     * with esito false when any DN check fails; otherwise sets esito true and returns
     * OK_VALIDAZIONE, as no further check runs after the DN checks.
     */
    public int checkAttivazione(String ibSystem, NotificaVOIPFromCRM notificaFromCRM) throws Exception {
        try {
            this.setNotificaFromCrm(notificaFromCRM);
            this.setTipoSistemaIB(ibSystem);
            if (!isOkOtherXMLControl(notificaFromCRM)) {
                this.setEsito(false);
                return KO_VALIDAZIONE_XML;
            }

            /** @TODO BUSINESS CHECK */
            this.setEsito(true);
            return OK_VALIDAZIONE;
        } catch (Exception ex) {
            // Exceptions from the DN checks, such as a message with a null LISTA_DN, reach the
            // caller unchanged.
            throw ex;
        }
    }

    /**
     * Builds the immediate acknowledgement for the stored message, so notificaFromCrm must be set.
     * koPic marks the response with event KOPIC; otherwise the event stays unset, and since
     * getResponseCRM calls equals on it, such a record needs an event before it is rendered.
     */
    public GnpCrmbVoip35OutRec createResponseObject(boolean koPic) throws Exception {
        GnpCrmbVoip35OutRec crmOutRec = new GnpCrmbVoip35OutRec();
        crmOutRec.setIdRichiesta(this.idRichiestaRicavato);
        crmOutRec.setIdEsigenza(notificaFromCrm.getID_ESIGENZA());
        crmOutRec.setTipoChiamata(notificaFromCrm.getTIPO_CHIAMATA());
        if (koPic) {
            crmOutRec.setTipoEvento("KOPIC");
        }
        if (this.esitoOK) {
            crmOutRec.setEsitoPacchetto("OK");
        } else {
            crmOutRec.setEsitoPacchetto("KO");
        }
        // The operation time is the moment the response is built, not the date sent by the CRM.
        crmOutRec.setDataOperazione(new java.util.Date());
        if(notificaFromCrm.getID_OL_FITTIZIO()!=null){
            crmOutRec.setIdOlFittizio(notificaFromCrm.getID_OL_FITTIZIO());
        }

        return (crmOutRec);
    }

    /**
     * Reject record for a message that could not be parsed: the raw text, cut to MAX_LENGTH_RECORD
     * characters, with a fixed reason, because no DN check has produced a causaleEsitoKO at that
     * point.
     */
    public GnpCrmbVoip35ScartiIn getGnpCrmScartiInAfterXmlException(String tracciato) throws Exception {
        GnpCrmbVoip35ScartiIn scartiIn = new GnpCrmbVoip35ScartiIn();
        scartiIn.setRecordScartato(truncString(tracciato, MAX_LENGTH_RECORD));
        scartiIn.setCausaleScarto("IMPOSSIBILE ESEGUIRE PARSER XML");
        return (scartiIn);
    }

    public GnpCrmbVoip35ScartiIn createCrmScartInRec(String tracciato) throws Exception {
        GnpCrmbVoip35ScartiIn scartiIn = new GnpCrmbVoip35ScartiIn();
        // Like the XML-error path, this reject is cut to MAX_LENGTH_RECORD, and its reason is
        // whatever the last failed check stored in causaleEsitoKO.
        scartiIn.setRecordScartato(truncString(tracciato, MAX_LENGTH_RECORD));
        scartiIn.setCausaleScarto(getCausaleEsitoKO());
        return (scartiIn);
    }

    /**
     * Alias of createCrmScartInRec; the reason is null if no DN check has failed yet.
     */
    public GnpCrmbVoip35ScartiIn getCrmScartiInBean(String tracciato) throws Exception {
        return (createCrmScartInRec(tracciato));
    }

    /**
     * Maps every field of the incoming message onto a new in record. The four date strings are
     * parsed by DateUtils with the patterns above, DAC as a date only and the others with time.
     * Each DN becomes a child row that points back to the parent and is added to its set, so
     * parent and children are linked both ways.
     */
    protected GnpCrmbVoip35InRec createGnpCrmInRec (NotificaVOIPFromCRM notificaFromCRM) throws Exception
    {
        GnpCrmbVoip35InRec gnpCrmInRec = new GnpCrmbVoip35InRec ();


        System.out.println("CRMBVOIP35FormatController.getCrmScartiInBean " + idRichiestaRicavato);
        gnpCrmInRec.setIdRichiesta(this.idRichiestaRicavato);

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
        // FLAG_CONSIP is copied only when isNull reports a value; otherwise the field is left as
        // the new record holds it.
        if(!isNull(notificaFromCRM.getFLAG_CONSIP()))
            gnpCrmInRec.setFlagConsip(notificaFromCRM.getFLAG_CONSIP());
        gnpCrmInRec.setCodiceProgetto(notificaFromCRM.getCODICE_PROGETTO());
        gnpCrmInRec.setModuloCc(notificaFromCRM.getMODULO_CC());
        gnpCrmInRec.setModuloPartner(notificaFromCRM.getMODULO_PARTNER());
        gnpCrmInRec.setProtocolloDms(notificaFromCRM.getPROTOCOLLO_DMS());
        gnpCrmInRec.setDataCreazioneSr(DateUtils.toDate(notificaFromCRM.getDATA_CREAZIONE_SR(), DATA_CREAZIONE_SR_FORMAT));
        gnpCrmInRec.setIdPadre(notificaFromCRM.getID_PADRE());
        gnpCrmInRec.setCausaleKoPdc(notificaFromCRM.getCAUSALE_KO_PDC());

        gnpCrmInRec.setDataChiusuraSr(DateUtils.toDate(notificaFromCRM.getDATA_CHIUSURA_SR(), DATA_CHIUSURA_SR_FORMAT));
        // Walks the incoming DNs in message order; getLISTA_DN must not be null here.
        Iterator iterator = notificaFromCRM.getLISTA_DN().iterateDN();
        while (iterator.hasNext()) {
            GnpCrmbVoip35InRecListadn newDn = new GnpCrmbVoip35InRecListadn();
            DN next = (DN) iterator.next();
            newDn.setGnpCrmbVoip35InRec(gnpCrmInRec);
            newDn.setNumTel(next.getNUM_TEL());
            newDn.setClassificazione(next.getCLASSIFICAZIONE());
            newDn.setDonor(next.getDONOR());
            newDn.setPrimario(next.getPRIMARIO());
            newDn.setRadicale(next.getRADICALE());

            // This inner loop only prints the DNs collected so far, for tracing; it changes
            // nothing.
            Set<GnpCrmbVoip35InRecListadn> listaDn = gnpCrmInRec.getGnpCrmbVoip35InRecListadns();
            if (listaDn!=null) {
                Iterator<GnpCrmbVoip35InRecListadn> dnIt = listaDn.iterator();
                while (dnIt.hasNext()) {
                    GnpCrmbVoip35InRecListadn dn = dnIt.next();

                    String classif = dn.getClassificazione();
                    String radic = dn.getRadicale();
                    String primar = dn.getPrimario();
                    String numTel = dn.getNumTel();
                    String donor = dn.getDonor();
                    Long idRic = dn.getIdRichiesta();
                    System.out.println("reading: classificazione: " +classif+
                            " - primario: "+ primar+
                            " - donor: "+donor+
                            " - numtel: "+numTel+
                            " - radicale: "+radic+
                            " - id rich: "+idRic);
                }
            }

            // Unlike the print loop above, this add has no null guard, so the set must already
            // exist on a new GnpCrmbVoip35InRec.
            gnpCrmInRec.getGnpCrmbVoip35InRecListadns().add(newDn);
            System.out.println("adding: classificazione: " +next.getCLASSIFICAZIONE()+
                    " - primario: "+ next.getPRIMARIO()+
                    " - donor: "+next.getDONOR()+
                    " - numtel: "+next.getNUM_TEL()+
                    " - radicale: "+next.getRADICALE());
        }
        
        gnpCrmInRec.setRoutingNumber(notificaFromCRM.getRN());        
        // A missing FLAG_VERTICALIZZATO is stored as "N", so the column is always filled.
        if (Func.isNull(notificaFromCRM.getFLAG_VERTICALIZZATO())) {
            gnpCrmInRec.setFlagVerticalizzato("N");
        } else {
            gnpCrmInRec.setFlagVerticalizzato(notificaFromCRM.getFLAG_VERTICALIZZATO());
        }

        return gnpCrmInRec;
    }

    /**
     * Same as createGnpCrmInRec on the stored message; checkAttivazione or setNotificaFromCrm must
     * run first.
     */
    public GnpCrmbVoip35InRec getCrmInRecBean() throws Exception {
        return (createGnpCrmInRec(this.notificaFromCrm));
    }

    /**
     * Query by example on event type and need id; returns true when at least one stored in record
     * matches.
     */
    protected boolean existRequest(String idEsigenza, String tipoEvento) throws Exception {
        GnpCrmbVoip35InRecDAO crmInDao = new GnpCrmbVoip35InRecDAO();
        GnpCrmbVoip35InRec crmInRec = new GnpCrmbVoip35InRec();
        crmInRec.setTipoEvento(tipoEvento);
        crmInRec.setIdEsigenza(idEsigenza);
        List result = crmInDao.findByExample(crmInRec);
        return (result.size() > 0);
    }

    /**
     * Valorizza PiattaformaProvenienza
     * @return String = B
     */
    protected String getPiattaformaProvenienza() {
        return("B");
    }

    /**
     * Crea il record di notifica al CRM
     * @param GnpRichiesteVoip35 richiesta, int codiceNotifica, ProcessLogger log
     * @return GnpCrmbVoip35OutRec crmOutRec
     */
    public GnpCrmbVoip35OutRec createNotificaCRM(GnpRichiesteVoip35 richiesta, int codiceNotifica,ProcessLogger log) throws Exception {
        // Fields common to every notification are copied from the stored request, and the
        // notification code selects the event type through CRMMap.
        GnpCrmbVoip35OutRec crmOutRec = new GnpCrmbVoip35OutRec();
        GnpFenpRichiesteInDAO fenpInDao = new GnpFenpRichiesteInDAO();
        CRMMapInfo info = CRMMap.getInfoNotifica(codiceNotifica);
        Date now = new Date();

        crmOutRec.setIdEsigenza(richiesta.getIdEsigenza());
        crmOutRec.setIdRichiesta(richiesta.getIdRichiesta());
        // The call type is fixed to VOIP35 here, while createResponseObject copies it from the
        // message.
        crmOutRec.setTipoChiamata("VOIP35");
        crmOutRec.setTipoEvento(info.getTipoEvento());
        crmOutRec.setDataOperazione(now);
        crmOutRec.setIdOlFittizio(richiesta.getIdOlFittizio());
        crmOutRec.setDac(richiesta.getDac());

        // The silent-consent date of the request is sent as DFSA.
        crmOutRec.setDfsa(richiesta.getDataSilenzioAssenso());

        // Only codes 4, 11 and 5 carry a DN list and a package outcome; for any other code the
        // list stays empty and the outcome is null.
        if(codiceNotifica==4 ||
                codiceNotifica==11 ||
                codiceNotifica==5){

                           // Package-level flags, each set by the first DN that qualifies and
                           // never reset: donor KO, FENP rejection, reason 20, missing TC2, and at
                           // least one DN ending OK.
                           boolean esisteKoDBC99NelPacchetto = false;
                           boolean esisteRifiutoFENPNelPacchetto = false;
                           boolean esisteKO20Pacchetto = false;
                           boolean esisteTC2nonPervenutaNelPacchetto = false;
                           boolean esisteNoKO = false;
                           GnpFenpRichiesteInDAO fenpInDAO = new GnpFenpRichiesteInDAO();
                           // With an empty DN list all flags stay false, so codes 11 and 4 give
                           // OKTOTALE and code 5 gives KOTOTALE.
                           for (GnpRichiesteVoip35Listadn richiesteVoip35Listadn : richiesta.getGnpRichiesteVoip35Listadns()) {
                               boolean esisteTC2nonPervenuta = false;
                               log.write("9999", " Creazione OUT_REC per DN [" + richiesteVoip35Listadn.getNumTel() + "] CausaleRifiuto [" + richiesteVoip35Listadn.getCodiceMotivoRifiutoFenp() + "]");

                               GnpCrmbVoip35ListdnOutRec dnOut = new GnpCrmbVoip35ListdnOutRec();
                               dnOut.setGnpCrmbVoip35OutRec(crmOutRec);
                               dnOut.setNumTel(richiesteVoip35Listadn.getNumTel());
                               dnOut.setClassificazione(richiesteVoip35Listadn.getClassificazione());
                               dnOut.setDonor(richiesteVoip35Listadn.getDonor());
                               dnOut.setPrimario(richiesteVoip35Listadn.getPrimario());
                               dnOut.setRadicale(richiesteVoip35Listadn.getRadicale());

                               // A reason already stored on the request DN counts as a FENP
                               // rejection without any further lookup.
                               boolean rifiutoFENP = richiesteVoip35Listadn.getCodiceMotivoRifiutoFenp() != null;

                               // XC and XE numbers are looked up in FENP by RADICALE, all others
                               // by NUM_TEL; getClassificazione must not be null here.
                               boolean isGNR = richiesteVoip35Listadn.getClassificazione().equalsIgnoreCase("XC")
                                       || richiesteVoip35Listadn.getClassificazione().equalsIgnoreCase("XE");

                               if (!rifiutoFENP) {
                                   Long causaleKOFromFenpIn;
                                   if (isGNR) {
                                       causaleKOFromFenpIn = fenpInDAO.findCausaleKO(richiesta.getIdRichiesta(), richiesteVoip35Listadn.getRadicale());
                                       // The missing-TC2 check runs only for notification code 4;
                                       // for 11 and 5 this flag stays false.
                                       esisteTC2nonPervenuta = codiceNotifica == 4 && fenpInDAO.checkNonEsisteTC2(richiesta.getIdRichiesta(), richiesteVoip35Listadn.getRadicale());
                                   } else {
                                       causaleKOFromFenpIn =fenpInDAO.findCausaleKO(richiesta.getIdRichiesta(), richiesteVoip35Listadn.getNumTel()) ;
                                       esisteTC2nonPervenuta = codiceNotifica == 4  && fenpInDAO.checkNonEsisteTC2(richiesta.getIdRichiesta(), richiesteVoip35Listadn.getNumTel());

                                   }
                                   if (causaleKOFromFenpIn != null) {
                                       rifiutoFENP = true;
                                       // A reason found in FENP is written back onto the request
                                       // DN, so the caller's GnpRichiesteVoip35 is changed and a
                                       // later call on the same object takes the stored-reason
                                       // path.
                                       richiesteVoip35Listadn.setCodiceMotivoRifiutoFenp(causaleKOFromFenpIn);
                                   }
                                   log.write("9999", " Creazione OUT_REC per DN [" + richiesteVoip35Listadn.getNumTel() + "] Risposta negativa da FENP [" + rifiutoFENP + "] con causale [" + causaleKOFromFenpIn + "]");
                               }

                               // Sticky OR: once any DN has FENP reason 20, the package flag
                               // stays true.
                               esisteKO20Pacchetto = esisteKO20Pacchetto || ((rifiutoFENP && richiesteVoip35Listadn.getCodiceMotivoRifiutoFenp() != null) ? richiesteVoip35Listadn.getCodiceMotivoRifiutoFenp().intValue() == 20 : false);
                               // Sticky OR: once any DN is rejected, the package flag stays true.
                               esisteRifiutoFENPNelPacchetto = (!esisteRifiutoFENPNelPacchetto) ? (rifiutoFENP) : true;

                               // ESITO DN
                               dnOut.setEsitoDn((rifiutoFENP) ? "KO" : "OK");

                               if (esisteTC2nonPervenuta) {
                                   esisteTC2nonPervenutaNelPacchetto = true;
                               }

                               // DEFINIZIONE CAUSALE KO
                               String donor = (richiesteVoip35Listadn.getDonor() != null) ? richiesteVoip35Listadn.getDonor() : "TLC";
                               // The donor KO lookup is keyed by request and donor, with "TLC"
                               // used when the DN has none; a hit therefore applies to every DN of
                               // the request that shares that donor.
                               boolean esisteKoDonor = fenpInDao.esisteKoDaDonor(richiesta.getIdRichiesta(), donor);
                               if (esisteKoDonor) {
                                   // C'E' KO DONOR
                                   esisteKoDBC99NelPacchetto=!esisteKoDBC99NelPacchetto?true:esisteKoDBC99NelPacchetto;
                                   if (rifiutoFENP) {
                                       // With a donor KO, a FENP reason of 99 is reported as
                                       // "DBC99" and any other reason is kept, so reason 12
                                       // becomes "12". A DN with no FENP reason is forced to KO
                                       // with "DBC99".
                                       dnOut.setCausaleKo((richiesteVoip35Listadn.getCodiceMotivoRifiutoFenp().longValue() != 99) ? String.valueOf(richiesteVoip35Listadn.getCodiceMotivoRifiutoFenp()) : "DBC99");
                                   } else {
                                       dnOut.setEsitoDn("KO");
                                       dnOut.setCausaleKo("DBC99");
                                   }
                               } else {
                                   // Without a donor KO the reason is, in order: the FENP reason,
                                   // then "ZZ" for a missing TC2 (possible only for code 4), then
                                   // "00" for a clean DN.
                                   if (rifiutoFENP) {
                                       // E' INDICATA LA CAUSALE KO
                                       dnOut.setCausaleKo(String.valueOf(richiesteVoip35Listadn.getCodiceMotivoRifiutoFenp()));
                                   } else if (esisteTC2nonPervenuta) {
                                       dnOut.setEsitoDn("KO");
                                       dnOut.setCausaleKo("ZZ");
                                   } else {
                                       dnOut.setCausaleKo("00");
                                   }
                               }

                               // TIPO ESITO
                               Long tipoComunicazioneKO;

                               // CASO ESITO = KO
                               if (isGNR) {
                                   // Type of the FENP communication: 2 gives VALIDAZIONE_OLO, 6
                                   // gives ACCETTAZIONE_OLO, and any other value leaves the type
                                   // unset.
                                   tipoComunicazioneKO = fenpInDao.findTipoCommKO(richiesta.getIdRichiesta(), richiesteVoip35Listadn.getRadicale());
                               } else {
                                   tipoComunicazioneKO = fenpInDao.findTipoCommKO(richiesta.getIdRichiesta(), richiesteVoip35Listadn.getNumTel());
                               }
                               if (tipoComunicazioneKO != null) {
                                   if (tipoComunicazioneKO.longValue() == 2) {
                                       dnOut.setTipoEsito("VALIDAZIONE_OLO");
                                   } else if (tipoComunicazioneKO.longValue() == 6) {
                                       dnOut.setTipoEsito("ACCETTAZIONE_OLO");
                                   }
                               } else {
                                   // CASO OK
                                   Long tipoComunicazioneOK;
                                   // When the first lookup finds nothing, the same lookup with the
                                   // same key is made again; if it still finds nothing, the DN
                                   // defaults to ACCETTAZIONE_OLO.
                                   if (isGNR) {
                                       tipoComunicazioneOK = fenpInDao.findTipoCommKO(richiesta.getIdRichiesta(), richiesteVoip35Listadn.getRadicale());
                                   } else {
                                       tipoComunicazioneOK = fenpInDao.findTipoCommKO(richiesta.getIdRichiesta(), richiesteVoip35Listadn.getNumTel());
                                   }
                                   if (tipoComunicazioneOK != null) {
                                       if (tipoComunicazioneOK.longValue() == 2) {
                                           dnOut.setTipoEsito("VALIDAZIONE_OLO");
                                       } else if (tipoComunicazioneOK.longValue() == 6) {
                                           dnOut.setTipoEsito("ACCETTAZIONE_OLO");
                                       }
                                   } else {
                                       // DEFAULT
                                       dnOut.setTipoEsito("ACCETTAZIONE_OLO");
                                   }

                               }
                               // The causale also sets the KO 20 flag. A rejection coded 20
                               // that also has a donor KO still writes "20" here, since only 99 is
                               // turned into "DBC99".
                               if("20".equalsIgnoreCase(dnOut.getCausaleKo())){
                                   esisteKO20Pacchetto=true;
                               }
                               // The DN joins the out record only after its outcome and reason are
                               // final.
                               crmOutRec.getGnpCrmbVoip35ListdnOutRecs().add(dnOut);
                               // Records whether any DN ended OK; for code 4 this separates
                               // KOPARZIALE from KOTOTALE.
                               esisteNoKO = (esisteNoKO || "OK".equals(dnOut.getEsitoDn()));
                           }

                           // A reason 20 anywhere, or code 5, gives KOTOTALE. Code 11 gives
                           // OKTOTALE when no DN had a donor KO or a FENP rejection, and
                           // KOPARZIALE otherwise, even if every DN is KO.
                           if (codiceNotifica == 11 && !esisteKO20Pacchetto) {
                               if (!esisteKoDBC99NelPacchetto && !esisteRifiutoFENPNelPacchetto) {
                                   crmOutRec.setEsitoPacchetto("OKTOTALE");
                               } else {
                                   crmOutRec.setEsitoPacchetto("KOPARZIALE");
                               }
                           } else if (codiceNotifica == 4 && !esisteKO20Pacchetto) {
                               // Code 4 also requires every TC2 to have arrived. Example: with two
                               // DNs, one rejected with reason 12 and the other clean with no
                               // donor KO, the rejection flag is set and one DN is OK, so the
                               // package is KOPARZIALE; if both are rejected, it is KOTOTALE.
                               if (!esisteKoDBC99NelPacchetto && !esisteRifiutoFENPNelPacchetto && !esisteTC2nonPervenutaNelPacchetto) {
                                   crmOutRec.setEsitoPacchetto("OKTOTALE");
                               } else {
                                   crmOutRec.setEsitoPacchetto((esisteNoKO) ? "KOPARZIALE" : "KOTOTALE");
                               }
                           } else {
                               crmOutRec.setEsitoPacchetto("KOTOTALE");
                           }

        }else{
            // Any other code sends no package outcome.
            crmOutRec.setEsitoPacchetto(null);
        }

            return (crmOutRec);
    }

  // ----------------------------------------------------------------------------
  // CONTROLLI BUSINESS

/**
 * Controlli sugli elementi DN di LISTA_DN:
 * RADICALE obbligatorio per classificazione XC/XE,
 * DONOR obbligatorio per classificazione XD/XE,
 * PRIMARIO obbligatorio per classificazione XF e relativo a un elemento XB presente. */
  protected boolean isOkOtherXMLControl(NotificaVOIPFromCRM notificaFromCrm) {
            // Every DN is checked even after a failure, so any failure turns the result false, but
            // causaleEsitoKO keeps only the last message. Example: an XC DN without RADICALE
            // followed by an XD DN without DONOR leaves "CAMPO NULLO : DONOR".
            boolean result = true;
                Iterator iterator = notificaFromCrm.getLISTA_DN().iterateDN();
                while (iterator.hasNext()) {
                    DN singleDn = (DN) iterator.next();
                    // Classification matching ignores case, so "xc" counts as XC; a DN with no
                    // classification passes every check.
                    if ("XC".equalsIgnoreCase(singleDn.getCLASSIFICAZIONE()) && isNull(singleDn.getRADICALE())) {
                        //CAMPO NULLO : RADICALE
                        this.setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "RADICALE");
                        result = false;
                    }
                    if ("XD".equalsIgnoreCase(singleDn.getCLASSIFICAZIONE()) && isNull(singleDn.getDONOR())) {
                        //CAMPO NULLO : DONOR
                        this.setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "DONOR");
                        result = false;
                    }
                    // XE needs both fields; when both are missing, the RADICALE message is the one
                    // kept.
                    if ("XE".equalsIgnoreCase(singleDn.getCLASSIFICAZIONE())) {
                            if(isNull(singleDn.getDONOR())) {
                            //CAMPO NULLO : DONOR
                            this.setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "DONOR");
                            result = false;
                            }
                            if(isNull(singleDn.getRADICALE())) {
                            //CAMPO NULLO : RADICALE
                            this.setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "RADICALE");
                            result = false;

                            }
                    }
                    // An XF DN must name in PRIMARIO the NUM_TEL of an XB DN in the same message.
                    if ("XF".equalsIgnoreCase(singleDn.getCLASSIFICAZIONE())) {
                        if (isNull(singleDn.getPRIMARIO())) {
                            //CAMPO NULLO : PRIMARIO
                            this.setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "PRIMARIO");
                            result = false;
                        } else if (!esisteElementoXB(notificaFromCrm, singleDn.getPRIMARIO())) {
                            // ELEMENTO NON PRESENTE :  XB RELATIVO AL NUMERO  + VALORE ERRATO
                            this.setCausaleEsitoKO(ERRORE_ELEMENTO_NON_PRESENTE + " XB RELATIVO AL NUMERO " + singleDn.getPRIMARIO());
                            result = false;
                        }
                    }
                }
                return result;
    }

    /**
     * Linear scan of the DN list for an XB entry with this number, ignoring case; an XB DN without
     * NUM_TEL throws NullPointerException here.
     */
    private boolean esisteElementoXB (NotificaVOIPFromCRM notificaFromCrm, String numTel) {
                Iterator iterator = notificaFromCrm.getLISTA_DN().iterateDN();
                while (iterator.hasNext()) {
                    DN singleDn = (DN) iterator.next();
                    if("XB".equalsIgnoreCase(singleDn.getCLASSIFICAZIONE()) && singleDn.getNUM_TEL().equalsIgnoreCase(numTel)) return true;
                }
        return false;
    }

   // ----------------------------------------------------------------------------
   // METODI PER LA COMPOSIZIONE XML DA INVIARE AL CRM

   public Object getResponseCRM (GnpCrmbVoip35OutRec crmOutRec) throws Exception {
        // Renders an out record into the CRM message. getTipoEvento must not be null, since it is
        // compared with equals.
        NotificaVOIPToCRM notificaToCRM = new NotificaVOIPToCRM();

        notificaToCRM.setID_ESIGENZA(crmOutRec.getIdEsigenza());
        notificaToCRM.setESITO_PACCHETTO(crmOutRec.getEsitoPacchetto());
        notificaToCRM.setTIPO_CHIAMATA(crmOutRec.getTipoChiamata());
        notificaToCRM.setTIPO_EVENTO(crmOutRec.getTipoEvento());
        // DATA_OPERAZIONE comes from the send date, not from the dataOperazione set when the
        // record was built.
        notificaToCRM.setDATA_OPERAZIONE(DateUtils.toString(crmOutRec.getDataInvio(), DATA_OPERAZIONE_FORMAT));

        if(crmOutRec.getIdOlFittizio()!=null){
            notificaToCRM.setID_OL_FITTIZIO(crmOutRec.getIdOlFittizio());
        }

        // DFSA is sent for every event except KOPIC, and TI_DAC only for RIMODULAZIONE_DAC, both
        // in dd-MM-yyyy form.
        if (!crmOutRec.getTipoEvento().equals("KOPIC") && crmOutRec.getDfsa()!=null){
            notificaToCRM.setDFSA(DateUtils.toString(crmOutRec.getDfsa(), DAC_DET_FORMAT));
        }

        if (crmOutRec.getTipoEvento().equals("RIMODULAZIONE_DAC") && crmOutRec.getDac()!=null){
            notificaToCRM.setTI_DAC(DateUtils.toString(crmOutRec.getDac(), DAC_DET_FORMAT));
        }

        // TIPOCOMM1 and KOPIC go out without LISTA_DN; other events get one DN element per out DN
        // record, and an empty LISTA_DN when there are none.
        if ((!crmOutRec.getTipoEvento().equals("TIPOCOMM1")) && !crmOutRec.getTipoEvento().equals("KOPIC")) {
               LISTA_DN listaDn = new  LISTA_DN();
               for (GnpCrmbVoip35ListdnOutRec gnpListdnOutRec : crmOutRec.getGnpCrmbVoip35ListdnOutRecs()) {
                 // The outgoing DN is a different class from the incoming DN imported above, hence
                 // the fully qualified name.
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


       // CrmXAO serializes the object to XML; the string is returned typed as Object.
       String tracciato = CrmXAO.getXmlFromVO(notificaToCRM);
       return (tracciato);
    }


   /**
    * Finds the stored request by need id. Returns null when none matches and the first row in the
    * DAO's order when several do.
    */
   public GnpRichiesteVoip35 getRichiestaVoip35(String idEsigenza) throws Exception{
       GnpRichiesteVoip35DAO voip35DAO= new GnpRichiesteVoip35DAO();
       ArrayList criterion = new ArrayList();
       criterion.add(Restrictions.eq("idEsigenza", idEsigenza));

       List resultRichieste = voip35DAO.findByCriteria(criterion);
       if(resultRichieste.size()==0) return null;

       GnpRichiesteVoip35 richiesteVoip35 = (GnpRichiesteVoip35)resultRichieste.get(0);

       return richiesteVoip35;
   }
}
