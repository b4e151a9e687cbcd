package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmwsScartiDonorIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmwsScartiDonorInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmwsScartiDonorInDAO.class);

    public void save(GnpCrmwsScartiDonorIn transientInstance) {
        log.debug("saving GnpCrmwsScartiDonorIn instance");
        try {
            // The insert may be deferred, so constraint errors can appear only at the caller's
            // commit.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            // The exception is rethrown after logging, and the caller's transaction decides the
            // outcome.
            throw re;
        }
    }
}
