/*
 * Persists GnpDoppioDonatingOloBridge rows and finds them by id, by caller-built criteria, or as
 * the "D" or "F" row of a given idRichiesta. findRichiestaDati, findRichiestaFonia and
 * findRichiestaDuale all delegate to the private findRichiesta, which runs one criteria query and
 * keeps only the row with the highest uniqueId. Every finder calls closeSession in a finally
 * block, and merge calls flush before returning Hibernate's managed copy. RuntimeExceptions are
 * logged and rethrown unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for GnpDoppioDonatingOloBridge. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpDoppioDonatingOloBridgeDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpDoppioDonatingOloBridgeDAO.class);

    public void save(GnpDoppioDonatingOloBridge transientInstance) {
        log.debug("saving GnpDoppioDonatingOloBridge instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpDoppioDonatingOloBridge findById(Long id) {
        log.debug("getting GnpDoppioDonatingOloBridge instance with id: " + id);
        try {
            // Session.get returns null when no row has this id, and that null is returned to the
            // caller after the log line.
            GnpDoppioDonatingOloBridge instance = (GnpDoppioDonatingOloBridge) getSession().get("it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridge", id);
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

    public List findByCriteria(List criterion) {
        log.debug("finding GnpDoppioDonatingOloBridge instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridge");
            Iterator iter = criterion.iterator();
            // Each element must be a Criterion or the cast throws ClassCastException; restrictions
            // are joined with AND, so an empty list returns every row.
            while (iter.hasNext()) {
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

    public GnpDoppioDonatingOloBridge merge(GnpDoppioDonatingOloBridge detachedInstance) {
        log.debug("merging GnpDoppioDonatingOloBridge instance");
        try {
            // merge returns a persistent copy while the argument stays detached, so later changes
            // have to go to the returned object.
            GnpDoppioDonatingOloBridge result = (GnpDoppioDonatingOloBridge) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /** The data (tipoServizio "D") request of the given business request, or null. */
    public GnpDoppioDonatingOloBridge findRichiestaDati(Long idRichiesta) {
        return findRichiesta(idRichiesta, "D");
    }

    /** The voice (tipoServizio "F") request of the given business request, or null. */
    public GnpDoppioDonatingOloBridge findRichiestaFonia(Long idRichiesta) {
        return findRichiesta(idRichiesta, "F");
    }

    /** The other request (voice for data, data for voice) of the same business request, or null. */
    public GnpDoppioDonatingOloBridge findRichiestaDuale(GnpDoppioDonatingOloBridge richiesta) {
        // A null argument returns null before any session is used.
        if (richiesta == null) {
            return null;
        }
        // Only "F" maps to "D"; any other tipoServizio, null included, maps to "F". So a row with
        // tipoServizio "F" and idRichiesta 100 finds the "D" row of request 100, and every other
        // row finds the "F" row.
        return findRichiesta(richiesta.getIdRichiesta(), "F".equals(richiesta.getTipoServizio()) ? "D" : "F");
    }

    /**
     * Shared lookup for the three public finders; both arguments go straight into equality
     * restrictions.
     */
    private GnpDoppioDonatingOloBridge findRichiesta(Long idRichiesta, String tipoServizio) {
        log.debug("finding GnpDoppioDonatingOloBridge " + idRichiesta + " " + tipoServizio);
        try {
            // Ordered by uniqueId descending so the highest id comes first; the whole matching
            // list is loaded, and only its first element is used.
            List results = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridge")
                    .add(Restrictions.eq("idRichiesta", idRichiesta)).add(Restrictions.eq("tipoServizio", tipoServizio))
                    .addOrder(Order.desc("uniqueId")).list();
            // No match gives null instead of an exception; with rows of uniqueId 3 and 5 for the
            // same idRichiesta and tipoServizio, the row with 5 is returned.
            return results.isEmpty() ? null : (GnpDoppioDonatingOloBridge) results.get(0);
        } catch (RuntimeException re) {
            log.error("find GnpDoppioDonatingOloBridge failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
