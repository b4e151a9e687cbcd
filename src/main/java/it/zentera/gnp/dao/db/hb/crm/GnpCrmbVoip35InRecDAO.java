/*
 * Writes and reads GnpCrmbVoip35InRec entities through the session supplied by BaseHibernateDAO.
 * The three finders match on primary key, on a single property or on an example object, and every
 * RuntimeException is logged before being rethrown as is.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.util.List;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.criterion.Example;

/**
 * DAO for GnpCrmbVoip35InRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmbVoip35InRecDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmbVoip35InRecDAO.class);

    /**
     * The instance becomes persistent in this session, and save gives it an identifier.
     */
    public void save(GnpCrmbVoip35InRec transientInstance) {
        log.debug("saving GnpCrmbVoip35InRec instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmbVoip35InRec findById(Long id) {
        log.debug("getting GnpCrmbVoip35InRec instance with id: " + id);
        try {
            // A missing id gives null, which is passed straight back.
            GnpCrmbVoip35InRec instance = (GnpCrmbVoip35InRec) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35InRec", id);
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
            // Executes whether the lookup succeeded or threw.
            closeSession();
        }
    }

    public List findByProperty(String propertyName, Object value) {
        log.debug("finding GnpCrmbVoip35InRec instance with property: " + propertyName + ", value: " + value);
        try {
            // The property name is written into the HQL itself, so it has to be a mapped property
            // of GnpCrmbVoip35InRec; the value travels as a bound parameter.
            String queryString = "from GnpCrmbVoip35InRec as model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            // Index 0 is the only placeholder; binding null yields = NULL, which matches nothing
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

    public List findByExample(GnpCrmbVoip35InRec instance) {
        log.debug("finding GnpCrmbVoip35InRec instance by example");
        try {
            // Hibernate builds the match from the non-null simple properties of instance, skipping
            // the identifier, the version and associations.
            List results = getSession().createCriteria("it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35InRec").add(Example.create(instance)).list();
            log.debug("find by example successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public GnpCrmbVoip35InRec merge(GnpCrmbVoip35InRec detachedInstance) {
        log.debug("merging GnpCrmbVoip35InRec instance");
        try {
            // The returned object is the session's managed copy; callers should use it instead of
            // detachedInstance.
            GnpCrmbVoip35InRec result = (GnpCrmbVoip35InRec) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Within the try, so an error raised by flush is logged as a failed merge.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
