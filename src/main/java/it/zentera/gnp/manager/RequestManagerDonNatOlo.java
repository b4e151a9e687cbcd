/*
 * Drives incoming donor portability requests, received as GnpFenpRichiesteIn records, through
 * their lifecycle. Each request is built, saved with its FENP record and a first history row, then
 * routed. The route depends on the COW registry, the white-list, the CustomerLocationQuery
 * retrieveByLineNumber result and the platform code; it ends in DBSS verification, a CRM
 * controller call or a direct state change. Every state move goes through the avanzaStatoIn*
 * methods: StateManagerDonNatOlo approves the target state, then the request is merged and a
 * GnpStoricoDonNatOlo row records the from and to states. Anomalies that stop routing become
 * GnpScartiVerificaCs rows instead of state changes. Every member is static and the class holds no
 * mutable fields, so calls share only persisted records.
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
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOloDAO;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCs;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCsDAO;
import it.zentera.gnp.dao.db.hb.GnpStoricoDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpStoricoDonNatOloDAO;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.StatoRichiestaDonNatOlo;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.WirelineLineCodeQueryResponseUtils;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.StateManagerDonNatOlo;
import it.zentera.gnp.ws.dbss.client.CustomerLocationQueryClient;

import java.util.Date;

public class RequestManagerDonNatOlo {

	/**
	 * Names and value placed in the retrieveByLineNumber request that checkDN builds.
	 */
	private static final String operationName = "OperationCode";
	private static final String lineValue = "1";
	private static final String serviceNumber = "ServiceNumber";

	/**
	 * Return codes of retrieveByLineNumber, switched on by both response handlers; 3 is not
	 * listed, so it falls into their default branch.
	 */
	public static final int RET_CODE_OK_FROM_WS = 0;
	public static final int RET_CODE_UTENZA_NON_PRESENTE_FROM_WS = 1;
	public static final int RET_CODE_ERRORE_GENERICO_WS = 2;

	public static final int RET_CODE_SERV_CRMB_NON_DISPONIBILE = 4;
	public static final int RET_CODE_SERV_CRMR_NON_DISPONIBILE = 5;


	public static final String ANOMALIA_LINEA_NON_PRESENTE_CCC = "LINEA_NON_PRESENTE";
	public static final String ANOMALIA_LINEA_NON_PRESENTE_CCC_DESCRIZIONE = "Linea non presente sull'operation retrieveByLineNumber di customerLocationQuery";
	/**
	 * Anomaly types and descriptions that gestisciResponseCheckRetail writes to discard rows. Each
	 * description ends with a colon and the numeric return code is appended, e.g. code 4 gives
	 * "...ha restituito un errore : 4".
	 */
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC = "CODICE_ERRORE_SERVIZIO_CCC";
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC_DESCRIZIONE = "L'operation retrieveByLineNumber di customerLocationQuery ha restituito un errore : ";
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC = "CODICE_NON_PREVISTO_ERRORE_SERVIZIO_CCC";
	public static final String ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC_DESCRIZIONE = "L'operation retrieveByLineNumber di customerLocationQuery ha restituito un errore non previsto : ";

	public final static String VERIFICA_CS_ERRATA_DBSS = "VERIFICA_CODICE_SEGRETO_ERRORE_DBSS";
	public final static String VERIFICA_CS_ERRATA_DBSS_DESCRIZIONE = "VERIFICA CODICE SEGRETO ERRORE INASPETTATO DBSS";

	/**
	 * Used both when DBSS reports an unmanaged number and when the DBSS response is null.
	 */
	public final static String VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA = "VERIFICA_CODICE_SEGRETO_NUMERAZIONE_NON_GESTITA";
	public final static String VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA_DESCRIZIONE = "VERIFICA CODICE SEGRETO NUMERAZIONE NON GESTITA DBSS";

	/**
	 * Creates and saves a new request in state 1 for an incoming FENP record, then routes it. The
	 * steps run in order: optional COW replacement lookup, COW registry check, then the white-list
	 * check. True leads to espletata after a platform lookup, false to rifiutata, and null to the
	 * retail platform check followed by DBSS or CRM. When the retail check yields no platform the
	 * method returns and the request stays in state 1.
	 */
	public static void avanzaStatoInAcquisita(GnpFenpRichiesteIn richiestaFenp, ProcessLogger log) throws Exception {
		GnpRichiesteDonNatOloDAO richDAO = new GnpRichiesteDonNatOloDAO();
		GnpDbssDonorOutDAO dbssDonorOutRecDAO = new GnpDbssDonorOutDAO();
		// -1 marks the first history row as coming from no prior state; with the state 1 set by
		// creaRichiesta the row reads -1 to 1.
		int statoPartenza = -1;
		GnpRichiesteDonNatOlo richiestaDonNatOlo = creaRichiesta(richiestaFenp, "DONOR_NAT_OLO");

		GnpAnagCowLineaTelecom anagCowLineaTelecom = null;
		GnpAnagCowTelecomDAO cowDao = new GnpAnagCowTelecomDAO();
		// Looked up with the COW as received; a null result sends the request to rifiutata below
		// unless a replacement COW is found.
		GnpAnagCowTelecom anagCowTelecom = cowDao.findById(richiestaDonNatOlo.getCodiceSegreto());

		richDAO.save(richiestaDonNatOlo);
		// The id is read back only after the save, so the FENP record and the history row carry
		// whatever id the save assigned.
		richiestaFenp.setIdRichiesta(richiestaDonNatOlo.getIdRichiesta());

		// salvo ora nel db GNP_FENP_RICHIESTE_IN
		GnpFenpRichiesteInDAO fenpRichiesteInDAO = new GnpFenpRichiesteInDAO();
		fenpRichiesteInDAO.save(richiestaFenp);

		// salvo ora nel db GNP_STORICO
		insertStoricoDonNatOlo(statoPartenza, richiestaDonNatOlo);

		// Only with this flag on is the DN plus the received COW looked up for a replacement COW;
		// with it off anagCowLineaTelecom stays null and the received COW is used throughout.
		if (Resources.getFLAG_CHECK_ANAG_COW_LINEA()) {
			log.write("9999","CONTROLLO SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " + richiestaDonNatOlo.getIdRichiesta() + " COW: " + richiestaDonNatOlo.getCodiceSegreto() + " DN:" + richiestaDonNatOlo.getDn() );
			GnpAnagCowLineaTelecomDAO cowLineaDao = new GnpAnagCowLineaTelecomDAO();
			anagCowLineaTelecom = cowLineaDao.findByDnAndCowOld(richiestaDonNatOlo.getDn(), richiestaDonNatOlo.getCodiceSegreto());
		}

		if (anagCowLineaTelecom != null) {
			log.write("9999","TROVATA LINEA SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " + richiestaDonNatOlo.getIdRichiesta() + " COW VECCHIO: " + richiestaDonNatOlo.getCodiceSegreto() + " COW NUOVO:" + anagCowLineaTelecom.getCowNew() + " DN:" + richiestaDonNatOlo.getDn() );
			// A registry entry is built for the new COW even when the new COW has no record of its
			// own, so a found replacement always keeps the flow out of the rejection branch; only
			// the CRM platform depends on anagCowNuovo.
			GnpAnagCowTelecom anagCowNuovo = cowDao.findById(anagCowLineaTelecom.getCowNew());
			anagCowTelecom = new GnpAnagCowTelecom();
			anagCowTelecom.setCow(anagCowLineaTelecom.getCowNew());
			if (anagCowNuovo != null)
				anagCowTelecom.setCrmCompetenza(anagCowNuovo.getCrmCompetenza());
			// Re-saved so that later steps, discard rows and the white-list check use the new COW.
			richiestaDonNatOlo.setCodiceSegreto(anagCowLineaTelecom.getCowNew());
			richDAO.save(richiestaDonNatOlo);
		}
		
		log.write("9999","RequestManagerDonNatOlo.avanzaStatoInAcquisita() creata la richiesta " +
				richiestaDonNatOlo.getIdRichiesta() + " - Effettuo la verifica del COW " +
				richiestaDonNatOlo.getCodiceSegreto());

		if (anagCowTelecom != null) {

			// Null, true and false are three distinct outcomes here. The DN and received COW come
			// from the FENP record; the third argument is the request's COW, which differs from
			// the second only after a replacement.
			Boolean verificaWhiteList = new WhiteListManager().verificaCsWhiteList(richiestaFenp.getDn(),  richiestaFenp.getCodiceSegreto(),richiestaDonNatOlo.getCodiceSegreto());

			if (verificaWhiteList != null && verificaWhiteList.booleanValue()){
				log.write("9999","Risultato Verifica in WhiteList [TRUE]. Passaggio in ESPLETATA " + richiestaFenp.getDn());
				// In the white-listed path a failed or inconclusive retail lookup never rejects;
				// the platform falls back to the registry CRM. Example: return code 1 leaves
				// foundByWs false in the white-list handler, so the registry value is used.
				if (!callCheckRetailPlatformWhiteList(richiestaDonNatOlo, richiestaFenp, log)) {
					log.write("9999","Risultato Verifica in WhiteList [TRUE].E DN non riconosciuto da CustomerLocation :"+richiestaFenp.getDn()+"Recupero la piattaforma di competenza dall'Anagrafica : " +anagCowTelecom.getCrmCompetenza());
					richiestaDonNatOlo.setPiattaformaCompetenza(anagCowTelecom.getCrmCompetenza());
				}
				
				// Assigns the registry CRM whenever the platform is still null after the lookup
				// and fallback above.
				if(richiestaDonNatOlo.getPiattaformaCompetenza()==null){
					log.write("9999","Risultato Verifica in WhiteList [TRUE].E DN non riconosciuto da CustomerLocation :"+richiestaFenp.getDn()+"Caso anomalo che non dovrebbe mai succeddere nell'eventualita' risetto il crm di competenza : " +anagCowTelecom.getCrmCompetenza());
					richiestaDonNatOlo.setPiattaformaCompetenza(anagCowTelecom.getCrmCompetenza());
				}
				
				// No explicit save precedes this; the platform set above is persisted by the merge
				// inside avanzaStatoInEspletata, and only if that transition is approved.
				avanzaStatoInEspletata(richiestaDonNatOlo, log);
				
			}else if (verificaWhiteList != null && !verificaWhiteList.booleanValue() ) {
				log.write("9999","Risultato Verifica in WhiteList [FALSE]. Passaggio in RIFIUTATA" + richiestaFenp.getDn());
				avanzaStatoInRifiutata(richiestaDonNatOlo, log, "14");
				
			}else {
				
				log.write("9999","Risultato Verifica in WhiteList [NULL]. Verifico con i sistemi Retail");
				// A false result returns with the request left in state 1. For return codes 2, 4,
				// 5 and unlisted codes a discard row has already been written, while code 0 with
				// no parameter valued Y writes nothing.
				if (!callCheckRetailPlatform(richiestaDonNatOlo, richiestaFenp, log)) {
					log.write("9999","callCheckRetailPlatform : "+ richiestaDonNatOlo.getIdRichiesta() + " COW: " + richiestaDonNatOlo.getCodiceSegreto() + "CRM recuperato: "+ richiestaDonNatOlo.getPiattaformaCompetenza());
					return;
				}

				// Persists the platform assigned by the retail check before the DBSS or CRM branch
				// acts on it.
				richDAO.save(richiestaDonNatOlo);
				boolean utenzaDbss = false;
				// Platform D goes only to DBSS verification; with the DBSS donor switch off
				// nothing further happens and the request stays in state 1.
				if (isUtenzaDBSS(richiestaDonNatOlo.getPiattaformaCompetenza())) {
					utenzaDbss = true;
					log.write("9999","isUtenzaDBSS : "+ richiestaDonNatOlo.getPiattaformaCompetenza() + " DN:" + richiestaDonNatOlo.getDn());
					if(Resources.getDBSS_DONOR_ACTIVE()){
						callVerificaCSDBSS(richiestaDonNatOlo, richiestaFenp, log, dbssDonorOutRecDAO);
					}
				}
				if (!utenzaDbss) {
					log.write("9999","Utenza non DBSS : "+ richiestaDonNatOlo.getPiattaformaCompetenza() + " DN:" + richiestaDonNatOlo.getDn() + " Id-Richiesta: "+ richiestaDonNatOlo.getIdRichiesta());
					// A successful retail check sets only B or D, and D is handled above, so here
					// the platform is B and the line type alone decides. Type 1 lines skip CRM
					// verification.
					if (richiestaDonNatOlo.getPiattaformaCompetenza().equals("B") && 
							richiestaDonNatOlo.getTipoLinea()!= null &&  richiestaDonNatOlo.getTipoLinea().equals("1")){
						log.write("9999","PIATTAFORMA_B e LINEA 1 direttamente in Espletato : " + richiestaDonNatOlo.getPiattaformaCompetenza() + " DN:" + richiestaDonNatOlo.getDn() + " Id-Richiesta: "+ richiestaDonNatOlo.getIdRichiesta());
						avanzaStatoInEspletata(	richiestaDonNatOlo, log);
					}else{
						log.write("9999","inviaVerificaCsDonNatOlo : " + richiestaDonNatOlo.getPiattaformaCompetenza() + " DN:" + richiestaDonNatOlo.getDn() + " Id-Richiesta: "+ richiestaDonNatOlo.getIdRichiesta());
						// utenza Retail => chiamata al sistema CRM di competenza
						SistemaCrmIF crmController = ControllerFactory.getSistemaCRMDonor(richiestaDonNatOlo
								.getPiattaformaCompetenza());
						// The controller is chosen by platform code; the request's state is not
						// changed here.
						crmController.inviaVerificaCsDonNatOlo(richiestaDonNatOlo);
					}
				}
			}
		} else {
			// Neither a registry record for the COW nor a replacement was found, so the request is
			// rejected with reason code 14.
			log.write("9999","anagCowTelecom null avanza in Rifiutata" + richiestaDonNatOlo.getIdRichiesta() + " - Effettuo la verifica del DN : " + richiestaDonNatOlo.getDn() );
			avanzaStatoInRifiutata(richiestaDonNatOlo, log, "14");
		}

	}

	/**
	 * Variant of avanzaStatoInAcquisita that takes the CRM platform from the FENP record's
	 * notified platform, with no white-list or retail lookup. The request is saved before the FENP
	 * record and history row. It is then routed to DBSS verification, to direct espletata for
	 * platform B with line type 1, or to the CRM controller; an unknown COW is rejected with
	 * reason 14.
	 */
	public static void avanzaStatoInAcquisitaTool(GnpFenpRichiesteIn richiestaFenp, ProcessLogger log) throws Exception {
		GnpRichiesteDonNatOloDAO richDAO = new GnpRichiesteDonNatOloDAO();
		GnpDbssDonorOutDAO dbssDonorOutRecDAO = new GnpDbssDonorOutDAO();
		int statoPartenza = -1;
		GnpRichiesteDonNatOlo richiestaDonNatOlo = creaRichiesta(richiestaFenp, "DONOR_NAT_OLO");

		GnpAnagCowLineaTelecom anagCowLineaTelecom = null;
		GnpAnagCowTelecomDAO cowDao = new GnpAnagCowTelecomDAO();
		GnpAnagCowTelecom anagCowTelecom = cowDao.findById(richiestaDonNatOlo.getCodiceSegreto());

		if (Resources.getFLAG_CHECK_ANAG_COW_LINEA()) {
			log.write("9999","CONTROLLO SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " + richiestaDonNatOlo.getIdRichiesta() + " COW: " + richiestaDonNatOlo.getCodiceSegreto() + " DN:" + richiestaDonNatOlo.getDn() );
			GnpAnagCowLineaTelecomDAO cowLineaDao = new GnpAnagCowLineaTelecomDAO();
			anagCowLineaTelecom = cowLineaDao.findByDnAndCowOld(richiestaDonNatOlo.getDn(), richiestaDonNatOlo.getCodiceSegreto());
		}
		
		if(anagCowLineaTelecom != null)  {
			log.write("9999","TROVATA LINEA SU TABELLA GNP_ANAG_COW_LINEA_TELECOM(FLAG WA ABILITATO) : " +richiestaDonNatOlo.getIdRichiesta() + " COW VECCHIO: " + richiestaDonNatOlo.getCodiceSegreto() + " COW NUOVO:" + anagCowLineaTelecom.getCowNew() + " DN:"+ richiestaDonNatOlo.getDn() );
				// Unlike the main path, the replacement registry entry gets no CRM platform, since
				// the platform here comes from the notification.
				anagCowTelecom = new GnpAnagCowTelecom();
				anagCowTelecom.setCow(anagCowLineaTelecom.getCowNew());
				richiestaDonNatOlo.setCodiceSegreto(anagCowLineaTelecom.getCowNew());
				richDAO.save(richiestaDonNatOlo);
		}
		
		// la piattaforma di competenza e' quella notificata
		log.write("9999","Piattaforma notificata : "+ richiestaFenp.getPiattaformaNotifica() + " DN:" + richiestaDonNatOlo.getDn());
		// Overwrites any platform; the save that follows persists it together with any COW
		// replacement.
		richiestaDonNatOlo.setPiattaformaCompetenza(richiestaFenp.getPiattaformaNotifica());

		richDAO.save(richiestaDonNatOlo);

		richiestaFenp.setIdRichiesta(richiestaDonNatOlo.getIdRichiesta());

		// salvo ora nel db GNP_FENP_RICHIESTE_IN
		GnpFenpRichiesteInDAO fenpRichiesteInDAO = new GnpFenpRichiesteInDAO();
		fenpRichiesteInDAO.save(richiestaFenp);

		// salvo ora nel db GNP_STORICO
		insertStoricoDonNatOlo(statoPartenza, richiestaDonNatOlo);
		
		log.write("9999","RequestManagerDonNatOlo.avanzaStatoInAcquisita() creata la richiesta " +
				richiestaDonNatOlo.getIdRichiesta() + " - Effettuo la verifica del COW " +
				richiestaDonNatOlo.getCodiceSegreto());

		if(anagCowTelecom != null) {
		// The D test is case-insensitive, so "d" also goes to DBSS, while the B test below is
		// case-sensitive.
		if(isUtenzaDBSS(richiestaDonNatOlo.getPiattaformaCompetenza())) {
			log.write("9999","isUtenzaDBSS : "+ richiestaDonNatOlo.getPiattaformaCompetenza() + " DN:" + richiestaDonNatOlo.getDn());
			if(Resources.getDBSS_DONOR_ACTIVE()){
				callVerificaCSDBSS(richiestaDonNatOlo, richiestaFenp, log, dbssDonorOutRecDAO);
			}
		} else {
			// tipoLinea must equal "1" exactly; a null line type goes to CRM verification.
			if (richiestaDonNatOlo.getPiattaformaCompetenza().equals("B") && 
					richiestaDonNatOlo.getTipoLinea()!= null &&  richiestaDonNatOlo.getTipoLinea().equals("1")){
				log.write("9999","CASO PIATTAFORMA B AND TIPOLINEA = 1 Idrichiesta: " + richiestaDonNatOlo.getIdRichiesta());
				avanzaStatoInEspletata(richiestaDonNatOlo, log);
			} else {	
				log.write("9999","inviaVerificaCsDonNatOlo: "+ richiestaDonNatOlo.getIdRichiesta());
				// utenza Retail => chiamata al sistema CRM di competenza
				SistemaCrmIF crmController = ControllerFactory.getSistemaCRMDonor(richiestaDonNatOlo
						.getPiattaformaCompetenza());
				crmController.inviaVerificaCsDonNatOlo(richiestaDonNatOlo);
			}
		}
	  }else {
	      // anomalia bloccante - il COW non è riconosciuto dall'elenco CRM fornito
		avanzaStatoInRifiutata(richiestaDonNatOlo, log, "14");
		return;
	  }
	}

	/**
	 * Effettua la chiamata al Servizio VerificaCs di DBSS
	 * 
	 * @param richiestaDonNatOlo
	 * @param richiestaFenp
	 * @param log
	 * @param dbssDonorOutRecDAO
	 * @throws Exception
	 */
	private static void callVerificaCSDBSS(GnpRichiesteDonNatOlo richiestaDonNatOlo, GnpFenpRichiesteIn richiestaFenp, ProcessLogger log, GnpDbssDonorOutDAO dbssDonorOutRecDAO) throws Exception {
		log.write("9999","Chiamata al WS WirelineLineCodeQuery DBSS DN:[" + richiestaDonNatOlo.getDn() +  "]");
		DBSSController dbssController = DBSSController.getInstance();
		// The outgoing DBSS record is built from the request before the call; its response fields
		// are filled only when a response arrives.
		GnpDbssDonorOut dbssDonorOut = dbssController.creaRichiestaVerificaCS(richiestaDonNatOlo);
		VerifySecretCodeResponse dbssResponse = dbssController.callVerificaCS(dbssDonorOut);
		String esito = null;

		if (dbssResponse != null) {					
			WirelineLineCodeQueryResponseUtils util = new WirelineLineCodeQueryResponseUtils(dbssResponse);				
			// The return description is kept as esito and stored on the outgoing record below.
			esito = dbssResponse.getProcessData().getReturnDescription();
			
			log.write("9999","Esito Verifica codice segreto con DBSS: [" + esito + "]");
			
			// The three outcomes are tested in order; if none holds, the request's state is
			// unchanged and only the response fields below are stored.
			if(util.isCodiceSegretoCorretto()) {
				log.write("9999","Codice Segreto Corretto : [" + esito + "]+ " + richiestaDonNatOlo.getDn());
				// The platform is set to D before the state change so the merge inside
				// avanzaStatoInEspletata persists it; the client code goes onto the DBSS record,
				// which is merged below.
				richiestaDonNatOlo.setPiattaformaCompetenza("D");
				dbssDonorOut.setRespCodiceCliente(util.getCodiceCliente());
				avanzaStatoInEspletata(	richiestaDonNatOlo, log);
			} else if(util.isCodiceSegretoErrato()) {	
				log.write("9999","Codice Segreto errato : [" + esito + "]+ " + richiestaDonNatOlo.getDn());
				richiestaDonNatOlo.setPiattaformaCompetenza("D");
				avanzaStatoInRifiutata(	richiestaDonNatOlo, log, "14");
			} else if(util.isNumerazioneNonGestita()) {
				// An unmanaged number writes a discard row and leaves the request's state
				// unchanged.
				log.write("9999","Numerazione non gestita : [" + esito + "]+ " + richiestaDonNatOlo.getDn());
				buildScartiVerificaCs(richiestaDonNatOlo, richiestaFenp, VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA,
						VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA_DESCRIZIONE, log);
			}		
			// aggiorno parte response nelle richieste
			dbssDonorOut.setRespCodEsito(esito);
			dbssDonorOut.setRespDataRicezione(new Date());
			dbssDonorOutRecDAO.merge(dbssDonorOut);
		} else {
			// With no response the outgoing record is not updated, and the same discard type as an
			// unmanaged number is written.
			log.write("9999","Esito respone Numerazione vuota : [" + esito + "]+ " + richiestaDonNatOlo.getDn());
			buildScartiVerificaCs(richiestaDonNatOlo, richiestaFenp, VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA,
					VERIFICA_CS_DBSS_NUMERAZIONE_NON_GESTITA_DESCRIZIONE, log);
		}
	}

	/**
	 * Verifica se la richiesta DonNatOLO è associata ad un'Utenza DBSS
	 * 
	 * @param piattaforma
	 * @return true se la piattaforma di competenza è DBSS (D); false
	 *         altrimenti.
	 */
	private static boolean isUtenzaDBSS(String piattaforma) {
		// Case-insensitive and null-tolerant: "d" returns true, null returns false.
		return ("D".equalsIgnoreCase(piattaforma));
	}

	/**
	 * Richiama il check delle retail su checkRetailPlatform.
	 * 
	 * @param richiestaDonNatOlo
	 * @param richiesteFenpIn
	 * @param log
	 * @throws Exception
	 */
	protected static boolean callCheckRetailPlatform(GnpRichiesteDonNatOlo richiestaDonNatOlo, GnpFenpRichiesteIn richiesteFenpIn,
			ProcessLogger log) throws Exception {
		log.write("9999"," START callCheckRetailPlatform : " + richiestaDonNatOlo.getIdRichiesta() + "DN: " + richiestaDonNatOlo.getDn() );
		// methSig only prefixes log lines written by the response handler.
		String methSig = "[RequestManagerCSNPg35].[callCheckRetailPlatform] ";
		boolean res = false;
		CheckRetailPlatformRequest body = new CheckRetailPlatformRequest();
		body.setDN(richiestaDonNatOlo.getDn());
		RetrieveByLineNumberResponseMessage resp = checkDN(body, log);
		res = gestisciResponseCheckRetail(methSig, resp, log, richiestaDonNatOlo, richiesteFenpIn);
		log.write("9999"," END callCheckRetailPlatform : " + richiestaDonNatOlo.getIdRichiesta() + "DN: " + richiestaDonNatOlo.getDn() + "con esito: "+ res );
		return res;
	}

	/**
	 * Maps the retrieveByLineNumber return code to a platform and returns whether one was set.
	 * Code 0 scans every parameter valued Y, case-insensitive. CRMB gives B, CRMR and DBSS give D,
	 * any other name gives B, and the last match wins: CRMB=Y then DBSS=Y yields D. Code 1 also
	 * yields B. Codes 2, 4, 5 and unlisted codes such as 3 write a discard row and return false.
	 */
	private static boolean gestisciResponseCheckRetail(String methSig, RetrieveByLineNumberResponseMessage resp,
			ProcessLogger log, GnpRichiesteDonNatOlo richiestaDonNatOlo, GnpFenpRichiesteIn richiesteFenp) throws Exception {
		// The return code string is parsed as an integer; a non-numeric value throws
		// NumberFormatException.
		int retCode = new Integer(resp.getProcessData().getReturnCode());
		log.write("9999", " return code ricevuto da ws: " + retCode);
		boolean foundByWs = false;

		// Stays empty, and is never assigned to the request, unless foundByWs becomes true.
		String crmComp = "";
		switch (retCode) {
		case RET_CODE_OK_FROM_WS:
			for (Parameter p : resp.getProcessData().getParameters().getParameter()) {
				if ("Y".equalsIgnoreCase(p.getValue())) {
					log.write("9999", methSig + " - trovato el. con val. = Y e name " + p.getName());
					if ("CRMB".equals(p.getName())) {
						crmComp = "B";
						foundByWs = true;
					} else if ("CRMR".equals(p.getName())) {
						crmComp = "D";
						foundByWs = true;
					} else if ("DBSS".equals(p.getName())){
						crmComp = "D";
						foundByWs = true;
					}else {
						// caso non previsto: viene settato il CRM di competenza a B
						log.write("9999", methSig + " valore non previsto");
						log.write("0002", methSig + " ws response return code: " + retCode);
						log.write("9999", methSig + " non avanza stato in rifiutato : " + retCode);	
						log.write("9999", methSig + " PER RICHIESTA DI MARZOTTI VIENE SETTATO IL CRM DI COMPETENZA A B");
						crmComp = "B";
						foundByWs = true;
					}
				}
			}
			break;
		case RET_CODE_UTENZA_NON_PRESENTE_FROM_WS:
			log.write("9999", methSig + " ws response return code [" + retCode
					+ "] corrispondente a LINEA NON PRESENTE SU WS " +
							"ANCHE SE DBSS RESTITUISCE UTENZA NON PRESENTE,PER RICHIESTA DI MARZOTTI VIENE SETTATO IL CRM DI COMPETENZA A B");
			crmComp = "B";
			foundByWs = true;
			break;
		case RET_CODE_ERRORE_GENERICO_WS:
		case RET_CODE_SERV_CRMB_NON_DISPONIBILE:
		case RET_CODE_SERV_CRMR_NON_DISPONIBILE:
			log.write("0002", methSig + " ws response return code: " + retCode + "corrispondente a un errore interno di CCC");
			buildScartiVerificaCs(richiestaDonNatOlo, richiesteFenp, ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC,
					ANOMALIA_ERRORE_CODICE_SERVIZIO_CCC_DESCRIZIONE + retCode, log);
			break;
		default:
			log.write("9999", methSig + " ws response return code [" + retCode + "] non previsto da interfaccia");
			log.write("0002", methSig + " ws response return code: " + retCode + "corrispondente a un errore interno di CCC");
			buildScartiVerificaCs(richiestaDonNatOlo, richiesteFenp, ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC,
					ANOMALIA_ERRORE_CODICE_SERVIZIO_NON_PREVISTO_CCC_DESCRIZIONE + retCode, log);
			break;
		}

		if (foundByWs) {
			log.write("9999", methSig + " crm recuperato da DBSS e settato nella richiesta : " + crmComp);

			richiestaDonNatOlo.setPiattaformaCompetenza((crmComp));

		}

		return foundByWs;
	}

	/**
	 * Same lookup as callCheckRetailPlatform, but the response goes to the white-list handler,
	 * which never rejects or writes discard rows.
	 */
	protected static boolean callCheckRetailPlatformWhiteList(GnpRichiesteDonNatOlo richiestaDonNatOlo, GnpFenpRichiesteIn richiesteFenpIn,
			ProcessLogger log) throws Exception {
		log.write("9999"," START callCheckRetailPlatformWhiteList : " + richiestaDonNatOlo.getIdRichiesta() + "DN: " + richiestaDonNatOlo.getDn() );
		String methSig = "[RequestManagerCSNPg35].[callCheckRetailPlatform] ";
		boolean res = false;
		CheckRetailPlatformRequest body = new CheckRetailPlatformRequest();
		body.setDN(richiestaDonNatOlo.getDn());
		RetrieveByLineNumberResponseMessage resp = checkDN(body, log);
		res = gestisciResponseCheckRetailWhiteList(methSig, resp, log, richiestaDonNatOlo, richiesteFenpIn);
		log.write("9999"," END callCheckRetailPlatformWhiteList : " + richiestaDonNatOlo.getIdRichiesta() + "DN: " + richiestaDonNatOlo.getDn() + "con esito: "+ res );
		return res;
	}
	
	/**
	 * Same code-to-platform mapping as gestisciResponseCheckRetail, for white-listed requests.
	 * Unrecognised parameter names and code 1 set nothing, and error codes only log without
	 * writing a discard row. A false result therefore makes the caller fall back to the registry
	 * CRM.
	 */
	private static boolean gestisciResponseCheckRetailWhiteList(String methSig, RetrieveByLineNumberResponseMessage resp,
			ProcessLogger log, GnpRichiesteDonNatOlo richiestaDonNatOlo, GnpFenpRichiesteIn richiesteFenp) throws Exception {
		int retCode = new Integer(resp.getProcessData().getReturnCode());
		log.write("9999", " return code ricevuto da ws: " + retCode);
		boolean foundByWs = false;

		String crmComp = "";
		switch (retCode) {
		case RET_CODE_OK_FROM_WS:
			for (Parameter p : resp.getProcessData().getParameters().getParameter()) {
				if ("Y".equalsIgnoreCase(p.getValue())) {
					log.write("9999", methSig + " - trovato el. con val. = Y e name " + p.getName());
					if ("CRMB".equals(p.getName())) {
						crmComp = "B";
						foundByWs = true;
					} else if ("CRMR".equals(p.getName())) {
						crmComp = "D";
						foundByWs = true;
					} else if ("DBSS".equals(p.getName())){
						crmComp = "D";
						foundByWs = true;
					}else {
						// caso non previsto
						log.write("9999", methSig + " valore non previsto");
						log.write("0002", methSig + " ws response return code: " + retCode);
						log.write("9999", methSig + "non avanza stato in rifiutato perche presente in whitelist : " + retCode);	
					}
				}
			}
			break;
		case RET_CODE_UTENZA_NON_PRESENTE_FROM_WS:
			log.write("9999", methSig + " ws response return code [" + retCode
					+ "] corrispondente a LINEA NON PRESENTE SU WS");
			log.write("9999",methSig + "non avanza stato in rifiutato perche presente in whitelist : " + retCode);	
			break;
		case RET_CODE_ERRORE_GENERICO_WS:
		case RET_CODE_SERV_CRMB_NON_DISPONIBILE:
		case RET_CODE_SERV_CRMR_NON_DISPONIBILE:
			log.write("0002", methSig + " ws response return code: " + retCode + "corrispondente a un errore interno di CCC");
			log.write("9999", methSig + "non scrive sul evento anomalo perche presente in whitelist : " + retCode);
			break;
		default:
			log.write("9999", methSig + " ws response return code [" + retCode + "] non previsto da interfaccia");
			log.write("0002", methSig + " ws response return code: " + retCode + "corrispondente a un errore interno di CCC");
			log.write("9999",methSig + "  non scrive sul evento anomalo perche presente in whitelist : " + retCode);
			break;
		}

		if (foundByWs) {
			log.write("9999", methSig + " crm recuperato da DBSS e settato nella richiesta : " + crmComp);

			richiestaDonNatOlo.setPiattaformaCompetenza((crmComp));

		}

		return foundByWs;
	}

	/**
	 * Effettua la chiamata a CustomerLocationQuery e recupera la risposta.
	 * 
	 * @param body
	 * @param log
	 * @throws Exception
	 */
	public static RetrieveByLineNumberResponseMessage checkDN(CheckRetailPlatformRequest body, ProcessLogger log)
			throws Exception {
		String requestDn = body.getDN();
		log.write("9999", "RequestManagerCSNPg35 RetrieveByLineNumberResponseMessage - Ricevuta richiesta DN ["
				+ requestDn + "]");
		// Builds the nested retrieveByLineNumber request. It holds one characteristic named by
		// operationName with value lineValue. It also holds a product order with one order item,
		// whose bundle carries one characteristic named by serviceNumber with the DN as value.
		CustomerLocationQueryClient client = new CustomerLocationQueryClient();
		RetrieveByLineNumberRequestMessage requestMessage = new RetrieveByLineNumberRequestMessage();
		Request_LineNumber request = new Request_LineNumber();
		CharacteristicValueRequest_LineNumber characteristicValueRequest = new CharacteristicValueRequest_LineNumber();
		characteristicValueRequest.setValue(lineValue);
		CharacteristicSpecificationRequest_LineNumber characteristicSpecification = new CharacteristicSpecificationRequest_LineNumber();
		characteristicSpecification.setName(operationName);
		characteristicValueRequest.setCharacteristicSpecification(characteristicSpecification);
		CharacteristicValueRequest_LineNumber[] characteristicValueArray = new CharacteristicValueRequest_LineNumber[1];
		characteristicValueArray[0] = characteristicValueRequest;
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
		ProductCharacteristicValueRequest_LineNumber[] productCharacteristicValue = new ProductCharacteristicValueRequest_LineNumber[1];
		productCharacteristicValue[0] = productCharacteristic;
		productBundle.setProductCharacteristicValue(productCharacteristicValue);
		customerOrder.setProductBundle(productBundle);
		CustomerOrderItemRequest_LineNumber[] customerOrderItem = new CustomerOrderItemRequest_LineNumber[1];
		customerOrderItem[0] = customerOrder;
		productOrder.setCustomerOrderItem(customerOrderItem);
		businessInteractionRelationship.setProductOrder(productOrder);
		request.setBusinessInteractionRelationship(businessInteractionRelationship);
		requestMessage.setRequest(request);
		RetrieveByLineNumberResponseMessage retrieveByLineNumberResponseMessage = client.retrieveByLineNumber(requestMessage);
		
		// Return code and description are only logged here; both show as null when the response or
		// its process data is null, and the response is returned as received.
		String retCode = null;
		if ( retrieveByLineNumberResponseMessage != null &&  retrieveByLineNumberResponseMessage.getProcessData() != null) {
			retCode = retrieveByLineNumberResponseMessage.getProcessData().getReturnCode();	
		}
		log.write("9999", "RequestManagerCSNPg35 RetrieveByLineNumberResponseMessage Ottenuta risposta DN [" + requestDn + "] codice [" + retCode + "]");
		
		String descr = null;
		if ( retrieveByLineNumberResponseMessage != null &&  retrieveByLineNumberResponseMessage.getProcessData() != null) {
			descr = retrieveByLineNumberResponseMessage.getProcessData().getReturnDescription();	
		}
		log.write("9999", "RequestManagerCSNPg35 RetrieveByLineNumberResponseMessage Ottenuta risposta DN [" + requestDn + "] descrizione [" + descr + "]");
		
		return retrieveByLineNumberResponseMessage;
	}

	/**
	 * Build degli scarti di verifica.
	 * 
	 * @param richiestaDonNatOlo
	 */
	private static void buildScartiVerificaCs(GnpRichiesteDonNatOlo richiestaDonNatOlo, GnpFenpRichiesteIn richiestaFenp,
			String tipoAnomalia, String descrizioneAnomalia, ProcessLogger log) {

		log.write("9999","START buildScartiVerificaCs  DN: " + richiestaDonNatOlo.getDn() + "Idrichiesta: " + richiestaDonNatOlo.getIdRichiesta());
		GnpScartiVerificaCsDAO scartiVerificaCsDao = new GnpScartiVerificaCsDAO();

		// Combines the request's id, DN and current COW (the replacement, if one was applied) with
		// the FENP file name and communication type; stored via merge with the current time.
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
		log.write("9999","END buildScartiVerificaCs  DN: " + richiestaDonNatOlo.getDn() + "Idrichiesta: " + richiestaDonNatOlo.getIdRichiesta());
	}
	
	/**
	 * Records a move from stato_da to the request's current state, so callers must call setStato
	 * first. After setStato(3L) on a request in state 1, the row reads 1 to 3.
	 */
	public static void insertStoricoDonNatOlo(int stato_da, GnpRichiesteDonNatOlo richiestaDonNatOlo) throws Exception {
		GnpStoricoDonNatOloDAO storicoDAO = new GnpStoricoDonNatOloDAO();
		GnpStoricoDonNatOlo storico = new GnpStoricoDonNatOlo();
		storico.setIdRichiesta(richiestaDonNatOlo.getIdRichiesta());
		storico.setStatoDa((long)stato_da);
		storico.setStatoA(richiestaDonNatOlo.getStato());
		storicoDAO.save(storico);
	}

	/**
	 * Builds an unsaved request in state 1 for the given process, copying order, customer, COW,
	 * contact, operator and line-type fields from the FENP record and stamping the reception time
	 * now.
	 */
	private static GnpRichiesteDonNatOlo creaRichiesta(
			GnpFenpRichiesteIn fenpIn, String processo) throws Exception {

		GnpRichiesteDonNatOlo richiestaDonNatOlo = new GnpRichiesteDonNatOlo();
		richiestaDonNatOlo.setStato(1L);
		richiestaDonNatOlo.setProcesso(processo);

		richiestaDonNatOlo.setCodOpRecipient(fenpIn.getCodOpRecipient());
		richiestaDonNatOlo.setCodiceOrdine(fenpIn.getCodiceOrdine());
		richiestaDonNatOlo.setDataOrdine(fenpIn.getDataOrdine());

		richiestaDonNatOlo.setDataRicezione(new java.util.Date());
		richiestaDonNatOlo.setDn(fenpIn.getDn());
		richiestaDonNatOlo.setDac(fenpIn.getDac());
		richiestaDonNatOlo.setNominativoCliente(fenpIn.getNominativoCliente());
		richiestaDonNatOlo.setCodiceSegreto(fenpIn.getCodiceSegreto());

		richiestaDonNatOlo.setTelefonoReferenteRich(fenpIn.getTelReferenteRich());
		richiestaDonNatOlo.setEmailReferenteRich(fenpIn.getEmailReferenteRich());
		richiestaDonNatOlo.setDataInvioMessaggio(fenpIn.getDataInvioMessaggio());

		richiestaDonNatOlo.setCodOpDonating(fenpIn.getCodOpDonating());
		richiestaDonNatOlo.setCodOpDonor(fenpIn.getCodOpDonor());
		richiestaDonNatOlo.setTipoLinea(fenpIn.getTipoLinea());

		return richiestaDonNatOlo;
	}

	public static void avanzaStatoInAttesaVerifica(GnpRichiesteDonNatOlo richiesta, ProcessLogger log) throws Exception {
		// The starting state is captured before setStato so the history row can record it.
		int statoPartenza = richiesta.getStato().intValue();
		GnpRichiesteDonNatOloDAO richDAO = new GnpRichiesteDonNatOloDAO();
		try {
			int status = StateManagerDonNatOlo.CheckTransition(richiesta.getIdRichiesta(),
					2, "DONOR_NAT_OLO");
			// A zero result from CheckTransition leaves the request and history untouched, without
			// error; a non-zero result moves the request to state 2, logged as ATTESAVERIFICA.
			if (status != 0) {
				richiesta.setStato(2L);
				richDAO.merge(richiesta);
				log.write("0008", richiesta.getIdRichiesta().toString() + " DA STATO : "
						+ StatoRichiestaDonNatOlo.getStatoDescr(statoPartenza) + " IN ATTESAVERIFICA");

				// salvo ora nel db GNP_STORICO
				insertStoricoDonNatOlo(statoPartenza, richiesta);
			}
		} catch (Exception ex) {
			// Any failure is logged by message and rethrown unchanged, so callers see the original
			// exception.
			log.write("9999", ex.getMessage());
			throw ex;
		}
	}


	/**
	 * Same transition pattern targeting state 3, logged as RIFIUTATA; after the merge the
	 * rejection reason goes to OLOControllerFENP.notificaEvento. If that call throws, the merged
	 * state stays, no history row is written and the exception is rethrown.
	 */
	public static void avanzaStatoInRifiutata(GnpRichiesteDonNatOlo richiesta, ProcessLogger log,	String codMotivoRifiuto) throws Exception {
		int statoPartenza = richiesta.getStato().intValue();
		GnpRichiesteDonNatOloDAO richDAO = new GnpRichiesteDonNatOloDAO();
		try {
			int status = StateManagerDonNatOlo.CheckTransition(richiesta.getIdRichiesta(),
					3, "DONOR_NAT_OLO");
			if (status != 0) {
				richiesta.setStato(3L);
				richDAO.merge(richiesta);
				log.write("0008", richiesta.getIdRichiesta().toString()+ " DA STATO : " + StatoRichiestaDonNatOlo.getStatoDescr(statoPartenza) + " IN RIFIUTATA");
				OLOControllerFENP.getInstance().notificaEvento(richiesta,codMotivoRifiuto );

				// salvo ora nel db GNP_STORICO
				insertStoricoDonNatOlo(statoPartenza, richiesta);
			}
		} catch (Exception ex) {
			log.write("9999", ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Same transition pattern targeting state 5, logged as ESPLETATA; the merge also persists
	 * other fields changed on the request beforehand, such as the platform set by the routing
	 * code.
	 */
	public static void avanzaStatoInEspletata(GnpRichiesteDonNatOlo richiesta, ProcessLogger log) throws Exception {
		int statoPartenza = richiesta.getStato().intValue();
		GnpRichiesteDonNatOloDAO richDAO = new GnpRichiesteDonNatOloDAO();
		try {
			int status = StateManagerDonNatOlo.CheckTransition(richiesta.getIdRichiesta(),
					5, "DONOR_NAT_OLO");
			if (status != 0) {
				richiesta.setStato(5L);
				richDAO.merge(richiesta);
				log.write("0008", richiesta.getIdRichiesta().toString() + " DA STATO : "
						+ StatoRichiestaDonNatOlo.getStatoDescr(statoPartenza) + " IN ESPLETATA");
				// salvo ora nel db GNP_STORICO
				insertStoricoDonNatOlo(statoPartenza, richiesta);
			}
		} catch (Exception ex) {
			log.write("9999", ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Same transition pattern targeting state 4, logged as ANNULLATA, with a history row from the
	 * captured starting state.
	 */
	public static void avanzaStatoInAnnullata(GnpRichiesteDonNatOlo richiesta,
			ProcessLogger log) throws Exception {
		int statoPartenza = richiesta.getStato().intValue();
		GnpRichiesteDonNatOloDAO richDAO = new GnpRichiesteDonNatOloDAO();
		try {
			int status = StateManagerDonNatOlo.CheckTransition(
					richiesta.getIdRichiesta(),
					4,
					"DONOR_NAT_OLO");
			if (status != 0) {
				richiesta.setStato(4L);
				richDAO.merge(richiesta);
				log.write("0008", richiesta.getIdRichiesta().toString()
						+ " DA STATO : "
						+ StatoRichiestaDonNatOlo.getStatoDescr(statoPartenza)
						+ " IN ANNULLATA");
				// salvo ora nel db GNP_STORICO
				insertStoricoDonNatOlo(statoPartenza, richiesta);

			}
		} catch (Exception ex) {
			log.write("9999", ex.getMessage());
			throw ex;
		}
	}
}
