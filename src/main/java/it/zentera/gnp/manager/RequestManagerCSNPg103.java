/*
 * Takes an inbound FENP secret-code check record and creates and routes a CSNPg103 request for it.
 * It saves the request, links the FENP record to it and writes a history row. It then resolves the
 * secret code through the COW registry and, when enabled, the line mapping table. From there the
 * request goes through a whitelist check, the customerLocationQuery retrieveByLineNumber lookup
 * and a check on NowDonorIn rows, and ends refused, completed, handed to a CRM, sent to DBSS, or
 * left as it is. Every state change first asks StateManagerCSNPg35.CheckTransition; when it is
 * allowed, the row is merged and a history row records the old and new state. All members are
 * static and share no mutable state; each call builds its own DAOs.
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
import it.zentera.gnp.obj.StatoRichiestaCSNPg35;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.StateManagerCSNPg35;
import it.zentera.gnp.ws.dbss.client.CustomerLocationQueryClient;

import java.util.Date;
import java.util.List;

/**
 * Static helpers only. The avanzaStatoIn* methods are the state-change entry points; the two
 * acquisition methods create the request and pick which of them to call.
 */
public class RequestManagerCSNPg103 
{
	/**
	 * Name/value pairs for checkDN. The characteristic is named operationName with value
	 * lineValue, and the DN is sent under the name serviceNumber.
	 */
	private static final String operationName = "OperationCode";
	private static final String lineValue = "1";
	private static final String serviceNumber = "ServiceNumber";
	/**
	 * Return codes read from the web service response by the two gestisci* methods. No constant is
	 * defined for 3, so a 3 reaches the default branch of both switches.
	 */
	public static final int RET_CODE_OK_FROM_WS = 0;
	public static final int RET_CODE_UTENZA_NON_PRESENTE_FROM_WS = 1;
	public static final int RET_CODE_ERRORE_GENERICO_WS = 2;
	public static final int RET_CODE_SERV_CRMB_NON_DISPONIBILE = 4;
	public static final int RET_CODE_SERV_CRMR_NON_DISPONIBILE = 5;
	
	//REGISTRAZIONE SCARTI 
	public static final String ANOMALIA_LINEA_NON_PRESENTE_CCC = "LINEA_NON_PRESENTE";
	public static final String ANOMALIA_LINEA_NON_PRESENTE_CCC_DESCRIZIONE = "Linea non presente sull'operation retrieveByLineNumber di customerLocationQuery";	
	
	/**
	 * Discard type and description prefix written by gestisciResponseCheckRetail for codes 2, 4
	 * and 5. The numeric return code is appended to the description, so code 4 is stored with a
	 * description ending in ": 4".
	 */
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC = "CODICE_ERRORE_SERVIZIO_CCC";
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC_DESCRIZIONE = "L'operation retrieveByLineNumber di customerLocationQuery ha restituito un errore : ";
    
	/**
	 * Discard pair for return codes the switch does not list, such as 3 or 7. The code is again
	 * appended to the description.
	 */
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC = "CODICE_NON_PREVISTO_ERRORE_SERVIZIO_CCC";
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC_DESCRIZIONE = "L'operation retrieveByLineNumber di customerLocationQuery ha restituito un errore non previsto : ";
	
	public static final String VERIFICA_CS_ERRATA_DBSS = "VERIFICA_CODICE_SEGRETO_ERRORE_DBSS";
	public static final String VERIFICA_CS_ERRATA_DBSS_DESCRIZIONE = "VERIFICA CODICE SEGRETO ERRORE INASPETTATO DBSS";
	
	public static final String VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA = "VERIFICA_CODICE_SEGRETO_NON_GESTITA";
	public static final String VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA_DESCRIZIONE = "VERIFICA CODICE SEGRETO NON GESTITA DBSS";
	
	/**
	 * Main acquisition path. It creates and saves the request in state 1 and resolves the secret
	 * code against the registry, refusing with reason "14" if no entry can be built. Otherwise it
	 * branches on the tri-state whitelist result: TRUE completes the request, FALSE refuses it,
	 * and null triggers the retail platform lookup. That lookup then routes by platform, by
	 * whether NowDonorIn rows exist for the DN, and by line type. Any exception from a DAO or
	 * controller propagates to the caller.
	 */
	public static void avanzaStatoInAcquisita(GnpFenpRichiesteIn richiestaFenp,ProcessLogger log) throws Exception
	{
		//l'avanzamento di stato riguarda solamente il dominio donor
		GnpRichiesteCsNpg103DAO richDAO = new GnpRichiesteCsNpg103DAO();
		GnpRichiesteCsNpg103 richiestaCs;
		GnpDbssDonorOutDAO dbssDonorOutDAO = new GnpDbssDonorOutDAO();
		// -1 is the "from" state of the first history row, which marks the request's creation
		// rather than a real transition.
		int statoPartenza = -1;
	
		// creaRichiesta sets state 1, so the history row written below records -1 to 1.
		richiestaCs = creaRichiesta(richiestaFenp, "CSNPg103");
		// The request is saved first and its id is read after the save. That id is copied onto the
		// FENP record, which is then saved again so the two rows are linked.
		richDAO.save(richiestaCs);
		richiestaFenp.setIdRichiesta(richiestaCs.getIdRichiesta());
		
		GnpFenpRichiesteInDAO fenpRichiesteInDAO = new GnpFenpRichiesteInDAO();
		fenpRichiesteInDAO.save(richiestaFenp);
		
		insertStoricoCSNpg103(statoPartenza, richiestaCs);
			
		log.write("9999","RequestManagerCSNPg35.avanzaStatoInAcquisita() creata la richiesta " + richiestaCs.getIdRichiesta() + " - Effettuo la verifica del COW " + richiestaCs.getCodiceSegreto());
		
		GnpAnagCowLineaTelecom anagCowLineaTelecom = null;
		GnpAnagCowTelecomDAO cowDao = new GnpAnagCowTelecomDAO();
		// Registry lookup keyed by the secret code as received. A null result here can still be
		// replaced by a line-mapping hit below.
		GnpAnagCowTelecom anagCowTelecom = cowDao.findById(richiestaCs.getCodiceSegreto());
		// When the flag is off, anagCowLineaTelecom stays null and only the registry lookup above
		// counts.
		if (Resources.getFLAG_CHECK_ANAG_COW_LINEA()) {
			log.write("9999","CONTROLLO SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " + richiestaCs.getIdRichiesta() + " COW: " + richiestaCs.getCodiceSegreto()+" DN:"+richiestaCs.getDn());
			GnpAnagCowLineaTelecomDAO cowLineaDao = new GnpAnagCowLineaTelecomDAO();
			anagCowLineaTelecom = cowLineaDao.findByDnAndCowOld(richiestaCs.getDn(),richiestaCs.getCodiceSegreto());
		}
		// A match in the line mapping table replaces the registry entry with an object that holds
		// the new COW and the platform (crmCompetenza) the registry gives it, which the whitelist
		// fallbacks further down read.
		if(anagCowLineaTelecom !=null){
			log.write("9999","TROVATA LINEA SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : ID RICHIESTA: " + richiestaCs.getIdRichiesta() + " COW VECCHIO: " + richiestaCs.getCodiceSegreto()+ " COW NUOVO:" + anagCowLineaTelecom.getCowNew()+" DN:"+richiestaCs.getDn());
			// The new COW is looked up in the registry only to copy its crmCompetenza. If the new
			// COW is absent there, the platform stays null, and both whitelist fallbacks then
			// assign null.
			GnpAnagCowTelecom anagCowNuovo = cowDao.findById(anagCowLineaTelecom.getCowNew());
			anagCowTelecom = new GnpAnagCowTelecom();
			anagCowTelecom.setCow(anagCowLineaTelecom.getCowNew());
			if (anagCowNuovo != null)
				anagCowTelecom.setCrmCompetenza(anagCowNuovo.getCrmCompetenza());
			// The request's cow field takes the new COW, and codiceSegreto is set back to the FENP
			// value, so the secret code sent to later checks stays the one received.
			richiestaCs.setCow(anagCowTelecom.getCow());
			richiestaCs.setCodiceSegreto(richiestaFenp.getCodiceSegreto());
			richDAO.save(richiestaCs);			
		}
		// Null only when the registry has no entry for the secret code and no mapping row replaced
		// it. The request is refused with "14" and the method stops.
		if(anagCowTelecom == null)		{
			log.write("9999","AnagCowTelecom codice cow non presente nella vecchia anagrafica e non presente in tabella di trascodifica GNP_ANAG_COW_LINEA_TELECOM idRichiesta : " + richiestaCs.getIdRichiesta() + " DN:"+richiestaCs.getDn() +  " COW: " + richiestaCs.getCodiceSegreto()+ " AVANZA RIFIUTATO: " + "14");
			avanzaStatoInRifiutata(richiestaCs, log,"14");
			return;
		}
		
		WhiteListManager whiteListManager = new WhiteListManager();
		// Three outcomes are handled: TRUE, FALSE, and null. A null result falls to the retail
		// platform branch.
		Boolean verificaWhiteList = whiteListManager.verificaCsWhiteList(richiestaFenp.getDn(), richiestaFenp.getCodiceSegreto(), richiestaCs.getCodiceSegreto());
		
		// Verifica in White List con esito POSITIVO
		if(verificaWhiteList != null && verificaWhiteList)
		{
			log.write("9999","Risultato Verifica in WhiteList [TRUE]. Passaggio in ESPLETATA DN: "+richiestaFenp.getDn());
			// Verifico se sono B o D
			boolean esito = callCheckRetailPlatformWhiteList(richiestaCs, richiestaFenp, log);
			if(!esito){
				log.write("9999","Risultato Verifica in WhiteList [TRUE].E DN non riconosciuto da CustomerLocation :"+richiestaFenp.getDn() + "Recupero la piattaforma di competenza dall'Anagrafica : " + anagCowTelecom.getCrmCompetenza());
				richiestaCs.setPiattaformaCompetenza(anagCowTelecom.getCrmCompetenza());
			}
			if(richiestaCs.getPiattaformaCompetenza() == null)
			{
				log.write("9999","Risultato Verifica in WhiteList [TRUE].E DN non riconosciuto da CustomerLocation :"+richiestaFenp.getDn() + "Caso anomalo che non dovrebbe mai succeddere nell'eventualita' risetto il crm di competenza : " + anagCowTelecom.getCrmCompetenza());
				richiestaCs.setPiattaformaCompetenza(anagCowTelecom.getCrmCompetenza());
			}
			// Completion here does not depend on which platform was found.
			avanzaStatoInEspletata(richiestaCs, log);
		}
		else
		{	
			// Verifica in White List con esito NEGATIVO
			if(verificaWhiteList != null && !verificaWhiteList)
			{
				log.write("9999","Risultato Verifica in WhiteList [FALSE]. Passaggio in RIFIUTATA");
				// A whitelist rejection uses the same reason code as a missing registry entry.
				avanzaStatoInRifiutata(richiestaCs, log, "14");
			}
			//Verifica in White List con esito NULL
			else
			{
				log.write("9999","Risultato Verifica in WhiteList [NULL]. Verifico con i sistemi Retail");
				
				
				// Verifico se sono B o D
				boolean esito = callCheckRetailPlatform(richiestaCs, richiestaFenp, log);			
				
				if(esito)
				{
					boolean utenzaDbss = false;
					boolean esisteD274suDN = false;
					GnpNowDonorInDAO nowDonorInDAO = new GnpNowDonorInDAO();
					// True when at least one NowDonorIn row has idLinea equal to the DN. This flag
					// steers both the D and non-D branches below.
					esisteD274suDN = verificaEsitoFase2Del274(richiestaCs.getDn(),nowDonorInDAO);
					// Platform D: if a NowDonorIn row exists, the request is refused with "10". If
					// not, it goes to DBSS only when the DBSS donor flag is on. With the flag off,
					// no transition happens and the request stays in state 1.
					if(isUtenzaDBSS(richiestaCs.getPiattaformaCompetenza())){
						utenzaDbss = true;
						log.write("9999","isUtenzaDBSS : " + richiestaCs.getPiattaformaCompetenza() + " DN:"+richiestaCs.getDn());
						if(esisteD274suDN){
							richiestaCs.setPiattaformaCompetenza("D");
							avanzaStatoInRifiutata(richiestaCs, log, "10");
						}else{
							if(Resources.getDBSS_DONOR_ACTIVE())
								callVerificaCSDBSS(richiestaCs, richiestaFenp, log);
						}
							
					}
					// Non-D routing, in order. Platform B with line type "1" is completed.
					// Otherwise, if a NowDonorIn row exists, the request is refused with "10" and
					// its platform set to B. Otherwise, platform B is notified to the donor CRM.
					// Anything else is refused with "27".
					if(!utenzaDbss){
						if (richiestaCs.getPiattaformaCompetenza().equals("B") && richiestaCs.getTipoLinea()!=null && richiestaCs.getTipoLinea().equals("1")){							
							log.write("9999","CASO PIATTAFORMA B AND TIPOLINEA = 1 Idrichiesta: "+richiestaCs.getIdRichiesta());	
							avanzaStatoInEspletata(richiestaCs, log);
						}
						else if(esisteD274suDN){
							richiestaCs.setPiattaformaCompetenza("B");
							avanzaStatoInRifiutata(richiestaCs, log, "10");
						}else if(richiestaCs.getPiattaformaCompetenza().equals("B")){
							log.write("9999","Avanzamento in presa in carico per Idrichiesta: "+richiestaCs.getIdRichiesta());
							
							//cambia stato in PRESAINCARICO e invia al CRM la verifica dei codici segreti
							SistemaCrmIF crmController = ControllerFactory.getSistemaCRMDonor(richiestaCs.getPiattaformaCompetenza());
							crmController.notificaCRM(richiestaCs, richiestaFenp, 3);
							
						}else {
							avanzaStatoInRifiutata(richiestaCs,log, "27");
						}
					}
				}else{
					// No state change is made here. The request remains in state 1, and any
					// discard row was already written by gestisciResponseCheckRetail.
					log.write("9999","callCheckRetailPlatform false: "+richiestaCs.getIdRichiesta()+" COW: "+richiestaCs.getCodiceSegreto() + "CRM recuperato: "+richiestaCs.getPiattaformaCompetenza());
				}
			}		
		}
	}
	
	/**
	 * Acquisition variant with no whitelist and no web-service lookup. The platform comes straight
	 * from the FENP record's piattaformaNotifica. Creation, history and registry resolution follow
	 * the main path, except in how a line-mapping hit is applied.
	 */
	public static void avanzaStatoInAcquisitaTool(GnpFenpRichiesteIn richiestaFenp,ProcessLogger log) throws Exception
	{
		log.write("9999","START avanzaStatoInAcquisitaTool DN:"+richiestaFenp.getDn()+"NomeFile: "+richiestaFenp.getNomeFile());
		GnpRichiesteCsNpg103DAO richDAO = new GnpRichiesteCsNpg103DAO();
		GnpRichiesteCsNpg103 richiestaCs;
		GnpDbssDonorOutDAO dbssDonorOutDAO = new GnpDbssDonorOutDAO();
		int statoPartenza = -1;
	
		richiestaCs = creaRichiesta(richiestaFenp, "CSNPg103");
		richDAO.save(richiestaCs);
		richiestaFenp.setIdRichiesta(richiestaCs.getIdRichiesta());
		
		GnpFenpRichiesteInDAO fenpRichiesteInDAO = new GnpFenpRichiesteInDAO();
		fenpRichiesteInDAO.save(richiestaFenp);
		
		insertStoricoCSNpg103(statoPartenza, richiestaCs);
			
		log.write("9999","RequestManagerCSNPg103.avanzaStatoInAcquisita() creata la richiesta " + richiestaCs.getIdRichiesta() + " - Effettuo la verifica del COW " + richiestaCs.getCodiceSegreto());
		
		GnpAnagCowLineaTelecom anagCowLineaTelecom = null;
		GnpAnagCowTelecomDAO cowDao = new GnpAnagCowTelecomDAO();
		GnpAnagCowTelecom anagCowTelecom = cowDao.findById(richiestaCs.getCodiceSegreto());
		if (Resources.getFLAG_CHECK_ANAG_COW_LINEA()) {
			log.write("9999","CONTROLLO SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " + richiestaCs.getIdRichiesta() + " COW: " + richiestaCs.getCodiceSegreto()+" DN:"+richiestaCs.getDn());
			GnpAnagCowLineaTelecomDAO cowLineaDao = new GnpAnagCowLineaTelecomDAO();
			anagCowLineaTelecom = cowLineaDao.findByDnAndCowOld(richiestaCs.getDn(),richiestaCs.getCodiceSegreto());
		}
		if(anagCowLineaTelecom !=null){
			log.write("9999","TROVATA LINEA SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " + richiestaCs.getIdRichiesta() + " COW VECCHIO: " + richiestaCs.getCodiceSegreto()+ " COW NUOVO:" + anagCowLineaTelecom.getCowNew()+" DN:"+richiestaCs.getDn());
			// Unlike the main path, a mapping hit here gives the substitute entry the notified
			// platform instead of the registry's. It also replaces the request's secret code with
			// the new COW.
			anagCowTelecom = new GnpAnagCowTelecom();
			anagCowTelecom.setCow(anagCowLineaTelecom.getCowNew());
			anagCowTelecom.setCrmCompetenza(richiestaFenp.getPiattaformaNotifica());
			richiestaCs.setCodiceSegreto(anagCowLineaTelecom.getCowNew());
			richDAO.save(richiestaCs);			
		}
		// Same refusal as the main path: registry miss and no mapping hit leads to reason "14" and
		// an early return.
		if(anagCowTelecom == null)		{
			log.write("9999","AnagCowTelecom idRichiesta : " + richiestaCs.getIdRichiesta() + " COW: " + richiestaCs.getCodiceSegreto()+ "AVANZA RIFIUTATO: " + "14");
			avanzaStatoInRifiutata(richiestaCs, log,"14");
			return;
		}		
		log.write("9999","Piattaforma notificata : " + richiestaFenp.getPiattaformaNotifica() + " DN:"+richiestaCs.getDn());
		// From here the platform is the notified value, whatever the registry entry held.
		richiestaCs.setPiattaformaCompetenza(richiestaFenp.getPiattaformaNotifica());
		
		boolean esisteD274suDN = false;
		GnpNowDonorInDAO nowDonorInDAO = new GnpNowDonorInDAO();
		esisteD274suDN = verificaEsitoFase2Del274(richiestaCs.getDn(),nowDonorInDAO);
		// Same order as the main path, with one difference: the final else notifies the donor CRM
		// for any platform other than D, not only for B. As in the main path, D with the DBSS flag
		// off and no NowDonorIn row causes no transition.
		if(isUtenzaDBSS(richiestaCs.getPiattaformaCompetenza())){
			log.write("9999","isUtenzaDBSS : " + richiestaCs.getPiattaformaCompetenza() + " DN:"+richiestaCs.getDn());
			if(esisteD274suDN){
				richiestaCs.setPiattaformaCompetenza("D");
				avanzaStatoInRifiutata(richiestaCs, log, "10");
			}else{
				if(Resources.getDBSS_DONOR_ACTIVE())
					callVerificaCSDBSS(richiestaCs, richiestaFenp, log);
			}
				
		}else if (richiestaCs.getPiattaformaCompetenza().equals("B") && richiestaCs.getTipoLinea()!=null && richiestaCs.getTipoLinea().equals("1")){

			log.write("9999","CASO PIATTAFORMA B AND TIPOLINEA = 1 Idrichiesta: "+richiestaCs.getIdRichiesta());	
			avanzaStatoInEspletata(richiestaCs, log);
		}
		else if(esisteD274suDN){
			richiestaCs.setPiattaformaCompetenza("B");
			avanzaStatoInRifiutata(richiestaCs, log, "10");
		}else{
			log.write("9999","Avanzamento in presa in carico per Idrichiesta: "+richiestaCs.getIdRichiesta());
			//cambia stato in PRESAINCARICO e invia al CRM la verifica dei codici segreti
			SistemaCrmIF crmController = ControllerFactory.getSistemaCRMDonor(richiestaCs.getPiattaformaCompetenza());
			crmController.notificaCRM(richiestaCs, richiestaFenp, 3);
		}				
		log.write("9999","END avanzaStatoInAcquisitaTool DN:"+richiestaFenp.getDn()+"IdRichiesta: "+richiestaCs.getIdRichiesta()+" NomeFile: "+richiestaFenp.getNomeFile());
	}
	
	/**
	 * Returns true as soon as findByProperty returns one or more rows matching the DN as idLinea.
	 * An empty list returns false.
	 */
	private static boolean verificaEsitoFase2Del274(String dn,GnpNowDonorInDAO nowDonorInDAO) {
		
		List richiesteNowDonorIn = nowDonorInDAO.findByProperty("idLinea", dn);
		if(richiesteNowDonorIn.size()>0)
			return true;
		else
			return false;
	}

	/**
	 * Hands the request and FENP record to the DBSS controller singleton with value 15. Any state
	 * change after that is made by that controller, not here.
	 */
	private static void callVerificaCSDBSS(GnpRichiesteCsNpg103 richiestaCs, GnpFenpRichiesteIn richiestaFenp,ProcessLogger log)throws Exception {
		
		log.write("9999","Chiamata VerificaCS delibera 103");
		DBSSController dbssController = DBSSController.getInstance();
		dbssController.notificaDbss(richiestaCs, richiestaFenp, 15);
		log.write("9999","END Richiesta Verifica CS con DBSS");
	}
	
	/**
	 * Case-insensitive, so "d" also counts. A null platform returns false.
	 */
	private static boolean isUtenzaDBSS(String piattaforma) 
	{
		return "D".equalsIgnoreCase(piattaforma);
	}
	
	/**
	 * Logs and returns the FENP record's notified platform unchanged. The returned value may be
	 * null.
	 */
	private static String isPiattaformaNotifica(GnpFenpRichiesteIn richiestaFenp,ProcessLogger log) {
		
		String crmNotifica;
		
		log.write("9999"," START isPiattaformaNotifica : " + richiestaFenp.getIdRichiesta() + " DN: "+  richiestaFenp.getDn() + " Piattaforma notifica: " + richiestaFenp.getPiattaformaNotifica());
		crmNotifica = richiestaFenp.getPiattaformaNotifica();
		
		return crmNotifica;
	
	}
	
	/**
	 * Builds a request body holding only the DN and calls checkDN. It then lets
	 * gestisciResponseCheckRetail set the platform and record any discard. The boolean result is
	 * passed straight through.
	 */
	protected static boolean callCheckRetailPlatform(GnpRichiesteCsNpg103 richiestaCs, GnpFenpRichiesteIn richiesteFenpIn,ProcessLogger log) throws Exception
	{	
		log.write("9999"," START callCheckRetailPlatform : " + richiestaCs.getIdRichiesta() + "DN: "+richiestaCs.getDn());
		final String methSig = "[RequestManagerCSNPg35].[callCheckRetailPlatform] ";
		
		boolean res = false;
		
		CheckRetailPlatformRequest body = new CheckRetailPlatformRequest();
		body.setDN(richiestaCs.getDn());
		RetrieveByLineNumberResponseMessage resp = checkDN(body,log);
		res = gestisciResponseCheckRetail(methSig, resp, log, richiestaCs, richiesteFenpIn );
		
		log.write("9999"," END callCheckRetailPlatform : " + richiestaCs.getIdRichiesta() + "DN: "+richiestaCs.getDn() + "con esito: "+ res);
		
		
		return res;
		
	}
	
	private static boolean gestisciResponseCheckRetail(String methSig, RetrieveByLineNumberResponseMessage resp,ProcessLogger log, GnpRichiesteCsNpg103 richiestaCs,GnpFenpRichiesteIn richiesteFenp ) throws Exception
	{	
		// getReturnCode() is a String. A non-numeric value makes the Integer constructor throw
		// NumberFormatException before any branch runs.
		int retCode = new Integer(resp.getProcessData().getReturnCode());
		log.write("9999", " return code ricevuto da ws: " + retCode);
		
		boolean foundByWs = false;
		String crmComp = "";
		switch(retCode)
		{
			case RET_CODE_OK_FROM_WS: // Line is Present
			
				// Only parameters whose value is Y, in any case, are considered, and each later
				// match overwrites crmComp. For example, CRMB=Y followed by DBSS=Y ends as D. A Y
				// on any other name sets B. If no parameter has Y, the result is false and no
				// discard is written.
				Parameter [] params = resp.getProcessData().getParameters().getParameter();
				for(Parameter p : params)
				{
					if("Y".equalsIgnoreCase(p.getValue()))
					{
						log.write("9999",methSig + " - trovato el. con val. = Y e name " + p.getName());
					
						if("CRMB".equals(p.getName()))
						{
							crmComp = "B";
							foundByWs=true;
						}
						else
							if("CRMR".equals(p.getName()))
							{
								crmComp = "D";
								foundByWs=true;
							}
							else
								if("DBSS".equals(p.getName()))
								{
									crmComp = "D";
									foundByWs=true;
								}
								else 
								{
									log.write("9999",methSig + " valore non previsto");
									log.write("0002",methSig + " ws response return code: " + retCode);
									log.write("9999",methSig + " non avanza stato in rifiutato : " + retCode);
									log.write("9999",methSig + " PER RICHIESTA DI INGLISA VIENE SETTATO IL CRM DI COMPETENZA A B");
									crmComp = "B";
	                                foundByWs=true;
								}
						
					}
				}
				
				break;
				
			// A line the service does not know is still treated as found with platform B.
			case RET_CODE_UTENZA_NON_PRESENTE_FROM_WS:
				log.write("9999",methSig + " ws response return code [" + retCode + "] corrispondente a LINEA NON PRESENTE SU WS" + "ANCHE SE DBSS RESTITUISCE UTENZA NON PRESENTE PER RICHIESTA DI INGLISA VIENE SETTATO IL CRM DI COMPETENZA A B");
				crmComp = "B";
                foundByWs=true;
				break;
			
			// Service-side errors write a discard row and leave foundByWs false, so the platform
			// is not changed.
			case RET_CODE_ERRORE_GENERICO_WS:
			case RET_CODE_SERV_CRMB_NON_DISPONIBILE:
			case RET_CODE_SERV_CRMR_NON_DISPONIBILE:	
				log.write("0002", methSig + " ws response return code: " + retCode+ "corrispondente a un errore interno di CCC");
				buildScartiVerificaCs(richiestaCs,richiesteFenp,ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC,ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC_DESCRIZIONE + retCode,log);
				break;	
			default:
				log.write("9999",methSig + " ws response return code [" + retCode +"] non previsto da interfaccia");
				log.write("0002",methSig + " ws response return code: " + retCode+ "corrispondente a un errore interno di CCC");
				buildScartiVerificaCs(richiestaCs,richiesteFenp,ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC,ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC_DESCRIZIONE + retCode,log);			
				break;
		}
		
		// The platform is overwritten only on success. On failure, whatever the request already
		// held stays in place.
		if(foundByWs){
			log.write("9999",methSig + " crm recuperato da DBSS e settato nella richiesta : " + crmComp);
			richiestaCs.setPiattaformaCompetenza(crmComp);
		}
			
		
		return foundByWs;
	}

	
	
	
	/**
	 * Same call as callCheckRetailPlatform, but the response is read by the whitelist interpreter,
	 * which writes no discard rows.
	 */
	protected static boolean callCheckRetailPlatformWhiteList(GnpRichiesteCsNpg103 richiestaCs, GnpFenpRichiesteIn richiesteFenpIn,ProcessLogger log) throws Exception
	{	
		log.write("9999"," START callCheckRetailPlatformWhiteList : " + richiestaCs.getIdRichiesta() + "DN: "+richiestaCs.getDn());
		final String methSig = "[RequestManagerCSNPg35].[callCheckRetailPlatformWhiteList] ";
		
		boolean res = false;
		
		CheckRetailPlatformRequest body = new CheckRetailPlatformRequest();
		body.setDN(richiestaCs.getDn());
		RetrieveByLineNumberResponseMessage resp = checkDN(body,log);
		res = gestisciResponseCheckRetailWhiteList(methSig, resp, log,richiestaCs,richiesteFenpIn);	
		log.write("9999"," END callCheckRetailPlatformWhiteList : " + richiestaCs.getIdRichiesta() + "DN: "+richiestaCs.getDn() + "con esito: "+ res);
		
		return res;
		
	}	
	
	private static boolean gestisciResponseCheckRetailWhiteList(String methSig, RetrieveByLineNumberResponseMessage resp,ProcessLogger log, GnpRichiesteCsNpg103 richiestaCs,GnpFenpRichiesteIn richiesteFenp ) throws Exception
	{
			
		int retCode = new Integer(resp.getProcessData().getReturnCode());
		log.write("9999", " return code ricevuto da ws: " + retCode);
		
		boolean foundByWs = false;
		String crmComp = "";
		switch(retCode)
		{
			case RET_CODE_OK_FROM_WS: // Line is Present
			
				Parameter [] params = resp.getProcessData().getParameters().getParameter();
				// Same mapping as the non-whitelist version, except that a Y on an unknown name is
				// ignored instead of defaulting to B. Here too, the last matching name wins.
				for(Parameter p : params)
				{
					if("Y".equalsIgnoreCase(p.getValue()))
					{
						log.write("9999",methSig + " - trovato el. con val. = Y e name " + p.getName());
					
						if("CRMB".equals(p.getName()))
						{
							crmComp = "B";
							foundByWs=true;
						}
						else
							if("CRMR".equals(p.getName()))
							{
								crmComp = "D";
								foundByWs=true;
							}
							else
								if("DBSS".equals(p.getName()))
								{
									crmComp = "D";
									foundByWs=true;
								}
						
					}
				}
				
				break;
				
			// Unlike the non-whitelist version, code 1 sets no platform and returns false. The
			// caller then uses the registry's platform.
			case RET_CODE_UTENZA_NON_PRESENTE_FROM_WS:
				log.write("9999",methSig + " ws response return code [" + retCode + "] corrispondente a LINEA NON PRESENTE SU WS");
				break;
				
			// Error and unexpected codes are only logged. The result is false, so the caller falls
			// back to the registry platform.
			case RET_CODE_ERRORE_GENERICO_WS:
			case RET_CODE_SERV_CRMB_NON_DISPONIBILE:
			case RET_CODE_SERV_CRMR_NON_DISPONIBILE:	
				log.write("0002", methSig + " ws response return code: " + retCode+ "corrispondente a un errore interno di CCC");
				break;	
				
			default:
				log.write("9999",methSig + " ws response return code [" + retCode +"] non previsto da interfaccia");
				log.write("0002",methSig + " ws response return code: " + retCode+ "corrispondente a un errore interno di CCC");
				break;
		}
		
		if(foundByWs){
			log.write("9999",methSig + " crm recuperato da DBSS e settato nella richiesta : " + crmComp);
			richiestaCs.setPiattaformaCompetenza(crmComp);
		}
			
		return foundByWs;
	}
	
	
	/**
	 * Builds a discard row from the request's id, DN and current secret code, and the FENP
	 * record's file name and communication type. The insertion time is the current time. The row
	 * is stored with merge, and the method throws nothing declared.
	 */
	private static void buildScartiVerificaCs(GnpRichiesteCsNpg103 richiestaCs, GnpFenpRichiesteIn richiestaFenp,String tipoAnomalia,String descrizioneAnomalia,ProcessLogger log) 
	{	
		log.write("9999","START buildScartiVerificaCs  DN: "+richiestaCs.getDn() + "Idrichiesta: " + richiestaCs.getIdRichiesta());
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
		
		log.write("9999","END buildScartiVerificaCs  DN: "+richiestaCs.getDn() + "Idrichiesta: " + richiestaCs.getIdRichiesta());
	}
	
	
	/**
	 * Builds a retrieveByLineNumber request with two branches, each holding a single-element
	 * array. The first branch carries the characteristic OperationCode with value "1". The second
	 * runs BusinessInteractionRelationship, then ProductOrder, then CustomerOrderItem, then
	 * ProductBundle, then a product characteristic named ServiceNumber whose value is the DN. It
	 * then sends the request with a new client.
	 */
	public static RetrieveByLineNumberResponseMessage checkDN( CheckRetailPlatformRequest body,ProcessLogger log) throws Exception 
	{
		String requestDn = body.getDN();
		log.write("9999", "RequestManagerCSNPg35 RetrieveByLineNumberResponseMessage - Ricevuta richiesta DN ["+requestDn+"]");
		
		//instanziate the client ws 
		CustomerLocationQueryClient client = new CustomerLocationQueryClient();
		
		// Body REQUEST message (level 1)
		RetrieveByLineNumberRequestMessage requestMessage = new RetrieveByLineNumberRequestMessage();
			
		
		// Request_LineNumber child (level 2)
		Request_LineNumber request = new Request_LineNumber();
		
		// characteristic value request objects (level 5 and 6)
		CharacteristicValueRequest_LineNumber characteristicValueRequest = new CharacteristicValueRequest_LineNumber();
		// Characteristic branch: the value "1" is tied to the specification name "OperationCode".
		characteristicValueRequest.setValue(lineValue);
		CharacteristicSpecificationRequest_LineNumber characteristicSpecification = new CharacteristicSpecificationRequest_LineNumber();
		characteristicSpecification.setName(operationName);
		characteristicValueRequest.setCharacteristicSpecification(characteristicSpecification);
		
		CharacteristicValueRequest_LineNumber[] characteristicValueArray = new CharacteristicValueRequest_LineNumber[]{characteristicValueRequest};
		request.setCharacteristicValue(characteristicValueArray);
			
		// Product Order and Customer Order Item Objects (3, 4 level)
		BusinessInteractionRelationship_LineNumber businessInteractionRelationship = new BusinessInteractionRelationship_LineNumber();
		ProductOrderRequest_LineNumber productOrder =  new ProductOrderRequest_LineNumber();
		CustomerOrderItemRequest_LineNumber customerOrder = new CustomerOrderItemRequest_LineNumber();
		
		// Product Bundle Object nested in customer order  ( Level 5) of productOrder object
		ProductBundleRequest_LineNumber productBundle = new ProductBundleRequest_LineNumber();
			
		//Product Characteristic objects inside product bundle (level 6)
		ProductCharacteristicValueRequest_LineNumber productCharacteristic = new ProductCharacteristicValueRequest_LineNumber();
		// The DN sits at the deepest level of the product branch, paired with the spec name
		// "ServiceNumber".
		productCharacteristic.setValue(requestDn);
		
		ProductSpecCharacteristicRequest_LineNumber productSpecCharachteristic = new ProductSpecCharacteristicRequest_LineNumber();
		productSpecCharachteristic.setName(serviceNumber);
		productCharacteristic.setProductSpecCharacteristic(productSpecCharachteristic);
		ProductCharacteristicValueRequest_LineNumber[] productCharacteristicValue = new ProductCharacteristicValueRequest_LineNumber[]{productCharacteristic};
		productBundle.setProductCharacteristicValue(productCharacteristicValue);
		
		// The nested objects are attached bottom-up. Each order level is wrapped in a one-element
		// array because the setters take arrays.
		customerOrder.setProductBundle(productBundle);
		CustomerOrderItemRequest_LineNumber[] customerOrderItem = new CustomerOrderItemRequest_LineNumber[]{customerOrder};
		productOrder.setCustomerOrderItem(customerOrderItem);
		
		// Product Order and Customer Order Item Objects (3, 4 level)
		businessInteractionRelationship.setProductOrder(productOrder);
		request.setBusinessInteractionRelationship(businessInteractionRelationship);
		requestMessage.setRequest(request);
		// The response is returned unchanged, including when it is null. Only the two log lines
		// below guard against a null response or null process data, logging "null" in that case.
		RetrieveByLineNumberResponseMessage retrieveByLineNumberResponseMessage = client.retrieveByLineNumber(requestMessage);
		String retCode = (retrieveByLineNumberResponseMessage != null && retrieveByLineNumberResponseMessage.getProcessData() != null) ? 
				 retrieveByLineNumberResponseMessage.getProcessData().getReturnCode() : null;
		
		
		log.write("9999", "RequestManagerCSNPg35 RetrieveByLineNumberResponseMessage Ottenuta risposta DN ["+requestDn+"] codice ["+retCode+"]");
		
		String descr = (retrieveByLineNumberResponseMessage != null && retrieveByLineNumberResponseMessage.getProcessData() != null) ? 
				 retrieveByLineNumberResponseMessage.getProcessData().getReturnDescription() : null;
		log.write("9999", "RequestManagerCSNPg35 RetrieveByLineNumberResponseMessage Ottenuta risposta DN ["+requestDn+"] descrizione ["+descr+"]");
		
		return retrieveByLineNumberResponseMessage;
	}
	
	/**
	 * Records a transition from stato_da to the request's current state. Callers must call
	 * setStato before this method, or the "to" state would equal the old one.
	 */
	public static void insertStoricoCSNpg103(int stato_da,GnpRichiesteCsNpg103 richiestaNpg103) throws Exception
	{
		GnpStoricoCsNpg103DAO storicoDAO = new GnpStoricoCsNpg103DAO();
		GnpStoricoCsNpg103 storico = new GnpStoricoCsNpg103();
		
		storico.setIdRichiesta(richiestaNpg103.getIdRichiesta());
		// The int is boxed to Long. The -1 passed at creation is stored as-is.
		storico.setStatoDa(new Long(stato_da));
		storico.setStatoA(richiestaNpg103.getStato());
	
		storicoDAO.save(storico);	
	}

	/**
	 * Copies the FENP record's order, customer, operator and line fields into a new request. It
	 * sets state 1, the given process name and the current time as receipt date. The id is not set
	 * here; it is read back only after the save.
	 */
	private static GnpRichiesteCsNpg103 creaRichiesta(GnpFenpRichiesteIn fenpIn, String processo)throws Exception
	{
		GnpRichiesteCsNpg103 richiestaNpg103 = new GnpRichiesteCsNpg103();
		richiestaNpg103.setStato(1L);
		richiestaNpg103.setProcesso(processo);
		richiestaNpg103.setCodOpRecipient(fenpIn.getCodOpRecipient());
		richiestaNpg103.setCodiceOrdine(fenpIn.getCodiceOrdine());
		richiestaNpg103.setDataOrdine(fenpIn.getDataOrdine());
		richiestaNpg103.setDataRicezione(new Date());
		richiestaNpg103.setDn(fenpIn.getDn());
		richiestaNpg103.setDac(fenpIn.getDac());
		richiestaNpg103.setNominativoCliente(fenpIn.getNominativoCliente());
		richiestaNpg103.setCodiceSegreto(fenpIn.getCodiceSegreto());
		richiestaNpg103.setTelReferenteRich(fenpIn.getTelReferenteRich());
		richiestaNpg103.setEmailReferenteRich(fenpIn.getEmailReferenteRich());
		richiestaNpg103.setDataInvioMessaggio(fenpIn.getDataInvioMessaggio());
		richiestaNpg103.setCodOpDonating(fenpIn.getCodOpDonating());
		richiestaNpg103.setCodOpDonor(fenpIn.getCodOpDonor());
		richiestaNpg103.setIdCorrelazione(fenpIn.getIdCorrelazione());
		richiestaNpg103.setTipoLinea(fenpIn.getTipoLinea());
		return richiestaNpg103;
	
	}
	
	/**
	 * Moves the request to state 2, logged as PRESAINCARICO, only when CheckTransition returns
	 * non-zero. In that case it merges the row, writes history from the state read at entry, and
	 * asks the CRM controller for the request's platform to send the verification. A zero result
	 * is only logged. Exceptions are logged and rethrown.
	 */
	public static void avanzaStatoInPresaInCarico(GnpRichiesteCsNpg103 richiesta,ProcessLogger log) throws Exception {
		// The starting state is captured before setStato, so the history row and log show the real
		// previous state.
		int statoPartenza = richiesta.getStato().intValue();
		log.write("9999", "START avanzaStatoInPresaInCarico Idrichiesta: " + richiesta.getIdRichiesta() + "da stato " + statoPartenza + " a : " + 2);
		GnpRichiesteCsNpg103DAO npg103DAO = new GnpRichiesteCsNpg103DAO();
		int status = 0;
		try {
			status = StateManagerCSNPg35.CheckTransition(richiesta.getIdRichiesta(), 2, "CSNPg103");
			if (status != 0) {
				richiesta.setStato(2L);
				npg103DAO.merge(richiesta);
				log.write("0008", richiesta.getIdRichiesta().toString() + " DA STATO : "
						+ StatoRichiestaCSNPg35.getStatoDescr(statoPartenza) + " IN PRESAINCARICO");
				insertStoricoCSNpg103(statoPartenza, richiesta);

				// The CRM controller is chosen by platform only after the state and history are
				// stored, so a failure here leaves the request in state 2.
				SistemaCrmIF crmController = ControllerFactory.getSistemaCRMDonor(richiesta.getPiattaformaCompetenza());
				crmController.inviaVerificaCsNpg103(richiesta);
			} else {
				log.write("9999", "avanzaStatoInPresaInCarico Idrichiesta: "
						+ richiesta.getIdRichiesta() + " Transazione non possibile stato partenza: " + statoPartenza);
			}
		} catch (Exception ex) {
			log.write("9999", ex.getMessage());
			throw ex;
		}
		log.write("9999", "FINE avanzaStatoInPresaInCarico Idrichiesta: " + richiesta.getIdRichiesta());
	}
	
	/**
	 * Moves the request to state 3, logged as ATTESAVERIFICA, when CheckTransition allows it. A
	 * refused transition is silent, and exceptions are logged and rethrown.
	 */
	public static void avanzaStatoInAttesaVerifica(GnpRichiesteCsNpg103 richiesta, ProcessLogger log) throws Exception
	{
		int statoPartenza = richiesta.getStato().intValue();
		GnpRichiesteCsNpg103DAO npg103DAO = new GnpRichiesteCsNpg103DAO();
		int status = 0;
		try 
		{
			status = StateManagerCSNPg35.CheckTransition(richiesta.getIdRichiesta(), 3, "CSNPg103");
			if(status !=0){
				richiesta.setStato(3L);
				npg103DAO.merge(richiesta);
				log.write("0008",richiesta.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaCSNPg35.getStatoDescr(statoPartenza) + " IN ATTESAVERIFICA");
				insertStoricoCSNpg103(statoPartenza,richiesta);
			}
		}catch(Exception ex){
			log.write("9999", ex.getMessage());
			throw ex;
		}
			
	}
	
	/**
	 * Moves the request to state 4, logged as RIFIUTATA, when allowed. After the merge, it
	 * notifies the FENP OLO controller with the reason code, then writes history. If the
	 * notification throws, the new state is already merged but no history row is written.
	 */
	public static void avanzaStatoInRifiutata(GnpRichiesteCsNpg103 richiesta, ProcessLogger log, String codMotivoRifiuto) throws Exception
	{
		log.write("9999", "avanzaStatoInRifiutata :" + richiesta.getIdRichiesta());
		int statoPartenza = richiesta.getStato().intValue();
		
		GnpRichiesteCsNpg103DAO npg103DAO = new GnpRichiesteCsNpg103DAO();
		int status = 0;
		try 
		{
			status = StateManagerCSNPg35.CheckTransition(richiesta.getIdRichiesta(), 4, "CSNPg103");
			if(status !=0){
				richiesta.setStato(4L);
				npg103DAO.merge(richiesta);
				log.write("0008",richiesta.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaCSNPg35.getStatoDescr(statoPartenza) + " IN RIFIUTATA");
				
				OLOControllerFENP oloController = OLOControllerFENP.getInstance();
				oloController.notificaEvento(richiesta, codMotivoRifiuto);
	 		 
				insertStoricoCSNpg103(statoPartenza,richiesta);
			}
		}catch(Exception ex){
			log.write("9999", ex.getMessage());
			throw ex;
		}	
	}
	
	/**
	 * Moves the request to state 5, logged as ESPLETATA, when allowed. A refused transition is
	 * logged with the starting state. Exceptions are logged and rethrown.
	 */
	public static void avanzaStatoInEspletata(GnpRichiesteCsNpg103 richiesta,ProcessLogger log) throws Exception
	{
		int statoPartenza = richiesta.getStato().intValue();
		log.write("9999", "START avanzaStatoInEspletata processo CSNPg35 idRichiesta: " + richiesta.getIdRichiesta() + "DA: " + statoPartenza + "a :" + 5);
		GnpRichiesteCsNpg103DAO npg103DAO = new GnpRichiesteCsNpg103DAO();
		int status = 0;
		try 
		{
			status = StateManagerCSNPg35.CheckTransition(richiesta.getIdRichiesta(), 5, "CSNPg103");
			if(status !=0){
				richiesta.setStato(5L);
				npg103DAO.merge(richiesta);
				log.write("0008",richiesta.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaCSNPg35.getStatoDescr(statoPartenza) + " IN ESPLETATA");
				insertStoricoCSNpg103(statoPartenza,richiesta);
			}else{
				log.write("9999", " avanzaStatoInEspletata processo CSNPg35 id Richiesta: " + richiesta.getIdRichiesta() + " Transazione non possibile stato partenza: " + statoPartenza);
			}
		}catch(Exception ex){
			log.write("9999", ex.getMessage());
			throw ex;
		}
		log.write("9999", "END  avanzaStatoInEspletata processo CSNPg35 " + richiesta.getIdRichiesta());
	}
	
	/**
	 * Moves the request to state 8, logged as ANNULLATA, when CheckTransition allows it. No
	 * external system is notified, and a refused transition is silent.
	 */
	public static void avanzaStatoInAnnullata(GnpRichiesteCsNpg103 richiesta, ProcessLogger log) throws Exception
	{
		int statoPartenza = richiesta.getStato().intValue();
		
		log.write("9999", "RequestManagerCSNPG103 avanzaStatoInAnnullata");
		GnpRichiesteCsNpg103DAO npg103DAO = new GnpRichiesteCsNpg103DAO();
		int status = 0;
		try 
		{
			status = StateManagerCSNPg35.CheckTransition(richiesta.getIdRichiesta(), 8, "CSNPg103");
			if(status !=0){
				richiesta.setStato(8L);
				npg103DAO.merge(richiesta);
				log.write("0008",richiesta.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaCSNPg35.getStatoDescr(statoPartenza) + " IN ANNULLATA");
			
				insertStoricoCSNpg103(statoPartenza,richiesta);
			}
		}catch(Exception ex){
			log.write("9999", ex.getMessage());
			throw ex;
		}
	}
	

}
