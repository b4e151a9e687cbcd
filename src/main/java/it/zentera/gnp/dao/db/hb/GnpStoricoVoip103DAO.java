package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpStoricoVoip103. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpStoricoVoip103DAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpStoricoVoip103DAO.class);

    /**
     * No flush here: a duplicate key or constraint error shows up when the transaction flushes,
     * not in this catch.
     */
    public void save(GnpStoricoVoip103 transientInstance) {
        log.debug("saving GnpStoricoVoip103 instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
