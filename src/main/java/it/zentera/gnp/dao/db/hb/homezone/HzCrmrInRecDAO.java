/*
 * Saves HzCrmrInRec rows and reads one back by id, using the session from BaseHibernateDAO. The
 * read calls closeSession in finally, so it releases the session on a hit, a miss or an error.
 * Save instead leaves the session open for whoever commits. Both methods log a RuntimeException
 * and rethrow it unchanged.
 */
package it.zentera.gnp.dao.db.hb.homezone;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for HzCrmrInRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class HzCrmrInRecDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(HzCrmrInRecDAO.class);

    public void save(HzCrmrInRec transientInstance) {
        log.debug("saving HzCrmrInRec instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public HzCrmrInRec findById(Long id) {
        log.debug("getting HzCrmrInRec instance with id: " + id);
        try {
            // The entity name lies in the homezone package. Null comes back when no row has this
            // id.
            HzCrmrInRec instance = (HzCrmrInRec) getSession().get("it.zentera.gnp.dao.db.hb.homezone.HzCrmrInRec", id);
            if (instance == null) {
                log.debug("get successful, no instance found");
            } else {
                log.debug("get successful, instance found");
            }
            return instance;
        } catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
