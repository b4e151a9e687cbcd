/*
 * Saves, loads by identifier and merges GnpRichiesteNpg35Ext objects through the session that
 * BaseHibernateDAO provides. Any RuntimeException is logged and then rethrown as it is.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpRichiesteNpg35Ext. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpRichiesteNpg35ExtDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpRichiesteNpg35ExtDAO.class);

    public void save(GnpRichiesteNpg35Ext transientInstance) {
        log.debug("saving GnpRichiesteNpg35Ext instance");
        try {
            // No flush() is called after the save, whereas merge below flushes before it returns.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpRichiesteNpg35Ext findById(Long id) {
        log.debug("getting GnpRichiesteNpg35Ext instance with id: " + id);
        try {
            // When no row carries this id, get gives null rather than an exception, and the method
            // passes that null on to the caller.
            GnpRichiesteNpg35Ext instance = (GnpRichiesteNpg35Ext) getSession().get("it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35Ext", id);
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

    public GnpRichiesteNpg35Ext merge(GnpRichiesteNpg35Ext detachedInstance) {
        log.debug("merging GnpRichiesteNpg35Ext instance");
        try {
            // The returned object is the one the session manages; detachedInstance is left
            // detached, so callers should use the result from here on.
            GnpRichiesteNpg35Ext result = (GnpRichiesteNpg35Ext) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
