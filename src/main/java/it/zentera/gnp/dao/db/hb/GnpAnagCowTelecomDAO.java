package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpAnagCowTelecom. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpAnagCowTelecomDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpAnagCowTelecomDAO.class);

    public GnpAnagCowTelecom findById(String id) {
        log.debug("getting GnpAnagCowTelecom instance with id: " + id);
        try {
            // Null when the id is unknown. The Session is closed before the caller gets the
            // instance.
            GnpAnagCowTelecom instance = (GnpAnagCowTelecom) getSession().get("it.zentera.gnp.dao.db.hb.GnpAnagCowTelecom", id);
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
            // Runs even when get throws.
            closeSession();
        }
    }
}
