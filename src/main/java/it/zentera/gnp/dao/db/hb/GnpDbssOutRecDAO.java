/*
 * Reads and writes GnpDbssOutRec rows through the session that getSession, inherited from
 * BaseHibernateDAO, returns. save hands a new entity to that session, and merge copies a detached
 * one onto it, then calls flush before returning. findById, findByCriteria and the resend query
 * each run one read and call closeSession in a finally block, whether the read succeeds or fails.
 * Every method logs a RuntimeException at error level and rethrows the same object, so callers see
 * the original failure.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for GnpDbssOutRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpDbssOutRecDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpDbssOutRecDAO.class);

    public void save(GnpDbssOutRec transientInstance) {
        log.debug("saving GnpDbssOutRec instance");
        try {
            // The identifier that Session.save returns is not used here.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpDbssOutRec findById(Long id) {
        log.debug("getting GnpDbssOutRec instance with id: " + id);
        try {
            // Uses the entity-name form of Session.get, which returns null rather than throwing
            // when no row has this id; the two log branches only report which case happened.
            GnpDbssOutRec instance = (GnpDbssOutRec) getSession().get("it.zentera.gnp.dao.db.hb.GnpDbssOutRec", id);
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

    public List findByCriteria(List criterion) {
        log.debug("finding GnpDbssOutRec instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpDbssOutRec");
            // Each element must be a Criterion, or the cast throws ClassCastException, and a null
            // list fails here at iterator(); both are RuntimeExceptions, so they are logged and
            // rethrown like query errors.
            Iterator iter = criterion.iterator();
            while (iter.hasNext()) {
                // Criteria.add joins restrictions with AND, so an empty list leaves the query
                // unfiltered and returns every row.
                crit.add((Criterion) iter.next());
            }
            // Criteria.list gives an empty list, not null, when nothing matches, so the size()
            // call below needs no null check.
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

    public GnpDbssOutRec merge(GnpDbssOutRec detachedInstance) {
        log.debug("merging GnpDbssOutRec instance");
        try {
            // Hibernate's merge copies the detached object's state onto a persistent instance and
            // returns that instance; the argument stays detached, so callers must keep working
            // with the returned object.
            GnpDbssOutRec result = (GnpDbssOutRec) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush runs only after merge succeeds; a RuntimeException from it is logged as a
            // merge failure and rethrown, and the merged copy is then not returned.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * The DBSS notifications that the CRM tool marked for a new send: PIATTAFORMA_NOTIFICA set.
     */
    public List<GnpDbssOutRec> retrieveDBSSRichiesteOUTDaReinviare_COM_SL() {
        log.debug("finding GnpDbssOutRec to send again");
        try {
            // isNotNull is the only filter and no order is set, so every row with
            // piattaformaNotifica filled is returned, in whatever order the database yields.
            return getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpDbssOutRec")
                    .add(Restrictions.isNotNull("piattaformaNotifica")).list();
        } catch (RuntimeException re) {
            log.error("retrieveDBSSRichiesteOUTDaReinviare_COM_SL failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
