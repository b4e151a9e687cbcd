package it.zentera.gnp.internalflow.out;

import static it.zentera.gnp.DbTestSupport.poll;
import static it.zentera.gnp.DbTestSupport.removeHolidays;
import static it.zentera.gnp.DbTestSupport.restoreHolidays;
import static it.zentera.gnp.DbTestSupport.update;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Timestamp;
import java.util.Properties;

import org.junit.Test;

import appserver.AppServer;

/**
 * DBP out: a DBC notification to hand on (GNP_DBP, DA_INVIARE 1) goes into a DBP_TI file for each OLO of the seed that
 * takes part in DBP, and on a sending day through the file gateway to that OLO (the holidays are left out here).
 */
public class OLODbpOutTest {

	@Test
	public void dbpFileReachesTheOloOfTheProcess() throws Exception {
		AppServer.start(false);
		update("INSERT INTO GNP_DBP (MSISDN, DA_INVIARE, DCO, RECIPIENT, ROUTING_NUMBER, TIME_STAMP) VALUES ('0633330001', '1', ?, 'AMB', '123', ?)",
				new Timestamp(System.currentTimeMillis()), new Timestamp(System.currentTimeMillis()));
		Properties festivita = removeHolidays();
		String nomeFile;
		try {
			new OLODbpOut().execute(null);
			nomeFile = poll("SELECT NOME_FILE FROM GNP_DBP_OLO_OUT WHERE OLO_DESTINATARIO = ? AND DA_INVIARE = 0", "AMB");
		} finally {
			restoreHolidays(festivita);
		}
		assertTrue(String.valueOf(nomeFile), nomeFile != null && nomeFile.startsWith("DBP_TI_"));
		assertTrue(new File("data/gateway/AMB", nomeFile).exists());
	}
}
