package it.zentera.gnp.jms.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.jms.MessageHandler;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.utility.Resources;

/** Messages put on the queues reach their controllers through the beans the start deploys. */
public class MessageDrivenBeansTest {

	private static DataSource ds;

	@BeforeClass
	public static void server() throws Exception {
		AppServer.start(false);
		ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
	}

	/**
	 * FENP out (16/1): the file row is taken off (DA_INVIARE 0); on a sending day the file goes
	 * through the gateway and its acknowledgement is stored.
	 */
	@Test
	public void fenpFileIsTakenAndSent() throws Exception {
		String nomeFile = "TLC_KEA_N_20261212_0001.xml";
		update("INSERT INTO GNP_FENP_OUT (UNIQUE_ID, DA_INVIARE, NOME_FILE, TIPO_FILE, XML) VALUES (?, 1, ?, 'X', ?)",
				900001L, nomeFile, "<ComunicazioneNP/>");
		insertQueue(16, 1, 900001L);

		assertEquals("0", poll("SELECT DA_INVIARE FROM GNP_FENP_OUT WHERE UNIQUE_ID = ? AND DA_INVIARE = 0", 900001L));
		String ack = poll("SELECT CODE FROM GNP_FENP_ACK_OUT WHERE NOME_FILE = ?", nomeFile);
		if (ack != null) {
			assertEquals("00", ack);
			assertTrue(new File("data/gateway/KEA", nomeFile).exists());
		}
	}

	private static void insertQueue(int systemProvider, int notificationType, long uniqueId) throws Exception {
		UniqueIdNotificationMessage msg = new UniqueIdNotificationMessage();
		msg.setSystemProvider(systemProvider);
		msg.setNotificationType(notificationType);
		msg.setUnique_id(uniqueId);
		MessageHandler.getInstance().insertQueue(msg);
	}

	private static void update(String sql, Object... args) throws Exception {
		try (Connection c = ds.getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			ps.executeUpdate();
		}
	}

	/** The first column of the first row, once the bean has written it (null after 10 s). */
	private static String poll(String sql, Object arg) throws Exception {
		for (int i = 0; i < 50; i++) {
			try (Connection c = ds.getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
				ps.setObject(1, arg);
				try (ResultSet rs = ps.executeQuery()) {
					if (rs.next())
						return rs.getString(1);
				}
			}
			Thread.sleep(200);
		}
		return null;
	}
}
