/*
 * Seeds one VOIP103 request with one number to send and runs OLOVoip103Out in its own process. It
 * then joins GNP_FENP_OUT to the number's row through NOME_FILE_FENP and checks that the file name
 * is built from the file id.
 */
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

public class OLOVoip103OutTest {

	/**
	 * A VOIP103 request to send: its FENP file is named 103N_NP_TLC_KEA_<date>_0<file id + 1000>.xml,
	 * the five-digit progressive of the 103 FENP names, and its number is marked with that name.
	 */
	@Test
	public void fenpFileNameCarriesTheOloAndTheFileProgressive() throws Exception {
		AppServer.start(false);
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			// Request 940001 flagged to send in state 1, from platform B for COW AMB, with the DAC
			// ten days ahead.
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_VOIP103 (ID_RICHIESTA, DA_INVIARE, STATO, ID_ESIGENZA, DATA_RICEZIONE, PIATTAFORMA_PROVENIENZA, COW,"
					+ " NOMINATIVO_CLIENTE, DAC, FLAG_VERTICALIZZATO, NUM_TOT_RICHIESTE) VALUES (940001, 1, 1, 'ESIG940001', SYSDATE, 'B', 'AMB', 'CLIENTE', SYSDATE + 10, 'N', 1)");
			// Its one number, 0694000001, with donor WIN, no FENP sends yet and flagged to send.
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_VOIP103_LISTADN (PROG_ID, ID_RICHIESTA, NUM_TEL, CLASSIFICAZIONE, DONOR, NUM_INVII_FENP, DA_INVIARE,"
					+ " ID_CORRELAZIONE, NUM_TOT_RICHIESTE, NUM_SUB_RICHIESTE) VALUES (940001, 940001, '0694000001', 'XA', 'WIN', 0, 1, 'TLC00940001', 1, 0)");
		}

		assertEquals(0, ProcessExecutor.run(new String[] { OLOVoip103Out.class.getName() }));

		try (Connection c = ds.getConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("SELECT F.NOME_FILE, F.IDFILE FROM GNP_FENP_OUT F JOIN GNP_RICHIESTE_VOIP103_LISTADN L"
						+ " ON L.NOME_FILE_FENP = F.NOME_FILE WHERE L.PROG_ID = 940001")) {
			// The join yields the file the number was marked with, with its name and id.
			rs.next();
			String nomeFile = rs.getString(1);
			// "103N_NP_TLC_KEA_" is 16 characters, so substring(16, 24) takes the eight date
			// characters. An IDFILE of 5 gives the tail "_0" plus 1005, that is _01005.xml.
			assertEquals("103N_NP_TLC_KEA_" + nomeFile.substring(16, 24) + "_0" + (Integer.parseInt(rs.getString(2)) + 1000) + ".xml", nomeFile);
		}
	}
}
