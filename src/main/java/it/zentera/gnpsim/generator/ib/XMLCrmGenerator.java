package it.zentera.gnpsim.generator.ib;

import it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.voip35.DN;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.voip35.LISTA_DN;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.voip35.NotificaVOIPFromCRM;
import it.zentera.gnp.obj.CRMMap;
import it.zentera.gnpsim.base.SimGenerator;

import java.util.Date;

/**
 * A CRM activation notification (NotificaFromCRM) of CRMR (sistema 1) or CRMB (sistema 2) with
 * random customer data. Arguments, all optional: args[1] TIPO_CHIAMATA (default FONIA),
 * args[2] TIPO_EVENTO (default EMISSIONE), args[3] COW (default a random active OLO);
 * args[0] is the InfoBUS service name, not used here. An NPg35 call carries ID_OL and CODICE_OL
 * (the COW). A CRMB VOIP35 or VOIP103 call is a NotificaVOIPFromCRM with one number in LISTA_DN, as GNP reads it.
 */
public class XMLCrmGenerator extends SimGenerator implements XMLGeneratorIF {

	/**
	 * Only sistema 2 with a VOIP35 or VOIP103 call (case ignored) takes the VOIP layout. Every
	 * other combination, VOIP from CRMR included, builds a NotificaFromCRM.
	 */
	public String generateXml(String[] args, int sistema) throws Exception {
		NotificaFromCRM notifica = new NotificaFromCRM();
		String tipoChiamata = arg(args, 1, "FONIA");
		String tipoEvento = arg(args, 2, "EMISSIONE");
		if (sistema == 2 && (CRMMap.CHIAMATA_VOIP35.equalsIgnoreCase(tipoChiamata) || CRMMap.CHIAMATA_VOIP103.equalsIgnoreCase(tipoChiamata)))
			return generateVoip(args, tipoChiamata, tipoEvento);
		notifica.setTIPO_CHIAMATA(tipoChiamata);
		notifica.setTIPO_EVENTO(tipoEvento);
		// Any sistema other than 2 is marked R, sistema 5 included.
		notifica.setPIATTAFORMA_PROVENIENZA(sistema == 2 ? "B" : "R");
		notifica.setID_ESIGENZA(getIdEsigenzaManuale());
		notifica.setID_SOLUTION(getIdEsigenzaSolution());
		notifica.setNUMERO_TELEFONO(getTelefono(10));
		notifica.setNOMINATIVO_CLIENTE(randomNomeCliente() + " " + randomCognomeCliente());
		notifica.setCODICE_FISCALE_PARTIVA_IVA(getCodiceFiscalePartitaIVA());
		// The random OLO is drawn even when args[3] is given, because Java evaluates the default
		// argument first.
		notifica.setCOW(arg(args, 3, randomCodiceOlo()));
		notifica.setCOR(getRandomCor());
		notifica.setCOS(getRandomCos(tipoChiamata));
		notifica.setSLA(getSla());
		notifica.setCANALE_PROVENIENZA(randomCanaleProvenienzaCRM());
		notifica.setDAC(getDacCrm());
		if (!"EMISSIONE".equals(tipoEvento))
			notifica.setDET(getDetCrm());
		notifica.setDATA_OPERAZIONE(toString(new Date(), "dd-MM-yyyy HH:mm:ss"));
		notifica.setCODICE_PROGETTO(getRandomCodiceProgetto());
		notifica.setCOD_MARCAGGIO_CLIENTE(getRandomMarcaggio());
		notifica.setCOD_CANALE_VENDITA(getRandomCanaleVendita());
		notifica.setFLAG_GNR("N");
		// GNP refuses an NPg35 (not GNR) with no work order: its id and the code of the OLO it routes to
		if (CRMMap.CHIAMATA_NPg35.equalsIgnoreCase(tipoChiamata)) {
			// Example: ID_ESIGENZA 123 gives ID_OL OL123.
			notifica.setID_OL("OL" + notifica.getID_ESIGENZA());
			notifica.setCODICE_OL(notifica.getCOW());
		}
		// CRM sends a correlation code only from CRMB, for FONIA
		if (sistema == 2 && "FONIA".equals(tipoChiamata)) {
			notifica.setCOD_CORRELAZIONE(getCodiceCorrelazioneCRM());
			notifica.setNUM_TOT_RICHIESTE("1");
		}
		return getXmlFromCastorObject(notifica, false);
	}

	private String generateVoip(String[] args, String tipoChiamata, String tipoEvento) throws Exception {
		NotificaVOIPFromCRM notifica = new NotificaVOIPFromCRM();
		notifica.setID_ESIGENZA(getIdEsigenzaManuale());
		notifica.setTIPO_CHIAMATA(tipoChiamata);
		notifica.setTIPO_EVENTO(tipoEvento);
		// Always B, because this layout is reached only from CRMB.
		notifica.setPIATTAFORMA_PROVENIENZA("B");
		notifica.setNOMINATIVO_CLIENTE(randomNomeCliente() + " " + randomCognomeCliente());
		notifica.setCODICE_FISCALE_PARTIVA_IVA(getCodiceFiscalePartitaIVA());
		notifica.setCOW(arg(args, 3, randomCodiceOlo()));
		notifica.setDAC(getDacCrm());
		notifica.setDATA_OPERAZIONE(toString(new Date(), "dd-MM-yyyy HH:mm:ss"));
		notifica.setCODICE_PROGETTO(getRandomCodiceProgetto());
		notifica.setCOD_MARCAGGIO_CLIENTE(getRandomMarcaggio());
		notifica.setCOD_CANALE_VENDITA(getRandomCanaleVendita());
		// This layout has no ID_SOLUTION, COR, COS, SLA, DET or FLAG_GNR. The line travels only as
		// this single DN.
		DN dn = new DN();
		dn.setNUM_TEL(getTelefono(10));
		dn.setCLASSIFICAZIONE("XA");
		LISTA_DN lista = new LISTA_DN();
		lista.addDN(dn);
		notifica.setLISTA_DN(lista);
		return getXmlFromCastorObject(notifica, false);
	}

	/**
	 * Returns the default for a null array, an index past the end, or an empty argument. A null
	 * element inside the array throws NullPointerException. XMLHZCrmrGenerator uses this too.
	 */
	static String arg(String[] args, int i, String defaultValue) {
		return args != null && args.length > i && args[i].length() > 0 ? args[i] : defaultValue;
	}
}
