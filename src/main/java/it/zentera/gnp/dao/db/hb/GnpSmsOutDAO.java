/*
 * Saves, loads by key, merges and searches GnpSmsOut rows. The search selects rows by comparing
 * DATA_MIN at day level and daInviare by exact match.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StandardBasicTypes;

/**
 * DAO for GnpSmsOut. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpSmsOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpSmsOutDAO.class);

    public void save(GnpSmsOut transientInstance) {
        log.debug("saving GnpSmsOut instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpSmsOut findById(Long id) {
        log.debug("getting GnpSmsOut instance with id: " + id);
        try {
            // Returns null when no row has this id; the object comes back detached once
            // closeSession runs in finally.
            GnpSmsOut instance = (GnpSmsOut) getSession().get("it.zentera.gnp.dao.db.hb.GnpSmsOut", id);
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

    public GnpSmsOut merge(GnpSmsOut detachedInstance) {
        log.debug("merging GnpSmsOut instance");
        try {
            GnpSmsOut result = (GnpSmsOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Because flush sits inside the try, a write error surfacing here is logged as "merge
            // failed" and rethrown.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * The SMS with the given daInviare whose DATA_MIN is reached at the given date, by day: one made today is sent today.
     */
    public List findByDataMin_DaInviare(Date data, Long daInviare) {
        log.debug("finding GnpSmsOut to send at " + data);
        try {
            // Hibernate replaces {alias} with the root table alias. TRUNC cuts DATA_MIN to
            // midnight, while the bound data keeps its time. So DATA_MIN today at 18:00 becomes
            // today 00:00 and matches data today at 09:00, but DATA_MIN tomorrow at 00:30 does
            // not. Both conditions are ANDed, and a null data or null daInviare matches no row.
            return getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpSmsOut")
                    .add(Restrictions.sqlRestriction("TRUNC({alias}.DATA_MIN) <= ?", data, StandardBasicTypes.TIMESTAMP)).add(Restrictions.eq("daInviare", daInviare)).list();
        } catch (RuntimeException re) {
            log.error("findByDataMin_DaInviare failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
