/*
 * Stores and loads GnpDbcfxgoOutNpg103 rows through the Hibernate session that BaseHibernateDAO
 * provides: save queues a new row in that session, and findById reads one back by its Long key.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpDbcfxgoOutNpg103. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpDbcfxgoOutNpg103DAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpDbcfxgoOutNpg103DAO.class);

    public void save(GnpDbcfxgoOutNpg103 transientInstance) {
        log.debug("saving GnpDbcfxgoOutNpg103 instance");
        try {
            // Session.save assigns the identifier and schedules the INSERT; the identifier it
            // returns is not kept by this method.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpDbcfxgoOutNpg103 findById(Long id) {
        log.debug("getting GnpDbcfxgoOutNpg103 instance with id: " + id);
        try {
            // The string must match the mapped entity name, here the class's fully qualified name,
            // so renaming the class means updating it; get returns null rather than throwing when
            // no row has this key.
            GnpDbcfxgoOutNpg103 instance = (GnpDbcfxgoOutNpg103) getSession().get("it.zentera.gnp.dao.db.hb.GnpDbcfxgoOutNpg103", id);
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
            // Runs on success, on a null result and on an exception alike, so the object returned
            // is detached and later changes to it are not tracked by this session.
            closeSession();
        }
    }
}
