/*
 * Stores and reads GnpNowDonorIn rows through the Hibernate session returned by the inherited
 * getSession(). Each method logs its step at debug level, and on a RuntimeException it logs the
 * exception at error level and rethrows that same object, so callers see the original Hibernate
 * failure. The entity is named by its fully qualified class name in a string literal, so a rename
 * must also update that literal.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * DAO for GnpNowDonorIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpNowDonorInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpNowDonorInDAO.class);

    /**
     * Hibernate's save makes the passed object persistent in the current session; the generated
     * identifier it returns is discarded, and the caller keeps working with the same object.
     */
    public void save(GnpNowDonorIn transientInstance) {
        log.debug("saving GnpNowDonorIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpNowDonorIn findById(Long id) {
        log.debug("getting GnpNowDonorIn instance with id: " + id);
        try {
            // Session.get returns null, not an exception, when no row has this id, so callers must
            // check for null.
            GnpNowDonorIn instance = (GnpNowDonorIn) getSession().get("it.zentera.gnp.dao.db.hb.GnpNowDonorIn", id);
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

    public List findByProperty(String propertyName, Object value) {
        log.debug("finding GnpNowDonorIn instance with property: " + propertyName + ", value: " + value);
        try {
            // Only value is bound as a parameter; propertyName is pasted into the HQL text, so it
            // must be a mapped property of GnpNowDonorIn. For example, "p" gives "from
            // GnpNowDonorIn as model where model.p= ?". A null value makes the SQL compare with
            // NULL, which matches no row, and the result is then an empty list.
            String queryString = "from GnpNowDonorIn as model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            // Index 0 because Hibernate numbers JDBC-style ? parameters from zero.
            queryObject.setParameter(0, value);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public GnpNowDonorIn merge(GnpNowDonorIn detachedInstance) {
        log.debug("merging GnpNowDonorIn instance");
        try {
            // merge copies the detached object's state onto a persistent instance and returns that
            // instance; the argument stays detached, so later changes must be made on the returned
            // object.
            GnpNowDonorIn result = (GnpNowDonorIn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush() runs only after the merge succeeds; if it throws, the catch below logs and
            // rethrows, and no result is returned.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
