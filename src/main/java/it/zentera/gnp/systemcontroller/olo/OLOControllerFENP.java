package it.zentera.gnp.systemcontroller.olo;
import it.zentera.gnp.dao.db.hb.GnpDbssEsplDonatingIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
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

/*
 * Controller for FENP notifications: dispatches incoming messages, formats and
 * saves outgoing FENP requests and fetches the pending ones from the DAO.
 */
public class OLOControllerFENP extends AbstractOLOController implements Loggable {

	private static final String codiceLog = "ZC";
	private static final String versione = "3.0.0";
	private static final String notificaDonating = "DONATING";
	private static final String notificaRec = "RECIPIENT";
	/**
	 * Lazily created by getInstance; there is no synchronization, so two threads calling
	 * getInstance at the same moment can each build an instance.
	 */
	private static OLOControllerFENP onlyInstance;

	@Override
	protected int getSystemControllerProvider() {
		// Provider code identifying this controller to AbstractOLOController.
		return 16;
	}

	protected String getVersione()
	{
		// Returns a literal that duplicates the versione constant; the two must be kept in step.
		return "3.0.0";
	}

	private OLOControllerFENP() throws Exception
	{
		// Uses the same log code as codiceLog.
		logInit("ZC");
	}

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
		int notificationtype = messaggio.getNotificationType();

		// The version string is prepended with no separator, so the log text reads, for example,
		// "3.0.0TIPO_NOTIFICA = [2]".
		this.log.write("0004", getVersione() + "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		try
		{
			switch (notificationtype)
			{
				case 1:
					processaFileFenpOut(messaggio);
					break;
				case 2:
					processaRichiestaFenp(messaggio);
					break;
				// Unknown notification types are only logged; no exception is thrown, so the
				// closing "0006" log line is still written as if the message had been handled.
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
	 * The formatter returns the outgoing rows as a list, and this method saves nothing itself. It
	 * only logs how many rows came back and the first and last PROG_ID, which assumes the list is
	 * ordered. A null or empty list is logged as zero notifications, not treated as an error.
	 */
	public void notificaEventoVoip35(GnpRichiesteVoip35 rich, String tipoComunicazione)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		// A null third argument stands for the phone number; the overload of notificaEvento that
		// takes numTel passes a real value instead.
		List lista = formatter.createFenpRichiesteOutVoip35(rich, tipoComunicazione, null);

		if ((null != lista) && (!lista.isEmpty()))
			log.write("9999", "INSERITE NOTIFICHE [" + lista.size() + "] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID da " + ((GnpFenpRichiesteOut)lista.get(0)).getProgId() + " a " + ((GnpFenpRichiesteOut)lista.get(lista.size() - 1)).getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_VOIP35 con ID " + rich.getIdRichiesta());
		else
			log.write("9999", "INSERITE NOTIFICHE [0] TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT PER LA RICHIESTA GNP_RICHIESTE_VOIP35 con ID " + rich.getIdRichiesta());
	}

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
	 * Same as the two-argument form except that numTel reaches the formatter, and the log line
	 * marks the insert as caused by KO/20.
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
	 * Single-row variant: the formatter builds exactly one row and this method saves it. If the
	 * formatter fails, nothing is saved. If save throws, the log line is skipped and the exception
	 * reaches the caller.
	 */
	public void notificaEvento(GnpDbssEsplDonatingIn rich)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		GnpFenpRichiesteOut fenpRich = formatter.createFenpRichiesteOut(rich);
		GnpFenpRichiesteOutDAO gnpFenpRichiesteOutDAO = new GnpFenpRichiesteOutDAO();
		gnpFenpRichiesteOutDAO.save(fenpRich);
		// No space separates "CODICE ORDINE" from the order code in the log text.
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpRich.getProgId() + " PER LA RICHIESTA ESPLETAMENTO DONATING CON CODICE ORDINE" + rich.getCodiceOrdine());
	}

	public void notificaEvento(GnpCrmbEsplDonatingIn rich)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		GnpFenpRichiesteOut fenpRich = formatter.createFenpRichiesteOut(rich);
		GnpFenpRichiesteOutDAO gnpFenpRichiesteOutDAO = new GnpFenpRichiesteOutDAO();
		gnpFenpRichiesteOutDAO.save(fenpRich);
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpRich.getProgId() + " PER LA RICHIESTA ESPLETAMENTO DONATING CON CODICE ORDINE" + rich.getCodiceOrdine());
	}

	public void notificaEvento(GnpRichiesteNpg35 rich)
			throws Exception
	{
		OloFormatOutController formatter = new OloFormatOutController();
		GnpFenpRichiesteOut fenpRich = formatter.createFenpRichiesteOut(rich);
		GnpFenpRichiesteOutDAO gnpFenpRichiesteOutDAO = new GnpFenpRichiesteOutDAO();
		gnpFenpRichiesteOutDAO.save(fenpRich);
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpRich.getProgId() + " PER LA RICHIESTA GNP_RICHIESTE_NPG35 CON ID" + rich.getIdRichiesta());
	}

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
	 * The formatter receives both the parent Npg35 request and the Del35 MultiD detail; the log
	 * records only the parent's id.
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
	 * The log line names GNP_RICHIESTE_NPG35 even though the request is an Npg103. Search logs by
	 * that table name when tracing these rows.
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
	 * The formatter receives both the parent Npg103 request and the Del103 MultiD detail; the log
	 * records only the parent's id.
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
	 * tipoComunicazione is an int here, while the Voip35 and Voip103 variants take a String. The
	 * request is logged before formatting, so the entry appears even if formatting or saving fails
	 * afterwards.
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
	 * codMotivoRifiuto is passed to the formatter as is; null handling is up to the formatter.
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
	 * Every read failure, including Errors, is logged and swallowed, so a null result means the
	 * query failed while an empty list means nothing is pending. Callers must check for null
	 * before iterating. The other getOlo...RequestToSend methods follow the same rule.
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
			this.log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			this.log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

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
	 * tipoCom is handed to the DAO unchanged; a null or unknown value is not checked here.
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
	 * Unlike the Tipo1 queries, this one takes no flagVerticalizzato argument.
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
}
