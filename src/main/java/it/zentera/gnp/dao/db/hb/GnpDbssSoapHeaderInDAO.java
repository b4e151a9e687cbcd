/*
 * Stores GnpDbssSoapHeaderIn records and reads them back either by any single property or by order
 * item. save hands the entity to the current session, while each of the two finders runs one query
 * and calls closeSession in a finally block. Runtime failures in all three methods are logged at
 * error level and rethrown unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for GnpDbssSoapHeaderIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpDbssSoapHeaderInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpDbssSoapHeaderInDAO.class);

    public void save(GnpDbssSoapHeaderIn transientInstance) {
        log.debug("saving GnpDbssSoapHeaderIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public List findByProperty(String propertyName, Object value) {
        log.debug("finding GnpDbssSoapHeaderIn instance with property: " + propertyName + ", value: " + value);
        try {
            // propertyName becomes part of the HQL text, so it must name a mapped property of
            // GnpDbssSoapHeaderIn or Hibernate rejects the query; value is bound to the single
            // positional parameter at index 0.
            String queryString = "from GnpDbssSoapHeaderIn as model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            queryObject.setParameter(0, value);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    /**
     * The SOAP headers received for the given order item, newest first.
     */
    public List getLastOrderItemId(String orderItemId) {
        log.debug("finding GnpDbssSoapHeaderIn for orderItemId " + orderItemId);
        try {
            // Sorted by dataRicezione descending, then uniqueId descending: two rows received at
            // the same instant with ids 7 and 9 come back as 9, then 7. The first element is the
            // latest, and no match yields an empty list.
            return getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpDbssSoapHeaderIn")
                    .add(Restrictions.eq("orderItemId", orderItemId)).addOrder(Order.desc("dataRicezione"))
                    .addOrder(Order.desc("uniqueId")).list();
        } catch (RuntimeException re) {
            log.error("getLastOrderItemId failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
