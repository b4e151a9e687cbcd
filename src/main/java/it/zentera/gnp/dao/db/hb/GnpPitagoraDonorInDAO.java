/*
 * Saves, loads by Long key and merges GnpPitagoraDonorIn rows through the inherited Hibernate
 * session. Each method logs on entry and on success, and logs then rethrows any RuntimeException
 * unchanged. Only findById calls closeSession.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpPitagoraDonorIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpPitagoraDonorInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpPitagoraDonorInDAO.class);

    public void save(GnpPitagoraDonorIn transientInstance) {
        log.debug("saving GnpPitagoraDonorIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpPitagoraDonorIn findById(Long id) {
        log.debug("getting GnpPitagoraDonorIn instance with id: " + id);
        try {
            // Session.get returns null rather than throwing when no row matches, so callers must
            // check for null.
            GnpPitagoraDonorIn instance = (GnpPitagoraDonorIn) getSession().get("it.zentera.gnp.dao.db.hb.GnpPitagoraDonorIn", id);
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
            // closeSession runs on every path out of the method, including a thrown exception.
            closeSession();
        }
    }

    public GnpPitagoraDonorIn merge(GnpPitagoraDonorIn detachedInstance) {
        log.debug("merging GnpPitagoraDonorIn instance");
        try {
            // Callers must use the returned persistent instance; the detached argument stays
            // detached.
            GnpPitagoraDonorIn result = (GnpPitagoraDonorIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush is inside the try, so a write error is logged and rethrown as a merge failure.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
