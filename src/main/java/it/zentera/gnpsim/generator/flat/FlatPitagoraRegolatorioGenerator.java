package it.zentera.gnpsim.generator.flat;

import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnpsim.base.SimGenerator;
import it.zentera.gnpsim.utility.IOUtility;
import it.zentera.gnpsim.utility.SimConfFile;
import it.zentera.infotracciati.FlowMaker;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Pitagora's answer file to the requests GNP sent it (state 6: FONIA, FONIA_BKL, NPg), one
 * NOTIFICA_IN record a request in the layout of the gnp setting PITAGORA_XML_CONF_FILE_PATH,
 * written to [Flat] GEN_PATH_REG. Arguments, all optional: args[0] STATO_RICHIESTA (0 accepted,
 * 1 refused; default 0), args[1] CODICE_MOTIVO_RIFIUTO of a refusal (default 903).
 */
public class FlatPitagoraRegolatorioGenerator extends SimGenerator implements FlatGeneratorIF {

	private static final String FLOW = "NOTIFICA_IN";
	private static final String[] FIELDS = { "TIPO_COMUNICAZIONE", "CODICE_OPERATORE_RECIPIENT",
			"CODICE_OPERATORE_DONATING", "CODICE_OPERATORE_DONOR", "CODICE_ORDINE_RECIPIENT", "CODICE_ORDINE_TI_WH",
			"C0R1", "CODICE_SESSIONE_1", "COR2", "CODICE_SESSIONE_2", "DN1", "DN2", "DN3", "DN4", "DN5", "DN6", "DN7",
			"DN8", "DN9", "DN10", "STATO_RICHIESTA", "CAUSALE_RIFIUTO", "ROUTING_NUMBER", "CODICE_MOTIVO_RIFIUTO",
			"MOTIVO_RIFIUTO", "NUMERAZIONE_ERRATA", "DATA_ESPLETAMENTO_ORDINE", "ID_RISORSA", "BIT_RATE", "DAC",
			"DATA_NOTIFICA", "DRO", "NOTE" };

	public void generateFlat(String[] args) throws Exception {
		String stato = args.length > 0 ? args[0] : "0";
		boolean ko = "1".equals(stato);
		GnpRichiesteRec[] richieste = dao.getAll_TO_SEND_PITAGORA_REGOLATORIO();
		if (richieste.length == 0) {
			System.out.println("Nessuna richiesta inviata a Pitagora");
			return;
		}
		FlowMaker maker = new FlowMaker(Resources.getPITAGORA_XML_CONF_FILE_PATH(), FLOW);
		String[] records = new String[richieste.length];
		for (int i = 0; i < richieste.length; i++) {
			GnpRichiesteRec rec = richieste[i];
			Map fields = new HashMap();
			for (int f = 0; f < FIELDS.length; f++)
				fields.put(FIELDS[f], null);
			Date now = new Date();
			fields.put("TIPO_COMUNICAZIONE", "2");
			fields.put("CODICE_OPERATORE_RECIPIENT", "TLC");
			fields.put("CODICE_OPERATORE_DONATING", rec.getCow());
			fields.put("CODICE_ORDINE_RECIPIENT", rec.getIdEsigenza());
			fields.put("C0R1", rec.getCor());
			fields.put("CODICE_SESSIONE_1", rec.getCodiceSessioneOlo());
			fields.put("COR2", rec.getCor2());
			fields.put("DN1", rec.getNumeroTelefono());
			fields.put("STATO_RICHIESTA", stato);
			if (ko) {
				fields.put("CODICE_MOTIVO_RIFIUTO", args.length > 1 ? args[1] : "903");
				fields.put("MOTIVO_RIFIUTO", "RIFIUTO SIMULATO");
			}
			fields.put("DAC", rec.getDac());
			fields.put("DATA_NOTIFICA", now);
			fields.put("DRO", now);
			String record = maker.generateFormattedRecord(fields, true);
			// Pitagora's records carry no final separator: GNP adds it before reading
			records[i] = record.substring(0, record.length() - 1);
		}
		String path = SimConfFile.getInstance().ReadSection("Flat").getProperty("GEN_PATH_REG");
		IOUtility.writeFile(path + "PITAGORA_REG_" + toString(new Date(), "yyyyMMddHHmmss") + ".txt", records);
	}
}
