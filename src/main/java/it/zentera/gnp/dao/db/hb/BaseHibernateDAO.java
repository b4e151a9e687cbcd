package it.zentera.gnp.dao.db.hb;

import org.hibernate.Session;

/**
 * Base of the Hibernate DAOs: the Session of the current thread, joined to the caller's JTA
 * transaction. Finders close it; writers leave it open so that the transaction commits it.
 */
public class BaseHibernateDAO implements IBaseHibernateDAO {

	public Session getSession() {
		return HibernateSessionFactory.getSession();
	}

	public void closeSession() {
		HibernateSessionFactory.closeSession();
	}

	public void flush() {
		getSession().flush();
	}

	/**
	 * The flush must come before clear. Clearing detaches every loaded object, and any change not
	 * yet flushed would be lost.
	 */
	public void flushAndClear() {
		Session session = getSession();
		session.flush();
		session.clear();
	}
}
