/*
 * Saves, fetches by id and merges GnpCrmwsDonorIn rows through the session returned by
 * BaseHibernateDAO.getSession. findById ends with closeSession in a finally block, so the session
 * is released after a hit, a miss or an exception. Save leaves the session open, and merge flushes
 * it but also leaves it open. Each method logs a RuntimeException and rethrows it unchanged.
 */
package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmwsDonorIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmwsDonorInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmwsDonorInDAO.class);

    public void save(GnpCrmwsDonorIn transientInstance) {
        log.debug("saving GnpCrmwsDonorIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmwsDonorIn findById(Long id) {
        log.debug("getting GnpCrmwsDonorIn instance with id: " + id);
        try {
            // This returns null when no row has this id, and the log lines below only record
            // whether a row was found.
            GnpCrmwsDonorIn instance = (GnpCrmwsDonorIn) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmwsDonorIn", id);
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

    public GnpCrmwsDonorIn merge(GnpCrmwsDonorIn detachedInstance) {
        log.debug("merging GnpCrmwsDonorIn instance");
        try {
            // Callers should use the returned instance afterwards. Hibernate copies the state into
            // a managed object, and the argument stays detached.
            GnpCrmwsDonorIn result = (GnpCrmwsDonorIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
