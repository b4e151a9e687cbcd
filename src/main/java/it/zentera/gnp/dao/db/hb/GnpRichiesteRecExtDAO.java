/*
 * Saves, loads by key and merges GnpRichiesteRecExt rows through the session from
 * BaseHibernateDAO. Each method logs the RuntimeException it catches and rethrows it unchanged, so
 * callers still see the original failure.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpRichiesteRecExt. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpRichiesteRecExtDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpRichiesteRecExtDAO.class);

    public void save(GnpRichiesteRecExt transientInstance) {
        log.debug("saving GnpRichiesteRecExt instance");
        try {
            // Session.save returns the assigned identifier, but that value is discarded here; read
            // the id from the instance afterwards.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpRichiesteRecExt findById(Long id) {
        log.debug("getting GnpRichiesteRecExt instance with id: " + id);
        try {
            // Session.get returns null rather than throwing when no row has this key, so callers
            // must null-check the result.
            GnpRichiesteRecExt instance = (GnpRichiesteRecExt) getSession().get("it.zentera.gnp.dao.db.hb.GnpRichiesteRecExt", id);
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

    public GnpRichiesteRecExt merge(GnpRichiesteRecExt detachedInstance) {
        log.debug("merging GnpRichiesteRecExt instance");
        try {
            GnpRichiesteRecExt result = (GnpRichiesteRecExt) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush runs inside the try, so a database error raised while writing the merged state
            // is also logged as "merge failed" and rethrown.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
