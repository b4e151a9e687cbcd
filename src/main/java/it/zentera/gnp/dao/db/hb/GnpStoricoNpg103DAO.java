package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpStoricoNpg103. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpStoricoNpg103DAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpStoricoNpg103DAO.class);

    /**
     * Does not flush: changes made to the instance after this call are still written within the
     * same transaction.
     */
    public void save(GnpStoricoNpg103 transientInstance) {
        log.debug("saving GnpStoricoNpg103 instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
