package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpNowScartiRichiesteIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpNowScartiRichiesteInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpNowScartiRichiesteInDAO.class);

    /**
     * Insert only. The session is not closed here, and a failed save is logged and rethrown as is.
     */
    public void save(GnpNowScartiRichiesteIn transientInstance) {
        log.debug("saving GnpNowScartiRichiesteIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
