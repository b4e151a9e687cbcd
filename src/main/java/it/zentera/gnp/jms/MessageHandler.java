/*
 * Puts messages on JMS queues found through JNDI, using one shared instance handed out by
 * getInstance. insertQueue wraps a NotificationMessage in an ObjectMessage for the queue that
 * QueueControllerFactory picks from its system provider and notification type, using the server's
 * own connection factory. sendMessageQueue sends a text payload to an external system's queue
 * through a JNDI context built from that system's connection properties. Connection factories and
 * queues are kept in four maps on the instance and filled on first use under the instance lock.
 * Every send opens its own connection, session and sender and closes them in finally. Naming and
 * unexpected failures empty the matching pair of maps, so the next send repeats the lookups.
 */
package it.zentera.gnp.jms;

import it.zentera.gnp.exception.jms.UnknownQueueSystemException;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.utility.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.jms.extensions.WLMessageProducer;

public class MessageHandler {

	/**
	 * Built lazily by getInstance; it holds the lookup caches that every caller shares.
	 */
	private static MessageHandler onlyInstance = null;

	private static final String QueueConnectionFactoryCacheName ="QueueConnectionFactory";
	/**
	 * Local Queue objects keyed by JNDI name, so provider/type pairs that map to the same name
	 * share one entry.
	 */
	private HashMap queueCache = new HashMap();
	/**
	 * Holds at most one entry, stored under QueueConnectionFactoryCacheName.
	 */
	private HashMap qcfCache = new HashMap();
	/**
	 * External queues and factories are keyed by the external JNDI names from
	 * QueueControllerFactory.
	 */
	private HashMap externalQueueCache = new HashMap();
	private HashMap externalQcfCache = new HashMap();

	private MessageHandler () throws FileNotFoundException,IOException,Exception {

	}

	public static MessageHandler getInstance() throws Exception {

		// The null check is repeated inside the class lock, so a thread that waited there does not
		// build a second instance.
		if (onlyInstance == null) {
			synchronized(MessageHandler.class) {
				if (onlyInstance == null)
					onlyInstance = new MessageHandler();
			}
		}
		return onlyInstance;
	}

	public void insertQueue(NotificationMessage message,long delay) throws UnknownQueueSystemException,Exception {
    	
		insertQueue(message,null,delay);
	}
	
	public void insertQueue(NotificationMessage message) throws UnknownQueueSystemException,Exception {

		insertQueue(message,null,0);
	}

	public void insertQueue(NotificationMessage message,Hashtable prop) throws UnknownQueueSystemException,Exception {

		insertQueue(message,prop,0);
	}
	
	/**
	 * Le prop vengono impostate come string property del messaggio;
	 * con delay maggiore di zero viene impostato il tempo di consegna.
	 */
	public void insertQueue(NotificationMessage message,Hashtable prop,long delay) throws UnknownQueueSystemException,Exception {
		// Declared outside the try so finally can close whatever was opened; any still null when
		// setup fails are handled by close.
		QueueConnection qcon     = null;
		QueueSession    qsession = null;
		QueueSender     qsender  = null;
		try {

			qcon     = getQueueConnection();
			qsession = getQueueSession(qcon);
			// Resolving the queue name here means an unknown provider or type fails before any
			// message is built; that UnknownQueueSystemException is rethrown unchanged and leaves
			// the caches as they are.
			qsender  = getQueueSender(qsession,message);

			ObjectMessage objMsg = qsession.createObjectMessage(message);

			// Keys and values are cast to String, so an entry ORIGIN -> X becomes string property
			// ORIGIN = X; a non-String entry raises ClassCastException, which the Throwable clause
			// turns into a plain Exception.
			if (prop!=null) {
				Enumeration keys = prop.keys();
				while (keys.hasMoreElements()) {
					String key = (String)keys.nextElement();
					objMsg.setStringProperty(key,(String)prop.get(key));
				}
			}
			qcon.start();
			// The sender is cast to the WebLogic producer extension to set a delivery delay; a
			// delay of 0 or less leaves the sender's default delivery time unchanged.
			if(delay > 0){
				((WLMessageProducer)qsender).setTimeToDeliver(delay);
			}
			qsender.send(objMsg);


		}  catch (UnknownQueueSystemException uqse) {
			throw uqse;
		} catch (NamingException ne) {
			clearCache();
			throw ne;
		} catch (Throwable e) {
			e.printStackTrace();
			clearCache();
			throw new Exception(e.getMessage());
		} finally {
			close(qcon,qsession,qsender);
		}
	}

	/**
	 * Only the local maps; the external ones are cleared by clearExternalCache.
	 */
	private void clearCache () {
		qcfCache.clear();
		queueCache.clear();
	}

	/**
	 * Closes in reverse order of creation, each call with its own catch, so a null argument left
	 * by an earlier setup failure, or a failing close, does not stop the later ones.
	 */
	private void close(QueueConnection qcon,QueueSession qsession,QueueSender qsender) {

		try { qsender.close(); } catch (Exception jms) { jms.getMessage(); }
		try { qsession.close(); } catch (Exception jms) { jms.getMessage(); }
		try { qcon.close(); }     catch (Exception jms) { jms.getMessage(); }
	}

	/**
	 * A failure to close is only printed, so it never hides the lookup's own result or exception.
	 */
	private void closeCTX(Context initialcontext) {
		if(initialcontext != null){
			try { initialcontext.close(); }
			catch (Exception e) { System.out.println("Impossibile chiudere initialcontext"); }
		}
	}

	/**
	 * Looks up jms/dbcfxJMSConnectionFactory in the default JNDI context and caches it under the
	 * one fixed key; on a failed lookup nothing is cached and the exception propagates, and the
	 * context is closed either way.
	 */
	private final QueueConnectionFactory createQueueConnectionFactory() throws Exception {
		Context initialcontext=null;

		QueueConnectionFactory qconFactory = null;
		qconFactory =(QueueConnectionFactory)qcfCache.get(QueueConnectionFactoryCacheName);
		if(qconFactory == null){
			synchronized(this) {
				qconFactory =(QueueConnectionFactory)qcfCache.get(QueueConnectionFactoryCacheName);
				if(qconFactory == null) {
					try {
						System.out.println("MessageHandler:prendo la QueueConnectionFactory");
						initialcontext = new InitialContext();
						qconFactory = (QueueConnectionFactory)initialcontext.lookup("jms/dbcfxJMSConnectionFactory");
						qcfCache.put(QueueConnectionFactoryCacheName,qconFactory);
					} catch (Exception ex) {
						throw ex;
					} finally {
						closeCTX(initialcontext);
					}
				}
			}
		}
		return qconFactory;
	}

	private QueueConnection getQueueConnection() throws Exception {

		QueueConnection qcon = null;
		QueueConnectionFactory qconFactory = null;

		qconFactory = createQueueConnectionFactory();

		try {
			// A new connection on every call; only the factory is reused.
			qcon = qconFactory.createQueueConnection();
		} catch (JMSException ex) {
			throw ex;
		}
		return qcon;
	}


	private QueueSession getQueueSession(QueueConnection qcon) throws Exception {
		QueueSession qsession = null;
		// The session is not transacted, so sends are not held for a commit; the acknowledge mode
		// only affects consumers, and this session only sends.
		qsession = qcon.createQueueSession(false,QueueSession.CLIENT_ACKNOWLEDGE);
		return qsession;
	}

	private QueueSender getQueueSender(QueueSession qsession,NotificationMessage message) throws UnknownQueueSystemException, Exception {
		QueueSender qsender = null;
		Queue queue = null;
		Context initialcontext=null;
		String queueName = null;
		int prio = message.getPriority();

		queueName = QueueControllerFactory.getQueueName(message.getSystemProvider(),message.getNotificationType());
		// Lookups happen only on a cache miss and are repeated inside the instance lock, so
		// threads that queued on the lock reuse the first one's result.
		queue =(Queue)queueCache.get(queueName);
		if(queue == null){
			synchronized(this) {
				queue = (Queue )queueCache.get(queueName);
				if(queue == null){
					try {
						System.out.println("MessageHandler:prendo la Queue:" + queueName);
						initialcontext = new InitialContext();
						queue = (Queue)initialcontext.lookup(queueName);
						queueCache.put(queueName,queue);
					} catch (Exception ex) {
						throw ex;
					} finally {
						closeCTX(initialcontext);
					}
				}
			}
		}

		qsender = qsession.createSender(queue);
		// A negative priority keeps the sender's default: priority 7 is set as 7, while priority
		// -1 leaves it untouched.
		if (prio >=0)
			qsender.setPriority(prio);

		return qsender;
	}

	protected void finalize() throws Throwable {

		super.finalize();
		System.out.println("finalize MessageHandler");
		clearCache();
		qcfCache   = null;
		queueCache = null;
	}

	/**
	 * Same pattern as getQueueSender, but the queue is looked up through a context built from
	 * connProp, cached in externalQueueCache, and given no priority.
	 */
	private QueueSender getExternalQueueSender(QueueSession qsession,int systemProvider,Properties connProp) throws UnknownQueueSystemException, Exception {
		QueueSender qsender = null;
		Queue queue = null;
		Context initialcontext=null;
		String queueName = null;

		queueName = QueueControllerFactory.getExternalQueueName(systemProvider);
		queue =(Queue)externalQueueCache.get(queueName);
		if(queue == null){
			synchronized(this) {
				queue = (Queue )externalQueueCache.get(queueName);
				if(queue == null){
					try {
						System.out.println("MessageHandler:prendo la ExternalQueue:" + queueName);
						initialcontext = new InitialContext(connProp);
						queue = (Queue)initialcontext.lookup(queueName);
						externalQueueCache.put(queueName,queue);
					} catch (Exception ex) {
						throw ex;
					} finally {
						closeCTX(initialcontext);
					}
				}
			}
		}

		qsender = qsession.createSender(queue);

		return qsender;
	}

	/**
	 * tracciato goes out as a TextMessage to the external queue of systemProvider; only provider 8
	 * has names in QueueControllerFactory, so any other code fails with
	 * UnknownQueueSystemException when the factory name is resolved.
	 */
	public void sendMessageQueue(String tracciato,int systemProvider) throws UnknownQueueSystemException,Exception {

		QueueConnection qcon     = null;
		QueueSession    qsession = null;
		QueueSender     qsender  = null;

		try {

			qcon     = getExternalQueueConnection(systemProvider);
			qsession = getQueueSession(qcon);
			// The connection properties are rebuilt on every send, though they are used only when
			// the queue is not yet cached.
			qsender  = getExternalQueueSender(qsession,systemProvider,getExtSysConnectionProperties(systemProvider));
			TextMessage textMsg = qsession.createTextMessage(tracciato);
			qcon.start();
			qsender.send(textMsg);


		}  catch (UnknownQueueSystemException uqse) {
			// Unlike insertQueue, an unknown provider here also empties the external caches.
			clearExternalCache();
			throw uqse;
		} catch (NamingException ne) {
			clearExternalCache();
			throw ne;
		} catch (Throwable e) {
			e.printStackTrace();
			clearExternalCache();
			throw new Exception(e.getMessage());
		} finally {
			close(qcon,qsession,qsender);
		}
	}

	private void clearExternalCache () {
		externalQcfCache.clear();
		externalQueueCache.clear();
	}

	private Properties getExtSysConnectionProperties(int sistemProvider) {

		Properties prop = null;

		switch (sistemProvider) {

		case 8 : // DBCFXGO
			// Builds a remote JNDI environment whose context factory, provider URL, principal and
			// credentials all come from Resources.
			prop = new Properties();
			prop.put(Context.INITIAL_CONTEXT_FACTORY ,Resources.getDBCFXGO_WLSERVER_CONTEXT_FACTORY());
			prop.put(Context.PROVIDER_URL            ,Resources.getDBCFXGO_WLSERVER_DBCFX_URL());
			prop.put(Context.SECURITY_PRINCIPAL      ,Resources.getDBCFXGO_WLSERVER_USER());
			prop.put(Context.SECURITY_CREDENTIALS    ,Resources.getDBCFXGO_WLSERVER_USER_PWD());
			break;
		default :
			new UnknownQueueSystemException("External System Provider sconosciuto"+sistemProvider);
		}
		return prop;
	}

	private final QueueConnectionFactory createExternalQueueConnectionFactory(int systemProvider) throws Exception {
		Context initialcontext=null;

		QueueConnectionFactory qconFactory = null;
		String externalJndiNameCF = QueueControllerFactory.getExternalCFName(systemProvider);
		// Keyed by the external factory's JNDI name (provider 8 gives
		// jms/dbcfxgoJMSConnectionFactory), so each external system has its own entry.
		qconFactory =(QueueConnectionFactory)externalQcfCache.get(externalJndiNameCF);
		if(qconFactory == null){
			synchronized(this) {
				qconFactory =(QueueConnectionFactory)externalQcfCache.get(externalJndiNameCF);
				if(qconFactory == null) {
					try {
						System.out.println("MessageHandler:prendo la External QueueConnectionFactory");
						// The context uses that provider's remote environment and is closed in
						// finally whether or not the lookup succeeds.
						initialcontext = new InitialContext(getExtSysConnectionProperties(systemProvider));
						qconFactory = (QueueConnectionFactory)initialcontext.lookup(externalJndiNameCF);
						externalQcfCache.put(externalJndiNameCF,qconFactory);
					} catch (Exception ex) {
						throw ex;
					} finally {

						closeCTX(initialcontext);
					}
				}
			}
		}
		return qconFactory;
	}

	private QueueConnection getExternalQueueConnection(int systemProvider) throws Exception {

		QueueConnection qcon = null;
		QueueConnectionFactory qconFactory = null;

		qconFactory = createExternalQueueConnectionFactory(systemProvider);

		try {

			// A new connection on every send; only the factory is cached.
			qcon = qconFactory.createQueueConnection();
		} catch (JMSException ex) {
			throw ex;
		}
		return qcon;
	}
}
