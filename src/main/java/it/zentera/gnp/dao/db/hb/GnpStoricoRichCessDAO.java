package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpStoricoRichCess. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpStoricoRichCessDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpStoricoRichCessDAO.class);

    /**
     * The insert may wait until the flush before the transaction completes, so a constraint error
     * can surface there rather than here.
     */
    public void save(GnpStoricoRichCess transientInstance) {
        log.debug("saving GnpStoricoRichCess instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
