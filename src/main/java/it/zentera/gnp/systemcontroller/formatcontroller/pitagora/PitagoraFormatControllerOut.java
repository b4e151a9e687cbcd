/*
 * Turns a port request into a return notification for Pitagora and renders it as one formatted
 * line. createPitagoraOutRec copies the request's fields into a new GnpPitagoraOutRec.
 * createRecord loads a FlowMaker from the given XML configuration and flow name on every call,
 * then feeds it the map that createMap builds from the record. No state is kept between calls.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.pitagora;

import it.zentera.gnp.dao.db.hb.GnpPitagoraOutRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import it.zentera.gnp.utility.Func;
import it.zentera.infotracciati.FlowMaker;

import java.util.HashMap;
import java.util.Map;

/**
 * Controller in scrittura dei record di rientro verso Pitagora: the notification row built from
 * the request, and its record in the flow layout of the Pitagora XML configuration.
 */
public class PitagoraFormatControllerOut extends FormatController {

	// chiavi, as in the incoming Pitagora layout
	private static final String CODICE_ORDINE_RECIPIENT = "CODICE_ORDINE_RECIPIENT";
	/**
	 * These keys are the names under which createMap hands values to FlowMaker. The ten DN keys
	 * have no constants of their own: they are built from DN plus the position, DN1 to DN10.
	 */
	private static final String CODICE_SESSIONE_1 = "CODICE_SESSIONE_1";
	private static final String CODICE_SESSIONE_2 = "CODICE_SESSIONE_2";
	private static final String COR1 = "C0R1";
	private static final String COR2 = "COR2";
	private static final String COW = "COW";
	private static final String COW2 = "COW2";
	private static final String DAC = "DAC";
	private static final String DN = "DN";

	/**
	 * The order code sent back is the request's idEsigenza, stored as codiceOrdineRecipient. Every
	 * other field is copied one for one, nulls included, except DN1.
	 */
	public GnpPitagoraOutRec createPitagoraOutRec(GnpRichiesteRec richiesta) {
		GnpPitagoraOutRec out = new GnpPitagoraOutRec();
		out.setIdRichiesta(richiesta.getIdRichiesta());
		out.setCodiceOrdineRecipient(richiesta.getIdEsigenza());
		out.setCodiceSessioneOlo(richiesta.getCodiceSessioneOlo());
		out.setCodiceSessioneOlo2(richiesta.getCodiceSessioneOlo2());
		out.setCor(richiesta.getCor());
		out.setCor2(richiesta.getCor2());
		out.setCow(richiesta.getCow());
		out.setCow2(richiesta.getCow2());
		out.setDac(richiesta.getDac());
		// without DN1, the request's main number, as PitagoraRientroOut does
		out.setDn1(richiesta.getDn1() != null ? richiesta.getDn1() : richiesta.getNumeroTelefono());
		out.setDn2(richiesta.getDn2());
		out.setDn3(richiesta.getDn3());
		out.setDn4(richiesta.getDn4());
		out.setDn5(richiesta.getDn5());
		out.setDn6(richiesta.getDn6());
		out.setDn7(richiesta.getDn7());
		out.setDn8(richiesta.getDn8());
		out.setDn9(richiesta.getDn9());
		out.setDn10(richiesta.getDn10());
		return out;
	}

	/**
	 * A failure inside generateFormattedRecord is logged under code 9999, with the record's field
	 * description and the exception message, and then rethrown unchanged. A failure in the
	 * FlowMaker constructor happens before the try, so it is thrown without those log lines.
	 */
	public String createRecord(GnpPitagoraOutRec dtoIn, String xmlConfFullName, String flowName, ProcessLogger log)
			throws Exception {
		FlowMaker formatter = new FlowMaker(xmlConfFullName, flowName);
		try {
			return formatter.generateFormattedRecord(createMap(dtoIn), true);
		} catch (Exception e) {
			log.write("9999", "Errore nella creazione del record associato a : " + Func.getFieldDescription(dtoIn));
			log.write("9999", "        " + e.getMessage());
			throw e;
		}
	}

	private Map createMap(GnpPitagoraOutRec dtoIn) {
		Map map = new HashMap();
		map.put(CODICE_ORDINE_RECIPIENT, dtoIn.getCodiceOrdineRecipient());
		map.put(CODICE_SESSIONE_1, dtoIn.getCodiceSessioneOlo());
		map.put(CODICE_SESSIONE_2, dtoIn.getCodiceSessioneOlo2());
		map.put(COR1, dtoIn.getCor());
		map.put(COR2, dtoIn.getCor2());
		map.put(COW, dtoIn.getCow());
		map.put(COW2, dtoIn.getCow2());
		map.put(DAC, dtoIn.getDac());
		String[] dn = { dtoIn.getDn1(), dtoIn.getDn2(), dtoIn.getDn3(), dtoIn.getDn4(), dtoIn.getDn5(), dtoIn.getDn6(),
				dtoIn.getDn7(), dtoIn.getDn8(), dtoIn.getDn9(), dtoIn.getDn10() };
		// Index i fills key DN(i+1). For example, i = 0 writes DN1 from getDn1 and i = 9 writes
		// DN10 from getDn10. Null numbers are put as well, since HashMap accepts null values.
		for (int i = 0; i < dn.length; i++)
			map.put(DN + (i + 1), dn[i]);
		return map;
	}
}
