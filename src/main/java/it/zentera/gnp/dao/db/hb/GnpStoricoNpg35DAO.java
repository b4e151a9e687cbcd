package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpStoricoNpg35. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpStoricoNpg35DAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpStoricoNpg35DAO.class);

    /**
     * The generated id is set on transientInstance by this call; callers read it from the
     * instance, not from a return value.
     */
    public void save(GnpStoricoNpg35 transientInstance) {
        log.debug("saving GnpStoricoNpg35 instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
