/*
 * Looks up naming resources through a single JNDI InitialContext that the constructor builds from
 * the Resources settings: context factory, provider URL and an optional user and password. Every
 * typed getter goes through the shared private lookup and casts its result, so an entry bound
 * under another type fails with a ClassCastException. closeAll releases the context, and finalize
 * also calls it.
 */
package it.zentera.gnp.utility;

import java.net.URL;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.mail.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

/**
 *	Fornisce i metodi per la ricerca nel naming le risorse configurate
 *  nella context di GATEWAY i cui parametri vengono recuperati
 *  dal file delle proprietà
 */
public class GWServiceLocator {
	private InitialContext ic;

	/**
	 * A NamingException from building the context is rethrown wrapped in a RuntimeException; any
	 * other exception from getInitialContext propagates as declared.
	 */
	public GWServiceLocator() throws Exception {
		try {
			ic = getInitialContext();
		} catch (NamingException ne) {
			throw new RuntimeException(ne);
		}
	}

	private Object lookup(String jndiName) throws NamingException {
		return ic.lookup(jndiName);
	}

	public EJBLocalHome getLocalHome(String jndiHomeName) throws NamingException {
		return (EJBLocalHome) lookup(jndiHomeName);
	}

	public EJBHome getRemoteHome(String jndiHomeName, Class className) throws NamingException {
		Object objref = lookup(jndiHomeName);
		// Remote homes are narrowed with PortableRemoteObject so that an RMI-IIOP stub is
		// converted to the requested home class before the cast.
		return (EJBHome) PortableRemoteObject.narrow(objref, className);
	}

	public ConnectionFactory getConnectionFactory(String connFactoryName) throws NamingException {
		return (ConnectionFactory) lookup(connFactoryName);
	}

	public Destination getDestination(String destName) throws NamingException {
		return (Destination) lookup(destName);
	}

	public DataSource getDataSource(String dataSourceName) throws NamingException {
		return (DataSource) lookup(dataSourceName);
	}

	public Session getSession(String sessionName) throws NamingException {
		return (Session) lookup(sessionName);
	}

	public URL getUrl(String envName) throws NamingException {
		return (URL) lookup(envName);
	}

	public boolean getBoolean(String envName) throws NamingException {
		// The entry must be bound as a Boolean object; a String such as "true" fails the cast.
		Boolean bool = (Boolean) lookup(envName);
		return bool.booleanValue();
	}

	public String getString(String envName) throws NamingException {
		return (String) lookup(envName);
	}	

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		closeAll();
	}

	public void closeAll() {
		if (ic != null) {
			// Close errors are printed rather than thrown, so finalize can call this without
			// raising.
			try {
				ic.close();
			} catch (NamingException ex) {
				ex.printStackTrace();
			}
		}
	}

	private InitialContext getInitialContext() throws Exception {

		String user = "";
		String password = "";
		try {
			Properties properties = new Properties();
			properties.put(Context.INITIAL_CONTEXT_FACTORY, Resources.getGWWLServerContextFactory());
			properties.put(Context.PROVIDER_URL, Resources.getGWWLServerUrl());
			user = Resources.getGWWLServerUser();
			password = Resources.getGWWLServerPwd();

			// Credentials are set only when a non-empty user is configured, and a null password is
			// then sent as an empty string.
			if (user != null && !user.equals("")) {
				properties.put(Context.SECURITY_PRINCIPAL, user);
				properties.put(Context.SECURITY_CREDENTIALS, password == null ? "" : password);
			}

			return new InitialContext(properties);
		} catch (Exception e) {
			System.out.println( "I parametri di configurazione del Context sono : \n");
			System.out.println( "context.factory : [" + Resources.getGWWLServerContextFactory() + "]");
			System.out.println( "url : [" + Resources.getGWWLServerUrl() + "]");
			System.out.println( "user [" + user + "]");
			System.out.println( "password [n/a] removed from logs as of C09_2017 RU_517 Fortify Privacy Violation ");
			System.out.println( "GWServiceLocator.getInitialContext() - exception: " + e.toString());
			throw e;
		}
	}

}
