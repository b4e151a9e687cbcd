/*
 * Runs the simulator's generators and checks each output with GNP's own readers, validators or web
 * services: CRM XML notifications, CRMA SOAP messages, OLO replies, DBSS activation requests and
 * Pitagora flat files. The class setup starts the shared server and points the simulator at a temp
 * copy of its gnpsim.ini, whose request counter the CRM test reads through counter(). Tests that
 * need sent requests insert them straight into the shared database with ids 9101 to 9103. The
 * flat-file tests expect their output folder to hold only the file they write, and delete it
 * afterwards.
 */
package it.zentera.gnpsim.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

import dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneRequest;
import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.xsd.crm.xdsl.order.NOTIFICAOLOBITSTREAMDocument.NOTIFICAOLOBITSTREAM;
import it.zentera.gnp.dao.xml.CrmXAO;
import it.zentera.gnp.dao.xml.PitagoraXdslXAO;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM;
import it.zentera.gnp.dao.xml.olo.gnpolo.request.Parametri;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.Xml2;
import it.zentera.gnp.obj.CRMMap;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.CRMBController;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSFormatController;
import it.zentera.gnp.systemcontroller.formatcontroller.olo.OloFormatInController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.XmlUtility;
import it.zentera.gnp.ws.WsTestSupport;
import it.zentera.gnpsim.generator.flat.FlatPitagoraRegolatorioGenerator;
import it.zentera.gnpsim.generator.flat.FlatPitagoraXdslGenerator;
import it.zentera.gnpsim.generator.ib.XMLCrmGenerator;
import it.zentera.gnpsim.generator.ib.XMLHZCrmrGenerator;
import it.zentera.gnpsim.generator.olo.OLOGenerator;
import it.zentera.gnpsim.generator.ws.WSCRMAGenerator;
import it.zentera.gnpsim.generator.ws.WSDBSSGenerator;
import it.zentera.gnpsim.obj.SystemMap;
import it.zentera.gnpsim.utility.SimConfFile;
import it.zentera.infotracciati.FlowMaker;
import it.zentera.infotracciati.object.InfoTracciatiFlowIn;

public class GeneratorsTest {

	/**
	 * The temp copy of the simulator settings, used by the generators and read back by counter().
	 */
	private static File conf;

	@BeforeClass
	public static void server() throws Exception {
		WsTestSupport.start();
		// gnpsim.ini is taken from the folder of the GNP settings file and copied to a temp file,
		// and SimConfFile is pointed at the copy, so counters the generators write back change
		// only the copy.
		File settings = new File(System.getProperty("gnp_path_properties"));
		conf = File.createTempFile("gnpsim", ".ini");
		Files.copy(new File(settings.getParentFile(), "gnpsim.ini").toPath(), conf.toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty(SimConfFile.CONF_PROPERTY, conf.getPath());
	}

	@Test
	public void crmNotificationsAreAcceptedByGnpReaderAndCountersPersist() throws Exception {
		int next = counter();
		// The generated CRM XML is parsed with GNP's own reader, so the fields asserted are the
		// ones GNP would see.
		NotificaFromCRM n = CrmXAO.getNotificaFromCRMFromXmlAcquisizione(
				new XMLCrmGenerator().generateXml(new String[] { "esitoAttivazioneB" }, 2));
		assertEquals("B", n.getPIATTAFORMA_PROVENIENZA());
		// The request id of the notification is the counter value read just before generation.
		assertEquals(next, Integer.parseInt(n.getID_ESIGENZA()));
		assertEquals("1", n.getNUM_TOT_RICHIESTE());
		assertTrue(n.getDAC(), n.getDAC().matches("\\d\\d-\\d\\d-\\d{4}"));
		assertTrue(CrmXAO.getNotificaHZFromCRMFromXmlAcquisizione(
				new XMLHZCrmrGenerator().generateXml(new String[0], 5)).getDET().matches("\\d\\d-\\d\\d-\\d{4} 00:00:00"));
		// Across both generator calls the counter must have moved by exactly one.
		assertEquals(next + 1, counter());
		// the CRM-B system name and the COR as GNP takes them
		assertTrue(ControllerFactory.getSistemaCrmFromIBSystem(SystemMap.getSystemFromSimValue(2)) instanceof CRMBController);
		Parametri cor = new Parametri();
		cor.setTipoComunicazione("1");
		cor.setCodiceRisorsa1(n.getCOR());
		// The generated COR must pass GNP's OLO request check when sent under communication type
		// 1.
		assertEquals(OloFormatInController.CONTROLLO_VALIDITA_OK, new OloFormatInController().checkRichiesta(cor));
	}

	@Test
	public void crmaNotificationIsStoredByGnpService() throws Exception {
		WSCRMAGenerator generator = new WSCRMAGenerator(new String[] { "FONIA", "RIENTRO" });
		String envelope = generator.generateSOAPMessage(null);
		// The digits of the generated file name must come back both as the stored IDMSG and as the
		// stored ID_ESIGENZA.
		String id = generator.getFileName(null).replaceAll("\\D", "");
		// post wraps its own envelope, so the generator's header and body contents are cut out:
		// from the SOAPHeader tag up to the closing Header tag, and from the NotificaFromCRM tag
		// up to the closing Body tag.
		String r = WsTestSupport.post("WSCRMA", "urn:#AcqService", envelope.substring(envelope.indexOf("<SOAPHeader"), envelope.indexOf("</soapenv:Header>")),
				envelope.substring(envelope.indexOf("<NotificaFromCRM"), envelope.indexOf("</soapenv:Body>")));
		assertTrue(r, r.startsWith("200"));
		assertEquals(1, WsTestSupport.count("GNP_CRMA_HEADER_IN", "IDMSG", id));
		assertEquals(1, WsTestSupport.count("GNP_CRMA_IN_REC", "ID_ESIGENZA", id));
		// the COS drawn keeps the call type's process (a NAKED COS would make a FONIA call NAKED)
		for (int i = 0; i < 20; i++) {
			// (?s) lets .* cross line breaks, so the replacement keeps only the text between the
			// COS tags; twenty fresh messages sample the random choice.
			String cos = generator.generateSOAPMessage(null).replaceAll("(?s).*<COS>(.*)</COS>.*", "$1");
			assertEquals(cos, "FONIA", CRMMap.getTipoProcessoByTipoChiamata("FONIA", false, cos, "RIENTRO", "N", false));
		}
	}

	/** The request-id counter as the simulator's settings file holds it. */
	private static int counter() throws Exception {
		// Reads the temp copy line by line and parses the value after the first '=' of the
		// ID_ESIGENZA_MANUALE line; with no such line the test fails.
		for (String line : Files.readAllLines(conf.toPath()))
			if (line.startsWith("ID_ESIGENZA_MANUALE="))
				return Integer.parseInt(line.substring(line.indexOf('=') + 1));
		throw new AssertionError("no counter");
	}

	@Test
	public void oloReplyAnswersTheRequestsSentToThatOlo() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			// The bridge row ties OLO SIMO and COR R9101 to id 9101, and the outgoing row gives
			// that id the recipient order code ORD9101, so the reply for SIMO has one response
			// carrying both.
			st.executeUpdate("INSERT INTO GNP_DOPPIO_DONATING_OLO_BRIDGE (UNIQUE_ID, COW, COR, STATO) VALUES (9101, 'SIMO', 'R9101', 2)");
			st.executeUpdate("INSERT INTO GNP_OLO_RICHIESTE_OUT (PROG_ID, ID_RICHIESTA_DD, CODICE_ORDINE_RECIPIENT) VALUES (9101, 9101, 'ORD9101')");
		}
		Xml2 reply = (Xml2) XmlUtility.getCastorXmlObjectFromXmlString(Xml2.class,
				new OLOGenerator(2).generate(new String[] { "2" }, "SIMO", 1), true);
		assertEquals(1, reply.getResponseCount());
		assertEquals("ORD9101", reply.getResponse(0).getCodiceOrdineRecipient());
		assertEquals("R9101", reply.getResponse(0).getParametri().getCodiceRisorsa1());
		// For an OLO with no requests sent to it, the generator returns null.
		assertNull(new OLOGenerator(2).generate(new String[] { "2" }, "NONE", 1));
	}

	/** FONIA and NPg35 (which needs its work order) activations as GNP takes them. */
	@Test
	public void dbssActivationsCarryWhatGnpRequires() throws Exception {
		for (String tipoChiamata : new String[] { "FONIA", "NPg35" }) {
			// Twenty activation requests per call type; the first two must get different order
			// item ids.
			RichiestaAttivazioneRequest[] reqs = new WSDBSSGenerator(null)
					.generateRichiestaAttivazioneRequest(20, new String[] { "ATTIVAZIONE", "20", tipoChiamata, "RIENTRO" });
			assertTrue(!reqs[0].getORDER_ITEM_ID().equals(reqs[1].getORDER_ITEM_ID()));
			HeaderType header = new HeaderType();
			header.setBusinessID("B1");
			header.setTransactionID("T1");
			// GNP's own check of an activation (the COS is drawn at random, so all twenty pass it)
			for (RichiestaAttivazioneRequest req : reqs) {
				// A fresh controller per request, so the KO cause shown on failure belongs to that
				// request.
				DBSSFormatController check = new DBSSFormatController();
				int esito = check.checkAttivazione(req, header);
				assertEquals(check.getCausaleEsitoKO(), DBSSFormatController.OK_VALIDAZIONE, esito);
			}
		}
	}

	@Test
	public void pitagoraXdslAnswerIsAValidNotificationForTheRequestsSent() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			// Request 9102 is stored in state 6, and its ID_ESIGENZA XDSL9102 is what the answer
			// must carry as the recipient order code.
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_REC (ID_RICHIESTA, ID_ESIGENZA, COW, COR, PROCESSO, STATO, DA_INVIARE, NUMERO_TELEFONO)"
					+ " VALUES (9102, 'XDSL9102', 'SIMO', 'R9102', 'ADSL', 6, 0, '0612345')");
		}
		File folder = new File(SimConfFile.getInstance().ReadSection("Flat").getProperty("GEN_PATH_XDSL"));
		folder.mkdirs();
		new FlatPitagoraXdslGenerator().generateFlat(new String[] { "-1", "KO" });
		File[] written = folder.listFiles();
		// The folder must hold exactly the one file this run wrote, which is why that file is
		// deleted once it has been read.
		assertEquals(1, written.length);
		NOTIFICAOLOBITSTREAM answer = PitagoraXdslXAO.getRispostaPitagoraXdslFromXml(new String(Files.readAllBytes(written[0].toPath())));
		NOTIFICAOLOBITSTREAM.RICHIESTA.DATIMIGRAZIONI mine = null;
		for (NOTIFICAOLOBITSTREAM.RICHIESTA r : answer.getRICHIESTAArray())
			if ("XDSL9102".equals(r.getDATIMIGRAZIONI().getCODICEORDINERECIPIENT()))
				mine = r.getDATIMIGRAZIONI();
		assertEquals("KO", mine.getSTATO());
		// A KO answer carries a refusal code of C followed by two digits.
		assertTrue(mine.getCODICEMOTIVORIFIUTO().matches("C\\d\\d"));
		written[0].delete();
		// the row is no request GNP could take an answer for: other tests' answers leave it out
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			st.executeUpdate("DELETE FROM GNP_RICHIESTE_REC WHERE ID_RICHIESTA = 9102");
		}
	}
	@Test
	public void pitagoraAnswerRecordsAreReadWithGnpLayout() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_REC (ID_RICHIESTA, ID_ESIGENZA, COW, COR, PROCESSO, STATO, DA_INVIARE, DAC)"
					+ " VALUES (9103, 'REG9103', 'SIMO', 'R9103', 'FONIA', 6, 0, DATE '2030-01-02')");
		}
		// the layout setting is relative to the working directory, as in a run from the repository root
		File layout = new File(Resources.getPITAGORA_XML_CONF_FILE_PATH());
		layout.getParentFile().mkdirs();
		// Copies the pitagora.xml layout kept next to the GNP settings to the path the settings
		// name.
		Files.copy(new File(new File(System.getProperty("gnp_path_properties")).getParentFile(), "infotracciati/pitagora.xml").toPath(),
				layout.toPath(), StandardCopyOption.REPLACE_EXISTING);
		File folder = new File(SimConfFile.getInstance().ReadSection("Flat").getProperty("GEN_PATH_REG"));
		folder.mkdirs();
		// The two arguments must come back as the answer's STATO_RICHIESTA and
		// CODICE_MOTIVO_RIFIUTO, 1 and 700, as the assertions below check.
		new FlatPitagoraRegolatorioGenerator().generateFlat(new String[] { "1", "700" });
		File[] written = folder.listFiles();
		assertEquals(1, written.length);
		// Records are parsed as a NOTIFICA_IN flow of the copied layout, and only the record
		// carrying REG9103 is kept.
		FlowMaker reader = new FlowMaker(layout.getPath(), "NOTIFICA_IN");
		InfoTracciatiFlowIn mine = null;
		for (String record : Files.readAllLines(written[0].toPath()))
			if (record.contains("REG9103"))
				mine = reader.generateFormattedFlowIn(record + ";", true);
		assertTrue(mine.isValid());
		assertEquals("1", mine.getFieldsMap().get("STATO_RICHIESTA"));
		assertEquals("700", mine.getFieldsMap().get("CODICE_MOTIVO_RIFIUTO"));
		// The DAC stored as 2 January 2030 must come back as that day.
		assertEquals(DateUtils.toDate("02/01/2030", "dd/MM/yyyy"), mine.getFieldsMap().get("DAC"));
		written[0].delete();
	}
}
