/*
 * Stores and looks up GnpCrmbOutRec entities through the inherited Hibernate session; failures are
 * logged and rethrown unchanged. Besides save, merge and lookup by id, findByCriteria builds a
 * query from a list of Hibernate criteria supplied by the caller.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;

/**
 * DAO for GnpCrmbOutRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmbOutRecDAO extends AbstractGnpCrmOutRecDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmbOutRecDAO.class);

    /**
     * Any AbstractGnpCrmOutRec subtype may be passed; the session saves it as its actual class and
     * assigns its identifier.
     */
    public void save(AbstractGnpCrmOutRec transientInstance) {
        log.debug("saving GnpCrmbOutRec instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmbOutRec findById(Long id) {
        log.debug("getting GnpCrmbOutRec instance with id: " + id);
        try {
            // Yields null when no row has this id.
            GnpCrmbOutRec instance = (GnpCrmbOutRec) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmbOutRec", id);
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
     * Each element of criterion must be a Criterion, or the cast throws ClassCastException. The
     * criteria are combined with AND, and an empty list returns every GnpCrmbOutRec row. A null
     * list fails at iterator() and is logged like any other failure, with the session still closed
     * by the finally.
     */
    public List findByCriteria(List criterion) {
        log.debug("finding GnpCrmbOutRec instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.crm.GnpCrmbOutRec");
            Iterator iter = criterion.iterator();
            while (iter.hasNext()) {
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

    public GnpCrmbOutRec merge(AbstractGnpCrmOutRec detachedInstance) {
        log.debug("merging GnpCrmbOutRec instance");
        try {
            // Returns the managed copy rather than the argument. The cast fails with
            // ClassCastException if another AbstractGnpCrmOutRec subclass was passed.
            GnpCrmbOutRec result = (GnpCrmbOutRec) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Kept inside the try so flush errors are logged as merge failures.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
