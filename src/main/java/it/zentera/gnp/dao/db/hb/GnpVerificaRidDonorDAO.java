package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpVerificaRidDonor. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpVerificaRidDonorDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpVerificaRidDonorDAO.class);

    /**
     * Logged and rethrown unchanged, so the caller sees the original Hibernate exception.
     */
    public void save(GnpVerificaRidDonor transientInstance) {
        log.debug("saving GnpVerificaRidDonor instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
