package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpStoricoOlo35mn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpStoricoOlo35mnDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpStoricoOlo35mnDAO.class);

    /**
     * A RuntimeException is logged and rethrown unchanged; Session.save declares no checked
     * exceptions, so nothing else reaches this catch.
     */
    public void save(GnpStoricoOlo35mn transientInstance) {
        log.debug("saving GnpStoricoOlo35mn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
