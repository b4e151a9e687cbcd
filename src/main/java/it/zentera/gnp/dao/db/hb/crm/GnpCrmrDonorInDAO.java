/*
 * Saves, loads by id and merges GnpCrmrDonorIn entities through the inherited Hibernate session;
 * any RuntimeException is logged and rethrown.
 */
package it.zentera.gnp.dao.db.hb.crm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmrDonorIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmrDonorInDAO extends AbstractGnpCrmDonorInDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmrDonorInDAO.class);

    /**
     * Any AbstractGnpCrmDonorIn subtype may be given, and it is persisted as its real class.
     */
    public void save(AbstractGnpCrmDonorIn transientInstance) {
        log.debug("saving GnpCrmrDonorIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmrDonorIn findById(Long id) {
        log.debug("getting GnpCrmrDonorIn instance with id: " + id);
        try {
            // Looks up under the explicit entity name; null is returned when no row matches.
            GnpCrmrDonorIn instance = (GnpCrmrDonorIn) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmrDonorIn", id);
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
            // Closes on success and on failure alike.
            closeSession();
        }
    }

    public GnpCrmrDonorIn merge(AbstractGnpCrmDonorIn detachedInstance) {
        log.debug("merging GnpCrmrDonorIn instance");
        try {
            // The session's managed copy is returned. Another AbstractGnpCrmDonorIn subclass makes
            // this cast throw ClassCastException, which the catch logs and rethrows.
            GnpCrmrDonorIn result = (GnpCrmrDonorIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Inside the try, so a flush error is reported as a merge failure.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
