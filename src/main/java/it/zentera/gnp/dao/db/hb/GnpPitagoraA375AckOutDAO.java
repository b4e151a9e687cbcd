package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpPitagoraA375AckOut. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpPitagoraA375AckOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpPitagoraA375AckOutDAO.class);

    public void save(GnpPitagoraA375AckOut transientInstance) {
        log.debug("saving GnpPitagoraA375AckOut instance");
        try {
            // Neither flush nor close is called here, so the caller's transaction controls when
            // this row is committed.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
