package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * DAO for GnpStatoA375Npg35. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpStatoA375Npg35DAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpStatoA375Npg35DAO.class);

    public List findAll() {
        log.debug("finding all GnpStatoA375Npg35 instances");
        try {
            // HQL names the mapped entity, not the table. With no where or order by clause, every
            // row is returned in no set order.
            String queryString = "from GnpStatoA375Npg35";
            Query queryObject = getSession().createQuery(queryString);
            // list() loads all matching rows before the finally block calls closeSession.
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find all failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
