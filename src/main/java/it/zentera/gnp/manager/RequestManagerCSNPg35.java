/*
 * Turns an incoming FENP request (GnpFenpRichiesteIn) into a GnpRichiesteCsNpg35 record and drives
 * it through its states. Acquisition saves the record in state 1 with a history row and checks its
 * secret code against the GnpAnagCowTelecom table and an optional old-to-new mapping. It then
 * settles the owning platform through a whitelist, the customerLocationQuery retrieveByLineNumber
 * call or the notified platform. Depending on that platform, the request is completed, rejected,
 * handed to a CRM donor controller or verified through DBSS, and anomalies are written as
 * GnpScartiVerificaCs rows. Each later state change (states 2, 3, 4, 5 and 8) goes through
 * StateManagerCSNPg35.CheckTransition, merges the request and appends a GnpStoricoCsNpg35 row from
 * the old state to the new one, and the request object passed between the static methods carries
 * fields that earlier steps set, such as the identifier and piattaformaCompetenza.
 */
package it.zentera.gnp.manager;

import dbcfx.soa.checkretailplatform.x20160704.CheckRetailPlatformRequest;

import it.ixdevex.soa.customerlocationquery.x20150511.Parameter;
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
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeResponse;
import it.zentera.gnp.dao.db.hb.GnpAnagCowLineaTelecom;
import it.zentera.gnp.dao.db.hb.GnpAnagCowLineaTelecomDAO;
import it.zentera.gnp.dao.db.hb.GnpAnagCowTelecom;
import it.zentera.gnp.dao.db.hb.GnpAnagCowTelecomDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssDonorOut;
import it.zentera.gnp.dao.db.hb.GnpDbssDonorOutDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCs;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCsDAO;
import it.zentera.gnp.dao.db.hb.GnpStoricoCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpStoricoCsNpg35DAO;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.StatoRichiestaCSNPg35;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.WirelineLineCodeQueryResponseUtils;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.StateManagerCSNPg35;
import it.zentera.gnp.ws.dbss.client.CustomerLocationQueryClient;

import java.util.Date;

/**
 * All members are static and each method builds its own DAO instances, so callers need no instance
 * and nothing is kept between calls.
 */
public class RequestManagerCSNPg35 {
	/**
	 * Characteristic name and value that checkDN puts in every retrieveByLineNumber request, next
	 * to the DN under the ServiceNumber product characteristic.
	 */
	private static final String operationName = "OperationCode";
	private static final String lineValue = "1";
	private static final String serviceNumber = "ServiceNumber";
	
	/**
	 * Return codes of retrieveByLineNumber as the gestisciResponse methods read them; any value
	 * not listed here, such as 3, falls to their default branch.
	 */
	public static final int RET_CODE_OK_FROM_WS = 0;
	public static final int RET_CODE_UTENZA_NON_PRESENTE_FROM_WS = 1;
	public static final int RET_CODE_ERRORE_GENERICO_WS = 2 ;
	public static final int RET_CODE_SERV_CRMB_NON_DISPONIBILE = 4 ;
	public static final int RET_CODE_SERV_CRMR_NON_DISPONIBILE = 5 ;

	
	/**
	 * Anomaly type codes and descriptions stored in GnpScartiVerificaCs; the CCC error
	 * descriptions end with a colon because gestisciResponseCheckRetail appends the numeric return
	 * code, giving for example "...ha restituito un errore : 4".
	 */
	public static final String ANOMALIA_LINEA_NON_PRESENTE_CCC = "LINEA_NON_PRESENTE";
	public static final String ANOMALIA_LINEA_NON_PRESENTE_CCC_DESCRIZIONE = "Linea non presente sull'operation retrieveByLineNumber di customerLocationQuery";
	
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC = "CODICE_ERRORE_SERVIZIO_CCC";
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC_DESCRIZIONE = "L'operation retrieveByLineNumber di customerLocationQuery ha restituito un errore : ";
	
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC = "CODICE_NON_PREVISTO_ERRORE_SERVIZIO_CCC";
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC_DESCRIZIONE = "L'operation retrieveByLineNumber di customerLocationQuery ha restituito un errore non previsto : ";
	
	/**
	 * Anomaly pairs recorded by callVerificaCSDBSS: the first when DBSS sends no response, the
	 * second when DBSS reports the number as not handled.
	 */
	public static final String VERIFICA_CS_ERRATA_DBSS = "VERIFICA_CODICE_SEGRETO_ERRORE_DBSS";
	public static final String VERIFICA_CS_ERRATA_DBSS_DESCRIZIONE = "VERIFICA CODICE SEGRETO ERRORE INASPETTATO DBSS";
 	public static final String VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA = "VERIFICA_CODICE_SEGRETO_NON_GESTITA";
 	public static final String VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA_DESCRIZIONE = "VERIFICA CODICE SEGRETO NON GESTITA DBSS";
	
	/**
	 * Entry point for a new FENP request: it persists the request and its history, resolves the
	 * secret code, then branches on the whitelist result. It returns early and leaves the request
	 * in state 1 when the retail lookup fails. Exceptions from the DAOs and services propagate to
	 * the caller.
	 */
	public static void avanzaStatoInAcquisita(GnpFenpRichiesteIn richiestaFenp, ProcessLogger log) throws Exception {

		GnpRichiesteCsNpg35DAO richDAO = new GnpRichiesteCsNpg35DAO();
		GnpDbssDonorOutDAO dbssDonorOutRecDAO = new GnpDbssDonorOutDAO();
		
		// -1 is the "from" state of the first history row and marks creation; since creaRichiesta
		// sets state 1, that row reads -1 to 1.
		int statoPartenza = -1;
		GnpRichiesteCsNpg35 richiestaCs = creaRichiesta(richiestaFenp, "CSNPg35");
		richDAO.save(richiestaCs);

		// The identifier is read only after the request is saved, then copied onto the FENP record
		// so getReq can later find this request from it.
		richiestaFenp.setIdRichiesta(richiestaCs.getIdRichiesta());
		GnpFenpRichiesteInDAO fenpRichiesteInDAO = new GnpFenpRichiesteInDAO();
		fenpRichiesteInDAO.save(richiestaFenp);
		
		// Must follow the save, since the history row is keyed by the request identifier.
		insertStoricoCSNpg35(statoPartenza, richiestaCs);

		log.write("9999", "RequestManagerCSNPg35.avanzaStatoInAcquisita() creata la richiesta "
				+ richiestaCs.getIdRichiesta() + " - Effettuo la verifica del COW " + richiestaCs.getCodiceSegreto());
	
		
		GnpAnagCowLineaTelecom anagCowLineaTelecom = null;
		GnpAnagCowTelecomDAO cowDao = new GnpAnagCowTelecomDAO();
		// Lookup by the received secret code; a null result means the code is unknown unless the
		// mapping below supplies a replacement.
		GnpAnagCowTelecom anagCowTelecom = cowDao.findById(richiestaCs.getCodiceSegreto());
		// When the flag is off the mapping lookup is skipped and anagCowLineaTelecom stays null,
		// so only the direct lookup decides.
		if(Resources.getFLAG_CHECK_ANAG_COW_LINEA()){
			log.write("9999", "CONTROLLO SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : "+richiestaCs.getIdRichiesta()+" COW: "+ richiestaCs.getCodiceSegreto()+" DN:"+ richiestaCs.getDn());
			GnpAnagCowLineaTelecomDAO cowLineaDao = new GnpAnagCowLineaTelecomDAO();
			anagCowLineaTelecom = cowLineaDao.findByDnAndCowOld(richiestaCs.getDn(), richiestaCs.getCodiceSegreto());
		}
		// When the old-to-new code mapping matches, the new code replaces the one received and is
		// saved again, and a synthetic registry entry stands in for the lookup, with the platform
		// the registry gives the new code. That entry is not null, so the rejection below is
		// skipped.
		if(anagCowLineaTelecom!= null){
			log.write("9999", "TROVATA LINEA SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : ID RICHIESTA: "+richiestaCs.getIdRichiesta()+" COW VECCHIO: "+ richiestaCs.getCodiceSegreto()+" COW NUOVO:"+anagCowLineaTelecom.getCowNew()+" DN:"+ richiestaCs.getDn());
			GnpAnagCowTelecom anagCowNuovo = cowDao.findById(anagCowLineaTelecom.getCowNew());
			anagCowTelecom = new GnpAnagCowTelecom();
			anagCowTelecom.setCow(anagCowLineaTelecom.getCowNew());
			if (anagCowNuovo != null)
				anagCowTelecom.setCrmCompetenza(anagCowNuovo.getCrmCompetenza());
			richiestaCs.setCodiceSegreto(anagCowLineaTelecom.getCowNew());
			richDAO.save(richiestaCs);
		}
		
		// Null here only when the direct lookup missed and no mapping matched; the request goes to
		// state 4 with reason code "14" and processing stops.
		if(anagCowTelecom == null){
			log.write("9999", "AnagCowTelecom codice cow non presente nella vecchia anagrafica e non presente in tabella di trascodifica GNP_ANAG_COW_LINEA_TELECOM idRichiesta : "+richiestaCs.getIdRichiesta()+" DN:"+ richiestaCs.getDn()+ " COW: "+ richiestaCs.getCodiceSegreto()+" AVANZA RIFIUTATO: " + "14");
			avanzaStatoInRifiutata(richiestaCs, log,"14");
			return;
		}
		// Tri-state result: TRUE completes the request, FALSE rejects it, and null falls back to
		// the retail systems. It receives both the secret code from the FENP record and the one on
		// the request, which differ when the mapping replaced it.
		Boolean verificaWhiteList = new WhiteListManager().verificaCsWhiteList(richiestaFenp.getDn(), richiestaFenp.getCodiceSegreto(), richiestaCs.getCodiceSegreto());
			if (verificaWhiteList != null && verificaWhiteList) {
				log.write("9999", "Risultato Verifica in WhiteList [TRUE]. Passaggio in ESPLETATA DN: "+  richiestaFenp.getDn());
				// The lookup sets piattaformaCompetenza when it finds a Y flag. When it returns
				// false, the platform comes from the GnpAnagCowTelecom entry instead, which for a
				// mapped code holds the platform found for the new code.
				if(!callCheckRetailPlatformWhiteList(richiestaCs, richiestaFenp, log)){
					log.write("9999", "Risultato Verifica in WhiteList [TRUE].E DN non riconosciuto da CustomerLocation :"+  richiestaFenp.getDn()+"Recupero la piattaforma di competenza dall'Anagrafica : "+anagCowTelecom.getCrmCompetenza());
					richiestaCs.setPiattaformaCompetenza(anagCowTelecom.getCrmCompetenza());
				}
				if(richiestaCs.getPiattaformaCompetenza() == null){
					log.write("9999", "Risultato Verifica in WhiteList [TRUE].E DN non riconosciuto da CustomerLocation :"+  richiestaFenp.getDn()+"Caso anomalo che non dovrebbe mai succeddere nell'eventualita' risetto il crm di competenza : "+anagCowTelecom.getCrmCompetenza());
					richiestaCs.setPiattaformaCompetenza(anagCowTelecom.getCrmCompetenza());
				}
				
				avanzaStatoInEspletata(richiestaCs, log);
				
			} else if (verificaWhiteList != null && !verificaWhiteList) {
				log.write("9999", "Risultato Verifica in WhiteList [FALSE]. Passaggio in RIFIUTATA");
				// FALSE from the whitelist rejects at once, without any retail lookup.
				avanzaStatoInRifiutata(richiestaCs, log, "14"); 	
			} else {
				log.write("9999", "Risultato Verifica in WhiteList [NULL]. Verifico con i sistemi Retail");

				// A false result leaves the request in state 1. For error return codes,
				// gestisciResponseCheckRetail has already written a GnpScartiVerificaCs row, while
				// a success code with no Y flag returns false without one.
				if(!callCheckRetailPlatform(richiestaCs, richiestaFenp, log)){
					log.write("9999", "callCheckRetailPlatform false: "+richiestaCs.getIdRichiesta()+" COW: " +  richiestaCs.getCodiceSegreto()+"CRM recuperato: "+ richiestaCs.getPiattaformaCompetenza());
					return;
				}
				// utenzaDbss keeps the DBSS branch and the CRM branch apart: a "D" request is
				// decided only by callVerificaCSDBSS, never by the checks below.
				boolean utenzaDbss = false;
				if(isUtenzaDBSS(richiestaCs.getPiattaformaCompetenza())){
					utenzaDbss = true;
					log.write("9999", "isUtenzaDBSS : "+richiestaCs.getPiattaformaCompetenza()+" DN:"+ richiestaCs.getDn());
					// With the flag off nothing else happens for a DBSS request: it stays in state
					// 1 with no anomaly row.
					if(Resources.getDBSS_DONOR_ACTIVE()){
						callVerificaCSDBSS(richiestaCs, dbssDonorOutRecDAO, richiestaFenp, log);
					} 
				} 
				
				if(!utenzaDbss){
					// Platform "B" with line type "1" is completed at once without any CRM call;
					// every other non-DBSS request moves to state 2, which sends the verification
					// to the CRM donor of its platform. getPiattaformaCompetenza is not null here
					// because the retail lookup returned true only after setting it.
					if(richiestaCs.getPiattaformaCompetenza().equals("B") && richiestaCs.getTipoLinea()!= null && richiestaCs.getTipoLinea().equals("1")){
						log.write("9999", "CASO PIATTAFORMA B AND TIPOLINEA = 1 Idrichiesta: "+ richiestaCs.getIdRichiesta());
						avanzaStatoInEspletata(richiestaCs, log);
					} else {
						log.write("9999", "Avanzamento in presa in carico per Idrichiesta: "+ richiestaCs.getIdRichiesta());
						avanzaStatoInPresaInCarico(richiestaCs, log);
					}
				}
			}
	}

	/**
	 * Variant of avanzaStatoInAcquisita for requests whose platform is already given in
	 * piattaformaNotifica. It skips the whitelist and the retail lookup and takes the notified
	 * platform as piattaformaCompetenza, then branches the same way between DBSS verification,
	 * immediate completion and state 2.
	 */
	public static void avanzaStatoInAcquisitaTool(GnpFenpRichiesteIn richiestaFenp, ProcessLogger log) throws Exception {
		log.write("9999", "START avanzaStatoInAcquisitaTool DN:"+richiestaFenp.getDn()+"NomeFile: "+richiestaFenp.getNomeFile());
		GnpRichiesteCsNpg35DAO richDAO = new GnpRichiesteCsNpg35DAO();
		GnpDbssDonorOutDAO dbssDonorOutRecDAO = new GnpDbssDonorOutDAO();
		int statoPartenza = -1;
		GnpRichiesteCsNpg35 richiestaCs = creaRichiesta(richiestaFenp, "CSNPg35");
		richDAO.save(richiestaCs);

		richiestaFenp.setIdRichiesta(richiestaCs.getIdRichiesta());
		GnpFenpRichiesteInDAO fenpRichiesteInDAO = new GnpFenpRichiesteInDAO();
		fenpRichiesteInDAO.save(richiestaFenp);
		
		insertStoricoCSNpg35(statoPartenza, richiestaCs);

		log.write("9999", "RequestManagerCSNPg35.avanzaStatoInAcquisita() creata la richiesta "
				+ richiestaCs.getIdRichiesta() + " - Effettuo la verifica del COW " + richiestaCs.getCodiceSegreto());
	
		GnpAnagCowLineaTelecom anagCowLineaTelecom = null;
		GnpAnagCowTelecomDAO cowDao = new GnpAnagCowTelecomDAO();
		GnpAnagCowTelecom anagCowTelecom = cowDao.findById(richiestaCs.getCodiceSegreto());
		if(Resources.getFLAG_CHECK_ANAG_COW_LINEA()){
			log.write("9999", "CONTROLLO SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : "+richiestaCs.getIdRichiesta()+" COW: "+ richiestaCs.getCodiceSegreto()+" DN:"+ richiestaCs.getDn());
			GnpAnagCowLineaTelecomDAO cowLineaDao = new GnpAnagCowLineaTelecomDAO();
			anagCowLineaTelecom = cowLineaDao.findByDnAndCowOld(richiestaCs.getDn(), richiestaCs.getCodiceSegreto());
		}
		// Unlike avanzaStatoInAcquisita, the substitute entry takes its platform from the FENP
		// piattaformaNotifica instead of looking up the new code. The entry matters here only for
		// being non-null, because the platform is overwritten from the same field below.
		if(anagCowLineaTelecom!= null){
			log.write("9999", "TROVATA LINEA SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : "+richiestaCs.getIdRichiesta()+" COW VECCHIO: "+ richiestaCs.getCodiceSegreto()+" COW NUOVO:"+anagCowLineaTelecom.getCowNew()+" DN:"+ richiestaCs.getDn());
			anagCowTelecom = new GnpAnagCowTelecom();
			anagCowTelecom.setCow(anagCowLineaTelecom.getCowNew());
			anagCowTelecom.setCrmCompetenza(richiestaFenp.getPiattaformaNotifica());
			richiestaCs.setCodiceSegreto(anagCowLineaTelecom.getCowNew());
			richDAO.save(richiestaCs);
		}
		
		if(anagCowTelecom == null){
			log.write("9999", "AnagCowTelecom idRichiesta : "+richiestaCs.getIdRichiesta()+" COW: "+ richiestaCs.getCodiceSegreto()+"AVANZA RIFIUTATO: " + "14");
			avanzaStatoInRifiutata(richiestaCs, log,"14");
			return;
		}
		
		log.write("9999", "Piattaforma notificata : "+richiestaFenp.getPiattaformaNotifica()+" DN:"+ richiestaCs.getDn());
		// Overrides whatever was on the request, so the branching below depends only on the
		// notified platform.
		richiestaCs.setPiattaformaCompetenza(richiestaFenp.getPiattaformaNotifica());

		// Here the DBSS and non-DBSS cases are exclusive through if/else; a DBSS request with
		// DBSS_DONOR_ACTIVE off stays in state 1.
		if(isUtenzaDBSS(richiestaCs.getPiattaformaCompetenza())){
			log.write("9999", "isUtenzaDBSS : "+richiestaCs.getPiattaformaCompetenza()+" DN:"+ richiestaCs.getDn());
			if(Resources.getDBSS_DONOR_ACTIVE()){
				callVerificaCSDBSS(richiestaCs, dbssDonorOutRecDAO, richiestaFenp, log);
			} 
		} else {
			if(richiestaCs.getPiattaformaCompetenza().equals("B") && richiestaCs.getTipoLinea()!= null && richiestaCs.getTipoLinea().equals("1")){
				log.write("9999", "CASO PIATTAFORMA B AND TIPOLINEA = 1 Idrichiesta: "+ richiestaCs.getIdRichiesta());
				avanzaStatoInEspletata(richiestaCs, log);
			} else {
				log.write("9999", "Avanzamento in presa in carico per Idrichiesta: "+ richiestaCs.getIdRichiesta());
				avanzaStatoInPresaInCarico(richiestaCs, log);
			}
		}
		log.write("9999", "END avanzaStatoInAcquisitaTool DN:"+richiestaFenp.getDn()+"IdRichiesta: "+ richiestaCs.getIdRichiesta()+" NomeFile: "+richiestaFenp.getNomeFile());
	}
	  
	/**
	 * Verifies the secret code with DBSS WirelineLineCodeQuery: DBSSController builds a
	 * GnpDbssDonorOut record for the request and sends it, then the response decides between
	 * completion, rejection or an anomaly row. The donor-out record is merged with the response
	 * code and receipt time only when a response arrives.
	 */
	private static void callVerificaCSDBSS(GnpRichiesteCsNpg35 richiestaCs, GnpDbssDonorOutDAO dbssDonorOutRecDAO , GnpFenpRichiesteIn richiestaFenp, ProcessLogger log) throws Exception {
	
		log.write("9999", "Chiamata al WS WirelineLineCodeQuery DBSS DN:[" + richiestaCs.getDn()+"]");
		DBSSController dbssController = DBSSController.getInstance();
		
		// The same record object is later filled with the outcome and merged, so the request sent
		// and its reply end up on one row.
		GnpDbssDonorOut dbssDonorOut = dbssController.creaRichiestaVerificaCS(richiestaCs);
		
 		VerifySecretCodeResponse dbssResponse = dbssController.callVerificaCS(dbssDonorOut);
		
		String esito = null;
		if (dbssResponse!=null)
		{
			WirelineLineCodeQueryResponseUtils util = new WirelineLineCodeQueryResponseUtils(	dbssResponse);
			esito = dbssResponse.getProcessData().getReturnCode();
			log.write("9999", "Esito Verifica codice segreto con DBSS: [" + esito+"]" );
			
			// The three checks are exclusive and tried in order; a return code matching none of
			// them changes no state and only updates the donor-out record.
			if (util.isCodiceSegretoCorretto())
			{	
				log.write("9999", "Codice Segreto Corretto : [" + esito+"]" + "+ "+richiestaCs.getDn() );
				// The customer code is stored on the donor-out record before completion and saved
				// with it by the merge below.
				dbssDonorOut.setRespCodiceCliente(util.getCodiceCliente());
				avanzaStatoInEspletata(richiestaCs, log);
			} 
			else if (util.isCodiceSegretoErrato())
			{
				log.write("9999", "Codice Segreto errato : [" + esito+"]"+ "+ "+richiestaCs.getDn());
				// The platform is set to "D" before rejection, so the merged request records it
				// together with reason "14".
				richiestaCs.setPiattaformaCompetenza("D");
				avanzaStatoInRifiutata(richiestaCs, log, "14");
				
			} 
			else if (util.isNumerazioneNonGestita())
			{
				log.write("9999", "Numerazione non gestita : [" + esito+"]" + "+ "+richiestaCs.getDn());
				buildScartiVerificaCs(richiestaCs, richiestaFenp, RequestManagerCSNPg35.VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA, VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA_DESCRIZIONE, log);
			}
			// Runs for every non-null response, including ones matching none of the three
			// outcomes.
			dbssDonorOut.setRespCodEsito(esito);
			dbssDonorOut.setRespDataRicezione(new Date());
			dbssDonorOutRecDAO.merge(dbssDonorOut);
		} 
		else
		{
			// With no response there is no esito to store, so the donor-out record is not merged
			// again and only the anomaly row records the outcome.
			log.write("9999", "WirelineLineCodeQuery Response null caso anomalo]");
			buildScartiVerificaCs(richiestaCs, richiestaFenp, RequestManagerCSNPg35.VERIFICA_CS_ERRATA_DBSS, VERIFICA_CS_ERRATA_DBSS_DESCRIZIONE, log);
		}
		log.write("9999", "END Chiamata al WS WirelineLineCodeQuery DBSS DN:[" + richiestaCs.getDn()+"]");
	}
	/**
	 * Case-insensitive, so "d" also counts; a null platform returns false rather than throwing,
	 * since the literal is the receiver.
	 */
	private static boolean isUtenzaDBSS(String piattaforma){
		return "D".equalsIgnoreCase(piattaforma);
	}
	
	/**
	 * Logs and returns the FENP notified platform unchanged.
	 */
	private static String isPiattaformaNotifica(GnpFenpRichiesteIn richiestaFenp, ProcessLogger log){
		log.write("9999", " START isPiattaformaNotifica : "+richiestaFenp.getIdRichiesta()+" DN: " +richiestaFenp.getDn() +" Piattaforma notifica: "+richiestaFenp.getPiattaformaNotifica());
		return richiestaFenp.getPiattaformaNotifica();
	}
	
	/**
	 * Looks up the line on customerLocationQuery and lets gestisciResponseCheckRetail set
	 * piattaformaCompetenza; true means a platform was set on richiestaCs.
	 */
	protected static boolean callCheckRetailPlatform(GnpRichiesteCsNpg35 richiestaCs, GnpFenpRichiesteIn richiesteFenpIn, ProcessLogger log) throws Exception
	{
		log.write("9999", " START callCheckRetailPlatform : "+richiestaCs.getIdRichiesta() + "DN: "  +richiestaCs.getDn());

		String methSig = "[RequestManagerCSNPg35].[callCheckRetailPlatform] ";
		
		boolean res = false;
		CheckRetailPlatformRequest body = new  CheckRetailPlatformRequest();
		body.setDN(richiestaCs.getDn());
		RetrieveByLineNumberResponseMessage resp = checkDN(body, log);
		res = gestisciResponseCheckRetail(methSig, resp, log, richiestaCs, richiesteFenpIn);

		log.write("9999", " END callCheckRetailPlatform : "+richiestaCs.getIdRichiesta() + "DN: "  +richiestaCs.getDn() +"con esito: "+res);
		return res;
	}

	/**
	 * Maps the retrieveByLineNumber response to a platform. A success code scans the parameters
	 * for a Y flag, "line not present" defaults to "B", and service errors and unknown codes write
	 * an anomaly row and return false. piattaformaCompetenza is changed only when the result is
	 * true.
	 */
	private static boolean gestisciResponseCheckRetail(String methSig, RetrieveByLineNumberResponseMessage resp, ProcessLogger log, GnpRichiesteCsNpg35 richiestaCs, GnpFenpRichiesteIn richiesteFenp) throws Exception {
		
		
		// The return code string is parsed as a decimal int before the switch, so "0" and "00"
		// both select the success case.
		int retCode = new Integer(resp.getProcessData().getReturnCode()).intValue();
		log.write("9999", " return code ricevuto da ws: " + retCode);
		boolean foundByWs = false;
		String crmComp = "";
		switch (retCode)
		{
			case RET_CODE_OK_FROM_WS:
				Parameter[] params = resp.getProcessData().getParameters().getParameter();
				// Every parameter is scanned, and a later Y match overwrites an earlier one: with
				// CRMB=Y followed by DBSS=Y the result is "D", with the reverse order "B". A
				// success response without any Y value returns false with no anomaly row.
				for (Parameter p : params) {
					if ("Y".equalsIgnoreCase(p.getValue()))
					{
						log.write("9999", methSig + " - trovato el. con val. = Y e name " + p.getName());
						if ("CRMB".equals(p.getName()))
						{
							crmComp = "B";
							foundByWs = true;
						}
						else if ("CRMR".equals(p.getName()))
						{
							crmComp = "D";
							foundByWs = true;
						}
						else if ("DBSS".equals(p.getName()))
						{
							crmComp = "D";
							foundByWs = true;
						}
						else
						{
							// Any other name flagged Y still counts as found and assigns "B".
							log.write("9999", methSig + " valore non previsto");
							log.write("0002", methSig + " ws response return code: " + retCode);
							log.write("9999", methSig + " non avanza stato in rifiutato : " + retCode);
							log.write("9999", methSig + " PER RICHIESTA DI INGLISA VIENE SETTATO IL CRM DI COMPETENZA A B" );
							crmComp = "B";
							foundByWs = true;
						}
					}
				}
				break;
			case RET_CODE_UTENZA_NON_PRESENTE_FROM_WS:
				log.write("9999", methSig + " ws response return code [" + retCode +"] corrispondente a LINEA NON PRESENTE SU WS" +
				"ANCHE SE DBSS RESTITUISCE UTENZA NON PRESENTE PER RICHIESTA DI INGLISA VIENE SETTATO IL CRM DI COMPETENZA A B");
				// Code 1 (line not present) is treated as found with platform "B", so the request
				// continues as a "B" request rather than being rejected.
				crmComp = "B";
				foundByWs = true;
				break;
			// Codes 2, 4 and 5 share one anomaly type; the description carries the numeric code so
			// they can be told apart.
			case RET_CODE_ERRORE_GENERICO_WS:
			case RET_CODE_SERV_CRMB_NON_DISPONIBILE:
			case RET_CODE_SERV_CRMR_NON_DISPONIBILE:
				log.write("0002", methSig + " ws response return code: " + retCode + "corrispondente a un errore interno di CCC");
				buildScartiVerificaCs(richiestaCs, richiesteFenp, ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC, ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC_DESCRIZIONE+retCode, log);
				break;
			// Any other code, for example 3 or -1, is recorded under the "non previsto" anomaly
			// type with the code appended.
			default:
				log.write("9999", methSig + " ws response return code [" + retCode +"] non previsto da interfaccia" );
				log.write("0002", methSig + " ws response return code: " + retCode + "corrispondente a un errore interno di CCC");
				buildScartiVerificaCs(richiestaCs, richiesteFenp, ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC ,ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC_DESCRIZIONE+retCode, log);
				break;
		}
		// The platform is written only on success, so a false result leaves piattaformaCompetenza
		// as it was.
		if (foundByWs)
		{
			log.write("9999", methSig + " crm recuperato da DBSS e settato nella richiesta : " + crmComp);
			richiestaCs.setPiattaformaCompetenza(crmComp);
		}
		return foundByWs;
	}
	

	
	/**
	 * Same customerLocationQuery lookup as callCheckRetailPlatform, used on the whitelist-true
	 * path, where a false result makes the caller fall back to the GnpAnagCowTelecom platform.
	 */
	protected static boolean callCheckRetailPlatformWhiteList(GnpRichiesteCsNpg35 richiestaCs, GnpFenpRichiesteIn richiesteFenpIn, ProcessLogger log) throws Exception
	{
		log.write("9999", " START callCheckRetailPlatformWhiteList : "+richiestaCs.getIdRichiesta() + "DN: "  +richiestaCs.getDn());

		String methSig = "[RequestManagerCSNPg35].[callCheckRetailPlatformWhiteList] ";
		
		boolean res = false;
		CheckRetailPlatformRequest body = new  CheckRetailPlatformRequest();
		body.setDN(richiestaCs.getDn());
		RetrieveByLineNumberResponseMessage resp = checkDN(body, log);
		res = gestisciResponseCheckRetailWhiteList(methSig, resp, log, richiestaCs, richiesteFenpIn);

		log.write("9999", " END callCheckRetailPlatformWhiteList : "+richiestaCs.getIdRichiesta() + "DN: "  +richiestaCs.getDn() +"con esito: "+res);
		return res;
	}

	/**
	 * Lighter form of gestisciResponseCheckRetail: only CRMB, CRMR and DBSS flags count, and no
	 * case writes an anomaly row, because the whitelist-true caller completes the request either
	 * way and only needs to know whether a platform was found. Example: code 1 returns false here,
	 * where gestisciResponseCheckRetail returns true with "B".
	 */
	private static boolean gestisciResponseCheckRetailWhiteList(String methSig, RetrieveByLineNumberResponseMessage resp, ProcessLogger log, GnpRichiesteCsNpg35 richiestaCs, GnpFenpRichiesteIn richiesteFenp) throws Exception {
		
		
		int retCode = new Integer(resp.getProcessData().getReturnCode()).intValue();
		log.write("9999", " return code ricevuto da ws: " + retCode);
		boolean foundByWs = false;
		String crmComp = "";
		switch (retCode)
		{
			case RET_CODE_OK_FROM_WS:
				Parameter[] params = resp.getProcessData().getParameters().getParameter();
				for (Parameter p : params) {
					if ("Y".equalsIgnoreCase(p.getValue()))
					{
						log.write("9999", methSig + " - trovato el. con val. = Y e name " + p.getName());
						if ("CRMB".equals(p.getName()))
						{
							crmComp = "B";
							foundByWs = true;
						}
						else if ("CRMR".equals(p.getName()))
						{
							crmComp = "D";
							foundByWs = true;
						}
						else if ("DBSS".equals(p.getName()))
						{
							crmComp = "D";
							foundByWs = true;
						}
					}
				}
				break;
			// Line not present gives false, so the caller takes the platform from the secret-code
			// lookup.
			case RET_CODE_UTENZA_NON_PRESENTE_FROM_WS:
				log.write("9999", methSig + " ws response return code [" + retCode +"] corrispondente a LINEA NON PRESENTE SU WS" );
				break;
			// Service errors are only logged; the caller still completes the request.
			case RET_CODE_ERRORE_GENERICO_WS:
			case RET_CODE_SERV_CRMB_NON_DISPONIBILE:
			case RET_CODE_SERV_CRMR_NON_DISPONIBILE:
				log.write("0002", methSig + " ws response return code: " + retCode + "corrispondente a un errore interno di CCC");
				break;
			default:
				log.write("9999", methSig + " ws response return code [" + retCode +"] non previsto da interfaccia" );
				log.write("0002", methSig + " ws response return code: " + retCode + "corrispondente a un errore interno di CCC");
				break;
		}
		if (foundByWs)
		{
			log.write("9999", methSig + " crm recuperato da DBSS e settato nella richiesta : " + crmComp);
			richiestaCs.setPiattaformaCompetenza(crmComp);
		}
		return foundByWs;
	}
	

	
	/**
	 * Writes one anomaly row combining the request's identifier, DN and current secret code with
	 * the FENP file name and communication type; it does not change the request's state.
	 */
	private static void buildScartiVerificaCs(GnpRichiesteCsNpg35 richiestaCs, GnpFenpRichiesteIn richiestaFenp, String tipoAnomalia, String descrizioneAnomalia, ProcessLogger log) {
		log.write("9999", "START buildScartiVerificaCs  DN: "+richiestaCs.getDn()+"Idrichiesta: "+richiestaCs.getIdRichiesta());
		GnpScartiVerificaCsDAO scartiVerificaCsDao = new GnpScartiVerificaCsDAO();
		GnpScartiVerificaCs scartiVerificaCs = new GnpScartiVerificaCs();
		scartiVerificaCs.setIdRichiesta(richiestaCs.getIdRichiesta());
		scartiVerificaCs.setDn(richiestaCs.getDn());
		scartiVerificaCs.setNomeFile(richiestaFenp.getNomeFile());
		scartiVerificaCs.setTipoAnomalia(tipoAnomalia);
		scartiVerificaCs.setTipoComunicazione(richiestaFenp.getTipoComunicazione());
		scartiVerificaCs.setDescrizioneAnomalia(descrizioneAnomalia);
		scartiVerificaCs.setCodiceSegreto(richiestaCs.getCodiceSegreto());
		scartiVerificaCs.setDataInserimento(new Date());
		scartiVerificaCsDao.merge(scartiVerificaCs);
		log.write("9999", "END buildScartiVerificaCs  DN: "+richiestaCs.getDn()+"Idrichiesta: "+richiestaCs.getIdRichiesta());
	}

	/**
	 * Builds the nested retrieveByLineNumber request around the DN and calls
	 * customerLocationQuery; the response is returned as is, possibly null, after its return code
	 * and description are logged.
	 */
	public static RetrieveByLineNumberResponseMessage checkDN(CheckRetailPlatformRequest body, ProcessLogger log)
			throws Exception {
		String requestDn =  body.getDN();
		log.write("9999", "RequestManagerCSNPg35 RetrieveByLineNumberResponseMessage - Ricevuta richiesta DN [" + requestDn + "]");
		CustomerLocationQueryClient client = new CustomerLocationQueryClient();
		RetrieveByLineNumberRequestMessage requestMessage = new RetrieveByLineNumberRequestMessage();
		Request_LineNumber request = new Request_LineNumber ();

		// OperationCode=1 goes as the single characteristic value of the request.
		CharacteristicValueRequest_LineNumber characteristicValueRequest = new CharacteristicValueRequest_LineNumber();
		characteristicValueRequest.setValue(lineValue );
		CharacteristicSpecificationRequest_LineNumber characteristicSpecification = new CharacteristicSpecificationRequest_LineNumber();
		characteristicSpecification.setName(operationName );
		characteristicValueRequest.setCharacteristicSpecification(characteristicSpecification);
		CharacteristicValueRequest_LineNumber [] characteristicValueArray = new CharacteristicValueRequest_LineNumber [1];
		characteristicValueArray[0]=  characteristicValueRequest;
		request.setCharacteristicValue(characteristicValueArray);
		
		// The DN sits at the bottom of a chain of single-element arrays: the ServiceNumber product
		// characteristic, inside a product bundle, inside one customer order item, inside the
		// product order of the business interaction relationship.
		BusinessInteractionRelationship_LineNumber businessInteractionRelationship = new BusinessInteractionRelationship_LineNumber ();
		ProductOrderRequest_LineNumber productOrder =  new ProductOrderRequest_LineNumber ();
		CustomerOrderItemRequest_LineNumber customerOrder = new CustomerOrderItemRequest_LineNumber();
		ProductBundleRequest_LineNumber productBundle = new ProductBundleRequest_LineNumber();
		ProductCharacteristicValueRequest_LineNumber productCharacteristic = new ProductCharacteristicValueRequest_LineNumber();
		productCharacteristic.setValue(requestDn);
		ProductSpecCharacteristicRequest_LineNumber productSpecCharachteristic = new ProductSpecCharacteristicRequest_LineNumber();
		productSpecCharachteristic.setName("ServiceNumber");
		productCharacteristic.setProductSpecCharacteristic(productSpecCharachteristic );

		ProductCharacteristicValueRequest_LineNumber [] productCharacteristicValue = new ProductCharacteristicValueRequest_LineNumber[1]  ; 
		productCharacteristicValue[0] = productCharacteristic;
		productBundle.setProductCharacteristicValue(productCharacteristicValue );
		customerOrder.setProductBundle(productBundle);
		CustomerOrderItemRequest_LineNumber [] customerOrderItem = new CustomerOrderItemRequest_LineNumber[1]  ;
		customerOrderItem[0] = customerOrder;
		productOrder.setCustomerOrderItem(customerOrderItem);
		businessInteractionRelationship.setProductOrder(productOrder);
		request.setBusinessInteractionRelationship(businessInteractionRelationship);
		requestMessage.setRequest(request);
		RetrieveByLineNumberResponseMessage retrieveByLineNumberResponseMessage = client.retrieveByLineNumber(requestMessage);
		
		// Both log values are computed null-safely, so a missing response or processData logs
		// "null"; these checks cover only the logging.
		String retCode =  retrieveByLineNumberResponseMessage != null && retrieveByLineNumberResponseMessage.getProcessData()!= null ? retrieveByLineNumberResponseMessage.getProcessData().getReturnCode() : null;
		log.write("9999", "RequestManagerCSNPg35 RetrieveByLineNumberResponseMessage Ottenuta risposta DN [" + requestDn + "] codice [" + retCode + "]");
		String descr =  retrieveByLineNumberResponseMessage != null && retrieveByLineNumberResponseMessage.getProcessData()!= null ? retrieveByLineNumberResponseMessage.getProcessData().getReturnDescription() : null;
		log.write("9999", "RequestManagerCSNPg35 RetrieveByLineNumberResponseMessage Ottenuta risposta DN [" + requestDn + "] descrizione [" + descr + "]");

		return retrieveByLineNumberResponseMessage;
	}
	
	/**
	 * Appends one transition row from stato_da to the request's current state, so callers set the
	 * new state on the request first; the row is keyed by the request identifier, which must
	 * already exist.
	 */
	public static void insertStoricoCSNpg35(int stato_da, GnpRichiesteCsNpg35 richiestaNpg35) throws Exception {
		GnpStoricoCsNpg35DAO storicoDAO = new GnpStoricoCsNpg35DAO();
		GnpStoricoCsNpg35 storico = new GnpStoricoCsNpg35();
		storico.setIdRichiesta(richiestaNpg35.getIdRichiesta());
		// The int is widened to Long for the entity; -1 is stored as is for the creation row.
		storico.setStatoDa(Long.valueOf((long) stato_da));
		storico.setStatoA(richiestaNpg35.getStato());
		storicoDAO.save(storico);
	}
	
	/**
	 * Builds an unsaved request in state 1 for the given process, copying the FENP order, line,
	 * customer, contact and operator fields and stamping the reception date with the current time.
	 */
	private static GnpRichiesteCsNpg35 creaRichiesta( GnpFenpRichiesteIn fenpIn, String processo ) throws Exception
	{
		GnpRichiesteCsNpg35 richiestaNpg35;
		
		richiestaNpg35 = new GnpRichiesteCsNpg35();
		richiestaNpg35.setStato(Long.valueOf(1L));
		richiestaNpg35.setProcesso(processo);
		richiestaNpg35.setCodOpRecipient(fenpIn.getCodOpRecipient());
		richiestaNpg35.setCodiceOrdine(fenpIn.getCodiceOrdine());
		richiestaNpg35.setDataOrdine(fenpIn.getDataOrdine());
		richiestaNpg35.setDataRicezione(new Date());
		richiestaNpg35.setDn(fenpIn.getDn());
		richiestaNpg35.setDac(fenpIn.getDac());
		richiestaNpg35.setNominativoCliente(fenpIn.getNominativoCliente());
		richiestaNpg35.setCodiceSegreto(fenpIn.getCodiceSegreto());
		richiestaNpg35.setTelReferenteRich(fenpIn.getTelReferenteRich());
		richiestaNpg35.setEmailReferenteRich(fenpIn.getEmailReferenteRich());
		richiestaNpg35.setDataInvioMessaggio(fenpIn.getDataInvioMessaggio());
		richiestaNpg35.setCodOpDonating(fenpIn.getCodOpDonating());
		richiestaNpg35.setCodOpDonor(fenpIn.getCodOpDonor());
		richiestaNpg35.setTipoLinea(fenpIn.getTipoLinea());
		return richiestaNpg35;
	}
	
	/**
	 * Moves the request to state 2 and, only when the transition is allowed, sends the
	 * verification to the CRM donor controller chosen by piattaformaCompetenza. The state is
	 * merged and the history row written before the CRM call, so a failure in that call leaves the
	 * request in state 2 and the exception reaches the caller.
	 */
	public static void avanzaStatoInPresaInCarico(GnpRichiesteCsNpg35 richiesta, ProcessLogger log) throws Exception 
	{
		int statoPartenza = richiesta.getStato().intValue();
		log.write("9999", "START avanzaStatoInPresaInCarico Idrichiesta: "+richiesta.getIdRichiesta()+ "da stato "+ statoPartenza+ " a : "+ 2);
		GnpRichiesteCsNpg35DAO npg35DAO = new GnpRichiesteCsNpg35DAO();
		try
		{
			int status = -1;
			// A nonzero result lets the change go ahead; zero leaves the request unchanged and
			// only logs.
			status = StateManagerCSNPg35.CheckTransition(richiesta.getIdRichiesta(), 2, "CSNPg35");
			
			if (status != 0)
			{
				richiesta.setStato(Long.valueOf(2L));
				npg35DAO.merge(richiesta);
				log.write("0008", new StringBuilder(richiesta.getIdRichiesta().toString()).append(" DA STATO : ").append(StatoRichiestaCSNPg35.getStatoDescr(statoPartenza)).append(" IN PRESAINCARICO").toString());
				insertStoricoCSNpg35(statoPartenza, richiesta);
				
				// The controller depends on the platform set earlier by the retail lookup or the
				// notified platform, so piattaformaCompetenza must be set before this method runs.
				SistemaCrmIF crmController = ControllerFactory.getSistemaCRMDonor(richiesta.getPiattaformaCompetenza());
				crmController.inviaVerificaCsNpg35(richiesta);
			} else
			{
				log.write("9999", "avanzaStatoInPresaInCarico Idrichiesta: "+richiesta.getIdRichiesta()+" Transazione non possibile stato partenza: "+statoPartenza);
			}
		} catch (Exception ex)
		{
			// The message is logged and the same exception rethrown, so steps already done, such
			// as the merge, are not undone here.
			log.write("9999", ex.getMessage());
			throw ex;
		}
		log.write("9999", "FINE avanzaStatoInPresaInCarico Idrichiesta: "+richiesta.getIdRichiesta());
	}

	/**
	 * Same pattern for state 3, with no external call and no log when the transition is refused.
	 */
	public static void avanzaStatoInAttesaVerifica(GnpRichiesteCsNpg35 richiesta, ProcessLogger log) throws Exception 
	{
		int statoPartenza = richiesta.getStato().intValue();
		
		GnpRichiesteCsNpg35DAO npg35DAO = new GnpRichiesteCsNpg35DAO();
		try
		{
			int status = -1;
			status = StateManagerCSNPg35.CheckTransition(richiesta.getIdRichiesta(), 3, "CSNPg35");
			
			if (status != 0)
			{
				richiesta.setStato(Long.valueOf(3L));
				npg35DAO.merge(richiesta);
				log.write("0008", new StringBuilder(richiesta.getIdRichiesta().toString()).append(" DA STATO : ").append(StatoRichiestaCSNPg35.getStatoDescr(statoPartenza)).append(" IN ATTESAVERIFICA").toString());
				insertStoricoCSNpg35(statoPartenza, richiesta);
			}
		} catch (Exception ex)
		{
			log.write("9999", ex.getMessage());
			throw ex;
		}
	}
	
	/**
	 * Moves the request to state 4 and notifies the FENP side through OLOControllerFENP with the
	 * reason code, which is "14" in every call in this class. The notification comes after the
	 * merge and before the history row, so if it throws, the state is stored but no history row is
	 * written.
	 */
	public static void avanzaStatoInRifiutata(GnpRichiesteCsNpg35 richiesta, ProcessLogger log, String codMotivoRifiuto) throws Exception 
	{
		log.write("9999", "avanzaStatoInRifiutata :"+richiesta.getIdRichiesta());
		int statoPartenza = richiesta.getStato().intValue();		
		GnpRichiesteCsNpg35DAO npg35DAO = new GnpRichiesteCsNpg35DAO();
		try
		{
			int status = -1;
			status = StateManagerCSNPg35.CheckTransition(richiesta.getIdRichiesta(), 4, "CSNPg35");
			
			if (status != 0)
			{
				richiesta.setStato(Long.valueOf(4L));
				npg35DAO.merge(richiesta);
				log.write("0008", new StringBuilder(richiesta.getIdRichiesta().toString()).append(" DA STATO : ").append(StatoRichiestaCSNPg35.getStatoDescr(statoPartenza)).append(" IN RIFIUTATA").toString());
				
				OLOControllerFENP.getInstance().notificaEvento(richiesta, codMotivoRifiuto);
				
				insertStoricoCSNpg35(statoPartenza, richiesta);
			}
		} catch (Exception ex)
		{
			log.write("9999", ex.getMessage());
			throw ex;
		}
	}
	
	/**
	 * Moves the request to state 5; it is reached from the whitelist-true path, the "B" with line
	 * type "1" case and a correct DBSS secret code. A refused transition is logged and leaves the
	 * request as it was.
	 */
	public static void avanzaStatoInEspletata(GnpRichiesteCsNpg35 richiesta, ProcessLogger log) throws Exception 
	{
		int statoPartenza = richiesta.getStato().intValue();
		log.write("9999", "START "+"avanzaStatoInEspletata processo CSNPg35 idRichiesta: "+ richiesta.getIdRichiesta()+"DA: "+statoPartenza+"a :"+5);
		GnpRichiesteCsNpg35DAO npg35DAO = new GnpRichiesteCsNpg35DAO();
		try
		{
			int status = -1;
			status = StateManagerCSNPg35.CheckTransition(richiesta.getIdRichiesta(), 5, "CSNPg35");
			
			if (status != 0)
			{
				richiesta.setStato(Long.valueOf(5L));
				npg35DAO.merge(richiesta);
				log.write("0008", new StringBuilder(richiesta.getIdRichiesta().toString()).append(" DA STATO : ").append(StatoRichiestaCSNPg35.getStatoDescr(statoPartenza)).append(" IN ESPLETATA").toString());
				insertStoricoCSNpg35(statoPartenza, richiesta);
			} else
			{
				log.write("9999", " avanzaStatoInEspletata processo CSNPg35 id Richiesta: "+ richiesta.getIdRichiesta()+ " Transazione non possibile stato partenza: "+statoPartenza);
			}
		} catch (Exception ex)
		{
			
			log.write("9999", ex.getMessage());
			throw ex;
		}
		log.write("9999", "END  "+"avanzaStatoInEspletata processo CSNPg35 " +richiesta.getIdRichiesta());

	}

	/**
	 * Moves the request to state 8 under the same transition check, logging and rethrowing any
	 * exception.
	 */
	public static void avanzaStatoInAnnullata(GnpRichiesteCsNpg35 richiesta, ProcessLogger log) throws Exception 
	{
		int statoPartenza = richiesta.getStato().intValue();
		log.write("9999", "RequestManagerCSNPG35 avanzaStatoInAnnullata");
		
		GnpRichiesteCsNpg35DAO npg35DAO = new GnpRichiesteCsNpg35DAO();
		try
		{
			int status = -1;
			status = StateManagerCSNPg35.CheckTransition(richiesta.getIdRichiesta(), 8, "CSNPg35");
			
			if (status != 0)
			{
				richiesta.setStato(Long.valueOf(8L));
				npg35DAO.merge(richiesta);
				log.write("0008", new StringBuilder(richiesta.getIdRichiesta().toString()).append(" DA STATO : ").append(StatoRichiestaCSNPg35.getStatoDescr(statoPartenza)).append(" IN ANNULLATA").toString());
				insertStoricoCSNpg35(statoPartenza, richiesta);
			}
		} catch (Exception ex)
		{
			log.write("9999", ex.getMessage());
			throw ex;
		}
	}
	
	/**
	 * Loads the request by the identifier stored on the FENP record, which avanzaStatoInAcquisita
	 * and avanzaStatoInAcquisitaTool set right after saving the request.
	 */
	public static GnpRichiesteCsNpg35 getReq(GnpFenpRichiesteIn fenpRichiestaIn)
	{
		GnpRichiesteCsNpg35DAO dao = new GnpRichiesteCsNpg35DAO();
		GnpRichiesteCsNpg35 rich = dao.findById(fenpRichiestaIn.getIdRichiesta());
		return rich;
	}
	
}
