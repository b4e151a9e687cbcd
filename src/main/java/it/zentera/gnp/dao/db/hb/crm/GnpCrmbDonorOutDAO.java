/*
 * Stores and reads GnpCrmbDonorOut rows through the inherited Hibernate session, using the same
 * AbstractGnpCrmDonorOut parameter type as GnpCrmaDonorOutDAO. Errors are logged at error level
 * and the original RuntimeException is rethrown.
 */
package it.zentera.gnp.dao.db.hb.crm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmbDonorOut. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmbDonorOutDAO extends AbstractGnpCrmDonorOutDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmbDonorOutDAO.class);

    public void save(AbstractGnpCrmDonorOut transientInstance) {
        log.debug("saving GnpCrmbDonorOut instance");
        try {
            // Hibernate resolves the entity from the runtime class, so this DAO does not restrict
            // the argument to GnpCrmbDonorOut.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmbDonorOut findById(Long id) {
        log.debug("getting GnpCrmbDonorOut instance with id: " + id);
        try {
            // Session.get returns null when no row has this id.
            GnpCrmbDonorOut instance = (GnpCrmbDonorOut) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmbDonorOut", id);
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

    /**
     * Expects a GnpCrmbDonorOut, since the merged result is cast to that type.
     */
    public GnpCrmbDonorOut merge(AbstractGnpCrmDonorOut detachedInstance) {
        log.debug("merging GnpCrmbDonorOut instance");
        try {
            GnpCrmbDonorOut result = (GnpCrmbDonorOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // This runs inside the try, so a flush failure is logged as a merge failure after the
            // success message.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
