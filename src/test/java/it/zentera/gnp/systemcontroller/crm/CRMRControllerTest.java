package it.zentera.gnp.systemcontroller.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.service.AcqServiceHome;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnpsim.generator.ib.XMLCrmGenerator;
import it.zentera.gnpsim.obj.SystemMap;
import it.zentera.gnpsim.utility.SimConfFile;
import tim.infobus.data.IBData;

/** A well-formed CRMR request passes the registry checks (COW, COS, sales channel, marking) and is stored. */
public class CRMRControllerTest {

	private static DataSource ds;

	@BeforeClass
	public static void server() throws Exception {
		AppServer.start(false);
		ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		if (System.getProperty(SimConfFile.CONF_PROPERTY) == null) {
			File conf = File.createTempFile("gnpsim", ".ini");
			Files.copy(new File(new File(System.getProperty("gnp_path_properties")).getParentFile(), "gnpsim.ini").toPath(),
					conf.toPath(), StandardCopyOption.REPLACE_EXISTING);
			System.setProperty(SimConfFile.CONF_PROPERTY, conf.getPath());
		}
	}

	@Test
	public void requestWithRegistryValuesIsAccepted() throws Exception {
		// the generator takes COW, COS, sales channel and marking from the registry rows of schema.sql
		String xml = new XMLCrmGenerator().generateXml(new String[] { "esitoAttivazioneR", "FONIA", "RIENTRO" }, 1);
		String idEsigenza = xml.replaceAll("(?s).*<ID_ESIGENZA>([^<]*)</ID_ESIGENZA>.*", "$1");
		IBData ibData = new IBData();
		ibData.setSystem("CRMR");
		ibData.setData(xml.getBytes());
		((AcqServiceHome) new InitialContext().lookup(SystemMap.JNDI_ACQ_SERVICE)).create().richiestaCRM(ibData);

		assertEquals(null, first("SELECT CAUSALE_SCARTO FROM GNP_CRMR_SCARTI_IN WHERE RECORD_SCARTATO LIKE ?", "%" + idEsigenza + "%"));
		assertEquals("AMB", first("SELECT COW FROM GNP_CRMR_IN_REC WHERE ID_ESIGENZA = ?", idEsigenza));
		// the CrmrIn bean opens the request, with its id from the request sequence
		String id = null;
		for (int i = 0; i < 100 && id == null; i++, Thread.sleep(100))
			id = first("SELECT ID_RICHIESTA FROM GNP_RICHIESTE_REC WHERE ID_ESIGENZA = ?", idEsigenza);
		assertNotNull(id);
	}

	private static String first(String sql, Object arg) throws Exception {
		try (Connection c = ds.getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
			ps.setObject(1, arg);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}
}
