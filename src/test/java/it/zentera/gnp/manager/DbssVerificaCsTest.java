/*
 * Feeds operator files through FileGateway from a fresh temporary inbox, then checks by polled SQL
 * the states the DBSS secret-code check gives each request, the out rows and files the out jobs
 * then produce, and the DBSSController log lines. Class setup starts the web-service stack, takes
 * the holidays out and makes sure XYZ is in the Telecom COW table; the class teardown puts the
 * holidays back. Each test builds its XML by string concatenation, with today's date in both the
 * file name and the content. The sent helper waits for an outgoing file to appear under
 * data/gateway before its text is read.
 */
package it.zentera.gnp.manager;

import static it.zentera.gnp.DbTestSupport.poll;
import static it.zentera.gnp.DbTestSupport.removeHolidays;
import static it.zentera.gnp.DbTestSupport.restoreHolidays;
import static it.zentera.gnp.DbTestSupport.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import appserver.FileGateway;
import it.zentera.gnp.internalflow.out.DonorNatTIOut;
import it.zentera.gnp.internalflow.out.OLODonorOut;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.ws.WsTestSupport;

/**
 * Lines on DBSS (the CRM lookup stand-in's default): the DBSS secret-code check decides, TLC being the right code of the
 * DBSS stand-in and XYZ, a Telecom COW it does not know, a wrong one.
 */
public class DbssVerificaCsTest {

	/**
	 * Holds the holiday settings that removeHolidays returns, so that holidays() can hand the same
	 * object back to restoreHolidays after every test has run.
	 */
	private static Properties festivita;

	@BeforeClass
	public static void server() throws Exception {
		WsTestSupport.start();
		festivita = removeHolidays();
		// The MERGE keyed on COW inserts the XYZ row on a first run and updates it on later runs,
		// so a rerun does not fail on a duplicate key.
		update("MERGE INTO GNP_ANAG_COW_TELECOM (COW, CRM_COMPETENZA) KEY (COW) VALUES ('XYZ', 'D')");
	}

	@AfterClass
	public static void holidays() throws Exception {
		restoreHolidays(festivita);
	}

	/** OLO donor requests: on the ack of the answer file the right code is ACCETTATA (4), the wrong one RIFIUTATA (9), sent in the next file. */
	@Test
	public void oloDonorRequestsOnDbssAreAcceptedOrRefusedByTheirCode() throws Exception {
		// Each test has its own inbox, so receive finds only the file written here.
		File inbox = Files.createTempDirectory("olo").toFile();
		StringBuilder xml = new StringBuilder("<Xml1>");
		// Two requests go in one file: 951 carries TLC and 952 carries XYZ. The order code's
		// digits also end the number, e.g. 0690095951.
		for (String[] r : new String[][] { { "951", "TLC" }, { "952", "XYZ" } })
			xml.append("<Request><CodiceOrdineRecipient>DON" + r[0] + "</CodiceOrdineRecipient><Parametri><TipoComunicazione>1</TipoComunicazione>"
					+ "<DataInvioRichiesta>" + DateUtils.toString(new Date(), "yyyy/MM/dd") + "</DataInvioRichiesta><CodiceOperatoreRecipient>AMB</CodiceOperatoreRecipient>"
					+ "<CodiceOrdineRecipient>DON" + r[0] + "</CodiceOrdineRecipient><CodiceOLODonating>" + r[1] + "</CodiceOLODonating>"
					+ "<CodiceRisorsa1>0690095" + r[0] + "</CodiceRisorsa1></Parametri></Request>");
		// The name is N_TLC_AMB_<today as yyyyMMdd>_95001.xml, while DataInvioRichiesta inside the
		// file uses the yyyy/MM/dd form.
		Files.write(new File(inbox, "N_TLC_AMB_" + DateUtils.toString(new Date(), "yyyyMMdd") + "_95001.xml").toPath(), xml.append("</Xml1>").toString().getBytes());
		// receive returns the number of files it took from the inbox, so 1 means the single file
		// was picked up.
		assertEquals(1, FileGateway.receive(inbox));
		// The answer row for DON952 must already be queued (DA_INVIARE 1) before the first
		// OLODonorOut run.
		assertEquals("1", poll("SELECT DA_INVIARE FROM GNP_OLO_RICHIESTE_DONOR_OUT WHERE CODICE_ORDINE_RECIPIENT = ?", "DON952"));
		new OLODonorOut().execute(new String[0]);
		// Each query filters on the expected state, so it finds a row only once the request has
		// reached that state.
		assertEquals("4", poll("SELECT STATO FROM GNP_RICHIESTE_DONOR WHERE CODICE_ORDINE_RECIPIENT = ? AND STATO = 4", "DON951"));
		assertEquals("9", poll("SELECT STATO FROM GNP_RICHIESTE_DONOR WHERE CODICE_ORDINE_RECIPIENT = ? AND STATO = 9", "DON952"));
		// The history row shows that DON952 went to 9 from state 2.
		assertEquals("2", poll("SELECT H.STATO_DA FROM GNP_STORICO_RICHIESTE_DONOR H JOIN GNP_RICHIESTE_DONOR R ON R.ID_RICHIESTA = H.ID_RICHIESTA"
				+ " WHERE R.CODICE_ORDINE_RECIPIENT = ? AND H.STATO_A = 9", "DON952"));

		// The second run sends the refusal (TIPO_COMUNICAZIONE 3) queued by the first.
		new OLODonorOut().execute(new String[0]);
		String rifiuto = poll("SELECT FILE_NAME FROM GNP_OLO_RICHIESTE_DONOR_OUT WHERE CODICE_ORDINE_RECIPIENT = ? AND TIPO_COMUNICAZIONE = 3", "DON952");
		// String.valueOf turns a missing row into the text "null", so the failure message still
		// prints.
		assertTrue(String.valueOf(rifiuto), rifiuto != null && rifiuto.startsWith("R_TLC_AMB_"));
		assertTrue(sent(new File("data/gateway/AMB", rifiuto)).contains("<MotivoRifiuto>Codice Segreto Errato</MotivoRifiuto>"));
	}

	/** A FENP TC3 "Verifica CS" (recipient KEA, donor TLC, DAC 9999/12/31): ESPLETATA (5) or RIFIUTATA (4), the refused one in DonorNatTIOut's TC5 file. */
	@Test
	public void fenpVerificaCsOnDbssEndsByItsCodeAndTheRefusalGoesInTheTc5File() throws Exception {
		File inbox = Files.createTempDirectory("fenp").toFile();
		String oggi = DateUtils.toString(new Date(), "yyyy-MM-dd");
		StringBuilder xml = new StringBuilder("<ComunicazioneNP>");
		for (String[] r : new String[][] { { "953", "TLC" }, { "954", "XYZ" } })
			xml.append("<Richiesta><Prenotifica_Donating><CodiceSegreto>" + r[1] + "</CodiceSegreto><IdentificativoOperatoreDonating>TLC</IdentificativoOperatoreDonating>"
					+ "<GrpLv1><CodiceOrdine>CS" + r[0] + "</CodiceOrdine><DataOrdine>" + oggi + "</DataOrdine><DirectoryNumber>0690095" + r[0] + "</DirectoryNumber>"
					+ "<DataInvioMessaggio>" + oggi + "</DataInvioMessaggio><IdentificativoOperatoreDonor>TLC</IdentificativoOperatoreDonor></GrpLv1>"
					+ "<GrpLv2><CognomeCliente_RagioneSociale>ROSSI</CognomeCliente_RagioneSociale></GrpLv2>"
					+ "<GrpLv3><CodiceOpRecipient>KEA</CodiceOpRecipient><DataAttesaConsegnaServizio>9999-12-31</DataAttesaConsegnaServizio></GrpLv3></Prenotifica_Donating></Richiesta>");
		// The incoming file is named from KEA to TLC.
		Files.write(new File(inbox, "N_NP_KEA_TLC_" + DateUtils.toString(new Date(), "yyyyMMdd") + "_95002.xml").toPath(), xml.append("</ComunicazioneNP>").toString().getBytes());
		assertEquals(1, FileGateway.receive(inbox));
		assertEquals("5", poll("SELECT STATO FROM GNP_RICHIESTE_CS_NPG35 WHERE CODICE_ORDINE = ? AND STATO = 5", "CS953"));
		assertEquals("4", poll("SELECT STATO FROM GNP_RICHIESTE_CS_NPG35 WHERE CODICE_ORDINE = ? AND STATO = 4", "CS954"));

		// DonorNatTIOut writes the type 5 row and file for the refused CS954.
		new DonorNatTIOut().execute(new String[0]);
		String tc5 = poll("SELECT NOME_FILE FROM GNP_FENP_RICHIESTE_OUT WHERE CODICE_ORDINE = ? AND TIPO_COMUNICAZIONE = '5'", "CS954");
		// The answer file's name reverses the operators of the incoming N_NP_KEA_TLC_ file.
		assertTrue(String.valueOf(tc5), tc5 != null && tc5.startsWith("R_NP_TLC_KEA_"));
		assertTrue(sent(new File("data/gateway/KEA", tc5)).contains("<CodiceOrdine>CS954</CodiceOrdine>"));
	}

	/** A FENP 103 Verifica CS line on DBSS: its PRENOTIFICA (Del.103) reaches DBSS with its customer order, return code 0. */
	@Test
	public void fenpVerificaCs103PrenotificaReachesDbssWithItsCustomerOrder() throws Exception {
		File inbox = Files.createTempDirectory("fenp103").toFile();
		String oggi = DateUtils.toString(new Date(), "yyyy-MM-dd");
		// The 103N_ prefix marks the file as a Del.103 one, and its prenotifica sets
		// TipoComunicazione 3 explicitly.
		Files.write(new File(inbox, "103N_NP_KEA_TLC_" + DateUtils.toString(new Date(), "yyyyMMdd") + "_95003.xml").toPath(), ("<ComunicazioneNP><Richiesta>"
				+ "<Prenotifica_Donating><TipoComunicazione>3</TipoComunicazione><CodiceSegreto>TLC</CodiceSegreto><IdentificativoOperatoreDonating>KEA"
				+ "</IdentificativoOperatoreDonating><GrpLv1><CodiceOrdine>CS955</CodiceOrdine><DataInvioMessaggio>" + oggi + "</DataInvioMessaggio><DataOrdine>"
				+ oggi + "</DataOrdine><DirectoryNumber>0690095955</DirectoryNumber><IdentificativoOperatoreDonor>TLC</IdentificativoOperatoreDonor></GrpLv1>"
				+ "<GrpLv2><CognomeCliente_RagioneSociale>ROSSI</CognomeCliente_RagioneSociale></GrpLv2><GrpLv3><CodiceOpRecipient>KEA</CodiceOpRecipient>"
				+ "<DataAttesaConsegnaServizio>9999-12-31</DataAttesaConsegnaServizio></GrpLv3></Prenotifica_Donating></Richiesta></ComunicazioneNP>").getBytes());
		assertEquals(1, FileGateway.receive(inbox));
		// The request id is found by its DN, then used as CODICE_RICHIESTA on the notify row and
		// in the log.
		String id = poll("SELECT ID_RICHIESTA FROM GNP_RICHIESTE_CS_NPG103 WHERE DN = ?", "0690095955");
		// The row must already be at DA_SCODARE 0, i.e. taken from the queue.
		assertNotNull(poll("SELECT DATA_INVIO_MESSAGGIO FROM GNP_CRM_NOTIFY_DONOR_OUT WHERE CODICE_RICHIESTA = ? AND AMBITO = 'Del.103'"
				+ " AND TIPO_EVENTO = 'PRENOTIFICA' AND DA_SCODARE = 0", id));
		String log = "";
		// All DBSSController log files are joined, so a line written to a rolled file is still
		// found.
		for (File f : new File(Resources.getLogPath()).listFiles((d, n) -> n.startsWith("DBSSController")))
			log += new String(Files.readAllBytes(f.toPath()));
		// The greedy .* stays on the START line of this request and captures its last " == token".
		// The success line must end with the same token, which ties the return code 0 to this
		// request's transaction. For example, a START line ending " == t42" requires
		// "...Transaction associated: YES == t42".
		Matcher tx = Pattern.compile("NPRequest START - codice richiesta" + id + ";.*( == \\S+)").matcher(log);
		// && stops before tx.group(1) when find() fails, so a missing START line gives an
		// assertion failure rather than an IllegalStateException.
		assertTrue("request " + id, tx.find() && log.contains("ceaseWirelineNotifyNP - return code: 0; Transaction associated: YES" + tx.group(1)));
	}

	/** A FENP 103 cancellation (type 18) of a Verifica CS line on DBSS: the request ANNULLATA (8), with an ANNULLAMENTO (Del.103) for DBSS. */
	@Test
	public void fenp103Tc18CancelsTheVerificaCsOfItsNumber() throws Exception {
		String oggi = DateUtils.toString(new Date(), "yyyy-MM-dd");
		// The first message books the Verifica CS; the second is a type 18 cancellation with the
		// same order code and number.
		String[] richieste = { "<Prenotifica_Donating><TipoComunicazione>3</TipoComunicazione><CodiceSegreto>TLC</CodiceSegreto><IdentificativoOperatoreDonating>KEA</IdentificativoOperatoreDonating>"
				+ "<GrpLv1><CodiceOrdine>CS956</CodiceOrdine><DataInvioMessaggio>" + oggi + "</DataInvioMessaggio><DataOrdine>" + oggi + "</DataOrdine>"
				+ "<DirectoryNumber>0690095956</DirectoryNumber><IdentificativoOperatoreDonor>TLC</IdentificativoOperatoreDonor></GrpLv1>"
				+ "<GrpLv2><CognomeCliente_RagioneSociale>ROSSI</CognomeCliente_RagioneSociale></GrpLv2><GrpLv3><CodiceOpRecipient>KEA</CodiceOpRecipient>"
				+ "<DataAttesaConsegnaServizio>9999-12-31</DataAttesaConsegnaServizio></GrpLv3></Prenotifica_Donating>",
				"<Annullamento><TipoComunicazione>18</TipoComunicazione><GrpLv4><CodiceOrdine>CS956</CodiceOrdine><DataInvioMessaggio>" + oggi + "</DataInvioMessaggio>"
				+ "<DirectoryNumber>0690095956</DirectoryNumber></GrpLv4><GrpLv5><CodiceOpRecipient>KEA</CodiceOpRecipient></GrpLv5></Annullamento>" };
		String id = null;
		// Each message goes in its own inbox and file, numbered 95004 and then 95005, so the
		// cancellation is received after the booking.
		for (int i = 0; i < 2; i++) {
			File inbox = Files.createTempDirectory("fenp103").toFile();
			Files.write(new File(inbox, "103N_NP_KEA_TLC_" + DateUtils.toString(new Date(), "yyyyMMdd") + "_9500" + (4 + i) + ".xml").toPath(),
					("<ComunicazioneNP><Richiesta>" + richieste[i] + "</Richiesta></ComunicazioneNP>").getBytes());
			assertEquals(1, FileGateway.receive(inbox));
			// The id is read after the first file and kept, so the second pass does not query
			// again.
			id = id != null ? id : poll("SELECT ID_RICHIESTA FROM GNP_RICHIESTE_CS_NPG103 WHERE DN = ?", "0690095956");
		}
		assertEquals("8", poll("SELECT STATO FROM GNP_RICHIESTE_CS_NPG103 WHERE ID_RICHIESTA = ? AND STATO = 8", id));
		assertNotNull(poll("SELECT DA_SCODARE FROM GNP_CRM_NOTIFY_DONOR_OUT WHERE CODICE_RICHIESTA = ? AND TIPO_EVENTO = 'ANNULLAMENTO' AND AMBITO = 'Del.103'", id));
	}

	/**
	 * Waits up to 100 × 200 ms = 20 s for the out job's file. If it is still missing, readAllBytes
	 * throws and the test fails.
	 */
	private static String sent(File file) throws Exception {
		for (int i = 0; i < 100 && !file.exists(); i++)
			Thread.sleep(200);
		return new String(Files.readAllBytes(file.toPath()));
	}
}
