package it.zentera.gnp.jms.ejb;

import static it.zentera.gnp.DbTestSupport.poll;
import static it.zentera.gnp.DbTestSupport.removeHolidays;
import static it.zentera.gnp.DbTestSupport.restoreHolidays;
import static it.zentera.gnp.DbTestSupport.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.Properties;

import javax.jms.ConnectionFactory;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.transaction.UserTransaction;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.AppServer;
import appserver.FileGateway;
import it.zentera.gnp.jms.MessageHandler;
import it.zentera.gnp.service.AcqServiceHome;
import it.zentera.gnp.systemcontroller.ftp.FtpController;
import it.zentera.gnpsim.generator.ib.XMLCrmGenerator;
import it.zentera.gnpsim.obj.SystemMap;
import it.zentera.gnpsim.utility.SimConfFile;
import tim.infobus.connector.ejb.InfoBUSConnector;
import tim.infobus.connector.ejb.InfoBUSConnectorHome;
import tim.infobus.data.IBData;
import tim.infobus.data.IBPublicException;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.utility.ExternalJNDINames;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

/** Messages put on the queues reach their controllers through the beans the start deploys. */
public class MessageDrivenBeansTest {

	@BeforeClass
	public static void server() throws Exception {
		AppServer.start(false);
		if (System.getProperty(SimConfFile.CONF_PROPERTY) == null) {
			File conf = File.createTempFile("gnpsim", ".ini");
			Files.copy(new File(new File(System.getProperty("gnp_path_properties")).getParentFile(), "gnpsim.ini").toPath(),
					conf.toPath(), StandardCopyOption.REPLACE_EXISTING);
			System.setProperty(SimConfFile.CONF_PROPERTY, conf.getPath());
		}
	}

	/**
	 * FENP out (16/1): the file row is taken off (DA_INVIARE 0); on a sending day the file goes
	 * through the gateway and its acknowledgement is stored.
	 */
	@Test
	public void fenpFileIsTakenAndSent() throws Exception {
		String nomeFile = "TLC_KEA_N_20261212_0001.xml";
		update("INSERT INTO GNP_FENP_OUT (UNIQUE_ID, DA_INVIARE, NOME_FILE, TIPO_FILE, XML) VALUES (?, 1, ?, 'X', ?)",
				900001L, nomeFile, "<ComunicazioneNP/>");
		insertQueue(16, 1, 900001L);

		assertEquals("0", poll("SELECT DA_INVIARE FROM GNP_FENP_OUT WHERE UNIQUE_ID = ? AND DA_INVIARE = 0", 900001L));
		String ack = poll("SELECT CODE FROM GNP_FENP_ACK_OUT WHERE NOME_FILE = ?", nomeFile, 10);
		if (ack != null) {
			assertEquals("00", ack);
			assertTrue(new File("data/gateway/KEA", nomeFile).exists());
		}
	}

	/**
	 * CRM in and out: the InfoBUS-IN session bean hands a CRMR request to its controller, which
	 * discards it (an OLO not in the registry) and queues the KO answer; the CRMR out bean sends it
	 * on InfoBUS and marks it sent (DA_SCODARE 0), after the broker redelivers the message that came
	 * before the acquisition committed.
	 */
	@Test
	public void crmRequestIsDiscardedAndAnswered() throws Exception {
		String xml = new XMLCrmGenerator().generateXml(new String[] { "esitoAttivazioneR", "FONIA", "EMISSIONE", "XXXX" }, 1);
		String idEsigenza = xml.replaceAll("(?s).*<ID_ESIGENZA>([^<]*)</ID_ESIGENZA>.*", "$1");
		IBData ibData = new IBData();
		ibData.setSystem("CRMR");
		ibData.setData(xml.getBytes());
		((AcqServiceHome) new InitialContext().lookup(SystemMap.JNDI_ACQ_SERVICE)).create().richiestaCRM(ibData);

		assertTrue(poll("SELECT CAUSALE_SCARTO FROM GNP_CRMR_SCARTI_IN WHERE RECORD_SCARTATO LIKE ?", "%" + idEsigenza + "%").endsWith("COW"));
		assertEquals("0", poll("SELECT DA_SCODARE FROM GNP_CRMR_OUT_REC WHERE ID_ESIGENZA = ? AND DA_SCODARE = 0", idEsigenza));
	}

	/**
	 * CRM-B VOIP in: the InfoBUS-IN session bean hands the simulator's CRM-B trace of call type
	 * VOIP35 to the VOIP35 controller, which keeps it in its own table, not in the CRM-B one, and
	 * opens the VOIP35 request.
	 */
	@Test
	public void crmbVoipNotificationReachesItsVoipController() throws Exception {
		String xml = new XMLCrmGenerator().generateXml(new String[] { "esitoAttivazioneB", "VOIP35", "EMISSIONE", "AMB" }, 2);
		String idEsigenza = xml.replaceAll("(?s).*<ID_ESIGENZA>([^<]*)</ID_ESIGENZA>.*", "$1");
		IBData ibData = new IBData();
		ibData.setSystem("CRMB_F");
		ibData.setData(xml.getBytes());
		((AcqServiceHome) new InitialContext().lookup(SystemMap.JNDI_ACQ_SERVICE)).create().richiestaCRM(ibData);

		assertEquals("VOIP35", poll("SELECT TIPO_CHIAMATA FROM GNP_CRMB_VOIP35_IN_REC WHERE ID_ESIGENZA = ?", idEsigenza, 1));
		assertEquals(null, poll("SELECT TIPO_CHIAMATA FROM GNP_CRMB_IN_REC WHERE ID_ESIGENZA = ?", idEsigenza, 1));
		assertTrue(poll("SELECT STATO FROM GNP_RICHIESTE_VOIP35 WHERE ID_ESIGENZA = ?", idEsigenza) != null);
	}

	/**
	 * OLO files in: the file gateway hands an OLO reply file to GNP and keeps the ack; the OLO in
	 * bean then moves the request it accepts (type 2) from sent (2) to accepted (13). Every day is a
	 * sending day here (the holidays are left out of the settings for the test).
	 */
	@Test
	public void oloReplyFileMovesItsRequestOn() throws Exception {
		update("INSERT INTO GNP_RICHIESTE_REC (ID_RICHIESTA, STATO, PROCESSO, COW, COR, PIATTAFORMA_PROVENIENZA) VALUES (?, 2, 'FONIA', 'AMB', 'COR905', 'R')", 900005L);
		update("INSERT INTO GNP_RICHIESTE_REC_EXT (ID_RICHIESTA) VALUES (?)", 900005L);
		update("INSERT INTO GNP_OLO_RICHIESTE_OUT (PROG_ID, ID_RICHIESTA, CODICE_ORDINE_RECIPIENT, COR, COW, DA_PROCESSARE) VALUES (?, 900005, 'ESIG905', 'COR905', 'AMB', 0)", 900005L);
		File inbox = Files.createTempDirectory("olo").toFile();
		String nomeFile = "R_AMB_TLC_" + DateUtils.toString(new Date(), "yyyyMMdd") + "_90005.xml";
		Files.write(new File(inbox, nomeFile).toPath(), ("<Xml2><Response><CodiceOrdineRecipient>ESIG905</CodiceOrdineRecipient><Parametri><TipoComunicazione>2</TipoComunicazione>"
				+ "<CodiceOperatoreRecipient>TLC</CodiceOperatoreRecipient><CodiceOrdineRecipient>ESIG905</CodiceOrdineRecipient><CodiceOLODonating>AMB</CodiceOLODonating>"
				+ "<CodiceRisorsa1>COR905</CodiceRisorsa1><CodiceRisorsa2></CodiceRisorsa2><CodiceSessione>S905</CodiceSessione><StatoRichiesta>0</StatoRichiesta>"
				+ "<CausaleRifiuto></CausaleRifiuto><CodiceMotivoRifiuto></CodiceMotivoRifiuto><MotivoRifiuto></MotivoRifiuto><NumerazioneErrata></NumerazioneErrata>"
				+ "</Parametri></Response></Xml2>").getBytes());
		Properties festivita = removeHolidays();
		try {
			assertEquals(1, FileGateway.receive(inbox));
			assertTrue(new String(Files.readAllBytes(new File("data/gateway/AMB", "ACK_" + nomeFile).toPath())).contains("<Codice>00</Codice>"));
			assertEquals("13", poll("SELECT STATO FROM GNP_RICHIESTE_REC WHERE ID_RICHIESTA = ? AND STATO = 13", 900005L));
		} finally {
			restoreHolidays(festivita);
		}
	}

	/**
	 * OLO donor file in: a new migration request (type 1) an OLO sends to TLC as donor goes through
	 * the file gateway, is stored as a donor request and taken in charge (a type 2 answer to send).
	 */
	@Test
	public void oloDonorFileStoresItsRequestAndTakesItInCharge() throws Exception {
		File inbox = Files.createTempDirectory("olo").toFile();
		String nomeFile = "N_TLC_AMB_" + DateUtils.toString(new Date(), "yyyyMMdd") + "_90006.xml";
		Files.write(new File(inbox, nomeFile).toPath(), ("<Xml1><Request><CodiceOrdineRecipient>DON906</CodiceOrdineRecipient><Parametri><TipoComunicazione>1</TipoComunicazione>"
				+ "<DataInvioRichiesta>" + DateUtils.toString(new Date(), "yyyy/MM/dd") + "</DataInvioRichiesta><CodiceOperatoreRecipient>AMB</CodiceOperatoreRecipient>"
				+ "<CodiceOrdineRecipient>DON906</CodiceOrdineRecipient><CodiceOLODonating>TLC</CodiceOLODonating><CodiceRisorsa1>COR906</CodiceRisorsa1>"
				+ "<DirectoryNumber1>0690600906</DirectoryNumber1></Parametri></Request></Xml1>").getBytes());
		Properties festivita = removeHolidays();
		try {
			assertEquals(1, FileGateway.receive(inbox));
			assertTrue(new String(Files.readAllBytes(new File("data/gateway/AMB", "ACK_" + nomeFile).toPath())).contains("<Codice>00</Codice>"));
			assertEquals("0", poll("SELECT COD_PRESAINCARICO FROM GNP_RICHIESTE_DONOR WHERE CODICE_ORDINE_RECIPIENT = ? AND STATO = 1 AND COD_PRESAINCARICO IS NOT NULL", "DON906"));
			assertEquals("2", poll("SELECT TIPO_COMUNICAZIONE FROM GNP_OLO_RICHIESTE_DONOR_OUT WHERE CODICE_ORDINE_RECIPIENT = ?", "DON906"));
		} finally {
			restoreHolidays(festivita);
		}
	}

	/** DBCFXGO out (8/2): the state-change record goes out as text on the DBCFXGO system's queue. */
	@Test
	public void dbcfxgoNotificationReachesTheExternalQueue() throws Exception {
		update("INSERT INTO GNP_DBCFXGO_OUT_REC (UNIQUE_ID, DA_SCODARE, COR, COW, DN1, TIMESTAMP_NOTIFICA, COR_DUPLICATO) VALUES (?, 1, 'COR900002', 'TIMT', '0611111111', 1, 0)",
				900002L);
		insertQueue(8, 2, 900002L);

		InitialContext ctx = new InitialContext();
		javax.jms.Connection con = ((ConnectionFactory) ctx.lookup(ExternalJNDINames.EXTERNAL_CF_NAME_DBCFXGO)).createConnection();
		try {
			MessageConsumer consumer = con.createSession(false, Session.AUTO_ACKNOWLEDGE)
					.createConsumer((Queue) ctx.lookup(ExternalJNDINames.EXTERNAL_QUEUE_NAME_DBCFXGO_IN));
			con.start();
			// other tests' requests notify DBCFXGO too: this record's message is among them
			TextMessage sent;
			do
				sent = (TextMessage) consumer.receive(20000);
			while (!sent.getText().contains("COR900002"));
		} finally {
			con.close();
		}
	}

	/** FTP in: an xDSL ACQ reply, a NOW NGA file and a CCC file are recognised by their names and queued, none discarded. */
	@Test
	public void ftpFilesAreRecognisedAndQueued() throws Exception {
		String[] nomi = { "PITAGORA_20261212100000_XDSL_BTS_ACQ.XML", "NOW_NGA_20261212100000.xml", "RIENTRO_CCC_20261212.csv" };
		for (String nome : nomi)
			new File(Resources.getPATH_FILE_IN(), nome).createNewFile();
		new FtpController().execute(new String[0]);

		for (String nome : nomi) {
			assertEquals(nome, poll("SELECT NOME_FILE FROM GNP_WHOLESALE_IN WHERE NOME_FILE = ?", nome));
			assertFalse(nome, new File(Resources.getPATH_SCARTI_FILE_IN(), nome).exists());
		}
	}

	/** SMS out (7/1): the row gets its operation code and the SMS goes out on InfoBUS. */
	@Test
	public void smsIsSentWithItsOperationCode() throws Exception {
		update("INSERT INTO GNP_SMS_OUT (UNIQUE_ID, ID_RICHIESTA, DA_SCODARE, DA_INVIARE, RECAPITO_ALTERNATIVO, DATA_MIN, DATA_MAX)"
				+ " VALUES (?, 990001, 1, 1, '3331234567', SYSDATE, SYSDATE + 1)", 900003L);
		insertQueue(7, 1, 900003L);

		assertTrue(poll("SELECT OPERATION_CODE FROM GNP_SMS_OUT WHERE UNIQUE_ID = ? AND DA_SCODARE = 0", 900003L).length() > 0);
		InfoBUSConnector bus = ((InfoBUSConnectorHome) new InitialContext().lookup(Resources.getServizioInfobus())).create();
		for (int i = 0; ; i++) {
			try {
				assertTrue(new String(bus.getRequest(new IBData("DBCFX", "richiestaInvioSMS")).getData()).contains("3331234567"));
				return;
			} catch (IBPublicException notYet) {
				if (i == 50)
					throw notYet;
				Thread.sleep(200);
			}
		}
	}

	/**
	 * A delayed send inside a transaction (the XA producer) leaves at commit and is delivered
	 * after its delay: here the FENP out file row is taken off (DA_INVIARE 0).
	 */
	@Test
	public void delayedSendInsideATransactionArrivesAfterItsDelay() throws Exception {
		update("INSERT INTO GNP_FENP_OUT (UNIQUE_ID, DA_INVIARE, NOME_FILE, TIPO_FILE, XML) VALUES (?, 1, ?, 'X', ?)",
				900004L, "TLC_KEA_N_20261212_0004.xml", "<ComunicazioneNP/>");
		UniqueIdNotificationMessage msg = new UniqueIdNotificationMessage();
		msg.setSystemProvider(16);
		msg.setNotificationType(1);
		msg.setUnique_id(900004L);
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		MessageHandler.getInstance().insertQueue(msg, 3000);
		UserTransactionUtility.endUserTransaction(utx, true);

		assertEquals(null, poll("SELECT DA_INVIARE FROM GNP_FENP_OUT WHERE UNIQUE_ID = ? AND DA_INVIARE = 0", 900004L, 7));
		assertEquals("0", poll("SELECT DA_INVIARE FROM GNP_FENP_OUT WHERE UNIQUE_ID = ? AND DA_INVIARE = 0", 900004L));
	}

	private static void insertQueue(int systemProvider, int notificationType, long uniqueId) throws Exception {
		UniqueIdNotificationMessage msg = new UniqueIdNotificationMessage();
		msg.setSystemProvider(systemProvider);
		msg.setNotificationType(notificationType);
		msg.setUnique_id(uniqueId);
		MessageHandler.getInstance().insertQueue(msg);
	}
}
