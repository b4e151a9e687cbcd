/*
 * Stand-in for the WebLogic JMS client's producer extension: wraps the project's connection
 * factory so that its queue senders also implement weblogic.jms.extensions.WLMessageProducer;
 * setTimeToDeliver becomes the broker's scheduled delivery time of the next sends. As with the
 * server's XA factories, a connection made inside a JTA transaction comes from the XA factory of
 * the start (Atomikos), so its messages leave only when the transaction commits.
 */
package appserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;

import javax.transaction.Status;
import javax.transaction.TransactionManager;

import weblogic.jms.extensions.WLMessageProducer;

final class JmsSenders {

	private JmsSenders() {
	}

	static ConnectionFactory wrap(ConnectionFactory cf) {
		return (ConnectionFactory) wrap(cf, false, QueueConnectionFactory.class);
	}

	/** With xa the target is made by the transactional factory, which enlists under the generic JMS names. */
	private static Object wrap(final Object target, final boolean xa, Class<?>... interfaces) {
		final long[] timeToDeliver = new long[1];
		return Proxy.newProxyInstance(JmsSenders.class.getClassLoader(), interfaces, (proxy, m, args) -> {
			// Unlike WebLogic, whose producer keeps the time-to-deliver and leaves the delay to
			// its server, this delay never reaches the wrapped producer: it stays per sender proxy
			// and each send stamps now plus delay on the message.
			if (m.getName().equals("setTimeToDeliver")) {
				timeToDeliver[0] = (Long) args[0];
				return null;
			}
			// the broker's scheduled-delivery property, which the XA (JMS 1.1) producer passes on too
			if (m.getName().equals("send") && timeToDeliver[0] > 0)
				for (Object arg : args)
					if (arg instanceof Message)
						((Message) arg).setLongProperty(SCHEDULED_DELIVERY, System.currentTimeMillis() + timeToDeliver[0]);
			Object to = target;
			boolean enlisted = xa;
			String name = m.getName();
			if (name.equals("createQueueConnection") && inTransaction()) {
				// as on the server, a send inside a JTA transaction leaves when the transaction commits
				to = AppServer.transactionalFactory;
				enlisted = true;
			}
			Method call = m;
			if (enlisted && GENERIC.containsKey(name))
				call = GENERIC.get(name);
			else if (!m.getDeclaringClass().isInstance(to))
				call = publicMethod(to.getClass(), name, m.getParameterTypes()); // a queue method of a generic object
			Object result;
			try {
				result = call.invoke(to, args);
			} catch (InvocationTargetException ex) {
				throw ex.getCause();
			}
			if (m.getName().equals("createSender"))
				return wrap(result, enlisted, QueueSender.class, WLMessageProducer.class);
			if (m.getName().equals("createQueueSession"))
				return wrap(result, enlisted, QueueSession.class);
			if (m.getName().equals("createQueueConnection"))
				return wrap(result, enlisted, QueueConnection.class);
			return result;
		});
	}

	private static final String SCHEDULED_DELIVERY = org.apache.activemq.artemis.api.core.Message.HDR_SCHEDULED_DELIVERY_TIME.toString();

	private static final Map<String, Method> GENERIC = new HashMap<String, Method>();
	static {
		try {
			GENERIC.put("createQueueConnection", ConnectionFactory.class.getMethod("createConnection"));
			GENERIC.put("createQueueSession", Connection.class.getMethod("createSession", boolean.class, int.class));
			GENERIC.put("createSender", Session.class.getMethod("createProducer", Destination.class));
		} catch (NoSuchMethodException ex) {
			throw new ExceptionInInitializerError(ex);
		}
	}

	private static Method publicMethod(Class<?> k, String name, Class<?>[] types) throws NoSuchMethodException {
		for (Class<?> i : k.getInterfaces())
			try {
				return i.getMethod(name, types);
			} catch (NoSuchMethodException notHere) {
			}
		return k.getMethod(name, types);
	}

	private static boolean inTransaction() throws Exception {
		TransactionManager tm = (TransactionManager) LocalNamingContextFactory.BINDINGS.get("javax.transaction.TransactionManager");
		return tm != null && tm.getStatus() == Status.STATUS_ACTIVE;
	}
}
