package appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.transaction.UserTransaction;

import org.junit.Test;

import it.zentera.gnp.jms.MessageHandler;
import it.zentera.gnp.jms.QueueControllerFactory;
import it.zentera.gnp.utility.JNDINames;
import it.zentera.gnp.utility.UserTransactionUtility;

public class AppServerTest {

	@Test
	public void notificationLeavesOnTheQueueTheFactoryNamesWhenItsTransactionCommits() throws Exception {
		AppServer.start(false);
		InitialContext ctx = new InitialContext();
		Queue queue = (Queue) ctx.lookup(QueueControllerFactory.getExternalQueueName(8)); // no bean listens there
		Connection con = ((ConnectionFactory) ctx.lookup(JNDINames.JMS_FACTORY)).createConnection();
		try {
			MessageConsumer consumer = con.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(queue);
			con.start();
			UserTransaction utx = UserTransactionUtility.beginUserTransaction();
			MessageHandler.getInstance().sendMessageQueue("<T/>", 8);
			assertNull(consumer.receive(500));
			UserTransactionUtility.endUserTransaction(utx, true);
			assertEquals("<T/>", ((TextMessage) consumer.receive(5000)).getText());
		} finally {
			con.close();
		}
	}
}
