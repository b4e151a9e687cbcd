/*
 * Inserts GnpDbpOloOut rows and reads one back by Long key through the inherited Hibernate
 * session, logging and rethrowing any RuntimeException so the caller's transaction code handles
 * it.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpDbpOloOut. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpDbpOloOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpDbpOloOutDAO.class);

    public void save(GnpDbpOloOut transientInstance) {
        log.debug("saving GnpDbpOloOut instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpDbpOloOut findById(Long id) {
        log.debug("getting GnpDbpOloOut instance with id: " + id);
        try {
            // Session.get returns null rather than throwing when no row has this key, and that
            // null is returned to the caller.
            GnpDbpOloOut instance = (GnpDbpOloOut) getSession().get("it.zentera.gnp.dao.db.hb.GnpDbpOloOut", id);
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
            // This also runs when get throws, before the rethrown exception leaves the method.
            closeSession();
        }
    }
}
