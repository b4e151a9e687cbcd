/*
 * Stores GnpCrmrScartiDonorIn rows, looks them up by id and merges them, using the session
 * supplied by AbstractGnpCrmDonorScartiInDAO. findById releases the session in a finally block,
 * whatever the outcome. Save and merge keep the session open, and merge flushes it before
 * returning. Failures are logged, and the same RuntimeException is rethrown.
 */
package it.zentera.gnp.dao.db.hb.crm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmrScartiDonorIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmrScartiDonorInDAO extends AbstractGnpCrmDonorScartiInDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmrScartiDonorInDAO.class);

    public void save(AbstractGnpCrmScartiDonorIn transientInstance) {
        log.debug("saving GnpCrmrScartiDonorIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmrScartiDonorIn findById(Long id) {
        log.debug("getting GnpCrmrScartiDonorIn instance with id: " + id);
        try {
            // The entity name string must match the mapping exactly. A missing row yields null,
            // not an exception.
            GnpCrmrScartiDonorIn instance = (GnpCrmrScartiDonorIn) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmrScartiDonorIn", id);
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

    public GnpCrmrScartiDonorIn merge(AbstractGnpCrmScartiDonorIn detachedInstance) {
        log.debug("merging GnpCrmrScartiDonorIn instance");
        try {
            // The returned object is the managed copy, so later changes to detachedInstance are
            // not tracked. An argument of a subtype other than GnpCrmrScartiDonorIn fails the
            // cast.
            GnpCrmrScartiDonorIn result = (GnpCrmrScartiDonorIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
