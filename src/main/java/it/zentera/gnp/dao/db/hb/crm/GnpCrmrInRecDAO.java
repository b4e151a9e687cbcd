/*
 * Stores and retrieves GnpCrmrInRec entities through the inherited Hibernate session, logging any
 * RuntimeException and rethrowing it as is. Finders match by primary key, by one property or by
 * example. The public lookups by idRichiesta and idEsigenza both go through findLast, which
 * returns the match with the greatest uniqueId.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for GnpCrmrInRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmrInRecDAO extends AbstractGnpCrmInRecDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmrInRecDAO.class);

    /**
     * Any AbstractGnpCrmInRec subtype is accepted and stored as its actual class; save assigns its
     * identifier.
     */
    public void save(AbstractGnpCrmInRec transientInstance) {
        log.debug("saving GnpCrmrInRec instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmrInRec findById(Long id) {
        log.debug("getting GnpCrmrInRec instance with id: " + id);
        try {
            // A missing id gives null rather than an exception.
            GnpCrmrInRec instance = (GnpCrmrInRec) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmrInRec", id);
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
        log.debug("finding GnpCrmrInRec instance with property: " + propertyName + ", value: " + value);
        try {
            // The property name is part of the HQL text and must be a mapped property of
            // GnpCrmrInRec; only value is a bound parameter.
            String queryString = "from GnpCrmrInRec as model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            // Binding null here yields = NULL, which matches no rows in SQL.
            queryObject.setParameter(0, value);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public List findByExample(GnpCrmrInRec instance) {
        log.debug("finding GnpCrmrInRec instance by example");
        try {
            // Matching uses the non-null simple properties of instance; Hibernate skips the
            // identifier, the version and associations.
            List results = getSession().createCriteria("it.zentera.gnp.dao.db.hb.crm.GnpCrmrInRec").add(Example.create(instance)).list();
            log.debug("find by example successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public GnpCrmrInRec merge(AbstractGnpCrmInRec detachedInstance) {
        log.debug("merging GnpCrmrInRec instance");
        try {
            // Returns the managed copy instead of the argument. Passing a different
            // AbstractGnpCrmInRec subclass makes this cast throw ClassCastException, which is
            // logged and rethrown.
            GnpCrmrInRec result = (GnpCrmrInRec) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Inside the try, so a flush error is also logged as a merge failure.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * The most recent request received for the given idRichiesta, or null.
     */
    public GnpCrmrInRec findIdRichiesta(Long idRichiesta) {
        return (GnpCrmrInRec) findLast("idRichiesta", idRichiesta);
    }

    /**
     * The most recent request received for the given idEsigenza, or null.
     */
    public GnpCrmrInRec getInDto(String idEsigenza) {
        return (GnpCrmrInRec) findLast("idEsigenza", idEsigenza);
    }

    private Object findLast(String propertyName, Object value) {
        log.debug("finding last GnpCrmrInRec with " + propertyName + ": " + value);
        try {
            // Equality on one property, sorted by uniqueId descending. For matches with uniqueId
            // 3, 15 and 8 the list is 15, 8, 3, so 15 is returned.
            List results = getSession().createCriteria("it.zentera.gnp.dao.db.hb.crm.GnpCrmrInRec")
                    .add(Restrictions.eq(propertyName, value)).addOrder(Order.desc("uniqueId")).list();
            // All matches are loaded but only the first is kept; no match returns null.
            return results.isEmpty() ? null : results.get(0);
        } catch (RuntimeException re) {
            log.error("find last failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
