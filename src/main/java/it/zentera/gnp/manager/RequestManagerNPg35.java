/*
 * Creates number-portability requests (GnpRichiesteNpg35 rows) and moves them through a numbered
 * state machine: 1 ACQUISITA, 2 INVIATA_FENP, 3 VERIFICATA_FENP, 4 rifiutata FENP, 5 ACCETTATA, 6
 * INVIATA_CRM, 7 ESPLETATA, 8 annullata. The avanzaStatoInAcquisita variants build a request in
 * state 1 from a CRM, DBSS or Consip input record, save it and notify the source system. The later
 * avanzaStatoIn* methods check that the transition is allowed, merge the new state, write a
 * history row through insertStoricoNpg35 and notify external systems. For Del35 multidonor
 * requests, a principal and a secondary GnpRichiesteDel35MultiD row are kept in step: the row
 * currently in handling mirrors each state change, and the inGestione flag is handed between the
 * two rows as each one completes or is rejected. Platform "X" (Consip) skips most external
 * notifications.
 */
package it.zentera.gnp.manager;

import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiDDao;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35Ext;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35ExtDAO;
import it.zentera.gnp.dao.db.hb.GnpRientroConsip;
import it.zentera.gnp.dao.db.hb.GnpStoricoNpg35;
import it.zentera.gnp.dao.db.hb.GnpStoricoNpg35DAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrInRec;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.exception.controller.UnknownControllerException;
import it.zentera.gnp.helper.MultiLineaHelper;
import it.zentera.gnp.internalflow.out.OloDel35MultiDonorOut;
import it.zentera.gnp.internalflow.out.OloNativeDel35MultiDonorOut;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.StatoRichiestaNPg35;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.dbcfxgo.DbcfxgoController;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.DacUtils;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Del35MultiDUtils;
import it.zentera.gnp.utility.StateManagerNPg35;

import java.util.Date;
import java.util.List;

/**
 * Holds only static methods and no mutable fields. Every call creates its own DAOs and looks up
 * controllers again, so calls share state only through what is persisted.
 */
public class RequestManagerNPg35 {
	
	private static final String DATE_8_FORMAT = "yyyy-MM-dd";

	/**
	 * Entry point for a CRM-originated request. It builds the entity, runs multi-line handling for
	 * OLO processes, and resolves the first-need date. It then saves the row, tells the CRM the
	 * new idRichiesta for the input record's uniqueId, notifies DBCFXGO (not for Consip) and E2E,
	 * and writes the history row.
	 */
	public static void avanzaStatoInAcquisita(AbstractGnpCrmInRec crmInRec,String processo,ProcessLogger log) throws Exception {
		GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO();
		// -1 is used as the "from" state of the first history row, because a new request has no
		// previous state.
		int statoPartenza = -1;
		GnpRichiesteNpg35 	richiestaNpg35 = creaRichiestaRientroCrmRec(crmInRec, processo);
		// Only the NATIVIOLO and OLO35GNR processes go through the multi-line helper, keyed on the
		// correlation code and the declared total of requests.
		if(processo.equals("NATIVIOLO") || processo.equals("OLO35GNR")) {
			MultiLineaHelper helper = new MultiLineaHelper();
			helper.gestisciMultiLineaNATIVIOLO(crmInRec.getCodCorrelazione(), crmInRec.getNumTotRichieste(), null, null, 1, log);
		}
		// A child request inherits dataPrimaEsigenza from the first request whose idEsigenza
		// equals its idPadre. If no such request exists, or idPadre is null or empty, the current
		// time is used. For example, idPadre P with a stored request P dated D gives the child the
		// date D; a missing P is logged and gives now.
		if (richiestaNpg35.getIdPadre()!= null && !"".equals(richiestaNpg35.getIdPadre())) {
			List<GnpRichiesteNpg35> lista = npg35DAO.findByProperty("idEsigenza", richiestaNpg35.getIdPadre());
			if (lista != null && lista.size()>0) {
				richiestaNpg35.setDataPrimaEsigenza(lista.get(0).getDataPrimaEsigenza());
			} else {
				log.write("9999", "RICHIESTA_NPg35 PADRE CON ID_ESIGENZA ["+ richiestaNpg35.getIdPadre()+"] NON TROVATA. IMPOSTO DATA_PRIMA_ESIGENZA A SYSDATE");
				richiestaNpg35.setDataPrimaEsigenza(new Date());
			}
		
		} else {
			richiestaNpg35.setDataPrimaEsigenza(new Date());
		}
		
		// The row is saved before any external notification, so each system told about the
		// idRichiesta can already find the stored request.
		npg35DAO.save(richiestaNpg35);
		
	    // The CRM controller is chosen from the request's source platform, so the id goes back to
	    // the CRM that sent the record.
	    SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaNpg35.getPiattaformaProvenienza());
		crmController.notificaIdRichiestaToCrm(richiestaNpg35.getIdRichiesta(), crmInRec.getUniqueId());
		
		// Consip requests still reach E2E with the "RIENTRO" event, but DBCFXGO is told only about
		// non-Consip ones.
		if (!isConsip(richiestaNpg35.getPiattaformaProvenienza())) {
			DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richiestaNpg35, null);
		}
		E2EContoller.getInstance().notificaVariazioneStato(richiestaNpg35, "RIENTRO", null);
		insertStoricoNpg35(statoPartenza, richiestaNpg35);
		log.write("9999", "RequestManagerNPg35.avanzaStatoInAcquisita() creata la richiesta " + richiestaNpg35.getIdRichiesta());
	}
	
	/**
	 * Same flow as the CRM avanzaStatoInAcquisita, except that the entity comes from the MonoD
	 * builder. That builder marks the request as monodonor, generates an idCorrelazione and
	 * recomputes the total number of requests.
	 */
	public static void avanzaStatoInAcquisitaDel35MonoD(AbstractGnpCrmInRec crmInRec,String processo,ProcessLogger log) throws Exception {
		log.write("9999", "START avanzaStatoInAcquisitaDel35MonoD");
		GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO();
		int statoPartenza = -1;
		GnpRichiesteNpg35 	richiestaNpg35 = creaRichiestaRientroCrmRecDel35MonoD(crmInRec, processo);
		log.write("9999", "Creata richiesta npg35 MONOD");
		if(processo.equals("NATIVIOLO") || processo.equals("OLO35GNR")) {
			MultiLineaHelper helper = new MultiLineaHelper();
			helper.gestisciMultiLineaNATIVIOLO(crmInRec.getCodCorrelazione(), crmInRec.getNumTotRichieste(), null, null, 1, log);
		}
		// Same parent lookup as in the plain CRM flow: inherit the first-need date from the parent
		// request, or fall back to now when the parent is absent or idPadre is empty.
		if (richiestaNpg35.getIdPadre()!= null && !"".equals(richiestaNpg35.getIdPadre())) {
			List<GnpRichiesteNpg35> lista = npg35DAO.findByProperty("idEsigenza", richiestaNpg35.getIdPadre());
			if (lista != null && lista.size()>0) {
				richiestaNpg35.setDataPrimaEsigenza(lista.get(0).getDataPrimaEsigenza());
			} else {
				log.write("9999", "RICHIESTA_NPg35 PADRE CON ID_ESIGENZA ["+ richiestaNpg35.getIdPadre()+"] NON TROVATA. IMPOSTO DATA_PRIMA_ESIGENZA A SYSDATE");
				richiestaNpg35.setDataPrimaEsigenza(new Date());
			}
		
		} else {
			richiestaNpg35.setDataPrimaEsigenza(new Date());
		}
		
		npg35DAO.save(richiestaNpg35);
		log.write("9999", "Richiesta npg35 salvata correttamente");
		
	    SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaNpg35.getPiattaformaProvenienza());
		crmController.notificaIdRichiestaToCrm(richiestaNpg35.getIdRichiesta(), crmInRec.getUniqueId());
		
		if (!isConsip(richiestaNpg35.getPiattaformaProvenienza())) {
			DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richiestaNpg35, null);
		}
		
		E2EContoller.getInstance().notificaVariazioneStato(richiestaNpg35, "RIENTRO", null);
		insertStoricoNpg35(statoPartenza, richiestaNpg35);
		log.write("9999", "End avanzaStatoInAcquisitaDel35MonoD id richiesta =" + richiestaNpg35.getIdRichiesta());
	}
	
	/**
	 * Copies the CRM record into a new state-1 entity. On top of the common fields it sets
	 * isMonodonor, dn2, an idCorrelazione that depends on flagVerticalizzato, and a recomputed
	 * numTotRichieste.
	 */
	private static GnpRichiesteNpg35 creaRichiestaRientroCrmRecDel35MonoD(AbstractGnpCrmInRec crmInRec, String processo) {
		GnpRichiesteNpg35 richiestaNpg35 = new GnpRichiesteNpg35();
		richiestaNpg35.setIdRichiesta(crmInRec.getIdRichiesta());
		richiestaNpg35.setIdEsigenza(crmInRec.getIdEsigenza());
		// Every new request starts in state 1 (ACQUISITA).
		richiestaNpg35.setStato((long) 1);
		richiestaNpg35.setProcesso(processo);
		richiestaNpg35.setPiattaformaProvenienza(crmInRec.getPiattaformaProvenienza());
		richiestaNpg35.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		// DAC is copied only when the CRM supplies it; flagDacCrm further down records "Y" or "N"
		// for the same condition, and the FENP retry path reads that flag later.
		if (crmInRec.getDac() != null) {
			richiestaNpg35.setDac(crmInRec.getDac());
		}
		richiestaNpg35.setCos(crmInRec.getCos());
		richiestaNpg35.setSla(crmInRec.getSla());
		richiestaNpg35.setDet(crmInRec.getDet());
		richiestaNpg35.setCow(crmInRec.getCow());
		richiestaNpg35.setCow2(crmInRec.getCow2());
		richiestaNpg35.setNumeroTelefono(crmInRec.getNumeroTelefono());
		richiestaNpg35.setRecapitoAlternativo(crmInRec.getRecapitoAlternativo());
		richiestaNpg35.setCodiceFiscalePartitaIva(crmInRec.getCodiceFiscalePartivaIva());
		richiestaNpg35.setNominativoCliente(crmInRec.getNominativoCliente());
		richiestaNpg35.setCor(crmInRec.getCor());
		richiestaNpg35.setCos2(crmInRec.getCos2());
		richiestaNpg35.setCor2(crmInRec.getCor2());
		// dn duplicates numeroTelefono; the multidonor code reads the main number from
		// numeroTelefono and the second number from dn2.
		richiestaNpg35.setDn(crmInRec.getNumeroTelefono());
		richiestaNpg35.setCodCorrelazione(crmInRec.getCodCorrelazione());
		richiestaNpg35.setFlagDichiarazione(crmInRec.getFlagDichiarazione());
		richiestaNpg35.setIdSolution(crmInRec.getIdSolution());
		richiestaNpg35.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		richiestaNpg35.setDataOperazione(crmInRec.getDataOperazione());
		richiestaNpg35.setDataRicezione(new Date());
		richiestaNpg35.setCausaleRifiuto(crmInRec.getCausaleRifiuto());
		// This value is temporary: the end of the method overwrites it with
		// Del35MultiDUtils.countNumTotaleRichieste.
		richiestaNpg35.setNumTotRichieste(crmInRec.getNumTotRichieste());
		richiestaNpg35.setMarcaggio(crmInRec.getMarcaggio());
		richiestaNpg35.setCanaleVendita(crmInRec.getCanaleVendita());
		richiestaNpg35.setUniqueIdCrmIn(crmInRec.getUniqueId());
		richiestaNpg35.setIdOl(crmInRec.getIdOl());
		richiestaNpg35.setCodiceOl(crmInRec.getCodiceOl());
		// daInviare 1 queues the request for the FENP send, and nroInviiFenp counts the attempts,
		// starting at 0; a code-20 FENP rejection increments it and requeues the request.
		richiestaNpg35.setDaInviare(1L);
		richiestaNpg35.setNroInviiFenp(0L);
		richiestaNpg35.setFlagGnr(crmInRec.getFlagGnr());
		if (crmInRec.getDac() != null) {
			richiestaNpg35.setFlagDacCrm("Y");
		} else {
			richiestaNpg35.setFlagDacCrm("N");
		}
		richiestaNpg35.setFlagConsip(crmInRec.getFlagConsip());
		richiestaNpg35.setCodiceProgetto(crmInRec.getCodiceProgetto());
		// flagGnr must be non-null here, because equals is called on it. A value of "Y" gives
		// tipoLinea "1"; anything else clears tipoLinea.
		if (crmInRec.getFlagGnr().equals("Y")) {
			richiestaNpg35.setTipoLinea("1");
		} else {
			richiestaNpg35.setTipoLinea(null);
		}
		// Optional fields are copied only when present, so the entity keeps its own default
		// otherwise.
		if (crmInRec.getModuloCC() != null) {
			richiestaNpg35.setModuloCc(crmInRec.getModuloCC());
		}
		if (crmInRec.getModuloPartner() != null) {
			richiestaNpg35.setModuloPartner(crmInRec.getModuloPartner());
		}
		if (crmInRec.getProtocolloDMS() != null) {
			richiestaNpg35.setProtocolloDms(crmInRec.getProtocolloDMS());
		}
		if (crmInRec.getDataCreazioneSR() != null) {
			richiestaNpg35.setDataCreazioneSr(crmInRec.getDataCreazioneSR());
		}
		if (crmInRec.getIdPadre() != null) {
			richiestaNpg35.setIdPadre(crmInRec.getIdPadre());
		}
		if (crmInRec.getCausaleKO() != null) {
			richiestaNpg35.setCausaleKo(crmInRec.getCausaleKO());
		}
		if (crmInRec.getDataChiusuraCRM() != null) {
			richiestaNpg35.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
		}
		// flagSky exists only on the GnpCrmrInRec subtype; other CRM records leave it unset.
		if (crmInRec instanceof GnpCrmrInRec) {
			richiestaNpg35.setFlagSky(((GnpCrmrInRec)crmInRec).getFlagSky());
		}
		richiestaNpg35.setFlagVerticalizzato(crmInRec.getFlagVerticalizzato());
		richiestaNpg35.setRoutingNumber(crmInRec.getRoutingNumber());
		// Marks the request as monodonor; avanzaStatoInInviataFenp reads this through
		// isDel35Monodonor to skip a repeated send.
		richiestaNpg35.setIsMonodonor(1);
		
		richiestaNpg35.setDn2(crmInRec.getDn2());
		
		// l'id_correlazione dipende dal flag verticalizzato
		if (null != richiestaNpg35.getFlagVerticalizzato() && "Y".equals(richiestaNpg35.getFlagVerticalizzato())) {
			richiestaNpg35.setIdCorrelazione(Del35MultiDUtils.generateIDCorrelazioneNcd("TLC"));
		} else {
			richiestaNpg35.setIdCorrelazione(Del35MultiDUtils.generateIDCorrelazione());
		}
		
		//impostazione totale richieste
		richiestaNpg35.setNumTotRichieste(Del35MultiDUtils.countNumTotaleRichieste(crmInRec));
		return richiestaNpg35;
	}
	
	// crea la richiesta npg35 e le due richieste associate (DN principale e DN secondario)
	public static void avanzaStatoInAcquisitaDel35MultiD(AbstractGnpCrmInRec crmInRec,String processo,ProcessLogger log) throws Exception {
		log.write("9999", "Start avanzaStatoInAcquisitaDel35MultiD()");
		GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO();
		int statoPartenza = -1;
		// Any failure is logged with its message and rethrown unchanged, so the caller still sees
		// the original exception.
		try {
			GnpRichiesteNpg35 richiestaNpg35 = creaRichiestaRientroCrmRecDel35MultiD(crmInRec, processo);
			if (richiestaNpg35.getIdPadre()!= null && !"".equals(richiestaNpg35.getIdPadre())) {
				List<GnpRichiesteNpg35> lista = npg35DAO.findByProperty("idEsigenza", richiestaNpg35.getIdPadre());
				if (lista != null && lista.size()>0) {
					richiestaNpg35.setDataPrimaEsigenza(lista.get(0).getDataPrimaEsigenza());
				} else {
					log.write("9999", "RICHIESTA_NPg35 PADRE CON ID_ESIGENZA ["+ richiestaNpg35.getIdPadre()+"] NON TROVATA. IMPOSTO DATA_PRIMA_ESIGENZA A SYSDATE");
					richiestaNpg35.setDataPrimaEsigenza(new Date());
				}
			
			} else {
				richiestaNpg35.setDataPrimaEsigenza(new Date());
			}
			
			// The parent request is saved before the two associated rows, which copy its
			// idRichiesta and its process.
			npg35DAO.save(richiestaNpg35);
			
			// Creates the principal and secondary rows; they must exist before any later state
			// change, because avanzaStatoDel35Multidonor fails when no row is in handling.
			creaRichiesteAssociateDel35MultiD(richiestaNpg35, crmInRec, log);
			
		    SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaNpg35.getPiattaformaProvenienza());
			crmController.notificaIdRichiestaToCrm(richiestaNpg35.getIdRichiesta(), crmInRec.getUniqueId());
			
			if (!isConsip(richiestaNpg35.getPiattaformaProvenienza())) {
				DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richiestaNpg35, null);
			}
			
			E2EContoller.getInstance().notificaVariazioneStato(richiestaNpg35, "RIENTRO", null);
			insertStoricoNpg35(statoPartenza, richiestaNpg35);
			log.write("9999", "END avanzaStatoInAcquisitaDel35MultiD");
		} catch (Exception ex) {
			log.write("9999", "Exception in avanzaStatoInAcquisitaDel35MultiD() " +ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Saves the principal row first and then the secondary row. An exception from either save is
	 * logged and rethrown.
	 */
	private static void creaRichiesteAssociateDel35MultiD(GnpRichiesteNpg35 richiestaNpg35, AbstractGnpCrmInRec crmInRec, ProcessLogger log) throws Exception {
		log.write("9999", "Start  creaRichiesteAssociateDel35MultiD");
		GnpRichiesteDel35MultiDDao  gnpRichiesteDel35MultiD = new GnpRichiesteDel35MultiDDao();
		try {
			GnpRichiesteDel35MultiD principale = createDnPrincipale(richiestaNpg35);
			gnpRichiesteDel35MultiD.save(principale);
			log.write("9999", "creato DN principale " + principale.toString());
			
			GnpRichiesteDel35MultiD secondario = createDnSecondario(richiestaNpg35, crmInRec);
			gnpRichiesteDel35MultiD.save(secondario);
			log.write("9999", "creato DN secondario " + secondario.toString());
		} catch (Exception ex) {
			log.write("9999", "Exception in  creaRichiesteAssociateDel35MultiD" + ex.getMessage());
			throw ex;
		}
		
		
	}

	/**
	 * Builds the principal-number row from the saved request. It is the row first put in handling
	 * (inGestione 1) and starts queued in state 1.
	 */
	private static GnpRichiesteDel35MultiD createDnPrincipale(GnpRichiesteNpg35 richiestaNpg35) {
		GnpRichiesteDel35MultiD principale = new GnpRichiesteDel35MultiD();
		
		//dati Comuni
		principale.setCow(richiestaNpg35.getCow2());
		// daInviare 1 with stato 1 queues the principal for sending, just as the parent request is
		// queued.
		principale.setDaInviare(1L); 
		// All three rows share the same idRichiesta; the DAO lookups used later find the
		// principal, the secondary or the row in handling by this id.
		principale.setIdRichiesta(richiestaNpg35.getIdRichiesta());
		principale.setNumeroTelefono(richiestaNpg35.getNumeroTelefono());
		principale.setStato(1L);
		principale.setProcesso(richiestaNpg35.getProcesso());
		
		//chiavi logiche
		principale.setPrincipale(1);
		principale.setInGestione(1);
		
		return principale;
	}
	
	/**
	 * Builds the second-number row. It waits with inGestione 0 until the principal is accepted,
	 * and its process is derived from tiCowDn2 rather than copied from the parent.
	 */
	private static GnpRichiesteDel35MultiD createDnSecondario(GnpRichiesteNpg35 richiestaNpg35,AbstractGnpCrmInRec crmInRec) {
		GnpRichiesteDel35MultiD secondario = new GnpRichiesteDel35MultiD();
		//dati Comuni
		secondario.setCow(crmInRec.getTiCowDn2());
		secondario.setDaInviare(1L); 
		secondario.setIdRichiesta(richiestaNpg35.getIdRichiesta());
		secondario.setNumeroTelefono(richiestaNpg35.getDn2());
		secondario.setStato(1L);
		
		//chiavi logiche
		secondario.setPrincipale(0);
		secondario.setInGestione(0);
		
		// For example, a non-null tiCowDn2 gives NATIVIOLO and a null one gives NPg35.
		// acquisizioneRichiestaSecondaria later uses this value to choose the send path.
		String processo = getProcessoSecDn(crmInRec.getTiCowDn2());
		secondario.setProcesso(processo);
		
		return secondario;
	}

	/**
	 * Only null versus non-null matters here; the content of tiCowDn2 is not inspected.
	 */
	private static String getProcessoSecDn(String tiCowDn2) {
		return tiCowDn2 != null ? "NATIVIOLO" : "NPg35";
	}

	/**
	 * DBSS variant of the acquisition. It has no multi-line handling, and instead of notifying a
	 * CRM it records the new idRichiesta against the DBSS input record through
	 * DBSSController.updateIdRichiesta.
	 */
	public static void avanzaStatoInAcquisita(GnpDbssInRec dbssInRec,String processo,ProcessLogger log) throws Exception {
		GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO();
		int statoPartenza = -1;
		GnpRichiesteNpg35 	richiestaNpg35 = creaRichiestaRientroDbssRec(dbssInRec, processo);
		// Same parent lookup for dataPrimaEsigenza as in the CRM flows.
		if (richiestaNpg35.getIdPadre()!= null && !"".equals(richiestaNpg35.getIdPadre())) {
			List<GnpRichiesteNpg35> lista = npg35DAO.findByProperty("idEsigenza", richiestaNpg35.getIdPadre());
			if (lista != null && lista.size()>0) {
				richiestaNpg35.setDataPrimaEsigenza(lista.get(0).getDataPrimaEsigenza());
			} else {
				log.write("9999", "RICHIESTA_NPg35 PADRE CON ID_ESIGENZA ["+ richiestaNpg35.getIdPadre()+"] NON TROVATA. IMPOSTO DATA_PRIMA_ESIGENZA A SYSDATE");
				richiestaNpg35.setDataPrimaEsigenza(new Date());
			}
		
		} else {
			richiestaNpg35.setDataPrimaEsigenza(new Date());
		}
		npg35DAO.save(richiestaNpg35);
		DBSSController.getInstance().updateIdRichiesta(richiestaNpg35.getIdRichiesta(), dbssInRec.getUniqueId());
		if (!isConsip(richiestaNpg35.getPiattaformaProvenienza())) {
			DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richiestaNpg35, null);
		}
		E2EContoller.getInstance().notificaVariazioneStato(richiestaNpg35, "RIENTRO", null);
		insertStoricoNpg35(statoPartenza, richiestaNpg35);
		log.write("9999", "RequestManagerNPg35.avanzaStatoInAcquisita() creata la richiesta " + richiestaNpg35.getIdRichiesta());
	}
	
	/**
	 * Consip (PPS) variant. It only saves the built request and writes the history row from -1 to
	 * 1: there is no parent-date lookup and no external notification.
	 */
	public static void avanzaStatoInAcquisita(GnpRientroConsip gnpRientroConsip,ProcessLogger log) throws Exception {
		GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO();
		int statoPartenza = -1;
		GnpRichiesteNpg35 	richiestaNpg35 = creaRichiestaPPS(gnpRientroConsip);
		npg35DAO.save(richiestaNpg35);
		insertStoricoNpg35(statoPartenza, richiestaNpg35);
		log.write("9999", "RequestManagerNPg35.avanzaStatoInAcquisita() creata la richiesta ricevuta da PPS" + richiestaNpg35.getIdRichiesta());
	}
	
	/**
	 * Writes one history row per transition. statoDa comes from the caller and statoA is read from
	 * the request, so callers must set the new state before calling. For example, a request moved
	 * from 2 to 3 stores statoDa 2 and statoA 3.
	 */
	public static void insertStoricoNpg35(int stato_da, GnpRichiesteNpg35 richiestaNpg35) throws Exception {
		GnpStoricoNpg35DAO storicoDAO = new GnpStoricoNpg35DAO();
		GnpStoricoNpg35 storico = new GnpStoricoNpg35();
		storico.setIdRichiesta(richiestaNpg35.getIdRichiesta());
		storico.setStatoDa((long) stato_da);
		storico.setStatoA(richiestaNpg35.getStato());
		storicoDAO.save(storico);
	}

	
	/**
	 * Copies the CRM record like the plain builder, plus dn2, and flags the request as multidonor.
	 * The principal and secondary rows are created separately by the caller.
	 */
	private static GnpRichiesteNpg35 creaRichiestaRientroCrmRecDel35MultiD(AbstractGnpCrmInRec crmInRec, String processo) throws Exception {
		GnpRichiesteNpg35 richiestaNpg35 = new GnpRichiesteNpg35();
 		richiestaNpg35.setIdRichiesta(crmInRec.getIdRichiesta());
		richiestaNpg35.setIdEsigenza(crmInRec.getIdEsigenza());
		richiestaNpg35.setStato((long) 1);
		richiestaNpg35.setProcesso(processo);
		richiestaNpg35.setPiattaformaProvenienza(crmInRec.getPiattaformaProvenienza());
		richiestaNpg35.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		if (crmInRec.getDac() != null) {
			richiestaNpg35.setDac(crmInRec.getDac());
		}
		richiestaNpg35.setCos(crmInRec.getCos());
		richiestaNpg35.setSla(crmInRec.getSla());
		richiestaNpg35.setDet(crmInRec.getDet());
		richiestaNpg35.setCow(crmInRec.getCow());
		richiestaNpg35.setCow2(crmInRec.getCow2());
		richiestaNpg35.setNumeroTelefono(crmInRec.getNumeroTelefono());
		richiestaNpg35.setRecapitoAlternativo(crmInRec.getRecapitoAlternativo());
		richiestaNpg35.setCodiceFiscalePartitaIva(crmInRec.getCodiceFiscalePartivaIva());
		richiestaNpg35.setNominativoCliente(crmInRec.getNominativoCliente());
		richiestaNpg35.setCor(crmInRec.getCor());
		richiestaNpg35.setCos2(crmInRec.getCos2());
		richiestaNpg35.setCor2(crmInRec.getCor2());
		richiestaNpg35.setDn(crmInRec.getNumeroTelefono());
		richiestaNpg35.setDn2(crmInRec.getDn2());
		richiestaNpg35.setCodCorrelazione(crmInRec.getCodCorrelazione());
		richiestaNpg35.setFlagDichiarazione(crmInRec.getFlagDichiarazione());
		richiestaNpg35.setIdSolution(crmInRec.getIdSolution());
		richiestaNpg35.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		richiestaNpg35.setDataOperazione(crmInRec.getDataOperazione());
		richiestaNpg35.setDataRicezione(new Date());
		richiestaNpg35.setCausaleRifiuto(crmInRec.getCausaleRifiuto());
		richiestaNpg35.setNumTotRichieste(crmInRec.getNumTotRichieste());
		richiestaNpg35.setMarcaggio(crmInRec.getMarcaggio());
		richiestaNpg35.setCanaleVendita(crmInRec.getCanaleVendita());
		richiestaNpg35.setUniqueIdCrmIn(crmInRec.getUniqueId());
		richiestaNpg35.setIdOl(crmInRec.getIdOl());
		richiestaNpg35.setCodiceOl(crmInRec.getCodiceOl());
		richiestaNpg35.setDaInviare(1L);
		richiestaNpg35.setNroInviiFenp(0L);
		richiestaNpg35.setFlagGnr(crmInRec.getFlagGnr());
		if (crmInRec.getDac() != null) {
			richiestaNpg35.setFlagDacCrm("Y");
		} else {
			richiestaNpg35.setFlagDacCrm("N");
		}
		richiestaNpg35.setFlagConsip(crmInRec.getFlagConsip());
		richiestaNpg35.setCodiceProgetto(crmInRec.getCodiceProgetto());
		if (crmInRec.getFlagGnr().equals("Y")) {
			richiestaNpg35.setTipoLinea("1");
		} else {
			richiestaNpg35.setTipoLinea(null);
		}
		if (crmInRec.getModuloCC() != null) {
			richiestaNpg35.setModuloCc(crmInRec.getModuloCC());
		}
		if (crmInRec.getModuloPartner() != null) {
			richiestaNpg35.setModuloPartner(crmInRec.getModuloPartner());
		}
		if (crmInRec.getProtocolloDMS() != null) {
			richiestaNpg35.setProtocolloDms(crmInRec.getProtocolloDMS());
		}
		if (crmInRec.getDataCreazioneSR() != null) {
			richiestaNpg35.setDataCreazioneSr(crmInRec.getDataCreazioneSR());
		}
		if (crmInRec.getIdPadre() != null) {
			richiestaNpg35.setIdPadre(crmInRec.getIdPadre());
		}
		if (crmInRec.getCausaleKO() != null) {
			richiestaNpg35.setCausaleKo(crmInRec.getCausaleKO());
		}
		if (crmInRec.getDataChiusuraCRM() != null) {
			richiestaNpg35.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
		}
		if (crmInRec instanceof GnpCrmrInRec) {
			richiestaNpg35.setFlagSky(((GnpCrmrInRec)crmInRec).getFlagSky());
		}
		richiestaNpg35.setFlagVerticalizzato(crmInRec.getFlagVerticalizzato());
		richiestaNpg35.setRoutingNumber(crmInRec.getRoutingNumber());
		// isMultidonor 1 makes every later transition call avanzaStatoDel35Multidonor and route
		// notifications through the principal/secondary logic.
		richiestaNpg35.setIsMultidonor(1);
		return richiestaNpg35;
	}
	
	/**
	 * Plain CRM builder: the shared field copy, without the monodonor or multidonor marks, the
	 * idCorrelazione or dn2.
	 */
	private static GnpRichiesteNpg35 creaRichiestaRientroCrmRec(AbstractGnpCrmInRec crmInRec, String processo) throws Exception {
		GnpRichiesteNpg35 richiestaNpg35 = new GnpRichiesteNpg35();
 		richiestaNpg35.setIdRichiesta(crmInRec.getIdRichiesta());
		richiestaNpg35.setIdEsigenza(crmInRec.getIdEsigenza());
		richiestaNpg35.setStato((long) 1);
		richiestaNpg35.setProcesso(processo);
		richiestaNpg35.setPiattaformaProvenienza(crmInRec.getPiattaformaProvenienza());
		richiestaNpg35.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		if (crmInRec.getDac() != null) {
			richiestaNpg35.setDac(crmInRec.getDac());
		}
		richiestaNpg35.setCos(crmInRec.getCos());
		richiestaNpg35.setSla(crmInRec.getSla());
		richiestaNpg35.setDet(crmInRec.getDet());
		richiestaNpg35.setCow(crmInRec.getCow());
		richiestaNpg35.setCow2(crmInRec.getCow2());
		richiestaNpg35.setNumeroTelefono(crmInRec.getNumeroTelefono());
		richiestaNpg35.setRecapitoAlternativo(crmInRec.getRecapitoAlternativo());
		richiestaNpg35.setCodiceFiscalePartitaIva(crmInRec.getCodiceFiscalePartivaIva());
		richiestaNpg35.setNominativoCliente(crmInRec.getNominativoCliente());
		richiestaNpg35.setCor(crmInRec.getCor());
		richiestaNpg35.setCos2(crmInRec.getCos2());
		richiestaNpg35.setCor2(crmInRec.getCor2());
		richiestaNpg35.setDn(crmInRec.getNumeroTelefono());
		richiestaNpg35.setCodCorrelazione(crmInRec.getCodCorrelazione());
		richiestaNpg35.setFlagDichiarazione(crmInRec.getFlagDichiarazione());
		richiestaNpg35.setIdSolution(crmInRec.getIdSolution());
		richiestaNpg35.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		richiestaNpg35.setDataOperazione(crmInRec.getDataOperazione());
		richiestaNpg35.setDataRicezione(new Date());
		richiestaNpg35.setCausaleRifiuto(crmInRec.getCausaleRifiuto());
		richiestaNpg35.setNumTotRichieste(crmInRec.getNumTotRichieste());
		richiestaNpg35.setMarcaggio(crmInRec.getMarcaggio());
		richiestaNpg35.setCanaleVendita(crmInRec.getCanaleVendita());
		richiestaNpg35.setUniqueIdCrmIn(crmInRec.getUniqueId());
		richiestaNpg35.setIdOl(crmInRec.getIdOl());
		richiestaNpg35.setCodiceOl(crmInRec.getCodiceOl());
		richiestaNpg35.setDaInviare(1L);
		richiestaNpg35.setNroInviiFenp(0L);
		richiestaNpg35.setFlagGnr(crmInRec.getFlagGnr());
		if (crmInRec.getDac() != null) {
			richiestaNpg35.setFlagDacCrm("Y");
		} else {
			richiestaNpg35.setFlagDacCrm("N");
		}
		richiestaNpg35.setFlagConsip(crmInRec.getFlagConsip());
		richiestaNpg35.setCodiceProgetto(crmInRec.getCodiceProgetto());
		if (crmInRec.getFlagGnr().equals("Y")) {
			richiestaNpg35.setTipoLinea("1");
		} else {
			richiestaNpg35.setTipoLinea(null);
		}
		if (crmInRec.getModuloCC() != null) {
			richiestaNpg35.setModuloCc(crmInRec.getModuloCC());
		}
		if (crmInRec.getModuloPartner() != null) {
			richiestaNpg35.setModuloPartner(crmInRec.getModuloPartner());
		}
		if (crmInRec.getProtocolloDMS() != null) {
			richiestaNpg35.setProtocolloDms(crmInRec.getProtocolloDMS());
		}
		if (crmInRec.getDataCreazioneSR() != null) {
			richiestaNpg35.setDataCreazioneSr(crmInRec.getDataCreazioneSR());
		}
		if (crmInRec.getIdPadre() != null) {
			richiestaNpg35.setIdPadre(crmInRec.getIdPadre());
		}
		if (crmInRec.getCausaleKO() != null) {
			richiestaNpg35.setCausaleKo(crmInRec.getCausaleKO());
		}
		if (crmInRec.getDataChiusuraCRM() != null) {
			richiestaNpg35.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
		}
		if (crmInRec instanceof GnpCrmrInRec) {
			richiestaNpg35.setFlagSky(((GnpCrmrInRec)crmInRec).getFlagSky());
		}
		richiestaNpg35.setFlagVerticalizzato(crmInRec.getFlagVerticalizzato());
		richiestaNpg35.setRoutingNumber(crmInRec.getRoutingNumber());
		return richiestaNpg35;
	}
	
	/**
	 * Builds the entity from a DBSS record. It takes orderItemId and reads marking and sales
	 * channel from differently named DBSS fields. There is no correlation code or request total.
	 */
	private static GnpRichiesteNpg35 creaRichiestaRientroDbssRec(final GnpDbssInRec dbssInRec, String processo) throws Exception {
		GnpRichiesteNpg35 richiestaNpg35 = new GnpRichiesteNpg35();
		richiestaNpg35.setOrderItemId(dbssInRec.getOrderItemId());
 		richiestaNpg35.setIdRichiesta(dbssInRec.getIdRichiesta());
		richiestaNpg35.setIdEsigenza(dbssInRec.getIdEsigenza());
		richiestaNpg35.setStato((long) 1);
		richiestaNpg35.setProcesso(processo);
		richiestaNpg35.setPiattaformaProvenienza(dbssInRec.getPiattaformaProvenienza());
		richiestaNpg35.setCanaleProvenienza(dbssInRec.getCanaleProvenienza());
		if (dbssInRec.getDac() != null) {
			richiestaNpg35.setDac(dbssInRec.getDac());
		}
		richiestaNpg35.setCos(dbssInRec.getCos());
		richiestaNpg35.setSla(dbssInRec.getSla());
		richiestaNpg35.setDet(dbssInRec.getDet());
		richiestaNpg35.setCow(dbssInRec.getCow());
		richiestaNpg35.setCow2(dbssInRec.getCow2());
		richiestaNpg35.setNumeroTelefono(dbssInRec.getNumeroTelefono());
		richiestaNpg35.setRecapitoAlternativo(dbssInRec.getRecapitoAlternativo());
		richiestaNpg35.setCodiceFiscalePartitaIva(dbssInRec.getCodiceFiscalePartivaIva());
		richiestaNpg35.setNominativoCliente(dbssInRec.getNominativoCliente());
		richiestaNpg35.setCor(dbssInRec.getCor());
		richiestaNpg35.setCos2(dbssInRec.getCos2());
		richiestaNpg35.setCor2(dbssInRec.getCor2());
		richiestaNpg35.setDn(dbssInRec.getNumeroTelefono());
		richiestaNpg35.setFlagDichiarazione(dbssInRec.getFlagDichiarazione());
		richiestaNpg35.setIdSolution(dbssInRec.getIdSolution());
		richiestaNpg35.setCanaleProvenienza(dbssInRec.getCanaleProvenienza());
		richiestaNpg35.setDataOperazione(dbssInRec.getDataOperazione());
		richiestaNpg35.setDataRicezione(new Date());
		richiestaNpg35.setCausaleRifiuto(dbssInRec.getCausaleRifiuto());
		// The DBSS record exposes marking and sales channel as codMarcaggioCliente and
		// codCanaleVendita.
		richiestaNpg35.setMarcaggio(dbssInRec.getCodMarcaggioCliente());
		richiestaNpg35.setCanaleVendita(dbssInRec.getCodCanaleVendita());
		richiestaNpg35.setUniqueIdCrmIn(dbssInRec.getUniqueId());
		richiestaNpg35.setIdOl(dbssInRec.getIdOl());
		richiestaNpg35.setCodiceOl(dbssInRec.getCodiceOl());
		richiestaNpg35.setDaInviare(1L);
		richiestaNpg35.setNroInviiFenp(0L);
		richiestaNpg35.setFlagGnr(dbssInRec.getFlagGnr());
		// The DAC is never copied from DBSS input, so flagDacCrm is fixed to "N".
		richiestaNpg35.setFlagDacCrm("N");
		richiestaNpg35.setFlagConsip(dbssInRec.getFlagConsip());
		richiestaNpg35.setCodiceProgetto(dbssInRec.getCodiceProgetto());
		// As in the CRM builders, flagGnr must be non-null; "Y" gives tipoLinea "1".
		if (dbssInRec.getFlagGnr().equals("Y")) {
			richiestaNpg35.setTipoLinea("1");
		} else {
			richiestaNpg35.setTipoLinea(null);
		}
		richiestaNpg35.setFlagSky(dbssInRec.getFlagSky());
		richiestaNpg35.setFlagVerticalizzato(dbssInRec.getFlagVerticalizzato());
		richiestaNpg35.setRoutingNumber(dbssInRec.getRoutingNumber());
		return richiestaNpg35;
	}
	
	/**
	 * Builds a request from a Consip return record. Most CRM-only fields are cleared, and
	 * tipoRichiesta drives the process, cor2 and codiceOl: "1" gives NATIVIOLO with cor2 set to
	 * the routing number, "2" gives NPg35 with codiceOl set to the routing number, and any other
	 * value gives NPg35 with both cleared.
	 */
	private static GnpRichiesteNpg35 creaRichiestaPPS(final GnpRientroConsip gnpRientroConsip) throws Exception {
		GnpRichiesteNpg35 richiestaNpg35 = new GnpRichiesteNpg35();
		richiestaNpg35.setStato(1L);
		richiestaNpg35.setDaInviare(1L);
		//tipo richiesta 1: processo NATIVIOLO, altrimenti NPg35
		if (gnpRientroConsip.getTipoRichiesta().equals("1")) {
			richiestaNpg35.setProcesso("NATIVIOLO");
		} else {
			richiestaNpg35.setProcesso("NPg35");
		}
		// There is no CRM input record behind this request, so the unique CRM id is set to 0.
		richiestaNpg35.setUniqueIdCrmIn(new Long("0"));
		richiestaNpg35.setIdEsigenza(gnpRientroConsip.getIdEsigenza());
		richiestaNpg35.setIdSolution(null);
		richiestaNpg35.setPiattaformaProvenienza(gnpRientroConsip.getCrm());
		richiestaNpg35.setCanaleProvenienza(null);
		richiestaNpg35.setNumeroTelefono(gnpRientroConsip.getDn());
		richiestaNpg35.setCow(gnpRientroConsip.getCow());
		richiestaNpg35.setNominativoCliente(gnpRientroConsip.getNominativoCliente());
		richiestaNpg35.setCodiceFiscalePartitaIva("XXXXXXXXXXXXXXXX");
		richiestaNpg35.setRecapitoAlternativo("0612345678");
		richiestaNpg35.setSla(null);
		// The DAC arrives as a string and is parsed with the year-month-day pattern.
		richiestaNpg35.setDac(DateUtils.toDate(gnpRientroConsip.getDac(), "yyyy-MM-dd"));
		richiestaNpg35.setDet(null);
		richiestaNpg35.setDataOperazione(new Date());
		richiestaNpg35.setDataRicezione(new Date());
		// cor, dn and numeroTelefono all take the same DN from the Consip record.
		richiestaNpg35.setCor(gnpRientroConsip.getDn());
		richiestaNpg35.setCos(null);
		//solo se tipo richiesta 1 imposto cor2
		if (gnpRientroConsip.getTipoRichiesta().equals("1")) {
			richiestaNpg35.setCor2(gnpRientroConsip.getRoutingNumber());
		} else {
			richiestaNpg35.setCor2(null);
		}
		richiestaNpg35.setCos2(null);
		richiestaNpg35.setDn(gnpRientroConsip.getDn());
		richiestaNpg35.setCausaleRifiuto(null);
		richiestaNpg35.setCodCorrelazione(null);
		richiestaNpg35.setNumTotRichieste(null);
		richiestaNpg35.setMarcaggio(null);
		richiestaNpg35.setCanaleVendita(null);
		richiestaNpg35.setFlagDichiarazione("0");
		richiestaNpg35.setIdOl(null);
		//solo se tipo richiesta 2 imposto codice_ol
		if (gnpRientroConsip.getTipoRichiesta().equals("2")) {
			richiestaNpg35.setCodiceOl(gnpRientroConsip.getRoutingNumber());
		} else {
			richiestaNpg35.setCodiceOl(null);
		}
		richiestaNpg35.setDataSilenzioAssenso(null);
		richiestaNpg35.setEsitoFenp(null);
		richiestaNpg35.setCodiceMotivoRifiutoFenp(null);
		richiestaNpg35.setCow2(gnpRientroConsip.getCow2());
		richiestaNpg35.setNroInviiFenp(0L);
		// gnr is trimmed and compared case-insensitively, so " si " also gives tipoLinea "1"; gnr
		// must be non-null.
		if (gnpRientroConsip.getGnr().trim().equalsIgnoreCase("SI"))
			richiestaNpg35.setTipoLinea("1");
		else
			richiestaNpg35.setTipoLinea(null);
		richiestaNpg35.setFlagGnr(gnpRientroConsip.getFlagGnr());
		richiestaNpg35.setFlagConsip(gnpRientroConsip.getFlagConsip());
		richiestaNpg35.setCodiceProgetto(gnpRientroConsip.getCodiceProgetto());
		// The DAC here always comes from the input record, so flagDacCrm is "Y"; the FENP retry
		// path therefore never recalculates it.
		richiestaNpg35.setFlagDacCrm("Y");
		richiestaNpg35.setFlagVerticalizzato("Y");
		return richiestaNpg35;
	}
	
	/**
	 * Standard DAC: delegates to DacUtils.setDac with the reception date, the donor operator and 8
	 * as the last argument.
	 */
	public static Date calcolaDac(Date dataric, String donor, ProcessLogger log) throws Exception {
		log.write("9999", "START calcolaDac dataric= "+ dataric + " olo="+ donor);
		Date ret = DacUtils.setDac(dataric, donor, log, 8);
		log.write("9999", "Dac Calcolata = " + ret );
		return ret;
	}
	
	/**
	 * Same as calcolaDac but passes 13 to DacUtils.setDac; the result is meant for the principal
	 * number of a multidonor request.
	 */
	public static Date calcolaDacDel35MultiDPrincipale(Date dataric, String donor, ProcessLogger log) throws Exception {
		log.write("9999", "START calcolaDacDel35MultiDPrincipale dataric= "+ dataric + " olo="+ donor);
		Date ret = DacUtils.setDac(dataric, donor, log, 13);
		log.write("9999", "Dac Calcolata = " + ret );
		return ret;
	}
	
	/**
	 * The secondary number's DAC is the reception date plus one working day.
	 */
	public static Date calcolaDacDel35MultiDSecondario(Date dataric) throws Exception {
		return DateUtils.aggiungiGiorniLavorativiTodate(dataric, 1);
	}

	public static Date calcolaDacGnr(Date dataric) throws Exception {
		/* DAC GNR: 13 giorni lavorativi + 2 giorni solari, spostata di un giorno lavorativo se festiva */
  		Date ret = DateUtils.aggiungiGiorniLavorativiTodate(dataric, 13);
		ret = DateUtils.aggiungiGiorniSolari(ret, 2);
		// The holiday check runs once on the date reached after the solar days; if that date is a
		// holiday, the result moves one working day later.
		if (DateUtils.isFestivity(ret)) {
			ret = DateUtils.aggiungiGiorniLavorativiTodate(ret, 1);
		}
		return ret;
	}
 
	/**
	 * Wraps the move to state 2. A Del35 monodonor request already in state 2 is skipped, so a
	 * repeated send writes no second history row. Every other request, including any non-monodonor
	 * one, always goes through.
	 */
	public static void avanzaStatoInInviataFenp(GnpRichiesteNpg35 richiestaNpg35,ProcessLogger log,String nomeFileFenp,Date dataInvioFenp) throws Exception {
		log.write("0008", "Start avanzaStatoInInviataFenp");
		if (richiestaNpg35 == null || !richiestaNpg35.isDel35Monodonor()) {
			avanzaStatoInviataFenp(richiestaNpg35,log,nomeFileFenp,dataInvioFenp);
		} else if (!richiestaNpg35.getStato().equals(2L)) {
			avanzaStatoInviataFenp(richiestaNpg35,log,nomeFileFenp,dataInvioFenp);
		}
		log.write("0008", "End avanzaStatoInInviataFenp");
	}
	
	/**
	 * Moves the request to INVIATA_FENP (2). CheckTransition is always asked with process "NPg35",
	 * and a status of 0 silently leaves everything unchanged. On success it clears daInviare,
	 * stores the FENP send date and file name in the extension row, updates the multidonor row in
	 * handling, notifies DBCFXGO (not for Consip) and E2E, and then writes history.
	 */
	private static void avanzaStatoInviataFenp(GnpRichiesteNpg35 richiestaNpg35,ProcessLogger log,String nomeFileFenp,Date dataInvioFenp) throws Exception {
		log.write("0008", "Start avanzaStatoInviataFenp");
		int statoPartenza = richiestaNpg35.getStato().intValue();
		GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO();
		GnpRichiesteNpg35ExtDAO npg35Ext = new GnpRichiesteNpg35ExtDAO();
		boolean isConsip = isConsip(richiestaNpg35.getPiattaformaProvenienza());
		try {
			int status = StateManagerNPg35.CheckTransition(richiestaNpg35.getIdRichiesta(), 2, "NPg35");
			if (status != 0) {
				log.write("0008", "transizione possibile");
				richiestaNpg35.setStato(2L);
				// daInviare 0 stops the request from being picked up again for sending until a
				// retry sets it back to 1.
				richiestaNpg35.setDaInviare(0L);
				npg35DAO.merge(richiestaNpg35);
				// The extension row is created on first send and updated on later ones, keyed by
				// idRichiesta.
				GnpRichiesteNpg35Ext npgExt = npg35Ext.findById(richiestaNpg35.getIdRichiesta());
				if (npgExt == null) {
					npgExt = new GnpRichiesteNpg35Ext();
					npgExt.setIdRichiesta(richiestaNpg35.getIdRichiesta());
					npgExt.setDataInvioFenp(dataInvioFenp);
					npgExt.setNomeFileFenp(nomeFileFenp);
					npg35Ext.save(npgExt);
				} else {
					npgExt.setDataInvioFenp(dataInvioFenp);
					npgExt.setNomeFileFenp(nomeFileFenp);
					npg35Ext.merge(npgExt);
				}
				if (richiestaNpg35.isDel35Multidonor()) {
					avanzaStatoDel35Multidonor(richiestaNpg35,2L,log);
				}
				if (!isConsip) {
					// DBCFXGO receives the extension row as well, so it sees the FENP file name
					// and send date.
					DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richiestaNpg35, npgExt);
				}
				log.write("0008", richiestaNpg35.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaNPg35.getStatoDescr(statoPartenza) + " IN INVIATA_FENP");
				E2EContoller.getInstance().notificaVariazioneStato(richiestaNpg35, null, null);
				insertStoricoNpg35(statoPartenza, richiestaNpg35);
			}
		} catch (Exception ex) {
			log.write("0008", "Excepiton " +ex.getMessage());
			throw ex;
		}
	}
	
	/**
	 * Moves the request to ESPLETATA (7) when CheckTransition, asked with the request's own
	 * process, allows it. For Consip both E2E and DBCFXGO are skipped, but the history row is
	 * still written.
	 */
	public static void avanzaStatoInEspletata(GnpRichiesteNpg35 richiestaNpg35,ProcessLogger log) throws Exception {
		int statoPartenza = richiestaNpg35.getStato().intValue();
		boolean isConsip = isConsip(richiestaNpg35.getPiattaformaProvenienza());
		GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO();
		try {
			int status = StateManagerNPg35.CheckTransition(richiestaNpg35.getIdRichiesta(), 7, richiestaNpg35.getProcesso());
			if (status != 0) {
				richiestaNpg35.setStato(7L);
				npg35DAO.merge(richiestaNpg35);
				if (richiestaNpg35.isDel35Multidonor()){
					log.write("9999", "E' una richiesta del35 multidonor ");
					avanzaStatoDel35Multidonor(richiestaNpg35,7L,log);
				}
				if (!isConsip) {
					E2EContoller.getInstance().notificaVariazioneStato(richiestaNpg35, null, null);
					DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richiestaNpg35, null);
				}
				log.write("0008", richiestaNpg35.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaNPg35.getStatoDescr(statoPartenza) + " IN ESPLETATA");
				insertStoricoNpg35(statoPartenza, richiestaNpg35);
			}
		} catch (Exception ex) {
			log.write("0008", "Exception in avanzaStatoInEspletata " +ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Propagates a state change to the multidonor row currently in handling. It copies the state,
	 * silent-consent date, DAC, FENP reason code and outcome from the parent request, so the
	 * parent must hold those values before this call. It throws if no row is in handling.
	 */
	private static void avanzaStatoDel35Multidonor(GnpRichiesteNpg35 richiestaNpg35, long stato,
			ProcessLogger log) throws Exception {
		GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao = new GnpRichiesteDel35MultiDDao();
		Long idRichiesta = richiestaNpg35.getIdRichiesta();
		log.write("9999", "START AVANZA STATO RICHIESTA MULTIDONOR per idRichiesta " +idRichiesta );
		log.write("9999", "Viene avanzata allo stato " +stato);
		try {
			GnpRichiesteDel35MultiD richiestaPresaInCarico = gnpRichiesteDel35MultiDDao.getRichiestaPresaInCarico(idRichiesta,log);
			if (richiestaPresaInCarico == null) {
				log.write("9999", "Richiesta presa in carico non determinata " +idRichiesta);
				throw new Exception("Richiesta presa in carico non determinata "+idRichiesta);
			}
			log.write("9999", "Ottenuta la richiesta presa in carico " +richiestaPresaInCarico.toString());
			richiestaPresaInCarico.setStato(stato);
			richiestaPresaInCarico.setDataSilenzioAssenso(richiestaNpg35.getDataSilenzioAssenso());
			//si riallinea la DAC con quella della richiesta npg35
			richiestaPresaInCarico.setDac(richiestaNpg35.getDac());
			richiestaPresaInCarico.setCodiceMotivoRifiutoFenp(richiestaNpg35.getCodiceMotivoRifiutoFenp());
			richiestaPresaInCarico.setEsitoFenp(richiestaNpg35.getEsitoFenp());
			gnpRichiesteDel35MultiDDao.merge(richiestaPresaInCarico);
			log.write("9999", "Aggiornata lo stato della richiesta con richiestaPresaInCarico.getId()  "+richiestaPresaInCarico.getId() +" " + "allo stato " +stato);
			log.write("9999", "Richiesta presa in carico \u00e8 valorizzata con " +richiestaPresaInCarico.toString());
		} catch (Exception ex) {
			log.write("0008", "Exception in avanzaStatoDel35Multidonor " +ex.getMessage());
			throw ex;
		}
	}
	
	/**
	 * Moves the request to ACCETTATA (5) and writes history straight after the merge. For Consip
	 * it chains at once into avanzaStatoInEspletata, so history gets 5 and then 7. Otherwise it
	 * notifies DBSS for platform "D" or the CRM, with the multidonor hand-over handled separately.
	 * A refused transition is only logged, and no exception is raised.
	 */
	public static void avanzaStatoInAccettata(Date date, GnpRichiesteNpg35 richNpg35,ProcessLogger log) throws StateTransitionNotPossibleException, Exception {
		log.write("9999", "START avanza stato in accettata per " + richNpg35.getIdRichiesta());
		int statoPartenza = richNpg35.getStato().intValue();
		GnpRichiesteNpg35DAO richNpg35DAO = new GnpRichiesteNpg35DAO();
		log.write("9999", "statoPartenza " +statoPartenza );
		try {
			boolean isConsip = isConsip(richNpg35.getPiattaformaProvenienza());
			log.write("9999", "isConsip " + isConsip);
			int status = StateManagerNPg35.CheckTransition(richNpg35.getIdRichiesta(), 5, richNpg35.getProcesso());
			if (status != 0) {
				log.write("9999", "Avanzamento stato in ACCETTATA");
				richNpg35.setStato(5L);
				richNpg35DAO.merge(richNpg35);
				insertStoricoNpg35(statoPartenza, richNpg35);
				if (richNpg35.isDel35Multidonor()) {
					log.write("9999", "E' una richiesta del35 multidonor ");
					avanzaStatoDel35Multidonor(richNpg35,5L,log);
				}
				// Non-Consip requests get their notifications here; Consip requests go to the else
				// branch and are completed at once.
				if (!isConsip) {
					if ("D".equals(richNpg35.getPiattaformaProvenienza())) {
						log.write("9999", "Notifica a PIATTAFORMA_DBSS");
						DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(date, richNpg35, 4);
					} else {
						log.write("9999", "Notifica a PIATTAFORMA_CRM");
						// For multidonor requests, E2E and DBCFXGO are notified before the
						// principal/secondary hand-over, because the hand-over may start the
						// secondary and change the stored request.
						if (richNpg35.isDel35Multidonor()) {
							log.write("9999", "E' una richiesta Multidonor");
							E2EContoller.getInstance().notificaVariazioneStato(richNpg35, null, null);
							DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richNpg35, null);	
							gestioneNotificaAccettazioneCrmbMultidonor(richNpg35,log);
						} else {
							log.write("9999", "Invio Notifica a CRM");
							SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richNpg35.getPiattaformaProvenienza());
							crmController.notificaCRM(richNpg35, 4);
						}
					}
					
					// Single-number requests, from platform "D" or a CRM, get the E2E and DBCFXGO
					// notifications only after the platform notification.
					if (!richNpg35.isDel35Multidonor()) {
						E2EContoller.getInstance().notificaVariazioneStato(richNpg35, null, null);
						DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richNpg35, null);
					}
				} else {
					avanzaStatoInEspletata(richNpg35,log);
				}
			} else {
				log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - " +
						richNpg35.getIdRichiesta() + " DA STATO : " + StatoRichiestaNPg35.getStatoDescr(statoPartenza) + " IN STATO ACCETTATA");
			}
		} catch (Exception ex) {
			log.write("0009", richNpg35.getIdRichiesta() + " DA STATO : " + StatoRichiestaNPg35.getStatoDescr(statoPartenza) + " IN STATO ACCETTATA : " +ex.toString());
			throw ex;
		}
	}

	/**
	 * Called when a multidonor request is accepted. If the row in handling is the principal, it is
	 * released and the secondary acquisition starts. If it is the secondary, the parent request is
	 * realigned to the principal, the handling flags are swapped back, and the CRM gets the Del35
	 * notification with code 4 and "OK".
	 */
	private static void gestioneNotificaAccettazioneCrmbMultidonor(GnpRichiesteNpg35 richNpg35,
			ProcessLogger log) throws UnknownControllerException, Exception {
		log.write("9999", "Start gestioneNotificaCrmbMultidonor");
		GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao =  new GnpRichiesteDel35MultiDDao();
		try {
			GnpRichiesteDel35MultiD richiestaPresaInCarico = gnpRichiesteDel35MultiDDao.getRichiestaPresaInCarico(richNpg35.getIdRichiesta(),log);
			if ( Del35MultiDUtils.isPrincipale(richiestaPresaInCarico)) {	
				log.write("9999", "Completato processo per la richiesta principale, viene startata la secondaria");
				//alla prossima invocazione di isResponseForRequestPrincipale esce sicuramente false
				// per la determinazione di notifica su richiesta secondaria
				aggiornaInGestioneRichiesta(log,gnpRichiesteDel35MultiDDao,richiestaPresaInCarico,0);
				acquisizioneRichiestaSecondaria(richNpg35.getIdRichiesta(),log);
			} else {
				aggiornaRichiestaNpg35PrincipaleAccettSecondaria(log, gnpRichiesteDel35MultiDDao, richNpg35,
						richiestaPresaInCarico);
				SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richNpg35.getPiattaformaProvenienza());
				log.write("9999", "Richiesta secondaria accettata");
				crmController.notificaCRMnotificaCRMDel35(richNpg35, 4,"OK");
			} 
		} catch (Exception ex) {
			log.write("9999", "Exception in gestioneNotificaAccettazioneCrmbMultidonor " +ex.getMessage());
			throw ex;
		}
	}

	/**
	 * After the secondary is accepted, the parent request takes back the principal's state, DAC,
	 * dates, outcome, process and cow. The secondary is then released and the principal marked in
	 * handling again.
	 */
	private static void aggiornaRichiestaNpg35PrincipaleAccettSecondaria(ProcessLogger log,
			GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao, GnpRichiesteNpg35 richNpg35,GnpRichiesteDel35MultiD richiestaSecondaria) throws Exception {
		log.write("9999", "START aggiornaRichiestaPrincipaleForAccettSecondaria ");
		try {
			GnpRichiesteDel35MultiD gnpRichiesteDel35MultiDPrinc = gnpRichiesteDel35MultiDDao.getRichiestaPrincipale(richNpg35.getIdRichiesta());
			aggiornaRichiestaNpg35(richNpg35, gnpRichiesteDel35MultiDPrinc,log);
			aggiornaInGestioneRichiesta(log,gnpRichiesteDel35MultiDDao,richiestaSecondaria,0);
			aggiornaInGestioneRichiesta(log,gnpRichiesteDel35MultiDDao,gnpRichiesteDel35MultiDPrinc,1);
			log.write("9999", "END aggiornaRichiestaPrincipaleForAccettSecondaria ");
		} catch (Exception ex) {
			log.write("9999", "Exception in aggiornaRichiestaPrincipaleForAccettSecondaria " +ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Sets the handling flag on one multidonor row and merges it at once; failures are logged and
	 * rethrown.
	 */
	private static void aggiornaInGestioneRichiesta(ProcessLogger log,
			GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao, GnpRichiesteDel35MultiD richiestaPresaInCarico,Integer inGestione) throws Exception {
		log.write("9999", "START aggiornaInGestioneRichiesta ");
		try {
			richiestaPresaInCarico.setInGestione(inGestione);
			gnpRichiesteDel35MultiDDao.merge(richiestaPresaInCarico);
			log.write("9999", "END aggiornaInGestioneRichiesta ");
		}catch (Exception ex) {
			log.write("9999", "Exception in aggiornaInGestioneRichiesta " +ex.getMessage());
			throw ex;
		}
		
	}

	/**
	 * Applies a FENP verification response. It acts only from state 2 or 3 and otherwise just
	 * logs. A positive outcome with reason 20 either requeues the request in state 1 or, for
	 * Consip with a near DAC, moves it to state 4. Any other outcome is stored; from state 2 the
	 * request moves to 3 with a silent-consent deadline, and then the DBSS or CRM validation and
	 * the platform "B" TIPOCOMM notifications follow.
	 */
	public static void avanzaStatoInVerificata_fenp(GnpRichiesteNpg35 richiestaNpg35, ProcessLogger log, GnpFenpRichiesteIn fenpIn) throws Exception {
		log.write("9999", "START avanzaStatoInVerificata_fenp per idrichiesta " +richiestaNpg35.getIdRichiesta());
		final String DAC_FORMAT = "yyyy-MM-dd";
		final int GIORNI_DA_AGGIUNGERE = 3;
		int statoPartenza = richiestaNpg35.getStato().intValue();
		GnpRichiesteNpg35DAO recGnp35DAO = new GnpRichiesteNpg35DAO();		
		// dateCalc is today's date plus three solar days, taken at the start of that day. For
		// example, on day D a DAC on D+4 is after it, but a DAC on D+3 is not.
		String currentDate = DateUtils.toString(new Date(), DAC_FORMAT);
		String dataConfronto = DateUtils.aggiungiGiorniSolari(currentDate, GIORNI_DA_AGGIUNGERE);
		Date dateCalc = DateUtils.toDate(dataConfronto, DAC_FORMAT);
		boolean isConsip = isConsip(richiestaNpg35.getPiattaformaProvenienza());
		log.write("9999", "isConsip " +isConsip);
		log.write("9999", "dateCalc "+dateCalc);
		if (fenpIn!=null) {
			log.write("9999", "fenpIn.getEsito() " +fenpIn.getEsito());
			log.write("9999", "fenpIn.getCodiceMotivoRifiuto() " +fenpIn.getCodiceMotivoRifiuto());
		}
		// From any other starting state, nothing is stored and the response is only logged as an
		// impossible transition.
		if (statoPartenza == 2 || statoPartenza == 3) {
			if (fenpIn.getEsito().intValue() > 0 && fenpIn.getCodiceMotivoRifiuto().intValue() == 20) {
				// Non-Consip requests are always requeued. Consip requests are requeued only if
				// their DAC is still more than three days away; otherwise they become rejected.
				if (!isConsip || richiestaNpg35.getDac().after(dateCalc)) {
					// rifiuto per sovrapposizione: la richiesta torna in ACQUISITA per un nuovo invio
					log.write("9999", "Inizio ripristino in Acquisita");
					richiestaNpg35.setStato(1L);
					richiestaNpg35.setDaInviare(1L);
					richiestaNpg35.setNroInviiFenp(richiestaNpg35.getNroInviiFenp() + 1);
					// OLO35GNR requests whose DAC did not come from the CRM get a fresh GNR DAC
					// counted from today. flagDacCrm must be non-null here.
					if (richiestaNpg35.getProcesso().equals("OLO35GNR") && !richiestaNpg35.getFlagDacCrm().equals("Y"))
						richiestaNpg35.setDac(calcolaDacGnr(new Date()));
					recGnp35DAO.merge(richiestaNpg35);
					insertStoricoNpg35(statoPartenza, richiestaNpg35);
					// The multidonor reset runs after the parent's history row; if the reset row
					// is the secondary, its acquisition is restarted.
					if (richiestaNpg35.isDel35Multidonor()) {
						log.write("9999", "E' una richiesta del35 multidonor ");
						ripristinaRichiestaDel35MultiDonorInAcquisita(richiestaNpg35.getIdRichiesta(),log);
					}
					if (!isConsip) {
						E2EContoller.getInstance().notificaVariazioneStato(richiestaNpg35, "SUPERATA_SOGLIA", null);
						DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richiestaNpg35, null);
					}
					log.write("9999", "Completato processo di ripristino in Acquisita");
				} else {
					// Consip with a DAC too close: the FENP outcome and reason are stored and the
					// request ends in state 4 with no notifications.
					log.write("9999", "avanza stato rifiutata FENP per consip");
					richiestaNpg35.setEsitoFenp(fenpIn.getEsito());
					richiestaNpg35.setCodiceMotivoRifiutoFenp(fenpIn.getCodiceMotivoRifiuto());
					richiestaNpg35.setStato(4L);
					recGnp35DAO.merge(richiestaNpg35);
					insertStoricoNpg35(statoPartenza, richiestaNpg35);
					log.write("9999", "END avanza stato rifiutata FENP per consip");
				}
			} else {
				// Non-retry outcomes: the FENP outcome and reason code are stored for every
				// request, whatever its state.
				richiestaNpg35.setEsitoFenp(fenpIn.getEsito());
				richiestaNpg35.setCodiceMotivoRifiutoFenp(fenpIn.getCodiceMotivoRifiuto());
				// Only state 2 advances to 3. A response arriving in state 3 keeps state 3, but
				// still updates the outcome fields and writes a 3-to-3 history row.
				if (statoPartenza == 2) {
					log.write("9999", "Avanza stato in VERIFICATA_FENP ");
					richiestaNpg35.setStato(3L);
					if (!isConsip) {
						Date now = new Date();				
						// The silent-consent deadline is set only for non-Consip requests, at
						// 19:30:00. For example, an NPg35 request gets 4 working days from now,
						// while OLO35GNR and NPg35GNR get 8.
						if (!richiestaNpg35.getProcesso().equals("OLO35GNR") && !richiestaNpg35.getProcesso().equals("NPg35GNR")) {
							richiestaNpg35.setDataSilenzioAssenso(DateUtils.aggiungiGiorniLavorativiTodateImpostaOra(now, 4,19,30,0));
						} else {
							richiestaNpg35.setDataSilenzioAssenso(DateUtils.aggiungiGiorniLavorativiTodateImpostaOra(now, 8,19,30,0));
						}
					}
					// The multidonor row in handling is updated only on the 2-to-3 move, after the
					// deadline is set, so it copies that deadline.
					if (richiestaNpg35.isDel35Multidonor()) {
						log.write("9999", "E' una richiesta del35 multidonor ");
						avanzaStatoDel35Multidonor(richiestaNpg35,3L,log);
					}
				}

				recGnp35DAO.merge(richiestaNpg35);
				// E2E is notified with the current date for Consip too; only the notifications
				// further down are skipped for Consip.
				E2EContoller.getInstance().notificaVariazioneStato(richiestaNpg35, null, new Date());
				insertStoricoNpg35(statoPartenza, richiestaNpg35);

				// per Consip non si inviano comunicazioni ai sistemi esterni
				if (!isConsip) {
					log.write("9999", "Start invio informazioni sistemi esterni");
					DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richiestaNpg35, null);
					// Reaching here with a positive outcome (any reason other than 20) raises an
					// exception. By then the merge, the history row and the DBCFXGO notification
					// have already been done.
					if (fenpIn.getEsito() > 0) {
						throw new Exception("Non dovrei essere qui?");
					} else {
						// Platform "D" gets DBSS notification 10 with the FENP reception date;
						// other platforms get the CRM VALIDAZIONE_OLO notification, for multidonor
						// requests only when the principal is in handling.
						if ("D".equals(richiestaNpg35.getPiattaformaProvenienza())) {
							log.write("9999", "Invio comunicazione DBSS");
							DBSSController dbssController = DBSSController.getInstance();
							dbssController.notificaDbss(fenpIn.getDataRicezione(), richiestaNpg35, 10);
							log.write("9999", "RequestManagerNPg35 notificata a DBSS, ID_RICHIESTA["+ richiestaNpg35.getIdRichiesta()+ "], VALIDAZIONE_OLO");
						} else {
							log.write("9999", "Invio comunicazione CRM");
							if (richiestaNpg35.isDel35Multidonor()) {
								log.write("9999", "E' una richiesta del35 multidonor");
								gestisciNotificaValidataFenpForDel35MultiD(richiestaNpg35,log);
							} else {
								SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaNpg35.getPiattaformaProvenienza());
								crmController.notificaCRM(richiestaNpg35, 10);
								log.write("9999", "RequestManagerNPg35 notificata a CRM, ID_RICHIESTA["+ richiestaNpg35.getIdRichiesta()+ "], VALIDAZIONE_OLO");
							}
						}

						// per la piattaforma B si invia anche la comunicazione TIPOCOMM
						if ("B".equals(richiestaNpg35.getPiattaformaProvenienza())) {
							// On platform "B", multidonor requests may first have their
							// silent-consent dates moved before the TIPOCOMM notification.
							if (richiestaNpg35.isDel35Multidonor()) {
								log.write("9999", "E' una richiesta del35 multidonor");
								gestisciNotificaTipoCommForDel35MultiD(richiestaNpg35,log);
							} else {
								notificaTipoCommAcrmb(richiestaNpg35,log);
							}
						}
					}
				}
			}
		} else {
			log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - " +
					richiestaNpg35.getIdRichiesta() + " DA STATO : " + StatoRichiestaNPg35.getStatoDescr(statoPartenza) + " IN STATO VERIFICATA_FENP");
		}
	}

	/**
	 * Picks the TIPOCOMM variant for CRM B from the rows returned by findRifiutiFENPEsito20 for
	 * this request. An empty list sends code 13 (TIPOCOMM1); a non-empty or null list sends code
	 * 14 (TIPOCOMM2).
	 */
	private static void notificaTipoCommAcrmb(GnpRichiesteNpg35 richiestaNpg35,ProcessLogger log) throws UnknownControllerException, Exception {
		log.write("9999", "START notificaTipoCommAcrmb");
		GnpFenpRichiesteInDAO fenpInDao = new GnpFenpRichiesteInDAO();
		List resultRichieste = fenpInDao.findRifiutiFENPEsito20(richiestaNpg35.getIdRichiesta());
		if (resultRichieste != null && resultRichieste.size() == 0) {
			SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaNpg35.getPiattaformaProvenienza());
			crmController.notificaCRM(richiestaNpg35, 13);
			log.write("9999", "RequestManagerNPg35 notificata a CRMB, TIPOCOMM1");
		} else {
			SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaNpg35.getPiattaformaProvenienza());
			crmController.notificaCRM(richiestaNpg35, 14);
			log.write("9999", "RequestManagerNPg35 notificata a CRMB, TIPOCOMM2");
		}
		log.write("9999", "END notificaTipoCommAcrmb");
	}

	/**
	 * If the principal is in handling, sends the normal TIPOCOMM. Otherwise it moves the secondary
	 * row's silent-consent date into dataSilenzioAssenso2 and clears the first date before
	 * sending. The changes are made on the in-memory request and are not merged by this method.
	 */
	private static void gestisciNotificaTipoCommForDel35MultiD(GnpRichiesteNpg35 richiestaNpg35,ProcessLogger log) throws Exception {
		log.write("9999", "START gestisciNotificaTipoCommForDel35MultiD");
		try {
			Boolean responseForPrincipale = isResponseForRequestPrincipale(richiestaNpg35.getIdRichiesta(),log);
			log.write("9999", "responseForPrincipale " +responseForPrincipale);
			if (responseForPrincipale)
				notificaTipoCommAcrmb(richiestaNpg35, log);
			else {
				log.write("9999", "Devo inviare anche responseForSecondaria ");
				GnpRichiesteDel35MultiD reqSecondaria = getRequestSecondaria(richiestaNpg35.getIdRichiesta(),log);
				//qui bisogna preparare la notifica sia per la principale che per la secondaria
				richiestaNpg35.setDataSilenzioAssenso(null);	
				richiestaNpg35.setDataSilenzioAssenso2(reqSecondaria.getDataSilenzioAssenso());
				notificaTipoCommAcrmb(richiestaNpg35, log);
			}
		} catch (Exception ex) {
			log.write("9999", "Exception in gestisciNotificaTipoCommForDel35MultiD " +ex.getMessage());
			throw ex;
		}
	}
	
	
	/**
	 * For multidonor requests, only the principal's verification sends notification 10 to the CRM;
	 * the secondary's verification sends nothing.
	 */
	private static void gestisciNotificaValidataFenpForDel35MultiD(GnpRichiesteNpg35 richiestaNpg35, ProcessLogger log) throws Exception, UnknownControllerException {
		log.write("9999", "START gestisciNotificaValidataFenpForDel35MultiD");
		try {
			Boolean responseForPrincipale = isResponseForRequestPrincipale(richiestaNpg35.getIdRichiesta(),log);
			log.write("9999", "responseForPrincipale " +responseForPrincipale);
			if (responseForPrincipale) {
				log.write("9999", "Si sta trattando la richiesta principale");
				SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaNpg35.getPiattaformaProvenienza());
				crmController.notificaCRM(richiestaNpg35, 10);
				log.write("9999", "RequestManagerNPg35 notificata a CRM, ID_RICHIESTA["+ richiestaNpg35.getIdRichiesta()+ "], VALIDAZIONE_OLO");
			} else {
				log.write("9999", "Si tratta di richiesta secondaria, non viene inviata la notifica VALIDATA FENP ");
			}
		} catch (Exception ex) {	
			log.write("9999", "Exception in " +ex.getMessage());
			throw ex;
		}
	}
	
	/**
	 * True when the multidonor row currently in handling is the principal. The result depends on
	 * which row has inGestione set, so it changes once the hand-over has run.
	 */
	private static Boolean isResponseForRequestPrincipale(Long idRichiesta,ProcessLogger log) throws Exception {
		GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao = new GnpRichiesteDel35MultiDDao();
		GnpRichiesteDel35MultiD richiestaPresaInCarico = gnpRichiesteDel35MultiDDao.getRichiestaPresaInCarico(idRichiesta,log);
		return Del35MultiDUtils.isPrincipale(richiestaPresaInCarico);
	}
	
	/**
	 * Returns the row in handling, which is the secondary only because callers check
	 * isResponseForRequestPrincipale first.
	 */
	private static GnpRichiesteDel35MultiD getRequestSecondaria(Long idRichiesta,ProcessLogger log) throws Exception {
		GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao = new GnpRichiesteDel35MultiDDao();
		return gnpRichiesteDel35MultiDDao.getRichiestaPresaInCarico(idRichiesta,log);
	}
	
	/**
	 * Resets the multidonor row in handling after a code-20 FENP rejection. It returns to state 1,
	 * is queued again, is released from handling and loses its DAC and silent-consent date. If
	 * that row is the secondary, its acquisition is started again.
	 */
	private static void ripristinaRichiestaDel35MultiDonorInAcquisita(Long idRichiesta,ProcessLogger log) throws Exception {
		GnpRichiesteDel35MultiDDao recGnpFttxDao = new GnpRichiesteDel35MultiDDao();
		log.write("9999", "inizio ripristinaRichiesteDel35MultiDonorInAcquisita per idRichiesta " +idRichiesta);
		try  {
			GnpRichiesteDel35MultiD richiestaPresaInCarico = recGnpFttxDao.getRichiestaPresaInCarico(idRichiesta,log);
			richiestaPresaInCarico.setStato(1L);
			richiestaPresaInCarico.setDaInviare(1L);
			richiestaPresaInCarico.setInGestione(0);
			richiestaPresaInCarico.setDac(null);
			richiestaPresaInCarico.setDataSilenzioAssenso(null);
			recGnpFttxDao.merge(richiestaPresaInCarico);
			if (!Del35MultiDUtils.isPrincipale(richiestaPresaInCarico)) {
				log.write("9999", "Non si tratta della richiesta principale, viene startato nuovamente il processo per la richiesta secondaria");
				acquisizioneRichiestaSecondaria(richiestaPresaInCarico.getIdRichiesta(),log);
			}
			log.write("9999", "Ripristinata richiesta multidonor Del35 MultiDonor con id  " +richiestaPresaInCarico.toString());
		} catch (Exception ex) {
			log.write("9999", "Exception IN  ripristinaRichiestaDel35MultiDonorInAcquisita " +ex.getMessage());
			throw ex;
		}
	}
	
	/**
	 * Starts the second number's portability. It loads the secondary row waiting to be sent
	 * (throwing if none), aligns the parent request to it, and passes it to the NPg35 or OLO35
	 * send path according to the row's process. NPg35 and NPg35GNR go one way, NATIVIOLO and
	 * OLO35GNR the other, the comparison ignores case, and any other process throws.
	 */
	private static void acquisizioneRichiestaSecondaria(Long idRichiesta, ProcessLogger log) throws Exception {
		log.write("9999", "Start  acquisizioneRichiestaSecondaria per idRichiesta " +idRichiesta);
		try {
			GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao = new GnpRichiesteDel35MultiDDao();
			GnpRichiesteDel35MultiD richiestaPresaInCarico = gnpRichiesteDel35MultiDDao.getRichiestaSecondariaDaInviareAfenp(idRichiesta);
			if (richiestaPresaInCarico==null)
				throw new Exception("Nessuna richiesta secondaria associata alla richiesta, impossibile proseguire con il processo");
			log.write("9999", "Ottenuta la richiesta secondaria " +richiestaPresaInCarico.toString());
			String processo = richiestaPresaInCarico.getProcesso();
			//questo metodo pone lo stato della npg35 allo stato di richiestaPresaInCarico
			adeguaRichNpg35aDel35MultiD(richiestaPresaInCarico,log); 
			//si procede con la reiniezione
			if ("NPg35".equalsIgnoreCase(processo) || "NPg35GNR".equalsIgnoreCase(processo)) { 
				log.write("9999", "Start  acquisizione secondaria per Rientro NPG35");
				startAcquisizioneRichiestaNpg35(richiestaPresaInCarico,log);
				
			} else if ("NATIVIOLO".equalsIgnoreCase(processo) || "OLO35GNR".equalsIgnoreCase(processo)) {
				log.write("9999", "Start  acquisizione secondaria per Rientro OLO35");
				startAcquisizioneRichiestaOlo35(richiestaPresaInCarico,log);	
			} else {
				throw new Exception("Processo associato non conosciuto");
			}
		} catch (Exception ex) {
			log.write("9999", "Exception IN  acquisizioneRichiestaSecondaria " +ex.getMessage());
			throw ex;
		}
	}
	
	/**
	 * Reloads the parent request by id and points it at the secondary number. It takes the
	 * secondary's process and cow, clears the silent-consent date, takes the secondary's state and
	 * merges the result. It throws if the parent cannot be found.
	 */
	private static void adeguaRichNpg35aDel35MultiD(GnpRichiesteDel35MultiD richiestaPresaInCarico,ProcessLogger log) throws Exception  {
		log.write("9999", "Start setStatoNpg35");
		try {
			GnpRichiesteNpg35DAO gnpRichiesteNpg35DAO = new GnpRichiesteNpg35DAO();
			GnpRichiesteNpg35 gnpRichiesteNpg35 = gnpRichiesteNpg35DAO.findById(richiestaPresaInCarico.getIdRichiesta());
			if (gnpRichiesteNpg35 == null) {
				log.write("9999", "Richiesta npg35 non valorizzata correttamente ");
				throw new Exception("Richiesta npg35 non valorizzata correttamente");
			}
			gnpRichiesteNpg35.setProcesso(richiestaPresaInCarico.getProcesso());
			gnpRichiesteNpg35.setCow2(richiestaPresaInCarico.getCow());
			gnpRichiesteNpg35.setDataSilenzioAssenso(null);	
			adeguaStatoRicNp35AllaSecondaria(log,gnpRichiesteNpg35,richiestaPresaInCarico);
			
			gnpRichiesteNpg35DAO.merge(gnpRichiesteNpg35);
 
			log.write("9999", "gnpRichiesteNpg35 aggiornata processo = "+ gnpRichiesteNpg35.getProcesso() + " cow2 = " + gnpRichiesteNpg35.getCow2() + " stato= " + gnpRichiesteNpg35.getStato());
		}catch (Exception ex) {
			log.write("9999", "Exception in setStatoNpg35 " +ex.getMessage());
			throw ex;
		}
	}

	
	
	/**
	 * Brings the parent's state to the secondary row's state, logging both values; the caller
	 * merges the result.
	 */
	private static void adeguaStatoRicNp35AllaSecondaria(ProcessLogger log, GnpRichiesteNpg35 gnpRichiesteNpg35,
			GnpRichiesteDel35MultiD richiestaPresaInCarico) {
		Long statoRichiestaNpg35 = gnpRichiesteNpg35.getStato();
		Long statoRichiestaDel35MultiD = richiestaPresaInCarico.getStato();
		log.write("9999", "statoRichiestaNpg35 " + statoRichiestaNpg35);
		log.write("9999", "statoRichiestaDel35MultiD " + statoRichiestaDel35MultiD);
		if (statoRichiestaNpg35 != statoRichiestaDel35MultiD) {
			log.write("9999", "Stato richiesta differente ");
			gnpRichiesteNpg35.setStato(statoRichiestaDel35MultiD);
		}
	}

	/**
	 * Hands the secondary row to the NPg35 multidonor out-flow; failures are logged with toString
	 * and rethrown.
	 */
	private static void startAcquisizioneRichiestaNpg35(GnpRichiesteDel35MultiD richiestaPresaInCarico,ProcessLogger log) throws Exception {
		log.write("9999", "Start  startAcquisizioneRichiestaNpg35");
		try {
			OloDel35MultiDonorOut oloDel35MultiDonorOut = new OloDel35MultiDonorOut();
			oloDel35MultiDonorOut.processaRichiestaSecondoDnDel35MultiD(richiestaPresaInCarico);
		} catch(Exception ex) {
			log.write("9999", "exception in  startAcquisizioneRichiestaNpg35" + ex.toString());
			throw ex;
		}
	}
	
	/**
	 * Hands the secondary row to the native OLO multidonor out-flow; failures are logged and
	 * rethrown.
	 */
	private static void startAcquisizioneRichiestaOlo35(GnpRichiesteDel35MultiD richiestaPresaInCarico,ProcessLogger log) throws Exception {
		log.write("9999", "Start  startAcquisizioneRichiestaOlo35");
		try {
			OloNativeDel35MultiDonorOut oloDel35MultiDonorOut = new OloNativeDel35MultiDonorOut();
			oloDel35MultiDonorOut.processaRichiestaSecondoDnDel35MultiD(richiestaPresaInCarico);
		} catch (Exception ex) {
			log.write("9999", "exception in  startAcquisizioneRichiestaOlo35" +ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Applies a FENP rejection, acting only from state 2 or 3. Reason 20 with a positive outcome
	 * uses the same requeue-or-reject rule as the verification method, but with no GNR DAC
	 * recalculation and no E2E event. Any other response moves the request to 4, updates the
	 * multidonor row, and notifies DBSS or the CRM according to tipoComunicazione.
	 */
	public static void avanzaStatoInRifiutata_fenp(GnpRichiesteNpg35 richiestaNpg35, ProcessLogger log, GnpFenpRichiesteIn fenpIn) throws Exception {
		final String DAC_FORMAT = "yyyy-MM-dd";
		final int GIORNI_DA_AGGIUNGERE = 3;
		int statoPartenza = richiestaNpg35.getStato().intValue();
		GnpRichiesteNpg35DAO recGnp35DAO = new GnpRichiesteNpg35DAO();		
		String currentDate = DateUtils.toString(new Date(), DAC_FORMAT);
		String dataConfronto = DateUtils.aggiungiGiorniSolari(currentDate, GIORNI_DA_AGGIUNGERE);
		Date dateCalc = DateUtils.toDate(dataConfronto, DAC_FORMAT);
		boolean isConsip = isConsip(richiestaNpg35.getPiattaformaProvenienza());
		if (statoPartenza == 2 || statoPartenza == 3) {
			if (fenpIn.getEsito().intValue() > 0 && fenpIn.getCodiceMotivoRifiuto().intValue() == 20) {		
				// Same rule as in the verification method: Consip is requeued only while its DAC
				// is later than today plus three days.
				if (!isConsip || richiestaNpg35.getDac().after(dateCalc)) {
					richiestaNpg35.setStato(1L);
					richiestaNpg35.setDaInviare(1L);
					richiestaNpg35.setNroInviiFenp(richiestaNpg35.getNroInviiFenp() + 1);
					recGnp35DAO.merge(richiestaNpg35);
					insertStoricoNpg35(statoPartenza, richiestaNpg35);
					// On requeue, DBCFXGO is told before the multidonor row is reset.
					if (!isConsip) {
						DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richiestaNpg35, null);
					}
					if (richiestaNpg35.isDel35Multidonor()) {
						log.write("9999", "E' una richiesta del35 multidonor ");
						ripristinaRichiestaDel35MultiDonorInAcquisita(richiestaNpg35.getIdRichiesta(),log);
					}
				} else {
					richiestaNpg35.setEsitoFenp(fenpIn.getEsito());
					richiestaNpg35.setCodiceMotivoRifiutoFenp(fenpIn.getCodiceMotivoRifiuto());
					richiestaNpg35.setStato(4L);
					recGnp35DAO.merge(richiestaNpg35);
					insertStoricoNpg35(statoPartenza, richiestaNpg35);
				}
			} else {
				// All other outcomes store the FENP outcome and reason and end in state 4, for
				// Consip and non-Consip alike.
				richiestaNpg35.setEsitoFenp(fenpIn.getEsito());
				richiestaNpg35.setCodiceMotivoRifiutoFenp(fenpIn.getCodiceMotivoRifiuto());
				richiestaNpg35.setStato(4L);
				recGnp35DAO.merge(richiestaNpg35);
				insertStoricoNpg35(statoPartenza, richiestaNpg35);
				if (richiestaNpg35.isDel35Multidonor()) {
					log.write("9999", "E' una richiesta del35 multidonor ");
					avanzaStatoDel35Multidonor(richiestaNpg35,4L,log);
				}
				if (!isConsip) {
					E2EContoller.getInstance().notificaVariazioneStato(richiestaNpg35, null, null);
					DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richiestaNpg35, null);
					// A non-positive outcome raises an exception only after the state, the
					// history, E2E and DBCFXGO have been updated.
					if (fenpIn.getEsito() <= 0L) {
						throw new Exception("Stato OK non previsto per Tipo Comunicazione 6 da Fenp!");
					}
					// tipoComunicazione 2 sends NOTIFICA_RIFIUTATAOLO: DBSS and CRM both use code
					// 1, and the multidonor path gets rejection type 1. Any other type sends DBSS
					// code 5, CRM code 2 or multidonor type 2.
					if (fenpIn.getTipoComunicazione().intValue() == 2) {
						if ("D".equals(richiestaNpg35.getPiattaformaProvenienza())) {
							log.write("9999", "Notifica NOTIFICA_RIFIUTATAOLO verso DBSS");
							DBSSController dbssController = DBSSController.getInstance();
							dbssController.notificaDbss(fenpIn.getDataRicezione(), richiestaNpg35, 1);
						} else {
							if (richiestaNpg35.isDel35Multidonor()) {
								log.write("9999", "E' una richiesta Multidonor");
								gestioneNotificaRifiutoOloCrmbMultidonor(richiestaNpg35,log,1);
							} else {
								log.write("9999", "Notifica NOTIFICA_RIFIUTATAOLO verso CRM");
								SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaNpg35.getPiattaformaProvenienza());
								crmController.notificaCRM(richiestaNpg35, 1);
							}
						}
					} else {
						if ("D".equals(richiestaNpg35.getPiattaformaProvenienza())) {
							DBSSController dbssController = DBSSController.getInstance();
							dbssController.notificaDbss(fenpIn.getDataRicezione(), richiestaNpg35, 5);
						} else {
							if (richiestaNpg35.isDel35Multidonor()) {
								log.write("9999", "E' una richiesta Multidonor");
								gestioneNotificaRifiutoOloCrmbMultidonor(richiestaNpg35,log,2);
							} else {
								SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaNpg35.getPiattaformaProvenienza());
								crmController.notificaCRM(richiestaNpg35, 2);
							}
						}
					}
				}
			}
		} else {
			log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - " +
					richiestaNpg35.getIdRichiesta() + " DA STATO : " + StatoRichiestaNPg35.getStatoDescr(statoPartenza) + " IN STATO RIFIUTATA_FENP");
		}
	}

	/**
	 * If the principal is rejected, the CRM gets the Del35 KO notification with the rejection
	 * type. If the secondary is rejected, the parent falls back to the principal (single-number
	 * return) and the CRM gets KO with code 4.
	 */
	private static void gestioneNotificaRifiutoOloCrmbMultidonor(GnpRichiesteNpg35 richiestaNpg35, ProcessLogger log,
			int tipologiaRifiuto) throws UnknownControllerException, Exception {
		log.write("9999", "Start gestioneNotificaRifiutoOloCrmbMultidonor");
		GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao =  new GnpRichiesteDel35MultiDDao();
		try {
			GnpRichiesteDel35MultiD richiestaPresaInCarico = gnpRichiesteDel35MultiDDao.getRichiestaPresaInCarico(richiestaNpg35.getIdRichiesta(), log);
			// è possibile ricevere il rifiuto solo o per la secondaria o per la principale
			SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaNpg35.getPiattaformaProvenienza());
			if (Del35MultiDUtils.isPrincipale(richiestaPresaInCarico)) {	
				log.write("9999", "Ricevuto rifiuto OLO per la richiesta principale invio notifica KO su principale e secondaria");
				crmController.notificaCRMnotificaCRMDel35(richiestaNpg35, tipologiaRifiuto,"KO");
			
			} else {
				log.write("9999", "Richiesta secondaria rifiutata, si procede con rientro MonoNumero");
				// la richiesta npg35 viene riallineata alla principale e si notifica KO al CRM
				aggiornaStatoRichiestePerRifiutoSecondaria(richiestaNpg35,richiestaPresaInCarico,log);
				crmController.notificaCRMnotificaCRMDel35(richiestaNpg35, 4,"KO");
			}
		} catch (Exception ex) {
			log.write("9999", "Exception in gestioneNotificaRifiutoOloCrmbMultidonor " + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Realigns the parent with the principal after a secondary rejection and writes history from
	 * the parent's state before the realignment. For example, a parent just set to 4 with a
	 * principal in 5 records 4 to 5.
	 */
	private static void aggiornaStatoRichiestePerRifiutoSecondaria(GnpRichiesteNpg35 richiestaNpg35, GnpRichiesteDel35MultiD richiestaSecondaria,
			ProcessLogger log) throws Exception {
		log.write("9999", "Start aggiornaStatoRichieste");
		GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao =  new GnpRichiesteDel35MultiDDao();
		try {
			// Read before aggiornaRichiestaNpg35 overwrites the state with the principal's.
			Integer statoPartenza = richiestaNpg35.getStato().intValue();
			log.write("9999", "statoPartenza " +statoPartenza);
			GnpRichiesteDel35MultiD richPrincipale = gnpRichiesteDel35MultiDDao.getRichiestaPrincipale(richiestaNpg35.getIdRichiesta());
			log.write("9999", "ottenuta richiesta principale " +richPrincipale.toString());
			
			aggiornaRichiestaNpg35(richiestaNpg35, richPrincipale,log);
			aggiornaRichiesteMultiD(richiestaSecondaria, richPrincipale, gnpRichiesteDel35MultiDDao,
					log);
			
			log.write("9999", "Inserimento storico ");
			insertStoricoNpg35(statoPartenza, richiestaNpg35);
			log.write("9999", "Completato aggiornamento richiestaNpg35 a stato   " + richiestaNpg35.getStato());
		} catch (Exception ex) {
			log.write("9999", "Exception in aggiornaRichiestaNpg35 " +ex.getMessage());
			throw ex;
		}
		
	}

	/**
	 * The secondary gets inGestione 0 and the principal gets 1. Both rows are merged by this
	 * method.
	 */
	private static void aggiornaRichiesteMultiD(GnpRichiesteDel35MultiD richiestaSecondaria,
			GnpRichiesteDel35MultiD richiestaPrincipale, GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao,
			ProcessLogger log) {
		log.write("9999", "start aggiornaRichiesteMultiD");
		richiestaSecondaria.setInGestione(0);
		richiestaPrincipale.setInGestione(1);
		gnpRichiesteDel35MultiDDao.merge(richiestaSecondaria);
		gnpRichiesteDel35MultiDDao.merge(richiestaPrincipale);
		log.write("9999", "end aggiornaRichiesteMultiD");
	}

	/**
	 * Copies the principal row's state, DAC, silent-consent date, FENP reason and outcome, process
	 * and cow into the parent and merges it. This undoes the process and cow2 set by
	 * adeguaRichNpg35aDel35MultiD.
	 */
	private static void aggiornaRichiestaNpg35(GnpRichiesteNpg35 richiestaNpg35,
			GnpRichiesteDel35MultiD richPrincipale,ProcessLogger log) {
		log.write("9999", "start aggiornaRichiestaNpg35");
		GnpRichiesteNpg35DAO gnpRichiesteNpg35Dao = new GnpRichiesteNpg35DAO();
		
		richiestaNpg35.setStato(richPrincipale.getStato());
		richiestaNpg35.setDac(richPrincipale.getDac());
		richiestaNpg35.setDataSilenzioAssenso(richPrincipale.getDataSilenzioAssenso());
		richiestaNpg35.setCodiceMotivoRifiutoFenp(richPrincipale.getCodiceMotivoRifiutoFenp());
		richiestaNpg35.setEsitoFenp(richPrincipale.getEsitoFenp());
		richiestaNpg35.setProcesso(richPrincipale.getProcesso());
		richiestaNpg35.setCow2(richPrincipale.getCow());
		
		gnpRichiesteNpg35Dao.merge(richiestaNpg35);
		log.write("9999", "end aggiornaRichiestaNpg35");
	}
	
	/**
	 * Stores the secondary row's silent-consent date in dataSilenzioAssenso2 and merges the
	 * parent.
	 */
	private static void aggiornaRichiestaSecondariaNpg35(GnpRichiesteNpg35 richiestaNpg35,
			GnpRichiesteDel35MultiD richSecondaria,ProcessLogger log) {
		log.write("9999", "start aggiornaRichiestaSecondariaNpg35");
		GnpRichiesteNpg35DAO gnpRichiesteNpg35Dao = new GnpRichiesteNpg35DAO();
		richiestaNpg35.setDataSilenzioAssenso2(richSecondaria.getDataSilenzioAssenso());
		gnpRichiesteNpg35Dao.merge(richiestaNpg35);
		log.write("9999", "end aggiornaRichiestaNpg35");
	}
	
	/**
	 * Moves the request to INVIATA_CRM (6), asking CheckTransition with process "NPg35". It stores
	 * the CRM send date in the extension row (creating the row if missing) and updates the
	 * multidonor row. It then notifies DBCFXGO, with no Consip check, and E2E, and writes history;
	 * a status of 0 changes nothing.
	 */
	public static void avanzaStatoInInviataCrm(GnpRichiesteNpg35 richiestaNpg35, ProcessLogger log, Date dataInvioCrm) throws Exception {
		int statoPartenza = richiestaNpg35.getStato().intValue();
		GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO();
		GnpRichiesteNpg35ExtDAO npg35Ext = new GnpRichiesteNpg35ExtDAO();
		try {
			int status = StateManagerNPg35.CheckTransition(richiestaNpg35.getIdRichiesta(), 6, "NPg35");
			if (status != 0) {
				richiestaNpg35.setStato(6L);
				npg35DAO.merge(richiestaNpg35);
				GnpRichiesteNpg35Ext npgExt = npg35Ext.findById(richiestaNpg35.getIdRichiesta());
				if (npgExt == null) {
					npgExt = new GnpRichiesteNpg35Ext();
					npgExt.setIdRichiesta(richiestaNpg35.getIdRichiesta());
					npgExt.setDataInvioCrm(dataInvioCrm);
					npg35Ext.save(npgExt);
				} else {
					npgExt.setDataInvioCrm(dataInvioCrm);
					npg35Ext.merge(npgExt);
				}
				if (richiestaNpg35.isDel35Multidonor()) {
					log.write("9999", "E' una richiesta del35 multidonor ");
					avanzaStatoDel35Multidonor(richiestaNpg35,6L,log);
				}
				DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richiestaNpg35, npgExt);

				log.write("0008", richiestaNpg35.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaNPg35.getStatoDescr(statoPartenza) + " IN INVIATA_CRM");
				E2EContoller.getInstance().notificaVariazioneStato(richiestaNpg35, null, null);
				insertStoricoNpg35(statoPartenza, richiestaNpg35);
			}
		} catch (Exception ex) {
			throw ex;
		} 
	}

	/**
	 * Consip is platform "X" after trimming, so " X" counts too; the platform must be non-null
	 * because trim is called on it.
	 */
	private static boolean isConsip(String piattaformaProvenienza) {
		boolean blConsip = false;
		if (piattaformaProvenienza.trim().equals("X")) blConsip = true;
		return blConsip;
	}
	
	/**
	 * Cancels a request only from state 3, 5 or 6, moving it to 8. It writes history, notifies
	 * FENP through OLOControllerFENP.notificaEvento, updates the multidonor row, and sends DBCFXGO
	 * the extension row. Any other state is logged and left unchanged.
	 */
	public static void avanzaStatoInAnnullata(GnpRichiesteNpg35 richiesta, ProcessLogger log ) throws Exception {
		log.write("9999", "RequestManagerNPg35.avanzaStatoInAnnullata() begin");
		try {
			int statoPartenza = richiesta.getStato().intValue();
			GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO(); 
			if (statoPartenza == 3 || statoPartenza == 5 || statoPartenza == 6) {
				richiesta.setStato(8L);
				npg35DAO.merge(richiesta);
				log.write("9999", "RequestManagerNPg35.avanzaStatoInAnnullata() GnpRichiesteNpg35 saved");
				insertStoricoNpg35(statoPartenza, richiesta);
				
				GnpRichiesteNpg35ExtDAO npg35ExtDAO = new GnpRichiesteNpg35ExtDAO();
				// The extension row may be absent; it is passed to DBCFXGO as found.
				GnpRichiesteNpg35Ext npgExt = npg35ExtDAO.findById(richiesta.getIdRichiesta());
				OLOControllerFENP oloControllerFenp = OLOControllerFENP.getInstance();
				oloControllerFenp.notificaEvento(richiesta);    
				
				if (richiesta.isDel35Multidonor()) {
					log.write("9999", "E' una richiesta del35 multidonor ");
					avanzaStatoDel35Multidonor(richiesta,8L,log);
				}
				
				DbcfxgoController.getInstance().notificaVariazioneStatoNpg35Dbcfxgo(richiesta, npgExt);
				
					
			} else {
				log.write("9999", "RequestManagerNPg35.avanzaStatoInAnnullata() - ANNULLAMENTO scartato - la richiesta si trovava in uno stato non congruente: " + statoPartenza);
			}
		}catch (Exception ex) {
			log.write("9999", "RequestManagerNPg35.avanzaStatoInAnnullata() Exception :" + ex.getMessage());
			throw ex;
		}
	}
	
}
