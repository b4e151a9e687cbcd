/*
 * Adapts the shared CRM controller flow to the CRM-R channel: it supplies the CRM-R DAOs and
 * format controllers, and builds the queue notifications with system provider 2 and a distinct
 * notification type per flow. Home-zone requests are validated, saved with daScodare=1 and queued
 * under a home-zone selector; processaRichiestaHZ later consumes them and sets the flag to 0. All
 * other queued messages carry the portingIn selector. inviaVerificaCS turns a pending donor-out
 * row into a VerificaCS XML sent through Infobus and advances the matching request. recovery
 * re-queues inbound rows whose daScodare matches a given value.
 */
package it.zentera.gnp.systemcontroller.crm;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpRichCessazione;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOloDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorInDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorOutDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorScartiInDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRecDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmOutRecDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmScartiInDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrDonorInDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrDonorOutDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrInRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrInRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrOutRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrScartiDonorInDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrScartiInDAO;
import it.zentera.gnp.dao.db.hb.homezone.HzCrmrInRec;
import it.zentera.gnp.dao.db.hb.homezone.HzCrmrInRecDAO;
import it.zentera.gnp.dao.db.hb.homezone.HzCrmrScartiIn;
import it.zentera.gnp.dao.db.hb.homezone.HzCrmrScartiInDAO;
import it.zentera.gnp.dao.xml.crm.donor.dbcfxtocrm.VerificaCS;
import it.zentera.gnp.exception.ConcurrentAccessException;
import it.zentera.gnp.exception.infobus.IBSendException;
import it.zentera.gnp.manager.RequestManagerCSNPg35;
import it.zentera.gnp.manager.RequestManagerDonNatOlo;
import it.zentera.gnp.manager.RequestManagerDonor;
import it.zentera.gnp.manager.RequestManagerHZ;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.proxy.InfobusHandler;
import it.zentera.gnp.proxy.exception.InfobusHandlerException;
import it.zentera.gnp.recovery.RecoveryIF;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.AbstractCRMFormatController;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.CRMRFormatController;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.CRMRHZFormatController;
import it.zentera.gnp.systemcontroller.homezone.HomeZoneServiceIF;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.UserTransactionUtility;
import it.zentera.gnp.utility.XmlUtility;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.transaction.UserTransaction;

/**
 * Singleton reached through getInstance; it implements the home-zone entry point and the recovery
 * hook on top of the inherited CRM processing.
 */
public class CRMRController extends AbstractCRMController implements HomeZoneServiceIF, RecoveryIF {

	/**
	 * Returned by getCodiceLog for the inherited logging.
	 */
	private static final String codiceLog = "RA";
	private static final String versione = "1.0.0";
	/**
	 * Created lazily on the first getInstance call and shared afterwards.
	 */
	private static CRMRController onlyInstance;
	/**
	 * JMS message property name; its value lets queue consumers tell home-zone requests
	 * (CRMR_HZ_SELECTOR) from the other CRM-R messages (CRMR_SELECTOR).
	 */
	private static final String MESSAGE_TYPE_PROPERTY = "messageType";
	private static final String CRMR_HZ_SELECTOR = "espletamentoHZNIP";
	protected static final String CRMR_SELECTOR = "portingIn";

	private CRMRController() throws Exception {
	}

	/**
	 * Builds the instance on the first call only, so every later call returns the same controller.
	 */
	public static CRMRController getInstance() throws Exception {

		if (onlyInstance == null)
			onlyInstance = new CRMRController();

		return onlyInstance;

	}

	@Override
	public void recovery(int daScodare) throws Exception {
		if (daScodare == 0)
			throw new Exception("Impossibile recuperare messaggi con il daScodare=0");

		GnpCrmrInRecDAO crmbInDAO = new GnpCrmrInRecDAO();
		
		log.write("9999", "INIZIO RECUPERO MESSAGGI CON DA_SCODARE: " + daScodare);
		
		// The argument is boxed to Long so it matches the type of the daScodare property in the
		// query.
		List richieste = crmbInDAO.findByProperty("daScodare",new Long(daScodare));

		NotificationMessage message = null;
		GnpCrmrInRec crmrInRec = null;
		UserTransaction uTX = null;
		int n = richieste.size();
		for (int i = 0; i < n; i++) {
			crmrInRec = (GnpCrmrInRec) richieste.get(i);
			
			try {
				uTX = UserTransactionUtility.beginUserTransaction();
				// Setting the flag back to 1 makes the row pending again; it is merged inside the
				// same transaction as the enqueue, so if inserisciNotificaInCoda throws, both the
				// flag change and the message roll back together.
				crmrInRec.setDaScodare(new Long(1));
				crmbInDAO.merge(crmrInRec);
				
				// Uses the inbound builder below (type 3) with no process type; the one-arg
				// inserisciNotificaInCoda then tags it as portingIn.
				message = creaNotificationMessageCRMInRec(crmrInRec.getUniqueId(), null);
																		
				inserisciNotificaInCoda(message);
				
				log.write("9999", "MESSAGGIO RIACCODATO - ID_ESIGENZA="+crmrInRec.getIdRichiesta());
				
				// true commits the row update and the queued message.
				UserTransactionUtility.endUserTransaction(uTX, true);
				
			} catch (Exception e) {
				log.write("9999", "MESSAGGIO NON RIACCODATO - ID_ESIGENZA="+ crmrInRec.getIdRichiesta() + " - " + e.toString());
				// false rolls back this row only; the exception is logged and not rethrown.
				UserTransactionUtility.endUserTransaction(uTX, false);
			}		
		}
		
		log.write("9999", "FINE RECUPERO MESSAGGI CON DA_SCODARE: " + daScodare);
	}

	@Override
	protected NotificationMessage creaNotificationMessageCRMInRec(Long uniqueId, String tipoProcesso) {

		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(3);
		messaggio.setProcessType(tipoProcesso);
		messaggio.setSystemProvider(2);
		return messaggio;

	}

	@Override
	protected NotificationMessage creaNotificationMessageCRMOutRec(Long uniqueId, String tipoProcesso) {

		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(4);
		messaggio.setSystemProvider(2);
		messaggio.setProcessType(tipoProcesso);

		return messaggio;

	}

	protected String getSystemProviderDesc() {
		return "CRMR";
	}

	protected int getSystemControllerProvider() {
		return 2;
	}

	protected String getCodiceLog() {
		return codiceLog;
	}

	protected String getVersione() {
		return versione;
	}

	/**
	 * Sends an already formatted record to CRM-R through Infobus; both arguments are cast to
	 * String, and each Infobus failure is logged with the record before being rethrown unchanged
	 * to the caller.
	 */
	protected void invioNotifica(Object tracciato, Object idEsigenza) throws IBSendException,
			InfobusHandlerException, Exception {

		InfobusHandler handler = new InfobusHandler();

		try {
			handler.notificaCRMR((String) tracciato, (String) idEsigenza, log);
		} catch (IBSendException ibse) {
			// IBSendException is logged as the maximum number of sends having been reached.
			log.write("9999", "RAGGIUNTO NUMERO MASSIMO DI INVII" + getSystemProviderDesc() + " [" + tracciato + "]" + " - "
					+ ibse.toString());
			throw ibse;
		} catch (InfobusHandlerException e) {
			log.write("0010", getSystemProviderDesc() + " [" + tracciato + "]" + " - " + e.toString());

			throw e;
		}

	}

	@Override
	protected AbstractGnpCrmScartiInDAO getGnpCrmScartiInDAO() {
		return new GnpCrmrScartiInDAO();
	}

	@Override
	protected AbstractGnpCrmInRecDAO getGnpCrmInRecDAO() {
		return (AbstractGnpCrmInRecDAO) new GnpCrmrInRecDAO();
	}

	@Override
	protected AbstractGnpCrmOutRecDAO getGnpCrmOutRecDAO() {
		return new GnpCrmrOutRecDAO();
	}

	@Override
	protected AbstractCRMFormatController getFormatController() {
		return new CRMRFormatController();
	}

	@Override
	public int acquisizioneRichiestaHomeZone(String tracciato, String idSystem) throws Exception {

		CRMRHZFormatController formatter = new CRMRHZFormatController();

		int esito = formatter.checkAttivazione(tracciato);

		if (0 == esito) {

			HzCrmrInRec hzCrmrInRec = formatter.getHzCrmrInRec();

			// inserisco la richiesta in entrata da CRMR
			hzCrmrInRec.setDaScodare(new Long(1));

            HzCrmrInRecDAO dao=new  HzCrmrInRecDAO();
            
            // The row is saved before the message is built, and the message carries the row's
            // uniqueId, which processaRichiestaHZ uses to load the row back.
            dao.save(hzCrmrInRec);

			// creo il messaggio
			NotificationMessage messaggioIn = creaNotificationMessageHZCRMInRec(hzCrmrInRec.getUniqueId(), null);

			// Calls the two-argument super method directly with the home-zone selector; the
			// one-argument override would tag it portingIn instead.
			Hashtable properties = new Hashtable();
			properties.put(MESSAGE_TYPE_PROPERTY, CRMR_HZ_SELECTOR);

			// Inserisco il messaggio in coda
			inserisciNotificaInCoda(messaggioIn, properties);

		}

		else if (1 == esito) {

			log.write("9999", "TRACCIATO XML PROVENIENTE DA CRM NON VALIDO : " + " - SCARTATO : [" + tracciato + "]");

			HzCrmrScartiIn hzCrmrScartiIn = formatter.getHzCrmrScartiIn();

			HzCrmrScartiInDAO dao=new  HzCrmrScartiInDAO();
			
			dao.save(hzCrmrScartiIn);

		} else
			throw new Exception("Esito sconosciuto: " + esito);

		return esito;
	}

	private NotificationMessage creaNotificationMessageHZCRMInRec(Long uniqueId, String tipoProcesso) {

		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(5);
		messaggio.setProcessType(tipoProcesso);
		messaggio.setSystemProvider(2);
		return (NotificationMessage) messaggio;
	}

	@Override
	protected void processaRichiestaHZ(NotificationMessage messaggio) throws Exception {

		HzCrmrInRecDAO dao = new HzCrmrInRecDAO();
		
		HzCrmrInRec hzCrmrInRec = dao.findById(((UniqueIdNotificationMessage) messaggio).getUnique_id());
		int daScodare = hzCrmrInRec.getDaScodare().intValue();

		switch (daScodare) {

			case 0:
			case 3:
	
				log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(hzCrmrInRec) + "]");
				break;
	
			case 1:
	
				Long idRichiesta = RequestManagerHZ.avanzaStatoInAcquisita(hzCrmrInRec);
				hzCrmrInRec.setDaScodare(new Long(0));
				hzCrmrInRec.setIdRichiesta(idRichiesta);
				break;
	
			default:
				log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA DI INGRESSO HZ DI "+ getSystemProviderDesc() + "UNIQUE_ID  " + hzCrmrInRec.getUniqueId());
				throw new Exception("la richiesta con unique_id:[" + hzCrmrInRec.getUniqueId() + "] non esistente sul DB");
		}
		
	}
	
	/**
	 * Every message queued through this one-argument variant, including those from recovery, gets
	 * messageType=portingIn.
	 */
	protected void inserisciNotificaInCoda(NotificationMessage messaggio) throws Exception {

		Hashtable properties = new Hashtable();
		properties.put(MESSAGE_TYPE_PROPERTY, CRMR_SELECTOR);
		super.inserisciNotificaInCoda(messaggio, properties);
	}

	@Override
	protected void inviaVerificaCS(NotificationMessage messaggio) throws Exception {
		

		
		log.write("9999", "PROCESSO DONOR - inviaVerificaCS CRM-R inizio elaborazione");
		
		GnpCrmrDonorOutDAO crmrOutDAO = new GnpCrmrDonorOutDAO();
		GnpCrmrDonorOut crmrDonorOut = crmrOutDAO.findById(((UniqueIdNotificationMessage) messaggio)
				.getUnique_id());
		int da_scodare = crmrDonorOut.getDaScodare().intValue();
		
		try{
			switch (da_scodare) {
	
				case 0:
	
					log.write("9999", "VERIFICA CS CRM-R GIA' SCODATA :["
							+ crmrDonorOut.getUniqueId().intValue() + "]");
					break;
	
				case 1:
	
					GnpRichiesteCsNpg35DAO richCsNpg35Dao = new GnpRichiesteCsNpg35DAO();
					GnpRichiesteDonorDAO dao = new GnpRichiesteDonorDAO();
					GnpRichiesteDonNatOloDAO donNatDao = new  GnpRichiesteDonNatOloDAO();

					// The row is stamped and set to 0 before the send, so a later message for the
					// same uniqueId falls into case 0.
					crmrDonorOut.setDataInvio(new Date());
					crmrDonorOut.setDaScodare(new Long(0));
					crmrOutDAO.merge(crmrDonorOut);
					// la richiesta viene cercata in ordine tra CS NPG35, donor e donor nazionale OLO
					GnpRichiesteCsNpg35 richCsNpg35 = richCsNpg35Dao.findById(new Long(crmrDonorOut
							.getCodiceSessione()));
					GnpRichiesteDonor richiesta =null;
					GnpRichiesteDonNatOlo richiestaDonNatOlo =null;

					if (richCsNpg35 == null) {
						richiesta = dao.findByCodiceSessione(crmrDonorOut.getCodiceSessione());
					}
					
					if (richCsNpg35 == null && richiesta == null){
						richiestaDonNatOlo=donNatDao.findById(new Long(crmrDonorOut.getCodiceSessione()));
					}
					
					// The check is skipped when a CS NPG35 request exists; otherwise it passes
					// only for a donor request in state 2 or a national OLO request in state 1. A
					// donor found in state 5 stops the search, leaves the OLO request null, and
					// the row is discarded with only a log.
					if (richCsNpg35 == null && ((richiesta == null) || (richiesta != null && richiesta.getStato().intValue() != 2)) && ((richiestaDonNatOlo == null) || (richiestaDonNatOlo != null && richiestaDonNatOlo.getStato().intValue() != 1))) {
						log.write("9999", "VERIFICA CS CRM-R UNIQUE_ID:"
								+ crmrDonorOut.getUniqueId().intValue()
								+ " SCARTATA PER STATO RICH. DONOR INCONSISTENTE, COD.SESSIONE="
								+ crmrDonorOut.getCodiceSessione());
					} else {
					
						// Reached only with a CS NPG35 request, a donor request in state 2, or an
						// OLO request in state 1, which the if-chain below advances in that
						// priority.
						sendVerificaCS(crmrDonorOut);
						if (richCsNpg35 != null)
							RequestManagerCSNPg35.avanzaStatoInAttesaVerifica(richCsNpg35, log);
						else if (richiesta != null)
							RequestManagerDonor.avanzaStatoInAttesaVerifica(crmrDonorOut.getCodiceSessione(), log);
						else 
							RequestManagerDonNatOlo.avanzaStatoInAttesaVerifica(richiestaDonNatOlo,log);
					}
	
					break;
	
				default:
					log.write("9999", "DA_INVIARE="+da_scodare+" PER VERIFICA CS CRM-R UNIQUE_ID:"+crmrDonorOut.getUniqueId().intValue());
					throw new Exception("da_inviare inconsistente per la verifica cs crm-r con unique_id:["
							+ crmrDonorOut.getUniqueId().intValue() + "] ");
			
			}
		}
		catch(ConcurrentAccessException caEx){
			log.write("0007", "TIPO_NOTIFICA = ["
					+ messaggio.getNotificationType() + "]" + " - " + caEx.toString());
			throw caEx;
		}
		catch(Throwable th){
			th.printStackTrace();
			log.write("0007", "TIPO_NOTIFICA = ["
					+ messaggio.getNotificationType() + "]" + " - " + th.toString());
			throw new Exception(th.getMessage());
		}
		log.write("9999", "PROCESSO DONOR - inviaVerificaCS CRM-R fine elaborazione");
	}

	
	/**
	 * Overload for a CRM-B donor-out row; it builds and sends the same VerificaCS through the
	 * CRM-R Infobus call as the CRM-R overload below.
	 */
	protected void sendVerificaCS(GnpCrmbDonorOut crmbDonorOut) throws IBSendException,InfobusHandlerException, Exception {

		VerificaCS tracciato = new VerificaCS();
		tracciato.setCODICE_SESSIONE(crmbDonorOut.getCodiceSessione());
		tracciato.setCOR(crmbDonorOut.getDn());
		tracciato.setCOW(crmbDonorOut.getCowDonating());
		tracciato.setTIPO_CHIAMATA(crmbDonorOut.getTipoChiamata());

		
		InfobusHandler handler = new InfobusHandler();

		try {
			// The Castor object is serialized to an XML string before sending; the logs below
			// print the VerificaCS object itself, not that XML.
			handler.verificaCsCrmR(XmlUtility.getXmlStringFromCastorXmlObject(tracciato, true), log);
		} catch (IBSendException ibse) {
			log.write("9999", "RAGGIUNTO NUMERO MASSIMO DI INVII" + getSystemProviderDesc() + " [" + tracciato + "]" + " - "
					+ ibse.toString());
			throw ibse;
		} catch (InfobusHandlerException e) {
			log.write("0010", getSystemProviderDesc() + " [" + tracciato + "]" + " - " + e.toString());

			throw e;
		}

	}

	/**
	 * Maps the row onto VerificaCS: session code, dn as COR, cowDonating as COW and call type,
	 * then sends it as XML; Infobus failures are logged and rethrown like in invioNotifica.
	 */
	protected void sendVerificaCS(GnpCrmrDonorOut crmrDonorOut) throws IBSendException,InfobusHandlerException, Exception {

		VerificaCS tracciato = new VerificaCS();
		tracciato.setCODICE_SESSIONE(crmrDonorOut.getCodiceSessione());
		tracciato.setCOR(crmrDonorOut.getDn());
		tracciato.setCOW(crmrDonorOut.getCowDonating());
		tracciato.setTIPO_CHIAMATA(crmrDonorOut.getTipoChiamata());
		
		InfobusHandler handler = new InfobusHandler();

		try {
			handler.verificaCsCrmR(XmlUtility.getXmlStringFromCastorXmlObject(tracciato, true), log);
		} catch (IBSendException ibse) {
			log.write("9999", "RAGGIUNTO NUMERO MASSIMO DI INVII" + getSystemProviderDesc() + " [" + tracciato + "]" + " - "
					+ ibse.toString());
			throw ibse;
		} catch (InfobusHandlerException e) {
			log.write("0010", getSystemProviderDesc() + " [" + tracciato + "]" + " - " + e.toString());

			throw e;
		}

	}


	
	@Override
	protected NotificationMessage creaNotificaEsitoVerificaCs(Long uniqueId) {

		it.zentera.gnp.obj.jms.UniqueIdNotificationMessage messaggio = new it.zentera.gnp.obj.jms.UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(12);
		messaggio.setSystemProvider(2);
		return messaggio;

	}

	@Override
	protected AbstractGnpCrmDonorInDAO getGnpCrmDonorInDAO() {
		// The DAO getters return new CRM-R instances on every call, so the inherited flow keeps no
		// DAO state between calls.
		return(AbstractGnpCrmDonorInDAO)new GnpCrmrDonorInDAO();
	}

	@Override
	protected AbstractGnpCrmDonorOutDAO getGnpCrmDonorOutDAO() {
		return(AbstractGnpCrmDonorOutDAO)new GnpCrmrDonorOutDAO();
	}

	@Override
	protected AbstractGnpCrmDonorScartiInDAO getGnpCrmScartiDonorInDAO() {
		return(AbstractGnpCrmDonorScartiInDAO)new GnpCrmrScartiDonorInDAO();
	}

	@Override
	protected NotificationMessage creaNotificationMessageCRMDonorOutRec(Long uniqueId) {
		it.zentera.gnp.obj.jms.UniqueIdNotificationMessage messaggio = new it.zentera.gnp.obj.jms.UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(8);
		messaggio.setSystemProvider(2);
		return messaggio;
	}

	/**
	 * Scans all inbound rows with the given idRichiesta and returns the first whose call type and
	 * event type both match, or null when none do; both arguments must be non-null because equals
	 * is called on them.
	 */
	public AbstractGnpCrmInRec retrieveCrmInRec(Long idRichiesta, String tipoChiamata, String tipoEvento) throws Exception {
		GnpCrmrInRecDAO crmInDAO=new GnpCrmrInRecDAO();
		List list = crmInDAO.findByProperty("idRichiesta", idRichiesta);
		int n = list.size();
		for (int i = 0; i < n; i++) {
			AbstractGnpCrmInRec gnpCrmInRec = (AbstractGnpCrmInRec)list.get(i);
			if (tipoChiamata.equals(gnpCrmInRec.getTipoChiamata()) && tipoEvento.equals(gnpCrmInRec.getTipoEvento()))
				return gnpCrmInRec;
		}
		return null;
	}

	/**
	 * Always throws: CS NPG103 verification is not offered on this channel.
	 */
	public void inviaVerificaCsNpg103(GnpRichiesteCsNpg103 richiesta) throws Exception {
		throw new UnsupportedOperationException("Operazione non prevista");
	}

	/**
	 * Always throws for the CS NPG103 variant of the CRM notification.
	 */
	public void notificaCRM(GnpRichiesteCsNpg103 richiesta, GnpFenpRichiesteIn fenpRichiestaIn, int notificaAnnullamento) throws Exception {
		throw new UnsupportedOperationException("Operazione non prevista");		
	}

	@Override
	protected NotificationMessage creaNotificaDonorOut(Long uniqueId) {
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(15); 
		messaggio.setSystemProvider(2);
		return messaggio;
	}	
	
	/**
	 * Same steps and logging as notificaCRM(GnpRichCessazione) further down.
	 */
	public void notificaCRM_NONFUNZIONA(GnpRichCessazione richiesta) throws Exception {
		String methSig = "[notificaCRM(R)] CessazioneRientro ";
		log.write("9999", methSig + "begin");

		try {
			
			Long idRichiesta = (null != richiesta && null != richiesta.getIdRichiesta())
				? richiesta.getIdRichiesta() : Long.valueOf(0);
			methSig = "[notificaCRM(R)] CessazioneRientro idRichiesta [" + idRichiesta + "] ";
			log.write("9999", methSig 
					+ "da [GNP_RICH_CESSAZIONE] processo [" + richiesta.getProcesso()
					+ "] piattaforma [" + richiesta.getPiattaformaCompetenza() + "]");

			CRMRFormatController formatController = new CRMRFormatController();
			GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut = formatController.createNotificaCRM(richiesta);
			log.write("9999", methSig + "notificata in [GNP_CRM_NOTIFY_DONOR_OUT]");
			notificaVariazioneStatoCRM(gnpCrmNotifyDonorOut, richiesta.getProcesso());

		} catch (UnsupportedOperationException e) {
			
			log.write("9999", methSig + "notifica a [" + getSystemProviderDesc()
					+ "] NON PREVISTA per processo [" + richiesta.getProcesso()
					+ "] piattaforma [" + richiesta.getPiattaformaCompetenza() + "]");

		} catch(Exception ex) {
			
			log.write("9999", methSig + "notifica a [" + getSystemProviderDesc() 
					+ "] FAIL [" + ex.getClass().getName() + "] " + ex.getMessage());

			throw ex;
		}

		log.write("9999", methSig + "end");
	}
	
	/**
	 * Builds the termination-with-return notification through the format controller and forwards
	 * it; an UnsupportedOperationException means this platform gets no notification and is only
	 * logged, while other failures are logged and rethrown.
	 */
	public void notificaCRM_ORIGINALE(GnpRichCessazione richiesta) throws Exception {
		log.write("9999", "Invio Cessazione Con Rientro a CRMR per ID_RICHIESTA = "
				+ richiesta.getIdRichiesta());
		try {
			CRMRFormatController formatController = new CRMRFormatController();
			GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut = formatController.createNotificaCRM(richiesta);
			notificaVariazioneStatoCRM(gnpCrmNotifyDonorOut, richiesta.getProcesso());
		} catch (UnsupportedOperationException e) {
			log.write("9999", "Notifica per piattaforma "
					+ richiesta.getPiattaformaCompetenza() + " non inviata");
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A "
					+ getSystemProviderDesc() + "- ID_RICHIESTA : "
					+ ((richiesta != null) ? richiesta.getIdRichiesta() : "NON IDENTIFICATA") + " - "
					+ ex.toString());
			throw ex;
		}
		log.write("9999", "Invio Cessazione Con Rientro a CRMR. FINE");
	}
	
	/**
	 * Sends a termination-with-return request to CRM-R: the format controller builds the
	 * notification record, then the inherited notificaVariazioneStatoCRM handles it for the
	 * request's process.
	 */
	public void notificaCRM(GnpRichCessazione richiesta) throws Exception {
		String methSig = "[notificaCRM(R)] CessazioneRientro ";
		log.write("9999", methSig + "begin");

		try {
			
			// The id is used only in the log prefix and falls back to 0 when the request or its id
			// is null.
			Long idRichiesta = (null != richiesta && null != richiesta.getIdRichiesta())
				? richiesta.getIdRichiesta() : Long.valueOf(0);
			methSig = "[notificaCRM(R)] CessazioneRientro idRichiesta [" + idRichiesta + "] ";
			log.write("9999", methSig 
					+ "da [GNP_RICH_CESSAZIONE] processo [" + richiesta.getProcesso()
					+ "] piattaforma [" + richiesta.getPiattaformaCompetenza() + "]");

			CRMRFormatController formatController = new CRMRFormatController();
			// The format controller throws UnsupportedOperationException when no notification
			// applies to this process and platform, which is caught below.
			GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut = formatController.createNotificaCRM(richiesta);
			log.write("9999", methSig + "notificata in [GNP_CRM_NOTIFY_DONOR_OUT]");
			notificaVariazioneStatoCRM(gnpCrmNotifyDonorOut, richiesta.getProcesso());

		} catch (UnsupportedOperationException e) {
			
			log.write("9999", methSig + "notifica a [" + getSystemProviderDesc()
					+ "] NON PREVISTA per processo [" + richiesta.getProcesso()
					+ "] piattaforma [" + richiesta.getPiattaformaCompetenza() + "]");

		} catch(Exception ex) {
			
			// Logs the exception class and message, then rethrows so the caller can roll back or
			// retry.
			log.write("9999", methSig + "notifica a [" + getSystemProviderDesc() 
					+ "] FAIL [" + ex.getClass().getName() + "] " + ex.getMessage());

			throw ex;
		}

		log.write("9999", methSig + "end");
	}	
	
}
