package it.zentera.gnp.systemcontroller.formatcontroller.now;

import it.ixdevex.xsd.crm.xdsl.order.NOTIFICAOLOBITSTREAMDocument;
import it.ixdevex.xsd.crm.xdsl.order.NOTIFICAOLOBITSTREAMDocument.NOTIFICAOLOBITSTREAM.RICHIESTA;
import it.ixdevex.xsd.crm.xdsl.order.NOTIFICAOLOBITSTREAMDocument.NOTIFICAOLOBITSTREAM.RICHIESTA.DATIMIGRAZIONI;
import it.zentera.gnp.dao.db.hb.GnpNowXdslRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowXdslScartiRichIn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;
import it.zentera.gnp.dao.xml.PitagoraXdslXAO;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Restrictions;

/**
 * @brief Questa classe gestisce il processo di controllo del file XML
 *        in entrata.
 * 
 */
public class NowXdslFormatControllerIn extends FormatController {

    /**
     * Tipo comunicazione Pre-notifica
     */
    public static final String TIPO_COM_PRENOTIFICA                 = "11";
    /**
     * Tipo comunicazione Espletamento
     */
    public static final String TIPO_COM_ESPLETAMENTO                = "12";
    /**
     * Tipo comunicazione RDAC
     */
    public static final String TIPO_COM_RDAC                        = "13";
    /**
     * Tipo comunicazione Annullamento
     */
    public static final String TIPO_COM_ANNULLAMENTO                = "18";
    /**
     * Esito notifica OK
     */
    public static final String ESITO_STATO_OK                       = "OK";
    /**
     * Esito notifica KO
     */
    public static final String ESITO_STATO_KO                       = "KO";
    // ///////////////////////////////////// ERRORE FORMATO TRACCIATO
    /**
     * Formattazione data con 10 caratteri.
     */
    private static final String DATE_10_FORMAT                      = "dd/MM/yyyy";
    /**
     * Formattazione data con 16 caratteri.
     */
    private static final String DATE_16_FORMAT                      = "dd/MM/yyyy HH:mm";
    /**
     * Messaggio di errore di formato campo di tracciato.
     */
    private static final String ERRORE_FORMATO_CAMPO_TRACCIATO      = "FORMATO CAMPO ERRATO: ";
    // ////////////////////////////////// CAUSE DI SCARTO RICHIESTA
    /**
     * Causale di scarto: causale scarto o codice motivo rifiuto mancante.
     */
    private static final String ERRORE_CAUSALE_SCARTO_MANCANTE      = "CAUSALE SCARTO O CODICE MOTIVO RIFIUTO MANCANTE ";
    /**
     * Causale di scarto: richiesta donor non presente sul database.
     */
    private static final String ERRORE_RICHIESTE_INESISTENTE        = "RICHIESTA DONOR NON PRESENTE PER CODICE_SESSIONE: "; 
    /**
     * Numero massimo di caratteri contenuto nei campi della classe contenente
     * le richieste in ingresso scartate.
     */
    private static final int MAX_LENGTH_SCARTI                      = 255;
    /**
     * Lista di scarti con richieste in entrata.
     */
    private List listScartiIn;
    /**
     * Lista con richieste in ingresso corrette.
     */
    private List listInRec;
    /**
     * Causale di scarto.
     */
    private String causaleScartoTracciato = null;
    // /////////////////////////////////////////////////////////////////////////
    /**
     * Costruttore di NowXdslFormatControllerIn.
     * 
     */
    public NowXdslFormatControllerIn() {
        // Creo la lista di scarti per le richieste in entrata...
        listScartiIn = new ArrayList();
        // Creo la lista delle richieste in entrata corrette...
        listInRec = new ArrayList();
    }

    // /////////////////////////////////////////////////////////////////////////
    // GETTER and SETTER
    
    /**
     * Ritorna un array di righe scartate in ingresso.
     * 
     * @return
     *        <code>GnpNowXdslScartiRichIn[]</code>: array di righe scartate 
     *        in ingresso
     */
    public GnpNowXdslScartiRichIn[] getListScartiRicIn() {
        // Returns null, not an empty array, when no request was rejected, so callers must check
        // for null before iterating.
        GnpNowXdslScartiRichIn[] listScarti = null;
        // Verifico se la lista di righe scartate contiene degli elementi...
        if(listScartiIn.size() > 0) {
            // Inizializzo l'array di elementi di tipo GnpNowXdslScartiRichIn
            // con le dimensioni della lista contenente le righe scartate.
            listScarti = new GnpNowXdslScartiRichIn[listScartiIn.size()];
            // Costruisco l'array contenente le righe scartate.
            listScarti = (GnpNowXdslScartiRichIn[])
                            listScartiIn.toArray(listScarti);
        }
        return listScarti;
    }

    /**
     * Ritorna un array di righe corrette in ingresso.
     * 
     * @return
     *        <code>GnpNowXdslRichiesteIn[]</code>: array di righe corrette 
     *        in ingresso
     */
    public GnpNowXdslRichiesteIn[] getListRicIn() {
        // Returns null, not an empty array, when no request was accepted, so callers must check
        // for null before iterating.
        GnpNowXdslRichiesteIn[] listRicIn = null;
        // Verifico se la lista di righe corrette contiene degli elementi...
        if(listInRec.size() > 0) {
            // Inizializzo l'array di elementi di tipo GnpNowXdslRichiesteIn
            // con le dimensioni della lista contenente le righe corrette.
            listRicIn = new GnpNowXdslRichiesteIn[listInRec.size()];
            // Costruisco l'array contenente le righe corrette.
            listRicIn = (GnpNowXdslRichiesteIn[])
                            listInRec.toArray(listRicIn);
        }
        return listRicIn;
    }

    /**
     * Setta e salva la stringa contenente la causale di scarto.
     * 
     * @param errore stringa contenente la causale di scarto
     */
    private void setCausaleScartoTracciato(String errore) {
        // The reason is kept in a field rather than returned, so it belongs to the last request
        // checked. It must be read before the next checkRICHIESTA call overwrites it.
        causaleScartoTracciato = errore;
    }

    /**
     * Getter della causale di scarto.
     * 
     * @return
     *        <code>String</code>: causale di scarto
     */
    private String getCausaleScartoTracciato() {
        return causaleScartoTracciato;
    }

    /**
     * Analizza il file XML ricevuto in ingresso.
     * 
     * @param xml XML preso in input.
     * @param nomeFile nome del file del quale è richiesto il controllo.
     * 
     * @return
     *        <code>int</code>: stato dell'operazione di controllo effettuato:
     *        <ul>
     *        <li>0: operazione effettuata con successo</li>
     *        <li>-1: tutte le richieste presenti nel file sono vuote
     *                oppure il file non contiene richieste</li>
     *        </ul>
     * 
     * @throws java.lang.Exception
     *        Errore di controllo file.
     */
    public int checkXmlFile(String xml, String nomeFile) 
                                                  throws java.lang.Exception
    {
        // ////////////////////////////////// parsing  costruzione oggetto  
        NOTIFICAOLOBITSTREAMDocument.NOTIFICAOLOBITSTREAM notifica = null;
        // Parsing and XML format errors surface as exceptions from the XAO. Nothing is added to
        // either list in that case.
        NOTIFICAOLOBITSTREAMDocument.NOTIFICAOLOBITSTREAM.RICHIESTA[] richieste = null;
        notifica = PitagoraXdslXAO.getRispostaNewPitagoraXdslFromXml(xml, nomeFile);
        richieste = notifica.getRICHIESTAArray();
        // /////////////////////////////////////////////////  verifica richieste vuote
        boolean isEmpty = true;
        // Stops at the first non-empty request. Afterwards y equals the length only if the last
        // request was the first non-empty one, or if every request was empty.
        int y = 0;
        for (; y < richieste.length && isEmpty; y++) {
          isEmpty = isEmptyRichiesta(richieste[y]);
        }
        // With zero requests the loop never runs, isEmpty stays true and y is 0, so an empty file
        // also returns -1. If at least one request carries data, every request is checked, the
        // empty ones included.
        if ( (y == richieste.length)&&(isEmpty) ) {
         return -1;
        }
        // //////////////////////////////////////////  ciclo richieste e check
        for (int i = 0; i < richieste.length; i++) {
            NOTIFICAOLOBITSTREAMDocument.NOTIFICAOLOBITSTREAM.RICHIESTA richiesta = richieste[i];
            // The reject is built right after its own check because createNowXdslScartiRicIn reads
            // the reason the check just stored. Putting another check between the two would attach
            // the wrong reason.
            if(checkRICHIESTA(richiesta)) {
                listInRec.add(createNowXdslRichiesteIn(richiesta, nomeFile));
            } else {
                listScartiIn.add(createNowXdslScartiRicIn(richiesta, nomeFile));
            }
        }
        return 0;
    }

    /**
     * Analizza il file XML ricevuto in ingresso.
     * 
     * @param xml XML preso in input.
     * @param nomeFile nome del file del quale è richiesto il controllo.
     * 
     * @return
     *        <code>int</code>: stato dell'operazione di controllo effettuato:
     *        <ul>
     *        <li>0: operazione effettuata con successo</li>
     *        <li>-1: lista delle richieste vuota</li>
     *        </ul>
     * 
     * @throws java.lang.Exception
     *        Errore di controllo file.
     */
    public int checkXmlFileNoMassive(String xml, String nomeFile)
             throws java.lang.Exception {
      List<RICHIESTA> richieste = null;
      // Unlike checkXmlFile, this path does not look for empty requests. Any non-empty list is
      // checked in full.
      richieste = PitagoraXdslXAO.getRispostaNewPitagoraXdslFromXmlNoMassive(xml, nomeFile);
      if( richieste.isEmpty() ) {
       return -1;
      }
        // //////////////////////////////////////////  ciclo richieste e check
        for (RICHIESTA richiesta : richieste) {
            if(checkRICHIESTA(richiesta)) {
                listInRec.add(createNowXdslRichiesteIn(richiesta, nomeFile));
            } else {
                listScartiIn.add(createNowXdslScartiRicIn(richiesta, nomeFile));
            }
        }
        return 0;
    }
    
    /**
     * Controlla se la richiesta analizzata è vuota.
     * @param ric richiesta da controllare
     * @return true: richiesta vuota.
     */
    private boolean isEmptyRichiesta(NOTIFICAOLOBITSTREAMDocument.NOTIFICAOLOBITSTREAM.RICHIESTA ric){
      // A request counts as empty only when both blocks are absent. One present block is enough to
      // make it non-empty.
      if (ric.getDATIMIGRAZIONI() == null && ric.getDATIPrequalifica() == null) {
       return true;
      }
      return false;
    }

    /**
     * Analizza un'avviso di notifica da file XML.
     * 
     * @param richiesta da controllare.
     * 
     * @return
     *        <code>boolean</code>: <code>true</code> nessun controllo fallito
     */
    private boolean checkRICHIESTA(
                        NOTIFICAOLOBITSTREAMDocument.NOTIFICAOLOBITSTREAM.RICHIESTA richiesta) 
      throws Exception {
        // The checks form an else-if chain, so only the first failing rule is recorded as the
        // reason. Reordering the checks changes which reason is saved for a request that breaks
        // several rules.
        boolean result = false;
        // ///////////////////////////////////////////////// TIPOCOMUNICAZIONE
        if(    (richiesta.getDATIMIGRAZIONI() != null)
            && (isNull(richiesta.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE())
                || (   !(   (TIPO_COM_ANNULLAMENTO.equals(richiesta.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE().trim()))
                         || (TIPO_COM_ESPLETAMENTO.equals(richiesta.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE().trim()))
                         || (TIPO_COM_RDAC.equals(richiesta.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE().trim()))
                         || (TIPO_COM_PRENOTIFICA.equals(richiesta.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE().trim())) ) ) ) ) {
            result = false;
            setCausaleScartoTracciato(
               ERRORE_FORMATO_CAMPO_TRACCIATO + "TIPO COMUNICAZIONE");
        }
        // ///////////////////////////////////////////////////////////// STATO
        else if(    (richiesta.getDATIMIGRAZIONI() != null)
                 && (richiesta.getDATIMIGRAZIONI().getSTATO() != null)
                 && (   (!richiesta.getDATIMIGRAZIONI()
                         .getSTATO().trim().equals(ESITO_STATO_OK)) 
                     && (!richiesta.getDATIMIGRAZIONI()
                         .getSTATO().trim().equals(ESITO_STATO_KO))) ) {
            result = false;
            setCausaleScartoTracciato(
               ERRORE_FORMATO_CAMPO_TRACCIATO + "DATI MIGRAZIONI --> STATO");
        }
        // //////////////////////////////////////////////////////// DATA_NOTIFICA
        else if(    (richiesta.getDATIMIGRAZIONI() != null)
                 && (   isNull(richiesta.getDATIMIGRAZIONI().getDATANOTIFICA()) 
                     || (
                         (!checkDataisOk(richiesta.getDATIMIGRAZIONI().getDATANOTIFICA().trim(), DATE_16_FORMAT))
                        ) ) ) {
            result = false;
            setCausaleScartoTracciato(
               ERRORE_FORMATO_CAMPO_TRACCIATO + "DATI MIGRAZIONI --> DATA_NOTIFICA");
        }
        // ////////////////////////////////////////////////DATA_ESPLETAMENTO_ORDINE
        else if(    (richiesta.getDATIMIGRAZIONI() != null)
                 && (!isNull(richiesta.getDATIMIGRAZIONI().getDATAESPLETAMENTOORDINE())) 
                 && (   (!checkDataisOk(
                            richiesta.getDATIMIGRAZIONI().getDATAESPLETAMENTOORDINE().trim(), 
                            DATE_10_FORMAT)) ) ) {
            result = false;
            setCausaleScartoTracciato(
               ERRORE_FORMATO_CAMPO_TRACCIATO + "DATA_ESPLETAMENTO_ORDINE");
        }
        // //////////////////////////////////////////////////////////////////////// DAC
        else if(    (richiesta.getDATIMIGRAZIONI() != null)
                 && (!isNull(richiesta.getDATIMIGRAZIONI().getDAC())) 
                 && (   (!checkDataisOk(
                          richiesta.getDATIMIGRAZIONI().getDAC().trim(), 
                          DATE_10_FORMAT)) ) ) {
            result = false;
            setCausaleScartoTracciato(ERRORE_FORMATO_CAMPO_TRACCIATO + "DAC");
        }
        // ///////////////////////////////////////////////////// DATA_RICEZIONE_ORDINE
        else if(    (richiesta.getDATIMIGRAZIONI() != null)
                 && (   isNull(richiesta.getDATIMIGRAZIONI().getDATARICEZIONEORDINE()) 
                     || (
                        (!checkDataisOk(
                          richiesta.getDATIMIGRAZIONI().getDATARICEZIONEORDINE().trim(), 
                          DATE_10_FORMAT)) ) ) ) {
            result = false;
            setCausaleScartoTracciato(
                ERRORE_FORMATO_CAMPO_TRACCIATO + "DATA_RICEZIONE_ORDINE");
        }
        // ////////////// Controllo la causale dello scarto se l'esito ---> KO //////////////
        else if(    (richiesta.getDATIMIGRAZIONI() != null) 
                 && (richiesta.getDATIMIGRAZIONI().getSTATO() != null) 
                 && (richiesta.getDATIMIGRAZIONI().getSTATO().trim().equals(ESITO_STATO_KO)) 
                 && (   isNull(richiesta.getDATIMIGRAZIONI().getCAUSALERIFIUTO()) 
                     || isNull(richiesta.getDATIMIGRAZIONI().getCODICEMOTIVORIFIUTO())) ) {
            result = false;// se è verificata la condizone la richiesta è ERRATA
            setCausaleScartoTracciato(
                ERRORE_CAUSALE_SCARTO_MANCANTE);
        }
        else if( (richiesta.getDATIMIGRAZIONI() != null)
                  && (!existRequestForDn(richiesta.getDATIMIGRAZIONI().getCODICERISORSA1())) ) {
            result = false;
            setCausaleScartoTracciato(
               ERRORE_RICHIESTE_INESISTENTE + richiesta.getDATIMIGRAZIONI().getCODICERISORSA1());

        } else { 
            // A request with no DATIMIGRAZIONI skips every check and is accepted.
            result = true;
        }
        return result;
    }

    /**
     * Crea una richiesta in ingresso corretta dal file XML da controllare
     * e pronta per essere inserita nella tabella <code>GNP_NOW_XDSL_RICHIESTE_IN</code>
     * del database <code>GNP</code>.
     * 
     * @param richiesta richiesta da controllare.
     * @param nomeFile nome del file XML della richiesta in ingresso.
     * 
     * @return
     *        <code>GnpNowXdslRichiesteIn</code>: richiesta corretta in
     *                                            ingresso.
     */
    private GnpNowXdslRichiesteIn createNowXdslRichiesteIn(RICHIESTA richiesta,
            String nomeFile) throws Exception {
        // This method assumes checkRICHIESTA accepted the request. The mandatory fields are
        // trimmed without null checks, and the dates are parsed without catching errors.
        String methSig = "[NowXdslFormatControllerIn].[createNowXdslRichiesteIn] file [" + nomeFile + "] ";
        System.out.println(methSig + "BEGIN");
        GnpNowXdslRichiesteIn result = new GnpNowXdslRichiesteIn();
        DATIMIGRAZIONI datiMigrazioni = richiesta.getDATIMIGRAZIONI();
        
        // //////////// CARICAMENTO VALORE CAMPI DA TRACCIATO PITAGORA
        
        result.setNomeFile(nomeFile);
        if (datiMigrazioni != null) {
            result.setTipoComunicazione(datiMigrazioni.getTIPOCOMUNICAZIONE().trim());
            result.setCodiceOperatoreRecipient(datiMigrazioni.getCODICEOPERATORERECIPIENT().trim());
            result.setCodiceOperatoreDonating(datiMigrazioni.getCODICEOPERATOREDONATING().trim());
            result.setCodiceOrdineRecipient(datiMigrazioni.getCODICEORDINERECIPIENT().trim());
            result.setCodiceOrdineTiWh(datiMigrazioni.getCODICEORDINETIWH().trim());
            result.setCodiceRisorsa1(datiMigrazioni.getCODICERISORSA1().trim());
            result.setCodiceSessione1(datiMigrazioni.getCODICESESSIONE1().trim());
            if(!isNull(datiMigrazioni.getCODICERISORSA2()))
                result.setCodiceRisorsa2(datiMigrazioni.getCODICERISORSA2().trim());
            if(!isNull(datiMigrazioni.getCODICESESSIONE2()))
                result.setCodiceSessione2(datiMigrazioni.getCODICESESSIONE2().trim());
            if(!isNull(datiMigrazioni.getSTATO()))
                result.setStato(datiMigrazioni.getSTATO().trim());
            // CONTROLLO SE BISOGNA INVERTIRE l'ESPLETAMENTO IN ANNULLAMENTO
            if(   TIPO_COM_ESPLETAMENTO.equals(result.getTipoComunicazione())
               && ESITO_STATO_KO.equals(result.getStato()) ) {
              System.out.println(methSig + "ESPLETAMENTO KO -> ANNULLAMENTO"
                                 + " per CodiceOrdine [" + result.getCodiceOrdineTiWh() + "]"
                                 + " Risorsa [" + result.getCodiceRisorsa1() + "]");
              result.setTipoComunicazione(TIPO_COM_ANNULLAMENTO);
            }
            if(!isNull(datiMigrazioni.getCAUSALERIFIUTO()))
                result.setCausaleRifiuto(datiMigrazioni.getCAUSALERIFIUTO().trim());
            if(!isNull(datiMigrazioni.getCODICEMOTIVORIFIUTO()))
                result.setCodiceMotivoRifiuto(datiMigrazioni.getCODICEMOTIVORIFIUTO().trim());
            if(!isNull(datiMigrazioni.getMOTIVORIFIUTO()))
                result.setMotivoRifiuto(datiMigrazioni.getMOTIVORIFIUTO().trim());
            if(!isNull(datiMigrazioni.getDIRECTORYNUMBER1()))
                result.setDn1(datiMigrazioni.getDIRECTORYNUMBER1().trim());
            if(!isNull(datiMigrazioni.getDIRECTORYNUMBER2()))
                result.setDn2(datiMigrazioni.getDIRECTORYNUMBER2().trim());
            if(!isNull(datiMigrazioni.getDIRECTORYNUMBER3()))
                result.setDn3(datiMigrazioni.getDIRECTORYNUMBER3().trim());
            if(!isNull(datiMigrazioni.getDIRECTORYNUMBER4()))
                result.setDn4(datiMigrazioni.getDIRECTORYNUMBER4().trim());
            if(!isNull(datiMigrazioni.getDIRECTORYNUMBER5()))
                result.setDn5(datiMigrazioni.getDIRECTORYNUMBER5().trim());
            if(!isNull(datiMigrazioni.getDIRECTORYNUMBER6()))
                result.setDn6(datiMigrazioni.getDIRECTORYNUMBER6().trim());
            if(!isNull(datiMigrazioni.getDIRECTORYNUMBER7()))
                result.setDn7(datiMigrazioni.getDIRECTORYNUMBER7().trim());
            if(!isNull(datiMigrazioni.getDIRECTORYNUMBER8()))
                result.setDn8(datiMigrazioni.getDIRECTORYNUMBER8().trim());
            if(!isNull(datiMigrazioni.getDIRECTORYNUMBER9()))
                result.setDn9(datiMigrazioni.getDIRECTORYNUMBER9().trim());
            if(!isNull(datiMigrazioni.getDIRECTORYNUMBER10()))
                result.setDn10(datiMigrazioni.getDIRECTORYNUMBER10().trim());
            if(!isNull(datiMigrazioni.getROUTINGNUMBERRECIPIENT()))
                result.setRoutingNumberRecipient(datiMigrazioni.getROUTINGNUMBERRECIPIENT().trim());
            // ////////////////// CARICA LE DATE GIA CONTROLLATE 
            if(!isNull(datiMigrazioni.getDATAESPLETAMENTOORDINE()))
                result.setDataEspletamentoOrdine(toDate(datiMigrazioni.getDATAESPLETAMENTOORDINE().trim(), DATE_10_FORMAT));
            // These dates passed validation in checkRICHIESTA, so toDate is expected to succeed
            // with the same pattern.
            if(!isNull(datiMigrazioni.getDAC()))
                result.setDac(toDate(datiMigrazioni.getDAC().trim(), DATE_10_FORMAT));
            result.setDataNotifica(toDate(datiMigrazioni.getDATANOTIFICA().trim(), DATE_16_FORMAT));
            result.setDataRicezioneOrdine(toDate(datiMigrazioni.getDATARICEZIONEORDINE().trim(), DATE_10_FORMAT));
            System.out.println(methSig + "CodiceOrdine [" + result.getCodiceOrdineTiWh() + "]"
                    + " Risorsa [" + result.getCodiceRisorsa1() + "] END");
        }
        return result;
    }

    /**
     * Crea una richiesta scartata da un file XML in ingresso, pronta per 
     * inserimento nella tabella <code>GNP_NOW_XDSL_SCARTI_RICH_IN</code>
     * 
     * @param richiesta richiesta da controllare.
     * @param nomeFile nome del file XML della richiesta in ingresso.
     * 
     * @return
     *       <code>GnpNowXdslScartiRichIn</code>: richiesta scartata in 
     *                                             ingresso.
     */
    private GnpNowXdslScartiRichIn createNowXdslScartiRicIn(RICHIESTA richiesta,
                        String nomeFile) throws Exception {
        GnpNowXdslScartiRichIn result = new GnpNowXdslScartiRichIn();
        DATIMIGRAZIONI datiMigrazioni = richiesta.getDATIMIGRAZIONI();
        
        // //////////// CARICAMENTO VALORE CAMPI DA TRACCIATO PITAGORA
        
        result.setNomeFile(nomeFile);
        if (datiMigrazioni != null) {
            // Rejected rows keep the raw text, dates included, unparsed. Each value is cut to
            // MAX_LENGTH_SCARTI (255) characters so it fits the reject fields.
            result.setTipoComunicazione(truncString(datiMigrazioni.getTIPOCOMUNICAZIONE(), MAX_LENGTH_SCARTI));
            result.setCodiceOperatoreRecipient(truncString(datiMigrazioni.getCODICEOPERATORERECIPIENT(), MAX_LENGTH_SCARTI));
            result.setCodiceOperatoreDonating(truncString(datiMigrazioni.getCODICEOPERATOREDONATING(), MAX_LENGTH_SCARTI));
            result.setCodiceOrdineRecipient(truncString(datiMigrazioni.getCODICEORDINERECIPIENT(), MAX_LENGTH_SCARTI));
            // The reject row takes CODICE_ORDINE_PITAGORA, while the accepted row takes
            // CODICE_ORDINE_TIWH.
            result.setCodiceOrdinePitagora(truncString(datiMigrazioni.getCODICEORDINEPITAGORA(), MAX_LENGTH_SCARTI));
            result.setCodiceRisorsa1(truncString(datiMigrazioni.getCODICERISORSA1(), MAX_LENGTH_SCARTI));
            result.setCodiceSessione1(truncString(datiMigrazioni.getCODICESESSIONE1(), MAX_LENGTH_SCARTI));
            result.setStato(truncString(datiMigrazioni.getSTATO(), MAX_LENGTH_SCARTI));
            result.setCausaleRifiuto(truncString(datiMigrazioni.getCAUSALERIFIUTO(), MAX_LENGTH_SCARTI));
            result.setCodiceMotivoRifiuto(truncString(datiMigrazioni.getCODICEMOTIVORIFIUTO(), MAX_LENGTH_SCARTI));
            result.setDac(truncString(datiMigrazioni.getDAC(), MAX_LENGTH_SCARTI));
            result.setDataNotifica(truncString(datiMigrazioni.getDATANOTIFICA(), MAX_LENGTH_SCARTI));
            result.setDataEspletamentoOrdine(truncString(datiMigrazioni.getDATAESPLETAMENTOORDINE(), MAX_LENGTH_SCARTI));
            result.setDataRicezioneOrdine(truncString(datiMigrazioni.getDATARICEZIONEORDINE(), MAX_LENGTH_SCARTI));
        } 
        // The reason comes from the shared field, so it is valid only right after the
        // checkRICHIESTA call for this same request.
        result.setCausaleScarto(getCausaleScartoTracciato());
        return result;
    }

    /**
     * Verifica se la richiesta in ingresso con codice sessione passato 
     * attraverso il parametro <code>codiceSessione</code> è già presente 
     * o meno sulla tabella di database <code>GNP_RICHIESTE_DONOR</code>.
     * 
     * @param codiceSessione codice sessione della richiesta in ingresso.
     * 
     * @return
     *        <code>boolean</code>: <code>true</code> la richiesta è già 
     *                                               presente sul db
     * @throws java.lang.Exception
     *        Richieste con codice sessione duplicato sul db in tabella 
     *        <code>GNP_RICHIESTE_DONOR</code>
     */
    private boolean existRequest(String codiceSessione) throws Exception {
        // More than one row with the same session code throws rather than picking one. Exactly one
        // row means true and none means false.
        GnpRichiesteDonorDAO richiesteDonorDAO = new GnpRichiesteDonorDAO();
        List criterion = new ArrayList();
        criterion.add(Restrictions.eq("codiceSessione",
                codiceSessione));
        List requestList = richiesteDonorDAO.findByCriteria(criterion);
        if (requestList.size() > 1) {
            throw new Exception(
                  "Richieste con codiceSessione duplicato presenti in " 
                + "GNP_RICHIESTE_DONOR, CODICE_SESSIONE_1: "
                + codiceSessione);
        }
        boolean result;
        if (requestList.size() == 1) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * Verifica se sul db c'è una richiesta di donor
     * @param codiceRisorsa codice risorsa (dn) della richiesta
     * @return true: la richiesta è presente nel db
     * @throws Exception errore da db
     */
    private boolean existRequestForDn(String codiceRisorsa) 
      throws Exception {
      // Both one row and several rows for the dn give true, so duplicates are accepted here,
      // unlike existRequest.
      GnpRichiesteDonorDAO richiesteDonorDAO = new GnpRichiesteDonorDAO();
      List criterion = new ArrayList();
      criterion.add(Restrictions.eq("dn", codiceRisorsa));
      List requestList = richiesteDonorDAO.findByCriteria(criterion);
      boolean result;
      if(requestList.size() > 1) {
          result = true;
      } else
      if(requestList.size() == 1) {
          result = true;
      } else {
          result = false;
      }
      return result;
    }
}
