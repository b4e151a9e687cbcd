/*
 * Persists, looks up and merges GnpCrmwsDonorOut rows with the session supplied by
 * BaseHibernateDAO. findById is the only method that calls closeSession, from a finally block, so
 * a lookup releases the session whatever happens. Save and merge leave the session open for the
 * caller. All three log a RuntimeException and rethrow it untouched.
 */
package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmwsDonorOut. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmwsDonorOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmwsDonorOutDAO.class);

    public void save(GnpCrmwsDonorOut transientInstance) {
        log.debug("saving GnpCrmwsDonorOut instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmwsDonorOut findById(Long id) {
        log.debug("getting GnpCrmwsDonorOut instance with id: " + id);
        try {
            // If no row matches, the result is null rather than an exception.
            GnpCrmwsDonorOut instance = (GnpCrmwsDonorOut) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmwsDonorOut", id);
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

    public GnpCrmwsDonorOut merge(GnpCrmwsDonorOut detachedInstance) {
        log.debug("merging GnpCrmwsDonorOut instance");
        try {
            // The result is Hibernate's managed instance, which may be a different object from
            // detachedInstance. Callers should keep working on the result.
            GnpCrmwsDonorOut result = (GnpCrmwsDonorOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Flushing before returning makes the update run now, so database errors are caught by
            // the handler below instead of at commit.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
