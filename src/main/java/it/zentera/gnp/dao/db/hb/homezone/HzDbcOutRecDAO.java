/*
 * Writes HzDbcOutRec rows and fetches one by id through the BaseHibernateDAO session. The fetch
 * closes the session in a finally block, covering found, not found and failed lookups. Save keeps
 * the session open, so its insert becomes durable only when the surrounding transaction commits.
 * Errors are logged and rethrown as they are.
 */
package it.zentera.gnp.dao.db.hb.homezone;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for HzDbcOutRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class HzDbcOutRecDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(HzDbcOutRecDAO.class);

    public void save(HzDbcOutRec transientInstance) {
        log.debug("saving HzDbcOutRec instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public HzDbcOutRec findById(Long id) {
        log.debug("getting HzDbcOutRec instance with id: " + id);
        try {
            // An unknown id gives null. The cast assumes the entity name maps to HzDbcOutRec.
            HzDbcOutRec instance = (HzDbcOutRec) getSession().get("it.zentera.gnp.dao.db.hb.homezone.HzDbcOutRec", id);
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
