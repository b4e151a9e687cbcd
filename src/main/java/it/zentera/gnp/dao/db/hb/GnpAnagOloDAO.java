/*
 * Reads GnpAnagOlo rows through the thread's Hibernate session: by id, by one property, and as a
 * black-list test on the activity flag. Each method takes the session from the base class and
 * closes it in its finally, whether the read returns or throws; runtime failures are logged and
 * rethrown unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * DAO for GnpAnagOlo. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpAnagOloDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpAnagOloDAO.class);

    public GnpAnagOlo findById(String id) {
        log.debug("getting GnpAnagOlo instance with id: " + id);
        try {
            // Returns null, rather than throwing, when no row has this id.
            GnpAnagOlo instance = (GnpAnagOlo) getSession().get("it.zentera.gnp.dao.db.hb.GnpAnagOlo", id);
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
        log.debug("finding GnpAnagOlo instance with property: " + propertyName + ", value: " + value);
        try {
            // The property name is spliced into the HQL text, so it must name a mapped property of
            // GnpAnagOlo; the value is bound as positional parameter 0.
            String queryString = "from GnpAnagOlo as model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            queryObject.setParameter(0, value);
            // The list is read before the finally closes the session.
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    /**
     * An OLO is on the black list when its registry row has FLAG_ATTIVO = 0. An unknown or null
     * COW is not on the list.
     */
    public boolean isOloInBlackList(String cow) {
        log.debug("checking black list for OLO " + cow);
        if (cow == null) {
            return false;
        }
        try {
            GnpAnagOlo olo = (GnpAnagOlo) getSession().get("it.zentera.gnp.dao.db.hb.GnpAnagOlo", cow);
            // Worked cases: a flag of 0 gives true, while a flag of 1, a null flag or no row gives
            // false.
            return olo != null && olo.getFlagAttivo() != null && olo.getFlagAttivo().longValue() == 0L;
        } catch (RuntimeException re) {
            log.error("isOloInBlackList failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
