/*
 * Stores and reads GnpCrmbEsplDonatingIn rows directly on BaseHibernateDAO, so every parameter and
 * result is typed to GnpCrmbEsplDonatingIn itself. Each method logs at debug, and it logs any
 * RuntimeException at error before rethrowing it.
 */
package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpCrmbEsplDonatingIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmbEsplDonatingInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmbEsplDonatingInDAO.class);

    public void save(GnpCrmbEsplDonatingIn transientInstance) {
        log.debug("saving GnpCrmbEsplDonatingIn instance");
        try {
            // Session.save assigns the identifier and makes transientInstance persistent in the
            // current session.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmbEsplDonatingIn findById(Long id) {
        log.debug("getting GnpCrmbEsplDonatingIn instance with id: " + id);
        try {
            // Session.get returns null when no row has this id, rather than throwing.
            GnpCrmbEsplDonatingIn instance = (GnpCrmbEsplDonatingIn) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmbEsplDonatingIn", id);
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
            // This is called in finally, so it runs whether get returns or throws.
            closeSession();
        }
    }

    public GnpCrmbEsplDonatingIn merge(GnpCrmbEsplDonatingIn detachedInstance) {
        log.debug("merging GnpCrmbEsplDonatingIn instance");
        try {
            // The result is the managed instance; detachedInstance itself stays detached, so later
            // changes belong on the returned object.
            GnpCrmbEsplDonatingIn result = (GnpCrmbEsplDonatingIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
