package it.zentera.crontab.processexecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.batch.whitelistcb.WhiteListCbReaderAndGen;
import it.zentera.gnp.controller.RequestControllerNpg35;
import it.zentera.gnp.internalflow.out.SmsOutNPg35;
import it.zentera.gnp.utility.Resources;

public class ProcessExecutorTest {

	@BeforeClass
	public static void server() throws Exception {
		AppServer.start(false);
	}

	@Test
	public void whiteListBatchRunsThroughTheLauncher() throws Exception {
		File in = new File(Resources.getWHITE_LIST_CB_PATH());
		File out = new File(Resources.getWHITE_LIST_CB_PATH_OUT());
		File backup = new File(Resources.getWHITE_LIST_CB_BACKUP_PATH());
		in.mkdirs();
		out.mkdirs();
		backup.mkdirs();
		Files.write(new File(in, "wl.csv").toPath(),
				"NUMERO;CODICE;CF;SISTEMA;FLAG\n0612345678;ABC123;RSSMRA80A01H501U;CRMB;S\n".getBytes(StandardCharsets.UTF_8));

		assertEquals(0, ProcessExecutor.run(new String[] { WhiteListCbReaderAndGen.class.getName() }));

		assertEquals(Resources.getWHITE_LIST_FILE_HEADER_OUT() + "\n0612345678;ABC123;S;\n",
				new String(Files.readAllBytes(new File(out, "wl.dat").toPath()), StandardCharsets.UTF_8));
		assertTrue(new File(backup, "backup_wl.csv").exists());
	}

	/** NPg35 tacit consent ("s"): a request past its silence date is accepted (state 3 to 5). */
	@Test
	public void npg35TacitConsentAcceptsTheRequest() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_NPG35 (ID_RICHIESTA, STATO, PROCESSO, ID_ESIGENZA, PIATTAFORMA_PROVENIENZA,"
					+ " DATA_SILENZIO_ASSENSO) VALUES (910001, 3, 'NPg35', 'ESIG910001', 'B', SYSDATE - 1)");
		}

		assertEquals(0, ProcessExecutor.run(new String[] { RequestControllerNpg35.class.getName(), "s" }));

		try (Connection c = ds.getConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("SELECT STATO FROM GNP_RICHIESTE_NPG35 WHERE ID_RICHIESTA = 910001")) {
			rs.next();
			assertEquals(5, rs.getInt(1));
		}
	}

	/** NPg35 SMS out: a request three days before its DAC is completed (state 6 to 7). */
	@Test
	public void npg35SmsOutCompletesTheRequest() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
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

	@Test
	public void unknownClassFails() {
		assertEquals(1, ProcessExecutor.run(new String[] { "it.zentera.gnp.batch.NoSuchBatch" }));
	}
}
