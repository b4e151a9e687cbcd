/*
 * Runs OpenAccessOut and ToolPdcOut as separate processes through ProcessExecutor against a
 * database seeded once for the class. After each run it reads the single file the extract wrote
 * and looks for one data line in it. The seed puts one request in state 2 into each of the NPG103,
 * OLO103MN, VOIP35 and VOIP103 tables. It adds the VOIP numbers to their LISTADN tables and one
 * FENP out row per request with its order code. Both tests read from this same seed.
 */
package it.zentera.gnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.AppServer;
import it.zentera.crontab.processexecutor.ProcessExecutor;
import it.zentera.gnp.utility.Resources;

/** The Open Access and Tool PdC extracts, run through the launcher on one request of each kind. */
public class InternalFlowOutTest {

	@BeforeClass
	public static void seed() throws Exception {
		// Starts the application server so the JNDI datasource lookup below resolves.
		AppServer.start(false);
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			// NPg103 request 930103 from platform D with number 0610000103; the DEL103 extract is
			// expected to write this number.
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_NPG103 (ID_RICHIESTA, STATO, PROCESSO, PIATTAFORMA_PROVENIENZA, COW, NUMERO_TELEFONO) VALUES (930103, 2, 'NPg103', 'D', 'AMB', '0610000103')");
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_OLO103MN (ID_RICHIESTA, STATO, PROCESSO, PIATTAFORMA_PROVENIENZA, COW, NUMERO_TELEFONO) VALUES (931103, 2, 'OLO103MN', 'B', 'AMB', '0611000103')");
			// Ids and numbers are built by concatenation. For "35" the id is 93235, the number
			// 061200035 and the correlation CORR35. For "103" they are 932103, 0612000103 and
			// CORR103. Both have donor WIN and rejection code 14.
			for (String voip : new String[] { "35", "103" }) {
				st.executeUpdate("INSERT INTO GNP_RICHIESTE_VOIP" + voip + " (ID_RICHIESTA, STATO, PIATTAFORMA_PROVENIENZA, COW) VALUES (932" + voip + ", 2, 'B', 'AMB')");
				st.executeUpdate("INSERT INTO GNP_RICHIESTE_VOIP" + voip + "_LISTADN (PROG_ID, ID_RICHIESTA, NUM_TEL, DONOR, CODICE_MOTIVO_RIFIUTO_FENP, DATA_INVIO_FENP,"
						+ " ID_CORRELAZIONE) VALUES (932" + voip + ", 932" + voip + ", '0612000" + voip + "', 'WIN', 14, SYSDATE, 'CORR" + voip + "')");
			}
			// Each FENP row reuses its request id as PROG_ID; only the two VOIP rows carry a
			// secret code, which the Tool PdC line expects (SEG35).
			st.executeUpdate("INSERT INTO GNP_FENP_RICHIESTE_OUT (PROG_ID, ID_RICHIESTA, DN, TIPO_COMUNICAZIONE, DATA_INVIO_RICHIESTA, CODICE_ORDINE, CODICE_SEGRETO) VALUES"
					+ " (930103, 930103, '0610000103', '1', SYSDATE, 'ORD-NPG103', NULL), (931103, 931103, '0611000103', '1', SYSDATE, 'ORD-OLO103MN', NULL),"
					+ " (93235, 93235, '061200035', '1', SYSDATE, 'ORD-VOIP35', 'SEG35'), (932103, 932103, '0612000103', '1', SYSDATE, 'ORD-VOIP103', 'SEG103')");
		}
	}

	/**
	 * Returns the text of the single file in path whose name starts with prefix; the assertion,
	 * with the prefix as message, fails when none or several match.
	 */
	private static String file(String path, String prefix) throws Exception {
		File[] files = new File(path).listFiles((dir, name) -> name.startsWith(prefix));
		assertEquals(prefix, 1, files.length);
		return new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
	}

	/** DEL103, OLO103MN, VOIP35 and VOIP103 each write the rows of their own requests. */
	@Test
	public void openAccessTypesWriteTheirOwnRows() throws Exception {
		// The output folder is emptied first so each prefix can match only the file written by
		// this run.
		File dir = new File(Resources.getOpenAccessOutPath());
		dir.mkdirs();
		for (File f : dir.listFiles())
			f.delete();
		// Each type runs in its own process through ProcessExecutor, which must exit with 0.
		for (String tipo : new String[] { "DEL103", "OLO103MN", "VOIP35", "VOIP103" })
			assertEquals(0, ProcessExecutor.run(new String[] { OpenAccessOut.class.getName(), tipo }));

		// The leading newline makes the match fall on a data line rather than the first line of
		// the file.
		assertTrue(file(dir.getPath(), Resources.getOPENACCESS_FILENAME_PREFIX_DEL103()).contains("\n0610000103;ORD-NPG103;INVIATA_FENP;;CONSUMER;"));
		assertTrue(file(dir.getPath(), Resources.getOPENACCESS_FILENAME_PREFIX_OLO103MN()).contains("\n0611000103;ORD-OLO103MN;INVIATA_FENP;"));
		assertTrue(file(dir.getPath(), Resources.getOPENACCESS_FILENAME_PREFIX_VOIP35()).contains("\nORD-VOIP35;INVIATA_FENP;BUSINESS;;;;;;;;AMB;061200035;WIN;"));
		assertTrue(file(dir.getPath(), Resources.getOPENACCESS_FILENAME_PREFIX_VOIP103()).contains("\nORD-VOIP103;INVIATA_FENP;BUSINESS;;;;;;;;AMB;0612000103;WIN;"));
	}

	/** Each line carries the eight header fields of one VOIP35 number. */
	@Test
	public void toolPdcLinesCarryTheRequestData() throws Exception {
		// Runs the Tool PdC extract once; it reads the VOIP35 number seeded above.
		assertEquals(0, ProcessExecutor.run(new String[] { ToolPdcOut.class.getName() }));

		// The expected line, in order: number, rejection code 14, order code, platform B, donor
		// WIN, COW AMB, secret SEG35 and correlation CORR35.
		assertTrue(file(Resources.getToolPdcOutPath(), Resources.getTOOL_PDC_FILENAME_PREFIX()).contains("\n061200035;14;ORD-VOIP35;B;WIN;AMB;SEG35;CORR35"));
	}
}
