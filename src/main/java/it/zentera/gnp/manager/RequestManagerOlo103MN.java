/*
 * Moves a multi-number request record (GnpRichiesteOlo103mn) through numbered states, from its
 * creation out of a CRM or DBSS inbound record to states 2, 3, 4, 5, 6, 7 and 8. Each transition
 * method first reads the current state, then checks the move is allowed, sets the new state and
 * merges the entity through a new DAO. It then writes a history row (from, to) and, depending on
 * the method, notifies the E2E monitor, DBCFXGO and the CRM or DBSS side chosen by
 * piattaformaProvenienza ("D" selects DBSS). The request entity passed in is the only shared
 * state: methods change it in place, so the origin state must be captured before setStato. Per-DN
 * outcomes live in ten parallel slots, and salvaEsito reports through isLastEsito when every
 * populated DN has one.
 */
package it.zentera.gnp.manager;

import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mnDAO;
import it.zentera.gnp.dao.db.hb.GnpStoricoOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpStoricoOlo103mnDAO;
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
 * All members are static and the only field is the correlation prefix constant, so nothing is kept
 * between calls except what the caller's entity and the DAOs persist.
 */
public class RequestManagerOlo103MN {
	
	
	/**
	 * Creation path for CRM input, in a fixed order: build the entity in state 1, set
	 * dataPrimaEsigenza, save it, tell CRM the idRichiesta, then assign the correlation ID and
	 * merge. E2E ("RIENTRO"), the history row and DBCFXGO follow. The correlation ID is set only
	 * after the first save, so the saved row gets it through the later merge.
	 */
	public static void avanzaStatoInAcquisita(AbstractGnpCrmInRec crmInRec, String processo, ProcessLogger log) throws Exception {	
		
		log.write("9999", "RequestManagerOlo103MN.avanzaStatoInAcquisita() begin");
		
		GnpRichiesteOlo103mn richiestaOlo103Mn = null;
		
		GnpRichiesteOlo103mnDAO olo103MnDAO = new GnpRichiesteOlo103mnDAO();
		
		MultiLineaHelper helper = null;

		// -1 is written as statoDa in the history row at the end, because a newly created request
		// has no earlier state; the row therefore reads -1 to 1.
		int statoPartenza = -1;
		
		//creo la richiesta
		richiestaOlo103Mn = RequestManagerOlo103MN.creaRichiestaRientroCrmRec(crmInRec, processo);
		log.write("9999", "RequestManagerOlo103MN.avanzaStatoInAcquisita() after creaRichiestaRientroCrmRec");
		
		//se presente una richiesta padre ne eredito la data prima esigenza, altrimenti imposto il sysdate
		if(richiestaOlo103Mn.getIdPadre() != null && !"".equals(richiestaOlo103Mn.getIdPadre())) {
			List<GnpRichiesteOlo103mn> lista = olo103MnDAO.findByProperty("idEsigenza", richiestaOlo103Mn.getIdPadre());
			if(lista != null && lista.size() > 0) {
				richiestaOlo103Mn.setDataPrimaEsigenza(lista.get(0).getDataPrimaEsigenza());
			}
			else {
				log.write("9999", "RICHIESTA_OLO103Mn PADRE CON ID_ESIGENZA [" + richiestaOlo103Mn.getIdPadre() + "] NON TROVATA. IMPOSTO DATA_PRIMA_ESIGENZA A SYSDATE");
				richiestaOlo103Mn.setDataPrimaEsigenza(new Date());
			}
		}
		else {
			richiestaOlo103Mn.setDataPrimaEsigenza(new Date());
		} 
		log.write("9999", "Creata richiesta richiestaOlo103Mn con valorizzazione " + richiestaOlo103Mn.toString());
		
		// The row is saved before CRM is notified, so the idRichiesta sent to CRM belongs to a
		// persisted request.
		olo103MnDAO.save(richiestaOlo103Mn);	
		log.write("9999", "RequestManagerOlo103MN.avanzaStatoInAcquisita() saved");
		
		// notifica l'idRichiesta a CRM
		SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaOlo103Mn.getPiattaformaProvenienza());
		crmController.notificaIdRichiestaToCrm(richiestaOlo103Mn.getIdRichiesta(), crmInRec.getUniqueId());
		
		// Only the exact value "Y" selects the NCD generator with code "TLC". Null, "N" or a
		// lowercase "y" all fall back to the prefixed sequence ID from generateIDCorrelazione.
		if(null != richiestaOlo103Mn.getFlagVerticalizzato() && "Y".equals(richiestaOlo103Mn.getFlagVerticalizzato())){
			richiestaOlo103Mn.setIdCorrelazione(generateIDCorrelazioneNcd("TLC",log));
		}
		else{
			richiestaOlo103Mn.setIdCorrelazione(generateIDCorrelazione());
		}
		
		// merge, not save, because the row already exists; it stores the correlation ID just
		// assigned.
		olo103MnDAO.merge(richiestaOlo103Mn);
		log.write("9999", "RequestManagerOlo103MN.avanzaStatoInAcquisita() updated");
		
//		notifica a MONITOR-E2E e DBCFXGO
		E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo103Mn,"RIENTRO", null);
		// The history row gets statoDa -1 and statoA read from the entity at this point, which is
		// 1 as set in creaRichiestaRientroCrmRec.
		insertStoricoOlo103Mn(statoPartenza, richiestaOlo103Mn);
		DbcfxgoController.getInstance().notificaVariazioneStatoOlo103Mn(richiestaOlo103Mn);
		
		log.write("9999", "RequestManagerOlo103MN.avanzaStatoInAcquisita() creata la richiesta " + richiestaOlo103Mn.getIdRichiesta() );	
	}

	/**
	 * DBSS variant of the creation path. Compared with the CRM one, it skips the parent lookup
	 * (dataPrimaEsigenza is always the current time), reports the idRichiesta to DBSS through
	 * updateIdRichiesta, and does not notify DBCFXGO. The save-then-merge order and the
	 * correlation ID choice are the same.
	 */
	public static void avanzaStatoInAcquisita(GnpDbssInRec dbssInRec, String processo, ProcessLogger log) throws Exception {	
		
		log.write("9999", "RequestManagerOlo103MN.avanzaStatoInAcquisita() begin");
		
		GnpRichiesteOlo103mn richiestaOlo103Mn = null;
		
		GnpRichiesteOlo103mnDAO olo103MnDAO = new GnpRichiesteOlo103mnDAO();
		

		int statoPartenza = -1;
		
		//creo la richiesta
		richiestaOlo103Mn = RequestManagerOlo103MN.creaRichiestaRientroDbssRec(dbssInRec, processo);
		log.write("9999", "RequestManagerOlo103MN.avanzaStatoInAcquisita() after creaRichiestaRientroDbssInRec");
		// No idPadre is read from DBSS records, so the first-need date is simply the moment of
		// creation.
		richiestaOlo103Mn.setDataPrimaEsigenza(new Date());
		olo103MnDAO.save(richiestaOlo103Mn);	
		log.write("9999", "RequestManagerOlo103MN.avanzaStatoInAcquisita() saved");
		
		// notifica l'idRichiesta a DBSS
		DBSSController dbssController = DBSSController.getInstance();
		// DBSS is told the new idRichiesta against the inbound record's uniqueId, the same key
		// stored in uniqueIdCrmIn.
		dbssController.updateIdRichiesta(richiestaOlo103Mn.getIdRichiesta(), dbssInRec.getUniqueId());
		
		if(null != richiestaOlo103Mn.getFlagVerticalizzato() && "Y".equals(richiestaOlo103Mn.getFlagVerticalizzato())){
			richiestaOlo103Mn.setIdCorrelazione(generateIDCorrelazioneNcd("TLC",log));
		}
		else{
			richiestaOlo103Mn.setIdCorrelazione(generateIDCorrelazione());
		}
		
		olo103MnDAO.merge(richiestaOlo103Mn);
		log.write("9999", "RequestManagerOlo103MN.avanzaStatoInAcquisita() updated");
		
//		notifica a MONITOR-E2E
		E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo103Mn,"RIENTRO", null);
		// History row -1 to 1, as in the CRM path; statoA comes from the state 1 set by
		// creaRichiestaRientroDbssRec.
		insertStoricoOlo103Mn(statoPartenza, richiestaOlo103Mn);
	}
	
	/**
	 * Builds an unsaved entity from a CRM record: state 1, daInviare 1, dataRicezione set to now,
	 * and every field copied across. Optional fields are copied only when non-null. Nothing is
	 * persisted here; the caller saves the result.
	 */
	private static GnpRichiesteOlo103mn creaRichiestaRientroCrmRec(AbstractGnpCrmInRec crmInRec, String processo) throws Exception {
		GnpRichiesteOlo103mn richiestaOlo103Mn = new GnpRichiesteOlo103mn();
		
		//settaggio dei campi obbligatori
		richiestaOlo103Mn.setIdRichiesta(crmInRec.getIdRichiesta());
		richiestaOlo103Mn.setIdEsigenza(crmInRec.getIdEsigenza());
		// State 1 is the starting point that avanzaStatoInInviataFenp expects before it moves the
		// request to 2.
		richiestaOlo103Mn.setStato(1L);//stato inviato dal crm
		richiestaOlo103Mn.setUniqueIdCrmIn(crmInRec.getUniqueId());
		richiestaOlo103Mn.setProcesso(processo);
		richiestaOlo103Mn.setPiattaformaProvenienza(crmInRec.getPiattaformaProvenienza());
		// daInviare 1 marks the request as still to be sent; avanzaStatoInInviataFenp resets it to
		// 0 and a reason-20 rejection sets it back to 1.
		richiestaOlo103Mn.setDaInviare(1L);
		
		//settaggio dei rimanenti parametri
		richiestaOlo103Mn.setIdSolution(crmInRec.getIdSolution());
		richiestaOlo103Mn.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		richiestaOlo103Mn.setNumeroTelefono(crmInRec.getNumeroTelefono());
		richiestaOlo103Mn.setCow(crmInRec.getCow());
		richiestaOlo103Mn.setNominativoCliente(crmInRec.getNominativoCliente());
		richiestaOlo103Mn.setCodiceFiscalePartitaIva(crmInRec.getCodiceFiscalePartivaIva());
		richiestaOlo103Mn.setRecapitoAlternativo(crmInRec.getRecapitoAlternativo());
		richiestaOlo103Mn.setSla(crmInRec.getSla());
		richiestaOlo103Mn.setDac(crmInRec.getDac());
		richiestaOlo103Mn.setDet(crmInRec.getDet());
		richiestaOlo103Mn.setDataOperazione(crmInRec.getDataOperazione());
		richiestaOlo103Mn.setDataRicezione(new Date());
		richiestaOlo103Mn.setCos(crmInRec.getCos());
		richiestaOlo103Mn.setCos2(crmInRec.getCos2());
		richiestaOlo103Mn.setCor(crmInRec.getCor());
		richiestaOlo103Mn.setCor2(crmInRec.getCor2());
		// The phone number goes into both dn and dn1 (just below). salvaEsito and
		// avanzaStatoInVerificata_fenp compare outcomes against dn, while
		// avanzaStatoInRifiutata_fenp and the cancellation compare against dn1, so both must hold
		// the primary number.
		richiestaOlo103Mn.setDn(crmInRec.getNumeroTelefono());
		richiestaOlo103Mn.setCausaleRifiuto(crmInRec.getCausaleRifiuto());
		// The total counts the primary DN plus the consecutive additional DNs that have both a
		// number and a state; see countNumTotaleRichieste for the rule.
		richiestaOlo103Mn.setNumTotRichieste(countNumTotaleRichieste(crmInRec));
		richiestaOlo103Mn.setMarcaggio(crmInRec.getMarcaggio());
		richiestaOlo103Mn.setCanaleVendita(crmInRec.getCanaleVendita());
		richiestaOlo103Mn.setFlagDichiarazione(crmInRec.getFlagDichiarazione());
		richiestaOlo103Mn.setIdOl(crmInRec.getIdOl());
		richiestaOlo103Mn.setCodiceOl(crmInRec.getCodiceOl());
		richiestaOlo103Mn.setCow2(crmInRec.getCow2());
		
		
		//MULTILINEA
		richiestaOlo103Mn.setDn1(crmInRec.getNumeroTelefono());
     	// Each additional DN and its state is copied only when non-null, so a missing value leaves
     	// the entity's own default untouched rather than writing null explicitly.
     	if (crmInRec.getDn2()!=null)
     			richiestaOlo103Mn.setDn2(crmInRec.getDn2());
     	if (crmInRec.getDn3()!=null)
     			richiestaOlo103Mn.setDn3(crmInRec.getDn3());
     	if (crmInRec.getDn4()!=null)
     			richiestaOlo103Mn.setDn4(crmInRec.getDn4());
     	if (crmInRec.getDn5()!=null)
     			richiestaOlo103Mn.setDn5(crmInRec.getDn5());
     	if (crmInRec.getDn6()!=null)
     			richiestaOlo103Mn.setDn6(crmInRec.getDn6());
     	if (crmInRec.getDn7()!=null)
     			richiestaOlo103Mn.setDn7(crmInRec.getDn7());
     	if (crmInRec.getDn8()!=null)
     			richiestaOlo103Mn.setDn8(crmInRec.getDn8());
     	if (crmInRec.getDn9()!=null)
     			richiestaOlo103Mn.setDn9(crmInRec.getDn9());
     	if (crmInRec.getDn10()!=null)
     			richiestaOlo103Mn.setDn10(crmInRec.getDn10());
     			
     	if (crmInRec.getStatoDN2()!=null)
     			richiestaOlo103Mn.setStatoDn2(crmInRec.getStatoDN2());
     	if (crmInRec.getStatoDN3()!=null)
     			richiestaOlo103Mn.setStatoDn3(crmInRec.getStatoDN3());
     	if (crmInRec.getStatoDN4()!=null)
     			richiestaOlo103Mn.setStatoDn4(crmInRec.getStatoDN4());
     	if (crmInRec.getStatoDN5()!=null)
     			richiestaOlo103Mn.setStatoDn5(crmInRec.getStatoDN5());
     	if (crmInRec.getStatoDN6()!=null)
     			richiestaOlo103Mn.setStatoDn6(crmInRec.getStatoDN6());
     	if (crmInRec.getStatoDN7()!=null)
     			richiestaOlo103Mn.setStatoDn7(crmInRec.getStatoDN7());
     	if (crmInRec.getStatoDN8()!=null)
     			richiestaOlo103Mn.setStatoDn8(crmInRec.getStatoDN8());
     	if (crmInRec.getStatoDN9()!=null)
     			richiestaOlo103Mn.setStatoDn9(crmInRec.getStatoDN9());
     	if (crmInRec.getStatoDN10()!=null)
     			richiestaOlo103Mn.setStatoDn10(crmInRec.getStatoDN10());
     	
     	
     	// NUOVI CAMPI
     	if (crmInRec.getModuloCC()!=null)
			richiestaOlo103Mn.setModuloCc(crmInRec.getModuloCC());
     	if (crmInRec.getModuloPartner()!=null)
			richiestaOlo103Mn.setModuloPartner(crmInRec.getModuloPartner());
     	if (crmInRec.getProtocolloDMS()!=null)
			richiestaOlo103Mn.setProtocolloDms(crmInRec.getProtocolloDMS());
     	if (crmInRec.getDataCreazioneSR()!=null)
			richiestaOlo103Mn.setDataCreazioneSr(crmInRec.getDataCreazioneSR());
     	// salvo l'idPadre del documento proveniente dal CRM
     	if (crmInRec.getIdPadre()!=null)
			richiestaOlo103Mn.setIdPadre(crmInRec.getIdPadre());
     	if (crmInRec.getCausaleKO()!=null)
			richiestaOlo103Mn.setCausaleKo(crmInRec.getCausaleKO());
     	if (crmInRec.getDataChiusuraCRM()!=null)
			richiestaOlo103Mn.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
		if(crmInRec.getCodiceProgetto() != null) {
			richiestaOlo103Mn.setCodiceProgetto(crmInRec.getCodiceProgetto());
		}

		// flagSky exists only on the GnpCrmrInRec subtype; for any other CRM record type it stays
		// unset.
		if(crmInRec instanceof GnpCrmrInRec) {
			richiestaOlo103Mn.setFlagSky(((GnpCrmrInRec)crmInRec).getFlagSky());
		}
		
		// flagVerticalizzato is copied even when null; its value decides which correlation ID
		// generator the creation and reason-20 paths use.
		richiestaOlo103Mn.setFlagVerticalizzato(crmInRec.getFlagVerticalizzato());
     	richiestaOlo103Mn.setRoutingNumber(crmInRec.getRoutingNumber());
		
		return richiestaOlo103Mn;
	}


	/**
	 * Builds an unsaved entity from a DBSS record with the same state 1 and daInviare 1 as the CRM
	 * builder. It also sets orderItemId, and it takes marcaggio and canaleVendita from
	 * codMarcaggioCliente and codCanaleVendita. It carries none of the document, parent, KO-reason
	 * or CRM closing-date fields, and flagSky is copied only when non-null.
	 */
	private static GnpRichiesteOlo103mn creaRichiestaRientroDbssRec(GnpDbssInRec dbssInRec, String processo) {
		GnpRichiesteOlo103mn richiestaOlo103Mn = new GnpRichiesteOlo103mn();
		
		//settaggio dei campi obbligatori
		richiestaOlo103Mn.setOrderItemId(dbssInRec.getOrderItemId());
		richiestaOlo103Mn.setIdRichiesta(dbssInRec.getIdRichiesta());
		richiestaOlo103Mn.setIdEsigenza(dbssInRec.getIdEsigenza());
		richiestaOlo103Mn.setStato(1L);//stato iniziale
		// The DBSS uniqueId is stored in the same uniqueIdCrmIn column that the CRM builder uses.
		richiestaOlo103Mn.setUniqueIdCrmIn(dbssInRec.getUniqueId());
		richiestaOlo103Mn.setProcesso(processo);
		richiestaOlo103Mn.setPiattaformaProvenienza(dbssInRec.getPiattaformaProvenienza());
		richiestaOlo103Mn.setDaInviare(1L);
		
		//settaggio dei rimanenti parametri
		richiestaOlo103Mn.setIdSolution(dbssInRec.getIdSolution());
		richiestaOlo103Mn.setCanaleProvenienza(dbssInRec.getCanaleProvenienza());
		richiestaOlo103Mn.setNumeroTelefono(dbssInRec.getNumeroTelefono());
		richiestaOlo103Mn.setCow(dbssInRec.getCow());
		richiestaOlo103Mn.setNominativoCliente(dbssInRec.getNominativoCliente());
		richiestaOlo103Mn.setCodiceFiscalePartitaIva(dbssInRec.getCodiceFiscalePartivaIva());
		richiestaOlo103Mn.setRecapitoAlternativo(dbssInRec.getRecapitoAlternativo());
		richiestaOlo103Mn.setSla(dbssInRec.getSla());
		richiestaOlo103Mn.setDac(dbssInRec.getDac());
		richiestaOlo103Mn.setDet(dbssInRec.getDet());
		richiestaOlo103Mn.setDataOperazione(dbssInRec.getDataOperazione());
		richiestaOlo103Mn.setDataRicezione(new Date());
		richiestaOlo103Mn.setCos(dbssInRec.getCos());
		richiestaOlo103Mn.setCos2(dbssInRec.getCos2());
		richiestaOlo103Mn.setCor(dbssInRec.getCor());
		richiestaOlo103Mn.setCor2(dbssInRec.getCor2());
		richiestaOlo103Mn.setDn(dbssInRec.getNumeroTelefono());
		richiestaOlo103Mn.setCausaleRifiuto(dbssInRec.getCausaleRifiuto());
		// The same counting rule as for CRM records, applied to the DBSS getters.
		richiestaOlo103Mn.setNumTotRichieste(countNumTotaleRichieste(dbssInRec));
		richiestaOlo103Mn.setMarcaggio(dbssInRec.getCodMarcaggioCliente());
		richiestaOlo103Mn.setCanaleVendita(dbssInRec.getCodCanaleVendita());
		richiestaOlo103Mn.setFlagDichiarazione(dbssInRec.getFlagDichiarazione());
		richiestaOlo103Mn.setIdOl(dbssInRec.getIdOl());
		richiestaOlo103Mn.setCodiceOl(dbssInRec.getCodiceOl());
		richiestaOlo103Mn.setCow2(dbssInRec.getCow2());
		
		//MULTILINEA
		richiestaOlo103Mn.setDn1(dbssInRec.getNumeroTelefono());
     	if (dbssInRec.getDn2()!=null)
     			richiestaOlo103Mn.setDn2(dbssInRec.getDn2());
     	if (dbssInRec.getDn3()!=null)
     			richiestaOlo103Mn.setDn3(dbssInRec.getDn3());
     	if (dbssInRec.getDn4()!=null)
     			richiestaOlo103Mn.setDn4(dbssInRec.getDn4());
     	if (dbssInRec.getDn5()!=null)
     			richiestaOlo103Mn.setDn5(dbssInRec.getDn5());
     	if (dbssInRec.getDn6()!=null)
     			richiestaOlo103Mn.setDn6(dbssInRec.getDn6());
     	if (dbssInRec.getDn7()!=null)
     			richiestaOlo103Mn.setDn7(dbssInRec.getDn7());
     	if (dbssInRec.getDn8()!=null)
     			richiestaOlo103Mn.setDn8(dbssInRec.getDn8());
     	if (dbssInRec.getDn9()!=null)
     			richiestaOlo103Mn.setDn9(dbssInRec.getDn9());
     	if (dbssInRec.getDn10()!=null)
     			richiestaOlo103Mn.setDn10(dbssInRec.getDn10());
     			
     	if (dbssInRec.getStatoDn2()!=null)
     			richiestaOlo103Mn.setStatoDn2(dbssInRec.getStatoDn2());
     	if (dbssInRec.getStatoDn3()!=null)
     			richiestaOlo103Mn.setStatoDn3(dbssInRec.getStatoDn3());
     	if (dbssInRec.getStatoDn4()!=null)
     			richiestaOlo103Mn.setStatoDn4(dbssInRec.getStatoDn4());
     	if (dbssInRec.getStatoDn5()!=null)
     			richiestaOlo103Mn.setStatoDn5(dbssInRec.getStatoDn5());
     	if (dbssInRec.getStatoDn6()!=null)
     			richiestaOlo103Mn.setStatoDn6(dbssInRec.getStatoDn6());
     	if (dbssInRec.getStatoDn7()!=null)
     			richiestaOlo103Mn.setStatoDn7(dbssInRec.getStatoDn7());
     	if (dbssInRec.getStatoDn8()!=null)
     			richiestaOlo103Mn.setStatoDn8(dbssInRec.getStatoDn8());
     	if (dbssInRec.getStatoDn9()!=null)
     			richiestaOlo103Mn.setStatoDn9(dbssInRec.getStatoDn9());
     	if (dbssInRec.getStatoDn10()!=null)
     			richiestaOlo103Mn.setStatoDn10(dbssInRec.getStatoDn10());
     	
		if(dbssInRec.getCodiceProgetto() != null) {
			richiestaOlo103Mn.setCodiceProgetto(dbssInRec.getCodiceProgetto());
		}
		
		if(dbssInRec.getFlagSky() != null) {
			richiestaOlo103Mn.setFlagSky(dbssInRec.getFlagSky());
		}
		
		richiestaOlo103Mn.setFlagVerticalizzato(dbssInRec.getFlagVerticalizzato());
     	richiestaOlo103Mn.setRoutingNumber(dbssInRec.getRoutingNumber());
		
		return richiestaOlo103Mn;
	}
	

	/**
	 * Writes one history row. statoA is read from the entity at call time, so callers must call
	 * this after setStato, and they pass statoDa captured before the change. Example:
	 * avanzaStatoInAccettata reads 3, sets 5, then calls this, giving a row 3 to 5.
	 */
	public static void insertStoricoOlo103Mn(int stato_da, GnpRichiesteOlo103mn richiestaOlo103Mn) throws Exception {
		GnpStoricoOlo103mnDAO storicoDAO = new GnpStoricoOlo103mnDAO();
		
		GnpStoricoOlo103mn storico = new GnpStoricoOlo103mn();
		storico.setIdRichiesta(richiestaOlo103Mn.getIdRichiesta());
		storico.setStatoDa(new Long(stato_da));
		storico.setStatoA(richiestaOlo103Mn.getStato());	
		
		storicoDAO.save(storico);	
	}

	
	/**
	 * Counts the primary DN plus the additional DNs from Dn2 onward, stopping at the first slot
	 * that lacks either its number or its state. Example: Dn2 and Dn3 with states, Dn4 null and
	 * Dn5 set gives 3, because Dn5 comes after the gap. With all ten complete the result is 10.
	 */
	private static Long countNumTotaleRichieste(AbstractGnpCrmInRec crmInRec){
		Long ris = 1L;
		
		// Returning 1L here equals returning ris, since ris has not been incremented yet.
		if (crmInRec.getDn2()==null || crmInRec.getStatoDN2()==null) return 1L;
		else {ris++;}
		if (crmInRec.getDn3()==null || crmInRec.getStatoDN3()==null) return ris;
		else {ris++;}
		if (crmInRec.getDn4()==null || crmInRec.getStatoDN4()==null) return ris;
		else {ris++;}
		if (crmInRec.getDn5()==null || crmInRec.getStatoDN5()==null) return ris;
		else {ris++;}
		if (crmInRec.getDn6()==null || crmInRec.getStatoDN6()==null) return ris;
		else {ris++;}
		if (crmInRec.getDn7()==null || crmInRec.getStatoDN7()==null) return ris;
		else {ris++;}
		if (crmInRec.getDn8()==null || crmInRec.getStatoDN8()==null) return ris;
		else {ris++;}
		if (crmInRec.getDn9()==null || crmInRec.getStatoDN9()==null) return ris;
		else {ris++;}
		if (crmInRec.getDn10()==null || crmInRec.getStatoDN10()==null) return ris;
		else {ris++;}
		return ris;
	}
	
	/**
	 * Same stop-at-first-gap count as the CRM overload, reading getStatoDn instead of getStatoDN.
	 * Example: Dn2 set with a null StatoDn2 returns 1 even if Dn3 is complete.
	 */
	private static Long countNumTotaleRichieste(GnpDbssInRec dbssInRec){
		Long ris = 1L;
		
		if (dbssInRec.getDn2()==null || dbssInRec.getStatoDn2()==null) return 1L;
		else {ris++;}
		if (dbssInRec.getDn3()==null || dbssInRec.getStatoDn3()==null) return ris;
		else {ris++;}
		if (dbssInRec.getDn4()==null || dbssInRec.getStatoDn4()==null) return ris;
		else {ris++;}
		if (dbssInRec.getDn5()==null || dbssInRec.getStatoDn5()==null) return ris;
		else {ris++;}
		if (dbssInRec.getDn6()==null || dbssInRec.getStatoDn6()==null) return ris;
		else {ris++;}
		if (dbssInRec.getDn7()==null || dbssInRec.getStatoDn7()==null) return ris;
		else {ris++;}
		if (dbssInRec.getDn8()==null || dbssInRec.getStatoDn8()==null) return ris;
		else {ris++;}
		if (dbssInRec.getDn9()==null || dbssInRec.getStatoDn9()==null) return ris;
		else {ris++;}
		if (dbssInRec.getDn10()==null || dbssInRec.getStatoDn10()==null) return ris;
		else {ris++;}
		return ris;
	}

	/**
	 * generazione id correlazione
	 * @return String
	 */
	public static String generateIDCorrelazione(){
			
		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
		// The numeric part comes from the DAO's sequence as a string and is then zero-padded
		// before the prefix is added.
		String val = dao.getNextSeedIdCorrelazioneOLO35MN();
	   
		 // The value is left-padded to eight characters and then given the "XY" prefix. Example:
		 // "1234" becomes "00001234", returned as "XY00001234". A value already eight or more
		 // characters long is not padded or cut, so "123456789" gives "XY123456789".
		 while (val.length()<8){
			 val = "0" + val; 
		 }
		 
//		 concateno la sequence con il prefisso
		 return prefixCorrelazione + val;
		}	
//	 prefisso dell'id correlazione
	private static final String prefixCorrelazione = "XY";

	/**
	 * Delegates to the DAO's NCD generator for the given OLO code and returns its value unchanged
	 * after logging it; every caller in this class passes "TLC".
	 */
	public static String generateIDCorrelazioneNcd(String codOlo, ProcessLogger log){
			
		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
		String idCorr=dao.getNextIdCorrelazioneNcd(codOlo);
		
		//log completa per capire gli id che vengono generati
		log.write("9999", "RequestManagerOlo35MN.generateIDCorrelazioneNcd(" + codOlo + ") returning [" + idCorr + "]");
		return idCorr;
	}
	 	

/**
 * Moves a request from state 1 to 2 and sets daInviare to 0. In any other state the method returns
 * without changing or persisting anything. Exceptions are logged and rethrown, so the caller sees
 * any failure from the lookup, the merge or the notifications.
 */
public static void avanzaStatoInInviataFenp(GnpRichiesteOlo103mn richiestaOlo103mn,ProcessLogger log) throws Exception {
		
		//1 a 2 e notifica a fenp avvenuta
		log.write("9999", "RequestManagerOlo103MN.avanzaStatoInInviataFenp() begin");
		
		int statoPartenza = richiestaOlo103mn.getStato().intValue();
		GnpRichiesteOlo103mnDAO olo103MnDAO = new GnpRichiesteOlo103mnDAO();
		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
		GnpFenpRichiesteOut  richBon;
		try{
			if (statoPartenza == 1) {
				
//				 si deve verificare che bonificato=0 faccio quindi un controllo
				richBon=dao.getMultinumeroBonificato(richiestaOlo103mn.getDn());
				log.write("9999", "RequestManagerOlo103MN.avanzaStatoInInviataFenp() transaction possible");
				
				//sono nello stato di partenza 1: setto lo stato della richiesta
				richiestaOlo103mn.setStato(new Long(2));
				//stato che identifica i DN-esigenza da inviare a fenp
				richiestaOlo103mn.setDaInviare(new Long(0));
				//se non bonificato ricalcolo la dac
				if(richBon.getBonificato().compareTo(0L)==0){
					String donor=richiestaOlo103mn.getCow2();
					richiestaOlo103mn.setDac(calcolaDac(new Date(), donor, log));
				}
								
				olo103MnDAO.merge(richiestaOlo103mn);
				log.write("9999", "RequestManagerOlo103MN.avanzaStatoInInviataFenp() saved");
				
	//			notifica a MONITOR-E2E
				E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo103mn, null, null);
				// statoPartenza is 1 here, so the history row is 1 to 2.
				insertStoricoOlo103Mn(statoPartenza, richiestaOlo103mn);
				// notifica a DBCFXGO
				DbcfxgoController.getInstance().notificaVariazioneStatoOlo103Mn(richiestaOlo103mn);
				log.write("9999", "RequestManagerOlo103MN.avanzaStatoInInviataFenp() end");
			}
		}
		catch(Exception ex){
			log.write("9999", "RequestManagerOlo103MN.avanzaStatoInInviataFenp() Exception :"+ex.getMessage());
			throw ex;
		}
	}


/**
 * calcolo della dac con 3 giorni aggiuntivi
 * @param dataric
 * @param donor
 * @param log
 * @return
 * @throws Exception
 */
public static Date calcolaDac(Date dataric, String donor, ProcessLogger log) throws Exception {
	
		// Logs the inputs and the result around a single DacUtils.setDac103 call.
		// avanzaStatoInInviataFenp passes the current date and cow2 as donor.
		log.write("9999", "START calcolaDac dataric= " + dataric + " olo=" + donor);
		Date ret = DacUtils.setDac103(dataric, donor, log,3);
		log.write("9999", "Dac Calcolata = " + ret);
		return ret;
	
}

/**
 * Records outcome esito for the DN slot that matches DN and returns whether every populated DN now
 * has an outcome. The entity is first refreshed through the DAO session, so any change on it not
 * yet merged is overwritten by the database values. Slots are tried in order dn, dn2 to dn10,
 * case-insensitively, and the first match wins. A DN that matches none throws without merging.
 */
public static boolean salvaEsito(GnpRichiesteOlo103mn richiestaOlo103mn, String DN, Long esito, ProcessLogger log) throws Exception {
	log.write("9999", "salvaEsito, DN="+DN);
	
	GnpRichiesteOlo103mnDAO olo103MnDAO = new GnpRichiesteOlo103mnDAO();
	// The refresh reloads outcomes written by earlier calls for other DNs, so isLastEsito judges
	// the stored set and not a stale copy.
	olo103MnDAO.getSession().refresh(richiestaOlo103mn);
	
	if (DN.equalsIgnoreCase(richiestaOlo103mn.getDn()))
		richiestaOlo103mn.setEsitoPri(esito);
	else
		if (DN.equalsIgnoreCase(richiestaOlo103mn.getDn2()))
			richiestaOlo103mn.setEsitoDn2(esito);
		else
			if (DN.equalsIgnoreCase(richiestaOlo103mn.getDn3()))
				richiestaOlo103mn.setEsitoDn3(esito);
			else
				if (DN.equalsIgnoreCase(richiestaOlo103mn.getDn4()))
					richiestaOlo103mn.setEsitoDn4(esito);
				else
					if (DN.equalsIgnoreCase(richiestaOlo103mn.getDn5()))
						richiestaOlo103mn.setEsitoDn5(esito);
					else
						if (DN.equalsIgnoreCase(richiestaOlo103mn.getDn6()))
							richiestaOlo103mn.setEsitoDn6(esito);
						else
							if (DN.equalsIgnoreCase(richiestaOlo103mn.getDn7()))
								richiestaOlo103mn.setEsitoDn7(esito);
							else
								if (DN.equalsIgnoreCase(richiestaOlo103mn.getDn8()))
									richiestaOlo103mn.setEsitoDn8(esito);
								else
									if (DN.equalsIgnoreCase(richiestaOlo103mn.getDn9()))
										richiestaOlo103mn.setEsitoDn9(esito);
										else
											if (DN.equalsIgnoreCase(richiestaOlo103mn.getDn10()))
												richiestaOlo103mn.setEsitoDn10(esito);
											else
												throw new Exception("ESITO DN NON CORRISPONDE A NESSUN DN DELLA RICHIESTA "+richiestaOlo103mn.getIdRichiesta());
	
	// The merge follows the single setter that matched; the isLastEsito result reflects the entity
	// after that write.
	olo103MnDAO.merge(richiestaOlo103mn);
	
	return isLastEsito(richiestaOlo103mn);

}

/**
 * Returns true when the primary outcome is set and each additional slot either has an outcome or
 * has no number. Example: dn, dn2 and dn3 set, with esitoPri and esitoDn2 present but esitoDn3
 * null, gives false. Once esitoDn3 is written it gives true, whatever dn4 to dn10 hold, as long as
 * those numbers are null.
 */
private static boolean isLastEsito(GnpRichiesteOlo103mn richiestaOlo103mn) {
	if(richiestaOlo103mn.getEsitoPri() != null
			&& (richiestaOlo103mn.getEsitoDn2() != null || richiestaOlo103mn.getDn2() == null) 	 
			&& (richiestaOlo103mn.getEsitoDn3() != null || richiestaOlo103mn.getDn3() == null)
			&& (richiestaOlo103mn.getEsitoDn4() != null || richiestaOlo103mn.getDn4() == null)
			&& (richiestaOlo103mn.getEsitoDn5() != null || richiestaOlo103mn.getDn5() == null)
			&& (richiestaOlo103mn.getEsitoDn6() != null || richiestaOlo103mn.getDn6() == null)
			&& (richiestaOlo103mn.getEsitoDn7() != null || richiestaOlo103mn.getDn7() == null)
			&& (richiestaOlo103mn.getEsitoDn8() != null || richiestaOlo103mn.getDn8() == null)
			&& (richiestaOlo103mn.getEsitoDn9() != null || richiestaOlo103mn.getDn9() == null)
			&& (richiestaOlo103mn.getEsitoDn10() != null || richiestaOlo103mn.getDn10() == null))
		return true;
	
	return false;
}

/**
 * Handles a FENP outcome for a request in state 2 or 3; any other state throws. From state 2, a KO
 * with reason 20 sends the request back to state 1 and a positive outcome moves it to 3. Unless
 * the request went back to state 1, an outcome of 0 is then recorded for the DN.
 */
public static void avanzaStatoInVerificata_fenp(GnpRichiesteOlo103mn richiestaOlo103mn,GnpFenpRichiesteIn fenpIn,ProcessLogger log) throws Exception {
	String DAC_FORMAT = "yyyy-MM-dd";
	//giorni lavorativi da aggiungere per il silenzio/assenso
	int GIORNI_DA_AGGIUNGERE = 4;
	
	log.write("9999", "RequestManagerOlo103MN.avanzaStatoInVerificata_fenp() begin");
	try{
		int statoPartenza = richiestaOlo103mn.getStato().intValue();
		GnpRichiesteOlo103mnDAO olo103MnDAO = new GnpRichiesteOlo103mnDAO();

		// The method throws for any state other than 2 or 3; the catch below logs the message and
		// rethrows it.
		if( statoPartenza!=2 && statoPartenza!=3 )
			throw new Exception("Richiesta "+String.valueOf(richiestaOlo103mn.getIdRichiesta())+" con stato iniziale "+statoPartenza+" incongruente");	 
		else{ 
			
			// From state 2, a positive esito is a rejection. Only reason 20 changes the request;
			// any other reason leaves it in state 2 with nothing merged in this branch.
			if((statoPartenza!=3) && (fenpIn.getEsito().intValue()>0)){
				//esito KO con codiceMotivoRifiuto 20 (superata soglia): la richiesta torna in stato 1 da reinviare
				if(fenpIn.getCodiceMotivoRifiuto().intValue()==20) {
					// The request goes back to state 1 with daInviare 1 and a new correlation ID,
					// built with the same "Y"/"TLC" rule as at creation. The history row reads 2
					// to 1, and E2E receives "SUPERATA_SOGLIA".
					richiestaOlo103mn.setStato(new Long(1));
					// set daInviare a true per il periodico che la reinvia; in caso di verticalizzato ricalcolo l'idCorr
					richiestaOlo103mn.setDaInviare(new Long(1));
					if(null != richiestaOlo103mn.getFlagVerticalizzato() && "Y".equals(richiestaOlo103mn.getFlagVerticalizzato())){
						richiestaOlo103mn.setIdCorrelazione(generateIDCorrelazioneNcd("TLC",log));
					}
					else{
						richiestaOlo103mn.setIdCorrelazione(generateIDCorrelazione());
					}
					
					olo103MnDAO.merge(richiestaOlo103mn);
					//Monitor E2E per tracciatura
					E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo103mn, "SUPERATA_SOGLIA", null);
					//INSERT STORICO
					insertStoricoOlo103Mn(statoPartenza, richiestaOlo103mn);				
					DbcfxgoController.getInstance().notificaVariazioneStatoOlo103Mn(richiestaOlo103mn);
					
					
				}
				
			} else if (statoPartenza!=3 && fenpIn.getEsito().intValue()==0) {
				
				//CALCOLARE DATA SILENZIO/ASSENSO
				Date silenzioAssenso = DateUtils.aggiungiGiorniLavorativiTodateImpostaOra(new Date(), GIORNI_DA_AGGIUNGERE, 19, 30, 0); // aggiungi gg lavorativi e imposta le 19.30
		  
				richiestaOlo103mn.setDataSilenzioAssenso(silenzioAssenso);
				log.write("9999", "RequestManagerOlo103MN.avanzaStatoInVerificata_fenp() set data silenzio/assenso" + silenzioAssenso.toString());
				
				richiestaOlo103mn.setStato(new Long(3));
				olo103MnDAO.merge(richiestaOlo103mn);
				
				//io vado alla ricerca del primario:
				if(fenpIn.getDn().equalsIgnoreCase(richiestaOlo103mn.getDn())){

					log.write("9999", "RequestManagerOlo103MN.avanzaStatoInVerificata_fenp(). DN Primario.");
					// Platform "D" is notified through DBSS with code 10. Any other platform, "B"
					// included, is notified through its CRM controller with code 10.
					if("D".equals(richiestaOlo103mn.getPiattaformaProvenienza())){
//						 notifica a dbss
						DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(new Date(),richiestaOlo103mn,10, fenpIn.getDn());
						log.write("9999", "RequestManagerOlo103MN.avanzaStatoInVerificata_fenp() notificata a DBSS");
					}
					else{
//						notifica a CRM
						SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaOlo103mn.getPiattaformaProvenienza());
						crmController.notificaCRM(richiestaOlo103mn,10,fenpIn.getDn());
						log.write("9999", "RequestManagerOlo103MN.avanzaStatoInVerificata_fenp() notificata a CRM");
					}
					// Platform "B" gets a second CRM notification after the code 10 one. The code
					// is 13 when FENP never rejected this request with reason 20 and 14 otherwise.
					if("B".equals(richiestaOlo103mn.getPiattaformaProvenienza())){
						GnpFenpRichiesteInDAO fenpInDao = new GnpFenpRichiesteInDAO();
						List resultRichieste = 	fenpInDao.findRifiutiFENPEsito20(richiestaOlo103mn.getIdRichiesta());
						//CRM B: se la richiesta e' gia' stata rifiutata da FENP con esito 20
						//i successivi esiti FENP positivi vengono notificati con un tipo comunicazione diverso
						 
						if(resultRichieste!=null && resultRichieste.size()==0){ //nessun record trovato con esito FENP con codice rifiuto 20
							SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaOlo103mn.getPiattaformaProvenienza());
							crmController.notificaCRM(richiestaOlo103mn,13,fenpIn.getDn());
							log.write("9999", "RequestManagerOlo103MN.avanzaStatoInVerificata_fenp() notificata a CRMB, TIPOCOMM1");
						}
						else{
							SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaOlo103mn.getPiattaformaProvenienza());
							crmController.notificaCRM(richiestaOlo103mn,14,fenpIn.getDn());
							log.write("9999", "RequestManagerOlo103MN.avanzaStatoInVerificata_fenp() notificata a CRMB, TIPOCOMM2");
							}
					}
					// statoPartenza is 2 here, so the history row reads 2 to 3. E2E is then given
					// the current date as its third argument.
					insertStoricoOlo103Mn(statoPartenza, richiestaOlo103mn);				

					E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo103mn, null, new Date());				
					// notifica a DBCFXGO
					DbcfxgoController.getInstance().notificaVariazioneStatoOlo103Mn(richiestaOlo103mn);
				}
				//se ricevo esito al multinumero lo stato rimane ancora a 3
			}
				
			// The state is re-read after the branches, so a reason-20 rejection (now state 1)
			// skips the outcome. In every other case, including a start in state 3 where neither
			// branch ran, salvaEsito stores 0 for fenpIn's DN. Its boolean result is not used
			// here, and a DN not on the request makes it throw.
			if (richiestaOlo103mn.getStato().intValue() != 1)
				salvaEsito(richiestaOlo103mn, fenpIn.getDn(), new Long(0), log);

		} 
	} 
	catch(Exception ex){ 
		log.write("9999", "RequestManagerOlo103MN.avanzaStatoInVerificata_fenp() Exception :"+ex.getMessage());
		throw(ex); 
	} 
	log.write("9999", "RequestManagerOlo103MN.avanzaStatoInVerificata_fenp() end");
}

/**
 * Moves a request from state 2 or 3 to 4 (scartata). Any other state is only logged and returns
 * without an exception, unlike avanzaStatoInVerificata_fenp. The rejection reason is stored on the
 * request and, when DN belongs to it, as the outcome of every populated DN slot. History, the CRM
 * or DBSS side and DBCFXGO are then notified.
 */
public static void avanzaStatoInRifiutata_fenp(Date dateRichiesta, GnpRichiesteOlo103mn richiestaOlo103mn, String DN, Long motivoRifiuto ,ProcessLogger log) throws Exception {
	String methSig = "[RequestManagerOlo103MN].[avanzaStatoInRifiutata_fenp] DN ["+DN+"], motivoRifiuto ["+motivoRifiuto +"] ";
	//metto in stato scartato (4)
	log.write("9999", methSig+"begin");
	try{
		log.write("9999", methSig+"Rich. ID ["+richiestaOlo103mn.getIdRichiesta()+"], NumTel ["+richiestaOlo103mn.getNumeroTelefono()+"] check");
		int statoPartenza = richiestaOlo103mn.getStato().intValue();
		GnpRichiesteOlo103mnDAO olo103MnDAO = new GnpRichiesteOlo103mnDAO();
	
		if( statoPartenza!=2 && statoPartenza!=3 )
			log.write("9999", methSig+"Rich. ID ["+richiestaOlo103mn.getIdRichiesta()+"], NumTel ["+richiestaOlo103mn.getNumeroTelefono()+"] KO - scartata per stato incompatibile ["+statoPartenza+"]");
		else{ 
			//caso Scartata
			richiestaOlo103mn.setStato(new Long(4));
			
			
			// il motivo rifiuto FENP viene salvato sulla richiesta e, se il DN appartiene
			// alla richiesta, anche sugli esiti di tutti i DN valorizzati
			richiestaOlo103mn.setCodiceMotivoRifiutoFenp(motivoRifiuto);
			
			// The buffer only collects the labels of the slots written, for the log line below.
			// Example: dn1 to dn3 set gives "[1][2][3]".
			StringBuffer sb = new StringBuffer(0);
			// Matching here is exact and case-sensitive against dn1 to dn10, unlike salvaEsito. A
			// DN that matches no slot still moves the request to 4 and records the reason on the
			// request, but it writes no outcomes and logs "[]".
			if (DN.equals(richiestaOlo103mn.getDn1()) || DN.equals(richiestaOlo103mn.getDn2()) || DN.equals(richiestaOlo103mn.getDn3()) || DN.equals(richiestaOlo103mn.getDn4()) ||
				DN.equals(richiestaOlo103mn.getDn5()) || DN.equals(richiestaOlo103mn.getDn6()) || DN.equals(richiestaOlo103mn.getDn7()) || DN.equals(richiestaOlo103mn.getDn8()) ||
				DN.equals(richiestaOlo103mn.getDn9()) || DN.equals(richiestaOlo103mn.getDn10())){

				if (null != richiestaOlo103mn.getDn1()){
					richiestaOlo103mn.setEsitoPri(motivoRifiuto);
					sb.append("[1]");
				}
				if (null != richiestaOlo103mn.getDn2()){
					richiestaOlo103mn.setEsitoDn2(motivoRifiuto);
					sb.append("[2]");
				}
				if (null != richiestaOlo103mn.getDn3()){
					richiestaOlo103mn.setEsitoDn3(motivoRifiuto);
					sb.append("[3]");
				}
				if (null != richiestaOlo103mn.getDn4()){
					richiestaOlo103mn.setEsitoDn4(motivoRifiuto);
					sb.append("[4]");
				}
				if (null != richiestaOlo103mn.getDn5()){
					richiestaOlo103mn.setEsitoDn5(motivoRifiuto);
					sb.append("[5]");
				}
				if (null != richiestaOlo103mn.getDn6()){
					richiestaOlo103mn.setEsitoDn6(motivoRifiuto);
					sb.append("[6]");
				}
				if (null != richiestaOlo103mn.getDn7()){
					richiestaOlo103mn.setEsitoDn7(motivoRifiuto);
					sb.append("[7]");
				}
				if (null != richiestaOlo103mn.getDn8()){
					richiestaOlo103mn.setEsitoDn8(motivoRifiuto);
					sb.append("[8]");
				}
				if (null != richiestaOlo103mn.getDn9()){
					richiestaOlo103mn.setEsitoDn9(motivoRifiuto);
					sb.append("[9]");
				}
				if (null != richiestaOlo103mn.getDn10()){
					richiestaOlo103mn.setEsitoDn10(motivoRifiuto);
					sb.append("[10]");
				}
			}
			
			log.write("9999", methSig+"Rich. ID ["+richiestaOlo103mn.getIdRichiesta()+"], NumTel ["+richiestaOlo103mn.getNumeroTelefono()+"], set motivoRifiuto on aggiuntivi: ["+sb.toString()+"]");
			
			// The state and outcomes are merged before the notifications, so they are already
			// stored when E2E, CRM/DBSS and DBCFXGO are called.
			olo103MnDAO.merge(richiestaOlo103mn);
			log.write("9999", methSig+"Rich. ID ["+richiestaOlo103mn.getIdRichiesta()+"], NumTel ["+richiestaOlo103mn.getNumeroTelefono()+"], saved");
	
			// notifica a MONITOR-E2E
			E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo103mn, null, null);
			
			//INSERT STORICO
			insertStoricoOlo103Mn(statoPartenza, richiestaOlo103mn);
			
			// Both notifications carry numeroTelefono, not the DN that was rejected. DBSS receives
			// the caller's dateRichiesta with code 5, and CRM receives code 2.
			if("D".equals(richiestaOlo103mn.getPiattaformaProvenienza())){
//				 notifica a dbss
				DBSSController dbssController = DBSSController.getInstance();
				dbssController.notificaDbss(dateRichiesta,richiestaOlo103mn,5,richiestaOlo103mn.getNumeroTelefono());
				log.write("9999", methSig+"Rich. ID ["+richiestaOlo103mn.getIdRichiesta()+"], NumTel ["+richiestaOlo103mn.getNumeroTelefono()+"] notificata [ACCETTAZIONE_KO] a DBSS");
			}
			else{
//				notifica a CRM
				SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaOlo103mn.getPiattaformaProvenienza());
				crmController.notificaCRM(richiestaOlo103mn,2,richiestaOlo103mn.getNumeroTelefono());
				log.write("9999", methSig+"Rich. ID ["+richiestaOlo103mn.getIdRichiesta()+"], NumTel ["+richiestaOlo103mn.getNumeroTelefono()+"] notificata [RIFIUTATAPITAGORA] a CRM");
			}
			// notifica a DBCFXGO
			DbcfxgoController.getInstance().notificaVariazioneStatoOlo103Mn(richiestaOlo103mn);
			
			log.write("9999", methSig+"Rich. ID ["+richiestaOlo103mn.getIdRichiesta()+"], NumTel ["+richiestaOlo103mn.getNumeroTelefono()+"] end");
		}
	}
	catch(Exception ex){
		log.write("9999", methSig+"FAIL - ["+ex.getClass().getName()+"] "+ex.getMessage());
		throw(ex);
	}

		
	
}

/**
 * Only state 3 may move to 5; any other state throws, and the catch logs and rethrows it. After
 * the merge and the 3-to-5 history row, platform "D" is notified through DBSS with code 4 and the
 * current date, and any other platform through CRM with code 4. DBCFXGO is notified in both cases.
 */
public static void avanzaStatoInAccettata(GnpRichiesteOlo103mn richiestaOlo103mn,ProcessLogger log) throws Exception {
	//3 a 5
	log.write("9999", "RequestManagerOlo103MN.avanzaStatoInAccettata() begin");
	try{

		int statoPartenza = richiestaOlo103mn.getStato().intValue();
		GnpRichiesteOlo103mnDAO olo103MnDAO = new GnpRichiesteOlo103mnDAO();
		
		if( statoPartenza!=3 )
			throw new Exception("Richiesta "+String.valueOf(richiestaOlo103mn.getIdRichiesta())+" con stato iniziale "+statoPartenza+" incongruente");	 
		else{ 
			richiestaOlo103mn.setStato(new Long(5));
			olo103MnDAO.merge(richiestaOlo103mn);
			log.write("9999", "RequestManagerOlo35MN.avanzaStatoInAccettata() saved");

			// notifica a MONITOR-E2E
			E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo103mn, null, null);
			
			//INSERT STORICO
			insertStoricoOlo103Mn(statoPartenza, richiestaOlo103mn);
			
				if("D".equals(richiestaOlo103mn.getPiattaformaProvenienza())){
//					 notifica a dbss
					DBSSController dbssController = DBSSController.getInstance();
					dbssController.notificaDbss(new Date(),richiestaOlo103mn,4,richiestaOlo103mn.getNumeroTelefono());
				}
				else{
//					notifica a CRM
					SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaOlo103mn.getPiattaformaProvenienza());
					crmController.notificaCRM(richiestaOlo103mn,4,richiestaOlo103mn.getNumeroTelefono());
				}
				// notifica a dbcfxgo
				DbcfxgoController.getInstance().notificaVariazioneStatoOlo103Mn(richiestaOlo103mn);
				log.write("9999", "RequestManagerOlo103MN.avanzaStatoInAccettata() notificata a CRM");
		} 
	}  
	catch(Exception ex){ 
		log.write("9999", "RequestManagerOlo103MN.avanzaStatoInAccettata() Exception :"+ex.getMessage());
		throw(ex); 
	}
}

/**
 * Moves a request to state 7. Whether the move is allowed is decided by
 * StateManagerNPg35.CheckTransition, which is given the idRichiesta, target 7 and processo; a
 * result of 0 throws. No CRM or DBSS notification is sent, only E2E, history and DBCFXGO.
 */
public static void avanzaStatoInEspletata(GnpRichiesteOlo103mn richiestaOlo103mn,ProcessLogger log) throws Exception {
	log.write("9999", "RequestManagerOlo103MN.avanzaStatoInEspletata() begin");
	// The state is read before CheckTransition so the error message, the log line and the history
	// row all carry the origin.
	int statoPartenza = richiestaOlo103mn.getStato().intValue();
	GnpRichiesteOlo103mnDAO olo35MnDAO = new GnpRichiesteOlo103mnDAO();
		
	try{
		
		int status = StateManagerNPg35.CheckTransition(richiestaOlo103mn.getIdRichiesta(),7,richiestaOlo103mn.getProcesso());	

		if(status == 0) 
			 throw(new Exception("Richiesta "+String.valueOf(richiestaOlo103mn.getIdRichiesta())+" con stato iniziale "+statoPartenza+" incongruente")); 
		else {
//			 metto in stato finale espletata
			richiestaOlo103mn.setStato(new Long(7));
			olo35MnDAO.merge(richiestaOlo103mn);
		 
			// This progress line is written with code "0008" and the description of the origin
			// state taken from StatoRichiestaOlo35MN.
			log.write("0008", richiestaOlo103mn.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaOlo35MN.getStatoDescr(statoPartenza) + " IN ESPLETATA");

			// notifica a MONITOR-E2E
			E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo103mn, null, null);
			
			//INSERT STORICO
			insertStoricoOlo103Mn(statoPartenza, richiestaOlo103mn);
			// notifica a DBCFXGO
			DbcfxgoController.getInstance().notificaVariazioneStatoOlo103Mn(richiestaOlo103mn);
		}
	}
	catch(Exception ex){
		 // The exception is rethrown as is, without the logging the other transition methods do.
		 throw ex;
	}
	
}

/**
 * Sends FENP event 11 for the DN of the request that equals DN. Dn1 is sent whenever it
 * matches, while Dn2 to Dn10 also need a state. Example: with three DNs, each call sends 1 event,
 * so the three calls from the cancellation send 3.
 */
private static void inviaNotificaAnnullamentoFENP(GnpRichiesteOlo103mn richiestaOlo35mn,String DN,ProcessLogger log) throws Exception{
	
	log.write("9999","RequestManagerOlo103MN.inviaNoticaAnnullamentoFENP() begin");
	OLOControllerFENP oloControllerFenp = OLOControllerFENP.getInstance();
	// Each slot is checked separately, so a number stored in more than one slot produces one event
	// 11 per matching slot that qualifies. Example: the same number in dn1 and in dn2 with a state
	// sends two events in one call.
	if(DN.equals(richiestaOlo35mn.getDn1()))
		oloControllerFenp.notificaEvento(richiestaOlo35mn,11,richiestaOlo35mn.getDn1());
	if(DN.equals(richiestaOlo35mn.getDn2()) && richiestaOlo35mn.getStatoDn2() != null)
		oloControllerFenp.notificaEvento(richiestaOlo35mn,11,richiestaOlo35mn.getDn2());
	if(DN.equals(richiestaOlo35mn.getDn3()) && richiestaOlo35mn.getStatoDn3() != null)
		oloControllerFenp.notificaEvento(richiestaOlo35mn,11,richiestaOlo35mn.getDn3());
	if(DN.equals(richiestaOlo35mn.getDn4()) && richiestaOlo35mn.getStatoDn4() != null)
		oloControllerFenp.notificaEvento(richiestaOlo35mn,11,richiestaOlo35mn.getDn4());
	if(DN.equals(richiestaOlo35mn.getDn5()) && richiestaOlo35mn.getStatoDn5() != null)
		oloControllerFenp.notificaEvento(richiestaOlo35mn,11,richiestaOlo35mn.getDn5());
	if(DN.equals(richiestaOlo35mn.getDn6()) && richiestaOlo35mn.getStatoDn6() != null)
		oloControllerFenp.notificaEvento(richiestaOlo35mn,11,richiestaOlo35mn.getDn6());
	if(DN.equals(richiestaOlo35mn.getDn7()) && richiestaOlo35mn.getStatoDn7() != null)
		oloControllerFenp.notificaEvento(richiestaOlo35mn,11,richiestaOlo35mn.getDn7());
	if(DN.equals(richiestaOlo35mn.getDn8()) && richiestaOlo35mn.getStatoDn8() != null)
		oloControllerFenp.notificaEvento(richiestaOlo35mn,11,richiestaOlo35mn.getDn8());
	if(DN.equals(richiestaOlo35mn.getDn9()) && richiestaOlo35mn.getStatoDn9() != null)
		oloControllerFenp.notificaEvento(richiestaOlo35mn,11,richiestaOlo35mn.getDn9());
	if(DN.equals(richiestaOlo35mn.getDn10()) && richiestaOlo35mn.getStatoDn10() != null)
		oloControllerFenp.notificaEvento(richiestaOlo35mn,11,richiestaOlo35mn.getDn10());
	
	
	log.write("9999","RequestManagerOlo103MN.inviaNoticaAnnullamentoFENP() end");
	// notifica a MONITOR-E2E
	E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo35mn,null,null);
	
	
}

/**
 * Moves a request to state 6 when CheckTransition with target 6 returns non-zero. A result of 0
 * leaves the request untouched and returns without an exception, unlike avanzaStatoInEspletata.
 * The merge, history, E2E and DBCFXGO happen only on the allowed path.
 */
public static void avanzaStatoInInviataCRM(GnpRichiesteOlo103mn richiestaOlo35mn,ProcessLogger log) throws Exception {
	log.write("9999", "RequestManagerOlo103MN.avanzaStatoInEspletata() begin");

	int statoPartenza = richiestaOlo35mn.getStato().intValue();
	GnpRichiesteOlo103mnDAO olo35MnDAO = new GnpRichiesteOlo103mnDAO();
	
	try{

		int status = StateManagerNPg35.CheckTransition(richiestaOlo35mn.getIdRichiesta(),6,richiestaOlo35mn.getProcesso());
		if (status!=0 ) {
			
			 // metto inviata_crm
			richiestaOlo35mn.setStato(new Long(6));
			olo35MnDAO.merge(richiestaOlo35mn);
			
			log.write("0008", richiestaOlo35mn.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaOlo35MN.getStatoDescr(statoPartenza) + " IN INVIATA_CRM");

			// notifica a MONITOR-E2E
			E2EContoller.getInstance().notificaVariazioneStato(richiestaOlo35mn, null, null);
			
			//INSERT STORICO
			insertStoricoOlo103Mn(statoPartenza, richiestaOlo35mn);
			// notifica a DBCFXGO
			DbcfxgoController.getInstance().notificaVariazioneStatoOlo103Mn(richiestaOlo35mn);
		
		}
	} 
	catch(Exception ex){ 
		log.write("9999", "RequestManagerOlo103MN.avanzaStatoInInviataCRM() Exception :"+ex.getMessage());
		throw(ex); 
	}
}

/**
 * Cancels a request in state 3, 5 or 6 by moving it to 8. Other states are logged and ignored
 * without an exception. After the merge and the history row, FENP gets event 11 for each populated
 * DN, and DBCFXGO is notified last.
 */
public static void avanzaStatoInAnnullata(GnpRichiesteOlo103mn richiestaOlo35mn,ProcessLogger log) throws Exception {

	log.write("9999", "RequestManagerOlo35MN.avanzaStatoInAnnullata() begin");
//	indifferentemente dagli aggiuntivi porto lo stato del multinumero ad annullato.

	int statoPartenza;
	GnpRichiesteOlo103mnDAO olo35MnDAO;
	
	/**
	* Si e' deciso di disabilitare l'annullamento nelle richieste espletate
	*/
	try{
		
		statoPartenza = richiestaOlo35mn.getStato().intValue();
		olo35MnDAO = new GnpRichiesteOlo103mnDAO();
		
		// State 7 and every state before 3 fall here, so those requests keep their state and
		// nothing is notified.
		if(statoPartenza!=3 && statoPartenza!=5 && statoPartenza!=6) {
			log.write("9999", "RequestManagerOlo103MN.avanzaStatoInAnnullata() - ANNULLAMENTO scartato - la richiesta si trovava nello stato: "+statoPartenza);
		}
		else{ 
			// metto annullata al multinumero
			richiestaOlo35mn.setStato(new Long(8));
			// The merge and the history row come before the FENP events, so state 8 is already
			// stored if a notification fails and the exception is rethrown.
			olo35MnDAO.merge(richiestaOlo35mn);
			log.write("9999", "RequestManagerOlo35MN.avanzaStatoInAnnullata() richiestaOlo35mn saved");

			//INSERT STORICO
			insertStoricoOlo103Mn(statoPartenza, richiestaOlo35mn);
			
			// notifico annullamento a FENP
			if(richiestaOlo35mn.getDn1() != null)
				inviaNotificaAnnullamentoFENP(richiestaOlo35mn,richiestaOlo35mn.getDn1(),log);
			// Each non-null slot calls inviaNotificaAnnullamentoFENP with its own number. Example:
			// dn1, dn2 and dn3 set, with a state only on dn2, sends events for dn1 and dn2 but
			// none for dn3, and notifies E2E three times.
			if(richiestaOlo35mn.getDn2() != null)
				inviaNotificaAnnullamentoFENP(richiestaOlo35mn,richiestaOlo35mn.getDn2(),log);
			if(richiestaOlo35mn.getDn3() != null)
				inviaNotificaAnnullamentoFENP(richiestaOlo35mn,richiestaOlo35mn.getDn3(),log);
			if(richiestaOlo35mn.getDn4() != null)
				inviaNotificaAnnullamentoFENP(richiestaOlo35mn,richiestaOlo35mn.getDn4(),log);
			if(richiestaOlo35mn.getDn5() != null)
				inviaNotificaAnnullamentoFENP(richiestaOlo35mn,richiestaOlo35mn.getDn5(),log);
			if(richiestaOlo35mn.getDn6() != null)
				inviaNotificaAnnullamentoFENP(richiestaOlo35mn,richiestaOlo35mn.getDn6(),log);
			if(richiestaOlo35mn.getDn7() != null)
				inviaNotificaAnnullamentoFENP(richiestaOlo35mn,richiestaOlo35mn.getDn7(),log);
			if(richiestaOlo35mn.getDn8() != null)
				inviaNotificaAnnullamentoFENP(richiestaOlo35mn,richiestaOlo35mn.getDn8(),log);
			if(richiestaOlo35mn.getDn9() != null)
				inviaNotificaAnnullamentoFENP(richiestaOlo35mn,richiestaOlo35mn.getDn9(),log);
			if(richiestaOlo35mn.getDn10() != null)
				inviaNotificaAnnullamentoFENP(richiestaOlo35mn,richiestaOlo35mn.getDn10(),log);

			// notifica a DBCFXGO
			DbcfxgoController.getInstance().notificaVariazioneStatoOlo103Mn(richiestaOlo35mn);

		}
	}
	catch(Exception ex){ 
	
		log.write("9999", "RequestManagerOlo103MN.avanzaStatoInRifiutata_fenp() Exception :"+ex.getMessage());
	 	throw(ex); 
	 	
	} 
}
}
