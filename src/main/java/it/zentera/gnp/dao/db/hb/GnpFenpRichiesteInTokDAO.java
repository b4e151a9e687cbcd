/*
 * Provides Hibernate persistence for GnpFenpRichiesteInTok through the session obtained from
 * BaseHibernateDAO. Writes (save, attachDirty, attachClean, delete, merge) work on getSession()
 * without calling closeSession, and merge also flushes; each query method calls closeSession in a
 * finally block after building its HQL or Criteria query. A RuntimeException from Hibernate is
 * logged and rethrown unchanged, so callers see the original exception.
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

public class GnpFenpRichiesteInTokDAO extends BaseHibernateDAO {
	protected static final Log log = LogFactory.getLog(GnpFenpRichiesteInTokDAO.class);

	
	public void save(GnpFenpRichiesteInTok transientInstance) {
		log.debug("saving GnpFenpRichiesteInTok instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpFenpRichiesteInTok instance with property: " + propertyName + ", value: " + value);
		try {
			// propertyName is joined into the HQL text and only value is bound as parameter 0, so
			// propertyName must be a property defined by the entity's mapping.
			String queryString = "select model from GnpFenpRichiesteInTok model where model." + propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}

	public List findAll() {
		log.debug("finding all GnpFenpRichiesteInTok ");
		try {
			// HQL with no select clause returns whole GnpFenpRichiesteInTok entities, one per row,
			// with no ordering.
			String queryString = " from GnpFenpRichiesteInTok";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}

	public void attachDirty(GnpFenpRichiesteInTok instance) {
		log.debug("attaching dirty GnpFenpRichiesteInTok instance");
		try {
			// saveOrUpdate inserts a new instance or updates a detached one, attaching it to the
			// current session either way.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(GnpFenpRichiesteInTok instance) {
		log.debug("attaching clean GnpFenpRichiesteInTok instance");
		try {
			// LockMode.NONE reattaches an unchanged detached instance without locking or a version
			// check.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpFenpRichiesteInTok persistentInstance) {
		log.debug("deleting GnpFenpRichiesteInTok instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public GnpFenpRichiesteInTok merge(GnpFenpRichiesteInTok detachedInstance) {
		log.debug("merging GnpFenpRichiesteInTok instance");
		try {
			// The result is the session's managed copy, not detachedInstance; flush writes it out
			// before returning.
			GnpFenpRichiesteInTok result = (GnpFenpRichiesteInTok) getSession().merge(detachedInstance);
			log.debug("merge successful");
			this.flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public List findByCriteria(List criterion)
	{
	    log.debug("finding GnpFenpRichiesteInTok instance by criteria");

		try
		{
		    Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInTok");
		    // Elements must be Criterion instances or the cast throws; they are ANDed, so an empty
		    // list returns all rows and a null list throws NullPointerException.
		    for(Iterator iter = criterion.iterator(); iter.hasNext(); )
		    {
		        crit.add((Criterion) iter.next());
		    }
		    List results = crit.list();
		    log.debug("find by criteria successful, result size: " + results.size());
		    return results;
		}
		catch(RuntimeException e)
		{
		    log.error("find by criteria failed", e);
		    throw e;
		}
		finally {
			this.closeSession();
		}
	}
	
}
