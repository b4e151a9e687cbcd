/*
 * Reads and writes GnpOloRichiesteDonorIn rows through the Hibernate session that the inherited
 * getSession() supplies. Each method logs at debug level on entry and on success. On any
 * RuntimeException it logs the error and rethrows the same exception, so callers still see the
 * original failure. Only findById calls closeSession; save and merge never do.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpOloRichiesteDonorIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpOloRichiesteDonorInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpOloRichiesteDonorInDAO.class);

    public void save(GnpOloRichiesteDonorIn transientInstance) {
        log.debug("saving GnpOloRichiesteDonorIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpOloRichiesteDonorIn findById(Long id) {
        log.debug("getting GnpOloRichiesteDonorIn instance with id: " + id);
        try {
            // Session.get by entity name returns null instead of throwing when no row has this id,
            // so callers must test the result for null.
            GnpOloRichiesteDonorIn instance = (GnpOloRichiesteDonorIn) getSession().get("it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorIn", id);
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
            // The finally block runs closeSession on every path: found, not found, or thrown.
            closeSession();
        }
    }

    public GnpOloRichiesteDonorIn merge(GnpOloRichiesteDonorIn detachedInstance) {
        log.debug("merging GnpOloRichiesteDonorIn instance");
        try {
            // merge copies the detached object's state onto a persistent instance and returns that
            // instance. The argument itself stays detached, so callers should keep using the
            // returned object.
            GnpOloRichiesteDonorIn result = (GnpOloRichiesteDonorIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush is inside the try, so a failure while writing is logged and rethrown as a
            // merge failure.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
