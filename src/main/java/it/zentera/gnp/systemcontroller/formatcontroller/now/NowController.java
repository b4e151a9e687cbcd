/*
 * Receives the controller's notifications and web-service calls for one external provider and
 * moves each request through database tables and a notification queue in numbered stages.
 * handleMessage dispatches by notification type, and each stage saves rows with a DaScodare flag
 * of 1 and queues the next type by unique id. File intake queues types 2, 4 or 6, and the
 * verification request queues type 7, which queues type 8. A consumer runs only while the row's
 * flag is still 1 and then clears it, so a redelivered message does no work. checkDN and the
 * donor-request lookups are shared by the regulatory and xDSL paths, which use them to pick the
 * CRM or DBSS target.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.now;

import com.tim.now.xsd.rispostaverificaesitofase2.DirezionalitaType;
import com.tim.now.xsd.rispostaverificaesitofase2.EsitoType;
import com.tim.now.xsd.rispostaverificaesitofase2.NumerazioniAccessoType;
import com.tim.now.xsd.rispostaverificaesitofase2.RispostaVerificaEsitoFase2_Ack;
import com.tim.now.xsd.rispostaverificaesitofase2.RispostaVerificaEsitoFase2_Request;
import com.tim.now.xsd.rispostaverificaesitofase2.VerificaFase2Type;

import dbcfx.soa.checkretailplatform.x20160704.CheckRetailPlatformRequest;
import dbcfx.soa.richiestaverificaesitofase2.x20160915.Ack;
import dbcfx.soa.richiestaverificaesitofase2.x20160915.Request;
import dbcfx.soa.verificarientrointi.x20211005.VerificaRientroInTIRequest;
import dbcfx.soa.verificarientrointi.x20211005.VerificaRientroInTIResponse;

import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByLineNumberRequestMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByLineNumberResponseMessage;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.BusinessInteractionRelationship_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.CharacteristicSpecificationRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.CharacteristicValueRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.CustomerOrderItemRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.ProductBundleRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.ProductCharacteristicValueRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.ProductOrderRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.ProductSpecCharacteristicRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.Request_LineNumber;
import it.ixdevex.soa.retrieveadditionallines.x20201210.GetResponse;
import it.ixdevex.soa.retrieveadditionallines.x20201210.Parameter;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpNowDonorIn;
import it.zentera.gnp.dao.db.hb.GnpNowDonorInDAO;
import it.zentera.gnp.dao.db.hb.GnpNowDonorLineeOut;
import it.zentera.gnp.dao.db.hb.GnpNowDonorLineeOutDAO;
import it.zentera.gnp.dao.db.hb.GnpNowDonorOut;
import it.zentera.gnp.dao.db.hb.GnpNowDonorOutDAO;
import it.zentera.gnp.dao.db.hb.GnpNowRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpNowScartiDonorIn;
import it.zentera.gnp.dao.db.hb.GnpNowScartiDonorInDAO;
import it.zentera.gnp.dao.db.hb.GnpNowScartiRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowScartiRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpNowWhsInRec;
import it.zentera.gnp.dao.db.hb.GnpNowWhsInRecDAO;
import it.zentera.gnp.dao.db.hb.GnpNowXdslRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowXdslRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpNowXdslScartiIn;
import it.zentera.gnp.dao.db.hb.GnpNowXdslScartiInDAO;
import it.zentera.gnp.dao.db.hb.GnpNowXdslScartiRichIn;
import it.zentera.gnp.dao.db.hb.GnpNowXdslScartiRichInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOutDAO;
import it.zentera.gnp.dao.xml.PitagoraRegXAO;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.respaggiuntivi.SetRestituisciAggiuntiviPBXResponse;
import it.zentera.gnp.exception.xml.MalformedXmlException;
import it.zentera.gnp.internalflow.in.NowNgaInternalReceiverProcess;
import it.zentera.gnp.internalflow.in.NowRegolatorioInternalReceiverProcess;
import it.zentera.gnp.internalflow.in.NowXdslInternalReceiverProcess;
import it.zentera.gnp.obj.StatoRichiestaDon;
import it.zentera.gnp.obj.jms.FTPNotificationMessage;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.systemcontroller.crm.AbstractCRMController;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.UserTransactionUtility;
import it.zentera.gnp.ws.dbss.client.CustomerLocationQueryClient;
import it.zentera.gnp.ws.now.rispostaverificaesitofase2.RispVerEsitoFase2Client;
import it.zentera.gnp.ws.utlities.WSUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import noNamespace.NotificaOloRegolatorioDocument;

import org.hibernate.Hibernate;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.SimpleExpression;

/**
 * Process-wide controller whose stages talk to each other only through saved rows and queued
 * UniqueIdNotificationMessage ids, not through instance fields.
 */
public class NowController extends SystemController {

	/**
	 * Log code handed to logInit in the constructor through getCodiceLog.
	 */
	private final static String codiceLog = "NW";
	/**
	 * Version text written at the start of processaAcquisizioneRegolatorio and checkRientroInTI.
	 */
	private final static String versione = "4.2.0";

	/**
	 * Instance created lazily by getInstance and reused afterwards.
	 */
	private static NowController instance;
	/**
	 * Characteristic name paired with lineValue in the checkDN request, while serviceNumber names
	 * the characteristic that carries the DN.
	 */
	private final static String operationName = "OperationCode";
	private final static String lineValue = "1";
	private final static String serviceNumber = "ServiceNumber";
	/**
	 * Return codes compared in the regulatory and xDSL stages with the integer parsed from the
	 * checkDN return code, so "000" parses to 0 and matches this value.
	 */
	public final static int RET_CODE_OK_FROM_WS = 0;
	public final static int RET_CODE_UTENZA_NON_PRESENTE_FROM_WS = 1;
	public final static int RET_CODE_ERRORE_GENERICO_WS = 2;
	public final static int RET_CODE_SERV_CRMB_NON_DISPONIBILE = 4;
	public final static int RET_CODE_SERV_CRMR_NON_DISPONIBILE = 5;


	/**
	 * Provider code 19, the same value creaNotificationMessageDonor puts on every message it
	 * queues.
	 */
	@Override
	protected int getSystemControllerProvider(){
		return 19;
	}

	/**
	 * A logInit failure is only logged, so construction always completes.
	 */
	public NowController() {
		try {
			super.logInit(getCodiceLog());
		} catch (Exception ex) {
			log.write("9999", "Errore in NowController()" + ex.toString());
		}
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static NowController getInstance() {
		if (instance == null)
		{
			instance = new NowController();
		}
		return instance;
	}
	
	/**
	 * Value stored as SistemaSorgente on each GnpNowDonorIn row saved by
	 * acquisisciRichiestaVerifica.
	 */
	protected String getSystemProviderDesc()
	{
		return new String("NOW");
	}
	
	public static String getVersione() {
		return versione;
	}
	
	protected String getCodiceLog() {
		return codiceLog;
	}
	
	/**
	 * Routes by notification type. Types 1, 3 and 5 load files, and types 2 and 4 both run
	 * processaAcquisizioneXdsl, because the xDSL and NGA loaders both save GnpNowXdslRichiesteIn
	 * rows. Type 6 runs the regulatory stage, 7 the donor verification and 8 the donor reply. Any
	 * Throwable is logged and rethrown as a plain Exception that keeps only the message, so
	 * callers see neither the original type nor its stack.
	 */
	@Override
	public void handleMessage(NotificationMessage messaggio) throws Exception {
		int notificationtype = messaggio.getNotificationType();
		log.write("0004", "4.2.0 TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		log.write("9999", "ATTRIBUTI MESSAGGIO: " + Func.getFieldDescription(messaggio));
		try {
			switch (notificationtype) {
			case 1:
				acquisisciFileXdslXml(messaggio);
				break;
			case 2:
			case 4:
				processaAcquisizioneXdsl(messaggio);
				break;				
			case 3:
				acquisisciFileNgaXml(messaggio);
				break;
			case 5:
				acquisisciFileRegolatorioXml(messaggio);
				break;
			case 6:
				processaAcquisizioneRegolatorio(messaggio);
				break;
			case 7:
				elaboraNowDonorVerNumIn(messaggio);
				break;
			case 8:
				elaboraNowDonorOut(messaggio);
				break;
			// Unknown types are logged and dropped without an exception, so the message still
			// counts as handled.
			default:
				log.write("9999", "NOTIFICATION TYPE SCONOSCIUTO" + Func.getFieldDescription(messaggio));
			}
			log.write("0006", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		} catch (Throwable ex) {
			ex.printStackTrace();
			log.write("9999", "EXCEPTION RILEVATA: " + ex.toString());
			log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - " + ex.toString());
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * Asks the customer-location web service about one DN. The request holds one characteristic
	 * value, "1" under the name OperationCode, and one product order with one item whose bundle
	 * carries the DN under ServiceNumber. Return code and description are read only when the
	 * response and its process data exist, and the logs show null otherwise. The response is
	 * returned as received, so it may be null.
	 */
	public RetrieveByLineNumberResponseMessage checkDN(CheckRetailPlatformRequest body) throws Exception {
	String requestDn = body.getDN();
	log.write("9999", "DBSS RetrieveByLineNumberResponseMessage - Ricevuta richiesta DN [" + requestDn + "]");
	CustomerLocationQueryClient client = new CustomerLocationQueryClient();

	RetrieveByLineNumberRequestMessage requestMessage = new RetrieveByLineNumberRequestMessage();
	Request_LineNumber request = new Request_LineNumber();
	CharacteristicValueRequest_LineNumber characteristicValueRequest = new CharacteristicValueRequest_LineNumber();
	characteristicValueRequest.setValue(lineValue);
	CharacteristicSpecificationRequest_LineNumber characteristicSpecification = new CharacteristicSpecificationRequest_LineNumber();
	characteristicSpecification.setName(operationName);
	characteristicValueRequest.setCharacteristicSpecification(characteristicSpecification);
	// Each nesting level takes an array, so every single element is wrapped in a one-element array
	// before being attached to its parent.
	CharacteristicValueRequest_LineNumber[] characteristicValueArray = new CharacteristicValueRequest_LineNumber[] { characteristicValueRequest };
	request.setCharacteristicValue(characteristicValueArray);
	BusinessInteractionRelationship_LineNumber businessInteractionRelationship = new BusinessInteractionRelationship_LineNumber();
	ProductOrderRequest_LineNumber productOrder = new ProductOrderRequest_LineNumber();
	CustomerOrderItemRequest_LineNumber customerOrder = new CustomerOrderItemRequest_LineNumber();
	ProductBundleRequest_LineNumber productBundle = new ProductBundleRequest_LineNumber();
	ProductCharacteristicValueRequest_LineNumber productCharacteristic = new ProductCharacteristicValueRequest_LineNumber();
	productCharacteristic.setValue(requestDn);
	ProductSpecCharacteristicRequest_LineNumber productSpecCharachteristic = new ProductSpecCharacteristicRequest_LineNumber();
	productSpecCharachteristic.setName(serviceNumber);
	productCharacteristic.setProductSpecCharacteristic(productSpecCharachteristic);
	ProductCharacteristicValueRequest_LineNumber[] productCharacteristicValue = new ProductCharacteristicValueRequest_LineNumber[] { productCharacteristic };
	productBundle.setProductCharacteristicValue(productCharacteristicValue);
	customerOrder.setProductBundle(productBundle);
	CustomerOrderItemRequest_LineNumber[] customerOrderItem = new CustomerOrderItemRequest_LineNumber[] { customerOrder };
	productOrder.setCustomerOrderItem(customerOrderItem);
	businessInteractionRelationship.setProductOrder(productOrder);

	request.setBusinessInteractionRelationship(businessInteractionRelationship);
	requestMessage.setRequest(request);
	RetrieveByLineNumberResponseMessage retrieveByLineNumberResponseMessage = client
		.retrieveByLineNumber(requestMessage);

	// Read only for logging; callers parse the return code again from the returned response.
	String retCode = null;
	if (retrieveByLineNumberResponseMessage != null &&
			retrieveByLineNumberResponseMessage.getProcessData() != null) {
		retCode = retrieveByLineNumberResponseMessage.getProcessData().getReturnCode();
	}
	log.write("9999", "DBSS RetrieveByLineNumberResponseMessage Ottenuta risposta DN [" + requestDn + "] codice ["
		+ retCode + "]");
	String descr = null;
	if (retrieveByLineNumberResponseMessage != null &&
			retrieveByLineNumberResponseMessage.getProcessData() != null) {
		descr = retrieveByLineNumberResponseMessage.getProcessData().getReturnDescription();
	}
	log.write("9999", "DBSS RetrieveByLineNumberResponseMessage Ottenuta risposta DN [" + requestDn + "] descrizione ["
		+ descr + "]");
	return retrieveByLineNumberResponseMessage;
	}
             
	/**
	 * Validation and the record insert run in one user transaction. For codes 2 to 4 the reject
	 * row is saved and committed and the ack carries its code; only a passed check stores and
	 * queues the request. An
	 * exception during validation commits the reject row and returns ack code 5 without storing
	 * the request.
	 */
	public Ack acquisisciRichiestaVerifica(Request req) throws Exception {
		log.write("9999", "Richiesta verifica esito fase 2 ricevuta su DN [" + req.getVerificaNumerazione().getIdLinea() + "]");
		UserTransaction utx;
		try {
			utx = UserTransactionUtility.beginUserTransaction();
		} catch (Exception ex) {
			log.error(ex, "acquisisciRichiestaVerifica: beginUserTransaction");
			throw ex;
		}
		Ack ack = new Ack();
		String causaleScarto = "";
		int codice = -1;
		try{
			WSNowFormatControllerIn formatter = new WSNowFormatControllerIn();	
			codice = formatter.checkVerificaInput(req);
			switch(codice){
			case 0:
				ack.setCodice("0");
				ack.setDescrizione("Richiesta verifica fase 2 ricevuta correttamente");
				break;
			case 2:
				ack.setCodice("2");
				ack.setDescrizione("IdentificativoRichiestaOLO errato o mancante");
				causaleScarto = "2: IdentificativoRichiestaOLO errato o mancante";
				scartaRichiestaVerNum(req, causaleScarto);
				break;
			case 3:
				ack.setCodice("3");
				ack.setDescrizione("CodiceOrdineTI errato o mancante");
				causaleScarto = "3: CodiceOrdineTI errato o mancante";
				scartaRichiestaVerNum(req, causaleScarto);
				break;
			case 4:
				ack.setCodice("4");
				ack.setDescrizione("IdLinea errato o mancante");
				causaleScarto = "4: IdLinea errato o mancante";
				scartaRichiestaVerNum(req, causaleScarto);
				break;
			}
		}catch(Exception e) {
			UserTransactionUtility.endUserTransaction(utx, true);
			causaleScarto = "Errore Generico";
			scartaRichiestaVerNum(req, causaleScarto);
			ack.setCodice("5");
			ack.setDescrizione("Errore generico");
			log.write("9999", "Risposta negativa con errore generico");
			return ack;
		}
		// solo una verifica superata si salva e si notifica
		if (codice != 0) {
			UserTransactionUtility.endUserTransaction(utx, true);
			return ack;
		}
		try {
			// New verification row, marked pending with DaScodare 1 so the type 7 consumer knows
			// it has not yet been processed.
			GnpNowDonorIn recIn = new GnpNowDonorIn();
			GnpNowDonorInDAO nowDonorInDAO = new GnpNowDonorInDAO();
			recIn.setSistemaSorgente(getSystemProviderDesc());
			recIn.setCodiceOrdineTi(req.getVerificaNumerazione().getCodiceOrdineTI());
			recIn.setDaScodare(1L);
			recIn.setIdLinea(req.getVerificaNumerazione().getIdLinea());
			recIn.setIdentificativoOrdineOlo(req.getVerificaNumerazione().getIdentificativoRichiestaOLO());
			recIn.setFlagRichiestaAggiuntivi(req.getVerificaNumerazione().getRichiesta_Aggiuntivi());
			// IdLinea is trimmed after being copied, so leading or trailing blanks from the
			// request never reach the saved row or the phone-number lookups done later on it.
			if(recIn.getIdLinea() != null) recIn.setIdLinea(recIn.getIdLinea().trim());
			// save assigns the unique id that the type 7 message refers to, so the row must be
			// saved before the message is built.
			nowDonorInDAO.save(recIn);
			NotificationMessage msg = creaNotificationMessageDonor(recIn.getUniqueId(), 7);
			inserisciNotificaInCoda(msg);
			log.write("9999", "INSERITA IN CODA NOW LA VERIFICA NUMERICA CodiceOrdineTI ["+req.getVerificaNumerazione().getCodiceOrdineTI()+"]");
			// The transaction is committed only after both the save and the enqueue have
			// succeeded, and the same ack is returned for the accepted request.
			UserTransactionUtility.endUserTransaction(utx, true);
			return ack;
		} catch (Exception ex) {
			log.error(ex, "acquisisciVerificaNumerazione: inserimento nel db");
			try {
				UserTransactionUtility.endUserTransaction(utx, false);
			} catch (Exception e) {
				log.error(ex, "acquisisciVerificaNumerazione: UserTransactionUtility");
				e.printStackTrace();
			}
			throw ex;
		}

	}

	/**
	 * Writes one GnpNowScartiDonorIn row with the reason text and the request's three identifiers.
	 * Save errors are logged and rethrown to the caller.
	 */
	private void scartaRichiestaVerNum(Request req, String causaleScarto) throws Exception 
	{
		try {
			GnpNowScartiDonorIn scarto = new GnpNowScartiDonorIn();
			GnpNowScartiDonorInDAO scartiDAO = new GnpNowScartiDonorInDAO();
			scarto.setCausaleScarto(causaleScarto);
			scarto.setCodiceOrdineTi(req.getVerificaNumerazione().getCodiceOrdineTI());
			scarto.setIdLinea(req.getVerificaNumerazione().getIdLinea());
			scarto.setIdentificativoOrdineOlo(req.getVerificaNumerazione().getIdentificativoRichiestaOLO());
			scartiDAO.save(scarto);
		} catch (Exception ex) {
			log.error(ex, "scartaRichiestaVerNum");
			throw ex;
		}
	}

	/**
	 * Builds the message that links the stages: it carries only a row's unique id and the next
	 * notification type. It always uses provider 19, matching getSystemControllerProvider.
	 */
	protected NotificationMessage creaNotificationMessageDonor(Long uniqueId, int notificationType) {
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(notificationType);
		messaggio.setSystemProvider(19);
		return messaggio;
	}

	/**
	 * Consumer for type 7. It loads the GnpNowDonorIn row by the message's unique id. The
	 * DaScodare flag makes redelivery harmless: 0 means already processed and returns, 1 runs the
	 * verification and then sets 0, and any other value raises an exception that handleMessage
	 * rethrows.
	 */
	private void elaboraNowDonorVerNumIn(NotificationMessage messaggio) throws Exception {
		log.write("9999","PROCESSO DONOR NOW - RichiestaVerificaEsitoFase2 inizio elaborazione");
		GnpNowDonorInDAO nowDonorInDAO = new GnpNowDonorInDAO();
		GnpNowDonorIn nowDonorIn = nowDonorInDAO.findById(((UniqueIdNotificationMessage) messaggio).getUnique_id());
		int daScodare =nowDonorIn.getDaScodare().intValue();
		switch (daScodare) {
		case 0 :
			log.write("9999","RICHIESTA GIA' SCODATA :["+nowDonorIn.getUniqueId().toString()+"]");
			return;
		case 1 :
			verificaValiditaSessione(nowDonorIn);
			// The flag is cleared only after verificaValiditaSessione returns without error, so a
			// failed run leaves it at 1 for a later retry.
			nowDonorIn.setDaScodare(0L);
			nowDonorInDAO.merge(nowDonorIn);
			return;
		default:
			log.write("9999","PARAMETRO DA_SCODARE SCONOSCIUTO "+daScodare+" RICHIESTA UNIQUE_ID  "+nowDonorIn.getUniqueId());
			throw new Exception("da_inviare inconsistente per la richiesta now_donor_in con unique_id:["+nowDonorIn.getUniqueId()+"] ");
		}
	}

	/**
	 * Builds the reply data for one verification request and queues it as type 8. It first saves a
	 * GnpNowDonorOut row to obtain its id. When donor requests exist for the line, one
	 * GnpNowDonorLineeOut row is written per request. When none exist, the no-request path decides
	 * which rows to write. Exceptions are logged and rethrown so that the caller leaves the
	 * pending flag unchanged.
	 */
	@SuppressWarnings("unchecked")
	private void verificaValiditaSessione(GnpNowDonorIn nowDonorIn)throws Exception
	{
		try {
			String numero_telefonico = nowDonorIn.getIdLinea();
			log.write("9999","verificaValiditaSessione inizio - numero telefonico: "+numero_telefonico);
			GnpNowDonorOut gnpNowDonorOut = inserisciGnpNowDonorOut(nowDonorIn);
			long uniqueIdNowDonorOut = gnpNowDonorOut.getUniqueId().longValue();
			GnpRichiesteDonorDAO richiesteDonorDAO = new GnpRichiesteDonorDAO();
			List<GnpRichiesteDonor> richDonor = null;
			richDonor = richiesteDonorDAO.getRichiesteDonorPerNumeroTelefono(numero_telefonico);
			if (richDonor == null || richDonor.size() == 0) {
				inseriscoRecordGnpNowDonorLineeOutNoRichiesta(uniqueIdNowDonorOut, numero_telefonico, nowDonorIn, gnpNowDonorOut);
			} else {
				// The loop stops after the element at index 50, so at most 51 line rows are
				// written. For example, 60 matching requests produce rows for indexes 0 through 50
				// only.
				for (int i = 0; i < richDonor.size(); i++) {
					GnpRichiesteDonor richiesteDonor = richDonor.get(i);
					// Additional numbers are looked up only when the request's flag is "Y",
					// compared case-insensitively. setAggiuntivi then fills them at most once per
					// out row.
					if("Y".equalsIgnoreCase(nowDonorIn.getFlagRichiestaAggiuntivi())){
						setAggiuntivi(gnpNowDonorOut, richiesteDonor, numero_telefonico);
					}
					inseriscoRecordGnpCrmwsDonorLineeOut(richiesteDonor, uniqueIdNowDonorOut);
					if(i==50){
						break;
					}
				}
			}

			// Type 8 is queued only after all line rows are saved, and it refers to the out row,
			// not to the incoming request.
			NotificationMessage message = creaNotificationMessageDonor(uniqueIdNowDonorOut, 8);
			inserisciNotificaInCoda(message);
			log.write("9999","INSERITO SULLA CODA MESSAGEQUEUENOWOUT:"+uniqueIdNowDonorOut);
		} catch (Exception ex) {
			log.error(ex, "verificaValiditaSessione");
			throw ex;
		}
	}
             
	/**
	 * Fills the Aggiuntivi and Direzionalita fields of the out row from the CRM system named by
	 * the donor request's competence, B or D. Other competence values leave the row unchanged. The
	 * fields are filled only while Func.isNull reports Aggiuntivi as unset, so with several donor
	 * requests only the first successful lookup counts. A failed or empty answer is logged and
	 * leaves the fields unset.
	 */
	private void setAggiuntivi(GnpNowDonorOut gnpNowDonorOut,	GnpRichiesteDonor richiesteDonor, String numero_telefonico) 
	{		
		if("B".equalsIgnoreCase(richiesteDonor.getCrmCompetenza())){
			if (Func.isNull(gnpNowDonorOut.getAggiuntivi())){
				String aggiuntivi = "";
				SetRestituisciAggiuntiviPBXResponse resp =  AbstractCRMController.callCRMBRestituisciAggiuntiviPBX(numero_telefonico,log);
				if(resp != null && resp.getCorpo() != null){
					// Only result code "0" is treated as success, and any other code is logged
					// without changing the row.
					if(!resp.getCorpo().getCodiceEsito().equals("0")){
						log.write("9999","callCRMBRestituisciAggiuntivi codice esito = "+resp.getCorpo().getCodiceEsito());
					}else{
						if(resp.getCorpo().getListaAggiuntivi() != null && resp.getCorpo().getListaAggiuntivi().getAggiuntivo() != null &&
								resp.getCorpo().getListaAggiuntivi().getAggiuntivo().length != 0){
							String direzionalita = resp.getCorpo().getDirezionalita();
							// Joins the returned numbers with ";" and adds no trailing separator.
							// For example, the numbers A, B and C become "A;B;C".
							for(int j = 0; j < resp.getCorpo().getListaAggiuntivi().getAggiuntivo().length ; j++ ){
								String aggiuntivo = resp.getCorpo().getListaAggiuntivi().getAggiuntivo()[j];
								aggiuntivi += aggiuntivo;
								if(j != resp.getCorpo().getListaAggiuntivi().getAggiuntivo().length - 1){
									aggiuntivi += ";";
								}
							}
							gnpNowDonorOut.setAggiuntivi(aggiuntivi);
							gnpNowDonorOut.setDirezionalita(direzionalita);
						}else{
							log.write("9999","callCRMBRestituisciAggiuntivi lista aggiuntivi nulla");	
						}
					}
				}else{
					log.write("9999","callCRMBRestituisciAggiuntivi resp nullo");
				}
			}			
		}else if("D".equalsIgnoreCase(richiesteDonor.getCrmCompetenza())){
			if (Func.isNull(gnpNowDonorOut.getAggiuntivi())){
				GetResponse resp = DBSSController.callDBSSRestituisciAggiuntiviPBX(numero_telefonico,log);
				if(resp != null && resp.getProcessData() != null){
					String returnCode = resp.getProcessData().getReturnCode(); 
					// 000 and 080 carry parameters to read, while 081 means the list is empty and
					// only logs. Every other code is logged as an error outcome.
					if(returnCode.equals("000") || returnCode.equals("080") || returnCode.equals("081")){
						if(returnCode.equals("081")){
							log.write("9999","callDBSSRestituisciAggiuntiviPBX lista aggiuntivi nulla");
						}else if(returnCode.equals("000") || returnCode.equals("080")){
							Parameter[] parameters = resp.getProcessData().getParameters().getParameter();
							String aggiuntivi = "";
							String direzionalita = "";
							if(parameters != null){
								// DIREZIONALITA keeps the last value seen. Every LISTA_AGGIUNTIVI
								// value is appended with a ";" after it, so the values A and B
								// give "A;B;" before the trim below.
								for(int i = 0; i < parameters.length; i++){
									if("DIREZIONALITA".equalsIgnoreCase(parameters[i].getName())){
										direzionalita = parameters[i].getValue();
									}
									else if("LISTA_AGGIUNTIVI".equalsIgnoreCase(parameters[i].getName())){
										aggiuntivi += parameters[i].getValue() + ";" ;
									}
								}
								
							}
							// Removes the final separator, so "A;B;" becomes "A;B". An empty
							// result stays "", and it is still stored together with direzionalita.
							if(aggiuntivi.length() > 0)
								aggiuntivi = aggiuntivi.substring(0, aggiuntivi.length()-1);
							gnpNowDonorOut.setAggiuntivi(aggiuntivi);
							gnpNowDonorOut.setDirezionalita(direzionalita);
						}
					}else{
						log.write("9999","callDBSSRestituisciAggiuntiviPBX codice esito = "+returnCode);
					}
				}else{
					log.write("9999","callDBSSRestituisciAggiuntiviPBX resp nullo");
				}
			}			
		}
	}

	/**
	 * Saves the header row for the reply, copying the three identifiers from the incoming request
	 * and setting DaScodare 1 so the type 8 consumer will send it. It returns the saved entity so
	 * callers can read the assigned unique id.
	 */
	private GnpNowDonorOut inserisciGnpNowDonorOut(GnpNowDonorIn nowDonorIn) throws Exception {
		log.write("9999","Inserimento su GNP_NOW_DONOR_OUT");
		GnpNowDonorOutDAO nowDonorOutDAO = new GnpNowDonorOutDAO();
		GnpNowDonorOut nowDonorOut = new GnpNowDonorOut();
		nowDonorOut.setIdentificativoOrdineOlo(nowDonorIn.getIdentificativoOrdineOlo());
		nowDonorOut.setCodiceOrdineTi(nowDonorIn.getCodiceOrdineTi());
		nowDonorOut.setIdLinea(nowDonorIn.getIdLinea());
		nowDonorOut.setDaScodare(1L);
		nowDonorOutDAO.save(nowDonorOut);
		log.write("9999","Inserito GNP_NOW_DONOR_OUT.UNIQUE_ID [" + nowDonorOut.getUniqueId() + "]");
		return nowDonorOut;
	}

	/**
	 * Decides the reply lines when no donor request matches the line number. A DN that UtilityDao
	 * reports as multiline gets a single placeholder row. Otherwise the RID check may return a
	 * different number, and the donor requests found under it are written as lines. If that check
	 * returns null, no line rows are written and the reply is sent with an empty verification
	 * list.
	 */
	private void inseriscoRecordGnpNowDonorLineeOutNoRichiesta(Long uniqueIdOut, String dn, GnpNowDonorIn nowDonorIn, GnpNowDonorOut gnpNowDonorOut)
	throws Exception {
		log.write("9999", "inseriscoRecordGnpCrmwsDonorLineeOutNoRichiesta() inizio...");
		UtilityDao utilityDao = new UtilityDao();
		NowFormatControllerIn formatter = null;
		formatter = new NowFormatControllerIn();
		if (utilityDao.isDnMultilinea(dn)) {
			GnpNowDonorLineeOutDAO nowDonorLineeOutDAO = new GnpNowDonorLineeOutDAO();
			
			GnpNowDonorLineeOut nowDonorLineeOut = new GnpNowDonorLineeOut();
			nowDonorLineeOut.setUniqueIdOut(uniqueIdOut);
			// Placeholder row values: operator code "PPI", outcome "0", and a pick-up date one day
			// in the past.
			nowDonorLineeOut.setCodOlo("PPI");
			long dataMilli = System.currentTimeMillis();
			// 24 * 60 * 60 * 1000 is 86,400,000 ms, which still fits in an int, so the date is
			// exactly 24 hours before the current time.
			Date dataIeri = new Date(dataMilli - 24 * 60 * 60 * 1000);
			nowDonorLineeOut.setDataPic(dataIeri);
			nowDonorLineeOut.setEsito("0");
			nowDonorLineeOutDAO.save(nowDonorLineeOut);
			log.write("9999", "DN Multilinea: " + dn + " - inserito esito fittizio PPI");
		} else {
			log.write("9999", "DN NON Multilinea: " + dn + " - chiamo servizio rid..");
			String tiOuNumRid = formatter.checkMultilineaVerificaRid(dn, log);
			if (tiOuNumRid != null) {
				log.write("9999", "DN: " + dn + " tiOuNumRid: " + tiOuNumRid);
				GnpRichiesteDonorDAO richiesteDonorDAO = new GnpRichiesteDonorDAO();
				List<GnpRichiesteDonor> richDonor = null;
				richDonor = richiesteDonorDAO.getRichiesteDonorPerTiOuNum(tiOuNumRid);
				log.write("9999",  "RU_144 : trovate " + richDonor.size() + "occorrenze per " + tiOuNumRid);
				for (int i = 0; i < richDonor.size(); i++) {
					GnpRichiesteDonor richiesteDonor = richDonor.get(i);
					if ("Y".equalsIgnoreCase(nowDonorIn.getFlagRichiestaAggiuntivi())) {
						setAggiuntivi(gnpNowDonorOut, richiesteDonor, dn);
					}
					inseriscoRecordGnpCrmwsDonorLineeOut(richiesteDonor, uniqueIdOut);
					// The same cap as in verificaValiditaSessione applies here: rows are written
					// for indexes 0 to 50 at most.
					if (i == 50) {
						break;
					}
				}

			}
		}
		log.write("9999", "inseriscoRecordGnpNowDonorLineeOutNoRichiesta() fine...");
	}

	/**
	 * Turns one donor request into a reply line. The operator code comes from the recipient field.
	 * The date is the take-charge date, or the reception date when that is null. The outcome
	 * depends on the request state.
	 */
	private void inseriscoRecordGnpCrmwsDonorLineeOut(GnpRichiesteDonor richiesteDonor,Long uniqueIdOut) throws Exception {
		log.write("9999","Inserimento su GNP_NOW_DONOR_LINEE_OUT");
		GnpNowDonorLineeOutDAO nowDonorLineeOutDAO = new GnpNowDonorLineeOutDAO();
		GnpNowDonorLineeOut nowDonorLineeOut = new GnpNowDonorLineeOut();
		nowDonorLineeOut.setUniqueIdOut(uniqueIdOut);
		nowDonorLineeOut.setCodOlo(richiesteDonor.getCowRecipient());
		if (richiesteDonor.getDataPresaincarico() != null) {
			nowDonorLineeOut.setDataPic(richiesteDonor.getDataPresaincarico());
		} else {
			nowDonorLineeOut.setDataPic(richiesteDonor.getDataRicezione());
		}
		// A final state of 7 gives outcome "2", any other final state gives "1", and a non-final
		// state gives "0". These are the strings that EsitoType.fromString receives in
		// elaboraNowDonorOut.
		if (StatoRichiestaDon.isStatoFinale(richiesteDonor.getStato())) {
			if (richiesteDonor.getStato().intValue() == 7)
				nowDonorLineeOut.setEsito("2");
			else 
				nowDonorLineeOut.setEsito("1");
		} 
		else {
			nowDonorLineeOut.setEsito("0");
		}
		nowDonorLineeOutDAO.save(nowDonorLineeOut);
	}

	/**
	 * Consumer for type 8. It sends the verification reply for one out row, using the same
	 * DaScodare rules as the type 7 consumer: 0 returns, 1 sends, and any other value throws.
	 */
	private void elaboraNowDonorOut(NotificationMessage messaggio) throws Exception {
		log.write("9999","PROCESSO DONOR NOW - elaboraNowDonorOut inizio elaborazione");
		GnpNowDonorOutDAO nowDonorOutDAO = new GnpNowDonorOutDAO();
		GnpNowDonorOut nowDonorOut = nowDonorOutDAO.findById(((UniqueIdNotificationMessage) messaggio).getUnique_id());
		int daScodare =nowDonorOut.getDaScodare().intValue();
		switch (daScodare) {
		case 0 :
			log.write("9999","RICHIESTA NOW_DONOR_OUT GIA' SCODATA :["+nowDonorOut.getUniqueId()+"]");
			return;
		case 1 :
			log.write("9999","elaboraNowDonorOut per :["+nowDonorOut.getUniqueId()+"]");
			RispVerEsitoFase2Client rvef2client = new RispVerEsitoFase2Client();
			RispostaVerificaEsitoFase2_Request request = new RispostaVerificaEsitoFase2_Request();
			request.setIdLinea(nowDonorOut.getIdLinea());
			request.setCodiceOrdineTI(nowDonorOut.getCodiceOrdineTi());
			request.setIdentificativoRichiestaOLO(nowDonorOut.getIdentificativoOrdineOlo());
			GnpNowDonorLineeOutDAO nowLineeOutDao = new GnpNowDonorLineeOutDAO();
			// Lines come back in the DAO's order and are copied into an array of exactly that
			// size, so the array keeps that order with no gaps.
			List<GnpNowDonorLineeOut> lineeOut = nowLineeOutDao.getOrderedLineeOut(nowDonorOut.getUniqueId());
			Iterator<GnpNowDonorLineeOut> it = lineeOut.iterator();
			VerificaFase2Type vf2TypeEl=null;
			VerificaFase2Type vf2TypeArr[] = new VerificaFase2Type[lineeOut.size()];
			int i =0;
			while(it.hasNext()){
				GnpNowDonorLineeOut lineaOut = it.next();
				vf2TypeEl = new VerificaFase2Type();
				vf2TypeEl.setCodiceOLO(lineaOut.getCodOlo());
				// Each line's date is converted to a Calendar because the reply type stores dates
				// that way. This assumes every line has a non-null DataPic.
				Calendar cal = Calendar.getInstance();
				cal.setTime(lineaOut.getDataPic());
				vf2TypeEl.setDataPic(cal);
				vf2TypeEl.setEsito(EsitoType.fromString(lineaOut.getEsito()));
				vf2TypeArr[i++]=vf2TypeEl;
			}
			request.setVerificaFase2(vf2TypeArr);
			// Additional numbers stored by setAggiuntivi are split back into entries here. When
			// none were stored, the field is sent as null.
			NumerazioniAccessoType numerazAccesso[] = getNumerazioniAccesso(nowDonorOut.getAggiuntivi(), nowDonorOut.getDirezionalita());
			request.setNumerazioniAccesso(numerazAccesso);
			RispostaVerificaEsitoFase2_Ack ack = rvef2client.checkDN(request);
			if(ack!= null && ack.getCodice()!=null){
				// Only ack code "0" marks the row as sent, with DaScodare 0 and DataInvio set to
				// now. A negative or missing ack is only logged and leaves the row pending, and no
				// exception reaches handleMessage.
				if(!ack.getCodice().equalsIgnoreCase("0")){
					log.write("9999","codice: "+ack.getCodice());
					log.write("9999","descrizione: "+ack.getDescrizione());				
				}else{
					nowDonorOut.setDaScodare(0L);
					nowDonorOut.setDataInvio(new Date());
					nowDonorOutDAO.merge(nowDonorOut);
				}
			}else{
				log.write("9999", "response nullo");
			}
			return;
		default:
			log.write("9999","PARAMETRO DA_SCODARE SCONOSCIUTO [" + daScodare+"] RICHIESTA DONOR OUT con UNIQUE_ID  "+nowDonorOut.getUniqueId());
			throw new Exception("da_inviare inconsistente per la richiesta now_donor_out in con unique_id:["+nowDonorOut.getUniqueId()+"] ");
		}
	}
             
	/**
	 * Loads one regulatory XML file named in an FTP notification. PitagoraRegXAO parses the file,
	 * and the formatter splits it into valid and rejected records. Valid records are saved pending
	 * with the file name and queued as type 6, and rejected ones are saved to the reject table.
	 * The file is deleted and backed up only after this all succeeds.
	 */
	private void acquisisciFileRegolatorioXml(NotificationMessage messaggio) throws Exception {
		String methSig = "[NowController].[acquisisciFileRegolatorioXml] ";
		String nomeFile = null;
		NowRegolatorioInternalReceiverProcess nowRegInternal = null;
		nowRegInternal = new NowRegolatorioInternalReceiverProcess(log);
		NowFormatControllerIn formatter = null;
		try{
			nomeFile = ((FTPNotificationMessage) messaggio).getNomeFile();
			formatter = new NowFormatControllerIn();
			NotificaOloRegolatorioDocument doc = PitagoraRegXAO.getPitagoraDocument(nomeFile);
			// A null document stops processing and leaves the file in place.
			if(doc == null) {
				log.write("9999", "File " + nomeFile + " vuoto" , true) ;
				return;
			}
			// Populates the formatter's valid and rejected arrays, which the following steps read.
			// Either array may be null.
			formatter.checkXmlIn(doc, nomeFile, log);
			GnpNowRichiesteIn[] nowRichiesteIn = formatter.getNowRichiesteIn();
			if(nowRichiesteIn != null) {
				log.write("9999", methSig + "File [" + nomeFile + "] RICEVUTE [" + nowRichiesteIn.length + "] RISPOSTE FORMALMENTE VALIDE DA NOW REGOLATORIO");
				GnpNowRichiesteInDAO nowRichiesteInDAO = new GnpNowRichiesteInDAO();
				for (GnpNowRichiesteIn aNowRichiesteIn : nowRichiesteIn){
					aNowRichiesteIn.setDaScodare(1L);
					aNowRichiesteIn.setNomeFile(nomeFile);
					nowRichiesteInDAO.save(aNowRichiesteIn);
					NotificationMessage message = creaNotificationMessageDonor(aNowRichiesteIn.getUniqueId(), 6);
					inserisciNotificaInCoda(message);				
					log.write("9999", methSig + "File [" + nomeFile + "] INSERITO IN CODA IL RECORD : " + Func.getFieldDescription(aNowRichiesteIn)) ;
				}
			}
			GnpNowScartiRichiesteIn[] nowScartiRichiesteIn = formatter.getNowScartiRichiesteIn();
			if(nowScartiRichiesteIn != null) {
				log.write("9999", methSig + "File [" + nomeFile + "] RICEVUTE " + nowScartiRichiesteIn.length + " RISPOSTE NON VALIDE DA NOW REGOLATORIO");
				GnpNowScartiRichiesteInDAO nowScartiRichiesteInDAO = new GnpNowScartiRichiesteInDAO();
				for (GnpNowScartiRichiesteIn aNowScartiRichiesteIn : nowScartiRichiesteIn){
					nowScartiRichiesteInDAO.save(aNowScartiRichiesteIn);
					log.write("9999", methSig + "File [" + nomeFile + "] SCARTATO IL RECORD : " + Func.getFieldDescription(aNowScartiRichiesteIn)) ;
				}
			}
			nowRegInternal.deleteAndBackupFile(nomeFile);
		}catch(MalformedXmlException mex){
			log.write("9999", methSig + "File [" + nomeFile + "] TRACCIATO XML PROVENIENTE DA FLUSSO NOW REGOLAORIO NON PARSABILE - SCARTATO :" + mex.toString());
			mex.printStackTrace();
			try {
				if (formatter.getNowScartiRichiesteIn() == null){
					log.write("9999", "nessun record scarti da salvare");
					return;
				}
				for (GnpNowScartiRichiesteIn scarto: formatter.getNowScartiRichiesteIn()){
					log.write("9999", "nome file da formatter: " + scarto.getNomeFile());
					log.write("9999", "nome file da acquisizione: " + nomeFile);
					GnpNowScartiRichiesteInDAO nowScartiRichiesteInDAO = new GnpNowScartiRichiesteInDAO();
					nowScartiRichiesteInDAO.save(scarto);
				}
			}catch (Exception ex) {
				log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA GNP_NOW_SCARTI_RICHIESTE_IN: " + ex.toString());
				ex.printStackTrace();
			}
			return;
		}catch(Exception e){
			log.write("9999", methSig + "File [" + nomeFile + "] TRACCIATO XML PROVENIENTE DA NOW REGOLATORIO NON LAVORABILE - SCARTATO :" + e.toString());
			e.printStackTrace(); 
			try {
				if (formatter.getNowScartiRichiesteIn() == null){
					log.write("9999", "nessun record scarti da salvare");
					return;
				}
				for (GnpNowScartiRichiesteIn scarto: formatter.getNowScartiRichiesteIn()){
					log.write("9999", "nome file da formatter: " + scarto.getNomeFile());
					log.write("9999", "nome file da acquisizione: " + nomeFile);
					GnpNowScartiRichiesteInDAO nowScartiRichiesteInDAO = new GnpNowScartiRichiesteInDAO();	
					nowScartiRichiesteInDAO.save(scarto);
				}
			}catch (Exception ex) {
				log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA GNP_NOW_SCARTI_RICHIESTE_IN: " + ex.toString());
				ex.printStackTrace();
			}
			return;
		}
		log.write("9999", "FILE CARICATO CON SUCCESSO :" + nomeFile) ;
	}

	/**
	 * Loads an xDSL XML file in the non-massive format. Records that pass are saved pending and
	 * queued as type 2, and rejected records go to their reject table. A -1 result archives the
	 * file without saving anything. The file is read before the try, so a load error propagates to
	 * handleMessage and no trace row is stored.
	 */
	private void acquisisciFileXdslXml(NotificationMessage messaggio) throws Exception {
		String nomeFile = ((FTPNotificationMessage) messaggio).getNomeFile();
		NowXdslInternalReceiverProcess internalReceiver = new NowXdslInternalReceiverProcess(log);
		String xml = internalReceiver.loadFile(nomeFile);
		NowXdslFormatControllerIn formatter = new NowXdslFormatControllerIn();
		try{
			log.write("9999", "RICEVUTO " + xml);
			int ris = formatter.checkXmlFileNoMassive(xml, nomeFile);
			if(ris != -1){
				GnpNowXdslRichiesteIn[] nowXdslRichiesteIn = formatter.getListRicIn();
				if(nowXdslRichiesteIn != null){
					log.write("9999", "RICEVUTE " + nowXdslRichiesteIn.length + " RISPOSTE VALIDE DA NOW XDSL");
					GnpNowXdslRichiesteInDAO nowXdslRichiesteInDAO = new GnpNowXdslRichiesteInDAO();
					for (GnpNowXdslRichiesteIn aNowXdslRichiesteIn : nowXdslRichiesteIn){
						aNowXdslRichiesteIn.setDaScodare(1L);
						nowXdslRichiesteInDAO.save(aNowXdslRichiesteIn);
						NotificationMessage message = creaNotificationMessageDonor(aNowXdslRichiesteIn.getUniqueId(), 2);
						inserisciNotificaInCoda(message);				
						log.write("9999", "INSERITO IN CODA IL RECORD : " + Func.getFieldDescription(aNowXdslRichiesteIn)) ;
					}
				}
				GnpNowXdslScartiRichIn[] nowXdslScartiRichIn = formatter.getListScartiRicIn();
				if(nowXdslScartiRichIn != null){
					GnpNowXdslScartiRichInDAO nowXdslScartiRicInDAO = new GnpNowXdslScartiRichInDAO();
					log.write("9999", "RICEVUTE " + nowXdslScartiRichIn.length + " RISPOSTE NON VALIDE DA NOW XDSL");
					for (GnpNowXdslScartiRichIn aNowXdslScartiRichIn : nowXdslScartiRichIn){
						nowXdslScartiRicInDAO.save(aNowXdslScartiRichIn);
						log.write("9999", "SCARTATO IL RECORD : " + Func.getFieldDescription(aNowXdslScartiRichIn)) ;
					}
				}
				internalReceiver.deleteAndBackupFile(nomeFile);
			}else{
				internalReceiver.deleteAndBackupFile(nomeFile);
			}
		}catch(MalformedXmlException mex){
			log.write("9999", "TRACCIATO XML PROVENIENTE DA NOW XDSL NON PARSABILE - SCARTATO :" + mex.toString());
			try {
				GnpNowXdslScartiInDAO nowXdslScartiInDAO = new GnpNowXdslScartiInDAO();
				GnpNowXdslScartiIn nowXdslScartiIn = new GnpNowXdslScartiIn();
				nowXdslScartiIn.setNomeFile(nomeFile);
				nowXdslScartiIn.setTracciato(Hibernate.createClob(xml));
				nowXdslScartiInDAO.save(nowXdslScartiIn);
			}catch (Exception ex) {
				log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA GNP_NOW_XDSL_SCARTI_IN:" + ex.toString());
				ex.printStackTrace();
			}
		}catch(Exception e){
			log.write("9999", "TRACCIATO XML PROVENIENTE DA NOW XDSL NON NON LAVORABILE - SCARTATO :" + e.toString());
			try {
				GnpNowXdslScartiInDAO nowXdslScartiInDAO = new GnpNowXdslScartiInDAO();
				GnpNowXdslScartiIn nowXdslScartiIn = new GnpNowXdslScartiIn();
				nowXdslScartiIn.setNomeFile(nomeFile);
				nowXdslScartiIn.setTracciato(Hibernate.createClob(xml));
				nowXdslScartiInDAO.save(nowXdslScartiIn);
			}catch (Exception ex) {
				log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA GNP_NOW_XDSL_SCARTI_IN:" + ex.toString());
				ex.printStackTrace();
			}
		}
	}
             
	/**
	 * Has the same flow as the xDSL loader but uses checkXmlFile and queues type 4. The records
	 * and rejects go to the same xDSL tables, and handleMessage sends type 4 to the same consumer
	 * as type 2.
	 */
	private void acquisisciFileNgaXml(NotificationMessage messaggio) throws Exception {
		String nomeFile = ((FTPNotificationMessage) messaggio).getNomeFile();
		NowNgaInternalReceiverProcess internalReceiver = new NowNgaInternalReceiverProcess(log);
		String xml =  internalReceiver.loadFile(nomeFile);
		NowNgaFormatControllerIn formatter = new NowNgaFormatControllerIn();
		try{
			log.write("9999", "RICEVUTO " + xml);
			int ris = formatter.checkXmlFile(xml, nomeFile);
			if(ris != -1){
				GnpNowXdslRichiesteIn[] nowXdslRichiesteIn = formatter.getListRicIn();
				if(nowXdslRichiesteIn != null){
					log.write("9999", "RICEVUTE " + nowXdslRichiesteIn.length + " RISPOSTE VALIDE DA NOW NGA");
					GnpNowXdslRichiesteInDAO nowXdslRichiesteInDAO = new GnpNowXdslRichiesteInDAO();
					for (GnpNowXdslRichiesteIn aNowXdslRichiesteIn : nowXdslRichiesteIn){
						aNowXdslRichiesteIn.setDaScodare(1L);
						nowXdslRichiesteInDAO.save(aNowXdslRichiesteIn);
						NotificationMessage message = creaNotificationMessageDonor(aNowXdslRichiesteIn.getUniqueId(), 4);
						inserisciNotificaInCoda(message);				
						log.write("9999", "INSERITO IN CODA IL RECORD : " + Func.getFieldDescription(aNowXdslRichiesteIn)) ;
					}
				}
				GnpNowXdslScartiRichIn[] nowXdslScartiRichIn = formatter.getListScartiRicIn();
				if(nowXdslScartiRichIn != null){
					GnpNowXdslScartiRichInDAO nowXdslScartiRicInDAO = new GnpNowXdslScartiRichInDAO();
					log.write("9999", "RICEVUTE " + nowXdslScartiRichIn.length + " RISPOSTE NON VALIDE DA NOW NGA");
					for (GnpNowXdslScartiRichIn aNowXdslScartiRichIn : nowXdslScartiRichIn){
						nowXdslScartiRicInDAO.save(aNowXdslScartiRichIn);
						log.write("9999", "SCARTATO IL RECORD : " + Func.getFieldDescription(aNowXdslScartiRichIn)) ;
					}
				}
				internalReceiver.deleteAndBackupFile(nomeFile);
			}else{
				internalReceiver.deleteAndBackupFile(nomeFile);
			}
		}catch(MalformedXmlException mex){
			log.write("9999", "TRACCIATO XML PROVENIENTE DA NOW NGA NON PARSABILE - SCARTATO :" + mex.toString());
			try {
				GnpNowXdslScartiInDAO nowXdslScartiInDAO = new GnpNowXdslScartiInDAO();
				GnpNowXdslScartiIn nowXdslScartiIn = new GnpNowXdslScartiIn();
				nowXdslScartiIn.setNomeFile(nomeFile);
				nowXdslScartiIn.setTracciato(Hibernate.createClob(xml));
				nowXdslScartiInDAO.save(nowXdslScartiIn);
			}catch (Exception ex) {
				log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA GNP_NOW_XDSL_SCARTI_IN:" + ex.toString());
				ex.printStackTrace();
			}
		}catch(Exception e){
			log.write("9999", "TRACCIATO XML PROVENIENTE DA NOW NGA NON NON LAVORABILE - SCARTATO :" + e.toString());
			try {
				GnpNowXdslScartiInDAO nowXdslScartiInDAO = new GnpNowXdslScartiInDAO();
				GnpNowXdslScartiIn nowXdslScartiIn = new GnpNowXdslScartiIn();
				nowXdslScartiIn.setNomeFile(nomeFile);
				nowXdslScartiIn.setTracciato(Hibernate.createClob(xml));
				nowXdslScartiInDAO.save(nowXdslScartiIn);
			}catch (Exception ex) {
				log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA GNP_NOW_XDSL_SCARTI_IN:" + ex.toString());
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Consumer for type 6. It notifies the CRM or DBSS owner of a donor request about one
	 * regulatory record. Flags 0 and 3 count as already processed. For flag 1 the flag is cleared
	 * before any lookup, so a later failure does not cause the work to repeat on redelivery. Any
	 * other flag is only logged, with no exception.
	 */
	private void processaAcquisizioneRegolatorio(NotificationMessage msg) throws Exception
	{
	
		String methSig = " [processaAcquisizioneRegolatorio] ";
		log.write("0001", methSig + "versione " + versione) ;

		UniqueIdNotificationMessage messaggio = (UniqueIdNotificationMessage)msg;

		GnpNowRichiesteInDAO nowRichiesteInDao = new GnpNowRichiesteInDAO();

		GnpNowRichiesteIn nowRichiesteIn = nowRichiesteInDao.findById(messaggio.getUnique_id()) ;
		int daScodare = nowRichiesteIn.getDaScodare().intValue() ;
		switch ( daScodare ) {
			case 0 :
			case 3 :
				log.write("9999","RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(nowRichiesteIn)+"]") ;
			break ;
			case 1 :
				nowRichiesteIn.setDaScodare(0L) ;
				nowRichiesteInDao.merge(nowRichiesteIn) ;
				GnpRichiesteDonorDAO dao;
				GnpRichiesteDonor richiesta = null;
				List<GnpRichiesteDonor> richList;
				boolean foundByWs = false;
				String crmComp = "";
				dao = new GnpRichiesteDonorDAO();
				String numeroTelefono = nowRichiesteIn.getCodiceRisorsa1();
				methSig = " [processaAcquisizioneRegolatorio] on cod ris1 [" + numeroTelefono + "] ";
				// Looks up by order reference and phone number. When nothing is found, it retries
				// by the record's RID number, and returns without notifying when that is absent or
				// also finds nothing.
				richList = getRichiestaDonor(nowRichiesteIn.getTipoComunicazione(),
						nowRichiesteIn.getCodiceOrdineRifTiWh(), numeroTelefono);
				if (richList == null || richList.isEmpty()){
					log.write("9999", methSig + " nessuna richiesta trovata per il dn " + numeroTelefono);
					
					if(nowRichiesteIn.getTiOuNumRid() == null){
						return;
					}					
					String tiOuNumRid = nowRichiesteIn.getTiOuNumRid();
					log.write("9999", methSig + "tiOuNumRid: " + tiOuNumRid + " impostato per la richiesta con il dn " + numeroTelefono);
					richList = dao.getRichiesteDonorPerTiOuNum(tiOuNumRid);
					
					if(richList == null || richList.isEmpty()){
						log.write("9999", "SM_509:Nessuna richiesta Donor trovata con tiOuNumRid " + tiOuNumRid);
						return;
					}else{
						log.write("9999", "SM_509:richiesta Donor trovata con tiOuNumRid " + tiOuNumRid +" DN associato :"+richList.get(0).getDn()+" IdRichiesta:"+richList.get(0).getIdRichiesta());
					}
				}

				try{					
					// Only the first matching donor request is used for the lookup and the
					// notification.
					richiesta = richList.get(0);
					CheckRetailPlatformRequest body = new CheckRetailPlatformRequest();
					body.setDN(numeroTelefono);
					RetrieveByLineNumberResponseMessage resp = checkDN(body);
					if(resp == null){		
						log.write("9999", methSig + " CheckRetailPlatformRequest ha restituito response nullo");
					}
					// Parses the return code as an int, so "000" becomes 0. A null response or a
					// non-numeric code throws inside this try, and the exception is caught below.
					int retCode = new Integer(resp.getProcessData().getReturnCode());
					log.write("9999", methSig + " return code ricevuto da ws: " + retCode);
					switch (retCode) {
					case NowController.RET_CODE_OK_FROM_WS:
						it.ixdevex.soa.customerlocationquery.x20150511.Parameter[] params = resp.getProcessData().getParameters().getParameter();
						// Scans every parameter whose value is "Y". CRMB maps to B, while CRMR and
						// DBSS both map to D, and a later match overwrites an earlier one. For
						// example, CRMB=Y followed by DBSS=Y ends as D.
						for (it.ixdevex.soa.customerlocationquery.x20150511.Parameter p : params) {
							if ("Y".equalsIgnoreCase(p.getValue())) {
								log.write("9999", methSig + " - trovato el. con val. = Y e name " + p.getName());
								if ("CRMB".equals(p.getName())) {
									crmComp = "B";
									foundByWs = true;
								} else if ("CRMR".equals(p.getName())) {
									crmComp = "D";
									foundByWs = true;
								}else if ("DBSS".equals(p.getName())) {
									crmComp = "D";
									foundByWs = true;
								}							
								else{
	 								log.write("9999", methSig + " valore non previsto");
								}
								if (foundByWs) {
									log.write("9999", methSig + " crm comp recuperato da ws: " + crmComp);
								}
							}
						}
					break;
					case NowController.RET_CODE_UTENZA_NON_PRESENTE_FROM_WS:
					case NowController.RET_CODE_ERRORE_GENERICO_WS:
					case NowController.RET_CODE_SERV_CRMB_NON_DISPONIBILE:
					case NowController.RET_CODE_SERV_CRMR_NON_DISPONIBILE:
						log.write("0002", methSig + " ws response return code: " + retCode);
						break;
					default:
						log.write("9999", methSig + " ws response return code [" + retCode + "] non previsto");
					}
				}catch(Exception e){
					log.write("9999", methSig + " - eccezione " + e);
				}
				
				if (!foundByWs){					
					crmComp =  richiesta.getCrmCompetenza();
					if (Func.isNull(crmComp)){
						log.write("9999", methSig + " crm comp non recuperato da ws ne' presente in richiesta donor");
						return;
					}
					log.write("9999", methSig + " crm comp ricavato dalla richiesta: " + crmComp);
				}
				// When the service found a competence but the donor request has none, the value is
				// copied onto the request object passed to the notifier.
				if(foundByWs && Func.isNull(richiesta.getCrmCompetenza())) {
					log.write("9999", methSig + " crm comp nullo in rich donor - per notifica usato valore da ws: " + crmComp);
					richiesta.setCrmCompetenza(crmComp);
				}
				// Anything other than D, compared case-insensitively, goes to the CRM controller
				// that the factory returns for that competence. Here PRENOTIFICA maps to 17,
				// RIMODULAZIONE_DAC to 11, ESPLETAMENTO to 16 and anything else to 15.
				if("D".equalsIgnoreCase(crmComp) == false){
					SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(crmComp);
					int codiceNotifica;
					if("PRENOTIFICA".equalsIgnoreCase(nowRichiesteIn.getTipoComunicazione())){
						codiceNotifica = 17;
					}else if("RIMODULAZIONE_DAC".equalsIgnoreCase(nowRichiesteIn.getTipoComunicazione())){
						codiceNotifica = 11;
					}else if("ESPLETAMENTO".equalsIgnoreCase(nowRichiesteIn.getTipoComunicazione())){						
						codiceNotifica = 16;
					}else{
						codiceNotifica = 15;
					}
					log.write("9999", methSig + " notifica a crm cod not: " + codiceNotifica + " - " +
							"id ric: " + richiesta.getIdRichiesta() + " - dn: " + richiesta.getDn());
					crmController.notificaCRM(richiesta, nowRichiesteIn, codiceNotifica);
				}
				else{		
					// DBSS uses a different code table: PRENOTIFICA maps to 15, RIMODULAZIONE_DAC
					// to 11, ESPLETAMENTO to 14 and anything else to 13.
					int codiceNotifica;
					if("PRENOTIFICA".equalsIgnoreCase(nowRichiesteIn.getTipoComunicazione())){
						codiceNotifica = 15;						
					}else if("RIMODULAZIONE_DAC".equalsIgnoreCase(nowRichiesteIn.getTipoComunicazione())){
						codiceNotifica = 11;
					}else if("ESPLETAMENTO".equalsIgnoreCase(nowRichiesteIn.getTipoComunicazione())){				
						codiceNotifica = 14;
					}else{
						codiceNotifica = 13;	
					}
					log.write("9999", methSig + " notifica a dbss cod not: " + codiceNotifica + " - " +  
																  "id ric: " + richiesta.getIdRichiesta() + " - dn: " + richiesta.getDn()); 
					DBSSController.getInstance().notificaDbss(richiesta, nowRichiesteIn, codiceNotifica);
				}
				break;
			default:
				log.write("9999", methSig + " PARAMETRO DA_SCODARE SCONOSCIUTO "+ daScodare	+ " RICHIESTA UNIQUE_ID  " +  nowRichiesteIn.getUniqueId() ) ;
			break ;
		}
	}

	/**
	 * Returns every donor request whose idRichiesta equals the given id, through a single equality
	 * criterion.
	 */
	private List<GnpRichiesteDonor> getListByIdRichiesta(Long idRichiesta) {
		GnpRichiesteDonorDAO gnpRichiesteDonorDao = new GnpRichiesteDonorDAO();
		ArrayList<SimpleExpression> criterion = new ArrayList<>();
		criterion.add(Restrictions.eq("idRichiesta",
			idRichiesta));
		final List<GnpRichiesteDonor> richList = gnpRichiesteDonorDao.findByCriteria(criterion);
		return richList;
	}
    
	/**
	 * Gets earlier CRM donor notifications for an operator order code.
	 * getRichiestaDonorByIdRichiesta uses the first one to find the request id.
	 */
	private List<GnpCrmNotifyDonorOut> getOldNotificationsByCodOrdineOlo(String codiceOrdineOlo) {
		GnpCrmNotifyDonorOutDAO notifyDonorOutDao = new GnpCrmNotifyDonorOutDAO();
		return notifyDonorOutDao.findByCodOrdineOlo(codiceOrdineOlo);
	}
    
	/**
	 * Delegates to the DAO's getLatestRichiestaDonorByNumeroTelefono, so the result is whatever
	 * that query returns for the number.
	 */
	private List<GnpRichiesteDonor> getRichiestaByNumeroTelefono(GnpRichiesteDonorDAO dao, String numeroTelefono) {
		return dao.getLatestRichiestaDonorByNumeroTelefono(numeroTelefono);
	}

	/**
	 * Consumer for types 2 and 4, for the xDSL and NGA records. Its flag rules and competence
	 * detection match the regulatory stage, with some differences. It has no RID fallback, it does
	 * not copy the service value onto the request, and it does not check for a missing competence.
	 * Its communication types are the codes "11", "12" and "13".
	 */
	private void processaAcquisizioneXdsl(NotificationMessage msg) throws Exception
	{
	   String methSig = "[processaAcquisizioneXdsl] ";
	   
	   log.write("9999", methSig + "start") ;

	   UniqueIdNotificationMessage messaggio = (UniqueIdNotificationMessage)msg;
	
	   GnpNowXdslRichiesteInDAO nowRichiesteInDao = new GnpNowXdslRichiesteInDAO();

	   Long msgUniqueId = messaggio.getUnique_id();
	   methSig = "[processaAcquisizioneXdsl] on UNIQUE_ID [" + msgUniqueId + "] ";
	   log.write("9999", methSig + "lookup into [GNP_NOW_XDSL_RICHIESTE_IN]");
	   GnpNowXdslRichiesteIn nowRichiesteIn = nowRichiesteInDao.findById(messaggio.getUnique_id()) ;
	   int daScodare = nowRichiesteIn.getDaScodare().intValue() ;
	   log.write("9999", methSig + "found in [GNP_NOW_XDSL_RICHIESTE_IN], daScodare [" + nowRichiesteIn.getDaScodare() + "]");
	   switch ( daScodare )
		{
			case 0 :
			case 3 :
				log.write("9999", methSig + "RICHIESTA GIA' SCODATA: [" + Func.getFieldDescription(nowRichiesteIn) + "]");
			break ;
			case 1 :
				log.write("9999", methSig + "RICHIESTA DA SCODARE");
				// The flag is cleared and merged before any lookup, so a failure later in this
				// case does not cause the work to repeat on redelivery.
				nowRichiesteIn.setDaScodare(0L) ;
				nowRichiesteInDao.merge(nowRichiesteIn) ;
				GnpRichiesteDonorDAO dao;
				GnpRichiesteDonor richiesta = null;
				List<GnpRichiesteDonor> richList;
				boolean foundByWs = false;
				String crmComp = "";
				dao = new GnpRichiesteDonorDAO();
				String numeroTelefono = nowRichiesteIn.getCodiceRisorsa1();
				methSig = methSig + "CodRisorsa1 [" + numeroTelefono + "] ";
				richList = getRichiestaDonor(nowRichiesteIn.getTipoComunicazione(),
						nowRichiesteIn.getCodiceOrdineTiWh(), numeroTelefono);

				if (null != richList && !richList.isEmpty()) {
					try{					
						richiesta = richList.get(0);
						log.write("9999", methSig + "trovata richiesta [" + richiesta.getIdRichiesta() + "]");
						CheckRetailPlatformRequest body = new CheckRetailPlatformRequest();
						body.setDN(numeroTelefono);
						RetrieveByLineNumberResponseMessage resp = checkDN(body);
						if(resp == null){		
							log.write("9999", "[NowController.processaAcquisizioneXdsl] ha restituito response nullo.");
						}
						// As in the regulatory stage, the code is parsed as an int, and any
						// failure inside this try falls back to the request's stored competence.
						int retCode = new Integer(resp.getProcessData().getReturnCode());
						log.write("9999", "[NowController.processaAcquisizioneXdsl] return code ricevuto da ws: " + retCode);
						switch (retCode) {
						case NowController.RET_CODE_OK_FROM_WS:
							it.ixdevex.soa.customerlocationquery.x20150511.Parameter[] params = resp.getProcessData().getParameters().getParameter();
							// CRMB maps to B, CRMR and DBSS map to D, and the last "Y" entry wins.
							for (it.ixdevex.soa.customerlocationquery.x20150511.Parameter p : params) {
								if ("Y".equalsIgnoreCase(p.getValue())) {
									log.write("9999", "trovato elemento con valore = Y e name " + p.getName());
									if ("CRMB".equals(p.getName())) {
										crmComp = "B";
										foundByWs = true;
									} else if ("CRMR".equals(p.getName())) {
										crmComp = "D";
										foundByWs = true;
									}else if ("DBSS".equals(p.getName())) {
										crmComp = "D";
										foundByWs = true;
									}
									else{
		 								log.write("9999", "valore non previsto");
									}
									if (foundByWs) {
										log.write("9999", "crm competenza recuperato: " + crmComp);
									}
								}
							}
							break;
						case NowController.RET_CODE_UTENZA_NON_PRESENTE_FROM_WS:
						case NowController.RET_CODE_ERRORE_GENERICO_WS:
						case NowController.RET_CODE_SERV_CRMB_NON_DISPONIBILE:
						case NowController.RET_CODE_SERV_CRMR_NON_DISPONIBILE:
							log.write("0002", " retrieveByLineNumber response return code: " + retCode);
							break;
						default:
							log.write("9999", "return code [" + retCode + "] non previsto");
						}
					}catch(Exception e){
						log.write("9999", "NowController.processaAcquisizioneXdsl - eccezione " + e);
					}					
					if (!foundByWs){
						crmComp =  richiesta.getCrmCompetenza();
						log.write("9999", "il crm di competenza viene ricavato dalla richiesta: " + crmComp);
					}
					log.write("9999", "crmComp ottenuto è "+crmComp);
					// Non-D targets use code "11" for 17, "13" for 11, "12" for 16 and anything
					// else for 15. D targets are handled by invioNotificaXdslToDbss.
					if("D".equalsIgnoreCase(crmComp) == false){
						log.write("9999", "La piattaforma non è D ");
						SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(crmComp);
						int codiceNotifica;
						if("11".equalsIgnoreCase(nowRichiesteIn.getTipoComunicazione())){
							codiceNotifica = 17;
						}else if("13".equalsIgnoreCase(nowRichiesteIn.getTipoComunicazione())){
							codiceNotifica = 11;
						}else if("12".equalsIgnoreCase(nowRichiesteIn.getTipoComunicazione())){						
							codiceNotifica = 16;
						}else{
							codiceNotifica = 15;
						}
						crmController.notificaCRM(richiesta, nowRichiesteIn, codiceNotifica);
					}
					else{
						log.write("9999", "La piattaforma è D ");
						invioNotificaXdslToDbss(methSig, nowRichiesteIn, richiesta);
					}				
				}else {
					log.write("9999", methSig + "trovata nessuna richiesta ");
				}
				break;
			default:
				log.write("9999", methSig + "PARAMETRO DA_SCODARE SCONOSCIUTO [" + daScodare + "]");
		}
	}
             
	/**
	 * Finds donor requests for an incoming record. If both keys are null it returns null.
	 * Otherwise any type other than PRENOTIFICA first tries the order code, through earlier
	 * notifications. A PRENOTIFICA, or an empty or null result from that attempt, falls back to
	 * the phone-number query.
	 */
	private List<GnpRichiesteDonor> getRichiestaDonor(String tipoComunicazione, String codiceOrdineOlo, String numeroTelefono) {
		log.write("9999", "Start getRichiestaDonor per tipoComunicazione " + tipoComunicazione + " codiceOrdineOlo " + codiceOrdineOlo +
				 " numeroTelefono " + numeroTelefono);
		List<GnpRichiesteDonor> richList = null;
		if(codiceOrdineOlo == null && numeroTelefono == null){
			log.write("9999", "Non sono presenti codice ordine olo e numero di telefono, non viene effettuata l'elaborazione");
		}
		else {
			if (!"PRENOTIFICA".equalsIgnoreCase(tipoComunicazione)) {
				richList = getRichiestaDonorByIdRichiesta(codiceOrdineOlo);
			}else{
				log.write("9999", "E' una PRENOTIFICA si procede ad ottenere la richiesta con numero di telefono");
			}
			if(richList == null || richList.isEmpty()){
				richList = getRichiestaDonorByNumeroTelefono(numeroTelefono);
			}
		}
		return richList;
	}
		
	private List<GnpRichiesteDonor> getRichiestaDonorByNumeroTelefono(String numeroTelefono) {
		log.write("9999", "Start getRichiestaDonorByNumeroTelefono ");
		final GnpRichiesteDonorDAO dao = new GnpRichiesteDonorDAO();
		return getRichiestaByNumeroTelefono(dao, numeroTelefono);
	}

	/**
	 * Maps an operator order code to donor requests using the request id stored on the first
	 * earlier notification. Any exception is logged and null is returned, which the caller treats
	 * like no match and answers with the phone lookup.
	 */
	private List<GnpRichiesteDonor> getRichiestaDonorByIdRichiesta(String codiceOrdineOlo) {
		log.write("9999", "getRichiestaDonorByIdRichiesta");
		List<GnpCrmNotifyDonorOut> listCrmNotifyDonorOut;
		Long idRichiesta;
		List<GnpRichiesteDonor> richList = null;
		try{
			listCrmNotifyDonorOut = getOldNotificationsByCodOrdineOlo(codiceOrdineOlo);
			log.write("9999", "listCrmNotifyDonorOut " + listCrmNotifyDonorOut);
			if (listCrmNotifyDonorOut != null && listCrmNotifyDonorOut.size() > 0 && listCrmNotifyDonorOut.get(0) != null) {
				idRichiesta = listCrmNotifyDonorOut.get(0).getCodiceRichiesta();
				log.write("9999", "idRichiesta ottenuto è " + idRichiesta);
				richList = getListByIdRichiesta(idRichiesta);
				log.write("9999", "Richiesta ottenuta tramite id richiesta " + idRichiesta);
			}else{
				log.write("9999", "listCrmNotifyDonorOut è vuoto");
			}
		}
		catch(Exception e){
			log.write("9999", "Exception in getRichiestaDonorByIdRichiesta " + e.getMessage() + " viene ritornata la lista vuota");
		}
		return richList;
	}

	/**
	 * Maps the xDSL communication code to a DBSS notification code and forwards to the shared
	 * DBSSController instance. "11" maps to 15, "13" to 11, "12" to 14 and anything else to 13.
	 */
	public void invioNotificaXdslToDbss(String methSig, GnpNowXdslRichiesteIn nowRichiesteIn,GnpRichiesteDonor richiesta) throws Exception 
	{
		int codiceNotifica;
		if("11".equalsIgnoreCase(nowRichiesteIn.getTipoComunicazione())){
			codiceNotifica = 15;
		}else if("13".equalsIgnoreCase(nowRichiesteIn.getTipoComunicazione())){
			codiceNotifica = 11;
		}else if("12".equalsIgnoreCase(nowRichiesteIn.getTipoComunicazione())){						
			codiceNotifica = 14;
		}else{
			codiceNotifica = 13;
		}
		log.write("9999", methSig + " notifica a dbss cod not: " + codiceNotifica + " - " +  
				"id ric: " + richiesta.getIdRichiesta() + " - dn: " + richiesta.getDn()); 
		DBSSController.getInstance().notificaDbss(richiesta, nowRichiesteIn, codiceNotifica);
	}
             
	/**
	 * Expands the stored ";"-joined numbers into access entries that all share one direction,
	 * upper-cased before being looked up in DirezionalitaType. For example, "A;B" with direction d
	 * gives two entries, A and B, each with direction D. Null or "" returns null. Only separators,
	 * such as ";", split to zero parts and also return null.
	 */
	private NumerazioniAccessoType[] getNumerazioniAccesso(String aggiuntivi,String direzionalita) {
		if (aggiuntivi == null || aggiuntivi.equals(""))
			return null;
		String[] split = aggiuntivi.split(";");
		if (split.length == 0)
			return null;
		int size = split.length;
		NumerazioniAccessoType[] arr = new NumerazioniAccessoType[size];
		for (int i = 0; i < size; i++) {
			NumerazioniAccessoType numero = new NumerazioniAccessoType();
			numero.setDN(split[i]);
			numero.setDirezionalita(DirezionalitaType.fromString(direzionalita.toUpperCase()));
			arr[i] = numero;
		}
		return arr;
	}
	
	/**
	 * Web-service entry point that records a return-check request and answers at once. The body is
	 * first validated against VerificaRientroInTI.xsd. The request is then saved and flushed, and
	 * OK is returned with the current time and a fixed reason text. Any exception gives KO with
	 * the exception message and no response date, and is never propagated.
	 */
	public VerificaRientroInTIResponse checkRientroInTI(HeaderTypeHolder Header,VerificaRientroInTIRequest body)  {
		final String dateFormat = "yyyy-MM-dd HH:mm:ss";
		final String RET_CODE_OK = "OK";
		final String RET_CODE_KO = "KO";
		final String RET_MSG_OK = "Rientro non ammissibile";
		String methSig = " [checkRientroInTI] ";
		log.write("0001", methSig + "Versione " + versione) ;
		// The business id is added to the log prefix only when the header holder and its value are
		// both present.
		methSig = " [checkRientroInTI] on bid [" + ((Header != null && Header.value != null) 
													? Header.value.getBusinessID() : "") 
													+ "] ";
		log.write("9999", methSig + "Start") ;
		VerificaRientroInTIResponse verificaRientroInTIResponse = new VerificaRientroInTIResponse();
		try
		{
			log.write("9999", methSig + "Validazione body...") ;
			
			// The body is wrapped in a JAXBElement with its schema QName so WSUtils.validate can
			// check it as a root element. A validation failure throws and lands in the KO branch
			// before anything is saved.
			JAXBElement<VerificaRientroInTIRequest> rootElementBody =
					new JAXBElement<VerificaRientroInTIRequest>(
							new QName("http://dbcfx/SOA/VerificaRientroInTI/2021-10-05", "verificaRientroInTIRequest", "ns"), 
							VerificaRientroInTIRequest.class, body);
			
			WSUtils.validate("/wsdls/VerificaRientroInTI.xsd", VerificaRientroInTIRequest.class, rootElementBody);
			
			log.write("9999", methSig + "Validazione body OK") ;

			GnpNowWhsInRec gnpNowWhsInRec = new GnpNowWhsInRec();
			gnpNowWhsInRec.setIdentificativoOrdineOlo(body.getIDENTIFICATIVO_ORDINE_OLO());
			gnpNowWhsInRec.setTipoComunicazione(body.getTIPO_COMUNICAZIONE());
			gnpNowWhsInRec.setCodiceOperatoreRecipient(body.getCODICE_OPERATORE_RECIPIENT());
			gnpNowWhsInRec.setCodiceOperatoreDonating(body.getCODICE_OPERATORE_DONATING());
			gnpNowWhsInRec.setCodiceOperatoreDonor(body.getCODICE_OPERATORE_DONOR());
			gnpNowWhsInRec.setCodiceOrdineRifTiWh(body.getCODICE_ORDINE_RIF_TI_WH());
			gnpNowWhsInRec.setStatoRichiesta(body.getSTATO_RICHIESTA());
			gnpNowWhsInRec.setCodiceOrdineTi(body.getCODICE_ORDINE_TI());
			gnpNowWhsInRec.setIdLinea(body.getID_LINEA());
			gnpNowWhsInRec.setCodiceIsp(body.getCODICE_ISP());
			
			log.write("9999", methSig + "Salvataggio della richiesta...") ;
			GnpNowWhsInRecDAO gnpNowWhsInRecDAO = new GnpNowWhsInRecDAO();
			gnpNowWhsInRecDAO.save(gnpNowWhsInRec);
			// Flushing here makes database errors raise inside the try, so they produce KO instead
			// of appearing after OK was already returned.
			gnpNowWhsInRecDAO.flush();
			log.write("9999", methSig + "Salvataggio della richiesta OK") ;
			
			// The response date uses the pattern yyyy-MM-dd HH:mm:ss. For example, a time of
			// 14:05:09 on the first day of a month is written as YYYY-MM-01 14:05:09.
			verificaRientroInTIResponse.setDATA_RISPOSTA(new SimpleDateFormat(dateFormat).format(new Date()));
			verificaRientroInTIResponse.setESITO(RET_CODE_OK);
			verificaRientroInTIResponse.setCAUSALE(RET_MSG_OK);
			log.write("9999", methSig + "End returning response: [" 
								+  verificaRientroInTIResponse.getESITO() + " - " 
								+ verificaRientroInTIResponse.getCAUSALE() + "]") ;
			log.write("0002", methSig) ;			
		}
		catch (Exception ex)
		{
			log.write("9999", methSig + "FAIL [" + ex.getClass().getName() + "] " + ex.getMessage()) ;
			verificaRientroInTIResponse.setESITO(RET_CODE_KO);
			verificaRientroInTIResponse.setCAUSALE(ex.getMessage());
			log.write("9999", methSig + "Exception returning response: [" 
								+ verificaRientroInTIResponse.getESITO() + " - " 
								+ verificaRientroInTIResponse.getCAUSALE() + "]") ;
			log.write("0003", methSig) ;
		}
		return verificaRientroInTIResponse;		
	}
}
