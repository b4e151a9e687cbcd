package it.zentera.gnp.systemcontroller.olo;
import it.zentera.gnp.dao.db.hb.GnpDbssEsplDonatingIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorOut;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbEsplDonatingIn;
import it.zentera.gnp.exception.ConcurrentAccessException;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.systemcontroller.formatcontroller.olo.OloFormatOutController;
import it.zentera.gnp.utility.Func;
import java.util.List;
import it.zentera.gnp.dao.db.hb.GnpFenpOut;
import it.zentera.gnp.obj.DbcfxgoMap;
import it.zentera.gnp.utility.UserTransactionUtility;
import java.util.Date;
import java.util.Map;
import javax.transaction.UserTransaction;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.dao.xml.GnpFenpXAO;
import it.zentera.gnp.dao.xml.fenp.request.Portin;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.manager.RequestManagerOlo35MN;
import it.zentera.gnp.utility.XmlUtility;
import java.util.ArrayList;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiDDao;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiDDao;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mnDAO;
import it.zentera.gnp.dao.xml.GnpFenp103XAO;
import it.zentera.gnp.dao.xml.fenp.request103.Annullamento;
import it.zentera.gnp.dao.xml.fenp.request103.Cessazione;
import it.zentera.gnp.dao.xml.fenp.response103.Valid_Tecnica_Donating_Donor;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerNPg103;
import it.zentera.gnp.manager.RequestManagerOlo103MN;
import it.zentera.gnp.utility.Del35MultiDUtils;
import java.util.Iterator;
import noNamespace.ComunicazioneNPDocument;
import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpFenpAckOut;
import it.zentera.gnp.dao.db.hb.GnpFenpAckOutDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpOutDAO;
import it.zentera.gnp.dao.xml.fenp.ack103.ACK;
import it.zentera.gnp.dao.xml.fenp.ack103.Acknowledge;
import it.zentera.gnp.dao.xml.fenp.ack103.NoACK;
import it.zentera.gnp.dao.xml.olo.messagereplyolo.ack.ReturnCode;
import it.zentera.gnp.exception.xml.NotValidXMLException;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.service.GatewayProxyEJB;
import it.zentera.gnp.service.GatewayProxyEJBHome;
import it.zentera.gnp.utility.GWServiceLocator;
import it.zentera.gnp.utility.Resources;
import java.sql.Clob;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlOptions;
import org.hibernate.Hibernate;
import org.hibernate.StaleObjectStateException;
import it.zentera.gnp.dao.db.hb.GnpFenpAckIn;
import it.zentera.gnp.dao.db.hb.GnpFenpAckInDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpIn;
import it.zentera.gnp.dao.db.hb.GnpFenpInDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInTok;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInTokDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutStorico;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutStoricoDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpScartiIn;
import it.zentera.gnp.dao.db.hb.GnpFenpScartiInDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpScartiRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpScartiRichiesteInDAO;
import it.zentera.gnp.exception.OutWindowTimeException;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.obj.ApplicationCostants;
import it.zentera.gnp.systemcontroller.formatcontroller.olo.OloFormatInController;
import it.zentera.gnp.dao.db.hb.GnpRichCessazione;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOloDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
import it.zentera.gnp.manager.RequestManagerCessazioneConRientro;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.CRMBController;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;
import it.zentera.gnp.utility.DateUtils;
import java.text.SimpleDateFormat;
import it.zentera.gnp.manager.RequestManagerCSNPg103;
import it.zentera.gnp.manager.RequestManagerDonNatOlo;
import it.zentera.gnp.manager.RequestManagerDonNatOlo103;
import it.zentera.gnp.manager.RequestManagerCSNPg35;
import it.zentera.gnp.manager.RequestManagerVOIP103;
import it.zentera.gnp.manager.RequestManagerVOIP35;
import it.zentera.gnp.systemcontroller.crm.CRMBVOIP103Controller;
import it.zentera.gnp.systemcontroller.crm.CRMBVOIP35Controller;
import it.zentera.gnp.dao.xml.fenp.request103.Rimodulazione_DAC_Recipient;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35ListadnDAO;
import it.zentera.gnp.dao.xml.fenp.response103.Espletamento_Donating;
import java.sql.SQLDataException;
import org.hibernate.criterion.Restrictions;
import it.zentera.gnp.dao.db.hb.GnpNotificaD103DbcfxgoDonating;
import it.zentera.gnp.dao.db.hb.GnpNotificaD103DbcfxgoDonatingDAO;
import it.zentera.gnp.dao.db.hb.GnpNotificaD103DbcfxgoRec;
import it.zentera.gnp.dao.db.hb.GnpNotificaD103DbcfxgoRecDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103ListadnDAO;
import it.zentera.gnp.systemcontroller.dbcfxgo.DbcfxgoController;

/*
 * Controller for FENP notifications: dispatches incoming messages, formats and
 * saves outgoing FENP requests and fetches the pending ones from the DAO.
 */
public class OLOControllerFENP extends AbstractOLOController implements Loggable {

	private static final String codiceLog = "ZC";
	private static final String versione = "3.0.0";
	/**
	 * The values of these two constants equal the strings that inviaNotificaDbcfxGo compares,
	 * ignoring case, to choose between the donating and the recipient notification table.
	 */
	private static final String notificaDonating = "DONATING";
	private static final String notificaRec = "RECIPIENT";
	/**
	 * Instance returned by getInstance, created on the first call and reused afterwards; several
	 * file-creation methods call getInstance() to send their DBCFXGO notifications through it.
	 */
	private static OLOControllerFENP onlyInstance;

	/**
	 * Provider code that notificaFileDaInviare and notificaPresenzaRisposta stamp as system
	 * provider on every message this class puts on the queue.
	 */
	@Override
	protected int getSystemControllerProvider() {
		return 16;
	}

	/**
	 * The returned text is put in front of the first log line of handleMessage; it has the same
	 * value as the versione constant but is written as a literal of its own.
	 */
	protected String getVersione()
	{
		return "3.0.0";
	}

	/**
	 * Private, so instances come only from getInstance; logInit prepares the inherited log with
	 * the code "ZC" before any method writes to it.
	 */
	private OLOControllerFENP() throws Exception
	{
		logInit("ZC");
	}

	/**
	 * Lazy creation: the first call builds the controller and later calls return the same
	 * reference; an Exception from the constructor reaches whoever calls first.
	 */
	public static OLOControllerFENP getInstance() throws Exception
	{
		if (onlyInstance == null) {
			onlyInstance = new OLOControllerFENP();
		}
		return onlyInstance;
	}

	@Override
	public void handleMessage(NotificationMessage messaggio)
			throws Exception
	{
		// The notification type decides the work: 1 sends a file stored in GNP_FENP_OUT and
		// handles the ACK FENP returns, 2 processes one inbound response row from
		// GNP_FENP_RICHIESTE_IN.
		int notificationtype = messaggio.getNotificationType();

		this.log.write("0004", getVersione() + "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		try
		{
			switch (notificationtype)
			{
				// Type 1 messages are queued by notificaFileDaInviare right after creaFenpOut has
				// stored a file to send.
				case 1:
					processaFileFenpOut(messaggio);
					break;
				// Type 2 messages are queued by notificaPresenzaRisposta, one for each response
				// saved by acqFileAndResponse.
				case 2:
					processaRichiestaFenp(messaggio);
					break;
				// Unknown types are logged together with the message fields and dropped; no
				// exception reaches the caller for them.
				default:
					this.log.write("9999", "NOTIFICATION TYPE SCONOSCIUTO" + Func.getFieldDescription(messaggio));
					break;
			}

			this.log.write("0006", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		}
		catch (ConcurrentAccessException caEx) {
			this.log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - " + caEx.toString());
			throw caEx;
		}
		catch (Exception ex) {
			this.log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - " + ex.toString());

			ex.printStackTrace();
			throw ex;
		}
		catch (Throwable th) {
			th.printStackTrace();
			this.log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - " + th.toString());

			throw new Exception(th.getMessage());
		}
	}

	/**
	 * Multi-row variant for VOIP35: the formatter returns the list of outbound rows for the
	 * request. This method calls no DAO itself; it only logs how many rows came back and the
	 * PROG_ID of the first and the last one.
	 */
	public void notificaEventoVoip35(GnpRichiesteVoip35 rich, String tipoComunicazione)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		// The third argument is null here; the four-argument notificaEvento for VOIP35 passes a
		// phone number in that position instead.
		List lista = formatter.createFenpRichiesteOutVoip35(rich, tipoComunicazione, null);

		// A null or empty list is not treated as an error: it is logged as zero notifications for
		// the request id.
		if ((null != lista) && (!lista.isEmpty()))
			log.write("9999", "INSERITE NOTIFICHE [" + lista.size() + "] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID da " + ((GnpFenpRichiesteOut)lista.get(0)).getProgId() + " a " + ((GnpFenpRichiesteOut)lista.get(lista.size() - 1)).getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_VOIP35 con ID " + rich.getIdRichiesta());
		else
			log.write("9999", "INSERITE NOTIFICHE [0] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT PER LA RICHIESTA GNP_RICHIESTE_VOIP35 con ID " + rich.getIdRichiesta());
	}

	/**
	 * Same flow as the VOIP35 variant, using the formatter's VOIP103 builder and naming
	 * GNP_RICHIESTE_VOIP103 in the log.
	 */
	public void notificaEventoVoip103(GnpRichiesteVoip103 rich, String tipoComunicazione)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		List lista = formatter.createFenpRichiesteOutVoip103(rich, tipoComunicazione, null);

		if ((null != lista) && (!lista.isEmpty()))
			log.write("9999", "INSERITE NOTIFICHE [" + lista.size() + "] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID da " + ((GnpFenpRichiesteOut)lista.get(0)).getProgId() + " a " + ((GnpFenpRichiesteOut)lista.get(lista.size() - 1)).getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_VOIP103 con ID " + rich.getIdRichiesta());
		else
			log.write("9999", "INSERITE NOTIFICHE [0] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT PER LA RICHIESTA GNP_RICHIESTE_VOIP103 con ID " + rich.getIdRichiesta());
	}

	/**
	 * Uses the formatter's generic createFenpRichiesteOut overload for a VOIP35 request rather
	 * than createFenpRichiesteOutVoip35; the logging is identical to notificaEventoVoip35.
	 */
	public void notificaEvento(GnpRichiesteVoip35 rich, String tipoComunicazione)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		List lista = formatter.createFenpRichiesteOut(rich, tipoComunicazione, null);

		if ((null != lista) && (!lista.isEmpty()))
			log.write("9999", "INSERITE NOTIFICHE [" + lista.size() + "] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID da " + ((GnpFenpRichiesteOut)lista.get(0)).getProgId() + " a " + ((GnpFenpRichiesteOut)lista.get(lista.size() - 1)).getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_VOIP35 con ID " + rich.getIdRichiesta());
		else
			log.write("9999", "INSERITE NOTIFICHE [0] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT PER LA RICHIESTA GNP_RICHIESTE_VOIP35 con ID " + rich.getIdRichiesta());
	}

	/**
	 * Variant that hands a phone number to the formatter; its log lines tag the rows as produced
	 * by a KO/20 outcome.
	 */
	public void notificaEvento(GnpRichiesteVoip35 rich, String tipoComunicazione, String numTel) throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		List lista = formatter.createFenpRichiesteOut(rich, tipoComunicazione, numTel);

		if ((null != lista) && (!lista.isEmpty()))
			log.write("9999", "INSERITE NOTIFICHE [" + lista.size() + "] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID da " + ((GnpFenpRichiesteOut)lista.get(0)).getProgId() + " a " + ((GnpFenpRichiesteOut)lista.get(lista.size() - 1)).getProgId() + " A CAUSA DI KO/20 PER LA RICHIESTA GNP_RICHIESTE_VOIP35 con ID " + rich.getIdRichiesta());
		else
			log.write("9999", "INSERITE NOTIFICHE [0] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT A CAUSA DI KO/20 PER LA RICHIESTA GNP_RICHIESTE_VOIP35 con ID " + rich.getIdRichiesta());
	}

	/**
	 * Single-row variants from here on: the formatter builds one GnpFenpRichiesteOut, this method
	 * saves it through a fresh GnpFenpRichiesteOutDAO, and the PROG_ID in the log is read after
	 * the save, once the key is set.
	 */
	public void notificaEvento(GnpDbssEsplDonatingIn rich)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		GnpFenpRichiesteOut fenpRich = formatter.createFenpRichiesteOut(rich);
		GnpFenpRichiesteOutDAO gnpFenpRichiesteOutDAO = new GnpFenpRichiesteOutDAO();
		// The saved row sits behind the same DAO that the getOloRequestToSend methods query when
		// they look for pending work.
		gnpFenpRichiesteOutDAO.save(fenpRich);
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpRich.getProgId() + " PER LA RICHIESTA ESPLETAMENTO DONATING CON CODICE ORDINE" + rich.getCodiceOrdine());
	}

	/**
	 * Same save-and-log flow for a donating completion read from the CRM input record; the log
	 * shows its order code.
	 */
	public void notificaEvento(GnpCrmbEsplDonatingIn rich)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		GnpFenpRichiesteOut fenpRich = formatter.createFenpRichiesteOut(rich);
		GnpFenpRichiesteOutDAO gnpFenpRichiesteOutDAO = new GnpFenpRichiesteOutDAO();
		gnpFenpRichiesteOutDAO.save(fenpRich);
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpRich.getProgId() + " PER LA RICHIESTA ESPLETAMENTO DONATING CON CODICE ORDINE" + rich.getCodiceOrdine());
	}

	/**
	 * NPG35 request without a DN: the formatter builds the row from the request alone.
	 */
	public void notificaEvento(GnpRichiesteNpg35 rich)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		GnpFenpRichiesteOut fenpRich = formatter.createFenpRichiesteOut(rich);
		GnpFenpRichiesteOutDAO gnpFenpRichiesteOutDAO = new GnpFenpRichiesteOutDAO();
		gnpFenpRichiesteOutDAO.save(fenpRich);
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpRich.getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_NPG35 CON ID" + rich.getIdRichiesta());
	}

	/**
	 * NPG35 overload that passes a DN to the formatter together with the request.
	 */
	public void notificaEvento(GnpRichiesteNpg35 rich, String dn)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		GnpFenpRichiesteOut fenpRich = formatter.createFenpRichiesteOut(rich, dn);
		GnpFenpRichiesteOutDAO gnpFenpRichiesteOutDAO = new GnpFenpRichiesteOutDAO();
		gnpFenpRichiesteOutDAO.save(fenpRich);
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpRich.getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_NPG35 CON ID" + rich.getIdRichiesta());
	}

	/**
	 * Del35 multi-donor case: the formatter receives both the NPG35 request and its multi-D row,
	 * through createFenpRichiesteOutDel35MultiD.
	 */
	public void notificaEventoDel35MultiD(GnpRichiesteNpg35 rich, GnpRichiesteDel35MultiD richDel35)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		GnpFenpRichiesteOut fenpRich = formatter.createFenpRichiesteOutDel35MultiD(rich, richDel35);
		GnpFenpRichiesteOutDAO gnpFenpRichiesteOutDAO = new GnpFenpRichiesteOutDAO();
		gnpFenpRichiesteOutDAO.save(fenpRich);
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpRich.getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_NPG35 CON ID" + rich.getIdRichiesta());
	}

	/**
	 * NPG103 request without a DN; saved and logged the same way as the NPG35 variant.
	 */
	public void notificaEvento(GnpRichiesteNpg103 rich)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		GnpFenpRichiesteOut fenpRich = formatter.createFenpRichiesteOut(rich);
		GnpFenpRichiesteOutDAO gnpFenpRichiesteOutDAO = new GnpFenpRichiesteOutDAO();
		gnpFenpRichiesteOutDAO.save(fenpRich);
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpRich.getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_NPG35 CON ID" + rich.getIdRichiesta());
	}

	/**
	 * NPG103 overload that passes a DN to the formatter.
	 */
	public void notificaEvento(GnpRichiesteNpg103 rich, String dn)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		GnpFenpRichiesteOut fenpRich = formatter.createFenpRichiesteOut(rich, dn);
		GnpFenpRichiesteOutDAO gnpFenpRichiesteOutDAO = new GnpFenpRichiesteOutDAO();
		gnpFenpRichiesteOutDAO.save(fenpRich);
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpRich.getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_NPG35 CON ID" + rich.getIdRichiesta());
	}

	/**
	 * Del103 multi-donor case: the NPG103 request and its multi-D row go to
	 * createFenpRichiesteOutD103MultiD.
	 */
	public void notificaEventoD103MultiD(GnpRichiesteNpg103 rich, GnpRichiesteDel103MultiD richDel103)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		GnpFenpRichiesteOut fenpRich = formatter.createFenpRichiesteOutD103MultiD(rich, richDel103);
		GnpFenpRichiesteOutDAO gnpFenpRichiesteOutDAO = new GnpFenpRichiesteOutDAO();
		gnpFenpRichiesteOutDAO.save(fenpRich);
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpRich.getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_NPG35 CON ID" + rich.getIdRichiesta());
	}

	/**
	 * OLO35MN notification with an integer communication type and a DN; unlike the other
	 * single-row variants it also logs its inputs before building the row.
	 */
	public void notificaEvento(GnpRichiesteOlo35mn rich, int tipoComunicazione, String dn)
			throws Exception
	{
		log.write("9999", "Notifica EVENTO FENP per GnpRichiesteOlo35mn tipoComunicazione " + tipoComunicazione + " dn " + dn);
		OloFormatOutController formatter = new OloFormatOutController();
		GnpFenpRichiesteOut fenpRich = formatter.createFenpRichiesteOut(rich, tipoComunicazione, dn);
		GnpFenpRichiesteOutDAO gnpFenpRichiesteOutDAO = new GnpFenpRichiesteOutDAO();
		gnpFenpRichiesteOutDAO.save(fenpRich);
		log.write("9999", "INSERITA NOTIFICA TIPOCOM=[" + tipoComunicazione + "] " + "NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpRich.getProgId() + " " + "PER LA RICHIESTA GNP_RICHIESTE_OLO35MN CON ID " + rich.getIdRichiesta());
	}

	/**
	 * CS NPG35 row carrying a refusal reason code.
	 */
	public void notificaEvento(GnpRichiesteCsNpg35 rich, String codMotivoRifiuto)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		GnpFenpRichiesteOut fenpRich = formatter.createFenpRichiesteOut(rich, codMotivoRifiuto);
		GnpFenpRichiesteOutDAO gnpFenpRichiesteOutDAO = new GnpFenpRichiesteOutDAO();
		gnpFenpRichiesteOutDAO.save(fenpRich);
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpRich.getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_CS_NPG35 CON ID" + rich.getIdRichiesta());
	}

	/**
	 * Donor Nativi OLO row carrying a refusal reason code; saved and logged like the CS variant.
	 */
	public void notificaEvento(GnpRichiesteDonNatOlo rich, String codMotivoRifiuto)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		GnpFenpRichiesteOut fenpRich = formatter.createFenpRichiesteOut(rich, codMotivoRifiuto);
		GnpFenpRichiesteOutDAO gnpFenpRichiesteOutDAO = new GnpFenpRichiesteOutDAO();
		gnpFenpRichiesteOutDAO.save(fenpRich);
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpRich.getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_DON_NAT_OLO CON ID" + rich.getIdRichiesta());
	}

	/**
	 * The query wrappers from here on share one pattern: build a DAO, run one query, and on any
	 * Throwable log it and return null. A caller therefore gets null on failure and whatever the
	 * DAO returns, possibly an empty list, when nothing is pending, so it has to check for both.
	 */
	public java.util.List getOloRequestToSendTipo1(boolean flagVerticalizzato)
	{
		List result = null;
		try {
			GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

			result = dao.getRichiesteToSendFenpTipo1(flagVerticalizzato);
		}
		catch (Throwable t)
		{
			// Catching Throwable also catches Errors; only the log and the printed stack trace
			// record the failure.
			this.log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			this.log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * NPG103 counterpart of the type 1 query, with the same null-on-failure result.
	 */
	public java.util.List getOloRequestToSendTipo1Npg103(boolean flagVerticalizzato)
	{
		List result = null;
		try {
			GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

			result = dao.getRichiesteToSendFenpTipo1Npg103(flagVerticalizzato);
		}
		catch (Throwable t)
		{
			this.log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			this.log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls the DAO's MonoD variant of the type 1 query.
	 */
	public java.util.List getOloRequestToSendTipo1MonoD(boolean flagVerticalizzato)
	{
		List result = null;
		try {
			GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

			result = dao.getRichiesteToSendFenpTipo1MonoD(flagVerticalizzato);
		}
		catch (Throwable t)
		{
			this.log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			this.log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * MonoD variant of the NPG103 type 1 query.
	 */
	public java.util.List getOloRequestToSendTipo1MonoDNpg103(boolean flagVerticalizzato)
	{
		List result = null;
		try {
			GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

			result = dao.getRichiesteToSendFenpTipo1MonoDNpg103(flagVerticalizzato);
		}
		catch (Throwable t)
		{
			this.log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			this.log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * MultiD variant of the type 1 query.
	 */
	public java.util.List getOloRequestToSendTipo1MultiD(boolean flagVerticalizzato)
	{
		List result = null;
		try {
			GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

			result = dao.getRichiesteToSendFenpTipo1MultiD(flagVerticalizzato);
		}
		catch (Throwable t)
		{
			this.log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			this.log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * MultiD variant of the type 1 query on the D103 side.
	 */
	public java.util.List getOloRequestToSendTipo1MultiD_d103(boolean flagVerticalizzato)
	{
		List result = null;
		try {
			GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

			result = dao.getRichiesteToSendFenpTipo1MultiD_d103(flagVerticalizzato);
		}
		catch (Throwable t)
		{
			this.log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			this.log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * OLO35MN query, filtered by the given communication type string as well as the flag.
	 */
	public java.util.List getOlo35mnRequestToSend(String tipoCom, boolean flagVerticalizzato)
	{
		List result = null;
		try {
			GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

			result = dao.getOlo35mnRequestToSend(tipoCom, flagVerticalizzato);
		}
		catch (Throwable t)
		{
			this.log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			this.log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * OLO103MN counterpart, taking the same communication type and flag.
	 */
	public java.util.List getOlo103mnRequestToSend(String tipoCom, boolean flagVerticalizzato)
	{
		List result = null;
		try {
			GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

			result = dao.getOlo103mnRequestToSend(tipoCom, flagVerticalizzato);
		}
		catch (Throwable t)
		{
			this.log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			this.log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * Type 5 query; unlike the type 1 queries it takes no flag.
	 */
	public java.util.List getOloRequestToSendTipo5()
	{
		List result = null;
		try {
			GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

			result = dao.getRichiesteToSendFenpTipo5();
		}
		catch (Throwable t)
		{
			this.log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			this.log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	// ---- from OLOControllerFENP.2 ----

	public List getOloRequestToSendTipo5CsNpg103() {
		// CS NPG103 variant of the type 5 query, with the same null-on-failure contract.
		List result = null;
		try {
			result = (new GnpFenpRichiesteOutDAO()).getRichiesteToSendFenpTipo5CsNpg103();
		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * Type 13 query, null on failure.
	 */
	public List getOloRequestToSendTipo13() {
		List result = null;
		try {
			result = (new GnpFenpRichiesteOutDAO()).getRichiesteToSendFenpTipo13();
		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	public List getNativiOloRequestToSend(boolean flagVerticalizzato) {
		List result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			// The process string selects which OLO35 rows the DAO returns;
			// getNativiOloCessazioniToSend calls the same DAO method with "CESS_OLO35" instead of
			// "NATIVIOLO".
			result = fenpDao.getOLO35RequestToSend("NATIVIOLO", flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	public List getNativiOloCessazioniToSend(boolean flagVerticalizzato) {
		List result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			// Same DAO method as getNativiOloRequestToSend, differing only in the process string.
			result = fenpDao.getOLO35RequestToSend("CESS_OLO35", flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * Map-returning wrappers from here on: the DAO groups the rows, and a failure still yields
	 * null rather than an empty map.
	 */
	public Map getNativiOloCessazioniToSendMap(boolean flagVerticalizzato) {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO35RequestToSendMap("CESS_OLO35", flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 103 counterpart of the cessation map, passing "CESS_OLO103".
	 */
	public Map getNativiOloCessazioni103ToSendMap(boolean flagVerticalizzato) {
		Map result = null;
		try {

			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO103RequestToSendMap("CESS_OLO103", flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Donor map for "DONOR_NAT_OLO"; no flag is involved.
	 */
	public Map getDonorNativiOloToSendMap() {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			result = fenpDao.getDonNatOloRequestToSendMap("DONOR_NAT_OLO");
		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * 103 version of the donor map; it passes the same "DONOR_NAT_OLO" string to a different DAO
	 * method.
	 */
	public Map getDonorNativiOloToSendMap103() {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			result = fenpDao.getDonNatOloRequestToSendMap103("DONOR_NAT_OLO");
			
		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * OLO35 map chosen by the flag alone; the overload that also takes a process string is the one
	 * used for cessations.
	 */
	public Map getNativiOloRequestToSendMap(boolean flagVerticalizzato) {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO35RequestToSendMap(flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}	
	
	/**
	 * OLO103 counterpart of the flag-only map.
	 */
	public Map getNativiOlo103RequestToSendMap(boolean flagVerticalizzato) {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO103RequestToSendMap(flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}
	
	/**
	 * MonoD variant of the OLO35 map.
	 */
	public Map getNativiOloRequestToSendMapMonoD(boolean flagVerticalizzato) {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO35RequestToSendMapMonoD(flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}	
	
	/**
	 * MonoD variant of the OLO103 map.
	 */
	public Map getNativiOlo103RequestToSendMapMonoD(boolean flagVerticalizzato) {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO103RequestToSendMapMonoD(flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}
	
	/**
	 * MultiD variant of the OLO35 map.
	 */
	public Map getNativiOloRequestToSendMapMultiD(boolean flagVerticalizzato) {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO35RequestToSendMapMultiD(flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}	
	
	/**
	 * MultiD variant of the OLO103 map.
	 */
	public Map getNativiOlo103RequestToSendMapMultiD(boolean flagVerticalizzato) {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO103RequestToSendMapMultiD(flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Unlike the other wrappers, a failure here is logged with the throwable's class and message
	 * only and no stack trace is printed; the result is still null.
	 */
	public Map<String, List<GnpFenpRichiesteOut>> getVOIP35RequestNotToSendMap(String tipoComunicazione, boolean flagVerticalizzato) {
		Map<String, List<GnpFenpRichiesteOut>> result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getVOIP35RequestNotToSendMap(tipoComunicazione, flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "[getVOIP35RequestNotToSendMap] FAIL - [" + t.getClass().getName() + "]: " + t.getMessage());
		}
		return result;
	}
	
	/**
	 * VOIP35 rows to send for one communication type, grouped into lists by a String key.
	 */
	public Map<String, List<GnpFenpRichiesteOut>> getVOIP35RequestToSendMap(String tipoComunicazione, boolean flagVerticalizzato) {
		Map<String, List<GnpFenpRichiesteOut>> result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getVOIP35RequestToSendMap(tipoComunicazione, flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Convenience overload for the 35 flow: forwards with is103 false.
	 */
	public void createAndStoreXmlOutTipo1(List fileRichiesteOutList, String cow2, boolean isOlo35Mn, boolean flagVerticalizzato) throws Exception {	
		createAndStoreXmlOutTipo1( fileRichiesteOutList,  cow2, isOlo35Mn, flagVerticalizzato, false);	
	}
	
	/**
	 * Builds one type 1 file for one operator: choose the naming operator and the file id,
	 * generate the XML (which may recompute and merge DACs), then inside one user transaction
	 * store the file, update the rows, queue the send and notify DBCFXGO.
	 */
	public void createAndStoreXmlOutTipo1(List fileRichiesteOutList, String cow2, boolean isOlo35Mn, boolean flagVerticalizzato, boolean is103) throws Exception {	
		log.write("9999", "START createAndStoreXmlOutTipo1");
		
		// Set by one of the two naming branches below and later stored on the GNP_FENP_OUT row by
		// creaFenpOut.
		String idFileOlo = "";
		
		OloFormatOutController formatOut = new OloFormatOutController();
		
		// verticalized TLC files are generated under the KEA operator
		if(flagVerticalizzato && "TLC".equals(cow2)) {
			log.write("9999", "flag verticalizzato true e OLO  " + cow2 + " Generazione nome file per OLO " + "KEA");
			
			// The file id is drawn for the operator that appears in the file name, so for
			// verticalized "TLC" requests it is the "KEA" sequence that advances, not the "TLC"
			// one.
			idFileOlo = Func.findNextFileIdByOlo("KEA");
			
			 // The 103 flow names the file with type "103N" through createFileNameFenpD103; the 35
			 // flow uses createFileNameFenp with "N".
			 if(is103) {
				formatOut.createFileNameFenpD103("KEA", idFileOlo, "103N", flagVerticalizzato, true);			 
			 }else {
				 formatOut.createFileNameFenp("KEA", idFileOlo, "N", flagVerticalizzato, true);
			 }
			
		}else {
			log.write("9999", "flag verticalizzato false e OLO  " + cow2 + " Generazione nome file per OLO " +cow2);

			idFileOlo = Func.findNextFileIdByOlo(cow2);
			
			if(is103) {
				formatOut.createFileNameFenpD103(cow2, idFileOlo, "103N", flagVerticalizzato, true);
			}else {
				formatOut.createFileNameFenp(cow2, idFileOlo, "N", flagVerticalizzato, true);
			}
		}
		
		// Name and creation date are only available after one of the createFileName calls above
		// has run on this formatOut instance.
		String fileName = formatOut.getNomeFile();
		// This date becomes DataInvioRichiesta on every row the XML generator handles.
		Date dataInvio = formatOut.getDataCreazioneFile();
		
		log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 1");
		String content;
		
        // XML generation runs before the transaction begins; for rows that are not bonificato it
        // may already merge recalculated DACs onto NPG35 or NPG103 requests, and those merges are
        // not part of the rollback below.
        if(is103) {
        	content = generaXMLOutTipo1D103(fileRichiesteOutList, fileName, dataInvio, isOlo35Mn);		
		}else {
			content = generaXMLOutTipo1(fileRichiesteOutList, fileName, dataInvio, isOlo35Mn);					
		}	
		

		log.write("9999", "FILE XML " + fileName + " CREATO PER FENP TIPO COMUNICAZIONE 1");
		
		// From here on the file row, the row updates, the queue message and the DBCFXGO
		// notifications are committed or rolled back together.
		UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
		try {
			
			// Null content means no row produced a valid tracciato; the rows are still merged,
			// with the DAC flag true, but no file row is created and nothing is queued for
			// sending.
			if (content == null) {
				log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, true, is103);
			} else {
				log.write("9999", "content " + content);
				GnpFenpOut fenpOut;
				if(is103) {
					// creaFenpOut saves the GNP_FENP_OUT row with DaInviare 1 and the given file
					// type; the saved object is needed below for the queue message.
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "103N", cow2);
				}else {
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "N", cow2);
				}		
				
				// With the DAC flag false, only rows whose Bonificato is exactly 1 get their DAC
				// written back to the request.
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
				
				// For OLO MN requests the DAC is copied from each row to its request when the DNs
				// match.
				if (isOlo35Mn) {
					
					if(is103) {
						log.write("9999", "isOlo103Mn ");
						aggiornaDacOlo103Mn(fileRichiesteOutList);
					}else {
						log.write("9999", "isOlo35Mn ");
						aggiornaDacOlo35Mn(fileRichiesteOutList);
					}
				}
				
				// The queued type 1 message carries the file row's unique id; handleMessage later
				// passes it to processaFileFenpOut, which sends the file.
				notificaFileDaInviare(fenpOut, 1);
				log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);

			}

			// DBCFXGO recipient notifications go out for every row of the list whether or not a
			// file was produced; a missing notification row throws and rolls back everything
			// above.
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			
			// Commit only after every step has succeeded.
			UserTransactionUtility.endUserTransaction(uTX, true);
			
		} catch (Exception e) {
			// Any failure rolls the transaction back and is rethrown after the file name is
			// logged.
			e.printStackTrace();
			log.write("9999", "[createAndStoreXmlOutTipo1]: Problemi di generazione file per Fenp");
			log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			
			if(uTX != null) {
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			
			throw e;
		}

	}
	
	/**
	 * Type 1 file for Del35 multi-donor secondary DNs, always in the 35 format. Unlike the main
	 * type 1 method it begins no user transaction of its own, and DBCFXGO notifications are sent
	 * only when a file was produced.
	 */
	public void createAndStoreXmlOutTipo1Del35MultiSecDn(List fileRichiesteOutList, String cow2, boolean isOlo35Mn, boolean flagVerticalizzato) throws Exception {	
		log.write("9999", "START createAndStoreXmlOutTipo1Del35MultiSecDn");
		
		String idFileOlo = "";
		
		OloFormatOutController formatOut = new OloFormatOutController();
		
		log.write("9999", "flagVerticalizzato " + flagVerticalizzato);
		
		log.write("9999", "cow2 " + cow2);
		
		log.write("9999", "isOlo35Mn " + isOlo35Mn);
		
		// verticalized TLC files are generated under the KEA operator
		if(flagVerticalizzato && "TLC".equals(cow2)) {
			log.write("9999", "flag verticalizzato true e OLO  " + cow2 + " Generazione nome file per OLO " + "KEA");
			
			// Same naming rule as the main type 1 method: verticalized "TLC" requests are numbered
			// and named under "KEA".
			idFileOlo = Func.findNextFileIdByOlo("KEA");
			
			formatOut.createFileNameFenp("KEA", idFileOlo, "N", flagVerticalizzato, true);
			
		}else {
						
			log.write("9999", "flag verticalizzato false e OLO  " + cow2 + " Generazione nome file per OLO " +cow2);

			idFileOlo = Func.findNextFileIdByOlo(cow2);
			
			formatOut.createFileNameFenp(cow2, idFileOlo, "N", flagVerticalizzato, true);
		}
		
		String fileName = formatOut.getNomeFile();
		Date dataInvio = formatOut.getDataCreazioneFile();
		
		log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 1");
		
		// Uses the same generator as the main 35 flow, so DAC recalculation and bonifica handling
		// are identical.
		String  content = generaXMLOutTipo1(fileRichiesteOutList, fileName, dataInvio, isOlo35Mn);					
		
		log.write("9999", "FILE XML " + fileName + " CREATO PER FENP TIPO COMUNICAZIONE 1");
		

		try {
			
			// No valid tracciato: the rows are merged with the DAC flag true and neither a file
			// nor a queue message is produced.
			if (content == null) {
				log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, true, false);
			} else {
				log.write("9999", "content " + content);
				GnpFenpOut fenpOut;
				
				fenpOut = creaFenpOut(fileName, idFileOlo, content, "N", cow2);	
						
				
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, false);
				
				if (isOlo35Mn) {
					
					log.write("9999", "isOlo35Mn ");
					aggiornaDacOlo35Mn(fileRichiesteOutList);
				}
				
				notificaFileDaInviare(fenpOut, 1);
				log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);

				// The notification sits inside the else branch, so a list that produced no file
				// sends no DBCFXGO notification.
				getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);

			}

			
		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999", "[createAndStoreXmlOutTipo1]: Problemi di generazione file per Fenp");
			log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			
			// Rethrown without any rollback step, since this method opened no transaction.
			throw e;
		}

	}
	
	/**
	 * Three-argument type 1 overload: neither OLO MN nor 103.
	 */
	public void createAndStoreXmlOutTipo1(List fileRichiesteOutList, String cow2, boolean flagVerticalizzato) throws Exception {	
		createAndStoreXmlOutTipo1( fileRichiesteOutList,  cow2, false, flagVerticalizzato, false);	
	}
	
	/**
	 * Three-argument overload for the Del35 secondary-DN file, with isOlo35Mn false.
	 */
	public void createAndStoreXmlOutTipo1Del35MultiSecDn(List fileRichiesteOutList, String cow2, boolean flagVerticalizzato) throws Exception {	
		createAndStoreXmlOutTipo1Del35MultiSecDn( fileRichiesteOutList,  cow2, false, flagVerticalizzato);	
	}
	
	/**
	 * Three-argument overload for the D103 secondary-DN file, with isOlo103Mn false.
	 */
	public void createAndStoreXmlOutTipo1D103MultiSecDn(List fileRichiesteOutList, String cow2, boolean flagVerticalizzato) throws Exception {	
		createAndStoreXmlOutTipo1D103MultiSecDn(fileRichiesteOutList, cow2, false, flagVerticalizzato);		
	}
	
	/**
	 * Type 5 for the 35 flow, named for "KEA".
	 */
	public void createAndStoreXmlOutTipo5(List fileRichiesteOutList, boolean flagVerticalizzato) throws Exception {	
		createAndStoreXmlOutTipo5(fileRichiesteOutList,  flagVerticalizzato, false);		
	}
	

	// ---- from OLOControllerFENP.3 ----

	public void createAndStoreXmlOutTipo5(List fileRichiesteOutList, boolean flagVerticalizzato, boolean is103) throws Exception {
		// Type 5 files in this overload are numbered and named for "KEA" whatever the flag is.
		String idFileOlo = Func.findNextFileIdByOlo("KEA");
		OloFormatOutController formatOut = new OloFormatOutController();
		// 103 uses file type "103R", 35 uses "R"; the last naming argument is false here, whereas
		// the type 1 methods pass true.
		if (is103)
			formatOut.createFileNameFenpD103("KEA", idFileOlo, "103R", flagVerticalizzato, false);
		else
			formatOut.createFileNameFenp("KEA", idFileOlo, "R", flagVerticalizzato, false);
		String fileName = formatOut.getNomeFile();
		Date dataInvio = formatOut.getDataCreazioneFile();
		log.write("9999","INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 5");
		// The generator throws on an empty list and returns null when no row validates.
		String content = generaXMLOutTipo5(fileRichiesteOutList, fileName, dataInvio, is103);
		log.write("9999","FILE XML " + fileName + " CREATO PER FENP");
		UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
		try {
			// Null content: rows merged with the DAC flag false, so only rows with Bonificato 1
			// push their DAC.
			if (content == null) {
				log.write("9999","NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
			} else {
				GnpFenpOut fenpOut = null;
				if (is103)
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "103R", "KEA");
				else
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "R", "KEA");
				// When a file is produced the DAC flag is true here, so every row's DAC is written
				// to its NPG35 or NPG103 request.
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, true, is103);
				notificaFileDaInviare(fenpOut, 1);
				log.write("9999","FINE GENERAZIONE FILE FENP: " + fileName);
			}
			// Type 5 rows trigger DONATING notifications, while the type 1, 8 and 11 files notify
			// RECIPIENT.
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_DONATING);
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999","[OLONpg35Out]: Problemi di generazione file per Fenp - " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			if (uTX != null)
				UserTransactionUtility.endUserTransaction(uTX, false);
			throw e;
		} 
	}

	/**
	 * Type 5 variant numbered and named for the given recipient operator; here the DAC flag is
	 * false on both paths.
	 */
	public void createAndStoreXmlOutTipo5(List fileRichiesteOutList, String codiceOpRecipient, boolean flagVerticalizzato, boolean is103) throws Exception {
		String idFileOlo = Func.findNextFileIdByOlo(codiceOpRecipient);
		OloFormatOutController formatOut = new OloFormatOutController();
		if (is103)
			formatOut.createFileNameFenpD103(codiceOpRecipient, idFileOlo, "103R", flagVerticalizzato, false);
		else
			formatOut.createFileNameFenp(codiceOpRecipient, idFileOlo, "R", flagVerticalizzato, false);
		String fileName = formatOut.getNomeFile();
		Date dataInvio = formatOut.getDataCreazioneFile();
		log.write("9999","INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 5");
		String content = generaXMLOutTipo5(fileRichiesteOutList, fileName, dataInvio, is103);
		log.write("9999","FILE XML " + fileName + " CREATO PER FENP TIPO COMUNICAZIONE 5");
		UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
		try {
			if (content == null) {
				log.write("9999","NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
			} else {
				GnpFenpOut fenpOut = new GnpFenpOut();
				if (is103)
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "103R", codiceOpRecipient);
				else
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "R", codiceOpRecipient);
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
				notificaFileDaInviare(fenpOut, 1);
				log.write("9999","FINE GENERAZIONE FILE FENP: " + fileName);
			}
			// DONATING notifications here too, one for each row.
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_DONATING);
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999","[Donor Nativi OLO]: Problemi di generazione file per Fenp - " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			if (uTX != null)
				UserTransactionUtility.endUserTransaction(uTX, false);
			throw e;
		}

	}

	/**
	 * 35 overload of type 8.
	 */
	public void createAndStoreXmlOutTipo8(List fileRichiesteOutList, String codiceOlo, boolean flagVerticalizzato) throws Exception {
		createAndStoreXmlOutTipo8(fileRichiesteOutList, codiceOlo, flagVerticalizzato, false);
	}
	
	/**
	 * Type 8 file for one operator: the same transaction layout as type 5, but with "N"/"103N"
	 * file types and RECIPIENT notifications.
	 */
	public void createAndStoreXmlOutTipo8(List fileRichiesteOutList, String codiceOlo, boolean flagVerticalizzato, boolean is103) throws Exception {
		
		String idFileOlo = Func.findNextFileIdByOlo(codiceOlo);
		idFileOlo = Func.findNextFileIdByOlo(codiceOlo);
		OloFormatOutController formatOut = new OloFormatOutController();
		if (is103)
			formatOut.createFileNameFenpD103(codiceOlo, idFileOlo, "103N", flagVerticalizzato, false);
		else
			formatOut.createFileNameFenp(codiceOlo, idFileOlo, "N", flagVerticalizzato, false);
		String fileName = formatOut.getNomeFile();
		Date dataInvio = formatOut.getDataCreazioneFile();
		log.write("9999","INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 8");
		// Type 8 rows become Cessazione tracciati in generaXMLOutTipo8.
		String content = generaXMLOutTipo8(fileRichiesteOutList, fileName, dataInvio, is103);
		log.write("9999","FILE XML " + fileName + " CREATO PER FENP TIPO COMUNICAZIONE 8");
		UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
		try {
			if (content == null) {
				log.write("9999","NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
				// DAC flag false on both paths, so only rows with Bonificato 1 update their
				// request's DAC.
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
			} else {
				GnpFenpOut fenpOut; 
				if (is103)
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "103N", codiceOlo);
				else
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "N", codiceOlo);
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
				notificaFileDaInviare(fenpOut, 1);
				log.write("9999","FINE GENERAZIONE FILE FENP: " + fileName);
			}
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999","[OLONpg35Out]: Problemi di generazione file per Fenp - " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			if (uTX != null)
				UserTransactionUtility.endUserTransaction(uTX, false);
			throw e;
		} 
	}

	/**
	 * 35 overload of type 11.
	 */
	public void createAndStoreXmlOutTipo11(List fileRichiesteOutList, String codiceOlo, boolean flagVerticalizzato) throws Exception {
		createAndStoreXmlOutTipo11(fileRichiesteOutList, codiceOlo, flagVerticalizzato, false);
	}

	/**
	 * Type 11 (annullamento) file for one operator, with the same steps as type 8.
	 */
	public void createAndStoreXmlOutTipo11(List fileRichiesteOutList, String codiceOlo, boolean flagVerticalizzato, boolean is103) throws Exception {
		
		String idFileOlo = Func.findNextFileIdByOlo(codiceOlo);
		OloFormatOutController formatOut = new OloFormatOutController();
		if (is103)
			formatOut.createFileNameFenpD103(codiceOlo, idFileOlo, "103N", flagVerticalizzato, false);
		else
			formatOut.createFileNameFenp(codiceOlo, idFileOlo, "N", flagVerticalizzato, false);
		String fileName = formatOut.getNomeFile();
		Date dataInvio = formatOut.getDataCreazioneFile();
		log.write("9999","INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 11");
		String content = generaXMLOutTipo11(fileRichiesteOutList, fileName, dataInvio, is103);
		log.write("9999","FILE XML " + fileName + " CREATO PER FENP TIPO COMUNICAZIONE 11");
		UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
		try {
			if (content == null) {
				log.write("9999","NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
			} else {
				// The full XML is written to the log before it is stored.
				log.write("9999","Content " + content);

				// The file type follows is103: "103N" or "N".
				GnpFenpOut fenpOut = creaFenpOut(fileName, idFileOlo, content, is103 ? "103N" : "N", codiceOlo);
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
				notificaFileDaInviare(fenpOut, 1);
				log.write("9999","FINE GENERAZIONE FILE FENP: " + fileName);
			}
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999","[createAndStoreXmlOutTipo11]: Problemi di generazione file per Fenp");
			log.write("9999","EXCEPTION RILEVATA: " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			if (uTX != null) {
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			throw e;
		} 
	}

	/**
	 * Turns each outbound row into a 35-format Portin tracciato and returns one XML document, or
	 * null when no row validates. Each row is changed in memory (send date, DaProcessare,
	 * DataOrdine, possibly DAC and file name) and the caller persists these changes.
	 */
	private String generaXMLOutTipo1(List fileRichiesteOutList, String nomeFile, Date dataCreazioneFile, boolean isOlo35Mn) throws Exception{
		
		log.write("9999","Start generaXMLOutTipo1 ");
		// An empty or null list is an error, not a null result; null is reserved for the case
		// where rows exist but none validates.
		if(fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()){
			log.write("9999","LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}
		
		List rientriNPg35 = new ArrayList();
		GnpRichiesteNpg35DAO dao = new GnpRichiesteNpg35DAO();
		GnpRichiesteOlo35mnDAO daoMn = new GnpRichiesteOlo35mnDAO();
		// These three values live outside the loop, so a row whose branch does not assign one
		// keeps the previous row's value; an OLO35MN row, for example, keeps the flagGNR of an
		// earlier NPG35 row.
		String processo = "";
		String flagConsip = "";
		String flagGNR = "";
		
		for (Object aFileRichiesteOutList : fileRichiesteOutList) {
			GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) aFileRichiesteOutList;
			// DaProcessare 0 takes the row out of the pending set; ripristinaRichiesteNonInviate
			// sets it back to 1 when a file must be rebuilt.
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(new Long(0));
			//GESTIONE BONIFICHE		
			if(fenpOut.getBonificato() != null && fenpOut.getBonificato().compareTo(new Long(0)) != 0){
				
				// For a bonificato row the DAC already on the row is kept; only the process and
				// flags are read from the request.
				if(isOlo35Mn){
					GnpRichiesteOlo35mn richiesta = daoMn.findById(fenpOut.getIdRichiesta());
					processo = richiesta.getProcesso();
				}
				else{				
					GnpRichiesteNpg35 richiesta = dao.findById(fenpOut.getIdRichiesta());
					processo = richiesta.getProcesso();
					flagConsip = richiesta.getFlagConsip();
					if(richiesta.getFlagGnr() != null)
						flagGNR = richiesta.getFlagGnr();
				}
				
			}else{//CALCOLO NORMALE
				// OLO35MN row that is not bonificato: a new DAC is computed from today and the
				// donor code cow2 and set only on the row; the request gets it later through
				// aggiornaDacOlo35Mn.
				if(isOlo35Mn){
					GnpRichiesteOlo35mn richiesta = daoMn.findById(fenpOut.getIdRichiesta());
					String donor = richiesta.getCow2();
					fenpOut.setDac(RequestManagerOlo35MN.calcolaDac(new Date(),donor,log));	
					processo = richiesta.getProcesso();
				}
				else{
					// NPG35 row that is not bonificato: the DAC path depends on whether the
					// request is Del35 multi-donor, Del35 mono-donor, or neither.
					GnpRichiesteNpg35 richiesta = dao.findById(fenpOut.getIdRichiesta());
					processo = richiesta.getProcesso();
					flagConsip = richiesta.getFlagConsip();
					
					// DONATING MULTIDONOR
					if(richiesta.isDel35Multidonor()){
						saveNewDacForDel35MultiD(fenpOut, richiesta, log);
						
						//DONATING MONODONOR
					}else if(richiesta.isDel35Monodonor()){
						saveNewDacForDel35MonoD(fenpOut, richiesta, log);
					}else{
						// la piattaforma X e esclusa dal ricalcolo della DAC
						 if(!"X".equalsIgnoreCase(richiesta.getPiattaformaProvenienza())){
							// GESTIONE DIVERSIFICATA IN FUNZIONE DELLA GNR
							 if(richiesta.getFlagGnr().equalsIgnoreCase("Y")){
								 // When FlagDacCrm is "Y" the DAC on both row and request is left
								 // as it is; otherwise a GNR DAC is computed from today.
								 if(!richiesta.getFlagDacCrm().equals("Y")){
									 Date dataDac = RequestManagerNPg35.calcolaDacGnr(new Date());
									 log.write("9999","Cambio Dac " + fenpOut.getDac()
												+ " su fenpOut e GNP_RICHIESTE_NPG35 per idRichiesta: "
												+ richiesta.getIdRichiesta() + " DN:" + richiesta.getDn() 
												+ "a DAC: " + dataDac);
									 // The request is merged with the new DAC before the row is
									 // updated, so both carry the same date.
									 saveRichiesteNpg35(richiesta, dataDac);
									 fenpOut.setDac(dataDac);
								 }
							 }else{
								// Non-GNR request: the DAC depends on today and the donor code
								// cow2.
								String donor = richiesta.getCow2();
								Date dataDac = RequestManagerNPg35.calcolaDac(new Date(),donor,log);
								log.write("9999","Cambio Dac " + fenpOut.getDac()
										+ " su fenpOut e GNP_RICHIESTE_NPG35 per idRichiesta: "
										+ richiesta.getIdRichiesta() + " DN:" + richiesta.getDn() 
										+ "a DAC: " + dataDac);
								saveRichiesteNpg35(richiesta, dataDac);
								fenpOut.setDac(dataDac);
							 }
						 }
						
					}
					// flagGNR is only overwritten when the request has a non-null value.
					if(richiesta.getFlagGnr() != null)
						flagGNR = richiesta.getFlagGnr();
				}

			} 
			// end if bonifica
			fenpOut.setDataOrdine(new Date());
			// processo and flagGNR taken from the request shape the tracciato built from the row.
			Portin portinOut = GnpFenpXAO.getPortinXmlFromRichiesta(fenpOut, processo, flagGNR);
			// solo i tracciati validi finiscono nel file
			if (portinOut.isValid()) {
				// Only valid rows get the file name; invalid rows still end with DaProcessare 0
				// and are merged by the caller without a file name.
				fenpOut.setNomeFile(nomeFile);
				rientriNPg35.add(portinOut);
			} else {
				// Invalid tracciati are serialized and logged with the request id, then left out
				// of the file.
				String xml = XmlUtility.getXmlStringFromCastorXmlObject(portinOut, false);
				log.write("9999","ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:" + fenpOut.getIdRichiesta() + " tracciato:" + xml);
			}
		}
		// end for
		if(rientriNPg35.isEmpty()) return null;
		// All collected Portin objects go into one document.
		return GnpFenpXAO.getXmlFromListaNPg35(rientriNPg35);
	}


	// ---- from OLOControllerFENP.4 ----

	/*-------------------------------------------GENERAZIONE FILE per FENP (inizio)-------------------------------------------*/
	/**
	 * genera XML per messaggi del tipo 1
	 * @param fileRichiesteOutList
	 * @param nomeFile
	 * @param dataCreazioneFile
	 * @param isOlo35Mn
	 * @return 
	 */
	private String generaXMLOutTipo1D103(List fileRichiesteOutList, final String nomeFile, Date dataCreazioneFile, boolean isOlo35Mn)throws Exception {
		// 103 version of the type 1 generator, with the same per-row steps and the same empty-list
		// and null rules.
		log.write("9999", "Start generaXMLOutTipo1 ");
		if (fileRichiesteOutList==null || fileRichiesteOutList.isEmpty()) {
			log.write("9999", "LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}
		List rientriNPg103 = new ArrayList();
		
		GnpRichiesteNpg103DAO dao = new GnpRichiesteNpg103DAO();
		GnpRichiesteOlo103mnDAO daoMn = new GnpRichiesteOlo103mnDAO();
		// flagGNR lives outside the loop and carries over to later rows that do not set it;
		// processo and the request references are reset on each pass.
		String flagGNR="";
		Iterator fenpRicOutListIterator = fileRichiesteOutList.iterator();
		while (fenpRicOutListIterator.hasNext()) {
			GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut)fenpRicOutListIterator.next();
			// Same in-memory stamping as the 35 generator: send date, then DaProcessare 0.
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			
			GnpRichiesteNpg103 richiesta = null;
			
			GnpRichiesteOlo103mn richiestaMn=null;
			String processo=null;
			
			//gestione calcolo DAC?
			if (fenpOut.getBonificato()!=null && fenpOut.getBonificato().compareTo(0L)!=0) {
				//qui con DAC va bene.
				if(isOlo35Mn) {
					// Bonificato rows keep their DAC; only processo is read, plus flagGNR for
					// NPG103 requests.
					richiestaMn = daoMn.findById(fenpOut.getIdRichiesta());
					processo = richiestaMn.getProcesso();
				}
				else {
					richiesta = dao.findById(fenpOut.getIdRichiesta());
					processo = richiesta.getProcesso();
					if(richiesta.getFlagGnr()!=null)
						flagGNR=richiesta.getFlagGnr();
				}	
			} 
			else {
				if(isOlo35Mn) {
					// OLO103MN row: the DAC is recomputed from today and the donor cow2 and stored
					// on the row only; aggiornaDacOlo103Mn copies it to the request afterwards.
					richiestaMn = daoMn.findById(fenpOut.getIdRichiesta());	
					String donor = richiestaMn.getCow2();
					Date newDac = RequestManagerOlo103MN.calcolaDac(new Date(), donor, log);
					fenpOut.setDac(newDac);
					processo = richiestaMn.getProcesso();
				}
				else {
					richiesta = dao.findById(fenpOut.getIdRichiesta());
					processo = richiesta.getProcesso();
	
					if (richiesta.isD103Multidonor()) {
						// saveNewDacForDel103MultiD updates both the request and the fenpOut row.
						// The monodonor path below saves the request and then copies its new DAC
						// onto fenpOut.
						this.saveNewDacForDel103MultiD(fenpOut, richiesta, log);
					}
					else {
						// Mono-donor path: the request is merged first, then its new DAC is copied
						// onto the row.
						if (richiesta.isD103Monodonor()) {
							this.saveNewDacForDel103MonoD(richiesta, log);
							fenpOut.setDac(richiesta.getDac());
						}
						else if (!"X".equalsIgnoreCase(richiesta.getPiattaformaProvenienza())) {
							// Null-safe comparison: a null FlagGnr falls into the non-GNR branch.
							if("Y".equalsIgnoreCase(richiesta.getFlagGnr())) {
								// FlagDacCrm "Y" leaves the DAC untouched.
								if(!richiesta.getFlagDacCrm().equals("Y")) {
									Date newDac = RequestManagerNPg103.calcolaDacGnr(new Date());
									log.write("9999", "Cambio Dac "+fenpOut.getDac()+" su fenpOut e "+"GNP_RICHIESTE_NPG103 per idRichiesta: "+richiesta.getIdRichiesta()+" DN:"+richiesta.getDn()+"a DAC: "+newDac);
									// Request merged before the row is set, in the same order as
									// the 35 path.
									this.saveRichiesteNpg103(richiesta, newDac);
									fenpOut.setDac(newDac);
								}
							} else {
								// Non-GNR: DAC from today and the donor cow2.
								String donor = richiesta.getCow2();
								Date newDac = RequestManagerNPg103.calcolaDac(new Date(), donor, log);
								log.write("9999", "Cambio Dac "+fenpOut.getDac()+" su fenpOut e "+"GNP_RICHIESTE_NPG103 per idRichiesta: "+richiesta.getIdRichiesta()+" DN:"+richiesta.getDn()+"a DAC: "+newDac);
								this.saveRichiesteNpg103(richiesta, newDac);
								fenpOut.setDac(newDac);
							}	
						}	
					}
					if(richiesta.getFlagGnr()!=null)
						flagGNR=richiesta.getFlagGnr();
				}
			}
			fenpOut.setDataOrdine(new Date());
			// Built with the 103 XAO and the request103 Portin class.
			it.zentera.gnp.dao.xml.fenp.request103.Portin portinOut = GnpFenp103XAO.getPortinXmlFromRichiesta(fenpOut,processo,flagGNR);
			if (portinOut.isValid()) {
				fenpOut.setNomeFile(nomeFile);				
				rientriNPg103.add(portinOut);
			} else {
				String xml = XmlUtility.getXmlStringFromCastorXmlObject(portinOut,false);
				log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
			}
		}
		if(rientriNPg103.isEmpty()) {
			return null;
		}
		else {
			// Valid Portin objects are joined into one 103 document.
			return GnpFenp103XAO.getXmlFromListaNPg103(rientriNPg103);
		}
	}
	
	/**
	 * Recomputes the DAC from today and the donor code (cow2), saves it on the NPG35 request and
	 * sets it on the fenpOut row. The first log line refers to the multidonor method.
	 */
	private void saveNewDacForDel35MonoD(GnpFenpRichiesteOut fenpOut,
			GnpRichiesteNpg35 richiesta, ProcessLogger log) throws Exception {
		log.write("9999", "Start saveNewDacForDel35MultiD ");
		String donor = richiesta.getCow2();
		Date dataDac = RequestManagerNPg35.calcolaDac(new Date(), donor, log);
		log.write("9999", "dataDac calcolata "+dataDac);
		// The request is merged before the row is touched, so the request keeps the new DAC even
		// if the row later fails validation.
		saveRichiesteNpg35(richiesta, dataDac);
		fenpOut.setDac(dataDac);
		log.write("9999", "Start saveNewDacForDel35MonoD ");
	}

	/**
	 * Del35 multi-donor DAC: the multi-D row taken in charge decides between the principal and the
	 * secondary rule, and the result is written to three places.
	 */
	private void saveNewDacForDel35MultiD(GnpFenpRichiesteOut fenpOut,GnpRichiesteNpg35 richiesta, ProcessLogger log) throws Exception {
		log.write("9999", "Start saveNewDacForDel35MultiD ");
		
		GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao = new GnpRichiesteDel35MultiDDao();
		try {
			Long idRichiesta = richiesta.getIdRichiesta();
			// The multi-D row currently taken in charge for this request id.
			GnpRichiesteDel35MultiD gnpRichiesteDel35MultiD = gnpRichiesteDel35MultiDDao.getRichiestaPresaInCarico(idRichiesta,log);
			Date dataDac =null;
			// Principal DN: DAC from today and the operator code that Del35MultiDUtils picks from
			// the request.
			if (Del35MultiDUtils.isPrincipale(gnpRichiesteDel35MultiD)) {
				String cowForDac = Del35MultiDUtils.getCowForDac(richiesta);
				dataDac = RequestManagerNPg35.calcolaDacDel35MultiDPrincipale(new Date(), cowForDac, log);
				log.write("9999", "Dac calcolata per DN principale è  "+dataDac);
			} else {
				// Secondary DN: the DAC is derived from the DAC the DAO returns for the principal
				// row, so it depends on what the principal carries at this point.
				GnpRichiesteDel35MultiD richPrinc = gnpRichiesteDel35MultiDDao.getRichiestaPrincipale(idRichiesta);
				dataDac = RequestManagerNPg35.calcolaDacDel35MultiDSecondario(richPrinc.getDac());
				log.write("9999", "Dac calcolata per DN secondario è  "+dataDac);
			}
			log.write("9999", "Cambio Dac per del35 multidonor"+fenpOut.getDac()+" su fenpOut e "+"GNP_RICHIESTE_NPG35 per idRichiesta: "+richiesta.getIdRichiesta()+" DN:"+richiesta.getDn()+"a DAC: "+dataDac);
			// Writes in this order: NPG35 request, multi-D row, then the outbound row in memory.
			saveRichiesteNpg35(richiesta, dataDac);
			saveRichiesteDel35MultiD(gnpRichiesteDel35MultiD, dataDac);
			fenpOut.setDac(dataDac);
		} catch (Exception ex) {
			// Logged and rethrown, which stops generation for the whole list.
			log.write("9999", "Exception in saveNewDacForDel35MultiD "+ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Sets the DAC on the given multi-D row and merges it through a new DAO.
	 */
	private void saveRichiesteDel35MultiD(GnpRichiesteDel35MultiD richiesta,Date dataDac) {
		log.write("9999", "saveRichiesteDel35MultiD: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
		richiesta.setDac(dataDac);
		GnpRichiesteDel35MultiDDao dao = new GnpRichiesteDel35MultiDDao();
		dao.merge(richiesta);
		log.write("9999", "FINE saveRichiesteDel35MultiD: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
	}

	/**
	 * Sets the DAC on the NPG35 request passed in and merges it; the caller's object is changed as
	 * well.
	 */
	private void saveRichiesteNpg35(GnpRichiesteNpg35 richiesta, Date dataDac) {
		log.write("9999", "saveRichiesteNpg35: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
		richiesta.setDac(dataDac);
		GnpRichiesteNpg35DAO dao = new GnpRichiesteNpg35DAO();
		dao.merge(richiesta);
		log.write("9999", "FINE saveRichiesteNpg35: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
	}
	
	/**
	 * 103 counterpart of the mono-donor del35 method. The DAC comes from today and cow2 and is
	 * saved on the request; the caller copies it onto the fenpOut row.
	 */
	private void saveNewDacForDel103MonoD(GnpRichiesteNpg103 richiesta, ProcessLogger log) throws Exception {
		log.write("9999", "Start saveNewDacForDel103MultiD ");
		String donor = richiesta.getCow2();
		Date dataDac = RequestManagerNPg103.calcolaDac(new Date(), donor, log);
		log.write("9999", "dataDac calcolata "+dataDac);
		// Saved through saveRichiesteNpg103; the outbound row is not touched here.
		saveRichiesteNpg103(richiesta, dataDac);
		log.write("9999", "Start saveNewDacForDel103MonoD ");
	}

	/**
	 * 103 version of the multi-donor DAC logic; it reuses Del35MultiDUtils for the principal test
	 * and the operator code.
	 */
	private void saveNewDacForDel103MultiD(GnpFenpRichiesteOut fenpOut,GnpRichiesteNpg103 richiesta, ProcessLogger log) throws Exception {
		log.write("9999", "Start saveNewDacForDel103MultiD ");
		
		GnpRichiesteDel103MultiDDao gnpRichiesteDel103MultiDDao = new GnpRichiesteDel103MultiDDao();
		try {
			Long idRichiesta = richiesta.getIdRichiesta();
			GnpRichiesteDel103MultiD gnpRichiesteDel103MultiD = gnpRichiesteDel103MultiDDao.getRichiestaPresaInCarico(idRichiesta,log);
			Date dataDac =null;
			// Principal DN: DAC from today and the operator chosen by Del35MultiDUtils.
			if (Del35MultiDUtils.isPrincipale(gnpRichiesteDel103MultiD)) {
				String cowForDac = Del35MultiDUtils.getCowForDac(richiesta);
				dataDac = RequestManagerNPg103.calcolaDacDel103MultiDPrincipale(new Date(), cowForDac, log);
				log.write("9999", "Dac calcolata per DN principale è  "+dataDac);
			} else {
				// Secondary DN: DAC derived from the principal row's current DAC.
				GnpRichiesteDel103MultiD richPrinc = gnpRichiesteDel103MultiDDao.getRichiestaPrincipale(idRichiesta);
				dataDac = RequestManagerNPg103.calcolaDacDel103MultiDSecondario(richPrinc.getDac());
				log.write("9999", "Dac calcolata per DN secondario è  "+dataDac);
			}
			log.write("9999", "Cambio Dac per del103 multidonor"+fenpOut.getDac()+" su fenpOut e "+"GNP_RICHIESTE_NPG103 per idRichiesta: "+richiesta.getIdRichiesta()+" DN:"+richiesta.getDn()+"a DAC: "+dataDac);
			// Same three writes as the 35 version: request, multi-D row, outbound row.
			saveRichiesteNpg103(richiesta, dataDac);
			saveRichiesteDel103MultiD(gnpRichiesteDel103MultiD, dataDac);
			fenpOut.setDac(dataDac);
		} catch (Exception ex) {
			// Rethrown so the caller's generation stops.
			log.write("9999", "Exception in saveNewDacForDel103MultiD "+ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Sets and merges the DAC of a 103 multi-D row.
	 */
	private void saveRichiesteDel103MultiD(GnpRichiesteDel103MultiD richiesta,Date dataDac) {
		log.write("9999", "saveRichiesteDel103MultiD: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
		richiesta.setDac(dataDac);
		GnpRichiesteDel103MultiDDao dao = new GnpRichiesteDel103MultiDDao();
		dao.merge(richiesta);
		log.write("9999", "FINE saveRichiesteDel103MultiD: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
	}

	/**
	 * Sets and merges the DAC of an NPG103 request.
	 */
	private void saveRichiesteNpg103(GnpRichiesteNpg103 richiesta, Date dataDac) {
		log.write("9999", "saveRichiesteNpg103: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
		richiesta.setDac(dataDac);
		GnpRichiesteNpg103DAO dao = new GnpRichiesteNpg103DAO();
		dao.merge(richiesta);
		log.write("9999", "FINE saveRichiesteNpg103: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
	}
	
	/**
	 * genera XML per messaggi del tipo 11
	 * @param fileRichiesteOutList
	 * @param nomeFile
	 * @param dataCreazioneFile
	 * @param is103
	 * @return
	 */
	private String generaXMLOutTipo11(List fileRichiesteOutList, final String nomeFile,Date dataCreazioneFile, boolean is103)throws Exception {
		// Type 11 (annullamento) generator: no DAC work, only stamping and validation, with the 35
		// or 103 classes chosen by is103.
		if (fileRichiesteOutList==null || fileRichiesteOutList.isEmpty()) {
			log.write("9999", "LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}
		List annullamenti = new ArrayList();
		Iterator fenpRicOutListIterator = fileRichiesteOutList.iterator();
		while (fenpRicOutListIterator.hasNext()) {
			GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut)fenpRicOutListIterator.next();
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			// DataOrdine is set for every row before validation.
			fenpOut.setDataOrdine(new java.util.Date());
			if(is103) {
				// 103 rows use the Annullamento class of the request103 package.
				Annullamento ann = GnpFenp103XAO.getAnnullamentoXmlFromRichiesta(fenpOut);
				if (ann.isValid()) {
					fenpOut.setNomeFile(nomeFile);
					annullamenti.add(ann);
				} else {
					String xml = XmlUtility.getXmlStringFromCastorXmlObject(ann,false);
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
				}
			} else {
				// 35 rows use the request-package Annullamento, a different class with the same
				// role.
				it.zentera.gnp.dao.xml.fenp.request.Annullamento ann = GnpFenpXAO.getAnnullamentoXmlFromRichiesta(fenpOut);
				if (ann.isValid()) {
					fenpOut.setNomeFile(nomeFile);
					annullamenti.add(ann);
				} else {
					String xml = XmlUtility.getXmlStringFromCastorXmlObject(ann,false);
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
				}
			}	
		}
		// Null when no row validated, so the caller creates no file.
		if(annullamenti.isEmpty()) {
			return null;
		}
		else {				
			if(is103) {
				return GnpFenp103XAO.getXmlFromListaNPg103(annullamenti);
			} else {
				// 35 annullamenti go through the same list serializer as the type 1 Portin
				// objects.
				return GnpFenpXAO.getXmlFromListaNPg35(annullamenti);
			}			
		}
	}
	
	/**
	 * genera XML per messaggi del tipo 8
	 * @param fileRichiesteOutList
	 * @param nomeFile
	 * @param dataCreazioneFile
	 * @param is103
	 * @return 
	 */
	private String generaXMLOutTipo8(List fileRichiesteOutList, final String nomeFile,Date dataCreazioneFile, boolean is103)throws Exception {
		// Type 8 (cessazione) generator, built like type 11 but with Cessazione tracciati.
		if (fileRichiesteOutList==null || fileRichiesteOutList.isEmpty()) {
			log.write("9999", "LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}
		List richieste = new ArrayList();
		Iterator fenpRicOutListIterator = fileRichiesteOutList.iterator();
		while (fenpRicOutListIterator.hasNext()) {
			GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut)fenpRicOutListIterator.next();
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			fenpOut.setDataOrdine(new java.util.Date());

			if(is103) {
				// 103 rows use the request103 Cessazione class.
				Cessazione cessazioneOut = GnpFenp103XAO.getCessazioneXmlFromRichiesta(fenpOut);
				if (cessazioneOut.isValid()) {
					fenpOut.setNomeFile(nomeFile);
					richieste.add(cessazioneOut);
				} else {
					String xml = XmlUtility.getXmlStringFromCastorXmlObject(cessazioneOut,false);
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
				}
			} else {
				// 35 rows use the request-package Cessazione class.
				it.zentera.gnp.dao.xml.fenp.request.Cessazione cessazioneOut = GnpFenpXAO.getCessazioneXmlFromRichiesta(fenpOut);
				if (cessazioneOut.isValid()) {
					fenpOut.setNomeFile(nomeFile);
					richieste.add(cessazioneOut);
				} else {
					String xml = XmlUtility.getXmlStringFromCastorXmlObject(cessazioneOut,false);
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
				}
			}	
		}
		if(richieste.isEmpty()) {
			return null;
		}
		else {
			if(is103) {
				return GnpFenp103XAO.getXmlFromListaNPg103(richieste);
			} else {
				return GnpFenpXAO.getXmlFromListaNPg35(richieste);
			}
		}
	}
	
	/**
	 * genera XML per messaggi del tipo 5
	 * @param fileRichiesteOutList
	 * @param nomeFile
	 * @param dataCreazioneFile
	 * @param is103
	 * @return
	 * @throws Exception
	 */
	private String generaXMLOutTipo5(List fileRichiesteOutList,final String nomeFile,Date dataCreazioneFile, boolean is103)throws Exception {
		// Type 5 generator: the 103 path checks a Castor object with isValid, the 35 path an
		// XMLBeans object with validate, and invalid ones are logged through toString.
		if (fileRichiesteOutList==null || fileRichiesteOutList.isEmpty()) {
			log.write("9999", "LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}
		List richieste = new ArrayList();
		Iterator fenpRicOutListIterator = fileRichiesteOutList.iterator();
		while (fenpRicOutListIterator.hasNext()) {
			 GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut)fenpRicOutListIterator.next();
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			// No DataOrdine is set here, unlike the type 1, 8 and 11 generators.
			fenpOut.setDaProcessare(0L);
			if(is103) {
				// The creation date and the row's recipient operator code go into each tracciato.
				Valid_Tecnica_Donating_Donor richOut = GnpFenp103XAO.getTipoComunicazione5(fenpOut, dataCreazioneFile, fenpOut.getCodOpRecipient());
				if (richOut.isValid()) {
					fenpOut.setNomeFile(nomeFile);
					richieste.add(richOut);
				} else {
					String xml = richOut.toString();
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
				}
			} else {
				ComunicazioneNPDocument.ComunicazioneNP.Risposta.ValidTecnicaDonatingDonor richOut = GnpFenpXAO.getTipoComunicazione5(fenpOut, dataCreazioneFile, fenpOut.getCodOpRecipient());
				if (richOut.validate()) {
					fenpOut.setNomeFile(nomeFile);
					richieste.add(richOut);
				} else {
					String xml = richOut.toString();
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
				}
			}	
		}
		if(richieste.isEmpty()) {
			return null;
		}
		else {
			if(is103) {
				// Documents are built by the dedicated type 5 serializer of each XAO.
				return GnpFenp103XAO.getXmlTipo5Document(richieste);
			} else {
				return GnpFenpXAO.getXmlTipo5Document(richieste);
			}
		}		
	}

	/*-------------------------------------------GENERAZIONE FILE per FENP (fine)-------------------------------------------*/


	// ---- from OLOControllerFENP.5 ----
	private String generaXMLOutTipo13(List fileRichiesteOutList, String nomeFile,Date dataCreazioneFile) throws Exception
	{
		// Type 13 generator, 35 format only: every row becomes a ValidTecnicaCessazione with
		// operator "KEA", checked by XMLBeans with an error listener so each validation error can
		// be logged.
		String xmlOut = null;
		List validTecCessazione = null;
		// The non-empty check wraps the whole body; the empty case throws in the else branch.
		if (fileRichiesteOutList != null && !fileRichiesteOutList.isEmpty()) {
			validTecCessazione=new ArrayList();
			for (Iterator it = fileRichiesteOutList.iterator(); it.hasNext();) {
				GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) it.next();
				fenpOut.setDataInvioRichiesta(dataCreazioneFile);
				fenpOut.setDaProcessare(0L);
				ComunicazioneNPDocument.ComunicazioneNP.Risposta.ValidTecnicaCessazione richOut =GnpFenpXAO.getTipoComunicazione13(fenpOut,dataCreazioneFile,"KEA");
				// A fresh error list for each row, so the count logged refers to this row only.
				ArrayList validationErrors = new ArrayList();
				XmlOptions voptions = new XmlOptions();
				voptions.setErrorListener(validationErrors);
				if (richOut.validate(voptions)) {
					fenpOut.setNomeFile(nomeFile);
					validTecCessazione.add(richOut);
				}else{
					String xml="";
					xml=richOut.toString();
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:" +
							fenpOut.getIdRichiesta()+" tracciato:"+xml);
					// il record non valido viene scartato
					int errorNumber = 1;
					// The count and each XmlError are logged with the file name; the row is left
					// out of the document.
					log.write("9999", "Trovati [" + validationErrors.size() + "] errori nel parsing del file ["
							+ nomeFile + "]");
					for (Iterator iter = validationErrors.iterator(); iter.hasNext();) {
						XmlError error = (XmlError) iter.next();
						log.write("9999", "Errore[" + errorNumber + "] riscontrato nel parsing del file ["
								+ nomeFile + "]");
						log.write("9999", error.toString());
						errorNumber++;
					}
				}
			}
			// Null when no row validated.
			if(validTecCessazione.isEmpty()){
				xmlOut=null;
			}else
			{
				xmlOut=GnpFenpXAO.getXmlTipo13Document(validTecCessazione);
			}
		} else {
			log.write("9999","LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}
		return xmlOut;
	}
	
	/**
	 * Creates and saves the GNP_FENP_OUT row that holds the whole XML, ready for sending.
	 */
	private GnpFenpOut creaFenpOut(String nomeFile, String idFileOlo,
			String content, String tipoFile, String olo) throws Exception {
		GnpFenpOut fenpOut = new GnpFenpOut();
		try {
			GnpFenpOutDAO fenpOutDAO = new GnpFenpOutDAO();
			// DaInviare 1 is the value processaFileFenpOut treats as to be sent; 0 and 3 mean
			// already handled.
			fenpOut.setDaInviare(1L);
			fenpOut.setIdfile(idFileOlo);
			fenpOut.setNomeFile(nomeFile);
			fenpOut.setTipoFile(tipoFile);

			// The XML is stored as a Clob created through Hibernate.
			Clob clob = Hibernate.createClob(content);
			
			fenpOut.setXml(clob);
			fenpOut.setOlo(olo);
			// notificaFileDaInviare reads getUniqueId from this object afterwards, so it relies on
			// the key being set by save.
			fenpOutDAO.save(fenpOut);
			return fenpOut;
		} catch (Exception e) {
			// Logged and rethrown; the caller rolls back its transaction if it opened one.
			log.write("9999",
					"PROBLEMI NEL SALVATAGGIO DEL RECORD SULLA TABELLA GNP_FENP_OUT "
							+ e.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Persists the in-memory changes the generator made to each row and, when asked or for
	 * bonificato rows, writes the row's DAC to its NPG35 or NPG103 request.
	 */
	private void aggiornaFenpRichiesteOutDopoGenerazioneFile(
			List fileRichiesteOutList, String nomeFile, boolean aggiornamentoDAC, boolean is103) throws Exception {
		String methSig = "[aggiornaFenpRichiesteOutDopoGenerazioneFile] for file [" + nomeFile + "] ";
		// A null or empty list throws.
		if (fileRichiesteOutList != null && !fileRichiesteOutList.isEmpty()) {
			GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
			UtilityDao utDao = new UtilityDao();
			for (Iterator it = fileRichiesteOutList.iterator(); it.hasNext();) {
				Long idRichiesta = null;
				try {
					GnpFenpRichiesteOut fenpRichiestaOut = (GnpFenpRichiesteOut) it
							.next();
					idRichiesta = fenpRichiestaOut.getIdRichiesta();
					log.write("9999", methSig + "updating GNP_FENP_RICHIESTE_OUT ID_RICHIESTA " + idRichiesta);
					// merge stores the send date, DaProcessare 0, DataOrdine, file name and DAC
					// set by the generator.
					dao.merge(fenpRichiestaOut);
					// The request DAC is updated when the caller asks for it or when Bonificato
					// equals 1. The generators treat any non-zero Bonificato as a bonifica, but
					// only 1 triggers this write: a row with Bonificato 2 keeps its DAC and, with
					// the flag false, does not push it.
					if (aggiornamentoDAC
							|| (fenpRichiestaOut.getBonificato() != null && fenpRichiestaOut
									.getBonificato().compareTo(Long.valueOf(1)) == 0)) {
						// aggiornamento del DAC sulla richiesta sorgente (103 o 35)
						if (is103) {
							// is103 selects the NPG103 or NPG35 update in UtilityDao, keyed by the
							// row's request id.
							utDao.updDacNPg103(fenpRichiestaOut.getIdRichiesta(), fenpRichiestaOut.getDac());
						} else {
							utDao.updDacNPg35(fenpRichiestaOut.getIdRichiesta(), fenpRichiestaOut.getDac());
						}
					}
					log.write("9999", methSig + "EFFETTUATO AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT: DA_PROCESSARE=" + "0, ID_RICHIESTA " + idRichiesta);
				} catch (Exception e) {
					// The first failing row stops the loop and is rethrown, so later rows are not
					// merged.
					log.write("9999", methSig + "PROBLEMI AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT PER ID_RICHIESTA " + idRichiesta + ": " + e.getMessage());
					log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
					e.printStackTrace();
					throw e;
				}
			}
		} else {
			log.write("9999", methSig + "NESSUN RECORD DA INVIARE A FENP");
			throw new Exception("NESSUN RECORD DA INVIARE A FENP");
		}
	}

	/**
	 * Copies each row's DAC onto its OLO35MN request, but only when the request's DN equals the
	 * row's DN ignoring case; rows for other DNs leave the request alone.
	 */
	private void aggiornaDacOlo35Mn(List fileRichiesteOutList)
			throws Exception {
		if (fileRichiesteOutList != null && !fileRichiesteOutList.isEmpty()) {
			GnpRichiesteOlo35mnDAO dao = new GnpRichiesteOlo35mnDAO();
			for (Iterator it = fileRichiesteOutList.iterator(); it.hasNext();) {
				GnpFenpRichiesteOut fenpRichiestaOut = null;
				try {
					fenpRichiestaOut = (GnpFenpRichiesteOut) it
							.next();
					GnpRichiesteOlo35mn rich=dao.findById(fenpRichiestaOut.getIdRichiesta());
					if(rich.getDn().equalsIgnoreCase(fenpRichiestaOut.getDn()))
					{
						// The request is merged right after its DAC changes.
						rich.setDac(fenpRichiestaOut.getDac());
						dao.merge(rich);
					}
				} catch (Exception e) {
					log.write("9999", "PROBLEMI AGGIORNAMENTO DAC PER LA RICHIESTA "
									+ fenpRichiestaOut.getIdRichiesta() + ": "
									+ e.getMessage());
					log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
					e.printStackTrace();
					// The first failure stops the loop and is rethrown.
					throw e;
				}
			}
		} else {
			log.write("9999", "NESSUN RECORD DA INVIARE A FENP");
			throw new Exception("NESSUN RECORD DA INVIARE A FENP");
		}
	}
	
	/**
	 * OLO103MN counterpart with the same DN rule.
	 */
	private void aggiornaDacOlo103Mn(List fileRichiesteOutList)
			throws Exception {
		if (fileRichiesteOutList != null && !fileRichiesteOutList.isEmpty()) {
			GnpRichiesteOlo103mnDAO dao = new GnpRichiesteOlo103mnDAO();
			for (Iterator it = fileRichiesteOutList.iterator(); it.hasNext();) {
				GnpFenpRichiesteOut fenpRichiestaOut = null;
				try {
					fenpRichiestaOut = (GnpFenpRichiesteOut) it
							.next();
					GnpRichiesteOlo103mn rich=dao.findById(fenpRichiestaOut.getIdRichiesta());
					if(rich.getDn().equalsIgnoreCase(fenpRichiestaOut.getDn()))
					{
						rich.setDac(fenpRichiestaOut.getDac());
						dao.merge(rich);
					}
				} catch (Exception e) {
					log.write("9999", "PROBLEMI AGGIORNAMENTO DAC PER LA RICHIESTA "
									+ fenpRichiestaOut.getIdRichiesta() + ": "
									+ e.getMessage());
					log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
					e.printStackTrace();
					throw e;
				}
			}
		} else {
			log.write("9999", "NESSUN RECORD DA INVIARE A FENP");
			throw new Exception("NESSUN RECORD DA INVIARE A FENP");
		}
	}

	/**
	 * Queues without a process type.
	 */
	private void notificaFileDaInviare(GnpFenpOut fenpOut, int notificationType) throws Exception{
		notificaFileDaInviare(fenpOut, notificationType, null);
	}
	
	/**
	 * Builds the queue message for a stored file: its unique id, the notification type and this
	 * controller's provider code, with processType set only when given.
	 */
	private void notificaFileDaInviare(GnpFenpOut fenpOut, int notificationType, String processType) throws Exception{
		UniqueIdNotificationMessage messaggio=null;
		
		messaggio=new UniqueIdNotificationMessage();
		messaggio.setUnique_id(fenpOut.getUniqueId());
		messaggio.setNotificationType(notificationType);
		messaggio.setSystemProvider(getSystemControllerProvider());
		// processaFileFenpOut checks processType "VOIP35" and "VOIP103" to pick the state update
		// after a positive ACK.
		if (processType != null){
			messaggio.setProcessType(processType);
		}
		
		// Queueing is done by the inherited inserisciNotificaInCoda.
		inserisciNotificaInCoda(messaggio);	
	}
	
	
	/**
	 * Sends one stored file and handles FENP's answer, driven by the file's DaInviare value.
	 */
	protected void processaFileFenpOut(NotificationMessage messaggio) throws Exception {
		log.write("9999", "Start processaFileFenpOut");
		
		    GnpFenpOutDAO fenpOutDAO = new GnpFenpOutDAO();
		    GnpFenpRichiesteOutDAO richOutDAO = new GnpFenpRichiesteOutDAO();
			// The message must be a UniqueIdNotificationMessage; its id is the GNP_FENP_OUT key.
			GnpFenpOut fenpOut = fenpOutDAO.findById(((UniqueIdNotificationMessage)messaggio).getUnique_id());
			if(fenpOut!=null){
				log.write("9999", "fenpOut.getIdfile() :"+fenpOut.getIdfile());
				log.write("9999", "fenpOut.getUniqueId() :"+fenpOut.getUniqueId());				
				log.write("9999", "fenpOut.getXml() :"+fenpOut.getXml());
			}						
			int daInviare = fenpOut.getDaInviare().intValue();
			String nomeFile=fenpOut.getNomeFile();
			// 103 files are recognised by "103N_" or "103R_" in their name, which selects the ACK
			// format in parseAck.
			boolean is103 = nomeFile.contains("103N_") || nomeFile.contains("103R_") ;
			switch (daInviare) {
				// invioFileFenp sets DaInviare to 0 before sending, so a repeated message for a
				// file already sent ends here.
				case 0: case 3://file già scodato o scaduto
					log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(fenpOut) + "]");
					break;
				case 1: //file da inviare			
					// isInOLOWindowTime is inherited; outside the window the file is withdrawn
					// instead of sent.
					if(this.isInOLOWindowTime()){ //se non sono fuori dagli orari limiti
						//provo ad inviare il file
						String fenpResponse = this.invioFileFenp(fenpOut, nomeFile);
						//se fenp ha risposto
						if(fenpResponse!=null && fenpResponse.trim().length()!=0)
						{	
							// parseAck throws on an unreadable ACK or one without a code; that
							// exception leaves this method, since the call comes before the try.
							ReturnCode ret = parseAck(fenpResponse, nomeFile, is103);
							String code = ret.getCodice();
							String descr = ret.getDescrizione();
        					log.write("9999","ACK Code="+code+" ,Descr="+descr);
							//se c'è stato un errore
        					try{
								// Any code other than "00" is a rejection: the history rows record
								// it and the file's rows are reset for a new file.
								if (!"00".equals(code)) {
									log.write("9999",
											"INVIO FILE FENP NOMEFILE: " + nomeFile
													+ " ERRATO CON ACK CODE: " + code + ";DESC: " + descr);
									// History is written before ripristinaRichiesteNonInviate
									// clears the file name, because both find the rows by that
									// name.
									insertStoricoRichiesteFile(fenpOut, code, descr, new Date());
									//in caso di errore ripristino le richieste non inviate correttamente
									//del file rendendo possibile l'invio di questi record dopo l'analisi dell'errore
									ripristinaRichiesteNonInviate(fenpOut);
									
								} else {
									// Positive ACK: history is written, then the request states
									// move on.
									log.write("9999", "PER IL FILE FENP NOMEFILE: "
											+ nomeFile + ", RICEVUTO ACK OK CODE: "
											+ code + ";DESC: " + descr);
									//memorizzo il log con l' ACK
									insertStoricoRichiesteFile(fenpOut, code, descr, new Date());
									
										// The message's process type wins over the file type;
										// without it, "N" files advance NPG35 or OLO35MN requests
										// and "103N" files NPG103 or OLO103MN ones, while "R" and
										// "103R" files change no state here.
										if(messaggio.getProcessType()!=null && messaggio.getProcessType().equals("VOIP35")) {
											List richiesteDaAggiornare = richOutDAO.findByProperty("nomeFile", nomeFile);
											gestisciAvanzamentoDiStatoRichVoip35(richiesteDaAggiornare, nomeFile);
										} else if (messaggio.getProcessType()!=null && messaggio.getProcessType().equals("VOIP103")) {
											List richiesteDaAggiornare = richOutDAO.findByProperty("nomeFile", nomeFile);
											gestisciAvanzamentoDiStatoRichVoip103(richiesteDaAggiornare, nomeFile);
										} else if(fenpOut.getTipoFile().equalsIgnoreCase("N")){
				        					List richiesteDaAggiornare = richOutDAO.findByProperty("nomeFile", nomeFile);
				        					gestisciAvanzamentoDiStatoRichNPg35(richiesteDaAggiornare, nomeFile);					
										} else if(fenpOut.getTipoFile().equalsIgnoreCase("103N")) {
				        					List richiesteDaAggiornare = richOutDAO.findByProperty("nomeFile", nomeFile);
				        					gestisciAvanzamentoDiStatoRichNPg103(richiesteDaAggiornare, nomeFile);				        				
										}
							   }
							// The ACK is saved to GNP_FENP_ACK_OUT for both positive and negative
							// codes.
							log.write("9999","fenpResponse Length="+fenpResponse.length());
							//salvo sulla tabella di log la risposta ACK
							GnpFenpAckOut ackOut=new GnpFenpAckOut();
							ackOut.setNomeFile(nomeFile);
							ackOut.setCode(code);
							ackOut.setDescr(descr);
                                ackOut.setXml(fenpResponse);
        					new GnpFenpAckOutDAO().save(ackOut);

	        			}catch (StaleObjectStateException soEx)
						{
							// An optimistic-lock conflict becomes a ConcurrentAccessException,
							// which handleMessage rethrows as it is.
							log.write("9999", "ACCESSO CONCORRENTE AL DB. RIPROVO IN SEGUITO. UNIQUE_ID "+fenpOut.getUniqueId());
							throw new ConcurrentAccessException("Accesso concorrente al record di business. Riprovo in seguito");
						}catch (Exception e) {
							// Other failures are rethrown; by this point invioFileFenp has already
							// set DaInviare to 0.
							e.printStackTrace();
							log.write("9999", "RISPOSTA RICEVUTA DA FENP NON VALIDA: UNIQUE_ID  "+fenpOut.getUniqueId());
							log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
							throw e;
						}
						}
						else {//Ack Nullo
							// A null or blank response is treated as an invalid ACK and thrown as
							// an exception.
							log.write("9999", "ACK RICEVUTO VUOTO");
							log.write("9999", "RISPOSTA RICEVUTA DA FENP NON VALIDA: UNIQUE_ID  "+fenpOut.getUniqueId());
							throw new Exception("ack ricevuto non valido");
						}
					}
					else {//fuori finestre temporali
						// Outside the window the file gets DaInviare 0 and its rows go back to
						// pending, so they can go into a new file; this file is never sent.
						log.write("9999", "MESSAGGIO FUORI DALLE FINESTRE TEMPORALI, NOME_FILE: "+fenpOut.getNomeFile());
						fenpOut.setDaInviare(0L);
						fenpOutDAO.merge(fenpOut);
						ripristinaRichiesteNonInviate(fenpOut);
					}
					break;
				default:
					// Any other DaInviare value is inconsistent and throws.
					log.write("9999", "DA_INVIARE=" + daInviare + " PER RICHIESTA UNIQUE_ID:" + fenpOut.getUniqueId());
					throw new Exception("da_inviare inconsistente per la richiesta con unique_id:[" + fenpOut.getUniqueId() + "] ");
		} //Fine switch val DaInviare
	}
	
	/**
	 * Marks the file as sent and calls the gateway EJB, returning the raw response text.
	 */
	protected String invioFileFenp(GnpFenpOut fenpOut, String nomeFile) throws Exception{
        log.write("9999", "Start invioFileFenp");
		GWServiceLocator gwServiceLocator = null;
		
        // The send date and DaInviare 0 are merged before the remote call, so a failed send still
        // leaves the file marked as no longer to send.
        fenpOut.setDataInvio(new Date());
    	fenpOut.setDaInviare(0L);
    	GnpFenpOutDAO fenpOutDAO = new GnpFenpOutDAO();
        fenpOutDAO.merge(fenpOut);
        String fenpResponse = null;
        try{
    		log.write("9999", "INVIO FILE " + nomeFile);
    		// The service locator is closed in the finally block on every path.
    		gwServiceLocator = new GWServiceLocator();
        	GatewayProxyEJBHome gatewayProxyEJBBHome = (GatewayProxyEJBHome) gwServiceLocator.getRemoteHome(Resources.getGWPROXYJndiName(), GatewayProxyEJBHome.class);
            GatewayProxyEJB gatewayProxyEJB = gatewayProxyEJBBHome.create();
            // The gateway receives the file type without the "103" prefix: "103N" becomes "N",
            // "103R" becomes "R", other values pass unchanged.
            String tipoFile = !Func.isNull(fenpOut.getTipoFile()) && fenpOut.getTipoFile().startsWith("103")? fenpOut.getTipoFile().substring(3): fenpOut.getTipoFile();
            // The XML is read from the Clob by getXmlContent and sent under the file name.
            fenpResponse = gatewayProxyEJB.sendFile(tipoFile, "KEA", "TLC", nomeFile, getXmlContent(fenpOut.getXml()));        			 	           
       		log.write("9999", "INVIO FILE FENP " + nomeFile + " EFFETTUATO CON SUCCESSO");
        }catch(Exception ex){
        	log.write("9999", "EXCEPTION RILEVATA: " + ex.toString());
        	throw ex;
        }finally{
    		if(gwServiceLocator!=null){
        		gwServiceLocator.closeAll();
        	}
    	}
    	return fenpResponse;
	}
	
	/**
	 * Reads the ACK with the 103 or 35 classes and returns its code and description in a
	 * messagereplyolo ReturnCode.
	 */
	private ReturnCode parseAck(String fenpResponse, String nomeFile,
			boolean is103) throws Exception {
		String code = null;
		String descr = null;
		it.zentera.gnp.dao.xml.fenp.ack.ReturnCode ret = null;
		try {
			if (is103) {
				Acknowledge ack = GnpFenp103XAO.getAckFromResponse(fenpResponse);
				// The return code holds one choice: an ACK, whose description is set to "OK", or
				// otherwise a NoACK with its own description.
				Object o = ack.getReturnCode().getChoiceValue();
				if (o instanceof ACK) {
					code = ((ACK) o).getCodice();
					descr = "OK";
				} else {					
					// Anything that is not an ACK is cast to NoACK.
					code = ((NoACK) o).getCodice();
					descr = ((NoACK) o).getDescrizione();
				}
			} else {
				it.zentera.gnp.dao.xml.fenp.ack.Acknowledge ack = GnpFenpXAO.getAckFromResponse(fenpResponse);
				Object o = ack.getReturnCode().getChoiceValue();
				if (o instanceof it.zentera.gnp.dao.xml.fenp.ack.ACK) {
					code = ((it.zentera.gnp.dao.xml.fenp.ack.ACK) o).getCodice();
					descr = "OK";
				} else {					
					code = ((it.zentera.gnp.dao.xml.fenp.ack.NoACK) o).getCodice();
					descr = ((it.zentera.gnp.dao.xml.fenp.ack.NoACK) o).getDescrizione();
				}
			}
			// A null or blank code is rejected with NotValidXMLException.
			if(code==null||code.trim().length()==0){
				log.write("9999", "ERRORE, PER IL FILE NOMEFILE: "
						+ nomeFile + ", RICEVUTO ACK CODE NULLO");
				throw new NotValidXMLException("Ricevuto Codice=null");
			}
		} catch (NotValidXMLException ex1) {
			// Both handlers log the raw response and rethrow the exception unchanged.
			log.write("9999", "FILE ACK NON VALIDO:" + fenpResponse + " - "+ ex1.toString());
			throw ex1;
		} catch (Exception ex1) {
			log.write("9999", "FILE ACK NON VALIDO:" + fenpResponse + " - "+ ex1.toString());
			throw ex1;
		}
		
		// The result type differs from the parsed ACK classes; only code and description are
		// copied.
		ReturnCode retCode = new ReturnCode();
		retCode.setCodice(code);
		retCode.setDescrizione(descr);
		return retCode;
	}
	
	/**
	 * Puts every row of a file back into the pending set.
	 */
	private void ripristinaRichiesteNonInviate(GnpFenpOut fenpOut) throws Exception{
		GnpFenpRichiesteOutDAO richDao;
		log.write("9999", "ripristinaRichiesteNonInviate: NomeFile: "+ fenpOut.getNomeFile());
		//otteniamo le richieste con il nome file a cui eravamo associati e 
		richDao = new GnpFenpRichiesteOutDAO();
		// Rows are found by file name, so this must run before anything clears NomeFile.
		List richiesteToReset = richDao.findByProperty("nomeFile", fenpOut.getNomeFile());
		log.write("9999", "Size richieste file: "+ richiesteToReset.size());
		//e le resettiamo, cosi' riverranno rimesse a processare
		GnpFenpRichiesteOut requestToReset;
		for (Iterator iterator = richiesteToReset.iterator(); iterator.hasNext();) {
			requestToReset = (GnpFenpRichiesteOut) iterator.next();
			// DaProcessare 1, no send date and no file name: the row looks as it did before
			// generation and is picked up by the next run.
			requestToReset.setDaProcessare(1L);
			requestToReset.setDataInvioRichiesta(null);
			requestToReset.setNomeFile(null);
			richDao.merge(requestToReset);
		}
	}

	// ---- from OLOControllerFENP.6 ----

	/**
	 * Storicizza le richieste contenute nel file indicato, con la motivazione
	 * ricavata da codice e descrizione.
	 */
	public void insertStoricoRichiesteFile(
			GnpFenpOut fenpOut, 
			String codice, 
			String descr, 
			Date dataInvio) {
		// Writes one history row for each outbound row of the file, with the given date and a
		// reason built by getMotivazione.
		log.write("9999", "insertStoricoRichiesteFile: NomeFile: " + fenpOut.getNomeFile() + " Codice:"+codice+ " descr"+descr);
		GnpFenpRichiesteOutDAO richDao = new GnpFenpRichiesteOutDAO();
		// Rows are found by file name, as in ripristinaRichiesteNonInviate.
		List richiesteToReset = richDao.findByProperty("nomeFile", fenpOut.getNomeFile());
		GnpFenpRichiesteOutStoricoDAO outStorico = new GnpFenpRichiesteOutStoricoDAO();
		log.write("9999", "Size richieste file: " + richiesteToReset.size());
		for (Object aRichiesteToReset : richiesteToReset) {
			GnpFenpRichiesteOut requestToReset = (GnpFenpRichiesteOut) aRichiesteToReset;
			
			GnpFenpRichiesteOutStorico storico = new GnpFenpRichiesteOutStorico();
			storico.setIdRichiesta(requestToReset.getIdRichiesta());
			storico.setNomeFile(requestToReset.getNomeFile());
			storico.setDataInvio(dataInvio);
			storico.setMotivazione(getMotivazione(codice, descr));
		
			// Each history row is stored with merge.
			outStorico.merge(storico);
				
		}
	}
	
	/**
	 * Motivazione per lo storico:
	 * - codice e descrizione presenti: "codice: descr"
	 * - solo codice: codice
	 * - solo descrizione: descr
	 * - nessuno dei due: null
	 */
	private String getMotivazione(String codice, String descr) {
		String res = null;
		
		// Example: code "00" with descr "OK" gives "00: OK"; code "05" with a null descr gives
		// "05".
		if(codice != null && descr != null) 
			res = codice + ": " + descr;
		else if(codice != null)
			res = codice;
		else if(descr != null)
			res = descr;
		
		return res;		
	}
	
	/**
	 * After a positive ACK, advances each request whose row was in the file.
	 */
	public void gestisciAvanzamentoDiStatoRichNPg35(
			List richiesteDaAggiornare, 
			String nomeFile
			) throws Exception
		{
			GnpRichiesteNpg35 richiestaNPg35 = null;
			GnpRichiesteNpg35DAO richDAO = new GnpRichiesteNpg35DAO();
			GnpRichiesteOlo35mnDAO olo35dao = new GnpRichiesteOlo35mnDAO(); 
			
			for (Object aRichiesteDaAggiornare : richiesteDaAggiornare) {
				try {
					GnpFenpRichiesteOut fenpRichOut = (GnpFenpRichiesteOut) aRichiesteDaAggiornare;
					// NPG35 is tried first; a null result sends the row to the OLO35MN branch.
					richiestaNPg35 = richDAO.findById(fenpRichOut.getIdRichiesta());
				
					if (richiestaNPg35 != null) {
						//avanzare di stato richieste!!!
						if ("8".equalsIgnoreCase(fenpRichOut.getTipoComunicazione())) {
							// Communication type "8" moves the request to completed; other types
							// to sent to FENP, with the file name and send date.
							RequestManagerNPg35.avanzaStatoInEspletata(richiestaNPg35, log);
						} else {
							RequestManagerNPg35.avanzaStatoInInviataFenp(richiestaNPg35, log, fenpRichOut.getNomeFile(), fenpRichOut.getDataInvioRichiesta());
						}
					} else { //OLO 35 MN
						GnpRichiesteOlo35mn richOlo35mn = olo35dao.findById(fenpRichOut.getIdRichiesta());
						// OLO35MN requests advance only for communication type "1"; other types
						// change nothing.
						if ("1".equalsIgnoreCase(fenpRichOut.getTipoComunicazione())) {
							RequestManagerOlo35MN.avanzaStatoInInviataFenp(richOlo35mn, log);
						}
						}
				}
				catch (StateTransitionNotPossibleException e) {
						// An impossible transition is logged and the loop continues; other
						// exceptions leave the method.
						log.write("9999","RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="+((GnpFenpRichiesteOut) aRichiesteDaAggiornare).getIdRichiesta());
				}
			}

		}

	/**
	 * 103 counterpart, looking in NPG103 and then OLO103MN.
	 */
	public void gestisciAvanzamentoDiStatoRichNPg103(
			List richiesteDaAggiornare, 
			String nomeFile)
			throws Exception
	{
			GnpRichiesteNpg103 richiesteNpg103 = null;
			GnpRichiesteNpg103DAO richDAO = new GnpRichiesteNpg103DAO();
			GnpRichiesteOlo103mnDAO olo103dao = new GnpRichiesteOlo103mnDAO();
					
			for (Object aRichiesteDaAggiornare : richiesteDaAggiornare) {
				try {
					GnpFenpRichiesteOut fenpRichOut = (GnpFenpRichiesteOut) aRichiesteDaAggiornare;
					// NPG103 is tried first; a null result falls back to OLO103MN.
					richiesteNpg103 = richDAO.findById(fenpRichOut.getIdRichiesta());
					
					if (richiesteNpg103 != null){
						//avanzare di stato richieste!!!
						if ("8".equalsIgnoreCase(fenpRichOut.getTipoComunicazione())) {
							RequestManagerNPg103.avanzaStatoInEspletata(richiesteNpg103, log);
						} else {
							RequestManagerNPg103.avanzaStatoInInviataFenp(richiesteNpg103, log, fenpRichOut.getNomeFile(), fenpRichOut.getDataInvioRichiesta());
						}
					} else { //OLO 103 MN
						GnpRichiesteOlo103mn richOlo103mn = olo103dao.findById(fenpRichOut.getIdRichiesta());
						// OLO103MN requests advance only for communication type "1".
						if ("1".equalsIgnoreCase(fenpRichOut.getTipoComunicazione())) {
							RequestManagerOlo103MN.avanzaStatoInInviataFenp(richOlo103mn, log);
						}
					}
				}
				catch (StateTransitionNotPossibleException e) {
				// Impossible transitions are logged and the loop continues.
				log.write("9999","RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="+((GnpFenpRichiesteOut) aRichiesteDaAggiornare).getIdRichiesta());
				}
			}
	}


	/**
	 * Acquisisce un file di risposta inviato dal FENP e restituisce l'xml di ACK.
	 * Se il file arriva fuori dalla finestra temporale viene sollevata OutWindowTimeException.
	 * Se per il nome file esiste gia' un ACK, viene restituito quello generato in precedenza.
	 * Altrimenti il file viene gestito in base al tipo (N, R, 103N, 103R).
	 */
	@Override
	public String acquisisciFileOloIn(String fileName, String tipoFile, String oloMittente, String xml) throws Exception {
		
		GnpFenpAckInDAO ackInDAO = new GnpFenpAckInDAO();
		
		/* se il file e' stato inviato in un orario al di fuori del periodo in cui e' prevista 
		 la ricezione di dati dall'OLO, viene rigettato con un'eccezione */	
		if (!isInOLOWindowTime()) {
			// Files outside the window are refused with OutWindowTimeException before anything is
			// stored.
			log.write("9999", "FILE RICEVUTO DA FENP FUORI DALLE FINESTRE TEMPORALI, NOMEFILE: " + fileName + " - TIPOFILE: " + tipoFile + " - OLOMITTENTE: " + oloMittente);
			throw new OutWindowTimeException("File ricevuto fuori dalle finestre temporali, oloMittente " + oloMittente);
		}
		
		//Controllo se il file passato per parametro non sia null o vuoto e gia' presente nella tabella GNP_FENP_ACK_IN
		if ( fileName != null && !fileName.equals("") ) {
			
			// A file name already in GNP_FENP_ACK_IN means the file was processed; the stored ACK
			// is returned, so a repeated delivery gets the same answer without being processed
			// again.
			List fenpAckInList = ackInDAO.findByProperty("nomeFile", fileName);
			//Controllo se e' gia' stata generata una risposta al predetto file nella tabella Ack.
			if (fenpAckInList != null && fenpAckInList.size() > 0) {
				log.write("9999", "FILE GIA' ARRIVATO E FILE DI ACK GIA' GENERATO, NOMEFILE: " + fileName);
				// The first matching ACK row is used.
				GnpFenpAckIn ackIn = (GnpFenpAckIn) fenpAckInList.get(0);
				return ackIn.getXml();
			}
			
		}
		
		// The file type, compared ignoring case, selects one of four acquisition paths; any other
		// value throws.
		if("N".equalsIgnoreCase(tipoFile)){					
			return acquisisciFileFenpN(fileName, tipoFile, oloMittente, xml);			
		} else if ("R".equalsIgnoreCase(tipoFile)){
			return acquisisciFileFenpR(fileName, tipoFile, oloMittente, xml);
		  
		} else if ("103N".equalsIgnoreCase(tipoFile)){
			return acquisisciFileFenpN103(fileName, tipoFile, oloMittente, xml);
			
		} else if ("103R".equalsIgnoreCase(tipoFile)){
			return acquisisciFileFenpR103(fileName, tipoFile, oloMittente, xml);
		  
		}else {
			//tipo file non previsto
			throw new Exception("Tipo file ricevuto da Fenp non valido: " + tipoFile);
		}
			
		
	}

  /**
   * Takes in a "103N" file: validate it, store either its responses and rejected records or the
   * whole file as a reject, then build the ACK.
   */
  private String acquisisciFileFenpN103 (
			String fileName, 
			String tipoFile, 
			String oloMittente, 
			String xml
			) throws Exception {		
		
    log.write("9999", "INIZIO OLOControllerFENP.acquisisciFileOloIn() - TIPO FILE 103N");
		Long progIdScarti = null;
		/*  
		 * Utilizziamo OLOFormatinController per validare il file xml, e quindi prendiamo i risultati di ritorno
		 * risposte e scarti. Se il codice di risposta non è 00 ( corretto), scartiamo il file e restituiamo
		 * un ACK che riporta il codice di errore.
		 */
		OloFormatInController oloFormat = new OloFormatInController();
		// The same validation method as the "N" path; what differs is the tipoFile value and the
		// file name that later steps read.
		String codice = oloFormat.controllaFileFenpInN(fileName, tipoFile, oloMittente, xml, log);
		
		// Only "00" means accepted.
		if(codice.equalsIgnoreCase("00")){
			GnpFenpRichiesteIn[] risposteList = oloFormat.getRisposteFenp();
			GnpFenpScartiRichiesteIn[] scartiList = oloFormat.getScartiRisposteFenp();
			log.write("9999", "ACQUISIZIONE FILE FENP NOMEFILE: " + fileName);
			// Accepted file: the file, its responses and rejected records are saved, and each
			// response is queued.
			acqFileAndResponse(fileName, tipoFile, xml, risposteList, scartiList);
		} else {
			log.write("9999", "SCARTO FILE FENP NOMEFILE: " + fileName);
			// Rejected file: stored whole in GNP_FENP_SCARTI_IN, and its key goes into the ACK
			// row.
			progIdScarti = scartaFile(fileName, tipoFile, xml);
		}
		// The ACK is built and saved in both cases.
		String xmlResponse = creaAckIn(fileName, tipoFile, codice, progIdScarti);
		
		log.write("9999", "ACK CREATO RELATIVO A FILE NOMEFILE: " + fileName);
		log.write("9999", "FINE OLOControllerFENP.acquisisciFileOloIn() - TIPO FILE N");
		
		return xmlResponse;
	}
	
	/**
	 * Takes in a "103R" file through the R validation, with the same steps as the other paths.
	 */
	private String acquisisciFileFenpR103(
			String fileName, 
			String tipoFile, 
			String oloMittente,
			String xml
			) throws Exception {
		
    log.write("9999", "INIZIO OLOControllerFENP.acquisisciFileFenpR() - - TIPO FILE R");
    Long progIdScarti = null;
    OloFormatInController oloFormat = new OloFormatInController();
		String codice = oloFormat.controllaFileFenpInR(fileName, tipoFile, oloMittente, xml, log);
	
		if(codice.equalsIgnoreCase("00")) {
			GnpFenpRichiesteIn[] risposteList = oloFormat.getRisposteFenp();
			GnpFenpScartiRichiesteIn[] scartiList = oloFormat.getScartiRisposteFenp();
			log.write("9999", "ACQUISIZIONE FILE FENP NOMEFILE: " + fileName);
			acqFileAndResponse(fileName, tipoFile, xml, risposteList, scartiList);
		} else {
			log.write("9999", "SCARTO FILE FENP NOMEFILE: " + fileName);
			progIdScarti = scartaFile(fileName, tipoFile, xml);
		}
		String xmlResponse = creaAckIn(fileName, tipoFile, codice, progIdScarti);
		
		log.write("9999", "ACK CREATO RELATIVO A FILE NOMEFILE: " + fileName);
		log.write("9999", "FINE OLOControllerFENP.acquisisciFileOloIn() - TIPO FILE R");
		return xmlResponse;
	}
	
	

/**
 * Takes in an "N" file.
 */
public String acquisisciFileFenpN(
			String fileName, 
			String tipoFile, 
			String oloMittente, 
			String xml
			) throws Exception {
		
    log.write("9999", "INIZIO OLOControllerFENP.acquisisciFileOloIn() - TIPO FILE N");
	GnpFenpRichiesteIn[] risposteList = null;
	GnpFenpScartiRichiesteIn[] scartiList = null;
	Long progIdScarti = null;
	String xmlResponse = null;
	/*  
	 * Utilizziamo OLOFormatinController per validare il file xml, e quindi prendiamo i risultati di ritorno
	 * risposte e scarti. Se il codice di risposta non è 00 ( corretto), scartiamo il file e restituiamo
	 * un ACK che riporta il codice di errore.
	 */
	OloFormatInController oloFormat = new OloFormatInController();
	String codice = oloFormat.controllaFileFenpInN(fileName, tipoFile, oloMittente, xml, log);
		
	if(codice.equalsIgnoreCase("00")){
		risposteList = oloFormat.getRisposteFenp();
		scartiList = oloFormat.getScartiRisposteFenp();
		log.write("9999", "ACQUISIZIONE FILE FENP NOMEFILE: " + fileName);
		acqFileAndResponse(fileName, tipoFile, xml, risposteList, scartiList);
	} else {
		log.write("9999", "SCARTO FILE FENP NOMEFILE: " + fileName);
		progIdScarti = scartaFile(fileName, tipoFile, xml);
	}
	xmlResponse = creaAckIn(fileName, tipoFile, codice, progIdScarti);
	log.write("9999", "ACK CREATO RELATIVO A FILE NOMEFILE: " + fileName);
	log.write("9999", "FINE OLOControllerFENP.acquisisciFileOloIn() - TIPO FILE N");
	return xmlResponse;
}

/**
 * Takes in an "R" file; validation uses controllaFileFenpInR.
 */
public String acquisisciFileFenpR(
		String fileName, 
		String tipoFile, 
		String oloMittente, 
		String xml
		) throws Exception 
		{
	log.write("9999", "INIZIO OLOControllerFENP.acquisisciFileFenpR() - - TIPO FILE R");
	Long progIdScarti = null;
	OloFormatInController oloFormat = new OloFormatInController();
	String codice = oloFormat.controllaFileFenpInR(fileName, tipoFile, oloMittente, xml, log);

	if(codice.equalsIgnoreCase("00")){
		GnpFenpRichiesteIn[] risposteList = oloFormat.getRisposteFenp();
		GnpFenpScartiRichiesteIn[] scartiList = oloFormat.getScartiRisposteFenp();
		log.write("9999", "ACQUISIZIONE FILE FENP NOMEFILE: " + fileName);
		acqFileAndResponse(fileName, tipoFile, xml, risposteList, scartiList);
	} else {
		log.write("9999", "SCARTO FILE FENP NOMEFILE: " + fileName);
		progIdScarti = scartaFile(fileName, tipoFile, xml);
	}
	String xmlResponse = creaAckIn(fileName, tipoFile, codice, progIdScarti);
	log.write("9999", "ACK CREATO RELATIVO A FILE NOMEFILE: " + fileName);
	log.write("9999", "FINE OLOControllerFENP.acquisisciFileOloIn() - TIPO FILE R");
	return xmlResponse;
}

	/**
	 * Salva il file scartato in GNP_FENP_SCARTI_IN e ne restituisce il progressivo.
	 */
	private Long scartaFile(
			String fileName, 
			String tipoFile, 
			String xml) 
		{
		GnpFenpScartiIn fenpScartiIn = new GnpFenpScartiIn();
		fenpScartiIn.setNomeFile(fileName);
		// When Func.isNull reports the XML as missing an empty Clob is stored instead.
		fenpScartiIn.setXml(Hibernate.createClob(Func.isNull(xml) ? "" : xml));
		GnpFenpScartiInDAO scartiInDao = new GnpFenpScartiInDAO();
		scartiInDao.save(fenpScartiIn);
		// The key is read after save and ends up in the ACK row.
		return fenpScartiIn.getProgId();
	}

	/**
	 * Genera l'xml di ACK per il file, lo salva in GNP_FENP_ACK_IN e lo restituisce.
	 */
	private String creaAckIn(
			String fileName, 
			String tipoFile, 
			String codice, 
			Long progIdScarti
	) throws Exception {
		// Builds the ACK XML, saves it to GNP_FENP_ACK_IN and returns it.
		String xml = null;
		// The ACK format is chosen from the file name: a name containing "103R" or "103N" gets the
		// 103 builder.
		if (!fileName.contains("103R") && !fileName.contains("103N")) {
			xml = GnpFenpXAO.getAckXml(fileName, tipoFile, codice);
		} else {
			xml = GnpFenp103XAO.getAckXml(fileName, tipoFile, codice);
		}
		
		GnpFenpAckIn fenpAckIn = new GnpFenpAckIn();
		
		// The reject key is stored only for codes other than "00".
		if (!codice.equalsIgnoreCase("00")) {
			fenpAckIn.setProgIdScarti(progIdScarti);
		}
		
		fenpAckIn.setNomeFile(fileName);
		fenpAckIn.setXml(xml);
		fenpAckIn.setCode(codice);
		// The description comes from ApplicationCostants for the code.
		fenpAckIn.setCodeDescr(ApplicationCostants.getDescErrorOlo(codice));
		
		// Once saved, a repeated file with this name is answered from this row by
		// acquisisciFileOloIn.
		new GnpFenpAckInDAO().save(fenpAckIn);
		
		return xml;

	}
	
	/**
	 * Salva il file, le risposte (con il nominativo cliente tokenizzato quando la richiesta
	 * di uscita e' nota) notificandone la presenza, e gli scarti.
	 */
private final void acqFileAndResponse(String fileName, String tipoFile, String xml,
			GnpFenpRichiesteIn[] risposteList, GnpFenpScartiRichiesteIn[] scartiList) throws Exception {
		// Stores the file and its parsed records: responses are saved with DaScodare 1 and queued
		// one by one, rejected records are only saved.
		GnpFenpRichiesteInDAO richInDao = new GnpFenpRichiesteInDAO();
		GnpFenpRichiesteInTokDAO richInTokDao = new GnpFenpRichiesteInTokDAO();
		GnpFenpScartiRichiesteInDAO scartiDao = new GnpFenpScartiRichiesteInDAO();
		acqFile(fileName, tipoFile, xml);

		if (risposteList != null) {
			for (GnpFenpRichiesteIn fenpRichiestaIn : risposteList) {
				GnpFenpRichiesteOutDAO fenpOutDao = new GnpFenpRichiesteOutDAO();
				// The outbound row is matched by codice ordine.
				GnpFenpRichiesteOut fenpRichiestaOut = fenpOutDao.getRichiestaByCodiceOrdine(fenpRichiestaIn.getCodiceOrdine());
				GnpFenpRichiesteInTok tokenizedField = new GnpFenpRichiesteInTok();
				
				// With a match, the inbound row's own NominativoCliente goes to the tokenized
				// record and the inbound row takes the outbound row's value; without a match the
				// inbound value stays and no tokenized record is written.
				if (fenpRichiestaOut != null) {
					tokenizedField.setNominativoCliente(fenpRichiestaIn.getNominativoCliente());
					fenpRichiestaIn.setNominativoCliente(fenpRichiestaOut.getNominativoCliente());
				} 
				// DaScodare 1 is the value processaRichiestaFenp acts on.
				fenpRichiestaIn.setDaScodare(1L);
				richInDao.save(fenpRichiestaIn);
				if(fenpRichiestaOut != null) {
					// The tokenized record is keyed by the inbound row's PROG_ID, which exists
					// only after the save above.
					tokenizedField.setProgId(fenpRichiestaIn.getProgId());
					richInTokDao.save(tokenizedField);
				}	
				// One type 2 message for each response.
				notificaPresenzaRisposta(fenpRichiestaIn.getProgId());
			}
		}
		// Rejected records are stored and not queued.
		if (scartiList != null) {
			for (GnpFenpScartiRichiesteIn scarto : scartiList) {
				scartiDao.save(scarto);
			}
		}
	}
	

	/**
	 * Salva il file acquisito in GNP_FENP_IN e ne restituisce il progressivo.
	 * Per i nomi file che iniziano con "103" il tipo file viene prefissato con "103".
	 */
	private Long acqFile(String nomeFile, String tipoFile, String xml) throws Exception {
		
		GnpFenpIn fenpIn = new GnpFenpIn();
		fenpIn.setNomeFile(nomeFile);
		fenpIn.setTipoFile(nomeFile.startsWith("103") ? "103" + tipoFile : tipoFile);
	  	Clob clob = Hibernate.createClob(xml);
	  	fenpIn.setXml(clob);
	  	// DaScodare 0 on the file row itself; only the response rows are queued.
	  	fenpIn.setDaScodare(0L);
		new GnpFenpInDAO().save(fenpIn);	
		return fenpIn.getProgId();
	}
	
	/**
	 * Queues a type 2 message carrying the inbound row's PROG_ID, which handleMessage passes to
	 * processaRichiestaFenp.
	 */
	private void notificaPresenzaRisposta(Long uniqueId) throws Exception {

		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(2);
		messaggio.setSystemProvider(getSystemControllerProvider());
		inserisciNotificaInCoda(messaggio);

	}


	// ---- from OLOControllerFENP.7 ----

	/**
	 * Elabora una richiesta FENP in ingresso: legge il record tramite l'unique_id
	 * del messaggio e, se risulta da scodare, lo marca come preso in carico e lo
	 * instrada in base al tipo comunicazione e al processo di afferenza.
	 * 
	 * @param messaggio
	 *            il messaggio con l'unique_id della richiesta
	 * @throws Exception
	 */
	protected void processaRichiestaFenp(NotificationMessage messaggio) throws Exception {
		// Processes one inbound response row.
		int daScodare = -1;
		Long uniqueId = ((UniqueIdNotificationMessage) messaggio).getUnique_id();
		String methSig="[GNP_FENP_RICHIESTE_IN] UniqueID ["+uniqueId+"] ";
		log.write("9999",methSig+"BEGIN");
		GnpFenpRichiesteInDAO richInDao = new GnpFenpRichiesteInDAO();
		// The row is read by the id carried in the message.
		GnpFenpRichiesteIn fenpRichiestaIn = richInDao.findById(uniqueId);
		String fileName = fenpRichiestaIn.getNomeFile();
		daScodare = fenpRichiestaIn.getDaScodare().intValue();
		// 103 rows are recognised by "103N" or "103R" in the file name.
		boolean is103 = fenpRichiestaIn.getNomeFile().contains("103N") || fenpRichiestaIn.getNomeFile().contains("103R");
		switch (daScodare) {
			// Only DaScodare 1 rows are processed.
			case 1: // da scodare
				{
					Long progId = fenpRichiestaIn.getProgId();
					Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
					Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
					String dn = fenpRichiestaIn.getDn();
		
					methSig="[GNP_FENP_RICHIESTE_IN] ProgId ["+progId+"] file ["+fileName+"] TC"+tipoCom+" idRichiesta ["+idRichiesta+"] DN ["+dn+"] ";
					GnpRichiesteNpg35DAO richNpgDao = new GnpRichiesteNpg35DAO();
					GnpRichiesteVoip35DAO richVoip35Dao = new GnpRichiesteVoip35DAO();
					GnpRichiesteNpg103DAO richNpg103Dao = new GnpRichiesteNpg103DAO();
					GnpRichiesteVoip103DAO richVoip103Dao = new GnpRichiesteVoip103DAO();
					GnpRichiesteOlo35mnDAO richOlo35mnDao = new GnpRichiesteOlo35mnDAO();
					GnpRichiesteOlo103mnDAO richOlo103mnDao = new GnpRichiesteOlo103mnDAO();
	
					try {
						// DaScodare is set to 0 and merged before processing, so another message
						// for the same row falls into case 0.
						fenpRichiestaIn.setDaScodare(0L);
						richInDao.merge(fenpRichiestaIn);
						log.write("9999",methSig+"daScodare, inizio elaborazione");
						
						// TC17 and TC18 head the else-if chain below, so they are handled here
						// only: a 103 one goes to the CS NPg103 request of its DN.
						if (17 == tipoCom.intValue() || 18 == tipoCom.intValue()) {
							new Date();
							// DACs are compared as "yyyy/MM/dd" text against the fixed string
							// "9999/12/31".
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
							String dacFittiziaAsString = "9999/12/31";
							String codOperatoreRecipient = fenpRichiestaIn.getCodOpRecipient();
							String idOperatoreDonor = fenpRichiestaIn.getCodOpDonor();
							Date dac = fenpRichiestaIn.getDac();
							// A 103 cancellation carries no DAC; it is then logged as null.
							String dacAsString = dac == null ? null : sdf.format(dac);
							log.write("9999","TC"+tipoCom+" 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
									+" codOperatoreRecipient ["+codOperatoreRecipient+"]"
									+" idOperatoreDonor ["+idOperatoreDonor+"]"
									+" DAC ["+dacAsString+"]"
									+" ");
							// check 1: operatore mittente dal terzo campo del nome file
							String tc3FileName = fenpRichiestaIn.getNomeFile();
							// The sender code is the third "_"-separated part of the file name:
							// for "A_B_KEA_C" it is "KEA". A name with fewer than three parts
							// throws.
							String[] tc3FileNameTokens = tc3FileName.split("_");
							String codOperatoreMittente = tc3FileNameTokens[2];
							log.write("9999","TC"+tipoCom+" 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
									+ " Check 1 filename ["+tc3FileName+"]"
									+" codOperatoreMittente ["+codOperatoreMittente+"]");
							// Only 103 rows of types 17 and 18 are processed, against the CS
							// NPG103 request found by DN; 35 rows are only logged.
							if (is103) {
								processaRichiestaCsNpg103(new GnpRichiesteCsNpg103DAO().findByDn(fenpRichiestaIn.getDn()), fenpRichiestaIn);
							}
						}
						else if (3 == tipoCom.intValue()) {
							Date today = new Date();
							DateUtils.aggiungiGiorniLavorativiTodate(today, 5);
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
							String dacFittiziaAsString = "9999/12/31";
							String codOperatoreRecipient = fenpRichiestaIn.getCodOpRecipient();
							String idOperatoreDonor = fenpRichiestaIn.getCodOpDonor();
							Date dac = fenpRichiestaIn.getDac();
							// Here the DAC must be present, since formatting a null date throws;
							// the type 17/18 branch above allows null.
							String dacAsString = sdf.format(dac);
							log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
									+" codOperatoreRecipient ["+codOperatoreRecipient+"]"
									+" idOperatoreDonor ["+idOperatoreDonor+"]"
									+" DAC ["+dacAsString+"]"
									+" ");
							// check 1: operatore mittente dal terzo campo del nome file
							String tc3FileName = fenpRichiestaIn.getNomeFile();
							String[] tc3FileNameTokens = tc3FileName.split("_");
							String codOperatoreMittente = tc3FileNameTokens[2];
							log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
									+ " Check 1 filename ["+tc3FileName+"]"
									+" codOperatoreMittente ["+codOperatoreMittente+"]");
							// Sender "KEA": the recipient code then decides between a CS
							// verification and a prenotifica.
							if ("KEA".equals(codOperatoreMittente)) {
								log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
										+ " Case 1.b."
										+" codOperatoreMittente ["+codOperatoreMittente+"] = ["+"KEA"+"]"
										+ ", Check 1.b. on codOperatoreRecipient ["+codOperatoreRecipient+"]"
										);
								// check 1.b.
								if ("KEA".equals(codOperatoreRecipient)) {
									// Recipient "KEA" is processed only with donor "TLC" and the
									// fixed DAC string; it then starts a CS acquisition in its 103
									// or 35 form.
									if ("TLC".equals(idOperatoreDonor) && dacFittiziaAsString.equals(dacAsString)) {
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
												+ " Case 1.b.1."
												+ " Processing as Verifica CS su processo NPg35 (Donor TI) ASSIMILATO [richNpgCs35] "
												);
										if (is103) {
											processaRichiestaCsNpg103(fenpRichiestaIn);
										}
										else {
											processaRichiestaCsNpg35(fenpRichiestaIn);
										}
									}
									else {
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
												+ " Case 1.b.1. "
												+"SKIP on invalid field combination"
												+ ", expected ["+"KEA"+"]["+"KEA"+"]["+"TLC"+"]["+dacFittiziaAsString+"]"
												+ ", found ["+codOperatoreMittente+"]"
												+ "["+codOperatoreRecipient+"]"
												+ "["+idOperatoreDonor+"]"
												+ "["+dacAsString+"]"
												);
									}
								}
								else if (dacFittiziaAsString.equals(dacAsString)) {
									// A recipient other than "KEA" with the fixed DAC string is
									// skipped.
									log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
											+ " Case 1.b.2. "
											+"SKIP on invalid field combination"
											+ ", expected ["+"KEA"+"][<>"+"KEA"+"][<any>][<>"+dacFittiziaAsString+"]"
											+ ", found ["+codOperatoreMittente+"]"
											+ "["+codOperatoreRecipient+"]"
											+ "["+idOperatoreDonor+"]"
											+ "["+dacAsString+"]"
											);
								}
								else {
									// A recipient other than "KEA" with a real DAC is handled as a
									// prenotifica, matched to an existing CS NPG35 request by DN.
									log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
											+ " Case 1.b.2."
											+ " Processing as Prenotifica su processo NPg35 (Donor TI) ASSIMILATO"
											);
									// PRENOTIFICA
									GnpRichiesteCsNpg35 richNpgCs35 = new GnpRichiesteCsNpg35DAO().findByDnNoKo(fenpRichiestaIn.getDn());
									
									// Without a matching CS NPG35 request the prenotifica is
									// skipped.
									if (null == richNpgCs35) {
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
								        	       + " SKIP Prenotifica on matching Verifica CS not found in [richNpgCs35]"
								        	       );
									}
									else if (is103) {
										// For 103 rows the prenotifica becomes a CS NPG103
										// acquisition instead of updating the CS NPG35 match.
										processaRichiestaCsNpg103(fenpRichiestaIn);
									}
									else {
										Long idRichNpgCs35 = richNpgCs35.getIdRichiesta();
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
								        	       + " Prenotifica matching Verifica CS Id ["+idRichNpgCs35+"] found in [richNpgCs35] "
								        	       );
										// la verifica CS prende la DAC della prenotifica
										richNpgCs35.setDac(fenpRichiestaIn.getDac());
										// la prenotifica prende l'id richiesta della verifica CS
										fenpRichiestaIn.setIdRichiesta(richNpgCs35.getIdRichiesta());
										
										// Both records are saved, so the inbound row now points to
										// the CS request id.
										richInDao.save(fenpRichiestaIn);
										new GnpRichiesteCsNpg35DAO().save(richNpgCs35);
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
								        	       + " Prenotifica matching Verifica CS Id ["+idRichNpgCs35+"]"
								        	       + " updated to current DAC ["+dacAsString+"] "
								        	       );
										
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
								        	       + " Prenotifica Id updated to ["+idRichNpgCs35+"]"
								        	       + " from matching Verifica CS found in [richNpgCs35] "
								        	       );
										
										String piattaformaCompetenza = richNpgCs35.getPiattaformaCompetenza();
										log.write("9999"," [richNpgCs35] TIPO COMUNICAZIONE = 3, sysdate > dac -5"
												+" - ID RICHIESTA:"+fenpRichiestaIn.getIdRichiesta());
										// No competent platform: nothing is notified.
										if (Func.isNull(piattaformaCompetenza)) {
											log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
									        	       + " SKIP Prenotifica on matching Verifica CS Id ["+richNpgCs35.getIdRichiesta()+"] found in [richNpgCs35]"
									        	       + ", but piattaforma_competenza is null"
									        	       );
										}
										else {
											// Platform "D" goes to DBSS, any other to the CRM
											// controller chosen by ControllerFactory.
											if ("D".equals(piattaformaCompetenza)) {
												DBSSController dbssController = DBSSController.getInstance();
												dbssController.notificaDbss(richNpgCs35,fenpRichiestaIn,15);
											}
											else {
												SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(piattaformaCompetenza);
												crmController.notificaCRM(richNpgCs35,fenpRichiestaIn,17);
											}
										}
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
								        	       + " then [" + idRichNpgCs35+ "]"
								        	       + " Prenotifica notified to Retail [" + piattaformaCompetenza+ "] "
								        	       );
									}
								}
							}
							else {
								// Sender other than "KEA".
								log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
										+ " Case 1.a."
										+" codOperatoreMittente ["+codOperatoreMittente+"] <> ["+"KEA"+"]"
										);
								// check 1.a.
								if (
										!"KEA".equals(codOperatoreRecipient)
										&&
										!"TLC".equals(idOperatoreDonor)
										&&
										!dacFittiziaAsString.equals(dacAsString)
									) {
									// Recipient, donor and DAC must all differ from "KEA", "TLC"
									// and the fixed DAC; the row then starts a Donor Nativi OLO
									// acquisition in its 103 or 35 form.
									if (is103) {
										processaRichiestaDonNatOlo103(fenpRichiestaIn);
									}
									else {
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"]  Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
												+ " Case 1.a."
												+" Processing as Verifica CS da OLO vecchia catena su processo Donor Nativi OLO [richNatOlo]"
												);
										processaRichiestaDonNatOlo(fenpRichiestaIn);
									}
								}
								else {
									// Any other combination is logged and skipped.
									log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
						                       + " Case 1.a. "
						                       + "SKIP on invalid field combination"
						                       + ", expected [<>"+"KEA"+"][<>"+"KEA"+"][<>"+"TLC"+"][<>"+dacFittiziaAsString+"]"
						                       + ", found ["+codOperatoreMittente+"]"
						                       + "["+codOperatoreRecipient+"]"
						                       + "["+idOperatoreDonor+"]"
						                       + "["+dacAsString+"]"
						                       );
								}
							}
						}
						else if (12 == tipoCom.intValue()) {
							// Type 12 creates a cessazione con rientro request in acquired state
							// and notifies CRMB.
							log.write("9999",methSig+"PROCESSO CessazioneConRientro, acquisizione e prima notifica a CRMB ");
							GnpRichCessazione richCess = RequestManagerCessazioneConRientro.avanzaStatoInAcquisita(
									fenpRichiestaIn, log);
							CRMBController controller = CRMBController.getInstance();
							controller.notificaCRM(richCess);
						}
						else {
	
							// Other types: the request is located by idRichiesta, or by DN when no
							// table holds that id.
							log.write("9999",methSig+"determinazione processo di afferenza");
	
							GnpRichiesteNpg35 richNpg35 = null;
							GnpRichiesteOlo35mn richOlo35mn = null;
							GnpRichiesteVoip35 richVoip35 = null;
							GnpRichiesteNpg103 richNpg103 = null;
							GnpRichiesteVoip103 richVoip103 = null;
							GnpRichiesteOlo103mn richOlo103mn = null;
							// Tables are tried in a fixed order, NPG35, OLO35MN, VOIP35, NPG103,
							// VOIP103, OLO103MN, stopping at the first hit; a null or non-positive
							// id skips them all.
							if (null != idRichiesta && 0L < idRichiesta) {
								richNpg35 = richNpgDao.findById(idRichiesta);
								if (null == richNpg35) {
									richOlo35mn = richOlo35mnDao.findById(idRichiesta);
									if (null == richOlo35mn) {
										richVoip35 = richVoip35Dao.findById(idRichiesta);
										if (null == richVoip35) {
											richNpg103 = richNpg103Dao.findById(idRichiesta);
											if (null == richNpg103) {
												richVoip103 = richVoip103Dao.findById(idRichiesta);
												if (null == richVoip103) {
													richOlo103mn = richOlo103mnDao.findById(idRichiesta);
												}
											}
										}
									}
								}
							}
							if (null == richNpg35 && null == richOlo35mn && null == richVoip35 && null == richNpg103
									&& null == richVoip103 && null == richOlo103mn) {
								// Not found by id: the DN is looked up in Donor Nativi OLO, CS
								// NPG35 and CS NPG103, and the first found in that order takes the
								// row.
								log.write("9999",methSig+"idRichiesta NON trovato in [GNP_RICHIESTE_NPG35], [GNP_RICHIESTE_OLO35MN], [GNP_RICHIESTE_VOIP35] - ricerca per DN");
								log.write("9999","Caso di cessazione ");
								GnpRichiesteDonNatOlo richNatOlo = new GnpRichiesteDonNatOloDAO().findByDn(fenpRichiestaIn.getDn());
								GnpRichiesteCsNpg35 richNpgCs35 = new GnpRichiesteCsNpg35DAO().findByDn(fenpRichiestaIn.getDn());
								GnpRichiesteCsNpg103 richNpgCs103 = new GnpRichiesteCsNpg103DAO().findByDn(fenpRichiestaIn.getDn());
								// Found in none of the three: only logged.
								if (null == richNatOlo && null == richNpgCs35 && richNpgCs103 == null) {
									// il record è storicizzato
									log.write("9999",methSig+"DN NON trovato in [GNP_RICHIESTE_DON_NAT_OLO], [GNP_RICHIESTE_CS_NPG35]: richiesta inesistente - STORICIZZATO E IGNORATO");
								}
								else {
									log.write("9999",methSig+"DN trovato in ["+(null == richNatOlo ? "" : "GNP_RICHIESTE_DON_NAT_OLO")+"], ["+(null == richNpgCs35 ? "" : "GNP_RICHIESTE_CS_NPG35")+"]: processo in verifica");
									if (null != richNatOlo) {
										log.write("9999",methSig+"DN trovato in [GNP_RICHIESTE_DON_NAT_OLO] - PROCESSO Donor Nativi OLO");
										processaRichiestaDonNatOlo(richNatOlo, fenpRichiestaIn);
									}
									else if (null != richNpgCs35) {
										log.write("9999",methSig+"DN trovato in [GNP_RICHIESTE_CS_NPG35] - PROCESSO CS NPg35" );
										processaRichiestaCsNpg35(richNpgCs35, fenpRichiestaIn);
									}
									else {
										processaRichiestaCsNpg103(richNpgCs103, fenpRichiestaIn);
									}
								}
	
							}
							else if (null != richOlo35mn) {
								// OLO35MN
								log.write("9999",methSig+"idRichiesta trovato in [GNP_RICHIESTE_OLO35MN] - PROCESSO OLO35MN");
								// The dispatch checks OLO35MN, VOIP35, VOIP103, NPG103 and
								// OLO103MN; the final else is the NPG35 case, since only richNpg35
								// can still be non-null there.
								processaRichiestaOlo35mn(richOlo35mn, fenpRichiestaIn);
							}
							else if (null != richVoip35) {
								// VOIP35
								log.write("9999",methSig+"idRichiesta trovato in [GNP_RICHIESTE_VOIP35] - PROCESSO VOIP35");
								processaRichiestaVoip35(richVoip35, fenpRichiestaIn);
							}
							else if (null != richVoip103) {
								// VOIP103
								log.write("9999",methSig+"idRichiesta trovato in [GNP_RICHIESTE_VOIP103] - PROCESSO VOIP103");
								processaRichiestaVoip103(richVoip103, fenpRichiestaIn);
							}
							else if (null != richNpg103) {
								log.write("9999",methSig+"idRichiesta trovato in [GNP_RICHIESTE_Npg103] - PROCESSO NPG103");
								processaRichiestaNpg103(richNpg103, fenpRichiestaIn, tipoCom,
										methSig, richNpg103Dao);
							}
							else if (null != richOlo103mn) {
								log.write("9999",methSig+"idRichiesta trovato in [GNP_RICHIESTE_OLO103MN] - PROCESSO OLO103MN");
								processaRichiestaOlo103mn(richOlo103mn, fenpRichiestaIn);
							}
							else {
	
								log.write("9999",methSig+"idRichiesta trovato in [GNP_RICHIESTE_NPG35] - PROCESSO NPG35");
	
								// Estrapolo i campi più utilizzati
								Long statoRichiesta = richNpg35.getStato();
								String sistemaProv = richNpg35.getPiattaformaProvenienza();
								String flagVert = richNpg35.getFlagVerticalizzato();
								String processo =  richNpg35.getProcesso();
								// These values are read before any state change, so the switch
								// works on the state the request had when the row arrived.
								Boolean isMultidonor = richNpg35.isDel35Multidonor();
	
								// The recipient DBCFXGO notification precedes the switch and is
								// sent for every communication type, ignored ones included.
								inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(),DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
	
								String methSigTail = "for [GNP_RICHIESTE_VOIP35]"
										+" stato ["+statoRichiesta+"]"
										+" Processo ["+processo+"]"
										+" Verticalizzato ["+flagVert+"]"
										+" CRM ["+sistemaProv+"]"
										+" IsMultidonor ["+isMultidonor+"]";
	
								switch (tipoCom.intValue()) {
									// Type 2: esito 0 means verified, and a positive esito with
									// refusal code 20 is verified too; anything else is refused.
									// Example: esito 1 with code 20 gives VERIFICATA_FENP, esito 1
									// with code 5 gives RIFIUTATA_FENP. The refusal code is read
									// only when esito is positive.
									case 2:
										// esito positivo, oppure rifiuto con motivo 20: verificata
										if ((0 < fenpRichiestaIn.getEsito().intValue() && 20 == fenpRichiestaIn.getCodiceMotivoRifiuto().intValue())
												|| 0 == fenpRichiestaIn.getEsito().intValue()) {
											log.write("9999",methSig+methSigTail+"avanza stato a VERIFICATA_FENP");
											RequestManagerNPg35.avanzaStatoInVerificata_fenp(richNpg35, log,
													fenpRichiestaIn);
										}
										else {
											log.write("9999",methSig+methSigTail+"avanza stato a RIFIUTATA_FENP");
											RequestManagerNPg35.avanzaStatoInRifiutata_fenp(richNpg35, log,
													fenpRichiestaIn);
										}
										break;
	
									// Type 6: accepted only when esito is 0 and the process is
									// NATIVIOLO or OLO35GNR; every other case, esito 0 in another
									// process included, is refused.
									case 6:
										if (0 == fenpRichiestaIn.getEsito().intValue()
												&& ("NATIVIOLO".equals(processo) || "OLO35GNR".equals(processo))) {
											log.write("9999",methSig+methSigTail+"avanza stato a ACCETTATA");
											RequestManagerNPg35.avanzaStatoInAccettata(fenpRichiestaIn.getDataRicezione(),richNpg35, log);
										}
										else {
											log.write("9999",methSig+methSigTail+"avanza stato a RIFIUTATA_FENP");
											RequestManagerNPg35.avanzaStatoInRifiutata_fenp(richNpg35, log, fenpRichiestaIn);
										}
										break;
	
									// Type 7 applies to verticalized requests only: the order date
									// becomes DET, the platform is notified and E2E gets
									// ESPLETAMENTO.
									case 7:
										// solo per richieste verticalizzate
										if ("Y".equalsIgnoreCase(flagVert)) {
	
											log.write("9999",methSig+methSigTail+"notifica a CRM competenza");
	
											richNpg35.setDet(fenpRichiestaIn.getDataOrdine());
											if ("D".equals(sistemaProv)) {
												DBSSController dbssController = DBSSController.getInstance();
												dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(),richNpg35, 14);
											}
											else {
												SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
												crmController.notificaCRM(richNpg35, 16);
											}
	
											E2EContoller.getInstance().notificaVariazioneStato(richNpg35,"ESPLETAMENTO",fenpRichiestaIn.getDataOrdine());
										}
										else {
										   log.write("9999",methSig+methSigTail+"STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
										}
										break;

									// Type 10: in states 1, 2 or 3 the DAC is updated and the
									// request accepted; in state 6 the DAC is updated and, for
									// verticalized requests, the platform notified; other states
									// are ignored.
									case 10:
										if 		(
													1 == statoRichiesta.intValue() 
												||	2 == statoRichiesta.intValue() 
												||	3 == statoRichiesta.intValue() 
												) {
											log.write("9999",methSig+methSigTail+"avanza stato");

											// per OLO35GNR la DAC non può precedere quella ricalcolata da oggi
											if ("OLO35GNR".equals(richNpg35.getProcesso())) {
		
												// For OLO35GNR the later of the recalculated GNR DAC
												// and the incoming DAC wins: recalculated on the
												// 10th and incoming on the 5th gives the 10th;
												// incoming on the 12th gives the 12th.
												Date dacRicalcolata101Date = RequestManagerNPg35.calcolaDacGnr(new Date());
												
												if (dacRicalcolata101Date.after(fenpRichiestaIn.getDac())) {
													richNpg35.setDac(dacRicalcolata101Date);
												}
												else {
													richNpg35.setDac(fenpRichiestaIn.getDac());
												}
												
											}
											else {
												richNpg35.setDac(fenpRichiestaIn.getDac());
											}
											
											// The DAC is merged before the state advance.
											richNpgDao.merge(richNpg35);
											RequestManagerNPg35.avanzaStatoInAccettata(fenpRichiestaIn.getDataRicezione(), richNpg35, log);
	
											E2EContoller.getInstance().notificaVariazioneStato(richNpg35,"RIMODULAZIONE_DAC",null);
	
										}
										else if (6 == statoRichiesta.intValue()) {
											log.write("9999",methSig+methSigTail+"avanza stato e notifica a CRM competenza");
											// State 6 stores the new DAC even when the request is
											// not verticalized and nobody is notified.
											richNpg35.setDac(fenpRichiestaIn.getDac());
											richNpgDao.merge(richNpg35);
											if ("Y".equalsIgnoreCase(flagVert)) {
												if ("D".equals(sistemaProv)) {
													DBSSController dbssController = DBSSController.getInstance();
													dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(),richNpg35, 11);
												}
												else {
													SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
													crmController.notificaCRM(richNpg35, 11);
												}
											}
											E2EContoller.getInstance().notificaVariazioneStato(richNpg35,"RIMODULAZIONE_DAC",null);
										}
										else {
										   log.write("9999",methSig+methSigTail+"STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
										}
										break;
									// Other types are logged as not foreseen for the process.
									default:
										log.write("9999",methSig+"STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
										break;
								}
							}
						}
					}
					catch (Exception ex) {
						// Logged with the row's fields and rethrown.
						log.write("9999",methSig+"ERRORE DURANTE IL PROCESSAMENTO DELLA RICHIESTA : ["+Func.getFieldDescription(fenpRichiestaIn)+"]"+" - "+ex.toString());
						throw ex;
					}
					// Rebuilt with the current idRichiesta, which the TC3 prenotifica path may
					// have replaced.
					methSig="[GNP_FENP_RICHIESTE_IN] ProgId ["+progId+"] TC"+tipoCom+" idRichiesta ["+fenpRichiestaIn.getIdRichiesta()+"] DN ["+dn+"] ";
					log.write("9999",methSig+"END");
				}
				break;
	
			// 0 and 3 are not to process: only logged.
			case 0: // non da scodare
			case 3:
				log.write("9999","IL RECORD CON UNIQUE_ID="+uniqueId+" FILE "+fileName+" NON RISULTA DA SCODARE, daScodare = "+daScodare);
				break;
	
			default:
				// Any other value throws.
				throw new Exception("Parametro daScodare sconosciuto : " + daScodare);
		}
	}
	

	// ---- from OLOControllerFENP.8 ----

  /**
   * Processa richiesta CS NPG103 FENP.
   *
   * @param richiesta
   * @param fenpRichiestaIn
   * @throws Exception
   */
  public void processaRichiestaCsNpg103(GnpRichiesteCsNpg103 richiesta,
      GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {
    // Applies one inbound row to a CS NPG103 request, chosen by communication type and the
    // request's state.
    Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
    Long progId = fenpRichiestaIn.getProgId();
    Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
    String dn = fenpRichiestaIn.getDn();
    Long idRichTarget = richiesta.getIdRichiesta();
    Long statoRichiesta = richiesta.getStato();
    String sistemaComp = richiesta.getPiattaformaCompetenza();
    String processo = richiesta.getProcesso();
    String methSig = "[processaRichiestaCsNpg103] "
    		+ "from [GNP_FENP_RICHIESTE_IN] "
    		+ "ProgId [" + progId + "] TC" + tipoCom + " "
    		+ "idRichiesta [" + idRichiesta + "] DN [" + dn + "] "
    		+ "for [GNP_RICHIESTE_CS_NPG103] "
    		+ "idRichiesta [" + idRichTarget + "] "
    		+ "stato [" + statoRichiesta + "] "
    		+ "Processo [" + processo + "] "
    		+ "CRM [" + sistemaComp + "] ";
    log.write("9999", methSig + "BEGIN");

    // DONATING notification first, for every communication type.
    inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(),
        DbcfxgoMap.TIPO_NOTIFICA_DONATING);

    GnpRichiesteCsNpg103DAO richiesteCsNpg103DAO = new GnpRichiesteCsNpg103DAO();

    switch (tipoCom.intValue()) {
      // Type 18: notify the platform, then move the request to annulled.
      case 18: {
        log.write("9999", methSig + methSig + "notifica a CRM competenza");
        if ("D".equals(sistemaComp)) {
          DBSSController dbssController = DBSSController.getInstance();
          dbssController.notificaDbss(richiesta, fenpRichiestaIn, 13);
          RequestManagerCSNPg103.avanzaStatoInAnnullata(richiesta, log);
          break;
        }
        SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
        crmController.notificaCRM(richiesta, fenpRichiestaIn, 15);
        RequestManagerCSNPg103.avanzaStatoInAnnullata(richiesta, log);
        break;
      }
      // Type 17: notify only, with no state change.
      case 17: {
        log.write("9999", methSig + methSig + "notifica a CRM competenza");
        if ("D".equals(sistemaComp)) {
          DBSSController dbssController = DBSSController.getInstance();
          dbssController.notificaDbss(richiesta, fenpRichiestaIn, 11);
          break;
        }
        SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
        crmController.notificaCRM(richiesta, fenpRichiestaIn, 11);
        break;
      }
      // Type 11 annuls only in states 3 or 5; the notification comes before the state change.
      case 11: {
        if (3 == statoRichiesta.intValue()
            || 5 == statoRichiesta.intValue()) {
          log.write("9999", methSig + "notifica a CRM competenza e avanza stato");
          if ("D".equals(sistemaComp)) {
            DBSSController dbssController = DBSSController.getInstance();
            dbssController.notificaDbss(richiesta, fenpRichiestaIn, 13);
            RequestManagerCSNPg103.avanzaStatoInAnnullata(richiesta, log);
            break;
          }
          SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
          crmController.notificaCRM(richiesta, fenpRichiestaIn, 15);
          RequestManagerCSNPg103.avanzaStatoInAnnullata(richiesta, log);
          break;
        }
        log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
        break;
      }
      case 10: {
        log.write("9999", methSig + "TIPO COMUNICAZIONE 10"
            + "(RIMODULAZIONE DAC) NEGLI STATI ACQUISITA,INVIATA_FENP,VERIFICATA_FENP "
            + " IDRICHIESTA: " + idRichiesta);
        // State 4 is ignored; other states store the new DAC, and only state 3 also notifies.
        if (4 == statoRichiesta.intValue()) {
          log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
          break;
        }
        richiesta.setDac(fenpRichiestaIn.getDac());
        richiesteCsNpg103DAO.merge(richiesta);
        if (3 != statoRichiesta.intValue()) {
          log.write("9999", methSig + "Rimodulazione DAC senza notifica");
          break;
        }
        log.write("9999", methSig + "notifica a CRM competenza");
        if ("D".equals(sistemaComp)) {
          DBSSController dbssController = DBSSController.getInstance();
          dbssController.notificaDbss(richiesta, fenpRichiestaIn, 11);
          break;
        }
        SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
        crmController.notificaCRM(richiesta, fenpRichiestaIn, 11);
        break;
      }
      case 7: {
        log.write("9999", methSig + "TIPO COMUNICAZIONE 7 IDRICHIESTA: " + idRichiesta);
        // Type 7 is ignored in state 4; otherwise DBSS or CRM is notified.
        if (4 == statoRichiesta.intValue()) {
          log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
          break;
        }
        if ("D".equals(sistemaComp)) {
          log.write("9999", methSig + "notifica a DBSS" + " idRichiesta: " + idRichiesta);
          DBSSController dbssController = DBSSController.getInstance();
          dbssController.notificaDbss(richiesta, fenpRichiestaIn, 14);
          break;
        }
        log.write("9999", methSig + "notifica a CRM di competenza: " + sistemaComp
            + " idRichiesta: " + idRichiesta);
        SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
        crmController.notificaCRM(richiesta, fenpRichiestaIn, 16);
        break;
      }
      // Other types are logged as not foreseen.
      default:
        log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
        break;
    }
    log.write("9999", methSig + "END");
  }

  /**
   * Processa richiesta DON NAT OLO 103 FENP.
   *
   * @param richiestaFenp
   * @throws Exception
   */
  private void processaRichiestaDonNatOlo103(GnpFenpRichiesteIn richiestaFenp) throws Exception {
    // Acquisition of a Donor Nativi OLO 103 request, delegated to RequestManagerDonNatOlo103.
    RequestManagerDonNatOlo103.avanzaStatoInAcquisita(richiestaFenp, log);
  }

  /**
   * Processa richiesta CS NPG103 FENP.
   *
   * @param fenpRichiestaIn
   * @throws Exception
   */
  private void processaRichiestaCsNpg103(GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {
    // Acquisition of a CS NPG103 request from the inbound row.
    RequestManagerCSNPg103.avanzaStatoInAcquisita(fenpRichiestaIn, log);
  }

  /**
   * Processa richiesta NPG103 FENP.
   *
   * @param richNpg103
   * @param fenpRichiestaIn
   * @throws Exception
   */
  private void processaRichiestaNpg103(GnpRichiesteNpg103 richNpg103, GnpFenpRichiesteIn fenpRichiestaIn,
      Long tipoCom, String methSig, GnpRichiesteNpg103DAO richNpgDao) throws Exception {
    // Each handled case returns; only an unmatched type reaches the final log line.
    log.write("9999", methSig + "idRichiesta trovato in [GNP_RICHIESTE_NPG103] - PROCESSO NPG103");
    Long statoRichiesta = richNpg103.getStato();
    String sistemaProv = richNpg103.getPiattaformaProvenienza();
    String flagVert = richNpg103.getFlagVerticalizzato();
    String processo = richNpg103.getProcesso();
    Boolean isMultidonor = richNpg103.isD103Multidonor();

    // RECIPIENT notification first.
    inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(),
        DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);

    String methSigTail = "for [GNP_RICHIESTE_NPG103] "
        + "stato [" + statoRichiesta + "] Processo [" + processo + "] "
        + "Verticalizzato [" + flagVert + "] CRM [" + sistemaProv + "] IsMultidonor [" + isMultidonor + "]";

    switch (tipoCom.intValue()) {
      // Type 2 follows the same rule as NPG35.
      case 2:
        if ((0 < fenpRichiestaIn.getEsito().intValue()
            && 20 == fenpRichiestaIn.getCodiceMotivoRifiuto().intValue())
            || 0 == fenpRichiestaIn.getEsito().intValue()) {
          log.write("9999", methSig + methSigTail + "avanza stato a VERIFICATA_FENP");
          RequestManagerNPg103.avanzaStatoInVerificata_fenp(richNpg103, log, fenpRichiestaIn);
          return;
        } else {
          log.write("9999", methSig + methSigTail + "avanza stato a RIFIUTATA_FENP");
          RequestManagerNPg103.avanzaStatoInRifiutata_fenp(richNpg103, log, fenpRichiestaIn);
          return;
        }
      // Type 6 follows the same rule as NPG35.
      case 6:
        if (0 == fenpRichiestaIn.getEsito().intValue()
            && ("NATIVIOLO".equals(processo) || "OLO35GNR".equals(processo))) {
          log.write("9999", methSig + methSigTail + "avanza stato a ACCETTATA");
          RequestManagerNPg103.avanzaStatoInAccettata(fenpRichiestaIn.getDataRicezione(), richNpg103, log);
          return;
        } else {
          log.write("9999", methSig + methSigTail + "avanza stato a RIFIUTATA_FENP");
          RequestManagerNPg103.avanzaStatoInRifiutata_fenp(richNpg103, log, fenpRichiestaIn);
          return;
        }
      // Type 15: DBSS is notified only for platform "D" and other platforms get no CRM call; E2E
      // always gets ESPLETAMENTO.
      case 15:
        log.write("9999", methSig + methSigTail + "notifica a CRM competenza");
        if ("D".equals(sistemaProv)) {
          DBSSController dbssController = DBSSController.getInstance();
          dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richNpg103, 14);
        }
        E2EContoller.getInstance().notificaVariazioneStato(richNpg103, "ESPLETAMENTO",
            fenpRichiestaIn.getDataOrdine());
        return;
      // Type 10: the same state rules as NPG35.
      case 10:
        if (3 == statoRichiesta.intValue()
            || 2 == statoRichiesta.intValue()
            || 1 == statoRichiesta.intValue()) {
          log.write("9999", methSig + methSigTail + "avanza stato");
          if ("OLO35GNR".equals(richNpg103.getProcesso())) {
            // The GNR DAC here is computed by RequestManagerNPg35, as in the 35 flow.
            Date dacRicalcolata = RequestManagerNPg35.calcolaDacGnr(new Date());
            if (dacRicalcolata.after(fenpRichiestaIn.getDac())) {
              richNpg103.setDac(dacRicalcolata);
            } else {
              richNpg103.setDac(fenpRichiestaIn.getDac());
            }
          } else {
            richNpg103.setDac(fenpRichiestaIn.getDac());
          }
          richNpgDao.merge(richNpg103);
          RequestManagerNPg103.avanzaStatoInAccettata(fenpRichiestaIn.getDataRicezione(), richNpg103, log);
          E2EContoller.getInstance().notificaVariazioneStato(richNpg103, "RIMODULAZIONE_DAC", null);
          return;
        }
        if (6 != statoRichiesta.intValue()) {
          log.write("9999", methSig + methSigTail + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
          return;
        }
        log.write("9999", methSig + methSigTail + "avanza stato e notifica a CRM competenza");
        richNpg103.setDac(fenpRichiestaIn.getDac());
        richNpgDao.merge(richNpg103);
        if ("Y".equalsIgnoreCase(flagVert)) {
          if ("D".equals(sistemaProv)) {
            DBSSController dbssController = DBSSController.getInstance();
            dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richNpg103, 11);
          } else {
            SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
            crmController.notificaCRM(richNpg103, 11);
          }
        }
        E2EContoller.getInstance().notificaVariazioneStato(richNpg103, "RIMODULAZIONE_DAC", null);
        return;
      // Type 7: verticalized requests only.
      case 7:
        if ("Y".equalsIgnoreCase(flagVert)) {
          log.write("9999", methSig + methSigTail + "notifica a CRM competenza");
          richNpg103.setDet(fenpRichiestaIn.getDataOrdine());
          if ("D".equals(sistemaProv)) {
            DBSSController dbssController = DBSSController.getInstance();
            dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richNpg103, 14);
          } else {
            SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
            crmController.notificaCRM(richNpg103, 16);
          }
          E2EContoller.getInstance().notificaVariazioneStato(richNpg103, "ESPLETAMENTO",
              fenpRichiestaIn.getDataOrdine());
          return;
        }
        log.write("9999", methSig + methSigTail + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
        return;
    }
    log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
  }

  /**
   * Processa richiesta DON NAT OLO FENP.
   *
   * @param richiesta
   * @param fenpRichiestaIn
   * @throws Exception
   */
  public void processaRichiestaDonNatOlo(GnpRichiesteDonNatOlo richiesta,
      GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {
    // Applies one inbound row to a Donor Nativi OLO request, with its own state numbers.
    Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
    Long progId = fenpRichiestaIn.getProgId();
    Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
    String dn = fenpRichiestaIn.getDn();
    Long idRichTarget = richiesta.getIdRichiesta();
    Long statoRichiesta = richiesta.getStato();
    String sistemaComp = richiesta.getPiattaformaCompetenza();
    String processo = richiesta.getProcesso();
    String methSig = "[processaRichiestaDonNatOlo] "
    		+ "from [GNP_FENP_RICHIESTE_IN] "
    		+ "ProgId [" + progId + "] TC" + tipoCom + " "
    		+ "idRichiesta [" + idRichiesta + "] DN [" + dn + "] "
    		+ "for [GNP_RICHIESTE_DON_NAT_OLO] "
    		+ "idRichiesta [" + idRichTarget + "] "
    		+ "stato [" + statoRichiesta + "] "
    		+ "Processo [" + processo + "] "
    		+ "CRM [" + sistemaComp + "] ";
    log.write("9999", methSig + "BEGIN");

    // DONATING notification first.
    inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(),
        DbcfxgoMap.TIPO_NOTIFICA_DONATING);

    GnpRichiesteDonNatOloDAO richDonNatOloDao = new GnpRichiesteDonNatOloDAO();

    switch (tipoCom.intValue()) {
      // Type 11 annuls in states 2 or 5.
      case 11: {
        if (2 == statoRichiesta.intValue()
            || 5 == statoRichiesta.intValue()) {
          log.write("9999", methSig + "notifica a CRM competenza e avanza stato");
          if ("D".equals(sistemaComp)) {
            DBSSController dbssController = DBSSController.getInstance();
            dbssController.notificaDbss(richiesta, fenpRichiestaIn, 13);
            RequestManagerDonNatOlo.avanzaStatoInAnnullata(richiesta, log);
            break;
          }
          SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
          crmController.notificaCRM(richiesta, fenpRichiestaIn, 15);
          RequestManagerDonNatOlo.avanzaStatoInAnnullata(richiesta, log);
          break;
        }
        log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
        break;
      }
      case 10: {
        log.write("9999", methSig + "TIPO COMUNICAZIONE 10"
            + "(RIMODULAZIONE DAC) NEGLI STATI ACQUISITA,INVIATA_FENP,VERIFICATA_FENP "
            + " IDRICHIESTA: " + idRichiesta);
        // Type 10: state 3 is ignored, others store the DAC, and only state 2 notifies.
        if (3 == statoRichiesta.intValue()) {
          log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
          break;
        }
        richiesta.setDac(fenpRichiestaIn.getDac());
        richDonNatOloDao.merge(richiesta);
        if (2 != statoRichiesta.intValue()) {
          log.write("9999", methSig + "Rimodulazione DAC senza notifica");
          break;
        }
        log.write("9999", methSig + "notifica a CRM competenza");
        if ("D".equals(sistemaComp)) {
          DBSSController dbssController = DBSSController.getInstance();
          dbssController.notificaDbss(richiesta, fenpRichiestaIn, 11);
          break;
        }
        SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
        crmController.notificaCRM(richiesta, fenpRichiestaIn, 11);
        break;
      }
      case 7: {
        log.write("9999", methSig + "TIPO COMUNICAZIONE 7 IDRICHIESTA: " + idRichiesta);
        // Type 7 is ignored in state 3.
        if (3 == statoRichiesta.intValue()) {
          log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
          break;
        }
        if ("D".equals(sistemaComp)) {
        	log.write("9999", new StringBuilder().append(methSig).append("notifica a DBSS").append(" idRichiesta: ").append(idRichiesta).toString());
          DBSSController dbssController = DBSSController.getInstance();
          dbssController.notificaDbss(richiesta, fenpRichiestaIn, 14);
          break;
        }
        log.write("9999",
            methSig + "notifica a CRM di competenza: " + sistemaComp + " idRichiesta: " + idRichiesta);
        SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
        crmController.notificaCRM(richiesta, fenpRichiestaIn, 16);
        break;
      }
      default:
        log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
        break;
    }
    log.write("9999", methSig + "END");
  }


	// ---- from OLOControllerFENP.9 ----
	// Handlers for incoming FENP requests of the CS NPG35, VOIP35, VOIP103 and OLO35MN types,
	// dispatched by communication type, which send the matching notifications.


	public void processaRichiestaCsNpg35(GnpRichiesteCsNpg35 richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {

		// Applies one inbound row to a CS NPG35 request.
		Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
		Long progId = fenpRichiestaIn.getProgId();
		Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
		String dn = fenpRichiestaIn.getDn();
		Long idRichTarget = richiesta.getIdRichiesta();
		Long statoRichiesta = richiesta.getStato();
		String sistemaComp = richiesta.getPiattaformaCompetenza();
		String processo = richiesta.getProcesso();

		String methSig = "[processaRichiestaCsNpg35] from [GNP_FENP_RICHIESTE_IN] "
				+"ProgId [" + progId + "] TC" + tipoCom + " idRichiesta [" + idRichiesta + "] DN [" + dn + "] "
				+"for [GNP_RICHIESTE_CS_NPG35] "
				+"idRichiesta [" + idRichTarget + "] "
				+"stato ["+statoRichiesta+"] "
				+"Processo ["+processo+"]"
				+" CRM ["+sistemaComp+"] "
		;
		log.write("9999", methSig + "BEGIN");

		// DONATING
		inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(), DbcfxgoMap.TIPO_NOTIFICA_DONATING);

		// Failures inside the switch are logged and not rethrown, so the caller sees a normal
		// return; the DONATING notification above lies outside this try.
		try {

			GnpRichiesteCsNpg35DAO csNpg35Dao = new GnpRichiesteCsNpg35DAO();

			switch(tipoCom.intValue()) {

			// espletamento
			case 7: {

				// Type 7 is ignored in state 4.
				if (4 == statoRichiesta.intValue()){
					log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");

				} else {
					log.write("9999", methSig + "notifica a CRM competenza");

					if ("D".equals(sistemaComp))
					{
						final DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(richiesta, fenpRichiestaIn, 14);
					}
					else
					{
						final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
						crmController.notificaCRM(richiesta, fenpRichiestaIn, 16);
					}
				}
				break;
				}

			// variazione DAC
			case 10: {

				// Type 10 is ignored in state 4; other states store the DAC and notify.
				if (4 == statoRichiesta.intValue()) {

					log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
				}
				else {
					log.write("9999", methSig + "notifica a CRM competenza");

					// scrivo campo dac sulla richiesta
					richiesta.setDac(fenpRichiestaIn.getDac());
					csNpg35Dao.merge(richiesta);

					if ("D".equals(sistemaComp))
					{
						final DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(richiesta, fenpRichiestaIn, 11);
					}
					else
					{
						final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
						crmController.notificaCRM(richiesta, fenpRichiestaIn, 11);
					}
				}
				break;
				}

			// annullamento
			case 11: {
				// Type 11 applies only in states 3 and 5; here the state changes before the
				// platform is notified.
				if (3 != statoRichiesta.intValue()
						&& 5 != statoRichiesta.intValue()) {

					log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
				}
				else {
					// avanza stato in annullata
					log.write("9999", methSig + "avanza stato e notifica a CRM competenza");


					RequestManagerCSNPg35.avanzaStatoInAnnullata(richiesta, log);

					if ("D".equals(sistemaComp))
					{
						final DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(richiesta, fenpRichiestaIn, 13);
					}
					else
					{
						final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
						crmController.notificaCRM(richiesta,fenpRichiestaIn, 15);
					}
				}
				break;
				}


			// CASO NON PREVISTO
			default: {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
				break;
				}
			} // switch

			log.write("9999", methSig + "END");

		}
		catch(Exception e) {
			e.printStackTrace();
			log.write("9999", methSig + "FAIL: [" + e.getClass().getName() + "] " + e.getMessage());
		}
	}



	protected void processaRichiestaCsNpg35(GnpFenpRichiesteIn richiestaFenp) throws Exception {

		// Acquisition of a CS NPG35 request from the inbound row.
		RequestManagerCSNPg35.avanzaStatoInAcquisita(richiestaFenp, log);
	}


	protected void processaRichiestaDonNatOlo(GnpFenpRichiesteIn richiestaFenp) throws Exception {

		// Acquisition of a Donor Nativi OLO request.
		RequestManagerDonNatOlo.avanzaStatoInAcquisita(richiestaFenp, log);
	}



	/**
	 * Applies one inbound row to a VOIP35 request.
	 */
	public void processaRichiestaVoip35(GnpRichiesteVoip35 richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {

		Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
		Long progId = fenpRichiestaIn.getProgId();
		Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
		String dn = fenpRichiestaIn.getDn();
		Long statoRichiesta = richiesta.getStato();
		String sistemaProv = richiesta.getPiattaformaProvenienza();
		String flagVert = richiesta.getFlagVerticalizzato();

		String methSig = "[processaRichiestaVoip35] from [GNP_FENP_RICHIESTE_IN] "
				+"ProgId [" + progId + "] TC" + tipoCom + " idRichiesta [" + idRichiesta + "] DN [" + dn + "] "
				+"for [GNP_RICHIESTE_VOIP35] "
				+"stato ["+statoRichiesta+"] "
				+"Verticalizzato ["+flagVert+"]"
				+" CRM ["+sistemaProv+"] "
		;
		log.write("9999", methSig + "BEGIN");

		// RECIPIENT
		inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(), DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);

		final GnpRichiesteVoip35DAO richDao = new GnpRichiesteVoip35DAO();

		switch(tipoCom.intValue()) {

		// verifica
		case 2: {
			// Type 2: esito 0 verifies; otherwise the KO is recorded, and the request is refused
			// when all donors are KO or the code is 20, else verified with a partial KO. Example:
			// two donors with one KO of code 5 give VERIFICATA_FENP.
			if (0 == fenpRichiestaIn.getEsito().intValue()) {
				log.write("9999", methSig + "esito OK, avanza stato a VERIFICATA_FENP");

				RequestManagerVOIP35.avanzaStatoInVerificata_fenp(richiesta, log);
			}
			else {

				RequestManagerVOIP35.updateRichiestaVoip35_KO(richiesta, fenpRichiestaIn, log);

				if (RequestManagerVOIP35.isAllDonorKO(richiesta) 
						|| fenpRichiestaIn.getCodiceMotivoRifiuto().intValue() == 20) {


					log.write("9999", methSig + "esito KO totale o 20, avanza stato a RIFIUTATA_FENP");

					RequestManagerVOIP35.avanzaStatoInRifiutata_fenp(richiesta, log, fenpRichiestaIn);
				}
				else {
					log.write("9999", methSig + "esito KO parziale, avanza stato a VERIFICATA_FENP");

					RequestManagerVOIP35.avanzaStatoInVerificata_fenp(richiesta, log);
				}
			}

			break;
			}

		// rifiuto
		case 6: {
			// Type 6: the KO is recorded, and only a request that is not multi-donor is refused.
			if (0 != fenpRichiestaIn.getEsito().intValue()){

				log.write("9999", methSig + "esito KO, avanza stato a RIFIUTATA_FENP");


				RequestManagerVOIP35.updateRichiestaVoip35_KO(richiesta, fenpRichiestaIn, log);

				if (!RequestManagerVOIP35.isMultiDonor(richiesta))
					RequestManagerVOIP35.avanzaStatoInRifiutata_fenp(richiesta, log, fenpRichiestaIn);
			}
			else {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			break;
			}

		// espletamento
		case 7: {
			// Type 7: verticalized requests only notify E2E; no platform is notified.
			if (!"Y".equalsIgnoreCase(flagVert)) {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			else {
				// notifica E2E a ESPLETAMENTO
				E2EContoller.getInstance().notificaVariazioneStato(richiesta, "ESPLETAMENTO", fenpRichiestaIn.getDataOrdine());
			}

			break;
			}
		// variazione DAC
		case 10: {
			// Type 10 has no verticalized check: the DAC is merged, CRMBVOIP35Controller is
			// notified and E2E gets RIMODULAZIONE_DAC.
			log.write("9999", methSig + "avanza stato e notifica a CRM competenza");

			// scrivo campo dac sulla richiesta
			richiesta.setDac(fenpRichiestaIn.getDac());
			richDao.merge(richiesta);


			final CRMBVOIP35Controller crmController = CRMBVOIP35Controller.getInstance();
			crmController.notificaCRM(richiesta, 11);
			// notifica E2E a RIMODULAZIONE_DAC
			E2EContoller.getInstance().notificaVariazioneStato(richiesta, "RIMODULAZIONE_DAC", null);
			break;
		}

			// CASO NON PREVISTO
		default: {
			log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
			break;
			}
		} // switch

		log.write("9999", methSig + "END");
	}



	/**
	 * VOIP103 counterpart of the VOIP35 handler, with the same rules.
	 */
	public void processaRichiestaVoip103(GnpRichiesteVoip103 richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {

		Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
		Long progId = fenpRichiestaIn.getProgId();
		Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
		String dn = fenpRichiestaIn.getDn();
		Long statoRichiesta = richiesta.getStato();
		String sistemaProv = richiesta.getPiattaformaProvenienza();
		String flagVert = richiesta.getFlagVerticalizzato();

		String methSig = "[processaRichiestaVoip103] from [GNP_FENP_RICHIESTE_IN] "
				+"ProgId [" + progId + "] TC" + tipoCom + " idRichiesta [" + idRichiesta + "] DN [" + dn + "] "
				+"for [GNP_RICHIESTE_VOIP35] "
				+"stato ["+statoRichiesta+"] "
				+"Verticalizzato ["+flagVert+"]"
				+" CRM ["+sistemaProv+"] "
		;
		log.write("9999", methSig + "BEGIN");

		// RECIPIENT
		inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(), DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);

		GnpRichiesteVoip103DAO richDao = new GnpRichiesteVoip103DAO();

		switch(tipoCom.intValue()) {

		// verifica
		case 2: {
			// Type 2: esito 0 verifies; on a KO, all donors KO or code 20 refuses, else verified.
			if (0 == fenpRichiestaIn.getEsito().intValue()) {
				log.write("9999", methSig + "esito OK, avanza stato a VERIFICATA_FENP");

				RequestManagerVOIP103.avanzaStatoInVerificata_fenp(richiesta, log);
			}
			else {

				RequestManagerVOIP103.updateRichiestaVoip103_KO(richiesta, fenpRichiestaIn, log);

				if (RequestManagerVOIP103.isAllDonorKO(richiesta)
						|| fenpRichiestaIn.getCodiceMotivoRifiuto().intValue() == 20) {


					log.write("9999", methSig + "esito KO totale o 20, avanza stato a RIFIUTATA_FENP");


					RequestManagerVOIP103.avanzaStatoInRifiutata_fenp(richiesta, log, fenpRichiestaIn);
				}
				else {
					log.write("9999", methSig + "esito KO parziale, avanza stato a VERIFICATA_FENP");


					RequestManagerVOIP103.avanzaStatoInVerificata_fenp(richiesta, log);
				}
			}
			break;
			}

		// rifiuto
		case 6: {
			// Type 6: KO recorded; only a request that is not multi-donor is refused.
			if (0 != fenpRichiestaIn.getEsito().intValue()) {

				log.write("9999", methSig + "esito KO, avanza stato a RIFIUTATA_FENP");

				RequestManagerVOIP103.updateRichiestaVoip103_KO(richiesta, fenpRichiestaIn, log);

				if (!RequestManagerVOIP103.isMultiDonor(richiesta))
					RequestManagerVOIP103.avanzaStatoInRifiutata_fenp(richiesta, log, fenpRichiestaIn);
			}
			else {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			break;
			}

		// espletamento
		case 7: {
			// Type 7: E2E only, for verticalized requests.
			if (!"Y".equalsIgnoreCase(flagVert)) {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			} else {
				// notifica E2E a ESPLETAMENTO
				E2EContoller.getInstance().notificaVariazioneStato(richiesta, "ESPLETAMENTO", fenpRichiestaIn.getDataOrdine());
			}

			break;
			}
		// variazione DAC
		case 10: {
			// Type 10: DAC merged, CRMBVOIP103Controller notified, then E2E.
			log.write("9999", methSig + "avanza stato e notifica a CRM competenza");


			// scrivo campo dac sulla richiesta
			richiesta.setDac(fenpRichiestaIn.getDac());
			richDao.merge(richiesta);


			final CRMBVOIP103Controller crmController = CRMBVOIP103Controller.getInstance();
			crmController.notificaCRM(richiesta, 11);
			// notifica E2E a RIMODULAZIONE_DAC
			E2EContoller.getInstance().notificaVariazioneStato(richiesta, "RIMODULAZIONE_DAC", null);
			break;
		}

			// CASO NON PREVISTO
		default: {
			log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
			break;
			}
		} // switch

		log.write("9999", methSig + "END");
	}


	/**
	 * Applies one inbound row to an OLO35MN request.
	 */
	public void processaRichiestaOlo35mn(GnpRichiesteOlo35mn richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {

		Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
		Long progId = fenpRichiestaIn.getProgId();
		Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
		String dn = fenpRichiestaIn.getDn();
		Long statoRichiesta = richiesta.getStato();
		String sistemaProv = richiesta.getPiattaformaProvenienza();
		String flagVert = richiesta.getFlagVerticalizzato();
		// The phone number goes to DBSS and CRM with each notification.
		String numeroTel =  richiesta.getNumeroTelefono();

		final String methSig = "[processaRichiestaOlo35mn] from [GNP_FENP_RICHIESTE_IN] "
				+"ProgId [" + progId + "] TC" + tipoCom + " idRichiesta [" + idRichiesta + "] DN [" + dn + "] "
				+"for [GNP_RICHIESTE_OLO35MN] "
				+"stato ["+statoRichiesta+"] "
				+"Verticalizzato ["+flagVert+"]"
				+" CRM ["+sistemaProv+"] "
				+"NumTel ["+numeroTel+"]"
		;
		log.write("9999", methSig + "BEGIN");

		// RECIPIENT
		inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(), DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);

		GnpRichiesteOlo35mnDAO richDao = new GnpRichiesteOlo35mnDAO();

		switch(tipoCom.intValue()) {

		// verifica
		case 2: {

			// Type 2: esito 0 or refusal code 20 both verify; other codes refuse, passing date, DN
			// and code.
			if (0 == fenpRichiestaIn.getEsito().intValue()) {
				log.write("9999", methSig + "esito OK, avanza stato a VERIFICATA_FENP");


				RequestManagerOlo35MN.avanzaStatoInVerificata_fenp(richiesta, fenpRichiestaIn, log);
			}
			else {

				// KO 20: la richiesta va in verificata per la risottomissione
				if (20 == fenpRichiestaIn.getCodiceMotivoRifiuto().intValue()) {

					log.write("9999", methSig + "esito KO = 20, avanza stato a VERIFICATA_FENP per RISOTTOMISSIONE");

					RequestManagerOlo35MN.avanzaStatoInVerificata_fenp(richiesta, fenpRichiestaIn, log);
				}

				else { // | sempre tutte le altre KO

					log.write("9999", methSig + "esito KO <> 20, avanza stato a RIFIUTATA_FENP");

					RequestManagerOlo35MN.avanzaStatoInRifiutata_fenp(
							fenpRichiestaIn.getDataRicezione(),
							richiesta, 
							fenpRichiestaIn.getDn(),
							fenpRichiestaIn.getCodiceMotivoRifiuto(),
							log
							);
				}

				// Logged on both KO paths.
				log.write("9999", methSig + "esito KO, avanza stato a ");
			}

			break;
			}

		// rifiuto
		case 6: {
			// Type 6: esito 0 is ignored; code 20 verifies, other codes refuse.
			if (0 != fenpRichiestaIn.getEsito().intValue()) {

				// KO 20: la richiesta va in verificata per la risottomissione
				if (20 == fenpRichiestaIn.getCodiceMotivoRifiuto().intValue()) {

					log.write("9999", methSig + "esito KO 20, avanza stato a VERIFICATA_FENP per RISOTTOMISSIONE");

					RequestManagerOlo35MN.avanzaStatoInVerificata_fenp(richiesta, fenpRichiestaIn, log);
				}
				else { // | sempre tutte le altre KO

					log.write("9999", methSig + "esito KO <> 20, avanza stato a RIFIUTATA_FENP");

					RequestManagerOlo35MN.avanzaStatoInRifiutata_fenp(
							fenpRichiestaIn.getDataRicezione(),
							richiesta, 
							fenpRichiestaIn.getDn(),
							fenpRichiestaIn.getCodiceMotivoRifiuto(),
							log
							);
				}
			}
			else {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			break;
			}
		// espletamento
		case 7: {
			if ("Y".equalsIgnoreCase(flagVert)) {

				// The order date is set on the request, which was read in this transaction, so the
				// commit saves it without an explicit merge.
				richiesta.setDet(fenpRichiestaIn.getDataOrdine());

				// notifica E2E a ESPLETAMENTO
				E2EContoller.getInstance().notificaVariazioneStato(richiesta, "ESPLETAMENTO", fenpRichiestaIn.getDataOrdine());

				// DBSS for platform "D", otherwise the factory's CRM controller.
				log.write("9999", methSig + "notifica a CRM competenza");
				if ("D".equals(sistemaProv))
				{
					final DBSSController dbssController = DBSSController.getInstance();
					dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richiesta, 14, numeroTel);
				}
				else {
					final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
					crmController.notificaCRM(richiesta, 16, numeroTel);
				}

			} else {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			break;
			}
		// variazione DAC
		case 10:{
			// DAC changes apply only to verticalised requests; the new DAC is set on the request read
			// in this transaction and saved at its commit. E2E is notified first, then DBSS for
			// platform "D", otherwise the CRM controller from the factory, both with code 11.
			if (  "Y".equalsIgnoreCase(flagVert)){
				// The new DAC is set on the request before E2E and the platform are notified.
				richiesta.setDac(fenpRichiestaIn.getDac());
				// notifica E2E a RIMODULAZIONE_DAC
				E2EContoller.getInstance().notificaVariazioneStato(richiesta, "RIMODULAZIONE_DAC", null);
				log.write("9999", methSig + "notifica a CRM competenza");
				if ("D".equals(sistemaProv))
				{
					final DBSSController dbssController = DBSSController.getInstance();
					dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richiesta, 11, numeroTel);
				}
				else {
					final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
					crmController.notificaCRM(richiesta, 11, numeroTel);
				}


			}
			else {
				log.write("9999",methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
		break;
			}

		// CASO NON PREVISTO
		default: {

			log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");

			break;
		}
		} // switch

		log.write("9999", methSig + "END");
	}




	// ---- from OLOControllerFENP.10 ----
	public void processaRichiestaOlo103mn(GnpRichiesteOlo103mn richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception 
	{
		
		// Applies one inbound row to an OLO103MN request.
		Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
		Long progId = fenpRichiestaIn.getProgId();
		Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
		String dn = fenpRichiestaIn.getDn();
		Long statoRichiesta = richiesta.getStato();
		String sistemaProv = richiesta.getPiattaformaProvenienza();
		String flagVert = richiesta.getFlagVerticalizzato();
		String numeroTel = richiesta.getNumeroTelefono();
		String methSig = "[processaRichiestaOlo103mn] ";

		methSig = methSig + "from [GNP_FENP_RICHIESTE_IN] ProgId ["+progId+"]" +
							" TC"+tipoCom +
							" idRichiesta ["+idRichiesta+"]" +
							" DN ["+dn +"]"+
							" for [GNP_RICHIESTE_OLO103MN]" +
							" stato ["+statoRichiesta +"]" +
							" Verticalizzato ["+flagVert+ "]"+
							" CRM ["+sistemaProv+"] NumTel ["+numeroTel+"]";


		//inserisci il record nella tabella di notifica
		//DEVIAZIONE AL DBCFX-GO
		log.write("9999",methSig + "BEGIN");
		inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(), DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
		
		new GnpRichiesteOlo103mnDAO();
		
		DBSSController dbssController = null;
		SistemaCrmIF crmController = null;
		switch(tipoCom.intValue())
		{
		
			//103R- Recipient
		case 2: 
			// Type 2: esito 0 verifies and leaves the case early; code 20 also verifies; other
			// codes refuse. The KO log line is written only on the two KO paths.
			if (0 == fenpRichiestaIn.getEsito().intValue()) 
			{
				log.write("9999",methSig + "esito OK, avanza stato a VERIFICATA_FENP");
				RequestManagerOlo103MN.avanzaStatoInVerificata_fenp(richiesta, fenpRichiestaIn, log);
				break;
			}
			else if(20 == fenpRichiestaIn.getCodiceMotivoRifiuto().intValue())
			{
				//Richiesta risottomessa tramite OR
				log.write("9999",methSig + "esito KO = 20, avanza stato a VERIFICATA_FENP per RISOTTOMISSIONE");
				RequestManagerOlo103MN.avanzaStatoInVerificata_fenp(richiesta, fenpRichiestaIn, log);
			}
			else
			{
				log.write("9999",methSig + "esito KO <> 20, avanza stato a RIFIUTATA_FENP");
				RequestManagerOlo103MN.avanzaStatoInRifiutata_fenp(fenpRichiestaIn.getDataRicezione(), richiesta, fenpRichiestaIn.getDn(), fenpRichiestaIn.getCodiceMotivoRifiuto(), log);
			}
			log.write("9999",methSig + "esito KO, avanza stato a ");		
			break;
			
		//103R- Risposta a Annullamento FlagVer a N
		case 6: 
			
			// Type 6: esito 0 is ignored.
			if (0 == fenpRichiestaIn.getEsito().intValue()) 
			{
				log.write("9999",methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			else if(20 == fenpRichiestaIn.getCodiceMotivoRifiuto().intValue())
			{
				log.write("9999",methSig + "esito KO 20, avanza stato a VERIFICATA_FENP per RISOTTOMISSIONE");
				RequestManagerOlo103MN.avanzaStatoInVerificata_fenp(richiesta, fenpRichiestaIn, log);
			}
			else
			{
				log.write("9999",methSig + "esito KO <> 20, avanza stato a RIFIUTATA_FENP");
				RequestManagerOlo103MN.avanzaStatoInRifiutata_fenp(fenpRichiestaIn.getDataRicezione(), richiesta, fenpRichiestaIn.getDn(), fenpRichiestaIn.getCodiceMotivoRifiuto(), log);
			}
			
			break;
			//103R- Data Espletamento 
		case 7: 
			
			// Type 7, verticalized only: DET, E2E, then DBSS or CRM with the phone number.
			if("Y".equalsIgnoreCase(flagVert))
			{
				richiesta.setDet(fenpRichiestaIn.getDataOrdine());
				//E2E
				E2EContoller.getInstance().notificaVariazioneStato(richiesta, "ESPLETAMENTO", fenpRichiestaIn.getDataOrdine());
				
				//notifica a CRM di competenza 
				log.write("9999",methSig + "notifica a CRM competenza");
				if("D".equals(sistemaProv))
				{
					dbssController = DBSSController.getInstance();
					dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richiesta, 14, numeroTel);
				}
				else
				{
					
					crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
					crmController.notificaCRM(richiesta, 16, numeroTel);
					
				}
			}
			else
			{
				//Fork: 103 normale
				log.write("9999",methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");		
			}
			
			break;
		//103R -Data Inizio rimodulazione
		case 10:
			
			// Type 10, verticalized only: DAC set, E2E, then platform notification.
			if("Y".equalsIgnoreCase(flagVert))
			{
				//rimodulazione_dac
				//E2E
				richiesta.setDac(fenpRichiestaIn.getDac());
				E2EContoller.getInstance().notificaVariazioneStato(richiesta, "RIMODULAZIONE_DAC", null);
					
				//notifica a CRM di competenza 
				log.write("9999",methSig + "notifica a CRM competenza");
				if("D".equals(sistemaProv))
				{
					dbssController = DBSSController.getInstance();
					dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richiesta, 11, numeroTel);
				}
				else
				{
					
					crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
					crmController.notificaCRM(richiesta, 11, numeroTel);
					
				}
			
				
			}
			else
			{
				//Fork: 103 normale
				log.write("9999",methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");		
			}
			
			break;
			
		default: log.write("9999",methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");		
				break;
	
		}
		
		log.write("9999",methSig + "END");	
		
	
	
	}
	
	
	/**
	 * Builds and stores a VOIP35 type 1 file.
	 */
	public void createAndStoreXmlOutTipo1ForVoip35(List fileRichiesteOutList, String cow2, boolean flagVerticalizzato) throws Exception 
	{
		
		
		String fileName = null;
		UserTransaction uTX = null;
		String content = null;
		String idFileOlo = "";
			
			OloFormatOutController formatOut = new OloFormatOutController();
			// The condition reduces to cow2 being "TLC": with either flag value the file goes
			// under "KEA".
			if((flagVerticalizzato && "TLC".equals(cow2)) || (!flagVerticalizzato && "TLC".equals(cow2)))
			{
				log.write("9999",	"flag verticalizzato true e OLO  "+cow2+" Generazione nome file per OLO "+"KEA");
				idFileOlo = Func.findNextFileIdByOlo("KEA");
				// VOIP35 naming takes no flag.
				formatOut.createFileNameFenpForVoip35("KEA", idFileOlo,"N");
			}
			else
			{
				log.write("9999", "flag verticalizzato false e OLO  "+cow2+" Generazione nome file per OLO "+cow2);
				idFileOlo = Func.findNextFileIdByOlo(cow2);
				formatOut.createFileNameFenpForVoip35(cow2, idFileOlo,"N");
			}
			
			
			fileName = formatOut.getNomeFile();
			log.write("9999", "file name definitivo: "+fileName);
			
			Date dataInvio = formatOut.getDataCreazioneFile();

		log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP" + " TIPO COMUNICAZIONE " + 1);
		// VOIP35 generation recalculates no DAC.
		content = generaXMLOutTipo1ForVoip35(fileRichiesteOutList, fileName,dataInvio);
		log.write("9999", "FILE XML " + fileName + " CREATO PER FENP" + " TIPO COMUNICAZIONE " + 1);

		uTX = UserTransactionUtility.beginUserTransaction();

		try {

			if (content == null) 
			{
				log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
				// Rows are updated through the VOIP35 list-DN logic even when no file is produced.
				aggiornaFenpRichiesteOutVoip35(fileRichiesteOutList, fileName);
				
			} 
			else 
			{
				GnpFenpOut fenpOut = creaFenpOut(fileName, idFileOlo, content,"N",cow2);
				aggiornaFenpRichiesteOutVoip35(fileRichiesteOutList, fileName);
				// The "VOIP35" process type makes processaFileFenpOut advance VOIP35 requests
				// after a positive ACK.
				notificaFileDaInviare(fenpOut, 1,"VOIP35");
				log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);

			}
			
			//DEVIAZIONE AL DBCFX-GO
			//inserisci il record nella tabella di notifica
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			
			UserTransactionUtility.endUserTransaction(uTX, true);

		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999", "[createAndStoreXmlOutTipo1]: " + "Problemi di generazione file per Fenp");
			log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			if (uTX != null) {
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			throw e;
		}

	}

	
	/**
	 * VOIP35 type 1 generator: fixed process "VOIP35", empty flagGNR, no DAC changes.
	 */
	private String generaXMLOutTipo1ForVoip35(List fileRichiesteOutList, String nomeFile,Date dataCreazioneFile) throws Exception 
	{

		if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()) 
		{
			log.write("9999", "LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}

		String ret = null;

		List rientriVoip35 = new ArrayList();
		new GnpRichiesteVoip35DAO();

		
		final String flagGNR = "";
			
		Portin portinOut = null;

		for (Object aFileRichiesteOutList : fileRichiesteOutList) 
		{
			GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) aFileRichiesteOutList;
			
			//livellare i dati senza tanti fronzoli
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			fenpOut.setDataOrdine(new Date());
			
			// Built with the 35 Portin class.
			portinOut = GnpFenpXAO.getPortinXmlFromRichiesta(fenpOut,"VOIP35",flagGNR);

			if (portinOut.isValid()) 
			{
				fenpOut.setNomeFile(nomeFile);
				rientriVoip35.add(portinOut);
			} 
			else 
			{
				String xml = XmlUtility.getXmlStringFromCastorXmlObject(portinOut, false);
				log.write("9999","ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:" + fenpOut.getIdRichiesta() + " tracciato:" + xml);
				
			}
		}
		if (rientriVoip35.isEmpty()) 
		{
			return null;
		}

		ret = GnpFenpXAO.getXmlFromListaNPg35(rientriVoip35);

		return ret;
	}
	
	/**
	 * VOIP35 annullamento generator, using the VOIP35-specific XAO builder.
	 */
	private String generaXMLOutTipo11ForVoip35(List fileRichiesteOutList, String nomeFile,Date dataCreazioneFile) throws Exception 
	{

		if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()) 
		{
			log.write("9999", "LA LISTA DEI RECORD TIPO COM 11 DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD TIPO COM 11 DA INVIARE A FENP RISULTA VUOTA");
		}

		String ret = null;

		List annullamenti = new ArrayList();
		
		it.zentera.gnp.dao.xml.fenp.request.Annullamento annullamento = null;

		for (Object aFileRichiesteOutList : fileRichiesteOutList) 
		{
			GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) aFileRichiesteOutList;

			
			//livellare i dati senza tanti fronzoli
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			fenpOut.setDataOrdine(new Date());
			
			annullamento = GnpFenpXAO.getAnnullamentoXmlFromRichiestaVOIP35(fenpOut);

			if (annullamento.isValid()) 
			{
				fenpOut.setNomeFile(nomeFile);
				annullamenti.add(annullamento);
			} 
			else 
			{
				String xml = XmlUtility.getXmlStringFromCastorXmlObject(annullamento, false);
				log.write("9999","ERRORE DURANTE LA GENERAZIONE XML ANNULLAMENTO PER RICHIESTA:" + fenpOut.getIdRichiesta() + " tracciato:" + xml);
				
			}
		}
		if (annullamenti.isEmpty()) 
		{
			return null;
		}

		ret = GnpFenpXAO.getXmlFromListaNPg35(annullamenti);

		return ret;
	}
	
	/**
	 * VOIP35 type 11 file, laid out like the VOIP35 type 1 method.
	 */
	public void createAndStoreXmlOutTipo11ForVoip35(List fileRichiesteOutList, String cow2, boolean flagVerticalizzato) throws Exception 
	{
		
		
		String fileName = null;
		UserTransaction uTX = null;
		String content = null;
		String idFileOlo = "";
			
			OloFormatOutController formatOut = new OloFormatOutController();
			// Again only cow2 "TLC" matters; the flag does not change the naming operator.
			if((flagVerticalizzato && "TLC".equals(cow2)) || (!flagVerticalizzato && "TLC".equals(cow2)))
			{
				log.write("9999",	"flag verticalizzato true e OLO  "+cow2+" Generazione nome file per OLO "+"KEA");
				idFileOlo = Func.findNextFileIdByOlo("KEA");
				formatOut.createFileNameFenpForVoip35("KEA", idFileOlo,"N");
			}
			else
			{
				log.write("9999", "flag verticalizzato false e OLO  "+cow2+" Generazione nome file per OLO "+cow2);
				idFileOlo = Func.findNextFileIdByOlo(cow2);
				formatOut.createFileNameFenpForVoip35(cow2, idFileOlo,"N");
			}
			
			
			fileName = formatOut.getNomeFile();
			
			Date dataInvio = formatOut.getDataCreazioneFile();

		log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP" + " TIPO COMUNICAZIONE " + 11);
		content = generaXMLOutTipo11ForVoip35(fileRichiesteOutList, fileName,dataInvio);
		log.write("9999", "FILE XML " + fileName + " CREATO PER FENP" + " TIPO COMUNICAZIONE " + 11);

		uTX = UserTransactionUtility.beginUserTransaction();

		try {

			if (content == null) 
			{
				log.write("9999", "NESSUNA RICHIESTA TIPO COM 11 DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutVoip35(fileRichiesteOutList, fileName);
				
			} 
			else 
			{
				GnpFenpOut fenpOut = creaFenpOut(fileName, idFileOlo, content,"N",cow2);
				aggiornaFenpRichiesteOutVoip35(fileRichiesteOutList, fileName);
				notificaFileDaInviare(fenpOut, 1,"VOIP35");
				log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);

			}
			//DEVIAZIONE AL DBCFX-GO
			//inserisci il record nella tabella di notifica
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			
			UserTransactionUtility.endUserTransaction(uTX, true);

		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999", "[createAndStoreXmlOutTipo11ForVoip35]: " + "Problemi di generazione file per Fenp");
			log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			if (uTX != null) {
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			throw e;
		}

	}
	
	
	/**
	 * VOIP103 type 16 file, with "103N" naming and file type.
	 */
	public void createAndStoreXmlOutTipo16ForVoip103(List fileRichiesteOutList, String cow2, boolean flagVerticalizzato) throws Exception 
	{
		
		
		String fileName = null;
		UserTransaction uTX = null;
		String content = null;
		String idFileOlo = "";
			
			OloFormatOutController formatOut = new OloFormatOutController();
			if((flagVerticalizzato && "TLC".equals(cow2)) || (!flagVerticalizzato && "TLC".equals(cow2)))
			{
				log.write("9999",	"flag verticalizzato true e OLO  "+cow2+" Generazione nome file per OLO "+"KEA");
				idFileOlo = Func.findNextFileIdByOlo("KEA");
				formatOut.createFileNameFenpForVoip103("KEA", idFileOlo,"103N");
			}
			else
			{
				log.write("9999", "flag verticalizzato false e OLO  "+cow2+" Generazione nome file per OLO "+cow2);
				idFileOlo = Func.findNextFileIdByOlo(cow2);
				formatOut.createFileNameFenpForVoip103(cow2, idFileOlo,"103N");
			}
			
			
			fileName = formatOut.getNomeFile();
			
			Date dataInvio = formatOut.getDataCreazioneFile();

		log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP" + " TIPO COMUNICAZIONE " + 16);
		content = generaXMLOutTipo16ForVoip103(fileRichiesteOutList, fileName,dataInvio);
		log.write("9999", "FILE XML " + fileName + " CREATO PER FENP" + " TIPO COMUNICAZIONE " + 16);

		uTX = UserTransactionUtility.beginUserTransaction();

		try {

			if (content == null) 
			{
				log.write("9999", "NESSUNA RICHIESTA TIPO COM 16 DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutVoip103(fileRichiesteOutList, fileName);
				
			} 
			else 
			{
				GnpFenpOut fenpOut = creaFenpOut(fileName, idFileOlo, content,"103N",cow2);
				aggiornaFenpRichiesteOutVoip103(fileRichiesteOutList, fileName);
				// The "VOIP103" process type selects the VOIP103 state update after the ACK.
				notificaFileDaInviare(fenpOut, 1,"VOIP103");
				log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);

			}
			//DEVIAZIONE AL DBCFX-GO
			//inserisci il record nella tabella di notifica
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			
			UserTransactionUtility.endUserTransaction(uTX, true);

		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999", "[createAndStoreXmlOutTipo16ForVoip103]: " + "Problemi di generazione file per Fenp");
			log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			if (uTX != null) {
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			throw e;
		}

	}


	/**
	 * Type 16 generator building Rimodulazione_DAC_Recipient objects for VOIP103.
	 */
	private String generaXMLOutTipo16ForVoip103(List fileRichiesteOutList, String nomeFile,Date dataCreazioneFile) throws Exception 
	{

		if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()) 
		{
			log.write("9999", "LA LISTA DEI RECORD TIPO COM 16 DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD TIPO COM 16 DA INVIARE A FENP RISULTA VUOTA");
		}

		String ret = null;

		List rdacList = new ArrayList();
		
		Rimodulazione_DAC_Recipient rdac = null;

		for (Object aFileRichiesteOutList : fileRichiesteOutList) 
		{
			GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) aFileRichiesteOutList;

			
			//livellare i dati senza tanti fronzoli
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			fenpOut.setDataOrdine(new Date());
			
			rdac = GnpFenp103XAO.getRimodulazioneDac16FromRichiestaVOIP103(fenpOut);

			if (rdac.isValid()) 
			{
				fenpOut.setNomeFile(nomeFile);
				rdacList.add(rdac);
			} 
			else 
			{
				String xml = XmlUtility.getXmlStringFromCastorXmlObject(rdac, false);
				log.write("9999","ERRORE DURANTE LA GENERAZIONE XML ANNULLAMENTO PER RICHIESTA:" + fenpOut.getIdRichiesta() + " tracciato:" + xml);
				
			}
		}
		if (rdacList.isEmpty()) 
		{
			return null;
		}

		ret = GnpFenp103XAO.getXmlFromListaNPg103(rdacList);

		return ret;
	}

	// ---- from OLOControllerFENP.11 ----
    private void aggiornaFenpRichiesteOutVoip35(List fileRichiesteOutList, String nomeFile) throws Exception {
        // VOIP35 row update: updates the list-DN record for each row, then saves the row.
        String methSig = "[aggiornaFenpRichiesteOutVoip35] for file [" + nomeFile + "] ";
        if (fileRichiesteOutList != null && !fileRichiesteOutList.isEmpty()) {
            GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
            UtilityDao utlDao = new UtilityDao();
            for (Object aFileRichiesteOutList : fileRichiesteOutList) {
                GnpFenpRichiesteOut fenpRichiestaOut = null;
                Long idRichiesta = null;
                try {
                    fenpRichiestaOut = (GnpFenpRichiesteOut) aFileRichiesteOutList;
                    idRichiesta = fenpRichiestaOut.getIdRichiesta();
                    log.write("9999", methSig + "updating GNP_FENP_RICHIESTE_OUT ID_RICHIESTA " + idRichiesta);
                    /* aggiornamento su GNP_RICHIESTE_VOIP35_LISTADN */
                    GnpRichiesteVoip35ListadnDAO voip35ListDNDAO = new GnpRichiesteVoip35ListadnDAO();
                    // Looks for a list-DN record with this request id and radicale equal to the
                    // row's DN; finding one sets flagGNR true for the update.
                    ArrayList criterion = new ArrayList();
                    criterion.add(Restrictions.eq("gnpRichiesteVoip35.idRichiesta", fenpRichiestaOut.getIdRichiesta()));
                    criterion.add(Restrictions.eq("radicale", fenpRichiestaOut.getDn()));
                    boolean flagGNR = voip35ListDNDAO.findByCriteria(criterion).size() > 0;
                    try {
                        // updVoip35ListaDn receives the file name, DataOrdine, id, DN and the
                        // flag.
                        utlDao.updVoip35ListaDn(nomeFile, fenpRichiestaOut.getDataOrdine(), fenpRichiestaOut.getIdRichiesta(), fenpRichiestaOut.getDn(), flagGNR);
                    } catch (SQLDataException e) {
                        // An SQLDataException skips this row: it is neither saved nor treated as
                        // an error, so its in-memory changes are not persisted here; the log
                        // points at NUM_INVII_FENP.
                        log.write("9999", methSig + "SKIP AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT for ID_RICHIESTA " + idRichiesta + ", RADICALE " + fenpRichiestaOut.getDn() + " - CHECK GNP_RICHIESTE_VOIP35_LISTADN.NUM_INVII_FENP (max = 99) - " + e.getClass().getName() + ": " + e.getMessage());
                        continue;
                    }
                    /* aggiornamento su GNP_FENP_RICHIESTE_OUT.DA_PROCESSARE = 0 */
                    dao.save(fenpRichiestaOut);
                    // Logged after the row was saved.
                    log.write("9999", methSig + "EFFETTUATO AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT: DA_PROCESSARE=0, ID_RICHIESTA " + idRichiesta);
                }
                catch(Exception e) {
                    // Any other failure stops the loop and is rethrown.
                    log.write("9999", methSig + "PROBLEMI AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT PER ID_RICHIESTA " + idRichiesta + ": " + e.getMessage());
                    log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
                    e.printStackTrace();
                    throw e;
                }
            }
        }
        else {
            log.write("9999", methSig + "NESSUN RECORD DA INVIARE A FENP");
            throw new Exception("NESSUN RECORD DA INVIARE A FENP");
        }
    }

    /**
     * After a positive ACK on a VOIP35 file, advances each VOIP35 request; rows whose id is not a
     * VOIP35 request are skipped.
     */
    public void gestisciAvanzamentoDiStatoRichVoip35(List richiesteDaAggiornare, String nomeFile) throws Exception {
        GnpFenpRichiesteOut fenpRichOut = null;
        GnpRichiesteVoip35 richiestaVoip35 = null;
        GnpRichiesteVoip35DAO richDAO = new GnpRichiesteVoip35DAO();
        for (Object aRichiesteDaAggiornare : richiesteDaAggiornare) {
            try {
                fenpRichOut = (GnpFenpRichiesteOut) aRichiesteDaAggiornare;
                richiestaVoip35 = richDAO.findById(fenpRichOut.getIdRichiesta());
                if (richiestaVoip35 != null) {
                    // Type "8" completes the request, other types mark it sent.
                    if ("8".equalsIgnoreCase(fenpRichOut.getTipoComunicazione()))
                        RequestManagerVOIP35.avanzaStatoInEspletata(richiestaVoip35, log);
                    else
                        RequestManagerVOIP35.avanzaStatoInInviataFenp(richiestaVoip35, log);
                }
            } catch (StateTransitionNotPossibleException e) {
                // Impossible transitions are logged and the loop goes on.
                log.write("9999", "[VOIP35] RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA=" + richiestaVoip35.getIdRichiesta());
            }
        }
    }

    /**
     * VOIP103 counterpart, same rules.
     */
    public void gestisciAvanzamentoDiStatoRichVoip103(List richiesteDaAggiornare, String nomeFile) throws Exception {
        GnpFenpRichiesteOut fenpRichOut = null;
        GnpRichiesteVoip103 richiestaVoip103 = null;
        GnpRichiesteVoip103DAO richDAO = new GnpRichiesteVoip103DAO();
        for (Object aRichiesteDaAggiornare : richiesteDaAggiornare) {
            try {
                fenpRichOut = (GnpFenpRichiesteOut) aRichiesteDaAggiornare;
                richiestaVoip103 = richDAO.findById(fenpRichOut.getIdRichiesta());
                if (richiestaVoip103 != null) {
                    if ("8".equalsIgnoreCase(fenpRichOut.getTipoComunicazione()))
                        RequestManagerVOIP103.avanzaStatoInEspletata(richiestaVoip103, log);
                    else
                        RequestManagerVOIP103.avanzaStatoInInviataFenp(richiestaVoip103, log);
                }
            } catch (StateTransitionNotPossibleException e) {
                log.write("9999", "[VOIP35] RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA=" + richiestaVoip103.getIdRichiesta());
            }
        }
    }

    /**
     * Cessazione row built from an integer type and a refusal reason, then saved and logged.
     */
    public void notificaEvento(GnpRichCessazione rich, int tipoComunicazione, String causaleRifiuto) throws Exception {
        OloFormatOutController formatter = new OloFormatOutController();

        GnpFenpRichiesteOut fenpOut = formatter.createFenpRichiesteOut(rich, tipoComunicazione, causaleRifiuto);

        GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
        fenpDao.save(fenpOut);
        log.write("9999", "INSERITA NOTIFICA TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpOut.getProgId() + " PER LA RICHIESTA GNP_RICH_CESSAZIONE CON ID " + rich.getIdRichiesta());
    }

    /**
     * Used to manage the creation and storage of xml out in FENP structure
     * <br>Creates the file from the given requests and updates the respective records
     *
     * @param fileRichiesteOutList
     * @param flagVerticalizzato
     * @throws java.lang.Exception
     */
    public void createAndStoreXmlOutTipo13(List fileRichiesteOutList, boolean flagVerticalizzato)
            throws Exception {
        // Type 13 files are numbered and named for "KEA" with type "R".
        String idFileOlo = Func.findNextFileIdByOlo("KEA");
        OloFormatOutController formatOut = new OloFormatOutController();
        formatOut.createFileNameFenp("KEA", idFileOlo, "R", flagVerticalizzato, false);
        String fileName = formatOut.getNomeFile();
        Date dataInvio = formatOut.getDataCreazioneFile();

        log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 13");
        // Rows that fail validation are left out of the document.
        String content = generaXMLOutTipo13(fileRichiesteOutList, fileName, dataInvio);
        log.write("9999", "FILE XML " + fileName + " CREATO PER FENP");

        GnpFenpOut fenpOut;
        UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
        try {
            if (content == null) {
                log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
                // DAC flag false and 35 mode on both paths.
                aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, false);
            } else {
                fenpOut = creaFenpOut(fileName, idFileOlo, content, "R", "KEA");
                aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, false);
                notificaFileDaInviare(fenpOut, 1);
                log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);
            }
            //Notification for DBCFXGO
            getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
            UserTransactionUtility.endUserTransaction(uTX, true);
        } catch (Exception e) {
            e.printStackTrace();
            log.write("9999", "[CessazioneConRientroFENPOut]: Problemi di generazione file per Fenp - " + e.toString());
            log.write("0010", " NOMEFILE " + fileName);
            if (uTX != null) {
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
            throw e;
        }
    }

    /**
     * @return the requests to send to FENP with communication type 14, or null on failure
     */
    public List getOloRequestToSendTipo14() {
        List result = null;

        try {
            GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();

            result = fenpDao.getRichiesteToSendFenpTipo14();
        } catch(Throwable t) {
            log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
            log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
            t.printStackTrace();
        }

        return result;
    }

    /**
     * Used to manage the creation and storage of xml out in FENP structure
     * <br>Creates the file from the given requests and updates the respective records
     *
     * @param fileRichiesteOutList
     * @throws java.lang.Exception
     */
    public void createAndStoreXmlOutTipo14(List fileRichiesteOutList) throws Exception {
        // Type 14 file: numbered for "KEA", named by createFileNameFenpTC14 and stored as "103R".
        String idFileOlo = Func.findNextFileIdByOlo("KEA");
        OloFormatOutController formatOut = new OloFormatOutController();

        formatOut.createFileNameFenpTC14(idFileOlo);
        String fileName = formatOut.getNomeFile();
        Date dataInvio = formatOut.getDataCreazioneFile();

        log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 13");
        String content = generaXMLOutTipo14(fileRichiesteOutList, fileName, dataInvio);
        log.write("9999", "FILE XML " + fileName + " CREATO PER FENP");

        GnpFenpOut fenpOut;
        UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
        try {
            if (content == null) {
                log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
                // Rows are updated in 103 mode with the DAC flag false.
                aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, true);
            } else {
                fenpOut = creaFenpOut(fileName, idFileOlo, content, "103R", "KEA");
                aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, true);
                notificaFileDaInviare(fenpOut, 1);
                log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);
            }

            //Notification for DBCFXGO
            getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_DONATING);
            UserTransactionUtility.endUserTransaction(uTX, true);
        } catch (Exception e) {
            e.printStackTrace();
            log.write("9999", "[TC14-FENPOut]: Problemi di generazione file per Fenp - " + e.toString());
            log.write("0010", " NOMEFILE " + fileName);
            if (uTX != null) {
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
            throw e;
        }
    }

    /**
     * Used to generate the XML file to be sent to FENP
     *
     * @param fileRichiesteOutList
     * @return the String with the XML file
     * @throws java.lang.Exception
     */
    private String generaXMLOutTipo14(List fileRichiesteOutList, String fileName,
                                      Date dataCreazioneFile)
            throws Exception {
        // Type 14 generator: every row is named and added, with no validation of single rows.
        List listaEspletamenti = new ArrayList();
        GnpFenpRichiesteOut fenpOut = null;
        Espletamento_Donating richOut = null;
        if (fileRichiesteOutList != null && !fileRichiesteOutList.isEmpty()) {
            for (Object aFileRichiesteOutList : fileRichiesteOutList) {
                fenpOut = (GnpFenpRichiesteOut) aFileRichiesteOutList;
                fenpOut.setDataInvioRichiesta(dataCreazioneFile);
                //inizializzazione invio
                fenpOut.setDaProcessare(0L);
                //setto nome del file in lavorazione
                fenpOut.setNomeFile(fileName);
                // Each row becomes an Espletamento_Donating with operator "KEA".
                richOut = GnpFenp103XAO.getTipoComunicazione14(fenpOut, dataCreazioneFile, "KEA");
                listaEspletamenti.add(richOut);
            }
            return GnpFenp103XAO.getXmlTipo14Document(listaEspletamenti);
        } else {
            log.write("9999", "LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
            throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
        }
    }

    /**
     * Used to manage the creation and storage of xml out in FENP structure
     * <br>Creates the file from the given requests and updates the respective records
     *
     * for MULTI SECONDARY DN
     *
     * @param fileRichiesteOutList
     * @throws java.lang.Exception
     */
    public void createAndStoreXmlOutTipo1D103MultiSecDn(List fileRichiesteOutList, String cow2, boolean isOlo103Mn, boolean flagVerticalizzato)
            throws Exception {

        // D103 secondary-DN type 1 file; no user transaction is opened here.
        log.write("9999", "START createAndStoreXmlOutTipo1D103MultiSecDn");

        GnpFenpOut fenpOut;
        String idFileOlo = "";
        OloFormatOutController formatOut = new OloFormatOutController();
        log.write("9999", "flagVerticalizzato " + flagVerticalizzato);
        log.write("9999", "cow2 " + cow2);
        log.write("9999", "isOlo103Mn " + isOlo103Mn);

        if (flagVerticalizzato && "TLC".equals(cow2)) {
            log.write("9999", "flag verticalizzato true e OLO  " + cow2 + " Generazione nome file per OLO " + "KEA");
            idFileOlo = Func.findNextFileIdByOlo("KEA");
            formatOut.createFileNameFenpD103("KEA", idFileOlo, "103N", flagVerticalizzato, true);
        } else {
            log.write("9999", "flag verticalizzato false e OLO  " + cow2 + " Generazione nome file per OLO " + cow2);
            idFileOlo = Func.findNextFileIdByOlo(cow2);
            formatOut.createFileNameFenpD103(cow2, idFileOlo, "103N", flagVerticalizzato, true);
        }

        String fileName = formatOut.getNomeFile();
        Date dataInvio = formatOut.getDataCreazioneFile();

        log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 1");
        String content = generaXMLOutTipo1D103(fileRichiesteOutList, fileName, dataInvio, isOlo103Mn);
        log.write("9999", "FILE XML " + fileName + " CREATO PER FENP TIPO COMUNICAZIONE 1");

        try {
            if (content == null) {
                log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
                // Null content updates the rows with the DAC flag true.
                aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, true, true);
            } else {
                log.write("9999", "content " + content);
                fenpOut = creaFenpOut(fileName, idFileOlo, content, "103N", cow2);
                aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, true);
                // OLO103MN requests get the row DAC when DNs match.
                if (isOlo103Mn) {
                    log.write("9999", "isOlo103Mn ");
                    aggiornaDacOlo103Mn(fileRichiesteOutList);
                }
                notificaFileDaInviare(fenpOut, 1);
                log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);

                //Notification for DBCFXGO
                getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.write("9999", "[createAndStoreXmlOutTipo1]: Problemi di generazione file per Fenp");
            log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
            log.write("0010", " NOMEFILE " + fileName);
            throw e;
        }
    }

    /**
     * Crea le notifiche di KO/20 per la richiesta.
     * @param rich
     * @param tipoComunicazione
     * @param numTel
     */
    public void notificaEvento(GnpRichiesteVoip103 rich, String tipoComunicazione, String numTel) {
        // The formatter's result is only logged; no checked exceptions are declared.
        OloFormatOutController formatter = new OloFormatOutController();

        List<GnpFenpRichiesteOut> fenpOuts = formatter.createFenpRichiesteOut(rich, tipoComunicazione, numTel);
        if(null != fenpOuts && !fenpOuts.isEmpty()) {
            log.write("9999", "INSERITE NOTIFICHE [" + fenpOuts.size() + "] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID da " + fenpOuts.get(0).getProgId() + " a " + fenpOuts.get(fenpOuts.size()-1).getProgId() + " A CAUSA DI KO/20 PER LA RICHIESTA GNP_RICHIESTE_VOIP103 con ID " + rich.getIdRichiesta());
        } else {
            log.write("9999", "INSERITE NOTIFICHE [0] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT A CAUSA DI KO/20 PER LA RICHIESTA GNP_RICHIESTE_VOIP103 con ID " + rich.getIdRichiesta());
        }
    }

    /**
     * Crea le notifiche per la richiesta.
     * @param rich
     * @param tipoComunicazione
     */
    public void notificaEvento(GnpRichiesteVoip103 rich, String tipoComunicazione) {
        OloFormatOutController formatter = new OloFormatOutController();

        List<GnpFenpRichiesteOut> fenpOuts = formatter.createFenpRichiesteOut(rich, tipoComunicazione, null);
        if(null != fenpOuts && !fenpOuts.isEmpty()) {
            log.write("9999", "INSERITE NOTIFICHE [" + fenpOuts.size() + "] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID da " + fenpOuts.get(0).getProgId() + " a " + fenpOuts.get(fenpOuts.size()-1).getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_VOIP103 con ID " + rich.getIdRichiesta());
        } else {
            log.write("9999", "INSERITE NOTIFICHE [0] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT PER LA RICHIESTA GNP_RICHIESTE_VOIP103 con ID " + rich.getIdRichiesta());
        }
    }

    /**
     *
     * @param tipoComunicazione
     * @param flagVerticalizzato
     * @return the requests grouped by key, or null on failure
     */
    public Map<String, List<GnpFenpRichiesteOut>> getVOIP103RequestNotToSendMap(
            String tipoComunicazione, boolean flagVerticalizzato) {
        Map<String, List<GnpFenpRichiesteOut>> result = null;

        try {
            GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();

            result = fenpDao.getVOIP103RequestNotToSendMap(tipoComunicazione, flagVerticalizzato);
        } catch(Throwable t) {
            // Failure logged with class and message, without a stack trace.
            log.write("9999", "[getVOIP103RequestNotToSendMap] FAIL - [" + t.getClass().getName() + "]: " + t.getMessage());
        }
        return result;
    }


	// ---- from OLOControllerFENP.12 ----
	/**
	 * <br>
	 * OLOControllerFENP.
	 * <br>
	 * Classe di gestione delle operazioni per il dominio degli OLO
	 */
	
	/**
	 * Creazione di un tracciato di notifica per FENP per VOIP103 
	 * TIPOCOMUNICAZIONE=1
	 * 
	 * @param fileRichiesteOutList
	 *            Lista delle richieste GnpFenpRichiesteOut da inviare per l'olo
	 * @param codiceOlo
	 *            Codice dell'olo per cui generare il file
	 * @param flagVerticalizzato 
	 *            flag di verticalizzazione dell'OLO
	 * ***************************************************
	 * codiceOlo: TLC, flagVerticalizzato=true/false
	 * KEA sempre, indipendentemente dal flag
	 * codiceOlo: altro, flagVerticalizzato=true/false
	 * codiceOlo, indipendentemente dal flag
	 * @throws Exception
	 */
	public void createAndStoreXmlOutTipo1ForVoip103(final List fileRichiesteOutList, final String codiceOlo, final boolean flagVerticalizzato) throws Exception {
		
		String fileName = null;
		UserTransaction uTX = null;
		String content = null;
		String idFileOlo = "";
	
		final OloFormatOutController formatOut = new OloFormatOutController();
		
		if ((flagVerticalizzato && "TLC".equals(codiceOlo)) || (!flagVerticalizzato && "TLC".equals(codiceOlo))){
			log.write("9999", "flag verticalizzato true e OLO  " + codiceOlo + " Generazione nome file per OLO " + "KEA");
			idFileOlo=Func.findNextFileIdByOlo("KEA");
			formatOut.createFileNameFenpForVoip103("KEA", idFileOlo, "103N");
		} else {
			log.write("9999", "flag verticalizzato false e OLO  " + codiceOlo + " Generazione nome file per OLO " + codiceOlo);
			idFileOlo=Func.findNextFileIdByOlo(codiceOlo);
			
			formatOut.createFileNameFenpForVoip103(codiceOlo, idFileOlo, "103N");
		}
		fileName = formatOut.getNomeFile();
		log.write("9999", "file name definitivo: "+fileName);
		
		final Date dataInvio = formatOut.getDataCreazioneFile();	
		
		log.write("9999", "INIZIO CREAZIONE FILE XML "+ fileName + " PER FENP TIPO COMUNICAZIONE 1");
		// Generation happens before the transaction begins.
		content = generaXMLOutTipo1ForVoip103(fileRichiesteOutList, fileName, dataInvio);
		log.write("9999", "FILE XML "+ fileName + " CREATO PER FENP TIPO COMUNICAZIONE 1");

		uTX = UserTransactionUtility.beginUserTransaction();
		try {
			if(content==null) {
				log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN "+fileName + " CREATO PER FENP");
				//update stato richieste
				aggiornaFenpRichiesteOutVoip103(fileRichiesteOutList, fileName);
			} else {

				// File stored as "103N" for the operator passed in.
				final GnpFenpOut fenpOut = creaFenpOut(fileName, idFileOlo, content, "103N", codiceOlo);

				//update stato richieste
				aggiornaFenpRichiesteOutVoip103(fileRichiesteOutList, fileName);

				// The "VOIP103" process type selects the VOIP103 state update after the ACK.
				notificaFileDaInviare(fenpOut, 1, "VOIP103");
				log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);

			}
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList,DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			UserTransactionUtility.endUserTransaction(uTX, true);

		}catch(Exception e1 ) {
			e1.printStackTrace();
			log.write("9999", "[createAndStoreXmlOutTipo1]: Problemi di generazione file per Fenp");
			log.write("9999", "EXCEPTION RILEVATA: " + e1.toString());
			log.write("0010", " NOMEFILE "+fileName);
			if(uTX != null) {	
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			throw e1;
		}
	}
	
	/**
	 * Generatore di XML per la tipo comunicazione 1
	 * 
	 * @param fileRichiesteOutList
	 *            Lista contenente le richieste VOIP103
	 * @param nomeFile 
	 *            Nome file
	 * @param dataCreazioneFile
	 * 			  Data e ora di creazione del file
	 * @return String XML generato, null se nessuna richiesta e' valida
	 * @throws Exception
	 */
	private String generaXMLOutTipo1ForVoip103(final List fileRichiesteOutList, final String nomeFile, final Date dataCreazioneFile) throws Exception {
		if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()) {
			log.write("9999", "LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}
		final List rientriVoip103 = new ArrayList();

		final GnpRichiesteVoip103DAO gnpRichiesteVoip103DAO = new GnpRichiesteVoip103DAO();
		final String flagGNR = "";
		
		for (final Iterator iterator = fileRichiesteOutList.iterator(); iterator.hasNext();) {
			final GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) iterator.next();
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			fenpOut.setDataOrdine(new Date());

			// Process "VOIP103" and an empty flagGNR go into each tracciato.
			final it.zentera.gnp.dao.xml.fenp.request103.Portin portinOut = GnpFenp103XAO.getPortinXmlFromRichiesta(fenpOut, "VOIP103", flagGNR);
			
			// Validazione PortinOut
			if (portinOut.isValid()) {
				// Aggiornamento nome file nell'oggetto fenpOut
				fenpOut.setNomeFile(nomeFile);
				rientriVoip103.add(portinOut);
			} else {
				// XML portin con problemi di validazione
				final String xml = XmlUtility.getXmlStringFromCastorXmlObject(portinOut, false);
				log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:" + fenpOut.getIdRichiesta() + " tracciato:" + xml);
			}
		}
		// CREAZIONE STRINGA CONTENENTE L'INTERO TRACCIATO XML
		if (!rientriVoip103.isEmpty()) {
			return GnpFenp103XAO.getXmlFromListaNPg103(rientriVoip103);
		}
		return null;
	}
	
	/**
	 * Aggiorna i record da mandare a FENP nella gnp_fenp_richieste_out
	 * e la lista DN della richiesta VOIP103
	 * 
	 * @param fileRichiesteOutList
	 *            Lista contenente le richieste FENP
	 * @param nomeFile
	 *            Nome del file generato
	 * @throws Exception
	 */
	private void aggiornaFenpRichiesteOutVoip103(final List fileRichiesteOutList, final String nomeFile) throws Exception {
		final String methSig = "[aggiornaFenpRichiesteOutVoip103] for file [" + nomeFile + "] ";
		
		if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()) {
			log.write("9999", methSig + "NESSUN RECORD DA INVIARE A FENP");
			throw new Exception("NESSUN RECORD DA INVIARE A FENP");
		}

		final GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
		
		final UtilityDao utlDao = new UtilityDao();
		
		for (final Iterator iterator = fileRichiesteOutList.iterator(); iterator.hasNext();) {
			GnpFenpRichiesteOut fenpRichiestaOut = null;
			Long idRichiesta = null;
			try {
				fenpRichiestaOut = (GnpFenpRichiesteOut) iterator.next();
				idRichiesta = fenpRichiestaOut.getIdRichiesta();
				log.write("9999", methSig + "updating GNP_FENP_RICHIESTE_OUT ID_RICHIESTA " + idRichiesta);
				
				// Verifica se il DN e' presente nella lista DN della richiesta
				final GnpRichiesteVoip103ListadnDAO voip103ListDNDAO = new GnpRichiesteVoip103ListadnDAO();
				final ArrayList criterion = new ArrayList();
				criterion.add(Restrictions.eq("gnpRichiesteVoip103.idRichiesta", fenpRichiestaOut.getIdRichiesta()));
				criterion.add(Restrictions.eq("radicale", fenpRichiestaOut.getDn()));
				// flagGNR is true when a VOIP103 list-DN record matches both id and radicale.
				final boolean flagGNR = voip103ListDNDAO.findByCriteria(criterion).size() > 0;
				
				// update GNP_RICHIESTE_VOIP103_LISTADN -> num_invii_fenp
				try {
					utlDao.updVoip103ListaDn(nomeFile, fenpRichiestaOut.getDataOrdine(), fenpRichiestaOut.getIdRichiesta(), fenpRichiestaOut.getDn(), flagGNR);
				} catch (final SQLDataException exSDE) {
					// An SQLDataException skips the row without saving it.
					log.write("9999", methSig + "SKIP AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT for ID_RICHIESTA " + idRichiesta + ", RADICALE " + fenpRichiestaOut.getDn() + " - CHECK GNP_RICHIESTE_VOIP103_LISTADN.NUM_INVII_FENP (max = 99) - " + exSDE.getClass().getName() + ": " + exSDE.getMessage());
					continue;
				}

				// save persists the row.
				dao.save(fenpRichiestaOut);
				log.write("9999", methSig + "EFFETTUATO AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT: DA_PROCESSARE=0, ID_RICHIESTA " + idRichiesta);
			} catch (final Exception e) {
				log.write("9999", methSig + "PROBLEMI AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT PER ID_RICHIESTA " + idRichiesta + ": " + e.getMessage());
				log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	/**
	 * Recupera le richieste FENP VOIP103 da inviare per il tipo comunicazione indicato
	 * 
	 * @param tipoComunicazione
	 *            tipo comunicazione delle richieste
	 * @param flagVerticalizzato
	 *            true per verticalizzato per OLO
	 *            
	 * @return Map Contenente le richieste FENP VOIP103 mappate per OLO,
	 *            null in caso di errore
	 */
	public Map<String, List<GnpFenpRichiesteOut>> getVOIP103RequestToSendMap(final String tipoComunicazione, final boolean flagVerticalizzato) {

		Map<String, List<GnpFenpRichiesteOut>> result = null;

		try {
			final GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			// Null on failure.
			result = fenpDao.getVOIP103RequestToSendMap(tipoComunicazione, flagVerticalizzato);
		} catch (final Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}



    /**
	 * Creazione di un tracciato di notifica per FENP per VOIP103 
	 * TIPOCOMUNICAZIONE=11
	 * 
	 * @param fileRichiesteOutList
	 *            Lista delle richieste GnpFenpRichiesteOut da inviare per l'olo
	 * @param codiceOlo
	 *            Codice dell'olo per cui generare il file
	 * @param flagVerticalizzato 
	 *            flag di verticalizzazione dell'OLO
	 * ***************************************************
	 * codiceOlo: TLC, flagVerticalizzato=true/false
	 * KEA sempre, indipendentemente dal flag
	 * codiceOlo: altro, flagVerticalizzato=true/false
	 * codiceOlo, indipendentemente dal flag
	 * @throws Exception
	 */
	public void createAndStoreXmlOutTipo11ForVoip103(final List fileRichiesteOutList, final String codiceOlo, final boolean flagVerticalizzato ) throws Exception {
		
		String fileName = null;
		UserTransaction uTX = null;
		String content = null;
		String idFileOlo = "";
		
		final OloFormatOutController formatOut = new OloFormatOutController();
		if ((flagVerticalizzato && "TLC".equals(codiceOlo)) || (!flagVerticalizzato && "TLC".equals(codiceOlo))){
			log.write("9999", "flag verticalizzato true e OLO  " + codiceOlo + " Generazione nome file per OLO " + "KEA");
			idFileOlo=Func.findNextFileIdByOlo("KEA");
			formatOut.createFileNameFenpForVoip103("KEA", idFileOlo, "103N");
		} else {
			log.write("9999", "flag verticalizzato false e OLO  " + codiceOlo + " Generazione nome file per OLO " + codiceOlo);
			idFileOlo=Func.findNextFileIdByOlo(codiceOlo);
			formatOut.createFileNameFenpForVoip103(codiceOlo, idFileOlo, "103N");
		}
		
		fileName = formatOut.getNomeFile();
		final Date dataInvio = formatOut.getDataCreazioneFile();

		log.write("9999", "INIZIO CREAZIONE FILE XML "+ fileName + " PER FENP TIPO COMUNICAZIONE 11");
		// Annullamento generation runs before the transaction.
		content = generaXMLOutTipo11ForVoip103(fileRichiesteOutList, fileName, dataInvio);
		log.write("9999", "FILE XML "+ fileName + " CREATO PER FENP TIPO COMUNICAZIONE 11");
		
		uTX = UserTransactionUtility.beginUserTransaction();
		try {
			
			if(content==null) {
				log.write("9999", "NESSUNA RICHIESTA TIPO COM 11 DA INSERIRE IN " + fileName + " CREATO PER FENP");
				// Rows are updated even without a file.
				this.aggiornaFenpRichiesteOutVoip103(fileRichiesteOutList, fileName);
			} else {
				final GnpFenpOut fenpOut = this.creaFenpOut(fileName, idFileOlo, content, "103N", codiceOlo);
				this.aggiornaFenpRichiesteOutVoip103(fileRichiesteOutList, fileName);
				this.notificaFileDaInviare(fenpOut, 1, "VOIP103");
				log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);
			}
			
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList,DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch(final Exception e1 ) {
			e1.printStackTrace();
			log.write("9999", "[createAndStoreXmlOutTipo11ForVoip103]: Problemi di generazione file per Fenp");
			log.write("9999", "EXCEPTION RILEVATA: " + e1.toString());
			log.write("0010", " NOMEFILE "+fileName);
			if(uTX != null) UserTransactionUtility.endUserTransaction(uTX, false);
			throw e1;
		}
	}

	/**
	 * Generatore di XML per la tipo comunicazione 11 (annullamenti)
	 * 
	 * @param fileRichiesteOutList
	 *            Lista contenente le richieste VOIP103
	 * @param nomeFile 
	 *            Nome file
	 * @param dataCreazioneFile
	 * 			  Data e ora di creazione del file
	 * @return String XML generato, null se nessuna richiesta e' valida
	 * @throws Exception
	 */
	private String generaXMLOutTipo11ForVoip103(final List fileRichiesteOutList, final String nomeFile, final Date dataCreazioneFile) throws Exception {
		if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()) {
			log.write("9999", "LA LISTA DEI RECORD TIPO COM 11 DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD TIPO COM 11 DA INVIARE A FENP RISULTA VUOTA");
		}
		final List annullamenti = new ArrayList();
		
		for (final Iterator iterator = fileRichiesteOutList.iterator(); iterator.hasNext();) {
			final GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) iterator.next();
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			fenpOut.setDataOrdine(new Date());
			// Built with the VOIP103 annullamento builder.
			final Annullamento ann = GnpFenp103XAO.getAnnullamentoXmlFromRichiestaVOIP103(fenpOut);
			// Validazione Annullamento
			if (ann.isValid()) {
				// Aggiornamento nome file nell'oggetto fenpOut
				fenpOut.setNomeFile(nomeFile);
				annullamenti.add(ann);
			} else {
				// XML Annullamento con problemi di validazione
				final String xml = XmlUtility.getXmlStringFromCastorXmlObject(ann, false);
				log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML ANNULLAMENTO PER RICHIESTA:" + fenpOut.getIdRichiesta() + " tracciato:" + xml);
			}
		}
		// CREAZIONE STRINGA CONTENENTE L'INTERO TRACCIATO XML
		if (!annullamenti.isEmpty()) {
			return GnpFenp103XAO.getXmlFromListaNPg103(annullamenti);
		}
		return null;
	}
	
	
	/**
	 * Crea e salva una notifica GnpFenpRichiesteOut per la singola richiesta
	 * 
	 * @param richiesta
	 * @param codMotivoRifiuto
	 */
	public void notificaEvento(final GnpRichiesteCsNpg103 richiesta, final String codMotivoRifiuto) {
		final OloFormatOutController formatter = new OloFormatOutController();
		final GnpFenpRichiesteOut fenpOut = formatter.createFenpRichiesteOut(richiesta, codMotivoRifiuto);
		final GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
		// Saved so that its PROG_ID is set for the log.
		fenpDao.save(fenpOut);
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpOut.getProgId() + 
			" PER LA RICHIESTA GNP_RICHIESTE_CS_NPG103 CON ID" + richiesta.getIdRichiesta());
	}
	
	/**
	 * Crea e salva una notifica GnpFenpRichiesteOut per la singola richiesta
	 * 
	 * @param rich
	 * @param tipoComunicazione
	 * @param dn
	 */
	public void notificaEvento(final GnpRichiesteOlo103mn rich, final int tipoComunicazione, final String dn) {
		log.write("9999", "Notifica EVENTO FENP per GnpRichiesteOlo103mn tipoComunicazione " + tipoComunicazione + " dn " + dn);
		final OloFormatOutController formatter = new OloFormatOutController();
		final GnpFenpRichiesteOut fenpOut = formatter.createFenpRichiesteOut(rich, tipoComunicazione, dn);
		final GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
		// Saved and logged with its PROG_ID.
		fenpDao.save(fenpOut);
		log.write("9999", "INSERITA NOTIFICA TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpOut.getProgId() + 
			" PER LA RICHIESTA GNP_RICHIESTE_OLO103MN CON ID " + rich.getIdRichiesta());
	}
	
	/**
	 * Invia a DBCFXGO la notifica del tipo indicato per ogni richiesta della lista
	 * 
	 * @param fenpOutList
	 * @param tipoNotifica
	 * @throws Exception 
	 */
	public void inviaNotificheDbcfxGo(final List fenpOutList,String tipoNotifica) throws Exception {
		// One DBCFXGO notification is sent per list element, in list order, keyed by its PROG_ID
		// (a FENP out row or an OLO donor out row). An exception on one element stops the remaining ones.
		for (final Iterator iterator = fenpOutList.iterator(); iterator.hasNext();) {
			final Object richiesta = iterator.next();
			inviaNotificaDbcfxGo(richiesta instanceof GnpOloRichiesteDonorOut ? ((GnpOloRichiesteDonorOut) richiesta).getUniqueId()
					: ((GnpFenpRichiesteOut) richiesta).getProgId(), tipoNotifica);
		}
	}
	
	/**
	 * Looks up the notification row whose uniqueId equals the given PROG_ID and hands it to
	 * DbcfxgoController.
	 */
	public void inviaNotificaDbcfxGo(Long fenpProgId,String tipoNotifica) throws Exception{
		// Compared ignoring case; a value that is neither "DONATING" nor "RECIPIENT" sends
		// nothing.
		if (tipoNotifica.equalsIgnoreCase("DONATING")){
		GnpNotificaD103DbcfxgoDonatingDAO dao = new GnpNotificaD103DbcfxgoDonatingDAO();
		 // The first match is used; with no row for this id get(0) throws, so the row must already
		 // exist.
		 GnpNotificaD103DbcfxgoDonating richiesta=(GnpNotificaD103DbcfxgoDonating)dao.findByProperty("uniqueId", fenpProgId).get(0);
			DbcfxgoController.getInstance().inviaNotificheDonatingDbcfxGo(richiesta);
		}
		 if (tipoNotifica.equalsIgnoreCase("RECIPIENT")){
			 GnpNotificaD103DbcfxgoRecDAO dao = new GnpNotificaD103DbcfxgoRecDAO();
			 // Same lookup in the recipient table.
			 GnpNotificaD103DbcfxgoRec richiesta=(GnpNotificaD103DbcfxgoRec)dao.findByProperty("uniqueId", fenpProgId).get(0);
				DbcfxgoController.getInstance().inviaNotificheRecDbcfxGo(richiesta);
		 }
	}
	
}
