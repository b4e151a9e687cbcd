package it.zentera.gnp.internalflow.out;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.utility.Resources;

/**
 * DBP out: a DBC notification to hand on (GNP_DBP, DA_INVIARE 1) goes into a DBP_TI file for each OLO of the seed that
 * takes part in DBP, and on a sending day through the file gateway to that OLO (the holidays are left out here).
 */
public class OLODbpOutTest {

	@Test
	public void dbpFileReachesTheOloOfTheProcess() throws Exception {
		AppServer.start(false);
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); PreparedStatement ps = c.prepareStatement(
				"INSERT INTO GNP_DBP (MSISDN, DA_INVIARE, DCO, RECIPIENT, ROUTING_NUMBER, TIME_STAMP) VALUES ('0633330001', '1', ?, 'AMB', '123', ?)")) {
			ps.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
			ps.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
			ps.executeUpdate();
		}
		Field f = Resources.class.getDeclaredField("props");
		f.setAccessible(true);
		Properties props = (Properties) f.get(null);
		Properties festivita = new Properties();
		for (String key : props.stringPropertyNames())
			if (key.startsWith("FESTIVITA"))
				festivita.put(key, props.remove(key));
		String nomeFile = null;
		try {
			new OLODbpOut().execute(null);
			for (int i = 0; i < 100 && nomeFile == null; i++, Thread.sleep(200))
				try (Connection c = ds.getConnection(); PreparedStatement ps = c.prepareStatement(
						"SELECT NOME_FILE FROM GNP_DBP_OLO_OUT WHERE OLO_DESTINATARIO = 'AMB' AND DA_INVIARE = 0");
						ResultSet rs = ps.executeQuery()) {
					nomeFile = rs.next() ? rs.getString(1) : null;
				}
		} finally {
			props.putAll(festivita);
		}
		assertTrue(String.valueOf(nomeFile), nomeFile != null && nomeFile.startsWith("DBP_TI_"));
		assertTrue(new File("data/gateway/AMB", nomeFile).exists());
	}
}
