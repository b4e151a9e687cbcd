/*
 * Moves multi-number OLO35 requests, a primary number plus up to nine extra numbers, through a
 * numbered state machine and saves each change with GnpRichiesteOlo35mnDAO. A request is built
 * from a CRM or DBSS input record in state 1. The static avanza* methods then move it through
 * states 2 to 8 as FENP replies and later steps arrive. A typical transition checks the current
 * stato, sets the new one, merges the entity, writes a history row from old to new state, and
 * notifies some of the E2E monitor, Dbcfxgo, CRM, DBSS and FENP controllers. salvaEsito collects
 * the FENP outcome for each number and reports when every number present has one.
 */
package it.zentera.gnp.manager;

import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.dao.db.hb.GnpStoricoOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpStoricoOlo35mnDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrInRec;
import it.zentera.gnp.helper.MultiLineaHelper;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.StatoRichiestaOlo35MN;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.dbcfxgo.DbcfxgoController;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.DacUtils;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.StateManagerNPg35;

import java.util.Date;
import java.util.List;

/**
 * Holds no instance state: every method is static. Methods that touch the database create their
 * own DAO objects, so callers pass the request entity and a ProcessLogger into each step.
 */
public class RequestManagerOlo35MN {

	/**
	 * Prepended to the zero-padded seed by generateIDCorrelazione. Verticalised requests do not
	 * use it, because their correlation ID comes from generateIDCorrelazioneNcd.
	 */
	private static final String prefixCorrelazione = "XY";

	/** 
	 * Crea la richiesta da un record CRM, la salva e la notifica
	 * @param crmInRec
	 * @param processo
	 * @param log
	 * @throws Exception 
	 */
	public static void avanzaStatoInAcquisita(AbstractGnpCrmInRec crmInRec, String processo, ProcessLogger log) throws Exception {
		// The order of steps matters here. The entity is built and saved, the CRM is told the new
		// request id, and only then is the correlation ID assigned and written with merge. History
		// goes from -1 to the initial state 1 set by creaRichiestaRientroCrmRec.
		log.write("9999", "RequestManagerOlo35MN.avanzaStatoInAcquisita() begin");
		GnpRichiesteOlo35mn richiestaOlo35Mn = null;
		GnpRichiesteOlo35mnDAO olo35MnDAO = new GnpRichiesteOlo35mnDAO();
		MultiLineaHelper helper = null;
		int statoPartenza = -1;
		// The builder sets no first-need date; the block below fills it in before the first save.
		richiestaOlo35Mn = creaRichiestaRientroCrmRec(crmInRec, processo); 
		log.write("9999", "RequestManagerOlo35MN.avanzaStatoInAcquisita() after creaRichiestaRientroCrmRec");

		
		//inizializzo dataPrimaEsigenza
		if((richiestaOlo35Mn.getIdPadre()==null) || ("".equals(richiestaOlo35Mn.getIdPadre()))){

			// No parent id (null or empty string) means this request starts its own chain, so its
			// first-need date is now.
			richiestaOlo35Mn.setDataPrimaEsigenza(new Date());
		}else{
			// With a parent, the date is copied from the first request whose idEsigenza equals
			// this request's idPadre. A child created long after its parent therefore keeps the
			// parent's date rather than today's.
			List<GnpRichiesteOlo35mn> lista = olo35MnDAO.findByProperty("idEsigenza", richiestaOlo35Mn.getIdPadre());

			if((lista!=null) && (lista.size() > 0)){
				richiestaOlo35Mn.setDataPrimaEsigenza(lista.get(0).getDataPrimaEsigenza());
			}else{

				// A missing parent is not an error: the date falls back to now and the fallback is
				// logged.
				log.write("9999", "RICHIESTA_OLO35Mn PADRE CON ID_ESIGENZA [" 
						+ richiestaOlo35Mn.getIdPadre() + "] NON TROVATA. IMPOSTO DATA_PRIMA_ESIGENZA A SYSDATE");

				richiestaOlo35Mn.setDataPrimaEsigenza(new Date());
			}
		}

		log.write("9999", "Creata richiesta richiestaOlo35Mn con valorizzazione " +richiestaOlo35Mn.toString());
		// save inserts the new row. The later merge on the same object writes the correlation ID,
		// which is set only after the CRM notification.
		olo35MnDAO.save(richiestaOlo35Mn);
		log.write("9999", "RequestManagerOlo35MN.avanzaStatoInAcquisita() saved");

		// The CRM implementation is chosen from piattaformaProvenienza. It receives the new
		// request id together with the unique id of the incoming CRM record.
		SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaOlo35Mn.getPiattaformaProvenienza());
		crmController.notificaIdRichiestaToCrm(richiestaOlo35Mn.getIdRichiesta(), crmInRec.getUniqueId());
		
		// The flag must equal exactly "Y" for the correlation ID to come from the NCD sequence for
		// "TLC". Any other value, including null, gets the XY-prefixed eight-digit form.
		if ( (null != richiestaOlo35Mn.getFlagVerticalizzato() && "Y".equals(richiestaOlo35Mn.getFlagVerticalizzato())) )
			richiestaOlo35Mn.setIdCorrelazione( generateIDCorrelazioneNcd("TLC",log) );
		else 
			richiestaOlo35Mn.setIdCorrelazione( generateIDCorrelazione() );
		

		olo35MnDAO.merge(richiestaOlo35Mn);
		

		log.write("9999", "RequestManagerOlo35MN.avanzaStatoInAcquisita() updated");
		// E2E receives the transition with the "RIENTRO" label. The -1 to 1 history row and the
		// Dbcfxgo notification follow.
		E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo35Mn, "RIENTRO", null);
		insertStoricoOlo35Mn(statoPartenza, richiestaOlo35Mn);
		DbcfxgoController.getInstance().notificaVariazioneStatoOlo35Mn(richiestaOlo35Mn);
		log.write("9999", "RequestManagerOlo35MN.avanzaStatoInAcquisita() creata la richiesta "+richiestaOlo35Mn.getIdRichiesta());
	}

	/** 
	 * Crea la richiesta da un record DBSS, la salva e la notifica
	 * @param dbssInRec
	 * @param processo
	 * @param log
	 * @throws Exception
	 */
	public static void avanzaStatoInAcquisita(GnpDbssInRec dbssInRec, String processo, ProcessLogger log) throws Exception {
		// Same flow as the CRM overload, with three differences. The first-need date is always
		// now, with no parent lookup. The DBSS record is updated with the new request id instead
		// of a CRM being notified. No Dbcfxgo notification is sent at the end.
		log.write("9999", "RequestManagerOlo35MN.avanzaStatoInAcquisita() begin");
		GnpRichiesteOlo35mn richiestaOlo35Mn = null;
		GnpRichiesteOlo35mnDAO olo35MnDAO = new GnpRichiesteOlo35mnDAO();
		int statoPartenza = -1;
		richiestaOlo35Mn = creaRichiestaRientroDbssRec(dbssInRec, processo); 
		log.write("9999", "RequestManagerOlo35MN.avanzaStatoInAcquisita() after creaRichiestaRientroDbssInRec");
		
		richiestaOlo35Mn.setDataPrimaEsigenza(new Date());

		olo35MnDAO.save(richiestaOlo35Mn);
		log.write("9999", "RequestManagerOlo35MN.avanzaStatoInAcquisita() saved");

		DBSSController dbssController = DBSSController.getInstance();
		// Links the DBSS input record, by its unique id, to the request id that was just saved.
		dbssController.updateIdRichiesta(richiestaOlo35Mn.getIdRichiesta(),dbssInRec.getUniqueId());

		// Same correlation ID rule as the CRM path: flag "Y" uses the NCD sequence, anything else
		// the XY form.
		if ( (null != richiestaOlo35Mn.getFlagVerticalizzato() && "Y".equals(richiestaOlo35Mn.getFlagVerticalizzato())) )
			richiestaOlo35Mn.setIdCorrelazione( generateIDCorrelazioneNcd("TLC",log) );
		else 
			richiestaOlo35Mn.setIdCorrelazione( generateIDCorrelazione() );

		olo35MnDAO.merge(richiestaOlo35Mn);
		
		
		log.write("9999", "RequestManagerOlo35MN.avanzaStatoInAcquisita() updated");
		E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo35Mn, "RIENTRO", null);
		insertStoricoOlo35Mn(statoPartenza, richiestaOlo35Mn);
	}


	/**
	 * crea la richiesta di Rientro (fino a 10 numeri) a partire dal record CRM
	 * @param crmInRec
	 * @param processo
	 * @return
	 * @throws Exception
	 */
	private static GnpRichiesteOlo35mn creaRichiestaRientroCrmRec(AbstractGnpCrmInRec crmInRec, String processo) throws Exception {
		// Builds an unsaved entity in the initial state 1 with daInviare 1, so
		// avanzaStatoInInviataFenp will later pick it up. dataRicezione is the current time.
		GnpRichiesteOlo35mn richiestaOlo35Mn = new GnpRichiesteOlo35mn();

		richiestaOlo35Mn.setIdRichiesta(crmInRec.getIdRichiesta());
		richiestaOlo35Mn.setIdEsigenza(crmInRec.getIdEsigenza());
		richiestaOlo35Mn.setStato(1L);			/* Stato Innesco */
		richiestaOlo35Mn.setUniqueIdCrmIn(crmInRec.getUniqueId());
		richiestaOlo35Mn.setProcesso(processo);
		richiestaOlo35Mn.setPiattaformaProvenienza(crmInRec.getPiattaformaProvenienza());
		// daInviare is reset to 0 when the request reaches state 2 and set back to 1 if FENP asks
		// for a resend.
		richiestaOlo35Mn.setDaInviare(1L);				/* Flag Ritentativo */
		richiestaOlo35Mn.setIdSolution(crmInRec.getIdSolution());	/* Info CRM */

		richiestaOlo35Mn.setCanaleProvenienza(crmInRec.getCanaleProvenienza());		

		// Dati Cliente
		richiestaOlo35Mn.setNumeroTelefono(crmInRec.getNumeroTelefono());
		richiestaOlo35Mn.setCow(crmInRec.getCow());
		richiestaOlo35Mn.setNominativoCliente(crmInRec.getNominativoCliente());
		richiestaOlo35Mn.setCodiceFiscalePartitaIva(crmInRec.getCodiceFiscalePartivaIva());
		richiestaOlo35Mn.setRecapitoAlternativo(crmInRec.getRecapitoAlternativo());

		//Dati tecnici
		richiestaOlo35Mn.setSla(crmInRec.getSla());
		richiestaOlo35Mn.setDac(crmInRec.getDac());
		richiestaOlo35Mn.setDet(crmInRec.getDet());
		richiestaOlo35Mn.setDataOperazione(crmInRec.getDataOperazione());
		richiestaOlo35Mn.setDataRicezione(new Date());
		richiestaOlo35Mn.setCos(crmInRec.getCos());
		richiestaOlo35Mn.setCos2(crmInRec.getCos2());
		richiestaOlo35Mn.setCor(crmInRec.getCor());
		richiestaOlo35Mn.setCor2(crmInRec.getCor2());

		// Both dn here and dn1 below hold numeroTelefono. salvaEsito matches the primary against
		// dn, while the refusal and cancellation code use dn1.
		richiestaOlo35Mn.setDn(crmInRec.getNumeroTelefono());			/* DN Servizio Primario */

		richiestaOlo35Mn.setCausaleRifiuto(crmInRec.getCausaleRifiuto());
		// The count includes only extra numbers that have both a number and a per-number state.
		// The dn2 to dn10 copies below need only the number.
		richiestaOlo35Mn.setNumTotRichieste(countNumTotaleRichieste(crmInRec));
		richiestaOlo35Mn.setMarcaggio(crmInRec.getMarcaggio());
		richiestaOlo35Mn.setCanaleVendita(crmInRec.getCanaleVendita());
		richiestaOlo35Mn.setFlagDichiarazione(crmInRec.getFlagDichiarazione());

		richiestaOlo35Mn.setIdOl(crmInRec.getIdOl());
		richiestaOlo35Mn.setCodiceOl(crmInRec.getCodiceOl());

		richiestaOlo35Mn.setCow2(crmInRec.getCow2());

		richiestaOlo35Mn.setDn1(crmInRec.getNumeroTelefono());
		// Extra numbers and their states are copied only when present, so absent slots keep
		// whatever the new entity already holds.
		if(crmInRec.getDn2() != null){
			richiestaOlo35Mn.setDn2(crmInRec.getDn2());
		}
		if(crmInRec.getDn3() != null){
			richiestaOlo35Mn.setDn3(crmInRec.getDn3());
		}
		if(crmInRec.getDn4() != null){
			richiestaOlo35Mn.setDn4(crmInRec.getDn4());
		}
		if(crmInRec.getDn5() != null){
			richiestaOlo35Mn.setDn5(crmInRec.getDn5());
		}
		if(crmInRec.getDn6() != null){
			richiestaOlo35Mn.setDn6(crmInRec.getDn6());
		}
		if(crmInRec.getDn7() != null){
			richiestaOlo35Mn.setDn7(crmInRec.getDn7());
		}
		if(crmInRec.getDn8() != null){
			richiestaOlo35Mn.setDn8(crmInRec.getDn8());
		}
		if(crmInRec.getDn9() != null){
			richiestaOlo35Mn.setDn9(crmInRec.getDn9());
		}
		if(crmInRec.getDn10() != null){
			richiestaOlo35Mn.setDn10(crmInRec.getDn10());
		}

		if(crmInRec.getStatoDN2() != null){
			richiestaOlo35Mn.setStatoDn2(crmInRec.getStatoDN2());
		}
		if(crmInRec.getStatoDN3() != null){
			richiestaOlo35Mn.setStatoDn3(crmInRec.getStatoDN3());
		}
		if(crmInRec.getStatoDN4() != null){
			richiestaOlo35Mn.setStatoDn4(crmInRec.getStatoDN4());
		}
		if(crmInRec.getStatoDN5() != null){
			richiestaOlo35Mn.setStatoDn5(crmInRec.getStatoDN5());
		}
		if(crmInRec.getStatoDN6() != null){
			richiestaOlo35Mn.setStatoDn6(crmInRec.getStatoDN6());
		}
		if(crmInRec.getStatoDN7() != null){
			richiestaOlo35Mn.setStatoDn7(crmInRec.getStatoDN7());
		}
		if(crmInRec.getStatoDN8() != null){
			richiestaOlo35Mn.setStatoDn8(crmInRec.getStatoDN8());
		}
		if(crmInRec.getStatoDN9() != null){
			richiestaOlo35Mn.setStatoDn9(crmInRec.getStatoDN9());
		}
		if(crmInRec.getStatoDN10() != null){
			richiestaOlo35Mn.setStatoDn10(crmInRec.getStatoDN10());
		}
		
		// Optional CRM fields follow the same rule. The idPadre copied here drives the first-need
		// date lookup in avanzaStatoInAcquisita.
		if (crmInRec.getModuloCC() != null){
			richiestaOlo35Mn.setModuloCc(crmInRec.getModuloCC());
		}
		if (crmInRec.getModuloPartner() != null){
			richiestaOlo35Mn.setModuloPartner(crmInRec.getModuloPartner());
		}
		if (crmInRec.getProtocolloDMS() != null){
			richiestaOlo35Mn.setProtocolloDms(crmInRec.getProtocolloDMS());	
		}
		if (crmInRec.getDataCreazioneSR() != null){
			richiestaOlo35Mn.setDataCreazioneSr(crmInRec.getDataCreazioneSR());	
		}
		if (crmInRec.getIdPadre() != null){
			richiestaOlo35Mn.setIdPadre(crmInRec.getIdPadre());	
		}

		if (crmInRec.getCausaleKO() != null){
			richiestaOlo35Mn.setCausaleKo(crmInRec.getCausaleKO());
		}

		if (crmInRec.getDataChiusuraCRM() != null){
			richiestaOlo35Mn.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
		}

		if (crmInRec.getCodiceProgetto() != null){
			richiestaOlo35Mn.setCodiceProgetto(crmInRec.getCodiceProgetto());
		}

		// flagSky exists only on the GnpCrmrInRec subtype; other CRM record types leave it unset.
		if (crmInRec instanceof GnpCrmrInRec){
			richiestaOlo35Mn.setFlagSky(((GnpCrmrInRec)crmInRec).getFlagSky());	
		}
		
		richiestaOlo35Mn.setFlagVerticalizzato(crmInRec.getFlagVerticalizzato());
		
		richiestaOlo35Mn.setRoutingNumber(crmInRec.getRoutingNumber());
		
		return richiestaOlo35Mn;
	}

	private static GnpRichiesteOlo35mn creaRichiestaRientroDbssRec(GnpDbssInRec dbssInRec, String processo) {
		// DBSS counterpart of the CRM builder, with the same initial state 1 and daInviare 1, plus
		// orderItemId. marcaggio and canaleVendita come from the DBSS code fields. It copies no
		// idPadre, modules, DMS protocol, KO reason or closing data.
		GnpRichiesteOlo35mn richiestaOlo35Mn = new GnpRichiesteOlo35mn();

		richiestaOlo35Mn.setOrderItemId(dbssInRec.getOrderItemId());
		richiestaOlo35Mn.setIdRichiesta(dbssInRec.getIdRichiesta());
		richiestaOlo35Mn.setIdEsigenza(dbssInRec.getIdEsigenza());
		richiestaOlo35Mn.setStato(1L);			/* Stato Innesco */
		// The DBSS unique id is stored in the uniqueIdCrmIn column.
		richiestaOlo35Mn.setUniqueIdCrmIn(dbssInRec.getUniqueId());
		richiestaOlo35Mn.setProcesso(processo);
		richiestaOlo35Mn.setPiattaformaProvenienza(dbssInRec.getPiattaformaProvenienza());
		richiestaOlo35Mn.setDaInviare(1L);				/* Flag Ritentativo */
		richiestaOlo35Mn.setIdSolution(dbssInRec.getIdSolution());

		richiestaOlo35Mn.setCanaleProvenienza(dbssInRec.getCanaleProvenienza());		
		richiestaOlo35Mn.setNumeroTelefono(dbssInRec.getNumeroTelefono());
		richiestaOlo35Mn.setCow(dbssInRec.getCow());
		richiestaOlo35Mn.setNominativoCliente(dbssInRec.getNominativoCliente());
		richiestaOlo35Mn.setCodiceFiscalePartitaIva(dbssInRec.getCodiceFiscalePartivaIva());
		richiestaOlo35Mn.setRecapitoAlternativo(dbssInRec.getRecapitoAlternativo());
		richiestaOlo35Mn.setSla(dbssInRec.getSla());
		richiestaOlo35Mn.setDac(dbssInRec.getDac());
		richiestaOlo35Mn.setDet(dbssInRec.getDet());
		richiestaOlo35Mn.setDataOperazione(dbssInRec.getDataOperazione());
		richiestaOlo35Mn.setDataRicezione(new Date());
		richiestaOlo35Mn.setCos(dbssInRec.getCos());
		richiestaOlo35Mn.setCos2(dbssInRec.getCos2());
		richiestaOlo35Mn.setCor(dbssInRec.getCor());
		richiestaOlo35Mn.setCor2(dbssInRec.getCor2());
		richiestaOlo35Mn.setDn(dbssInRec.getNumeroTelefono());			/* DN Servizio Primario */
		richiestaOlo35Mn.setCausaleRifiuto(dbssInRec.getCausaleRifiuto());
		// Uses the DBSS overload of the counter, which applies the same stop-at-first-gap rule.
		richiestaOlo35Mn.setNumTotRichieste(countNumTotaleRichieste(dbssInRec));
		richiestaOlo35Mn.setMarcaggio( dbssInRec.getCodMarcaggioCliente() );
		richiestaOlo35Mn.setCanaleVendita( dbssInRec.getCodCanaleVendita() );
		richiestaOlo35Mn.setFlagDichiarazione(dbssInRec.getFlagDichiarazione());
		richiestaOlo35Mn.setIdOl(dbssInRec.getIdOl());
		richiestaOlo35Mn.setCodiceOl(dbssInRec.getCodiceOl());
		richiestaOlo35Mn.setCow2(dbssInRec.getCow2());
		richiestaOlo35Mn.setDn1(dbssInRec.getNumeroTelefono());
		if(dbssInRec.getDn2() != null){
			richiestaOlo35Mn.setDn2(dbssInRec.getDn2());
		}
		if(dbssInRec.getDn3() != null){
			richiestaOlo35Mn.setDn3(dbssInRec.getDn3());
		}
		if(dbssInRec.getDn4() != null){
			richiestaOlo35Mn.setDn4(dbssInRec.getDn4());
		}
		if(dbssInRec.getDn5() != null){
			richiestaOlo35Mn.setDn5(dbssInRec.getDn5());
		}
		if(dbssInRec.getDn6() != null){
			richiestaOlo35Mn.setDn6(dbssInRec.getDn6());
		}
		if(dbssInRec.getDn7() != null){
			richiestaOlo35Mn.setDn7(dbssInRec.getDn7());
		}
		if(dbssInRec.getDn8() != null){
			richiestaOlo35Mn.setDn8(dbssInRec.getDn8());
		}
		if(dbssInRec.getDn9() != null){
			richiestaOlo35Mn.setDn9(dbssInRec.getDn9());
		}
		if(dbssInRec.getDn10() != null){
			richiestaOlo35Mn.setDn10(dbssInRec.getDn10());
		}

		if (dbssInRec.getStatoDn2() != null){
			richiestaOlo35Mn.setStatoDn2(dbssInRec.getStatoDn2());
		}
		if (dbssInRec.getStatoDn3() != null){
			richiestaOlo35Mn.setStatoDn3(dbssInRec.getStatoDn3());
		}
		if (dbssInRec.getStatoDn4() != null){
			richiestaOlo35Mn.setStatoDn4(dbssInRec.getStatoDn4());
		}
		if (dbssInRec.getStatoDn5() != null){
			richiestaOlo35Mn.setStatoDn5(dbssInRec.getStatoDn5());
		}
		if (dbssInRec.getStatoDn6() != null){
			richiestaOlo35Mn.setStatoDn6(dbssInRec.getStatoDn6());
		}
		if (dbssInRec.getStatoDn7() != null){
			richiestaOlo35Mn.setStatoDn7(dbssInRec.getStatoDn7());
		}
		if (dbssInRec.getStatoDn8() != null){
			richiestaOlo35Mn.setStatoDn8(dbssInRec.getStatoDn8());
		}
		if (dbssInRec.getStatoDn9() != null){
			richiestaOlo35Mn.setStatoDn9(dbssInRec.getStatoDn9());
		}
		if (dbssInRec.getStatoDn10() != null){
			richiestaOlo35Mn.setStatoDn10(dbssInRec.getStatoDn10());
		}
		if (dbssInRec.getCodiceProgetto() != null){
			richiestaOlo35Mn.setCodiceProgetto(dbssInRec.getCodiceProgetto());		
		}
		
		if (dbssInRec.getFlagSky() != null){
			richiestaOlo35Mn.setFlagSky(dbssInRec.getFlagSky());
		}
		
		richiestaOlo35Mn.setFlagVerticalizzato(dbssInRec.getFlagVerticalizzato());
		richiestaOlo35Mn.setRoutingNumber(dbssInRec.getRoutingNumber());
		return richiestaOlo35Mn;
	}

	/**
	 * Writes one history row from stato_da to the request's current stato, so it must run after
	 * setStato. Acquisition passes -1 as the origin because the request had no previous state.
	 */
	public static void insertStoricoOlo35Mn(int stato_da,GnpRichiesteOlo35mn richiestaOlo35Mn) throws Exception{

		GnpStoricoOlo35mnDAO storicoDAO = new GnpStoricoOlo35mnDAO();
		GnpStoricoOlo35mn storico = new GnpStoricoOlo35mn();
		storico.setIdRichiesta(richiestaOlo35Mn.getIdRichiesta());
		storico.setStatoDa(new Long(stato_da));
		storico.setStatoA(richiestaOlo35Mn.getStato());
		storicoDAO.save(storico);


	}

	/**
	 * Returns 1 for the primary plus one for each extra slot, taken in order from dn2, that has
	 * both a number and a state, and stops at the first slot that lacks either. Example: dn2 and
	 * statoDN2 set, dn3 set but statoDN3 null, dn4 and statoDN4 set gives 2, because the nesting
	 * stops at dn3. The result is always between 1 and 10.
	 */
	private static Long countNumTotaleRichieste(AbstractGnpCrmInRec crmInRec) {
		Long ris = 1L;
		
		if(crmInRec.getDn2() != null && crmInRec.getStatoDN2() != null){
			ris++;
			if(crmInRec.getDn3() != null && crmInRec.getStatoDN3() != null){
				ris++;
				if(crmInRec.getDn4() != null && crmInRec.getStatoDN4() != null){
					ris++;
					if(crmInRec.getDn5() != null && crmInRec.getStatoDN5() != null){
						ris++;
						if(crmInRec.getDn6() != null && crmInRec.getStatoDN6() != null){
							ris++;
							if(crmInRec.getDn7() != null && crmInRec.getStatoDN7() != null){
								ris++;
								if(crmInRec.getDn8() != null && crmInRec.getStatoDN8() != null){
									ris++;
									if(crmInRec.getDn9() != null && crmInRec.getStatoDN9()!= null){
										ris++;
										if(crmInRec.getDn10()!= null && crmInRec.getStatoDN10()!= null){
											ris++;
										}
									}

								}

							}

						}

					}

				}

			}

		}

		return ris;
	}
	
	/**
	 * Same counting rule as the CRM overload, using the DBSS getters named getStatoDn2 and so on.
	 */
	private static Long countNumTotaleRichieste(GnpDbssInRec dbssInRec) {
		Long ris = 1L;
		
		if(dbssInRec.getDn2() != null && dbssInRec.getStatoDn2() != null){
			ris++;
			if(dbssInRec.getDn3() != null && dbssInRec.getStatoDn3() != null){
				ris++;
				if(dbssInRec.getDn4() != null && dbssInRec.getStatoDn4() != null){
					ris++;
					if(dbssInRec.getDn5() != null && dbssInRec.getStatoDn5() != null){
						ris++;
						if(dbssInRec.getDn6() != null && dbssInRec.getStatoDn6() != null){
							ris++;
							if(dbssInRec.getDn7() != null && dbssInRec.getStatoDn7() != null){
								ris++;
								if(dbssInRec.getDn8() != null && dbssInRec.getStatoDn8() != null){
									ris++;
									if(dbssInRec.getDn9() != null && dbssInRec.getStatoDn9()!= null){
										ris++;
										if(dbssInRec.getDn10()!= null && dbssInRec.getStatoDn10()!= null){
											ris++;
										}
									}

								}

							}

						}

					}

				}

			}

		}

		return ris;
	}

	/**
	 * Takes the next seed from the DAO sequence, left-pads it with zeros to eight characters, then
	 * adds the prefix. Example: seed "123" becomes "00000123" and the result is "XY00000123". A
	 * seed of eight or more characters is used as it is, so the result is then longer than ten
	 * characters.
	 */
	public static String generateIDCorrelazione() {
		
		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
		String val = dao.getNextSeedIdCorrelazioneOLO35MN();
		// seed riempito con zeri a sinistra fino a 8 caratteri
		while ( val.length() < 8 ) {
			val = "0".concat(val);
		}
		return prefixCorrelazione + val;		
	}
	
	/**
	 * 
	 * Crea e restituisce ID correlazione se l'ordine verticalizzato dal TLC
	 * 
	 * @param codOlo
	 * @param log
	 * @return
	 */
	public static String generateIDCorrelazioneNcd(String codOlo, ProcessLogger log) {
		
		// Leaves the whole ID format to the DAO for the given operator code and only logs the
		// value returned. Every caller in this class passes "TLC".
		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
		
		String idCorr = dao.getNextIdCorrelazioneNcd(codOlo);
		
		log.write("9999", "RequestManagerOlo35MN.generateIDCorrelazioneNcd("+codOlo+") returning ["+idCorr+"]") ;
		
		return idCorr;
	}
	
	
	/** 
	 * AVANZA STATO IN INVIATA FENP 
	 * @param richiestaOlo35mn
	 * @param log
	 * @throws Exception
	 */
	public static void avanzaStatoInInviataFenp(GnpRichiesteOlo35mn richiestaOlo35mn,ProcessLogger log ) throws Exception 
	{
		// Moves a request from state 1 to state 2 and clears daInviare. A request in any other
		// state is left untouched, with no error and no log entry beyond begin.
		log.write("9999","RequestManagerOlo35MN.avanzaStatoInInviataFenp() begin");
		int statoPartenza = richiestaOlo35mn.getStato().intValue();
		String donor=null;
		GnpRichiesteOlo35mnDAO olo35MnDAO = new GnpRichiesteOlo35mnDAO();
		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
		
		
		try
		{
			if(statoPartenza ==  1)
			{
				// The bonification lookup uses the primary dn. When bonificato is 0, the DAC is
				// recomputed from the current time with cow2 as donor; otherwise the DAC received
				// at creation is kept. A null result or a null bonificato throws
				// NullPointerException, which the catch logs and rethrows.
				GnpFenpRichiesteOut richBon= dao.getMultinumeroBonificato(richiestaOlo35mn.getDn());
					
				log.write("9999","RequestManagerOlo35MN.avanzaStatoInInviataFenp() transaction possible");
				richiestaOlo35mn.setStato(2L);
				richiestaOlo35mn.setDaInviare(0L);
				
				if (richBon.getBonificato().compareTo(Long.valueOf(0))==0)
				{
					donor = richiestaOlo35mn.getCow2();
					richiestaOlo35mn.setDac(calcolaDac(new Date(),donor,log));
				}
				
				
				// All notifications run after this merge, and the history row records 1 to 2.
				olo35MnDAO.merge(richiestaOlo35mn);
				log.write("9999","RequestManagerOlo35MN.avanzaStatoInInviataFenp() saved");
				E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo35mn, null,null);
				insertStoricoOlo35Mn(statoPartenza, richiestaOlo35mn);
				DbcfxgoController.getInstance().notificaVariazioneStatoOlo35Mn(richiestaOlo35mn);
				log.write("9999","RequestManagerOlo35MN.avanzaStatoInInviataFenp() end");
		
			}	
		}
		catch(Exception ex)
		{
			// Failures are logged and rethrown unchanged, so the caller still receives the
			// original exception.
			log.write("9999","RequestManagerOlo35MN.avanzaStatoInInviataFenp() Exception :"+ex.getMessage());
			throw ex;
		}
	}

	
	/**
	 * Calcola Dac in caso di multinumero
	 * @throws Exception 
	 */
	public static Date calcolaDac(Date dataric, String donor, ProcessLogger log) throws Exception
	{
		// Thin wrapper: DacUtils.setDac computes the DAC, with the fixed last argument 8, and only
		// the input and result are logged.
		log.write("9999","START calcolaDac dataric= "+dataric + " olo="+donor);
		
		Date ret=null;
		
		ret= DacUtils.setDac(dataric, donor, log,8);
		
		log.write("9999","Dac Calcolata = "+ret);
		
		return ret;
	}
	
	
	/** 
	 * Salva l'esito per il DN indicato e restituisce true se sono arrivati gli esiti di tutti i DN
	 * @param richiestaOlo35mn
	 * @param DN
	 * @param esito
	 * @param log
	 * @return
	 * @throws Exception
	 */
	public static boolean salvaEsito(GnpRichiesteOlo35mn richiestaOlo35mn, String DN, Long esito, ProcessLogger log) throws Exception {

		log.write("9999","salvaEsito, DN="+DN);

		GnpRichiesteOlo35mnDAO olo35MnDAO = new GnpRichiesteOlo35mnDAO();
		// refresh reloads the entity from the database first, so outcomes saved by earlier calls
		// for other numbers are present before this one is added. Any in-memory change not yet
		// written would be overwritten; avanzaStatoInVerificata_fenp merges its state change
		// before calling here.
		olo35MnDAO.getSession().refresh(richiestaOlo35mn);

		// DN is compared case-insensitively with the primary dn, then with dn2 to dn10. Only the
		// first matching slot receives the outcome. A DN that matches none throws without saving,
		// and a null DN throws NullPointerException.
		if(DN.equalsIgnoreCase(richiestaOlo35mn.getDn()))
			richiestaOlo35mn.setEsitoPri(esito);
		else if ( DN.equalsIgnoreCase(richiestaOlo35mn.getDn2()) )
			richiestaOlo35mn.setEsitoDn2( esito );
		else if ( DN.equalsIgnoreCase(richiestaOlo35mn.getDn3()) )
			richiestaOlo35mn.setEsitoDn3( esito );
		else if ( DN.equalsIgnoreCase(richiestaOlo35mn.getDn4()) )
			richiestaOlo35mn.setEsitoDn4( esito );
		else if ( DN.equalsIgnoreCase(richiestaOlo35mn.getDn5()) )
			richiestaOlo35mn.setEsitoDn5( esito );
		else if ( DN.equalsIgnoreCase(richiestaOlo35mn.getDn6()) )
			richiestaOlo35mn.setEsitoDn6( esito );
		else if ( DN.equalsIgnoreCase(richiestaOlo35mn.getDn7()) )
			richiestaOlo35mn.setEsitoDn7( esito );
		else if ( DN.equalsIgnoreCase(richiestaOlo35mn.getDn8()) )
			richiestaOlo35mn.setEsitoDn8( esito );
		else if ( DN.equalsIgnoreCase(richiestaOlo35mn.getDn9()) )
			richiestaOlo35mn.setEsitoDn9( esito );
		else if ( DN.equalsIgnoreCase(richiestaOlo35mn.getDn10()) )
			richiestaOlo35mn.setEsitoDn10( esito );
		else
			throw new Exception ( "ESITO DN NON CORRISPONDE A NESSUN DN DELLA RICHIESTA " + richiestaOlo35mn.getIdRichiesta());

		olo35MnDAO.merge(richiestaOlo35mn);

		// True only when this save completes the set of outcomes checked by isLastEsito.
		return isLastEsito( richiestaOlo35mn );
	}
	
	
	/**
	 * The request is complete when the primary outcome is set and every extra slot either has an
	 * outcome or has no number. Example: dn2 present with an outcome and dn3 present without one
	 * gives false; once dn3's outcome arrives it gives true. The primary outcome is required
	 * without checking whether the primary number exists.
	 */
	private static boolean isLastEsito( GnpRichiesteOlo35mn richiestaOlo35mn ){
		boolean result = false;
		if(
				richiestaOlo35mn.getEsitoPri() != null 
				  && ((richiestaOlo35mn.getEsitoDn2() != null) || richiestaOlo35mn.getDn2() == null)
				  && ((richiestaOlo35mn.getEsitoDn3() != null) || richiestaOlo35mn.getDn3() == null)
				  && ((richiestaOlo35mn.getEsitoDn4() != null) || richiestaOlo35mn.getDn4() == null)
				  && ((richiestaOlo35mn.getEsitoDn5() != null) || richiestaOlo35mn.getDn5() == null)
				  && ((richiestaOlo35mn.getEsitoDn6() != null) || richiestaOlo35mn.getDn6() == null)
				  && ((richiestaOlo35mn.getEsitoDn7() != null) || richiestaOlo35mn.getDn7() == null)
				  && ((richiestaOlo35mn.getEsitoDn8() != null) || richiestaOlo35mn.getDn8() == null)
				  && ((richiestaOlo35mn.getEsitoDn9() != null) || richiestaOlo35mn.getDn9() == null)
				  && ((richiestaOlo35mn.getEsitoDn10() != null) || richiestaOlo35mn.getDn10() == null)  
				)result = true;
		return result;
	}
	
	
	/**
	 * 
	 * AVANZA IN VERIFICATA FENP
	 * @param richiestaOlo35mn
	 * @param fenpIn
	 * @param log
	 * @throws Exception
	 */
	public static void avanzaStatoInVerificata_fenp(GnpRichiesteOlo35mn richiestaOlo35mn, GnpFenpRichiesteIn fenpIn, ProcessLogger log) throws Exception {
		String DAC_FORMAT = "yyyy-MM-dd";  
		// Working days added to today for the silence-consent deadline set below.
		int GIORNI_DA_AGGIUNGERE = 4;
		log.write("9999","RequestManagerOlo35MN.avanzaStatoInVerificata_fenp() begin");
		
		
		try
		{
			
		// Only state 2 or 3 is accepted. From state 2 there are three outcomes: a positive esito
		// with refusal reason 20 resends the request, esito 0 verifies it, and anything else
		// leaves the state unchanged.
		int statoPartenza = richiestaOlo35mn.getStato().intValue();
		
		GnpRichiesteOlo35mnDAO olo35MnDAO = new GnpRichiesteOlo35mnDAO();
		/* controllo se la richiesta è in INVIATA_FENP o VERIFICATA */
		if(
				(statoPartenza == 2) 
				|| (statoPartenza == 3)
			) 
		{
			// superata soglia: la richiesta torna da inviare con un nuovo id correlazione
			if((statoPartenza == 2) && ((fenpIn.getEsito().intValue()) > 0) && ((fenpIn.getCodiceMotivoRifiuto().intValue()) == 20)){
				richiestaOlo35mn.setStato(1L);
				richiestaOlo35mn.setDaInviare(1L);
				if ( (null != richiestaOlo35mn.getFlagVerticalizzato() && "Y".equals(richiestaOlo35mn.getFlagVerticalizzato())) )
					richiestaOlo35mn.setIdCorrelazione( generateIDCorrelazioneNcd("TLC", log) );
				else 
					richiestaOlo35mn.setIdCorrelazione( generateIDCorrelazione() );
				
				olo35MnDAO.merge(richiestaOlo35mn);
				// Monitoring gets the "SUPERATA_SOGLIA" label and history records 2 to 1. Because
				// the state is now 1, the outcome save at the end of the method is skipped.
				E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo35mn, "SUPERATA_SOGLIA", null);
				insertStoricoOlo35Mn(statoPartenza, richiestaOlo35mn);
				DbcfxgoController.getInstance().notificaVariazioneStatoOlo35Mn(richiestaOlo35mn);	
					
				
			}else if((statoPartenza == 2) && ((fenpIn.getEsito().intValue()) == 0)){
					
					// setto la data silenzio assenso: 4 giorni lavorativi, alle 19:30
					Date  silenzioAssenso = DateUtils.aggiungiGiorniLavorativiTodateImpostaOra(new Date(), GIORNI_DA_AGGIUNGERE,  19, 30, 0);
					richiestaOlo35mn.setDataSilenzioAssenso(silenzioAssenso);
					log.write("9999","RequestManagerOlo35MN.avanzaStatoInVerificata_fenp() set data silenzio/assenso" + silenzioAssenso.toString());
					
					// State 3 is merged for every esito 0 reply. The history row and notifications
					// below happen only when the reply concerns the primary number; replies for
					// extra numbers only record their outcome through salvaEsito.
					richiestaOlo35mn.setStato(3L);
					olo35MnDAO.merge(richiestaOlo35mn);
					
				// The primary match is case-insensitive and compares against dn, not dn1.
				if(((fenpIn.getDn()).equalsIgnoreCase(richiestaOlo35mn.getDn())  
				   )){
					// il numero che ritorna da FENP è il dn primario.
					
					log.write("9999","RequestManagerOlo35MN.avanzaStatoInVerificata_fenp(). DN Primario.");
										
					//notifica al DBSS
					if("D".equals(richiestaOlo35mn.getPiattaformaProvenienza())){
						// Platform "D" notifies DBSS and any other platform notifies its CRM
						// controller, both with code 10 and the number that replied.
						DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(new Date(), richiestaOlo35mn, 10, fenpIn.getDn());
						log.write("9999","RequestManagerOlo35MN.avanzaStatoInVerificata_fenp() notificata a DBSS");
					}	else{
						SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaOlo35mn.getPiattaformaProvenienza());
						crmController.notificaCRM(richiestaOlo35mn, 10, fenpIn.getDn());
						log.write("9999","RequestManagerOlo35MN.avanzaStatoInVerificata_fenp() notificata a CRM");
					}

					// Platform "B" also gets a second CRM notification. It is code 13 when
					// findRifiutiFENPEsito20 returns an empty list for this request id, otherwise
					// code 14. A null list also leads to code 14.
					if ("B".equals( richiestaOlo35mn.getPiattaformaProvenienza() )){
                        GnpFenpRichiesteInDAO fenpInDao = new GnpFenpRichiesteInDAO();
                        List resultRichieste = fenpInDao.findRifiutiFENPEsito20( richiestaOlo35mn.getIdRichiesta() );
                        if ( resultRichieste != null && resultRichieste.size() == 0 ){
                                SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaOlo35mn.getPiattaformaProvenienza());
                                crmController.notificaCRM(richiestaOlo35mn, 13, fenpIn.getDn() );
                                log.write("9999","RequestManagerOlo35MN.avanzaStatoInVerificata_fenp() notificata a CRMB, TIPOCOMM1");
                        } else {
                            SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaOlo35mn.getPiattaformaProvenienza());
                            crmController.notificaCRM(richiestaOlo35mn, 14, fenpIn.getDn() );
                            log.write("9999","RequestManagerOlo35MN.avanzaStatoInVerificata_fenp() notificata a CRMB, TIPOCOMM2");
                        }
					}
					// History records 2 to 3 only after every platform notification has returned.
					// An exception in any of them skips the history row and the E2E and Dbcfxgo
					// calls.
					insertStoricoOlo35Mn(statoPartenza, richiestaOlo35mn);
					/* per il monitoraggio, come DATA_STATO si imposta la data corrente */
					E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo35mn, null, new Date());
					DbcfxgoController.getInstance().notificaVariazioneStatoOlo35Mn(richiestaOlo35mn);	
				}	
				
			}
			// salvo l'esito del DN ricevuto da FENP con valore 0 (positivo)
			if (richiestaOlo35mn.getStato().intValue() != 1)
				salvaEsito(richiestaOlo35mn, fenpIn.getDn(), 0L, log);
		} else {
			// States other than 2 and 3 are rejected with an exception, which the catch below logs
			// and rethrows.
			throw new Exception("Richiesta " + String.valueOf(richiestaOlo35mn.getIdRichiesta())
					+ " con stato iniziale " + statoPartenza + " incongruente");
		}
		}catch(Exception ex){
			log.write("9999","RequestManagerOlo35MN.avanzaStatoInVerificata_fenp() Exception :"+ex.getMessage());
			throw ex;
		}
		
		log.write("9999","RequestManagerOlo35MN.avanzaStatoInVerificata_fenp() end");
	}

	
	/** 
	 * RIFIUTATA
	 * @param dateRichiesta
	 * @param richiestaOlo35mn
	 * @param DN
	 * @param motivoRifiuto
	 * @param log
	 * @throws Exception
	 */
	public static void avanzaStatoInRifiutata_fenp(Date dateRichiesta,  
			 GnpRichiesteOlo35mn richiestaOlo35mn,
			 String DN,
			 Long motivoRifiuto,
			 ProcessLogger log) throws Exception 
	{
		// Moves a request in state 2 or 3 to refused state 4 and records the reason code. In any
		// other state the event is only logged and dropped, without an exception.
		String methSig = "[RequestManagerOlo35MN]."
			+ "[avanzaStatoInRifiutata_fenp] "
			+ "DN [" + DN + "], "
			+ "motivoRifiuto [" + motivoRifiuto + "] ";
		log.write("9999",methSig + "begin");
		
		try
		{
			log.write("9999",
					methSig + "Rich. ID [" + richiestaOlo35mn.getIdRichiesta() 
					+ "], NumTel [" + richiestaOlo35mn.getNumeroTelefono() 
					+ "] check");

			int statoPartenza = richiestaOlo35mn.getStato().intValue();

			GnpRichiesteOlo35mnDAO olo35MnDAO = new GnpRichiesteOlo35mnDAO();
			if ( (statoPartenza ==  2)	|| 	(statoPartenza == 3) ) 
			{
				richiestaOlo35mn.setStato(4L);
				richiestaOlo35mn.setCodiceMotivoRifiutoFenp(motivoRifiuto);

				// set motivo rifiuto anche sui numeri aggiuntivi in caso di rifiuto
				StringBuffer sb = new StringBuffer(0);
				// When DN matches any of dn1 to dn10 (case-sensitive), the reason is written as
				// the outcome on every slot that has a number, not just the matching one. Example:
				// dn1, dn2 and dn3 present with DN equal to dn2 sets all three and logs
				// "[1][2][3]". A DN that matches none leaves the outcomes untouched and logs an
				// empty list.
				if ( 
						(DN.equals(richiestaOlo35mn.getDn1())) ||
						(DN.equals(richiestaOlo35mn.getDn2())) ||
						(DN.equals(richiestaOlo35mn.getDn3())) ||
						(DN.equals(richiestaOlo35mn.getDn4())) ||
						(DN.equals(richiestaOlo35mn.getDn5())) ||
						(DN.equals(richiestaOlo35mn.getDn6())) ||
						(DN.equals(richiestaOlo35mn.getDn7())) ||
						(DN.equals(richiestaOlo35mn.getDn8())) ||
						(DN.equals(richiestaOlo35mn.getDn9())) ||
						(DN.equals(richiestaOlo35mn.getDn10())) 
				)
				{
					if (null != richiestaOlo35mn.getDn1()) {
						richiestaOlo35mn.setEsitoPri(motivoRifiuto);	
						sb.append("[1]");
					}
					
					if (null != richiestaOlo35mn.getDn2()) {
						richiestaOlo35mn.setEsitoDn2(motivoRifiuto);
						sb.append("[2]");
					}
					
					if (null != richiestaOlo35mn.getDn3()) {
						richiestaOlo35mn.setEsitoDn3(motivoRifiuto);
						sb.append("[3]");
					}
					
					if (null != richiestaOlo35mn.getDn4()) {
						richiestaOlo35mn.setEsitoDn4(motivoRifiuto);			
						sb.append("[4]");
					}
					
					if (null != richiestaOlo35mn.getDn5()) {
						richiestaOlo35mn.setEsitoDn5(motivoRifiuto);
						sb.append("[5]");
					}
					
					if (null != richiestaOlo35mn.getDn6()) {
						richiestaOlo35mn.setEsitoDn6(motivoRifiuto);
						sb.append("[6]");
					}
					
					if (null != richiestaOlo35mn.getDn7()) {
						richiestaOlo35mn.setEsitoDn7(motivoRifiuto);
						sb.append("[7]");
					}
					
					if (null != richiestaOlo35mn.getDn8()) {
						richiestaOlo35mn.setEsitoDn8(motivoRifiuto);
						sb.append("[8]");
					}
					
					if (null != richiestaOlo35mn.getDn9()) {
						richiestaOlo35mn.setEsitoDn9(motivoRifiuto);
						sb.append("[9]");
					}

					if (null != richiestaOlo35mn.getDn10()) {
						richiestaOlo35mn.setEsitoDn10(motivoRifiuto);
						sb.append("[10]");
					}
				}

				log.write("9999",
						methSig + "Rich. ID [" + richiestaOlo35mn.getIdRichiesta() 
						+ "], NumTel [" + richiestaOlo35mn.getNumeroTelefono() 
						+ "], set motivoRifiuto on aggiuntivi: [" + sb.toString() + "]");

				// The reason and outcomes are saved before monitoring, history and platform
				// notifications, so those see state 4.
				olo35MnDAO.merge(richiestaOlo35mn);
				
				log.write("9999",
						methSig + "Rich. ID [" + richiestaOlo35mn.getIdRichiesta() 
						+ "], NumTel [" + richiestaOlo35mn.getNumeroTelefono() 
						+ "], saved");
				E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo35mn, null, null);
				insertStoricoOlo35Mn(statoPartenza, richiestaOlo35mn);

				// Platform "D" notifies DBSS with code 5 and the given dateRichiesta; other
				// platforms notify their CRM with code 2. Both use numeroTelefono, not the DN that
				// was refused.
				if("D".equals(richiestaOlo35mn.getPiattaformaProvenienza())){
					DBSSController dbssController = DBSSController.getInstance();
					dbssController.notificaDbss(dateRichiesta, richiestaOlo35mn, 5, richiestaOlo35mn.getNumeroTelefono() );
					log.write("9999",
							methSig + "Rich. ID [" + richiestaOlo35mn.getIdRichiesta() 
							+ "], NumTel [" + richiestaOlo35mn.getNumeroTelefono() 
							+ "] notificata [ACCETTAZIONE_KO] a DBSS");
				}else{
					SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaOlo35mn.getPiattaformaProvenienza());
					crmController.notificaCRM(richiestaOlo35mn, 2, richiestaOlo35mn.getNumeroTelefono() );
					log.write("9999",
							methSig + "Rich. ID [" + richiestaOlo35mn.getIdRichiesta() 
							+ "], NumTel [" + richiestaOlo35mn.getNumeroTelefono() 
							+ "] notificata [RIFIUTATAPITAGORA] a CRM");
				}

				DbcfxgoController.getInstance().notificaVariazioneStatoOlo35Mn(richiestaOlo35mn);
				log.write("9999",
						methSig + "Rich. ID [" + richiestaOlo35mn.getIdRichiesta() 
						+ "], NumTel [" + richiestaOlo35mn.getNumeroTelefono() 
						+ "] end");
			}
			else{
			log.write("9999",
					methSig + "Rich. ID [" + richiestaOlo35mn.getIdRichiesta() 
					+ "], NumTel [" + richiestaOlo35mn.getNumeroTelefono() 
					+ "] KO - scartata per stato incompatibile [" 
					+ statoPartenza +"]" );
			}
		}
		catch(Exception ex)	{
			// Logs the exception class as well as the message, then rethrows.
			log.write("9999",methSig + "FAIL - " 
					+"[" + ex.getClass().getName() + "] " 
					+ ex.getMessage());
			throw ex;
		}		
	}

	
	/** 
	 * Avanza lo stato in ACCETTATA
	 * @param richiestaOlo35mn
	 * @param log
	 * @throws Exception
	 */
	public static void avanzaStatoInAccettata(GnpRichiesteOlo35mn richiestaOlo35mn,ProcessLogger log) throws Exception 
	{
		log.write("9999","RequestManagerOlo35MN.avanzaStatoInAccettata() begin");

		try
		{
			// Only state 3 may become accepted state 5; any other state throws, and the exception
			// is logged and rethrown.
			int statoPartenza = richiestaOlo35mn.getStato().intValue();
		
			GnpRichiesteOlo35mnDAO olo35MnDAO = new GnpRichiesteOlo35mnDAO();


			if(statoPartenza == 3)
			{
				//imposto da verificata a accettata e invio
				richiestaOlo35mn.setStato(5L);
				olo35MnDAO.merge(richiestaOlo35mn);
				log.write("9999","RequestManagerOlo35MN.avanzaStatoInAccettata() saved");
				E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo35mn, null, null);
				insertStoricoOlo35Mn(statoPartenza, richiestaOlo35mn);
				// Platform "D" notifies DBSS with the current date and any other platform notifies
				// its CRM. Both use code 4 and numeroTelefono.
				if("D".equals(richiestaOlo35mn.getPiattaformaProvenienza())){
					DBSSController dbssController = DBSSController.getInstance();
					dbssController.notificaDbss(new Date(), richiestaOlo35mn, 4, richiestaOlo35mn.getNumeroTelefono());

				}	else{
					SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaOlo35mn.getPiattaformaProvenienza());
					crmController.notificaCRM(richiestaOlo35mn, 4,richiestaOlo35mn.getNumeroTelefono());
				}
				
				DbcfxgoController.getInstance().notificaVariazioneStatoOlo35Mn(richiestaOlo35mn);
				log.write("9999","RequestManagerOlo35MN.avanzaStatoInAccettata() notificata a CRM");

			}
			else
			{
				throw new Exception("Richiesta " + String.valueOf(richiestaOlo35mn.getIdRichiesta())
						+ " con stato iniziale " + statoPartenza + " incongruente");
			}
		}
		catch(Exception ex)
		{
			log.write("9999","RequestManagerOlo35MN.avanzaStatoInAccettata() Exception :"+ex.getMessage());
			throw ex;
		}
	}
	
	/** 
	 * in espletata
	 * @param richiestaOlo35mn
	 * @param log
	 * @throws Exception
	 */

	public static void avanzaStatoInEspletata(GnpRichiesteOlo35mn richiestaOlo35mn,ProcessLogger log) throws Exception
	{

		// Result of CheckTransition; 0 means the move is refused.
		int status;
		
		log.write("9999","RequestManagerOlo35MN.avanzaStatoInEspletata() begin");
		
		int statoPartenza = richiestaOlo35mn.getStato().intValue();
		GnpRichiesteOlo35mnDAO olo35MnDAO = new GnpRichiesteOlo35mnDAO();
		
		
		try
		{

			// StateManagerNPg35 decides whether state 7 may be reached, from the request id and
			// processo, instead of a stato comparison here. A result of 0 throws before anything
			// is changed.
			status = StateManagerNPg35.CheckTransition( richiestaOlo35mn.getIdRichiesta(), 
					7, richiestaOlo35mn.getProcesso());

			

			if(status == 0 )
			{
				throw new Exception ("Richiesta " + String.valueOf(richiestaOlo35mn.getIdRichiesta()) + " con stato iniziale " + statoPartenza + " incongruente");
			}


			richiestaOlo35mn.setStato(7L);
			olo35MnDAO.merge(richiestaOlo35mn);

			// Written under log code "0008" with the description of the old state taken from
			// StatoRichiestaOlo35MN.
			log.write(
					"0008",
					richiestaOlo35mn.getIdRichiesta().toString() + " DA STATO : "
					+ StatoRichiestaOlo35MN
					.getStatoDescr(statoPartenza)
					+ " IN ESPLETATA");

			//notifica al monitoraggio E2E
			E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo35mn, null, null);

			//inserisco lo storico della transizione
			insertStoricoOlo35Mn(statoPartenza, richiestaOlo35mn);
			
			DbcfxgoController.getInstance().notificaVariazioneStatoOlo35Mn(richiestaOlo35mn);
		}
		
		catch(Exception ex)
		{
			// Rethrows without logging, unlike the other transitions.
			throw ex;
		}
	}
	

	/** 
	 * Notifica fenp di annullamento
	 * @param richiestaOlo35mn
	 * @param DN
	 * @param log
	 * @throws Exception
	 */
	private static void inviaNotificaAnnullamentoFENP(GnpRichiesteOlo35mn richiestaOlo35mn, String DN, ProcessLogger log) throws Exception 
	{
		// Sends cancellation event 11 for the number of the request that matches the one passed in.
		// Extra numbers are skipped when their per-number state is null. The primary is sent
		// without that check.
		log.write("9999","RequestManagerOlo35MN.inviaNoticaAnnullamentoFENP() begin");
		
		OLOControllerFENP oloControllerFenp = OLOControllerFENP.getInstance();
		if( ((DN.equals(richiestaOlo35mn.getDn1())) == true) )
			oloControllerFenp.notificaEvento(richiestaOlo35mn, 11, richiestaOlo35mn.getDn1());

		if(((DN.equals(richiestaOlo35mn.getDn2())) == true) && (richiestaOlo35mn.getStatoDn2() != null))
			oloControllerFenp.notificaEvento(richiestaOlo35mn, 11, richiestaOlo35mn.getDn2());

		if(((DN.equals(richiestaOlo35mn.getDn3())) == true) && (richiestaOlo35mn.getStatoDn3() != null))
			oloControllerFenp.notificaEvento(richiestaOlo35mn, 11, richiestaOlo35mn.getDn3());

		if(((DN.equals(richiestaOlo35mn.getDn4())) == true) && (richiestaOlo35mn.getStatoDn4() != null))
			oloControllerFenp.notificaEvento(richiestaOlo35mn, 11, richiestaOlo35mn.getDn4());

		if(((DN.equals(richiestaOlo35mn.getDn5())) == true) && (richiestaOlo35mn.getStatoDn5() != null))
			oloControllerFenp.notificaEvento(richiestaOlo35mn, 11, richiestaOlo35mn.getDn5());

		if(((DN.equals(richiestaOlo35mn.getDn6())) == true) && (richiestaOlo35mn.getStatoDn6() != null))
			oloControllerFenp.notificaEvento(richiestaOlo35mn, 11, richiestaOlo35mn.getDn6());

		if(((DN.equals(richiestaOlo35mn.getDn7())) == true) && (richiestaOlo35mn.getStatoDn7() != null))
			oloControllerFenp.notificaEvento(richiestaOlo35mn, 11, richiestaOlo35mn.getDn7());

		if(((DN.equals(richiestaOlo35mn.getDn8())) == true) && (richiestaOlo35mn.getStatoDn8() != null))
			oloControllerFenp.notificaEvento(richiestaOlo35mn, 11, richiestaOlo35mn.getDn8());

		if(((DN.equals(richiestaOlo35mn.getDn9())) == true) && (richiestaOlo35mn.getStatoDn9() != null))
			oloControllerFenp.notificaEvento(richiestaOlo35mn, 11, richiestaOlo35mn.getDn9());

		if(((DN.equals(richiestaOlo35mn.getDn10())) == true) && (richiestaOlo35mn.getStatoDn10() != null))
			oloControllerFenp.notificaEvento(richiestaOlo35mn, 11, richiestaOlo35mn.getDn10());

		log.write("9999","RequestManagerOlo35MN.inviaNoticaAnnullamentoFENP() end");

		// The E2E notification is sent on every call, even if no event matched. Annulling a
		// request with three numbers therefore produces three E2E notifications.
		E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo35mn, null, null);
	}
	
	
	
	
	/**
	 *  Avanza stato in INVIATA_CRM
	 * @param richiestaOlo35mn
	 * @param log
	 * @throws Exception
	 */
	public static void avanzaStatoInInviataCRM(GnpRichiesteOlo35mn richiestaOlo35mn,ProcessLogger log) throws Exception
	{
		log.write("9999","RequestManagerOlo35MN.avanzaStatoInEspletata() begin");
		int status;
		// The starting state is read before the change so that the log line and history row show
		// the old value.
		int statoPartenza = richiestaOlo35mn.getStato().intValue();
		GnpRichiesteOlo35mnDAO olo35MnDAO = new GnpRichiesteOlo35mnDAO();
		
		try{
			// Same pattern as avanzaStatoInEspletata, but targeting state 6. When CheckTransition
			// returns 0 the method does nothing and raises no error.
			status = StateManagerNPg35.CheckTransition( richiestaOlo35mn.getIdRichiesta(), 
				6, richiestaOlo35mn.getProcesso());

			if(status != 0 )
			{	
				richiestaOlo35mn.setStato(6L);
				olo35MnDAO.merge(richiestaOlo35mn);
				log.write(
						"0008",
						richiestaOlo35mn.getIdRichiesta().toString() + " DA STATO : "
						+ StatoRichiestaOlo35MN
						.getStatoDescr(statoPartenza)
						+ " IN INVIATA_CRM");
				E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo35mn, null, null);
				insertStoricoOlo35Mn(statoPartenza, richiestaOlo35mn);
				DbcfxgoController.getInstance().notificaVariazioneStatoOlo35Mn(richiestaOlo35mn);
			}
		}
		catch(Exception ex)
		{
			log.write("9999","RequestManagerOlo35MN.avanzaStatoInInviataCRM() Exception :"+ex.getMessage());
			throw ex;
		}	
	}
	
	/**
	 *  AVANZA STATO IN ANNULLATA
	 * @param richiestaOlo35mn
	 * @param log
	 * @throws Exception
	 */
	public static void avanzaStatoInAnnullata(GnpRichiesteOlo35mn richiestaOlo35mn,ProcessLogger log) throws Exception 
	{
		log.write("9999","RequestManagerOlo35MN.avanzaStatoInAnnullata() begin");
		
		try
		{
			// Annulment is accepted only from states 3, 5 and 6 and moves the request to state 8.
			// In any other state it is logged and dropped without an exception.
			int statoPartenza = richiestaOlo35mn.getStato().intValue();

			GnpRichiesteOlo35mnDAO olo35MnDAO = new GnpRichiesteOlo35mnDAO();
			
			/* Stato -> IN ANNULLATA */
			if( (statoPartenza == 3) 
			   	|| (statoPartenza == 5)
			   	|| (statoPartenza == 6))
			{
				richiestaOlo35mn.setStato(8L);
				olo35MnDAO.merge(richiestaOlo35mn);
				log.write("9999","RequestManagerOlo35MN.avanzaStatoInAnnullata() richiestaOlo35mn saved");
				// History is written first. Then each number present, dn1 to dn10, gets one FENP
				// cancellation pass, and Dbcfxgo is notified last.
				insertStoricoOlo35Mn(statoPartenza, richiestaOlo35mn);
				
				/* invio annullamento a fenp */	
				if(richiestaOlo35mn.getDn1() != null)
					inviaNotificaAnnullamentoFENP(richiestaOlo35mn, richiestaOlo35mn.getDn1(), log);

				if(richiestaOlo35mn.getDn2() != null)
					inviaNotificaAnnullamentoFENP(richiestaOlo35mn, richiestaOlo35mn.getDn2(), log);

				if(richiestaOlo35mn.getDn3() != null)
					inviaNotificaAnnullamentoFENP(richiestaOlo35mn, richiestaOlo35mn.getDn3(), log);

				if(richiestaOlo35mn.getDn4() != null)
					inviaNotificaAnnullamentoFENP(richiestaOlo35mn, richiestaOlo35mn.getDn4(), log);

				if(richiestaOlo35mn.getDn5() != null)
					inviaNotificaAnnullamentoFENP(richiestaOlo35mn, richiestaOlo35mn.getDn5(), log);

				if(richiestaOlo35mn.getDn6() != null)
					inviaNotificaAnnullamentoFENP(richiestaOlo35mn, richiestaOlo35mn.getDn6(), log);

				if(richiestaOlo35mn.getDn7() != null)
					inviaNotificaAnnullamentoFENP(richiestaOlo35mn, richiestaOlo35mn.getDn7(), log);

				if(richiestaOlo35mn.getDn8() != null)
					inviaNotificaAnnullamentoFENP(richiestaOlo35mn, richiestaOlo35mn.getDn8(), log);

				if(richiestaOlo35mn.getDn9() != null)
					inviaNotificaAnnullamentoFENP(richiestaOlo35mn, richiestaOlo35mn.getDn9(), log);

				if(richiestaOlo35mn.getDn10() != null)
					inviaNotificaAnnullamentoFENP(richiestaOlo35mn, richiestaOlo35mn.getDn10(), log);

				DbcfxgoController.getInstance().notificaVariazioneStatoOlo35Mn(richiestaOlo35mn);
			} else {
				log.write("9999","RequestManagerOlo35MN.avanzaStatoInAnnullata() - ANNULLAMENTO scartato - la richiesta si trovava nello stato: " + statoPartenza);
			}
		}
		catch(Exception ex)
		{
			log.write("9999","RequestManagerOlo35MN.avanzaStatoInRifiutata_fenp() Exception :"+ex.getMessage());
			throw ex;
		}
	}
	
}
