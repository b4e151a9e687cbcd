/*
 * Persists GnpDbcfxgoOutRec rows and fetches one by Long key through the session supplied by
 * BaseHibernateDAO. A RuntimeException from either method is logged at error level and rethrown as
 * is, so the caller's transaction code still sees it. Debug lines bracket each call, so a missing
 * "successful" line in the log shows where a failure stopped.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpDbcfxgoOutRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpDbcfxgoOutRecDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpDbcfxgoOutRecDAO.class);

    public void save(GnpDbcfxgoOutRec transientInstance) {
        log.debug("saving GnpDbcfxgoOutRec instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpDbcfxgoOutRec findById(Long id) {
        log.debug("getting GnpDbcfxgoOutRec instance with id: " + id);
        try {
            // Session.get returns null for an unknown key, and that null is passed back to the
            // caller as is.
            GnpDbcfxgoOutRec instance = (GnpDbcfxgoOutRec) getSession().get("it.zentera.gnp.dao.db.hb.GnpDbcfxgoOutRec", id);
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
}
