/*
 * Sends notifications to an external system in two phases, joined by a queue message that carries
 * a unique id and a notification type. In the first phase, the public notifica... and
 * inviaNotifiche... methods build an outgoing row and save it through one of the DAO fields. That
 * row is either built by DbcfxgoFormatController or, for recipient and donating notices, is a
 * history row. These methods then queue a UniqueIdNotificationMessage with provider 8 through the
 * inherited inserisciNotificaInCoda. In the second phase, handleMessage picks a handler by type
 * (2, 3, 92, 5 and 6 match what the first phase queues), reloads the stored row by unique id and
 * reads its daScodare flag: 1 is reset to 0 and the row is formatted into a tracciato sent with
 * MessageHandler to queue 8, 0 or 3 is only logged, and any other value is logged and thrown. The
 * save precedes the enqueue so the handler can find the row, and the one instance from getInstance
 * holds the DAOs used by both phases.
 */
package it.zentera.gnp.systemcontroller.dbcfxgo;

import it.zentera.gnp.dao.db.hb.GnpDbcfxgoOutNpg103;
import it.zentera.gnp.dao.db.hb.GnpDbcfxgoOutNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpDbcfxgoOutNpg35;
import it.zentera.gnp.dao.db.hb.GnpDbcfxgoOutNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpDbcfxgoOutRec;
import it.zentera.gnp.dao.db.hb.GnpDbcfxgoOutRecDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpNotificaD103DbcfxgoDonating;
import it.zentera.gnp.dao.db.hb.GnpNotificaD103DbcfxgoDonatingDAO;
import it.zentera.gnp.dao.db.hb.GnpNotificaD103DbcfxgoRec;
import it.zentera.gnp.dao.db.hb.GnpNotificaD103DbcfxgoRecDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiDDao;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiDDao;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103Ext;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35Ext;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExt;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpStoricoDbcfxgo;
import it.zentera.gnp.dao.db.hb.GnpStoricoDbcfxgoDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103InRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35InRec;
import it.zentera.gnp.jms.MessageHandler;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.systemcontroller.formatcontroller.dbcfxgo.DbcfxgoFormatController;
import it.zentera.gnp.utility.Del35MultiDUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;

import java.util.Date;
import java.util.List;

/**
 * Singleton controller for provider 8; the same object both enqueues the outgoing rows and
 * consumes the messages that point to them.
 */
public class DbcfxgoController extends SystemController {

    /**
     * Passed to logInit in the constructor to set up the inherited log.
     */
    private static final String       codiceLog                = "DA";

    /**
     * Prefixed to the 0004 log line written when a message is received.
     */
    private static final String       versione                 = "1.0.0";
    /**
     * Stored as tipoNotifica in the history row written by inviaNotificheDonatingDbcfxGo;
     * notificaRec plays the same role for inviaNotificheRecDbcfxGo.
     */
    private static final String       notificaDonating         = "DONATING";
    private static final String       notificaRec              = "RECIPIENT";

    /**
     * Created lazily by getInstance and reused by later calls.
     */
    private static DbcfxgoController  onlyInstance;

    /**
     * Saves GnpDbcfxgoOutRec rows on enqueue (type 2) and reloads them by unique id in
     * inviaNotificaVarizioneStatoDbcfxgo.
     */
    private GnpDbcfxgoOutRecDAO       dbcfxgoDao;
    /**
     * Same pairing for Npg35 rows, queued and handled as type 3.
     */
    private GnpDbcfxgoOutNpg35DAO     dbcfxgoNpg35Dao;
    /**
     * Same pairing for Npg103 rows, queued and handled as type 92.
     */
    private GnpDbcfxgoOutNpg103DAO    dbcfxgoNpg103Dao;
    /**
     * Only read here, by uniqueId, in inviaNotificaNPRecipientDbcfxgo; the donating DAO below is
     * used the same way in the type 6 handler.
     */
    private GnpNotificaD103DbcfxgoRecDAO gnpNotificaD103DbcfxgoRecDAO;
    private GnpNotificaD103DbcfxgoDonatingDAO gnpNotificaD103DbcfxgoDonorDAO;
    /**
     * History rows carrying the daScodare flag for recipient (type 5) and donating (type 6)
     * notices: saved with flag 1 on enqueue, then read and merged on dequeue.
     */
    private GnpStoricoDbcfxgoDAO storicoDbcfxgoDAO;

    /**
     * Calls logInit before creating the DAOs shared by both phases.
     */
    public DbcfxgoController() throws Exception {
        this.logInit(codiceLog);
        this.dbcfxgoDao = new GnpDbcfxgoOutRecDAO();
        this.dbcfxgoNpg35Dao = new GnpDbcfxgoOutNpg35DAO();
        this.dbcfxgoNpg103Dao = new GnpDbcfxgoOutNpg103DAO();
        this.gnpNotificaD103DbcfxgoRecDAO = new GnpNotificaD103DbcfxgoRecDAO();
        this.gnpNotificaD103DbcfxgoDonorDAO = new GnpNotificaD103DbcfxgoDonatingDAO();
        this.storicoDbcfxgoDAO = new GnpStoricoDbcfxgoDAO();

    }

    /**
     * Builds the instance on first call and returns it afterwards; if the constructor throws, the
     * field stays null and the next call tries again.
     */
    public static DbcfxgoController getInstance() throws Exception {
        if (onlyInstance == null) {
            onlyInstance = new DbcfxgoController();
        }
        return onlyInstance;
    }

    @Override
    protected int getSystemControllerProvider() {

        // Provider code 8, the same value set as systemProvider in both message builders and
        // passed to sendMessageQueue by every handler.
        return 8;
    }

    @Override
    public void handleMessage(NotificationMessage messaggio) throws Exception {
        int notificationtype = messaggio.getNotificationType();
        // The cast assumes the message is a UniqueIdNotificationMessage; it runs before the try
        // block, so a ClassCastException escapes without the 0007 log line.
        Long uniqueId = ((UniqueIdNotificationMessage) messaggio).getUnique_id();
        this.log.write("0004", versione + " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - uniqueId=" + uniqueId);

        try {
            // Each case matches a type queued by the first phase; for example, a message with type
            // 92 and unique id 40 runs inviaNotificaVariazioneStatoNpg103Dbcfxgo(40).
            switch (notificationtype) {
            case 1:
                this.inviaNotificaSemaforoDbcfxgo(uniqueId);
                break;

            case 2:
                this.inviaNotificaVarizioneStatoDbcfxgo(uniqueId);
                break;

            case 3:
                this.inviaNotificaVariazioneStatoNpg35Dbcfxgo(uniqueId);
                break;

            case 92:
                this.inviaNotificaVariazioneStatoNpg103Dbcfxgo(uniqueId);
                break;

            case 5:
                this.inviaNotificaNPRecipientDbcfxgo(uniqueId);
                break;

            case 6:
                this.inviaNotificaNPDonatingDbcfxgo(uniqueId);
                break;

            default:
                // Unknown types are only logged; the method then writes the 0006 line and returns
                // normally.
                this.log.write("9999", "NOTIFICATION TYPE SCONOSCIUTO" + Func.getFieldDescription(messaggio));
                break;
            }
            this.log.write("0006", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

        } catch (Throwable th) {
            // Any Throwable from a handler is printed, logged with code 0007 and rethrown as a
            // plain Exception holding only the message text, so callers lose the original
            // exception type.
            th.printStackTrace();
            this.log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - " + th.toString());
            throw new Exception(th.getMessage());
        }
    }

    /**
     * Dequeue side of type 6: reads the donating notice by uniqueId and takes element 0, so an
     * empty result fails on get(0) before the flag is checked; the flag comes from the history row
     * with the same id.
     */
    private void inviaNotificaNPDonatingDbcfxgo(Long uniqueId) throws Exception {

        GnpNotificaD103DbcfxgoDonating notificaDonating = (GnpNotificaD103DbcfxgoDonating) this.gnpNotificaD103DbcfxgoDonorDAO.findByProperty("uniqueId", uniqueId).get(0);
        GnpStoricoDbcfxgo storico = this.storicoDbcfxgoDAO.findById(uniqueId);
        int daScodare = -1;
        // A null history row or a null flag fails here, before the switch is reached.
        daScodare = storico.getDaScodare().intValue();
        switch (daScodare) {
        case 1:
            // The cleared flag reaches the merge below only after sendMessageQueue returns without
            // error.
            storico.setDaScodare(0L);
            DbcfxgoFormatController formatController = new DbcfxgoFormatController();
            String tracciato = formatController.createTracciatoNotificaDonating103(notificaDonating);
            // The text sent is built from the donating notice; the history row supplies only the
            // flag.
            MessageHandler.getInstance().sendMessageQueue(tracciato, 8);
            storico = this.storicoDbcfxgoDAO.merge(storico);
            break;
        // 0 means an earlier message already sent this notice, and 3 is handled the same way, so a
        // repeated message for a row already at 0 is only logged.
        case 0:
        case 3:
            this.log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(null) + "]");
            break;

        default:
            // Any other flag value is reported as a missing request and ends in an exception that
            // handleMessage logs and rethrows.
            this.log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA DI USCITA DI DBCFXGO, UNIQUE_ID : " + uniqueId);
            throw new Exception("la richiesta con unique_id:[" + uniqueId + "] non esistente sul DB");

        }

    }

    /**
     * Dequeue side of type 5: same steps as the donating handler, but with the recipient notice
     * and createTracciatoNotificaRecipient103.
     */
    private void inviaNotificaNPRecipientDbcfxgo(Long uniqueId) throws Exception {
        GnpNotificaD103DbcfxgoRec notificaRecipient = (GnpNotificaD103DbcfxgoRec) this.gnpNotificaD103DbcfxgoRecDAO.findByProperty("uniqueId", uniqueId).get(0);
        GnpStoricoDbcfxgo storico = this.storicoDbcfxgoDAO.findById(uniqueId);
        int daScodare = -1;
        daScodare = storico.getDaScodare().intValue();
        switch (daScodare) {
        case 1:
            storico.setDaScodare(0L);
            DbcfxgoFormatController formatController = new DbcfxgoFormatController();
            String tracciato = formatController.createTracciatoNotificaRecipient103(notificaRecipient);
            MessageHandler.getInstance().sendMessageQueue(tracciato, 8);
            storico = this.storicoDbcfxgoDAO.merge(storico);
            break;
        case 0:
        case 3:
            this.log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(null) + "]");
            break;

        default:
            this.log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA DI USCITA DI DBCFXGO, UNIQUE_ID : " + uniqueId);
            throw new Exception("la richiesta con unique_id:[" + uniqueId + "] non esistente sul DB");

        }

    }

    /**
     * Dequeue side of type 92: applies the same flag rules directly to the Npg103 outgoing row,
     * not to a history row.
     */
    private void inviaNotificaVariazioneStatoNpg103Dbcfxgo(Long uniqueId) throws Exception {

        int daScodare = -1;
        GnpDbcfxgoOutNpg103 dbcfxgoOutnpg103 = this.dbcfxgoNpg103Dao.findById(uniqueId);
        daScodare = dbcfxgoOutnpg103.getDaScodare().intValue();
        switch (daScodare) {

        case 1:
            dbcfxgoOutnpg103.setDaScodare(0L);
            DbcfxgoFormatController formatController = new DbcfxgoFormatController();
            String tracciato = formatController.createTracciatoNotificaVariazioneStatoNpg103(dbcfxgoOutnpg103);
            MessageHandler.getInstance().sendMessageQueue(tracciato, 8);
            break;
        case 0:
        case 3:
            this.log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(null) + "]");
            break;

        default:
            this.log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA DI USCITA DI DBCFXGO, UNIQUE_ID : " + uniqueId);
            throw new Exception("la richiesta con unique_id:[" + uniqueId + "] non esistente sul DB");

        }

    }

    /**
     * Passes a null date, so the dataRicezioneTipocom2 set by createNotificaVariazioneStato stays
     * as built.
     */
    public void notificaVariazioneStatoDbcfxgo(GnpRichiesteRec richiestaRec, GnpRichiesteRecExt richiestaRecExt) throws Exception {
        this.notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt, null);
    }

    /**
     * Enqueue side of type 2; when Resources.isActiveNotificaDbcfxGo is false, nothing is built,
     * saved or queued.
     */
    public void notificaVariazioneStatoDbcfxgo(GnpRichiesteRec richiestaRec, GnpRichiesteRecExt richiestaRecExt, Date dataRicezioneTipoCom2) throws Exception {

        if (!Resources.isActiveNotificaDbcfxGo()) {
            return;
        }
        try {
            DbcfxgoFormatController formatController = new DbcfxgoFormatController();
            GnpDbcfxgoOutRec dbcfxgoOut = formatController.createNotificaVariazioneStato(richiestaRec, richiestaRecExt);
            // A non-null date overrides the built value before the row is saved by
            // inserisciInCoda.
            if (dataRicezioneTipoCom2 != null) {
                dbcfxgoOut.setDataRicezioneTipocom2(dataRicezioneTipoCom2);
            }
            this.inserisciInCoda(dbcfxgoOut, richiestaRec.getProcesso(), 2);
        } catch (Exception ex) {
            // Failures are logged with the request id and rethrown unchanged.
            this.log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A DBCFXGO - ID_RICHIESTA : " + richiestaRec.getIdRichiesta() + " - " + ex.toString());
            throw ex;
        }

    }

    /**
     * Multi-donor requests go through gestioneD103MultiD, which may send nothing; other requests
     * are saved and queued straight away as type 92.
     */
    public void notificaVariazioneStatoD103Dbcfxgo(GnpRichiesteNpg103 richiesteD103, GnpRichiesteNpg103Ext richiesteD103Ext) throws Exception {
        if (this.log != null) {
            this.log.write("9999", "Start notificaVariazioneStatoNpg35Dbcfxgo");
        }
        if (!Resources.isActiveNotificaDbcfxGo()) {
            return;
        }
        try {
            if (richiesteD103.isD103Multidonor()) {
                this.gestioneD103MultiD(richiesteD103, richiesteD103Ext);
            } else {
                this.inviaNotificaDbcfxGo(richiesteD103, richiesteD103Ext);
            }
        } catch (Exception ex) {
            this.log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A DBCFXGO - ID_RICHIESTA : " + richiesteD103.getIdRichiesta() + " - " + ex.toString());
            throw ex;
        }
        if (this.log != null) {
            this.log.write("9999", "END notificaVariazioneStatoNpg35Dbcfxgo");
        }
    }

    /**
     * Builds the Npg103 row, fills dataRicezioneTipocom2 from GnpFenpRichiesteInDAO by request id,
     * then saves it and queues it as type 92.
     */
    private void inviaNotificaDbcfxGo(GnpRichiesteNpg103 richiesteD103, GnpRichiesteNpg103Ext richiesteD103Ext) throws Exception {
        if (this.log != null) {
            this.log.write("9999", "Start inviaNotificaDbcfxGo");
        }

        DbcfxgoFormatController formatController = new DbcfxgoFormatController();

        GnpDbcfxgoOutNpg103 dbcfxgoOut = formatController.createNotificaVariazioneStatoNpg103(richiesteD103, richiesteD103Ext);
        GnpFenpRichiesteInDAO fenpInDao = new GnpFenpRichiesteInDAO();
        // The date must be set before inserisciInCoda, because that overload saves the row before
        // queuing it.
        dbcfxgoOut.setDataRicezioneTipocom2(fenpInDao.findDataRicezioneTipoCom2(richiesteD103.getIdRichiesta(), null));

        this.inserisciInCoda(dbcfxgoOut, richiesteD103.getProcesso(), 92);

        if (this.log != null) {
            this.log.write("9999", "End inviaNotificaDbcfxGo");
        }
    }

    /**
     * Loads the multi-donor record taken in charge for this request id and sends only when
     * Del35MultiDUtils.haveToSendNotification accepts it; otherwise nothing is saved or queued.
     */
    private void gestioneD103MultiD(GnpRichiesteNpg103 richiestaD103, GnpRichiesteNpg103Ext richiestaD103Ext) throws Exception {
        GnpRichiesteDel103MultiDDao gnpRichiesteD103MultiDDao = new GnpRichiesteDel103MultiDDao();
        GnpRichiesteDel103MultiD gnpRichiesteD103MultiD = gnpRichiesteD103MultiDDao.getRichiestaPresaInCarico(richiestaD103.getIdRichiesta());
        if (Del35MultiDUtils.haveToSendNotification(gnpRichiesteD103MultiD)) {
            this.inviaNotificaDbcfxGo(richiestaD103, richiestaD103Ext);
        }
    }

    /**
     * Enqueue side of type 3 for a single Npg35 request, with the same feature switch, multi-donor
     * gate and log-and-rethrow handling as the D103 method.
     */
    public void notificaVariazioneStatoNpg35Dbcfxgo(GnpRichiesteNpg35 richiestaNpg35, GnpRichiesteNpg35Ext richiestaNpg35Ext) throws Exception {
        if (this.log != null) {
            this.log.write("9999", "Start notificaVariazioneStatoNpg35Dbcfxgo");
        }
        if (!Resources.isActiveNotificaDbcfxGo()) {
            return;
        }
        try {
            if (richiestaNpg35.isDel35Multidonor()) {
                this.gestioneDel35MultiD(richiestaNpg35, richiestaNpg35Ext);
            } else {
                this.inviaNotificaDbcfxGo(richiestaNpg35, richiestaNpg35Ext);
            }
        } catch (Exception ex) {
            this.log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A DBCFXGO - ID_RICHIESTA : " + richiestaNpg35.getIdRichiesta() + " - " + ex.toString());
            throw ex;
        }
        if (this.log != null) {
            this.log.write("9999", "END notificaVariazioneStatoNpg35Dbcfxgo");
        }
    }

    /**
     * Same flow as notificaVariazioneStatoD103Dbcfxgo: multi-donor requests go through
     * gestioneD103MultiD, and the others are queued as type 92.
     */
    public void notificaVariazioneStatoNpg103Dbcfxgo(GnpRichiesteNpg103 richiestaNpg103, GnpRichiesteNpg103Ext richiestaNpg103Ext) throws Exception {

        if (this.log != null) {
            this.log.write("9999", "Start notificaVariazioneStatoNpg103Dbcfxgo");
        }
        if (!Resources.isActiveNotificaDbcfxGo()) {
            return;
        }
        try {
            if (richiestaNpg103.isD103Multidonor()) {
                this.gestioneD103MultiD(richiestaNpg103, richiestaNpg103Ext);
            } else {
                this.inviaNotificaDbcfxGo(richiestaNpg103, richiestaNpg103Ext);
            }
        } catch (Exception ex) {
            this.log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A DBCFXGO - ID_RICHIESTA : " + richiestaNpg103.getIdRichiesta() + " - " + ex.toString());
            throw ex;
        }
        if (this.log != null) {
            this.log.write("9999", "END notificaVariazioneStatoNpg103Dbcfxgo");
        }

    }

    /**
     * Npg35 counterpart of gestioneD103MultiD, using the Del35 multi-donor record.
     */
    private void gestioneDel35MultiD(GnpRichiesteNpg35 richiestaNpg35, GnpRichiesteNpg35Ext richiestaNpg35Ext) throws Exception {
        GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao = new GnpRichiesteDel35MultiDDao();
        GnpRichiesteDel35MultiD gnpRichiesteDel35MultiD = gnpRichiesteDel35MultiDDao.getRichiestaPresaInCarico(richiestaNpg35.getIdRichiesta());
        if (Del35MultiDUtils.haveToSendNotification(gnpRichiesteDel35MultiD)) {
            this.inviaNotificaDbcfxGo(richiestaNpg35, richiestaNpg35Ext);
        }
    }

    /**
     * Queues a message only; the history row that the type 5 handler checks is written beforehand
     * by inviaNotificheRecDbcfxGo.
     */
    private void inserisciInCoda(GnpNotificaD103DbcfxgoRec notifica, int tipoNotifica) throws Exception {
        NotificationMessage messaggio = this.creaNotificheDbcfxgo103Out(notifica.getUniqueId(), tipoNotifica);
        this.inserisciNotificaInCoda(messaggio);
    }

    /**
     * Donating counterpart, used by inviaNotificheDonatingDbcfxGo for type 6.
     */
    private void inserisciInCoda(GnpNotificaD103DbcfxgoDonating notifica, int tipoNotifica) throws Exception {
        NotificationMessage messaggio = this.creaNotificheDbcfxgo103Out(notifica.getUniqueId(), tipoNotifica);
        this.inserisciNotificaInCoda(messaggio);
    }

    /**
     * Builds the message for types 5 and 6 with the given id and type and provider 8.
     */
    private NotificationMessage creaNotificheDbcfxgo103Out(Long uniqueId, int tipoNotifica) {
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
        messaggio.setUnique_id(uniqueId);
        messaggio.setNotificationType(tipoNotifica);
        messaggio.setSystemProvider(8);
        return messaggio;
    }

    /**
     * Enqueue side of type 5: writes a RECIPIENT history row, then queues the notice's uniqueId.
     * The notice is not saved here, so it must already be stored under that uniqueId for the
     * handler's findByProperty lookup.
     */
    public void inviaNotificheRecDbcfxGo(GnpNotificaD103DbcfxgoRec richiesta) throws Exception {
        GnpStoricoDbcfxgo storico = new GnpStoricoDbcfxgo();
        storico.setUniqueId(richiesta.getUniqueId());
        storico.setDaScodare(1L); // messo inizialmente a 1
        storico.setTipoNotifica(notificaRec);
        // The save comes before queuing so that the handler finds the row with flag 1.
        this.storicoDbcfxgoDAO.save(storico);

        this.inserisciInCoda(richiesta, 5);

    }

    /**
     * Donating counterpart: writes a DONATING history row and queues type 6.
     */
    public void inviaNotificheDonatingDbcfxGo(GnpNotificaD103DbcfxgoDonating richiesta) throws Exception {
        GnpStoricoDbcfxgo storico = new GnpStoricoDbcfxgo();
        storico.setUniqueId(richiesta.getUniqueId());
        storico.setDaScodare(1L); // messo inizialmente a 1
        storico.setTipoNotifica(notificaDonating);
        this.storicoDbcfxgoDAO.save(storico);

        this.inserisciInCoda(richiesta, 6);

    }

    /**
     * Npg35 counterpart of the Npg103 inviaNotificaDbcfxGo: same date lookup, queued as type 3.
     */
    private void inviaNotificaDbcfxGo(GnpRichiesteNpg35 richiestaNpg35, GnpRichiesteNpg35Ext richiestaNpg35Ext) throws Exception {
        if (this.log != null) {
            this.log.write("9999", "Start inviaNotificaDbcfxGo");
        }

        DbcfxgoFormatController formatController = new DbcfxgoFormatController();
        GnpDbcfxgoOutNpg35 dbcfxgoOut = formatController.createNotificaVariazioneStatoNpg35(richiestaNpg35, richiestaNpg35Ext);
        GnpFenpRichiesteInDAO fenpInDao = new GnpFenpRichiesteInDAO();
        dbcfxgoOut.setDataRicezioneTipocom2(fenpInDao.findDataRicezioneTipoCom2(richiestaNpg35.getIdRichiesta(), null));

        this.inserisciInCoda(dbcfxgoOut, richiestaNpg35.getProcesso(), 3);

        if (this.log != null) {
            this.log.write("9999", "End inviaNotificaDbcfxGo");
        }
    }

    /**
     * Saves the row first, then queues its uniqueId, which the type 2 handler uses to reload the
     * row.
     */
    private void inserisciInCoda(GnpDbcfxgoOutRec dbcfxgoOut, String tipoProcesso, int notificationType) throws Exception {
        this.dbcfxgoDao.save(dbcfxgoOut);
        NotificationMessage messaggio = this.creaNotificationMessageDbcfxgoOutRec(dbcfxgoOut.getUniqueId(), tipoProcesso, notificationType);
        this.inserisciNotificaInCoda(messaggio);
    }

    /**
     * Npg35 overload, shared by single, VOIP35, clonato VOIP35 and OLO35MN requests; all queue
     * type 3.
     */
    private void inserisciInCoda(GnpDbcfxgoOutNpg35 dbcfxgoOutNpg35, String tipoProcesso, int notificationType) throws Exception {
        this.dbcfxgoNpg35Dao.save(dbcfxgoOutNpg35);
        NotificationMessage messaggio = this.creaNotificationMessageDbcfxgoOutRec(dbcfxgoOutNpg35.getUniqueId(), tipoProcesso, notificationType);
        this.inserisciNotificaInCoda(messaggio);
    }

    private NotificationMessage creaNotificationMessageDbcfxgoOutRec(Long uniqueId, String tipoProcesso, int notificationType) {
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
        messaggio.setUnique_id(uniqueId);
        messaggio.setNotificationType(notificationType);
        messaggio.setSystemProvider(8);
        return messaggio;
    }

    /*
     * HANDLE ASINCRONO DEI DIVERSI TIPI DI MESSAGGIO
     */

    private void inviaNotificaSemaforoDbcfxgo(Long uniqueId) throws Exception {

        // daScodare non viene letto da tabella: resta -1
        int daScodare = -1;
        switch (daScodare) {

        case 1:
            DbcfxgoFormatController formatController = new DbcfxgoFormatController();
            // lanciare le notifiche
            String tracciato = formatController.createTracciatoNotificaSemaforo(null);
            MessageHandler.getInstance().sendMessageQueue(tracciato, 8);
            break;
        case 0:
        case 3:
            this.log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(null) + "]");
            break;

        default:
            this.log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA DI USCITA DI DBCFXGO, UNIQUE_ID : " + uniqueId);
            throw new Exception("la richiesta con unique_id:[" + uniqueId + "] non esistente sul DB");

        }

    }

    /**
     * Dequeue side of type 2 for GnpDbcfxgoOutRec rows; the tracciato is logged before it is sent.
     */
    private void inviaNotificaVarizioneStatoDbcfxgo(Long uniqueId) throws Exception {

        int daScodare = -1;
        GnpDbcfxgoOutRec dbcfxgoOut;
        dbcfxgoOut = this.dbcfxgoDao.findById(uniqueId);
        // recuperare la tabella di uscita , verificare se il campo risulta = 1
        daScodare = dbcfxgoOut.getDaScodare().intValue();
        switch (daScodare) {

        case 1:
            // The flag is reset on the loaded row before the tracciato is built from that row.
            dbcfxgoOut.setDaScodare(new Long(0L));
            // popolare il tracciato con i dati di uscita della tabella
            DbcfxgoFormatController formatController = new DbcfxgoFormatController();
            // lanciare le notifiche
            String tracciato = formatController.createTracciatoNotificaVariazioneStato(dbcfxgoOut);
            this.log.write("9999", "[TRACCIATODBCFXGO ] " + tracciato);
            MessageHandler.getInstance().sendMessageQueue(tracciato, 8);
            break;
        case 0:
        case 3:
            this.log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(null) + "]");
            break;

        default:
            this.log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA DI USCITA DI DBCFXGO, UNIQUE_ID : " + uniqueId);
            throw new Exception("la richiesta con unique_id:[" + uniqueId + "] non esistente sul DB");

        }

    }

    /**
     * Dequeue side of type 3 for rows saved by the Npg35 overload, whichever public method queued
     * them.
     */
    private void inviaNotificaVariazioneStatoNpg35Dbcfxgo(Long uniqueId) throws Exception {
        int daScodare = -1;
        GnpDbcfxgoOutNpg35 dbcfxgoOutnpg35 = this.dbcfxgoNpg35Dao.findById(uniqueId);
        daScodare = dbcfxgoOutnpg35.getDaScodare().intValue();
        switch (daScodare) {
        case 1:
            dbcfxgoOutnpg35.setDaScodare(0L);
            DbcfxgoFormatController formatController = new DbcfxgoFormatController();
            // lanciare le notifiche
            String tracciato = formatController.createTracciatoNotificaVariazioneStatoNpg35(dbcfxgoOutnpg35);
            MessageHandler.getInstance().sendMessageQueue(tracciato, 8);
            break;
        case 0:
        case 3:
            this.log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(null) + "]");
            break;

        default:
            this.log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA DI USCITA DI DBCFXGO, UNIQUE_ID : " + uniqueId);
            throw new Exception("la richiesta con unique_id:[" + uniqueId + "] non esistente sul DB");

        }
    }

    /**
     * Queues one type 3 message per Npg35 row returned by the format controller, with process
     * VOIP35. An empty list queues nothing, and a failure part way through leaves the earlier rows
     * saved and queued.
     */
    public void notificaVariazioneStatoVoip35Dbcfxgo(GnpRichiesteVoip35 richiestaVoip35) throws Exception {
        if (!Resources.isActiveNotificaDbcfxGo()) {
            return;
        }
        try {
            DbcfxgoFormatController formatController = new DbcfxgoFormatController();
            List<GnpDbcfxgoOutNpg35> listDbcfxgoOut = formatController.createNotificaVariazioneStatoVoip35(richiestaVoip35);

            for (GnpDbcfxgoOutNpg35 gnpDbcfxgoOutNpg35 : listDbcfxgoOut) {
                this.inserisciInCoda(gnpDbcfxgoOutNpg35, "VOIP35", 3);
            }

        } catch (Exception ex) {
            this.log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A DBCFXGO - ID_RICHIESTA : " + richiestaVoip35.getIdRichiesta() + " - " + ex.toString());
            throw ex;
        }
    }

    /**
     * Same loop for clonato VOIP103 rows, queued as type 92; errors are logged with the esigenza
     * id instead of a request id.
     */
    public void notificaClonatoToolVoip103Dbcfxgo(GnpCrmbVoip103InRec crmbInRec) throws Exception {
        if (!Resources.isActiveNotificaDbcfxGo()) {
            return;
        }
        try {
            DbcfxgoFormatController formatController = new DbcfxgoFormatController();
            List<GnpDbcfxgoOutNpg103> listDbcfxgoOut = formatController.createNotificaClonatoXToolVoip103(crmbInRec);

            for (GnpDbcfxgoOutNpg103 gnpDbcfxgoOutNpg103 : listDbcfxgoOut) {
                this.inserisciInCoda(gnpDbcfxgoOutNpg103, "VOIP103", 92);
            }

        } catch (Exception ex) {
            this.log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA CLONATOXTOOL A DBCFXGO - ID_ESIGENZA : " + crmbInRec.getIdEsigenza() + " - " + ex.toString());
            throw ex;
        }
    }

    /**
     * Clonato VOIP35 rows, queued as type 3 with process VOIP35.
     */
    public void notificaClonatoToolVoip35Dbcfxgo(GnpCrmbVoip35InRec crmbInRec) throws Exception {
        if (!Resources.isActiveNotificaDbcfxGo()) {
            return;
        }
        try {
            DbcfxgoFormatController formatController = new DbcfxgoFormatController();
            List<GnpDbcfxgoOutNpg35> listDbcfxgoOut = formatController.createNotificaClonatoXToolVoip35(crmbInRec);

            for (GnpDbcfxgoOutNpg35 gnpDbcfxgoOutNpg35 : listDbcfxgoOut) {
                this.inserisciInCoda(gnpDbcfxgoOutNpg35, "VOIP35", 3);
            }

        } catch (Exception ex) {
            this.log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA CLONATOXTOOL A DBCFXGO - ID_ESIGENZA : " + crmbInRec.getIdEsigenza() + " - " + ex.toString());
            throw ex;
        }
    }
    
    /**
     * Same as the VOIP35 method, except each row first gets numTotRichieste set to the list size
     * before it is saved and queued.
     */
    public void notificaVariazioneStatoOlo35Mn(GnpRichiesteOlo35mn richiestaOlo35mn) throws Exception {
    	if (!Resources.isActiveNotificaDbcfxGo()) {
            return;
        }
        try {
            DbcfxgoFormatController formatController = new DbcfxgoFormatController();
            List<GnpDbcfxgoOutNpg35> listDbcfxgoOut = formatController.createNotificaVariazioneStatoOlo35mn(richiestaOlo35mn);

            for (GnpDbcfxgoOutNpg35 gnpDbcfxgoOutNpg35 : listDbcfxgoOut) {
            	
            	// Set inside the loop just before each save; for a list of three rows, each row is
            	// saved with numTotRichieste 3.
            	gnpDbcfxgoOutNpg35.setNumTotRichieste((long)listDbcfxgoOut.size());
                this.inserisciInCoda(gnpDbcfxgoOutNpg35, "OLO35MN", 3);
            }

        } catch (Exception ex) {
            this.log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A DBCFXGO - ID_RICHIESTA : " + richiestaOlo35mn.getIdRichiesta() + " - " + ex.toString());
            throw ex;
        }
    }

    public void notificaVariazioneStatoOlo103Mn(GnpRichiesteOlo103mn richiestaOlo103Mn) {
    }    

    /**
     * Queues one type 92 message per Npg103 row from createNotificaVariazioneStatoVoip103, with
     * process VOIP103; an empty list queues nothing.
     */
    public void notificaVariazioneStatoVoip103Dbcfxgo(GnpRichiesteVoip103 richiestaVoip103) throws Exception {
        if (!Resources.isActiveNotificaDbcfxGo()) {
            return;
        }
        try {
            DbcfxgoFormatController formatController = new DbcfxgoFormatController();
            List<GnpDbcfxgoOutNpg103> listDbcfxgoOut = formatController.createNotificaVariazioneStatoVoip103(richiestaVoip103);

            for (GnpDbcfxgoOutNpg103 gnpDbcfxgoOutNpg103 : listDbcfxgoOut) {
                this.inserisciInCoda(gnpDbcfxgoOutNpg103, "VOIP103", 92);
            }

        } catch (Exception ex) {
            this.log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A DBCFXGO - ID_RICHIESTA : " + richiestaVoip103.getIdRichiesta() + " - " + ex.toString());
            throw ex;
        }
    }

    /**
     * Npg103 overload: saves through dbcfxgoNpg103Dao, then queues the uniqueId so the type 92
     * handler can reload the row.
     */
    private void inserisciInCoda(GnpDbcfxgoOutNpg103 gnpDbcfxgoOutNpg103, String tipoProcesso, int notificationType) throws Exception {
        this.dbcfxgoNpg103Dao.save(gnpDbcfxgoOutNpg103);
        NotificationMessage messaggio = this.creaNotificationMessageDbcfxgoOutRec(gnpDbcfxgoOutNpg103.getUniqueId(), tipoProcesso, notificationType);
        this.inserisciNotificaInCoda(messaggio);
    }

}
