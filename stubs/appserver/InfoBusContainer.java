/*
 * Stand-in for the application server's EJB container, for the InfoBUS session beans: a home
 * whose create() makes the real bean, gives it a session context (the caller is the anonymous
 * principal), calls ejbCreate and hands back the remote interface, each business call going to
 * the bean's method of the same name. The InfoBUSClient home, whose bean is not in this code,
 * is served by the connector bean, which has the same operations. A command-line JVM that joins
 * the running server (deployClient) serves these homes and the session beans of ejb-jar.xml itself.
 */
package appserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.security.Principal;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import it.zentera.gnp.utility.Resources;
import tim.infobus.client.ejb.InfoBUSClientHome;
import tim.infobus.connector.ejb.InfoBUSConnectorBean;
import tim.infobus.connector.ejb.InfoBUSConnectorHome;

public final class InfoBusContainer {

	/** JNDI name IBEJBStandalone looks the InfoBUSClient home up under. */
	private static final String CLIENT_JNDI_NAME = "tim.infobus.connector.ejb.InfoBUSClient";

	private InfoBusContainer() {
	}

	/** Binds the connector's env entries, its home under SERVIZIO.INFOBUS and the client home. */
	public static void deploy() {
		LocalNamingContextFactory.bind("java:comp/env/IBConnectorConfigurationFile", "IBConnector.xml");
		LocalNamingContextFactory.bind("java:comp/env/server-name-entry", "weblogic.Name");
		LocalNamingContextFactory.bind(Resources.getServizioInfobus(),
				home(InfoBUSConnectorHome.class, InfoBUSConnectorBean.class));
		LocalNamingContextFactory.bind(CLIENT_JNDI_NAME, home(InfoBUSClientHome.class, InfoBUSConnectorBean.class));
	}

	/**
	 * In a JVM that joins the running server: the InfoBUS homes and the session beans of
	 * META-INF/ejb-jar.xml (GNP's InfoBUS-IN services), served in this JVM as the server serves them.
	 */
	public static void deployClient() throws NamingException {
		deploy();
		try {
			NodeList beans = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(InfoBusContainer.class.getResourceAsStream("/META-INF/ejb-jar.xml")).getElementsByTagName("session");
			for (int i = 0; i < beans.getLength(); i++) {
				Element b = (Element) beans.item(i);
				try {
					EjbContainer.bindHome(text(b, "mapped-name"), Class.forName(text(b, "home")), Class.forName(text(b, "ejb-class")),
							"Container".equals(text(b, "transaction-type")));
				} catch (ClassNotFoundException ex) {
					System.out.println("Not deployed, not in the build yet: " + ex.getMessage());
				}
			}
		} catch (Exception ex) {
			NamingException ne = new NamingException("cannot read META-INF/ejb-jar.xml: " + ex);
			ne.setRootCause(ex);
			throw ne;
		}
	}

	private static String text(Element e, String tag) {
		return e.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	static <H extends EJBHome> H home(final Class<H> homeInterface, final Class<? extends SessionBean> beanClass) {
		return homeInterface.cast(Proxy.newProxyInstance(homeInterface.getClassLoader(), new Class<?>[] { homeInterface },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
						if (m.getName().equals("create"))
							return create(m.getReturnType(), beanClass, (EJBHome) proxy);
						return objectMethod(proxy, m, args, homeInterface.getSimpleName());
					}
				}));
	}

	private static Object create(Class<?> remote, Class<? extends SessionBean> beanClass, final EJBHome home)
			throws CreateException, RemoteException {
		final SessionBean bean;
		try {
			bean = beanClass.getDeclaredConstructor().newInstance();
			bean.setSessionContext(sessionContext());
			beanClass.getMethod("ejbCreate").invoke(bean);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof CreateException)
				throw (CreateException) e.getCause();
			throw new RemoteException("ejbCreate failed", e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RemoteException("Cannot create " + beanClass.getName(), e);
		}
		return Proxy.newProxyInstance(remote.getClassLoader(), new Class<?>[] { remote }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
				if (m.getDeclaringClass() == EJBObject.class) {
					if (m.getName().equals("remove")) {
						// The bean keeps answering calls after remove, whereas a container then
						// throws NoSuchObjectException.
						bean.ejbRemove();
						return null;
					}
					if (m.getName().equals("getEJBHome"))
						return home;
					if (m.getName().equals("isIdentical"))
						return proxy == args[0];
					throw new RemoteException(m.getName() + " is not supported");
				}
				if (m.getDeclaringClass() == Object.class)
					return objectMethod(proxy, m, args, bean.getClass().getSimpleName());
				try {
					return bean.getClass().getMethod(m.getName(), m.getParameterTypes()).invoke(bean, args);
				} catch (InvocationTargetException e) {
					// A runtime exception reaches the caller as it is, whereas a container wraps
					// it in a RemoteException for a remote client.
					throw e.getCause();
				}
			}
		});
	}

	private static Object objectMethod(Object proxy, Method m, Object[] args, String name) throws RemoteException {
		if (m.getName().equals("toString"))
			return name + "@" + Integer.toHexString(System.identityHashCode(proxy));
		if (m.getName().equals("hashCode"))
			return System.identityHashCode(proxy);
		if (m.getName().equals("equals"))
			return proxy == args[0];
		throw new RemoteException(m.getName() + " is not supported");
	}

	/** The context a container gives a session bean; only the caller principal is asked for. */
	private static SessionContext sessionContext() {
		final Principal anonymous = new Principal() {
			public String getName() {
				return "<anonymous>";
			}

			public String toString() {
				return getName();
			}
		};
		return (SessionContext) Proxy.newProxyInstance(SessionContext.class.getClassLoader(),
				new Class<?>[] { SessionContext.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getName().equals("getCallerPrincipal"))
							return anonymous;
						if (m.getName().equals("toString"))
							return "SessionContext";
						throw new UnsupportedOperationException(m.getName());
					}
				});
	}
}
