/*
 * Stores and reads GnpCrmaOutRec rows, including through a query built from a caller-supplied list
 * of Hibernate criterions. Reads call closeSession in a finally block; save and merge do not.
 * Every method logs a RuntimeException at error before rethrowing it unchanged.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;

/**
 * DAO for GnpCrmaOutRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmaOutRecDAO extends AbstractGnpCrmOutRecDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmaOutRecDAO.class);

    public void save(AbstractGnpCrmOutRec transientInstance) {
        log.debug("saving GnpCrmaOutRec instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmaOutRec findById(Long id) {
        log.debug("getting GnpCrmaOutRec instance with id: " + id);
        try {
            // Session.get gives null rather than throwing when the id has no row, so callers must
            // handle a null return.
            GnpCrmaOutRec instance = (GnpCrmaOutRec) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmaOutRec", id);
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

    /**
     * Each element must be a Criterion, and they are ANDed together. Example: a list of
     * Restrictions.eq("a", 1) and Restrictions.isNotNull("b") gives where a = 1 and b is not null;
     * an empty list returns every row.
     */
    public List findByCriteria(List criterion) {
        log.debug("finding GnpCrmaOutRec instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.crm.GnpCrmaOutRec");
            Iterator iter = criterion.iterator();
            while (iter.hasNext()) {
                // A non-Criterion element throws ClassCastException here, and a null list throws
                // at iterator(); both are logged and rethrown by the catch below.
                crit.add((Criterion) iter.next());
            }
            List results = crit.list();
            log.debug("find by criteria successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by criteria failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public GnpCrmaOutRec merge(AbstractGnpCrmOutRec detachedInstance) {
        log.debug("merging GnpCrmaOutRec instance");
        try {
            GnpCrmaOutRec result = (GnpCrmaOutRec) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Flushing inside the try means a failed flush is reported as a merge failure.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
