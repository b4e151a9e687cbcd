/*
 * Starts the in-JVM AppServer and drives the InfoBUS connector bean through naming. An SMS notice
 * sent by InfobusHandler must land on the bus as a request that getRequest takes off. A
 * requestReply must come back with RET_OK and the same payload, and an empty queue must raise
 * IBPublicException with error code -1. The second test runs the standalone client and reads what
 * it prints. Both tests share one server, because start returns at once once the server has
 * started.
 */
package tim.infobus.connector.ejb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.naming.InitialContext;

import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.proxy.InfobusHandler;
import it.zentera.gnp.utility.Resources;
import tim.infobus.data.IBData;
import tim.infobus.data.IBPublicException;
import tim.infobus.connector.ejb.basictest.IBEJBStandalone;
import tim.infobus.data.TID;

public class InfoBUSConnectorBeanTest implements Loggable {

	/**
	 * ProcessLogger gets this info through the LogProcess whose process is this test. The process
	 * is named after the class and the log folder comes from Resources.
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		return logInfo;
	}


	@Test
	public void smsRequestGoesOnTheBusAndRequestReplyAnswers() throws Exception {
		// false keeps the database in memory and the broker in-VM. A later call in the same JVM
		// does nothing.
		AppServer.start(false);
		InfoBUSConnectorHome home = (InfoBUSConnectorHome) new InitialContext().lookup(Resources.getServizioInfobus());
		InfoBUSConnector connector = home.create();
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice("T5");
		logProcess.setProcess(this);
		try { // other tests of this JVM may have left SMS requests on the bus
			// The loop ends only when getRequest throws IBPublicException, which is how an empty
			// queue answers (see the -1 checked below).
			while (true)
				connector.getRequest(new IBData("DBCFX", "richiestaInvioSMS"));
		} catch (IBPublicException empty) {
		}
		assertEquals(1, new InfobusHandler().notificaSMS("<SMS/>", new ProcessLogger(logProcess)));
		// A connector from a new create() reads what was sent, so the queue is shared by all bean
		// instances.
		IBData got = home.create().getRequest(new IBData("DBCFX", "richiestaInvioSMS"));
		assertArrayEquals("<SMS/>".getBytes(), got.getData());

		IBData reply = connector.requestReply(new IBData("DBCFX", "checkFixedConsumerMigrationCode", new TID(), 0, "<Q/>".getBytes()));
		assertEquals(IBData.RET_OK, reply.getApplicationRetCode());
		assertArrayEquals("<Q/>".getBytes(), reply.getData());
		try {
			connector.getRequest(new IBData("DBCFX", "richiestaInvioSMS"));
			// Reached only if a request is still on the queue after the SMS was taken.
			fail("nothing is left to take");
		} catch (IBPublicException expected) {
			assertEquals(-1, expected.getErrorCode());
		}
	}

	@Test
	public void standaloneClientGetsItsDataBackThroughTheClientHome() throws Exception {
		AppServer.start(false);
		// System.out is swapped so the client's printout can be checked. The finally block
		// restores it even if main throws, so later tests print normally.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			IBEJBStandalone.main(new String[] { "t3://localhost:7001", "DBCFX", "richiestaInvioSMS", "0", "K", "V" });
		} finally {
			System.setOut(out);
		}
		// The captured output is the failure message, so a failed check shows what the client
		// printed.
		assertTrue(printed.toString(), printed.toString().contains("ritorno data:    <TESTINPUT>"));
		assertTrue(printed.toString(), printed.toString().contains("ritorno retcode: 1"));
	}
}
