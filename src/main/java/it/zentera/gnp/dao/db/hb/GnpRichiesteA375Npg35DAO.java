/*
 * Stores and reads GnpRichiesteA375Npg35 rows through the Hibernate session that BaseHibernateDAO
 * supplies. save hands a new object to the session, and merge copies a detached object's state
 * onto the persistent one and returns that copy. The two finders build either an HQL query on one
 * named property or a Criteria from a list of Criterion objects. Every method logs a failure and
 * rethrows the same RuntimeException, so callers see the original error.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.type.AbstractStandardBasicType;
import org.hibernate.type.Type;

/**
 * DAO for GnpRichiesteA375Npg35. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpRichiesteA375Npg35DAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpRichiesteA375Npg35DAO.class);

    public void save(GnpRichiesteA375Npg35 transientInstance) {
        log.debug("saving GnpRichiesteA375Npg35 instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    /**
     * propertyName is inserted as text into the HQL, so it must be a property mapped on
     * GnpRichiesteA375Npg35; the same name also drives the type lookup below.
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding GnpRichiesteA375Npg35 instance with property: " + propertyName + ", value: " + value);
        try {
            String queryString = "from GnpRichiesteA375Npg35 as model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            // the value is bound with the property's own type: an order code given as text is read
            // as the number it holds, and a text that is not one finds nothing
            Type tipo = getSession().getSessionFactory().getClassMetadata(GnpRichiesteA375Npg35.class).getPropertyType(propertyName);
            try {
                // Only a String value is converted, so for a Long property "00123" is bound as
                // 123; any other value is bound as given with the property's type. A null value is
                // bound as null, and in SQL "= ?" with null matches no row.
                queryObject.setParameter(0, value instanceof String ? ((AbstractStandardBasicType) tipo).fromStringValue((String) value) : value, tipo);
            } catch (NumberFormatException nfe) {
                // The query is never run in this case, yet the finally block still closes the
                // session.
                return new ArrayList();
            }
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    /**
     * All Criterion objects added to one Criteria must hold together, so a row has to match every
     * element of the list; an empty list adds no restriction and returns every row.
     */
    public List findByCriteria(List criterion) {
        log.debug("finding GnpRichiesteA375Npg35 instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteA375Npg35");
            Iterator iter = criterion.iterator();
            while (iter.hasNext()) {
                // An element that is not a Criterion throws ClassCastException here, which is
                // logged and rethrown like any other failure.
                crit.add((Criterion) iter.next());
            }
            List results = crit.list();
            log.debug("find by criteria successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by criteria failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public GnpRichiesteA375Npg35 merge(GnpRichiesteA375Npg35 detachedInstance) {
        log.debug("merging GnpRichiesteA375Npg35 instance");
        try {
            // Hibernate's merge returns the managed copy and leaves detachedInstance detached, so
            // the caller must carry on with the returned object.
            GnpRichiesteA375Npg35 result = (GnpRichiesteA375Npg35) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
