package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpStoricoOlo103mn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpStoricoOlo103mnDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpStoricoOlo103mnDAO.class);

    /**
     * Runs in this thread's session from HibernateSessionFactory, so it joins whatever JTA
     * transaction the caller has open.
     */
    public void save(GnpStoricoOlo103mn transientInstance) {
        log.debug("saving GnpStoricoOlo103mn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
