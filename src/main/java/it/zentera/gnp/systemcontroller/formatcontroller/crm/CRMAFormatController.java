/*
 * Turns CRM-A notices into stored records, validates them, and builds the notices and SOAP
 * messages sent back to CRM-A. An incoming web-service NotificaFromCRM is copied by convNotifica
 * into the internal crmtodbcfx type. checkAttivazione then runs CRMAMessageValidator before the
 * inherited checks, and createGnpCrmInRec maps the notice into a GnpCrmaInRec. Outbound
 * GnpCrmaOutRec records come from createNotificaCRM or createResponseObject and are rendered by
 * createSOAPHeader and createNotificaToCRM. checkAttivazione passes the converted notice to
 * setNotificaFromCrm and the outcome to setEsito, and createResponseObject builds its reply from
 * the inherited notificaFromCrm and esitoOK fields. Donor results go through castEsitoWsToEsito
 * into createCrmDonorIn or createCrmScartiDonorIn.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.crm;

import esb.www.soap.header.SOAPHeader;

import it.ixdevex.crmaffari.crmesb.setrientriv1.NotificaToCRM;
import it.ixdevex.crmaffari.dbcfx.acqservicev1.NotificaFromCRM;
import it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveRec;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteA375Npg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorIn;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorOut;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmOutRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmScartiDonorIn;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmScartiIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaDonorIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaInRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaInRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaOutRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaScartiDonorIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaScartiIn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbOutRec;
import it.zentera.gnp.dao.xml.GenericXAO;
import it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.EsitoVerificaCS;
import it.zentera.gnp.exception.CRMAMessageValidatorException;
import it.zentera.gnp.exception.xml.MalformedXmlException;
import it.zentera.gnp.obj.CRMMap;
import it.zentera.gnp.obj.CRMMapInfo;
import it.zentera.gnp.utility.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * Two different NotificaFromCRM types meet here: the imported web-service one used by the public
 * entry points, and the fully qualified crmtodbcfx one expected by the inherited validation and
 * BAM hooks; convNotifica is the bridge between them.
 */
public class CRMAFormatController extends AbstractCRMFormatController {

	public CRMAFormatController() {
	}

	/**
	 * These four createNotificaCRM overloads only throw UnsupportedOperationException; the
	 * GnpRichiesteRec overload further down is the one that builds an outbound record.
	 */
	@Override
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteA375Npg35 richiesta, int codiceNotifica) throws Exception {
		throw new UnsupportedOperationException("Operazione non supportata");
	}

	@Override
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica) throws Exception {
		throw new UnsupportedOperationException("Operazione non supportata");
	}

	@Override
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg103 richiesta, int codiceNotifica) throws Exception {
		throw new UnsupportedOperationException("Operazione non supportata");
	}

	@Override
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteOlo35mn richiesta, int codiceNotifica) throws Exception {
		throw new UnsupportedOperationException("Operazione non supportata");
	}

	@Override
	public AbstractGnpCrmDonorOut createNotificaDonNatOlo(GnpRichiesteCsNpg103 richiesta) {
		throw new UnsupportedOperationException("Operazione non supportata");
	}

	/**
	 * Delegates to createScartiInRec, which does not read the notice: the rejected record carries
	 * the message id and whatever KO cause the controller currently holds, such as the validator
	 * message stored by isOkOtherXMLControl.
	 */
	public GnpCrmaScartiIn getCrmScartiInBean(NotificaFromCRM notifica, String idMsg) {
		return this.createScartiInRec(notifica, idMsg);
	}

	public GnpCrmaScartiIn createScartiInRec(NotificaFromCRM notifica, String idMsg) {
		GnpCrmaScartiIn scartiIn = new GnpCrmaScartiIn();
		scartiIn.setIdmsg(idMsg);
		scartiIn.setCausaleScarto(this.getCausaleEsitoKO());
		return scartiIn;
	}

	public GnpCrmaInRec getCrmInRecBean(NotificaFromCRM notifica, String idMsg) throws Exception {
		return createGnpCrmInRec(notifica, idMsg);
	}

	/**
	 * Copies the web-service notice field by field into a new GnpCrmaInRec, taking the request id
	 * from getIdRichiestaRicavato. Parsing here is strict, so a bad value raises an exception
	 * instead of producing a partly filled record; the BAM variant below is the lenient
	 * counterpart.
	 */
	protected GnpCrmaInRec createGnpCrmInRec(NotificaFromCRM notificaFromCRM, String idMsg) throws Exception {
		GnpCrmaInRec gnpCrmInRec = new GnpCrmaInRec();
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
		// SLA is parsed unconditionally: "48" becomes 48L, while an empty or null value makes new
		// Long throw NumberFormatException and aborts the whole mapping.
		gnpCrmInRec.setSla(new Long(notificaFromCRM.getSLA()));
		// Any exception from DateUtils.toDate on DAC, DET or DATA_OPERAZIONE propagates to the
		// caller; DAC and DET share DAC_DET_FORMAT, which createNotificaToCRM also uses when it
		// formats DAC on the way out.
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
		gnpCrmInRec.setDataOperazione(DateUtils.toDate(notificaFromCRM.getDATA_OPERAZIONE(), AbstractCRMFormatController.DATA_OPERAZIONE_FORMAT));
		gnpCrmInRec.setCodCorrelazione(notificaFromCRM.getCOD_CORRELAZIONE());
		// NUM_TOT_RICHIESTE is optional: it is left unset when isNull reports it missing, but a
		// present non-numeric value still throws. For example, "3" is stored as 3L.
		if (!isNull(notificaFromCRM.getNUM_TOT_RICHIESTE())) {
			gnpCrmInRec.setNumTotRichieste(new Long(notificaFromCRM.getNUM_TOT_RICHIESTE()));
		}
		gnpCrmInRec.setMarcaggio(notificaFromCRM.getCOD_MARCAGGIO_CLIENTE());
		gnpCrmInRec.setCanaleVendita(notificaFromCRM.getCOD_CANALE_VENDITA());
		gnpCrmInRec.setFlagDichiarazione(notificaFromCRM.getFLAG_DICHIARAZIONE());
		// CRM-A's notice has no verticalized flag: stored as "N", as CRM-R and CRM-B do when it is missing.
		gnpCrmInRec.setFlagVerticalizzato("N");
		// The message id links this record to the same idMsg that getCrmScartiInBean writes on a
		// rejection record.
		gnpCrmInRec.setIdmsg(idMsg);

		return gnpCrmInRec;
	}

	@Override
	protected AbstractGnpCrmInRec createGnpCrmInRecForBAM(it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM notificaFromCRM, String tipoSistemaIB) throws Exception {
		GnpCrmaInRec gnpCrmInRec = new GnpCrmaInRec();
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
		// valori non numerici o date non valide vengono ignorati invece di andare in errore
		if (!isNull(notificaFromCRM.getSLA()) && isNumericString(notificaFromCRM.getSLA())) {
			gnpCrmInRec.setSla(new Long(notificaFromCRM.getSLA()));
		}
		// The three dates share one try block, so the first bad value skips the ones after it. A
		// valid DAC with a bad DET keeps DAC but leaves DET and DATA_OPERAZIONE unset, while a bad
		// DAC leaves all three unset.
		try {
			gnpCrmInRec.setDac(DateUtils.toDate(notificaFromCRM.getDAC(), DAC_DET_FORMAT));
			gnpCrmInRec.setDet(DateUtils.toDate(notificaFromCRM.getDET(), DAC_DET_FORMAT));
			gnpCrmInRec.setDataOperazione(DateUtils.toDate(notificaFromCRM.getDATA_OPERAZIONE(), AbstractCRMFormatController.DATA_OPERAZIONE_FORMAT));
		} catch (Exception ex) {
			// date non valide ignorate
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
		// Same rule as SLA: "12" is stored as 12L, and "12a" or a missing value leaves the count
		// unset.
		if (!isNull(notificaFromCRM.getNUM_TOT_RICHIESTE()) && isNumericString(notificaFromCRM.getNUM_TOT_RICHIESTE())) {
			gnpCrmInRec.setNumTotRichieste(new Long(notificaFromCRM.getNUM_TOT_RICHIESTE()));
		}
		gnpCrmInRec.setMarcaggio(notificaFromCRM.getCOD_MARCAGGIO_CLIENTE());
		gnpCrmInRec.setCanaleVendita(notificaFromCRM.getCOD_CANALE_VENDITA());
		return gnpCrmInRec;
	}

	@Override
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteRec richiestaRec, int codiceNotifica) throws Exception {

		GnpCrmaOutRec crmOutRec = new GnpCrmaOutRec();
		// The esito and event type come from CRMMap for the given code, while tipoChiamata is
		// filled from the request's atterraggio value rather than from the map.
		CRMMapInfo info = CRMMap.getInfoNotifica(codiceNotifica);

		// A single timestamp is taken so that, for code 6, dataTransizione and dataOperazione are
		// exactly equal.
		Date now = new Date();

		crmOutRec.setIdEsigenza(richiestaRec.getIdEsigenza());
		crmOutRec.setIdRichiesta(richiestaRec.getIdRichiesta());
		crmOutRec.setEsito(info.getEsito());
		crmOutRec.setTipoChiamata(richiestaRec.getAtterraggio());
		crmOutRec.setTipoEvento(info.getTipoEvento());
		crmOutRec.setCanaleProvenienza(richiestaRec.getCanaleProvenienza());
		crmOutRec.setDac(richiestaRec.getDacCalcolata());

		// Only the codes tested here add a causale or a transition date; any other code yields a
		// record with just the common fields. The causale is copied from the request field for
		// that code, and for 2 or 8 it is set only when the Pitagora code is present.
		if (codiceNotifica == 5) {
			crmOutRec.setCausale(richiestaRec.getCodiceRifiutoOloAccett().toString());
		} else if (codiceNotifica == 1) {
			crmOutRec.setCausale(richiestaRec.getCodiceRifiutoOloValidazione().toString());
		} else if (codiceNotifica == 2 || codiceNotifica == 8) {
			if (richiestaRec.getCodiceRifiutoPitagora() != null) {
				crmOutRec.setCausale(richiestaRec.getCodiceRifiutoPitagora().toString());
			}
		} else if (codiceNotifica == 6) {
			crmOutRec.setDataTransizione(now);
		} else if (codiceNotifica == 12) {
			// For code 12 the transition date is the reception date of the OLO request matched by
			// the request's COR and OLO session code, found with a fresh DAO lookup on every call.
			GnpOloRichiesteInDAO dao = new GnpOloRichiesteInDAO();
			GnpOloRichiesteIn gorp = dao.getRichiestaFromMsisdnAndCodSession(richiestaRec.getCor(), richiestaRec.getCodiceSessioneOlo());
			crmOutRec.setDataTransizione(gorp.getDataRicezione());
		}
		crmOutRec.setDataOperazione(now);
		return crmOutRec;
	}

	@Override
	public AbstractGnpCrmOutRec createResponseObject() throws Exception {

		GnpCrmaOutRec crmOutRec = new GnpCrmaOutRec();

		crmOutRec.setIdRichiesta(getIdRichiestaRicavato());
		crmOutRec.setIdEsigenza(this.notificaFromCrm.getID_ESIGENZA());
		crmOutRec.setIdSolution(this.notificaFromCrm.getID_SOLUTION());
		crmOutRec.setTipoChiamata(this.notificaFromCrm.getTIPO_CHIAMATA());
		crmOutRec.setTipoEvento(this.notificaFromCrm.getTIPO_EVENTO());
		crmOutRec.setCanaleProvenienza(this.notificaFromCrm.getCANALE_PROVENIENZA());
		if (this.esitoOK) {
			crmOutRec.setEsito("OK");
		} else {
			crmOutRec.setEsito("KO");
			// The reply carries the fixed causale "1" whatever check failed; the detailed
			// validator message is kept only through setCausaleEsitoKO.
			crmOutRec.setCausale("1");
		}
		crmOutRec.setDataOperazione(new Date());

		return crmOutRec;
	}

	@Override
	public AbstractGnpCrmOutRec createCustomResponseObject(AbstractGnpCrmInRec crmInRec, String tipoChiamata, String evento, String esito, String causaleScarto) throws Exception {
		return null;
	}

	@Override
	protected boolean existRequest(String idEsigenza, String tipoEvento) throws Exception {
		GnpCrmaInRecDAO crmInDao = new GnpCrmaInRecDAO();
		GnpCrmaInRec crmInRec = new GnpCrmaInRec();
		crmInRec.setTipoEvento(tipoEvento);
		crmInRec.setIdEsigenza(idEsigenza);
		List result = crmInDao.findByExample(crmInRec);
		if (result.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public AbstractGnpCrmScartiIn getGnpCrmScartiInAfterXmlException(String tracciato) throws Exception {
		GnpCrmaScartiIn scartiIn = new GnpCrmaScartiIn();
		scartiIn.setRecordScartato(truncString(tracciato, 3999));
		scartiIn.setCausaleScarto("IMPOSSIBILE ESEGUIRE PARSER XML");
		return scartiIn;
	}

	@Override
	public AbstractGnpCrmScartiDonorIn getCrmDonorScartiInAfterXmlException(String tracciato) throws Exception {
		// Same handling as getGnpCrmScartiInAfterXmlException, but it produces a donor rejection
		// record.
		GnpCrmaScartiDonorIn scartiIn = new GnpCrmaScartiDonorIn();
		scartiIn.setRecordScartato(truncString(tracciato, 3999));
		scartiIn.setCausaleScarto("IMPOSSIBILE ESEGUIRE PARSER XML");
		return scartiIn;
	}

	@Override
	protected String getPiattaformaProvenienza() {
		// Platform code this controller reports to the inherited logic.
		return "A";
	}

	@Override
	public int checkAttivazione(String tracciato, String ibSystem) throws MalformedXmlException, Exception {
		throw new UnsupportedOperationException("Operazione non supportata");
	}

	/**
	 * Returns 0 when all checks pass, 1 when isOkOtherXMLControl fails and 2 when
	 * isOkBusinessControl fails, setting the esito to match. Conversion and setNotificaFromCrm run
	 * before any check, so a failed notice is still recorded, and the business checks run only
	 * after the format checks pass.
	 */
	public int checkAttivazione(NotificaFromCRM notifica) throws MalformedXmlException, Exception {
		try {
			it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM notificaFromCRM = convNotifica(notifica);
			setNotificaFromCrm(notificaFromCRM);
			if (!isOkOtherXMLControl(notificaFromCRM)) {
				this.setEsito(false);
				return 1;
			}
			if (!isOkBusinessControl(notificaFromCRM)) {
				this.setEsito(false);
				return 2;
			}
			this.setEsito(true);
			return 0;

		} catch (MalformedXmlException mex) {
			throw mex;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Every field must be copied here for the validators to see it. COW2 and TIPO_DISDETTA are
	 * carried over even though createGnpCrmInRec does not store them.
	 */
	private it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM convNotifica(NotificaFromCRM notifica) {
		it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM notificaFromCRM = new it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM();
		notificaFromCRM.setCANALE_PROVENIENZA(notifica.getCANALE_PROVENIENZA());
		notificaFromCRM.setCAUSALE_RIFIUTO(notifica.getCAUSALE_RIFIUTO());
		notificaFromCRM.setCOD_CANALE_VENDITA(notifica.getCOD_CANALE_VENDITA());
		notificaFromCRM.setCOD_CORRELAZIONE(notifica.getCOD_CORRELAZIONE());
		notificaFromCRM.setCOD_MARCAGGIO_CLIENTE(notifica.getCOD_MARCAGGIO_CLIENTE());
		notificaFromCRM.setCODICE_FISCALE_PARTIVA_IVA(notifica.getCODICE_FISCALE_PARTIVA_IVA());
		notificaFromCRM.setCOR(notifica.getCOR());
		notificaFromCRM.setCOR2(notifica.getCOR2());
		notificaFromCRM.setCOS(notifica.getCOS());
		notificaFromCRM.setCOS2(notifica.getCOS2());
		notificaFromCRM.setCOW(notifica.getCOW());
		notificaFromCRM.setCOW2(notifica.getCOW2());
		notificaFromCRM.setDAC(notifica.getDAC());
		notificaFromCRM.setDATA_OPERAZIONE(notifica.getDATA_OPERAZIONE());
		notificaFromCRM.setDET(notifica.getDET());
		notificaFromCRM.setDN1(notifica.getDN1());
		notificaFromCRM.setDN2(notifica.getDN2());
		notificaFromCRM.setDN3(notifica.getDN3());
		notificaFromCRM.setDN4(notifica.getDN4());
		notificaFromCRM.setDN5(notifica.getDN5());
		notificaFromCRM.setDN6(notifica.getDN6());
		notificaFromCRM.setDN7(notifica.getDN7());
		notificaFromCRM.setDN8(notifica.getDN8());
		notificaFromCRM.setDN9(notifica.getDN9());
		notificaFromCRM.setDN10(notifica.getDN10());
		notificaFromCRM.setFLAG_DICHIARAZIONE(notifica.getFLAG_DICHIARAZIONE());
		notificaFromCRM.setID_ESIGENZA(notifica.getID_ESIGENZA());
		notificaFromCRM.setID_SOLUTION(notifica.getID_SOLUTION());
		notificaFromCRM.setNOMINATIVO_CLIENTE(notifica.getNOMINATIVO_CLIENTE());
		notificaFromCRM.setNUM_TOT_RICHIESTE(notifica.getNUM_TOT_RICHIESTE());
		notificaFromCRM.setNUMERO_TELEFONO(notifica.getNUMERO_TELEFONO());
		notificaFromCRM.setPIATTAFORMA_PROVENIENZA(notifica.getPIATTAFORMA_PROVENIENZA());
		notificaFromCRM.setRECAPITO_ALTERNATIVO(notifica.getRECAPITO_ALTERNATIVO());
		notificaFromCRM.setSLA(notifica.getSLA());
		notificaFromCRM.setTIPO_CHIAMATA(notifica.getTIPO_CHIAMATA());
		notificaFromCRM.setTIPO_DISDETTA(notifica.getTIPO_DISDETTA());
		notificaFromCRM.setTIPO_EVENTO(notifica.getTIPO_EVENTO());
		return notificaFromCRM;
	}

	@Override
	protected AbstractGnpCrmInRec createGnpCrmInRec(it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM notificaFromCRM, String ibSystem) throws Exception {
		throw new UnsupportedOperationException("Operazione non supportata");
	}

	@Override
	public AbstractGnpCrmScartiIn createCrmScartInRec(String tracciato) throws Exception {
		throw new UnsupportedOperationException("Operazione non supportata");
	}

	@Override
	protected boolean isOkOtherXMLControl(it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM notificaFromCrm) {
		try {
			CRMAMessageValidator v = CRMAMessageValidator.getInstance();
			v.validate(notificaFromCrm);
		} catch (CRMAMessageValidatorException ex) {
			this.setCausaleEsitoKO(ex.getMessage());
			return false;
		}
		return super.isOkOtherXMLControl(notificaFromCrm);
	}

	@Override
	public Object getResponseCRM(AbstractGnpCrmOutRec crmOutRec) throws Exception {
		return crmOutRec;
	}

	/**
	 * The message id is "DBCFX" followed by the record's unique id, so a record with unique id 42
	 * gets "DBCFX42". The message code repeats the record's event type.
	 */
	public SOAPHeader createSOAPHeader(GnpCrmaOutRec crmOutRec) {
		SOAPHeader header = new SOAPHeader();
		header.setIDMsg("DBCFX" + crmOutRec.getUniqueId());
		header.setSRC("DBCFX");
		header.setSIDMsgType("NOTIFICA_VERSO_CRMA");
		header.setSIDMsgCode(crmOutRec.getTipoEvento());
		return header;
	}

	/**
	 * Each date uses its own format constant: DAC, DATA_OPERAZIONE and DATA_TRANSIZIONE. DAC is
	 * formatted with the same DAC_DET_FORMAT that inbound parsing uses.
	 */
	public NotificaToCRM createNotificaToCRM(GnpCrmaOutRec crmOutRec) {
		NotificaToCRM notifica = new NotificaToCRM();
		notifica.setCANALE_PROVENIENZA(crmOutRec.getCanaleProvenienza());
		notifica.setCAUSALE(crmOutRec.getCausale());
		notifica.setDAC(DateUtils.toString(crmOutRec.getDac(), DAC_DET_FORMAT));
		notifica.setDATA_OPERAZIONE(DateUtils.toString(crmOutRec.getDataOperazione(), AbstractCRMFormatController.DATA_OPERAZIONE_FORMAT));
		notifica.setDATA_TRANSIZIONE(DateUtils.toString(crmOutRec.getDataTransizione(), AbstractCRMFormatController.DATA_TRANSIZIONE_FORMAT));
		notifica.setESITO(crmOutRec.getEsito());
		notifica.setID_ESIGENZA(crmOutRec.getIdEsigenza());
		notifica.setID_SOLUTION(crmOutRec.getIdSolution());
		notifica.setTIPO_CHIAMATA(crmOutRec.getTipoChiamata());
		notifica.setTIPO_EVENTO(crmOutRec.getTipoEvento());
		return notifica;
	}

	// GESTIONE DELLE RICHIESTE DONOR
	@Override
	protected AbstractGnpCrmDonorIn createCrmDonorIn(EsitoVerificaCS esito) throws Exception {
		GnpCrmaDonorIn crmaDonorIn = new GnpCrmaDonorIn();
		crmaDonorIn.setDn(esito.getDN0());
		crmaDonorIn.setCodiceSessione(esito.getCODICE_SESSIONE());
		crmaDonorIn.setEsito(esito.getESITO());
		crmaDonorIn.setCausale(esito.getCAUSALE());
		crmaDonorIn.setRadicaleGnr(esito.getRADICALE_GNR());
		crmaDonorIn.setDn1(esito.getDN1());
		crmaDonorIn.setDn2(esito.getDN2());
		crmaDonorIn.setDn3(esito.getDN3());
		crmaDonorIn.setDn4(esito.getDN4());
		crmaDonorIn.setDn5(esito.getDN5());
		crmaDonorIn.setDn6(esito.getDN6());
		crmaDonorIn.setDn7(esito.getDN7());
		crmaDonorIn.setAdsl(esito.getADSL());
		return crmaDonorIn;
	}

	/**
	 * Copies each field of the web-service verification result into the internal EsitoVerificaCS
	 * consumed by createCrmDonorIn and createCrmScartiDonorIn, and also sets the source platform
	 * explicitly.
	 */
	public EsitoVerificaCS castEsitoWsToEsito(noNamespace.EsitoVerificaCS esitoWS) throws Exception {
		EsitoVerificaCS esitoIB = new EsitoVerificaCS();
		esitoIB.setADSL(esitoWS.getADSL());
		esitoIB.setCAUSALE(esitoWS.getCAUSALE());
		esitoIB.setCODICE_SESSIONE(esitoWS.getCODICE_SESSIONE());
		esitoIB.setDN0(esitoWS.getDN0());
		esitoIB.setDN1(esitoWS.getDN1());
		esitoIB.setDN2(esitoWS.getDN2());
		esitoIB.setDN3(esitoWS.getDN3());
		esitoIB.setDN4(esitoWS.getDN4());
		esitoIB.setDN5(esitoWS.getDN5());
		esitoIB.setDN6(esitoWS.getDN6());
		esitoIB.setDN7(esitoWS.getDN7());
		esitoIB.setESITO(esitoWS.getESITO());
		esitoIB.setPIATTAFORMA_PROVENIENZA("B");
		esitoIB.setRADICALE_GNR(esitoWS.getRADICALE_GNR());
		return esitoIB;
	}

	@Override
	protected it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmScartiDonorIn createCrmScartiDonorIn(EsitoVerificaCS esito, String causale) throws Exception {
		GnpCrmaScartiDonorIn scartiRec = new GnpCrmaScartiDonorIn();
		scartiRec.setCausaleScarto(causale);
		// The whole verification result is stored as XML produced by GenericXAO.getXmlFromVO,
		// without the 3999 truncation used on the XML-exception path.
		scartiRec.setRecordScartato(GenericXAO.getXmlFromVO(esito));

		return scartiRec;
	}

	@Override
	public AbstractGnpCrmDonorOut createNotificaDonorCRM(GnpRichiesteDonor richiesta) throws Exception {
		// The donor notice carries the donating COW, the number and the session code, with
		// tipoChiamata fixed at "1".
		GnpCrmaDonorOut crmaDonorOut = new GnpCrmaDonorOut();
		crmaDonorOut.setCowDonating(richiesta.getCowDonating());
		crmaDonorOut.setDn(richiesta.getDn());
		crmaDonorOut.setCodiceSessione(richiesta.getCodiceSessione());
		crmaDonorOut.setTipoChiamata("1");
		return crmaDonorOut;
	}

	@Override
	public AbstractGnpCrmOutRec createNotificaCRMAgg(GnpRichiesteRec richiestaRec, GnpNumAggiuntiveRec numAgg) throws Exception {
		GnpCrmbOutRec crmOutRec = null;
		return crmOutRec;
	}

	/**
	 * This method and the remaining Npg35, Npg103 and DonNatOlo variants below throw
	 * UnsupportedOperationException, some with a message that names the method.
	 */
	@Override
	public AbstractGnpCrmDonorOut createNotificaCsNpg35(GnpRichiesteCsNpg35 richiesta) throws Exception {
		throw new UnsupportedOperationException("createNotificaCsNpg35() unsupported for CRMA");
	}

	@Override
	public AbstractGnpCrmDonorOut createNotificaDonNatOlo(GnpRichiesteDonNatOlo richiesta) throws Exception {
		throw new UnsupportedOperationException("createNotificaDonNatOlo() unsupported for CRMA");
	}

	@Override
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg35 richiesta, int codiceNotifica, String dnagg) throws Exception {
		throw new UnsupportedOperationException("createNotificaCRM() unsupported for CRMA");
	}

	@Override
	public AbstractGnpCrmOutRec createNotificaCRM(GnpRichiesteNpg103 richiesta, int codiceNotifica, String dnagg) throws Exception {
		throw new UnsupportedOperationException("Operazione non supportata");
	}
}
