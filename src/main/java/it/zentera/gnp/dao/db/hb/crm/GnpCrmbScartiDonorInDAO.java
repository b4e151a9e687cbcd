/*
 * Saves, loads by id and merges GnpCrmbScartiDonorIn entities through the inherited Hibernate
 * session, logging each RuntimeException before rethrowing it.
 */
package it.zentera.gnp.dao.db.hb.crm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmbScartiDonorIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmbScartiDonorInDAO extends AbstractGnpCrmDonorScartiInDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmbScartiDonorInDAO.class);

    /**
     * Accepts any AbstractGnpCrmScartiDonorIn subtype, which is stored as its actual class with an
     * identifier assigned by the session.
     */
    public void save(AbstractGnpCrmScartiDonorIn transientInstance) {
        log.debug("saving GnpCrmbScartiDonorIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmbScartiDonorIn findById(Long id) {
        log.debug("getting GnpCrmbScartiDonorIn instance with id: " + id);
        try {
            // Looks up by the explicit entity name and gives null when no row matches.
            GnpCrmbScartiDonorIn instance = (GnpCrmbScartiDonorIn) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmbScartiDonorIn", id);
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
            // Runs whether get succeeded or threw.
            closeSession();
        }
    }

    public GnpCrmbScartiDonorIn merge(AbstractGnpCrmScartiDonorIn detachedInstance) {
        log.debug("merging GnpCrmbScartiDonorIn instance");
        try {
            // Returns the session's managed copy rather than the argument. A different
            // AbstractGnpCrmScartiDonorIn subclass makes this cast throw ClassCastException, which
            // is caught below.
            GnpCrmbScartiDonorIn result = (GnpCrmbScartiDonorIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Inside the try, so a flush error is logged as a failed merge.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
