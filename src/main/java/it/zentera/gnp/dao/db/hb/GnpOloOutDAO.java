/*
 * Saves, loads by id and merges GnpOloOut rows using the inherited Hibernate session. Each method
 * logs at debug level, and on a RuntimeException it logs at error level and rethrows the same
 * exception unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpOloOut. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpOloOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpOloOutDAO.class);

    /**
     * The argument becomes persistent; the identifier returned by Session.save is not passed back.
     */
    public void save(GnpOloOut transientInstance) {
        log.debug("saving GnpOloOut instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpOloOut findById(Long id) {
        log.debug("getting GnpOloOut instance with id: " + id);
        try {
            // Session.get returns null for a missing id; the null is logged and returned, and
            // findById always calls closeSession() before returning.
            GnpOloOut instance = (GnpOloOut) getSession().get("it.zentera.gnp.dao.db.hb.GnpOloOut", id);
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

    public GnpOloOut merge(GnpOloOut detachedInstance) {
        log.debug("merging GnpOloOut instance");
        try {
            // Use the returned instance afterwards, because the detached argument is not attached
            // by merge.
            GnpOloOut result = (GnpOloOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush() follows a successful merge; if it fails, the catch logs and rethrows, and no
            // result is returned.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
