/*
 * Stand-in for the WebLogic JMS client's producer extension: wraps the project's connection
 * factory so that its queue senders also implement weblogic.jms.extensions.WLMessageProducer;
 * setTimeToDeliver becomes the JMS 2 delivery delay, which the broker honours.
 */
package appserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import javax.jms.ConnectionFactory;
import javax.jms.MessageProducer;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

import weblogic.jms.extensions.WLMessageProducer;

final class JmsSenders {

	private JmsSenders() {
	}

	static ConnectionFactory wrap(ConnectionFactory cf) {
		return (ConnectionFactory) wrap(cf, QueueConnectionFactory.class);
	}

	private static Object wrap(final Object target, Class<?>... interfaces) {
		return Proxy.newProxyInstance(JmsSenders.class.getClassLoader(), interfaces, (proxy, m, args) -> {
			if (m.getName().equals("setTimeToDeliver")) {
				((MessageProducer) target).setDeliveryDelay((Long) args[0]);
				return null;
			}
			Object result;
			try {
				// by name: the broker's factory has the queue methods without declaring the interface
				result = target.getClass().getMethod(m.getName(), m.getParameterTypes()).invoke(target, args);
			} catch (InvocationTargetException ex) {
				throw ex.getCause();
			}
			if (result instanceof QueueSender)
				return wrap(result, QueueSender.class, WLMessageProducer.class);
			if (result instanceof QueueSession)
				return wrap(result, QueueSession.class);
			if (result instanceof QueueConnection)
				return wrap(result, QueueConnection.class);
			return result;
		});
	}
}
