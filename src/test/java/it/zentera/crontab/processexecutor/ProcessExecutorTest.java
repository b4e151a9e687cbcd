/*
 * Runs batch jobs end to end through ProcessExecutor.run, which takes a job class name followed by
 * that job's arguments and answers an exit code: 0 when the job ran and 1 when the class cannot be
 * found. The application server is started once for the class, so the datasource and the jobs can
 * be reached through JNDI. Each test seeds input files or database rows, runs one job, and then
 * reads the files or tables back to check what the job changed. All tests share one database and
 * the whitelist folders, so each test seeds its own request id in the 910001 to 910006 range.
 */
package it.zentera.crontab.processexecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.batch.whitelistcb.WhiteListCbReaderAndGen;
import it.zentera.gnp.controller.RequestControllerNpg35;
import it.zentera.gnp.controller.RequestControllerVoip103;
import it.zentera.gnp.internalflow.out.SmsOutNPg103;
import it.zentera.gnp.internalflow.out.SmsOutNPg35;
import it.zentera.gnp.internalflow.out.SmsOutVOIP103;
import it.zentera.gnp.test_svil.TestSvilReply;
import it.zentera.gnp.utility.Resources;

public class ProcessExecutorTest {

	@BeforeClass
	public static void server() throws Exception {
		// Must run before any test, since every datasource lookup and every job run below goes
		// through the started server.
		AppServer.start(false);
	}

	@Test
	public void whiteListBatchRunsThroughTheLauncher() throws Exception {
		// The three folders come from the settings, so the test writes exactly where the job
		// reads, writes and backs up.
		File in = new File(Resources.getWHITE_LIST_CB_PATH());
		File out = new File(Resources.getWHITE_LIST_CB_PATH_OUT());
		File backup = new File(Resources.getWHITE_LIST_CB_BACKUP_PATH());
		// mkdirs answers false when a folder already exists, which is ignored, so a second run
		// still works.
		in.mkdirs();
		out.mkdirs();
		backup.mkdirs();
		// One header line and one data row with five semicolon-separated fields; the job should
		// write out only some of them.
		Files.write(new File(in, "wl.csv").toPath(),
				"NUMERO;CODICE;CF;SISTEMA;FLAG\n0612345678;ABC123;RSSMRA80A01H501U;CRMB;S\n".getBytes(StandardCharsets.UTF_8));

		// An exit code of 0 means the launcher found the class and the job finished without error.
		assertEquals(0, ProcessExecutor.run(new String[] { WhiteListCbReaderAndGen.class.getName() }));

		// The output file takes the input's base name with .dat, and the row keeps NUMERO, CODICE
		// and FLAG with a trailing separator: 0612345678;ABC123;RSSMRA80A01H501U;CRMB;S becomes
		// 0612345678;ABC123;S;.
		assertEquals(Resources.getWHITE_LIST_FILE_HEADER_OUT() + "\n0612345678;ABC123;S;\n",
				new String(Files.readAllBytes(new File(out, "wl.dat").toPath()), StandardCharsets.UTF_8));
		// After the job, the input can be found in the backup folder under the prefix backup_.
		assertTrue(new File(backup, "backup_wl.csv").exists());
	}

	/** A whitelist row whose flag is left empty, and a blank line after it, are read: the row is written out. */
	@Test
	public void whiteListBatchReadsAnEmptyFlagAndABlankLine() throws Exception {
		File in = new File(Resources.getWHITE_LIST_CB_PATH());
		File out = new File(Resources.getWHITE_LIST_CB_PATH_OUT());
		in.mkdirs();
		out.mkdirs();
		new File(Resources.getWHITE_LIST_CB_BACKUP_PATH()).mkdirs();
		File file = new File(in, "wlvuoto.csv");
		// The FLAG field is empty and a blank line follows the row, so both cases reach the reader
		// in one file.
		Files.write(file.toPath(),
				"NUMERO;CODICE;CF;SISTEMA;FLAG\n0612345679;ABC124;RSSMRA80A01H501U;CRMB;\n\n".getBytes(StandardCharsets.UTF_8));
		try {
			assertEquals(0, ProcessExecutor.run(new String[] { WhiteListCbReaderAndGen.class.getName() }));

			// With the flag empty, the row comes out as 0612345679;ABC124;; and the blank line
			// adds no row.
			assertEquals(Resources.getWHITE_LIST_FILE_HEADER_OUT() + "\n0612345679;ABC124;;\n",
					new String(Files.readAllBytes(new File(out, "wlvuoto.dat").toPath()), StandardCharsets.UTF_8));
		} finally {
			// a file left unread would stop the other whitelist run at it
			file.delete();
		}
	}

	/** NPg35 tacit consent ("s"): a request past its silence date is accepted (state 3 to 5). */
	@Test
	public void npg35TacitConsentAcceptsTheRequest() throws Exception {
		// The datasource name comes from the settings, the same name the jobs use.
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			// State 3 with DATA_SILENZIO_ASSENSO set to yesterday puts the request past its
			// silence date when the job runs.
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_NPG35 (ID_RICHIESTA, STATO, PROCESSO, ID_ESIGENZA, PIATTAFORMA_PROVENIENZA,"
					+ " DATA_SILENZIO_ASSENSO) VALUES (910001, 3, 'NPg35', 'ESIG910001', 'B', SYSDATE - 1)");
		}

		// Every array element after the class name is handed on to the job as its own arguments.
		assertEquals(0, ProcessExecutor.run(new String[] { RequestControllerNpg35.class.getName(), "s" }));

		try (Connection c = ds.getConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("SELECT STATO FROM GNP_RICHIESTE_NPG35 WHERE ID_RICHIESTA = 910001")) {
			// The result of next() is not asserted, but a missing row still fails the test,
			// because getInt throws on an empty result.
			rs.next();
			assertEquals(5, rs.getInt(1));
		}
	}

	/** VoIP 103 tacit consent ("s"): a request past its silence date is accepted (state 3 to 5). */
	@Test
	public void voip103TacitConsentAcceptsTheRequest() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			// DATA_RICEZIONE is two days ago and the silence date is yesterday, so the request is
			// past its silence date when the job runs.
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_VOIP103 (ID_RICHIESTA, STATO, ID_ESIGENZA, PIATTAFORMA_PROVENIENZA, DATA_RICEZIONE,"
					+ " DATA_SILENZIO_ASSENSO) VALUES (910004, 3, 'ESIG910004', 'B', SYSDATE - 2, SYSDATE - 1)");
			// A VoIP request keeps its numbers in the LISTADN table, linked by ID_RICHIESTA, so
			// its DN is seeded here.
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_VOIP103_LISTADN (PROG_ID, ID_RICHIESTA, NUM_TEL, CLASSIFICAZIONE) VALUES (910004, 910004, '0612345004', 'XA')");
		}

		assertEquals(0, ProcessExecutor.run(new String[] { RequestControllerVoip103.class.getName(), "s" }));

		try (Connection c = ds.getConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("SELECT STATO FROM GNP_RICHIESTE_VOIP103 WHERE ID_RICHIESTA = 910004")) {
			rs.next();
			assertEquals(5, rs.getInt(1));
		}
	}

	/** NPg35 SMS out: a request three days before its DAC is completed (state 6 to 7). */
	@Test
	public void npg35SmsOutCompletesTheRequest() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			// DAC at SYSDATE + 3 makes today three days before the DAC.
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_NPG35 (ID_RICHIESTA, STATO, PROCESSO, ID_ESIGENZA, PIATTAFORMA_PROVENIENZA,"
					+ " FLAG_VERTICALIZZATO, DAC, DATA_RICEZIONE) VALUES (910002, 6, 'NPg35', 'ESIG910002', 'B', 'Y', SYSDATE + 3, SYSDATE)");
		}

		assertEquals(0, ProcessExecutor.run(new String[] { SmsOutNPg35.class.getName() }));

		try (Connection c = ds.getConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("SELECT STATO FROM GNP_RICHIESTE_NPG35 WHERE ID_RICHIESTA = 910002")) {
			rs.next();
			assertEquals(7, rs.getInt(1));
		}
	}

	/** NPg103 and VoIP 103 SMS out: each request three days before its DAC gets its SMS and is completed (state 6 to 7). */
	@Test
	public void npg103AndVoip103SmsOutCreateTheSms() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			// An NPg103 request carries its phone number on the request row itself.
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_NPG103 (ID_RICHIESTA, STATO, PROCESSO, ID_ESIGENZA, PIATTAFORMA_PROVENIENZA, NUMERO_TELEFONO,"
					+ " RECAPITO_ALTERNATIVO, FLAG_VERTICALIZZATO, DAC, DATA_RICEZIONE) VALUES (910005, 6, 'NPg103', 'ESIG910005', 'B', '0612345005', '3331234005', 'N', SYSDATE + 3, SYSDATE)");
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_VOIP103 (ID_RICHIESTA, STATO, ID_ESIGENZA, PIATTAFORMA_PROVENIENZA, RECAPITO_ALTERNATIVO,"
					+ " FLAG_VERTICALIZZATO, DAC, DATA_RICEZIONE) VALUES (910006, 6, 'ESIG910006', 'B', '3331234006', 'N', SYSDATE + 3, SYSDATE)");
			// A VoIP 103 request carries its phone number in the LISTADN row instead.
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_VOIP103_LISTADN (PROG_ID, ID_RICHIESTA, NUM_TEL, CLASSIFICAZIONE) VALUES (910006, 910006, '0612345006', 'XA')");
		}
		// Reaches the static props that Resources holds in memory, so a setting can be changed for
		// these two runs only.
		Field field = Resources.class.getDeclaredField("props");
		field.setAccessible(true);
		Properties props = (Properties) field.get(null);
		// setProperty answers the value it replaced, which the finally block puts back.
		Object smsActive = props.setProperty("SMS_ACTIVE", "yes");
		try {
			assertEquals(0, ProcessExecutor.run(new String[] { SmsOutNPg103.class.getName() }));
			// Both jobs run while SMS_ACTIVE is "yes".
			assertEquals(0, ProcessExecutor.run(new String[] { SmsOutVOIP103.class.getName() }));
		} finally {
			props.put("SMS_ACTIVE", smsActive);
		}

		// Joins the SMS rows to a union of both request tables, so one query reads each SMS with
		// its request's state.
		try (Connection c = ds.getConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("SELECT R.STATO, S.DN, S.RECAPITO_ALTERNATIVO FROM GNP_SMS_OUT S JOIN (SELECT ID_RICHIESTA, STATO FROM GNP_RICHIESTE_NPG103"
						+ " UNION ALL SELECT ID_RICHIESTA, STATO FROM GNP_RICHIESTE_VOIP103) R ON R.ID_RICHIESTA = S.ID_RICHIESTA WHERE S.ID_RICHIESTA IN (910005, 910006) ORDER BY S.ID_RICHIESTA")) {
			StringBuilder found = new StringBuilder();
			while (rs.next())
				found.append(rs.getInt(1) + " " + rs.getString(2) + " " + rs.getString(3) + ";");
			// Ordered by id, each row is state 7 with the DN and the alternative contact that were
			// seeded: 0612345005 from the request row and 0612345006 from LISTADN.
			assertEquals("7 0612345005 3331234005;7 0612345006 3331234006;", found.toString());
		}
	}

	/**
	 * A job without a transaction of its own (requiredTX false): the FENP validation of an NPg35
	 * request (state 2 to 3) keeps the history row and the CRM out record it saves.
	 */
	@Test
	public void jobWithoutTransactionKeepsItsSaves() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			// State 2 with NRO_INVII_FENP at 0; the FENP row inserted next has ESITO 0 and the
			// same id 910003.
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_NPG35 (ID_RICHIESTA, STATO, PROCESSO, ID_ESIGENZA, PIATTAFORMA_PROVENIENZA, NRO_INVII_FENP)"
					+ " VALUES (910003, 2, 'NPg35', 'ESIG910003', 'R', 0)");
			st.executeUpdate("INSERT INTO GNP_FENP_RICHIESTE_IN (PROG_ID, ESITO, ID_RICHIESTA, DATA_RICEZIONE) VALUES (910003, 0, 910003, SYSDATE)");
		}

		// The first two arguments are both 910003 and the third is the process name.
		assertEquals(0, ProcessExecutor.run(new String[] { TestSvilReply.class.getName(), "910003", "910003", "NPG35" }));

		try (Connection c = ds.getConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("SELECT (SELECT STATO FROM GNP_RICHIESTE_NPG35 WHERE ID_RICHIESTA = 910003),"
						+ " (SELECT COUNT(*) FROM GNP_STORICO_NPG35 WHERE ID_RICHIESTA = 910003 AND STATO_A = 3),"
						+ " (SELECT COUNT(*) FROM GNP_CRMR_OUT_REC WHERE ID_ESIGENZA = 'ESIG910003')")) {
			rs.next();
			// Joins the three values into one string, so a single assertion checks state 3, one
			// history row and one CRM out row.
			assertEquals("3 1 1", rs.getInt(1) + " " + rs.getInt(2) + " " + rs.getInt(3));
		}
	}

	@Test
	public void unknownClassFails() {
		// A class name that does not exist makes run answer 1 instead of throwing.
		assertEquals(1, ProcessExecutor.run(new String[] { "it.zentera.gnp.batch.NoSuchBatch" }));
	}
}
