/*
 * Saves, loads by id and merges GnpCrmbVoip103OutRec entities with the session from
 * BaseHibernateDAO, logging and rethrowing each RuntimeException.
 */
package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmbVoip103OutRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmbVoip103OutRecDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmbVoip103OutRecDAO.class);

    /**
     * save attaches the instance to the current session and assigns its identifier.
     */
    public void save(GnpCrmbVoip103OutRec transientInstance) {
        log.debug("saving GnpCrmbVoip103OutRec instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmbVoip103OutRec findById(Long id) {
        log.debug("getting GnpCrmbVoip103OutRec instance with id: " + id);
        try {
            // Null comes back when no row has this id.
            GnpCrmbVoip103OutRec instance = (GnpCrmbVoip103OutRec) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103OutRec", id);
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
            // Runs after the lookup, whether it returned or threw.
            closeSession();
        }
    }

    public GnpCrmbVoip103OutRec merge(GnpCrmbVoip103OutRec detachedInstance) {
        log.debug("merging GnpCrmbVoip103OutRec instance");
        try {
            // The managed copy is returned, not detachedInstance, so later changes should be made
            // on the result.
            GnpCrmbVoip103OutRec result = (GnpCrmbVoip103OutRec) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Kept inside the try so that flush errors are logged as merge failures too.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
