package it.zentera.gnp.systemcontroller.crm;

import static it.zentera.gnp.DbTestSupport.poll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.service.AcqServiceHZHome;
import it.zentera.gnp.service.AcqServiceHome;
import it.zentera.gnpsim.generator.ib.XMLCrmGenerator;
import it.zentera.gnpsim.generator.ib.XMLHZCrmrGenerator;
import it.zentera.gnpsim.obj.SystemMap;
import it.zentera.gnpsim.utility.SimConfFile;
import tim.infobus.data.IBData;

/** Well-formed CRMR requests pass the registry checks (COW, COS, sales channel, marking) and open their requests. */
public class CRMRControllerTest {

	@BeforeClass
	public static void server() throws Exception {
		AppServer.start(false);
		// A simulator config already set is kept. Otherwise a temporary copy of the gnpsim.ini
		// beside gnp_path_properties is used; that property must be set.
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
		// The greedy leading .* takes the last ID_ESIGENZA in the xml. If the tag is missing, the
		// whole xml is returned.
		String idEsigenza = xml.replaceAll("(?s).*<ID_ESIGENZA>([^<]*)</ID_ESIGENZA>.*", "$1");
		IBData ibData = new IBData();
		ibData.setSystem("CRMR");
		ibData.setData(xml.getBytes());
		((AcqServiceHome) new InitialContext().lookup(SystemMap.JNDI_ACQ_SERVICE)).create().richiestaCRM(ibData);

		// No discard row for this need means the registry checks passed.
		assertEquals(null, poll("SELECT CAUSALE_SCARTO FROM GNP_CRMR_SCARTI_IN WHERE RECORD_SCARTATO LIKE ?", "%" + idEsigenza + "%", 1));
		// AMB is the COW the generator takes from the registry rows.
		assertEquals("AMB", poll("SELECT COW FROM GNP_CRMR_IN_REC WHERE ID_ESIGENZA = ?", idEsigenza, 1));
		// the CrmrIn bean opens the request, with its id from the request sequence
		assertNotNull(poll("SELECT ID_RICHIESTA FROM GNP_RICHIESTE_REC WHERE ID_ESIGENZA = ?", idEsigenza));
	}

	/**
	 * The simulator's NPg35 return (with its work order, ID_OL and CODICE_OL) and no REC request of its need:
	 * the request is opened with an id from SEQ_RICHIESTA_REC.
	 */
	@Test
	public void npg35RequestWithoutRecRequestIsOpened() throws Exception {
		String xml = new XMLCrmGenerator().generateXml(new String[] { "esitoAttivazioneR", "NPg35", "RIENTRO" }, 1);
		String idEsigenza = xml.replaceAll("(?s).*<ID_ESIGENZA>([^<]*)</ID_ESIGENZA>.*", "$1");
		IBData ibData = new IBData();
		ibData.setSystem("CRMR");
		ibData.setData(xml.getBytes());
		((AcqServiceHome) new InitialContext().lookup(SystemMap.JNDI_ACQ_SERVICE)).create().richiestaCRM(ibData);

		assertNotNull(poll("SELECT ID_RICHIESTA FROM GNP_RICHIESTE_NPG35 WHERE ID_ESIGENZA = ?", idEsigenza));
	}

	/**
	 * An ADSL return opens its request in VERIFICATAOK (20), from which an ANNULLAMENTO is not an
	 * allowed transition: the cancellation is discarded instead of being answered OK.
	 */
	@Test
	public void adslCancellationInVerifiedStateIsDiscarded() throws Exception {
		String xml = new XMLCrmGenerator().generateXml(new String[] { "esitoAttivazioneR", "ADSL", "RIENTRO" }, 1);
		String idEsigenza = xml.replaceAll("(?s).*<ID_ESIGENZA>([^<]*)</ID_ESIGENZA>.*", "$1");
		IBData ibData = new IBData();
		ibData.setSystem("CRMR");
		ibData.setData(xml.getBytes());
		((AcqServiceHome) new InitialContext().lookup(SystemMap.JNDI_ACQ_SERVICE)).create().richiestaCRM(ibData);
		// The ADSL return opens straight in VERIFICATAOK (20), the state the cancellation below is
		// sent against.
		assertEquals("20", poll("SELECT STATO FROM GNP_RICHIESTE_REC WHERE ID_ESIGENZA = ?", idEsigenza));

		// The same xml keeps the same ID_ESIGENZA, so the ANNULLAMENTO addresses the request just
		// opened. The replace works only if the tag appears exactly in this form.
		ibData.setData(xml.replace("<TIPO_EVENTO>RIENTRO</TIPO_EVENTO>", "<TIPO_EVENTO>ANNULLAMENTO</TIPO_EVENTO>").getBytes());
		((AcqServiceHome) new InitialContext().lookup(SystemMap.JNDI_ACQ_SERVICE)).create().richiestaCRM(ibData);

		assertEquals("TIPO_EVENTO INCOMPATIBILE CON IL PASSAGGIO DI STATO",
				poll("SELECT CAUSALE_SCARTO FROM GNP_CRMR_SCARTI_IN WHERE RECORD_SCARTATO LIKE ?", "%" + idEsigenza + "%"));
	}

	/** A home-zone request from CRMR: the CrmrInHZ bean opens it with an id from the request sequence. */
	@Test
	public void homeZoneRequestIsOpened() throws Exception {
		String xml = new XMLHZCrmrGenerator().generateXml(new String[] { "esitoAttivazioneR" }, 5);
		// With several NUMERO_TELEFONO tags, the greedy leading .* captures the last one.
		String numero = xml.replaceAll("(?s).*<NUMERO_TELEFONO>([^<]*)</NUMERO_TELEFONO>.*", "$1");
		IBData ibData = new IBData();
		ibData.setSystem("CRMR");
		ibData.setData(xml.getBytes());
		((AcqServiceHZHome) new InitialContext().lookup(SystemMap.JNDI_ACQ_SERVICE_HZ)).create().richiestaCRM(ibData);

		assertNotNull(poll("SELECT ID_RICHIESTA FROM HZ_RICHIESTE_REC WHERE NUMERO_TELEFONO = ?", numero));
	}
}
