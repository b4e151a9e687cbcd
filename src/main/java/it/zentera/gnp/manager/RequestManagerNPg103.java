/*
 * Creates number-portability requests (GnpRichiesteNpg103) in the acquired state (1) from CRM,
 * DBSS or Consip input, then moves them through the FENP send, FENP verification or rejection,
 * acceptance, CRM send, completion and cancellation states. Most transitions follow one pattern:
 * read the starting state, check it with StateManagerNPg35.CheckTransition or an explicit list of
 * states, set the new state, merge the row, write a GnpStoricoNpg103 history row from old to new
 * state, and notify CRM or DBSS, Dbcfxgo and E2E, with most notifications skipped for Consip
 * requests. A multidonor request also owns two GnpRichiesteDel103MultiD rows, a principal and a
 * secondary DN. The row currently in charge mirrors each transition, and when one DN finishes or
 * is rejected, the main request is re-aligned and the secondary DN is started through the OLO
 * outbound classes.
 */
package it.zentera.gnp.manager;

import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiDDao;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103Ext;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103ExtDAO;
import it.zentera.gnp.dao.db.hb.GnpRientroConsip;
import it.zentera.gnp.dao.db.hb.GnpStoricoNpg103;
import it.zentera.gnp.dao.db.hb.GnpStoricoNpg103DAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrInRec;
import it.zentera.gnp.helper.MultiLineaHelper;
import it.zentera.gnp.internalflow.out.OloDel103MultiDonorOut;
import it.zentera.gnp.internalflow.out.OloNativeDel103MultiDonorOut;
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

public class RequestManagerNPg103 {
	/**
	 * Pattern used by creaRichiestaPPS to parse the DAC string that arrives in the Consip record.
	 */
	private static final String DATE_8_FORMAT = "yyyy-MM-dd";

	// crea la richiesta a partire da un record CRM
	private static GnpRichiesteNpg103 creaRichiestaRientroCrmRec(AbstractGnpCrmInRec crmInRec, String processo){
		// Builds an unsaved request from a CRM record in state 1, with daInviare 1 and zero FENP
		// sends. Optional CRM fields are copied only when non-null, so a null value leaves the
		// entity's own default in place. getFlagGnr() must be non-null because equals is called on
		// it. The callers fill in dataPrimaEsigenza before saving.
		GnpRichiesteNpg103 richiestaD103 = new GnpRichiesteNpg103();


		richiestaD103.setIdRichiesta(crmInRec.getIdRichiesta());
		richiestaD103.setIdEsigenza(crmInRec.getIdEsigenza());
		richiestaD103.setStato(1L);
		richiestaD103.setProcesso(processo);
		richiestaD103.setPiattaformaProvenienza(crmInRec.getPiattaformaProvenienza());
		richiestaD103.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		if(crmInRec.getDac() != null) {
			richiestaD103.setDac(crmInRec.getDac());
		}
		richiestaD103.setCos(crmInRec.getCos());
		richiestaD103.setSla(crmInRec.getSla());
		richiestaD103.setDet(crmInRec.getDet());
		richiestaD103.setCow(crmInRec.getCow());
		richiestaD103.setCow2(crmInRec.getCow2());
		richiestaD103.setNumeroTelefono(crmInRec.getNumeroTelefono());
		richiestaD103.setRecapitoAlternativo(crmInRec.getRecapitoAlternativo());
		richiestaD103.setCodiceFiscalePartitaIva(crmInRec.getCodiceFiscalePartivaIva());
		richiestaD103.setNominativoCliente(crmInRec.getNominativoCliente());
		richiestaD103.setCor(crmInRec.getCor());
		richiestaD103.setCos2(crmInRec.getCos2());
		richiestaD103.setCor2(crmInRec.getCor2());
		richiestaD103.setDn(crmInRec.getNumeroTelefono());
		richiestaD103.setCodCorrelazione(crmInRec.getCodCorrelazione());
		richiestaD103.setFlagDichiarazione(crmInRec.getFlagDichiarazione());
		richiestaD103.setIdSolution(crmInRec.getIdSolution());
		richiestaD103.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		richiestaD103.setDataOperazione(crmInRec.getDataOperazione());
		richiestaD103.setDataRicezione(new Date());
		richiestaD103.setCausaleRifiuto(crmInRec.getCausaleRifiuto());
		richiestaD103.setNumTotRichieste(crmInRec.getNumTotRichieste());
		richiestaD103.setMarcaggio(crmInRec.getMarcaggio());
		richiestaD103.setCanaleVendita(crmInRec.getCanaleVendita());
		richiestaD103.setUniqueIdCrmIn(crmInRec.getUniqueId());
		richiestaD103.setIdOl(crmInRec.getIdOl());
		richiestaD103.setCodiceOl(crmInRec.getCodiceOl());
		richiestaD103.setDaInviare(new Long(1));
		richiestaD103.setNroInviiFenp(new Long(0));
		richiestaD103.setFlagGnr(crmInRec.getFlagGnr());
		// flagDacCrm records whether the DAC came from CRM. Later, the FENP retry path
		// recalculates the DAC of an OLO35GNR request only when this flag is not "Y".
		if(crmInRec.getDac() != null){
			richiestaD103.setFlagDacCrm("Y");
		}else{
			richiestaD103.setFlagDacCrm("N");
		}
		richiestaD103.setFlagConsip(crmInRec.getFlagConsip());
		richiestaD103.setCodiceProgetto(crmInRec.getCodiceProgetto());

		// A GNR flag of "Y" marks the line type as "1"; any other value clears it.
		if(crmInRec.getFlagGnr().equals("Y")){
			richiestaD103.setTipoLinea("1");
		}else{
			richiestaD103.setTipoLinea(null);
		}
		if(crmInRec.getModuloCC()!=null){
			richiestaD103.setModuloCc(crmInRec.getModuloCC());
		}
		if(crmInRec.getModuloPartner()!=null){
			richiestaD103.setModuloPartner(crmInRec.getModuloPartner());
		}
		if(crmInRec.getProtocolloDMS()!=null){
			richiestaD103.setProtocolloDms(crmInRec.getProtocolloDMS());
		}
		if(crmInRec.getDataCreazioneSR()!=null){
			richiestaD103.setDataCreazioneSr(crmInRec.getDataCreazioneSR());
		}
		if(crmInRec.getIdPadre()!=null){
			richiestaD103.setIdPadre(crmInRec.getIdPadre());
		}
		if(crmInRec.getCausaleKO()!=null){
			richiestaD103.setCausaleKo(crmInRec.getCausaleKO());
		}
		if(crmInRec.getDataChiusuraCRM()!=null){
			richiestaD103.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
		}

		// Only the GnpCrmrInRec subtype carries flagSky, so other CRM record types leave it unset.
		if(crmInRec instanceof GnpCrmrInRec){
			richiestaD103.setFlagSky(((GnpCrmrInRec)crmInRec).getFlagSky());
		}

		richiestaD103.setFlagVerticalizzato(crmInRec.getFlagVerticalizzato());
		richiestaD103.setRoutingNumber(crmInRec.getRoutingNumber());




		return richiestaD103;

	}


	// crea la richiesta a partire da un record DBSS
	private static GnpRichiesteNpg103 creaRichiestaRientroDbssRec(GnpDbssInRec dbssInRec, String processo){
		// Same mapping as the CRM builder, but for a DBSS record. It also carries orderItemId,
		// reads marcaggio and canaleVendita from the DBSS-specific getters, and skips the optional
		// module, protocol, parent and closure fields.
		GnpRichiesteNpg103 richiestaD103 = new GnpRichiesteNpg103();


		richiestaD103.setOrderItemId(dbssInRec.getOrderItemId());
		richiestaD103.setIdRichiesta(dbssInRec.getIdRichiesta());
		richiestaD103.setIdEsigenza(dbssInRec.getIdEsigenza());
		richiestaD103.setStato(1L);
		richiestaD103.setProcesso(processo);
		richiestaD103.setPiattaformaProvenienza(dbssInRec.getPiattaformaProvenienza());
		richiestaD103.setCanaleProvenienza(dbssInRec.getCanaleProvenienza());
		if(dbssInRec.getDac() != null) {
			richiestaD103.setDac(dbssInRec.getDac());
		}
		richiestaD103.setCos(dbssInRec.getCos());
		richiestaD103.setSla(dbssInRec.getSla());
		richiestaD103.setDet(dbssInRec.getDet());
		richiestaD103.setCow(dbssInRec.getCow());
		richiestaD103.setCow2(dbssInRec.getCow2());
		richiestaD103.setNumeroTelefono(dbssInRec.getNumeroTelefono());
		richiestaD103.setRecapitoAlternativo(dbssInRec.getRecapitoAlternativo());
		richiestaD103.setCodiceFiscalePartitaIva(dbssInRec.getCodiceFiscalePartivaIva());
		richiestaD103.setNominativoCliente(dbssInRec.getNominativoCliente());
		richiestaD103.setCor(dbssInRec.getCor());
		richiestaD103.setCos2(dbssInRec.getCos2());
		richiestaD103.setCor2(dbssInRec.getCor2());
		richiestaD103.setDn(dbssInRec.getNumeroTelefono());
		richiestaD103.setFlagDichiarazione(dbssInRec.getFlagDichiarazione());
		richiestaD103.setIdSolution(dbssInRec.getIdSolution());
		richiestaD103.setCanaleProvenienza(dbssInRec.getCanaleProvenienza());
		richiestaD103.setDataOperazione(dbssInRec.getDataOperazione());
		richiestaD103.setDataRicezione(new Date());
		richiestaD103.setCausaleRifiuto(dbssInRec.getCausaleRifiuto());
		richiestaD103.setMarcaggio(dbssInRec.getCodMarcaggioCliente());
		richiestaD103.setCanaleVendita(dbssInRec.getCodCanaleVendita());
		richiestaD103.setUniqueIdCrmIn(dbssInRec.getUniqueId());
		richiestaD103.setIdOl(dbssInRec.getIdOl());
		richiestaD103.setCodiceOl(dbssInRec.getCodiceOl());
		richiestaD103.setDaInviare(new Long(1));
		richiestaD103.setNroInviiFenp(new Long(0));
		richiestaD103.setFlagGnr(dbssInRec.getFlagGnr());
		// Always "N" for DBSS input, even when the record brings a DAC.
		richiestaD103.setFlagDacCrm("N");
		richiestaD103.setFlagConsip(dbssInRec.getFlagConsip());
		richiestaD103.setCodiceProgetto(dbssInRec.getCodiceProgetto());

		if(dbssInRec.getFlagGnr().equals("Y")){
			richiestaD103.setTipoLinea("1");
		}else{
			richiestaD103.setTipoLinea(null);
		}


		richiestaD103.setFlagSky(dbssInRec.getFlagSky());
		richiestaD103.setFlagVerticalizzato(dbssInRec.getFlagVerticalizzato());
		richiestaD103.setRoutingNumber(dbssInRec.getRoutingNumber());


		return richiestaD103;

	}

	/**
	 * Monodonor variant of the CRM builder: same field mapping, plus the monodonor flag, the
	 * second DN, a generated correlation id and a recomputed total request count.
	 */
	private static GnpRichiesteNpg103 creaRichiestaRientroCrmRecD103MonoD(AbstractGnpCrmInRec crmInRec, String processo){
		GnpRichiesteNpg103 richiestaD103 = new GnpRichiesteNpg103();


		richiestaD103.setIdRichiesta(crmInRec.getIdRichiesta());
		richiestaD103.setIdEsigenza(crmInRec.getIdEsigenza());
		richiestaD103.setStato(1L);
		richiestaD103.setProcesso(processo);
		richiestaD103.setPiattaformaProvenienza(crmInRec.getPiattaformaProvenienza());
		richiestaD103.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		if(crmInRec.getDac() != null) {
			richiestaD103.setDac(crmInRec.getDac());
		}
		richiestaD103.setCos(crmInRec.getCos());
		richiestaD103.setSla(crmInRec.getSla());
		richiestaD103.setDet(crmInRec.getDet());
		richiestaD103.setCow(crmInRec.getCow());
		richiestaD103.setCow2(crmInRec.getCow2());
		richiestaD103.setNumeroTelefono(crmInRec.getNumeroTelefono());
		richiestaD103.setRecapitoAlternativo(crmInRec.getRecapitoAlternativo());
		richiestaD103.setCodiceFiscalePartitaIva(crmInRec.getCodiceFiscalePartivaIva());
		richiestaD103.setNominativoCliente(crmInRec.getNominativoCliente());
		richiestaD103.setCor(crmInRec.getCor());
		richiestaD103.setCos2(crmInRec.getCos2());
		richiestaD103.setCor2(crmInRec.getCor2());
		richiestaD103.setDn(crmInRec.getNumeroTelefono());
		richiestaD103.setCodCorrelazione(crmInRec.getCodCorrelazione());
		richiestaD103.setFlagDichiarazione(crmInRec.getFlagDichiarazione());
		richiestaD103.setIdSolution(crmInRec.getIdSolution());
		richiestaD103.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		richiestaD103.setDataOperazione(crmInRec.getDataOperazione());
		richiestaD103.setDataRicezione(new Date());
		richiestaD103.setCausaleRifiuto(crmInRec.getCausaleRifiuto());
		richiestaD103.setNumTotRichieste(crmInRec.getNumTotRichieste());
		richiestaD103.setMarcaggio(crmInRec.getMarcaggio());
		richiestaD103.setCanaleVendita(crmInRec.getCanaleVendita());
		richiestaD103.setUniqueIdCrmIn(crmInRec.getUniqueId());
		richiestaD103.setIdOl(crmInRec.getIdOl());
		richiestaD103.setCodiceOl(crmInRec.getCodiceOl());
		richiestaD103.setDaInviare(new Long(1));
		richiestaD103.setNroInviiFenp(new Long(0));
		richiestaD103.setFlagGnr(crmInRec.getFlagGnr());
		if(crmInRec.getDac() != null){
			richiestaD103.setFlagDacCrm("Y");
		}else{
			richiestaD103.setFlagDacCrm("N");
		}
		richiestaD103.setFlagConsip(crmInRec.getFlagConsip());
		richiestaD103.setCodiceProgetto(crmInRec.getCodiceProgetto());

		if(crmInRec.getFlagGnr().equals("Y")){
			richiestaD103.setTipoLinea("1");
		}else{
			richiestaD103.setTipoLinea(null);
		}
		if(crmInRec.getModuloCC()!=null){
			richiestaD103.setModuloCc(crmInRec.getModuloCC());
		}
		if(crmInRec.getModuloPartner()!=null){
			richiestaD103.setModuloPartner(crmInRec.getModuloPartner());
		}
		if(crmInRec.getProtocolloDMS()!=null){
			richiestaD103.setProtocolloDms(crmInRec.getProtocolloDMS());
		}
		if(crmInRec.getDataCreazioneSR()!=null){
			richiestaD103.setDataCreazioneSr(crmInRec.getDataCreazioneSR());
		}
		if(crmInRec.getIdPadre()!=null){
			richiestaD103.setIdPadre(crmInRec.getIdPadre());
		}
		if(crmInRec.getCausaleKO()!=null){
			richiestaD103.setCausaleKo(crmInRec.getCausaleKO());
		}
		if(crmInRec.getDataChiusuraCRM()!=null){
			richiestaD103.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
		}

		if(crmInRec instanceof GnpCrmrInRec){
			richiestaD103.setFlagSky(((GnpCrmrInRec)crmInRec).getFlagSky());
		}

		richiestaD103.setFlagVerticalizzato(crmInRec.getFlagVerticalizzato());
		richiestaD103.setRoutingNumber(crmInRec.getRoutingNumber());


		richiestaD103.setIsMonodonor(1);
		richiestaD103.setDn2(crmInRec.getDn2());
		// Verticalized requests ("Y") get their correlation id from generateIDCorrelazioneNcd with
		// the "TLC" argument. All others use the plain generator.
		if(null!=richiestaD103.getFlagVerticalizzato() && "Y".equals(richiestaD103.getFlagVerticalizzato())){
			richiestaD103.setIdCorrelazione(Del35MultiDUtils.generateIDCorrelazioneNcd("TLC"));
		}else{
			richiestaD103.setIdCorrelazione(Del35MultiDUtils.generateIDCorrelazione());
		}
		// numero totale richieste calcolato dal record in ingresso
		richiestaD103.setNumTotRichieste(Del35MultiDUtils.countNumTotaleRichieste(crmInRec));


		return richiestaD103;
	}


	/**
	 * Multidonor variant of the CRM builder: same field mapping plus dn2 and the multidonor flag.
	 * The principal and secondary DN rows are created later by creaRichiesteAssociateD103MultiD,
	 * once the request itself is saved.
	 */
	private static GnpRichiesteNpg103 creaRichiestaRientroCrmRecD103MultiD(AbstractGnpCrmInRec crmInRec, String processo){
		GnpRichiesteNpg103 richiestaD103 = new GnpRichiesteNpg103();


		richiestaD103.setIdRichiesta(crmInRec.getIdRichiesta());
		richiestaD103.setIdEsigenza(crmInRec.getIdEsigenza());
		richiestaD103.setStato(1L);
		richiestaD103.setProcesso(processo);
		richiestaD103.setPiattaformaProvenienza(crmInRec.getPiattaformaProvenienza());
		richiestaD103.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		if(crmInRec.getDac() != null) {
			richiestaD103.setDac(crmInRec.getDac());
		}
		richiestaD103.setCos(crmInRec.getCos());
		richiestaD103.setSla(crmInRec.getSla());
		richiestaD103.setDet(crmInRec.getDet());
		richiestaD103.setCow(crmInRec.getCow());
		richiestaD103.setCow2(crmInRec.getCow2());
		richiestaD103.setNumeroTelefono(crmInRec.getNumeroTelefono());
		richiestaD103.setRecapitoAlternativo(crmInRec.getRecapitoAlternativo());
		richiestaD103.setCodiceFiscalePartitaIva(crmInRec.getCodiceFiscalePartivaIva());
		richiestaD103.setNominativoCliente(crmInRec.getNominativoCliente());
		richiestaD103.setCor(crmInRec.getCor());
		richiestaD103.setCos2(crmInRec.getCos2());
		richiestaD103.setCor2(crmInRec.getCor2());
		richiestaD103.setDn(crmInRec.getNumeroTelefono());
		richiestaD103.setDn2(crmInRec.getDn2());
		richiestaD103.setCodCorrelazione(crmInRec.getCodCorrelazione());
		richiestaD103.setFlagDichiarazione(crmInRec.getFlagDichiarazione());
		richiestaD103.setIdSolution(crmInRec.getIdSolution());
		richiestaD103.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		richiestaD103.setDataOperazione(crmInRec.getDataOperazione());
		richiestaD103.setDataRicezione(new Date());
		richiestaD103.setCausaleRifiuto(crmInRec.getCausaleRifiuto());
		richiestaD103.setNumTotRichieste(crmInRec.getNumTotRichieste());
		richiestaD103.setMarcaggio(crmInRec.getMarcaggio());
		richiestaD103.setCanaleVendita(crmInRec.getCanaleVendita());
		richiestaD103.setUniqueIdCrmIn(crmInRec.getUniqueId());
		richiestaD103.setIdOl(crmInRec.getIdOl());
		richiestaD103.setCodiceOl(crmInRec.getCodiceOl());
		richiestaD103.setDaInviare(new Long(1));
		richiestaD103.setNroInviiFenp(new Long(0));
		richiestaD103.setFlagGnr(crmInRec.getFlagGnr());
		if(crmInRec.getDac() != null){
			richiestaD103.setFlagDacCrm("Y");
		}else{
			richiestaD103.setFlagDacCrm("N");
		}
		richiestaD103.setFlagConsip(crmInRec.getFlagConsip());
		richiestaD103.setCodiceProgetto(crmInRec.getCodiceProgetto());

		if(crmInRec.getFlagGnr().equals("Y")){
			richiestaD103.setTipoLinea("1");
		}else{
			richiestaD103.setTipoLinea(null);
		}
		if(crmInRec.getModuloCC()!=null){
			richiestaD103.setModuloCc(crmInRec.getModuloCC());
		}
		if(crmInRec.getModuloPartner()!=null){
			richiestaD103.setModuloPartner(crmInRec.getModuloPartner());
		}
		if(crmInRec.getProtocolloDMS()!=null){
			richiestaD103.setProtocolloDms(crmInRec.getProtocolloDMS());
		}
		if(crmInRec.getDataCreazioneSR()!=null){
			richiestaD103.setDataCreazioneSr(crmInRec.getDataCreazioneSR());
		}
		if(crmInRec.getIdPadre()!=null){
			richiestaD103.setIdPadre(crmInRec.getIdPadre());
		}
		if(crmInRec.getCausaleKO()!=null){
			richiestaD103.setCausaleKo(crmInRec.getCausaleKO());
		}
		if(crmInRec.getDataChiusuraCRM()!=null){
			richiestaD103.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
		}

		if(crmInRec instanceof GnpCrmrInRec){
			richiestaD103.setFlagSky(((GnpCrmrInRec)crmInRec).getFlagSky());
		}

		richiestaD103.setFlagVerticalizzato(crmInRec.getFlagVerticalizzato());
		richiestaD103.setRoutingNumber(crmInRec.getRoutingNumber());


		richiestaD103.setIsMultidonor(1);

		return richiestaD103;
	}


	/**
	 * Saves the two DN rows of a multidonor request: principal first, then secondary, each with
	 * the main request's idRichiesta. Any failure is logged and rethrown, so
	 * avanzaStatoInAcquisitaD103MultiD stops before notifying CRM.
	 */
	private static void creaRichiesteAssociateD103MultiD(GnpRichiesteNpg103 richiestaD103,
			AbstractGnpCrmInRec crmInRec, ProcessLogger log) throws Exception {
		log.write("9999", "Start  creaRichiesteAssociateD103MultiD");
		GnpRichiesteDel103MultiDDao dao = new GnpRichiesteDel103MultiDDao();
		try {
			GnpRichiesteDel103MultiD principale = createDnPrincipale(richiestaD103);
			dao.save(principale);
			log.write("9999", "creato DN principale " + principale.toString());
			GnpRichiesteDel103MultiD secondario = createDnSecondario(richiestaD103, crmInRec);
			dao.save(secondario);
			log.write("9999", "creato DN secondario " + secondario.toString());
		} catch (Exception ex) {
			log.write("9999", "Exception in  creaRichiesteAssociateDl103MultiD" + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * The secondary DN row takes its number from the request's dn2 and its COW from the CRM
	 * record's tiCowDn2. It starts in state 1, to be sent, not principal and not in charge, so the
	 * principal is worked first.
	 */
	private static GnpRichiesteDel103MultiD createDnSecondario(GnpRichiesteNpg103 richiestaD103,
			AbstractGnpCrmInRec crmInRec) {
		GnpRichiesteDel103MultiD secondario = new GnpRichiesteDel103MultiD();
		secondario.setCow(crmInRec.getTiCowDn2());
		secondario.setDaInviare(new Long(1));

		secondario.setIdRichiesta(richiestaD103.getIdRichiesta());
		secondario.setNumeroTelefono(richiestaD103.getDn2());
		secondario.setStato(1L);
		secondario.setPrincipale(0);
		secondario.setInGestione(0);
		// The secondary's process follows tiCowDn2: a non-null value gives "NATIVIOLO", a null
		// value gives "NPg103". acquisizioneRichiestaSecondaria later dispatches on exactly these
		// names.
		String processo = getProcessoSecDn(crmInRec.getTiCowDn2());
		secondario.setProcesso(processo);

		return secondario;
	}

	private static String getProcessoSecDn(String tiCowDn2) {
		return tiCowDn2!=null? "NATIVIOLO": "NPg103";
	}

	/**
	 * The principal DN row reuses the request's main number, its cow2 and its process. It is
	 * marked principal and in charge, so it is the row that the multidonor state updates hit
	 * first.
	 */
	private static GnpRichiesteDel103MultiD createDnPrincipale(GnpRichiesteNpg103 richiestaD103) {
		GnpRichiesteDel103MultiD principale = new GnpRichiesteDel103MultiD();
		principale.setCow(richiestaD103.getCow2());
		principale.setDaInviare(new Long(1));

		principale.setIdRichiesta(richiestaD103.getIdRichiesta());
		principale.setNumeroTelefono(richiestaD103.getNumeroTelefono());
		principale.setStato(1L);
		principale.setProcesso(richiestaD103.getProcesso());
		principale.setPrincipale(1);
		principale.setInGestione(1);
		return principale;
	}

	/**
	 * Acquires a request coming from DBSS. It saves the request, writes the assigned idRichiesta
	 * back onto the DBSS input row, notifies Dbcfxgo (non-Consip only) and E2E with "RIENTRO",
	 * then writes a history row from -1 to 1.
	 */
	public static void avanzaStatoInAcquisita(GnpDbssInRec dbssInRec, String processo, ProcessLogger log)
			throws Exception{
		GnpRichiesteNpg103DAO richiesteD103DAO = new GnpRichiesteNpg103DAO();
		// -1 marks "no previous state" in the history row written at creation.
		int statoPartenza = -1;

		GnpRichiesteNpg103 richiestaD103 = creaRichiestaRientroDbssRec(dbssInRec, processo);
		// A request with a parent inherits the parent's first-need date, found by matching the
		// parent id against idEsigenza. A missing parent falls back to the current time, and so
		// does a request with no parent.
		if(richiestaD103.getIdPadre()!=null && !"".equals(richiestaD103.getIdPadre())){
			List<GnpRichiesteNpg103> lista = richiesteD103DAO.findByProperty("idEsigenza", richiestaD103.getIdPadre());
			if(lista!=null && lista.size()>0){
				richiestaD103.setDataPrimaEsigenza(lista.get(0).getDataPrimaEsigenza());
			}else{
				log.write("9999", "RICHIESTA_D103 PADRE CON ID_ESIGENZA ["+richiestaD103.getIdPadre()+"] NON TROVATA. IMPOSTO DATA_PRIMA_ESIGENZA A SYSDATE");
				richiestaD103.setDataPrimaEsigenza(new Date());
			}
		}else{
			richiestaD103.setDataPrimaEsigenza(new Date());
		}


		// The request is saved before the DBSS update and the notifications, because they all need
		// its idRichiesta.
		richiesteD103DAO.save(richiestaD103);

		DBSSController.getInstance().updateIdRichiesta(richiestaD103.getIdRichiesta(), dbssInRec.getUniqueId());

		if(!isConsip(richiestaD103.getPiattaformaProvenienza())){
			DbcfxgoController.getInstance().notificaVariazioneStatoD103Dbcfxgo(richiestaD103, null);
		}

		E2EContoller.getInstance().notificaVariazioneStato(richiestaD103, "RIENTRO", null);

		insertStoricoD103(statoPartenza, richiestaD103);
		log.write("9999", "RequestManagerNPg103.avanzaStatoInAcquisita() creata la richiesta " + richiestaD103.getIdRichiesta());
	}

	/**
	 * CRM counterpart of the DBSS acquisition. For NATIVIOLO and OLO35GNR processes it first runs
	 * the multi-line handling for the correlation code. After saving, it returns the new
	 * idRichiesta to the originating CRM system together with the input row's unique id.
	 */
	public static void avanzaStatoInAcquisita(AbstractGnpCrmInRec crmInRec, String processo, ProcessLogger log)
			throws Exception{
		GnpRichiesteNpg103DAO richiesteD103DAO = new GnpRichiesteNpg103DAO();
		int statoPartenza = -1;


		GnpRichiesteNpg103 richiestaD103 = creaRichiestaRientroCrmRec(crmInRec, processo);
		
		if (processo.equals("NATIVIOLO") || processo.equals("OLO35GNR")) {
			MultiLineaHelper helper = new MultiLineaHelper();
			helper.gestisciMultiLineaNATIVIOLO(crmInRec.getCodCorrelazione(), crmInRec.getNumTotRichieste(), null, null,
					1, log);
		}

		if(richiestaD103.getIdPadre()!=null && !"".equals(richiestaD103.getIdPadre())){
			List<GnpRichiesteNpg103> lista = richiesteD103DAO.findByProperty("idEsigenza", richiestaD103.getIdPadre());
			if(lista!=null && lista.size()>0){
				richiestaD103.setDataPrimaEsigenza(lista.get(0).getDataPrimaEsigenza());
			}else{
				log.write("9999", "RICHIESTA_D103 PADRE CON ID_ESIGENZA ["+richiestaD103.getIdPadre()+"] NON TROVATA. IMPOSTO DATA_PRIMA_ESIGENZA A SYSDATE");
				richiestaD103.setDataPrimaEsigenza(new Date());
			}
		}else{
			richiestaD103.setDataPrimaEsigenza(new Date());
		}

		richiesteD103DAO.save(richiestaD103);

		// notifica idRichiesta al sistema CRM di provenienza
		SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaD103.getPiattaformaProvenienza());
		crmController.notificaIdRichiestaToCrm(richiestaD103.getIdRichiesta(), crmInRec.getUniqueId());

		if(!isConsip(richiestaD103.getPiattaformaProvenienza())){
			DbcfxgoController.getInstance().notificaVariazioneStatoD103Dbcfxgo(richiestaD103, null);
		}

		E2EContoller.getInstance().notificaVariazioneStato(richiestaD103, "RIENTRO", null);

		insertStoricoD103(statoPartenza, richiestaD103);
		log.write("9999", "RequestManagerNPg103.avanzaStatoInAcquisita() creata la richiesta " + richiestaD103.getIdRichiesta());
	}





	/**
	 * Acquires a request received from PPS as a GnpRientroConsip row. It only saves the request
	 * and its creation history row, without notifying CRM, Dbcfxgo or E2E.
	 */
	public static void avanzaStatoInAcquisita(GnpRientroConsip gnpRientroConsip, ProcessLogger log)
			throws Exception{

		GnpRichiesteNpg103DAO np103DAO = new GnpRichiesteNpg103DAO();

		int statoPartenza = -1;

		GnpRichiesteNpg103 richiestaD103 = creaRichiestaPPS(gnpRientroConsip);

		np103DAO.save(richiestaD103);

		insertStoricoD103(statoPartenza, richiestaD103);

		log.write("9999", "RequestManagerNPg103.avanzaStatoInAcquisita() creata la richiesta ricevuta da PPS" + richiestaD103.getIdRichiesta());
	}






	/**
	 * Monodonor acquisition: the same flow as the CRM variant, but the request is built by
	 * creaRichiestaRientroCrmRecD103MonoD, so it carries dn2, the generated correlation id and the
	 * recomputed total count.
	 */
	public static void avanzaStatoInAcquisitaDel103MonoD(AbstractGnpCrmInRec crmInRec, String processo, ProcessLogger log) throws Exception {
		log.write("9999", "START avanzaStatoInAcquisitaD103MonoD");
		GnpRichiesteNpg103DAO d103DAO = new GnpRichiesteNpg103DAO();
		int statoPartenza = -1;
		GnpRichiesteNpg103 richiestaD103 = creaRichiestaRientroCrmRecD103MonoD(crmInRec, processo);
		log.write("9999", "Creata richiesta d103 MONOD");

		if (processo.equals("NATIVIOLO") || processo.equals("OLO35GNR")) {
			MultiLineaHelper helper = new MultiLineaHelper();
			helper.gestisciMultiLineaNATIVIOLO(crmInRec.getCodCorrelazione(), crmInRec.getNumTotRichieste(), null, null,
					1, log);
		}

		if(richiestaD103.getIdPadre()!=null && !"".equals(richiestaD103.getIdPadre())){
			List<GnpRichiesteNpg103> lista = d103DAO.findByProperty("idEsigenza", richiestaD103.getIdPadre());
			if(lista!=null && lista.size()>0){
				richiestaD103.setDataPrimaEsigenza(lista.get(0).getDataPrimaEsigenza());
			}else{
				log.write("9999", "RICHIESTA_NPg35 PADRE CON ID_ESIGENZA ["+richiestaD103.getIdPadre()+"] NON TROVATA. IMPOSTO DATA_PRIMA_ESIGENZA A SYSDATE");
				richiestaD103.setDataPrimaEsigenza(new Date());
			}
		}else{
			richiestaD103.setDataPrimaEsigenza(new Date());
		}

		d103DAO.save(richiestaD103);
		log.write("9999", "Richiesta npg35 salvata correttamente");

		// notifica idRichiesta al sistema CRM di provenienza
		SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaD103.getPiattaformaProvenienza());
		crmController.notificaIdRichiestaToCrm(richiestaD103.getIdRichiesta(), crmInRec.getUniqueId());

		if (!isConsip(richiestaD103.getPiattaformaProvenienza())) {
			DbcfxgoController.getInstance().notificaVariazioneStatoD103Dbcfxgo(richiestaD103, null);
		}

		E2EContoller.getInstance().notificaVariazioneStato(richiestaD103, "RIENTRO", null);

		insertStoricoD103(statoPartenza, richiestaD103);

		log.write("9999", "End avanzaStatoInAcquisitaDel35MonoD id richiesta ="+richiestaD103.getIdRichiesta());
	}


	/**
	 * Multidonor acquisition. The request is saved first, then its principal and secondary DN
	 * rows, then CRM, Dbcfxgo and E2E are notified and the history row is written. Any exception
	 * is logged and rethrown, so rows saved before the failure stay as they are unless an
	 * enclosing transaction rolls them back.
	 */
	public static void avanzaStatoInAcquisitaD103MultiD(AbstractGnpCrmInRec crmInRec, String processo, ProcessLogger log) throws Exception {
		log.write("9999", "Start avanzaStatoInAcquisitaD103MultiD()");
		GnpRichiesteNpg103DAO d103DAO = new GnpRichiesteNpg103DAO();
		try{
			int statoPartenza = -1;
			GnpRichiesteNpg103 richiestad103 = creaRichiestaRientroCrmRecD103MultiD(crmInRec, processo);
			if (richiestad103.getIdPadre() != null && !"".equals(richiestad103.getIdPadre())) {
				List<GnpRichiesteNpg103> lista = d103DAO.findByProperty("idEsigenza", richiestad103.getIdPadre());
				if (lista != null && lista.size() > 0) {
					richiestad103.setDataPrimaEsigenza(lista.get(0).getDataPrimaEsigenza());
				} else {
					log.write("9999", "RICHIESTA_NPg35 PADRE CON ID_ESIGENZA ["+richiestad103.getIdPadre()+"] NON TROVATA. IMPOSTO DATA_PRIMA_ESIGENZA A SYSDATE");
					richiestad103.setDataPrimaEsigenza(new Date());
				}
			} else {
				richiestad103.setDataPrimaEsigenza(new Date());
			}

			d103DAO.save(richiestad103);
			creaRichiesteAssociateD103MultiD(richiestad103, crmInRec,log);

			SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestad103.getPiattaformaProvenienza());
			crmController.notificaIdRichiestaToCrm(richiestad103.getIdRichiesta(), crmInRec.getUniqueId());

			if (!isConsip(richiestad103.getPiattaformaProvenienza())) {
				DbcfxgoController.getInstance().notificaVariazioneStatoD103Dbcfxgo(richiestad103, null);
			}

			E2EContoller.getInstance().notificaVariazioneStato(richiestad103, "RIENTRO", null);
			insertStoricoD103(statoPartenza, richiestad103);
			log.write("9999", "END avanzaStatoInAcquisitaD103MultiD");
		}catch(Exception ex){
			log.write("9999", "Exception in avanzaStatoInAcquisitaD103MultiD() " + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Entry point for marking a request as sent to FENP. For a monodonor request already in state
	 * 2 the call is skipped, so a repeated send writes no second history row and sends no second
	 * notification. All other requests go straight through.
	 */
	public static void avanzaStatoInInviataFenp(GnpRichiesteNpg103 richiestaD103, ProcessLogger log,
			String nomeFileFenp, Date dataInvioFenp) throws Exception {

		log.write("0008", "Start avanzaStatoInInviataFenp");
		if(richiestaD103!=null && richiestaD103.isD103Monodonor()){
			if(!richiestaD103.getStato().equals(2L)){
				avanzaStatoInviataFenp(richiestaD103, log, nomeFileFenp, dataInvioFenp);
			}
		}else{
			avanzaStatoInviataFenp(richiestaD103, log, nomeFileFenp, dataInvioFenp);
		}
		log.write("0008", "End avanzaStatoInInviataFenp");

	}



	/**
	 * Moves a request to state 2 (logged as INVIATA_FENP) when CheckTransition returns non-zero; a
	 * zero result changes nothing. daInviare is reset to 0 so the request is not picked up again,
	 * and the send date and file name are stored on the extension row, which is created if it does
	 * not exist yet.
	 */
	private static void avanzaStatoInviataFenp(GnpRichiesteNpg103 richiestaD103, ProcessLogger log, String nomeFileFenp,
			Date dataInvioFenp) throws Exception {
		log.write("0008", "Start avanzaStatoInviataFenp");
		int statoPartenza = richiestaD103.getStato().intValue();

		GnpRichiesteNpg103DAO np103DAO = new GnpRichiesteNpg103DAO();
		GnpRichiesteNpg103ExtDAO np103Ext = new GnpRichiesteNpg103ExtDAO();

		boolean isConsip = isConsip(richiestaD103.getPiattaformaProvenienza());
		try{

			// The transition is checked against the fixed process name "NPg103", not the request's
			// own process.
			int status = StateManagerNPg35.CheckTransition(richiestaD103.getIdRichiesta(), 2, "NPg103");
			if(status!=0){
				log.write("0008", "transizione possibile");
				richiestaD103.setStato(2L);
				richiestaD103.setDaInviare(new Long(0));
				np103DAO.merge(richiestaD103);

				GnpRichiesteNpg103Ext npExt = np103Ext.findById(richiestaD103.getIdRichiesta());

				if(npExt == null){
					npExt = new GnpRichiesteNpg103Ext();
					npExt.setIdRichiesta(richiestaD103.getIdRichiesta());
					npExt.setDataInvioFenp(dataInvioFenp);
					npExt.setNomeFileFenp(nomeFileFenp);
					np103Ext.save(npExt);
				}else{
					npExt.setDataInvioFenp(dataInvioFenp);
					npExt.setNomeFileFenp(nomeFileFenp);
					np103Ext.merge(npExt);
				}
				// For multidonor requests, the DN row in charge is moved to the same state before
				// Dbcfxgo receives the extension row with the send details.
				if(richiestaD103.isD103Multidonor()){
					avanzaStatoDel103Multidonor(richiestaD103, 2L, log);

				}

				if(!isConsip) {
					DbcfxgoController.getInstance().notificaVariazioneStatoD103Dbcfxgo(richiestaD103, npExt);
				}
				log.write("0008", richiestaD103.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaNPg35.getStatoDescr(statoPartenza) + " IN INVIATA_FENP");
				E2EContoller.getInstance().notificaVariazioneStato(richiestaD103, null, null);
				insertStoricoD103(statoPartenza, richiestaD103);
			}

		}catch(Exception ex){
			log.write("0008", "Excepiton " + ex.getMessage());
			throw ex;
		}

	}

	/**
	 * Mirrors a main-request transition onto the multidonor DN row currently in charge. It copies
	 * the new state, the silence-consent date, the DAC and the FENP outcome and reason. If no row
	 * is in charge, it throws, so the caller's later notifications and history row are not
	 * written.
	 */
	private static void avanzaStatoDel103Multidonor(GnpRichiesteNpg103 richiestaD103, long stato, ProcessLogger log) throws Exception {
		GnpRichiesteDel103MultiDDao multiDDao = new GnpRichiesteDel103MultiDDao();
		Long idRichiesta = richiestaD103.getIdRichiesta();
		log.write("9999", "START AVANZA STATO RICHIESTA MULTIDONOR per idRichiesta " + idRichiesta);
		log.write("9999", "Viene avanzata allo stato " + stato);
		// recupero la richiesta che ho processato
		try{
			GnpRichiesteDel103MultiD richiestaPresaInCarico = multiDDao.getRichiestaPresaInCarico(idRichiesta, log);
			if (richiestaPresaInCarico == null) {
				log.write("9999", "Richiesta presa in carico non determinata " + idRichiesta);
				throw new Exception("Richiesta presa in carico non determinata " + idRichiesta);
			}
			log.write("9999", "Ottenuta la richiesta presa in carico " + richiestaPresaInCarico.toString());
			richiestaPresaInCarico.setStato(stato);
			richiestaPresaInCarico.setDataSilenzioAssenso(richiestaD103.getDataSilenzioAssenso());
			richiestaPresaInCarico.setDac(richiestaD103.getDac());

			richiestaPresaInCarico.setCodiceMotivoRifiutoFenp(richiestaD103.getCodiceMotivoRifiutoFenp());
			richiestaPresaInCarico.setEsitoFenp(richiestaD103.getEsitoFenp());
			multiDDao.merge(richiestaPresaInCarico);
			log.write("9999", "Aggiornata lo stato della richiesta con " + "richiestaPresaInCarico.getId()  " + richiestaPresaInCarico.getId() + " "
					+ "allo stato " + stato);
			log.write("9999", "Richiesta presa in carico è valorizzata con " + richiestaPresaInCarico.toString());

		}catch(Exception ex){
			log.write("0008", "Exception in avanzaStatoDel103Multidonor " + ex.getMessage());
			throw ex;
		}

	}

	/**
	 * Moves a request to state 7 (ESPLETATA) when CheckTransition allows it for the request's own
	 * process. For non-Consip requests, E2E and Dbcfxgo are notified. A history row is written in
	 * every allowed case.
	 */
	public static void avanzaStatoInEspletata(GnpRichiesteNpg103 richiestaD103, ProcessLogger log) throws Exception {
		int statoPartenza = richiestaD103.getStato().intValue();
		boolean isConsip = isConsip(richiestaD103.getPiattaformaProvenienza());
		GnpRichiesteNpg103DAO dao = new GnpRichiesteNpg103DAO();
		try{
			int status = StateManagerNPg35.CheckTransition(richiestaD103.getIdRichiesta(), 7, richiestaD103.getProcesso());
			if (status != 0) {

				richiestaD103.setStato(7L);
				dao.merge(richiestaD103);
				if(richiestaD103.isD103Multidonor()){
					log.write("9999", "E' una richiesta del35 multidonor ");
					avanzaStatoDel103Multidonor(richiestaD103, 7L, log);
				}

				if(!isConsip) {
					E2EContoller.getInstance().notificaVariazioneStato(richiestaD103, null, null);
					DbcfxgoController.getInstance().notificaVariazioneStatoD103Dbcfxgo(richiestaD103, null);
				}
				log.write("0008", richiestaD103.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaNPg35.getStatoDescr(statoPartenza) + " IN ESPLETATA");
				insertStoricoD103(statoPartenza, richiestaD103);

			}
		}catch(Exception ex){
			log.write("0008", "Exception in avanzaStatoInEspletata " + ex.getMessage());
			throw ex;
		}

	}

	/**
	 * A request is Consip when its source platform code, trimmed, is "X". For example, "X " counts
	 * as Consip, while "B" and "D" do not.
	 */
	private static boolean isConsip(String piattaformaProvenienza) {
		boolean blConsip = false;
		if(piattaformaProvenienza.trim().equals("X")){
			blConsip = true;
		}

		return blConsip;
	}

	/**
	 * Builds a request from a Consip return row. tipoRichiesta "1" selects process NATIVIOLO103
	 * and puts the routing number in cor2. "2" keeps NPg103 and puts the routing number in
	 * codiceOl. Any other value keeps NPg103 and sets neither. The DAC is parsed from the row's
	 * string with DATE_8_FORMAT, and the DAC flag and verticalized flag are always "Y".
	 */
	private static GnpRichiesteNpg103 creaRichiestaPPS(GnpRientroConsip gnpRientroConsip) throws Exception{
		GnpRichiesteNpg103 richiesteD103= new GnpRichiesteNpg103();

		richiesteD103.setStato(1L);
		richiesteD103.setDaInviare(1L);

		if (gnpRientroConsip.getTipoRichiesta().equals("1")) {
			richiesteD103.setProcesso("NATIVIOLO103");
		} else {
			richiesteD103.setProcesso("NPg103");
		}

		// No CRM input row exists for this source, so the unique CRM id is set to 0.
		richiesteD103.setUniqueIdCrmIn(new Long("0"));
		richiesteD103.setIdEsigenza(gnpRientroConsip.getIdEsigenza());
		richiesteD103.setIdSolution(null);
		richiesteD103.setPiattaformaProvenienza(gnpRientroConsip.getCrm());
		richiesteD103.setCanaleProvenienza(null);

		richiesteD103.setNumeroTelefono(gnpRientroConsip.getDn());
		richiesteD103.setCow(gnpRientroConsip.getCow());
		richiesteD103.setNominativoCliente(gnpRientroConsip.getNominativoCliente());
		richiesteD103.setCodiceFiscalePartitaIva("XXXXXXXXXXXXXXXX");
		richiesteD103.setRecapitoAlternativo("0612345678");
		richiesteD103.setSla(null);
		richiesteD103.setDac(DateUtils.toDate(gnpRientroConsip.getDac(), DATE_8_FORMAT));
		richiesteD103.setDet(null);
		richiesteD103.setDataOperazione(new Date());
		richiesteD103.setDataRicezione(new Date());
		richiesteD103.setCor(gnpRientroConsip.getDn());
		richiesteD103.setCos(null);
		if (gnpRientroConsip.getTipoRichiesta().equals("1")) {
			richiesteD103.setCor2(gnpRientroConsip.getRoutingNumber());
		} else {
			richiesteD103.setCor2(null);
		}
		richiesteD103.setCos2(null);
		richiesteD103.setDn(gnpRientroConsip.getDn());
		richiesteD103.setCausaleRifiuto(null);
		richiesteD103.setCodCorrelazione(null);
		richiesteD103.setNumTotRichieste(null);
		richiesteD103.setMarcaggio(null);
		richiesteD103.setCanaleVendita(null);
		richiesteD103.setFlagDichiarazione("0");
		richiesteD103.setIdOl(null);

		if (gnpRientroConsip.getTipoRichiesta().equals("2")) {
			richiesteD103.setCodiceOl(gnpRientroConsip.getRoutingNumber());
		} else {
			richiesteD103.setCodiceOl(null);
		}

		richiesteD103.setDataSilenzioAssenso(null);
		richiesteD103.setEsitoFenp(null);
		richiesteD103.setCodiceMotivoRifiutoFenp(null);
		richiesteD103.setCow2(gnpRientroConsip.getCow2());
		richiesteD103.setNroInviiFenp(0L);

		// Here GNR is read as the text "SI" (trimmed, case-insensitive), unlike the CRM and DBSS
		// builders, which compare flagGnr with "Y".
		if (gnpRientroConsip.getGnr().trim().equalsIgnoreCase("SI")) {
			richiesteD103.setTipoLinea("1");
		} else {
			richiesteD103.setTipoLinea(null);
		}

		richiesteD103.setFlagGnr(gnpRientroConsip.getFlagGnr());
		richiesteD103.setFlagConsip(gnpRientroConsip.getFlagConsip());
		richiesteD103.setCodiceProgetto(gnpRientroConsip.getCodiceProgetto());

		richiesteD103.setFlagDacCrm("Y");
		richiesteD103.setFlagVerticalizzato("Y");


		return richiesteD103;
	}


	/**
	 * Writes one history row from the given starting state to the request's current state. It must
	 * therefore be called after setStato. For example, calling it with 2 when the request now
	 * holds 3 records 2 to 3.
	 */
	private static void insertStoricoD103(int statoPartenza, GnpRichiesteNpg103 richiestaD103) {
		GnpStoricoNpg103DAO storicoDAO = new GnpStoricoNpg103DAO();
		GnpStoricoNpg103 storico = new GnpStoricoNpg103();

		storico.setIdRichiesta(richiestaD103.getIdRichiesta());
		storico.setStatoDa((long) statoPartenza);
		storico.setStatoA(richiestaD103.getStato());
		storicoDAO.save(storico);
	}


	/**
	 * Moves a request to state 5 (ACCEPTED) when CheckTransition allows it for the request's
	 * process; a refused transition is only logged. DBSS-platform requests ("D") are notified
	 * through DBSSController, other platforms through CRM. Multidonor requests are routed through
	 * the principal/secondary handling instead of a direct CRM notice. Consip requests skip all
	 * notices and are immediately carried on to ESPLETATA.
	 */
	public static void avanzaStatoInAccettata(Date date, GnpRichiesteNpg103 richD103, ProcessLogger log)
			throws Exception  {
		log.write("9999", "START avanza stato in accettata per " +richD103.getIdRichiesta() );

		int statoPartenza = richD103.getStato().intValue();

		GnpRichiesteNpg103DAO richD103DAO = new GnpRichiesteNpg103DAO();
		log.write("9999", "statoPartenza " + statoPartenza);
		try {
			boolean isConsip = isConsip(richD103.getPiattaformaProvenienza());
			log.write("9999", "isConsip " + isConsip );
			int status = StateManagerNPg35.CheckTransition(richD103.getIdRichiesta(), 5, richD103.getProcesso());
			if (status != 0) {
				log.write("9999", "Avanzamento stato in ACCETTATA");
				richD103.setStato(5L);
				richD103DAO.merge(richD103);
				// The history row is written right after the merge, before the multidonor DN row
				// is updated and before any notification.
				insertStoricoD103(statoPartenza, richD103);
				if (richD103.isD103Multidonor()) {
					log.write("9999", "E' una richiesta del35 multidonor ");
					avanzaStatoDel103Multidonor(richD103, 5L, log);
				}
				if(!isConsip) {
					if ("D".equals(richD103.getPiattaformaProvenienza())) {
						log.write("9999", "Notifica a PIATTAFORMA_DBSS");
						DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(date, richD103, 4);
					} else {
						log.write("9999", "Notifica a PIATTAFORMA_CRM");
						// Multidonor requests notify E2E and Dbcfxgo before the
						// principal/secondary handling, because that handling can realign the main
						// request with a DN row. Non-multidonor requests are notified after the
						// CRM call, in the block below.
						if (richD103.isD103Multidonor()) {
							log.write("9999", "E' una richiesta Multidonor");
							E2EContoller.getInstance().notificaVariazioneStato(richD103, null, null);
							DbcfxgoController.getInstance().notificaVariazioneStatoD103Dbcfxgo(richD103, null);
							gestioneNotificaAccettazioneCrmbMultidonor(richD103, log);
						} else {
							log.write("9999", "Invio Notifica a CRM");
							SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richD103.getPiattaformaProvenienza());
							crmController.notificaCRM(richD103, 4);
						}
					}
					if(!richD103.isD103Multidonor()){
						E2EContoller.getInstance().notificaVariazioneStato(richD103, null, null);
						DbcfxgoController.getInstance().notificaVariazioneStatoD103Dbcfxgo(richD103, null);
					}
				}else{
					// For Consip, acceptance is followed at once by avanzaStatoInEspletata, which
					// reads 5 as its starting state. This writes a second history row, from 5 to
					// 7.
					avanzaStatoInEspletata(richD103, log);
				}

			}else{
				log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - " + richD103.getIdRichiesta() + " DA STATO : " + StatoRichiestaNPg35.getStatoDescr(statoPartenza) + " IN STATO ACCETTATA");
			}



		}catch(Exception ex){
			log.write("0009", richD103.getIdRichiesta()+" DA STATO : "+StatoRichiestaNPg35.getStatoDescr(statoPartenza) + " IN STATO ACCETTATA : "+ex.toString());
			throw ex;
		}
	}

	/**
	 * Applies a FENP verification outcome to a request in state 2 or 3; other states are only
	 * logged. A positive outcome with reason 20 either rejects the request (Consip with an early
	 * DAC) or returns it to state 1 for another send. Any other outcome stores the FENP result,
	 * moves a state-2 request to 3 and notifies the external systems.
	 */
	public static void avanzaStatoInVerificata_fenp(GnpRichiesteNpg103 richiestaD103,
			ProcessLogger log,
			GnpFenpRichiesteIn fenpIn) throws Exception{

		log.write("9999", "START avanzaStatoInVerificata_fenp per idrichiesta " + richiestaD103.getIdRichiesta() );
		final String DAC_FORMAT = "yyyy-MM-dd";
		final int GIORNI_DA_AGGIUNGERE = 3;
		int statoPartenza = richiestaD103.getStato().intValue();
		GnpRichiesteNpg103DAO rec103DAO = new GnpRichiesteNpg103DAO();

		// Today is formatted without its time and moved forward 3 calendar days, so dateCalc is
		// midnight of that day. For example, if today is day D: a Consip DAC on D+2 is not after
		// dateCalc and leads to rejection, while a DAC on D+5 leads to a retry.
		String  currentDate  = DateUtils.toString(new Date(), DAC_FORMAT);
		// data di confronto: oggi piu' i giorni solari da aggiungere
		String  dataConfronto = DateUtils.aggiungiGiorniSolari(currentDate, GIORNI_DA_AGGIUNGERE);
		Date dateCalc = DateUtils.toDate(dataConfronto, DAC_FORMAT);

		boolean isConsip = isConsip(richiestaD103.getPiattaformaProvenienza());
		log.write("9999", "isConsip " + isConsip );
		log.write("9999", "dateCalc " + dateCalc );

		if(fenpIn != null){
			log.write("9999", "fenpIn.getEsito() " + fenpIn.getEsito() );
			log.write("9999", "fenpIn.getCodiceMotivoRifiuto() " + fenpIn.getCodiceMotivoRifiuto() );
		}
		if(statoPartenza != 2 && statoPartenza != 3){
			log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaD103.getIdRichiesta()+" DA STATO : "+StatoRichiestaNPg35.getStatoDescr(statoPartenza)+" IN STATO VERIFICATA_FENP");
		}else{
			// Assumes fenpIn is not null from here on, since its outcome and reason are read
			// directly.
			if(fenpIn.getEsito().intValue() > 0 && fenpIn.getCodiceMotivoRifiuto().intValue() == 20){
				// consip con DAC non oltre la data di confronto: la richiesta viene rifiutata
				if(isConsip && !richiestaD103.getDac().after(dateCalc)){
					log.write("9999", "avanza stato rifiutata FENP per consip");
					richiestaD103.setEsitoFenp(fenpIn.getEsito());
					richiestaD103.setCodiceMotivoRifiutoFenp(fenpIn.getCodiceMotivoRifiuto());
					richiestaD103.setStato(4L);

					rec103DAO.merge(richiestaD103);

					insertStoricoD103(statoPartenza, richiestaD103);
					log.write("9999", "END avanza stato rifiutata FENP per consip");

				}else{
					// ripristino in Acquisita per un nuovo invio a FENP
					log.write("9999", "Inizio ripristino in Acquisita");

					// The retry puts the request back in state 1, marks it to be sent again and
					// increases the FENP send counter. For example, a request sent once goes from
					// 1 to 2 sends.
					richiestaD103.setStato(1L);
					richiestaD103.setDaInviare(new Long(1));
					richiestaD103.setNroInviiFenp(richiestaD103.getNroInviiFenp()+1);
					// An OLO35GNR request whose DAC did not come from CRM gets a fresh DAC from
					// calcolaDacGnr, counted from now.
					if(richiestaD103.getProcesso().equals("OLO35GNR") && !richiestaD103.getFlagDacCrm().equals("Y")){
						richiestaD103.setDac(calcolaDacGnr(new Date()));
					}
					rec103DAO.merge(richiestaD103);

					insertStoricoD103(statoPartenza, richiestaD103);
					// For multidonor requests, the DN row in charge is reset as well. If that row
					// is the secondary, its acquisition is started again.
					if(richiestaD103.isD103Multidonor()) {
						log.write("9999", "E' una richiesta del35 multidonor ");
						ripristinaRichiestaD103MultiDonorInAcquisita(richiestaD103.getIdRichiesta(), log);
					}
					if(!isConsip) {
						E2EContoller.getInstance().notificaVariazioneStato(richiestaD103, "SUPERATA_SOGLIA", null);
						DbcfxgoController.getInstance().notificaVariazioneStatoD103Dbcfxgo(richiestaD103, null);
					}

					log.write("9999", "Completato processo di ripristino in Acquisita");
				}
			}else{
				//messaggio dalla fenp -- SOGLIA_OK
				richiestaD103.setEsitoFenp(fenpIn.getEsito());
				richiestaD103.setCodiceMotivoRifiutoFenp(fenpIn.getCodiceMotivoRifiuto());
				if(statoPartenza == 2){
					log.write("9999", "Avanza stato in VERIFICATA_FENP ");
					richiestaD103.setStato(3L);

					// Consip requests get no silence-consent date. The two GNR processes get 8
					// working days from now and all others get 4, both with 19, 30, 0 passed as
					// the time arguments.
					if(!isConsip){
						Date now = new Date();
						if(richiestaD103.getProcesso().equals("OLO103GNR")||richiestaD103.getProcesso().equals("NPg103GNR")){
							richiestaD103.setDataSilenzioAssenso(DateUtils.aggiungiGiorniLavorativiTodateImpostaOra(now, 8, 19, 30, 0));
						}else{
							richiestaD103.setDataSilenzioAssenso(DateUtils.aggiungiGiorniLavorativiTodateImpostaOra(now, 4, 19, 30, 0));
						}
					}
					if (richiestaD103.isD103Multidonor()) {
						log.write("9999", "E' una richiesta del35 multidonor ");
						avanzaStatoDel103Multidonor(richiestaD103, 3L, log);
					}
				}

				// Merged for both starting states. A request already in state 3 only has its FENP
				// outcome and reason refreshed and stays in 3.
				rec103DAO.merge(richiestaD103);

				E2EContoller.getInstance().notificaVariazioneStato(richiestaD103, null, new Date());
				insertStoricoD103(statoPartenza, richiestaD103);

				if(!isConsip) {
					log.write("9999", "Start invio informazioni sistemi esterni");
					DbcfxgoController.getInstance().notificaVariazioneStatoD103Dbcfxgo(richiestaD103, null);
					// Reaching here with a positive outcome (a reason other than 20) throws. By
					// then the merge, the E2E notice, the history row and the Dbcfxgo notice have
					// already happened.
					if(fenpIn.getEsito() > 0 ){
						throw new Exception("Non dovrei essere qui?");
					}
					// Notifica a PIATTAFORMA_DBSS.
					if ("D".equals(richiestaD103.getPiattaformaProvenienza())) {
						log.write("9999", "Invio comunicazione DBSS");
						DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(fenpIn.getDataRicezione(), richiestaD103, 10);
						log.write("9999", "RequestManagerNPg103 notificata a DBSS, ID_RICHIESTA["+richiestaD103.getIdRichiesta()+"], VALIDAZIONE_OLO");
					} else {//Notifica a PIATTAFORMA_CRM
						log.write("9999", "Invio comunicazione CRM");
						// A multidonor request sends the CRM validation notice only while its
						// principal DN is in charge; see
						// gestisciNotificaValidataFenpForD103MultiD.
						if (richiestaD103.isD103Multidonor()) {
							log.write("9999", "E' una richiesta del35 multidonor");
							gestisciNotificaValidataFenpForD103MultiD(richiestaD103, log);
						} else {
							SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaD103.getPiattaformaProvenienza());
							crmController.notificaCRM(richiestaD103, 10);
							log.write("9999",
									"RequestManagerNPg103 notificata a CRM, ID_RICHIESTA["
											+ richiestaD103.getIdRichiesta() + "], VALIDAZIONE_OLO");
						}

					}
					// Platform "B" also gets a communication-type notice, chosen by
					// notificaTipoCommAcrmb from the FENP reason-20 rejections on record.
					if("B".equals(richiestaD103.getPiattaformaProvenienza())){
						if(richiestaD103.isD103Multidonor()){
							log.write("9999", "E' una richiesta del35 multidonor");
							gestisciNotificaTipoCommForD103MultiD(richiestaD103, log);
						}else{
							notificaTipoCommAcrmb(richiestaD103,log);
						}
					}

				}
			}
		}
	}

	/**
	 * Applies a FENP rejection to a request in state 2 or 3; other states are only logged. A
	 * positive outcome with reason 20 is handled as in the verification path, except that the
	 * retry does not recalculate the DAC and notifies only Dbcfxgo. Any other outcome moves the
	 * request to 4, mirrors that onto the multidonor row and, for non-Consip requests, sends a
	 * rejection notice.
	 */
	public static void avanzaStatoInRifiutata_fenp(GnpRichiesteNpg103 richiestaNpg103,
			ProcessLogger log,
			GnpFenpRichiesteIn fenpIn) throws Exception{

		final String DAC_FORMAT = "yyyy-MM-dd";
		final int GIORNI_DA_AGGIUNGERE = 3;
		int statoPartenza = richiestaNpg103.getStato().intValue();
		GnpRichiesteNpg103DAO npg103DAO = new GnpRichiesteNpg103DAO();

		String  currentDate  = DateUtils.toString(new Date(), DAC_FORMAT);
		String  dataConfronto = DateUtils.aggiungiGiorniSolari(currentDate, GIORNI_DA_AGGIUNGERE);
		Date dateCalc = DateUtils.toDate(dataConfronto, DAC_FORMAT);

		boolean isConsip = isConsip(richiestaNpg103.getPiattaformaProvenienza());

		if(statoPartenza != 2 && statoPartenza != 3){
			log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaNpg103.getIdRichiesta()+" DA STATO : "+StatoRichiestaNPg35.getStatoDescr(statoPartenza)+" IN STATO RIFIUTATA_FENP");
		}else{
			if(fenpIn.getEsito().intValue() > 0 && fenpIn.getCodiceMotivoRifiuto().intValue() == 20){
				// consip con DAC non oltre la data di confronto: la richiesta viene rifiutata
				if(isConsip && !richiestaNpg103.getDac().after(dateCalc)){
					richiestaNpg103.setEsitoFenp(fenpIn.getEsito());
					richiestaNpg103.setCodiceMotivoRifiutoFenp(fenpIn.getCodiceMotivoRifiuto());
					richiestaNpg103.setStato(4L);
					npg103DAO.merge(richiestaNpg103);
					insertStoricoD103(statoPartenza, richiestaNpg103);
				}else{
					// ripristino in Acquisita per un nuovo invio a FENP
					richiestaNpg103.setStato(1L);
					richiestaNpg103.setDaInviare(new Long(1));
					richiestaNpg103.setNroInviiFenp(richiestaNpg103.getNroInviiFenp()+1);
					npg103DAO.merge(richiestaNpg103);
					insertStoricoD103(statoPartenza, richiestaNpg103);
					if(!isConsip) {
						DbcfxgoController.getInstance().notificaVariazioneStatoD103Dbcfxgo(richiestaNpg103, null);
					}
					if(richiestaNpg103.isD103Multidonor()) {
						log.write("9999", "E' una richiesta del103 multidonor ");
						ripristinaRichiestaD103MultiDonorInAcquisita(richiestaNpg103.getIdRichiesta(), log);
					}
				}
			}else{
				richiestaNpg103.setEsitoFenp(fenpIn.getEsito());
				richiestaNpg103.setCodiceMotivoRifiutoFenp(fenpIn.getCodiceMotivoRifiuto());
				richiestaNpg103.setStato(4L);
				npg103DAO.merge(richiestaNpg103);
				insertStoricoD103(statoPartenza, richiestaNpg103);
				if(richiestaNpg103.isD103Multidonor()) {
					log.write("9999", "E' una richiesta del103 multidonor ");
					avanzaStatoDel103Multidonor(richiestaNpg103, 4L, log);
				}

				if(!isConsip) {
					E2EContoller.getInstance().notificaVariazioneStato(richiestaNpg103, null, null);
					DbcfxgoController.getInstance().notificaVariazioneStatoD103Dbcfxgo(richiestaNpg103, null);
					// A non-positive outcome is not expected here and throws, after the state
					// change, the history row and the E2E and Dbcfxgo notices are already done.
					if(fenpIn.getEsito() <= 0){
						throw new Exception("Stato OK non previsto per Tipo Comunicazione 6 da Fenp!");
					}
					// Communication type 2 sends code 1 to DBSS or CRM. Any other type sends code
					// 5 to DBSS or code 2 to CRM. Multidonor requests pass that same code to
					// gestioneNotificaRifiutoOloCrmbMultidonor instead.
					if(fenpIn.getTipoComunicazione().intValue() == 2){
						if ("D".equals(richiestaNpg103.getPiattaformaProvenienza())) {
							log.write("9999", "Notifica NOTIFICA_RIFIUTATAOLO verso DBSS");
							DBSSController dbssController = DBSSController.getInstance();
							dbssController.notificaDbss(fenpIn.getDataRicezione(), richiestaNpg103, 1);
						} else if (richiestaNpg103.isD103Multidonor()) {
							log.write("9999", "E' una richiesta Multidonor");
							gestioneNotificaRifiutoOloCrmbMultidonor(richiestaNpg103, log, 1);
						} else {
							log.write("9999", "Notifica NOTIFICA_RIFIUTATAOLO verso CRM");
							SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaNpg103.getPiattaformaProvenienza());
							crmController.notificaCRM(richiestaNpg103, 1);
						}
					}else if ("D".equals(richiestaNpg103.getPiattaformaProvenienza())) {
						DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(fenpIn.getDataRicezione(), richiestaNpg103, 5);
					} else if (richiestaNpg103.isD103Multidonor()) {
						log.write("9999", "E' una richiesta Multidonor");
						gestioneNotificaRifiutoOloCrmbMultidonor(richiestaNpg103, log, 2);
					} else {
						SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaNpg103.getPiattaformaProvenienza());
						crmController.notificaCRM(richiestaNpg103, 2);
					}
				}
			}
		}
	}

	/**
	 * Moves a request to state 6 (INVIATA_CRM) when CheckTransition allows it. The CRM send date
	 * is stored on the extension row, which is created if missing. Unlike most transitions,
	 * Dbcfxgo is notified here whether or not the request is Consip.
	 */
	public static void avanzaStatoInInviataCrm(GnpRichiesteNpg103 richiesteNpg103, ProcessLogger log, Date dataInvioCrm)
			throws Exception {
		int statoPartenza = richiesteNpg103.getStato().intValue();

		GnpRichiesteNpg103DAO npg103DAO = new GnpRichiesteNpg103DAO();
		GnpRichiesteNpg103ExtDAO npg103Ext = new GnpRichiesteNpg103ExtDAO();
		try{
			// The check here uses the fixed process name "NPg35".
			int status = StateManagerNPg35.CheckTransition(richiesteNpg103.getIdRichiesta(), 6, "NPg35");
			if(status!=0){
				richiesteNpg103.setStato(6L);
				npg103DAO.merge(richiesteNpg103);

				GnpRichiesteNpg103Ext npgExt = npg103Ext.findById(richiesteNpg103.getIdRichiesta());

				if(npgExt == null){
					npgExt = new GnpRichiesteNpg103Ext();
					npgExt.setIdRichiesta(richiesteNpg103.getIdRichiesta());
					npgExt.setDataInvioCrm(dataInvioCrm);
					npg103Ext.save(npgExt);
				}else{
					npgExt.setDataInvioCrm(dataInvioCrm);
					npg103Ext.merge(npgExt);
				}
				if(richiesteNpg103.isD103Multidonor()){
					log.write("9999", "E' una richiesta del103 multidonor ");
					avanzaStatoDel103Multidonor(richiesteNpg103, 6L, log);
				}

				DbcfxgoController.getInstance().notificaVariazioneStatoD103Dbcfxgo(richiesteNpg103, npgExt);
				log.write("0008", richiesteNpg103.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaNPg35.getStatoDescr(statoPartenza) + " IN INVIATA_CRM");
				E2EContoller.getInstance().notificaVariazioneStato(richiesteNpg103, null, null);
				insertStoricoD103(statoPartenza, richiesteNpg103);
			}
		}catch(Exception ex){
			throw ex;
		}
	}

	/**
	 * Cancels a request only from state 3, 5 or 6; any other starting state is logged and ignored.
	 * A cancelled request moves to 8 and gets a history row. Then FENP is notified through
	 * OLOControllerFENP, the multidonor row is mirrored and Dbcfxgo receives the extension row,
	 * which may be null if none exists.
	 */
	public static void avanzaStatoInAnnullata(GnpRichiesteNpg103 richiesta, ProcessLogger log) throws Exception {
		log.write("9999", "RequestManagerNPg103.avanzaStatoInAnnullata() begin");
		try{
			int statoPartenza = richiesta.getStato().intValue();
			GnpRichiesteNpg103DAO npg103DAO = new GnpRichiesteNpg103DAO();
			if(statoPartenza != 3 && statoPartenza != 5 && statoPartenza != 6){
				log.write("9999", "RequestManagerNPg103.avanzaStatoInAnnullata() - ANNULLAMENTO scartato - la richiesta si trovava in uno stato non congruente: " + statoPartenza);
			}else{
				richiesta.setStato(8L);
				npg103DAO.merge(richiesta);
				log.write("9999", "RequestManagerNPg103.avanzaStatoInAnnullata() GnpRichiesteNpg103 saved");
				insertStoricoD103(statoPartenza, richiesta);

				GnpRichiesteNpg103ExtDAO npg103ExtDAO = new GnpRichiesteNpg103ExtDAO();
				GnpRichiesteNpg103Ext npgExt = npg103ExtDAO.findById(richiesta.getIdRichiesta());

				OLOControllerFENP oloControllerFenp = OLOControllerFENP.getInstance();
				oloControllerFenp.notificaEvento(richiesta);

				if(richiesta.isD103Multidonor()){
					log.write("9999", "E' una richiesta del35 multidonor ");
					avanzaStatoDel103Multidonor(richiesta, 8L, log);
				}
				DbcfxgoController.getInstance().notificaVariazioneStatoD103Dbcfxgo(richiesta, npgExt);
			}
		}catch(Exception ex){
			log.write("9999", "RequestManagerNPg103.avanzaStatoInAnnullata() Exception :" + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Handles a rejection for a multidonor request on a non-DBSS platform. If the principal DN was
	 * in charge, CRM gets a KO with the caller's rejection code. If the secondary was rejected,
	 * the main request is realigned to the principal DN, as in a single-number return, and CRM
	 * gets a KO with code 4.
	 */
	private static void gestioneNotificaRifiutoOloCrmbMultidonor(GnpRichiesteNpg103 richiestaNpg103, ProcessLogger log,
			int tipologiaRifiuto) throws Exception {
		log.write("9999", "Start gestioneNotificaRifiutoOloCrmbMultidonor");
		GnpRichiesteDel103MultiDDao dao = new GnpRichiesteDel103MultiDDao();
		try{
			GnpRichiesteDel103MultiD richiestaPresaInCarico = dao.getRichiestaPresaInCarico(richiestaNpg103.getIdRichiesta(), log);
			SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaNpg103.getPiattaformaProvenienza());
			if (Del35MultiDUtils.isPrincipale(richiestaPresaInCarico)) {
				log.write("9999", "Ricevuto rifiuto OLO per la richiesta principale invio notifica KO su principale e secondaria");
				crmController.notificaCRMnotificaCRMD103(richiestaNpg103, tipologiaRifiuto, "KO");
			}else{
				log.write("9999", "Richiesta secondaria rifiutata, si procede con rientro MonoNumero");
				aggiornaStatoRichiestePerRifiutoSecondaria(richiestaNpg103, richiestaPresaInCarico, log);
				crmController.notificaCRMnotificaCRMD103(richiestaNpg103, 4, "KO");
			}
		}catch(Exception ex){
			log.write("9999", "Exception in gestioneNotificaRifiutoOloCrmbMultidonor " + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Copies the principal DN's data back onto the main request, releases the secondary row and
	 * puts the principal back in charge. It then writes a history row from the main request's
	 * state before the copy to the principal's state. For example, coming from the rejection path
	 * the main request is in 4, so the row records 4 to the principal's state.
	 */
	private static void aggiornaStatoRichiestePerRifiutoSecondaria(GnpRichiesteNpg103 richiestaNpg103,
			GnpRichiesteDel103MultiD richiestaSecondaria, ProcessLogger log) throws Exception {
		log.write("9999", "Start aggiornaStatoRichieste");
		GnpRichiesteDel103MultiDDao dao = new GnpRichiesteDel103MultiDDao();
		try{
			Integer statoPartenza = richiestaNpg103.getStato().intValue();
			log.write("9999", "statoPartenza " + statoPartenza);
			// Passes the main request's id to getRichiestaPrincipale, and throws a null-pointer
			// error in the log call if no principal row comes back.
			GnpRichiesteDel103MultiD richPrincipale = dao.getRichiestaPrincipale(richiestaNpg103.getIdRichiesta());
			log.write("9999", "ottenuta richiesta principale " + richPrincipale.toString());
			aggiornaRichiestaD103(richiestaNpg103, richPrincipale, log);
			aggiornaRichiesteMultiD(richiestaSecondaria, richPrincipale, dao, log);
			log.write("9999", "Inserimento storico ");
			insertStoricoD103(statoPartenza, richiestaNpg103);
			log.write("9999", "Completato aggiornamento richiestaNpg103 a stato   " + richiestaNpg103.getStato());
		}catch(Exception ex){
			log.write("9999", "Exception in aggiornaRichiestaNpg103 " + ex.getMessage());
			throw ex;
		}
	}

	private static void aggiornaRichiesteMultiD(GnpRichiesteDel103MultiD richiestaSecondaria,
			GnpRichiesteDel103MultiD richiestaPrincipale, GnpRichiesteDel103MultiDDao dao, ProcessLogger log) {
		log.write("9999", "start aggiornaRichiesteMultiD");
		// The secondary row is released and the principal's inGestione flag is set to 1; both
		// rows are merged.
		richiestaSecondaria.setInGestione(0);
		richiestaPrincipale.setInGestione(1);
		dao.merge(richiestaSecondaria);
		dao.merge(richiestaPrincipale);
		log.write("9999", "end aggiornaRichiesteMultiD");
	}


	/**
	 * Chooses the communication type sent to the CRM platform. It looks up FENP rejections with
	 * reason 20 for this request: an empty list sends code 13, while a non-empty list, or a null
	 * result, sends code 14.
	 */
	private static void notificaTipoCommAcrmb(GnpRichiesteNpg103 richiestaD103, ProcessLogger log) throws Exception {
		log.write("9999", "START notificaTipoCommAcrmb");
		GnpFenpRichiesteInDAO fenpInDao = new GnpFenpRichiesteInDAO();
		List resultRichieste = fenpInDao.findRifiutiFENPEsito20(richiestaD103.getIdRichiesta());
		if (resultRichieste != null && resultRichieste.size() == 0) {
			SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaD103.getPiattaformaProvenienza());
			crmController.notificaCRM(richiestaD103, 13);
			log.write("9999", "RequestManagerNPg103 notificata a CRMB, TIPOCOMM1");
		}else{
			SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaD103.getPiattaformaProvenienza());
			crmController.notificaCRM(richiestaD103, 14);
			log.write("9999", "RequestManagerNPg103 notificata a CRMB, TIPOCOMM2");
		}
		log.write("9999", "END notificaTipoCommAcrmb");

	}

	/**
	 * For multidonor requests, the communication-type notice uses the silence-consent date of the
	 * DN in charge. When the principal is in charge, the main request is sent as is. When the
	 * secondary is in charge, the main date is cleared and the secondary row's date is sent in
	 * dataSilenzioAssenso2.
	 */
	private static void gestisciNotificaTipoCommForD103MultiD(GnpRichiesteNpg103 richiestaD103, ProcessLogger log) throws Exception {
		log.write("9999", "START gestisciNotificaTipoCommForD103MultiD");
		try{

			Boolean responseForPrincipale = isResponseForRequestPrincipale(richiestaD103.getIdRichiesta(), log);
			log.write("9999", "responseForPrincipale " + responseForPrincipale);
			if (responseForPrincipale) {
				notificaTipoCommAcrmb(richiestaD103,log);
			} else {
				log.write("9999", "Devo inviare anche responseForSecondaria ");
				GnpRichiesteDel103MultiD reqSecondaria = getRequestSecondaria(richiestaD103.getIdRichiesta(), log);
				richiestaD103.setDataSilenzioAssenso(null);
				richiestaD103.setDataSilenzioAssenso2(reqSecondaria.getDataSilenzioAssenso());
				notificaTipoCommAcrmb(richiestaD103,log);
			}
		}catch(Exception ex){
			log.write("9999", "Exception in gestisciNotificaTipoCommForD103MultiD " + ex.getMessage());
			throw ex;
		}

	}

	/**
	 * Only the principal DN triggers the CRM validation notice (code 10). While the secondary is
	 * in charge, nothing is sent.
	 */
	private static void gestisciNotificaValidataFenpForD103MultiD(GnpRichiesteNpg103 richiestaD103, ProcessLogger log) throws Exception {
		log.write("9999", "START gestisciNotificaValidataFenpForD103MultiD");
		try {

			Boolean responseForPrincipale = isResponseForRequestPrincipale(richiestaD103.getIdRichiesta(), log);
			log.write("9999", "responseForPrincipale " + responseForPrincipale);
			if (responseForPrincipale) {
				log.write("9999", "Si sta trattando la richiesta principale");
				// notifica a CRM
				SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaD103.getPiattaformaProvenienza());
				crmController.notificaCRM(richiestaD103, 10);
				log.write("9999",
						"RequestManagerNPg103 notificata a CRM, ID_RICHIESTA["
								+ richiestaD103.getIdRichiesta() + "], VALIDAZIONE_OLO");
			} else {
				log.write("9999", "Si tratta di richiesta secondaria, non viene inviata la notifica VALIDATA FENP ");
			}
		} catch (Exception ex) {
			log.write("9999", "Exception in " + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * True when the multidonor row currently in charge for the request is the principal, as
	 * decided by Del35MultiDUtils.isPrincipale.
	 */
	private static Boolean isResponseForRequestPrincipale(Long idRichiesta, ProcessLogger log) throws Exception {
		GnpRichiesteDel103MultiDDao gnpRichiesteD103MultiDDao = new GnpRichiesteDel103MultiDDao();
		GnpRichiesteDel103MultiD richiestaPresaInCarico = gnpRichiesteD103MultiDDao.getRichiestaPresaInCarico(idRichiesta, log);
		return Del35MultiDUtils.isPrincipale(richiestaPresaInCarico);
	}

	/**
	 * Returns the row currently in charge. The only caller uses it after establishing that this
	 * row is not the principal.
	 */
	private static GnpRichiesteDel103MultiD getRequestSecondaria(Long idRichiesta, ProcessLogger log) throws Exception {
		GnpRichiesteDel103MultiDDao gnpRichiesteD103MultiDDao = new GnpRichiesteDel103MultiDDao();
		return gnpRichiesteD103MultiDDao.getRichiestaPresaInCarico(idRichiesta, log);
	}

	/**
	 * Resets the DN row in charge to state 1: it is marked to be sent, released from handling, and
	 * its DAC and silence-consent date are cleared. If that row is the secondary, the secondary
	 * acquisition runs again right away. A missing row makes the setters fail, and the error is
	 * logged and rethrown.
	 */
	private static void ripristinaRichiestaD103MultiDonorInAcquisita(Long idRichiesta, ProcessLogger log) throws Exception {
		GnpRichiesteDel103MultiDDao recGnpFttxDao = new GnpRichiesteDel103MultiDDao();
		log.write("9999", "inizio ripristinaRichiesteDel35MultiDonorInAcquisita per idRichiesta " + idRichiesta);
		try {
			GnpRichiesteDel103MultiD richiestaPresaInCarico = recGnpFttxDao.getRichiestaPresaInCarico(idRichiesta, log);
			richiestaPresaInCarico.setStato(1L);
			richiestaPresaInCarico.setDaInviare(1L);
			richiestaPresaInCarico.setInGestione(0);
			richiestaPresaInCarico.setDac(null);
			richiestaPresaInCarico.setDataSilenzioAssenso(null);
			recGnpFttxDao.merge(richiestaPresaInCarico);
			if (!Del35MultiDUtils.isPrincipale(richiestaPresaInCarico)) {
				log.write("9999", "Non si tratta della richiesta principale, viene startato nuovamente il processo per la richiesta secondaria");
				acquisizioneRichiestaSecondaria(richiestaPresaInCarico.getIdRichiesta(), log);
			}
			log.write("9999", "Ripristinata richiesta multidonor Del35 MultiDonor con id  " + richiestaPresaInCarico.toString());
		} catch (Exception ex) {
			log.write("9999", "Exception IN  ripristinaRichiestaDel35MultiDonorInAcquisita " + ex.getMessage());
			throw ex;
		}

	}

	/**
	 * After acceptance, if the principal DN was in charge, it is released and the secondary's
	 * acquisition is started. If the secondary was accepted, the main request is realigned to the
	 * principal and CRM gets code 4 with "OK". Exceptions are printed and not rethrown, so
	 * avanzaStatoInAccettata carries on after a failure here.
	 */
	private static void gestioneNotificaAccettazioneCrmbMultidonor(GnpRichiesteNpg103 richD103, ProcessLogger log) {
		log.write("9999", "Start gestioneNotificaCrmbMultidonor");
		GnpRichiesteDel103MultiDDao gnpRichiesteDel103MultiDDao = new GnpRichiesteDel103MultiDDao();
		try {
			GnpRichiesteDel103MultiD richiestaPresaInCarico = gnpRichiesteDel103MultiDDao
					.getRichiestaPresaInCarico(richD103.getIdRichiesta(),log);
			if (Del35MultiDUtils.isPrincipale(richiestaPresaInCarico)) {
				log.write("9999", "Completato processo per la richiesta principale, viene startata la secondaria");
				aggiornaInGestioneRichiesta(log,gnpRichiesteDel103MultiDDao,richiestaPresaInCarico,0);
				acquisizioneRichiestaSecondaria(richD103.getIdRichiesta(),log);
			}else{
				aggiornaRichiestaD103PrincipaleAccettSecondaria(log,gnpRichiesteDel103MultiDDao,richD103,richiestaPresaInCarico);
				// notifica a CRM
				SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richD103.getPiattaformaProvenienza());
				log.write("9999", "Richiesta secondaria accettata");
				crmController.notificaCRMnotificaCRMD103(richD103, 4,"OK");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Used when the secondary DN is accepted: copies the principal row's data onto the main
	 * request, then releases the secondary and puts the principal back in charge, in that order.
	 */
	private static void aggiornaRichiestaD103PrincipaleAccettSecondaria(ProcessLogger log,
			GnpRichiesteDel103MultiDDao gnpRichiesteDel103MultiDDao, GnpRichiesteNpg103 richD103,
			GnpRichiesteDel103MultiD richiestaSecondaria) throws Exception {
		log.write("9999", "START aggiornaRichiestaPrincipaleForAccettSecondaria ");
		try{
			GnpRichiesteDel103MultiD gnpRichiesteD103MultiDPrinc = gnpRichiesteDel103MultiDDao.getRichiestaPrincipale(richD103.getIdRichiesta());
			aggiornaRichiestaD103(richD103, gnpRichiesteD103MultiDPrinc, log);
			aggiornaInGestioneRichiesta(log, gnpRichiesteDel103MultiDDao, richiestaSecondaria, 0);
			aggiornaInGestioneRichiesta(log, gnpRichiesteDel103MultiDDao, gnpRichiesteD103MultiDPrinc, 1);
			log.write("9999", "END aggiornaRichiestaPrincipaleForAccettSecondaria ");
		}catch(Exception ex){
			log.write("9999", "Exception in aggiornaRichiestaPrincipaleForAccettSecondaria " + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Sets and merges a DN row's in-charge flag. The callers pass 0 to release a row and 1 to put
	 * it in charge.
	 */
	private static void aggiornaInGestioneRichiesta(ProcessLogger log,
			GnpRichiesteDel103MultiDDao gnpRichiestaDel103MultiDDao, GnpRichiesteDel103MultiD richiestaPresaInCarico,
			int inGestione) throws Exception {
		log.write("9999", "START aggiornaInGestioneRichiesta ");
		try{
			richiestaPresaInCarico.setInGestione(inGestione);
			gnpRichiestaDel103MultiDDao.merge(richiestaPresaInCarico);
			log.write("9999", "END aggiornaInGestioneRichiesta ");
		}catch(Exception ex){
			log.write("9999", "Exception in aggiornaInGestioneRichiesta " + ex.getMessage());
			throw ex;
		}

	}

	/**
	 * Starts work on the secondary DN. The secondary row waiting to be sent to FENP is fetched,
	 * and a missing row throws. The main request is then aligned to that row. Finally, the row
	 * goes to the standard OLO outbound (NPg103, NPg103GNR) or the native OLO outbound (NATIVIOLO,
	 * OLO35GNR), matched case-insensitively; any other process throws.
	 */
	private static void acquisizioneRichiestaSecondaria(Long idRichiesta, ProcessLogger log) throws Exception {
		log.write("9999", "Start  acquisizioneRichiestaSecondaria per idRichiesta " + idRichiesta);
		try {
			GnpRichiesteDel103MultiDDao gnpRichiesteDel103MultiDDao = new GnpRichiesteDel103MultiDDao();
			GnpRichiesteDel103MultiD richiestaPresaInCarico = gnpRichiesteDel103MultiDDao.getRichiestaSecondariaDaInviareAfenp(idRichiesta);
			if (richiestaPresaInCarico == null) {
				throw new Exception("Nessuna richiesta secondaria associata alla richiesta, impossibile proseguire con il processo");
			}
			log.write("9999", "Ottenuta la richiesta secondaria " + richiestaPresaInCarico.toString());
			String processo = richiestaPresaInCarico.getProcesso();
			// Must run before the outbound call, so the main request already carries the
			// secondary's process, COW and state when the secondary is processed.
			adeguaRichD103aDel103MultiD(richiestaPresaInCarico, log);
			if ("NPg103".equalsIgnoreCase(processo) || "NPg103GNR".equalsIgnoreCase(processo)) {
				log.write("9999", "Start  acquisizione secondaria per Rientro NPG35");
				startAcquisizioneRichiestaD103(richiestaPresaInCarico, log);

			} else if ("NATIVIOLO".equalsIgnoreCase(processo) || "OLO35GNR".equalsIgnoreCase(processo)) {
				log.write("9999", "Start  acquisizione secondaria per Rientro OLO35");
				startAcquisizioneRichiestaOlo103(richiestaPresaInCarico, log);
			} else {
				throw new Exception("Processo associato non conosciuto");
			}
		} catch (Exception ex) {
			log.write("9999", "Exception IN  acquisizioneRichiestaSecondaria " + ex.getMessage());
			throw ex;
		}

	}

	/**
	 * Loads the main request for the DN row and makes it describe the secondary: process, cow2
	 * taken from the row's COW, no silence-consent date, and the row's state. A missing main
	 * request throws.
	 */
	private static void adeguaRichD103aDel103MultiD(GnpRichiesteDel103MultiD richiestaPresaInCarico, ProcessLogger log) throws Exception {
		log.write("9999", "Start setStatoD103");
		try {
			GnpRichiesteNpg103DAO gnpRichiesteNPg103DAO = new GnpRichiesteNpg103DAO();
			GnpRichiesteNpg103 gnpRichiestaD103 = gnpRichiesteNPg103DAO.findById(richiestaPresaInCarico.getIdRichiesta());
			if (gnpRichiestaD103 == null) {
				log.write("9999", "Richiesta npg35 non valorizzata correttamente ");
				throw new Exception("Richiesta npg35 non valorizzata correttamente");
			}
			gnpRichiestaD103.setProcesso(richiestaPresaInCarico.getProcesso());
			gnpRichiestaD103.setCow2(richiestaPresaInCarico.getCow());
			gnpRichiestaD103.setDataSilenzioAssenso(null);
			adeguaStatoRicD103AllaSecondaria(log, gnpRichiestaD103,richiestaPresaInCarico);
			gnpRichiesteNPg103DAO.merge(gnpRichiestaD103);
			log.write("9999", "gnpRichiesteNpg35 aggiornata processo = " + gnpRichiestaD103.getProcesso() + " cow2 = " + gnpRichiestaD103.getCow2() + " stato= " + gnpRichiestaD103.getStato());

		} catch (Exception ex) {
			log.write("9999", "Exception in setStatoNpg35 " + ex.getMessage());
			throw ex;
		}

	}

	/**
	 * Copies the DN row's state onto the main request when the two differ, logging both values
	 * first.
	 */
	private static void adeguaStatoRicD103AllaSecondaria(ProcessLogger log, GnpRichiesteNpg103 gnpRichiestaD103,
			GnpRichiesteDel103MultiD richiestaPresaInCarico) {

		Long statoRichiesta103 = gnpRichiestaD103.getStato();
		Long statoRichiesta103MultiD= richiestaPresaInCarico.getStato();
		log.write("9999", "statoRichiesta103 " + statoRichiesta103 );
		log.write("9999", "statoRichiesta103MultiD " + statoRichiesta103MultiD );
		if(statoRichiesta103!=statoRichiesta103MultiD){
			log.write("9999", "Stato richiesta differente " );
			gnpRichiestaD103.setStato(statoRichiesta103MultiD);
		}
	}

	private static void startAcquisizioneRichiestaD103(GnpRichiesteDel103MultiD richiestaPresaInCarico, ProcessLogger log) throws Exception {
		log.write("9999", "Start  startAcquisizioneRichiestaD103");
		try {
			OloDel103MultiDonorOut oloDel103MultiDonorOut = new OloDel103MultiDonorOut();
			oloDel103MultiDonorOut.processaRichiestaSecondoDnDel103MultiD(richiestaPresaInCarico);
		} catch (Exception ex) {
			log.write("9999", "exception in  startAcquisizioneRichiestaNpg35" + ex.toString());
			throw ex;
		}
	}

	private static void startAcquisizioneRichiestaOlo103(GnpRichiesteDel103MultiD richiestaPresaInCarico, ProcessLogger log) throws Exception {
		log.write("9999", "Start  startAcquisizioneRichiestaOlo35");
		try {
			OloNativeDel103MultiDonorOut oloDel103MultiDonorOut = new OloNativeDel103MultiDonorOut();
			oloDel103MultiDonorOut.processaRichiestaSecondoDnDel103MultiD(richiestaPresaInCarico);
		} catch (Exception ex) {
			log.write("9999", "exception in  startAcquisizioneRichiestaOlo35" + ex.getMessage());
			throw ex;
		}
	}


	/**
	 * Copies the principal DN's state, DAC, silence-consent date, FENP outcome and reason, process
	 * and COW (into cow2) onto the main request, then merges it.
	 */
	private static void aggiornaRichiestaD103(GnpRichiesteNpg103 richD103, GnpRichiesteDel103MultiD richPrincipale, ProcessLogger log) {
		log.write("9999", "start aggiornaRichiestaNpg103");
		GnpRichiesteNpg103DAO gnpRichiesteNpg103Dao = new GnpRichiesteNpg103DAO();
		richD103.setStato(richPrincipale.getStato());
		richD103.setDac(richPrincipale.getDac());
		richD103.setDataSilenzioAssenso(richPrincipale.getDataSilenzioAssenso());
		richD103.setCodiceMotivoRifiutoFenp(richPrincipale.getCodiceMotivoRifiutoFenp());
		richD103.setEsitoFenp(richPrincipale.getEsitoFenp());
		richD103.setProcesso(richPrincipale.getProcesso());
		richD103.setCow2(richPrincipale.getCow());
		gnpRichiesteNpg103Dao.merge(richD103);
		log.write("9999", "end aggiornaRichiestaNpg103");
	}


	/**
	 * Computes the DAC for a reception date and donor by passing them to DacUtils.setDac103 with 3
	 * as the last argument.
	 */
	public static Date calcolaDac(Date dataric, String donor, ProcessLogger log) throws Exception {
		log.write("9999", "START calcolaDac dataric= " + dataric + " olo=" + donor);

		@SuppressWarnings("deprecation")
		Date ret = DacUtils.setDac103(dataric, donor, log, 3);

		log.write("9999", "Dac Calcolata = " + ret);

		return ret;
	}

	/**
	 * Same as calcolaDac but passes 10 as the last argument; used for the principal DN of a
	 * multidonor request.
	 */
	public static Date calcolaDacDel103MultiDPrincipale(Date dataric, String donor, ProcessLogger log) throws Exception {
		log.write("9999", "START calcolaDacDel103MultiDPrincipale dataric= " + dataric + " olo=" + donor);

		@SuppressWarnings("deprecation")
		Date ret = DacUtils.setDac103(dataric, donor, log, 10);

		log.write("9999", "Dac Calcolata = " + ret);

		return ret;
	}

	/**
	 * The secondary DN's DAC is the reception date plus 1 working day, as computed by DateUtils.
	 */
	public static Date calcolaDacDel103MultiDSecondario(Date dataric) throws Exception {

		Date ret = DateUtils.aggiungiGiorniLavorativiTodate(dataric, 1);

		return ret;
	}

	/**
	 * The GNR DAC is the reception date plus 10 working days, then plus 2 calendar days. If that
	 * day is a holiday according to DateUtils.isFestivity, one more working day is added. For
	 * example, if the day reached after 10 working days and 2 calendar days is a holiday, the
	 * result is the next working day after it.
	 */
	public static Date calcolaDacGnr(Date dataric) throws Exception {
		Date ret = DateUtils.aggiungiGiorniLavorativiTodate(dataric, 10);
		ret = DateUtils.aggiungiGiorniSolari(ret, 2);

		if (DateUtils.isFestivity(ret)) {
			return DateUtils.aggiungiGiorniLavorativiTodate(ret, 1);
		} else {
			return ret;
		}
	}

}
