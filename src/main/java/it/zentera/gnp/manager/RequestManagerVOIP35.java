/*
 * Creates VOIP35 requests from incoming CRM records and moves them through numbered states, saving
 * each change through DAOs and notifying the E2E, Dbcfxgo, CRM and OLO FENP controllers. Creation
 * copies the CRM header onto a new request in state 1 and builds one row per listed number. Rows
 * are grouped by donor under a correlation code. For native OLO BMU numbers on non-verticalized
 * requests, rows are also grouped by primary number under a sub-correlation. The state-advancing
 * methods other than avanzaStatoInAcquisita read the current numeric state and check the move,
 * either against allowed starting states or through StateManagerVOIP35.CheckTransition; when
 * allowed they update the state, merge the entity and emit history rows and notifications, in an
 * order that differs per method. updateRichiestaVoip35_KO records a FENP refusal on matching rows
 * and can pass refusal codes and cancellation events on to the other rows; the class keeps no
 * state between calls.
 */
package it.zentera.gnp.manager;

import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35Listadn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35ListadnDAO;
import it.zentera.gnp.dao.db.hb.GnpStoricoVoip35;
import it.zentera.gnp.dao.db.hb.GnpStoricoVoip35DAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35InRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35InRecListadn;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.CodCorrelazione;
import it.zentera.gnp.obj.StatoRichiestaNPg35;
import it.zentera.gnp.obj.StatoRichiestaVOIP35;
import it.zentera.gnp.obj.SubCorrelazione;
import it.zentera.gnp.systemcontroller.crm.CRMBVOIP35Controller;
import it.zentera.gnp.systemcontroller.dbcfxgo.DbcfxgoController;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.StateManagerVOIP35;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static and each call creates its own DAO and looks up controller singletons, so
 * the caller supplies all context (entity, logger) on every call.
 */
public class RequestManagerVOIP35 {
    
   // GNP_RICHIESTE_VOIP35 - GNP_RICHIESTE_VOIP35_LISTADN
    
    public static final String TYPE_SINGOLO_FONIA = "XA";
    /**
     * Classification codes compared case-insensitively with each row's classificazione: XD and XE
     * count as native OLO, XC and XE as GNR, and XB (primary) and XF (additional) drive
     * sub-correlation grouping.
     */
    public static final String TYPE_PRIMARIO_BMU = "XB";
    public static final String TYPE_GNR_EX_TI = "XC";
    public static final String TYPE_NATIVO_OLO = "XD";
    public static final String TYPE_GNR_NATIVO_OLO = "XE";
    public static final String TYPE_AGGIUNTIVO_BMU = "XF";
    
        
    /**
     * A row is native OLO only for XD or XE; a null classificazione makes equalsIgnoreCase throw a
     * NullPointerException.
     */
    public static boolean isNativoOlo(GnpRichiesteVoip35Listadn rich) {
        return rich.getClassificazione().equalsIgnoreCase(TYPE_NATIVO_OLO) || rich.getClassificazione().equalsIgnoreCase(TYPE_GNR_NATIVO_OLO);
    }
    
    /**
     * Pure complement of isNativoOlo, so XA, XB, XC, XF and any unrecognised code all count as
     * native TLC.
     */
    public static boolean isNativoTlc(GnpRichiesteVoip35Listadn rich) {
        return !isNativoOlo(rich);
    }

    /**
     * A donor counts as KO when at least one of its numbers carries a FENP refusal code; the
     * result is true only if every donor is KO. Example: donor A with codes {20, null} and donor B
     * with {null} gives A=true, B=false, so false. An empty number list leaves the map empty and
     * returns true.
     */
    public static boolean isAllDonorKO(GnpRichiesteVoip35 rich) {
        
        boolean isAllKo = true;
        HashMap<String,Boolean> donorsKO = new HashMap<String,Boolean>();
        for(GnpRichiesteVoip35Listadn dn : rich.getGnpRichiesteVoip35Listadns()) {
            
            // Once a donor is marked true it stays true, because the false branch only writes when
            // the donor has no entry yet, so row order does not matter.
            if(dn.getCodiceMotivoRifiutoFenp() != null){
                donorsKO.put(dn.getDonor(), true);
            }else{
                if(donorsKO.get(dn.getDonor())==null)
                    donorsKO.put(dn.getDonor(), false);
            }
            
        }
        for (Map.Entry<String, Boolean> entry : donorsKO.entrySet())
        {
            // Any donor still false means at least one donor has no refused number, so the scan
            // can stop.
            if(entry.getValue()==false){
                isAllKo=false;
                break;
            }
        }
        return isAllKo;
        
    }
    
    /**
     * Stops as soon as two distinct donor values are seen; a null donor is a distinct value in the
     * HashSet. An empty or single-donor list returns false.
     */
    public static boolean isMultiDonor(GnpRichiesteVoip35 rich) {
        
        boolean isMultiDonor = false;
        HashSet donors = new HashSet();
        for(GnpRichiesteVoip35Listadn richiesteVoip35Listadn : rich.getGnpRichiesteVoip35Listadns()) {
            donors.add(richiesteVoip35Listadn.getDonor());
            if(donors.size()>=2){
                isMultiDonor = true;
                break;
            }
        }
        return isMultiDonor;
    }
    
    /**
     * Builds the request and its rows, saves it, then sets numTotRichieste to the number of rows
     * built and saves again. Then it notifies E2E with the "RIENTRO" event and Dbcfxgo, writes the
     * creation history row, and finally writes the request id back into the CRM input record and
     * its rows.
     */
    public static void avanzaStatoInAcquisita(GnpCrmbVoip35InRec crmInRec, ProcessLogger log) throws Exception {
        
        log.write("9999","RequestManagerVOIP35.avanzaStatoInAcquisita() begin - id richiesta: " + crmInRec.getIdRichiesta());
        
        GnpRichiesteVoip35 richiestaVoip35 = null;
        GnpRichiesteVoip35Listadn voip35Listadn = null;
        
        GnpRichiesteVoip35DAO voip35DAO = new GnpRichiesteVoip35DAO();
        
        richiestaVoip35 = creaRichiestaVoip35(crmInRec, log);
        
        voip35DAO.save(richiestaVoip35);
        
        // The count is taken from the row set filled by creaRichiestaVoip35, one entry per input
        // number added.
        richiestaVoip35.setNumTotRichieste(Long.valueOf(richiestaVoip35.getGnpRichiesteVoip35Listadns().size()));
        voip35DAO.save(richiestaVoip35);
        
        E2EContoller.getInstance().notificaVariazioneStato(richiestaVoip35, "RIENTRO", null);
        DbcfxgoController.getInstance().notificaVariazioneStatoVoip35Dbcfxgo(richiestaVoip35);
        
        // -1 stands for "no previous state"; the history row goes from -1 to the state 1 set in
        // creaRichiestaVoip35.
        insertStoricoVOIP35(-1, richiestaVoip35);
        
        // The CRM input record is updated last, after the request and its history have been
        // written.
        impostaIdRichiestaCrmbIn(crmInRec, richiestaVoip35.getIdRichiesta());
        
        log.write("9999","RequestManagerVOIP35.avanzaStatoInAcquisita() creata la richiesta " + richiestaVoip35.getIdRichiesta());
        
    }
    
    /**
     * Only the final loop assigns the id to each input row; the iterator loop before it just
     * prints each row's current values to standard output.
     */
    private static void impostaIdRichiestaCrmbIn(GnpCrmbVoip35InRec crmInRec, Long idRichiesta) {

        System.out.println("RequestManagerVOIP35.impostaIdRichiestaCrmbIn - idrichiesta: " + idRichiesta);

        crmInRec.setIdRichiesta(idRichiesta);
        
        Set<GnpCrmbVoip35InRecListadn> lista = null;
        if (crmInRec != null) {
            lista = crmInRec.getGnpCrmbVoip35InRecListadns();
        }
        
        if (lista != null) {
            Iterator<GnpCrmbVoip35InRecListadn> it1 = lista.iterator();
            while (it1.hasNext()) {
                GnpCrmbVoip35InRecListadn k = it1.next();
                String classificazione = k.getClassificazione();
                String numTel  = k.getNumTel(); 
                String donor = k.getDonor();
                String primario = k.getPrimario();
                String radicale = k.getRadicale();
                
                Long idR = k.getIdRichiesta();
                System.out.println("id richiesta passato: " + idRichiesta  + " - idRichiesta da lista: " + idR + " - classificazione: " + classificazione + " - donor: " + donor + " - numTel: " + numTel + " - primario: " + primario + " - radicale " + radicale);
                
            }
        }
        
        // Every CRM input row gets the same request id as its parent record.
        for(GnpCrmbVoip35InRecListadn gnpCrmbVoip35InRecListadn : crmInRec.getGnpCrmbVoip35InRecListadns()){
            gnpCrmbVoip35InRecListadn.setIdRichiesta(idRichiesta);
        }
    }

    /**
     * The "to" state is read from the entity, so callers must set the new state before calling;
     * the "from" state is whatever int they pass, widened to Long.
     */
    public static void insertStoricoVOIP35(int stato_da, GnpRichiesteVoip35 richiestaVoip35) throws Exception {
        GnpStoricoVoip35DAO storicoDAO = new GnpStoricoVoip35DAO();
        GnpStoricoVoip35 storico = new GnpStoricoVoip35();

        storico.setIdRichiesta(richiestaVoip35.getIdRichiesta());
        storico.setStatoDa(Long.valueOf(stato_da));
        storico.setStatoA(richiestaVoip35.getStato());
        
        storicoDAO.save(storico);
        
    }
    
    
    /**
     * Two passes: the first builds one row per input number while counting rows per donor and per
     * BMU primary number; the second writes the final codes and counts onto every row. The counts
     * are only complete after the first pass ends, which is why they are copied in a separate
     * pass.
     */
    private static GnpRichiesteVoip35 creaRichiestaVoip35(GnpCrmbVoip35InRec crmInRec, ProcessLogger log) throws Exception{
        
        GnpRichiesteVoip35 richiestaVoip35 = new GnpRichiesteVoip35();
            
        richiestaVoip35.setIdRichiesta(crmInRec.getIdRichiesta());
        // daInviare 1 marks the new request as pending; avanzaStatoInInviataFenp resets it to 0.
        richiestaVoip35.setDaInviare(Long.valueOf((long)1));
        richiestaVoip35.setIdEsigenza(crmInRec.getIdEsigenza());
        richiestaVoip35.setDataRicezione(new Date());
        richiestaVoip35.setPiattaformaProvenienza(crmInRec.getPiattaformaProvenienza());
        
        richiestaVoip35.setCow(crmInRec.getCow());
        richiestaVoip35.setNominativoCliente(crmInRec.getNominativoCliente());
        richiestaVoip35.setCodiceFiscalePartitaIva(crmInRec.getCodiceFiscalePartivaIva());
        richiestaVoip35.setRecapitoAlternativo(crmInRec.getRecapitoAlternativo());
        richiestaVoip35.setDac(crmInRec.getDac());
        richiestaVoip35.setRnb(crmInRec.getRnb());
        richiestaVoip35.setDataOperazione(crmInRec.getDataOperazione());
        richiestaVoip35.setCodMarcaggioCliente(crmInRec.getCodMarcaggioCliente());
        richiestaVoip35.setCodCanaleVendita(crmInRec.getCodCanaleVendita());
        richiestaVoip35.setIdOlFittizio(crmInRec.getIdOlFittizio());
        richiestaVoip35.setFlagConsip(crmInRec.getFlagConsip());
        richiestaVoip35.setCodiceProgetto(crmInRec.getCodiceProgetto());
        richiestaVoip35.setModuloCc(crmInRec.getModuloCc());
        richiestaVoip35.setModuloPartner(crmInRec.getModuloPartner());
        richiestaVoip35.setProtocolloDms(crmInRec.getProtocolloDms());
        richiestaVoip35.setDataCreazioneSr(crmInRec.getDataCreazioneSr());
        richiestaVoip35.setIdPadre(crmInRec.getIdPadre());
        richiestaVoip35.setCausaleKoPdc(crmInRec.getCausaleKoPdc());
        richiestaVoip35.setDataChiusuraSr(crmInRec.getDataChiusuraSr());
        // State 1 is the only starting state from which avanzaStatoInInviataFenp advances the
        // request; flagGnr starts at N and may be switched to Y by the row loop.
        richiestaVoip35.setStato(1L);
        richiestaVoip35.setFlagGnr("N");
        
        // When Func.isNull holds for the input flag the request is stored as not verticalized
        // ("N"); the "Y" checks below treat anything other than "Y" as not verticalized.
        if ( Func.isNull(crmInRec.getFlagVerticalizzato()) ) {
            richiestaVoip35.setFlagVerticalizzato("N");
        } else {
            richiestaVoip35.setFlagVerticalizzato(crmInRec.getFlagVerticalizzato());
        }
        
        richiestaVoip35.setRoutingNumber(crmInRec.getRoutingNumber());
        
        log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() getting lista DN");
        
        Set<GnpCrmbVoip35InRecListadn> listaDn = crmInRec.getGnpCrmbVoip35InRecListadns();
        
        // per fare prima settiamo il flag GNR a Y come appena se ne trova almeno uno
        boolean existGNR = false;
        
        // codCorrs is keyed by donor; subCorrs is keyed by the BMU primary number, so an XB row
        // and the XF rows pointing to it share one entry.
        HashMap<String,CodCorrelazione> codCorrs = new HashMap<String,CodCorrelazione>();
        HashMap<String,SubCorrelazione> subCorrs = new HashMap<String,SubCorrelazione>();
        
        for(GnpCrmbVoip35InRecListadn dnIn : listaDn){ 
            
            log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() id richiesta: " + dnIn.getIdRichiesta());
            log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() classificazione: " + dnIn.getClassificazione());
            log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() num tel: " + dnIn.getNumTel());
            log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() primario: " + dnIn.getPrimario());
            log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() radicale: " + dnIn.getRadicale());
            
            GnpRichiesteVoip35Listadn richiesteVoip35Listadn = new GnpRichiesteVoip35Listadn();
            
            richiesteVoip35Listadn.setGnpRichiesteVoip35(richiestaVoip35);
            richiesteVoip35Listadn.setNumTel(dnIn.getNumTel());
            richiesteVoip35Listadn.setClassificazione(dnIn.getClassificazione());
            richiesteVoip35Listadn.setDonor(dnIn.getDonor());
            richiesteVoip35Listadn.setPrimario(dnIn.getPrimario());
            richiesteVoip35Listadn.setRadicale(dnIn.getRadicale());
            
            // Row counters start at zero; numTotRichieste is overwritten for every row in the
            // second pass, numSubRichieste only for XB/XF native OLO rows.
            richiesteVoip35Listadn.setDaInviare(Long.valueOf((long)1));
            richiesteVoip35Listadn.setNumInviiFenp(0L);
            richiesteVoip35Listadn.setNumTotRichieste(0L);
            richiesteVoip35Listadn.setNumSubRichieste(0L);
            
            
            // The first row seen for a donor decides the code type for that whole donor, and later
            // rows of the same donor reuse it. Example: on a non-verticalized request, if a
            // donor's XD row comes first the donor gets a VOIP35_ code even if an XA row follows.
            CodCorrelazione codCorr = codCorrs.get(dnIn.getDonor());
            if(codCorr==null){
                log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() codCorr nullo, instantiating");
                
                codCorr = new CodCorrelazione();
                
                // A verticalized request or a native TLC row gets an NCD id from the DAO for
                // "TLC"; otherwise a padded VOIP35_ sequence code is used.
                if((null != richiestaVoip35.getFlagVerticalizzato() && "Y".equals(richiestaVoip35.getFlagVerticalizzato())) || isNativoTlc(richiesteVoip35Listadn)){
                    // RU_262
                    String corrNCD = generateIDCorrelazioneNcd("TLC");
                    log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() - RU_262 - id correlazione ncd: " + corrNCD);
                    
                    codCorr.setCodCorrelazione(corrNCD);
                }else{
                    String corrVCD = generateCodCorrelazione();
                    log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() - id correlazione vcd: " + corrVCD);
                    codCorr.setCodCorrelazione(corrVCD);
                }

                log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() putting " + dnIn.getDonor()  + " - " + codCorr.getCodCorrelazione());
                codCorr.setNumRichieste(1L);
                codCorrs.put(dnIn.getDonor(), codCorr);
            }else{
                // Further rows of an already seen donor only increase its count, so a donor with
                // three numbers ends at 3.
                codCorr.setNumRichieste(codCorr.getNumRichieste()+1L);
                log.write("9999"," RequestManagerVOIP35.creaRichiestaVoip35() putting " + codCorr.getNumRichieste()+1);
            }
            
            // RU_262 - genera sottocorrelazione per i BMU nativi OLO su linee non verticalizzate con classificazione XB e XF
            
            log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() classificazione " + dnIn.getClassificazione() + " - FLAG VERT " + richiestaVoip35.getFlagVerticalizzato());
            // XB native OLO rows on non-verticalized requests are grouped under their own number;
            // a repeated XB number increases the existing group's count.
            if(TYPE_PRIMARIO_BMU.equalsIgnoreCase(dnIn.getClassificazione())&& !"Y".equals(richiestaVoip35.getFlagVerticalizzato()) && isNativoOlo(richiesteVoip35Listadn)){
                
                SubCorrelazione sub = subCorrs.get(dnIn.getNumTel());
                if(sub!=null){
                    log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() - sub dn primario: " + sub.getDnPrimario() + " - sub subcorrelazione: " + sub.getSubCorrelazione() +" - sub num richieste: " + sub.getNumRichieste());

                    sub.setNumRichieste(sub.getNumRichieste()+1L);
                }else{
                    log.write("9999"," RequestManagerVOIP35.creaRichiestaVoip35() !XB OR FLAG VER == Y");
                    
                    String dnPrimario = dnIn.getNumTel();
                    String subCorrelazione = generateSubCorrelazione();
                    log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() - RU_262 - sub dn primario: " + dnPrimario + " - sub subcorrelazione: " + subCorrelazione);
                    
                    sub = new SubCorrelazione();
                    sub.setDnPrimario(dnPrimario);
                    sub.setSubCorrelazione(subCorrelazione);
                    sub.setNumRichieste(1L);
                    subCorrs.put(dnIn.getNumTel(), sub);
                }   
            }
            
            // XF rows join the group of the number in their primario field. Whichever of the XB
            // row or its XF rows comes first in the set creates the group. Example: XB 061 plus
            // two XF rows with primario 061 gives one XY_ code with count 3.
            if(TYPE_AGGIUNTIVO_BMU.equalsIgnoreCase(dnIn.getClassificazione())&& !"Y".equals(richiestaVoip35.getFlagVerticalizzato()) && isNativoOlo(richiesteVoip35Listadn)){
                // cerco subCorr x il num telefono primario e incremento num richieste
                SubCorrelazione sub = subCorrs.get(dnIn.getPrimario());
                if(sub!=null){
                    log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() - aggiorno num richieste");
                    sub.setNumRichieste(sub.getNumRichieste()+1L);
                }else{
                    // è la prima richiesta x questa subCorr
                    sub = new SubCorrelazione();
                    sub.setDnPrimario(dnIn.getPrimario());
                    
                    String subCorr = generateSubCorrelazione();
                    log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() - sub corr: " + subCorr);

                    sub.setSubCorrelazione(subCorr);
                    sub.setNumRichieste(1L);
                    subCorrs.put(dnIn.getPrimario(), sub);
                }
            }
            // END RU_262
            
            if(!existGNR && ((dnIn.getClassificazione().equalsIgnoreCase(TYPE_GNR_EX_TI)) || (dnIn.getClassificazione().equalsIgnoreCase(TYPE_GNR_NATIVO_OLO)))){
                // The first XC or XE row switches flagGnr to Y; existGNR skips the check for later
                // rows, and the flag is never reset to N.
                log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() setto flag gnr = Y");
                richiestaVoip35.setFlagGnr("Y");
                existGNR = true;
            }
            
            // The row joins the parent's set here, so the second pass below sees every row built
            // in this loop.
            richiestaVoip35.getGnpRichiesteVoip35Listadns().add(richiesteVoip35Listadn);
            
        }
        
        // aggiornamento dei ncd e subncd su tutti i dn della richiesta
        
        log.write("9999","RequestManagerVOIP35.creaRichiestaVoip35() - aggiorno correlazioni");
        
        // Every row's donor was put in codCorrs in the first pass, so the lookup finds an entry;
        // numTotRichieste becomes the donor's row count, not the request total.
        for(GnpRichiesteVoip35Listadn voip35Listadn : richiestaVoip35.getGnpRichiesteVoip35Listadns()){
            CodCorrelazione cod = codCorrs.get(voip35Listadn.getDonor());
            voip35Listadn.setIdCorrelazione(cod.getCodCorrelazione());
            voip35Listadn.setNumTotRichieste(cod.getNumRichieste());
            
            log.write("9999"," RequestManagerVOIP35.creaRichiestaVoip35() class " + voip35Listadn.getClassificazione() + " - FLAG VERT " + richiestaVoip35.getFlagVerticalizzato());
            // Same condition as the first pass, so an XB row finds the group created for its own
            // number.
            if(voip35Listadn.getClassificazione().equalsIgnoreCase(TYPE_PRIMARIO_BMU) && !"Y".equals(richiestaVoip35.getFlagVerticalizzato()) && isNativoOlo(voip35Listadn)){
                SubCorrelazione sub = subCorrs.get(voip35Listadn.getNumTel());
                voip35Listadn.setSubCorrelazione(sub.getSubCorrelazione());
                voip35Listadn.setNumSubRichieste(sub.getNumRichieste());
            }
            
            // XF rows read the group keyed by their primary number, taking the same XY_ code and
            // count as that primary.
            if(voip35Listadn.getClassificazione().equalsIgnoreCase(TYPE_AGGIUNTIVO_BMU) && !"Y".equals(richiestaVoip35.getFlagVerticalizzato()) && isNativoOlo(voip35Listadn)){
                // cerco subCorr x il num telefono primario 
                SubCorrelazione sub = subCorrs.get(voip35Listadn.getPrimario());
                voip35Listadn.setSubCorrelazione(sub.getSubCorrelazione());
                voip35Listadn.setNumSubRichieste(sub.getNumRichieste());
            }
        }

        return richiestaVoip35;
    }
    
    /**
     * Advances to state 2 only when CheckTransition returns non-zero and the request is still in
     * state 1; otherwise it returns silently with nothing saved. On success daInviare is cleared,
     * the entity merged, E2E and Dbcfxgo notified, and a history row from the old state written.
     */
    public static void avanzaStatoInInviataFenp(GnpRichiesteVoip35 richiestaVoip35, ProcessLogger log) throws Exception {
        
        log.write("9999","RequestManagerVOIP35.avanzaStatoInInviataFenp() - id richiesta" + richiestaVoip35.getIdRichiesta());
        
        int statoPartenza = richiestaVoip35.getStato().intValue();
        
        GnpRichiesteVoip35DAO voip35DAO = new GnpRichiesteVoip35DAO();
        
        try {
            int status = StateManagerVOIP35.CheckTransition(richiestaVoip35.getIdRichiesta(), 2, "VOIP35");
            
            if(status!=0 && statoPartenza==1){
                richiestaVoip35.setStato(2L);
                richiestaVoip35.setDaInviare(0L);
                voip35DAO.merge(richiestaVoip35);
                
                E2EContoller.getInstance().notificaVariazioneStato(richiestaVoip35, null, null);
                DbcfxgoController.getInstance().notificaVariazioneStatoVoip35Dbcfxgo(richiestaVoip35);
                
                log.write("0008", richiestaVoip35.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaNPg35.getStatoDescr(statoPartenza) +" IN INVIATA_FENP");
                insertStoricoVOIP35(statoPartenza, richiestaVoip35);
            }

        } catch (Exception ex) {
            // Exceptions are rethrown unchanged, so the caller sees the failure after any steps
            // already done.
            throw ex;
        }
    }
    
    
    /**
     * Metodo per il passaggio in stato Espletata
     *
     * @param richiestaVoip35 La richiesta da modificare
     * @param log Il logger del processo
     */
    public static void avanzaStatoInEspletata(GnpRichiesteVoip35 richiestaVoip35, ProcessLogger log) throws Exception {

        log.write("9999","RequestManagerVOIP35.avanzaStatoInEspletata() - id richiesta" + richiestaVoip35.getIdRichiesta());

        // Unlike the move to state 2, only CheckTransition gates the move to 7; no starting state
        // is tested here.
        int statoPartenza = richiestaVoip35.getStato().intValue();
        GnpRichiesteVoip35DAO voip35DAO = new GnpRichiesteVoip35DAO();
        
        try {
            int status = StateManagerVOIP35.CheckTransition(richiestaVoip35.getIdRichiesta(), 7, "VOIP35");
            if(status!=0){
                richiestaVoip35.setStato(7L);
                voip35DAO.merge(richiestaVoip35);

                E2EContoller.getInstance().notificaVariazioneStato(richiestaVoip35, null, null);
                DbcfxgoController.getInstance().notificaVariazioneStatoVoip35Dbcfxgo(richiestaVoip35);
                
                log.write("0008", richiestaVoip35.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaNPg35.getStatoDescr(statoPartenza) +" IN ESPLETATA");
                insertStoricoVOIP35(statoPartenza, richiestaVoip35);
            }
        } catch (Exception ex) {
            throw ex;
        }
    }
    
    
    /* AVANZAMENTO STATO */
    public static void avanzaStatoInAccettata(GnpRichiesteVoip35 richVoip35, ProcessLogger log) throws Exception {
        
        log.write("9999", "RequestManagerVOIP35.avanzaStatoInAccettata() - id richiesta" + richVoip35.getIdRichiesta());
        
        // The move to state 5 is gated by CheckTransition. On success it merges, notifies E2E,
        // writes history, notifies the CRM with code 4, then Dbcfxgo; a refusal is only logged.
        int statoPartenza = richVoip35.getStato().intValue();
        GnpRichiesteVoip35DAO voip35DAO = new GnpRichiesteVoip35DAO();
        
        try {
            
            int status = StateManagerVOIP35.CheckTransition(richVoip35.getIdRichiesta(), 5, "VOIP35");
            if (status != 0) {
                
                richVoip35.setStato(5L);

                voip35DAO.merge(richVoip35);
                
                E2EContoller.getInstance().notificaVariazioneStato(richVoip35, null, null);
                
                insertStoricoVOIP35(statoPartenza, richVoip35);
                
                CRMBVOIP35Controller crmController = CRMBVOIP35Controller.getInstance();
                crmController.notificaCRM(richVoip35, 4);
                DbcfxgoController.getInstance().notificaVariazioneStatoVoip35Dbcfxgo(richVoip35);
                
            } else {
                log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - " + richVoip35.getIdRichiesta() + " DA STATO : " + StatoRichiestaVOIP35.getStatoDescr(statoPartenza) + " IN STATO ACCETTATA");
            }           
        } catch (Exception ex) {
            // Failures are logged under code 0009 with the starting state and then rethrown.
            log.write("0009", richVoip35.getIdRichiesta() + " DA STATO : " + StatoRichiestaNPg35.getStatoDescr(statoPartenza) + " IN STATO ACCETTATA : " + ex.toString());
            throw ex;
        }
    }
    

    /**
     * Gated directly by the starting state, 2 or 3, without CheckTransition. From 2 the request
     * moves to 3 with a history row and a Dbcfxgo notification. From 3 it stays in 3 and no
     * history row is written, but the deadline is recomputed. In both cases the entity is merged,
     * E2E notified and the CRM told with code 13.
     */
    public static void avanzaStatoInVerificata_fenp(GnpRichiesteVoip35 richVoip35, ProcessLogger log) throws Exception {
        
        log.write("9999", "RequestManagerVOIP35.avanzaStatoInVerificata_fenp() - id richiesta" + richVoip35.getIdRichiesta());
        
        int statoPartenza = richVoip35.getStato().intValue();

        GnpRichiesteVoip35DAO recGnpVoip35DAO = new GnpRichiesteVoip35DAO();
        
        if (statoPartenza == 2 || statoPartenza == 3 ) {
               
            // calcolo la dataSilenzioAssenso
            Date now = new Date();
            // GNR requests pass 8 as the day count to DateUtils and the others pass 4, both with
            // the fixed 19, 30, 0 arguments; flagGnr is always Y or N for requests built by
            // creaRichiestaVoip35.
            if(richVoip35.getFlagGnr().equals("Y")){
                richVoip35.setDataSilenzioAssenso(DateUtils.aggiungiGiorniLavorativiTodateImpostaOra(now, 8, 19, 30, 0));
            }else{
                richVoip35.setDataSilenzioAssenso(DateUtils.aggiungiGiorniLavorativiTodateImpostaOra(now, 4, 19, 30, 0));
            }
            
            if(statoPartenza == 2){
                // The history row is saved before the request itself is merged below.
                richVoip35.setStato(new Long(3));
                insertStoricoVOIP35(statoPartenza, richVoip35);
                DbcfxgoController.getInstance().notificaVariazioneStatoVoip35Dbcfxgo(richVoip35);
            }

            // salvo
            recGnpVoip35DAO.merge(richVoip35);
            
            // aggiornare Ecosistema solo col nuovo stato
            E2EContoller.getInstance().notificaVariazioneStato(richVoip35, null, null);

           CRMBVOIP35Controller crmController = CRMBVOIP35Controller.getInstance();
           crmController.notificaCRM(richVoip35, 13);
           
           log.write("9999", "RequestManagerVoip35 notificato a CRMB evento TIPOCOMM1 per ID_RICHIESTA ["+richVoip35.getIdRichiesta()+"]");
           
        } else {
            
            log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - " + richVoip35.getIdRichiesta() + " DA STATO : " + StatoRichiestaVOIP35.getStatoDescr(statoPartenza) + " IN STATO VERIFICATA_FENP");

        }            
        
    }
    
    
    /**
     * Accepted only from state 2 or 3, moving to 4. Then it merges, notifies E2E, writes history,
     * notifies Dbcfxgo and finally the CRM with code 5; other states just log the refusal.
     */
    public static void avanzaStatoInRifiutata_fenp(GnpRichiesteVoip35 richiestaVoip35, ProcessLogger log, GnpFenpRichiesteIn fenpIn) throws Exception {
        
        log.write("9999", "RequestManagerVOIP35.avanzaStatoInRifiutata_fenp() - id richiesta" + richiestaVoip35.getIdRichiesta());
        
        int statoPartenza = richiestaVoip35.getStato().intValue();
        
        GnpRichiesteVoip35DAO voip35DAO = new GnpRichiesteVoip35DAO();
        
        if (statoPartenza == 2 || statoPartenza == 3) {
            
            richiestaVoip35.setStato(4L);
            
            voip35DAO.merge(richiestaVoip35);
            
            E2EContoller.getInstance().notificaVariazioneStato(richiestaVoip35, null, null);
            
            insertStoricoVOIP35(statoPartenza, richiestaVoip35);
            
            DbcfxgoController.getInstance().notificaVariazioneStatoVoip35Dbcfxgo(richiestaVoip35);
            
            CRMBVOIP35Controller crmController = CRMBVOIP35Controller.getInstance();
            crmController.notificaCRM(richiestaVoip35, 5);
            
        } else {
            
            log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - " + richiestaVoip35.getIdRichiesta() + " DA STATO : " + StatoRichiestaVOIP35.getStatoDescr(statoPartenza) + " IN STATO RIFIUTATA_FENP");
            
        }
    }

    /**
     * Gated by CheckTransition to state 6. The number rows are updated with dataInvioCrm through
     * UtilityDao before the request is merged, followed by E2E, Dbcfxgo, log and history.
     */
    public static void avanzaStatoInInviataCrm(GnpRichiesteVoip35 richiestaVoip35, ProcessLogger log, Date dataInvioCrm) throws Exception {

        log.write("9999","RequestManagerVOIP35.avanzaStatoInInviataCrm() - id richiesta" + richiestaVoip35.getIdRichiesta());
        
        int statoPartenza = richiestaVoip35.getStato().intValue();

        GnpRichiesteVoip35DAO voip35DAO = new GnpRichiesteVoip35DAO();
        UtilityDao utlDao = new UtilityDao();
        
        try {    
            int status = StateManagerVOIP35.CheckTransition(richiestaVoip35.getIdRichiesta(), 6, "VOIP35");
            if(status!=0){
                richiestaVoip35.setStato(6L);
                
                utlDao.updVoip35ListaDn(dataInvioCrm, richiestaVoip35.getIdRichiesta());
                
                voip35DAO.merge(richiestaVoip35);
                
                E2EContoller.getInstance().notificaVariazioneStato(richiestaVoip35, null, null);
                DbcfxgoController.getInstance().notificaVariazioneStatoVoip35Dbcfxgo(richiestaVoip35);
                
                log.write("0008", richiestaVoip35.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaVOIP35.getStatoDescr(statoPartenza) +" IN INVIATA_CRM");
                insertStoricoVOIP35(statoPartenza, richiestaVoip35);
            }
        } catch (Exception ex) {
            throw ex;
        }
    }
    
    /**
    * Metodo per aggiornare i dn di GnpRichiesteVoip35Listadn (SOLO PER I KO)
    *
    */
    public static void updateRichiestaVoip35_KO(GnpRichiesteVoip35 richiestaVoip35, GnpFenpRichiesteIn gnpFenpInKo, ProcessLogger log) throws Exception {
         
        log.write("9999", "RequestManagerVoip35.updateRichiestaVoip35_KO. Ricevuto KO=[" + gnpFenpInKo.getCodiceMotivoRifiuto() + "] su DN [" + gnpFenpInKo.getDn() + "]. ");
        
        // Holds whether the matched row is native TLC; if several rows match, the last one
        // processed decides.
        boolean isKoNativoTlc = false;
       
        GnpRichiesteVoip35ListadnDAO dao = new GnpRichiesteVoip35ListadnDAO();
        
        // salva il KO nella lista dns
        for(GnpRichiesteVoip35Listadn richiesteVoip35Listadn : richiestaVoip35.getGnpRichiesteVoip35Listadns()) {
            // cerca lo specifico dn
            boolean isGNR = richiesteVoip35Listadn.getClassificazione().equalsIgnoreCase(TYPE_GNR_EX_TI) || richiesteVoip35Listadn.getClassificazione().equalsIgnoreCase(TYPE_GNR_NATIVO_OLO);
            // A row matches on its own number, or for GNR rows (XC/XE) on its radicale, so one KO
            // on a GNR root marks every GNR row sharing that root.
            if (richiesteVoip35Listadn.getNumTel().equalsIgnoreCase(gnpFenpInKo.getDn()) || (isGNR &&richiesteVoip35Listadn.getRadicale().equalsIgnoreCase(gnpFenpInKo.getDn()))) { 
                log.write("9999", "RequestManagerVoip35.updateRichiestaVoip35_KO. Trovato dn da aggiornare");
                
                // Communication type 2 is recorded as VALIDAZIONE_OLO, 6 as ACCETTAZIONE_OLO, and
                // any other type clears esitoFenp.
                if(gnpFenpInKo.getTipoComunicazione() == 2L){
                    richiesteVoip35Listadn.setEsitoFenp("VALIDAZIONE_OLO");
                }else if(gnpFenpInKo.getTipoComunicazione() == 6L){
                    richiesteVoip35Listadn.setEsitoFenp("ACCETTAZIONE_OLO");
                }else{
                    richiesteVoip35Listadn.setEsitoFenp(null);
                }
                richiesteVoip35Listadn.setCodiceMotivoRifiutoFenp(gnpFenpInKo.getCodiceMotivoRifiuto());
                dao.merge(richiesteVoip35Listadn);
                
                isKoNativoTlc = isNativoTlc(richiesteVoip35Listadn);
            }
           
        }
        
        // Refusal code 20 spreads to every other row that has no code yet: each gets 20, is merged
        // and receives an event "11" for its number. Rows marked in the loop above already have a
        // code and are skipped by the null test.
        if(gnpFenpInKo.getCodiceMotivoRifiuto()==20){
            log.write("9999", "RequestManagerVoip35. Ricevuto KO=20. inviaNotificaAnnullamentoFENP() begin");
            OLOControllerFENP oloControllerFenp = OLOControllerFENP.getInstance();
            
            // notifica annullamento a tutti i dn della richiesta senza KO, escluso il dn per cui si è ricevuto il KO 20
            for(GnpRichiesteVoip35Listadn richiesteVoip35Listadn : richiestaVoip35.getGnpRichiesteVoip35Listadns()) {
                // il dn per cui si è ricevuto non va considerato 20 , gli altri ma se l'ex olo ha gia mandato un KO 20 per quello non devo.
                if(!richiesteVoip35Listadn.getNumTel().equalsIgnoreCase(gnpFenpInKo.getDn()) && richiesteVoip35Listadn.getCodiceMotivoRifiutoFenp()==null){ 
                    
                    richiesteVoip35Listadn.setCodiceMotivoRifiutoFenp(20L);
                    dao.merge(richiesteVoip35Listadn);

                    oloControllerFenp.notificaEvento(richiestaVoip35, "11", richiesteVoip35Listadn.getNumTel());
                }
                
            }
            
        }else if(isKoNativoTlc){
            // For any other code, if the refused row was native TLC, the other native TLC rows
            // still without a code are checked against FENP input KOs. Only those with no KO found
            // get code 99 and an event "11"; native OLO rows are left as they are.
            log.write("9999", "RequestManagerVoip35 inviaNotificaAnnullamentoFENP() begin");
            OLOControllerFENP oloControllerFenp = OLOControllerFENP.getInstance();
            
            // notifica annullamento a tutti i clienti nella richiesta tranne al donor del dn
            for(GnpRichiesteVoip35Listadn richiesteVoip35Listadn : richiestaVoip35.getGnpRichiesteVoip35Listadns()) {
                // il dn per cui si è ricevuto non va considerato, gli altri si ma se l'ex olo ha gia mandato un KO per quello non devo. IL DN deve essere NATIVO TLC
                if(!richiesteVoip35Listadn.getNumTel().equalsIgnoreCase(gnpFenpInKo.getDn()) && richiesteVoip35Listadn.getCodiceMotivoRifiutoFenp()==null && isNativoTlc(richiesteVoip35Listadn)){
                    boolean esisteKO = false;
                    GnpFenpRichiesteInDAO fenpInDAO = new GnpFenpRichiesteInDAO();
                    
                    boolean isGNR = richiesteVoip35Listadn.getClassificazione().equalsIgnoreCase(TYPE_GNR_EX_TI) || richiesteVoip35Listadn.getClassificazione().equalsIgnoreCase(TYPE_GNR_NATIVO_OLO);
                    
                    if(isGNR){
                       // GNR rows are looked up by their root, matching how their KO is matched
                       // above; other rows are looked up by their own number.
                       Long respKO = fenpInDAO.findTipoCommKO(richiestaVoip35.getIdRichiesta(), richiesteVoip35Listadn.getRadicale());
                       
                       esisteKO = respKO!=null;
                    }else{
                       Long respKO = fenpInDAO.findTipoCommKO(richiestaVoip35.getIdRichiesta(), richiesteVoip35Listadn.getNumTel());
                       esisteKO = respKO!=null;
                        
                    }
                    
                    if(!esisteKO){
                        // invio il codice motivo rifiuto 99 all'olo
                        richiesteVoip35Listadn.setCodiceMotivoRifiutoFenp(99L);
                        dao.merge(richiesteVoip35Listadn);
                        
                        oloControllerFenp.notificaEvento(richiestaVoip35, "11", richiesteVoip35Listadn.getNumTel());
                    }
       
                }
            }
        }
        
    }
    
    /**
     * Left-pads the DAO seed with zeros to at least 8 characters and adds the VOIP35_ prefix: seed
     * "123" gives "VOIP35_00000123". Longer seeds are kept whole, not truncated.
     */
    public static String generateCodCorrelazione(){
        
        String val;
        GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
        
        val = dao.getNextSeedIdCorrelazione();
        
        while(val.length()<8){
            val = "0" + val;
        }
        
        return "VOIP35_" + val;
    }
    
    /**
     * Same result as the overload without a logger; this one also logs the returned id.
     */
    public static String generateIDCorrelazioneNcd(String codOlo, ProcessLogger log) {

        GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

        String idCorr = dao.getNextIdCorrelazioneNcd(codOlo);
        
        log.write("9999","RequestManagerVOIP35.generateIDCorrelazioneNcd(" + codOlo + ") returning [" + idCorr + "]");
        return idCorr;
    }
     
    /**
     * Returns the DAO's next NCD id for the given OLO code unchanged; creaRichiestaVoip35 calls it
     * with "TLC".
     */
    public static String generateIDCorrelazioneNcd(String codOlo) {

        GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

        String idCorr = dao.getNextIdCorrelazioneNcd(codOlo);
        
        return idCorr;
    }
    
    /**
     * Left-pads the DAO seed with zeros to at least 12 characters and adds the XY_ prefix: seed
     * "45" gives "XY_000000000045".
     */
    public static String generateSubCorrelazione() {
        
        String val;
        GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
        
        val = dao.getNextSeedSubCorrelazione();
        
        while(val.length()<12){
            val = "0" + val;
        }
        
        return "XY_" + val;
    }

    /**
     * Accepted only from states 3, 5 or 6, moving to 8. Then it merges, writes history, sends the
     * request-wide OLO event "11" and notifies Dbcfxgo; no E2E notification is sent here. Other
     * states are logged as discarded and nothing is saved.
     */
    public static void avanzaStatoInAnnullata(GnpRichiesteVoip35 richiesta, ProcessLogger log) throws Exception {
     
        log.write("9999", "RequestManagerVOIP35.avanzaStatoInAnnullata() begin");
        int statoPartenza = -1;
        try{        
        
            statoPartenza = richiesta.getStato().intValue();
            GnpRichiesteVoip35DAO voip35DAO = new GnpRichiesteVoip35DAO();

            if (statoPartenza == 3 || statoPartenza == 5 || statoPartenza == 6) {

                richiesta.setStato(8L);

                voip35DAO.merge(richiesta);
                
                log.write("9999", "RequestManagerVOIP35.avanzaStatoInAnnullata() GnpRichiesteVoip35 saved");

                insertStoricoVOIP35(statoPartenza, richiesta);
                
                OLOControllerFENP.getInstance().notificaEvento(richiesta, "11");
                DbcfxgoController.getInstance().notificaVariazioneStatoVoip35Dbcfxgo(richiesta);
               
            } else {
                log.write("9999", "RequestManagerVOIP35.avanzaStatoInAnnullata() - ANNULLAMENTO scartato - la richiesta si trovava in uno stato non congruente: " + statoPartenza);
            }
        }catch(Exception ex){
            // Any failure is logged with its message and rethrown.
            log.write("9999", "RequestManagerVOIP35.avanzaStatoInAnnullata() Exception :" + ex.getMessage());
            throw ex;
        }
    }
}
