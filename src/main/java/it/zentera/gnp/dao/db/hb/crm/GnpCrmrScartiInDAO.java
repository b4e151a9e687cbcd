/*
 * Persists GnpCrmrScartiIn rows, finds one by id and merges detached ones, all through the session
 * obtained from AbstractGnpCrmScartiInDAO. Only findById ends with closeSession, which runs in
 * finally, so it also follows a failed query. Save and merge leave the session to the caller, and
 * merge flushes first so the SQL runs before it returns. Errors are logged, then rethrown
 * unchanged.
 */
package it.zentera.gnp.dao.db.hb.crm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmrScartiIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmrScartiInDAO extends AbstractGnpCrmScartiInDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmrScartiInDAO.class);

    public void save(AbstractGnpCrmScartiIn transientInstance) {
        log.debug("saving GnpCrmrScartiIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmrScartiIn findById(Long id) {
        log.debug("getting GnpCrmrScartiIn instance with id: " + id);
        try {
            // The result is null when the id has no row, and callers must check for that before
            // using it.
            GnpCrmrScartiIn instance = (GnpCrmrScartiIn) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmrScartiIn", id);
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

    public GnpCrmrScartiIn merge(AbstractGnpCrmScartiIn detachedInstance) {
        log.debug("merging GnpCrmrScartiIn instance");
        try {
            GnpCrmrScartiIn result = (GnpCrmrScartiIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Flushing here sends the merged update to the database now. A constraint failure
            // therefore surfaces inside this try and is logged before being rethrown.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
