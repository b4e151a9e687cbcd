/*
 * Saves, loads by id and merges GnpOloIn rows through the inherited Hibernate session. Each method
 * logs at debug level, and on a RuntimeException it logs at error level and rethrows the same
 * exception, so callers see the original failure.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpOloIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpOloInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpOloInDAO.class);

    /**
     * Session.save makes the argument persistent; its returned identifier is discarded.
     */
    public void save(GnpOloIn transientInstance) {
        log.debug("saving GnpOloIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpOloIn findById(Long id) {
        log.debug("getting GnpOloIn instance with id: " + id);
        try {
            // Returns null when no GnpOloIn has this id; the entity is named by its fully
            // qualified class name literal.
            GnpOloIn instance = (GnpOloIn) getSession().get("it.zentera.gnp.dao.db.hb.GnpOloIn", id);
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

    public GnpOloIn merge(GnpOloIn detachedInstance) {
        log.debug("merging GnpOloIn instance");
        try {
            // merge returns a persistent copy and leaves the argument detached, so callers must
            // continue with the result.
            GnpOloIn result = (GnpOloIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush() runs only after a successful merge; if it throws, the catch logs and
            // rethrows, and no result is returned.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
