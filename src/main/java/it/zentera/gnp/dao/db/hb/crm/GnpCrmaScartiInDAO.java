/*
 * Stores and reads GnpCrmaScartiIn rows through the inherited Hibernate session. Each step is
 * logged at debug, and each RuntimeException is logged at error before it is rethrown.
 */
package it.zentera.gnp.dao.db.hb.crm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmaScartiIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmaScartiInDAO extends AbstractGnpCrmScartiInDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmaScartiInDAO.class);

    public void save(AbstractGnpCrmScartiIn transientInstance) {
        log.debug("saving GnpCrmaScartiIn instance");
        try {
            // The argument's runtime class decides the entity Hibernate writes.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmaScartiIn findById(Long id) {
        log.debug("getting GnpCrmaScartiIn instance with id: " + id);
        try {
            // Session.get yields null for an id with no row; the two debug messages below tell the
            // cases apart.
            GnpCrmaScartiIn instance = (GnpCrmaScartiIn) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmaScartiIn", id);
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
            // This is in finally, so closeSession is called even when get throws.
            closeSession();
        }
    }

    public GnpCrmaScartiIn merge(AbstractGnpCrmScartiIn detachedInstance) {
        log.debug("merging GnpCrmaScartiIn instance");
        try {
            // Merge hands back the session's managed instance and leaves detachedInstance
            // detached; the cast expects a GnpCrmaScartiIn.
            GnpCrmaScartiIn result = (GnpCrmaScartiIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
