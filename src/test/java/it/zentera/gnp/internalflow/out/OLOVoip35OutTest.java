package it.zentera.gnp.internalflow.out;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.Test;

import appserver.AppServer;
import it.zentera.crontab.processexecutor.ProcessExecutor;
import it.zentera.gnp.utility.Resources;

public class OLOVoip35OutTest {

	/**
	 * 101 VOIP35 requests to send, two files (100 and 1): each number leaves one FENP row, and its
	 * file's transaction marks the number with the file name (the FENP row's own name is cleared
	 * again when the file waits for its time window).
	 */
	@Test
	public void eachNumberLeavesOneFenpRowAndGetsItsFileName() throws Exception {
		AppServer.start(false);
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			for (int i = 920001; i <= 920101; i++) {
				st.executeUpdate("INSERT INTO GNP_RICHIESTE_VOIP35 (ID_RICHIESTA, DA_INVIARE, STATO, ID_ESIGENZA, DATA_RICEZIONE, PIATTAFORMA_PROVENIENZA, COW,"
						+ " NOMINATIVO_CLIENTE, DAC, FLAG_VERTICALIZZATO, NUM_TOT_RICHIESTE) VALUES (" + i + ", 1, 1, 'ESIG" + i + "', SYSDATE, 'B', 'AMB', 'CLIENTE', SYSDATE + 10, 'N', 1)");
				st.executeUpdate("INSERT INTO GNP_RICHIESTE_VOIP35_LISTADN (PROG_ID, ID_RICHIESTA, NUM_TEL, CLASSIFICAZIONE, NUM_INVII_FENP, DA_INVIARE,"
						+ " ID_CORRELAZIONE, NUM_TOT_RICHIESTE, NUM_SUB_RICHIESTE)"
						+ " VALUES (" + i + ", " + i + ", '06" + i + "', 'XA', 0, 1, 'TLC00" + i + "', 1, 0)");
			}
		}

		assertEquals(0, ProcessExecutor.run(new String[] { OLOVoip35Out.class.getName() }));

		try (Connection c = ds.getConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("SELECT COUNT(*), (SELECT COUNT(NOME_FILE_FENP) FROM GNP_RICHIESTE_VOIP35_LISTADN WHERE ID_RICHIESTA BETWEEN 920001 AND 920101)"
						+ " FROM GNP_FENP_RICHIESTE_OUT WHERE ID_RICHIESTA BETWEEN 920001 AND 920101")) {
			rs.next();
			assertEquals("101 101", rs.getInt(1) + " " + rs.getInt(2));
		}
	}
}
