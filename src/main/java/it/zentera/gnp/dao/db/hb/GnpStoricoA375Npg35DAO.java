package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpStoricoA375Npg35. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpStoricoA375Npg35DAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpStoricoA375Npg35DAO.class);

    /**
     * Makes transientInstance persistent and sets its generated id; setter calls made before the
     * transaction completes are written too.
     */
    public void save(GnpStoricoA375Npg35 transientInstance) {
        log.debug("saving GnpStoricoA375Npg35 instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
