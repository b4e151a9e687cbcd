/*
 * Inserts HzRichiesteRec rows and loads one by id through the session that BaseHibernateDAO
 * provides. Loading always ends in closeSession from finally, even when Hibernate throws. Saving
 * does not close the session, leaving the commit to the caller's transaction. Failures are written
 * to the log, then rethrown without wrapping.
 */
package it.zentera.gnp.dao.db.hb.homezone;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for HzRichiesteRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class HzRichiesteRecDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(HzRichiesteRecDAO.class);

    public void save(HzRichiesteRec transientInstance) {
        log.debug("saving HzRichiesteRec instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public HzRichiesteRec findById(Long id) {
        log.debug("getting HzRichiesteRec instance with id: " + id);
        try {
            // When no row has this id, Session.get yields null, and the method returns it as is.
            HzRichiesteRec instance = (HzRichiesteRec) getSession().get("it.zentera.gnp.dao.db.hb.homezone.HzRichiesteRec", id);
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
}
