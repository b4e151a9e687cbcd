/*
 * Saves, queries and merges GnpNumAggiuntiveRec rows. It offers two queries: one matches a single
 * property against a bound value, and one applies any list of Hibernate Criterion objects. Each
 * method logs at debug level, and on a RuntimeException it logs at error level and rethrows the
 * same exception. Both queries call closeSession() in a finally block, so it runs on success and
 * on failure.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;

/**
 * DAO for GnpNumAggiuntiveRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpNumAggiuntiveRecDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpNumAggiuntiveRecDAO.class);

    /**
     * Session.save makes the argument persistent; its returned identifier is not handed back.
     */
    public void save(GnpNumAggiuntiveRec transientInstance) {
        log.debug("saving GnpNumAggiuntiveRec instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public List findByProperty(String propertyName, Object value) {
        log.debug("finding GnpNumAggiuntiveRec instance with property: " + propertyName + ", value: " + value);
        try {
            // propertyName goes into the HQL text and only value is bound, so propertyName must be
            // a mapped property name. For "p", the query is "from GnpNumAggiuntiveRec as model
            // where model.p= ?". A null value compares with NULL in SQL and matches no row.
            String queryString = "from GnpNumAggiuntiveRec as model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            queryObject.setParameter(0, value);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    /**
     * Each element of criterion must be an org.hibernate.criterion.Criterion, and the added
     * restrictions must all hold for a row to match. An empty list adds nothing and returns every
     * row. A null list fails at iterator() with a NullPointerException, which the catch logs and
     * rethrows.
     */
    public List findByCriteria(List criterion) {
        log.debug("finding GnpNumAggiuntiveRec instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveRec");
            Iterator iter = criterion.iterator();
            while (iter.hasNext()) {
                // An element of any other type causes a ClassCastException here; it is a
                // RuntimeException, so the catch logs and rethrows it.
                crit.add((Criterion) iter.next());
            }
            List results = crit.list();
            // Criteria.list() returns a list, empty when nothing matches, so size() is logged as 0
            // in that case.
            log.debug("find by criteria successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by criteria failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public GnpNumAggiuntiveRec merge(GnpNumAggiuntiveRec detachedInstance) {
        log.debug("merging GnpNumAggiuntiveRec instance");
        try {
            // Keep the returned object; the detached argument is not attached by merge.
            GnpNumAggiuntiveRec result = (GnpNumAggiuntiveRec) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush() runs only after merge succeeds; a failure there is logged and rethrown.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
