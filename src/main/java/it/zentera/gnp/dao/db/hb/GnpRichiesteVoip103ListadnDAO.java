/*
 * Reads GnpRichiesteVoip103Listadn rows that match a caller-built list of Hibernate criteria, and
 * merges detached instances back. Failures are logged and rethrown as they are.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;

/**
 * DAO for GnpRichiesteVoip103Listadn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpRichiesteVoip103ListadnDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpRichiesteVoip103ListadnDAO.class);

    public List findByCriteria(List criterion) {
        log.debug("finding GnpRichiesteVoip103Listadn instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103Listadn");
            // Each element is cast to Criterion and added, and Hibernate ANDs them together. An
            // empty list adds nothing and returns every row; an element of another type throws
            // ClassCastException, which is logged before closeSession runs.
            Iterator iter = criterion.iterator();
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

    public GnpRichiesteVoip103Listadn merge(GnpRichiesteVoip103Listadn detachedInstance) {
        log.debug("merging GnpRichiesteVoip103Listadn instance");
        try {
            // merge copies the detached object's state onto a session-managed instance and returns
            // that instance, so keep using the returned object, not the argument.
            GnpRichiesteVoip103Listadn result = (GnpRichiesteVoip103Listadn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
