package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpScartiVerificaCs. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpScartiVerificaCsDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpScartiVerificaCsDAO.class);

    public GnpScartiVerificaCs merge(GnpScartiVerificaCs detachedInstance) {
        log.debug("merging GnpScartiVerificaCs instance");
        try {
            // Returns the managed copy. Keep working on the result, since the argument stays
            // detached.
            GnpScartiVerificaCs result = (GnpScartiVerificaCs) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Runs inside the try, so a failure while writing is logged and rethrown here.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
