/*
 * Saves, loads by id and merges GnpCrmrDonorOut entities through the inherited Hibernate session,
 * logging and rethrowing each RuntimeException.
 */
package it.zentera.gnp.dao.db.hb.crm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmrDonorOut. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmrDonorOutDAO extends AbstractGnpCrmDonorOutDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmrDonorOutDAO.class);

    /**
     * Takes any AbstractGnpCrmDonorOut subtype, which is saved as its actual class with an
     * identifier from the session.
     */
    public void save(AbstractGnpCrmDonorOut transientInstance) {
        log.debug("saving GnpCrmrDonorOut instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmrDonorOut findById(Long id) {
        log.debug("getting GnpCrmrDonorOut instance with id: " + id);
        try {
            // The explicit entity name picks the mapping; a missing id gives null.
            GnpCrmrDonorOut instance = (GnpCrmrDonorOut) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmrDonorOut", id);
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
            // Executes whether get returned or threw.
            closeSession();
        }
    }

    public GnpCrmrDonorOut merge(AbstractGnpCrmDonorOut detachedInstance) {
        log.debug("merging GnpCrmrDonorOut instance");
        try {
            // Returns the managed copy, not the argument. If another AbstractGnpCrmDonorOut
            // subclass is passed, the cast throws ClassCastException, which is caught and logged.
            GnpCrmrDonorOut result = (GnpCrmrDonorOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Kept in the try so that flush failures are logged as merge failures.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
