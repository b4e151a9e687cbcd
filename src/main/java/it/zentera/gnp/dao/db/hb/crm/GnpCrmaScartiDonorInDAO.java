/*
 * Stores and reads GnpCrmaScartiDonorIn rows through the session from the inherited getSession.
 * Every method logs a RuntimeException at error and then rethrows it unchanged.
 */
package it.zentera.gnp.dao.db.hb.crm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmaScartiDonorIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmaScartiDonorInDAO extends AbstractGnpCrmDonorScartiInDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmaScartiDonorInDAO.class);

    public void save(AbstractGnpCrmScartiDonorIn transientInstance) {
        log.debug("saving GnpCrmaScartiDonorIn instance");
        try {
            // Hibernate chooses the entity from the argument's runtime class; the declared
            // abstract type admits any subclass.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmaScartiDonorIn findById(Long id) {
        log.debug("getting GnpCrmaScartiDonorIn instance with id: " + id);
        try {
            // Session.get returns null for an unknown id instead of throwing.
            GnpCrmaScartiDonorIn instance = (GnpCrmaScartiDonorIn) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmaScartiDonorIn", id);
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
            // This runs after the return value is fixed, on success and failure alike.
            closeSession();
        }
    }

    public GnpCrmaScartiDonorIn merge(AbstractGnpCrmScartiDonorIn detachedInstance) {
        log.debug("merging GnpCrmaScartiDonorIn instance");
        try {
            // The returned object is the managed copy, so later changes must go to it and not to
            // detachedInstance; the cast expects a GnpCrmaScartiDonorIn.
            GnpCrmaScartiDonorIn result = (GnpCrmaScartiDonorIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
