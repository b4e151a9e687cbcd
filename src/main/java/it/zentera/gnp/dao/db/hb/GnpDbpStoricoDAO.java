/*
 * Inserts GnpDbpStorico rows, looks them up by String key and merges them, all through the
 * inherited Hibernate session. A RuntimeException from any of these methods is logged at error
 * level and rethrown unchanged, leaving rollback to the caller. The lookup's finally block calls
 * closeSession() whether the row was found, missing, or the query failed.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpDbpStorico. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpDbpStoricoDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpDbpStoricoDAO.class);

    public void save(GnpDbpStorico transientInstance) {
        log.debug("saving GnpDbpStorico instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpDbpStorico findById(String id) {
        log.debug("getting GnpDbpStorico instance with id: " + id);
        try {
            // A null result means no row has that key; it is returned to the caller, not turned
            // into an exception.
            GnpDbpStorico instance = (GnpDbpStorico) getSession().get("it.zentera.gnp.dao.db.hb.GnpDbpStorico", id);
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

    public GnpDbpStorico merge(GnpDbpStorico detachedInstance) {
        log.debug("merging GnpDbpStorico instance");
        try {
            // The returned object is the managed copy made by Session.merge; the argument stays
            // detached, so later changes must go to the return value.
            GnpDbpStorico result = (GnpDbpStorico) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
