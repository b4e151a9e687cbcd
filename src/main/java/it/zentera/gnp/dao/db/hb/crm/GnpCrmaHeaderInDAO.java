package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmaHeaderIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmaHeaderInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmaHeaderInDAO.class);

    /**
     * Only save is offered here. Unlike the finders, this method does not call closeSession.
     * Failures are logged and rethrown unchanged.
     */
    public void save(GnpCrmaHeaderIn transientInstance) {
        log.debug("saving GnpCrmaHeaderIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
