/*
 * Stores and reads GnpCrmbDonorIn rows through the inherited Hibernate session, using the same
 * AbstractGnpCrmDonorIn parameter type as GnpCrmaDonorInDAO. Each method logs any RuntimeException
 * and rethrows it unchanged.
 */
package it.zentera.gnp.dao.db.hb.crm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmbDonorIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmbDonorInDAO extends AbstractGnpCrmDonorInDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmbDonorInDAO.class);

    public void save(AbstractGnpCrmDonorIn transientInstance) {
        log.debug("saving GnpCrmbDonorIn instance");
        try {
            // The entity written follows the argument's runtime class, so a GnpCrmaDonorIn passed
            // here is saved as GnpCrmaDonorIn.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmbDonorIn findById(Long id) {
        log.debug("getting GnpCrmbDonorIn instance with id: " + id);
        try {
            // Null, not an exception, when the id has no row.
            GnpCrmbDonorIn instance = (GnpCrmbDonorIn) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmbDonorIn", id);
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

    public GnpCrmbDonorIn merge(AbstractGnpCrmDonorIn detachedInstance) {
        log.debug("merging GnpCrmbDonorIn instance");
        try {
            // Returns the managed copy; a GnpCrmaDonorIn argument would merge as that entity and
            // fail this cast with ClassCastException.
            GnpCrmbDonorIn result = (GnpCrmbDonorIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Flush errors are caught below and logged as "merge failed".
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
