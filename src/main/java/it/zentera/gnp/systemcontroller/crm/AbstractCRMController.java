/*
 * Takes XML tracks coming from a CRM platform, validates them through a subclass-supplied format
 * controller, stores each one as an inbound or rejected record, and queues a message that carries
 * the new row's unique id. Later, handleMessage receives queued messages and branches on their
 * notification type. Depending on the type, it moves the linked request forward through the
 * RequestManager classes or sends an outbound notification or check back to CRM. Most rows are
 * saved with daScodare 1, and each consumer clears it to 0 before or after acting, so a message
 * delivered again for the same row is only logged as already handled. Subclasses supply the DAOs,
 * the format controller, the message factories and the transport through the abstract methods, and
 * static helpers call CRM over HTTP for A428 checks and PBX additional numbers.
 */
package it.zentera.gnp.systemcontroller.crm;

import it.zentera.gnp.dao.db.hb.GnpAnagOloDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowXdslRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveDonor;
import it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveDonorDAO;
import it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveRec;
import it.zentera.gnp.dao.db.hb.GnpRichCessazione;
import it.zentera.gnp.dao.db.hb.GnpRichCessazioneDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteA375Npg35;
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
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103Ext;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103ExtDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35Ext;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35ExtDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCs;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCsDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorIn;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorInDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorOut;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorOutDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorScartiInDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRecDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmOutRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmOutRecDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmScartiDonorIn;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmScartiIn;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmScartiInDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOutDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbDonorIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbEsplDonatingIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbEsplDonatingInDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrDonorIn;
import it.zentera.gnp.dao.xml.CrmXAO;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqaggiuntivi.SetRestituisciAggiuntiviPBXRequest;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi.Corpo;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi.ListaAggiuntivi;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi.ListaAggiuntiviItem;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi.SetEventiDBCFXRequest;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqverifiche.SetVerificheA428Request;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.respaggiuntivi.SetRestituisciAggiuntiviPBXResponse;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.respeventi.SetEventiDBCFXResponse;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.respverifiche.SetVerificheA428Response;
import it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.EsitoVerificaCS;
import it.zentera.gnp.exception.ConcurrentAccessException;
import it.zentera.gnp.exception.EventoCRMException;
import it.zentera.gnp.exception.MessageToDiscardException;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.exception.infobus.IBSendException;
import it.zentera.gnp.exception.xml.MalformedXmlException;
import it.zentera.gnp.helper.MultiLineaHelper;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerA375NPg35;
import it.zentera.gnp.manager.RequestManagerCSNPg103;
import it.zentera.gnp.manager.RequestManagerCSNPg35;
import it.zentera.gnp.manager.RequestManagerCessazioneConRientro;
import it.zentera.gnp.manager.RequestManagerDonNatOlo;
import it.zentera.gnp.manager.RequestManagerDonNatOlo103;
import it.zentera.gnp.manager.RequestManagerDonor;
import it.zentera.gnp.manager.RequestManagerNPg103;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.manager.RequestManagerOlo35MN;
import it.zentera.gnp.obj.CRMMap;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.proxy.exception.InfobusHandlerException;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.systemcontroller.bam.BamController;
import it.zentera.gnp.systemcontroller.dbcfxgo.DbcfxgoController;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.AbstractCRMFormatController;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.CRMCommunicationManager;
import it.zentera.gnp.utility.Del35MultiDUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.XmlUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.StaleObjectStateException;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.SimpleExpression;

/**
 * Classe astratta(interfaccia comune) per la comunicazione con i crm delle piattaforme
 *
 */
public abstract class AbstractCRMController extends SystemController implements SistemaCrmIF {

	// dao
	protected AbstractGnpCrmScartiInDAO scartiInDAO = null;
	/**
	 * The inbound and outbound DAOs are set once in the constructor from the abstract getters, so
	 * each subclass binds the class to its own CRM tables. Every instance method below shares
	 * them.
	 */
	protected AbstractGnpCrmInRecDAO crmInDAO = null;
	protected AbstractGnpCrmOutRecDAO crmOutDAO = null;
	protected AbstractGnpCrmDonorOutDAO crmOutDonorDAO;
	
	/**
	 * The donor-side DAOs store secret-code verification results (inbound, rejected) and
	 * verification requests (outbound). They are bound the same way as the request DAOs above.
	 */
	protected AbstractGnpCrmDonorInDAO crmInDonorDAO;
	protected AbstractGnpCrmDonorScartiInDAO scartiCrmDonorDAO;
	/**
	 * This DAO is created directly instead of through an abstract getter, so every subclass reads
	 * the same donating-completion table.
	 */
	protected GnpCrmbEsplDonatingInDAO esplDonatingInDAO;
	
	// costanti
	private static final String dacDesStrFormat = "dd-MM-yyyy";
	/**
	 * dacDesStrFormat puts the day first and is used only for the DAC and DES dates. This pattern
	 * puts the year first and is used for the message-send and order dates in donor notifications.
	 * A new SimpleDateFormat is built at each use, because that class must not be shared between
	 * threads.
	 */
	private static final String dimStrFormat = "yyyy-MM-dd";
	/**
	 * Written as the anomaly type on every GnpScartiVerificaCs row that the buildScarti helpers
	 * create when a secret-code check fails on a platform other than CRM-B.
	 */
	public static final String ESITO_VERIFICA_CS_KO = "VERIFICA_CODICE_SEGRETO_ERRORE_CRM";
	public static final String ESITO_VERIFICA_CS_KO_DESCRIZIONE = "VERIFICA CODICE SEGRETO ERRATA";
	/**
	 * Stored as tipoComunicazione on every verification-rejection row built at the end of the
	 * class.
	 */
	public static final Long ESITO_VERIFICA_CS = new Long(3);
	
	/**
	 * Marker value for requests whose identifier or phone number has been blanked.
	 * processaRichiesta, avanzaStatoRichiesta and notificaCRM(Long, int) compare against it to
	 * skip such records. It is protected and not final, so a subclass may assign another marker.
	 */
	protected String obfuscatedFieldValue = "X";

	/** costruttore */
	protected AbstractCRMController() throws Exception {
		// The abstract getters below run from the superclass constructor, before any subclass
		// field initialiser has run. Subclass implementations of getCodiceLog and of the DAO
		// getters must therefore not rely on the subclass's own instance fields.
		logInit(getCodiceLog());
		crmInDAO = getGnpCrmInRecDAO();
		crmOutDAO = getGnpCrmOutRecDAO();
		scartiInDAO = getGnpCrmScartiInDAO();
		
		crmInDonorDAO = getGnpCrmDonorInDAO();
		crmOutDonorDAO = getGnpCrmDonorOutDAO();
		scartiCrmDonorDAO = getGnpCrmScartiDonorInDAO();
		esplDonatingInDAO = new GnpCrmbEsplDonatingInDAO();
		
	}
	
	/**
	 * Acquisisce il tracciato in formato XML definito a livello di CRM 
	 *
	 * @param tracciato
	 *            tracciato del CRM 
	 * @exception Exception
	 */

	public void acquisisciDaCrm(String tracciato, String idSystem) throws Exception {
		// checkAttivazione returns 0 for a valid track, 1 for an invalid track that still gets a
		// response to CRM, and any other value for a track that is only discarded. A valid track
		// gets a process type and is saved. It may trigger a closure notice to the KO tool, and it
		// is queued unless it is a Del.35 or Del.103 CHIUSURA. A response record is always queued
		// back to CRM.
		AbstractCRMFormatController formatController = null;
		AbstractGnpCrmInRec crmInRec = null;
		AbstractGnpCrmOutRec crmOutRec = null;
		AbstractGnpCrmScartiIn crmScartiIn = null;
		NotificationMessage messaggioIn = null;
		MultiLineaHelper helper = null;
		// Any value not set by checkAttivazione would take the discard-only path, because only 0
		// and 1 have their own branches.
		int esito = -1;
		
		try {

			formatController = getFormatController();
			log.write("9999", "ecco il tracciato arrivato :" + tracciato);
			
			// controllo tracciato
			esito = formatController.checkAttivazione(tracciato, idSystem);	
			// The bean is read only after checkAttivazione. On the invalid path it is used again
			// to pick the multiline handler for OLO35 and OLO103.
			crmInRec = formatController.getCrmInRecBean();
			
			if (esito == 0) {

				log.write("9999", "crmInRec.getTipoChiamata() : " + crmInRec.getTipoChiamata());			
				log.write("9999", "crmInRec.getCos() : " + crmInRec.getCos());			
				log.write("9999", "crmInRec.getTipoEvento() : " + crmInRec.getTipoEvento());			
				log.write("9999", "crmInRec.getFlagGnr() : " + crmInRec.getTipoChiamata());			
				log.write("9999", "crmInRec.isMultiDn() : " + crmInRec.getTipoChiamata());			
				log.write("9999", "crmInRec.getTiCowDn2() : " + crmInRec.getTiCowDn2());			
				//
				// stabilisco il tipo processo
				//
				GnpAnagOloDAO anagOloDAO = new GnpAnagOloDAO();
				boolean isInBlackList = false;
				String tipoProcesso = null;
				// The process type is found in one of three ways. Double-donating calls are mapped
				// from the whole record. Multidonor or monodonor calls try the Del.35 mapping
				// first and then the Del.103 mapping. All other calls are mapped by call type,
				// after a black-list lookup on the record's cow value.
				if (crmInRec.getTipoChiamata().equals("DOPPIO_DONATING") || crmInRec.getTipoChiamata().equals("ADSL_DD")) {
					tipoProcesso = CRMMap.getTipoProcessoForDoppioDonating(crmInRec);
				} else {
					if(Del35MultiDUtils.verificaRichiestaMultidonor(crmInRec)||Del35MultiDUtils.verificaRichiestaMonodonor(crmInRec)){
						tipoProcesso=CRMMap.getTipoProcessoForDel35MultiD(crmInRec.getTipoChiamata(), crmInRec.getTipoEvento(), crmInRec.getFlagGnr(), crmInRec.isMultiDn());
						if(tipoProcesso == null || tipoProcesso.isEmpty()){
							// The Del.103 mapping is tried only when the Del.35 mapping returns
							// null or an empty string. For example, an NPg103 RIENTRO marked
							// multidonor gets no Del.35 match and is resolved here.
							tipoProcesso=CRMMap.getTipoProcessoForDel103MultiD(crmInRec.getTipoChiamata(), crmInRec.getTipoEvento(), crmInRec.getFlagGnr(), crmInRec.isMultiDn());
						}
						if(tipoProcesso==null || tipoProcesso.isEmpty()){
							log.write("9999","Non è stato possibile identificare il processo MULTIDONOR - MONODONOR");
							// Thrown before the inbound record is saved, so nothing is stored or
							// queued. The outer catch rethrows it unchanged to the caller.
							throw new Exception("Non è stato possibile identificare il processo MULTIDONOR - MONODONOR");
						}
					}else{
						// Only this branch reads the OLO black list, so the black-list flag never
						// influences double-donating or multidonor mappings.
						isInBlackList = anagOloDAO.isOloInBlackList(crmInRec.getCow());
						tipoProcesso = CRMMap.getTipoProcessoByTipoChiamata(crmInRec.getTipoChiamata(), isInBlackList, crmInRec.getCos(),crmInRec.getTipoEvento(),crmInRec.getFlagGnr(), crmInRec.isMultiDn());					
					}
				}
				log.write("9999", "tipo processo : " + tipoProcesso);			
				
				// le CHIUSURA di Del.35 e Del.103 non vengono scodate
				if (crmInRec.getTipoEvento().equals("CHIUSURA") 
				&& (crmInRec.getTipoChiamata().equals("OLO35") || crmInRec.getTipoChiamata().equals("NPg35") || crmInRec.getTipoChiamata().equals("OLO103")|| crmInRec.getTipoChiamata().equals("NPg103") ) ) {
					// CHIUSURA rows for these four call types get no queue message below, so they
					// are stored as already consumed. This list must stay in step with the two
					// CHIUSURA branches that follow.
					crmInRec.setDaScodare(new Long(0));
				}else{
					crmInRec.setDaScodare(new Long(1));					
				}				
				
				
				// The row is saved before the queue message is built, because the message carries
				// crmInRec.getUniqueId().
				crmInDAO.save(crmInRec);
				
				// CHIUSURA di Del.35 e Del.103: notifica al Tool KO senza inserimento in coda
				if (crmInRec.getTipoEvento().equals("CHIUSURA")  
				&& (crmInRec.getTipoChiamata().equals("OLO35")  || crmInRec.getTipoChiamata().equals("NPg35")) ) {
					log.write("9999", "Caso 'CHIUSURA' && ('OLO35'||'NPg35'). Nessun messaggio inserito in coda.");
					// The NPg35 table is searched first and OLO35MN only when that finds nothing,
					// so at most one closure notice is sent. No message is queued in this branch.
					GnpRichiesteNpg35 richiestaNpg35 = formatController.getRichiestaNpg35Dto(crmInRec.getIdEsigenza(), crmInRec.getPiattaformaProvenienza());
					if(richiestaNpg35 != null) {
						log.write("9999", "Trovati risultati " + richiestaNpg35);
						notificaChiusuraAlToolKO(richiestaNpg35, crmInRec);
					} else {
						GnpRichiesteOlo35mn richiestaOlo35MN = formatController.getRichiestaOlo35Dto(crmInRec.getIdEsigenza(), crmInRec.getPiattaformaProvenienza());
						if(richiestaOlo35MN != null) {
							log.write("9999", "Trovati risultati OLO35MN: " + richiestaOlo35MN);
							notificaChiusuraAlToolKO(richiestaOlo35MN, crmInRec);
						} else {
							log.write("9999", "Nessuna richiesta NPg35 o OLO35MN trovata per ID_ESIGENZA [" + crmInRec.getIdEsigenza() + "]");
						}						
					}
				} else if(crmInRec.getTipoEvento().equals("CHIUSURA")  
				&& (crmInRec.getTipoChiamata().equals("OLO103")  || crmInRec.getTipoChiamata().equals("NPg103")) ) {
					log.write("9999", "Caso 'CHIUSURA' && ('OLO103'||'NPg103'). Nessun messaggio inserito in coda.");
					// Same lookup order for Del.103: NPg103 first, then OLO103MN, and at most one
					// closure notice.
					GnpRichiesteNpg103 richiestaNpg103 = formatController.getRichiestaNpg103Dto(crmInRec.getIdEsigenza(), crmInRec.getPiattaformaProvenienza());
					if(richiestaNpg103 != null) {
						log.write("9999", "Trovati risultati " + richiestaNpg103);
						notificaChiusuraAlToolKO(richiestaNpg103, crmInRec);
					} else {
						GnpRichiesteOlo103mn richiestaOlo103MN = formatController.getRichiestaOlo103Dto(crmInRec.getIdEsigenza(), crmInRec.getPiattaformaProvenienza());
						if(richiestaOlo103MN != null) {
							log.write("9999", "Trovati risultati OLO103MN: " + richiestaOlo103MN);
							notificaChiusuraAlToolKO(richiestaOlo103MN, crmInRec);
						} else {
							log.write("9999", "Nessuna richiesta NPg35 o OLO35MN trovata per ID_ESIGENZA [" + crmInRec.getIdEsigenza() + "]");
						}						
					}
				} else {
					log.write("9999", "Caso diverso da 'CHIUSURA'&&('OLO35'||'NPg35'). Inserisco in coda.");
					// The process type goes into the message so that processaRichiesta can choose
					// the handler when the message is consumed.
					messaggioIn=creaNotificationMessageCRMInRec(crmInRec.getUniqueId(), tipoProcesso);
					log.write("9999", "Caso diverso da 'CHIUSURA'&&('OLO35'||'NPg35'). ." + crmInRec.getUniqueId());
					// A re-proposal (OLO35 NATIVIOLO or NPg35 RIENTRO) whose NPg35 request already
					// exists first sends that old request a closure notice, and then the new
					// message is queued.
					if((crmInRec.getTipoChiamata().equals("OLO35") && crmInRec.getTipoEvento().equals("NATIVIOLO")) || (crmInRec.getTipoChiamata().equals("NPg35") && crmInRec.getTipoEvento().equals("RIENTRO"))) {
						GnpRichiesteNpg35 richiestaNpg35 = formatController.getRichiestaNpg35Dto(crmInRec.getIdEsigenza(), crmInRec.getPiattaformaProvenienza());
						if(richiestaNpg35 != null) {
							log.write("9999", "Del.35 Riproposizione. Trovati risultati.  "+richiestaNpg35);
							notificaChiusuraAlToolKO(richiestaNpg35, crmInRec);
						}						
					}
					else if((crmInRec.getTipoChiamata().equals("OLO103") && crmInRec.getTipoEvento().equals("NATIVIOLO")) || (crmInRec.getTipoChiamata().equals("NPg103") && crmInRec.getTipoEvento().equals("RIENTRO"))) {
						GnpRichiesteNpg103 richiestaNpg103 = formatController.getRichiestaNpg103Dto(crmInRec.getIdEsigenza(), crmInRec.getPiattaformaProvenienza());
						if(richiestaNpg103 != null) {
							log.write("9999", "Del.103 Riproposizione. Trovati risultati.  "+richiestaNpg103);
							notificaChiusuraAlToolKO(richiestaNpg103, crmInRec);
						}						
					}
					// Queued only after any closure notice, so a failing notice throws before the
					// new request is queued.
					inserisciNotificaInCoda(messaggioIn);
				}
				// Every valid track gets a response record, whether or not its inbound message was
				// queued.
				crmOutRec = formatController.createResponseObject();
		
				//
				// le KO_SPONTANEA_OLO dei processi NAKED vengono notificate come DISDETTA
				//
				if ((tipoProcesso.equals("NAKED") || tipoProcesso.equals("NAKED_BKL")) && crmInRec.getTipoEvento().equals("KO_SPONTANEA_OLO")) {
					crmOutRec.setTipoEvento("DISDETTA");				
				}		
				
				
				
				// Passing the process type lets notificaVariazioneStatoCRM delay VALIDAZIONE_OLO
				// responses for FONIA, ADSL, NAKED and DOPPIO_DONATING.
				notificaVariazioneStatoCRM(crmOutRec, tipoProcesso);

			} else {
				// Every non-zero esito is stored in the rejection table together with the raw
				// track.
				crmScartiIn = formatController.getCrmScartiInBean(tracciato);
				scartiInDAO.save(crmScartiIn);
				
				log.write("9999", "TRACCIATO XML PROVENIENTE DA CRM NON VALIDO : " + formatController.getCausaleEsitoKO() + " - SCARTATO : [" + tracciato + "]");
				
				// Only esito 1 also answers CRM. Any other non-zero esito is just stored, logged
				// and reported to E2E and BAM.
				if (esito == 1) {
					crmOutRec = formatController.createResponseObject();			

					helper = new MultiLineaHelper();
					boolean done = false;
					// Hibernate raises StaleObjectStateException when another transaction updated
					// the same row first. The helper is called again until it finishes without
					// that exception, with no retry limit. Any other exception leaves the loop and
					// the method.
					while (!done) {
						boolean daGestire = false;
						try {
							// OLO35 and OLO103 calls use the NATIVIOLO multiline handler, and
							// every other call type uses the generic one.
							if (crmInRec.getTipoChiamata().equals("OLO35") || crmInRec.getTipoChiamata().equals("OLO103"))
								daGestire = helper.gestisciMultiLineaNATIVIOLO(formatController.getCodCorrelazioneMultilinea(), 2, log);
							else
								daGestire = helper.gestisciMultiLinea(formatController.getCodCorrelazioneMultilinea(), 2, log);
							log.write("9999", "LA RICHIESTA, ID_ESIGENZA " + crmOutRec.getIdEsigenza() 
											  + (daGestire ? "":" NON")
											  + " VERRA' GESTITA COME MULTILINEA");
							done = true;
						
						} catch (StaleObjectStateException stex1) {
							// aggiornamento concorrente: si riprova
						}
					}
					// On this path KO_SPONTANEA_OLO becomes DISDETTA without checking the process
					// type, unlike the valid path.
					if (crmOutRec.getTipoEvento().equals("KO_SPONTANEA_OLO")) {
						crmOutRec.setTipoEvento("DISDETTA");
					}
					// The response is queued with a null process, so it is never delayed.
					notificaVariazioneStatoCRM(crmOutRec);
				}
				// notifica dello scarto a E2E e BAM
				E2EContoller.getInstance().notificaScartoCRM(formatController.getCrmInRecForBAM(), formatController.getCausaleEsitoKO());
				// E2E and BAM both receive every discarded track, whether or not CRM was answered.
				BamController.getInstance().notificaScartoCRM(formatController.getCrmInRecForBAM(), formatController.getCausaleEsitoKO());
			}

		} catch (MalformedXmlException mex) {
			// A track that fails the XSD gets no response and no queue message. Saving the
			// rejection row is attempted once, and a failure there is only logged, so the method
			// still returns normally.
			log.write("9999", "TRACCIATO XML PROVENIENTE DA CRM NON CONFORME ALL'XSD - SCARTATO : [" + tracciato + "] CON ERRORE " + mex.getMessage());
			log.write("9999", "ECCEZIONE RILEVATA: " + mex.toString());
			
			try {
				crmScartiIn = formatController.getGnpCrmScartiInAfterXmlException(tracciato);
				scartiInDAO.save(crmScartiIn);
			} catch (Exception ex) {
				log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA GNP_CRM_SCARTI_IN:" + ex.toString());
				ex.printStackTrace();
			}
			
		} catch (Exception ex) {
			// Any other exception, including the one thrown when no multidonor process is found,
			// reaches the caller unchanged.
			throw ex;
		}
	}

	/**
	 * @param richiestaNpg35
	 * @throws Exception
	 */
	private void notificaChiusuraAlToolKO(GnpRichiesteNpg35 richiestaNpg35, AbstractGnpCrmInRec crmInRec) throws Exception {
		// Sets stato 18 and copies the CRM closure date and KO cause onto the request, then
		// notifies DBCFXGO with the request and its Ext row. After that, stato is put back. The
		// closure date and cause stay set on the object. If the notification throws, stato is left
		// at 18 on the in-memory object.
		log.write("9999", "Invio notifica chiusura al Tool KO per ID_ESIGENZA [" + crmInRec.getIdEsigenza() + "] ....");
		GnpRichiesteNpg35ExtDAO npg35Ext = new GnpRichiesteNpg35ExtDAO();
		// The Ext row has the same id as the request, so the two are looked up by the same
		// idRichiesta.
		GnpRichiesteNpg35Ext npgExt = npg35Ext.findById(richiestaNpg35.getIdRichiesta());
		
		Long statoApp = richiestaNpg35.getStato();
		richiestaNpg35.setStato(new Long(18));
		richiestaNpg35.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
		richiestaNpg35.setCausaleKo(crmInRec.getCausaleKO());
		DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richiestaNpg35, npgExt);
		log.write("9999", "Notifica di chiusura inviata al Tool KO per ID_ESIGENZA [" + crmInRec.getIdEsigenza() + "]");
		richiestaNpg35.setStato(statoApp);
	}
	
	/**
	 * @param richiestaNpg103
	 * @throws Exception
	 */
	private void notificaChiusuraAlToolKO(GnpRichiesteNpg103 richiestaNpg103, AbstractGnpCrmInRec crmInRec) throws Exception {
		// Same temporary switch to stato 18 as the NPg35 overload, using the NPg103 Ext row and
		// the NPg103 DBCFXGO method.
		log.write("9999", "Invio notifica chiusura al Tool KO per ID_ESIGENZA [" + crmInRec.getIdEsigenza() + "] ....");
				
		GnpRichiesteNpg103ExtDAO npg103Ext = new GnpRichiesteNpg103ExtDAO();
		GnpRichiesteNpg103Ext npgExt = npg103Ext.findById(richiestaNpg103.getIdRichiesta());
		
		Long statoApp = richiestaNpg103.getStato();
		richiestaNpg103.setStato(new Long(18));
		richiestaNpg103.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
		richiestaNpg103.setCausaleKo(crmInRec.getCausaleKO());
		
		DbcfxgoController.getInstance().notificaVariazioneStatoNpg103Dbcfxgo(richiestaNpg103, npgExt);
		log.write("9999", "Notifica di chiusura inviata al Tool KO per ID_ESIGENZA [" + crmInRec.getIdEsigenza() + "]");
		richiestaNpg103.setStato(statoApp);
	}
	
	/**
	 * @param richiestaOlo35MN
	 * @throws Exception
	 */
	private void notificaChiusuraAlToolKO(GnpRichiesteOlo35mn richiestaOlo35MN, AbstractGnpCrmInRec crmInRec) throws Exception {
		log.write("9999", "Invio notifica chiusura al Tool KO per ID_ESIGENZA [" + crmInRec.getIdEsigenza() + "] OLO35MN ....");
		// No Ext row exists for OLO35MN, so only the request itself is sent. The original stato is
		// restored after the call.
		Long statoApp = richiestaOlo35MN.getStato();
		richiestaOlo35MN.setStato(new Long(18));
		richiestaOlo35MN.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
		richiestaOlo35MN.setCausaleKo(crmInRec.getCausaleKO());
		DbcfxgoController.getInstance().notificaVariazioneStatoOlo35Mn(richiestaOlo35MN);
		log.write("9999", "Notifica di chiusura inviata al Tool KO per ID_ESIGENZA [" + crmInRec.getIdEsigenza() + "]");
		richiestaOlo35MN.setStato(statoApp);
	}
	
	/**
	 * @param richiestaOlo103MN
	 * @throws Exception
	 */
	private void notificaChiusuraAlToolKO(GnpRichiesteOlo103mn richiestaOlo103MN, AbstractGnpCrmInRec crmInRec) throws Exception {
		log.write("9999", "Invio notifica chiusura al Tool KO per ID_ESIGENZA [" + crmInRec.getIdEsigenza() + "] OLO103MN ....");
		// Same temporary switch to stato 18 for OLO103MN requests, with no Ext lookup.
		Long statoApp = richiestaOlo103MN.getStato();
		richiestaOlo103MN.setStato(new Long(18));
		richiestaOlo103MN.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
		richiestaOlo103MN.setCausaleKo(crmInRec.getCausaleKO());
		DbcfxgoController.getInstance().notificaVariazioneStatoOlo103Mn(richiestaOlo103MN);
		log.write("9999", "Notifica di chiusura inviata al Tool KO per ID_ESIGENZA [" + crmInRec.getIdEsigenza() + "]");
		richiestaOlo103MN.setStato(statoApp);
	}
	
	@Override
	public void acquisisciVerificaCS(String tracciato) throws Exception {
		// Parses a secret-code verification result from CRM. The format controller checks the
		// session code and returns null when it is acceptable, and a DN0 must also be present.
		// Only then is the result saved with daScodare 1 and queued. Otherwise it goes to the
		// donor rejection table and nothing is queued.
		AbstractCRMFormatController formatController = null;
		AbstractGnpCrmDonorIn  crmDonorInRec = null;
		AbstractGnpCrmScartiDonorIn crmDonorScartiIn = null;
		// Fetched before the try block so that the XSD-failure handler can still use it to build
		// the rejection row.
		formatController = getFormatController();
				
		try {

			EsitoVerificaCS esitoCrm = CrmXAO.getEsitoVerificaCs(tracciato);
			String causaleScarto = getFormatController().checkEsitoVerificaCs(esitoCrm.getCODICE_SESSIONE());
			if (causaleScarto == null) {
			    final String ERRORE_CAMPO_NULLO = "CAMPO NULLO ";
			    
		    	String dn0 = esitoCrm.getDN0();
		    	// A null and an empty DN0 are treated alike. Both are rejected with the cause
		    	// CAMPO NULLO <DN0>.
		    	if (null == dn0 || "".equals(dn0)) {
			    	causaleScarto = ERRORE_CAMPO_NULLO + "<DN0>";
					crmDonorScartiIn = formatController.getCrmDonorScartiIn(esitoCrm, causaleScarto);
					scartiCrmDonorDAO.save(crmDonorScartiIn);
		    		
		    	} else {
					crmDonorInRec = formatController.getCrmDonorInBean(esitoCrm);
					crmDonorInRec.setDaScodare(new Long(1));
					crmInDonorDAO.save(crmDonorInRec);
					// Called after the save, so the message carries the generated unique id.
					// elaboraEsitoVerificaCs consumes it later.
					notificaEsitoVerificaCs(crmDonorInRec.getUniqueId());			
		    	}
			
			} else {
				crmDonorScartiIn = formatController.getCrmDonorScartiIn(esitoCrm, causaleScarto);
				scartiCrmDonorDAO.save(crmDonorScartiIn);
			}		
		} catch (MalformedXmlException muEx) {
			// A malformed result is stored as a rejection once, and a failure while saving is only
			// logged, so the caller does not see the parse error.
			log.write("9999", "TRACCIATO XML PROVENIENTE DA CRM NON CONFORME ALL'XSD - SCARTATO : [" + tracciato + "] CON ERRORE " + muEx.getMessage());
			log.write("9999", "ECCEZIONE RILEVATA: " + muEx.toString());

			try {
				crmDonorScartiIn = formatController.getCrmDonorScartiInAfterXmlException(tracciato);
				scartiCrmDonorDAO.save(crmDonorScartiIn);
			} catch (Exception ex) {
				log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA GNP_CRM_SCARTI_DONOR_IN:" + ex.toString());
				ex.printStackTrace();
			}

		} catch (Exception ex) {
			// Every other exception is printed, logged with code 0007 and rethrown unchanged.
			ex.printStackTrace();
			log.write("0007","AbstractCRMController.java acquisisciVerificaCS() caught exception, rethrowing! Cause:" + ex.getCause()+" - "+ex.toString());
			throw ex;

		}
	}
	

	/**
	 * Gestisce le notifiche ricevute sulla coda 
	 * 
	 * @return void
	 * @param messaggio
	 *            messaggio di tipo NotificationMessage
	 * @exception Exception
	 */
	public void handleMessage(NotificationMessage messaggio) throws Exception {

		// Types 1, 3 and 6 process an inbound request, and 2, 4 and 7 send a notification to CRM.
		// Type 5 goes to the subclass HZ handler, 8 to 10 send a secret-code check, 11 to 13
		// handle its result, 14 and 15 send donor notifications, and 65 handles a donating
		// completion. Any other type is logged and consumed.
		int notificationtype = messaggio.getNotificationType();
		log.write("0004", getVersione() + " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

		
		try {
			switch (notificationtype) {
			case 1:
			case 3:
			case 6:
				processaRichiesta(messaggio);
				break;
			case 2:
			case 4:
			case 7:
				inviaNotificaCRM(messaggio);
				break;
			case 5:
				processaRichiestaHZ(messaggio);
				break;
			case 8:
			case 9:				
			case 10:
				inviaVerificaCS(messaggio);
				break;
			case 11:
			case 12:				
			case 13:
				elaboraEsitoVerificaCs(messaggio);
				break;
			case 14:				
			case 15:
				inviaNotificaDonorOut(messaggio);
				break;
			case 65:
				processaEspletamentoDonating(messaggio);
				break;
				
			default:
				// An unknown type does not throw, so the message is consumed and not retried.
				log.write("9999", "NOTIFICATION TYPE SCONOSCIUTO" + Func.getFieldDescription(messaggio));
				break;
			}
			log.write("0006", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

		} catch (IBSendException ibe) {
			log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "] - " + ibe.toString());
			// The send error is raised again as a new IBSendException whose text says the message
			// goes back into the queue. Only the message text of the original is kept.
			throw new IBSendException("Messaggio reinserito in coda perche' " + ibe.getMessage());
			
		} catch (MessageToDiscardException msgEx) {
			// Swallowed on purpose, so the message counts as consumed.
			log.write("9999", "Messaggio scartato e consumato - "+ msgEx.getMessage());
		} catch (ConcurrentAccessException caEx) {			
			log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "] - " + caEx.toString());
			// Rethrown as the same object, so the caller still sees a ConcurrentAccessException.
			throw caEx;			
		} catch (Throwable th) {
			// Catching Throwable also wraps Errors and unchecked exceptions into a plain
			// Exception. Only the message text is kept, and the original type and stack trace are
			// lost to the caller.
			th.printStackTrace();
			log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "] - " + th.toString());
			throw new Exception(th.getMessage());
		}
	}
	
	// processa la singola notifica di espletamento donating in ingresso
	private  void  processaEspletamentoDonating(NotificationMessage messaggio) throws Exception {
		// The cast assumes the message is a UniqueIdNotificationMessage. Any other message type
		// fails here, and handleMessage wraps the error.
		GnpCrmbEsplDonatingIn esplDonatingIn  = esplDonatingInDAO.findById(((UniqueIdNotificationMessage) messaggio).getUnique_id());
		int daScodare = esplDonatingIn.getDaScodare().intValue();
		// Unlike the other consumers, daScodare 0 is handled again as well as 1, so a redelivered
		// completion is sent to the OLO controller again. Any other value throws.
		switch (daScodare) {
			case 0:
			case 1: 
				esplDonatingIn.setDaScodare(0L);
				OLOControllerFENP.getInstance().notificaEvento(esplDonatingIn);
				// The cleared flag is merged only after notificaEvento returns. If the
				// notification throws, the stored row keeps its previous value.
				esplDonatingInDAO.merge(esplDonatingIn);
				break;
			default:
				log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA GNP_ESPL_DONATING_IN PER " + getSystemProviderDesc() + " E UNIQUE_ID  "+esplDonatingIn.getUniqueId());
				throw new Exception( "la richiesta con unique_id:[" + esplDonatingIn.getUniqueId() +  "] non esistente sul DB");
		}
	}	

	/**
	 * Invia a CRM la notifica donor in uscita
	 * 
	 * @param messaggio
	 *            messaggio di tipo NotificationMessage
	 * @exception Exception
	 */
	protected void inviaNotificaDonorOut(NotificationMessage messaggio) throws Exception { 
		// Sends one stored donor notification to CRM over HTTP. Values 0 and 3 mean it was already
		// sent. Value 1 is marked 0 and stamped with a send date, then built into a
		// SetEventiDBCFXRequest and posted. A non-"0" result code throws. On success, the first
		// matching cessation request is advanced. Any other daScodare value falls out of the
		// switch without action.
		log.write("9999", "inviaNotificaDonorOut");
		
		GnpCrmNotifyDonorOutDAO dao = new GnpCrmNotifyDonorOutDAO();
		Long uniqueId = ((UniqueIdNotificationMessage) messaggio).getUnique_id();
		
		log.write("9999", "Ricerca GnpCrmNotifyDonorOut con UNIQUE_ID ["+ uniqueId+"]");
		GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut;
		gnpCrmNotifyDonorOut = new GnpCrmNotifyDonorOutDAO().findById(uniqueId);

		
		int daScodare = gnpCrmNotifyDonorOut.getDaScodare().intValue();
		switch (daScodare) {
			case 0:
			case 3:
				log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(gnpCrmNotifyDonorOut) + "]");
				break;
			case 1: 
				gnpCrmNotifyDonorOut.setDaScodare(0L);
				// The send date is set and merged before the HTTP call, and the same date is then
				// formatted into the body as DATA_INVIO_MESSAGGIO.
				gnpCrmNotifyDonorOut.setDataInvioMessaggio(new Date());
				dao.merge(gnpCrmNotifyDonorOut);

				SetEventiDBCFXRequest eventReq = new SetEventiDBCFXRequest();
				Corpo corpo = new Corpo();
				corpo.setDirectoryNumber(gnpCrmNotifyDonorOut.getDirectoryNumber());
				corpo.setCodiceRichiesta(gnpCrmNotifyDonorOut.getCodiceRichiesta().toString());
				corpo.setNativoTLC(gnpCrmNotifyDonorOut.getNativoTlc());
				corpo.setTipoEvento(gnpCrmNotifyDonorOut.getTipoEvento());
				// DAC, DES and line type are optional. When they are null they are left out of the
				// body instead of being formatted.
				if (gnpCrmNotifyDonorOut.getDac() != null) {
					corpo.setDAC(new SimpleDateFormat(dacDesStrFormat).format(gnpCrmNotifyDonorOut.getDac()));
				}
				if (gnpCrmNotifyDonorOut.getDes() != null) {
					corpo.setDES(new SimpleDateFormat(dacDesStrFormat).format(gnpCrmNotifyDonorOut.getDes()));
				}
				if (gnpCrmNotifyDonorOut.getTipoLinea() != null) {
					corpo.setTipoLinea(gnpCrmNotifyDonorOut.getTipoLinea().toString());
				}
				corpo.setAmbito(gnpCrmNotifyDonorOut.getAmbito());
				corpo.setIdentificativoOperatoreDonating(gnpCrmNotifyDonorOut.getIdOperatoreDonating());
				corpo.setCognomeCliente(gnpCrmNotifyDonorOut.getCognomeCliente());
				if (gnpCrmNotifyDonorOut.getDataInvioMessaggio() != null) {
					corpo.setDataInvioMessaggio(new SimpleDateFormat(dimStrFormat).format(gnpCrmNotifyDonorOut.getDataInvioMessaggio()));
				}
				corpo.setCodiceOrdineOLO(gnpCrmNotifyDonorOut.getCodiceOrdineOlo());
				
				// Only CESSAZIONECONRIENTRO notifications carry the order date and the requester's
				// phone, and each field is added only when it is present.
				if ("CESSAZIONECONRIENTRO".equals(gnpCrmNotifyDonorOut.getAmbito()) && null != gnpCrmNotifyDonorOut.getDataOrdine()) {
					corpo.setDataOrdine(new SimpleDateFormat(dimStrFormat).format(gnpCrmNotifyDonorOut.getDataOrdine()));
					log.write("9999","[inviaNotificaDonorOut] richiesta [CESSAZIONECONRIENTRO] Cod ["
							+gnpCrmNotifyDonorOut.getCodiceRichiesta()+"] writing input DataOrdine into output field DATA_INVIO_MESSAGGIO ["
							+corpo.getDataInvioMessaggio()+"] ");
				}
				
				if ("CESSAZIONECONRIENTRO".equals(gnpCrmNotifyDonorOut.getAmbito()) && null != gnpCrmNotifyDonorOut.getTelefonoReferenteRichiedente()) {
					corpo.setTelefonoReferenteRichiedente(gnpCrmNotifyDonorOut.getTelefonoReferenteRichiedente());
					log.write("9999","[inviaNotificaDonorOut] richiesta [CESSAZIONECONRIENTRO] Cod ["
							+gnpCrmNotifyDonorOut.getCodiceRichiesta()+"] writing input TelefonoReferenteRichiedente into output field TELEFONO_REFERENTE_RICHIEDENTE ["
							+corpo.getTelefonoReferenteRichiedente()+"] ");
				}
				// For USCITANP_DEL274, the additional numbers are stored as one string separated
				// by semicolons, with one ListaAggiuntivi item per piece. For example, "0611;0622"
				// gives two items. With "a;;b" the middle item is empty, and trailing separators
				// produce no item.
				if ("USCITANP_DEL274".equals(gnpCrmNotifyDonorOut.getAmbito())){
					corpo.setFlagNP(gnpCrmNotifyDonorOut.getFlagNp());
					corpo.setNote(gnpCrmNotifyDonorOut.getNote());
					if(gnpCrmNotifyDonorOut.getAggiuntivi()!=null){
						String [] aggiuntivi = gnpCrmNotifyDonorOut.getAggiuntivi().split(";"); 
						ListaAggiuntivi tagDnAgg = new ListaAggiuntivi();						
						for (String singleDn : aggiuntivi) {
							ListaAggiuntiviItem numero = new ListaAggiuntiviItem();
							numero.setAggiuntivo(singleDn);
							tagDnAgg.addListaAggiuntiviItem(numero);
						}
						corpo.setListaAggiuntivi(tagDnAgg);
					}
				}
				
				// The secret code and the recipient OLO code are sent only for a USCITANP_DEL103
				// PRENOTIFICA.
				if ("USCITANP_DEL103".equals(gnpCrmNotifyDonorOut.getAmbito()) && "PRENOTIFICA".equals(gnpCrmNotifyDonorOut.getTipoEvento())) {
					corpo.setCodiceSegreto(gnpCrmNotifyDonorOut.getCodiceSegreto());
					corpo.setOAO(gnpCrmNotifyDonorOut.getCodiceOloRecipient());
				}
				
				eventReq.setCorpo(corpo);
				String xml = CrmXAO.getXmlFromSetEvDBCFXReq(eventReq);
				log.write("9999","xml: "+xml);
				
				CRMCommunicationManager crmClient;
				// A sistComp of "B" in any letter case goes to CRMB NOTIFICHE. Every other value,
				// including null, goes to CRMR.
				if ("B".equalsIgnoreCase(gnpCrmNotifyDonorOut.getSistComp())) {
					crmClient = new CRMCommunicationManager("CRMB", "NOTIFICHE");
				} else {
					crmClient = new CRMCommunicationManager("CRMR", "NOTIFICHE");
				}
				String respXml = crmClient.sendFileMultipart(xml);
				SetEventiDBCFXResponse respObj = (SetEventiDBCFXResponse) XmlUtility
						.getCastorXmlObjectFromXmlString(
								SetEventiDBCFXResponse.class,
								respXml, true);

				String codiceEsito = respObj.getCodiceEsito();
				log.write("9999","codice esito: "
						+ codiceEsito + " - id richiesta: "
						+ gnpCrmNotifyDonorOut
								.getCodiceRichiesta());
				// The row was merged with daScodare 0 before sending. After this exception, a
				// redelivered message is therefore logged as already sent and is not posted again.
				if (!codiceEsito.equals("0")) {
					String descrizione = respObj.getDescrizioneEsito();
					throw new Exception(
							"esito: " + codiceEsito
									+ " - descrizione: " + descrizione
									+ " - id richiesta: "
									+ gnpCrmNotifyDonorOut
											.getCodiceRichiesta());
				}

				// richiesta di cessazione con rientro: avanza in inviata retail
				List<GnpRichCessazione> richieste = new GnpRichCessazioneDAO().findByProperty("idRichiesta", gnpCrmNotifyDonorOut.getCodiceRichiesta());
				// Only the first GnpRichCessazione with this idRichiesta is advanced to
				// sent-to-retail. When none matches, the success is just logged.
				if (richieste!=null && !richieste.isEmpty())
					RequestManagerCessazioneConRientro.avanzaStatoInInviataRetail(richieste.get(0),log);
				else
					log.write("9999","Nessuna richiesta trovata con id "+gnpCrmNotifyDonorOut.getCodiceRichiesta());

				log.write("9999","inviaNotificaDonorOut - FINE");
				break;

		}
	}
	
	
	/**
	 * Invia la notifica di una variazione a CRM
	 * 
	 * @param messaggio
	 *            messaggio di tipo NotificationMessage
	 * @exception Exception
	 */
	protected void inviaNotificaCRM(NotificationMessage messaggio) throws Exception { 
		// Sends one stored outbound record to CRM through the subclass transport. Values 0 and 3
		// are skipped. Value 1 is marked 0 and dated before the track is built, and any other
		// value throws. After a successful send with esito OK, an ACCEPTANCE_OLO event advances
		// the linked request to sent-to-CRM.
		log.write("9999", "Start inviaNotificaCRM");
		AbstractGnpCrmOutRec crmOutRec;

		crmOutRec = crmOutDAO.findById(((UniqueIdNotificationMessage) messaggio).getUnique_id());
		Object tracciato = null;
		
		int daScodare = crmOutRec.getDaScodare().intValue();
		switch (daScodare) {
			case 0:
			case 3:
				log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(crmOutRec) + "]");
				break;
			case 1:  			
				// avvio notifica
				crmOutRec.setDaScodare(new Long(0L));
				// aggiorno la data di invio
				crmOutRec.setDataInvio(new Date());
				// Merged before the track is built and sent, so a redelivery after a send failure
				// finds 0 and does not resend.
				crmOutDAO.merge(crmOutRec);

				// compone il messaggio e lo invia
				AbstractCRMFormatController formatController = getFormatController();

				String idEsigenza = crmOutRec.getIdEsigenza();
				log.write("9999", "idEsigenza "+idEsigenza);
				log.write("9999", "idRichiesta "+crmOutRec.getIdRichiesta());

				// The same idRichiesta is looked up in both the NPg35 and NPg103 tables. The
				// multidonor track is used when either request has its multidonor flag set.
				GnpRichiesteNpg35 richdel35= null;
				if (crmOutRec.getIdRichiesta() != null) {
					GnpRichiesteNpg35DAO gnpRichiesteNpg35DAO = new GnpRichiesteNpg35DAO();
					richdel35 = gnpRichiesteNpg35DAO.findById(crmOutRec.getIdRichiesta());
				}

				GnpRichiesteNpg103 richdel103= null;
				if (crmOutRec.getIdRichiesta() != null) {
					GnpRichiesteNpg103DAO gnpRichiesteNpg103DAO = new GnpRichiesteNpg103DAO();
					richdel103 = gnpRichiesteNpg103DAO.findById(crmOutRec.getIdRichiesta());
				}
				
				if(((richdel35!=null&&richdel35.isDel35Multidonor())||(richdel103!=null&&richdel103.isD103Multidonor()))){
					log.write("9999", "Richiesta Multidonor");
					log.write("9999", "Creazione tracciato da inviare a CRM");
					tracciato = formatController.getResponseCRMDel35Multi(crmOutRec);
				}else{
					log.write("9999", "Creazione tracciato da inviare a CRM");
					tracciato = formatController.getResponseCRM(crmOutRec);					
				}

				log.write("9999", "tracciato "+tracciato);
				
				try {
					log.write("9999", "INVIO NOTIFICA - ID_ESIGENZA=[" + idEsigenza + "] EVENTO=["+ crmOutRec.getTipoEvento() +"]");
					
					// invioNotifica is the subclass transport. Infobus errors from it skip the
					// state advance below and are rethrown, and handleMessage turns
					// IBSendException into a requeue.
					invioNotifica(tracciato, idEsigenza);
					// dopo l'invio con esito OK, su ACCETTAZIONE_OLO la richiesta avanza in inviata CRM
					if (crmOutRec.getEsito().equalsIgnoreCase("OK")){
						// Only an ACCETTAZIONE_OLO event triggers an advance, chosen by process
						// family. For example, processo "NATIVIOLO" goes to the NPg35 manager with
						// the record's send date, "OLO103GNR" goes to the NPg103 manager, and
						// "OLO35MN" goes to the OLO35MN manager. Any other process is sent without
						// an advance.
						if  ((crmOutRec.getProcesso()!=null)
							 && (crmOutRec.getProcesso().equalsIgnoreCase("NPg35")
								 || crmOutRec.getProcesso().equalsIgnoreCase("NATIVIOLO")
								 || crmOutRec.getProcesso().equalsIgnoreCase("NPg35GNR")
								 || crmOutRec.getProcesso().equalsIgnoreCase("OLO35GNR"))
							 && crmOutRec.getTipoEvento().equalsIgnoreCase("ACCETTAZIONE_OLO")){
							GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO();
							GnpRichiesteNpg35 rich = npg35DAO.findById(crmOutRec.getIdRichiesta());
							RequestManagerNPg35.avanzaStatoInInviataCrm(rich, log, crmOutRec.getDataInvio());
						} else if ((crmOutRec.getProcesso()!=null)
									 && (crmOutRec.getProcesso().equalsIgnoreCase("NPg103")
									 || crmOutRec.getProcesso().equalsIgnoreCase("NATIVIOLO103")
									 || crmOutRec.getProcesso().equalsIgnoreCase("NPg103GNR")
									 || crmOutRec.getProcesso().equalsIgnoreCase("OLO103GNR"))
									 && crmOutRec.getTipoEvento().equalsIgnoreCase("ACCETTAZIONE_OLO")){
							GnpRichiesteNpg103DAO npg103DAO = new GnpRichiesteNpg103DAO();
							GnpRichiesteNpg103 rich = npg103DAO.findById(crmOutRec.getIdRichiesta());
							RequestManagerNPg103.avanzaStatoInInviataCrm(rich, log, crmOutRec.getDataInvio());
						}
						else if((crmOutRec.getProcesso()!=null)
						 && (crmOutRec.getProcesso().equalsIgnoreCase("OLO35MN") )
						 && crmOutRec.getTipoEvento().equalsIgnoreCase("ACCETTAZIONE_OLO")){
							GnpRichiesteOlo35mnDAO olo35DAO = new GnpRichiesteOlo35mnDAO();
							GnpRichiesteOlo35mn richOlo35 = olo35DAO.findById(crmOutRec.getIdRichiesta());
							RequestManagerOlo35MN.avanzaStatoInInviataCRM(richOlo35, log);
						}
					}
					
					
					log.write("9999", "NOTIFICA INVIATA A " + getSystemProviderDesc() + " [" + tracciato + "]");
					
				} catch (IBSendException ibse) {
					log.write("9999", "INVIO NOTIFICA VIA INFOBUS A " + getSystemProviderDesc() + " NON EFFETTUTATO PER PROBLEMI SU IB - " + ibse.toString());
					ibse.printStackTrace();
					throw ibse;
				} catch (InfobusHandlerException e) {
					log.write("9999", "INVIO NOTIFICA VIA INFOBUS A " + getSystemProviderDesc() + " NON EFFETTUTATO PER PROBLEMI SU IB - " + e.toString());
					e.printStackTrace();
					throw e;
				}

			
				break;
			// Reached for any daScodare value other than 0, 1 and 3.
			default:
				log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA DI INGRESSO DI " + getSystemProviderDesc() + "UNIQUE_ID  "+crmOutRec.getUniqueId());
				throw new Exception( "la richiesta con unique_id:[" + crmOutRec.getUniqueId() +  "] non esistente sul DB");
		}
	}

	/**
	 * Processa gli eventi elaborando i messaggi
	 * 
	 * @param messaggio
	 *            messaggio di tipo NotificationMessage
	 * @exception Exception
	 */

	protected void processaRichiesta(NotificationMessage messaggio) throws Exception {
		// Loads the inbound record for the message. When findById returns nothing, da_scodare
		// stays -1 and the default branch throws. Value 1 is cleared and merged first, and then
		// the record is dispatched on the message's process type.
		String methSig = "[processaRichiesta] ";
		AbstractGnpCrmInRec crmInRec;
		int da_scodare = -1;
		String processo = messaggio.getProcessType();
		int notificationtype = messaggio.getNotificationType();
		Long uniqueId = ((UniqueIdNotificationMessage) messaggio).getUnique_id();
		
		
		log.write("9999", methSig +"Process ["+processo+"] NotificationType ["+notificationtype+"] lookup ["+crmInDAO.getClass().getName()+"] by UId ["+uniqueId+"] ");
		crmInRec = crmInDAO.findById(((UniqueIdNotificationMessage) messaggio).getUnique_id());
		if (null != crmInRec){
			da_scodare = crmInRec.getDaScodare().intValue();
			
			// richiesta oscurata da PKG_GNP_OSCURA_RICHIESTE
            if(obfuscatedFieldValue.equals(crmInRec.getIdEsigenza()) ||obfuscatedFieldValue.equals(crmInRec.getNumeroTelefono()))
            {
            	String obfuscatedLogMsg = "INVALID, obfuscated by PKG_GNP_OSCURA_RICHIESTE ";
            	// The stored flag of a blanked record is cleared here. The switch below still
            	// branches on the da_scodare value read before this reset.
            	if( 1 == da_scodare)
            	{
        			crmInRec.setDaScodare(0L);
        			crmInDAO.merge(crmInRec);
            		obfuscatedLogMsg += "setting daScodare=[0] ";
            	}
            	log.write("9999", methSig +"lookup ["+crmInDAO.getClass().getName()+"] by UId ["+uniqueId+"]"
            			+" found idRichiesta ["+crmInRec.getIdRichiesta()+"] "	+obfuscatedLogMsg+ "- IGNORING" );
            }
            
		}
		
		switch (da_scodare) {
			case 0:
			case 3:
				log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(crmInRec) + "]");
				break;
			// Cleared and merged before dispatch. A handler failure after this point leaves the
			// row at 0, so a redelivery is only logged as already dequeued.
			case 1:
				crmInRec.setDaScodare(0L);
				crmInDAO.merge(crmInRec);
				
				// The process type decides the handler. A375NPg35 and OLO35MN each have their own
				// handler (OLO35MN is matched in any letter case). The NPg35 family, including
				// CESS_OLO35, goes to one handler and the NPg103 family to another. Everything
				// else, including a null process, goes to the generic avanzaStatoRichiesta.
				if (processo != null && processo.equals("A375NPg35")){
					elaboraNpg35A375(crmInRec, processo);
				} else if ("OLO35MN".equalsIgnoreCase(processo)){
					elaboraOlo35Mn(crmInRec, processo);
				} else if (processo != null && (processo.equals("NPg35") || processo.equals("NPg35GNR") || processo.equals("NATIVIOLO") || processo.equals("OLO35GNR") || processo.equals("CESS_OLO35"))){
					elaboraNpg35(crmInRec, processo);
				} else if (processo != null && (processo.equals("NPg103") || processo.equals("NPg103GNR") || processo.equals("NATIVIOLO103") || processo.equals("OLO103GNR") || processo.equals("CESS_OLO103"))){
					elaboraNpg103(crmInRec, processo);
				} else {
					avanzaStatoRichiesta(crmInRec, processo);
				}

				break;
			default:
				log.write("9999", "RICHIESTA NON PRESENTE SULLA TABELLA DI INGRESSO DI " + getSystemProviderDesc() + "UNIQUE_ID  "+uniqueId);
				throw new Exception( "la richiesta con unique_id:[" + uniqueId +  "] non esistente sul DB");
		}
	}
	
	/**
	 * Hands a multidonor Del.35 inbound record to RequestManagerNPg35, which creates or advances
	 * the request in the acquired state.
	 */
	private void elaboraDel35MultiDonor(AbstractGnpCrmInRec crmInRec, String processo) throws Exception {
		log.write("9999","START elaboraDel35MultiDonor");		
		RequestManagerNPg35.avanzaStatoInAcquisitaDel35MultiD(crmInRec, processo, log);
		log.write("9999","END elaboraDel35MultiDonor");
	}

	/**
	 * Each factory receives the unique id of a row that has just been saved, and its message is
	 * put on the queue by the caller.
	 */
	protected abstract NotificationMessage creaNotificationMessageCRMInRec(Long uniqueId, String tipoProcesso);
	protected abstract NotificationMessage creaNotificationMessageCRMOutRec(Long uniqueId, String tipoProcesso);
	protected abstract NotificationMessage creaNotificationMessageCRMDonorOutRec(Long uniqueId);
	protected abstract NotificationMessage creaNotificaEsitoVerificaCs(Long uniqueId);
	/**
	 * Descrizione del sistema CRM
	 * 
	 * @return
	 */
	protected abstract String getSystemProviderDesc();
	
	/**
	 * Provider del controller
	 * 
	 */
	protected abstract int getSystemControllerProvider();
	
	/**
	 * Finds the newest non-blanked GnpRichiesteRec for the same idEsigenza and source platform. It
	 * passes that request, or null, with the inbound record to the event handler chosen by
	 * GestioneEventoCRMFactory. For a double-donating FONIA request without the NAKED flag, it
	 * also sends CRM an ADSL VALIDAZIONE_OLO KO.
	 */
	protected void avanzaStatoRichiesta(AbstractGnpCrmInRec crmInRec, String processo) throws Exception {
		String methSig = "[avanzaStatoRichiesta] ";

		GnpRichiesteRec richiestaRec;
		String idEsigenza = crmInRec.getIdEsigenza();
		String numeroTelefono = crmInRec.getNumeroTelefono();
		
		log.write("9999", methSig +"Tipo chiamata [" + crmInRec.getTipoChiamata() + "] Tipo evento [" + crmInRec.getTipoEvento()
				+  "] lookup [GnpRichiesteRec] by idEsigenza ["+idEsigenza+"] ");
		
		// le richieste oscurate vengono ignorate
		if (!obfuscatedFieldValue.equals(idEsigenza) && !obfuscatedFieldValue.equals(numeroTelefono))
		{
			List criterion = new ArrayList();
			criterion.add( Restrictions.eq("idEsigenza",idEsigenza) );
			String piattaforma = crmInRec.getPiattaformaProvenienza();
			// in caso di migrazione la piattaforma di provenienza e' sempre B
			if (crmInRec.getTipoEvento().equals("MIGRAZIONE")){
				piattaforma = "B";
			}
			criterion.add( Restrictions.eq("piattaformaProvenienza",piattaforma) );
			
			// Blanked request rows are excluded in the query as well, so a blanked row can never
			// be passed to the handler.
			criterion.add( Restrictions.ne("idEsigenza",obfuscatedFieldValue) );
			criterion.add( Restrictions.ne("numeroTelefono",obfuscatedFieldValue) );

			List order = new ArrayList();
			// Sorted newest first by receive date, so get(0) is the most recent request when
			// several share the idEsigenza.
			order.add(Order.desc("dataRicezioneRichiesta"));
			GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
			List listRichiestaRec = dao.findByCriteria(criterion, order);
			if (null != listRichiestaRec && !listRichiestaRec.isEmpty()) {
				richiestaRec = (GnpRichiesteRec) listRichiestaRec.get(0);				
			}else{
				richiestaRec = null;
				log.write("9999", "DBCFX_RU_256 nessuna richiesta trovata");
			}

			AbstractGestioneEventoCRM eventManager = GestioneEventoCRMFactory.getInstance(richiestaRec, crmInRec, log);

			try {
				eventManager.gestisciEvento(crmInRec, richiestaRec, processo);
			} catch (EventoCRMException ecEx) {
				log.write(ecEx.getExcCode(), ecEx.getExcString());
				log.write("9999", "ECCEZIONE RILEVATA: " + ecEx.toString());
			}
			
			// doppio donating FONIA senza NAKED: KO di VALIDAZIONE_OLO per l'ADSL
			if (crmInRec.getTipoChiamata().equals("DOPPIO_DONATING")) {
				AbstractCRMFormatController formatController = getFormatController();
				long flagNakedAbilitato = 1;
				// Only a flag equal to 1 counts as NAKED, and null counts as not NAKED. For
				// example, flagNaked null with process FONIA sends the ADSL KO with cause code
				// "2".
				boolean flagNaked = crmInRec.getFlagNaked()!=null && crmInRec.getFlagNaked().longValue()==flagNakedAbilitato;
				if (!flagNaked && processo.equals("FONIA")){
					AbstractGnpCrmOutRec crmErrorOutRec = 
							formatController.createCustomResponseObject(crmInRec,  "ADSL", "VALIDAZIONE_OLO", "KO", "2");
					notificaVariazioneStatoCRM(crmErrorOutRec);
				}
			}
			log.write("9999", "2010X1: AbstractCRMController.avanzaStatoRichiesta()FINE");
			
		} else {
			String obfuscatedLogMsg = "INVALID, obfuscated by PKG_GNP_OSCURA_RICHIESTE ";
			// A blanked record waiting with value 1 is cleared to 0 so that it is not picked up
			// again. Values other than 1 are left unchanged.
			if( 1L == crmInRec.getDaScodare().longValue())
			{
    			crmInRec.setDaScodare(0L);
    			crmInDAO.merge(crmInRec);
    			obfuscatedLogMsg += "setting daScodare=[0] ";
			}
			log.write("9999", methSig +"request [GnpRichiesteRec] whith [id_richiesta] ["
					+ crmInRec.getIdRichiesta()+ "] "+obfuscatedLogMsg + "- IGNORING" );
			
		}
	}

	

	
	/**
	 * A375 requests have no cancellation or multidonor branches, and every event is handed
	 * straight to RequestManagerA375NPg35.
	 */
	protected void elaboraNpg35A375(AbstractGnpCrmInRec crmInRec, String processo) throws Exception{
		RequestManagerA375NPg35.avanzaStatoInAcquisita(crmInRec, processo, log);
	}
	
	// gestione del processo OLO35MN
	protected void elaboraOlo35Mn(AbstractGnpCrmInRec crmInRec, String processo) throws Exception{
		// ANNULLAMENTO, in any letter case, cancels the first OLO35MN request with the same
		// idEsigenza, and when none exists it is only logged. Every other event creates or
		// advances the request in the acquired state.
		log.write("9999", "START elaboraOlo35Mn");
		if ("ANNULLAMENTO".equalsIgnoreCase(crmInRec.getTipoEvento())) {
			log.write("9999", "EVENTO_ANNULLAMENTO");
			GnpRichiesteOlo35mnDAO olo35mnDAO = new GnpRichiesteOlo35mnDAO();
			List<GnpRichiesteOlo35mn> lista = olo35mnDAO.findByProperty("idEsigenza", crmInRec.getIdEsigenza());
			if(lista!=null&& lista.size()>0){
				log.write("9999", "avanzaStatoInAnnullata");
				RequestManagerOlo35MN.avanzaStatoInAnnullata(lista.get(0),log);
			} else {
				log.write("9999", "GESTIONE EVENTO DISDETTA. NESSUNA RICHIESTA OLO35MN TROVATA PER ID_ESIGENZA[" + crmInRec.getIdEsigenza()+"]");
				
			}
		}else{
			RequestManagerOlo35MN.avanzaStatoInAcquisita(crmInRec, processo, log);			
		}
	}
	
	/**
	 * Checked in order: cancellation, then multidonor before monodonor, then the plain Del.35
	 * acquisition. A record matching both utility checks is therefore treated as multidonor.
	 */
	protected void elaboraNpg35(AbstractGnpCrmInRec crmInRec, String processo) throws Exception {		
			if("ANNULLAMENTO".equalsIgnoreCase(crmInRec.getTipoEvento())){
				GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO();
				List<GnpRichiesteNpg35> lista = npg35DAO.findByProperty("idEsigenza", crmInRec.getIdEsigenza());
				if(lista!=null&& lista.size()>0){
					RequestManagerNPg35.avanzaStatoInAnnullata(lista.get(0),log);
				} else {
					log.write("9999", "GESTIONE EVENTO ANNULLAMENTO. NESSUNA RICHIESTA NPG35 TROVATA PER ID_ESIGENZA[" + crmInRec.getIdEsigenza()+"]");
				}
			}else if(Del35MultiDUtils.verificaRichiestaMultidonor(crmInRec)){
				log.write("9999", "Rientro delibera 35 Multidonor");
				elaboraDel35MultiDonor(crmInRec,processo);
			}else if(Del35MultiDUtils.verificaRichiestaMonodonor(crmInRec)){
				log.write("9999", "Rientro delibera 35 Monodonor");
				elaboraDel35Monodonor(crmInRec,processo);
			}else {
				log.write("9999", "Rientro delibera 35");
				RequestManagerNPg35.avanzaStatoInAcquisita(crmInRec, processo, log);
			}
	}

	/**
	 * Same order as elaboraNpg35, using the Del35MultiDUtils checks but the NPg103 manager and
	 * tables.
	 */
	protected void elaboraNpg103(AbstractGnpCrmInRec crmInRec, String processo) throws Exception {		
		if ("ANNULLAMENTO".equalsIgnoreCase(crmInRec.getTipoEvento())) {
			GnpRichiesteNpg103DAO npg103DAO = new GnpRichiesteNpg103DAO();
			List<GnpRichiesteNpg103> lista = npg103DAO.findByProperty("idEsigenza", crmInRec.getIdEsigenza());
			if(lista!=null&& lista.size()>0){
				RequestManagerNPg103.avanzaStatoInAnnullata(lista.get(0),log);
			} else {
				log.write("9999", "GESTIONE EVENTO ANNULLAMENTO. NESSUNA RICHIESTA NPG35 TROVATA PER ID_ESIGENZA[" + crmInRec.getIdEsigenza()+"]");
			}
		}else if(Del35MultiDUtils.verificaRichiestaMultidonor(crmInRec)){
			log.write("9999", "Rientro delibera 35 Multidonor");
			elaboraDel103MultiDonor(crmInRec,processo);
		}else if(Del35MultiDUtils.verificaRichiestaMonodonor(crmInRec)){
			log.write("9999", "Rientro delibera 35 Monodonor");
			elaboraDel103Monodonor(crmInRec,processo);
		}else {
			log.write("9999", "Rientro delibera 35");
			RequestManagerNPg103.avanzaStatoInAcquisita(crmInRec, processo, log);
		}
	}
	
	/**
	 * Hands a multidonor Del.103 inbound record to RequestManagerNPg103 for acquisition.
	 */
	private void elaboraDel103MultiDonor(AbstractGnpCrmInRec crmInRec, String processo) throws Exception {
		log.write("9999","START elaboraDel103MultiDonor");
		RequestManagerNPg103.avanzaStatoInAcquisitaD103MultiD(crmInRec, processo, log);
		log.write("9999","END elaboraDel103MultiDonor");
	}

	/**
	 * Hands a monodonor Del.35 inbound record to RequestManagerNPg35 for acquisition.
	 */
	private void elaboraDel35Monodonor(AbstractGnpCrmInRec crmInRec, String processo) throws Exception {
		log.write("9999","START elaboraDel35Monodonor");
		RequestManagerNPg35.avanzaStatoInAcquisitaDel35MonoD(crmInRec, processo, log);
	 	log.write("9999","END elaboraDel35Monodonor");
	}
	
	/**
	 * Hands a monodonor Del.103 inbound record to RequestManagerNPg103 for acquisition.
	 */
	private void elaboraDel103Monodonor(AbstractGnpCrmInRec crmInRec, String processo) throws Exception {
		log.write("9999","START elaboraDel103Monodonor");
		RequestManagerNPg103.avanzaStatoInAcquisitaDel103MonoD(crmInRec, processo, log);
	 	log.write("9999","END elaboraDel103Monodonor");
	}

	/**
	 * Notifica la variazione di stato di una richiesta 
	 * 
 	 * @param idRichiestaRec ID_RICHIESTA della richiesta da cui dipende 
	 * 					     l'esigenza
	 * @param codiceNotifica codice del tipo di notifica/evento avvenuto 
	 * 						 per la richiesta ORDER
	 * 
	 */
	public void notificaCRM(Long idRichiestaRec, int codiceNotifica) throws Exception {
		// Builds and queues a state-change notification for a GnpRichiesteRec. It returns early
		// when isToSendCrm rejects the code or when the request is blanked. Errors are logged with
		// the request id when it is known and then rethrown.
		log.write("9999", "2010X1:  AbstractCRMController.notificaCRM(Long idRichiestaRec, int codiceNotifica) INIZIO");
		GnpRichiesteRec richiestaRec = null;
		GnpRichiesteRecDAO recDao = null;
		AbstractGnpCrmOutRec crmOutRec = null;
		
		try {
			// For code 7, a RICICLO notification already stored for the same request suppresses
			// this one. Every other code always passes.
			if (!isToSendCrm(idRichiestaRec, codiceNotifica)) {
				return;
			}
			recDao = new GnpRichiesteRecDAO();
			richiestaRec = recDao.findById(idRichiestaRec);
			
			// richiesta oscurata: nessuna notifica
			if((richiestaRec != null)&&
					( (obfuscatedFieldValue.equals(richiestaRec.getIdEsigenza())
					 || obfuscatedFieldValue.equals(richiestaRec.getNumeroTelefono())
					 )
					)
			  )
			{
				log.write("9999", "lookup [GnpRichiesteRec] by id_richiesta ["+ idRichiestaRec + "] found obfuscated - IGNORING" );
				return;				
			}

			
			AbstractCRMFormatController formatController = getFormatController();
			
			// The format controller turns the request and the code into an outbound record, which
			// is queued with the request's own process type.
			crmOutRec = formatController.createNotificaCRM(richiestaRec, codiceNotifica);

			notificaVariazioneStatoCRM(crmOutRec, richiestaRec.getProcesso());

		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiestaRec!=null?richiestaRec.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}

	}
	
	/**
	 * Notifica la variazione di stato di una richiesta 
	 * 
 	 * @param richiesta A375 NPG35
 	 * @param codiceNotifica eventuale
	 * 
	 */
	
	public void notificaCRM(GnpRichiesteA375Npg35 richiesta, int codiceNotifica) throws Exception {
		// Unlike the GnpRichiesteRec overload, this one neither deduplicates nor checks for
		// blanked values.
		log.write("9999", "2010X1:  AbstractCRMController.notificaCRM(GnpRichiesteA375Npg35 richiesta, int codiceNotifica) INIZIO ID_RICHIESTA= "+richiesta.getIdRichiesta());
		
		try {
			
			AbstractCRMFormatController formatController = getFormatController();
			
			AbstractGnpCrmOutRec crmOutRec = formatController.createNotificaCRM(richiesta, codiceNotifica);
			notificaVariazioneStatoCRM(crmOutRec,richiesta.getProcesso());
			
			
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}
		log.write("9999", "2010X1:  AbstractCRMController.notificaCRM(GnpRichiesteA375Npg35 richiesta, int codiceNotifica) FINE");
	}
	
	/**
	 * Passes the additional numbers dnagg to the format controller together with the NPg35
	 * request. Otherwise it queues the same way as notificaCRM.
	 */
	public void notificaCRMnotificaCRMDel35(GnpRichiesteNpg35 richiesta, int codiceNotifica, String dnagg) throws Exception {
		log.write("9999", "2010X1:  AbstractCRMController.notificaCRMnotificaCRMDel35(GnpRichiesteNpg35 richiesta, int codiceNotifica) INIZIO ID_RICHIESTA= "+richiesta.getIdEsigenza());
		try {
			log.write("9999", "-> codice notifica: "+codiceNotifica);
			AbstractCRMFormatController formatController = getFormatController();
			log.write("9999", "2010X1:  ...creo il tracciato");
			AbstractGnpCrmOutRec crmOutRec = formatController.createNotificaCRM(richiesta, codiceNotifica, dnagg);
			log.write("9999", "2010X1:  ...notifico la variazione di stato a CRM");
			notificaVariazioneStatoCRM(crmOutRec, richiesta.getProcesso());
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.getMessage());
			throw ex;
		}
		log.write("9999", "2010X1:  AbstractCRMController.notificaCRMnotificaCRMDel35(GnpRichiesteNpg35 richiesta, int codiceNotifica) FINE");
	}
	
	/**
	 * The Del.103 counterpart: the NPg103 request and dnagg go to the format controller, and the
	 * result is queued with the request's process.
	 */
	public void notificaCRMnotificaCRMD103(GnpRichiesteNpg103 richiesta, int codiceNotifica, String dnagg) throws Exception {
		log.write("9999", "2010X1:  AbstractCRMController.notificaCRMnotificaCRMDel35(GnpRichiesteNpg35 richiesta, int codiceNotifica) INIZIO ID_RICHIESTA= "+richiesta.getIdEsigenza());
		try {
			log.write("9999", "-> codice notifica: "+codiceNotifica);
			AbstractCRMFormatController formatController = getFormatController();
			log.write("9999", "2010X1:  ...creo il tracciato");
			AbstractGnpCrmOutRec crmOutRec = formatController.createNotificaCRM(richiesta, codiceNotifica, dnagg);
			log.write("9999", "2010X1:  ...notifico la variazione di stato a CRM");
			notificaVariazioneStatoCRM(crmOutRec, richiesta.getProcesso());
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.getMessage());
			throw ex;
		}
		log.write("9999", "2010X1:  AbstractCRMController.notificaCRMnotificaCRMDel35(GnpRichiesteNpg35 richiesta, int codiceNotifica) FINE");
	}
	
	
	
	/**
	 * Notifica la variazione di stato di una richiesta 
	 * 
 	 * @param richiesta di NPG35
 	 * @param codiceNotifica eventuale
	 * 
	 */
	public void notificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica) throws Exception {
		// Builds an outbound record from the NPg35 request and code and queues it with the
		// request's process. Errors are logged and rethrown.
		log.write("9999", "2010X1:  AbstractCRMController.notificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica) INIZIO ID_RICHIESTA= "+richiesta.getIdEsigenza());
		
		try {
			AbstractCRMFormatController formatController = getFormatController();
			log.write("9999", "2010X1:  ...creo il tracciato");
			AbstractGnpCrmOutRec crmOutRec = formatController.createNotificaCRM(richiesta, codiceNotifica);
			log.write("9999", "2010X1:  ...notifico la variazione di stato a CRM");
			notificaVariazioneStatoCRM(crmOutRec, richiesta.getProcesso());
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}
		log.write("9999", "2010X1:  AbstractCRMController.notificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica) FINE");
	}
	
	/**
	 * Notifica la variazione di stato di una richiesta 
	 * 
 	 * @param richiesta di NPG103
 	 * @param codiceNotifica eventuale
	 * 
	 */
	public void notificaCRM(GnpRichiesteNpg103 richiesta, int codiceNotifica) throws Exception {
		// Same flow as the NPg35 overload, for NPg103 requests.
		log.write("9999", "2010X1:  AbstractCRMController.notificaCRM(GnpRichiesteNpg103 richiesta, int codiceNotifica) INIZIO ID_RICHIESTA= "+richiesta.getIdEsigenza());
		
		try {
			AbstractCRMFormatController formatController = getFormatController();
			log.write("9999", "2010X1:  ...creo il tracciato");
			AbstractGnpCrmOutRec crmOutRec = formatController.createNotificaCRM(richiesta, codiceNotifica);
			log.write("9999", "2010X1:  ...notifico la variazione di stato a CRM");
			notificaVariazioneStatoCRM(crmOutRec, richiesta.getProcesso());
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}
		log.write("9999", "2010X1:  AbstractCRMController.notificaCRM(GnpRichiesteNpg103 richiesta, int codiceNotifica) FINE");
	}
	
	/**
	 * Notifica la variazione di stato di una richiesta 
	 * 
 	 * @param richiesta di NPG103 x CS
 	 * @param codiceNotifica eventuale
	 * 
	 */
	public void notificaCRM(GnpRichiesteCsNpg103 richiesta, GnpFenpRichiesteIn fenpIn, int codiceNotifica) throws Exception {
		// The format controller returns a GnpCrmNotifyDonorOut here, so the donor-out overload
		// saves and queues it. UnsupportedOperationException means that platform is not notified:
		// it is logged and the call returns normally.
		log.write("9999", "AbstractCRMController.notificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica) INIZIO ID_RICHIESTA= "+richiesta.getIdRichiesta());
		
		try {
			AbstractCRMFormatController formatController = getFormatController();
			log.write("9999", "...creo il tracciato");
			GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut = formatController.createNotificaCRM(richiesta, fenpIn, codiceNotifica);
			log.write("9999", "...notifico la variazione di stato a CRM");
			notificaVariazioneStatoCRM(gnpCrmNotifyDonorOut, richiesta.getProcesso());
		} catch (UnsupportedOperationException e) {
			log.write("9999", "Notifica da piattaforma "+richiesta.getPiattaformaCompetenza()+" non inviata");
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}
		log.write("9999", "AbstractCRMController.notificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica) FINE");
	}
	
	/**
	 * Notifica la variazione di stato di una richiesta 
	 * 
 	 * @param richiesta di NPG35 x CS
 	 * @param codiceNotifica eventuale
	 * 
	 */
	public void notificaCRM(GnpRichiesteCsNpg35 richiesta, GnpFenpRichiesteIn fenpIn, int codiceNotifica) throws Exception {
		// Same donor-out flow for secret-code requests on NPg35. An unsupported platform is logged
		// and skipped.
		log.write("9999", "AbstractCRMController.notificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica) INIZIO ID_RICHIESTA= "+richiesta.getIdRichiesta());
		
		try {
			AbstractCRMFormatController formatController = getFormatController();
			log.write("9999", "...creo il tracciato");
			GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut = formatController.createNotificaCRM(richiesta, fenpIn, codiceNotifica);
			log.write("9999", "...notifico la variazione di stato a CRM");
			notificaVariazioneStatoCRM(gnpCrmNotifyDonorOut, richiesta.getProcesso());
		} catch (UnsupportedOperationException e) {
			log.write("9999", "Notifica da piattaforma "+richiesta.getPiattaformaCompetenza()+" non inviata");
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}
		log.write("9999", "AbstractCRMController.notificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica) FINE");
	}
	
	/**
	 * Notifica la variazione di stato di una richiesta
	 * 
 	 * @param richiesta di donor nativi OLO
 	 * @param fenpIn richiesta FENP in ingresso
 	 * @param codiceNotifica di donor
	 * 
	 */
	public void notificaCRM(GnpRichiesteDonNatOlo richiesta,GnpFenpRichiesteIn fenpIn, int codiceNotifica) throws Exception {
		// Builds a donor notification for a native-OLO donor request from its FENP inbound record.
		// An unsupported platform is logged and skipped.
		log.write("9999", "AbstractCRMController.notificaCRM(GnpRichiesteDonNatOlo richiesta, int codiceNotifica) INIZIO ID_RICHIESTA= "+richiesta.getIdRichiesta());
		try {
			AbstractCRMFormatController formatController = getFormatController();
			log.write("9999", "...creo il tracciato");
			GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut = formatController.createNotificaCRM(richiesta,fenpIn,codiceNotifica);
			log.write("9999", "...notifico la variazione di stato a CRM");
			notificaVariazioneStatoCRM(gnpCrmNotifyDonorOut, richiesta.getProcesso());
		} catch (UnsupportedOperationException e) {
			log.write("9999", "Notifica da piattaforma "+richiesta.getPiattaformaCompetenza()+" non inviata");
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}
		log.write("9999", "AbstractCRMController.notificaCRM(GnpRichiesteDonNatOlo richiesta, int codiceNotifica) FINE");
	}
	
	/**
	 * Notifica la variazione di stato di una richiesta
	 * 
 	 * @param richiesta di donor
 	 * @param nowIn richiesta NOW in ingresso
 	 * @param codiceNotifica di donor
	 *    
	 */
	public void notificaCRM(GnpRichiesteDonor richiesta,GnpNowRichiesteIn nowIn, int codiceNotifica) throws Exception {
		// The logger is also passed to the format controller, and the process label is always
		// DONOR_274, whatever the request holds.
		log.write("9999", "AbstractCRMController.notificaCRM(GnpRichiesteDonor richiesta, GnpNowRichiesteIn nowIn, int codiceNotifica) INIZIO ID_RICHIESTA= "
				+richiesta.getIdRichiesta()+" DN: " + richiesta.getDn());
		try {
			AbstractCRMFormatController formatController = getFormatController();
			log.write("9999", "...creo il tracciato");
			GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut = formatController.createNotificaCRM(richiesta,nowIn,codiceNotifica, log);
			log.write("9999",  "...notifico la variazione di stato a CRM");
			notificaVariazioneStatoCRM(gnpCrmNotifyDonorOut, "DONOR_274");
		} catch (UnsupportedOperationException e) {
			log.write("9999", "Notifica da piattaforma "+richiesta.getCrmCompetenza()+" non inviata");
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}
		log.write("9999", "AbstractCRMController.notificaCRM(GnpRichiesteDonNatOlo richiesta, int codiceNotifica) FINE");
	}
	
	/**
	 * Notifica la variazione di stato di una richiesta
	 * 
 	 * @param richiesta di donor
 	 * @param nowXds
 	 * @param codiceNotifica di donor
	 *     
	 */
	public void notificaCRM(GnpRichiesteDonor richiesta,GnpNowXdslRichiesteIn nowXds, int codiceNotifica) throws Exception {
		// The xDSL variant of the donor notification, also queued with the fixed DONOR_274
		// process.
		log.write("9999", "AbstractCRMController.notificaCRM(GnpRichiesteDonor richiesta, GnpNowXdslRichiesteIn nowXds, int codiceNotifica) INIZIO ID_RICHIESTA= "+ richiesta.getIdRichiesta());
		try {
			AbstractCRMFormatController formatController = getFormatController();
			log.write("9999", "...creo il tracciato");
			GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut = formatController.createNotificaCRM(richiesta,nowXds,codiceNotifica);
			log.write("9999", "...notifico la variazione di stato a CRM");
			notificaVariazioneStatoCRM(gnpCrmNotifyDonorOut,"DONOR_274");
		} catch (UnsupportedOperationException e) {
			log.write("9999", "Notifica da piattaforma "+richiesta.getCrmCompetenza()+" non inviata");
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}
		log.write("9999", "AbstractCRMController.notificaCRM(GnpRichiesteDonNatOlo richiesta, int codiceNotifica) FINE");
	}
	
	/**
	 * Saves the donor notification row, builds a message for its new unique id and queues it.
	 * Every exception is printed and logged with code 0010 but not rethrown, so callers never see
	 * a failure, even when the row was saved without a queue message.
	 */
	protected void notificaVariazioneStatoCRM(GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut, String processo) {
		log.write("9999", "AbstractCRMController.notificaVariazioneStatoCRM(GnpCrmNotifyDonorOut GnpCrmNotifyDonorOut, String processo) -  - processo: "
				+ processo);
		
		try {
			GnpCrmNotifyDonorOutDAO dao = new GnpCrmNotifyDonorOutDAO();
			dao.save(gnpCrmNotifyDonorOut);
			log.write("9999", "Generata nuova richiesta GNP_CRM_NOTIFY_DONOR_OUT con UNIQUE_ID ["+ gnpCrmNotifyDonorOut.getUniqueId()+"]");
			
			NotificationMessage message = creaNotificaDonorOut(gnpCrmNotifyDonorOut.getUniqueId());
			
			inserisciNotificaInCoda(message);
			
			log.write("9999", "AbstractCRMController.notificaVariazioneStatoCRM(GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut, String processo) - unique id: "
					+ gnpCrmNotifyDonorOut.getUniqueId() + " - processo: "+ processo+" - FINE");
		} catch (Exception e) {
			e.printStackTrace();
			log.write("0010","AbstractCRMController.notificaVariazioneStatoCRM(GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut, String processo) - unique id: "
					+ gnpCrmNotifyDonorOut.getUniqueId() + " - processo: "+ processo+" - FINE CON ECCEZIONE");
		}

	}
	
	/**
	 * Builds the record from the request and code only. The process comes from the OLO35MN
	 * request.
	 */
	public void notificaCRM(GnpRichiesteOlo35mn richiesta, int codiceNotifica, String dn) throws Exception {
		log.write("9999", "2012X3:  AbstractCRMController.notificaCRM(GnpRichiesteOlo35mn richiesta, int codiceNotifica) INIZIO ID_RICHIESTA= "+richiesta.getIdEsigenza());
		try {
			AbstractCRMFormatController formatController = getFormatController();
			log.write("9999", "2012X3:  ...creo il tracciato");
			AbstractGnpCrmOutRec crmOutRec = formatController.createNotificaCRM(richiesta, codiceNotifica);
			log.write("9999", "2012X3:  ...notifico la variazione di stato a CRM");
			notificaVariazioneStatoCRM(crmOutRec, richiesta.getProcesso());
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}
		log.write("9999", "2012X3:  AbstractCRMController.notificaCRM(GnpRichiesteOlo35mn richiesta, int codiceNotifica) FINE");
	}
	
	
	/**
	 * OLO103MN counterpart of the method above, with the same flow and error handling.
	 */
	public void notificaCRM(GnpRichiesteOlo103mn richiesta, int codiceNotifica, String dn) throws Exception {
		log.write("9999", "2012X3:  AbstractCRMController.notificaCRM(GnpRichiesteOlo103mn richiesta, int codiceNotifica) INIZIO ID_RICHIESTA= "+richiesta.getIdEsigenza());
		try {
			AbstractCRMFormatController formatController = getFormatController();
			log.write("9999", "2012X3:  ...creo il tracciato");
			AbstractGnpCrmOutRec crmOutRec = formatController.createNotificaCRM(richiesta, codiceNotifica);
			log.write("9999", "2012X3:  ...notifico la variazione di stato a CRM");
			notificaVariazioneStatoCRM(crmOutRec, richiesta.getProcesso());
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}
		log.write("9999", "2012X3:  AbstractCRMController.notificaCRM(GnpRichiesteOlo103mn richiesta, int codiceNotifica) FINE");
	}
	
	
	
	
	/**
	 * Notifica la variazione di stato di una richiesta ADSL AGG
	 * 
 	 * @param richiestaRec richiesta da cui dipende l'esigenza
 	 * @param numAgg rappresenta l'aggiuntivo di una adsl
	 * 
	 */
	public void notificaCRMAgg(GnpRichiesteRec richiestaRec, GnpNumAggiuntiveRec numAgg) throws Exception {
		
		// Creates the outbound record for one additional number of an ADSL request and queues it
		// with the parent request's process.
		AbstractGnpCrmOutRec crmOutRec = null;
		
		try {
			AbstractCRMFormatController formatController = getFormatController();
			crmOutRec = formatController.createNotificaCRMAgg(richiestaRec, numAgg);
			notificaVariazioneStatoCRM(crmOutRec, richiestaRec.getProcesso());
			
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiestaRec!=null?richiestaRec.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}

	}
	
	/**
	 * Invia a CRM la verifica codice segreto per una richiesta donor
	 *
 	 * @param idRichiesta ID_RICHIESTA della richiesta donor
	 * 
	 */
	public void notificaCRMDonor(Long idRichiesta) throws Exception {
		
		// Loads the donor request by id, builds its secret-code check record and hands it to
		// verificaCSDonor, which saves and queues it. Errors are logged with the request id when
		// it was found and then rethrown.
		GnpRichiesteDonor richiestaDonor = null;
		GnpRichiesteDonorDAO donorDao = null;
		AbstractGnpCrmDonorOut crmOutDonor = null;
		
		try {
			donorDao = new GnpRichiesteDonorDAO();
			richiestaDonor = donorDao.findById(idRichiesta);
			
			AbstractCRMFormatController formatController = getFormatController();
			crmOutDonor = formatController.createNotificaDonorCRM(richiestaDonor);

			verificaCSDonor(crmOutDonor);

			
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiestaDonor!=null?richiestaDonor.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}

	}
	
	/**
	 * Builds the secret-code check for an NPg35 CS request and saves and queues it through
	 * verificaCSDonor.
	 */
	public void inviaVerificaCsNpg35(GnpRichiesteCsNpg35 richiesta) throws Exception {
		
		AbstractGnpCrmDonorOut crmOutDonor = null;
		
		try {
			AbstractCRMFormatController formatController = getFormatController();
			crmOutDonor = formatController.createNotificaCsNpg35(richiesta);

			verificaCSDonor(crmOutDonor);

			
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}
	}
	
	/**
	 * This overload takes an NPg103 CS request and builds it with createNotificaCsNpg103, then
	 * saves and queues it like the others.
	 */
	public void inviaVerificaCsDonNatOlo(GnpRichiesteCsNpg103 richiesta) throws Exception {
		
		AbstractGnpCrmDonorOut crmOutDonor = null;
		
		try {
			AbstractCRMFormatController formatController = getFormatController();
			crmOutDonor = formatController.createNotificaCsNpg103(richiesta);

			verificaCSDonor(crmOutDonor);

			
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}

	}
	
	
	
	/**
	 * The native-OLO donor overload, built with createNotificaDonNatOlo.
	 */
	public void inviaVerificaCsDonNatOlo(GnpRichiesteDonNatOlo richiesta) throws Exception {
		
		AbstractGnpCrmDonorOut crmOutDonor = null;
		
		try {
			AbstractCRMFormatController formatController = getFormatController();
			
			crmOutDonor = formatController.createNotificaDonNatOlo(richiesta);

			verificaCSDonor(crmOutDonor);

			
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}

	}
	
	
	protected abstract String getCodiceLog();
	
	protected  abstract String getVersione();
	
	/**
	 * Called only from inviaNotificaCRM with the built track and the idEsigenza. IBSendException
	 * and InfobusHandlerException thrown here are logged and rethrown there.
	 */
	protected abstract void invioNotifica(Object tracciato, Object idEsigenza) throws Exception;
	/**
	 * Besides the constructor, some methods call these getters again directly, so each call should
	 * return a DAO for the same table.
	 */
	protected abstract AbstractGnpCrmScartiInDAO getGnpCrmScartiInDAO();
	protected abstract AbstractGnpCrmInRecDAO getGnpCrmInRecDAO();
	protected abstract AbstractGnpCrmDonorInDAO getGnpCrmDonorInDAO();
	protected abstract AbstractGnpCrmDonorOutDAO getGnpCrmDonorOutDAO();
	protected abstract AbstractGnpCrmDonorScartiInDAO getGnpCrmScartiDonorInDAO();
	/**
	 * Handles notification types 8 to 10 from handleMessage.
	 */
	protected abstract void inviaVerificaCS(NotificationMessage messaggio) throws Exception;
	/**
	 * Fetched again in each operation instead of being kept in a field.
	 */
	protected abstract AbstractCRMFormatController getFormatController();
	protected abstract AbstractGnpCrmOutRecDAO getGnpCrmOutRecDAO();
	
	/**
	 * Marks the outbound record as waiting (daScodare 1), stores the process on it and saves it
	 * before building the message. VALIDAZIONE_OLO events for FONIA, ADSL, NAKED or
	 * DOPPIO_DONATING are queued with a configured delay, and everything else at once. For
	 * example, ADSL VALIDAZIONE_OLO is delayed, NAKED_BKL is not, and a null process is never
	 * delayed.
	 */
	protected void notificaVariazioneStatoCRM(AbstractGnpCrmOutRec crmOutRec, String tipoProcesso) throws Exception {

		NotificationMessage messaggio = null;
		
		crmOutRec.setDaScodare(new Long(1));
		crmOutRec.setProcesso(tipoProcesso);
		crmOutDAO.save(crmOutRec);
		
		messaggio = creaNotificationMessageCRMOutRec(crmOutRec.getUniqueId(), tipoProcesso);
		
		/* inserimento in coda ritardato per VALIDAZIONE_OLO */
        if (
        		tipoProcesso != null 
        			&& 
        		(
        			tipoProcesso.equals("FONIA") || 
        			tipoProcesso.equals("ADSL") || 
        			tipoProcesso.equals("NAKED") ||
        			tipoProcesso.equals("DOPPIO_DONATING")
        		)
        	) {  	    		
        	if (crmOutRec.getTipoEvento().equals("VALIDAZIONE_OLO")) {
        		log.write("9999", "[DELAY MESSAGGIO VALIDAZIONE_OLO] Inserimento ritardo invio per messaggio " +
           	    		  "[UNIQUE_ID="+crmOutRec.getUniqueId()+"]");
        		// The delay is read from Resources on each call and is in milliseconds.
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
	 * Flags the donor check as waiting and saves it before the message is built, because the
	 * message carries the generated unique id.
	 */
	protected void verificaCSDonor(AbstractGnpCrmDonorOut donorOut) throws Exception {

		NotificationMessage messaggio = null;
		
		donorOut.setDaScodare(1L);
		crmOutDonorDAO.save(donorOut);		
		messaggio = creaNotificationMessageCRMDonorOutRec(donorOut.getUniqueId());
		inserisciNotificaInCoda(messaggio);
				
		
	}
	
	
	/**
	 * Builds a custom response (call type, event, esito and cause) from the stored request and
	 * queues it with no process, so it is never delayed. Errors are logged and rethrown.
	 */
	public void notificaVariazioneStatoRichiestaDoppioDonating(Long idRichiestaRec, String tipoChiamata, String tipoEvento, 
			String esito, String codiceCausaleScarto) throws Exception {
		AbstractCRMFormatController formatController = getFormatController();
		GnpRichiesteRec 	richiestaRec = null;
		GnpRichiesteRecDAO 	recDao = null;
		AbstractGnpCrmOutRec crmErrorOutRec = null;
		
		try {
		recDao = new GnpRichiesteRecDAO();
		richiestaRec = recDao.findById(idRichiestaRec);
		crmErrorOutRec = formatController.createCustomResponseObject(richiestaRec, tipoChiamata, tipoEvento, esito, codiceCausaleScarto);
		notificaVariazioneStatoCRM(crmErrorOutRec);
		
		
		} catch (Exception ex) {
			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() + "- ID_RICHIESTA : "+(richiestaRec!=null?richiestaRec.getIdRichiesta():"NON IDENTIFICATA")+" - " + ex.toString());
			throw ex;
		}
	}
	
	/**
	 * Aggiorna l'ID_RICHIESTA sul record di ingresso della GNP_CRM_IN_REC.
	 * 
	 * @param idRichiestaRec ID della richiesta su GNP_RICHIESTE_REC
	 * 
	 * @param uniqueId valore che identifica il record di IN della tabella GNP_CRM_IN_REC
	 * 
	 */
	public void notificaIdRichiestaToCrm(Long idRichiestaRec, Long uniqueId) throws Exception {
		// Links the stored inbound record to its GnpRichiesteRec. A missing unique id is only
		// logged, and the caller gets no error.
		AbstractGnpCrmInRecDAO inDao = getGnpCrmInRecDAO();
				
		AbstractGnpCrmInRec crmInRec = inDao.findById(uniqueId);
		if(crmInRec != null) {
			crmInRec.setIdRichiesta(idRichiestaRec);
			inDao.merge(crmInRec);
		} else {
			log.write("9999", "ATTENZIONE NON E' STATO POSSIBILE AGGIORNARE L'ID_RICHIESTA SULLA TABELLA D'INGRESSO PERCHE' LA RICHIESTA CON UNIQUE_ID: " + uniqueId + " NON E' PRESENTE");
		}
		
	}
	
	/**
	 * Stores the ADSL-arrival flag on the record given. A null record is only logged.
	 */
	public void impostaFlagArrivoCrmAdsl( AbstractGnpCrmInRec crmInRec, String flagArrivoCrmAdsl) throws Exception {
		AbstractGnpCrmInRecDAO inDao = getGnpCrmInRecDAO();
				
		if(crmInRec != null) {
			crmInRec.setFlagArrivoCrmAdsl(flagArrivoCrmAdsl);
			inDao.merge(crmInRec);
			log.write("0008", crmInRec.getIdRichiesta() + " IMPOSTATO FLAG ARRIVO CRM ADSL");
		} else {
			log.write("9999", "ATTENZIONE NON E' STATO POSSIBILE AGGIORNARE IL FLAG_ARRIVO_CRM_ADSL ");
		}
		
	}

	/**
	 * A null process always takes the immediate queue branch of the two-argument overload.
	 */
	protected void notificaVariazioneStatoCRM(AbstractGnpCrmOutRec crmOutRec) throws Exception {
		notificaVariazioneStatoCRM(crmOutRec, null);
	}
	
	/** 
	 * verifica se la piattaforma di competenza e' CRM-B
	 * 
	 */
	private boolean isCRMB(String piattaformaCompetenza) {
		// The match ignores letter case. A null platform returns false.
		return "B".equalsIgnoreCase(piattaformaCompetenza);
	}
	
	protected abstract void processaRichiestaHZ(NotificationMessage messaggio) throws Exception;
	
	/**
	 * Only code 7 runs a query. It sends only when no outbound record with this idRichiesta and
	 * event RICICLO exists. For example, code 7 with one stored RICICLO gives false, and code 4
	 * gives true without a query.
	 */
	protected boolean isToSendCrm(Long idRichiestaRec, int codiceNotifica) {
		boolean result = false;
		
        if (codiceNotifica != 7) {
            result = true;
        } else {
            AbstractGnpCrmOutRecDAO outDao = getGnpCrmOutRecDAO();

            List<SimpleExpression> criterion = new ArrayList<SimpleExpression>();

            criterion.add(Restrictions.eq("idRichiesta", idRichiestaRec));
            criterion.add(Restrictions.eq("tipoEvento", "RICICLO"));

            List listCrmOutRec = outDao.findByCriteria(criterion);
            
            if(listCrmOutRec.size() > 0 ) {
            	
            	result = false;
            }
            else {
            	
            	result = true;
            }
        
        }
		return result;
	}
	
	/** 
	 * metodo per la gestione dell'esito verifica codice segreto crm 
	 * 
	 */
	protected void notificaEsitoVerificaCs(Long uniqueId) throws Exception {
		
		// Queues the message that elaboraEsitoVerificaCs later consumes for the saved verification
		// result.
		NotificationMessage messaggio = null;
		
		messaggio = creaNotificaEsitoVerificaCs(uniqueId);
		
		inserisciNotificaInCoda(messaggio);				
		
	}
	
	/**
	 * The local crmInDAO hides the field of the same name, so this method reads and merges the
	 * donor inbound table. Value 0 is skipped. Value 1 is handled first and cleared afterwards, so
	 * a handling failure leaves the row at 1 and a redelivery processes it again. Any other value
	 * throws.
	 */
	protected void elaboraEsitoVerificaCs(NotificationMessage messaggio) throws Exception {
		log.write("9999", "PROCESSO DONOR - elaboraEsitoVerificaCs inizio elaborazione");
		
		AbstractGnpCrmDonorIn crmDonorIn;

		AbstractGnpCrmDonorInDAO crmInDAO = getGnpCrmDonorInDAO();
		// The lookup and the flag read happen outside the try block, so their errors reach
		// handleMessage unwrapped.
		crmDonorIn = crmInDAO.findById(((UniqueIdNotificationMessage) messaggio).getUnique_id());
		int da_scodare = crmDonorIn.getDaScodare().intValue();		
		try {
			switch (da_scodare) {
				case 0:
					log.write("9999", "ESITO VERIICA CS GIA' SCODATO :[" + crmDonorIn.getUniqueId().intValue()+ "]");
					break;

				case 1:  
					gestioneEsitoVerificaCS(crmDonorIn);
					
					crmDonorIn.setDaScodare(new Long(0L));
					crmInDAO.merge(crmDonorIn);
					break;
				default:
					log.write("9999", "DA_INVIARE=" +da_scodare+" PER ESITO VERIFICA CS UNIQUE_ID:"+crmDonorIn.getUniqueId().intValue());
					throw new Exception( "da_inviare inconsistente per la verifica cs CRM-B con unique_id:[" + crmDonorIn.getUniqueId().intValue() +  "] ");
			}
		} catch (ConcurrentAccessException caEx) {
			log.write("0007","TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - " + caEx.toString());
			throw caEx;
		} catch (Throwable th) {
			th.printStackTrace();
			log.write("0007","TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - " + th.toString());
			// Any other failure is wrapped into a plain Exception that keeps only the message, the
			// same way handleMessage does.
			throw new Exception(th.getMessage());
		}
		log.write("9999","PROCESSO DONOR - elaboraEsitoVerificaCs fine elaborazione");
	}
	
	/**
	 * For result "0", a request in stato 3 is accepted, and the additional numbers are stored
	 * whatever the state. For unknown or ported numbers, a CRM-B request is rejected with cause 12
	 * and any other platform gets a rejection row. Every other cause rejects with cause 11. A
	 * state transition that is not allowed is logged and the result is ignored.
	 */
	protected void gestioneEsitoVerificaCSDonor(AbstractGnpCrmDonorIn crmDonorIn, GnpRichiesteDonor richiesta) throws Exception {
		log.write("9999", "gestioneEsitoVerificaCSDonor - richiesta: "+richiesta.getIdRichiesta()+" inizio");
		try {
			if(crmDonorIn.getEsito().equalsIgnoreCase("0")){
				
				if (richiesta.getStato() == 3) {
					log.write("9999", "gestioneEsitoVerificaCSDonor - richiesta: "+richiesta.getIdRichiesta()+" - va in accettata");
					
					// Only adds a log line. The flow is the same whether the flag is on or off.
					if (Resources.getACLI_COW_WA_ACTIVE()) {
						log.write("9999", "gestioneEsitoVerificaCSDonor - richiesta: "+richiesta.getIdRichiesta()+" - acli cow wa attivo" + "Piattaforma di competena " +  richiesta.getCrmCompetenza());
					}
					
					RequestManagerDonor.avanzaStatoInAccettata(richiesta,log);
				}
				popolaNumAggiuntive(crmDonorIn);
			} else {
				if(crmDonorIn.getCausale().equalsIgnoreCase("NUMERAZIONE SCONOSCIUTA") ||
						crmDonorIn.getCausale().equalsIgnoreCase("NUMERO NON ATTIVO O PORTATO")){
					if(isCRMB(richiesta.getCrmCompetenza())) {
						log.write("9999", "gestioneEsitoVerificaCSDonor - richiesta: "+richiesta.getIdRichiesta()+" MODIFICA INGLISA NEL CASO IN CUI LA PIATTAFORMA DI COMPETENZA E B"+
								"NON SCRIVO NELLO SCARTO MA AVANZO LO STATO IN RIFIUTATO VERSO OLO C07 2019");
						RequestManagerDonor.avanzaStatoInRifiutata(richiesta, "COW COR Errato", 12, false, log);
					} else {
						buildScartiVerificaCsDonor(richiesta,ESITO_VERIFICA_CS_KO,crmDonorIn.getCausale(), log);	
					}
					
				} else {
					if (Resources.getACLI_COW_WA_ACTIVE()) {
						log.write("9999", "gestioneEsitoVerificaCSDonor - richiesta: "+richiesta.getIdRichiesta()+" - acli cow attivo" + "piattaforma di competenza : " + richiesta.getCrmCompetenza());
					}
					
					RequestManagerDonor.avanzaStatoInRifiutata(richiesta,"Codice Segreto Errato", 11, false,log);
				}
			}
		
		} catch (StateTransitionNotPossibleException stnpEx) {
			log.write( "9999", "Transizione di stato non possibile. L'esito con UNIQUE_ID " + crmDonorIn.getUniqueId() + " da "+getSystemProviderDesc()+" verra' ignorato");
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * The session code is used as the request id. It is looked up first in CS NPg35, then in CS
	 * NPg103, then as a donor session code. Only when all three find nothing is it handled as a
	 * native-OLO donor request.
	 */
	protected void gestioneEsitoVerificaCS(AbstractGnpCrmDonorIn crmDonorIn) throws Exception{
		
		GnpRichiesteCsNpg35DAO richCsNpg35Dao = new GnpRichiesteCsNpg35DAO(); 
		GnpRichiesteCsNpg35   richCsNpg35 = richCsNpg35Dao.findById(new Long(crmDonorIn.getCodiceSessione()));
		
		if (richCsNpg35 == null) {
			GnpRichiesteCsNpg103DAO richCsNpg103Dao = new GnpRichiesteCsNpg103DAO();
			GnpRichiesteCsNpg103   richCsNpg103 = richCsNpg103Dao.findById(new Long(crmDonorIn.getCodiceSessione()));
			if (richCsNpg103 != null) {
				gestioneEsitoVerificaCSNpg103(crmDonorIn, richCsNpg103);
			} else {
				GnpRichiesteDonorDAO richDAO = new GnpRichiesteDonorDAO();
				GnpRichiesteDonor richiesta = richDAO.findByCodiceSessione(crmDonorIn.getCodiceSessione());
				
				if (richiesta == null) {
					gestioneEsitoVerificaCSDonNatOlo(crmDonorIn);
				} else {
					gestioneEsitoVerificaCSDonor(crmDonorIn, richiesta);	
				}
			}
				
		} else {
			gestioneEsitoVerificaCSNpg35(crmDonorIn, richCsNpg35);			    
		}
	}	
	
	/**
	 * Result "0" (any case) moves a request in stato 3 to completed, and "1" rejects it with CRM's
	 * cause. The process "CSNPg103" selects the CS manager and every other process the
	 * DonNatOlo103 manager. Any other result changes nothing.
	 */
	protected void gestioneEsitoVerificaCSNpg103(AbstractGnpCrmDonorIn crmDonorIn, GnpRichiesteCsNpg103 richiesta) throws Exception{
		try {
			log.write("9999", "gestioneEsitoVerificaCSNPG103 - richiesta: "+richiesta.getIdRichiesta()+" - dn: "+ richiesta.getDn()+" - esito: " + crmDonorIn.getEsito()+" - causale: "+ crmDonorIn.getCausale());
			String esito = crmDonorIn.getEsito();
			String causale = crmDonorIn.getCausale();
			if (esito.equalsIgnoreCase("0")){
				if (Resources.getACLI_COW_WA_ACTIVE()) {
					log.write("9999", "gestioneEsitoVerificaCSNPG35 - richiesta: " + richiesta.getIdRichiesta() +" - acli cow wa attivo" + "piattaforma di competenza : " + richiesta.getPiattaformaCompetenza());
				}
				if (richiesta.getStato() == 3) {
					log.write("9999", "gestioneEsitoVerificaCSNPG103 - richiesta: "+richiesta.getIdRichiesta()+" - va in espletata");
					if (richiesta.getProcesso().equals("CSNPg103")) {
						RequestManagerCSNPg103.avanzaStatoInEspletata(richiesta,log);
					} else {
						RequestManagerDonNatOlo103.avanzaStatoInEspletata(richiesta,log);
					}
				}
			} else if (esito.equals("1")){
				log.write("9999", "gestioneEsitoVerificaCSNPG103 - richiesta: "+richiesta.getIdRichiesta()+" - causale: " + causale + " - va in rifiutata");
				if (richiesta.getProcesso().equals("CSNPg103")) {
					RequestManagerCSNPg103.avanzaStatoInRifiutata(richiesta,log,causale);
				} else {
					RequestManagerDonNatOlo103.avanzaStatoInRifiutata(richiesta,log,causale);
				}
				
			}	
		} catch (StateTransitionNotPossibleException stnpEx) {
			log.write( "9999", "Transizione di stato non possibile. L'esito con UNIQUE_ID " + crmDonorIn.getUniqueId() + " da "+getSystemProviderDesc()+" verra' ignorato");
		} catch (Exception e) {
			throw e;
		}
	}	
	
	
	/**
	 * Result "0" completes a request in stato 3. Result "1" always rejects with code "14", except
	 * for unknown or ported numbers on a platform other than CRM-B, which get a rejection row
	 * instead. Any other result changes nothing.
	 */
	protected void gestioneEsitoVerificaCSNpg35(AbstractGnpCrmDonorIn crmDonorIn, GnpRichiesteCsNpg35 richiesta) throws Exception{
		try {
			log.write("9999", "gestioneEsitoVerificaCSNPG35 - richiesta: "+richiesta.getIdRichiesta()+" - dn: "+ richiesta.getDn()+" - esito: " + crmDonorIn.getEsito()+" - causale: "+ crmDonorIn.getCausale());
			String esito = crmDonorIn.getEsito();
			String causale = crmDonorIn.getCausale();
			if (esito.equalsIgnoreCase("0")){
				if (Resources.getACLI_COW_WA_ACTIVE()) {
					log.write("9999", "gestioneEsitoVerificaCSNPG35 - richiesta: " + richiesta.getIdRichiesta() +" - acli cow wa attivo" + "piattaforma di competenza : " + richiesta.getPiattaformaCompetenza());
				}
				if (richiesta.getStato() == 3) {
					log.write("9999", "gestioneEsitoVerificaCSNPG35 - richiesta: "+richiesta.getIdRichiesta()+" - va in espletata");
					RequestManagerCSNPg35.avanzaStatoInEspletata(richiesta,log);
				}
			} else if (esito.equals("1")){
				// codice segreto non corrispondente: la richiesta va in rifiutata
				if (causale.equalsIgnoreCase("COD SEGRETO NON CORRISPONDENTE")) {
					log.write("9999", "gestioneEsitoVerificaCSNPG35 - richiesta: "+richiesta.getIdRichiesta()+" - causale: " + causale + " - va in rifiutata");
					RequestManagerCSNPg35.avanzaStatoInRifiutata(richiesta,log, "14");
				} else if("NUMERAZIONE SCONOSCIUTA".equalsIgnoreCase(causale) ||
						"NUMERO NON ATTIVO O PORTATO".equalsIgnoreCase(causale)){
					if(isCRMB(richiesta.getPiattaformaCompetenza())) {
						log.write("9999", "gestioneEsitoVerificaCSNPG35 - richiesta: "+richiesta.getIdRichiesta()+" MODIFICA INGLISA NEL CASO IN CUI LA PIATTAFORMA DI COMPETENZA E B"+
								"NON SCRIVO NELLO SCARTO MA AVANZO LO STATO IN RIFIUTATO VERSO OLO C07 2019");
						RequestManagerCSNPg35.avanzaStatoInRifiutata(richiesta,log, "14");
					} else {
						buildScartiVerificaCsNpg35(richiesta, ESITO_VERIFICA_CS_KO, causale, log);	
					}
				} else { 
					// ogni altra causale: rifiutata
					log.write("9999", "gestioneEsitoVerificaCSNPG35 - richiesta: "+richiesta.getIdRichiesta()+" - causale: " + causale + " - va comunque in rifiutata");
					RequestManagerCSNPg35.avanzaStatoInRifiutata(richiesta,log, "14");
				}
			}	
		} catch (StateTransitionNotPossibleException stnpEx) {
			log.write( "9999", "Transizione di stato non possibile. L'esito con UNIQUE_ID " + crmDonorIn.getUniqueId() + " da "+getSystemProviderDesc()+" verra' ignorato");
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Writes one verification-rejection row with a new insert date, taking the secret code from
	 * the CS request.
	 */
	private static void buildScartiVerificaCsNpg35(GnpRichiesteCsNpg35 richiestaCs,String tipoAnomalia,String descrizioneAnomalia, ProcessLogger log) {
		log.write("9999" , "START buildScartiVerificaCs  DN: "+richiestaCs.getDn() + "Idrichiesta: "+richiestaCs.getIdRichiesta());
		GnpScartiVerificaCsDAO  scartiVerificaCsDao = new GnpScartiVerificaCsDAO();
		GnpScartiVerificaCs scartiVerificaCs = new GnpScartiVerificaCs();
		scartiVerificaCs.setIdRichiesta(richiestaCs.getIdRichiesta());
		scartiVerificaCs.setDn(richiestaCs.getDn());
		scartiVerificaCs.setTipoAnomalia(tipoAnomalia);
		scartiVerificaCs.setDescrizioneAnomalia(descrizioneAnomalia);
		scartiVerificaCs.setTipoComunicazione(ESITO_VERIFICA_CS);
		scartiVerificaCs.setCodiceSegreto(richiestaCs.getCodiceSegreto());
		scartiVerificaCs.setDataInserimento(new Date());
		scartiVerificaCsDao.merge(scartiVerificaCs);
		log.write("9999" , "END buildScartiVerificaCs  DN: "+richiestaCs.getDn() + "Idrichiesta: "+richiestaCs.getIdRichiesta());
	}
	
	/**
	 * Same row as the NPg35 variant, except that the secret code is taken from the request's
	 * cowDonating.
	 */
	private static void buildScartiVerificaCsDonor(GnpRichiesteDonor richiesta,String tipoAnomalia,String descrizioneAnomalia,ProcessLogger log) {
		log.write("9999" , "START buildScartiVerificaCs  DN: "+richiesta.getDn() + "Idrichiesta: "+richiesta.getIdRichiesta());
		GnpScartiVerificaCsDAO  scartiVerificaCsDao = new GnpScartiVerificaCsDAO();
		GnpScartiVerificaCs scartiVerificaCs = new GnpScartiVerificaCs();
		scartiVerificaCs.setIdRichiesta(richiesta.getIdRichiesta());
		scartiVerificaCs.setDn(richiesta.getDn());
		scartiVerificaCs.setTipoAnomalia(tipoAnomalia);
		scartiVerificaCs.setDescrizioneAnomalia(descrizioneAnomalia);
		scartiVerificaCs.setTipoComunicazione(ESITO_VERIFICA_CS);
		scartiVerificaCs.setCodiceSegreto(richiesta.getCowDonating());
		scartiVerificaCs.setDataInserimento(new Date());
		scartiVerificaCsDao.merge(scartiVerificaCs);
		log.write("9999" , "END buildScartiVerificaCs  DN: "+richiesta.getDn() + "Idrichiesta: "+richiesta.getIdRichiesta());
	}
	
	/**
	 * Same row for native-OLO donor requests, with the code from getCodiceSegreto.
	 */
	private static void buildScartiVerificaCsDonorNatOlo(GnpRichiesteDonNatOlo richiesta,String tipoAnomalia,String descrizioneAnomalia, ProcessLogger log) {
		log.write("9999" , "START buildScartiVerificaCs  DN: "+richiesta.getDn() + "Idrichiesta: "+richiesta.getIdRichiesta());
		GnpScartiVerificaCsDAO  scartiVerificaCsDao = new GnpScartiVerificaCsDAO();
		GnpScartiVerificaCs scartiVerificaCs = new GnpScartiVerificaCs();
		scartiVerificaCs.setIdRichiesta(richiesta.getIdRichiesta());
		scartiVerificaCs.setDn(richiesta.getDn());
		scartiVerificaCs.setTipoAnomalia(tipoAnomalia);
		scartiVerificaCs.setDescrizioneAnomalia(descrizioneAnomalia);
		scartiVerificaCs.setTipoComunicazione(ESITO_VERIFICA_CS);
		scartiVerificaCs.setCodiceSegreto(richiesta.getCodiceSegreto());
		scartiVerificaCs.setDataInserimento(new Date());
		scartiVerificaCsDao.merge(scartiVerificaCs);
		log.write("9999" , "END buildScartiVerificaCs  DN: "+richiesta.getDn() + "Idrichiesta: "+richiesta.getIdRichiesta());
	}
	
	/**
	 * The new platform is set on the object passed in and then merged, so the caller's object also
	 * reflects the change.
	 */
	protected void updatePiattaformaCompetenzaNpg35(GnpRichiesteCsNpg35 richiesta, String piattaformaCompetenza) {
		log.write("9999", "updatePiattaformaCompetenza - richiesta: "+richiesta.getIdRichiesta()+" - cambio piattaforma competenza da "+ richiesta.getPiattaformaCompetenza()+
				" a "+piattaformaCompetenza);
		GnpRichiesteCsNpg35DAO dao = new GnpRichiesteCsNpg35DAO();
		richiesta.setPiattaformaCompetenza(piattaformaCompetenza);
		dao.merge(richiesta);
	}
	
	/**
	 * Donor requests keep their platform in crmCompetenza, so this overload sets that field.
	 */
	protected void updatePiattaformaCompetenzaDonor(GnpRichiesteDonor richiesta, String piattaformaCompetenza) {
		log.write("9999", "updatePiattaformaCompetenza - richiesta: "+richiesta.getIdRichiesta()+" - cambio piattaforma competenza da "+ richiesta.getCrmCompetenza()+" a "+piattaformaCompetenza);
		GnpRichiesteDonorDAO dao = new GnpRichiesteDonorDAO();
		richiesta.setCrmCompetenza(piattaformaCompetenza);
		dao.merge(richiesta);
	}
	

	/**
	 * Same update for native-OLO donor requests through their own DAO.
	 */
	protected void updatePiattaformaCompetenzaDonor(GnpRichiesteDonNatOlo richiesta, String piattaformaCompetenza) {
		log.write("9999", "updatePiattaformaCompetenza - richiesta: "+richiesta.getIdRichiesta()+" - cambio piattaforma competenza da "+ richiesta.getPiattaformaCompetenza()+
				" a "+piattaformaCompetenza);
		GnpRichiesteDonNatOloDAO dao = new GnpRichiesteDonNatOloDAO();
		richiesta.setPiattaformaCompetenza(piattaformaCompetenza);
		dao.merge(richiesta);
	}

	/**
	 * The session code is used as the native-OLO request id. Action is taken only in stato 1 or 2,
	 * and any other state ignores the result. Result "0" completes the request. Unknown or ported
	 * numbers reject it on CRM-B and write a rejection row elsewhere, and every other cause
	 * rejects with "14".
	 */
	protected void gestioneEsitoVerificaCSDonNatOlo(AbstractGnpCrmDonorIn crmDonorIn) throws Exception {
		
		log.write("9999", "gestioneEsitoVerificaCSDonNatOlo - richiesta donor in codice sessione: "+ crmDonorIn.getCodiceSessione()+" - unique id: "+crmDonorIn.getUniqueId());
		
		GnpRichiesteDonNatOloDAO richDao = new GnpRichiesteDonNatOloDAO();
		GnpRichiesteDonNatOlo rich = richDao.findById(new Long(crmDonorIn.getCodiceSessione()));
		
		try {
		
			String causale = crmDonorIn.getCausale();
			String esito = crmDonorIn.getEsito();
			log.write("9999", "gestioneEsitoVerificaCSDonNatOlo - richiesta: "+rich.getIdRichiesta()+" - esito: " + crmDonorIn.getEsito()+" - causale: "+ crmDonorIn.getCausale() + " - stato: " + rich.getStato());
			if (esito.equalsIgnoreCase("0")){
				if (rich.getStato() == 2 || rich.getStato() == 1) {
					
					if (Resources.getACLI_COW_WA_ACTIVE()) {
						log.write("9999", "gestioneEsitoVerificaCSDonNatOlo - richiesta: " + rich.getIdRichiesta() + "Piattaforma di competenza " + rich.getPiattaformaCompetenza());
					}
					RequestManagerDonNatOlo.avanzaStatoInEspletata(rich, log);
				}				
				
			}
			else{
				if (rich.getStato() == 2 || rich.getStato() == 1) {
					if(causale.equalsIgnoreCase("NUMERAZIONE SCONOSCIUTA") ||
							causale.equalsIgnoreCase("NUMERO NON ATTIVO O PORTATO")){
						if(isCRMB(rich.getPiattaformaCompetenza())) {
							log.write("9999", "gestioneEsitoVerificaCSDonNatOlo - richiesta: "+rich.getIdRichiesta()+" MODIFICA INGLISA NEL CASO IN CUI LA PIATTAFORMA DI COMPETENZA E B"+
									"NON SCRIVO NELLO SCARTO MA AVANZO LO STATO IN RIFIUTATO VERSO OLO C07 2019");
							RequestManagerDonNatOlo.avanzaStatoInRifiutata(rich,log, "14");
						} else {
							log.write("9999", "gestioneEsitoVerificaCSDonNatOlo - richiesta: " + rich.getIdRichiesta() + "SCRIVO NELLO SCARTO ");
							buildScartiVerificaCsDonorNatOlo(rich, ESITO_VERIFICA_CS_KO, crmDonorIn.getCausale(), log);
							
						}
					} else {
						if (Resources.getACLI_COW_WA_ACTIVE()) {
							log.write("9999", "gestioneEsitoVerificaCSDonNatOlo - richiesta: " + rich.getIdRichiesta() + "Piattaforma di competenza " + rich.getPiattaformaCompetenza());
						}
						RequestManagerDonNatOlo.avanzaStatoInRifiutata(rich, log, "14");
					}
				}
			}	
		} catch (StateTransitionNotPossibleException stnpEx) {
			log.write( "9999", "Transizione di stato non possibile. L'esito con UNIQUE_ID " + crmDonorIn.getUniqueId() + " da " + getSystemProviderDesc() + " verra' ignorato");
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Saves one additional-number row, keyed by session code, for each non-empty DN1 to DN7 and
	 * for the GNR root. For example, DN1 set, DN2 empty and the rest null give exactly one row.
	 */
	private void popolaNumAggiuntive(AbstractGnpCrmDonorIn crmDonorIn) throws Exception {
		GnpNumAggiuntiveDonorDAO aggDonorDAO = new GnpNumAggiuntiveDonorDAO();
		if(crmDonorIn.getDn1()!=null && crmDonorIn.getDn1().length()>0)	{
			aggDonorDAO.save(new GnpNumAggiuntiveDonor(crmDonorIn.getCodiceSessione(), crmDonorIn.getDn1()));
		}
		if(crmDonorIn.getDn2()!=null && crmDonorIn.getDn2().length()>0)	{
			aggDonorDAO.save(new GnpNumAggiuntiveDonor(crmDonorIn.getCodiceSessione(), crmDonorIn.getDn2()));
		}
		if(crmDonorIn.getDn3()!=null && crmDonorIn.getDn3().length()>0)	{
			aggDonorDAO.save(new GnpNumAggiuntiveDonor(crmDonorIn.getCodiceSessione(), crmDonorIn.getDn3()));
		}
		if(crmDonorIn.getDn4()!=null && crmDonorIn.getDn4().length()>0)	{
			aggDonorDAO.save(new GnpNumAggiuntiveDonor(crmDonorIn.getCodiceSessione(), crmDonorIn.getDn4()));
		}
		if(crmDonorIn.getDn5()!=null && crmDonorIn.getDn5().length()>0)	{
			aggDonorDAO.save(new GnpNumAggiuntiveDonor(crmDonorIn.getCodiceSessione(), crmDonorIn.getDn5()));
		}
		if(crmDonorIn.getDn6()!=null && crmDonorIn.getDn6().length()>0)	{
			aggDonorDAO.save(new GnpNumAggiuntiveDonor(crmDonorIn.getCodiceSessione(), crmDonorIn.getDn6()));
		}
		if(crmDonorIn.getDn7()!=null && crmDonorIn.getDn7().length()>0)	{
			aggDonorDAO.save(new GnpNumAggiuntiveDonor(crmDonorIn.getCodiceSessione(), crmDonorIn.getDn7()));
		}
		
		if(crmDonorIn.getRadicaleGnr()!=null && crmDonorIn.getRadicaleGnr().length()>0){
			aggDonorDAO.save(new GnpNumAggiuntiveDonor(crmDonorIn.getCodiceSessione(), crmDonorIn.getRadicaleGnr()));
		}
	}
	
	/**
	 * The lookup uses idEsigenza alone through the subclass inbound DAO.
	 */
	public AbstractGnpCrmInRec getInDto(String piattaforma, String idEsigenza) throws Exception{
		AbstractGnpCrmInRecDAO inDAO = getGnpCrmInRecDAO();
		
		return inDAO.getInDto(idEsigenza);
	}
	
	/*
	 * Chiamata HTTP a CRM-B per la verifica A428.
	 * 
	 * @return
	 * 		 il codice CRM della catena (nuova o vecchia); in caso di errore quello di default
	 * 		 
	 */
	public static String callCRMBVerificheA428(String dn, ProcessLogger log) {
		// Posts the DN to CRMB VERIFICHEA428 and returns CRMB_V when the chain is "NUOVA" (any
		// case) and CRMB for any other chain value. A non-"0" result code, or any exception during
		// building, sending or parsing, returns the CRMB_V default instead of throwing.
		final String methSig = "[callCRMBVerificheA428] ";
		final String crmCodeVecchiaCatena = "CRMB";
		final String crmCodeNuovaCatena = "CRMB_V";
		String crmCodeDefault = crmCodeNuovaCatena;
		try {
			log.write("9999", methSig + "per DN ["+dn+"]");

			SetVerificheA428Request verificheReq = new SetVerificheA428Request();
			it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqverifiche.Corpo corpo = new it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqverifiche.Corpo();
			corpo.setDirectoryNumber(dn);
			verificheReq.setCorpo(corpo);
			
			String xmlReq = CrmXAO.getXmlFromSetEvDBCFXReq(verificheReq);
			log.write("9999", methSig + "per DN ["+dn+"] creata xml request \n"+xmlReq);
			
			CRMCommunicationManager crmClient = new CRMCommunicationManager("CRMB", "VERIFICHEA428");
			
			String xmlResp = crmClient.sendFileMultipart(xmlReq);
			log.write("9999", methSig + "per DN ["+dn+"] ricevuta xml response \n"+xmlResp);

			SetVerificheA428Response respObj = (SetVerificheA428Response) XmlUtility
					.getCastorXmlObjectFromXmlString(SetVerificheA428Response.class, xmlResp, true);
			log.write("9999", methSig + "per DN ["+dn+"] codice esito: "+respObj.getCodiceEsito());
			if (!respObj.getCodiceEsito().equals("0")) {
				log.write("0010", methSig + "per DN ["+dn+"] assegnato "+crmCodeDefault+" di default");
				return crmCodeDefault; 
			} else {
				log.write("9999", methSig + "per DN ["+dn+"] catena: ["+respObj.getCatena()+"]");
				if (respObj.getCatena().equalsIgnoreCase("NUOVA")) {
					log.write("9999", methSig + "per DN ["+dn+"] return "+crmCodeNuovaCatena);
					return crmCodeNuovaCatena; 
				} else {
					log.write("9999", methSig + "per DN ["+dn+"] return "+crmCodeVecchiaCatena);
					return crmCodeVecchiaCatena; 
				}
			}
		} catch (Exception e) {
			log.write("0003", methSig + "return default "+crmCodeDefault+" per eccezione "+e);
			return crmCodeDefault;
		}
	}
	
	/*
	 * Chiamata HTTP a CRM-R per la verifica A428.
	 * 
	 * @return
	 * 		 il codice CRM della catena (nuova o vecchia); in caso di errore quello di default
	 * 		 
	 */
	public static String callCRMRVerificheA428(String dn, ProcessLogger log) {
		// Same flow against CRMR. Here the chain must equal the full text "NUOVA CATENA" (any
		// case) to return CRMR_V, so a plain "NUOVA" returns CRMR. Errors return the CRMR_V
		// default.
		final String methSig = "[callCRMRVerificheA428] ";
		final String crmCodeVecchiaCatena = "CRMR";
		final String crmCodeNuovaCatena = "CRMR_V";
		String crmCodeDefault = crmCodeNuovaCatena;
		try {
			log.write("9999", methSig + "per DN ["+dn+"]");

			SetVerificheA428Request verificheReq = new SetVerificheA428Request();
			it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqverifiche.Corpo corpo = new it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqverifiche.Corpo();
			corpo.setDirectoryNumber(dn);
			verificheReq.setCorpo(corpo);
			
			String xmlReq = CrmXAO.getXmlFromSetEvDBCFXReq(verificheReq);
			log.write("9999", methSig + "per DN ["+dn+"] creata xml request \n"+xmlReq);
			
			CRMCommunicationManager crmClient = new CRMCommunicationManager("CRMR", "VERIFICHEA428");
			
			String xmlResp = crmClient.sendFileMultipart(xmlReq);
			log.write("9999", methSig + "per DN ["+dn+"] ricevuta xml response \n"+xmlResp);

			SetVerificheA428Response respObj = (SetVerificheA428Response) XmlUtility
					.getCastorXmlObjectFromXmlString(SetVerificheA428Response.class, xmlResp, true);
			log.write("9999", methSig + "per DN ["+dn+"] codice esito: "+respObj.getCodiceEsito());
			if (!respObj.getCodiceEsito().equals("0")) {
				log.write("0010", methSig + "per DN ["+dn+"] assegnato "+crmCodeDefault+" di default");
				return crmCodeDefault; 
			} else {
				log.write("9999", methSig + "per DN ["+dn+"] catena: ["+respObj.getCatena()+"]");
				if (respObj.getCatena().equalsIgnoreCase("NUOVA CATENA")) {
					log.write("9999", methSig + "per DN ["+dn+"] return "+crmCodeNuovaCatena);
					return crmCodeNuovaCatena; 
				} else {
					log.write("9999", methSig + "per DN ["+dn+"] return "+crmCodeVecchiaCatena);
					return crmCodeVecchiaCatena; 
				}
			}
		} catch (Exception e) {
			log.write("0003", methSig + "return default "+crmCodeDefault+" per eccezione "+e);
			return crmCodeDefault;
		}
	}
	
	
	/*
	 * Chiamata HTTP a CRM-B per ottenere gli aggiuntivi PBX di un DN
	 * 
	 */
	public static SetRestituisciAggiuntiviPBXResponse callCRMBRestituisciAggiuntiviPBX(String dn, ProcessLogger log) {
		// Returns the parsed response whatever its result code, so callers must check the code
		// themselves. It returns null when parsing yields nothing or when any exception occurs.
		try {
			log.write("9999", "Chiamata http verso CRMB SetRestituisciAggiuntiviPBX - dn "+dn);
			SetRestituisciAggiuntiviPBXRequest setAggiuntiviReq = new SetRestituisciAggiuntiviPBXRequest();
			it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqaggiuntivi.Corpo corpo = new it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqaggiuntivi.Corpo();
			corpo.setDirectoryNumber(dn);
			setAggiuntiviReq.setCorpo(corpo);
			
			String xmlReq = CrmXAO.getXmlFromSetRestituisciAggiuntiviReq(setAggiuntiviReq);
			CRMCommunicationManager crmClient = new CRMCommunicationManager("CRMB", "SETRESTITUISCIAGGIUNTIVIPBX");
			
			log.write("9999", "xml req: "+xmlReq);

			String xmlResp = crmClient.sendFileMultipart(xmlReq);
			log.write("9999", "xml resp: "+xmlResp);

			SetRestituisciAggiuntiviPBXResponse respObj = (SetRestituisciAggiuntiviPBXResponse) XmlUtility
					.getCastorXmlObjectFromXmlString(SetRestituisciAggiuntiviPBXResponse.class, xmlResp, true);
			if(respObj==null){
				log.write("9999", "resp nullo");
				return null;
			}
			log.write("9999", "codice esito: "+respObj.getCorpo().getCodiceEsito());
			log.write("9999", "descrizione esito: "+respObj.getCorpo().getDescrizioneEsito());
			return respObj;
		} catch (Exception e) {
			log.write("0003", "eccezione "+e);
			return null;
		}
	}
	
	/**
	 * Builds the queue message for a donor notification row, and notificaVariazioneStatoCRM queues
	 * it right after the save.
	 */
	protected abstract NotificationMessage creaNotificaDonorOut(Long uniqueId);
	
	/**
	 * Copies a verification result into the other platform's donor-in type (CRM-B to CRM-R and
	 * CRM-R to CRM-B) with daScodare 0. The unique id is not copied. Any other subtype returns
	 * null.
	 */
	private AbstractGnpCrmDonorIn getRecordConAltroCrm(AbstractGnpCrmDonorIn crmDonorIn) {
		AbstractGnpCrmDonorIn toRet = null;
		if (crmDonorIn instanceof GnpCrmbDonorIn) {
			toRet = new GnpCrmrDonorIn();
			
			toRet.setDaScodare(new Long(0L));
			toRet.setDn(crmDonorIn.getDn());
			toRet.setCodiceSessione(crmDonorIn.getCodiceSessione());
			toRet.setEsito(crmDonorIn.getEsito());
			toRet.setCausale(crmDonorIn.getCausale());
			toRet.setRadicaleGnr(crmDonorIn.getRadicaleGnr());
			toRet.setDn1(crmDonorIn.getDn1());
			toRet.setDn2(crmDonorIn.getDn2());
			toRet.setDn3(crmDonorIn.getDn3());
			toRet.setDn4(crmDonorIn.getDn4());
			toRet.setDn5(crmDonorIn.getDn5());
			toRet.setDn6(crmDonorIn.getDn6());
			toRet.setDn7(crmDonorIn.getDn7());
			toRet.setAdsl(crmDonorIn.getAdsl());
			toRet.setTiOuNum(crmDonorIn.getTiOuNum());

			
			return toRet;
		} else if (crmDonorIn instanceof GnpCrmrDonorIn) {
			toRet = new GnpCrmbDonorIn();
			
			toRet.setDaScodare(new Long(0L));
			toRet.setDn(crmDonorIn.getDn());
			toRet.setCodiceSessione(crmDonorIn.getCodiceSessione());
			toRet.setEsito(crmDonorIn.getEsito());
			toRet.setCausale(crmDonorIn.getCausale());
			toRet.setRadicaleGnr(crmDonorIn.getRadicaleGnr());
			toRet.setDn1(crmDonorIn.getDn1());
			toRet.setDn2(crmDonorIn.getDn2());
			toRet.setDn3(crmDonorIn.getDn3());
			toRet.setDn4(crmDonorIn.getDn4());
			toRet.setDn5(crmDonorIn.getDn5());
			toRet.setDn6(crmDonorIn.getDn6());
			toRet.setDn7(crmDonorIn.getDn7());
			toRet.setAdsl(crmDonorIn.getAdsl());
			toRet.setTiOuNum(crmDonorIn.getTiOuNum());

			
			return toRet;
		} else {
			return toRet;
		}
	}

}
