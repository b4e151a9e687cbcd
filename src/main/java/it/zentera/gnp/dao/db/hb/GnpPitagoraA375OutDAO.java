/*
 * Saves, loads by Long key and merges GnpPitagoraA375Out rows through the inherited Hibernate
 * session. Each method logs on entry and on success, and logs then rethrows any RuntimeException
 * unchanged. Only findById calls closeSession.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpPitagoraA375Out. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpPitagoraA375OutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpPitagoraA375OutDAO.class);

    public void save(GnpPitagoraA375Out transientInstance) {
        log.debug("saving GnpPitagoraA375Out instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpPitagoraA375Out findById(Long id) {
        log.debug("getting GnpPitagoraA375Out instance with id: " + id);
        try {
            // Session.get returns null when no row has this id. A null id is passed straight to
            // Hibernate without any check here.
            GnpPitagoraA375Out instance = (GnpPitagoraA375Out) getSession().get("it.zentera.gnp.dao.db.hb.GnpPitagoraA375Out", id);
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
            // closeSession runs whether the lookup finds a row, finds none or throws.
            closeSession();
        }
    }

    public GnpPitagoraA375Out merge(GnpPitagoraA375Out detachedInstance) {
        log.debug("merging GnpPitagoraA375Out instance");
        try {
            // The returned object is the persistent copy; the detached argument is not attached by
            // merge.
            GnpPitagoraA375Out result = (GnpPitagoraA375Out) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Because flush is inside the try, an error while writing the merged state is logged
            // as a merge failure and rethrown.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
