package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpAnagCanaleVendita. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpAnagCanaleVenditaDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpAnagCanaleVenditaDAO.class);

    public GnpAnagCanaleVendita findById(String id) {
        log.debug("getting GnpAnagCanaleVendita instance with id: " + id);
        try {
            // Returns null when no row has this id. The instance is handed back after its Session
            // has been closed.
            GnpAnagCanaleVendita instance = (GnpAnagCanaleVendita) getSession().get("it.zentera.gnp.dao.db.hb.GnpAnagCanaleVendita", id);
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
            // Closed on both success and failure, as for every finder.
            closeSession();
        }
    }
}
