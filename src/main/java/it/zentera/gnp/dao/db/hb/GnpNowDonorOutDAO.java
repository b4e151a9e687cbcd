/*
 * Saves, loads by id and merges GnpNowDonorOut rows through the inherited Hibernate session. Each
 * method logs at debug level, and on a RuntimeException it logs at error level and rethrows the
 * same exception unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpNowDonorOut. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpNowDonorOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpNowDonorOutDAO.class);

    /**
     * The object passed in becomes persistent; the identifier returned by Session.save is
     * discarded.
     */
    public void save(GnpNowDonorOut transientInstance) {
        log.debug("saving GnpNowDonorOut instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpNowDonorOut findById(Long id) {
        log.debug("getting GnpNowDonorOut instance with id: " + id);
        try {
            // A null result means no row has this id; Session.get does not throw in that case.
            GnpNowDonorOut instance = (GnpNowDonorOut) getSession().get("it.zentera.gnp.dao.db.hb.GnpNowDonorOut", id);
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

    public GnpNowDonorOut merge(GnpNowDonorOut detachedInstance) {
        log.debug("merging GnpNowDonorOut instance");
        try {
            // Callers must keep the returned instance, because the argument stays detached after
            // merge.
            GnpNowDonorOut result = (GnpNowDonorOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush() follows a successful merge; if it fails, the catch below logs and rethrows,
            // and nothing is returned.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
