package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpAnagraficaCos. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpAnagraficaCosDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpAnagraficaCosDAO.class);

    public GnpAnagraficaCos findById(String id) {
        log.debug("getting GnpAnagraficaCos instance with id: " + id);
        try {
            // The id is a String key. Session.get gives null rather than an exception for a
            // missing row.
            GnpAnagraficaCos instance = (GnpAnagraficaCos) getSession().get("it.zentera.gnp.dao.db.hb.GnpAnagraficaCos", id);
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
            // Runs after the result is computed and on rethrow; changes made to the returned
            // object are not written back.
            closeSession();
        }
    }
}
