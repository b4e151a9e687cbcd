package it.zentera.gnpsim.generator.flat;

import it.ixdevex.xsd.crm.xdsl.order.NOTIFICAOLOBITSTREAMDocument;
import it.ixdevex.xsd.crm.xdsl.order.NOTIFICAOLOBITSTREAMDocument.NOTIFICAOLOBITSTREAM.RICHIESTA.DATIMIGRAZIONI;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnpsim.base.SimGenerator;
import it.zentera.gnpsim.database.SimDAO;
import it.zentera.gnpsim.utility.IOUtility;
import it.zentera.gnpsim.utility.SimConfFile;

import java.util.Date;

/**
 * Pitagora's xDSL answers (NOTIFICA_OLO_BITSTREAM) to the xDSL requests GNP sent it, written to
 * [Flat] GEN_PATH_XDSL: the acquisition (type 5, an ACQ file) of those sent (state 6) and the
 * validation (type 6, a BTS file) of those acquired (state 15). Arguments, all optional: args[0]
 * state of the requests (default -1: states 6 and 15), args[1] STATO of the answers (OK or KO,
 * default OK); a refusal carries a random xDSL error code.
 */
public class FlatPitagoraXdslGenerator extends SimGenerator implements FlatGeneratorIF {

	private static final String TIPO_COM_ACQUISIZIONE = "5";
	private static final String TIPO_COM_VALIDAZIONE = "6";

	public void generateFlat(String[] args) throws Exception {
		// A non-numeric args[0] throws NumberFormatException before any query runs.
		int stato = args.length > 0 ? Integer.parseInt(args[0]) : SimDAO.ALL_STATES_PITAGORA_XDSL;
		String esito = args.length > 1 ? args[1] : "OK";
		GnpRichiesteRec[] richieste = dao.getAll_TO_SEND_PITAGORA_XDSL(stato);
		if (richieste.length == 0) {
			System.out.println("Nessuna richiesta xDSL inviata a Pitagora");
			return;
		}
		// One timestamp serves every record and both file names, so the ACQ and BTS files of one
		// run share a prefix.
		Date now = new Date();
		NOTIFICAOLOBITSTREAMDocument acq = NOTIFICAOLOBITSTREAMDocument.Factory.newInstance();
		NOTIFICAOLOBITSTREAMDocument bts = NOTIFICAOLOBITSTREAMDocument.Factory.newInstance();
		acq.addNewNOTIFICAOLOBITSTREAM();
		bts.addNewNOTIFICAOLOBITSTREAM();
		for (int i = 0; i < richieste.length; i++) {
			GnpRichiesteRec rec = richieste[i];
			// Only state 6 goes to the acquisition document. Every other state the query returns
			// (15 with the default) goes to the validation document.
			boolean inviata = rec.getStato().intValue() == 6;
			DATIMIGRAZIONI mig = (inviata ? acq : bts).getNOTIFICAOLOBITSTREAM().addNewRICHIESTA().addNewDATIMIGRAZIONI();
			mig.setTIPOCOMUNICAZIONE(inviata ? TIPO_COM_ACQUISIZIONE : TIPO_COM_VALIDAZIONE);
			mig.setCODICEOPERATORERECIPIENT("TLC");
			mig.setCODICEOPERATOREDONATING(rec.getCow());
			mig.setCODICEORDINERECIPIENT(rec.getIdEsigenza());
			// A missing COR, session or number is written as an empty element rather than left
			// out.
			mig.setCODICERISORSA1(rec.getCor() == null ? "" : rec.getCor());
			mig.setCODICESESSIONE1(rec.getCodiceSessioneOlo() == null ? "" : rec.getCodiceSessioneOlo());
			mig.setSTATO(esito);
			// Only the exact string KO adds a refusal code and reason. Any other esito is written
			// as STATO alone.
			if ("KO".equals(esito)) {
				mig.setCODICEMOTIVORIFIUTO(randomCodiceErroreXdsl());
				mig.setMOTIVORIFIUTO("RIFIUTO SIMULATO");
			}
			mig.setDIRECTORYNUMBER1(rec.getNumeroTelefono() == null ? "" : rec.getNumeroTelefono());
			if (rec.getDac() != null)
				mig.setDAC(toString(rec.getDac(), "dd/MM/yyyy"));
			mig.setDATANOTIFICA(toString(now, "dd/MM/yyyy HH:mm"));
			mig.setDATARICEZIONEORDINE(toString(now, "dd/MM/yyyy"));
		}
		String path = SimConfFile.getInstance().ReadSection("Flat").getProperty("GEN_PATH_XDSL");
		String nomeFile = path + "PITAGORA_" + toString(now, "yyyyMMddHHmmss");
		// Each request lands in exactly one document, so a run writes one file or both, never
		// neither.
		if (acq.getNOTIFICAOLOBITSTREAM().sizeOfRICHIESTAArray() > 0)
			IOUtility.writeFile(nomeFile + "_XDSL_BTS_ACQ.XML", new String[] { acq.xmlText() });
		if (bts.getNOTIFICAOLOBITSTREAM().sizeOfRICHIESTAArray() > 0)
			IOUtility.writeFile(nomeFile + "_XDSL_BTS.XML", new String[] { bts.xmlText() });
	}
}
