/*
 * Carries inbound number-portability donor requests for process DONOR_NAT_OLO from acquisition
 * toward a final or intermediate state. An inbound FENP row becomes a GnpRichiesteCsNpg103 in
 * state 1 and is saved with a history row. Its secret code is then checked against the COW
 * registry, optionally remapped through the DN/old-cow table, and checked against a whitelist.
 * When the whitelist gives no answer, the customerLocationQuery retrieveByLineNumber web service
 * supplies the competent platform. The platform and any existing 274 request on the same DN decide
 * between rejection, completion, a DBSS verification call or a CRM notification. Every state
 * change goes through one of the four transition methods at the end, which ask
 * StateManagerDonNatOlo for permission, merge the request and append a GnpStoricoCsNpg103 row.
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
import it.zentera.gnp.dao.db.hb.GnpAnagCowLineaTelecom;
import it.zentera.gnp.dao.db.hb.GnpAnagCowLineaTelecomDAO;
import it.zentera.gnp.dao.db.hb.GnpAnagCowTelecom;
import it.zentera.gnp.dao.db.hb.GnpAnagCowTelecomDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssDonorOutDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpNowDonorInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCs;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCsDAO;
import it.zentera.gnp.dao.db.hb.GnpStoricoCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpStoricoCsNpg103DAO;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.StatoRichiestaDonNatOlo;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.StateManagerDonNatOlo;
import it.zentera.gnp.ws.dbss.client.CustomerLocationQueryClient;

import java.util.Date;
import java.util.List;

/**
 * Holds only static methods and constants. Every DAO, client and controller is obtained per call,
 * so calls share no in-memory state beyond what those collaborators keep.
 */
public class RequestManagerDonNatOlo103
{
	/**
	 * Characteristic name that checkDN sends paired with the fixed value held in lineValue.
	 */
	private static final String operationName = "OperationCode";
	
	private static final String lineValue = "1";
	
	/**
	 * Product characteristic name under which checkDN sends the DN of the request.
	 */
	private static final String serviceNumber = "ServiceNumber";

	/**
	 * Return codes of retrieveByLineNumber as both response handlers read them. A code outside 0,
	 * 1, 2, 4 and 5, for example 3, falls to their default branch.
	 */
	public static final int RET_CODE_OK_FROM_WS = 0;
	public static final int RET_CODE_UTENZA_NON_PRESENTE_FROM_WS = 1;
	public static final int RET_CODE_ERRORE_GENERICO_WS = 2;
	public static final int RET_CODE_SERV_CRMB_NON_DISPONIBILE = 4;
	public static final int RET_CODE_SERV_CRMR_NON_DISPONIBILE = 5;
	
	public static final String ANOMALIA_LINEA_NON_PRESENTE_CCC = "LINEA_NON_PRESENTE";
	public static final String ANOMALIA_LINEA_NON_PRESENTE_CCC_DESCRIZIONE = "Linea non presente sull'operation retrieveByLineNumber di customerLocationQuery";
			
	/**
	 * Anomaly type that buildScartiVerificaCs writes for return codes 2, 4 and 5. The description
	 * constant ends with a colon and space because the numeric code is appended, so code 4 gives
	 * "...ha restituito un errore : 4".
	 */
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC = "CODICE_ERRORE_SERVIZIO_CCC";
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC_DESCRIZIONE = "L'operation retrieveByLineNumber di customerLocationQuery ha restituito un errore : ";

	/**
	 * Same pattern for return codes outside the known set, used only by the default branch of
	 * gestisciResponseCheckRetail.
	 */
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC = "CODICE_NON_PREVISTO_ERRORE_SERVIZIO_CCC";
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC_DESCRIZIONE = "L'operation retrieveByLineNumber di customerLocationQuery ha restituito un errore non previsto : ";
	
	public static final String VERIFICA_CS_ERRATA_DBSS = "VERIFICA_CODICE_SEGRETO_ERRORE_DBSS";
	public static final String VERIFICA_CS_ERRATA_DBSS_DESCRIZIONE = "VERIFICA CODICE SEGRETO ERRORE INASPETTATO DBSS";
	
	public static final String VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA = "VERIFICA_CODICE_SEGRETO_NUMERAZIONE_NON_GESTITA";
	public static final String VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA_DESCRIZIONE = "VERIFICA CODICE SEGRETO NUMERAZIONE NON GESTITA DBSS";
		
	/**
	 * Entry point for a new inbound request: it builds, saves and links the request, then routes
	 * it. Some exits make no transition here and leave the request in state 1. These are a false
	 * retail check, a DBSS platform with no 274 (DBSS call or nothing), and the CRM notification
	 * path.
	 */
	public static void avanzaStatoInAcquisita(GnpFenpRichiesteIn richiestaFenp, ProcessLogger log) throws Exception
	{
		GnpRichiesteCsNpg103DAO richDAO = new GnpRichiesteCsNpg103DAO();
		// -1 marks the creation step, so the first history row records a move from -1 to state 1.
		int statoPartenza = -1;
		// creaRichiesta sets state 1 but saves nothing; the save below is the first write of the
		// request.
		GnpRichiesteCsNpg103 richiestaDonNatOlo = creaRichiesta(richiestaFenp,"DONOR_NAT_OLO");
		GnpAnagCowLineaTelecom anagCowLineaTelecom = null;
		GnpAnagCowTelecomDAO cowDao = new GnpAnagCowTelecomDAO();
		// Registry lookup by the secret code as received. Null here rejects the request unless the
		// DN/old-cow mapping below supplies a replacement.
		GnpAnagCowTelecom anagCowTelecom = cowDao.findById(richiestaDonNatOlo.getCodiceSegreto());
		richDAO.save(richiestaDonNatOlo);
		// The inbound row is linked to the request only after the request has been saved, and it
		// is then saved itself.
		richiestaFenp.setIdRichiesta(richiestaDonNatOlo.getIdRichiesta());
		GnpFenpRichiesteInDAO fenpRichiesteInDAO = new GnpFenpRichiesteInDAO();
		fenpRichiesteInDAO.save(richiestaFenp);
		insertStoricoDonNatOlo(statoPartenza, richiestaDonNatOlo);

		// verifico la presenza dell'utenza nella tabella GNP_ANAG_COW_LINEA_TELECOM
		 
		if(Resources.getFLAG_CHECK_ANAG_COW_LINEA() ){
			log.write("9999","CONTROLLO SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " + richiestaDonNatOlo.getIdRichiesta() +  " COW: " + richiestaDonNatOlo.getCodiceSegreto()+ " DN:" +richiestaDonNatOlo.getDn());
			// Looks for a mapping from this DN and old cow to a new cow. When the flag is off the
			// lookup is skipped and anagCowLineaTelecom stays null.
			GnpAnagCowLineaTelecomDAO cowLineaDao = new GnpAnagCowLineaTelecomDAO();
		 anagCowLineaTelecom = cowLineaDao.findByDnAndCowOld(richiestaDonNatOlo.getDn(),richiestaDonNatOlo.getCodiceSegreto());
		}
		// When a mapping exists, the registry result is replaced by a new object carrying the new
		// cow. The null check below then passes even if the old cow has no registry row.
		if((anagCowLineaTelecom != null )){
			log.write("9999","TROVATA LINEA SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " + richiestaDonNatOlo.getIdRichiesta() +" COW VECCHIO: "+ richiestaDonNatOlo.getCodiceSegreto() + " COW NUOVO:"+anagCowLineaTelecom.getCowNew() + " DN:" +richiestaDonNatOlo.getDn());
			// The replacement registry object holds the new cow and the platform the registry
			// gives it, which the whitelist fallbacks below read.
			GnpAnagCowTelecom anagCowNuovo = cowDao.findById(anagCowLineaTelecom.getCowNew());
			anagCowTelecom = new GnpAnagCowTelecom();
			anagCowTelecom.setCow(anagCowLineaTelecom.getCowNew());
			if (anagCowNuovo != null)
				anagCowTelecom.setCrmCompetenza(anagCowNuovo.getCrmCompetenza());
			// The new cow goes into the cow field while the secret code is set again from the
			// inbound row. The request is then saved with both values.
			richiestaDonNatOlo.setCow(anagCowTelecom.getCow());
			richiestaDonNatOlo.setCodiceSegreto(richiestaFenp.getCodiceSegreto());
			richDAO.save(richiestaDonNatOlo);
		}
		log.write("9999","RequestManagerDonNatOlo.avanzaStatoInAcquisita() creata la richiesta " + richiestaDonNatOlo.getIdRichiesta() + " - Effettuo la verifica del COW " + richiestaDonNatOlo.getCodiceSegreto());
		// Unknown cow with no mapping: the request is rejected with reason code 14 before any
		// whitelist or web-service check, after its state-1 history row already exists.
		if(anagCowTelecom == null){
			log.write("9999","anagCowTelecom null avanza in Rifiutata" + richiestaDonNatOlo.getIdRichiesta() + " - Effettuo la verifica del DN : " + richiestaDonNatOlo.getDn());
			avanzaStatoInRifiutata(richiestaDonNatOlo, log, "14");
						return;
		}
		
		
		// Si verifica se il numero inviato nella richiestaFenp è presente o meno in whitelist
		Boolean verificaWhiteList = new WhiteListManager().verificaCsWhiteList(richiestaFenp.getDn(),
				richiestaFenp.getCodiceSegreto(),richiestaDonNatOlo.getCodiceSegreto());

		//Se il numero è in whitelist la richiesta passa in espletata
		if(verificaWhiteList != null && verificaWhiteList){
			// The whitelist answer has three values. TRUE completes the request, FALSE rejects it
			// with code 14, and null (no whitelist decision) falls through to the retail platform
			// check and the 274 rules.
			log.write("9999","Risultato Verifica in WhiteList [TRUE]. Passaggio in ESPLETATA " + richiestaFenp.getDn());
			
			//verifico che effettivamente il DN è riconosciuto dal CCC
			if(!callCheckRetailPlatformWhiteList(richiestaDonNatOlo, richiestaFenp, log)){
				// DN non riconosciuto dalla customerLocation: essendo l'utenza in whitelist
				// si usa la piattaforma di competenza presente in Anagrafica
				 log.write("9999","Risultato Verifica in WhiteList [TRUE].E DN non riconosciuto da CustomerLocation :" + richiestaFenp.getDn() + "Recupero la piattaforma di competenza dall'Anagrafica : "+anagCowTelecom.getCrmCompetenza());
				 // callCheckRetailPlatformWhiteList returns false for code 1, for every error code
				 // and for code 0 with no known flag set to Y. It writes no discard row in any of
				 // those cases.
				 richiestaDonNatOlo.setPiattaformaCompetenza(anagCowTelecom.getCrmCompetenza());
			}
			//caso anomalo che non dovrebbe mai succedere , tuttavia nell'eventualità risetto il crm di competenza 
			if(richiestaDonNatOlo.getPiattaformaCompetenza() == null  ){
				 log.write("9999","Risultato Verifica in WhiteList [TRUE].E DN non riconosciuto da CustomerLocation :" + richiestaFenp.getDn() + "Caso anomalo che non dovrebbe mai succeddere nell'eventualita' risetto il crm di competenza : "+anagCowTelecom.getCrmCompetenza());
				 richiestaDonNatOlo.setPiattaformaCompetenza(anagCowTelecom.getCrmCompetenza());
			}
			// Whitelisted requests are completed without the 274 check and without any CRM or DBSS
			// notification.
			avanzaStatoInEspletata( richiestaDonNatOlo, log);
				return;
		}
		//se la verifica in whitelist ritorna FALSE la richiesta passa direttamente in RIFIUTATA
		else if(verificaWhiteList != null && !verificaWhiteList ){
			log.write("9999","Risultato Verifica in WhiteList [FALSE]. Passaggio in RIFIUTATA" + richiestaFenp.getDn());
			avanzaStatoInRifiutata( richiestaDonNatOlo, log, "14");
				return;
		}
		
		//se la verifica in whitelist ritorna NULL si procede con il check retail platform
		else{
			log.write("9999","Risultato Verifica in WhiteList [NULL]. Verifico con i sistemi Retail");		
			// A false result leaves the request in state 1 with no platform saved. For error
			// return codes gestisciResponseCheckRetail has already written a discard row, while
			// code 0 with no parameter set to Y writes none.
			if(!callCheckRetailPlatform(richiestaDonNatOlo, richiestaFenp, log)) {
				log.write("9999", "callCheckRetailPlatform : "+ richiestaDonNatOlo.getIdRichiesta() + " COW: "+ richiestaDonNatOlo.getCodiceSegreto() + "CRM recuperato: "+ richiestaDonNatOlo.getPiattaformaCompetenza());
						return;
			}else{
				// Persists the platform that the response handler has just set on the request.
				richDAO.save(richiestaDonNatOlo);
			}

		// Verifico se la piattaforma di competenza è D
		boolean utenzaDbss = false;	
		// The 274 check runs once here and both platform branches below use it. Any GnpNowDonorIn
		// row whose idLinea equals the DN counts.
		boolean esisteD274suDN = false;
		GnpNowDonorInDAO nowDonorInDAO = new GnpNowDonorInDAO();
		esisteD274suDN = verificaEsitoFase2Del274(richiestaDonNatOlo.getDn(),nowDonorInDAO );
		// After a true retail check the handler has set the platform to "B" or "D", so this branch
		// and the non-DBSS branch below split the request between those two.
		if(isUtenzaDBSS(richiestaDonNatOlo.getPiattaformaCompetenza())){
			utenzaDbss = true;
			// When no 274 exists and the DBSS donor flag is off, no call is made and the request
			// stays in state 1.
			log.write("9999", "isUtenzaDBSS : "+ richiestaDonNatOlo.getPiattaformaCompetenza() + " DN:"+ richiestaDonNatOlo.getDn());
			//facciamo un controllo sul DN
			if(esisteD274suDN){
				// esiste già una richiesta 274 sul DN
				richiestaDonNatOlo.setPiattaformaCompetenza("D");
				// Reason code 10 is shared with the non-DBSS branch, and the DBSS verification is
				// skipped.
				avanzaStatoInRifiutata(richiestaDonNatOlo, log,"10");
			}else{
				// in questo caso richiedo una VerificaCSDeliberaSportelloDBSS
				if(Resources.getDBSS_DONOR_ACTIVE())
					callVerificaCSDBSS(richiestaDonNatOlo, richiestaFenp, log);
			} 
		}
		
		// Utenze con piattaforma diversa da D
		if(!utenzaDbss){
			// utenzaDbss keeps this branch from also running after the DBSS branch, including
			// after a rejection there.
			log.write("9999", "Utenza non DBSS : "+ richiestaDonNatOlo.getPiattaformaCompetenza() + " DN:"+ richiestaDonNatOlo.getDn() + " Id-Richiesta: "+ richiestaDonNatOlo.getIdRichiesta());
			// PER TUTTE LE UTENZE CCC. 
			// Solo le UTENZE con piattaforma B e tipo di linea = 1 passano direttamente in espletata
				if(richiestaDonNatOlo.getPiattaformaCompetenza().equals("B") && richiestaDonNatOlo.getTipoLinea()!= null && richiestaDonNatOlo.getTipoLinea().equals("1")){
					// Example: platform "B" with tipoLinea "1" completes here even if a 274
					// exists, because the 274 check sits only in the else branch. Platform "B"
					// with tipoLinea "2" and no 274 goes to the CRM instead.
					log.write("9999", "PIATTAFORMA_B e LINEA 1 direttamente in Espletato : "+ richiestaDonNatOlo.getPiattaformaCompetenza() + " DN:"+ richiestaDonNatOlo.getDn() + " Id-Richiesta: "+ richiestaDonNatOlo.getIdRichiesta());
					avanzaStatoInEspletata( richiestaDonNatOlo, log);
				}
				else{
					if(esisteD274suDN){
						// esiste già una richiesta 274 sul DN
						richiestaDonNatOlo.setPiattaformaCompetenza("B");
						avanzaStatoInRifiutata(richiestaDonNatOlo,log,"10");
					}else{
							// solo utenze con piattaforma diversa da D e linee differenti da tipoLinea = 1
							log.write("9999", "Avanzamento in presa in carico per Idrichiesta: "+ richiestaDonNatOlo.getIdRichiesta());	
							// The CRM controller is chosen by platform through ControllerFactory,
							// and the numeric code 3 is passed through unchanged. The request
							// keeps its current state in this method.
							SistemaCrmIF crmController = ControllerFactory.getSistemaCRMDonor(richiestaDonNatOlo.getPiattaformaCompetenza());
							crmController.notificaCRM(richiestaDonNatOlo, richiestaFenp,3);
					}
				}
			}
		}
	}
	
	
	
	/**
	 * Returns true when at least one GnpNowDonorIn row has idLinea equal to the DN; an empty list
	 * gives false. The DAO is supplied by the caller.
	 */
	private static boolean verificaEsitoFase2Del274(String dn, GnpNowDonorInDAO nowDonorInDAO) {
		List richiesteNowDonorIn = nowDonorInDAO.findByProperty("idLinea", dn);
		if(richiesteNowDonorIn.size()>0){
			return true;
		}
		return false;
	}



	
	/**
	 * Variant of avanzaStatoInAcquisita in which the platform comes from the inbound row's
	 * piattaformaNotifica. Neither the whitelist nor the web service is consulted. The cow
	 * mapping, the registry null check, the 274 rule and the B/tipoLinea 1 rule match the main
	 * flow.
	 */
	public static void avanzaStatoInAcquisitaTool(GnpFenpRichiesteIn richiestaFenp, ProcessLogger log) throws Exception
	{
		GnpRichiesteCsNpg103DAO richDAO = new GnpRichiesteCsNpg103DAO();
		new GnpDbssDonorOutDAO();
		int statoPartenza = -1;
		GnpRichiesteCsNpg103 richiestaDonNatOlo = creaRichiesta(richiestaFenp,"DONOR_NAT_OLO");
		
		GnpAnagCowLineaTelecom anagCowLineaTelecom = null;
		GnpAnagCowTelecomDAO cowDao = new GnpAnagCowTelecomDAO();
		GnpAnagCowTelecom anagCowTelecom = cowDao.findById(richiestaDonNatOlo.getCodiceSegreto());
		// verifico la presenza dell'utenza nella tabella GNP_ANAG_COW_LINEA_TELECOM
		
		if(Resources.getFLAG_CHECK_ANAG_COW_LINEA() ){
			log.write("9999","CONTROLLO SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " + richiestaDonNatOlo.getIdRichiesta() +  " COW: " + richiestaDonNatOlo.getCodiceSegreto()+ " DN:" +richiestaDonNatOlo.getDn());
			GnpAnagCowLineaTelecomDAO cowLineaDao = new GnpAnagCowLineaTelecomDAO();
		 anagCowLineaTelecom = cowLineaDao.findByDnAndCowOld(richiestaDonNatOlo.getDn(),richiestaDonNatOlo.getCodiceSegreto());
		}
		if((anagCowLineaTelecom != null )){
			log.write("9999","TROVATA LINEA SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " + richiestaDonNatOlo.getIdRichiesta() +" COW VECCHIO: "+ richiestaDonNatOlo.getCodiceSegreto() + " COW NUOVO:"+anagCowLineaTelecom.getCowNew() + " DN:" +richiestaDonNatOlo.getDn());
			anagCowTelecom = new GnpAnagCowTelecom();
			anagCowTelecom.setCow(anagCowLineaTelecom.getCowNew());
			// Unlike the main flow, the new cow replaces the secret code itself. The replacement
			// registry object is given no platform, since nothing here reads one.
			richiestaDonNatOlo.setCodiceSegreto(anagCowLineaTelecom.getCowNew());
			richDAO.save(richiestaDonNatOlo);
		}
		
		log.write("9999","Piattaforma notificata : "+ richiestaFenp.getPiattaformaNotifica() + " DN:"+ richiestaDonNatOlo.getDn());
		// The platform is taken exactly as sent. The "B" comparison below is case-sensitive while
		// isUtenzaDBSS is not, so "d" counts as DBSS but "b" does not count as B.
		richiestaDonNatOlo.setPiattaformaCompetenza(richiestaFenp.getPiattaformaNotifica());
		richDAO.save(richiestaDonNatOlo);
		// Here the request is saved with its platform before the registry null check, so a
		// rejected request is already stored with that platform.
		richiestaFenp.setIdRichiesta(richiestaDonNatOlo.getIdRichiesta());
		GnpFenpRichiesteInDAO fenpRichiesteInDAO = new GnpFenpRichiesteInDAO();
		fenpRichiesteInDAO.save(richiestaFenp);
		insertStoricoDonNatOlo(statoPartenza, richiestaDonNatOlo);
		
		log.write("9999","RequestManagerDonNatOlo.avanzaStatoInAcquisita() creata la richiesta " + richiestaDonNatOlo.getIdRichiesta() + " - Effettuo la verifica del COW " + richiestaDonNatOlo.getCodiceSegreto());
		// Rejection with reason 14 comes after the state-1 history row has been written, as in the
		// main flow.
		if(anagCowTelecom == null){
			avanzaStatoInRifiutata(richiestaDonNatOlo, log, "14");
			return;
		}else{
			// Verifico se la piattaforma di competenza è D
			boolean esisteD274suDN = false;
			GnpNowDonorInDAO nowDonorInDAO = new GnpNowDonorInDAO();
			esisteD274suDN = verificaEsitoFase2Del274(richiestaDonNatOlo.getDn(),nowDonorInDAO );
			// No utenzaDbss flag is needed here because the two platform cases form a single
			// if/else.
			if(isUtenzaDBSS(richiestaDonNatOlo.getPiattaformaCompetenza())){
				log.write("9999", "isUtenzaDBSS : "+ richiestaDonNatOlo.getPiattaformaCompetenza() + " DN:"+ richiestaDonNatOlo.getDn());
				//facciamo un controllo sul DN
				if(esisteD274suDN){
					// esiste già una richiesta 274 sul DN
					richiestaDonNatOlo.setPiattaformaCompetenza("D");
					avanzaStatoInRifiutata(richiestaDonNatOlo, log,"10");
				}else{
					// in questo caso richiedo una VerificaCSDeliberaSportelloDBSS
					if(Resources.getDBSS_DONOR_ACTIVE())
						callVerificaCSDBSS(richiestaDonNatOlo, richiestaFenp, log);
				} 
			}
			
			else{
				// PER TUTTE LE UTENZE CCC. 
				// Solo a UTENZE con piattaforma B e tipo di linea = 1 dobbiamo settare direttamente espletata!
					if(richiestaDonNatOlo.getPiattaformaCompetenza().equals("B") && richiestaDonNatOlo.getTipoLinea()!= null && richiestaDonNatOlo.getTipoLinea().equals("1")){
						log.write("9999", "CASO PIATTAFORMA B AND TIPOLINEA = 1 Idrichiesta: "+ richiestaDonNatOlo.getIdRichiesta());
						avanzaStatoInEspletata( richiestaDonNatOlo, log);
					}else{
						if(esisteD274suDN){
							// esiste già una richiesta 274 sul DN
							richiestaDonNatOlo.setPiattaformaCompetenza("B");
							avanzaStatoInRifiutata(richiestaDonNatOlo,log,"10");
						}else{
								// solo utenze con piattaforma diversa da D e linee differenti da tipoLinea = 1
								log.write("9999", "Avanzamento in presa in carico per Idrichiesta: "+ richiestaDonNatOlo.getIdRichiesta());	
								SistemaCrmIF crmController = ControllerFactory.getSistemaCRMDonor(richiestaDonNatOlo.getPiattaformaCompetenza());
								crmController.notificaCRM(richiestaDonNatOlo, richiestaFenp,3);
						}
					}
				}
		}
	}
	
	/**
	 * Hands the request to the DBSS controller singleton with numeric code 15. This method changes
	 * no state itself, and any exception from the controller reaches the caller.
	 */
	private static void callVerificaCSDBSS(GnpRichiesteCsNpg103 richiestaCs, GnpFenpRichiesteIn richiestaFenp, ProcessLogger log) throws Exception{
		log.write("9999", "Chiamata VerificaCS delibera 103");
		// chiamata al metodo VerificaCS delibera 103
		DBSSController dbssController = DBSSController.getInstance();
		dbssController.notificaDbss(richiestaCs, richiestaFenp,15);
		
		log.write("9999", "END Richiesta Verifica CS con DBSS");
	}
	
	/**
	 * Null-safe: a null platform gives false because the comparison is called on the literal.
	 */
	private static boolean isUtenzaDBSS(String piattaforma){
		return "D".equalsIgnoreCase(piattaforma);
	}

	/**
	 * @param log
	 * @return true se la piattaforma di competenza e' stata recuperata, altrimenti false
	 */
    protected static boolean callCheckRetailPlatform(
			GnpRichiesteCsNpg103 richiestaDonNatOlo, GnpFenpRichiesteIn richiesteFenpIn,
			ProcessLogger log) 
    					throws Exception {    	
    	// Builds a request carrying only the DN and queries the web service through checkDN.
    	// gestisciResponseCheckRetail then sets the platform, and the flag it returns is logged
    	// and returned as is.
    	log.write("9999", " START callCheckRetailPlatform : "+ richiestaDonNatOlo.getIdRichiesta() + "DN: "+richiestaDonNatOlo.getDn());
    	
        String methSig = "[RequestManagerCSNPg35].[callCheckRetailPlatform] ";
        
       
		boolean res = false;
        
        // oggetto di input, ricavato dal DN della richiesta
    	CheckRetailPlatformRequest body = new CheckRetailPlatformRequest();
    	body.setDN(richiestaDonNatOlo.getDn());

    	RetrieveByLineNumberResponseMessage resp = checkDN(body, log);
    	
		res = gestisciResponseCheckRetail(
				methSig, resp, log, richiestaDonNatOlo, richiesteFenpIn);
        
        log.write("9999", 
        		" END callCheckRetailPlatform : "+ richiestaDonNatOlo.getIdRichiesta() + "DN: "+richiestaDonNatOlo.getDn()
        		+ "con esito: " +res
        		);
		return res;
	}


	private static boolean gestisciResponseCheckRetail(String methSig,
			RetrieveByLineNumberResponseMessage resp,
			ProcessLogger log, GnpRichiesteCsNpg103 richiestaDonNatOlo, GnpFenpRichiesteIn richiesteFenp) 
					throws Exception {
		
		 // Expects a non-null response with process data. A return code that is not a decimal
		 // integer makes the Integer constructor throw NumberFormatException, which reaches the
		 // caller.
		 int retCode = new Integer(resp.getProcessData().getReturnCode()).intValue();
     	log.write("9999", " return code ricevuto da ws: " + retCode);
		
     	boolean foundByWs = false;
     	
     	// crmComp is applied to the request only when foundByWs ends true, so this empty starting
     	// value is never stored.
     	String crmComp = "";
		switch(retCode){
     		case RET_CODE_OK_FROM_WS :
     		{
     			// Every parameter whose value is Y, ignoring case, overwrites crmComp, so the last
     			// one wins: CRMB=Y followed by DBSS=Y gives "D". Parameters with other values are
     			// ignored, and if none is Y the result is false with no discard row.
     			Parameter   [] params = resp.getProcessData().getParameters().getParameter(); 
  			  	for(Parameter p : params) {
	     			  if("Y".equalsIgnoreCase(p.getValue())) {
    					  log.write("9999", methSig + " - trovato el. con val. = Y e name " + p.getName());

	    				  if("CRMB".equals(p.getName())) {	    
					        	crmComp = "B";
						        foundByWs = true;
					     }	
					     else if ("CRMR".equals(p.getName())) {		    	
						        crmComp = "D";
						        foundByWs = true;
					    }
	    				else if("DBSS".equals(p.getName())) {		    	
	    					crmComp = "D";
					        foundByWs = true;
					    }
	    				else {
	    					log.write("9999", methSig + " valore non previsto");
	    					log.write("0002", methSig + " ws response return code: " + retCode);
	    					
	    					log.write("9999", methSig + " non avanza stato in rifiutato : " + retCode);
	    					log.write("9999", methSig + " PER RICHIESTA DI INGLISA VIENE SETTATO IL CRM DI COMPETENZA A B");
	    					// Any other name flagged Y still yields platform B and counts as
	    					// found.
	    					crmComp = "B";
					        foundByWs = true;
	    				}
	    			}
     			}
     			break;
     		}
     		case RET_CODE_UTENZA_NON_PRESENTE_FROM_WS :
     		{
     			log.write("9999", 
     					methSig + " ws response return code [" + retCode + "] corrispondente a LINEA NON PRESENTE SU WS "
     					        + "ANCHE SE DBSS RESTITUISCE UTENZA NON PRESENTE,PER RICHIESTA DI INGLISA VIENE SETTATO IL CRM DI COMPETENZA A B");
     			// Line not present is treated as found with platform B, so the request proceeds
     			// instead of being rejected or discarded.
     			crmComp = "B";
			    foundByWs = true;

    			break;
     		}
     		case RET_CODE_ERRORE_GENERICO_WS : 
     		case RET_CODE_SERV_CRMB_NON_DISPONIBILE : 
     		case RET_CODE_SERV_CRMR_NON_DISPONIBILE :
     		{
				   log.write("0002", methSig +" ws response return code: " + retCode+ "corrispondente a un errore interno di CCC" );
				    
		    	    // Error codes 2, 4 and 5 write a discard row and leave foundByWs false, so the
		    	    // caller stops with the request in state 1.
		    	    buildScartiVerificaCs(
				    	richiestaDonNatOlo,
				    	richiesteFenp,
			    		ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC, 
	    				ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC_DESCRIZIONE + retCode,
	    					log);	
	    			break;
     		}
     		default :
     		{
     			log.write("9999", methSig + " ws response return code [" + retCode + "] non previsto da interfaccia");
			   	log.write("0002", methSig +" ws response return code: " + retCode+ "corrispondente a un errore interno di CCC" );
			    
	    	    // Any other code, such as 3, writes the unexpected-code discard row and also
	    	    // returns false.
	    	    buildScartiVerificaCs(
			    	richiestaDonNatOlo,
			    	richiesteFenp,
			    	ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC, 
			    	ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC_DESCRIZIONE + retCode,
		    			log);	
     			break;
     		}
		}
		
		if(foundByWs){
			   log.write("9999", methSig + " crm recuperato da DBSS e settato nella richiesta : " + crmComp);							
			   // The platform is set only on the object here; the callers persist it through a
			   // save or a later merge.
			   richiestaDonNatOlo.setPiattaformaCompetenza(crmComp);
		}	
		
		return foundByWs;
	}
	// Variante per utenze in whitelist: nessuno scarto anche se la linea non e' trovata sul ws o il ws restituisce errore
    protected static boolean callCheckRetailPlatformWhiteList(
			GnpRichiesteCsNpg103 richiestaDonNatOlo, GnpFenpRichiesteIn richiesteFenpIn,
			ProcessLogger log) 
    					throws Exception {    	
    	// Sends the same request and makes the same web-service call as callCheckRetailPlatform;
    	// only the response handler differs.
    	log.write("9999", " START callCheckRetailPlatformWhiteList : "+ richiestaDonNatOlo.getIdRichiesta() + "DN: "+richiestaDonNatOlo.getDn());
    	
        String methSig = "[RequestManagerCSNPg35].[callCheckRetailPlatform] ";
        
       
		boolean res = false;
        
        // oggetto di input, ricavato dal DN della richiesta
    	CheckRetailPlatformRequest body = new CheckRetailPlatformRequest();
    	body.setDN(richiestaDonNatOlo.getDn());

    	RetrieveByLineNumberResponseMessage resp = checkDN(body, log);
    	
		res = gestisciResponseCheckRetailWhiteList(
				methSig, resp, log, richiestaDonNatOlo, richiesteFenpIn);
        
        log.write("9999", 
        		" END callCheckRetailPlatformWhiteList : "+ richiestaDonNatOlo.getIdRichiesta() + "DN: "+richiestaDonNatOlo.getDn()
        		+ "con esito: " +res
        		);
		return res;
	}


	private static boolean gestisciResponseCheckRetailWhiteList(String methSig,
			RetrieveByLineNumberResponseMessage resp,
			ProcessLogger log, GnpRichiesteCsNpg103 richiestaDonNatOlo, GnpFenpRichiesteIn richiesteFenp) 
					throws Exception {
		
		 // Parses the code the same way as gestisciResponseCheckRetail and throws the same
		 // exceptions.
		 int retCode = new Integer(resp.getProcessData().getReturnCode()).intValue();
     	log.write("9999", " return code ricevuto da ws: " + retCode);
		
     	boolean foundByWs = false;
     	
     	String crmComp = "";
		switch(retCode){
     		case RET_CODE_OK_FROM_WS :
     		{
     			Parameter   [] params = resp.getProcessData().getParameters().getParameter(); 
  			  	// CRMB, CRMR and DBSS map as in the other handler, with the last Y winning. Unlike
  			  	// there, an unknown name flagged Y is only logged and does not set found.
  			  	for(Parameter p : params) {
	     			  if("Y".equalsIgnoreCase(p.getValue())) {
    					  log.write("9999", methSig + " - trovato el. con val. = Y e name " + p.getName());

	    				  if("CRMB".equals(p.getName())) {	    
					        	crmComp = "B";
						        foundByWs = true;
					     }	
					     else if ("CRMR".equals(p.getName())) {		    	
						        crmComp = "D";
						        foundByWs = true;
					    }
	    				else if("DBSS".equals(p.getName())) {		    	
	    					crmComp = "D";
					        foundByWs = true;
					    }
	    				else {
	    					log.write("9999", methSig + " valore non previsto");
	    					log.write("0002", methSig + " ws response return code: " + retCode);
	    					
	    					log.write("9999", methSig + "non avanza stato in rifiutato perche presente in whitelist : " + retCode);
	    				}
	    			}
     			}
     			break;
     		}
     		case RET_CODE_UTENZA_NON_PRESENTE_FROM_WS :
     		{
     			
     			log.write("9999", 
     					methSig + " ws response return code [" + retCode + "] corrispondente a LINEA NON PRESENTE SU WS");                           
     			// Code 1 returns false with no platform and no discard row, so the caller falls
     			// back to the registry platform.
     			log.write("9999", methSig + "non avanza stato in rifiutato perche presente in whitelist : " + retCode);
		    	

    			break;
     		}
     		case RET_CODE_ERRORE_GENERICO_WS : 
     		case RET_CODE_SERV_CRMB_NON_DISPONIBILE : 
     		case RET_CODE_SERV_CRMR_NON_DISPONIBILE :
     		{
				   log.write("0002", methSig +" ws response return code: " + retCode+ "corrispondente a un errore interno di CCC" );
				    
		    	    // Error codes are only logged; no discard row is written for whitelisted
		    	    // requests.
		    	    log.write("9999", methSig + "non scrive sul evento anomalo perche presente in whitelist : " + retCode);
			  

	    			break;
     		}
     		default :
     		{
     			log.write("9999", methSig + " ws response return code [" + retCode + "] non previsto da interfaccia");
			   	log.write("0002", methSig +" ws response return code: " + retCode+ "corrispondente a un errore interno di CCC" );
			    
		    	    
				 // Unexpected codes are handled the same way: logged, no discard row, result
				 // false.
				 log.write("9999", methSig + "  non scrive sul evento anomalo perche presente in whitelist : " + retCode);
			

     			break;
     		}
		}
		
		if(foundByWs){
			   log.write("9999", methSig + " crm recuperato da DBSS e settato nella richiesta : " + crmComp);							
			   richiestaDonNatOlo.setPiattaformaCompetenza(crmComp);
		}	
		
		return foundByWs;
	}
	
	/**
	 * Interroga l'operation retrieveByLineNumber di customerLocationQuery per il DN della richiesta.
	 * @param body
	 * @param log
	 * @throws Exception
	 */
	public static RetrieveByLineNumberResponseMessage checkDN(
			CheckRetailPlatformRequest body, ProcessLogger log) 
					throws Exception {
	 
	 	// The DN is read once and used both for logging and as the ServiceNumber value.
	 	String requestDn = body.getDN();
		log.write("9999",   "RequestManagerCSNPg35 RetrieveByLineNumberResponseMessage - Ricevuta richiesta DN [" + requestDn + "]");
  
	 	CustomerLocationQueryClient client = new CustomerLocationQueryClient();
	
	 	RetrieveByLineNumberRequestMessage requestMessage = new RetrieveByLineNumberRequestMessage(); 
	 	Request_LineNumber request = new Request_LineNumber(); 
	
	 	CharacteristicValueRequest_LineNumber characteristicValueRequest = new CharacteristicValueRequest_LineNumber();
	 	// The operation characteristic carries the fixed pair OperationCode and lineValue.
	 	characteristicValueRequest.setValue(lineValue);
		CharacteristicSpecificationRequest_LineNumber characteristicSpecification = new CharacteristicSpecificationRequest_LineNumber();
		characteristicSpecification.setName(operationName);
		characteristicValueRequest.setCharacteristicSpecification(characteristicSpecification);
	
		CharacteristicValueRequest_LineNumber[] characteristicValueArray = new CharacteristicValueRequest_LineNumber[]{characteristicValueRequest};
		request.setCharacteristicValue(characteristicValueArray); 	
	
		// The DN is nested as ServiceNumber inside a product bundle, within a customer order item
		// of a product order, attached through the business interaction relationship. Each array
		// built here has exactly one element.
		BusinessInteractionRelationship_LineNumber businessInteractionRelationship = new BusinessInteractionRelationship_LineNumber(); 	
		ProductOrderRequest_LineNumber productOrder = new ProductOrderRequest_LineNumber(); 	
		CustomerOrderItemRequest_LineNumber customerOrder = new CustomerOrderItemRequest_LineNumber(); 	
		ProductBundleRequest_LineNumber productBundle = new ProductBundleRequest_LineNumber(); 	
		ProductCharacteristicValueRequest_LineNumber productCharacteristic = new ProductCharacteristicValueRequest_LineNumber(); 	
		productCharacteristic.setValue(requestDn);	
		ProductSpecCharacteristicRequest_LineNumber productSpecCharachteristic = new ProductSpecCharacteristicRequest_LineNumber();
		productSpecCharachteristic.setName(serviceNumber);
		productCharacteristic.setProductSpecCharacteristic(productSpecCharachteristic); 	
		
		ProductCharacteristicValueRequest_LineNumber[] productCharacteristicValue = new ProductCharacteristicValueRequest_LineNumber[] {productCharacteristic};
		productBundle.setProductCharacteristicValue(productCharacteristicValue); 	
		customerOrder.setProductBundle(productBundle);	
		CustomerOrderItemRequest_LineNumber[] customerOrderItem = new CustomerOrderItemRequest_LineNumber[] {customerOrder};
		productOrder.setCustomerOrderItem(customerOrderItem); 	
		businessInteractionRelationship.setProductOrder(productOrder);	
		request.setBusinessInteractionRelationship(businessInteractionRelationship);	
		requestMessage.setRequest(request);
	
		// The logging below shows null for a missing response or missing process data. The
		// response is returned unchanged in either case.
		RetrieveByLineNumberResponseMessage retrieveByLineNumberResponseMessage = client.retrieveByLineNumber(requestMessage); 
		
		String retCode = retrieveByLineNumberResponseMessage==null || retrieveByLineNumberResponseMessage.getProcessData()==null?null:
			retrieveByLineNumberResponseMessage.getProcessData().getReturnCode();
		
		log.write("9999",   "RequestManagerCSNPg35 RetrieveByLineNumberResponseMessage Ottenuta risposta DN [" 
				+ requestDn + "] codice [" + retCode + "]");
		
		String descr = retrieveByLineNumberResponseMessage==null || retrieveByLineNumberResponseMessage.getProcessData()==null?null:
			retrieveByLineNumberResponseMessage.getProcessData().getReturnDescription();

		log.write("9999",   "RequestManagerCSNPg35 RetrieveByLineNumberResponseMessage Ottenuta risposta DN [" + requestDn 
				+ "] descrizione [" + descr + "]");
		
		return retrieveByLineNumberResponseMessage;
	}
	
	private static void buildScartiVerificaCs(GnpRichiesteCsNpg103 richiestaDonNatOlo, 
			GnpFenpRichiesteIn richiestaFenp,String tipoAnomalia, String descrizioneAnomalia, ProcessLogger log) {
		// Builds one discard row from the request and the inbound row, stamps it with the current
		// time and stores it with merge. Only the error branches of the non-whitelist handler call
		// it.
		log.write("9999","START buildScartiVerificaCs  DN: "+ richiestaDonNatOlo.getDn() + "Idrichiesta: "+richiestaDonNatOlo.getIdRichiesta());
		GnpScartiVerificaCsDAO scartiVerificaCsDao = new GnpScartiVerificaCsDAO();
		GnpScartiVerificaCs scartiVerificaCs = new GnpScartiVerificaCs();
		scartiVerificaCs.setIdRichiesta(richiestaDonNatOlo.getIdRichiesta());
		scartiVerificaCs.setDn(richiestaDonNatOlo.getDn());
		scartiVerificaCs.setNomeFile(richiestaFenp.getNomeFile());
		scartiVerificaCs.setTipoAnomalia(tipoAnomalia);
		scartiVerificaCs.setTipoComunicazione(richiestaFenp.getTipoComunicazione());
		scartiVerificaCs.setDescrizioneAnomalia(descrizioneAnomalia);
		scartiVerificaCs.setCodiceSegreto(richiestaDonNatOlo.getCodiceSegreto());
		scartiVerificaCs.setDataInserimento(new Date());
		scartiVerificaCsDao.merge(scartiVerificaCs);
		log.write("9999","END buildScartiVerificaCs  DN: "+ richiestaDonNatOlo.getDn() + "Idrichiesta: "+richiestaDonNatOlo.getIdRichiesta());
	}
	
	/**
	 * Appends a history row from stato_da to the request's current state. Callers invoke it after
	 * setStato and after the save or merge, so the id and the new state are already in place.
	 */
	public static void insertStoricoDonNatOlo(int stato_da, GnpRichiesteCsNpg103 richiestaDonNatOlo) throws Exception {
		GnpStoricoCsNpg103DAO storicoDAO = new GnpStoricoCsNpg103DAO();
		GnpStoricoCsNpg103 storico = new GnpStoricoCsNpg103();
		storico.setIdRichiesta(richiestaDonNatOlo.getIdRichiesta()); 
		// The int is widened to long for the statoDa field; -1 marks creation.
		storico.setStatoDa((long)stato_da);
		storico.setStatoA(richiestaDonNatOlo.getStato());
		storicoDAO.save(storico);
	}

	
 /**
  * Copies the inbound fields into a new request in state 1 with the given process name and the
  * current time as reception date. Nothing is saved here, so the id is still unset on return.
  */
 private static GnpRichiesteCsNpg103 creaRichiesta(GnpFenpRichiesteIn fenpIn, String processo) throws Exception {
		GnpRichiesteCsNpg103 richiestaDonNatOlo = new GnpRichiesteCsNpg103();
		
		richiestaDonNatOlo.setStato(1L); //STATO ACQUISITA
		richiestaDonNatOlo.setProcesso(processo);
		richiestaDonNatOlo.setCodOpRecipient(fenpIn.getCodOpRecipient());
		richiestaDonNatOlo.setCodiceOrdine(fenpIn.getCodiceOrdine());
		richiestaDonNatOlo.setDataOrdine(fenpIn.getDataOrdine());
		richiestaDonNatOlo.setDataRicezione(new Date());
		richiestaDonNatOlo.setDn(fenpIn.getDn());
		richiestaDonNatOlo.setDac(fenpIn.getDac());
		richiestaDonNatOlo.setNominativoCliente(fenpIn.getNominativoCliente());
		richiestaDonNatOlo.setCodiceSegreto(fenpIn.getCodiceSegreto());
		richiestaDonNatOlo.setTelReferenteRich(fenpIn.getTelReferenteRich());
		richiestaDonNatOlo.setEmailReferenteRich(fenpIn.getEmailReferenteRich());
		richiestaDonNatOlo.setDataInvioMessaggio(fenpIn.getDataInvioMessaggio());	
		richiestaDonNatOlo.setCodOpDonating(fenpIn.getCodOpDonating());
		richiestaDonNatOlo.setCodOpDonor(fenpIn.getCodOpDonor());
		richiestaDonNatOlo.setIdCorrelazione(fenpIn.getIdCorrelazione());
		richiestaDonNatOlo.setTipoLinea(fenpIn.getTipoLinea());
		
		return richiestaDonNatOlo;
	}
 
	public static void avanzaStatoInAttesaVerifica(GnpRichiesteCsNpg103 richiesta, ProcessLogger log) throws Exception {

		// The starting state is read before the change so that the log and the history row show
		// the real transition.
		int statoPartenza = richiesta.getStato().intValue();
	
		GnpRichiesteCsNpg103DAO richDAO = new GnpRichiesteCsNpg103DAO();
		
		try 
		{
			// A zero status from CheckTransition leaves the request untouched, with no merge, log
			// or history row. Any other value applies state 2.
			int status = StateManagerDonNatOlo.CheckTransition(richiesta.getIdRichiesta(),2, "DONOR_NAT_OLO");
			
			if(status != 0){
				richiesta.setStato(2L); //ATTESA_VERIFICA
				
				richDAO.merge(richiesta);
				
				log.write("0008",richiesta.getIdRichiesta().toString()
										+ " DA STATO : "
										+ StatoRichiestaDonNatOlo.getStatoDescr(statoPartenza) 
										+" IN ATTESAVERIFICA");
				
				insertStoricoDonNatOlo(statoPartenza, richiesta);
			}
		} 
		catch (Exception ex) 
		{
			// Any failure, from CheckTransition, the DAO or the history insert, is logged by
			// message and rethrown unchanged.
			log.write("9999",ex.getMessage());
			throw ex;
		}
	}
	
	
	/**
	 * Rejection is the only transition that also notifies the OLO side, passing the reason code;
	 * callers in this file pass 14 or 10.
	 */
	public static void avanzaStatoInRifiutata(GnpRichiesteCsNpg103 richiesta, ProcessLogger log, String codMotivoRifiuto) throws Exception {
		int statoPartenza = richiesta.getStato().intValue();
	
		GnpRichiesteCsNpg103DAO richDAO = new GnpRichiesteCsNpg103DAO();
		
		try 
		{
			int status = StateManagerDonNatOlo.CheckTransition(richiesta.getIdRichiesta(),3, "DONOR_NAT_OLO");
			
			if(status != 0){
				richiesta.setStato(3L); //"RIFIUTATA"
				
				richDAO.merge(richiesta);
				 
				log.write("0008",richiesta.getIdRichiesta().toString()
										+ " DA STATO : "
										+ StatoRichiestaDonNatOlo.getStatoDescr(statoPartenza) 
										+" IN RIFIUTATA");
					
				// The notification comes after the merge and before the history row. If it throws,
				// the merge has already been issued but no history row is written.
				OLOControllerFENP.getInstance().notificaEvento(richiesta , codMotivoRifiuto);
				insertStoricoDonNatOlo(statoPartenza, richiesta);
			}
		} 
		catch (Exception ex) 
		{
			log.write("9999",ex.getMessage());
			throw ex;
		}
	}
	
	
	public static void avanzaStatoInEspletata(GnpRichiesteCsNpg103 richiesta, ProcessLogger log) throws Exception {
		int statoPartenza = richiesta.getStato().intValue();
	
		GnpRichiesteCsNpg103DAO richDAO = new GnpRichiesteCsNpg103DAO();
		
		try 
		{
			// Follows the same check, merge, log and history sequence for state 5, with no
			// external notification.
			int status = StateManagerDonNatOlo.CheckTransition(richiesta.getIdRichiesta(),5, "DONOR_NAT_OLO");
			
			if(status != 0){
				richiesta.setStato(5L); //ESPLETATA
				
				richDAO.merge(richiesta);
				 
				log.write("0008",richiesta.getIdRichiesta().toString()
										+ " DA STATO : "
										+ StatoRichiestaDonNatOlo.getStatoDescr(statoPartenza) 
										+" IN ESPLETATA");
					
				insertStoricoDonNatOlo(statoPartenza, richiesta);
			}
		} 
		catch (Exception ex) 
		{
			log.write("9999",ex.getMessage());
			throw ex;
		}
	}
	
	public static void avanzaStatoInAnnullata(GnpRichiesteCsNpg103 richiesta, ProcessLogger log) throws Exception {
		
		int statoPartenza = richiesta.getStato().intValue();
		
		GnpRichiesteCsNpg103DAO richDAO = new GnpRichiesteCsNpg103DAO();
			
		try 
		{
			// Asks StateManagerDonNatOlo about target state 4, the same state that is stored
			// below.
			int status = StateManagerDonNatOlo.CheckTransition(richiesta.getIdRichiesta(),4, "DONOR_NAT_OLO");
			
			if(status != 0){
				richiesta.setStato(4L); //ANNULLATA
				
				richDAO.merge(richiesta);

				log.write("0008",richiesta.getIdRichiesta().toString()
										+ " DA STATO : "
										+ StatoRichiestaDonNatOlo.getStatoDescr(statoPartenza) 
										+" IN ANNULLATA");
			
				// As in the other transitions, the history row is written only when
				// CheckTransition accepted the change.
				insertStoricoDonNatOlo(statoPartenza, richiesta);
			}
		} 
		catch (Exception ex) 
		{
			log.write("9999",ex.getMessage());
			throw ex;
		}
	}
	
	
}
