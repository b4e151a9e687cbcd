/*
 * Inserts GnpDbssDonorOut rows and merges detached ones through the inherited Hibernate session,
 * logging any RuntimeException at error level and rethrowing it unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpDbssDonorOut. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpDbssDonorOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpDbssDonorOutDAO.class);

    public void save(GnpDbssDonorOut transientInstance) {
        log.debug("saving GnpDbssDonorOut instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpDbssDonorOut merge(GnpDbssDonorOut detachedInstance) {
        log.debug("merging GnpDbssDonorOut instance");
        try {
            // Session.merge returns a managed copy and leaves the argument detached, so callers
            // should continue with the returned object.
            GnpDbssDonorOut result = (GnpDbssDonorOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // An exception from the inherited flush() falls into the catch below and is reported
            // as a merge failure.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
