package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpPitagoraA375ScartiIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpPitagoraA375ScartiInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpPitagoraA375ScartiInDAO.class);

    public void save(GnpPitagoraA375ScartiIn transientInstance) {
        log.debug("saving GnpPitagoraA375ScartiIn instance");
        try {
            // No flush or close follows the save; the row is committed along with the caller's
            // transaction.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
