/*
 * Maps GnpDbp rows to and from objects through the inherited Hibernate session, either by key, by
 * a flag query, or by writing new or detached instances. Each method logs a RuntimeException at
 * error level and rethrows it unchanged, so rollback stays with the caller's transaction code.
 * Both reads run their SQL before the finally block calls closeSession().
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * DAO for GnpDbp. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpDbpDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpDbpDAO.class);

    public void save(GnpDbp transientInstance) {
        log.debug("saving GnpDbp instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpDbp findById(String id) {
        log.debug("getting GnpDbp instance with id: " + id);
        try {
            GnpDbp instance = (GnpDbp) getSession().get("it.zentera.gnp.dao.db.hb.GnpDbp", id);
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

    public GnpDbp merge(GnpDbp detachedInstance) {
        log.debug("merging GnpDbp instance");
        try {
            // Session.merge copies the detached state onto a managed instance and returns that
            // one; the argument stays detached, so callers must keep working with the returned
            // object.
            GnpDbp result = (GnpDbp) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // A failure inside the inherited flush() is caught below and logged as a merge
            // failure.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * The DBC notifications still to be sent to the OLOs (DA_INVIARE = '1').
     */
    public List getNotificheToSendOlo() {
        log.debug("finding GnpDbp to send to OLO");
        try {
            Query queryObject = getSession().createQuery("from GnpDbp as model where model.daInviare = ?");
            // Index 0 is the first "?"; the flag is compared as the String "1", matching the
            // String type of GnpDbp.daInviare.
            queryObject.setParameter(0, "1");
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("getNotificheToSendOlo failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
