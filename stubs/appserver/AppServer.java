/*
 * Stand-in for the application server the project was deployed on. It creates the project's real
 * classes and sets them going on this machine: the database (H2 in Oracle mode, TCP on localhost),
 * the naming tree, the JTA transaction manager with its XA DataSource, the JMS broker with the
 * project's queues, and then the beans, services and partner stand-ins.
 * Batch JVMs call connect() to reach the running server over loopback.
 */
package appserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.ConnectionFactory;
import javax.naming.Context;
import javax.sql.DataSource;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;

import org.apache.activemq.artemis.api.core.QueueConfiguration;
import org.apache.activemq.artemis.api.core.RoutingType;
import org.apache.activemq.artemis.api.jms.ActiveMQJMSClient;
import org.apache.activemq.artemis.core.config.impl.ConfigurationImpl;
import org.apache.activemq.artemis.core.server.embedded.EmbeddedActiveMQ;
import org.apache.activemq.artemis.core.settings.impl.AddressSettings;
import org.apache.activemq.artemis.jms.client.ActiveMQConnectionFactory;
import org.apache.activemq.artemis.jms.client.ActiveMQXAConnectionFactory;
import org.h2.jdbcx.JdbcDataSource;
import org.h2.tools.Server;

import com.atomikos.icatch.jta.UserTransactionImp;
import com.atomikos.icatch.jta.UserTransactionManager;
import com.atomikos.jdbc.AtomikosDataSourceBean;
import com.atomikos.jms.AtomikosConnectionFactoryBean;

import it.zentera.gnp.utility.ExternalJNDINames;
import it.zentera.gnp.utility.JNDINames;
import it.zentera.gnp.utility.Resources;

public final class AppServer {

	public static final String DB_PORT = System.getProperty("appserver.db.port", "19092");
	public static final String JMS_PORT = System.getProperty("appserver.jms.port", "61616");
	private static final String DESERIALIZABLE = "it.zentera.gnp.obj,java.lang,java.util";
	private static final String DB_OPTIONS = ";MODE=Oracle;NON_KEYWORDS=INNER;INIT=CREATE SCHEMA IF NOT EXISTS GNP\\;SET SCHEMA GNP";

	private static boolean started;
	private static boolean bound;
	private static UserTransactionManager transactionManager;
	private static EmbeddedActiveMQ broker;
	static ConnectionFactory transactionalFactory;

	private AppServer() {
	}

	public static void main(String[] args) throws Exception {
		try {
			start(true);
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
		System.out.println("GNP server started: database tcp://localhost:" + DB_PORT + ", broker tcp://localhost:" + JMS_PORT);
		Thread.currentThread().join();
	}

	/**
	 * Starts everything in this JVM. With network false the database is in memory and the broker
	 * takes in-VM connections only (tests); with network true both listen on localhost.
	 */
	public static synchronized void start(boolean network) throws Exception {
		if (started)
			return;
		defaults();
		String dbUrl;
		if (network) {
			new File("data/db").mkdirs();
			Server.createTcpServer("-tcp", "-tcpPort", DB_PORT, "-ifNotExists", "-baseDir", "data/db").start();
			dbUrl = "jdbc:h2:tcp://localhost:" + DB_PORT + "/./gnp" + DB_OPTIONS;
		} else {
			dbUrl = "jdbc:h2:mem:gnp;DB_CLOSE_DELAY=-1" + DB_OPTIONS;
		}
		DataSource ds = bindResources(dbUrl);
		createSchema(ds);
		startBroker(network);
		bindJms("vm://0");
		deployBeans();
		publishServices(network);
		startPartners(network);
		started = true;
	}

	/** For a batch JVM: binds the running server's database and broker in this JVM's naming tree. */
	public static synchronized void connect() throws Exception {
		defaults();
		bindResources("jdbc:h2:tcp://localhost:" + DB_PORT + "/./gnp" + DB_OPTIONS);
		bindJms("tcp://localhost:" + JMS_PORT);
	}

	private static void defaults() throws Exception {
		// the server ran in Italy: dates the database makes (SYSDATE, TO_DATE) share the zone of DateUtils
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
		setDefault("gnp_path_properties", "config/gnp.properties");
		setDefault("crontab_path_properties", "config/crontab.properties");
		setDefault(Context.INITIAL_CONTEXT_FACTORY, LocalNamingContextFactory.class.getName());
		setDefault("h2.bindAddress", "localhost");
		setDefault("com.atomikos.icatch.log_base_dir", "data/tx");
		setDefault("com.atomikos.icatch.output_dir", "data/tx");
		setDefault("com.atomikos.icatch.registered", "true");
		// the folders the *_PATH settings (LOG_PATH among them) name under data/: the jobs read and write them
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(System.getProperty("gnp_path_properties"))) {
			settings.load(in);
		}
		for (String key : settings.stringPropertyNames())
			if (key.contains("PATH") && settings.getProperty(key).trim().startsWith("data/"))
				new File(settings.getProperty(key).trim()).mkdirs();
	}

	private static void setDefault(String key, String value) {
		if (System.getProperty(key) == null)
			System.setProperty(key, value);
	}

	/** The XA DataSource under Resources.getDatasource() and the UserTransaction, both under Atomikos. */
	private static DataSource bindResources(String dbUrl) throws Exception {
		if (bound)
			return (DataSource) LocalNamingContextFactory.BINDINGS.get(Resources.getDatasource());
		JdbcDataSource xa = new JdbcDataSource();
		xa.setURL(dbUrl);
		xa.setUser("GNP");
		xa.setPassword("");
		AtomikosDataSourceBean ds = new AtomikosDataSourceBean();
		ds.setUniqueResourceName("gnpDS");
		ds.setXaDataSource(xa);
		ds.setLocalTransactionMode(true);
		ds.setMaxPoolSize(20);
		transactionManager = new UserTransactionManager();
		transactionManager.setForceShutdown(true);
		transactionManager.init();
		UserTransactionImp utx = new UserTransactionImp();
		LocalNamingContextFactory.bind(Resources.getDatasource(), pinned(ds));
		LocalNamingContextFactory.bind("javax.transaction.UserTransaction", utx);
		LocalNamingContextFactory.bind("javax.transaction.TransactionManager", transactionManager);
		bound = true;
		return ds;
	}

	/**
	 * As on the server, the connections asked for in one JTA transaction are one connection (H2 keeps
	 * each XA connection a session of its own, so two of them would split the transaction); it is
	 * closed when the transaction ends. Outside a transaction the pool hands out auto-commit connections.
	 */
	private static DataSource pinned(final DataSource ds) {
		final Map<Transaction, Connection> open = new ConcurrentHashMap<Transaction, Connection>();
		return (DataSource) Proxy.newProxyInstance(AppServer.class.getClassLoader(), new Class<?>[] { DataSource.class }, (p, m, args) -> {
			final Transaction tx = transactionManager.getStatus() == Status.STATUS_ACTIVE ? transactionManager.getTransaction() : null;
			if (!m.getName().equals("getConnection"))
				return call(m, ds, args);
			if (tx == null) {
				// a pooled connection starts in auto-commit, as a new one does, whatever its last user set
				Connection c = (Connection) call(m, ds, args);
				c.setAutoCommit(true);
				return c;
			}
			Connection c = open.get(tx);
			if (c == null) {
				final Connection real = ds.getConnection();
				open.put(tx, real);
				tx.registerSynchronization(new Synchronization() {
					public void beforeCompletion() {
					}

					public void afterCompletion(int status) {
						open.remove(tx);
						try {
							real.close();
						} catch (SQLException ex) {
							ex.printStackTrace();
						}
					}
				});
				c = real;
			}
			final Connection shared = c;
			return Proxy.newProxyInstance(AppServer.class.getClassLoader(), new Class<?>[] { Connection.class },
					(cp, cm, cargs) -> cm.getName().equals("close") ? null : call(cm, shared, cargs));
		});
	}

	private static Object call(Method m, Object target, Object[] args) throws Throwable {
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException ex) {
			throw ex.getCause();
		}
	}

	/** Runs db/schema.sql on a database that has no table yet. */
	private static void createSchema(DataSource ds) throws Exception {
		try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
			try (ResultSet rs = st.executeQuery(
					"SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'GNP'")) {
				rs.next();
				if (rs.getInt(1) > 0)
					return;
			}
			try (InputStream in = AppServer.class.getResourceAsStream("/db/schema.sql")) {
				if (in == null)
					return;
				st.execute("RUNSCRIPT FROM 'classpath:/db/schema.sql' CHARSET 'UTF-8'");
			}
			c.commit();
		}
	}

	/** Every queue name the project's JNDI name classes hold. */
	static Set<String> queueNames() throws IllegalAccessException {
		Set<String> names = new TreeSet<String>();
		for (Class<?> k : new Class<?>[] { JNDINames.class, ExternalJNDINames.class })
			for (Field f : k.getFields())
				if (f.getType() == String.class && ((String) f.get(null)).startsWith("jms/MessageQueue"))
					names.add((String) f.get(null));
		return names;
	}

	private static void startBroker(boolean network) throws Exception {
		ConfigurationImpl config = new ConfigurationImpl();
		config.setPersistenceEnabled(false);
		config.setSecurityEnabled(false);
		config.setJMXManagementEnabled(false);
		config.addAcceptorConfiguration("in-vm", "vm://0");
		if (network)
			config.addAcceptorConfiguration("tcp", "tcp://localhost:" + JMS_PORT);
		config.addAddressesSetting("#", new AddressSettings().setRedeliveryDelay(
				Long.getLong("appserver.jms.redeliveryDelay", 5000L)).setMaxDeliveryAttempts(5));
		for (String name : queueNames()) {
			String physical = name.substring("jms/".length());
			config.addQueueConfiguration(new QueueConfiguration(physical).setAddress(physical)
					.setRoutingType(RoutingType.ANYCAST));
		}
		broker = new EmbeddedActiveMQ();
		broker.setConfiguration(config);
		broker.start();
	}

	/**
	 * The connection factories and queues under the names the code looks up, and the XA factory
	 * through which the code's senders take part in a running JTA transaction (appserver.JmsSenders).
	 */
	private static void bindJms(String url) throws Exception {
		ActiveMQConnectionFactory cf = new ActiveMQConnectionFactory(url);
		cf.setDeserializationWhiteList(DESERIALIZABLE);
		LocalNamingContextFactory.bind(JNDINames.JMS_FACTORY, cf);
		LocalNamingContextFactory.bind(ExternalJNDINames.EXTERNAL_CF_NAME_DBCFXGO, cf);
		for (String name : queueNames())
			LocalNamingContextFactory.bind(name, ActiveMQJMSClient.createQueue(name.substring("jms/".length())));
		ActiveMQXAConnectionFactory xa = new ActiveMQXAConnectionFactory(url);
		xa.setDeserializationWhiteList(DESERIALIZABLE);
		AtomikosConnectionFactoryBean enlisted = new AtomikosConnectionFactoryBean();
		enlisted.setUniqueResourceName("gnpJMS");
		enlisted.setXaConnectionFactory(xa);
		enlisted.setMaxPoolSize(20);
		transactionalFactory = enlisted;
	}

	/** Message-driven beans from META-INF/ejb-jar.xml and the session beans. */
	private static void deployBeans() throws Exception {
		ConnectionFactory cf = (ConnectionFactory) LocalNamingContextFactory.BINDINGS.get(JNDINames.JMS_FACTORY);
		EjbContainer.bindClientResources();
		EjbContainer.deploy(cf);
	}

	/**
	 * The inbound web services, on appserver.ws.port; for tests on a free port
	 * (appserver.ws.Services.port).
	 */
	private static void publishServices(boolean network) throws Exception {
		int port;
		if (network) {
			port = Integer.getInteger("appserver.ws.port", 18080);
		} else {
			try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
				port = free.getLocalPort();
			}
		}
		appserver.ws.Services.publish(port);
	}

	/**
	 * The partner systems' stand-ins and the InfoBUS connector. The
	 * partner stand-ins listen at the URLs the settings give them; tests publish them themselves.
	 */
	private static void startPartners(boolean network) throws Exception {
		InfoBusContainer.deploy();
		if (network) {
			appserver.ws.Partners.publish();
			FileGateway.watch();
			PitagoraFileTransfer.watch();
			CrmHttpService.serve();
		}
	}
}
