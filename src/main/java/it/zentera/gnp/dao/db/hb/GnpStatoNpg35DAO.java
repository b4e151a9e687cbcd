/*
 * Reads GnpStatoNpg35 rows and never writes them. findById fetches one row by its Long key and
 * findAll fetches the whole table. Each calls closeSession() in a finally block, so it runs both
 * after a return and after a failure.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * DAO for GnpStatoNpg35. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpStatoNpg35DAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpStatoNpg35DAO.class);

    public GnpStatoNpg35 findById(Long id) {
        log.debug("getting GnpStatoNpg35 instance with id: " + id);
        try {
            // Session.get with the entity name returns null, not an exception, when no row has
            // this id, so callers must test the result.
            GnpStatoNpg35 instance = (GnpStatoNpg35) getSession().get("it.zentera.gnp.dao.db.hb.GnpStatoNpg35", id);
            if (instance == null) {
                log.debug("get successful, no instance found");
            } else {
                log.debug("get successful, instance found");
            }
            return instance;
        } catch (RuntimeException re) {
            // Logged here and then rethrown unchanged, so the caller still receives the original
            // exception.
            log.error("get failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public List findAll() {
        log.debug("finding all GnpStatoNpg35 instances");
        try {
            String queryString = "from GnpStatoNpg35";
            Query queryObject = getSession().createQuery(queryString);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find all failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
