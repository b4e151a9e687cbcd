/*
 * Stand-in for the application server's EJB container. It reads META-INF/ejb-jar.xml and runs the
 * project's beans: each message-driven deployment gets a new bean, a MessageDrivenContext stand-in,
 * its env entries under java:comp/env (bound just before ejbCreate, which copies them) and a
 * transacted consumer on its queue (rollback after setRollbackOnly, so the broker redelivers);
 * each session bean gets its home bound under its mapped-name, whose create() makes a bean and
 * hands back its remote interface. One consumer per deployment, as the controllers are singletons.
 */
package appserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.transaction.UserTransaction;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import it.zentera.gnp.service.GatewayProxyEJBHome;
import it.zentera.gnp.utility.ExternalJNDINames;
import it.zentera.gnp.utility.JNDINames;
import it.zentera.gnp.utility.Resources;

final class EjbContainer {

	private EjbContainer() {
	}

	/**
	 * What the project's clients look up besides the server's resources: the connection factories
	 * as queue factories whose senders take a delivery delay, and the OLO/FENP file gateway's home.
	 */
	static void bindClientResources() throws Exception {
		for (String name : new String[] { JNDINames.JMS_FACTORY, ExternalJNDINames.EXTERNAL_CF_NAME_DBCFXGO })
			LocalNamingContextFactory.bind(name, JmsSenders.wrap((ConnectionFactory) LocalNamingContextFactory.BINDINGS.get(name)));
		bindHome(Resources.getGWPROXYJndiName(), GatewayProxyEJBHome.class, FileGateway.class, false);
	}

	static void deploy(ConnectionFactory cf) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(EjbContainer.class.getResourceAsStream("/META-INF/ejb-jar.xml")).getDocumentElement();
		NodeList beans = root.getElementsByTagName("session");
		for (int i = 0; i < beans.getLength(); i++) {
			Element b = (Element) beans.item(i);
			bindHome(text(b, "mapped-name"), Class.forName(text(b, "home")), Class.forName(text(b, "ejb-class")),
					"Container".equals(text(b, "transaction-type")));
		}
		beans = root.getElementsByTagName("message-driven");
		for (int i = 0; i < beans.getLength(); i++)
			deployMessageDriven((Element) beans.item(i), cf);
	}

	private static void deployMessageDriven(Element b, ConnectionFactory cf) throws Exception {
		NodeList env = b.getElementsByTagName("env-entry");
		for (int i = 0; i < env.getLength(); i++)
			LocalNamingContextFactory.bind("java:comp/env/" + text((Element) env.item(i), "env-entry-name"),
					text((Element) env.item(i), "env-entry-value"));
		final boolean[] rollbackOnly = new boolean[1];
		final MessageListener bean = (MessageListener) Class.forName(text(b, "ejb-class")).getDeclaredConstructor().newInstance();
		((MessageDrivenBean) bean).setMessageDrivenContext((MessageDrivenContext) Proxy.newProxyInstance(
				EjbContainer.class.getClassLoader(), new Class<?>[] { MessageDrivenContext.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getName().equals("setRollbackOnly"))
							rollbackOnly[0] = true;
						else if (m.getName().equals("getRollbackOnly"))
							return rollbackOnly[0];
						else
							throw new IllegalStateException(m.getName() + " not available to this bean");
						return null;
					}
				}));
		bean.getClass().getMethod("ejbCreate").invoke(bean);
		Connection con = cf.createConnection();
		final Session session = con.createSession(true, Session.SESSION_TRANSACTED);
		String selector = null;
		NodeList props = b.getElementsByTagName("activation-config-property");
		for (int i = 0; i < props.getLength(); i++)
			if (text((Element) props.item(i), "activation-config-property-name").equals("messageSelector"))
				selector = text((Element) props.item(i), "activation-config-property-value");
		MessageConsumer consumer = session.createConsumer(
				(Destination) LocalNamingContextFactory.BINDINGS.get(text(b, "mapped-name")), selector);
		consumer.setMessageListener(m -> {
			rollbackOnly[0] = false;
			try {
				bean.onMessage(m);
				if (rollbackOnly[0])
					session.rollback();
				else
					session.commit();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		});
		con.start();
	}

	/**
	 * Binds under name a home whose create() builds a bean of beanClass and returns its remote view;
	 * with containerTx each business call runs in its own transaction, rolled back when it throws.
	 */
	static void bindHome(String name, final Class<?> homeClass, final Class<?> beanClass, final boolean containerTx) {
		final Class<?> remoteClass = createMethod(homeClass).getReturnType();
		LocalNamingContextFactory.bind(name, Proxy.newProxyInstance(homeClass.getClassLoader(), new Class<?>[] { homeClass },
				(proxy, m, args) -> {
					if (!m.getName().equals("create"))
						return local(proxy, m, args, homeClass.getSimpleName());
					final Object bean = beanClass.getDeclaredConstructor().newInstance();
					if (bean instanceof SessionBean)
						((SessionBean) bean).setSessionContext((SessionContext) Proxy.newProxyInstance(homeClass.getClassLoader(),
								new Class<?>[] { SessionContext.class }, (p, cm, cargs) -> local(p, cm, cargs, "SessionContext")));
					call(bean, "ejbCreate", null);
					return Proxy.newProxyInstance(homeClass.getClassLoader(), new Class<?>[] { remoteClass }, (p, rm, rargs) -> {
						try {
							if (rm.getName().equals("remove") && rm.getParameterCount() == 0)
								return call(bean, "ejbRemove", null);
							Method target = beanClass.getMethod(rm.getName(), rm.getParameterTypes());
							if (!containerTx)
								return call(bean, target.getName(), rargs);
							UserTransaction tx = (UserTransaction) LocalNamingContextFactory.BINDINGS.get("javax.transaction.UserTransaction");
							tx.begin();
							try {
								Object result = call(bean, target.getName(), rargs);
								tx.commit();
								return result;
							} catch (Exception ex) {
								tx.rollback();
								throw ex;
							}
						} catch (NoSuchMethodException ex) {
							return local(p, rm, rargs, remoteClass.getSimpleName());
						} catch (EJBException ex) {
							throw new RemoteException(ex.getMessage(), ex.getCausedByException());
						}
					});
				}));
	}

	private static Method createMethod(Class<?> homeClass) {
		for (Method m : homeClass.getMethods())
			if (m.getName().equals("create"))
				return m;
		throw new IllegalArgumentException(homeClass + " has no create()");
	}

	/** Calls a bean method by name with the given arguments; a missing no-argument callback is skipped. */
	private static Object call(Object bean, String name, Object[] args) throws Exception {
		for (Method m : bean.getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == (args == null ? 0 : args.length))
				try {
					return m.invoke(bean, args);
				} catch (InvocationTargetException ex) {
					throw ex.getCause() instanceof Exception ? (Exception) ex.getCause() : new EJBException(ex.getCause().toString());
				}
		if (args == null)
			return null;
		throw new NoSuchMethodException(name);
	}

	private static Object local(Object proxy, Method m, Object[] args, String what) {
		if (m.getName().equals("toString"))
			return what;
		if (m.getName().equals("hashCode"))
			return System.identityHashCode(proxy);
		if (m.getName().equals("equals"))
			return proxy == args[0];
		throw new UnsupportedOperationException(what + "." + m.getName());
	}

	private static String text(Element e, String tag) {
		return e.getElementsByTagName(tag).item(0).getTextContent().trim();
	}
}
