/*
 * Inserts GnpDbpDbcIn rows, looks them up by Long key and merges them, all through the inherited
 * Hibernate session. Each method logs a RuntimeException at error level and rethrows the same
 * object, leaving rollback to the caller. The lookup calls closeSession() from a finally block,
 * which runs whether the row is found, missing, or the query fails.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpDbpDbcIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpDbpDbcInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpDbpDbcInDAO.class);

    public void save(GnpDbpDbcIn transientInstance) {
        log.debug("saving GnpDbpDbcIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpDbpDbcIn findById(Long id) {
        log.debug("getting GnpDbpDbcIn instance with id: " + id);
        try {
            // The entity is named by its fully qualified class name, so renaming or moving the
            // class requires changing this string as well.
            GnpDbpDbcIn instance = (GnpDbpDbcIn) getSession().get("it.zentera.gnp.dao.db.hb.GnpDbpDbcIn", id);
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

    public GnpDbpDbcIn merge(GnpDbpDbcIn detachedInstance) {
        log.debug("merging GnpDbpDbcIn instance");
        try {
            GnpDbpDbcIn result = (GnpDbpDbcIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
