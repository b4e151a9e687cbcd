/*
 * Saves, loads by id and merges GnpCrmbScartiIn entities using the inherited Hibernate session;
 * each RuntimeException is logged and then rethrown unchanged.
 */
package it.zentera.gnp.dao.db.hb.crm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmbScartiIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmbScartiInDAO extends AbstractGnpCrmScartiInDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmbScartiInDAO.class);

    /**
     * Any AbstractGnpCrmScartiIn subtype is accepted and persisted as its real class, with the
     * identifier assigned by save.
     */
    public void save(AbstractGnpCrmScartiIn transientInstance) {
        log.debug("saving GnpCrmbScartiIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmbScartiIn findById(Long id) {
        log.debug("getting GnpCrmbScartiIn instance with id: " + id);
        try {
            // The explicit entity name selects the mapping; null is returned when the id has no
            // row.
            GnpCrmbScartiIn instance = (GnpCrmbScartiIn) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmbScartiIn", id);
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
            // Executes on both the normal and the exceptional path.
            closeSession();
        }
    }

    public GnpCrmbScartiIn merge(AbstractGnpCrmScartiIn detachedInstance) {
        log.debug("merging GnpCrmbScartiIn instance");
        try {
            // The managed copy comes back, not detachedInstance. Passing another
            // AbstractGnpCrmScartiIn subclass makes the cast throw ClassCastException, which is
            // logged and rethrown.
            GnpCrmbScartiIn result = (GnpCrmbScartiIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Placed in the try so a flush failure is reported as a merge failure.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
