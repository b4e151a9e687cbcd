/*
 * Stores and loads GnpDbcfxgoOutNpg35 rows through the Hibernate session from BaseHibernateDAO:
 * save adds a new row to that session, and findById fetches one by its Long key.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpDbcfxgoOutNpg35. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpDbcfxgoOutNpg35DAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpDbcfxgoOutNpg35DAO.class);

    public void save(GnpDbcfxgoOutNpg35 transientInstance) {
        log.debug("saving GnpDbcfxgoOutNpg35 instance");
        try {
            // The INSERT is only scheduled here and runs when the caller's session flushes; the
            // identifier Session.save returns is dropped.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpDbcfxgoOutNpg35 findById(Long id) {
        log.debug("getting GnpDbcfxgoOutNpg35 instance with id: " + id);
        try {
            // The entity name is a literal equal to this class's qualified name and must match the
            // mapping; a missing key gives null, which the caller has to handle.
            GnpDbcfxgoOutNpg35 instance = (GnpDbcfxgoOutNpg35) getSession().get("it.zentera.gnp.dao.db.hb.GnpDbcfxgoOutNpg35", id);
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
            // Because this always runs, the returned instance is detached and edits made to it are
            // not written back by this session.
            closeSession();
        }
    }
}
