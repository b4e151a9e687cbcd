/*
 * Integration tests that start the application server once and run FENP and OLO flows end to end,
 * then check the results in database tables and gateway files. Each test seeds rows with direct
 * SQL through update. It then either writes an XML file into a fresh temp directory and passes it
 * to FileGateway.receive, or runs an outbound batch class through execute, and reads the outcome
 * with poll. Holiday settings are removed before the tests and restored from the returned
 * Properties afterwards, so the run day counts as a sending day. Each test uses its own request
 * ids, which keeps its rows apart from the others in the shared database.
 */
package it.zentera.gnp.systemcontroller.olo;

import static it.zentera.gnp.DbTestSupport.poll;
import static it.zentera.gnp.DbTestSupport.removeHolidays;
import static it.zentera.gnp.DbTestSupport.restoreHolidays;
import static it.zentera.gnp.DbTestSupport.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import appserver.AppServer;
import appserver.FileGateway;
import it.zentera.gnp.controller.RequestControllerOlo103MN;
import it.zentera.gnp.internalflow.out.OLO103MNOut;
import it.zentera.gnp.internalflow.out.OLODonorOut;
import it.zentera.gnp.internalflow.out.OLONativeDel103MonoDonorOut;
import it.zentera.gnp.internalflow.out.SmsOutOlo103mn;
import it.zentera.gnp.utility.DateUtils;

/** The DBCFXGO notices of the rows a FENP reply or an OLO donor answer carries, and the DBSS notices of an OLO103MN request, on a sending day. */
public class DbcfxgoNoticesTest {

	/**
	 * Holds what removeHolidays returned so that holidays() can put the same settings back; it is
	 * static because both class-level hooks are static.
	 */
	private static Properties festivita;

	@BeforeClass
	public static void server() throws Exception {
		AppServer.start(false);
		festivita = removeHolidays();
	}

	@AfterClass
	public static void holidays() throws Exception {
		restoreHolidays(festivita);
	}

	/** A FENP reply (type 2, OK) to an NPg35 request sent to FENP: ack 00, the request verified, the RECIPIENT notice of the reply's row sent. */
	@Test
	public void fenpReplyMovesItsRequestOnAndNotifiesItsOwnRow() throws Exception {
		// The request starts in STATO 2; the reply is expected to move it to 3.
		update("INSERT INTO GNP_RICHIESTE_NPG35 (ID_RICHIESTA, STATO, PROCESSO, PIATTAFORMA_PROVENIENZA, FLAG_VERTICALIZZATO, DN) VALUES (94001, 2, 'NPg35', 'R', 'N', '0694001001')");
		// CODICE_ORDINE '94001' matches the CodiceOrdine in the reply below, which is how the
		// reply is tied to request 94001.
		update("INSERT INTO GNP_FENP_RICHIESTE_OUT (PROG_ID, DA_PROCESSARE, TIPO_COMUNICAZIONE, CODICE_ORDINE, ID_RICHIESTA, DN) VALUES (NEXT VALUE FOR SEQ_GNP_NOTIFICA_D103_DBCFXGO_DONATING, 0, '1', '94001', 94001, '0694001001')");
		// The reply body uses the yyyy-MM-dd form of today, while the file name uses yyyyMMdd.
		String oggi = DateUtils.toString(new Date(), "yyyy-MM-dd");
		// A new temp directory per test means receive sees only the file written here, which is
		// why one processed file is asserted.
		File inbox = Files.createTempDirectory("fenp").toFile();
		String nomeFile = "R_NP_KEA_TLC_" + DateUtils.toString(new Date(), "yyyyMMdd") + "_94001.xml";
		Files.write(new File(inbox, nomeFile).toPath(), ("<ComunicazioneNP><Risposta><Valid_Formale_DonorRecipient><TipoComunicazione>2</TipoComunicazione><DatiNotifica>"
				+ "<CodiceOrdine>94001</CodiceOrdine><DataInvioMessaggio>" + oggi + "</DataInvioMessaggio><DataOrdine>" + oggi + "</DataOrdine>"
				+ "<DirectoryNumber>0694001001</DirectoryNumber><IdentificativoOperatoreDonor>TLC</IdentificativoOperatoreDonor><CodiceOpRecipient>TLC</CodiceOpRecipient></DatiNotifica>"
				+ "<EsitoVerifica><EsitoOK><EsitoVerificaRichiesta>0</EsitoVerificaRichiesta></EsitoOK></EsitoVerifica></Valid_Formale_DonorRecipient></Risposta></ComunicazioneNP>").getBytes());
		assertEquals(1, FileGateway.receive(inbox));
		// The ack is read at once with no wait, so it must already exist under the KEA gateway
		// folder, named ACK_ plus the reply's name, when receive returns.
		assertTrue(new String(Files.readAllBytes(new File("data/gateway/KEA", "ACK_" + nomeFile).toPath())).contains("<Codice>00</Codice>"));
		// With STATO = 3 in the WHERE clause, the query returns a row only once the request has
		// moved on.
		assertEquals("3", poll("SELECT STATO FROM GNP_RICHIESTE_NPG35 WHERE ID_RICHIESTA = ? AND STATO = 3", 94001L));
		// The join ties the notice history to the inbound row stored for this reply (PROG_ID =
		// UNIQUE_ID), limited to rows with DA_SCODARE = 0.
		assertEquals("RECIPIENT", poll("SELECT S.TIPO_NOTIFICA FROM GNP_STORICO_DBCFXGO S JOIN GNP_FENP_RICHIESTE_IN I ON I.PROG_ID = S.UNIQUE_ID"
				+ " WHERE I.CODICE_ORDINE = ? AND S.DA_SCODARE = 0", "94001"));
	}

	/** FENP's OK to both numbers of an OLO103MN request from DBSS: the request verified, then accepted by silent assent, each with its DBSS notice, sent to CRM (6) after the acceptance notice and done (7) by SmsOutOlo103mn. */
	@Test
	public void fenpReplyAndSilentAssentOfAnOlo103MnRequestFromDbssNotifyDbss() throws Exception {
		// A DBSS-origin request ('D') for two numbers, DN1 and DN2, with STATO_DN2 already set to
		// OK.
		update("INSERT INTO GNP_RICHIESTE_OLO103MN (ID_RICHIESTA, STATO, PROCESSO, PIATTAFORMA_PROVENIENZA, FLAG_VERTICALIZZATO, NUMERO_TELEFONO, DN, DN1, DN2, STATO_DN2)"
				+ " VALUES (94103, 2, 'OLO103MN', 'D', 'Y', '0694103001', '0694103001', '0694103001', '0694103002', 'OK')");
		StringBuilder xml = new StringBuilder("<ComunicazioneNP>");
		// Each number gets its own outbound row and its own Risposta element, all in one file,
		// with the order code equal to the number.
		for (String dn : new String[] { "0694103001", "0694103002" }) {
			update("INSERT INTO GNP_FENP_RICHIESTE_OUT (PROG_ID, DA_PROCESSARE, TIPO_COMUNICAZIONE, CODICE_ORDINE, ID_RICHIESTA, DN) VALUES (NEXT VALUE FOR SEQ_GNP_NOTIFICA_D103_DBCFXGO_DONATING, 0, '1', '"
					+ dn + "', 94103, '" + dn + "')");
			// The reply carries an empty EsitoVerifica element, yet the test still expects a
			// VALIDAZIONE_OLO event for the request.
			xml.append("<Risposta><Valid_Formale_DonorRecipient><TipoComunicazione>2</TipoComunicazione><GrpLev1><CodiceOrdine>" + dn + "</CodiceOrdine>"
					+ "<DirectoryNumber>" + dn + "</DirectoryNumber></GrpLev1><EsitoVerifica/></Valid_Formale_DonorRecipient></Risposta>");
		}
		File inbox = Files.createTempDirectory("fenp").toFile();
		Files.write(new File(inbox, "103R_NP_KEA_TLC_" + DateUtils.toString(new Date(), "yyyyMMdd") + "_94103.xml").toPath(), xml.append("</ComunicazioneNP>").toString().getBytes());
		assertEquals(1, FileGateway.receive(inbox));
		assertEquals("NPg103", poll("SELECT TIPO_CHIAMATA FROM GNP_DBSS_OUT_REC WHERE ID_RICHIESTA = ? AND TIPO_EVENTO = 'VALIDAZIONE_OLO'", 94103L));
		// SYSDATE - 1 puts the silent-assent date one day in the past before
		// RequestControllerOlo103MN runs with "s".
		update("UPDATE GNP_RICHIESTE_OLO103MN SET DATA_SILENZIO_ASSENSO = SYSDATE - 1 WHERE ID_RICHIESTA = 94103");
		new RequestControllerOlo103MN().execute(new String[] { "s" });
		assertEquals("NPg103", poll("SELECT TIPO_CHIAMATA FROM GNP_DBSS_OUT_REC WHERE ID_RICHIESTA = ? AND TIPO_EVENTO = 'ACCETTAZIONE_OLO'", 94103L));
		assertEquals("6", poll("SELECT STATO FROM GNP_RICHIESTE_OLO103MN WHERE ID_RICHIESTA = ? AND STATO = 6", 94103L));
		// Sets the DAC to now before SmsOutOlo103mn runs, which is expected to take the request
		// from 6 to 7.
		update("UPDATE GNP_RICHIESTE_OLO103MN SET DAC = SYSDATE WHERE ID_RICHIESTA = 94103");
		new SmsOutOlo103mn().execute(new String[0]);
		assertEquals("7", poll("SELECT STATO FROM GNP_RICHIESTE_OLO103MN WHERE ID_RICHIESTA = ?", 94103L));
	}

	/** An OLO103MN cancellation (type 11) goes out in a 103N_ file, stored as file type 103N. */
	@Test
	public void olo103MnCancellationFileIsStoredAs103N() throws Exception {
		update("INSERT INTO GNP_RICHIESTE_OLO103MN (ID_RICHIESTA, STATO, PROCESSO, PIATTAFORMA_PROVENIENZA, FLAG_VERTICALIZZATO, DN) VALUES (94111, 2, 'OLO103MN', 'B', 'N', '0694111001')");
		// DA_PROCESSARE is 1 here, unlike the 0 used for rows in the reply tests, and the row is a
		// type 11 with a correlation id.
		update("INSERT INTO GNP_FENP_RICHIESTE_OUT (PROG_ID, DA_PROCESSARE, TIPO_COMUNICAZIONE, ID_RICHIESTA, DN, NUM_TOT_RICHIESTE, ID_CORRELAZIONE)"
				+ " VALUES (NEXT VALUE FOR SEQ_GNP_NOTIFICA_D103_DBCFXGO_DONATING, 1, '11', 94111, '0694111001', 2, 'CORR94111')");
		new OLO103MNOut().execute(new String[0]);
		// The join on NOME_FILE ties the outbound row to the record of the file it was written
		// into.
		assertEquals("103N", poll("SELECT F.TIPO_FILE FROM GNP_FENP_OUT F JOIN GNP_FENP_RICHIESTE_OUT R ON R.NOME_FILE = F.NOME_FILE WHERE R.ID_RICHIESTA = ?", 94111L));
	}

	/** A native OLO 103 monodonor request sent in a type 1 file: its row, which the file is built from, carries the DAC recomputed on the request. */
	@Test
	public void monodonor103Type1FileCarriesTheDacSavedOnItsRequest() throws Exception {
		// The request and its outbound row start with the same DAC.
		update("INSERT INTO GNP_RICHIESTE_NPG103 (ID_RICHIESTA, STATO, PROCESSO, PIATTAFORMA_PROVENIENZA, FLAG_VERTICALIZZATO, IS_MONODONOR, COW2, DN, DAC, FLAG_GNR)"
				+ " VALUES (94113, 1, 'NATIVIOLO103', 'B', 'N', 1, 'WIN', '0694113001', DATE '2020-01-02', 'N')");
		update("INSERT INTO GNP_FENP_RICHIESTE_OUT (PROG_ID, DA_PROCESSARE, TIPO_COMUNICAZIONE, ID_RICHIESTA, DN, COD_OP_DONATING, COD_OP_DONOR, NOMINATIVO_CLIENTE, DAC, BONIFICATO)"
				+ " VALUES (NEXT VALUE FOR SEQ_GNP_NOTIFICA_D103_DBCFXGO_DONATING, 1, '1', 94113, '0694113001', 'WIN', 'WIN', 'ROSSI', DATE '2020-01-02', 0)");
		new OLONativeDel103MonoDonorOut().execute(new String[0]);
		// The request's DAC may be recomputed during the run, and the row written into the file
		// must then hold that same value. NOME_FILE IS NOT NULL limits the check to rows already
		// put into a file.
		assertEquals(poll("SELECT DAC FROM GNP_RICHIESTE_NPG103 WHERE ID_RICHIESTA = ?", 94113L),
				poll("SELECT DAC FROM GNP_FENP_RICHIESTE_OUT WHERE ID_RICHIESTA = ? AND NOME_FILE IS NOT NULL", 94113L));
	}

	/** An OLO donor file with two requests: OLODonorOut sends the answer file R_TLC_<olo>_... with both, after their DONATING notices. */
	@Test
	public void oloDonorFileGetsItsAnswerFileThroughOloDonorOut() throws Exception {
		File inbox = Files.createTempDirectory("olo").toFile();
		// The inbound N_TLC_AMB_ name is expected to yield an answer named R_TLC_AMB_.
		String nomeFile = "N_TLC_AMB_" + DateUtils.toString(new Date(), "yyyyMMdd") + "_94002.xml";
		StringBuilder xml = new StringBuilder("<Xml1>");
		// Two Request elements, DON941 and DON942; each directory number is built by appending n,
		// so "941" gives 0690094941.
		for (String n : new String[] { "941", "942" })
			xml.append("<Request><CodiceOrdineRecipient>DON" + n + "</CodiceOrdineRecipient><Parametri><TipoComunicazione>1</TipoComunicazione>"
					+ "<DataInvioRichiesta>" + DateUtils.toString(new Date(), "yyyy/MM/dd") + "</DataInvioRichiesta><CodiceOperatoreRecipient>AMB</CodiceOperatoreRecipient>"
					+ "<CodiceOrdineRecipient>DON" + n + "</CodiceOrdineRecipient><CodiceOLODonating>TLC</CodiceOLODonating><CodiceRisorsa1>COR" + n + "</CodiceRisorsa1>"
					+ "<DirectoryNumber1>0690094" + n + "</DirectoryNumber1></Parametri></Request>");
		Files.write(new File(inbox, nomeFile).toPath(), xml.append("</Xml1>").toString().getBytes());
		assertEquals(1, FileGateway.receive(inbox));
		// Both requests must be stored as waiting to send (DA_INVIARE '1') before OLODonorOut
		// runs.
		assertEquals("1", poll("SELECT DA_INVIARE FROM GNP_OLO_RICHIESTE_DONOR_OUT WHERE CODICE_ORDINE_RECIPIENT = ?", "DON941"));
		assertEquals("1", poll("SELECT DA_INVIARE FROM GNP_OLO_RICHIESTE_DONOR_OUT WHERE CODICE_ORDINE_RECIPIENT = ?", "DON942"));

		new OLODonorOut().execute(new String[0]);

		// The DA_INVIARE = '0' filter returns the file name only once the row has been marked as
		// sent.
		String risposta = poll("SELECT FILE_NAME FROM GNP_OLO_RICHIESTE_DONOR_OUT WHERE CODICE_ORDINE_RECIPIENT = ? AND DA_INVIARE = '0'", "DON942");
		// The assertion message is the name itself, and String.valueOf lets it show null.
		assertTrue(String.valueOf(risposta), risposta != null && risposta.startsWith("R_TLC_AMB_"));
		File inviato = new File("data/gateway/AMB", risposta);
		// The loop waits for the file up to 100 times 200 ms, 20 seconds in all. If the file is
		// still missing after that, readAllBytes throws.
		for (int i = 0; i < 100 && !inviato.exists(); i++)
			Thread.sleep(200);
		String contenuto = new String(Files.readAllBytes(inviato.toPath()));
		assertTrue(contenuto, contenuto.contains("DON941") && contenuto.contains("DON942"));
	}

	/** A 103 FENP reply of type 9 (cessation done) is stored with its type and order code. */
	@Test
	public void fenp103Type9ReplyIsStoredWithItsTypeAndOrderCode() throws Exception {
		File inbox = Files.createTempDirectory("fenp").toFile();
		// No request rows are seeded for this reply, so the test checks only how the inbound
		// Espletamento_Cessazione is stored.
		Files.write(new File(inbox, "103R_NP_KEA_TLC_" + DateUtils.toString(new Date(), "yyyyMMdd") + "_94134.xml").toPath(), ("<ComunicazioneNP><Risposta><Espletamento_Cessazione>"
				+ "<TipoComunicazione>9</TipoComunicazione><GrpLev1><CodiceOrdine>94134</CodiceOrdine><DirectoryNumber>0694134001</DirectoryNumber></GrpLev1>"
				+ "</Espletamento_Cessazione></Risposta></ComunicazioneNP>").getBytes());
		assertEquals(1, FileGateway.receive(inbox));
		// The type is read back as the string "9", keyed by the reply's order code.
		assertEquals("9", poll("SELECT TIPO_COMUNICAZIONE FROM GNP_FENP_RICHIESTE_IN WHERE CODICE_ORDINE = ?", "94134"));
	}
}
