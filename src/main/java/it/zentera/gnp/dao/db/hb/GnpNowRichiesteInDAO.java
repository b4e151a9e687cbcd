/*
 * Saves, loads by id and merges GnpNowRichiesteIn rows, and lists those marked for a new send.
 * Each method logs its step, and on a RuntimeException it logs at error level and rethrows the
 * same exception. The re-send list and findById call closeSession() in a finally block, so it runs
 * on success and on failure.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for GnpNowRichiesteIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpNowRichiesteInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpNowRichiesteInDAO.class);

    /**
     * Session.save makes the argument persistent; the generated identifier it returns is not
     * passed back to the caller.
     */
    public void save(GnpNowRichiesteIn transientInstance) {
        log.debug("saving GnpNowRichiesteIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpNowRichiesteIn findById(Long id) {
        log.debug("getting GnpNowRichiesteIn instance with id: " + id);
        try {
            // Returns null when no row matches the id, so the caller must handle a missing record.
            GnpNowRichiesteIn instance = (GnpNowRichiesteIn) getSession().get("it.zentera.gnp.dao.db.hb.GnpNowRichiesteIn", id);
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

    public GnpNowRichiesteIn merge(GnpNowRichiesteIn detachedInstance) {
        log.debug("merging GnpNowRichiesteIn instance");
        try {
            // The returned object is the persistent copy; the detached argument is not attached by
            // merge.
            GnpNowRichiesteIn result = (GnpNowRichiesteIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush() runs only after a successful merge; a failure there is logged and rethrown
            // by the catch below.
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
    public List<GnpNowRichiesteIn> retrieveFenpRichiesteInDaReinviareCRM() {
        log.debug("GnpNowRichiesteInDAO.retrieveFenpRichiesteInDaReinviareCRM()");
        try {
            // The restriction names the Java property piattaformaNotifica, not a column. Any
            // non-null value qualifies, whatever its content, and an empty table gives an empty
            // list.
            return getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpNowRichiesteIn")
                    .add(Restrictions.isNotNull("piattaformaNotifica")).list();
        } catch (RuntimeException re) {
            log.error("retrieveFenpRichiesteInDaReinviareCRM failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
