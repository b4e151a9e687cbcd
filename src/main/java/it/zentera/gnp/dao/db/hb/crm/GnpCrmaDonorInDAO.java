/*
 * Stores and reads GnpCrmaDonorIn rows through the inherited Hibernate session. Each method logs
 * at debug, and on a RuntimeException it logs at error and rethrows the same exception unchanged.
 */
package it.zentera.gnp.dao.db.hb.crm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmaDonorIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmaDonorInDAO extends AbstractGnpCrmDonorInDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmaDonorInDAO.class);

    public void save(AbstractGnpCrmDonorIn transientInstance) {
        log.debug("saving GnpCrmaDonorIn instance");
        try {
            // Hibernate picks the entity from the argument's runtime class, not from this DAO.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmaDonorIn findById(Long id) {
        log.debug("getting GnpCrmaDonorIn instance with id: " + id);
        try {
            // Session.get returns null, not an exception, when no row has this id.
            GnpCrmaDonorIn instance = (GnpCrmaDonorIn) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmaDonorIn", id);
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

    public GnpCrmaDonorIn merge(AbstractGnpCrmDonorIn detachedInstance) {
        log.debug("merging GnpCrmaDonorIn instance");
        try {
            // The managed copy is returned and the argument stays detached; the cast expects a
            // GnpCrmaDonorIn.
            GnpCrmaDonorIn result = (GnpCrmaDonorIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // This runs after the success message, so a flush error is logged as "merge failed"
            // after "merge successful".
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
