/*
 * Persists and reads GnpPitagoraDonorOut rows through the session returned by the inherited
 * getSession(). save hands a new instance to Hibernate, findById loads one by key, and merge
 * copies a detached instance's state into the session and then calls the inherited flush(). Each
 * method logs at debug level. On any RuntimeException it logs the exception at error level and
 * rethrows the same exception, so callers see the original failure.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpPitagoraDonorOut. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpPitagoraDonorOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpPitagoraDonorOutDAO.class);

    public void save(GnpPitagoraDonorOut transientInstance) {
        log.debug("saving GnpPitagoraDonorOut instance");
        try {
            // The identifier that Session.save returns is not passed back to the caller.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpPitagoraDonorOut findById(Long id) {
        log.debug("getting GnpPitagoraDonorOut instance with id: " + id);
        try {
            // Session.get returns null when no row has this id, so callers must check the result.
            // The entity name string has to match the mapped class name.
            GnpPitagoraDonorOut instance = (GnpPitagoraDonorOut) getSession().get("it.zentera.gnp.dao.db.hb.GnpPitagoraDonorOut", id);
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

    public GnpPitagoraDonorOut merge(GnpPitagoraDonorOut detachedInstance) {
        log.debug("merging GnpPitagoraDonorOut instance");
        try {
            // Callers should keep the returned instance, because Session.merge copies the detached
            // object's state onto a managed object and leaves the argument itself detached.
            GnpPitagoraDonorOut result = (GnpPitagoraDonorOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush() runs after "merge successful" has been logged, so a failure here leaves that
            // message in the debug log followed by "merge failed".
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
