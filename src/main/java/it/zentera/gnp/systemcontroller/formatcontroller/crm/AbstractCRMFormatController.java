/*
 * Validates an inbound CRM XML notification and builds the outbound CRM and donor notifications
 * that answer or follow it. checkAttivazione parses the trace and stores it with the IB system in
 * instance fields. It then runs isOkOtherXMLControl and, only if that passes, isOkBusinessControl
 * (database lookups, duplicate, operator, process and state-transition rules); the first failing
 * rule leaves its reason in causaleEsitoKO. getCrmInRecBean, getCrmInRecForBAM,
 * getCodCorrelazioneMultilinea and several helpers read the stored notification afterwards, so
 * checkAttivazione must run first on the same instance. Subclasses supply the platform code and
 * most record factories; the concrete builders here fill OLO 35/103, donor and rientro records.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.crm;

import dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSRequest;

import it.zentera.gnp.dao.db.hb.GnpAnagCanaleVendita;
import it.zentera.gnp.dao.db.hb.GnpAnagCanaleVenditaDAO;
import it.zentera.gnp.dao.db.hb.GnpAnagMarcaggio;
import it.zentera.gnp.dao.db.hb.GnpAnagMarcaggioDAO;
import it.zentera.gnp.dao.db.hb.GnpAnagOlo;
import it.zentera.gnp.dao.db.hb.GnpAnagOloDAO;
import it.zentera.gnp.dao.db.hb.GnpAnagOloParamDAO;
import it.zentera.gnp.dao.db.hb.GnpAnagraficaCos;
import it.zentera.gnp.dao.db.hb.GnpAnagraficaCosDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowXdslRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteA375Npg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOloDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;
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
import it.zentera.gnp.dao.db.hb.GnpStatoRec;
import it.zentera.gnp.dao.db.hb.GnpStatoRecDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorIn;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorOut;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmOutRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmScartiDonorIn;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmScartiIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbOutRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrOutRec;
import it.zentera.gnp.dao.xml.CrmXAO;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.NotificaToCRM;
import it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.EsitoVerificaCS;
import it.zentera.gnp.exception.xml.MalformedXmlException;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.CRMMap;
import it.zentera.gnp.obj.CRMMapInfo;
import it.zentera.gnp.obj.ProcessMapper;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Abstract base for the CRM format controllers. An instance carries the state of one validation in
 * notificaFromCrm, tipoSistemaIB, causaleEsitoKO, esitoOK and IdRichiestaRicavato, and each
 * checkAttivazione call overwrites them, so one instance must not validate two traces at the same
 * time. Concrete subclasses decide the accepted platform through getPiattaformaProvenienza and
 * build the typed in, out, scarto and donor records through the abstract factories.
 */
public abstract class AbstractCRMFormatController extends FormatController {
    //COSTANTI PER VALIDAZIONI LUNGHEZZA CAMPI
    protected static final int MAX_LENGTH_NUM_TEL_ADSL = 10;
    
    //COSTANTI ESITO CONTROLLI XML
    public static final int OK_VALIDAZIONE = 0;
    /**
     * Return codes of checkAttivazione: 0 when both stages pass, 1 when isOkOtherXMLControl fails,
     * 2 when isOkBusinessControl fails. checkEsitoVerificaCS also returns 1 for a blank
     * CODICE_RICHIESTA. A parse failure is not mapped to a code; it surfaces as
     * MalformedXmlException instead.
     */
    public static final int KO_VALIDAZIONE_XML = 1;
    public static final int KO_VALIDAZIONE_BUSINESS = 2;
        
    //COSTANTI STATO_DN
    private static final String STATO_DN_OK = "OK";
    /**
     * These are the only two values accepted for STATO_DN2 to STATO_DN10 in the multi-DN RIENTRO
     * rule of isOkOtherXMLControl. The comparison uses equals, so it is case-sensitive and "ok" is
     * rejected.
     */
    private static final String STATO_DN_KO = "KO";
    
    //COSTANTI MESSAGGI DI ERRORE                                                          
    private static final String ERRORE_CAMPO_NULLO                              = "CAMPO NULLO : ";
    /**
     * Each validation keeps one reason string, built from these messages. The ones ending in ": "
     * get the field name appended, so a missing COW yields "CAMPO NULLO : COW". Callers read the
     * text through getCausaleEsitoKO, so changing a message changes what is reported back.
     */
    private static final String ERRORE_NON_CONFORME_XSD                         = "TRACCIATO NON CONFORME ALL\'XSD";
    private static final String ERRORE_FORMATTAZIONE_ERRATA                     = "CAMPO FORMATTATO ERRONEAMENTE : ";
    private static final String ERRORE_RICHIESTA_NON_TROVATA                    = "RICHIESTA NON TROVATA : ";
    private static final String ERRORE_COW_NON_CORRISPONDENTE                   = "CODICE OPERATORE DONATING NON CORRISPONDENTE A QUANTO ATTESO";
    private static final String ERRORE_PROCESSO_NON_CORRISPONDENTE              = "PROCESSO NON CORRISPONDENTE A QUANTO ATTESO";
    private static final String ERRORE_ATTERRAGGIO_NON_CORRISPONDENTE           = "TIPO CHIAMATA NON CORRISPONDENTE A QUANTO ATTESO";
    private static final String ERRORE_PIATTAFORMA_PROV                         = "PIATTAFORMA NON CONFORME AL SISTEMA CRM MITTENTE";
    private static final String ERRORE_CAMPO_NULLO_CONDIZIONATO                 = "CAMPO CON OBBLIGATORIETA CONDIZIONATA NON VALORIZZATO : ";
    private static final String ERRORE_RICHIESTA_DUPLICATA                      = "RICHIESTA DUPLICATA TIPO_EVENTO-ID_ESIGENZA ESISTENTI";
    private static final String ERRORE_INVIO_DUPLICATO                          = "INVIO DEL.35 DUPLICATO";
    private static final String ERRORE_STATO_INCOMPATIBILE                      = "TIPO_EVENTO INCOMPATIBILE CON IL PASSAGGIO DI STATO";
    private static final String ERRORE_CAMPO_NON_APP_AL_DOMINIO                 = "IL CAMPO NON APPARTIENE AL DOMINIO DI VALORI PREVISTI : ";
    private static final String ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO   = "TIPO CHIAMATA INCOMPATIBILE PER STATO_DN RICEVUTO : ";
    /**
     * The text repeats the limit held in MAX_LENGTH_NUM_TEL_ADSL. If that constant changes, this
     * message has to be edited by hand to match.
     */
    private static final String ERRORE_LENGTH_TELEFONO                          = "LUNGHEZZA NUMERO_TELEFONO MAGGIORE DI 10";
    private static final String ERRORE_TIPO_EVENTO_INCOMPATIBILE                = "TIPO EVENTO RICEVUTO INCOMPATIBILE CON IL TIPO CHIAMATA : ";
    private static final String ERRORE_COD_CORRELAZIONE_PIATTAFORMA				= "LA PIATTAFORMA NON GESTISCE MULTILINEA ";
    private static final String ERRORE_CHIAMATA_INCOMP_NAKED                    = "TIPO CHIAMATA INCOMPATIBILE PER COS RICEVUTO ";
    private static final String ERRORE_FLAG_NAKED_NON_VALIDO                    = "FLAG NAKED NON VALIDO ";
    private static final String ERRORE_COW2_INESISTENTE                         = "CODICE OLO2 NULLO  ";
    private static final String ERRORE_COR2_INESISTENTE                         = "CODICE COR2 NULLO  ";
    private static final String ERRORE_TIPO_DISDETTA_NULLO                      = "TIPO DISDETTA NULLO ";
    private static final String ERRORE_COW2_NON_CORRISPONDENTE                  = "CODICE DEL SECONDO OPERATORE DONATING NON CORRISPONDENTE A QUANTO ATTESO";
    private static final String ERRORE_MIGRAZIONE_ID_SOLUTION                   = "ERRORE MIGRAZIONE ID_SOLUTION NULLO";
    private static final String ERRORE_MIGRAZIONE_STATO                         = "ERRORE MIGRAZIONE RICHIESTA IN STATO NON ATTIVO";
    
    //COSTANTI VARIE
    private static final String CAMPO_NOTE_DEFAULT_NGA_XDSL 					= "MANTENIMENTOPRODOTTI:0|BANDADACESSARE:F+D|";
    //Area costanti GESTIONE LUNGHEZZA RECORD 3999
    public static final int MAX_LENGTH_RECORD = 3999;
    
    // Ambiti di pubblicazione delle notifiche donor
    protected static final String  AMBITO_USCITADEL35        =    "USCITANP_DEL35";
    /**
     * Ambito values written on donor notifications. USCITADEL35 is used by the CsNpg35 and
     * DonNatOlo builders, USCITA_103 by the CsNpg103 builder, and USCITA_274 by both rientro
     * builders that take a GnpRichiesteDonor.
     */
    protected static final String  AMBITO_CESS_CON_RIENTRO   =    "CESSAZIONECONRIENTRO";
    protected static final String  AMBITO_USCITA_274         =    "USCITANP_DEL274";
    protected static final String  AMBITO_USCITA_103         =    "USCITANP_DEL103";
    
    /**
     * Instance field rather than static. Its value "Y" is written as nativoTlc on every
     * GnpCrmNotifyDonorOut built by the concrete createNotificaCRM overloads below.
     */
    private String FLAG_NATIVO_YES = "Y";
    
    
    //COSTANTI PER LA FORMATTAZIONE DELLE DATE
    protected static String DAC_DET_FORMAT = "dd-MM-yyyy";
    /**
     * These formats are static but not final, so a change made at run time affects every instance.
     * DAC and DFSA go out with DAC_DET_FORMAT (day, month, year); the others include time to the
     * second. DATA_CREAZIONE_SR_FORMAT is also used to parse the incoming DATA_CREAZIONE_SR in the
     * duplicate lookups, so it must match what the CRM sends.
     */
    protected static String DATA_OPERAZIONE_FORMAT = "dd-MM-yyyy HH:mm:ss";
    protected static String DATA_TRANSIZIONE_FORMAT = "dd-MM-yyyy HH:mm:ss";
    protected static String DATA_CREAZIONE_SR_FORMAT = "dd-MM-yyyy HH:mm:ss";
    protected static String DATA_CHIUSURA_CRM_FORMAT = "dd-MM-yyyy HH:mm:ss";
    
    //COSTANTE RELATIVA AI CODICI DI CHIUSURA CRM PER ERRORE DI RICEZIONE
    protected static final String COD_SCARTO_CRM_TRACCIATO_KO = "1";
    
    //COSTANTE RELATIVA AI CODICI DI CHIUSURA CRM PER ERRORE OLO IN BKL MN
    public static final String COD_CAUSALE_SCARTO_OLO_IN_BKL = "2";
    
    //OGGETTO DI DOMINIO DEL TRACCIATO
    protected NotificaFromCRM notificaFromCrm = null;
    /**
     * Holds the reason of the last KO and is never cleared here. After a successful validation it
     * still carries whatever an earlier failed call on the same instance stored, so read it only
     * after checkAttivazione returned a KO code.
     */
    protected String causaleEsitoKO = null;
    /**
     * Set by checkAttivazione from its ibSystem argument. It is passed on to createGnpCrmInRec and
     * createGnpCrmInRecForBAM.
     */
    protected String tipoSistemaIB = null;
    /**
     * True only after both stages pass in the latest checkAttivazione. A parse or database
     * exception leaves the previous value in place.
     */
    protected boolean esitoOK = false;
    
    // Memorizza l'id della richiesta ricavato da getRichiestaDto
    protected Long IdRichiestaRicavato = null;
    
    // Questi 3 valori sono i valori di dominio del campo FLAG_NAKED gestiti nel sistema
    protected static List<String> dominioFlagNaked = Arrays.asList(new String[]{"", "0", "1"});
    // Tipi chiamata ammessi per i COS 007, 011 e 014
    private static final List<String> dominioChiamataPerC0SNAKED = Arrays.asList(new String[]{"FONIA", "NAKED", "NPg35", "OLO35"});
    /**
     * When a stored request's process is in dominioProcessoDoppioDonating, three rules change.
     * checkProcesso accepts any call type in dominioChiamataPerDoppioDonating instead of
     * re-deriving the process, checkAtterraggio skips its comparison, and a DISDETTA must carry
     * TIPO_DISDETTA. dominioChiamataPerC0SNAKED limits COS 007, 011 and 014 to the four call types
     * it lists.
     */
    private static final List<String> dominioChiamataPerDoppioDonating = Arrays.asList(new String[]{"ADSL", "DOPPIO_DONATING", "ADSL_DD"});
    private static final List<String> dominioProcessoDoppioDonating = Arrays.asList(new String[]{"DOPPIO_DONATING", "DOPPIO_DONATING_BKL"});
    
    
    /**
     * Questo metodo legge il tracciato di acquisizione, effettua i controlli su di esso e ritorna il codice di esito 
     * @param tracciato (xml di acquisizione)
     * @param ibSystem identifica da quale sistema IB proviene l'xml di acquisizione
     * @return
     * @throws MalformedXmlException
     * @throws Exception
     */
	public int checkAttivazione(String tracciato, String ibSystem) throws MalformedXmlException, Exception {
        // Steps run in a fixed order: parse, store the trace and IB system, the field rules, and
        // the business rules last, because those hit the database and assume the mandatory fields
        // are present. A parse error is thrown before the fields are replaced, so they keep the
        // previous call's values. Both catch blocks rethrow the same exception unchanged.
        try {
            // In input riceve il tracciato
            NotificaFromCRM notificaFromCRM = CrmXAO.getNotificaFromCRMFromXmlAcquisizione(tracciato);
			// salviamo il tracciato preso in input in un attributo della classe
			this.setNotificaFromCrm(notificaFromCRM);
			// Setta il tipo di sistema IB
			this.setTipoSistemaIB(ibSystem);
            
            // primo controllo scartare-fallito
            if (!this.isOkOtherXMLControl(notificaFromCRM)) {
                // isOkOtherXMLControl has already stored the reason; the business rules are
                // skipped.
                this.setEsito(false);
                return KO_VALIDAZIONE_XML;
            }
            // secondo controllo scartare-fallito
            if (!this.isOkBusinessControl(notificaFromCRM)) {
                this.setEsito(false);
                return KO_VALIDAZIONE_BUSINESS;
            }
            // Reached only when both stages returned true; causaleEsitoKO is not reset here.
            this.setEsito(true);
            // Ritorna codice di OK
            return OK_VALIDAZIONE;
        } catch (MalformedXmlException mex) {
            throw mex;
        } catch (Exception ex) {
            throw ex;
        }
    }
    
    // ritorna l'oggetto dto scarto acquisizione
    public abstract AbstractGnpCrmScartiIn getGnpCrmScartiInAfterXmlException(String tracciato) throws Exception;
    
    // ritorna l'oggetto Notifica CRM/CRMB di default nel caso di errore di acquisizione
    public abstract AbstractGnpCrmOutRec createResponseObject() throws Exception;
    
    // Crea l'oggetto NotificaCRM/CRMB con codice di esito e di causale personalizzato
    public abstract AbstractGnpCrmOutRec createCustomResponseObject (AbstractGnpCrmInRec crmInRec, String tipoChiamata, String esito, String causale, String badNominativo) throws Exception;
    
    // Crea l'oggetto NotificaCRM/CRMB con codice di esito e di causale personalizzato; non supportata di default
    public AbstractGnpCrmOutRec createCustomResponseObject (GnpRichiesteRec richiesta, String tipoChiamata, String esito, String causale, String badNominativo) throws Exception {
        // Default overload for a stored GnpRichiesteRec. A subclass that needs it must override
        // it, otherwise callers get UnsupportedOperationException.
        throw new UnsupportedOperationException("Operazione non supportata");
    }

    public abstract AbstractGnpCrmScartiIn createCrmScartInRec(String tracciato) throws Exception;
    
    // ritorna l'xml della response da mandare sulla coda di notifica
    public Object getResponseCRM(AbstractGnpCrmOutRec crmOutRec) throws Exception
    {
        // Copies the out record into a NotificaToCRM and serialises it. The declared type is
        // Object, but the value returned is the String produced by CrmXAO.getXmlFromVO.
        NotificaToCRM notificaToCRM = new NotificaToCRM();
        notificaToCRM.setID_ESIGENZA(crmOutRec.getIdEsigenza());
        notificaToCRM.setID_SOLUTION(crmOutRec.getIdSolution());
        notificaToCRM.setESITO(crmOutRec.getEsito());
        notificaToCRM.setCAUSALE(crmOutRec.getCausale());
        notificaToCRM.setTIPO_CHIAMATA(crmOutRec.getTipoChiamata());
        notificaToCRM.setCANALE_PROVENIENZA(crmOutRec.getCanaleProvenienza());
        notificaToCRM.setTIPO_EVENTO(crmOutRec.getTipoEvento());
        // DATA_OPERAZIONE is taken from dataInvio, not from dataOperazione, so the timestamp sent
        // is the send time recorded on the record.
        notificaToCRM.setDAC(DateUtils.toString(crmOutRec.getDac(), DAC_DET_FORMAT));
        notificaToCRM.setDATA_OPERAZIONE(DateUtils.toString(crmOutRec.getDataInvio(), DATA_OPERAZIONE_FORMAT));
        // Only RICICLO_TRASLOCO_PRESSO_OLO and INVIATA_NWS carry their own transition date. For
        // every other event DATA_TRANSIZIONE repeats the same dataInvio value as DATA_OPERAZIONE.
        if("RICICLO_TRASLOCO_PRESSO_OLO".equals(crmOutRec.getTipoEvento()) || "INVIATA_NWS".equals(crmOutRec.getTipoEvento()))
            notificaToCRM.setDATA_TRANSIZIONE(DateUtils.toString(crmOutRec.getDataTransizione(), DATA_TRANSIZIONE_FORMAT));
        else
            notificaToCRM.setDATA_TRANSIZIONE(DateUtils.toString(crmOutRec.getDataInvio(), DATA_TRANSIZIONE_FORMAT));
        
        // For VALIDAZIONE_PITAGORA_DNAGG the record must be a GnpCrmbOutRec, because the cast
        // throws ClassCastException on any other subtype. Every other event sends an empty DNAGG.
        if("VALIDAZIONE_PITAGORA_DNAGG".equals(crmOutRec.getTipoEvento()))
            notificaToCRM.setDNAGG(((GnpCrmbOutRec)crmOutRec).getDnagg());
        else
            notificaToCRM.setDNAGG("");
        
        // ID_OL and CODICE_OL are set only when present, so a null leaves the NotificaToCRM field
        // at its default instead of being written.
        if (crmOutRec.getIdOl() != null) {
            notificaToCRM.setID_OL(crmOutRec.getIdOl());
        }
        
        if (crmOutRec.getCodiceOl() != null) {
            notificaToCRM.setCODICE_OL(crmOutRec.getCodiceOl());
        }
        // FLAG_GNR is copied unconditionally. The DFSA branch that follows casts to GnpCrmbOutRec
        // for TIPOCOMM1 and TIPOCOMM2, so those events also require that record type.
        notificaToCRM.setFLAG_GNR(crmOutRec.getFlagGnr());
        // data fine silenzio assenso (campo DFSA) per gli eventi TIPOCOMM1 e TIPOCOMM2
        if("TIPOCOMM1".equals(crmOutRec.getTipoEvento()) || "TIPOCOMM2".equals(crmOutRec.getTipoEvento()))
            notificaToCRM.setDFSA(DateUtils.toString(((GnpCrmbOutRec)crmOutRec).getDfsa(), DAC_DET_FORMAT));
        // codice sessione per gli eventi accettazione_olo con esito OK
        if ("ACCETTAZIONE_OLO".equalsIgnoreCase(crmOutRec.getTipoEvento()) && "OK".equalsIgnoreCase(crmOutRec.getEsito()) && crmOutRec.getCodiceSessione()!=null) {
            // The session code goes out only when event and esito match ignoring case and the code
            // is non-null. The next test sets DFSA for FONIA acceptances but guards with
            // instanceof, so a GnpCrmrOutRec simply gets no DFSA there.
            notificaToCRM.setCODICE_SESSIONE(crmOutRec.getCodiceSessione());
        }
        // data fine silenzio assenso anche nel caso di accettazione olo per le chiamate fonia
        if("ACCETTAZIONE_OLO".equalsIgnoreCase(crmOutRec.getTipoEvento()) && ("FONIA".equals(crmOutRec.getTipoChiamata()))&& (crmOutRec instanceof GnpCrmbOutRec))
        	notificaToCRM.setDFSA(DateUtils.toString(((GnpCrmbOutRec)crmOutRec).getDfsa(), DAC_DET_FORMAT));
        
        // Serialisation runs after every setter, so any field added to the message must be set
        // above this line.
        String tracciato =  CrmXAO.getXmlFromVO(notificaToCRM);
        return tracciato;
        
    }

	// ritorna l'oggetto di tipo AbstractGnpCrmInRec
	public AbstractGnpCrmInRec getCrmInRecBean() throws Exception {
		// Uses the notification and IB system stored by the last checkAttivazione. Before that
		// call notificaFromCrm is null, and the subclass factory receives null.
		return this.createGnpCrmInRec(this.notificaFromCrm, this.tipoSistemaIB);
	}

    // ritorna l'oggetto dto notifica
    public AbstractGnpCrmOutRec getCrmOutRecBean() throws Exception {
        return this.createResponseObject();
    }

    // ritorna l'oggetto dto scarto acquisizione
    public AbstractGnpCrmScartiIn getCrmScartiInBean(String tracciato) throws Exception {
        return this.createCrmScartInRec(tracciato);
    }
    
    /********************************************************************************************/
    /**************************************CREAZIONE NOTIFICA************************************/
    /********************************************************************************************/
    public abstract AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteRec richiesta, int codiceNotifica) throws Exception;
	/**
	 * The overload is chosen at compile time from the static type of richiesta. The
	 * GnpRichiesteOlo35mn and GnpRichiesteOlo103mn variants are concrete further down; these are
	 * left to subclasses.
	 */
	public abstract AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteA375Npg35 richiesta, int codiceNotifica) throws Exception;
	public abstract AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica) throws Exception;
	public abstract AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg103 richiesta, int codiceNotifica) throws Exception;
	
	public abstract AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica, String tipoEvento) throws Exception;
	public abstract AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg103 richiesta, int codiceNotifica, String tipoEvento) throws Exception;

	public abstract AbstractGnpCrmOutRec createNotificaCRMAgg(GnpRichiesteRec richiesta, GnpNumAggiuntiveRec numAggiuntivi) throws Exception;

    /********************************************************************************************/
    /***********************************CREAZIONE NOTIFICA DONOR*********************************/
    /********************************************************************************************/
    public abstract AbstractGnpCrmDonorOut createNotificaDonorCRM(GnpRichiesteDonor richiesta) throws Exception;
    
    public abstract AbstractGnpCrmDonorOut createNotificaCsNpg35(GnpRichiesteCsNpg35 richiesta) throws Exception;
    
    public abstract AbstractGnpCrmDonorOut createNotificaDonNatOlo(GnpRichiesteDonNatOlo richiesta) throws Exception;

    //Usato nella checkAttivazione per il controllo di businessLogic
    protected boolean isOkBusinessControl(NotificaFromCRM notificaFromCRM) throws Exception {
        // Business stage: derive the process, reject a duplicate send on platform B, then walk one
        // if/else-if chain where the first failing rule sets the reason and the result. Some rules
        // read FLAG_GNR through the stored notificaFromCrm field; checkAttivazione stores the same
        // object it passes here, so the two agree in that flow.
        boolean result = true;
        
        GnpAnagOloDAO anagOloDAO = new GnpAnagOloDAO();
        // The blacklist flag comes from the COW. It feeds the process derivation here and again in
        // checkProcesso, so both derive processo the same way. The field stage passes false
        // instead, so it can obtain a different process for the same trace.
        boolean isInBlackList = anagOloDAO.isOloInBlackList(notificaFromCRM.getCOW());
    	
        // processo selects which rules apply below. isNotificaMultiDn reads the stored
        // notification, which checkAttivazione has already set.
        String processo = CRMMap.getTipoProcessoByTipoChiamata(notificaFromCRM.getTIPO_CHIAMATA(), isInBlackList, notificaFromCRM.getCOS(), notificaFromCRM.getTIPO_EVENTO(), notificaFromCRM.getFLAG_GNR(), this.isNotificaMultiDn(notificaFromCRM));
        
        // Runs before the ID_ESIGENZA null check and returns at once, so a duplicate send on
        // platform B (compared ignoring case) reports only this reason. isInvioDuplicato returns
        // false for every process other than the 35 and 103 ones it dispatches on.
        if("B".equalsIgnoreCase(notificaFromCRM.getPIATTAFORMA_PROVENIENZA()) && isInvioDuplicato(notificaFromCRM, processo)){
            setCausaleEsitoKO(ERRORE_INVIO_DUPLICATO);
            return false;
        }
        
        // A missing ID_ESIGENZA ends the chain, so no lookup below is made with a null key.
        if(isNull(notificaFromCRM.getID_ESIGENZA())){
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO + "ID_ESIGENZA");
            result = false;
        }
        // Il controllo di richiesta duplicata non si applica ai processi 35/103, al doppio donating,
        // alle chiamate OLO35/OLO103 e alle richieste verticalizzate
        else if(!processo.equals("A375NPg35") && !processo.equals("NPg35") 
                && !processo.equals("NPg35GNR") && !processo.equals("OLO35MN") && 
                !processo.equals("NPg103") && !processo.equals("NPg103GNR") && 
                !processo.equals("OLO103MN") && 
                !"ADSL_DD".equals(notificaFromCRM.getTIPO_CHIAMATA())  &&
                !"DOPPIO_DONATING".equals(notificaFromCRM.getTIPO_CHIAMATA()) &&
                !"OLO35".equals(notificaFromCRM.getTIPO_CHIAMATA()) && 
                !"OLO103".equals(notificaFromCRM.getTIPO_CHIAMATA()) &&
                (isNull(notificaFromCRM.getFLAG_VERTICALIZZATO()) || "N".equalsIgnoreCase(notificaFromCRM.getFLAG_VERTICALIZZATO()))
                && existRequest(notificaFromCRM.getID_ESIGENZA(), notificaFromCRM.getTIPO_EVENTO())) {
            // existRequest is the last operand, so the database is queried only for notifications
            // not exempted by process, call type or verticalisation (FLAG_VERTICALIZZATO null or
            // N). For example, a TIPO_CHIAMATA of OLO35 is never tested for duplicates, even when
            // the same ID_ESIGENZA and TIPO_EVENTO are already stored.
            setCausaleEsitoKO(ERRORE_RICHIESTA_DUPLICATA);
            result = false;
        }
        
        else {
        	
        	// For MIGRAZIONE all five lookups use platform B, whatever the notification says.
        	// isStateCompatible still receives the original platform, but it returns true for
        	// MIGRAZIONE before querying.
        	String piattaforma = notificaFromCRM.getPIATTAFORMA_PROVENIENZA();
        	if("MIGRAZIONE".equals(notificaFromCRM.getTIPO_EVENTO()))
        		piattaforma = "B";
        	
            // All five lookups run for every notification reaching this branch, one query each.
            // Only the GnpRichiesteRec lookup orders by reception date; the others take the first
            // row the DAO returns.
            GnpRichiesteRec richiestaRec = this.getRichiestaDto(notificaFromCRM.getID_ESIGENZA(), piattaforma);
			GnpRichiesteNpg35 richiestaNpg35 = this.getRichiestaNpg35Dto(notificaFromCRM.getID_ESIGENZA(), piattaforma);
			GnpRichiesteOlo35mn richiestaOlo35mn = this.getRichiestaOlo35Dto(notificaFromCRM.getID_ESIGENZA(), piattaforma);
			GnpRichiesteNpg103 richiestaNpg103 = this.getRichiestaNpg103Dto(notificaFromCRM.getID_ESIGENZA(), piattaforma);
			GnpRichiesteOlo103mn richiestaOlo103mn = this.getRichiestaOlo103Dto(notificaFromCRM.getID_ESIGENZA(), piattaforma);
            // Stored only when a request is found; otherwise IdRichiestaRicavato keeps the value
            // from an earlier call on this instance.
            if(richiestaRec != null)
            	this.setIdRichiestaRicavato(richiestaRec.getIdRichiesta());
            
            // Because && binds tighter than ||, not found is reported in three cases. First, no
            // GnpRichiesteRec for an event other than RIENTRO and a process outside the listed
            // 35/103 family. Second, a CHIUSURA on a 35-family process with neither an Npg35 nor
            // an Olo35mn row. Third, a CHIUSURA on a 103-family process with neither an Npg103 nor
            // an Olo103mn row. For example, processo FONIA with event EMISSIONE and no stored
            // request fails here.
            if(richiestaRec == null && !"RIENTRO".equals(notificaFromCRM.getTIPO_EVENTO()) && !processo.equals("A375NPg35") && !processo.equals("NATIVIOLO") 
            		&& !processo.equals("OLO35GNR") && !processo.equals("CESS_OLO35") && !processo.equals("OLO35MN") && !processo.equals("NPg35") 
            		&& !processo.equals("NPg35GNR") && !processo.equals("NATIVIOLO103") && !processo.equals("OLO103GNR") && !processo.equals("CESS_OLO103") && !processo.equals("OLO103MN")
            		&& !processo.equals("NPg103") && !processo.equals("NPg103GNR")
            		|| ((richiestaNpg35 == null && richiestaOlo35mn == null &&  "CHIUSURA".equals(notificaFromCRM.getTIPO_EVENTO()) && ((processo.equals("NATIVIOLO")) || (processo.equals("OLO35GNR")) || (processo.equals("OLO35MN")) || (processo.equals("NPg35")) || processo.equals("NPg35GNR"))) || 
            			((richiestaNpg103 == null && richiestaOlo103mn == null &&  "CHIUSURA".equals(notificaFromCRM.getTIPO_EVENTO()) && ((processo.equals("NATIVIOLO103")) || (processo.equals("OLO103GNR")) || (processo.equals("OLO103MN")) || (processo.equals("NPg103")) || processo.equals("NPg103GNR")))))){
                // The reason names the platform actually searched, which is B for MIGRAZIONE.
                setCausaleEsitoKO(ERRORE_RICHIESTA_NON_TROVATA + "ID_ESIGENZA " + notificaFromCRM.getID_ESIGENZA() + " PIATTAFORMA " + piattaforma);
                result = false;
                
            } else if(richiestaRec != null && !this.checkCow(richiestaRec, notificaFromCRM)) {
                // The next rules run only when a GnpRichiesteRec exists. checkCow accepts either
                // the stored COW or the operator's old COW.
                setCausaleEsitoKO(ERRORE_COW_NON_CORRISPONDENTE);
                result = false;
                
            } else if(richiestaRec != null && !this.checkProcesso(richiestaRec, notificaFromCRM, isInBlackList)) {
                // checkProcesso re-derives the process with the same blacklist flag used above;
                // doppio donating requests are judged by call type instead.
                setCausaleEsitoKO(ERRORE_PROCESSO_NON_CORRISPONDENTE);
                result = false;

            } else if(richiestaRec != null && !this.checkAtterraggio(richiestaRec, notificaFromCRM)) {
                setCausaleEsitoKO(ERRORE_ATTERRAGGIO_NON_CORRISPONDENTE);
                result = false;

            } else if(richiestaRec != null && !this.isStateCompatible(notificaFromCRM.getID_ESIGENZA(), notificaFromCRM.getTIPO_EVENTO(), richiestaRec.getProcesso(), 
                                                        		notificaFromCRM.getPIATTAFORMA_PROVENIENZA(), notificaFromCRM.getTIPO_CHIAMATA(), richiestaRec.getFlagVerticalizzato())) {
                // isStateCompatible queries the most recent request again and checks the event
                // against its stored state for the stored process.
                setCausaleEsitoKO(ERRORE_STATO_INCOMPATIBILE);
                result = false;
            
            } else if ("DOPPIO_DONATING".equals(notificaFromCRM.getTIPO_CHIAMATA()) && isNull(notificaFromCRM.getCOW2())){
                // The three COW2 presence rules cover DOPPIO_DONATING calls, and OLO35 or OLO103
                // calls with NATIVIOLO or CESSAZIONE events.
                setCausaleEsitoKO(ERRORE_COW2_INESISTENTE);
                result = false;
            
            } else if (("OLO35".equals(notificaFromCRM.getTIPO_CHIAMATA()) || "OLO103".equals(notificaFromCRM.getTIPO_CHIAMATA())) && "NATIVIOLO".equals(notificaFromCRM.getTIPO_EVENTO()) && isNull(notificaFromCRM.getCOW2())){
				setCausaleEsitoKO(ERRORE_COW2_INESISTENTE);
                result = false;
			
            } else if (("OLO35".equals(notificaFromCRM.getTIPO_CHIAMATA()) || "OLO103".equals(notificaFromCRM.getTIPO_CHIAMATA())) && "CESSAZIONE".equals(notificaFromCRM.getTIPO_EVENTO()) && isNull(notificaFromCRM.getCOW2())){
            	setCausaleEsitoKO(ERRORE_COW2_INESISTENTE);
                result = false;

            } else if ("DOPPIO_DONATING".equals(notificaFromCRM.getTIPO_CHIAMATA()) && !this.checkCow2(richiestaRec, notificaFromCRM)) {
                // checkCow2 compares the stored COW2 with the one received; a null richiestaRec
                // passes.
                setCausaleEsitoKO(ERRORE_COW2_NON_CORRISPONDENTE);
                result = false;
                
            } else if ((("OLO35".equals(notificaFromCRM.getTIPO_CHIAMATA()) || "OLO103".equals(notificaFromCRM.getTIPO_CHIAMATA())) && "NATIVIOLO".equals(notificaFromCRM.getTIPO_EVENTO()) && isNull(notificaFromCRM.getCOR2())) && !"Y".equalsIgnoreCase(notificaFromCrm.getFLAG_GNR())){
            	// COR2 is required for NATIVIOLO on OLO35 or OLO103 unless FLAG_GNR, read from the
            	// stored notification, is Y.
            	setCausaleEsitoKO(ERRORE_COR2_INESISTENTE);
                result = false;
                
            } else if("DISDETTA".equals(notificaFromCRM.getTIPO_EVENTO()) && dominioProcessoDoppioDonating.contains(richiestaRec.getProcesso()) && isNull(notificaFromCRM.getTIPO_DISDETTA())){
                // TIPO_DISDETTA is mandatory only when the stored request's process is a doppio
                // donating one; the rule reads the process from richiestaRec.
                setCausaleEsitoKO(ERRORE_TIPO_DISDETTA_NULLO);
                result = false;
            	
            }
            else if("MIGRAZIONE".equals(notificaFromCRM.getTIPO_EVENTO()) && isNull(notificaFromCRM.getID_SOLUTION()) && !"Y".equalsIgnoreCase(notificaFromCrm.getFLAG_GNR())) {
            	// MIGRAZIONE needs ID_SOLUTION unless FLAG_GNR is Y, ignoring case.
            	setCausaleEsitoKO(ERRORE_MIGRAZIONE_ID_SOLUTION);
                result = false;
            }
            else if("NATIVIOLO".equals(notificaFromCRM.getTIPO_EVENTO()) && ("OLO35".equals(notificaFromCRM.getTIPO_CHIAMATA()) || "OLO103".equals(notificaFromCRM.getTIPO_CHIAMATA())) && isNull(notificaFromCRM.getID_SOLUTION()) && !"Y".equalsIgnoreCase(notificaFromCrm.getFLAG_GNR())) {
            	// The NATIVIOLO rules run in a needed order: missing ID_SOLUTION first, then a
            	// missing FLAG_GNR, and only then FLAG_CONSIP. The FLAG_GNR null checks must stay
            	// before the equalsIgnoreCase calls on it, which would throw on null.
            	setCausaleEsitoKO("ERRORE NATIVIOLO ID_SOLUTION NULLO");
                result = false;
            }
            else if("NATIVIOLO".equals(notificaFromCRM.getTIPO_EVENTO()) && ("OLO35".equals(notificaFromCRM.getTIPO_CHIAMATA()) || "OLO103".equals(notificaFromCRM.getTIPO_CHIAMATA())) && isNull(notificaFromCRM.getFLAG_GNR())) {
            	setCausaleEsitoKO("ERRORE NATIVIOLO FLAG_GNR NULLO");
                result = false;
            }
            else if("NATIVIOLO".equals(notificaFromCRM.getTIPO_EVENTO()) && (notificaFromCRM.getTIPO_CHIAMATA().equals("NPg35") || notificaFromCRM.getTIPO_CHIAMATA().equals("NPg103"))&& isNull(notificaFromCRM.getFLAG_GNR())) {
            	setCausaleEsitoKO("ERRORE NATIVIOLO FLAG_GNR NULLO");
                result = false;
            }
            else if("NATIVIOLO".equals(notificaFromCRM.getTIPO_EVENTO()) && ("OLO35".equals(notificaFromCRM.getTIPO_CHIAMATA()) || "OLO103".equals(notificaFromCRM.getTIPO_CHIAMATA())) && notificaFromCRM.getFLAG_GNR().equalsIgnoreCase("Y") && isNull(notificaFromCRM.getFLAG_CONSIP())) {
            	// FLAG_CONSIP is required only when FLAG_GNR is Y. FLAG_GNR cannot be null here,
            	// because the two rules above already rejected that for the same call types.
            	setCausaleEsitoKO("ERRORE NATIVIOLO FLAG_CONSIP NULLO");
                result = false;
            }
            else if("NATIVIOLO".equals(notificaFromCRM.getTIPO_EVENTO()) && (notificaFromCRM.getTIPO_CHIAMATA().equals("NPg35") || notificaFromCRM.getTIPO_CHIAMATA().equals("NPg103"))&& notificaFromCRM.getFLAG_GNR().equalsIgnoreCase("Y") && isNull(notificaFromCRM.getFLAG_CONSIP())) {
            	setCausaleEsitoKO("ERRORE NATIVIOLO FLAG_CONSIP NULLO");
                result = false;
            }          
            
            // Vincoli di stato sulla migrazione
            else if("MIGRAZIONE".equals(notificaFromCRM.getTIPO_EVENTO()) && !isActiveStateRichiesta(richiestaRec.getStato())) {
            	// MIGRAZIONE is accepted only when the stored request's state exists and is not
            	// final. This is the last rule, so it runs only after every rule above has passed.
            	setCausaleEsitoKO(ERRORE_MIGRAZIONE_STATO);
                result = false;
            }            
            
            else {
                result = true;
            }
        }
        
        // result is false exactly when one rule above set a reason.
        return result;
    }
    
    // Vero se lo stato esiste e non e' finale
    protected boolean isActiveStateRichiesta(Long status) {
    	// Looks up the state row by id. A missing row and finale equal to 1 both count as not
    	// active: finale 0 gives true, finale 1 gives false.
    	GnpStatoRecDAO dao = new GnpStatoRecDAO();
    	GnpStatoRec sr = dao.findById(status);
    	if(sr!=null && sr.getFinale()!=1)
    		return true;
    		
   		return false;
    }
    
    /**
     * Implemented by subclasses against their own request table. Only the duplicate rule in
     * isOkBusinessControl calls it.
     */
    protected abstract boolean existRequest(String idEsigenza, String tipoEvento) throws Exception;
    
    //Usato nella checkAttivazione per i controlli accessori sul tracciato
    protected boolean isOkOtherXMLControl(NotificaFromCRM notificaFromCrm) {
        // Field stage: derive the process, then walk one if/else-if chain of presence, format and
        // domain rules where the first failure sets the reason. With both NUMERO_TELEFONO and COW
        // missing, the reason is only "CAMPO NULLO : NUMERO_TELEFONO".
        boolean result = true;
        String processo = null;
        boolean verificaA375Agg = false;

        try {
            // The blacklist is not consulted here; false is passed on purpose to get a processo
            // early. A failure in the derivation ends validation with a KO causale.
            processo = CRMMap.getTipoProcessoByTipoChiamata(notificaFromCrm.getTIPO_CHIAMATA(), false, notificaFromCrm.getCOS(), notificaFromCrm.getTIPO_EVENTO(), notificaFromCrm.getFLAG_GNR(), this.isNotificaMultiDn(notificaFromCrm));
    		
    		// verificaA375Agg gates only the multi-DN state rule at the end of the chain.
    		verificaA375Agg =  ProcessMapper.haVerificaA375aggiuntiviNoEx(processo);
    		
        } catch (Exception e) {

            // Any exception from either call becomes a domain error on TIPO_CHIAMATA and ends
            // validation here, so none of the rules below run.
            processo=null;
            setCausaleEsitoKO(ERRORE_CAMPO_NON_APP_AL_DOMINIO+"TIPO_CHIAMATA");
            return false;
        }

		if(isNull(notificaFromCrm.getNUMERO_TELEFONO())){
			setCausaleEsitoKO(ERRORE_CAMPO_NULLO+"NUMERO_TELEFONO");
			result = false;
		} else if(!isInMaxLength(notificaFromCrm.getNUMERO_TELEFONO(), MAX_LENGTH_NUM_TEL_ADSL) && "ADSL".equals(notificaFromCrm.getTIPO_CHIAMATA())){
		    setCausaleEsitoKO(ERRORE_LENGTH_TELEFONO);
		    result = false;
		} else if(isNull(notificaFromCrm.getNOMINATIVO_CLIENTE())){
			setCausaleEsitoKO(ERRORE_CAMPO_NULLO+"NOMINATIVO_CLIENTE");
			result = false;
		} else if(isNull(notificaFromCrm.getCODICE_FISCALE_PARTIVA_IVA())){
			setCausaleEsitoKO(ERRORE_CAMPO_NULLO+"CODICE_FISCALE_PARTIVA_IVA");
			result = false;
		} else if(!this.getPiattaformaProvenienza().equals(notificaFromCrm.getPIATTAFORMA_PROVENIENZA())){
			setCausaleEsitoKO(ERRORE_PIATTAFORMA_PROV);
			result = false;
		} else if(isNull(notificaFromCrm.getCOW())){
			setCausaleEsitoKO(ERRORE_CAMPO_NULLO+"COW");
			result = false;
		} else if(!isValidCow(notificaFromCrm.getCOW())){
			setCausaleEsitoKO(ERRORE_CAMPO_NON_APP_AL_DOMINIO+"COW");
			result = false;
		} else if(((processo.equals("NPg35") || processo.equals("NPg35GNR")) && isNull(notificaFromCrm.getCODICE_OL()) && "RIENTRO".equalsIgnoreCase(notificaFromCrm.getTIPO_EVENTO())&& !"Y".equalsIgnoreCase(notificaFromCrm.getFLAG_GNR()))){
		    setCausaleEsitoKO(ERRORE_CAMPO_NULLO+"CODICE_OL");
		    result = false;
		} else if(((processo.equals("NPg35") || processo.equals("NPg35GNR")) && isNull(notificaFromCrm.getID_OL()) && "RIENTRO".equalsIgnoreCase(notificaFromCrm.getTIPO_EVENTO())&& !"Y".equalsIgnoreCase(notificaFromCrm.getFLAG_GNR()))){
		    setCausaleEsitoKO(ERRORE_CAMPO_NULLO+"ID_OL");
		    result = false;
		} else if(((processo.equals("NATIVIOLO") || processo.equals("OLO35GNR")) && isNull(notificaFromCrm.getCODICE_OL()) && "NATIVIOLO".equalsIgnoreCase(notificaFromCrm.getTIPO_EVENTO())&& !"Y".equalsIgnoreCase(notificaFromCrm.getFLAG_GNR()))){
		    setCausaleEsitoKO(ERRORE_CAMPO_NULLO+"CODICE_OL");
		    result = false;
		} else if(((processo.equals("NATIVIOLO") || processo.equals("OLO35GNR")) && isNull(notificaFromCrm.getID_OL()) && "NATIVIOLO".equalsIgnoreCase(notificaFromCrm.getTIPO_EVENTO())&& !"Y".equalsIgnoreCase(notificaFromCrm.getFLAG_GNR()))){
		    setCausaleEsitoKO(ERRORE_CAMPO_NULLO+"ID_OL");
		    result = false;
	    } else if(isNull(notificaFromCrm.getID_SOLUTION()) && ("EMISSIONE".equals(notificaFromCrm.getTIPO_EVENTO()) || "ESPLETAMENTO".equals(notificaFromCrm.getTIPO_EVENTO()))){
			setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO+"ID_SOLUTION");
			result = false;
		} else if(isNull(notificaFromCrm.getCANALE_PROVENIENZA()) && "ADSL".equals(notificaFromCrm.getTIPO_CHIAMATA())){
		    setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO+"CANALE_PROVENIENZA");
		    result = false;		    
		} else if(!isNull(notificaFromCrm.getCANALE_PROVENIENZA()) && !("CCARE".equals(notificaFromCrm.getCANALE_PROVENIENZA()) || "DMS".equals(notificaFromCrm.getCANALE_PROVENIENZA()))){
			setCausaleEsitoKO(ERRORE_CAMPO_NON_APP_AL_DOMINIO+"CANALE_PROVENIENZA");
			result = false;
		} else if(isNull(notificaFromCrm.getDAC()) && "EMISSIONE".equals(notificaFromCrm.getTIPO_EVENTO())){
			setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO+"DAC");
			result = false;
		} else if(!isNull(notificaFromCrm.getDAC()) && !checkDataisOk(notificaFromCrm.getDAC(), "dd-MM-yyyy")){
			setCausaleEsitoKO(ERRORE_FORMATTAZIONE_ERRATA+"DAC");
			result = false;
		} else if(isNull(notificaFromCrm.getDET()) && "ESPLETAMENTO".equals(notificaFromCrm.getTIPO_EVENTO()) && "ADSL".equals(notificaFromCrm.getTIPO_CHIAMATA())){
		    setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO+"DET");
		    result = false;
		} else if(isNull(notificaFromCrm.getDET()) && "CESSAZIONE".equals(notificaFromCrm.getTIPO_EVENTO()) && "OLO35".equals(notificaFromCrm.getTIPO_CHIAMATA())){
		    setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO+"DET");
		    result = false;
		}  else if(!isNull(notificaFromCrm.getDET()) && !checkDataisOk(notificaFromCrm.getDET(), "dd-MM-yyyy")){
		    setCausaleEsitoKO(ERRORE_FORMATTAZIONE_ERRATA+"DET");
		    result = false;
		} else if(isNull(notificaFromCrm.getCOS()) && ("ADSL".equals(notificaFromCrm.getTIPO_CHIAMATA()) || "FONIA".equals(notificaFromCrm.getTIPO_CHIAMATA()) || "NAKED".equals(notificaFromCrm.getTIPO_CHIAMATA()))){
		    setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO+"COS");
            result = false;
		} else if(!isNull(notificaFromCrm.getCOS()) && !isValidCos(notificaFromCrm.getCOS())){
			setCausaleEsitoKO(ERRORE_CAMPO_NON_APP_AL_DOMINIO+"COS");
			result = false;
		} else if(!processo.equals("NPg35") && !processo.equals("NPg35GNR") && !processo.equals("A375NPg35") && !processo.equals("CESS_OLO35") && !processo.equals("NATIVIOLO") 
				&& !processo.equals("OLO35GNR") && !processo.equals("OLO35MN") && isNull(notificaFromCrm.getSLA())){
		    setCausaleEsitoKO(ERRORE_CAMPO_NULLO+"SLA");
		    result = false;
		} else if(!isNull(notificaFromCrm.getSLA()) && !verifica_Num(notificaFromCrm.getSLA())){
		    setCausaleEsitoKO(ERRORE_FORMATTAZIONE_ERRATA+"SLA");
		    result = false;
		} else if(isNull(notificaFromCrm.getCOR()) && ("ADSL".equals(notificaFromCrm.getTIPO_CHIAMATA()) || "FONIA".equals(notificaFromCrm.getTIPO_CHIAMATA()) || "NAKED".equals(notificaFromCrm.getTIPO_CHIAMATA()))){
		    setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO+"COR");
		    result = false;
		} else if("KO_PITAGORA".equals(notificaFromCrm.getTIPO_EVENTO()) && !"FONIA".equals(notificaFromCrm.getTIPO_CHIAMATA()) && !notificaFromCrm.getTIPO_CHIAMATA().equals("NPg")){
		    setCausaleEsitoKO(ERRORE_TIPO_EVENTO_INCOMPATIBILE+notificaFromCrm.getTIPO_EVENTO());
            result = false;
        } else if(isNull(notificaFromCrm.getCAUSALE_RIFIUTO()) && "KO_PITAGORA".equals(notificaFromCrm.getTIPO_EVENTO())){
            setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO+"CAUSALE_RIFIUTO");
            result = false;
		} else if(isNull(notificaFromCrm.getDATA_OPERAZIONE())){
			setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO+"DATA_OPERAZIONE");
			result = false;
		} else if(!isNull(notificaFromCrm.getDATA_OPERAZIONE()) && !checkDataisOk(notificaFromCrm.getDATA_OPERAZIONE(), "dd-MM-yyyy HH:mm:ss")){
			setCausaleEsitoKO(ERRORE_FORMATTAZIONE_ERRATA+"DATA_OPERAZIONE");
			result = false;
		} else if (!isOkCodCorrelazione()) {
			setCausaleEsitoKO(ERRORE_COD_CORRELAZIONE_PIATTAFORMA);
			result = false;
		} else if (!isNull(notificaFromCrm.getCOD_CORRELAZIONE()) && isNull(notificaFromCrm.getNUM_TOT_RICHIESTE())) {
			setCausaleEsitoKO(ERRORE_CAMPO_NULLO_CONDIZIONATO+"NUM_TOT_RICHIESTE");
			result = false;
		} else if (!isNull(notificaFromCrm.getNUM_TOT_RICHIESTE()) && !this.isNumericString(notificaFromCrm.getNUM_TOT_RICHIESTE())) {
			setCausaleEsitoKO(ERRORE_FORMATTAZIONE_ERRATA+"NUM_TOT_RICHIESTE");
			result = false;
		} else if (!isNull(notificaFromCrm.getCOD_CANALE_VENDITA()) && !isValidCanaleVendita(notificaFromCrm.getCOD_CANALE_VENDITA())) {
			setCausaleEsitoKO(ERRORE_CAMPO_NON_APP_AL_DOMINIO+"CANALE_VENDITA");
			result = false;
		} else if (!isNull(notificaFromCrm.getCOD_MARCAGGIO_CLIENTE()) && !isValidMarcaggio(notificaFromCrm.getCOD_MARCAGGIO_CLIENTE())) {
			setCausaleEsitoKO(ERRORE_CAMPO_NON_APP_AL_DOMINIO+"MARCAGGIO_CLIENTE");
			result = false;
		} else if (("007".equals(notificaFromCrm.getCOS()) || "011".equals(notificaFromCrm.getCOS()) || "014".equals(notificaFromCrm.getCOS())) 
				&& !dominioChiamataPerC0SNAKED.contains(notificaFromCrm.getTIPO_CHIAMATA())) {
			setCausaleEsitoKO(ERRORE_CHIAMATA_INCOMP_NAKED);
			result = false;
		} else if (!isNull(notificaFromCrm.getFLAG_NAKED()) && !dominioFlagNaked.contains(notificaFromCrm.getFLAG_NAKED())) {
			setCausaleEsitoKO(ERRORE_FLAG_NAKED_NON_VALIDO);
			result = false;
        // Multidn: controlli sugli stati dei DN da 2 a 10
	    } else if ("B".equals(notificaFromCrm.getPIATTAFORMA_PROVENIENZA()) 
						&& "RIENTRO".equals(notificaFromCrm.getTIPO_EVENTO()) 
						&& !isNull(processo) && verificaA375Agg) {

			// Applies to a B-platform RIENTRO whose process has the A375 additional check. For
			// each of DN2 to DN10 that is present, its STATO must be exactly OK or KO, and the
			// first index that breaks this is named. For example, DN3 sent with STATO_DN3 "ok"
			// fails naming STATO_DN3; if no index fails, result keeps its initial true.
			if(!isNull(notificaFromCrm.getDN2()) 
					&& (isNull(notificaFromCrm.getSTATO_DN2()) 
							|| (!notificaFromCrm.getSTATO_DN2().equals(STATO_DN_OK) && !notificaFromCrm.getSTATO_DN2().equals(STATO_DN_KO)))) {

					setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO + "STATO_DN2");
					result = false;
			}else if(!isNull(notificaFromCrm.getDN3()) 
					&& (isNull(notificaFromCrm.getSTATO_DN3()) 
							|| (!notificaFromCrm.getSTATO_DN3().equals(STATO_DN_OK) && !notificaFromCrm.getSTATO_DN3().equals(STATO_DN_KO)))) {

					setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO + "STATO_DN3");
					result = false;
			}else if(!isNull(notificaFromCrm.getDN4()) 
					&& (isNull(notificaFromCrm.getSTATO_DN4()) 
							|| (!notificaFromCrm.getSTATO_DN4().equals(STATO_DN_OK) && !notificaFromCrm.getSTATO_DN4().equals(STATO_DN_KO)))) {

					setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO + "STATO_DN4");
					result = false;
			}else if(!isNull(notificaFromCrm.getDN5()) 
					&& (isNull(notificaFromCrm.getSTATO_DN5()) 
							|| (!notificaFromCrm.getSTATO_DN5().equals(STATO_DN_OK) && !notificaFromCrm.getSTATO_DN5().equals(STATO_DN_KO)))) {

					setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO + "STATO_DN5");
					result = false;
			}else if(!isNull(notificaFromCrm.getDN6()) 
					&& (isNull(notificaFromCrm.getSTATO_DN6()) 
							|| (!notificaFromCrm.getSTATO_DN6().equals(STATO_DN_OK) && !notificaFromCrm.getSTATO_DN6().equals(STATO_DN_KO)))) {

					setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO + "STATO_DN6");
					result = false;
			}else if(!isNull(notificaFromCrm.getDN7()) 
					&& (isNull(notificaFromCrm.getSTATO_DN7()) 
							|| (!notificaFromCrm.getSTATO_DN7().equals(STATO_DN_OK) && !notificaFromCrm.getSTATO_DN7().equals(STATO_DN_KO)))) {

					setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO + "STATO_DN7");
					result = false;
			}else if(!isNull(notificaFromCrm.getDN8()) 
					&& (isNull(notificaFromCrm.getSTATO_DN8()) 
							|| (!notificaFromCrm.getSTATO_DN8().equals(STATO_DN_OK) && !notificaFromCrm.getSTATO_DN8().equals(STATO_DN_KO)))) {

					setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO + "STATO_DN8");
					result = false;
			}else if(!isNull(notificaFromCrm.getDN9()) 
					&& (isNull(notificaFromCrm.getSTATO_DN9()) 
							|| (!notificaFromCrm.getSTATO_DN9().equals(STATO_DN_OK) && !notificaFromCrm.getSTATO_DN9().equals(STATO_DN_KO)))) {

					setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO + "STATO_DN9");
					result = false;
			}else if(!isNull(notificaFromCrm.getDN10()) 
					&& (isNull(notificaFromCrm.getSTATO_DN10()) 
							|| (!notificaFromCrm.getSTATO_DN10().equals(STATO_DN_OK) && !notificaFromCrm.getSTATO_DN10().equals(STATO_DN_KO)))) {

					setCausaleEsitoKO(ERRORE_TIPO_CHIAMATA_INCOMP_STATO_DN_RICEVUTO + "STATO_DN10");
					result = false;
			}

        } else {
            // Reached when every rule in the chain passed.
            result = true;
        }
    
        return result;
    }
    
    //Ritorna la tipologia di creazione dell'NotificaFromCrm
    protected abstract AbstractGnpCrmInRec createGnpCrmInRec(NotificaFromCRM notificaFromCRM, String tipoSistemaIB) throws Exception;

    //Ritorna la richiesta piu' recente presente nella gnpRichiesteRec per ID-Esigenza e piattaforma
    protected GnpRichiesteRec getRichiestaDto(String idEsigenza, String piattaforma) throws Exception {
        // Returns the most recent request for the esigenza and platform (by
        // dataRicezioneRichiesta, descending), or null when none exists. Older rows with the same
        // key are ignored.
        GnpRichiesteRecDAO richiestaRecDAO = new GnpRichiesteRecDAO();
        ArrayList criterion = new ArrayList();
        criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
        criterion.add(Restrictions.eq("piattaformaProvenienza",piattaforma));
        
        List order = new ArrayList();
        order.add(Order.desc("dataRicezioneRichiesta"));
        
        List resultRichieste = richiestaRecDAO.findByCriteria(criterion, order);
        if(resultRichieste.size() == 0)
            return null;
        else
        {
            return (GnpRichiesteRec)resultRichieste.get(0);            
        }
    }    
    
	// Ritorna una GnpRichiesteNpg35 corrispondente a id_esigenza e piattaforma
	public GnpRichiesteNpg35 getRichiestaNpg35Dto(String idEsigenza, String piattaforma) throws Exception {
		// Unlike getRichiestaDto this adds no ordering, so with several matching rows the one
		// returned depends on the DAO's order; null means no row.
		GnpRichiesteNpg35DAO richiestaNpg35DAO = new GnpRichiesteNpg35DAO();
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
		criterion.add(Restrictions.eq("piattaformaProvenienza", piattaforma));
		List resultRichieste = richiestaNpg35DAO.findByCriteria(criterion);

		if (resultRichieste.size() == 0) {
			return null;
		} else {
			return (GnpRichiesteNpg35) resultRichieste.get(0);
		}
	}
	
	// Ritorna una GnpRichiesteNpg103 corrispondente a id_esigenza e piattaforma
	public GnpRichiesteNpg103 getRichiestaNpg103Dto(String idEsigenza, String piattaforma) throws Exception {
		// Same lookup on the NPg103 table; null when absent.
		GnpRichiesteNpg103DAO richiestaNpg103DAO = new GnpRichiesteNpg103DAO();
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
		criterion.add(Restrictions.eq("piattaformaProvenienza", piattaforma));
		List resultRichieste = richiestaNpg103DAO.findByCriteria(criterion);

		if (resultRichieste.size() == 0) {
			return null;
		} else {
			return (GnpRichiesteNpg103) resultRichieste.get(0);
		}
	}
	
	// Ritorna una GnpRichiesteOlo35mn corrispondente a id_esigenza e piattaforma
	public GnpRichiesteOlo35mn getRichiestaOlo35Dto(String idEsigenza, String piattaforma) throws Exception {
		// Same lookup on the OLO35 multinumber table; null when absent.
		GnpRichiesteOlo35mnDAO richiestaOlo35mnDAO = new GnpRichiesteOlo35mnDAO();
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
		criterion.add(Restrictions.eq("piattaformaProvenienza", piattaforma));
		List resultRichieste = richiestaOlo35mnDAO.findByCriteria(criterion);

		if (resultRichieste.size() == 0) {
			return null;
		} else {
			return (GnpRichiesteOlo35mn) resultRichieste.get(0);
		}
	}
	
	// Ritorna una GnpRichiesteOlo103mn corrispondente a id_esigenza e piattaforma
	public GnpRichiesteOlo103mn getRichiestaOlo103Dto(String idEsigenza, String piattaforma) throws Exception {
		// Same lookup on the OLO103 multinumber table; null when absent.
		GnpRichiesteOlo103mnDAO richiestaOlo103mnDAO = new GnpRichiesteOlo103mnDAO();
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
		criterion.add(Restrictions.eq("piattaformaProvenienza", piattaforma));
		List resultRichieste = richiestaOlo103mnDAO.findByCriteria(criterion);

		if (resultRichieste.size() == 0) {
			return null;
		} else {
			return (GnpRichiesteOlo103mn) resultRichieste.get(0);
		}
	}     
    

    // Utilizzata nella checkAttivazione per la validazione del business
    protected boolean checkCow(GnpRichiesteRec richiestaRec, NotificaFromCRM notificaFromCRM)
    {
        // Passes when there is no stored request or the COW matches. Otherwise the stored COW is
        // mapped to the operator's old code through getOldCOW and compared again: stored X,
        // received Y, and an old code of X equal to Y passes.
        if(richiestaRec != null && !richiestaRec.getCow().equals(notificaFromCRM.getCOW()))
        {
            // confronto con il vecchio COW dell'operatore
            GnpAnagOloParamDAO oloParamDAO = new GnpAnagOloParamDAO();
            String cowFaseIII = oloParamDAO.getOldCOW(richiestaRec.getCow());
            
            if(!cowFaseIII.equals(notificaFromCRM.getCOW()))
                return false;
        }
            
        return true;
    }
    
    // Utilizzata nella checkAttivazione per la validazione del business
    protected boolean checkCow2(GnpRichiesteRec richiestaRec, NotificaFromCRM notificaFromCRM)
    {
        // Requires an exact match between stored and received COW2; a null richiestaRec passes.
        if(richiestaRec != null && !richiestaRec.getCow2().equals(notificaFromCRM.getCOW2()))
        	return false;
            
        return true;
    }
    
    // Utilizzata nella checkAttivazione per la validazione del business
    protected boolean checkProcesso(GnpRichiesteRec richiestaRec, NotificaFromCRM notificaFromCRM, boolean isInBlackList) throws Exception
    {
        // Doppio donating requests pass when the call type is ADSL, DOPPIO_DONATING or ADSL_DD,
        // without deriving a process. Any other stored request must have exactly the process
        // derived from the notification with the given blacklist flag.
        if(richiestaRec != null) {
    		if(dominioProcessoDoppioDonating.contains(richiestaRec.getProcesso())){
    			if(dominioChiamataPerDoppioDonating.contains(notificaFromCRM.getTIPO_CHIAMATA()))
    				return true;
    			return false;
    		}
    		
            String processo = CRMMap.getTipoProcessoByTipoChiamata(notificaFromCRM.getTIPO_CHIAMATA(), isInBlackList, notificaFromCRM.getCOS(), notificaFromCRM.getTIPO_EVENTO(), notificaFromCRM.getFLAG_GNR(), this.isNotificaMultiDn(notificaFromCRM));
            if(!richiestaRec.getProcesso().equals(processo))
                return false;
        }
            
        return true;
    } 
    
    // Utilizzata nella checkAttivazione per la validazione del business
    protected boolean checkAtterraggio(GnpRichiesteRec richiestaRec, NotificaFromCRM notificaFromCRM)
    {
        // The stored atterraggio must equal the received TIPO_CHIAMATA. Doppio donating requests
        // and a missing request pass.
        if(richiestaRec != null) {
        	if(dominioProcessoDoppioDonating.contains(richiestaRec.getProcesso()))
        		return true;
            return richiestaRec.getAtterraggio().equals(notificaFromCRM.getTIPO_CHIAMATA());
        }
        
        return true;
    }     
    

	// Metodo utilizzato per il controllo del passaggio di stato
	protected boolean isStateCompatible(String idEsigenza, String tipoEvento, String tipoProcesso, String piattaforma, String tipoChiamata, String flagVerticalizzato) throws Exception {

		// MIGRAZIONE passes before any query. Otherwise the newest request for esigenza and
		// platform decides; when there is none, only a RIENTRO passes.
		if ("MIGRAZIONE".equals(tipoEvento))
			return true;
		
		// Ricerca la richiesta piu' recente dato l'id esigenza e la piattaforma
		GnpRichiesteRecDAO richiestaRecDAO = new GnpRichiesteRecDAO();
		GnpRichiesteRec richiestaRec = null;
		List criterion = new ArrayList();
		criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
		criterion.add(Restrictions.eq("piattaformaProvenienza", piattaforma));
		// Overwritten before any comparison.
		int stato = -2;
		List order = new ArrayList();
		order.add(Order.desc("dataRicezioneRichiesta"));

		List resultRichieste = richiestaRecDAO.findByCriteria(criterion, order);
		if (resultRichieste.size() == 0) {
			if ("RIENTRO".equals(tipoEvento))
				return true;
			return false;
		}
		richiestaRec = (GnpRichiesteRec) resultRichieste.get(0);
		
		// A verticalised stored request accepts a RIENTRO whatever its process or state.
		if("Y".equals(richiestaRec.getFlagVerticalizzato()) && "RIENTRO".equals(tipoEvento))
			return true;
		
		// The stored process must equal the one the caller passed; a mismatch rejects before any
		// state table is consulted.
		if(!richiestaRec.getProcesso().equals(tipoProcesso)) 
			return false;
		
		stato = richiestaRec.getStato().intValue();
		
		// Each process has its own table of event against allowed stored state. For example, ADSL
		// with EMISSIONE passes in state 7 or 20 and fails in state 6, and CHIUSURA passes in any
		// state.
		if (tipoProcesso.equals("ADSL")) {
			if ("DISDETTA".equals(tipoEvento) && (stato == 1 || stato == 13 || stato == 4 || stato == 5 || stato == 6
					|| stato == 17 || stato == 7 || stato == 2 || stato == 16 || stato == 20)) {
				return true;
			}
			if ("EMISSIONE".equals(tipoEvento) && (stato == 7 || stato == 20)) {
				return true;
			}
			if ("ESPLETAMENTO".equals(tipoEvento) && (stato == 7 || stato == 10)) {
				return true;
			}
			// A verticalised request may also reach ESPLETAMENTO from state 5.
			if ("ESPLETAMENTO".equals(tipoEvento) && "Y".equals(flagVerticalizzato) && stato == 5) {
				return true;
			}
			if ("ANNULLAMENTO".equals(tipoEvento) && (stato == 7 || stato == 10)) {
				return true;
			}
			if ("CHIUSURA".equals(tipoEvento)) {
				return true;
			}
			return false;
		}
		
		// FONIA accepts EMISSIONE from more states than ADSL, and KO_PITAGORA only from state 6.
		if (tipoProcesso.equals("FONIA")) {
			if ("DISDETTA".equals(tipoEvento) && (stato == 1 || stato == 13 || stato == 4 || stato == 5 || stato == 6
					|| stato == 17 || stato == 2 || stato == 16 || stato == 20)) {
				return true;
			}
			if ("EMISSIONE".equals(tipoEvento) && (stato == 1 || stato == 4 || stato == 13 || stato == 5 || stato == 6
					|| stato == 20 || stato == 17 || stato == 2 || stato == 16)) {
				return true;
			}
			if ("KO_PITAGORA".equals(tipoEvento) && stato == 6) {
				return true;
			}
			if ("ESPLETAMENTO".equals(tipoEvento) && (stato == 6 || stato == 10)) {
				return true;
			}
			if ("ESPLETAMENTO".equals(tipoEvento) && "Y".equals(flagVerticalizzato) && stato == 5) {
				return true;
			}
			if ("ANNULLAMENTO".equals(tipoEvento) && (stato == 6 || stato == 17 || stato == 10)) {
				return true;
			}
			if ("CHIUSURA".equals(tipoEvento)) {
				return true;
			}
			return false;
		}
		
		// ADSL_BKL limits CHIUSURA to the listed states instead of always passing.
		if (tipoProcesso.equals("ADSL_BKL")) {
			if ("DISDETTA".equals(tipoEvento)
					&& (stato == 1 || stato == 6 || stato == 7 || stato == 17 || stato == 15 || stato == 20)) {
				return true;
			}
			if ("EMISSIONE".equals(tipoEvento) && (stato == 7 || stato == 20)) {
				return true;
			}
			if ("ESPLETAMENTO".equals(tipoEvento) && (stato == 7 || stato == 10)) {
				return true;
			}
			if ("ANNULLAMENTO".equals(tipoEvento) && (stato == 7 || stato == 10)) {
				return true;
			}
			if ("CHIUSURA".equals(tipoEvento) && (stato == 7 || stato == 15 || stato == 6 || stato == 10 || stato == 8
					|| stato == 11 || stato == 9 || stato == 14 || stato == 3)) {
				return true;
			}
			return false;
		}
		
		// FONIA_BKL has the same events as FONIA with shorter state lists, and its CHIUSURA is
		// restricted too.
		if (tipoProcesso.equals("FONIA_BKL")) {
			if ("DISDETTA".equals(tipoEvento) && (stato == 1 || stato == 6 || stato == 17 || stato == 20)) {
				return true;
			}
			if ("EMISSIONE".equals(tipoEvento) && (stato == 1 || stato == 6 || stato == 17 || stato == 20)) {
				return true;
			}
			if ("KO_PITAGORA".equals(tipoEvento) && stato == 6) {
				return true;
			}
			if ("ESPLETAMENTO".equals(tipoEvento) && (stato == 6 || stato == 10 || stato == 17)) {
				return true;
			}
			if ("ANNULLAMENTO".equals(tipoEvento) && (stato == 6 || stato == 10 || stato == 17)) {
				return true;
			}
			if ("CHIUSURA".equals(tipoEvento) && (stato == 6 || stato == 10 || stato == 8 || stato == 9 || stato == 11
					|| stato == 14 || stato == 3)) {
				return true;
			}
			return false;
		}
		
		// NPg uses the same states as FONIA_BKL from DISDETTA to ANNULLAMENTO, but its CHIUSURA
		// passes from any state.
		if (tipoProcesso.equals("NPg")) {
			if ("DISDETTA".equals(tipoEvento) && (stato == 1 || stato == 6 || stato == 17 || stato == 20)) {
				return true;
			}
			if ("EMISSIONE".equals(tipoEvento) && (stato == 1 || stato == 6 || stato == 17 || stato == 20)) {
				return true;
			}
			if ("KO_PITAGORA".equals(tipoEvento) && stato == 6) {
				return true;
			}
			if ("ESPLETAMENTO".equals(tipoEvento) && (stato == 6 || stato == 10 || stato == 17)) {
				return true;
			}
			if ("ANNULLAMENTO".equals(tipoEvento) && (stato == 6 || stato == 10 || stato == 17)) {
				return true;
			}
			if ("CHIUSURA".equals(tipoEvento)) {
				return true;
			}
			return false;
		}
		
		// NAKED adds KO_SPONTANEA_OLO, with the same states as DISDETTA.
		if (tipoProcesso.equals("NAKED")) {
			if ("DISDETTA".equals(tipoEvento) && (stato == 1 || stato == 13 || stato == 4 || stato == 5 || stato == 6
					|| stato == 17 || stato == 2 || stato == 16 || stato == 20)) {
				return true;
			}
			if ("KO_SPONTANEA_OLO".equals(tipoEvento) && (stato == 1 || stato == 13 || stato == 4 || stato == 5
					|| stato == 6 || stato == 17 || stato == 2 || stato == 16 || stato == 20)) {
				return true;
			}
			if ("EMISSIONE".equals(tipoEvento) && (stato == 1 || stato == 4 || stato == 13 || stato == 5 || stato == 6
					|| stato == 17 || stato == 2 || stato == 16 || stato == 20)) {
				return true;
			}
			if ("ESPLETAMENTO".equals(tipoEvento) && (stato == 6 || stato == 10)) {
				return true;
			}
			if ("ESPLETAMENTO".equals(tipoEvento) && "Y".equals(flagVerticalizzato) && stato == 5) {
				return true;
			}
			if ("ANNULLAMENTO".equals(tipoEvento) && (stato == 6 || stato == 17 || stato == 10)) {
				return true;
			}
			if ("CHIUSURA".equals(tipoEvento)) {
				return true;
			}
			return false;
		}
		
		// NAKED_BKL: KO_SPONTANEA_OLO, DISDETTA and EMISSIONE share states 1, 6, 17 and 20, and
		// CHIUSURA is restricted.
		if (tipoProcesso.equals("NAKED_BKL")) {
			if ("KO_SPONTANEA_OLO".equals(tipoEvento) && (stato == 1 || stato == 6 || stato == 17 || stato == 20)) {
				return true;
			}
			if ("DISDETTA".equals(tipoEvento) && (stato == 1 || stato == 6 || stato == 17 || stato == 20)) {
				return true;
			}
			if ("EMISSIONE".equals(tipoEvento) && (stato == 1 || stato == 6 || stato == 17 || stato == 20)) {
				return true;
			}
			if ("ESPLETAMENTO".equals(tipoEvento) && (stato == 6 || stato == 10 || stato == 17)) {
				return true;
			}
			if ("ANNULLAMENTO".equals(tipoEvento) && (stato == 6 || stato == 10 || stato == 17)) {
				return true;
			}
			if ("CHIUSURA".equals(tipoEvento) && (stato == 6 || stato == 10 || stato == 11 || stato == 8 || stato == 9)) {
				return true;
			}
			return false;
		}
		
		// Processo doppio donating
		if (tipoProcesso.equals("DOPPIO_DONATING")) {
			
			// The doppio donating branches have no final return of their own and fall through to
			// the return false at the end. ESPLETAMENTO depends on the call type, and ADSL_DD also
			// accepts state 12. ANNULLAMENTO has two overlapping rules: a DOPPIO_DONATING call in
			// state 17 passes through the second rule, while an ADSL_DD call in state 17 fails
			// both.
			if ("DISDETTA".equals(tipoEvento) && 
					(stato == 1 || stato == 22 || stato == 13 || stato == 5 || stato == 17 || stato == 6 || stato == 20)){
				return true;
			}
			
			if ("EMISSIONE".equals(tipoEvento) && 
					(stato == 1 || stato == 22 || stato == 13 || stato == 5 || stato == 6 || stato == 17 || stato == 20)){
				return true;
			} 

			if ("KO_PITAGORA".equals(tipoEvento) && stato == 6){
				return true;
			}
			
			if ("ESPLETAMENTO".equals(tipoEvento) &&
					"ADSL_DD".equals(tipoChiamata) &&
					(stato == 6 || stato == 10 || stato == 12) ){
				return true;
			}
			
			if ("ESPLETAMENTO".equals(tipoEvento) &&
					!"ADSL_DD".equals(tipoChiamata) &&
					(stato == 6 || stato == 10) ){
				return true;
			}
			
			if ("ESPLETAMENTO".equals(tipoEvento) && "Y".equals(flagVerticalizzato) && stato == 5) { 
			    return true;
			}

			if ("ANNULLAMENTO".equals(tipoEvento) &&
					("ADSL_DD".equals(tipoChiamata) || tipoChiamata.equals("DOPPIO_DONATING")) &&
					(stato == 6 || stato == 10 || stato == 12)){
				return true;
			}
			
			if ("ANNULLAMENTO".equals(tipoEvento) && !"ADSL_DD".equals(tipoChiamata) &&
					(stato == 6 || stato == 17)){
				return true;
			}
			
			if ("CHIUSURA".equals(tipoEvento)){
				return true;
			}
			
		} else if (tipoProcesso.equals("DOPPIO_DONATING_BKL")) {
			
			// Compared with DOPPIO_DONATING, DISDETTA lacks states 22, 13 and 5, and EMISSIONE
			// keeps 5 but lacks 22 and 13. There is no verticalised ESPLETAMENTO rule, and
			// CHIUSURA is restricted to the listed states.
			if ("DISDETTA".equals(tipoEvento) && (stato == 1 || stato == 17 || stato == 6 || stato == 20)){
				return true;
			} 
			if ("EMISSIONE".equals(tipoEvento) && (stato == 1 || stato == 5 || stato == 6 || stato == 17 || stato == 20)){
				return true;
			} 
			if ("KO_PITAGORA".equals(tipoEvento) && stato == 6){
				return true;
			}
			if ("ESPLETAMENTO".equals(tipoEvento) && "ADSL_DD".equals(tipoChiamata) && (stato == 6 || stato == 10 || stato == 12) ){
				return true;
			}
			if ("ESPLETAMENTO".equals(tipoEvento) && !"ADSL_DD".equals(tipoChiamata) && (stato == 6 || stato == 10) ){
				return true;
			}
			if ("ANNULLAMENTO".equals(tipoEvento) &&
					("ADSL_DD".equals(tipoChiamata) || tipoChiamata.equals("DOPPIO_DONATING")) &&
					(stato == 6 || stato == 10 || stato == 12)){
				return true;
			}
			if ("ANNULLAMENTO".equals(tipoEvento) && !"ADSL_DD".equals(tipoChiamata) &&
					(stato == 6 || stato == 17)){
				return true;
			}
			if ("CHIUSURA".equals(tipoEvento) && (stato == 6 || stato == 10 || stato == 11 || stato == 8 || stato == 9 || stato == 14 || stato == 3)){
				return true;
			}
		}
		
		// Any process not named above, and any unmatched event in the doppio donating branches,
		// ends here as incompatible.
		return false;
	}

	// Metodo utilizzato per il controllo della validazione del COS inviato dal CRM
	protected boolean isValidCos(String cos) {

		// This validator and the three below share one pattern: a findById on the registry, true
		// when a row exists for the given code.
		GnpAnagraficaCosDAO dao = new GnpAnagraficaCosDAO();
		GnpAnagraficaCos anagCos = dao.findById(cos);
		if (anagCos != null) {
			return true;
		} else {
			return false;
		}
	}

	// Metodo utilizzato per il controllo della validazione del COW inviato dal CRM
	protected boolean isValidCow(String cow) {

		GnpAnagOloDAO dao = new GnpAnagOloDAO();
		GnpAnagOlo anagCow = dao.findById(cow);
		if (anagCow != null) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean isValidCanaleVendita(String canaleVendita) {

		GnpAnagCanaleVenditaDAO dao = new GnpAnagCanaleVenditaDAO();
		GnpAnagCanaleVendita anagCanaleVendita = dao.findById(canaleVendita);
		if (anagCanaleVendita != null) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean isValidMarcaggio(String marcaggio) {

		GnpAnagMarcaggioDAO dao = new GnpAnagMarcaggioDAO();
		GnpAnagMarcaggio anagMarcaggio = dao.findById(marcaggio);
		if (anagMarcaggio != null) {
			return true;
		} else {
			return false;
		}
	}

	// Setta il parametro IdRichiestaRicavato con l'id della richiesta ricavata da getRichiestaDto
	protected void setIdRichiestaRicavato(Long idRichiestaRic) {
		this.IdRichiestaRicavato = idRichiestaRic;
	}

	// Metodi utilizzati nei controlli della validazione del tracciato e nel controllo dell'attivazione
	protected abstract String getPiattaformaProvenienza();

	/**
	 * Called only by checkAttivazione in this class; every method that reads the stored
	 * notification depends on it.
	 */
	protected void setNotificaFromCrm(NotificaFromCRM notificaFromCrm) {
		this.notificaFromCrm = notificaFromCrm;
	}

	/**
	 * Set by each failing rule and read by callers after a KO code.
	 */
	public String getCausaleEsitoKO() {
		return causaleEsitoKO;
	}

	protected void setCausaleEsitoKO(String CausaleEsitoKO) {
		this.causaleEsitoKO = CausaleEsitoKO;
	}

	protected void setEsito(boolean esito) {
		this.esitoOK = esito;
	}

	protected void setTipoSistemaIB(String tipoSisIB) {
		this.tipoSistemaIB = tipoSisIB;
	}

	protected Long getIdRichiestaRicavato() {
		return this.IdRichiestaRicavato;
	}

	public String getCodCorrelazioneMultilinea() {
		// Reads the stored notification, so it needs a prior checkAttivazione; while
		// notificaFromCrm is still null the call throws NullPointerException.
		return notificaFromCrm.getCOD_CORRELAZIONE();
	}

	public AbstractGnpCrmInRec getCrmInRecForBAM() throws Exception {
		// Uses the same stored state as getCrmInRecBean, handed to a separate subclass factory.
		return this.createGnpCrmInRecForBAM(this.notificaFromCrm, this.tipoSistemaIB);
	}

	protected abstract AbstractGnpCrmInRec createGnpCrmInRecForBAM(NotificaFromCRM notificaFromCRM, String tipoSistemaIB) throws Exception;

	// Verifica la compatibilita' del codice di correlazione con piattaforma e tipo chiamata
	private boolean isOkCodCorrelazione() {

		// An absent correlation code passes. A present one needs platform A or B and call type
		// FONIA, ADSL or OLO35. Both conditions are always evaluated and either can set false, so
		// platform B with call NAKED fails.
		boolean result = true;

		if (isNull(notificaFromCrm.getCOD_CORRELAZIONE())) {
			return true;
		}

		if (!"B".equals(notificaFromCrm.getPIATTAFORMA_PROVENIENZA()) && !"A".equals(notificaFromCrm.getPIATTAFORMA_PROVENIENZA())) {
			result = false;
		}

		if (!"FONIA".equals(notificaFromCrm.getTIPO_CHIAMATA()) && !"ADSL".equals(notificaFromCrm.getTIPO_CHIAMATA()) && !"OLO35".equals(notificaFromCrm.getTIPO_CHIAMATA())) {
			result = false;
		}

		return result;
	}

	public int checkEsitoVerificaCS(EsitoVerificaCSRequest wsReq) {

		// Only CODICE_RICHIESTA is checked. Null, empty, or blank after trim gives
		// KO_VALIDAZIONE_XML, so a value of three spaces is rejected.
		if (wsReq.getCODICE_RICHIESTA() == null || wsReq.getCODICE_RICHIESTA().trim().equals("")) {
			return KO_VALIDAZIONE_XML;
		}

		return OK_VALIDAZIONE;
	}

	// building oggetto dto da mandare al modulo donor
	public AbstractGnpCrmDonorIn getCrmDonorInBean(EsitoVerificaCS esito) throws Exception {
		// Thin delegates to the subclass donor factories.
		return this.createCrmDonorIn(esito);
	}

	// building oggetto dto di scarto con causale da mandare al modulo donor
	public AbstractGnpCrmScartiDonorIn getCrmDonorScartiIn(EsitoVerificaCS esito, String causale) throws Exception {
		return this.createCrmScartiDonorIn(esito, causale);
	}

	protected abstract AbstractGnpCrmDonorIn createCrmDonorIn(EsitoVerificaCS esito) throws Exception;

	protected abstract AbstractGnpCrmScartiDonorIn createCrmScartiDonorIn(EsitoVerificaCS esito, String causale)
			throws Exception;

	// Ritorna null se la richiesta e' presente, altrimenti la causale dello scarto
	public String checkEsitoVerificaCs(String codSessione) throws Exception {

		// Searches three tables in order and stops at the first hit: donor requests by session
		// code, then CS NPg35 and DonNatOlo requests by the code read as a numeric id. A null
		// return means the request was found. A non-numeric code that is absent from the donor
		// table makes new Long throw NumberFormatException, which propagates to the caller.
		String causaleScarto = null;

		// Controllo se la richiesta e' presente nel modulo donor
		GnpRichiesteDonorDAO richDAO = new GnpRichiesteDonorDAO();
		GnpRichiesteDonor richiesta = richDAO.findByCodiceSessione(codSessione);

		if (richiesta == null) {
			// Controllo se la richiesta e' presente nelle richieste CS NPg35
			GnpRichiesteCsNpg35DAO richCsNpg35Dao = new GnpRichiesteCsNpg35DAO();
			GnpRichiesteCsNpg35 richCsNpg35 = richCsNpg35Dao.findById(new Long(codSessione));

			if (richCsNpg35 == null) {
				// Controllo se la richiesta e' presente nelle richieste donNatOlo
				GnpRichiesteDonNatOloDAO donNatDao = new GnpRichiesteDonNatOloDAO();
				GnpRichiesteDonNatOlo richiestaDonNatOlo = donNatDao.findById(new Long(codSessione));

				if (richiestaDonNatOlo == null) {
					causaleScarto = "CODICE SESSIONE INESISTENTE";
				}
			}
		}

		return causaleScarto;
	}

	private boolean isNotificaMultiDn(NotificaFromCRM notificaFromCRM) {
		// True when any of DN2 to DN10 has both a non-empty number and a non-empty state; DN1 is
		// not considered, and a number without a state does not count. It reads the stored
		// notificaFromCrm field, so it depends on checkAttivazione having set it. DN4 and
		// STATO_DN4 both filled gives true.
		boolean retCode = false;

		if (notificaFromCrm.getDN2() != null && notificaFromCrm.getDN2().length() > 0
				&& notificaFromCrm.getSTATO_DN2() != null && notificaFromCrm.getSTATO_DN2().length() > 0) {
			retCode = true;
		} else if (notificaFromCrm.getDN3() != null && notificaFromCrm.getDN3().length() > 0
				&& notificaFromCrm.getSTATO_DN3() != null && notificaFromCrm.getSTATO_DN3().length() > 0) {
			retCode = true;
		} else if (notificaFromCrm.getDN4() != null && notificaFromCrm.getDN4().length() > 0
				&& notificaFromCrm.getSTATO_DN4() != null && notificaFromCrm.getSTATO_DN4().length() > 0) {
			retCode = true;
		} else if (notificaFromCrm.getDN5() != null && notificaFromCrm.getDN5().length() > 0
				&& notificaFromCrm.getSTATO_DN5() != null && notificaFromCrm.getSTATO_DN5().length() > 0) {
			retCode = true;
		} else if (notificaFromCrm.getDN6() != null && notificaFromCrm.getDN6().length() > 0
				&& notificaFromCrm.getSTATO_DN6() != null && notificaFromCrm.getSTATO_DN6().length() > 0) {
			retCode = true;
		} else if (notificaFromCrm.getDN7() != null && notificaFromCrm.getDN7().length() > 0
				&& notificaFromCrm.getSTATO_DN7() != null && notificaFromCrm.getSTATO_DN7().length() > 0) {
			retCode = true;
		} else if (notificaFromCrm.getDN8() != null && notificaFromCrm.getDN8().length() > 0
				&& notificaFromCrm.getSTATO_DN8() != null && notificaFromCrm.getSTATO_DN8().length() > 0) {
			retCode = true;
		} else if (notificaFromCrm.getDN9() != null && notificaFromCrm.getDN9().length() > 0
				&& notificaFromCrm.getSTATO_DN9() != null && notificaFromCrm.getSTATO_DN9().length() > 0) {
			retCode = true;
		} else if (notificaFromCrm.getDN10() != null && notificaFromCrm.getDN10().length() > 0
				&& notificaFromCrm.getSTATO_DN10() != null && notificaFromCrm.getSTATO_DN10().length() > 0) {
			retCode = true;
		}

		return retCode;
	}

	public abstract AbstractGnpCrmScartiDonorIn getCrmDonorScartiInAfterXmlException(String tracciato) throws Exception;

	/**************** CREATE NOTIFICA CRM OLO 103 ****************/
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteOlo103mn richiesta, int codiceNotifica) throws Exception {
		// The record type follows the platform: B, ignoring case, gives GnpCrmbOutRec, and
		// anything else gives GnpCrmrOutRec. Event and esito come from CRMMap for codiceNotifica.
		AbstractGnpCrmOutRec crmOutRec = null;
		if ("B".equalsIgnoreCase(richiesta.getPiattaformaProvenienza()))
			crmOutRec = new GnpCrmbOutRec();
		else
			crmOutRec = new GnpCrmrOutRec();

		CRMMapInfo info = CRMMap.getInfoNotifica(codiceNotifica);

		Date now = new Date();
		crmOutRec.setIdEsigenza(richiesta.getIdEsigenza());
		crmOutRec.setIdRichiesta(richiesta.getIdRichiesta());
		crmOutRec.setEsito(info.getEsito());
		crmOutRec.setIdSolution(richiesta.getIdSolution());
		// The call type is always NPg103 and FLAG_GNR always N for this source, whatever the
		// stored request holds.
		crmOutRec.setTipoChiamata("NPg103");
		crmOutRec.setTipoEvento(info.getTipoEvento());
		crmOutRec.setCanaleProvenienza(richiesta.getCanaleProvenienza());
		crmOutRec.setDac(richiesta.getDac());
		crmOutRec.setDataOperazione(now);
		crmOutRec.setCodiceOl(richiesta.getCodiceOl());
		crmOutRec.setIdOl(richiesta.getIdOl());
		crmOutRec.setProcesso(richiesta.getProcesso());
		crmOutRec.setFlagGnr("N");

		// Causale is set only for codiceNotifica 2 with a rejection code present. For 13 and 14
		// the cast to GnpCrmbOutRec requires a B-platform request, otherwise it throws
		// ClassCastException.
		if (codiceNotifica == 2 && richiesta.getCodiceMotivoRifiutoFenp() != null) {
			crmOutRec.setCausale(richiesta.getCodiceMotivoRifiutoFenp().toString());
		}

		if (codiceNotifica == 13
				|| codiceNotifica == 14) {
			((GnpCrmbOutRec) crmOutRec).setDfsa(richiesta.getDataSilenzioAssenso());
		}

		return crmOutRec;
	}
	/**************** CREATE NOTIFICA CRM OLO 35 ****************/
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteOlo35mn richiesta, int codiceNotifica) throws Exception {
		// Same construction as the OLO 103 builder; only the call type differs, fixed to NPg35.
		AbstractGnpCrmOutRec crmOutRec = null;
		if ("B".equalsIgnoreCase(richiesta.getPiattaformaProvenienza()))
			crmOutRec = new GnpCrmbOutRec();
		else
			crmOutRec = new GnpCrmrOutRec();

		CRMMapInfo info = CRMMap.getInfoNotifica(codiceNotifica);

		Date now = new Date();
		crmOutRec.setIdEsigenza(richiesta.getIdEsigenza());
		crmOutRec.setIdRichiesta(richiesta.getIdRichiesta());
		crmOutRec.setEsito(info.getEsito());
		crmOutRec.setIdSolution(richiesta.getIdSolution());
		crmOutRec.setTipoChiamata("NPg35");
		crmOutRec.setTipoEvento(info.getTipoEvento());
		crmOutRec.setCanaleProvenienza(richiesta.getCanaleProvenienza());
		crmOutRec.setDac(richiesta.getDac());
		crmOutRec.setDataOperazione(now);
		crmOutRec.setCodiceOl(richiesta.getCodiceOl());
		crmOutRec.setIdOl(richiesta.getIdOl());
		crmOutRec.setProcesso(richiesta.getProcesso());
		crmOutRec.setFlagGnr("N");

		if (codiceNotifica == 2 && richiesta.getCodiceMotivoRifiutoFenp() != null) {
			crmOutRec.setCausale(richiesta.getCodiceMotivoRifiutoFenp().toString());
		}

		if (codiceNotifica == 13
				|| codiceNotifica == 14) {
			((GnpCrmbOutRec) crmOutRec).setDfsa(richiesta.getDataSilenzioAssenso());
		}

		return crmOutRec;
	}

	/**************** CREATE NOTIFICA DONOR NPG35 ****************/
	public GnpCrmNotifyDonorOut createNotificaCRM(GnpRichiesteCsNpg35 richiesta, GnpFenpRichiesteIn fenpIn, int codiceNotifica) throws Exception {

		// Donor notification for CS NPg35, always marked with daScodare 1 under the DEL35 ambito,
		// with the event looked up from codiceNotifica. fenpIn is read only for ESPLETAMENTO, so
		// it may be null for other events.
		GnpCrmNotifyDonorOut notifyOut = new GnpCrmNotifyDonorOut();
		notifyOut.setDaScodare(new Long(1L));
		notifyOut.setAmbito(AMBITO_USCITADEL35);
		String tipoEvento = CRMMap.getInfoNotifica(codiceNotifica).getTipoEvento();
		notifyOut.setTipoEvento(tipoEvento);

		notifyOut.setDirectoryNumber(richiesta.getDn());
		notifyOut.setCodiceRichiesta(richiesta.getIdRichiesta());

		notifyOut.setNativoTlc(this.FLAG_NATIVO_YES);

		notifyOut.setDac(richiesta.getDac());
		notifyOut.setSistComp(richiesta.getPiattaformaCompetenza());

		if ("ESPLETAMENTO".equals(tipoEvento)) {
			notifyOut.setDes(fenpIn.getDataOrdine());
		}

		// tipoLinea is converted to Long only when present.
		if (!isNull(richiesta.getTipoLinea()))
			notifyOut.setTipoLinea(new Long(richiesta.getTipoLinea()));

		notifyOut.setDataOrdine(richiesta.getDataOrdine());

		// The cow field receives the request's codiceSegreto, and the donor operator id its
		// codOpDonor.
		notifyOut.setCow(richiesta.getCodiceSegreto());
		notifyOut.setIdOperatoreDonor(richiesta.getCodOpDonor());

		return notifyOut;
	}

	/**************** CREATE NOTIFICA DONOR NPG103 ****************/
	public GnpCrmNotifyDonorOut createNotificaCRM(GnpRichiesteCsNpg103 richiesta, GnpFenpRichiesteIn fenpIn, int codiceNotifica) throws Exception {

		// Same as the NPg35 builder but under the 103 ambito. A PRENOTIFICA also carries
		// codiceSegreto and the recipient operator.
		GnpCrmNotifyDonorOut notifyOut = new GnpCrmNotifyDonorOut();
		notifyOut.setDaScodare(new Long(1L));
		notifyOut.setAmbito(AMBITO_USCITA_103);
		String tipoEvento = CRMMap.getInfoNotifica(codiceNotifica).getTipoEvento();
		notifyOut.setTipoEvento(tipoEvento);

		notifyOut.setDirectoryNumber(richiesta.getDn());
		notifyOut.setCodiceRichiesta(richiesta.getIdRichiesta());

		notifyOut.setNativoTlc(this.FLAG_NATIVO_YES);

		notifyOut.setDac(richiesta.getDac());
		notifyOut.setSistComp(richiesta.getPiattaformaCompetenza());

		if("ESPLETAMENTO".equals(tipoEvento)){
			notifyOut.setDes(fenpIn.getDataOrdine());
		}

		if (!isNull(richiesta.getTipoLinea())) {
			notifyOut.setTipoLinea(new Long(richiesta.getTipoLinea()));
		}

		if("PRENOTIFICA".equals(tipoEvento)){
			notifyOut.setCodiceSegreto(richiesta.getCodiceSegreto());
			notifyOut.setCodiceOloRecipient(richiesta.getCodOpRecipient());
		}

		notifyOut.setDataOrdine(richiesta.getDataOrdine());
		notifyOut.setCow(richiesta.getCodiceSegreto());
		notifyOut.setIdOperatoreDonor(richiesta.getCodOpDonor());

		return notifyOut;
	}


	/**************** CREATE NOTIFICA DON_NAT_OLO ****************/
	public GnpCrmNotifyDonorOut createNotificaCRM(GnpRichiesteDonNatOlo richiesta, GnpFenpRichiesteIn fenpIn, int codiceNotifica) throws Exception {

		// Same as the CS NPg35 builder, including the DEL35 ambito, filled from a DonNatOlo
		// request.
		GnpCrmNotifyDonorOut notifyOut = new GnpCrmNotifyDonorOut();
		notifyOut.setDaScodare(new Long(1L));
		notifyOut.setAmbito(AMBITO_USCITADEL35);
		String tipoEvento = CRMMap.getInfoNotifica(codiceNotifica).getTipoEvento();
		notifyOut.setTipoEvento(tipoEvento);

		notifyOut.setDirectoryNumber(richiesta.getDn());
		notifyOut.setCodiceRichiesta(richiesta.getIdRichiesta());

		notifyOut.setNativoTlc(this.FLAG_NATIVO_YES);

		notifyOut.setDac(richiesta.getDac());
		notifyOut.setSistComp(richiesta.getPiattaformaCompetenza());

		if("ESPLETAMENTO".equals(tipoEvento)){
			notifyOut.setDes(fenpIn.getDataOrdine());
		}

		if (!isNull(richiesta.getTipoLinea()))
			notifyOut.setTipoLinea(new Long(richiesta.getTipoLinea()));

		notifyOut.setDataOrdine(richiesta.getDataOrdine());

		notifyOut.setCow(richiesta.getCodiceSegreto());
		notifyOut.setIdOperatoreDonor(richiesta.getCodOpDonor());

		return notifyOut;
	}


	/**************** CREATE NOTIFICA DONOR PER RIENTRO (tramite GnpRichiesteDonor) ****************/
	public GnpCrmNotifyDonorOut createNotificaCRM(GnpRichiesteDonor richiesta, GnpNowRichiesteIn nowIn, int codiceNotifica, ProcessLogger log) throws Exception {

		// Rientro notification filled mostly from the NOW inbound record. The DN comes from
		// codiceRisorsa1 when tiOuNumRid is set and from the donor request otherwise, and the
		// choice is written to the log under code 9999. nowIn and log are dereferenced
		// unconditionally.
		GnpCrmNotifyDonorOut notifyOut = new GnpCrmNotifyDonorOut();
		notifyOut.setDaScodare(new Long(1));
		notifyOut.setAmbito(AMBITO_USCITA_274);
		String tipoEvento = CRMMap.getInfoNotifica(codiceNotifica).getTipoEvento();
		notifyOut.setTipoEvento(tipoEvento);

		if(nowIn.getTiOuNumRid()!=null){
			log.write("9999", "...nowIn.getTiOuNumRid valorizzato quindi per la SM_509 il dn viene prelevato dalla GnpNowRichiesteIn dal campo codiceRisorsa1:"+nowIn.getCodiceRisorsa1()); 
			notifyOut.setDirectoryNumber(nowIn.getCodiceRisorsa1());
		}else{
			log.write("9999", "...nowIn.getTiOuNumRid non valorizzato quindi lascito invariata la valorizzazione del dn : "+richiesta.getDn());
			notifyOut.setDirectoryNumber(richiesta.getDn());
		}
		notifyOut.setCodiceRichiesta(richiesta.getIdRichiesta());

		notifyOut.setNativoTlc(this.FLAG_NATIVO_YES);

		notifyOut.setDac(nowIn.getDataDac());
		notifyOut.setCodiceOrdineOlo(nowIn.getCodiceOrdineRifTiWh());

		// se in now esiste il campo note con un valore lo uso altrimenti quello di default
		if(null!=nowIn.getNote())
			notifyOut.setNote(nowIn.getNote());
		else{
			// A note sent by NOW is used as is. Otherwise only RIMODULAZIONE_DAC and ANNULLAMENTO
			// get a default note chosen by crmCompetenza B or R; every other case leaves the note
			// unset.
			if ("RIMODULAZIONE_DAC".equals(tipoEvento) || "ANNULLAMENTO".equals(tipoEvento)) {
				if("B".equals(richiesta.getCrmCompetenza()))
					notifyOut.setNote(Resources.getNOW_CAMPO_NOTE_DEFAULT_SR_CRMB());
				else if("R".equals(richiesta.getCrmCompetenza()))
					notifyOut.setNote(Resources.getNOW_CAMPO_NOTE_DEFAULT_SR_CRMR());
			}
		}
		// Values of npDnAgg1 to npDnAgg9 that Func.isNull does not flag are joined in slot order
		// with ";", and the trailing separator is removed. Values x and z in slots 1 and 3 give
		// "x;z". Nothing is set when all nine are flagged.
		String aggiuntivi = "";
		if(!Func.isNull(nowIn.getNpDnAgg1()))
			aggiuntivi += nowIn.getNpDnAgg1()+";";
		if(!Func.isNull(nowIn.getNpDnAgg2()))
			aggiuntivi += nowIn.getNpDnAgg2()+";";
		if(!Func.isNull(nowIn.getNpDnAgg3()))
			aggiuntivi += nowIn.getNpDnAgg3()+";";
		if(!Func.isNull(nowIn.getNpDnAgg4()))
			aggiuntivi += nowIn.getNpDnAgg4()+";";                    
		if(!Func.isNull(nowIn.getNpDnAgg5()))
			aggiuntivi += nowIn.getNpDnAgg5()+";";
		if(!Func.isNull(nowIn.getNpDnAgg6()))
			aggiuntivi += nowIn.getNpDnAgg6()+";";
		if(!Func.isNull(nowIn.getNpDnAgg7()))
			aggiuntivi += nowIn.getNpDnAgg7()+";";
		if(!Func.isNull(nowIn.getNpDnAgg8()))
			aggiuntivi += nowIn.getNpDnAgg8()+";";
		if(!Func.isNull(nowIn.getNpDnAgg9()))
			aggiuntivi += nowIn.getNpDnAgg9()+";";

		if(aggiuntivi.endsWith(";"))
			aggiuntivi = aggiuntivi.substring(0,aggiuntivi.length()-1);

		if (!"".equals(aggiuntivi))
			notifyOut.setAggiuntivi(aggiuntivi);

		// flagNp is Y when NOW carries npDn, and N otherwise.
		if (!Func.isNull(nowIn.getNpDn()))
			notifyOut.setFlagNp("Y");
		else 
			notifyOut.setFlagNp("N");

		// sistComp comes from crmCompetenza; des is set only for ESPLETAMENTO.
		notifyOut.setSistComp(richiesta.getCrmCompetenza());

		if("ESPLETAMENTO".equals(tipoEvento))
			notifyOut.setDes(nowIn.getDataEspletamento());

		notifyOut.setDataOrdine(nowIn.getDro());

		notifyOut.setCow(richiesta.getCowDonating());
		notifyOut.setIdOperatoreDonor(nowIn.getCodiceOperatoreDonor());    

		return notifyOut;
	}

	/**************** CREATE NOTIFICA DONOR PER RIENTRO XDSL (tramite GnpRichiesteDonor) ****************/
	public GnpCrmNotifyDonorOut createNotificaCRM(GnpRichiesteDonor richiesta, GnpNowXdslRichiesteIn nowXdsl, int codiceNotifica) throws Exception {

		// XDSL rientro: the note is always CAMPO_NOTE_DEFAULT_NGA_XDSL, and the message send date
		// is set to now. flagNp starts as N and becomes Y only when dn1 is present.
		GnpCrmNotifyDonorOut notifyOut = new GnpCrmNotifyDonorOut();
		notifyOut.setDaScodare(new Long(1));
		notifyOut.setAmbito(AMBITO_USCITA_274);
		String tipoEvento = CRMMap.getInfoNotifica(codiceNotifica).getTipoEvento();
		notifyOut.setTipoEvento(tipoEvento);

		notifyOut.setDirectoryNumber(richiesta.getDn());
		notifyOut.setCodiceRichiesta(richiesta.getIdRichiesta());

		notifyOut.setNativoTlc(this.FLAG_NATIVO_YES);

		notifyOut.setDac(nowXdsl.getDac());

		notifyOut.setFlagNp("N");

		notifyOut.setNote(CAMPO_NOTE_DEFAULT_NGA_XDSL); // il valore di NOTE e' fisso

		// Unlike the NOW variant, dn1 to dn10 all go into aggiuntivi, so dn1 appears there and
		// also drives flagNp. Separators are handled the same way.
		String aggiuntivi = "";
		if(!Func.isNull(nowXdsl.getDn1())) {
			aggiuntivi += nowXdsl.getDn1()+";";
			notifyOut.setFlagNp("Y"); // se e' popolato il primo DN il FlagNp e' Y
		}
		if(!Func.isNull(nowXdsl.getDn2()))
			aggiuntivi += nowXdsl.getDn2()+";";
		if(!Func.isNull(nowXdsl.getDn3()))
			aggiuntivi += nowXdsl.getDn3()+";";
		if(!Func.isNull(nowXdsl.getDn4()))
			aggiuntivi += nowXdsl.getDn4()+";";                    
		if(!Func.isNull(nowXdsl.getDn5()))
			aggiuntivi += nowXdsl.getDn5()+";";
		if(!Func.isNull(nowXdsl.getDn6()))
			aggiuntivi += nowXdsl.getDn6()+";";
		if(!Func.isNull(nowXdsl.getDn7()))
			aggiuntivi += nowXdsl.getDn7()+";";
		if(!Func.isNull(nowXdsl.getDn8()))
			aggiuntivi += nowXdsl.getDn8()+";";
		if(!Func.isNull(nowXdsl.getDn9()))
			aggiuntivi += nowXdsl.getDn9()+";";
		if(!Func.isNull(nowXdsl.getDn10()))
			aggiuntivi += nowXdsl.getDn10()+";";

		if(aggiuntivi.endsWith(";"))
			aggiuntivi = aggiuntivi.substring(0,aggiuntivi.length()-1);

		if (!"".equals(aggiuntivi)){
			notifyOut.setAggiuntivi(aggiuntivi);
		}

		notifyOut.setSistComp(richiesta.getCrmCompetenza());

		if("ESPLETAMENTO".equals(tipoEvento)){
			notifyOut.setDes(nowXdsl.getDataEspletamentoOrdine());
		}

		notifyOut.setDataOrdine(nowXdsl.getDataRicezioneOrdine());

		notifyOut.setCow(richiesta.getCowDonating());

		notifyOut.setDataInvioMessaggio(new Date());    

		notifyOut.setCodiceOrdineOlo(nowXdsl.getCodiceOrdineTiWh());

		return notifyOut;
	}

	/************* INVIO DEL.35 DUPLICATO *****************/
	// Verifica, in base al processo, se esiste gia' una richiesta identica a quella ricevuta
	private boolean isInvioDuplicato(NotificaFromCRM notificaFromCRM, String processo) throws Exception {
			// Dispatches on the process, ignoring case. OLO35MN and OLO103MN are checked in their
			// multinumber tables, NPg35 and NATIVIOLO in NPg35, and NPg103 and NATIVIOLO103 in
			// NPg103. Any other process is never a duplicate.
			if("OLO35MN".equalsIgnoreCase(processo))
				return this.getRichiestaOlo35mn(notificaFromCRM)!=null;
			else if("OLO103MN".equalsIgnoreCase(processo))
				return this.getRichiestaOlo103mn(notificaFromCRM)!=null;
			else if("NPg35".equalsIgnoreCase(processo) || "NATIVIOLO".equalsIgnoreCase(processo))
				return this.getRichiestaNpg35(notificaFromCRM)!=null;
			else if("NPg103".equalsIgnoreCase(processo) || "NATIVIOLO103".equalsIgnoreCase(processo))
				return this.getRichiestaNpg103(notificaFromCRM)!=null;

		return false;
	}

	// Cerca una richiesta NPg35 con gli stessi dati della notifica
	private GnpRichiesteNpg35 getRichiestaNpg35(NotificaFromCRM notificaFromCRM) throws Exception {
		// A duplicate must match every field sent. Each absent optional field must be NULL in the
		// stored row, an absent FLAG_VERTICALIZZATO matches N, and DATA_CREAZIONE_SR is parsed
		// with DATA_CREAZIONE_SR_FORMAT before comparing. A row differing in any one field, such
		// as canale vendita, is not a duplicate.
		if(notificaFromCRM == null)
			return null;

		GnpRichiesteNpg35DAO richiestaNpg35DAO = new GnpRichiesteNpg35DAO();
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.eq("idEsigenza", notificaFromCRM.getID_ESIGENZA()));
		criterion.add(Restrictions.eq("numeroTelefono", notificaFromCRM.getNUMERO_TELEFONO()));

		if(Func.isNull(notificaFromCRM.getCANALE_PROVENIENZA()))
			criterion.add(Restrictions.isNull("canaleProvenienza"));
		else
			criterion.add(Restrictions.eq("canaleProvenienza", notificaFromCRM.getCANALE_PROVENIENZA()));

		criterion.add(Restrictions.eq("codiceFiscalePartitaIva", notificaFromCRM.getCODICE_FISCALE_PARTIVA_IVA()));
		criterion.add(Restrictions.eq("nominativoCliente", notificaFromCRM.getNOMINATIVO_CLIENTE()));

		if(Func.isNull(notificaFromCRM.getCOD_MARCAGGIO_CLIENTE()))
			criterion.add(Restrictions.isNull("marcaggio"));
		else
			criterion.add(Restrictions.eq("marcaggio", notificaFromCRM.getCOD_MARCAGGIO_CLIENTE()));

		if(Func.isNull(notificaFromCRM.getCOD_CANALE_VENDITA()))
			criterion.add(Restrictions.isNull("canaleVendita"));
		else
			criterion.add(Restrictions.eq("canaleVendita", notificaFromCRM.getCOD_CANALE_VENDITA()));

		if(Func.isNull(notificaFromCRM.getFLAG_VERTICALIZZATO()))
			criterion.add(Restrictions.eq("flagVerticalizzato", "N"));
		else
			criterion.add(Restrictions.eq("flagVerticalizzato", notificaFromCRM.getFLAG_VERTICALIZZATO()));
		
		if(Func.isNull(notificaFromCRM.getID_OL()))
			criterion.add(Restrictions.isNull("idOl"));
		else
			criterion.add(Restrictions.eq("idOl", notificaFromCRM.getID_OL()));

		if(Func.isNull(notificaFromCRM.getCODICE_OL()))
			criterion.add(Restrictions.isNull("codiceOl"));
		else
			criterion.add(Restrictions.eq("codiceOl", notificaFromCRM.getCODICE_OL()));

		if(Func.isNull(notificaFromCRM.getMODULO_CC()))
			criterion.add(Restrictions.isNull("moduloCc"));
		else
			criterion.add(Restrictions.eq("moduloCc", notificaFromCRM.getMODULO_CC()));

		if(Func.isNull(notificaFromCRM.getMODULO_PARTNER()))
			criterion.add(Restrictions.isNull("moduloPartner"));
		else
			criterion.add(Restrictions.eq("moduloPartner", notificaFromCRM.getMODULO_PARTNER()));

		if(Func.isNull(notificaFromCRM.getPROTOCOLLO_DMS()))
			criterion.add(Restrictions.isNull("protocolloDms"));
		else
			criterion.add(Restrictions.eq("protocolloDms", notificaFromCRM.getPROTOCOLLO_DMS()));

		if(Func.isNull(notificaFromCRM.getDATA_CREAZIONE_SR()))
			criterion.add(Restrictions.isNull("dataCreazioneSr"));
		else
			criterion.add(Restrictions.eq("dataCreazioneSr", DateUtils.toDate(notificaFromCRM.getDATA_CREAZIONE_SR(), DATA_CREAZIONE_SR_FORMAT)));
		
		criterion.add(Restrictions.eq("flagGnr", notificaFromCRM.getFLAG_GNR()));

		List<GnpRichiesteNpg35> resultRichieste = richiestaNpg35DAO.findByCriteria(criterion);
		if(resultRichieste.isEmpty())
			return null;
		else 
			return resultRichieste.get(0);        
	}

	// Cerca una richiesta NPg103 con gli stessi dati della notifica
	private GnpRichiesteNpg103 getRichiestaNpg103(NotificaFromCRM notificaFromCRM) throws Exception {
		// Same matching rules, applied to the NPg103 table.
		if(notificaFromCRM == null)
			return null;

		GnpRichiesteNpg103DAO richiestaNpg103DAO = new GnpRichiesteNpg103DAO();
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.eq("idEsigenza", notificaFromCRM.getID_ESIGENZA()));
		criterion.add(Restrictions.eq("numeroTelefono", notificaFromCRM.getNUMERO_TELEFONO()));

		if(Func.isNull(notificaFromCRM.getCANALE_PROVENIENZA()))
			criterion.add(Restrictions.isNull("canaleProvenienza"));
		else
			criterion.add(Restrictions.eq("canaleProvenienza", notificaFromCRM.getCANALE_PROVENIENZA()));

		criterion.add(Restrictions.eq("codiceFiscalePartitaIva", notificaFromCRM.getCODICE_FISCALE_PARTIVA_IVA()));
		criterion.add(Restrictions.eq("nominativoCliente", notificaFromCRM.getNOMINATIVO_CLIENTE()));

		if(Func.isNull(notificaFromCRM.getCOD_MARCAGGIO_CLIENTE()))
			criterion.add(Restrictions.isNull("marcaggio"));
		else
			criterion.add(Restrictions.eq("marcaggio", notificaFromCRM.getCOD_MARCAGGIO_CLIENTE()));

		if(Func.isNull(notificaFromCRM.getCOD_CANALE_VENDITA()))
			criterion.add(Restrictions.isNull("canaleVendita"));
		else
			criterion.add(Restrictions.eq("canaleVendita", notificaFromCRM.getCOD_CANALE_VENDITA()));

		if(Func.isNull(notificaFromCRM.getFLAG_VERTICALIZZATO()))
			criterion.add(Restrictions.eq("flagVerticalizzato", "N"));
		else
			criterion.add(Restrictions.eq("flagVerticalizzato", notificaFromCRM.getFLAG_VERTICALIZZATO()));
		
		if(Func.isNull(notificaFromCRM.getID_OL()))
			criterion.add(Restrictions.isNull("idOl"));
		else
			criterion.add(Restrictions.eq("idOl", notificaFromCRM.getID_OL()));

		if(Func.isNull(notificaFromCRM.getCODICE_OL()))
			criterion.add(Restrictions.isNull("codiceOl"));
		else
			criterion.add(Restrictions.eq("codiceOl", notificaFromCRM.getCODICE_OL()));

		if(Func.isNull(notificaFromCRM.getMODULO_CC()))
			criterion.add(Restrictions.isNull("moduloCc"));
		else
			criterion.add(Restrictions.eq("moduloCc", notificaFromCRM.getMODULO_CC()));

		if(Func.isNull(notificaFromCRM.getMODULO_PARTNER()))
			criterion.add(Restrictions.isNull("moduloPartner"));
		else
			criterion.add(Restrictions.eq("moduloPartner", notificaFromCRM.getMODULO_PARTNER()));

		if(Func.isNull(notificaFromCRM.getPROTOCOLLO_DMS()))
			criterion.add(Restrictions.isNull("protocolloDms"));
		else
			criterion.add(Restrictions.eq("protocolloDms", notificaFromCRM.getPROTOCOLLO_DMS()));

		if(Func.isNull(notificaFromCRM.getDATA_CREAZIONE_SR()))
			criterion.add(Restrictions.isNull("dataCreazioneSr"));
		else
			criterion.add(Restrictions.eq("dataCreazioneSr", DateUtils.toDate(notificaFromCRM.getDATA_CREAZIONE_SR(), DATA_CREAZIONE_SR_FORMAT)));
		
		criterion.add(Restrictions.eq("flagGnr", notificaFromCRM.getFLAG_GNR()));

		List<GnpRichiesteNpg103> resultRichieste = richiestaNpg103DAO.findByCriteria(criterion);
		if(resultRichieste.isEmpty())
			return null;
		else 
			return resultRichieste.get(0);        
	}
	
	// Cerca una richiesta OLO35 multinumero con gli stessi dati della notifica
	private GnpRichiesteOlo35mn getRichiestaOlo35mn(NotificaFromCRM notificaFromCRM) throws Exception {
		// Same matching rules as the NPg35 lookup, plus dn1 to dn10 and statoDn2 to statoDn10. The
		// same request with a different set of lines is therefore not a duplicate.
		if(notificaFromCRM == null)
			return null;

		GnpRichiesteOlo35mnDAO richiestaolo35mnDao = new GnpRichiesteOlo35mnDAO();
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.eq("idEsigenza", notificaFromCRM.getID_ESIGENZA()));
		criterion.add(Restrictions.eq("numeroTelefono", notificaFromCRM.getNUMERO_TELEFONO()));

		if(Func.isNull(notificaFromCRM.getCANALE_PROVENIENZA()))
			criterion.add(Restrictions.isNull("canaleProvenienza"));
		else
			criterion.add(Restrictions.eq("canaleProvenienza", notificaFromCRM.getCANALE_PROVENIENZA()));

		criterion.add(Restrictions.eq("codiceFiscalePartitaIva", notificaFromCRM.getCODICE_FISCALE_PARTIVA_IVA()));
		criterion.add(Restrictions.eq("nominativoCliente", notificaFromCRM.getNOMINATIVO_CLIENTE()));

		if(Func.isNull(notificaFromCRM.getCOD_MARCAGGIO_CLIENTE()))
			criterion.add(Restrictions.isNull("marcaggio"));
		else
			criterion.add(Restrictions.eq("marcaggio", notificaFromCRM.getCOD_MARCAGGIO_CLIENTE()));

		if(Func.isNull(notificaFromCRM.getCOD_CANALE_VENDITA()))
			criterion.add(Restrictions.isNull("canaleVendita"));
		else
			criterion.add(Restrictions.eq("canaleVendita", notificaFromCRM.getCOD_CANALE_VENDITA()));

		if(Func.isNull(notificaFromCRM.getFLAG_VERTICALIZZATO()))
			criterion.add(Restrictions.eq("flagVerticalizzato", "N"));
		else
			criterion.add(Restrictions.eq("flagVerticalizzato", notificaFromCRM.getFLAG_VERTICALIZZATO()));
		
		if(Func.isNull(notificaFromCRM.getID_OL()))
			criterion.add(Restrictions.isNull("idOl"));
		else
			criterion.add(Restrictions.eq("idOl", notificaFromCRM.getID_OL()));

		if(Func.isNull(notificaFromCRM.getCODICE_OL()))
			criterion.add(Restrictions.isNull("codiceOl"));
		else
			criterion.add(Restrictions.eq("codiceOl", notificaFromCRM.getCODICE_OL()));

		if(Func.isNull(notificaFromCRM.getMODULO_CC()))
			criterion.add(Restrictions.isNull("moduloCc"));
		else
			criterion.add(Restrictions.eq("moduloCc", notificaFromCRM.getMODULO_CC()));

		if(Func.isNull(notificaFromCRM.getMODULO_PARTNER()))
			criterion.add(Restrictions.isNull("moduloPartner"));
		else
			criterion.add(Restrictions.eq("moduloPartner", notificaFromCRM.getMODULO_PARTNER()));

		if(Func.isNull(notificaFromCRM.getPROTOCOLLO_DMS()))
			criterion.add(Restrictions.isNull("protocolloDms"));
		else
			criterion.add(Restrictions.eq("protocolloDms", notificaFromCRM.getPROTOCOLLO_DMS()));

		if(Func.isNull(notificaFromCRM.getDATA_CREAZIONE_SR()))
			criterion.add(Restrictions.isNull("dataCreazioneSr"));
		else
			criterion.add(Restrictions.eq("dataCreazioneSr", DateUtils.toDate(notificaFromCRM.getDATA_CREAZIONE_SR(), DATA_CREAZIONE_SR_FORMAT)));
		

		if(Func.isNull(notificaFromCRM.getDN1())) 
			criterion.add(Restrictions.isNull("dn1"));
		else
			criterion.add(Restrictions.eq("dn1", notificaFromCRM.getDN1()));

		if(Func.isNull(notificaFromCRM.getDN2())) 
			criterion.add(Restrictions.isNull("dn2"));
		else
			criterion.add(Restrictions.eq("dn2", notificaFromCRM.getDN2()));

		if(Func.isNull(notificaFromCRM.getDN3())) 
			criterion.add(Restrictions.isNull("dn3"));
		else
			criterion.add(Restrictions.eq("dn3", notificaFromCRM.getDN3()));

		if(Func.isNull(notificaFromCRM.getDN4())) 
			criterion.add(Restrictions.isNull("dn4"));
		else
			criterion.add(Restrictions.eq("dn4", notificaFromCRM.getDN4()));

		if(Func.isNull(notificaFromCRM.getDN5())) 
			criterion.add(Restrictions.isNull("dn5"));
		else
			criterion.add(Restrictions.eq("dn5", notificaFromCRM.getDN5()));

		if(Func.isNull(notificaFromCRM.getDN6())) 
			criterion.add(Restrictions.isNull("dn6"));
		else
			criterion.add(Restrictions.eq("dn6", notificaFromCRM.getDN6()));

		if(Func.isNull(notificaFromCRM.getDN7())) 
			criterion.add(Restrictions.isNull("dn7"));
		else
			criterion.add(Restrictions.eq("dn7", notificaFromCRM.getDN7()));

		if(Func.isNull(notificaFromCRM.getDN8())) 
			criterion.add(Restrictions.isNull("dn8"));
		else
			criterion.add(Restrictions.eq("dn8", notificaFromCRM.getDN8()));

		if(Func.isNull(notificaFromCRM.getDN9())) 
			criterion.add(Restrictions.isNull("dn9"));
		else
			criterion.add(Restrictions.eq("dn9", notificaFromCRM.getDN9()));

		if(Func.isNull(notificaFromCRM.getDN10())) 
			criterion.add(Restrictions.isNull("dn10"));
		else
			criterion.add(Restrictions.eq("dn10", notificaFromCRM.getDN10()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN2())) 
			criterion.add(Restrictions.isNull("statoDn2"));
		else
			criterion.add(Restrictions.eq("statoDn2", notificaFromCRM.getSTATO_DN2()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN3())) 
			criterion.add(Restrictions.isNull("statoDn3"));
		else
			criterion.add(Restrictions.eq("statoDn3", notificaFromCRM.getSTATO_DN3()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN4())) 
			criterion.add(Restrictions.isNull("statoDn4"));
		else
			criterion.add(Restrictions.eq("statoDn4", notificaFromCRM.getSTATO_DN4()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN5())) 
			criterion.add(Restrictions.isNull("statoDn5"));
		else
			criterion.add(Restrictions.eq("statoDn5", notificaFromCRM.getSTATO_DN5()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN6())) 
			criterion.add(Restrictions.isNull("statoDn6"));
		else
			criterion.add(Restrictions.eq("statoDn6", notificaFromCRM.getSTATO_DN6()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN7())) 
			criterion.add(Restrictions.isNull("statoDn7"));
		else
			criterion.add(Restrictions.eq("statoDn7", notificaFromCRM.getSTATO_DN7()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN8())) 
			criterion.add(Restrictions.isNull("statoDn8"));
		else
			criterion.add(Restrictions.eq("statoDn8", notificaFromCRM.getSTATO_DN8()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN9())) 
			criterion.add(Restrictions.isNull("statoDn9"));
		else
			criterion.add(Restrictions.eq("statoDn9", notificaFromCRM.getSTATO_DN9()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN10())) 
			criterion.add(Restrictions.isNull("statoDn10"));
		else
			criterion.add(Restrictions.eq("statoDn10", notificaFromCRM.getSTATO_DN10()));

		
		List<GnpRichiesteOlo35mn> resultRichieste = richiestaolo35mnDao.findByCriteria(criterion);
		if(resultRichieste.isEmpty())
			return null;
		else 
			return resultRichieste.get(0);        
	}
	
	// Cerca una richiesta OLO103 multinumero con gli stessi dati della notifica
	private GnpRichiesteOlo103mn getRichiestaOlo103mn(NotificaFromCRM notificaFromCRM) throws Exception {
		// Same matching rules, applied to the OLO103 multinumber table.
		if(notificaFromCRM == null)
			return null;

		GnpRichiesteOlo103mnDAO richiestaolo103mnDao = new GnpRichiesteOlo103mnDAO();
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.eq("idEsigenza", notificaFromCRM.getID_ESIGENZA()));
		criterion.add(Restrictions.eq("numeroTelefono", notificaFromCRM.getNUMERO_TELEFONO()));

		if(Func.isNull(notificaFromCRM.getCANALE_PROVENIENZA()))
			criterion.add(Restrictions.isNull("canaleProvenienza"));
		else
			criterion.add(Restrictions.eq("canaleProvenienza", notificaFromCRM.getCANALE_PROVENIENZA()));

		criterion.add(Restrictions.eq("codiceFiscalePartitaIva", notificaFromCRM.getCODICE_FISCALE_PARTIVA_IVA()));
		criterion.add(Restrictions.eq("nominativoCliente", notificaFromCRM.getNOMINATIVO_CLIENTE()));

		if(Func.isNull(notificaFromCRM.getCOD_MARCAGGIO_CLIENTE()))
			criterion.add(Restrictions.isNull("marcaggio"));
		else
			criterion.add(Restrictions.eq("marcaggio", notificaFromCRM.getCOD_MARCAGGIO_CLIENTE()));

		if(Func.isNull(notificaFromCRM.getCOD_CANALE_VENDITA()))
			criterion.add(Restrictions.isNull("canaleVendita"));
		else
			criterion.add(Restrictions.eq("canaleVendita", notificaFromCRM.getCOD_CANALE_VENDITA()));

		if(Func.isNull(notificaFromCRM.getFLAG_VERTICALIZZATO()))
			criterion.add(Restrictions.eq("flagVerticalizzato", "N"));
		else
			criterion.add(Restrictions.eq("flagVerticalizzato", notificaFromCRM.getFLAG_VERTICALIZZATO()));
		
		if(Func.isNull(notificaFromCRM.getID_OL()))
			criterion.add(Restrictions.isNull("idOl"));
		else
			criterion.add(Restrictions.eq("idOl", notificaFromCRM.getID_OL()));

		if(Func.isNull(notificaFromCRM.getCODICE_OL()))
			criterion.add(Restrictions.isNull("codiceOl"));
		else
			criterion.add(Restrictions.eq("codiceOl", notificaFromCRM.getCODICE_OL()));

		if(Func.isNull(notificaFromCRM.getMODULO_CC()))
			criterion.add(Restrictions.isNull("moduloCc"));
		else
			criterion.add(Restrictions.eq("moduloCc", notificaFromCRM.getMODULO_CC()));

		if(Func.isNull(notificaFromCRM.getMODULO_PARTNER()))
			criterion.add(Restrictions.isNull("moduloPartner"));
		else
			criterion.add(Restrictions.eq("moduloPartner", notificaFromCRM.getMODULO_PARTNER()));

		if(Func.isNull(notificaFromCRM.getPROTOCOLLO_DMS()))
			criterion.add(Restrictions.isNull("protocolloDms"));
		else
			criterion.add(Restrictions.eq("protocolloDms", notificaFromCRM.getPROTOCOLLO_DMS()));

		if(Func.isNull(notificaFromCRM.getDATA_CREAZIONE_SR()))
			criterion.add(Restrictions.isNull("dataCreazioneSr"));
		else
			criterion.add(Restrictions.eq("dataCreazioneSr", DateUtils.toDate(notificaFromCRM.getDATA_CREAZIONE_SR(), DATA_CREAZIONE_SR_FORMAT)));
		

		if(Func.isNull(notificaFromCRM.getDN1())) 
			criterion.add(Restrictions.isNull("dn1"));
		else
			criterion.add(Restrictions.eq("dn1", notificaFromCRM.getDN1()));

		if(Func.isNull(notificaFromCRM.getDN2())) 
			criterion.add(Restrictions.isNull("dn2"));
		else
			criterion.add(Restrictions.eq("dn2", notificaFromCRM.getDN2()));

		if(Func.isNull(notificaFromCRM.getDN3())) 
			criterion.add(Restrictions.isNull("dn3"));
		else
			criterion.add(Restrictions.eq("dn3", notificaFromCRM.getDN3()));

		if(Func.isNull(notificaFromCRM.getDN4())) 
			criterion.add(Restrictions.isNull("dn4"));
		else
			criterion.add(Restrictions.eq("dn4", notificaFromCRM.getDN4()));

		if(Func.isNull(notificaFromCRM.getDN5())) 
			criterion.add(Restrictions.isNull("dn5"));
		else
			criterion.add(Restrictions.eq("dn5", notificaFromCRM.getDN5()));

		if(Func.isNull(notificaFromCRM.getDN6())) 
			criterion.add(Restrictions.isNull("dn6"));
		else
			criterion.add(Restrictions.eq("dn6", notificaFromCRM.getDN6()));

		if(Func.isNull(notificaFromCRM.getDN7())) 
			criterion.add(Restrictions.isNull("dn7"));
		else
			criterion.add(Restrictions.eq("dn7", notificaFromCRM.getDN7()));

		if(Func.isNull(notificaFromCRM.getDN8())) 
			criterion.add(Restrictions.isNull("dn8"));
		else
			criterion.add(Restrictions.eq("dn8", notificaFromCRM.getDN8()));

		if(Func.isNull(notificaFromCRM.getDN9())) 
			criterion.add(Restrictions.isNull("dn9"));
		else
			criterion.add(Restrictions.eq("dn9", notificaFromCRM.getDN9()));

		if(Func.isNull(notificaFromCRM.getDN10())) 
			criterion.add(Restrictions.isNull("dn10"));
		else
			criterion.add(Restrictions.eq("dn10", notificaFromCRM.getDN10()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN2())) 
			criterion.add(Restrictions.isNull("statoDn2"));
		else
			criterion.add(Restrictions.eq("statoDn2", notificaFromCRM.getSTATO_DN2()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN3())) 
			criterion.add(Restrictions.isNull("statoDn3"));
		else
			criterion.add(Restrictions.eq("statoDn3", notificaFromCRM.getSTATO_DN3()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN4())) 
			criterion.add(Restrictions.isNull("statoDn4"));
		else
			criterion.add(Restrictions.eq("statoDn4", notificaFromCRM.getSTATO_DN4()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN5())) 
			criterion.add(Restrictions.isNull("statoDn5"));
		else
			criterion.add(Restrictions.eq("statoDn5", notificaFromCRM.getSTATO_DN5()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN6())) 
			criterion.add(Restrictions.isNull("statoDn6"));
		else
			criterion.add(Restrictions.eq("statoDn6", notificaFromCRM.getSTATO_DN6()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN7())) 
			criterion.add(Restrictions.isNull("statoDn7"));
		else
			criterion.add(Restrictions.eq("statoDn7", notificaFromCRM.getSTATO_DN7()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN8())) 
			criterion.add(Restrictions.isNull("statoDn8"));
		else
			criterion.add(Restrictions.eq("statoDn8", notificaFromCRM.getSTATO_DN8()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN9())) 
			criterion.add(Restrictions.isNull("statoDn9"));
		else
			criterion.add(Restrictions.eq("statoDn9", notificaFromCRM.getSTATO_DN9()));

		if(Func.isNull(notificaFromCRM.getSTATO_DN10())) 
			criterion.add(Restrictions.isNull("statoDn10"));
		else
			criterion.add(Restrictions.eq("statoDn10", notificaFromCRM.getSTATO_DN10()));

		
		List<GnpRichiesteOlo103mn> resultRichieste = richiestaolo103mnDao.findByCriteria(criterion);
		if(resultRichieste.isEmpty())
			return null;
		else 
			return resultRichieste.get(0);        
	}

	// Variante di getResponseCRM per le notifiche multilinea
	public Object getResponseCRMDel35Multi(AbstractGnpCrmOutRec crmOutRec) throws Exception
	{
		// Multi-line variant of getResponseCRM: DNAGG is taken from the record for every event
		// (empty when null), and TIPOCOMM events also send DFSA2. The cast runs unconditionally,
		// so only GnpCrmbOutRec records are accepted here.
		NotificaToCRM notificaToCRM = new NotificaToCRM();
		notificaToCRM.setID_ESIGENZA(crmOutRec.getIdEsigenza());
		notificaToCRM.setID_SOLUTION(crmOutRec.getIdSolution());
		notificaToCRM.setESITO(crmOutRec.getEsito());
		notificaToCRM.setCAUSALE(crmOutRec.getCausale());
		notificaToCRM.setTIPO_CHIAMATA(crmOutRec.getTipoChiamata());
		notificaToCRM.setCANALE_PROVENIENZA(crmOutRec.getCanaleProvenienza());
		notificaToCRM.setTIPO_EVENTO(crmOutRec.getTipoEvento());
		notificaToCRM.setDAC(DateUtils.toString(crmOutRec.getDac(), DAC_DET_FORMAT));
		notificaToCRM.setDATA_OPERAZIONE(DateUtils.toString(crmOutRec.getDataInvio(), DATA_OPERAZIONE_FORMAT));
		if("RICICLO_TRASLOCO_PRESSO_OLO".equals(crmOutRec.getTipoEvento()) || "INVIATA_NWS".equals(crmOutRec.getTipoEvento()))
			notificaToCRM.setDATA_TRANSIZIONE(DateUtils.toString(crmOutRec.getDataTransizione(), DATA_TRANSIZIONE_FORMAT));
		else
			notificaToCRM.setDATA_TRANSIZIONE(DateUtils.toString(crmOutRec.getDataInvio(), DATA_TRANSIZIONE_FORMAT));

		if(((GnpCrmbOutRec)crmOutRec).getDnagg() != null)
			notificaToCRM.setDNAGG(((GnpCrmbOutRec)crmOutRec).getDnagg());
		else
			notificaToCRM.setDNAGG("");

		if (crmOutRec.getIdOl() != null) {
			notificaToCRM.setID_OL(crmOutRec.getIdOl());
		}

		if (crmOutRec.getCodiceOl() != null) {
			notificaToCRM.setCODICE_OL(crmOutRec.getCodiceOl());
		}
		notificaToCRM.setFLAG_GNR(crmOutRec.getFlagGnr());
		// date fine silenzio assenso (campi DFSA e DFSA2) per gli eventi TIPOCOMM1 e TIPOCOMM2
		if("TIPOCOMM1".equals(crmOutRec.getTipoEvento()) || "TIPOCOMM2".equals(crmOutRec.getTipoEvento())){
			notificaToCRM.setDFSA(DateUtils.toString(((GnpCrmbOutRec)crmOutRec).getDfsa(), DAC_DET_FORMAT));
			notificaToCRM.setDFSA2(DateUtils.toString(((GnpCrmbOutRec)crmOutRec).getDfsa2(), DAC_DET_FORMAT));
		}
		if("ACCETTAZIONE_OLO".equalsIgnoreCase(crmOutRec.getTipoEvento()) && "OK".equalsIgnoreCase(crmOutRec.getEsito()) && crmOutRec.getCodiceSessione()!=null){
			notificaToCRM.setCODICE_SESSIONE(crmOutRec.getCodiceSessione());
		}
		if("ACCETTAZIONE_OLO".equalsIgnoreCase(crmOutRec.getTipoEvento()) && ("FONIA".equals(crmOutRec.getTipoChiamata()))&& (crmOutRec instanceof GnpCrmbOutRec))
        	notificaToCRM.setDFSA(DateUtils.toString(((GnpCrmbOutRec)crmOutRec).getDfsa(), DAC_DET_FORMAT));
		
		String tracciato =  CrmXAO.getXmlFromVO(notificaToCRM);
		return tracciato;

	}

	public abstract AbstractGnpCrmDonorOut createNotificaDonNatOlo(GnpRichiesteCsNpg103 richiesta);

	public AbstractGnpCrmDonorOut createNotificaCsNpg103(GnpRichiesteCsNpg103 richiesta) {
		// Builds a CRMB donor record regardless of the request's platform. cowDonating comes from
		// codiceSegreto, the session code is the request id as text, and the call type is fixed to
		// "1".
		GnpCrmbDonorOut crmbDonorOut = new GnpCrmbDonorOut();
		crmbDonorOut.setCowDonating(richiesta.getCodiceSegreto());
		crmbDonorOut.setDn(richiesta.getDn());
		crmbDonorOut.setCodiceSessione(richiesta.getIdRichiesta().toString());
		crmbDonorOut.setTipoChiamata("1");
		return crmbDonorOut;
	}


}
