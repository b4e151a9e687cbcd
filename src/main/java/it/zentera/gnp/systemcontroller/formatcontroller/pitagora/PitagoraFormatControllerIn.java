/*
 * Sorts incoming notifications into accepted requests and discarded records. The notifications
 * come either as delimited text records parsed by a FlowMaker built from the configured XML file,
 * or as XML notification documents. Both checkFileRecords and checkXmlIn turn each item into a
 * GnpPitagoraRichiesteIn and pass it through checkRequest, which looks up its order code in
 * GnpRichiesteRecDAO. Each item then goes into the accepted list or becomes a
 * GnpPitagoraScartiRicIn carrying a cause text. Both entry points share the same two instance
 * lists, and callers read the results afterwards through the two array getters.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.pitagora;

import it.zentera.gnp.dao.db.hb.GnpPitagoraRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpPitagoraScartiRicIn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import it.zentera.gnp.utility.Resources;
import it.zentera.infotracciati.FlowMaker;
import it.zentera.infotracciati.exception.BadRecordFormatException;
import it.zentera.infotracciati.exception.GenericException;
import it.zentera.infotracciati.object.InfoTracciatiFlowIn;
import it.zentera.gnp.utility.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import noNamespace.NotificaOloRegolatorioDocument;

import org.hibernate.criterion.Restrictions;

/**
 * Extends FormatController, from which isNull comes. Nothing in this class clears its lists, so
 * several check calls on one instance accumulate their results.
 */
public class PitagoraFormatControllerIn extends FormatController {
	
	//key
	private static final String BLANK = "";
	/**
	 * These are the keys under which the parsed flow's field map holds each value, and
	 * createPitagoraIn looks them up by these exact strings.
	 */
	private static String TIPO_COMUNICAZIONE = "TIPO_COMUNICAZIONE";
	private static String CODICE_OPERATORE_RECIPIENT = "CODICE_OPERATORE_RECIPIENT";
	private static String CODICE_OPERATORE_DONATING = "CODICE_OPERATORE_DONATING";
	private static String CODICE_OPERATORE_DONOR = "CODICE_OPERATORE_DONOR";
	private static String CODICE_ORDINE_RECIPIENT = "CODICE_ORDINE_RECIPIENT";
	private static String CODICE_ORDINE_TI_WH = "CODICE_ORDINE_TI_WH";
	private static String C0R1 = "C0R1";
	private static String CODICE_SESSIONE_1 = "CODICE_SESSIONE_1";
	private static String COR2 = "COR2";
	private static String CODICE_SESSIONE_2 = "CODICE_SESSIONE_2";
	private static String DN1 = "DN1";
	private static String DN2 = "DN2";
	private static String DN3 = "DN3";
	private static String DN4 = "DN4";
	private static String DN5 = "DN5";
	private static String DN6 = "DN6";
	private static String DN7 = "DN7";
	private static String DN8 = "DN8";
	private static String DN9 = "DN9";
	private static String DN10 = "DN10";
	private static String STATO_RICHIESTA = "STATO_RICHIESTA";
	private static String CAUSALE_RIFIUTO = "CAUSALE_RIFIUTO";
	private static String ROUTING_NUMBER = "ROUTING_NUMBER";
	private static String CODICE_MOTIVO_RIFIUTO = "CODICE_MOTIVO_RIFIUTO";
	private static String MOTIVO_RIFIUTO = "MOTIVO_RIFIUTO";
	private static String NUMERAZIONE_ERRATA = "NUMERAZIONE_ERRATA";
	private static String DATA_ESPLETAMENTO_ORDINE = "DATA_ESPLETAMENTO_ORDINE";
	private static String ID_RISORSA = "ID_RISORSA";
	private static String BIT_RATE = "BIT_RATE";
	private static String DAC = "DAC";
	private static String DATA_NOTIFICA = "DATA_NOTIFICA";
	private static String DRO = "DRO";
	private static String NOTE = "NOTE";
	
	//STATO_RICHIESTA
	public static final String STATO_RICHIESTA_KO = "1";
	/**
	 * These are the request states written by the XML path: OK for an acquisition carrying
	 * RichiestaOk, KO for any rejection.
	 */
	public static final String STATO_RICHIESTA_OK = "0";
	
	//CODICE_ERRORE
	public static final String CODICE_ERRORE_700 = "700";
	
	public static final String CODICE_ERRORE_903 = "903";
	
	public static final String CODICE_ERRORE_Y08 = "Y08";
	
	//configurazioni
	private static final String XML_PATH_FILE = Resources.getPITAGORA_XML_CONF_FILE_PATH();
	/**
	 * Passed with the configuration path to the FlowMaker to pick which flow layout the text
	 * records are parsed against.
	 */
	private static final String FLOW_TYPE = "NOTIFICA_IN";
	
	//Errori di presentazione
	private static final String GENERIC_EX = "ERRORE GENERICO";
	/**
	 * These texts are stored as the discard cause on GnpPitagoraScartiRicIn rows.
	 */
	private static final String ERR_PARSING_BATCH = "ERRORE NEL PARSE DEL RECORD";
	private static final String ERR_FORMAT_PROPERTY = "CAMPO NON FORMATTATO CORRETTAMENTE";
	private static final String ERR_REQUEST_NOT_FOUND = "LA RICHIESTA NON ESISTE SUL DB";
	private static final String ERR_COR = "ERRORE OBBLIGATORIETA' CONDIZIONATA COR";
	private static final String ERR_COD_SESSIONE = "ERRORE OBBLIGATORIETA' CONDIZIONATA CODICE SESSIONE";
	private static final String ERR_NUMERAZ_ERRATA = "ERRORE OBBLIGATORIETA' CONDIZIONATA NUMERAZIONE ERRATA";
	private static final String ERR_NOT_KO = "ERRORE RICHIESTA OK DA SCARTARE";
	
	//Codici errore check
	private static final int REQUEST_OK = 0;
	/**
	 * These are the outcome codes of checkRequest and checkXmlIn, turned into cause texts by
	 * getErrorCodeDesc, where REQUEST_OK is the only code that leads to acceptance.
	 */
	private static final int ERR_CODE_REQUEST_NOT_FOUND = 1;
	private static final int ERR_CODE_COR = 2;
	private static final int ERR_CODE_COD_SESSIONE = 3;
	private static final int ERR_CODE_NUMERAZ_ERRATA = 4;
	private static final int ERR_GENERIC_EX = 5;
	private static final int ERR_CODE_NOT_KO = 6;
	
	/**
	 * Accepted entities in arrival order; read through getPitagoraRichiesteIn.
	 */
	private List pitagoraRichiesteInList = new ArrayList();
	/**
	 * Discard rows in arrival order; read through getPitagoraScartiRichiesteIn.
	 */
	private List pitagoraScartiRicInList = new ArrayList();
	
	/**
	 * Each record ends in one of three ways. A valid record that passes checkRequest is accepted.
	 * A record failing the layout is discarded with the failing property name. A parser exception
	 * gives a generic or parse-error discard. The plain Exception that existRequest throws for a
	 * duplicate order code is not caught here, so it leaves the method and stops the loop, while
	 * earlier records stay in the lists.
	 */
	public void checkFileRecords(String[] records) throws Exception {
		FlowMaker flowMaker = null;
		try {
			// A configuration failure propagates before any record is examined.
			flowMaker = new FlowMaker(XML_PATH_FILE, FLOW_TYPE);
		} catch (Exception ex) {
			throw ex;
		}
		for(int i = 0 ; i < records.length ; i++){
			try {
				// A semicolon is appended to the record before parsing, so an empty record reaches
				// the parser as ";".
				InfoTracciatiFlowIn flowIn = flowMaker.generateFormattedFlowIn(addSeparator(records[i]), true);
				if(flowIn.isValid()){
					GnpPitagoraRichiesteIn pitagoraIn = createPitagoraIn(flowIn.getFieldsMap());
					// For example, an order code found once in the database with COR1 set gives 0
					// and acceptance, while an unknown order code gives 1 and the discard cause
					// ERR_REQUEST_NOT_FOUND.
					int code = checkRequest(pitagoraIn);
					if(REQUEST_OK ==code){
						pitagoraRichiesteInList.add(pitagoraIn);
					}else {
						pitagoraScartiRicInList.add(createPitagoraScartiIn(records[i], null, getErrorCodeDesc(code)));
					}
				}else{
					pitagoraScartiRicInList.add(createPitagoraScartiIn(records[i], flowIn.getKoPropertyName(), ERR_FORMAT_PROPERTY));
				}
			} catch (GenericException ex) {
				pitagoraScartiRicInList.add(createPitagoraScartiIn(records[i], null, GENERIC_EX));
			} catch (BadRecordFormatException ex) {
				pitagoraScartiRicInList.add(createPitagoraScartiIn(records[i], null, ERR_PARSING_BATCH));
			}
		}	
	}
	
	/**
	 * Copies each parsed field onto the entity. For optional fields, a value that fails the
	 * inherited isNull check is stored as null. Communication type, recipient operator, recipient
	 * order, request state, notification date and DRO are copied without that check.
	 */
	private GnpPitagoraRichiesteIn createPitagoraIn(Map fieldsMap){
		GnpPitagoraRichiesteIn result = new GnpPitagoraRichiesteIn();
		
		result.setTipoComunicazione((String)fieldsMap.get(TIPO_COMUNICAZIONE));
		result.setCodiceOperatoreRecipient((String)fieldsMap.get(CODICE_OPERATORE_RECIPIENT));
		result.setCodiceOperatoreDonating((!isNull((String)fieldsMap.get(CODICE_OPERATORE_DONATING))) ? (String)fieldsMap.get(CODICE_OPERATORE_DONATING) : null);
		result.setCodiceOperatoreDonor((!isNull((String)fieldsMap.get(CODICE_OPERATORE_DONOR))) ? (String)fieldsMap.get(CODICE_OPERATORE_DONOR) : null);
		result.setCodiceOrdineRecipient((String)fieldsMap.get(CODICE_ORDINE_RECIPIENT));
		result.setCodiceOrdineTiWh((!isNull((String)fieldsMap.get(CODICE_ORDINE_TI_WH))) ? (String)fieldsMap.get(CODICE_ORDINE_TI_WH) : null);
		result.setCodiceRisorsa1((!isNull((String)fieldsMap.get(C0R1))) ? (String)fieldsMap.get(C0R1) : null);
		result.setCodiceSessione1((!isNull((String)fieldsMap.get(CODICE_SESSIONE_1))) ? (String)fieldsMap.get(CODICE_SESSIONE_1) : null);
		result.setCodiceRisorsa2((!isNull((String)fieldsMap.get(COR2))) ? (String)fieldsMap.get(COR2) : null);
		result.setCodiceSessione2((!isNull((String)fieldsMap.get(CODICE_SESSIONE_2))) ? (String)fieldsMap.get(CODICE_SESSIONE_2) : null);
		result.setDn1((!isNull((String)fieldsMap.get(DN1))) ? (String)fieldsMap.get(DN1) : null);
		result.setDn2((!isNull((String)fieldsMap.get(DN2))) ? (String)fieldsMap.get(DN2) : null);
		result.setDn3((!isNull((String)fieldsMap.get(DN3))) ? (String)fieldsMap.get(DN3) : null);
		result.setDn4((!isNull((String)fieldsMap.get(DN4))) ? (String)fieldsMap.get(DN4) : null);
		result.setDn5((!isNull((String)fieldsMap.get(DN5))) ? (String)fieldsMap.get(DN5) : null);
		result.setDn6((!isNull((String)fieldsMap.get(DN6))) ? (String)fieldsMap.get(DN6) : null);
		result.setDn7((!isNull((String)fieldsMap.get(DN7))) ? (String)fieldsMap.get(DN7) : null);
		result.setDn8((!isNull((String)fieldsMap.get(DN8))) ? (String)fieldsMap.get(DN8) : null);
		result.setDn9((!isNull((String)fieldsMap.get(DN9))) ? (String)fieldsMap.get(DN9) : null);
		result.setDn10((!isNull((String)fieldsMap.get(DN10))) ? (String)fieldsMap.get(DN10) : null);
		result.setStatoRichiesta((String)fieldsMap.get(STATO_RICHIESTA));
		result.setCausaleRifiuto((!isNull((String)fieldsMap.get(CAUSALE_RIFIUTO))) ? (String)fieldsMap.get(CAUSALE_RIFIUTO) : null);
		result.setRoutingNumber((!isNull((String)fieldsMap.get(ROUTING_NUMBER))) ? (String)fieldsMap.get(ROUTING_NUMBER) : null);
		result.setCodiceMotivoRifiuto((!isNull((String)fieldsMap.get(CODICE_MOTIVO_RIFIUTO))) ? (String)fieldsMap.get(CODICE_MOTIVO_RIFIUTO) : null);
		result.setMotivoRifiuto((!isNull((String)fieldsMap.get(MOTIVO_RIFIUTO))) ? (String)fieldsMap.get(MOTIVO_RIFIUTO) : null);
		result.setNumerazioneErrata((!isNull((String)fieldsMap.get(NUMERAZIONE_ERRATA))) ? (String)fieldsMap.get(NUMERAZIONE_ERRATA) : null);
		// Date fields are compared with BLANK: an empty string becomes null and anything else is
		// cast to Date.
		result.setDataEspletamento((!BLANK.equals(fieldsMap.get(DATA_ESPLETAMENTO_ORDINE))) ? (Date)fieldsMap.get(DATA_ESPLETAMENTO_ORDINE) : null);
		result.setIdRisorsa((!isNull((String)fieldsMap.get(ID_RISORSA))) ? (String)fieldsMap.get(ID_RISORSA) : null);
		result.setBitRateAdslSdslMax((!isNull((String)fieldsMap.get(BIT_RATE))) ? (String)fieldsMap.get(BIT_RATE) : null);
		result.setDac((!BLANK.equals(fieldsMap.get(DAC))) ? (Date)fieldsMap.get(DAC) : null);
		result.setDataNotifica((Date)fieldsMap.get(DATA_NOTIFICA));
		result.setDro((Date)fieldsMap.get(DRO));
		result.setNote((!isNull((String)fieldsMap.get(NOTE))) ? (String)fieldsMap.get(NOTE) : null);
			
		return result;
	}
	
	/**
	 * Builds one discard row. koPropertyName is null except for layout failures.
	 */
	private GnpPitagoraScartiRicIn createPitagoraScartiIn(String record, String koPropertyName, String causaleScarto){
		GnpPitagoraScartiRicIn scarto = new GnpPitagoraScartiRicIn();
		
		scarto.setCampoErrato(koPropertyName);
		scarto.setCausaleScarto(causaleScarto);
		// A record of 800 characters is stored as its first 749; a record of exactly 750 is stored
		// whole.
		if(record.length() > 750){
			scarto.setRecordScartato(record.substring(0, 749));
		}else{
			scarto.setRecordScartato(record);
		}
		return scarto;
	}

	private String addSeparator(String string) {
		return string.concat(";");
	}

	/**
	 * Filling a presized array keeps the element type. An empty list gives a zero-length array.
	 */
	public GnpPitagoraRichiesteIn[] getPitagoraRichiesteIn() {
		GnpPitagoraRichiesteIn[] result = new GnpPitagoraRichiesteIn[pitagoraRichiesteInList.size()];
		return (GnpPitagoraRichiesteIn[])pitagoraRichiesteInList.toArray(result);
	}

	public GnpPitagoraScartiRicIn[] getPitagoraScartiRichiesteIn() {
		GnpPitagoraScartiRicIn[] result = new GnpPitagoraScartiRicIn[pitagoraScartiRicInList.size()];
		return (GnpPitagoraScartiRicIn[])pitagoraScartiRicInList.toArray(result);
	}
	
	/**
	 * Only three results are possible. 1 means the order code has no database match. 2 means both
	 * resource codes fail isNull. 0 means neither is true. The order of the checks means an
	 * unknown order reports 1 even when both resource codes are missing.
	 */
	private int checkRequest(GnpPitagoraRichiesteIn richiesta)  throws Exception {
		int code = -1;
			
		if(!existRequest(richiesta.getCodiceOrdineRecipient()))
			code = ERR_CODE_REQUEST_NOT_FOUND;
		else if(isNull(richiesta.getCodiceRisorsa1()) && isNull(richiesta.getCodiceRisorsa2()))
			code = ERR_CODE_COR;
		else 
			code = REQUEST_OK;
	
		return code;
		
	}
	
	/**
	 * Creates a new DAO on each call. Exactly one match means true and none means false, while two
	 * or more throw so that an ambiguous order code is never accepted.
	 */
	private boolean existRequest(String idEsigenza) throws Exception {
		boolean result = false;
		GnpRichiesteRecDAO richiesteRecDAO = new GnpRichiesteRecDAO();
		List requestList = richiesteRecDAO.findByCriteria(createCriterionExistRequest(idEsigenza));
		if(requestList.size() > 1){
			throw new Exception("Richieste con idEsigenza duplicato presenti in GNP_RICHIESTE_REC, ID_ESIGENZA: " + idEsigenza);
		}else if(requestList.size() == 1){
			result = true;
		}else{
			result = false;
		}
		
		return result;
	}
	
	/**
	 * The two restrictions are passed to findByCriteria together: the process must be one of the
	 * five listed names and idEsigenza must equal the order code.
	 */
	private List createCriterionExistRequest(String idEsigenza){
		
		List processList = new ArrayList();
		processList.add("FONIA");
		processList.add("FONIA_BKL");
		processList.add("NPg");
		processList.add("DOPPIO_DONATING");
		processList.add("DOPPIO_DONATING_BKL");
		
		List criterion = new ArrayList();
		criterion.add(Restrictions.in("processo", processList));
		criterion.add(Restrictions.eq("idEsigenza", idEsigenza));
		return criterion;
	}
	
	/**
	 * Any code not listed, such as -1, falls to the default text, which is written differently
	 * from GENERIC_EX.
	 */
	private String getErrorCodeDesc(int errCode) {
		switch (errCode) {
			case ERR_CODE_REQUEST_NOT_FOUND: 
				return ERR_REQUEST_NOT_FOUND;
			case ERR_CODE_COR:
				return ERR_COR;
			case ERR_CODE_COD_SESSIONE:
				return ERR_COD_SESSIONE;
			case ERR_CODE_NUMERAZ_ERRATA:
				return ERR_NUMERAZ_ERRATA;
			case ERR_GENERIC_EX:
				return GENERIC_EX;
			case ERR_CODE_NOT_KO: 
				return ERR_NOT_KO;
			default:
				return "Errore Generico";
		}

	}

	/**
	 * Handles each NotificaVsRecipient in turn. An acceptance that carries RichiestaOk is
	 * discarded with ERR_NOT_KO. An acceptance without it, or any acquisition, is built into an
	 * entity and checked. An item with neither element is discarded as generic. The item's
	 * toString() is stored as the discarded record.
	 */
	public void checkXmlIn(NotificaOloRegolatorioDocument doc) throws Exception {
		NotificaOloRegolatorioDocument.NotificaOloRegolatorio.NotificaVsRecipient[] notVsArray = 
			doc.getNotificaOloRegolatorio().getNotificaVsRecipientArray();
		
		for(int i = 0 ; i < notVsArray.length; i++) {
			try {
				int code = 0;
				GnpPitagoraRichiesteIn pitagoraIn = null;
				// The acceptance test comes first, so an item holding both elements is handled as
				// an acceptance.
				if(notVsArray[i].isSetAccettazione()) {			
					if(notVsArray[i].getAccettazione().isSetRichiestaOk()) {
						code = ERR_CODE_NOT_KO;
					} else {
						pitagoraIn = createPitagoraIn(notVsArray[i]);
					} 
				} else if(notVsArray[i].isSetAcquisizione()) {
					pitagoraIn = createPitagoraIn(notVsArray[i]);
				} else {
					code = ERR_GENERIC_EX;
				}
				// Zero here means no earlier branch set a discard code. Only then is the database
				// consulted, and pitagoraIn is non-null on that path.
				if(code == 0 ) 
					code = checkRequest(pitagoraIn);
				if(REQUEST_OK ==code){
					pitagoraRichiesteInList.add(pitagoraIn);
				}else {
					pitagoraScartiRicInList.add(createPitagoraScartiIn(notVsArray[i].toString(), null, getErrorCodeDesc(code)));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				pitagoraScartiRicInList.add(createPitagoraScartiIn(notVsArray[i].toString(), null, GENERIC_EX));
			}
		}
		
	}
	
	/**
	 * Builds the entity from the XML. An acceptance is always stored as KO with type "6" and takes
	 * its rejection fields, including the wrong number, from RichiestaNok. An acquisition gets
	 * type "5", is OK when RichiestaOk is set, and otherwise is KO with cause, code and reason but
	 * no wrong number.
	 */
	private GnpPitagoraRichiesteIn createPitagoraIn(NotificaOloRegolatorioDocument.NotificaOloRegolatorio.NotificaVsRecipient notifica) throws Exception {
		GnpPitagoraRichiesteIn result = new GnpPitagoraRichiesteIn();
		
		if(notifica.isSetAccettazione())  {
			result.setStatoRichiesta(STATO_RICHIESTA_KO);
			result.setTipoComunicazione("6");
			
			NotificaOloRegolatorioDocument.NotificaOloRegolatorio.NotificaVsRecipient.Accettazione.RichiestaNok rNok = notifica.getAccettazione().getRichiestaNok();
			result.setCausaleRifiuto(rNok.getCausaleRifiutoMig().toString());
			result.setCodiceMotivoRifiuto(rNok.getCodiceMotivoRifiutoMig());
			result.setNumerazioneErrata(rNok.getNumerazioneErrata());
			result.setMotivoRifiuto(rNok.getMotivoRifiutoMig());
		}else{
			result.setTipoComunicazione("5");
			if(notifica.getAcquisizione().isSetRichiestaOk()){
				
				result.setStatoRichiesta(STATO_RICHIESTA_OK);
			}else{
				NotificaOloRegolatorioDocument.NotificaOloRegolatorio.NotificaVsRecipient.Acquisizione.RichiestaNok rNok = notifica.getAcquisizione().getRichiestaNok();
				result.setStatoRichiesta(STATO_RICHIESTA_KO);
				result.setCausaleRifiuto(rNok.getCausaleRifiutoMig().toString());
				result.setCodiceMotivoRifiuto(rNok.getCodiceMotivoRifiutoMig());
				result.setMotivoRifiuto(rNok.getMotivoRifiutoMig());
			}
		}
			
		// Header fields are set for every item. The resource codes go through isNull, and the
		// header note is written with setNomeFile.
		result.setCodiceOperatoreRecipient(notifica.getTestataNotifica().getCodiceRecipient());
		result.setCodiceOrdineRecipient(notifica.getTestataNotifica().getCodiceOrdineRecipient());
		result.setCodiceRisorsa1((!isNull(notifica.getTestataNotifica().getCodiceRisorsa1())) ? notifica.getTestataNotifica().getCodiceRisorsa1() : null);
		result.setCodiceRisorsa2((!isNull(notifica.getTestataNotifica().getCodiceRisorsa2())) ? notifica.getTestataNotifica().getCodiceRisorsa2() : null);
		// The notification and DRO dates are parsed with the day/month/year pattern, and a parse
		// failure reaches the catch in checkXmlIn.
		result.setDataNotifica(DateUtils.toDate(notifica.getTestataNotifica().getDataNotifica(), "dd/MM/yyyy"));
		result.setDro(DateUtils.toDate(notifica.getTestataNotifica().getDataDRO(), "dd/MM/yyyy"));
		result.setNomeFile(notifica.getTestataNotifica().getNote());
		
		return result;
		
	}
}
