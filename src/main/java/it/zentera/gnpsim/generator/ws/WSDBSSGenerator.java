package it.zentera.gnpsim.generator.ws;

import dbcfx.soa.esitofrodimgmt.x20160229.EsitoFrodiRequest;
import dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneRequest;
import it.zentera.gnp.obj.CRMMap;
import it.zentera.gnpsim.base.SimGenerator;

import java.util.Date;

/**
 * Bodies of the calls DBSS-COM makes to GNP: activation requests with random customer data and
 * the fraud-check outcome of an order item.
 * Attivazione arguments (after ATTIVAZIONE and the count), all optional: args[2] TIPO_CHIAMATA
 * (default FONIA), args[3] TIPO_EVENTO (default EMISSIONE), args[4] COW (default a random active
 * OLO); an NPg35 call carries ID_OL and CODICE_OL (the COW). Frodi arguments: args[1]
 * ORDER_ITEM_ID, args[2] CODICE_ESITO (default 0), args[3] DESCRIZIONE_ESITO.
 */
public class WSDBSSGenerator extends SimGenerator {

	private static final String PIATTAFORMA_DBSS = "D";
	private static final String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
	/** The COS GNP takes on NAKED requests only. */

	/**
	 * The arguments are handed to each generate call.
	 */
	public WSDBSSGenerator(String[] args) {
	}

	/**
	 * numRich sizes the array, so it must not be negative; 0 gives an empty array. Every request
	 * gets its own random ids and customer, built from the same args.
	 */
	public RichiestaAttivazioneRequest[] generateRichiestaAttivazioneRequest(int numRich, String[] args) throws Exception {
		RichiestaAttivazioneRequest[] result = new RichiestaAttivazioneRequest[numRich];
		for (int i = 0; i < numRich; i++) {
			RichiestaAttivazioneRequest req = new RichiestaAttivazioneRequest();
			String tipoEvento = arg(args, 3, "EMISSIONE");
			// ORDER_ITEM_ID and ID_SOLUTION come from two separate draws.
			req.setORDER_ITEM_ID(getIdEsigenzaSolution());
			req.setTIPO_CHIAMATA(arg(args, 2, "FONIA"));
			req.setTIPO_EVENTO(tipoEvento);
			req.setPIATTAFORMA_PROVENIENZA(PIATTAFORMA_DBSS);
			req.setID_ESIGENZA(getIdEsigenzaManuale());
			req.setID_SOLUTION(getIdEsigenzaSolution());
			req.setNUMERO_TELEFONO(getTelefono(10));
			req.setRECAPITO_ALTERNATIVO(getTelefono(10));
			req.setNOMINATIVO_CLIENTE(randomNomeCliente() + " " + randomCognomeCliente());
			req.setCODICE_FISCALE_PARTIVA_IVA(getCodiceFiscalePartitaIVA());
			// The random OLO is drawn even when args[4] is given, because Java evaluates the
			// default argument first.
			req.setCOW(arg(args, 4, randomCodiceOlo()));
			req.setCOR(getRandomCor());
			req.setCOS(getRandomCos(req.getTIPO_CHIAMATA()));
			req.setSLA(getSla());
			req.setCANALE_PROVENIENZA(randomCanaleProvenienzaDBSS());
			req.setDAC(getDacCrm());
			if (!"EMISSIONE".equals(tipoEvento))
				req.setDET(getDetCrm());
			req.setDATA_OPERAZIONE(toString(new Date(), DATE_FORMAT));
			req.setCODICE_PROGETTO(getRandomCodiceProgetto());
			req.setCOD_MARCAGGIO_CLIENTE(getRandomMarcaggio());
			req.setCOD_CANALE_VENDITA(getRandomCanaleVendita());
			req.setFLAG_DICHIARAZIONE("Y");
			req.setFLAG_GNR("N");
			req.setFLAG_CONSIP("N");
			// GNP refuses an NPg35 (not GNR) with no work order: its id and the code of the OLO it routes to
			if (CRMMap.CHIAMATA_NPg35.equalsIgnoreCase(req.getTIPO_CHIAMATA())) {
				req.setID_OL("OL" + req.getID_ESIGENZA());
				req.setCODICE_OL(req.getCOW());
			}
			result[i] = req;
		}
		return result;
	}

	public EsitoFrodiRequest generateEsitoFrodiRequest(String[] args) {
		EsitoFrodiRequest req = new EsitoFrodiRequest();
		// args[1] is required: with fewer than two arguments this throws
		// ArrayIndexOutOfBoundsException. Unlike the other fields, an empty value is kept as is.
		req.setORDER_ITEM_ID(args[1]);
		req.setCODICE_ESITO(arg(args, 2, "0"));
		req.setDESCRIZIONE_ESITO(arg(args, 3, "ESITO FRODI SIMULATO"));
		return req;
	}

	/**
	 * Same rule as XMLCrmGenerator.arg: the default for a null array, a short array or an empty
	 * argument.
	 */
	private static String arg(String[] args, int i, String defaultValue) {
		return args != null && args.length > i && args[i].length() > 0 ? args[i] : defaultValue;
	}
}
