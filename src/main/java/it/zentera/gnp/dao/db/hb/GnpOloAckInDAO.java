/*
 * Saves GnpOloAckIn rows and finds them by one property. Both methods log at debug level, and on a
 * RuntimeException they log at error level and rethrow the same exception. findByProperty calls
 * closeSession() in a finally block, so it runs on success and on failure.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * DAO for GnpOloAckIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpOloAckInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpOloAckInDAO.class);

    /**
     * The argument becomes persistent; the identifier that Session.save returns is discarded.
     */
    public void save(GnpOloAckIn transientInstance) {
        log.debug("saving GnpOloAckIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public List findByProperty(String propertyName, Object value) {
        log.debug("finding GnpOloAckIn instance with property: " + propertyName + ", value: " + value);
        try {
            // propertyName is placed into the HQL text, so it must name a mapped property of
            // GnpOloAckIn; only value is bound. A null value matches no row.
            String queryString = "from GnpOloAckIn as model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            // Parameter index 0 is the first ? in Hibernate's zero-based numbering.
            queryObject.setParameter(0, value);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
