package it.zentera.gnpsim.generator.olo;

import it.zentera.gnp.dao.xml.olo.gnpolo.response.Parametri;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.Response;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.Xml2;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.types.Type_causaleRifiuto;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.types.Type_statoRichiesta;
import it.zentera.gnpsim.base.SimGenerator;
import it.zentera.gnpsim.obj.CausaliRifiutoOloDTO;
import it.zentera.gnpsim.obj.OloReplyDto;

/**
 * An OLO reply (Xml2) to the requests GNP sent that OLO and that wait in the given state.
 * Arguments, all optional: args[0] state of the requests to reply to (default -1, every state),
 * args[1] StatoRichiesta of the replies (0 accepted, 1 refused; default 0), args[2] refusal
 * reason code (default -1, a random reason of the communication type).
 */
public class OLOGenerator extends SimGenerator implements OLOGeneratorIF {

	private static final String OPERATORE_RECIPIENT = "TLC";
	private static final String STATO_KO = "1";
	private final int tipoRichieste;

	/**
	 * @param tipoRichieste 2 replies to double-donating requests, any other value to the others
	 */
	public OLOGenerator(int tipoRichieste) {
		this.tipoRichieste = tipoRichieste;
	}

	public String generate(String[] args, String codOlo, int tipoFile) throws Exception {
		// args[0] and args[2] must be integers when given; an empty argument counts as missing.
		int stato = Integer.parseInt(arg(args, 0, "-1"));
		String statoRichiesta = arg(args, 1, "0");
		int tipoKO = Integer.parseInt(arg(args, 2, String.valueOf(DEFAULT_KO)));
		OloReplyDto[] richieste = getRequestToReply(codOlo, stato, tipoRichieste);
		// Returning null tells the caller there is nothing to write for this OLO.
		if (richieste == null || richieste.length == 0)
			return null;
		Xml2 xml = new Xml2();
		for (int i = 0; i < richieste.length; i++) {
			Parametri parametri = new Parametri();
			parametri.setTipoComunicazione(String.valueOf(tipoFile));
			parametri.setCodiceOperatoreRecipient(OPERATORE_RECIPIENT);
			parametri.setCodiceOrdineRecipient(richieste[i].getIdEsigenza());
			parametri.setCodiceOLODonating(codOlo);
			parametri.setCodiceRisorsa1(richieste[i].getCor());
			parametri.setCodiceRisorsa2(richieste[i].getCor2() == null ? "" : richieste[i].getCor2());
			// A session code is drawn anew for each reply.
			parametri.setCodiceSessione(getCodiceSessione());
			parametri.setStatoRichiesta(Type_statoRichiesta.fromValue(statoRichiesta));
			// The refusal reason is looked up again for each reply. With a random reason, replies
			// in the same refused file can carry different reasons.
			CausaliRifiutoOloDTO ko = STATO_KO.equals(statoRichiesta) ? getInfoOloKO(tipoFile, tipoKO) : null;
			// An accepted reply still writes the three refusal fields, as empty strings.
			parametri.setCausaleRifiuto(Type_causaleRifiuto.fromValue(ko == null ? "" : ko.getCausaleRifiuto()));
			parametri.setCodiceMotivoRifiuto(ko == null ? "" : ko.getCodiceMotivo_rifiuto());
			parametri.setMotivoRifiuto(ko == null ? "" : ko.getMotivoRifiuto());
			parametri.setNumerazioneErrata("");
			Response response = new Response();
			response.setCodiceOrdineRecipient(richieste[i].getIdEsigenza());
			response.setParametri(parametri);
			xml.addResponse(response);
		}
		return getXmlFromCastorObject(xml, true);
	}

	private static String arg(String[] args, int i, String defaultValue) {
		return args != null && args.length > i && args[i].length() > 0 ? args[i] : defaultValue;
	}
}
