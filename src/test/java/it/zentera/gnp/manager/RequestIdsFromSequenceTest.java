/*
 * Drives GNP end to end through its file gateway, web services and beans, then polls the database
 * for the rows and states each flow leaves. Class setup starts the web test server and calls
 * removeHolidays, whose result restoreHolidays gets back after all tests. When no simulator
 * configuration is set, setup points the simulator at a copy of gnpsim.ini. One test rewinds
 * SEQ_RICHIESTA_REC so that a CS request gets an id equal to a donor session code, then restores
 * it. esitoVerificaCS posts an outcome to DBSS or CRM-B and fails unless it is acknowledged OK.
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
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.Properties;

import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import appserver.FileGateway;
import it.zentera.gnp.internalflow.out.DonorNatTI103Out;
import it.zentera.gnp.internalflow.out.OLODonorOut;
import it.zentera.gnp.service.AcqServiceHome;
import it.zentera.gnp.service.VerificaCSResponseHome;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.ws.WsTestSupport;
import it.zentera.gnpsim.generator.ib.XMLCrmGenerator;
import it.zentera.gnpsim.obj.SystemMap;
import it.zentera.gnpsim.utility.SimConfFile;
import tim.infobus.data.IBData;

/**
 * Requests GNP opens itself (DBSS OLO35MN, CRM A375NPg35) are saved with an id from SEQ_RICHIESTA_REC; FENP 103 Verifica CS ones
 * with an id from SEQ_RICHIESTA_DONOR, apart from the donor requests' session codes.
 */
public class RequestIdsFromSequenceTest {

	/**
	 * Holds what removeHolidays returned; it is static so the AfterClass method can hand it to
	 * restoreHolidays.
	 */
	private static Properties festivita;

	@BeforeClass
	public static void server() throws Exception {
		WsTestSupport.start();
		festivita = removeHolidays();
		// The copy is made only when no simulator configuration property is set, so a
		// configuration given from outside is kept; it comes from the gnpsim.ini beside the
		// gnp_path_properties file into a temporary file.
		if (System.getProperty(SimConfFile.CONF_PROPERTY) == null) {
			File conf = File.createTempFile("gnpsim", ".ini");
			Files.copy(new File(new File(System.getProperty("gnp_path_properties")).getParentFile(), "gnpsim.ini").toPath(), conf.toPath(), StandardCopyOption.REPLACE_EXISTING);
			System.setProperty(SimConfFile.CONF_PROPERTY, conf.getPath());
		}
	}

	@AfterClass
	public static void holidays() throws Exception {
		restoreHolidays(festivita);
	}

	/**
	 * A 103 Verifica CS file (recipient KEA, donor TLC, DAC 9999/12/31), two items and one with an unknown code: each
	 * becomes a request, the unknown code is refused; DBSS's outcomes move the two on (history, TC5 row) and
	 * DonorNatTI103Out sends both refusals in one file.
	 */
	@Test
	public void verificaCs103ItemsBecomeRequestsAndReachTheirOutcome() throws Exception {
		String oggi = DateUtils.toString(new Date(), "yyyy-MM-dd");
		StringBuilder xml = new StringBuilder("<ComunicazioneNP>");
		// Each entry gives a digit and a secret code: "1TLC" becomes order CS94101, DN 0694103001
		// and secret code TLC, while "3ZZZ" gives DN 0694103003 with secret code ZZZ, which
		// differs from the donor operator TLC.
		for (String n : new String[] { "1TLC", "2TLC", "3ZZZ" })
			xml.append("<Richiesta><Prenotifica_Donating><TipoComunicazione>3</TipoComunicazione><CodiceSegreto>" + n.substring(1)
					+ "</CodiceSegreto><IdentificativoOperatoreDonating>KEA</IdentificativoOperatoreDonating><GrpLv1><CodiceOrdine>CS9410"
					+ n.charAt(0) + "</CodiceOrdine><DataInvioMessaggio>" + oggi + "</DataInvioMessaggio><DataOrdine>" + oggi
					+ "</DataOrdine><DirectoryNumber>069410300" + n.charAt(0) + "</DirectoryNumber><IdentificativoOperatoreDonor>TLC"
					+ "</IdentificativoOperatoreDonor></GrpLv1><GrpLv2><CognomeCliente_RagioneSociale>ROSSI</CognomeCliente_RagioneSociale>"
					+ "</GrpLv2><GrpLv3><CodiceOpRecipient>KEA</CodiceOpRecipient><DataAttesaConsegnaServizio>9999-12-31"
					+ "</DataAttesaConsegnaServizio></GrpLv3></Prenotifica_Donating></Richiesta>");
		File inbox = Files.createTempDirectory("fenp103").toFile();
		// The file name carries KEA before TLC and today's date as yyyyMMdd; receive must then
		// report exactly one file taken from the temporary inbox.
		Files.write(new File(inbox, "103N_NP_KEA_TLC_" + DateUtils.toString(new Date(), "yyyyMMdd") + "_94103.xml").toPath(),
				xml.append("</ComunicazioneNP>").toString().getBytes());
		assertEquals(1, FileGateway.receive(inbox));

		// The join only finds requests that have both a CS row and an inbound FENP row, so a match
		// proves the item was stored on both sides.
		String sql = "SELECT R.ID_RICHIESTA FROM GNP_RICHIESTE_CS_NPG103 R JOIN GNP_FENP_RICHIESTE_IN I ON I.ID_RICHIESTA = R.ID_RICHIESTA WHERE R.DN = ?";
		String ok = poll(sql, "0694103001"), ko = poll(sql, "0694103002");
		assertTrue(ok + " " + ko, ok != null && ko != null);
		// The third item must already be refused (4) on arrival, before any outcome is posted.
		assertNotNull(poll(sql + " AND R.STATO = 4", "0694103003"));
		// Outcome 0 for the first request and 14 for the second: afterwards the first sits in 5
		// and the second's history shows the move from 1 to 4.
		esitoVerificaCS("dbss", ok, "0");
		esitoVerificaCS("dbss", ko, "14");
		assertEquals("5", poll("SELECT STATO FROM GNP_RICHIESTE_CS_NPG103 WHERE ID_RICHIESTA = ?", ok));
		assertEquals("4", poll("SELECT STATO_A FROM GNP_STORICO_CS_NPG103 WHERE ID_RICHIESTA = ? AND STATO_DA = 1", ko));

		new DonorNatTI103Out().execute(new String[0]);
		// Only rows with DA_PROCESSARE at 0 count, the ones the out batch has handled; the name
		// must start 103R_NP_TLC_KEA_, with the two operators swapped compared with the incoming
		// file.
		String file = poll("SELECT NOME_FILE FROM GNP_FENP_RICHIESTE_OUT WHERE ID_RICHIESTA = ? AND DA_PROCESSARE = 0", ko);
		assertTrue(String.valueOf(file), file != null && file.startsWith("103R_NP_TLC_KEA_"));
		// The sent file is looked for under data/gateway/KEA, relative to the working directory;
		// the loop waits at most 100 times 200 ms, 20 seconds, and a file still missing then fails
		// on the read.
		File inviato = new File("data/gateway/KEA", file);
		for (int i = 0; i < 100 && !inviato.exists(); i++)
			Thread.sleep(200);
		String contenuto = new String(Files.readAllBytes(inviato.toPath()));
		// Both refusals, the DBSS one for 0694103002 and the one on arrival for 0694103003, must
		// be in this single file.
		assertTrue(contenuto, contenuto.contains("0694103002") && contenuto.contains("0694103003"));
	}

	/**
	 * On platform CRMB, an OLO donor request waiting for CRM-B's check and then a 103 Verifica CS request opened with the next
	 * SEQ_RICHIESTA_REC value set to the donor request's session code (as on a fresh database, where both start at 1): CRM-B's
	 * refusal of that session code refuses the donor request and leaves the CS request waiting; CRM-B's EsitoVerificaCS refusal
	 * of the CS request then refuses it, with its history and its row for FENP.
	 */
	@Test
	public void crmbAnswerOfADonorRequestMovesItAndNotACsRequest() throws Exception {
		// The condition 1 = ? is always true with the bound 1, so the query just takes the
		// sequence's next value; rec keeps it so the sequence can be restarted there at the end.
		String sessione, rec = poll("SELECT SEQ_RICHIESTA_REC.NEXTVAL FROM DUAL WHERE 1 = ?", 1);
		// The platform property is cleared in the finally block so later tests run without it even
		// when this part fails.
		System.setProperty("appserver.partners.platform", "CRMB");
		try {
			File inbox = Files.createTempDirectory("olo").toFile();
			Files.write(new File(inbox, "N_TLC_AMB_" + DateUtils.toString(new Date(), "yyyyMMdd") + "_94009.xml").toPath(), ("<Xml1><Request>"
					+ "<CodiceOrdineRecipient>DON949</CodiceOrdineRecipient><Parametri><TipoComunicazione>1</TipoComunicazione><DataInvioRichiesta>"
					+ DateUtils.toString(new Date(), "yyyy/MM/dd") + "</DataInvioRichiesta><CodiceOperatoreRecipient>AMB</CodiceOperatoreRecipient>"
					+ "<CodiceOrdineRecipient>DON949</CodiceOrdineRecipient><CodiceOLODonating>TLC</CodiceOLODonating><CodiceRisorsa1>0694100949"
					+ "</CodiceRisorsa1></Parametri></Request></Xml1>").getBytes());
			assertEquals(1, FileGateway.receive(inbox));
			// The OLO donor request must be waiting to be sent (1) before OLODonorOut runs;
			// afterwards it must be in 3 with a session code.
			assertEquals("1", poll("SELECT DA_INVIARE FROM GNP_OLO_RICHIESTE_DONOR_OUT WHERE CODICE_ORDINE_RECIPIENT = ?", "DON949"));
			new OLODonorOut().execute(new String[0]);
			sessione = poll("SELECT CODICE_SESSIONE FROM GNP_RICHIESTE_DONOR WHERE CODICE_ORDINE_RECIPIENT = ? AND STATO = 3", "DON949");
			assertNotNull(sessione);
		} finally {
			System.clearProperty("appserver.partners.platform");
		}
		// Restarting SEQ_RICHIESTA_REC at the session code makes the CS request received next take
		// an id equal to it, for example session 42 gives CS id 42.
		update("ALTER SEQUENCE SEQ_RICHIESTA_REC RESTART WITH " + sessione);
		String oggi = DateUtils.toString(new Date(), "yyyy-MM-dd");
		File inbox = Files.createTempDirectory("fenp103").toFile();
		Files.write(new File(inbox, "103N_NP_KEA_TLC_" + DateUtils.toString(new Date(), "yyyyMMdd") + "_94104.xml").toPath(), ("<ComunicazioneNP>"
				+ "<Richiesta><Prenotifica_Donating><TipoComunicazione>3</TipoComunicazione><CodiceSegreto>TLC</CodiceSegreto>"
				+ "<IdentificativoOperatoreDonating>KEA</IdentificativoOperatoreDonating><GrpLv1><CodiceOrdine>CS94109</CodiceOrdine><DataInvioMessaggio>"
				+ oggi + "</DataInvioMessaggio><DataOrdine>" + oggi + "</DataOrdine><DirectoryNumber>0694103009</DirectoryNumber>"
				+ "<IdentificativoOperatoreDonor>TLC</IdentificativoOperatoreDonor></GrpLv1><GrpLv2><CognomeCliente_RagioneSociale>ROSSI"
				+ "</CognomeCliente_RagioneSociale></GrpLv2><GrpLv3><CodiceOpRecipient>KEA</CodiceOpRecipient><DataAttesaConsegnaServizio>9999-12-31"
				+ "</DataAttesaConsegnaServizio></GrpLv3></Prenotifica_Donating></Richiesta></ComunicazioneNP>").getBytes());
		assertEquals(1, FileGateway.receive(inbox));
		String cs = poll("SELECT ID_RICHIESTA FROM GNP_RICHIESTE_CS_NPG103 WHERE DN = ?", "0694103009");
		// The sequence goes back to the value read at the start, so later requests do not reuse
		// the rewound range.
		update("ALTER SEQUENCE SEQ_RICHIESTA_REC RESTART WITH " + rec);

		IBData ibData = new IBData();
		ibData.setSystem(SystemMap.getSystemFromSimValue(7));
		// The outcome names only the session code, which the CS request's id now equals, so the
		// answer could match either request.
		ibData.setData(("<EsitoVerificaCS><CODICE_SESSIONE>" + sessione + "</CODICE_SESSIONE><ESITO>1</ESITO><CAUSALE>CODICE SEGRETO ERRATO"
				+ "</CAUSALE><DN0>0694100949</DN0></EsitoVerificaCS>").getBytes());
		((VerificaCSResponseHome) new InitialContext().lookup(SystemMap.JNDI_VERIFICA_CS_RESPONSE)).create().esitoVerificaCS(ibData);
		// The donor request must be in 9 while the CS request with the same number stays in 1: the
		// answer was applied to the donor side only.
		assertEquals("9", poll("SELECT STATO FROM GNP_RICHIESTE_DONOR WHERE CODICE_SESSIONE = ? AND STATO = 9", sessione));
		assertEquals("1", poll("SELECT STATO FROM GNP_RICHIESTE_CS_NPG103 WHERE ID_RICHIESTA = ?", cs));
		// The CS request then gets its own refusal, 14, through the CRM-B service; it must move
		// from 1 to 4 and gain a row for FENP.
		esitoVerificaCS("crmb", cs, "14");
		assertEquals("4", poll("SELECT STATO_A FROM GNP_STORICO_CS_NPG103 WHERE ID_RICHIESTA = ? AND STATO_DA = 1", cs));
		assertNotNull(poll("SELECT ID_RICHIESTA FROM GNP_FENP_RICHIESTE_OUT WHERE ID_RICHIESTA = ?", cs));
	}

	/** Posts a Verifica CS outcome of a request to the EsitoVerificaCS service of DBSS or CRM-B, which acknowledges it OK. */
	private static void esitoVerificaCS(String sistema, String idRichiesta, String codiceEsito) throws Exception {
		// The header is built from B, the request id and the system name; the test fails unless
		// the answer contains <CODICE_ACK>OK.
		assertTrue(WsTestSupport.post(sistema + "/EsitoVerificaCS", "sendEsito", WsTestSupport.header("B" + idRichiesta + sistema), "<e:EsitoVerificaCSRequest"
				+ " xmlns:e=\"http://dbcfx/SOA/EsitoVerificaCS/2022-11-21\"><e:CODICE_RICHIESTA>" + idRichiesta + "</e:CODICE_RICHIESTA>"
				+ "<e:CODICE_ESITO>" + codiceEsito + "</e:CODICE_ESITO></e:EsitoVerificaCSRequest>").contains("<CODICE_ACK>OK"));
	}

	/** A DBSS NPg35 return with a second DN (OLO35MN) is acknowledged 000 and its request saved with the id its DBSS row keeps. */
	@Test
	public void olo35mnFromDbssIsSavedWithItsId() throws Exception {
		// The current time in milliseconds after 94 makes the need id differ from run to run, so
		// polling by it finds only this run's rows.
		String idEsigenza = "94" + System.currentTimeMillis();
		String body = "<r:richiestaAttivazioneRequest xmlns:r=\"http://dbcfx/SOA/WirelineNumberPortabilityMgmt/2016-02-29\">";
		// The DAC is 864000000 ms, ten days, after now, formatted dd-MM-yyyy; DN2 with its state
		// STATO_DN2 is the request's second number.
		String[][] campi = { { "ORDER_ITEM_ID", "OI" + idEsigenza }, { "ID_ESIGENZA", idEsigenza }, { "ID_SOLUTION", "SOL" + idEsigenza },
				{ "TIPO_CHIAMATA", "NPg35" }, { "TIPO_EVENTO", "RIENTRO" }, { "PIATTAFORMA_PROVENIENZA", "D" }, { "CANALE_PROVENIENZA", "DMS" },
				{ "NUMERO_TELEFONO", "0694350001" }, { "DN2", "0694350002" }, { "STATO_DN2", "A" }, { "COW", "AMB" }, { "COR", "COR941000001" },
				{ "COS", "006" }, { "ID_OL", "OL" + idEsigenza }, { "CODICE_OL", "AMB" }, { "SLA", "5" }, { "NOMINATIVO_CLIENTE", "MARIO ROSSI" },
				{ "CODICE_FISCALE_PARTIVA_IVA", "RSSMRA70A01H501U" }, { "RECAPITO_ALTERNATIVO", "0694359999" }, { "CODICE_PROGETTO", "PRJ941" },
				{ "COD_CANALE_VENDITA", "VB78" }, { "COD_MARCAGGIO_CLIENTE", "01" }, { "FLAG_DICHIARAZIONE", "Y" }, { "FLAG_GNR", "N" },
				{ "FLAG_CONSIP", "N" }, { "DAC", DateUtils.toString(new Date(System.currentTimeMillis() + 864000000L), "dd-MM-yyyy") },
				{ "DATA_OPERAZIONE", DateUtils.toString(new Date(), "dd-MM-yyyy HH:mm:ss") } };
		// Each pair becomes an element in the r namespace, in the order listed, for example
		// <r:SLA>5</r:SLA>.
		for (String[] c : campi)
			body += "<r:" + c[0] + ">" + c[1] + "</r:" + c[0] + ">";
		String risposta = WsTestSupport.post("wsdbss/WirelineNumberPortabilityMgmt", "richiestaAttivazione", WsTestSupport.header("B" + idEsigenza),
				body + "</r:richiestaAttivazioneRequest>");
		// 000 in COD_RISPOSTA is the acknowledgement needed; then the request must exist as
		// OLO35MN, and the DBSS inbound row must keep the same id.
		assertTrue(risposta, risposta.contains("<COD_RISPOSTA>000"));
		String id = poll("SELECT ID_RICHIESTA FROM GNP_RICHIESTE_OLO35MN WHERE ID_ESIGENZA = ? AND PROCESSO = 'OLO35MN'", idEsigenza);
		assertNotNull(id);
		assertEquals(id, poll("SELECT ID_RICHIESTA FROM GNP_DBSS_IN_REC WHERE ID_ESIGENZA = ?", idEsigenza));
	}

	/** The DBSS DISDETTA of an OLO35MN request with three numbers, verified by FENP (3): cancelled (8), FENP gets one cancellation (11) per number. */
	@Test
	public void olo35mnDisdettaFromDbssSendsOneCancellationPerNumber() throws Exception {
		// The prefix 95 keeps these need ids apart from the 94 ones of the test above.
		String idEsigenza = "95" + System.currentTimeMillis();
		// RIENTRO must come first: it opens the request, which is then put in 3 so that the
		// DISDETTA sent next finds it verified; ORDER_ITEM_ID is prefixed with the event so each
		// call has its own.
		for (String evento : new String[] { "RIENTRO", "DISDETTA" }) {
			String body = "<r:richiestaAttivazioneRequest xmlns:r=\"http://dbcfx/SOA/WirelineNumberPortabilityMgmt/2016-02-29\">";
			String[][] campi = { { "ORDER_ITEM_ID", evento + idEsigenza }, { "ID_ESIGENZA", idEsigenza }, { "ID_SOLUTION", "SOL" + idEsigenza },
					{ "TIPO_CHIAMATA", "NPg35" }, { "TIPO_EVENTO", evento }, { "PIATTAFORMA_PROVENIENZA", "D" }, { "CANALE_PROVENIENZA", "DMS" },
					{ "NUMERO_TELEFONO", "0695350001" }, { "DN2", "0695350002" }, { "STATO_DN2", "A" }, { "DN3", "0695350003" }, { "STATO_DN3", "A" },
					{ "COW", "AMB" }, { "COR", "COR951000001" }, { "COS", "006" }, { "ID_OL", "OL" + idEsigenza }, { "CODICE_OL", "AMB" }, { "SLA", "5" },
					{ "NOMINATIVO_CLIENTE", "MARIO ROSSI" }, { "CODICE_FISCALE_PARTIVA_IVA", "RSSMRA70A01H501U" }, { "RECAPITO_ALTERNATIVO", "0695359999" },
					{ "CODICE_PROGETTO", "PRJ951" }, { "COD_CANALE_VENDITA", "VB78" }, { "COD_MARCAGGIO_CLIENTE", "01" }, { "FLAG_DICHIARAZIONE", "Y" },
					{ "FLAG_GNR", "N" }, { "FLAG_CONSIP", "N" }, { "DAC", DateUtils.toString(new Date(System.currentTimeMillis() + 864000000L), "dd-MM-yyyy") },
					{ "DATA_OPERAZIONE", DateUtils.toString(new Date(), "dd-MM-yyyy HH:mm:ss") } };
			for (String[] c : campi)
				body += "<r:" + c[0] + ">" + c[1] + "</r:" + c[0] + ">";
			String risposta = WsTestSupport.post("wsdbss/WirelineNumberPortabilityMgmt", "richiestaAttivazione", WsTestSupport.header(evento + idEsigenza),
					body + "</r:richiestaAttivazioneRequest>");
			assertTrue(risposta, risposta.contains("<COD_RISPOSTA>000"));
			if ("RIENTRO".equals(evento))
				update("UPDATE GNP_RICHIESTE_OLO35MN SET STATO = 3 WHERE ID_RICHIESTA = ?",
						Long.valueOf(poll("SELECT ID_RICHIESTA FROM GNP_RICHIESTE_OLO35MN WHERE ID_ESIGENZA = ?", idEsigenza)));
		}
		// After the DISDETTA the request must be in 8.
		String id = poll("SELECT ID_RICHIESTA FROM GNP_RICHIESTE_OLO35MN WHERE ID_ESIGENZA = ? AND STATO = 8", idEsigenza);
		assertNotNull(id);
		// Each of the three numbers must have exactly one type 11 row for this request; the id is
		// joined into the SQL since poll gets the DN as its only bound value.
		for (String dn : new String[] { "0695350001", "0695350002", "0695350003" })
			assertEquals(dn, "1", poll("SELECT COUNT(*) FROM GNP_FENP_RICHIESTE_OUT WHERE TIPO_COMUNICAZIONE = '11' AND ID_RICHIESTA = " + id + " AND DN = ?", dn));
	}

	/** The CRM simulator's NPg35 A375 call: the A375NPg35 request is saved with its id. */
	@Test
	public void a375Npg35FromCrmIsSavedWithItsId() throws Exception {
		// One CRM message of the kind the three values give; its need id is read back from the
		// generated XML.
		String xml = new XMLCrmGenerator().generateXml(new String[] { "esitoAttivazioneR", "NPg35", "A375" }, 1);
		IBData ibData = new IBData();
		ibData.setSystem("CRMR");
		ibData.setData(xml.getBytes());
		((AcqServiceHome) new InitialContext().lookup(SystemMap.JNDI_ACQ_SERVICE)).create().richiestaCRM(ibData);

		// The (?s) flag lets . cross line ends, so the whole text is replaced by the ID_ESIGENZA
		// content, for example <ID_ESIGENZA>123</ID_ESIGENZA> gives 123.
		assertNotNull(poll("SELECT ID_RICHIESTA FROM GNP_RICHIESTE_A375_NPG35 WHERE ID_ESIGENZA = ?",
				xml.replaceAll("(?s).*<ID_ESIGENZA>([^<]*)</ID_ESIGENZA>.*", "$1")));
	}
}
