/*
 * Provides Hibernate persistence for GnpAnagCowLineaTelecom, with one entity per call. The methods
 * that write hand the entity to the Session from the inherited getSession and do not call
 * closeSession; of these only merge calls flush. Every finder builds an HQL query or a Criteria,
 * runs it and calls closeSession in a finally block, so that call happens on failure too. Each
 * method logs a RuntimeException and rethrows it unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

public class GnpAnagCowLineaTelecomDAO extends BaseHibernateDAO {
	/** The Constant log. */
	protected static final Log log = LogFactory.getLog(GnpAnagCowLineaTelecomDAO.class);

	public static final String COLL_COW_OLD = "cowOld";

	public static final String COLL_LINEA = "linea";

	public void save(GnpAnagCowLineaTelecom transientInstance) {
		log.debug("saving GnpAnagCowLineaTelecom instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	/**
	 * propertyName is pasted into the HQL text, while value is bound as positional parameter 0.
	 * For example, COLL_LINEA with "X" runs "select model from GnpAnagCowLineaTelecom model where
	 * model.linea= ?" with "X" bound. An unknown property makes Hibernate throw, and the error is
	 * logged and rethrown.
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpAnagCowLineaTelecom instance with property: " + propertyName + ", value: " + value);
		try {
			String queryString = "select model from GnpAnagCowLineaTelecom model where model." + propertyName
					+ "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return (List<GnpAnagCowLineaTelecom>) queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	
	/**
	 * Returns every row with no ordering or paging; an empty table gives an empty list.
	 */
	public List findAll() {
		log.debug("finding all GnpAnagCowLineaTelecom ");
		try {
			String queryString = " from GnpAnagCowLineaTelecom";
			Query queryObject = getSession().createQuery(queryString);

			return (List<GnpAnagCowLineaTelecom>) queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

	public void attachDirty(GnpAnagCowLineaTelecom instance) {
		log.debug("attaching dirty GnpAnagCowLineaTelecom instance");
		try {
			// saveOrUpdate inserts a transient instance or schedules an update of a detached one,
			// and this method triggers no flush.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(GnpAnagCowLineaTelecom instance) {
		log.debug("attaching clean GnpAnagCowLineaTelecom instance");
		try {
			// LockMode.NONE reattaches an unmodified detached instance to the session without
			// taking a database lock.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpAnagCowLineaTelecom persistentInstance) {
		log.debug("deleting GnpAnagCowLineaTelecom instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public GnpAnagCowLineaTelecom merge(GnpAnagCowLineaTelecom detachedInstance) {
		log.debug("merging GnpAnagCowTelecom instance");
		try {
			// The returned object is the persistent copy and the argument stays detached, so
			// callers must keep using the result; flush() runs before it is returned.
			GnpAnagCowLineaTelecom result = (GnpAnagCowLineaTelecom) getSession().merge(detachedInstance);
			log.debug("merge successful");
			flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/**
	 * Each element is cast to Criterion and added with Criteria.add, so all of them are ANDed
	 * together. An element of another type raises ClassCastException, and an empty list returns
	 * every row.
	 */
	public List findByCriteria(List criterion) {
		log.debug("finding GnpAnagCowLineaTelecom instance by criteria");
		try {
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpAnagCowLineaTelecom");

			Iterator iter = criterion.iterator();
			while (iter.hasNext()) {
				crit.add((Criterion) iter.next());
			}

			List results = crit.list();
			log.debug("find by criteria successful, result size: " + results.size());
			return results;
		} catch (RuntimeException e) {
			log.error("find by criteria failed", e);
			throw e;
		} finally {
			closeSession();
		}
	}

	public GnpAnagCowLineaTelecom findById(String id) {
		log.debug("getting GnpAnagCowLineaTelecom instance with id: " + id);
		try {
			// Session.get returns null instead of throwing when no row has this id, so callers
			// must check for null.
			GnpAnagCowLineaTelecom instance = (GnpAnagCowLineaTelecom) getSession().get(
					"it.zentera.gnp.dao.db.hb.GnpAnagCowLineaTelecom", id);
			if (instance == null) {
				log.debug("get successful, no instance found");
			} else {
				log.debug("get successful, instance found");
			}
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

	public List findByExample(GnpAnagCowLineaTelecom instance) {
		log.debug("finding GnpAnagCowLineaTelecom instance by example");
		try {
			// Example.create matches on the instance's non-null properties, so an instance with
			// only cowOld set returns every row with that cowOld.
			List results = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpAnagCowLineaTelecom")
					.add(Example.create(instance)).list();
			log.debug("find by example successful, result size: " + results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	
	/**
	 * Both restrictions are ANDed. No match returns null, exactly one match returns that row, and
	 * two or more matches throw a checked Exception instead of picking one.
	 */
	public GnpAnagCowLineaTelecom findByDnAndCowOld(String dn, String cowOld) throws Exception {
		GnpAnagCowLineaTelecom res = null;
		try {
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpAnagCowLineaTelecom");
			crit.add(Restrictions.eq(GnpAnagCowLineaTelecomDAO.COLL_LINEA, dn));
			crit.add(Restrictions.eq(GnpAnagCowLineaTelecomDAO.COLL_COW_OLD, cowOld));
			List<GnpAnagCowLineaTelecom> results = crit.list();
			if (results != null && results.size() > 1) {
				log.error("Risultato maggiore di 1 in findByDnAndCowOld");
				throw new Exception("Risultato maggiore di 1 in findByDnAndCowOld");
			} else if (results != null && results.size() > 0) {
				res = results.get(0);
			}
		} catch (RuntimeException e) {
			log.error("findTipoCommKO failed", e);
			throw e;
		} finally {
			closeSession();
		}
		// Reached only after a lookup that did not throw, because both kinds of exception leave
		// the method after the finally block.
		log.debug("findByDnAndCowOld" + " with DN [" + dn + "]" + "AND COW[" + cowOld + "]");
		return res;
	}
}
