/*
 * Saves, loads and merges GnpPitagoraRichiesteIn rows using the session returned by the inherited
 * getSession(). findById returns null for a missing key and calls closeSession() in a finally
 * block, even when the lookup throws; merge flushes right after merging. Every method logs at
 * debug level and never turns one exception into another: a RuntimeException is logged at error
 * level and rethrown as is.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpPitagoraRichiesteIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpPitagoraRichiesteInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpPitagoraRichiesteInDAO.class);

    public void save(GnpPitagoraRichiesteIn transientInstance) {
        log.debug("saving GnpPitagoraRichiesteIn instance");
        try {
            // Any identifier that Session.save returns is dropped here.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpPitagoraRichiesteIn findById(Long id) {
        log.debug("getting GnpPitagoraRichiesteIn instance with id: " + id);
        try {
            GnpPitagoraRichiesteIn instance = (GnpPitagoraRichiesteIn) getSession().get("it.zentera.gnp.dao.db.hb.GnpPitagoraRichiesteIn", id);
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

    public GnpPitagoraRichiesteIn merge(GnpPitagoraRichiesteIn detachedInstance) {
        log.debug("merging GnpPitagoraRichiesteIn instance");
        try {
            // Callers should keep the returned instance, because Session.merge copies the detached
            // object's state onto a managed one and leaves the argument detached.
            GnpPitagoraRichiesteIn result = (GnpPitagoraRichiesteIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush() follows the success log, so a flush failure logs "merge successful" and then
            // "merge failed".
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
