package it.zentera.gnp.systemcontroller.dumbo;

import static it.zentera.gnp.DbTestSupport.poll;
import static it.zentera.gnp.DbTestSupport.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.AppServer;
import appserver.PitagoraFileTransfer;
import it.zentera.gnp.DbTestSupport;
import it.zentera.gnp.internalflow.out.MultilineaRientroOut;
import it.zentera.gnp.internalflow.out.PitagoraRientroOut;
import it.zentera.gnp.internalflow.out.PitagoraXdslRientroOut;
import it.zentera.gnp.internalflow.out.WSPitagoraA375Out;
import it.zentera.gnp.obj.jms.FTPNotificationMessage;
import it.zentera.gnp.service.AcqServiceHome;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.systemcontroller.formatcontroller.now.NowController;
import it.zentera.gnp.systemcontroller.ftp.FtpController;
import it.zentera.gnp.systemcontroller.pitagora.PitagoraController;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.ws.WsTestSupport;
import it.zentera.gnpsim.generator.flat.FlatPitagoraXdslGenerator;
import it.zentera.gnpsim.generator.ib.XMLCrmGenerator;
import it.zentera.gnpsim.generator.ws.WSCRMAGenerator;
import it.zentera.gnpsim.obj.SystemMap;
import it.zentera.gnpsim.utility.SimConfFile;
import tim.infobus.data.IBData;

/** The Pitagora leg: the files GNP sends are taken and their requests sent; the xDSL answers move them on. */
public class PitagoraLegTest {

	@BeforeClass
	public static void server() throws Exception {
		AppServer.start(false);
		// the regulatory layout setting is relative to the working directory, as in a run from the repository root
		File layout = new File(Resources.getPITAGORA_XML_CONF_FILE_PATH());
		layout.getParentFile().mkdirs();
		Files.copy(new File(new File(System.getProperty("gnp_path_properties")).getParentFile(), "infotracciati/pitagora.xml").toPath(),
				layout.toPath(), StandardCopyOption.REPLACE_EXISTING);
		if (System.getProperty(SimConfFile.CONF_PROPERTY) == null) {
			File conf = File.createTempFile("gnpsim", ".ini");
			Files.copy(new File(new File(System.getProperty("gnp_path_properties")).getParentFile(), "gnpsim.ini").toPath(),
					conf.toPath(), StandardCopyOption.REPLACE_EXISTING);
			System.setProperty(SimConfFile.CONF_PROPERTY, conf.getPath());
		}
	}

	/**
	 * Regulatory and xDSL out: the files of the requests to send (5) are taken by the file transfer,
	 * and the sent-file check moves their requests to sent to Pitagora (6), those of a second file of the day too. The wait for the
	 * transfer lasts the whole day here, whatever the hour of the run.
	 */
	@Test
	public void takenFilesMoveTheirRequestsToSentToPitagora() throws Exception {
		richiesta(920001L, "FONIA", 5, 1);
		richiesta(920002L, "ADSL", 5, 1);
		Properties props = DbTestSupport.props();
		Object fine = props.setProperty("DUMBO_FINE_WAIT_TIME", "24:00:00");
		try {
			new PitagoraRientroOut().execute(new String[0]);
			new PitagoraXdslRientroOut().execute(new String[0]);
			assertEquals("17", poll("SELECT STATO FROM GNP_RICHIESTE_REC WHERE ID_RICHIESTA = ? AND STATO = 17", 920002L));
			PitagoraFileTransfer.take();
			assertEquals("6", poll("SELECT STATO FROM GNP_RICHIESTE_REC WHERE ID_RICHIESTA = ? AND STATO = 6", 920001L));
			assertEquals("6", poll("SELECT STATO FROM GNP_RICHIESTE_REC WHERE ID_RICHIESTA = ? AND STATO = 6", 920002L));
			// the day's second file has the first one's name: its own row is the one counted as sent
			richiesta(920004L, "FONIA", 5, 1);
			new PitagoraRientroOut().execute(new String[0]);
			PitagoraFileTransfer.take();
			assertEquals("6", poll("SELECT STATO FROM GNP_RICHIESTE_REC WHERE ID_RICHIESTA = ? AND STATO = 6", 920004L));
		} finally {
			props.put("DUMBO_FINE_WAIT_TIME", fine);
		}
	}

	/**
	 * xDSL in: the simulator's answer to a request sent to Pitagora (6) is its acquisition (ACQ),
	 * which moves it to 15; its next answer is the validation (BTS), which moves it to 7.
	 */
	@Test
	public void xdslAnswersAcquireThenValidate() throws Exception {
		richiesta(920003L, "ADSL", 6, 0);
		risposta();
		assertEquals("15", poll("SELECT STATO FROM GNP_RICHIESTE_REC WHERE ID_RICHIESTA = ? AND STATO = 15", 920003L));
		risposta();
		assertEquals("7", poll("SELECT STATO FROM GNP_RICHIESTE_REC WHERE ID_RICHIESTA = ? AND STATO = 7", 920003L));
	}

	/** A CRM-A request, posted to GNP's service, is stored as not verticalized: at VALIDATING (5) it goes in the regulatory file (17). */
	@Test
	public void crmaRequestIsSentToPitagora() throws Exception {
		WsTestSupport.start();
		WSCRMAGenerator generator = new WSCRMAGenerator(new String[] { "FONIA", "RIENTRO" });
		String envelope = generator.generateSOAPMessage(null), esigenza = generator.getFileName(null).replaceAll("\\D", "");
		WsTestSupport.post("WSCRMA", "urn:#AcqService", envelope.substring(envelope.indexOf("<SOAPHeader"), envelope.indexOf("</soapenv:Header>")),
				envelope.substring(envelope.indexOf("<NotificaFromCRM"), envelope.indexOf("</soapenv:Body>")));
		assertEquals("N", poll("SELECT FLAG_VERTICALIZZATO FROM GNP_RICHIESTE_REC WHERE ID_ESIGENZA = ?", esigenza));
		update("UPDATE GNP_RICHIESTE_REC SET STATO = 5, DA_INVIARE = 1 WHERE ID_ESIGENZA = ?", esigenza);
		new PitagoraRientroOut().execute(new String[0]);
		assertEquals("17", poll("SELECT STATO FROM GNP_RICHIESTE_REC WHERE ID_ESIGENZA = ? AND STATO = 17", esigenza));
		PitagoraFileTransfer.take();
	}

	/** A multi-line package request whose number is in NUMERO_TELEFONO only goes to the Pitagora out table with it as DN1. */
	@Test
	public void multiLinePackageRowCarriesTheRequestsNumber() throws Exception {
		update("INSERT INTO GNP_MLINEA_MSEDE (ID_CORRELAZIONE, DAC, DA_INVIARE) VALUES ('ML920005', SYSDATE + 10, 1)");
		update("INSERT INTO GNP_RICHIESTE_REC (ID_RICHIESTA, ID_ESIGENZA, PROCESSO, STATO, DA_INVIARE, COW, COR, COS, NUMERO_TELEFONO,"
				+ " PIATTAFORMA_PROVENIENZA, PRJ_ML_MS, COD_CORRELAZIONE, FLAG_VERTICALIZZATO, DAC) VALUES (?, 'ESIG920005', 'FONIA', 5, 1, 'AMB',"
				+ " 'COR920005', '001', '0692000005', 'B', 1, 'ML920005', 'N', SYSDATE + 10)", 920005L);
		new MultilineaRientroOut().execute(new String[0]);
		assertEquals("0692000005", poll("SELECT DN1 FROM GNP_PITAGORA_OUT_REC WHERE ID_RICHIESTA = ?", 920005L));
	}

	/**
	 * With the A375 check on, a CRM-R request acquired goes to Pitagora's A375 service with its number as the line; the
	 * stand-in answers 0, and the OK outcome for that line verifies the request (20, then 26 with no other numbers).
	 */
	@Test
	public void a375CheckOfACrmRequestSendsItsNumber() throws Exception {
		WsTestSupport.start();
		Properties props = DbTestSupport.props();
		Object attiva = props.setProperty("VALIDAZIONE_PITAGORA_A375", "yes"), stop = props.setProperty("DATA_STOP_NPg35", "01/01/2099");
		try {
			String xml = new XMLCrmGenerator().generateXml(new String[] { "esitoAttivazioneR", "FONIA", "RIENTRO" }, 1);
			String esigenza = xml.replaceAll("(?s).*<ID_ESIGENZA>([^<]*)</ID_ESIGENZA>.*", "$1");
			IBData ibData = new IBData();
			ibData.setSystem("CRMR");
			ibData.setData(xml.getBytes());
			((AcqServiceHome) new InitialContext().lookup(SystemMap.JNDI_ACQ_SERVICE)).create().richiestaCRM(ibData);
			String numero = poll("SELECT NUMERO_TELEFONO FROM GNP_RICHIESTE_REC WHERE ID_ESIGENZA = ? AND STATO = 19", esigenza);
			assertEquals(numero, poll("SELECT O.ID_LINEA FROM GNP_PITAGORA_A375_OUT O, GNP_RICHIESTE_REC R WHERE O.ID_RICHIESTA = R.ID_RICHIESTA"
					+ " AND R.ID_ESIGENZA = ?", esigenza));
			assertEquals("0", poll("SELECT A.CODICE_ERRORE FROM GNP_PITAGORA_A375_ACK_OUT A, GNP_PITAGORA_A375_OUT O, GNP_RICHIESTE_REC R"
					+ " WHERE A.UNIQUE_ID_OUT = O.UNIQUE_ID AND O.ID_RICHIESTA = R.ID_RICHIESTA AND R.ID_ESIGENZA = ?", esigenza));
			WsTestSupport.post("dbcfx", "", "", "<d:getEsito xmlns:d=\"http://dbcfx.org\"><c:esito xmlns:c=\"http://dbcfx.org/complex\"><tipoComunicazione>2</tipoComunicazione>"
					+ "<codiceOrdine>" + esigenza + "</codiceOrdine><tipoProcesso>R</tipoProcesso><idLinea>" + numero + "</idLinea>"
					+ "<statoRichiesta>0</statoRichiesta><codiceKO></codiceKO></c:esito></d:getEsito>");
			assertEquals("26", poll("SELECT STATO FROM GNP_RICHIESTE_REC WHERE ID_ESIGENZA = ? AND STATO = 26", esigenza));
		} finally {
			props.put("VALIDAZIONE_PITAGORA_A375", attiva);
			props.put("DATA_STOP_NPg35", stop);
		}
	}

	/** With the A375 check on, each acquired request of a package taken by WSPitagoraA375Out is queued once, and acknowledged. */
	@Test
	public void a375PackageQueuesEachRequestOnce() throws Exception {
		WsTestSupport.start();
		Properties props = DbTestSupport.props();
		Object attiva = props.setProperty("VALIDAZIONE_PITAGORA_A375", "yes"), stop = props.setProperty("DATA_STOP_NPg35", "01/01/2099");
		try {
			update("INSERT INTO GNP_MLINEA_MSEDE (ID_CORRELAZIONE, VERSION, NUM_TOT_RICHIESTE, ACQUISITE, SCARTATE, DAC, DA_INVIARE)"
					+ " VALUES ('ML920006', 0, 3, 2, 1, SYSDATE + 10, 1)");
			for (long id = 920006L; id <= 920007L; id++) {
				richiesta(id, "FONIA", 1, 1);
				update("UPDATE GNP_RICHIESTE_REC SET PRJ_ML_MS = 1, COD_CORRELAZIONE = 'ML920006' WHERE ID_RICHIESTA = ?", id);
			}
			new WSPitagoraA375Out().execute(new String[0]);
			String rows = "SELECT COUNT(*) FROM GNP_PITAGORA_A375_OUT O WHERE O.ID_RICHIESTA IN (?, 920007)";
			assertEquals("2", poll(rows, 920006L));
			assertEquals("2", poll(rows.replace("O WHERE", "O, GNP_PITAGORA_A375_ACK_OUT A WHERE A.UNIQUE_ID_OUT = O.UNIQUE_ID AND A.CODICE_ERRORE = 0 AND")
					+ " HAVING COUNT(*) = 2", 920006L));
		} finally {
			props.put("VALIDAZIONE_PITAGORA_A375", attiva);
			props.put("DATA_STOP_NPg35", stop);
		}
	}

	/** An A375 refusal by Pitagora of an NPg35 check (a KO code other than A1) keeps Pitagora's code and reason on the request. */
	@Test
	public void a375RefusalOfAnNpg35CheckKeepsItsReason() throws Exception {
		WsTestSupport.start();
		update("INSERT INTO GNP_RICHIESTE_A375_NPG35 (ID_RICHIESTA, STATO, PROCESSO, PIATTAFORMA_PROVENIENZA) VALUES (?, 2, 'A375NPg35', 'R')", 920008L);
		WsTestSupport.post("dbcfx", "", "", "<d:getEsito xmlns:d=\"http://dbcfx.org\"><c:esito xmlns:c=\"http://dbcfx.org/complex\"><tipoComunicazione>2</tipoComunicazione>"
				+ "<codiceOrdine>920008</codiceOrdine><tipoProcesso>R</tipoProcesso><idLinea>0692000008</idLinea><statoRichiesta>1</statoRichiesta>"
				+ "<codiceKO>B2</codiceKO><descrizioneKO>LINEA NON ATTIVA</descrizioneKO></c:esito></d:getEsito>");
		assertEquals("B2 LINEA NON ATTIVA", poll("SELECT CODICE_RIFIUTO_PITAGORA || ' ' || MOTIVO_RIFIUTO_PITAGORA FROM GNP_RICHIESTE_A375_NPG35 WHERE ID_RICHIESTA = ? AND STATO = 5", 920008L));
	}

	/** A regulatory XML answer file of Pitagora or NOW that cannot be parsed is logged as discarded, not as loaded. */
	@Test
	public void unparsableRegulatoryXmlIsNotLoggedAsLoaded() throws Exception {
		for (SystemController controller : new SystemController[] { PitagoraController.getInstance(), NowController.getInstance() }) {
			String nome = (controller instanceof NowController ? "NOW_REG_" : "PITAGORA_REG_") + "20260101000000.xml";
			File file = new File(Resources.getPATH_FILE_IN(), nome + Resources.getSUFFIX_FTP_FILE_OK());
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), "<NotificaOloRegolatorio>".getBytes());
			FTPNotificationMessage msg = new FTPNotificationMessage();
			msg.setNomeFile(nome);
			msg.setNotificationType(5);
			controller.handleMessage(msg);
			String log = "";
			for (File f : new File(Resources.getLogPath()).listFiles((d, n) -> n.startsWith(controller.getClass().getSimpleName())))
				log += new String(Files.readAllBytes(f.toPath()));
			assertTrue(log, log.contains("NON LAVORABILE - SCARTATO") && !log.contains("FILE CARICATO CON SUCCESSO :" + nome));
		}
	}

	/** Pitagora's xDSL answer files, from the simulator's folder to GNP's in folder, loaded by the FTP batch. */
	private static void risposta() throws Exception {
		File folder = new File(SimConfFile.getInstance().ReadSection("Flat").getProperty("GEN_PATH_XDSL"));
		folder.mkdirs();
		Thread.sleep(1000);
		new FlatPitagoraXdslGenerator().generateFlat(new String[0]);
		for (File file : folder.listFiles())
			Files.move(file.toPath(), new File(Resources.getPATH_FILE_IN(), file.getName()).toPath());
		new FtpController().execute(new String[0]);
	}

	private static void richiesta(long id, String processo, int stato, int daInviare) throws Exception {
		update("INSERT INTO GNP_RICHIESTE_REC (ID_RICHIESTA, ID_ESIGENZA, PROCESSO, STATO, DA_INVIARE, COW, COR,"
				+ " NUMERO_TELEFONO, PIATTAFORMA_PROVENIENZA, PRJ_ML_MS, FLAG_VERTICALIZZATO, DAC) VALUES (?, ?, ?, ?, ?, 'AMB', ?, '0692000000', 'R', 0, 'N', SYSDATE + 10)",
				id, "ESIG" + id, processo, stato, daInviare, "COR" + id);
		update("INSERT INTO GNP_RICHIESTE_REC_EXT (ID_RICHIESTA) VALUES (?)", id);
	}
}
