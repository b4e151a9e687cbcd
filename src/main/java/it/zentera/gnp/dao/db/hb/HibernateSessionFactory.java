package it.zentera.gnp.dao.db.hb;

import it.zentera.gnp.utility.Resources;

import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.hibernate.engine.SessionFactoryImplementor;

/**
 * Holds the SessionFactory built from /hibernate.cfg.xml over the DataSource named by
 * Resources.getDatasource(), and one Session per thread. The Session joins the caller's JTA
 * transaction: it is flushed before the transaction completes and closed after it.
 */
public class HibernateSessionFactory {

	private static final ThreadLocal<Session> threadLocal = new ThreadLocal<Session>();
	private static final ThreadLocal<Boolean> keptOutsideTransactions = new ThreadLocal<Boolean>();
	private static final ThreadLocal<Transaction> clearedOnRollback = new ThreadLocal<Transaction>();
	private static SessionFactory sessionFactory;

	private HibernateSessionFactory() {
	}

	/**
	 * synchronized so concurrent first calls build only one factory; the DataSource from Resources
	 * replaces any set in hibernate.cfg.xml.
	 */
	public static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			Configuration configuration = new Configuration().configure("/hibernate.cfg.xml");
			configuration.setProperty(Environment.DATASOURCE, Resources.getDatasource());
			sessionFactory = configuration.buildSessionFactory();
		}
		return sessionFactory;
	}

	/**
	 * The Session of this thread, opened again when there is none or it was closed. A kept Session
	 * (keepSessionOutsideTransactions) is not closed when a transaction commits, and drops what it
	 * holds when one rolls back.
	 */
	public static Session getSession() {
		Session session = threadLocal.get();
		boolean kept = Boolean.TRUE.equals(keptOutsideTransactions.get());
		if (session == null || !session.isOpen()) {
			SessionFactoryImplementor factory = (SessionFactoryImplementor) getSessionFactory();
			// Kept sessions get flushBeforeCompletion true and autoClose false, so a commit
			// doesn't close them; others take the factory defaults.
			session = kept ? factory.openSession(null, true, false, factory.getSettings().getConnectionReleaseMode()) : factory.openSession();
			threadLocal.set(session);
		}
		// Checked on every call so a kept session opened before this transaction still gets its
		// rollback hook.
		if (kept && isTransactionActive())
			clearOnRollback(session);
		return session;
	}

	private static void clearOnRollback(final Session session) {
		try {
			Transaction tx = ((SessionFactoryImplementor) getSessionFactory()).getTransactionManager().getTransaction();
			// Only the last transaction per thread is remembered, so repeated calls register one
			// synchronization per transaction.
			if (tx.equals(clearedOnRollback.get()))
				return;
			clearedOnRollback.set(tx);
			tx.registerSynchronization(new Synchronization() {
				public void beforeCompletion() {
				}

				public void afterCompletion(int status) {
					// A rollback or unknown outcome clears the session so it doesn't keep changes
					// the database refused; the session stays open.
					if (status != Status.STATUS_COMMITTED && session.isOpen())
						session.clear();
				}
			});
		} catch (Exception e) {
			// Checked JTA exceptions from getTransaction and registerSynchronization are wrapped
			// so getSession stays unchecked.
			throw new HibernateException(e);
		}
	}

	/**
	 * A batch job without a transaction of its own loads its rows outside its transactions and
	 * changes them inside: while set, its Session stays open outside them and across the ones
	 * that commit.
	 */
	public static void keepSessionOutsideTransactions(boolean keep) {
		// Per thread: set it false and call closeSession when the job ends, else the Session stays
		// open on this thread.
		keptOutsideTransactions.set(keep);
	}

	/**
	 * Closes the Session of this thread. Inside an active transaction the Session stays open, so
	 * that the rows it loaded stay attached: the transaction flushes and closes it on completion.
	 */
	public static void closeSession() {
		Session session = threadLocal.get();
		if (session != null && session.isOpen() && (isTransactionActive() || Boolean.TRUE.equals(keptOutsideTransactions.get())))
			return;
		// Cleared before close so a failing close still leaves no stale session for the next
		// getSession.
		threadLocal.set(null);
		if (session != null && session.isOpen())
			session.close();
	}

	private static boolean isTransactionActive() {
		TransactionManager tm = ((SessionFactoryImplementor) getSessionFactory()).getTransactionManager();
		try {
			// No TransactionManager, STATUS_MARKED_ROLLBACK or an error reading the status all
			// count as not active, so closeSession then closes.
			return tm != null && tm.getStatus() == Status.STATUS_ACTIVE;
		} catch (Exception e) {
			return false;
		}
	}
}
