/*
 * Saves GnpPitagoraDonorLineeOut rows and finds them by matching a filled-in probe object.
 * findByExample calls closeSession in its finally block, while save never does.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Example;

/**
 * DAO for GnpPitagoraDonorLineeOut. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpPitagoraDonorLineeOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpPitagoraDonorLineeOutDAO.class);

    public void save(GnpPitagoraDonorLineeOut transientInstance) {
        log.debug("saving GnpPitagoraDonorLineeOut instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public List findByExample(GnpPitagoraDonorLineeOut instance) {
        log.debug("finding GnpPitagoraDonorLineeOut instance by example");
        try {
            // By default, Example.create skips null properties and the identifier, and compares
            // strings exactly. For example, a probe with only esito set to "KO" returns every row
            // whose esito equals "KO", and an all-null probe returns every row.
            List results = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpPitagoraDonorLineeOut").add(Example.create(instance)).list();
            // Criteria.list returns an empty list when nothing matches, so size() logs 0 there.
            log.debug("find by example successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
