/*
 * Re-sends stored port-in and port-out result notifications, read from GNP_DBSS_OUT_REC records,
 * to the DBSS wireline response web service. retrieveDBSSRichieste loads the due records inside
 * one user transaction and passes each one through gestisciDbssOutRec to inviaNotifica.
 * inviaNotifica calls invioNotifica to pick a stored SOAP header and to build and send the body.
 * For successful ACCETTAZIONE_OLO events it then advances the linked request's state, and it
 * always finishes by updating the record through resetGnpDbssOutRec. CESSAZIONE events go out as a
 * PortOutResult built by creaPortOutResultRequest, and every other event goes out as a
 * PortInResult built by creaWsReqDaNotificare, which can add an OLOKODate chosen by the KO
 * predicate helpers. Every method uses the shared ProcessLogger field, so it must be set through
 * the logging constructor before any call.
 */
package it.zentera.gnp.internalflow.toolcrm;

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
import it.zentera.gnp.dao.db.hb.GnpDbssOutRec;
import it.zentera.gnp.dao.db.hb.GnpDbssOutRecDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssSoapHeaderIn;
import it.zentera.gnp.dao.db.hb.GnpDbssSoapHeaderInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.manager.RequestManagerOlo103MN;
import it.zentera.gnp.manager.RequestManagerOlo35MN;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.UserTransactionUtility;
import it.zentera.gnp.ws.dbss.client.WirelineResponseClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

/**
 * Holds no state apart from the logger. Each call creates its own DAOs and web-service client, so
 * nothing carries over from one record to the next.
 */
public class DBSSToolAdapter {

	/**
	 * Every method writes progress and error lines through this field. With the no-argument
	 * constructor it stays null, and the first log.write call then throws NullPointerException.
	 */
	protected ProcessLogger log;
	/**
	 * Provider label returned by getSystemProviderDesc and written in the sent-notification log
	 * line.
	 */
	public static final String SystemProvider_DBSS_DESC = "DBSS";

	/**
	 * Leaves log unset, so a caller or subclass must assign the protected field before any method
	 * runs.
	 */
	public DBSSToolAdapter() {
	}

	public DBSSToolAdapter(ProcessLogger log) {
		this.log = log;
	}
	
	/**
	 * All selected records are processed inside one user transaction. An exception from any record
	 * ends the transaction without commit and propagates out, so the records after it are not
	 * processed in this run.
	 */
	public void retrieveDBSSRichieste() throws Exception { 
		UserTransaction uTX = null;
		uTX = UserTransactionUtility.beginUserTransaction();
		try {
		log.write("9999", "INIZIO Retrieve richieste DEL35-DEL274 in GNP_DBSS_OUT_REC");
		GnpDbssOutRecDAO richInDao = new GnpDbssOutRecDAO();
		// The DAO query decides which records are due for resending. isEmpty is called on the
		// result directly, so the DAO must return a list and not null.
		List<GnpDbssOutRec> listRichieste = richInDao.retrieveDBSSRichiesteOUTDaReinviare_COM_SL();
		if (!listRichieste.isEmpty()) {
			log.write("9999", "Retrieve size richieste: "
					+ listRichieste.size());
			for (GnpDbssOutRec richiesta : listRichieste) {
				// Records are handled in list order. A throw from one record skips all later ones
				// and goes to the catch below.
				gestisciDbssOutRec(richiesta);
			}
		} else
			log.write("9999",
					"Nessun richiesta prelevata per DEL35-DEL274 in GNP_DBSS_OUT_REC");
		
		// The commit happens only after every record has succeeded, so the state advances and
		// record updates of one run become visible together.
		UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception e) {
			UserTransactionUtility.endUserTransaction(uTX, false);
			throw e;
		}
		// Written only on success. A failed run has already logged its exception inside
		// inviaNotifica.
		log.write("9999", "FINE Retrieve richieste DEL35-DEL274 in GNP_DBSS_OUT_REC");
	}

	/**
	 * Logs the record's identifiers and hands the record to inviaNotifica. Subclasses can override
	 * this per-record step.
	 */
	protected void gestisciDbssOutRec(GnpDbssOutRec richiesta) throws Exception {
		log.write("9999", " gestisciRichiestaDBSSOut idRichiesta: "
				+ richiesta.getIdRichiesta() + " Processo: "
				+ richiesta.getProcesso() + " Tipo Evento: "
				+ richiesta.getTipoEvento() + " Tipo Chiamata: "
				+ richiesta.getTipoChiamata()
		);
		inviaNotifica(richiesta);

	}

	/**
	 * Sends one record, then on success advances the related request and updates the record. esito
	 * and tipoEvento are dereferenced without null checks, so both must be set. Any exception is
	 * logged, its stack trace is printed, and it is rethrown so the batch transaction ends without
	 * commit.
	 */
	protected void inviaNotifica(GnpDbssOutRec dbssOutRec) throws Exception {
		try {
			log.write("9999", "INVIO NOTIFICA DBSS" + " - EVENTO=[" + dbssOutRec.getTipoEvento()+"]");
			
			invioNotifica(dbssOutRec);
			// State advances happen only when esito is OK (in any case) and the event is
			// ACCETTAZIONE_OLO. A KO result or any other event goes straight on to the log line
			// and the reset.
			if (dbssOutRec.getEsito().equalsIgnoreCase("OK")) {
				// Four process codes share the NPg35 request table, and a null processo skips
				// every branch. Example: processo "olo35gnr", event "accettazione_olo" and esito
				// "ok" load GnpRichiesteNpg35 by idRichiesta and advance it, passing the record's
				// send date.
				if (dbssOutRec.getProcesso()!=null && (dbssOutRec.getProcesso().equalsIgnoreCase("NPg35") ||
						dbssOutRec.getProcesso().equalsIgnoreCase("NATIVIOLO") || 
						dbssOutRec.getProcesso().equalsIgnoreCase("NPg35GNR") ||
						dbssOutRec.getProcesso().equalsIgnoreCase("OLO35GNR")) &&
								dbssOutRec.getTipoEvento().equalsIgnoreCase("ACCETTAZIONE_OLO") ){
					
					GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO();
					GnpRichiesteNpg35 rich = npg35DAO.findById(dbssOutRec.getIdRichiesta());
					RequestManagerNPg35.avanzaStatoInInviataCrm(rich, log, dbssOutRec.getDataInvio());
				}
				else if (dbssOutRec.getProcesso()!=null && dbssOutRec.getProcesso().equalsIgnoreCase("OLO35MN")
						&& dbssOutRec.getTipoEvento().equalsIgnoreCase("ACCETTAZIONE_OLO")){
					
					// OLO35MN requests are read from their own table, and this manager call takes
					// no send date.
					GnpRichiesteOlo35mnDAO olo35DAO = new GnpRichiesteOlo35mnDAO ();
					GnpRichiesteOlo35mn richOlo35 = olo35DAO.findById(dbssOutRec.getIdRichiesta());
					RequestManagerOlo35MN.avanzaStatoInInviataCRM(richOlo35, log);
				}
				else if (dbssOutRec.getProcesso()!=null && dbssOutRec.getProcesso().equalsIgnoreCase("OLO103MN")
						&& dbssOutRec.getTipoEvento().equalsIgnoreCase("ACCETTAZIONE_OLO")){
					// Same step for OLO103MN, with the lookup written inline in the call.
					RequestManagerOlo103MN.avanzaStatoInInviataCRM(new GnpRichiesteOlo103mnDAO().findById(dbssOutRec.getIdRichiesta()), log);
				}
			}
			
			// This line is also written when invioNotifica returned without sending, as it does
			// for a CESSAZIONE with no stored header.
			log.write("9999", "NOTIFICA INVIATA A " + this.getSystemProviderDesc()+ " TIPO_EVENTO[" + dbssOutRec.getTipoEvento() + "]");
			// Runs last, so the record is updated only after the send and any state advance have
			// completed without an exception.
			resetGnpDbssOutRec(dbssOutRec);

		} catch (Exception e) {
			log.write("9999", "INVIO NOTIFICA VIA WS WirelineNumberPortabilityMgmtResponse NON EFFETTUTATO PER ECCEZIONE - " + e.toString());
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Picks the SOAP header and the message type from the event. CESSAZIONE is sent as a
	 * PortOutResult with a header matched on orderItemId. Every other event is sent as a
	 * PortInResult, with header ids when a header row is found and with empty ids otherwise.
	 */
	protected void invioNotifica(GnpDbssOutRec dbssOutRec) throws Exception {
		
		System.out.println("Valore del Log dell'adapter " + this.log);
		System.out.println("Valore del record dbssOutRec " + dbssOutRec);
		
		
		log.write("9999", "Re - Invio Notifica DBSS TIPO_CHIAMATA[" + dbssOutRec.getTipoChiamata() + "] "
						+ " TIPO_EVENTO[" + dbssOutRec.getTipoEvento() + "] "
						+ " ESITO [" + dbssOutRec.getEsito() + "]"
		);
		PortInResult body;
		
		WirelineResponseClient client = new WirelineResponseClient();
		
		// The DAOs return a raw list, and elements are cast to GnpDbssSoapHeaderIn when they are
		// read.
		List headerList = null;
		GnpDbssSoapHeaderIn headerIn = null;
		if (dbssOutRec.getTipoEvento().equalsIgnoreCase("CESSAZIONE")) {
			log.write("9999", "Re - Invio Notifica DBSS TIPO_EVENTO CESSAZIONE ["+ dbssOutRec.getTipoEvento() + "] "+dbssOutRec.getIdEsigenza());
			// Fetches all header rows with the record's orderItemId. When there are several, the
			// count is logged and the first row returned is used.
			headerList = new GnpDbssSoapHeaderInDAO().findByProperty("orderItemId", dbssOutRec.getOrderItemId());
			if (null == headerList || headerList.isEmpty()) {
				log.error("DBSSController.invioNotifica cessazione: no record trovati in GnpDbssSoapHeaderIn");
			    // Returning here sends nothing and throws nothing, so inviaNotifica still runs its
			    // state step and its reset.
			    return;
			}
			if (headerList.size()>1) {
				log.write("9999", "trovati "+headerList.size()+" record in gnp_dbss_soap_header_in");
			}
			// The body is built before the header is chosen, and a failure while building it
			// propagates and aborts the record.
			PortOutResult body2 = creaPortOutResultRequest(dbssOutRec);
			headerIn = (GnpDbssSoapHeaderIn)headerList.get(0);
			log.write("9999", "selezionato record - oid: "+headerIn.getOrderItemId()+" - bid: "+headerIn.getBusinessId()+" - mid: "+headerIn.getMessageId());
			// The stored header's transaction id and business id go to the client together with
			// the body.
			client.portOutResult(body2, headerIn.getTransactionId(), headerIn.getBusinessId());
		}
		else {
			log.write("9999", "Re-Invio Notifica DBSS TIPO_EVENTO DIVERSO DA CESSAZIONE ["+ dbssOutRec.getTipoEvento() + "] "+dbssOutRec.getIdEsigenza());
			// Looks up the header through getLastOrderItemId, and only the first element of the
			// result is used.
			headerList = new GnpDbssSoapHeaderInDAO().getLastOrderItemId(dbssOutRec.getOrderItemId());
			if (headerList==null || headerList.isEmpty()) {
				// without a header the event is still sent, with empty TID/BID
				log.write("9999", " SM_512 Nessun record trovato in  gnp_dbss_soap_header_in ID_RICHIESTA: "
								+ dbssOutRec.getIdRichiesta() + "" + 
								"Invocazione servizio PortInResult senza TID/BID"
				);
				// In this branch a failure while building or sending is logged and not rethrown,
				// so the caller goes on to its state step and reset.
				try {
					PortInResult body2 = creaWsReqDaNotificare(dbssOutRec,log);
					// Empty strings are passed for the transaction and business ids because no
					// header row exists.
					client.portInResult(body2, "", "");
				} catch (Exception ex) {
					log.write("9999", "SM_512 : ERRORE invocazione PortInResult su IdRichiesta: " + dbssOutRec.getIdRichiesta() +
							"al momento l'applicativo non gestisce questo tipo di errore evitando il riciclo della richista");
				}

			}
				else {
					log.write("9999", "trovati " + headerList.size() + " record in gnp_dbss_soap_header_in ID_RICHIESTA: "
							+ dbssOutRec.getIdRichiesta());
					headerIn = (GnpDbssSoapHeaderIn) headerList.get(0);
					log.write("9999", "selezionato record - oid: " + headerIn.getOrderItemId() + " - bid: " + headerIn.getBusinessId() + " - mid: " + headerIn.getMessageId());
					body = creaWsReqDaNotificare(dbssOutRec, log);
					// Unlike the headerless branch above, a failure here propagates to
					// inviaNotifica.
					client.portInResult(body, headerIn.getTransactionId(), headerIn.getBusinessId());
				}
		}
	}
	
	/**
	 * Builds the port-out message from the record. It holds the product order id, a list of order
	 * characteristics, an optional customer order item with a due date and a product bundle, and
	 * process data with the result code and a single DATA_OPERAZIONE parameter.
	 */
	protected PortOutResult creaPortOutResultRequest(GnpDbssOutRec outRec) throws Exception {
		log.write("9999", "DbssController.creaWsReqDaNotificare per WireliNumberMgmtResponse portOut - INIZIO");

		PortOutResult res = new PortOutResult();
		
		//Product Order
		ProductOrderForportOutResult productOrder = new ProductOrderForportOutResult();
		productOrder.setID(outRec.getIdOl());
		
		//ServiceRequestType
		CharacteristicValueForportOutResult cvServiceReqType = new CharacteristicValueForportOutResult();
		CharacteristicSpecificationForportOutResult csServiceReqType = new CharacteristicSpecificationForportOutResult();
		csServiceReqType.setName("ServiceRequestType");
		cvServiceReqType.setCharacteristicSpecification(csServiceReqType);
		// ServiceRequestType carries idEsigenza and ServiceName carries tipoChiamata. Both are
		// always added, even when their values are null.
		cvServiceReqType.setValue(outRec.getIdEsigenza());
		
		//ServiceName
		CharacteristicValueForportOutResult cvServiceName = new CharacteristicValueForportOutResult();
		CharacteristicSpecificationForportOutResult csServiceName = new CharacteristicSpecificationForportOutResult();
		csServiceName.setName("ServiceName");
		cvServiceName.setCharacteristicSpecification(csServiceName);
		cvServiceName.setValue(outRec.getTipoChiamata());
		
		//ReasonCode
		CharacteristicValueForportOutResult cvReasonCode = null;
		// ReasonCode is added only when causale passes isValued, so a null or blank causale leaves
		// it out rather than sending an empty value.
		if (isValued(outRec.getCausale())) {
			cvReasonCode = new CharacteristicValueForportOutResult();
			CharacteristicSpecificationForportOutResult csReasonCode = new CharacteristicSpecificationForportOutResult();
			csReasonCode.setName("ReasonCode");
			cvReasonCode.setCharacteristicSpecification(csReasonCode);
			cvReasonCode.setValue(outRec.getCausale());
		}
		
		//EventType
		CharacteristicValueForportOutResult cvProcessingType = new CharacteristicValueForportOutResult();
		CharacteristicSpecificationForportOutResult csProcessingType = new CharacteristicSpecificationForportOutResult();
		csProcessingType.setName("EventType");
		cvProcessingType.setCharacteristicSpecification(csProcessingType);
		cvProcessingType.setValue(outRec.getTipoEvento());
		
		//ExpirationDate
		CharacteristicValueForportOutResult cvExpirationDate = null;
		// ExpirationDate comes from dfsa, formatted as day-month-year with a four-digit year.
		// Without dfsa the characteristic is left out.
		if (outRec.getDfsa()!=null) {
			cvExpirationDate = new CharacteristicValueForportOutResult();
			CharacteristicSpecificationForportOutResult csExpirationDate = new CharacteristicSpecificationForportOutResult();
			csExpirationDate.setName("ExpirationDate");
			cvExpirationDate.setCharacteristicSpecification(csExpirationDate);
			cvExpirationDate.setValue(new SimpleDateFormat("dd-MM-yyyy").format(outRec.getDfsa()));
		}
		
		//CustomerOrderItem
		CustomerOrderItemForportOutResult customerOrderItemForportOutResult = null;
		// A dac date creates the customer order item with a single DueDate characteristic. Without
		// dac, the item is created later only if some bundle value exists.
		if (outRec.getDac()!=null ) {
		
			CharacteristicValueForportOutResult2[] characteristicValues = new CharacteristicValueForportOutResult2[1];
			CharacteristicValueForportOutResult2 characteristicValue = new CharacteristicValueForportOutResult2();
			CharacteristicSpecificationForportOutResult2 characterisicSpecification = new CharacteristicSpecificationForportOutResult2();
			characterisicSpecification.setName("DueDate");
			characteristicValue.setValue(new SimpleDateFormat("dd-MM-yyyy").format(outRec.getDac()));
			characteristicValue.setCharacteristicSpecification(characterisicSpecification);
			characteristicValues[0] = characteristicValue;
			customerOrderItemForportOutResult = new CustomerOrderItemForportOutResult();
			customerOrderItemForportOutResult.setCharacteristicValue(characteristicValues);
		}
		
		//CustomerOrderItem.ProductBundle
		int prodBundCount = 0;
		CharacteristicSpecificationForportInResult codSessCharSpec = null;
		CharacteristicSpecificationForportInResult codSess2CharSpec = null;
		CharacteristicSpecificationForportInResult donorDateSpec = null;
		CharacteristicSpecificationForportInResult codiceOlSpec = null;
		ProductCharacteristicValue_Element1 codSessProdCharV = null;
		ProductCharacteristicValue_Element1 codSess2ProdCharV = null;
		ProductCharacteristicValue_Element1 donodDateCharV = null;
		ProductCharacteristicValue_Element1 codiceOlCharV = null;
		// The event match here is case-sensitive, unlike the other event checks, so "espletamento"
		// adds nothing. The donor completion date reuses dac.
		if ("ESPLETAMENTO".equals(outRec.getTipoEvento())
				&& outRec.getDac()!=null ) {
			prodBundCount++;
			donorDateSpec = new CharacteristicSpecificationForportInResult ();
			donorDateSpec.setName("DonorDateComplete");
			donodDateCharV = new ProductCharacteristicValue_Element1();
			donodDateCharV.setValue(new SimpleDateFormat("dd-MM-yyyy").format(outRec.getDac()));
			donodDateCharV.setProductSpecCharacteristic(donorDateSpec);
		}
		// SessionCode is added when Func.isNull reports that a value is present, and the log
		// records either outcome.
		if (!Func.isNull(outRec.getCodiceSessione())) {
			log.write("9999", "codice sessione valorizzato");
			prodBundCount++;
			codSessCharSpec = new CharacteristicSpecificationForportInResult ();
			codSessCharSpec.setName("SessionCode");
			codSessProdCharV = new ProductCharacteristicValue_Element1 ();
			codSessProdCharV.setValue(outRec.getCodiceSessione());
			codSessProdCharV.setProductSpecCharacteristic(codSessCharSpec);
		}else{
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
		}else{
			log.write("9999", "codice sessione2 nullo");
		}
		// codiceOl is sent under the name OLORoutingNumber.
		if (!Func.isNull(outRec.getCodiceOl())) {
			prodBundCount++;
			codiceOlSpec = new CharacteristicSpecificationForportInResult();
			codiceOlSpec.setName("OLORoutingNumber");
			codiceOlCharV = new ProductCharacteristicValue_Element1();
			codiceOlCharV.setValue(outRec.getCodiceOl());
			codiceOlCharV.setProductSpecCharacteristic(codiceOlSpec);
		}
		
		// The fill order is fixed as SessionCode, SessionCode2, DonorDateComplete,
		// OLORoutingNumber, whatever order they were built in. Each spec is set exactly when its
		// value is, so index ends equal to the count. Example: an ESPLETAMENTO record with dac and
		// codiceSessione only gives a count of 2 and the array [SessionCode, DonorDateComplete],
		// alongside the DueDate item.
		if (prodBundCount>0) {
			
			int index=0;
			ProductCharacteristicValue_Element1[] prodCharValues = new ProductCharacteristicValue_Element1[prodBundCount]; 
			if (codSessCharSpec!=null)
				prodCharValues[index++] = codSessProdCharV;
			if (codSess2CharSpec!=null)
				prodCharValues[index++] = codSess2ProdCharV;
			if (donorDateSpec!=null)
				prodCharValues[index++] = donodDateCharV;
			if (codiceOlSpec!=null)
				prodCharValues[index++] = codiceOlCharV;
			// The item is created here when dac was null, so the bundle always has an item to
			// attach to.
			if (customerOrderItemForportOutResult==null) {
				customerOrderItemForportOutResult = new CustomerOrderItemForportOutResult();
			}
			ProductBundle_Element1 productBundle = new ProductBundle_Element1();
			productBundle.setProductCharacteristicValue(prodCharValues);
			customerOrderItemForportOutResult.setProductBundle(productBundle);
		}
		
		if (customerOrderItemForportOutResult!=null)
			productOrder.setCustomerOrderItem(customerOrderItemForportOutResult);
		
		
		ProcessData processData = new ProcessData();
		Parameters parameters = new Parameters();
		// The result code is the record's esito exactly as stored.
		processData.setReturnCode(outRec.getEsito());
		Parameter dataOperazParam = new Parameter();
		dataOperazParam.setName("DATA_OPERAZIONE");
		// DATA_OPERAZIONE always comes from dataInvio, formatted as day-month-year with 24-hour
		// time. format needs a non-null dataInvio.
		dataOperazParam.setValue(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(outRec.getDataInvio()));
		Parameter[] parameterArray = new Parameter[1];
		parameterArray[0] = dataOperazParam;
		parameters.setParameter(parameterArray);
		processData.setParameters(parameters);
		
		// The characteristic order is fixed: ServiceRequestType, ServiceName, optional ReasonCode,
		// EventType, optional ExpirationDate. For example, no causale with a dfsa present gives
		// four entries.
		List<CharacteristicValueForportOutResult> csList = new ArrayList<CharacteristicValueForportOutResult>();
		csList.add(cvServiceReqType);
		csList.add(cvServiceName);
		if (cvReasonCode!=null)
			csList.add(cvReasonCode);
		csList.add(cvProcessingType);
		if (cvExpirationDate!=null)
			csList.add(cvExpirationDate);
		CharacteristicValueForportOutResult[] characteristicValueArray = csList.toArray(new CharacteristicValueForportOutResult[csList.size()]);
		productOrder.setCharacteristicValue(characteristicValueArray);
		
		res.setProductOrder(productOrder);
		res.setProcessData(processData);
		
		log.write("9999", "DbssController.creaWsReqDaNotificare per WireliNumberMgmtResponse portOut - FINE");

		return res;
	}
	
	/**
	 * Port-in counterpart of creaPortOutResultRequest, with the same characteristic and bundle
	 * rules. It differs in how DATA_OPERAZIONE is chosen and in the optional OLOKODate parameter.
	 * It writes to the log parameter rather than the field.
	 */
	protected PortInResult creaWsReqDaNotificare(GnpDbssOutRec outRec, ProcessLogger log) throws Exception {
		log.write("9999", "DbssController.creaWsReqDaNotificare per WireliNumberMgmtResponse portIn - INIZIO idEsigenza:" + outRec.getIdEsigenza());

		PortInResult res = new PortInResult();
		
		//Product Order
		ProductOrderForportInResult productOrder = new ProductOrderForportInResult();
		productOrder.setID(outRec.getIdOl());
		
		//ServiceRequestType
		CharacteristicValueForportInResult cvServiceReqType = new CharacteristicValueForportInResult();
		CharacteristicSpecificationForportInResult csServiceReqType = new CharacteristicSpecificationForportInResult();
		csServiceReqType.setName("ServiceRequestType");
		cvServiceReqType.setCharacteristicSpecification(csServiceReqType);
		cvServiceReqType.setValue(outRec.getIdEsigenza());
		
		//ServiceName
		CharacteristicValueForportInResult cvServiceName = new CharacteristicValueForportInResult();
		CharacteristicSpecificationForportInResult csServiceName = new CharacteristicSpecificationForportInResult();
		csServiceName.setName("ServiceName");
		cvServiceName.setCharacteristicSpecification(csServiceName);
		cvServiceName.setValue(outRec.getTipoChiamata());
		
		//ReasonCode
		CharacteristicValueForportInResult cvReasonCode = null;
		if (isValued(outRec.getCausale())) {
			cvReasonCode = new CharacteristicValueForportInResult();
			CharacteristicSpecificationForportInResult csReasonCode = new CharacteristicSpecificationForportInResult();
			csReasonCode.setName("ReasonCode");
			cvReasonCode.setCharacteristicSpecification(csReasonCode);
			cvReasonCode.setValue(outRec.getCausale());
		}
		
		//EventType
		CharacteristicValueForportInResult cvProcessingType = new CharacteristicValueForportInResult();
		CharacteristicSpecificationForportInResult csProcessingType = new CharacteristicSpecificationForportInResult();
		csProcessingType.setName("EventType");
		cvProcessingType.setCharacteristicSpecification(csProcessingType);
		cvProcessingType.setValue(outRec.getTipoEvento());
		
		//ExpirationDate
		CharacteristicValueForportInResult cvExpirationDate = null;
		if (outRec.getDfsa()!=null) {
			cvExpirationDate = new CharacteristicValueForportInResult();
			CharacteristicSpecificationForportInResult csExpirationDate = new CharacteristicSpecificationForportInResult();
			csExpirationDate.setName("ExpirationDate");
			cvExpirationDate.setCharacteristicSpecification(csExpirationDate);
			cvExpirationDate.setValue(new SimpleDateFormat("dd-MM-yyyy").format(outRec.getDfsa()));
		}
		
		//CustomerOrderItem
		CustomerOrderItemForportInResult customerOrderItemForportInResult = null;
		if (outRec.getDac()!=null ) {
			CharacteristicValueForportInResult2[] characteristicValues = new CharacteristicValueForportInResult2[1];
			CharacteristicValueForportInResult2 characteristicValue = new CharacteristicValueForportInResult2();
			CharacteristicSpecificationForportInResult characterisicSpecification = new CharacteristicSpecificationForportInResult();
			characterisicSpecification.setName("DueDate");
			characteristicValue.setValue(new SimpleDateFormat("dd-MM-yyyy").format(outRec.getDac()));
			characteristicValue.setCharacteristicSpecification(characterisicSpecification);
			characteristicValues[0] = characteristicValue;
			customerOrderItemForportInResult = new CustomerOrderItemForportInResult();
			customerOrderItemForportInResult.setCharacteristicValue(characteristicValues);
		}
		

		//CustomerOrderItem.ProductBundle
		int prodBundCount = 0;
		CharacteristicSpecificationForportInResult codSessCharSpec = null;
		CharacteristicSpecificationForportInResult codSess2CharSpec = null;
		CharacteristicSpecificationForportInResult donorDateSpec = null;
		CharacteristicSpecificationForportInResult codiceOlSpec = null;
		ProductCharacteristicValue_Element codSessProdCharV = null;
		ProductCharacteristicValue_Element codSess2ProdCharV = null;
		ProductCharacteristicValue_Element donodDateCharV = null;
		ProductCharacteristicValue_Element codiceOlCharV = null;
		// Same bundle rules as the port-out builder, including the case-sensitive ESPLETAMENTO
		// check, using the port-in element types.
		if ("ESPLETAMENTO".equals(outRec.getTipoEvento()) && outRec.getDac()!=null ) {
			prodBundCount++;
			donorDateSpec = new CharacteristicSpecificationForportInResult ();
			donorDateSpec.setName("DonorDateComplete");
			donodDateCharV = new ProductCharacteristicValue_Element();
			donodDateCharV.setValue(new SimpleDateFormat("dd-MM-yyyy").format(outRec.getDac()));
			donodDateCharV.setProductSpecCharacteristic(donorDateSpec);
		}
		if (!Func.isNull(outRec.getCodiceSessione())) {
			prodBundCount++;
			codSessCharSpec = new CharacteristicSpecificationForportInResult ();
			codSessCharSpec.setName("SessionCode");
			codSessProdCharV = new ProductCharacteristicValue_Element ();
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
		// The fill order is again SessionCode, SessionCode2, DonorDateComplete, OLORoutingNumber,
		// so the array holds exactly prodBundCount non-null entries.
		if (prodBundCount>0) {
			
			int index=0;
			ProductCharacteristicValue_Element[] prodCharValues = new ProductCharacteristicValue_Element[prodBundCount]; 
			if (codSessCharSpec!=null)
				prodCharValues[index++] = codSessProdCharV;
			if (codSess2CharSpec!=null)
				prodCharValues[index++] = codSess2ProdCharV;
			if (donorDateSpec!=null)
				prodCharValues[index++] = donodDateCharV;
			if (codiceOlSpec!=null)
				prodCharValues[index++] = codiceOlCharV;
			if (customerOrderItemForportInResult==null) {
				customerOrderItemForportInResult = new CustomerOrderItemForportInResult();
			}
			ProductBundle_Element productBundle = new ProductBundle_Element();
			productBundle.setProductCharacteristicValue(prodCharValues);
			customerOrderItemForportInResult.setProductBundle(productBundle);
		}
		
		if (customerOrderItemForportInResult!=null) {
			productOrder.setCustomerOrderItem(customerOrderItemForportInResult);
		}
		
		ProcessData processData = new ProcessData();
		Parameters parameters = new Parameters();
		processData.setReturnCode(outRec.getEsito());
		Parameter dataOperazParam = new Parameter();
		dataOperazParam.setName("DATA_OPERAZIONE");
		
		// For ACCETTAZIONE_OLO the operation date takes precedence over the send date, when it is
		// present.
		if ("ACCETTAZIONE_OLO".equalsIgnoreCase(outRec.getTipoEvento())){
			log.write("9999", "VEICOLAZIONE DATAPIC Valorizzazione data_operazione DBSS"
			+ " - EVENTO=[" + outRec.getTipoEvento()+"]" + " ESITO: " +
					outRec.getEsito() + " DATA_OPERAZIONE: " + outRec.getDataOperazione() + " IdEsigenza: " + outRec.getIdEsigenza());
			if (outRec.getDataOperazione()!=null)
				dataOperazParam.setValue(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(outRec.getDataOperazione()));
		}
			
		// Covers every other event, and also ACCETTAZIONE_OLO without dataOperazione. The send
		// date is used, so DATA_OPERAZIONE is always filled.
		if (dataOperazParam.getValue()==null) {
			log.write("9999", "Valorizzazione data_operazione con data_invio DBSS"
			+ " - EVENTO=[" + outRec.getTipoEvento()+"]" + " ESITO: " +
					outRec.getEsito() + " DATA_OPERAZIONE: " + outRec.getDataOperazione() + " IdEsigenza: " + outRec.getIdEsigenza());
			dataOperazParam.setValue(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(outRec.getDataInvio()));
		}
		
		Parameter dataOloKOParam = null;
		// OLOKODate is added for KO results of VALIDAZIONE_OLO, ACCETTAZIONE_OLO or
		// VALIDAZIONE_NWS on processes not listed by isDel35. Example: processo NPg35, event
		// ACCETTAZIONE_OLO, esito KO and a null dataOperazione give both DATA_OPERAZIONE and
		// OLOKODate set from dataInvio.
		if (validazioneKODel274(outRec) || accettazioneKODel274(outRec) || validazionePitagoraKODel274(outRec)) {
			dataOloKOParam = new Parameter();
			dataOloKOParam.setName("OLOKODate");
			log.write("9999", "VEICOLAZIONE DATA KO nella  OLOKODate di DBSS"
			+ " - EVENTO=[" + outRec.getTipoEvento()+"]" + " ESITO: " +
					outRec.getEsito() + " DATA_OPERAZIONE: " + outRec.getDataOperazione() + " IdEsigenza: " + outRec.getIdEsigenza());
			
			if (outRec.getDataOperazione()!=null)
				dataOloKOParam.setValue(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(outRec.getDataOperazione()));
			else {
				log.write("9999", "QUALCOSA NON E' ANDATA VEICOLO COMUNQUE IMPOSTO LA DATA KO nella  OLOKODate di DBSS"
				+ " - EVENTO=[" + outRec.getTipoEvento()+"]" + " ESITO: " +
						outRec.getEsito() + " DATA_OPERAZIONE: " + outRec.getDataOperazione() + " IdEsigenza: " + outRec.getIdEsigenza());
				
				// no operation date: fall back to the send date
				dataOloKOParam.setValue(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(outRec.getDataInvio()));
			}
		}
		
		Parameter[] parameterArray;
		// When the KO date is present, it always follows DATA_OPERAZIONE in the parameter array.
		if (dataOloKOParam!=null) {
			log.write("9999",  "dataOloKOPARAM is not null IdEsigenza: " + outRec.getIdEsigenza());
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
		
		// Same fixed characteristic order as in the port-out message.
		List<CharacteristicValueForportInResult> csList = new ArrayList<CharacteristicValueForportInResult>();
		csList.add(cvServiceReqType);
		csList.add(cvServiceName);
		if (cvReasonCode!=null)
			csList.add(cvReasonCode);
		csList.add(cvProcessingType);
		if (cvExpirationDate!=null)
			csList.add(cvExpirationDate);
		CharacteristicValueForportInResult[] characteristicValueArray = csList.toArray(new CharacteristicValueForportInResult[csList.size()]);
		productOrder.setCharacteristicValue(characteristicValueArray);
		
		res.setProductOrder(productOrder);
		res.setProcessData(processData);
		
		log.write("9999", "DbssController.creaWsReqDaNotificare per WireliNumberMgmtResponse portIn - FINE");
		
		return res;
	}
	
	/**
	 * True for a VALIDAZIONE_OLO event with esito KO, compared without regard to case, on a
	 * process not listed by isDel35. A null event or esito gives false.
	 */
	protected boolean validazioneKODel274(GnpDbssOutRec outRec){
		return "VALIDAZIONE_OLO".equalsIgnoreCase(outRec.getTipoEvento()) && 
				"KO".equalsIgnoreCase(outRec.getEsito()) &&  !isDel35(outRec.getProcesso());
	}
	
	/**
	 * Same test for the ACCETTAZIONE_OLO event.
	 */
	protected boolean accettazioneKODel274(GnpDbssOutRec outRec){
		return "ACCETTAZIONE_OLO".equalsIgnoreCase(outRec.getTipoEvento()) && 
				"KO".equalsIgnoreCase(outRec.getEsito()) &&  !isDel35(outRec.getProcesso());
	}
	
	/**
	 * Same test for the VALIDAZIONE_NWS event.
	 */
	protected boolean validazionePitagoraKODel274(GnpDbssOutRec outRec){
		
				return "VALIDAZIONE_NWS".equalsIgnoreCase(outRec.getTipoEvento()) && 
						"KO".equalsIgnoreCase(outRec.getEsito()) &&  !isDel35(outRec.getProcesso());
	}
	
	/**
	 * Matches three process codes without regard to case. NPg35 and NPg35GNR are not among them,
	 * and null gives false.
	 */
	protected boolean isDel35(String processo) {
		return "NATIVIOLO".equalsIgnoreCase(processo) || "OLO35GNR".equalsIgnoreCase(processo) ||
				"OLO35MN".equalsIgnoreCase(processo);
	}
	
	/**
	 * Any non-null value that is not a String counts as valued. A String counts only if it
	 * contains a non-whitespace character, so "  " gives false.
	 */
	protected boolean isValued(Object s) {
		if (s==null)
			return false;
		if (s instanceof String) {
			String st = (String)s;
			if (st.trim().equalsIgnoreCase(""))
				return false;
		}
		return true;
	}
	
	
	/**
	 * Public and non-final, so a subclass can change the label written in the sent-notification
	 * log line.
	 */
	public  String getSystemProviderDesc() {
		return SystemProvider_DBSS_DESC;
	}
	/**
	 * Clears piattaformaNotifica, stamps dataReInvio with the current time, then merges the
	 * record. The old platform value is kept in a local only so the closing log line can report
	 * it. When the call comes from retrieveDBSSRichieste, the merge runs inside that method's
	 * transaction.
	 */
	private void resetGnpDbssOutRec(GnpDbssOutRec richiesta) {
		log.write("9999", "START resetGnpDbssOutRec per IdRichiesta : " + richiesta.getIdRichiesta());
		GnpDbssOutRecDAO gnpDbssOutRecDAO = new GnpDbssOutRecDAO();
		String piattaformaCompetenza = richiesta.getPiattaformaNotifica();
		log.write("9999", "resetGnpDbssOutRec logReinvio: " + richiesta.getDataReInvio());
		richiesta.setPiattaformaNotifica(null);
		richiesta.setDataReInvio(new Date());
		gnpDbssOutRecDAO.merge(richiesta);
		log.write("9999", "END resetGnpDbssOutRec per IdRichiesta : " + richiesta.getIdRichiesta() + " Piattaforma: " + piattaformaCompetenza);
	}

	
}
