/*
 * Gives read access to GnpStatoRec. findById loads one row by its Long key and findAll loads the
 * whole table. Both log at debug, log and rethrow any RuntimeException, and end with
 * closeSession() in finally.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * DAO for GnpStatoRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpStatoRecDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpStatoRecDAO.class);

    public GnpStatoRec findById(Long id) {
        log.debug("getting GnpStatoRec instance with id: " + id);
        try {
            // A missing id gives null from get rather than an exception; only the debug message
            // differs between the two outcomes.
            GnpStatoRec instance = (GnpStatoRec) getSession().get("it.zentera.gnp.dao.db.hb.GnpStatoRec", id);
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

    public List findAll() {
        log.debug("finding all GnpStatoRec instances");
        try {
            String queryString = "from GnpStatoRec";
            Query queryObject = getSession().createQuery(queryString);
            // list() runs the query at once and returns every row as a raw List, which is empty
            // when the table has none.
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find all failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
