package it.zentera.gnpsim.generator.flat;

import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnpsim.base.SimGenerator;
import it.zentera.gnpsim.utility.IOUtility;
import it.zentera.gnpsim.utility.SimConfFile;

import java.util.Date;

/**
 * Pitagora's answer file to the requests GNP sent it (state 6: FONIA, FONIA_BKL, NPg), one record
 * a request with the fields of flow NOTIFICA_IN (the gnp setting PITAGORA_XML_CONF_FILE_PATH)
 * separated by ";", written to [Flat] GEN_PATH_REG. Arguments, all optional: args[0]
 * STATO_RICHIESTA (0 accepted, 1 refused; default 0), args[1] CODICE_MOTIVO_RIFIUTO of a refusal
 * (default 903).
 */
public class FlatPitagoraRegolatorioGenerator extends SimGenerator implements FlatGeneratorIF {

	private static final String DATE_FORMAT = "dd/MM/yyyy";

	public void generateFlat(String[] args) throws Exception {
		// Any value other than "1" is written as given but counts as accepted, with no refusal
		// code or reason.
		String stato = args.length > 0 ? args[0] : "0";
		boolean ko = "1".equals(stato);
		GnpRichiesteRec[] richieste = dao.getAll_TO_SEND_PITAGORA_REGOLATORIO();
		if (richieste.length == 0) {
			System.out.println("Nessuna richiesta inviata a Pitagora");
			return;
		}
		String oggi = toString(new Date(), DATE_FORMAT);
		String[] records = new String[richieste.length];
		for (int i = 0; i < richieste.length; i++) {
			GnpRichiesteRec rec = richieste[i];
			// Positions matter. There are 33 fields, counted from 1: stato is 21, refusal code 24,
			// reason 25, DAC 30, and the two dates 31 and 32. A null field becomes an empty one,
			// so every record has 32 separators.
			String[] fields = { "2", "TLC", rec.getCow(), null, rec.getIdEsigenza(), null, rec.getCor(),
					rec.getCodiceSessioneOlo(), rec.getCor2(), rec.getCodiceSessioneOlo2(), rec.getNumeroTelefono(),
					null, null, null, null, null, null, null, null, null, stato, null, null,
					ko ? (args.length > 1 ? args[1] : "903") : null, ko ? "RIFIUTO SIMULATO" : null, null, null,
					null, null, rec.getDac() == null ? null : toString(rec.getDac(), DATE_FORMAT), oggi, oggi, null };
			StringBuffer record = new StringBuffer();
			for (int f = 0; f < fields.length; f++)
				record.append(f == 0 ? "" : ";").append(fields[f] == null ? "" : fields[f]);
			records[i] = record.toString();
		}
		String path = SimConfFile.getInstance().ReadSection("Flat").getProperty("GEN_PATH_REG");
		// The file name carries the time to the second.
		IOUtility.writeFile(path + "PITAGORA_REG_" + toString(new Date(), "yyyyMMddHHmmss") + ".txt", records);
	}
}
