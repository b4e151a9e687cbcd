/*
 * Reads GnpRichiesteVoip35Listadn rows that match a list of Hibernate criteria supplied by the
 * caller, and merges detached instances back. Every RuntimeException is logged and rethrown
 * unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;

/**
 * DAO for GnpRichiesteVoip35Listadn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpRichiesteVoip35ListadnDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpRichiesteVoip35ListadnDAO.class);

    public List findByCriteria(List criterion) {
        log.debug("finding GnpRichiesteVoip35Listadn instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35Listadn");
            // A null list fails at iterator() inside the try, so it is logged as a find failure
            // and the session still closes. All criteria are combined with AND, and an empty list
            // matches every row.
            Iterator iter = criterion.iterator();
            while (iter.hasNext()) {
                crit.add((Criterion) iter.next());
            }
            // Hibernate's list() yields an empty list, not null, when nothing matches, so the size
            // log is always reached on success.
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

    public GnpRichiesteVoip35Listadn merge(GnpRichiesteVoip35Listadn detachedInstance) {
        log.debug("merging GnpRichiesteVoip35Listadn instance");
        try {
            // The returned instance is the managed copy; the argument stays detached, and later
            // changes to it are not written.
            GnpRichiesteVoip35Listadn result = (GnpRichiesteVoip35Listadn) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
