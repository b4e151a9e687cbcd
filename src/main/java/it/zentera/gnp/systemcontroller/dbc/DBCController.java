/*
 * Carries number-portability notifications between the DBC system and the OLO operators through
 * three queued notification types, all dispatched by handleMessage. In the outbound flow,
 * notificaVariazioneDiStato saves an HzDbcOutRec with flag 1 and queues type 1, and
 * processaNotificaDBC then formats it, marks it 0 and sends it over Infobus. In the inbound flow,
 * acquisisciNotificaDbc validates a NotificaFromDbc and saves a GnpDbpDbcIn with flag 1 inside its
 * own user transaction, then queues type 2, and processaNotificaFromDbc folds it into GnpDbp,
 * keyed by MSISDN, keeping the previous values in GnpDbpStorico. In the file flow,
 * createAndStoreXmlOut turns pending GnpDbp rows into one XML file with one GnpDbpOloOut per
 * destination OLO and queues type 3 for each, which processaInvioFileOlo sends through a remote
 * gateway. Each processor reads the row's flag first, so a redelivered message whose row is
 * already at 0 is only logged.
 */
package it.zentera.gnp.systemcontroller.dbc;

import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpAnagOloParamDAO;
import it.zentera.gnp.dao.db.hb.GnpDbp;
import it.zentera.gnp.dao.db.hb.GnpDbpDAO;
import it.zentera.gnp.dao.db.hb.GnpDbpDbcIn;
import it.zentera.gnp.dao.db.hb.GnpDbpDbcInDAO;
import it.zentera.gnp.dao.db.hb.GnpDbpDbcScartoIn;
import it.zentera.gnp.dao.db.hb.GnpDbpDbcScartoInDAO;
import it.zentera.gnp.dao.db.hb.GnpDbpOloOut;
import it.zentera.gnp.dao.db.hb.GnpDbpOloOutDAO;
import it.zentera.gnp.dao.db.hb.GnpDbpOut;
import it.zentera.gnp.dao.db.hb.GnpDbpOutDAO;
import it.zentera.gnp.dao.db.hb.GnpDbpStorico;
import it.zentera.gnp.dao.db.hb.GnpDbpStoricoDAO;
import it.zentera.gnp.dao.db.hb.homezone.HzDbcOutRec;
import it.zentera.gnp.dao.db.hb.homezone.HzDbcOutRecDAO;
import it.zentera.gnp.dao.db.hb.homezone.HzRichiesteRec;
import it.zentera.gnp.dao.xml.GnpOloXAO;
import it.zentera.gnp.dao.xml.dbp.dbcfxtodbp.DBP_ELEMENT;
import it.zentera.gnp.dao.xml.olo.messagereplyolo.ack.ReturnCode;
import it.zentera.gnp.exception.ConcurrentAccessException;
import it.zentera.gnp.exception.infobus.IBSendException;
import it.zentera.gnp.manager.RequestManagerHZ;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.proxy.InfobusHandler;
import it.zentera.gnp.proxy.exception.InfobusHandlerException;
import it.zentera.gnp.service.GatewayProxyEJB;
import it.zentera.gnp.service.GatewayProxyEJBHome;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.systemcontroller.formatcontroller.dbc.DBCHZFormatController;
import it.zentera.gnp.systemcontroller.formatcontroller.dbc.DBCNotificheFormatController;
import it.zentera.gnp.systemcontroller.formatcontroller.olo.OloFormatOutController;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.GWServiceLocator;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;
import it.zentera.gnp.utility.XmlUtility;
import it.zentera.gnp.utility.DateUtils;

import java.sql.Clob;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import noNamespace.NotificaFromDbc;

import org.hibernate.Hibernate;

/**
 * Singleton controller for system provider 10; the DAO fields are built once and shared by every
 * call made on the single instance.
 */
public class DBCController extends SystemController {

    /**
     * Log code handed to logInit in the constructor.
     */
    private static final String codiceLog = "AA";

    private static final String versione = "1.0.0";

    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static DBCController onlyInstance;

    /**
     * The DAO fields below are created once in the constructor; the HzDbcOutRecDAO and the
     * anagraphic DAO are instead created per call where they are needed.
     */
    private GnpDbpDbcInDAO gnpDbpDbcInDAO;

    private GnpDbpDbcScartoInDAO gnpDbpDbcScartoInDAO;

    private GnpDbpDAO gnpDbpDAO;

    private GnpDbpOloOutDAO gnpDbpOloOutDAO;

    private GnpDbpOutDAO gnpDbpOutDAO;

    private GnpDbpStoricoDAO gnpDbpStoricoDAO;

    /**
     * Calls logInit with codiceLog, then creates the six DAOs; any exception here propagates out
     * of getInstance and leaves onlyInstance null, so the next call tries again.
     */
    private DBCController() throws Exception {

        logInit(codiceLog);
        this.gnpDbpDbcInDAO = new GnpDbpDbcInDAO();
        this.gnpDbpDbcScartoInDAO = new GnpDbpDbcScartoInDAO();
        this.gnpDbpDAO = new GnpDbpDAO();
        this.gnpDbpOloOutDAO = new GnpDbpOloOutDAO();
        this.gnpDbpOutDAO = new GnpDbpOutDAO();
        this.gnpDbpStoricoDAO = new GnpDbpStoricoDAO();
    }

    /**
     * @return istanza del controller
     */

    public static DBCController getInstance() throws Exception {
        // Only the first call builds the controller; every later call returns the same object.
        if (onlyInstance == null)
            onlyInstance = new DBCController();
        return onlyInstance;
    }

    @Override
    protected int getSystemControllerProvider() {
        // Same value that createUIDNotificationMessage stamps as system provider on every message
        // this controller queues.
        return 10;
    }

    @Override
    public void handleMessage(NotificationMessage messaggio) throws Exception {
        int notificationtype = messaggio.getNotificationType();

        log.write("0004", versione + " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

        try {

            // Type 1 is an outbound DBC notification, type 2 an inbound notification from DBC and
            // type 3 a file send to an OLO, matching the types passed to
            // createUIDNotificationMessage; an unknown type is only logged, so the message is
            // consumed without error.
            switch (notificationtype) {
                case 1:

                    processaNotificaDBC(messaggio);
                    break;

                case 2:

                    processaNotificaFromDbc(messaggio);
                    break;

                case 3:

                    processaInvioFileOlo(messaggio);
                    break;

                default:
                    log.write("9999", "NOTIFICATION TYPE SCONOSCIUTO" + Func.getFieldDescription(messaggio));
            }

            log.write("0006", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

        } catch (IBSendException ibe) {
            log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - "
                    + ibe.toString());

            // La notifica viene reinserita in coda
            throw new IBSendException("Messaggio reinserito in coda perchè " + ibe.getMessage());
        } catch (Throwable th) {
            th.printStackTrace();
            log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - "
                    + th.toString());
            throw new Exception(th.getMessage());
        }
    }

    private void processaNotificaDBC(NotificationMessage messaggio) throws Exception {

        HzDbcOutRecDAO dao = new HzDbcOutRecDAO();

        // The cast requires type 1 messages to be UniqueIdNotificationMessage, as built by
        // createUIDNotificationMessage.
        HzDbcOutRec hzDbcOutRec = dao.findById(((UniqueIdNotificationMessage) messaggio).getUnique_id());

        int daScodare = hzDbcOutRec.getDaScodare().intValue();

        // Flag 0 and 3 both count as already dequeued, 1 is pending, and any other value throws.
        switch (daScodare) {
            case 0:
            case 3:

                log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(hzDbcOutRec) + "]");
                break;

            case 1:

                // The request is advanced to the completed state before the trace is built and
                // sent.
                RequestManagerHZ.avanzaStatoInEspletata(hzDbcOutRec.getIdRichiesta());

                // genero tracciato

                DBCHZFormatController formatter = new DBCHZFormatController();
                String tracciato = formatter.getTracciato(hzDbcOutRec);

                // notifico lo stato di variazione di DBC

                hzDbcOutRec.setDataInvio(new Date());
                // Setting 0 here is what makes a later redelivery of the same message fall into
                // the already-dequeued case.
                hzDbcOutRec.setDaScodare(new Long(0L));

                // The record is flushed as dequeued before the Infobus send. A failed send throws
                // an IBSendException that handleMessage rethrows, so the bean's transaction rolls
                // this update back with the message, which comes back to the queue with the
                // record still at 1.
                dao.flush();// aggiorno db

                log.write("9999", "INVIO NOTIFICA VIA INFOBUS - ID_RICHIESTA :"
                        + hzDbcOutRec.getIdRichiesta());
                // The return code is only logged; it does not change the record or the outcome.
                int retCode = inviaNotificaDBC(tracciato); // può lanciare eccezioni di tipo IBSendException, InfobusHandlerException, Exception
                log.write("9999", "NOTIFICA INVIATA VIA INFOBUS A DBC [" + tracciato + "] ESITO: "
                        + retCode);

                break;

            default:
                log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA DI USCITA DI DBC"
                        + "UNIQUE_ID  " + hzDbcOutRec.getUniqueId());
                throw new Exception("la richiesta con unique_id:[" + hzDbcOutRec.getUniqueId()
                        + "] non esistente sul DB");
        }
    }

    /**
     * Sends the trace through a new InfobusHandler on each call; IBSendException is logged as the
     * maximum number of sends reached and InfobusHandlerException under code 0010, and both are
     * rethrown unchanged, while any other exception passes through without logging here.
     */
    private int inviaNotificaDBC(String tracciato) throws IBSendException, InfobusHandlerException,
            Exception {

        InfobusHandler handler = new InfobusHandler();
        try {
            return handler.notificaHzDBC(tracciato, log);
        } catch (IBSendException ibse) {
            log.write("9999", "RAGGIUNTO NUMERO MASSIMO DI INVII AL SISTEMA DBC [" + tracciato
                    + "]" + " - " + ibse.toString());
            throw ibse;
        } catch (InfobusHandlerException e) {
            log.write("0010", "DBC [" + tracciato + "]" + " - " + e.toString());
            throw e;
        }
    }

    // Informa DBC su variazione stato richiesta in espletamento:
    // inserisce una nuova notifica sulla tabella delle variazioni di stato
    // poi invia una notifica via JMS allo smistatore.
    public void notificaVariazioneDiStato(HzRichiesteRec richiestaRec, int event) throws Exception {
        // Only event 1 is handled; any other value throws before anything is written.
        if (1 == event) {
            DBCHZFormatController formatter = new DBCHZFormatController();

            HzDbcOutRec hzDbcOutRec = formatter.createHzDbcOutRec(richiestaRec);
            // Flag 1 marks the row as pending so processaNotificaDBC will send it when the type 1
            // message arrives.
            hzDbcOutRec.setDaScodare(new Long(1L));

            // Inserisco la notifica sul DB e genero la notifica per lo smistatore delle notifiche
            HzDbcOutRecDAO dao = new HzDbcOutRecDAO();
            dao.save(hzDbcOutRec);
            // The message is built from the uniqueId read after save, so the save has to come
            // first for the id to be present.
            NotificationMessage message = createUIDNotificationMessage(
                    hzDbcOutRec.getUniqueId(),
                    1);
            inserisciNotificaInCoda(message);
        }

        else {
            throw new Exception("evento sconosciuto");
        }
    }

    private UniqueIdNotificationMessage createUIDNotificationMessage(Long uniqueId,
            int notificationType) {
        // Stamps provider 10 and the given type, so the same helper produces the type 1, 2 and 3
        // messages used across this class.
        UniqueIdNotificationMessage message = new UniqueIdNotificationMessage();
        message.setNotificationType(notificationType);
        message.setSystemProvider(10);
        message.setUnique_id(uniqueId);
        return message;
    }

    /**
     * Runs in its own user transaction: a notification that fails validation is stored as a reject
     * and committed before the error is rethrown, while a failure after validation rolls
     * everything back.
     */
    public void acquisisciNotificaDbc(NotificaFromDbc notifica) throws Exception {
        log.write("9999", "DBCController.acquisisciNotificaDbc() inizio..");

        UserTransaction utx = null;
        try {
            // The transaction is begun before validation so the reject record written in the catch
            // block can be committed.
            utx = UserTransactionUtility.beginUserTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            log.write("9999", "ECCEZIONE RILEVATA: " + e.toString());
            throw e;
        }

        // controllo tracciato
        try {
            new DBCNotificheFormatController().checkNotificaDbc(notifica);
        } catch (Exception ex) {
            log.write("9999", "ECCEZIONE RILEVATA: " + ex.toString() + " - scartaNotificaDbc!");
            // The reject is saved and committed even though the caller still receives the
            // validation exception, so the rejected notification stays recorded.
            scartaNotificaDbc(notifica, ex.getMessage());
            UserTransactionUtility.endUserTransaction(utx, true);
            throw ex;
        }

        try {
            // salvataggio su gnp_dbp_dbc_in

            log.write("9999", "Acquisizione notifica su GNP_DBP_DBC_IN" + " per msisdn: "
                    + notifica.getMSISDN());
            GnpDbpDbcIn recIn = new GnpDbpDbcIn();
            recIn.setMsisdn(notifica.getMSISDN());
            // The DCO text is parsed as day-month-year with dashes; the reject path keeps the raw
            // string instead.
            recIn.setDco(DateUtils.toDate(notifica.getDCO(), "dd-MM-yyyy"));
            recIn.setRecipient(notifica.getCOD_RECIPIENT());
            recIn.setRoutingNumber(notifica.getRGN_RECIPIENT());
            recIn.setIdrichiestaDbc(notifica.getID_RICHIESTA());
            recIn.setProcessoDbc(notifica.getPROCESSO());

            recIn.setDataRicezione(new java.util.Date());
            // Flag 1 makes processaNotificaFromDbc treat the row as pending.
            recIn.setDaScodare(new Long(1)); // stato iniziale

            gnpDbpDbcInDAO.save(recIn);

            // genero messaggio x lo smistatore

            NotificationMessage message = createUIDNotificationMessage(
                    recIn.getUniqueId(),
                    2);
            // The message carries the uniqueId assigned by the save above and type 2, which
            // handleMessage routes to processaNotificaFromDbc.
            inserisciNotificaInCoda(message);
            log.write("9999", "INSERITA IN CODA LA NOTIFICA DA DBC " + recIn.getUniqueId().longValue());

            // The commit covers both the saved row and the queued message, so either both take
            // effect or the catch below rolls both back.
            UserTransactionUtility.endUserTransaction(utx, true);

        } catch (Exception ex) {
            ex.printStackTrace();
            log.write("9999", "ECCEZIONE RILEVATA: " + ex.toString());
            // A failing rollback is logged and swallowed so that the original exception, not the
            // rollback one, reaches the caller.
            try {
                UserTransactionUtility.endUserTransaction(utx, false);
            } catch (Exception e) {
                e.printStackTrace();
                log.write("9999", "ECCEZIONE RILEVATA: " + e.toString());
            }

            throw ex;
        }

        log.write("9999", "DBCNotificheFormatController.checkNotificaDbc() fine..");
    }

    /**
     * Copies the notification fields into a GnpDbpDbcScartoIn with the failure message as reason;
     * the DCO is stored as received text, since here it has not passed validation.
     */
    private void scartaNotificaDbc(NotificaFromDbc notifica, String causaleScarto) throws Exception {
        try {
            GnpDbpDbcScartoIn scarto = new GnpDbpDbcScartoIn();
            scarto.setCausaleScarto(causaleScarto);
            scarto.setMsisdn(notifica.getMSISDN());
            scarto.setDco(notifica.getDCO());
            scarto.setRecipient(notifica.getCOD_RECIPIENT());
            scarto.setRoutingNumber(notifica.getRGN_RECIPIENT());
            scarto.setIdrichiestaDbc(notifica.getID_RICHIESTA());
            scarto.setProcessoDbc(notifica.getPROCESSO());

            gnpDbpDbcScartoInDAO.save(scarto);

        } catch (Exception ex) {
            log.write("9999", "ECCEZIONE RILEVATA: " + ex.toString());
            ex.printStackTrace();
            throw ex;
        }
    }

    private void processaNotificaFromDbc(NotificationMessage messaggio) throws Exception {
        log.write("9999", "DBCController.processaNotificaFromDbc() inizio..");
        GnpDbpDbcIn recIn = gnpDbpDbcInDAO.findById(((UniqueIdNotificationMessage) messaggio)
                .getUnique_id());

        // A missing row leaves -1, which falls to the default case and throws.
        int daScodare = -1;
        if (recIn != null)
            daScodare = recIn.getDaScodare().intValue();

        switch (daScodare) {
            case 0:
                log.write("9999", "NOTIFICA DBC GIA' SCODATA :[" + ((UniqueIdNotificationMessage) messaggio).getUnique_id() + "]");
                break;

            case 1:
                // Registration runs before the flag is set to 0, so if it throws the row stays at
                // 1 and the exception propagates.
                registraNotificaDbc(recIn);
                recIn.setDaScodare(new Long(0)); // avanzo stato su gnp_dbp_dbc_in
                gnpDbpDbcInDAO.merge(recIn);
                break;

            default:
                log.write("9999", "NOTIFICA DBC NON PRESENTE SULLA TABELLA GNP_DBP_DBC_IN" + " UNIQUE_ID  "
                		+ ((UniqueIdNotificationMessage) messaggio).getUnique_id());
                throw new Exception("la notifica DBC con unique_id:[" + ((UniqueIdNotificationMessage) messaggio).getUnique_id()
                        + "] non esistente sul DB");
        }
        log.write("9999", "DBCController.processaNotificaFromDbc() fine..");
    }

    private void registraNotificaDbc(GnpDbpDbcIn recIn) throws Exception {
        log.write("9999", "DBCController.registraNotificaDbc() inizio..");
        // cerco nella GNP_DBP per verificare se c'è stata gia' una notifica x stesso MSISDN
        GnpDbp notificaOld = gnpDbpDAO.findById(recIn.getMsisdn());
        if (notificaOld == null) {
            // se null -> notifica nuova x quel MSISDN
            log.write("9999", "ACQUISISCO LA NUOVA NOTIFICA DBC PER IL MSISDN:" + recIn.getMsisdn());
            GnpDbp newRec = new GnpDbp();
            // DaInviare "1" marks the row for inclusion in the next OLO file built by
            // createAndStoreXmlOut.
            newRec.setDaInviare("1");
            newRec.setDco(recIn.getDco());
            newRec.setMsisdn(recIn.getMsisdn());
            newRec.setRecipient(recIn.getRecipient());
            newRec.setRoutingNumber(recIn.getRoutingNumber());
            newRec.setTimeStamp(recIn.getDataRicezione());
            gnpDbpDAO.save(newRec);
        } else {
            // se not null
            log.write("9999", "ESISTE UNA NOTIFICA DBC PREESISTENTE PER IL MSISDN:" + recIn.getMsisdn());
            // cerco in gnp_dbp_storico per verificare se esiste
            GnpDbpStorico storicoOld = gnpDbpStoricoDAO.findById(recIn.getMsisdn());
            if (storicoOld == null) {
                log.write("9999", "INSERISCO LA NOTIFICA DBC SULLO STORICO PER IL MSISDN:" + recIn.getMsisdn());
                // se null -> inserisco storico in gnp_dbp_storico
                GnpDbpStorico newStorico = new GnpDbpStorico();
                // History fields are copied from notificaOld before it is overwritten below; doing
                // it in the other order would store the new values as history.
                newStorico.setDco(notificaOld.getDco());
                newStorico.setMsisdn(notificaOld.getMsisdn());
                newStorico.setRecipient(notificaOld.getRecipient());
                newStorico.setRoutingNumber(notificaOld.getRoutingNumber());
                newStorico.setTimeStamp(notificaOld.getTimeStamp());
                gnpDbpStoricoDAO.save(newStorico);
            } else {
                log.write("9999", "AGGIORNO LA NOTIFICA DBC PRECEDENTEMENTE STORICIZZATA"
                        + " PER IL MSISDN:" + recIn.getMsisdn());
                // se not null ->aggiorno storico in gnp_dbp_storico
                storicoOld.setDco(notificaOld.getDco());
                storicoOld.setRecipient(notificaOld.getRecipient());
                storicoOld.setRoutingNumber(notificaOld.getRoutingNumber());
                storicoOld.setTimeStamp(notificaOld.getTimeStamp());
                gnpDbpStoricoDAO.merge(storicoOld);
            }
            // aggiorno gnp_dbp con nuovi dati
            log.write("9999", "AGGIORNO LA NOTIFICA DBC CON I NUOVI DATI" + " PER IL MSISDN:"
                    + recIn.getMsisdn());
            // The current row takes the new values and is set back to "1" whatever its earlier
            // state, so a number already sent ("0") or rejected ("2") is sent again.
            notificaOld.setDco(recIn.getDco());
            notificaOld.setRecipient(recIn.getRecipient());
            notificaOld.setRoutingNumber(recIn.getRoutingNumber());
            notificaOld.setTimeStamp(recIn.getDataRicezione());
            notificaOld.setDaInviare("1");
            gnpDbpDAO.merge(notificaOld);
        }
        log.write("9999", "DBCController.registraNotificaDbc() inizio..");
    }

    public List getNotificheDbpToSendOlo() throws Exception {
        try {
            // The returned GnpDbp rows are meant to be passed as fileRichiesteOutList to
            // createAndStoreXmlOut.
            return gnpDbpDAO.getNotificheToSendOlo();
        } catch (Exception t) {
            log
                    .write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_OLO_RICHIESTE_DONOR_OUT: "
                            + t.toString());
            t.printStackTrace();
            throw t;
        }

    }

    /**
     * @param fileRichiesteOutList
     * @param oloDestinatari
     * @throws Exception
     */
    public final void createAndStoreXmlOut(List fileRichiesteOutList, ArrayList oloDestinatari) throws Exception {
        log.write("9999", "DBCController.createAndStoreXmlOut() inizio..");
        String fileName = null;
        UserTransaction uTX = null;
        String content = null;
        // The file id and name are taken before the transaction begins, so they are consumed even
        // when the transaction later rolls back.
        int idFileOlo = (new UtilityDao()).getNextIdFileOloDbp();
        OloFormatOutController formatOut = new OloFormatOutController();
        formatOut.createFileNameDbp(idFileOlo);
        fileName = formatOut.getNomeFile();
        Date dataInvio = formatOut.getDataCreazioneFile();
        log.write("9999", "INIZIO CREAZIONE FILE XML NOTIFICHE DBP: " + fileName);
        // Generation runs before the transaction and also sets DaInviare on each GnpDbp object in
        // memory; those values reach the database only through aggiornaGnpDbpDopoGenerazioneFile
        // below. An empty list throws here, before any transaction exists.
        content = generaXMLOut(fileRichiesteOutList, fileName, dataInvio);
        log.write("9999", "FILE XML " + fileName + " CREATO!");
        uTX = UserTransactionUtility.beginUserTransaction();
        try {

            // Null content means no row produced a valid element: no file rows are written, but
            // the GnpDbp rows are still merged so their "2" state is saved.
            if (content == null) {
                log.write("9999", "NESSUNA RICHIESTA DA INSERIRE NEL FILE " + fileName);
            } else {
                aggiornaDbpOutDopoGenerazioneFile(fileName, oloDestinatari, idFileOlo, content, "P");
                log.write("9999", "FINE GENERAZIONE FILE: " + fileName);

            }

            // aggiorno lo stato DA_INVIARE sulla GNP_DBP
            aggiornaGnpDbpDopoGenerazioneFile(fileRichiesteOutList);
            UserTransactionUtility.endUserTransaction(uTX, true);
        } catch (Exception e) {
            e.printStackTrace();
            log.write(
                    "9999",
                    "DBCController.createAndStoreXmlOut() problemi nella generazione del file: "
                            + e.toString());
            log.write("0010", " NOMEFILE " + fileName);
            // The transaction is rolled back before the original exception is rethrown.
            if (uTX != null) {
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
            log.write("9999", "DBCController.createAndStoreXmlOut() inizio..");
            throw e;
        }
    }

    private String generaXMLOut(List fileRichiesteOutList, String nomeFile, Date dataCreazioneFile)
            throws Exception {
        // A null or empty list is an error rather than an empty file.
        if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()) {
            log.write("9999", "LA LISTA DEI RECORD DA INVIARE ALL'OLO RISULTA VUOTA ");
            throw new Exception("LA LISTA DEI RECORD DA INVIARE ALL'OLO RISULTA VUOTA");
        }

        java.util.List notificheValide = new ArrayList();
        for (int i = 0; i < fileRichiesteOutList.size(); i++) {
            GnpDbp gnpDbp = (GnpDbp) fileRichiesteOutList.get(i);
            // Each row is converted separately; valid elements are collected and their row marked
            // "0", invalid ones are logged with their XML and marked "2". For three rows with two
            // valid, the file holds two elements and the rows end as "0", "0" and "2".
            DBP_ELEMENT elementOloOut = GnpOloXAO.getXmlFromDbpBo(gnpDbp);
            if (elementOloOut.isValid()) {
                notificheValide.add(elementOloOut);
                gnpDbp.setDaInviare("0");
            } else {
                String xml = XmlUtility.getXmlStringFromCastorXmlObject(elementOloOut, false);
                log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER IL MSISDN:" + gnpDbp.getMsisdn()
                        + " tracciato:" + xml);
                gnpDbp.setDaInviare("2");
            }
        }
        // Null tells createAndStoreXmlOut to skip writing file rows.
        if (notificheValide.size() == 0) {
            return null;
        }
        return GnpOloXAO.getXmlDbpFromListaElementi(notificheValide);
    }

    // Per tracciare l'invio in una tabella ad hoc
    protected GnpDbpOut aggiornaDbpOutDopoGenerazioneFile(String nomeFile, ArrayList oloList,
            int idFileOlo, String content, String tipoFile) throws Exception {
        // One GnpDbpOut per file holds the XML as a Clob, with tipoFile as given by the caller
        // ("P" from createAndStoreXmlOut).
        GnpDbpOut dbpOut = new GnpDbpOut();
        try {
            dbpOut.setIdfile(new Long(idFileOlo));
            dbpOut.setNomeFile(nomeFile);
            dbpOut.setTipoFile(tipoFile);
            Clob clob = Hibernate.createClob(content);
            dbpOut.setXml(clob);
            gnpDbpOutDAO.save(dbpOut);

            // ricordarsi che un dbpOut posso contenere più dbpOloOut (uno per ogni olo
            // destinatario)
            for (int i = 0; i < oloList.size(); i++) {
                String codiceOlo = oloList.get(i).toString();

                // creo record con uniqueId x DAO e con nomeFile x referenziare record su
                // gnp_dbp_out
                GnpDbpOloOut dbpOloOut = new GnpDbpOloOut();
                dbpOloOut.setNomeFile(nomeFile);

                dbpOloOut.setOloDestinatario(codiceOlo);

                dbpOloOut.setDaInviare(new Long(1));
                dbpOloOut.setDataInvio(new Date());

                gnpDbpOloOutDAO.save(dbpOloOut);

                // inviamo notifica per ogni destinatario
                NotificationMessage message = createUIDNotificationMessage(
                        dbpOloOut.getUniqueId(),
                        3);
                // Queued inside the caller's transaction, so a rollback in createAndStoreXmlOut
                // also discards these send requests along with the rows.
                inserisciNotificaInCoda(message);

            }
            return dbpOut;
        } catch (Exception e) {
            log.write("9999",
                    "PROBLEMI NEL SALVATAGGIO DEL RECORD SULLA TABELLA GNP_DBP_OUT per idFileOlo="
                            + idFileOlo + " - " + e.toString());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * @param fileRichiesteOutList
     * @throws Exception
     */
    protected void aggiornaGnpDbpDopoGenerazioneFile(List fileRichiesteOutList) throws Exception {
        log.write("9999", "DBCController.aggiornaGnpDbpDopoGenerazioneFile() inizio..");
        // Rows are merged one by one; the first failure logs the MSISDN and rethrows, leaving
        // later rows unmerged and the caller to roll back.
        for (int i = 0; i < fileRichiesteOutList.size(); i++) {
            GnpDbp notifica = null;
            try {
                notifica = (GnpDbp) fileRichiesteOutList.get(i);
                gnpDbpDAO.merge(notifica);
                log.write("9999", "EFFETTUATO AGGIORNAMENTO GNP_DBP: DA_INVIARE=" + notifica.getDaInviare()
                        + ", MSISDN= " + notifica.getMsisdn());
            } catch (Exception e) {
                log.write("9999", "PROBLEMI NELLA REIMPOSTAZIONE DA_INVIARE SU GNP_DBP DELLA NOTIFICA"
                        + " CON MSISDN " + notifica.getMsisdn() + ": " + e.toString());
                e.printStackTrace();
                throw e;
            }
        }
        log.write("9999", "DBCController.aggiornaGnpDbpDopoGenerazioneFile() fine..");
    }

    private void processaInvioFileOlo(NotificationMessage messaggio) throws Exception {
        log.write("9999", "DBCController.processaInvioFileOlo() inizio.. id="
                + ((UniqueIdNotificationMessage) messaggio).getUnique_id().intValue());

        GnpDbpOloOut oloOut = gnpDbpOloOutDAO.findById(((UniqueIdNotificationMessage) messaggio)
                .getUnique_id());
        // These logs guard against null values so the row's state is recorded before it is used
        // below.
        log.write("9999", "DBCController.processaInvioFileOlo(): da_inviare="
                + (oloOut.getDaInviare() != null ? "" + oloOut.getDaInviare().intValue() : "null"));
        log.write("9999", "DBCController.processaInvioFileOlo(): nome_file="
                + (oloOut.getNomeFile() != null ? oloOut.getNomeFile() : "null"));

        int da_inviare = oloOut.getDaInviare().intValue();
        String nomeFile = oloOut.getNomeFile();
        String oloResponse = null;
        ReturnCode ret = null;
        String code = null;
        String descr = null;

        try {
            // Flag 0 is already sent, 1 pending, and any other value throws.
            switch (da_inviare) {
                case 0:

                    log.write("9999", "FILE OLO DBP GIA' SCODATO :[" + Func.getFieldDescription(oloOut) + "]");
                    break;

                case 1:
                    // When isInOLOWindowTime returns false the case ends without sending or
                    // changing the row, and the message is consumed without error.
                    if (isInOLOWindowTime()) {

                        // The XML is fetched by file name, which every OLO row of the same file
                        // shares.
                        Clob xml = gnpDbpOutDAO.getXmlContentByFilename(oloOut.getNomeFile());
                        oloResponse = invioFileOloDbp(oloOut, nomeFile, xml);

                        // gestione file inviati
                        oloOut.setDataInvio(new java.util.Date());
                        oloOut.setDaInviare(new Long(0));

                        if (oloResponse != null && oloResponse.trim().length() != 0) {
                            ret = super.getCodeRetDescr(oloResponse, nomeFile);
                            code = ret.getCodice();
                            descr = ret.getDescrizione();
                            try {
                                // Only "00" is logged as a positive ack; any other code is logged
                                // as an error but does not throw.
                                if (!"00".equals(code)) {
                                    log.write("9999", "INVIO FILE NOMEFILE: " + nomeFile + " ERRATO CON ACK CODE: "
                                            + code + ";DESC: " + descr);
                                } else {
                                    log.write("9999", "PER IL FILE NOMEFILE: " + nomeFile + ", RICEVUTO ACK CODE: "
                                            + code + ";DESC: " + descr);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                log.write("9999", "RISPOSTA RICEVUTA DALL'OLO NON VALIDA: UNIQUE_ID  "
                                        + oloOut.getUniqueId() + " - " + e.toString());
                                throw e;
                            }
                        }
                    }
                    break;
                default:

                    log.write("9999", "DA_INVIARE=" + da_inviare + " PER RICHIESTA "
                            + "UNIQUE_ID:" + ((UniqueIdNotificationMessage) messaggio).getUnique_id());
                    throw new Exception("da_inviare inconsistente per la richiesta con unique_id:["
                            + ((UniqueIdNotificationMessage) messaggio).getUnique_id() + "] ");
            }
        } catch (ConcurrentAccessException caEx) {
            log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - "
                    + caEx.toString());
            throw caEx;
        } catch (Throwable th) {
            th.printStackTrace();
            log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - "
                    + th.toString());
            throw new Exception(th.getMessage());
        }
    }

    /**
     * Qui spedisco l'xml all'olo (serializzato come clob)
     * @param oloOut
     * @param nomeFile
     * @param xml
     * @return risposta dell'olo
     * @throws Exception
     */
    protected String invioFileOloDbp(GnpDbpOloOut oloOut, String nomeFile, Clob xml)
            throws Exception {
        GWServiceLocator gwServiceLocator = null;
        String oloResponse = null;
        try {
            log.write("9999", "INVIO FILE OLO DBP " + nomeFile);

            gwServiceLocator = new GWServiceLocator();
            GatewayProxyEJBHome gatewayProxyEJBBHome = (GatewayProxyEJBHome) gwServiceLocator.getRemoteHome(
                    Resources.getGWPROXYJndiName(), GatewayProxyEJBHome.class);
            GatewayProxyEJB gatewayProxyEJB = gatewayProxyEJBBHome.create();
            String oloDestinatario = new GnpAnagOloParamDAO().getOldCOW(oloOut.getOloDestinatario());
            // Without a translated code there is no destination, so the send is abandoned with an
            // exception.
            if (oloDestinatario == null) {
                throw new Exception("Vecchio COW non trovato (COW fase III) ");
            }
            // The XML Clob is read into text with getXmlContent before being passed to the gateway
            // along with the constant arguments "P" and "TLC".
            oloResponse = gatewayProxyEJB.sendFile("P", oloDestinatario, "TLC", nomeFile,
                    getXmlContent(xml));
            log.write("9999", "INVIO FILE " + nomeFile + " EFFETTUATO CON SUCCESSO");
            return oloResponse;
        } catch (Exception ex) {
            ex.printStackTrace();
            log.write("9999", "EXCEPTION RILEVATA: " + ex.toString());
            throw ex;
        } finally {
            // The locator is closed in every case, including after a failed lookup or send.
            if (gwServiceLocator != null) {
                gwServiceLocator.closeAll();
            }
        }
    }

}
