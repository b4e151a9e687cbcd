package appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;
import javax.naming.InitialContext;

import org.junit.Test;

import it.zentera.gnp.jms.QueueControllerFactory;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.utility.JNDINames;

public class AppServerTest {

	@Test
	public void notificationTravelsOnTheQueueTheFactoryNames() throws Exception {
		AppServer.start(false);
		InitialContext ctx = new InitialContext();
		ConnectionFactory cf = (ConnectionFactory) ctx.lookup(JNDINames.JMS_FACTORY);
		Queue queue = (Queue) ctx.lookup(QueueControllerFactory.getExternalQueueName(8)); // no bean listens there
		Connection con = cf.createConnection();
		try {
			Session session = con.createSession(false, Session.AUTO_ACKNOWLEDGE);
			UniqueIdNotificationMessage sent = new UniqueIdNotificationMessage();
			sent.setUnique_id(42L);
			session.createProducer(queue).send(session.createObjectMessage(sent));
			MessageConsumer consumer = session.createConsumer(queue);
			con.start();
			ObjectMessage got = (ObjectMessage) consumer.receive(5000);
			assertNotNull(got);
			assertEquals(Long.valueOf(42L), ((UniqueIdNotificationMessage) got.getObject()).getUnique_id());
		} finally {
			con.close();
		}
	}
}
