/*
 * Persists and queries GnpCrmbVoip103InRec entities using the Hibernate session from
 * BaseHibernateDAO. save and merge take the concrete entity type, and the finders look up by id,
 * by one property's value or by example. Every RuntimeException is logged and rethrown unchanged.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.util.List;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.criterion.Example;

/**
 * DAO for GnpCrmbVoip103InRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmbVoip103InRecDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmbVoip103InRecDAO.class);

    /**
     * save makes the transient instance persistent in this session and gives it an identifier.
     */
    public void save(GnpCrmbVoip103InRec transientInstance) {
        log.debug("saving GnpCrmbVoip103InRec instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmbVoip103InRec findById(Long id) {
        log.debug("getting GnpCrmbVoip103InRec instance with id: " + id);
        try {
            // get yields null, not an exception, when the id has no row.
            GnpCrmbVoip103InRec instance = (GnpCrmbVoip103InRec) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103InRec", id);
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
            // Runs on success and on failure; the entity has already been loaded by then.
            closeSession();
        }
    }

    public List findByProperty(String propertyName, Object value) {
        log.debug("finding GnpCrmbVoip103InRec instance with property: " + propertyName + ", value: " + value);
        try {
            // propertyName becomes part of the HQL string and must be a mapped property of
            // GnpCrmbVoip103InRec; value is bound separately.
            String queryString = "from GnpCrmbVoip103InRec as model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            // Placeholder index 0 takes value; a null value produces = NULL, which matches no rows
            // in SQL.
            queryObject.setParameter(0, value);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public List findByExample(GnpCrmbVoip103InRec instance) {
        log.debug("finding GnpCrmbVoip103InRec instance by example");
        try {
            // Only the non-null simple properties of instance take part; Hibernate leaves out the
            // identifier, the version and associations.
            List results = getSession().createCriteria("it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103InRec").add(Example.create(instance)).list();
            log.debug("find by example successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public GnpCrmbVoip103InRec merge(GnpCrmbVoip103InRec detachedInstance) {
        log.debug("merging GnpCrmbVoip103InRec instance");
        try {
            // merge returns the session's managed copy, so callers should keep that result rather
            // than the argument.
            GnpCrmbVoip103InRec result = (GnpCrmbVoip103InRec) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Inside the try, so a flush error is logged as a merge failure.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
