/*
 * Stores and looks up GnpCrmbInRec entities through the inherited Hibernate session, logging each
 * RuntimeException before rethrowing it unchanged. Lookups by primary key, by one property and by
 * example return rows directly. The two public lookups by idRichiesta and by idEsigenza share
 * findLast, which keeps only the match with the highest uniqueId.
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
 * DAO for GnpCrmbInRec. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmbInRecDAO extends AbstractGnpCrmInRecDAO {

    protected static final Log log = LogFactory.getLog(GnpCrmbInRecDAO.class);

    /**
     * save makes the instance persistent in this session and gives it an identifier. The parameter
     * accepts any AbstractGnpCrmInRec subtype, and the instance is stored as the class it actually
     * is.
     */
    public void save(AbstractGnpCrmInRec transientInstance) {
        log.debug("saving GnpCrmbInRec instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpCrmbInRec findById(Long id) {
        log.debug("getting GnpCrmbInRec instance with id: " + id);
        try {
            // get returns null when no row has this id, and that null reaches the caller.
            GnpCrmbInRec instance = (GnpCrmbInRec) getSession().get("it.zentera.gnp.dao.db.hb.crm.GnpCrmbInRec", id);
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
        log.debug("finding GnpCrmbInRec instance with property: " + propertyName + ", value: " + value);
        try {
            // propertyName goes into the HQL text, so it must name a mapped property of
            // GnpCrmbInRec; only value is bound as a parameter.
            String queryString = "from GnpCrmbInRec as model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            // With a null value the comparison becomes = NULL, which matches no rows in SQL.
            queryObject.setParameter(0, value);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public List findByExample(GnpCrmbInRec instance) {
        log.debug("finding GnpCrmbInRec instance by example");
        try {
            // Example.create matches on the non-null simple properties of instance; Hibernate
            // ignores the identifier, the version and associations.
            List results = getSession().createCriteria("it.zentera.gnp.dao.db.hb.crm.GnpCrmbInRec").add(Example.create(instance)).list();
            log.debug("find by example successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public GnpCrmbInRec merge(AbstractGnpCrmInRec detachedInstance) {
        log.debug("merging GnpCrmbInRec instance");
        try {
            // The result is the session's managed copy, not the argument. If the argument is
            // another AbstractGnpCrmInRec subclass, this cast throws ClassCastException, which the
            // catch logs and rethrows.
            GnpCrmbInRec result = (GnpCrmbInRec) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Sits inside the try, so a flush failure is also logged as a merge failure.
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
    public GnpCrmbInRec findIdRichiesta(Long idRichiesta) {
        return (GnpCrmbInRec) findLast("idRichiesta", idRichiesta);
    }

    /**
     * The most recent request received for the given idEsigenza, or null.
     */
    public GnpCrmbInRec getInDto(String idEsigenza) {
        return (GnpCrmbInRec) findLast("idEsigenza", idEsigenza);
    }

    private Object findLast(String propertyName, Object value) {
        log.debug("finding last GnpCrmbInRec with " + propertyName + ": " + value);
        try {
            // Sorting by uniqueId descending puts the largest first. Matches with uniqueId 7, 12
            // and 9 come back as 12, 9, 7, so the row with 12 is returned.
            List results = getSession().createCriteria("it.zentera.gnp.dao.db.hb.crm.GnpCrmbInRec")
                    .add(Restrictions.eq(propertyName, value)).addOrder(Order.desc("uniqueId")).list();
            // Every match is fetched and only the first is kept; an empty result gives null
            // instead of an exception.
            return results.isEmpty() ? null : results.get(0);
        } catch (RuntimeException re) {
            log.error("find last failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
