/*
 * Saves, loads by id and merges GnpCrmbVoip35OutRec entities with the session from
 * BaseHibernateDAO, logging each RuntimeException and rethrowing it.
 */
package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmbVoip35OutRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmbVoip35OutRecDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmbVoip35OutRecDAO.class);

    /**
     * save puts the instance into the current session and assigns its identifier.
     */
    public void save(GnpCrmbVoip35OutRec transientInstance) {
        log.debug("saving GnpCrmbVoip35OutRec instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmbVoip35OutRec findById(Long id) {
        log.debug("getting GnpCrmbVoip35OutRec instance with id: " + id);
        try {
            // Gives null when no row carries this id.
            GnpCrmbVoip35OutRec instance = (GnpCrmbVoip35OutRec) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35OutRec", id);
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
            // Runs on both the returning and the throwing path.
            closeSession();
        }
    }

    public GnpCrmbVoip35OutRec merge(GnpCrmbVoip35OutRec detachedInstance) {
        log.debug("merging GnpCrmbVoip35OutRec instance");
        try {
            // merge hands back the managed copy rather than the argument, so callers should
            // continue with the result.
            GnpCrmbVoip35OutRec result = (GnpCrmbVoip35OutRec) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Placed in the try so flush failures are logged as merge failures.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
