/*
 * Looks up GnpStatoOlo35mn rows without changing them. findById returns one row or null, and
 * findAll returns every row. Both hand the session back through closeSession() from finally, even
 * when the query throws.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * DAO for GnpStatoOlo35mn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpStatoOlo35mnDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpStatoOlo35mnDAO.class);

    public GnpStatoOlo35mn findById(Long id) {
        log.debug("getting GnpStatoOlo35mn instance with id: " + id);
        try {
            // Hibernate's get yields null for a missing key instead of throwing. That is why the
            // branch below only picks a log message, and the caller must handle null.
            GnpStatoOlo35mn instance = (GnpStatoOlo35mn) getSession().get("it.zentera.gnp.dao.db.hb.GnpStatoOlo35mn", id);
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
        log.debug("finding all GnpStatoOlo35mn instances");
        try {
            // There is no where clause, so the list holds all rows, raw typed, and is empty rather
            // than null for an empty table.
            String queryString = "from GnpStatoOlo35mn";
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
