package it.zentera.gnp.dao.db.hb.homezone;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for HzCrmrScartiIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class HzCrmrScartiInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(HzCrmrScartiInDAO.class);

    public void save(HzCrmrScartiIn transientInstance) {
        log.debug("saving HzCrmrScartiIn instance");
        try {
            // The insert may be deferred, so constraint errors can surface only at the caller's
            // commit.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            // The exception is rethrown unchanged and the caller's transaction decides.
            throw re;
        }
    }
}
