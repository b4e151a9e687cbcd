/*
 * Saves, loads by identifier and merges GnpRichiesteNpg103Ext objects through the session from
 * BaseHibernateDAO. Each method logs any RuntimeException and rethrows it unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpRichiesteNpg103Ext. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpRichiesteNpg103ExtDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpRichiesteNpg103ExtDAO.class);

    public void save(GnpRichiesteNpg103Ext transientInstance) {
        log.debug("saving GnpRichiesteNpg103Ext instance");
        try {
            // Unlike merge below, no flush() follows the save here.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpRichiesteNpg103Ext findById(Long id) {
        log.debug("getting GnpRichiesteNpg103Ext instance with id: " + id);
        try {
            // Session.get returns null when no row has this id instead of throwing, so callers
            // must check the result for null.
            GnpRichiesteNpg103Ext instance = (GnpRichiesteNpg103Ext) getSession().get("it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103Ext", id);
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
     * merge hands back the session's managed copy while the argument stays detached, so any later
     * change must be made on the returned object.
     */
    public GnpRichiesteNpg103Ext merge(GnpRichiesteNpg103Ext detachedInstance) {
        log.debug("merging GnpRichiesteNpg103Ext instance");
        try {
            GnpRichiesteNpg103Ext result = (GnpRichiesteNpg103Ext) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
