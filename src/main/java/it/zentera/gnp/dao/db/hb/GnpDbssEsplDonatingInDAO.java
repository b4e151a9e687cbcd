/*
 * Inserts GnpDbssEsplDonatingIn rows, looks them up by Long key and merges them, all through the
 * inherited Hibernate session. Every method logs a RuntimeException at error level and rethrows it
 * unchanged, so rollback stays with the caller's transaction code. Debug lines before and after
 * each call show in the log how far a failed call got.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpDbssEsplDonatingIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpDbssEsplDonatingInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpDbssEsplDonatingInDAO.class);

    public void save(GnpDbssEsplDonatingIn transientInstance) {
        log.debug("saving GnpDbssEsplDonatingIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpDbssEsplDonatingIn findById(Long id) {
        log.debug("getting GnpDbssEsplDonatingIn instance with id: " + id);
        try {
            // Session.get takes the fully qualified class name as the entity name and returns null
            // for an unknown key; that null goes back to the caller.
            GnpDbssEsplDonatingIn instance = (GnpDbssEsplDonatingIn) getSession().get("it.zentera.gnp.dao.db.hb.GnpDbssEsplDonatingIn", id);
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

    public GnpDbssEsplDonatingIn merge(GnpDbssEsplDonatingIn detachedInstance) {
        log.debug("merging GnpDbssEsplDonatingIn instance");
        try {
            GnpDbssEsplDonatingIn result = (GnpDbssEsplDonatingIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // An exception from the inherited flush() is caught below, logged as a merge failure,
            // then rethrown.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
