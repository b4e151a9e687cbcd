package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpAnagOloParam. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpAnagOloParamDAO extends BaseHibernateDAO {

    /**
     * Static and shared by all instances; the text below is only built when debug is on or an
     * error occurs.
     */
    protected static final Log log = LogFactory.getLog(GnpAnagOloParamDAO.class);

    /**
     * Returns COW_FASE_III of the OLO whose COD_OLO is the given COW, or null when there is no row.
     */
    public String getOldCOW(String cow) {
        log.debug("getting COW_FASE_III for COD_OLO " + cow);
        try {
            // cow is used as the primary key as given. Session.get returns null instead of
            // throwing when no row matches.
            GnpAnagOloParam param = (GnpAnagOloParam) getSession().get("it.zentera.gnp.dao.db.hb.GnpAnagOloParam", cow);
            return param == null ? null : param.getCowFaseIii();
        } catch (RuntimeException re) {
            log.error("getOldCOW failed", re);
            throw re;
        } finally {
            // Runs on both the return and the rethrow path.
            closeSession();
        }
    }
}
