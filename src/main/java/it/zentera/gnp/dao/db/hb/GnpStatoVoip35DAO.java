package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * DAO for GnpStatoVoip35. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpStatoVoip35DAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpStatoVoip35DAO.class);

    /**
     * Returns all rows with no filter; the objects become detached once closeSession actually
     * closes the session outside a transaction.
     */
    public List findAll() {
        log.debug("finding all GnpStatoVoip35 instances");
        try {
            String queryString = "from GnpStatoVoip35";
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
