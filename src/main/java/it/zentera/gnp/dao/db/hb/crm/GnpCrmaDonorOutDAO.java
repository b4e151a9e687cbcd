/*
 * Stores and reads GnpCrmaDonorOut rows through the inherited Hibernate session. When any method
 * fails, the failure is logged at error and the same RuntimeException is rethrown to the caller.
 */
package it.zentera.gnp.dao.db.hb.crm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmaDonorOut. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmaDonorOutDAO extends AbstractGnpCrmDonorOutDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmaDonorOutDAO.class);

    public void save(AbstractGnpCrmDonorOut transientInstance) {
        log.debug("saving GnpCrmaDonorOut instance");
        try {
            // The entity written follows the argument's runtime class, so any
            // AbstractGnpCrmDonorOut subclass is accepted here.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmaDonorOut findById(Long id) {
        log.debug("getting GnpCrmaDonorOut instance with id: " + id);
        try {
            // The row is looked up by entity name; a missing row yields null, which the caller
            // must check.
            GnpCrmaDonorOut instance = (GnpCrmaDonorOut) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmaDonorOut", id);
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
            // This runs on success, on a null result and on failure alike, after the return value
            // is computed.
            closeSession();
        }
    }

    public GnpCrmaDonorOut merge(AbstractGnpCrmDonorOut detachedInstance) {
        log.debug("merging GnpCrmaDonorOut instance");
        try {
            // Returns the session's managed instance, not the argument; an argument that is not a
            // GnpCrmaDonorOut fails at this cast.
            GnpCrmaDonorOut result = (GnpCrmaDonorOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
