package it.zentera.gnp.systemcontroller.crm;

import static it.zentera.gnp.DbTestSupport.poll;
import static it.zentera.gnp.DbTestSupport.props;
import static it.zentera.gnp.DbTestSupport.update;
import static org.junit.Assert.assertEquals;

import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import appserver.AppServer;
import appserver.CrmHttpService;
import it.zentera.gnp.jms.MessageHandler;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.utility.CRMCommunicationManager;

/** Donor notices to CRM-B and CRM-R over HTTP (GNP_CRM_NOTIFY_DONOR_OUT): the CRM takes them and the rows are done. */
public class CrmDonorNoticesTest {

	/**
	 * These are the servers returned by CrmHttpService.serve(); each one is stopped with no delay
	 * after the class.
	 */
	private static List<HttpServer> crm;

	@BeforeClass
	public static void server() throws Exception {
		AppServer.start(false);
		crm = CrmHttpService.serve();
	}

	@AfterClass
	public static void stop() {
		for (HttpServer s : crm)
			s.stop(0);
	}

	/** A CRM-B PRENOTIFICA (14/3) and a CRM-R cessazione con rientro notice (15/2), whose request moves to INVIATA_RETAIL. */
	@Test
	public void noticesReachTheCrmAndTheirRowsAreDone() throws Exception {
		// DA_SCODARE 1 marks a row still to send; SIST_COMP B or R chooses the CRM.
		update("INSERT INTO GNP_CRM_NOTIFY_DONOR_OUT (UNIQUE_ID, DA_SCODARE, SIST_COMP, AMBITO, TIPO_EVENTO, DIRECTORY_NUMBER, CODICE_RICHIESTA, DAC)"
				+ " VALUES (930001, 1, 'B', 'USCITANP_DEL274', 'PRENOTIFICA', '0693000001', 930001, SYSDATE)");
		update("INSERT INTO GNP_RICH_CESSAZIONE (ID_RICHIESTA, STATO, PROCESSO, DN) VALUES (930002, 1, 'CESS_RIENTRO', '0693000002')");
		update("INSERT INTO GNP_CRM_NOTIFY_DONOR_OUT (UNIQUE_ID, DA_SCODARE, SIST_COMP, AMBITO, DIRECTORY_NUMBER, CODICE_RICHIESTA)"
				+ " VALUES (930002, 1, 'R', 'CESSAZIONECONRIENTRO', '0693000002', 930002)");
		// The arguments are system provider, notification type and the notify row's UNIQUE_ID,
		// which matches the row inserted above.
		insertQueue(3, 14, 930001L);
		insertQueue(2, 15, 930002L);

		assertEquals("0", poll("SELECT DA_SCODARE FROM GNP_CRM_NOTIFY_DONOR_OUT WHERE UNIQUE_ID = ? AND DA_SCODARE = 0", 930001L));
		assertEquals("0", poll("SELECT DA_SCODARE FROM GNP_CRM_NOTIFY_DONOR_OUT WHERE UNIQUE_ID = ? AND DA_SCODARE = 0", 930002L));
		assertEquals("2", poll("SELECT STATO FROM GNP_RICH_CESSAZIONE WHERE ID_RICHIESTA = ? AND STATO = 2", 930002L));
	}

	/** A CRM-B that takes the connection and never answers: the send ends with a timeout after the settings' time. */
	@Test(expected = InterruptedIOException.class, timeout = 20000)
	public void aSilentCrmTimesOut() throws Exception {
		// The settings object is the one the client reads, so the overrides below take effect and
		// must be put back.
		Properties props = props();
		// Port 0 picks a free port. The socket is never accepted, but the operating system's
		// backlog still completes the connection, so the client connects and then waits for a
		// reply until its 1000 ms read timeout. SocketTimeoutException is an
		// InterruptedIOException, and JUnit's 20000 ms limit bounds the whole test.
		try (ServerSocket silent = new ServerSocket(0)) {
			// put returns the previous value, which is kept so the finally block can restore it.
			Object port = props.put("CRMB_NOTIFICHE_HTTPCLIENT_PORT", String.valueOf(silent.getLocalPort()));
			Object timeout = props.put("CRMB_NOTIFICHE_HTTPCLIENT_TIMEOUT", "1000");
			try {
				new CRMCommunicationManager("CRMB", "NOTIFICHE").sendFileMultipart("<x/>");
			} finally {
				props.put("CRMB_NOTIFICHE_HTTPCLIENT_PORT", port);
				props.put("CRMB_NOTIFICHE_HTTPCLIENT_TIMEOUT", timeout);
			}
		}
	}

	private static void insertQueue(int systemProvider, int notificationType, long uniqueId) throws Exception {
		UniqueIdNotificationMessage msg = new UniqueIdNotificationMessage();
		msg.setSystemProvider(systemProvider);
		msg.setNotificationType(notificationType);
		msg.setUnique_id(uniqueId);
		MessageHandler.getInstance().insertQueue(msg);
	}
}
