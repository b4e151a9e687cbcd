/*
 * Takes in number-verification requests and answers them asynchronously in two queued stages.
 * acquisisciVerificaNumerazione validates a request and stores it as an inbound record, or stores
 * a discard record if validation fails. It then queues a type-5 notification carrying the record's
 * unique id. handleMessage routes type 5 to building an outbound record plus its per-line
 * outcomes, which queues a type-6 notification; type 6 sends those outcomes to a SOAP endpoint.
 * Each stage runs only while the record's DaScodare flag is 1 and sets it to 0 afterwards, so a
 * repeated notification for the same id is logged and skipped.
 */
package it.zentera.gnp.systemcontroller.crmws;

import it.ixdevex.xsd.crmwholesale.dbcfx.response.ESITO_FASE_DUE_TYPE;
import it.ixdevex.xsd.crmwholesale.dbcfx.response.ESITO_TYPE;
import it.ixdevex.xsd.crmwholesale.dbcfx.response.Phase2CheckResponse_Type;
import it.ixdevex.xsd.dbcfx.phase2chk.Request;
import it.zentera.crmws.webservices.client.donor.ReceiveResponse_Impl;
import it.zentera.crmws.webservices.client.donor.VerificaEsitoFaseDueITRF;
import it.zentera.crmws.webservices.client.donor.VerificaEsitoFaseDueITRF_Stub;
import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;
import it.zentera.gnp.dao.db.hb.GnpVerificaRidDonor;
import it.zentera.gnp.dao.db.hb.GnpVerificaRidDonorDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmwsDonorIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmwsDonorInDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmwsDonorLineeOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmwsDonorLineeOutDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmwsDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmwsDonorOutDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmwsScartiDonorIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmwsScartiDonorInDAO;
import it.zentera.gnp.dao.xml.CrmXAO;
import it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.NotificaEsitoRid;
import it.zentera.gnp.obj.StatoRichiestaDon;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.proxy.InfobusHandler;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.CRMBFormatController;
import it.zentera.gnp.systemcontroller.formatcontroller.crmws.WSCrmwsFormatControllerIn;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;
import javax.xml.rpc.ServiceException;

public class WSCrmwsController extends SystemController {

	
	/**
	 * Lazily created singleton shared by every caller; the DAO fields below belong to this one
	 * instance.
	 */
	private static WSCrmwsController onlyInstance;

	private static final String codiceLog="WC";
	private static final String versione="1.0.0";

	private GnpRichiesteDonorDAO richiesteDonorDAO;
	private GnpCrmwsDonorInDAO crmwsDonorInDAO;
	private GnpCrmwsDonorLineeOutDAO crmwsDonorLineeOutDAO;
	private GnpCrmwsDonorOutDAO crmwsDonorOutDAO;

	/**
	 * On any failure the error is printed and rethrown, so onlyInstance stays null and a later
	 * getInstance call tries construction again.
	 */
	protected WSCrmwsController() throws Exception{

		try {

			logInit(codiceLog);

			richiesteDonorDAO = new GnpRichiesteDonorDAO();
			crmwsDonorInDAO =  new GnpCrmwsDonorInDAO();
			crmwsDonorOutDAO =  new GnpCrmwsDonorOutDAO();
			crmwsDonorLineeOutDAO = new GnpCrmwsDonorLineeOutDAO();

		}
		catch (Exception ex) {

			System.out.println("Errore nella creazione del WSCrmwsController: " + " - " + ex.toString());
			throw ex;

		}
	}
	/**
	 * Double-checked locking: the outer null test skips the lock once the instance exists, and the
	 * inner test stops two threads that both passed the outer test from each building an instance.
	 */
	public static WSCrmwsController getInstance() throws  Exception {

		if (onlyInstance == null) {
			synchronized (WSCrmwsController.class) {
				if (onlyInstance == null) {
					onlyInstance = new WSCrmwsController();
				}
			}
		}
		return onlyInstance;
	}
	
	/**
	 * 15 is the same provider value that creaNotificationMessageDonor stamps on every message this
	 * class queues.
	 */
	protected int getSystemControllerProvider() {
		return 15;
	}

	public void handleMessage(NotificationMessage messaggio) throws Exception {
		int notificationtype=messaggio.getNotificationType();
		log.write("0004",versione+ " TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");
		try {
			// Types 5 and 6 are exactly the types this class itself queues in
			// acquisisciVerificaNumerazione and verificaValiditaSessione; any other type is only
			// logged, not rejected.
			switch (notificationtype){
				case 5:
					elaboraCrmwsDonorVerNumIn(messaggio);
					break;
				case 6:
					elaboraCrmwsDonorOut(messaggio);
					break;
				default  :
					log.write("9999","NOTIFICATION TYPE SCONOSCIUTO" +  Func.getFieldDescription(messaggio));
					break;
			}

			log.write("0006","TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");
		}
		catch (Throwable th) {
			th.printStackTrace();
			log.write("0007","TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");
			throw new Exception(th.getMessage());
		}
	}

	/**
	 * Runs inside one user transaction: a validation failure saves a discard row and ends the
	 * transaction with true before rethrowing. A storage or queueing failure ends it with false.
	 */
	public void acquisisciVerificaNumerazione(Request req) throws Exception{
		UserTransaction utx = null;

		try {
			utx = UserTransactionUtility.beginUserTransaction();
		}
		catch(Exception e){
			log.error(e,"acquisisciVerificaNumerazione: beginUserTransaction");
			throw e;
		}

		// The format check must run before anything is stored; its exception message becomes the
		// discard reason.
		try {
			(new WSCrmwsFormatControllerIn()).checkVerificaNum(req);
		}
		catch(Exception ex) {
			scartaRichiestaVerNum(req,ex.getMessage());
			// Passes true, as the success path does, so the discard row written just above is
			// ended together with the transaction before the error reaches the caller.
			UserTransactionUtility.endUserTransaction(utx, true);
			throw ex;
		}

		try {
			GnpCrmwsDonorIn recIn=new GnpCrmwsDonorIn();
			recIn.setIdRichiesta(req.getID_Richiesta());
			recIn.setSistemaSorgente(req.getSistemaSorgente());
			recIn.setCodiceOrdine(req.getVerificaNumerazione().getCodiceOrdine());
			// 1 marks the record as pending; elaboraCrmwsDonorVerNumIn acts only on 1 and resets
			// it to 0.
			recIn.setDaScodare(new Long(1));
			recIn.setIdLinea(req.getVerificaNumerazione().getIdLinea());
			recIn.setTipoComunicazione(req.getVerificaNumerazione().getTipo_Comunicazione());

			// The trimmed line id is the phone number later used to look up donor requests, so
			// stray spaces would make that lookup miss.
			if (recIn.getIdLinea() != null) {
				recIn.setIdLinea(recIn.getIdLinea().trim());
			}

			crmwsDonorInDAO.save(recIn);



			// Uses the unique id the record carries after save, so the queued type-5 message can
			// find this row again by id.
			NotificationMessage msg = creaNotificationMessageDonor(recIn.getUniqueId(),5);
			inserisciNotificaInCoda(msg);
			log.write("9999","INSERITA IN CODA LA VERIFICA NUMERICA " +  req.getVerificaNumerazione().getCodiceOrdine());
			UserTransactionUtility.endUserTransaction(utx, true);
		}
		catch(Exception ex) {

			log.error(ex,"acquisisciVerificaNumerazione: inserimento nel db");

			try {
				UserTransactionUtility.endUserTransaction(utx, false);
			}
			catch(Exception e){
				// If ending the transaction fails too, the original storage exception is still the
				// one rethrown below.
				log.error(ex,"acquisisciVerificaNumerazione: UserTransactionUtility");
			}

			throw ex;
		}
	}

	/**
	 * Copies the request identifiers and the order's line data into a discard row with the given
	 * reason; a save failure is logged and rethrown.
	 */
	private void scartaRichiestaVerNum(Request req,String causaleScarto) throws Exception {

		try {
			GnpCrmwsScartiDonorIn scarto = new GnpCrmwsScartiDonorIn();
			GnpCrmwsScartiDonorInDAO scartiDAO = new GnpCrmwsScartiDonorInDAO();

			scarto.setCausaleScarto(causaleScarto);
			scarto.setIdRichiesta(req.getID_Richiesta());
			scarto.setCodiceOrdine(req.getVerificaNumerazione().getCodiceOrdine());
			scarto.setIdLinea(req.getVerificaNumerazione().getIdLinea());
			scarto.setTipoComunicazione(req.getVerificaNumerazione().getTipo_Comunicazione());

			scartiDAO.save(scarto);
		}
		catch(Exception ex) {

			log.error(ex,"scartaRichiestaVerNum");
			throw ex;
		}
	}

	/**
	 * Every message built here is a UniqueIdNotificationMessage, which is what the cast in both
	 * elabora methods relies on.
	 */
	protected NotificationMessage creaNotificationMessageDonor(Long uniqueId, int notificationType)  {

		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(notificationType);
		messaggio.setSystemProvider(15);

		return messaggio;
	}



	private void elaboraCrmwsDonorVerNumIn(NotificationMessage messaggio) throws Exception {

		log.write("9999","PROCESSO CRMWS - verificaValiditaSessione inizio elaborazione");
		// Loads the inbound row named by the message's unique id.
		GnpCrmwsDonorIn crmwsDonorIn = crmwsDonorInDAO.findById(new Long(((UniqueIdNotificationMessage)messaggio).getUnique_id().longValue()));

		int daScodare = crmwsDonorIn.getDaScodare().intValue();
		switch (daScodare) {
			case 0:
				log.write("9999","RICHIESTA GIA' SCODATA :[" + crmwsDonorIn.getUniqueId().toString() + "]");
				break;
			// The flag is reset to 0 and merged only after verificaValiditaSessione returns; if it
			// throws, the flag stays 1 and the error propagates to handleMessage.
			case 1:
				verificaValiditaSessione(crmwsDonorIn);
				crmwsDonorIn.setDaScodare( new Long(0));
				crmwsDonorInDAO.merge(crmwsDonorIn);
				break;
			default:
				log.write("9999","PARAMETRO DA_SCODARE SCONOSCIUTO " + daScodare + " RICHIESTA UNIQUE_ID " + " " + crmwsDonorIn.getUniqueId().toString());
				throw new Exception("da_inviare inconsistente per la richiesta crmws donor in con unique_id:[" + crmwsDonorIn.getUniqueId().toString() + "] ");
		}
	}

	/**
	 * Creates the outbound header first so each line row can reference its id. It then fills lines
	 * from donor requests on the same phone number, or falls back when there are none. Finally it
	 * queues a type-6 message for the header.
	 */
	private void verificaValiditaSessione(GnpCrmwsDonorIn crmwsDonorIn) throws Exception {

		String numero_telefonico = new String();
		try {
			numero_telefonico = crmwsDonorIn.getIdLinea();
			Long uniqueIdCrmwsDonorOut = inserisciGnpCrmwsDonorOut(crmwsDonorIn);
			List richDonor = richiesteDonorDAO.getRichiesteDonorPerNumeroTelefono(numero_telefonico);
			if (richDonor != null && richDonor.size() != 0){
				// The break comes after the insert, so at most 51 lines are written: indices 0
				// through 50. With 80 matching requests, rows 0..50 are saved and the loop stops
				// at i == 50.
				for (int i = 0; i < richDonor.size(); i++){
					GnpRichiesteDonor richiesteDonor = (GnpRichiesteDonor)richDonor.get(i);
					inseriscoRecordGnpCrmwsDonorLineeOut(richiesteDonor, uniqueIdCrmwsDonorOut, crmwsDonorIn.getCodiceOrdine());
					if(i == 50){
						break;
					}
				}

			}else{
				inseriscoRecordGnpCrmwsDonorLineeOutNoRichiesta(uniqueIdCrmwsDonorOut, crmwsDonorIn.getCodiceOrdine(), numero_telefonico);
			}
			NotificationMessage message = creaNotificationMessageDonor(uniqueIdCrmwsDonorOut,6);
			inserisciNotificaInCoda(message);
			log.write("9999","INSERITO SULLA CODA MESSAGEQUEUECRMWSOUT:" + uniqueIdCrmwsDonorOut);
		}
		catch(Exception ex) {
			log.error(ex,"verificaValiditaSessione");
			throw ex;
		}
	}

	/**
	 * Copies the inbound identifiers into a new outbound row marked pending ("1", stored as text
	 * here) and returns the id it holds after save.
	 */
	private long inserisciGnpCrmwsDonorOut(GnpCrmwsDonorIn crmwsDonorIn) throws Exception{
		log.write("9999","Inserimento su GNP_CRMWS_DONOR_OUT");
		GnpCrmwsDonorOut crmwsDonorOut = new GnpCrmwsDonorOut();
		crmwsDonorOut.setIdRichiesta(crmwsDonorIn.getIdRichiesta());
		crmwsDonorOut.setTipoComunicazione(crmwsDonorIn.getTipoComunicazione());
		crmwsDonorOut.setCodiceOrdine(crmwsDonorIn.getCodiceOrdine());
		crmwsDonorOut.setIdLinea(crmwsDonorIn.getIdLinea());
		crmwsDonorOut.setDaScodare("1");
		crmwsDonorOutDAO.save(crmwsDonorOut);
		return crmwsDonorOut.getUniqueId();
	}

	private void inseriscoRecordGnpCrmwsDonorLineeOut(GnpRichiesteDonor richiesteDonor, Long uniqueIdOut,String codiceOrdine) throws Exception{
		log.write("9999","Inserimento su GNP_CRMWS_DONOR_LINEE_OUT");
		GnpCrmwsDonorLineeOut crmwsDonorLineeOut = new GnpCrmwsDonorLineeOut();
		crmwsDonorLineeOut.setUniqueIdOut(uniqueIdOut);
		crmwsDonorLineeOut.setCodOlo(richiesteDonor.getCowRecipient());
		// The take-in-charge date falls back to the reception date when it is missing.
		if (richiesteDonor.getDataPresaincarico() != null){
			crmwsDonorLineeOut.setDataPic(richiesteDonor.getDataPresaincarico());
		}else{
			crmwsDonorLineeOut.setDataPic(richiesteDonor.getDataRicezione());
		}
		// Outcome code: a final state of 7 gives "2", any other final state gives "1", and a
		// non-final state gives "0". invioEsitoCrmws later converts these strings with
		// ESITO_TYPE.fromString.
		if(StatoRichiestaDon.isStatoFinale(richiesteDonor.getStato())){
			if (richiesteDonor.getStato().intValue() == 7){
				crmwsDonorLineeOut.setEsito("2");
			}else 
				crmwsDonorLineeOut.setEsito("1");
		}else 
			crmwsDonorLineeOut.setEsito("0");
		crmwsDonorLineeOutDAO.save(crmwsDonorLineeOut);

	}
	
	/**
	 * Used only when no donor request matches the phone number. A multiline number gets one
	 * placeholder line. Otherwise an external verification is tried, and if it yields a TI_OU_NUM,
	 * the requests found by that value are added with the same 51-line cap.
	 */
	private void inseriscoRecordGnpCrmwsDonorLineeOutNoRichiesta(Long uniqueIdOut, String codiceOrdine,String dn) throws Exception
	{
		log.write("9999", "inseriscoRecordGnpCrmwsDonorLineeOutNoRichiesta() inizio...");
		
		UtilityDao utilityDao = new UtilityDao();
		
		if (utilityDao.isDnMultilinea(dn)){
			GnpCrmwsDonorLineeOut crmwsDonorLineeOut = new GnpCrmwsDonorLineeOut();
			crmwsDonorLineeOut.setUniqueIdOut(uniqueIdOut);
			crmwsDonorLineeOut.setCodOlo("PPI");	
			long dataMilli	= System.currentTimeMillis ();
			// Yesterday is now minus 1000*60*60*24 = 86,400,000 ms, which still fits in an int
			// before widening to long.
			Date dataIeri = new Date(dataMilli - (1000*60*60*24));
			crmwsDonorLineeOut.setDataPic(dataIeri);
			crmwsDonorLineeOut.setEsito("0");
			crmwsDonorLineeOutDAO.save(crmwsDonorLineeOut);
			log.write("9999","DN Multilinea: "+ dn +" - inserito esito fittizio PPI");
		}else{
			log.write("9999","DN NON Multilinea: "+ dn +" - chiamo servizio rid..");
			String tiOuNumRid = checkMultilineaVerificaRid(dn);
			// A null result means the verification gave no usable TI_OU_NUM, so no line rows are
			// written here.
			if (tiOuNumRid != null){
				List richDonor = richiesteDonorDAO.getRichiesteDonorPerTiOuNum(tiOuNumRid);
				log.write("9999", "RU_144 : trovate "+ richDonor.size() +"occorrenze per "+ tiOuNumRid);
				for (int i = 0; i < richDonor.size(); i++){
					GnpRichiesteDonor richiesteDonor = (GnpRichiesteDonor)richDonor.get(i);
					inseriscoRecordGnpCrmwsDonorLineeOut(richiesteDonor, uniqueIdOut, codiceOrdine);
					if(i == 50){
						break;
					}
				}

			}
		}

		log.write("9999", "inseriscoRecordGnpCrmwsDonorLineeOutNoRichiesta() fine...");

	}
	
	/**
	 * Draws a fresh donor request id for each call, which serves both as the request id in the
	 * outgoing payload and as the id of the stored verification row.
	 */
	private String checkMultilineaVerificaRid(String dn) throws Exception{	
		return checkMultilineaVerificaRid(new UtilityDao().getNextIdRichiestaDonor(),dn);		
	
	}

	private String checkMultilineaVerificaRid(Long idRichiesta,String dn) throws Exception{	
		String retCode = null;
		String tracciato = (new CRMBFormatController()).getTracciatoVerificaRid(idRichiesta,dn);
		GnpVerificaRidDonor verificaRidDto = new GnpVerificaRidDonor();
		verificaRidDto.setIdRichiesta(idRichiesta);
		verificaRidDto.setDn(dn);

		log.write("9999", "checkMultilineaVerificaRid(): chiamo CRMB per numero: "+ dn );
		InfobusHandler iHandler = new InfobusHandler();
		// The raw response text is parsed below; it is also logged if parsing fails.
		String esitoVerificaRid = iHandler.richiestaVerificaRid(tracciato, log);

		GnpVerificaRidDonorDAO ridDao = new GnpVerificaRidDonorDAO();
			try {
				NotificaEsitoRid esitoRid = CrmXAO.getEsitoVerificaRid(esitoVerificaRid);			
				
				verificaRidDto.setEsito(esitoRid.getESITO());
				verificaRidDto.setDescrizioneEsito(esitoRid.getDESCRIZIONE_ESITO());
				
				
				// Only ESITO "OK" (case-insensitive) with a non-empty TI_OU_NUM sets a return
				// value. An unknown ESITO, a "KO" with an empty description, or an "OK" without
				// TI_OU_NUM stores a discard reason and returns null. In every case the
				// verification row is saved.
				if ((!esitoRid.getESITO().equalsIgnoreCase("OK"))&& (!esitoRid.getESITO().equalsIgnoreCase("KO"))){
					log.write("9999", "VALORE ESITO NOTIFICA RID NON PREVISTO:"+esitoRid.getESITO());
					verificaRidDto.setCausaleScarto("VALORE ESITO NOTIFICA RID NON PREVISTO:"+esitoRid.getESITO());
				}else if (esitoRid. getESITO().equalsIgnoreCase("KO")&&((esitoRid.getDESCRIZIONE_ESITO()==null)||(esitoRid.getDESCRIZIONE_ESITO().length() == 0))){
					log.write("9999", "DESCRIZIONE ESITO OBBLIGATORIA PER ESITI RID KO!");
					verificaRidDto.setCausaleScarto("DESCRIZIONE ESITO OBBLIGATORIA PER ESITI RID KO!");
				}else if (esitoRid.getESITO().equalsIgnoreCase("OK") && ((esitoRid.getTI_OU_NUM() == null) || (esitoRid.getTI_OU_NUM().length() == 0))){
					log.write("9999", "TI_OU_NUM OBBLIGATORIO PER ESITI RID OK!");
					verificaRidDto.setCausaleScarto("TI_OU_NUM OBBLIGATORIO PER ESITI RID OK!");
				}else if (esitoRid.getESITO().equalsIgnoreCase("OK")){
					retCode = esitoRid.getTI_OU_NUM();
					log.write("9999", "ESITO OK DA VERIFICA RID, TI_OU_NUM="+retCode);
				}
				ridDao.save(verificaRidDto);
			} catch (Throwable t) {
				log.warning("checkMultilineaVerificaRid - errore in fase di parse dell'esito: " + t.getMessage());
				log.warning("checkMultilineaVerificaRid - tracciato esito rid ricevuto: " + esitoVerificaRid);
				t.printStackTrace();
				verificaRidDto.setCausaleScarto("ERRORE PARSE XML ESITO RICEVUTO");
				ridDao.save(verificaRidDto);
			}

		return retCode;
		


	}

	private void elaboraCrmwsDonorOut(NotificationMessage messaggio) throws Exception {

		log.write("9999","PROCESSO CRMWS - elaboraCrmwsDonorOut inizio elaborazione");
		GnpCrmwsDonorOut crmwsDonorOut = crmwsDonorOutDAO.findById(new Long(((UniqueIdNotificationMessage)messaggio).getUnique_id().longValue()));
		// DaScodare is text on the outbound row and is parsed here, so a non-numeric value fails
		// with a NumberFormatException before the switch.
		int daScodare = new Integer(crmwsDonorOut.getDaScodare()).intValue();
		switch (daScodare) {
			case 0:
				log.write("9999","RICHIESTA GIA' SCODATA :[" + crmwsDonorOut.getUniqueId().toString() + "]");
				break;
			case 1:
				// The send happens before the flag reset, so a failed send leaves the row at 1;
				// the send date is stamped only after success.
				invioEsitoCrmws(crmwsDonorOut);
				crmwsDonorOut.setDaScodare("0");
				crmwsDonorOut.setDataInvio(new Date());
				crmwsDonorOutDAO.merge(crmwsDonorOut);
				break;
			default:
				log.write("9999","PARAMETRO DA_SCODARE SCONOSCIUTO " + daScodare + " RICHIESTA UNIQUE_ID " + " " + crmwsDonorOut.getUniqueId().toString());
				throw new Exception("da_inviare inconsistente per la richiesta crmws donor in con unique_id:[" + crmwsDonorOut.getUniqueId().toString() + "] ");
		}
	}

	/**
	 * Builds one phase-two outcome per line row, keeping the order the DAO returns them in. The
	 * array is sized to the row count, so with zero rows an empty list is sent.
	 */
	private void invioEsitoCrmws(GnpCrmwsDonorOut pitOut) throws Exception {
		List lineeOut = crmwsDonorLineeOutDAO.getOrderedLineeOut(pitOut.getUniqueId());
		ESITO_FASE_DUE_TYPE[] listaEsito = new ESITO_FASE_DUE_TYPE[lineeOut.size()];
		log.write("9999","INVIO ESITO FASE2, creazione xmlEsiti per "+ lineeOut.size() +" linee...");
		for (int i = 0; i < lineeOut.size();i++){
			GnpCrmwsDonorLineeOut lineaOut = (GnpCrmwsDonorLineeOut)lineeOut.get(i);
			ESITO_FASE_DUE_TYPE esitoLinea = new ESITO_FASE_DUE_TYPE();
			// The take-in-charge date is sent as an eight-digit year-month-day string.
			esitoLinea.setDATA_PIC(DateUtils.toString(lineaOut.getDataPic(), "yyyyMMdd"));
			esitoLinea.setESITO(ESITO_TYPE.fromString(lineaOut.getEsito()));
			esitoLinea.setOLO(lineaOut.getCodOlo());
			listaEsito[i] = esitoLinea;
		}
		callCrmwsDonorWS(pitOut.getIdRichiesta(),pitOut.getTipoComunicazione(),pitOut.getCodiceOrdine(),pitOut.getIdLinea(),listaEsito);

	}

	private void callCrmwsDonorWS(String idRichiesta,String tipoComunicazione,String codiceOrdine,String idLinea, ESITO_FASE_DUE_TYPE[] listaEsiti) throws Exception,ServiceException {
		// The endpoint comes from configuration; a missing URL stops the call before any request
		// object is built.
		String servUrl = Resources.getCRMWS_DONOR_URL();
		if (servUrl == null){
			throw new Exception("Definire la URL del servizio");
		}

		log.write("9999","callCrmwsDonorWS richiamo il servizio Crmws Verifica Esito Fase 2 alla url "	+ servUrl);

		ReceiveResponse_Impl recResponse = new ReceiveResponse_Impl();
		Phase2CheckResponse_Type response = new Phase2CheckResponse_Type();
		response.setID_Richiesta(idRichiesta);
		response.setTipoComunicazione(tipoComunicazione);
		response.setCodiceOrdine(codiceOrdine);
		response.setIdLinea(idLinea);
		response.setVERIFICA_FASE_DUE(listaEsiti);
		VerificaEsitoFaseDueITRF servizio = recResponse.getSOAPEventSource();
		((VerificaEsitoFaseDueITRF_Stub) servizio)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY,servUrl);
		servizio.verificaEsito(response);

	}

}
