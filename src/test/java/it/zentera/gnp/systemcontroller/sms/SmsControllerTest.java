/*
 * Seeds a request row and an outgoing-SMS row for the same id and process over JDBC, then runs the
 * SmsInvioOut batch. It then reads InfoBUS messages of type richiestaInvioSMS until one carries
 * the seeded alternative number. Last, it checks that this message's text is the one Resources
 * gives for platform B.
 */
package it.zentera.gnp.systemcontroller.sms;

import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.internalflow.out.SmsInvioOut;
import it.zentera.gnp.utility.Resources;
import tim.infobus.connector.ejb.InfoBUSConnector;
import tim.infobus.connector.ejb.InfoBUSConnectorHome;
import tim.infobus.data.IBPublicException;
import tim.infobus.data.IBData;

/** SMS out (7/1) of a Del.103 request of any of its processes: the text follows the platform of its own request row. */
public class SmsControllerTest {

	@Test
	public void npg103SmsIsSentWithTheTextOfItsPlatform() throws Exception {
		AppServer.start(false);
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			st.executeUpdate("INSERT INTO GNP_RICHIESTE_NPG103 (ID_RICHIESTA, PROCESSO, STATO, PIATTAFORMA_PROVENIENZA) VALUES (923001, 'NPg103GNR', 6, 'B')");
			// DATA_MIN at SYSDATE and DATA_MAX one day later put the send window around the
			// current time; ID_RICHIESTA and PROCESSO point back to the request row inserted
			// above.
			st.executeUpdate("INSERT INTO GNP_SMS_OUT (UNIQUE_ID, ID_RICHIESTA, DA_SCODARE, DA_INVIARE, RECAPITO_ALTERNATIVO, DATA_MIN, DATA_MAX, PROCESSO, DN)"
					+ " VALUES (923001, 923001, 0, 1, '3339230010', SYSDATE, SYSDATE + 1, 'NPg103GNR', '0692300100')");
		}
		// made today, it is sent by today's run
		new SmsInvioOut().execute(new String[0]);

		InfoBUSConnector bus = ((InfoBUSConnectorHome) new InitialContext().lookup(Resources.getServizioInfobus())).create();
		// Each read either returns a message or throws IBPublicException; a failed read sleeps 200
		// ms, and the failure when i reaches 50 is rethrown, so the wait lasts about ten seconds.
		for (int i = 0; ; i++) {
			try {
				String sms = new String(bus.getRequest(new IBData("DBCFX", "richiestaInvioSMS")).getData());
				if (sms.contains("3339230010")) {
					// Wrapping the text in > and < requires it to be the whole content of one
					// element, not part of a longer text.
					assertTrue(sms, sms.contains(">" + Resources.getSMS_MESSAGE_B_DEL35() + "<"));
					return;
				}
			} catch (IBPublicException notYet) {
				if (i == 50)
					throw notYet;
				Thread.sleep(200);
			}
		}
	}
}
