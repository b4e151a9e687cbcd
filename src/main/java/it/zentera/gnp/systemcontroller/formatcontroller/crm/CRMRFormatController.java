/*
 * Builds the record objects this system exchanges with the CRM for the "R" platform. It maps a
 * parsed CRM notification onto an inbound record and builds the OK/KO reply to it. It turns
 * request rows of several kinds into outbound notifications selected by a numeric notification
 * code. It also wraps unparsable or rejected input in discard records. The reply builders read
 * inherited state (notificaFromCrm, esitoOK, getIdRichiestaRicavato), so the parent must have set
 * that state before they are called. Four methods throw UnsupportedOperationException for request
 * kinds this platform does not serve.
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
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbOutRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrDonorIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrInRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrInRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrOutRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrScartiDonorIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrScartiIn;
import it.zentera.gnp.dao.xml.GenericXAO;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM;
import it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.EsitoVerificaCS;
import it.zentera.gnp.obj.CRMMap;
import it.zentera.gnp.obj.CRMMapInfo;
import it.zentera.gnp.utility.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * Platform-specific controller: each builder fills a fresh GnpCrmr* object (or
 * GnpCrmNotifyDonorOut) and returns it to the caller, and getPiattaformaProvenienza identifies the
 * platform as "R".
 */
public class CRMRFormatController extends AbstractCRMFormatController {
	
	public CRMRFormatController() {
		super();
	}
	
	/**
	 * Builds the immediate reply to the notification held in the inherited notificaFromCrm field,
	 * using the inherited esitoOK flag to choose the outcome.
	 */
	public AbstractGnpCrmOutRec createResponseObject() throws Exception {
		GnpCrmrOutRec crmOutRec = new GnpCrmrOutRec();
		crmOutRec.setIdRichiesta(this.getIdRichiestaRicavato());
		crmOutRec.setIdEsigenza(notificaFromCrm.getID_ESIGENZA());
		crmOutRec.setIdSolution(notificaFromCrm.getID_SOLUTION());
		// TIPO_CHIAMATA must be non-null because equals is called on it. "DOPPIO_DONATING" is
		// answered as "FONIA", and any other value is echoed back unchanged.
		if (notificaFromCrm.getTIPO_CHIAMATA().equals("DOPPIO_DONATING")) {
			crmOutRec.setTipoChiamata("FONIA");
		} else {
			crmOutRec.setTipoChiamata(notificaFromCrm.getTIPO_CHIAMATA());
		}
		crmOutRec.setTipoEvento(notificaFromCrm.getTIPO_EVENTO());
		crmOutRec.setCanaleProvenienza(notificaFromCrm.getCANALE_PROVENIENZA());
		// A KO reply always carries causale "1", while an OK reply leaves causale unset.
		if (this.esitoOK) {
			crmOutRec.setEsito("OK");
		} else {
			crmOutRec.setEsito("KO");
			crmOutRec.setCausale("1");
		}
		// OL identifiers are copied only when present, so a notification without them leaves these
		// fields at the new object's defaults.
		if (notificaFromCrm.getID_OL() != null) {
			crmOutRec.setIdOl(notificaFromCrm.getID_OL());
		}
		if (notificaFromCrm.getCODICE_OL() != null){
			crmOutRec.setCodiceOl(notificaFromCrm.getCODICE_OL());
		}
		// The operation date is the moment the reply is built, not a date taken from the
		// notification.
		crmOutRec.setDataOperazione(new Date());
		crmOutRec.setFlagGnr(notificaFromCrm.getFLAG_GNR());
		return crmOutRec;
	}

	/**
	 * Builds a reply from an already stored inbound record, with call type, event, outcome and
	 * reason chosen by the caller. Unlike createResponseObject, it sets no IdSolution, IdOl or
	 * CodiceOl.
	 */
	public AbstractGnpCrmOutRec createCustomResponseObject(AbstractGnpCrmInRec crmInRec, String tipoChiamata, String evento, String esito, String codiceScarto) throws Exception {
		GnpCrmrOutRec crmOutRec = new GnpCrmrOutRec();
		crmOutRec.setIdRichiesta(this.getIdRichiestaRicavato());
		crmOutRec.setIdEsigenza(crmInRec.getIdEsigenza());
		crmOutRec.setTipoChiamata(tipoChiamata);
		crmOutRec.setTipoEvento(evento);
		crmOutRec.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		crmOutRec.setEsito(esito);
		// A null or empty reason leaves causale unset. For example, esito "OK" with codiceScarto
		// "" produces a reply with no causale.
		if (codiceScarto != null && !codiceScarto.equals(""))
			crmOutRec.setCausale(codiceScarto);
		crmOutRec.setDataOperazione(new Date());
		crmOutRec.setFlagGnr(crmInRec.getFlagGnr());
		return crmOutRec;
	}
	
	/**
	 * Same reply built from a request row instead of an inbound record. The GNR flag is fixed at
	 * "N" rather than read from the source.
	 */
	public AbstractGnpCrmOutRec createCustomResponseObject(GnpRichiesteRec richiestaRec, String tipoChiamata, String evento, String esito, String codiceScarto) throws Exception {
		GnpCrmrOutRec crmOutRec = new GnpCrmrOutRec();
		crmOutRec.setIdRichiesta(this.getIdRichiestaRicavato());
		crmOutRec.setIdEsigenza(richiestaRec.getIdEsigenza());
		crmOutRec.setTipoChiamata(tipoChiamata);
		crmOutRec.setTipoEvento(evento);
		crmOutRec.setCanaleProvenienza(richiestaRec.getCanaleProvenienza());
		crmOutRec.setEsito(esito);
		if (codiceScarto != null && !codiceScarto.equals(""))
			crmOutRec.setCausale(codiceScarto);
		crmOutRec.setDataOperazione(new Date());
		crmOutRec.setFlagGnr("N");
		return crmOutRec;
	}
	
	/**
	 * Used when the XML could not be parsed: the raw text is kept, cut to 3999 characters by
	 * truncString, with a fixed reason.
	 */
	public AbstractGnpCrmScartiIn getGnpCrmScartiInAfterXmlException(String tracciato) throws Exception {
		GnpCrmrScartiIn scartiIn = new GnpCrmrScartiIn();
		scartiIn.setRecordScartato(truncString(tracciato, 3999));
		scartiIn.setCausaleScarto("IMPOSSIBILE ESEGUIRE PARSER XML");
		return scartiIn;
	}
	
	/**
	 * Donor-side counterpart of the XML-failure discard, with the same length limit and reason but
	 * a different discard type.
	 */
	public AbstractGnpCrmScartiDonorIn getCrmDonorScartiInAfterXmlException(String tracciato) throws Exception {
		GnpCrmrScartiDonorIn scartiIn = new GnpCrmrScartiDonorIn();
		scartiIn.setRecordScartato(truncString(tracciato, 3999));
		scartiIn.setCausaleScarto("IMPOSSIBILE ESEGUIRE PARSER XML");
		return scartiIn;
	}
	
	/**
	 * Donor notifications built from GnpRichiesteCsNpg103 requests are not produced here, so every
	 * call throws.
	 */
	public AbstractGnpCrmDonorOut createNotificaDonNatOlo(GnpRichiesteCsNpg103 richiesta) {
		throw new UnsupportedOperationException("createNotificaDonNatOlo() unsupported for CRMA");
	}
	
	public AbstractGnpCrmScartiIn createCrmScartInRec(String tracciato) throws Exception {
		GnpCrmrScartiIn scartiIn = new GnpCrmrScartiIn();
		// Like the XML-failure path, this cuts the record to 3999 characters, and takes the
		// reason from the current KO reason.
		scartiIn.setRecordScartato(truncString(tracciato, 3999));
		scartiIn.setCausaleScarto(getCausaleEsitoKO());
		return scartiIn;
	}
	/**
	 * Copies the notification field by field onto a new inbound record. SLA and FLAG_NAKED are
	 * parsed to Long, and dates go through DateUtils.toDate with the inherited formats. Nothing
	 * here catches exceptions, so a bad number or date aborts the whole build.
	 */
	protected AbstractGnpCrmInRec createGnpCrmInRec(NotificaFromCRM notificaFromCRM, String ibSystem) throws Exception {
		GnpCrmrInRec gnpCrmInRec = new GnpCrmrInRec();
		gnpCrmInRec.setIdRichiesta(getIdRichiestaRicavato());
		gnpCrmInRec.setIdEsigenza(notificaFromCRM.getID_ESIGENZA());
		gnpCrmInRec.setIdSolution(notificaFromCRM.getID_SOLUTION());
		gnpCrmInRec.setTipoChiamata(notificaFromCRM.getTIPO_CHIAMATA());
		gnpCrmInRec.setTipoEvento(notificaFromCRM.getTIPO_EVENTO());
		gnpCrmInRec.setPiattaformaProvenienza(notificaFromCRM.getPIATTAFORMA_PROVENIENZA());
		gnpCrmInRec.setCanaleProvenienza(notificaFromCRM.getCANALE_PROVENIENZA());
		gnpCrmInRec.setNumeroTelefono(notificaFromCRM.getNUMERO_TELEFONO());
		gnpCrmInRec.setCor(notificaFromCRM.getCOR());
		gnpCrmInRec.setCow(notificaFromCRM.getCOW());
		gnpCrmInRec.setCos(notificaFromCRM.getCOS());
		gnpCrmInRec.setNominativoCliente(notificaFromCRM.getNOMINATIVO_CLIENTE());
		gnpCrmInRec.setCodiceFiscalePartivaIva(notificaFromCRM.getCODICE_FISCALE_PARTIVA_IVA());
		gnpCrmInRec.setRecapitoAlternativo(notificaFromCRM.getRECAPITO_ALTERNATIVO());
		// SLA is parsed only when isNull says it is present. For example, "30" becomes 30L, while
		// "3O" throws NumberFormatException.
		if (!isNull(notificaFromCRM.getSLA()))
			gnpCrmInRec.setSla(new Long(notificaFromCRM.getSLA()));
		// DAC and DET share DAC_DET_FORMAT, while the operation, SR-creation and CRM-closing dates
		// each use their own inherited format constant.
		gnpCrmInRec.setDac(DateUtils.toDate(notificaFromCRM.getDAC(), DAC_DET_FORMAT));
		gnpCrmInRec.setDet(DateUtils.toDate(notificaFromCRM.getDET(), DAC_DET_FORMAT));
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
		gnpCrmInRec.setDataOperazione(DateUtils.toDate(notificaFromCRM.getDATA_OPERAZIONE(), DATA_OPERAZIONE_FORMAT));
		gnpCrmInRec.setMarcaggio(notificaFromCRM.getCOD_MARCAGGIO_CLIENTE());
		gnpCrmInRec.setCanaleVendita(notificaFromCRM.getCOD_CANALE_VENDITA());
		gnpCrmInRec.setFlagDichiarazione(notificaFromCRM.getFLAG_DICHIARAZIONE());
		gnpCrmInRec.setCow2(notificaFromCRM.getCOW2());
		gnpCrmInRec.setTipoDisdetta(notificaFromCRM.getTIPO_DISDETTA());
		if (!isNull(notificaFromCRM.getFLAG_NAKED()))
			gnpCrmInRec.setFlagNaked(new Long(notificaFromCRM.getFLAG_NAKED()));
		gnpCrmInRec.setStatoDN2(notificaFromCRM.getSTATO_DN2());
		gnpCrmInRec.setStatoDN3(notificaFromCRM.getSTATO_DN3());
		gnpCrmInRec.setStatoDN4(notificaFromCRM.getSTATO_DN4());
		gnpCrmInRec.setStatoDN5(notificaFromCRM.getSTATO_DN5());
		gnpCrmInRec.setStatoDN6(notificaFromCRM.getSTATO_DN6());
		gnpCrmInRec.setStatoDN7(notificaFromCRM.getSTATO_DN7());
		gnpCrmInRec.setStatoDN8(notificaFromCRM.getSTATO_DN8());
		gnpCrmInRec.setStatoDN9(notificaFromCRM.getSTATO_DN9());
		gnpCrmInRec.setStatoDN10(notificaFromCRM.getSTATO_DN10());
		gnpCrmInRec.setIdOl(notificaFromCRM.getID_OL());
		gnpCrmInRec.setCodiceOl(notificaFromCRM.getCODICE_OL());
		// The ADSL-arrival flag starts at "0" on every record built by this method.
		gnpCrmInRec.setFlagArrivoCrmAdsl("0");
		// FLAG_GNR, FLAG_CONSIP and FLAG_SKY are set only when present, so otherwise the record
		// keeps its default.
		if (!isNull(notificaFromCRM.getFLAG_GNR()))
			gnpCrmInRec.setFlagGnr(notificaFromCRM.getFLAG_GNR());
		if (!isNull(notificaFromCRM.getFLAG_CONSIP()))
			gnpCrmInRec.setFlagConsip(notificaFromCRM.getFLAG_CONSIP());
		gnpCrmInRec.setCodiceProgetto(notificaFromCRM.getCODICE_PROGETTO());
		gnpCrmInRec.setModuloCC(notificaFromCRM.getMODULO_CC());
		gnpCrmInRec.setModuloPartner(notificaFromCRM.getMODULO_PARTNER());
		gnpCrmInRec.setProtocolloDMS(notificaFromCRM.getPROTOCOLLO_DMS());
		gnpCrmInRec.setDataCreazioneSR(DateUtils.toDate(notificaFromCRM.getDATA_CREAZIONE_SR(), DATA_CREAZIONE_SR_FORMAT));
		gnpCrmInRec.setIdPadre(notificaFromCRM.getID_PADRE());
		gnpCrmInRec.setCausaleKO(notificaFromCRM.getCAUSALE_KO());
		gnpCrmInRec.setDataChiusuraCRM(DateUtils.toDate(notificaFromCRM.getDATA_CHIUSURA_CRM(), DATA_CHIUSURA_CRM_FORMAT));
		if (!isNull(notificaFromCRM.getFLAG_SKY()))
			gnpCrmInRec.setFlagSky(notificaFromCRM.getFLAG_SKY());
		// FLAG_VERTICALIZZATO falls back to "N" when absent, so the stored record always has a
		// value for it.
		if (!isNull(notificaFromCRM.getFLAG_VERTICALIZZATO())){
			gnpCrmInRec.setFlagVerticalizzato(notificaFromCRM.getFLAG_VERTICALIZZATO());
		}else{
			gnpCrmInRec.setFlagVerticalizzato("N");
		}
		// The routing number is filled only when RN is present in the notification.
		if (!isNull(notificaFromCRM.getRN())){
			gnpCrmInRec.setRoutingNumber(notificaFromCRM.getRN());
		}
		return gnpCrmInRec;
	}

	/**
	 * Builds a probe record with only the event type and idEsigenza set, passes it to
	 * findByExample, and returns true as soon as the list holds at least one row.
	 */
	protected boolean existRequest(String idEsigenza, String tipoEvento) throws Exception {
		GnpCrmrInRecDAO crmInDao = new GnpCrmrInRecDAO();
		GnpCrmrInRec crmInRec = new GnpCrmrInRec();
		crmInRec.setTipoEvento(tipoEvento);
		crmInRec.setIdEsigenza(idEsigenza);
		List result = crmInDao.findByExample(crmInRec);
		if (result.size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * Platform code "R"; the same letter is written as SistComp in cessation notifications below.
	 */
	protected String getPiattaformaProvenienza() {
		return "R";
	}
	
	/**
	 * Outcome and event type come from CRMMap for the given code. The call type comes from the
	 * request's atterraggio and the DAC from its computed DAC. Some codes then add a reason or a
	 * transition date.
	 */
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteRec richiestaRec, int codiceNotifica) throws Exception {
		GnpCrmrOutRec crmOutRec = new GnpCrmrOutRec();
		CRMMapInfo info = CRMMap.getInfoNotifica(codiceNotifica);
		Date now = new Date();
		crmOutRec.setIdEsigenza(richiestaRec.getIdEsigenza());
		crmOutRec.setIdRichiesta(richiestaRec.getIdRichiesta());
		crmOutRec.setEsito(info.getEsito());
		crmOutRec.setTipoChiamata(richiestaRec.getAtterraggio());
		crmOutRec.setTipoEvento(info.getTipoEvento());
		crmOutRec.setCanaleProvenienza(richiestaRec.getCanaleProvenienza());
		crmOutRec.setDac(richiestaRec.getDacCalcolata());
		// Codes 5 and 1 call toString on the OLO reject codes, so those must be non-null for these
		// codes. Codes 2 and 8 skip the reason when the Pitagora code is null.
		if (codiceNotifica == 5) {
			crmOutRec.setCausale(richiestaRec.getCodiceRifiutoOloAccett().toString());
		} else if (codiceNotifica == 1) {
			crmOutRec.setCausale(richiestaRec.getCodiceRifiutoOloValidazione().toString());
		} else if (codiceNotifica == 2 || codiceNotifica == 8) {
			if (richiestaRec.getCodiceRifiutoPitagora() != null)
				crmOutRec.setCausale(richiestaRec.getCodiceRifiutoPitagora().toString());
		} else if (codiceNotifica == 6) {
			// For code 6 the transition date is the build time. For code 12 it is the reception
			// date of the OLO request found by COR and OLO session code, and that request must
			// exist because its result is used without a null check.
			crmOutRec.setDataTransizione(now);
		} else if (codiceNotifica == 12) {
			GnpOloRichiesteInDAO dao = new GnpOloRichiesteInDAO();
			GnpOloRichiesteIn gorp = dao.getRichiestaFromMsisdnAndCodSession(richiestaRec.getCor(), richiestaRec.getCodiceSessioneOlo());
			crmOutRec.setDataTransizione(gorp.getDataRicezione());
		}
		// Kept outside the else-if chain, this check adds the OLO session code for code 4 only
		// when the request is verticalized, comparing "Y" case-insensitively.
		if (codiceNotifica == 4) {
			if ("Y".equalsIgnoreCase(richiestaRec.getFlagVerticalizzato())) {
				crmOutRec.setCodiceSessione(richiestaRec.getCodiceSessioneOlo());
			}
		}
		// The same now instance feeds both the operation date and the code-6 transition date, so
		// the two are identical.
		crmOutRec.setDataOperazione(now);
		crmOutRec.setFlagGnr("N");
		return crmOutRec;
	}

	/**
	 * For the A375 variant only the outcome comes from CRMMap; call type and event are fixed
	 * whatever the code. Only codes 2, 8 and 6 add anything else.
	 */
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteA375Npg35 richiesta, int codiceNotifica) throws Exception {
		GnpCrmrOutRec crmOutRec = new GnpCrmrOutRec();
		CRMMapInfo info = CRMMap.getInfoNotifica(codiceNotifica);
		Date now = new Date();
		crmOutRec.setIdEsigenza(richiesta.getIdEsigenza());
		crmOutRec.setIdRichiesta(richiesta.getIdRichiesta());
		crmOutRec.setEsito(info.getEsito());
		crmOutRec.setTipoChiamata("NPg35");
		crmOutRec.setTipoEvento("VALIDAZIONE_ANTITRUST");
		crmOutRec.setCanaleProvenienza(richiesta.getCanaleProvenienza());
		crmOutRec.setDac(richiesta.getDac());
		if (codiceNotifica == 2 || codiceNotifica == 8) {
			if (richiesta.getCodiceRifiutoPitagora() != null)
				crmOutRec.setCausale(richiesta.getCodiceRifiutoPitagora().toString());
		} else if (codiceNotifica == 6) {
			crmOutRec.setDataTransizione(now);
		}
		crmOutRec.setDataOperazione(now);
		crmOutRec.setProcesso(richiesta.getProcesso());
		crmOutRec.setFlagGnr("N");
		return crmOutRec;
	}
		
	/**
	 * For Npg35 requests the call type depends on the process, which must be non-null. "NATIVIOLO"
	 * and "OLO35GNR" give "OLO35", and anything else gives "NPg35".
	 */
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica) throws Exception {
		GnpCrmrOutRec crmOutRec = new GnpCrmrOutRec();
		CRMMapInfo info = CRMMap.getInfoNotifica(codiceNotifica);
		Date now = new Date();
		crmOutRec.setIdEsigenza(richiesta.getIdEsigenza());
		crmOutRec.setIdRichiesta(richiesta.getIdRichiesta());
		crmOutRec.setIdSolution(richiesta.getIdSolution());
		crmOutRec.setEsito(info.getEsito());
		if(richiesta.getProcesso().equals("NATIVIOLO")||richiesta.getProcesso().equals("OLO35GNR")){
			crmOutRec.setTipoChiamata("OLO35");
		}else{
			crmOutRec.setTipoChiamata("NPg35");
		}
		crmOutRec.setTipoEvento(info.getTipoEvento());
		crmOutRec.setCanaleProvenienza(richiesta.getCanaleProvenienza());
		crmOutRec.setDac(richiesta.getDac());
		crmOutRec.setDataOperazione(now);
		crmOutRec.setCodiceOl(richiesta.getCodiceOl());
		crmOutRec.setIdOl(richiesta.getIdOl());
		// Codes 1 and 2 take the reason from the Fenp reject code when it is present, unlike the
		// other overloads, which use the Pitagora code.
		if (codiceNotifica == 1 || codiceNotifica == 2) {
			if (richiesta.getCodiceMotivoRifiutoFenp() != null)
				crmOutRec.setCausale(richiesta.getCodiceMotivoRifiutoFenp().toString());
		} 
		// Code 16 overwrites the DAC set above with the request's DET, so for that code the DAC
		// field carries the DET date.
		if(codiceNotifica == 16){
			crmOutRec.setDac(richiesta.getDet());
		}
		crmOutRec.setProcesso(richiesta.getProcesso());
		// The GNR flag is copied from the request instead of being fixed at "N" as in the other
		// createNotificaCRM overloads.
		crmOutRec.setFlagGnr(richiesta.getFlagGnr());
		return crmOutRec;
	}
	
	/**
	 * Reduced mapping of the notification: it sets no DN state fields, declaration flag, SR or
	 * CRM-closing data, Sky or verticalized flag, or routing number, and it tolerates bad dates.
	 */
	protected AbstractGnpCrmInRec createGnpCrmInRecForBAM(NotificaFromCRM notificaFromCRM, String tipoSistemaIB) throws Exception {
		GnpCrmrInRec gnpCrmInRec = new GnpCrmrInRec();
		gnpCrmInRec.setIdRichiesta(getIdRichiestaRicavato());
		gnpCrmInRec.setIdEsigenza(notificaFromCRM.getID_ESIGENZA());
		gnpCrmInRec.setIdSolution(notificaFromCRM.getID_SOLUTION());
		gnpCrmInRec.setTipoChiamata(notificaFromCRM.getTIPO_CHIAMATA());
		gnpCrmInRec.setTipoEvento(notificaFromCRM.getTIPO_EVENTO());
		gnpCrmInRec.setPiattaformaProvenienza(notificaFromCRM.getPIATTAFORMA_PROVENIENZA());
		gnpCrmInRec.setCanaleProvenienza(notificaFromCRM.getCANALE_PROVENIENZA());
		gnpCrmInRec.setNumeroTelefono(notificaFromCRM.getNUMERO_TELEFONO());
		gnpCrmInRec.setCor(notificaFromCRM.getCOR());
		gnpCrmInRec.setCow(notificaFromCRM.getCOW());
		gnpCrmInRec.setCos(notificaFromCRM.getCOS());
		gnpCrmInRec.setNominativoCliente(notificaFromCRM.getNOMINATIVO_CLIENTE());
		gnpCrmInRec.setCodiceFiscalePartivaIva(notificaFromCRM.getCODICE_FISCALE_PARTIVA_IVA());
		gnpCrmInRec.setRecapitoAlternativo(notificaFromCRM.getRECAPITO_ALTERNATIVO());
		if (!isNull(notificaFromCRM.getSLA()))
			gnpCrmInRec.setSla(new Long(notificaFromCRM.getSLA()));
		// If one date fails, the dates after it in the block are skipped and stay unset. For
		// example, a bad DAC also leaves DET and the operation date empty, but the record is still
		// returned.
		try {
			gnpCrmInRec.setDac(DateUtils.toDate(notificaFromCRM.getDAC(), DAC_DET_FORMAT));
			gnpCrmInRec.setDet(DateUtils.toDate(notificaFromCRM.getDET(), DAC_DET_FORMAT));
			gnpCrmInRec.setDataOperazione(DateUtils.toDate(notificaFromCRM.getDATA_OPERAZIONE(), DATA_OPERAZIONE_FORMAT));			
		}
		catch (Exception ex) {
			// si evitano errori relativi a date in formati diversi non propriamente bloccanti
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
		gnpCrmInRec.setMarcaggio(notificaFromCRM.getCOD_MARCAGGIO_CLIENTE());
		gnpCrmInRec.setCanaleVendita(notificaFromCRM.getCOD_CANALE_VENDITA());
		gnpCrmInRec.setCow2(notificaFromCRM.getCOW2());
		gnpCrmInRec.setTipoDisdetta(notificaFromCRM.getTIPO_DISDETTA());
		if (!isNull(notificaFromCRM.getFLAG_NAKED()))
			gnpCrmInRec.setFlagNaked(new Long(notificaFromCRM.getFLAG_NAKED()));
		gnpCrmInRec.setIdOl(notificaFromCRM.getID_OL());
		gnpCrmInRec.setCodiceOl(notificaFromCRM.getCODICE_OL());
		gnpCrmInRec.setFlagArrivoCrmAdsl("0");
		if (!isNull(notificaFromCRM.getFLAG_GNR()))
			gnpCrmInRec.setFlagGnr(notificaFromCRM.getFLAG_GNR());
		if (!isNull(notificaFromCRM.getFLAG_CONSIP()))
			gnpCrmInRec.setFlagConsip(notificaFromCRM.getFLAG_CONSIP());
		gnpCrmInRec.setCodiceProgetto(notificaFromCRM.getCODICE_PROGETTO());
		gnpCrmInRec.setFlagGnr(notificaFromCRM.getFLAG_GNR());
		return gnpCrmInRec;
	}

	/**
	 * Maps a donor check outcome onto an inbound donor record: DN0 goes to the main DN field, and
	 * DN1 through DN7 go to the matching fields.
	 */
	protected AbstractGnpCrmDonorIn createCrmDonorIn(EsitoVerificaCS esito) {
		GnpCrmrDonorIn crmInRec = new GnpCrmrDonorIn();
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
	 * The discarded record is the outcome object serialized back to XML by GenericXAO, not the
	 * received text, and it is not truncated.
	 */
	protected AbstractGnpCrmScartiDonorIn createCrmScartiDonorIn(EsitoVerificaCS esito, String causale) throws Exception {
		GnpCrmrScartiDonorIn scartiRec = new GnpCrmrScartiDonorIn();
		scartiRec.setCausaleScarto(causale);
		scartiRec.setRecordScartato(GenericXAO.getXmlFromVO(esito));
		return scartiRec;
	}

	/**
	 * Donor notification for a standard donor request. Each of the three donor builders here sets
	 * call type "1".
	 */
	public AbstractGnpCrmDonorOut createNotificaDonorCRM(GnpRichiesteDonor richiesta) throws Exception {
		GnpCrmrDonorOut crmrDonorOut = new GnpCrmrDonorOut();
		crmrDonorOut.setCowDonating(richiesta.getCowDonating());
		crmrDonorOut.setDn(richiesta.getDn());
		crmrDonorOut.setCodiceSessione(richiesta.getCodiceSessione());
		crmrDonorOut.setTipoChiamata("1");
		return crmrDonorOut;
	}

	/**
	 * The secret code is sent as the donating COW, and the request id becomes the session code
	 * through toString, so the id must be non-null.
	 */
	public AbstractGnpCrmDonorOut createNotificaCsNpg35(GnpRichiesteCsNpg35 richiesta) throws Exception {
		GnpCrmrDonorOut crmrDonorOut = new GnpCrmrDonorOut();
		crmrDonorOut.setCowDonating(richiesta.getCodiceSegreto());
		crmrDonorOut.setDn(richiesta.getDn());
		crmrDonorOut.setCodiceSessione(richiesta.getIdRichiesta().toString());
		crmrDonorOut.setTipoChiamata("1");
		return crmrDonorOut;
	}

	/**
	 * Same mapping as the CsNpg35 builder, applied to a DonNatOlo request.
	 */
	public AbstractGnpCrmDonorOut createNotificaDonNatOlo(GnpRichiesteDonNatOlo richiesta) throws Exception {
		GnpCrmrDonorOut crmrDonorOut = new GnpCrmrDonorOut();
		crmrDonorOut.setCowDonating(richiesta.getCodiceSegreto());
		crmrDonorOut.setDn(richiesta.getDn());
		crmrDonorOut.setCodiceSessione(richiesta.getIdRichiesta().toString());
		crmrDonorOut.setTipoChiamata("1");
		return crmrDonorOut;
	}
	
	public AbstractGnpCrmOutRec createNotificaCRMAgg(GnpRichiesteRec richiestaRec, GnpNumAggiuntiveRec numAgg) throws Exception {
		GnpCrmbOutRec crmOutRec = null;
		return crmOutRec;
	}
	
	/**
	 * Cessation-with-return notification. It is marked with daScodare 1, a fixed scope and system
	 * code "R", and the remaining fields are copied from the request.
	 */
	public GnpCrmNotifyDonorOut createNotificaCRM(GnpRichCessazione richiesta) throws Exception {
		GnpCrmNotifyDonorOut notifyOut = new GnpCrmNotifyDonorOut();
		notifyOut.setDaScodare(1L);
		notifyOut.setAmbito("CESSAZIONECONRIENTRO");
		notifyOut.setDirectoryNumber(richiesta.getDn());
		notifyOut.setCodiceRichiesta(richiesta.getIdRichiesta());
		notifyOut.setIdOperatoreDonating(richiesta.getCodOpDonating());
		notifyOut.setCognomeCliente(richiesta.getNominativoCliente());
		notifyOut.setDataInvioMessaggio(richiesta.getDataInvioMessaggio());
		notifyOut.setCodiceOrdineOlo(richiesta.getCodiceOrdine());
		notifyOut.setSistComp("R");
		// The line type is parsed to Long only when present; non-numeric text throws
		// NumberFormatException.
		if (!isNull(richiesta.getTipoLinea()))
			notifyOut.setTipoLinea(new Long(richiesta.getTipoLinea()));
		notifyOut.setDataOrdine(richiesta.getDataOrdine());
		notifyOut.setIdOperatoreDonor(richiesta.getCodOpDonor());
		notifyOut.setTelefonoReferenteRichiedente(richiesta.getTelReferenteRich());
		return notifyOut;
	}
	
	/**
	 * The three-argument Npg35 overload and both Npg103 overloads are not served on this platform
	 * and throw for every input.
	 */
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica, String dnagg) throws Exception {
		throw new UnsupportedOperationException("createNotificaCRM() unsupported for CRMR");
	}
	
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg103 richiesta, int codiceNotifica) throws Exception {
		throw new UnsupportedOperationException("createNotificaCRM() unsupported for CRMR");
	}
	
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg103 richiesta, int codiceNotifica, String dnagg) throws Exception {
		throw new UnsupportedOperationException("createNotificaCRM() unsupported for CRMR");
	}
}
