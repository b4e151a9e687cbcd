package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmbVoip103ScartiIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmbVoip103ScartiInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmbVoip103ScartiInDAO.class);

    /**
     * The session is left open, so the insert reaches the database at the caller's next flush or
     * commit.
     */
    public void save(GnpCrmbVoip103ScartiIn transientInstance) {
        log.debug("saving GnpCrmbVoip103ScartiIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
