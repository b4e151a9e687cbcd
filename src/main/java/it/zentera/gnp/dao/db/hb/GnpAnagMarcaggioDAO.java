package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpAnagMarcaggio. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpAnagMarcaggioDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpAnagMarcaggioDAO.class);

    public GnpAnagMarcaggio findById(String id) {
        log.debug("getting GnpAnagMarcaggio instance with id: " + id);
        try {
            // Null when no row has this id. The finally closes the Session before the instance is
            // returned.
            GnpAnagMarcaggio instance = (GnpAnagMarcaggio) getSession().get("it.zentera.gnp.dao.db.hb.GnpAnagMarcaggio", id);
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
            // Closed even when get throws.
            closeSession();
        }
    }
}
