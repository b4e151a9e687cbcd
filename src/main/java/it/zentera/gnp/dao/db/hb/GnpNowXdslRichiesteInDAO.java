/*
 * Saves, loads by id and merges GnpNowXdslRichiesteIn rows, and lists those whose
 * piattaformaNotifica is set. Each method logs at debug level, and on a RuntimeException it logs
 * at error level and rethrows the same exception. findById and the re-send list call
 * closeSession() in a finally block, so it runs even when the query fails.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for GnpNowXdslRichiesteIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpNowXdslRichiesteInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpNowXdslRichiesteInDAO.class);

    /**
     * The argument becomes persistent in the current session; the identifier returned by
     * Session.save is discarded.
     */
    public void save(GnpNowXdslRichiesteIn transientInstance) {
        log.debug("saving GnpNowXdslRichiesteIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpNowXdslRichiesteIn findById(Long id) {
        log.debug("getting GnpNowXdslRichiesteIn instance with id: " + id);
        try {
            // Session.get returns null for an id with no row; the null is logged and returned as
            // it is.
            GnpNowXdslRichiesteIn instance = (GnpNowXdslRichiesteIn) getSession().get("it.zentera.gnp.dao.db.hb.GnpNowXdslRichiesteIn", id);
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

    public GnpNowXdslRichiesteIn merge(GnpNowXdslRichiesteIn detachedInstance) {
        log.debug("merging GnpNowXdslRichiesteIn instance");
        try {
            // Use the returned instance afterwards; merge copies state onto it and leaves the
            // argument detached.
            GnpNowXdslRichiesteIn result = (GnpNowXdslRichiesteIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush() runs after a successful merge; an exception from it is logged and rethrown
            // below, and no result is returned.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * The requests that the CRM tool marked for a new send: PIATTAFORMA_NOTIFICA set.
     */
    public List<GnpNowXdslRichiesteIn> retrieveNowXdslRichiesteInDaReinviareCRM() {
        log.debug("GnpNowXdslRichiesteInDAO.retrieveNowXdslRichiesteInDaReinviareCRM()");
        try {
            // Selects every record whose piattaformaNotifica property is non-null; with no such
            // record, the list is empty. The string names the entity by its fully qualified class
            // name, so a rename must update it.
            return getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpNowXdslRichiesteIn")
                    .add(Restrictions.isNotNull("piattaformaNotifica")).list();
        } catch (RuntimeException re) {
            log.error("retrieveNowXdslRichiesteInDaReinviareCRM failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
