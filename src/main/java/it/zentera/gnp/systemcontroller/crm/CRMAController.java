/*
 * Connects GNP to the CRM-A channel through the inherited AbstractCRMController flow, with factory
 * overrides that supply CRMA-specific DAOs, a format controller and message builders, all tagged
 * with system provider 13. An incoming NotificaFromCRM is checked by CRMAFormatController and then
 * handled in one of two ways: a valid one is saved as an inbound record, queued as a JMS message
 * and answered with a status change, while an invalid one is saved as a discard and reported to
 * BAM. Outbound notices are sent through a SOAP stub whose endpoint comes from Resources. In the
 * donor flow an outbound donor record drives a secret-code verification call, and its result is
 * fed back into the inherited acquisition path. recovery re-queues inbound records by their
 * daScodare flag.
 */
package it.zentera.gnp.systemcontroller.crm;

import esb.www.soap.header.SOAPHeader;

import it.ixdevex.crmaffari.crmesb.setrientriv1.NotificaToCRM;
import it.ixdevex.crmaffari.dbcfx.acqservicev1.NotificaFromCRM;
import it.zentera.crma.webservices.client.PortType;
import it.zentera.crma.webservices.client.PortType_Stub;
import it.zentera.crma.webservices.client.WS_CRMA_CC_SetRientriDBC_Process_OnLine_Impl;
import it.zentera.crma.webservices.client.donor.WS_CRMA_VerificaCS_Impl;
import it.zentera.gnp.dao.db.hb.GnpAnagOloDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorIn;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorInDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorOut;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorOutDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorScartiInDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRecDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmOutRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmOutRecDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmScartiInDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaDonorInDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaDonorOutDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaInRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaInRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaOutRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaOutRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaScartiDonorInDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaScartiIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaScartiInDAO;
import it.zentera.gnp.dao.xml.CrmXAO;
import it.zentera.gnp.exception.ConcurrentAccessException;
import it.zentera.gnp.helper.MultiLineaHelper;
import it.zentera.gnp.manager.RequestManagerDonor;
import it.zentera.gnp.obj.CRMMap;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.recovery.RecoveryIF;
import it.zentera.gnp.systemcontroller.bam.BamController;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.AbstractCRMFormatController;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.CRMAFormatController;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;
import javax.xml.rpc.ServiceException;

import noNamespace.EsitoVerificaCS;
import noNamespace.VerificaCS;

import org.hibernate.StaleObjectStateException;

/**
 * Singleton: the private constructor means instances come only from getInstance, and the
 * RecoveryIF contract is served by recovery below.
 */
public class CRMAController extends AbstractCRMController implements
		RecoveryIF {
	/**
	 * Returned by getCodiceLog for the base class.
	 */
	private static final String codiceLog = "EA";
	private static final String versione = "1.0.0";
	/**
	 * Shared instance, created on the first getInstance call and reused afterwards.
	 */
	private static CRMAController onlyInstance;

	@Override
	public void acquisisciDaCrm(String tracciato, String idSystem)
			throws Exception {
		// The plain-text form is refused here; CRM-A input arrives as a NotificaFromCRM through
		// the overload below.
		throw new UnsupportedOperationException("Operazione non prevista");

	}

	/**
	 * The result of checkAttivazione picks the branch. 0 saves and queues the record and replies
	 * to CRM-A; 1 saves a discard, replies and runs multi-line handling; any other value only
	 * saves the discard. BAM is notified on every non-zero outcome.
	 */
	public void acquisisciDaCrm(NotificaFromCRM notifica, String idMsg)
			throws Exception {
		// Parsing della notifica su Dao e controlli su di essa
		CRMAFormatController formatController = null;
		GnpCrmaInRec crmInRec = null;
		AbstractGnpCrmOutRec crmOutRec = null;
		GnpCrmaScartiIn crmScartiIn = null;
		NotificationMessage messaggioIn = null;
		MultiLineaHelper helper = null;
		// -1 means the check has not run yet.
		int esito = -1;

		try {
			formatController = new CRMAFormatController();

			esito = formatController.checkAttivazione(notifica);
			if (esito == 0) {

				crmInRec = formatController.getCrmInRecBean(notifica, idMsg);
				GnpAnagOloDAO anagOloDAO = new GnpAnagOloDAO();
				boolean isInBlackList = anagOloDAO.isOloInBlackList(crmInRec
						.getCow());

				// The process type is derived from call type, whether the COW operator is
				// blacklisted, COS, event type, the GNR flag and the multi-DN flag. It then feeds
				// both the queued message and the reply.
				String tipoProcesso = CRMMap.getTipoProcessoByTipoChiamata(
						crmInRec.getTipoChiamata(), isInBlackList, crmInRec
								.getCos(), crmInRec.getTipoEvento(), crmInRec
								.getFlagGnr(), crmInRec.isMultiDn());
				// A flag of 1 marks the record as pending dequeue; recovery later finds records by
				// this same property.
				crmInRec.setDaScodare(new Long(1));
				// Saving comes first because the queued message carries only the record's unique
				// id, which is read right after the save.
				crmInDAO.save(crmInRec);

				messaggioIn = creaNotificationMessageCRMInRec(crmInRec
						.getUniqueId(), tipoProcesso);
				inserisciNotificaInCoda(messaggioIn);

				crmOutRec = formatController.createResponseObject();
				// The two-argument overload is used here, so the reply carries the process type
				// computed above.
				notificaVariazioneStatoCRM(crmOutRec, tipoProcesso);

			} else {
				crmScartiIn = formatController.getCrmScartiInBean(notifica,
						idMsg);
				// Rejected notifications are kept in the discard table whatever the non-zero
				// outcome is.
				scartiInDAO.save(crmScartiIn);

				log
						.write("9999", "NOTIFICA PROVENIENTE DA CRM-A NON VALIDA : "
								+ formatController.getCausaleEsitoKO()
								+ " - SCARTATO : [" + idMsg + "]");
				// Outcome 1 is a rejection that still gets a reply to CRM-A. Other non-zero
				// outcomes get no reply.
				if (esito == 1) {
					crmOutRec = formatController.createResponseObject();
				

					helper = new MultiLineaHelper();
					boolean daGestire = false;
					boolean done = false;
					// riprova finché l'aggiornamento non va a buon fine senza conflitti di versione
					while (!done) {

						try {
							daGestire = helper.gestisciMultiLinea(
									formatController.getCodCorrelazioneMultilinea(),
									2, log);
							// The log line inserts " NON" when gestisciMultiLinea returned false.
							log.write("9999", "LA RICHIESTA, ID_ESIGENZA "
									+ crmOutRec.getIdEsigenza() + ((daGestire)?"":" NON") + " VERRA' GESTITA COME MULTILINEA");
							done = true;

						}
						catch (StaleObjectStateException stex) {
						}
					}

					// The one-argument overload is used here, since no process type exists on the
					// rejection path.
					notificaVariazioneStatoCRM(crmOutRec);

				}
				BamController.getInstance().notificaScartoCRM(
						formatController.getCrmInRecForBAM(),
						formatController.getCausaleEsitoKO());
			}

		} 
		
		catch (Exception ex) {
			// Rethrown unchanged, so callers see the original exception type.
			throw ex;
		}

	}

	private CRMAController() throws Exception {

	}

	public static CRMAController getInstance() throws Exception {
		if (onlyInstance == null)
			onlyInstance = new CRMAController();
		return onlyInstance;
	}

	/**
	 * Recovery dei messaggi non riusciti
	 * 
	 * @throws Exception
	 */
	@Override
	public void recovery(int daScodare) throws Exception {

		// Zero is refused outright; any other value selects records carrying that exact flag.
		if (daScodare == 0)
			throw new Exception(
					"Impossibile recuperare messaggi con il daScodare=0");

		GnpCrmaInRecDAO crmaInDAO = new GnpCrmaInRecDAO();
		log.write("9999", "INIZIO RECUPERO MESSAGGI CON DA_SCODARE: "
				+ daScodare);
		List richieste = null;
		// For example, recovery(2) loads every inbound record with daScodare 2, sets each one back
		// to 1 and queues it again.
		richieste = crmaInDAO.findByProperty("daScodare", new Long(
				daScodare));

		NotificationMessage message = null;
		GnpCrmaInRec crmaInRec = null;
		UserTransaction uTX = null;
		int n = richieste.size();
		// Each record gets its own transaction, so a failure rolls back only that record and the
		// loop moves on.
		for (int i = 0; i < n; i++) {
			crmaInRec = (GnpCrmaInRec) richieste.get(i);
			try {
				uTX = UserTransactionUtility.beginUserTransaction();

				crmaInRec.setDaScodare(new Long(1));
				crmaInDAO.merge(crmaInRec);
				// Recovered messages carry a null process type, unlike those built in
				// acquisisciDaCrm.
				message = creaNotificationMessageCRMInRec(crmaInRec
						.getUniqueId(), null);
				inserisciNotificaInCoda(message);

				log.write("9999", "MESSAGGIO RIACCODATO - ID_ESIGENZA="
						+ crmaInRec.getIdRichiesta());

				UserTransactionUtility.endUserTransaction(uTX, true);
			} catch (Exception e) {
				log.write("9999", "MESSAGGIO NON RIACCODATO - ID_ESIGENZA="
						+ crmaInRec.getIdRichiesta() + " - " + e.toString());
				// The failure is logged and rolled back but not rethrown, so recovery still
				// reaches its final log line.
				UserTransactionUtility.endUserTransaction(uTX, false);

			}

		}
		log.write("9999", "FINE RECUPERO MESSAGGI CON DA_SCODARE: "
				+ daScodare);

	}

	/**
	 * Inbound-record messages use notification type 6. The other builders here use 7 for outbound
	 * records, 9 for donor outbound and 11 for verification outcomes, all with provider 13.
	 */
	@Override
	protected NotificationMessage creaNotificationMessageCRMInRec(Long uniqueId,
			String tipoProcesso) {
		UniqueIdNotificationMessage messaggio = null;
		messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		// Unlike the other builders in this class, this one also sets the process type.
		messaggio.setNotificationType(6);
		messaggio.setProcessType(tipoProcesso);
		messaggio.setSystemProvider(13);
		return messaggio;
	}

	@Override
	protected String getCodiceLog() {
		return codiceLog;
	}

	@Override
	protected AbstractCRMFormatController getFormatController() {
		return new CRMAFormatController();
	}

	@Override
	protected AbstractGnpCrmInRecDAO getGnpCrmInRecDAO() {
		return new GnpCrmaInRecDAO();
	}

	@Override
	protected AbstractGnpCrmOutRecDAO getGnpCrmOutRecDAO() {
		return new GnpCrmaOutRecDAO();
	}

	@Override
	protected AbstractGnpCrmScartiInDAO getGnpCrmScartiInDAO() {
		return new GnpCrmaScartiInDAO();
	}

	@Override
	protected int getSystemControllerProvider() {
		// Same value as the systemProvider set on every message built in this class.
		return 13;
	}

	@Override
	protected String getSystemProviderDesc() {
		return "CRMA";
	}

	@Override
	protected String getVersione() {
		return versione;
	}

	@Override
	protected void invioNotifica(Object crmOutRec, Object idEsigenza)
			throws Exception {
		// A new format controller is built on each call. crmOutRec must be a GnpCrmaOutRec, or the
		// casts below throw ClassCastException.
		CRMAFormatController controller = (CRMAFormatController) getFormatController();
		NotificaToCRM notifica = controller
				.createNotificaToCRM((GnpCrmaOutRec) crmOutRec);
		SOAPHeader header = controller
				.createSOAPHeader((GnpCrmaOutRec) crmOutRec);
		// idEsigenza is not passed on. The request's ID_ESIGENZA is taken from the header built
		// from the record.
		callCRMAClientWS(notifica, header);
	}

	@Override
	protected void processaRichiestaHZ(NotificationMessage messaggio) {
		throw new UnsupportedOperationException("Operazione non prevista");

	}

	/**
	 * Metodo per l'invio richiesta al CRM-A
	 * 
	 * @param notifica
	 *            notifica da inviare
	 * @param header
	 *            l'header SOAP
	 * @throws Exception
	 * @throws ServiceException
	 */
	private void callCRMAClientWS(NotificaToCRM notifica, SOAPHeader header)
			throws Exception, ServiceException {
		// Set the Web Service URL
		String s = Resources.getCRMA_WS_URL();
		// A missing URL fails before any stub is created or request sent.
		if (s == null)
			throw new Exception("Definire la URL del servizio");
		WS_CRMA_CC_SetRientriDBC_Process_OnLine_Impl notificaService = new WS_CRMA_CC_SetRientriDBC_Process_OnLine_Impl();
		// The endpoint baked into the generated service is replaced with the configured URL
		// through the JAX-RPC stub property.
		PortType servizio = notificaService.getPortTypeEndpointHttps();
		((PortType_Stub) servizio)._setProperty(
				javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, s);

		// imposto l'id esigenza dall'header
		notifica.setID_ESIGENZA(header.getIDMsg());

		// The call runs after ID_ESIGENZA has been copied from the header's IDMsg.
		servizio.setRientriDBC(notifica);
	}

	/**
	 * messaggio must be a UniqueIdNotificationMessage whose id points to a CRM-A donor outbound
	 * record. daScodare decides the action: 0 skips the record, 1 processes it, and anything else
	 * is an error.
	 */
	@Override
	protected void inviaVerificaCS(NotificationMessage messaggio)
			throws Exception {

		log
				.write("9999",
						"PROCESSO DONOR - inviaVerificaCS CRM-A inizio elaborazione");

		// 1) recupero il record di uscita
		AbstractGnpCrmDonorOutDAO daoOut = getGnpCrmDonorOutDAO();
		// A null result from findById would fail on the getDaScodare call below.
		AbstractGnpCrmDonorOut crmaDonorOut = daoOut
				.findById(((UniqueIdNotificationMessage) messaggio)
						.getUnique_id());

		// 2)verifico che sia da scodare
		int da_scodare = crmaDonorOut.getDaScodare().intValue();
		EsitoVerificaCS esitoVerifica = null;
		try {
			switch (da_scodare) {
			// 2a) se GIA' scodato non viene rielaborato
			case 0: {
				log.write("9999", "VERIFICA CS CRM-B GIA' SCODATA :["
						+ crmaDonorOut.getUniqueId().intValue() + "]");
				break;
			}
			// The record is marked 0 and given a send date only after the call and its evaluation
			// succeed. If either throws, the flag stays at 1 and the record can be processed
			// again.
			case 1: {
				esitoVerifica = callVerificaCsWs(crmaDonorOut);
				valutaEsitoVerifica(esitoVerifica, crmaDonorOut);
						
				crmaDonorOut.setDaScodare(new Long(0));
				crmaDonorOut.setDataInvio(new Date());
				daoOut.merge(crmaDonorOut);

				break;

			}
			// The exception thrown here is caught by the Throwable branch below and rewrapped.
			default: {
				log.write("9999", "DA_INVIARE=" + da_scodare
						+ " PER VERIFICA CS CRM-B UNIQUE_ID:"
						+ crmaDonorOut.getUniqueId().intValue());
				throw new Exception(
						"da_inviare inconsistente per la verifica cs CRM-B con unique_id:["
								+ crmaDonorOut.getUniqueId().intValue() + "] ");
			}
			}

		} catch (ConcurrentAccessException caEx) {
			// Concurrency conflicts are rethrown as they are, keeping their type for the caller.
			log.write("0007", "TIPO_NOTIFICA = ["
					+ messaggio.getNotificationType() + "]" + " - "
					+ caEx.toString());
			throw caEx;

		} catch (Throwable th) {
			th.printStackTrace();
			log.write("0007", "TIPO_NOTIFICA = ["
					+ messaggio.getNotificationType() + "]" + " - "
					+ th.toString());
			// All other throwables, including the default-case error, become a plain Exception
			// carrying only the message. The stack trace is printed first because the cause is not
			// chained.
			throw new Exception(th.getMessage());

		}
		log
				.write("9999",
						"PROCESSO DONOR - inviaVerificaCS CRM-A fine elaborazione");
	}

	/**
	 * Builds the verification request from the donor outbound record and calls the CRM-A donor
	 * service at the URL configured in Resources.
	 */
	private EsitoVerificaCS callVerificaCsWs(AbstractGnpCrmDonorOut donorOut)
			throws Exception {
		String servUrl = Resources.getCRMA_WS_DONOR_URL();
		if (servUrl == null)
			throw new Exception("Definire la URL del servizio verifica CS donor");
		WS_CRMA_VerificaCS_Impl verificaCsService = new WS_CRMA_VerificaCS_Impl();
		it.zentera.crma.webservices.client.donor.PortType servizio = verificaCsService.getVerificaCSHttpsPort();
		((it.zentera.crma.webservices.client.donor.PortType_Stub) servizio)._setProperty(
				javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, servUrl);

		log.write("9999",
				"PROCESSO DONOR - callVerificaCsWs CRM-A richiamo il WS alla url: "
						+ servUrl);

		VerificaCS tracciato = new VerificaCS();
		tracciato.setCODICE_SESSIONE(donorOut.getCodiceSessione());
		tracciato.setCOW(donorOut.getCowDonating());
		tracciato.setTIPO_CHIAMATA(donorOut.getTipoChiamata());
		// COS is filled from the record's DN value.
		tracciato.setCOS(donorOut.getDn());
       
		noNamespace.EsitoVerificaCS esito = servizio
				.verificaCodiceSegreto(tracciato);

		log.write("9999",
				"PROCESSO DONOR - callVerificaCsWs esito registrato su GNP_CRMA_DONOR_IN - esito:"
						+ esito.getESITO() + " - " + esito.getCAUSALE());

		return esito;
	}

     
	/**
	 * Converts the web-service result into the internal EsitoVerificaCS type and serialises it to
	 * XML. It then passes the XML to the inherited acquisisciVerificaCS, so it follows the same
	 * path as XML-based results.
	 */
	private void valutaEsitoVerifica(EsitoVerificaCS esito, AbstractGnpCrmDonorOut crmaDonorOut) throws Exception{
		CRMAFormatController formatController = new CRMAFormatController();
		it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.EsitoVerificaCS esitoIB = formatController.castEsitoWsToEsito(esito);
		super.acquisisciVerificaCS(CrmXAO.getXmlFromVO(esitoIB));		
		
	}

	/**
	 * Notification type 7. No process type is set, even though the parameter is received.
	 */
	@Override
	protected NotificationMessage creaNotificationMessageCRMOutRec(Long uniqueId,
			String tipoProcesso) {
		UniqueIdNotificationMessage messaggio = null;
		messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(7);
		messaggio.setSystemProvider(13);
		return messaggio;
	}

	@Override
	protected NotificationMessage creaNotificaEsitoVerificaCs(Long uniqueId) {
		UniqueIdNotificationMessage messaggio = null;
		messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(11);
		messaggio.setSystemProvider(13);
		return messaggio;
	}

	@Override
	protected AbstractGnpCrmDonorInDAO getGnpCrmDonorInDAO() {
		return new GnpCrmaDonorInDAO();
	}

	@Override
	protected AbstractGnpCrmDonorOutDAO getGnpCrmDonorOutDAO() {
		return new GnpCrmaDonorOutDAO();
	}

	@Override
	protected AbstractGnpCrmDonorScartiInDAO getGnpCrmScartiDonorInDAO() {
		return new GnpCrmaScartiDonorInDAO();
	}

	@Override
	public AbstractGnpCrmInRec retrieveCrmInRec(Long idRichiesta,
			String tipoChiamata, String tipoEvento) throws Exception {
		throw new UnsupportedOperationException("Operazione non prevista");

	}

	@Override
	protected NotificationMessage creaNotificationMessageCRMDonorOutRec(
			Long uniqueId) {
		UniqueIdNotificationMessage messaggio = null;
		messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(9);
		messaggio.setSystemProvider(13);
		return messaggio;
	}

	@Override
	protected NotificationMessage creaNotificaDonorOut(Long uniqueId) {
		throw new UnsupportedOperationException(
				"Operazione non prevista su CRMA");
	}

	/**
	 * If the outcome is "1" with cause "LINEA NON PRESENTE" (both compared ignoring case), the
	 * verification is handed to CRM-B for the request found by session code. Otherwise the request
	 * state is advanced and the base handling runs.
	 */
	@Override
	protected void gestioneEsitoVerificaCS(AbstractGnpCrmDonorIn crmDonorIn)
			throws Exception {
		// se la linea non è presente rilancio la verifica CS su CRM-B
		if (crmDonorIn.getEsito().equalsIgnoreCase("1")
				&& crmDonorIn.getCausale().equalsIgnoreCase("LINEA NON PRESENTE")) {
			log
					.write("9999",
							"PROCESSO DONOR - valutaEsitoVerifica - ritento la verifica CS su CRM-B");
			GnpRichiesteDonorDAO richiesteDAO = new GnpRichiesteDonorDAO();
			// The request is looked up by the session code because CRMBController.notificaCRMDonor
			// takes the request id.
			GnpRichiesteDonor richiesta = richiesteDAO.findByCodiceSessione(crmDonorIn.getCodiceSessione());
			CRMBController crmbController = CRMBController.getInstance();
			crmbController.notificaCRMDonor(richiesta.getIdRichiesta());
		} else
		
			{
			// The state is advanced before the base handling runs, so that handling sees the
			// updated state.
			RequestManagerDonor.avanzaStatoInAttesaVerifica(crmDonorIn
					.getCodiceSessione(), log);
			super.gestioneEsitoVerificaCS(crmDonorIn);
		}
	}// gestioneEsitoVerificaCS

	@Override
	public void inviaVerificaCsNpg103(GnpRichiesteCsNpg103 richiesta)
			throws Exception {
		// CS verification for NPG103 requests is not offered on the CRM-A channel.
		throw new UnsupportedOperationException("Operazione non prevista");		
	}

	@Override
	public void notificaCRM(GnpRichiesteCsNpg103 richiesta,
			GnpFenpRichiesteIn fenpRichiestaIn, int notificaAnnullamento)
			throws Exception {
		// Notifications for NPG103 requests are not offered on the CRM-A channel.
		throw new UnsupportedOperationException("Operazione non prevista");

	}

}
