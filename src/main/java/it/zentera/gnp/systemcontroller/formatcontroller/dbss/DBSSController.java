/*
 * Connects the number-portability engine with the external DBSS system in both directions.
 * Synchronous web-service entry points (acquisisciRichiesta, acquisisciEsitoFrodi,
 * acquisisciEsitoPrenotificaUscita, acquisisciEsitoVerificaCS) validate inbound payloads through
 * DBSSFormatController, persist them and, for activation requests, enqueue a NotificationMessage.
 * handleMessage later consumes the queued messages by notification type and either hands inbound
 * records to the per-process request managers or sends outbound notifications through the SOAP
 * clients. Outbound data is first saved as GnpDbssOutRec or GnpCrmNotifyDonorOut rows with
 * daScodare set to 1. The consumers for types 93, 94 and 95 act only on 1 and reset it to 0, so a
 * redelivered message is logged and skipped.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.dbss;

import dbcfx.soa.esitofrodimgmt.x20160229.EsitoFrodiRequest;
import dbcfx.soa.esitoprenotificauscitamgmt.x20161214.EsitoPrenotificaUscitaRequest;
import dbcfx.soa.esitoprenotificauscitamgmt.x20161214.EsitoPrenotificaUscitaResponse;
import dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSRequest;
import dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSResponse;
import dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneRequest;
import dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneResponse;

import dbss_com.customerordermgmt.x20150511.InFlightCancelRequest;
import dbss_com.customerordermgmt.x20150511.InFlightCancelResponse;
import dbss_com.customerordermgmtcustomtypes.x20150511.CharacteristicSpecificationType;
import dbss_com.customerordermgmtcustomtypes.x20150511.CharacteristicValueType;
import dbss_com.customerordermgmtcustomtypes.x20150511.InFlightCancelCustomerOrderType;
import dbss_com.customerordermgmtcustomtypes.x20150511.ResultCustomerOrderItemType;

import dbss_goa.wirelineportinordermgmtentities.CustomerOrderInputType;

import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.CommitPortOutRequest;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.CommitPortOutResponse;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.RenovateDACRequest;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.RenovateDACResponse;
import it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511.CharacteristicSpecification;
import it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511.CharacteristicValue_Type;
import it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511.CustomerOrderItem_Element2;
import it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511.CustomerOrderType;
import it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511.ProductBundleType;
import it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511.ProductCharacteristicValue_Type;
import it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511.ProductSpecCharacteristic;
import it.ixdevex.soa.retrieveadditionallines.x20201210.GetRequest;
import it.ixdevex.soa.retrieveadditionallines.x20201210.GetResponse;
import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeResponse;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.Parameter;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.Parameters;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortInResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortOutResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.ProcessData;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.CharacteristicSpecificationForportInResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.CharacteristicSpecificationForportOutResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.CharacteristicSpecificationForportOutResult2;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.CharacteristicValueForportInResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.CharacteristicValueForportInResult2;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.CharacteristicValueForportOutResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.CharacteristicValueForportOutResult2;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.CustomerOrderItemForportInResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.CustomerOrderItemForportOutResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.ProductBundle_Element;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.ProductBundle_Element1;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.ProductCharacteristicValue_Element;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.ProductCharacteristicValue_Element1;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForportInResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForportOutResult;
import it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.CeasedPortInRequest;
import it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.CeasedPortInResponse;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyNPRequest;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyNPResponse;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyRequest;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyResponse;
import it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CustomerOrderNotifyInputType;
import it.zentera.gnp.dao.db.hb.GnpAnagOloDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssDonorOut;
import it.zentera.gnp.dao.db.hb.GnpDbssDonorOutDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssEsplDonatingIn;
import it.zentera.gnp.dao.db.hb.GnpDbssEsplDonatingInDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpDbssInRecDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssOutRec;
import it.zentera.gnp.dao.db.hb.GnpDbssOutRecDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssScartiInRec;
import it.zentera.gnp.dao.db.hb.GnpDbssScartiInRecDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssSoapHeaderIn;
import it.zentera.gnp.dao.db.hb.GnpDbssSoapHeaderInDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowXdslRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpRichCessazione;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103DAO;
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
import it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOutDAO;
import it.zentera.gnp.exception.ConcurrentAccessException;
import it.zentera.gnp.exception.MessageToDiscardException;
import it.zentera.gnp.exception.xml.EventoDBSSException;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerCSNPg103;
import it.zentera.gnp.manager.RequestManagerDonNatOlo103;
import it.zentera.gnp.manager.RequestManagerNPg103;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.manager.RequestManagerOlo103MN;
import it.zentera.gnp.manager.RequestManagerOlo35MN;
import it.zentera.gnp.obj.DBSSMap;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.systemcontroller.bam.BamController;
import it.zentera.gnp.systemcontroller.dbss.AbstractGestioneEventoDBSS;
import it.zentera.gnp.systemcontroller.dbss.GestioneEventoDBSSFactory;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;
import it.zentera.gnp.utility.XmlUtility;
import it.zentera.gnp.ws.dbss.client.CustomerOrderMgmtClient;
import it.zentera.gnp.ws.dbss.client.CustomerOrderNPMgmtClient;
import it.zentera.gnp.ws.dbss.client.RetrieveAdditionalLinesClient;
import it.zentera.gnp.ws.dbss.client.WirelineLineCodeQueryClient;
import it.zentera.gnp.ws.dbss.client.WirelineOLOPortInOrderMgmtClient;
import it.zentera.gnp.ws.dbss.client.WirelinePortOutOrderMgmtClient;
import it.zentera.gnp.ws.dbss.client.WirelineResponseClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;
import javax.xml.soap.SOAPException;

import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.SimpleExpression;

import tim.infobus.data.TID;

/**
 * Questa classe gestisce la comunicazione con il DBSS.
 * Si divide in due parti: L'acquisizione delle richieste provenienti dal DBSS
 * tramite il metodo acquisisciRichiesta e l'invio di notifiche al DBSS tramite il metodo
 * notificaVariazioneStato.
 */
public class DBSSController extends SystemController {
    /**
     * Log code that the constructor passes to logInit through getCodiceLog, so every line written
     * by this controller is tagged with it.
     */
    private static final String codiceLog = "DS";
    /**
     * Version string that handleMessage prefixes to its first log line for each consumed message.
     */
    private static final String versione = "1.0.0";

    /**
     * DAOs are created once in the constructor and reused by every call on the shared instance.
     * Some methods still build their own DAO objects locally instead of using these fields.
     */
    protected GnpDbssInRecDAO dbssInRecDAO = null;
    protected GnpDbssScartiInRecDAO scartiInDAO = null;
    protected GnpDbssOutRecDAO dbssOutRecDAO = null;
    protected GnpDbssDonorOutDAO dbssDonorOutRecDAO = null;
    /**
     * Shared output record set up in the constructor. acquisisciRichiesta replaces it with a fresh
     * response object on the esito == 1 path. inviaNotifica declares a local variable with the
     * same name, so it does not read or change this field.
     */
    protected GnpDbssOutRec dbssOutRec = null;
    protected GnpDbssEsplDonatingInDAO esplDonatingInDAO = null;
    /**
     * Single shared instance, built lazily by getInstance.
     */
    private static DBSSController instance;

    /**
     * Logging is initialised first so the later steps can write to log. A failure there is only
     * written and swallowed, and the DAO fields are still created afterwards.
     */
    private DBSSController() {
        try {
            logInit(getCodiceLog());
        } catch (Exception e) {
            log.write("9999", "Errore in DBSSController()" + e.toString());
        }
        dbssInRecDAO = new GnpDbssInRecDAO();
        scartiInDAO = new GnpDbssScartiInRecDAO();
        dbssOutRecDAO = new GnpDbssOutRecDAO();
        dbssDonorOutRecDAO = new GnpDbssDonorOutDAO();
        dbssOutRec = new GnpDbssOutRec();
        esplDonatingInDAO = new GnpDbssEsplDonatingInDAO();
    }

    /**
     * Builds the controller on the first call and returns that same object on every later call.
     * Callers must go through here because the constructor is private.
     */
    public static DBSSController getInstance() {
        if (instance == null) {
            instance = new DBSSController();
        }
        return instance;
    }

    /**
     * Label used in log messages that name the external system, for example "PROBLEMI DURANTE
     * L'INVIO IN CODA DELLA NOTIFICA A DBSS".
     */
    protected String getSystemProviderDesc() {
        return "DBSS";
    }

    /**
     * Static, so it can be read without an instance; handleMessage uses it in its opening log
     * line.
     */
    public static String getVersione() {
        return versione;
    }

    /**
     * Returned to the constructor's logInit call; subclasses overriding it would change the log
     * code used at construction.
     */
    protected String getCodiceLog() {
        return codiceLog;
    }

    /**
     * Provider code for this controller. The same value 18 is written as system provider on every
     * message built by creaNotificationMessageDBSSInRec, creaNotificationMessageDbssOutRec and
     * creaNotificaDonorOut.
     */
    @Override
    protected int getSystemControllerProvider() {
        return 18;
    }

    /**
     * Queue consumer entry point: the message's notification type chooses one of four handlers,
     * and any other type is only logged, so that message is consumed without effect.
     */
    @Override
    public void handleMessage(NotificationMessage messaggio) throws Exception {
        int notificationtype = messaggio.getNotificationType();
        log.write("0004", getVersione() + " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
        try {
            switch (notificationtype) {
                // Type 93 messages are created by creaNotificationMessageDBSSInRec after an
                // activation request is stored, and carry the unique id of the GNP_DBSS_IN_REC row
                // plus the process type.
                case 93:
                    processaRichiesta(messaggio);
                    break;
                // Type 94 messages come from creaNotificationMessageDbssOutRec and point to a
                // GnpDbssOutRec row waiting to be sent.
                case 94:
                    inviaNotifica(messaggio);

                    break;
                // Type 95 messages come from creaNotificaDonorOut, either after a donor-out record
                // is saved or when invioNotifica reschedules an event whose prenotifica outcome is
                // not yet OK.
                case 95:
                    inviaNotificaDbssDonorOut(messaggio);

                    break;

                // Type 96 messages point to a GnpDbssEsplDonatingIn row. No method in this class
                // builds them.
                case 96:
                    processaEspletamentoDonating(messaggio);
                    break;
                default:
                    log.write("9999", "NOTIFICATION TYPE SCONOSCIUTO" + Func.getFieldDescription(messaggio));
                    break;
            }
        } catch (MessageToDiscardException msgEx) {
            log.write("9999", "Messaggio scartato e consumato - " + msgEx.getMessage());
            // Discard e consume
        } catch (ConcurrentAccessException caEx) {
            // Riciclo
            log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "] - " + caEx.toString());
            // Rethrown as the same exception type, so the calling queue layer can tell it apart
            // from ordinary failures, which are rewrapped below.
            throw (caEx);
        } catch (Exception th) {
            th.printStackTrace();
            log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "] - " + th.toString());
            // Every other failure is rethrown as a plain Exception carrying only the original
            // message. The original type and stack trace reach only the console and the log
            // written just above.
            throw new Exception(th.getMessage());
        }
    }

    /**
     * Loads the donating-completion record by the unique id in the message and forwards it to
     * OLOControllerFENP. Unlike the other consumers, both flag values 0 and 1 lead to processing,
     * so a redelivered message is forwarded again.
     */
    private void processaEspletamentoDonating(NotificationMessage messaggio) throws Exception {
    	GnpDbssEsplDonatingIn esplDonatingIn = esplDonatingInDAO.findById(((UniqueIdNotificationMessage) messaggio).getUnique_id());
		int daScodare = esplDonatingIn.getDaScodare().intValue();
		switch (daScodare) {
            case 0:
            case 1:
                // The flag is cleared on the in-memory record before notificaEvento runs, but it
                // is merged only afterwards. If notificaEvento throws, the merge below is skipped.
                esplDonatingIn.setDaScodare(0L);
                OLOControllerFENP.getInstance().notificaEvento(esplDonatingIn);
                esplDonatingInDAO.merge(esplDonatingIn);
                break;
            // Any flag value other than 0 or 1 is treated as an exceptional case. The exception
            // travels up through handleMessage, which rewraps it.
            default:
                // CASO ECCEZIONALE
                log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA GNP_DBSS_ESPL_DONATING_IN PER " + getSystemProviderDesc() + " E UNIQUE_ID  " + esplDonatingIn.getUniqueId());
                throw new Exception("la richiesta con unique_id:[" + esplDonatingIn.getUniqueId() + "] non esistente sul DB");
        }
    }

    /**
     * Consumer for type 94: loads the GnpDbssOutRec row by unique id and sends it to DBSS only
     * when its flag is 1. Values 0 and 3 mean the row was already processed, and anything else
     * raises an exception.
     */
    private void inviaNotifica(NotificationMessage messaggio) throws Exception {
        GnpDbssOutRec dbssOutRec = dbssOutRecDAO.findById(((UniqueIdNotificationMessage) messaggio).getUnique_id());
        int daScodare = dbssOutRec.getDaScodare().intValue();
        switch (daScodare) {
            case 0:
            case 3:
                log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(dbssOutRec) + "]");
                break;
            case 1:
                // The flag is cleared and the send date stamped and merged before the web-service
                // call, so a later redelivery finds 0 and is only logged. The send date stamped
                // here becomes the DATA_OPERAZIONE fallback in creaWsReqDaNotificare and
                // creaPortOutResultRequest.
                dbssOutRec.setDaScodare(0L);
                dbssOutRec.setDataInvio(new Date());
                dbssOutRecDAO.merge(dbssOutRec);

                try {
                    log.write("9999", "INVIO NOTIFICA DBSS - EVENTO=[" + dbssOutRec.getTipoEvento() + "]");
                    // Chooses between PortOutResult (CESSAZIONE events) and PortInResult (all
                    // other events) and looks up the stored SOAP header to echo its ids.
                    invioNotifica(dbssOutRec);
                    // Only an OK outcome of an ACCETTAZIONE_OLO event moves the linked request to
                    // INVIATA_CRM. The process label picks the manager: NPg35, NATIVIOLO, NPg35GNR
                    // and OLO35GNR use RequestManagerNPg35, while OLO35MN and OLO103MN use their
                    // own managers. Any other combination sends without a state change.
                    if (dbssOutRec.getEsito().equalsIgnoreCase("OK")) {
                        if ((dbssOutRec.getProcesso() != null) &&
                            (dbssOutRec.getProcesso().equalsIgnoreCase("NPg35") ||
                             (dbssOutRec.getProcesso().equalsIgnoreCase("NATIVIOLO")) ||
                             dbssOutRec.getProcesso().equalsIgnoreCase("NPg35GNR") ||
                             dbssOutRec.getProcesso().equalsIgnoreCase("OLO35GNR")) &&
                            dbssOutRec.getTipoEvento().equalsIgnoreCase("ACCETTAZIONE_OLO")) {
                            //AVANZO STATO RICHIESTA IN INVIATA_CRM
                            GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO();
                            // getIdRichiesta on the out record is the primary key of the NPg35
                            // request; the send date is passed on so the manager can record when
                            // the acceptance left.
                            GnpRichiesteNpg35 rich = npg35DAO.findById(dbssOutRec.getIdRichiesta());
                            RequestManagerNPg35.avanzaStatoInInviataCrm(rich, log, dbssOutRec.getDataInvio());
                        } else if ((dbssOutRec.getProcesso() != null) &&
                                   dbssOutRec.getProcesso().equalsIgnoreCase("OLO35MN") &&
                                   dbssOutRec.getTipoEvento().equalsIgnoreCase("ACCETTAZIONE_OLO")) {
                            // OLO35MN requests live in their own table, so they are reloaded by
                            // the same id through a dedicated DAO.
                            GnpRichiesteOlo35mnDAO olo35DAO = new GnpRichiesteOlo35mnDAO();
                            GnpRichiesteOlo35mn richOlo35 = olo35DAO.findById(dbssOutRec.getIdRichiesta());
                            RequestManagerOlo35MN.avanzaStatoInInviataCRM(richOlo35, log);
                        } else if ((dbssOutRec.getProcesso() != null) &&
                                   dbssOutRec.getProcesso().equalsIgnoreCase("OLO103MN") &&
                                   dbssOutRec.getTipoEvento().equalsIgnoreCase("ACCETTAZIONE_OLO")) {
                            // Same state advance for OLO103MN, with the request loaded inline from
                            // its own table.
                            RequestManagerOlo103MN.avanzaStatoInInviataCRM(new GnpRichiesteOlo103mnDAO().findById(dbssOutRec.getIdRichiesta()), log);
                        }
                    }
                    log.write("9999", "NOTIFICA INVIATA A " + getSystemProviderDesc() + " TIPO_EVENTO[" + dbssOutRec.getTipoEvento() + "]");
                } catch (Exception e) {
                    log.write("9999", "INVIO NOTIFICA VIA WS WirelineNumberPortabilityMgmtResponse NON EFFETTUTATO PER ECCEZIONE - " + e.toString());
                    e.printStackTrace();
                    throw e;
                }

                break;
            // A flag value outside 0, 1 and 3 is reported as a missing row, even though the row
            // itself was loaded.
            default:
                // CASO ECCEZIONALE
                log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA GNP_DBSS_OUT_REC PER " + getSystemProviderDesc() + " E UNIQUE_ID  " + dbssOutRec.getUniqueId());
                throw new Exception("la richiesta con unique_id:[" + dbssOutRec.getUniqueId() + "] non esistente sul DB");
        }
    }

    /**
     * Consumer for type 95. It loads the GnpCrmNotifyDonorOut row, sends it according to its event
     * when the flag is 1, and saves the record again afterwards.
     */
    private void inviaNotificaDbssDonorOut(NotificationMessage messaggio) throws Exception {
        log.write("9999", "inviaNotificaDbssDonorOut - unique id: " + ((UniqueIdNotificationMessage) messaggio).getUnique_id());
        GnpCrmNotifyDonorOutDAO dao = new GnpCrmNotifyDonorOutDAO();
        // The record is read through a second DAO instance, while `dao` above is kept for the
        // final save.
        GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut = new GnpCrmNotifyDonorOutDAO().findById(((UniqueIdNotificationMessage) messaggio).getUnique_id());
        // Writes a missing record under code 0010.
        if (gnpCrmNotifyDonorOut == null) {
            log.write("0010", "gnpCrmNotifyDonorOut nullo");
        }
        int daScodare = gnpCrmNotifyDonorOut.getDaScodare().intValue();
        // Flag values 0 and 3 are logged as already processed. Value 1 is dispatched by event. Any
        // other value falls to the default branch and is ignored without a log line.
        switch (daScodare) {
            case 0:
            case 3:
                log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(gnpCrmNotifyDonorOut) + "]");
                break;
            case 1:
                log.write("9999", Func.getFieldDescription(gnpCrmNotifyDonorOut));
                // The event names are matched case-sensitively here, while invioNotifica compares
                // them ignoring case. RIMODULAZIONE_DAC, ESPLETAMENTO, PRENOTIFICA and
                // ANNULLAMENTO all go to the same invioNotifica overload, which branches again on
                // ambito and event.
                if ("RIMODULAZIONE_DAC".equals(gnpCrmNotifyDonorOut.getTipoEvento())) {
                    invioNotifica(gnpCrmNotifyDonorOut);
                    log.write("9999", "invio [RimodulazioneDAC] a DBSS - id: " + ((UniqueIdNotificationMessage) messaggio).getUnique_id() + " - FINE");
                } else if ("ESPLETAMENTO".equals(gnpCrmNotifyDonorOut.getTipoEvento())) {
                    invioNotifica(gnpCrmNotifyDonorOut);
                    log.write("9999", "invio [Espletamento] a DBSS - id: " + ((UniqueIdNotificationMessage) messaggio).getUnique_id() + " - FINE");
                } else if ("PRENOTIFICA".equals(gnpCrmNotifyDonorOut.getTipoEvento())) {
                    invioNotifica(gnpCrmNotifyDonorOut);
                    log.write("9999", "invio [Prenotifica] a DBSS - id: " + ((UniqueIdNotificationMessage) messaggio).getUnique_id() + " - FINE");
                } else if ("ANNULLAMENTO".equals(gnpCrmNotifyDonorOut.getTipoEvento())) {
                    invioNotifica(gnpCrmNotifyDonorOut);
                    log.write("9999", "invio [Annullamento] a DBSS - id: " + ((UniqueIdNotificationMessage) messaggio).getUnique_id() + " - FINE");
                } else if ("CESSAZIONECONRIENTRO".equals(gnpCrmNotifyDonorOut.getTipoEvento())) {
                    // Cessation-with-return records use a separate service,
                    // WirelineOLOPortInOrderMgmt.ceasedPortIn, instead of the customer-order
                    // clients.
                    invioNotificaCessazioneConRientro(gnpCrmNotifyDonorOut);
                    log.write("9999", "invio [Prenotifica] a DBSS - id: " + ((UniqueIdNotificationMessage) messaggio).getUnique_id() + " - FINE");
                } else {
                    log.write("9999", "inviaNotificaDbssDonorOut - unique id: " + ((UniqueIdNotificationMessage) messaggio).getUnique_id() + " - evento non riconosciuto");
                }

                // Consume
                dao.save(gnpCrmNotifyDonorOut);
                break;
            // Flag values other than 0, 1 and 3 are neither logged nor processed here.
            default:
                break;
        }
        log.write("9999", "inviaNotificaDbssDonorOut - FINE");
    }

    /**
     * Sends one GnpDbssOutRec to DBSS through WirelineResponseClient. The business and transaction
     * ids are taken from the header that saveHeader stored when the inbound request with the same
     * order item id arrived.
     */
    private void invioNotifica(GnpDbssOutRec dbssOutRec) throws Exception {
        log.write("9999", "Invio Notifica DBSS " + "TIPO_CHIAMATA[" + dbssOutRec.getTipoChiamata() + "] " + " TIPO_EVENTO[" + dbssOutRec.getTipoEvento() + "] " + " ESITO [" + dbssOutRec.getEsito() + "]");
        WirelineResponseClient client = new WirelineResponseClient();

        List headerList = null;
        GnpDbssSoapHeaderIn headerIn = null;
        // The event name is compared ignoring case, so "cessazione" also takes the port-out path.
        if (dbssOutRec.getTipoEvento().equalsIgnoreCase("CESSAZIONE")) {
            log.write("9999", "Invio Notifica DBSS TIPO_EVENTO CESSAZIONE [" + dbssOutRec.getTipoEvento() + "] " + dbssOutRec.getIdEsigenza());
            // Every header row for the order item id is fetched; the first element of the list is
            // used below.
            headerList = new GnpDbssSoapHeaderInDAO().findByProperty("orderItemId", dbssOutRec.getOrderItemId());
            // With no stored header the method returns normally without calling the service, so
            // inviaNotifica continues as if the notification had gone out.
            if ((null == headerList) || headerList.isEmpty()) {
                log.error("DBSSController.invioNotifica cessazione: no record trovati in GnpDbssSoapHeaderIn");
                return;
            }
            // Several headers for one order item are only reported. The first row in the list
            // returned by findByProperty is used whatever its date.
            if (headerList.size() > 1) {
                log.write("9999", "trovati " + headerList.size() + " record in gnp_dbss_soap_header_in");
            }

            PortOutResult body = creaPortOutResultRequest(dbssOutRec);
            headerIn = (GnpDbssSoapHeaderIn) headerList.get(0);
            log.write("9999", "selezionato record - oid: " + headerIn.getOrderItemId() + " - bid: " + headerIn.getBusinessId() + " - mid: " + headerIn.getMessageId());
            client.portOutResult(body, headerIn.getTransactionId(), headerIn.getBusinessId());
        } else {
            log.write("9999", "Invio Notifica DBSS TIPO_EVENTO DIVERSO DA CESSAZIONE [" + dbssOutRec.getTipoEvento() + "] " + dbssOutRec.getIdEsigenza());
            // The non-cessation path asks the DAO for the latest header rows of the order item and
            // takes the first element.
            headerList = new GnpDbssSoapHeaderInDAO().getLastOrderItemId(dbssOutRec.getOrderItemId());
            // Unlike the cessation path, a missing header does not stop the send: PortInResult
            // goes out with empty strings as transaction and business id. Any exception from that
            // call is logged and swallowed, so the message is not retried.
            if ((null == headerList) || headerList.isEmpty()) {
                // invio della PortInResult anche in assenza di BID e TID
                log.write("9999", " SM_512 Nessun record trovato in  gnp_dbss_soap_header_in " +
                                  "ID_RICHIESTA: " + dbssOutRec.getIdRichiesta() +
                          "" + "Invocazione servizio PortInResult senza TID/BID");
                try {
                    PortInResult body = creaWsReqDaNotificare(dbssOutRec, log);
                    client.portInResult(body, "", "");
                } catch (Exception ex) {
                    log.write("9999",
                              "SM_512 : ERRORE invocazione PortInResult su IdRichiesta: " + dbssOutRec.getIdRichiesta() + "al momento l'applicativo non gestisce questo tipo di errore evitando il riciclo della richista");
                }

                return;
            }

            log.write("9999", "trovati " + headerList.size() + " record in gnp_dbss_soap_header_in ID_RICHIESTA: " + dbssOutRec.getIdRichiesta());

            // The first header row supplies transaction and business id for the call below; the
            // message id is only logged.
            headerIn = (GnpDbssSoapHeaderIn) headerList.get(0);
            log.write("9999", "selezionato record - oid: " + headerIn.getOrderItemId() + " - bid: " + headerIn.getBusinessId() + " - mid: " + headerIn.getMessageId());
            PortInResult body = creaWsReqDaNotificare(dbssOutRec, log);

            client.portInResult(body, headerIn.getTransactionId(), headerIn.getBusinessId());
        }
    }

    /**
     * Sends one donor-out notification to DBSS. It first finds the request the notification
     * belongs to by codiceRichiesta, then branches on ambito ("Del.103" or other) and on event,
     * updating the request's prenotifica data, rescheduling, or calling renovateDAC, commitPortOut
     * or inFlightCancel.
     */
    private void invioNotifica(GnpCrmNotifyDonorOut notifica) throws Exception {
        log.write("9999",
                  "invioNotifica - codice richiesta: " + notifica.getCodiceRichiesta() + " - tipo evento: " + notifica.getTipoEvento() + " - unique id: " +
                  notifica.getUniqueId());
        GnpRichiesteCsNpg35 richiestaCsNpg35 = null;
        GnpRichiesteDonNatOlo richiestaDonNatOlo = null;
        GnpRichiesteDonor richiestaDonor = null;
        GnpRichiesteCsNpg35DAO daoCsNpg35 = new GnpRichiesteCsNpg35DAO();

        GnpRichiesteDonNatOloDAO daoCsNativiOlo = new GnpRichiesteDonNatOloDAO();

        GnpRichiesteDonorDAO daoDonor = new GnpRichiesteDonorDAO();


        // The CsNpg35 table is checked first. The lookups below cascade: DonNatOlo is searched
        // only when no CsNpg35 request exists, and Donor whenever DonNatOlo stayed null. If
        // CsNpg35 matches, the Donor table is also queried, but later branches test CsNpg35 first,
        // so it still takes precedence.
        richiestaCsNpg35 =
                daoCsNpg35.findById(notifica.getCodiceRichiesta());


        // The variable is null at the check below, so the CsNpg103 table is queried on every call.
        GnpRichiesteCsNpg103 richiestaCsNpg103 = null;
        GnpRichiesteCsNpg103DAO daoCsNpg103 = new GnpRichiesteCsNpg103DAO();
        if (richiestaCsNpg35 == null) {
            richiestaDonNatOlo = daoCsNativiOlo.findById(notifica.getCodiceRichiesta());
        }
        if (richiestaDonNatOlo == null) {
            richiestaDonor = daoDonor.findById(notifica.getCodiceRichiesta());
        }


        if (richiestaCsNpg103 == null) {
            richiestaCsNpg103 = daoCsNpg103.findById(notifica.getCodiceRichiesta());
        }

        // Ambito "Del.103", compared ignoring case, handles only PRENOTIFICA, through the NP
        // variant of ceaseWirelineNotify. Any other event with this ambito leaves the record
        // untouched, with daScodare still 1.
        if (notifica.getAmbito().equalsIgnoreCase("Del.103")) {
            if ("PRENOTIFICA".equalsIgnoreCase(notifica.getTipoEvento())) {
                log.write("9999", "Invio prenotifica ");


                // Fresh ids are generated for the prenotifica and stored on the record. Later
                // events for the same request reuse them through findPrenotificaByCodiceRichiesta.
                String businessID = new TID().toString();
                String transactionID = new TID().toString();
                WirelinePortOutOrderMgmtClient client = new WirelinePortOutOrderMgmtClient();
                CeaseWirelineNotifyNPRequest request = creaCeaseWirelineNotifyNPRequest(notifica);
                CeaseWirelineNotifyNPResponse response = client.ceaseWirelineNotifyNP(request, businessID, transactionID);
                // The response is only logged. No return code is checked, so the prenotifica is
                // marked as sent below whatever DBSS answered.
                if (response == null) {
                    log.write("9999", "response WirelinePortOutOrderMgmt.ceaseWirelineNotify nullo");
                } else if (response.getProcessData() != null) {
                    log.write("9999", "response WirelinePortOutOrderMgmt.ceaseWirelineNotifyNP - return code: " + response.getProcessData().getReturnCode());
                    log.write("9999", "response WirelinePortOutOrderMgmt.ceaseWirelineNotifyNP - return descr: " + response.getProcessData().getReturnDescription());
                } else {
                    log.write("9999", "response processData WirelinePortOutOrderMgmt.ceaseWirelineNotifyNP nullo");
                }
                notifica.setBusinessId(businessID);
                notifica.setTransactionId(transactionID);
                // Only CsNpg103 requests are updated on this path. The send date is recorded, and
                // the notification's DAC is copied only when the request has none, so an existing
                // DAC is kept.
                if (richiestaCsNpg103 != null) {
                    log.write("9999", "richiesta cs npg103 - id richiesta: " + richiestaCsNpg103.getIdRichiesta());

                    richiestaCsNpg103.setDataInvioPrenotifica(new Date());
                    if (richiestaCsNpg103.getDac() == null) {
                        richiestaCsNpg103.setDac(notifica.getDac());
                    }
                    daoCsNpg103.merge(richiestaCsNpg103);
                } else {
                    log.write("9999", "invioNotifica - nessuna richiesta trovata");
                }
                // Marks the record consumed and stamps the send time; inviaNotificaDbssDonorOut
                // then saves these changes.
                notifica.setDaScodare(0L);
                notifica.setDataInvioMessaggio(new Date());
            }
        } else {
            // For every ambito other than Del.103, PRENOTIFICA uses the plain ceaseWirelineNotify
            // request. The linked request is updated in the order CsNpg35, DonNatOlo, Donor.
            if ("PRENOTIFICA".equalsIgnoreCase(notifica.getTipoEvento())) {
                log.write("9999", "Invio prenotifica ");


                String businessID = new TID().toString();
                String transactionID = new TID().toString();
                WirelinePortOutOrderMgmtClient client = new WirelinePortOutOrderMgmtClient();
                CeaseWirelineNotifyRequest request = creaCeaseWirelineNotifyRequest(notifica);
                // As in the Del.103 branch, the answer is only logged and never turns into an
                // exception.
                CeaseWirelineNotifyResponse response = client.ceaseWirelineNotify(request, businessID, transactionID);
                if (response == null) {
                    log.write("9999", "response WirelinePortOutOrderMgmt.ceaseWirelineNotify nullo");
                } else if (response.getProcessData() != null) {
                    log.write("9999", "response WirelinePortOutOrderMgmt.ceaseWirelineNotify - return code: " + response.getProcessData().getReturnCode());
                    log.write("9999", "response WirelinePortOutOrderMgmt.ceaseWirelineNotify - return descr: " + response.getProcessData().getReturnDescription());
                } else {
                    log.write("9999", "response processData WirelinePortOutOrderMgmt.ceaseWirelineNotify nullo");
                }
                notifica.setBusinessId(businessID);
                notifica.setTransactionId(transactionID);
                // Each candidate gets the send date of the prenotifica and, when it has no DAC
                // yet, the notification's DAC. Only the first non-null candidate is merged.
                if (richiestaCsNpg35 != null) {
                    log.write("9999", "richiesta cs npg35 - id richiesta: " + richiestaCsNpg35.getIdRichiesta());

                    richiestaCsNpg35.setDataInvioPrenotifica(new Date());
                    if (richiestaCsNpg35.getDac() == null) {
                        richiestaCsNpg35.setDac(notifica.getDac());
                    }
                    daoCsNpg35.merge(richiestaCsNpg35);
                } else if (richiestaDonNatOlo != null) {
                    log.write("9999", "richiesta don nat olo - id richiesta: " + richiestaDonNatOlo.getIdRichiesta());
                    richiestaDonNatOlo.setDataInvioPrenotifica(new Date());
                    if (richiestaDonNatOlo.getDac() == null) {
                        richiestaDonNatOlo.setDac(notifica.getDac());
                    }
                    daoCsNativiOlo.merge(richiestaDonNatOlo);

                } else if (richiestaDonor != null) {
                    log.write("9999", "richiesta donor - id richiesta: " + richiestaDonor.getIdRichiesta());
                    richiestaDonor.setDataInvioPrenotifica(new Date());
                    if (richiestaDonor.getDac() == null) {
                        richiestaDonor.setDac(notifica.getDac());
                    }
                    daoDonor.merge(richiestaDonor);
                } else {
                    log.write("9999", "invioNotifica - nessuna richiesta trovata");
                }
                notifica.setDaScodare(0L);
                notifica.setDataInvioMessaggio(new Date());
            } else {
                // Events other than PRENOTIFICA depend on DBSS having answered the prenotifica,
                // and that answer is stored by acquisisciEsitoPrenotificaUscita.
                log.write("9999", "EVENTO DIVERSO DA PRENOTIFICA DN :" + notifica.getDirectoryNumber() + " BID: " + notifica.getBusinessId());
                // senza esito prenotifica OK l'invio viene rischedulato
                boolean necessariaRischedulazione = false;
                // Delay in milliseconds used when RIMODULAZIONE_DAC or ESPLETAMENTO must wait for
                // the prenotifica outcome.
                long delay = Resources.getDBSS_NOTIFICA_DONOR_DELAY();

                // Rescheduling is needed when the linked request's prenotifica outcome is missing
                // or differs from "OK", compared ignoring case. Example: CsNpg35 with outcome "KO"
                // sets it to true. When no linked request is found, it stays false and the event
                // is sent at once.
                if (richiestaCsNpg35 != null) {
                    if (richiestaCsNpg35.getCodiceEsitoPrenotifica() == null ||
                        !richiestaCsNpg35.getCodiceEsitoPrenotifica().equalsIgnoreCase("OK")) {
                        necessariaRischedulazione = true;
                    }
                } else if (richiestaDonNatOlo != null) {
                    if (richiestaDonNatOlo.getCodiceEsitoPrenotifica() == null ||
                        !richiestaDonNatOlo.getCodiceEsitoPrenotifica().equalsIgnoreCase("OK")) {
                        necessariaRischedulazione = true;
                    }
                } else if (richiestaDonor != null) {
                    if (richiestaDonor.getCodiceEsitoPrenotifica() == null ||
                        !richiestaDonor.getCodiceEsitoPrenotifica().equalsIgnoreCase("OK")) {
                        necessariaRischedulazione = true;
                    }
                }
                CustomerOrderNPMgmtClient client = new CustomerOrderNPMgmtClient();
                GnpCrmNotifyDonorOutDAO dao = new GnpCrmNotifyDonorOutDAO();
                // When an earlier prenotifica record exists, its business and transaction ids
                // replace the freshly generated ones, so all messages of one request share the
                // same ids.
                GnpCrmNotifyDonorOut prenotifica =
                    dao.findPrenotificaByCodiceRichiesta(notifica.getCodiceRichiesta());
                String businessID = new TID().toString();
                String transactionID = new TID().toString();
                if (prenotifica != null) {
                    businessID = prenotifica.getBusinessId();
                    transactionID = prenotifica.getTransactionId();
                }
                // DAC change: it is rescheduled while the prenotifica outcome is not OK, and
                // otherwise sent with renovateDAC.
                if (notifica.getTipoEvento().equalsIgnoreCase("RIMODULAZIONE_DAC")) {


                    // A new type 95 message for the same unique id is enqueued with the configured
                    // delay, and the method returns with daScodare still 1. The delayed message
                    // will reach this check again until the prenotifica outcome becomes OK.
                    if (necessariaRischedulazione) {
                        log.write("9999",
                                  "Processo Uscita. Ricevuto evento RIMODULAZIONE_DAC ma ESITO_PRENOTIFICA non ancora pervenuto. Rischedulo l'invio a DBSS");
                        NotificationMessage message = creaNotificaDonorOut(notifica.getUniqueId());
                        inserisciNotificaInCoda(message, delay);
                        log.write("9999", "Processo Uscita. Evento RIMODULAZIONE_DAC rischedulato unique id: " + notifica.getUniqueId() + " - FINE");
                        return;
                    }
                    notifica.setBusinessId(businessID);
                    notifica.setTransactionId(transactionID);
                    // creaRenovateDacRequest formats the DAC directly, so the notification must
                    // carry one on this path.
                    RenovateDACRequest request = creaRenovateDacRequest(notifica);
                    RenovateDACResponse response = client.renovateDAC(request, businessID, transactionID);
                    // Any return code other than "0" throws. daScodare stays 1,
                    // inviaNotificaDbssDonorOut skips its save, and handleMessage rethrows.
                    if (!response.getProcessData().getReturnCode().equalsIgnoreCase("0")) {
                        throw new Exception("Risposta errata da CustomerOrderNumberPortabilityMgmt.renovateDAC");
                    }
                    notifica.setDaScodare(0L);
                    notifica.setDataInvioMessaggio(new Date());

                } else if (notifica.getTipoEvento().equalsIgnoreCase("ESPLETAMENTO")) {


                    // Port-out completion follows the same rescheduling rule as RIMODULAZIONE_DAC.
                    if (necessariaRischedulazione) {
                        log.write("9999",
                                  "Processo Uscita. Ricevuto evento ESPLETAMENTO ma ESITO_PRENOTIFICA non ancora pervenuto. Rischedulo l'invio a DBSS");
                        NotificationMessage message = creaNotificaDonorOut(notifica.getUniqueId());
                        inserisciNotificaInCoda(message, delay);
                        log.write("9999", "Processo Uscita. Evento ESPLETAMENTO rischedulato unique id: " + notifica.getUniqueId() + " - FINE");
                        return;
                    }
                    // A missing DAC is filled from the linked request, with the same precedence as
                    // the lookup: CsNpg35, DonNatOlo, Donor.
                    if (notifica.getDac() == null) {
                        if (richiestaCsNpg35 != null) {
                            notifica.setDac(richiestaCsNpg35.getDac());
                        } else if (richiestaDonNatOlo != null) {
                            notifica.setDac(richiestaDonNatOlo.getDac());
                        } else if (richiestaDonor != null) {
                            notifica.setDac(richiestaDonor.getDac());
                        }
                    }
                    notifica.setBusinessId(businessID);
                    notifica.setTransactionId(transactionID);
                    // commitPortOut carries service number, recipient completion date (from DES)
                    // and a DueDate worked out in creaCommitPortOutRequest.
                    CommitPortOutRequest request = creaCommitPortOutRequest(notifica);
                    CommitPortOutResponse response = client.commitPortOut(request, businessID, transactionID);
                    // As for renovateDAC, only return code "0" counts as success; anything else
                    // throws before the record is marked sent.
                    if (!response.getProcessData().getReturnCode().equalsIgnoreCase("0")) {
                        throw new Exception("Risposta errata da CustomerOrderNumberPortabilityMgmt.commitPortout");
                    }
                    notifica.setDaScodare(0L);
                    notifica.setDataInvioMessaggio(new Date());
                } else if (notifica.getTipoEvento().equalsIgnoreCase("ANNULLAMENTO")) {
                    log.write("9999", "invioNotifica annullamento - codice richiesta: " + notifica.getCodiceRichiesta());
                    notifica.setBusinessId(businessID);
                    notifica.setTransactionId(transactionID);
                    log.write("9999", "CodiceOrdineOlo : " + notifica.getCodiceOrdineOlo());
                    // Without a non-empty OLO order code nothing is sent to DBSS, but the record
                    // is still closed below.
                    if (checkCodiceOrdineOlo(notifica)) {

                        // Failures of the cancel call and KO outcomes are logged only. The record
                        // is marked sent anyway and the message is not retried.
                        try {
                            CustomerOrderMgmtClient clientMgmt = new CustomerOrderMgmtClient();
                            InFlightCancelRequest requestFlight = creaRequestFlightCancel(notifica);
                            InFlightCancelResponse responseFlight =
                                clientMgmt.inFlightCancel(requestFlight, businessID, transactionID);
                            log.write("9999", "Response : " + responseFlight);
                            checkResponseInFlightCancel(responseFlight, notifica.getCodiceOrdineOlo());
                        } catch (Exception ex) {
                            log.write("9999",
                                      "SM_512 Errore invocazione servizio InFlightCancel: momentaneamente l'applicativo non effettuera' nessuna" +
                                      "logica di riciclo in modo da non appesantire la coda DN : " + notifica.getDirectoryNumber());
                        }
                    }
                    notifica.setDaScodare(0L);
                    notifica.setDataInvioMessaggio(new Date());
                }

            }
        }
    }

    /**
     * Scans every order item and characteristic of the cancel response for ResultCode and
     * ResultDescription; the last value seen for each wins. Example: items giving "OK" then "KO"
     * leave codiceEsito "KO". An empty result leaves "", which is also logged as not OK. The
     * method returns normally in every case it logs.
     */
    private void checkResponseInFlightCancel(InFlightCancelResponse responseFlight,
                                             String codiceOrdineOlo) throws Exception {
        String codiceEsito = "";
        String descrizione = "";
        if (responseFlight.getResult() != null && responseFlight.getResult().getCustomerOrderItem() != null &&
            responseFlight.getResult().getCustomerOrderItem().length > 0) {
            for (ResultCustomerOrderItemType order: responseFlight.getResult().getCustomerOrderItem()) {
                if (order != null && order.getCharacteristicValue() != null &&
                    order.getCharacteristicValue().length > 0) {
                    for (CharacteristicValueType characteristicValueType: order.getCharacteristicValue()) {
                        if ("ResultCode".equalsIgnoreCase(characteristicValueType.getCharacteristicSpecification().getName())) {
                            codiceEsito = characteristicValueType.getValue();
                        } else if ("ResultDescription".equalsIgnoreCase(characteristicValueType.getCharacteristicSpecification().getName())) {
                            descrizione = characteristicValueType.getValue();
                        }
                    }
                }
            }
        }
        log.write("9999", "CodiceEsito : " + codiceEsito + "descrizione :" + descrizione);
        if (!"OK".equalsIgnoreCase(codiceEsito)) {
            log.write("9999",
                      "SM_512 CodiceEsito KO " + codiceEsito + "descrizione :" + descrizione + " Codice Ordine OLO: " +
                      codiceOrdineOlo +
                      "In attesa di capire come comportarsi nel caso di KO da parte di CCC, l'applicativo non fara' nulla");
        }
    }

    /**
     * True when the OLO order code is present and not the empty string. A code made only of spaces
     * counts as present here, unlike isValued, which trims.
     */
    private boolean checkCodiceOrdineOlo(GnpCrmNotifyDonorOut notifica) {
        return !(notifica.getCodiceOrdineOlo() == null || notifica.getCodiceOrdineOlo().equalsIgnoreCase(""));
    }

    /**
     * Entry point for an activation request from DBSS. Inside one user transaction it validates
     * the payload, stores the inbound record and its SOAP header, enqueues a type 93 message and
     * queues the immediate status notification back to DBSS. The response code is "000" on
     * success, "001" or "002" for validation failures, and "002" with the exception message on any
     * error.
     */
    public RichiestaAttivazioneResponse acquisisciRichiesta(RichiestaAttivazioneRequest body,
                                                            HeaderType header) throws Exception {
        log.write("9999",
                  "Ricevuta richiesta TIPO_CHIAMATA[" + body.getTIPO_CHIAMATA() + "] TIPO_EVENTO[" + body.getTIPO_EVENTO() + "] ORDER_ITEM_ID[" +
                  body.getORDER_ITEM_ID() + "]");
        RichiestaAttivazioneResponse ret = new RichiestaAttivazioneResponse();
        UserTransaction utx = null;
        try {
            // Only a failure to begin the transaction is rethrown to the web-service caller; every
            // later error is turned into a "002" response.
            utx = UserTransactionUtility.beginUserTransaction();
        } catch (Exception e) {
            log.error(e, "DBSSController.acquisisciRichiesta: beginUserTransaction");
            throw e;
        }
        DBSSFormatController formatController = null;
        GnpDbssInRec dbssInRec = null;
        GnpDbssOutRec outRec = null;
        GnpDbssScartiInRec scartiIn = null;
        NotificationMessage messaggioIn = null;
        int esito = -1;

        String tipoProcesso = null;
        try {
            formatController = new DBSSFormatController();
            // checkAttivazione returns 0 when the request is valid. Value 1 means rejected with a
            // KO notification back to DBSS, and value 2 means rejected with only the synchronous
            // answer.
            esito = formatController.checkAttivazione(body, header);
            dbssInRec = formatController.createGnpDbssInRec(body);

            // The inbound record is built and flagged 1 before validation is acted on, but it is
            // saved only on the valid path, so processaRichiesta will find it ready to process.
            dbssInRec.setDaScodare(1L);

            if (esito == 0) {
                log.write("9999",
                          "Validazione avvenuta con successo per: TIPO_CHIAMATA[" + body.getTIPO_CHIAMATA() + "] TIPO_EVENTO[" +
                          body.getTIPO_EVENTO() + "] ORDER_ITEM_ID[" + body.getORDER_ITEM_ID() + "]");
                GnpAnagOloDAO anagOloDAO = new GnpAnagOloDAO();
                boolean isInBlackList = false;
                // The SOAP header is stored before anything else so that invioNotifica can later
                // find the business and transaction ids by order item id.
                saveHeader(body, header);

                // Double-donating calls get their process from a dedicated mapping, without the
                // OLO blacklist check.
                if ("DOPPIO_DONATING".equals(dbssInRec.getTipoChiamata()) ||
                    "ADSL_DD".equals(dbssInRec.getTipoChiamata())) {
                    tipoProcesso = DBSSMap.getTipoProcessoForDoppioDonating(dbssInRec);
                } else {
                    // For other calls the process depends on call type, whether the cow operator
                    // is blacklisted, cos, event, and whether the request involves several
                    // numbers.
                    isInBlackList = anagOloDAO.isOloInBlackList(dbssInRec.getCow());
                    tipoProcesso =
                            DBSSMap.getTipoProcessoByTipoChiamata(dbssInRec.getTipoChiamata(), isInBlackList, dbssInRec.getCos(),
                                                                  dbssInRec.getTipoEvento(), formatController.isRichiestaMultiDn(dbssInRec));
                }
                // The record is saved before the message is built because the message carries
                // dbssInRec.getUniqueId().
                dbssInRecDAO.save(dbssInRec);

                messaggioIn = creaNotificationMessageDBSSInRec(dbssInRec.getUniqueId(), tipoProcesso);
                log.write("9999", "Inserimento messaggio in coda DbssIn UNIQUE_ID[" + dbssInRec.getUniqueId() + "]");
                inserisciNotificaInCoda(messaggioIn);

                // The immediate response record is tied to the same order item id, so
                // invioNotifica finds the header saved above when it sends it.
                outRec = formatController.createResponseObject();
                outRec.setOrderItemId(dbssInRec.getOrderItemId());
                // For NAKED and NAKED_BKL processes a spontaneous OLO KO is reported back to DBSS
                // as DISDETTA; the stored inbound record keeps its original event.
                if (("NAKED".equals(tipoProcesso) || "NAKED_BKL".equals(tipoProcesso)) &&
                    "KO_SPONTANEA_OLO".equals(dbssInRec.getTipoEvento())) {
                    outRec.setTipoEvento("DISDETTA");
                }
                // Passing the process enables the VALIDAZIONE_OLO delay in notificaVariazioneStato
                // for FONIA, ADSL, NAKED and DOPPIO_DONATING.
                notificaVariazioneStato(outRec, tipoProcesso);
                ret.setCOD_RISPOSTA("000");
                ret.setDESC_RISPOSTA("ESITO POSITIVO - ATTIVAZIONE OK");
            } else {
                // Invalid requests are recorded in the reject table by order item id; the inbound
                // record itself is not saved.
                scartiIn = formatController.getDbssScartiInRec(dbssInRec.getOrderItemId());
                scartiInDAO.save(scartiIn);
                log.write("9999", "XML PROVENIENTE DA DBSS NON VALIDO : " + formatController.getCausaleEsitoKO());

                // For esito 1 the KO notification uses the shared field dbssOutRec and a null
                // process, so it is enqueued without delay. A spontaneous OLO KO is again renamed
                // DISDETTA.
                if (esito == 1) {
                    dbssOutRec = formatController.createResponseObject();
                    ret.setCOD_RISPOSTA("001");
                    ret.setDESC_RISPOSTA(formatController.getCausaleEsitoKO());
                    if ("KO_SPONTANEA_OLO".equals(dbssOutRec.getTipoEvento())) {
                        dbssOutRec.setTipoEvento("DISDETTA");
                    }
                    notificaVariazioneStato(dbssOutRec, null);
                }
                // For esito 2 only the synchronous answer carries the rejection. For any nonzero
                // value other than 1 or 2, neither response field is set.
                if (esito == 2) {
                    ret.setCOD_RISPOSTA("002");
                    ret.setDESC_RISPOSTA(formatController.getCausaleEsitoKO());
                }
                //Invio ora il messaggio DBSSRequest per BAM
                E2EContoller.getInstance().notificaScartoDBSS(formatController.getDbssInRecForBAM(body),
                                                              formatController.getCausaleEsitoKO());
                // Every rejection is reported to both monitoring controllers with the same rebuilt
                // inbound record and reason.
                BamController.getInstance().notificaScartoDBSS(formatController.getDbssInRecForBAM(body),
                                                               formatController.getCausaleEsitoKO());
            }
            // The normal path and the error path below end the transaction with the same
            // arguments.
            UserTransactionUtility.endUserTransaction(utx, true);
        } catch (Exception ex) {
            log.write("9999",
                      "Errore in acquisisciRichiesta: " + "] ORDER_ITEM_ID[" + body.getORDER_ITEM_ID() + "]" + " exception " + ex.getMessage());
            // Errors are answered with code "002" and the exception message, and are not rethrown,
            // so DBSS receives a response even when storing or queueing failed.
            ret.setCOD_RISPOSTA("002");
            ret.setDESC_RISPOSTA(ex.getMessage());
            ex.printStackTrace();
            UserTransactionUtility.endUserTransaction(utx, true);
        }
        return ret;
    }

    /**
     * Persists the header of an inbound activation so that later outbound notifications for the
     * same order item can reuse its business and transaction ids.
     */
    private void saveHeader(RichiestaAttivazioneRequest body, HeaderType header) {
        GnpDbssSoapHeaderInDAO headerDAO = new GnpDbssSoapHeaderInDAO();
        GnpDbssSoapHeaderIn headerToSave = getSoapHeader(body, header);
        log.write("9999", "Salvataggio header GnpDbssSoapHeaderIn con valore = " + headerToSave.toString());
        headerDAO.save(headerToSave);
        log.write("9999", "Salvataggio header GnpDbssSoapHeaderIn completato");
    }

    /**
     * Copies source system, business, message and transaction ids from the SOAP header and the
     * order item id from the body. The reception time is stamped now, and the web-service and
     * operation names are fixed for every header this class stores.
     */
    private GnpDbssSoapHeaderIn getSoapHeader(RichiestaAttivazioneRequest body, HeaderType header) {
        GnpDbssSoapHeaderIn headerToSave = new GnpDbssSoapHeaderIn();
        headerToSave.setSourceSystem(header.getSourceSystem());
        headerToSave.setBusinessId(header.getBusinessID());
        headerToSave.setMessageId(header.getMessageID());
        headerToSave.setTransactionId(header.getTransactionID());
        headerToSave.setOrderItemId(body.getORDER_ITEM_ID());
        headerToSave.setDataRicezione(new Date());
        headerToSave.setWebServiceName("WirelineNumberPortabilityMgmt");
        headerToSave.setOperationName("richiestaAttivazione");

        return headerToSave;
    }

    /**
     * Stores the fraud-check outcome on the request found by order item id. Any validation
     * failure, whatever its reason, is reported to the caller as a SOAPException stating that the
     * order item id is missing.
     */
    public void acquisisciEsitoFrodi(EsitoFrodiRequest wsReq) throws Exception {
        log.write("9999",
                  "[EsitoFrodi] Ricevuto EsitoFrodi ORDER_ITEM_ID[" + wsReq.getORDER_ITEM_ID() + "] ESITO[" + wsReq.getCODICE_ESITO() + "]");
        DBSSFormatController formatController = new DBSSFormatController();
        int esito = formatController.checkEsitoFrodi(wsReq);

        if (esito == 0) {
            formatController.updateRequest(wsReq.getORDER_ITEM_ID(), wsReq.getCODICE_ESITO(), wsReq.getDESCRIZIONE_ESITO());
            log.write("9999", "[EsitoFrodi] Richiesta aggiornata con successo");
        } else {
            throw new SOAPException("order item id non presente");
        }


    }

    /**
     * Metodo per la creazione del NotificationMessage
     * @param uniqueId
     * @param tipoProcesso
     * @return messaggio
     */
    protected NotificationMessage creaNotificationMessageDBSSInRec(Long uniqueId, String tipoProcesso) {
        // The process type set here is what processaRichiesta uses to pick the handler, so it must
        // match the labels tested there, for example "OLO35MN" or "NPg103".
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

        messaggio.setUnique_id(uniqueId);
        messaggio.setNotificationType(93);
        messaggio.setProcessType(tipoProcesso);
        messaggio.setSystemProvider(18);
        return messaggio;
    }


    /**
     * Metodo per l'inserimento dell'oggetto che contiene le informazioni di output
     * nel database con successivo invio alla work_manager_queue per l'inoltro della risposta al DBSS.
     * @param dbssOutRec
     * @throws Exception
     */
    public void notificaVariazioneStatoDBSS(GnpDbssOutRec dbssOutRec, String tipoProcesso) throws Exception {
        // Same behaviour as notificaVariazioneStato: the record is saved with flag 1 and the
        // process label, then a type 94 message is enqueued. Example: process "ADSL" with event
        // VALIDAZIONE_OLO is delayed by the configured interval, while "NAKED_BKL" or a null
        // process goes out at once, because only the four exact labels are checked.
        NotificationMessage messaggio = null;

        // salvo il messaggio corrente al database
        dbssOutRec.setDaScodare(1L);
        dbssOutRec.setProcesso(tipoProcesso);
        // The save must come first because the message carries the unique id of the saved row.
        dbssOutRecDAO.save(dbssOutRec);
        messaggio = creaNotificationMessageDbssOutRec(dbssOutRec.getUniqueId(), tipoProcesso);

        if (tipoProcesso != null &&
            (tipoProcesso.equals("FONIA") || tipoProcesso.equals("ADSL") || tipoProcesso.equals("NAKED") ||
             tipoProcesso.equals("DOPPIO_DONATING"))) {
            if ("VALIDAZIONE_OLO".equals(dbssOutRec.getTipoEvento())) {
                // AGGIUNGERE RITARDO
                log.write("9999",
                          "[DELAY MESSAGGIO VALIDAZIONE_OLO] Inserimento ritardo invio per messaggio [UNIQUE_ID=" + dbssOutRec.getUniqueId() + "]");
                long delay = Resources.getDEL274_VALIDAZIONE_OLO_DELAY();

                log.write("9999", "[DELAY MESSAGGIO VALIDAZIONE_OLO] delay=[" + delay + "]ms");
                inserisciNotificaInCoda(messaggio, delay);
            } else {
                inserisciNotificaInCoda(messaggio);
            }
        } else {
            inserisciNotificaInCoda(messaggio);
        }
    }

    /**
     * Metodo per la creazione del NotificationMessage
     * @param uniqueId
     * @param tipoProcesso
     * @return messaggio
     */
    private NotificationMessage creaNotificationMessageDbssOutRec(Long uniqueId, String tipoProcesso) {
        // Type 94 routes the message to inviaNotifica; the process type travels with it only as
        // information.
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

        messaggio.setUnique_id(uniqueId);
        messaggio.setNotificationType(94);
        messaggio.setSystemProvider(18);
        messaggio.setProcessType(tipoProcesso);
        return messaggio;
    }


    /**
     * Salva il record di output e ne inserisce in coda la notifica
     * @param outRec
     * @throws Exception
     */
    public void notificaVariazioneStato(GnpDbssOutRec outRec, String tipoProcesso) throws Exception {
        // Used by acquisisciRichiesta, notificaDbss and the double-donating path. The save must
        // precede message creation because inviaNotifica looks the row up by the unique id placed
        // in the message.
        outRec.setDaScodare(1L);
        outRec.setProcesso(tipoProcesso);
        dbssOutRecDAO.save(outRec);

        NotificationMessage messaggio = creaNotificationMessageDbssOutRec(outRec.getUniqueId(), tipoProcesso);

        if (tipoProcesso != null &&
            (tipoProcesso.equals("FONIA") || tipoProcesso.equals("ADSL") || tipoProcesso.equals("NAKED") ||
             tipoProcesso.equals("DOPPIO_DONATING"))) {
            // Only a VALIDAZIONE_OLO event for FONIA, ADSL, NAKED or DOPPIO_DONATING is delayed.
            // Every other event, and every other process including null, is enqueued immediately.
            if ("VALIDAZIONE_OLO".equals(outRec.getTipoEvento())) {
                // AGGIUNGERE RITARDO
                log.write("9999",
                          "[DELAY MESSAGGIO VALIDAZIONE_OLO] Inserimento ritardo invio per messaggio [UNIQUE_ID=" + outRec.getUniqueId() + "]");
                long delay = Resources.getDEL274_VALIDAZIONE_OLO_DELAY();

                log.write("9999", "[DELAY MESSAGGIO VALIDAZIONE_OLO] delay=[" + delay + "]ms");
                inserisciNotificaInCoda(messaggio, delay);
            } else {
                inserisciNotificaInCoda(messaggio);
            }
        } else {
            inserisciNotificaInCoda(messaggio);
        }
    }

    /**
     * Consumer for type 93. It loads the inbound record by unique id, clears its flag and
     * dispatches on the process type carried by the message, not on a value stored in the record.
     */
    protected void processaRichiesta(NotificationMessage messaggio) throws Exception {
        int da_scodare = -1;
        String processo = messaggio.getProcessType();
        GnpDbssInRec dbssInRec =
            dbssInRecDAO.findById(((UniqueIdNotificationMessage) messaggio).getUnique_id());
        // A missing record leaves da_scodare at -1, which falls to the default branch and throws.
        if (dbssInRec != null)
            da_scodare = dbssInRec.getDaScodare().intValue();
        switch (da_scodare) {

            case 0:
            case 3:
                log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(dbssInRec) + "]");
                break;

            case 1:
                // The cleared flag is merged before dispatch, so a redelivered message for the
                // same unique id finds 0 and is only logged.
                dbssInRec.setDaScodare(0L);
                dbssInRecDAO.merge(dbssInRec);

                // smistamento in base al processo
                if ("OLO35MN".equalsIgnoreCase(processo)) {
                    elaboraOlo35Mn(dbssInRec, processo);
                } else if (processo != null && (processo.equals("NPg35") || processo.equals("NPg35GNR") ||
                                                  processo.equals("NATIVIOLO") ||
                                                  processo.equals("OLO35GNR") || processo.equals("CESS_OLO35"))) {
                    elaboraNpg35(dbssInRec, processo);
                } else if ("OLO103MN".equalsIgnoreCase(processo)) {
                    elaboraOlo103Mn(dbssInRec, processo);
                } else if (processo != null && (processo.equals("NPg103") || processo.equals("NPg103GNR") ||
                                                processo.equals("NATIVIOLO103") ||
                                                processo.equals("OLO103GNR") || processo.equals("CESS_OLO103"))) {
                    elaboraNpg103(dbssInRec, processo);
                } else {
                    avanzaStatoRichiesta(dbssInRec, processo);
                }

                break;

            // Reached only when the record was not found or its flag is not 0, 1 or 3.
            default:
                // CASO ECCEZIONALE
                log.write("9999",
                          "RICHIESTA NON PRESENTE SULLA TABELLA DI INGRESSO DI " + getSystemProviderDesc() + "UNIQUE_ID  " +
                          ((UniqueIdNotificationMessage) messaggio).getUnique_id());
                throw new Exception("La richiesta GNP_DBSS_IN_REC con unique_id:[" +
                                    ((UniqueIdNotificationMessage) messaggio).getUnique_id() + "] non esistente sul DB");
        }

    }

    /**
     * A DISDETTA event cancels the first OLO35MN request sharing the inbound idEsigenza; other
     * matches, if any, are left unchanged. Any other event creates or advances a request through
     * avanzaStatoInAcquisita.
     */
    protected void elaboraOlo35Mn(GnpDbssInRec dbssInRec, String processo) throws Exception {
        if ("DISDETTA".equalsIgnoreCase(dbssInRec.getTipoEvento())) {
            GnpRichiesteOlo35mnDAO olo35mnDAO = new GnpRichiesteOlo35mnDAO();
            List<GnpRichiesteOlo35mn> lista = olo35mnDAO.findByProperty("idEsigenza", dbssInRec.getIdEsigenza());
            if (lista != null && lista.size() > 0) {
                RequestManagerOlo35MN.avanzaStatoInAnnullata(lista.get(0), log);
            } else {
                log.write("9999",
                          "GESTIONE EVENTO DISDETTA. NESSUNA RICHIESTA OLO35MN TROVATA PER ID_ESIGENZA[" + dbssInRec.getIdEsigenza() + "]");
            }
        } else {
            RequestManagerOlo35MN.avanzaStatoInAcquisita(dbssInRec, processo, log);
        }
    }

    /**
     * Same split for OLO103MN: DISDETTA annuls the first request found by idEsigenza and only logs
     * when none exists, and every other event goes to the acquisition step.
     */
    protected void elaboraOlo103Mn(GnpDbssInRec dbssInRec, String processo) throws Exception {
        if ("DISDETTA".equalsIgnoreCase(dbssInRec.getTipoEvento())) {
            GnpRichiesteOlo103mnDAO olo103mnDAO = new GnpRichiesteOlo103mnDAO();
            List<GnpRichiesteOlo103mn> lista = olo103mnDAO.findByProperty("idEsigenza", dbssInRec.getIdEsigenza());
            if (lista != null && lista.size() > 0) {
                RequestManagerOlo103MN.avanzaStatoInAnnullata(lista.get(0), log);
            } else {
                log.write("9999",
                          "GESTIONE EVENTO DISDETTA. NESSUNA RICHIESTA OLO103MN TROVATA PER ID_ESIGENZA[" + dbssInRec.getIdEsigenza() + "]");
            }
        } else {
            RequestManagerOlo103MN.avanzaStatoInAcquisita(dbssInRec, processo, log);
        }
    }

    /**
     * Handles the whole NPg35 family, including NATIVIOLO, OLO35GNR and CESS_OLO35. DISDETTA is
     * matched ignoring case and annuls only the first request with the same idEsigenza.
     */
    protected void elaboraNpg35(GnpDbssInRec dbssInRec, String processo) throws Exception {
        if ("DISDETTA".equalsIgnoreCase(dbssInRec.getTipoEvento())) {
            GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO();
            List<GnpRichiesteNpg35> lista = npg35DAO.findByProperty("idEsigenza", dbssInRec.getIdEsigenza());
            if (lista != null && lista.size() > 0) {
                RequestManagerNPg35.avanzaStatoInAnnullata(lista.get(0), log);
            } else {
                log.write("9999",
                          "GESTIONE EVENTO DISDETTA. NESSUNA RICHIESTA NPG35 TROVATA PER ID_ESIGENZA[" + dbssInRec.getIdEsigenza() + "]");
            }
        } else {
            RequestManagerNPg35.avanzaStatoInAcquisita(dbssInRec, processo, log);
        }
    }

    /**
     * NPg103 counterpart: the event decides between cancelling an existing request and acquiring a
     * new one, and the process label is passed to the acquisition step unchanged.
     */
    protected void elaboraNpg103(GnpDbssInRec dbssInRec, String processo) throws Exception {
        if ("DISDETTA".equalsIgnoreCase(dbssInRec.getTipoEvento())) {
            GnpRichiesteNpg103DAO npg103DAO = new GnpRichiesteNpg103DAO();
            List<GnpRichiesteNpg103> lista = npg103DAO.findByProperty("idEsigenza", dbssInRec.getIdEsigenza());
            if (lista != null && lista.size() > 0) {
                RequestManagerNPg103.avanzaStatoInAnnullata(lista.get(0), log);
            } else {
                log.write("9999",
                          "GESTIONE EVENTO DISDETTA. NESSUNA RICHIESTA NPG103 TROVATA PER ID_ESIGENZA[" + dbssInRec.getIdEsigenza() + "]");
            }
        } else {
            RequestManagerNPg103.avanzaStatoInAcquisita(dbssInRec, processo, log);
        }
    }

    /**
     * Links a stored inbound record to the request created from it. It uses its own DAO instance,
     * and when the unique id is unknown it only logs a warning.
     */
    public void updateIdRichiesta(Long idRichiesta, Long uniqueId) {
        GnpDbssInRecDAO inDao = new GnpDbssInRecDAO();
        GnpDbssInRec dbssInRec = inDao.findById(uniqueId);
        if (dbssInRec != null) {
            dbssInRec.setIdRichiesta(idRichiesta);
            inDao.merge(dbssInRec);
        } else {
            log.write("9999",
                      "ATTENZIONE NON E' STATO POSSIBILE AGGIORNARE L'ID_RICHIESTA SULLA TABELLA " + "D'INGRESSO PERCHE' LA RICHIESTA CON UNIQUE_ID: " +
                      uniqueId + " NON E' PRESENTE");
        }
    }

    /**
     * Handles inbound events for processes kept in GNP_RICHIESTE_REC. It finds the request by
     * idEsigenza and source platform, lets the factory choose the event manager, and for a
     * degraded double donating sends an ADSL KO back to DBSS.
     */
    protected void avanzaStatoRichiesta(GnpDbssInRec dbssInRec, String processo) throws Exception {
        String idRichiesta = dbssInRec.getIdRichiesta() != null ? dbssInRec.getIdRichiesta().toString() : null;
        String idEsigenza = dbssInRec.getIdEsigenza();
        String tipoEvento = dbssInRec.getTipoEvento();
        String tipoChiamata = dbssInRec.getTipoChiamata();
        String uniqueId = dbssInRec.getUniqueId() != null ? dbssInRec.getUniqueId().toString() : null;

        log.write("9999", "DBSSController.avanzaStatoRichiesta() INIZIO" + " - id richiesta: " + idRichiesta + " - id esigenza: " +
                          idEsigenza + " - tipoEvento: " + tipoEvento + " - tipoChiamata: " + tipoChiamata + " - processo: " +
                          processo);

        GnpRichiesteRec richiestaRec = null;
        // Both criteria must match: the same idEsigenza from another source platform counts as a
        // different request.
        List criterion = new ArrayList();
        criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
        String piattaforma = dbssInRec.getPiattaformaProvenienza();
        criterion.add(Restrictions.eq("piattaformaProvenienza", piattaforma));
        List listRichiestaRec = null;
        // Recupero la richiesta
        GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
        listRichiestaRec = dao.findByCriteria(criterion);

        // Exactly one match is used. Two or more throw. Zero matches leave richiestaRec null, and
        // it is passed as null to the factory and to gestisciEvento.
        if (listRichiestaRec.size() == 1) {
            richiestaRec = (GnpRichiesteRec) listRichiestaRec.get(0);
        } else if (listRichiestaRec.size() > 1) {
            throw new Exception("Richieste duplicate presenti sulla tabella GNP_RICHIESTE_REC, ID_ESIGENZA: " + idEsigenza);
        }

        // Uso la factory per prelevare l ogetto corretto
        AbstractGestioneEventoDBSS eventManager =
            GestioneEventoDBSSFactory.getInstance(richiestaRec, dbssInRec, log);
        // vado a gestire l'evento appena arrivato
        try {
            // Event-level failures are logged and swallowed, so the double-donating check below
            // still runs. Other exception types propagate to processaRichiesta.
            eventManager.gestisciEvento(dbssInRec, richiestaRec, processo);
        } catch (EventoDBSSException ex) {
            log.write(ex.getExcCode(), ex.getExcString());
            log.write("9999", "ECCEZIONE RILEVATA: " + ex.toString());
        }
        // For a double donating handled as FONIA without the naked flag, DBSS receives a
        // VALIDAZIONE_OLO KO with code "2" for the ADSL leg. Example: a null flagNaked counts as
        // not enabled, so with process FONIA the KO is sent.
        if ("DOPPIO_DONATING".equals(dbssInRec.getTipoChiamata())) {
            // NOTIFICO AL DBSS LA RISPOSTA DEL PROCESSO ADSL
            DBSSFormatController formatController = new DBSSFormatController();
            long flagNakedAbilitato = 1;
            boolean flagNaked = dbssInRec.getFlagNaked() != null && dbssInRec.getFlagNaked().longValue() == flagNakedAbilitato;

            if (!flagNaked && processo.equals("FONIA")) {
                //degrado del doppio donating
                GnpDbssOutRec dbssErrorOutRec =
                    formatController.createCustomResponseObject(dbssInRec, "ADSL", "VALIDAZIONE_OLO",
                                                                "KO", "2");
                // The single-argument overload passes a null process, so this KO is enqueued
                // without the VALIDAZIONE_OLO delay.
                notificaVariazioneStatoDBSS(dbssErrorOutRec);
            }
        }
        log.write("9999", "DBSSController.avanzaStatoRichiesta() FINE");
    }

    /**
     * Metodo utilizzato nel DoppioDonating. Ridirige da messaggio derivante dal flusso del doppio donating
     * a notificaVariazioneStatoDBSS con tipo processo a null.
     *
     */
    private void notificaVariazioneStatoDBSS(GnpDbssOutRec dbssErrorOutRec) throws Exception {
        // A null process makes the delay check fail, so the message is enqueued at once.
        notificaVariazioneStatoDBSS(dbssErrorOutRec, null);
    }

    /**
     * Synchronous secret-code check: the request is built from the stored donor record and the
     * DBSS answer is returned unchanged. Nothing is persisted or enqueued here.
     */
    public VerifySecretCodeResponse callVerificaCS(GnpDbssDonorOut dbssDonorOut) throws Exception {
        log.write("9999", "PROCESSO DONOR - inviaVerificaCS DBSS inizio elaborazione");
        WirelineLineCodeQueryClient wsClient = new WirelineLineCodeQueryClient();
        VerifySecretCodeRequest request = new DBSSFormatController().getXmlForVerificaCS(dbssDonorOut);

        VerifySecretCodeResponse dbssResponse = wsClient.verifySecretCode(request);

        log.write("9999", "PROCESSO DONOR - inviaVerificaCS DBSS fine elaborazione");
        return dbssResponse;
    }

    /**
     * @param richiesta
     * @throws Exception
     */
    public GnpDbssDonorOut creaRichiestaVerificaCS(Object richiesta) throws Exception {
        // The formatter builder is chosen by the runtime type of richiesta: CsNpg35, Donor or
        // DonNatOlo. The record is saved through the shared donor-out DAO and returned, ready for
        // callVerificaCS.
        GnpDbssDonorOut dbssDonorOut = null;
        if (richiesta instanceof GnpRichiesteCsNpg35) {
            dbssDonorOut =
                new DBSSFormatController().createNotificaCsNpg35((GnpRichiesteCsNpg35) richiesta);
        } else if (richiesta instanceof GnpRichiesteDonor) {
            dbssDonorOut = new DBSSFormatController().createNotificaCsDonor((GnpRichiesteDonor) richiesta);
        } else if (richiesta instanceof GnpRichiesteDonNatOlo) {
            dbssDonorOut =
                    new DBSSFormatController().createNotificaCsDonNatOlo((GnpRichiesteDonNatOlo) richiesta);
        }
        dbssDonorOutRecDAO.save(dbssDonorOut);
        return dbssDonorOut;
    }

    /**
     * Recupera il messaggio di input a partire da ORDER_ITEM_ID
     * e ID_RICHIESTA
     */
    public GnpDbssInRec getInDto(String orderItemId, Long idRichiesta) throws Exception {
        // Thin delegate to the DAO; the lookup rules belong to GnpDbssInRecDAO.getInDto.
        return dbssInRecDAO.getInDto(orderItemId, idRichiesta);
    }

    /**
     * Recupera il messaggio di input a partire da ID_RICHIESTA,
     * TIPO_CHIAMATA e TIPO_EVENTO
     */
    public GnpDbssInRec getInDto(Long idRichiesta, String tipoChiamata,
                                 String tipoEvento) throws Exception {
        // Overload of the same lookup that selects by request id, call type and event instead of
        // order item id.
        return dbssInRecDAO.getInDto(idRichiesta, tipoChiamata, tipoEvento);
    }


    /**
     * Metodo utilizzato nel Doppio Donating
     * @param idRichiestaRec
     * @param tipoChiamata
     * @param tipoEvento
     * @param esito
     * @throws Exception
     */
    public void notificaVariazioneStatoRichiestaDoppioDonating(Long idRichiestaRec, String tipoChiamata,
                                                               String tipoEvento, String esito,
                                                               String codiceCausaleScarto,
                                                               String codiceSessioneOlo) throws Exception {
        // The request is loaded by id and turned into a custom response record. The fixed process
        // DOPPIO_DONATING means a VALIDAZIONE_OLO event is delayed. Any failure is logged with the
        // request id when it was found and then rethrown.
        DBSSFormatController formatController = new DBSSFormatController();
        GnpRichiesteRec richiestaRec = null;
        GnpRichiesteRecDAO recDao = null;
        try {
            recDao = new GnpRichiesteRecDAO();
            richiestaRec = recDao.findById(idRichiestaRec);
            GnpDbssOutRec dbssOutRec =
                formatController.createCustomResponseObject(richiestaRec, tipoChiamata, tipoEvento, esito,
                                                            codiceCausaleScarto, codiceSessioneOlo);
            notificaVariazioneStato(dbssOutRec, "DOPPIO_DONATING");

        } catch (Exception ex) {
            log.write("9999",
                      "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() +
                      "- ID_RICHIESTA : " + ((richiestaRec != null) ? richiestaRec.getIdRichiesta() : "NON IDENTIFICATA") +
                      " - " + ex.toString());
            throw ex;

        }
    }


    /**
     * <p>Metodo per inoltrare una richiesta specifica al sistema DBSS</p>
     * Il metodo costruisce la notifica a partire dalla richiesta su GNP_RICHIESTE_REC
     * e la inserisce in coda per l'invio al DBSS.
     *
     * @param idRichiestaRec
     * @param codiceNotifica
     * @throws Exception
     */
    public void notificaDbss(Long idRichiestaRec, int codiceNotifica) throws Exception {
        // Only codiceNotifica 7 can be suppressed by isToSendDbss. When it is, the method ends
        // without building anything and without logging why. The process label of the loaded
        // request decides the delay in notificaVariazioneStato.
        log.write("9999",
                  "DbssController.notificaDbss(id ric " + idRichiestaRec + " - codice " + codiceNotifica + ") INIZIO");
        GnpRichiesteRec richiestaRec = null;
        // prelevo la richiesta con quell id
        try {
            if (isToSendDbss(idRichiestaRec, codiceNotifica)) {
                GnpRichiesteRecDAO recDao = new GnpRichiesteRecDAO();
                richiestaRec = recDao.findById(idRichiestaRec);
                // costruisco oggetto adatto per il DBSS
                DBSSFormatController formatController = new DBSSFormatController();
                GnpDbssOutRec dbssOutRec = formatController.createNotificaDbss(richiestaRec, codiceNotifica);
                // inserisco la notifica nella coda
                notificaVariazioneStato(dbssOutRec, richiestaRec.getProcesso());
            }
        } catch (Exception ex) {
            log.write("9999",
                      "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() +
                      "- ID_RICHIESTA : " + ((richiestaRec != null) ? richiestaRec.getIdRichiesta() : "NON IDENTIFICATA") +
                      " - " + ex.toString());
            throw ex;
        }
        log.write("9999", "DbssController.notificaDbss(Long idRichiestaRec, int codiceNotifica) FINE");

    }

    /**
     * <p>Metodo per inoltrare una richiesta specifica al sistema DBSS</p>
     * Il metodo costruisce la notifica con causale a partire dalla richiesta
     * e la inserisce in coda per l'invio al DBSS.
     *
     * @param richiestaRec
     * @param codiceNotifica
     * @param causale
     * @throws Exception
     */
    public void notificaDbss(GnpRichiesteRec richiestaRec, int codiceNotifica,
                             String causale) throws Exception {
        // Unlike the overload that takes an id, the request object is supplied by the caller and
        // the formatter adds the reason code. Both the send and the skip are logged.
        log.write("9999",
                  "DbssController.notificaDbss(id ric " + richiestaRec.getIdRichiesta() + " - codice " + codiceNotifica + " - causale " +
                  causale + ") INIZIO");

        try {
            if (isToSendDbss(richiestaRec.getIdRichiesta(), codiceNotifica)) {
                log.write("9999", "La richiesta \u00e8 da inviare a DBSS");
                // costruisco oggetto adatto per il DBSS
                DBSSFormatController formatController = new DBSSFormatController();
                GnpDbssOutRec dbssOutRec =
                    formatController.createNotificaDbssCausale(richiestaRec, codiceNotifica, causale);
                // inserisco la notifica nella coda
                notificaVariazioneStato(dbssOutRec, richiestaRec.getProcesso());
                log.write("9999", "Completato l'invio notifica a DBSS");
            } else {
                log.write("9999", "Notifica da non inviare a DBSS");
            }
        } catch (Exception ex) {
            log.write("9999",
                      "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() +
                      "- ID_RICHIESTA : " + ((richiestaRec != null) ? richiestaRec.getIdRichiesta() : "NON IDENTIFICATA") +
                      " - " + ex.toString());
            throw ex;
        }
        log.write("9999", "DbssController.notificaDbss(Long idRichiestaRec, int codiceNotifica, String causale) FINE");

    }

    /**
     * Only notification code 7 is checked: it is suppressed when any out record already exists for
     * the request with event RICICLO. Example: code 7 with one RICICLO row returns false, while
     * code 5 returns true without querying.
     */
    protected boolean isToSendDbss(Long idRichiestaRec, int codiceNotifica) {
        boolean result = true;
        if (codiceNotifica == 7) {
            List<SimpleExpression> criterion = new ArrayList<SimpleExpression>();
            criterion.add(Restrictions.eq("idRichiesta", idRichiestaRec));
            criterion.add(Restrictions.eq("tipoEvento", "RICICLO"));
            List listCrmOutRec = dbssOutRecDAO.findByCriteria(criterion);
            result = !(listCrmOutRec.size() > 0);
        }
        return result;
    }

    /**
     * The caller's date becomes the operation date, which creaWsReqDaNotificare uses as
     * DATA_OPERAZIONE for ACCETTAZIONE_OLO and as OLOKODate for the KO events that carry it.
     */
    public void notificaDbss(Date date, GnpRichiesteNpg35 richiesta, int codiceNotifica) throws Exception {
        log.write("9999", "DbssController.notificaDbss(GnpRichiesteNpg35 richiesta, int codiceNotifica) INIZIO");
        try {
            DBSSFormatController formatController = new DBSSFormatController();
            GnpDbssOutRec dbssOutRec = formatController.createNotificaNpg35(richiesta, codiceNotifica);
            dbssOutRec.setDataOperazione(date);
            // inserisco la notifica nella coda
            notificaVariazioneStatoDBSS(dbssOutRec, richiesta.getProcesso());
        } catch (Exception ex) {
            log.write("9999",
                      "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() +
                      "- ID_RICHIESTA : " + ((richiesta != null) ? richiesta.getIdRichiesta() : "NON IDENTIFICATA") +
                      " - " + ex.toString());
            throw ex;
        }
        log.write("9999", "DbssController.notificaDbss(GnpRichiesteNpg35 richiesta, int codiceNotifica) FINE");
    }

    /**
     * @param richiesta
     * @param fenpIn
     *
     */

    public void notificaDbss(GnpRichiesteCsNpg35 richiesta, GnpFenpRichiesteIn fenpIn,
                             int codiceNotifica) throws Exception {
        // The donor-out record is saved before enqueuing, because inviaNotificaDbssDonorOut
        // reloads it by unique id. Enqueue errors are swallowed by the private overload and never
        // reach the catch below.
        log.write("9999",
                  "DbssController.notificaDbss(richiesta cs npg 35 " + richiesta.getIdRichiesta() + " - codiceNotifica " +
                  codiceNotifica + ") INIZIO");
        try {
            DBSSFormatController formatController = new DBSSFormatController();
            GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut =
                formatController.createNotificaCsNpg35(richiesta, fenpIn, codiceNotifica);
            GnpCrmNotifyDonorOutDAO dao = new GnpCrmNotifyDonorOutDAO();
            dao.save(gnpCrmNotifyDonorOut);
            // inserisco la notifica nella coda
            notificaVariazioneStatoDBSS(gnpCrmNotifyDonorOut, richiesta.getProcesso());
        } catch (Exception ex) {
            log.write("9999",
                      "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() +
                      "- ID_RICHIESTA : " + ((richiesta != null) ? richiesta.getIdRichiesta() : "NON IDENTIFICATA") +
                      " - " + ex.toString());
            throw ex;
        }
        log.write("9999", "DbssController.notificaDbss FINE");

    }

    /** @param richiesta
     *
     */
    public void notificaDbss(GnpRichiesteDonNatOlo richiesta, GnpFenpRichiesteIn fenpIn,
                             int codiceNotifica) throws Exception {
        // Same save-then-enqueue sequence for a DonNatOlo request, with the record built by
        // createNotificaCsDonNatOlo.
        log.write("9999",
                  "DbssController.notificaDbss(richiesta don nat olo " + richiesta.getIdRichiesta() + " - codiceNotifica " +
                  codiceNotifica + ") INIZIO");
        try {
            DBSSFormatController formatController = new DBSSFormatController();
            GnpCrmNotifyDonorOut gnpNotifyDonorOut =
                formatController.createNotificaCsDonNatOlo(richiesta, fenpIn, codiceNotifica);
            GnpCrmNotifyDonorOutDAO dao = new GnpCrmNotifyDonorOutDAO();
            dao.save(gnpNotifyDonorOut);
            // inserisco la notifica nella coda
            notificaVariazioneStatoDBSS(gnpNotifyDonorOut, richiesta.getProcesso());
        } catch (Exception ex) {
            log.write("9999",
                      "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() +
                      "- ID_RICHIESTA : " + ((richiesta != null) ? richiesta.getIdRichiesta() : "NON IDENTIFICATA") +
                      " - " + ex.toString());
            throw ex;
        }
        log.write("9999", "DbssController.notificaDbss FINE");

    }

    /**
     * Inserisce in coda la notifica relativa al record GNP_CRM_NOTIFY_DONOR_OUT
     * per l'invio a DBSS
     * @param gnpCrmNotifyDonorOut
     * @param processo
     */
    private void notificaVariazioneStatoDBSS(GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut, String processo) {
        // Builds a type 95 message for the saved record. The process label is used only in log
        // lines. An enqueue failure is printed and logged under code 0010 but not rethrown, so
        // callers cannot tell it happened.
        log.write("9999",
                  "DbssController.notificaVariazioneStatoDBSS(GnpCrmNotifyDonorOut gnpNotifyDonorOut, String processo) - unique id: " +
                  gnpCrmNotifyDonorOut.getUniqueId() + " - processo: " + processo);
        try {

            NotificationMessage message = creaNotificaDonorOut(gnpCrmNotifyDonorOut.getUniqueId());
            inserisciNotificaInCoda(message);
            log.write("9999",
                      "DbssController.notificaVariazioneStatoDBSS(GnpCrmNotifyDonorOut gnpNotifyDonorOut, String processo) - unique id: " +
                      gnpCrmNotifyDonorOut.getUniqueId() + " - processo: " + processo + " - FINE");

        } catch (Exception e) {
            e.printStackTrace();
            log.write("0010",
                      "DbssController.notificaVariazioneStatoDBSS(GnpCrmNotifyDonorOut gnpNotifyDonorOut, String processo) - unique id: " +
                      gnpCrmNotifyDonorOut.getUniqueId() + " - processo: " + processo + " - FINE CON ECCEZIONE");
        }
    }

    /**
     * Builds the donor-out record from a Donor request and a NOW input record. The label passed
     * below appears only in log lines.
     */
    public void notificaDbss(GnpRichiesteDonor richiesta, GnpNowRichiesteIn nowIn, int codiceNotifica) throws Exception {
        log.write("9999",
                  "DbssController.notificaDbss(richiesta donor " + richiesta.getIdRichiesta() + " - codiceNotifica " + codiceNotifica +
                  ") INIZIO");
        try {
            DBSSFormatController formatController = new DBSSFormatController();
            GnpCrmNotifyDonorOut gnpNotifyDonorOut =
                formatController.createNotificaDonor(richiesta, nowIn, codiceNotifica, log);
            GnpCrmNotifyDonorOutDAO dao = new GnpCrmNotifyDonorOutDAO();
            dao.save(gnpNotifyDonorOut);
            // inserisco la notifica nella coda
            notificaVariazioneStatoDBSS(gnpNotifyDonorOut, "USCITA DEL 274");
        } catch (Exception ex) {
            log.write("9999",
                      "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() +
                      "- ID_RICHIESTA : " + ((richiesta != null) ? richiesta.getIdRichiesta() : "NON IDENTIFICATA") +
                      " - " + ex.toString());
            throw ex;
        }
        log.write("9999", "DbssController.notificaDbss FINE");
    }

    /**
     * Overload for the xDSL input type; the rest of the flow matches the previous method.
     */
    public void notificaDbss(GnpRichiesteDonor richiesta, GnpNowXdslRichiesteIn nowIn,
                             int codiceNotifica) throws Exception {
        log.write("9999",
                  "DbssController.notificaDbss(richiesta donor " + richiesta.getIdRichiesta() + " - codiceNotifica " + codiceNotifica +
                  ") INIZIO");
        try {
            DBSSFormatController formatController = new DBSSFormatController();
            GnpCrmNotifyDonorOut gnpNotifyDonorOut =
                formatController.createNotificaDonor(richiesta, nowIn, codiceNotifica, log);
            GnpCrmNotifyDonorOutDAO dao = new GnpCrmNotifyDonorOutDAO();
            dao.save(gnpNotifyDonorOut);
            // inserisco la notifica nella coda
            notificaVariazioneStatoDBSS(gnpNotifyDonorOut, "USCITA DEL 274");
        } catch (Exception ex) {
            log.write("9999",
                      "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() +
                      "- ID_RICHIESTA : " + ((richiesta != null) ? richiesta.getIdRichiesta() : "NON IDENTIFICATA") +
                      " - " + ex.toString());
            throw ex;
        }
        log.write("9999", "DbssController.notificaDbss FINE");

    }

    protected NotificationMessage creaNotificaDonorOut(Long uniqueId) {
        // No process type is set, because inviaNotificaDbssDonorOut dispatches on the stored
        // event. invioNotifica also uses this method to reschedule a record by unique id.
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

        messaggio.setUnique_id(uniqueId);
        messaggio.setNotificationType(95);
        messaggio.setSystemProvider(18);
        return messaggio;
    }

    /**
     * Metodo che permette l'inoltro delle notifiche di risposta per il processo Olo103MN
     * @param dateRichiesta
     * @param richiesta
     * @param codiceNotifica
     * @throws Exception
     */
    public void notificaDbss(Date dateRichiesta, GnpRichiesteOlo103mn richiesta, int codiceNotifica,
                             String DN) throws Exception 
    {
        // Builds the out record from the request date and the OLO103MN request, then enqueues it
        // under the request's own process label, which controls the VALIDAZIONE_OLO delay.
        log.write("9999", "DbssController.notificaDbss(GnpRichiesteOlo35Mn richiesta, int codiceNotifica) INIZIO");
        try {
            DBSSFormatController formatController = new DBSSFormatController();

            GnpDbssOutRec dbssOutRec =
                formatController.createNotificaOlo103Mn(dateRichiesta, richiesta, codiceNotifica);
            notificaVariazioneStatoDBSS(dbssOutRec, richiesta.getProcesso());
                } catch (Exception ex) {
            log.write("9999",
                      "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() +
                      "- ID_RICHIESTA : " + ((richiesta != null) ? richiesta.getIdRichiesta() : "NON IDENTIFICATA") +
                      " - " + ex.toString());
            throw ex;
        }
        log.write("9999", "DbssController.notificaDbss(GnpRichiesteOlo35Mn richiesta, int codiceNotifica) FINE");
    }

    /**
     * Metodo che permette l'inoltro delle notifiche di risposta per il processo Olo35MN
     * @param dateRichiesta
     * @param richiesta
     * @param codiceNotifica
     * @throws Exception
     */
    public void notificaDbss(Date dateRichiesta, GnpRichiesteOlo35mn richiesta, int codiceNotifica,
                             String DN) throws Exception
    {
        // OLO35MN counterpart: createNotificaOlo35Mn builds the record and the shared enqueue path
        // applies the delay rule.
        log.write("9999", "DbssController.notificaDbss(GnpRichiesteOlo35Mn richiesta, int codiceNotifica) INIZIO");
        try {
            DBSSFormatController formatController = new DBSSFormatController();
            GnpDbssOutRec dbssOutRec =
                formatController.createNotificaOlo35Mn(dateRichiesta, richiesta, codiceNotifica);
            // inserisco la notifica nella coda
            notificaVariazioneStatoDBSS(dbssOutRec, richiesta.getProcesso());
        } catch (Exception ex) {
            log.write("9999",
                      "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() +
                      "- ID_RICHIESTA : " + ((richiesta != null) ? richiesta.getIdRichiesta() : "NON IDENTIFICATA") +
                      " - " + ex.toString());
            throw ex;
        }
        log.write("9999", "DbssController.notificaDbss(GnpRichiesteOlo35Mn richiesta, int codiceNotifica) FINE");
    }

    /**
     * @param outRec notifica da inviare a dbss
     * @param log
     * @return PortInResult
     * @throws Exception
     */
    private PortInResult creaWsReqDaNotificare(GnpDbssOutRec outRec, ProcessLogger log) throws Exception {
        // Builds the PortInResult body from an out record. The characteristic list, order item,
        // product bundle and process-data parameters each get only the entries whose source fields
        // are set.
        log.write("9999",
                  "DbssController.creaWsReqDaNotificare per WireliNumberMgmtResponse portIn - INIZIO idEsigenza:" +
                  outRec.getIdEsigenza());
        PortInResult res = new PortInResult();

        ProductOrderForportInResult productOrder = new ProductOrderForportInResult();
        // The product order id is the OL id of the out record.
        productOrder.setID(outRec.getIdOl());

        CharacteristicValueForportInResult cvServiceReqType = new CharacteristicValueForportInResult();
        CharacteristicSpecificationForportInResult csServiceReqType =
            new CharacteristicSpecificationForportInResult();
        csServiceReqType.setName("ServiceRequestType");
        cvServiceReqType.setCharacteristicSpecification(csServiceReqType);
        cvServiceReqType.setValue(outRec.getIdEsigenza());

        CharacteristicValueForportInResult cvServiceName = new CharacteristicValueForportInResult();
        CharacteristicSpecificationForportInResult csServiceName = new CharacteristicSpecificationForportInResult();
        csServiceName.setName("ServiceName");
        cvServiceName.setCharacteristicSpecification(csServiceName);
        cvServiceName.setValue(outRec.getTipoChiamata());

        // Added to the list only when causale is valued.
        CharacteristicValueForportInResult cvReasonCode = null;
        // ReasonCode is included only when the reason is non-null and not blank after trimming.
        // Example: a reason of " " is left out.
        if (isValued(outRec.getCausale())) {
            cvReasonCode = new CharacteristicValueForportInResult();
            CharacteristicSpecificationForportInResult csReasonCode = new CharacteristicSpecificationForportInResult();
            csReasonCode.setName("ReasonCode");
            cvReasonCode.setCharacteristicSpecification(csReasonCode);
            cvReasonCode.setValue(outRec.getCausale());
        }

        CharacteristicValueForportInResult cvProcessingType = new CharacteristicValueForportInResult();
        CharacteristicSpecificationForportInResult csProcessingType =
            new CharacteristicSpecificationForportInResult();
        csProcessingType.setName("EventType");
        cvProcessingType.setCharacteristicSpecification(csProcessingType);
        cvProcessingType.setValue(outRec.getTipoEvento());

        CharacteristicValueForportInResult cvExpirationDate = null;
        // ExpirationDate comes from dfsa, formatted as day-month-year without time.
        if (outRec.getDfsa() != null) {
            cvExpirationDate = new CharacteristicValueForportInResult();
            CharacteristicSpecificationForportInResult csExpirationDate =
                new CharacteristicSpecificationForportInResult();
            csExpirationDate.setName("ExpirationDate");
            cvExpirationDate.setCharacteristicSpecification(csExpirationDate);
            cvExpirationDate.setValue(new SimpleDateFormat("dd-MM-yyyy").format(outRec.getDfsa()));
        }

        CustomerOrderItemForportInResult customerOrderItemForportInResult = null;
        // A DAC creates the customer order item with a single DueDate characteristic. Without a
        // DAC the item may still be created below for the product bundle.
        if (outRec.getDac() != null) {
            CharacteristicValueForportInResult2[] characteristicValues =
                new CharacteristicValueForportInResult2[1];
            CharacteristicValueForportInResult2 characteristicValue = new CharacteristicValueForportInResult2();
            CharacteristicSpecificationForportInResult characterisicSpecification =
                new CharacteristicSpecificationForportInResult();
            characterisicSpecification.setName("DueDate");
            characteristicValue.setValue(new SimpleDateFormat("dd-MM-yyyy").format(outRec.getDac()));
            characteristicValue.setCharacteristicSpecification(characterisicSpecification);
            characteristicValues[0] = characteristicValue;
            customerOrderItemForportInResult = new CustomerOrderItemForportInResult();
            customerOrderItemForportInResult.setCharacteristicValue(characteristicValues);
        }

        //ELEMENTI DI PRODUCT BUNDLE
        int prodBundCount = 0;
        CharacteristicSpecificationForportInResult codSessCharSpec = null;
        CharacteristicSpecificationForportInResult codSess2CharSpec = null;
        CharacteristicSpecificationForportInResult donorDateSpec = null;
        CharacteristicSpecificationForportInResult codiceOlSpec = null;
        ProductCharacteristicValue_Element codSessProdCharV = null;
        ProductCharacteristicValue_Element codSess2ProdCharV = null;
        ProductCharacteristicValue_Element donodDateCharV = null;
        ProductCharacteristicValue_Element codiceOlCharV = null;

        // DonorDateComplete is sent only for the exact, case-sensitive event ESPLETAMENTO with a
        // DAC, and reuses the DAC date.
        if (("ESPLETAMENTO").equals(outRec.getTipoEvento()) && outRec.getDac() != null) {
            prodBundCount++;
            donorDateSpec = new CharacteristicSpecificationForportInResult();
            donorDateSpec.setName("DonorDateComplete");
            donodDateCharV = new ProductCharacteristicValue_Element();
            donodDateCharV.setValue(new SimpleDateFormat("dd-MM-yyyy").format(outRec.getDac()));
            donodDateCharV.setProductSpecCharacteristic(donorDateSpec);
        }
        // Each optional bundle value raises the array size by one; the values are placed in the
        // array in a fixed order below.
        if (!Func.isNull(outRec.getCodiceSessione())) {
            prodBundCount++;
            codSessCharSpec = new CharacteristicSpecificationForportInResult();
            codSessCharSpec.setName("SessionCode");
            codSessProdCharV = new ProductCharacteristicValue_Element();
            codSessProdCharV.setValue(outRec.getCodiceSessione());
            codSessProdCharV.setProductSpecCharacteristic(codSessCharSpec);
        }
        if (!Func.isNull(outRec.getCodiceSessioneOlo2())) {
            prodBundCount++;
            codSess2CharSpec = new CharacteristicSpecificationForportInResult();
            codSess2CharSpec.setName("SessionCode2");
            codSess2ProdCharV = new ProductCharacteristicValue_Element();
            codSess2ProdCharV.setValue(outRec.getCodiceSessioneOlo2());
            codSess2ProdCharV.setProductSpecCharacteristic(codSess2CharSpec);

        }
        if (!Func.isNull(outRec.getCodiceOl())) {
            prodBundCount++;
            codiceOlSpec = new CharacteristicSpecificationForportInResult();
            codiceOlSpec.setName("OLORoutingNumber");
            codiceOlCharV = new ProductCharacteristicValue_Element();
            codiceOlCharV.setValue(outRec.getCodiceOl());
            codiceOlCharV.setProductSpecCharacteristic(codiceOlSpec);
        }

        // The array is filled in the order SessionCode, SessionCode2, DonorDateComplete,
        // OLORoutingNumber, which differs from the order of the checks above. Example:
        // ESPLETAMENTO with a DAC and a session code gives size 2: [SessionCode,
        // DonorDateComplete].
        if (prodBundCount > 0) {
            int index = 0;
            ProductCharacteristicValue_Element[] prodCharValues =
                new ProductCharacteristicValue_Element[prodBundCount];

            if (codSessCharSpec != null) {
                prodCharValues[index++] =
                        codSessProdCharV;
            }
            if (codSess2CharSpec != null) {
                prodCharValues[index++] =
                        codSess2ProdCharV;
            }
            if (donorDateSpec != null) {
                prodCharValues[index++] =
                        donodDateCharV;
            }
            if (codiceOlSpec != null) {
                prodCharValues[index++] =
                        codiceOlCharV;
            }

            // The order item is created here when there was no DAC, so the bundle always has a
            // parent item.
            if (customerOrderItemForportInResult == null) {
                customerOrderItemForportInResult = new CustomerOrderItemForportInResult();
            }
            ProductBundle_Element productBundle = new ProductBundle_Element();
            productBundle.setProductCharacteristicValue(prodCharValues);
            customerOrderItemForportInResult.setProductBundle(productBundle);
        }

        if (customerOrderItemForportInResult != null) {
            productOrder.setCustomerOrderItem(customerOrderItemForportInResult);

        }


        ProcessData processData = new ProcessData();
        Parameters parameters = new Parameters();
        // The return code sent to DBSS is the outcome stored on the record, for example "OK" or
        // "KO".
        processData.setReturnCode(outRec.getEsito());
        Parameter dataOperazParam = new Parameter();
        dataOperazParam.setName("DATA_OPERAZIONE");

        // per l'accettazione la data operazione viene valorizzata separatamente
        if ("ACCETTAZIONE_OLO".equalsIgnoreCase(outRec.getTipoEvento())) {
            log.write("9999",
                      "VEICOLAZIONE DATAPIC Valorizzazione data_operazione DBSS - " + "EVENTO=[" + outRec.getTipoEvento() +
                      "]" + " ESITO: " + outRec.getEsito() + " DATA_OPERAZIONE: " + outRec.getDataOperazione() +
                      " IdEsigenza: " + outRec.getIdEsigenza());
            if (outRec.getDataOperazione() != null) {
                dataOperazParam.setValue(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(outRec.getDataOperazione()));
            }
        }

        if (dataOperazParam.getValue() == null) {
            log.write("9999",
                      "Valorizzazione data_operazione con data_invio DBSS - EVENTO=[" + outRec.getTipoEvento() + "]" +
                      " ESITO: " + outRec.getEsito() + " DATA_OPERAZIONE: " + outRec.getDataOperazione() + " IdEsigenza: " +
                      outRec.getIdEsigenza());
            dataOperazParam.setValue(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(outRec.getDataInvio()));
        }

        // parametro opzionale con la data di KO dell'OLO
        Parameter dataOloKOParam = null;

        // OLOKODate is added for a KO on VALIDAZIONE_OLO, ACCETTAZIONE_OLO or VALIDAZIONE_NWS when
        // the process is not in the isDel35 list. Example: VALIDAZIONE_OLO KO under FONIA carries
        // it, while the same event under NATIVIOLO does not.
        if (validazioneKODel274(outRec) || accettazioneKODel274(outRec) || validazionePitagoraKODel274(outRec)) {
            dataOloKOParam = new Parameter();
            dataOloKOParam.setName("OLOKODate");
            log.write("9999",
                      "VEICOLAZIONE DATA KO nella  OLOKODate di DBSS - " + "EVENTO=[" + outRec.getTipoEvento() + "]" +
                      " ESITO: " + outRec.getEsito() + " DATA_OPERAZIONE: " + outRec.getDataOperazione() + " IdEsigenza: " +
                      outRec.getIdEsigenza());
            // The operation date is preferred; when it is missing the send date is used, so the
            // parameter always gets a value.
            if (outRec.getDataOperazione() != null) {
                dataOloKOParam.setValue(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(outRec.getDataOperazione()));
            } else {
                log.write("9999",
                          "QUALCOSA NON E' ANDATA VEICOLO COMUNQUE IMPOSTO LA DATA KO nella  " + "OLOKODate di DBSS - EVENTO=[" +
                          outRec.getTipoEvento() + "]" + " ESITO: " + outRec.getEsito() + " DATA_OPERAZIONE: " +
                          outRec.getDataOperazione() + " IdEsigenza: " + outRec.getIdEsigenza());
                dataOloKOParam.setValue(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(outRec.getDataInvio()));
            }
        }

        // DATA_OPERAZIONE is always the first parameter. OLOKODate, when present, is the second.
        Parameter[] parameterArray;
        if (dataOloKOParam != null) {
            log.write("9999", "dataOloKOPARAM is not null IdEsigenza: " + outRec.getIdEsigenza());
            parameterArray = new Parameter[2];
            parameterArray[0] = dataOperazParam;
            parameterArray[1] = dataOloKOParam;
        } else {
            log.write("9999", "dataOloKOPARAM is null IdEsigenza: " + outRec.getIdEsigenza());
            parameterArray = new Parameter[1];
            parameterArray[0] = dataOperazParam;
        }
        parameters.setParameter(parameterArray);
        processData.setParameters(parameters);

        // Order of the product-order characteristics: ServiceRequestType, ServiceName, optional
        // ReasonCode, EventType, optional ExpirationDate.
        List<CharacteristicValueForportInResult> csList = new ArrayList<CharacteristicValueForportInResult>();
        csList.add(cvServiceReqType);
        csList.add(cvServiceName);
        if (cvReasonCode != null) {
            csList.add(cvReasonCode);
        }
        csList.add(cvProcessingType);
        if (cvExpirationDate != null) {
            csList.add(cvExpirationDate);
        }

        CharacteristicValueForportInResult[] characteristicValueArray =
            csList.toArray(new CharacteristicValueForportInResult[csList.size()]);

        productOrder.setCharacteristicValue(characteristicValueArray);

        res.setProductOrder(productOrder);
        res.setProcessData(processData);

        log.write("9999", "DbssController.creaWsReqDaNotificare per WireliNumberMgmtResponse portIn - FINE");
        return res;
    }

    /**
     * Compares event and outcome ignoring case, so "ko" also qualifies.
     */
    private boolean validazioneKODel274(GnpDbssOutRec outRec) {
        return "VALIDAZIONE_OLO".equalsIgnoreCase(outRec.getTipoEvento()) &&
               "KO".equalsIgnoreCase(outRec.getEsito()) &&
               !isDel35(outRec.getProcesso());
    }

    /**
     * Acceptance-KO counterpart of the validation predicate, with the same process exclusion.
     */
    private boolean accettazioneKODel274(GnpDbssOutRec outRec) {
        return "ACCETTAZIONE_OLO".equalsIgnoreCase(outRec.getTipoEvento()) &&
               "KO".equalsIgnoreCase(outRec.getEsito()) && !isDel35(outRec.getProcesso());
    }

    /**
     * VALIDAZIONE_NWS KO follows the same rule as the two OLO events.
     */
    private boolean validazionePitagoraKODel274(GnpDbssOutRec outRec) {
        return "VALIDAZIONE_NWS".equalsIgnoreCase(outRec.getTipoEvento()) &&
               "KO".equalsIgnoreCase(outRec.getEsito()) && !isDel35(outRec.getProcesso());
    }

    /**
     * True only for NATIVIOLO, OLO35GNR and OLO35MN, ignoring case. NPg35 and NPg35GNR are not in
     * the list, so those processes still receive OLOKODate.
     */
    private boolean isDel35(String processo) {
        return "NATIVIOLO".equalsIgnoreCase(processo) || "OLO35GNR".equalsIgnoreCase(processo) ||
               "OLO35MN".equalsIgnoreCase(processo);
    }

    /**
     * @see #creaWsReqDaNotificare(GnpDbssOutRec, ProcessLogger)
     * @param outRec
     * @return PortOutResult
     * @throws Exception
     */
    private PortOutResult creaPortOutResultRequest(GnpDbssOutRec outRec) throws Exception {
        // Builds the PortOutResult body with the same characteristics and bundle rules as
        // creaWsReqDaNotificare. DATA_OPERAZIONE always holds the send date, and no OLOKODate
        // parameter is added.
        log.write("9999", "DbssController.creaWsReqDaNotificare per WireliNumberMgmtResponse portOut - INIZIO");
        PortOutResult res = new PortOutResult();

        ProductOrderForportOutResult productOrder = new ProductOrderForportOutResult();
        productOrder.setID(outRec.getIdOl());

        CharacteristicValueForportOutResult cvServiceReqType = new CharacteristicValueForportOutResult();
        CharacteristicSpecificationForportOutResult csServiceReqType =
            new CharacteristicSpecificationForportOutResult();
        csServiceReqType.setName("ServiceRequestType");
        cvServiceReqType.setCharacteristicSpecification(csServiceReqType);
        cvServiceReqType.setValue(outRec.getIdEsigenza());

        CharacteristicValueForportOutResult cvServiceName = new CharacteristicValueForportOutResult();
        CharacteristicSpecificationForportOutResult csServiceName =
            new CharacteristicSpecificationForportOutResult();
        csServiceName.setName("ServiceName");
        cvServiceName.setCharacteristicSpecification(csServiceName);
        cvServiceName.setValue(outRec.getTipoChiamata());

        CharacteristicValueForportOutResult cvReasonCode = null;
        if (isValued(outRec.getCausale())) {
            cvReasonCode = new CharacteristicValueForportOutResult();
            CharacteristicSpecificationForportOutResult csReasonCode =
                new CharacteristicSpecificationForportOutResult();
            csReasonCode.setName("ReasonCode");
            cvReasonCode.setCharacteristicSpecification(csReasonCode);
            cvReasonCode.setValue(outRec.getCausale());
        }

        CharacteristicValueForportOutResult cvProcessingType = new CharacteristicValueForportOutResult();
        CharacteristicSpecificationForportOutResult csProcessingType =
            new CharacteristicSpecificationForportOutResult();
        csProcessingType.setName("EventType");
        cvProcessingType.setCharacteristicSpecification(csProcessingType);
        cvProcessingType.setValue(outRec.getTipoEvento());

        CharacteristicValueForportOutResult cvExpirationDate = null;
        if (outRec.getDfsa() != null) {
            cvExpirationDate = new CharacteristicValueForportOutResult();
            CharacteristicSpecificationForportOutResult csExpirationDate =
                new CharacteristicSpecificationForportOutResult();
            csExpirationDate.setName("ExpirationDate");
            cvExpirationDate.setCharacteristicSpecification(csExpirationDate);
            cvExpirationDate.setValue(new SimpleDateFormat("dd-MM-yyyy").format(outRec.getDfsa()));
        }

        CustomerOrderItemForportOutResult customerOrderItemForportOutResult = null;
        if (outRec.getDac() != null) {
            CharacteristicValueForportOutResult2[] characteristicValues =
                new CharacteristicValueForportOutResult2[1];
            // The DueDate specification here uses the second port-out specification type, which is
            // the one the second characteristic value type expects.
            CharacteristicValueForportOutResult2 characteristicValue = new CharacteristicValueForportOutResult2();
            CharacteristicSpecificationForportOutResult2 characterisicSpecification =
                new CharacteristicSpecificationForportOutResult2();
            characterisicSpecification.setName("DueDate");
            characteristicValue.setValue(new SimpleDateFormat("dd-MM-yyyy").format(outRec.getDac()));
            characteristicValue.setCharacteristicSpecification(characterisicSpecification);
            characteristicValues[0] = characteristicValue;
            customerOrderItemForportOutResult = new CustomerOrderItemForportOutResult();
            customerOrderItemForportOutResult.setCharacteristicValue(characteristicValues);
        }

        //ELEMENTI DI PRODUCT BUNDLE
        int prodBundCount = 0;
        // The bundle entries reuse the port-in specification type, paired with the port-out
        // product value element.
        CharacteristicSpecificationForportInResult codSessCharSpec = null;
        CharacteristicSpecificationForportInResult codSess2CharSpec = null;
        CharacteristicSpecificationForportInResult donorDateSpec = null;
        CharacteristicSpecificationForportInResult codiceOlSpec = null;
        ProductCharacteristicValue_Element1 codSessProdCharV = null;
        ProductCharacteristicValue_Element1 codSess2ProdCharV = null;
        ProductCharacteristicValue_Element1 donodDateCharV = null;
        ProductCharacteristicValue_Element1 codiceOlCharV = null;

        if (("ESPLETAMENTO").equals(outRec.getTipoEvento()) && outRec.getDac() != null) {
            prodBundCount++;
            donorDateSpec = new CharacteristicSpecificationForportInResult();
            donorDateSpec.setName("DonorDateComplete");
            donodDateCharV = new ProductCharacteristicValue_Element1();
            donodDateCharV.setValue(new SimpleDateFormat("dd-MM-yyyy").format(outRec.getDac()));
            donodDateCharV.setProductSpecCharacteristic(donorDateSpec);
        }
        // Unlike the port-in builder, the presence or absence of each session code is logged.
        if (!Func.isNull(outRec.getCodiceSessione())) {
            log.write("9999", "codice sessione valorizzato");
            prodBundCount++;
            codSessCharSpec = new CharacteristicSpecificationForportInResult();
            codSessCharSpec.setName("SessionCode");
            codSessProdCharV = new ProductCharacteristicValue_Element1();
            codSessProdCharV.setValue(outRec.getCodiceSessione());
            codSessProdCharV.setProductSpecCharacteristic(codSessCharSpec);
        } else {
            log.write("9999", "codice sessione nullo");
        }
        if (!Func.isNull(outRec.getCodiceSessioneOlo2())) {
            log.write("9999", "codice sessione 2 valorizzato");
            prodBundCount++;
            codSess2CharSpec = new CharacteristicSpecificationForportInResult();
            codSess2CharSpec.setName("SessionCode2");
            codSess2ProdCharV = new ProductCharacteristicValue_Element1();
            codSess2ProdCharV.setValue(outRec.getCodiceSessioneOlo2());
            codSess2ProdCharV.setProductSpecCharacteristic(codSess2CharSpec);

        } else {
            log.write("9999", "codice sessione2 nullo");
        }
        if (!Func.isNull(outRec.getCodiceOl())) {
            prodBundCount++;
            codiceOlSpec = new CharacteristicSpecificationForportInResult();
            codiceOlSpec.setName("OLORoutingNumber");
            codiceOlCharV = new ProductCharacteristicValue_Element1();
            codiceOlCharV.setValue(outRec.getCodiceOl());
            codiceOlCharV.setProductSpecCharacteristic(codiceOlSpec);
        }

        if (prodBundCount > 0) {
            int index = 0;
            ProductCharacteristicValue_Element1[] prodCharValues =
                new ProductCharacteristicValue_Element1[prodBundCount];

            // Same fixed fill order as in the port-in builder: session codes first, then the donor
            // date, then the OLO routing number.
            if (codSessCharSpec != null) {
                prodCharValues[index++] =
                        codSessProdCharV;
            }
            if (codSess2CharSpec != null) {
                prodCharValues[index++] =
                        codSess2ProdCharV;
            }
            if (donorDateSpec != null) {
                prodCharValues[index++] =
                        donodDateCharV;
            }
            if (codiceOlSpec != null) {
                prodCharValues[index++] =
                        codiceOlCharV;
            }

            if (customerOrderItemForportOutResult == null) {
                customerOrderItemForportOutResult = new CustomerOrderItemForportOutResult();
            }
            ProductBundle_Element1 productBundle = new ProductBundle_Element1();
            productBundle.setProductCharacteristicValue(prodCharValues);
            customerOrderItemForportOutResult.setProductBundle(productBundle);
        }

        if (customerOrderItemForportOutResult != null) {
            productOrder.setCustomerOrderItem(customerOrderItemForportOutResult);
        }

        ProcessData processData = new ProcessData();
        Parameters parameters = new Parameters();
        processData.setReturnCode(outRec.getEsito());
        Parameter dataOperazParam = new Parameter();
        dataOperazParam.setName("DATA_OPERAZIONE");
        // The send date is formatted directly, so the record must have been stamped by
        // inviaNotifica before this runs.
        dataOperazParam.setValue(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(outRec.getDataInvio()));

        Parameter[] parameterArray = new Parameter[1];
        parameterArray[0] = dataOperazParam;
        parameters.setParameter(parameterArray);
        processData.setParameters(parameters);

        List<CharacteristicValueForportOutResult> csList = new ArrayList<CharacteristicValueForportOutResult>();
        csList.add(cvServiceReqType);
        csList.add(cvServiceName);
        if (cvReasonCode != null) {
            csList.add(cvReasonCode);
        }
        csList.add(cvProcessingType);
        if (cvExpirationDate != null) {
            csList.add(cvExpirationDate);
        }

        CharacteristicValueForportOutResult[] characteristicValueArray =
            csList.toArray(new CharacteristicValueForportOutResult[csList.size()]);

        productOrder.setCharacteristicValue(characteristicValueArray);

        res.setProductOrder(productOrder);
        res.setProcessData(processData);

        log.write("9999", "DbssController.creaWsReqDaNotificare per WireliNumberMgmtResponse portOut - FINE");
        return res;
    }

    /**
     * @param value
     * @return true valorizzato false nullo
     */
    private boolean isValued(Object value) {
        // Example: null gives false, "  " gives false, and any non-null object that is not a
        // String, such as 0L, gives true.
        if (value == null)
            return false;
        if (value instanceof String) {
            String text = (String) value;
            if (text.trim().equalsIgnoreCase(""))
                return false;
        }
        return true;
    }

    /**
     * Builds the DAC-change request: MNPRequestId and OLODeliveryCode on the order, the service
     * number in the single order item's bundle, and DueDate from the DAC. The DAC is formatted
     * directly, so it must be set.
     */
    private RenovateDACRequest creaRenovateDacRequest(GnpCrmNotifyDonorOut notifica) {
        RenovateDACRequest request = new RenovateDACRequest();
        CustomerOrderType customerOrderType = new CustomerOrderType();
        CharacteristicValue_Type[] characteristicValueTypes = new CharacteristicValue_Type[2];

        CharacteristicValue_Type codiceRichiestaRetail = new CharacteristicValue_Type();
        CharacteristicSpecification codiceRichiestaRetailName = new CharacteristicSpecification();
        codiceRichiestaRetailName.setName("MNPRequestId");
        // String.valueOf turns a null request code into the text "null" instead of leaving the
        // value out.
        codiceRichiestaRetail.setValue(String.valueOf(notifica.getCodiceRichiesta()));
        codiceRichiestaRetail.setCharacteristicSpecification(codiceRichiestaRetailName);
        characteristicValueTypes[0] = codiceRichiestaRetail;

        CharacteristicValue_Type codiceOrdineOlo = new CharacteristicValue_Type();
        CharacteristicSpecification codiceOrdineOloName = new CharacteristicSpecification();
        codiceOrdineOloName.setName("OLODeliveryCode");
        // A null OLO order code is likewise sent as the text "null".
        codiceOrdineOlo.setValue(String.valueOf(notifica.getCodiceOrdineOlo()));
        codiceOrdineOlo.setCharacteristicSpecification(codiceOrdineOloName);
        characteristicValueTypes[1] = codiceOrdineOlo;

        customerOrderType.setCharacteristicValue(characteristicValueTypes);


        CustomerOrderItem_Element2[] customerOrderItemTypes = new CustomerOrderItem_Element2[1];
        CustomerOrderItem_Element2 customerOrderItemType = new CustomerOrderItem_Element2();
        ProductBundleType productBundleType = new ProductBundleType();
        ProductCharacteristicValue_Type[] productCharacteristicValueTypes =
            new ProductCharacteristicValue_Type[1];

        ProductCharacteristicValue_Type numeroTelefonoValueType = new ProductCharacteristicValue_Type();
        ProductSpecCharacteristic numeroTelefonoName = new ProductSpecCharacteristic();
        numeroTelefonoName.setName("ServiceNumber");
        numeroTelefonoValueType.setValue(notifica.getDirectoryNumber());
        numeroTelefonoValueType.setProductSpecCharacteristic(numeroTelefonoName);
        productCharacteristicValueTypes[0] = numeroTelefonoValueType;
        productBundleType.setProductCharacteristicValue(productCharacteristicValueTypes);

        customerOrderItemType.setProductBundle(productBundleType);

        CharacteristicValue_Type[] characteristicValues = new CharacteristicValue_Type[1];
        CharacteristicValue_Type dataAttesaConsegna = new CharacteristicValue_Type();
        dataAttesaConsegna.setValue(new SimpleDateFormat("dd-MM-yyyy").format(notifica.getDac()));
        CharacteristicSpecification dataAttesaConsegnaName = new CharacteristicSpecification();
        dataAttesaConsegnaName.setName("DueDate");
        dataAttesaConsegna.setCharacteristicSpecification(dataAttesaConsegnaName);
        characteristicValues[0] = dataAttesaConsegna;

        customerOrderItemType.setCharacteristicValue(characteristicValues);
        customerOrderItemTypes[0] = customerOrderItemType;
        customerOrderType.setCustomerOrderItem(customerOrderItemTypes);
        request.setCustomerOrder(customerOrderType);
        return request;
    }

    /**
     * Builds the port-out commit request. It has the same order-level identifiers as the DAC
     * change, while the bundle carries both ServiceNumber and RecipientDateComplete. DES is
     * formatted directly, so it must be set.
     */
    private CommitPortOutRequest creaCommitPortOutRequest(GnpCrmNotifyDonorOut notifica) {
        CommitPortOutRequest request = new CommitPortOutRequest();
        CustomerOrderType customerOrderType = new CustomerOrderType();
        CharacteristicValue_Type[] characteristicValueTypes = new CharacteristicValue_Type[2];

        CharacteristicValue_Type codiceRichiestaRetail = new CharacteristicValue_Type();
        CharacteristicSpecification codiceRichiestaRetailName = new CharacteristicSpecification();
        codiceRichiestaRetailName.setName("MNPRequestId");
        codiceRichiestaRetail.setValue(String.valueOf(notifica.getCodiceRichiesta()));
        codiceRichiestaRetail.setCharacteristicSpecification(codiceRichiestaRetailName);
        characteristicValueTypes[0] = codiceRichiestaRetail;

        CharacteristicValue_Type codiceOrdineOlo = new CharacteristicValue_Type();
        CharacteristicSpecification codiceOrdineOloName = new CharacteristicSpecification();
        codiceOrdineOloName.setName("OLODeliveryCode");
        codiceOrdineOlo.setValue(String.valueOf(notifica.getCodiceOrdineOlo()));
        codiceOrdineOlo.setCharacteristicSpecification(codiceOrdineOloName);
        characteristicValueTypes[1] = codiceOrdineOlo;

        customerOrderType.setCharacteristicValue(characteristicValueTypes);

        CustomerOrderItem_Element2[] customerOrderItemTypes = new CustomerOrderItem_Element2[1];
        CustomerOrderItem_Element2 customerOrderItemType = new CustomerOrderItem_Element2();
        ProductBundleType productBundleType = new ProductBundleType();
        ProductCharacteristicValue_Type[] productCharacteristicValueTypes =
            new ProductCharacteristicValue_Type[2];

        ProductCharacteristicValue_Type numeroTelefonoValueType = new ProductCharacteristicValue_Type();
        ProductSpecCharacteristic numeroTelefonoName = new ProductSpecCharacteristic();
        numeroTelefonoName.setName("ServiceNumber");
        numeroTelefonoValueType.setValue(notifica.getDirectoryNumber());
        numeroTelefonoValueType.setProductSpecCharacteristic(numeroTelefonoName);
        productCharacteristicValueTypes[0] = numeroTelefonoValueType;

        ProductCharacteristicValue_Type recipientDateCompleteValueType = new ProductCharacteristicValue_Type();
        ProductSpecCharacteristic recipientDateCompleteName = new ProductSpecCharacteristic();
        recipientDateCompleteName.setName("RecipientDateComplete");
        recipientDateCompleteValueType.setValue(new SimpleDateFormat("dd-MM-yyyy").format(notifica.getDes()));
        recipientDateCompleteValueType.setProductSpecCharacteristic(recipientDateCompleteName);
        productCharacteristicValueTypes[1] = recipientDateCompleteValueType;

        productBundleType.setProductCharacteristicValue(productCharacteristicValueTypes);

        customerOrderItemType.setProductBundle(productBundleType);

        CharacteristicValue_Type[] characteristicValues = new CharacteristicValue_Type[1];
        CharacteristicValue_Type dataAttesaConsegna = new CharacteristicValue_Type();

        // DES replaces the DAC only for an ANNULLAMENTO event with no DAC and a DES. In every
        // other case the current date is used. invioNotifica calls this builder from its
        // ESPLETAMENTO branch, so there DueDate is the date of sending.
        Date dac = notifica.getDac();
        if (notifica.getTipoEvento().equalsIgnoreCase("ANNULLAMENTO") && dac == null &&
            notifica.getDes() != null) {
            dac = notifica.getDes();
        } else {
            dac = new Date();
        }
        dataAttesaConsegna.setValue(new SimpleDateFormat("dd-MM-yyyy").format(dac));
        CharacteristicSpecification dataAttesaConsegnaName = new CharacteristicSpecification();
        dataAttesaConsegnaName.setName("DueDate");
        dataAttesaConsegna.setCharacteristicSpecification(dataAttesaConsegnaName);
        characteristicValues[0] = dataAttesaConsegna;

        customerOrderItemType.setCharacteristicValue(characteristicValues);

        customerOrderItemTypes[0] = customerOrderItemType;
        customerOrderType.setCustomerOrderItem(customerOrderItemTypes);
        request.setCustomerOrder(customerOrderType);
        return request;
    }

    /**
     * Builds the in-flight cancel: the OLO order code becomes the purchase order number, the
     * request code the order id, and a fixed Reason value travels with the service number.
     */
    private InFlightCancelRequest creaRequestFlightCancel(GnpCrmNotifyDonorOut notifica) {

        log.write("9999",
                  "[creaRequestFlightCancel] CodiceOrdineOlo :" + notifica.getCodiceOrdineOlo() + "CodiceRichiesta: " +
                  notifica.getCodiceRichiesta() + "ServiceNumber: " + notifica.getDirectoryNumber());
        InFlightCancelRequest request = new InFlightCancelRequest();
        InFlightCancelCustomerOrderType customerOrderType = new InFlightCancelCustomerOrderType();
        customerOrderType.setPurchaseOrderNumber(notifica.getCodiceOrdineOlo());
        customerOrderType.setID(String.valueOf(notifica.getCodiceRichiesta()));
        CharacteristicValueType[] characteristicValueTypes = new CharacteristicValueType[2];
        CharacteristicValueType codiceRichiestaRetail = new CharacteristicValueType();
        CharacteristicSpecificationType codiceRichiestaRetailName = new CharacteristicSpecificationType();
        codiceRichiestaRetailName.setName("Reason");
        codiceRichiestaRetail.setValue("AnnullamentoCessazioneTipizzata");
        codiceRichiestaRetail.setCharacteristicSpecification(codiceRichiestaRetailName);
        characteristicValueTypes[0] = codiceRichiestaRetail;
        CharacteristicSpecificationType serviceNumber = new CharacteristicSpecificationType();
        serviceNumber.setName("ServiceNumber");
        CharacteristicValueType serviceNumberRetail = new CharacteristicValueType();
        serviceNumberRetail.setValue(notifica.getDirectoryNumber());
        serviceNumberRetail.setCharacteristicSpecification(serviceNumber);
        characteristicValueTypes[1] = serviceNumberRetail;
        customerOrderType.setCharacteristicValue(characteristicValueTypes);
        request.setCustomerOrder(customerOrderType);

        return request;
    }

    /**
     * Stores DBSS's answer to a port-out prenotifica on the matching request. invioNotifica reads
     * this outcome to decide whether RIMODULAZIONE_DAC and ESPLETAMENTO may be sent or must be
     * rescheduled.
     */
    public EsitoPrenotificaUscitaResponse acquisisciEsitoPrenotificaUscita(String businessID,
                                                                           EsitoPrenotificaUscitaRequest wsReq) throws Exception {
        log.write("9999",
                  "[acquisisciEsitoPrenotificaUscita] Ricevuto EsitoPrenotifica BID[" + businessID + "] per Codice_Richiesta[" +
                  wsReq.getCODICE_RICHIESTA() + "] ESITO[" + wsReq.getCODICE_ESITO() + "]");
        DBSSFormatController formatController = new DBSSFormatController();
        int esito = formatController.checkEsitoPrenotificaUscita(wsReq);
        EsitoPrenotificaUscitaResponse response = new EsitoPrenotificaUscitaResponse();
        if (esito == 0) {
            GnpRichiesteCsNpg35 richiestaCsNpg35 = null;
            GnpRichiesteDonNatOlo richiestaDonNatOlo = null;
            GnpRichiesteDonor richiestaDonor = null;
            GnpRichiesteCsNpg35DAO daoCsNpg35 = new GnpRichiesteCsNpg35DAO();
            // The request code is parsed as a long; a non-numeric code throws
            // NumberFormatException, which reaches the caller.
            richiestaCsNpg35 = daoCsNpg35.findById(Long.parseLong(wsReq.getCODICE_RICHIESTA()));
            GnpRichiesteDonNatOloDAO daoCsNativiOlo = new GnpRichiesteDonNatOloDAO();
            richiestaDonNatOlo = daoCsNativiOlo.findById(Long.parseLong(wsReq.getCODICE_RICHIESTA()));
            GnpRichiesteDonorDAO daoDonor = new GnpRichiesteDonorDAO();
            richiestaDonor = daoDonor.findById(Long.parseLong(wsReq.getCODICE_RICHIESTA()));
            // All three tables are queried, but only the first match in the order CsNpg35,
            // DonNatOlo, Donor is updated and acknowledged OK.
            if (richiestaCsNpg35 != null) {
                richiestaCsNpg35.setCodiceEsitoPrenotifica(wsReq.getCODICE_ESITO());
                richiestaCsNpg35.setDescrEsitoPrenotifica(wsReq.getDESCRIZIONE_ESITO());
                daoCsNpg35.merge(richiestaCsNpg35);
                response.setCODICE_ACK("OK");
                response.setDESCR_ACK("ESITO PRENOTIFICA ACQUISITO CORRETTAMENTE");
                log.write("9999", "[acquisisciEsitoPrenotificaUscita] Richiesta CsNpg35 aggiornata con successo");
            } else if (richiestaDonNatOlo != null) {
                richiestaDonNatOlo.setCodiceEsitoPrenotifica(wsReq.getCODICE_ESITO());
                richiestaDonNatOlo.setDescrEsitoPrenotifica(wsReq.getDESCRIZIONE_ESITO());
                daoCsNativiOlo.merge(richiestaDonNatOlo);
                response.setCODICE_ACK("OK");
                response.setDESCR_ACK("ESITO PRENOTIFICA ACQUISITO CORRETTAMENTE");
                log.write("9999", "[acquisisciEsitoPrenotificaUscita] Richiesta DonNatOlo aggiornata con successo");
            } else if (richiestaDonor != null) {
                richiestaDonor.setCodiceEsitoPrenotifica(wsReq.getCODICE_ESITO());
                richiestaDonor.setDescrEsitoPrenotifica(wsReq.getDESCRIZIONE_ESITO());
                daoDonor.merge(richiestaDonor);
                response.setCODICE_ACK("OK");
                response.setDESCR_ACK("ESITO PRENOTIFICA ACQUISITO CORRETTAMENTE");
                log.write("9999", "[acquisisciEsitoPrenotificaUscita] Richiesta Donor aggiornata con successo");
            } else {
                response.setCODICE_ACK("KO");
                response.setDESCR_ACK("RICHIESTA NON TROVATA");
                log.write("9999", "[acquisisciEsitoPrenotificaUscita] Richiesta non trovata");
            }
        } else {
            // Any nonzero validation result is answered with the same description, whatever the
            // actual reason.
            response.setCODICE_ACK("KO");
            response.setDESCR_ACK("CODICE RICHIESTA NULLO");
        }
        log.write("9999",
                  "[acquisisciEsitoPrenotificaUscita] Risposta BID[" + businessID + "] con Esito[" + response.getCODICE_ACK() +
                  "] DESCRIZIONE[" + response.getDESCR_ACK() + "]");
        return response;
    }

    /**
     * Builds the NP variant of the cease notification. The interaction date comes from the order
     * date, which must be set. The base of 7 characteristics grows by one when a note is present,
     * and completaCustomerOrder adds more for the optional fields.
     */
    private CeaseWirelineNotifyNPRequest creaCeaseWirelineNotifyNPRequest(GnpCrmNotifyDonorOut notifica) {
        log.write("9999", "creaCeaseWirelineNotifyNPRequest START - codice richiesta" + notifica.getCodiceRichiesta());
        CeaseWirelineNotifyNPRequest request = new CeaseWirelineNotifyNPRequest();
        CustomerOrderNotifyInputType customerOrder = new CustomerOrderNotifyInputType();
        Calendar dataOrdine = Calendar.getInstance();
        dataOrdine.setTime(notifica.getDataOrdine());
        customerOrder.setInteractionDate(dataOrdine);
        // The 7 matches the fixed entries written by completaCustomerOrder. Adding or removing a
        // fixed entry there requires changing this number in both builders.
        int charValueSize = 7;
        boolean notePresente = false;
        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType comments = null;
        if (!Func.isNull(notifica.getNote())) {
            charValueSize++;
            notePresente = true;
            comments = new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType();
            it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType commentsName =
                new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType();
            commentsName.setName("Comments");
            comments.setValue(String.valueOf(notifica.getNote()));
            comments.setCharacteristicSpecification(commentsName);
        }
        completaCustomerOrder(notifica, customerOrder, charValueSize, notePresente, comments);
        request.setCustomerOrder(customerOrder);
        log.write("9999", "creaCeaseWirelineNotifyNPRequest END");
        return request;
    }

    /**
     * Same construction as the NP builder, placed in the plain CeaseWirelineNotifyRequest used
     * outside ambito Del.103.
     */
    private CeaseWirelineNotifyRequest creaCeaseWirelineNotifyRequest(GnpCrmNotifyDonorOut notifica) {
        log.write("9999", "creaCeaseWirelineNotifyRequest START - codice richiesta" + notifica.getCodiceRichiesta());
        CeaseWirelineNotifyRequest request = new CeaseWirelineNotifyRequest();
        CustomerOrderNotifyInputType customerOrder = new CustomerOrderNotifyInputType();
        Calendar dataOrdine = Calendar.getInstance();
        dataOrdine.setTime(notifica.getDataOrdine());
        customerOrder.setInteractionDate(dataOrdine);
        int charValueSize = 7;
        boolean notePresente = false;
        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType comments = null;
        if (!Func.isNull(notifica.getNote())) {
            charValueSize++;
            notePresente = true;
            comments = new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType();
            it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType commentsName =
                new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType();
            commentsName.setName("Comments");
            comments.setValue(String.valueOf(notifica.getNote()));
            comments.setCharacteristicSpecification(commentsName);
        }
        completaCustomerOrder(notifica, customerOrder, charValueSize, notePresente, comments);
        request.setCustomerOrder(customerOrder);
        log.write("9999", "creaCeaseWirelineNotifyRequest END");
        return request;
    }

    /**
     * Fills an array sized exactly for the entries present, in the order RequestType, RequestId,
     * ExternalID, ServiceNumber, optional Comments, DonorCode, DueDate, optional
     * AdditionalServiceNumber, COWCode, optional isNP. Example: a note and isNP without additional
     * numbers give 7 + 1 + 1 = 9 slots, all filled.
     */
    private void completaCustomerOrder(GnpCrmNotifyDonorOut notifica, CustomerOrderNotifyInputType customerOrder, int charValueSize,
                                       boolean notePresente, it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType comments) {
        int charValueIndex = 0;
        boolean aggiuntiviPresente = false;
        boolean flagNPPresente = false;
        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType aggiuntivi = null;
        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType flagNP = null;
        if (!Func.isNull(notifica.getAggiuntivi())) {
            charValueSize++;
            aggiuntiviPresente = true;
            aggiuntivi = new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType();
            it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType aggiuntiviName =
                new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType();
            aggiuntiviName.setName("AdditionalServiceNumber");
            aggiuntivi.setValue(String.valueOf(notifica.getAggiuntivi()));
            aggiuntivi.setCharacteristicSpecification(aggiuntiviName);
        }
        if (!Func.isNull(notifica.getFlagNp())) {
            charValueSize++;
            flagNPPresente = true;
            flagNP = new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType();
            it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType flagNPName =
                new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType();
            flagNPName.setName("isNP");
            flagNP.setValue(String.valueOf(notifica.getFlagNp()));
            flagNP.setCharacteristicSpecification(flagNPName);
        }
        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType[] characteristicValueTypes =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType[charValueSize];

        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType requestType =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType();
        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType requestTypeName =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType();
        requestTypeName.setName("RequestType");
        // RequestType carries the ambito unchanged, for example "Del.103".
        requestType.setValue(notifica.getAmbito());
        requestType.setCharacteristicSpecification(requestTypeName);
        characteristicValueTypes[charValueIndex++] = requestType;

        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType requestId =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType();
        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType requestIdName =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType();
        requestIdName.setName("RequestId");
        requestId.setValue(String.valueOf(notifica.getCodiceRichiesta()));
        requestId.setCharacteristicSpecification(requestIdName);
        characteristicValueTypes[charValueIndex++] = requestId;

        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType externalID =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType();
        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType externalIDName =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType();
        externalIDName.setName("ExternalID");
        externalID.setValue(notifica.getCodiceOrdineOlo());
        externalID.setCharacteristicSpecification(externalIDName);
        characteristicValueTypes[charValueIndex++] = externalID;

        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType serviceNumber =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType();
        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType serviceNumberName =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType();
        serviceNumberName.setName("ServiceNumber");
        serviceNumber.setValue(notifica.getDirectoryNumber());
        serviceNumber.setCharacteristicSpecification(serviceNumberName);
        characteristicValueTypes[charValueIndex++] = serviceNumber;

        if (notePresente) {
            characteristicValueTypes[charValueIndex++] = comments;
        }

        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType donorCode =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType();
        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType donorCodeName =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType();
        donorCodeName.setName("DonorCode");
        donorCode.setValue(notifica.getIdOperatoreDonor());
        donorCode.setCharacteristicSpecification(donorCodeName);
        characteristicValueTypes[charValueIndex++] = donorCode;

        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType dac =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType();
        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType dacName =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType();
        dacName.setName("DueDate");
        // Unlike the other builders, DueDate is formatted here as year-month-day with time; a null
        // DAC cannot be formatted, so it must be set.
        dac.setValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(notifica.getDac()));
        dac.setCharacteristicSpecification(dacName);
        characteristicValueTypes[charValueIndex++] = dac;

        if (aggiuntiviPresente) {
            characteristicValueTypes[charValueIndex++] = aggiuntivi;
        }

        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType codiceSegreto =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicValueType();
        it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType codiceSegretoName =
            new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CharacteristicSpecificationType();
        codiceSegretoName.setName("COWCode");
        // String.valueOf sends a null COW code as the text "null".
        codiceSegreto.setValue(String.valueOf(notifica.getCow()));
        codiceSegreto.setCharacteristicSpecification(codiceSegretoName);
        characteristicValueTypes[charValueIndex++] = codiceSegreto;

        if (flagNPPresente) {
            characteristicValueTypes[charValueIndex++] = flagNP;
        }

        customerOrder.setCharacteristicValue(characteristicValueTypes);
    }

    /**
     * Builds the cessation-with-return record and saves it before enqueuing a type 95 message.
     * When the saved event is CESSAZIONECONRIENTRO, inviaNotificaDbssDonorOut sends it through
     * invioNotificaCessazioneConRientro.
     */
    public void notificaCessazioneConRientro(GnpRichCessazione richCessaz) throws Exception {
        log.write("9999",
                  "DbssController.notificaCessazioneConRientro. ID_RICHIESTA [" + richCessaz.getIdRichiesta() + "] INIZIO");
        try {
            DBSSFormatController formatController = new DBSSFormatController();
            GnpCrmNotifyDonorOut gnpNotifyDonorOut = formatController.creaNotificaCessazione(richCessaz);
            GnpCrmNotifyDonorOutDAO dao = new GnpCrmNotifyDonorOutDAO();
            dao.save(gnpNotifyDonorOut);
            // inserisco la notifica nella coda
            notificaVariazioneStatoDBSS(gnpNotifyDonorOut, richCessaz.getProcesso());
        } catch (Exception ex) {
            log.write("9999",
                      "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() +
                      "- ID_RICHIESTA CESSAZIONE: " + ((richCessaz != null) ? richCessaz.getIdRichiesta() : "NON IDENTIFICATA") +
                      " - " + ex.toString());
            throw ex;
        }
        log.write("9999",
                  "DbssController.notificaCessazioneConRientro. ID_RICHIESTA [" + richCessaz.getIdRichiesta() + "] FINE");
    }

    /**
     * Calls ceasedPortIn with fresh ids. Only a non-null response with process data and a return
     * code other than "0" counts as a failure, so a null response is treated as success. The ids
     * and the send time are stored only after the call.
     */
    private void invioNotificaCessazioneConRientro(GnpCrmNotifyDonorOut notifica) throws Exception {
        log.write("9999", "invioNotificaCessazioneConRientro START");
        WirelineOLOPortInOrderMgmtClient client = new WirelineOLOPortInOrderMgmtClient();
        String businessID = new TID().toString();
        String transactionID = new TID().toString();
        // The request reads dataInvioMessaggio as it stands before this method stamps the new send
        // time below, so the field must already hold a date.
        CeasedPortInRequest request = creaCeasedPortInRequest(notifica);
        CeasedPortInResponse response = client.ceasedPortIn(request, businessID, transactionID);
        if (response != null && response.getProcessData() != null &&
            !response.getProcessData().getReturnCode().equalsIgnoreCase("0")) {
            log.write("9999", "Risposta errata da WirelineOLOPortInOrderMgmt.ceasedPortIn");
            throw new Exception("Risposta errata da WirelineOLOPortInOrderMgmt.ceasedPortIn");
        }
        notifica.setBusinessId(businessID);
        notifica.setTransactionId(transactionID);
        notifica.setDaScodare(0L);
        notifica.setDataInvioMessaggio(new Date());
        log.write("9999", "invioNotificaCessazioneConRientro END");
    }

    /**
     * Builds the 11 fixed characteristics of the ceasedPortIn request with timestamps formatted as
     * year-month-day, 'T', then time. The DAC, the last send time and the order date are all
     * formatted directly and must be set.
     */
    private CeasedPortInRequest creaCeasedPortInRequest(GnpCrmNotifyDonorOut notifica) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        CeasedPortInRequest output = new CeasedPortInRequest();
        CustomerOrderInputType customerOrderInputType = new CustomerOrderInputType();
        Calendar dataOrdine = Calendar.getInstance();
        dataOrdine.setTime(notifica.getDataOrdine());
        customerOrderInputType.setInteractionDate(dataOrdine);
        dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType[] characteristicValues =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType[11];

        dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType requestType =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType();
        dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType requestTypeName =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType();
        requestTypeName.setName("RequestType");
        // RequestType is fixed to "Del.35" here instead of coming from the record's ambito.
        requestType.setValue("Del.35");
        requestType.setCharacteristicSpecification(requestTypeName);
        characteristicValues[0] = requestType;

        dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType requestId =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType();
        dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType requestIdName =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType();
        requestIdName.setName("RequestId");
        requestId.setValue(String.valueOf(notifica.getCodiceRichiesta()));
        requestId.setCharacteristicSpecification(requestIdName);
        characteristicValues[1] = requestId;

        dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType externalID =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType();
        dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType externalIDName =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType();
        externalIDName.setName("ExternalID");
        externalID.setValue(notifica.getCodiceOrdineOlo());
        externalID.setCharacteristicSpecification(externalIDName);
        characteristicValues[2] = externalID;

        dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType serviceNumber =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType();
        dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType serviceNumberName =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType();
        serviceNumberName.setName("ServiceNumber");
        serviceNumber.setValue(notifica.getDirectoryNumber());
        serviceNumber.setCharacteristicSpecification(serviceNumberName);
        characteristicValues[3] = serviceNumber;

        dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType donorCode =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType();
        dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType donorCodeName =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType();
        donorCodeName.setName("DonorCode");
        donorCode.setValue(notifica.getIdOperatoreDonor());
        donorCode.setCharacteristicSpecification(donorCodeName);
        characteristicValues[4] = donorCode;

        dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType oloCode =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType();
        dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType oloCodeName =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType();
        oloCodeName.setName("OLOCode");
        oloCode.setValue(notifica.getIdOperatoreDonating());
        oloCode.setCharacteristicSpecification(oloCodeName);
        characteristicValues[5] = oloCode;

        dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType dueDate =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType();
        dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType dueDateName =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType();
        dueDateName.setName("DueDate");
        dueDate.setValue(sdf.format(notifica.getDac()));
        dueDate.setCharacteristicSpecification(dueDateName);
        characteristicValues[6] = dueDate;

        dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType interestedTelephoneNumber =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType();
        dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType interestedTelephoneNumberName =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType();
        interestedTelephoneNumberName.setName("InterestedTelephoneNumber");
        // InterestedTelephoneNumber repeats the same directory number already sent as
        // ServiceNumber.
        interestedTelephoneNumber.setValue(notifica.getDirectoryNumber());
        interestedTelephoneNumber.setCharacteristicSpecification(interestedTelephoneNumberName);
        characteristicValues[7] = interestedTelephoneNumber;

        dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType oloName =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType();
        dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType oloNameName =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType();
        oloNameName.setName("OLOName");
        // OLOName takes its value from the customer surname field of the record.
        oloName.setValue(notifica.getCognomeCliente());
        oloName.setCharacteristicSpecification(oloNameName);
        characteristicValues[8] = oloName;

        dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType actualDispatchDate =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType();
        dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType actualdispatchDateName =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType();
        actualdispatchDateName.setName("ActualDispatchDate");
        actualDispatchDate.setValue(sdf.format(notifica.getDataInvioMessaggio()));
        actualDispatchDate.setCharacteristicSpecification(actualdispatchDateName);
        characteristicValues[9] = actualDispatchDate;

        dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType orderDate =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType();
        dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType orderDateName =
            new dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType();
        orderDateName.setName("OrderDate");
        orderDate.setValue(sdf.format(notifica.getDataOrdine()));
        orderDate.setCharacteristicSpecification(orderDateName);
        characteristicValues[10] = orderDate;

        customerOrderInputType.setCharacteristicValue(characteristicValues);
        output.setCustomerOrder(customerOrderInputType);
        return output;
    }

    /**
     * Static synchronous lookup of additional lines for a number. The number is sent as the single
     * LINEA parameter, and request and response are logged as XML. Any exception is logged under
     * code 0003 and turned into null, so callers cannot tell a failure from an empty response.
     */
    public static GetResponse callDBSSRestituisciAggiuntiviPBX(String dn, ProcessLogger log) {
        try {
            log.write("9999", "Chiamata http verso DBSS callDBSSRestituisciAggiuntiviPBX - dn " + dn);
            GetRequest reqObj = new GetRequest();
            it.ixdevex.soa.retrieveadditionallines.x20201210.ProcessData processData =
                new it.ixdevex.soa.retrieveadditionallines.x20201210.ProcessData();
            it.ixdevex.soa.retrieveadditionallines.x20201210.Parameters parameters =
                new it.ixdevex.soa.retrieveadditionallines.x20201210.Parameters();
            it.ixdevex.soa.retrieveadditionallines.x20201210.Parameter[] parameter =
                new it.ixdevex.soa.retrieveadditionallines.x20201210.Parameter[1];
            parameter[0] = new it.ixdevex.soa.retrieveadditionallines.x20201210.Parameter();
            parameter[0].setName("LINEA");
            parameter[0].setValue(dn);
            parameters.setParameter(parameter);
            processData.setParameters(parameters);
            reqObj.setProcessData(processData);
            log.write("9999", "xml req: " + XmlUtility.getXmlStringFromCastorXmlObject(reqObj, false));
            RetrieveAdditionalLinesClient client = new RetrieveAdditionalLinesClient();
            GetResponse respObj = client.get(reqObj);
            log.write("9999", "xml resp: " + XmlUtility.getXmlStringFromCastorXmlObject(respObj, false));
            // A null response is only logged and returned as is.
            if (respObj == null) {
                log.write("9999", "resp nullo");
            } else {
                log.write("9999", "codice esito: " + respObj.getProcessData().getReturnCode());
                log.write("9999", "descrizione esito: " + respObj.getProcessData().getReturnDescription());
            }
            return respObj;
        } catch (Exception e) {
            log.write("0003", "eccezione " + e);
            return null;
        }
    }

    /**
     * NPg103 counterpart of the NPg35 overload: the caller's date becomes the operation date
     * before the record is enqueued under the request's process.
     */
    public void notificaDbss(Date date, GnpRichiesteNpg103 richiesta, int codiceNotifica) throws Exception {
        log.write("9999", "DbssController.notificaDbss(GnpRichiesteNpg103 richiesta, int codiceNotifica) INIZIO");
        try {
            DBSSFormatController formatController = new DBSSFormatController();
            GnpDbssOutRec dbssOutRec = formatController.createNotificaNpg103(richiesta, codiceNotifica);
            dbssOutRec.setDataOperazione(date);
            // inserisco la notifica nella coda
            notificaVariazioneStatoDBSS(dbssOutRec, richiesta.getProcesso());
        } catch (Exception ex) {
            log.write("9999",
                      "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() +
                      "- ID_RICHIESTA : " + ((richiesta != null) ? richiesta.getIdRichiesta() : "NON IDENTIFICATA") +
                      " - " + ex.toString());
            throw ex;
        }
        log.write("9999", "DbssController.notificaDbss(GnpRichiesteNpg103 richiesta, int codiceNotifica) FINE");
    }

    /**
     * Receives DBSS's secret-code verification outcome for a CsNpg103 request and moves it
     * forward. Outcome "0" leads to the completed state, and any other outcome sets platform "D"
     * and leads to rejection. When validation fails, the response is returned with no ack fields
     * set.
     */
    public EsitoVerificaCSResponse acquisisciEsitoVerificaCS(EsitoVerificaCSRequest wsReq,
                                                             HeaderType header) throws Exception {
        log.write("9999",
                  "[acquisisciEsitoVerificaCS] Ricevuto EsitoVerificaCS per Codice_Richiesta[" + wsReq.getCODICE_RICHIESTA() +
                  "] ESITO[" + wsReq.getCODICE_ESITO() + "]");
        DBSSFormatController formatController = new DBSSFormatController();
        int esito = formatController.checkEsitoVerificaCS(wsReq);
        EsitoVerificaCSResponse response = new EsitoVerificaCSResponse();
        if (esito == 0) {
            GnpRichiesteCsNpg103 richiestaCsNpg103 = null;
            GnpRichiesteCsNpg103DAO daoCsNpg103 = new GnpRichiesteCsNpg103DAO();
            // A non-numeric request code throws NumberFormatException before any lookup.
            richiestaCsNpg103 = daoCsNpg103.findById(Long.parseLong(wsReq.getCODICE_RICHIESTA()));
            if (richiestaCsNpg103 != null) {
                response.setCODICE_ACK("OK");
                response.setDESCR_ACK("ESITO VERIFICACS ACQUISITO CORRETTAMENTE");
                log.write("9999", "[acquisisciEsitoVerificaCS] Richiesta CsNpg103 aggiornata con successo");
                if (wsReq.getCODICE_ESITO().equalsIgnoreCase("0")) {
                    // An exact process label "CSNPg103" selects RequestManagerCSNPg103. Every
                    // other label, including null-free variants differing only in case, goes to
                    // RequestManagerDonNatOlo103.
                    if (richiestaCsNpg103.getProcesso().equals("CSNPg103")) {
                        RequestManagerCSNPg103.avanzaStatoInEspletata(richiestaCsNpg103, log);
                    } else {
                        RequestManagerDonNatOlo103.avanzaStatoInEspletata(richiestaCsNpg103, log);
                    }
                } else {
                    // The platform is changed on the in-memory request before the rejection call,
                    // which receives it together with the DBSS outcome code.
                    richiestaCsNpg103.setPiattaformaCompetenza("D");
                    if (richiestaCsNpg103.getProcesso().equals("CSNPg103")) {
                        RequestManagerCSNPg103.avanzaStatoInRifiutata(richiestaCsNpg103, log, wsReq.getCODICE_ESITO());
                    } else {
                        RequestManagerDonNatOlo103.avanzaStatoInRifiutata(richiestaCsNpg103, log,
                                                                          wsReq.getCODICE_ESITO());
                    }
                }
            } else {
                response.setCODICE_ACK("KO");
                response.setDESCR_ACK("RICHIESTA NON TROVATA");
                log.write("9999", "[acquisisciEsitoVerificaCS] Richiesta non trovata");
            }
        }
        return response;
    }

    /**
     * CsNpg103 counterpart of the CsNpg35 overload: the donor-out record is saved, then enqueued
     * as type 95. Enqueue errors are swallowed by the private overload, so the catch below sees
     * only build and save failures.
     */
    public void notificaDbss(GnpRichiesteCsNpg103 richiesta, GnpFenpRichiesteIn fenpIn,
                             int codiceNotifica) throws Exception {
        log.write("9999",
                  "DbssController.notificaDbss(richiesta cs npg 103 " + richiesta.getIdRichiesta() + " - codiceNotifica " +
                  codiceNotifica + ") INIZIO");
        try {
            DBSSFormatController formatController = new DBSSFormatController();
            GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut =
                formatController.createNotificaCsNpg103(richiesta, fenpIn, codiceNotifica);
            GnpCrmNotifyDonorOutDAO dao = new GnpCrmNotifyDonorOutDAO();
            dao.save(gnpCrmNotifyDonorOut);
            // inserisco la notifica nella coda
            notificaVariazioneStatoDBSS(gnpCrmNotifyDonorOut, richiesta.getProcesso());
        } catch (Exception ex) {
            log.write("9999",
                      "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() +
                      "- ID_RICHIESTA : " + ((richiesta != null) ? richiesta.getIdRichiesta() : "NON IDENTIFICATA") +
                      " - " + ex.toString());
            throw ex;
        }
        log.write("9999", "DbssController.notificaDbss FINE");
    }
}
