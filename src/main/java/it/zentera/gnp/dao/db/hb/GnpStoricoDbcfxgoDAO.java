/*
 * Writes and reads GnpStoricoDbcfxgo rows. save adds a new object to the session, merge copies a
 * detached object's state onto a managed one and calls flush(), and findById loads a row by its
 * Long key. Only findById calls closeSession().
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpStoricoDbcfxgo. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpStoricoDbcfxgoDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpStoricoDbcfxgoDAO.class);

    public void save(GnpStoricoDbcfxgo transientInstance) {
        log.debug("saving GnpStoricoDbcfxgo instance");
        try {
            // No flush follows here, so the insert may wait for the session's next flush or
            // commit.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpStoricoDbcfxgo findById(Long id) {
        log.debug("getting GnpStoricoDbcfxgo instance with id: " + id);
        try {
            GnpStoricoDbcfxgo instance = (GnpStoricoDbcfxgo) getSession().get("it.zentera.gnp.dao.db.hb.GnpStoricoDbcfxgo", id);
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

    public GnpStoricoDbcfxgo merge(GnpStoricoDbcfxgo detachedInstance) {
        log.debug("merging GnpStoricoDbcfxgo instance");
        try {
            // merge returns the managed copy, while detachedInstance stays detached, so callers
            // must go on with the result.
            GnpStoricoDbcfxgo result = (GnpStoricoDbcfxgo) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush() sits inside the try, so any failure it raises is logged as a merge failure
            // and rethrown before anything is returned.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
