/*
 * Builds the records that platform B of the CRM integration stores and sends. Incoming messages
 * parsed into NotificaFromCRM become GnpCrmbInRec rows. Stored request records become
 * GnpCrmbOutRec notifications. Unparseable or rejected input becomes a reject (scarti) record.
 * Most createNotificaCRM overloads look up the numeric notification code in CRMMap.getInfoNotifica
 * for the outgoing esito, and usually the event type, then set further fields that depend on that
 * same code. Several methods read state inherited from the parent controller (notificaFromCrm,
 * esitoOK, getIdRichiestaRicavato), so the parent must have set it before they run. Donor-side
 * methods map verification results and donor or cessation requests to their own record types.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.crm;

import it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveRec;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichCessazione;
import it.zentera.gnp.dao.db.hb.GnpRichiesteA375Npg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorIn;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorOut;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmOutRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmScartiDonorIn;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmScartiIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbDonorIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbInRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbInRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbOutRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbScartiDonorIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbScartiIn;
import it.zentera.gnp.dao.xml.GenericXAO;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.NotificaRid;
import it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.EsitoVerificaCS;
import it.zentera.gnp.obj.CRMMap;
import it.zentera.gnp.obj.CRMMapInfo;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.XmlUtility;

import java.util.Date;
import java.util.List;

/**
 * Platform-B specialisation of AbstractCRMFormatController: each override only fills platform-B
 * record classes, and the platform code it reports is "B".
 */
public class CRMBFormatController extends AbstractCRMFormatController {

	/**
	 * Builds the reply to the message currently held in the inherited notificaFromCrm field, with
	 * the request id taken from getIdRichiestaRicavato, so both must be set by the parent first.
	 */
	@Override
	public AbstractGnpCrmOutRec createResponseObject() throws Exception {
		GnpCrmbOutRec crmOutRec = new GnpCrmbOutRec();

		crmOutRec.setIdRichiesta(this.getIdRichiestaRicavato());

		crmOutRec.setIdEsigenza(notificaFromCrm.getID_ESIGENZA());
		crmOutRec.setIdSolution(notificaFromCrm.getID_SOLUTION());
		crmOutRec.setTipoChiamata(notificaFromCrm.getTIPO_CHIAMATA());
		crmOutRec.setTipoEvento(notificaFromCrm.getTIPO_EVENTO());
		crmOutRec.setCanaleProvenienza(notificaFromCrm
				.getCANALE_PROVENIENZA());

		// The outcome comes from the inherited esitoOK flag; a KO reply always carries the fixed
		// causale "1", while an OK reply leaves causale unset.
		if (esitoOK)
			crmOutRec.setEsito("OK");
		else {
			crmOutRec.setEsito("KO");
			crmOutRec.setCausale("1");
		}
		// The operation date is the moment the reply is built, not the DATA_OPERAZIONE sent in the
		// incoming message.
		crmOutRec.setDataOperazione(new Date());

		// ID_OL and CODICE_OL are copied only when non-null, so an absent value leaves the
		// record's default in place; FLAG_GNR below is copied even when null.
		if (notificaFromCrm.getID_OL() != null)
			crmOutRec.setIdOl(notificaFromCrm.getID_OL());
		if (notificaFromCrm.getCODICE_OL() != null)
			crmOutRec.setCodiceOl(notificaFromCrm.getCODICE_OL());
		crmOutRec.setFlagGnr(notificaFromCrm.getFLAG_GNR());

		return crmOutRec;
	}

	/**
	 * Returns null for this platform, so any caller of this override receives no record and has to
	 * cope with null.
	 */
	@Override
	public AbstractGnpCrmOutRec createCustomResponseObject(
			AbstractGnpCrmInRec crmInRec, String tipoChiamata, String evento,
			String esito, String causaleScarto) throws Exception {
		return null;
	}

	/**
	 * Used when the incoming text could not be parsed as XML: the raw text is kept, cut by
	 * truncString to at most 3999 characters, together with a fixed causale.
	 */
	@Override
	public AbstractGnpCrmScartiIn getGnpCrmScartiInAfterXmlException(
			String tracciato) throws Exception {
		GnpCrmbScartiIn scartiIn = new GnpCrmbScartiIn();
		scartiIn.setRecordScartato(truncString(tracciato, 3999));
		scartiIn.setCausaleScarto("IMPOSSIBILE ESEGUIRE PARSER XML");
		return scartiIn;
	}

	/**
	 * Donor-side counterpart of the XML-parse reject above, with the same 3999-character limit and
	 * the same fixed causale, but stored in the donor reject record type.
	 */
	@Override
	public AbstractGnpCrmScartiDonorIn getCrmDonorScartiInAfterXmlException(
			String tracciato) throws Exception {
		GnpCrmbScartiDonorIn scartiIn = new GnpCrmbScartiDonorIn();
		scartiIn.setRecordScartato(truncString(tracciato, 3999));
		scartiIn.setCausaleScarto("IMPOSSIBILE ESEGUIRE PARSER XML");
		return scartiIn;
	}

	/**
	 * Used for input that parsed but is rejected; the causale comes from the parent's
	 * getCausaleEsitoKO instead of the fixed parse-error text.
	 */
	@Override
	public AbstractGnpCrmScartiIn createCrmScartInRec(String tracciato)
			throws Exception {
		GnpCrmbScartiIn scartiIn = new GnpCrmbScartiIn();
		// Here the message is cut to 3999 characters, like the XML-parse reject records above.
		scartiIn.setRecordScartato(truncString(tracciato, 3999));
		scartiIn.setCausaleScarto(getCausaleEsitoKO());
		return scartiIn;
	}

	/**
	 * Returns a new instance on every call, so controllers obtained this way share no instance
	 * state with this one.
	 */
	protected AbstractCRMFormatController getFormatController() {
		return new CRMBFormatController();
	}

	/**
	 * Copies the parsed message field by field into a new incoming record, converting only the
	 * numeric and date fields; any conversion exception propagates to the caller, unlike the BAM
	 * variant further down, which tolerates bad dates.
	 */
	@Override
	protected AbstractGnpCrmInRec createGnpCrmInRec(
			NotificaFromCRM notificaFromCRM, String ibSystem) throws Exception {

		GnpCrmbInRec gnpCrmInRec = new GnpCrmbInRec();

		gnpCrmInRec.setIdRichiesta(getIdRichiestaRicavato());
		gnpCrmInRec.setIdEsigenza(notificaFromCRM.getID_ESIGENZA());
		gnpCrmInRec.setIdSolution(notificaFromCRM.getID_SOLUTION());
		gnpCrmInRec.setTipoChiamata(notificaFromCRM.getTIPO_CHIAMATA());
		gnpCrmInRec.setTipoEvento(notificaFromCRM.getTIPO_EVENTO());
		gnpCrmInRec.setPiattaformaProvenienza(notificaFromCRM
				.getPIATTAFORMA_PROVENIENZA());
		gnpCrmInRec.setCanaleProvenienza(notificaFromCRM
				.getCANALE_PROVENIENZA());
		gnpCrmInRec.setNumeroTelefono(notificaFromCRM.getNUMERO_TELEFONO());
		gnpCrmInRec.setCor(notificaFromCRM.getCOR());
		gnpCrmInRec.setCow(notificaFromCRM.getCOW());
		gnpCrmInRec.setCow2(notificaFromCRM.getCOW2());		
		gnpCrmInRec.setCos(notificaFromCRM.getCOS());
		gnpCrmInRec.setNominativoCliente(notificaFromCRM
				.getNOMINATIVO_CLIENTE());
		gnpCrmInRec.setCodiceFiscalePartivaIva(notificaFromCRM
				.getCODICE_FISCALE_PARTIVA_IVA());
		gnpCrmInRec.setRecapitoAlternativo(notificaFromCRM
				.getRECAPITO_ALTERNATIVO());

		// new Long(String) throws NumberFormatException for non-numeric text; nothing here catches
		// it, so a non-numeric SLA makes the whole record creation fail.
		if (!isNull(notificaFromCRM.getSLA()))
			gnpCrmInRec.setSla(new Long(notificaFromCRM.getSLA()));

		// DAC and DET share one format constant; a value that DateUtils cannot parse in that
		// format propagates as an exception.
		gnpCrmInRec.setDac(DateUtils.toDate(notificaFromCRM.getDAC(),
				DAC_DET_FORMAT));
		gnpCrmInRec.setDet(DateUtils.toDate(notificaFromCRM.getDET(),
				DAC_DET_FORMAT));
		gnpCrmInRec.setCor2(notificaFromCRM.getCOR2());
		gnpCrmInRec.setCos2(notificaFromCRM.getCOS2());

		gnpCrmInRec.setDn1(notificaFromCRM.getDN1());
		gnpCrmInRec.setDn2(notificaFromCRM.getDN2());
		gnpCrmInRec.setDn3(notificaFromCRM.getDN3());
		gnpCrmInRec.setDn4(notificaFromCRM.getDN4());
		gnpCrmInRec.setDn5(notificaFromCRM.getDN5());
		gnpCrmInRec.setDn6(notificaFromCRM.getDN6());
		gnpCrmInRec.setDn7(notificaFromCRM.getDN7());
		gnpCrmInRec.setDn8(notificaFromCRM.getDN8());
		gnpCrmInRec.setDn9(notificaFromCRM.getDN9());
		gnpCrmInRec.setDn10(notificaFromCRM.getDN10());

		gnpCrmInRec.setCausaleRifiuto(notificaFromCRM.getCAUSALE_RIFIUTO());
		// Unlike createResponseObject, the stored operation date is the one written in the
		// message, parsed with its own format.
		gnpCrmInRec.setDataOperazione(DateUtils.toDate(
				notificaFromCRM.getDATA_OPERAZIONE(), DATA_OPERAZIONE_FORMAT));

		gnpCrmInRec.setCodCorrelazione(notificaFromCRM.getCOD_CORRELAZIONE());

		if (!isNull(notificaFromCRM.getNUM_TOT_RICHIESTE()))
			gnpCrmInRec.setNumTotRichieste(new Long(notificaFromCRM
					.getNUM_TOT_RICHIESTE()));

		gnpCrmInRec.setMarcaggio(notificaFromCRM.getCOD_MARCAGGIO_CLIENTE());

		gnpCrmInRec.setCanaleVendita(notificaFromCRM.getCOD_CANALE_VENDITA());
		gnpCrmInRec.setFlagDichiarazione(notificaFromCRM.getFLAG_DICHIARAZIONE());

		gnpCrmInRec.setStatoDN2(notificaFromCRM.getSTATO_DN2());
		gnpCrmInRec.setStatoDN3(notificaFromCRM.getSTATO_DN3());
		gnpCrmInRec.setStatoDN4(notificaFromCRM.getSTATO_DN4());
		gnpCrmInRec.setStatoDN5(notificaFromCRM.getSTATO_DN5());
		gnpCrmInRec.setStatoDN6(notificaFromCRM.getSTATO_DN6());
		gnpCrmInRec.setStatoDN7(notificaFromCRM.getSTATO_DN7());
		gnpCrmInRec.setStatoDN8(notificaFromCRM.getSTATO_DN8());
		gnpCrmInRec.setStatoDN9(notificaFromCRM.getSTATO_DN9());
		gnpCrmInRec.setStatoDN10(notificaFromCRM.getSTATO_DN10());

			// ID_OL and CODICE_OL are copied as they are, nulls included, whereas FLAG_GNR and
			// FLAG_CONSIP are copied only when isNull does not report them absent.
			gnpCrmInRec.setIdOl(notificaFromCRM.getID_OL());
			gnpCrmInRec.setCodiceOl(notificaFromCRM.getCODICE_OL());			
			if (!isNull(notificaFromCRM.getFLAG_GNR()))
				gnpCrmInRec.setFlagGnr(notificaFromCRM.getFLAG_GNR());
			if (!isNull(notificaFromCRM.getFLAG_CONSIP()))
				gnpCrmInRec.setFlagConsip(notificaFromCRM.getFLAG_CONSIP());
			gnpCrmInRec.setCodiceProgetto(notificaFromCRM.getCODICE_PROGETTO());
		
		
		gnpCrmInRec.setModuloCC(notificaFromCRM.getMODULO_CC());
		gnpCrmInRec.setModuloPartner(notificaFromCRM.getMODULO_PARTNER());
		gnpCrmInRec.setProtocolloDMS(notificaFromCRM.getPROTOCOLLO_DMS());
		gnpCrmInRec.setDataCreazioneSR(DateUtils.toDate(notificaFromCRM.getDATA_CREAZIONE_SR(),DATA_CREAZIONE_SR_FORMAT));
		gnpCrmInRec.setIdPadre(notificaFromCRM.getID_PADRE());
		gnpCrmInRec.setCausaleKO(notificaFromCRM.getCAUSALE_KO());
		gnpCrmInRec.setDataChiusuraCRM(DateUtils.toDate(notificaFromCRM.getDATA_CHIUSURA_CRM(), DATA_CHIUSURA_CRM_FORMAT));
		
		// When the message has no FLAG_VERTICALIZZATO, "N" is stored, so the column is not left
		// empty by this method.
		if (!isNull(notificaFromCRM.getFLAG_VERTICALIZZATO())){
			gnpCrmInRec.setFlagVerticalizzato(notificaFromCRM.getFLAG_VERTICALIZZATO());
		}else{
			gnpCrmInRec.setFlagVerticalizzato("N");
		}
		
		// The message's RN is stored as the routing number only when present; otherwise the
		// record's default stays.
		if (! isNull(notificaFromCRM.getRN()))
			gnpCrmInRec.setRoutingNumber(notificaFromCRM.getRN());
		gnpCrmInRec.setTiCowDn2(notificaFromCRM.getTI_COW_DN2());
		
		
		return gnpCrmInRec;
	}

	/**
	 * Query-by-example on event type and esigenza id: returns true as soon as the DAO finds one or
	 * more stored platform-B incoming rows matching the example, false for an empty result.
	 */
	@Override
	protected boolean existRequest(String idEsigenza, String tipoEvento)
			throws Exception {
		GnpCrmbInRecDAO crmInDao = new GnpCrmbInRecDAO();
		GnpCrmbInRec crmInRec = new GnpCrmbInRec();
		crmInRec.setTipoEvento(tipoEvento);
		crmInRec.setIdEsigenza(idEsigenza);
		List result = crmInDao.findByExample(crmInRec);
		if (result.size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * Platform code of this controller; the same letter is written as sistComp in the cessation
	 * notification at the end of the class.
	 */
	@Override
	protected String getPiattaformaProvenienza() {
		return "B";
	}

	/**
	 * Builds a CRM notification from a GnpRichiesteRec. Esito and event type come from CRMMap for
	 * the code, call type from the request's atterraggio and DAC from the calculated DAC. The code
	 * then picks one extra field: 5 and 1 take different OLO rejection codes, 2 and 8 the Pitagora
	 * code, 6 the current time and 12 the OLO reception date. Example: code 8 with Pitagora code
	 * 17 gives causale "17"; code 3 adds no causale.
	 */
	@Override
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteRec richiestaRec,
			int codiceNotifica) throws Exception {
		GnpCrmbOutRec crmOutRec = new GnpCrmbOutRec();
		// The returned info is dereferenced without a check, so every code passed in must have an
		// entry in CRMMap.
		CRMMapInfo info = CRMMap.getInfoNotifica(codiceNotifica);

		// A single timestamp is taken, so for code 6 the transition date and the operation date
		// are identical.
		Date now = new Date();

		crmOutRec.setIdEsigenza(richiestaRec.getIdEsigenza());
		crmOutRec.setIdRichiesta(richiestaRec.getIdRichiesta());
		crmOutRec.setEsito(info.getEsito());
		crmOutRec.setTipoChiamata(richiestaRec.getAtterraggio());
		crmOutRec.setTipoEvento(info.getTipoEvento());		
		crmOutRec.setCanaleProvenienza(richiestaRec.getCanaleProvenienza());
		crmOutRec.setDac(richiestaRec.getDacCalcolata());

		// For codes 5 and 1 toString is called directly on the rejection code, so those codes must
		// be present on the request when the notification is built.
		if (codiceNotifica == 5)
			crmOutRec.setCausale(richiestaRec.getCodiceRifiutoOloAccett()
					.toString());
		else if (codiceNotifica == 1)
			crmOutRec.setCausale(richiestaRec.getCodiceRifiutoOloValidazione()
					.toString());
		else if (codiceNotifica == 2
				|| (codiceNotifica == 8)) {
			if(richiestaRec.getCodiceRifiutoPitagora() != null){
				crmOutRec.setCausale(richiestaRec.getCodiceRifiutoPitagora().toString());
			}
		}else if (codiceNotifica == 6){
			crmOutRec.setDataTransizione(now);
		} else if (codiceNotifica == 12){
			//data di ricezione della richiesta OLO
			GnpOloRichiesteInDAO dao = new GnpOloRichiesteInDAO();
			// The OLO request is looked up by the request's COR and OLO session code, and its
			// reception date is read at once, so a matching row must exist for code 12.
			GnpOloRichiesteIn gorp = dao.getRichiestaFromMsisdnAndCodSession(richiestaRec.getCor(), richiestaRec.getCodiceSessioneOlo());
			crmOutRec.setDataTransizione(gorp.getDataRicezione());
		}

		// "Y".equalsIgnoreCase makes a null flag count as not verticalised, so the session code is
		// sent only for code 4 with flag "Y" or "y".
		if(codiceNotifica == 4){
			if("Y".equalsIgnoreCase(richiestaRec.getFlagVerticalizzato()))
				crmOutRec.setCodiceSessione(richiestaRec.getCodiceSessioneOlo());
		}
		
		
		crmOutRec.setDataOperazione(now);
		// For this request type the GNR flag is fixed at "N", while the NPg35 and NPg103 overloads
		// copy it from the request.
		crmOutRec.setFlagGnr("N");
		//setto la dfsa solo per la notifica 4
		if(4 == codiceNotifica){
			crmOutRec.setDfsa(richiestaRec.getDfw());
		}
		
		return crmOutRec;
	}

	/**
	 * Builds the antitrust-validation notification: call type and event type are fixed strings,
	 * and CRMMap supplies only the esito for the code. Codes 2 and 8 carry the Pitagora code when
	 * present, and code 6 stamps the transition date.
	 */
	@Override
	public AbstractGnpCrmOutRec createNotificaCRM(
			GnpRichiesteA375Npg35 richiesta, int codiceNotifica)
			throws Exception {
		GnpCrmbOutRec crmOutRec = new GnpCrmbOutRec();
		CRMMapInfo info = CRMMap.getInfoNotifica(codiceNotifica);

		Date now = new Date();

		crmOutRec.setIdEsigenza(richiesta.getIdEsigenza());
		crmOutRec.setIdRichiesta(richiesta.getIdRichiesta());
		crmOutRec.setEsito(info.getEsito());
		crmOutRec.setTipoChiamata("NPg35");
		crmOutRec.setTipoEvento("VALIDAZIONE_ANTITRUST");
		crmOutRec.setCanaleProvenienza(richiesta.getCanaleProvenienza());
		crmOutRec.setDac(richiesta.getDac());

		if (codiceNotifica == 2
				|| (codiceNotifica == 8)) {
			if(richiesta.getCodiceRifiutoPitagora() != null){
				crmOutRec.setCausale(richiesta.getCodiceRifiutoPitagora().toString());
			}
		} else if (codiceNotifica == 6){
			crmOutRec.setDataTransizione(now);
		} 
		crmOutRec.setDataOperazione(now);
		crmOutRec.setProcesso(richiesta.getProcesso());
		crmOutRec.setFlagGnr("N");
		return crmOutRec;
	}

	/**
	 * Builds a notification for an NPg35 request. The call type becomes "OLO35" when the process
	 * is NATIVIOLO or OLO35GNR and "NPg35" otherwise; equals is called on the process, so it must
	 * be non-null. A causale is added only for codes 1 and 2 with a FENP rejection code, and codes
	 * 13 and 14 add the silent-assent dates.
	 */
	@Override
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg35 richiesta,
			int codiceNotifica) throws Exception {
		GnpCrmbOutRec crmOutRec = new GnpCrmbOutRec();
		CRMMapInfo info = CRMMap.getInfoNotifica(codiceNotifica);

		Date now = new Date();

		crmOutRec.setIdEsigenza(richiesta.getIdEsigenza());
		crmOutRec.setIdRichiesta(richiesta.getIdRichiesta());
		crmOutRec.setEsito(info.getEsito());
		crmOutRec.setIdSolution(richiesta.getIdSolution());
		if (richiesta.getProcesso().equals("NATIVIOLO")
				|| richiesta.getProcesso().equals("OLO35GNR"))
			crmOutRec.setTipoChiamata("OLO35");
		else
			crmOutRec.setTipoChiamata("NPg35");
		crmOutRec.setTipoEvento(info.getTipoEvento());
		crmOutRec.setCanaleProvenienza(richiesta.getCanaleProvenienza());
		crmOutRec.setDac(richiesta.getDac());
		crmOutRec.setDataOperazione(now);
		crmOutRec.setCodiceOl(richiesta.getCodiceOl());
		crmOutRec.setIdOl(richiesta.getIdOl());
		if((codiceNotifica == 1 || codiceNotifica == 2)&&
				richiesta.getCodiceMotivoRifiutoFenp()!=null)
			crmOutRec.setCausale(richiesta.getCodiceMotivoRifiutoFenp().toString());
		// For code 16 the DAC field is overwritten with the request's DET, so the notification
		// carries DET in place of the DAC set above.
		if(codiceNotifica == 16){
			crmOutRec.setDac(richiesta.getDet());
		}
		crmOutRec.setProcesso(richiesta.getProcesso());
		crmOutRec.setFlagGnr(richiesta.getFlagGnr());
		//setto le dfsa solo per le notifiche 13 e 14
		if(13 == codiceNotifica || 14 == codiceNotifica){
			crmOutRec.setDfsa(richiesta.getDataSilenzioAssenso());
			// The second silent-assent date is set only when non-null, leaving the record's
			// default otherwise.
			if(richiesta.getDataSilenzioAssenso2() != null)
				crmOutRec.setDfsa2(richiesta.getDataSilenzioAssenso2());
		}
		
		return crmOutRec;
	}

	/**
	 * Same logic as the NPg35 overload, but for NPg103 requests: the processes NATIVIOLO103 and
	 * OLO103GNR map to call type "OLO103", any other process to "NPg103".
	 */
	@Override
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg103 richiesta,
			int codiceNotifica) throws Exception {
		GnpCrmbOutRec crmOutRec = new GnpCrmbOutRec();
		CRMMapInfo info = CRMMap.getInfoNotifica(codiceNotifica);

		Date now = new Date();

		crmOutRec.setIdEsigenza(richiesta.getIdEsigenza());
		crmOutRec.setIdRichiesta(richiesta.getIdRichiesta());
		crmOutRec.setEsito(info.getEsito());
		crmOutRec.setIdSolution(richiesta.getIdSolution());
		if (richiesta.getProcesso().equals("NATIVIOLO103")
				|| richiesta.getProcesso().equals("OLO103GNR"))
			crmOutRec.setTipoChiamata("OLO103");
		else
			crmOutRec.setTipoChiamata("NPg103");
		crmOutRec.setTipoEvento(info.getTipoEvento());
		crmOutRec.setCanaleProvenienza(richiesta.getCanaleProvenienza());
		crmOutRec.setDac(richiesta.getDac());
		crmOutRec.setDataOperazione(now);
		crmOutRec.setCodiceOl(richiesta.getCodiceOl());
		crmOutRec.setIdOl(richiesta.getIdOl());
		if((codiceNotifica == 1 || codiceNotifica == 2)&&
				richiesta.getCodiceMotivoRifiutoFenp()!=null)
			crmOutRec.setCausale(richiesta.getCodiceMotivoRifiutoFenp().toString());
		if(codiceNotifica == 16){
			crmOutRec.setDac(richiesta.getDet());
		}
		crmOutRec.setProcesso(richiesta.getProcesso());
		crmOutRec.setFlagGnr(richiesta.getFlagGnr());
		//setto le dfsa solo per le notifiche 13 e 14
		if(13 == codiceNotifica || 14 == codiceNotifica){
			crmOutRec.setDfsa(richiesta.getDataSilenzioAssenso());
			if(richiesta.getDataSilenzioAssenso2() != null)
				crmOutRec.setDfsa2(richiesta.getDataSilenzioAssenso2());
		}
		
		return crmOutRec;
	}
	
	/**
	 * Same as the two-argument NPg35 overload plus the additional number dnagg. For codes 13 and
	 * 14, dfsa2 is assigned without a null check, so a null second date is passed straight to the
	 * record.
	 */
	@Override
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg35 richiesta,
			int codiceNotifica, String dnagg) throws Exception {
		GnpCrmbOutRec crmOutRec = new GnpCrmbOutRec();
		CRMMapInfo info = CRMMap.getInfoNotifica(codiceNotifica);

		Date now = new Date();

		crmOutRec.setIdEsigenza(richiesta.getIdEsigenza());
		crmOutRec.setIdRichiesta(richiesta.getIdRichiesta());
		crmOutRec.setEsito(info.getEsito());
		crmOutRec.setIdSolution(richiesta.getIdSolution());
		if (richiesta.getProcesso().equals("NATIVIOLO")
				|| richiesta.getProcesso().equals("OLO35GNR"))
			crmOutRec.setTipoChiamata("OLO35");
		else
			crmOutRec.setTipoChiamata("NPg35");
		crmOutRec.setTipoEvento(info.getTipoEvento());
		crmOutRec.setCanaleProvenienza(richiesta.getCanaleProvenienza());
		crmOutRec.setDac(richiesta.getDac());
		crmOutRec.setDataOperazione(now);
		crmOutRec.setCodiceOl(richiesta.getCodiceOl());
		crmOutRec.setIdOl(richiesta.getIdOl());
		if((codiceNotifica == 1 || codiceNotifica == 2)&&
				richiesta.getCodiceMotivoRifiutoFenp()!=null)
			crmOutRec.setCausale(richiesta.getCodiceMotivoRifiutoFenp().toString());
		if(codiceNotifica == 16){
			crmOutRec.setDac(richiesta.getDet());
		}
		crmOutRec.setProcesso(richiesta.getProcesso());
		crmOutRec.setFlagGnr(richiesta.getFlagGnr());
		//setto le dfsa solo per le notifiche 13 e 14
		if(13 == codiceNotifica || 14 == codiceNotifica){
			crmOutRec.setDfsa(richiesta.getDataSilenzioAssenso());
			crmOutRec.setDfsa2(richiesta.getDataSilenzioAssenso2());
		}
		
		crmOutRec.setDnagg(dnagg);
		return crmOutRec;
	}
	
	/**
	 * Same as the two-argument NPg103 overload plus dnagg; as in the NPg35 variant with dnagg,
	 * dfsa2 is assigned for codes 13 and 14 even when null.
	 */
	@Override
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg103 richiesta,
			int codiceNotifica, String dnagg) throws Exception {
		GnpCrmbOutRec crmOutRec = new GnpCrmbOutRec();
		CRMMapInfo info = CRMMap.getInfoNotifica(codiceNotifica);

		Date now = new Date();

		crmOutRec.setIdEsigenza(richiesta.getIdEsigenza());
		crmOutRec.setIdRichiesta(richiesta.getIdRichiesta());
		crmOutRec.setEsito(info.getEsito());
		crmOutRec.setIdSolution(richiesta.getIdSolution());
		if (richiesta.getProcesso().equals("NATIVIOLO103")
				|| richiesta.getProcesso().equals("OLO103GNR"))
			crmOutRec.setTipoChiamata("OLO103");
		else
			crmOutRec.setTipoChiamata("NPg103");
		crmOutRec.setTipoEvento(info.getTipoEvento());
		crmOutRec.setCanaleProvenienza(richiesta.getCanaleProvenienza());
		crmOutRec.setDac(richiesta.getDac());
		crmOutRec.setDataOperazione(now);
		crmOutRec.setCodiceOl(richiesta.getCodiceOl());
		crmOutRec.setIdOl(richiesta.getIdOl());
		if((codiceNotifica == 1 || codiceNotifica == 2)&&
				richiesta.getCodiceMotivoRifiutoFenp()!=null)
			crmOutRec.setCausale(richiesta.getCodiceMotivoRifiutoFenp().toString());
		if(codiceNotifica == 16){
			crmOutRec.setDac(richiesta.getDet());
		}
		crmOutRec.setProcesso(richiesta.getProcesso());
		crmOutRec.setFlagGnr(richiesta.getFlagGnr());
		//setto le dfsa solo per le notifiche 13 e 14
		if(13 == codiceNotifica || 14 == codiceNotifica){
			crmOutRec.setDfsa(richiesta.getDataSilenzioAssenso());
			crmOutRec.setDfsa2(richiesta.getDataSilenzioAssenso2());
		}
		
		crmOutRec.setDnagg(dnagg);
		return crmOutRec;
	}
	
	
	/**
	 * Builds the rejection notification for one additional number: esito "KO" and the event type
	 * are fixed, so CRMMap is not consulted, and the number comes from numAgg.
	 */
	@Override
	public AbstractGnpCrmOutRec createNotificaCRMAgg(
			GnpRichiesteRec richiestaRec, GnpNumAggiuntiveRec numAgg)
			throws Exception {
		GnpCrmbOutRec crmOutRec = new GnpCrmbOutRec();
	
		Date now = new Date();

		crmOutRec.setIdEsigenza(richiestaRec.getIdEsigenza());
		crmOutRec.setIdRichiesta(richiestaRec.getIdRichiesta());
		crmOutRec.setEsito("KO");
		crmOutRec.setTipoChiamata(richiestaRec.getAtterraggio());
		crmOutRec.setTipoEvento("VALIDAZIONE_PITAGORA_DNAGG");
		crmOutRec.setCanaleProvenienza(richiestaRec.getCanaleProvenienza());
		crmOutRec.setDac(richiestaRec.getDacCalcolata());
		// Causale starts as an empty string, so without a Pitagora code the record gets "" instead
		// of being left unset as in the other builders.
		String causale = "";
		if(richiestaRec.getCodiceRifiutoPitagora() != null){
			causale = richiestaRec.getCodiceRifiutoPitagora().toString();
		}
		crmOutRec.setCausale(causale);
		crmOutRec.setDataOperazione(now);
		crmOutRec.setDnagg(numAgg.getDn());
		crmOutRec.setFlagGnr("N");
		
		return crmOutRec;
	}

	/**
	 * Variant of createGnpCrmInRec for BAM. It copies fewer fields: no COW2, flags for declaration
	 * or verticalisation, DN states, document data or routing number. Date parse errors are
	 * swallowed instead of propagated, although a non-numeric SLA or request count still throws.
	 */
	@Override
	protected AbstractGnpCrmInRec createGnpCrmInRecForBAM(
			NotificaFromCRM notificaFromCRM, String tipoSistemaIB)
			throws Exception {
		GnpCrmbInRec gnpCrmInRec = new GnpCrmbInRec();

		gnpCrmInRec.setIdRichiesta(getIdRichiestaRicavato());
		gnpCrmInRec.setIdEsigenza(notificaFromCRM.getID_ESIGENZA());
		gnpCrmInRec.setIdSolution(notificaFromCRM.getID_SOLUTION());
		gnpCrmInRec.setTipoChiamata(notificaFromCRM.getTIPO_CHIAMATA());
		gnpCrmInRec.setTipoEvento(notificaFromCRM.getTIPO_EVENTO());
		gnpCrmInRec.setPiattaformaProvenienza(notificaFromCRM
				.getPIATTAFORMA_PROVENIENZA());
		gnpCrmInRec.setCanaleProvenienza(notificaFromCRM
				.getCANALE_PROVENIENZA());
		gnpCrmInRec.setNumeroTelefono(notificaFromCRM.getNUMERO_TELEFONO());
		gnpCrmInRec.setCor(notificaFromCRM.getCOR());
		gnpCrmInRec.setCow(notificaFromCRM.getCOW());
		gnpCrmInRec.setCos(notificaFromCRM.getCOS());
		gnpCrmInRec.setNominativoCliente(notificaFromCRM
				.getNOMINATIVO_CLIENTE());
		gnpCrmInRec.setCodiceFiscalePartivaIva(notificaFromCRM
				.getCODICE_FISCALE_PARTIVA_IVA());
		gnpCrmInRec.setRecapitoAlternativo(notificaFromCRM
				.getRECAPITO_ALTERNATIVO());

		if (!isNull(notificaFromCRM.getSLA()))
			gnpCrmInRec.setSla(new Long(notificaFromCRM.getSLA()));

		// The three dates share one try block, so the first unparseable one also skips the rest.
		// Example: a bad DAC leaves DAC, DET and the operation date all unset, even if the last
		// two are valid.
		try {
			gnpCrmInRec.setDac(DateUtils.toDate(notificaFromCRM.getDAC(),
					DAC_DET_FORMAT));
			gnpCrmInRec.setDet(DateUtils.toDate(notificaFromCRM.getDET(),
					DAC_DET_FORMAT));

			gnpCrmInRec.setDataOperazione(DateUtils.toDate(
					notificaFromCRM.getDATA_OPERAZIONE(),
					DATA_OPERAZIONE_FORMAT));

		} catch (Exception e) {
			// date non interpretabili: il record viene comunque creato
		}

		gnpCrmInRec.setCor2(notificaFromCRM.getCOR2());
		gnpCrmInRec.setCos2(notificaFromCRM.getCOS2());

		gnpCrmInRec.setDn1(notificaFromCRM.getDN1());
		gnpCrmInRec.setDn2(notificaFromCRM.getDN2());
		gnpCrmInRec.setDn3(notificaFromCRM.getDN3());
		gnpCrmInRec.setDn4(notificaFromCRM.getDN4());
		gnpCrmInRec.setDn5(notificaFromCRM.getDN5());
		gnpCrmInRec.setDn6(notificaFromCRM.getDN6());
		gnpCrmInRec.setDn7(notificaFromCRM.getDN7());
		gnpCrmInRec.setDn8(notificaFromCRM.getDN8());
		gnpCrmInRec.setDn9(notificaFromCRM.getDN9());
		gnpCrmInRec.setDn10(notificaFromCRM.getDN10());
		gnpCrmInRec.setCausaleRifiuto(notificaFromCRM.getCAUSALE_RIFIUTO());
		gnpCrmInRec.setCodCorrelazione(notificaFromCRM.getCOD_CORRELAZIONE());

		if (!isNull(notificaFromCRM.getNUM_TOT_RICHIESTE()))
			gnpCrmInRec.setNumTotRichieste(new Long(notificaFromCRM
					.getNUM_TOT_RICHIESTE()));

		gnpCrmInRec.setMarcaggio(notificaFromCRM.getCOD_MARCAGGIO_CLIENTE());
		gnpCrmInRec.setCanaleVendita(notificaFromCRM.getCOD_CANALE_VENDITA());
		

			gnpCrmInRec.setIdOl(notificaFromCRM.getID_OL());
			gnpCrmInRec.setCodiceOl(notificaFromCRM.getCODICE_OL());			
			if (!isNull(notificaFromCRM.getFLAG_GNR()))
				gnpCrmInRec.setFlagGnr(notificaFromCRM.getFLAG_GNR());
			if (!isNull(notificaFromCRM.getFLAG_CONSIP()))
				gnpCrmInRec.setFlagConsip(notificaFromCRM.getFLAG_CONSIP());
			gnpCrmInRec.setCodiceProgetto(notificaFromCRM.getCODICE_PROGETTO());
		// This unconditional copy runs after the conditional one above, so the stored flag ends up
		// equal to the message's FLAG_GNR, null included.
		gnpCrmInRec.setFlagGnr(notificaFromCRM.getFLAG_GNR());
		return gnpCrmInRec;
	}

	/**
	 * Maps a donor verification result to a platform-B donor record: DN0 becomes the main number,
	 * DN1 to DN7 are copied one-to-one, and no conversion is done, so nothing here throws.
	 */
	@Override
	protected AbstractGnpCrmDonorIn createCrmDonorIn(EsitoVerificaCS esito) {
		GnpCrmbDonorIn crmInRec = new GnpCrmbDonorIn();
		crmInRec.setDn(esito.getDN0());
		crmInRec.setCodiceSessione(esito.getCODICE_SESSIONE());
		crmInRec.setEsito(esito.getESITO());
		crmInRec.setCausale(esito.getCAUSALE());
		crmInRec.setRadicaleGnr(esito.getRADICALE_GNR());

		crmInRec.setDn1(esito.getDN1());
		crmInRec.setDn2(esito.getDN2());
		crmInRec.setDn3(esito.getDN3());
		crmInRec.setDn4(esito.getDN4());
		crmInRec.setDn5(esito.getDN5());
		crmInRec.setDn6(esito.getDN6());
		crmInRec.setDn7(esito.getDN7());
		crmInRec.setAdsl(esito.getADSL());
		crmInRec.setTiOuNum(esito.getTI_OU_NUM());
		return crmInRec;
	}

	/**
	 * The rejected record is the XML re-serialised from the parsed object by GenericXAO, not the
	 * original text, and it is not passed through truncString like the other reject builders.
	 */
	@Override
	protected AbstractGnpCrmScartiDonorIn createCrmScartiDonorIn(EsitoVerificaCS esito,String causale)
			throws Exception {
		GnpCrmbScartiDonorIn scartiRec = new GnpCrmbScartiDonorIn();
		scartiRec.setCausaleScarto(causale);
		scartiRec.setRecordScartato(GenericXAO.getXmlFromVO(esito));
		return scartiRec;
	}
	
	/**
	 * Donor notification built from the stored session code; call type "1" is the same constant
	 * used by every donor builder in this class.
	 */
	@Override
	public AbstractGnpCrmDonorOut createNotificaDonorCRM(
			GnpRichiesteDonor richiesta) throws Exception {
		GnpCrmbDonorOut crmbDonorOut = new GnpCrmbDonorOut();
		crmbDonorOut.setCowDonating(richiesta.getCowDonating());
		crmbDonorOut.setDn(richiesta.getDn());
		crmbDonorOut.setCodiceSessione(richiesta.getCodiceSessione());
		crmbDonorOut.setTipoChiamata("1");
		return crmbDonorOut;
	}

	/**
	 * Serialises a NotificaRid with Castor through XmlUtility. The given request id is written
	 * into the ID_ESIGENZA element via toString, so idRichiesta must be non-null.
	 */
	public String getTracciatoVerificaRid(Long idRichiesta,String dn) throws Exception{
		NotificaRid notificaRid = new NotificaRid();
		notificaRid.setDN(dn);
		notificaRid.setID_ESIGENZA(idRichiesta.toString());
		String xmlTracciato = XmlUtility.getXmlStringFromCastorXmlObject(notificaRid,true);
		return xmlTracciato;
	}
	/**
	 * Unlike createNotificaDonorCRM, the secret code fills the donating-COW field and the session
	 * code is the request id as text, so getIdRichiesta must be non-null.
	 */
	@Override
	public AbstractGnpCrmDonorOut createNotificaCsNpg35(
			GnpRichiesteCsNpg35 richiesta) throws Exception {
		GnpCrmbDonorOut crmbDonorOut = new GnpCrmbDonorOut();
		crmbDonorOut.setCowDonating(richiesta.getCodiceSegreto());
		crmbDonorOut.setDn(richiesta.getDn());
		crmbDonorOut.setCodiceSessione(richiesta.getIdRichiesta().toString());
		crmbDonorOut.setTipoChiamata("1");
		return crmbDonorOut;
	}

	/**
	 * Same mapping as the CsNpg35 builder above: secret code, number, and request id as session
	 * code.
	 */
	@Override
	public AbstractGnpCrmDonorOut createNotificaDonNatOlo(
			GnpRichiesteDonNatOlo richiesta) throws Exception {
		GnpCrmbDonorOut crmbDonorOut =  new GnpCrmbDonorOut();
		crmbDonorOut.setCowDonating(richiesta.getCodiceSegreto());
		crmbDonorOut.setDn(richiesta.getDn());
		crmbDonorOut.setCodiceSessione(richiesta.getIdRichiesta().toString());
		crmbDonorOut.setTipoChiamata("1");
		return crmbDonorOut;
	}

	/**
	 * Overload with the same name that takes a GnpRichiesteCsNpg103 and applies the identical
	 * mapping; it declares no checked exception.
	 */
	@Override
	public AbstractGnpCrmDonorOut createNotificaDonNatOlo(
			GnpRichiesteCsNpg103 richiesta) {
		GnpCrmbDonorOut crmbDonorOut =  new GnpCrmbDonorOut();
		crmbDonorOut.setCowDonating(richiesta.getCodiceSegreto());
		crmbDonorOut.setDn(richiesta.getDn());
		crmbDonorOut.setCodiceSessione(richiesta.getIdRichiesta().toString());
		crmbDonorOut.setTipoChiamata("1");
		return crmbDonorOut;
	}
	
	/**
	 * Builds the cessation-with-return notification: the queue flag is fixed at 1, the scope and
	 * the system code "B" are constants, and the remaining fields are copied from the request.
	 */
	public GnpCrmNotifyDonorOut createNotificaCRM (GnpRichCessazione richiesta) throws Exception{
		GnpCrmNotifyDonorOut notifyOut =new GnpCrmNotifyDonorOut();
		notifyOut.setDaScodare(1L);
		notifyOut.setAmbito("CESSAZIONECONRIENTRO");
		notifyOut.setDirectoryNumber(richiesta.getDn());
		notifyOut.setCodiceRichiesta(richiesta.getIdRichiesta());
		notifyOut.setIdOperatoreDonating(richiesta.getCodOpDonating());
		notifyOut.setCognomeCliente(richiesta.getNominativoCliente());
		notifyOut.setDataInvioMessaggio(richiesta.getDataInvioMessaggio());
		notifyOut.setCodiceOrdineOlo(richiesta.getCodiceOrdine());
		notifyOut.setSistComp("B");
		// The line type is parsed to Long only when present; non-numeric text throws
		// NumberFormatException, which propagates out of this method.
		if(!isNull(richiesta.getTipoLinea()))
			notifyOut.setTipoLinea(new Long(richiesta.getTipoLinea()));		
		notifyOut.setDataOrdine(richiesta.getDataOrdine());
		notifyOut.setIdOperatoreDonor(richiesta.getCodOpDonor());
		notifyOut.setTelefonoReferenteRichiedente(richiesta.getTelReferenteRich());
		return notifyOut;
	}
}
